/*
 * Abstract Runnable base holding two SampleMixer slots plus stopped and running flags. All three
 * are volatile, so a write by one thread is seen by the thread running the task without locking.
 * Beside it sit static helpers: a UTF-8 byte-length count and script operations that pass on the
 * current frame, push a widget value onto the int stack, or reset a remote call.
 */
package unnamed;

public abstract class WorkerPool implements Runnable {

	volatile boolean stopped;

	volatile SampleMixer[] tasks;

	volatile boolean running;

	public static String statusText;

	WorkerPool() {
		try {
			this.tasks = new SampleMixer[2];
			this.running = false;
			this.stopped = false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mg.<init>(").append(')').toString());
		}
	}

	/**
	 * Counts 1 byte per char up to U+007F, 2 up to U+07FF and 3 above, so "aé€" gives 1 + 2 + 3 =
	 * 6. Each half of a surrogate pair counts 3 on its own.
	 */
	public static int utf8Length(final CharSequence sequence, byte state) {
		try {
			final int length = sequence.length();
			int count = 0;
			for (int i = 0; i < length; ++i) {
				if (state >= 2) throw new IllegalStateException();
				final char ch = sequence.charAt(i);
				if (ch <= '\u007f') {
					if (state >= 2) throw new IllegalStateException();
					++count;
				} else if (ch <= '\u07ff') {
					if (state >= 2) throw new IllegalStateException();
					count += 2;
				} else {
					count += 3;
				}
			}
			return count;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mg.n(").append(')').toString());
		}
	}

	static final void applyLayout(final ScriptState state, final int check) {
		try {
			final SceneRef frame;
			// As in GameHelper.dispatchAction, useSecondary picks the SceneRef whose entry and
			// table go to applyTextCommand.
			if (state.useSecondary) {
				if (check >= -165107392) throw new IllegalStateException();
				frame = state.secondaryRef;
			} else {
				frame = state.primaryRef;
			}
			ScriptOps4.applyTextCommand(frame.entry, frame.table, state, -111602698);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mg.lf(").append(')').toString());
		}
	}

	static final void pushEntityId(final ScriptState state, final short dummy) {
		try {
			final WidgetNode widget = OpcodeMapper.getCachedEntry(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (short) -9319);
			// The looked-up widget's sizeAsX is written back to the int stack as the result.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = widget.sizeAsX * -1112022365;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mg.rv(").append(')').toString());
		}
	}

	static final void onClientFlag(final ScriptState state, final short check) {
		try {
			// Nothing happens unless client callbacks are enabled.
			if (client.callbacksEnabled) {
				if (check == 255) return;
				RemoteCallId.ID_6.resetCall(128220349);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mg.aph(").append(')').toString());
		}
	}
}
