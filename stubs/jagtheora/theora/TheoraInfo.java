/*
 * Stand-in for jagtheora.theora.TheoraInfo, the facts of a Theora stream read from its
 * identification header. No served package decodes Theora, so the stand-ins of this package read
 * the headers and keep time, and the picture stays black.
 */
package jagtheora.theora;

public class TheoraInfo {

	public int frameWidth;
	public int frameHeight;
	public int fpsNumerator;
	public int fpsDenominator;
	/**
	 * Bits of a granule position that count frames since the last key frame.
	 */
	int keyFrameShift;
	/**
	 * 1 when granule positions count frames from 1 (stream version 3.2.1 and later), else 0.
	 */
	int granuleBias;

	/**
	 * True while no frame rate is known.
	 */
	public boolean n() {
		return this.fpsNumerator == 0 || this.fpsDenominator == 0;
	}

	/**
	 * Forgets what the header said.
	 */
	public void k() {
		this.frameWidth = 0;
		this.frameHeight = 0;
		this.fpsNumerator = 0;
		this.fpsDenominator = 0;
		this.keyFrameShift = 0;
		this.granuleBias = 0;
	}
}
