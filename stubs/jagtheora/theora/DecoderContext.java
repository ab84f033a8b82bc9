/*
 * Stand-in for jagtheora.theora.DecoderContext, the Theora video decoder. No served package
 * decodes Theora, so this keeps the stream's frame count and time from its packets and granule
 * positions, and leaves the picture black.
 */
package jagtheora.theora;

import jagtheora.ogg.OggPacket;

public class DecoderContext {

	private final TheoraInfo info;
	private long frame = -1L;
	private long keyFrame;
	private int postProcessingLevel;

	public DecoderContext(TheoraInfo info, SetupInfo setup) {
		this.info = info;
	}

	/**
	 * Takes one video packet and stores its granule position in granule: 0 on success, negative
	 * for a header packet.
	 */
	public int decodePacketIn(OggPacket packet, GranulePos granule) {
		int keyFrame = packet.isKeyFrame();
		if (keyFrame < 0) {
			return -20;
		}
		long position = packet.packet.granulepos;
		int shift = this.info.keyFrameShift;
		if (position >= 0L) {
			this.keyFrame = (position >> shift) - this.info.granuleBias;
			this.frame = this.keyFrame + (position & ((1L << shift) - 1L));
		} else {
			this.frame++;
			if (keyFrame == 1) {
				this.keyFrame = this.frame;
			}
		}
		granule.position = (this.keyFrame + this.info.granuleBias << shift) + (this.frame - this.keyFrame);
		return 0;
	}

	/**
	 * The picture of the last packet; it stays black here.
	 */
	public int decodeFrame(Frame frame) {
		return 0;
	}

	/**
	 * The frame index of granule, counting from 0.
	 */
	public long granuleFrame(GranulePos granule) {
		if (granule.position < 0L) {
			return -1L;
		}
		int shift = this.info.keyFrameShift;
		return (granule.position >> shift) + (granule.position & ((1L << shift) - 1L)) - this.info.granuleBias;
	}

	/**
	 * The time in seconds at the end of granule's frame.
	 */
	public double granuleTime(GranulePos granule) {
		long frame = this.granuleFrame(granule);
		if (frame < 0L || this.info.fpsNumerator == 0) {
			return -1.0;
		}
		return (frame + 1) * (double) this.info.fpsDenominator / this.info.fpsNumerator;
	}

	/**
	 * No post-processing is done, so the highest level is 0.
	 */
	public int getMaxPostProcessingLevel() {
		return 0;
	}

	public void setPostProcessingLevel(int level) {
		this.postProcessingLevel = Math.max(0, Math.min(level, this.getMaxPostProcessingLevel()));
	}

	public void k() {
		this.frame = -1L;
		this.keyFrame = 0L;
	}
}
