/*
 * Caches the groups of one archive index fetched from a RenderContext2 store and splits each group
 * into its files on demand. ensureIndexLoaded fetches the index lazily and then sizes two
 * per-group arrays: cachedFiles holds each group's packed data as the store returned it, and
 * fileData holds the unpacked files. A read first validates the group and file numbers against the
 * index. It then calls loadGroup to fill cachedFiles, and loadFiles to decipher, unpack and split
 * the group into fileData. Finally it unwraps the file and, depending on mode, drops the unpacked
 * copy again. Name lookups lowercase and hash a string and resolve it through the index's name
 * tables, and most methods that touch the caches are synchronized on the instance. The static
 * helpers at the end read a container header, build and send a request packet, and apply a script
 * operation.
 */
package unnamed;

public final class IndexedCache {

	/**
	 * Shared by all instances; decompressContainer holds this object's monitor while calling
	 * lock.decompress, so only one of those decompressions runs at a time across the class.
	 */
	static LockHolder2 lock = new LockHolder2();

	/**
	 * Packed data per group number, exactly as store.getEntryData returned it when raw is true, or
	 * wrapped by BufferMode.wrapBuffer otherwise. A null slot means the group is not held;
	 * loadFiles reads it and, in raw mode, clears it again after unpacking.
	 */
	Object[] cachedFiles;

	/**
	 * When true, the range checks (isGroupValid, isFileIndexValid and their copies) throw
	 * IllegalArgumentException naming the bad numbers instead of returning false.
	 */
	static boolean debugMode = false;

	static final int MODE_NONE = 0;

	/**
	 * When true, cachedFiles keeps store data unwrapped and loadFiles discards a group's packed
	 * data right after unpacking it, so another unpack of that group needs a fresh loadGroup.
	 */
	boolean raw;

	public static final int MODE_PACKED = 2;

	public static final int MODE_SINGLE = 1;

	static final int MODE_FLAT = 0;

	// stored scrambled; the real mode is mode * 1853103093
	int mode;

	/**
	 * Supplies the index (getOrLoadArchive), group data (getEntryData) and progress figures
	 * (getEntrySize), and receives queueEntry calls for group numbers.
	 */
	RenderContext2 store;

	/**
	 * Unpacked files per group, indexed by group then file number; loadFiles creates a group's
	 * array with fileCapacities[group] slots on first use. Entries are wrapped by
	 * BufferMode.wrapBuffer in mode 0 and plain byte arrays in modes 1 and 2, and readFileData may
	 * null them after a read.
	 */
	Object[][] fileData;

	/**
	 * Upper bound on the lengths decompressContainer accepts; the field is multiplied by a
	 * constant before use, and a product of 0 turns the bound off.
	 */
	static int maxSize = 0;

	/**
	 * Null until ensureIndexLoaded or one of the ensureIndex variants obtains it from store; while
	 * it is null the two cache arrays are unallocated as well.
	 */
	ArchiveIndex2 index;

	static final int FLAG_ONE = 1;

	/**
	 * Resolves a group name to its number and hands it to removeGroup; does nothing while the
	 * index cannot be loaded.
	 */
	public void removeGroupByName(String name) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return;
		}
		// Names are lowercased before hashing so that lookups ignore case; each string-based
		// lookup in this class does the same before calling MessageQueue.computeHash.
		name = name.toLowerCase();
		int group = this.index.groupNameTable.lookup(MessageQueue.computeHash(name, (byte) -13), 306488085);
		this.removeGroup(group, (byte) 23);
	}

	/**
	 * Fetches the index on the first successful call and allocates cachedFiles and fileData with
	 * one slot per group, the length being index.groupCapacity times a fixed multiplier. A null
	 * from getOrLoadArchive leaves index null and returns false, so the next call simply tries
	 * again. Once index is set, this method neither refetches it nor reallocates the arrays, and
	 * it only returns true.
	 */
	synchronized boolean ensureIndexLoaded(int requestId) {
		try {
			if (this.index == null) {
				if (requestId != 2034193903) {
					while (true) {
					}
				}
				this.index = this.store.getOrLoadArchive((short) -1396);
				if (this.index == null) {
					return false;
				}
				// The arrays are created only after a non-null index, so any code that indexes
				// cachedFiles or fileData has to run after a true result from this method.
				this.cachedFiles = new Object[this.index.groupCapacity * 1020218999];
				this.fileData = new Object[this.index.groupCapacity * 1020218999][];
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.n(" + ')');
		}
	}

	/**
	 * Returns the value derived from index.revision through the field's multiplier. Unlike the
	 * getters that return -1 as a sentinel, it throws IllegalStateException when the index cannot
	 * be loaded yet.
	 */
	public int getGroupCount(byte dummy) {
		try {
			if (!this.ensureIndexLoaded(2034193903)) {
				if (dummy != 1) {
					while (true) {
					}
				}
				throw new IllegalStateException("");
			}
			return this.index.revision * -113851009;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.k(" + ')');
		}
	}

	/**
	 * A group is valid when its number lies inside fileCapacities and its capacity is nonzero. For
	 * example, with capacities {3, 0, 1}, groups 0 and 2 pass while 1 and 3 fail. A failure
	 * returns false, or throws IllegalArgumentException with the group number when debugMode is
	 * set. A missing index gives false without the debug throw.
	 */
	synchronized boolean isGroupValid(int g, byte dummy) {
		try {
			if (!this.ensureIndexLoaded(2034193903)) {
				return false;
			}
			if (g >= 0 && g < this.index.fileCapacities.length) {
				if (dummy == 1) {
					throw new IllegalStateException();
				}
				if (this.index.fileCapacities[g] != 0) {
					return true;
				}
			}
			if (debugMode) {
				if (dummy == 1) {
					throw new IllegalStateException();
				}
				throw new IllegalArgumentException(Integer.toString(g));
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.d(" + ')');
		}
	}

	/**
	 * Checks 0 <= group < fileCapacities.length and 0 <= file < fileCapacities[group]. A group of
	 * capacity 0 fails here because no file number can be below 0. With debugMode set, the
	 * exception message carries both numbers separated by a space.
	 */
	synchronized boolean isFileIndexValid(int group, int file, int dummy) {
		try {
			if (!this.ensureIndexLoaded(2034193903)) {
				if (dummy <= -2128682307) {
					throw new IllegalStateException();
				}
				return false;
			}
			if (group >= 0 && file >= 0) {
				if (dummy <= -2128682307) {
					throw new IllegalStateException();
				}
				if (group < this.index.fileCapacities.length) {
					if (dummy <= -2128682307) {
						while (true) {
						}
					}
					if (file < this.index.fileCapacities[group]) {
						return true;
					}
				}
			}
			if (debugMode) {
				if (dummy <= -2128682307) {
					throw new IllegalStateException();
				}
				throw new IllegalArgumentException(group + " " + file);
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.b(" + ')');
		}
	}

	/**
	 * Overwrites the group's cachedFiles slot with the result of store.getEntryData, wrapped by
	 * BufferMode.wrapBuffer unless raw is set. Callers check the slot again afterwards and treat a
	 * slot that is still null as not yet available, so this is the step that pulls a missing group
	 * in.
	 */
	synchronized void loadGroup(int group, int dummy) {
		try {
			if (this.raw) {
				if (dummy != -360370657) {
					while (true) {
					}
				}
				this.cachedFiles[group] = this.store.getEntryData(group, (byte) -65);
			} else {
				this.cachedFiles[group] = BufferMode.wrapBuffer(this.store.getEntryData(group, (byte) -120), false, (byte) 0);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.r(" + ')');
		}
	}

	/**
	 * Passes the group number to store.queueEntry only; cachedFiles and fileData are not touched,
	 * so data already cached for the group stays usable.
	 */
	void removeGroup(int group, byte dummy) {
		try {
			this.store.queueEntry(group, 1436233174);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.p(" + ')');
		}
	}

	/**
	 * Reads a file with no cipher key by delegating to readFileData, so the packed group is never
	 * deciphered on this path.
	 */
	public byte[] getFile(int group, int file, int dummy) {
		try {
			return this.readFileData(group, file, null, -2145895395);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.o(" + ')');
		}
	}

	/**
	 * Same effect as removeGroup without the exception wrapping: the group number goes to
	 * store.queueEntry.
	 */
	void releaseGroup(int group) {
		this.store.queueEntry(group, 1436233174);
	}

	/**
	 * Reports whether a file can be read without waiting. It is true when the file's unpacked slot
	 * is filled or its group's packed data is cached. Otherwise it makes one loadGroup attempt and
	 * reports whether the group arrived. Nothing is unpacked here; readFileData does that on the
	 * actual read.
	 */
	public synchronized boolean isFileReady(int group, int file, byte dummy) {
		try {
			if (!this.isFileIndexValid(group, file, 196460787)) {
				if (dummy != 3) {
					throw new IllegalStateException();
				}
				return false;
			}
			if (null != this.fileData[group] && null != this.fileData[group][file]) {
				if (dummy != 3) {
					throw new IllegalStateException();
				}
				return true;
			}
			if (null != this.cachedFiles[group]) {
				if (dummy != 3) {
					throw new IllegalStateException();
				}
				return true;
			}
			this.loadGroup(group, -360370657);
			if (null != this.cachedFiles[group]) {
				if (dummy != 3) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.x(" + ')');
		}
	}

	/**
	 * Group-level counterpart of isFileReady: it requires a valid group, then either packed data
	 * already cached or a successful single loadGroup attempt.
	 */
	public synchronized boolean isGroupReady(int group, int dummy) {
		try {
			if (!this.isGroupValid(group, (byte) -1)) {
				return false;
			}
			if (null != this.cachedFiles[group]) {
				return true;
			}
			this.loadGroup(group, -360370657);
			if (null != this.cachedFiles[group]) {
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.l(" + ')');
		}
	}

	/**
	 * Chooses between two lookups. When the empty name resolves to a valid group, the argument is
	 * treated as a file name inside that group. Otherwise the argument is treated as a group name
	 * and looked up with the empty file name. Either way hasFileByNames then checks whether the
	 * resolved file is ready.
	 */
	public boolean hasNamedFile(String filename, int dummy) {
		try {
			if (this.findGroupIndex("", -1411731353) != -1) {
				if (dummy <= 474375245) {
					throw new IllegalStateException();
				}
				return this.hasFileByNames("", filename, (byte) -49);
			}
			return this.hasFileByNames(filename, "", (byte) -95);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.ap(" + ')');
		}
	}

	/**
	 * Walks every group number listed in index.groupIds and calls loadGroup for each one whose
	 * packed data is missing. One call therefore requests every absent group instead of stopping
	 * at the first. The result is true only if all listed groups are cached after the pass.
	 */
	public synchronized boolean areAllGroupsReady(byte dummy) {
		try {
			if (!this.ensureIndexLoaded(2034193903)) {
				return false;
			}
			boolean ready = true;
			for (int i = 0; i < this.index.groupIds.length; i++) {
				if (dummy <= 1) {
					while (true) {
					}
				}
				int g = this.index.groupIds[i];
				if (null == this.cachedFiles[g]) {
					this.loadGroup(g, -360370657);
					if (null == this.cachedFiles[g]) {
						ready = false;
					}
				}
			}
			return ready;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.u(" + ')');
		}
	}

	/**
	 * Same steps and result as isFileReady without the exception wrapping: a filled unpacked slot
	 * or a cached group counts as ready, otherwise one loadGroup attempt decides.
	 */
	public synchronized boolean isFileLoaded(int group, int file) {
		if (!this.isFileIndexValid(group, file, -760951457)) {
			return false;
		}
		if (null != this.fileData[group] && null != this.fileData[group][file]) {
			return true;
		}
		if (null != this.cachedFiles[group]) {
			return true;
		}
		this.loadGroup(group, -360370657);
		if (null != this.cachedFiles[group]) {
			return true;
		}
		return false;
	}

	/**
	 * Averages per-group progress over the groups that have at least one file. Each such group
	 * adds 100 to total and its getGroupPercent value to cur. With three such groups at 100, 50
	 * and 0, total is 300, cur is 150, and the result is 150 * 100 / 300 = 50. When no group has
	 * files the result is 100; a missing index gives 0.
	 */
	public synchronized int getCompletionPercent(byte dummy) {
		try {
			if (!this.ensureIndexLoaded(2034193903)) {
				if (dummy != 0) {
					throw new IllegalStateException();
				}
				return 0;
			}
			int total = 0;
			int cur = 0;
			// The loop runs to cachedFiles.length while reading fileCounts with the same index, so
			// fileCounts must have at least as many entries as there are group slots.
			for (int i = 0; i < this.cachedFiles.length; i++) {
				if (dummy != 0) {
					while (true) {
					}
				}
				if (this.index.fileCounts[i] > 0) {
					if (dummy != 0) {
						throw new IllegalStateException();
					}
					total += 100;
					cur += this.getGroupPercent(i, (byte) -117);
				}
			}
			if (0 == total) {
				return 100;
			}
			return cur * 100 / total;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.g(" + ')');
		}
	}

	/**
	 * Returns the file numbers used in group g. When the index stores an id array for g, that
	 * array itself is returned, so writing into the result changes the index. When it stores none,
	 * a new array 0..fileCounts[g]-1 is built; a group with 3 files then gives {0, 1, 2}. An
	 * invalid group gives null.
	 */
	public synchronized int[] getFileIds(int g) {
		if (!this.isGroupValid(g, (byte) 3)) {
			return null;
		}
		int[] ids = this.index.fileIds[g];
		if (null == ids) {
			ids = new int[this.index.fileCounts[g]];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = i;
			}
		}
		return ids;
	}

	/**
	 * Same result as getFileIds with exception wrapping; when the group has no stored id array, a
	 * fresh identity array is built on every call.
	 */
	public synchronized int[] getFileIndices(int g, byte dummy) {
		try {
			if (!this.isGroupValid(g, (byte) 39)) {
				if (dummy == 12) {
					while (true) {
					}
				}
				return null;
			}
			int[] ids = this.index.fileIds[g];
			if (null == ids) {
				if (dummy == 12) {
					throw new IllegalStateException();
				}
				ids = new int[this.index.fileCounts[g]];
				for (int i = 0; i < ids.length; i++) {
					if (dummy == 12) {
						throw new IllegalStateException();
					}
					ids[i] = i;
				}
			}
			return ids;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.e(" + ')');
		}
	}

	/**
	 * Returns one file's bytes, unpacking its group first if needed. If the file slot is empty,
	 * loadFiles is tried on the cached packed data. It returns false when the group is not cached,
	 * so loadGroup fetches the group and loadFiles runs once more; a second failure returns null.
	 * After the slot is unwrapped, mode 1 drops that file's slot and mode 2 drops the whole group
	 * array, while mode 0 keeps everything for later reads.
	 */
	public synchronized byte[] readFileData(int group, int file, int[] ids, int dummy) {
		try {
			if (!this.isFileIndexValid(group, file, -746563335)) {
				if (dummy >= -2142507215) {
					throw new IllegalStateException();
				}
				return null;
			}
			byte[] data = null;
			if (this.fileData[group] == null || null == this.fileData[group][file]) {
				if (this.fileData[group] != null && dummy >= -2142507215) {
					while (true) {
					}
				}
				// ids is a four-int key that is passed through to loadFiles; null or all zeros
				// means the packed data is unpacked without deciphering.
				boolean loaded = this.loadFiles(group, file, ids, (byte) 12);
				if (!loaded) {
					if (dummy >= -2142507215) {
						throw new IllegalStateException();
					}
					this.loadGroup(group, -360370657);
					loaded = this.loadFiles(group, file, ids, (byte) -88);
					if (!loaded) {
						if (dummy >= -2142507215) {
							while (true) {
							}
						}
						return null;
					}
				}
			}
			// loadFiles creates the group array before it can return true, so a null here is
			// treated as an internal error rather than as a missing file.
			if (null == this.fileData[group]) {
				throw new RuntimeException("");
			}
			// A slot can still be empty after a successful load. In mode 2, for example, loadFiles
			// returns true without storing anything when the requested file has no bytes; data
			// then stays null and null is returned.
			if (null == this.fileData[group][file]) {
				if (dummy >= -2142507215) {
					while (true) {
					}
				}
			} else {
				// Unwrapping a filled slot is expected to yield bytes; a null result is reported
				// as an error instead of being returned as a missing file.
				data = BufferUtil.unwrapBytes(this.fileData[group][file], false);
				if (null == data) {
					if (dummy >= -2142507215) {
						throw new IllegalStateException();
					}
					throw new RuntimeException("");
				}
			}
			if (data != null) {
				if (dummy >= -2142507215) {
					throw new IllegalStateException();
				}
				// Only modes 1 and 2 release unpacked data after handing it out, so in those modes
				// a repeated read unpacks the group again from cachedFiles, or refetches it if
				// that is gone too.
				if (1 == 1853103093 * this.mode) {
					if (dummy >= -2142507215) {
						throw new IllegalStateException();
					}
					this.fileData[group][file] = null;
					// With a one-slot group, clearing the only file leaves nothing else in the
					// array, so the group array is dropped as well.
					if (1 == this.index.fileCapacities[group]) {
						if (dummy >= -2142507215) {
							while (true) {
							}
						}
						this.fileData[group] = null;
					}
				} else if (2 == this.mode * 1853103093) {
					if (dummy >= -2142507215) {
						throw new IllegalStateException();
					}
					this.fileData[group] = null;
				}
			}
			return data;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.a(" + ')');
		}
	}

	/**
	 * Number of group slots in the index, which is the length of fileCapacities and includes slots
	 * of capacity 0; -1 while the index is unavailable.
	 */
	public int getTotalGroupsCount(int dummy) {
		try {
			if (!this.ensureIndexLoaded(2034193903)) {
				if (dummy != 2108984379) {
					while (true) {
					}
				}
				return -1;
			}
			return this.index.fileCapacities.length;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.m(" + ')');
		}
	}

	/**
	 * Discards all unpacked files of a valid group, not just one, so the next read unpacks the
	 * group again from cachedFiles; the packed data is kept.
	 */
	public synchronized void clearFile(int group, int file) {
		try {
			if (!this.isGroupValid(group, (byte) -110)) {
				if (file != 16777215) {
					throw new IllegalStateException();
				}
				return;
			}
			if (this.fileData != null) {
				if (file != 16777215) {
					throw new IllegalStateException();
				}
				this.fileData[group] = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.i(" + ')');
		}
	}

	/**
	 * Same steps as isGroupReady without the exception wrapping: valid group, then cached packed
	 * data or one loadGroup attempt.
	 */
	public synchronized boolean isGroupLoaded(int group) {
		if (!this.isGroupValid(group, (byte) 36)) {
			return false;
		}
		if (null != this.cachedFiles[group]) {
			return true;
		}
		this.loadGroup(group, -360370657);
		if (null != this.cachedFiles[group]) {
			return true;
		}
		return false;
	}

	/**
	 * Unpacks a cached group into its fileData slots. It returns false only when the group is
	 * invalid or its packed data is not cached. Otherwise it returns true, either at once because
	 * every listed file is already unpacked, or after deciphering, unpacking and splitting the
	 * data. In modes 0 and 1 every file of the group is filled; in mode 2 only the requested file
	 * is extracted.
	 */
	synchronized boolean loadFiles(int group, int file, int[] ids, byte dummy) {
		try {
			if (!this.isGroupValid(group, (byte) -117)) {
				return false;
			}
			if (null == this.cachedFiles[group]) {
				return false;
			}
			// fileIds maps position i in the packed size table to a file number; when it is null,
			// positions and file numbers are the same.
			int fileCount = this.index.fileCounts[group];
			int[] fileIds = this.index.fileIds[group];
			if (null == this.fileData[group]) {
				this.fileData[group] = new Object[this.index.fileCapacities[group]];
			}
			Object[] data = this.fileData[group];
			// Despite its name, this flag stays true only if every listed file slot is already
			// filled; the first empty slot clears it and ends the scan. While it stays true, the
			// group is not unpacked again.
			boolean anyNull = true;
			for (int i = 0; i < fileCount; i++) {
				int fileIndex;
				if (fileIds == null) {
					fileIndex = i;
				} else {
					fileIndex = fileIds[i];
				}
				if (data[fileIndex] == null) {
					if (dummy == 0) {
						throw new IllegalStateException();
					}
					anyNull = false;
					break;
				}
			}
			if (anyNull) {
				if (dummy == 0) {
					throw new IllegalStateException();
				}
				return true;
			}
			byte[] packed;
			// A key counts only if one of its first four ints is nonzero, so a null key and {0, 0,
			// 0, 0} both skip deciphering.
			if (ids != null && (ids[0] != 0 || ids[1] != 0 || ids[2] != 0 || 0 != ids[3])) {
				if (ids[0] == 0 && dummy == 0) {
					throw new IllegalStateException();
				}
				packed = BufferUtil.unwrapBytes(this.cachedFiles[group], true);
				ByteBuffer2 buffer = new ByteBuffer2(packed);
				// Deciphering starts at byte 5 and runs to the end of the array, so the first five
				// bytes stay as stored.
				buffer.decipher(ids, 5, buffer.data.length, 1413289792);
			} else {
				if (ids != null && dummy == 0) {
					throw new IllegalStateException();
				}
				packed = BufferUtil.unwrapBytes(this.cachedFiles[group], false);
			}
			byte[] decodeBuf;
			try {
				decodeBuf = Decompressor.unpack(packed, 1188064792);
			} catch (RuntimeException ex) {
				if (null != ids && dummy == 0) {
					throw new IllegalStateException();
				}
				// Unpack failures are rethrown with the group number, packed length, two ByteDump
				// values over the whole buffer and over all but the last two bytes, the indexed
				// checksum and the revision, so a mismatch can be diagnosed from the message
				// alone.
				throw ExceptionWrapper.wrap(ex, "" + (null != ids) + " " + group + " " + packed.length + " " + ByteDump.decompressBytes(packed, packed.length, 2065559724) + " " + ByteDump.decompressBytes(packed, packed.length - 2, 1776686286) + " " + this.index.groupCrcs[group] + " " + this.index.revision * -113851009);
			}
			// In raw mode the packed data is released once unpacked; until loadGroup refills the
			// slot, loadFiles on this group returns false, and readFileData handles that by
			// calling loadGroup and retrying.
			if (this.raw) {
				if (dummy == 0) {
					while (true) {
					}
				}
				this.cachedFiles[group] = null;
			}
			// A group with more than one file carries a size table after its data; with a single
			// file the whole unpacked buffer is that file, handled in the final else branch.
			if (fileCount > 1) {
				if (dummy == 0) {
					throw new IllegalStateException();
				}
				if (2 != this.mode * 1853103093) {
					if (dummy == 0) {
						while (true) {
						}
					}
					// the trailing byte holds the chunk count; the size table sits before it
					int offset = decodeBuf.length;
					int chunkCount = decodeBuf[--offset] & 0xFF;
					// The table holds one 4-byte int per file per chunk. Example: 2 files in 1
					// chunk with 8 data bytes make a 17-byte buffer; the count byte sits at 16,
					// and the table starts at 16 - 1 * 2 * 4 = 8.
					offset -= chunkCount * fileCount * 4;
					ByteBuffer2 buffer = new ByteBuffer2(decodeBuf);
					int[] fileSizes = new int[fileCount];
					// Moves the reader to the start of the size table; the first pass only reads
					// sizes and copies no data.
					buffer.position = offset * -377536255;
					for (int chunk = 0; chunk < chunkCount; chunk++) {
						if (dummy == 0) {
							throw new IllegalStateException();
						}
						// Within a chunk each int is a delta from the previous file's piece size,
						// so size is a running sum that restarts at 0 for each chunk. With ints 3
						// then 2, file 0 gets a 3-byte piece and file 1 a 5-byte piece.
						int size = 0;
						for (int fidx = 0; fidx < fileCount; fidx++) {
							if (dummy == 0) {
								throw new IllegalStateException();
							}
							size += buffer.readInt((short) 5890);
							fileSizes[fidx] += size;
						}
					}
					byte[][] result = new byte[fileCount][];
					for (int fidx = 0; fidx < fileCount; fidx++) {
						if (dummy == 0) {
							throw new IllegalStateException();
						}
						// The arrays are sized from the first pass's totals, and fileSizes is
						// reset to 0 so the second pass can use it as each file's write offset.
						result[fidx] = new byte[fileSizes[fidx]];
						fileSizes[fidx] = 0;
					}
					// The second pass rereads the same table. The data pieces lie from byte 0 in
					// table order, chunk by chunk, so read advances through them in sequence; in
					// the example, file 0 receives bytes 0..2 and file 1 receives bytes 3..7.
					buffer.position = offset * -377536255;
					int read = 0;
					for (int chunk = 0; chunk < chunkCount; chunk++) {
						if (dummy == 0) {
							throw new IllegalStateException();
						}
						int size = 0;
						for (int fidx = 0; fidx < fileCount; fidx++) {
							if (dummy == 0) {
								throw new IllegalStateException();
							}
							size += buffer.readInt((short) 5890);
							System.arraycopy(decodeBuf, read, result[fidx], fileSizes[fidx], size);
							fileSizes[fidx] += size;
							read += size;
						}
					}
					// The results are stored by file number, through fileIds when the index lists
					// ids, so a file's position in the table need not equal its slot.
					for (int fidx = 0; fidx < fileCount; fidx++) {
						if (dummy == 0) {
							while (true) {
							}
						}
						int idx;
						if (fileIds == null) {
							if (dummy == 0) {
								throw new IllegalStateException();
							}
							idx = fidx;
						} else {
							idx = fileIds[fidx];
						}
						// With mode 0, files are kept wrapped by BufferMode.wrapBuffer. Modes 1 and 2 keep
						// the plain byte arrays.
						if (0 == this.mode * 1853103093) {
							data[idx] = BufferMode.wrapBuffer(result[fidx], false, (byte) 0);
						} else {
							data[idx] = result[fidx];
						}
					}
				} else {
					// Mode 2 keeps only the requested file. The first pass sums the pieces whose
					// file number equals file, using the same per-chunk running deltas, and
					// records that file number.
					int offset = decodeBuf.length;
					int chunkCount = decodeBuf[--offset] & 0xFF;
					offset -= fileCount * chunkCount * 4;
					ByteBuffer2 buffer = new ByteBuffer2(decodeBuf);
					int size = 0;
					int targetIdx = 0;
					buffer.position = offset * -377536255;
					for (int chunk = 0; chunk < chunkCount; chunk++) {
						if (dummy == 0) {
							throw new IllegalStateException();
						}
						int chunkSize = 0;
						for (int fidx = 0; fidx < fileCount; fidx++) {
							chunkSize += buffer.readInt((short) 5890);
							int idx;
							if (fileIds == null) {
								idx = fidx;
							} else {
								idx = fileIds[fidx];
							}
							if (idx == file) {
								if (dummy == 0) {
									throw new IllegalStateException();
								}
								size += chunkSize;
								targetIdx = idx;
							}
						}
					}
					// A requested file with no bytes, or one not listed in the group, leaves its
					// slot empty and the method still returns true; readFileData then returns null
					// for it.
					if (0 == size) {
						if (dummy == 0) {
							throw new IllegalStateException();
						}
						return true;
					}
					byte[] result = new byte[size];
					int outOff = 0;
					buffer.position = offset * -377536255;
					int inOff = 0;
					// The copy pass walks every piece so that inOff follows the data layout, but
					// copies only the requested file's pieces, appending each one at outOff.
					for (int chunk = 0; chunk < chunkCount; chunk++) {
						if (dummy == 0) {
							while (true) {
							}
						}
						int srcOff = 0;
						for (int fidx = 0; fidx < fileCount; fidx++) {
							srcOff += buffer.readInt((short) 5890);
							int idx;
							if (null == fileIds) {
								idx = fidx;
							} else {
								idx = fileIds[fidx];
							}
							if (idx == file) {
								if (dummy == 0) {
									throw new IllegalStateException();
								}
								System.arraycopy(decodeBuf, inOff, result, outOff, srcOff);
								outOff += srcOff;
							}
							inOff += srcOff;
						}
					}
					// targetIdx equals file whenever size is nonzero, so the result lands in the
					// requested slot, and the group's other slots are left as they were.
					data[targetIdx] = result;
				}
			} else {
				// With a single file, the whole unpacked buffer is that file, stored under
				// fileIds[0], or under 0 when the index lists no ids.
				int idx;
				if (fileIds == null) {
					if (dummy == 0) {
						throw new IllegalStateException();
					}
					idx = 0;
				} else {
					idx = fileIds[0];
				}
				if (0 == this.mode * 1853103093) {
					data[idx] = BufferMode.wrapBuffer(decodeBuf, false, (byte) 0);
				} else {
					data[idx] = decodeBuf;
				}
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.c(" + ')');
		}
	}

	/**
	 * Resolves a name through the group name table and returns the group number only if
	 * isGroupValid accepts it; -1 covers a missing index as well as an unknown name or an empty
	 * group. With debugMode set, a rejected group throws from isGroupValid instead.
	 */
	public int findGroupIndex(String name, int dummy) {
		try {
			if (!this.ensureIndexLoaded(2034193903)) {
				if (dummy != -1411731353) {
					throw new IllegalStateException();
				}
				return -1;
			}
			name = name.toLowerCase();
			int groupIndex = this.index.groupNameTable.lookup(MessageQueue.computeHash(name, (byte) -114), -2058865953);
			if (!this.isGroupValid(groupIndex, (byte) 9)) {
				if (dummy != -1411731353) {
					throw new IllegalStateException();
				}
				return -1;
			}
			return groupIndex;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.w(" + ')');
		}
	}

	/**
	 * Same as findGroupIndex but takes an already computed hash in place of a name, so no
	 * lowercasing happens here.
	 */
	public int findGroupId(int hash, byte dummy) {
		try {
			if (!this.ensureIndexLoaded(2034193903)) {
				if (dummy == 35) {
					throw new IllegalStateException();
				}
				return -1;
			}
			int groupIndex = this.index.groupNameTable.lookup(hash, 1086948762);
			if (!this.isGroupValid(groupIndex, (byte) 6)) {
				if (dummy == 35) {
					throw new IllegalStateException();
				}
				return -1;
			}
			return groupIndex;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.q(" + ')');
		}
	}

	/**
	 * True when the group name table has an entry for the name, a negative lookup result meaning
	 * absent; unlike findGroupIndex it does not check the group's capacity.
	 */
	public boolean hasGroupName(String name, byte dummy) {
		try {
			if (!this.ensureIndexLoaded(2034193903)) {
				return false;
			}
			name = name.toLowerCase();
			if (this.index.groupNameTable.lookup(MessageQueue.computeHash(name, (byte) -107), 1555298218) < 0) {
				if (dummy <= 0) {
					throw new IllegalStateException();
				}
				return false;
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.y(" + ')');
		}
	}

	/**
	 * Reads with no cipher key through readFileData, without the exception wrapping that getFile
	 * adds.
	 */
	public byte[] readFileRaw(int group, int file) {
		return this.readFileData(group, file, null, -2144836045);
	}

	/**
	 * Readiness check for archives addressed by a single number. When the index has exactly one
	 * group, dummy_ is a file number in group 0. Otherwise dummy_ is a group that must have
	 * exactly one file slot, and its file 0 is checked. A valid group with more slots throws
	 * RuntimeException.
	 */
	public synchronized boolean loadSingleFile(int dummy_, int dummy) {
		try {
			if (!this.ensureIndexLoaded(2034193903)) {
				return false;
			}
			if (1 == this.index.fileCapacities.length) {
				if (dummy != -277492232) {
					while (true) {
					}
				}
				return this.isFileReady(0, dummy_, (byte) 3);
			}
			if (!this.isGroupValid(dummy_, (byte) 53)) {
				return false;
			}
			if (1 == this.index.fileCapacities[dummy_]) {
				if (dummy != -277492232) {
					throw new IllegalStateException();
				}
				return this.isFileReady(dummy_, 0, (byte) 3);
			}
			throw new RuntimeException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.s(" + ')');
		}
	}

	/**
	 * Resolves the group by name and requires it to be valid, then resolves the file through that
	 * group's file name table and asks isFileReady, which may start loadGroup. A file name with no
	 * entry yields a negative number, which isFileIndexValid rejects.
	 */
	boolean hasFileByNames(String groupName, String fileName, byte dummy) {
		try {
			if (!this.ensureIndexLoaded(2034193903)) {
				if (dummy >= 16) {
					throw new IllegalStateException();
				}
				return false;
			}
			groupName = groupName.toLowerCase();
			fileName = fileName.toLowerCase();
			int g = this.index.groupNameTable.lookup(MessageQueue.computeHash(groupName, (byte) -64), -1777270752);
			if (!this.isGroupValid(g, (byte) -83)) {
				return false;
			}
			return this.isFileReady(g, this.index.fileNameTables[g].lookup(MessageQueue.computeHash(fileName, (byte) -71), 1146652629), (byte) 3);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.ai(" + ')');
		}
	}

	/**
	 * Slot count of a valid group from fileCapacities, which is also the length loadFiles gives
	 * that group's fileData array; 0 for an invalid group.
	 */
	public int getFileSlots(int group, int dummy) {
		try {
			if (!this.isGroupValid(group, (byte) 74)) {
				return 0;
			}
			return this.index.fileCapacities[group];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.z(" + ')');
		}
	}

	/**
	 * Name-based isGroupReady; the looked-up number is passed on unchecked, and isGroupReady's own
	 * validity test turns an unknown name into false or a debug throw.
	 */
	public boolean isGroupLoadedByName(String name, byte dummy) {
		try {
			if (!this.ensureIndexLoaded(2034193903)) {
				if (dummy != -1) {
					throw new IllegalStateException();
				}
				return false;
			}
			name = name.toLowerCase();
			int groupIndex = this.index.groupNameTable.lookup(MessageQueue.computeHash(name, (byte) -1), 454980654);
			return this.isGroupReady(groupIndex, -1874518589);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.av(" + ')');
		}
	}

	/**
	 * Same range test as isFileIndexValid, written as a single condition.
	 */
	synchronized boolean isFileIndexInRange(int group, int file) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return false;
		}
		if (group < 0 || file < 0 || group >= this.index.fileCapacities.length || file >= this.index.fileCapacities[group]) {
			if (debugMode) {
				throw new IllegalArgumentException(group + " " + file);
			}
			return false;
		}
		return true;
	}

	/**
	 * Hash-based group lookup that returns -1 for a missing index or a group that fails
	 * isGroupValid.
	 */
	public int findGroupIndexOf(int hash) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return -1;
		}
		int g = this.index.groupNameTable.lookup(hash, 1164130819);
		if (!this.isGroupValid(g, (byte) 30)) {
			return -1;
		}
		return g;
	}

	/**
	 * Same check as hasGroupName: presence in the group name table only, without a capacity check.
	 */
	public boolean hasGroupNamed(String name) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return false;
		}
		name = name.toLowerCase();
		if (this.index.groupNameTable.lookup(MessageQueue.computeHash(name, (byte) -27), -475997485) < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Same lazy setup as ensureIndexLoaded with a different argument to getOrLoadArchive. Every
	 * ensureIndex variant skips the fetch once index is set, so whichever one succeeds first fixes
	 * the index for this instance.
	 */
	synchronized boolean ensureIndexSmall() {
		if (this.index == null) {
			this.index = this.store.getOrLoadArchive((short) 1150);
			if (this.index == null) {
				return false;
			}
			this.cachedFiles = new Object[this.index.groupCapacity * 1020218999];
			this.fileData = new Object[this.index.groupCapacity * 1020218999][];
		}
		return true;
	}

	/**
	 * Same lazy setup as ensureIndexSmall with yet another getOrLoadArchive argument; arrays are
	 * sized the same way from groupCapacity.
	 */
	synchronized boolean ensureIndexLarge() {
		if (this.index == null) {
			this.index = this.store.getOrLoadArchive((short) 5939);
			if (this.index == null) {
				return false;
			}
			this.cachedFiles = new Object[this.index.groupCapacity * 1020218999];
			this.fileData = new Object[this.index.groupCapacity * 1020218999][];
		}
		return true;
	}

	/**
	 * Same result as getGroupCount, the value derived from index.revision, throwing
	 * IllegalStateException while no index can be loaded.
	 */
	public int getTotalGroups() {
		if (!this.ensureIndexLoaded(2034193903)) {
			throw new IllegalStateException("");
		}
		return this.index.revision * -113851009;
	}

	/**
	 * Identical to getTotalGroups.
	 */
	public int getGroupTotalCount() {
		if (!this.ensureIndexLoaded(2034193903)) {
			throw new IllegalStateException("");
		}
		return this.index.revision * -113851009;
	}

	/**
	 * Same test as isGroupValid: in range and nonzero capacity, with the debug throw on failure.
	 */
	synchronized boolean isGroupSlotValid(int g) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return false;
		}
		if (g < 0 || g >= this.index.fileCapacities.length || this.index.fileCapacities[g] == 0) {
			if (debugMode) {
				throw new IllegalArgumentException(Integer.toString(g));
			}
			return false;
		}
		return true;
	}

	/**
	 * Same algorithm and return values as loadFiles without the exception wrapping: false when the
	 * group is invalid or not cached, otherwise true after any unpacking needed.
	 */
	synchronized boolean loadFilesFromBuffer(int group, int file, int[] ids) {
		if (!this.isGroupValid(group, (byte) -20)) {
			return false;
		}
		if (null == this.cachedFiles[group]) {
			return false;
		}
		int fileCount = this.index.fileCounts[group];
		int[] fileIds = this.index.fileIds[group];
		if (null == this.fileData[group]) {
			this.fileData[group] = new Object[this.index.fileCapacities[group]];
		}
		Object[] data = this.fileData[group];
		boolean anyNull = true;
		for (int i = 0; i < fileCount; i++) {
			int fileIndex;
			if (fileIds == null) {
				fileIndex = i;
			} else {
				fileIndex = fileIds[i];
			}
			if (data[fileIndex] == null) {
				anyNull = false;
				break;
			}
		}
		if (anyNull) {
			return true;
		}
		byte[] packed;
		if (ids != null && (ids[0] != 0 || ids[1] != 0 || ids[2] != 0 || 0 != ids[3])) {
			packed = BufferUtil.unwrapBytes(this.cachedFiles[group], true);
			ByteBuffer2 buffer = new ByteBuffer2(packed);
			buffer.decipher(ids, 5, buffer.data.length, -81206925);
		} else {
			packed = BufferUtil.unwrapBytes(this.cachedFiles[group], false);
		}
		byte[] decodeBuf;
		try {
			decodeBuf = Decompressor.unpack(packed, 1188064792);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "" + (null != ids) + " " + group + " " + packed.length + " " + ByteDump.decompressBytes(packed, packed.length, 1390914589) + " " + ByteDump.decompressBytes(packed, packed.length - 2, -947845834) + " " + this.index.groupCrcs[group] + " " + this.index.revision * -113851009);
		}
		if (this.raw) {
			this.cachedFiles[group] = null;
		}
		if (fileCount > 1) {
			if (2 != this.mode * 1853103093) {
				int offset = decodeBuf.length;
				int chunkCount = decodeBuf[--offset] & 0xFF;
				offset -= chunkCount * fileCount * 4;
				ByteBuffer2 buffer = new ByteBuffer2(decodeBuf);
				int[] fileSizes = new int[fileCount];
				buffer.position = offset * -377536255;
				// Worked example for this table: 3 files in 2 chunks, with ints 1, 1, 1 then 2, 0,
				// 0, give pieces of 1, 2, 3 and then 2, 2, 2 bytes, so the files total 3, 4 and 5
				// bytes out of 12 data bytes.
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						size += buffer.readInt((short) 5890);
						fileSizes[fidx] += size;
					}
				}
				byte[][] result = new byte[fileCount][];
				for (int fidx = 0; fidx < fileCount; fidx++) {
					result[fidx] = new byte[fileSizes[fidx]];
					fileSizes[fidx] = 0;
				}
				buffer.position = offset * -377536255;
				int read = 0;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						size += buffer.readInt((short) 5890);
						System.arraycopy(decodeBuf, read, result[fidx], fileSizes[fidx], size);
						fileSizes[fidx] += size;
						read += size;
					}
				}
				for (int fidx = 0; fidx < fileCount; fidx++) {
					int idx;
					if (fileIds == null) {
						idx = fidx;
					} else {
						idx = fileIds[fidx];
					}
					if (0 == this.mode * 1853103093) {
						data[idx] = BufferMode.wrapBuffer(result[fidx], false, (byte) 0);
					} else {
						data[idx] = result[fidx];
					}
				}
			} else {
				int offset = decodeBuf.length;
				int chunkCount = decodeBuf[--offset] & 0xFF;
				offset -= fileCount * chunkCount * 4;
				ByteBuffer2 buffer = new ByteBuffer2(decodeBuf);
				int size = 0;
				int targetIdx = 0;
				buffer.position = offset * -377536255;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int chunkSize = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						chunkSize += buffer.readInt((short) 5890);
						int idx;
						if (fileIds == null) {
							idx = fidx;
						} else {
							idx = fileIds[fidx];
						}
						if (idx == file) {
							size += chunkSize;
							targetIdx = idx;
						}
					}
				}
				if (0 == size) {
					return true;
				}
				byte[] result = new byte[size];
				int outOff = 0;
				buffer.position = offset * -377536255;
				int inOff = 0;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int srcOff = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						srcOff += buffer.readInt((short) 5890);
						int idx;
						if (null == fileIds) {
							idx = fidx;
						} else {
							idx = fileIds[fidx];
						}
						if (idx == file) {
							System.arraycopy(decodeBuf, inOff, result, outOff, srcOff);
							outOff += srcOff;
						}
						inOff += srcOff;
					}
				}
				data[targetIdx] = result;
			}
		} else {
			int idx;
			if (fileIds == null) {
				idx = 0;
			} else {
				idx = fileIds[0];
			}
			if (0 == this.mode * 1853103093) {
				data[idx] = BufferMode.wrapBuffer(decodeBuf, false, (byte) 0);
			} else {
				data[idx] = decodeBuf;
			}
		}
		return true;
	}

	/**
	 * Same range test as isFileIndexValid; despite its name it does not look at cachedFiles or
	 * fileData.
	 */
	synchronized boolean isFileLoaded2(int group, int file) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return false;
		}
		if (group < 0 || file < 0 || group >= this.index.fileCapacities.length || file >= this.index.fileCapacities[group]) {
			if (debugMode) {
				throw new IllegalArgumentException(group + " " + file);
			}
			return false;
		}
		return true;
	}

	/**
	 * Despite its name, it fills the group's cachedFiles slot from store exactly as loadGroup
	 * does.
	 */
	synchronized void clearGroupLoaded(int group) {
		if (this.raw) {
			this.cachedFiles[group] = this.store.getEntryData(group, (byte) -86);
		} else {
			this.cachedFiles[group] = BufferMode.wrapBuffer(this.store.getEntryData(group, (byte) -103), false, (byte) 0);
		}
	}

	/**
	 * Same as removeGroupByName: the name is resolved and the number goes to removeGroup.
	 */
	public void removeGroupNamed(String name) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return;
		}
		name = name.toLowerCase();
		int group = this.index.groupNameTable.lookup(MessageQueue.computeHash(name, (byte) -9), 1662438859);
		this.removeGroup(group, (byte) -45);
	}

	/**
	 * Name-based isGroupReady, with the same behaviour as isGroupLoadedByName but without
	 * exception wrapping.
	 */
	public boolean isGroupNamedLoaded(String name) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return false;
		}
		name = name.toLowerCase();
		int groupIndex = this.index.groupNameTable.lookup(MessageQueue.computeHash(name, (byte) -50), 605898804);
		return this.isGroupReady(groupIndex, -2134534997);
	}

	/**
	 * Same as releaseGroup.
	 */
	void releaseGroupA(int group) {
		this.store.queueEntry(group, 1436233174);
	}

	/**
	 * Same decision as loadSingleFile: a file of group 0 for a one-group index, else file 0 of a
	 * one-slot group, else RuntimeException.
	 */
	public synchronized boolean requestGroup(int dummy_) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return false;
		}
		if (1 == this.index.fileCapacities.length) {
			return this.isFileReady(0, dummy_, (byte) 3);
		}
		if (!this.isGroupValid(dummy_, (byte) 45)) {
			return false;
		}
		if (1 == this.index.fileCapacities[dummy_]) {
			return this.isFileReady(dummy_, 0, (byte) 3);
		}
		throw new RuntimeException();
	}

	/**
	 * Fetch counterpart of loadSingleFile. It reads file dummy_ of group 0 when the index has one
	 * group, or file 0 of group dummy_ when that group has one slot, through getFile. An invalid
	 * group gives null, and a valid group with more slots throws RuntimeException.
	 */
	public synchronized byte[] getGroupBytes(int dummy_, byte dummy) {
		try {
			if (!this.ensureIndexLoaded(2034193903)) {
				if (dummy != 1) {
					throw new IllegalStateException();
				}
				return null;
			}
			if (1 == this.index.fileCapacities.length) {
				if (dummy != 1) {
					throw new IllegalStateException();
				}
				return this.getFile(0, dummy_, 1708557034);
			}
			if (!this.isGroupValid(dummy_, (byte) 108)) {
				if (dummy != 1) {
					throw new IllegalStateException();
				}
				return null;
			}
			if (this.index.fileCapacities[dummy_] == 1) {
				if (dummy != 1) {
					throw new IllegalStateException();
				}
				return this.getFile(dummy_, 0, -1098754183);
			}
			throw new RuntimeException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.h(" + ')');
		}
	}

	/**
	 * Same as releaseGroup.
	 */
	void releaseGroupB(int group) {
		this.store.queueEntry(group, 1436233174);
	}

	/**
	 * Progress of one named group through getGroupPercent; 0 when the index is missing or the name
	 * does not resolve to a valid group.
	 */
	public int getGroupCompletion(String name, int dummy) {
		try {
			if (!this.ensureIndexLoaded(2034193903)) {
				return 0;
			}
			name = name.toLowerCase();
			int groupIndex = this.index.groupNameTable.lookup(MessageQueue.computeHash(name, (byte) -18), -613238871);
			return this.getGroupPercent(groupIndex, (byte) -16);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.af(" + ')');
		}
	}

	/**
	 * Same as readFileRaw.
	 */
	public byte[] readFileB(int group, int file) {
		return this.readFileData(group, file, null, -2146333595);
	}

	/**
	 * Same as readFileRaw.
	 */
	public byte[] readFileC(int group, int file) {
		return this.readFileData(group, file, null, -2146116598);
	}

	/**
	 * Same flow as readFileData without the exception wrapping: load or unpack on demand, unwrap,
	 * then release per mode.
	 */
	public synchronized byte[] readAndClearFile(int group, int file, int[] ids) {
		if (!this.isFileIndexValid(group, file, 760598862)) {
			return null;
		}
		byte[] data = null;
		if (this.fileData[group] == null || null == this.fileData[group][file]) {
			boolean loaded = this.loadFiles(group, file, ids, (byte) -28);
			if (!loaded) {
				this.loadGroup(group, -360370657);
				loaded = this.loadFiles(group, file, ids, (byte) 1);
				if (!loaded) {
					return null;
				}
			}
		}
		if (null == this.fileData[group]) {
			throw new RuntimeException("");
		}
		if (null != this.fileData[group][file]) {
			data = BufferUtil.unwrapBytes(this.fileData[group][file], false);
			if (null == data) {
				throw new RuntimeException("");
			}
		}
		if (data != null) {
			if (1 == 1853103093 * this.mode) {
				this.fileData[group][file] = null;
				if (1 == this.index.fileCapacities[group]) {
					this.fileData[group] = null;
				}
			} else if (2 == this.mode * 1853103093) {
				this.fileData[group] = null;
			}
		}
		return data;
	}

	/**
	 * Gives 100 for a group whose packed data is cached, and otherwise the figure
	 * store.getEntrySize reports for it; an invalid group gives 0. getCompletionPercent and its
	 * copies sum these values.
	 */
	synchronized int getGroupPercent(int group, byte dummy) {
		try {
			if (!this.isGroupValid(group, (byte) 14)) {
				return 0;
			}
			if (null != this.cachedFiles[group]) {
				if (dummy >= 0) {
					throw new IllegalStateException();
				}
				return 100;
			}
			return this.store.getEntrySize(group, 161037539);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.v(" + ')');
		}
	}

	/**
	 * Same steps as isFileLoaded.
	 */
	public synchronized boolean isFileLoaded3(int group, int file) {
		if (!this.isFileIndexValid(group, file, -158390200)) {
			return false;
		}
		if (null != this.fileData[group] && null != this.fileData[group][file]) {
			return true;
		}
		if (null != this.cachedFiles[group]) {
			return true;
		}
		this.loadGroup(group, -360370657);
		if (null != this.cachedFiles[group]) {
			return true;
		}
		return false;
	}

	/**
	 * Checks names only: true when the group name resolves to a nonnegative group and the file
	 * name has an entry in that group's file name table. Capacities are not checked and nothing is
	 * loaded.
	 */
	public boolean hasFileNamed(String groupName, String fileName) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return false;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int group = this.index.groupNameTable.lookup(MessageQueue.computeHash(groupName, (byte) -33), -1062841879);
		if (group < 0) {
			return false;
		}
		if (this.index.fileNameTables[group].lookup(MessageQueue.computeHash(fileName, (byte) -95), 2078844359) < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Same steps as isFileLoaded.
	 */
	public synchronized boolean isFileLoaded4(int group, int file) {
		if (!this.isFileIndexValid(group, file, -1261748150)) {
			return false;
		}
		if (null != this.fileData[group] && null != this.fileData[group][file]) {
			return true;
		}
		if (null != this.cachedFiles[group]) {
			return true;
		}
		this.loadGroup(group, -360370657);
		if (null != this.cachedFiles[group]) {
			return true;
		}
		return false;
	}

	/**
	 * Same as hasFileByNames without the exception wrapping, so it may start loadGroup for the
	 * resolved group.
	 */
	boolean loadFileNamed(String groupName, String fileName) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return false;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int g = this.index.groupNameTable.lookup(MessageQueue.computeHash(groupName, (byte) -68), 627920807);
		if (!this.isGroupValid(g, (byte) 32)) {
			return false;
		}
		return this.isFileReady(g, this.index.fileNameTables[g].lookup(MessageQueue.computeHash(fileName, (byte) -40), 1748178872), (byte) 3);
	}

	/**
	 * Same steps as isFileLoaded.
	 */
	public synchronized boolean isFileLoaded5(int group, int file) {
		if (!this.isFileIndexValid(group, file, 606920512)) {
			return false;
		}
		if (null != this.fileData[group] && null != this.fileData[group][file]) {
			return true;
		}
		if (null != this.cachedFiles[group]) {
			return true;
		}
		this.loadGroup(group, -360370657);
		if (null != this.cachedFiles[group]) {
			return true;
		}
		return false;
	}

	/**
	 * Same decision as loadSingleFile.
	 */
	public synchronized boolean requestGroupB(int dummy_) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return false;
		}
		if (1 == this.index.fileCapacities.length) {
			return this.isFileReady(0, dummy_, (byte) 3);
		}
		if (!this.isGroupValid(dummy_, (byte) 20)) {
			return false;
		}
		if (1 == this.index.fileCapacities[dummy_]) {
			return this.isFileReady(dummy_, 0, (byte) 3);
		}
		throw new RuntimeException();
	}

	/**
	 * Same decision as loadSingleFile.
	 */
	public synchronized boolean requestGroupC(int dummy_) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return false;
		}
		if (1 == this.index.fileCapacities.length) {
			return this.isFileReady(0, dummy_, (byte) 3);
		}
		if (!this.isGroupValid(dummy_, (byte) -17)) {
			return false;
		}
		if (1 == this.index.fileCapacities[dummy_]) {
			return this.isFileReady(dummy_, 0, (byte) 3);
		}
		throw new RuntimeException();
	}

	/**
	 * Resolves both names and reads through getFile; an unknown file name gives a negative number
	 * that readFileData's range check turns into null, or into a debug throw.
	 */
	public synchronized byte[] getFileByNames(String groupName, String file, int dummy) {
		try {
			if (!this.ensureIndexLoaded(2034193903)) {
				return null;
			}
			groupName = groupName.toLowerCase();
			file = file.toLowerCase();
			int g = this.index.groupNameTable.lookup(MessageQueue.computeHash(groupName, (byte) -52), 1025519499);
			if (!this.isGroupValid(g, (byte) 71)) {
				if (dummy <= 2113498076) {
					throw new IllegalStateException();
				}
				return null;
			}
			int fileIndex = this.index.fileNameTables[g].lookup(MessageQueue.computeHash(file, (byte) -36), -1671696543);
			return this.getFile(g, fileIndex, -1333219948);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.f(" + ')');
		}
	}

	/**
	 * Same steps as isGroupReady for group dummy_.
	 */
	public synchronized boolean isGroupLoaded2(int dummy_) {
		if (!this.isGroupValid(dummy_, (byte) -32)) {
			return false;
		}
		if (null != this.cachedFiles[dummy_]) {
			return true;
		}
		this.loadGroup(dummy_, -360370657);
		if (null != this.cachedFiles[dummy_]) {
			return true;
		}
		return false;
	}

	/**
	 * Same lazy setup as ensureIndexSmall with a third getOrLoadArchive argument.
	 */
	synchronized boolean ensureIndexMedium() {
		if (this.index == null) {
			this.index = this.store.getOrLoadArchive((short) 3707);
			if (this.index == null) {
				return false;
			}
			this.cachedFiles = new Object[this.index.groupCapacity * 1020218999];
			this.fileData = new Object[this.index.groupCapacity * 1020218999][];
		}
		return true;
	}

	/**
	 * Same pass as areAllGroupsReady: every listed group missing from cachedFiles gets one
	 * loadGroup call, and the result is true only if all end up cached.
	 */
	public synchronized boolean areAllReady() {
		if (!this.ensureIndexLoaded(2034193903)) {
			return false;
		}
		boolean ready = true;
		for (int i = 0; i < this.index.groupIds.length; i++) {
			int g = this.index.groupIds[i];
			if (null == this.cachedFiles[g]) {
				this.loadGroup(g, -360370657);
				if (null == this.cachedFiles[g]) {
					ready = false;
				}
			}
		}
		return ready;
	}

	/**
	 * Same as getGroupCompletion without the exception wrapping.
	 */
	public int getCompletionOf(String name) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return 0;
		}
		name = name.toLowerCase();
		int groupIndex = this.index.groupNameTable.lookup(MessageQueue.computeHash(name, (byte) -119), -1874356016);
		return this.getGroupPercent(groupIndex, (byte) -1);
	}

	/**
	 * Same values as getGroupPercent: 0 for an invalid group, 100 if cached, else the store's
	 * figure.
	 */
	synchronized int getGroupPercentSingle(int dummy_) {
		if (!this.isGroupValid(dummy_, (byte) 4)) {
			return 0;
		}
		if (null != this.cachedFiles[dummy_]) {
			return 100;
		}
		return this.store.getEntrySize(dummy_, -1790923871);
	}

	/**
	 * Same average as getCompletionPercent: 100 per group with files in total, group percents in
	 * cur, 100 when no group has files.
	 */
	public synchronized int getCompletionPercentA() {
		if (!this.ensureIndexLoaded(2034193903)) {
			return 0;
		}
		int total = 0;
		int cur = 0;
		for (int i = 0; i < this.cachedFiles.length; i++) {
			if (this.index.fileCounts[i] > 0) {
				total += 100;
				cur += this.getGroupPercent(i, (byte) -85);
			}
		}
		if (0 == total) {
			return 100;
		}
		return cur * 100 / total;
	}

	/**
	 * Identical to getCompletionPercentA.
	 */
	public synchronized int getCompletionPercentB() {
		if (!this.ensureIndexLoaded(2034193903)) {
			return 0;
		}
		int total = 0;
		int cur = 0;
		for (int i = 0; i < this.cachedFiles.length; i++) {
			if (this.index.fileCounts[i] > 0) {
				total += 100;
				cur += this.getGroupPercent(i, (byte) -9);
			}
		}
		if (0 == total) {
			return 100;
		}
		return cur * 100 / total;
	}

	/**
	 * Same addressing as getGroupBytes: one-group index means a file of group 0, otherwise a
	 * one-slot group's file 0, else RuntimeException.
	 */
	public synchronized byte[] getSingleFile(int dummy_) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return null;
		}
		if (1 == this.index.fileCapacities.length) {
			return this.getFile(0, dummy_, -2059754166);
		}
		if (!this.isGroupValid(dummy_, (byte) 0)) {
			return null;
		}
		if (this.index.fileCapacities[dummy_] == 1) {
			return this.getFile(dummy_, 0, 1184079078);
		}
		throw new RuntimeException();
	}

	/**
	 * Same as removeGroupByName, with exception wrapping.
	 */
	public void removeGroupNamedB(String name, byte dummy) {
		try {
			if (!this.ensureIndexLoaded(2034193903)) {
				if (dummy <= 0) {
					throw new IllegalStateException();
				}
				return;
			}
			name = name.toLowerCase();
			int group = this.index.groupNameTable.lookup(MessageQueue.computeHash(name, (byte) -72), -2121479086);
			this.removeGroup(group, (byte) -20);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.ax(" + ')');
		}
	}

	/**
	 * Same as removeGroupByName; dummy_ is the group name.
	 */
	public void removeGroupNamedC(String dummy_) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return;
		}
		dummy_ = dummy_.toLowerCase();
		int group = this.index.groupNameTable.lookup(MessageQueue.computeHash(dummy_, (byte) -42), 24605444);
		this.removeGroup(group, (byte) -98);
	}

	/**
	 * Same as findGroupIndexOf.
	 */
	public int findGroupIndexOf2(int hash) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return -1;
		}
		int g = this.index.groupNameTable.lookup(hash, 1826613116);
		if (!this.isGroupValid(g, (byte) -46)) {
			return -1;
		}
		return g;
	}

	/**
	 * Same as getFileSlots without the exception wrapping.
	 */
	public int getFileSlotsOf(int group) {
		if (!this.isGroupValid(group, (byte) -88)) {
			return 0;
		}
		return this.index.fileCapacities[group];
	}

	/**
	 * Same as findGroupIndex: -1 unless the name resolves to a valid group.
	 */
	public int findGroupByName(String name) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return -1;
		}
		name = name.toLowerCase();
		int groupIndex = this.index.groupNameTable.lookup(MessageQueue.computeHash(name, (byte) -29), -1048951612);
		if (!this.isGroupValid(groupIndex, (byte) 19)) {
			return -1;
		}
		return groupIndex;
	}

	/**
	 * Same as getTotalGroupsCount: group slots in the index, or -1.
	 */
	public int getGroupCountB() {
		if (!this.ensureIndexLoaded(2034193903)) {
			return -1;
		}
		return this.index.fileCapacities.length;
	}

	/**
	 * Same as clearFile: all unpacked files of a valid group are dropped, and the packed data
	 * stays.
	 */
	public synchronized void clearGroupData(int group) {
		if (!this.isGroupValid(group, (byte) 9)) {
			return;
		}
		if (this.fileData != null) {
			this.fileData[group] = null;
		}
	}

	/**
	 * Identical to clearGroupData.
	 */
	public synchronized void clearGroupDataB(int group) {
		if (!this.isGroupValid(group, (byte) 46)) {
			return;
		}
		if (this.fileData != null) {
			this.fileData[group] = null;
		}
	}

	/**
	 * Frees name lookup data held by the index. name drops the group name hashes and table; sha
	 * drops the per-group file name hashes and tables. Afterwards the methods that look names up
	 * dereference a null table and throw NullPointerException, wrapped where the method wraps,
	 * while numeric access keeps working.
	 */
	public void clearIndexFields(boolean name, boolean sha) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return;
		}
		if (name) {
			this.index.groupNameHashes = null;
			this.index.groupNameTable = null;
		}
		if (sha) {
			this.index.fileNameHashes = null;
			this.index.fileNameTables = null;
		}
	}

	/**
	 * Identical to clearIndexFields.
	 */
	public void clearIndexFieldsB(boolean name, boolean sha) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return;
		}
		if (name) {
			this.index.groupNameHashes = null;
			this.index.groupNameTable = null;
		}
		if (sha) {
			this.index.fileNameHashes = null;
			this.index.fileNameTables = null;
		}
	}

	/**
	 * Same algorithm and return values as loadFiles, without the exception wrapping.
	 */
	synchronized boolean loadFilesB(int group, int file, int[] ids) {
		if (!this.isGroupValid(group, (byte) -98)) {
			return false;
		}
		if (null == this.cachedFiles[group]) {
			return false;
		}
		int fileCount = this.index.fileCounts[group];
		int[] fileIds = this.index.fileIds[group];
		if (null == this.fileData[group]) {
			this.fileData[group] = new Object[this.index.fileCapacities[group]];
		}
		Object[] data = this.fileData[group];
		boolean anyNull = true;
		for (int i = 0; i < fileCount; i++) {
			int fileIndex;
			if (fileIds == null) {
				fileIndex = i;
			} else {
				fileIndex = fileIds[i];
			}
			if (data[fileIndex] == null) {
				anyNull = false;
				break;
			}
		}
		if (anyNull) {
			return true;
		}
		byte[] packed;
		if (ids != null && (ids[0] != 0 || ids[1] != 0 || ids[2] != 0 || 0 != ids[3])) {
			packed = BufferUtil.unwrapBytes(this.cachedFiles[group], true);
			ByteBuffer2 buffer = new ByteBuffer2(packed);
			buffer.decipher(ids, 5, buffer.data.length, -1720824364);
		} else {
			packed = BufferUtil.unwrapBytes(this.cachedFiles[group], false);
		}
		byte[] decodeBuf;
		try {
			decodeBuf = Decompressor.unpack(packed, 1188064792);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "" + (null != ids) + " " + group + " " + packed.length + " " + ByteDump.decompressBytes(packed, packed.length, -35472000) + " " + ByteDump.decompressBytes(packed, packed.length - 2, 4128623) + " " + this.index.groupCrcs[group] + " " + this.index.revision * -113851009);
		}
		if (this.raw) {
			this.cachedFiles[group] = null;
		}
		// Multi-file split, mode 2 single-file extraction and single-file storage follow loadFiles
		// step for step.
		if (fileCount > 1) {
			if (2 != this.mode * 1853103093) {
				int offset = decodeBuf.length;
				int chunkCount = decodeBuf[--offset] & 0xFF;
				offset -= chunkCount * fileCount * 4;
				ByteBuffer2 buffer = new ByteBuffer2(decodeBuf);
				int[] fileSizes = new int[fileCount];
				buffer.position = offset * -377536255;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						size += buffer.readInt((short) 5890);
						fileSizes[fidx] += size;
					}
				}
				byte[][] result = new byte[fileCount][];
				for (int fidx = 0; fidx < fileCount; fidx++) {
					result[fidx] = new byte[fileSizes[fidx]];
					fileSizes[fidx] = 0;
				}
				buffer.position = offset * -377536255;
				int read = 0;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						size += buffer.readInt((short) 5890);
						System.arraycopy(decodeBuf, read, result[fidx], fileSizes[fidx], size);
						fileSizes[fidx] += size;
						read += size;
					}
				}
				for (int fidx = 0; fidx < fileCount; fidx++) {
					int idx;
					if (fileIds == null) {
						idx = fidx;
					} else {
						idx = fileIds[fidx];
					}
					if (0 == this.mode * 1853103093) {
						data[idx] = BufferMode.wrapBuffer(result[fidx], false, (byte) 0);
					} else {
						data[idx] = result[fidx];
					}
				}
			} else {
				int offset = decodeBuf.length;
				int chunkCount = decodeBuf[--offset] & 0xFF;
				offset -= fileCount * chunkCount * 4;
				ByteBuffer2 buffer = new ByteBuffer2(decodeBuf);
				int size = 0;
				int targetIdx = 0;
				buffer.position = offset * -377536255;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int chunkSize = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						chunkSize += buffer.readInt((short) 5890);
						int idx;
						if (fileIds == null) {
							idx = fidx;
						} else {
							idx = fileIds[fidx];
						}
						if (idx == file) {
							size += chunkSize;
							targetIdx = idx;
						}
					}
				}
				if (0 == size) {
					return true;
				}
				byte[] result = new byte[size];
				int outOff = 0;
				buffer.position = offset * -377536255;
				int inOff = 0;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int srcOff = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						srcOff += buffer.readInt((short) 5890);
						int idx;
						if (null == fileIds) {
							idx = fidx;
						} else {
							idx = fileIds[fidx];
						}
						if (idx == file) {
							System.arraycopy(decodeBuf, inOff, result, outOff, srcOff);
							outOff += srcOff;
						}
						inOff += srcOff;
					}
				}
				data[targetIdx] = result;
			}
		} else {
			int idx;
			if (fileIds == null) {
				idx = 0;
			} else {
				idx = fileIds[0];
			}
			if (0 == this.mode * 1853103093) {
				data[idx] = BufferMode.wrapBuffer(decodeBuf, false, (byte) 0);
			} else {
				data[idx] = decodeBuf;
			}
		}
		return true;
	}

	/**
	 * Same algorithm and return values as loadFiles, without the exception wrapping.
	 */
	synchronized boolean loadFilesC(int group, int file, int[] ids) {
		if (!this.isGroupValid(group, (byte) -9)) {
			return false;
		}
		if (null == this.cachedFiles[group]) {
			return false;
		}
		int fileCount = this.index.fileCounts[group];
		int[] fileIds = this.index.fileIds[group];
		if (null == this.fileData[group]) {
			this.fileData[group] = new Object[this.index.fileCapacities[group]];
		}
		Object[] data = this.fileData[group];
		boolean anyNull = true;
		for (int i = 0; i < fileCount; i++) {
			int fileIndex;
			if (fileIds == null) {
				fileIndex = i;
			} else {
				fileIndex = fileIds[i];
			}
			if (data[fileIndex] == null) {
				anyNull = false;
				break;
			}
		}
		if (anyNull) {
			return true;
		}
		byte[] packed;
		if (ids != null && (ids[0] != 0 || ids[1] != 0 || ids[2] != 0 || 0 != ids[3])) {
			packed = BufferUtil.unwrapBytes(this.cachedFiles[group], true);
			ByteBuffer2 buffer = new ByteBuffer2(packed);
			buffer.decipher(ids, 5, buffer.data.length, -1804377597);
		} else {
			packed = BufferUtil.unwrapBytes(this.cachedFiles[group], false);
		}
		byte[] decodeBuf;
		try {
			decodeBuf = Decompressor.unpack(packed, 1188064792);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "" + (null != ids) + " " + group + " " + packed.length + " " + ByteDump.decompressBytes(packed, packed.length, 69223198) + " " + ByteDump.decompressBytes(packed, packed.length - 2, 1061881955) + " " + this.index.groupCrcs[group] + " " + this.index.revision * -113851009);
		}
		if (this.raw) {
			this.cachedFiles[group] = null;
		}
		if (fileCount > 1) {
			if (2 != this.mode * 1853103093) {
				int offset = decodeBuf.length;
				int chunkCount = decodeBuf[--offset] & 0xFF;
				offset -= chunkCount * fileCount * 4;
				ByteBuffer2 buffer = new ByteBuffer2(decodeBuf);
				int[] fileSizes = new int[fileCount];
				buffer.position = offset * -377536255;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						size += buffer.readInt((short) 5890);
						fileSizes[fidx] += size;
					}
				}
				byte[][] result = new byte[fileCount][];
				for (int fidx = 0; fidx < fileCount; fidx++) {
					result[fidx] = new byte[fileSizes[fidx]];
					fileSizes[fidx] = 0;
				}
				buffer.position = offset * -377536255;
				int read = 0;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						size += buffer.readInt((short) 5890);
						System.arraycopy(decodeBuf, read, result[fidx], fileSizes[fidx], size);
						fileSizes[fidx] += size;
						read += size;
					}
				}
				for (int fidx = 0; fidx < fileCount; fidx++) {
					int idx;
					if (fileIds == null) {
						idx = fidx;
					} else {
						idx = fileIds[fidx];
					}
					if (0 == this.mode * 1853103093) {
						data[idx] = BufferMode.wrapBuffer(result[fidx], false, (byte) 0);
					} else {
						data[idx] = result[fidx];
					}
				}
			} else {
				int offset = decodeBuf.length;
				int chunkCount = decodeBuf[--offset] & 0xFF;
				offset -= fileCount * chunkCount * 4;
				ByteBuffer2 buffer = new ByteBuffer2(decodeBuf);
				int size = 0;
				int targetIdx = 0;
				buffer.position = offset * -377536255;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int chunkSize = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						chunkSize += buffer.readInt((short) 5890);
						int idx;
						if (fileIds == null) {
							idx = fidx;
						} else {
							idx = fileIds[fidx];
						}
						if (idx == file) {
							size += chunkSize;
							targetIdx = idx;
						}
					}
				}
				if (0 == size) {
					return true;
				}
				byte[] result = new byte[size];
				int outOff = 0;
				buffer.position = offset * -377536255;
				int inOff = 0;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int srcOff = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						srcOff += buffer.readInt((short) 5890);
						int idx;
						if (null == fileIds) {
							idx = fidx;
						} else {
							idx = fileIds[fidx];
						}
						if (idx == file) {
							System.arraycopy(decodeBuf, inOff, result, outOff, srcOff);
							outOff += srcOff;
						}
						inOff += srcOff;
					}
				}
				data[targetIdx] = result;
			}
		} else {
			int idx;
			if (fileIds == null) {
				idx = 0;
			} else {
				idx = fileIds[0];
			}
			if (0 == this.mode * 1853103093) {
				data[idx] = BufferMode.wrapBuffer(decodeBuf, false, (byte) 0);
			} else {
				data[idx] = decodeBuf;
			}
		}
		return true;
	}

	/**
	 * Same algorithm and return values as loadFiles, without the exception wrapping.
	 */
	synchronized boolean loadFilesD(int group, int file, int[] ids) {
		if (!this.isGroupValid(group, (byte) 51)) {
			return false;
		}
		if (null == this.cachedFiles[group]) {
			return false;
		}
		int fileCount = this.index.fileCounts[group];
		int[] fileIds = this.index.fileIds[group];
		if (null == this.fileData[group]) {
			this.fileData[group] = new Object[this.index.fileCapacities[group]];
		}
		Object[] data = this.fileData[group];
		boolean anyNull = true;
		for (int i = 0; i < fileCount; i++) {
			int fileIndex;
			if (fileIds == null) {
				fileIndex = i;
			} else {
				fileIndex = fileIds[i];
			}
			if (data[fileIndex] == null) {
				anyNull = false;
				break;
			}
		}
		if (anyNull) {
			return true;
		}
		byte[] packed;
		if (ids != null && (ids[0] != 0 || ids[1] != 0 || ids[2] != 0 || 0 != ids[3])) {
			packed = BufferUtil.unwrapBytes(this.cachedFiles[group], true);
			ByteBuffer2 buffer = new ByteBuffer2(packed);
			buffer.decipher(ids, 5, buffer.data.length, -136411998);
		} else {
			packed = BufferUtil.unwrapBytes(this.cachedFiles[group], false);
		}
		byte[] decodeBuf;
		try {
			decodeBuf = Decompressor.unpack(packed, 1188064792);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "" + (null != ids) + " " + group + " " + packed.length + " " + ByteDump.decompressBytes(packed, packed.length, 1728541110) + " " + ByteDump.decompressBytes(packed, packed.length - 2, -358835889) + " " + this.index.groupCrcs[group] + " " + this.index.revision * -113851009);
		}
		if (this.raw) {
			this.cachedFiles[group] = null;
		}
		if (fileCount > 1) {
			if (2 != this.mode * 1853103093) {
				int offset = decodeBuf.length;
				int chunkCount = decodeBuf[--offset] & 0xFF;
				offset -= chunkCount * fileCount * 4;
				ByteBuffer2 buffer = new ByteBuffer2(decodeBuf);
				int[] fileSizes = new int[fileCount];
				buffer.position = offset * -377536255;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						size += buffer.readInt((short) 5890);
						fileSizes[fidx] += size;
					}
				}
				byte[][] result = new byte[fileCount][];
				for (int fidx = 0; fidx < fileCount; fidx++) {
					result[fidx] = new byte[fileSizes[fidx]];
					fileSizes[fidx] = 0;
				}
				buffer.position = offset * -377536255;
				int read = 0;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						size += buffer.readInt((short) 5890);
						System.arraycopy(decodeBuf, read, result[fidx], fileSizes[fidx], size);
						fileSizes[fidx] += size;
						read += size;
					}
				}
				for (int fidx = 0; fidx < fileCount; fidx++) {
					int idx;
					if (fileIds == null) {
						idx = fidx;
					} else {
						idx = fileIds[fidx];
					}
					if (0 == this.mode * 1853103093) {
						data[idx] = BufferMode.wrapBuffer(result[fidx], false, (byte) 0);
					} else {
						data[idx] = result[fidx];
					}
				}
			} else {
				int offset = decodeBuf.length;
				int chunkCount = decodeBuf[--offset] & 0xFF;
				offset -= fileCount * chunkCount * 4;
				ByteBuffer2 buffer = new ByteBuffer2(decodeBuf);
				int size = 0;
				int targetIdx = 0;
				buffer.position = offset * -377536255;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int chunkSize = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						chunkSize += buffer.readInt((short) 5890);
						int idx;
						if (fileIds == null) {
							idx = fidx;
						} else {
							idx = fileIds[fidx];
						}
						if (idx == file) {
							size += chunkSize;
							targetIdx = idx;
						}
					}
				}
				if (0 == size) {
					return true;
				}
				byte[] result = new byte[size];
				int outOff = 0;
				buffer.position = offset * -377536255;
				int inOff = 0;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int srcOff = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						srcOff += buffer.readInt((short) 5890);
						int idx;
						if (null == fileIds) {
							idx = fidx;
						} else {
							idx = fileIds[fidx];
						}
						if (idx == file) {
							System.arraycopy(decodeBuf, inOff, result, outOff, srcOff);
							outOff += srcOff;
						}
						inOff += srcOff;
					}
				}
				data[targetIdx] = result;
			}
		} else {
			int idx;
			if (fileIds == null) {
				idx = 0;
			} else {
				idx = fileIds[0];
			}
			if (0 == this.mode * 1853103093) {
				data[idx] = BufferMode.wrapBuffer(decodeBuf, false, (byte) 0);
			} else {
				data[idx] = decodeBuf;
			}
		}
		return true;
	}

	/**
	 * Fills the group's cachedFiles slot from store exactly as loadGroup does.
	 */
	synchronized void loadGroupDataB(int group) {
		if (this.raw) {
			this.cachedFiles[group] = this.store.getEntryData(group, (byte) -78);
		} else {
			this.cachedFiles[group] = BufferMode.wrapBuffer(this.store.getEntryData(group, (byte) -59), false, (byte) 0);
		}
	}

	/**
	 * Same algorithm and return values as loadFiles, without the exception wrapping.
	 */
	synchronized boolean loadFilesE(int group, int file, int[] ids) {
		if (!this.isGroupValid(group, (byte) -1)) {
			return false;
		}
		if (null == this.cachedFiles[group]) {
			return false;
		}
		int fileCount = this.index.fileCounts[group];
		int[] fileIds = this.index.fileIds[group];
		if (null == this.fileData[group]) {
			this.fileData[group] = new Object[this.index.fileCapacities[group]];
		}
		Object[] data = this.fileData[group];
		boolean anyNull = true;
		for (int i = 0; i < fileCount; i++) {
			int fileIndex;
			if (fileIds == null) {
				fileIndex = i;
			} else {
				fileIndex = fileIds[i];
			}
			if (data[fileIndex] == null) {
				anyNull = false;
				break;
			}
		}
		if (anyNull) {
			return true;
		}
		byte[] packed;
		if (ids != null && (ids[0] != 0 || ids[1] != 0 || ids[2] != 0 || 0 != ids[3])) {
			packed = BufferUtil.unwrapBytes(this.cachedFiles[group], true);
			ByteBuffer2 buffer = new ByteBuffer2(packed);
			buffer.decipher(ids, 5, buffer.data.length, -1065482200);
		} else {
			packed = BufferUtil.unwrapBytes(this.cachedFiles[group], false);
		}
		byte[] decodeBuf;
		try {
			decodeBuf = Decompressor.unpack(packed, 1188064792);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "" + (null != ids) + " " + group + " " + packed.length + " " + ByteDump.decompressBytes(packed, packed.length, -201878992) + " " + ByteDump.decompressBytes(packed, packed.length - 2, -1110899115) + " " + this.index.groupCrcs[group] + " " + this.index.revision * -113851009);
		}
		if (this.raw) {
			this.cachedFiles[group] = null;
		}
		if (fileCount > 1) {
			if (2 != this.mode * 1853103093) {
				int offset = decodeBuf.length;
				int chunkCount = decodeBuf[--offset] & 0xFF;
				offset -= chunkCount * fileCount * 4;
				ByteBuffer2 buffer = new ByteBuffer2(decodeBuf);
				int[] fileSizes = new int[fileCount];
				buffer.position = offset * -377536255;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						size += buffer.readInt((short) 5890);
						fileSizes[fidx] += size;
					}
				}
				byte[][] result = new byte[fileCount][];
				for (int fidx = 0; fidx < fileCount; fidx++) {
					result[fidx] = new byte[fileSizes[fidx]];
					fileSizes[fidx] = 0;
				}
				buffer.position = offset * -377536255;
				int read = 0;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						size += buffer.readInt((short) 5890);
						System.arraycopy(decodeBuf, read, result[fidx], fileSizes[fidx], size);
						fileSizes[fidx] += size;
						read += size;
					}
				}
				for (int fidx = 0; fidx < fileCount; fidx++) {
					int idx;
					if (fileIds == null) {
						idx = fidx;
					} else {
						idx = fileIds[fidx];
					}
					if (0 == this.mode * 1853103093) {
						data[idx] = BufferMode.wrapBuffer(result[fidx], false, (byte) 0);
					} else {
						data[idx] = result[fidx];
					}
				}
			} else {
				int offset = decodeBuf.length;
				int chunkCount = decodeBuf[--offset] & 0xFF;
				offset -= fileCount * chunkCount * 4;
				ByteBuffer2 buffer = new ByteBuffer2(decodeBuf);
				int size = 0;
				int targetIdx = 0;
				buffer.position = offset * -377536255;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int chunkSize = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						chunkSize += buffer.readInt((short) 5890);
						int idx;
						if (fileIds == null) {
							idx = fidx;
						} else {
							idx = fileIds[fidx];
						}
						if (idx == file) {
							size += chunkSize;
							targetIdx = idx;
						}
					}
				}
				if (0 == size) {
					return true;
				}
				byte[] result = new byte[size];
				int outOff = 0;
				buffer.position = offset * -377536255;
				int inOff = 0;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int srcOff = 0;
					for (int fidx = 0; fidx < fileCount; fidx++) {
						srcOff += buffer.readInt((short) 5890);
						int idx;
						if (null == fileIds) {
							idx = fidx;
						} else {
							idx = fileIds[fidx];
						}
						if (idx == file) {
							System.arraycopy(decodeBuf, inOff, result, outOff, srcOff);
							outOff += srcOff;
						}
						inOff += srcOff;
					}
				}
				data[targetIdx] = result;
			}
		} else {
			int idx;
			if (fileIds == null) {
				idx = 0;
			} else {
				idx = fileIds[0];
			}
			if (0 == this.mode * 1853103093) {
				data[idx] = BufferMode.wrapBuffer(decodeBuf, false, (byte) 0);
			} else {
				data[idx] = decodeBuf;
			}
		}
		return true;
	}

	/**
	 * Same as getFileSlots without the exception wrapping.
	 */
	public int getFileSlotsOfB(int group) {
		if (!this.isGroupValid(group, (byte) 38)) {
			return 0;
		}
		return this.index.fileCapacities[group];
	}

	/**
	 * Same as findGroupIndexOf.
	 */
	public int findGroupIndexB(int hash) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return -1;
		}
		int groupIndex = this.index.groupNameTable.lookup(hash, -1758740375);
		if (!this.isGroupValid(groupIndex, (byte) 78)) {
			return -1;
		}
		return groupIndex;
	}

	/**
	 * Rejects modes outside 0..2 with IllegalArgumentException. The index is not fetched here but
	 * on the first call that needs it, so constructing the cache makes no store call.
	 */
	public IndexedCache(RenderContext2 store, boolean raw, int mode) {
		try {
			this.index = null;
			if (mode < 0 || mode > 2) {
				throw new IllegalArgumentException("");
			}
			this.store = store;
			this.raw = raw;
			this.mode = mode * 1954248797;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.<init>(" + ')');
		}
	}

	/**
	 * Same as releaseGroup.
	 */
	void releaseGroupC(int group) {
		this.store.queueEntry(group, 1436233174);
	}

	/**
	 * Same as findGroupIndexOf.
	 */
	public int findGroupIndexC(int hash) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return -1;
		}
		int groupIndex = this.index.groupNameTable.lookup(hash, 967489448);
		if (!this.isGroupValid(groupIndex, (byte) -40)) {
			return -1;
		}
		return groupIndex;
	}

	/**
	 * Same check as hasGroupName.
	 */
	public boolean hasGroupNamedB(String name) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return false;
		}
		name = name.toLowerCase();
		if (this.index.groupNameTable.lookup(MessageQueue.computeHash(name, (byte) -99), 504416115) < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Same steps as isFileLoaded.
	 */
	public synchronized boolean isFileLoaded5b(int group, int file) {
		if (!this.isFileIndexValid(group, file, -1283146530)) {
			return false;
		}
		if (null != this.fileData[group] && null != this.fileData[group][file]) {
			return true;
		}
		if (null != this.cachedFiles[group]) {
			return true;
		}
		this.loadGroup(group, -360370657);
		if (null != this.cachedFiles[group]) {
			return true;
		}
		return false;
	}

	/**
	 * Same check as hasGroupName.
	 */
	public boolean hasGroupNamedC(String name) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return false;
		}
		name = name.toLowerCase();
		if (this.index.groupNameTable.lookup(MessageQueue.computeHash(name, (byte) -54), -1593069642) < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Same name-only check as hasFileNamed.
	 */
	public boolean hasFileNamedB(String groupName, String fileName) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return false;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int g = this.index.groupNameTable.lookup(MessageQueue.computeHash(groupName, (byte) -78), -1189921276);
		if (g < 0) {
			return false;
		}
		if (this.index.fileNameTables[g].lookup(MessageQueue.computeHash(fileName, (byte) -33), 492567762) < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Same range test as isFileIndexValid.
	 */
	synchronized boolean isFileIndexInRangeB(int group, int file) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return false;
		}
		if (group < 0 || file < 0 || group >= this.index.fileCapacities.length || file >= this.index.fileCapacities[group]) {
			if (debugMode) {
				throw new IllegalArgumentException(group + " " + file);
			}
			return false;
		}
		return true;
	}

	/**
	 * Same clearing as clearIndexFields, with exception wrapping.
	 */
	public void clearIndexFieldsC(boolean name, boolean sha, int dummy) {
		try {
			if (!this.ensureIndexLoaded(2034193903)) {
				if (dummy != 668348648) {
					throw new IllegalStateException();
				}
				return;
			}
			if (name) {
				if (dummy != 668348648) {
					return;
				}
				this.index.groupNameHashes = null;
				this.index.groupNameTable = null;
			}
			if (sha) {
				if (dummy != 668348648) {
					throw new IllegalStateException();
				}
				this.index.fileNameHashes = null;
				this.index.fileNameTables = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.t(" + ')');
		}
	}

	/**
	 * Same name-only check as hasFileNamed.
	 */
	public boolean hasFileNamedC(String groupName, String fileName) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return false;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int g = this.index.groupNameTable.lookup(MessageQueue.computeHash(groupName, (byte) -2), -857436862);
		if (g < 0) {
			return false;
		}
		if (this.index.fileNameTables[g].lookup(MessageQueue.computeHash(fileName, (byte) -52), 1694772846) < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Same as getFileByNames without the exception wrapping.
	 */
	public synchronized byte[] getFileByNamesB(String groupName, String file) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return null;
		}
		groupName = groupName.toLowerCase();
		file = file.toLowerCase();
		int g = this.index.groupNameTable.lookup(MessageQueue.computeHash(groupName, (byte) -63), 20650560);
		if (!this.isGroupValid(g, (byte) -18)) {
			return null;
		}
		int fileIndex = this.index.fileNameTables[g].lookup(MessageQueue.computeHash(file, (byte) -104), -1152180678);
		return this.getFile(g, fileIndex, 1237257687);
	}

	/**
	 * Same name-only check as hasFileNamed.
	 */
	public boolean hasFileNamedD(String groupName, String fileName) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return false;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int g = this.index.groupNameTable.lookup(MessageQueue.computeHash(groupName, (byte) -60), 326726443);
		if (g < 0) {
			return false;
		}
		if (this.index.fileNameTables[g].lookup(MessageQueue.computeHash(fileName, (byte) -119), 1780174429) < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Same two-way choice as hasNamedFile: the empty-named group if it resolves to a valid group,
	 * otherwise dummy_ as a group name.
	 */
	public boolean hasNamedFileB(String dummy_) {
		if (this.findGroupIndex("", -1411731353) != -1) {
			return this.hasFileByNames("", dummy_, (byte) -52);
		}
		return this.hasFileByNames(dummy_, "", (byte) -8);
	}

	/**
	 * Same as getTotalGroupsCount.
	 */
	public int getGroupCountC() {
		if (!this.ensureIndexLoaded(2034193903)) {
			return -1;
		}
		return this.index.fileCapacities.length;
	}

	/**
	 * Same as isGroupLoadedByName without the exception wrapping.
	 */
	public boolean isGroupLoadedByNameB(String name) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return false;
		}
		name = name.toLowerCase();
		int groupIndex = this.index.groupNameTable.lookup(MessageQueue.computeHash(name, (byte) -99), 2056944864);
		return this.isGroupReady(groupIndex, -1870991701);
	}

	/**
	 * Same as isGroupLoadedByName without the exception wrapping.
	 */
	public boolean isGroupLoadedByNameC(String name) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return false;
		}
		name = name.toLowerCase();
		int groupIndex = this.index.groupNameTable.lookup(MessageQueue.computeHash(name, (byte) -64), 2118843059);
		return this.isGroupReady(groupIndex, -1983847147);
	}

	/**
	 * Same flow as readFileData without the exception wrapping.
	 */
	public synchronized byte[] readAndClearFileB(int group, int file, int[] ids) {
		if (!this.isFileIndexValid(group, file, 86061638)) {
			return null;
		}
		byte[] data = null;
		if (this.fileData[group] == null || null == this.fileData[group][file]) {
			boolean loaded = this.loadFiles(group, file, ids, (byte) -25);
			if (!loaded) {
				this.loadGroup(group, -360370657);
				loaded = this.loadFiles(group, file, ids, (byte) -54);
				if (!loaded) {
					return null;
				}
			}
		}
		if (null == this.fileData[group]) {
			throw new RuntimeException("");
		}
		if (null != this.fileData[group][file]) {
			data = BufferUtil.unwrapBytes(this.fileData[group][file], false);
			if (null == data) {
				throw new RuntimeException("");
			}
		}
		if (data != null) {
			if (1 == 1853103093 * this.mode) {
				this.fileData[group][file] = null;
				if (1 == this.index.fileCapacities[group]) {
					this.fileData[group] = null;
				}
			} else if (2 == this.mode * 1853103093) {
				this.fileData[group] = null;
			}
		}
		return data;
	}

	/**
	 * Same as getFileIds: the index's own id array when present, else a new identity array.
	 */
	public synchronized int[] getFileIdsB(int group) {
		if (!this.isGroupValid(group, (byte) -20)) {
			return null;
		}
		int[] ids = this.index.fileIds[group];
		if (null == ids) {
			ids = new int[this.index.fileCounts[group]];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = i;
			}
		}
		return ids;
	}

	/**
	 * Same name-only check as hasFileNamed, with exception wrapping.
	 */
	public boolean hasFileNamedE(String groupName, String fileName, int dummy) {
		try {
			if (!this.ensureIndexLoaded(2034193903)) {
				if (dummy <= 1760660278) {
					throw new IllegalStateException();
				}
				return false;
			}
			groupName = groupName.toLowerCase();
			fileName = fileName.toLowerCase();
			int g = this.index.groupNameTable.lookup(MessageQueue.computeHash(groupName, (byte) -14), 1532296210);
			if (g < 0) {
				if (dummy <= 1760660278) {
					while (true) {
					}
				}
				return false;
			}
			if (this.index.fileNameTables[g].lookup(MessageQueue.computeHash(fileName, (byte) -23), -160975062) < 0) {
				return false;
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.j(" + ')');
		}
	}

	/**
	 * Same values as getGroupPercent.
	 */
	synchronized int getGroupPercentB(int dummy_) {
		if (!this.isGroupValid(dummy_, (byte) -10)) {
			return 0;
		}
		if (null != this.cachedFiles[dummy_]) {
			return 100;
		}
		return this.store.getEntrySize(dummy_, 533078951);
	}

	/**
	 * Same as getGroupCompletion without the exception wrapping.
	 */
	public int getCompletionOfName(String name) {
		if (!this.ensureIndexLoaded(2034193903)) {
			return 0;
		}
		name = name.toLowerCase();
		int groupIndex = this.index.groupNameTable.lookup(MessageQueue.computeHash(name, (byte) -24), -1442337024);
		return this.getGroupPercent(groupIndex, (byte) -89);
	}

	// header: compression type byte, stored length, then the unpacked length when compressed
	static final byte[] decompressContainer(byte[] data) {
		// Example: with flag 0 and a stored length of 4, the next 4 bytes are copied out
		// unchanged. A nonzero flag adds a second length, which sizes the result array that the
		// chosen decompressor fills.
		ByteBuffer2 buffer = new ByteBuffer2(data);
		int flag = buffer.readUnsignedByte((byte) 43);
		int compressedLength = buffer.readInt((short) 5890);
		// A negative length, or one above the limit when the limit is nonzero, aborts with
		// RuntimeException before the result array is allocated.
		if (compressedLength < 0 || 0 != maxSize * -1815377721 && compressedLength > maxSize * -1815377721) {
			throw new RuntimeException();
		}
		if (0 == flag) {
			byte[] result = new byte[compressedLength];
			buffer.readBytes(result, 0, compressedLength, -1670934254);
			return result;
		}
		int decompressedLength = buffer.readInt((short) 5890);
		if (decompressedLength < 0 || 0 != maxSize * -1815377721 && decompressedLength > maxSize * -1815377721) {
			throw new RuntimeException();
		}
		byte[] result = new byte[decompressedLength];
		// Flag 1 goes to BlockDecompressor with the whole input array and the stored length. Any
		// other nonzero flag goes to the shared lock object, serialized on its monitor because
		// that object is shared by all callers.
		if (flag == 1) {
			BlockDecompressor.decompress(result, decompressedLength, data, compressedLength, 9);
		} else {
			synchronized (lock) {
				lock.decompress(buffer, result, -1565637751);
			}
		}
		return result;
	}

	/**
	 * Builds one REQUEST packet with the selected connection's cipher and sends it. After a
	 * leading 0 byte it records the buffer position, then writes 2, the active index's cache key
	 * as a short and the encoded data block. It finishes with writeLengthByte, given the count of
	 * bytes written since that recorded position.
	 */
	static final void sendRequest(ScriptState state, int request) {
		try {
			ConnectionManager connection = StateHolder.selectPanel(-1230542201);
			OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.REQUEST, connection.cipher, -1433035943);
			packet.buffer.writeByte(0, 375146280);
			int base = packet.buffer.position * -469647615;
			packet.buffer.writeByte(2, 328966034);
			packet.buffer.writeShort(state.activeIndex.cacheKey * -206244001, -240510473);
			state.activeIndex.dataBlock.encode(packet.buffer, state.activeIndex.offsets, -657618534);
			packet.buffer.writeLengthByte(packet.buffer.position * -469647615 - base, 1831425909);
			connection.send(packet, (byte) 2);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.adp(" + ')');
		}
	}

	/**
	 * Takes one value off the script's int stack and uses it twice. The whole value fetches an
	 * entry through OpcodeMapper.getCachedEntry, and the value shifted right by 16 picks an
	 * ObjectRegistry.cachedEntries slot; for 0x00030005 that slot is 3. Both entries go with the
	 * state to MiscUtil2.setStringOperand.
	 */
	static final void runScript(ScriptState state, int dummy) {
		try {
			int operation = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// guess: of the component ops that no id-popping op reaches, only EnumValue.setBooleanFlag
			// and this one pass this guard; runScript names a script setter.
			MiscUtil2.setStringOperand(OpcodeMapper.getCachedEntry(operation, (short) -4246), ObjectRegistry.cachedEntries[operation >> 16], state, -1655106617);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.fb(" + ')');
		}
	}

	public static int getVersion(int dummy_) {
		try {
			return 724297863 * GameStateController.baseX;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.v(" + ')');
		}
	}
}
