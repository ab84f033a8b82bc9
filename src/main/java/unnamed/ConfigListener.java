package unnamed;

/**
 * Envelope of a synthesized sound: a waveform type, a value range, and a list of points (a time
 * and a level, both out of 65536) joined by straight lines. step walks the lines one sample at a
 * time over a length given in samples, and returns levels from 0 to 65535.
 */
public class ConfigListener {

	int waveformType;
	int minimum;
	int maximum;
	int pointCount = 2;
	int[] pointTimes = {0, 65535};
	int[] pointLevels = {0, 65535};
	int point;
	int tick;
	int nextPointTick;
	/**
	 * Current level and its change per sample, both shifted left by 15.
	 */
	int level;
	int slope;

	/**
	 * Reads the waveform type, the range and the points.
	 */
	final void decode(ByteBuffer2 buffer) {
		this.waveformType = buffer.readUnsignedByte((byte) 73);
		this.minimum = buffer.readInt(-1967463183);
		this.maximum = buffer.readInt(-1967463183);
		this.onConfigRead(buffer);
	}

	/**
	 * Reads the points only: a count, then a time and a level per point.
	 */
	final void onConfigRead(ByteBuffer2 buffer) {
		this.pointCount = buffer.readUnsignedByte((byte) 73);
		// step reads pointLevels[0] first, so it needs a count of at least 1.
		this.pointTimes = new int[this.pointCount];
		this.pointLevels = new int[this.pointCount];
		for (int index = 0; index < this.pointCount; index++) {
			this.pointTimes[index] = buffer.readUnsignedShort(-1967463183);
			this.pointLevels[index] = buffer.readUnsignedShort(-1967463183);
		}
	}

	/**
	 * Call before stepping a new sound, so step starts again from point 0 at sample 0.
	 */
	final void reset() {
		this.point = 0;
		this.tick = 0;
		this.nextPointTick = 0;
		this.level = 0;
		this.slope = 0;
	}

	/**
	 * Returns the level at the current sample of a sound length samples long, then moves on one
	 * sample. Past the last point the level stays at that point's.
	 */
	final int step(int length) {
		if (this.tick >= this.nextPointTick) {
			// Reaching a point snaps the level to that point's exact level, so rounding in the
			// slope never carries past it.
			this.level = this.pointLevels[this.point] << 15;
			this.slope = 0;
			if (this.point < this.pointCount - 1) {
				this.point++;
				// For example, time 32768 in a 1000-sample sound lands on sample 500 (32768 /
				// 65536 * 1000).
				this.nextPointTick = (int) ((double) this.pointTimes[this.point] / 65536.0 * length);
				// Two points on the same sample give no slope and no division by zero: the level
				// jumps on the next call.
				if (this.nextPointTick > this.tick) {
					this.slope = ((this.pointLevels[this.point] << 15) - this.level) / (this.nextPointTick - this.tick);
				}
			} else {
				// The tick never reaches this, so the level holds at the last point's.
				this.nextPointTick = Integer.MAX_VALUE;
			}
		}
		// The 15 fraction bits are dropped. 65535 shifted left by 15 is 2147450880, which still
		// fits in an int.
		int value = this.level >> 15;
		this.level += this.slope;
		this.tick++;
		return value;
	}
}
