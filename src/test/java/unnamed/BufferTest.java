package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.bouncycastle.crypto.engines.XTEAEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.junit.jupiter.api.Test;

/**
 * The byte buffer every packet, login block and archive goes through (ByteBuffer2, with BitBuffer
 * reading bit fields over it), its XTEA block cipher, and the node table and recency queue behind
 * the client's caches (ObjectCache3). Positions are kept scaled: offset = position * -469647615.
 */
class BufferTest {

	@Test
	void packetFieldsReadBackAsWritten() {
		ByteBuffer2 out = new ByteBuffer2(64);
		out.writeByte(200, -240510473);
		out.writeShort(0xBEEF, -240510473);
		out.writeInt(0x89ABCDEF, -240510473);
		out.writeLong(0x80000001FFFFFFFEL);
		out.writeCString("caf\u00e9", 618893019);
		// 127 is the largest value that fits in one byte here; 128 already takes two, as the size
		// sum below counts.
		out.writeSmartUnsigned(127, (short) 256);
		out.writeSmartUnsigned(128, (short) 256);
		out.writeSmart(300, (byte) 73);
		// 1 + 2 + 4 + 8 + 5 (four CP1252 bytes and the 0) + 1 + 2 + 2
		assertEquals(25, out.position * -469647615);

		// A buffer made over an existing array reads from its first byte.
		ByteBuffer2 in = new ByteBuffer2(out.data);
		assertEquals(200, in.readUnsignedByte((byte) 16));
		assertEquals(0xBEEF, in.readUnsignedShort(-1967463183));
		assertEquals(0x89ABCDEF, in.readInt((short) 5890));
		assertEquals(0x80000001FFFFFFFEL, in.readLong(-2075712763));
		assertEquals("caf\u00e9", in.readString(-1787568774));
		assertEquals(127, in.readSmallUnsigned((byte) 117));
		assertEquals(128, in.readSmallUnsigned((byte) 117));
		assertEquals(300, in.readVarInt(1944855060));
		assertEquals(25, in.position * -469647615);
	}

	@Test
	void xteaCiphersWholeBlocksOfTheBodyAndDecryptUndoesIt() {
		int[] key = {0x01234567, 0x89ABCDEF, 0xFEDCBA98, 0x76543210};
		ByteBuffer2 out = new ByteBuffer2(32);
		out.writeByte(0, -240510473); // length byte, outside the enciphered body
		int start = out.position * -469647615;
		for (int i = 1; i <= 19; i++) {
			out.writeByte(i * 13, -240510473);
		}
		// 19 body bytes make two whole 8-byte blocks and a 3-byte tail.
		int end = out.position * -469647615;
		byte[] plain = Arrays.copyOf(out.data, end);

		out.encrypt(key, start, end, 1662679742);
		// Enciphering is done in place and leaves the write position where it was.
		assertEquals(end, out.position * -469647615);

		// Reference XTEA over the two whole blocks; the length byte and the 3-byte tail stay plain.
		ByteBuffer keyBytes = ByteBuffer.allocate(16);
		// ByteBuffer writes big-endian, so the key goes to XTEAEngine as the four words in order.
		for (int word : key) {
			keyBytes.putInt(word);
		}
		XTEAEngine xtea = new XTEAEngine();
		xtea.init(true, new KeyParameter(keyBytes.array()));
		byte[] expected = plain.clone();
		xtea.processBlock(expected, start, expected, start);
		xtea.processBlock(expected, start + 8, expected, start + 8);
		assertArrayEquals(expected, Arrays.copyOf(out.data, end));

		// The receiving side: the body read into a buffer whose position is its length.
		ByteBuffer2 in = new ByteBuffer2(Arrays.copyOfRange(out.data, start, end));
		// -377536255 is the inverse of -469647615 modulo 2^32, so this stores the length 19 and
		// the scaled read gives 19 back.
		in.position = (end - start) * -377536255;
		in.decrypt(key, (byte) 48);
		assertArrayEquals(Arrays.copyOfRange(plain, start, end), in.data);
		// Only the two whole blocks are deciphered; the position stops after them, at 16, and the
		// tail is left as it was.
		assertEquals(16, in.position * -469647615);
	}

	@Test
	void bitFieldsCrossByteBoundariesAndRealignToWholeBytes() {
		byte[] received = {0x7F, (byte) 0xB6, 0x5C, (byte) 0xF1, 0x23, 0x45, (byte) 0xAA, (byte) 0x9C, 0x11};
		BitBuffer in = new BitBuffer(16);
		System.arraycopy(received, 0, in.data, 0, received.length);
		assertEquals(0x7F, in.readUnsignedByte((byte) 16));

		// Bit reads start at byte 1: 0xB6 gives 1, then 01 = 1, then 10110 = 22.
		in.savePositionChecked((byte) -100);
		assertEquals(1, in.readBitsChecked(1, 817449445));
		assertEquals(1, in.readBitsChecked(2, -480914609));
		assertEquals(22, in.readBitsChecked(5, 1747416257)); // ends on a byte boundary
		assertEquals(0x5CF, in.readBitsChecked(12, 126936348));
		// The low 4 bits of 0xF1, all of 0x23 0x45 0xAA and the top 2 bits of 0x9C make these 30
		// bits.
		assertEquals(0x48D16AA, in.readBitsChecked(30, -509776115));
		// 58 bits from offset 1 end inside byte 8: byte reads go on at byte 9.
		in.alignToByteChecked(64810986);
		// The rest of the half-read 0x9C is skipped; position 8 is the index of 0x11.
		assertEquals(8, in.position * -469647615);
		assertEquals(0x11, in.readUnsignedByte((byte) 16));
	}

	@Test
	void cacheEvictsLeastRecentAndAgesEntriesOut() {
		// Room for two entries, so a third evicts one.
		ObjectCache3 cache = new ObjectCache3(2);
		Object a = new Object(), b = new Object(), c = new Object();
		cache.putEntry(a, 1L);
		cache.putEntry(b, 3L);
		assertSame(a, cache.getValueAndTouch(1L));
		cache.putEntry(c, 5L); // full: b is now the least recent
		assertNull(cache.getValueAndTouch(3L));
		assertSame(c, cache.getValueAndTouch(5L));
		assertSame(a, cache.getValueAndTouch(1L));
		// 0 while both slots are held; it rises to 1 once a slot is given back below.
		assertEquals(0, cache.getUsedSlots(0));

		// Aging turns both into soft holders; a lookup brings a back, and dropping soft holders
		// then removes only c and gives its slot back.
		cache.expireOlder(0, 2027909319);
		assertSame(a, cache.getValueAndTouch(1L));
		cache.touchEntries(594390254);
		assertNull(cache.getValueAndTouch(5L));
		assertSame(a, cache.getValueAndTouch(1L));
		assertEquals(1, cache.getUsedSlots(0));
	}
}
