package unnamed;

/**
 * Owner of the caches that built definitions and their models are kept in.
 */
public interface CacheOwner {
}
