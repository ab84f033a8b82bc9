/*
 * Fetches a list of news items over HTTP on a background thread and then serves them by index.
 * Several polling methods with the same body return true once loaded is set. Otherwise they start
 * one thread running run() if none exists yet, then report loaded, so callers poll until true.
 * run() and loadNews() build the request from ServerConfig.defaultRecord and the client's game
 * mode, read the response line by line and turn each group of three lines into a ResourceKey. The
 * rest of the class holds static helpers that move values on a ScriptState int stack and build a
 * click packet.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class NewsLoader implements Runnable {

		/**
		 * Filled before loaded is set. A reader that has seen loaded as true through the volatile
		 * flag therefore also sees the finished array. It stays null after a failed or malformed
		 * response.
		 */
		ResourceKey[] newsItems;
		
		/**
		 * Created by the first polling call that finds it null. No method here resets it, so a
		 * load that ends without setting loaded is not started again.
		 */
		Thread loaderThread;
		
		/**
		 * Set after a successful parse and also after an IOException. It stays false when the line
		 * count is not a multiple of three, because that path returns before reaching the
		 * assignment.
		 */
		volatile boolean loaded;
		
		NewsLoader() {
			try {
				return;
			} catch(RuntimeException e) {
				throw ErrorReporter.wrap(e, "gd.<init>(" + ')');
			}
		}
		
		public void run() {
			try {
				try {
					int port;
					// Live mode always uses port 80. Any other mode derives the port from the
					// record's offset plus 7000. guess: the record is the server the client was
					// started with (its web host), of the three records that are ever set.
					if(ResourceStore.instance == ModeState.live)
						port = 80;
					else
						port = ServerConfig.defaultRecord.identity * -1368546933 + 7000;
					// The port is written into the URL even when it is 80. openStream throws
					// IOException on connection or HTTP failure, and the catch below swallows it.
					BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream((new URL("http://" + ServerConfig.defaultRecord.host + ":" + port + "/news.ws?game=" + 208769109 * client.gameMode.id)).openStream())));
					ArrayList<String> lines = new ArrayList<>();
					String line;
					for(line = reader.readLine(); line != null; line = reader.readLine()) lines.add(line);
					String[] fields = new String[lines.size()];
					lines.toArray(fields);
					// every news item spans three lines
					if(fields.length % 3 != 0)
						return;
					newsItems = new ResourceKey[fields.length / 3];
					int index = 0;
					while(index < fields.length) {
						newsItems[index / 3] = new ResourceKey(fields[index], fields[1 + index], fields[2 + index]);
						index += 3;
					}
				} catch(IOException ignored) {
				}
				// Reached after success or after a network failure, so polling stops either way;
				// after a failure newsItems is left null.
				loaded = true;
			} catch(RuntimeException e) {
				throw ErrorReporter.wrap(e, "gd.run(" + ')');
			}
		}
		
		/**
		 * Same fetch and parse as run, but on the caller's thread, blocking until the whole
		 * response has been read, and without the RuntimeException wrapping.
		 */
		public void loadNews() {
			try {
				int port;
				if(ResourceStore.instance == ModeState.live)
					port = 80;
				else
					port = ServerConfig.defaultRecord.identity * -1368546933 + 7000;
				BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream((new URL("http://" + ServerConfig.defaultRecord.host + ":" + port + "/news.ws?game=" + 208769109 * client.gameMode.id)).openStream())));
				ArrayList<String> lines = new ArrayList<>();
				String line;
				for(line = reader.readLine(); line != null; line = reader.readLine()) lines.add(line);
				String[] fields = new String[lines.size()];
				lines.toArray(fields);
				if(fields.length % 3 != 0) return;
				newsItems = new ResourceKey[fields.length / 3];
				int index = 0;
				while(index < fields.length) {
					newsItems[index / 3] = new ResourceKey(fields[index], fields[1 + index], fields[2 + index]);
					index += 3;
				}
			} catch(IOException ignored) {
			}
			loaded = true;
		}
		
		/**
		 * Returns the item at index, or null when items are not loaded or index falls outside the
		 * array. The guard must be -661265950 for the lookup to proceed.
		 */
		ResourceKey lookup(int index, int guard) {
			try {
				if(null != newsItems) {
					if(guard != -661265950)
						while(true) {
						}
					if(index >= 0) {
						if(guard != -661265950)
							throw new IllegalStateException();
						if(index < newsItems.length)
							return newsItems[index];
					}
				}
				return null;
			} catch(RuntimeException e) {
				throw ErrorReporter.wrap(e, "gd.n(" + ')');
			}
		}
		
		/**
		 * Same bounds-checked read as lookup, without a guard; findItem below is identical.
		 */
		ResourceKey getItem(int index) {
			return null != newsItems && index >= 0 && index < newsItems.length ? newsItems[index] : null;
		}
		
		ResourceKey findItem(int index) {
			return null != newsItems && index >= 0 && index < newsItems.length ? newsItems[index] : null;
		}
		
		/**
		 * Never blocks. The call that starts the loader usually returns false, since the thread
		 * has just begun; later calls return true once run sets loaded.
		 */
		boolean checkLoaded() {
			if(loaded)
				return true;
			else {
				if(null == loaderThread) {
					loaderThread = new Thread(this);
					loaderThread.start();
				}
				return loaded;
			}
		}
		
		/**
		 * Behaves like checkLoaded, except that a guard of -280432375 throws instead of starting
		 * the thread, and the exception is wrapped by ErrorReporter.
		 */
		boolean check(int guard) {
			try {
				if(loaded)
					return true;
				if(null == loaderThread) {
					if(guard == -280432375)
						throw new IllegalStateException();
					loaderThread = new Thread(this);
					loaderThread.start();
				}
				return loaded;
			} catch(RuntimeException e) {
				throw ErrorReporter.wrap(e, "gd.k(" + ')');
			}
		}
		
		/**
		 * Same polling as checkLoaded; ensureLoaderStarted, isReady and pollLoaded below are
		 * identical as well.
		 */
		boolean isLoadReady() {
			if(loaded)
				return true;
			else {
				if(null == loaderThread) {
					loaderThread = new Thread(this);
					loaderThread.start();
				}
				return loaded;
			}
		}
		
		boolean ensureLoaderStarted() {
			if(loaded)
				return true;
			else {
				if(null == loaderThread) {
					loaderThread = new Thread(this);
					loaderThread.start();
				}
				return loaded;
			}
		}
		
		boolean isReady() {
			if(loaded)
				return true;
			else {
				if(null == loaderThread) {
					loaderThread = new Thread(this);
					loaderThread.start();
				}
				return loaded;
			}
		}
		
		boolean pollLoaded() {
			if(loaded)
				return true;
			else {
				if(null == loaderThread) {
					loaderThread = new Thread(this);
					loaderThread.start();
				}
				return loaded;
			}
		}

		/**
		 * Reads a key from the lower of two stack slots and a flag from the one above it, where 1
		 * means on. It then makes the presence of a Node2 under that key in ViewportBounds.cacheB
		 * agree with the flag. An existing node is unlinked when the flag is off, and a new one is
		 * inserted when the flag is on and the key is absent; otherwise nothing changes. Nothing
		 * happens while the cache is null, and the normal path needs guard -1097324617.
		 */
		static final void executeNodeOp(ScriptState state, int guard) {
			try {
				state.intStackSize -= 688681354;
				int key = state.intStack[1830323725 * state.intStackSize];
				boolean enable = state.intStack[1 + 1830323725 * state.intStackSize] == 1;
				if(null != ViewportBounds.cacheB) {
					if(guard != -1097324617)
						while(true) {
						}
					Node2 node = ViewportBounds.cacheB.lookup(key);
					if(node != null) {
						if(guard != -1097324617)
							return;
						if(!enable) {
							node.unlink(2106453539);
							return;
						}
					}
					if(null == node) {
						if(guard != -1097324617)
							return;
						if(enable) {
							if(guard != -1097324617)
								return;
							node = new Node2();
							ViewportBounds.cacheB.insert(node, key);
						}
					}
				}
			} catch(RuntimeException e) {
				throw ErrorReporter.wrap(e, "gd.aex(" + ')');
			}
		}

		/**
		 * Writes 1 when the session's toggle option is enabled and 0 otherwise, into the slot just
		 * below the adjusted stack size. In the enabled case the value is written only when guard
		 * is below -511732952.
		 */
		static final void pushToggleState(ScriptState state, int guard) {
			try {
				int[] stack = state.intStack;
				int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
				int value;
				if(ClientRuntime.sessionManager.toggleOption.isEnabled(2106326852)) {
					if(guard >= -511732952)
						return;
					value = 1;
				} else
					value = 0;
				stack[slot] = value;
			} catch(RuntimeException e) {
				throw ErrorReporter.wrap(e, "gd.api(" + ')');
			}
		}

		/**
		 * Type 0 selects the primary click packet and type 1 the secondary one. Any other type
		 * leaves packet null, so the first write throws NullPointerException, which is rethrown
		 * wrapped. x and y are each combined with the world view's base before being written,
		 * followed by a byte of 1 or 0 for whether the modifier key is held. The guard must be
		 * below 95945177.
		 */
		static OutgoingPacket createPanelView(int x, int y, int type, int guard) {
			try {
				OutgoingPacket packet = null;
				if(0 == type) {
					if(guard >= 95945177)
						throw new IllegalStateException();
					packet = ResourceCache4.createPacketBuffer(ValueKind.primaryClickPacket, client.io.cipher, -1267486928);
				}
				if(type == 1) {
					if(guard >= 95945177)
						throw new IllegalStateException();
					packet = ResourceCache4.createPacketBuffer(ValueKind.secondaryClickPacket, client.io.cipher, 812695622);
				}
				TileCoord base = client.worldView.getBase(645997552);
				packet.buffer.writeShortAlt(-922054931 * base.localX + x, 1813355014);
				packet.buffer.writeShortLe(y + base.localY * 1064945547, -1562943132);
				int flag;
				if(KeyState.isModifierHeld(1519681554)) {
					if(guard >= 95945177)
						throw new IllegalStateException();
					flag = 1;
				} else
					flag = 0;
				packet.buffer.writeByteNeg(flag, 1827332353);
				// Records the clicked x and y in SoundSettings and clears useAltColor before the
				// packet is returned.
				SoundSettings.offsetX = x * -256708493;
				SoundSettings.offsetY = -1731156445 * y;
				SoundSettings.useAltColor = false;
				MixChannel.resetFlags(-310246718); // guess: the one uncalled reset after a click (drops LabelState.active, marks every slot for redraw)
				return packet;
			} catch(RuntimeException e) {
				throw ErrorReporter.wrap(e, "gd.bj(" + ')');
			}
		}

		/**
		 * Returns true for modes 1, 16 and 4, and false for any other mode. Example: mode 16 fails
		 * the first test, matches the second and returns true. The guard must be above
		 * -2106942208.
		 */
		public static boolean isValidMode(int mode, int guard) {
			try {
				if(1 != mode) {
					if(guard <= -2106942208)
						throw new IllegalStateException();
					if(mode != 16) {
						if(guard <= -2106942208)
							throw new IllegalStateException();
						if(mode != 4)
							return false;
						if(guard <= -2106942208)
							throw new IllegalStateException();
					}
				}
				return true;
			} catch(RuntimeException e) {
				throw ErrorReporter.wrap(e, "gd.ed(" + ')');
			}
		}

		/**
		 * Writes the session's value option into the same top slot that pushToggleState uses.
		 */
		static final void pushConfigValue(ScriptState state, byte guard) {
			try {
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.valueOption.getValue(-1033334988);
			} catch(RuntimeException e) {
				throw ErrorReporter.wrap(e, "gd.amv(" + ')');
			}
		}

}
