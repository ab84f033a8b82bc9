/*
 * Pools nodes that each carry one MovableEntity, using a singly linked free list whose head is the
 * shared static CacheFiles.fileStore, linked through nextFree, with its length counted in
 * poolSize. acquire and acquireAlt pop the head, or allocate when the list is empty, and then
 * attach the given entity. The four release methods clear the payload and push the node back
 * unless the pool already holds 500. The remaining static methods are script handlers that read
 * operands from a ScriptState's int or object stack and write a result back, wrapping any
 * RuntimeException with a tag.
 */
package unnamed;

public class PooledNode2 {
	public MovableEntity payload;
	public PooledNode2 nextFree;
	static int poolSize = 0;

	void release() {
		// poolSize is kept multiplied by a key, so it is multiplied by the paired constant before
		// the cap test; at the cap the node is simply not pooled and keeps its payload.
		if (poolSize * -2015324681 >= 500) {
			return;
		}

		this.payload = null;
		// nextFree must take the old head before the head is overwritten, or the rest of the free
		// list would be lost.
		this.nextFree = CacheFiles.fileStore;
		CacheFiles.fileStore = this;
		poolSize += 203471815;
	}

	void releaseChecked(byte dummy) {
		try {
			if (poolSize * -2015324681 >= 500) {
				return;
			}

			this.payload = null;
			this.nextFree = CacheFiles.fileStore;
			CacheFiles.fileStore = this;
			poolSize += 203471815;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "oi.k(" + ')');
		}
	}

	PooledNode2() {
		try {
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "oi.<init>(" + ')');
		}
	}

	static PooledNode2 acquire(MovableEntity earlyCull) {
		PooledNode2 result;
		if (CacheFiles.fileStore == null) {
			result = new PooledNode2();
		} else {
			result = CacheFiles.fileStore;
			// The head moves on before result.nextFree is cleared, because clearing it first would
			// cut off the remaining free nodes.
			CacheFiles.fileStore = CacheFiles.fileStore.nextFree;
			result.nextFree = null;
			poolSize -= 203471815;
		}

		result.payload = earlyCull;
		return result;
	}

	static PooledNode2 acquireAlt(MovableEntity earlyCull) {
		PooledNode2 result;
		if (CacheFiles.fileStore == null) {
			result = new PooledNode2();
		} else {
			result = CacheFiles.fileStore;
			CacheFiles.fileStore = CacheFiles.fileStore.nextFree;
			result.nextFree = null;
			poolSize -= 203471815;
		}

		result.payload = earlyCull;
		return result;
	}

	void releaseAlt() {
		if (poolSize * -2015324681 >= 500) {
			return;
		}

		this.payload = null;
		this.nextFree = CacheFiles.fileStore;
		CacheFiles.fileStore = this;
		poolSize += 203471815;
	}

	void releaseAltTwo() {
		if (poolSize * -2015324681 >= 500) {
			return;
		}

		this.payload = null;
		this.nextFree = CacheFiles.fileStore;
		CacheFiles.fileStore = this;
		poolSize += 203471815;
	}

	static void pushMeetsPairAt(ScriptState state, int dummy) {
		try {
			// The second-from-top int is a definition id and the top int is the value meetsPairAt
			// tests against client.localContext; the 1 or 0 result overwrites the id slot, and the
			// size change below drops the top slot, so two operands become one result.
			state.intStack[1830323725 * state.intStackSize - 2] = ModelStore.definitionStore.getDefinition(state.intStack[state.intStackSize * 1830323725 - 2], 911917926).meetsPairAt(client.localContext, state.intStack[1830323725 * state.intStackSize - 1], -883108992) ? 1 : 0;
			state.intStackSize -= -1803142971;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "oi.h(" + ')');
		}
	}

	static final void pushPlatformValue(ScriptState state, byte dummy) {
		try {
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.platform.getValue(-1746363722);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "oi.alv(" + ')');
		}
	}

	static final void setScriptString(WidgetNode component, WidgetGroup group, ScriptState state, byte guard) {
		try {
			String text = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
			// When popIntArray finds an int array for this text, a guard of 1 strips the last
			// character before parsing, and any other guard returns with the component left
			// unchanged.
			if (TableCache.popIntArray(text, state, 553908362) != null) {
				if (guard != 1) {
					return;
				}

				text = text.substring(0, text.length() - 1);
			}

			component.extraE = BufferedSocketConnection.readArguments(text, state, (byte) -124);
			component.hasCustomParams = true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "oi.mv(" + ')');
		}
	}

	static final void pushLocalCount(ScriptState state, short dummy) {
		try {
			// Pushes the string table's extraSize after decoding it with its key.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = state.stringTable.extraSize * -1497275047;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "oi.xd(" + ')');
		}
	}
}
