package server;

/**
 * Stand-in server's items: one item definition (archive 19, group id >> 8, file id & 255:
 * ObjectDefCache.getObjectDef), in the client's item layout (ItemDefinition.readOpcode), its
 * model a plain box (ModelWriter) in the models archive. The item lies on the ground of the
 * world (World.groundItems).
 */
final class ItemContent {

	static final int ITEMS = 19;
	static final int LANTERN = 0;
	static final int LANTERN_MODEL = 20;
	static final String LANTERN_NAME = "Lantern";
	static final int ICON_DISTANCE = 1300, ICON_TILT = 250, ICON_TURN = 200;
	/** The item's ground options, slots 0 to 4 (opcodes 30 to 34; menu ops 18 to 22). */
	static final String[] LANTERN_OPTIONS = { null, null, "Take", null, null };
	/** The item's inventory options, slots 0 to 4 (opcodes 35 to 39; the inventory's options 1 to 5). */
	static final String[] LANTERN_INVENTORY_OPTIONS = { null, null, null, null, "Drop" };
	/** The items served, by id: their names. */
	static final java.util.Map<Integer, String> NAMES = java.util.Map.of(LANTERN, LANTERN_NAME);

	static void addTo(Cache cache) {
		// A box a quarter of a tile wide: the client doubles this layout for items (ItemDefinition.getModel), a tile is 512; y up negative.
		cache.put(MapContent.MODELS, LANTERN_MODEL, null, ModelWriter.box(-32, -48, -32, 32, 0, 32, MapContent.hsl(0xe0a020)));
		// Opcode 1 its model, 2 its name, 4 to 6 its icon's view, 30 to 34 its ground options, 35 to 39 its inventory options, 0 the end.
		PacketWriter item = new PacketWriter(null).p1(1).p2(LANTERN_MODEL).p1(2).string(LANTERN_NAME);
		// Its icon (ItemDefinition.renderInventoryIcon): opcode 4 the camera's distance, 5 and 6 the turns about x and y (2048 a full turn).
		item.p1(4).p2(ICON_DISTANCE).p1(5).p2(ICON_TILT).p1(6).p2(ICON_TURN);
		for (int slot = 0; slot < LANTERN_OPTIONS.length; slot++) {
			if (LANTERN_OPTIONS[slot] != null)
				item.p1(30 + slot).string(LANTERN_OPTIONS[slot]);
			if (LANTERN_INVENTORY_OPTIONS[slot] != null)
				item.p1(35 + slot).string(LANTERN_INVENTORY_OPTIONS[slot]);
		}
		cache.put(ITEMS, LANTERN >>> 8, null, item.p1(0).body());
	}
}
