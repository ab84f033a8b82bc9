package unnamed;

import java.util.HashMap;

/**
 * The variables of one shader effect (WidgetGroup2), reachable both by their position in the
 * effect's definition and by their label.
 */
public class VariableTable {

	final AbstractVariable[] entries;
	final HashMap<String, AbstractVariable> byName;

	/**
	 * entries has exactly size slots, so put and getAt throw for an index outside 0 to size - 1.
	 */
	VariableTable(int size) {
		this.entries = new AbstractVariable[size];
		this.byName = new HashMap<String, AbstractVariable>(size);
	}

	void put(int index, String label, AbstractVariable value, int guard) {
		this.entries[index] = value;
		// A repeated label replaces the earlier variable in byName, while both stay in entries.
		this.byName.put(label, value);
	}

	/**
	 * Null when no variable has this label.
	 */
	AbstractVariable getByName(String label, int guard) {
		return this.byName.get(label);
	}

	AbstractVariable getAt(int index, int guard) {
		return this.entries[index];
	}
}
