package unnamed;

/**
 * A bit config type: the stored value it lives in (configId) and the bit range startBit..endBit
 * that ConfigFlagCache reads from that value. The fields are kept scaled: configId is read as
 * configId * 200347571, startBit * 1522356163 and endBit * 1954152947.
 */
public class ConfigType2 {

	int configId;

	int startBit;

	int endBit;

	/**
	 * Reads opcodes until the terminating 0. guess: laid out like the player's bit config
	 * (ParamDecoder opcode 1): the stored value's id, then the start and the end bit.
	 */
	void decode(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 41);
			// 0 ends the definition; opcodes other than 0 and 1 read no bytes.
			if (opcode == 0) {
				return;
			}

			if (opcode == 1) {
				// The fields are written scaled; the read multipliers in the class comment give
				// back the plain values.
				configId = buffer.readUnsignedShort(-1967463183) * 1291466619;
				startBit = buffer.readUnsignedByte((byte) 68) * 771004651;
				endBit = buffer.readUnsignedByte((byte) 33) * 737050427;
			}
		}
	}
}
