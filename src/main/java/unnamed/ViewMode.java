/*
 * Defines fourteen view-mode constants, each holding an id, span count, flags and default value,
 * plus lookups that scan a mode array from ExperienceTable.defaultSkills for a matching id. The
 * class also holds unrelated static helpers called during script execution: passing string
 * arguments on, setting widget parameters, toggling a panel option, formatting coloured numbers
 * and switching a target's animation. Each helper rethrows any RuntimeException through
 * ExceptionWrapper with a short tag. Numeric fields are stored multiplied by a constant, so
 * readers must apply the matching multiplier rather than use the raw field.
 */
package unnamed;

public class ViewMode {

	static final ViewMode HIDDEN_STATE;

	static final ViewMode ICON_ONLY;

	public static final ViewMode SMALL_GRID;

	/**
	 * Holds the id multiplied by the constructor's constant; every lookup compares against this
	 * value times -559172599, never the raw field.
	 */
	public int id;

	public static final ViewMode LARGE_GRID;

	public int spanCount;

	public static final ViewMode TALL_PANEL;

	public static final ViewMode COMPACT_LIST;

	public int flags;

	static final ViewMode DISABLED_STATE;

	static final ViewMode FULL_WIDTH;

	static final ViewMode TEXT_ONLY;

	public static final ViewMode EXPANDED_MODE;

	static final ViewMode SINGLE_LINE;

	public static final ViewMode DEFAULT_MODE;

	public int defaultValue;

	static final ViewMode WIDE_PANEL;

	static final ViewMode DOUBLE_GRID;

	public static CacheEntry[] cachedDescriptors;

	/**
	 * Each argument is multiplied by its own constant before storing, so the fields never hold the
	 * values passed in.
	 */
	ViewMode(int id, int spanCount, int flags, int defaultValue) {
		try {
			this.id = id * -1768154567;
			this.spanCount = spanCount * -1860889569;
			this.flags = flags * 386546245;
			this.defaultValue = defaultValue * 1433410477;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qf.<init>(" + ')');
		}
	}

	/**
	 * Linear scan that returns the first mode whose decoded id equals the argument, or null when
	 * none matches; findByCode, findByTag and findByKey repeat the same logic.
	 */
	public static ViewMode findById(int id) {
		ViewMode[] modes = ExperienceTable.defaultSkills(924924489);
		for (int i = 0; i < modes.length; ++i) {
			if (id == modes[i].id * -559172599) {
				return modes[i];
			}
		}

		return null;
	}

	/**
	 * Chooses the secondary or primary scene reference by the state's flag and passes that
	 * reference's entry and table, with the state, to FileStore.popStringArg.
	 */
	static final void runScript(ScriptState state, int guard) {
		try {
			SceneRef selected;
			if (state.useSecondary) {
				if (guard >= 2101379361) {
					throw new IllegalStateException();
				}

				selected = state.secondaryRef;
			} else {
				selected = state.primaryRef;
			}

			FileStore.popStringArg(selected.entry, selected.table, state, 400632);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qf.jg(" + ')');
		}
	}

	static final void setStringField(WidgetNode widget, WidgetGroup group, ScriptState state, int guard) {
		try {
			// Pops the top of the object stack by shrinking the stored size first, then reading at
			// the decoded new size.
			String value = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
			if (TableCache.popIntArray(value, state, 553908362) != null) {

				if (guard <= -1218949998) {
					throw new IllegalStateException();
				}

				// drop the trailing character
				value = value.substring(0, value.length() - 1);
			}

			// The widget's parameters are replaced, not merged, and the flag marks that it now has
			// custom parameters.
			widget.paramsTwo = BufferedSocketConnection.readArguments(value, state, (byte) -2);
			widget.hasCustomParams = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qf.ks(" + ')');
		}
	}

	public static ViewMode findByCode(int code) {
		ViewMode[] modes = ExperienceTable.defaultSkills(2056093782);
		for (int i = 0; i < modes.length; ++i) {
			if (code == modes[i].id * -559172599) {
				return modes[i];
			}
		}

		return null;
	}

	static final void applyToggle(ScriptState state, int ignored) {
		try {
			Config config = ClientRuntime.sessionManager;
			ModeStateThree panel = ClientRuntime.sessionManager.skillPanel;
			boolean enabled;
			// Pops one int; exactly 1 means enabled, and any other value means disabled.
			if (state.intStack[(state.intStackSize -= -1803142971) * 1830323725] == 1) {
				if (ignored <= 311485367) {
					return;
				}

				enabled = true;
			} else {
				enabled = false;
			}

			// The option is written before the ping is sent and before the pending flag is
			// cleared.
			config.setOption(panel, enabled ? 1 : 0, 1595212156);
			Alignment.sendClientPing((byte) 55);
			client.settingPending = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qf.ajq(" + ')');
		}
	}

	static {
		DEFAULT_MODE = new ViewMode(0, 2, 2, 1);
		SMALL_GRID = new ViewMode(1, 2, 2, 0);
		DOUBLE_GRID = new ViewMode(2, 4, 4, 0);
		ICON_ONLY = new ViewMode(4, 1, 1, 1);
		TALL_PANEL = new ViewMode(6, 0, 4, 2);
		COMPACT_LIST = new ViewMode(7, 0, 1, 1);
		WIDE_PANEL = new ViewMode(8, 0, 4, 1);
		TEXT_ONLY = new ViewMode(9, 0, 4, 1);
		LARGE_GRID = new ViewMode(10, 2, 2, 0);
		EXPANDED_MODE = new ViewMode(11, 0, 1, 2);
		SINGLE_LINE = new ViewMode(12, 0, 1, 0);
		DISABLED_STATE = new ViewMode(13, 0, 1, 0);
		FULL_WIDTH = new ViewMode(14, 0, 4, 1);
		HIDDEN_STATE = new ViewMode(15, 0, 1, 0);
	}

	/**
	 * Builds a new array on each call, so callers may change it without affecting the constants;
	 * allConstants returns the same fourteen in the same order.
	 */
	static ViewMode[] values() {
		return new ViewMode[] { EXPANDED_MODE, COMPACT_LIST, SINGLE_LINE, TEXT_ONLY, SMALL_GRID, HIDDEN_STATE,
				TALL_PANEL, LARGE_GRID, DEFAULT_MODE, WIDE_PANEL, FULL_WIDTH, ICON_ONLY, DOUBLE_GRID, DISABLED_STATE };
	}

	/**
	 * Chooses a band by size: below 100000 the full number is shown; below 10000000 it shows whole
	 * thousands, so 2500000 becomes 2500 plus the thousand suffix; above that it shows whole
	 * millions, so 25000000 becomes 25 plus the million suffix. Integer division drops the
	 * remainder, and negative numbers fall in the first band.
	 */
	static String formatColoredNumber(int number, Language language, int guard) {
		try {
			if (number < 100000) {
				if (guard >= 558465484) {
					throw new IllegalStateException();
				} else {
					return "<col=ffff00>" + number + "</col>";
				}
			} else if (number < 10000000) {
				if (guard >= 558465484) {
					throw new IllegalStateException();
				} else {
					return "<col=ffffff>" + number / 1000 + StringDecoder.thousandSuffix.translate(language, (byte) -99) + "</col>";
				}
			} else {
				return "<col=00ff80>" + number / 1000000 + StringDecoder.millionSuffix.translate(language, (byte) 71) + "</col>";
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qf.u(" + ')');
		}
	}

	/**
	 * Does nothing unless the target has animation overrides; the enum entry for the index
	 * supplies the slot in that override array.
	 */
	static void updateSlotItem(Target target, int index, int guard) {
		try {
			if (null != target.animationOverrides) {
				EnumValue enumValue = (EnumValue) ScriptOps8.findByKey(EntryCache.getTypes((byte) 0), index);
				int animationId = target.animationOverrides[enumValue.offsetValue(-1846430306)];
				if (animationId != target.movementController.getSequenceIdAt(-1807123803)) {
					if (guard == 1614250498) {
						while (true) {
							;
						}
					}

					// Restarts the controller on the new sequence at its current delay, then
					// derives the hit counter from the idle counter.
					target.movementController.playAtOffset(animationId, target.movementController.getDelay((byte) -88), 274140040);
					target.hitCounter = 1534598323 * target.idleCounter;
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qf.ge(" + ')');
		}
	}

	public static ViewMode findByTag(int tag) {
		ViewMode[] modes = ExperienceTable.defaultSkills(1230246896);
		for (int i = 0; i < modes.length; ++i) {
			if (tag == modes[i].id * -559172599) {
				return modes[i];
			}
		}

		return null;
	}

	public static ViewMode findByKey(int key) {
		ViewMode[] modes = ExperienceTable.defaultSkills(1459275644);
		for (int i = 0; i < modes.length; ++i) {
			if (key == modes[i].id * -559172599) {
				return modes[i];
			}
		}

		return null;
	}

	static ViewMode[] allConstants() {
		return new ViewMode[] { EXPANDED_MODE, COMPACT_LIST, SINGLE_LINE, TEXT_ONLY, SMALL_GRID, HIDDEN_STATE,
				TALL_PANEL, LARGE_GRID, DEFAULT_MODE, WIDE_PANEL, FULL_WIDTH, ICON_ONLY, DOUBLE_GRID, DISABLED_STATE };
	}
}
