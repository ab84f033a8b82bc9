/*
 * Builds npc definition bytes by hand with DataOutputStream, which writes big-endian: each opcode
 * byte is followed by its payload, and a 0 byte closes the stream. The bytes are decoded through
 * the same steps the loader takes, and the resulting fields are checked. Fields that are stored
 * scaled are multiplied by their read constant before they are compared.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * The npc definition (ActionDef) decoded from its cache bytes: an opcode stream ended by 0, read
 * the way DefinitionLoader2 reads it, with scaled fields read back through their read constants.
 */
class DefinitionTest {

	/** Decodes like DefinitionLoader2: fresh definition, copied action names, opcodes, postDecode. */
	private static ActionDef decode(byte[] data) {
		ActionDef def = new ActionDef();
		// The six action slots start null, so any slot that no opcode writes stays null, as slot 0
		// does in the first test.
		def.actionNames = new String[] {null, null, null, null, null, null};
		def.readAllOpcodes(new ByteBuffer2(data), -144599295);
		// postDecode runs only after opcode 0 has ended the stream.
		def.postDecode(-1049937522);
		return def;
	}

	@Test
	void decodesModelsNameActionsAndParams() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Opcode 1 carries a count of 2, then the ids. The first id fits in two bytes; the second
		// is written as four bytes with its top bit set and comes back as 0x12345 with that bit
		// cleared.
		out.writeByte(1); out.writeByte(2); out.writeShort(5); out.writeInt(0x80012345);
		out.writeByte(2); out.writeBytes("Guard"); out.writeByte(0);
		out.writeByte(12); out.writeByte(3);
		out.writeByte(31); out.writeBytes("Talk-to"); out.writeByte(0);
		// Opcode 40 carries a count of 1 and one pair: 100 goes to vertexColorsA and 200 to
		// vertexColorsB.
		out.writeByte(40); out.writeByte(1); out.writeShort(100); out.writeShort(200);
		out.writeByte(127); out.writeShort(256);
		// Opcode 249 carries a count of 2, then entries of a type byte (0 for int, 1 for string),
		// a three-byte key and the value.
		out.writeByte(249); out.writeByte(2);
		out.writeByte(0); out.write(new byte[] {0, 0, 10}); out.writeInt(1234);
		out.writeByte(1); out.write(new byte[] {0, 0, 11}); out.writeBytes("abc"); out.writeByte(0);
		out.writeByte(158);
		out.writeByte(0);

		ActionDef def = decode(bytes.toByteArray());

		assertArrayEquals(new int[] {5, 0x12345}, def.requiredModelIds);
		assertEquals("Guard", def.name);
		// The stored value times its read constant gives back the 3 that opcode 12 carried.
		assertEquals(3, def.widthMultiplier * 1528825389);
		assertEquals("Talk-to", def.actionNames[1]);
		assertEquals(null, def.actionNames[0]);
		assertArrayEquals(new short[] {100}, def.vertexColorsA);
		assertArrayEquals(new short[] {200}, def.vertexColorsB);
		assertEquals(256, def.rotationUnits * -1556482563);
		// Guard values of the script op that reads npc params (GraphicsSetter).
		assertEquals(1234, def.getIntParam(10, -1, (byte) 78));
		assertEquals("abc", def.getStringParam(11, "none", (byte) -114));
		// Key 12 was never written, so the default passed in, -1, comes back.
		assertEquals(-1, def.getIntParam(12, -1, (byte) 78));
		assertEquals(1, def.lightingMode);
	}

	@Test
	void transformOpcodesStoreNoneAsMinusOne() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// 118: varbit none, varp 7, fallback 42, states 0..1.
		out.writeByte(118); out.writeShort(65535); out.writeShort(7); out.writeShort(42);
		// The count byte 1 is followed by count + 1 = 2 state ids; 65535 is read back as -1.
		out.writeByte(1); out.writeShort(3); out.writeShort(65535);
		out.writeByte(159);
		out.writeByte(0);
		ActionDef withFallback = decode(bytes.toByteArray());
		assertEquals(-1, withFallback.varbitId * -1935121309);
		assertEquals(7, withFallback.varpId * -1074736409);
		// The fallback 42 is appended after the states, so the array length is count + 2 = 3.
		assertArrayEquals(new int[] {3, -1, 42}, withFallback.transformIds);

		// reset empties the byte stream, and out keeps writing into it from the start.
		bytes.reset();
		// 106: varbit 5, varp none, one state, no fallback read.
		out.writeByte(106); out.writeShort(5); out.writeShort(65535);
		out.writeByte(0); out.writeShort(9);
		out.writeByte(159);
		out.writeByte(0);
		ActionDef plain = decode(bytes.toByteArray());
		assertEquals(5, plain.varbitId * -1935121309);
		assertEquals(-1, plain.varpId * -1074736409);
		// With no fallback read, the last of the count + 2 slots holds -1.
		assertArrayEquals(new int[] {9, -1}, plain.transformIds);
	}

	@Test
	void reshapedAndSkippedPayloadsKeepTheStreamAligned() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Opcode 135's byte and short are read and dropped; the name that follows still decodes as
		// "Man" only if the reader moved past them.
		out.writeByte(135); out.writeByte(7); out.writeShort(300);
		// Each set bit gets the next index and each clear bit gets -1, so 0b1011 gives 0, 1, -1,
		// 2.
		out.writeByte(44); out.writeShort(0b1011);
		// Opcodes 171 and 173 each carry a short; after both, slot 3 of slotOverrides holds 12 and
		// every other slot holds -1.
		out.writeByte(171); out.writeShort(65535);
		out.writeByte(173); out.writeShort(12);
		out.writeByte(2); out.writeBytes("Man"); out.writeByte(0);
		out.writeByte(159);
		out.writeByte(0);

		ActionDef def = decode(bytes.toByteArray());

		assertArrayEquals(new byte[] {0, 1, -1, 2}, def.vertexGroupsA);
		assertArrayEquals(new int[] {-1, -1, -1, 12, -1, -1}, def.slotOverrides);
		assertEquals("Man", def.name);
		// With no opcode 1 in the stream, the model id list comes out empty rather than null.
		assertEquals(0, def.requiredModelIds.length);
		assertEquals(0, def.lightingMode);
	}
}
