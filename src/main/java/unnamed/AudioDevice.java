/*
 * Keeps one shared instance of an IcmpService subclass and passes each of its overridden callbacks
 * on to a list of InputListener objects. Callbacks that take three ints become onEvent calls with
 * those values. Callbacks that take one int become onStateChanged calls with true exactly when the
 * int is zero. Each callback also passes its own fixed trailing constant. Listeners can be added
 * only while the static instance is set, and shutdown quits and clears it.
 */
package unnamed;

import jaclib.ping.IcmpService;

import java.util.ArrayList;
import java.util.List;

public class AudioDevice extends IcmpService {
	// static, singleton
	static volatile AudioDevice instance;

	/**
	 * Filled by the static add methods and read by every callback override. It is a plain
	 * ArrayList, so adding a listener while a callback is looping makes that loop throw
	 * ConcurrentModificationException.
	 */
	final List listeners;

	// void <init>()
	AudioDevice() {
		this.listeners = new ArrayList();
	}

	/**
	 * Does nothing when no instance is set. Any Throwable from quit is discarded, so the reference
	 * is cleared even when quitting fails.
	 */
	public static void shutdown() {
		if (null == AudioDevice.instance) return;
		try {
			instance.quit();
		} catch (Throwable e) {
		}
		instance = null;
	}

	/**
	 * All five add methods behave the same. With no instance set they throw IllegalStateException
	 * with an empty message. Otherwise they append the listener in call order, and duplicates are
	 * kept.
	 */
	public static void addListenerA(InputListener i) {
		if (null == instance) {
			throw new IllegalStateException("");
		}
		instance.listeners.add(i);
	}

	public static void addListenerB(InputListener i) {
		if (null == instance) {
			throw new IllegalStateException("");
		}
		instance.listeners.add(i);
	}

	public static void addListenerC(InputListener i) {
		if (null == instance) {
			throw new IllegalStateException("");
		}
		instance.listeners.add(i);
	}

	public static void addListenerD(InputListener i) {
		if (null == instance) {
			throw new IllegalStateException("");
		}
		instance.listeners.add(i);
	}

	public static void addListenerE(InputListener i) {
		if (null == instance) {
			throw new IllegalStateException("");
		}
		instance.listeners.add(i);
	}

	// void notify(int, int, int)
	@Override
	protected void notify(int a, int b, int c) {
		// A RuntimeException from one listener stops the loop, so later listeners miss the event;
		// it is rethrown wrapped with a tag.
		try {
			for (InputListener l : (List<InputListener>) listeners) {
				l.onEvent(a, b, c, -1970896734);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aep.notify(" + ')');
		}
	}

	@Override
	protected void notify(int a) {
		try {
			for (InputListener l : (List<InputListener>) listeners) {
				l.onStateChanged(a == 0, -1053892673);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aep.notify(" + ')');
		}
	}

	// void d(int, int, int)
	@Override
	protected void d(int a, int b, int c) {
		// Unlike the notify overrides, d, b, k and n let listener exceptions pass through
		// unwrapped.
		for (InputListener l : (List<InputListener>) listeners) {
			l.onEvent(a, b, c, -1813799536);
		}
	}

	// void b(int, int, int)
	@Override
	protected void b(int a, int b, int c) {
		for (InputListener l : (List<InputListener>) listeners) {
			l.onEvent(a, b, c, -1772779245);
		}
	}

	// void k(int, int, int)
	@Override
	protected void k(int a, int b, int c) {
		for (InputListener l : (List<InputListener>) listeners) {
			l.onEvent(a, b, c, -1114544393);
		}
	}

	/**
	 * As in the single-int notify, an argument of zero is reported as true and anything else as
	 * false.
	 */
	@Override
	protected void n(int a) {
		for (InputListener l : (List<InputListener>) listeners) {
			l.onStateChanged(a == 0, -2090951151);
		}
	}

	/**
	 * Leaves the script stacks untouched and only starts a camera zoom, rethrowing any
	 * RuntimeException wrapped with a tag.
	 */
	static final void beginCameraZoomOp(ScriptState state, byte dummy) {
		try {
			WidgetRenderer.beginCameraZoom((short) -27136);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aep.agx(" + ')');
		}
	}

	static final void pushItemParam(ScriptState state, int dummy) {
		try {
			// Shifts intStackSize and reads the key at the scaled index. Each write below applies
			// the opposite shift and stores its result one below the new scaled index, so one
			// value is read and one is written.
			final int key = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// Zero is pushed instead when there is no render context, or when the key is at or
			// past the scaled skipCount bound. If dummy equals the compared constant, the method
			// returns without pushing anything.
			if (client.renderContext != null) {
				if (dummy == 1955443860) {
					return;
				}
				if (key < SceneGrid.skipCount * 34170359) {
					// Guess: kind, the one int-valued field left (width is pushed by another op).
					state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = PaletteRenderer.renderers[key].kind;
					return;
				}
			}
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aep.wc(" + ')');
		}
	}
}
