/*
 * Besides the pixel grid, holds static helpers for scripts. packColor folds three values into one
 * int. findModeById and findDispatchById map an id to a constant. The push and run methods take
 * their arguments from a ScriptState stack and write their result back to it. Each helper rewraps
 * any RuntimeException with its own tag.
 */
package unnamed;

/**
 * Fixed pixel array with width (index) and height (offset) stored multiplied by constants; a colour
 * end of a render target. Each getter multiplies the stored field by the constant shown.
 */
public class PixelGrid implements Lifecycle2 {

    /**
     * The two-argument constructor sizes this array at width × height. The three-argument form
     * keeps the array it is given.
     */
    public final int[] pixels;

    @Override
    public void reset() {
    }

    @Override
    public int getHeight() {
        // getHeight, getOriginX and getPadding all read offset. getCount, getWidth and getOriginY
        // all read index.
        return offset * 1709291591;
    }

    @Override
    public int getCount() {
        return index * -727992059;
    }

    @Override
    public int getWidth() {
        return index * -727992059;
    }

    @Override
    public int getOriginX() {
        return offset * 1709291591;
    }

    @Override
    public int getOriginY() {
        return index * -727992059;
    }

    @Override
    public int getPadding() {
        return offset * 1709291591;
    }

    @Override
    public void close() {
    }

    @Override
    public void stop() {
    }

    /**
     * Builds g's top six bits into bits 10 and up, b's bits from bit 5 upward into bits 7 and up,
     * and half of l in the low bits. A bright l first shifts b down.
     */
    public static final int packColor(int g, int b, int l, byte mode) {
        try {
            // The steps are: l above 243 shifts b right by 4, above 217 by 3, above 192 by 2,
            // above 179 by 1. Any lower l leaves b as it is.
            if (l > 243) {
                if (mode >= 11) {
                    throw new IllegalStateException();
                }
                b >>= 4;
            } else if (l > 217) {
                b >>= 3;
            } else if (l > 192) {
                if (mode >= 11) {
                    while (true) {
                    }
                }
                b >>= 2;
            } else if (l > 179) {
                if (mode >= 11) {
                    while (true) {
                    }
                }
                b >>= 1;
            }

            // Example with g=200, b=160, l=230: l > 217, so b becomes 20. Then (50 << 10) = 51200,
            // (20 >> 5) << 7 = 0 and 230 >> 1 = 115, giving 51315. With l=100 instead, b stays 160
            // and the result is 51200 + 640 + 50 = 51890.
            return (l >> 1) + (((g & 255) >> 2 << 10) + (b >> 5 << 7));
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("am.v(").append(')').toString());
        }
    }

    PixelGrid(int width, int height) {
        // Allocates a fresh array of width × height ints.
        this(width, height, new int[height * width]);
    }

    PixelGrid(int width, int height, int[] pixels) {
        // Both sizes are stored multiplied by constants. The getters multiply them back by the
        // constants shown.
        this.index = -1415238707 * width;
        this.offset = -899387017 * height;
        this.pixels = pixels;
    }


    final int index;
    final int offset;

    /**
     * Compares id with each constant's code times 1493304217. It returns OFF or ON on a match and
     * null for any other id.
     */
    public static Toggle2 findModeById(int id, int length) {
        try {
            if (Toggle2.OFF.code * 1493304217 == id) {
                if (length <= 1425446592) {
                    throw new IllegalStateException();
                }
                return Toggle2.OFF;
            } else {
                return id == 1493304217 * Toggle2.ON.code ? Toggle2.ON : null;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("am.n(").append(')').toString());
        }
    }

    static final void pushItemCost(ScriptState state, byte dummy) {
        try {
            // Takes the item id from the int stack at the adjusted size. An id outside
            // client.definitions throws ArrayIndexOutOfBoundsException, which is rewrapped with
            // the tag "am.yu()".
            int itemId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            // Replaces the slot below the new stack size with the definition's extraValue,
            // multiplied by a constant.
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.definitions[itemId].extraValue * -1556608035;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("am.yu(").append(')').toString());
        }
    }

    static final void pushItemPresent(ScriptState state, int dummy) {
        try {
            state.intStackSize -= 688681354;
            int coords = state.intStack[state.intStackSize * 1830323725];
            int targetId = state.intStack[1 + 1830323725 * state.intStackSize];
            // The packed word holds two 14-bit fields. For coords = (3 << 14) | 5 = 49157, cx = 3
            // and cy = 5.
            int cx = coords >> 14 & 16383;
            int cy = coords & 16383;
            RingList list = BaseScene.collectAreas(cx, cy);
            boolean found = false;
            // A linear walk of the areas at (cx, cy). It stops at the first one whose scaled
            // regionId equals targetId.
            RegionCollision rc = (RegionCollision) list.headNode((short) -25276);
            while (null != rc) {
                if (dummy == -2144791604) {
                    while (true) {
                    }
                }
                if (rc.regionId * -1902164139 != targetId) {
                    rc = (RegionCollision) list.nextNode(2147483647);
                } else {
                    if (dummy == -2144791604) {
                        throw new IllegalStateException();
                    }
                    found = true;
                    break;
                }
            }
            if (found) {
                if (dummy == -2144791604) {
                    while (true) {
                    }
                }
                // Pushes 1 when a match was found and 0 otherwise, into the same slot either way.
                state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 1;
            } else {
                state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("am.aej(").append(')').toString());
        }
    }

    static final void runCommand(ScriptState state, int dummy) {
        try {
            // Takes the top object-stack entry. If it is not a String, the ClassCastException is
            // rewrapped with the tag "am.aii()".
            String cmd = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
            DefinitionCache.sendNameRequest(cmd, -1886971813);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("am.aii(").append(')').toString());
        }
    }

    static final void pushSystemInfo(ScriptState state, int dummy) {
        try {
            // Writes the default CanvasScaler's id into the slot below the adjusted int stack
            // size.
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = CanvasScaler.getDefault((byte) -20).getId(-1753790863);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("am.aiz(").append(')').toString());
        }
    }

    static RenderDispatch findDispatchById(int id, byte mode) {
        try {
            RenderDispatch[] dispatches = RemoteCallId.getDefaultPriorities(1195534990);
            // Returns the first dispatch whose scaled id equals id, or null if none does.
            for (int i = 0; i < dispatches.length; i++) {
                if (mode == 4) {
                    throw new IllegalStateException();
                }
                RenderDispatch dispatch = dispatches[i];
                if (dispatch.id * -1837825921 == id) {
                    if (mode == 4) {
                        throw new IllegalStateException();
                    }
                    return dispatch;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("am.k(").append(')').toString());
        }
    }
}
