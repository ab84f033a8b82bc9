/*
 * Adds float writes to the byte buffer: each method turns the float into int bits via
 * Stream.floatToRawIntBits and stores four bytes into data, updating position before each byte.
 * Four methods write little-endian and two write big-endian; apart from byte order they run the
 * same steps. No capacity check is made, so the caller must leave four free bytes in data, or the
 * store throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

import jaclib.memory.Stream;

/**
 * A {@link ByteBuffer2} that can also write floats into its buffer.
 */
public class FloatBufferWriter extends ByteBuffer2 {

    /** Writes 4 bytes of the float's raw IEEE 754 bits in little-endian order. */
    void writeFloatLE(float value) {
        // If bits is 0x3F800000, the bytes written here are 00, 00, 80, 3F in that order.
        int bits = Stream.floatToRawIntBits(value);
        // position is changed in place before the index is taken, so each of the four stores uses
        // a fresh value and the field ends changed by four updates.
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) bits;
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (bits >> 8);
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (bits >> 16);
        // The (byte) cast keeps only the low 8 bits, so any sign bits that >> shifts in are
        // dropped.
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (bits >> 24);
    }

    FloatBufferWriter(int size) {
        // Capacity comes from the superclass constructor; none of the writes grow data.
        super(size);
    }

    /** 4-byte big-endian float write (same implementation as {@link #writeFloatBE(float)}). */
    void writeFloatBECopy(float value) {
        int bits = Stream.floatToRawIntBits(value);
        // Big-endian order: for bits 0x3F800000 the bytes are 3F, 80, 00, 00.
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (bits >> 24);
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (bits >> 16);
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (bits >> 8);
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) bits;
    }

    /** An alternative little-endian float write. */
    void writeFloatLEAlt(float value) {
        int bits = Stream.floatToRawIntBits(value);
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) bits;
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (bits >> 8);
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (bits >> 16);
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (bits >> 24);
    }

    /**
     * Writes 4 bytes of the float's raw IEEE 754 bits in big-endian order.
     */
    void writeFloatBE(float value) {
        int bits = Stream.floatToRawIntBits(value);
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (bits >> 24);
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (bits >> 16);
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (bits >> 8);
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) bits;
    }

    /** A second little-endian float write. */
    void writeFloatLESecond(float value) {
        int bits = Stream.floatToRawIntBits(value);
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) bits;
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (bits >> 8);
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (bits >> 16);
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (bits >> 24);
    }

    /** An additional little-endian float write. */
    void writeFloatLEExtra(float value) {
        int bits = Stream.floatToRawIntBits(value);
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) bits;
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (bits >> 8);
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (bits >> 16);
        this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (bits >> 24);
    }
}
