package unnamed;

/**
 * Type of the shared static Config2.sharedCache; nothing reads a member of it.
 */
public class CursorCache {
}
