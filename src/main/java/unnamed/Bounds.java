/*
 * Loads a table of scene entries from a byte buffer and serves range-checked lookups into it,
 * alongside a few script operations that read from and write to a ScriptState's stacks. readIndex
 * must run first: it sizes the entries array from the minimum and maximum ids, fills the listed
 * entries and sets loaded, and every lookup returns null until then. The pair readers then patch
 * each listed entry's population from later buffer sections, addressing the same array by slot
 * position. decodeArchive checks a leading byte and passes the rest of the data to the slot-table
 * and varp readers in a fixed order.
 */
package unnamed;

import java.io.File;

public class Bounds {
	static final int LEVEL_ONE = 1;
	/**
	 * Set only at the very end of readIndex; while it is false every lookup returns null whatever
	 * the id.
	 */
	static boolean loaded = false;
	public static int minIndex;
	public static int maxIndex;
	public static int auxCount;
	static final int NO_ENTRY = -1;
	/**
	 * One slot per id from the minimum to the maximum index inclusive: slot k belongs to id
	 * minIndex plus k, and ids that readIndex never lists stay null.
	 */
	static SceneEntry[] entries;
	static final int LEVEL_TWO = 2;

	/**
	 * Bounds cannot be instantiated: the constructor always throws Error, which the
	 * RuntimeException handler does not catch, so the wrap step never runs.
	 */
	Bounds() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qk.<init>(" + ')');
		}
	}

	/**
	 * Reads one pair per active entry, a slot position and an unsigned short, and stores the value
	 * as that entry's population. Pairs for empty slots are still read, so the buffer stays
	 * aligned. The entries array must already exist, so readIndex has to run first.
	 */
	static void readOffsets(ByteBuffer2 buffer) {
		int index = 0;

		for (int count = Result.activeCount * -1191918529; index < count; ++index) {
			int entryId = buffer.readSmallUnsigned((short)-2380);
			int offset = buffer.readUnsignedShort(-1967463183);
			// 65535 stands for "no offset"
			if (offset == 65535) {
				offset = -1;
			}

			// The position indexes entries directly and is not shifted by minIndex, unlike the ids
			// the lookups take.
			if (null != entries[entryId]) {
				entries[entryId].population = offset * -1271809625;
			}
		}

	}

	/**
	 * Returns null before loading and for ids outside the minimum to maximum range; inside the
	 * range it returns entries[id - minIndex], which can still be null. For example, with minimum
	 * 100 and maximum 104, id 102 maps to slot 2 and id 105 gives null.
	 */
	public static SceneEntry getEntry(int id) {
		return !loaded || id < minIndex * -1974590805 || id > -1359821625 * maxIndex ? null : entries[id - -1974590805 * minIndex];
	}

	/**
	 * Same range check and slot mapping as getEntry.
	 */
	public static SceneEntry lookupEntry(int id) {
		return !loaded || id < minIndex * -1974590805 || id > -1359821625 * maxIndex ? null : entries[id - minIndex * -1974590805];
	}

	/**
	 * Same pair layout and effect as readOffsets: a value of 65535 becomes -1 before it is stored.
	 */
	static void readValues(ByteBuffer2 buffer) {
		int index = 0;

		for (int count = Result.activeCount * -1191918529; index < count; ++index) {
			int entryId = buffer.readSmallUnsigned((short)4575);
			int offset = buffer.readUnsignedShort(-1967463183);
			if (offset == 65535) {
				offset = -1;
			}

			if (null != entries[entryId]) {
				entries[entryId].population = offset * -1271809625;
			}
		}

	}

	/**
	 * Returns false without reading further when the first byte is not 2. Otherwise a second byte
	 * of exactly 1 means a slot table follows, and varp updates are read last. The reads must stay
	 * in this order to match the data.
	 */
	public static boolean decodeArchive(byte[] data) {
		ByteBuffer2 buffer = new ByteBuffer2(data);
		if (buffer.readUnsignedByte((byte)79) != 2) {
			return false;
		} else {
			boolean hasSlots = buffer.readUnsignedByte((byte)65) == 1;
			if (hasSlots) {
				ResourceSlots.loadSlotTable(buffer, -1126760527);
			}

			ScriptOps9.readVarpUpdates(buffer, -59068389);
			return true;
		}
	}

	/**
	 * Reads the mapper table, then the id range and entry count, then the entries, then one
	 * trailing int. Each read advances the buffer, so this order is fixed.
	 */
	static void readIndex(ByteBuffer2 buffer) {
		int mapperCount = buffer.readSmallUnsigned((short)10085);
		ItemIndex.mappers = new OpcodeMapper[mapperCount];

		for (int i = 0; i < mapperCount; ++i) {
			ItemIndex.mappers[i] = new OpcodeMapper();
			ItemIndex.mappers[i].id = buffer.readSmallUnsigned((short)-832) * -1673957127;
			ItemIndex.mappers[i].name = buffer.readStringNonEmpty(-526977687);
		}

		minIndex = buffer.readSmallUnsigned((short)14522) * 33605635;
		maxIndex = buffer.readSmallUnsigned((short)1670) * 1957608695;
		Result.activeCount = buffer.readSmallUnsigned((short)-26763) * 1691691967;
		// Sized as maximum minus minimum plus one, so both ends are included; for example, ids 100
		// to 104 give five slots.
		entries = new SceneEntry[-1359821625 * maxIndex - minIndex * -1974590805 + 1];
		int index = 0;

		for (int count = -1191918529 * Result.activeCount; index < count; ++index) {
			int entryId = buffer.readSmallUnsigned((short)21483);
			// entryId is a slot position, so the entry's own index is rebuilt by adding minIndex
			// back.
			SceneEntry entry = entries[entryId] = new SceneEntry();
			entry.slot = buffer.readUnsignedByte((byte)83) * -2035353657;
			entry.flags = buffer.readInt((short)5890) * 2024129897;
			entry.index = (entryId + minIndex * -1974590805) * 1356016107;
			entry.description = buffer.readStringNonEmpty(-1944087578);
			entry.label = buffer.readStringNonEmpty(-1263761483);
		}

		auxCount = buffer.readInt((short)5890) * 1255430795;
		// Set last, so lookups keep returning null until the whole table has been read.
		loaded = true;
	}

	/**
	 * Same pair layout as readOffsets, and it also writes population.
	 */
	static void readFlags(ByteBuffer2 buffer) {
		int index = 0;

		for (int count = Result.activeCount * -1191918529; index < count; ++index) {
			int entryId = buffer.readSmallUnsigned((short)13732);
			int offset = buffer.readUnsignedShort(-1967463183);
			if (offset == 65535) {
				offset = -1;
			}

			if (null != entries[entryId]) {
				entries[entryId].population = offset * -1271809625;
			}
		}

	}

	/**
	 * Same pair layout and population write as readOffsets.
	 */
	static void readStates(ByteBuffer2 buffer) {
		int index = 0;

		for (int count = Result.activeCount * -1191918529; index < count; ++index) {
			int entryId = buffer.readSmallUnsigned((short)13564);
			int offset = buffer.readUnsignedShort(-1967463183);
			if (offset == 65535) {
				offset = -1;
			}

			if (null != entries[entryId]) {
				entries[entryId].population = offset * -1271809625;
			}
		}

	}

	/**
	 * Same range check and slot mapping as getEntry.
	 */
	public static SceneEntry findEntry(int id) {
		return !loaded || id < minIndex * -1974590805 || id > -1359821625 * maxIndex ? null : entries[id - -1974590805 * minIndex];
	}

	/**
	 * Same pair layout and population write as readOffsets.
	 */
	static void readTimes(ByteBuffer2 buffer) {
		int index = 0;

		for (int count = Result.activeCount * -1191918529; index < count; ++index) {
			int entryId = buffer.readSmallUnsigned((short)-26490);
			int offset = buffer.readUnsignedShort(-1967463183);
			if (offset == 65535) {
				offset = -1;
			}

			if (null != entries[entryId]) {
				entries[entryId].population = offset * -1271809625;
			}
		}

	}

	/**
	 * Takes a path string from the object stack, asks the file system whether that file exists,
	 * and writes 1 or 0 into the int stack.
	 */
	static final void opFileExists(ScriptState script, int guard) {
		try {
			String path = (String)script.objectStack[(script.objectStackSize -= 1599811297) * 800494881];
			// Written here: the code holds no file helper to ask, so the file is asked directly.
			boolean exists = new File(path).exists();
			int[] stack = script.intStack;
			int index = (script.intStackSize -= 1803142971) * 1830323725 - 1;
			int result;
			if (exists) {
				if (guard <= 1581742137) {
					while (true) {
					}
				}

				result = 1;
			} else {
				result = 0;
			}

			stack[index] = result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qk.agc(" + ')');
		}
	}

	/**
	 * Writes 1 into the int stack when the value derived from AccessLevel.tickValue equals 4,
	 * otherwise 0.
	 */
	static final void opGetQuality(ScriptState script, byte guard) {
		try {
			script.intStack[(script.intStackSize -= 1803142971) * 1830323725 - 1] = 4 == AccessLevel.tickValue * -112183565 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qk.aho(" + ')');
		}
	}

	/**
	 * Reads an entry id from the int stack, fetches its cached WidgetNode and writes 1 if that
	 * node casts a shadow, otherwise 0.
	 */
	static final void opIsFlagged(ScriptState script, byte guard) {
		try {
			int entryId = script.intStack[(script.intStackSize -= -1803142971) * 1830323725];
			WidgetNode node = OpcodeMapper.getCachedEntry(entryId, (short)-2065);
			int[] stack = script.intStack;
			int index = (script.intStackSize -= 1803142971) * 1830323725 - 1;
			int result;
			if (node.castShadow) {
				if (guard == 0) {
					return;
				}

				result = 1;
			} else {
				result = 0;
			}

			stack[index] = result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qk.rk(" + ')');
		}
	}

	/**
	 * Walks GameFlags.entries from first to last. It returns true at the first source whose count
	 * passes Utilities.isCountValid and whose derived duration equals itemId, compared as a long.
	 * An empty list or no match gives false.
	 */
	public static boolean isItemListed(int itemId, int guard) {
		try {
			for (ResourceSource source = (ResourceSource)GameFlags.entries.first((byte)-38); null != source; source = (ResourceSource)GameFlags.entries.next(970633514)) {
				if (guard <= -218202772) {
					while (true) {
					}
				}

				if (Utilities.isCountValid(source.count * -1635259199, 1991108079)) {
					if (guard <= -218202772) {
						throw new IllegalStateException();
					}

					if ((long)itemId == source.durationTicks * 1004715230205234085L) {
						if (guard <= -218202772) {
							throw new IllegalStateException();
						}

						return true;
					}
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qk.y(" + ')');
		}
	}

}
