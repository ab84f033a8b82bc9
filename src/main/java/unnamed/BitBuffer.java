/*
 * Extends the byte buffer with cipher-masked byte access and a separate bit cursor for packed
 * fields. Both cursors are held scaled: position is read back by multiplying by -469647615, and
 * bitPos by 983542683. Byte reads step position, take the byte just before the new position and
 * subtract the cipher's next value, while writes add it. Bit reads begin after savePosition or one
 * of its twins derives bitPos from position, and end with alignToByte, which rounds bitPos up to a
 * whole byte and stores it back into position. setCipher must run before any byte access.
 */
package unnamed;

public class BitBuffer extends ByteBuffer2 {
	/**
	 * Entry n keeps the low n bits; the bit readers index it only with counts from 0 to 8.
	 */
	static final int[] bitMasks = new int[]{
			0, 1, 3, 7, 15, 31, 63, 127, 255, 511,
			1023, 2047, 4095, 8191, 16383, 32767,
			65535, 131071, 262143, 524287,
			1048575, 2097151, 4194303, 8388607,
			16777215, 33554431, 67108863, 134217727,
			268435455, 536870911, 1073741823, 2147483647, -1
	};
	int bitPos;
	Cipher cipher;
	
	public BitBuffer(int capacity) {
		super(capacity);
	}
	
	public void setCipher(Cipher cipher, int dummy) {
		try {
			this.cipher = cipher;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ajf.iv(" + ')');
		}
	}

	public void writeByteRaw(int value) {
		// The cipher value is added before the cast to byte, and the read methods undo this by
		// subtracting.
		data[(position -= 377536255) * -469647615 - 1] = (byte) (value + cipher.nextChecked((short) -21863));
	}

	public void writeByteChecked(int value, int dummy) {
		try {
			data[(position -= 377536255) * -469647615 - 1] = (byte) (value + cipher.nextChecked((short) -12549));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ajf.iy(" + ')');
		}
	}
	
	/**
	 * The mask argument is the bit count. Fields are read most-significant bit first across bytes:
	 * at bitPos 3 with 7 bits, the loop takes the low 5 bits of byte 0 shifted left by 2, then the
	 * tail adds the top 2 bits of byte 1. No cipher is applied.
	 */
	public int readBits(int mask) {
		int bytePos = 983542683 * bitPos >> 3;
		int val = 8 - (bitPos * 983542683 & 7);
		int value = 0;
		bitPos += mask * -744504685;
		
		for(; mask > val; val = 8) {
			value += (data[bytePos++] & bitMasks[val]) << mask - val;
			mask -= val;
		}
		
		// An exact fit needs no shift; otherwise the field ends inside the byte and its unused low
		// bits are shifted out.
		if (mask == val) {
			value += data[bytePos] & bitMasks[val];
		} else {
			value += data[bytePos] >> val - mask & bitMasks[mask];
		}
		
		return value;
	}
	
	public boolean readBoolean() {
		// Peeks at the current byte without moving position and removes the cipher's previous
		// value; a set high bit gives true.
		return (data[position * -469647615] - cipher.previous(262765961) & 0xff) >= 128;
	}

	public boolean hasLargeOpcode(byte dummy) {
		try {
			if ((this.data[position * -469647615] - cipher.previous(262765961) & 0xff) < 128) {
				if (dummy == 29) {
					while (true) {}
				}
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ajf.if(" + ')');
		}
	}

	public int readCompactChecked(byte dummy) {
		try {
			// A first byte below 128 is the whole value; otherwise its low 7 bits become the high
			// byte above a second byte, so 0x81 0x05 gives 261 and the range tops out at 32767.
			int first = this.data[(position -= 377536255) * -469647615 - 1] - cipher.nextChecked((short) -5618) & 0xff;
			if (first < 128) {
				if (dummy <= 100) {
					throw new IllegalStateException();
				}
				return first;
			}
			return (first - 128 << 8) + (this.data[(position -= 377536255) * -469647615 - 1] - cipher.nextChecked((short) -12164) & 0xff);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ajf.ik(" + ')');
		}
	}

	public void readBytes(byte[] outBuffer, int dstOffset, int dataLength) {
		for (int i = 0; i < dataLength; ++i) {
			// nextChecked is called once per copied byte, in stream order.
			outBuffer[dstOffset + i] = (byte) (data[(position -= 377536255) * -469647615 - 1] - cipher.nextChecked((short) -24058));
		}
	}

	public void readBytesChecked(byte[] outBuffer, int dstOffset, int dataLength, byte dummy) {
		try {
			for (int i = 0; i < dataLength; ++i) {
				outBuffer[dstOffset + i] = (byte) (this.data[(position -= 377536255) * -469647615 - 1] - cipher.nextChecked((short) -18835));
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ajf.ix(" + ')');
		}
	}

	public void readBytesAlt(byte[] outBuffer, int dstOffset, int dataLength) {
		for (int i = 0; i < dataLength; ++i) {
			outBuffer[dstOffset + i] = (byte) (data[(position -= 377536255) * -469647615 - 1] - cipher.nextChecked((short) -20159));
		}
	}
	
	public void savePosition() {
		bitPos = -1561101160 * position;
	}

	public void savePositionChecked(byte dummy) {
		try {
			bitPos = -1561101160 * position;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ajf.ir(" + ')');
		}
	}

	public void savePositionAlt() {
		bitPos = -1561101160 * position;
	}

	public void syncBitPosition() {
		bitPos = -1561101160 * position;
	}

	public int bitsRemaining(int byteLength) {
		// With 10 bytes and bitPos 75 this gives 5; reading past the end makes it negative.
		return byteLength * 8 - bitPos * 983542683;
	}

	public int bitsRemainingChecked(int byteLength, byte dummy) {
		try {
			return byteLength * 8 - bitPos * 983542683;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ajf.ic(" + ')');
		}
	}

	public void alignToByte() {
		// Rounds up to a whole byte: bitPos 75 gives position 10, and bitPos 80 also gives 10.
		position = (7 + 983542683 * bitPos) / 8 * -377536255;
	}

	public void alignToByteChecked(int dummy) {
		try {
			position = (7 + 983542683 * bitPos) / 8 * -377536255;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ajf.iw(" + ')');
		}
	}

	public int readBitsSecond(int mask) {
		int bytePos = 983542683 * bitPos >> 3;
		int val = 8 - (bitPos * 983542683 & 7);
		int value = 0;
		bitPos += mask * -744504685;

		for(; mask > val; val = 8) {
			value += (data[bytePos++] & bitMasks[val]) << mask - val;
			mask -= val;
		}

		if (mask == val) {
			value += data[bytePos] & bitMasks[val];
		} else {
			value += data[bytePos] >> val - mask & bitMasks[mask];
		}

		return value;
	}

	public boolean readBooleanAlt() {
		return (data[position * -469647615] - cipher.previous(262765961) & 0xff) >= 128;
	}

	public int readBitsChecked(int mask, int dummy) {
		try {
			int bytePos = 983542683 * bitPos >> 3;
			int val = 8 - (bitPos * 983542683 & 7);
			int value = 0;
			bitPos += mask * -744504685;

			for(; mask > val; val = 8) {
				value += (data[bytePos++] & bitMasks[val]) << mask - val;
				mask -= val;
			}

			if (mask == val) {
				if (dummy <= -848452751) {
					throw new IllegalStateException();
				}
				value += data[bytePos] & bitMasks[val];
			} else {
				value += data[bytePos] >> val - mask & bitMasks[mask];
			}

			return value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ajf.ia(" + ')');
		}
	}

	public int bitsRemainingAlt(int byteLength) {
		return byteLength * 8 - bitPos * 983542683;
	}

	public void alignToByteAlt() {
		position = (7 + 983542683 * bitPos) / 8 * -377536255;
	}

	public int readBitsAlt(int mask) {
		int bytePos = 983542683 * bitPos >> 3;
		int val = 8 - (bitPos * 983542683 & 7);
		int value = 0;
		bitPos += mask * -744504685;

		for(; mask > val; val = 8) {
			value += (data[bytePos++] & bitMasks[val]) << mask - val;
			mask -= val;
		}

		if (mask == val) {
			value += data[bytePos] & bitMasks[val];
		} else {
			value += data[bytePos] >> val - mask & bitMasks[mask];
		}

		return value;
	}
}
