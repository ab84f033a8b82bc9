/*
 * Holds one char decoded from an opcode stream in a ByteBuffer2. Each read loop takes
 * unsigned-byte opcodes until it reads a 0 and passes each one to readEntry. Only opcode 1 acts:
 * it reads one byte and turns it into a char through DefinitionDecoder.charFromByte. The three
 * readChar methods do the same decoding for opcode 1 without the exception wrapping.
 */
package unnamed;

public class CharSettings {
	public char character;
	public static IndexedCache sharedLoader;

	void readCharFirst(ByteBuffer2 buffer, int opcode) {
		if(1 == opcode) {
			this.character = DefinitionDecoder.charFromByte(buffer.readByte(1404797198), (byte)66);
		}

	}

	void readEntries(ByteBuffer2 buffer, byte check) {
		try {
			while(true) {
				int opcode = buffer.readUnsignedByte((byte)102);
				if(opcode == 0) {
					if(check >= 2) {
						return;
					}

					return;
				}

				// Only opcode 1 carries a payload byte here; any other non-zero opcode is treated
				// as having none, and reading goes straight on to the next opcode.
				this.readEntry(buffer, opcode, -1068995759);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ur.n(" + ')');
		}
	}

	void readEntry(ByteBuffer2 buffer, int opcode, int check) {
		try {
			// A later opcode 1 in the same stream overwrites the character read by an earlier one.
			if(1 == opcode) {
				this.character = DefinitionDecoder.charFromByte(buffer.readByte(1377651796), (byte)112);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ur.k(" + ')');
		}
	}

	void readTerminated(ByteBuffer2 buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte((byte)15);
			if(opcode == 0) {
				return;
			}

			this.readEntry(buffer, opcode, -471844447);
		}
	}

	CharSettings() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ur.<init>(" + ')');
		}
	}

	void readCharSecond(ByteBuffer2 buffer, int opcode) {
		if(1 == opcode) {
			this.character = DefinitionDecoder.charFromByte(buffer.readByte(-1181258068), (byte)15);
		}

	}

	void readCharThird(ByteBuffer2 buffer, int opcode) {
		if(1 == opcode) {
			this.character = DefinitionDecoder.charFromByte(buffer.readByte(-1563786580), (byte)13);
		}

	}
}
