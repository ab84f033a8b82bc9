/*
 * Decodes an opcode-tagged record from a ByteBuffer2 into a few fields, and also holds some
 * unrelated static helpers. Each decode loop reads one unsigned byte as an opcode, hands every
 * nonzero opcode to decodeField, and stops at 0. Opcodes 1 to 5 each fill one field, and any other
 * opcode reads nothing further from the stream. The constructor sets defaults that these opcodes
 * overwrite, so decoding has to follow construction. The static helpers map bytes to chars, push a
 * lookup result onto a script stack, unlink nodes by id and transform a coordinate by a rotation.
 */
package unnamed;

public class DefinitionDecoder {

	int flagsA;

	int flagsB;

	int scale;

	Toggle2 texture;

	int[] colors;

	/**
	 * A record made of just the 0 terminator leaves every field at its constructor default.
	 */
	void decodeAll(ByteBuffer2 reader) {
		while (true) {
			int opcode = reader.readUnsignedByte((byte) 16);

			if (opcode == 0) {
				break;
			}

			decodeField(reader, opcode, -1531460921);
		}
	}

	/**
	 * The payload layout here must match decodeOpcodeLite and decodeOpcodeAlt, because the stream
	 * carries no lengths to resync on. An opcode read in the wrong width shifts every later
	 * opcode.
	 */
	void decodeField(ByteBuffer2 reader, int opcode, int guard) {
		try {
			if (1 == opcode) {
				if (guard != -1531460921) {
					return;
				}

				this.flagsA = reader.readInt(-1967463183) * 1737441989;
			} else if (2 == opcode) {
				// The entry count is a single unsigned byte, so a list holds 0 to 255 colours and
				// each colour costs four bytes. A count of 0 gives an empty array rather than
				// null.
				this.colors = new int[reader.readUnsignedByte((byte) 30)];

				for (int i = 0; i < this.colors.length; i++) {
					if (guard != -1531460921) {
						return;
					}

					this.colors[i] = reader.readInt(-1967463183);
				}
			} else if (3 == opcode) {
				if (guard != -1531460921) {
					while (true) {
					}
				}

				this.flagsB = reader.readUnsignedByte((byte) 52) * 2019291341;
			} else if (4 == opcode) {
				if (guard != -1531460921) {
					while (true) {
					}
				}

				// The one-byte code is turned into a Toggle2 by Toggle2.byCode.
				this.texture = Toggle2.byCode(reader.readUnsignedByte((byte) 54));
			} else if (5 == opcode) {
				if (guard != -1531460921) {
					while (true) {
					}
				}

				// This is the only field read with readCompactInt, so its width on the wire
				// depends on that reader, not on a fixed size.
				this.scale = reader.readCompactInt(-601412806) * -1187940163;
			}
		} catch (RuntimeException e) {
			// Any runtime failure inside the decode, such as reading past the end of the buffer,
			// is rethrown through ExceptionWrapper with a method tag.
			throw ExceptionWrapper.wrap(e, "oj.k(" + ')');
		}
	}

	/**
	 * Decodes the same five opcodes with the same layout as decodeField, but without the exception
	 * wrapping.
	 */
	void decodeOpcodeLite(ByteBuffer2 reader, int opcode) {
		if (1 == opcode) {

			this.flagsA = reader.readInt(-1967463183) * 1737441989;
		} else if (2 == opcode) {

			this.colors = new int[reader.readUnsignedByte((byte) 4)];
			for (int i = 0; i < this.colors.length; i++) {
				this.colors[i] = reader.readInt(-1967463183);
			}
		} else if (3 == opcode) {
			this.flagsB = reader.readUnsignedByte((byte) 27) * 2019291341;
		} else if (4 == opcode) {
			this.texture = Toggle2.byCode(reader.readUnsignedByte((byte) 56));
		} else if (5 == opcode) {
			this.scale = reader.readCompactInt(-601412806) * -1187940163;
		}
	}

	/**
	 * Uses the same terminator loop as decodeAll, and so do decodeBlockB, decodeBlockC,
	 * decodeBlockD and decodeBlockE below.
	 */
	void decodeBlock(ByteBuffer2 reader) {
		while (true) {
			int opcode = reader.readUnsignedByte((byte) 93);
			if (opcode == 0) {
				break;
			}

			decodeField(reader, opcode, -1531460921);
		}
	}

	void decodeBlockB(ByteBuffer2 reader) {
		while (true) {
			int opcode = reader.readUnsignedByte((byte) 53);
			if (opcode == 0) {
				break;
			}

			decodeField(reader, opcode, -1531460921);
		}
	}

	void decodeBlockC(ByteBuffer2 reader) {
		while (true) {
			int opcode = reader.readUnsignedByte((byte) 27);

			if (opcode == 0) {
				break;
			}

			decodeField(reader, opcode, -1531460921);
		}
	}

	/**
	 * The same opcode loop, except that failures while reading or decoding are rethrown through
	 * ExceptionWrapper.
	 */
	void decodeUntilEnd(ByteBuffer2 reader, byte b) {
		try {
			while (true) {
				int opcode = reader.readUnsignedByte((byte) 64);

				if (opcode == 0) {
					if (b <= 8) {
						throw new IllegalStateException();
					}
					return;
				}

				decodeField(reader, opcode, -1531460921);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oj.n(" + ')');
		}
	}

	void decodeBlockD(ByteBuffer2 reader) {
		while (true) {
			int opcode = reader.readUnsignedByte((byte) 89);
			if (opcode == 0) {
				break;
			}

			decodeField(reader, opcode, -1531460921);
		}
	}

	void decodeBlockE(ByteBuffer2 reader) {
		while (true) {
			int opcode = reader.readUnsignedByte((byte) 73);
			if (opcode == 0) {
				break;
			}

			decodeField(reader, opcode, -1531460921);
		}
	}

	/**
	 * Another copy of the five-opcode layout; a format change has to be made here, in
	 * decodeOpcodeLite and in decodeField alike.
	 */
	void decodeOpcodeAlt(ByteBuffer2 reader, int opcode) {
		if (1 == opcode) {

			this.flagsA = reader.readInt(-1967463183) * 1737441989;

		} else if (2 == opcode) {
			this.colors = new int[reader.readUnsignedByte((byte) 72)];
			for (int i = 0; i < this.colors.length; i++) {
				this.colors[i] = reader.readInt(-1967463183);
			}

		} else if (3 == opcode) {
			this.flagsB = reader.readUnsignedByte((byte) 13) * 2019291341;
		} else if (4 == opcode) {
			this.texture = Toggle2.byCode(reader.readUnsignedByte((byte) 115));
		} else if (5 == opcode) {
			this.scale = reader.readCompactInt(-601412806) * -1187940163;
		}
	}

	/**
	 * Sets the defaults for a record that never sends opcodes 1, 3, 4 or 5; colors stays null
	 * unless opcode 2 appears.
	 */
	DefinitionDecoder() {
		try {
			this.flagsA = -1737441989;
			this.flagsB = -2019291341;
			this.texture = Toggle2.OFF;
			this.scale = 1187940163;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oj.<init>(" + ')');
		}
	}

	// Bytes 128-159 are mapped through a lookup table; unmapped entries become '?'.
	public static char charFromByte(byte value, byte b1) {
		try {
			// Masking turns the signed byte into 0 to 255, so byte -128 becomes 128 and falls in
			// the table range.
			int code = value & 0xFF;

			// Code 0 is rejected with an IllegalArgumentException whose message is the code in
			// hex.
			if (code == 0) {
				if (b1 <= 2) {
					throw new IllegalStateException();
				}
				throw new IllegalArgumentException("" + Integer.toString(code, 16));
			}
			if (code >= 128 && code < 160) {
				if (b1 <= 2) {
					throw new IllegalStateException();
				}

				// Codes 128 to 159 index table slots 0 to 31; for example, code 150 reads slot 22.
				var c = InputState3.cp1252[code - 128];

				if ('\0' == c) {
					if (b1 <= 2) {
						throw new IllegalStateException();
					}

					c = '?';
				}

				code = c;
			}

			// Codes 1 to 127 and 160 to 255 come back as the char with the same numeric value.
			return (char) code;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oj.b(" + ')');
		}
	}

	/**
	 * Takes the key from the operand at the current pc, and requires a file entry for that key in
	 * sharedStream; a missing entry throws. The value pushed is a stored int if one exists,
	 * otherwise a default chosen by the entry's separator character.
	 */
	static final void pushLookupResult(ScriptState state, int guard) {
		try {
			var key = state.intOperands[-553311243 * state.pc];
			var entry = CompressedBlockReader.sharedStream.loadFile(key, 427619497);
			if (null == entry) {
				if (guard == 1798738131) {
					while (true) {
					}
				}

				throw new RuntimeException();
			}

			// The lookup key puts a value derived from the current game mode id into the bits
			// above 16 and ORs the file key into the low bits, so the same key gives separate
			// values per mode.
			var integer = state.stringTable.getIntNode(208769109 * client.gameMode.id << 16 | key, 1607406757);

			int result;
			if (null == integer) {
				if ('i' != entry.separator) {
					if (guard == 1798738131) {
						return;
					}

					if ('1' != entry.separator) {
						// When no value is stored, separators 'i' and '1' default to 0 and any
						// other separator defaults to -1.
						result = -1;
					} else {
						if (guard == 1798738131) {
							throw new IllegalStateException();
						}

						result = 0;
					}
				} else {
					result = 0;
				}
			} else {
				result = integer.intValue();
			}

			// Grows the int stack by one and writes the result into the new top slot.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oj.bv(" + ')');
		}
	}

	/**
	 * Walks client.nodeList from its head and unlinks each node whose scaled key, shifted right by
	 * 48 and masked to 16 bits, equals id.
	 */
	static void invalidateNodes(int id, int guard) {
		try {
			var node = client.nodeList.peekFirst((byte) 25);

			while (null != node) {
				if (id == (-9109469111764941579L * node.key >> 48 & 65535L)) {
					if (guard >= 1198088120) {
						throw new IllegalStateException();
					}

					node.unlink(494523391);
				}

				// Advances with peekNext after a possible unlink, so the walk continues past a
				// node that has just been removed.
				node = client.nodeList.peekNext(1597281685);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oj.lu(" + ')');
		}
	}

	/**
	 * Maps a cell inside an 8-cell span by rotation & 3. Mode 0 returns y, mode 1 mirrors x, mode
	 * 2 mirrors y, and mode 3 returns x unchanged. When flags bit 0 is set, width and height are
	 * swapped first, to fit a footprint that has been turned.
	 */
	public static int rotateCoord(int x, int y, int rotation, int width, int height, int flags, byte b) {
		try {
			if (1 == (flags & 1)) {
				if (b >= 108) {
					throw new IllegalStateException();
				}

				int swap = width;
				width = height;
				height = swap;
			}

			int mode = rotation & 3;

			if (mode == 0) {
				if (b >= 108) {
					while (true) {
					}
				}
				return y;
			}
			if (mode == 1) {
				if (b >= 108) {
					while (true) {
					}
				}
				// For example, x = 2 and width = 3 give 7 - 2 - 2 = 3, so the far edge of the
				// footprint lands where the near edge was.
				return 7 - x - (width - 1);
			}
			if (mode == 2) {
				if (b >= 108) {
					throw new IllegalStateException();
				}

				// For example, y = 1 and height = 2 give 7 - 1 - 1 = 5.
				return 7 - y - (height - 1);
			}

			return x;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oj.p(" + ')');
		}
	}

}
