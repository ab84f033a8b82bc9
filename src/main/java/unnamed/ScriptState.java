package unnamed;

/**
 * The running state of one client script: the int, object and long stacks, the current script
 * with its program counter and locals, the saved frames of its callers, and the two component
 * references that component ops act on (useSecondary picks the second).
 */
public class ScriptState {

	int[] intStack = new int[1000];
	// Stored times -1803142971; read times 1830323725.
	int intStackSize;
	Object[] objectStack = new Object[1000];
	// Stored times 1599811297; read times 800494881.
	int objectStackSize;
	long[] longStack = new long[1000];
	// Stored times 1038383731; read times 1519499963.
	int longStackSize;

	ConfigDefinition script;
	ValueType[] instructions;
	int[] intOperands;
	// Stored times 1481912413; read times -553311243.
	int pc;
	int[] intLocals;
	Object[] objectLocals;
	long[] longLocals;

	ObjectPool[] frames = new ObjectPool[50];
	// Stored times 425596361; read times 1546916985.
	int frameCount;

	// The script's int arrays and their current lengths.
	int[][] arrays = new int[5][5000];
	int[] arrayLengths = new int[5];

	// The table row that the value-writing ops fill in and then send.
	CacheIndex activeIndex;

	// What the script was started for, set by the launcher only while the script runs: an
	// entity (with its slot, stored times -1153145949 and read times 1533863947), a location or a
	// drawable element.
	Target target;
	int targetSlot;
	Turret turret;
	Drawable drawable;

	// The channel that the last lookup op found, for the ops that read from it.
	SoundBank activeTileInfo;

	// The settings table that the find ops select, for the ops that read its entries, names, flags
	// and bit fields, and its vars (keyed by game mode id << 16 | var id).
	TableCache stringTable;

	// The file chooser a script opened, until an op collects its choice.
	FileChooserTask fileRequest;

	// A value of the event that started the script, copied in unscaled by the launcher
	// (ParamDecoder).
	int lastError;

	boolean useSecondary;
	SceneRef primaryRef = new SceneRef();
	SceneRef secondaryRef = new SceneRef();
}
