package unnamed;

/**
 * A loader that keeps decoded definitions in a cache in front of an archive.
 */
public interface CacheInterface {
}
