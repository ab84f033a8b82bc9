package server;

/**
 * Stand-in server's actors: the npc definition (archive 18, its group id >> 7, file id & 127:
 * DefinitionLoader2) and the body kit a player's appearance names (config archive 2, group 3:
 * FileStore), each one plain box model (ModelWriter) in the models archive.
 */
final class ActorContent {

	static final int NPCS = 18;
	/** The kit group of the config archive (BitMode.current). */
	static final int KITS = 3;
	/** The kit the players wear; appearance slot code 256 + kit (Widget.readUpdate). */
	static final int BODY_KIT = 0;
	static final int NPC_MODEL = 5, BODY_MODEL = 6;
	/** The npc's name (ActionDef opcode 2), which its examine answers with. */
	static final String NPC_NAME = "Guard";

	static void addTo(Cache cache) {
		// A figure a tile wide is 128 model units (ModelData2.scaleVertices by 4); y up negative.
		cache.put(MapContent.MODELS, NPC_MODEL, null, ModelWriter.box(-40, -160, -40, 40, 0, 40, MapContent.hsl(0xd0c020)));
		cache.put(MapContent.MODELS, BODY_MODEL, null, ModelWriter.box(-36, -180, -36, 36, 0, 36, MapContent.hsl(0x3050c0)));
		// ActionDef: opcode 1 its models, opcode 2 its name, 30 to 34 its options, 95 its combat
		// level (the menu shows it after the name), 0 the end.
		PacketWriter npc = new PacketWriter(null).p1(1).p1(1).p2(NPC_MODEL).p1(2).string(NPC_NAME).p1(30).string("Talk-to").p1(31).string("Attack").p1(95).p2(21).p1(0);
		cache.put(NPCS, World.NPC_TYPE >>> 7, null, npc.body());
		// FrameSequence: opcode 2 its body models, 0 the end.
		cache.put(MapContent.CONFIG, KITS, null, new PacketWriter(null).p1(2).p1(1).p2(BODY_MODEL).p1(0).body());
	}
}
