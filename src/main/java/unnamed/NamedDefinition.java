/*
 * Holds a definition decoded from a ByteBuffer2 property stream: a name list split on '<', a flag
 * array, and per-part tags, each with its own int table. The read loops pull unsigned-byte opcodes
 * until a 0 and hand each to readProperty; the readPropertyOne to Four variants decode the same
 * opcodes without a guard. Lookups turn a part index into a ViewMode through AlignMode.findByTag
 * and fetch table values, giving null or -1 on a miss. The text builders interleave names with
 * formatted part values read from a buffer, and names also join into a dotted string.
 */
package unnamed;

public class NamedDefinition extends LinkedNode {

	/**
	 * One int table per part, indexed like ids; an entry stays null when its tag had no ViewMode,
	 * otherwise its length is the ViewMode's defaultValue times its multiplier.
	 */
	int[][] tileData;
	public boolean active;
	/**
	 * Segments of the opcode 1 string split on '<'; the text builders expect one more segment than
	 * there are parts and use the last one as the closing text.
	 */
	String[] names;
	DefinitionCache3 formatter;
	/**
	 * Raw ints from opcode 2; the markFlags methods set bit 0x8000 in each.
	 */
	public int[] flags;
	/**
	 * Tags read for opcode 3; a slot stays 0 when findByTag found no ViewMode for its tag.
	 */
	int[] ids;

	/**
	 * Opcode 1 replaces names, 2 reads a one-byte count and that many ints into flags, 3 reads a
	 * one-byte part count with a tag and table per part, and 4 clears active; any other opcode
	 * consumes nothing.
	 */
	void readPropertyOne(ByteBuffer2 buffer, int property) {
		if (1 == property) {
			this.names = CacheStore.split(buffer.readString(-1787568774), '<', (byte)7);
		} else if (2 == property) {
			int count = buffer.readUnsignedByte((byte)108);
			this.flags = new int[count];
			for (int j = 0; j < count; j++) {
				this.flags[j] = buffer.readInt(-1967463183);
			}
		} else if (3 == property) {
			int count = buffer.readUnsignedByte((byte)72);
			this.ids = new int[count];
			this.tileData = new int[count][];
			for (int j = 0; j < count; j++) {
				// A tag with no ViewMode is skipped without reading a table, so in the stream that
				// part is just the tag; ids[j] stays 0 and tileData[j] stays null.
				int value = buffer.readInt(-1967463183);
				ViewMode viewMode = AlignMode.findByTag(value, (short)255);
				if (null != viewMode) {
					this.ids[j] = value;
					// The table length comes from the ViewMode, so the stream layout depends on
					// the lookup: if the product is 4, four ints follow the tag.
					this.tileData[j] = new int[461111333 * viewMode.defaultValue];
					for (int k = 0; k < viewMode.defaultValue * 461111333; k++) {
						this.tileData[j][k] = buffer.readInt(-1967463183);
					}
				}
			}
		} else if (4 == property) {
			this.active = false;
		}
	}

	/**
	 * Sets bit 0x8000 in every flag, so 5 becomes 0x8005; a second call changes nothing more, and
	 * null flags leave nothing to do.
	 */
	void markFlags() {
		if (null != this.flags) {
			for (int index = 0; index < this.flags.length; index++) {
				this.flags[index] = this.flags[index] | 0x8000;
			}
		}

	}

	/**
	 * Joins names with three dots between segments, so [a, b, c] gives a...b...c, and null names
	 * give an empty string. Unless guard equals its expected constant, the call throws
	 * IllegalStateException when names is null or has more than one segment. An empty names array
	 * fails at names[0], and the exception is wrapped.
	 */
	public String toDottedName(int guard) {
		try {
			StringBuilder builder = new StringBuilder(80);
			if (this.names == null) {
				if (guard != 520872275) throw new IllegalStateException();
				return "";
			}
			builder.append(this.names[0]);
			for (int j = 1; j < this.names.length; j++) {
				if (guard != 520872275) throw new IllegalStateException();
				for (int k = 0; k < 3; k++) {
					if (guard != 520872275) while (true) {
					}
					builder.append('.');
				}
				builder.append(this.names[j]);
			}

			return builder.toString();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ajy.r(" + ')');
		}
	}

	/**
	 * For each part whose decoded span count is positive, writes values[j] through writeSized with
	 * that width; parts with a span of zero or less are skipped. The loop stops at whichever of
	 * ids and values is shorter. When ids is present and guard is at or above the threshold,
	 * nothing is written.
	 */
	public void encode(ByteBuffer2 buffer, int[] values, int guard) {
		try {
			if (null == this.ids) {
				if (guard >= 805183037) while (true) {
				}
				return;
			}
			for (int j = 0; j < this.ids.length; j++) {
				if (guard >= 805183037) break;
				if (j >= values.length) break;
				if (guard >= 805183037) while (true) {
				}
				// The span width comes from the part's ViewMode, decoded by its multiplier.
				int spanCount = this.getPartEntry(j, (byte)117).spanCount * -485136417;
				if (spanCount > 0) {
					if (guard >= 805183037) {
						break;
					}
					buffer.writeSized(values[j], spanCount, -1538074295);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ajy.d(" + ')');
		}
	}

	/**
	 * For each part in order, appends names[i], then reads one typed value from buffer using the
	 * width its ViewMode's flags give, and formats it with the part's ViewMode and table. The last
	 * name segment closes the string. With 2 parts and names [x, y, z], the output is x, the first
	 * value, y, the second value, then z. formatter must be set before the call.
	 */
	public String buildText(ByteBuffer2 buffer, byte b) {
		try {
			StringBuilder stringbuilder = new StringBuilder(80);
			if (null != this.ids) {
				if (b == 3) while (true) {
				}
				for (int i = 0; i < this.ids.length; i++) {
					if (b == 3) throw new IllegalStateException();
					stringbuilder.append(this.names[i]);
					stringbuilder.append(this.formatter.formatNamedValue(this.getPartEntry(i, (byte)55), this.tileData[i], buffer.readTyped((AlignMode.findByTag(this.ids[i], (short)255).flags * -738670451), -1736332847)));
				}
			}
			// This is appended even when ids is null, so names must be non-null and non-empty
			// here.
			stringbuilder.append(this.names[-1 + this.names.length]);
			return stringbuilder.toString();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ajy.b(" + ')');
		}
	}

	/**
	 * Number of parts, or 0 when opcode 3 was never read.
	 */
	public int count(byte b) {
		try {
			if (null == this.ids) {
				if (b != 2) while (true) {
				}
				return 0;
			}
			return this.ids.length;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ajy.p(" + ')');
		}
	}

	/**
	 * New definitions start active; only opcode 4 clears the flag.
	 */
	NamedDefinition() {
		super();
		try {
			this.active = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ajy.<init>(" + ')');
		}
	}

	/**
	 * Looks up the part's stored tag through AlignMode.findByTag; gives null when ids is missing
	 * or index is outside 0 to ids.length - 1.
	 */
	public ViewMode getPartEntry(int index, byte b) {
		try {
			if (null != this.ids) {
				if (b == 3) while (true) {
				}
				if (index >= 0) {
					if (b == 3) throw new IllegalStateException();
					if (index < this.ids.length) return AlignMode.findByTag(this.ids[index], (short)255);
				}
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ajy.o(" + ')');
		}
	}

	/**
	 * Returns tileData[part][index], or -1 when ids is missing, part or index is out of range, or
	 * the part's table is null; a stored -1 reads the same as a miss.
	 */
	public int getValueAt(int part, int index, int guard) {
		try {
			if (null != this.ids) {
				if (guard == 1292517722) while (true) {
				}
				if (part >= 0) {
					if (guard == 1292517722) throw new IllegalStateException();
					if (part < this.ids.length) {
						if (null != this.tileData[part]) {
							if (guard == 1292517722) throw new IllegalStateException();
							if (index >= 0) {
								if (index < this.tileData[part].length) return this.tileData[part][index];
								if (guard == 1292517722) while (true) {
								}
							}
						}
						return -1;
					}
					if (guard == 1292517722) throw new IllegalStateException();
				}
			}
			return -1;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ajy.a(" + ')');
		}
	}

	/**
	 * Sets the same 0x8000 bit as markFlags, but returns untouched when guard equals its sentinel
	 * and flags is present.
	 */
	void markFlagsChecked(int guard) {
		try {
			if (null != this.flags) {
				if (guard == 1653109206) return;
				for (int index = 0; index < this.flags.length; index++) {
					if (guard == 1653109206) throw new IllegalStateException();
					this.flags[index] = this.flags[index] | 0x8000;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ajy.x(" + ')');
		}
	}

	/**
	 * Reads opcodes until a 0 byte; each opcode's payload must follow it directly, because
	 * readProperty consumes the payload before the next opcode is read. An unknown opcode consumes
	 * no payload, so the bytes after it are taken as opcodes.
	 */
	void readProperties(ByteBuffer2 buffer) {
		while (true) {
			int property = buffer.readUnsignedByte((byte)18);
			if (property == 0) {
				break;
			}
			this.readProperty(buffer, property, (byte)8);
		}
	}

	/**
	 * Same loop as readProperties; the byte passed here is not 3, so readProperty's guard checks
	 * never fire, and the same holds for the values passed in readProperties and
	 * readAllProperties.
	 */
	void readExtras(ByteBuffer2 buffer) {
		while (true) {
			int property = buffer.readUnsignedByte((byte)121);
			if (property == 0) {
				break;
			}
			this.readProperty(buffer, property, (byte)-21);
		}
	}

	/**
	 * Same decoding as readPropertyOne, with no exception wrapping.
	 */
	void readPropertyTwo(ByteBuffer2 buffer, int property) {
		if (1 == property) {
			this.names = CacheStore.split(buffer.readString(-1787568774), '<', (byte)7);
		} else if (2 == property) {
			int count = buffer.readUnsignedByte((byte)90);
			this.flags = new int[count];
			for (int j = 0; j < count; j++) {
				this.flags[j] = buffer.readInt(-1967463183);
			}
		} else if (3 == property) {
			int count = buffer.readUnsignedByte((byte)7);
			this.ids = new int[count];
			this.tileData = new int[count][];
			for (int j = 0; j < count; j++) {
				int value = buffer.readInt(-1967463183);
				ViewMode viewMode = AlignMode.findByTag(value, (short)255);
				if (null != viewMode) {
					this.ids[j] = value;
					this.tileData[j] = new int[461111333 * viewMode.defaultValue];
					for (int k = 0; k < viewMode.defaultValue * 461111333; k++) {
						this.tileData[j][k] = buffer.readInt(-1967463183);
					}
				}
			}
		} else if (4 == property) {
			this.active = false;
		}
	}

	/**
	 * Same decoding as readPropertyOne.
	 */
	void readPropertyThree(ByteBuffer2 buffer, int property) {
		if (1 == property) {
			this.names = CacheStore.split(buffer.readString(-1787568774), '<', (byte)7);
		} else if (2 == property) {
			int count = buffer.readUnsignedByte((byte)80);
			this.flags = new int[count];
			for (int j = 0; j < count; j++) {
				this.flags[j] = buffer.readInt(-1967463183);
			}
		} else if (3 == property) {
			int count = buffer.readUnsignedByte((byte)72);
			this.ids = new int[count];
			this.tileData = new int[count][];
			for (int j = 0; j < count; j++) {
				int value = buffer.readInt(-1967463183);
				ViewMode viewMode = AlignMode.findByTag(value, (short)255);
				if (null != viewMode) {
					this.ids[j] = value;
					this.tileData[j] = new int[461111333 * viewMode.defaultValue];
					for (int k = 0; k < viewMode.defaultValue * 461111333; k++) {
						this.tileData[j][k] = buffer.readInt(-1967463183);
					}
				}
			}
		} else if (4 == property) {
			this.active = false;
		}
	}

	/**
	 * Same decoding as readPropertyOne.
	 */
	void readPropertyFour(ByteBuffer2 buffer, int property) {
		if (1 == property) {
			this.names = CacheStore.split(buffer.readString(-1787568774), '<', (byte)7);
		} else if (2 == property) {
			int count = buffer.readUnsignedByte((byte)54);
			this.flags = new int[count];
			for (int j = 0; j < count; j++) {
				this.flags[j] = buffer.readInt(-1967463183);
			}
		} else if (3 == property) {
			int count = buffer.readUnsignedByte((byte)4);
			this.ids = new int[count];
			this.tileData = new int[count][];
			for (int j = 0; j < count; j++) {
				int value = buffer.readInt(-1967463183);
				ViewMode viewMode = AlignMode.findByTag(value, (short)255);
				if (null != viewMode) {
					this.ids[j] = value;
					this.tileData[j] = new int[461111333 * viewMode.defaultValue];
					for (int k = 0; k < viewMode.defaultValue * 461111333; k++) {
						this.tileData[j][k] = buffer.readInt(-1967463183);
					}
				}
			}
		} else if (4 == property) {
			this.active = false;
		}
	}

	/**
	 * Unguarded form of getPartEntry with the same null misses.
	 */
	public ViewMode getPart(int index) {
		if (null != this.ids && index >= 0 && index < this.ids.length) return AlignMode.findByTag(this.ids[index], (short)255);
		return null;
	}

	/**
	 * Same lookup and -1 misses as getValueAt, without a guard.
	 */
	public int getValue(int part, int index) {
		if (null != this.ids && part >= 0 && part < this.ids.length) {
			if (null != this.tileData[part] && index >= 0 && index < this.tileData[part].length) return this.tileData[part][index];
			return -1;
		}
		return -1;
	}

	/**
	 * Same output and preconditions as buildText, with no guard and no exception wrapping.
	 */
	public String buildDescription(ByteBuffer2 buffer) {
		StringBuilder stringbuilder = new StringBuilder(80);
		if (null != this.ids) for (int index = 0; index < this.ids.length; index++) {
			stringbuilder.append(this.names[index]);
			stringbuilder.append(this.formatter.formatNamedValue(this.getPartEntry(index, (byte)23), this.tileData[index], buffer.readTyped((AlignMode.findByTag(this.ids[index], (short)255).flags * -738670451), -1736332847)));
		}

		stringbuilder.append(this.names[-1 + this.names.length]);
		return stringbuilder.toString();
	}

	public String toDottedNameB() {
		StringBuilder builder = new StringBuilder(80);
		if (this.names == null) return "";
		builder.append(this.names[0]);
		for (int j = 1; j < this.names.length; j++) {
			for (int k = 0; k < 3; k++) {
				builder.append('.');
			}
			builder.append(this.names[j]);
		}

		return builder.toString();
	}

	public String toDottedNameC() {
		StringBuilder builder = new StringBuilder(80);
		if (this.names == null) return "";
		builder.append(this.names[0]);
		for (int j = 1; j < this.names.length; j++) {
			for (int k = 0; k < 3; k++) {
				builder.append('.');
			}
			builder.append(this.names[j]);
		}

		return builder.toString();
	}

	public String toDottedNameD() {
		StringBuilder builder = new StringBuilder(80);
		if (this.names == null) return "";
		builder.append(this.names[0]);
		for (int j = 1; j < this.names.length; j++) {
			for (int k = 0; k < 3; k++) {
				builder.append('.');
			}
			builder.append(this.names[j]);
		}

		return builder.toString();
	}

	/**
	 * The dispatcher the read loops use. b equal to 3 cuts off every opcode path, and each
	 * RuntimeException from the buffer reads is wrapped with the method tag.
	 */
	void readProperty(ByteBuffer2 buffer, int property, byte b) {
		try {
			if (1 == property) {
				if (b == 3) return;
				this.names = CacheStore.split(buffer.readString(-1787568774), '<', (byte)7);
			} else if (2 == property) {
				if (b == 3) while (true) {
				}
				int count = buffer.readUnsignedByte((byte)34);
				this.flags = new int[count];
				for (int j = 0; j < count; j++) {
					if (b == 3) return;
					this.flags[j] = buffer.readInt(-1967463183);
				}
			} else if (3 == property) {
				if (b == 3) while (true) {
				}
				// A count of 0 leaves ids and tileData as empty arrays rather than null, so count
				// returns 0 either way, but the text builders still take the ids != null branch.
				int count = buffer.readUnsignedByte((byte)116);
				this.ids = new int[count];
				this.tileData = new int[count][];
				for (int j = 0; j < count; j++) {
					int value = buffer.readInt(-1967463183);
					ViewMode viewMode = AlignMode.findByTag(value, (short)255);
					if (null != viewMode) {
						if (b == 3) while (true) {
						}
						this.ids[j] = value;
						this.tileData[j] = new int[461111333 * viewMode.defaultValue];
						for (int k = 0; k < viewMode.defaultValue * 461111333; k++) {
							this.tileData[j][k] = buffer.readInt(-1967463183);
						}
					}
				}
			} else if (4 == property) {
				if (b == 3) throw new IllegalStateException();
				this.active = false;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ajy.k(" + ')');
		}
	}

	/**
	 * Same range checks and lookup as getPart.
	 */
	public ViewMode getPartAt(int index) {
		if (null != this.ids && index >= 0 && index < this.ids.length) return AlignMode.findByTag(this.ids[index], (short)255);
		return null;
	}

	public ViewMode getPartChecked(int index) {
		if (null != this.ids && index >= 0 && index < this.ids.length) return AlignMode.findByTag(this.ids[index], (short)255);
		return null;
	}

	/**
	 * Same as getValue.
	 */
	public int getValueChecked(int part, int index) {
		if (null != this.ids && part >= 0 && part < this.ids.length) {
			if (null != this.tileData[part] && index >= 0 && index < this.tileData[part].length) return this.tileData[part][index];
			return -1;
		}
		return -1;
	}

	/**
	 * Same opcode loop as readProperties, with exceptions wrapped under this method's tag.
	 */
	void readAllProperties(ByteBuffer2 buffer, int guard) {
		try {
			while (true) {
				int property = buffer.readUnsignedByte((byte)34);
				if (property == 0) break;
				this.readProperty(buffer, property, (byte)-35);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ajy.n(" + ')');
		}
	}

	public String buildDescriptionB(ByteBuffer2 buffer) {
		StringBuilder stringbuilder = new StringBuilder(80);
		if (null != this.ids) for (int index = 0; index < this.ids.length; index++) {
			stringbuilder.append(this.names[index]);
			stringbuilder.append(this.formatter.formatNamedValue(this.getPartEntry(index, (byte)-79), this.tileData[index], buffer.readTyped((AlignMode.findByTag(this.ids[index], (short)255).flags * -738670451), -1736332847)));
		}

		stringbuilder.append(this.names[-1 + this.names.length]);
		return stringbuilder.toString();
	}

	/**
	 * Same 0x8000 marking as markFlags.
	 */
	void markFlagsB() {
		if (null != this.flags) {
			for (int index = 0; index < this.flags.length; index++) {
				this.flags[index] = this.flags[index] | 0x8000;
			}
		}

	}

	void markFlagsC() {
		if (null != this.flags) {
			for (int index = 0; index < this.flags.length; index++) {
				this.flags[index] = this.flags[index] | 0x8000;
			}
		}

	}

	/**
	 * Uses secondaryRef when useSecondary is set, otherwise primaryRef, and takes that frame's
	 * entry and table. true unlinks the entry from the table through SceneState.unlinkNode, and
	 * false hands the pair to PacketReader.moveToFirst.
	 */
	static final void dispatchRenderState(boolean renderBool, ScriptState scriptState, int guard) {
		try {
			SceneRef frame;
			if (scriptState.useSecondary) {
				if (guard == 667272395) throw new IllegalStateException();
				frame = scriptState.secondaryRef;
			} else {
				frame = scriptState.primaryRef;
			}
			SceneRef selectedFrame = frame;
			WidgetNode widget = selectedFrame.entry;
			WidgetGroup groups = selectedFrame.table;
			if (renderBool) {
				if (guard == 667272395) throw new IllegalStateException();
				SceneState.unlinkNode(groups, widget, 96242105);
			} else PacketReader.moveToFirst(groups, widget, -932976694); // the same pair of moves as executeCallOp
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ajy.co(" + ')');
		}
	}
}
