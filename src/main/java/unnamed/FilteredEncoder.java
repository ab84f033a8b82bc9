/*
 * Turns weighted noise samples into bytes. applyOffset, applyScale and writeValue each add sample
 * times a tap coefficient into an accumulator; the emit hooks take its absolute value, clamp it to
 * 4095, keep its top 8 of 12 bits and store the result. The setup and reset hooks zero both the
 * accumulator and the output position.
 */
package unnamed;

public class FilteredEncoder extends PerlinNoise2 {
    byte[] outputBuffer;
    int accumulator;
    int outputPos;
    /**
     * Field initialisers run after super(...) returns, so the array length is whatever octaves
     * holds at that point.
     */
    final int[] filterCoefficients = new int[octaves];

    void writeSample(int index, byte value) {
        // (value & 0xFF) >> 1 spans 0 to 127, so stored bytes run from 127 to 254, which as Java
        // bytes reads 127 followed by -128 to -2; an emitted 255 becomes 254.
        outputBuffer[outputPos++] = (byte) (127 + ((value & 0xFF) >> 1));
    }

    @Override
    void prepareRow() {
        outputPos = 0;
        accumulator = 0;
    }

    @Override
    void processStep() {
        // For example, an accumulator of -5000 becomes 5000, clamps to 4095, and 4095 >> 4 = 255
        // is emitted.
        accumulator = Math.abs(accumulator);
        if (accumulator >= 4096) {
            accumulator = 4095;
        }
        writeSample(outputPos++, (byte) (accumulator >> 4));
        accumulator = 0;
    }

    @Override
    void endRow() {
        accumulator = Math.abs(accumulator);
        if (accumulator >= 4096) {
            accumulator = 4095;
        }
        writeSample(outputPos++, (byte) (accumulator >> 4));
        accumulator = 0;
    }

    @Override
    void writeValue(int index, int sample) {
        // The coefficients are fixed point with 4096 meaning 1.0: a sample of 1000 with
        // coefficient 2048 adds 1000 × 2048 >> 12 = 500.
        accumulator += sample * filterCoefficients[index] >> 12;
    }

    void writeSampleB(int index, byte value) {
        outputBuffer[outputPos++] = (byte) (127 + ((value & 0xFF) >> 1));
    }

    @Override
    void setupX() {
        outputPos = 0;
        accumulator = 0;
    }

    @Override
    void setupOctave() {
        outputPos = 0;
        accumulator = 0;
    }

    @Override
    void advanceLayer() {
        outputPos = 0;
        accumulator = 0;
    }

    @Override
    void flushLayer() {
        outputPos = 0;
        accumulator = 0;
    }

    @Override
    void clearBuffer() {
        accumulator = Math.abs(accumulator);
        if (accumulator >= 4096) {
            accumulator = 4095;
        }
        writeSample(outputPos++, (byte) (accumulator >> 4));
        accumulator = 0;
    }

    FilteredEncoder(int sizeX, int sizeY, int sizeZ, int octaveBase, int seedValue, float decay) {
        super(sizeX, sizeY, sizeZ, octaveBase, seedValue);
        for (int tap = 0; tap < octaves; tap++) {
            // Tap t gets decay^t × 4096, truncated through a short: decay 0.5 gives 4096, 2048,
            // 1024. Products above 32767, reached once decay^t exceeds 8, wrap in the short cast.
            filterCoefficients[tap] = (short) (Math.pow(decay, tap) * 4096.0);
        }
    }

    @Override
    void finishSampling() {
        accumulator = Math.abs(accumulator);
        if (accumulator >= 4096) {
            accumulator = 4095;
        }
        writeSample(outputPos++, (byte) (accumulator >> 4));
        accumulator = 0;
    }

    @Override
    void finalizeOutput() {
        accumulator = Math.abs(accumulator);
        if (accumulator >= 4096) {
            accumulator = 4095;
        }
        writeSample(outputPos++, (byte) (accumulator >> 4));
        accumulator = 0;
    }

    @Override
    void resetState() {
        accumulator = Math.abs(accumulator);
        if (accumulator >= 4096) {
            accumulator = 4095;
        }
        writeSample(outputPos++, (byte) (accumulator >> 4));
        accumulator = 0;
    }

    @Override
    void commitStep() {
        outputPos = 0;
        accumulator = 0;
    }

    @Override
    void applyOffset(int index, int sample) {
        accumulator += sample * filterCoefficients[index] >> 12;
    }

    @Override
    void applyScale(int index, int sample) {
        accumulator += sample * filterCoefficients[index] >> 12;
    }
}
