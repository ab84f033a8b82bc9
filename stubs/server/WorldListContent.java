package server;

import static server.InterfaceContent.BOLD;
import static server.InterfaceContent.CENTRED;
import static server.InterfaceContent.CONTAINER;
import static server.InterfaceContent.LOGIN;
import static server.InterfaceContent.PLAIN;
import static server.InterfaceContent.SCRIPTS;

import unnamed.ConfigHolder;

/**
 * Stand-in server's content: the world choice on the login screen (which is the lobby's screen
 * too: the client defaults leave both interface ids at 0). A box under the login panel shows the
 * game server's world and a button that chooses the next world of the lobby's world list (the
 * list the lobby asks this stand-in for, LoginService.worldList): the world after the game
 * server's, or the first after the last. The list is asked for only in the lobby (the client's
 * WORLD_LIST_READY op, which asks again once the list held is a second old), and a world is chosen
 * only there (CHOOSE_WORLD); a game login (the login panel's button) then goes to the world chosen.
 */
final class WorldListContent {

	/** The script the button runs. */
	static final int CHOOSE_SCRIPT = 600;
	/** The box's components, appended to the login screen's from index {@code first}. */
	static final int COUNT = 5;

	static void addTo(Cache cache) {
		cache.put(SCRIPTS, CHOOSE_SCRIPT, null, chooseScript());
	}

	/** The box: a container under the login panel, its background, the world line and the button. */
	static void components(ComponentWriter[] components, int first) {
		ComponentWriter box = components[first] = new ComponentWriter();
		box.typeCode = CONTAINER;
		box.renderPriority = 360;
		box.widthStep = 60;
		box.clipFlag = CENTRED;
		box.pickMode = CENTRED;
		box.footprintZ = 150;
		int inBox = LOGIN << 16 | first;
		components[first + 1] = InterfaceContent.rectangle(inBox, 0, 0, 360, 60, 0x34465a, true);
		components[first + 2] = InterfaceContent.text(inBox, 0, 4, 360, 22, PLAIN, 0xffffff, 1, "");
		ComponentWriter button = components[first + 3] = InterfaceContent.rectangle(inBox, 120, 30, 120, 24, 0x3a5a7a, true);
		button.hook("primaryHandler", CHOOSE_SCRIPT, LOGIN << 16 | (first + 2));
		components[first + 4] = InterfaceContent.text(inBox, 120, 30, 120, 24, BOLD, 0xffffff, 1, "Next world");
	}

	/** Argument: the uid of the world line. Chooses the next world of the list and says which. */
	static byte[] chooseScript() {
		int line = 0, current = 1, index = 2, flags = 3, country = 4, population = 5, ping = 6, first = 7, chosen = 8;
		int host = 0, countryName = 1, activity = 2, firstHost = 3;
		ScriptAssembler.Label walk = new ScriptAssembler.Label(),
				take = new ScriptAssembler.Label(), wrap = new ScriptAssembler.Label(),
				refused = new ScriptAssembler.Label(), set = new ScriptAssembler.Label(), none = new ScriptAssembler.Label();
		ScriptAssembler s = new ScriptAssembler("worldchoose", 1, 0, 0);
		// The list is fresh for a second after it came; past that the op asks for it again (in
		// the lobby) and the walk takes the list held.
		s.op(ConfigHolder.WORLD_LIST_READY).op(ConfigHolder.POP_INT_LOCAL, chosen)
				.op(ConfigHolder.GAME_WORLD).op(ConfigHolder.POP_INT_LOCAL, current)
				.op(ConfigHolder.WORLD_LIST_START);
		pop(s, index, flags, country, population, ping, host, countryName, activity);
		s.op(ConfigHolder.PUSH_INT_LOCAL, index).pushInt(-1).branch(ConfigHolder.BRANCH_EQUAL, none)
				.op(ConfigHolder.PUSH_INT_LOCAL, index).op(ConfigHolder.POP_INT_LOCAL, first)
				.op(ConfigHolder.PUSH_STRING_LOCAL, host).op(ConfigHolder.POP_STRING_LOCAL, firstHost)
				.mark(walk)
				.op(ConfigHolder.PUSH_INT_LOCAL, index).pushInt(-1).branch(ConfigHolder.BRANCH_EQUAL, wrap)
				.op(ConfigHolder.PUSH_INT_LOCAL, index).op(ConfigHolder.PUSH_INT_LOCAL, current).branch(ConfigHolder.BRANCH_GREATER, take)
				.op(ConfigHolder.WORLD_LIST_NEXT);
		pop(s, index, flags, country, population, ping, host, countryName, activity);
		s.branch(ConfigHolder.JUMP, walk)
				.mark(wrap)
				.op(ConfigHolder.PUSH_INT_LOCAL, first).op(ConfigHolder.POP_INT_LOCAL, index)
				.op(ConfigHolder.PUSH_STRING_LOCAL, firstHost).op(ConfigHolder.POP_STRING_LOCAL, host)
				.mark(take)
				.op(ConfigHolder.PUSH_INT_LOCAL, index).op(ConfigHolder.PUSH_STRING_LOCAL, host)
				.op(ConfigHolder.CHOOSE_WORLD).op(ConfigHolder.POP_INT_LOCAL, chosen)
				.op(ConfigHolder.PUSH_INT_LOCAL, chosen).pushInt(0).branch(ConfigHolder.BRANCH_EQUAL, refused)
				.op(ConfigHolder.GAME_WORLD).op(ConfigHolder.POP_INT_LOCAL, current)
				.pushString("World ").pushString("").op(ConfigHolder.PUSH_INT_LOCAL, current).op(ConfigHolder.APPEND_INT)
				.pushString(" chosen: log in to play there").op(ConfigHolder.JOIN_STRINGS, 3)
				.branch(ConfigHolder.JUMP, set)
				.mark(refused)
				.pushString("A world is chosen in the lobby only").branch(ConfigHolder.JUMP, set)
				.mark(none)
				.pushString("No world list yet (the lobby asks for it)")
				.mark(set)
				.op(ConfigHolder.PUSH_INT_LOCAL, line).op(ConfigHolder.SET_TEXT)
				.op(ConfigHolder.RETURN);
		return s.assemble();
	}

	/** Pops a world list entry as WORLD_LIST_START and WORLD_LIST_NEXT push it. */
	static void pop(ScriptAssembler s, int index, int flags, int country, int population, int ping, int host, int countryName, int activity) {
		s.op(ConfigHolder.POP_INT_LOCAL, ping).op(ConfigHolder.POP_INT_LOCAL, population).op(ConfigHolder.POP_INT_LOCAL, country)
				.op(ConfigHolder.POP_INT_LOCAL, flags).op(ConfigHolder.POP_INT_LOCAL, index)
				.op(ConfigHolder.POP_STRING_LOCAL, host).op(ConfigHolder.POP_STRING_LOCAL, countryName).op(ConfigHolder.POP_STRING_LOCAL, activity);
	}
}
