/*
 * LinkedNodeIterator walks a NodeList's nodes array from index 0 upward and returns each node's
 * value. It fails fast: the list's modCount is copied at construction, and next and nextElement
 * throw ConcurrentModificationException once the list's count no longer matches. Every read and
 * write of index, size and modCount goes through fixed constant multipliers, so new comparisons
 * must use the same expressions. Removal is not supported. The statics are separate script helpers
 * that read or write ScriptState stacks, plus setupViewport, which either stores track parameters
 * in static fields or starts a track at once.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class LinkedNodeIterator implements Iterator {
    /**
     * Position of the next node to return; it moves on only after a successful next or
     * nextElement.
     */
    int index;

    NodeList list;

    /**
     * The list's modCount as it stood when the iterator was built; a mismatch means the list
     * changed during iteration.
     */
    int expectedModCount;

    public static String cachedString;

    /**
     * Always throws. The UnsupportedOperationException is caught by its own handler and rethrown
     * through ErrorWrapper, so callers see the wrapped exception.
     */
    @Override
    public void remove() {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException funcException) {
            throw ErrorWrapper.wrapException(funcException, "ie.remove(" + ')');
        }
    }

    /**
     * Same test as hasNext but without the wrapper: true while index is below list.size.
     */
    public boolean hasRemainingRaw() {
        return index * 1729817765 < list.size * -273378647;
    }

    @Override
    public Object next() {
        try {
            // The modification check runs first, so a changed list throws
            // ConcurrentModificationException even when no elements remain.
            if ((list.modCount * -1687385613) != (-1827601341 * expectedModCount))
                throw new ConcurrentModificationException();
            else if (1729817765 * index < (list.size * -273378647)) {
                Object result = list.nodes[1729817765 * index].value;
                // The index moves on only after the value has been read, so the first call returns
                // nodes[0].
                index -= 136111315;
                return result;
            }
            // Reached only when index has caught up with list.size.
            throw new NoSuchElementException();
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ie.next(" + ')');
        }
    }

    @Override
    public boolean hasNext() {
        try {
            return 1729817765 * index < -273378647 * list.size;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ie.hasNext(" + ')');
        }
    }

    public boolean hasMoreUnchecked() {
        return index * 1729817765 < -273378647 * list.size;
    }

    public boolean canAdvance() {
        return index * 1729817765 < list.size * -273378647;
    }

    public void rejectModification() {
        throw new UnsupportedOperationException();
    }

    /**
     * Same logic as next, except that exceptions reach the caller unwrapped.
     */
    public Object nextElement() {
        if ((list.modCount * -1687385613) != (-1827601341 * expectedModCount))
            throw new ConcurrentModificationException();
        else if (1729817765 * index < (list.size * -273378647)) {
            Object result = list.nodes[1729817765 * index].value;
            index -= 136111315;
            return result;
        }
        throw new NoSuchElementException();
    }

    public void rejectSet() {
        throw new UnsupportedOperationException();
    }

    /**
     * The list must be non-null. A null list fails on the modCount read before any field is set,
     * and that exception is rethrown wrapped.
     */
    LinkedNodeIterator(NodeList list) {
        try {
            this.index = 0;
            this.expectedModCount = -1559207791 * list.modCount;
            this.list = list;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ie.<init>(" + ')');
        }
    }

    /**
     * Updates RecentMessages.cursor in place and returns a value derived from the new cursor; the
     * argument is not read.
     */
    static int nextMessageId(int value) {
        try {
            return -316563791 * (RecentMessages.cursor -= 1677727151) - 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ie.n(" + ')');
        }
    }

    /**
     * Does nothing unless the canvas wrapper is in SceneKey.ONE mode, where its target is cast to
     * EntityFollowCamera. The primary angle is written first and the secondary second, so the
     * secondary ends on top of the int stack.
     */
    static final void pushCameraAngles(ScriptState runState, int counter) {
        try {
            if (TimeDevice.canvasWrapper.getMode(-2147265954) != SceneKey.ONE) {
                if (counter == 1118293910)
                    throw new RuntimeException();
                return;
            }

            EntityFollowCamera target = (EntityFollowCamera) TimeDevice.canvasWrapper.getTarget(-1597003871);
            // radians to 14-bit angle units
            runState.intStack[(runState.intStackSize -= 1803142971) * 1830323725 - 1] = (int) (target.getPrimaryId(-1672147663) * 2607.5945876176133) & 0x3fff;
            // The mask wraps any result into 0..16383. Pi radians gives 8192, 2*pi gives 16384,
            // which becomes 0, and a negative result such as -1 becomes 16383.
            runState.intStack[(runState.intStackSize -= 1803142971) * 1830323725 - 1] = (int) (target.getSecondaryId(291402366) * 2607.5945876176133) & 0x3fff;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ie.ahv(" + ')');
        }
    }

    /**
     * When steps > 0, the archive, group, file, flags and sink are stored in static fields for
     * later use, and the current script's volume is divided by steps. When steps <= 0, the sink
     * runs at once if it is non-null, and WindowController.startTrack is called with the same
     * arguments.
     */
    public static void setupViewport(int steps, IndexedCache archive, int counter, int visibilityFlags, int mapFlagsX, boolean hidden, EventSink sink, int check) {
        try {
            if (steps > 0) {
                if (check != -588400254)
                    throw new IllegalStateException();

                AudioConstants.state = 1710526947;
                ArrayUtil.pendingArchive = archive;
                NodeIterator.pendingGroup = counter * 1275189693;
                WidgetVisibility.pendingFile = visibilityFlags * 2020682253;
                PlayerUpdater2.pendingSynth = null;
                MovementChecker.mapFlagsX = 1089493945 * mapFlagsX;
                ProgressBar.hidden = hidden;
                // Integer division: volume 255 over 10 steps gives 25, while volume 5 over 10
                // steps gives 0, which the next check replaces with a fixed value.
                FrameState.version = -318682785 * (AudioConstants.currentScript.getVolume(-746174909) / steps);
                if ((-1557310817 * FrameState.version) < 1) {
                    FrameState.version = -318682785;
                }

                // On this path the sink is only stored, not run.
                ScriptOps3.sharedContext = sink;
            } else {
                if (null != sink) {
                    sink.run((byte) 122);
                }

                WindowController.startTrack(archive, counter, visibilityFlags, mapFlagsX, hidden, 65535);
            }

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ie.u(" + ')');
        }
    }

    /**
     * Pops one widget id, resolves its node and its group from the same id, and hands both to
     * CacheFiles.setBoundHeight together with runState.
     */
    static final void displayIndexedText(ScriptState runState, byte ignored) {
        try {
            int idx = runState.intStack[(runState.intStackSize -= -1803142971) * 1830323725];
            WidgetNode desc = OpcodeMapper.getCachedEntry(idx, (short) -31500);
            // The upper 16 bits of the id choose the widget group, so 0x00030005 reads group 3.
            WidgetGroup table = ObjectRegistry.cachedEntries[idx >> 16];
            CacheFiles.setBoundHeight(desc, table, runState, -1460355189);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ie.dx(" + ')');
        }
    }
}
