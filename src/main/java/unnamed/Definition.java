package unnamed;

/**
 * Marks the definition types decoded from the cache archives (items, params, frame sequences).
 * Nothing is called through it.
 */
public interface Definition {
}
