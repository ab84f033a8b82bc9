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
}
