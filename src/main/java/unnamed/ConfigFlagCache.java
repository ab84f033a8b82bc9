/*
 * Keeps int values keyed by id in a NodeTable of IntNodes that is created on the first write.
 * Reads for absent ids fall back to -1 or 0, chosen by a file lookup on the shared stream. The
 * bit-field readers resolve a ConfigType2 by id, read the stored value for that type's base id
 * through getValue, then mask and shift out the field. The static members are separate helpers:
 * one records the cache directory, and the rest pop arguments from and push results onto a
 * ScriptState's stacks, or apply the mouse cursor.
 */
package unnamed;

import java.awt.Point;
import java.io.File;

public final class ConfigFlagCache {

	/**
	 * Null until putEntry first stores a value; getValue and the other readers dereference it
	 * directly, so reading before then throws.
	 */
	NodeTable cacheTable;

	final int cacheCapacity;

	// Extracts the bit field described by the given config type from its stored value.
	public int getMaskedBits(int id, int check) {

		try {
			ConfigType2 handler = DataType.cache.get(id, (byte) -1);
			int base = (handler.configId * 200347571);

			int fieldMask;
			// An end of 31 covers the whole int, and shifting 1 left by 32 wraps to 1 in Java,
			// which would give a mask of 0, so that case takes an all-ones mask instead.
			if (handler.endBit * 1954152947 == 31) {
				if (check != 704515985) {
					while (true) {
					}
				}
				fieldMask = -1;
			} else {
				// Example: an end of 7 gives (1 << 8) - 1 = 255; a stored 0x1234 masks to 0x34,
				// and a start of 4 then shifts it down to 0x3.
				fieldMask = (1 << (handler.endBit * 1954152947 + 1)) - 1;
			}
			int mask = fieldMask;

			return (getValue(base, (byte) 8) & mask) >>> 1522356163 * handler.startBit;
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("cc.b(").append(')').toString());
		}

	} 

	public void clearCacheTable(int check) {

		try {
			if (cacheTable != null) {
				cacheTable.clear(-853682285);
			}
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("cc.n(").append(')').toString());
		}

	}

	public void putEntry(int id, int value, int check) {

		try {
			if (cacheTable == null) {
				if (check <= -1402601025) {
					while (true) {
					}
				}
				cacheTable = new NodeTable(-229915347 * cacheCapacity);
			}

			IntNode entry = (IntNode) cacheTable.get(id);

			// An existing node is updated in place; otherwise a new IntNode is added under the id,
			// so putEntry never adds a second node for an id.
			if (null != entry) {

				if (check <= -1402601025) {
					return;
				}
				entry.value = value * 1014206129;

			} else {

				entry = new IntNode(value);
				cacheTable.put(entry, id);

			}
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("cc.k(").append(')').toString());
		}

	} 

	public int getValue(int id, byte check) {
		
		try {
			// A stored entry wins; with none, the id's file entry decides the fallback: -1 when
			// its separator differs from 105, else 0.
			IntNode entry = (IntNode) cacheTable.get(id);
			if (null != entry) {
				if (check != 8) {
					throw new IllegalStateException();
				}
				return entry.value * 1665661521;
			}
			if (CompressedBlockReader.sharedStream.loadFile(id, 427619497).separator != 105) {
				if (check != 8) {
					throw new IllegalStateException();
				}
				return -1;
			}
			return 0;
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("cc.d(").append(')').toString());
		}
		
	} 

	/**
	 * Same lookup and fallback as getValue, without the check argument; readValue repeats it.
	 */
	public int peekValue(int id) {
		
		IntNode entry = (IntNode) cacheTable.get(id);
		return null != entry ? entry.value * 1665661521 : (CompressedBlockReader.sharedStream.loadFile(id, 427619497).separator != 105 ? -1 : 0);
		
	} 

	public int readValue(int id) {

		IntNode entry = (IntNode) cacheTable.get(id);
		return null != entry ? entry.value * 1665661521 : (CompressedBlockReader.sharedStream.loadFile(id, 427619497).separator != 105 ? -1 : 0);
		
	} 

	ConfigFlagCache(int capacity) { 
		try {
			cacheCapacity = capacity * -1946692955;
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("cc.<init>(").append(')').toString());
		}
	} 

	/**
	 * Same extraction as getMaskedBits without the check argument; readFieldBits repeats it again.
	 */
	public int getFieldBits(int id) {

		ConfigType2 config = DataType.cache.get(id, (byte) -1);
		int base = config.configId * 200347571;
		int fieldMask;
		if (config.endBit * 1954152947 == 31) {

			fieldMask = -1;

		} else {

			fieldMask = (1 << (config.endBit * 1954152947 + 1)) - 1;

		}

		int mask = fieldMask;
		return (getValue(base, (byte) 8) & mask) >>> 1522356163 * config.startBit;

	} 

	public int readFieldBits(int id) {

		ConfigType2 config = DataType.cache.get(id, (byte) -1);
		int base = config.configId * 200347571;
		int fieldMask;
		if (config.endBit * 1954152947 == 31) {

			fieldMask = -1;

		} else {

			fieldMask = (1 << (config.endBit * 1954152947 + 1)) - 1;

		}

		return (getValue(base, (byte) 8) & fieldMask) >>> 1522356163 * config.startBit;

	}

	/**
	 * The directory is stored even when it does not exist; the initialized flag is set only when
	 * it does.
	 */
	static void setCacheFile(File directory, int check) { 
		
		try {
			CacheFiles.cacheDir = directory;
			if (!CacheFiles.cacheDir.exists()) {
				if (check == 550332127) {
					return;
				}
				throw new RuntimeException("");
			} else {
				CacheFiles.initialized = true;
			}
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("cc.n(").append(')').toString());
		}
	
	} 

	static final void pushSceneValue(ScriptState state, byte check) {

		try {
			// The widget comes from the secondary reference when useSecondary is set, else from
			// the primary one.
			WidgetNode widget = (state.useSecondary ? state.secondaryRef : state.primaryRef).entry;
			// The stack size is advanced first, and the value is written at the index derived from
			// the new size, minus one.
			state.intStack[(state.intStackSize += -1803142971) * 1830323725 - 1] = -1001074229 * widget.parentId;
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("cc.pg(").append(')').toString());
		}

	} 

	static final void pushStringBoolean(ScriptState state, int check) {

		try {
			String text = (String) state.objectStack[(state.objectStackSize += -1599811297) * 800494881];
			// When the text starts with either of the two image tags, its first seven characters
			// are dropped before the name lookup.
			if (text.startsWith(WidgetDef.imageTag(0, -180740943))) {

				text = text.substring(7);

			} else {

				if (check <= 2139722891) {
					while (true) {
					}
				}
				if (text.startsWith(WidgetDef.imageTag(1, -1491477169))) {

					if (check <= 2139722891) {
						return;
					}
					text = text.substring(7);

				}

			}

			state.intStack[(state.intStackSize += -1803142971) * 1830323725 - 1] = PathFinder.containsName(text, -1422421015) ? 1 : 0;
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("cc.wk(").append(')').toString());
		}

	} 

	static void applyCursor(int id, int check) { 

		try {
			// A preference value of 0 replaces any requested id with -1, the id that means no
			// custom cursor.
			if (ClientRuntime.sessionManager.preferences.getValue(-1792314101) == 0) {

				if (check == 653990519) {
					throw new IllegalStateException();
				}
				id = -1;

			}

			if (1362088779 * client.currentCursor == id) {

				if (check == 653990519) {
					while (true) {
					}
				}
				return;

			}

			if (-1 != id) {

				if (check == 653990519) {
					return;
				}
				ModelLoader2 cursorDef = LoginController.worldList.getOrLoad(id, -1698758591);

				AbstractCanvas image = cursorDef.lookup(1292958018);
				// A cursor whose image lookup returns null falls through as -1, which clears any
				// custom cursor below.
				if (null != image) {

					if (check == 653990519) {
						while (true) {
						}
					}
					ModelStore.cursorProvider.setcustomcursor(AudioResampler.canvas, image.getPixels(true), image.getStride(), image.getLength(), new Point(cursorDef.sizeX * -5819695, cursorDef.sizeY * 638851035));
					client.currentCursor = id * -106193309;

				} else {

					id = -1;

				}

			}

			if (-1 == id) {

				if (check == 653990519) {
					return;
				}
				// The custom cursor is removed only if one is currently set, and the stored cursor
				// is then reset.
				if (-1 != 1362088779 * client.currentCursor) {

					if (check == 653990519) {
						return;
					}
					ModelStore.cursorProvider.setcustomcursor(AudioResampler.canvas, null, -1, -1, new Point());
					client.currentCursor = 106193309;

				}

			}
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("cc.fn(").append(')').toString());
		}

	} 

	static final void popMusicMode(ScriptState state, int check) {

		try {
			int mode = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// Negative modes and modes above 5 both fall back to 2, while 0 through 5 pass
			// unchanged, so -3 and 9 both send 2.
			if (mode >= 0) {

				if (check == 1684673883) {
					throw new IllegalStateException();
				}
				if (mode > 5) {
					mode = 2;
				}

			} else {

				mode = 2;

			}

			ComponentType.sendCommand(mode, false, (byte) 2);
		} catch (RuntimeException exception) {
			throw ExceptionReporter.wrap(exception, new StringBuilder().append("cc.akj(").append(')').toString());
		}

	} 

}
