package unnamed;

/**
 * One input event from the input device, queued on NativeProbe.queue by TimeDevice and reported to
 * the server by OutgoingQueue: the two halves of the packed position, the two event values and when
 * it came. Spent events go back to pool (ValueEntry.acquireFromPool takes them out again); the count
 * of pooled events is MovementChecker.mapFlagsY.
 */
public class PooledObject extends ScriptOpBase {

	static PooledObject[] pool = new PooledObject[64];

	/** The high half of the packed position. */
	int slotX;

	/** The low half of the packed position. */
	int slotY;

	/** The first event value. */
	int slotZ;

	/** The second event value. */
	int slotW;

	long timestamp;

	/** The first event value. */
	int getValue(int guard) {
		return this.slotZ * 1718576005;
	}

	/** The second event value (only its low bit is reported). */
	int getState(int guard) {
		return this.slotW * 1509244327;
	}

	int getLowWord(byte guard) {
		return this.slotY * 600174691;
	}

	int getHighWord(byte guard) {
		return this.slotX * -94234909;
	}

	/** Puts this event back in the pool, unless the pool is full. */
	void recycle(int guard) {
		// The count and the slot change together under the pool's lock.
		synchronized (pool) {
			// When the pool is full, the event is dropped instead of stored.
			if (MovementChecker.mapFlagsY * -384149065 < pool.length) {
				// The count goes up first, and the event lands at the new count less one. With 3
				// pooled, it goes to pool[3] and the count becomes 4.
				pool[(MovementChecker.mapFlagsY += 1373950983) * -384149065 - 1] = this;
			}
		}
	}

	/** Done with the event once it has been reported. */
	void release(int guard) {
		this.recycle(guard);
	}

	@Override
	public long getTimestamp() {
		return this.timestamp * 5831014405493005247L;
	}

	@Override
	public void setMode(int guard) {
		// setMode also hands the event back to the pool.
		this.recycle(guard);
	}

	@Override
	public int decodeByte(byte guard) {
		return this.getLowWord(guard);
	}

	@Override
	public int encodeByte(byte guard) {
		return this.getHighWord(guard);
	}

	@Override
	public int decodeSymbol(int guard) {
		return this.getState(guard);
	}

	@Override
	public int readBits(int guard) {
		return this.getValue(guard);
	}
}
