package server;

import static server.InterfaceContent.BOLD;
import static server.InterfaceContent.INTERFACES;
import static server.InterfaceContent.PLAIN;
import static server.InterfaceContent.SCRIPTS;

import unnamed.ConfigHolder;

/**
 * Stand-in server's content: the options panel, an interface (archive 3, group GROUP) and its
 * scripts (archive 12, ids 400 and up), generated at start. The login screen and the game screen
 * each open it in a container of theirs (OPEN_SCRIPT from the container's on-load hook, with the
 * container's uid).
 *
 * Its buttons run the client's option ops: full screen at the first size the client lists for it
 * (none listed, nothing happens) and back to a window, fixed (window mode 1) or resizable (2); the renderer Java (mode 0), OpenGL (mode 5) and Direct3D (mode 3);
 * the binary option toggled, its value shown beside it (read back by the client's op, so after
 * a restart it shows what the client saved). Under them the developer overlay (content type 10),
 * which the client draws while the console's displayfps has it on.
 */
final class OptionsContent {

	static final int GROUP = 6;
	static final int WIDTH = 200, HEIGHT = 184;
	/** The scripts: open the panel in a container, full screen, window, renderer, toggle the option, show it. */
	static final int OPEN_SCRIPT = 400, FULL_SCREEN_SCRIPT = 401, WINDOW_SCRIPT = 402, RENDERER_SCRIPT = 403, TOGGLE_SCRIPT = 404, SHOW_SCRIPT = 405;
	/** The window modes, fixed and resizable, and their buttons' labels. */
	static final int[] WINDOWS = { 1, 2 };
	static final String[] WINDOW_NAMES = { "Fixed", "Resizable" };
	/** The renderer modes, and their buttons' labels. */
	static final int[] RENDERERS = { 0, 5, 3 };
	static final String[] RENDERER_NAMES = { "Java", "OpenGL", "Direct3D" };
	/** Content type of the developer overlay (WidgetNode.hashSeedL). */
	static final int OVERLAY = 10;
	/** The index of the option's value text. */
	static final int VALUE = 16;

	static void addTo(Cache cache) {
		cache.put(INTERFACES, GROUP, null, panel());
		cache.put(SCRIPTS, OPEN_SCRIPT, null, new ScriptAssembler("optionsopen", 1, 0, 0)
				.op(ConfigHolder.PUSH_INT_LOCAL, 0).pushInt(GROUP).op(ConfigHolder.OPEN_SUB)
				// An interface a script opens runs no on-load hooks of its own (BufferUtil.swapCacheEntry).
				.call(SHOW_SCRIPT)
				.op(ConfigHolder.RETURN).assemble());
		ScriptAssembler.Label none = new ScriptAssembler.Label();
		cache.put(SCRIPTS, FULL_SCREEN_SCRIPT, null, new ScriptAssembler("fullscreen", 0, 0, 0)
				.op(ConfigHolder.FULL_SCREEN_SIZES).pushInt(0).branch(ConfigHolder.BRANCH_LESS_OR_EQUAL, none)
				.pushInt(0).op(ConfigHolder.FULL_SCREEN_SIZE).op(ConfigHolder.FULL_SCREEN).op(ConfigHolder.DISCARD_INT)
				.mark(none)
				.op(ConfigHolder.RETURN).assemble());
		cache.put(SCRIPTS, WINDOW_SCRIPT, null, new ScriptAssembler("window", 1, 0, 0)
				.op(ConfigHolder.PUSH_INT_LOCAL, 0).op(ConfigHolder.WINDOW_MODE)
				.op(ConfigHolder.PUSH_INT_LOCAL, 0).op(ConfigHolder.WINDOW_SETTING)
				.op(ConfigHolder.RETURN).assemble());
		cache.put(SCRIPTS, RENDERER_SCRIPT, null, new ScriptAssembler("renderer", 1, 0, 0)
				.op(ConfigHolder.PUSH_INT_LOCAL, 0).op(ConfigHolder.RENDERER)
				.op(ConfigHolder.RETURN).assemble());
		ScriptAssembler.Label on = new ScriptAssembler.Label(), set = new ScriptAssembler.Label();
		cache.put(SCRIPTS, TOGGLE_SCRIPT, null, new ScriptAssembler("optiontoggle", 0, 0, 0)
				.op(ConfigHolder.GET_OPTION).pushInt(1).branch(ConfigHolder.BRANCH_EQUAL, on)
				.pushInt(1).branch(ConfigHolder.JUMP, set)
				.mark(on).pushInt(0)
				.mark(set).op(ConfigHolder.SET_OPTION)
				.call(SHOW_SCRIPT)
				.op(ConfigHolder.RETURN).assemble());
		cache.put(SCRIPTS, SHOW_SCRIPT, null, new ScriptAssembler("optionshow", 0, 0, 0)
				.pushString("Option: ").op(ConfigHolder.GET_OPTION).op(ConfigHolder.APPEND_INT)
				.pushInt(GROUP << 16 | VALUE).op(ConfigHolder.SET_TEXT)
				.op(ConfigHolder.RETURN).assemble());
	}

	/** The panel's components, by index. */
	static byte[][] panel() {
		ComponentWriter[] components = new ComponentWriter[20];
		components[0] = InterfaceContent.rectangle(-1, 0, 0, WIDTH, HEIGHT, 0x283442, true);
		components[1] = InterfaceContent.text(-1, 0, 2, WIDTH, 18, BOLD, 0xffd040, 1, "Options");
		button(components, 2, 6, 22, 60, "Full screen", FULL_SCREEN_SCRIPT);
		button(components, 4, 70, 22, 60, WINDOW_NAMES[0], WINDOW_SCRIPT, WINDOWS[0]);
		button(components, 18, 134, 22, 60, WINDOW_NAMES[1], WINDOW_SCRIPT, WINDOWS[1]);
		for (int renderer = 0; renderer < RENDERERS.length; renderer++)
			button(components, 6 + 2 * renderer, 6 + 64 * renderer, 50, 60, RENDERER_NAMES[renderer], RENDERER_SCRIPT, RENDERERS[renderer]);
		button(components, 12, 6, 78, 91, "Toggle", TOGGLE_SCRIPT);
		components[14] = InterfaceContent.rectangle(-1, 6, 104, WIDTH - 12, 74, 0x101418, true);
		components[15] = InterfaceContent.text(-1, 6, 104, WIDTH - 12, 16, PLAIN, 0x90a0b0, 0, "displayfps (console):");
		components[VALUE] = InterfaceContent.text(-1, 103, 78, 91, 24, PLAIN, 0xffffff, 1, "");
		// The overlay's lines start at its right edge (PlayerSync2.drawDebugInfo), so it is narrow.
		ComponentWriter overlay = components[17] = InterfaceContent.rectangle(-1, 8, 118, 2, 60, 0, false);
		overlay.modelsWidth = OVERLAY;
		byte[][] files = new byte[components.length][];
		for (int index = 0; index < components.length; index++)
			files[index] = components[index].encode();
		return files;
	}

	/** A button at index and its label at index + 1; a click runs script with arguments. */
	static void button(ComponentWriter[] components, int index, int x, int y, int width, String label, int script, Object... arguments) {
		components[index] = InterfaceContent.rectangle(-1, x, y, width, 24, 0x4a5a7a, true);
		components[index].hook("primaryHandler", script, arguments);
		components[index + 1] = InterfaceContent.text(-1, x, y, width, 24, PLAIN, 0xffffff, 1, label);
	}

	/** A container at the given place for the panel, which opens it when its group loads. */
	static ComponentWriter slot(int group, int index, int x, int y, int positionMode) {
		ComponentWriter slot = InterfaceContent.rectangle(-1, x, y, WIDTH, HEIGHT, 0, false);
		slot.typeCode = InterfaceContent.CONTAINER;
		slot.clipFlag = positionMode;
		slot.hook("paramsOne", OPEN_SCRIPT, group << 16 | index);
		return slot;
	}
}
