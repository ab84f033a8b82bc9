package server;

/**
 * Stand-in server's content: interfaces (archive 3), generated at start. Group 0 is the login
 * screen, the root interface the client shows after loading (the client defaults leave the login
 * interface id at 0): a title, a name field and a password field that take typed text, and a
 * button whose script logs in with the two texts. The fields' and the button's scripts are
 * written here too, into archive 12 (ids 100 and up; ScriptContent's are its own).
 *
 * The components are in the layout the client's WidgetNode.decode reads (ComponentWriter). The
 * client runs a component's click hook (primaryHandler) with the mouse position and its key hook
 * (listener) with each key's code and character; the scripts keep the focused field in client int
 * var 0 and the two texts in client string vars 0 and 1.
 */
final class InterfaceContent {

	static final int INTERFACES = 3;
	/** The login screen's group (the client defaults' login interface id). */
	static final int LOGIN = 0;
	/** Component types (WidgetNode.typeCode): container, rectangle, text. */
	static final int CONTAINER = 0, RECTANGLE = 3, TEXT = 4;
	/** Fonts by their group in the sprite and metrics archives (LoadingContent.FONTS). */
	static final int PLAIN = 1, BOLD = 2;
	/** Size modes: the given size, the parent's size less the given amount. Position mode: centred. */
	static final int ABSOLUTE = 0, MINUS = 1, CENTRED = 1;
	/** Placeholder arguments the client replaces with the event's values (ParamDecoder.invokeScript). */
	static final int MOUSE_X = -2147483647, COMPONENT = -2147483645, KEY_CODE = -2147483640, KEY_CHAR = -2147483639;
	/** The scripts: a field takes the focus, a key reaches a field, the button logs in. */
	static final int FOCUS_SCRIPT = 100, KEY_SCRIPT = 101, LOGIN_SCRIPT = 102;
	/** The two fields, as the scripts number them. */
	static final int NAME_FIELD = 0, PASSWORD_FIELD = 1;

	static void addTo(Cache cache) {
		cache.put(INTERFACES, LOGIN, null, loginScreen());
	}

	/** The login screen's components, by index (a component's uid is group << 16 | index). */
	static byte[][] loginScreen() {
		ComponentWriter[] components = new ComponentWriter[12];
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
		components[6] = field(inPanel, 64, NAME_FIELD, LOGIN << 16 | 6);
		components[7] = text(inPanel, 20, 104, 86, 24, PLAIN, 0xffffff, 0, "Password:");
		components[8] = rectangle(inPanel, 106, 104, 234, 24, 0xc0c8d0, false);
		components[9] = field(inPanel, 104, PASSWORD_FIELD, LOGIN << 16 | 9);
		ComponentWriter button = components[10] = rectangle(inPanel, 130, 156, 100, 32, 0x4a7a3a, true);
		button.hook("primaryHandler", LOGIN_SCRIPT);
		components[11] = text(inPanel, 130, 156, 100, 32, BOLD, 0xffffff, 1, "Log in");
		byte[][] files = new byte[components.length][];
		for (int index = 0; index < components.length; index++) {
			files[index] = components[index].encode();
		}
		return files;
	}

	static ComponentWriter rectangle(int parent, int x, int y, int width, int height, int colour, boolean filled) {
		ComponentWriter rectangle = new ComponentWriter();
		rectangle.typeCode = RECTANGLE;
		rectangle.parentId = parent;
		rectangle.footprintX = x;
		rectangle.footprintZ = y;
		rectangle.renderPriority = width;
		rectangle.widthStep = height;
		rectangle.lightingMode = colour;
		rectangle.isSolid = filled;
		return rectangle;
	}

	/** A text, aligned across by alignX (0 left, 1 centre) and centred down. */
	static ComponentWriter text(int parent, int x, int y, int width, int height, int font, int colour, int alignX, String label) {
		ComponentWriter text = new ComponentWriter();
		text.typeCode = TEXT;
		text.parentId = parent;
		text.footprintX = x;
		text.footprintZ = y;
		text.renderPriority = width;
		text.widthStep = height;
		text.fontId = font;
		text.lightingMode = colour;
		text.textAlignX = alignX;
		text.textAlignY = 1;
		text.textShadow = true;
		text.label = label;
		return text;
	}

	/** A field's text: a click gives it the focus, a key goes to it (the scripts know it by number and uid). */
	static ComponentWriter field(int parent, int y, int field, int uid) {
		ComponentWriter text = text(parent, 112, y, 224, 24, PLAIN, 0xffffff, 0, "");
		text.hook("primaryHandler", FOCUS_SCRIPT, field);
		text.hook("listener", KEY_SCRIPT, KEY_CODE, KEY_CHAR, field, uid);
		return text;
	}
}
