/*
 * Keeps Result entries in a LinkedList ordered by a depth comparison on their collision grids, and
 * hands every removed entry to RenderContext2's pool. clear and clearAll empty the list the same
 * way. The static methods serve the script interpreter: runScript lends a Turret to a pooled
 * ScriptState for one loadSceneData call, and the op methods read their arguments from the state's
 * int stack.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class PriorityEntryList {

	int               modCount;
	public List       entries;
	int               pending;
	boolean           sortedByPriority;
	public static int count;
	static DualCache sharedState;

	void insertSorted(Result entry, byte salt) {
		try {
			Effect grid = entry.collisionGrid;
			boolean allInactive = true;
			Capsule[] tiles = entry.collisionGrid.tiles;
			// An entry is queued only if at least one tile of its grid is active. With an empty
			// tile array, allInactive stays true, so the entry is dropped without going to the
			// pool.
			for (int i = 0; i < tiles.length; i++) {
				if (tiles[i].active) {
					if (salt <= 1) for (;;) {
					}

					allInactive = false;
					break;
				}
			}
			if (allInactive) {
				if (salt <= 1) return;
				return;
			}
			entry.origin = this;
			if (sortedByPriority) {
				if (salt <= 1) for (;;) {
				}

				// When sortedByPriority is set, any queued entry sharing the new entry's grid is
				// removed through the iterator, which keeps the traversal valid, and is then
				// released to the pool.
				Iterator it = entries.iterator();
				while (it.hasNext()) {
					if (salt <= 1) throw new IllegalStateException();

					Result queued = (Result)it.next();
					if (queued.collisionGrid == grid) {
						if (salt <= 1) return;

						it.remove();
						RenderContext2.releaseToPool(queued, 1060395971);
					}
				}
			}
			// The new entry goes before the first entry for which the scaled depth comparison
			// holds: previous() steps back over that entry so that add places the new one ahead of
			// it. If no entry matches, it is appended; for example, in a list of three where only
			// the third matches, the new entry becomes third.
			ListIterator it = entries.listIterator();
			while (it.hasNext()) {
				final Result queued = (Result)it.next();
				if (-649748387 * grid.depth >= -649748387 * queued.collisionGrid.depth) {
					if (salt <= 1) throw new IllegalStateException();

					it.previous();
					it.add(entry);
					return;
				}
			}
			entries.add(entry);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "oc.k(" + ')');
		}
	}

	public void clearAll(int i) {
		try {
			Iterator iterator = entries.iterator();

			while (iterator.hasNext()) {
				if (i == 1244216471) throw new IllegalStateException();

				Result entry = (Result)iterator.next();
				// The entry is unlinked before it is released, so the pool never gets an entry
				// that is still in the list.
				iterator.remove();
				RenderContext2.releaseToPool(entry, 1060395971);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "oc.n(" + ')');
		}
	}

	PriorityEntryList(boolean sortedByPriority) {
		try {
			entries = new LinkedList();
			this.sortedByPriority = false;
			modCount = 0;
			pending = 0;
			this.sortedByPriority = sortedByPriority;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "oc.<init>(" + ')');
		}
	}

	public void clear() {
		Iterator iterator = entries.iterator();

		while (iterator.hasNext()) {
			Result entry = (Result)iterator.next();
			iterator.remove();
			RenderContext2.releaseToPool(entry, 1060395971);
		}
	}

	public static void runScript(SkillType type, int mode, int timer, TileLocator locator, Turret turret, int i) {
		try {
			ScriptState scriptstate = ParamDecoder.acquireStack(1599575203);

			// The turret and its three aliases stay set only while loadSceneData runs. The
			// clearing below runs only if that call returns normally.
			scriptstate.turret = turret;
			// The loc ops read it under these names (see ScriptState).
			scriptstate.counterReader = scriptstate.buffer = scriptstate.layout = turret;
			ComponentFactory.loadSceneData(type, mode, timer, scriptstate, -505187837);
			scriptstate.turret = null;
			scriptstate.counterReader = scriptstate.buffer = scriptstate.layout = null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "oc.x(" + ')');
		}
	}

	static final void opFormat(ScriptState scriptState, byte i) {
		try {
			// The whole int argument is the key for getCachedEntry, and its top 16 bits index
			// cachedEntries; for example, 327683 (0x50003) selects cachedEntries[5].
			int param = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
			FileChooserTask.updateComponentState(OpcodeMapper.getCachedEntry(param, (short)-29839), ObjectRegistry.cachedEntries[param >> 16], scriptState, (byte)77);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "oc.en(" + ')');
		}
	}

	static final void setListenerArgsById(ScriptState scriptState, int i) {
		try {
			// The argument is split the same way as in opFormat; only the handler differs.
			int param = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
			MapLoader.setListenerArgs(OpcodeMapper.getCachedEntry(param, (short)-16756), ObjectRegistry.cachedEntries[param >> 16], scriptState, (byte)-18);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "oc.mj(" + ')');
		}
	}

	static final void opDraw(ScriptState scriptState, int i) {
		try {
			scriptState.intStackSize -= -425780263;
			// Five consecutive ints, read from the adjusted stack position, are passed to
			// createNode in stack order.
			EntityState.createNode(scriptState.intStack[1830323725 * scriptState.intStackSize], scriptState.intStack[1 + scriptState.intStackSize * 1830323725], scriptState.intStack[2 + scriptState.intStackSize * 1830323725], scriptState.intStack[3 + scriptState.intStackSize * 1830323725], scriptState.intStack[4 + scriptState.intStackSize * 1830323725], (byte)0);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "oc.tw(" + ')');
		}
	}

	static final void opCompare(ScriptState scriptState, byte i) {
		try {
			int param = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
			GameHelper.setEntityValue(OpcodeMapper.getCachedEntry(param, (short)-28684), ObjectRegistry.cachedEntries[param >> 16], scriptState, -513633045);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "oc.je(" + ')');
		}
	}

}
