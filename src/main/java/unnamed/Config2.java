/*
 * Walks every node of a NodeTable bucket by bucket as a java.util.Iterator. Each bucket is a
 * sentinel node, and nextNode equal to the current bucket's sentinel means that bucket is used up,
 * so the cursor moves on until it reaches bucketCount. initCursor, rewind, resetCursor and restart
 * all point the cursor at bucket 0's first node. hasNext and next advance the cursor, and remove
 * unlinks the node that next returned last. The static helpers take items from shared queues and
 * pools.
 */
package unnamed;

import java.util.Iterator;

public class Config2 implements Iterator {

	NodeTable list;
	Node2 lastReturned;
	Node2 nextNode;
	int index;
	public static CursorCache sharedCache;

	public Object nextUnchecked() {
		// A node that is not the current bucket's sentinel is returned at once, and nextNode moves
		// along that node's chain.
		if (this.nextNode != this.list.buckets[this.index * 1454637261 - 1]) {
			Node2 next = this.nextNode;
			this.nextNode = next.next;
			this.lastReturned = next;
			return next;
		} else {
			// Otherwise index steps to the following bucket before it is read, and an empty
			// bucket, whose next is its own sentinel, keeps the loop going. Past the last bucket
			// this returns null instead of throwing NoSuchElementException.
			while (1454637261 * this.index < 1414467579 * this.list.bucketCount) {
				// index is stepped inside the subscript, so both this read and the comparison
				// below use the new bucket.
				Node2 entry = this.list.buckets[(this.index -= 390337531) * 1454637261 - 1].next;
				if (this.list.buckets[this.index * 1454637261 - 1] != entry) {
					this.nextNode = entry.next;
					this.lastReturned = entry;
					return entry;
				}
			}

			return null;
		}
	}

	void rewind() {
		this.nextNode = this.list.buckets[0].next;
		this.index = -390337531;
		this.lastReturned = null;
	}

	/**
	 * Restarts the cursor before reading, so every call returns the table's first node, or null if
	 * the table is empty.
	 */
	public Node2 nextEntry(int i) {
		try {
			this.initCursor((byte) -109);
			return (Node2) this.next();
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "uv.a(" + ')');
		}
	}

	@Override
	public Object next() {
		try {
			if (this.nextNode != this.list.buckets[this.index * 1454637261 - 1]) {
				Node2 next = this.nextNode;
				this.nextNode = next.next;
				this.lastReturned = next;
				return next;
			} else {
				while (1454637261 * this.index < 1414467579 * this.list.bucketCount) {
					Node2 entry = this.list.buckets[(this.index -= 390337531) * 1454637261 - 1].next;
					if (this.list.buckets[this.index * 1454637261 - 1] != entry) {
						this.nextNode = entry.next;
						this.lastReturned = entry;
						return entry;
					}
				}

				return null;
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "uv.next(" + ')');
		}
	}

	void resetCursor() {
		this.nextNode = this.list.buckets[0].next;
		this.index = -390337531;
		this.lastReturned = null;

	}

	/**
	 * Unlike next, passing an empty bucket here also sets nextNode to that bucket's sentinel. This
	 * keeps the test at the top valid for the following bucket. A true result leaves nextNode on a
	 * real node, which next then returns without stepping buckets again.
	 */
	public boolean peekHasMore() {
		if (this.list.buckets[1454637261 * this.index - 1] != this.nextNode) {
			return true;
		}
		while (this.index * 1454637261 < 1414467579 * this.list.bucketCount) {
			if (this.list.buckets[(this.index -= 390337531) * 1454637261 - 1].next != this.list.buckets[1454637261 * this.index - 1]) {
				this.nextNode = this.list.buckets[1454637261 * this.index - 1].next;
				return true;
			}
			// Keeps nextNode equal to the sentinel of the bucket that index now names.
			this.nextNode = this.list.buckets[this.index * 1454637261 - 1];
		}
		return false;
	}

	public boolean hasMoreNodes() {
		if (this.list.buckets[1454637261 * this.index - 1] != this.nextNode) {
			return true;
		}
		while (this.index * 1454637261 < 1414467579 * this.list.bucketCount) {
			if (this.list.buckets[(this.index -= 390337531) * 1454637261 - 1].next != this.list.buckets[1454637261 * this.index - 1]) {
				this.nextNode = this.list.buckets[1454637261 * this.index - 1].next;
				return true;
			}
			this.nextNode = this.list.buckets[this.index * 1454637261 - 1];
		}
		return false;
	}

	public boolean checkMore() {
		if (this.list.buckets[1454637261 * this.index - 1] != this.nextNode) {
			return true;
		}
		while (this.index * 1454637261 < 1414467579 * this.list.bucketCount) {
			if (this.list.buckets[(this.index -= 390337531) * 1454637261 - 1].next != this.list.buckets[1454637261 * this.index - 1]) {
				this.nextNode = this.list.buckets[1454637261 * this.index - 1].next;
				return true;
			}
			this.nextNode = this.list.buckets[this.index * 1454637261 - 1];

		}
		return false;
	}

	@Override
	public boolean hasNext() {
		try {
			if (this.list.buckets[1454637261 * this.index - 1] != this.nextNode) {
				return true;
			}
			while (this.index * 1454637261 < 1414467579 * this.list.bucketCount) {
				if (this.list.buckets[(this.index -= 390337531) * 1454637261 - 1].next != this.list.buckets[1454637261 * this.index - 1]) {
					this.nextNode = this.list.buckets[1454637261 * this.index - 1].next;
					return true;
				}
				this.nextNode = this.list.buckets[this.index * 1454637261 - 1];
			}
			return false;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "uv.hasNext(" + ')');
		}
	}

	@Override
	public void remove() {
		try {
			// Allowed once per returned node. Clearing lastReturned makes a second call throw
			// IllegalStateException until next returns another node.
			if (this.lastReturned == null) {
				throw new IllegalStateException();
			} else {
				this.lastReturned.unlink(-178431203);
				this.lastReturned = null;
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "uv.remove(" + ')');
		}
	}

	public void removeCurrent() {
		if (this.lastReturned == null) {
			throw new IllegalStateException();
		} else {
			this.lastReturned.unlink(-141153094);
			this.lastReturned = null;
		}
	}

	public void removeCurrentQuiet() {
		if (this.lastReturned == null) {
			throw new IllegalStateException();
		} else {
			this.lastReturned.unlink(-942358455);
			this.lastReturned = null;
		}
	}

	/**
	 * Same as nextEntry: restarts the cursor and returns the first node, or null.
	 */
	public Node2 fetchNext() {
		initCursor((byte) -41 );
		return (Node2) next();
	}

	void initCursor(byte i) {
		try {
			nextNode = list.buckets[0].next;
			index = -390337531;
			lastReturned = null;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "uv.o(" + ')');
		}
	}

	void restart() {
		this.nextNode = list.buckets[0].next;
		this.index = -390337531;
		this.lastReturned = null;
	}

	/**
	 * list must be set before initCursor runs, because initCursor reads its first bucket. A null
	 * table fails there and the exception is wrapped.
	 */
	public Config2(NodeTable nodeTable) {
		try {
			lastReturned = null;
			list = nodeTable;
			initCursor((byte) -116);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "uv.<init>(" + ')');
		}
	}

	static void checkGameMode(int i) {
		try {
			// While ModeState.current is ResourceStore.instance this does nothing. In any other
			// mode it calls resetCall on RemoteCallId.ID_12.
			if (ModeState.current == ResourceStore.instance) {
				if (i >= -1865528463) {
					return;
				}
			} else {
				RemoteCallId.ID_12.resetCall(-249527308);
			}

		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "uv.me(" + ')');
		}
	}

	static void pollRequest(int i) {
		try {
			ModelSlotCache.modelCache.removeSoftEntries();
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "uv.t(" + ')');
		}
	}

	/**
	 * Tries reusableQueue first. Every item taken is unlinked from both lists it sits in, so it
	 * leaves both queues.
	 */
	static NamedNode takeFreeItem(byte i) {
		try {
			NamedNode next = (NamedNode) NamedNode.reusableQueue.peekFirst((short) -8798);
			if (null == next) {
				if (i == 8) {
					while (true) ;
				}

				do {
					// With nothing reusable, it reads pendingQueue from its head. It returns null
					// when that queue is empty or the head's pending time is still later than
					// Clock.nextMonotonicTime.
					next = (NamedNode) NamedNode.pendingQueue.peekFirst((short) -20496);
					if (null == next) {
						if (i == 8) {
							throw new IllegalStateException();
						}

						return null;
					}

					if (next.getPendingTime(1965523188) > Clock.nextMonotonicTime(953374617)) {
						if (i == 8) {
							throw new IllegalStateException();
						}

						return null;
					}

					next.unlink(-476193492);
					next.unlinkSecondary(1933986913);
				} while (0L == (next.key2 * 9043297622262265097L & 0x8000000000000000L));

				if (i == 8) {
					throw new IllegalStateException();
				}

				return next;
			} else {
				next.unlink(-631892573);
				next.unlinkSecondary(2098387952);
				return next;
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "uv.d(" + ')');
		}
	}

	public static Result obtainPooled(boolean reuse, int i) {
		try {
			// Locking Result.pool makes the empty check and pop one step with respect to other
			// code that locks the pool.
			synchronized (Result.pool) {
				Result node;
				if (Result.pool.isEmpty()) {
					if (i <= 357430953) {
						throw new IllegalStateException();
					}

					node = new Result();
				} else {
					node = (Result) Result.pool.pop();
				}

				// The flag is set on both new and recycled nodes, so the caller's value replaces
				// whatever an earlier use left.
				node.reuseFlag = reuse;
				return node;
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "uv.n(" + ')');
		}
	}
}
