package unnamed;

/**
 * Holds the first value GameStateController.readInitialValue finds, stored scaled (read as
 * initialValue * 56104451, written times 566609067); -1 until one is read.
 */
public class NodeStore {
	/**
	 * -566609067 * 56104451 reads as -1, the mark for no value read yet.
	 */
	static int initialValue = -566609067;
}
