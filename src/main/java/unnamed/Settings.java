package unnamed;

/**
 * The build setting that ModelBuilder passes to every model it creates. Stored scaled: written as
 * value * -1169013927, read as NameRegistry * -237775639; setting it empties ModelBuilder's caches.
 */
public class Settings {

	static int NameRegistry;
}
