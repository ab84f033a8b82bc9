package unnamed;

/**
 * Holds the DefinitionDecoder2 loader (EntryCache) that the client's cache lists clear, expire and
 * trim (TextCollator.clearCaches, MenuEntry.resetSlots, EventSink.resetAll): of the loaders, only
 * its three methods take the argument types those lists pass on this slot.
 */
public class ResourceHolder {

	/**
	 * Null until a loading stage sets it; the clear, expire and trim lists act only through this
	 * slot.
	 */
	static EntryCache cache;
}
