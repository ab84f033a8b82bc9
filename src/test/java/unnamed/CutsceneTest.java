package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import server.SongWriter;

/**
 * Cut-scenes: the stand-in's cut-scene decodes as SceneLoader.prepare reads it, and its tasks run
 * in order as the game tick runs them (ModelLoader2: each once the cycles since the start reach
 * its own, until one leaves the running state): the cut-scene's vars are set, counted and copied,
 * the wait puts the later tasks back, the base moves, and the last task ends it.
 */
class CutsceneTest {

	@Test
	void tasksRunInOrderAndTheLastEndsTheCutscene() {
		ByteBuffer2 buffer = new ByteBuffer2(SongWriter.cutscene(100, 200));
		SceneLoader.readBaseOffsets(buffer);
		// baseX is kept scaled.
		assertEquals(100, SceneLoader.baseX * 208157589);
		assertEquals(0, buffer.readUnsignedByte((byte) 118));
		// After the zero byte come four empty sections, then the task count.
		for (int section = 0; section < 4; section++) {
			assertEquals(0, buffer.readSmallUnsigned((short) 319));
		}
		Task[] tasks = SceneLoader.components = new Task[buffer.readSmallUnsigned((short) 25592)];
		for (int i = 0; i < tasks.length; i++) {
			tasks[i] = SoundManager.createComponent(buffer, 299961793);
		}
		client.io = new ConnectionManager();
		client.io.cipher = new Cipher(new int[4]);
		client.varSourceMode = 0;
		client.cycle = 0;
		client.flowStartCycle = 0;
		int next = 0;
		int[] ranAt = new int[tasks.length];
		// Runs until the cut-scene leaves mode 0, or at most 40 cycles.
		for (int cycle = 0; cycle < 40 && client.varSourceMode * 1530968027 == 0; cycle++) {
			// cycle times the inverse, read back through -865391965, gives cycle.
			client.cycle = cycle * inverse(-865391965);
			int delta = client.cycle * -865391965 - client.flowStartCycle * -1874942789;
			// Each task's start cycle is kept scaled; every task due by this cycle runs, in order.
			while (next < tasks.length && tasks[next].taskId * -623427571 <= delta) {
				ranAt[next] = cycle;
				tasks[next++].apply(1311043876);
				// Once a task ends the cut-scene, the later tasks are not run.
				if (client.varSourceMode * 1530968027 != 0) {
					break;
				}
				if (next == 1) {
					assertEquals(5, SceneLoader.lookupSource.mapWithFlag(0, (byte) 13));
				}
				if (next == 5) {
					assertEquals(108, SceneLoader.baseX * 208157589);
				}
				if (next == 3) {
					assertEquals(8, SceneLoader.lookupSource.mapWithFlag(1, (byte) 13));
				}
			}
		}
		assertEquals(tasks.length, next);
		// The zone task is due at cycle 4, the wait at cycle 3 put it 10 cycles back.
		assertEquals(14, ranAt[4]);
		assertEquals(30, ranAt[5]);
		// The end: the normal game, no cut-scene, its tasks dropped.
		assertEquals(2, client.varSourceMode * 1530968027);
		assertEquals(-1, client.audioChannelId * 365256873);
		assertEquals(null, SceneLoader.components);
	}

	@Test
	void packetStartsTheCutscene() {
		BitBuffer buf = new BitBuffer(2);
		// Byte 1 of the packet is the 7 read back below as audioChannelId.
		buf.data[1] = 7;
		StringDecoder.dispatch(ServerPackets.CUTSCENE, buf, 2);
		assertEquals(4, client.varSourceMode * 1530968027);
		assertEquals(7, client.audioChannelId * 365256873);
		// No music to come back to (ScriptDispatcher.resetClientState's value), for the other test's end.
		SceneLoader.sentinel = 101267971;
	}

	/**
	 * Newton steps toward the inverse of an odd number modulo 2^32: odd * odd is 1 modulo 8, so x
	 * starts right in 3 bits, and 5 rounds give 6, 12, 24, then 48 bits, past 32.
	 */
	private static int inverse(int odd) {
		int x = odd;
		for (int i = 0; i < 5; i++) {
			x *= 2 - odd * x;
		}
		return x;
	}
}
