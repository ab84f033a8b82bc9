/*
 * Stand-in for jagtheora.vorbis.VorbisInfo, a Vorbis stream's setup as read from its three header
 * packets. Decoding is handed to JOrbis (org.jcraft:jorbis).
 */
package jagtheora.vorbis;

import com.jcraft.jorbis.Info;

import jagtheora.ogg.OggPacket;

public class VorbisInfo {

	final Info info = new Info();
	public int channels;
	public int rate;

	public VorbisInfo() {
		this.info.init();
	}

	/**
	 * Reads one header packet: 0 when taken, negative when the packet is no Vorbis header.
	 */
	public int headerIn(VorbisComment comment, OggPacket packet) {
		int result = this.info.synthesis_headerin(comment.comment, packet.packet);
		this.channels = this.info.channels;
		this.rate = this.info.rate;
		return result;
	}

	/**
	 * Releases the setup.
	 */
	public void k() {
		this.info.clear();
	}
}
