/*
 * Defines ten fixed ShapeType constants, each a pair of numbers. It also holds static helpers.
 * drawTile picks a shape, rotation, blend and opacity from a TileDefinition's arrays and hands
 * them to one of two entry creators. The other three helpers read values from a ScriptState's int
 * stack and write a result back onto one of its stacks.
 */
package unnamed;

public class ShapeType {
	public static final ShapeType SHAPE_5_3 = new ShapeType(5, 3);
	public static final ShapeType SHAPE_1_1;
	public static final ShapeType SHAPE_8_1;
	public static final ShapeType SHAPE_3_4 = new ShapeType(3, 4);
	public static final ShapeType SHAPE_0_2;
	public static final ShapeType SHAPE_6_1;
	static final ShapeType SHAPE_4_4;
	static final ShapeType SHAPE_7_3;
	public static final ShapeType SHAPE_9_1;
	public static final ShapeType SHAPE_2_1;
	/**
	 * Both fields are stored as the constructor argument times a constant, so compare them only
	 * with values built the same way.
	 */
	public final int width;
	public final int height;

	static {
		SHAPE_1_1 = new ShapeType(1, 1);
		SHAPE_8_1 = new ShapeType(8, 1);
		SHAPE_0_2 = new ShapeType(0, 2);
		SHAPE_2_1 = new ShapeType(2, 1);
		SHAPE_6_1 = new ShapeType(6, 1);
		SHAPE_9_1 = new ShapeType(9, 1);
		SHAPE_7_3 = new ShapeType(7, 3);
		SHAPE_4_4 = new ShapeType(4, 4);
	}

	ShapeType(int width, int height) {
		try {
			this.width = 1855526525 * width;
			this.height = height * 1280628193;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cn.<init>(" + ')');
		}
	}

	/**
	 * Does nothing when the renderer or its groupIds is null, when index is past the end, or when
	 * the slot is null.
	 */
	public static void drawTile(TileDefinition renderer, int index, int check) {
		try {
			// Caps the number of entries, and stops adding once the counter reaches 50.
			if (FrameState.entryCount * -82441351 >= 50) {
				return;
			}

			if (null != renderer && renderer.groupIds != null) {
				if (check == 1990259471) {
					throw new IllegalStateException();
				}

				if (index < renderer.groupIds.length) {
					if (check == 1990259471) {
						throw new IllegalStateException();
					}

					if (renderer.groupIds[index] != null) {
						int shapeInfo = renderer.groupIds[index][0];
						// The first element packs the shape above bit 8 and the rotation in bits
						// 5–7. For example, 419 gives shape 419>>8 = 1 and rotation (419>>5)&7 =
						// 13&7 = 5.
						int shape = shapeInfo >> 8;
						int rotation = shapeInfo >> 5 & 7;
						if (renderer.groupIds[index].length > 1) {
							// Picks a random index from 0 to length-1, so each slot has an equal
							// chance.
							int variant = (int) (Math.random() * (double) renderer.groupIds[index].length);
							if (variant > 0) {
								if (check == 1990259471) {
									while(true) {
										;
									}
								}

								// Any other pick uses that element's raw value as the shape. The
								// rotation still comes from element 0.
								shape = renderer.groupIds[index][variant];
							}
						}

						// The blend defaults to 256 and is replaced only when both scale arrays
						// exist. The opacity below defaults to 255 when there is no opacity array.
						int blend = 256;
						if (renderer.scaleX != null) {
							if (check == 1990259471) {
								throw new IllegalStateException();
							}

							if (renderer.scaleY != null) {
								if (check == 1990259471) {
									throw new IllegalStateException();
								}

								blend = PathFinder2.randomLogRange(renderer.scaleX[index], renderer.scaleY[index], (byte) 15);
							}
						}

						int opacity;
						if (renderer.opacities == null) {
							if (check == 1990259471) {
								return;
							}

							opacity = 255;
						} else {
							opacity = renderer.opacities[index];
						}

						// Dense tiles go to the pending-entry path and the rest go to a plain
						// node. Both calls get the same shape, rotation, opacity and blend.
						if (renderer.dense) {
							if (check == 1990259471) {
								while(true) {
									;
								}
							}

							ScriptOp2.createPendingEntry(shape, rotation, 0, opacity, false, blend, -1483564826);
						} else {
							EntityState.createNode(shape, rotation, 0, opacity, blend, (byte) 0);
						}

					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cn.l(" + ')');
		}
	}
	static final void arrayLoad(ScriptState state, int i) {
		try {
			// Reads the array id and the slot from the top two int-stack entries, then writes the
			// looked-up element onto the int stack.
			state.intStackSize -= 688681354;
			int arrayId = state.intStack[1830323725 * state.intStackSize];
			int slot = state.intStack[state.intStackSize * 1830323725 + 1];
			int value = StateBase.sharedHolder.lookup(arrayId, -793749631).primaryValues[slot]; // the arrays IntValueStore.pushArrayElement reads (same guard)
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cn.acg(" + ')');
		}
	}
	/**
	 * Reads an id from the int stack, looks up its cached WidgetNode and writes that entry's
	 * boundsWidth back onto the int stack.
	 */
	static final void pushModelId(ScriptState state, byte check) {
		try {
			int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			WidgetNode entry = OpcodeMapper.getCachedEntry(id, (short) -2506);
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = entry.boundsWidth * 1967249471;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cn.rd(" + ')');
		}
	}
	static final void pushItemName(ScriptState state, int check) {
		try {
			int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// Takes the ignores title only when listState is nonzero and the index is below
			// entryCount. Otherwise it pushes an empty string, so the object stack always grows by
			// one.
			if (client.listState * -14499925 != 0 && index < client.entryCount * 1689378151) {
				if (check != 91805207) {
					while(true) {
						;
					}
				}

				state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = client.ignores[index].title;
			} else {
				state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cn.xo(" + ')');
		}
	}
}
