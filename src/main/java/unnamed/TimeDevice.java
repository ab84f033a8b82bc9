/*
 * Receives input callbacks and queues each press, release, move, drag and generic event as a
 * pooled ValueEntry on the shared NativeProbe.queue. The packed argument is split into its high
 * and low 16-bit halves first. Every add and the drain hold the queue's lock, so calls from
 * different threads don't interleave. drainQueue empties the queue and recycles each entry. The
 * button-change and state-change callbacks do nothing.
 */
package unnamed;

final class TimeDevice implements InputListener {
	
	/**
	 * Assigned by CameraHelper.initRenderer together with DefinitionLoader.playerUpdate and
	 * cleared by resetRenderer.
	 */
	public static PlayerUpdate canvasWrapper;

	@Override
	public void onPress(int packed, int first, int second) {
		// The arithmetic shift keeps the sign: 0x00030007 gives high 3 and low 7, while a negative
		// packed value gives a negative high. The mask always gives 0 to 65535.
		int high = packed >> 16;
		int low = packed & 0xffff;
		synchronized(NativeProbe.queue) {
			// Each of the five queuing callbacks passes a different final constant to
			// acquireFromPool; the other four arguments are built the same way in all of them.
			NativeProbe.queue.add(ValueEntry.acquireFromPool(high, low, first, second, 1638239420));
		}
	}

	@Override
	public void onStateChanged(boolean state, int i) {
		try
		{
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"qe.n(" + ')');
		}
	}

	@Override
	public void onRelease(int packed, int first, int second) {
		int high = packed >> 16;
		int low = packed & 0xffff;
		synchronized(NativeProbe.queue) {
			NativeProbe.queue.add(ValueEntry.acquireFromPool(high, low, first, second, 753929645));
		}
	}

	@Override
	public void onEvent(int packed, int first, int second, int extra) {
		try
		{
			int high = packed >> 16;
			int low = packed & 0xffff;
			synchronized(NativeProbe.queue) {
				NativeProbe.queue.add(ValueEntry.acquireFromPool(high, low, first, second, -782808538));
			}
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"qe.k(" + ')');
		}
	}

	@Override
	public void leftButtonChanged(boolean state) {
		
	}

	@Override
	public void rightButtonChanged(boolean state) {
		
	}

	@Override
	public void onMove(int packed, int first, int second) {
		int high = packed >> 16;
		int low = packed & 0xffff;
		synchronized(NativeProbe.queue) {
			NativeProbe.queue.add(ValueEntry.acquireFromPool(high, low, first, second, 1053006930));
		}
	}

	@Override
	public void onDrag(int packed, int first, int second) {
		int high = packed >> 16;
		int low = packed & 0xffff;
		synchronized(NativeProbe.queue) {
			NativeProbe.queue.add(ValueEntry.acquireFromPool(high, low, first, second, 1881160216));
		}
	}

	@Override
	public void middleButtonChanged(boolean state) {
		
	}

	/**
	 * Polls until poll returns null, recycling each entry while holding the lock, so nothing is
	 * added mid-drain. The entries are only recycled, not otherwise handled.
	 */
	public static void drainQueue(int i) {
		try
		{
			synchronized(NativeProbe.queue) {
				for(;;) {
					PooledObject mousePacket;
					mousePacket = (PooledObject) NativeProbe.queue.poll();
					if(mousePacket == null) {
						if(i != 1157901544)
							while (true) {}
						break;
					}
					mousePacket.recycle(1553155530);
				}
			}
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"qe.p(" + ')');
		}
	}

	/**
	 * Overwrites in place the slot it reads: a definition id becomes 1 if that definition
	 * meetsLevel for SceneLoader.lookupSource, else 0. Unlike the other helpers, it does not
	 * change intStackSize.
	 */
	static void pushFlagCheck(ScriptState state, short s) {
		try
		{
			int[] stack = state.intStack;
			int index = 1830323725 * state.intStackSize - 1;
			int result;
			if(ModelStore.definitionStore.getDefinition(state.intStack[state.intStackSize * 1830323725 - 1], 911917926).meetsLevel(SceneLoader.lookupSource, (byte) 0)) {
				if(s != 8191)
					return;
				result = 1;
			} else {
				result = 0;
			}
			stack[index] = result;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"qe.l(" + ')');
		}
	}

	/**
	 * Reads the operand at the current pc from intOperands without changing pc, then writes the
	 * var store's value for it.
	 */
	static final void pushVarbit(ScriptState state, int guard) {
		try
		{
			int operand = state.intOperands[state.pc * -553311243];
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = VarContext.active.getVarbit(operand, -1995938957); // guess: the var store's read with an int second argument (getVarp takes a byte)
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"qe.aw(" + ')');
		}
	}

	/**
	 * With a current session, writes SceneGrid.skipCount scaled; without one, writes 0.
	 */
	static final void pushSkipCount(ScriptState state, byte bool) {
		try
		{
			if(null != client.currentSession) {
				if(bool <= 0) {
					return;
				}
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = SceneGrid.skipCount * 34170359;
			} else {
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
			}
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"qe.wt(" + ')');
		}
	}

	/**
	 * Reads a slot index and writes 1 if that slot's count is 0, else 0. A null slot entry throws
	 * and is rethrown wrapped.
	 */
	static final void pushIsZero(ScriptState state, int arg) {
		try
		{
			int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			int count = client.slots[value].getCount(-420169011);
			int[] stack = state.intStack;
			int index = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			int result;
			if(0 == count) {
				if(arg != 1316816552)
					while (true) {}
				result = 1;
			} else {
				result = 0;
			}
			stack[index] = result;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"qe.yi(" + ')');
		}
	}

	/**
	 * Reads two operands from adjacent slots, left first, and writes their quotient. Division
	 * truncates toward zero, so -7 / 2 gives -3. A zero right operand throws ArithmeticException,
	 * and Integer.MIN_VALUE / -1 overflows back to Integer.MIN_VALUE.
	 */
	static final void pushDivision(ScriptState state, int arg) {
		try
		{
			state.intStackSize -= 688681354;
			int leftHandNumber = state.intStack[1830323725 * state.intStackSize];
			int rightHandNumber = state.intStack[1830323725 * state.intStackSize + 1];
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = leftHandNumber / rightHandNumber;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"qe.zf(" + ')');
		}
	}

    /**
     * Returns equipCache when there is no current sequence (-1) or the movement's guard is
     * enabled. Otherwise a sequence matching contrast, brightness, translucency or fogDepth gives
     * skillLevelCache, one matching ambientLight, lightScale, shadowLevel or specular gives
     * equipCacheB, and no match keeps equipCacheC. When a sequence is present, clientCode must
     * exceed 65280 or IllegalStateException is thrown.
     */
    static int resolveIndex(Widget widgetNode, int clientCode) {
		try
		{
			int value = widgetNode.equipCacheC * 1970320379;
			ModelDefinition npcdefinition = widgetNode.getDefinition(295596560);
			int animationId = widgetNode.movement.getSequenceIdAt(10829341);
			if(animationId != -1 && clientCode <= 65280)
				throw new IllegalStateException();
			if(animationId != -1 && !widgetNode.movement.guardEnabled) {
				// The tests run in order and stop at the first match, so if two definition fields
				// hold the same id, the earlier one decides.
				if(-1329800763 * npcdefinition.contrast == animationId) {
					value = 590336339 * widgetNode.skillLevelCache;
				} else if(animationId == npcdefinition.brightness * -244977839) {
					value = 590336339 * widgetNode.skillLevelCache;
				} else if(animationId == npcdefinition.translucency * 1868929117) {
					value = 590336339 * widgetNode.skillLevelCache;
				} else if(-1684829373 * npcdefinition.fogDepth == animationId) {
					value = 590336339 * widgetNode.skillLevelCache;
				} else if(npcdefinition.ambientLight * 1074238263 == animationId) {
					value = widgetNode.equipCacheB * 69187413;
				} else if(1775531869 * npcdefinition.lightScale == animationId) {
					value = widgetNode.equipCacheB * 69187413;
				} else if(-884944659 * npcdefinition.shadowLevel == animationId) {
					value = widgetNode.equipCacheB * 69187413;
				} else if(npcdefinition.specular * -303362705 == animationId) {
					value = widgetNode.equipCacheB * 69187413;
				}
			} else {
				value = widgetNode.equipCache * 1972132243;
			}

			return value;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"qe.s(" + ')');
		}
    }

    /**
     * True when AudioConstants.state, after scaling, is non-zero.
     */
    public static boolean isStateActive(int i) {
		try
		{
			return -946127925 * AudioConstants.state != 0;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"qe.g(" + ')');
		}
    }
}
