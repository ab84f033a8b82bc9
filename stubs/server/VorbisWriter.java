package server;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in server's Vorbis encoder: mono Vorbis streams that decode to silence, in the simplest
 * valid setup (one codebook, one floor 1 with no partitions, one residue of type 1 with no books,
 * one mapping, one mode of short blocks) and audio packets whose floor is flagged unused. Written
 * in the two forms the client reads: its own sound files (VorbisDecoder: the setup in group 0 of
 * the Vorbis archive, each sound its packets with a header), and an Ogg stream's three header
 * packets and audio packets (VorbisDecoder2 through the jagtheora stand-in, JOrbis).
 */
public final class VorbisWriter {

	/** The block sizes, as powers of two: 256 and 2048; every audio packet is a short block. */
	static final int SHORT_BLOCK = 8, LONG_BLOCK = 11;
	/** The samples each audio packet after the first adds: half a short block. */
	public static final int PACKET_SAMPLES = 1 << SHORT_BLOCK - 1;

	private VorbisWriter() {
	}

	/**
	 * The codec setup as the client keeps it (VorbisDecoder.initCodec): the two block sizes, then
	 * the fields of a setup header after its type and name, without the framing bit.
	 */
	public static byte[] setup() {
		Bits bits = new Bits();
		bits.write(SHORT_BLOCK, 4);
		bits.write(LONG_BLOCK, 4);
		setupFields(bits);
		return bits.toByteArray();
	}

	/**
	 * A sound as the client's Vorbis archive holds it (VorbisDecoder.readHeader): rate, sample
	 * count, loop start and end (none), the packet count, then each audio packet after its length
	 * (a run of bytes, 255 while more follow).
	 */
	public static byte[] sound(int rate, int samples) {
		int packets = packetCount(samples);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int value : new int[] {rate, samples, 0, 0, packets}) {
			out.write(value >>> 24);
			out.write(value >>> 16);
			out.write(value >>> 8);
			out.write(value);
		}
		byte[] packet = audioPacket();
		for (int i = 0; i < packets; i++) {
			out.write(packet.length);
			out.writeBytes(packet);
		}
		return out.toByteArray();
	}

	/**
	 * The audio packets that give samples: the first only starts the overlap, each later one adds
	 * PACKET_SAMPLES.
	 */
	public static int packetCount(int samples) {
		return (samples + PACKET_SAMPLES - 1) / PACKET_SAMPLES + 1;
	}

	/** The identification header of an Ogg Vorbis stream: version 0, one channel, rate, no bit rates. */
	static byte[] identification(int rate) {
		Bits bits = header(1);
		bits.write(0, 32);
		bits.write(1, 8);
		bits.write(rate, 32);
		bits.write(0, 32);
		bits.write(0, 32);
		bits.write(0, 32);
		bits.write(SHORT_BLOCK, 4);
		bits.write(LONG_BLOCK, 4);
		bits.write(1, 1);
		return bits.toByteArray();
	}

	/** The comment header: no vendor, no comments. */
	static byte[] comment() {
		Bits bits = header(3);
		bits.write(0, 32);
		bits.write(0, 32);
		bits.write(1, 1);
		return bits.toByteArray();
	}

	/** The setup header of an Ogg Vorbis stream. */
	static byte[] oggSetup() {
		Bits bits = header(5);
		setupFields(bits);
		bits.write(1, 1);
		return bits.toByteArray();
	}

	/** An audio packet: the audio type, mode 0 (no bits with one mode), the floor unused. */
	static byte[] audioPacket() {
		Bits bits = new Bits();
		bits.write(0, 1);
		bits.write(0, 1);
		return bits.toByteArray();
	}

	private static Bits header(int type) {
		Bits bits = new Bits();
		bits.write(type, 8);
		for (char c : "vorbis".toCharArray()) {
			bits.write(c, 8);
		}
		return bits;
	}

	private static void setupFields(Bits bits) {
		bits.write(0, 8); // one codebook
		bits.write(0x564342, 24); // its sync pattern
		bits.write(1, 16); // one dimension
		bits.write(2, 24); // two entries
		bits.write(0, 1); // lengths not ordered
		bits.write(0, 1); // nor sparse
		bits.write(0, 5); // each one bit long
		bits.write(0, 5);
		bits.write(0, 4); // no lookup
		bits.write(0, 6); // one time-domain entry
		bits.write(0, 16);
		bits.write(0, 6); // one floor
		bits.write(1, 16); // of type 1
		bits.write(0, 5); // no partitions
		bits.write(0, 2); // multiplier 1
		bits.write(SHORT_BLOCK - 1, 4); // its x range: half a short block
		bits.write(0, 6); // one residue
		bits.write(1, 16); // of type 1
		bits.write(0, 24); // begin
		bits.write(PACKET_SAMPLES, 24); // end
		bits.write(PACKET_SAMPLES - 1, 24); // one partition
		bits.write(0, 6); // one class
		bits.write(0, 8); // classified with codebook 0
		bits.write(0, 3); // which has no books in any pass
		bits.write(0, 1);
		bits.write(0, 6); // one mapping
		bits.write(0, 16); // of type 0
		bits.write(0, 1); // one submap
		bits.write(0, 1); // no coupling
		bits.write(0, 2); // reserved
		bits.write(0, 8); // the submap: time 0, floor 0, residue 0
		bits.write(0, 8);
		bits.write(0, 8);
		bits.write(0, 6); // one mode
		bits.write(0, 1); // short blocks
		bits.write(0, 16); // window 0
		bits.write(0, 16); // transform 0
		bits.write(0, 8); // mapping 0
	}

	/** Vorbis bit packing: each value's low bit first, bytes filled from their low bit. */
	private static final class Bits {
		private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		private int current;
		private int used;

		void write(int value, int count) {
			for (int i = 0; i < count; i++) {
				current |= (value >>> i & 1) << used;
				if (++used == 8) {
					bytes.write(current);
					current = 0;
					used = 0;
				}
			}
		}

		byte[] toByteArray() {
			if (used > 0) {
				bytes.write(current);
				current = 0;
				used = 0;
			}
			return bytes.toByteArray();
		}
	}
}
