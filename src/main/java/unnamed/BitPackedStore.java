/*
 * Keeps two parallel int arrays of packed words: data holds staged writes and values holds what
 * every read method returns. A NodeTable of LongNode entries, keyed by word index, records each
 * touched word's expiry time and whether its data word still has to be copied into values.
 * writeValue and writeData mark entries dirty, and takeDirtyIndex later copies those words across.
 * storeValue and its siblings write values directly and leave the entry clean. Bit-field methods
 * get a ParamDecoder for each position from ArchiveIndex3.sharedCache to find the word and its
 * start and end bits.
 */
package unnamed;

public class BitPackedStore implements IntStore, IntMapper {

	/**
	 * Added to DIRTY_FLAG to form the marker of a newly dirtied entry, which has the dirty bit set
	 * and time bits equal to 1.
	 */
	static final long ONE = 0x1L;

	/**
	 * Staged words; no read method returns them, and a word reaches values only when
	 * takeDirtyIndex copies it across.
	 */
	int[] data;

	public int[] values;

	NodeTable cache;

	// Marks a cache entry whose value in data has not yet been copied into values
	static final long DIRTY_FLAG = 0x4000000000000000L;

	// Low bits of a cache entry, holding its expiry time
	static final long TIME_MASK = 0x3FFFFFFFFFFFFFFFL;

	// bitMasks[n] has the lowest n + 1 bits set
	static int[] bitMasks = new int[32];
	static {
		// The value starts at 2 and doubles, so each entry is a power of two minus one; int
		// overflow at the top still yields 0x7FFFFFFF at index 30 and -1, all 32 bits, at index
		// 31.
		int value = 2;
		for (int index = 0; index < 32; index++) {

			bitMasks[index] = value - 1;

			value += value;

		}
	}

	/**
	 * Added to the Clock.nextMonotonicTime reading to give an entry its expiry time after a write.
	 */
	static final long TTL_MILLIS = 500L;
	/**
	 * Top edge of the open menu, read as counter * -979361989 (stored times -1632149005).
	 */
	static int counter;

	static int globalValue;

	/**
	 * Zeroes both arrays up to the length computed from CompressedBlockReader.sharedStream, the
	 * same expression the constructor uses to size them, then installs a fresh cache, which drops
	 * every pending dirty mark without copying.
	 */
	void reset(int flag) {
		try {
			for (int i = 0; i < CompressedBlockReader.sharedStream.index * -1648176475; i++) {
				if (flag >= -880370235) throw new IllegalStateException();
				data[i] = 0;
				values[i] = 0;
			}
			cache = new NodeTable(128);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "f.k(" + ')');
		}
	}

	// Drops expired entries; for the first expired dirty one, copies data into values and returns its index, else -1
	int takeDirtyIndex(boolean fromHead, byte mode) {
		try {
			long now = Clock.nextMonotonicTime(-2117221137);
			// With fromHead false the scan continues from the table's cursor through next, so one
			// call with true followed by calls with false walks the table once across several
			// returns.
			LongNode node = (LongNode) (fromHead ? cache.first((byte) -40) : cache.next(1597281685));
			for (; null != node; node = (LongNode) cache.next(1597281685)) {
				if (mode != 0) throw new IllegalStateException();
				// Only the time bits are compared with now; an entry holding DIRTY_FLAG + ONE has
				// time 1, so it counts as expired once the clock reading exceeds 1.
				if ((node.value * -7963160256537820395L & TIME_MASK) < now) {
					if (mode != 0) throw new IllegalStateException();
					if ((node.value * -7963160256537820395L & DIRTY_FLAG) != 0) {
						if (mode != 0) throw new IllegalStateException();
						int index = (int) (node.key * -9109469111764941579L);
						// The word is copied before the entry is unlinked, so each dirty entry is
						// reported once; expired clean entries are unlinked without a copy and the
						// scan goes on.
						values[index] = data[index];
						node.unlink(1405099029);
						return index;
					}
					node.unlink(-2045749595);
				}
			}
			return -1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "f.n(" + ')');
		}
	}

	/**
	 * The locals word, shift and width come from the ParamDecoder, and mask covers bits shift
	 * through width inclusive; out-of-range values become 0. For bits 4 to 7, mask is 0xF and
	 * shiftedMask is 0xF0, so value 9 turns data word 0x1234 into 0x1294. The result goes through
	 * writeValue and reaches values only after takeDirtyIndex.
	 */
	void setField(int position, int value) {
		ParamDecoder tile = ArchiveIndex3.sharedCache.getDefinition(position, 1830323725);
		int word = tile.height * -763298485;
		int shift = -876152037 * tile.width;
		int width = tile.depth * -824125629;
		int mask = bitMasks[width - shift];
		if (value < 0 || value > mask) value = 0;
		int shiftedMask = mask << shift;
		writeValue(word, data[word] & ~shiftedMask | value << shift & shiftedMask, -1706702245);
	}

	/**
	 * Commits to values at once and gives the entry a plain expiry of now plus TTL_MILLIS. An
	 * entry that writeValue had marked dirty loses DIRTY_FLAG, so takeDirtyIndex later drops it
	 * without copying data over the stored word.
	 */
	public void storeValue(int index, int value, byte mode) {
		try {
			values[index] = value;
			LongNode node = (LongNode) cache.get(index);
			if (null != node) {
				if (mode <= 1) throw new IllegalStateException();
				node.value = (TTL_MILLIS + Clock.nextMonotonicTime(610672651)) * 3911127761420629053L;
			} else {
				LongNode newNode = new LongNode(TTL_MILLIS + Clock.nextMonotonicTime(-884865179));
				cache.put(newNode, index);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "f.d(" + ')');
		}
	}

	public BitPackedStore() {
		try {
			cache = new NodeTable(128);
			data = new int[CompressedBlockReader.sharedStream.index * -1648176475];
			values = new int[CompressedBlockReader.sharedStream.index * -1648176475];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "f.<init>(" + ')');
		}
	}

	/**
	 * Stages into data. A missing entry is created as DIRTY_FLAG + ONE, so the next takeDirtyIndex
	 * scan flushes it, and an entry already holding that marker keeps it. Any other entry becomes
	 * dirty with expiry now plus TTL_MILLIS, so a recently stored word is flushed only after the
	 * TTL passes.
	 */
	void writeValue(int index, int value, int flag) {
		try {
			data[index] = value;
			LongNode node = (LongNode) cache.get(index);
			if (null != node) {
				if (node.value * -7963160256537820395L != DIRTY_FLAG + ONE) {
					if (flag >= -1259771445) throw new IllegalStateException();
					node.value = (Clock.nextMonotonicTime(-1443672116) + TTL_MILLIS | DIRTY_FLAG) * 3911127761420629053L;
				}
			} else {
				LongNode newNode = new LongNode(DIRTY_FLAG + ONE);
				cache.put(newNode, index);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "f.b(" + ')');
		}
	}

	/**
	 * Unlike setField, a negative value is written as 0 whatever mode is. A non-negative value is
	 * written only when mode is 55, and it then becomes 0 if it is above mask.
	 */
	void setPacked(int position, int value, byte mode) {
		try {
			ParamDecoder tile = ArchiveIndex3.sharedCache.getDefinition(position, 1830323725);
			int word = tile.height * -763298485;
			int shift = -876152037 * tile.width;
			int width = tile.depth * -824125629;
			int mask = bitMasks[width - shift];
			if (value < 0) value = 0;
			else if (mode != 55) return;
			else if (value > mask) {
				if (mode != 55) return;
				value = 0;
			}
			int shiftedMask = mask << shift;
			writeValue(word, data[word] & ~shiftedMask | value << shift & shiftedMask, -1886451398);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "f.p(" + ')');
		}
	}

	@Override
	public int getVarp(int index, byte mode) {
		try {
			return values[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "f.o(" + ')');
		}
	}

	/**
	 * Builds the new word from values instead of data and commits it with storeValue, so readers
	 * see the change at once; setPackedBits and setBitsAt follow the same path.
	 */
	public void setMasked(int position, int value, int guard) {
		try {
			ParamDecoder tile = ArchiveIndex3.sharedCache.getDefinition(position, 1830323725);
			int word = tile.height * -763298485;
			int shift = -876152037 * tile.width;
			int width = -824125629 * tile.depth;
			int mask = bitMasks[width - shift];
			if (value < 0) value = 0;
			else if (guard == 16711680) while (true) ;
			else if (value > mask) value = 0;
			int shiftedMask = mask << shift;
			storeValue(word, values[word] & ~shiftedMask | value << shift & shiftedMask, (byte) 3);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "f.r(" + ')');
		}
	}

	/**
	 * storeMarked and storeAndTouch repeat storeValue's steps without its mode check.
	 */
	public void storeMarked(int index, int value) {
		values[index] = value;
		LongNode node = (LongNode) cache.get(index);
		if (null != node) node.value = (TTL_MILLIS + Clock.nextMonotonicTime(-1232135816)) * 3911127761420629053L;
		else {
			LongNode newNode = new LongNode(TTL_MILLIS + Clock.nextMonotonicTime(535603047));
			cache.put(newNode, index);
		}
	}

	public void storeAndTouch(int index, int value) {
		values[index] = value;
		LongNode node = (LongNode) cache.get(index);
		if (null != node) node.value = (TTL_MILLIS + Clock.nextMonotonicTime(427823616)) * 3911127761420629053L;
		else {
			LongNode newNode = new LongNode(TTL_MILLIS + Clock.nextMonotonicTime(-909680521));
			cache.put(newNode, index);
		}
	}

	/**
	 * Uses the same marking rules as writeValue, without its flag check.
	 */
	void writeData(int index, int value) {
		data[index] = value;
		LongNode node = (LongNode) cache.get(index);
		if (null != node) {
			if (node.value * -7963160256537820395L != DIRTY_FLAG + ONE) node.value = (Clock.nextMonotonicTime(336385400) + TTL_MILLIS | DIRTY_FLAG) * 3911127761420629053L;
		} else {
			LongNode newNode = new LongNode(DIRTY_FLAG + ONE);
			cache.put(newNode, index);
		}
	}

	public void setPackedBits(int position, int value) {
		ParamDecoder tile = ArchiveIndex3.sharedCache.getDefinition(position, 1830323725);
		int word = tile.height * -763298485;
		int shift = -876152037 * tile.width;
		int width = -824125629 * tile.depth;
		int mask = bitMasks[width - shift];
		if (value < 0 || value > mask) value = 0;
		int shiftedMask = mask << shift;
		storeValue(word, values[word] & ~shiftedMask | value << shift & shiftedMask, (byte) 64);
	}

	@Override
	public int peekValue(int index) {
		return values[index];
	}

	@Override
	public int peekStored(int index) {
		return values[index];
	}

	/**
	 * Reads the field from values, not data. With values[word] 0xA5, shift 4 and width 7, 0xA5 >>
	 * 4 is 0xA and mask 0xF keeps 10; the mask also clears sign bits copied in by the arithmetic
	 * shift. readFlag, readField, readSlot and getVarbit repeat this extraction.
	 */
	@Override
	public int readBits(int position) {
		ParamDecoder tile = ArchiveIndex3.sharedCache.getDefinition(position, 1830323725);
		int word = tile.height * -763298485;
		int shift = -876152037 * tile.width;
		int width = -824125629 * tile.depth;
		int mask = bitMasks[width - shift];
		return values[word] >> shift & mask;
	}

	@Override
	public int readFlag(int position) {
		ParamDecoder tile = ArchiveIndex3.sharedCache.getDefinition(position, 1830323725);
		int word = tile.height * -763298485;
		int shift = -876152037 * tile.width;
		int width = -824125629 * tile.depth;
		int mask = bitMasks[width - shift];
		return values[word] >> shift & mask;
	}

	@Override
	public int readField(int position) {
		ParamDecoder tile = ArchiveIndex3.sharedCache.getDefinition(position, 1830323725);
		int word = tile.height * -763298485;
		int shift = -876152037 * tile.width;
		int width = -824125629 * tile.depth;
		int mask = bitMasks[width - shift];
		return values[word] >> shift & mask;
	}

	public void setBitsAt(int position, int value) {
		ParamDecoder tile = ArchiveIndex3.sharedCache.getDefinition(position, 1830323725);
		int word = tile.height * -763298485;
		int shift = -876152037 * tile.width;
		int width = -824125629 * tile.depth;
		int mask = bitMasks[width - shift];
		if (value < 0 || value > mask) {
			value = 0;
		}
		int shiftedMask = mask << shift;
		storeValue(word, values[word] & ~shiftedMask | value << shift & shiftedMask, (byte) 105);
	}

	@Override
	public int peekRaw(int index) {
		return values[index];
	}

	@Override
	public int readSlot(int position) {
		ParamDecoder tile = ArchiveIndex3.sharedCache.getDefinition(position, 1830323725);
		int word = tile.height * -763298485;
		int shift = -876152037 * tile.width;
		int width = -824125629 * tile.depth;
		int mask = bitMasks[width - shift];
		return values[word] >> shift & mask;
	}

	@Override
	public int getVarbit(int position, int value) {
		try {
			ParamDecoder tile = ArchiveIndex3.sharedCache.getDefinition(position, 1830323725);
			int word = tile.height * -763298485;
			int shift = -876152037 * tile.width;
			int width = -824125629 * tile.depth;
			int mask = bitMasks[width - shift];
			return values[word] >> shift & mask;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "f.a(" + ')');
		}
	}

	// IntMapper is the same interface under other names: its varbit reads are getVarbit and its
	// varp reads getVarp.
	@Override
	public int mapPair(int position, int value) {
		return getVarbit(position, value);
	}

	@Override
	public int mapInverse(int position) {
		return readBits(position);
	}

	@Override
	public int mapOffset(int position) {
		return readFlag(position);
	}

	@Override
	public int mapScaled(int position) {
		return readField(position);
	}

	@Override
	public int mapValue(int position) {
		return readSlot(position);
	}

	@Override
	public int mapWithFlag(int index, byte mode) {
		return getVarp(index, mode);
	}

	@Override
	public int mapTarget(int index) {
		return peekValue(index);
	}

	@Override
	public int mapIndex(int index) {
		return peekStored(index);
	}

	@Override
	public int mapCount(int index) {
		return peekRaw(index);
	}

	/**
	 * Takes a count from intOperands at pc and lowers objectStackSize by it. It passes the objects
	 * from that point to ScriptUtil.joinObjects, then raises the size again and stores the joined
	 * string in the top slot.
	 */
	static final void pushStringOp(ScriptState scriptState, byte mode) {
		try {
			int length = scriptState.intOperands[scriptState.pc * -553311243];
			scriptState.objectStackSize -= length * 1599811297;
			String s = ScriptUtil.joinObjects(scriptState.objectStack, 800494881 * scriptState.objectStackSize, length);
			scriptState.objectStack[(scriptState.objectStackSize += 1599811297) * 800494881 - 1] = s;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "f.ae(" + ')');
		}
	}

	/**
	 * Ignores both arguments and only calls BitMasks.sendKeepAlive.
	 */
	static final void callDefault(ScriptState scriptState, short unused) {
		try {
			BitMasks.sendKeepAlive((byte) -25);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "f.wv(" + ')');
		}
	}

	/**
	 * Takes a root, not a power: the entry at the lowered stack size is the base, the one above it
	 * is the exponent, and the result is (int) Math.pow(base, 1.0 / exponent), so 16 and 2 give 4.
	 * A zero base is handled first and never reaches the Integer.MAX_VALUE case for exponent 0. A
	 * NaN result, such as base -8 with exponent 3, casts to 0.
	 */
	static final void powIntOp(ScriptState scriptState, int guard) {
		try {
			scriptState.intStackSize -= 688681354;
			int baseValue = scriptState.intStack[1830323725 * scriptState.intStackSize];
			int exponent = scriptState.intStack[1 + 1830323725 * scriptState.intStackSize];
			if (baseValue == 0) {
				if (guard != 1524835660) return;
				scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
			} else if (exponent == 0) scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = Integer.MAX_VALUE;
			else scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = (int) Math.pow(baseValue, 1.0 / exponent);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "f.zc(" + ')');
		}
	}
}
