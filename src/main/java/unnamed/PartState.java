package unnamed;

/**
 * The frames one part of a playing animation needs: the frame set and index of the shown frame and
 * of the one after it (an id holds the frame set in its high 16 bits and the index in the low 16),
 * and the model flags those frames need. prepare loads them; refresh makes the next prepare load
 * them afresh.
 */
public class PartState {

	IndexedCache2 currentFrames;
	/** Read as currentIndex * 1743659035. */
	int currentIndex;
	/** Null when there is no next frame. */
	IndexedCache2 nextFrames;
	/** Read as nextIndex * -319649463. */
	int nextIndex;
	/** Read as flags * 1646249541. */
	int flags;
	boolean ready;

	/** What the loaded frames were prepared for. */
	TileDefinition sequence;
	int frame = -1;
	int next = -1;

	/**
	 * Loads the frame sets for frameIds[frame] and, when next is a valid index, frameIds[next].
	 * False while a frame set is still loading; the part is then not ready.
	 */
	boolean prepare(DualCache cache, TileDefinition sequence, int frame, int next, int[] frameIds, int guard) {
		// The same sequence, frame and next on a ready part reload nothing.
		if (this.ready && sequence == this.sequence && frame == this.frame && next == this.next) {
			return true;
		}
		// Cleared before any check, so a failed prepare leaves the part not ready.
		this.ready = false;
		if (frame < 0 || frame >= frameIds.length) {
			return false;
		}
		// The high 16 bits pick the frame set: id 0x00050003 is set 5, index 3.
		IndexedCache2 current = cache.getNode(frameIds[frame] >>> 16, -486032200);
		if (current == null) {
			return false;
		}
		IndexedCache2 following = null;
		// A negative or past-the-end next means there is no following frame; it is not a failure.
		if (next >= 0 && next < frameIds.length) {
			following = cache.getNode(frameIds[next] >>> 16, -486032200);
			if (following == null) {
				return false;
			}
		}
		this.currentFrames = current;
		this.currentIndex = (frameIds[frame] & 0xffff) * 838908435;
		this.nextFrames = following;
		this.nextIndex = following != null ? (frameIds[next] & 0xffff) * -1777551111 : 0;
		// The frames move the vertices on all three axes (x 1, y 2, z 4).
		this.flags = 7 * 1001610381;
		this.sequence = sequence;
		this.frame = frame;
		this.next = next;
		this.ready = true;
		return true;
	}

	void refresh(short guard) {
		this.ready = false;
		this.currentFrames = null;
		this.nextFrames = null;
		// frame and next are kept, but ready being false makes the next prepare load again.
		this.sequence = null;
	}
}
