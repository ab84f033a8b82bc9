package unnamed;

public class SessionReset extends Node2 {
	int startY;
	int endY;
	boolean loop;
	int speed;
	int endX;
	int startX;

	/**
	 * Each argument is stored multiplied by its own constant. Any later read must use the
	 * multiplier already used for that field.
	 */
	SessionReset(int startX, int startY, int endX, int endY, int speed, boolean loop) {
		this.startX = startX * 1249344477;
		this.startY = startY * -1862322263;
		this.endX = endX * 881020005;
		this.endY = endY * 143258321;
		this.speed = speed * -1006777019;
		this.loop = loop;
	}

	/**
	 * Clears per-session state: session, input, player, NPC and object slots, counters, hints and
	 * cached globals. Only the first 2048 object slots are cleared, so objectSlots must hold at
	 * least 2048 entries.
	 */
	static final void resetClientState(byte guard) {
		Toggle2.resetSession((byte)84); // guess: the uncalled session reset of the same name (fc.fo)
		client.worldView.reset(-1526859254);
		for( int index = 0; index < client.playerSlots.length; ++index) {
			if(guard != -1) {
				throw new IllegalStateException();
			}
			client.playerSlots[index] = null;
		}
		for( int index = 0; index < client.cacheArray.length; ++index) {
			client.cacheArray[index] = null;
		}
		ModelSlotCache.clearInstances();
		for( int index = 0; index < 2048; ++index) {
			client.objectSlots[index] = null;
		}
		client.playerCount = 0;
		client.hintA.clear(-853682285);
		client.hintCount = 0;
		client.hintB.clear(-853682285);
		FrameSequence.resetClientState((short)30469); // guess: the reset of the camera slot flags and counters (gn.gz); its guard passes above 8448
		// The npc count of the nodes dropped above (the renderer switch after a logout walks them by it).
		client.cacheCount = 0;
		VarContext.active.reset(-1765254837);
		// guess: the five below are the session statics the clan reset (RenderUtil2.resetClientState) and
		// the ping (ModelLoader2, TaskRunner.resetClientState) clear.
		client.listName = null;
		WeakIdentityMap.textures = null;
		BatchedSpriteDrawer.pendingRequest = null;
		GameFlags.pendingState = null;
		PaletteRenderer.renderers = null;
		TileUtil.lastTick = 0L;
		ArraySorter.resetClientState(1175786984);
		PositionKey.resetWorldState(333782700);
	}

	/**
	 * Reads count, source and target from the top three int stack entries and then moves the stack
	 * pointer back. A count above either array's limit, or equal source and target, throws.
	 * Otherwise source is sorted over 0..count - 1, with target moved alongside.
	 */
	static void arrayCopy(ScriptState state, int guard) {
		int count = state.intStack[state.intStackSize * 1830323725 - 3];
		int source = state.intStack[state.intStackSize * 1830323725 - 2];
		int target = state.intStack[state.intStackSize * 1830323725 - 1];
		state.intStackSize -= -1114461617;
		if(count > state.arrayLengths[source]) {
			if(guard >= 908349531) {
				return;
			}
			throw new RuntimeException();
		} else if(count > state.arrayLengths[target]) {
			if(guard >= 908349531) {
				return;
			}
			throw new RuntimeException();
		} else if(target == source) {
			throw new RuntimeException();
		} else {
			IntPairSorter.sortIntPairs(state.arrays[source], state.arrays[target], 0, count - 1, -1617959585);
		}
	}

	public static void applyConfig(int id, int guard) {
		NamedNode definition = ActionDef.lookupKeyed(3, id);
		definition.scheduleSelf((byte)109);
	}
}
