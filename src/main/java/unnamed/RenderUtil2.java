/*
 * Groups static helpers: a factory returning a NativeSoftwareRenderer, and an in-place quicksort
 * of long keys that moves a parallel value array with them. It also resets connection and session
 * state. Its script operations push cursor, flag, world and contact-list values onto a
 * ScriptState's stacks.
 */
package unnamed;

import java.awt.Canvas;

public class RenderUtil2 {

	/**
	 * The Error is not a RuntimeException, so the handler lets it through and construction always
	 * fails.
	 */
	RenderUtil2() throws Throwable {

		try {
			throw new Error();
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("cg.<init>(").append(')').toString());
		}

	} 

	public static RenderContext createRenderer(Canvas canvas, SampleSource source, int width, int height) {

		return new NativeSoftwareRenderer(canvas, source, width, height);

	} 

	// Sorts keys and their paired values together, in place, between low and high inclusive.
	static void quickSortLongs(long[] keys, Object[] values, int low, int high, int check) {

		try {
			if (low >= high) {

				return;

			}

			if (check != 265332140) {
				throw new IllegalStateException();
			}

			// The middle key is moved to high as the pivot, and the value at the same index moves
			// with it so the pairs stay aligned.
			int middle = (high + low) / 2;
			int store = low;
			long pivot = keys[middle];
			keys[middle] = keys[high];
			keys[high] = pivot;
			Object pivotValue = values[middle];
			values[middle] = values[high];
			values[high] = pivotValue;
			int tieBreak;
			// Ties alternate sides: odd indices test key < pivot + 1, so equal keys there move
			// left while even ones stay right. A pivot of Long.MAX_VALUE takes a mask of 0, since
			// pivot + 1 would overflow to Long.MIN_VALUE and no key would compare less.
			if (Long.MAX_VALUE == pivot) {

				if (check != 265332140) {
					throw new IllegalStateException();
				}
				tieBreak = 0;

			} else {

				tieBreak = 1;

			}

			int tieMask = tieBreak;

			// Example: keys 5,5,5,5 over 0..3 send only index 1 left, leaving the pivot at 1 with
			// ranges 0..0 and 2..3, instead of an empty left side and 1..3 under a strict
			// comparison.
			for (int index = low; index < high; ++index) {

				if (keys[index] < pivot + (index & tieMask)) {

					if (check != 265332140) {
						throw new IllegalStateException();
					}
					long swapKey = keys[index];
					keys[index] = keys[store];
					keys[store] = swapKey;
					Object swapValue = values[index];
					values[index] = values[store];
					values[store++] = swapValue;

				}

			}

			// The pivot and its value go to store, their final sorted place, and both sides are
			// then sorted recursively without it.
			keys[high] = keys[store];
			keys[store] = pivot;
			values[high] = values[store];
			values[store] = pivotValue;
			quickSortLongs(keys, values, low, store - 1, 265332140);
			quickSortLongs(keys, values, store + 1, high, 265332140);
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("cg.l(").append(')').toString());
		}

	} 

	static final void pushCursorState(ScriptState state, byte check) {

		try {
			state.intStack[(state.intStackSize += -1803142971) * 1830323725 - 1] = 1362088779 * client.currentCursor;
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("cg.vv(").append(')').toString());
		}

	} 

	static final void pushIntArrayElement(ScriptState state, int check) {

		try {
			// Reads an id and an index, then pushes the element at that index of the definition's
			// flags array.
			state.intStackSize -= 688681354;
			int id = state.intStack[state.intStackSize * 1830323725];
			int index = state.intStack[1 + state.intStackSize * 1830323725];
			state.intStack[(state.intStackSize += -1803142971) * 1830323725 - 1] = AbstractRenderer4.defaultDevice.getDefinitionStrict(id, (byte) 70).flags[index];
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("cg.adl(").append(')').toString());
		}

	} 

	static final void pushWorldFlag(ScriptState state, int check) {

		try {
			state.intStack[(state.intStackSize += -1803142971) * 1830323725 - 1] = state.world.getFlag((byte) -1);
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("cg.arf(").append(')').toString());
		}

	} 

	static void resetClientState(int check) {

		try {
			LoginController.connection.reset((byte) 14);
			LoginController.connection.inBuffer.position = 0;
			LoginController.connection.packetType = null;
			LoginController.connection.lastPacketType = null;
			LoginController.connection.secondLastPacketType = null;
			LoginController.connection.packetSize = 0;
			client.eventCount = 0;
			Settings.reset(-1553958807);
			client.listState = 0;
			client.contactCount = 0;
			client.listRevision = 0;
			client.listName = null;
			SceneGrid.skipCount = 0;
			PaletteRenderer.renderers = null;
			GameFlags.pendingState = null;
			WeakIdentityMap.textures = null;
			PositionKey.resetWorldState(48329411);

			// The three tracked arrays must hold at least 25 entries; each slot's value, maximum
			// and total are zeroed.
			for (int slot = 0; slot < 25; ++slot) {

				if (check >= -184059391) {
					throw new IllegalStateException();
				}
				client.trackedValues[slot] = 0;
				client.trackedMaxValues[slot] = 0;
				client.trackedTotals[slot] = 0;

			}
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("cg.ap(").append(')').toString());
		}

	} 

	static final void pushFriendName(ScriptState state, int check) {

		try {
			int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			NpcInfo entry;
			// Outside that list state, or past the contact count, two empty strings are pushed, so
			// every call leaves two strings for the caller.
			if (2 == -14499925 * client.listState && index < -632496377 * client.contactCount) {

				if (check <= -1105365250) {
					while (true) {
					}
				}
				entry = client.friends[index];
				state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = entry.title;
				// A missing description is pushed as an empty string, which keeps the title and
				// description pair in place.
				if (null != entry.description) {

					if (check <= -1105365250) {
						return;
					}
					state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = entry.description;

				} else {

					state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";

				}

			} else {

				state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
				state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";

			}
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("cg.vr(").append(')').toString());
		}

	} 

}
