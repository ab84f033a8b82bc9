package unnamed;

import java.util.ArrayList;

/**
 * The loader of the character tables (GlyphMap) that the script ops look values up in by table
 * id (StateBase.sharedHolder), and, as statics the obfuscation left here, the entry of the script
 * interpreter and the list of ConfigHolder2 kinds.
 */
public class ConfigHolder {

	final IndexedCache archive;

	/** The group of the archive that holds the tables, one file per table id. */
	final BitMode kind;

	final ObjectCache3 cache = new ObjectCache3(64);

	/**
	 * guess: laid out like DefinitionStore (group kind.id of the config archive, file = table id).
	 * The createCaches stages make it over the config archive and group 47, the one public group
	 * that no other loader reads; nothing in the code fixes the archive or group.
	 */
	ConfigHolder(IndexedCache archive, BitMode kind) {
		this.archive = archive;
		this.kind = kind;
	}

	/**
	 * The table with the given id, decoded on first use and kept in the cache. Missing data still
	 * yields an empty table, as the other definition loaders do.
	 */
	GlyphMap lookup(int id, int guard) {
		GlyphMap cached;
		synchronized (this.cache) {
			cached = (GlyphMap) this.cache.getValueAndTouch((long) id);
		}
		if (cached != null) {
			return cached;
		}
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFile(-1551492579 * this.kind.id, id, -721375567);
		}
		GlyphMap map = new GlyphMap();
		if (data != null) {
			map.readTerminated(new ByteBuffer2(data), (byte) 0);
		}
		synchronized (this.cache) {
			this.cache.putEntry(map, (long) id);
		}
		return map;
	}

	/** lookup, as ShapeTable.lookupCharWidth calls it. */
	GlyphMap fontFor(int id, int guard) {
		return this.lookup(id, guard);
	}

	/** lookup, as ScriptOp2.pushGlyphWidth calls it. */
	GlyphMap getFont(int id, int guard) {
		return this.lookup(id, guard);
	}

	/**
	 * Runs script on state from its first instruction, for at most maxOps instructions; the caller
	 * has already filled the state's locals with the arguments. The state was taken from
	 * Capabilities.statePool by ParamDecoder.acquireStack and is handed back at the end.
	 *
	 * guess, all of the loop: the caller's stacks and frames start empty (pooled states keep what
	 * their last user left); pc starts at -1 and steps before each fetch, as
	 * ScriptConstants.enterScript starts a callee; running past the last instruction returns from
	 * the script (Detector.popFrame) or ends it at the outermost frame; going over maxOps fails.
	 *
	 * What is missing: the table that maps each instruction kind (ValueType.TYPE_0..TYPE_1045) to
	 * its op. The ops exist as uncalled static methods (ScriptState, guard) all over the package,
	 * but nothing in the code says which kind runs which op, nor which kind returns. Only the two
	 * kinds whose operand type fixes their op are dispatched: a STRING instruction carries a
	 * string constant (TooltipRenderer.copyIntoStack pushes it), a LONG instruction a long
	 * constant (ShapeMaskTable.pushVarArrayValue pushes it). Any other kind stops the script with
	 * an exception naming it.
	 */
	static void execute(ConfigDefinition script, int maxOps, ScriptState state, int guard) {
		try {
			state.intStackSize = 0;
			state.objectStackSize = 0;
			state.longStackSize = 0;
			state.frameCount = 0;
			state.script = script;
			state.instructions = script.valueTypes;
			state.intOperands = script.intValues;
			state.pc = -1481912413;
			int ops = 0;
			while (true) {
				if (++ops > maxOps) {
					throw new RuntimeException("script " + script.label + " ran over " + maxOps + " instructions");
				}
				state.pc += 1481912413;
				int pc = state.pc * -553311243;
				if (pc >= state.instructions.length) {
					if (state.frameCount * 1546916985 == 0) {
						return;
					}
					Detector.popFrame(state, (byte) 4);
					continue;
				}
				ValueType op = state.instructions[pc];
				if (op == ValueType.STRING) {
					TooltipRenderer.copyIntoStack(state, 0);
				} else if (op == ValueType.LONG) {
					ShapeMaskTable.pushVarArrayValue(state, (byte) 0);
				} else {
					throw new IllegalStateException("no op known for instruction " + pc + " of script " + script.label);
				}
			}
		} finally {
			Capabilities.poolIndex += 649098177;
		}
	}

	/**
	 * All ConfigHolder2 kinds made so far (ProgressBar.findById scans them). guess: nothing in the
	 * code names the kinds, so the list holds whichever have been constructed.
	 */
	static ConfigHolder2[] getAll(short guard) {
		ArrayList<ConfigHolder2> all = ConfigHolder2.all;
		synchronized (all) {
			return all.toArray(new ConfigHolder2[all.size()]);
		}
	}
}
