/*
 * Stand-in for jagtheora.ogg.OggStreamState, the packet assembler of one logical Ogg stream.
 * Backed by JOgg's StreamState (org.jcraft:jorbis); JOgg has no peek, so a peeked packet is
 * copied and kept until the next packetOut.
 */
package jagtheora.ogg;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.StreamState;

public class OggStreamState {

	final StreamState state = new StreamState();
	private Packet peeked;

	public OggStreamState(int serialNumber) {
		this.state.init(serialNumber);
	}

	/**
	 * Adds a page of this stream; false when it was refused.
	 */
	public boolean pageIn(OggPage page) {
		return this.state.pagein(page.page) == 0;
	}

	/**
	 * Fills packet with the next packet and leaves it queued: 1 when one was there, 0 when more
	 * pages are needed, -1 on a gap in the stream.
	 */
	public int packetPeek(OggPacket packet) {
		if (this.peeked == null) {
			Packet next = new Packet();
			int result = this.state.packetout(next);
			if (result != 1) {
				return result;
			}
			byte[] data = new byte[next.bytes];
			System.arraycopy(next.packet_base, next.packet, data, 0, data.length);
			next.packet_base = data;
			next.packet = 0;
			this.peeked = next;
		}
		copy(this.peeked, packet.packet);
		return 1;
	}

	/**
	 * Fills packet with the next packet and takes it off the queue, with the same results as
	 * packetPeek.
	 */
	public int packetOut(OggPacket packet) {
		if (this.peeked != null) {
			copy(this.peeked, packet.packet);
			this.peeked = null;
			return 1;
		}
		return this.state.packetout(packet.packet);
	}

	/**
	 * Drops the next packet.
	 */
	public int packetOut() {
		if (this.peeked != null) {
			this.peeked = null;
			return 1;
		}
		return this.state.packetout(new Packet());
	}

	private static void copy(Packet from, Packet to) {
		to.packet_base = from.packet_base;
		to.packet = from.packet;
		to.bytes = from.bytes;
		to.b_o_s = from.b_o_s;
		to.e_o_s = from.e_o_s;
		to.granulepos = from.granulepos;
		to.packetno = from.packetno;
	}

	/**
	 * Releases the stream's buffers.
	 */
	public void k() {
		this.peeked = null;
		this.state.clear();
	}
}
