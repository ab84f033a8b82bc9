/*
 * Combines script-stack operations on model and definition data with routines that paint colour
 * palettes from LookupTables.colors into a RenderContext. The script helpers take operands from
 * ScriptState.intStack and look up a definition in a shared cache. They then either write a
 * recolor into a node's ModelSnapshot or write a count back into intStack. The drawing helpers
 * build a colour index from fixed or tile bits and draw one filled rectangle per cell. The
 * constructor always throws, so only the static members can be used.
 */
package unnamed;

public class PaletteRenderer {
	static final int SIZE_SMALL = 7;
	static final int SIZE_LARGE = 63;
	public static ScriptOps4[] renderers;

	/**
	 * Error is not a RuntimeException, so it escapes this catch unwrapped.
	 */
	PaletteRenderer() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e1) {
			throw ExceptionWrapper.wrapException(e1, "e.<init>(" + ')');
		}
	}

	/**
	 * Takes a value and then a 1-based position from intStack. It accepts only nodes whose
	 * modelType works out to 6 or 2, and stores the value as a short in the node's ModelSnapshot
	 * recolors. Example: position 3 becomes pos 2. If vertexGroupsA is {5, 9, 4}, slot becomes 4,
	 * and the write needs vertexColorsB.length > 4.
	 */
	static final void storeStackValue(WidgetNode node, ScriptState state, byte mode) {
		try {
			int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			int pos = state.intStack[(state.intStackSize -= -1803142971) * 1830323725] - 1;
			int slot = pos;
			if (893170365 * node.modelType != 6) {
				if (mode != 1) {
					while (true) {
					}
				}
				if (node.modelType * 893170365 != 2) {
					throw new RuntimeException("");
				}
			}
			ActionDef model = RegionLoader.sharedCache.getDefinitionChecked(-370729385 * node.modelId, (byte) 98);
			if (node.collisionMap == null) {
				if (mode != 1) {
					throw new IllegalStateException();
				}
				// Created on the first write; the boolean records whether the node's type was 6.
				node.collisionMap = new ModelSnapshot(model, 893170365 * node.modelType == 6);
			}
			// Each write refreshes the snapshot's hash from packRange.
			node.collisionMap.hash = AbstractRenderer2.packRange(1895460827) * -5833936674103375675L;
			// The labelled block lets a successful vertexGroupsA lookup skip the throw. When
			// vertexGroupsA is null, the raw position is used as the slot unchanged.
			found: {
				if (null != model.vertexGroupsA) {
					if (pos >= 0) {
						if (mode != 1) {
							while (true) {
							}
						}
						if (pos < model.vertexGroupsA.length) {
							slot = model.vertexGroupsA[pos];
							break found;
						}
					}
					throw new RuntimeException("");
				}
			}
			// A null vertexColorsB, or a slot outside it, falls through to the throw at the end.
			if (model.vertexColorsB != null) {
				if (mode != 1) {
					while (true) {
					}
				}
				if (slot >= 0) {
					if (mode != 1) {
						while (true) {
						}
					}
					if (slot < model.vertexColorsB.length) {
						node.collisionMap.recolors[slot] = (short) value;
						// Only this path returns normally; every other path reaches the
						// RuntimeException below.
						ViewRenderer.markSessionSlot(node, 90047814);
						return;
					}
				}
			}
			throw new RuntimeException("");
		} catch (RuntimeException e1) {
			throw ExceptionWrapper.wrapException(e1, "e.qm(" + ')');
		}
	}

	/**
	 * Looks up a ConditionRequirement by an id taken from intStack. It then writes the length of
	 * that requirement's prerequisiteIds into intStack, counting a null array as 0.
	 */
	static void pushPrerequisiteCount(ScriptState state, int mode) {
		try {
			ConditionRequirement cond = ModelStore.definitionStore.getDefinition(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], 911917926);
			int[] stack = state.intStack;
			int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			int length;
			if (null == cond.prerequisiteIds) {
				if (mode >= 1910766324) {
					throw new IllegalStateException();
				}
				length = 0;
			} else {
				length = cond.prerequisiteIds.length;
			}

			stack[slot] = length;
		} catch (RuntimeException e1) {
			throw ExceptionWrapper.wrapException(e1, "e.o(" + ')');
		}
	}

	/**
	 * Draws 64 full-width horizontal bands, with row 63 at the top because the y offset uses 63 -
	 * row. Each band is sizeAsX>>6 high plus one, so neighbouring bands overlap. Only row varies
	 * the index. Example: row 10 gives 10<<10 | 7<<7 | (63 & 0x7f) = 10240 + 896 + 63 = 11199.
	 */
	static void drawGradientA(RenderContext renderer, int x, int y, WidgetNode node) {
		int fixedA = SIZE_LARGE;
		int fixedB = SIZE_SMALL;
		for (int row = SIZE_LARGE; row >= 0; row--) {
			int index = (row & 0x3f) << 10 | (fixedB & 7) << 7 | fixedA & 0x7f;
			SceneSetup2.configure(false, true, 1617097948);
			int colour = LookupTables.colors[index];
			GameHelper.clearPendingFlags(false, true, 1034632390);
			renderer.B(x, (-1112022365 * node.sizeAsX * (63 - row) >> 6) + y, 1967249471 * node.boundsWidth, 1 + (-1112022365 * node.sizeAsX >> 6), 0xff000000 | colour, 0);
		}
	}

	/**
	 * Same body as drawGradientA, so it draws the identical band sequence.
	 */
	static void drawGradientB(RenderContext renderer, int x, int y, WidgetNode node) {
		int fixedA = SIZE_LARGE;
		int fixedB = SIZE_SMALL;
		for (int row = SIZE_LARGE; row >= 0; row--) {
			int index = (row & 0x3f) << 10 | (fixedB & 7) << 7 | fixedA & 0x7f;
			SceneSetup2.configure(false, true, 1611061446);
			int colour = LookupTables.colors[index];
			GameHelper.clearPendingFlags(false, true, -215584123);
			renderer.B(x, (-1112022365 * node.sizeAsX * (63 - row) >> 6) + y, 1967249471 * node.boundsWidth, 1 + (-1112022365 * node.sizeAsX >> 6), 0xff000000 | colour, 0);
		}
	}

	/**
	 * Uses the same 8-by-128 grid and index layout as ArchiveIndex.drawTiles. Here col supplies
	 * the 3-bit part and row the 7-bit part, and SIZE_SMALL - col puts col 7 at the top.
	 */
	static void drawPaletteTile(RenderContext renderer, int x, int y, WidgetNode node, int tileBits) {
		for (int col = SIZE_SMALL; col >= 0; col--) {
			for (int row = 127; row >= 0; row--) {
				int index = (tileBits & 0x3f) << 10 | (col & 7) << 7 | row & 0x7f;
				SceneSetup2.configure(false, true, -176114642);
				int colour = LookupTables.colors[index];
				GameHelper.clearPendingFlags(false, true, 173745627);
				renderer.B(x + (row * (1967249471 * node.boundsWidth) >> 7), ((SIZE_SMALL - col) * (-1112022365 * node.sizeAsX) >> 3) + y, (node.boundsWidth * 1967249471 >> 7) + 1, (node.sizeAsX * -1112022365 >> 3) + 1, 0xff000000 | colour, 0);
			}
		}
	}
}
