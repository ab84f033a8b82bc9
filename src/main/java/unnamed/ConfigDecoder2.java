/*
 * Decodes a tagged record from a ByteBuffer2 into two fields. Each decode loop reads tags until a
 * zero tag and passes every other tag to decodeOpcode. Opcode 1 reads one byte and converts it to
 * the char stored in terminator, and opcode 2 sets mode to DEFAULT_VALUE. The static script
 * handler pops an id and a volume from a ScriptState, clamps the volume to 0..255 and passes both
 * on.
 */
package unnamed;

public class ConfigDecoder2 {

	public static final int DEFAULT_VALUE = 0;
	/**
	 * The constructor gives this a nonzero start value, which stays until a decoded opcode 2
	 * replaces it with DEFAULT_VALUE (0).
	 */
	public int mode;
	public char terminator;
	static final int CODE_ONE = 1;
	static int counter;

	/**
	 * A zero tag ends the record. Tags other than 1 and 2 are consumed but change no field.
	 */
	void decodeUntilEnd(ByteBuffer2 buffer, byte flag) {
		try {
			while (true) {
				int opcode = buffer.readTag((byte) 5);
				if (opcode == 0) {
					if (flag >= 15)
						while (true)
							;
					break;
				}
				this.decodeOpcode(buffer, opcode, 558615193);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper
					.wrapException(runtimeexception, "vz.n(" + ')');
		}
	}

	void decodeBlock(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readTag((byte) 120);
			if (opcode == 0)
				break;
			this.decodeOpcode(buffer, opcode, -1896772352);
		}
	}

	/**
	 * Only opcode 1 reads further bytes, exactly one, so after it the buffer sits at the next tag.
	 */
	void decodeOpcode(ByteBuffer2 buffer, int opcode, int guard) {
		try {
			if (1 == opcode) {
				if (guard >= 1609090317)
					throw new IllegalStateException();
				this.terminator = (DefinitionDecoder.charFromByte(
						buffer.readByte(1996253031), (byte) 69));
			} else if (2 == opcode) {
				if (guard >= 1609090317)
					while (true)
						;
				this.mode = DEFAULT_VALUE;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper
					.wrapException(runtimeexception, "vz.k(" + ')');
		}
	}

	void decodeRecords(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readTag((byte) 95);
			if (opcode == 0)
				break;
			this.decodeOpcode(buffer, opcode, 1161144147);
		}
	}

	void decodeEntries(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readTag((byte) 93);
			if (opcode == 0)
				break;
			this.decodeOpcode(buffer, opcode, 649889578);
		}
	}

	void decodeProperties(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readTag((byte) 109);
			if (opcode == 0)
				break;
			this.decodeOpcode(buffer, opcode, -1051210270);
		}
	}

	/**
	 * Sets mode to a nonzero start value so that an opcode 2 in the data is what brings it to 0.
	 */
	ConfigDecoder2() {
		try {
			this.mode = 1988034465;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper
					.wrapException(runtimeexception, "vz.<init>(" + ')');
		}
	}

	/**
	 * Applies the same mapping as decodeOpcode, but without the exception wrapping.
	 */
	void decodeField(ByteBuffer2 buffer, int opcode) {
		if (1 == opcode)
			this.terminator = (DefinitionDecoder.charFromByte(buffer.readByte(-1146099786), (byte) 83));
		else if (2 == opcode)
			this.mode = DEFAULT_VALUE;
	}

	static final void playSoundFromStack(ScriptState state, byte flag) {
		try {
			// Takes two ints off the integer stack: the lower slot is the id and the upper slot is
			// the volume.
			state.intStackSize -= 688681354;
			int id = state.intStack[state.intStackSize * 1830323725];
			int volume = state.intStack[(1 + state.intStackSize * 1830323725)];
			if (-1 != id) {
				// Example: a volume of 300 becomes 255, -5 becomes 0, and 128 passes unchanged.
				if (volume > 255)
					volume = 255;
				else if (volume < 0)
					if (flag >= 100)
						while (true)
							;
					else
						volume = 0;
				// Runs only when id is not -1, so an id of -1 skips the cache call entirely.
				BuildFlags.ensureCachedEntry(id, volume, false, -621146299);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vz.apf(" + ')');
		}
	}
}
