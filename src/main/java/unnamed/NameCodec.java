/*
 * Converts names to and from a base-37 long in which each digit is an index into ALPHABET: 0 is
 * '_', 1 to 26 are the letters and 27 to 36 the digits. The encoders fold case, drop trailing zero
 * digits and stop at 12 digits. The decoders accept only values below 37^12 with a non-zero last
 * digit, so any non-zero value the encoders return passes their checks. Several encoder and
 * decoder methods are identical copies. The file also holds script-stack pushes, a widget layout
 * routine and a date formatter that share nothing with the codec.
 */
package unnamed;

import java.util.Date;

public final class NameCodec {

    /**
     * Writes the session status value to the slot just below the updated int stack size, the same
     * push pattern pushClientString uses on the object stack.
     */
    static final void pushInterfaceValue(ScriptState state, byte dummy) {
        try {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.status.getValue(-1033334988);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sj.alc(" + ')');
        }
    }

    /**
     * Picks the secondary scene reference when useSecondary is set and the primary one otherwise,
     * and hands its entry and table to PageProcessor.updateCacheEntry. A null reference fails with
     * NullPointerException, which is wrapped.
     */
    static final void executeScript(ScriptState state, int guard) {
        try {
            SceneRef chosen;
            if(state.useSecondary) {
                if(guard >= -93337272) {
                    while(true) {
                    }
                }

                chosen = state.secondaryRef;
            } else {
                chosen = state.primaryRef;
            }

            SceneRef scene = chosen;
            PageProcessor.updateCacheEntry(scene.entry, scene.table, state, 1928015066);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sj.dk(" + ')');
        }
    }

    /**
     * Sizes a widget against its parent: shadowMode picks the rule for the width and tileShape the
     * rule for sizeAsX. Rule 0 takes the stored value, rule 1 subtracts it from the parent size,
     * and rule 2 treats it as a fraction of 16384, so a parent of 800 and a value of 8192 give 800
     * * 8192 >> 14 = 400. Rule 4 derives one side from the other through the ratio of
     * sequenceLength to scaleX. When notify is set and the size changed, a ScriptEvent is queued.
     */
    static void layoutComponent(WidgetNode widget, int parentWidth, int parentHeight, boolean notify, byte guard) {
        try {
            // The sizes before layout are kept so the notify step can tell whether anything
            // changed.
            int oldWidth = widget.boundsWidth * 1967249471;
            int oldHeight = -1112022365 * widget.sizeAsX;
            if(0 == widget.shadowMode) {
                widget.boundsWidth = 1180777049 * widget.renderPriority;
            } else if(widget.shadowMode == 1) {
                if(guard <= -1) {
                    return;
                }

                widget.boundsWidth = -1173481537 * (parentWidth - -658410521 * widget.renderPriority);
            } else if(widget.shadowMode == 2) {
                widget.boundsWidth = -1173481537 * (parentWidth * (widget.renderPriority * -658410521) >> 14);
            }

            if(0 == widget.tileShape) {
                widget.sizeAsX = 1412890719 * widget.widthStep;
            } else if(widget.tileShape == 1) {
                widget.sizeAsX = (parentHeight - widget.widthStep * -1807607171) * 1878581515;
            } else if(2 == widget.tileShape) {
                if(guard <= -1) {
                    throw new IllegalStateException();
                }

                widget.sizeAsX = 1878581515 * (parentHeight * (-1807607171 * widget.widthStep) >> 14);
            }

            // Runs after both side rules, so with shadowMode 4 the width follows the sizeAsX just
            // computed. A scaled scaleX or sequenceLength of zero makes these divisions throw
            // ArithmeticException.
            if(widget.shadowMode == 4) {
                if(guard <= -1) {
                    while(true) {
                    }
                }

                widget.boundsWidth = -1173481537 * (widget.sequenceLength * 1862171227 * (-1112022365 * widget.sizeAsX) / (361663559 * widget.scaleX));
            }

            if(4 == widget.tileShape) {
                widget.sizeAsX = widget.scaleX * 361663559 * (1967249471 * widget.boundsWidth) / (widget.sequenceLength * 1862171227) * 1878581515;
            }

            // Enforce a minimum size; tiny widgets get the fallback size instead
            minimumSize: {
                if(client.enforceMinimumSize) {
                    if(guard <= -1) {
                        while(true) {
                        }
                    }

                    // The floor applies only when the widget's flags are non-zero or its typeCode
                    // is zero. If both sides are below 5 they take the fallback pair; otherwise
                    // each non-positive side is replaced on its own.
                    if(client.getWidgetFlags(widget).flags * -2004137457 != 0 || -505187837 * widget.typeCode == 0) {
                        if(-1112022365 * widget.sizeAsX < 5) {
                            if(guard <= -1) {
                                while(true) {
                                }
                            }

                            if(widget.boundsWidth * 1967249471 < 5) {
                                if(guard <= -1) {
                                    return;
                                }

                                widget.sizeAsX = 802972983;
                                widget.boundsWidth = -1572440389;
                                break minimumSize;
                            }
                        }

                        if(widget.sizeAsX * -1112022365 <= 0) {
                            widget.sizeAsX = 802972983;
                        }

                        if(widget.boundsWidth * 1967249471 <= 0) {
                            if(guard <= -1) {
                                throw new IllegalStateException();
                            }

                            widget.boundsWidth = -1572440389;
                        }
                    }
                }
            }

            // A widget whose scaled modelsWidth equals the scaled WidgetNode.hashSeedR is stored
            // as client.viewport.
            if(WidgetNode.hashSeedR * 905428307 == widget.modelsWidth * 1386120869) {
                client.viewport = widget;
            }

            if(notify) {
                if(guard <= -1) {
                    return;
                }

                // Only widgets with an extraH handler get an event, and only if the width or
                // sizeAsX differs from the value captured at entry.
                if(widget.extraH != null) {
                    if(oldWidth == widget.boundsWidth * 1967249471) {
                        if(guard <= -1) {
                            return;
                        }

                        if(-1112022365 * widget.sizeAsX == oldHeight) {
                            return;
                        }

                        if(guard <= -1) {
                            return;
                        }
                    }

                    ScriptEvent event = new ScriptEvent();
                    event.currentPage = widget;
                    event.loadArgs = widget.extraH;
                    client.widgetEvents.add(event, (byte) -43);
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sj.jx(" + ')');
        }
    }

    /**
     * Formats the millisecond time through PlaneState.formatLondonDate using a pattern of short
     * weekday, two-digit day, short month name, four-digit year, 24-hour time and zone
     * abbreviation.
     */
    static String formatDate(long time) {
        try {
            return PlaneState.formatLondonDate(new Date(time), "EEE dd-MMM-yyyy HH:mm:ss zzz", -273710401);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sj.ld(" + ')');
        }
    }

    /**
     * Always pushes exactly one entry, using the empty string when statusText is null, so the
     * object stack always grows by one.
     */
    static final void pushClientString(ScriptState state, int dummy) {
        try {
            if(null != client.statusText) {
                state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = client.statusText;
            } else {
                state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sj.ajw(" + ')');
        }
    }

	/** The character code corresponding to an underscore ('_') character. */
	private static final char UNDERSCORE = '_';

	/** The non-breaking space that replaces an underscore in formatted names. */
	private static final char SPACE = '\u00a0';

	/** A character representation of the character encoding alphabet. */
    static final char[] ALPHABET = {
        '_', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l',
        'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y',
        'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
    };

	/** An array of the powers of 37 from the 0th up to the 11th power. */
	static long[] POWERS_OF_37 = new long[12];

	/** Set the powers of 37 when the class is first loaded. */
    static {
        for (int i = 0; i < POWERS_OF_37.length; ++i){
            POWERS_OF_37[i] = (long) Math.pow(37, i);
        }
    }

	/** This class is not meant to be instantiated. */
	NameCodec() throws Throwable {
        // Error is not a RuntimeException, so construction always fails with it unwrapped.
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sj.<init>(" + ')');
        }
    }

	/**
	 * Converts the specified base-37 form of a name into a human readable
	 * format.
	 *
	 * @param name A large integer representing a base-37 coded name.
	 * @return A human readable name, or null if the value is not a valid name.
	 */
	public static String decodeName(long name) {
        // 37^12 is 6582952005840035281, so accepted values have at most 12 base-37 digits. A zero
        // last digit would be a trailing '_', which the encoders never produce.
        if (name <= 0L || name >= 6582952005840035281L) {
            return null;
        } else if (0L == (name % 37L)) {
            return null;
        } else {
            int length = 0;
            long n = name;
            // Counts the digits only to size the StringBuilder.
            while (0L != n) {
                ++length;
                n /= 37L;
            }
            StringBuilder identifier = new StringBuilder(length);
            while (0L != name) {
                long l = name;
                name /= 37L;
                // l - name * 37 is l % 37, the lowest digit, so digits come out least significant
                // first, hence the reverse below. For 1471 the digits are 28, 2 and 1, giving
                // "1ba", which reverses to "ab1".
                int character = (int) (l - (name * 37L));
                identifier.append(ALPHABET[character]);
            }
            identifier = identifier.reverse();
            return identifier.toString();
        }
    }

    /**
     * Identical to decodeName step for step.
     */
    public static String decodeNameAlt(long name) {
        if (name <= 0L || name >= 6582952005840035281L) {
            return null;
        } else if (0L == (name % 37L)) {
            return null;
        } else {
            int length = 0;
            long n = name;
            while (0L != n) {
                ++length;
                n /= 37L;
            }
            StringBuilder identifier = new StringBuilder(length);
            while (0L != name) {
                long l = name;
                name /= 37L;
                int character = (int) (l - (name * 37L));
                identifier.append(ALPHABET[character]);
            }
            identifier = identifier.reverse();
            return identifier.toString();
        }
    }

    /**
     * Another identical copy of decodeName.
     */
    public static String decodeNameBasic(long name) {
        if (name <= 0L || name >= 6582952005840035281L) {
            return null;
        } else if (0L == (name % 37L)) {
            return null;
        } else {
            int length = 0;
            long n = name;
            while (0L != n) {
                ++length;
                n /= 37L;
            }
            StringBuilder identifier = new StringBuilder(length);
            while (0L != name) {
                long l = name;
                name /= 37L;
                int character = (int) (l - (name * 37L));
                identifier.append(ALPHABET[character]);
            }
            identifier = identifier.reverse();
            return identifier.toString();
        }
    }

    /**
     * Decodes like decodeName, but shows each '_' as a non-breaking space and capitalizes the
     * first character and each character after an underscore. The value of "big_cat" decodes to
     * "Big" and "Cat" joined by a non-breaking space.
     */
    public static String decodeNameCapitalized(long name) {
        if (name <= 0L || name >= 6582952005840035281L) {
            return null;
        }
        if (name % 37L == 0L) {
            return null;
        }
        int length = 0;
        long n = name;
        while (0L != n) {
            ++length;
            n /= 37L;
        }
        StringBuilder identifier = new StringBuilder(length);
        while (name != 0L) {
            long l = name;
            name /= 37L;
            int character = (int) (l - 37L * name);
            char c = ALPHABET[character];
            // Digits arrive from the right, so the last appended character is the one that will
            // follow the underscore. It always exists because the lowest digit is non-zero.
            if (UNDERSCORE == c) {
                int lastIndex = identifier.length() - 1;
                identifier.setCharAt(lastIndex, Character.toUpperCase(identifier.charAt(lastIndex)));
                c = SPACE;
            }
            identifier.append(c);
        }
        identifier.reverse();
        // The first character is the leading non-zero digit, so it is never the space.
        identifier.setCharAt(0, Character.toUpperCase(identifier.charAt(0)));
        return identifier.toString();
    }


	/**
	 * Identical to decodeNameCapitalized.
	 */
	public static String decodeNameFormatted(long name) {
        if (name <= 0L || name >= 6582952005840035281L) {
            return null;
        }
        if (name % 37L == 0L) {
            return null;
        }
        int length = 0;
        long n = name;
        while (0L != n) {
            ++length;
            n /= 37L;
        }
        StringBuilder identifier = new StringBuilder(length);
        while (name != 0L) {
            long l = name;
            name /= 37L;
            int character = (int) (l - (name * 37L));
            char c = ALPHABET[character];
            if (UNDERSCORE == c) {
                int lastIndex = identifier.length() - 1;
                identifier.setCharAt(lastIndex, Character.toUpperCase(identifier.charAt(lastIndex)));
                c = SPACE;
            }
            identifier.append(c);
        }
        identifier.reverse();
        identifier.setCharAt(0, Character.toUpperCase(identifier.charAt(0)));
        return identifier.toString();
    }

	/**
	 * Encodes the input string into the user display name base-37 integer.
	 *
	 * @param name The input display name.
	 * @return The base-37 encoding of the display name.
	 */
	static long encodeName(CharSequence name) {
        long encoded = 0;
        int length = name.length();
        for (int i = 0; i < length; ++i) {
            // Each character shifts the value by one base-37 digit. 'A' to 'Z' and 'a' to 'z' both
            // map to 1 to 26, and '0' to '9' map to 27 to 36, while any other character, such as a
            // space, adds 0 and encodes like '_'. For "ab1": (1 * 37 + 2) * 37 + 28 = 1471.
            encoded *= 37L;
            char c = name.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                encoded += c + 1 + -65 - 8 + 8;
            } else if (c >= 'a' && c <= 'z') {
                encoded += 1 + c + -97;
            } else if (c >= '0' && c <= '9') {
                encoded += 27 + c - 48;
            }
            // 177917621779460413 is 37^11, so the loop stops once the value has 12 digits and
            // ignores the rest of the input; the value stays below 37^12.
            if(encoded >= 177917621779460413L) {
                break;
            }
        }
        // Dropping trailing zero digits removes trailing underscores and unmapped characters, so
        // "ab_" encodes like "ab". Input with no letters or digits gives 0.
        while (0L == encoded % 37L && encoded != 0L) {
            encoded /= 37L;
        }
        return encoded;
    }

    /**
     * Same result as encodeName, written as a while loop.
     */
    static long encodeNameBounded(CharSequence name) {
        long encoded = 0;
        int length = name.length();
        int i = 0;
        while (i < length) {
            encoded *= 37L;
            char c = name.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                encoded += c + 1 + -65 - 8 + 8;
            } else if (c >= 'a' && c <= 'z') {
                encoded += 1 + c + -97;
            } else if (c >= '0' && c <= '9') {
                encoded += 27 + c - 48;
            }
            if(encoded >= 177917621779460413L) {
                break;
            }
            ++i;
        }
        while (0L == encoded % 37L && encoded != 0L) {
            encoded /= 37L;
        }
        return encoded;
    }

    /**
     * Another identical copy of encodeName.
     */
    static long encodeNameTruncated(CharSequence name) {
        long encoded = 0;
        int length = name.length();
        for (int i = 0; i < length; ++i) {
            encoded *= 37L;
            char c = name.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                encoded += c + 1 + -65 - 8 + 8;
            } else if (c >= 'a' && c <= 'z') {
                encoded += 1 + c + -97;
            } else if (c >= '0' && c <= '9') {
                encoded += 27 + c - 48;
            }
            if(encoded >= 177917621779460413L) {
                break;
            }
        }
        while (0L == encoded % 37L && encoded != 0L) {
            encoded /= 37L;
        }
        return encoded;
    }

    /**
     * Identical to decodeName.
     */
    public static String decodeNameRaw(long name) {
        if (name <= 0L || name >= 6582952005840035281L) {
            return null;
        } else if (0L == (name % 37L)) {
            return null;
        } else {
            int length = 0;
            long n = name;
            while (0L != n) {
                ++length;
                n /= 37L;
            }
            StringBuilder identifier = new StringBuilder(length);
            while (0L != name) {
                long l = name;
                name /= 37L;
                int character = (int) (l - 37L * name);
                identifier.append(ALPHABET[character]);
            }
            identifier = identifier.reverse();
            return identifier.toString();
        }
    }

    /**
     * Same result as decodeName.
     */
    public static String decodeNameSimple(long value) {
        if (value <= 0L || value >= 6582952005840035281L) {
            return null;
        } else if (0L == (value % 37L)) {
            return null;
        } else {
            int length = 0;
            for (long n = value; n != 0L; n /= 37L) {
                length++;
            }
            StringBuilder identifier = new StringBuilder(length);
            while (0L != value) {
                long l = value;
                value /= 37L;
                int character = (int) (l - 37L * value);
                char c = ALPHABET[character];
                identifier.append(c);
            }
            return identifier.reverse().toString();
        }
    }

    /**
     * Encodes the text with encodeName, hands the long to AbstractRecord.decodeBase37 and replaces
     * a null result with the empty string. Input with no letters or digits encodes to 0.
     */
    public static String decodeTextOrEmpty(CharSequence sequence) {
        String text = AbstractRecord.decodeBase37(encodeName(sequence));
        if(text == null) {
            text = "";
        }
        return text;
    }

}
