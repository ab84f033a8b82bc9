/*
 * Builds client scripts with ScriptAssembler, stores them in ActionDispatcher.cache as the client
 * would decode them, and runs them either directly through ConfigHolder.execute or through the
 * event paths that reach it. Afterwards the tests check the stacks, locals, varps and component
 * text. load stores a script under a given id or a fresh one, and run takes a pooled ScriptState
 * and sizes its locals from the counts the script declares. The script cache, VarContext.active
 * and ObjectRegistry.cachedEntries are static and shared. Because of that, the fixed ids used here
 * and the fresh ids from nextId must not overlap.
 */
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

	/**
	 * Starts above every fixed id the tests pass to load (1 to 14); each call takes the next
	 * value, so no two fresh scripts share an id in one run.
	 */
	private static int nextId = 1000;

	/**
	 * Decodes each script as the client does and keeps it where GraphicsSetter.loadDefinition finds
	 * it (under an id not used before: the cache keeps the first script of an id).
	 */
	private static void load(int id, ScriptAssembler script) {
		ActionDispatcher.cache.insertNodeChecked(ActionDispatcher.parseScript(script.assemble()), id);
	}

	private static int load(ScriptAssembler script) {
		load(nextId, script);
		// Returns the id that was used, then moves the counter on.
		return nextId++;
	}

	/** Runs script id with the given int arguments and returns the state it leaves. */
	private static ScriptState run(int id, int... args) {
		ConfigDefinition script = GraphicsSetter.loadDefinition(id, -1324317199);
		ScriptState state = ParamDecoder.acquireStack(1599575203);
		// The local arrays take their sizes from the script's declared counts.
		state.intLocals = new int[script.mode * 1280880669];
		state.objectLocals = new String[1805808379 * script.depth];
		state.longLocals = new long[484060581 * script.scale];
		// Arguments fill the first int locals; passing more arguments than the script declares int
		// locals makes arraycopy throw.
		System.arraycopy(args, 0, state.intLocals, 0, args.length);
		ConfigHolder.execute(script, 10000, state, -1867959535);
		return state;
	}

	private static int[] ints(ScriptState state) {
		// Copies only the live part of the int stack, from index 0 up to its size.
		int[] values = new int[state.intStackSize * 1830323725];
		System.arraycopy(state.intStack, 0, values, 0, values.length);
		return values;
	}

	@Test
	void onLoadScriptLoopsCallsAndWritesItsResultToTheComponentText() {
		// Interface 7 in the high half and component 1 in the low half: 7 << 16 | 1 = 458753.
		int id = 7 << 16 | 1;
		WidgetNode component = new WidgetNode();
		component.entityHashBase = 1199701091 * id;
		ObjectRegistry.cachedEntries = new WidgetGroup[10];
		// Child 0 gets the interface's own id, 7 << 16, so the group holds both components at
		// their indices.
		ObjectRegistry.cachedEntries[7] = new WidgetGroup(true, new WidgetNode[] { new WidgetNode(), component });
		ObjectRegistry.cachedEntries[7].children[0].entityHashBase = 1199701091 * (7 << 16);
		// Made only when absent, since another test may already have set the shared store.
		if (CompressedBlockReader.sharedStream == null) {
			CompressedBlockReader.sharedStream = new ResourceStore(null, null, null);
		}
		// A fresh array, so varp 1 starts at 0 and the value read back was written by this script.
		VarContext.active.values = new int[16];
		// 3 + 2 + 1 through a called script that adds its two arguments as a - (0 - b), kept in a
		// varp, joined into the component's text.
		Label loop = new Label(), done = new Label();
		// Trace: local 2 counts 3, 2, 1 while local 1 goes 0, 3, 5, 6, and the branch leaves once
		// local 2 reaches 0. The 6 goes to varp 1, the text becomes "sum 6", and it is set on the
		// component whose id is in local 0.
		load(1, new ScriptAssembler(1, 0, 0)
				.pushInt(0).op(ConfigHolder.POP_INT_LOCAL, 1).pushInt(3).op(ConfigHolder.POP_INT_LOCAL, 2)
				.mark(loop).op(ConfigHolder.PUSH_INT_LOCAL, 2).pushInt(0).branch(ConfigHolder.BRANCH_LESS_OR_EQUAL, done)
				.op(ConfigHolder.PUSH_INT_LOCAL, 1).op(ConfigHolder.PUSH_INT_LOCAL, 2).call(2).op(ConfigHolder.POP_INT_LOCAL, 1)
				.op(ConfigHolder.PUSH_INT_LOCAL, 2).pushInt(1).op(ConfigHolder.SUBTRACT).op(ConfigHolder.POP_INT_LOCAL, 2)
				.branch(ConfigHolder.JUMP, loop)
				.mark(done).op(ConfigHolder.PUSH_INT_LOCAL, 1).op(ConfigHolder.POP_VARP, 1)
				.pushString("sum ").pushString("").op(ConfigHolder.PUSH_VARP, 1).op(ConfigHolder.APPEND_INT)
				.op(ConfigHolder.JOIN_STRINGS, 2).op(ConfigHolder.PUSH_INT_LOCAL, 0).op(ConfigHolder.SET_TEXT));
		// For the first call (0, 3): 0 - (0 - 3) = 3.
		load(2, new ScriptAssembler(2, 0, 0).op(ConfigHolder.PUSH_INT_LOCAL, 0).pushInt(0)
				.op(ConfigHolder.PUSH_INT_LOCAL, 1).op(ConfigHolder.SUBTRACT).op(ConfigHolder.SUBTRACT));

		ScriptEvent event = new ScriptEvent();
		event.currentPage = component;
		event.loadArgs = new Object[] { 1, -2147483645 };
		ParamDecoder.invokeScript(event, 2000000, (byte) -30);
		assertEquals("sum 6", component.label);
		assertEquals(6, VarContext.active.getVarp(1, (byte) 34));
	}

	@Test
	void aResizedComponentsHookRunsWhenTheEventsAreDrained() {
		VarContext.active.values = new int[16];
		// No root interface, so only the queued events run, whatever other tests left open.
		client.rootInterface = -1938001653;
		// Declares no locals and only writes 7 to varp 2, so the varp shows whether the hook ran.
		int id = load(new ScriptAssembler(0, 0, 0).pushInt(7).op(ConfigHolder.POP_VARP, 2));
		WidgetNode component = new WidgetNode();
		component.renderPriority = 40 * 1488318423;
		component.extraH = new Object[] { id };
		// Queues the size hook held in extraH; it runs only when processOutOfGame drains the
		// queue, as the varp 2 check shows.
		NameCodec.layoutComponent(component, 100, 100, true, (byte) 67);
		ComponentEvents.processOutOfGame();
		assertEquals(7, VarContext.active.getVarp(2, (byte) 34));
	}

	@Test
	void eachBranchJumpsExactlyWhenItsComparisonHolds() {
		int[] intKinds = { ConfigHolder.BRANCH_EQUAL, ConfigHolder.BRANCH_NOT_EQUAL, ConfigHolder.BRANCH_LESS,
				ConfigHolder.BRANCH_LESS_OR_EQUAL, ConfigHolder.BRANCH_GREATER, ConfigHolder.BRANCH_GREATER_OR_EQUAL };
		int[] longKinds = { ConfigHolder.LONG_BRANCH_EQUAL, ConfigHolder.LONG_BRANCH_NOT_EQUAL, ConfigHolder.LONG_BRANCH_LESS,
				ConfigHolder.LONG_BRANCH_LESS_OR_EQUAL, ConfigHolder.LONG_BRANCH_GREATER, ConfigHolder.LONG_BRANCH_GREATER_OR_EQUAL };
		// taken for (1, 2), (2, 2), (3, 2): ==, !=, <, <=, >, >=
		String[] expected = { "010", "101", "100", "110", "001", "011" };
		for (int k = 0; k < intKinds.length; k++) {
			for (int a = 1; a <= 3; a++) {
				// Each comparison is tried with int and then long operands, with a pushed first so
				// a is the left operand.
				for (int longs = 0; longs < 2; longs++) {
					Label taken = new Label();
					ScriptAssembler script = new ScriptAssembler(0, 0, 0);
					if (longs == 0) {
						script.pushInt(a).pushInt(2).branch(intKinds[k], taken);
					} else {
						script.pushLong(a).pushLong(2).branch(longKinds[k], taken);
					}
					int id = load(script.pushInt(0).op(ConfigHolder.RETURN).mark(taken).pushInt(1));
					// The script pushes 1 only when the branch jumps; otherwise it pushes 0 and
					// returns before reaching the label. For example BRANCH_LESS with a = 1 gives
					// 1 < 2, so it jumps and the result is '1'.
					assertEquals(expected[k].charAt(a - 1) - '0', ints(run(id))[0], "kind " + k + (longs == 0 ? " int " : " long ") + a);
				}
			}
		}
		for (int value = -1; value <= 1; value++) {
			Label zero = new Label(), one = new Label();
			int id = load(new ScriptAssembler(0, 0, 0).pushInt(value).branch(ConfigHolder.BRANCH_IF_ZERO, zero)
					.pushInt(value).branch(ConfigHolder.BRANCH_IF_ONE, one).pushInt(-1).op(ConfigHolder.RETURN)
					.mark(zero).pushInt(0).op(ConfigHolder.RETURN).mark(one).pushInt(1));
			// -1 misses both branches and pushes -1, 0 jumps to zero and 1 jumps to one, so each
			// result equals value.
			assertEquals(value, ints(run(id))[0]);
		}
	}

	@Test
	void callsPassArgumentsOfEachTypeAndReturnToTheCallersLocals() {
		// The callee overwrites its own locals and leaves one value of each type.
		load(11, new ScriptAssembler(2, 1, 1).op(ConfigHolder.PUSH_INT_LOCAL, 0).op(ConfigHolder.PUSH_INT_LOCAL, 1)
				.op(ConfigHolder.SUBTRACT).pushInt(99).op(ConfigHolder.POP_INT_LOCAL, 0)
				.op(ConfigHolder.PUSH_STRING_LOCAL, 0).pushString("x").op(ConfigHolder.POP_STRING_LOCAL, 0)
				.op(ConfigHolder.PUSH_LONG_LOCAL, 0));
		load(12, new ScriptAssembler(1, 0, 0).pushString("s").op(ConfigHolder.POP_STRING_LOCAL, 0)
				.pushInt(7).pushInt(3).pushString("t").pushLong(-9L).call(11)
				.op(ConfigHolder.PUSH_INT_LOCAL, 0).op(ConfigHolder.PUSH_STRING_LOCAL, 0));
		// The caller then pushes its own int local 0 (5, from this argument) and string local 0
		// ("s"). The callee's 99 and "x" do not reach them, so each frame has its own locals.
		ScriptState state = run(12, 5);
		assertEquals("[4, 5]", java.util.Arrays.toString(ints(state)));
		assertEquals(2, state.objectStackSize * 800494881);
		assertEquals("t", state.objectStack[0]);
		assertEquals("s", state.objectStack[1]);
		assertEquals(1, state.longStackSize * 1519499963);
		assertEquals(-9L, state.longStack[0]);
		// No frame is left once the call has returned.
		assertEquals(0, state.frameCount * 1546916985);
	}

	@Test
	void framesRunOutAtTheirLimitAndAtAMissingScript() {
		// Script 13 calls itself without end, so the frames run out at their limit and execution
		// throws.
		load(13, new ScriptAssembler(0, 0, 0).call(13));
		assertThrows(RuntimeException.class, () -> run(13));
		// No script 999 is loaded, so the call fails.
		load(14, new ScriptAssembler(0, 0, 0).call(999));
		assertThrows(RuntimeException.class, () -> run(14));
	}
}
