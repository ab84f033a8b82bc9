/*
 * Measures round-trip times to hosts on one daemon thread started by the constructor. pingHost and
 * pingHostAsync wrap a host string in a ViewUtil, queue it and return it at once; the thread takes
 * items from the shared queue under its monitor, resolves and pings the host with a 1000 ms
 * timeout, and writes the result, or 1000 if anything throws, into the ViewUtil's stamp. shutdown
 * and stop queue a private marker object and join the thread, after which the ping methods throw
 * IllegalStateException. The file also carries unrelated static helpers for script stacks,
 * character decoding, listing comparison, slot clearing and player update flags.
 */
package unnamed;

import jaclib.ping.Ping;

import java.net.InetAddress;
import java.util.LinkedList;
import java.util.Queue;

public class PingWorker implements Runnable {

	Thread worker;
	final Queue queue;
	/**
	 * Compared by identity, so only this exact object stops a consumer; every other queued item is
	 * cast to ViewUtil, so nothing else may be queued.
	 */
	final Object shutdownMarker;
	
	public PingWorker() {
		try {
			shutdownMarker = new Object();
			queue = new LinkedList();
			worker = new Thread(this);
			worker.setDaemon(true);
			worker.start();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "re.<init>(" + ')');
		}
	}

	/**
	 * Fails with IllegalStateException once the worker has been shut down and with
	 * IllegalArgumentException for a null host. The returned ViewUtil is filled in later on the
	 * worker thread, so its stamp is not ready when this returns.
	 */
	public ViewUtil pingHost(String command, int i) {
		try {
			if (worker == null) {
				if (i <= 496929579)
					for (;;);
				throw new IllegalStateException("");
			}
			if (command == null)
				throw new IllegalArgumentException("");
			ViewUtil viewUtil = new ViewUtil(command);
			enqueueItem(viewUtil, 146233790);
			return viewUtil;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "re.n(" + ')');
		}
	}

	public void shutdown(int i) {
		try {
			if (worker == null) {
				if (i == 290243025)
					for (;;);
				return;
			}
			// The marker queues behind any pending requests, so those are still pinged before the
			// thread exits and join returns.
			enqueueItem(shutdownMarker, -980108973);
			try {
				worker.join();
			} catch (InterruptedException interruptedexception) {
				/* empty */
			}
			// With the field cleared, later shutdown calls return at once and later ping requests
			// fail.
			worker = null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "re.k(" + ')');
		}
	}

	/**
	 * Adds under the queue's lock and wakes one waiting consumer; one notify per item is enough
	 * because each waiter takes a single item.
	 */
	void enqueueItem(Object object, int i) {
		try {
			synchronized (queue) {
				queue.add(object);
				queue.notify();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "re.d(" + ')');
		}
	}

	void enqueueQuiet(Object object) {
		synchronized (queue) {
			queue.add(object);
			queue.notify();
		}
	}

	@Override
	public void run() {
		try {
			for (;;) {
				ViewUtil viewUtil;
				// Waits until a request or the shutdown marker is queued.
				synchronized (queue) {
					Object object;
					// The loop polls again after every wakeup or interrupt, so the thread only
					// moves on holding a real item.
					for (/**/; (object = queue.poll()) == null; /**/) {
						try {
							queue.wait();
						} catch (InterruptedException interruptedexception) {
							/* empty */
						}
					}
					if (shutdownMarker == object)
						break;
					viewUtil = (ViewUtil) object;
				}
				// The lookup and ping run outside the lock so callers can keep queuing during the
				// wait of up to one second. Any failure, including an unresolvable host, records
				// 1000, the same figure as the timeout.
				int i;
				try {
					// Only the first four address bytes are passed to Ping.n.
					byte[] bs = InetAddress.getByName(viewUtil.label).getAddress();
					long timeout = 1000L;
					i = Ping.n(bs[0], bs[1], bs[2], bs[3], timeout);
				} catch (Throwable throwable) {
					i = 1000;
				}
				viewUtil.stamp = i * 453397783;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "re.run(" + ')');
		}
	}

	/**
	 * Runs the same consume-and-ping loop as run, but on the calling thread.
	 */
	public void processQueue() {
		for (;;) {
			ViewUtil viewUtil;
			synchronized (queue) {
				Object object;
				for (/**/; (object = queue.poll()) == null; /**/) {
					try {
						queue.wait();
					} catch (InterruptedException interruptedexception) {
						/* empty */
					}
				}
				if (shutdownMarker == object) {
					// The marker is put back and another waiter woken, so the worker thread and
					// any other consumer also see it and stop.
					queue.add(object);
					queue.notify();
					break;
				}
				viewUtil = (ViewUtil) object;
			}
			int i;
			try {
				byte[] bs = InetAddress.getByName(viewUtil.label).getAddress();
				long timeout = 1000L;
				i = Ping.n(bs[0], bs[1], bs[2], bs[3], timeout);
			} catch (Throwable throwable) {
				i = 1000;
			}
			viewUtil.stamp = i * 453397783;
		}
	}

	/**
	 * Same checks and queuing as pingHost.
	 */
	public ViewUtil pingHostAsync(String command) {
		if (worker == null)
			throw new IllegalStateException("");
		if (command == null)
			throw new IllegalArgumentException("");
		ViewUtil viewUtil = new ViewUtil(command);
		enqueueItem(viewUtil, -1955268273);
		return viewUtil;
	}

	public void stop() {
		if (worker == null)
			return;
		enqueueItem(shutdownMarker, 2121090889);
		try {
			worker.join();
		} catch (InterruptedException interruptedexception) {
			/* empty */
		}
		worker = null;
	}

	void enqueueNotify(Object command) {
		synchronized (queue) {
			queue.add(command);
			queue.notify();
		}
	}

	void enqueueSignal(Object command) {
		synchronized (queue) {
			queue.add(command);
			queue.notify();
		}
	}

	static final void runScriptMove(ScriptState state, int i) {
		try {
			// Picks the SceneRef the same way as ExperienceTable.runScriptDispatch, but passes its
			// entry and table to ArraySorter.assignNamedValue.
			SceneRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			ArraySorter.assignNamedValue(ref.entry, ref.table, state, (byte) -20);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "re.mg(" + ')');
		}
	}

	static final void runScriptQuery(ScriptState state, byte i) {
		try {
			// Takes the top int from the stack as an id, fetches its cached entry and passes it
			// with the state to NpcInfo.applyEntry.
			NpcInfo.applyEntry(OpcodeMapper.getCachedEntry(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (short) -14030), state, (byte) 12);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "re.ql(" + ')');
		}
	}

	static final void pushScriptNull(ScriptState state, int i) {
		try {
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.scriptSetting.readValue(-1033334988);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "re.amq(" + ')');
		}
	}

	static final void pushScriptResult(ScriptState state, int i) {
		try {
			Widget widget = (Widget) state.target;
			// The display name is fetched with its flag set to true before it is stored in the
			// object stack.
			state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = widget.getDisplayName(true, 1735502909);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "re.aqu(" + ')');
		}
	}

	/**
	 * Maps each character through ScriptExecutor.charToIndex and packs groups of four six-bit
	 * indices into up to three bytes written to out from offset, returning the count written. A
	 * short final group stops early: without a third character only one byte is written, without a
	 * fourth only two. Example: indices 19, 22, 4 give (19<<2)|(22>>>4) = 77, then (6<<4)|(4>>>2)
	 * = 97, and the missing fourth ends the loop with a return of 2. out must have room, as no
	 * bounds are checked here.
	 */
	static int decodeBase64(String string, byte[] out, int offset, byte i) {
		try {
			int start = offset;
			int length = string.length();
			for (int pos = 0; pos < length; pos += 4) {
				if (i <= 2)
					for (;;);
				int first = ScriptExecutor.charToIndex(string.charAt(pos), 1343031277);
				int second = pos + 1 < length ? ScriptExecutor.charToIndex(string.charAt(pos + 1), -359412844) : -1;
				int third;
				if (pos + 2 < length) {
					if (i <= 2)
						for (;;);
					third = ScriptExecutor.charToIndex(string.charAt(pos + 2), -35832162);
				} else
					third = -1;
				int fourth;
				if (pos + 3 < length) {
					if (i <= 2)
						throw new IllegalStateException();
					fourth = ScriptExecutor.charToIndex(string.charAt(pos + 3), 1562875718);
				} else
					fourth = -1;
				out[offset++] = (byte) (first << 2 | second >>> 4);
				if (third == -1)
					break;
				if (i <= 2)
					throw new IllegalStateException();
				out[offset++] = (byte) ((second & 0xf) << 4 | third >>> 2);
				if (fourth == -1)
					break;
				out[offset++] = (byte) ((third & 0x3) << 6 | fourth);
			}
			return offset - start;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "re.k(" + ')');
		}
	}

	/**
	 * Chooses the sort key by listingType and returns a negative, zero or positive int in
	 * Comparator style; any type outside 1 to 8 compares the entries' index values.
	 */
	static int compareEntries(SceneEntry first, SceneEntry second, int listingType, boolean sortAscending, byte i) {
		try {
			// Type 1 compares population values; when sortAscending is false an unknown -1 becomes
			// 2001, so it compares above any value under 2001 instead of below.
			if (1 == listingType) {
				if (i == 0)
					throw new IllegalStateException();
				int firstValue = -648323561 * first.population;
				int secondValue = second.population * -648323561;
				if (!sortAscending) {
					if (i == 0)
						for (;;);
					if (firstValue == -1) {
						if (i == 0)
							throw new IllegalStateException();
						firstValue = 2001;
					}
					if (secondValue == -1) {
						if (i == 0)
							throw new IllegalStateException();
						secondValue = 2001;
					}
				}
				return firstValue - secondValue;
			}
			if (listingType == 2) {
				if (i == 0)
					throw new IllegalStateException();
				return CachedTextValue.compareLocalized(first.getEntryAt((byte) -106).name, second.getEntryAt((byte) -39).name, BuildFlags.textSource, 361920972);
			}
			// Type 3 orders a "-" description before real text when ascending and after it when
			// descending; two "-" descriptions are equal, and real text is compared with the
			// localized comparison.
			if (listingType == 3) {
				if (first.description.equals("-")) {
					if (i == 0)
						throw new IllegalStateException();
					if (second.description.equals("-")) {
						if (i == 0)
							throw new IllegalStateException();
						return 0;
					}
					int result;
					if (sortAscending) {
						if (i == 0)
							throw new IllegalStateException();
						result = -1;
					} else
						result = 1;
					return result;
				}
				if (second.description.equals("-")) {
					if (i == 0)
						for (;;);
					int result;
					if (sortAscending) {
						if (i == 0)
							throw new IllegalStateException();
						result = 1;
					} else
						result = -1;
					return result;
				}
				return CachedTextValue.compareLocalized(first.description, second.description, BuildFlags.textSource, -1796766288);
			}
			// Types 4 to 7 share a pattern: an entry whose flag check is true compares greater
			// than one whose check is false, and matching flags give 0.
			if (listingType == 4) {
				if (i == 0)
					for (;;);
				int result;
				if (first.checkHidden((byte) 55)) {
					if (i == 0)
						throw new IllegalStateException();
					if (second.checkHidden((byte) 122)) {
						if (i == 0)
							for (;;);
						result = 0;
					} else
						result = 1;
				} else if (second.checkHidden((byte) 63)) {
					if (i == 0)
						throw new IllegalStateException();
					result = -1;
				} else
					result = 0;
				return result;
			}
			if (5 == listingType) {
				if (i == 0)
					throw new IllegalStateException();
				int result;
				if (first.isActive(-393403931)) {
					if (i == 0)
						throw new IllegalStateException();
					if (second.isActive(-393403931)) {
						if (i == 0)
							throw new IllegalStateException();
						result = 0;
					} else
						result = 1;
				} else if (second.isActive(-393403931)) {
					if (i == 0)
						throw new IllegalStateException();
					result = -1;
				} else
					result = 0;
				return result;
			}
			if (6 == listingType) {
				if (i == 0)
					throw new IllegalStateException();
				int result;
				if (first.checkLocked(2081424834)) {
					if (second.checkLocked(2038746603)) {
						if (i == 0)
							for (;;);
						result = 0;
					} else
						result = 1;
				} else
					result = second.checkLocked(2123303939) ? -1 : 0;
				return result;
			}
			if (7 == listingType) {
				int result;
				if (first.isVisible(-1877518946)) {
					if (i == 0)
						throw new IllegalStateException();
					if (second.isVisible(1299772817)) {
						if (i == 0)
							throw new IllegalStateException();
						result = 0;
					} else
						result = 1;
				} else if (second.isVisible(-752852158)) {
					if (i == 0)
						for (;;);
					result = -1;
				} else
					result = 0;
				return result;
			}
			// Type 8 maps both 1000 and -1 to one value, -1 when ascending and 1000 when
			// descending. Example: ascending with revisions 1000 and 5 gives -1 - 5 = -6, so the
			// first sorts before.
			if (8 == listingType) {
				if (i == 0)
					for (;;);
				int firstRevision = 1723931823 * first.revision;
				int secondRevision = 1723931823 * second.revision;
				if (sortAscending) {
					if (firstRevision == 1000)
						firstRevision = -1;
					if (secondRevision == 1000) {
						if (i == 0)
							for (;;);
						secondRevision = -1;
					}
				} else {
					if (-1 == firstRevision) {
						if (i == 0)
							throw new IllegalStateException();
						firstRevision = 1000;
					}
					if (secondRevision == -1)
						secondRevision = 1000;
				}
				return firstRevision - secondRevision;
			}
			return first.index * 1838069443 - 1838069443 * second.index;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "re.u(" + ')');
		}
	}

	static final void pushScriptString(ScriptState state, byte i) {
		try {
			state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = ModelSnapshot.getCacheDirectory(-813257071).toString();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "re.agt(" + ')');
		}
	}

	static final void runScriptFormat(ScriptState state, int i) {
		try {
			// The top int selects two entries: OpcodeMapper's entry for the whole value and
			// ObjectRegistry.cachedEntries at its high 16 bits, so 0x00030005 uses slot 3.
			int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			ResourceCache5.setEntityFlag(OpcodeMapper.getCachedEntry(value, (short) -12473), ObjectRegistry.cachedEntries[value >> 16], state, 873993108);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "re.ff(" + ')');
		}
	}

	static void clearSlots(int id, boolean reset, int i) {
		try {
			// An unknown id returns with nothing changed; otherwise every slot is emptied by
			// setting its id to -1 and count to 0. slotCounts must be at least as long as slotIds.
			ModelSlotCache slotCache = AudioResampler.lookupEnumEntry(id, reset, (short) 1005);
			if (null == slotCache) {
				if (i != -1720405301)
					return;
				return;
			}
			for (int slot = 0; slot < slotCache.slotIds.length; slot++) {
				if (i != -1720405301)
					for (;;);
				slotCache.slotIds[slot] = -1;
				slotCache.slotCounts[slot] = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "re.a(" + ')');
		}
	}

	static final void readPlayerFlags(BitBuffer buffer, int i) {
		try {
			// Each pending player reads one flag byte. Bit 0x8 adds a second byte in bits 8 to 15,
			// and only after that is bit 0x2000 tested, so it can only come from the second byte
			// and pulls a third byte into bits 16 to 23. Example: bytes 0x08, 0x20 give flags
			// 0x2008 before the third byte is read.
			for (int index = 0; index < 99510031 * PlayerSync2.pendingUpdateCount; index++) {
				int playerIndex = PlayerSync2.pendingUpdateIndices[index];
				Widget player = client.players[playerIndex];
				int flags = buffer.readUnsignedByte((byte) 119);
				if ((flags & 0x8) != 0)
					flags += buffer.readUnsignedByte((byte) 125) << 8;
				if ((flags & 0x2000) != 0) {
					if (i == -650214011)
						return;
					flags += buffer.readUnsignedByte((byte) 84) << 16;
				}
				PlayerSync2.applyExtendedInfo(buffer, playerIndex, player, flags);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "re.o(" + ')');
		}
	}

}
