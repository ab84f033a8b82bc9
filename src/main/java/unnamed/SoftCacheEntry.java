/*
 * Keeps a value through a SoftReference, so the garbage collector may clear it when memory runs
 * low. After that, all three value getters return null. Every status check returns true, whether
 * or not the value is still there.
 */
package unnamed;

import java.lang.ref.SoftReference;

public class SoftCacheEntry extends AbstractSlot {

    SoftReference cachedRef;

    SoftCacheEntry(Spanned mask, Object value, int id) {
        super(mask, id);
        // The value is reachable only through this reference. Callers must handle null from the
        // getters below.
        this.cachedRef = new SoftReference(value);
    }

    @Override
    boolean hasNext() {
        return true;
    }

    @Override
    Object nextValue() {
        return cachedRef.get();
    }

    @Override
    Object currentValue() {
        return cachedRef.get();
    }

    @Override
    Object peekValue() {
        return cachedRef.get();
    }

    @Override
    boolean isReady() {
        return true;
    }

    @Override
    boolean isClosed() {
        return true;
    }

}
