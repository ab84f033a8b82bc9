package unnamed;

/**
 * A keyed list of SoundSlot entries with a label and two byte bounds. SoundManager applies its
 * entries only when key and sequence match its own, then steps sequence by one.
 */
public class SoundBank {
	long key;
	long sequence;
	String label;
	byte lowerBound;
	byte upperBound;
	SoundSlot[] slots;
	/**
	 * Number of slots in use, stored multiplied by a constant; reads multiply by -763764585.
	 */
	int loopStart;

	/**
	 * Appends a slot, growing the array when it is full.
	 */
	void addSlot(SoundSlot slot, byte guard) {
		// The stored count decoded.
		int count = this.loopStart * -763764585;
		if (this.slots == null) {
			// The array starts at five places and grows by five each time it is full.
			this.slots = new SoundSlot[5];
		} else if (count == this.slots.length) {
			SoundSlot[] grown = new SoundSlot[count + 5];
			System.arraycopy(this.slots, 0, grown, 0, count);
			this.slots = grown;
		}
		this.slots[count] = slot;
		// Stored back with the multiplier that the reads undo.
		this.loopStart = (count + 1) * -138961113;
	}

	/**
	 * Removes the slot at index; the later slots move down one place.
	 */
	void applyValue(int index, byte guard) {
		// count is already the new count. For example, with 4 slots and index 1, slots 2 and 3
		// move to 1 and 2 and place 3 is cleared.
		int count = this.loopStart * -763764585 - 1;
		System.arraycopy(this.slots, index + 1, this.slots, index, count - index);
		this.slots[count] = null;
		this.loopStart = count * -138961113;
	}
}
