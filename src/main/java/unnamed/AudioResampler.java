/*
 * Resamples 8-bit and 16-bit sample arrays from one rate to another with a polyphase windowed-sinc
 * filter, and also holds static routines that read script stacks and drive a scripted camera
 * through shared client state. The constructor reduces the two rates by their greatest common
 * divisor and fills filterTable with one row of taps per input phase. When the rates are equal the
 * table stays null, and every resampling, scaling and index-mapping method then returns its input
 * unchanged. Each resample call spreads every input sample over a window of integer accumulators,
 * then rounds and clamps them back to the sample type.
 */
package unnamed;

import java.awt.Canvas;

public class AudioResampler {

    static final int tapsBefore = 6;
    static final int tapsAfter = 7;
    /**
     * Rows are picked by the running phase counter in the resample loops; each row holds tapCount
     * taps in fixed point with 65536 as unity, which is why sums are shifted back by 16 bits in
     * total.
     */
    int[][] filterTable;
    int inputUnits;
    int outputUnits;
    /**
     * Fourteen taps in all: tapsBefore, tapsAfter and the center; the short resamplers use the
     * literal 14, which must stay equal to this.
     */
    static final int tapCount = tapsBefore + tapsAfter + 1;
    static int sampleTime;
    static FontRenderer sink;
    public static Canvas canvas;

    /**
     * Stores a string into one of a widget's option slots, taking a one-based slot number from the
     * int stack and the string from the object stack.
     */
    static final void runOpcode(WidgetNode widget, WidgetGroup group, ScriptState state, int garbage)  {
        try {
            // The int is one-based, so a stack value of 3 selects slot 2, and a value of 0 gives
            // slot -1.
            int slot = state.intStack[(state.intStackSize -= -1803142971) * 1830323725] - 1;
            if (slot >= 0) {
                if (garbage != 1638533340) {
                    throw new IllegalStateException();
                }
                // Only slots 0 to 9 are written; the string is handed to setOptionAt for that
                // slot.
                if (slot <= 9) {
                    String value = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
                    widget.setOptionAt(slot, value, -1459468942);
                    return;
                }
                if (garbage != 1638533340) {
                    return;
                }
            }
            // Out-of-range slots apply the same objectStackSize change as the store path, so the
            // string argument is still consumed and the object stack stays in step.
            state.objectStackSize -= 1599811297;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mc.ig(" + ')');
        }
    }

    /**
     * Looks up a widget by the int argument through OpcodeMapper.getCachedEntry and writes a value
     * derived from its rotationX back to the int stack; the opposite intStackSize adjustments on
     * the read and the write leave the stored size where it began.
     */
    static final void pushObjectField(ScriptState state, byte b) {
        try {
            int arg = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            WidgetNode widget = OpcodeMapper.getCachedEntry(arg, (short) -10236);
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -727907249 * widget.rotationX;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mc.re(" + ')');
        }
    }

    /**
     * Same algorithm as resampleBytes, with added checks on the extra argument.
     */
    byte[] resampleBytesChecked(byte[] arr, int garbage) {
        try {
            if (filterTable != null) {
                if (garbage != -1638524537) {
                    while (true) {}
                }
                // Output length is the input length scaled by the output-to-input ratio plus
                // tapCount slots, because the last samples still spread taps past the final scaled
                // position; the long cast keeps length times ratio from overflowing int. With a
                // 2:1 ratio and 100 samples this is 14 + 200 = 214.
                int outputLength = tapCount + (int) ((long) (outputUnits * -451701729) * arr.length / (2138211199 * this.inputUnits));
                int[] accum = new int[outputLength];
                int accPtr = 0;
                int sampleCounter = 0;
                for (int i = 0; i < arr.length; i++) {
                    if (garbage != -1638524537) {
                        while (true) {}
                    }
                    byte sample = arr[i];
                    // sampleCounter is the current phase and chooses which filter row this sample
                    // uses.
                    int[] table = filterTable[sampleCounter];
                    for (int j = 0; j < tapCount; j++) {
                        if (garbage != -1638524537) {
                            while (true) {}
                        }
                        // Each sample is added into tapCount consecutive accumulators starting at
                        // accPtr, so the windows of neighbouring samples overlap and sum.
                        accum[accPtr + j] += table[j] * sample;
                    }
                    // Adding the output units and dividing by the input units moves accPtr on by
                    // whole outputs and keeps the remainder as the next phase, so the phase never
                    // reaches the divisor; with a 2:1 ratio each sample moves accPtr by 2 and the
                    // phase stays 0.
                    int position = sampleCounter + outputUnits * -451701729;
                    int advance = position / (this.inputUnits * 2138211199);
                    accPtr += advance;
                    sampleCounter = position - advance * (2138211199 * this.inputUnits);
                }
                arr = new byte[outputLength];
                for (int i = 0; i < outputLength; i++) {
                    if (garbage != -1638524537) {
                        throw new IllegalStateException();
                    }
                    // Adding 32768 before the 16-bit shift rounds the fixed-point sum to nearest:
                    // an accumulator of 200000 becomes 232768 >> 16 = 3.
                    int value = accum[i] + 32768 >> 16;
                    // Results outside the byte range are clamped rather than left to wrap.
                    if (value < -128) {
                        arr[i] = -128;
                    } else if (value > 127) {
                        arr[i] = 127;
                    } else {
                        arr[i] = (byte) value;
                    }
                }
            }
            return arr;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mc.n(" + ')');
        }
    }

    /**
     * Scales a sample count by the output-to-input ratio, multiplying in long so large counts
     * don't overflow before the division; unlike the resamplers it adds no tap padding.
     */
    int scaleCount(int i) {
        if (filterTable != null) {
            i = (int) ((long) (outputUnits * -451701729) * i / (2138211199 * inputUnits));
        }
        return i;
    }

    /**
     * Chooses the secondary or primary SceneRef by state.useSecondary and passes that ref's entry
     * and table, with the script state, to CachedDefinition.applyStringOption.
     */
    static final void dispatchScriptCall(ScriptState state, byte b) {
        try {
            SceneRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
            CachedDefinition.applyStringOption(ref.entry, ref.table, state, 1200959150);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mc.og(" + ')');
        }
    }

    /**
     * Builds the instanceCache key by OR-ing module with zero or Integer.MIN_VALUE, so lenient
     * lookups set the sign bit and, for a non-negative module, never share a key with strict ones:
     * module 5 gives key 5 or 0x80000005.
     */
    static ModelSlotCache lookupEnumEntry(int module, boolean lenient, short dependency) {
        try {
            int index;
            if (lenient) {
                if (dependency != 1005) {
                    throw new IllegalStateException();
                }
                index = Integer.MIN_VALUE;
            } else {
                index = 0;
            }
            return (ModelSlotCache) ModelSlotCache.instanceCache.get(module | index);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mc.p(" + ')');
        }
    }

    /**
     * Advances a scripted camera along two paths in client.cameraPaths, one for the eye and one
     * for the look-at point, and writes position, pitch, yaw and a fourth interpolated value into
     * shared static fields. Nothing moves unless both path selectors differ from -1.
     */
    public static final void updateCamera(byte garbage) {
        try {
            if (client.cameraPositionPath * 875831267 != -1) {
                if (garbage != 9) {
                    while (true) {}
                }
                if (359708587 * client.cameraTargetPath != -1) {
                    // speed is interpolated between the start and end speed by the current progress
                    int delta = 1908270931 * client.cameraStartSpeed
                            + (-115633863 * client.cameraProgress * (-172876315 * client.cameraEndSpeed - 1908270931 * client.cameraStartSpeed) >> 16);
                    client.cameraProgress += delta * 484969737;
                    // On reaching 65535 progress is reset; cameraPathJustFinished is true only on
                    // the first call that reaches the end, while cameraPathFinished is still
                    // false, and false on later calls.
                    if (-115633863 * client.cameraProgress >= 65535) {
                        if (garbage != 9) {
                            throw new IllegalStateException();
                        }
                        client.cameraProgress = -266276105;
                        if (!client.cameraPathFinished) {
                            if (garbage != 9) {
                                return;
                            }
                            client.cameraPathJustFinished = true;
                        } else {
                            client.cameraPathJustFinished = false;
                        }
                        client.cameraPathFinished = true;
                    } else {
                        client.cameraPathJustFinished = false;
                        client.cameraPathFinished = false;
                    }
                    // interpolation runs from 0 at the start of the segment to 1 when progress
                    // reaches 65535.
                    float interpolation = client.cameraProgress * -115633863 / 65535.0f;
                    // camera position follows a cubic curve through the current segment of its path
                    float[] pos = new float[3];
                    int index = client.cameraPositionSegment * -748310394;
                    for (int i = 0; i < 3; i++) {
                        if (garbage != 9) {
                            throw new IllegalStateException();
                        }
                        // q0 and q1 are three times the first two points and q2 three times the
                        // third point mirrored away from the fourth, so the polynomial below is a
                        // cubic Bézier from point index to point index+2: at 0 it gives p0, and at
                        // 1 the terms sum to point index+2.
                        int q0 = client.cameraPaths[875831267 * client.cameraPositionPath][index][i] * 3;
                        int q1 = 3 * client.cameraPaths[client.cameraPositionPath * 875831267][index + 1][i];
                        int q2 = (client.cameraPaths[client.cameraPositionPath * 875831267][index + 2][i] - (client.cameraPaths[875831267
                                * client.cameraPositionPath][3 + index][i] - client.cameraPaths[875831267 * client.cameraPositionPath][index + 2][i])) * 3;
                        int p0 = client.cameraPaths[875831267 * client.cameraPositionPath][index][i];
                        pos[i] = p0 + (q1 - q0 + interpolation * (q2 + (q0 - q1 * 2)
                                + (q1 + (client.cameraPaths[client.cameraPositionPath * 875831267][2 + index][i] - p0) - q2) * interpolation)) * interpolation;
                    }
                    // The x and z results are made relative to the world view base before being
                    // stored; the height is stored without an offset.
                    TileCoord base = client.worldView.getBase(789721168);
                    DecodedPacket.cameraX = ((int) pos[0] - base.localX * 354277888) * 2126821707;
                    ModelCache.counter = 606024453 * (int) pos[1];
                    MiscUtil.keyOffset = -1420554227 * ((int) pos[2] - -208726528 * base.localY);
                    // the look-at target follows its own path the same way
                    float[] tPos = new float[3];
                    int targetIndex = client.cameraTargetSegment * -1893045522;
                    for (int i = 0; i < 3; i++) {
                        if (garbage != 9) {
                            while (true) {}
                        }
                        int q0 = 3 * client.cameraPaths[359708587 * client.cameraTargetPath][targetIndex][i];
                        int q1 = 3 * client.cameraPaths[client.cameraTargetPath * 359708587][targetIndex + 1][i];
                        int q2 = 3 * (client.cameraPaths[client.cameraTargetPath * 359708587][targetIndex + 2][i] - (client.cameraPaths[359708587
                                * client.cameraTargetPath][targetIndex + 3][i] - client.cameraPaths[359708587 * client.cameraTargetPath][targetIndex + 2][i]));
                        int p0 = client.cameraPaths[client.cameraTargetPath * 359708587][targetIndex][i];
                        tPos[i] = (interpolation * (q2 + (q0 - q1 * 2)
                                + interpolation * (client.cameraPaths[359708587 * client.cameraTargetPath][2 + targetIndex][i] - p0 + q1 - q2)) + (q1 - q0))
                                * interpolation + p0;
                    }
                    // Pitch comes from the negated height difference over the horizontal distance
                    // and yaw from the x and z differences; masking with 0x3fff wraps negative
                    // angles into 0 to 16383.
                    float dx = tPos[0] - pos[0];
                    float dy = -1.0F * (tPos[1] - pos[1]);
                    float dz = tPos[2] - pos[2];
                    // angles are stored in 1/16384ths of a full turn
                    ScriptOpcodes4.scriptDepth = ((int) (Math.atan2(dy, Math.sqrt(dz * dz + dx * dx)) * 2607.5945876176133) & 0x3fff)
                            * 1490752537;
                    CameraScripting.cameraYaw = ((int) (-Math.atan2(dx, dz) * 2607.5945876176133) & 0x3fff) * 239602537;
                    // The fourth component of each point is interpolated linearly, not along the
                    // curve, from point index to point index+2 using the raw 16-bit progress.
                    SceneGrid.loadCount = -147825379 * (client.cameraPaths[875831267 * client.cameraPositionPath][index][3] + ((client.cameraPaths[client.cameraPositionPath
                            * 875831267][index + 2][3] - client.cameraPaths[client.cameraPositionPath * 875831267][index][3])
                            * (-115633863 * client.cameraProgress) >> 16));
                    return;
                }
                if (garbage != 9) {
                    throw new IllegalStateException();
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mc.fp(" + ')');
        }
    }

    /**
     * Same as resampleShorts, with added checks on mode.
     */
    public short[] resampleShortsChecked(short[] arr, byte mode) {
        try {
            if (null != filterTable) {
                int outputLength = 14 + (int) ((long) arr.length * (outputUnits * -451701729) / (2138211199 * this.inputUnits));
                int[] accum = new int[outputLength];
                int accPtr = 0;
                int sampleCounter = 0;
                for (int i = 0; i < arr.length; i++) {
                    if (mode == 1) {
                        throw new IllegalStateException();
                    }
                    short sample = arr[i];
                    int[] table = filterTable[sampleCounter];
                    for (int j = 0; j < 14; j++) {
                        // Shifting each product right by 2 and the sum right by 14 afterwards
                        // gives the same total 16-bit shift as the byte path while keeping running
                        // int sums four times smaller.
                        accum[j + accPtr] += sample * table[j] >> 2;
                    }
                    int position = sampleCounter + -451701729 * outputUnits;
                    int advance = position / (2138211199 * this.inputUnits);
                    accPtr += advance;
                    sampleCounter = position - this.inputUnits * 2138211199 * advance;
                }
                arr = new short[outputLength];
                for (int i = 0; i < outputLength; i++) {
                    if (mode == 1) {
                        throw new IllegalStateException();
                    }
                    // Adding 8192 rounds to nearest before the 14-bit shift; results are then
                    // clamped to the short range.
                    int value = accum[i] + 8192 >> 14;
                    if (value < -32768) {
                        if (mode == 1) {
                            while (true) {}
                        }
                        arr[i] = (short) -32768;
                    } else if (value > 32767) {
                        if (mode == 1) {
                            while (true) {}
                        }
                        arr[i] = Short.MAX_VALUE;
                    } else {
                        arr[i] = (short) value;
                    }
                }
            }
            return arr;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mc.k(" + ')');
        }
    }

    /**
     * Gives the same result as scaleCount, with both division operands cast to long.
     */
    int scaleCountAlt(int i) {
        if (filterTable != null) {
            i = (int) ((i * ((long) (outputUnits * -451701729)) / (long) (2138211199 * inputUnits)));
        }
        return i;
    }

    /**
     * Same mapping as mapIndex.
     */
    int mapIndexChecked(int i, byte mode) {
        try {
            if (filterTable != null) {
                i = tapsBefore + (int) ((long) i * (-451701729 * outputUnits) / (2138211199 * inputUnits));
            }
            return i;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mc.b(" + ')');
        }
    }

    /**
     * Same as scaleCount, with an added check on mode.
     */
    int scaleCountChecked(int i, byte mode) {
        try {
            if (filterTable != null) {
                if (mode != 8) {
                    throw new IllegalStateException();
                }
                i = (int) ((long) (outputUnits * -451701729) * i / (2138211199 * inputUnits));
            }
            return i;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mc.d(" + ')');
        }
    }

    /**
     * Maps an input index to the output index where its filtered contribution peaks: the scaled
     * index plus tapsBefore, because each row's center sits near tap 6. Index 10 at a 2:1 ratio
     * maps to 6 + 20 = 26.
     */
    int mapIndex(int i) {
        if (filterTable != null) {
            i = tapsBefore + (int) ((long) i * (-451701729 * outputUnits) / (2138211199 * inputUnits));
        }
        return i;
    }

    // Builds a Hamming-windowed sinc filter, one row of taps per input phase.
    public AudioResampler(int inputRate, int outputRate) {
        try {
            // Equal rates leave filterTable null, which every other instance method treats as
            // pass-through.
            if (inputRate != outputRate) {
                // Reducing by the gcd keeps the table small: 44100 to 22050 gives gcd 22050,
                // inputStep 2 and outputStep 1, so two rows of 14 taps.
                int divisor = IntMath.gcd(inputRate, outputRate);
                int inputStep = inputRate / divisor;
                int outputStep = outputRate / divisor;
                this.inputUnits = 69287039 * inputStep;
                this.outputUnits = 494331871 * outputStep;
                this.filterTable = new int[inputStep][tapCount];
                for (int step = 0; step < inputStep; step++) {
                    int[] filterRow = this.filterTable[step];
                    // fraction places the filter center at tap 6 plus this row's phase; with
                    // inputStep 2, row 1 centers at 6.5.
                    double fraction = (double) step / inputStep + 6.0;
                    // As fraction lies in [6, 7), min always comes out 0 and max is 13 for row 0
                    // and 14 for every other row, so tap 13 of row 0 keeps its zero default.
                    int min = (int) Math.floor(fraction - tapsAfter + 1.0d);
                    if (min < 0) {
                        min = 0;
                    }
                    int max = (int) Math.ceil(tapsAfter + fraction);
                    if (max > tapCount) {
                        max = tapCount;
                    }
                    // cutoff multiplies each tap by the rate ratio, 0.5 in the 44100 to 22050
                    // case.
                    double cutoff = (double) outputStep / inputStep;
                    for (int tapIndex = min; tapIndex < max; tapIndex++) {
                        double dPi = Math.PI * (tapIndex - fraction);
                        double value = cutoff;
                        // Near zero sin(x)/x is taken as 1, avoiding 0/0 at the center tap of a
                        // zero-phase row.
                        if (dPi < -1.0E-4d || dPi > 1.0E-4d) {
                            value *= Math.sin(dPi) / dPi;
                        }
                        // Adding 0.5 before floor rounds to nearest, and the 65536 factor puts
                        // unity at 1 << 16 to match the resamplers' shifts.
                        filterRow[tapIndex] = (int) Math.floor(0.5d
                                + value * (0.54d + 0.46d * Math.cos(0.2243994752564138d * (tapIndex - fraction))) * 65536.0d);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mc.<init>(" + ')');
        }
    }

    /**
     * Returns a new array when a filter exists; with equal rates the input array itself is
     * returned.
     */
    byte[] resampleBytes(byte[] arr) {
        if (filterTable != null) {
            int outputLength = tapCount + (int) ((long) (outputUnits * -451701729) * arr.length / (2138211199 * inputUnits));
            int[] accum = new int[outputLength];
            int accPtr = 0;
            int sampleCounter = 0;
            for (int i = 0; i < arr.length; i++) {
                byte sample = arr[i];
                int[] table = filterTable[sampleCounter];
                for (int j = 0; j < tapCount; j++) {
                    accum[accPtr + j] += table[j] * sample;
                }
                int position = sampleCounter + outputUnits * -451701729;
                int advance = position / (inputUnits * 2138211199);
                accPtr += advance;
                sampleCounter = position - advance * (2138211199 * inputUnits);
            }
            arr = new byte[outputLength];
            for (int i = 0; i < outputLength; i++) {
                int value = accum[i] + 32768 >> 16;
                if (value < -128) {
                    arr[i] = -128;
                } else if (value > 127) {
                    arr[i] = Byte.MAX_VALUE;
                } else {
                    arr[i] = (byte) value;
                }
            }
        }
        return arr;
    }

    /**
     * Identical in every step to resampleBytes.
     */
    byte[] resampleBytesCopy(byte[] arr) {
        if (filterTable != null) {
            int outputLength = tapCount + (int) ((long) (outputUnits * -451701729) * arr.length / (2138211199 * inputUnits));
            int[] accum = new int[outputLength];
            int accPtr = 0;
            int sampleCounter = 0;
            for (int i = 0; i < arr.length; i++) {
                byte sample = arr[i];
                int[] table = filterTable[sampleCounter];
                for (int j = 0; j < tapCount; j++) {
                    accum[accPtr + j] += table[j] * sample;
                }
                int position = sampleCounter + outputUnits * -451701729;
                int advance = position / (inputUnits * 2138211199);
                accPtr += advance;
                sampleCounter = position - advance * (2138211199 * inputUnits);
            }
            arr = new byte[outputLength];
            for (int i = 0; i < outputLength; i++) {
                int value = accum[i] + 32768 >> 16;
                if (value < -128) {
                    arr[i] = -128;
                } else if (value > 127) {
                    arr[i] = Byte.MAX_VALUE;
                } else {
                    arr[i] = (byte) value;
                }
            }
        }
        return arr;
    }

    /**
     * Short counterpart of resampleBytes, using the same filter rows and phase stepping.
     */
    public short[] resampleShorts(short[] arr) {
        if (null != filterTable) {
            int outputLength = 14 + (int) ((long) arr.length * (-451701729 * outputUnits) / (2138211199 * inputUnits));
            int[] accum = new int[outputLength];
            int accPtr = 0;
            int sampleCounter = 0;
            for (int i = 0; i < arr.length; i++) {
                short sample = arr[i];
                int[] table = filterTable[sampleCounter];
                for (int j = 0; j < 14; j++) {
                    accum[j + accPtr] += sample * table[j] >> 2;
                }
                int position = sampleCounter + -451701729 * outputUnits;
                int advance = position / (2138211199 * inputUnits);
                accPtr += advance;
                sampleCounter = position - inputUnits * 2138211199 * advance;
            }
            arr = new short[outputLength];
            for (int i = 0; i < outputLength; i++) {
                int value = accum[i] + 8192 >> 14;
                if (value < -32768) {
                    arr[i] = -32768;
                } else if (value > 32767) {
                    arr[i] = Short.MAX_VALUE;
                } else {
                    arr[i] = (short) value;
                }
            }
        }
        return arr;
    }

    /**
     * Same mapping as mapIndex.
     */
    int mapIndexAlt(int i) {
        if (filterTable != null) {
            i = tapsBefore + (int) ((long) i * (-451701729 * outputUnits) / (2138211199 * inputUnits));
        }
        return i;
    }

    /**
     * Same mapping as mapIndex.
     */
    int mapIndexAltTwo(int i) {
        if (filterTable != null) {
            i = tapsBefore + (int) ((long) i * (-451701729 * outputUnits) / (2138211199 * inputUnits));
        }
        return i;
    }
}
