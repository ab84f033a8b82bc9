package unnamed;

import java.util.LinkedList;

/**
 * Shared input and report state: the queue TimeDevice fills with pooled input events, and what
 * the per-cycle report last sent.
 */
public class NativeProbe {
	/** Pooled input events; every add and poll locks the queue itself. */
	static final LinkedList queue = new LinkedList();

	/** Camera flag last sent, so it is sent again only when it changes. */
	static boolean lastEnabled;

	/** Timestamp of the last stat sent, stored scaled (read as lastSum * -4546537856452984887L). */
	static long lastSum;

	/** Cycles left before the next position report, stored scaled (read as pendingDelay * 855084805). */
	static int pendingDelay;

	/**
	 * The two reporters CacheKey.sendUpdates steps once per cycle (FrameEncoder.encodeUpdates).
	 * guess: nothing in the code creates them; the two FrameEncoder kinds are taken, the queued
	 * events (stateA, fed by Entity2.reset) and the info holder (stateB).
	 */
	static FrameEncoder stateA = new OutgoingQueue();
	static FrameEncoder stateB = new WorldMapView();

	/**
	 * Switches the client to the renderer of the given mode (ComponentType.sendCommand) and counts
	 * the frames it draws and shows in millis milliseconds; WidgetGroup.buildDetectionFlags
	 * compares the counts (more is faster) and records a failure when this throws, as it does when
	 * the mode did not come up. guess: what a
	 * frame holds is not in the code; here it is the triangles of SkillType.benchmarkRender's
	 * software test, a hundred a frame.
	 */
	static int benchmark(int mode, int millis, byte guard) {
		// The mode is switched first; the check below reads back which renderer actually came up.
		ComponentType.sendCommand(mode, false, (byte) 2);
		// A mode that did not come up left the Java renderer in its place: no score for it.
		if (ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 6371) != mode) {
			throw new IllegalStateException();
		}
		RenderContext renderer = Cipher.sharedSource;
		// The run ends millis after now on the monotonic clock.
		long end = Clock.nextMonotonicTime(0) + (long) millis;
		int frames = 0;
		try {
			while (Clock.nextMonotonicTime(0) < end) {
				// The clock is checked only between batches, so the last batch of 100 always
				// completes and the run can end one frame past end.
				for (int i = 0; i < 100; ++i) {
					renderer.drawTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
				}
				renderer.flushFrame(-1910485705);
				++frames;
			}
		} catch (ErrorCodeException e) {
			// The renderer's error is rethrown unchecked, so the caller records it as a failure
			// like a mode that did not come up.
			throw new RuntimeException(e);
		}
		return frames;
	}
}
