/*
 * Looks up a slot-keyed entry in the client's entry table and, when one is present, passes its
 * value to AudioConstants.invokeOp along with the interface id and SkillType.current. The four
 * overridden checks all run this same lookup and call, and differ only in the trailing byte
 * argument. Each returns true exactly when the entry was found.
 */
package unnamed;

public class ActionTask extends Action {
    /**
     * Stored multiplied by a constant in the constructor; every lookup multiplies it by a second
     * constant to form the table key, and also passes that value on to invokeOp.
     */
    final int slot;

    @Override
    public boolean isValid() {
        // A missing entry returns false without calling invokeOp, so the result also records
        // whether the operation ran.
        CacheNode cacheEntry = (CacheNode) client.entryTable.get(slot * -1252995221);
        if (cacheEntry != null) {
            AudioConstants.invokeOp(SkillType.current, interfaceId * -356065903, -1, (Target) cacheEntry.value, slot * -1252995221, (byte) 64);
            return true;
        }
        return false;
    }

    @Override
    public boolean isAllowed(int t) {
        try {
            // Same lookup and call as isValid; a RuntimeException is rethrown through
            // ErrorWrapper.wrap with a tag naming this method.
            CacheNode entry = (CacheNode) client.entryTable.get(-1252995221 * slot);
            if (entry != null) {
                if (t == -1659887914) {
                    throw new IllegalStateException();
                }
                AudioConstants.invokeOp(SkillType.current, interfaceId * -356065903, -1, (Target) entry.value, slot * -1252995221, (byte) 61);
                return true;
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ajh.n(" + ')');
        }
    }

    @Override
    public boolean isClickable() {
        CacheNode entry = (CacheNode) client.entryTable.get(slot * -1252995221);
        if (entry != null) {
            AudioConstants.invokeOp(SkillType.current, interfaceId * -356065903, -1, (Target) entry.value, slot * -1252995221, (byte) 115);
            return true;
        }
        return false;
    }

    @Override
    public boolean isHoverable() {
        CacheNode entry = (CacheNode) client.entryTable.get(slot * -1252995221);
        if (entry != null) {
            AudioConstants.invokeOp(SkillType.current, interfaceId * -356065903, -1, (Target) entry.value, slot * -1252995221, (byte) 33);
            return true;
        }
        return false;
    }

    public ActionTask(int interfaceId, int type, int slotIndex) {
        super(interfaceId, type);
        try {
            slot = 95282499 * slotIndex;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ajh.<init>(" + ')');
        }
    }
}
