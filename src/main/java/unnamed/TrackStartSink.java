package unnamed;

/**
 * The callback TimedState hands to LinkedNodeIterator.setupViewport when it starts a new music
 * track over the archive: the music player runs it once the track starts (AudioConstants,
 * ScheduleQueue). Only run is ever called on a sink; the other hooks EventSink demands are never
 * reached for this one, so what they would do is unknown and they do nothing.
 */
public class TrackStartSink extends EventSink {

	/**
	 * Reports the switch to the server. guess: the same packet (kind60, an int of -1) that
	 * TimedState sends when it switches to an already loaded track at once.
	 */
	@Override
	void run(byte i) {
		// The packet is built with the connection's cipher and packet kind 60.
		OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind60, client.io.cipher, -1649538835);
		// The packet's only field, an int of -1.
		packet.buffer.writeInt(-1, -833317580);
		// Queued with the client's other outgoing packets rather than written here.
		client.io.queuePacket(packet, (byte) 43);
	}

	@Override
	void reset() {
	}

	@Override
	void update() {
	}

	@Override
	void begin() {
	}

	@Override
	void finish() {
	}

	@Override
	void flush() {
	}
}
