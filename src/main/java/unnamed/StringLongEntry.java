/*
 * Reads an optional long and a nullable string from a ByteBuffer2 into value and text. All four
 * handlers then make the same TableCache.insert call with them and 0. value is stored multiplied
 * by a constant and rescaled by another constant when passed on. resetSlot is a static helper
 * unrelated to the entry fields.
 */
package unnamed;

public class StringLongEntry extends EntityUpdater {

    StringLongEntry(NodeGroup group) {
        try {
            this.group = group;
            // value starts at a constant. When a marker byte of 255 skips the long, value keeps
            // whatever it held before, which is this constant on the first read.
            value = -8087163192209720555L;
            text = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aid.<init>(" + ')');
        }
    }

    @Override
    void processInput(TableCache state) {
        // text may be null when the stream held a null string, and it is passed on as is.
        state.insert(-6260693949723163709L * this.value, text, 0, (byte) 1);
    }

    @Override
    void readPacket(ByteBuffer2 buf, int off) {
        try {
            final int b = buf.readByte((byte)116);
            if (b != 255) {
                // When off is at or above 1440480452 and the marker is not 255, this returns after
                // consuming only the marker, with value and text unchanged.
                if (off >= 1440480452) return;
                buf.position -= -377536255;
                this.value = buf.readLongSplit((byte) 45) * 8087163192209720555L;
            }
            text = buf.readNullableStringChecked(16711935);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aid.n(" + ')');
        }
    }

    @Override
    void dispatch(TableCache state) {
        state.insert(-6260693949723163709L * this.value, text, 0, (byte) 1);
    }

    @Override
    void readHeader(ByteBuffer2 buf) {
        final int b = buf.readByte((byte)53);
        if (b != 255) {
            buf.position -= -377536255;
            this.value = buf.readLongSplit((byte) 31) * 8087163192209720555L;
        }
        text = buf.readNullableStringChecked(16711935);
    }

    @Override
    void handleEvent(TableCache state, int off) {
        try {
            state.insert(-6260693949723163709L * this.value, text, 0, (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aid.k(" + ')');
        }
    }

    @Override
    void flush(TableCache state) {
        state.insert(-6260693949723163709L * this.value, text, 0, (byte) 1);
    }

    @Override
    void writeHeader(ByteBuffer2 buf) {
        final int b = buf.readByte((byte)37);
        if (b != 255) {
            buf.position -= -377536255;
            this.value = buf.readLongSplit((byte) 48) * 8087163192209720555L;
        }
        text = buf.readNullableStringChecked(16711935);
    }

    long value;

    String text;

    final NodeGroup group;

    /**
     * Changes intStackSize by a constant, then stores SpriteLoader2.sharedByte in intStack at the
     * rescaled new size minus one. A stack that is too small makes the index go out of bounds, and
     * that exception is wrapped via ErrorWrapper.
     */
    static final void resetSlot(ScriptState slot, int ignored) {
        try {
            slot.intStack[(slot.intStackSize -= 1803142971) * 1830323725 - 1] = SpriteLoader2.sharedByte;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aid.wr(" + ')');
        }
    }
}
