package unnamed;

import java.util.ArrayList;

/**
 * A kind told apart by its id, found by ProgressBar.findById among ConfigHolder.getAll.
 * guess: typed from those two uses alone; nothing in the code names the kinds or says what they
 * stand for.
 */
public class ConfigHolder2 {

	/** Every kind made, in the order made (ConfigHolder.getAll). */
	static final ArrayList<ConfigHolder2> all = new ArrayList<ConfigHolder2>();

	/** Stored times 799077875; read times 1768598331. */
	final int id;

	ConfigHolder2(int id) {
		// The list is static and shared, so adds are made one at a time under its lock.
		this.id = id * 799077875;
		synchronized (all) {
			all.add(this);
		}
	}

	/**
	 * The opacity LightingKey.updateVolume sets each tick from how near the local player stands
	 * to the camera fade point, 0 to 256. Not known: nothing in the code reads it, and whether it
	 * belongs to one kind or to all is not shown; it is kept here for all.
	 */
	static int opacity = 256;

	/**
	 * guard is not read; any value works, and opacity is stored as given, with no range check.
	 */
	static void setOpacity(int opacity, int guard) {
		ConfigHolder2.opacity = opacity;
	}
}
