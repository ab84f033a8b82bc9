/*
 * Holds a set of named int constants and a static script handler that writes one retexture slot of
 * a widget's model snapshot. The handler takes a value and a 1-based index from the script int
 * stack, maps the index through the model definition's vertexGroupsB when that is present, and
 * stores the value in the widget's lazily created snapshot. Any failed check throws a
 * RuntimeException, which is then wrapped.
 */
package unnamed;

public class ScriptOpcodes2 {

	public static final int STATUS_MINUS_TWO = -2;

	public static final int STATUS_MINUS_THREE = -3;

	public static final int STATUS_MINUS_FOUR = -4;

	public static final int STATUS_MINUS_FIVE = -5;

	public static final int OP_ONE = 1;

	public static final int OP_FORTY_TWO = 42;

	public static final int OP_THREE = 3;

	public static final int OP_TWENTY_NINE = 29;

	public static final int OP_SEVEN = 7;

	public static final int OP_NINE = 9;

	public static final int OP_FIFTEEN = 15;

	public static final int OP_TWENTY_ONE = 21;

	public static final int OP_TWENTY_THREE = 23;

	public static final int OP_THIRTY_FIVE = 35;

	public static final int OP_TWO = 2;

	public static final int OP_FIFTY_THREE = 53;

	public static final int OP_FORTY_FIVE = 45;

	public static final int OP_FORTY_EIGHT = 48;

	public static final int OP_FORTY_NINE = 49;

	public static final int OP_FIFTY_TWO = 52;

	public static final int OP_SIX = 6;

	/**
	 * Always throws Error. Because the catch wraps only RuntimeException, the Error propagates, so
	 * the class is never instantiated.
	 */
	ScriptOpcodes2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qn.<init>(" + ')');
		}
	}

	static final void setScriptArrayElement(WidgetNode widget, ScriptState state, int stackPointer) {
		try {
			// The top of the stack is the value and the entry below it is the index. The index is
			// shifted from 1-based to 0-based, so a popped 3 becomes 2.
			int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725] - 1;
			int slotVal = index;
			// Only model types 6 and 2 are accepted, and any other type throws.
			if (6 != 893170365 * widget.modelType) {
				if (stackPointer == -307680618) {
					return;
				}

				if (893170365 * widget.modelType != 2) {
					if (stackPointer == -307680618) {
						return;
					}

					throw new RuntimeException("");
				}
			}

			ActionDef model = RegionLoader.sharedCache.getDefinitionChecked(-370729385 * widget.modelId, (byte) 56);
			// The snapshot is built on first use. The override flag is true only for type 6.
			if (null == widget.collisionMap) {
				if (stackPointer == -307680618) {
					return;
				}

				boolean hasOverride;
				if (893170365 * widget.modelType == 6) {
					if (stackPointer == -307680618) {
						throw new IllegalStateException();
					}

					hasOverride = true;
				} else {
					hasOverride = false;
				}

				widget.collisionMap = new ModelSnapshot(model, hasOverride);
			}

			// The snapshot hash is refreshed from the monotonic clock on every call, before any
			// range check can fail.
			widget.collisionMap.hash = Clock.nextMonotonicTime(1008836709) * -5833936674103375675L;
			lookup: {
				// When vertexGroupsB exists, the index must fall within it and is replaced by the
				// stored slot. For example, index 2 with {5, 7, 9} gives slot 9.
				if (model.vertexGroupsB != null) {
					if (stackPointer == -307680618) {
						return;
					}

					if (index >= 0) {
						if (stackPointer == -307680618) {
							while (true) {
							}
						}

						if (index < model.vertexGroupsB.length) {
							slotVal = model.vertexGroupsB[index];
							break lookup;
						}
					}

					throw new RuntimeException("");
				}
			}

			// The slot is checked against vertexHueB.length before the store. A missing vertexHueB
			// or an out-of-range slot ends in an exception.
			if (model.vertexHueB != null && slotVal >= 0) {
				if (stackPointer == -307680618) {
					return;
				}

				if (slotVal < model.vertexHueB.length) {
					widget.collisionMap.retextures[slotVal] = (short) value;
					ViewRenderer.markSessionSlot(widget, 1483408979);
					return;
				}

				if (stackPointer == -307680618) {
					throw new IllegalStateException();
				}
			}

			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qn.qw(" + ')');
		}
	}
}
