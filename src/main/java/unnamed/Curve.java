/*
 * Keeps a shared list of CurveEffect objects that callers add at most once and then step on each
 * update, dropping those no longer alive. Beside it sit static helpers: script operations that
 * read an id or a day count from a ScriptState int stack and act on it or write a result back, a
 * count accessor, and a square-root scaling of a value. The list is static and unsynchronised, and
 * every caller shares it.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

public class Curve {
	static LinkedList effects;
	static NetStream pendingEvents;

	static {
		effects = new LinkedList();
	}

	/**
	 * Construction always throws an Error, which the RuntimeException handler does not catch, so
	 * no instance is ever made and the class works only through its statics.
	 */
	Curve() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mh.<init>(").append(')').toString());
		}
	}
	
	/**
	 * Lépteti az <code>effects</code>-ben lévő effekteket, és eltávolítja a már nem élőket.
	 */
	public static void updateEffects() {
		// Each effect moves by its step divided by twice the list size taken before any removal,
		// so with 3 effects a step of 12 adds 2. An empty list never reaches the division.
		int size = effects.size();

		final Iterator iterator = effects.iterator();
		while (iterator.hasNext()) {
			final CurveEffect effect = (CurveEffect) iterator.next();
			effect.setPosition(effect.getPosition() + effect.getStep() / (size * 2));
			if (!effect.isAlive()) {
				iterator.remove();
			}
		}

	}
	/**
	 * Lépteti az <code>effects</code>-ben lévő effekteket, és eltávolítja a már nem élőket.
	 */
	public static void advanceEffects() {
		int size = effects.size();

		final Iterator iterator = effects.iterator();
		while (iterator.hasNext()) {
			final CurveEffect effect = (CurveEffect) iterator.next();
			effect.setPosition(effect.getPosition() + effect.getStep() / (size * 2));
			if (!effect.isAlive()) {
				iterator.remove();
			}
		}

	}

	static void addEffect(final CurveEffect effect) {
		// contains compares with equals in a linear scan, so adding an effect already present
		// leaves the list unchanged.
		if (!effects.contains(effect)) {
			effects.add(effect);
		}

	}

	static final void openInterfaceForObject(final ScriptState state, final int dummy) {
		try {
			final int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// The upper 16 bits of id pick the ObjectRegistry entry, so id 0x50003 uses index 5,
			// while OpcodeMapper gets the full id.
			ScriptCommands.applyScriptFlag(OpcodeMapper.getCachedEntry(id, (short) -29219), ObjectRegistry.cachedEntries[id >> 16], state, (byte) 3);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mh.gn(").append(')').toString());
		}
	}

	static final void pushPlaytimeMinutes(final ScriptState state, final byte dummy) {
		try {
			final int days = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = (int) (CollisionMap2.dayToMillis(days, 1529554396) / 60000L);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mh.amy(").append(')').toString());
		}
	}

	public static int getCurrentVersion(final int dummy) {
		try {
			return 2143991969 * RecentMessages.messageCount;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mh.o(").append(')').toString());
		}
	}

	static final int scaleBySqrt(final int value, final int factor, final int check) {
		try {
			final int result;
			if (factor < 0) {
				if (check != 1804254890) {
					while (true) {
					}
				}
				result = -value;
			} else {
				// Same scaling as evaluate: factor is divided by 8192 under the root and 0.5 is
				// added before truncation, so value 100 with factor 2048 gives 100 × 0.5 + 0.5,
				// truncated to 50.
				result = (int) ((double) value * Math.sqrt((double) factor * 1220703125.0E-13D) + 0.5D);
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mh.aa(").append(')').toString());
		}
	}

	/**
	 * Scales value by sqrt(scale / 8192): the right channel's share of a volume at pan scale, the
	 * counterpart of MapLoader.applyOpacity. At scale 8192 it returns value, and at 16384 about
	 * 1.414 × value. A negative scale returns -value.
	 */
	static final int evaluate(int value, int scale, int guard) {
		return scale < 0 ? -value : (int) (value * Math.sqrt(scale * 0.0001220703125) + 0.5);
	}
}
