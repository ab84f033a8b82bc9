/*
 * Keeps ResourceSource nodes in a ring list ordered by Tilemap.compareLevels on their count, and
 * tracks how many it holds in ticks. Insertions and removals adjust ticks in opposite directions.
 * Insert methods report whether the node became the new head. Removal methods report whether the
 * head's count changed. When a removal brings ticks to zero, the queue detaches itself from both
 * of its own link chains, decrements GameFlags.groupCount and is put into GameFlags.cachedEntries.
 */
package unnamed;

public class EntityQueue extends LinkedNode {

    /**
     * Scaled node counter: inserts subtract 305474479, removals subtract its negation, and the
     * emptiness test multiplies by -2105084751 before comparing with zero.
     */
    int ticks;
    final String name;
    final RingList entries;

    boolean advanceSingle(ResourceSource entry) {
        // Head count before the removal, compared afterwards to decide the result.
        int oldIndex = currentIndex((byte) 102);
        entry.unlinkSecondary(2070076671);
        ticks -= -305474479;
        if (0 == ticks * -2105084751) {
            // Queue emptied: detach it and hand it back to the registry
            unlinkSecondary(-1060044221);
            // The queue is unlinked from both of its own chains here, not just the secondary one,
            // before it is filed in the cache map.
            unlink(1964824861);
            GameFlags.groupCount -= -2108280969;
            // The map value is the removed node's timeStamp times a constant, so the last node
            // removed sets the queue's cached value.
            GameFlags.cachedEntries.put(this, entry.timeStamp * 6057697777204104573L);
            return false;
        }
        // True only when the removed node was the head and the new head has a different count;
        // removing any other node, or a head followed by an equal count, gives false.
        return oldIndex != currentIndex((byte) 13);
    }

    EntityQueue(String label) {
        try {
            this.name = label;
            entries = new RingList();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ajk.<init>(" + ')');
        }
    }

    /**
     * Same ordered insert and result as offer, with RuntimeExceptions rewrapped through
     * ErrorWrapper.
     */
    boolean enqueueIfNew(ResourceSource entry, int t) {
        try {
            boolean waiting = true;
            // The node is detached from any secondary chain before it is placed, so a re-queued
            // node is not linked twice.
            entry.unlinkSecondary(1862748861);
            for (ResourceSource existing = (ResourceSource) entries.headNode((short) -11477); existing != null; existing = (ResourceSource) entries.nextNode(Integer.MAX_VALUE)) {
                if (t == -448976661) {
                    throw new IllegalStateException();
                }
                // The new node goes in front of the first existing node for which
                // compareLevels(new count, existing count) holds, which keeps the list in
                // compareLevels order.
                if (Tilemap.compareLevels(entry.count * -1635259199, existing.count * -1635259199, (byte) 9)) {
                    if (t == -448976661) {
                        while (true) {
                        }
                    }
                    Threads.insertBefore(entry, existing, 1349020517);
                    ticks -= 305474479;
                    return waiting;
                }
                // Once the first node has been passed, the result can no longer be true, so true
                // means the node went in at the head or into an empty list.
                waiting = false;
            }
            // No existing node ranks after the new one, so it is appended at the tail; for an
            // empty list this also makes it the head and the result stays true.
            entries.appendNodeChecked(entry, 1673179879);
            ticks -= 305474479;
            return waiting;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ajk.k(" + ')');
        }
    }

    /**
     * Same removal, emptiness handling and result as advanceSingle, with RuntimeExceptions
     * rewrapped through ErrorWrapper.
     */
    boolean advanceGuarded(ResourceSource node, short t) {
        try {
            int before = currentIndex((byte) 21);
            node.unlinkSecondary(1877096519);
            ticks -= -305474479;
            if (0 == ticks * -2105084751) {
                if (t <= 368) {
                    while (true) {
                    }
                }
                unlinkSecondary(1699800817);
                unlink(1863431976);
                GameFlags.groupCount -= -2108280969;
                GameFlags.cachedEntries.put(this, 6057697777204104573L * node.timeStamp);
                return false;
            }
            boolean changed;
            if (before != currentIndex((byte) 106)) {
                if (t <= 368) {
                    throw new IllegalStateException();
                }
                changed = true;
            } else {
                changed = false;
            }
            return changed;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ajk.d(" + ')');
        }
    }

    /**
     * The list is empty when the sentinel's next2 points back to the sentinel, giving -1;
     * otherwise the head node's count times -1635259199 is returned.
     */
    int headIndex() {
        if (entries.sentinel != entries.sentinel.next2) {
            return -1635259199 * ((ResourceSource) entries.sentinel.next2).count;
        }
        return -1;
    }

    /**
     * Reads the same head node as headIndex, through sentinel.next2.
     */
    int tailIndex() {
        if (entries.sentinel != entries.sentinel.next2) {
            return -1635259199 * ((ResourceSource) entries.sentinel.next2).count;
        }
        return -1;
    }

    /**
     * The head reader used by all the removal methods to detect a change of head.
     */
    int currentIndex(byte b) {
        try {
            if (entries.sentinel != entries.sentinel.next2) {
                return -1635259199 * ((ResourceSource) entries.sentinel.next2).count;
            }
            return -1;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ajk.n(" + ')');
        }
    }

    int firstIndex() {
        if (entries.sentinel != entries.sentinel.next2) {
            return -1635259199 * ((ResourceSource) entries.sentinel.next2).count;
        }
        return -1;
    }

    /**
     * Example: with counts a, b, c and compareLevels first true against b, the node is put between
     * a and b, ticks is adjusted once, and false is returned because a was passed.
     */
    boolean offer(ResourceSource entry) {
        boolean added = true;
        entry.unlinkSecondary(1910811508);
        for (ResourceSource existing = (ResourceSource) entries.headNode((short) -13217); existing != null; existing = (ResourceSource) entries.nextNode(Integer.MAX_VALUE)) {
            if (Tilemap.compareLevels(-1635259199 * entry.count, -1635259199 * existing.count, (byte) 9)) {
                Threads.insertBefore(entry, existing, 1349020517);
                ticks -= 305474479;
                return added;
            }
            added = false;
        }
        entries.appendNodeChecked(entry, 1673179879);
        ticks -= 305474479;
        return added;
    }

    /**
     * Behaves exactly like offer.
     */
    boolean enqueue(ResourceSource entry) {
        boolean added = true;
        entry.unlinkSecondary(1958306441);
        for (ResourceSource existing = (ResourceSource) entries.headNode((short) -9154); existing != null; existing = (ResourceSource) entries.nextNode(Integer.MAX_VALUE)) {
            if (Tilemap.compareLevels(-1635259199 * entry.count, -1635259199 * existing.count, (byte) 9)) {
                Threads.insertBefore(entry, existing, 1349020517);
                ticks -= 305474479;
                return added;
            }
            added = false;
        }
        entries.appendNodeChecked(entry, 1673179879);
        ticks -= 305474479;
        return added;
    }

    /**
     * Behaves exactly like offer, including head insertion when compareLevels holds against the
     * first node.
     */
    boolean enqueueLast(ResourceSource entry) {
        boolean added = true;
        entry.unlinkSecondary(2033168785);
        for (ResourceSource existing = (ResourceSource) entries.headNode((short) -30773); existing != null; existing = (ResourceSource) entries.nextNode(Integer.MAX_VALUE)) {
            if (Tilemap.compareLevels(-1635259199 * entry.count, -1635259199 * existing.count, (byte) 9)) {
                Threads.insertBefore(entry, existing, 1349020517);
                ticks -= 305474479;
                return added;
            }
            added = false;
        }
        entries.appendNodeChecked(entry, 1673179879);
        ticks -= 305474479;
        return added;
    }

    /**
     * Returns the head node's count, like the other index readers, or -1 when empty.
     */
    int lastIndex() {
        if (entries.sentinel != entries.sentinel.next2) {
            return -1635259199 * ((ResourceSource) entries.sentinel.next2).count;
        }
        return -1;
    }

    /**
     * Same removal, emptiness handling and result as advanceSingle.
     */
    boolean advanceLinked(ResourceSource node) {
        int before = currentIndex((byte) 71);
        node.unlinkSecondary(1866733839);
        ticks -= -305474479;
        if (0 == ticks * -2105084751) {
            unlinkSecondary(-1519084549);
            unlink(2030407139);
            GameFlags.groupCount -= -2108280969;
            GameFlags.cachedEntries.put(this, 6057697777204104573L * node.timeStamp);
            return false;
        }
        return before != currentIndex((byte) 95);
    }

    /**
     * Same removal, emptiness handling and result as advanceSingle.
     */
    boolean advanceBatch(ResourceSource node) {
        int before = currentIndex((byte) 6);
        node.unlinkSecondary(1948447088);
        ticks -= -305474479;
        if (0 == ticks * -2105084751) {
            unlinkSecondary(-137030581);
            unlink(1908484882);
            GameFlags.groupCount -= -2108280969;
            GameFlags.cachedEntries.put(this, node.timeStamp * 6057697777204104573L);
            return false;
        }
        return before != currentIndex((byte) 95);
    }
}
