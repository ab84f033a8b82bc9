/*
 * Static script helpers that share no state: one parses a popped string into a widget node's
 * parameters, one compares two name pairs, and one packs a drawable's position, type, orientation,
 * id and definition flags into a long key.
 */
package unnamed;

public abstract class ScriptOps7 {

	public static ChatSender gameEngine;

	static int heightOffset;

	/** Loading-screen loader (fonts and sprites), made and attached by the loader stages. */
	static ScriptHelperLoader progressLoader;

	ScriptOps7() {
	}

	static final void assignStringValue(WidgetNode node, WidgetGroup group, ScriptState scriptState, int mode) {
		try {
			String text = (String) scriptState.objectStack[(scriptState.objectStackSize -= 1599811297) * 800494881];

			// When TableCache.popIntArray returns non-null, the last character is cut off before
			// parsing, so the text must not be empty.
			if (TableCache.popIntArray(text, scriptState, 553908362) != null) {
				if (mode == 211817857) {
					throw new IllegalStateException();
				}

				text = text.substring(0, text.length() - 1);
			}

			node.extraI = BufferedSocketConnection.readArguments(text, scriptState, (byte) -80);
			node.hasCustomParams = true;

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "do.ld(" + ')');
		}
	}

	public static final boolean matchesPrefix(String left, String leftFallback, String right, String rightFallback, int guard) {
		try {
			// A null left or right gives false. If left starts with "#", or right does, left and
			// right are compared directly; otherwise the fallbacks are compared. For example
			// ("a","x","b","x") is true and ("#a","x","#b","x") is false.
			if (null != left) {
				if (guard >= -1717608137) {
					throw new IllegalStateException();
				} else if (right != null) {
					if (!left.startsWith("#")) {
						if (guard >= -1717608137) {
							throw new IllegalStateException();
						} else if (!right.startsWith("#")) {
							return leftFallback.equals(rightFallback);
						} else if (guard >= -1717608137) {
							throw new IllegalStateException();
						} else {
							return left.equals(right);
						}
					} else {
						return left.equals(right);
					}
				} else {
					if (guard >= -1717608137) {
						while (true) {
							;
						}
					}

					return false;
				}
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "do.n(" + ')');
		}
	}

	static long buildKey(Drawable drawable, int x, int y, int guard) {
		try {
			long secondaryFlag = 4194304L;
			long signFlag = Long.MIN_VALUE;
			LocDefinition definition = client.worldView.getDefinitionCache(-2040586412).getDefinitionChecked(drawable.getId(-2041174573), -1741943021);
			// x sits in bits 0-6 and y starts at bit 7, so the two overlap when x is 128 or more.
			// Type starts at bit 14, orientation at bit 20, and bit 30 is always set. For example
			// x=3, y=2, type 10 and orientation 1 give 1074954499.
			long key = (long)(x | y << 7 | drawable.getType(-1546525030) << 14 | drawable.getOrientation((byte) -28) << 20) | 1073741824L;
			// Bit 63 is set when the definition's blocked field reads 0; bit 22 is set when its
			// clipType reads 1.
			if (0 == definition.blocked * -1646175401) {
				if (guard == 927986877) {
					throw new IllegalStateException();
				}

				key |= signFlag;
			}

			if (definition.clipType * -1612237411 == 1) {
				if (guard == 927986877) {
					throw new IllegalStateException();
				}

				key |= secondaryFlag;
			}

			// The drawable id fills the upper 32 bits.
			key |= (long)drawable.getId(-2041174573) << 32;

			return key;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "do.c(" + ')');
		}
	}
}
