/*
 * Doubly linked list node carrying a long key, grouped with static helpers that push values onto a
 * ScriptState int stack or update shared camera and cache fields. Every link test looks only at
 * previous, so a node counts as linked exactly when previous is non-null. The unlink variants
 * splice the node out by joining its neighbours and then clear both pointers, so a second unlink
 * does nothing. Unlinking needs next to be non-null whenever previous is.
 */
package unnamed;

public class Node2 {
	
	/**
	 * Non-null means the node sits in a list; the unlink methods clear it together with next.
	 */
	public Node2 previous;
	
	public Node2 next;
	
	public long key;
	
	public boolean isLinkedChecked(int unused) {
		try {
			if (this.previous == null) {
				if (unused == -1439009577) throw new IllegalStateException();
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.g(" + ')');
		}
	}
	
	/**
	 * Splices the node out, then clears its own pointers: for A <-> B <-> C, unlinking B leaves A
	 * <-> C and B with two nulls.
	 */
	public void unlink(int unused) {
		try {
			if (this.previous == null) return;
			this.previous.next = this.next;
			this.next.previous = this.previous;
			this.next = null;
			this.previous = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.v(" + ')');
		} 
	}
	
	/**
	 * Behaves the same as unlink(int), but without wrapping errors.
	 */
	public void unlink() {
		if (this.previous == null) return;
		this.previous.next = this.next;
		this.next.previous = this.previous;
		this.next = null;
		this.previous = null;
	}
	
	/**
	 * Same test as hasLinks; the argument is not read.
	 */
	public boolean isLinked(int guard) {
		if (this.previous == null) return false;
		return true;
	}
	
	/**
	 * Same splice as unlink(), without error wrapping.
	 */
	public void unlinkNode(int guard) {
		if (this.previous == null) return;
		this.previous.next = this.next;
		this.next.previous = this.previous;
		this.next = null;
		this.previous = null;
	}
	
	public boolean hasLinks() {
		if (previous == null) return false;
		return true;
	}
	
	/**
	 * Uses the primary or the secondary ref's entry depending on useSecondary and builds its
	 * collision grid. It then pushes the grid's scaled width and height, or -1 for both when no
	 * grid was built.
	 */
	static final void pushEntryState(ScriptState state, int padding) {
		try {
			WidgetNode entry = !state.useSecondary ? state.primaryRef.entry : state.secondaryRef.entry;
			int priority = -1;
			int sequence = -1;
			RangeTable entryState = entry.buildCollisionGrid(Cipher.sharedSource, -2146184329);
			if (entryState != null){
				if (padding != 1387914529) return;
				priority = -1752850099 * entryState.width;
				sequence = entryState.height * -823026253;
			}
			// priority is pushed first, so sequence ends on top of the stack.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = priority;
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = sequence;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.py(" + ')');
		}
	}
	
	/**
	 * Stores the five arguments into shared fields. Derived key and counter values are computed
	 * only when snap is set and the stored rate is at least 100. The last three fields are
	 * reset on every call.
	 */
	public static final void setCameraFocus(int tileX, int tileY, int height, int baseStep, int rate, boolean snap, int guard) {
		try {
			ScriptRunner.cameraFocusX = -305682737 * tileX;
			ScriptRunner.cameraFocusY = tileY * 2118980845;
			VorbisDecoder2.typeRevision = height * 623189645;
			AudioResampler.sampleTime = baseStep * 971651417;
			InputState3.followRate = -2116379625 * rate;
			if (snap) {
				if (guard == -2044746053) {
					while (true){}
				}
				if (InputState3.followRate * -1688708185 >= 100) {
					if (guard == -2044746053) throw new IllegalStateException();
					// The camera position is derived from the scaled focus fields. The counter is
					// the scene object value at that position on the current map index minus the
					// stored height.
					DecodedPacket.cameraX = ScriptRunner.cameraFocusX * 1070172672 - 994489600;
					MiscUtil.keyOffset = ScriptRunner.cameraFocusY * -2025373184 + 1410338048;
					ModelCache.counter = (DefinitionKind.getSceneObject(DecodedPacket.cameraX * 421922915, MiscUtil.keyOffset * -696336699, ViewportUtil.mapIndex * 1240320687, -588680326) - VorbisDecoder2.typeRevision * -1829055419) * -606024453;
				}
			}
			AccessLevel.tickValue = -1703774543;
			Result.timeout = -144119641;
			CollisionMap2.timer = 1430001393;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.gv(" + ')');
		}
	}
	
	/**
	 * -1 means no slot. A slot whose pressedKeys flag is set is left alone; otherwise its archive
	 * file is cleared before its cached entry is dropped.
	 */
	public static void clearSlot(int slot, byte padding) {
		try {
			if (slot == -1) return;
			if (RateLimitedCurve.pressedKeys[slot]) return;
			EventSink.archive.clearFile(slot, 16777215);
			ObjectRegistry.cachedEntries[slot] = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.o(" + ')');
		}
	}
	
	/**
	 * Pushes -1 when listState is zero, and otherwise the scaled entryCount.
	 */
	static final void pushLoginState(ScriptState state, short padding) {
		try {
			if (-14499925 * client.listState == 0) {
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1;
			}else{
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 1689378151 * client.entryCount;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.wa(" + ')');
		}
	}
}
