/*
 * Defines twelve attribute descriptors, each with a type id, a slot from 0 to 11, a component
 * count and a DataType. SpriteBatch combines FIRST, THIRD and FIFTH into one vertex group and uses
 * SECOND as a second group. Six descriptors are built in field initialisers and six in the static
 * block, and all slot lookups go through getBySlot.
 */
package unnamed;

public class SlotType {
	public static final SlotType FIRST = new SlotType(10, 0, 3, DataType.FLOAT);
	public static final SlotType SECOND = new SlotType(6, 1, 3, DataType.FLOAT);
	public static final SlotType THIRD = new SlotType(0, 2, 4, DataType.BYTE);
	public static final SlotType FOURTH = new SlotType(8, 3, 1, DataType.FLOAT);
	public static final SlotType FIFTH = new SlotType(1, 4, 2, DataType.FLOAT);
	public static final SlotType TWELFTH = new SlotType(11, 5, 3, DataType.FLOAT);
	public final int byteSize;
	final int slot;
	public final int typeId;
	final int sizeFactor;
	final DataType elementType;
	/**
	 * maxSlots is a compile-time constant, so the constructor's check reads 16 even while the
	 * static block is still running.
	 */
	final static int maxSlots = 16;
	final static SlotType EIGHTH;
	public final static SlotType SIXTH;
	final static int shiftAmount;
	static final SlotType ELEVENTH;
	static final SlotType SEVENTH;
	final static SlotType NINTH;
	static final SlotType TENTH;

	static {
		EIGHTH = new SlotType(9, 8, 4, DataType.FLOAT);
		SIXTH = new SlotType(7, 6, 4, DataType.FLOAT);
		SEVENTH = new SlotType(4, 7, 4, DataType.FLOAT);
		NINTH = new SlotType(3, 9, 4, DataType.FLOAT);
		TENTH = new SlotType(2, 10, 3, DataType.FLOAT);
		ELEVENTH = new SlotType(5, 11, 3, DataType.FLOAT);
		shiftAmount = client.ilog(16, (byte) 122);
	}

	SlotType(int typeId, int slot, int sizeFactor, DataType elementType) {
		// byteSize is the component count times a value derived from the element type's size.
		this.byteSize = sizeFactor * (elementType.size * -688464953);
		this.typeId = typeId;
		this.slot = slot;
		this.sizeFactor = sizeFactor;
		this.elementType = elementType;
		// A slot of 16 or more throws here; for the static constants, that would make the
		// initialisation of SlotType fail.
		if (this.slot >= maxSlots) {
			throw new RuntimeException();
		}
	}

	/**
	 * Only slots 0 to 6 map back to a constant. So getBySlot(5) gives TWELFTH, while getBySlot(8)
	 * gives null even though EIGHTH uses slot 8.
	 */
	static SlotType getBySlot(int n) {
		switch (n) {
		case 0: { return FIRST; }
		case 1: { return SECOND; }
		case 2: { return THIRD; }
		case 3: { return FOURTH; }
		case 4: { return FIFTH; }
		case 5: { return TWELFTH; }
		case 6: { return SIXTH; }
		default: return null;
		}
	}

	/**
	 * This method and the three lookups below only delegate to getBySlot, so they share its range
	 * and its null result.
	 */
	static SlotType getByValue(int n) {
		return getBySlot(n);
	}

	static SlotType getByOrdinal(int ordinal) {
		return getBySlot(ordinal);
	}

	static SlotType getByIndex(int index) {
		return getBySlot(index);
	}

	static SlotType getByCode(int code) {
		return getBySlot(code);
	}
}
