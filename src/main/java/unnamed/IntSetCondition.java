/*
 * Holds a list of integers and acts as a predicate that passes only when the display host reports
 * every listed value as down. The two static readers each read a count, then that many unsigned
 * smart values, and hand the array to the constructor. The three accept methods share the same
 * loop over that stored array. The class also carries separate static helpers: one writes a widget
 * field onto the script int stack, one parses a small versioned byte message, and one flags stored
 * rectangles that overlap an area.
 */
package unnamed;

import java.awt.Rectangle;

public class IntSetCondition implements Predicate {
	final int[] values;

	/**
	 * Reads a count, then exactly that many values. A count of zero yields an empty set, which
	 * every accept method then treats as satisfied.
	 */
	public static IntSetCondition readIntArray(ByteBuffer2 buf) {
		int count = buf.readUnsignedSmart((byte) 62);
		int[] result = new int[count];
		for (int i = 0; i < count; i++) {
			result[i] = buf.readUnsignedSmart((byte) 81);
		}
		return new IntSetCondition(result);
	}

	/**
	 * Stores the caller's array itself rather than a copy, so later changes to that array change
	 * what the predicate checks.
	 */
	IntSetCondition(int[] values) {
		try {
			this.values = values;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pj.<init>(" + ')');
		}
	}

	@Override
	public boolean acceptFirst(ScriptOpBase op, StatSource[] stats, int index, DisplayHost host) {
		int[] values = this.values;
		for (int i = 0; i < values.length; i++) {
			if (host.isKeyDown(values[i], 2134554238) == false) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean acceptSecond(ScriptOpBase op, StatSource[] stats, int index, DisplayHost host) {
		int[] values = this.values;
		for (int i = 0; i < values.length; i++) {
			if (host.isKeyDown(values[i], 2134554238) == false) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean acceptWithIndex(ScriptOpBase op, StatSource[] stats, int index, DisplayHost host, int g) {
		try {
			int[] values = this.values;
			for (int j = 0; j < values.length; j++) {
				if (host.isKeyDown(values[j], 2134554238) == false) {
					return false;
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pj.n(" + ')');
		}
	}

	public static IntSetCondition readIntArrayAlt(ByteBuffer2 buf) {
		int count = buf.readUnsignedSmart((byte) 52);
		int[] result = new int[count];
		for (int i = 0; i < count; i++) {
			result[i] = buf.readUnsignedSmart((byte) 50);
		}
		return new IntSetCondition(result);
	}

	static final void pushFieldValue(ScriptState state, byte b) {
		try {
			SceneRef frame;
			if (state.useSecondary) {
				if (b == 0) {
					throw new IllegalStateException();
				}
				frame = state.secondaryRef;
			} else {
				frame = state.primaryRef;
			}
			WidgetNode node = frame.entry;
			// Writes the node's tickX, after scaling, into the int stack at the index derived from
			// the updated stack size. Which frame's entry is read depends on state.useSecondary.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = node.tickX * -861820045;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pj.pm(" + ')');
		}
	}

	/**
	 * Returns false without reading further unless the first value is 2. A second value of 1 makes
	 * the slot table load before the varp updates; any other value skips that table.
	 */
	public static boolean decodeFromBytes(byte[] data, int g) {
		try {
			ByteBuffer2 buf = new ByteBuffer2(data);
			int key = buf.readUnsignedSmart((byte) 114);
			if (key != 2) {
				if (g != 16711935) {
					while (true) {
					}
				}
				return false;
			}
			boolean flag = false;
			int flagValue = buf.readUnsignedSmart((byte) 118);
			if (flagValue == 1) {
				if (g != 16711935) {
					while (true) {
					}
				}
				flag = true;
			}
			if (flag) {
				ResourceSlots.loadSlotTable(buf, -273657716);
			}
			ScriptOps9.readVarpUpdates(buf, -59068389);
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pj.k(" + ')');
		}
	}

	// Flags every stored rectangle that intersects the given area.
	static final void markOverlapping(int x, int y, int width, int height, byte b) {
		try {
			for (int idx = 0; idx < 532198585 * client.flagCount; idx++) {
				if (b == 2) {
					break;
				}
				Rectangle rectangle = client.componentBounds[idx];
				// Edges are compared strictly, so a rectangle that only touches the area does not
				// count. For example, a rectangle at x 0 with width 10 against an area at x 10
				// fails, because 0 + 10 > 10 is false.
				if (rectangle.x + rectangle.width > x && rectangle.x < width + x) {
					while (b == 2) {
					}
					if (rectangle.height + rectangle.y > y) {
						if (b == 2) {
							throw new IllegalStateException();
						}
						// The same strict test on y completes the check. Matches are set to true,
						// and the flags of non-overlapping rectangles keep whatever value they
						// had.
						if (rectangle.y < y + height) {
							client.pendingFlags[idx] = true;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pj.ie(" + ')');
		}
	}
}
