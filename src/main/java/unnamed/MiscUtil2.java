/*
 * Static helpers for client and script code: a camera pitch nudge, pushing a settings flag onto
 * the int stack, parsing a string operand into widget parameters, forwarding a chosen scene
 * reference, a fixed list of game states, and reading a file into a byte array. Each method
 * catches RuntimeException and rethrows it through ErrorWrapper.wrapException, with a tag naming
 * the method.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class MiscUtil2 {
	static final int MODE_0 = 0;
	static final int MODE_1 = 1;
	static final int MODE_2 = 2;
	static final int MODE_3 = 3;
	static final int MODE_4 = 4;
	static final int MODE_6 = 6;
	static final int MODE_7 = 7;
	static CacheEntry[] cacheEntries;
	public static int counter;
	static String tag;

	MiscUtil2() throws Throwable
	{
		try {
			// Error is not a RuntimeException, so the catch never takes it and every constructor
			// call fails with this Error.
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("lk.<init>(" + ')'));
		}
	}

	public static final void resetClientScroll(byte i) {
		try {
			if (client.scrollResetDone)
				return;
			// Moves the camera's pitch speed halfway toward 12 once, so 4 becomes 8.
			// scrollResetDone blocks further calls until HuffmanCodec.turnCamera clears it.
			client.cameraShakeY += (12.0F - client.cameraShakeY) / 2.0F;
			client.cameraShakeFlag = true;
			client.scrollResetDone = true;
			if (i == 0) {
				return;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("lk.fx(" + ')'));
		}
	}

	static final void pushBooleanResult(ScriptState state, byte i) {
		try {
			int[] stack = state.intStack;
			int index = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			int value;
			// Writes 1 when the settings panel's current state is 1, and 0 otherwise, into the
			// slot given by the lowered intStackSize.
			if (ClientRuntime.sessionManager.settingsPanel.getCurrentState(-488205911) == 1) {
				if (i >= 1) {
					throw new IllegalStateException();
				}
				value = 1;
			} else {
				value = 0;
			}
			stack[index] = value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("lk.als(" + ')'));
		}
	}

	static final void setStringOperand(WidgetNode widget, WidgetGroup group, ScriptState state, int i) {
		try {
			// Takes the top object-stack entry as a String. A non-string entry throws
			// ClassCastException, which is wrapped.
			String s = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
			// When TableCache.popIntArray returns an array, the last character is dropped before
			// parsing, so a 5-character string keeps 4. An empty string here makes substring
			// throw.
			if (TableCache.popIntArray(s, state, 553908362) != null) {
				if (i >= -318056350) {
					while (true) {
					}
				}
				s = s.substring(0, s.length() - 1);
			}
			// The parsed arguments replace paramsFour, and hasCustomParams marks the widget as
			// having them.
			widget.paramsFour = BufferedSocketConnection.readArguments(s, state, (byte) 2);
			widget.hasCustomParams = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("lk.lk(" + ')'));
		}
	}

	static final void dispatchRequest(ScriptState state, int i) {
		try {
			SceneRef ref;
			// useSecondary selects which of the state's two references the call acts on.
			if (state.useSecondary) {
				if (i >= 1874389773) {
					while (true) {
					}
				}
				ref = state.secondaryRef;
			} else {
				ref = state.primaryRef;
			}
			SceneRef selected = ref;
			// A null reference throws NullPointerException, which is wrapped like the other
			// runtime errors.
			ValueEntry.setFlStringArg(selected.entry, selected.table, state, (-1379463413));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("lk.ow(" + ')'));
		}
	}

	static GameState[] getValues(int i) {
		try {
			// A new array is built on each call, so a caller can change it without affecting
			// others.
			return new GameState[]{GameState.ZERO, GameState.ONE, GameState.TWO};
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("lk.n(" + ')'));
		}
	}

	static byte[] readFileBytes(File file, int length, int guard) {
		try {
			try {
				// Allocates exactly length bytes. A negative length throws
				// NegativeArraySizeException, which is wrapped.
				byte[] bytes = new byte[length];
				ParticleEmitter.readFileInto(file, bytes, length, 1260074478);
				return bytes;
			} catch (IOException ioexception) {
				// A read failure returns null, so callers must check the result.
				return null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("lk.k(" + ')'));
		}
	}
}
