/*
 * Stand-in for jagtheora.vorbis.DSPState, the Vorbis synthesis state that turns decoded blocks
 * into PCM. Backed by JOrbis's DspState (org.jcraft:jorbis).
 */
package jagtheora.vorbis;

import com.jcraft.jorbis.DspState;

public class DSPState {

	final DspState dsp = new DspState();
	private final int rate;
	private long granulePos = -1L;
	private final float[][][] pcm = new float[1][][];
	private int[] offsets;

	public DSPState(VorbisInfo info) {
		this.dsp.synthesis_init(info.info);
		this.rate = info.rate;
		this.offsets = new int[info.channels];
	}

	/**
	 * Adds a decoded block to the output.
	 */
	public void blockIn(VorbisBlock block) {
		this.dsp.synthesis_blockin(block.block);
		this.granulePos = block.granulePos;
	}

	/**
	 * Time in seconds at the end of the last block, or -1 when its packet had no granule
	 * position.
	 */
	public double granuleTime() {
		if (this.granulePos < 0L) {
			return -1.0;
		}
		return (double) this.granulePos / this.rate;
	}

	/**
	 * The samples ready and not yet read, one row per channel.
	 */
	public float[][] pcmOut(int channels) {
		if (this.offsets.length < channels) {
			this.offsets = new int[channels];
		}
		int count = this.dsp.synthesis_pcmout(this.pcm, this.offsets);
		float[][] out = new float[channels][count];
		for (int channel = 0; channel < channels && count > 0; channel++) {
			System.arraycopy(this.pcm[0][channel], this.offsets[channel], out[channel], 0, count);
		}
		return out;
	}

	/**
	 * Marks count samples as read.
	 */
	public void read(int count) {
		this.dsp.synthesis_read(count);
	}

	/**
	 * Releases the synthesis state.
	 */
	public void k() {
		this.dsp.clear();
	}
}
