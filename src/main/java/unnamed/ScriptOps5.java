/*
 * Holds static script operations that take arguments from a ScriptState's int and object stacks
 * and act on them. They set a widget's colour coordinates for a slot, and route a text by type to
 * the console, a label or the message list. They also push a bitwise OR, push an effect's
 * projected coordinates, and report whether a cached array is present.
 */
package unnamed;

public class ScriptOps5 {
	static IndexedCache type37Archive;

	ScriptOps5() throws Throwable {

		try {
			throw new Error();
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("ci.<init>(").append(')').toString());
		}

	} 

	static final void executeInterfaceOp(WidgetNode widget, WidgetGroup group, ScriptState state, int check) {

		try {
			// Three values are read: the slot at the index derived from the lowered size, and the
			// two values after it.
			state.intStackSize -= -1114461617;
			int slot = state.intStack[state.intStackSize * 1830323725];
			// The casts to short wrap values outside -32768..32767.
			short first = (short) state.intStack[state.intStackSize * 1830323725 + 1];
			short second = (short) state.intStack[2 + state.intStackSize * 1830323725];
			if (slot >= 0) {

				if (check >= 532148930) {
					throw new IllegalStateException();
				}
				// Only slots 0 through 4 change the widget; any other slot leaves it untouched.
				if (slot < 5) {

					widget.setColorCoords(slot, first, second, 1676724508);
					ViewRenderer.markSessionSlot(widget, 1129499276);
					// The packet goes out only when the widget's state key yields -1 and the group
					// is not visible.
					if (-1 == widget.stateKey * 892596323) {

						if (check >= 532148930) {
							return;
						}
						if (!group.visible) {

							if (check >= 532148930) {
								while (true) {
								}
							}
							CameraHelper.sendPacket(widget.entityHashBase * 1036543307, slot, 737196746);

						}

					}
					return;

				}
				if (check >= 532148930) {
					return;
				}

			}
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("ci.gt(").append(')').toString());
		}

	} 

	static final void executeStringOp(ScriptState state, int check) {

		try {
			state.intStackSize -= 688681354;
			int type = state.intStack[state.intStackSize * 1830323725];
			int argument = state.intStack[1 + state.intStackSize * 1830323725];
			String text = (String) state.objectStack[(state.objectStackSize += -1599811297) * 800494881];
			// Type 99 sends the text to the console log and type 98 sets it as a label; any other
			// type becomes a message carrying the type, the argument and three empty strings.
			if (type == 99) {

				if (check == -288128982) {
					throw new IllegalStateException();
				}
				Console.log(text, (byte) 0);

			} else if (type == 98) {

				if (check == -288128982) {
					throw new IllegalStateException();
				}
				MovementTracker.setLabel(text, -632182355);

			} else {

				SoundSettings.addMessage(type, argument, "", "", "", text, -593636481);

			}
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("ci.sk(").append(')').toString());
		}

	} 

	static final void pushBitOr(ScriptState state, int check) {

		try {
			state.intStackSize -= 688681354;
			int left = state.intStack[state.intStackSize * 1830323725];
			int right = state.intStack[1 + 1830323725 * state.intStackSize];
			state.intStack[(state.intStackSize += -1803142971) * 1830323725 - 1] = left | right;
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("ci.zo(").append(')').toString());
		}

	} 

	static final void pushCoordinates(ScriptState state, int check) {

		try {
			Effect effect = (Effect) state.target;
			// The projection writes into the shared client.resultCoords array, which is then
			// pushed in order 0, 1, 2, so a later call overwrites it.
			SpriteTask.projectEffect(effect, state.intStack[(state.intStackSize -= -1803142971) * 1830323725], client.resultCoords);
			state.intStack[(state.intStackSize += -1803142971) * 1830323725 - 1] = client.resultCoords[0];
			state.intStack[(state.intStackSize += -1803142971) * 1830323725 - 1] = client.resultCoords[1];
			state.intStack[(state.intStackSize += -1803142971) * 1830323725 - 1] = client.resultCoords[2];
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("ci.arm(").append(')').toString());
		}

	} 

	static final void pushIsDefined(ScriptState state, int check) {

		try {
			int[] stack = state.intStack;
			int position = (state.intStackSize += -1803142971) * 1830323725 - 1;
			int defined;
			// Pushes 1 when ToggleState.cachedArray is set and 0 when it is null.
			if (null != ToggleState.cachedArray) {

				if (check == 16711935) {
					return;
				}
				defined = 1;

			} else {

				defined = 0;

			}

			stack[position] = defined;
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("ci.yp(").append(')').toString());
		}

	} 

}
