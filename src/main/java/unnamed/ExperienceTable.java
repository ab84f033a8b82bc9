/*
 * Builds a 120-entry cumulative experience table when the class loads and pairs it with 25
 * per-slot level caps. The static methods are separate helpers: some write into a ScriptState's
 * int or object stack, one picks a ByteDump resolver and updates GameFlags.rowHeight from it, and
 * one replaces a scene object on a map tile.
 */
package unnamed;

public class ExperienceTable {

	public static final int SIZE = 25;
	/**
	 * Holds SIZE entries: 24 caps of 99 and a final cap of 120, which equals the length of
	 * experience.
	 */
	public static final int[] levelCaps = { 99, 99, 99, 99, 99, 99, 99, 99, 99,
			99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 120 };
	public static int[] experience = new int[120];
	static int counter;
	static WidgetRenderer cache;

	static {
		// Each level adds the truncated term next + 300 * 2^(next/7) to a running total and stores
		// the total divided by 4, so remainders from earlier levels carry forward. Level 0: 1 +
		// 300 * 2^(1/7) truncates to 332, stored as 83; level 1 adds 367 for a total of 699,
		// stored as 174.
		int xp = 0;
		for (int level = 0; level < experience.length; level++) {
			int next = level + 1;
			xp += (int) (next + 300.0 * Math.pow(2.0, next / 7.0));
			experience[level] = xp / 4;
		}
	}

	ExperienceTable() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rf.<init>(" + ')');
		}
	}

	/**
	 * Looks up the current instruction's int operand in the target widget's pathCache and writes
	 * the result into the int stack; the target must be a Widget or the cast fails.
	 */
	static final void pushScriptIndexed(ScriptState state, int i) {
		try {
			int operand = state.intOperands[-553311243 * state.pc];
			Widget widget = (Widget) state.target;
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = widget.pathCache.getValue(operand);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rf.ax(" + ')');
		}
	}

	/**
	 * An empty string stands in for a null statusText, so no null reaches the object stack.
	 */
	static final void pushScriptSession(ScriptState state, int i) {
		try {
			if (client.statusText != null)
				state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = client.statusText;
			else
				state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rf.wf(" + ')');
		}
	}

	/**
	 * A new array is built on each call, so a caller can change it without affecting later
	 * results.
	 */
	static ViewMode[] defaultSkills(int i) {
		try {
			return (new ViewMode[] { ViewMode.EXPANDED_MODE, ViewMode.COMPACT_LIST, ViewMode.SINGLE_LINE, ViewMode.TEXT_ONLY, ViewMode.SMALL_GRID, ViewMode.HIDDEN_STATE, ViewMode.TALL_PANEL, ViewMode.LARGE_GRID, ViewMode.DEFAULT_MODE, ViewMode.WIDE_PANEL, ViewMode.FULL_WIDTH, ViewMode.ICON_ONLY, ViewMode.DOUBLE_GRID, ViewMode.DISABLED_STATE });
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rf.n(" + ')');
		}
	}

	/**
	 * The shared cache is chosen only when customFont is on and both FontCache.activeFont and
	 * WorldPosition.sharedCache are set; every other case uses DefaultWorld.defaultFont. Either
	 * way rowHeight is recomputed from the chosen resolver's offsets.
	 */
	static ByteDump selectWorld(byte i) {
		try {
			ByteDump resolver;
			if (GameFlags.customFont) {
				if (i >= 11)
					throw new IllegalStateException();
				if (null != FontCache.activeFont && WorldPosition.sharedCache != null)
					resolver = WorldPosition.sharedCache;
				else
					resolver = DefaultWorld.defaultFont;
			} else
				resolver = DefaultWorld.defaultFont;
			GameFlags.rowHeight = (resolver.offsetY * -49057039 + resolver.offsetX * 129356549);
			return resolver;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rf.u(" + ')');
		}
	}

	static final void runScriptDispatch(ScriptState state, int i) {
		try {
			SceneRef ref;
			if (state.useSecondary) {
				if (i <= 1692877911)
					return;
				ref = state.secondaryRef;
			} else
				ref = state.primaryRef;
			EntityManager.setEntityField(ref.entry, ref.table, state, 1372214845);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rf.jw(" + ')');
		}
	}

	/**
	 * Tiles on the outer edge are ignored, since both coordinates must lie from 1 to the world
	 * size minus 2. On planes 0 to 2 a bridge tile raises only the render plane; removal and the
	 * plane-data lookup keep the given plane.
	 */
	static final void drawSceneTile(int plane, int spriteId, int tileX, int tileY, int bgSprite, int modelId, int level, int overlayType, int i) {
		try {
			if (tileX >= 1 && tileY >= 1) {
				if (i <= -1658206143)
					throw new IllegalStateException();
				if (tileX <= client.worldView.getSizeX(-1423542584) - 2) {
					if (i <= -1658206143)
						for (;;);
					if (tileY <= client.worldView.getSizeY((byte) -46) - 2) {
						if (i <= -1658206143)
							for (;;);
						int renderPlane = plane;
						if (renderPlane < 3) {
							if (i <= -1658206143)
								return;
							if (client.worldView.getCollisionMap((byte) 97).isBridge(tileX, tileY, (byte) 123)) {
								if (i <= -1658206143)
									throw new IllegalStateException();
								renderPlane++;
							}
						}
						if (client.worldView.getScene((byte) -95) == null) {
							if (i <= -1658206143)
								throw new IllegalStateException();
							return;
						}
						client.worldView.getScene(-236676937).removeLoc(Cipher.sharedSource, plane, spriteId, tileX, tileY, client.worldView.getPlaneData(plane, 1573146391), 1578518922);
						// A negative bgSprite only removes the existing object.
						if (bgSprite >= 0) {
							// The draw setting is forced to 1 only while the object is added, then
							// restored to its previous value.
							// Guess: equipmentPanel, the only setting the loc constructors read.
							int saved = ClientRuntime.sessionManager.equipmentPanel.getValue(1715173813);
							ClientRuntime.sessionManager.setSettingValue(ClientRuntime.sessionManager.equipmentPanel, 1, 347004897);
							client.worldView.getScene(-236676937).addLoc(Cipher.sharedSource, renderPlane, plane, tileX, tileY, bgSprite, modelId, level, client.worldView.getPlaneData(plane, 1573146391), overlayType, 1662339988);
							ClientRuntime.sessionManager.setSettingValue(ClientRuntime.sessionManager.equipmentPanel, saved, 1835769460);
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rf.o(" + ')');
		}
	}

}
