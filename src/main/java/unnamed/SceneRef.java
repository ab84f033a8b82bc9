/*
 * Holds one selection: a widget group and a node inside it. Each select method either sets both
 * fields and returns true, or clears both and returns false, so these methods never leave the pair
 * half set. The id-based methods find the node through LandscapeLoader.getLocDefinition and take
 * the group from ObjectRegistry.cachedEntries at the high 16 bits of the id. fetchEntry and
 * currentEntry look the node up again in the group by its hash. Static helpers choose a primary or
 * secondary SceneRef from a ScriptState for script handlers, and others record spawns, strip
 * accents and queue nodes.
 */
package unnamed;

public class SceneRef {

	/**
	 * Selected node; set and cleared together with table.
	 */
	WidgetNode entry;

	/**
	 * Group that holds the selected node; it is null whenever nothing is selected.
	 */
	WidgetGroup table;

	SceneRef() {
	}

	/**
	 * Re-reads the child at the entry's entityHashBase from the table. With no selection the null
	 * field throws, and the exception is rethrown wrapped.
	 */
	WidgetNode fetchEntry(int guard) {
		try {
			return this.table.getChildAt(this.entry.entityHashBase * 1036543307, 589411943);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rg.n(").append(')').toString());
		}
	}

	/**
	 * On a hit, the table is taken from ObjectRegistry.cachedEntries at the high 16 bits of id. For example,
	 * id 0x00050003 uses group 5. On a miss, any earlier selection is cleared, so a false return
	 * always leaves the reference empty.
	 */
	boolean selectByKey(int id, int childId, int guard) {
		try {
			WidgetNode node = LandscapeLoader.getLocDefinition(id, childId, 1202702144);
			if (node != null) {
				// id >> 16 keeps the sign, so a negative id gives a negative index and throws
				// instead of selecting.
				this.table = ObjectRegistry.cachedEntries[id >> 16];
				this.entry = node;
				return true;
			} else {
				this.clearSelection(1226570757);
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rg.k(").append(')').toString());
		}
	}

	/**
	 * Selects child childId of the given group. A null group or a missing child clears any earlier
	 * selection and returns false; the third argument is not read.
	 */
	boolean selectFrom(WidgetGroup group, int childId, int reserved, int guard) {
		try {
			if (null != group) {
				if (guard >= -1667938498) {
					throw new IllegalStateException();
				}
				WidgetNode node = group.getChildAt(childId, -1430720989);
				if (null != node) {
					if (guard >= -1667938498) {
						while (true) {
						}
					}
					this.table = group;
					this.entry = node;
					return true;
				}
			}
			this.clearSelection(1030961487);
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rg.d(").append(')').toString());
		}
	}

	/**
	 * Same lookup and selection as selectByKey, without the exception wrapping.
	 */
	boolean selectTile(int id, int childId) {
		WidgetNode node = LandscapeLoader.getLocDefinition(id, childId, 1006274800);
		if (node != null) {
			this.table = ObjectRegistry.cachedEntries[id >> 16];
			this.entry = node;
			return true;
		} else {
			this.clearSelection(2079377597);
			return false;
		}
	}

	/**
	 * Unwrapped form of fetchEntry; it throws NullPointerException when nothing is selected.
	 */
	WidgetNode currentEntry() {
		return this.table.getChildAt(this.entry.entityHashBase * 1036543307, 103206974);
	}

	/**
	 * Same lookup and selection as selectTile.
	 */
	boolean selectObject(int id, int childId) {
		WidgetNode node = LandscapeLoader.getLocDefinition(id, childId, 1920925297);
		if (node != null) {
			this.table = ObjectRegistry.cachedEntries[id >> 16];
			this.entry = node;
			return true;
		} else {
			this.clearSelection(1425006616);
			return false;
		}
	}

	/**
	 * Every failed select calls this, so a false result leaves no earlier selection behind.
	 */
	void clearSelection(int guard) {
		this.table = null;
		this.entry = null;
	}

	/**
	 * Same lookup and selection as selectTile.
	 */
	boolean selectChunk(int id, int childId) {
		WidgetNode node = LandscapeLoader.getLocDefinition(id, childId, -1111797810);
		if (node != null) {
			this.table = ObjectRegistry.cachedEntries[id >> 16];
			this.entry = node;
			return true;
		} else {
			this.clearSelection(1623141591);
			return false;
		}
	}

	/**
	 * Same lookup and selection as selectTile.
	 */
	boolean selectItem(int id, int childId) {
		WidgetNode node = LandscapeLoader.getLocDefinition(id, childId, 1722535265);
		if (node != null) {
			this.table = ObjectRegistry.cachedEntries[id >> 16];
			this.entry = node;
			return true;
		} else {
			this.clearSelection(1672061462);
			return false;
		}
	}

	/**
	 * Unwrapped form of selectFrom.
	 */
	boolean selectFromTable(WidgetGroup group, int childId, int guard) {
		if (null != group) {
			WidgetNode node = group.getChildAt(childId, 443700576);
			if (null != node) {
				this.table = group;
				this.entry = node;
				return true;
			}
		}
		this.clearSelection(1682757685);
		return false;
	}

	/**
	 * Same lookup and selection as selectTile.
	 */
	boolean selectPoint(int id, int childId) {
		WidgetNode node = LandscapeLoader.getLocDefinition(id, childId, -454138603);
		if (node != null) {
			this.table = ObjectRegistry.cachedEntries[id >> 16];
			this.entry = node;
			return true;
		} else {
			this.clearSelection(2084127149);
			return false;
		}
	}

	/**
	 * Same effect as clearSelection.
	 */
	void reset() {
		this.table = null;
		this.entry = null;
	}

	/**
	 * Returns null without recording anything when the level option is 0, amount is 0, id is -1,
	 * or the frame already holds 50 spawns. Those 50 slots cap FrameState.entries for each frame.
	 */
	public static ObjectSpawn register(int id, int amount, int x, int y, int plane, int duration, byte guard) {
		try {
			// Both the setting and amount must be nonzero before the cap is checked.
			if (ClientRuntime.sessionManager.buttonA.getValue(-1033334988) != 0 && amount != 0) {
				if (guard >= 1) {
					while (true) {
					}
				}
				// The cap is checked before id, so a full frame returns null for any id.
				if (-82441351 * FrameState.entryCount < 50) {
					if (guard >= 1) {
						while (true) {
						}
					}
					if (id != -1) {
						if (guard >= 1) {
							while (true) {
							}
						}
						ObjectSpawn spawn = new ObjectSpawn((byte)1, id, amount, x, y, plane, duration, null);
						// The spawn is stored at the old count and the count then grows by one, so
						// FrameState.entries needs room for 50.
						FrameState.entries[(FrameState.entryCount += 1427861193) * -82441351 - 1] = spawn;
						return spawn;
					}
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rg.v(").append(')').toString());
		}
	}

	/**
	 * Takes a var id and a string and pushes 1 if the var's definition contains the string, else
	 * 0.
	 */
	static final void opCheckString(ScriptState state, int guard) {
		try {
			int varId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			String text = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
			// An id of -1, or a definition whose suffixChar is not 's', throws, and the catch
			// rethrows it wrapped, so the script fails instead of getting a result.
			if (varId == -1) {
				if (guard == -160521247) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			} else {
				ScriptVar definition = ModelPart.mapSource.load(varId, 1830323725);
				if ('s' != definition.suffixChar) {
					if (guard == -160521247) {
						return;
					}
					throw new RuntimeException();
				} else {
					int[] intStack = state.intStack;
					// The int stack ends at its starting depth with the result on top, while the
					// object stack loses the string.
					int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
					int result;
					if (definition.containsValue(text, -48916546)) {
						if (guard == -160521247) {
							throw new IllegalStateException();
						}
						result = 1;
					} else {
						result = 0;
					}
					intStack[slot] = result;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rg.vc(").append(')').toString());
		}
	}

	/**
	 * Like dispatchInteract, chooses the secondary or primary reference by state.useSecondary, but
	 * passes its entry and table to PacketType.setEntityText.
	 */
	static final void dispatchScript(ScriptState state, int guard) {
		try {
			SceneRef ref;
			if (state.useSecondary) {
				if (guard <= 806583943) {
					return;
				}
				ref = state.secondaryRef;
			} else {
				ref = state.primaryRef;
			}
			PacketType.setEntityText(ref.entry, ref.table, state, -1432748173);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rg.ob(").append(')').toString());
		}
	}

	// Maps accented Latin-1 letters and the ligature/diaeresis extras to their plain base letter.
	static char stripDiacritic(char c, Language language, byte guard) {
		// Within 192 to 255 the tests run in ascending order, and each returns on its first match.
		// For example, 233 fails every earlier range and lands in 232 to 235, giving 'e'.
		try {
			if (c >= 192 && c <= 255) {
				if (guard != 4) {
					throw new IllegalStateException();
				}

				// 198 falls in this range too, so it also becomes 'A'.
				if (c >= 192 && c <= 198) {
					if (guard != 4) {
						throw new IllegalStateException();
					}
					return 'A';
				}

				if (c == 199) {
					if (guard != 4) {
						throw new IllegalStateException();
					}
					return 'C';
				}

				if (c >= 200) {
					if (guard != 4) {
						throw new IllegalStateException();
					}
					if (c <= 203) {
						return 'E';
					}
				}

				if (c >= 204) {
					if (guard != 4) {
						throw new IllegalStateException();
					}
					if (c <= 207) {
						if (guard != 4) {
							throw new IllegalStateException();
						}
						return 'I';
					}
				}

				// For Spanish, 209 passes every later test and is returned unchanged; other
				// languages get 'N'.
				if (c == 209) {
					if (guard != 4) {
						throw new IllegalStateException();
					}
					if (language != Language.Spanish) {
						if (guard != 4) {
							throw new IllegalStateException();
						}
						return 'N';
					}
				}

				if (c >= 210 && c <= 214) {
					if (guard != 4) {
						while (true) {
						}
					}
					return 'O';
				}

				if (c >= 217) {
					if (guard != 4) {
						throw new IllegalStateException();
					}
					if (c <= 220) {
						if (guard != 4) {
							while (true) {
							}
						}
						return 'U';
					}
				}

				if ('\u00dd' == c) {
					return 'Y';
				}

				// 223 becomes a single lowercase 's'.
				if ('\u00df' == c) {
					if (guard != 4) {
						throw new IllegalStateException();
					}
					return 's';
				}

				if (c >= 224) {
					if (guard != 4) {
						throw new IllegalStateException();
					}
					if (c <= 230) {
						if (guard != 4) {
							throw new IllegalStateException();
						}
						return 'a';
					}
				}

				if ('\u00e7' == c) {
					return 'c';
				}

				if (c >= 232) {
					if (guard != 4) {
						throw new IllegalStateException();
					}
					if (c <= 235) {
						if (guard != 4) {
							throw new IllegalStateException();
						}
						return 'e';
					}
				}

				if (c >= 236) {
					if (guard != 4) {
						throw new IllegalStateException();
					}
					if (c <= 239) {
						if (guard != 4) {
							throw new IllegalStateException();
						}
						return 'i';
					}
				}

				// For Spanish, 241 is returned unchanged, the same rule as 209.
				if (c == 241) {
					if (guard != 4) {
						while (true) {
						}
					}
					if (language != Language.Spanish) {
						if (guard != 4) {
							throw new IllegalStateException();
						}
						return 'n';
					}
				}

				if (c >= 242 && c <= 246) {
					if (guard != 4) {
						while (true) {
						}
					}
					return 'o';
				}

				if (c >= 249) {
					if (guard != 4) {
						while (true) {
						}
					}
					if (c <= 252) {
						if (guard != 4) {
							while (true) {
							}
						}
						return 'u';
					}
				}

				if ('\u00fd' == c) {
					return 'y';
				}

				if (guard != 4) {
					while (true) {
					}
				}

				if ('\u00ff' == c) {
					if (guard != 4) {
						while (true) {
						}
					}
					return 'y';
				}
			}

			// Codes in 192 to 255 with no mapping, such as 208, 215, 216, 222, 240, 247, 248 and
			// 254, arrive here unchanged. Above 255, only 338, 339 and 376 are mapped.
			if (c == 338) {
				if (guard != 4) {
					throw new IllegalStateException();
				}
				return 'O';
			}

			if (c == 339) {
				if (guard != 4) {
					while (true) {
					}
				}
				return 'o';
			}

			if ('\u0178' == c) {
				return 'Y';
			}

			return c;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rg.k(").append(')').toString());
		}
	}

	/**
	 * Fetches or creates the node for id in group 17 and schedules it, the same path queueMessage
	 * takes with group 16.
	 */
	public static void queueAction(int id, byte guard) {
		try {
			NamedNode.lookupOrCreate(17, id).scheduleSelf((byte)19);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rg.ax(").append(')').toString());
		}
	}

	/**
	 * Pushes the selected entry's rotationX without taking an operand. A cleared reference leaves
	 * node null, and the read throws and is rethrown wrapped.
	 */
	static final void pushEntryValue(ScriptState state, int guard) {
		try {
			SceneRef ref;
			if (state.useSecondary) {
				if (guard == 237504650) {
					while (true) {
					}
				}
				ref = state.secondaryRef;
			} else {
				ref = state.primaryRef;
			}
			WidgetNode node = ref.entry;
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -727907249 * node.rotationX;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rg.pd(").append(')').toString());
		}
	}

}
