/*
 * Declares the abstract accessors a record type must supply (position, size, scroll, layer, depth,
 * index and several state flags), plus three static helpers: a base-37 name decoder, a sort over a
 * long key array and a script op that acts on a widget popped from the script int stack. Each
 * helper rethrows any RuntimeException through ExceptionTracker.wrap with a short tag.
 */
package unnamed;

public abstract class AbstractRecord {

	public abstract void markDirty();

	public abstract void reset();

	public abstract void update();

	public abstract int getIndex();

	abstract boolean isActive();

	abstract boolean isSelected();

	abstract boolean isHidden();

	abstract boolean isLocked();

	public abstract int getHeight();

	abstract boolean isVisible();

	abstract boolean isEnabled();

	public abstract int getLayer();

	public abstract int getScrollX();

	public abstract int getDepth();

	AbstractRecord() {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("dr.<init>(").append(')').toString());
		}
	}

	public abstract int getY();

	public abstract int getWidth();

	public abstract int getX();

	public abstract int getScrollY();

	public static String decodeBase37(long base37) {
		try {
			// Zero, negative values and values at or above the upper bound all give null.
			if (base37 > 0L && base37 < 6582952005840035281L) {
				// A remainder of 0 would make the name's last character alphabet index 0, so such
				// values are refused with null.
				if (base37 % 37L == 0L) {
					return null;
				} else {
					int length = 0;

					// Counts base-37 digits only to size the builder; for 38 the loop runs twice
					// (38, then 1), giving length 2.
					for (long remaining = base37; 0L != remaining; remaining /= 37L) {
						++length;
					}

					StringBuilder builder = new StringBuilder(length);

					// Digits come out least significant first, so the builder holds the name
					// backwards until the reverse below; 38 yields ALPHABET[1] twice.
					while (base37 != 0L) {
						long previous = base37;
						base37 /= 37L;
						char c = NameCodec.ALPHABET[(int) (previous - base37 * 37L)];
						// an underscore capitalizes the preceding character and becomes a non-breaking space
						if ('_' == c) {
							// Because the builder is still backwards here, the character
							// uppercased is the one that sits just after the space once the name
							// is reversed.
							int last = builder.length() - 1;
							builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
							c = 160;
						}

						builder.append(c);
					}

					builder.reverse();
					builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
					return builder.toString();
				}
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("dr.d(").append(')').toString());
		}
	}

	public static void sortByKeys(long[] keys, Object[] values, byte guard) {
		try {
			// Sorts over the whole index range 0 to keys.length - 1; an empty array gives the
			// range 0 to -1.
			RenderUtil2.quickSortLongs(keys, values, 0, keys.length - 1, 265332140);
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("dr.s(").append(')').toString());
		}
	}

	static final void pushWidgetState(ScriptState state, int opcode) {
		try {
			// Pops the widget id; its upper bits (widgetId >> 16) pick the group in
			// ObjectRegistry.cachedEntries, while the full id goes to OpcodeMapper.getCachedEntry.
			final int widgetId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			RingList.applyTileAt(OpcodeMapper.getCachedEntry(widgetId, (short) -12613), ObjectRegistry.cachedEntries[widgetId >> 16], state, 1420345784);
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("dr.gd(").append(')').toString());
		}
	}
}
