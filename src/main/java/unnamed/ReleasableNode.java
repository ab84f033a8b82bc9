package unnamed;

/**
 * Pooled record of five packed values (key, size, flags, time, tag) that hands itself back to its
 * pool when released. Each value has several readers; a reader with an argument only carries a
 * guard.
 */
public abstract class ReleasableNode
{
    /**
     * The readers come grouped by value, in the order key, size, flags, time, tag.
     */
    public abstract int getKeyValue();

    public abstract int getKey();

    public abstract int getKeyAt(int guard);

    public abstract int getSizeField();

    public abstract int getSizeAlt();

    public abstract int getSizeValue();

    public abstract int getSize(byte guard);

    public abstract int getFlags(byte guard);

    public abstract int getFlagsAlt();

    public abstract int getFlagsValue();

    public abstract int getFlagsOther();

    /**
     * Only the time readers return long; every other value is an int.
     */
    public abstract long getTimeValue();

    public abstract long getTime(byte guard);

    public abstract int getTagValue();

    public abstract int getTag(int guard);

    public abstract int getTagAlt();

    /** Returns this node to its pool. */
    public abstract void release();

    public abstract void releaseChecked(int guard);
}
