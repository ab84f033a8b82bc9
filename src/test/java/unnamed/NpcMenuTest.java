package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * An npc's menu rows, as the scene view asks for them: its own options as ops 9 on, and the
 * examine the npc definitions' loader gives every npc as its sixth option, op 1003.
 */
class NpcMenuTest {

	/**
	 * JUnit makes an instance per test, so these hold the values the test found, and restore()
	 * puts them back.
	 */
	private final Widget savedPlayer = Player.localPlayer;
	private final Config savedSettings = ClientRuntime.sessionManager;
	private final SequenceDefinition savedBody = GameStateHolder.renderModel;
	private final LocationDefinition savedDefaults = GeneralUtils.locationDef;

	@AfterEach
	void restore() {
		Player.localPlayer = savedPlayer;
		ClientRuntime.sessionManager = savedSettings;
		GameStateHolder.renderModel = savedBody;
		GeneralUtils.locationDef = savedDefaults;
	}

	@Test
	void anNpcsMenuHoldsItsExamine() throws Exception {
		ClientRuntime.sessionManager = new Config(client.gameMode, 0);
		GamePacketTest.loadDefaults();
		Player.localPlayer = new Widget(null);
		// The npc layout (ActionDef): 2 the name, 30 the first option, 0 the end.
		byte[] guard = "\2Guard\0\36Talk-to\0\0".getBytes(StandardCharsets.ISO_8859_1);
		IndexedCache npcs = GamePacketTest.MemoryArchive.of(0, guard);
		DefinitionLoader2 loader = new DefinitionLoader2(client.host, Language.English, true, npcs, npcs);
		Npc npc = new Npc(null);
		npc.index = 7 * 169055453;
		npc.setDefinition(loader.getDefinition(0), 0);

		// Called before the npc's rows are added; after removing 1006 below, exactly the npc's two
		// rows must be left.
		PositionKey.resetWorldState(48329411);
		PacketType.refreshEntity(npc, (byte) 3);
		Map<Integer, ResourceSource> rows = new HashMap<>();
		for (ResourceSource row = (ResourceSource) GameFlags.entries.first((byte) -108); row != null; row = (ResourceSource) GameFlags.entries.next(1646323202)) {
			// Keyed by op, so a second row with the same op would replace the first.
			rows.put(row.count * -1635259199, row);
		}
		// The menu's default row (1006, GameFlags.nameEntries), there once the login screen was entered.
		rows.remove(1006);
		assertEquals(2, rows.size());
		assertEquals("Talk-to", rows.get(9).name);
		ResourceSource examine = rows.get(1003);
		// The examine row's text is the loader's sixth default name (index 5).
		assertEquals(loader.defaultNames[5], examine.name);
		assertTrue(examine.label.endsWith("Guard"));
		// The npc index 7 set above is carried by the examine row.
		assertEquals(7, examine.durationTicks * 1004715230205234085L, "the npc the examine packet names");
	}

	@Test
	void aRowComingToItsGroupsFrontMovesTheGroupUp() {
		PositionKey.resetWorldState(48329411);
		// Levels of 1000 and up go after the others; a group stands where its front row's level
		// puts it.
		ControlMode.addNameEntry(row("Attack", 1010), 1335133342);
		ControlMode.addNameEntry(row("Talk-to", 9), 1335133342);
		ControlMode.addNameEntry(row("Attack", 10), 1335133342);
		assertEquals("Attack", ((EntityQueue) GameFlags.groups.first((short) -10078)).name);
	}

	private static ResourceSource row(String option, int level) {
		return new ResourceSource(option, "Guard", 0, level, -1, 0L, 0, 0, true, false, 0L, false);
	}
}
