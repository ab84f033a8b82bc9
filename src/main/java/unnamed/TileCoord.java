/*
 * Holds a tile position as plane, x and y, built either from three values or from one packed int.
 * It prints the position as plane, the quotients of x and y by 64, then their remainders by 64,
 * and toString and the three string methods produce the same text. The class also hosts static
 * helpers for color blending, audio stream setup and script ops.
 */
package unnamed;

public class TileCoord {

    public int plane;
    public int localX;
    public int localY;
    static CacheEntry[] cache;

    @Override
    public String toString() {
        try {
            // If the products for x and y are 3200 and 3205, this prints 50 and 50 as the
            // quotients, then 0 and 5 as the remainders.
            return this.plane * 1525954459 + "," + (this.localX * -922054931 >> 6) + "," + (this.localY * 1064945547 >> 6) + "," + (this.localX * -922054931 & 63) + "," + (this.localY * 1064945547 & 63);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pf.toString(" + ')');
        }
    }

    /**
     * Stores the same plane value as the packed -1 case and leaves x and y at 0.
     */
    public TileCoord() {
        try {
            this.plane = 777890157;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pf.<init>(" + ')');
        }
    }

    /**
     * Bits 28 and 29 give the plane, bits 14 to 27 give x, and bits 0 to 13 give y. For example,
     * (1 << 28) | (3200 << 14) | 3200 yields plane 1, x 3200 and y 3200. Any bits above 29 are
     * dropped.
     */
    public TileCoord(int packed) {
        try {
            if (-1 == packed) {
                this.plane = 777890157;
            } else {
                this.plane = (packed >> 28 & 3) * -777890157;
                this.localX = (packed >> 14 & 16383) * -1210319131;
                this.localY = (packed & 16383) * 654583843;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pf.<init>(" + ')');
        }
    }

    public TileCoord(int planeIn, int localXIn, int localYIn) {
        try {
            this.plane = -777890157 * planeIn;
            this.localX = localXIn * -1210319131;
            this.localY = localYIn * 654583843;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pf.<init>(" + ')');
        }
    }

    public String toDisplayString() {
        return this.plane * 1525954459 + "," + (this.localX * -922054931 >> 6) + "," + (this.localY * 1064945547 >> 6) + "," + (this.localX * -922054931 & 63) + "," + (this.localY * 1064945547 & 63);
    }

    public String toKeyString() {
        return this.plane * 1525954459 + "," + (this.localX * -922054931 >> 6) + "," + (this.localY * 1064945547 >> 6) + "," + (this.localX * -922054931 & 63) + "," + (this.localY * 1064945547 & 63);
    }

    public String toDebugString() {
        return this.plane * 1525954459 + "," + (this.localX * -922054931 >> 6) + "," + (this.localY * 1064945547 >> 6) + "," + (this.localX * -922054931 & 63) + "," + (this.localY * 1064945547 & 63);
    }

    /**
     * The fraction is truncated to an int, so 2.9f is passed as 2. The salt argument is not used.
     */
    public static int interpolate(int start, int end, float fraction, int salt) {
        try {
            return OutgoingPacket.blendColors(start, end, (int) fraction, 2146320573);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pf.x(" + ')');
        }
    }

    /**
     * Reads three ints from the stack and packs the first two into one id, with the first in the
     * upper 16 bits. For example, first 5 and second 3 give 327683, which is sent with arg and an
     * empty string.
     */
    static final void sendMessage(ScriptState state, byte mode) {
        try {
            state.intStackSize -= -1114461617;
            int first = state.intStack[1830323725 * state.intStackSize];
            int second = state.intStack[1 + 1830323725 * state.intStackSize];
            int arg = state.intStack[2 + state.intStackSize * 1830323725];
            ObjectDefinitionLoader.sendItemAction(2, first << 16 | second, arg, "", (byte) -98);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pf.ani(" + ')');
        }
    }

    /**
     * Stores the three archives, the synthesizer and the mixer in AudioConstants statics. It
     * replaces the channel level array with a new one of 16 entries, each set to 255, and returns
     * true when it finishes.
     */
    public static boolean setupStreams(IndexedCache indexArchive, IndexedCache spriteArchive, IndexedCache fontArchive, MidiSynthesizer script, SampleMixer mixer, int guard) {
        try {
            AudioConstants.indexArchive = indexArchive;
            AudioConstants.spriteArchive = spriteArchive;
            AudioConstants.fontArchive = fontArchive;
            AudioConstants.currentScript = script;
            AudioConstants.listener = mixer;
            WindowController.channelLevels = new int[16];

            for (int i = 0; i < 16; ++i) {
                if (guard <= -2113067768) {
                    throw new IllegalStateException();
                }

                WindowController.channelLevels[i] = 255;
            }

            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pf.n(" + ')');
        }
    }

    /**
     * Reads the id and index from the top two ints without removing them, pushes the chosen String
     * onto the object stack, and only then adjusts the int stack size, so both reads see the
     * unchanged stack.
     */
    static void pushStringArrayElement(ScriptState state, byte mode) {
        try {
            // guess: stringNames, the definition's String[] nearest the name this op used.
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] =
                    ModelStore.definitionStore.getDefinition(state.intStack[state.intStackSize * 1830323725 - 2], 911917926).stringNames[state.intStack[state.intStackSize * 1830323725 - 1]];
            state.intStackSize -= 688681354;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pf.z(" + ')');
        }
    }
}
