/*
 * Stand-in for jagtheora.vorbis.VorbisBlock, the working block that one audio packet is decoded
 * into. Backed by JOrbis's Block (org.jcraft:jorbis).
 */
package jagtheora.vorbis;

import com.jcraft.jorbis.Block;

import jagtheora.ogg.OggPacket;

public class VorbisBlock {

	final Block block;
	/**
	 * Granule position of the packet last decoded, -1 when the packet carried none.
	 */
	long granulePos = -1L;

	public VorbisBlock(DSPState dsp) {
		this.block = new Block(dsp.dsp);
	}

	/**
	 * Decodes packet into this block: 0 on success.
	 */
	public int synthesis(OggPacket packet) {
		this.granulePos = packet.packet.granulepos;
		return this.block.synthesis(packet.packet);
	}

	/**
	 * Releases the block.
	 */
	public void k() {
		this.block.clear();
	}
}
