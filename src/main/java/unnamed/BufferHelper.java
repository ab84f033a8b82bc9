/*
 * Writes length-prefixed strings into a ByteBuffer2 through a shared static HuffmanCodec, reads
 * them back through PositionHolder.readString, opens files under the cache directory, and runs two
 * script operations on a ScriptState int stack. The three write methods turn the text into
 * windows-1252 bytes with RenderMode.encodeCp1252, write the byte count with writeSmartUnsigned,
 * then let handler.encode fill buf.data from the current position. All of them dereference
 * handler, so one of the six setters must run first. Opened cache files are kept in
 * CacheFiles.fileCache, so each name is checked on disk once.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;

public class BufferHelper {

	static HuffmanCodec handler;
	static ClientState cacheConfig;

	BufferHelper() throws Throwable {
		try {
			throw new Error();
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("fk.<init>(").append(')').toString());
		}
	}

	/**
	 * Returns the bytes added since entry: the length prefix plus the count handler.encode
	 * reports. The prefix holds the windows-1252 byte count, so a 5-character string puts 5 there
	 * whatever handler emits.
	 */
	public static int writeString(ByteBuffer2 buf, String str) {
		int pos = buf.position * -469647615;
		byte[] encoded = RenderMode.encodeCp1252(str, -535209066);
		buf.writeSmartUnsigned(encoded.length, (short)256);
		buf.position += handler.encode(encoded, 0, encoded.length, buf.data, buf.position * -469647615, 1909762506) * -377536255;
		return -469647615 * buf.position - pos;
	}

	/**
	 * Each of these six setters replaces the one handler shared by all three write methods, so a
	 * change affects every later write.
	 */
	public static void setHandler(HuffmanCodec loader) {
		handler = loader;
	}

	public static void assignHandler(HuffmanCodec loader) {
		handler = loader;
	}

	public static void installHandler(HuffmanCodec loader) {
		handler = loader;
	}

	public static int writeStringBytes(ByteBuffer2 buf, String str) {
		int pos = buf.position * -469647615;
		byte[] encoded = RenderMode.encodeCp1252(str, -855071799);
		buf.writeSmartUnsigned(encoded.length, (short)256);
		buf.position += handler.encode(encoded, 0, encoded.length, buf.data, buf.position * -469647615, 1909762506) * -377536255;
		return -469647615 * buf.position - pos;
	}

	public static String readString(ByteBuffer2 buf) {
		return PositionHolder.readString(buf, 32767, 1515789828);
	}

	public static int writeStringData(ByteBuffer2 buf, String str) {
		int pos = buf.position * -469647615;
		byte[] encoded = RenderMode.encodeCp1252(str, -192108742);
		buf.writeSmartUnsigned(encoded.length, (short)256);
		buf.position += handler.encode(encoded, 0, encoded.length, buf.data, buf.position * -469647615, 1909762506) * -377536255;
		return -469647615 * buf.position - pos;
	}

	public static void registerHandler(HuffmanCodec loader) {
		handler = loader;
	}

	public static void bindHandler(HuffmanCodec loader) {
		handler = loader;
	}

	public static void useHandler(HuffmanCodec loader) {
		handler = loader;
	}

	public static String readStringAlt(ByteBuffer2 buf) {
		return PositionHolder.readString(buf, 32767, 1017714113);
	}

	public static String readStringOther(ByteBuffer2 buf) {
		return PositionHolder.readString(buf, 32767, -801930900);
	}

	/**
	 * Returns the File for name, reusing the one already in CacheFiles.fileCache. Throws
	 * RuntimeException when caching is disabled, the parent directory is missing, or the file
	 * can't be opened read-write.
	 */
	static File resolveCacheFile(String name, int flag) {
		try {
			if(!CacheFiles.initialized) {
				if(-1064429473 == flag) {
					while(true) {
					}
				}
				throw new RuntimeException("");
			}
			// A name already cached returns at once, without checking the disk again.
			File result = (File)CacheFiles.fileCache.get(name);
			if(result != null) {
				if(-1064429473 == flag) {
					while(true) {
					}
				}
				return result;
			}
			// No directories are created here, so a name whose parent folder is absent fails
			// below.
			File resolved = new File(CacheFiles.cacheDir, name);
			RandomAccessFile raf = null;
			try {
				if(!new File(resolved.getParent()).exists()) {
					if(-1064429473 == flag) {
						throw new IllegalStateException();
					}
					throw new RuntimeException("");
				}
				// rewrite the first byte to make sure the file is writable
				raf = new RandomAccessFile(resolved, "rw");
				// On an empty file read returns -1, and write keeps only its low eight bits, so
				// the file gains one 0xFF byte.
				int val = raf.read();
				raf.seek(0L);
				raf.write(val);
				raf.seek(0L);
				raf.close();
				// Only files that opened read-write are cached, so a name that failed is tried
				// again on the next call.
				CacheFiles.fileCache.put(name, resolved);
				return resolved;
			}
			catch(Exception e) {
				try {
					if(null != raf) {
						if(-1064429473 == flag) {
							throw new IllegalStateException();
						}
						raf.close();
						raf = null;
					}
				}
				catch(Exception ignored) {
				}
				// Any failure, including one while closing, ends as a single RuntimeException,
				// which the outer catch wraps with the "fk.k(" context.
				throw new RuntimeException();
			}
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("fk.k(").append(')').toString());
		}
	}

	static final void popAndCall(ScriptState frame, int flag) {
		try {
			// The two arguments are adjacent int-stack slots read at the lowered stack size, the
			// lower slot first.
			frame.intStackSize -= 688681354;
			// guess: the uncalled TextOverlayDrawer.configureSprite (id, scale, alpha, unused), the
			// one static of that shape whose last argument is unused; 255 is full alpha.
			TextOverlayDrawer.configureSprite(frame.intStack[frame.intStackSize * 1830323725], frame.intStack[1 + frame.intStackSize * 1830323725], 255, 668409823);
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("fk.tv(").append(')').toString());
		}
	}

	static final void pushBooleanCheck(ScriptState frame, byte flag) {
		try {
			int[] tmp = frame.intStack;
			frame.intStackSize -= 1803142971;
			// The result overwrites the slot just below the lowered stack size: 1 when
			// magicPanel.isEnabled is true, else 0.
			int index = frame.intStackSize * 1830323725 - 1;
			int value;
			// guess: the options toggle is the ToggleSetting panel, the only one with an uncalled isEnabled.
			if(ClientRuntime.sessionManager.magicPanel.isEnabled((short)24711)) {
				if(flag <= 14) {
					throw new IllegalStateException();
				}
				value = 1;
			}
			else {
				value = 0;
			}
			tmp[index] = value;
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("fk.apu(").append(')').toString());
		}
	}
}
