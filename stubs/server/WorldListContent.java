package server;

import static server.InterfaceContent.BOLD;
import static server.InterfaceContent.CENTRED;
import static server.InterfaceContent.CONTAINER;
import static server.InterfaceContent.LOGIN;
import static server.InterfaceContent.PLAIN;
import static server.InterfaceContent.SCRIPTS;

import unnamed.ConfigHolder;

/**
 * Stand-in server's content: the lobby's world list on the login screen (which is the lobby's
 * screen too: the client defaults leave both interface ids at 0). The login panel's button logs in
 * to the lobby; a box under the panel then lists the worlds of the lobby's world list (the list the
 * lobby asks this stand-in for, LoginService.worldList), each with its players, the game server's
 * world marked. A click on a world chooses it (CHOOSE_WORLD, in the lobby only) and the box's
 * button enters the game on the world chosen (ENTER_GAME). The list is asked for only in the lobby
 * (WORLD_LIST_READY, which asks again once the list held is a second old): the box's cycle hook
 * shows the list held each cycle.
 */
final class WorldListContent {

	/** The scripts: a world line chooses its world, the box shows the list, the button enters the game. */
	static final int CHOOSE_SCRIPT = 600, LIST_SCRIPT = 601, PLAY_SCRIPT = 602;
	/** The world lines the box shows. */
	static final int LINES = 4;
	/** The box's components, appended to the login screen's from index {@code first}. */
	static final int COUNT = 5 + LINES;

	static void addTo(Cache cache) {
		cache.put(SCRIPTS, CHOOSE_SCRIPT, null, chooseScript());
		cache.put(SCRIPTS, LIST_SCRIPT, null, listScript());
		cache.put(SCRIPTS, PLAY_SCRIPT, null, new ScriptAssembler("worldplay", 0, 0, 0)
				.op(ConfigHolder.ENTER_GAME).op(ConfigHolder.RETURN).assemble());
	}

	/**
	 * The box: a container under the login panel, its background, the status line, a line per
	 * world and the button that enters the game.
	 */
	static void components(ComponentWriter[] components, int first) {
		ComponentWriter box = components[first] = new ComponentWriter();
		box.typeCode = CONTAINER;
		box.renderPriority = 360;
		box.widthStep = 30 + 20 * LINES + 34;
		box.clipFlag = CENTRED;
		box.pickMode = CENTRED;
		box.footprintZ = 120 + box.widthStep / 2;
		box.hook("extraB", LIST_SCRIPT, LOGIN << 16 | (first + 5));
		int inBox = LOGIN << 16 | first;
		components[first + 1] = InterfaceContent.rectangle(inBox, 0, 0, 360, box.widthStep, 0x34465a, true);
		components[first + 2] = InterfaceContent.text(inBox, 0, 4, 360, 22, PLAIN, 0xffffff, 1, "");
		ComponentWriter button = components[first + 3] = InterfaceContent.rectangle(inBox, 130, box.widthStep - 30, 100, 24, 0x4a7a3a, true);
		button.hook("primaryHandler", PLAY_SCRIPT);
		components[first + 4] = InterfaceContent.text(inBox, 130, box.widthStep - 30, 100, 24, BOLD, 0xffffff, 1, "Play");
		for (int line = 0; line < LINES; line++) {
			ComponentWriter text = components[first + 5 + line] = InterfaceContent.text(inBox, 20, 28 + 20 * line, 320, 20, PLAIN, 0xffd040, 0, "");
			text.hook("primaryHandler", CHOOSE_SCRIPT, line, LOGIN << 16 | (first + 2));
		}
	}

	/**
	 * Argument: the uid of the first world line. Shows the list held, a world a line (the lines'
	 * uids follow on), and asks for it again in the lobby once it is old.
	 */
	static byte[] listScript() {
		int line = 0, current = 1, index = 2, flags = 3, country = 4, population = 5, ping = 6, left = 7, ready = 8;
		int host = 0, countryName = 1, activity = 2;
		ScriptAssembler.Label walk = new ScriptAssembler.Label(), empty = new ScriptAssembler.Label(),
				set = new ScriptAssembler.Label(), chosen = new ScriptAssembler.Label(), done = new ScriptAssembler.Label();
		ScriptAssembler s = new ScriptAssembler("worldlist", 1, 0, 0)
				.op(ConfigHolder.WORLD_LIST_READY).op(ConfigHolder.POP_INT_LOCAL, ready)
				.op(ConfigHolder.GAME_WORLD).op(ConfigHolder.POP_INT_LOCAL, current)
				.pushInt(LINES).op(ConfigHolder.POP_INT_LOCAL, left)
				.op(ConfigHolder.WORLD_LIST_START);
		pop(s, index, flags, country, population, ping, host, countryName, activity);
		// No list yet: the first line says how to get one.
		s.op(ConfigHolder.PUSH_INT_LOCAL, index).pushInt(-1).branch(ConfigHolder.BRANCH_NOT_EQUAL, walk)
				.pushString("No world list yet: log in, the lobby asks for it").op(ConfigHolder.PUSH_INT_LOCAL, line).op(ConfigHolder.SET_TEXT)
				.op(ConfigHolder.PUSH_INT_LOCAL, line).pushInt(-1).op(ConfigHolder.SUBTRACT).op(ConfigHolder.POP_INT_LOCAL, line)
				.op(ConfigHolder.PUSH_INT_LOCAL, left).pushInt(1).op(ConfigHolder.SUBTRACT).op(ConfigHolder.POP_INT_LOCAL, left)
				.mark(walk)
				.op(ConfigHolder.PUSH_INT_LOCAL, left).pushInt(0).branch(ConfigHolder.BRANCH_LESS_OR_EQUAL, done)
				.op(ConfigHolder.PUSH_INT_LOCAL, index).pushInt(-1).branch(ConfigHolder.BRANCH_EQUAL, empty)
				.pushString("World ").pushString("").op(ConfigHolder.PUSH_INT_LOCAL, index).op(ConfigHolder.APPEND_INT)
				.pushString(": ").pushString("").op(ConfigHolder.PUSH_INT_LOCAL, population).op(ConfigHolder.APPEND_INT)
				.pushString(" players").op(ConfigHolder.JOIN_STRINGS, 5)
				.op(ConfigHolder.PUSH_INT_LOCAL, index).op(ConfigHolder.PUSH_INT_LOCAL, current).branch(ConfigHolder.BRANCH_EQUAL, chosen)
				.branch(ConfigHolder.JUMP, set)
				.mark(chosen)
				.pushString(" (game world)").op(ConfigHolder.JOIN_STRINGS, 2)
				.branch(ConfigHolder.JUMP, set)
				.mark(empty)
				.pushString("")
				.mark(set)
				.op(ConfigHolder.PUSH_INT_LOCAL, line).op(ConfigHolder.SET_TEXT)
				.op(ConfigHolder.PUSH_INT_LOCAL, line).pushInt(-1).op(ConfigHolder.SUBTRACT).op(ConfigHolder.POP_INT_LOCAL, line)
				.op(ConfigHolder.PUSH_INT_LOCAL, left).pushInt(1).op(ConfigHolder.SUBTRACT).op(ConfigHolder.POP_INT_LOCAL, left)
				.op(ConfigHolder.WORLD_LIST_NEXT);
		pop(s, index, flags, country, population, ping, host, countryName, activity);
		return s.branch(ConfigHolder.JUMP, walk)
				.mark(done)
				.op(ConfigHolder.RETURN)
				.assemble();
	}

	/** Arguments: the world line clicked, the uid of the status line. Chooses that line's world and says which. */
	static byte[] chooseScript() {
		int wanted = 0, status = 1, index = 2, flags = 3, country = 4, population = 5, ping = 6, chosen = 7;
		int host = 0, countryName = 1, activity = 2;
		ScriptAssembler.Label walk = new ScriptAssembler.Label(), take = new ScriptAssembler.Label(),
				refused = new ScriptAssembler.Label(), set = new ScriptAssembler.Label(), none = new ScriptAssembler.Label();
		ScriptAssembler s = new ScriptAssembler("worldchoose", 2, 0, 0)
				.op(ConfigHolder.WORLD_LIST_START);
		pop(s, index, flags, country, population, ping, host, countryName, activity);
		s.mark(walk)
				.op(ConfigHolder.PUSH_INT_LOCAL, index).pushInt(-1).branch(ConfigHolder.BRANCH_EQUAL, none)
				.op(ConfigHolder.PUSH_INT_LOCAL, wanted).pushInt(0).branch(ConfigHolder.BRANCH_LESS_OR_EQUAL, take)
				.op(ConfigHolder.PUSH_INT_LOCAL, wanted).pushInt(1).op(ConfigHolder.SUBTRACT).op(ConfigHolder.POP_INT_LOCAL, wanted)
				.op(ConfigHolder.WORLD_LIST_NEXT);
		pop(s, index, flags, country, population, ping, host, countryName, activity);
		return s.branch(ConfigHolder.JUMP, walk)
				.mark(take)
				.op(ConfigHolder.PUSH_INT_LOCAL, index).op(ConfigHolder.PUSH_STRING_LOCAL, host)
				.op(ConfigHolder.CHOOSE_WORLD).op(ConfigHolder.POP_INT_LOCAL, chosen)
				.op(ConfigHolder.PUSH_INT_LOCAL, chosen).pushInt(0).branch(ConfigHolder.BRANCH_EQUAL, refused)
				.pushString("World ").pushString("").op(ConfigHolder.GAME_WORLD).op(ConfigHolder.APPEND_INT)
				.pushString(" chosen: Play enters it").op(ConfigHolder.JOIN_STRINGS, 3)
				.branch(ConfigHolder.JUMP, set)
				.mark(refused)
				.pushString("A world is chosen in the lobby only")
				.mark(set)
				.op(ConfigHolder.PUSH_INT_LOCAL, status).op(ConfigHolder.SET_TEXT)
				.mark(none)
				.op(ConfigHolder.RETURN)
				.assemble();
	}

	/** Pops a world list entry as WORLD_LIST_START and WORLD_LIST_NEXT push it. */
	static void pop(ScriptAssembler s, int index, int flags, int country, int population, int ping, int host, int countryName, int activity) {
		s.op(ConfigHolder.POP_INT_LOCAL, ping).op(ConfigHolder.POP_INT_LOCAL, population).op(ConfigHolder.POP_INT_LOCAL, country)
				.op(ConfigHolder.POP_INT_LOCAL, flags).op(ConfigHolder.POP_INT_LOCAL, index)
				.op(ConfigHolder.POP_STRING_LOCAL, host).op(ConfigHolder.POP_STRING_LOCAL, countryName).op(ConfigHolder.POP_STRING_LOCAL, activity);
	}
}
