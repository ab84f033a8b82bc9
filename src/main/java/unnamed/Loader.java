/*
 * Three shared marker instances plus static helpers that act on client state. loadArchive loads
 * the saved preferences into a Config. The other helpers run script operations that take operands
 * off a ScriptState's stacks and apply them. Every method catches RuntimeException and rethrows it
 * through ErrorWrapper.wrapException, tagged with a short method label.
 */
package unnamed;

import java.io.IOException;

public class Loader {

	/**
	 * Three distinct instances with no fields, so they differ only by identity.
	 */
	static final Loader REQUESTED = new Loader();
	static final Loader DECODED = new Loader();
	static final Loader READY = new Loader();

	Loader() {
		try {
			return;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "da.<init>(" + ')');
		}
	}

	static Config loadArchive(byte guard) {
		try {
			RandomAccessStream file = null;
			// Built before the file is touched, so any failure below still returns a default for
			// the current game mode.
			Config cfg = new Config(client.gameMode, 0);

			try {
				file = PreferenceStore.openPreferenceFile("", client.gameMode.name, false, -1747504287);
				byte[] data = new byte[(int)file.fileLength(-695956467)];

				int read;
				// readBytes may fill only part of the buffer, so the loop advances by what each
				// call returned until data is full. Reaching end of file first gives -1 and an
				// IOException, which keeps the default.
				for(int i = 0; i < data.length; i += read) {
					if(guard >= 1) {
						while(true) {
							;
						}
					}

					read = file.readBytes(data, i, data.length - i, -1731414557);
					if(read == -1) {
						if(guard >= 1) {
							throw new IllegalStateException();
						}

						throw new IOException();
					}
				}

				// The default is replaced only once all bytes are in. A Config constructor that
				// throws is caught the same way.
				cfg = new Config(new ByteBuffer2(data), client.gameMode, 0);
			} catch (Exception ex) {
				// a missing or unreadable file keeps the default config
			}

			// Closing runs in its own try, so a failure to close cannot discard a config already
			// loaded.
			try {
				if(null != file) {
					if(guard >= 1) {
						throw new IllegalStateException();
					}

					file.closeChecked(267895997);
				}
			} catch (Exception ex) {
				;
			}

			return cfg;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "da.n(" + ')');
		}
	}

	static final void popTwoInts(ScriptState state, byte b) {
		try {
			state.intStackSize -= 688681354;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "da.afr(" + ')');
		}
	}

	static final void setDisplayOption(ScriptState state, int extra) {
		try {
			// Reads the new value from the int stack, applies it to displayOption, sends a ping,
			// then clears client.settingsChanged.
			int newState = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			ClientRuntime.sessionManager.applySetting(ClientRuntime.sessionManager.displayOption, newState, 352091867);
			Alignment.sendClientPing((byte)17);
			client.settingsChanged = false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "da.akb(" + ')');
		}
	}

	static final void sendMenuActionFromStack(ScriptState state, int sentinel) {
		try {
			// Takes one int and two strings, with comp stored below op on the object stack.
			int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			state.objectStackSize -= -1095344702;
			String comp = (String)state.objectStack[800494881 * state.objectStackSize];
			String op = (String)state.objectStack[state.objectStackSize * 800494881 + 1];
			// A string over 500 characters makes the call return with nothing sent; exactly 500 is
			// still sent.
			if(comp.length() > 500) {
				return;
			}

			if(op.length() > 500) {
				if(sentinel == 644707821) {
					throw new IllegalStateException();
				}

				return;
			}

			ScriptUtil.sendMenuAction(value, comp, op, (byte)-45);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "da.arr(" + ')');
		}
	}

	public static RegionCollision getDefaultConfig(short s) {
		try {
			return BaseScene.currentArea;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "da.ck(" + ')');
		}
	}

	public static GraphicsSetter setTileConfig(int offset, int id, int angleX, int angleY, int angleZ, int fov) {
		try {
			// Writes into the single shared ComponentFactory.wideBuilder and returns it. Every
			// caller gets the same object, and a later call overwrites what an earlier caller
			// holds.
			ComponentFactory.wideBuilder.flagN = offset * 1835070551;
			ComponentFactory.wideBuilder.flagK = id * -1305180375;
			ComponentFactory.wideBuilder.flagD = angleX * 868315605;
			ComponentFactory.wideBuilder.flagB = angleY * 492626691;
			ComponentFactory.wideBuilder.flags = -447124029 * angleZ;
			return ComponentFactory.wideBuilder;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "da.d(" + ')');
		}
	}
}
