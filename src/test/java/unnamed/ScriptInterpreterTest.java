package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import server.ScriptAssembler;
import server.ScriptAssembler.Label;

/**
 * Client scripts decoded from their bytes (ConfigDefinition, as archive 12 serves them) and run
 * by the interpreter's table (ConfigHolder.execute): branches, calls and frames.
 */
class ScriptInterpreterTest {

	/** Decodes each script as the client does and keeps it where GraphicsSetter.loadDefinition finds it. */
	private static void load(int id, ScriptAssembler script) {
		ActionDispatcher.cache.insertNodeChecked(ActionDispatcher.parseScript(script.assemble()), id);
	}

	/** Runs script id with the given int arguments and returns the state it leaves. */
	private static ScriptState run(int id, int... args) {
		ConfigDefinition script = GraphicsSetter.loadDefinition(id, -1324317199);
		ScriptState state = ParamDecoder.acquireStack(1599575203);
		state.intLocals = new int[script.mode * 1280880669];
		state.objectLocals = new String[1805808379 * script.depth];
		state.longLocals = new long[484060581 * script.scale];
		System.arraycopy(args, 0, state.intLocals, 0, args.length);
		ConfigHolder.execute(script, 10000, state, -1867959535);
		return state;
	}

	private static int[] ints(ScriptState state) {
		int[] values = new int[state.intStackSize * 1830323725];
		System.arraycopy(state.intStack, 0, values, 0, values.length);
		return values;
	}

	@Test
	void onLoadScriptLoopsCallsAndWritesItsResultToTheComponentText() {
		int id = 7 << 16 | 1;
		WidgetNode component = new WidgetNode();
		component.entityHashBase = 1199701091 * id;
		ObjectRegistry.cachedEntries = new WidgetGroup[10];
		ObjectRegistry.cachedEntries[7] = new WidgetGroup(true, new WidgetNode[] { new WidgetNode(), component });
		ObjectRegistry.cachedEntries[7].children[0].entityHashBase = 1199701091 * (7 << 16);
		client.sceneVisited = new boolean[1];
		if (CompressedBlockReader.sharedStream == null) {
			CompressedBlockReader.sharedStream = new ResourceStore(null, null, null);
		}
		VarContext.active.values = new int[16];
		// 3 + 2 + 1 through a called script that adds its two arguments as a - (0 - b), kept in a
		// varp, joined into the component's text.
		Label loop = new Label(), done = new Label();
		load(1, new ScriptAssembler(1, 0, 0)
				.pushInt(0).op(ConfigHolder.POP_INT_LOCAL, 1).pushInt(3).op(ConfigHolder.POP_INT_LOCAL, 2)
				.mark(loop).op(ConfigHolder.PUSH_INT_LOCAL, 2).pushInt(0).branch(ConfigHolder.BRANCH_LESS_OR_EQUAL, done)
				.op(ConfigHolder.PUSH_INT_LOCAL, 1).op(ConfigHolder.PUSH_INT_LOCAL, 2).call(2).op(ConfigHolder.POP_INT_LOCAL, 1)
				.op(ConfigHolder.PUSH_INT_LOCAL, 2).pushInt(1).op(ConfigHolder.SUBTRACT).op(ConfigHolder.POP_INT_LOCAL, 2)
				.branch(ConfigHolder.JUMP, loop)
				.mark(done).op(ConfigHolder.PUSH_INT_LOCAL, 1).op(ConfigHolder.POP_VARP, 1)
				.pushString("sum ").pushString("").op(ConfigHolder.PUSH_VARP, 1).op(ConfigHolder.APPEND_INT)
				.op(ConfigHolder.JOIN_STRINGS, 2).op(ConfigHolder.PUSH_INT_LOCAL, 0).op(ConfigHolder.SET_TEXT));
		load(2, new ScriptAssembler(2, 0, 0).op(ConfigHolder.PUSH_INT_LOCAL, 0).pushInt(0)
				.op(ConfigHolder.PUSH_INT_LOCAL, 1).op(ConfigHolder.SUBTRACT).op(ConfigHolder.SUBTRACT));

		ScriptEvent event = new ScriptEvent();
		event.currentPage = component;
		event.loadArgs = new Object[] { 1, -2147483645 };
		ParamDecoder.invokeScript(event, 2000000, (byte) -30);
		assertEquals("sum 6", component.label);
		assertEquals(6, VarContext.active.getVarp(1, (byte) 34));
	}
}
