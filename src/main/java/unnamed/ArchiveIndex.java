/*
 * Parses a binary record into a name and three definition arrays, and also holds static helpers
 * used by script and widget drawing code. The constructor passes the raw bytes to load. load reads
 * a version short, a string and three counts, then fills each array in turn by letting each new
 * element read its own fields from one shared PacketReader, so the arrays must be read in exactly
 * that order. The static helpers either paint palette cells from LookupTables.colors or pick the
 * active SceneRef from a ScriptState and pass it on. Runtime failures are rethrown through
 * ExceptionWrapper with a short tag.
 */
package unnamed;

public class ArchiveIndex {
	static final int KIND_SMALL = 2;
	static final int KIND_MEDIUM = 4;
	static final int BUFFER_SIZE = 256;
	/**
	 * Filled first: one EntryDefinition for each count in the first count short.
	 */
	EntryDefinition[] entries;
	/**
	 * Filled last, by WidgetDef.read; its size comes from the third count short.
	 */
	WidgetDef[] extraEntries;
	/**
	 * Filled second, after entries; its size comes from the second count short.
	 */
	EntryDefinition[] otherEntries;
	String name;
	public static int jsEnabled;
	public static IndexedCache type6Archive;

	/**
	 * The constructor passes mode 1070172672. With that value, a header version other than 4
	 * throws LoadException. With any other value, load returns and leaves the fields untouched.
	 */
	void load(byte[] data, int mode) throws LoadException {
		try {
			PacketReader reader = new PacketReader(data);
			int version = reader.readUnsignedShort((byte) 96);
			if (version != 4) {
				if (mode != 1070172672) {
					return;
				}
				throw new LoadException(this, version, 4);
			}
			this.name = reader.readString(581313833);
			// All three counts are read before any element, so the layout is name, three unsigned
			// shorts, then the element records back to back. For example, counts 2, 0, 1 read two
			// EntryDefinitions and then one WidgetDef.
			entries = new EntryDefinition[reader.readUnsignedShort((byte) 54)];
			otherEntries = new EntryDefinition[reader.readUnsignedShort((byte) 83)];
			extraEntries = new WidgetDef[reader.readUnsignedShort((byte) 110)];
			for (int idx = 0; idx < entries.length; idx++) {
				if (mode != 1070172672) {
					while (true) {
					}
				}
				entries[idx] = new EntryDefinition();
				entries[idx].readFullDefinition(reader, -1920702606);
			}
			for (int idx = 0; idx < otherEntries.length; idx++) {
				if (mode != 1070172672) {
					return;
				}
				otherEntries[idx] = new EntryDefinition();
				otherEntries[idx].readFullDefinition(reader, -1984520236);
			}
			for (int idx = 0; idx < extraEntries.length; idx++) {
				if (mode != 1070172672) {
					throw new IllegalStateException();
				}
				extraEntries[idx] = new WidgetDef();
				extraEntries[idx].read(reader, (byte) -112);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eb.n(" + ')');
		}
	}

	/**
	 * Always loads with the mode that makes an unsupported version throw LoadException instead of
	 * returning silently.
	 */
	public ArchiveIndex(byte[] data) throws LoadException {
		try {
			load(data, 1070172672);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eb.<init>(" + ')');
		}
	}

	/**
	 * Draws an 8-row by 128-column grid of filled rectangles over the node's scaled bounds. Each
	 * cell's colour comes from LookupTables.colors at an index built from the low 6 bits of
	 * tileBits, 3 bits of row and 7 bits of col.
	 */
	static void drawTiles(RenderContext renderer, int x, int y, WidgetNode node, int tileBits, int check) {
		try {
			for (int row = 7; row >= 0; row--) {
				for (int col = 127; col >= 0; col--) {
					if (check <= -259488331) {
						throw new IllegalStateException();
					}
					// Example: tileBits 5, row 2, col 10 gives 5<<10 | 2<<7 | 10 = 5120 + 256 + 10
					// = 5386.
					int index = (tileBits & 0x3f) << 10 | (row & 7) << 7 | col & 0x7f;
					SceneSetup2.configure(false, true, 1204823752);
					int colour = LookupTables.colors[index];
					GameHelper.clearPendingFlags(false, true, 1992002550);
					// Row 7 is drawn at the top because the y offset uses 7 - row. Each cell is
					// one larger than its scaled step (boundsWidth>>7 wide, sizeAsX>>3 high), so
					// neighbouring cells overlap instead of leaving gaps. The colour gets its top
					// byte set to 0xff.
					renderer.B(x + (col * (1967249471 * node.boundsWidth) >> 7), ((7 - row) * (-1112022365 * node.sizeAsX) >> 3) + y, (node.boundsWidth * 1967249471 >> 7) + 1, (node.sizeAsX * -1112022365 >> 3) + 1, 0xff000000 | colour, 0);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eb.k(" + ')');
		}
	}

	static final void setItemOnActive(ScriptState state, int mode) {
		try {
			// useSecondary decides which of the state's two refs supplies the entry and table
			// passed on.
			SceneRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			WidgetHandler.setItem(ref.entry, ref.table, false, 2, state, 1836498808);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eb.hb(" + ')');
		}
	}

	/**
	 * Builds a String from length bytes starting at offset. Zero bytes are dropped. Bytes below
	 * 128 and from 160 up keep their code as the char. Bytes 128 to 159 are looked up in
	 * InputState3.cp1252. count tracks the next free slot, so the result can be shorter than
	 * length. Example: bytes 0x41, 0x00, 0xE9 give two chars, 'A' and char 0xE9.
	 */
	public static String decodeCp1252(byte[] data, int offset, int length, byte mode) {
		try {
			char[] chars = new char[length];
			int count = 0;
			for (int i = 0; i < length; i++) {
				if (mode >= 0) {
					while (true) {
					}
				}
				int value = data[offset + i] & 0xff;
				if (value == 0) {
					if (mode >= 0) {
						throw new IllegalStateException();
					}
				} else {
					if (value >= 128) {
						if (mode >= 0) {
							while (true) {
							}
						}
						if (value < 160) {
							if (mode >= 0) {
								throw new IllegalStateException();
							}
							// value - 128 maps 128..159 onto table indices 0..31.
							char mapped = InputState3.cp1252[value - 128];
							if ('\0' == mapped) {
								if (mode >= 0) {
									throw new IllegalStateException();
								}
								// A table entry of zero means no mapping, so '?' is stored in its
								// place.
								mapped = '?';
							}

							value = mapped;
						}
					}
					chars[count++] = (char) value;
				}
			}
			return new String(chars, 0, count);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eb.a(" + ')');
		}
	}

	static final void invokePopEntityState(ScriptState state, int mode) {
		try {
			SceneRef ref;
			if (state.useSecondary) {
				if (mode >= 904689607) {
					throw new IllegalStateException();
				}
				// Same ref choice as setItemOnActive.
				ref = state.secondaryRef;
			} else {
				ref = state.primaryRef;
			}
			SceneRef sceneRef = ref;
			// Passes the chosen ref's entry and table along with the state itself.
			SoundSlot.popEntityState(sceneRef.entry, sceneRef.table, state, (byte) 10);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eb.ef(" + ')');
		}
	}
}
