/*
 * Holds an int key and a string read from a buffer, and stores the string into a TableCache under
 * that key. Each read method takes a four-byte int, kept in scaled form, followed by a string.
 * Each apply method unscales the int and calls table.putString; they vary only in the trailing
 * byte. An apply that runs before any read passes a null string.
 */
package unnamed;

public class IntStringField extends EntityUpdater {

	int intValue;
	String stringValue;
	final NodeGroup outer;
	public static ResourceCache3 sharedSystem;

	@Override
	void processInput(TableCache table) {
		table.putString(intValue * 1621914275, stringValue, (byte) -115);
	}

	@Override
	void dispatch(TableCache table) {
		table.putString(intValue * 1621914275, stringValue, (byte) -1);
	}

	@Override
	void handleEvent(TableCache table, int tag) {
		try {
			table.putString(intValue * 1621914275, stringValue, (byte) -11);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aiv.k(").append(')').toString());
		}
	}

	@Override
	void readHeader(ByteBuffer2 buffer) {
		// The int must be read before the string, the same layout that readPacket and writeHeader
		// parse. Changing the order in one method alone would desynchronise the buffer for
		// whatever is read next.
		intValue = buffer.readInt((short) 5890) * -1526673141;
		stringValue = buffer.readString(-1787568774);
	}

	@Override
	void readPacket(ByteBuffer2 buffer, int tag) {
		try {
			intValue = buffer.readInt((short) 5890) * -1526673141;
			stringValue = buffer.readString(-1787568774);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aiv.n(").append(')').toString());
		}
	}

	@Override
	void writeHeader(ByteBuffer2 buffer) {
		intValue = buffer.readInt((short) 5890) * -1526673141;
		stringValue = buffer.readString(-1787568774);
	}

	@Override
	void flush(TableCache table) {
		table.putString(intValue * 1621914275, stringValue, (byte) 1);
	}

	IntStringField(NodeGroup group) {
		try {
			outer = group;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aiv.<init>(").append(')').toString());
		}
	}
}
