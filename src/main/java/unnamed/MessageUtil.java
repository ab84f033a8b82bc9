/*
 * Chat-history and script helpers, with a constructor that always throws Error, so no instance can
 * be made. enqueueMessage keeps RecentMessages.messages as a newest-first list of 100 entries and
 * recycles the entry that falls off the end. The script ops read from or write to the ScriptState
 * stacks, and isInRange checks a value against two ValueKind2 codes.
 */
package unnamed;

public class MessageUtil {
	public static int accumulator;

	MessageUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pa.<init>(" + ')');
		}
	}

	static final void pushFlagValue(ScriptState scriptState, byte mode) {
		try {
			// The stored value is 1 only when the setting equals 1; 0, 2 or any other value stores
			// 0.
			scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.settings.getValue((byte)83) == 1 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pa.alq(" + ')');
		}
	}

	static boolean isInRange(int value, byte mode) {
		try {
			// Both bounds are inclusive: the value must be at least the scaled ValueKind2.FOUR
			// code and at most the scaled EIGHT code. A value below the lower bound returns false
			// without the upper test.
			if (value >= ValueKind2.FOUR.code * 610864123) {
				if (mode == 1) {
					while (true) {
						;
					}
				}

				if (value <= 610864123 * ValueKind2.EIGHT.code) {
					if (mode == 1) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pa.b(" + ')');
		}
	}

	static final void dispatchScript(ScriptState scriptState, int guard) {
		try {
			int op = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
			// op >> 16 picks the group slot, so op 0x00030005 uses group 3, while getCachedEntry
			// receives the full id; loadStringOperand gets both plus the state.
			RangeTable.loadStringOperand(OpcodeMapper.getCachedEntry(op, (short) -3460), ObjectRegistry.cachedEntries[op >> 16], scriptState, (short) -24297);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pa.od(" + ')');
		}
	}

	public static void enqueueMessage(int type, int flags, String displayName, String plainName, String titledName, String text, String suffix, int channel, int guard) {
		try {
			// Read before the loop overwrites slot 99, so the entry that drops off the end is the
			// one recycled into slot 0; afterwards the previous newest sits at slot 1.
			ScriptInfo info = RecentMessages.messages[99];

			// Shift the history down one slot, reusing the oldest entry
			for (int index = 99; index > 0; --index) {
				RecentMessages.messages[index] = RecentMessages.messages[index - 1];
			}

			// A new entry is built only when slot 99 was empty. The text is passed after channel in
			// both calls.
			if (null == info) {
				if (guard <= 65536) {
					return;
				}

				info = new ScriptInfo(type, flags, displayName, plainName, titledName, suffix, channel, text);
			} else {
				info.reset(type, flags, displayName, plainName, titledName, suffix, channel, text, -335858484);
			}

			RecentMessages.messages[0] = info;
			RecentMessages.messageCount -= 955438239;
			client.chatUpdateCycle = client.cycle * 1817222615;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pa.r(" + ')');
		}
	}
}
