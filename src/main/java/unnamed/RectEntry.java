/*
 * Reads four values from a ByteBuffer2 into left, y, x and right, and later passes them to
 * TableCache.setBits. The values are an unsigned short, an int and two bytes, each stored
 * multiplied by a constant. All three reading methods take the same values in the same order. All
 * four handlers make the identical setBits call, so a handler sees fresh values only after one of
 * the reads.
 */
package unnamed;

public class RectEntry extends EntityUpdater {

    RectEntry(NodeGroup group) {
        try {
            this.group = group;
            // Until a read, left holds this constant rather than zero.
            this.left = -1044333803;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aih.<init>(" + ')');
        }
    }

    @Override
    void processInput(TableCache state) {
        // Each field is multiplied by a constant to get the argument passed. The same factors
        // appear in every handler, so changing a scale factor on the read side means changing all
        // four calls.
        state.setBits(-1223736381 * this.left, this.y * 2118006073, this.x * 196891125, this.right * -2055447415, (byte) 67);
    }

    @Override
    void dispatch(TableCache state) {
        state.setBits(-1223736381 * this.left, this.y * 2118006073, this.x * 196891125, this.right * -2055447415, (byte) 67);
    }

    @Override
    void readHeader(ByteBuffer2 buf) {
        this.left = buf.readUnsignedShort(-1967463183) * 1044333803;
        this.y = buf.readInt((short)5890) * 1033513225;
        // x and right come from readByte, so their range is whatever readByte returns, not that of
        // a short or int.
        this.x = buf.readByte((byte)66) * -391703971;
        this.right = buf.readByte((byte)77) * 921295289;
    }

    @Override
    void readPacket(ByteBuffer2 buf, int unused) {
        try {
            this.left = buf.readUnsignedShort(-1967463183) * 1044333803;
            this.y = buf.readInt((short)5890) * 1033513225;
            this.x = buf.readByte((byte)15) * -391703971;
            this.right = buf.readByte((byte)84) * 921295289;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aih.n(" + ')');
        }
    }

    @Override
    void flush(TableCache state) {
        state.setBits(-1223736381 * this.left, this.y * 2118006073, this.x * 196891125, this.right * -2055447415, (byte) 67);
    }

    @Override
    void writeHeader(ByteBuffer2 buf) {
        // Despite its name, this reads from buf exactly like readHeader.
        this.left = buf.readUnsignedShort(-1967463183) * 1044333803;
        this.y = buf.readInt((short)5890) * 1033513225;
        this.x = buf.readByte((byte)33) * -391703971;
        this.right = buf.readByte((byte)23) * 921295289;
    }

    @Override
    void handleEvent(TableCache state, int unused) {
        try {
            state.setBits(-1223736381 * this.left, this.y * 2118006073, this.x * 196891125, this.right * -2055447415, (byte) 67);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aih.k(" + ')');
        }
    }

    int left;

    int y;

    int x;

    int right;

    final NodeGroup group;
}
