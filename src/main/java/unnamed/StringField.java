/*
 * Carries a single string read from a buffer and copies it into a TableCache's label field. Each
 * read method reads a string and then reads and discards an int, leaving the buffer positioned
 * after the whole record. Each apply method assigns text to table.label; this is null if nothing
 * has been read yet.
 */
package unnamed;

public class StringField extends EntityUpdater {

	final NodeGroup outer;
	String text;

	StringField(NodeGroup group) {
		try {
			outer = group;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ait.<init>(").append(')').toString());
		}
	}

	@Override
	void readPacket(ByteBuffer2 buffer, int tag) {
		try {
			text = buffer.readString(-1787568774);
			// The int's value is dropped, but it must still be consumed, or the next reader would
			// start inside this record.
			buffer.readInt((short) 5890);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ait.n(").append(')').toString());
		}
	}

	@Override
	void handleEvent(TableCache table, int tag) {
		try {
			table.label = text;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ait.k(").append(')').toString());
		}
	}

	@Override
	void dispatch(TableCache table) {
		table.label = text;
	}

	@Override
	void writeHeader(ByteBuffer2 buffer) {
		text = buffer.readString(-1787568774);
		buffer.readInt((short) 5890);
	}

	@Override
	void processInput(TableCache table) {
		table.label = text;
	}

	@Override
	void flush(TableCache table) {
		table.label = text;
	}

	@Override
	void readHeader(ByteBuffer2 buffer) {
		text = buffer.readString(-1787568774);
		buffer.readInt((short) 5890);
	}
}
