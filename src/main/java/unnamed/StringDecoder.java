package unnamed;

import java.io.IOException;

/**
 * The client's fixed message texts: chat-name markers (prefixes and suffixes cut from chat names),
 * friend- and ignore-list messages, number suffixes and default labels. The code fills none of
 * them, so each is a text with no strings and reads as empty in every language.
 */
public class StringDecoder {

	static LocalizedText prefixA = new LocalizedText();
	static LocalizedText prefixB = new LocalizedText();
	static LocalizedText prefixC = new LocalizedText();
	static LocalizedText prefixD = new LocalizedText();
	static LocalizedText prefixE = new LocalizedText();
	static LocalizedText prefixF = new LocalizedText();
	static LocalizedText prefixG = new LocalizedText();
	static LocalizedText prefixH = new LocalizedText();
	static LocalizedText prefixI = new LocalizedText();
	static LocalizedText prefixJ = new LocalizedText();
	static LocalizedText prefixK = new LocalizedText();
	static LocalizedText prefixL = new LocalizedText();
	static LocalizedText suffixA = new LocalizedText();
	static LocalizedText suffixB = new LocalizedText();
	static LocalizedText suffixC = new LocalizedText();
	static LocalizedText suffixD = new LocalizedText();
	static LocalizedText suffixE = new LocalizedText();
	static LocalizedText separator = new LocalizedText();
	static LocalizedText thousandSuffix = new LocalizedText();
	static LocalizedText millionSuffix = new LocalizedText();
	static LocalizedText instance = new LocalizedText();
	static LocalizedText current = new LocalizedText();
	static LocalizedText defaultLabel = new LocalizedText();
	static LocalizedText defaultOption = new LocalizedText();
	static LocalizedText selfNameText = new LocalizedText();
	static LocalizedText addSelfMessage = new LocalizedText();
	static LocalizedText noSuchPlayerText = new LocalizedText();
	static LocalizedText listFullText = new LocalizedText();
	static LocalizedText listFullMessage = new LocalizedText();
	static LocalizedText alreadyListedText = new LocalizedText();
	static LocalizedText alreadyOnListMessage = new LocalizedText();
	static LocalizedText otherListPrefix = new LocalizedText();
	static LocalizedText otherListSuffix = new LocalizedText();
	static LocalizedText ignoredPrefixMessage = new LocalizedText();
	static LocalizedText ignoredSuffixMessage = new LocalizedText();
	static LocalizedText positiveKindText = new LocalizedText();
	static LocalizedText zeroKindText = new LocalizedText();
	/**
	 * Run by the renderer teardown (BufferedPageStream.clearClientCaches) among the resets of what
	 * the renderer made. Not known: what it resets; nothing in the code says, so nothing is done.
	 */
	static void reset(int guard) {
	}

	/** Set while the first byte of a two-byte opcode has been read and the second has not come. */
	static boolean opcodeHalfRead;

	/**
	 * Reads one incoming game packet, framed as the login's last steps (LocationDefinition, states
	 * 176 and 193) frame theirs: the opcode, one byte or two when hasLargeOpcode says so, picks the
	 * PacketType; its size is the type's own, or a one-byte (-1) or two-byte (-2) size that
	 * follows. The packet is left in io.inBuffer from position 0, as the handlers read it against
	 * io.packetSize. Returns false when no whole packet has come yet (the caller stops for this
	 * tick); the pieces read so far are kept for the next call.
	 * guess: nothing in the code says which packet type any handler (SceneCache.syncActors,
	 * PlayerSync2.readPlayerInfo, EffectType.handleSceneEvent...) takes, so none is dispatched:
	 * each packet's bytes are read and skipped. A failed read marks the connection broken, which
	 * the next tick hands to the reconnect check (ModelLoader2.updateClient).
	 */
	static boolean processPacket(ConnectionManager io, byte guard) {
		NetStream stream = io.getConnection((byte) 0);
		if (stream == null) {
			return false;
		}
		BitBuffer buf = io.inBuffer;
		try {
			if (io.packetType == null) {
				if (!opcodeHalfRead) {
					if (!stream.hasAvailable(1, (byte) 0)) {
						return false;
					}
					stream.read(buf.data, 0, 1, 1901456560);
					buf.position = 0;
					if (buf.hasLargeOpcode((byte) -20)) {
						opcodeHalfRead = true;
					}
				}
				if (opcodeHalfRead) {
					if (!stream.hasAvailable(1, (byte) 0)) {
						return false;
					}
					stream.read(buf.data, 1, 1, 961947125);
					opcodeHalfRead = false;
				}
				buf.position = 0;
				io.packetType = PacketType.values()[buf.readCompactChecked((byte) 107)];
				io.packetSize = io.packetType.opcodeB * -1855629457 * 891213265;
			}
			if (-1075469519 * io.packetSize == -1) {
				if (!stream.hasAvailable(1, (byte) 0)) {
					return false;
				}
				stream.read(buf.data, 0, 1, 958548062);
				buf.position = 0;
				io.packetSize = buf.readUnsignedByte(-1813839591) * 891213265;
			}
			if (-1075469519 * io.packetSize == -2) {
				if (!stream.hasAvailable(2, (byte) 0)) {
					return false;
				}
				stream.read(buf.data, 0, 2, 958548062);
				buf.position = 0;
				io.packetSize = buf.readUnsignedShort(-1967463183) * 891213265;
			}
			if (-1075469519 * io.packetSize > 0 && !stream.hasAvailable(-1075469519 * io.packetSize, (byte) 0)) {
				return false;
			}
			stream.read(buf.data, 0, -1075469519 * io.packetSize, 1084108775);
			buf.position = 0;
		} catch (IOException e) {
			io.broken = true;
			return false;
		}
		// A packet has come, so the connection's idle count starts again.
		io.timeout = 0;
		io.thirdLastPacketType = io.secondLastPacketType;
		io.secondLastPacketType = io.lastPacketType;
		io.lastPacketType = io.packetType;
		// guess: no handler is known for any type, so the packet is skipped (see above).
		buf.position = -377536255 * (-1075469519 * io.packetSize);
		io.packetType = null;
		return true;
	}
}
