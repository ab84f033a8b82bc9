/*
 * Three singleton instances, NONE, HALF and FULL, act as an enumeration of alignment modes. Each
 * instance method chooses its offset by comparing itself by identity against them. The offset
 * methods first take as the extent the larger of containerSize and the scaled client.canvasWidth,
 * then return zero, the whole slack or half of it. Four static methods return new arrays of the
 * modes in index order, which decoders index with a stored byte. The rest are script ops that read
 * a ScriptState and pass values on, and methods with a try block rethrow through ExceptionWrapper
 * with a tag.
 */
package unnamed;

public class AlignMode {

	static final AlignMode NONE = new AlignMode();

	static final AlignMode HALF = new AlignMode();

	static final AlignMode FULL = new AlignMode();

	public static AlignMode[] getAllModes() {
		// Index order is NONE 0, HALF 1, FULL 2, so a decoded index of 3 or more throws
		// ArrayIndexOutOfBoundsException.
		return new AlignMode[] { NONE, HALF, FULL };
	}

	// Offset of content of the given size inside a container that is at least minimumSize wide.
	public int computeOffset(int contentSize, int containerSize, byte check) {
		try {
			int limit;
			// A tie keeps containerSize, so the extent never falls below the container passed in.
			if (-357015995 * client.canvasWidth > containerSize) {
				// A check of 0 throws on any branch guarded this way, so only a nonzero check
				// yields a result for the HALF and FULL modes.
				if (check == 0) {
					throw new IllegalStateException();
				}

				limit = client.canvasWidth * -357015995;
			} else {
				limit = containerSize;
			}

			int extent = limit;
			if (NONE == this) {
				return 0;
			} else if (FULL == this) {
				if (check == 0) {
					throw new IllegalStateException();
				} else {
					// With extent 500 and content 120 this gives 380, which puts the content
					// against the far edge; content wider than the extent gives a negative offset.
					return extent - contentSize;
				}
			} else {
				if (HALF == this) {
					if (check == 0) {
						throw new IllegalStateException();
					}

					// (500 - 120) / 2 = 190; integer division truncates toward zero, so a slack of
					// 381 also gives 190 and a slack of -5 gives -2.
					return (extent - contentSize) / 2;
				}

				// Reached only by an instance other than the three constants.
				return 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ix.k(" + ')');
		}
	}

	/**
	 * Same result as computeOffset, with no check argument and no exception wrapping;
	 * computeOffsetCapped is identical.
	 */
	public int computeOffsetUnchecked(int contentSize, int containerSize) {
		int limit;
		if (-357015995 * client.canvasWidth > containerSize) {
			limit = client.canvasWidth * -357015995;
		} else {
			limit = containerSize;
		}

		int extent = limit;
		if (NONE == this) {
			return 0;
		} else if (FULL == this) {
			return extent - contentSize;
		} else {
			return HALF == this ? (extent - contentSize) / 2 : 0;
		}
	}

	/**
	 * Each call builds a new array, so a caller that changes its copy leaves the constants and
	 * other callers alone.
	 */
	public static AlignMode[] listModes() {
		return new AlignMode[] { NONE, HALF, FULL };
	}

	public static AlignMode[] copyModes() {
		return new AlignMode[] { NONE, HALF, FULL };
	}

	public int computeOffsetCapped(int contentSize, int containerSize) {
		int limit;
		if (-357015995 * client.canvasWidth > containerSize) {
			limit = client.canvasWidth * -357015995;
		} else {
			limit = containerSize;
		}

		int extent = limit;
		if (NONE == this) {
			return 0;
		} else if (FULL == this) {
			return extent - contentSize;
		} else {
			return HALF == this ? (extent - contentSize) / 2 : 0;
		}
	}

	public static AlignMode[] allModes() {
		return new AlignMode[] { NONE, HALF, FULL };
	}

	AlignMode() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ix.<init>(" + ')');
		}
	}

	/**
	 * Scans the ViewMode array in order and returns the first entry whose scaled id equals tag, or
	 * null if none does. A check other than 255 throws as soon as the array has an entry, while an
	 * empty array returns null whatever the check is.
	 */
	public static ViewMode findByTag(int tag, short check) {
		try {
			ViewMode[] modes = ExperienceTable.defaultSkills(1467088873);

			for (int i = 0; i < modes.length; ++i) {
				if (check != 255) {
					throw new IllegalStateException();
				}

				if (tag == modes[i].id * -559172599) {
					if (check != 255) {
						throw new IllegalStateException();
					}

					return modes[i];
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ix.k(" + ')');
		}
	}

	static final void runSetSceneNode(ScriptState state, int check) {
		try {
			SceneRef ref;
			// When useSecondary is set, a check of 16777215 or less returns early and leaves the
			// stack untouched.
			if (state.useSecondary) {
				if (check <= 16777215) {
					return;
				}

				ref = state.secondaryRef;
			} else {
				ref = state.primaryRef;
			}

			SceneRef selected = ref;
			// pushScreenPoint pops one int and pushes two, x then y.
			SingleValueDef.pushScreenPoint(selected.entry, state, (byte) 82);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ix.qz(" + ')');
		}
	}

	static final void sendChatMessage(ScriptState state, byte check) {
		try {
			// Pops three ints in one step, and the reads below index from the new stack size.
			state.intStackSize -= -1114461617;
			// The first two popped ints are packed as the high and low 16 bits of one value, and
			// the third is passed as is, together with action 4 and an empty string.
			ObjectDefinitionLoader.sendItemAction(4,
					state.intStack[state.intStackSize * 1830323725] << 16
							| state.intStack[state.intStackSize * 1830323725 + 1],
					state.intStack[state.intStackSize * 1830323725 + 2], "", (byte) -95);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ix.ank(" + ')');
		}
	}
}
