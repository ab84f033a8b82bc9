/*
 * Decodes a pair of ints, x then y, and hands them to TableCache.setInt. It also hosts three
 * static helpers used during script execution. The field methods follow one pattern: any read
 * fills xOffset and yOffset in scaled form, and any apply unscales both before the call.
 * getCacheEntry maps a packed key to a registry slot. pushRevision and pushPlayerNames move values
 * between ScriptState's int stack and its object stack.
 */
package unnamed;

public class OffsetField extends EntityUpdater {

	int yOffset;
	final NodeGroup outer;
	int xOffset;

	@Override
	void processInput(TableCache table) {
		table.setInt(-2048474383 * xOffset, yOffset * 176427665, -658273724);
	}

	@Override
	void readPacket(ByteBuffer2 buffer, int tag) {
		try {
			// x must be read before y; swapping these two lines would swap the coordinates passed
			// to setInt.
			xOffset = buffer.readInt((short) 5890) * -947786223;
			yOffset = buffer.readInt((short) 5890) * -1310593423;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aiu.n(").append(')').toString());
		}
	}

	@Override
	void handleEvent(TableCache table, int tag) {
		try {
			table.setInt(-2048474383 * xOffset, yOffset * 176427665, -435504959);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aiu.k(").append(')').toString());
		}
	}

	@Override
	void writeHeader(ByteBuffer2 buffer) {
		xOffset = buffer.readInt((short) 5890) * -947786223;
		yOffset = buffer.readInt((short) 5890) * -1310593423;
	}

	@Override
	void readHeader(ByteBuffer2 buffer) {
		xOffset = buffer.readInt((short) 5890) * -947786223;
		yOffset = buffer.readInt((short) 5890) * -1310593423;
	}

	OffsetField(NodeGroup group) {
		try {
			outer = group;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aiu.<init>(").append(')').toString());
		}
	}

	@Override
	void flush(TableCache table) {
		table.setInt(-2048474383 * xOffset, yOffset * 176427665, -68923795);
	}

	@Override
	void dispatch(TableCache table) {
		table.setInt(-2048474383 * xOffset, yOffset * 176427665, -1745702932);
	}

	public static WidgetGroup getCacheEntry(int key, int tag) {
		try {
			// The slot is the key's upper 16 bits, so key 0x00030005 selects cachedEntries[3]. A
			// negative key shifts to a negative index, which fails on the array and comes out
			// through ExceptionWrapper.
			return ObjectRegistry.cachedEntries[key >> 16];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aiu.d(").append(')').toString());
		}
	}

	static final void pushRevision(ScriptState state, int tag) {
		try {
			SceneEntry entry = SequenceDefinition.loadActiveConfig((byte) 125);
			int[] stack = state.intStack;
			// Grows the int stack by one and targets the new top slot, so this pushes exactly one
			// value.
			int index = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			int value;
			// With no active config the pushed value is 0; otherwise it is the entry's revision,
			// unscaled.
			if (entry == null) {
				if (tag >= -1666467814) {
					throw new IllegalStateException();
				}
				value = 0;
			} else {
				value = entry.revision * -1055450407;
			}
			stack[index] = value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aiu.anz(").append(')').toString());
		}
	}

	static final void pushPlayerNames(ScriptState state, int tag) {
		try {
			// Pops the entry id; after the shrink, the new size is itself the index of the popped
			// slot.
			int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			if (-14499925 * client.listState != 0) {
				if (tag <= -1737567581) {
					return;
				}
				// Only ids below entryCount reach the reporters array. A negative id still passes
				// this test and then fails on the array lookup, surfacing as the wrapped
				// exception.
				if (id < 1689378151 * client.entryCount) {
					if (tag <= -1737567581) {
						throw new IllegalStateException();
					}
					GraphicsReporter reporter = client.reporters[id];
					// From here exactly two strings are pushed: the title, then either the
					// description or an empty string in its place. Script code can therefore pop
					// two values without checking.
					state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = reporter.title;
					if (reporter.description != null) {
						state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = reporter.description;
						return;
					}
					state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
					return;
				}
			}
			// no entry available: push two empty strings
			state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
			state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aiu.wp(").append(')').toString());
		}
	}
}
