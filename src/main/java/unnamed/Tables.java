package unnamed;

/**
 * Per particle setting (ActorManager.mode, 0..2): how many particles one tick may have had
 * (ActorManager.lastTick) before emitters stop emitting, the size of that setting's particle ring
 * (BitMasks.masks plus one).
 */
public class Tables {

	/**
	 * Indexed by ActorManager.mode. Each entry is a power of two, so the ring mask is the entry
	 * minus one.
	 */
	static final int[] capacityTable = new int[] {2048, 16384, 65536};
}
