package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

/**
 * The client script ops that work on a ScriptState's int and string stacks (sizes stored times
 * -1803142971 and 1599811297, read times 1830323725 and 800494881), and the interface layout that
 * sizes and places components against their container.
 */
class ScriptOpTest {

	// Nothing calls the ops by name yet (ConfigHolder.execute has no opcode table), so each guard
	// is a value that the op's own check lets through.

	private static void push(ScriptState state, int... values) {
		for (int value : values) {
			// Subtracting 1803142971 adds one entry to the size in its stored form; read back and
			// less one, it is the new top index.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = value;
		}
	}

	private static void push(ScriptState state, String value) {
		state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = value;
	}

	@Test
	void arithmeticOpsTakeTheDeeperValueAsLeftOperand() {
		ScriptState state = new ScriptState();
		push(state, 7, 9, 4);
		// Pops 9 and 4 and pushes 5; the 7 beneath is never touched.
		ScriptOpcodes4.opSubtract(state, (byte) 0);
		push(state, 3);
		SceneKey.multiplyStackTop(state, 0);
		push(state, 4);
		PathFinder2.stackRemainder(state, 0);
		push(state, 2);
		TimeDevice.pushDivision(state, 0);
		assertEquals(2, state.intStackSize * 1830323725);
		assertEquals(7, state.intStack[0]);
		assertEquals(1, state.intStack[1]); // (9 - 4) * 3 % 4 / 2
	}

	@Test
	void stringOpsMoveValuesBetweenTheTwoStacks() {
		ScriptState state = new ScriptState();
		push(state, "hitpoints");
		// substring(0, 3) of "hitpoints" is "hit"; the concat then appends the int 12.
		push(state, 0, 3);
		ScriptStateNode.substringFromStack(state, 0);
		push(state, 12);
		ClientScriptOps.concatStrings(state, 0);
		// 'x' widens to the int 120 on the int stack.
		push(state, 'x');
		ScriptUtil2.appendCharFromStack(state, 252925495);
		assertEquals(1, state.objectStackSize * 800494881);
		assertEquals(0, state.intStackSize * 1830323725);
		assertEquals("hit12x", state.objectStack[0]);
		ScriptOps9.pushStringLength(state, 0);
		assertEquals(0, state.objectStackSize * 800494881);
		assertEquals(1, state.intStackSize * 1830323725);
		assertEquals(6, state.intStack[0]);
	}

	@Test
	void aMenuActionGoesOutSizedAsTheBytesItCarries() throws Exception {
		ConnectionManager previous = client.io;
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
				Socket peer = listener.accept()) {
			peer.setSoTimeout(5000);
			client.io = new ConnectionManager();
			client.io.connect(LinkedListIterator.createConnection(socket, 15000, 763058590), "127.0.0.1", (byte) -55);
			client.io.cipher = new Cipher(new int[] { 1, 2, 3, 4 });
			ScriptState state = new ScriptState();
			push(state, "comp");
			push(state, "op");
			push(state, 5);
			Loader.sendMenuActionFromStack(state, -1);
			client.io.flush(1305362070);
			// Opcode, the u8 size, then op, the int and comp: 3 + 4 + 5 bytes and nothing after.
			DataInputStream wire = new DataInputStream(peer.getInputStream());
			// Only the size and the body are checked; the opcode byte is read past.
			wire.readUnsignedByte();
			byte[] body = new byte[wire.readUnsignedByte()];
			wire.readFully(body);
			// Strings end in a 0 byte and the int goes out big-endian; windows-1252 maps each of
			// these bytes to one char.
			assertEquals("op\0\0\0\0\5comp\0", new String(body, "windows-1252"));
			assertEquals(0, peer.getInputStream().available());
		} finally {
			client.io.close(-647762383);
			client.io = previous;
		}
	}

	@Test
	void edgeCasesOfRootsProductsAndFailures() {
		ScriptState state = new ScriptState();
		// powIntOp takes the exponent-th root; a zero base gives 0, a zero exponent the int maximum.
		push(state, 27, 3);
		BitPackedStore.powIntOp(state, 1524835660);
		push(state, 0, 5);
		BitPackedStore.powIntOp(state, 1524835660);
		push(state, 5, 0);
		BitPackedStore.powIntOp(state, 1524835660);
		// value * multiplier / divisor, widened to long: the product overflows an int.
		push(state, 100000, 1000, 50000);
		// The expected 5000000 is 100000 * 50000 / 1000: the top value multiplies and the middle
		// one divides. The 5,000,000,000 product needs the long.
		SceneLocation3.opMulDivLong(state, (byte) 0);
		assertEquals(4, state.intStackSize * 1830323725);
		assertEquals(3, state.intStack[0]);
		assertEquals(0, state.intStack[1]);
		assertEquals(Integer.MAX_VALUE, state.intStack[2]);
		assertEquals(5000000, state.intStack[3]);

		push(state, 1, 0);
		// Division by zero comes out wrapped in DefaultWorld, with the ArithmeticException as its
		// cause.
		DefaultWorld divided = assertThrows(DefaultWorld.class, () -> TimeDevice.pushDivision(state, 0));
		assertEquals(ArithmeticException.class, divided.cause.getClass());
		assertEquals("qe.zf()", divided.message);
		push(state, "a");
		// -1 is no char, so the append fails the same way.
		push(state, -1);
		DefaultWorld noChar = assertThrows(DefaultWorld.class, () -> ScriptUtil2.appendCharFromStack(state, 252925495));
		assertEquals("pk.aao()", noChar.message);
	}

	@Test
	void layoutSizesAContainerThenPlacesItsChildrenInsideIt() {
		int containerId = 5 << 16;
		WidgetNode container = new WidgetNode();
		container.entityHashBase = 1199701091 * containerId;
		// Parent -1: the container is placed against the 400 by 300 root passed below.
		container.parentId = -1 * 1199701091 * 1517439617;
		container.shadowMode = 2; // width 8192/16384 of the parent
		container.renderPriority = 1488318423 * 8192;
		container.tileShape = 1; // height: the parent's less 100
		container.widthStep = -1809076523 * 100;
		container.clipFlag = 1; // centred, 10 to the right
		container.footprintX = 1641177223 * 10;
		container.pickMode = 2; // 20 up from the bottom
		container.footprintZ = -212741729 * 20;

		WidgetNode child = new WidgetNode();
		child.entityHashBase = 1199701091 * (containerId + 1);
		child.parentId = containerId * 1199701091 * 1517439617;
		child.typeCode = 1213614251 * 4;
		child.renderPriority = 1488318423 * 50;
		child.widthStep = -1809076523 * 30;
		child.clipFlag = 5; // from the right, by 4096/16384 of the container's width
		child.footprintX = 1641177223 * 4096;
		child.pickMode = 4; // centred, 8192/16384 of the container's height lower
		child.footprintZ = -212741729 * 8192;

		// The child comes before its container, with a null slot between them. Container:
		// 8192/16384 of 400 = 200 wide, 300 - 100 = 200 high, x (400 - 200) / 2 + 10 = 110, y 300
		// - 200 - 20 = 80. Child: x 200 - 50 - 50 = 100, y (200 - 30) / 2 + 100 = 185.
		WidgetLayout.apply(new WidgetNode[] { child, null, container }, -1, 400, 300, false, -1223096767);
		assertEquals(200, container.boundsWidth * 1967249471);
		assertEquals(200, container.sizeAsX * -1112022365);
		assertEquals(110, container.computedX * 498818945);
		assertEquals(80, container.sizeTileX * 1543254155);
		assertEquals(50, child.boundsWidth * 1967249471);
		assertEquals(30, child.sizeAsX * -1112022365);
		assertEquals(100, child.computedX * 498818945);
		assertEquals(185, child.sizeTileX * 1543254155);
	}
}
