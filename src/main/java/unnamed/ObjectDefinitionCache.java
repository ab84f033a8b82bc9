/*
 * Caches ParamDecoder definitions by id, backed by an archive whose group and file index are both
 * derived from the id through BitMode.mode14. A lookup checks ObjectCache3 under its lock, and on
 * a miss reads and decodes the archive data under the archive lock, then stores the new decoder.
 * Three lookup methods follow this same path and share one cache. Reset methods clear the current
 * cache and replace it with a new one of the requested size, while clear methods empty it in
 * place. Two static helpers push a widget field onto the script stack and advance the animations
 * of registered sources.
 */
package unnamed;

import java.util.Iterator;

public class ObjectDefinitionCache implements CacheInterface {
	public static final int CACHE_SIZE = 64;
	final IndexedCache archive;
	/**
	 * Not final because resetWithSize, resetSized and replaceCache assign a new instance while
	 * holding the old one's lock. A thread that synchronizes on this field after a swap locks a
	 * different object.
	 */
	ObjectCache3 cache;

	/**
	 * The old cache is cleared before it is replaced, all under its own lock.
	 */
	public void resetWithSize(int size) {
		synchronized (cache) {
			cache.clearAll((short) -15736);
			cache = new ObjectCache3(size);
		}
	}

	public void clearCache() {
		synchronized (cache) {
			cache.clearAll((short) -21354);
		}
	}

	public void discardEntries(byte b) {
		try {
			synchronized (cache) {
				cache.clearAll((short) -32462);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pl.k(" + ')');
		}
	}

	public void trimCache(int dt) {
		try {
			synchronized (cache) {
				cache.touchEntries(1148402909);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pl.b(" + ')');
		}
	}

	/**
	 * On a miss, both the archive group and the file index come from id through BitMode.mode14.
	 * When the archive has no data, an empty decoder is cached and returned just like a decoded
	 * one.
	 */
	public ParamDecoder getDefinition(int id, int g) {
		try {
			ParamDecoder cached;
			synchronized (cache) {
				cached = (ParamDecoder) cache.getValueAndTouch((long) id);
			}
			if (null != cached) {
				return cached;
			}
			byte[] data;
			synchronized (archive) {
				data = archive.getFile(BitMode.mode14.shiftBits(id, -788936900), BitMode.mode14.extractBitsAt(id, 2034509075), -1197744621);
			}
			ParamDecoder decoder = new ParamDecoder();
			if (data != null) {
				if (g != 1830323725) {
					throw new IllegalStateException();
				}
				decoder.readFieldsUntilEnd(new ByteBuffer2(data), (byte) 38);
			}
			synchronized (cache) {
				cache.putEntry(decoder, id);
			}
			return decoder;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pl.n(" + ')');
		}
	}

	public void resetSized(int size, int g) {
		try {
			synchronized (cache) {
				cache.clearAll((short) -9325);
				cache = new ObjectCache3(size);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pl.r(" + ')');
		}
	}

	public ParamDecoder loadDefinition(int id) {
		ParamDecoder cached;
		synchronized (cache) {
			cached = (ParamDecoder) cache.getValueAndTouch((long) id);
		}
		if (null != cached) {
			return cached;
		}
		byte[] data;
		synchronized (archive) {
			data = archive.getFile(BitMode.mode14.shiftBits(id, 876497842), BitMode.mode14.extractBitsAt(id, 2111803451), -1311201850);
		}
		ParamDecoder decoder = new ParamDecoder();
		if (data != null) {
			decoder.readFieldsUntilEnd(new ByteBuffer2(data), (byte) 81);
		}
		synchronized (cache) {
			cache.putEntry(decoder, id);
		}
		return decoder;
	}

	public ParamDecoder loadDefinitionRaw(int id) {
		ParamDecoder cached;
		synchronized (cache) {
			cached = (ParamDecoder) cache.getValueAndTouch((long) id);
		}
		if (null != cached) {
			return cached;
		}
		byte[] data;
		synchronized (archive) {
			data = archive.getFile(BitMode.mode14.shiftBits(id, 911200626), BitMode.mode14.extractBitsAt(id, 1496794284), 982535850);
		}
		ParamDecoder decoder = new ParamDecoder();
		if (data != null) {
			decoder.readFieldsUntilEnd(new ByteBuffer2(data), (byte) 80);
		}
		synchronized (cache) {
			cache.putEntry(decoder, id);
		}
		return decoder;
	}

	public void flush() {
		synchronized (cache) {
			cache.clearAll((short) -8829);
		}
	}

	public void removeEntry(int id, int b) {
		try {
			synchronized (cache) {
				cache.expireOlder(id, 2122559474);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pl.d(" + ')');
		}
	}

	public void replaceCache(int size) {
		synchronized (cache) {
			cache.clearAll((short) -29031);
			cache = new ObjectCache3(size);
		}
	}

	/**
	 * A null archive is accepted and skips the slot request. Otherwise the request targets the
	 * last group, which is the total group count minus one.
	 */
	public ObjectDefinitionCache(Status type, Language lang, IndexedCache archive) {
		try {
			cache = new ObjectCache3(64);
			this.archive = archive;
			if (null != this.archive) {
				int last = this.archive.getTotalGroupsCount(2108984379) - 1;
				BitMode.mode14.getStep((byte) -88);
				this.archive.getFileSlots(last, -763002777);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pl.<init>(" + ')');
		}
	}

	static final void pushOwnerField(ScriptState state, short arg1) {
		try {
			// Takes the entry of the secondary frame when useSecondary is set, else the primary
			// one, and stores its scaled heightFactor on the int stack.
			WidgetNode parentNode = (state.useSecondary ? state.secondaryRef : state.primaryRef).entry;
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 525392175 * parentNode.heightFactor;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pl.pr(" + ')');
		}
	}

	/**
	 * Advances each holder's entity animator by one step. Once the animator reports ready, the
	 * holder is unlinked and the entity's renderable is cleared.
	 */
	static final void tickAnimations(int guard) {
		try {
			Iterator iterator = client.sourceHolders.iterator();
			while (iterator.hasNext()) {
				if (guard >= 269700089) {
					break;
				}
				SourceHolder holder = ((SourceHolder) iterator.next());
				LocEntity entity = holder.source;
				entity.adjustAnimator(1, -1285846252);
				if (entity.isAnimatorReady(-2077406157)) {
					while (guard >= 269700089) {
					}
					holder.unlink(-1880928623);
					entity.clearRenderable(-292908934);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pl.hq(" + ')');
		}
	}
}
