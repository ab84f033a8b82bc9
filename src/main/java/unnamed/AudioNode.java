package unnamed;

/**
 * A source of audio in the mixer's tree. mix adds the source's next samples into a buffer and
 * skip moves it on without output; a source that mixes others reaches them through firstChild
 * and nextSibling. Each pass the mixer picks which sources may render, by their size and cost,
 * and queues them through next, a link apart from the node's list links.
 */
public abstract class AudioNode extends Node2 {

	/**
	 * Set when the mixer picked this source to render in the current pass.
	 */
	boolean active;
	/**
	 * The next source in the mixer's queue of one weight.
	 */
	AudioNode next;
	/**
	 * Slot the mixer gave this source; its children's slots are scaled from it.
	 */
	int weight;
	/**
	 * The sample this source plays, or null; its usage is shared by every source playing it.
	 */
	NodeStats sampleBuffer;

	abstract AudioNode firstChild();

	abstract AudioNode nextSibling();

	/**
	 * What rendering this source costs the mixer in one pass.
	 */
	abstract int cost();

	abstract void mix(int[] buffer, int offset, int length);

	abstract void skip(int length);

	/**
	 * Weight of this source out of 256 against its parent's.
	 */
	int size() {
		// A subclass that does not override this keeps the full weight of 255 against its parent.
		return 255;
	}

	/**
	 * Renders the source when the mixer picked it, and otherwise moves it on by the same length.
	 */
	final void mixInto(int[] buffer, int offset, int length) {
		// skip must advance by the same length mix would, so a source the mixer passes over stays
		// in step with time.
		if (this.active) {
			this.mix(buffer, offset, length);
		} else {
			this.skip(length);
		}
	}
}
