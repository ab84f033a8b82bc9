/*
 * Gates Canvas2 tasks behind a pause flag and a nesting lock count. Every method is static
 * synchronized, so they all share the class's monitor. A submission is dropped while paused, runs
 * at once with process(false) when unlocked, and otherwise joins a FIFO queue. When a release
 * brings the count to zero, the queued tasks run in order with process(true).
 */
package unnamed;

public class TaskQueue {
	/**
	 * Holds tasks deferred while locked, each wrapped in a CacheNode. It is drained front to back.
	 */
	static final NodeQueue pending;
	/**
	 * Tasks submitted while this is set are discarded, not queued, so they never run.
	 */
	static boolean paused;
	/**
	 * Holds the lock depth times a constant. For example, after two acquires and one release,
	 * submissions still queue, and the second release flushes the queue.
	 */
	static int lockCount;

	static {
		lockCount = 0;
		paused = false;
		pending = new NodeQueue();
	}

	TaskQueue() throws Throwable {
		throw new Error();
	}

	/**
	 * Behaves the same as submitNow, submitDeferred and submit. It differs from submit only in not
	 * taking a check value.
	 */
	static synchronized void submitIfEnabled(Canvas2 canvas) {
		if (paused) {
		} else {

			if (lockCount * 177957729 > 0) {
				CacheNode node = new CacheNode(canvas);

				pending.addLast(node, (byte) -126);
			} else {
				canvas.process(false);
			}
		}
	}

	public static synchronized void setPaused(boolean flag, int i) {
		try {
			paused = flag;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cp.r(" + ')');
		}
	}

	static synchronized void submitNow(Canvas2 canvas) {
		if (paused) {
		} else {
			if (lockCount * 177957729 > 0) {
				CacheNode node = new CacheNode(canvas);

				pending.addLast(node, (byte) -44);
			} else {
				canvas.process(false);
			}
		}
	}

	static synchronized void incrementLock(int i) {
		try {
			lockCount += 1298954401;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cp.d(" + ')');
		}
	}

	static synchronized void submitDeferred(Canvas2 canvas) {
		if (paused) {
		} else {
			if (lockCount * 177957729 > 0) {
				CacheNode node = new CacheNode(canvas);

				pending.addLast(node, (byte) -36);
			} else {
				canvas.process(false);
			}
		}
	}

	/**
	 * Runs every queued task regardless of the lock count. flushQueue and drainQueue do the same.
	 */
	static synchronized void processPending() {
		while (true) {
			CacheNode node = (CacheNode) pending.takeFirst((byte) 4);
			if (null != node) {
				((Canvas2) node.value).process(true);

				// Each task runs before its node is unlinked.
				node.unlink(2051628615);
			} else {
				break;
			}
		}
	}

	static synchronized void flushQueue() {
		while (true) {
			CacheNode node = (CacheNode) pending.takeFirst((byte) 4);
			if (null != node) {
				((Canvas2) node.value).process(true);

				node.unlink(550909425);
			} else {
				break;
			}
		}
	}

	static synchronized void drainQueue() {
		while (true) {
			CacheNode node = (CacheNode) pending.takeFirst((byte) 4);
			if (null != node) {
				((Canvas2) node.value).process(true);

				node.unlink(-543253271);
			} else {
				break;
			}
		}
	}

	static synchronized void releaseLock(byte check) {
		try {
			lockCount -= 1298954401;
			// Flushes only on the release that reaches exactly zero. An unmatched release leaves
			// the count nonzero, so the queue stays put.
			if (lockCount * 177957729 == 0) {
				flushPending(-1269602877);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cp.b(" + ')');
		}
	}

	static synchronized void acquireLock() {
		lockCount += 1298954401;
	}

	/*
		Decrements the lock count and runs the pending tasks once it reaches zero.
	*/
	static synchronized void releaseAndFlush() {
		lockCount -= 1298954401;
		if (lockCount * 177957729 == 0) {
			flushPending(715585121);
		}

	}

	/**
	 * Sets the same pause flag as setPaused and setLockedFlag.
	 */
	public static synchronized void setLocked(boolean flag) {
		paused = flag;
	}

	static synchronized void releaseAndFlushH() {
		lockCount -= 1298954401;
		if (lockCount * 177957729 == 0) {
			flushPending(-1953111804);
		}

	}

	static synchronized void releaseAndFlushE() {
		lockCount -= 1298954401;
		if (lockCount * 177957729 == 0) {
			flushPending(-1086157251);
		}

	}

	static synchronized void releaseAndFlushG() {
		lockCount -= 1298954401;
		if (lockCount * 177957729 == 0) {
			flushPending(-1590910127);
		}

	}

	public static synchronized void setLockedFlag(boolean flag) {
		paused = flag;
	}

	/*
		Runs all pending tasks.
	*/
	static synchronized void flushPending(int i) {
		try {
			while (true) {
				CacheNode node = (CacheNode) pending.takeFirst((byte) 4);
				if (null != node) {
					((Canvas2) node.value).process(true);

					node.unlink(-2054363308);
				} else {
					if (i != 1241188750) {
					} else {
						while (true) {
							;
						}
					}
					break;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cp.k(" + ')');
		}
	}

	/*
		Unless paused, runs the task now when unlocked and queues it otherwise.
	*/
	static synchronized void submit(Canvas2 canvas, byte check) {
		try {
			if (paused) {
				if (check != 12) {
					throw new IllegalStateException();
				}
			} else {

				if (lockCount * 177957729 > 0) {
					if (check != 12) {
						while (true) {
							;
						}
					}
					CacheNode node = new CacheNode(canvas);
					pending.addLast(node, (byte) -38);
				} else {
					canvas.process(false);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cp.n(" + ')');
		}
	}
}
