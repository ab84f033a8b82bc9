package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The disk cache: one data file of 520-byte sectors shared by every archive, an index file per
 * archive (Detector), opened as client.openCache opens them; and the containers the loaders
 * unpack from it (Decompressor.unpack: stored, bzip2 or gzip).
 */
class CacheTest {

	/** A file of the cache, opened as client.openCache opens it. */
	static BufferedPageStream open(File file) throws IOException {
		// Read-write, through an 8192-byte page buffer.
		return new BufferedPageStream(new RandomAccessStream(file, "rw", -1L), 8192, 0);
	}

	static byte[] bytes(int length, int seed) {
		byte[] data = new byte[length];
		for (int i = 0; i < length; i++) {
			// Each byte depends on index and seed, so a group read from a wrong or shifted sector
			// does not match.
			data[i] = (byte) (i * 31 + seed);
		}
		return data;
	}

	@Test
	void groupWrittenToDiskIsReadBackAfterReopening(@TempDir Path dir) throws IOException {
		// getCachedFile then resolves names in the temporary directory, as the assertion below
		// checks.
		CacheFiles.setCacheDir(dir.toFile());
		File dat = CacheFiles.getCachedFile("cache.dat");
		File idx = CacheFiles.getCachedFile("cache.idx2");
		assertEquals(dir.toFile(), dat.getParentFile());
		// A group spanning three sectors, with the version trailer ArchiveLoader stamps on it.
		byte[] group = bytes(1200, 7);
		BufferedPageStream data = open(dat);
		Detector archive = new Detector(2, data, open(idx), 1500000);
		// Ids up to 65535 get 512 payload bytes a sector, so 1200 bytes take 512 + 512 + 176.
		assertEquals(true, archive.writeRecordFlagged(41, group, group.length, (byte) 22));
		assertEquals(true, archive.writeRecordFlagged(3, bytes(10, 1), 10, (byte) 22));
		// The reads below go through fresh streams, so the groups must already be in the files.
		data.source.closeChecked(267895997);

		Detector reopened = new Detector(2, open(dat), open(idx), 1500000);
		assertArrayEquals(group, reopened.readRecord(41, -728922644));
		assertArrayEquals(bytes(10, 1), reopened.readRecord(3, -728922644));
		assertNull(reopened.readRecord(40, -728922644), "a group never written");
	}

	/**
	 * All archives share the data file: a sector is taken only by the archive and group its header
	 * names, and rewriting a group never spills into another one's sectors.
	 */
	@Test
	void archivesSharingTheDataFileKeepTheirOwnSectors(@TempDir Path dir) throws IOException {
		BufferedPageStream data = open(dir.resolve("cache.dat").toFile());
		BufferedPageStream idx2 = open(dir.resolve("cache.idx2").toFile());
		// The last argument caps a group's length: 1500000 bytes are accepted, 1500001 are refused
		// below.
		Detector two = new Detector(2, data, idx2, 1500000);
		Detector three = new Detector(3, data, open(dir.resolve("cache.idx3").toFile()), 1500000);
		two.writeRecordFlagged(5, bytes(600, 1), 600, (byte) 22);
		three.writeRecordFlagged(5, bytes(300, 2), 300, (byte) 22);
		// Taken as the data file's end after three sectors: two for the 600 bytes, one for the
		// 300.
		long end = data.getPosition(-178512432);
		// Same length again: rewritten over its own chain, the file does not grow.
		two.writeRecordFlagged(5, bytes(600, 3), 600, (byte) 22);
		assertEquals(end, data.getPosition(-178512432));
		// Longer: its chain runs out, and the rest goes to the end, not over archive 3's sector.
		two.writeRecordFlagged(5, bytes(1500, 4), 1500, (byte) 22);
		assertArrayEquals(bytes(1500, 4), two.readRecord(5, -728922644));
		assertArrayEquals(bytes(300, 2), three.readRecord(5, -728922644));
		// An index entry pointing at archive 3's sector is refused when read through archive 2.
		Detector wrongIndex = new Detector(2, data, open(dir.resolve("cache.idx3").toFile()), 1500000);
		assertNull(wrongIndex.readRecord(5, -728922644));
		// Too long for the store: refused before anything is written.
		assertThrows(RuntimeException.class, () -> two.writeRecordFlagged(6, new byte[1500001], 1500001, (byte) 22));
	}

	/** Group ids above 65535 take 10-byte sector headers and so 510 payload bytes a sector. */
	@Test
	void largeGroupIdsRoundTripAtEverySectorBoundary(@TempDir Path dir) throws IOException {
		Detector archive = new Detector(7, open(dir.resolve("cache.dat").toFile()), open(dir.resolve("cache.idx7").toFile()), 1500000);
		// 510 fills one sector exactly, 512 spills 2 bytes into a second and 1022 spills 2 into a
		// third.
		int[] lengths = {510, 512, 1022};
		for (int i = 0; i < lengths.length; i++) {
			byte[] group = bytes(lengths[i], i);
			// Ids from 70000 are above 65535, so they take the long sector header.
			assertEquals(true, archive.writeRecordFlagged(70000 + i, group, group.length, (byte) 22));
			assertArrayEquals(group, archive.readRecord(70000 + i, -728922644), "length " + lengths[i]);
		}
	}

	@Test
	void containersUnpackStoredBzip2AndGzip() throws IOException {
		byte[] payload = bytes(5000, 3);
		assertArrayEquals(payload, Decompressor.unpack(container(0, payload, payload), 1188064792));

		ByteArrayOutputStream bz = new ByteArrayOutputStream();
		try (BZip2CompressorOutputStream out = new BZip2CompressorOutputStream(bz, 9)) {
			out.write(payload);
		}
		// The cache stores bzip2 data without its "BZh9" header.
		byte[] bzip = Arrays.copyOfRange(bz.toByteArray(), 4, bz.size());
		assertArrayEquals(payload, Decompressor.unpack(container(1, bzip, payload), 1188064792));

		ByteArrayOutputStream gz = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
			out.write(payload);
		}
		assertArrayEquals(payload, Decompressor.unpack(container(2, gz.toByteArray(), payload), 1188064792));

		// A corrupt (negative) stored length is refused before anything is allocated.
		byte[] corrupt = container(0, payload, payload);
		// Byte 1 is the top byte of the big-endian stored length; 0x80 there makes it negative.
		corrupt[1] = (byte) 0x80;
		assertThrows(RuntimeException.class, () -> Decompressor.unpack(corrupt, 1188064792));
	}

	/** Type byte, stored length, then (when packed) the unpacked length, then the stored bytes. */
	static byte[] container(int type, byte[] stored, byte[] payload) {
		// Room for the type byte and both 4-byte lengths; a stored container uses only the first
		// length.
		ByteBuffer buffer = ByteBuffer.allocate(stored.length + 9).put((byte) type).putInt(stored.length);
		if (type != 0) {
			buffer.putInt(payload.length);
		}
		buffer.put(stored);
		// Cuts off the 4 bytes a stored container leaves unused.
		return Arrays.copyOf(buffer.array(), buffer.position());
	}
}
