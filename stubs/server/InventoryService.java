package server;

/**
 * Stand-in server's inventory service: the player's inventory (Session.items) sent to its client
 * (INV_FULL), the inventory's options (InventoryContent) acted on, and a use of an inventory item
 * on a loc, an npc, a ground item or a player answered in chat with what was used on what, the
 * names taken from the ids the client sends.
 */
final class InventoryService {

	/** The inventory's options 1 to 5 (ObjectDefinitionLoader.sendItemAction: ValueKind.kind4, kind22, kind13, kind76, kind59): the item, its slot (low + 128, high), the component (bytes 8-15, 0-7, 24-31, 16-23). */
	static final int[] OPTIONS = { 4, 22, 13, 76, 59 };
	/** The use-with packets (ActionDispatcher ops 2, 8, 17 and 15: ValueKind.useItemOnObject, useItemOnPlayerEntity, useItemOnGroundItem, useItemOnWidget). */
	static final int ON_LOC = 107, ON_NPC = 6, ON_GROUND_ITEM = 89, ON_PLAYER = 106;

	static boolean handles(int opcode) {
		return opcode == ON_LOC || opcode == ON_NPC || opcode == ON_GROUND_ITEM || opcode == ON_PLAYER || java.util.Arrays.stream(OPTIONS).anyMatch(option -> option == opcode);
	}

	/** Each account's inventory (its items and counts), kept from one login to the next as the accounts are. */
	static final java.util.Map<String, int[][]> inventories = new java.util.HashMap<>();

	/** What the first tick brings: the slots' events, the account's inventory. */
	static java.util.List<PacketWriter> firstTick(Session session) {
		synchronized (inventories) {
			int[][] inventory = inventories.computeIfAbsent(ChatService.key(session.name), name -> new int[][] {session.items, session.counts});
			session.items = inventory[0];
			session.counts = inventory[1];
		}
		return java.util.List.of(PacketWriter.setEvents(InventoryContent.uid(InventoryContent.CONTAINER), 0, InventoryContent.SIZE - 1, InventoryContent.EVENTS), inventory(session));
	}

	static PacketWriter inventory(Session session) {
		return PacketWriter.inventory(InventoryContent.INVENTORY, false, session.items, session.counts);
	}

	/** Puts the item in the first empty slot and tells the client; false when the inventory is full. Under the world's lock. */
	static boolean add(Session session, int item, int count) {
		for (int slot = 0; slot < session.items.length; slot++) {
			if (session.items[slot] == -1) {
				session.items[slot] = item;
				session.counts[slot] = count;
				ChatService.send(session, inventory(session));
				return true;
			}
		}
		return false;
	}

	/** A big-endian short at offset, the low byte less 128 where add. */
	static int u16(byte[] body, int offset, boolean add) {
		return (body[offset] & 0xff) << 8 | body[offset + 1] - (add ? 128 : 0) & 0xff;
	}

	/** The same, low byte first. */
	static int u16le(byte[] body, int offset, boolean add) {
		return (body[offset + 1] & 0xff) << 8 | body[offset] - (add ? 128 : 0) & 0xff;
	}

	static void handle(Session session, int opcode, byte[] body) {
		synchronized (World.class) {
			World.Mob player = World.players[session.index];
			if (player == null)
				return;
			for (int option = 0; option < OPTIONS.length; option++) {
				if (opcode == OPTIONS[option]) {
					option(session, player, option, u16(body, 0, false), u16le(body, 2, true));
					return;
				}
			}
			String target = null;
			int slot = -1, item = -1;
			if (opcode == ON_LOC) {
				int loc = (body[11] & 0xff) << 24 | (body[12] & 0xff) << 16 | (body[13] & 0xff) << 8 | body[14] & 0xff;
				target = loc >= 0 && loc < MapContent.LOC_NAMES.length ? MapContent.LOC_NAMES[loc] : null;
				slot = u16(body, 9, false);
				item = u16le(body, 15, true);
			} else if (opcode == ON_NPC) {
				target = u16(body, 1, false) == World.npc.index ? World.npc.name : null;
				item = u16(body, 7, false);
				slot = u16(body, 9, true);
			} else if (opcode == ON_GROUND_ITEM) {
				target = ItemContent.NAMES.get(u16(body, 0, true));
				slot = u16(body, 2, false);
				item = u16(body, 8, true);
			} else if (opcode == ON_PLAYER) {
				int index = u16(body, 3, false);
				target = index > 0 && index < World.players.length && World.players[index] != null ? World.players[index].name : null;
				item = u16(body, 0, true);
				slot = u16(body, 9, true);
			}
			System.out.println("inventory packet " + opcode + ": item " + item + " in slot " + slot + " on " + target);
			if (target != null && slot >= 0 && slot < session.items.length && session.items[slot] == item)
				ChatService.send(session, PacketWriter.chatMessage(0, null, "You use the " + ItemContent.NAMES.get(item) + " on " + (opcode == ON_PLAYER ? "" : "the ") + target + "."));
		}
	}

	/** The item's inventory option (0 to 4) on the slot: "Drop" puts it on the ground where the player stands, which the viewers then tell their clients. */
	static void option(Session session, World.Mob player, int option, int item, int slot) {
		System.out.println("inventory option " + (option + 1) + ": item " + item + " in slot " + slot);
		if (slot < 0 || slot >= session.items.length || session.items[slot] != item || item != ItemContent.LANTERN)
			return;
		if ("Drop".equals(ItemContent.LANTERN_INVENTORY_OPTIONS[option])) {
			World.groundItems.add(new World.GroundItem(item, session.counts[slot], player.x, player.y, player.plane));
			session.items[slot] = -1;
			session.counts[slot] = 0;
			ChatService.send(session, inventory(session));
		}
	}
}
