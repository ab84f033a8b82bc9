/*
 * A bounded cache that maps long keys to LinkedNodes. It keeps a NodeTable for lookup and a
 * RingList whose order decides which node is evicted. countdown counts free slots down from
 * capacity; at zero, each insert first evicts the ring's front node, so recently inserted or
 * looked-up nodes, which are moved to the back, survive longest. The class also carries unrelated
 * static widget, terrain and cache helpers.
 */
package unnamed;

public final class NodeCache {

	public void clearState() {
		pool.clear(1032101601);
		table.clear(-853682285);
		head = new LinkedNode();

		countdown = capacity * 232433071;
	}

	/**
	 * Evicts before adding when no slots remain. If the front node taken is head, a second node is
	 * taken and unlinked as well.
	 */
	public void insertNode(LinkedNode node, long key) {
		if (0 == countdown * -879176495) {
			LinkedNode victim = pool.takeFirst(2102534739);
			victim.unlinkNode(406779113);
			victim.unlinkChecked2(1918287005);
			if (victim == head) {
				LinkedNode next = pool.takeFirst(1275433822);
				next.unlinkNode(1291618120);
				next.unlinkChecked2(1924198787);
			}
		} else {
			countdown -= 682361905;
		}

		// The node goes into the table and onto the ring's back, becoming the last candidate for
		// eviction.
		table.put(node, key);
		pool.appendNodeChecked(node, 1673179879);
	}

	public void insertNodeChecked(LinkedNode node, long key) {
		try {
			if (0 == countdown * -879176495) {
				LinkedNode victim = pool.takeFirst(189730831);
				victim.unlinkNode(-1899745923);
				victim.unlinkChecked2(1962531087);
				if (victim == head) {
					LinkedNode next = pool.takeFirst(1430854540);
					next.unlinkNode(423949239);
					next.unlinkChecked2(2141120343);
				}
			} else {
				countdown -= 682361905;
			}

			table.put(node, key);
			pool.appendNodeChecked(node, 1673179879);
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pr.k(").append(')').toString());
		}
	}

	/**
	 * Empties both structures and resets countdown from the stored capacity, just as clearState
	 * does.
	 */
	public void reinitialize(int capacity) {
		try {
			pool.clear(-1004794500);
			table.clear(-853682285);
			head = new LinkedNode();

			countdown = this.capacity * 232433071;
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pr.d(").append(')').toString());
		}
	}

	/**
	 * A hit re-appends the node to the ring's back, moving it away from eviction; a miss returns
	 * null and changes nothing.
	 */
	public LinkedNode lookupNode(long key) {
		LinkedNode node = (LinkedNode) table.get(key);
		
		if (null != node) {
			pool.appendNodeChecked(node, 1673179879);
		}
		
		return node;
	}

	public LinkedNode lookupNodeRefresh(long key) {
	    LinkedNode node = (LinkedNode) table.get(key);
	    
		if (null != node) {
			pool.appendNodeChecked(node, 1673179879);
		}
		
		return node;
	}

	public LinkedNode lookupNodePeek(long key) {
		LinkedNode node = (LinkedNode) table.get(key);
		
		if (null != node) {
			pool.appendNodeChecked(node, 1673179879);
		}
		
		return node;
	}

	public LinkedNode lookupNodeTouch(long key) {
		try {
			LinkedNode node = (LinkedNode) table.get(key);

			if (null != node) {
				pool.appendNodeChecked(node, 1673179879);
			}

			return node;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pr.n(").append(')').toString());
		}
	}

	public NodeCache(int capacity) {
		try {
			head = new LinkedNode();
			pool = new RingList();

			this.capacity = capacity * -1331803105;
			countdown = capacity * 682361905;
			int width;

			// Smallest power of two whose double reaches the capacity
			for (width = 1; width + width < capacity; width += width) {
				;
			}

			// For example, capacity 10 gives width 8 (8 + 8 ≥ 10), and a capacity of 2 or less
			// gives width 1.
			table = new NodeTable(width);
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pr.<init>(").append(')').toString());
		}
	}

	/**
	 * Same parsing as applyStringArgument, but the result is stored in paramsSeven.
	 */
	static final void opSetDisplayText(WidgetNode widget, WidgetGroup group, ScriptState state, int dummy) {
		try {
			String text = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];

			if (TableCache.popIntArray(text, state, 553908362) != null) {
				text = text.substring(0, text.length() - 1);
			}

			widget.paramsSeven = BufferedSocketConnection.readArguments(text, state, (byte) -19);
			widget.hasCustomParams = true;
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pr.lh(").append(')').toString());
		}
	}

	static final int computeTerrainLevel(int x, int y, int dummy) {
		try {
			// Sums three height samples centred on 128 at scales 4, 2 and 1 with weights 1, 1/2
			// and 1/4, scales the sum by 0.3 and adds 35. All samples at 128 give 35; a first
			// sample of 228 gives 65, which the clamp lowers to 60.
			int level = 35 + (int) (0.3D * (SceneryDefinition.interpolateHeight(x + 45365, 91923 + y, 4, 1861675267) - 128 + (SceneryDefinition.interpolateHeight(x + 10294, y + 37821, 2, 1861675267) - 128 >> 1) + (SceneryDefinition.interpolateHeight(x, y, 1, 1861675267) - 128 >> 2)));

			if (level < 10) {
				if (dummy != 65536) {
					throw new IllegalStateException();
				}
				level = 10;
			} else if (level > 60) {
				level = 60;
			}

			return level;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pr.w(").append(')').toString());
		}
	}

	public static final void clearCaches(byte dummy) {
		try {
			// Drops both static references, so the next user must create or load them again.
			ConfigDefinition.placeholderImage = null;
			TextCacheSlot.defaultFont = null;
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pr.ah(").append(')').toString());
		}
	}

	NodeTable table;

	RingList pool;

	LinkedNode head;

	int capacity;

	int countdown;

	static MidiSynthesizer defaultLoader;
}
