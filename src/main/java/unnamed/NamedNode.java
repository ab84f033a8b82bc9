/*
 * Keeps per-kind, per-id nodes that carry up to three ints or a string, and moves them through two
 * RingList queues for later pickup. A node's key packs the kind into its top byte and an id into
 * the low 56 bits. key2 packs a flag into its sign bit and a due time into the other 63 bits. Both
 * keys are stored multiplied by one constant and read back by multiplying by another. The
 * queueKind methods fetch a node through ActionDef.lookupKeyed, mark it with requeueCheck and set
 * its values, while the postKind methods give it a due time through scheduleSelf. pollFreeEvent
 * hands back flagged reusable nodes first and pending ones once they are due.
 */
package unnamed;

public class NamedNode extends LinkedNode {

	/**
	 * Each int value is stored as the argument times a fixed factor, used the same in every
	 * setter: -52267963 for primaryValue, 1404801031 for secondaryValue and 437353997 for
	 * tertiaryValue.
	 */
	int tertiaryValue;
	/**
	 * Set only by queueKindTwoText and queueKindThreeText, which store the string reference
	 * unscaled.
	 */
	String textValue;
	/**
	 * Kind codes end up in the top byte of the key, so a code must stay within 0 to 255, the range
	 * readKindByte can return.
	 */
	static final int KIND_TWENTY_TWO = 22;
	static final int KIND_TWO = 2;
	static final int KIND_THREE = 3;
	static final int KIND_FOUR = 4;
	static final int KIND_FIVE = 5;
	static final int KIND_EIGHTEEN = 18;
	static final int KIND_SIX = 6;
	static final int KIND_SEVEN = 7;
	static final int KIND_NINE = 9;
	static final int KIND_TEN = 10;
	static final int KIND_ELEVEN = 11;
	static final int KIND_ONE = 1;
	static final int KIND_THIRTEEN = 13;
	static final int KIND_FOURTEEN = 14;
	static final int KIND_TWELVE = 12;
	static final int KIND_SIXTEEN = 16;
	static final int KIND_FIFTEEN = 15;
	static final int KIND_EIGHT = 8;
	int secondaryValue;
	static final int KIND_SEVENTEEN = 17;
	static final int KIND_TWENTY = 20;
	static final int KIND_TWENTY_ONE = 21;
	static final int KIND_NINETEEN = 19;
	int primaryValue;
	static final long MIN_TICK;
	static final long MAX_TICK;
	/**
	 * Equals the literal 500 that scheduleSelf and the requeueWithDelay methods add to the clock;
	 * those methods do not read this field.
	 */
	static final long TICK_DELAY = 500L;
	/**
	 * Nodes with a due time, appended by scheduleSelf and the requeueWithDelay methods.
	 * pollFreeEvent examines only the head, so a head that is not yet due holds back every entry
	 * behind it.
	 */
	static RingList pendingQueue;
	/**
	 * Nodes flagged while they had no due time, appended by requeueCheck and the requeueIfIdle
	 * methods; pollFreeEvent drains this queue before looking at pendingQueue.
	 */
	static RingList reusableQueue;
	/**
	 * Holds nodes created by lookupOrCreate, keyed by the raw kind-and-id value; it is created in
	 * the static block and emptied by both clearCaches methods.
	 */
	static NodeTable cacheTable;

	/**
	 * Every queueKind method follows these steps: fetch the node for its kind and id, call
	 * requeueCheck, then store the values. Because requeueCheck runs first, the node can already
	 * sit in reusableQueue while its values are written.
	 */
	static void queueKindEightFields(int id, int primary, int secondary, int tertiary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_EIGHT, id);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = secondary * 1404801031;
		node.tertiaryValue = tertiary * 437353997;
	}

	static void queueKindSixValue(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_SIX, id);
		node.requeueCheck(1879395907);
		node.primaryValue = -52267963 * value;
	}

	/**
	 * Kind 15 is always fetched with id 0, the same key used by the other kind-15 pair setters and
	 * by postKindFifteenNull.
	 */
	static void queueKindFifteenPair(int primary, int secondary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_FIFTEEN, 0L);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = 1404801031 * secondary;
	}

	/**
	 * Multiplies the stored key by the factor shared with getMaskedId and lookupOrCreate and keeps
	 * the top 8 bits. For kind 8 and id 300 the raw key is 0x080000000000012C, whose top byte is
	 * 8.
	 */
	int readKindByte(int check) {
		try {
			return (int)((-9109469111764941579L * this.key >>> 56) & 255L);
		} catch(RuntimeException ecs) {
			throw ExceptionWrapper.wrapException(ecs, "aim.ba(" + ')');
		}
	}

	static void queueKindFourteenValue(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_FOURTEEN, id);
		node.requeueCheck(1879395907);
		node.primaryValue = value * -52267963;
	}

	/**
	 * Decodes key2 and clears the sign bit, leaving the 63-bit due time; requeueCheck treats a
	 * result of 0 as having no due time. getPendingTimeB to getPendingTimeE compute the same
	 * value.
	 */
	long getPendingTime(int check) {
		try {
			return 0x7fffffffffffffffL & this.key2 * 9043297622262265097L;
		} catch(RuntimeException ecs) {
			throw ExceptionWrapper.wrapException(ecs, "aim.bc(" + ')');
		}
	}

	static void queueKindSixteenValue(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_SIXTEEN, id);
		node.requeueCheck(1879395907);
		node.primaryValue = value * -52267963;
	}

	// the kind goes in the top byte of the key, the id in the rest
	static NamedNode lookupOrCreate(int kind, long id) {
		NamedNode node = (NamedNode)cacheTable.get(id | (long)kind << 56);
		if(null == node) {
			node = new NamedNode(kind, id);
			// On a miss, the new node is put under its stored key times the decode factor. That
			// product has to equal the raw key used by get above, or later lookups would miss and
			// create duplicates.
			cacheTable.put(node, -9109469111764941579L * node.key);
		}
		return node;
	}

	/**
	 * Empties the table and both queues; clearCachesB does the same with different check
	 * arguments.
	 */
	static void clearCachesA() {
		cacheTable.clear(-853682285);
		pendingQueue.clear(933237277);
		reusableQueue.clear(2058299023);
	}

	static void clearCachesB() {
		cacheTable.clear(-853682285);
		pendingQueue.clear(-640747252);
		reusableQueue.clear(1372507560);
	}

	/**
	 * Returns the next node to process, or null. A reusable node is returned at once. Otherwise it
	 * walks the head of pendingQueue and stops with null when that queue is empty or when the head
	 * is not yet due.
	 */
	static NamedNode pollFreeEvent() {
		NamedNode node = (NamedNode)reusableQueue.peekFirst((short)-316);
		if(null == node) {
			NamedNode node_;
			do {
				node_ = (NamedNode)pendingQueue.peekFirst((short)-18652);
				if(null == node_) {
					return null;
				}
				// With the clock at 1000 and a head due at 1500, this returns null. From 1500 on
				// the head is taken, since only a strictly later due time makes it wait.
				if(node_.getPendingTime(1708868343) > Clock.nextMonotonicTime(-1030402838)) {
					return null;
				}
				// The head is detached through both unlink methods before the flag test, so an
				// unflagged due node is removed from the queue rather than left blocking the head.
				node_.unlink(33311175);
				node_.unlinkChecked2(1839170331);
			} while(0L == (node_.key2 * 9043297622262265097L & Long.MIN_VALUE));
			return node_;
		} else {
			// A reusable node is detached the same two ways as a pending one before it is
			// returned.
			node.unlink(1308685038);
			node.unlinkChecked2(2060346574);
			return node;
		}
	}

	/**
	 * Each postKind method fetches the node for its kind and id and calls scheduleSelf, which sets
	 * a due time 500 after the current clock. Variants of one kind pass the same kind code and
	 * differ only in the byte argument.
	 */
	public static void postKindOneA(int id) {
		ActionDef.lookupKeyed(KIND_ONE, id).scheduleSelf((byte) 46);
	}

	public static void postKindSixteenA(int id) {
		ActionDef.lookupKeyed(KIND_SIXTEEN, id).scheduleSelf((byte) 102);
	}

	static void queueKindFiveValue(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_FIVE, id);
		node.requeueCheck(1879395907);
		node.primaryValue = value * -52267963;
	}

	public static void postKindOneB(int id) {
		ActionDef.lookupKeyed(1, id).scheduleSelf((byte) 127);
	}

	public static void postKindThreeA(int id) {
		ActionDef.lookupKeyed(KIND_THREE, id).scheduleSelf((byte) 122);
	}

	static void queueKindFiveValueB(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_FIVE, id);
		node.requeueCheck(1879395907);
		node.primaryValue = value * -52267963;
	}

	static void queueKindThirteenValue(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_THIRTEEN, id);
		node.requeueCheck(1879395907);
		node.primaryValue = -52267963 * value;
	}

	public static void postKindThreeB(int id) {
		ActionDef.lookupKeyed(KIND_THREE, id).scheduleSelf((byte) 15);
	}

	public static void postKindThreeC(int id) {
		ActionDef.lookupKeyed(KIND_THREE, id).scheduleSelf((byte) 119);
	}

	public static void postKindTwentyTwo(int id) {
		ActionDef.lookupKeyed(KIND_TWENTY_TWO, id).scheduleSelf((byte) 47);
	}

	public static void postKindFiveA(int id) {
		ActionDef.lookupKeyed(KIND_FIVE, id).scheduleSelf((byte) 15);
	}

	/**
	 * Returns the low 56 bits of the decoded key, the id part; for kind 8 and id 300 it returns
	 * 300. getMaskedIdB and getMaskedIdC compute the same value.
	 */
	long getMaskedId(byte check) {
		try {
			return 0xffffffffffffffL & this.key * -9109469111764941579L;
		} catch(RuntimeException ecs) {
			throw ExceptionWrapper.wrapException(ecs, "aim.bg(" + ')');
		}
	}

	/**
	 * Kinds 18 and 19 take the id as two ints, with high shifted into the upper 32 bits; for
	 * example, high 2 and low 5 give id 0x200000005.
	 */
	public static void postKindEighteenA(int low, int high) {
		ActionDef.lookupKeyed(KIND_EIGHTEEN, (long)high << 32 | low).scheduleSelf((byte) 126);
	}

	public static void postKindFiveB(int id) {
		ActionDef.lookupKeyed(KIND_FIVE, id).scheduleSelf((byte) 20);
	}

	public static void postKindThreeD(int id) {
		ActionDef.lookupKeyed(KIND_THREE, id).scheduleSelf((byte) 113);
	}

	public static void postKindFiveC(int id) {
		ActionDef.lookupKeyed(KIND_FIVE, id).scheduleSelf((byte) 20);
	}

	public static void postKindFiveD(int id) {
		ActionDef.lookupKeyed(KIND_FIVE, id).scheduleSelf((byte) 63);
	}

	public static void postKindSevenA(int id) {
		ActionDef.lookupKeyed(KIND_SEVEN, id).scheduleSelf((byte) 51);
	}

	public static void postKindEightA(int id) {
		ActionDef.lookupKeyed(KIND_EIGHT, id).scheduleSelf((byte) 88);
	}

	public static void postKindNineA(int id) {
		ActionDef.lookupKeyed(KIND_NINE, id).scheduleSelf((byte) 36);
	}

	public static void postKindTenA(int id) {
		ActionDef.lookupKeyed(KIND_TEN, id).scheduleSelf((byte) 75);
	}

	public static void postKindElevenA(int id) {
		ActionDef.lookupKeyed(KIND_ELEVEN, id).scheduleSelf((byte) 111);
	}

	public static void postKindElevenB(int id) {
		ActionDef.lookupKeyed(KIND_ELEVEN, id).scheduleSelf((byte) 66);
	}

	public static void postKindFourteenA(int id) {
		ActionDef.lookupKeyed(KIND_FOURTEEN, id).scheduleSelf((byte) 38);
	}

	public static void postKindFourteenB(int id) {
		ActionDef.lookupKeyed(KIND_FOURTEEN, id).scheduleSelf((byte) 114);
	}

	public static void postKindSixteenB(int id) {
		ActionDef.lookupKeyed(KIND_SIXTEEN, id).scheduleSelf((byte) 15);
	}

	public static void postKindSixteenC(int id) {
		ActionDef.lookupKeyed(KIND_SIXTEEN, id).scheduleSelf((byte) 23);
	}

	/**
	 * Flags are stored as 0 or 1 times the primary factor, so false stores 0 and true stores the
	 * factor itself.
	 */
	static void queueKindTwentyOneFlag(int id, boolean flag) {
		NamedNode node = ActionDef.lookupKeyed(KIND_TWENTY_ONE, id);
		node.requeueCheck(1879395907);
		node.primaryValue = -52267963 * (flag ? 1 : 0);
	}

	public static void postKindTwentyA(int id) {
		ActionDef.lookupKeyed(KIND_TWENTY, id).scheduleSelf((byte) 38);
	}

	static void queueKindFifteenPairB(int primary, int secondary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_FIFTEEN, 0L);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = 1404801031 * secondary;
	}

	/**
	 * Keeps the decoded flag bit, sets the due time to the clock plus 500, re-encodes key2 and
	 * appends to pendingQueue. With the clock at 1000, the due time becomes 1500.
	 */
	void requeueWithDelay() {
		this.key2 = (Clock.nextMonotonicTime(-1697272747) + 500L | 0x8000000000000000L & this.key2 * 9043297622262265097L) * 1040335879513336121L;
		pendingQueue.appendNodeChecked(this, 1673179879);
	}

	public static void postKindSeventeenA(int id) {
		ActionDef.lookupKeyed(KIND_SEVENTEEN, id).scheduleSelf((byte) 103);
	}

	public static void postKindSeventeenB(int id) {
		ActionDef.lookupKeyed(KIND_SEVENTEEN, id).scheduleSelf((byte) 101);
	}

	/**
	 * Schedules the id-0 kind-15 node that the queueKindFifteenPair methods fill.
	 */
	static void postKindFifteenNull() {
		ActionDef.lookupKeyed(KIND_FIFTEEN, 0L).scheduleSelf((byte) 33);
	}

	public static void postKindEighteenB(int low, int high) {
		ActionDef.lookupKeyed(KIND_EIGHTEEN, (long)high << 32 | low).scheduleSelf((byte) 68);
	}

	public static void postKindEighteenC(int low, int high) {
		ActionDef.lookupKeyed(KIND_EIGHTEEN, (long)high << 32 | low).scheduleSelf((byte) 70);
	}

	static void queueKindSevenValue(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_SEVEN, id);
		node.requeueCheck(1879395907);
		node.primaryValue = value * -52267963;
	}

	public static void postKindNineteenA(int low, int high) {
		ActionDef.lookupKeyed(KIND_NINETEEN, (long)high << 32 | low).scheduleSelf((byte) 40);
	}

	public static void postKindNineteenB(int low, int high) {
		ActionDef.lookupKeyed(KIND_NINETEEN, (long)high << 32 | low).scheduleSelf((byte) 40);
	}

	public static void postKindNineteenC(int low, int high) {
		ActionDef.lookupKeyed(KIND_NINETEEN, (long)high << 32 | low).scheduleSelf((byte) 10);
	}

	static void queueKindOneValue(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_ONE, id);
		node.requeueCheck(1879395907);
		node.primaryValue = value * -52267963;
	}

	static void queueKindOneValueB(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_ONE, id);
		node.requeueCheck(1879395907);
		node.primaryValue = value * -52267963;
	}

	/**
	 * A null text is stored as null, and requeueCheck has already run by the time the text is set.
	 */
	static void queueKindTwoText(int id, String text) {
		NamedNode node = ActionDef.lookupKeyed(KIND_TWO, id);
		node.requeueCheck(1879395907);
		node.textValue = text;
	}

	static void queueKindFourteenValueB(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_FOURTEEN, id);
		node.requeueCheck(1879395907);
		node.primaryValue = value * -52267963;
	}

	static void queueKindTwentyTwoFlag(int id, boolean flag) {
		NamedNode node = ActionDef.lookupKeyed(KIND_TWENTY_TWO, id);
		node.requeueCheck(1879395907);
		node.primaryValue = (flag ? 1 : 0) * -52267963;
	}

	static void queueKindTwentyTwoFlagB(int id, boolean flag) {
		NamedNode node = ActionDef.lookupKeyed(KIND_TWENTY_TWO, id);
		node.requeueCheck(1879395907);
		node.primaryValue = (flag ? 1 : 0) * -52267963;
	}

	static void queueKindFourFields(int id, int primary, int secondary, int tertiary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_FOUR, id);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = secondary * 1404801031;
		node.tertiaryValue = tertiary * 437353997;
	}

	static void queueKindFourFieldsB(int id, int primary, int secondary, int tertiary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_FOUR, id);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = secondary * 1404801031;
		node.tertiaryValue = tertiary * 437353997;
	}

	long getMaskedIdB() {
		return 0xffffffffffffffL & this.key * -9109469111764941579L;
	}

	/**
	 * Builds the id from high and low the same way as the postKindNineteen methods, so setters and
	 * schedulers of one kind refer to the same key.
	 */
	static void queueKindNineteenFields(int low, int high, int primary, int secondary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_NINETEEN, (long)high << 32 | low);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = secondary * 1404801031;
	}

	static void queueKindEighteenFields(int low, int high, int primary, int secondary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_EIGHTEEN, (long)high << 32 | low);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = secondary * 1404801031;
	}

	static void queueKindSixValueB(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_SIX, id);
		node.requeueCheck(1879395907);
		node.primaryValue = value * -52267963;
	}

	static void queueKindSixValueC(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_SIX, id);
		node.requeueCheck(1879395907);
		node.primaryValue = value * -52267963;
	}

	static void queueKindSixValueD(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_SIX, id);
		node.requeueCheck(1879395907);
		node.primaryValue = value * -52267963;
	}

	static void queueKindSixValueE(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_SIX, id);
		node.requeueCheck(1879395907);
		node.primaryValue = value * -52267963;
	}

	public static void postKindTwentyB(int id) {
		ActionDef.lookupKeyed(KIND_TWENTY, id).scheduleSelf((byte) 93);
	}

	static void queueKindSevenValueB(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_SEVEN, id);
		node.requeueCheck(1879395907);
		node.primaryValue = value * -52267963;
	}

	public static void postKindFourA(int id) {
		ActionDef.lookupKeyed(KIND_FOUR, id).scheduleSelf((byte) 15);
	}

	static void queueKindEightFieldsB(int id, int primary, int secondary, int tertiary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_EIGHT, id);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = secondary * 1404801031;
		node.tertiaryValue = tertiary * 437353997;
	}

	/**
	 * Does the same as requeueCheck without the check argument: it sets the flag, then queues for
	 * reuse only when there is no due time. A node that already has a due time stays in
	 * pendingQueue and is returned from there once due.
	 */
	void requeueIfIdle() {
		this.key2 = (0x8000000000000000L | 9043297622262265097L * this.key2) * 1040335879513336121L;
		if (this.getPendingTime(-2120287453) == 0L) {
			reusableQueue.appendNodeChecked(this, 1673179879);
		}
	}

	static void queueKindEightFieldsC(int id, int primary, int secondary, int tertiary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_EIGHT, id);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = secondary * 1404801031;
		node.tertiaryValue = tertiary * 437353997;
	}

	long getPendingTimeB() {
		return 9043297622262265097L * this.key2 & 0x7fffffffffffffffL;
	}

	static void queueKindNineValues(int id, int primary, int secondary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_NINE, id);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = secondary * 1404801031;
	}

	static void queueKindNineValuesB(int id, int primary, int secondary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_NINE, id);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = secondary * 1404801031;
	}

	static void queueKindThreeText(int id, String text) {
		NamedNode node = ActionDef.lookupKeyed(KIND_THREE, id);
		node.requeueCheck(1879395907);
		node.textValue = text;
	}

	static void queueKindTenFields(int id, int primary, int secondary, int tertiary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_TEN, id);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = secondary * 1404801031;
		node.tertiaryValue = tertiary * 437353997;
	}

	static void queueKindTenFieldsB(int id, int primary, int secondary, int tertiary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_TEN, id);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = secondary * 1404801031;
		node.tertiaryValue = tertiary * 437353997;
	}

	static void queueKindElevenValues(int id, int primary, int secondary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_ELEVEN, id);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = secondary * 1404801031;
	}

	static void queueKindElevenValuesB(int id, int primary, int secondary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_ELEVEN, id);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = secondary * 1404801031;
	}

	static void queueKindTwelveValue(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_TWELVE, id);
		node.requeueCheck(1879395907);
		node.primaryValue = value * -52267963;
	}

	static void queueKindThirteenValueA(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_THIRTEEN, id);
		node.requeueCheck(1879395907);
		node.primaryValue = value * -52267963;
	}

	static void queueKindThirteenValueB(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_THIRTEEN, id);
		node.requeueCheck(1879395907);
		node.primaryValue = value * -52267963;
	}

	static void queueKindThirteenValueC(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_THIRTEEN, id);
		node.requeueCheck(1879395907);
		node.primaryValue = value * -52267963;
	}

	static void queueKindThirteenValueD(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_THIRTEEN, id);
		node.requeueCheck(1879395907);
		node.primaryValue = value * -52267963;
	}

	// sets the flag bit and moves an entry without a due time to the reusable queue
	void requeueCheck(int check) {
		try {
			// Setting the flag touches only the sign bit, so the following getPendingTime still
			// sees the previous due time.
			this.key2 = (9043297622262265097L * this.key2 | 0x8000000000000000L) * 1040335879513336121L;
			if (this.getPendingTime(2113770892) == 0L) {
				// The queue methods all pass 1879395907, so none of them reach this exception.
				if (check != 1879395907) {
					throw new IllegalStateException();
				} else {
					// Goes to reusableQueue so that pollFreeEvent can return it immediately,
					// without waiting for any due time.
					reusableQueue.appendNodeChecked(this, 1673179879);
				}
			}
		} catch (RuntimeException ecs) {
			throw ExceptionWrapper.wrapException(ecs, "aim.br(" + ')');
		}
	}

	public static void postKindFiveE(int id) {
		ActionDef.lookupKeyed(KIND_FIVE, id).scheduleSelf((byte) 73);
	}

	static void queueKindEighteenFieldsB(int low, int high, int primary, int secondary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_EIGHTEEN, (long)high << 32 | low);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = secondary * 1404801031;
	}

	static void queueKindEightFieldsD(int id, int primary, int secondary, int tertiary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_EIGHT, id);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = secondary * 1404801031;
		node.tertiaryValue = tertiary * 437353997;
	}

	static void queueKindEightFieldsE(int id, int primary, int secondary, int tertiary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_EIGHT, id);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = secondary * 1404801031;
		node.tertiaryValue = tertiary * 437353997;
	}

	static void queueKindSeventeenValue(int id, int value) {
		NamedNode node = ActionDef.lookupKeyed(KIND_SEVENTEEN, id);
		node.requeueCheck(1879395907);
		node.primaryValue = value * -52267963;
	}

	public static void postKindOneC(int id) {
		ActionDef.lookupKeyed(KIND_ONE, id).scheduleSelf((byte) 36);
	}

	public static void postKindThreeE(int id) {
		ActionDef.lookupKeyed(KIND_THREE, id).scheduleSelf((byte) 1);
	}

	static void queueKindFifteenPairC(int primary, int secondary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_FIFTEEN, 0L);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = 1404801031 * secondary;
	}

	static void queueKindEighteenFieldsC(int low, int high, int primary, int secondary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_EIGHTEEN, (long)high << 32 | low);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = secondary * 1404801031;
	}

	public static void postKindSixA(int id) {
		ActionDef.lookupKeyed(KIND_SIX, id).scheduleSelf((byte) 123);
	}

	public static void postKindOneD(int id) {
		ActionDef.lookupKeyed(KIND_ONE, id).scheduleSelf((byte) 72);
	}

	void requeueWithDelayB() {
		// Same encoding as scheduleSelf; only the order of the operands around the OR differs.
		this.key2 = (0x8000000000000000L & 9043297622262265097L * this.key2 | Clock.nextMonotonicTime(-98353998) + 500L) * 1040335879513336121L;
		pendingQueue.appendNodeChecked(this, 1673179879);
	}

	static void queueKindTenFieldsC(int id, int primary, int secondary, int tertiary) {
		NamedNode node = ActionDef.lookupKeyed(KIND_TEN, id);
		node.requeueCheck(1879395907);
		node.primaryValue = primary * -52267963;
		node.secondaryValue = secondary * 1404801031;
		node.tertiaryValue = tertiary * 437353997;
	}

	void requeueIfIdleB() {
		// Does the same as requeueIfIdle.
		this.key2 = (0x8000000000000000L | 9043297622262265097L * this.key2) * 1040335879513336121L;
		if (this.getPendingTime(1396920343) == 0L) {
			reusableQueue.appendNodeChecked(this, 1673179879);
		}
	}

	public static void postKindTwentyOneA(int id) {
		ActionDef.lookupKeyed(KIND_TWENTY_ONE, id).scheduleSelf((byte) 100);
	}

	long getMaskedIdC() {
		return 0xffffffffffffffL & this.key * -9109469111764941579L;
	}

	// keeps the flag bit and sets the due time to now plus the delay
	void scheduleSelf(byte check) {
		try {
			// Masking the decoded key2 with the sign bit drops any earlier due time, so scheduling
			// again replaces it instead of adding to it. With the flag set and the clock at 1000,
			// decoded key2 becomes the sign bit plus 1500.
			this.key2 = (0x8000000000000000L & 9043297622262265097L * this.key2 | Clock.nextMonotonicTime(-1599765200) + 500L) * 1040335879513336121L;
			pendingQueue.appendNodeChecked(this, 1673179879);
		} catch(RuntimeException ecs) {
			throw ExceptionWrapper.wrapException(ecs, "aim.bs(" + ')');
		}
	}

	long getPendingTimeC() {
		return 9043297622262265097L * this.key2 & 0x7fffffffffffffffL;
	}

	NamedNode(int kind, long id) {
		try {
			// Packs the kind above the id before scaling; readKindByte and getMaskedId multiply
			// the stored key by a different factor before masking.
			this.key = id | (long)kind << 56;
			this.key *= -5038571172184848547L;
		} catch(RuntimeException ecs) {
			throw ExceptionWrapper.wrapException(ecs, "aim.<init>(" + ')');
		}
	}
	
	static {
		// The queues and the table exist from class load, so the static methods can run without
		// any setup call.
		reusableQueue = new RingList();
		MIN_TICK = -9223372036854775808L;
		MAX_TICK = 9223372036854775807L;
		pendingQueue = new RingList();
		cacheTable = new NodeTable(16);
	}

	/**
	 * Does the same as getPendingTime, as does getPendingTimeE.
	 */
	long getPendingTimeD() {
		return 9043297622262265097L * this.key2 & 0x7fffffffffffffffL;
	}

	long getPendingTimeE() {
		return 9043297622262265097L * this.key2 & 0x7fffffffffffffffL;
	}
}
