/*
 * Keeps a stack of released PooledNode objects so that records of five values (key, size, flags,
 * time, tag) can be reused instead of allocated again. The acquire methods take a node from the
 * stack, or create one when it is empty, and then overwrite all five fields. release and
 * releaseChecked put a node back while there is room. The fill count is kept in
 * FontTitle.pooledNodeCount and the capacity in WindowController.pooledNodeCapacity. The static
 * initializer installs an empty array so that the pool lock object exists before resetPool sizes
 * it.
 */
package unnamed;

public final class PooledNode extends ReleasableNode
{
    // released nodes kept for reuse; the fill count is FontTitle.pooledNodeCount
    static PooledNode[] pool;
    /**
     * Each field is stored multiplied by one constant when written, and its getters return it
     * multiplied by another constant, so the raw field is not the value the getters hand out.
     */
    int key;
    int size;
    int flags;
    long time;
    int tag;

    @Override
    public int getKeyValue() {
        // Several getters return the same stored value through the same multiplier; getKey and
        // getKeyAt match this one, and the size, flags and tag getters are grouped the same way.
        return key * 2032824803;
    }

    @Override
    public int getSizeField() {
        return size * -631913505;
    }

    @Override
    public int getSizeAlt() {
        return size * -631913505;
    }

    /**
     * When the count reads zero a fresh node is made. Otherwise the count is adjusted first and
     * the new value is the index of the node taken. All five fields are then overwritten, so a
     * reused node keeps none of these values from its previous use. The slot it came from is not
     * cleared.
     */
    static PooledNode acquire(final int n, final int n2, final int n3, final long n4, final int n5) {
        // The lock is the array object in use at the time of the call, and the same one that
        // release locks.
        synchronized (PooledNode.pool) {
            PooledNode pooledNode;
            if (FontTitle.pooledNodeCount * 1490392269 == 0) {
                pooledNode = new PooledNode();
            }
            else {
                FontTitle.pooledNodeCount -= 509900805;
                pooledNode = PooledNode.pool[FontTitle.pooledNodeCount * 1490392269];
            }
            pooledNode.key = n * -25928757;
            pooledNode.size = n2 * -2016692193;
            pooledNode.flags = n3 * 252215871;
            pooledNode.time = n4 * 6801666299413278169L;
            pooledNode.tag = n5 * -648097957;
            return pooledNode;
        }
    }

    @Override
    public int getKey() {
        return key * 2032824803;
    }

    @Override
    public int getFlags(final byte b) {
        try {
            return this.flags * 105803199;
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ajr.d(" + ')');
        }
    }

    @Override
    public int getTagValue() {
        return this.tag * 559204563;
    }

    @Override
    public int getSize(final byte b) {
        try {
            return this.size * -631913505;
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ajr.k(" + ')');
        }
    }

    /**
     * Installs a new empty array of n slots and sets the count to zero, so any nodes held until
     * now are dropped. reinitPool does exactly the same.
     */
    static void resetPool(final int n) {
        WindowController.pooledNodeCapacity = n * 1966533055;
        PooledNode.pool = new PooledNode[n];
        FontTitle.pooledNodeCount = 0;
    }

    @Override
    public int getFlagsAlt() {
        return this.flags * 105803199;
    }

    @Override
    public long getTimeValue() {
        return this.time * 3906134434646557289L;
    }

    @Override
    public int getSizeValue() {
        return this.size * -631913505;
    }

    @Override
    public int getTag(final int n) {
        try {
            return this.tag * 559204563;
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ajr.b(" + ')');
        }
    }

    @Override
    public int getFlagsValue() {
        return this.flags * 105803199;
    }

    /**
     * Stores this node only while the count is below capacity minus one. When the pool is full the
     * node is not kept and is left to garbage collection. The count is adjusted before use, and
     * the slot written is the new count minus one.
     */
    @Override
    public void release() {
        synchronized (PooledNode.pool) {
            if (FontTitle.pooledNodeCount * 1490392269 < WindowController.pooledNodeCapacity * -1367472577 - 1) {
                FontTitle.pooledNodeCount += 509900805;
                PooledNode.pool[FontTitle.pooledNodeCount * 1490392269 - 1] = this;
            }
        }
    }

    @Override
    public int getKeyAt(final int n) {
        try {
            return this.key * 2032824803;
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ajr.n(" + ')');
        }
    }

    static void reinitPool(final int n) {
        WindowController.pooledNodeCapacity = n * 1966533055;
        PooledNode.pool = new PooledNode[n];
        FontTitle.pooledNodeCount = 0;
    }

    @Override
    public int getTagAlt() {
        return this.tag * 559204563;
    }

    /**
     * The same steps as release. The int argument is not used on this path.
     */
    @Override
    public void releaseChecked(final int n) {
        try {
            synchronized (PooledNode.pool) {
                if (FontTitle.pooledNodeCount * 1490392269 < WindowController.pooledNodeCapacity * -1367472577 - 1) {
                    FontTitle.pooledNodeCount += 509900805;
                    PooledNode.pool[FontTitle.pooledNodeCount * 1490392269 - 1] = this;
                }
            }
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ajr.o(" + ')');
        }
    }

    PooledNode() {
        try {}
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ajr.<init>(" + ')');
        }
    }

    @Override
    public long getTime(final byte b) {
        try {
            return this.time * 3906134434646557289L;
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ajr.r(" + ')');
        }
    }

    @Override
    public int getFlagsOther() {
        return this.flags * 105803199;
    }

    /**
     * The same steps as acquire; acquireSized and acquireKeyed are also identical to it.
     */
    static PooledNode acquireTagged(final int n, final int n2, final int n3, final long n4, final int n5) {
        synchronized (PooledNode.pool) {
            PooledNode pooledNode;
            if (FontTitle.pooledNodeCount * 1490392269 == 0) {
                pooledNode = new PooledNode();
            }
            else {
                FontTitle.pooledNodeCount -= 509900805;
                pooledNode = PooledNode.pool[FontTitle.pooledNodeCount * 1490392269];
            }
            pooledNode.key = n * -25928757;
            pooledNode.size = n2 * -2016692193;
            pooledNode.flags = n3 * 252215871;
            pooledNode.time = n4 * 6801666299413278169L;
            pooledNode.tag = n5 * -648097957;
            return pooledNode;
        }
    }

    static PooledNode acquireSized(final int n, final int n2, final int n3, final long n4, final int n5) {
        synchronized (PooledNode.pool) {
            PooledNode pooledNode;
            if (FontTitle.pooledNodeCount * 1490392269 == 0) {
                pooledNode = new PooledNode();
            }
            else {
                FontTitle.pooledNodeCount -= 509900805;
                pooledNode = PooledNode.pool[FontTitle.pooledNodeCount * 1490392269];
            }
            pooledNode.key = n * -25928757;
            pooledNode.size = n2 * -2016692193;
            pooledNode.flags = n3 * 252215871;
            pooledNode.time = n4 * 6801666299413278169L;
            pooledNode.tag = n5 * -648097957;
            return pooledNode;
        }
    }

    static PooledNode acquireKeyed(final int n, final int n2, final int n3, final long n4, final int n5) {
        synchronized (PooledNode.pool) {
            PooledNode pooledNode;
            if (FontTitle.pooledNodeCount * 1490392269 == 0) {
                pooledNode = new PooledNode();
            }
            else {
                FontTitle.pooledNodeCount -= 509900805;
                pooledNode = PooledNode.pool[FontTitle.pooledNodeCount * 1490392269];
            }
            pooledNode.key = n * -25928757;
            pooledNode.size = n2 * -2016692193;
            pooledNode.flags = n3 * 252215871;
            pooledNode.time = n4 * 6801666299413278169L;
            pooledNode.tag = n5 * -648097957;
            return pooledNode;
        }
    }

    static {
        // A zero-length array makes the synchronized blocks usable before resetPool or reinitPool
        // has run.
        PooledNode.pool = new PooledNode[0];
    }
}
