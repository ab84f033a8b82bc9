/*
 * Four constant instances plus static script and input helpers. The stack helpers read operands
 * from a ScriptState and write one result back, using objectStack for strings and intStack for
 * numbers. selectMarkedLine picks one line of ScriptRunner.lines by counting marked lines, and
 * initWindow rebuilds the canvas input objects. Every static helper rethrows runtime failures
 * through ExceptionWrapper with a text tag.
 */
package unnamed;

import java.awt.Color;

public class ScriptHelper {
    /**
     * The class has no instance fields, so the four constants differ only by identity. SENTINEL is
     * created first by its own initializer, and then the static block creates FIRST, SECOND and
     * THIRD in that order.
     */
    public static final ScriptHelper FIRST;
    public static final ScriptHelper THIRD;
    public static final ScriptHelper SECOND;
    public static final ScriptHelper SENTINEL = new ScriptHelper();

    static {
        FIRST = new ScriptHelper();
        SECOND = new ScriptHelper();
        THIRD = new ScriptHelper();
    }

    /**
     * Moves objectStackSize by one constant and reads the two adjacent slots it then selects,
     * using the lower slot as the left operand. A second constant then picks the slot for the
     * joined string, so "ab" below "cd" becomes "abcd". A null entry joins as the text null, and a
     * non-String entry fails the cast.
     */
    static final void concatStrings(final ScriptState state, final
                byte unused) {
        try {
            state.objectStackSize -= -1095344702;
            final String first = (String) state.objectStack[state.objectStackSize * 800494881];
            final String second = (String) state.objectStack[800494881 * state.objectStackSize + 1];
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = first + second;
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vi.zn(").
                        append(')').toString());
        }
    }

    static void clearState(final int unused) {
        try {
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vi.n(").
                        append(')').toString());
        }
    }

    ScriptHelper()
    {
        try {
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vi.<init>(").
                        append(')').toString());
        }
    }

    /**
     * With a positive scaled ScriptRunner.markerCount n, this stores the text of the n-th line
     * containing "--> " into ScriptRunner.selectedLine. With zero or less, it stores the empty
     * string. If fewer lines carry the marker, selectedLine keeps its previous value.
     */
    static void selectMarkedLine(final byte x) {
        try {
            if (-1909568177 * ScriptRunner.markerCount > 0) {
                // Any x other than 1 throws before a single line is read.
                if (x != 1) {
                    throw new IllegalStateException();
                }
                int counter = 0;
                for (int i = 0; i < ScriptRunner.lines.length; i++) {
                    if (x != 1) {
                        throw new IllegalStateException();
                    }
                    if (ScriptRunner.lines[i].indexOf("--> ") != -1) {
                        counter++;
                        if (counter == -1909568177 * ScriptRunner.markerCount) {
                            if (x != 1) {
                                while (true) {}
                            }
                            // The text starts two characters after the first '>' in the line,
                            // skipping the '>' and the space after it, so "--> go north" yields
                            // "go north". An earlier '>' elsewhere in the line would move that
                            // starting point.
                            ScriptRunner.selectedLine = ScriptRunner.lines[i].substring(ScriptRunner.lines[i].indexOf('>') + 2);
                            return;
                        }
                    }
                }
            } else {
                ScriptRunner.selectedLine = "";
            }
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vi.x(").
                        append(')').toString());
        }
    }

    /**
     * Takes the widget entry from the secondary reference when useSecondary is set and from the
     * primary reference otherwise, then writes its boundsWidth, scaled by a constant, into the int
     * stack. With useSecondary set, an argument of 65535 or less throws.
     */
    static final void pushLayerCount(final ScriptState state, final
                int unused) {
        try {
            final WidgetNode widgetNode;
            if (state.useSecondary) {
                if (unused <= 65535) {
                    throw new IllegalStateException();
                }
                widgetNode = state.secondaryRef.entry;
            } else {
                widgetNode = state.primaryRef.entry;
            }
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = widgetNode.boundsWidth * 1967249471;
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vi.pl(").
                        append(')').toString());
        }
    }

    /**
     * Disposes of the current keyboard, clears the current DecodedPacket and releases the mouse
     * before creating replacements on the same canvas. The canvas is painted black and
     * client.clientFlags is set to a fixed value between teardown and rebuild.
     */
    static void initWindow(final int unused) {
        try {
            client.keyboard.dispose();
            DecodedPacket.current.clear(1952874768);
            SettingsStore.mouse.release((byte) 12); // guess: the third input of the canvas, the mouse, as the keyboard and wheel above
            AudioResampler.canvas.setBackground(Color.black);
            client.clientFlags = 106193309;
            client.keyboard = ModeStateOne.createPainter(AudioResampler.canvas, -407259038);
            DecodedPacket.current = ScriptVar.createForComponent(AudioResampler.canvas, true, -1192469502);
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vi.ej(").
                        append(')').toString());
        }
    }

    /**
     * Clears the pressedKeys entry and the Node2 slot for the same index. An index outside
     * pressedKeys throws before Node2 is touched.
     */
    public static void clearFlag(final int index, final short unused) {
        try {
            RateLimitedCurve.pressedKeys[index] = false;
            Node2.clearSlot(index, (byte) 2);
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vi.a(").
                        append(')').toString());
        }
    }

    /**
     * Reads an index from intStack and writes back the maxStack of the looked-up object
     * definition, scaled by a constant. The two stack moves use opposite constants, so
     * intStackSize ends where it began.
     */
    static final void pushItemField(final ScriptState state, final
                int unused) {
        try {
            final int fieldIndex = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] =
                        SceneryDefinition.spriteCache.getObjectDef(fieldIndex, -1589947184).maxStack * 1883636067;
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vi.abo(").
                        append(')').toString());
        }
    }

}
