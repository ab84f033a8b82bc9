/*
 * Reads a labelled entry from a ByteBuffer2 and later turns it into a SoundSlot added to a
 * SoundBank. The layout is an optional leading split long, a nullable label, an unsigned-short
 * count, a signed byte code and a trailing split long. decode, parse, read and load all read this
 * one layout, and both apply overloads build the same slot. Until a read runs, apply copies a null
 * label and zero count and code.
 */
package unnamed;

public class NamedByteEntry extends SoundEntry {

    NamedByteEntry(SoundManager group) {
        try {
            this.group = group;
            this.label = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aii.<init>(" + ')');
        }
    }

    /**
     * Copies label, count rescaled by a constant, and code into a fresh SoundSlot. The entry
     * itself is not changed, so each call builds a separate SoundSlot object.
     */
    @Override
    void apply(SoundBank state) {
        SoundSlot res = new SoundSlot();
        res.label = this.label;
        res.index = this.count * 192468975;
        res.flags = this.code;
        state.addSlot(res, (byte) -124);
    }

    @Override
    void decode(ByteBuffer2 buf) {
        // A first byte of 255 means there is no leading long. Any other value makes the code
        // adjust position and read a split long, which is then dropped.
        final int b = buf.readByte((byte)37);
        if (b != 255) {
            buf.position -= -377536255;
            buf.readLongSplit((byte) -67);
        }
        this.label = buf.readNullableStringChecked(16711935);
        // count is kept multiplied by a constant; apply multiplies by another constant before
        // storing it as the slot index.
        this.count = buf.readUnsignedShort(-1967463183) * 1032768481;
        this.code = buf.readSignedByte(1312965427);
        // The trailing long is read only to move past it; its value is not kept.
        buf.readLongSplit((byte) -68);
    }

    @Override
    void parse(ByteBuffer2 buf) {
        final int b = buf.readByte((byte)64);
        if (b != 255) {
            buf.position -= -377536255;
            buf.readLongSplit((byte) 5);
        }
        this.label = buf.readNullableStringChecked(16711935);
        this.count = buf.readUnsignedShort(-1967463183) * 1032768481;
        this.code = buf.readSignedByte(1827244764);
        buf.readLongSplit((byte) -1);
    }

    @Override
    void read(ByteBuffer2 buf, int off) {
        try {
            final int b = buf.readByte((byte)123);
            if (b != 255) {
                // When off is at or above 1531116771 and the marker is not 255, this returns after
                // consuming only the marker. label, count and code keep their earlier values.
                if (off >= 1531116771) return;
                buf.position -= -377536255;
                buf.readLongSplit((byte) 91);
            }
            this.label = buf.readNullableStringChecked(16711935);
            this.count = buf.readUnsignedShort(-1967463183) * 1032768481;
            this.code = buf.readSignedByte(1308241301);
            buf.readLongSplit((byte) -46);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aii.n(" + ')');
        }
    }

    @Override
    void load(ByteBuffer2 buf) {
        final int b = buf.readByte((byte)40);
        if (b != 255) {
            buf.position -= -377536255;
            buf.readLongSplit((byte) -36);
        }
        this.label = buf.readNullableStringChecked(16711935);
        this.count = buf.readUnsignedShort(-1967463183) * 1032768481;
        this.code = buf.readSignedByte(1736900388);
        buf.readLongSplit((byte) -81);
    }

    @Override
    void apply(SoundBank state, byte off) {
        try {
            SoundSlot res = new SoundSlot();
            res.label = this.label;
            res.index = this.count * 192468975;
            res.flags = this.code;
            state.addSlot(res, (byte) -58);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aii.k(" + ')');
        }
    }

    int count;

    String label;

    byte code;

    final SoundManager group;
}
