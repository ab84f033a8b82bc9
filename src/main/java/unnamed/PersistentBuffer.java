package unnamed;

/**
 * A buffer handle whose data was copied into a GL buffer object, so the native heap buffer it was
 * filled from may be freed once the handle is made.
 */
public interface PersistentBuffer extends LongTable {
}
