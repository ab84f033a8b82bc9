/*
 * Holds a fixed set of stateless marker objects. Each is created once, when the class initialises,
 * one per static field. The class has no fields and does not override equals, so two kinds match
 * only when they are the same object.
 */
package unnamed;

/**
 * The 34 entry kinds, in the order ViewportBounds.entryKinds lists them. The code tells them apart
 * only by identity.
 */
public class EntryKind {
	/**
	 * The constants are built in declaration order during class initialisation, so KIND_1 exists
	 * before KIND_34. A new kind needs its own field here, because nothing else creates instances
	 * a caller could reach.
	 */
	public static final EntryKind KIND_1 = new EntryKind();
	public static final EntryKind KIND_2 = new EntryKind();
	public static final EntryKind KIND_3 = new EntryKind();
	public static final EntryKind KIND_4 = new EntryKind();
	public static final EntryKind KIND_5 = new EntryKind();
	public static final EntryKind KIND_6 = new EntryKind();
	public static final EntryKind KIND_7 = new EntryKind();
	public static final EntryKind KIND_8 = new EntryKind();
	public static final EntryKind KIND_9 = new EntryKind();
	public static final EntryKind KIND_10 = new EntryKind();
	public static final EntryKind KIND_11 = new EntryKind();
	public static final EntryKind KIND_12 = new EntryKind();
	public static final EntryKind KIND_13 = new EntryKind();
	public static final EntryKind KIND_14 = new EntryKind();
	public static final EntryKind KIND_15 = new EntryKind();
	public static final EntryKind KIND_16 = new EntryKind();
	public static final EntryKind KIND_17 = new EntryKind();
	public static final EntryKind KIND_18 = new EntryKind();
	public static final EntryKind KIND_19 = new EntryKind();
	public static final EntryKind KIND_20 = new EntryKind();
	public static final EntryKind KIND_21 = new EntryKind();
	public static final EntryKind KIND_22 = new EntryKind();
	public static final EntryKind KIND_23 = new EntryKind();
	public static final EntryKind KIND_24 = new EntryKind();
	public static final EntryKind KIND_25 = new EntryKind();
	public static final EntryKind KIND_26 = new EntryKind();
	public static final EntryKind KIND_27 = new EntryKind();
	public static final EntryKind KIND_28 = new EntryKind();
	public static final EntryKind KIND_29 = new EntryKind();
	public static final EntryKind KIND_30 = new EntryKind();
	public static final EntryKind KIND_31 = new EntryKind();
	public static final EntryKind KIND_32 = new EntryKind();
	public static final EntryKind KIND_33 = new EntryKind();
	/**
	 * This is the last of the 34 kinds. A kind added after it raises that count and needs its own
	 * place in the ordered list that the class comment names.
	 */
	public static final EntryKind KIND_34 = new EntryKind();
}
