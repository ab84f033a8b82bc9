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
	/** The item's ground options, slots 0 to 4 (opcodes 30 to 34; menu ops 18 to 22). */
	static final String[] LANTERN_OPTIONS = { null, null, "Take", null, null };

	static void addTo(Cache cache) {
		// A box a quarter of a tile wide: the client doubles this layout for items (ItemDefinition.getModel), a tile is 512; y up negative.
		cache.put(MapContent.MODELS, LANTERN_MODEL, null, ModelWriter.box(-32, -48, -32, 32, 0, 32, MapContent.hsl(0xe0a020)));
		// Opcode 1 its model, 2 its name, 30 to 34 its ground options, 0 the end.
		PacketWriter item = new PacketWriter(null).p1(1).p2(LANTERN_MODEL).p1(2).string(LANTERN_NAME);
		for (int slot = 0; slot < LANTERN_OPTIONS.length; slot++) {
			if (LANTERN_OPTIONS[slot] != null)
				item.p1(30 + slot).string(LANTERN_OPTIONS[slot]);
		}
		cache.put(ITEMS, LANTERN >>> 8, null, item.p1(0).body());
	}
}
