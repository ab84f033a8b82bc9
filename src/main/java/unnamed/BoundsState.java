/*
 * Decodes four integers from a ByteBuffer2 and hands them to TableCache.setBitsNode. readHeader,
 * writeHeader and readPacket all read the same layout: two readInt values for originX and originY,
 * then two readValue values for width and height. Each is stored multiplied by a constant.
 * dispatch, handleEvent, flush and processInput multiply each field by a second constant before
 * passing it on. A read has to run before an apply for the call to see buffer data; before that
 * the fields are 0, and 0 times any constant is 0, so the call receives four zeros.
 */
package unnamed;

public class BoundsState extends EntityUpdater {

	/**
	 * Each field holds the read value times the constant used in the read methods, so any new
	 * reader or user must apply the same pair of constants.
	 */
	int originX;
	int width;
	int height;
	int originY;
	final NodeGroup nodeGroup;

	@Override
	void readHeader(ByteBuffer2 buffer) {
		this.originX = buffer.readInt((short) 5890) * -524977309;
		this.originY = buffer.readInt((short) 5890) * -1889851175;
		this.width = buffer.readValue((byte) 82) * -539482833;
		this.height = buffer.readValue((byte) 77) * 1944536933;
	}

	@Override
	void dispatch(TableCache table) {
		table.setBitsNode(this.originX * -681058741, this.originY * -436283543, this.width * -309902897, -1188851091 * this.height, (short) -29348);
	}

	@Override
	void handleEvent(TableCache table, int code) {
		try {
			table.setBitsNode(this.originX * -681058741, this.originY * -436283543, this.width * -309902897, -1188851091 * this.height, (short) 1828);
		} catch(RuntimeException ecs) {
			// The RuntimeException is rethrown through ExceptionWrapper.wrapException with a fixed
			// tag string.
			throw ExceptionWrapper.wrapException(ecs, "aik.k(" + ')');
		}
	}

	@Override
	void writeHeader(ByteBuffer2 buffer) {
		// Consumes the buffer exactly as readHeader does, with the same four values in the same
		// order.
		this.originX = buffer.readInt((short) 5890) * -524977309;
		this.originY = buffer.readInt((short) 5890) * -1889851175;
		this.width = buffer.readValue((byte) 36) * -539482833;
		this.height = buffer.readValue((byte) 117) * 1944536933;
	}

	@Override
	void flush(TableCache table) {
		table.setBitsNode(this.originX * -681058741, this.originY * -436283543, this.width * -309902897, this.height * -1188851091, (short) -19375);
	}

	@Override
	void readPacket(ByteBuffer2 buffer, int code) {
		try {
			this.originX = buffer.readInt((short) 5890) * -524977309;
			this.originY = buffer.readInt((short) 5890) * -1889851175;
			this.width = buffer.readValue((byte) 90) * -539482833;
			this.height = buffer.readValue((byte) 32) * 1944536933;
		} catch(RuntimeException ecs) {
			throw ExceptionWrapper.wrapException(ecs, "aik.n(" + ')');
		}
	}

	@Override
	void processInput(TableCache table) {
		table.setBitsNode(this.originX * -681058741, this.originY * -436283543, this.width * -309902897, height * -1188851091, (short) 2607);
	}

	BoundsState(NodeGroup group) {
		try {
			nodeGroup = group;
		} catch(RuntimeException ecs) {
			throw ExceptionWrapper.wrapException(ecs, "aik.<init>(" + ')');
		}
	}
}
