/*
 * Carries a delay and a mode read from a buffer and applies them to a TableCache as a flag. Any of
 * the three read methods parses an unsigned short and then a signed byte, and keeps the short in
 * scaled form. Each of the four apply methods unscales delay and calls table.setFlag with it and
 * mode; they differ only in the final byte argument. If an apply runs before any read, it passes
 * the constructor's starting delay and a zero mode.
 */
package unnamed;

public class ByteIntField extends EntityUpdater {

	final NodeGroup outer;
	byte mode;
	int delay;

	@Override
	void readHeader(ByteBuffer2 buffer) {
		// The short comes before the byte in the record, so swapping these two reads would
		// misparse it; readPacket and writeHeader keep the same order.
		delay = buffer.readUnsignedShort(-1967463183) * -2112348139;
		mode = buffer.readByte(-576024837);
	}

	@Override
	void dispatch(TableCache table) {
		table.setFlag(462073661 * delay, mode, (byte) 41);
	}

	@Override
	void handleEvent(TableCache table, int tag) {
		try {
			table.setFlag(462073661 * delay, mode, (byte) 70);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aiw.k(").append(')').toString());
		}
	}

	ByteIntField(NodeGroup group) {
		try {
			outer = group;
			delay = 2112348139;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aiw.<init>(").append(')').toString());
		}
	}

	@Override
	void writeHeader(ByteBuffer2 buffer) {
		delay = buffer.readUnsignedShort(-1967463183) * -2112348139;
		mode = buffer.readByte(-153994413);
	}

	@Override
	void processInput(TableCache table) {
		table.setFlag(462073661 * delay, mode, (byte) -61);
	}

	@Override
	void flush(TableCache table) {
		table.setFlag(462073661 * delay, mode, (byte) -1);
	}

	@Override
	void readPacket(ByteBuffer2 buffer, int tag) {
		try {
			delay = buffer.readUnsignedShort(-1967463183) * -2112348139;
			mode = buffer.readByte(1637193569);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aiw.n(").append(')').toString());
		}
	}
}
