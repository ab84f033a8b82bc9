package server;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in server's native library for the video player: the client loads jagtheora from the
 * library archive (ScriptDispatch2.measure: the platform's file name, written out and loaded) and
 * plays videos only once it has. Its classes are the Java stand-ins in stubs/jagtheora, so the
 * library itself holds nothing: an empty ELF shared object (no code, no symbols) for this
 * machine's Linux and processor, which the JVM loads. Other systems get none, and no videos.
 */
final class LibraryWriter {

	private LibraryWriter() {
	}

	/** The library's file name on this machine, as the client names it, or null where none is made. */
	static String fileName(String library) {
		return System.getProperty("os.name").toLowerCase().startsWith("linux") && machine() != 0 ? "lib" + library + ".so" : null;
	}

	/** The ELF machine of this processor: x86-64 62, AArch64 183, else 0. */
	static int machine() {
		String arch = System.getProperty("os.arch");
		return arch.equals("amd64") || arch.equals("x86_64") ? 62 : arch.equals("aarch64") ? 183 : 0;
	}

	/**
	 * The empty library: the ELF header, one writable load segment over the whole file and the
	 * dynamic segment, whose table names an empty symbol hash, symbol table and string table.
	 */
	static byte[] emptyLibrary() {
		int dynamic = 64 + 2 * 56, entries = 6, hash = dynamic + entries * 16, symbols = hash + 16, strings = symbols + 24, size = strings + 1;
		ByteBuffer elf = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
		elf.put(new byte[] {0x7f, 'E', 'L', 'F', 2, 1, 1, 0}).put(new byte[8]); // 64-bit, little-endian, version 1
		elf.putShort((short) 3).putShort((short) machine()).putInt(1); // a shared object
		elf.putLong(0).putLong(64).putLong(0).putInt(0); // no entry; program headers at 64; no sections
		elf.putShort((short) 64).putShort((short) 56).putShort((short) 2).putShort((short) 64).putShort((short) 0).putShort((short) 0);
		elf.putInt(1).putInt(6).putLong(0).putLong(0).putLong(0).putLong(size).putLong(size).putLong(0x10000); // load, read and write
		elf.putInt(2).putInt(6).putLong(dynamic).putLong(dynamic).putLong(dynamic).putLong(entries * 16).putLong(entries * 16).putLong(8);
		long[] table = {4, hash, 5, strings, 6, symbols, 10, 1, 11, 24, 0, 0}; // hash, strtab, symtab, strsz, syment, end
		for (long value : table) {
			elf.putLong(value);
		}
		elf.putInt(1).putInt(1).putInt(0).putInt(0); // one bucket, one chain, both empty
		elf.put(new byte[24]); // the null symbol
		elf.put((byte) 0); // the empty name
		return elf.array();
	}
}
