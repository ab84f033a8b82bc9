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
	 * io.packetSize, and handed to its handler by the table below (the types by name in
	 * ServerPackets); a type no handler takes is skipped. Returns false when no whole packet has
	 * come yet (the caller stops for this tick); the pieces read so far are kept for the next call.
	 * Packets are read only while no login step is under way (login state 1): during the
	 * handshake the login reads the same connection itself. A failed read marks the connection
	 * broken, which the next tick hands to the reconnect check (ModelLoader2.updateClient); a
	 * packet its handler cannot read is reported and ends the session, as handleSceneEvent does
	 * with a mode it does not know (the rest of the stream can no longer be parsed).
	 */
	static boolean processPacket(ConnectionManager io, byte guard) {
		NetStream stream = io.getConnection((byte) 0);
		// 431356905 * state decodes the stored login state; only state 1 lets packets be read.
		if (stream == null || 431356905 * LoginController.state != 1) {
			return false;
		}
		// In the game nothing is read until the login's area is built and swapped in (FrameSink.complete):
		// a zone packet places its item against the area's base and drops one outside an area not built.
		if (1 == client.gameState * -656181571 && client.worldView.getScene(0) == null) {
			return false;
		}
		BitBuffer buf = io.inBuffer;
		try {
			// A type kept from an earlier call means its opcode is in and only the size or the
			// body is missing.
			if (io.packetType == null) {
				if (!opcodeHalfRead) {
					if (!stream.hasAvailable(1, (byte) 0)) {
						return false;
					}
					stream.read(buf.data, 0, 1, 1901456560);
					// Set to 0 so that hasLargeOpcode looks at the byte just read.
					buf.position = 0;
					if (buf.hasLargeOpcode((byte) -20)) {
						// Set before the second byte is tried, so a call that returns for lack of
						// it resumes at the second byte.
						opcodeHalfRead = true;
					}
				}
				if (opcodeHalfRead) {
					if (!stream.hasAvailable(1, (byte) 0)) {
						return false;
					}
					// The second byte goes in beside the first, at index 1.
					stream.read(buf.data, 1, 1, 961947125);
					opcodeHalfRead = false;
				}
				// Set back to 0 so the opcode is read from both bytes.
				buf.position = 0;
				// The opcode indexes PacketType.values() directly.
				io.packetType = PacketType.values()[buf.readCompactChecked((byte) 107)];
				// The type's own size is decoded from opcodeB and stored back with the packetSize
				// multiplier; -1075469519 reads it.
				io.packetSize = io.packetType.opcodeB * -1855629457 * 891213265;
			}
			// -1 means a one-byte size follows; until it comes, packetType stays set and a later
			// call comes back to this step.
			if (-1075469519 * io.packetSize == -1) {
				if (!stream.hasAvailable(1, (byte) 0)) {
					return false;
				}
				stream.read(buf.data, 0, 1, 958548062);
				buf.position = 0;
				// The real size replaces -1, so neither this step nor the -2 step runs again for
				// this packet.
				io.packetSize = buf.readUnsignedByte(-1813839591) * 891213265;
			}
			// -2 means a two-byte size follows, 0 to 65535.
			if (-1075469519 * io.packetSize == -2) {
				if (!stream.hasAvailable(2, (byte) 0)) {
					return false;
				}
				stream.read(buf.data, 0, 2, 958548062);
				buf.position = 0;
				io.packetSize = buf.readUnsignedShort(-1967463183) * 891213265;
			}
			// The call waits until the whole body is there; a body of 0 bytes needs no wait.
			if (-1075469519 * io.packetSize > 0 && !stream.hasAvailable(-1075469519 * io.packetSize, (byte) 0)) {
				return false;
			}
			// The body overwrites the size bytes from index 0, so buf.data must hold the largest
			// size.
			stream.read(buf.data, 0, -1075469519 * io.packetSize, 1084108775);
			buf.position = 0;
		} catch (IOException e) {
			// packetType and opcodeHalfRead are left as they were.
			io.broken = true;
			return false;
		}
		// A packet has come, so the connection's idle count starts again.
		io.timeout = 0;
		// The history moves one place; the oldest type drops off.
		io.thirdLastPacketType = io.secondLastPacketType;
		io.secondLastPacketType = io.lastPacketType;
		io.lastPacketType = io.packetType;
		PacketType type = io.packetType;
		// The body size decoded once for the handler and the error report.
		int size = -1075469519 * io.packetSize;
		// The bytes come in this second (ConnectionManager.updateTickCounters makes them the in rate).
		io.tickPackets += size * 1231964093;
		try {
			dispatch(type, buf, size);
		} catch (RuntimeException e) {
			// The report names the type's id and the body size.
			DefinitionLoader2.reportError(ServerPackets.id(type) + " " + size, e, -2038727645);
			// A packet that was only partly read leaves the stream position unknown, so the whole
			// session ends.
			ClientConstants.logoutAll(false, (short) -240);
		}
		// Cleared even when the handler threw, so the next call starts with a new opcode.
		io.packetType = null;
		return true;
	}

	/** The table from packet type to handler (ServerPackets names the types and their bodies). */
	static void dispatch(PacketType type, BitBuffer buf, int size) {
		if (type == ServerPackets.PLAYER_INFO) {
			PlayerSync2.readPlayerInfo(buf, size);
		} else if (type == ServerPackets.NPC_INFO) {
			// NPC_INFO and NPC_INFO_LARGE differ only in the flag passed.
			SceneCache.syncActors(false, (byte) 0);
		} else if (type == ServerPackets.NPC_INFO_LARGE) {
			SceneCache.syncActors(true, (byte) 0);
		} else if (type == ServerPackets.REGION) {
			ServerPackets.loadRegion(buf, size);
		} else if (type == ServerPackets.ZONE_BASE) {
			ServerPackets.setZoneBase(buf);
		} else if (type == ServerPackets.ZONE_GROUND_ITEM_ADD) {
			// Every zone packet goes to one handler; the BufferMode picks its kind.
			EffectType.handleSceneEvent(BufferMode.MEDIUM, 875831267);
		} else if (type == ServerPackets.ZONE_LOC_ADD) {
			EffectType.handleSceneEvent(BufferMode.OFFSET, 875831267);
		} else if (type == ServerPackets.ZONE_AREA_SOUND) {
			EffectType.handleSceneEvent(BufferMode.SMALL, 875831267);
		} else if (type == ServerPackets.ZONE_SPOT_ANIM) {
			EffectType.handleSceneEvent(BufferMode.WIDE, 875831267);
		} else if (type == ServerPackets.ZONE_GROUND_ITEM_REMOVE) {
			EffectType.handleSceneEvent(BufferMode.MINIMAL, 875831267);
		} else if (type == ServerPackets.ZONE_TILE_TEXT) {
			EffectType.handleSceneEvent(BufferMode.NARROW, 875831267);
		} else if (type == ServerPackets.ZONE_PROJECTILE) {
			EffectType.handleSceneEvent(BufferMode.PACKED, 875831267);
		} else if (type == ServerPackets.ZONE_LOC_ANIM) {
			EffectType.handleSceneEvent(BufferMode.ROUTE, 875831267);
		} else if (type == ServerPackets.ZONE_GROUND_ITEM_ADD_PRIVATE) {
			EffectType.handleSceneEvent(BufferMode.BULK, 875831267);
		} else if (type == ServerPackets.ZONE_AREA_MIDI) {
			EffectType.handleSceneEvent(BufferMode.HEADER, 875831267);
		} else if (type == ServerPackets.ZONE_LOC_REMOVE) {
			EffectType.handleSceneEvent(BufferMode.TINY, 875831267);
		} else if (type == ServerPackets.ZONE_MAP_PROJECTILE) {
			EffectType.handleSceneEvent(BufferMode.ALIGNED, 875831267);
		} else if (type == ServerPackets.ZONE_GROUND_ITEM_COUNT) {
			EffectType.handleSceneEvent(BufferMode.HUGE, 875831267);
		} else if (type == ServerPackets.ZONE_LOC_CUSTOMISE) {
			EffectType.handleSceneEvent(BufferMode.UNSIZED, 875831267);
		} else if (type == ServerPackets.ZONE_LOC_PRELOAD) {
			EffectType.handleSceneEvent(BufferMode.LARGE, 875831267);
		} else if (type == ServerPackets.REFLECTION_CHECK) {
			TaskRunner.readReflectionTable(buf, size, 0);
		} else if (type == ServerPackets.CLAN_SETTINGS) {
			ServerPackets.readClanSettings(buf, false);
		} else if (type == ServerPackets.CLAN_SETTINGS_DELTA) {
			ServerPackets.readClanSettings(buf, true);
		} else if (type == ServerPackets.VARP_SMALL) {
			// Java evaluates arguments left to right, so the u16 id is read before the value; the
			// same holds for the calls below.
			ServerPackets.setVarp(buf.readUnsignedShort(-1967463183), buf.readUnsignedByte(1695761391));
		} else if (type == ServerPackets.VARP_LARGE) {
			ServerPackets.setVarp(buf.readUnsignedShort(-1967463183), buf.readInt((short) 5890));
		} else if (type == ServerPackets.VARBIT) {
			VarContext.active.setMasked(buf.readUnsignedShort(-1967463183), buf.readInt((short) 5890), 0);
		} else if (type == ServerPackets.IF_OPEN_TOP) {
			ServerPackets.openTopInterface(buf.readUnsignedShort(-1967463183));
		} else if (type == ServerPackets.IF_OPEN_SUB) {
			// The locals fix the read order: the int component, then the u16 id, then the byte.
			int component = buf.readInt((short) 5890);
			int id = buf.readUnsignedShort(-1967463183);
			BufferUtil.swapCacheEntry(component, new Action(id, buf.readUnsignedByte(1695761391)), null, false, 604731704);
		} else if (type == ServerPackets.IF_CLOSE_SUB) {
			ServerPackets.closeSubInterface(buf.readInt((short) 5890));
		} else if (type == ServerPackets.IF_SETEVENTS) {
			// Read in argument order: int, u16, u16, int.
			ServerPackets.setEvents(buf.readInt((short) 5890), buf.readUnsignedShort(-1967463183), buf.readUnsignedShort(-1967463183), buf.readInt((short) 5890));
		} else if (type == ServerPackets.INV_FULL) {
			ServerPackets.setInventory(buf);
		} else if (type == ServerPackets.STAT) {
			ServerPackets.setStat(buf.readUnsignedByte(1695761391), buf.readInt((short) 5890), buf.readUnsignedByte(1695761391));
		} else if (type == ServerPackets.CHAT_MESSAGE) {
			ServerPackets.addChatMessage(buf);
		} else if (type == ServerPackets.RUN_CLIENT_SCRIPT) {
			ServerPackets.runClientScript(buf);
		} else if (type == ServerPackets.MUSIC) {
			int track = buf.readUnsignedShort(-1967463183);
			// 65535 means no track and is passed as -1; two bytes follow in order.
			TimedState.updateState(track == 65535 ? -1 : track, buf.readUnsignedByte(1695761391), buf.readUnsignedByte(1695761391), 1938237156);
		} else if (type == ServerPackets.MUSIC_EFFECT) {
			// The second argument is read nowhere in the callee.
			MovementHelper.tryWalkTo(buf.readUnsignedShort(-1967463183), 0, buf.readUnsignedByte(1695761391), 2042746667);
		} else if (type == ServerPackets.SOUND) {
			// Read in order: u16, u8, u16, u8.
			ScriptOp2.createPendingEntry(buf.readUnsignedShort(-1967463183), buf.readUnsignedByte(1695761391), buf.readUnsignedShort(-1967463183), buf.readUnsignedByte(1695761391), false, 256, 0);
		} else if (type == ServerPackets.CUTSCENE) {
			SceneLoader.play(buf.readUnsignedShort(-1967463183));
		} else if (type == ServerPackets.WORLD_LIST) {
			ModelLoadTask.readWorldList(buf, size);
		} else if (type == ServerPackets.FRIENDS_LIST) {
			SocialPackets.readFriendsList(buf, size);
		} else if (type == ServerPackets.IGNORE_LIST) {
			SocialPackets.readIgnoreList(buf, size);
		} else if (type == ServerPackets.PUBLIC_CHAT) {
			SocialPackets.readPublicChat(buf);
		} else if (type == ServerPackets.PRIVATE_MESSAGE) {
			SocialPackets.readPrivateMessage(buf, false);
		} else if (type == ServerPackets.PRIVATE_MESSAGE_SENT) {
			SocialPackets.readPrivateMessage(buf, true);
		} else {
			// An unhandled type: the position is moved to the end of the body, stored scaled, so
			// the body counts as read.
			buf.position = -377536255 * size;
		}
	}
}
