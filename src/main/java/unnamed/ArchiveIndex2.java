package unnamed;

import java.util.zip.CRC32;

/**
 * The index of one archive as the update server sends it: which groups exist, the crc, digest
 * and version of each, which files each group holds, and the name hashes of groups and files.
 * The packed index is checked against the crc and digest that the master index lists for it.
 */
public class ArchiveIndex2 {
	/**
	 * The revision the index carries, read back as revision * -113851009; the loader compares it
	 * with the one the master index lists.
	 */
	int revision;
	/**
	 * One more than the highest group id, read back as groupCapacity * 1020218999.
	 */
	int groupCapacity;
	int[] groupIds;
	int[] groupNameHashes;
	IntHashMap groupNameTable;
	int[] groupCrcs;
	byte[][] groupDigests;
	int[] groupVersions;
	int[] fileCounts;
	/**
	 * The file ids of each group, or null for a group whose files run 0 to fileCounts - 1.
	 */
	int[][] fileIds;
	/**
	 * One more than the highest file id of each group, 0 where the group doesn't exist.
	 */
	int[] fileCapacities;
	int[][] fileNameHashes;
	IntHashMap[] fileNameTables;

	/**
	 * Checks the packed index against the expected crc and, when one is given, the 64-byte
	 * digest, then unpacks and decodes it. Any mismatch or bad data throws a RuntimeException.
	 */
	ArchiveIndex2(byte[] packed, int expectedCrc, byte[] expectedDigest) {
		CRC32 checksum = new CRC32();
		checksum.update(packed, 0, packed.length);
		// getValue is an unsigned 32-bit value in a long; the cast keeps its low 32 bits to
		// compare with the signed int.
		if ((int) checksum.getValue() != expectedCrc) {
			throw new RuntimeException();
		}
		if (expectedDigest != null) {
			if (expectedDigest.length != 64) {
				throw new RuntimeException();
			}
			byte[] digest = PositionKey.digestBytes(packed, 0, packed.length, -478015506);
			for (int i = 0; i < 64; i++) {
				if (digest[i] != expectedDigest[i]) {
					throw new RuntimeException();
				}
			}
		}
		// Unpacked only after both checks pass, so data that fails them never reaches decode.
		this.decode(Decompressor.unpack(packed, 1188064792));
	}

	void decode(byte[] data) {
		ByteBuffer2 buffer = new ByteBuffer2(data);
		int format = buffer.readUnsignedByte((byte) 57);
		// Format 6 adds the revision; format 7 reads counts and ids as smart ints instead of
		// shorts.
		if (format < 5 || format > 7) {
			throw new RuntimeException("" + format);
		}
		this.revision = (format >= 6 ? buffer.readInt((short) 5890) : 0) * -703923585;
		int flags = buffer.readUnsignedByte((byte) 57);
		boolean named = (flags & 1) != 0;
		boolean digested = (flags & 2) != 0;
		boolean sized = (flags & 4) != 0;
		boolean hashed = (flags & 8) != 0;
		int count = format >= 7 ? buffer.readSmartInt(1) : buffer.readUnsignedShort(-1967463183);
		// Group ids, and the file ids of each group below, are stored as deltas from the last one.
		this.groupIds = new int[count];
		// Starting at -1 makes an empty index give capacity 0.
		int last = -1;
		int id = 0;
		for (int i = 0; i < count; i++) {
			id += format >= 7 ? buffer.readSmartInt(1) : buffer.readUnsignedShort(-1967463183);
			this.groupIds[i] = id;
			if (id > last) {
				last = id;
			}
		}
		// The arrays are indexed by group id, not by position: deltas 0, 3, 4 give ids 0, 3, 7 and
		// capacity 8, and ids without a group keep 0.
		int capacity = last + 1;
		this.groupCapacity = capacity * 852945735;
		this.fileCounts = new int[capacity];
		this.fileIds = new int[capacity][];
		this.fileCapacities = new int[capacity];
		this.groupCrcs = new int[capacity];
		this.groupVersions = new int[capacity];
		if (named) {
			this.groupNameHashes = new int[capacity];
			// -1 fills the ids that hold no group.
			for (int i = 0; i < capacity; i++) {
				this.groupNameHashes[i] = -1;
			}
			for (int i = 0; i < count; i++) {
				this.groupNameHashes[this.groupIds[i]] = buffer.readInt((short) 5890);
			}
			this.groupNameTable = new IntHashMap(this.groupNameHashes);
		}
		// The data has no markers, so each section must be read in this order, one entry per group
		// in groupIds order.
		for (int i = 0; i < count; i++) {
			this.groupCrcs[this.groupIds[i]] = buffer.readInt((short) 5890);
		}
		if (hashed) {
			// a second checksum per group, not used by this client
			buffer.position -= 377536255 * 4 * count;
		}
		if (digested) {
			this.groupDigests = new byte[capacity][];
			for (int i = 0; i < count; i++) {
				// Each digest is 64 bytes, the same size the constructor checks the packed index
				// against.
				byte[] digest = new byte[64];
				buffer.readBytes(digest, 0, 64, -1192947420);
				this.groupDigests[this.groupIds[i]] = digest;
			}
		}
		if (sized) {
			// packed and unpacked sizes per group, not used by this client
			buffer.position -= 377536255 * 8 * count;
		}
		for (int i = 0; i < count; i++) {
			this.groupVersions[this.groupIds[i]] = buffer.readInt((short) 5890);
		}
		for (int i = 0; i < count; i++) {
			this.fileCounts[this.groupIds[i]] = format >= 7 ? buffer.readSmartInt(1) : buffer.readUnsignedShort(-1967463183);
		}
		for (int i = 0; i < count; i++) {
			int group = this.groupIds[i];
			int files = this.fileCounts[group];
			int[] ids = new int[files];
			int fileId = 0;
			// A group with no files keeps -1 here and so gets file capacity 0.
			int highest = -1;
			boolean dense = true;
			for (int j = 0; j < files; j++) {
				fileId += format >= 7 ? buffer.readSmartInt(1) : buffer.readUnsignedShort(-1967463183);
				ids[j] = fileId;
				if (fileId != j) {
					dense = false;
				}
				if (fileId > highest) {
					highest = fileId;
				}
			}
			this.fileCapacities[group] = highest + 1;
			// Dense means the ids are exactly 0 to files - 1, so null stands for them without an
			// array.
			this.fileIds[group] = dense ? null : ids;
		}
		if (named) {
			this.fileNameHashes = new int[capacity][];
			this.fileNameTables = new IntHashMap[capacity];
			for (int i = 0; i < count; i++) {
				int group = this.groupIds[i];
				int[] hashes = new int[this.fileCapacities[group]];
				for (int j = 0; j < hashes.length; j++) {
					hashes[j] = -1;
				}
				for (int j = 0; j < this.fileCounts[group]; j++) {
					int fileId = this.fileIds[group] == null ? j : this.fileIds[group][j];
					// Hashes come in the same order the file ids were read, so a null fileIds maps
					// j to itself.
					hashes[fileId] = buffer.readInt((short) 5890);
				}
				this.fileNameHashes[group] = hashes;
				this.fileNameTables[group] = new IntHashMap(hashes);
			}
		}
	}
}
