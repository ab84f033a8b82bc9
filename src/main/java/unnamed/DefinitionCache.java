/*
 * Maps integer keys to CachedDefinition records, with a 64-entry ObjectCache3 in front of an
 * IndexedCache store. A lookup checks the cache under the cache's lock. On a miss it reads the
 * file under the store's lock, decodes it when present, and inserts the result. A key with no file
 * is still cached, as a default definition. The class also holds static script-stack helpers and a
 * packet sender for a name request.
 */
package unnamed;

public class DefinitionCache {
	/**
	 * Every access to this cache is synchronized on the cache object itself.
	 */
	ObjectCache3 cache;
	final IndexedCache store;
	protected static int maxSize;

	public void evictEntry(int key, int _random_) {
		try {
			synchronized (cache) {
				cache.expireOlder(key, 2113530996);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("qs.d(").append(')').toString());
		}
	}

	/**
	 * Neither lock is held while the other is taken. A cache hit therefore never waits on a store
	 * read, and the decode runs outside both locks.
	 */
	public CachedDefinition getOrLoad(int key, int _random_) {
		try {
			CachedDefinition cached;
			synchronized (cache) {
				cached = (CachedDefinition) cache.getValueAndTouch(key);
			}
			if (cached != null) {
				if (_random_ != -1256927256)
					throw new IllegalStateException();

				return cached;
			}
			byte[] data;
			synchronized (store) {
				data = store.getFile(BitMode.mode54.id * -1551492579, key,
						-1274355506);
			}
			// The object is created even when data is null, so keys without a file are cached as
			// default definitions and are not read from the store again.
			cached = new CachedDefinition();
			if (null != data) {
				if (_random_ != -1256927256)
					throw new IllegalStateException();

				ByteBuffer2 r = new ByteBuffer2(data);
				cached.decode(r, 2120242704);
			}
			synchronized (cache) {
				cache.putEntry(cached, key);
			}
			return cached;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("qs.n(").append(')').toString());
		}
	}

	/**
	 * Performs the same lookup as getOrLoad, without exception wrapping.
	 */
	public CachedDefinition loadEntry(int key) {
		CachedDefinition cached;
		synchronized (cache) {
			cached = (CachedDefinition) cache.getValueAndTouch(key);
		}
		if (cached != null) {
			return cached;
		}
		byte[] data;
		synchronized (store) {
			data = store.getFile(BitMode.mode54.id * -1551492579, key,
					-928178565);
		}
		cached = new CachedDefinition();
		if (null != data) {

			ByteBuffer2 r = new ByteBuffer2(data);
			cached.decode(r, 2120242704);
		}
		synchronized (cache) {
			cache.putEntry(cached, key);
		}
		return cached;
	}

	/**
	 * The cache holds up to 64 entries. Only the store argument is used here.
	 */
	public DefinitionCache(Status status, Language language, IndexedCache store) {
		try {
			cache = new ObjectCache3(64);
			this.store = store;
			if (null != this.store)
				this.store.getFileSlots(BitMode.mode54.id
						* -1551492579, 1345834806);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("qs.<init>(").append(')').toString());
		}
	}

	public void flushCache(int _random_) {
		try {
			synchronized (cache) {
				cache.touchEntries(1144559429);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("qs.b(").append(')').toString());
		}
	}

	/**
	 * Performs the same cache-then-store lookup as getOrLoad and loadEntry.
	 */
	public CachedDefinition fetchEntry(int key) {
		CachedDefinition entry;
		synchronized (cache) {
			entry = (CachedDefinition) cache.getValueAndTouch(key);
		}
		if (entry != null) {
			return entry;
		}
		byte[] data;
		synchronized (store) {
			data = store.getFile(BitMode.mode54.id * -1551492579, key,
					-1737194595);
		}
		entry = new CachedDefinition();
		if (null != data) {
			ByteBuffer2 r = new ByteBuffer2(data);
			entry.decode(r, 2120242704);
		}
		synchronized (cache) {
			cache.putEntry(entry, key);
		}
		return entry;
	}

	/**
	 * trimEntries, purgeEntries, releaseEntries and expireEntries all clear the whole cache under
	 * its lock.
	 */
	public void trimEntries() {
		synchronized (cache) {
			cache.clearAll((short) -20546);
		}
	}

	public void purgeEntries(byte _random_) {
		try {
			synchronized (cache) {
				cache.clearAll((short) -19180);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("qs.k(").append(')').toString());
		}
	}

	public void releaseEntries() {
		synchronized (cache) {
			cache.clearAll((short) -5645);
		}
	}

	public void expireEntries() {
		synchronized (cache) {
			cache.clearAll((short) -13594);
		}
	}

	public void touchEntry(int key) {
		synchronized (cache) {
			cache.expireOlder(key, 2104414651);
		}
	}

	public void clearEntries() {
		synchronized (cache) {
			cache.touchEntries(1286106637);
		}
	}

	public void resetCache() {
		synchronized (cache) {
			cache.touchEntries(804283554);
		}
	}

	/**
	 * Uses secondaryRef when useSecondary is set, and primaryRef otherwise. It then passes that
	 * reference's entry and table to setEntityPosition.
	 */
	static final void executeScriptCall(ScriptState scriptState, byte _random_) {
		try {
			SceneRef stack;
			if (scriptState.useSecondary)
				if (_random_ <= 1) {
					return;
				} else
					stack = scriptState.secondaryRef;
			else
				stack = scriptState.primaryRef;
			CollisionMap2.setEntityPosition(stack.entry,
					stack.table, scriptState, 1004832497);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("qs.el(").append(')').toString());
		}
	}

	static final void playSoundFromStack(ScriptState scriptState, int _random_)
			throws RenderException {
		try {
			// Pops a code, resolves it to a LightingKey and applies that key to the canvas
			// wrapper.
			int index = (scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725]);
			LightingKey handle = CacheFiles.getByCode(index, (short) 128);
			TimeDevice.canvasWrapper.applyLightingKey(handle, true, -1426811781);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("qs.aha(").append(')').toString());
		}
	}

	static final void executeScriptHandler(ScriptState scriptState, int _random_) {
		try {
			SceneRef stack;
			if (scriptState.useSecondary)
				stack = scriptState.secondaryRef;
			else
				stack = scriptState.primaryRef;
			CameraScripting.applyStringArgument(stack.entry,
					stack.table, scriptState, (byte) -33);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("qs.nq(").append(')').toString());
		}
	}

	static final void computeFromStack(ScriptState scriptState, int _random_) {
		try {
			// pops three ints and pushes the result
			scriptState.intStackSize -= -1114461617;
			// The three arguments are read upward from the lowered stack top, in push order. The
			// result then goes into the slot that the following adjustment exposes.
			int scale = (scriptState.intStack[scriptState.intStackSize
					* 1830323725]);
			int shift = (scriptState.intStack[1830323725
					* scriptState.intStackSize + 1]);
			int value = (scriptState.intStack[1830323725
					* scriptState.intStackSize + 2]);
			scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = (scriptState.stringTable
					.readBitField(scale, shift, value));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("qs.xs(").append(')').toString());
		}
	}

	public static void sendNameRequest(String name, int _random_) {
		try {
			// Sends only while gameState equals 14; in any other state nothing is sent.
			if (-656181571 * client.gameState == 14) {
				OutgoingPacket packet = (ResourceCache4
						.createPacketBuffer(
								ValueKind.kind10,
								(client.io.cipher),
								1197853078));
				// Writes a two-byte placeholder. Once the body is written, writeShortBack fills it
				// with the number of bytes written after the recorded start.
				packet.buffer.writeShort(0, -240510473);
				int start = (packet.buffer.position * -469647615);
				packet.buffer.writeCString(name, -1348979642);
				packet.buffer.position += 1652213511;
				// Only the bytes between start and the current position are encrypted, using the
				// session keys; the length placeholder is left out.
				packet.buffer
						.encrypt(LoginController2.sessionKeys, (start),
								(packet.buffer.position * -469647615),
								1319321015);
				packet.buffer.writeShortBack((-469647615
						* packet.buffer.position - start), 2091363347);
				client.io.send(packet, (byte) -21);
				BufferHelper.cacheConfig = (ClientState.modeNone);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					new StringBuilder().append("qs.b(").append(')').toString());
		}
	}
}
