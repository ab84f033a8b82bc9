/*
 * Parses a definition blob in two passes. The first reads a fixed header and a set of integer
 * lookup tables stored near the end of the buffer; the second reads a label and a run of typed
 * values from the start. The constructor calls readDefinitionChecked to load the header, allocate
 * valueTypes and learn where the value area ends, then alternates readTypeChecked and readValue
 * until position reaches that end. Each value lands in one of three arrays chosen by its type,
 * indexed by slot and allocated only when a value of that kind first appears, and valueTypes
 * records which array holds each slot. The Legacy and V3 header readers and the storeValue
 * variants repeat the same steps.
 */
package unnamed;

import java.awt.Image;

public class ConfigDefinition extends LinkedNode {
	public String label;
	public ValueType[] valueTypes;
	public int[] intValues;
	/**
	 * Holds interned strings despite its Object element type; it is allocated as a String array
	 * sized to the slot count.
	 */
	public Object[] stringValues;
	public long[] longValues;
	public int mode;
	public int depth;
	public int count;
	/**
	 * One table per child block in the header, keyed by int with IntNode values; it stays null
	 * when the child count is zero.
	 */
	public NodeTable[] children;
	public int offset;
	public int limit;
	public int scale;
	public SkillType owner;

	public static Image placeholderImage;

	int readDefinition(ByteBuffer2 buffer) {
		// The header is stored at the end of the buffer; its size sits in the last two bytes.
		buffer.position = -377536255 * (buffer.data.length - 2);
		int footerSize = buffer.readUnsignedShort(-1967463183);
		int length = buffer.data.length - 2 - footerSize - 16;
		buffer.position = length * -377536255;
		// Number of value slots. It sizes valueTypes and the three value arrays, so slot ids read
		// later must stay below it.
		int slotCount = buffer.readInt((short) 5890);
		// Each of the six unsigned-short header fields is kept multiplied by its own constant
		// rather than stored as read.
		this.mode = buffer.readUnsignedShort(-1967463183) * -1584426443;
		this.depth = buffer.readUnsignedShort(-1967463183) * -1925330893;
		this.scale = buffer.readUnsignedShort(-1967463183) * -1400835539;
		this.offset = buffer.readUnsignedShort(-1967463183) * -1521376053;
		this.limit = buffer.readUnsignedShort(-1967463183) * -1059829891;
		this.count = buffer.readUnsignedShort(-1967463183) * -601612309;
		int childCount = buffer.readCompactInt((byte) 28);
		int childIdx;
		if (childCount > 0) {
			this.children = new NodeTable[childCount];
			childIdx = 0;
			while (true) {
				if (childIdx >= childCount) {
					break;
				}
				int entryCount = buffer.readUnsignedShort(-1967463183);
				// Capacity is the entry count rounded up by ArrayUtil.nextPowerOfTwo; each entry
				// is a key int followed by a value int, which is wrapped in an IntNode.
				NodeTable table = new NodeTable(ArrayUtil.nextPowerOfTwo(entryCount, -1907010785));
				this.children[childIdx] = table;
				while (entryCount-- > 0) {
					int key = buffer.readInt((short) 5890);
					int value = buffer.readInt((short) 5890);
					table.put(new IntNode(value), key);
				}
				childIdx++;
			}
		}
		// Rewinds to the start, where the label comes before the typed values; the returned length
		// marks where that value area ends.
		buffer.position = 0;
		this.label = buffer.readNullableStringChecked(16711935);
		this.valueTypes = new ValueType[slotCount];
		return length;
	}

	ValueType readTypeChecked(ByteBuffer2 buffer, ValueType[] valueTypes, byte dummy) {
		try {
			int typeId = buffer.readUnsignedShort(-1967463183);
			if (typeId >= 0 && dummy != 4) {
				throw new IllegalStateException();
			}
			// An id outside valueTypes fails with a RuntimeException that has an empty message,
			// which the catch wraps with the method tag.
			if (typeId < 0 || typeId >= valueTypes.length) {
				throw new RuntimeException("");
			}
			return valueTypes[typeId];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ajc.n(" + ')');
		}
	}

	int readDefinitionChecked(ByteBuffer2 buffer, byte dummy) {
		try {
			buffer.position = -377536255 * (buffer.data.length - 2);
			int footerSize = buffer.readUnsignedShort(-1967463183);
			int length = buffer.data.length - 2 - footerSize - 16;
			buffer.position = length * -377536255;
			int slotCount = buffer.readInt((short) 5890);
			this.mode = buffer.readUnsignedShort(-1967463183) * -1584426443;
			this.depth = buffer.readUnsignedShort(-1967463183) * -1925330893;
			this.scale = buffer.readUnsignedShort(-1967463183) * -1400835539;
			this.offset = buffer.readUnsignedShort(-1967463183) * -1521376053;
			this.limit = buffer.readUnsignedShort(-1967463183) * -1059829891;
			this.count = buffer.readUnsignedShort(-1967463183) * -601612309;
			int childCount = buffer.readCompactInt((byte) 67);
			int childIdx;
			if (childCount > 0) {
				if (dummy == 2) {
					while (true) {}
				}
				this.children = new NodeTable[childCount];
				childIdx = 0;
				while (childIdx < childCount) {
					if (dummy == 2) {
						while (true) {}
					}
					int entryCount = buffer.readUnsignedShort(-1967463183);
					NodeTable table = new NodeTable(ArrayUtil.nextPowerOfTwo(entryCount, -1949767162));
					this.children[childIdx] = table;
					while (entryCount-- > 0) {
						if (dummy == 2) {
							while (true) {}
						}
						int key = buffer.readInt((short) 5890);
						int value = buffer.readInt((short) 5890);
						table.put(new IntNode(value), key);
					}
					++childIdx;
				}
			}
			buffer.position = 0;
			this.label = buffer.readNullableStringChecked(16711935);
			this.valueTypes = new ValueType[slotCount];
			return length;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ajc.k(" + ')');
		}
	}
	
	void readValue(ByteBuffer2 buffer, int slotId, ValueType type, int dummy) {
		try {
			// totalSlots sizes each lazily created array, so later slots of the same kind reuse
			// it; a slotId at or past it throws ArrayIndexOutOfBoundsException.
			int totalSlots = this.valueTypes.length;
			if (type == ValueType.STRING) {
				if (dummy <= -1858886749) {
					return;
				}
				if (null == this.stringValues) {
					this.stringValues = new String[totalSlots];
				}
				// Strings are interned, so equal text read into several slots shares one instance.
				this.stringValues[slotId] = buffer.readText(-1787568774).intern();
			} else {
				if (ValueType.LONG == type) {
					if (null == this.longValues) {
						this.longValues = new long[totalSlots];
					}
					this.longValues[slotId] = buffer.readLong((byte) -4);
				} else {
					if (null == this.intValues) {
						if (dummy <= -1858886749) {
							while (true) {}
						}
						this.intValues = new int[totalSlots];
					}
					// Types flagged fullInt read a 4-byte int; the others use the buffer's compact
					// int form.
					this.intValues[slotId] = type.fullInt ? buffer.readInt((short) 5890) : buffer.readCompactInt((byte) 6);
				}
			}
			// The type is recorded only after the value is read, so a failed read leaves the
			// slot's type null; a repeated slot id overwrites the earlier value.
			this.valueTypes[slotId] = (type);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ajc.d(" + ')');
		}
	}
	
	/**
	 * Same footer-first header parse as readDefinition, without exception wrapping.
	 */
	int readDefinitionLegacy(ByteBuffer2 buffer) {
		buffer.position = (buffer.data.length - 2) * -377536255;
		int footerSize = buffer.readUnsignedShort(-1967463183);
		int length = buffer.data.length - 2 - footerSize - 16;
		buffer.position = -377536255 * length;
		
		int slotCount = buffer.readInt((short) 5890);
		this.mode = buffer.readUnsignedShort(-1967463183) * -1584426443;
		this.depth = buffer.readUnsignedShort(-1967463183) * -1925330893;
		this.scale = buffer.readUnsignedShort(-1967463183) * -1400835539;
		this.offset = buffer.readUnsignedShort(-1967463183) * -1521376053;
		this.limit = buffer.readUnsignedShort(-1967463183) * -1059829891;
		this.count = buffer.readUnsignedShort(-1967463183) * -601612309;
		
		int childCount = buffer.readCompactInt((byte) 62);
		
		if (childCount > 0) {
			this.children = new NodeTable[childCount];
			for (int childIdx = 0; childIdx < childCount; childIdx++) {
				int entryCount = buffer.readUnsignedShort(-1967463183);
				NodeTable table = new NodeTable(ArrayUtil.nextPowerOfTwo(entryCount, -1863303109));
				this.children[childIdx] = table;
				while (entryCount-- > 0) {
					int key = buffer.readInt((short) 5890);
					int value = buffer.readInt((short) 5890);
					table.put(new IntNode(value), key);
				}
			}
		}
		
		buffer.position = 0;
		this.label = buffer.readNullableStringChecked(16711935);
		this.valueTypes = new ValueType[slotCount];
		return length;
	}
	
	int readDefinitionV3(ByteBuffer2 buffer) {
		buffer.position = -377536255 * (buffer.data.length - 2);
		int footerSize = buffer.readUnsignedShort(-1967463183);
		int length = buffer.data.length - 2 - footerSize - 16;
		buffer.position = length * -377536255;
		int slotCount = buffer.readInt((short) 5890);
		this.mode = buffer.readUnsignedShort(-1967463183) * -1584426443;
		this.depth = buffer.readUnsignedShort(-1967463183) * -1925330893;
		this.scale = buffer.readUnsignedShort(-1967463183) * -1400835539;
		this.offset = buffer.readUnsignedShort(-1967463183) * -1521376053;
		this.limit = buffer.readUnsignedShort(-1967463183) * -1059829891;
		this.count = buffer.readUnsignedShort(-1967463183) * -601612309;
		int childCount = buffer.readCompactInt((byte) 11);
		int childIdx;
		if (childCount > 0) {
			this.children = new NodeTable[childCount];
			childIdx = 0;
			while (true) {
				if (childIdx >= childCount) {
					break;
				}
				int entryCount = buffer.readUnsignedShort(-1967463183);
				NodeTable table = new NodeTable(ArrayUtil.nextPowerOfTwo(entryCount, -2073938960));
				this.children[childIdx] = table;
				while (entryCount-- > 0) {
					int key = buffer.readInt((short) 5890);
					int value = buffer.readInt((short) 5890);
					table.put(new IntNode(value), key);
				}
				childIdx++;
			}
		}
		buffer.position = 0;
		this.label = buffer.readNullableStringChecked(16711935);
		this.valueTypes = new ValueType[slotCount];
		return length;
	}

	/**
	 * Same slot storage as readValue, without the wrapping; valueTypes must already be allocated
	 * by a header read.
	 */
	void storeValue(ByteBuffer2 buffer, int slotId, ValueType type) {
		int totalSlots = this.valueTypes.length;
		if (type == ValueType.STRING) {
			if (null == this.stringValues) {
				this.stringValues = new String[totalSlots];
			}
			this.stringValues[slotId] = buffer.readText(-1787568774).intern();
		} else {
			if (ValueType.LONG == type) {
				if (null == this.longValues) {
					this.longValues = new long[totalSlots];
				}
				this.longValues[slotId] = buffer.readLong((byte) -10);
			} else {
				if (null == this.intValues) {
					this.intValues = new int[totalSlots];
				}
				this.intValues[slotId] = type.fullInt ? buffer.readInt((short) 5890) : buffer.readCompactInt((byte) 82);
			}
		}
		this.valueTypes[slotId] = type;
	}

	/**
	 * Maps the next unsigned short to a ValueType by indexing into the caller's table.
	 */
	ValueType readType(ByteBuffer2 buffer, ValueType[] valueTypes) {
		int typeId = buffer.readUnsignedShort(-1967463183);
		if (typeId < 0 || typeId >= valueTypes.length) {
			throw new RuntimeException("");
		}
		return valueTypes[typeId];
	}

	void storeValueUnchecked(ByteBuffer2 buffer, int slotId, ValueType type) {
		int totalSlots = this.valueTypes.length;
		if (type == ValueType.STRING) {
			if (null == this.stringValues)
				this.stringValues = new String[totalSlots];
			this.stringValues[slotId] = buffer.readText(-1787568774).intern();
		} else {
			if (ValueType.LONG == type) {
				if (null == this.longValues) {
					this.longValues = new long[totalSlots];
				}
				this.longValues[slotId] = buffer.readLong((byte) 80);
			} else {
				if (null == this.intValues) {
					this.intValues = new int[totalSlots];
				}
				this.intValues[slotId] = type.fullInt ? buffer.readInt((short) 5890) : buffer.readCompactInt((byte) 75);
			}
		}
		this.valueTypes[slotId] = type;
	}

	public ConfigDefinition(ByteBuffer2 buffer) {
		try {
			int length = this.readDefinitionChecked(buffer, (byte) 10);
			
			int index = 0;
			ValueType[] types = ActionDispatcher.getAllValueTypes((short) 4133);
			// Reads type-then-value pairs until the unscaled position reaches the header start.
			// Slot ids are assigned in order from 0, so the number of pairs must not exceed
			// slotCount.
			while (-469647615 * buffer.position < length) {
				ValueType currType = this.readTypeChecked(buffer, types, (byte) 4);
				this.readValue(buffer, index, currType, 1735031741);
				index++;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ajc.<init>(" + ')');
		}
	}
}
