/*
 * A byte array with one cursor, shared by every read and write, for building and parsing binary
 * data. It handles big-endian, little-endian and mixed byte orders, bytes with 128 added,
 * subtracted or negated, variable-length "smart" integers, Cp1252 strings ended by a zero byte and
 * UTF-8 strings with a length prefix. It also runs XTEA over 8-byte blocks, RSA over the written
 * bytes, and CRC-32 checks. Each plain read or write moves the cursor past the bytes it touches,
 * while the "back" writers patch bytes already written and leave the cursor alone. Arrays from the
 * size constructor come from BufferPool, and release hands the array to ScriptInfo.recycleBuffer
 * and then drops it.
 */
package unnamed;

import java.math.BigInteger;

public class ByteBuffer2 extends Node2 {

	/**
	 * The backing bytes. Every access indexes them directly with no bound check, so running past
	 * the end throws ArrayIndexOutOfBoundsException. Null after release.
	 */
	public byte[] data;

	// Kept scaled: the real offset is position * -469647615, and one byte forward is position -= 377536255.
	public int position;

	/**
	 * The polynomial in the bit-reversed form that the right-shifting table loop needs, so it is
	 * xored in after each shift rather than before.
	 */
	static final int crc32Polynomial = -306674912;

	/**
	 * One entry per byte value: the CRC of that single byte, filled once by the static block and
	 * read by computeCrc32 and computeCrc32Alt.
	 */
	static int[] crc32Table = new int[256];

	/**
	 * The 64-bit counterpart, used in the same reversed form by the second table loop.
	 */
	static final long crc64Polynomial = -3932672073523589310L;

	/**
	 * Filled by the static block in the same way as crc32Table, with long arithmetic.
	 */
	public static long[] crc64Table;

	public static final int SMALL_LIMIT = 100;

	public static final int LARGE_LIMIT = 5000;

	static {
		// Each byte value is shifted eight times, and the polynomial is folded in whenever a 1 bit
		// falls off the bottom. For example, entry 0 stays 0 because no 1 bit is ever shifted out.
		for(int tt = 0;tt < 256;tt++) {
			int tix = tt;
			for(int bit = 0;bit < 8;bit++) {
				if (1 == (tix & 1)) {
					// The unsigned shift lets no sign bits in from the top, so the high bits come
					// only from the polynomial.
					tix = tix >>> 1 ^ crc32Polynomial;
				} else {
					tix >>>= 1;
				}
			}

			crc32Table[tt] = tix;
		}

		// Built like the 32-bit table: eight right shifts per byte value, folding in the
		// polynomial whenever the bit shifted out is 1.
		crc64Table = new long[256];
		for(int tt = 0;tt < 256;tt++) {
			long tword = (long)tt;
			for(int bit = 0;bit < 8;bit++) {
				if ((tword & 1L) == 1L) {
					tword = crc64Polynomial ^ tword >>> 1;
				} else {
					tword >>>= 1;
				}
			}

			crc64Table[tt] = tword;
		}

	}

	/**
	 * Peeks at the next byte without moving the cursor. Below 128, one byte is read and 1 is taken
	 * off, giving -1 to 126. Otherwise two bytes are read less 32769, giving -1 to 32766. For
	 * example, 80 05 is 32773, which gives 4.
	 */
	public int readSignedSmall(int guard) {
		try {
			if ((this.data[this.position * -469647615] & 255) < 128) {
				if (guard != -1905046252) {
					while (true) {}
				}

				return this.readUnsignedByteSimple((byte)108) - 1;
			}

			return this.readUnsignedShort(-1967463183) - 32769;
		} catch (RuntimeException ex) {
			// Any failure in the body, such as an index past the end of data, is rethrown through
			// ErrorWrapper.wrapException tagged with a short method label. The same pattern recurs
			// throughout.
			throw ErrorWrapper.wrapException(ex, "aen.aj(" + ')');
		}
	}

	/**
	 * Reading and writing start at offset 0 of the given array, and the array itself is kept as
	 * the backing store.
	 */
	public ByteBuffer2(byte[] bytes) {
		try {
			this.data = bytes;
			this.position = 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.<init>(" + ')');
		}
	}

	/**
	 * After the array is handed back for reuse, data is nulled so the buffer can't reach it any
	 * more. A second call finds null and recycles nothing.
	 */
	public void release(int old) {
		try {
			if (null != this.data) {
				if (old != -108613057) {
					throw new IllegalStateException();
				}

				ScriptInfo.recycleBuffer(this.data, (byte)22);
			}

			this.data = null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.d(" + ')');
		}
	}

	/**
	 * The cursor is moved one byte forward inside the index, and the trailing -1 then lands on the
	 * byte's old offset. Only the low 8 bits of value are stored.
	 */
	public void writeByte(int value, int guard) {
		try {
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.b(" + ')');
		}
	}

	/**
	 * Big-endian: 0x1234 is stored as 12 34.
	 */
	public void writeShort(int value, int guard) {
		try {
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 8);
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.r(" + ')');
		}
	}

	/**
	 * The stored byte negated, as a signed byte. A stored FB (-5) reads as 5, and writeByteNegated
	 * writes this form.
	 */
	public byte readNegatedByte() {
		return (byte)(0 - this.data[(this.position -= 377536255) * -469647615 - 1]);
	}

	/**
	 * The low 24 bits, most significant first, so 0x123456 is stored as 12 34 56. readMedium reads
	 * it back.
	 */
	public void writeMedium(int value, int guard) {
		try {
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 16);
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 8);
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.o(" + ')');
		}
	}

	/**
	 * The four bytes most significant first, so 0x11223344 is stored as 11 22 33 44. readInt reads
	 * it back.
	 */
	public void writeInt(int value, int guard) {
		try {
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 24);
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 16);
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 8);
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.a(" + ')');
		}
	}

	/**
	 * The four bytes least significant first, so 0x11223344 is stored as 44 33 22 11.
	 * readIntLittleEndian reads it back.
	 */
	public void writeIntLittleEndian(int value, byte guard) {
		try {
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)value;
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 8);
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 16);
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 24);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.x(" + ')');
		}
	}

	/**
	 * Only the low 40 bits go out, in five big-endian bytes starting with bits 32 to 39.
	 * readLongBlend reads them back.
	 */
	public void writeLong40(long value) {
		try {
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)((int)(value >> 32));
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)((int)(value >> 24));
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)((int)(value >> 16));
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)((int)(value >> 8));
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)((int)value);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.s(" + ')');
		}
	}

	/**
	 * All eight bytes, big-endian. readLong reads them back.
	 */
	public void writeLong(long value) {
		try {
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)((int)(value >> 56));
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)((int)(value >> 48));
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)((int)(value >> 40));
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)((int)(value >> 32));
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)((int)(value >> 24));
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)((int)(value >> 16));
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)((int)(value >> 8));
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)((int)value);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.l(" + ')');
		}
	}

	/**
	 * Writes the low count bytes of value big-endian, for count 1 to 8. After the decrement the
	 * first shift is 8*(count-1), so count 3 writes the bytes at shifts 16, 8 and 0. Count 0 or
	 * above 8 ends in IllegalArgumentException. readTyped reads this back.
	 */
	public void writeSized(long value, int count, int bytes) {
		try {
			if (--count >= 0) {
				if (bytes == 1326748516) {
					throw new IllegalStateException();
				}

				if (count <= 7) {
					for(int shift = 8 * count; shift >= 0; shift -= 8) {
						if (bytes == 1326748516) {
							return;
						}

						this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)((int)(value >> shift));
					}

					return;
				}

				if (bytes == 1326748516) {
					throw new IllegalStateException();
				}
			}

			throw new IllegalArgumentException();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.u(" + ')');
		}
	}

	/**
	 * A NUL inside the text is refused, because readers stop at the first zero byte and the string
	 * would come back cut short.
	 */
	public void writeCString(String content, int guard) {
		try {
			if (content.indexOf(0) >= 0) {
				if (guard <= -1819465089) {
					while (true) {}
				}

				throw new IllegalArgumentException("");
			}

			// The cursor moves forward by the byte count encodeCp1252 returns. Multiplying by
			// -377536255 turns n bytes into the scaled step.
			this.position += WidgetBinding.encodeCp1252(content, 0, content.length(), this.data, this.position * -469647615, -1839094577) * -377536255;
			this.data[(this.position -= 377536255) * -469647615 - 1] = 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.t(" + ')');
		}
	}

	/**
	 * Writes a zero byte, the Cp1252 text and a terminating zero. readStringNonEmpty,
	 * readStringFlagged and readStringTerminatedAlt expect the leading zero.
	 */
	public void writeCStringLeadingZero(String content, int guard) {
		try {
			if (content.indexOf(0) >= 0) {
				if (guard <= 737986294) {
					return;
				}

				throw new IllegalArgumentException("");
			}

			this.data[(this.position -= 377536255) * -469647615 - 1] = 0;
			this.position += WidgetBinding.encodeCp1252(content, 0, content.length(), this.data, this.position * -469647615, -2016762579) * -377536255;
			this.data[(this.position -= 377536255) * -469647615 - 1] = 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.w(" + ')');
		}
	}

	public int readUnsignedByteNeg(int guard) {
		try {
			// Subtraction binds tighter than the mask, so this is (0 - b) & 255. A stored 5 reads
			// as 251.
			return 0 - this.data[(this.position -= 377536255) * -469647615 - 1] & 255;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bh(" + ')');
		}
	}

	/**
	 * Each half is masked to 32 unsigned bits first, so a negative low int can't spread its sign
	 * across the high half.
	 */
	public long readLong(int guard) {
		long high = (long)this.readInt((short)5890) & 0xFFFFFFFFL;
		long low = (long)this.readInt((short)5890) & 0xFFFFFFFFL;
		return low + (high << 32);
	}

	/**
	 * Writes a zero byte, the UTF-8 length as a smart, then the UTF-8 bytes. readStringChecked and
	 * readStringChecked2 read exactly this layout back.
	 */
	public void writeJString(CharSequence val, int guard) {
		try {
			int length = WorkerPool.utf8Length(val, (byte)-93);
			this.data[(this.position -= 377536255) * -469647615 - 1] = 0;
			this.writeSmart(length, (byte)73);
			this.position += Utf8Writer.decodeUtf8Fill(this.data, -469647615 * this.position, val, (short)-27203) * -377536255;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.q(" + ')');
		}
	}

	public void writeShortBack(int val, int guard) {
		try {
			// Patches a big-endian short into the two bytes just before the last val bytes,
			// without moving the cursor. This fills in a length after a body of val bytes is
			// written: with the cursor at 10 and val 6, bytes 2 and 3 receive 6.
			this.data[-469647615 * this.position - val - 2] = (byte)(val >> 8);
			this.data[this.position * -469647615 - val - 1] = (byte)val;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.f(" + ')');
		}
	}

	/**
	 * Least significant byte first, so 0x1234 is stored as 34 12.
	 */
	public void writeShortOffset(int val, int guard) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)val;
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(val >> 8);
	}

	/**
	 * A leading zero byte is consumed and stands for null. An empty string can't be told apart
	 * from null in this form.
	 */
	public String readNullableString() {
		if (this.data[this.position * -469647615] == 0) {
			this.position -= 377536255;
			return null;
		} else {
			return this.readString(-1787568774);
		}
	}

	/**
	 * Seven bits per byte, most significant group first, with the top bit set on every byte but
	 * the last. For example, 300 is written as 82 2C: (300>>>7)|128 is 0x82, and 300&127 is 44.
	 * Negative values take all five bytes. readVarInt reverses this.
	 */
	public void writeSmart(int value, byte guard) {
		try {
			if (0 != (value & -128)) {
				if (0 != (value & -16384)) {
					if (guard == 13) {
						while (true) {}
					}

					if (0 != (value & -2097152)) {
						if (guard == 13) {
							while (true) {}
						}

						if (0 != (value & -268435456)) {
							if (guard == 13) {
								throw new IllegalStateException();
							}

							this.writeByte(value >>> 28 | 128, -926265693);
						}

						this.writeByte(value >>> 21 | 128, -552141034);
					}

					this.writeByte(value >>> 14 | 128, -139003716);
				}

				this.writeByte(value >>> 7 | 128, 1103953106);
			}

			this.writeByte(value & 127, 374818412);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.av(" + ')');
		}
	}

	public ByteBuffer2(int size) {
		try {
			// The array comes from BufferPool.obtainBufferChecked rather than being allocated
			// here, and release returns it.
			this.data = BufferPool.obtainBufferChecked(size, -2092185030);
			this.position = 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.<init>(" + ')');
		}
	}

	/**
	 * Takes the bytes from 0 to the cursor as one signed big-endian number, raises it to key
	 * modulo modulus, and writes a two-byte length followed by the result from offset 0. The
	 * cursor ends just past them. If the first byte has its top bit set, the input counts as
	 * negative.
	 */
	public void encryptRsa(BigInteger key, BigInteger modulus) {
		int length = this.position * -469647615;
		this.position = 0;
		byte[] bytes = new byte[length];
		this.readBytes(bytes, 0, length, -1379315757);
		// toByteArray gives the minimal two's-complement form, which can be one byte longer than
		// the modulus because of a leading zero sign byte. The length prefix covers that.
		byte[] buffer = (new BigInteger(bytes)).modPow(key, modulus).toByteArray();
		this.position = 0;
		this.writeShort(buffer.length, -240510473);
		this.writeBytesRaw(buffer, 0, buffer.length, 2132488262);
	}

	public int readUnsignedShort(int guard) {
		try {
			// 755072510 is twice the one-byte step. The cursor jumps past both bytes first, and
			// they are then read at end-2 (high) and end-1 (low).
			this.position -= 755072510;
			int readValue = this.data[this.position * -469647615 - 1] & 255;
			int high = (this.data[this.position * -469647615 - 2] & 255) << 8;
			return high + readValue;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.at(" + ')');
		}
	}

	/**
	 * As writeShortBack, but patches a four-byte big-endian value into the bytes just before the
	 * last val bytes, leaving the cursor unchanged.
	 */
	public void writeIntBack(int val, int guard) {
		try {
			this.data[this.position * -469647615 - val - 4] = (byte)(val >> 24);
			this.data[-469647615 * this.position - val - 3] = (byte)(val >> 16);
			this.data[this.position * -469647615 - val - 2] = (byte)(val >> 8);
			this.data[-469647615 * this.position - val - 1] = (byte)val;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.j(" + ')');
		}
	}

	public int readMedium(int guard) {
		try {
			// 1132608765 is three times the one-byte step. The bytes are then taken big-endian
			// from end-3 to end-1.
			this.position -= 1132608765;
			int val1 = this.data[-469647615 * this.position - 1] & 255;
			int val2 = (this.data[-469647615 * this.position - 3] & 255) << 16;
			int val3 = (this.data[this.position * -469647615 - 2] & 255) << 8;
			return val1 + (val3 + val2);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.aw(" + ')');
		}
	}

	public int readSignedMedium(short guard) {
		try {
			this.position -= 1132608765;
			int val1 = (this.data[-469647615 * this.position - 3] & 255) << 16;
			int val2 = (this.data[this.position * -469647615 - 2] & 255) << 8;
			int value = val1 + val2 + (this.data[this.position * -469647615 - 1] & 255);
			// Values above 0x7FFFFF have their sign bit set and are moved into the negative range:
			// FF FF FE is 16777214, which gives -2.
			if (value > 8388607) {
				if (guard >= 255) {
					while (true) {}
				}

				value -= 16777216;
			}

			return value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.al(" + ')');
		}
	}

	public int readInt(int guard) {
		try {
			// 1510145020 is four steps. The byte at end-4 is the most significant, making this
			// plain big-endian.
			this.position -= 1510145020;
			int val1 = this.data[-1 + this.position * -469647615] & 255;
			int val2 = (this.data[-469647615 * this.position - 3] & 255) << 16;
			int val3 = (this.data[-469647615 * this.position - 4] & 255) << 24;
			int val4 = (this.data[this.position * -469647615 - 2] & 255) << 8;
			return val3 + val1 + val2 + val4;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.an(" + ')');
		}
	}

	/**
	 * The byte at end-4, the first one, is the least significant, and the byte at end-1 gives bits
	 * 24 to 31.
	 */
	public int readIntLittleEndian(int guard) {
		try {
			this.position -= 1510145020;
			int val1 = this.data[this.position * -469647615 - 4] & 255;
			int val2 = (this.data[this.position * -469647615 - 2] & 255) << 16;
			int val3 = (this.data[-1 + this.position * -469647615] & 255) << 24;
			int val4 = (this.data[this.position * -469647615 - 3] & 255) << 8;
			return val1 + val2 + val3 + val4;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.ag(" + ')');
		}
	}

	/**
	 * The first byte less 128 is the low half and the second byte is the high half. For example,
	 * 85 01 gives 5 + 256 = 261.
	 */
	public int readUnsignedShortLEAdd(int guard) {
		this.position -= 755072510;
		int high = (this.data[this.position * -469647615 - 1] & 255) << 8;
		int value = this.data[-469647615 * this.position - 2] - 128 & 255;
		return high + value;
	}

	public byte readByteSub(int guard) {
		try {
			// 128 less the stored byte, as a signed byte. A stored 0x80 reads as 0.
			return (byte)(128 - this.data[(this.position -= 377536255) * -469647615 - 1]);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bj(" + ')');
		}
	}

	public int readPacked(int guard) {
		// The byte less 128, masked to 0 to 255. A stored 0x85 reads as 5, and writeByteAdd128
		// writes this form.
		return this.data[(this.position -= 377536255) * -469647615 - 1] - 128 & 255;
	}

	/**
	 * Reads back what writeSmart writes. While a byte has its top bit set, its low seven bits are
	 * merged in and the total is shifted left seven. The first byte without the top bit ends the
	 * value: 82 2C gives (2<<7)|44 = 300.
	 */
	public int readVarInt(int old) {
		try {
			byte read = this.data[(this.position -= 377536255) * -469647615 - 1];
			int readValue = 0;
			for(; read < 0; read = this.data[(this.position -= 377536255) * -469647615 - 1]) {
				if (old <= 1406784202) {
					throw new IllegalStateException();
				}

				readValue = (readValue | read & 127) << 7;
			}

			return readValue | read;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bp(" + ')');
		}
	}

	/**
	 * Writes a leading zero, the Cp1252 text and a trailing zero, the same layout as
	 * writeCStringLeadingZero.
	 */
	public void writeStringChecked(String string) {
		if (string.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		} else {
			this.data[(this.position -= 377536255) * -469647615 - 1] = 0;
			this.position += WidgetBinding.encodeCp1252(string, 0, string.length(), this.data, this.position * -469647615, -1808737037) * -377536255;
			this.data[(this.position -= 377536255) * -469647615 - 1] = 0;
		}
	}

	/**
	 * Peeks without moving: a zero byte is consumed and read as null, and anything else is read as
	 * a zero-terminated string.
	 */
	public String readNullableStringChecked(int guard) {
		try {
			if (this.data[this.position * -469647615] == 0) {
				if (guard != 16711935) {
					while (true) {}
				}

				this.position -= 377536255;
				return null;
			} else {
				return this.readString(-1787568774);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.az(" + ')');
		}
	}

	/**
	 * Scans forward past the terminating zero, so the cursor ends just after it. The text is the
	 * bytes between the start and the terminator. Nothing stops the scan at the array's end, so a
	 * string with no terminator ends in an index exception.
	 */
	public String readString(int term) {
		try {
			int pos = this.position * -469647615;
			while (this.data[(this.position -= 377536255) * -469647615 - 1] != 0) {
				if (term != -1787568774) {
					while (true) {}
				}
			}

			// The -1 leaves out the terminator: starting at 5 with the zero at 8, the cursor ends
			// at 9 and the length is 3.
			int length = this.position * -469647615 - pos - 1;
			if (length == 0) {
				return "";
			} else {
				return ArchiveIndex.decodeCp1252(this.data, pos, length, (byte)-58);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.aq(" + ')');
		}
	}

	/**
	 * The first byte must be zero or IllegalStateException is thrown. The Cp1252 text up to the
	 * next zero follows.
	 */
	public String readStringNonEmpty(int inc) {
		try {
			if (0 != this.data[(this.position -= 377536255) * -469647615 - 1]) {
				throw new IllegalStateException("");
			} else {
				int pos = this.position * -469647615;
				while (this.data[(this.position -= 377536255) * -469647615 - 1] != 0) {
					if (inc >= -350886866) {
						while (true) {}
					}
				}

				int length = this.position * -469647615 - pos - 1;
				if (0 == length) {
					if (inc >= -350886866) {
						throw new IllegalStateException();
					} else {
						return "";
					}
				} else {
					return ArchiveIndex.decodeCp1252(this.data, pos, length, (byte)-85);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.ar(" + ')');
		}
	}

	/**
	 * Does the same as encryptRsa. The bytes from 0 to the cursor are replaced by a two-byte
	 * length and the modPow result.
	 */
	public void encryptRsaSized(BigInteger key, BigInteger modulus, int guard) {
		try {
			int length = this.position * -469647615;
			this.position = 0;
			byte[] bytes = new byte[length];
			this.readBytes(bytes, 0, length, -2015483263);
			BigInteger plain = new BigInteger(bytes);
			BigInteger encrypted = plain.modPow(key, modulus);
			byte[] buffer = encrypted.toByteArray();
			this.position = 0;
			this.writeShort(buffer.length, -240510473);
			this.writeBytesRaw(buffer, 0, buffer.length, 2063902423);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bg(" + ')');
		}
	}

	/**
	 * Copies length bytes from the cursor into val starting at index from, in order, and moves the
	 * cursor by length.
	 */
	public void readBytes(byte[] val, int from, int length, int guard) {
		try {
			for(int i = from; i < length + from; ++i) {
				if (guard >= -1145554575) {
					throw new IllegalStateException();
				}

				val[i] = this.data[(this.position -= 377536255) * -469647615 - 1];
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.au(" + ')');
		}
	}

	/**
	 * One byte less 64 (range -64 to 63) when the peeked byte is below 128, otherwise two bytes
	 * less 49152 (range -16384 to 16383). For example, 41 gives 1.
	 */
	public int readUnsignedSmallOffset(int guard) {
		try {
			if ((this.data[this.position * -469647615] & 255) < 128) {
				if (guard == 1824181806) {
					throw new IllegalStateException();
				}

				return this.readUnsignedByteSimple((byte)15) - 64;
			}

			return this.readUnsignedShort(-1967463183) - 49152;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.ad(" + ')');
		}
	}

	/**
	 * The peeked byte decides the width: one byte gives 0 to 127, and two bytes with the top bit
	 * set give 0 to 32767 once 32768 is taken off. writeSmartShort and writeSmartUnsigned write
	 * this form.
	 */
	public int readSmallUnsigned(int guard) {
		try {
			int peek = this.data[this.position * -469647615] & 255;
			if (peek < 128) {
				if (guard == 2834) {
					throw new IllegalStateException();
				} else {
					return this.readUnsignedByteSimple((byte)28);
				}
			} else {
				return this.readUnsignedShort(-1967463183) - 32768;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.am(" + ')');
		}
	}

	/**
	 * Enciphers each whole 8-byte block between from and to in place, then puts the cursor back
	 * where it was. Any tail shorter than 8 bytes stays plain: from 0 to 20 covers two blocks, and
	 * bytes 16 to 19 are left as they are.
	 */
	public void encryptXtea(int[] key, int from, int to) {
		int start = this.position * -469647615;
		this.position = -377536255 * from;
		int blocks = (to - from) / 8;
		for(int block = 0; block < blocks; ++block) {
			int v0 = this.readInt((short)5890);
			int v1 = this.readInt((short)5890);
			int sum = 0;
			int delta = -1640531527;
			int rounds = 32;

			// 32 XTEA rounds. sum grows by delta each round, and its low two bits, then bits 11
			// and 12, pick which key word is mixed in.
			while (rounds-- > 0) {
				v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ key[sum & 3] + sum;
				sum += delta;
				v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
			}

			// Moves the cursor back 8 bytes so the block is written over itself: 8 × 377536255
			// wraps to -1274677256 in int arithmetic, and adding k steps moves the cursor back k
			// bytes.
			this.position -= 1274677256;
			this.writeInt(v0, -314208611);
			this.writeInt(v1, 1290800163);
		}

		this.position = -377536255 * start;
	}

	/**
	 * Adds up readSmallUnsigned values as long as each one is 32767, then adds the first value
	 * below it. For example, 32767, 32767, 5 gives 65539.
	 */
	public int readExtendedValue(int guard) {
		try {
			int total = 0;

			int value;
			for(value = this.readSmallUnsigned((short)-6110); 32767 == value; value = this.readSmallUnsigned((short)14962)) {
				if (guard == -1367070213) {
					throw new IllegalStateException();
				}

				total += 32767;
			}

			total += value;
			return total;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.ac(" + ')');
		}
	}

	/**
	 * When the peeked byte has its top bit set, four bytes are read and that bit is cleared,
	 * giving 0 to 2^31-1. Otherwise two bytes are read, which can only be 0 to 32767. For example,
	 * 80 00 01 00 gives 256.
	 */
	public int readSmartInt(int guard) {
		try {
			if (this.data[this.position * -469647615] < 0) {
				return 2147483647 & this.readInt((short)5890);
			} else {
				return this.readUnsignedShort(-1967463183);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.ay(" + ')');
		}
	}

	/**
	 * As readSmartInt, except that 32767 in the two-byte form stands for -1.
	 */
	public int readSmartNullable(int guard) {
		try {
			if (this.data[this.position * -469647615] < 0) {
				return 2147483647 & this.readInt((short)5890);
			} else {
				int value = this.readUnsignedShort(-1967463183);
				if (32767 == value) {
					value = -1;
				}

				return value;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bf(" + ')');
		}
	}

	/**
	 * The big-endian int's bits read as an IEEE 754 float.
	 */
	public float readFloat(int guard) {
		int val = this.readInt((short)5890);
		return Float.intBitsToFloat(val);
	}

	/**
	 * Deciphers every whole 8-byte block from offset 0 up to the cursor. The cursor is not put
	 * back, so it ends after the last whole block.
	 */
	public void decrypt(int[] key, byte guard) {
		try {
			int blocks = this.position * -469647615 / 8;
			this.position = 0;
			for (int i = 0; i < blocks; i++) {
				if (guard != 48) {
					while (true) {}
				}

				int v0 = this.readInt((short) 5890);
				int v1 = this.readInt((short) 5890);
				// The starting sum is delta times 32 wrapped to 32 bits, so the rounds run the
				// enciphering sequence backwards. -1640531527 × 32 wraps to -957401312.
				int sum = -957401312;
				int delta = -1640531527;
				int c = 32;
				while (c-- > 0) {
					if (guard != 48) throw new IllegalStateException();
					v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
					sum -= delta;
					v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum;
				}

				this.position -= 1274677256;
				this.writeInt(v0, 204769098);
				this.writeInt(v1, -1294969080);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bs(" + ')');
		}
	}

	/**
	 * The first byte read, at end-4, is the lowest and the last, at end-1, gives bits 24 to 31.
	 * This is the same order as readIntLittleEndian.
	 */
	public int readIntBigEndian(int guard) {
		try {
			this.position -= 1510145020;
			int val1 = (this.data[-469647615 * this.position - 1] & 255) << 24;
			int val2 = (this.data[-469647615 * this.position - 2] & 255) << 16;
			int val3 = (this.data[-469647615 * this.position - 3] & 255) << 8;
			int val4 = this.data[-469647615 * this.position - 4] & 255;
			return val1 + val2 + val3 + val4;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.cf(" + ')');
		}
	}

	/**
	 * Deciphers the whole 8-byte blocks between from and to in place and then puts the cursor
	 * back. It undoes encryptXtea on the same range with the same key.
	 */
	public void decipher(int[] key, int from, int to, int guard) {
		try {
			int start = -469647615 * this.position;
			this.position = from * -377536255;
			int blocks = (to - from) / 8;
			for(int block = 0; block < blocks; ++block) {
				if (guard == -1359164674) {
					while (true) {}
				}

				int v0 = this.readInt((short)5890);
				int v1 = this.readInt((short)5890);
				int sum = -957401312;
				int delta = -1640531527;
				int rounds = 32;

				while (rounds-- > 0) {
					if (guard == -1359164674) {
						return;
					}

					// Each round undoes an enciphering round in reverse order: first v1 with the
					// current sum, then the sum is lowered, then v0.
					v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
					sum -= delta;
					v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + key[3 & sum];
				}

				this.position -= 1274677256;
				this.writeInt(v0, 1080938149);
				this.writeInt(v1, 1043823425);
			}

			this.position = -377536255 * start;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.ba(" + ')');
		}
	}

	public int readByteSub128Alt(int guard) {
		this.position -= 377536255;
		// (128 - b) & 255. A stored 0x7B reads as 5, and writeByteSub128 writes this form.
		return 128 - this.data[this.position * -469647615 - 1] & 255;
	}

	/**
	 * CRC-32 of the bytes from from up to the cursor, appended as a big-endian int so the block
	 * can be checked later.
	 */
	public int writeCrc(int from, int guard) {
		try {
			int crc = computeCrc32(this.data, from, this.position * -469647615);
			this.writeInt(crc, -562262165);
			return crc;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bc(" + ')');
		}
	}

	public boolean checkChecksum(int guard) {
		try {
			// Subtracting -1510145020 moves the cursor back 4 bytes, onto the stored CRC.
			// Everything before it is hashed, and the read then moves the cursor forward past the
			// CRC again.
			this.position -= -1510145020;
			int crc = computeCrc32(this.data, 0, this.position * -469647615);
			if (this.readInt((short)5890) == crc) {
				if (guard >= -1725945141) {
					while (true) {}
				}

				return true;
			}

			return false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bw(" + ')');
		}
	}

	/**
	 * Adds 128 to the byte as it is written. readPacked and readSmallCount take it off again.
	 */
	public void writeByteAdd128(int val, int guard) {
		try {
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(128 + val);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bq(" + ')');
		}
	}

	/**
	 * Assembled with the first byte lowest and the last highest, the same as readIntLittleEndian.
	 */
	public int readIntMixed(int guard) {
		this.position -= 1510145020;
		int val1 = (this.data[-469647615 * this.position - 1] & 255) << 24;
		int val2 = (this.data[-469647615 * this.position - 2] & 255) << 16;
		int val3 = (this.data[this.position * -469647615 - 3] & 255) << 8;
		int val4 = this.data[-469647615 * this.position - 4] & 255;
		return val1 + val2 + val3 + val4;
	}

	/**
	 * Stores the value negated, 0 - value, in one byte. readNegatedByte and readCell undo it.
	 */
	public void writeByteNegated(int value, int guard) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(0 - value);
	}

	public int readSmallCount(int guard) {
		try {
			this.position -= 377536255;
			// The stored byte less 128, masked to 0 to 255.
			return this.data[this.position * -469647615 - 1] - 128 & 255;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bm(" + ')');
		}
	}

	/**
	 * The high byte first, then the low one, making this a big-endian short.
	 */
	public void writeShortLE(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 8);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)value;
	}

	/**
	 * Two big-endian ints with the high one first, the same as readLong.
	 */
	public long readLongSplit(byte guard) {
		try {
			long high = (long)this.readInt((short)5890) & 0xFFFFFFFFL;
			long low = (long)this.readInt((short)5890) & 0xFFFFFFFFL;
			return low + (high << 32);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.aa(" + ')');
		}
	}

	public byte readSignedByteAlt(int guard) {
		try {
			this.position -= 377536255;
			// Stored byte less 128, as a signed byte: 0x85 gives 5 and 0x7F gives -1.
			return (byte)(this.data[this.position * -469647615 - 1] - 128);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bk(" + ')');
		}
	}

	public byte readByte(int guard) {
		try {
			this.position -= 377536255;
			// One raw signed byte, -128 to 127.
			return this.data[this.position * -469647615 - 1];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.af(" + ')');
		}
	}

	/**
	 * Two little-endian ints with the low half first, giving an eight-byte little-endian long.
	 */
	public long readLongLittleEndian() {
		long low = (long)this.readIntLittleEndian(-2121983080) & 0xFFFFFFFFL;
		long high = (long)this.readIntLittleEndian(1123687552) & 0xFFFFFFFFL;
		return (high << 32) + low;
	}

	/**
	 * Fills val from its last index down to from, so the bytes land in reverse order: 01 02 03
	 * becomes val = 03 02 01.
	 */
	public void readBytesReversed(byte[] val, int from, int length) {
		for(int i = length + from - 1; i >= from; --i) {
			val[i] = this.data[(this.position -= 377536255) * -469647615 - 1];
		}

	}

	public int readCell(int guard) {
		this.position -= 377536255;
		// (0 - b) & 255, the unsigned form of a negated byte.
		return 0 - this.data[-469647615 * this.position - 1] & 255;
	}

	/**
	 * Writes the low byte plus 128, then the high byte. readUnsignedShortLEAdd reads this back.
	 */
	public void writeShortAdd128(int val, int guard) {
		try {
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(val + 128);
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(val >> 8);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bi(" + ')');
		}
	}

	public int readUnsignedShortLE(int guard) {
		try {
			// The first byte is low and the second high: 34 12 gives 0x1234.
			this.position -= 755072510;
			int low = this.data[-469647615 * this.position - 2] & 255;
			int high = (this.data[-469647615 * this.position - 1] & 255) << 8;
			return low + high;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bz(" + ')');
		}
	}

	public int readUnsignedShortSub(int guard) {
		try {
			// The first byte is high, and the second, less 128, is low: 01 85 gives 256 + 5 = 261.
			this.position -= 755072510;
			int low = this.data[-469647615 * this.position - 1] - 128 & 255;
			return low + ((this.data[this.position * -469647615 - 2] & 255) << 8);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bt(" + ')');
		}
	}

	/**
	 * A little-endian long, the same as readLongLittleEndian.
	 */
	public long readLongMixed() {
		long low = (long)this.readIntLittleEndian(-731074447) & 0xFFFFFFFFL;
		long high = (long)this.readIntLittleEndian(1019682975) & 0xFFFFFFFFL;
		return low + (high << 32);
	}

	/**
	 * Little-endian: 44 33 22 11 gives 0x11223344.
	 */
	public int readIntLE(int guard) {
		this.position -= 1510145020;
		int val1 = this.data[this.position * -469647615 - 4] & 255;
		int val2 = (this.data[-469647615 * this.position - 2] & 255) << 16;
		int val3 = (this.data[this.position * -469647615 - 1] & 255) << 24;
		int val4 = (this.data[-469647615 * this.position - 3] & 255) << 8;
		return val1 + val2 + val3 + val4;
	}

	/**
	 * The first byte less 128 is low and the second high, then signed: 80 FF gives 0xFF00, which
	 * becomes -256.
	 */
	public int readSignedShortSub128(int guard) {
		try {
			this.position -= 755072510;
			int high = (this.data[-469647615 * this.position - 1] & 255) << 8;
			int low = this.data[-469647615 * this.position - 2] - 128 & 255;
			int value = low + high;
			if (value > 32767) {
				if (guard == -1112496622) {
					throw new IllegalStateException();
				}

				value -= 65536;
			}

			return value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bu(" + ')');
		}
	}

	/**
	 * The same as readSmartNullable: either a four-byte int with the top bit cleared, or a short
	 * in which 32767 means -1.
	 */
	public int readSmartSignedNullable() {
		if (this.data[this.position * -469647615] < 0) {
			return 2147483647 & this.readInt((short)5890);
		} else {
			int value = this.readUnsignedShort(-1967463183);
			if (value == 32767) {
				value = -1;
			}

			return value;
		}
	}

	/**
	 * The first byte is the high one, the third the middle one and the second the low one: 01 02
	 * 03 gives 0x010302.
	 */
	public int readMediumMixed(int guard) {
		try {
			this.position -= 1132608765;
			int val1 = this.data[-469647615 * this.position - 2] & 255;
			int val2 = (this.data[this.position * -469647615 - 3] & 255) << 16;
			int val3 = (this.data[-469647615 * this.position - 1] & 255) << 8;
			return val1 + (val2 + val3);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.cm(" + ')');
		}
	}

	/**
	 * The four bytes least significant first.
	 */
	public void writeIntLE(int value, int guard) {
		try {
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)value;
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 8);
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 16);
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 24);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.co(" + ')');
		}
	}

	/**
	 * The byte order is bits 8 to 15, 0 to 7, 24 to 31, then 16 to 23: 0x11223344 goes out as 33
	 * 44 11 22. readIntMixed3, readIntME and the like read this order back.
	 */
	public void writeIntMixed(int value, int guard) {
		try {
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 8);
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)value;
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 24);
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 16);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.ca(" + ')');
		}
	}

	/**
	 * One raw signed byte.
	 */
	public byte readSignedByte(int guard) {
		this.position -= 377536255;
		return this.data[this.position * -469647615 - 1];
	}

	/**
	 * 0 to 127 takes one byte, and 128 to 32767 takes two with 32768 added to set the top bit, so
	 * 200 becomes 80 C8. Negative values, and values from 32768 up, are refused.
	 */
	public void writeSmartUnsigned(int val, short guard) {
		try {
			if (val >= 0) {
				if (guard != 256) {
					return;
				}

				if (val < 128) {
					if (guard != 256) {
						throw new IllegalStateException();
					}

					this.writeByte(val, 1055646291);
					return;
				}
			}

			if (val >= 0 && val < 32768) {
				this.writeShort(val + 32768, -240510473);
				return;
			}

			throw new IllegalArgumentException();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.ap(" + ')');
		}
	}

	/**
	 * The second byte is the highest, then the first, then the fourth; the third is the lowest. 33
	 * 44 11 22 gives 0x11223344.
	 */
	public int readIntMixed3(byte guard) {
		try {
			this.position -= 1510145020;
			int value = (this.data[this.position * -469647615 - 1] & 255) << 16;
			int val2 = (this.data[-469647615 * this.position - 2] & 255) << 24;
			int val3 = (this.data[-469647615 * this.position - 4] & 255) << 8;
			int val4 = this.data[-469647615 * this.position - 3] & 255;
			return value + val2 + val3 + val4;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.cj(" + ')');
		}
	}

	/**
	 * The second byte is the highest, then the first, the fourth, and the third lowest: 22 11 44
	 * 33 gives 0x11223344, the order writeIntAlt writes.
	 */
	public int readIntMixed4(int guard) {
		try {
			this.position -= 1510145020;
			int val1 = this.data[-469647615 * this.position - 2] & 255;
			int val2 = (this.data[-469647615 * this.position - 3] & 255) << 24;
			int val3 = (this.data[-469647615 * this.position - 4] & 255) << 16;
			int val4 = (this.data[this.position * -469647615 - 1] & 255) << 8;
			return val1 + (val2 + val3 + val4);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.cw(" + ')');
		}
	}

	public String readStringChecked(int guard) {
		try {
			// A leading zero byte must come first. The byte count follows as a varint, and the
			// length is checked against the array before decoding, so an oversized count fails
			// before anything is read.
			if (this.data[(this.position -= 377536255) * -469647615 - 1] != 0) {
				if (guard >= 126844115) {
					throw new IllegalStateException();
				}

				throw new IllegalStateException("");
			}

			int length = this.readVarInt(1905740805);
			if (length + this.position * -469647615 > this.data.length) {
				if (guard >= 126844115) {
					throw new IllegalStateException();
				}

				throw new IllegalStateException("");
			}

			String str = ConfigTable.decodeUtf8(this.data, -469647615 * this.position, length, 449460833);
			this.position += length * -377536255;
			return str;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.as(" + ')');
		}
	}

	/**
	 * The usual table-driven CRC-32: start with all bits set, fold in one byte per step, and
	 * invert at the end. An empty range gives 0.
	 */
	static int computeCrc32(byte[] buf, int from, int to) {
		int crc = -1;

		for (int i = from; i < to; i++) {
			crc = crc >>> 8 ^ crc32Table[(crc ^ buf[i]) & 0xff];
		}

		return ~crc;
	}

	/**
	 * The same byte order as readIntMixed3: 33 44 11 22 gives 0x11223344.
	 */
	public int readIntMixed5() {
		this.position -= 1510145020;
		int val1 = (this.data[this.position * -469647615 - 1] & 255) << 16;
		int val2 = (this.data[-469647615 * this.position - 2] & 255) << 24;
		int val3 = (this.data[-469647615 * this.position - 4] & 255) << 8;
		int val4 = this.data[-469647615 * this.position - 3] & 255;
		return val1 + val2 + val3 + val4;
	}

	/**
	 * Little-endian: the first byte is the low one.
	 */
	public int readUnsignedShortMixed() {
		this.position -= 755072510;
		int readValue = this.data[this.position * -469647615 - 2] & 255;
		int high = (this.data[this.position * -469647615 - 1] & 255) << 8;
		return high + readValue;
	}

	/**
	 * As release(int), without the argument check: the array goes to recycleBuffer and data is
	 * nulled.
	 */
	public void release() {
		if (null != this.data) {
			ScriptInfo.recycleBuffer(this.data, (byte)43);
		}

		this.data = null;
	}

	/**
	 * One byte, the low 8 bits of value.
	 */
	public void writeByteAlt(int value, int guard) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
	}

	/**
	 * One byte, the low 8 bits of value.
	 */
	public void writeByteAlt2(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
	}

	/**
	 * Big-endian short.
	 */
	public void writeShortAlt(int value, int guard) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
	}

	/**
	 * The same order as readIntMixed3.
	 */
	public int readIntAlt3() {
		this.position -= 1510145020;
		int val1 = (this.data[this.position * -469647615 - 1] & 255) << 16;
		int val2 = (this.data[-469647615 * this.position - 2] & 255) << 24;
		int val3 = (this.data[-469647615 * this.position - 4] & 255) << 8;
		int val4 = this.data[-469647615 * this.position - 3] & 255;
		return val1 + val2 + val3 + val4;
	}

	/**
	 * Big-endian short.
	 */
	public void writeShortAlt2(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
	}

	/**
	 * Big-endian short.
	 */
	public void writeShortAlt3(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
	}

	/**
	 * Big-endian short.
	 */
	public void writeShortAlt4(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
	}

	/**
	 * Little-endian short.
	 */
	public void writeShortLEAlt(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
	}

	/**
	 * Deciphers every whole block from 0 to the cursor, as decrypt does. The cursor ends after the
	 * last whole block.
	 */
	public void decryptXteaAll(int[] key) {
		final int length = -469647615 * this.position / 8;
		this.position = 0;
		for (int i = 0; i < length; i++) {
			int v0 = readInt((short) 5890);
			int v1 = readInt((short) 5890);
			int sum = -957401312;
			final int DELTA = -1640531527;

			for (int c = 32; (c--) > 0; ) {
				v1 -= ((v0 << 4) ^ (v0 >>> 5)) + v0 ^ sum + key[(sum >>> 11) & 3];
				sum -= DELTA;
				v0 -= ((v1 << 4) ^ (v1 >>> 5)) + v1 ^ sum + key[sum & 3];
			}

			this.position -= 1274677256;
			this.writeInt(v0, 1492044667);
			this.writeInt(v1, 249587228);
		}

	}

	/**
	 * Little-endian short: 0x1234 goes out as 34 12.
	 */
	public void writeShortSwapped(int value, int guard) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
	}

	/**
	 * CRC-32 of the first length bytes.
	 */
	public static int computeCrc32Whole(byte[] buf, int length) {
		return computeCrc32(buf, 0, length);
	}

	/**
	 * The same groups of seven bits as writeSmart.
	 */
	public void writeSmartNoCheck(int value) {
		if (0 != (value & -128)) {
			if (0 != (value & -16384)) {
				if (0 != (value & -2097152)) {
					if (0 != (value & -268435456)) {
						this.writeByte(value >>> 28 | 128, 769069073);
					}
					this.writeByte(value >>> 21 | 128, 1196756779);
				}
				this.writeByte(value >>> 14 | 128, 650918482);
			}
			this.writeByte(value >>> 7 | 128, -1834168776);
		}

		this.writeByte(value & 127, 860572331);
	}

	/**
	 * Big-endian int.
	 */
	public void writeValue(int value, int guard) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 24);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
	}

	/**
	 * Little-endian int.
	 */
	public void writeIntLE2(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 24);
	}

	/**
	 * A float from the bits of a big-endian int.
	 */
	public float readFloatAlt(byte guard) {
		try {
			int bits = this.readInt((short) 5890);
			return Float.intBitsToFloat(bits);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.ae(" + ')');
		}
	}

	/**
	 * The low 40 bits in five big-endian bytes, as writeLong40 writes them.
	 */
	public void writeLongBEAlt(long value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 32));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 24));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 16));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 8));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value));
	}

	/**
	 * The low 40 bits, big-endian, as writeLong40 writes them.
	 */
	public void writeLongBE3(long value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 32));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 24));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 16));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 8));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value));
	}

	/**
	 * The low 40 bits, big-endian, as writeLong40 writes them.
	 */
	public void writeLongBE4(long value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 32));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 24));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 16));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 8));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value));
	}

	public void writeLengthByte(int val, int guard) {
		try {
			// Patches one byte, val's low 8 bits, into the spot just before the last val bytes,
			// without moving the cursor: with the cursor at 10 and val 6, data[3] becomes 6.
			this.data[this.position * -469647615 - val - 1] = (byte) val;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.ai(" + ')');
		}
	}

	/**
	 * All eight bytes, big-endian.
	 */
	public void writeLongFull(long value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 56));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 48));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 40));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 32));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 24));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 16));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 8));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value));
	}

	/**
	 * Bytes taken by writeString and its terminator, at one byte per char.
	 */
	public static int stringSize(String str) {
		return str.length() + 1;
	}

	/**
	 * The same count as stringSize: the characters plus one terminator.
	 */
	public static int stringSizeAlt(String str) {
		return str.length() + 1;
	}

	/**
	 * Little-endian short.
	 */
	public void writeReversedShort(int value, int guard) {
		try {
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.p(" + ')');
		}
	}

	/**
	 * The Cp1252 text and one terminating zero, with no leading zero. readString reads this back.
	 */
	public void writeString(String string, int guard) {
		if (string.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}
		this.position += WidgetBinding.encodeCp1252(string, 0, string.length(), this.data, this.position * -469647615, -2053575014) * -377536255;
		this.data[(this.position -= 377536255) * -469647615 - 1] = 0;
	}

	/**
	 * Bytes taken by writeStringDelim, counting both the leading and the trailing zero.
	 */
	public static int stringSizeTwo(String str) {
		return str.length() + 2;
	}

	/**
	 * The same count as stringSizeTwo.
	 */
	public static int stringSizeTwoAlt(String str) {
		return str.length() + 2;
	}

	/**
	 * Writes a leading zero, the text and a trailing zero.
	 */
	public void writeStringDelim(String string) {
		if (string.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}
		this.data[(this.position -= 377536255) * -469647615 - 1] = 0;
		this.position += WidgetBinding.encodeCp1252(string, 0, string.length(), this.data, this.position * -469647615, -2037499399) * -377536255;
		this.data[(this.position -= 377536255) * -469647615 - 1] = 0;
	}

	/**
	 * Runs the enciphering rounds, with sum growing from 0, over the whole blocks between from and
	 * to, then puts the cursor back, as encryptXtea does.
	 */
	public void decryptXteaRangeAlt(int[] key, int from, int to, int guard) {
		try {
			final int restore = position * -469647615;
			position = from * -377536255;
			final int times = (to - from) / 8;

			for (int i = 0; i < times; i++) {
				if(guard <= 1040888257) return;
				int v0 = this.readInt((short) 5890);
				int v1 = this.readInt((short) 5890);

				int sum = 0;
				int DELTA = -1640531527;

				int many = 32;
				while (many-- > 0) {
					v0 += ((v1 << 4) ^ (v1 >>> 5)) + v1 ^ key[sum & 3] + sum;
					sum += DELTA;
					v1 += ((v0 << 4) ^ (v0 >>> 5)) + v0 ^ key[(sum >>> 11) & 3] + sum;
				}

				position -= 1274677256;
				this.writeInt(v0, -934299108);
				this.writeInt(v1, -134406832);
			}

			this.position = restore * -377536255;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.br(" + ')');
		}
	}

	/**
	 * Writes a leading zero, the text and a trailing zero.
	 */
	public void writeStringTail(String string) {
		if (string.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}
		this.data[(this.position -= 377536255) * -469647615 - 1] = 0;
		this.position += WidgetBinding.encodeCp1252(string, 0, string.length(), this.data, this.position * -469647615, -1986902687) * -377536255;
		this.data[(this.position -= 377536255) * -469647615 - 1] = 0;
	}

	/**
	 * The first byte is high and the second, less 128, is low, the same as readUnsignedShortSub.
	 */
	public int readShortSub128Alt2() {
		position -= 755072510;
		int low = (data[-469647615 * position - 1] - 128 & 255);
		int high = (this.data[position * -469647615 - 2] & 255) << 8;
		return high + low;
	}

	/**
	 * Copies length bytes from buf, starting at from, to the cursor.
	 */
	public void writeBytes(byte[] buf, int from, int length, int guard) {
		for (int i = from; i < length + from; i++) {
			this.data[(this.position -= 377536255) * -469647615 - 1] = buf[i];
		}
	}

	/**
	 * Copies length bytes from buf, starting at from, to the cursor.
	 */
	public void copyFrom(byte[] buf, int from, int length, int guard) {
		for (int i = from; i < length + from; i++) {
			this.data[(this.position -= 377536255) * -469647615 - 1] = buf[i];
		}
	}

	/**
	 * Stores 128 less value, so readByteSub128Alt and readUnsignedByteSub give value back.
	 */
	public void writeByteSub128(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(128 - value);
	}

	/**
	 * Patches a big-endian int just before the last val bytes, leaving the cursor alone.
	 */
	public void writeIntBackAlt(int val) {
		this.data[this.position * -469647615 - val - 4] = (byte)(val >> 24);
		this.data[-469647615 * this.position - val - 3] = (byte)(val >> 16);
		this.data[this.position * -469647615 - val - 2] = (byte)(val >> 8);
		this.data[-469647615 * this.position - val - 1] = (byte)val;
	}

	/**
	 * Patches a big-endian short just before the last val bytes, leaving the cursor alone.
	 */
	public void writeShortBack2(int val) {
		this.data[-469647615 * this.position - val - 2] = (byte)(val >> 8);
		this.data[this.position * -469647615 - val - 1] = (byte)val;
	}

	/**
	 * Patches val's low byte just before the last val bytes, as writeLengthByte does.
	 */
	public void writeLength(int val, int guard) {
		this.data[-469647615 * this.position - val - 1] = (byte)val;
	}

	/**
	 * Patches val's low byte just before the last val bytes, as writeLengthByte does.
	 */
	public void patchLength(int val, int guard) {
		this.data[-469647615 * this.position - val - 1] = (byte)val;
	}

	/**
	 * Big-endian, then signed: FF FE gives 65534, which becomes -2.
	 */
	public int readSignedShort(int guard) {
		this.position -= 755072510;
		int high = (this.data[-469647615 * this.position - 2] & 255) << 8;
		int low = this.data[-469647615 * this.position - 1] & 255;
		int value = low + high;
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * The same encoding as writeSmart.
	 */
	public void writeSmartAlt(int value) {
		if (0 != (value & -128)) {
			if (0 != (value & -16384)) {
				if (0 != (value & -2097152)) {
					if (0 != (value & -268435456)) {
						this.writeByte(value >>> 28 | 128, -1145358846);
					}
					this.writeByte(value >>> 21 | 128, -630112044);
				}
				this.writeByte(value >>> 14 | 128, -1267748941);
			}
			this.writeByte(value >>> 7 | 128, -740776341);
		}

		this.writeByte(value & 127, 863672853);
	}

	/**
	 * Stores value plus 128.
	 */
	public void writeByteAdd128Alt(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(128 + value);
	}

	/**
	 * The same order as readIntMixed3.
	 */
	public int readIntMixed7() {
		this.position -= 1510145020;
		int val1 = (this.data[this.position * -469647615 - 1] & 255) << 16;
		int val2 = (this.data[-469647615 * this.position - 2] & 255) << 24;
		int val3 = (this.data[-469647615 * this.position - 4] & 255) << 8;
		int val4 = this.data[-469647615 * this.position - 3] & 255;
		return val1 + val2 + val3 + val4;
	}

	/**
	 * One byte, 0 to 255.
	 */
	public int readUnsignedByte(int guard) {
		this.position -= 377536255;
		return this.data[-469647615 * this.position - 1] & 255;
	}

	/**
	 * One byte, 0 to 255. The smart readers use it for their one-byte form.
	 */
	public int readUnsignedByteSimple(byte guard) {
		try {
			this.position -= 377536255;
			return this.data[this.position * -469647615 - 1] & 255;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.ax(" + ')');
		}
	}

	/**
	 * The byte less 128, masked to 0 to 255.
	 */
	public int readPackedRot(int guard) {
		this.position -= 377536255;
		return this.data[-469647615 * this.position - 1] - 128 & 255;
	}

	/**
	 * An unsigned big-endian short.
	 */
	public int readShortValue(int guard) {
		this.position -= 755072510;
		final int val1 = data[(-469647615) * position - 1] & 255;
		final int val2 = (data[-469647615 * this.position - 2] & 255) << 8;
		return val1 + val2;
	}

	/**
	 * A little-endian long, low int first.
	 */
	public long readLongMixed2(int guard) {
		try {
			long low = (long)this.readIntLittleEndian(1220700491) & 0xFFFFFFFFL;
			long high = (long)this.readIntLittleEndian(194154419) & 0xFFFFFFFFL;
			return low + (high << 32);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.ao(" + ')');
		}
	}

	/**
	 * A signed big-endian short.
	 */
	public int readShort(int guard) {
		this.position -= 755072510;
		int high = (this.data[-469647615 * this.position - 2] & 255) << 8;
		int low = this.data[-469647615 * this.position - 1] & 255;
		int value = low + high;
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * A signed big-endian short.
	 */
	public int readSignedShortMixed2() {
		this.position -= 755072510;
		int high = (this.data[-469647615 * this.position - 2] & 255) << 8;
		int low = this.data[-469647615 * this.position - 1] & 255;
		int value = low + high;
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * An unsigned 24-bit big-endian value.
	 */
	public int readKey(int guard) {
		this.position -= 1132608765;
		final int val1 = data[-469647615 * this.position - 1] & 255;
		final int val2 = (this.data[this.position * -469647615 - 3] & 255) << 16;
		final int val3 = (this.data[this.position * -469647615 - 2] & 255) << 8;
		return val1 + (val2 + val3);
	}

	/**
	 * An unsigned 24-bit big-endian value.
	 */
	public int readTriByte(int guard) {
		this.position -= 1132608765;
		final int val1 = data[-469647615 * this.position - 1] & 255;
		final int val2 = (this.data[this.position * -469647615 - 3] & 255) << 16;
		final int val3 = (this.data[this.position * -469647615 - 2] & 255) << 8;
		return val1 + (val2 + val3);
	}

	/**
	 * A signed 24-bit big-endian value.
	 */
	public int readSignedMediumAlt() {
		this.position -= 1132608765;
		final int val1 = (this.data[this.position * -469647615 - 3] & 255) << 16;
		final int val2 = (this.data[-469647615 * this.position - 2] & 255) << 8;
		int val3 = val1 + val2 + (this.data[-469647615 * this.position - 1] & 255);
		if (val3 > 8388607) {
			val3 -= 16777216;
		}
		return val3;
	}

	/**
	 * A signed 24-bit big-endian value.
	 */
	public int readSignedMediumAlt2() {
		this.position -= 1132608765;
		final int val1 = (this.data[this.position * -469647615 - 3] & 255) << 16;
		final int val2 = (this.data[-469647615 * this.position - 2] & 255) << 8;
		int val3 = val1 + val2 + (this.data[this.position * -469647615 - 1] & 255);
		if (val3 > 8388607) {
			val3 -= 16777216;
		}
		return val3;
	}

	/**
	 * The writing side of readSmallUnsigned. 0 to 127 takes one byte, 128 to 32767 takes two with
	 * the top bit set, and anything else, such as 40000, throws IllegalArgumentException.
	 */
	public void writeSmartShort(int value) {
		if (value < 0 || value >= 128) {
			if (value < 0 || value >= 32768) {
				throw new IllegalArgumentException();
			}

			this.writeShort(value + 32768, -240510473);
		} else {
			this.writeByte(value, -287883632);
		}
	}

	/**
	 * Little-endian int.
	 */
	public int readIntMixed8() {
		this.position -= 1510145020;
		int val1 = this.data[this.position * -469647615 - 4] & 255;
		int val2 = (this.data[-469647615 * this.position - 2] & 255) << 16;
		int val3 = (this.data[this.position * -469647615 - 1] & 255) << 24;
		int val4 = (this.data[-469647615 * this.position - 3] & 255) << 8;
		return val1 + val2 + val3 + val4;
	}

	/**
	 * The low 24 bits, least significant first.
	 */
	public void writeMediumAlt(int value, int guard) {
		try {
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)value;
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 8);
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 16);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bl(" + ')');
		}
	}

	/**
	 * Little-endian int.
	 */
	public int readIntMixed9() {
		this.position -= 1510145020;
		final int val1 = data[this.position * -469647615 - 4] & 255;
		final int val2 = (data[-469647615 * this.position - 2] & 255) << 16;
		final int val3 = (data[this.position * -469647615 - 1] & 255) << 24;
		final int val4 = (data[this.position * -469647615 - 3] & 255) << 8;
		return (val1 + val2 + val3 + val4);
	}

	/**
	 * Big-endian long from two unsigned ints.
	 */
	public long readLongAlt() {
		long high = (long) readInt((short) 5890) & 0xFFFFFFFFL;
		long low = (long) readInt((short) 5890) & 0xFFFFFFFFL;
		return (low + (high << 32));
	}

	/**
	 * The stored byte negated.
	 */
	public byte readByteNegatedAlt() {
		position -= 377536255;
		return (byte) (0 - data[position * -469647615 - 1]);
	}

	/**
	 * Big-endian long from two unsigned ints.
	 */
	public long readTimeOffset(int guard) {
		long high = (long) readInt((short) 5890) & 0xFFFFFFFFL;
		long low = (long) readInt((short) 5890) & 0xFFFFFFFFL;
		return (low + (high << 32));
	}

	/**
	 * Big-endian long from two unsigned ints.
	 */
	public long readLongAlt3() {
		long high = (long) readInt((short) 5890) & 0xFFFFFFFFL;
		long low = (long) readInt((short) 5890) & 0xFFFFFFFFL;
		return (low + (high << 32));
	}

	public boolean verifyChecksum() {
		// Steps back onto the trailing four-byte CRC, hashes everything before it and compares.
		// The cursor ends where it started.
		this.position -= -1510145020;
		int crc = computeCrc32(data, 0, this.position * -469647615);
		if (this.readInt((short) 5890) == crc) {
			return true;
		}
		return false;
	}

	/**
	 * Either a four-byte int with the top bit cleared, or a short in which 32767 means -1.
	 */
	public int readSmartAlt() {
		if (data[this.position * -469647615] < 0) {
			return 2147483647 & this.readInt((short) 5890);
		}
		int value = this.readUnsignedShort(-1967463183);
		if (value == 32767) {
			value = -1;
		}
		return value;
	}

	/**
	 * The low 40 bits in five big-endian bytes.
	 */
	public void writeLongBE5(long value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 32));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 24));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 16));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 8));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value));
	}

	public String readStringOrNull(int guard) {
		// A zero byte is consumed and read as null; anything else is read as a terminated string.
		if (data[this.position * -469647615] == 0) {
			this.position -= 377536255;
			return null;
		}
		return this.readString(-1787568774);
	}

	/**
	 * The first byte less 128 is low, the second is high, and the result is signed.
	 */
	public int readSignedShortSub128Alt() {
		this.position -= 755072510;
		final int val1 = (data[this.position * -469647615 - 1] & 255) << 8;
		final int val2 = data[-469647615 * this.position - 2] - 128 & 255;
		int value = val1 + val2;
		if (value > 32767) {
			value -= 65536;
		}
		return value;
	}

	/**
	 * The same as readSignedSmall: -1 to 126 in one byte, or -1 to 32766 in two.
	 */
	public int readSmallSigned(int guard) {
		if ((data[this.position * -469647615] & 255) < 128) {
			return readUnsignedByteSimple((byte) 31) - 1;
		}
		return readUnsignedShort(-1967463183) - 32769;
	}

	/**
	 * Reads Cp1252 text up to and past the next zero byte.
	 */
	public String readTerminatedString(int guard) {
		int startPos = this.position * -469647615;

		while (this.data[(this.position -= 377536255) * -469647615 - 1] != 0) {
			;
		}

		int strLen = this.position * -469647615 - startPos - 1;
		if (strLen == 0) {
			return "";
		}

		return ArchiveIndex.decodeCp1252(this.data, startPos, strLen, (byte) -19);
	}

	public String readStringFlagged() {
		// A leading zero must come first, then text up to the next zero.
		if (0 != this.data[(this.position -= 377536255) * -469647615 - 1]) {
			throw new IllegalStateException("");
		}
		int prevPosition = this.position * -469647615;

		while (this.data[(this.position -= 377536255) * -469647615 - 1] != 0) {
			;
		}

		int strLen = -469647615 * this.position - prevPosition - 1;
		if (0 == strLen) {
			return "";
		}

		return ArchiveIndex.decodeCp1252(this.data, prevPosition, strLen, (byte) -101);
	}

	public String readStringTerminatedAlt() {
		// A leading zero must come first, then text up to the next zero.
		if (0 != this.data[(this.position -= 377536255) * -469647615 - 1]) {
			throw new IllegalStateException("");
		} else {
			int startPos = this.position * -469647615;

			while (this.data[(this.position -= 377536255) * -469647615 - 1] != 0) {
				;
			}

			int strLen = -469647615 * this.position - startPos - 1;
			if (0 == strLen) {
				return "";
			} else {
				return ArchiveIndex.decodeCp1252(this.data, startPos, strLen, (byte) -28);
			}
		}
	}

	/**
	 * One unsigned byte as bits 32 to 39, then a big-endian int for the low 32 bits, so
	 * writeLong40's five bytes come back as one long.
	 */
	public long readLongBlend(int guard) {
		try {
			long high = (long) this.readUnsignedByteSimple((byte) 60) & 0xFFFFFFFFL;
			long low = (long) this.readInt((short) 5890) & 0xFFFFFFFFL;
			return low + (high << 32);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.ak(" + ')');
		}
	}

	/**
	 * Copies size bytes in order into val starting at from.
	 */
	public void readBytesAlt2(byte[] val, int from, int size) {
		for (int i = from; i < size + from; i++) {
			val[i] = this.data[(this.position -= 377536255) * -469647615 - 1];
		}
	}

	/**
	 * Copies size bytes in order into val starting at from.
	 */
	public void readBytesAlt3(byte[] val, int from, int size) {
		for (int i = from; i < size + from; i++) {
			val[i] = this.data[(this.position -= 377536255) * -469647615 - 1];
		}
	}

	/**
	 * Little-endian short.
	 */
	public void writeShortLe(int value, int guard) {
		try {
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)value;
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 8);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bv(" + ')');
		}
	}

	/**
	 * The byte order is bits 16 to 23, 24 to 31, 0 to 7, then 8 to 15: 0x11223344 goes out as 22
	 * 11 44 33. readIntMixed4 reads it back.
	 */
	public void writeIntAlt(int value, int guard) {
		try {
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 16);
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 24);
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)value;
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(value >> 8);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.ce(" + ')');
		}
	}

	/**
	 * (0 - b) & 255.
	 */
	public int readNegatedUnsignedByte() {
		position -= 377536255;
		int raw = this.data[position * -469647615 - 1];
		return 0 - raw & 255;
	}

	/**
	 * One byte less 1, or two bytes less 32769, as readSignedSmall does.
	 */
	public int readUnsignedSmallAlt() {
		if ((data[this.position * -469647615] & 255) < 128) {
			return readUnsignedByteSimple((byte) 9) - 1;
		}
		return readUnsignedShort(-1967463183) - 32769;
	}

	/**
	 * The same as readSmartInt.
	 */
	public int readIntValue(int guard) {
		if (data[this.position * -469647615] < 0) {
			return 2147483647 & this.readInt((short) 5890);
		}
		return readUnsignedShort(-1967463183);
	}

	/**
	 * A plain signed big-endian short.
	 */
	public int readSignedShortSub128Two(byte guard) {
		try {
			this.position -= 755072510;
			int high = (this.data[-469647615 * this.position - 2] & 255) << 8;
			int low = this.data[-469647615 * this.position - 1] & 255;
			int value = low + high;
			if (value > 32767) {
				if (guard <= 4) {
					throw new IllegalStateException();
				}

				value -= 65536;
			}

			return value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.ah(" + ')');
		}
	}

	/**
	 * Little-endian unsigned short.
	 */
	public int readUnsignedShortB(int guard) {
		this.position -= 755072510;
		final int val1 = data[-469647615 * this.position - 2] & 255;
		final int val2 = (data[-469647615 * this.position - 1] & 255) << 8;
		return val1 + val2;
	}

	/**
	 * Patches a big-endian int just before the last val bytes.
	 */
	public void writeIntBackAlt2(int val) {
		this.data[this.position * -469647615 - val - 4] = (byte)(val >> 24);
		this.data[this.position * -469647615 - val - 3] = (byte)(val >> 16);
		this.data[-469647615 * this.position - val - 2] = (byte)(val >> 8);
		this.data[-469647615 * this.position - val - 1] = (byte)val;
	}

	/**
	 * The four-byte or two-byte form, with 32767 meaning -1.
	 */
	public int readBigSmart(int guard) {
		if (data[this.position * -469647615] < 0) {
			return 2147483647 & this.readInt((short) 5890);
		}
		int value = this.readUnsignedShort(-1967463183);
		if (value == 32767) {
			value = -1;
		}
		return value;
	}

	/**
	 * Writes a leading zero, the text and a trailing zero.
	 */
	public void writeStringTail2(String string) {
		if (string.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}
		this.data[(this.position -= 377536255) * -469647615 - 1] = 0;
		this.position += WidgetBinding.encodeCp1252(string, 0, string.length(), this.data, this.position * -469647615, -2095871723) * -377536255;
		this.data[(this.position -= 377536255) * -469647615 - 1] = 0;
	}

	/**
	 * Deciphers every whole block from 0 to the cursor, as decrypt does.
	 */
	public void decryptXteaAll2(int[] key) {
		final int length = -469647615 * this.position / 8;
		this.position = 0;
		for (int i = 0; i < length; i++) {
			int v0 = readInt((short) 5890);
			int v1 = readInt((short) 5890);
			int sum = -957401312;
			final int DELTA = -1640531527;

			for (int c = 32; (c--) > 0; ) {
				v1 -= ((v0 << 4) ^ (v0 >>> 5)) + v0 ^ sum + key[(sum >>> 11) & 3];
				sum -= DELTA;
				v0 -= ((v1 << 4) ^ (v1 >>> 5)) + v1 ^ sum + key[sum & 3];
			}

			this.position -= 1274677256;
			this.writeInt(v0, 1917919434);
			this.writeInt(v1, -95876904);
		}

	}

	/**
	 * Enciphers the whole blocks between from and to in place and puts the cursor back, as
	 * encryptXtea does.
	 */
	public void xteaEncrypt(int[] key, int from, int to, int guard) {
		int start = -469647615 * this.position;
		this.position = -377536255 * from;
		int blocks = (to - from) / 8;
		for(int block = 0; block < blocks; ++block) {
			int v0 = this.readInt((short)5890);
			int v1 = this.readInt((short)5890);
			int sum = 0;
			int delta = -1640531527;
			int rounds = 32;

			while (rounds-- > 0) {
				v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ key[sum & 3] + sum;
				sum += delta;
				v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
			}

			this.position -= 1274677256;
			this.writeInt(v0, -800359432);
			this.writeInt(v1, -1025397625);
		}

		this.position = start * -377536255;
	}

	public byte readByteNeg(int guard) {
		try {
			this.position -= 377536255;
			return (byte) (0 - this.data[this.position * -469647615 - 1]);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bo(" + ')');
		}
	}

	/**
	 * Enciphers the whole blocks between from and to in place and puts the cursor back, as
	 * encryptXtea does.
	 */
	public void encrypt(int[] key, int from, int to, int guard) {
		int start = -469647615 * this.position;
		this.position = -377536255 * from;
		int blocks = (to - from) / 8;
		for(int block = 0; block < blocks; ++block) {
			int v0 = this.readInt((short)5890);
			int v1 = this.readInt((short)5890);
			int sum = 0;
			int delta = -1640531527;
			int rounds = 32;

			while (rounds-- > 0) {
				v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ key[sum & 3] + sum;
				sum += delta;
				v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
			}

			this.position -= 1274677256;
			this.writeInt(v0, -173745429);
			this.writeInt(v1, 114988301);
		}

		this.position = start * -377536255;
	}

	/**
	 * Enciphers the whole blocks between from and to in place and puts the cursor back, as
	 * encryptXtea does.
	 */
	public void encryptXteaC(int[] key, int from, int to) {
		int start = -469647615 * this.position;
		this.position = -377536255 * from;
		int blocks = (to - from) / 8;
		for(int block = 0; block < blocks; ++block) {
			int v0 = this.readInt((short)5890);
			int v1 = this.readInt((short)5890);
			int sum = 0;
			int delta = -1640531527;
			int rounds = 32;

			while (rounds-- > 0) {
				v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ key[sum & 3] + sum;
				sum += delta;
				v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
			}

			this.position -= 1274677256;
			this.writeInt(v0, -300941180);
			this.writeInt(v1, 1237518425);
		}

		this.position = start * -377536255;
	}

	/**
	 * Enciphers the whole blocks between from and to in place and puts the cursor back, as
	 * encryptXtea does.
	 */
	public void encryptXteaD(int[] key, int from, int to) {
		int start = -469647615 * this.position;
		this.position = -377536255 * from;
		int blocks = (to - from) / 8;
		for(int block = 0; block < blocks; ++block) {
			int v0 = this.readInt((short)5890);
			int v1 = this.readInt((short)5890);
			int sum = 0;
			int delta = -1640531527;
			int rounds = 32;

			while (rounds-- > 0) {
				v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ key[sum & 3] + sum;
				sum += delta;
				v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
			}

			this.position -= 1274677256;
			this.writeInt(v0, 455607878);
			this.writeInt(v1, 258466083);
		}

		this.position = start * -377536255;
	}

	/**
	 * A zero byte, a varint byte count checked against the array, then UTF-8 text, as
	 * readStringChecked reads it.
	 */
	public String readStringChecked2() {
		if (this.data[(this.position -= 377536255) * -469647615 - 1] != 0) {
			throw new IllegalStateException("");
		} else {
			final int val1 = readVarInt(1928033805);
			if (val1 + this.position * -469647615 > this.data.length) {
				throw new IllegalStateException("");
			} else {
				String str = ConfigTable.decodeUtf8(this.data, -469647615 * this.position, val1, -97603246);
				this.position += val1 * -377536255;
				return str;
			}
		}
	}

	/**
	 * The same steps as encryptRsa, but the modulus comes first and the exponent second.
	 */
	public void rsaEncrypt(BigInteger modulus, BigInteger key, int guard) {
		int length = this.position * -469647615;
		this.position = 0;
		byte[] bytes = new byte[length];
		this.readBytes(bytes, 0, length, -1704619603);
		byte[] buffer = (new BigInteger(bytes)).modPow(key, modulus).toByteArray();
		this.position = 0;
		this.writeShort(buffer.length, -240510473);
		this.writeBytesRaw(buffer, 0, buffer.length, 2109146477);
	}

	/**
	 * The same steps as encryptRsa, with the exponent first.
	 */
	public void encryptRsaC(BigInteger key, BigInteger modulus) {
		int length = this.position * -469647615;
		this.position = 0;
		byte[] bytes = new byte[length];
		this.readBytes(bytes, 0, length, -1748891472);
		byte[] buffer = (new BigInteger(bytes)).modPow(key, modulus).toByteArray();
		this.position = 0;
		this.writeShort(buffer.length, -240510473);
		this.writeBytesRaw(buffer, 0, buffer.length, 2003951570);
	}

	/**
	 * Little-endian unsigned short.
	 */
	public int readUnsignedShortAlt4() {
		this.position -= 755072510;
		final int val1 = data[-469647615 * this.position - 2] & 255;
		final int val2 = (data[-469647615 * this.position - 1] & 255) << 8;
		return val1 + val2;
	}

	/**
	 * Stores 128 less value.
	 */
	public void writeByteVariant(int value, int guard) {
		try {
			this.position -= 377536255;
			this.data[this.position * -469647615 - 1] = (byte)(128 - value);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bx(" + ')');
		}
	}

	public boolean verifyChecksumAlt() {
		// Checks the trailing CRC-32 the way verifyChecksum does.
		this.position -= -1510145020;
		int crc = computeCrc32(this.data, 0, this.position * -469647615);
		if (this.readInt((short) 5890) == crc) {
			return true;
		}
		return false;
	}

	/**
	 * Fills val from its last index downwards.
	 */
	public void readBytesReversed2(byte[] val, int from, int size) {
		for (int i = size + from - 1; i >= from; --i) {
			val[i] = this.data[(this.position -= 377536255) * -469647615 - 1];
		}
	}

	/**
	 * The same as readSmartInt.
	 */
	public int readId(int guard) {
		if (this.data[this.position * -469647615] < 0) {
			return 2147483647 & this.readInt((short) 5890);
		}
		return readUnsignedShort(-1967463183);
	}

	/**
	 * Stores the value negated.
	 */
	public void writeByteNeg(int value, int guard) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (0 - value);
	}

	/**
	 * Stores the value negated.
	 */
	public void writeByteNegatedC(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (0 - value);
	}

	/**
	 * Stores the value negated.
	 */
	public void writeByteNegatedD(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (0 - value);
	}

	/**
	 * Text and a terminating zero, with no leading zero.
	 */
	public void writeStringValue(String string, int guard) {
		if (string.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}
		this.position += WidgetBinding.encodeCp1252(string, 0, string.length(), this.data, this.position * -469647615, -1810328547) * -377536255;
		this.data[(this.position -= 377536255) * -469647615 - 1] = 0;
	}

	/**
	 * One byte less 64, or two bytes less 49152.
	 */
	public int readSignedSmart(int guard) {
		if ((this.data[this.position * -469647615] & 255) < 128) {
			return this.readUnsignedByteSimple((byte) 59) - 64;
		}
		return readUnsignedShort(-1967463183) - 49152;
	}

	/**
	 * Fills val from its last index downwards, reversing the byte order.
	 */
	public void readBytesReversed3(byte[] val, int from, int length, short guard) {
		try {
			for (int i = length + from - 1; i >= from; --i) {
				val[i] = this.data[(this.position -= 377536255) * -469647615 - 1];
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.cd(" + ')');
		}
	}

	/**
	 * One raw signed byte.
	 */
	public byte readOffset(int guard) {
		return this.data[(this.position -= 377536255) * -469647615 - 1];
	}

	public boolean verifyChecksumB() {
		// Checks the trailing CRC-32 the way verifyChecksum does.
		this.position -= -1510145020;
		int crc = computeCrc32(this.data, 0, this.position * -469647615);
		if (this.readInt((short) 5890) == crc) {
			return true;
		}
		return false;
	}

	/**
	 * Writes the high byte, then the low byte plus 128. readUnsignedShortSub reads this back.
	 */
	public void writeShortMixed(int val, int guard) {
		try {
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (val >> 8);
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (128 + val);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bd(" + ')');
		}
	}

	/**
	 * The byte less 128, signed.
	 */
	public byte readByteAdd(int guard) {
		return (byte) (this.data[(this.position -= 377536255) * -469647615 - 1] - 128);
	}

	/**
	 * The byte less 128, signed.
	 */
	public byte readByteSub128Alt3() {
		return (byte) (this.data[(this.position -= 377536255) * -469647615 - 1] - 128);
	}

	/**
	 * Copies size bytes from val to the cursor. encryptRsa uses it for the modPow result.
	 */
	public void writeBytesRaw(byte[] val, int from, int size, int guard) {
		try {
			for (int i = from; i < size + from; ++i) {
				this.data[(this.position -= 377536255) * -469647615 - 1] = val[i];
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.y(" + ')');
		}
	}

	/**
	 * The first byte is low and the second high, then signed. Nothing is subtracted here.
	 */
	public int readUnsignedShortSub128Alt(int guard) {
		try {
			this.position -= 755072510;
			int low = this.data[-469647615 * this.position - 2] & 255;
			int high = (this.data[this.position * -469647615 - 1] & 255) << 8;
			int value = high + low;
			if (value > 32767) {
				if (guard == 1686989819) {
					throw new IllegalStateException();
				}

				value -= 65536;
			}

			return value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bb(" + ')');
		}
	}

	/**
	 * The first byte less 128 is low and the second high, unsigned, as readUnsignedShortLEAdd
	 * reads it.
	 */
	public int readUnsignedSmartAdd(int guard) {
		this.position -= 755072510;
		final int val1 = (data[this.position * -469647615 - 1] & 255) << 8;
		final int val2 = data[this.position * -469647615 - 2] - 128 & 255;
		return val1 + val2;
	}

	/**
	 * 128 less the byte, signed.
	 */
	public byte readByteNegatedC() {
		return (byte) (128 - this.data[(this.position -= 377536255) * -469647615 - 1]);
	}

	/**
	 * Little-endian short.
	 */
	public void writeShortLE3(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
	}

	/**
	 * The high byte, then the low byte plus 128.
	 */
	public void writeMixedShort(int value, int guard) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (128 + value);
	}

	/**
	 * The high byte, then the low byte plus 128.
	 */
	public void writeShortVariant(int value, int guard) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (128 + value);
	}

	/**
	 * The low byte plus 128, then the high byte, as writeShortAdd128 writes them.
	 */
	public void writeShortMixedC(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value + 128);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
	}

	/**
	 * The low byte plus 128, then the high byte.
	 */
	public void writeShortMixedD(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value + 128);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
	}

	/**
	 * The low byte plus 128, then the high byte.
	 */
	public void writeShortMixedE(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value + 128);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
	}

	/**
	 * Little-endian unsigned short.
	 */
	public int readUnsignedShortAlt5() {
		this.position -= 755072510;
		final int val1 = data[-469647615 * this.position - 2] & 255;
		final int val2 = (data[-469647615 * this.position - 1] & 255) << 8;
		return val1 + val2;
	}

	/**
	 * The reading side of writeSized: count bytes, 1 to 8, big-endian, each masked so no sign
	 * carries. Count 3 over 01 02 03 gives 0x010203. Count 0 or above 8 throws.
	 */
	public long readTyped(int count, int guard) {
		try {
			if (--count >= 0) {
				if (guard != -1736332847) {
					while (true) {}
				}

				if (count <= 7) {
					long value = 0L;

					for(int shift = count * 8; shift >= 0; shift -= 8) {
						if (guard != -1736332847) {
							while (true) {}
						}

						value |= (data[(this.position -= 377536255) * -469647615 - 1] & 0xFFL) << shift;
					}

					return value;
				}

				if (guard != -1736332847) {
					throw new IllegalStateException();
				}
			}

			throw new IllegalArgumentException();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.ab(" + ')');
		}
	}

	/**
	 * Cp1252 text up to and past the next zero.
	 */
	public String readText(int guard) {
		int startPos = this.position * -469647615;

		while (this.data[(this.position -= 377536255) * -469647615 - 1] != 0) {
			;
		}

		int strLen = this.position * -469647615 - startPos - 1;
		if (strLen == 0) {
			return "";
		}

		return ArchiveIndex.decodeCp1252(this.data, startPos, strLen, (byte) -116);
	}

	/**
	 * The same CRC-32 as computeCrc32.
	 */
	static int computeCrc32Alt(byte[] buf, int from, int to) {
		int crc = -1;
		for (int idx = from; idx < to; idx++) {
			crc = crc >>> 8 ^ crc32Table[(crc ^ buf[idx]) & 0xFF];
		}
		return ~crc;
	}

	/**
	 * Little-endian unsigned short.
	 */
	public int readUnsignedShortAlt6() {
		this.position -= 755072510;
		final int val1 = data[-469647615 * this.position - 2] & 255;
		final int val2 = (data[-469647615 * this.position - 1] & 255) << 8;
		return val1 + val2;
	}

	/**
	 * The first byte is high, and the second, less 128, is low.
	 */
	public int readUnsignedShortAdd(int guard) {
		this.position -= 755072510;
		final int val1 = data[-469647615 * this.position - 1] - 128 & 255;
		final int val2 = (data[position * -469647615 - 2] & 255) << 8;
		return val1 + val2;
	}

	/**
	 * Big-endian int.
	 */
	public void writeIntBEAlt(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 24);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
	}

	/**
	 * The first byte is high, the third middle and the second low, as readMediumMixed reads them.
	 */
	public int readMediumAlt4() {
		this.position -= 1132608765;
		final int val1 = data[position * -469647615 - 2] & 255;
		final int val2 = (data[position * -469647615 - 3] & 255) << 16;
		final int val3 = (data[position * -469647615 - 1] & 255) << 8;
		return val1 + (val2 + val3);
	}

	/**
	 * The first byte less 128 is low and the second is high.
	 */
	public int readUnsignedSmartSub(int guard) {
		this.position -= 755072510;
		final int val1 = (data[-469647615 * this.position - 1] & 255) << 8;
		final int val2 = data[-469647615 * this.position - 2] - 128 & 255;
		return val1 + val2;
	}

	/**
	 * Stores the value negated.
	 */
	public void writeByteNegatedE(int value, byte guard) {
		try {
			this.data[(this.position -= 377536255) * -469647615 - 1] = (byte)(0 - value);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.by(" + ')');
		}
	}

	/**
	 * Little-endian signed short.
	 */
	public int readSignedShortAlt3() {
		this.position -= 755072510;
		final int val1 = data[position * -469647615 - 2] & 255;
		final int val2 = (data[position * -469647615 - 1] & 255) << 8;
		int value = val1 + val2;
		if (value > 32767) {
			value -= 65536;
		}
		return value;
	}

	/**
	 * The first byte less 128 is low, the second is high, and the result is signed.
	 */
	public int readSignedShortAdd128Alt() {
		this.position -= 755072510;
		final int val1 = (data[position * -469647615 - 1] & 255) << 8;
		final int val2 = data[-469647615 * this.position - 2] - 128 & 255;
		int value = val1 + val2;
		if (value > 32767) {
			value -= 65536;
		}
		return value;
	}

	/**
	 * The low 40 bits in five big-endian bytes.
	 */
	public void writeLongBE(long value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 32));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 24));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 16));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value >> 8));
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) ((int) (value));
	}

	/**
	 * The low 24 bits, least significant first.
	 */
	public void writeMediumLE(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 16);
	}

	/**
	 * The low 24 bits, least significant first.
	 */
	public void writeMediumLEAlt(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 16);
	}

	/**
	 * (128 - b) & 255.
	 */
	public int readUnsignedByteSub(int guard) {
		try {
			this.position -= 377536255;
			return 128 - this.data[this.position * -469647615 - 1] & 255;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.bn(" + ')');
		}
	}

	/**
	 * The first byte is high, the third middle and the second low.
	 */
	public int readMediumAlt() {
		this.position -= 1132608765;
		final int val1 = data[position * -469647615 - 2] & 255;
		final int val2 = (data[position * -469647615 - 3] & 255) << 16;
		final int val3 = (data[position * -469647615 - 1] & 255) << 8;
		return val1 + (val2 + val3);
	}

	/**
	 * The first byte less 128 is low and the second is high.
	 */
	public int readShortAlt(int guard) {
		try {
			this.position -= 755072510;
			int high = (this.data[this.position * -469647615 - 1] & 255) << 8;
			int low = this.data[this.position * -469647615 - 2] - 128 & 255;
			return high + low;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.be(" + ')');
		}
	}

	/**
	 * Little-endian int: 0x11223344 goes out as 44 33 22 11.
	 */
	public void writeFlag(int value, int guard) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 24);
	}

	/**
	 * Little-endian int.
	 */
	public void writeIntLEAlt3(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 24);
	}

	/**
	 * Bits 8 to 15, 0 to 7, 24 to 31, then 16 to 23, the same order as writeIntMixed.
	 */
	public void writeIntMiddle(int value, int guard) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 24);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 16);
	}

	/**
	 * The same order as writeIntMixed.
	 */
	public void writeUnsigned(int value, int guard) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 24);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 16);
	}

	/**
	 * The same order as writeIntAlt.
	 */
	public void writeIntVariant(int value, int guard) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 24);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
	}

	/**
	 * The low 24 bits, big-endian.
	 */
	public void writeMediumBE(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
	}

	/**
	 * The same order as readIntMixed3.
	 */
	public int readIntME(int guard) {
		this.position -= 1510145020;
		final int val1 = (data[-469647615 * this.position - 1] & 255) << 16;
		final int val2 = (data[-469647615 * this.position - 2] & 255) << 24;
		final int val3 = (data[-469647615 * this.position - 4] & 255) << 8;
		final int val4 = data[-469647615 * this.position - 3] & 255;
		return val1 + val2 + val3 + val4;
	}

	/**
	 * One byte for 0 to 127, or two bytes less 32768.
	 */
	public int readSmart(int guard) {
		if ((data[this.position * -469647615] & 255) < 128) {
			return this.readUnsignedByteSimple((byte) 68);
		}
		return this.readUnsignedShort(-1967463183) - 32768;
	}

	/**
	 * The stored byte negated.
	 */
	public byte readByteNegatedE() {
		return (byte) (0 - data[(position -= 377536255) * -469647615 - 1]);
	}

	/**
	 * The same order as readIntMixed3.
	 */
	public int readIntAlt() {
		this.position -= 1510145020;
		final int val1 = (data[this.position * -469647615 - 1] & 255) << 16;
		final int val2 = (data[-469647615 * this.position - 2] & 255) << 24;
		final int val3 = (data[-469647615 * this.position - 4] & 255) << 8;
		final int val4 = data[-469647615 * this.position - 3] & 255;
		return val1 + val2 + val3 + val4;
	}

	/**
	 * One unsigned byte.
	 */
	public int readUnsignedByteAlt(int guard) {
		this.position -= 377536255;
		return this.data[-469647615 * this.position - 1] & 255;
	}

	/**
	 * Big-endian int.
	 */
	public int readIntRaw(int guard) {
		this.position -= 1510145020;
		final int val1 = data[this.position * -469647615 - 1] & 255;
		final int val2 = (data[this.position * -469647615 - 3] & 255) << 16;
		final int val3 = (data[this.position * -469647615 - 4] & 255) << 24;
		final int val4 = (data[this.position * -469647615 - 2] & 255) << 8;
		return (val1 + val2 + val3 + val4);
	}

	/**
	 * Fills buf from its last index down to from, reversing the bytes.
	 */
	public void readBytesRaw(byte[] buf, int from, int length) {
		int i, end;
		for (i = (length + from) - 1, end = from; i >= end; --i) {
			buf[i] = this.data[(this.position -= 377536255) * -469647615 - 1];
		}
	}

	/**
	 * Fills buf from its last index down to from, reversing the bytes.
	 */
	public void readBytesRawAlt(byte[] buf, int from, int length) {
		for (int i = (length + from) - 1; i >= from; --i) {
			buf[i] = this.data[(this.position -= 377536255) * -469647615 - 1];
		}
	}

	/**
	 * Little-endian int.
	 */
	public void writeIntHalf(int value) {
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) value;
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 377536255) * -469647615 - 1] = (byte) (value >> 24);
	}

	/**
	 * Other names callers use for readUnsignedByte.
	 */
	public int longTwiddle(int guard) {
		return this.readUnsignedByte(guard);
	}

	public int readUByte(int guard) {
		return this.readUnsignedByte(guard);
	}

	public int readTag(int guard) {
		return this.readUnsignedByte(guard);
	}

	public int readOpcode(int guard) {
		return this.readUnsignedByte(guard);
	}

	public int readFlagByte(int guard) {
		return this.readUnsignedByte(guard);
	}

	public int readOpByte(int guard) {
		return this.readUnsignedByte(guard);
	}

	public int readValue(int guard) {
		return this.readUnsignedByte(guard);
	}

	/**
	 * Other names callers use for readSmallUnsigned.
	 */
	public int readShortSmart(int guard) {
		return this.readSmallUnsigned(guard);
	}

	public int readSmartValue(int guard) {
		return this.readSmallUnsigned(guard);
	}

	public int readUnsignedSmart(int guard) {
		return this.readSmallUnsigned(guard);
	}

	public int readUnsigned(int guard) {
		return this.readSmallUnsigned(guard);
	}

	/**
	 * Other names callers use for readUnsignedShort.
	 */
	public int readOptShort(int guard) {
		return this.readUnsignedShort(guard);
	}

	public int readUShort(int guard) {
		return this.readUnsignedShort(guard);
	}

	/**
	 * Another name callers use for readSmallCount: the byte less 128.
	 */
	public int readUnsignedByteAdd(int guard) {
		return this.readSmallCount(guard);
	}

	/**
	 * Another name callers use for readSmartInt.
	 */
	public int readCompactInt(int guard) {
		return this.readSmartInt(guard);
	}

	/**
	 * Steps over one byte without reading it.
	 */
	public void skipValue(int guard) {
		this.position -= 377536255;
	}

	/**
	 * Another name callers use for writeBytes.
	 */
	public void copyBytes(byte[] buf, int from, int length, int guard) {
		this.writeBytes(buf, from, length, guard);
	}

	static final void drainQueue(ScriptState state, int guard) {
		try {
			// The script's int stack size is kept scaled like position. Lowering it drops the two
			// values at the top, and they are then read at the new size and the one above it.
			state.intStackSize -= 688681354;
			// The two popped values are passed as the first two arguments, with 0 as the third.
			MessageWriter.setViewOffsets(state.intStack[state.intStackSize * 1830323725], state.intStack[state.intStackSize * 1830323725 + 1], 0, -2019757150);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.agu(" + ')');
		}
	}

	public static void clearStaticState(int guard) {
		try {
			// The running music script must exist; if currentScript is null, the call fails and
			// comes back wrapped. After it stops, the state is reset and the pending archive and
			// synth are dropped.
			AudioConstants.currentScript.stop((byte)0);
			AudioConstants.state = 1710526947;
			ArrayUtil.pendingArchive = null;
			PlayerUpdater2.pendingSynth = null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aen.x(" + ')');
		}
	}
}
