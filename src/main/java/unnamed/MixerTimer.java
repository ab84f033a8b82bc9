package unnamed;

/**
 * A hook queued on a SampleOutput, ordered by delay: once that many samples have been mixed the
 * output calls update, which returns the samples to wait until the next call, or a negative
 * number to leave the queue.
 */
public abstract class MixerTimer extends LinkedNode {

	/**
	 * Samples left until update is due.
	 */
	int delay;

	/**
	 * The result becomes the next delay; a negative result removes this timer instead.
	 */
	abstract int update(SampleOutput output);
}
