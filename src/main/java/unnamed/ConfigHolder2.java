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
		this.id = id * 799077875;
		synchronized (all) {
			all.add(this);
		}
	}
}
