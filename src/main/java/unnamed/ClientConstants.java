/*
 * Holds fixed int and float constants, a static loginHandler slot and two static routines. One is
 * a script op that pushes 1 or 0 from a preference mode. The other is a full logout: it closes
 * every connection, resets a long chain of client caches and subsystems, then sets the next client
 * state. The constructor can never complete, so the class is used only through its statics, and
 * failures in the routines are rethrown through ExceptionTracker.wrap with a tag.
 */
package unnamed;

import java.io.IOException;

public class ClientConstants {

	public static final int plane = 1;
	public static final int SLOT_1 = 1;
	public static final int STATE_1 = 1;
	public static final int BIT_1 = 1;
	public static final int OPTION_1 = 1;
	public static final int LAYER_1 = 1;
	public static final int BIT_2 = 2;
	public static final int SIDE_2 = 2;
	public static final int STEP_2 = 2;
	public static final int MODE_2 = 2;
	public static final int MODE_1 = 1;
	public static final int PHASE_1 = 1;
	public static final int STATE_2 = 2;
	public static final int TYPE_2 = 2;
	public static final int OPTION_2 = 2;
	public static final int KIND_2 = 2;
	public static final int PHASE_2 = 2;
	public static final int STYLE_2 = 2;
	public static final int STYLE_1 = 1;
	public static final int CHANNEL_2 = 2;
	public static final int STATE_3 = 3;
	public static final int SLOT_2 = 2;
	public static final int STYLE_3 = 3;
	public static final int ALIGN_3 = 3;
	public static final int PHASE_3 = 3;
	public static final int STATE_4 = 4;
	public static final int TYPE_4 = 4;
	public static final int SHIFT_4 = 4;
	public static final int OPTION_4 = 4;
	public static final int BIT_4 = 4;
	public static final int LAYER_4 = 4;
	public static final int SIDE_4 = 4;
	public static final int PHASE_4 = 4;
	public static final int KIND_8 = 8;
	public static final int INDEX_8 = 8;
	public static final int SLOT_8 = 8;
	public static final int STYLE_7 = 7;
	public static final int TYPE_7 = 7;
	public static final int TYPE_5 = 5;
	public static final int SLOT_4 = 4;
	public static final int TYPE_1 = 1;
	public static final int LEVEL_1 = 1;
	public static final int KIND_1 = 1;
	public static final int INDEX_1 = 1;
	public static final int COUNT_5 = 5;
	public static final int SHIFT_1 = 1;
	public static final int OPTION_0 = 0;
	public static final float SCALE_UNIT = 1.0F;
	public static final float ALPHA_UNIT = 1.0F;
	public static final int SCALE_2 = 2;
	public static final int INDEX_0 = 0;
	public static final int MODE_0 = 0;
	public static final float RATIO_QUARTER = 0.25F;
	public static final int STYLE_0 = 0;
	public static final int STATE_0 = 0;
	public static final int KIND_0 = 0;
	public static final float ZOOM_UNIT = 1.0F;
	public static final int FLAG_16 = 16;
	public static final int OPTION_16 = 16;
	public static final int SLOT_16 = 16;
	public static final int FLAG_32 = 32;
	public static final int WIDTH_32 = 32;
	public static final int OPTION_32 = 32;
	public static final int FLAG_64 = 64;
	public static final int FLAG_128 = 128;
	static final float OFFSET_ZERO = 0.0F;
	public static final int FLAG_256 = 256;
	public static final int FLAG_512 = 512;
	public static final int MASK_15 = 15;
	public static final int FLAG_1024 = 1024;
	public static final int FLAG_2048 = 2048;
	public static final int FLAG_16384 = 16384;
	public static final int FLAG_8192 = 8192;
	public static final int FLAG_32768 = 32768;
	static final float GAIN_UNIT = 1.0F;
	public static final int FLAG_4096 = 4096;
	public static final int FLAG_524288 = 524288;
	public static final int FLAG_65536 = 65536;
	public static final int FLAG_131072 = 131072;
	public static final int FLAG_262144 = 262144;
	public static final int FLAG_1048576 = 1048576;
	public static AssetLoader loginHandler;

	/**
	 * Always throws Error; the catch takes only RuntimeException, so the Error escapes unwrapped
	 * and no instance is ever created.
	 */
	ClientConstants() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("ds.<init>(").append(')').toString());
		}
	}

	static final void pushLoggedInFlag(ScriptState state, int opcode) {
		try {
			int[] stack = state.intStack;
			// The result slot is pushed before the preference is read, so the stack always grows
			// by one.
			int index = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			final int result;
			// The result is 1 when getMode returns 1 and 0 for any other mode.
			if (ClientRuntime.sessionManager.preferences.getMode((byte) 9) == 1) {
				if (opcode != -82441351) {
					throw new IllegalStateException();
				}
				result = 1;
			} else {
				result = 0;
			}
			stack[index] = result;
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("ds.alz(").append(')').toString());
		}
	}

	public static final void logoutAll(boolean reconnecting, short guard) {
		try {
			ConnectionManager[] connections = client.connections;

			for (int i = 0; i < connections.length; ++i) {
				if (guard >= 151) {
					while (true) {
					}
				}
				ConnectionManager connection = connections[i];

				// A flush failure is swallowed so that the disconnect below still runs for this
				// connection and the loop goes on to the rest.
				try {
					connection.flushWithLimit(893028882);
				} catch (IOException ignored) {
				}

				connection.disconnectWithCode(278564141);
			}

			// The resets run only after every connection is closed, in this fixed sequence; the
			// map area is reset before it is released.
			ObjectDefCache.initStatics((byte) -53);
			TextCollator.clearCaches(false, 1330176568);
			// guess: loginSession is the map area (client.worldView, never assigned under that name):
			// the same reset then release pair as the toolkit teardown (BufferedPageStream).
			client.worldView.reset(2087865231);
			client.worldView.release(1085999207);
			LoadingScreen.resetClientState(false, (byte) -35);
			CacheFiles.clearPending((byte) 1);
			WidgetFactory.resetGlobals(2, -1253848649);
			// The pending target is set to its fixed value and dragging is cleared, so no drag
			// state is left over from the session.
			FrameState.pendingTarget = 1087501807;
			FrameState.dragging = false;
			AudioMixer.reset((short) -14300);
			UiRenderer.clearPendingLists(true, -1223963675);
			ArrayUtil.resetArrays(-216151799);
			DefinitionLoader2.resetSoundCaches(-1600876634);
			SessionReset.resetClientState((byte) -1);
			// A reconnect moves to client state 4 and leaves the hosting page alone; a full logout
			// moves to state 6 and then calls the page's loggedout script.
			if (reconnecting) {
				ClientState.setClientState(4, 1665661521);
			} else {
				ClientState.setClientState(6, 1665661521);

				// Any Throwable from the browser call is ignored, so its failure never interrupts
				// or undoes the logout already done.
				try {
					BrowserBridge.callScript(GameShell.applet, "loggedout", -1376779310);
				} catch (Throwable ignored) {
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("ds.fb(").append(')').toString());
		}
	}
}
