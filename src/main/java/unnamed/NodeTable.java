package unnamed;

import java.util.Iterator;

/**
 * Hash table of Node2 entries keyed by a long. Each bucket is a circular list around a sentinel
 * node, and the bucket of a key is key & (bucketCount - 1), so the size must be a power of two.
 * next continues whichever walk was opened last: the key search of get, or the walk over every
 * node that first opens.
 */
public class NodeTable implements Iterable {

	/**
	 * Stored multiplied by a constant; reads multiply by 1414467579.
	 */
	int bucketCount;
	Node2[] buckets;
	Node2 cursor;
	int walkBucket;
	boolean searching;
	long searchKey;

	public NodeTable(int size) {
		// Stored scaled: times 1414467579 it gives size back. size must be a power of two, for
		// example 256 buckets and mask 255.
		this.bucketCount = size * 600417075;
		this.buckets = new Node2[size];
		for (int index = 0; index < size; index++) {
			// A sentinel linked to itself is an empty bucket.
			Node2 sentinel = this.buckets[index] = new Node2();
			sentinel.next = sentinel;
			sentinel.previous = sentinel;
		}
	}

	/**
	 * Returns the first node stored under key, or null. A later next returns the following node
	 * with the same key.
	 */
	public Node2 get(long key) {
		this.searching = true;
		this.searchKey = key;
		// For example, key 0x1234 with 256 buckets lands in bucket 0x34.
		this.cursor = this.buckets[(int) (key & (long) (this.bucketCount * 1414467579 - 1))].next;
		return this.next(1597281685);
	}

	/**
	 * Adds node at the end of key's bucket, first taking it out of any list it is in.
	 */
	public void put(Node2 node, long key) {
		// A non-null previous means the node sits in some list. Unlinking it first keeps that list
		// whole.
		if (node.previous != null) {
			node.unlink();
		}
		Node2 sentinel = this.buckets[(int) (key & (long) (this.bucketCount * 1414467579 - 1))];
		// The node is linked just before the sentinel, at the tail, so get returns the nodes of
		// one key in put order.
		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
		// The key is stored scaled; next compares key * -9109469111764941579L with the search key.
		node.key = key * -5038571172184848547L;
	}

	/**
	 * Unlinks every node; the table stays usable.
	 */
	public void clear(int guard) {
		for (int index = 0; index < this.bucketCount * 1414467579; index++) {
			Node2 sentinel = this.buckets[index];
			while (sentinel.next != sentinel) {
				sentinel.next.unlink();
			}
		}
		// Any open walk ends here: next returns null until get or first opens a new one.
		this.cursor = null;
	}

	/**
	 * Opens a walk over every node, bucket by bucket, and returns the first one or null.
	 */
	public Node2 first(byte guard) {
		this.searching = false;
		this.walkBucket = 0;
		this.cursor = this.buckets[0].next;
		return this.next(1597281685);
	}

	/**
	 * Returns the next node of the open walk, or null when it is done.
	 */
	public Node2 next(int guard) {
		if (this.cursor == null) {
			return null;
		}
		if (this.searching) {
			Node2 sentinel = this.buckets[(int) (this.searchKey & (long) (this.bucketCount * 1414467579 - 1))];
			// Only the key's own bucket is walked, up to its sentinel; other keys sharing the
			// bucket are skipped.
			for (; this.cursor != sentinel; this.cursor = this.cursor.next) {
				if (this.cursor.key * -9109469111764941579L == this.searchKey) {
					Node2 node = this.cursor;
					this.cursor = node.next;
					return node;
				}
			}
			this.cursor = null;
			return null;
		}
		// Empty buckets are passed over, as is the sentinel that ends each bucket.
		while (this.cursor == this.buckets[this.walkBucket]) {
			if (++this.walkBucket >= this.bucketCount * 1414467579) {
				this.cursor = null;
				return null;
			}
			this.cursor = this.buckets[this.walkBucket].next;
		}
		Node2 node = this.cursor;
		// The cursor moves past the node before it is returned, so the caller may unlink the
		// returned node without losing its place.
		this.cursor = node.next;
		return node;
	}

	/**
	 * No count is kept, so each call walks every bucket and every node.
	 */
	public int size(int guard) {
		int count = 0;
		for (int index = 0; index < this.bucketCount * 1414467579; index++) {
			Node2 sentinel = this.buckets[index];
			for (Node2 node = sentinel.next; node != sentinel; node = node.next) {
				count++;
			}
		}
		return count;
	}

	@Override
	public Iterator iterator() {
		return new Config2(this);
	}

	public Node2 findEntry(long key) {
		return this.get(key);
	}

	public Node2 lookup(long key) {
		return this.get(key);
	}

	public void insert(Node2 node, long key) {
		this.put(node, key);
	}

	public void prepare(int guard) {
		this.clear(guard);
	}

	public void reset(int guard) {
		this.clear(guard);
	}

	public Node2 getFirst(byte guard) {
		return this.first(guard);
	}

	public Node2 firstEntry(byte guard) {
		return this.first(guard);
	}

	public Node2 beginIteration(byte guard) {
		return this.first(guard);
	}

	public Node2 peekFirst(byte guard) {
		return this.first(guard);
	}

	public Node2 getNext(int guard) {
		return this.next(guard);
	}

	public Node2 nextEntry(int guard) {
		return this.next(guard);
	}

	public Node2 peekNext(int guard) {
		return this.next(guard);
	}

	/**
	 * Ages the two caches of built models (ModelBuilder.SMALL_CACHE and LARGE_CACHE) against the
	 * given tick count, when the client trims its caches (MenuEntry.resetSlots); the static that
	 * empties them is TableCache.flushCaches, in the same place of the client's list of caches.
	 */
	static void setSlot(int age, short guard) {
		// Each cache is locked on its own object, one after the other, so code locking one cache
		// waits only while that cache expires.
		synchronized (ModelBuilder.SMALL_CACHE) {
			ModelBuilder.SMALL_CACHE.expireOlder(age, 2018378061);
		}
		synchronized (ModelBuilder.LARGE_CACHE) {
			ModelBuilder.LARGE_CACHE.expireOlder(age, 2018378061);
		}
	}
}
