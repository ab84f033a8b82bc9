/*
 * Keeps int values keyed by int in a NodeTable that is created on the first write, each value held
 * in an IntNode and scaled by a fixed factor on write and again on read. A read that misses the
 * table falls back to CompressedBlockReader.sharedStream.loadFile and answers 0 or -1 from the
 * loaded entry's separator. The bit-field getters fetch a ParamDecoder definition, read the word
 * at its index through getValueChecked, then mask and shift it. The static methods are script and
 * packet handlers that work on a ScriptState stack or a BitBuffer, and many of them rethrow any
 * RuntimeException through ExceptionWrapper.wrapException with a short tag.
 */
package unnamed;

import java.util.Iterator;

public final class IntValueStore
{

	/**
	 * Stored already multiplied by a constant, and multiplied by a second constant when it becomes
	 * the NodeTable size.
	 */
	final int capacity;
	/**
	 * Null until a write creates it; the clear methods empty it but never set it back to null, so
	 * the read methods need a prior write or table.get throws NullPointerException.
	 */
	NodeTable table;


	IntValueStore(int size)
	{
		try {
			capacity = size * -62319895;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cv.<init>(" + ')');
		}
	}

	public int getValue(int i)
	{
		IntNode node = (IntNode) table.get(i);
		if (node != null)
			return node.value * 1665661521;
		// A miss is not stored: the answer is 0 when the loaded entry's separator is 'i',
		// otherwise -1.
		return CompressedBlockReader.sharedStream.loadFile(i, 427619497).separator != 'i' ? -1 : 0;
	}

	/**
	 * Once the table exists, a new key is always inserted whatever b is, but creating the table or
	 * overwriting an existing key happens only for a negative b; a non-negative b returns without
	 * writing.
	 */
	public void putValue(int key, int value, byte b)
	{
		try {
			if (null == table) {
				if (b >= 0) {
					return;
				}

				table = new NodeTable(capacity * -293673639);
			}

			IntNode node = (IntNode) table.get(key);
			if (node != null) {
				if (b >= 0) {
					return;
				}

				node.value = value * 1014206129;
			} else {
				IntNode newNode = new IntNode(value);
				table.put(newNode, key);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cv.k(" + ')');
		}
	}

	/**
	 * The guard is checked only on a hit, where anything other than 589372257 throws
	 * IllegalStateException; a miss takes the file fallback without checking it.
	 */
	public int getValueChecked(int i, int guard)
	{
		try {
			IntNode node = (IntNode) table.get(i);
			if (node != null) {
				if (guard != 589372257) {
					throw new IllegalStateException();
				}

				return node.value * 1665661521;
			}

			return CompressedBlockReader.sharedStream.loadFile(i, 427619497).separator != 'i' ? -1
					: 0;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cv.d(" + ')');
		}
	}

	public int getBitsRange(int i, int arg1)
	{
		try {
			ParamDecoder decoder = ArchiveIndex3.sharedCache.getDefinition(i,
					1830323725);
			int index = -763298485 * decoder.height;
			// Since + binds tighter than <<, this is (1 << (depth + 1)) - 1, keeping bits
			// 0..depth; depth 31 takes all 32 bits directly, because a shift count of 32 wraps to
			// 0 in Java.
			int mask = 31 == decoder.depth * -824125629 ? -1 : (1 << 1
					+ decoder.depth * -824125629) - 1;
			// Masks before shifting, so the result is bits width..depth: with depth 7, width 4 and
			// a stored 0xAB, 0xAB & 0xFF = 0xAB and 0xAB >>> 4 = 0xA.
			return (getValueChecked(index, 589372257) & mask) >>> decoder.width
					* -876152037;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cv.b(" + ')');
		}
	}

	/**
	 * clear, clearAll and reset behave the same: they empty an existing table and do nothing when
	 * there is none yet.
	 */
	public void clear()
	{
		if (null != table) {
			table.clear(-853682285);
		}

	}

	public void clearAll()
	{
		if (null != table) {
			table.clear(-853682285);
		}

	}

	public void reset()
	{
		if (null != table) {
			table.clear(-853682285);
		}

	}

	/**
	 * Unlike putValue, this creates the table and writes with no condition; storeValue,
	 * assignValue and writeValue do the same.
	 */
	public void setValue(int index, int value)
	{
		if (null == table) {
			table = new NodeTable(capacity * -293673639);
		}

		IntNode existing = (IntNode) table.get(index);
		if (existing != null) {
			existing.value = value * 1014206129;
		} else {
			IntNode node = new IntNode(value);
			table.put(node, index);
		}
	}

	public void storeValue(int index, int value)
	{
		if (null == table) {
			table = new NodeTable(capacity * -293673639);
		}

		IntNode existing = (IntNode) table.get(index);
		if (existing != null) {
			existing.value = value * 1014206129;
		} else {
			IntNode node = new IntNode(value);
			table.put(node, index);
		}
	}

	/**
	 * Empties the whole table, not one key, and only when i equals -793114116; any other value
	 * returns with nothing changed.
	 */
	public void clearKey(int i)
	{
		try {
			if (null != table) {
				if (i != -793114116) {
					return;
				}

				table.clear(-853682285);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cv.n(" + ')');
		}

	}

	public void assignValue(int index, int value)
	{
		if (null == table) {
			table = new NodeTable(capacity * -293673639);
		}

		IntNode existing = (IntNode) table.get(index);
		if (existing != null) {
			existing.value = value * 1014206129;
		} else {
			IntNode node = new IntNode(value);
			table.put(node, index);
		}
	}

	/**
	 * Same lookup and same file fallback as getValue and fetchValue.
	 */
	public int lookupValue(int i)
	{
		IntNode node = (IntNode) table.get(i);
		if (node != null)
			return node.value * 1665661521;
		return CompressedBlockReader.sharedStream.loadFile(i, 427619497).separator != 'i' ? -1 : 0;
	}

	public void writeValue(int index, int value)
	{
		if (null == table) {
			table = new NodeTable(capacity * -293673639);
		}

		IntNode existing = (IntNode) table.get(index);
		if (existing != null) {
			existing.value = value * 1014206129;
		} else {
			IntNode node = new IntNode(value);
			table.put(node, index);
		}
	}

	public int fetchValue(int i)
	{
		IntNode node = (IntNode) table.get(i);
		if (node != null)
			return node.value * 1665661521;
		return CompressedBlockReader.sharedStream.loadFile(i, 427619497).separator != 'i' ? -1 : 0;
	}

	/**
	 * Same computation as getBitsRange, and getBitFieldAt matches it too, but without rewrapping
	 * exceptions.
	 */
	public int getBitField(int i)
	{
		ParamDecoder decoder = ArchiveIndex3.sharedCache.getDefinition(i, 1830323725);
		int index = -763298485 * decoder.height;
		int mask = 31 == decoder.depth * -824125629 ? -1 : (1 << 1
				+ decoder.depth * -824125629) - 1;
		return (getValueChecked(index, 589372257) & mask) >>> decoder.width
				* -876152037;
	}

	public int getBitFieldAt(int i)
	{
		ParamDecoder decoder = ArchiveIndex3.sharedCache.getDefinition(i, 1830323725);
		int index = -763298485 * decoder.height;
		int mask = 31 == decoder.depth * -824125629 ? -1 : (1 << 1
				+ decoder.depth * -824125629) - 1;
		return (getValueChecked(index, 589372257) & mask) >>> decoder.width
				* -876152037;
	}

	/**
	 * Conditional jump: when value1 >= value2, advance by the jump table offset
	 */
	static final void skipIfGreaterEqual(ScriptState state, byte flag)
	{
		try {
			// After the size is adjusted, the slot at the size and the slot above it hold the two
			// longs being compared.
			state.longStackSize -= 2076767462;
			if (state.longStack[state.longStackSize * 1519499963] >= state.longStack[1 + 1519499963 * state.longStackSize]) {
				if (flag > 0) {
					// The jump offset is the int operand stored at the current pc; when flag is
					// zero or negative, pc is never moved.
					state.pc += state.intOperands[state.pc * -553311243] * 1481912413;
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cv.bx(" + ')');
		}
	}

	/**
	 * Sets the popped item on the active component, always showing its count
	 */
	static final void setItemAlwaysCountOnActive(ScriptState state, byte flag)
	{
		try {
			SceneRef entry;
			// The secondary reference is used when useSecondary is set; setItem then gets that
			// entry and table with false and 1.
			if (state.useSecondary) {
				if (flag <= 4) {
					while (true) {}
				}
				entry = state.secondaryRef;
			} else {
				entry = state.primaryRef;
			}
			WidgetHandler.setItem(entry.entry, entry.table, false, 1, state,
					446705997);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cv.hk(" + ')');
		}
	}

	/**
	 * Pass the source and context to every enabled registered listener
	 */
	public static void notifyListeners(EventSource source,
			EventContext context, int guard)
	{
		try {
			Iterator iterator = ListenerRegistry.listeners.iterator();
			while (iterator.hasNext()) {
				// Any guard at or above -1332485567 returns before a listener is reached, so only
				// smaller guards pass the source and context to the enabled listeners, in iterator
				// order.
				if (guard >= -1332485567) {
					return;
				}
				RegisteredListener listener = (RegisteredListener) iterator.next();
				if (listener.enabled) {
					if (guard >= -1332485567) {
						throw new IllegalStateException();
					}
					listener.handle(source, context);
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cv.d(" + ')');
		}
	}

	/**
	 * Pop a string and set the widget's parameters from it
	 */
	static final void loadStringOp(WidgetNode widget,
			WidgetGroup group, ScriptState state, short s)
	{
		try {
			String inputStr = (String) state.objectStack[(state.objectStackSize -= 1599811297)
					* 800494881];
			int[] args = TableCache.popIntArray(inputStr, state,
					553908362);
			// When popIntArray yields an array, the last character of the string is dropped before
			// parsing, so "abc" becomes "ab"; an s of 255 at this point returns without touching
			// the widget.
			if (args != null) {
				if (s == 255) {
					return;
				}

				inputStr = inputStr.substring(0, inputStr.length() - 1);
			}
	
			widget.paramsTen = BufferedSocketConnection.readArguments(
					inputStr, state, (byte) -126);
			// When popIntArray returned null, mapX is set to null while the parameters are still
			// parsed and the flag still set.
			widget.mapX = args;
			widget.hasCustomParams = true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cv.lj(" + ')');
		}
	}

	/**
	 * Decode the buffer and check its position against the expected count
	 */
	static final void verifyCount(BitBuffer buf, int count, short arg2)
	{
		try {
			// The pending count is zeroed before the sync pass and flag reading, which advance
			// buf; afterwards its position must equal count, or the exception message holds both
			// numbers.
			PlayerSync2.pendingUpdateCount = 0;
			PlayerSync2.runSyncPass(buf);
			PingWorker.readPlayerFlags(buf, 768829964);
			if (buf.position * -469647615 != count) {
				throw new RuntimeException(-469647615 * buf.position
					+ " " + count);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cv.k(" + ')');
		}
	}

	/**
	 * Push array element to int stack
	 */
	static final void pushArrayElement(ScriptState state, int arg1)
	{
		try {
			// The int at the adjusted size is the array id and the one above it is the element
			// index; an index outside primaryValues throws and is rewrapped.
			state.intStackSize -= 688681354;
			int array = state.intStack[state.intStackSize * 1830323725];
			int index = state.intStack[1 + state.intStackSize * 1830323725];
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = StateBase.sharedHolder
					.lookup(array, -793749631).primaryValues[index]; // the tables of ConfigHolder.lookup (same guard; ModelDefinition3.pushIndexedValue reads them so)
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cv.act(" + ')');
		}

	}

}
