/*
 * Groups static helpers: two linear id searches over ValueSource arrays, script ops that push a
 * script array element or set a session slot count, a mapping from ints to the four SceneKey
 * constants, console setup and two flag readers. The script ops pop their inputs from
 * ScriptState.intStack and push results back onto it. The constructor throws, so no instances are
 * made.
 */
package unnamed;

import java.util.HashMap;

public class ScriptOps8 {

    static int counter;
    public static boolean[] booleanFlags;
    public static ModelCache config;

    /**
     * Returns the first element whose getId equals key, or null when none matches or the array is
     * empty; lookupByKey behaves the same.
     */
    public static ValueSource findByKey(ValueSource[] values, int key) {
        for (ValueSource value : values) {
            if (key == value.getId(-727853618)) {
                return value;
            }
        }
        return null;
    }

    static {
        new HashMap<>();
    }

    ScriptOps8() {
        throw new Error();
    }

    public static ValueSource lookupByKey(ValueSource[] values, int key) {
        for (ValueSource value : values) {
            if (key == value.getId(-1639324248)) {
                return value;
            }
        }
        return null;
    }

    /**
     * Reads the array id from the current instruction's operand and pops the index from the stack.
     * Valid indexes run from 0 to the array's length minus 1: with length 5, index 4 pushes the
     * element while 5 or -1 throws, and the catch wraps that exception as well.
     */
    static final void pushArrayElement(ScriptState state, byte guard) {
        try {
            int arrayId = state.intOperands[state.pc * -553311243];
            int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            if (index >= 0 && guard >= 6) {
                while (true) {
                }
            }
            if (index >= 0 && index < state.arrayLengths[arrayId]) {
                state.intStack[1830323725 * (state.intStackSize -= 1803142971) - 1] = state.arrays[arrayId][index];
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.am()");
        }
    }

    /**
     * Pops a value and keeps it within 0..255 by replacing anything outside with 0 rather than
     * clamping, so 300 and -3 both become 0. The session manager is reassigned, a ping sent and
     * client.dp cleared only when the value differs from the current slot count, so repeating the
     * same value does nothing.
     */
    static final void restoreSelection(ScriptState state, int guard) {
        try {
            int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            if (value <= 255) {
                if (guard != -785364764) {
                    return;
                }

                if (value < 0) {
                    if (guard != -785364764) {
                        return;
                    }

                    value = 0;
                }
            } else {
                value = 0;
            }

            if (value != ClientRuntime.sessionManager.sessionSlots.getSlotCount(-496246472)) {
                if (guard != -785364764) {
                    throw new IllegalStateException();
                }

                ClientRuntime.sessionManager.assign(ClientRuntime.sessionManager.sessionSlots, value, 429683839);
                Alignment.sendClientPing((byte) -43);
                client.dp = false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.akv()");
        }
    }

    /**
     * Compares id with each of the four constants' values in turn and returns the match, or null
     * for any other id.
     */
    public static SceneKey forId(int id, byte guard) {
        try {
            if (id == -1847823405 * SceneKey.ZERO.value) {
                if (guard != 1) {
                    while (true) {
                    }
                }
                return SceneKey.ZERO;
            } else if (id == SceneKey.ONE.value * -1847823405) {
                return SceneKey.ONE;
            } else if (id == -1847823405 * SceneKey.TWO.value) {
                return SceneKey.TWO;
            } else {
                if (id == -1847823405 * SceneKey.THREE.value) {
                    if (guard != 1) {
                        throw new IllegalStateException();
                    }
                    return SceneKey.THREE;
                } else {
                    return null;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.n()");
        }
    }

    static void initDisplayTables(int guard) {
        try {
            // Each console line is its font's ascent plus descent plus 2 pixels: the input line in the
            // default font, the output lines in the font drawn with ObjectSpawn.world.
            ScriptRunner.inputHeight = 1976138986 + (DefaultWorld.defaultFont.offsetX * -1101273361 + 1144229683 * DefaultWorld.defaultFont.offsetY);
            ScriptRunner.lineHeight = -146054914 + (-926216659 * TextUtil.modelsLoadedB.offsetX + TextUtil.modelsLoadedB.offsetY * -940629639);
            // The 500 console lines start as empty strings, so readers never meet null.
            ScriptRunner.lines = new String[500];

            for (int i = 0; i < ScriptRunner.lines.length; ++i) {
                ScriptRunner.lines[i] = "";
            }

            // Logs the text decoded from BuildFlags.textSource only once the line store exists.
            Console.log(StringDecoder.instance.decode(BuildFlags.textSource, (byte) -74), (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.d()");
        }
    }

    /**
     * Reports CameraHelper.initialized unchanged.
     */
    static boolean isReady(int guard) {
        try {
            return CameraHelper.initialized;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sp.d()");
        }
    }
    /**
     * Whether the free camera (PacketType.updateCameraView: mouse drag turns it, keys move it) runs
     * in place of the standard camera in ModelLoader2.updateClient. What switches it on is unknown:
     * no op or command in the code sets this flag, so the standard camera always runs.
     */
    static boolean cameraOverridden;

    static boolean isCameraOverridden(int guard) {
        return cameraOverridden;
    }
}
