/*
 * Holds markup fragments and builders for tags such as <img=n> and <col=hex>, plus a few unrelated
 * static helpers. Each method with a try wraps any RuntimeException through
 * ErrorWrapper.wrapException with a short tag naming the method. runOperation pops two ints from a
 * ScriptState and updates a WidgetNode, and zoomScale maps ViewportBounds.zoom to a fixed integer.
 */
package unnamed;

public class TextMarkup {

	static String trueText = "true";

	static String separator = ",";

	static String openParen = " (";

	static String closeParen = ")";

	static String arrow = "->";

	static String colorClose = "</col>", localhost = "127.0.0.1";

	public static String lineBreak = "<br>";

	public static String imgTag(int index) {
		return "<img=" + index + ">";
	}

	/**
	 * Integer.toHexString gives lower-case hex with no padding, so 0xFF0000 gives <col=ff0000> but
	 * 0x00FF00 gives <col=ff00>; colorTagAlt and colorTagRaw are identical.
	 */
	public static String colorTagHex(int rgb) {
		return "<col=" + Integer.toHexString(rgb) + ">";
	}

	public static String colorTagAlt(int rgb) {
		return "<col=" + Integer.toHexString(rgb) + ">";
	}

	public static String colorTagRaw(int rgb) {
		return "<col=" + Integer.toHexString(rgb) + ">";
	}

	TextMarkup() throws Throwable {
		// The thrown Error is not a RuntimeException, so the catch never matches and every
		// construction ends in that Error.
		try { throw new java.lang.Error(); } catch (java.lang.RuntimeException cause) { throw unnamed.ErrorWrapper.wrapException(cause, "k.<init>(" + ')'); }
	}

	static MidiSynthesizer copyAndSet(MidiSynthesizer source, byte mode) {
		try {
			// Builds a new synthesizer, from source when it is not null, then calls changeProgram
			// on it before returning it.
			MidiSynthesizer copy = source == null ? new MidiSynthesizer() : new MidiSynthesizer(source);
			copy.changeProgram(9, 128, 723441638);
			return copy;
		} catch (java.lang.RuntimeException cause) {
			throw unnamed.ErrorWrapper.wrapException(cause, "k.k(" + ')');
		}
	}

	static final void runOperation(ScriptState state, int mode) {
		try {
			SceneRef frame;
			// Picks the secondary or primary SceneRef by state.useSecondary; only its entry node
			// is used afterwards.
			if (state.useSecondary) {
				if (mode == -358123749) {
					throw new IllegalStateException();
				}

				frame = state.secondaryRef;
			} else {
				frame = state.primaryRef;
			}

			WidgetNode node = frame.entry;
			// Lowers intStackSize, then reads id and the slot after it as value, both from the new
			// top of the stack.
			state.intStackSize -= 688681354;
			int id = state.intStack[state.intStackSize * 1830323725];
			int value = state.intStack[1 + state.intStackSize * 1830323725];
			// If value differs from the scaled level of the group for id, the node stores it under
			// id; if equal, the named entry is cleared, so a value matching that level leaves no
			// stored entry.
			if ((-987361679 * PathState.cache.getGroupChecked(id, -1218547269).level) != value) {
				if (mode == -358123749) {
					throw new IllegalStateException();
				}

				node.setNamedInt(id, value, 1946867524);
			} else {
				node.clearNamed(id, 1049090226);
			}

			return;
		} catch (java.lang.RuntimeException cause) { throw unnamed.ErrorWrapper.wrapException(cause, "k.ho(" + ')'); }
	}

	public static int zoomScale(short zoomLevel) {
		try {
			// Exact double comparisons: zoom 3, 4, 6 and 8 give 37, 50, 75 and 100, any other zoom
			// gives 200; zoomLevel is checked only on those four branches, where 255 or more
			// throws.
			if (ViewportBounds.zoom == 3.0D) {
				if (zoomLevel >= 255) {
					throw new IllegalStateException();
				}

				return 37;
			} else if (4.0D == ViewportBounds.zoom) {
				if (zoomLevel >= 255) {
					throw new IllegalStateException();
				}

				return 50;
			} else if (6.0D == ViewportBounds.zoom) {
				if (zoomLevel >= 255) {
					throw new IllegalStateException();
				}

				return 75;
			} else if (8.0D == ViewportBounds.zoom) {
				if (zoomLevel >= 255) {
					throw new IllegalStateException();
				}

				return 100;
			}

			return 200;
		} catch (java.lang.RuntimeException cause) { throw unnamed.ErrorWrapper.wrapException(cause, "k.cr(" + ')'); }
	}

}
