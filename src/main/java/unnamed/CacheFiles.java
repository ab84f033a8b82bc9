/*
 * Keeps a registry of writable files under one cache directory, alongside unrelated static
 * helpers: a centred progress bar, LightingKey lookup by code, several ScriptState int-stack
 * operations, a camera rotation setter and an outgoing packet builder. setCacheDir must succeed
 * before any of the five file getters runs, since each throws until initialized is true. The five
 * getters share one body and one fileCache, so a name resolved through any of them is returned
 * directly by the others. Most other methods rethrow runtime failures through
 * ErrorWrapper.wrapException with a short method tag.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Hashtable;

public class CacheFiles {
	
	/**
	 * Set only by a successful setCacheDir; while it is false every file getter throws a
	 * RuntimeException with an empty message.
	 */
	static boolean initialized = false;
	/**
	 * Base for every relative name passed to the getters; setCacheDir assigns it before checking
	 * that it exists, so a failed call still replaces it.
	 */
	static File cacheDir;
	/**
	 * Name-to-File memo shared by all five getters; only names that passed the write probe are
	 * stored, so a failing name is probed again on every call.
	 */
	static Hashtable fileCache = new Hashtable(16);
	static PooledNode2 fileStore;
	
	/**
	 * Returns the memoized File, or resolves the name against cacheDir, requires its parent
	 * directory to exist, probes it read-write and memoizes it. A name such as "a/b.dat" needs
	 * directory "a" to exist already, because it is not created here. Any failure in the probe
	 * becomes a RuntimeException with no cause.
	 */
	static File obtainCacheFile(String fileName) {
		if(!initialized) throw new RuntimeException("");
		File cachedFile = (File)fileCache.get(fileName);
		if(cachedFile != null) return cachedFile;
		cachedFile = new File(cacheDir, fileName);
		RandomAccessFile randomAccessFile = null;
		try {
			File parentDir = new File(cachedFile.getParent());
			if(!parentDir.exists()) throw new RuntimeException("");
			// verify write access by rewriting the first byte
			randomAccessFile = new RandomAccessFile(cachedFile, "rw");
			int tempData = randomAccessFile.read();
			randomAccessFile.seek(0L);
			randomAccessFile.write(tempData);
			randomAccessFile.seek(0L);
			randomAccessFile.close();
			// Stored only after the probe completes and the handle is closed.
			fileCache.put(fileName, cachedFile);
			return cachedFile;
		} catch (Exception exception) {
			// Closes the handle only if the failure came after it was opened; a close error is
			// swallowed so the caller sees the RuntimeException below.
			try {
				if (null != randomAccessFile) {
					randomAccessFile.close();
					randomAccessFile = null;
				}
			} catch (Exception ignored) {}
			throw new RuntimeException();
		}
	}
	
	/**
	 * Construction always throws an Error, which the RuntimeException handler does not catch, so
	 * the class is used only through its static members.
	 */
	CacheFiles() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nm.<init>(" + ')');
		}
	}
	
	// same as obtainCacheFile()
	static File createCachedFile(String fileName) {
		if(!initialized) throw new RuntimeException("");
		File cachedFile = (File)fileCache.get(fileName);
		// A hit returns the same File object that any of the other getters stored under this name.
		if(cachedFile != null) return cachedFile;
		cachedFile = new File(cacheDir, fileName);
		RandomAccessFile randomAccessFile = null;
		try {
			File parentDir = new File(cachedFile.getParent());
			if(!parentDir.exists()) throw new RuntimeException("");
			randomAccessFile = new RandomAccessFile(cachedFile, "rw");
			int tempData = randomAccessFile.read();
			randomAccessFile.seek(0L);
			randomAccessFile.write(tempData);
			randomAccessFile.seek(0L);
			randomAccessFile.close();
			fileCache.put(fileName, cachedFile);
			return cachedFile;
		} catch (Exception exception) {
			try {
				if (null != randomAccessFile) {
					randomAccessFile.close();
					randomAccessFile = null;
				}
			} catch (Exception ignored) {}
			throw new RuntimeException();
		}
	}
	
	// same as obtainCacheFile()
	static File locateCacheFile(String fileName) {
		if(!initialized) throw new RuntimeException("");
		File cachedFile = (File)fileCache.get(fileName);
		if(cachedFile != null) return cachedFile;
		cachedFile = new File(cacheDir, fileName);
		RandomAccessFile randomAccessFile = null;
		try {
			File parentDir = new File(cachedFile.getParent());
			if(!parentDir.exists()) throw new RuntimeException("");
			randomAccessFile = new RandomAccessFile(cachedFile, "rw");
			int tempData = randomAccessFile.read();
			randomAccessFile.seek(0L);
			randomAccessFile.write(tempData);
			randomAccessFile.seek(0L);
			randomAccessFile.close();
			fileCache.put(fileName, cachedFile);
			return cachedFile;
		} catch (Exception exception) {
			try {
				if (null != randomAccessFile) {
					randomAccessFile.close();
					randomAccessFile = null;
				}
			} catch (Exception ignored) {}
			throw new RuntimeException();
		}
	}
	
	// same as obtainCacheFile()
	static File resolveCacheFile(String fileName) {
		if(!initialized) throw new RuntimeException("");
		File cachedFile = (File)fileCache.get(fileName);
		if(cachedFile != null) return cachedFile;
		cachedFile = new File(cacheDir, fileName);
		RandomAccessFile randomAccessFile = null;
		try {
			File parentDir = new File(cachedFile.getParent());
			if(!parentDir.exists()) throw new RuntimeException("");
			randomAccessFile = new RandomAccessFile(cachedFile, "rw");
			int tempData = randomAccessFile.read();
			randomAccessFile.seek(0L);
			randomAccessFile.write(tempData);
			randomAccessFile.seek(0L);
			randomAccessFile.close();
			fileCache.put(fileName, cachedFile);
			return cachedFile;
		} catch (Exception exception) {
			try {
				if (null != randomAccessFile) {
					randomAccessFile.close();
					randomAccessFile = null;
				}
			} catch (Exception ignored) {}
			throw new RuntimeException();
		}
	}
	
	/**
	 * Must run before the file getters. A missing directory throws after cacheDir was already
	 * replaced, leaving initialized at its earlier value; a null dir throws NullPointerException
	 * from exists().
	 */
	static void setCacheDir(File dir) {
		cacheDir = dir;
		if(!cacheDir.exists()) throw new RuntimeException("");
		initialized = true;
	}
	
	// same as obtainCacheFile()
	static File getCachedFile(String fileName) {
		if(!initialized) throw new RuntimeException("");
		File cachedFile = (File)fileCache.get(fileName);
		if(cachedFile != null) return cachedFile;
		cachedFile = new File(cacheDir, fileName);
		RandomAccessFile randomAccessFile = null;
		try {
			File parentDir = new File(cachedFile.getParent());
			if(!parentDir.exists()) throw new RuntimeException("");
			randomAccessFile = new RandomAccessFile(cachedFile, "rw");
			int tempData = randomAccessFile.read();
			randomAccessFile.seek(0L);
			randomAccessFile.write(tempData);
			randomAccessFile.seek(0L);
			randomAccessFile.close();
			fileCache.put(fileName, cachedFile);
			return cachedFile;
		} catch (Exception exception) {
			try {
				if (null != randomAccessFile) {
					randomAccessFile.close();
					randomAccessFile = null;
				}
			} catch (Exception ignored) {}
			throw new RuntimeException();
		}
	}
	
	/**
	 * Maps a code to one of six LightingKey constants by comparing it with each constant's code
	 * multiplied by the same factor, checked in order from TYPE_ZERO to TYPE_FIVE. The first match
	 * wins.
	 */
	public static LightingKey getByCode(int code, short padding) {
		try {
			if (code == LightingKey.TYPE_ZERO.code * 1073164271) {
				if (padding != 128) {
					while (true){}
				}
				return LightingKey.TYPE_ZERO;
			} else if (LightingKey.TYPE_ONE.code * 1073164271 == code) {
				if (padding != 128) throw new IllegalStateException();
				return LightingKey.TYPE_ONE;
			} else if (LightingKey.TYPE_TWO.code * 1073164271 == code) {
				if (padding != 128) throw new IllegalStateException();
				return LightingKey.TYPE_TWO;
			} else if (code == LightingKey.TYPE_THREE.code * 1073164271) {
				return LightingKey.TYPE_THREE;
			} else if (LightingKey.TYPE_FOUR.code * 1073164271 == code) {
				return LightingKey.TYPE_FOUR;
			} else if (code == LightingKey.TYPE_FIVE.code * 1073164271) {
				if (padding != 128) throw new IllegalStateException();
				return LightingKey.TYPE_FIVE;
			}
			// An unknown code yields null, so callers must handle a missing key.
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nm.n(" + ')');
		}
	}
	
	/**
	 * Draws a centred loading bar with a message into an offscreen image, then copies it to the
	 * canvas in one drawImage call. If building that frame throws, the same frame is drawn
	 * straight onto the canvas graphics, and if that fails too the canvas is only asked to
	 * repaint. percentage is expected in 0..100, since the filled part is percentage*3 pixels
	 * inside a 300-pixel track.
	 */
	public static final void drawProgressBar(int percentage, String message, Color fillColor, Color textColor, Color backgroundColor, int padding) {
		try {
			try {
				Graphics g = AudioResampler.canvas.getGraphics();
				// The font and any null colours are filled in lazily; the font is kept in a shared
				// field so later calls reuse it.
				if (null == TextCacheSlot.defaultFont) {
					if (padding <= 1210018832) {
						while (true){}
					}
					TextCacheSlot.defaultFont = new Font("Helvetica", 1, 13);
				}
				if (null == fillColor) {
					if (padding <= 1210018832) {
						while (true){}
					}
					fillColor = new Color(140, 17, 17);
				}
				if (textColor == null) {
					textColor = new Color(140, 17, 17);
				}
				if (null == backgroundColor) {
					backgroundColor = new Color(255, 255, 255);
				}
				try {
					// Created on first use with the same width and height products used below,
					// then reused by every later call.
					if (ConfigDefinition.placeholderImage == null) {
						ConfigDefinition.placeholderImage = AudioResampler.canvas.createImage(-357015995 * client.canvasWidth, PriorityEntryList.count * 1349020517);
					}
					Graphics offscreenG = ConfigDefinition.placeholderImage.getGraphics();
					offscreenG.setColor(Color.black);
					offscreenG.fillRect(0, 0, -357015995 * client.canvasWidth, PriorityEntryList.count * 1349020517);
					// Origin that centres the 304 by 34 outline: for a width product of 765 and a
					// height product of 503, x = 382 - 152 = 230 and y = 251 - 18 = 233.
					int x = -357015995 * client.canvasWidth / 2 - 152;
					int y = PriorityEntryList.count * 1349020517 / 2 - 18;
					offscreenG.setColor(textColor);
					offscreenG.drawRect(x, y, 303, 33);
					offscreenG.setColor(fillColor);
					// The fill starts 2 pixels in. At 40 percent it is 120 pixels wide, and the
					// black rectangle below covers the remaining 180 from x+122, so the two
					// together always span 300 pixels.
					offscreenG.fillRect(2 + x, 2 + y, percentage * 3, 30);
					offscreenG.setColor(Color.black);
					offscreenG.drawRect(1 + x, 1 + y, 301, 31);
					offscreenG.fillRect(x + 2 + percentage * 3, 2 + y, 300 - percentage * 3, 30);
					offscreenG.setFont(TextCacheSlot.defaultFont);
					offscreenG.setColor(backgroundColor);
					// Centred assuming about 6 pixels per character: a 20-character message starts
					// at x + (304 - 120) / 2 = x + 92, with its baseline 22 pixels below the box
					// top.
					offscreenG.drawString(message, x + (304 - message.length() * 6) / 2, 22 + y);
					if (null != SystemProps.subText) {
						if (padding <= 1210018832) {
							while (true){}
						}
						offscreenG.setFont(TextCacheSlot.defaultFont);
						offscreenG.setColor(backgroundColor);
						// The optional subtitle is centred the same way, 26 pixels above the
						// vertical middle, which puts it 8 pixels above the box top.
						offscreenG.drawString(SystemProps.subText, -357015995 * client.canvasWidth / 2 - SystemProps.subText.length() * 6 / 2, PriorityEntryList.count * 1349020517 / 2 - 26);
					}
					g.drawImage(ConfigDefinition.placeholderImage, 0, 0, null);
				} catch (Exception e) {
					// Fallback with the same geometry, drawn directly on the canvas and so visible
					// while it is being painted.
					g.setColor(Color.black);
					g.fillRect(0, 0, client.canvasWidth * -357015995, PriorityEntryList.count * 1349020517);
					int x = client.canvasWidth * -357015995 / 2 - 152;
					int y = PriorityEntryList.count * 1349020517 / 2 - 18;
					g.setColor(textColor);
					g.drawRect(x, y, 303, 33);
					g.setColor(fillColor);
					g.fillRect(2 + x, 2 + y, 3 * percentage, 30);
					g.setColor(Color.black);
					g.drawRect(1 + x, 1 + y, 301, 31);
					g.fillRect(x + 2 + percentage * 3, 2 + y, 300 - percentage * 3, 30);
					g.setFont(TextCacheSlot.defaultFont);
					g.setColor(backgroundColor);
					if (null != SystemProps.subText) {
						g.setFont(TextCacheSlot.defaultFont);
						g.setColor(backgroundColor);
						g.drawString(SystemProps.subText, client.canvasWidth * -357015995 / 2 - SystemProps.subText.length() * 6 / 2, PriorityEntryList.count * 1349020517 / 2 - 26);
					}
					g.drawString(message, x + (304 - message.length() * 6) / 2, 22 + y);
				}
			} catch (Exception e) {
				// Last resort when even direct drawing fails.
				AudioResampler.canvas.repaint();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nm.at(" + ')');
		}
	}
	
	/**
	 * Script branch: lowers intStackSize, then compares the two adjacent int-stack values at the
	 * resulting index. When they differ, the operand stored for the current instruction is added
	 * to pc; equal values fall through to the next instruction. The stack size is lowered before
	 * the test, so both values are consumed either way.
	 */
	static final void jumpIfNotEqual(ScriptState state, byte padding) {
		try {
			state.intStackSize -= 688681354;
			if (state.intStack[state.intStackSize * 1830323725] != state.intStack[state.intStackSize * 1830323725 + 1]) {
				if (padding <= 1) {
					return;
				}
				state.pc += state.intOperands[-553311243 * state.pc] * 1481912413;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nm.j(" + ')');
		}
	}
	
	/**
	 * Lowers the stack size, reads the entry at the new index into entry.heightFactor in its
	 * scaled form, and then passes entry to ViewRenderer.markSessionSlot.
	 */
	static final void setBoundHeight(WidgetNode entry, WidgetGroup opcode, ScriptState action, int padding) {
		try {
			entry.heightFactor = action.intStack[(action.intStackSize -= -1803142971) * 1830323725] * 1320619471;
			ViewRenderer.markSessionSlot(entry, 1788754730);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nm.di(" + ')');
		}
	}
	
	/**
	 * Takes two adjacent stack values. When the second differs from the level of the group named
	 * by the first, it is stored as a named int under that first value; when it equals the level,
	 * the named entry is cleared.
	 */
	static final void applyLocationMove(WidgetNode source, WidgetGroup dest, ScriptState context, int padding) {
		try {
			context.intStackSize -= 688681354;
			int fromCol = context.intStack[context.intStackSize * 1830323725];
			int toCol = context.intStack[context.intStackSize * 1830323725 + 1];
			if (-987361679 * PathState.cache.getGroupChecked(fromCol, -1218547269).level != toCol) {
				if (padding <= 475273877) {
					return;
				}
				source.setNamedInt(fromCol, toCol, 1264570099);
			} else {
				source.clearNamed(fromCol, -824292443);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nm.gb(" + ')');
		}
	}
	
	/**
	 * Drops both shared references in one chained assignment and resets CameraHelper.initialized.
	 */
	static void clearPending(byte padding) {
		try {
			DefinitionLoader.playerUpdate = TimeDevice.canvasWrapper = null;
			CameraHelper.initialized = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nm.k(" + ')');
		}
	}
	
	/**
	 * The two adjustments to intStackSize cancel out, so its value ends where it started; the
	 * value read is cast to char before upper-casing, so 97 yields 65.
	 */
	static final void toUpperChar(ScriptState state, byte padding) {
		try {
			int symbolID = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = Character.toUpperCase((char)symbolID);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nm.aas(" + ')');
		}
	}
	
	/**
	 * Builds a kind7 packet from interleaved source and target fields and sends it through
	 * client.io; the order of the writes fixes the byte layout.
	 */
	static void sendInteractPacket(WidgetNode source,WidgetNode target,int padding) {
		try {
			OutgoingPacket opcode = ResourceCache4.createPacketBuffer(ValueKind.kind7,client.io.cipher,-1879548146);
			opcode.buffer.writeValue(target.entityHashBase * 1036543307,-1463088361);
			opcode.buffer.writeShort(1463366291 * source.seqStart,2062755581);
			opcode.buffer.writeFlag(source.entityHashBase * 1036543307,-969636302);
			opcode.buffer.writeUnsigned(target.stateKey * 892596323,-158596271);
			opcode.buffer.writeShort(892596323 * source.stateKey,2110478697);
			opcode.buffer.writeInt(1463366291 * target.seqStart,-1562943132);
			client.io.send(opcode,(byte)-84);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e,"nm.ja(" + ')');
		}
	}
	
	/**
	 * Each stack value becomes radians as 2π*v/16384, so 4096 gives about 1.5708 (a quarter turn)
	 * and 16384 a full turn.
	 */
	static final void setCameraRotation(ScriptState action, int padding) throws RenderException {
		try {
			action.intStackSize -= 688681354;
			int pitch = action.intStack[1830323725 * action.intStackSize];
			int yaw = action.intStack[1 + action.intStackSize * 1830323725];
			TimeDevice.canvasWrapper.setRotation((float)(2.0 * (3.141592653589793 * pitch) / 16384.0), (float)(2.0 * (3.141592653589793 * yaw) / 16384.0), -2146181130);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e,"nm.ahr(" + ')');
		}
	}
}
