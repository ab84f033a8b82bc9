/*
 * Stand-in for jagtheora.ogg.OggPacket, one packet of a logical Ogg stream. Backed by JOgg's
 * Packet (org.jcraft:jorbis); the codec checks read the packet's header bytes.
 */
package jagtheora.ogg;

import com.jcraft.jogg.Packet;

public class OggPacket {

	public final Packet packet = new Packet();

	/**
	 * A copy of the packet's bytes.
	 */
	public byte[] getData() {
		byte[] data = new byte[this.packet.bytes];
		System.arraycopy(this.packet.packet_base, this.packet.packet, data, 0, data.length);
		return data;
	}

	/**
	 * For a Theora packet: 1 for a key frame, 0 for another frame, -1 for a header packet.
	 */
	public int isKeyFrame() {
		if (this.packet.bytes <= 0) {
			return 0;
		}
		int first = this.packet.packet_base[this.packet.packet];
		if ((first & 0x80) != 0) {
			return -1;
		}
		return (first & 0x40) == 0 ? 1 : 0;
	}

	/**
	 * True for a Theora identification header: 0x80 then "theora".
	 */
	public boolean isTheora() {
		return this.hasHeader(0x80, "theora");
	}

	/**
	 * True for a Vorbis identification header: 0x01 then "vorbis".
	 */
	public boolean isVorbis() {
		return this.hasHeader(0x01, "vorbis");
	}

	private boolean hasHeader(int type, String name) {
		if (this.packet.bytes < 1 + name.length()) {
			return false;
		}
		byte[] base = this.packet.packet_base;
		int offset = this.packet.packet;
		if ((base[offset] & 0xff) != type) {
			return false;
		}
		for (int index = 0; index < name.length(); index++) {
			if (base[offset + 1 + index] != name.charAt(index)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Forgets the packet's bytes.
	 */
	public void k() {
		this.packet.packet_base = null;
		this.packet.packet = 0;
		this.packet.bytes = 0;
	}
}
