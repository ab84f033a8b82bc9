package unnamed;

/**
 * The incoming game packets by name: which PacketType entry each is, and the handlers the code
 * lacks (StringDecoder.processPacket dispatches to these and to the code's own handlers). Nothing
 * in the code ties a handler to a PacketType, so the ids are this project's own: each name takes
 * an entry whose fixed size is what its handler reads, or a u16-sized entry where the handler
 * checks the packet size, or a u8-sized entry where a body of varying length has no check. The
 * stand-in server writes the same ids and bodies (it imports these names).
 *
 * Bodies, in the order the handler reads them (u8, u16, int big-endian unless named otherwise;
 * strings CP1252, 0-ended):
 * <ul>
 * <li>PLAYER_INFO (u16-sized): the player update, PlayerSync2.readPlayerInfo.</li>
 * <li>NPC_INFO, NPC_INFO_LARGE (u16-sized): the npc update with 5-bit or 8-bit offsets,
 * SceneCache.syncActors.</li>
 * <li>REGION (u16-sized): a map-load message, handed whole to the map builder as the first
 * packet's region part is (FrameSink.encode reads it). The first game packet takes this type:
 * the local player's bits, then the region part.</li>
 * <li>ZONE_BASE (3): x, y, plane of the 8 by 8 tile zone the zone packets below address, in
 * tiles of the loaded area.</li>
 * <li>ZONE_* : one per mode of EffectType.handleSceneEvent, each the size its branch reads.</li>
 * <li>REFLECTION_CHECK (u16-sized): TaskRunner.readReflectionTable.</li>
 * <li>CLAN_SETTINGS (u16-sized): a whole settings table (TableCache); CLAN_SETTINGS_DELTA
 * (u16-sized): a NodeGroup applied to it.</li>
 * <li>VARP_SMALL (3): u16 id, u8 value; VARP_LARGE (6): u16 id, int value; VARBIT (6): u16 id,
 * int value.</li>
 * <li>IF_OPEN_TOP (2): u16 interface; IF_OPEN_SUB (7): int component (interface &lt;&lt; 16 |
 * child), u16 interface, u8 kind; IF_CLOSE_SUB (4): int component.</li>
 * <li>INV_FULL (u16-sized): u16 inventory, u8 members flag, u16 slot count, per slot u16 item + 1
 * (0 empty) and u8 count (255: an int count follows).</li>
 * <li>IF_SETEVENTS (12): int component, u16 first slot, u16 last slot, int events: what the
 * component's slots (their created children, -1 the component itself) allow, the flags
 * client.getWidgetFlags reads (ModelFlags: bit n + 1 option n, bits 11 to 17 what a target
 * chosen on it is used on).</li>
 * <li>STAT (6): u8 skill, int experience, u8 current level.</li>
 * <li>CHAT_MESSAGE (u8-sized): smart message kind (ByteBuffer2.readSmallUnsigned), u8 flags, u8
 * 1 when a name follows, [name], text.</li>
 * <li>RUN_CLIENT_SCRIPT (u16-sized): int script, string of argument kinds ('s' a string, 167 a
 * long, any other an int), then each argument in that order.</li>
 * <li>MUSIC (4): u16 track (65535 none), u8 volume, u8 fade steps; MUSIC_EFFECT (3): u16 track,
 * u8 volume; SOUND (6): u16 sound, u8 loops, u16 delay, u8 volume.</li>
 * <li>CUTSCENE (2): u16 cut-scene (a group of the cut-scene archive), SceneLoader.play.</li>
 * <li>WORLD_LIST (u16-sized): u8 1 on the list's last part, then the part
 * (ModelLoadTask.readWorldList; the list as IntSetCondition.decodeFromBytes reads it).</li>
 * <li>FRIENDS_LIST, IGNORE_LIST (u16-sized), PUBLIC_CHAT, PRIVATE_MESSAGE, PRIVATE_MESSAGE_SENT
 * (u8-sized): see SocialPackets.</li>
 * </ul>
 */
public class ServerPackets {

	public static final PacketType PLAYER_INFO = PacketType.entry1;
	public static final PacketType NPC_INFO = PacketType.entry23;
	public static final PacketType NPC_INFO_LARGE = PacketType.entry24;
	/**
	 * The first game packet's type; its map is built with MODERATOR, the later REGION packets'
	 * maps with NONE.
	 */
	public static final PacketType REGION = PacketType.entry29;
	/**
	 * The type of a first game packet whose map is built with AccessLevel.MODERATOR instead of
	 * NONE: the code does not tell which type that packet is; this project's first packet is a
	 * REGION (the local player's bits, then the region part).
	 */
	static final PacketType initial = REGION;
	public static final PacketType ZONE_BASE = PacketType.entry6;
	// The zone packets by the mode their branch of handleSceneEvent tests. The sizes are what each
	// branch reads: BufferMode's own sizes (the constructor drops them) do not follow the branches
	// in 8 of 15 modes (WIDE 10 reads 9, PACKED 5 reads 16, ROUTE 21 reads 3, HEADER 18 reads 8,
	// ALIGNED 8 reads 18, HUGE 6 reads 7, LARGE 7 reads 5, OFFSET 6 reads a smart and two bytes).
	// guess: what each branch does, from the helpers it calls (in the names).
	/** MEDIUM: u16 count, u16 item, position byte (x in bits 4-6, y in bits 0-2). */
	public static final PacketType ZONE_GROUND_ITEM_ADD = PacketType.entry30;
	/** OFFSET: smart loc, position byte + 128, shape << 2 | rotation + 128. */
	public static final PacketType ZONE_LOC_ADD = PacketType.entry2;
	/** SMALL: see the branch. */
	public static final PacketType ZONE_AREA_SOUND = PacketType.entry84;
	/** WIDE: see the branch. */
	public static final PacketType ZONE_SPOT_ANIM = PacketType.entry103;
	/** MINIMAL: u16 item, position byte + 128. */
	public static final PacketType ZONE_GROUND_ITEM_REMOVE = PacketType.entry10;
	/** NARROW: see the branch. */
	public static final PacketType ZONE_TILE_TEXT = PacketType.entry8;
	/** PACKED: see the branch. */
	public static final PacketType ZONE_PROJECTILE = PacketType.entry31;
	/** ROUTE: see the branch. */
	public static final PacketType ZONE_LOC_ANIM = PacketType.entry22;
	/** BULK: see the branch (7 bytes; both 7-byte entries are taken, so u8-sized). */
	public static final PacketType ZONE_GROUND_ITEM_ADD_PRIVATE = PacketType.entry44;
	/** HEADER: see the branch. */
	public static final PacketType ZONE_AREA_MIDI = PacketType.entry78;
	/** TINY: position byte, shape << 2 | rotation + 128. */
	public static final PacketType ZONE_LOC_REMOVE = PacketType.entry11;
	/** ALIGNED: see the branch. */
	public static final PacketType ZONE_MAP_PROJECTILE = PacketType.entry127;
	/** HUGE: see the branch. */
	public static final PacketType ZONE_GROUND_ITEM_COUNT = PacketType.entry125;
	/** UNSIZED: see the branch. */
	public static final PacketType ZONE_LOC_CUSTOMISE = PacketType.entry36;
	/** LARGE: see the branch. */
	public static final PacketType ZONE_LOC_PRELOAD = PacketType.entry51;
	public static final PacketType REFLECTION_CHECK = PacketType.entry55;
	public static final PacketType CLAN_SETTINGS = PacketType.entry59;
	public static final PacketType CLAN_SETTINGS_DELTA = PacketType.entry61;
	public static final PacketType VARP_SMALL = PacketType.entry33;
	public static final PacketType VARP_LARGE = PacketType.entry4;
	public static final PacketType VARBIT = PacketType.entry25;
	public static final PacketType IF_OPEN_TOP = PacketType.entry37;
	public static final PacketType IF_OPEN_SUB = PacketType.entry41;
	public static final PacketType IF_CLOSE_SUB = PacketType.entry38;
	public static final PacketType INV_FULL = PacketType.entry65;
	public static final PacketType IF_SETEVENTS = PacketType.entry118;
	public static final PacketType STAT = PacketType.entry43;
	public static final PacketType CHAT_MESSAGE = PacketType.entry46;
	public static final PacketType RUN_CLIENT_SCRIPT = PacketType.entry67;
	public static final PacketType MUSIC = PacketType.entry39;
	public static final PacketType MUSIC_EFFECT = PacketType.entry62;
	public static final PacketType SOUND = PacketType.entry53;
	public static final PacketType CUTSCENE = PacketType.entry52;
	public static final PacketType WORLD_LIST = PacketType.entry72;
	public static final PacketType FRIENDS_LIST = PacketType.entry90;
	public static final PacketType IGNORE_LIST = PacketType.entry89;
	public static final PacketType PUBLIC_CHAT = PacketType.entry60;
	public static final PacketType PRIVATE_MESSAGE = PacketType.entry57;
	public static final PacketType PRIVATE_MESSAGE_SENT = PacketType.entry58;

	/** The opcode of a type (its first constructor value). */
	public static int id(PacketType type) {
		// The opcode is stored scaled; this multiplier undoes the scaling.
		return type.opcodeA * -200070845;
	}

	/** The size of a type: its fixed size, or -1 (a u8 size follows) or -2 (a u16 size). */
	public static int size(PacketType type) {
		// Stored scaled like the opcode; -1 and -2 come out unscaled here.
		return type.opcodeB * -1855629457;
	}

	/** REGION: copies the message for the map builder, which builds the area from it on its thread. */
	static void loadRegion(BitBuffer buffer, int size) {
		// The builder gets its own copy of the first size bytes, so the builder's copy stays as it
		// is while this buffer moves on.
		BitBuffer message = new BitBuffer(size);
		System.arraycopy(buffer.data, 0, message.data, 0, size);
		// Moves past the body: the copy starts at offset 0, so the read position ends at size,
		// stored scaled.
		buffer.position = -377536255 * size;
		client.worldView.post(new PacketHandler(AccessLevel.NONE, message), 1153407108);
	}

	/** ZONE_BASE: the zone's south-west tile and plane, kept scaled as handleSceneEvent reads them. */
	static void setZoneBase(BitBuffer buffer) {
		// Three u8s read as x, then y, then plane; each has its own scale, and handleSceneEvent's
		// reads must undo the same factors.
		HatGraphic.sequenceNumber = buffer.readUnsignedByte(1695761391) * -61241645;
		FlushLru.tickCount = buffer.readUnsignedByte(1695761391) * -509514353;
		EntityUpdater2.instanceCount = buffer.readUnsignedByte(1695761391) * -381468501;
	}

	/** CLAN_SETTINGS and CLAN_SETTINGS_DELTA. guess: the table is the one a script op hands on (GameFlags.pendingState). */
	static void readClanSettings(BitBuffer buffer, boolean delta) {
		// A delta updates whatever pendingState holds, in place; a full table replaces it
		// outright.
		if (delta) {
			new NodeGroup(buffer).processChecked(GameFlags.pendingState, 1916663677);
		} else {
			GameFlags.pendingState = new TableCache(buffer);
		}
	}

	/** VARP_SMALL, VARP_LARGE: stores the varp as the server's (not a pending client write) and applies it. */
	static void setVarp(int id, int value) {
		// The value is stored before applyVarp runs, so applyVarp sees the new value.
		VarContext.active.storeValue(id, value, (byte) 3);
		GraphicsSetter.applyVarp(id, 1352327576);
	}

	/**
	 * IF_OPEN_TOP: the steps the code takes when it puts a new root interface in place after a
	 * reset (SceneSetup.resetGameState): the old root's flag cleared, the new one laid out, every
	 * box redrawn, its group loaded and its on-load scripts run.
	 */
	static void openTopInterface(int id) {
		// rootInterface is stored scaled; -1 unscaled means no root, and then there is no flag to
		// clear.
		if (809774429 * client.rootInterface != -1) {
			ScriptHelper.clearFlag(809774429 * client.rootInterface, (short) 16117);
		}
		// The new id is stored before the layout, redraw and load below, which follow in the order
		// resetGameState takes them.
		client.rootInterface = id * 1938001653;
		SynthTone.sendClientState(false, (byte) 23);
		SpatialSyncActor.enableAllSlots((byte) 101);
		StreamBuffer.playChannel(id, null, 1571465004);
	}

	/** IF_CLOSE_SUB: closes the interface open in the component, with the ones open inside it. */
	static void closeSubInterface(int component) {
		// A component with nothing open in it is no error: nothing happens.
		Action open = (Action) client.openInterfaces.get(component);
		if (open != null) {
			ClientConnection.notifyLinkedEntities(open, true, false, (byte) 1);
		}
	}

	/**
	 * IF_SETEVENTS: the flags of the component's slots first to last, kept in client.widgetFlags
	 * under the key getWidgetFlags looks them up by. guess: the flags' index (the selection's
	 * second value) is -1, as ModelFlags.NONE's.
	 */
	static void setEvents(int component, int first, int last, int events) {
		// last is included; a first greater than last writes nothing, and slot -1 stands for the
		// component itself.
		for (int slot = first; slot <= last; slot++) {
			// A new node for each slot, since each is linked into the table under its own key.
			ModelFlags flags = new ModelFlags(events, -1);
			// Component in the high 32 bits, slot in the low: component 0x00050002 with slot 3
			// gives 0x0005000200000003. Slot -1 is added as a long and borrows from the component
			// part, so getWidgetFlags must build the key the same way.
			long key = ((long) component << 32) + slot;
			Node2 old = client.widgetFlags.get(key);
			// The old entry is unlinked first, so a key never holds two entries.
			if (old != null) {
				old.unlink();
			}
			client.widgetFlags.put(flags, key);
		}
	}

	/** INV_FULL: replaces the inventory's slots. */
	static void setInventory(BitBuffer buffer) {
		int inventory = buffer.readUnsignedShort(-1967463183);
		boolean members = buffer.readUnsignedByte(1695761391) == 1;
		int slots = buffer.readUnsignedShort(-1967463183);
		// Released before the slots are written, so the new contents replace the old ones instead
		// of mixing with them.
		ModelSlotCache.releaseSlot(inventory, members);
		for (int slot = 0; slot < slots; slot++) {
			// The item is sent as item + 1 so that 0 means empty; an empty slot becomes item -1.
			int item = buffer.readUnsignedShort(-1967463183) - 1;
			int count = buffer.readUnsignedByte(1695761391);
			// 255 marks a count that needs an int, so a count of exactly 255 is also sent as 255
			// followed by an int.
			if (count == 255) {
				count = buffer.readInt((short) 5890);
			}
			ModelSlotCache.setSlotMarker(inventory, slot, item, count, members);
		}
		// Marked changed once, after all the slots have been written.
		ComponentEvents.inventoriesChanged.add(inventory);
	}

	/**
	 * STAT: the skill's experience, current level and the level the experience gives (the
	 * ExperienceTable steps it has passed, up to the skill's cap). guess: trackedValues holds the
	 * current level, trackedMaxValues the level from experience, trackedTotals the experience.
	 */
	static void setStat(int skill, int experience, int level) {
		int base = 1;
		// Counts the thresholds reached, never going past the skill's cap: with a table starting
		// 83, 174 and 100 experience, base ends at 2. The table needs at least cap - 1 entries.
		while (base < ExperienceTable.levelCaps[skill] && experience >= ExperienceTable.experience[base - 1]) {
			base++;
		}
		client.trackedTotals[skill] = experience;
		client.trackedValues[skill] = level;
		client.trackedMaxValues[skill] = base;
	}

	/** CHAT_MESSAGE: adds the message to the chat history, the name (if any) as sender, prefix and name. */
	static void addChatMessage(BitBuffer buffer) {
		int kind = buffer.readSmallUnsigned(-1);
		int flags = buffer.readUnsignedByte(1695761391);
		// An empty string when no name follows, so pushMessage never gets null for a name.
		String name = "";
		if (buffer.readUnsignedByte(1695761391) == 1) {
			name = buffer.readString(-1787568774);
		}
		String text = buffer.readString(-1787568774);
		RecentMessages.pushMessage(kind, flags, name, name, name, text, null, -1);
	}

	/** RUN_CLIENT_SCRIPT: runs the script with the arguments, as a component's script is run. */
	static void runClientScript(BitBuffer buffer) {
		int script = buffer.readInt((short) 5890);
		String kinds = buffer.readString(-1787568774);
		// One slot more than there are kinds, since index 0 holds the script id.
		Object[] args = new Object[kinds.length() + 1];
		args[0] = Integer.valueOf(script);
		for (int i = 0; i < kinds.length(); i++) {
			if (kinds.charAt(i) == 's') {
				args[i + 1] = buffer.readString(-1787568774);
			} else if (kinds.charAt(i) == 167) {
				args[i + 1] = Long.valueOf(buffer.readLong(0));
			} else {
				args[i + 1] = Integer.valueOf(buffer.readInt((short) 5890));
			}
		}
		ScriptEvent event = new ScriptEvent();
		event.loadArgs = args;
		ParamDecoder.invokeScript(event, 200000, (byte) -91);
	}
}
