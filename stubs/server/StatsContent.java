package server;

import static server.InterfaceContent.BOLD;
import static server.InterfaceContent.INTERFACES;
import static server.InterfaceContent.PLAIN;
import static server.InterfaceContent.SCRIPTS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigHolder;
import unnamed.ExperienceTable;

/**
 * Stand-in server's content: the stats panel, an interface (archive 3, group GROUP) and its
 * scripts (archive 12, ids 900 and up), generated at start. The game screen opens it in a
 * container of its own (OPEN_SCRIPT from the container's on-load hook, with the container's uid),
 * and the show script writes each stat as the client holds it, read by the client's stat ops:
 * "number: current level/level from experience (experience xp)". The game service sends the
 * session's stats (STAT) before the game screen, so the panel shows them when it opens.
 */
final class StatsContent {

	static final int GROUP = 9;
	/** The stats, as many as the client keeps (ExperienceTable.SIZE). */
	static final int COUNT = ExperienceTable.SIZE;
	static final int COLUMNS = 3, CELL_WIDTH = 180, LINE = 14;
	static final int WIDTH = COLUMNS * CELL_WIDTH + 8, HEIGHT = 22 + (COUNT + COLUMNS - 1) / COLUMNS * LINE + 4;
	/** The scripts: open the panel in a container, show the stats. */
	static final int OPEN_SCRIPT = 900, SHOW_SCRIPT = 901;
	/** The index of the first stat's text. */
	static final int FIRST = 2;

	static void addTo(Cache cache) {
		cache.put(INTERFACES, GROUP, null, panel());
		cache.put(SCRIPTS, OPEN_SCRIPT, null, new ScriptAssembler("statsopen", 1, 0, 0)
				.op(ConfigHolder.PUSH_INT_LOCAL, 0).pushInt(GROUP).op(ConfigHolder.OPEN_SUB)
				// An interface a script opens runs no on-load hooks of its own (BufferUtil.swapCacheEntry).
				.call(SHOW_SCRIPT)
				.op(ConfigHolder.RETURN).assemble());
		ScriptAssembler show = new ScriptAssembler("statsshow", 0, 0, 0);
		for (int stat = 0; stat < COUNT; stat++) {
			show.pushString(stat + ": ")
					.pushString("").pushInt(stat).op(ConfigHolder.STAT_LEVEL).op(ConfigHolder.APPEND_INT)
					.pushString("/")
					.pushString("").pushInt(stat).op(ConfigHolder.STAT_BASE).op(ConfigHolder.APPEND_INT)
					.pushString(" (")
					.pushString("").pushInt(stat).op(ConfigHolder.STAT_EXPERIENCE).op(ConfigHolder.APPEND_INT)
					.pushString(" xp)")
					.op(ConfigHolder.JOIN_STRINGS, 7)
					.pushInt(GROUP << 16 | FIRST + stat).op(ConfigHolder.SET_TEXT);
		}
		cache.put(SCRIPTS, SHOW_SCRIPT, null, show.op(ConfigHolder.RETURN).assemble());
	}

	/** The panel's components, by index: its background, its title, a text per stat. */
	static byte[][] panel() {
		byte[][] files = new byte[FIRST + COUNT][];
		files[0] = InterfaceContent.rectangle(-1, 0, 0, WIDTH, HEIGHT, 0x283442, true).encode();
		files[1] = InterfaceContent.text(-1, 0, 2, WIDTH, 18, BOLD, 0xffd040, 1, "Stats").encode();
		for (int stat = 0; stat < COUNT; stat++)
			files[FIRST + stat] = InterfaceContent.text(-1, 6 + stat % COLUMNS * CELL_WIDTH, 22 + stat / COLUMNS * LINE, CELL_WIDTH, LINE, PLAIN, 0xffffff, 0, "").encode();
		return files;
	}

	/** A container at the given place for the panel, which opens it when its group loads. */
	static ComponentWriter slot(int group, int index, int x, int y) {
		ComponentWriter slot = InterfaceContent.rectangle(-1, x, y, WIDTH, HEIGHT, 0, false);
		slot.typeCode = InterfaceContent.CONTAINER;
		slot.hook("paramsOne", OPEN_SCRIPT, group << 16 | index);
		return slot;
	}

	/** The session's stats (STAT), each its experience and the level that experience gives, as the client counts it (ServerPackets.setStat). */
	static List<PacketWriter> stats(Session session) {
		List<PacketWriter> packets = new ArrayList<>();
		for (int stat = 0; stat < COUNT; stat++) {
			int level = 1;
			while (level < ExperienceTable.levelCaps[stat] && session.experience[stat] >= ExperienceTable.experience[level - 1])
				level++;
			packets.add(PacketWriter.stat(stat, session.experience[stat], level));
		}
		return packets;
	}
}
