package server;

/**
 * Stand-in server's cache: archives of groups of files, encoded the way the client's update
 * service reads them (containers, reference tables with names, master index).
 */
final class Cache {

	/** Adds group {@code group} of {@code archive}, named {@code name} (or null), its files being ids 0..n-1. */
	void put(int archive, int group, String name, byte[]... files) {
		throw new UnsupportedOperationException("stand-in core not written yet");
	}

	/** The container served for archive/group (255/255 the master index, 255/a archive a's reference table), or null. */
	byte[] container(int archive, int group) {
		throw new UnsupportedOperationException("stand-in core not written yet");
	}
}
