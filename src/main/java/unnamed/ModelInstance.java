package unnamed;

/**
 * A voice playing one sample: a clip of 8-bit values or a decoded Vorbis sample of floats, at the
 * rate, volume and pan it was made with. Envelope moves the read offset, the loops and the volume
 * ramps; this class adds the sample's values into the mixer's buffer, interpolated between
 * neighbouring samples, once per output sample in mono or twice (left, right) in stereo.
 */
public class ModelInstance extends Envelope {

	/**
	 * rate is the step through the sample in 1/256 units (256 plays at the sample's own rate, a
	 * negative rate plays backwards from the end), volume is 0 to about 16384 and pan 0 (left) to
	 * 16384 (right).
	 */
	ModelInstance(SampleBuffer sample, int rate, int volume, int pan) {
		this.sampleBuffer = sample;
		// The sample's loop bounds, and whether a loop bounces back and forth.
		this.depth = sample.height * -1696409627 * 925373593;
		this.peak = sample.depth * -1842735357 * 132516839;
		this.looping = sample.flag;
		this.direction = rate * 1151273631;
		this.position = volume * -1475613795;
		this.pitch = pan * -1640232045;
		// A backward voice starts on the last 1/256 step of the sample. With 100 samples that is
		// 100 * 256 - 1 = 25599: index 99, fraction 255.
		this.offset = rate < 0 ? ((sample.getLength() << 8) - 1) * 1861675267 : 0;
		this.recalcTargets(1333548854);
	}

	/**
	 * Sets how often the voice loops: negative repeats forever, zero plays once.
	 */
	void setAnimation(int count, byte guard) {
		this.setLoopCount(count);
	}

	@Override
	public synchronized void mix(int[] buffer, int start, int length) {
		// A silent voice with no ramp running only moves on.
		if (this.valueX * 1731412547 == 0 && this.stepsLeft * 1010441659 == 0) {
			this.skip(length);
			return;
		}
		SampleBuffer sample = (SampleBuffer) this.sampleBuffer;
		byte[] bytes = sample instanceof AudioClip ? ((AudioClip) sample).data : null;
		float[] floats = sample instanceof FloatVertexData ? ((FloatVertexData) sample).values : null;
		int count = sample.getLength();
		for (int i = start; i < start + length; i++) {
			if (this.isOffsetOutside()) {
				// Finished: at rest before the start or past the end.
				return;
			}
			int at = this.offset * 397789611;
			int index = at >> 8;
			// The last sample has no neighbour, so it is paired with itself rather than read past
			// the end of the array.
			int next = index + 1 < count ? index + 1 : index;
			int fraction = at & 0xff;
			int value;
			if (bytes != null) {
				// Addition binds before the shift. Samples 10 and 20 at fraction 128 give (2560 +
				// 1280) >> 8 = 15, halfway between them.
				value = (bytes[index] << 8) + (bytes[next] - bytes[index]) * fraction >> 8;
			} else {
				// Floats run from -1 to 1; scaled to the same range as the 8-bit samples.
				value = (int) ((floats[index] + (floats[next] - floats[index]) * fraction / 256f) * 128f);
			}
			if (SampleMixer.stereo) {
				// Stereo output interleaves left at 2i and right at 2i + 1, so the buffer needs
				// room for 2 * (start + length) values.
				buffer[i << 1] += value * (this.valueY * 1176599811);
				buffer[(i << 1) + 1] += value * (this.valueZ * -1609282789);
			} else {
				buffer[i] += value * (this.valueX * 1731412547);
			}
			this.skip(1);
		}
	}

	@Override
	public void renderIntoBuffer(int[] buffer, int offset, int length) {
		this.mix(buffer, offset, length);
	}

	@Override
	public void renderIntoRange(int[] buffer, int offset, int length) {
		this.mix(buffer, offset, length);
	}
}
