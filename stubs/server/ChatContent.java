package server;

import java.util.Map;

import unnamed.ConfigHolder;
import unnamed.SocialPackets;

/**
 * Stand-in server's content: the chat box, an interface (archive 3, group CHAT) that the game
 * service opens inside the game's root (GameService.firstTick), and its scripts (archive 12, ids
 * 300 and up; the audio content's is 200). Generated at start.
 *
 * On the left the last LINES messages of the client's chat history, newest at the bottom, each
 * "name: text" (a private one "From name: text" or "To name: text"), under them a help line and
 * the input line; on the right the friends list, each with its world or "off line", and the
 * ignore list. The history is listed again when the group loads (on-load hook, paramsOne) and
 * when the client's chat history changes (the chat hook ComponentEvents runs); the lists
 * likewise on their change (the list hook).
 *
 * Keys reach the input line (its key hook): a character is added, backspace takes the last one
 * off, enter sends the line and clears it. A line is said in public chat (op PUBLIC_CHAT), unless
 * it starts with '/': "/friend NAME", "/unfriend NAME", "/ignore NAME", "/unignore NAME" add or
 * remove NAME (what follows the command's space, empty too) through the list ops, and
 * "/NAME text" sends text to NAME as a private message (op PRIVATE_MESSAGE); a '/' line with no
 * space sends nothing.
 */
final class ChatContent {

	/** The chat box's group. */
	static final int CHAT = 5;
	/**
	 * The component of the game's root that holds the chat box (a container, WIDTH by HEIGHT).
	 * guess: the index the game screen's root gives its chat box container.
	 */
	static final int SLOT = 2;
	/** The open's kind (IF_OPEN_SUB). */
	static final int KIND = 1;
	static final int WIDTH = 512, HEIGHT = 168;
	/** The lines of history, of friends and of ignored names shown, and a line's height. */
	static final int LINES = 8, FRIEND_LINES = 6, IGNORE_LINES = 2, LINE = 14;
	/** The scripts: the history, the lists, a key to the input line. */
	static final int HISTORY_SCRIPT = 300, LISTS_SCRIPT = 301, KEY_SCRIPT = 302;
	/** Component indices: the first history line, the input line, the first friend and ignore lines. */
	static final int FIRST_LINE = 1, INPUT = FIRST_LINE + LINES + 1, FIRST_FRIEND = INPUT + 2, FIRST_IGNORE = FIRST_FRIEND + FRIEND_LINES + 1;
	static final int COUNT = FIRST_IGNORE + IGNORE_LINES;
	/** The list commands and the list op each runs. */
	static final Map<String, Integer> COMMANDS = Map.of("/friend ", ConfigHolder.ADD_FRIEND, "/unfriend ", ConfigHolder.REMOVE_FRIEND,
			"/ignore ", ConfigHolder.ADD_IGNORE, "/unignore ", ConfigHolder.REMOVE_IGNORE);

	static void addTo(Cache cache) {
		cache.put(InterfaceContent.INTERFACES, CHAT, null, chatBox());
		cache.put(InterfaceContent.SCRIPTS, HISTORY_SCRIPT, null, historyScript());
		cache.put(InterfaceContent.SCRIPTS, LISTS_SCRIPT, null, listsScript());
		cache.put(InterfaceContent.SCRIPTS, KEY_SCRIPT, null, keyScript());
	}

	static int uid(int index) {
		return CHAT << 16 | index;
	}

	/** The chat box's components, by index. */
	static byte[][] chatBox() {
		ComponentWriter[] components = new ComponentWriter[COUNT];
		ComponentWriter background = components[0] = InterfaceContent.rectangle(-1, 0, 0, WIDTH, HEIGHT, 0x202830, true);
		background.translucency = 64;
		background.hook("paramsOne", HISTORY_SCRIPT);
		background.hook("paramsFive", HISTORY_SCRIPT);
		int listX = 340;
		for (int line = 0; line < LINES; line++)
			components[FIRST_LINE + line] = InterfaceContent.text(-1, 6, 4 + line * LINE, listX - 12, LINE, InterfaceContent.PLAIN, 0xffffff, 0, "");
		components[FIRST_LINE + LINES] = InterfaceContent.text(-1, 6, 4 + LINES * LINE, listX - 12, LINE, InterfaceContent.PLAIN, 0x90a0b0, 0,
				"/friend /unfriend /ignore /unignore NAME, /NAME text");
		ComponentWriter input = components[INPUT] = InterfaceContent.text(-1, 6, HEIGHT - 22, listX - 12, 18, InterfaceContent.PLAIN, 0xffff40, 0, "");
		input.hook("listener", KEY_SCRIPT, InterfaceContent.KEY_CODE, InterfaceContent.KEY_CHAR);
		ComponentWriter friendsTitle = components[INPUT + 1] = InterfaceContent.text(-1, listX, 4, WIDTH - listX - 6, LINE, InterfaceContent.BOLD, 0xffd040, 0, "Friends");
		friendsTitle.hook("paramsOne", LISTS_SCRIPT);
		friendsTitle.hook("extraE", LISTS_SCRIPT);
		for (int line = 0; line < FRIEND_LINES; line++)
			components[FIRST_FRIEND + line] = InterfaceContent.text(-1, listX, 4 + (line + 1) * LINE, WIDTH - listX - 6, LINE, InterfaceContent.PLAIN, 0xffffff, 0, "");
		components[FIRST_IGNORE - 1] = InterfaceContent.text(-1, listX, 4 + (FRIEND_LINES + 1) * LINE, WIDTH - listX - 6, LINE, InterfaceContent.BOLD, 0xffd040, 0, "Ignored");
		for (int line = 0; line < IGNORE_LINES; line++)
			components[FIRST_IGNORE + line] = InterfaceContent.text(-1, listX, 4 + (FRIEND_LINES + 2 + line) * LINE, WIDTH - listX - 6, LINE, InterfaceContent.PLAIN, 0xc0c0c0, 0, "");
		byte[][] files = new byte[COUNT][];
		for (int index = 0; index < COUNT; index++)
			files[index] = components[index].encode();
		return files;
	}

	/** Lists the newest LINES messages of the chat history, the newest on the last line. */
	static byte[] historyScript() {
		int type = 0;
		int name = 0, text = 1;
		ScriptAssembler script = new ScriptAssembler("chathistory", 0, 0, 0);
		for (int message = 0; message < LINES; message++) {
			ScriptAssembler.Label empty = new ScriptAssembler.Label(), from = new ScriptAssembler.Label(), to = new ScriptAssembler.Label(),
					unnamed = new ScriptAssembler.Label(), set = new ScriptAssembler.Label();
			script.pushInt(message).op(ConfigHolder.MESSAGE_TYPE).op(ConfigHolder.POP_INT_LOCAL, type)
					.op(ConfigHolder.PUSH_INT_LOCAL, type).pushInt(-1).branch(ConfigHolder.BRANCH_EQUAL, empty)
					.pushInt(message).op(ConfigHolder.MESSAGE_NAME).op(ConfigHolder.POP_STRING_LOCAL, name)
					.pushInt(message).op(ConfigHolder.MESSAGE_TEXT).op(ConfigHolder.POP_STRING_LOCAL, text)
					.op(ConfigHolder.PUSH_INT_LOCAL, type)
					.switchOn(Map.of(SocialPackets.PRIVATE_FROM, from, SocialPackets.PRIVATE_TO, to))
					.op(ConfigHolder.PUSH_STRING_LOCAL, name).op(ConfigHolder.STRING_LENGTH).pushInt(0).branch(ConfigHolder.BRANCH_LESS_OR_EQUAL, unnamed)
					.op(ConfigHolder.PUSH_STRING_LOCAL, name).pushString(": ").op(ConfigHolder.PUSH_STRING_LOCAL, text).op(ConfigHolder.JOIN_STRINGS, 3)
					.branch(ConfigHolder.JUMP, set)
					.mark(unnamed)
					.op(ConfigHolder.PUSH_STRING_LOCAL, text)
					.branch(ConfigHolder.JUMP, set)
					.mark(from)
					.pushString("From ").op(ConfigHolder.PUSH_STRING_LOCAL, name).pushString(": ").op(ConfigHolder.PUSH_STRING_LOCAL, text).op(ConfigHolder.JOIN_STRINGS, 4)
					.branch(ConfigHolder.JUMP, set)
					.mark(to)
					.pushString("To ").op(ConfigHolder.PUSH_STRING_LOCAL, name).pushString(": ").op(ConfigHolder.PUSH_STRING_LOCAL, text).op(ConfigHolder.JOIN_STRINGS, 4)
					.branch(ConfigHolder.JUMP, set)
					.mark(empty)
					.pushString("")
					.mark(set)
					.pushInt(uid(FIRST_LINE + LINES - 1 - message)).op(ConfigHolder.SET_TEXT);
		}
		return script.op(ConfigHolder.RETURN).assemble();
	}

	/** Lists the friends, each with its world or "off line", and the ignored names. */
	static byte[] listsScript() {
		int count = 0, world = 1;
		int name = 0;
		ScriptAssembler script = new ScriptAssembler("chatlists", 0, 0, 0);
		script.op(ConfigHolder.FRIEND_COUNT).op(ConfigHolder.POP_INT_LOCAL, count);
		for (int friend = 0; friend < FRIEND_LINES; friend++) {
			ScriptAssembler.Label none = new ScriptAssembler.Label(), offline = new ScriptAssembler.Label(), set = new ScriptAssembler.Label();
			script.op(ConfigHolder.PUSH_INT_LOCAL, count).pushInt(friend).branch(ConfigHolder.BRANCH_LESS_OR_EQUAL, none)
					.pushInt(friend).op(ConfigHolder.FRIEND_NAME).op(ConfigHolder.DISCARD_STRING).op(ConfigHolder.POP_STRING_LOCAL, name)
					.pushInt(friend).op(ConfigHolder.FRIEND_WORLD).op(ConfigHolder.POP_INT_LOCAL, world)
					.op(ConfigHolder.PUSH_INT_LOCAL, world).pushInt(0).branch(ConfigHolder.BRANCH_EQUAL, offline)
					.op(ConfigHolder.PUSH_STRING_LOCAL, name).pushString(" (world ").op(ConfigHolder.PUSH_INT_LOCAL, world).op(ConfigHolder.APPEND_INT)
					.pushString(")").op(ConfigHolder.JOIN_STRINGS, 3)
					.branch(ConfigHolder.JUMP, set)
					.mark(offline)
					.op(ConfigHolder.PUSH_STRING_LOCAL, name).pushString(" (off line)").op(ConfigHolder.JOIN_STRINGS, 2)
					.branch(ConfigHolder.JUMP, set)
					.mark(none)
					.pushString("")
					.mark(set)
					.pushInt(uid(FIRST_FRIEND + friend)).op(ConfigHolder.SET_TEXT);
		}
		script.op(ConfigHolder.IGNORE_COUNT).op(ConfigHolder.POP_INT_LOCAL, count);
		for (int ignored = 0; ignored < IGNORE_LINES; ignored++) {
			ScriptAssembler.Label none = new ScriptAssembler.Label(), set = new ScriptAssembler.Label();
			script.op(ConfigHolder.PUSH_INT_LOCAL, count).pushInt(ignored).branch(ConfigHolder.BRANCH_LESS_OR_EQUAL, none)
					.pushInt(ignored).op(ConfigHolder.IGNORE_NAME).op(ConfigHolder.DISCARD_STRING)
					.branch(ConfigHolder.JUMP, set)
					.mark(none)
					.pushString("")
					.mark(set)
					.pushInt(uid(FIRST_IGNORE + ignored)).op(ConfigHolder.SET_TEXT);
		}
		return script.op(ConfigHolder.RETURN).assemble();
	}

	/** Arguments: the key's code and character. Edits the input line; enter sends it (see the class). */
	static byte[] keyScript() {
		int code = 0, character = 1, length = 2, space = 3;
		int text = 0;
		ScriptAssembler.Label done = new ScriptAssembler.Label(), enter = new ScriptAssembler.Label(), command = new ScriptAssembler.Label();
		ScriptAssembler script = new ScriptAssembler("chatkey", 2, 0, 0)
				.pushInt(uid(INPUT)).op(ConfigHolder.GET_TEXT).op(ConfigHolder.POP_STRING_LOCAL, text)
				.op(ConfigHolder.PUSH_STRING_LOCAL, text).op(ConfigHolder.STRING_LENGTH).op(ConfigHolder.POP_INT_LOCAL, length)
				.op(ConfigHolder.PUSH_INT_LOCAL, code).pushInt(InterfaceContent.ENTER).branch(ConfigHolder.BRANCH_EQUAL, enter);
		InterfaceContent.editText(script, code, character, length, text, done);
		script.op(ConfigHolder.PUSH_STRING_LOCAL, text).pushInt(uid(INPUT)).op(ConfigHolder.SET_TEXT)
				.branch(ConfigHolder.JUMP, done)
				.mark(enter)
				.pushString("").pushInt(uid(INPUT)).op(ConfigHolder.SET_TEXT)
				.op(ConfigHolder.PUSH_INT_LOCAL, length).pushInt(0).branch(ConfigHolder.BRANCH_LESS_OR_EQUAL, done)
				.op(ConfigHolder.PUSH_STRING_LOCAL, text).pushString("/").pushInt(0).op(ConfigHolder.STRING_INDEX_OF)
				.pushInt(0).branch(ConfigHolder.BRANCH_EQUAL, command)
				.op(ConfigHolder.PUSH_STRING_LOCAL, text).op(ConfigHolder.PUBLIC_CHAT)
				.branch(ConfigHolder.JUMP, done)
				.mark(command);
		for (Map.Entry<String, Integer> list : new java.util.TreeMap<>(COMMANDS).entrySet()) {
			ScriptAssembler.Label other = new ScriptAssembler.Label();
			script.op(ConfigHolder.PUSH_STRING_LOCAL, text).pushString(list.getKey()).pushInt(0).op(ConfigHolder.STRING_INDEX_OF)
					.pushInt(0).branch(ConfigHolder.BRANCH_NOT_EQUAL, other)
					.op(ConfigHolder.PUSH_STRING_LOCAL, text).pushInt(list.getKey().length()).op(ConfigHolder.PUSH_INT_LOCAL, length).op(ConfigHolder.SUBSTRING)
					.op(list.getValue())
					.branch(ConfigHolder.JUMP, done)
					.mark(other);
		}
		// "/NAME text": the name up to the first space, the text after it.
		return script.op(ConfigHolder.PUSH_STRING_LOCAL, text).pushString(" ").pushInt(0).op(ConfigHolder.STRING_INDEX_OF).op(ConfigHolder.POP_INT_LOCAL, space)
				.op(ConfigHolder.PUSH_INT_LOCAL, space).pushInt(0).branch(ConfigHolder.BRANCH_LESS, done)
				.op(ConfigHolder.PUSH_STRING_LOCAL, text).pushInt(1).op(ConfigHolder.PUSH_INT_LOCAL, space).op(ConfigHolder.SUBSTRING)
				.op(ConfigHolder.PUSH_STRING_LOCAL, text).op(ConfigHolder.PUSH_INT_LOCAL, space).pushInt(-1).op(ConfigHolder.SUBTRACT)
				.op(ConfigHolder.PUSH_INT_LOCAL, length).op(ConfigHolder.SUBSTRING)
				.op(ConfigHolder.PRIVATE_MESSAGE)
				.mark(done)
				.op(ConfigHolder.RETURN)
				.assemble();
	}
}
