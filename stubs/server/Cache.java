package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.bouncycastle.crypto.digests.WhirlpoolDigest;

import unnamed.ComponentType;
import unnamed.MessageQueue;

/**
 * Stand-in server's cache: archives of groups of files, encoded the way the client's update
 * service reads them (containers, reference tables with names, master index).
 *
 * Groups are gzip containers (stored when shorter than a gzip header and trailer), reference
 * tables bzip2 containers, the master index a stored one. Everything is encoded on the first
 * request after a change; every version and revision is 1.
 */
final class Cache {

	/** Container compression types (Decompressor.unpack): any type other than 0 and 1 is gzip. */
	static final int STORED = 0, BZIP2 = 1, GZIP = 2;
	/** Reference table format 6 (with a revision), flags 1 (names) and 2 (Whirlpool digests). */
	static final int TABLE_FORMAT = 6, TABLE_FLAGS = 1 | 2;
	static final int VERSION = 1;

	/** Added groups: archive -> group -> name and files. */
	private final Map<Integer, TreeMap<Integer, Group>> archives = new HashMap<>();
	/** Encoded containers by archive << 32 | group, null until the first request after a change. */
	private Map<Long, byte[]> containers;

	private static final class Group {
		final String name;
		final byte[][] files;
		/** The files' names, or null for none. */
		String[] fileNames;

		Group(String name, byte[][] files) {
			this.name = name;
			this.files = files;
		}
	}

	/** Adds group {@code group} of {@code archive}, named {@code name} (or null), its files being ids 0..n-1. */
	synchronized void put(int archive, int group, String name, byte[]... files) {
		this.archives.computeIfAbsent(archive, a -> new TreeMap<>()).put(group, new Group(name, files));
		this.containers = null;
	}

	/** As put, the files named (IndexedCache.getFileByNames finds a file by its group's and its own name). */
	synchronized void putNamed(int archive, int group, String name, String[] fileNames, byte[]... files) {
		this.put(archive, group, name, files);
		this.archives.get(archive).get(group).fileNames = fileNames;
	}

	/** The container served for archive/group (255/255 the master index, 255/a archive a's reference table), or null. */
	synchronized byte[] container(int archive, int group) {
		if (this.containers == null) {
			this.containers = this.encode();
		}
		return this.containers.get((long) archive << 32 | group);
	}

	private Map<Long, byte[]> encode() {
		Map<Long, byte[]> encoded = new HashMap<>();
		int count = ComponentType.maxId();
		for (int archive : this.archives.keySet()) {
			count = Math.max(count, archive + 1);
		}
		ByteArrayOutputStream index = new ByteArrayOutputStream();
		DataOutputStream records = new DataOutputStream(index);
		try {
			records.writeByte(count);
			for (int archive = 0; archive < count; archive++) {
				TreeMap<Integer, Group> groups = this.archives.getOrDefault(archive, new TreeMap<>());
				Map<Integer, byte[]> packed = new TreeMap<>();
				for (Map.Entry<Integer, Group> group : groups.entrySet()) {
					byte[] payload = payload(group.getValue().files);
					byte[] container = pack(payload.length < 18 ? STORED : GZIP, payload);
					packed.put(group.getKey(), container);
					encoded.put((long) archive << 32 | group.getKey(), container);
				}
				byte[] table = pack(BZIP2, table(groups, packed));
				encoded.put(255L << 32 | archive, table);
				records.writeInt(crc(table));
				records.writeInt(VERSION);
				records.write(whirlpool(table));
			}
			// The trailer: a byte the client ignores (non-zero and below 0x80 so that it survives
			// BigInteger's round trip), then the Whirlpool of the count and records, signed with
			// the index key's private half.
			byte[] plain = new byte[65];
			plain[0] = 1;
			System.arraycopy(whirlpool(index.toByteArray()), 0, plain, 1, 64);
			records.write(new BigInteger(plain).modPow(Keys.indexPrivate, Keys.indexModulus).toByteArray());
			encoded.put(255L << 32 | 255, pack(STORED, index.toByteArray()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return encoded;
	}

	/**
	 * A group's payload as IndexedCache.loadFiles splits it: one file is the whole payload;
	 * several are one chunk of the files, each file's size as a delta from the last, and the
	 * chunk count.
	 */
	static byte[] payload(byte[][] files) throws IOException {
		if (files.length == 1) {
			return files[0];
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		if (files.length > 1) {
			for (byte[] file : files) {
				out.write(file);
			}
			int last = 0;
			for (byte[] file : files) {
				out.writeInt(file.length - last);
				last = file.length;
			}
			out.writeByte(1);
		}
		return bytes.toByteArray();
	}

	/** A reference table (ArchiveIndex2.decode) of the groups, with the crc and digest of each packed group. */
	static byte[] table(TreeMap<Integer, Group> groups, Map<Integer, byte[]> packed) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(TABLE_FORMAT);
		out.writeInt(VERSION);
		out.writeByte(TABLE_FLAGS);
		out.writeShort(groups.size());
		int last = 0;
		for (int id : groups.keySet()) {
			out.writeShort(id - last);
			last = id;
		}
		for (Group group : groups.values()) {
			out.writeInt(nameHash(group.name));
		}
		for (int id : groups.keySet()) {
			out.writeInt(crc(packed.get(id)));
		}
		for (int id : groups.keySet()) {
			out.write(whirlpool(packed.get(id)));
		}
		for (int i = 0; i < groups.size(); i++) {
			out.writeInt(VERSION);
		}
		for (Group group : groups.values()) {
			out.writeShort(group.files.length);
		}
		for (Group group : groups.values()) {
			for (int file = 0; file < group.files.length; file++) {
				out.writeShort(file == 0 ? 0 : 1);
			}
		}
		// Files without names carry the hash of the empty name.
		for (Group group : groups.values()) {
			for (int file = 0; file < group.files.length; file++) {
				out.writeInt(nameHash(group.fileNames == null ? "" : group.fileNames[file]));
			}
		}
		return bytes.toByteArray();
	}

	/** The client's name hash, over the lower-cased name (IndexedCache.findGroupIndex); no name hashes as the empty one. */
	static int nameHash(String name) {
		return MessageQueue.computeHash(name == null ? "" : name.toLowerCase(), (byte) -114);
	}

	/** A container (Decompressor.unpack): type, stored length, unpacked length when packed, data. */
	static byte[] pack(int type, byte[] data) throws IOException {
		byte[] stored = data;
		if (type == GZIP) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
				gzip.write(data);
			}
			stored = bytes.toByteArray();
		} else if (type == BZIP2) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (BZip2CompressorOutputStream bzip2 = new BZip2CompressorOutputStream(bytes, 9)) {
				bzip2.write(data);
			}
			// Without its 'BZh9' header, which the client puts back.
			byte[] full = bytes.toByteArray();
			stored = Arrays.copyOfRange(full, 4, full.length);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(type);
		out.writeInt(stored.length);
		if (type != STORED) {
			out.writeInt(data.length);
		}
		out.write(stored);
		return bytes.toByteArray();
	}

	static int crc(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data);
		return (int) crc.getValue();
	}

	static byte[] whirlpool(byte[] data) {
		WhirlpoolDigest digest = new WhirlpoolDigest();
		digest.update(data, 0, data.length);
		byte[] result = new byte[64];
		digest.doFinal(result, 0);
		return result;
	}
}
