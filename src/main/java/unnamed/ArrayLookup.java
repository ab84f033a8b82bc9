package unnamed;

/**
 * Which table an entity id indexes: LOCAL ids index client.entities, CACHED ids key
 * client.entityNodes. A packet names the kind by its id; ScriptOps6.lookupArray reads it back.
 */
public class ArrayLookup {
	static final ArrayLookup LOCAL = new ArrayLookup(0);
	static final ArrayLookup CACHED = new ArrayLookup(1);

	// Stored scaled; read as id * 1317174867.
	final int id;

	ArrayLookup(int id) {
		// Scaled here, so every reader multiplies by 1317174867 to get 0 or 1 back.
		this.id = id * 1519810011;
	}
}
