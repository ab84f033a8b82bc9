/*
 * Defines a fixed set of ComponentType constants, each built from an integer id. The constructor
 * keeps only a scaled form of that id in code and drops the name and both flags. getIdFor, getId,
 * getSlot and getOrdinal all return the same product of code. maxId scans values() for the largest
 * such product and caches it in cachedMaxId, so later calls skip the scan. The remaining static
 * methods are separate helpers: a script handler that pushes 1 or 0 depending on whether the
 * session is active, a sender that passes a translated string to Crypto.writeFlag, and a decoder
 * that builds a ViewRenderer from buffer fields.
 */
package unnamed;

public class ComponentType {
	public static final ComponentType TYPE_21 = new ComponentType(21, "", true, false);
	public static final ComponentType TYPE_1 = new ComponentType(1, "", false, false);
	public static final ComponentType TYPE_2 = new ComponentType(2, "", true, false);
	public static final ComponentType TYPE_3 = new ComponentType(3, "", true, false);
	public static final ComponentType TYPE_4 = new ComponentType(4, "", false, false);
	public static final ComponentType TYPE_20 = new ComponentType(20, "", true, false);
	public static final ComponentType TYPE_6 = new ComponentType(6, "", false, false);
	public static final ComponentType TYPE_7 = new ComponentType(7, "", false, false);
	public static final ComponentType TYPE_8 = new ComponentType(8, "", false, false);
	/**
	 * Cache that maxId reads only through its product with -61664065; a product of -1 means the
	 * scan still has to run. Any direct write has to use the same scaled form.
	 */
	static int cachedMaxId = 967681217;
	public static final ComponentType TYPE_10 = new ComponentType(10, "", false, false);
	public static final ComponentType TYPE_32 = new ComponentType(32, "", false, false);
	public static final ComponentType TYPE_12 = new ComponentType(12, "", false, false);
	public static final ComponentType TYPE_13 = new ComponentType(13, "", false, false);
	public static final ComponentType TYPE_14 = new ComponentType(14, "", false, false);
	public static final ComponentType TYPE_15 = new ComponentType(15, "", false, false);
	public static final ComponentType TYPE_16 = new ComponentType(16, "", true, false);
	public static final ComponentType TYPE_17 = new ComponentType(17, "", true, false);
	public static final ComponentType TYPE_18 = new ComponentType(18, "", true, false);
	public static final ComponentType TYPE_19 = new ComponentType(19, "", true, false);
	public static final ComponentType TYPE_29 = new ComponentType(29, "", false, false);
	public static final ComponentType TYPE_11 = new ComponentType(11, "", false, false);
	public static final ComponentType TYPE_22 = new ComponentType(22, "", true, false);
	public static final ComponentType TYPE_23 = new ComponentType(23, "", true, false);
	public static final ComponentType TYPE_31 = new ComponentType(31, "", false, false);
	public static final ComponentType TYPE_25 = new ComponentType(25, "", true, false);
	public static final ComponentType TYPE_26 = new ComponentType(26, "", false, false);
	public static final ComponentType TYPE_27 = new ComponentType(27, "", false, false);
	public static final ComponentType TYPE_28 = new ComponentType(28, "", false, false);
	public static final ComponentType TYPE_0 = new ComponentType(0, "", false, false);
	public static final ComponentType TYPE_30 = new ComponentType(30, "", false, false);
	public static final ComponentType TYPE_37 = new ComponentType(37, "", false, false);
	final int code;
	public static final ComponentType TYPE_33 = new ComponentType(33, "", false, false);
	public static final ComponentType TYPE_34 = new ComponentType(34, "", false, false);
	public static final ComponentType TYPE_35 = new ComponentType(35, "", true, false);
	public static final ComponentType TYPE_36 = new ComponentType(36, "", false, false);
	public static final ComponentType TYPE_9 = new ComponentType(9, "", false, false);
	public static final ComponentType TYPE_24 = new ComponentType(24, "", true, false);
	public static final ComponentType TYPE_5 = new ComponentType(5, "", false, false);
	public static ObjectDefinitionLoader cachedRv;
	/**
	 * The argument is ignored. This method and the three getters after it all return code *
	 * -1816150845, so they are interchangeable.
	 */
	public int getIdFor(int unused) {
		try {
			return this.code * -1816150845;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ei.k(" + ')');
		}
	}
	public int getId() {
		return this.code * -1816150845;
	}
	public int getSlot() {
		return this.code * -1816150845;
	}
	public int getOrdinal() {
		return this.code * -1816150845;
	}
	/**
	 * Only while the cache reads as -1 does this scan values(), storing a scaled form of each
	 * larger code it finds. The literal subtracted after the loop is the same one the field is
	 * initialized with. Every call returns the cached product, so later calls see whatever the
	 * scan stored.
	 */
	public static int maxId() {
		if (-1 == cachedMaxId * -61664065) {
			ComponentType[] all = values();
			for (int i = 0; i < all.length; i++) {
				ComponentType type = all[i];
				if (type.code * -1816150845 > cachedMaxId * -61664065) {
					cachedMaxId = type.code * -859912963;
				}
			}
			cachedMaxId -= 967681217;
		}
		return cachedMaxId * -61664065;
	}
	/**
	 * Every type, in declaration order; a new array on each call.
	 */
	static ComponentType[] values() {
		return new ComponentType[] { TYPE_21, TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_20, TYPE_6, TYPE_7, TYPE_8, TYPE_10, TYPE_32, TYPE_12, TYPE_13, TYPE_14, TYPE_15, TYPE_16, TYPE_17, TYPE_18, TYPE_19, TYPE_29, TYPE_11, TYPE_22, TYPE_23, TYPE_31, TYPE_25, TYPE_26, TYPE_27, TYPE_28, TYPE_0, TYPE_30, TYPE_37, TYPE_33, TYPE_34, TYPE_35, TYPE_36, TYPE_9, TYPE_24, TYPE_5 };
	}
	/**
	 * Only id is kept, stored as id * -580660245; name, flag and extraFlag are accepted but not
	 * stored, so a constant carries nothing but its id.
	 */
	ComponentType(int id, String name, boolean flag, boolean extraFlag) {
		try {
			this.code = id * -580660245;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ei.<init>(" + ')');
		}
	}
	/**
	 * Writes 1 when the session store reports itself active and 0 otherwise. The size adjustment
	 * and the -1 index match the push step in DefinitionKind.pushSpriteId, so the value becomes
	 * the new top of intStack.
	 */
	static final void pushBooleanFlag(ScriptState state, short guard) {
		try {
			int[] stack = state.intStack;
			int index = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			int value;
			if (ClientRuntime.sessionManager.sessionStore.isActive(-397817466)) {
				if (guard >= 255)
					for (;;) {
					}
				value = 1;
			} else
				value = 0;
			stack[index] = value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ei.aqq(" + ')');
		}
	}
	/**
	 * The third argument is unused. The string sent is fontText translated for
	 * BuildFlags.textSource, paired with id and enabled.
	 */
	public static void sendCommand(int id, boolean enabled, byte unused) {
		try {
			Crypto.writeFlag(id, Localization.fontText.translate(BuildFlags.textSource, (byte) -34), enabled, 2134411819);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ei.ex(" + ')');
		}
	}
	/**
	 * Reads fields in this fixed order: a string, two indices into the AlignMode and Alignment
	 * tables, two alt-encoded bytes, three plain bytes, two unsigned shorts, one nullable smart
	 * value and two ints. Each read advances buffer, so the order must match whatever wrote the
	 * data. An index past the end of a table throws, and the catch rewraps that exception.
	 */
	public static ViewRenderer decode(ByteBuffer2 buffer, int unused) {
		try {
			String name = buffer.readString(-1787568774);
			AlignMode alignMode = AlignMode.getAllModes()[buffer.readUnsignedByte((byte) 33)];
			Alignment alignment = DefinitionCache2.getFlagArray(1513912780)[buffer.readUnsignedByte((byte) 42)];
			int firstAlt = buffer.readUnsignedByteAlt((byte) 79);
			int secondAlt = buffer.readUnsignedByteAlt((byte) 122);
			int firstByte = buffer.readUnsignedByte((byte) 79);
			int secondByte = buffer.readUnsignedByte((byte) 71);
			int thirdByte = buffer.readUnsignedByte((byte) 98);
			int firstShort = buffer.readUnsignedShort(-1967463183);
			int secondShort = buffer.readUnsignedShort(-1967463183);
			int smartValue = buffer.readSmartNullable(-601412806);
			int firstInt = buffer.readInt((short) 5890);
			int secondInt = buffer.readInt((short) 5890);
			return new ViewRenderer(name, alignMode, alignment, firstAlt, secondAlt, firstByte, secondByte, thirdByte,
					firstShort, secondShort, smartValue, firstInt, secondInt);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ei.n(" + ')');
		}
	}
}
