package unnamed;

/**
 * Marks a source of config entries. Nothing is called through it.
 */
public interface ConfigSource {
}
