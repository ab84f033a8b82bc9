package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

/**
 * One logical stream of an Ogg file, kept in the demuxer's table under its serial number. The
 * demuxer feeds it the stream's packets in order; the subclass decodes them.
 */
public abstract class OggStream extends Node2 {

	final OggStreamState streamState;
	/**
	 * Packets decoded so far, stored multiplied by a constant; reads multiply by -1883462607.
	 */
	int packetCount;

	OggStream(OggStreamState streamState) {
		this.streamState = streamState;
	}

	/**
	 * Decodes one packet of this stream, then counts it.
	 */
	void decodePacket(OggPacket packet, int guard) {
		// A packet is counted only after processPacket returns; one that throws is not counted.
		this.processPacket(packet, guard);
		// Scaled step: each decoded packet adds one to the count as read.
		this.packetCount += 988034257;
	}

	abstract void processPacket(OggPacket packet, int guard);

	/**
	 * Releases the decoder's state; the stream state itself is released by the demuxer.
	 */
	abstract void close(byte guard);
}
