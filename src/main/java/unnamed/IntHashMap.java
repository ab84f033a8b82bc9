/*
 * Builds a linear-probing hash table from an int array and answers key-to-index queries, alongside
 * static script and widget helpers that share no state with it. The constructor fills table once,
 * and get, lookup, find and fetch walk the same probe sequence without modifying it. The helpers
 * read ScriptState stacks, update widget, config or login fields, and rethrow any RuntimeException
 * through ErrorHandler.wrap with a tag string.
 */
package unnamed;

// Open-addressing table mapping each key to its index in the constructor's
// array; lookups return -1 when the key is absent.
public class IntHashMap {

	/**
	 * Slot p keeps its key at 2p and its array index at 2p+1. An index of -1 marks the slot empty,
	 * so any key value, even -1, can be stored.
	 */
	int[] table;
	static short seed;

	public IntHashMap(int[] keys) {
		try {
			int capacity;
			// Finds the smallest power of two above 1.5 times the key count: 4 keys give a limit
			// of 6 and a capacity of 8, so 16 ints. With no keys, capacity stays 1. The spare
			// slots mean every probe reaches an empty slot.
			for (capacity = 1; capacity <= (keys.length >> 1) + keys.length; capacity <<= 1)
				;
			table = new int[capacity + capacity];
			for (int slot = 0; slot < capacity + capacity; slot++) {
				table[slot] = -1;
			}
			for (int index = 0; index < keys.length; index++) {
				// Masking also maps negative keys to a valid slot. A duplicate key lands later in
				// the probe chain, so lookups return the index of its first occurrence.
				int pos = keys[index] & capacity - 1;
				while (-1 != table[pos + pos + 1]) {
					pos = pos + 1 & capacity - 1;
				}
				table[pos + pos] = keys[index];
				table[1 + (pos + pos)] = index;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "fz.<init>()");
		}
	}

	public int get(int key) {
		// Half the table length is the constructor's capacity. For keys {7, 15} capacity is 4: 15
		// collides with 7 at slot 3 and wraps to slot 0, so get(15) probes slot 3, then slot 0,
		// and returns 1.
		int mask = (table.length >> 1) - 1;
		int pos = key & mask;
		while (true) {
			int value = table[1 + (pos + pos)];
			if (value == -1) {
				return -1;
			}
			if (key == table[pos + pos]) {
				return value;
			}
			pos = pos + 1 & mask;
		}
	}

	public int lookup(int key, int flag) {
		try {
			int mask = (table.length >> 1) - 1;
			int pos = key & mask;
			while (true) {
				int value = table[1 + (pos + pos)];
				if (value == -1) {
					// A flag of -451701729 makes either exit throw. Any other flag gives the same
					// result as get.
					if (flag == -451701729) {
						throw new IllegalStateException();
					}
					return -1;
				}
				if (key == table[pos + pos]) {
					if (flag == -451701729) {
						throw new IllegalStateException();
					}
					return value;
				}
				pos = pos + 1 & mask;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "fz.n()");
		}
	}

	/**
	 * Same probe and result as get.
	 */
	public int find(int key) {
		int mask = (table.length >> 1) - 1;
		int pos = key & mask;
		while (true) {
			int value = table[1 + (pos + pos)];
			if (value == -1) {
				return -1;
			}
			if (key == table[pos + pos]) {
				return value;
			}
			pos = pos + 1 & mask;
		}
	}

	public int fetch(int key) {
		int mask = (table.length >> 1) - 1;
		int pos = key & mask;
		while (true) {
			int value = table[1 + (pos + pos)];
			if (value == -1) {
				return -1;
			}
			if (key == table[pos + pos]) {
				return value;
			}
			pos = pos + 1 & mask;
		}
	}

	static final void updateLayer(WidgetNode widget, int index, int length,
			ScriptState script, int token) {
		try {
			// The four arrays are allocated with 11 slots, and only when a positive length
			// arrives, so index must lie in 0..10.
			if (widget.faceTypes == null) {
				if (token != 109287603) {
					while (true) {
					}
				}
				if (length <= 0) {
					return;
				}
				if (token != 109287603) {
					throw new IllegalStateException();
				}
				widget.colorBytesA = new byte[11][];
				widget.colorBytesB = new byte[11][];
				widget.faceIndices = new int[11];
				widget.faceTypes = new int[11];
			}
			widget.faceTypes[index] = length;
			// A non-positive length clears this layer, so isMultiPart is recomputed. It becomes
			// true if any slot still has colorBytesA or a positive faceTypes entry, and stays
			// false only when every slot is empty.
			if (length <= 0) {
				widget.isMultiPart = false;
				int idx = 0;
				while (idx < widget.colorBytesA.length) {
					if (token != 109287603) {
						throw new IllegalStateException();
					}
					if (null == widget.colorBytesA[idx]) {
						if (widget.faceTypes[idx] <= 0) {
							idx++;
							continue;
						}
						if (token != 109287603) {
							throw new IllegalStateException();
						}
					}
					widget.isMultiPart = true;
					return;
				}
			} else {
				if (token != 109287603) {
					while (true) {
					}
				}
				widget.isMultiPart = true;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "fz.kk()");
		}
	}

	static final void applyMode(ScriptState script, byte mode) {
		try {
			// The combat panel's current state is copied to the combat sub-panel, unless the int
			// read from the stack is 1, which writes 0 instead. TeleportHandler.handleMode runs
			// after the option is set.
			int i = ClientRuntime.sessionManager.combatPanel.getStateValue(1709773568);
			Config config = ClientRuntime.sessionManager;
			StateSetting state = ClientRuntime.sessionManager.combatSubPanel;
			if (script.intStack[(script.intStackSize -= -1803142971) * 1830323725] == 1) {
				if (mode != 1) {
					while (true) {
					}
				}
				i = 0;
			}
			config.setOption(state, i, 1158413812);
			TeleportHandler.handleMode(-1949621398);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "fz.aku()");
		}
	}

	static final void popStackSlot(ScriptState script, int token) {
		try {
			// Moves only longStackSize, discarding long stack entries without reading them.
			script.longStackSize -= 1038383731;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "fz.bs()");
		}
	}

	public static void resetFlag(byte flag) {
		try {
			if (431356905 * LoginController.state != 107) {
				return;
			}
			LoginController.state = -1273974522;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "fz.o()");
		}
	}

	public static void collectGarbage(int token) {
		try {
			ClientState.setClientState(16, 1665661521);
			EventSink.resetAll(-330029420); // guess: the uncalled routine that empties every shared cache
			// Runs last, after the state change and EventSink.resetAll, and only requests a
			// collection.
			System.gc();
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "fz.jo()");
		}
	}

	static final void loadTarget(WidgetNode widget, WidgetGroup group,
			ScriptState script, int token) {
		try {
			script.intStackSize -= 688681354;
			int x = script.intStack[script.intStackSize * 1830323725];
			int y = script.intStack[1830323725 * script.intStackSize + 1];
			// Only the pair (-1, -1) clears linkedDefinition. A pair with a single -1 is still
			// passed to getLocDefinition.
			if (x == -1 && y == -1) {
				if (token != 1273175699) {
					throw new IllegalStateException();
				}
				widget.linkedDefinition = null;
			} else {
				widget.linkedDefinition = LandscapeLoader.getLocDefinition(x, y,
						-244467350);
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "fz.il()");
		}
	}
}
