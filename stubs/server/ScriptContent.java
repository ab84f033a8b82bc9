package server;

import unnamed.ConfigHolder;

/**
 * Stand-in server's content: client scripts (archive 12, group = script id, file 0), generated at
 * start with ScriptAssembler, and the variable definitions that their varp ops need.
 */
final class ScriptContent {

	/**
	 * A component's on-load script (on-load arguments {ON_LOAD, -2147483645}: its one int argument
	 * is the id of the component that loads it). Adds 5 + 4 + 3 + 2 + 1 in a loop through SUM,
	 * writes the total to varp RESULT_VARP, and sets the component's text to "Sum 1..5 = " joined
	 * with the varp read back: "Sum 1..5 = 15".
	 */
	static final int ON_LOAD = 1;

	/** Returns the sum of its two int arguments (a - (0 - b): the ops hold no addition). */
	static final int SUM = 2;

	static final int RESULT_VARP = 1;

	/** The config archive and its varp group (BitMode.mode16): the varp store has a slot per file. */
	static final int CONFIG_ARCHIVE = 2, VARP_GROUP = 16, VARP_COUNT = 16;

	static void addTo(Cache cache) {
		cache.put(12, ON_LOAD, null, onLoad());
		cache.put(12, SUM, null, sum());
		byte[][] varps = new byte[VARP_COUNT][];
		for (int i = 0; i < VARP_COUNT; i++)
			varps[i] = new byte[] { 0 }; // no properties, the 0 that ends a definition
		cache.put(CONFIG_ARCHIVE, VARP_GROUP, null, varps);
	}

	static byte[] onLoad() {
		int component = 0, total = 1, next = 2;
		ScriptAssembler.Label loop = new ScriptAssembler.Label(), done = new ScriptAssembler.Label();
		return new ScriptAssembler("onload", 1, 0, 0)
				.pushInt(0).op(ConfigHolder.POP_INT_LOCAL, total)
				.pushInt(5).op(ConfigHolder.POP_INT_LOCAL, next)
				.mark(loop)
				.op(ConfigHolder.PUSH_INT_LOCAL, next).pushInt(0).branch(ConfigHolder.BRANCH_LESS_OR_EQUAL, done)
				.op(ConfigHolder.PUSH_INT_LOCAL, total).op(ConfigHolder.PUSH_INT_LOCAL, next).call(SUM)
				.op(ConfigHolder.POP_INT_LOCAL, total)
				.op(ConfigHolder.PUSH_INT_LOCAL, next).pushInt(1).op(ConfigHolder.SUBTRACT)
				.op(ConfigHolder.POP_INT_LOCAL, next)
				.branch(ConfigHolder.JUMP, loop)
				.mark(done)
				.op(ConfigHolder.PUSH_INT_LOCAL, total).op(ConfigHolder.POP_VARP, RESULT_VARP)
				.pushString("Sum 1..5 = ")
				.pushString("").op(ConfigHolder.PUSH_VARP, RESULT_VARP).op(ConfigHolder.APPEND_INT)
				.op(ConfigHolder.JOIN_STRINGS, 2)
				.op(ConfigHolder.PUSH_INT_LOCAL, component).op(ConfigHolder.SET_TEXT)
				.op(ConfigHolder.RETURN)
				.assemble();
	}

	static byte[] sum() {
		return new ScriptAssembler("sum", 2, 0, 0)
				.op(ConfigHolder.PUSH_INT_LOCAL, 0)
				.pushInt(0).op(ConfigHolder.PUSH_INT_LOCAL, 1).op(ConfigHolder.SUBTRACT)
				.op(ConfigHolder.SUBTRACT)
				.op(ConfigHolder.RETURN)
				.assemble();
	}
}
