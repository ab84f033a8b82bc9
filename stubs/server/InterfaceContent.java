package server;

import java.util.Map;

import unnamed.ConfigHolder;

/**
 * Stand-in server's content: interfaces (archive 3), generated at start. Group 0 is the login
 * screen, the root interface the client shows after loading (the client defaults leave the login
 * interface id at 0): a title, a name field and a password field that take typed text, and a
 * button whose script logs in to the lobby with the two texts (the world list under the panel,
 * WorldListContent, then enters the game). The fields' and the button's scripts are
 * written here too, into archive 12 (ids 100 and up; ScriptContent's are its own).
 *
 * The components are in the layout the client's WidgetNode.decode reads (ComponentWriter). The
 * client runs a component's click hook (primaryHandler) with the mouse position and its key hook
 * (listener) with each key's code and character. A click on a field gives it the focus (varp
 * FOCUS_VARP); a key reaches the focused field: a character is added, backspace takes the last
 * one off, enter logs in. The name is kept as its field's text; the password as the text of a
 * hidden component, its field showing one star per character. A status line under the title
 * shows the login server's refusal of the login (the codes the client keeps for the scripts,
 * ConfigHolder.LOBBY_REPLY and LOGIN_REPLY, -2 while a login waits for it): the client runs no
 * script on the reply itself, so the status line's cycle hook (extraB) reads them each cycle; the
 * status and both codes are cleared when a login starts. A grip at the panel's top right can be
 * dragged about the panel: its drag hook (alternateTarget) places it where the drag holds it.
 *
 * Group 1 is the game's root interface (GameService.GAME_ROOT): a button that logs out
 * (ConfigHolder.LOGOUT) and, at the bottom left, the container that holds the chat box
 * (ChatContent.SLOT).
 */
final class InterfaceContent {

	static final int INTERFACES = 3, SCRIPTS = 12;
	/** The login screen's group (the client defaults' login interface id). */
	static final int LOGIN = 0;
	/** Component types (WidgetNode.typeCode): container, rectangle, text. */
	static final int CONTAINER = 0, RECTANGLE = 3, TEXT = 4;
	/** Fonts by their group in the sprite and metrics archives (LoadingContent.FONTS). */
	static final int PLAIN = 1, BOLD = 2;
	/** Size mode: the parent's size less the given amount. Position mode: centred. */
	static final int MINUS = 1, CENTRED = 1;
	/** Placeholder arguments the client replaces with the event's values (ParamDecoder.invokeScript). */
	static final int KEY_CODE = -2147483640, KEY_CHAR = -2147483639;
	/** Placeholders for the event's mouse position (in the container) and its component's uid. */
	static final int MOUSE_X = -2147483647, MOUSE_Y = -2147483646, COMPONENT = -2147483645;
	/** The client's codes of backspace and enter (ComponentRenderer.keyCodeMap). */
	static final int BACKSPACE = 85, ENTER = 84;
	/** The scripts: a field takes the focus, a key reaches a field, the button logs in, the status, logging out, a drag of the grip. */
	static final int FOCUS_SCRIPT = 100, KEY_SCRIPT = 101, LOGIN_SCRIPT = 102, STATUS_SCRIPT = 103, LOGOUT_SCRIPT = 104, DRAG_SCRIPT = 105;
	/** The two fields, as the scripts number them. */
	static final int NAME_FIELD = 0, PASSWORD_FIELD = 1;
	/** The uids (group << 16 | index) of the name's text, the password's stars and the hidden password. */
	static final int NAME_TEXT = LOGIN << 16 | 6, PASSWORD_STARS = LOGIN << 16 | 9, PASSWORD_TEXT = LOGIN << 16 | 12;
	/** The uid of the status line. */
	static final int STATUS = LOGIN << 16 | 14;
	/**
	 * guess: the reply code of a refused name or password (LoginService.WRONG_PASSWORD); the code
	 * treats it as any failure. -2 is the code kept until a login's reply.
	 */
	static final int WRONG_PASSWORD = 3, NO_REPLY_YET = -2;
	/** Position mode: from the parent's right or bottom edge. */
	static final int FROM_END = 2;
	/** The varp that holds the focused field: one of those ScriptContent defines (0 to 15). */
	static final int FOCUS_VARP = 8;

	static void addTo(Cache cache) {
		cache.put(INTERFACES, LOGIN, null, loginScreen());
		cache.put(SCRIPTS, FOCUS_SCRIPT, null, focusScript());
		cache.put(SCRIPTS, KEY_SCRIPT, null, keyScript());
		cache.put(SCRIPTS, LOGIN_SCRIPT, null, loginScript());
		cache.put(SCRIPTS, STATUS_SCRIPT, null, statusScript());
		cache.put(INTERFACES, GameService.GAME_ROOT, null, gameRoot());
		cache.put(SCRIPTS, LOGOUT_SCRIPT, null, logoutScript());
		cache.put(SCRIPTS, DRAG_SCRIPT, null, dragScript());
	}

	/** The login screen's components, by index (a component's uid is group << 16 | index). */
	static byte[][] loginScreen() {
		ComponentWriter[] components = new ComponentWriter[17 + WorldListContent.COUNT];
		ComponentWriter background = components[0] = new ComponentWriter();
		background.typeCode = RECTANGLE;
		background.isSolid = true;
		background.lightingMode = 0x1c2430;
		background.shadowMode = MINUS;
		background.tileShape = MINUS;
		ComponentWriter panel = components[1] = new ComponentWriter();
		panel.typeCode = CONTAINER;
		panel.renderPriority = 360;
		panel.widthStep = 220;
		panel.clipFlag = CENTRED;
		panel.pickMode = CENTRED;
		int inPanel = LOGIN << 16 | 1;
		components[2] = rectangle(inPanel, 0, 0, 360, 220, 0x34465a, true);
		components[3] = text(inPanel, 0, 16, 360, 20, BOLD, 0xffd040, 1, "Welcome");
		components[4] = text(inPanel, 20, 64, 86, 24, PLAIN, 0xffffff, 0, "Name:");
		components[5] = rectangle(inPanel, 106, 64, 234, 24, 0xc0c8d0, false);
		components[6] = field(inPanel, 64, NAME_FIELD, NAME_TEXT, NAME_TEXT);
		components[7] = text(inPanel, 20, 104, 86, 24, PLAIN, 0xffffff, 0, "Password:");
		components[8] = rectangle(inPanel, 106, 104, 234, 24, 0xc0c8d0, false);
		components[9] = field(inPanel, 104, PASSWORD_FIELD, PASSWORD_STARS, PASSWORD_TEXT);
		ComponentWriter button = components[10] = rectangle(inPanel, 130, 156, 100, 32, 0x4a7a3a, true);
		button.hook("primaryHandler", LOGIN_SCRIPT);
		components[11] = text(inPanel, 130, 156, 100, 32, BOLD, 0xffffff, 1, "Log in");
		ComponentWriter password = components[12] = text(inPanel, 0, 0, 0, 0, PLAIN, 0, 0, "");
		password.flagged = true;
		// Shows the result of the script content's on-load script (ScriptContent.ON_LOAD).
		components[13] = text(inPanel, 0, 194, 360, 20, PLAIN, 0xc0c8d0, 1, "");
		components[13].hook("paramsOne", ScriptContent.ON_LOAD, -2147483645);
		components[14] = text(inPanel, 0, 38, 360, 20, PLAIN, 0xff8060, 1, "");
		components[14].hook("extraB", STATUS_SCRIPT);
		// A grip at the panel's top right that the mouse drags about the panel.
		components[15] = rectangle(inPanel, 336, 6, 18, 12, 0xa0a8b0, true);
		components[15].hook("alternateTarget", DRAG_SCRIPT, COMPONENT, MOUSE_X, MOUSE_Y);
		components[16] = OptionsContent.slot(LOGIN, 16, 8, 8, 0);
		WorldListContent.components(components, 17);
		byte[][] files = new byte[components.length][];
		for (int index = 0; index < components.length; index++) {
			files[index] = components[index].encode();
		}
		return files;
	}

	/** The game's root: a button at the top right that logs out, the chat box's container at the bottom left. */
	static byte[][] gameRoot() {
		ComponentWriter button = rectangle(-1, 8, 8, 90, 26, 0x6a3a3a, true);
		button.clipFlag = FROM_END;
		button.hook("primaryHandler", LOGOUT_SCRIPT);
		ComponentWriter label = text(-1, 8, 8, 90, 26, BOLD, 0xffffff, 1, "Log out");
		label.clipFlag = FROM_END;
		ComponentWriter chat = new ComponentWriter();
		chat.typeCode = CONTAINER;
		chat.renderPriority = ChatContent.WIDTH;
		chat.widthStep = ChatContent.HEIGHT;
		chat.pickMode = FROM_END;
		return new byte[][] {button.encode(), label.encode(), chat.encode()};
	}

	/** A component of the type in parent, at (x, y), width by height. */
	static ComponentWriter component(int type, int parent, int x, int y, int width, int height) {
		ComponentWriter component = new ComponentWriter();
		component.typeCode = type;
		component.parentId = parent;
		component.footprintX = x;
		component.footprintZ = y;
		component.renderPriority = width;
		component.widthStep = height;
		return component;
	}

	static ComponentWriter rectangle(int parent, int x, int y, int width, int height, int colour, boolean filled) {
		ComponentWriter rectangle = component(RECTANGLE, parent, x, y, width, height);
		rectangle.lightingMode = colour;
		rectangle.isSolid = filled;
		return rectangle;
	}

	/** A text, aligned across by alignX (0 left, 1 centre) and centred down. */
	static ComponentWriter text(int parent, int x, int y, int width, int height, int font, int colour, int alignX, String label) {
		ComponentWriter text = component(TEXT, parent, x, y, width, height);
		text.fontId = font;
		text.lightingMode = colour;
		text.textAlignX = alignX;
		text.textAlignY = 1;
		text.textShadow = true;
		text.label = label;
		return text;
	}

	/** A field's text: a click gives it the focus, a key goes to it (shown is its uid, kept that of the text kept). */
	static ComponentWriter field(int parent, int y, int field, int shown, int kept) {
		ComponentWriter text = text(parent, 112, y, 224, 24, PLAIN, 0xffffff, 0, "");
		text.hook("primaryHandler", FOCUS_SCRIPT, field);
		text.hook("listener", KEY_SCRIPT, KEY_CODE, KEY_CHAR, field, shown, kept);
		return text;
	}

	/** Argument: the field. The field takes the focus. */
	static byte[] focusScript() {
		return new ScriptAssembler("loginfocus", 1, 0, 0)
				.op(ConfigHolder.PUSH_INT_LOCAL, 0).op(ConfigHolder.POP_VARP, FOCUS_VARP)
				.op(ConfigHolder.RETURN)
				.assemble();
	}

	/**
	 * Arguments: the key's code and character, the field, the uid of the text shown and of the
	 * text kept. Nothing happens unless the field has the focus; enter logs in.
	 */
	static byte[] keyScript() {
		int code = 0, character = 1, field = 2, shown = 3, kept = 4, length = 5;
		int text = 0, stars = 1;
		ScriptAssembler.Label done = new ScriptAssembler.Label(), notEnter = new ScriptAssembler.Label(),
				mask = new ScriptAssembler.Label(), maskDone = new ScriptAssembler.Label();
		ScriptAssembler script = new ScriptAssembler("loginkey", 5, 0, 0)
				.op(ConfigHolder.PUSH_VARP, FOCUS_VARP).op(ConfigHolder.PUSH_INT_LOCAL, field).branch(ConfigHolder.BRANCH_NOT_EQUAL, done)
				.op(ConfigHolder.PUSH_INT_LOCAL, code).pushInt(ENTER).branch(ConfigHolder.BRANCH_NOT_EQUAL, notEnter)
				.call(LOGIN_SCRIPT)
				.op(ConfigHolder.RETURN)
				.mark(notEnter)
				.op(ConfigHolder.PUSH_INT_LOCAL, kept).op(ConfigHolder.GET_TEXT).op(ConfigHolder.POP_STRING_LOCAL, text)
				.op(ConfigHolder.PUSH_STRING_LOCAL, text).op(ConfigHolder.STRING_LENGTH).op(ConfigHolder.POP_INT_LOCAL, length);
		editText(script, code, character, length, text, done);
		return script
				.op(ConfigHolder.PUSH_STRING_LOCAL, text).op(ConfigHolder.PUSH_INT_LOCAL, kept).op(ConfigHolder.SET_TEXT)
				.op(ConfigHolder.PUSH_INT_LOCAL, shown).op(ConfigHolder.PUSH_INT_LOCAL, kept).branch(ConfigHolder.BRANCH_EQUAL, done)
				// The text shown stands for the text kept by one star per character.
				.pushString("").op(ConfigHolder.POP_STRING_LOCAL, stars)
				.op(ConfigHolder.PUSH_STRING_LOCAL, text).op(ConfigHolder.STRING_LENGTH).op(ConfigHolder.POP_INT_LOCAL, length)
				.mark(mask)
				.op(ConfigHolder.PUSH_INT_LOCAL, length).pushInt(0).branch(ConfigHolder.BRANCH_LESS_OR_EQUAL, maskDone)
				.op(ConfigHolder.PUSH_STRING_LOCAL, stars).pushInt('*').op(ConfigHolder.APPEND_CHAR).op(ConfigHolder.POP_STRING_LOCAL, stars)
				.op(ConfigHolder.PUSH_INT_LOCAL, length).pushInt(1).op(ConfigHolder.SUBTRACT).op(ConfigHolder.POP_INT_LOCAL, length)
				.branch(ConfigHolder.JUMP, mask)
				.mark(maskDone)
				.op(ConfigHolder.PUSH_STRING_LOCAL, stars).op(ConfigHolder.PUSH_INT_LOCAL, shown).op(ConfigHolder.SET_TEXT)
				.mark(done)
				.op(ConfigHolder.RETURN)
				.assemble();
	}

	/**
	 * Edits the string local text by the key in the int locals code and character (length holds
	 * the text's length): backspace drops the last character, a typed one is added; a backspace
	 * with nothing left and keys that type no character (shift, the arrows, tab) go on to done.
	 */
	static void editText(ScriptAssembler script, int code, int character, int length, int text, ScriptAssembler.Label done) {
		ScriptAssembler.Label notBackspace = new ScriptAssembler.Label(), store = new ScriptAssembler.Label();
		script.op(ConfigHolder.PUSH_INT_LOCAL, code).pushInt(BACKSPACE).branch(ConfigHolder.BRANCH_NOT_EQUAL, notBackspace)
				.op(ConfigHolder.PUSH_INT_LOCAL, length).pushInt(0).branch(ConfigHolder.BRANCH_LESS_OR_EQUAL, done)
				.op(ConfigHolder.PUSH_STRING_LOCAL, text).pushInt(0)
				.op(ConfigHolder.PUSH_INT_LOCAL, length).pushInt(1).op(ConfigHolder.SUBTRACT)
				.op(ConfigHolder.SUBSTRING).op(ConfigHolder.POP_STRING_LOCAL, text)
				.branch(ConfigHolder.JUMP, store)
				.mark(notBackspace)
				.op(ConfigHolder.PUSH_INT_LOCAL, character).pushInt(' ').branch(ConfigHolder.BRANCH_LESS, done)
				.op(ConfigHolder.PUSH_STRING_LOCAL, text).op(ConfigHolder.PUSH_INT_LOCAL, character).op(ConfigHolder.APPEND_CHAR)
				.op(ConfigHolder.POP_STRING_LOCAL, text)
				.mark(store);
	}

	/** Shows the refusal of the login, if any: the lobby login's, else the game login's. */
	static byte[] statusScript() {
		int code = 0;
		ScriptAssembler.Label wrong = new ScriptAssembler.Label(), none = new ScriptAssembler.Label(),
				set = new ScriptAssembler.Label(), game = new ScriptAssembler.Label(), show = new ScriptAssembler.Label();
		return new ScriptAssembler("loginstatus", 0, 0, 0)
				.op(ConfigHolder.LOBBY_REPLY).op(ConfigHolder.POP_INT_LOCAL, code)
				.op(ConfigHolder.PUSH_INT_LOCAL, code).pushInt(LoginService.SUCCESS).branch(ConfigHolder.BRANCH_EQUAL, game)
				.op(ConfigHolder.PUSH_INT_LOCAL, code).pushInt(NO_REPLY_YET).branch(ConfigHolder.BRANCH_NOT_EQUAL, show)
				.mark(game)
				.op(ConfigHolder.LOGIN_REPLY).op(ConfigHolder.POP_INT_LOCAL, code)
				.mark(show)
				.op(ConfigHolder.PUSH_INT_LOCAL, code)
				.switchOn(Map.of(WRONG_PASSWORD, wrong, LoginService.SUCCESS, none, NO_REPLY_YET, none))
				.pushString("Login failed (").pushString("").op(ConfigHolder.PUSH_INT_LOCAL, code).op(ConfigHolder.APPEND_INT)
				.pushString(")").op(ConfigHolder.JOIN_STRINGS, 3)
				.branch(ConfigHolder.JUMP, set)
				.mark(wrong)
				.pushString("Wrong name or password.")
				.branch(ConfigHolder.JUMP, set)
				.mark(none)
				.pushString("")
				.mark(set)
				.pushInt(STATUS).op(ConfigHolder.SET_TEXT)
				.op(ConfigHolder.RETURN)
				.assemble();
	}

	/** Arguments: the component dragged, the mouse position. The component goes where the drag holds it. */
	static byte[] dragScript() {
		int component = 0, x = 1, y = 2;
		return new ScriptAssembler("drag", 3, 0, 0)
				.op(ConfigHolder.PUSH_INT_LOCAL, x).op(ConfigHolder.PUSH_INT_LOCAL, y).pushInt(0).pushInt(0)
				.op(ConfigHolder.PUSH_INT_LOCAL, component).op(ConfigHolder.SET_POSITION)
				.op(ConfigHolder.RETURN)
				.assemble();
	}

	/** Logs out. */
	static byte[] logoutScript() {
		return new ScriptAssembler("logout", 0, 0, 0)
				.op(ConfigHolder.LOGOUT)
				.op(ConfigHolder.RETURN)
				.assemble();
	}

	/**
	 * Clears the status (the last logins' replies) and logs in to the lobby with the name and the
	 * password the fields hold.
	 */
	static byte[] loginScript() {
		return new ScriptAssembler("login", 0, 0, 0)
				.pushString("").pushInt(STATUS).op(ConfigHolder.SET_TEXT)
				.op(ConfigHolder.LOGIN_REPLY_RESET)
				.pushInt(NAME_TEXT).op(ConfigHolder.GET_TEXT)
				.pushInt(PASSWORD_TEXT).op(ConfigHolder.GET_TEXT)
				.op(ConfigHolder.LOGIN)
				.op(ConfigHolder.RETURN)
				.assemble();
	}
}
