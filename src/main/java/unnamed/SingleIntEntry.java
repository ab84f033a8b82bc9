/*
 * Reads one unsigned short from a ByteBuffer2 into amount, stored multiplied by a constant. It
 * then hands amount to TableCache.removeAt, rescaled by another constant. writeHeader, readHeader
 * and readPacket read identically. flush, dispatch, processInput and handleEvent all pass removeAt
 * the same first argument, and differ only in the second constant.
 */
package unnamed;

public class SingleIntEntry extends EntityUpdater {

    SingleIntEntry(NodeGroup group) {
        try {
            this.group = group;
            // Until a read, amount holds this constant rather than zero.
            this.amount = 1374322823;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aij.<init>(" + ')');
        }
    }

    @Override
    void writeHeader(ByteBuffer2 buf) {
        // Despite its name, this reads from buf, the same way readHeader does.
        this.amount = buf.readUnsignedShort(-1967463183) * -1374322823;
    }

    @Override
    void readHeader(ByteBuffer2 buf) {
        this.amount = buf.readUnsignedShort(-1967463183) * -1374322823;
    }

    @Override
    void flush(TableCache state) {
        state.removeAt(amount * -515261751, 1915532151);
    }

    @Override
    void dispatch(TableCache state) {
        state.removeAt(-515261751 * amount, -691015988);
    }

    @Override
    void processInput(TableCache state) {
        state.removeAt(amount * -515261751, -27344693);
    }

    @Override
    void readPacket(ByteBuffer2 buf, int unused) {
        try {
            this.amount = buf.readUnsignedShort(-1967463183) * -1374322823;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aij.n(" + ')');
        }
    }

    @Override
    void handleEvent(TableCache state, int unused) {
        try {
            state.removeAt(amount * -515261751, -516211056);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aij.k(" + ')');
        }
    }

    int amount;

    final NodeGroup group;
}
