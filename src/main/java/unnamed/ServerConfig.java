/*
 * Keeps static server records and an array of SceneEntry values with a cursor. createRecord and
 * its twins build a fresh pendingRecord from an identity and host, deriving two ports from the
 * identity outside ModeState.standard; setDefaultRecord fills defaultRecord the same way with an
 * offset identity. Record identities and entryIndex are stored scaled and read back through a
 * multiplier before each test or lookup. The pending-entry methods look up SceneCache by
 * pendingRecord's identity. The active-record methods report activeRecord to
 * GeneralUtils.newErrorInfo unless its identity reads -1. The sort methods reorder entries with a
 * two-key comparison and reset currentSlot and cursor.
 */
package unnamed;

public class ServerConfig
{
    /**
     * Starts as an empty array; sorting and popping work on it in place.
     */
    static SceneEntry[] entries;
    /**
     * Stored scaled, and popEntry reads it through its multiplier. Zero is zero in both forms,
     * which is why the reset methods can store 0 directly.
     */
    static int entryIndex;
    /**
     * Both currentSlot and cursor are cleared by every sort method.
     */
    static Messages currentSlot;
    static int cursor;
    public static ExceptionWrapper defaultRecord;
    public static ErrorWrapper activeRecord;
    public static ErrorWrapper pendingRecord;
    public static ErrorWrapper fallbackRecord;
    public static ErrorWrapper reserveRecord;
    public static boolean hasOverride;
    public static boolean isLocked;
    static boolean active;
    static ViewUtil pendingRequest;
    static ByteBuffer2 sortKeyCache;
    
    static {
        ServerConfig.entries = new SceneEntry[0];
        ServerConfig.entryIndex = -1876022602;
        ServerConfig.cursor = 0;
        ServerConfig.currentSlot = null;
        ServerConfig.hasOverride = false;
        ServerConfig.isLocked = false;
        // guess: no world is active before the first login; an identity of -1 (scaled) is the
        // 'no record' form the failure paths test, as a reply's world 65535 is stored.
        ServerConfig.activeRecord = new ErrorWrapper();
        ServerConfig.activeRecord.identity = 1013842397;
    }
    
    /**
     * Replaces pendingRecord on every call, so later pending-entry lookups use the new identity.
     * Ports are derived from the scaled identity only when ResourceStore.instance differs from
     * ModeState.standard; in the standard mode this method does not set them. Always returns true.
     */
    public static boolean createRecord(final int identity, final String host) {
        ServerConfig.pendingRecord = new ErrorWrapper();
        ServerConfig.pendingRecord.identity = -1013842397 * identity;
        ServerConfig.pendingRecord.host = host;
        if (ResourceStore.instance != ModeState.standard) {
            ServerConfig.pendingRecord.defaultPort = -93961536 + ServerConfig.pendingRecord.identity * 1454296585;
            ServerConfig.pendingRecord.altPort = 832766480 + ServerConfig.pendingRecord.identity * -1579755873;
        }
        return true;
    }
    
    /**
     * Throws NullPointerException until a create method has run, because the static initializer
     * leaves pendingRecord null. peekPendingEntry, fetchPendingEntry, lookupPendingEntry and
     * readPendingEntry repeat this lookup with other trailing arguments.
     */
    public static SceneEntry getPendingEntry() {
        return SceneCache.lookupIndexed(-1368546933 * ServerConfig.pendingRecord.identity, 1595033005);
    }
    
    /**
     * An identity that reads -1 is skipped; otherwise the identity and host go to
     * GeneralUtils.newErrorInfo. flushActiveRecord, syncActiveRecord and commitActiveRecord repeat
     * this body with other trailing arguments.
     */
    public static void releaseActiveRecord() {
        if (-1368546933 * ServerConfig.activeRecord.identity != -1) {
            GeneralUtils.newErrorInfo(-1368546933 * ServerConfig.activeRecord.identity, ServerConfig.activeRecord.host, -1478530112);
        }
    }
    
    /**
     * Returns null once the index, read through its multiplier, is no longer below entries.length.
     * Otherwise it steps the stored index and returns the entry just before the new index.
     * takePreviousEntry repeats this body.
     */
    public static SceneEntry popEntry() {
        if (-593190819 * ServerConfig.entryIndex < ServerConfig.entries.length) {
            return ServerConfig.entries[(ServerConfig.entryIndex -= 1937755147) * -593190819 - 1];
        }
        return null;
    }
    
    /**
     * Creates defaultRecord on first use and overwrites its host, identity and both ports on each
     * later call. The stored identity is identity + 1099, so identity 1 is kept as 1100 in scaled
     * form. Unlike createRecord, the ports are set in every mode. The field is typed
     * ExceptionWrapper, so the ErrorWrapper assigned here must be one.
     */
    public static void setDefaultRecord(final String host, final int identity) {
        if (null == ServerConfig.defaultRecord) {
            ServerConfig.defaultRecord = new ErrorWrapper();
        }
        ServerConfig.defaultRecord.host = host;
        ServerConfig.defaultRecord.identity = -1013842397 * (identity + 1099);
        ServerConfig.defaultRecord.defaultPort = ServerConfig.defaultRecord.identity * 1454296585 - 93961536;
        ServerConfig.defaultRecord.altPort = ServerConfig.defaultRecord.identity * -1579755873 + 832766480;
    }
    
    /**
     * Rewinds the index to 0 before popping; restartEntries does the same.
     */
    public static SceneEntry resetAndGetEntry() {
        ServerConfig.entryIndex = 0;
        return popEntry();
    }
    
    public static void flushActiveRecord() {
        if (-1368546933 * ServerConfig.activeRecord.identity != -1) {
            GeneralUtils.newErrorInfo(-1368546933 * ServerConfig.activeRecord.identity, ServerConfig.activeRecord.host, 979928764);
        }
    }
    
    /**
     * Always throws Error, which the RuntimeException handler does not catch, so construction
     * never succeeds.
     */
    ServerConfig() throws Throwable {
        try {
            throw new Error();
        }
        catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ui.<init>(").append(')').toString());
        }
    }
    
    public static void syncActiveRecord() {
        if (-1368546933 * ServerConfig.activeRecord.identity != -1) {
            GeneralUtils.newErrorInfo(-1368546933 * ServerConfig.activeRecord.identity, ServerConfig.activeRecord.host, 2065686185);
        }
    }
    
    /**
     * Delegates to createRecord, so it has the same effects and always returns true.
     */
    public static boolean createNamedRecord(final int identity, final String host) {
        return createRecord(identity, host);
    }
    
    public static SceneEntry restartEntries() {
        ServerConfig.entryIndex = 0;
        return popEntry();
    }
    
    public static SceneEntry takePreviousEntry() {
        if (-593190819 * ServerConfig.entryIndex < ServerConfig.entries.length) {
            return ServerConfig.entries[(ServerConfig.entryIndex -= 1937755147) * -593190819 - 1];
        }
        return null;
    }
    
    public static SceneEntry peekPendingEntry() {
        return SceneCache.lookupIndexed(-1368546933 * ServerConfig.pendingRecord.identity, 1215334120);
    }
    
    /**
     * Orders by column and negates the result when descending. On a tie, a secondaryColumn of -1
     * means no tiebreak and returns 0; otherwise the secondary column decides with its own
     * direction. A primary result of 5 under descending returns -5, which puts first before
     * second. descending is also passed to compareByColumn so it can place sentinel values before
     * the sign flip.
     */
    static int compareEntries(final SceneEntry first, final SceneEntry second, final int column, final boolean descending, final int secondaryColumn, final boolean secondaryDescending) {
        final int result = compareByColumn(first, second, column, descending);
        if (0 != result) {
            if (descending) {
                return -result;
            }
            return result;
        }
        else {
            if (-1 == secondaryColumn) {
                return 0;
            }
            final int secondaryResult = compareByColumn(first, second, secondaryColumn, secondaryDescending);
            if (secondaryDescending) {
                return -secondaryResult;
            }
            return secondaryResult;
        }
    }
    
    public static SceneEntry fetchPendingEntry() {
        return SceneCache.lookupIndexed(-1368546933 * ServerConfig.pendingRecord.identity, 102528475);
    }
    
    public static SceneEntry lookupPendingEntry() {
        return SceneCache.lookupIndexed(-1368546933 * ServerConfig.pendingRecord.identity, 708738747);
    }
    
    public static void commitActiveRecord() {
        if (-1368546933 * ServerConfig.activeRecord.identity != -1) {
            GeneralUtils.newErrorInfo(-1368546933 * ServerConfig.activeRecord.identity, ServerConfig.activeRecord.host, -958743288);
        }
    }
    
    public static SceneEntry readPendingEntry() {
        return SceneCache.lookupIndexed(-1368546933 * ServerConfig.pendingRecord.identity, 762829698);
    }
    
    public static void sortEntriesAsc(final int column, final boolean descending, final int secondaryColumn, final boolean secondaryDescending) {
        // Sorts the whole array, then clears currentSlot and cursor, dropping any position held
        // before the sort. sortEntriesDesc and sortEntriesByKey have identical bodies.
        FrameState.quickSort(0, ServerConfig.entries.length - 1, column, descending, secondaryColumn, secondaryDescending, 1020754679);
        ServerConfig.currentSlot = null;
        ServerConfig.cursor = 0;
    }
    
    public static void sortEntriesDesc(final int column, final boolean descending, final int secondaryColumn, final boolean secondaryDescending) {
        FrameState.quickSort(0, ServerConfig.entries.length - 1, column, descending, secondaryColumn, secondaryDescending, 1020754679);
        ServerConfig.currentSlot = null;
        ServerConfig.cursor = 0;
    }
    
    public static void sortEntriesByKey(final int column, final boolean descending, final int secondaryColumn, final boolean secondaryDescending) {
        FrameState.quickSort(0, ServerConfig.entries.length - 1, column, descending, secondaryColumn, secondaryDescending, 1020754679);
        ServerConfig.currentSlot = null;
        ServerConfig.cursor = 0;
    }
    
    /**
     * Partitions entries[low..high] around the middle element. The pivot is parked at high, every
     * entry that compares <= 0 to it is swapped to the front at store, and the pivot is put back
     * at store, its final slot. With [3, 1, 2] ascending, pivot 1 moves to the end giving [3, 2,
     * 1]; nothing compares <= 1, so store stays 0 and the final swaps give [1, 2, 3]. A range with
     * low >= high is left untouched, and equal keys may be reordered.
     */
    static void quickSortEntries(final int low, final int high, final int column, final boolean descending, final int secondaryColumn, final boolean secondaryDescending) {
        if (low < high) {
            final int mid = (low + high) / 2;
            int store = low;
            final SceneEntry pivot = ServerConfig.entries[mid];
            ServerConfig.entries[mid] = ServerConfig.entries[high];
            ServerConfig.entries[high] = pivot;
            for (int i = low; i < high; ++i) {
                if (compareEntries(ServerConfig.entries[i], pivot, column, descending, secondaryColumn, secondaryDescending) <= 0) {
                    final SceneEntry swap = ServerConfig.entries[i];
                    ServerConfig.entries[i] = ServerConfig.entries[store];
                    ServerConfig.entries[store++] = swap;
                }
            }
            ServerConfig.entries[high] = ServerConfig.entries[store];
            ServerConfig.entries[store] = pivot;
            // Both halves, which exclude the placed pivot, go to FrameState.quickSort with the
            // same keys.
            FrameState.quickSort(low, store - 1, column, descending, secondaryColumn, secondaryDescending, 1020754679);
            FrameState.quickSort(store + 1, high, column, descending, secondaryColumn, secondaryDescending, 1020754679);
        }
    }
    
    public static boolean createRecordByKey(final int identity, final String host) {
        ServerConfig.pendingRecord = new ErrorWrapper();
        ServerConfig.pendingRecord.identity = -1013842397 * identity;
        ServerConfig.pendingRecord.host = host;
        if (ResourceStore.instance != ModeState.standard) {
            ServerConfig.pendingRecord.defaultPort = -93961536 + ServerConfig.pendingRecord.identity * 1454296585;
            ServerConfig.pendingRecord.altPort = 832766480 + ServerConfig.pendingRecord.identity * -1579755873;
        }
        return true;
    }
    
    /**
     * Returns an ascending-style difference for the chosen column, and compareEntries applies the
     * sign. Column 1 compares population, 2 the localized names from getEntryAt, 3 the
     * description, 4 to 7 boolean flags, and 8 the revision; any other column falls back to index.
     */
    static int compareByColumn(final SceneEntry first, final SceneEntry second, final int column, final boolean descending) {
        if (1 == column) {
            int firstValue = first.population * -648323561;
            int secondValue = second.population * -648323561;
            // Unknown population -1 sorts last in both directions. Ascending maps it to 2001, so
            // -1 against 300 gives 2001 - 300 = 1701 and first goes after. Descending keeps -1,
            // giving -301, which compareEntries flips to 301, again after.
            if (!descending) {
                if (firstValue == -1) {
                    firstValue = 2001;
                }
                if (secondValue == -1) {
                    secondValue = 2001;
                }
            }
            return firstValue - secondValue;
        }
        if (column == 2) {
            return CachedTextValue.compareLocalized(first.getEntryAt((byte)(-123)).name, second.getEntryAt((byte)(-33)).name, BuildFlags.textSource, 336666149);
        }
        if (column == 3) {
            // A description of "-" sorts last in both directions: ascending returns 1, and
            // descending returns -1, which compareEntries flips to 1.
            if (first.description.equals("-")) {
                if (second.description.equals("-")) {
                    return 0;
                }
                return descending ? -1 : 1;
            }
            else {
                if (second.description.equals("-")) {
                    return descending ? 1 : -1;
                }
                return CachedTextValue.compareLocalized(first.description, second.description, BuildFlags.textSource, 1003495363);
            }
        }
        else if (column == 4) {
            // In the flag columns, an entry with the flag set compares greater, so set flags come
            // after unset ones when ascending and before them when descending.
            return first.checkHidden((byte)124) ? (second.checkHidden((byte)63) ? 0 : 1) : (second.checkHidden((byte)47) ? -1 : 0);
        }
        else if (5 == column) {
            return first.isActive(-393403931) ? (second.isActive(-393403931) ? 0 : 1) : (second.isActive(-393403931) ? -1 : 0);
        }
        else if (6 == column) {
            return first.checkLocked(2075492135) ? (second.checkLocked(2034789616) ? 0 : 1) : (second.checkLocked(2101978166) ? -1 : 0);
        }
        else if (7 == column) {
            return first.isVisible(1497161631) ? (second.isVisible(-1775575223) ? 0 : 1) : (second.isVisible(808687932) ? -1 : 0);
        }
        else {
            if (8 == column) {
                int firstValue = 1723931823 * first.revision;
                int secondValue = 1723931823 * second.revision;
                // Revision sentinels: descending turns 1000 into -1 so that, after the flip, it
                // sorts after the others. Ascending turns -1 into 1000, so a -1 and a real 1000
                // tie and both sort after smaller revisions.
                if (descending) {
                    if (firstValue == 1000) {
                        firstValue = -1;
                    }
                    if (secondValue == 1000) {
                        secondValue = -1;
                    }
                }
                else {
                    if (-1 == firstValue) {
                        firstValue = 1000;
                    }
                    if (secondValue == -1) {
                        secondValue = 1000;
                    }
                }
                return firstValue - secondValue;
            }
            // Fallback for column 0 or any unrecognized column, ordering by index.
            return first.index * 1838069443 - 1838069443 * second.index;
        }
    }
    
    static final void loadInterfaceField(final ScriptState scriptState, final byte check) {
        try {
            // Reads the operand at the current pc, looks it up in the target Npc's step queue, and
            // stores the result in the int stack's top slot after adjusting the stored stack size.
            final int operand = scriptState.intOperands[scriptState.pc * -553311243];
            // target must be an Npc, otherwise the cast throws and is wrapped.
            scriptState.intStack[1830323725 * (scriptState.intStackSize -= 1803142971) - 1] = ((Npc)scriptState.target).stepQueue.valueAt(operand, (byte)8);
        }
        catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ui.af(").append(')').toString());
        }
    }
}
