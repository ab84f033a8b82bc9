package unnamed;

/**
 * Holds the sequence loader made while the client loads; PathFinder.setWorldRef hands it to the
 * sequences and part frames.
 */
public class SequenceTable {
	/**
	 * Null until the client's loading sets it.
	 */
	static DualCache settingsCache;
}
