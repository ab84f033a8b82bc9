package unnamed;

/**
 * Holds when one of this cycle's key presses (the first count entries of client.statSources) is
 * of the stored key code and typed the stored character; all three accept methods apply this test.
 * guess: the two ints PositionKey.readCoordinates reads; nothing in the code says what they mean.
 * This reading tests the key presses, the one argument the other two conditions (IntSetCondition:
 * keys held, RegionMatcher: the pointer event) leave untested.
 */
public class KeyPressCondition implements Predicate {
	final int keyCode;
	final int keyChar;

	KeyPressCondition(int keyCode, int keyChar) {
		this.keyCode = keyCode;
		this.keyChar = keyChar;
	}

	/**
	 * Only the first count entries are tested. A count of 0 never matches, and a count above
	 * presses.length throws.
	 */
	boolean matches(StatSource[] presses, int count) {
		for (int i = 0; i < count; i++) {
			StatSource press = presses[i];
			// The code and the character must match in the same press; matches in two separate
			// presses do not count.
			if (press.getCode((byte) 0) == this.keyCode && press.getKeyChar(0) == this.keyChar) {
				return true;
			}
		}
		return false;
	}

	/**
	 * All three accept methods treat index as the press count and ignore op and host.
	 */
	@Override
	public boolean acceptFirst(ScriptOpBase op, StatSource[] sources, int index, DisplayHost host) {
		return this.matches(sources, index);
	}

	@Override
	public boolean acceptSecond(ScriptOpBase op, StatSource[] sources, int index, DisplayHost host) {
		return this.matches(sources, index);
	}

	@Override
	public boolean acceptWithIndex(ScriptOpBase op, StatSource[] sources, int index, DisplayHost host, int extra) {
		return this.matches(sources, index);
	}
}
