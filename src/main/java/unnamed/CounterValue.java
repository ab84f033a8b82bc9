/*
 * Holds one unsigned 16-bit value read from a ByteBuffer2 and passes it to
 * TableCache.removeExtraSecondary. readPacket, writeHeader and readHeader each replace the value
 * from readUnsignedShort. flush, dispatch, processInput and handleEvent each send the same decoded
 * value and differ only in their short argument.
 */
package unnamed;

public class CounterValue extends EntityUpdater {

	int value;
	final NodeGroup nodeGroup;

	CounterValue(NodeGroup group) {
		try {
			nodeGroup = group;
			// Starts value at an odd stored constant, so an apply before any read passes an odd
			// product, not 0.
			value = 1499607169;
		} catch(RuntimeException ecs) {
			throw ExceptionWrapper.wrapException(ecs, "ain.<init>(" + ')');
		}
	}

	@Override
	void readPacket(ByteBuffer2 buffer, int code) {
		try {
			value = -1499607169 * buffer.readUnsignedShort(-1967463183);
		} catch(RuntimeException ecs) {
			throw ExceptionWrapper.wrapException(ecs, "ain.n(" + ')');
		}
	}

	@Override
	void flush(TableCache table) {
		table.removeExtraSecondary(value * 1112666239, (short) 25796);
	}

	@Override
	void writeHeader(ByteBuffer2 buffer) {
		value = -1499607169 * buffer.readUnsignedShort(-1967463183);
	}

	@Override
	void dispatch(TableCache table) {
		table.removeExtraSecondary(value * 1112666239, (short) 13723);
	}

	@Override
	void processInput(TableCache table) {
		table.removeExtraSecondary(1112666239 * value, (short)30492);
	}

	@Override
	void readHeader(ByteBuffer2 buffer) {
		value = -1499607169 * buffer.readUnsignedShort(-1967463183);
	}

	@Override
	void handleEvent(TableCache table, int code) {
		try {
			table.removeExtraSecondary(1112666239 * value, (short)16641);
		} catch(RuntimeException ecs) {
			throw ExceptionWrapper.wrapException(ecs, "ain.k(" + ')');
		}
	}
}
