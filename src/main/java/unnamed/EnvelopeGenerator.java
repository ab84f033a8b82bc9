/*
 * Turns noise values passed to three identical per-octave methods into byte samples, using Q12
 * fixed point where 4096 means 1.0. An octave-0 call starts a fresh sum, and each later octave
 * adds a term weighted by the previous level and a shrinking factor. One of six identical
 * finishing methods then scales the sum to 0..255, stores it at writeIndex and advances. Six
 * identical reset methods rewind writeIndex and clear the sum; buffer must already be assigned and
 * long enough for every sample.
 */
package unnamed;

public class EnvelopeGenerator extends PerlinNoise2 {
    int level;
    /**
     * Weight of the current octave in Q12. It starts at decayRate, is multiplied by decayRate
     * after each added octave, and is restored to decayRate when a sample is finished.
     */
    int decayFactor;
    int gain;
    /**
     * Running Q12 sum for the sample being built; an octave-0 call replaces it rather than adding
     * to it.
     */
    int accumulator;
    byte[] buffer;
    int writeIndex;
    final int attackRate;
    final int sustainLevel;
    final int decayRate;

    @Override
    void flushLayer() {
        writeIndex = 0;
        accumulator = 0;
    }

    @Override
    void prepareRow() {
        writeIndex = 0;
        accumulator = 0;
    }

    @Override
    void writeValue(int octave, int noise) {
        if (octave != 0) {
            // gain reads the level left by the previous octave, so it has to be computed before
            // level is overwritten below. The clamp keeps it within 0..4096, that is 0 to 1.0.
            gain = level * attackRate >> 12;
            if (gain < 0) {
                gain = 0;
            } else if (gain > 4096) {
                gain = 4096;
            }
            // Example with sustainLevel 4096 and noise -1024: 4096 - 1024 = 3072, and 3072 * 3072
            // >> 12 = 2304.
            level = sustainLevel - (noise < 0 ? -noise : noise);
            level = level * level >> 12;
            level = level * gain >> 12;
            accumulator += level * decayFactor >> 12;
            // With decayRate 2048 the weight halves with each octave: 2048, 1024, 512.
            decayFactor = decayFactor * decayRate >> 12;
        } else {
            level = sustainLevel - (noise < 0 ? -noise : noise);
            level = level * level >> 12;
            gain = 4096;
            accumulator = level;
        }
    }

    @Override
    void applyOffset(int octave, int noise) {
        if (octave != 0) {
            gain = level * attackRate >> 12;
            if (gain < 0) {
                gain = 0;
            } else if (gain > 4096) {
                gain = 4096;
            }
            level = sustainLevel - (noise < 0 ? -noise : noise);
            level = level * level >> 12;
            level = level * gain >> 12;
            accumulator += level * decayFactor >> 12;
            decayFactor = decayFactor * decayRate >> 12;
        } else {
            level = sustainLevel - (noise < 0 ? -noise : noise);
            level = level * level >> 12;
            gain = 4096;
            accumulator = level;
        }
    }

    EnvelopeGenerator(int first, int second, int third, int fourth, int fifth, float decayExponent, float sustainScale, float attackScale) {
        super(first, second, third, fourth, fifth);
        attackRate = (int) (attackScale * 4096.0F);
        sustainLevel = (int) (sustainScale * 4096.0F);
        // decayRate is 2^decayExponent in Q12, because 0.5^-x equals 2^x: -1 gives 2048 and 0
        // gives 4096. attackRate and sustainLevel are their floats times 4096, truncated toward
        // zero.
        decayFactor = decayRate = (int) (Math.pow(0.5, -decayExponent) * 4096.0);
    }

    void setByteAt(int index, byte value) {
        buffer[index] = value;
    }

    void putByte(int index, byte value) {
        buffer[index] = value;
    }

    @Override
    void setupX() {
        writeIndex = 0;
        accumulator = 0;
    }

    @Override
    void setupOctave() {
        writeIndex = 0;
        accumulator = 0;
    }

    @Override
    void applyScale(int octave, int noise) {
        if (octave != 0) {
            gain = level * attackRate >> 12;
            if (gain < 0) {
                gain = 0;
            } else if (gain > 4096) {
                gain = 4096;
            }
            level = sustainLevel - (noise < 0 ? -noise : noise);
            level = level * level >> 12;
            level = level * gain >> 12;
            accumulator += level * decayFactor >> 12;
            decayFactor = decayFactor * decayRate >> 12;
        } else {
            level = sustainLevel - (noise < 0 ? -noise : noise);
            level = level * level >> 12;
            gain = 4096;
            accumulator = level;
        }
    }

    @Override
    void finishSampling() {
        decayFactor = decayRate;
        // Dividing by 16 maps the Q12 range 0..4095 onto 0..255; for example, 2304 >> 4 = 144. The
        // clamp stops the byte cast from wrapping.
        accumulator >>= 4;
        if (accumulator < 0) {
            accumulator = 0;
        } else if (accumulator > 255) {
            accumulator = 255;
        }
        storeSample(writeIndex++, (byte) accumulator);
        accumulator = 0;
    }

    /**
     * Writes with no bounds check of its own, so an index at or past buffer.length throws
     * ArrayIndexOutOfBoundsException.
     */
    void storeSample(int index, byte value) {
        buffer[index] = value;
    }

    @Override
    void clearBuffer() {
        decayFactor = decayRate;
        accumulator >>= 4;
        if (accumulator < 0) {
            accumulator = 0;
        } else if (accumulator > 255) {
            accumulator = 255;
        }
        storeSample(writeIndex++, (byte) accumulator);
        accumulator = 0;
    }

    @Override
    void advanceLayer() {
        writeIndex = 0;
        accumulator = 0;
    }

    @Override
    void processStep() {
        decayFactor = decayRate;
        accumulator >>= 4;
        if (accumulator < 0) {
            accumulator = 0;
        } else if (accumulator > 255) {
            accumulator = 255;
        }
        storeSample(writeIndex++, (byte) accumulator);
        accumulator = 0;
    }

    @Override
    void resetState() {
        decayFactor = decayRate;
        accumulator >>= 4;
        if (accumulator < 0) {
            accumulator = 0;
        } else if (accumulator > 255) {
            accumulator = 255;
        }
        storeSample(writeIndex++, (byte) accumulator);
        accumulator = 0;
    }

    @Override
    void finalizeOutput() {
        decayFactor = decayRate;
        accumulator >>= 4;
        if (accumulator < 0) {
            accumulator = 0;
        } else if (accumulator > 255) {
            accumulator = 255;
        }
        storeSample(writeIndex++, (byte) accumulator);
        accumulator = 0;
    }

    @Override
    void commitStep() {
        // Resets only writeIndex and accumulator; decayFactor is restored by the finishing
        // methods.
        writeIndex = 0;
        accumulator = 0;
    }

    @Override
    void endRow() {
        decayFactor = decayRate;
        accumulator >>= 4;
        if (accumulator < 0) {
            accumulator = 0;
        } else if (accumulator > 255) {
            accumulator = 255;
        }
        storeSample(writeIndex++, (byte) accumulator);
        accumulator = 0;
    }
}
