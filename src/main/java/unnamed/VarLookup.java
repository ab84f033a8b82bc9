/*
 * Answers IntMapper calls from SceneLoader.archiveCache: each map method looks up its key, and on
 * a hit returns the IntNode value multiplied by 1665661521. Methods that set bit 32 on the key
 * fall back to VarContext.active.mapPair on a miss; plain-key methods fall back to mapWithFlag.
 * The cache is emptied by SceneLoader's reset methods, after which every call falls through. The
 * class also holds static script operations that read a ScriptState and store their results on its
 * stacks.
 */
package unnamed;

/**
 * Looks values up in SceneLoader.archiveCache and falls back to VarContext.active when
 * nothing is cached. The plain key and the key with bit 32 set are separate slots, so one int can
 * hold two values.
 */
final class VarLookup implements IntMapper {

	/**
	 * A negative key sign-extends to a long that already has bit 32 set, so both key forms then
	 * name the same slot; the two slots stay separate only for keys of zero or more.
	 */
	@Override
	public int mapPair(int key, int unused) {
		try {
			IntNode node = (IntNode)SceneLoader.archiveCache.get(0x100000000L | (long) key);
			if (null == node) {
				if (unused >= 373625227) {
					throw new IllegalStateException();
				} else {
					return VarContext.active.mapPair(key, -1685658746);
				}
			} else {
				return node.value * 1665661521;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "dn.a(" + ')');
		}
	}

	/**
	 * Plain-key slot; on a miss the call goes to VarContext.active.mapWithFlag.
	 */
	@Override
	public int mapWithFlag(int key, byte unused) {
		try {
			IntNode node = (IntNode)SceneLoader.archiveCache.get((long)key);
			if (null == node) {
				if (unused <= 12) {
					while (true) {
						;
					}
				} else {
					return VarContext.active.mapWithFlag(key, (byte) 102);
				}
			} else {
				return 1665661521 * node.value;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "dn.o(" + ')');
		}
	}

	/**
	 * Same lookup and fallback as mapPair, but without wrapping, so a RuntimeException reaches the
	 * caller as it is.
	 */
	@Override
	public int mapInverse(int key) {
		IntNode node = (IntNode)SceneLoader.archiveCache.get(0x100000000L | (long) key);
			if (null == node) {
				return VarContext.active.mapPair(key, 76473973);
			} else {
				return node.value * 1665661521;
			}
	}

	/**
	 * Same lookup and fallback as mapInverse.
	 */
	@Override
	public int mapOffset(int i) {
		IntNode node = (IntNode)SceneLoader.archiveCache.get(0x100000000L | (long) i);
			if (null == node) {
				return VarContext.active.mapPair(i, -1455894075);
			} else {
				return node.value * 1665661521;
			}
	}

	/**
	 * Same lookup and fallback as mapInverse.
	 */
	@Override
	public int mapScaled(int i) {
		IntNode node = (IntNode)SceneLoader.archiveCache.get(0x100000000L | (long) i);
			if (null == node) {
				return VarContext.active.mapPair(i, -1735562666);
			} else {
				return node.value * 1665661521;
			}
	}

	/**
	 * Same lookup and fallback as mapWithFlag, without wrapping.
	 */
	@Override
	public int mapTarget(int key) {
		IntNode node = (IntNode)SceneLoader.archiveCache.get((long)key);
			if (null == node) {
				return VarContext.active.mapWithFlag(key, (byte) 18);
			} else {
				return 1665661521 * node.value;
			}
	}

	/**
	 * Same lookup and fallback as mapWithFlag, without wrapping.
	 */
	@Override
	public int mapIndex(int key) {
		IntNode node = (IntNode)SceneLoader.archiveCache.get((long)key);
			if (null == node) {
				return VarContext.active.mapWithFlag(key, (byte) 60);
			} else {
				return 1665661521 * node.value;
			}
	}

	/**
	 * Same lookup and fallback as mapInverse.
	 */
	@Override
	public int mapValue(int key) {
		IntNode node = (IntNode)SceneLoader.archiveCache.get(0x100000000L | (long) key);
			if (null == node) {
				return VarContext.active.mapPair(key, -597188823);
			} else {
				return node.value * 1665661521;
			}
	}

	/**
	 * Same lookup and fallback as mapWithFlag, without wrapping.
	 */
	@Override
	public int mapCount(int key) {
		IntNode node = (IntNode)SceneLoader.archiveCache.get((long)key);
			if (null == node) {
				return VarContext.active.mapWithFlag(key, (byte) 58);
			} else {
				return 1665661521 * node.value;
			}
	}

	static final void pushStringVar(ScriptState state, byte guard) {
		try {
			// The current instruction's operand is an index into StringSlots.values; the string
			// found there is pushed onto the object stack.
			String text = StringSlots.values[state.intOperands[-553311243 * state.pc]];
			if (text == null) {
				if (guard >= 2) {
					while (true) {
						;
					}
				}

				// An unset slot is pushed as the empty string instead of null.
				text = "";
			}

			state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = text;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "dn.ac(" + ')');
		}
	}

	static final void pushSpriteDraw(ScriptState state, int guard) {
		try {
			// Takes eleven ints from the int stack. The first two index AlignMode.getAllModes()
			// and DefinitionCache2.getFlagArray(); the other nine go to OutgoingPacket.configure
			// in stack order. An index outside either array throws, and the catch wraps it.
			// Nothing is pushed back.
			state.intStackSize -= 1640263799;
			AlignMode[] alignModes = AlignMode.getAllModes();
			Alignment[] alignments = DefinitionCache2.getFlagArray(290012200);
			OutgoingPacket.configure(alignModes[state.intStack[state.intStackSize * 1830323725]], alignments[state.intStack[1 + state.intStackSize * 1830323725]],
					state.intStack[2 + state.intStackSize * 1830323725], state.intStack[3 + state.intStackSize * 1830323725],
					state.intStack[state.intStackSize * 1830323725 + 4], state.intStack[5 + 1830323725 * state.intStackSize],
					state.intStack[6 + 1830323725 * state.intStackSize], state.intStack[state.intStackSize * 1830323725 + 7],
					state.intStack[1830323725 * state.intStackSize + 8], state.intStack[state.intStackSize * 1830323725 + 9],
					state.intStack[state.intStackSize * 1830323725 + 10], 670406047);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "dn.ta(" + ')');
		}
	}

	/**
	 * Pushes 1 when key 82 is held down and 0 otherwise.
	 */
	static final void pushBoolCheck(ScriptState state, int guard) {
		try {
			// Reads no operands; only the result slot is added.
			if (client.keyboard.isKeyDown(82, 2134554238)) {
				if (guard != -1869573998) {
					while (true) {
						;
					}
				}

				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 1;
			} else {
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "dn.ads(" + ')');
		}
	}

	static final void pushHasNpc(ScriptState state, int guard) {
		try {
			// Takes an id and pushes 1 if ViewportBounds.cacheB holds a node under that id. It
			// pushes 0 if there is no node or the cache has not been created.
			int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			if (null != ViewportBounds.cacheB) {
				if (guard <= -1988461725) {
					while (true) {
						;
					}
				}

				Node2 node = ViewportBounds.cacheB.get((long)id);
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = node != null ? 1 : 0;
			} else {
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "dn.aep(" + ')');
		}
	}

	static final void pushRunScript(ScriptState state, int guard) {
		try {
			SceneRef selected;
			// useSecondary picks which SceneRef supplies the entry and table passed to
			// ResourceSlots.applyEntityState; the chosen ref must be non-null.
			if (state.useSecondary) {
				if (guard <= -1738794048) {
					return;
				}

				selected = state.secondaryRef;
			} else {
				selected = state.primaryRef;
			}

			ResourceSlots.applyEntityState(selected.entry, selected.table, state, -2054824594);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "dn.he(" + ')');
		}
	}
}
