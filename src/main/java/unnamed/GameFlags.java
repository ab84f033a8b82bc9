package unnamed;

/**
 * Statics left on this name, most of them the right-click menu's state: its entries, the groups
 * they are folded into by name, the open sub-menu, the counts and row height (all stored scaled,
 * read with the constants noted), the chosen entry waiting to run and its tooltip. The rest are
 * single flags and saved values that callers reach here.
 */
public class GameFlags {

	/** Menu entries (ResourceSource) in the order they were added. */
	static NodeQueue entries = new NodeQueue();

	/** The two lists the menu sort (OpcodeMapper) splits entries into: the special action types, and the rest. */
	static NodeQueue standardEntries = new NodeQueue(), specialEntries = new NodeQueue();

	/** The settings table a script op hands to the running script when one is pending. */
	static TableCache pendingState;

	/** The groups the entries are folded into, one EntityQueue per name. */
	static RingList groups = new RingList();

	/** Groups of the current menu by entry key. */
	static NodeTable activeEntries = new NodeTable(16);

	/** Groups that emptied, kept by key so a new entry of the same name can take one back. */
	static NodeTable cachedEntries = new NodeTable(16);

	/** Read as entryCount * -1730061177. */
	static int entryCount;

	/** Number of groups; read as groupCount * 572480071. */
	static int groupCount;

	/** The menu font's line height, set by ExperienceTable.selectWorld; rowHeight * 766739575. */
	static int rowHeight;

	/**
	 * Read as collapseLimit * -426307805; -1 means no limit. guess: no limit until a script sets
	 * one (at 0 every menu was folded into groups).
	 */
	static int collapseLimit = -1 * 2011863179;

	/** Read as pendingMode * 1313322241. */
	static int pendingMode;

	/** Where the tooltip is drawn; read as boundsX * 1632117809 and boundsY * 1020239037. */
	static int boundsX;

	static int boundsY;

	/** Read as reservedAlpha * 967703959. */
	static int reservedAlpha;

	static int savedX;

	static int savedY;

	/** Whether the menu is showing. */
	static boolean open;

	/** Whether the menu shows its groups instead of every entry. */
	static boolean collapsed;

	/** Whether a script op has given the menu its own font and colours. */
	static boolean customFont;

	static boolean hideNames;

	static boolean active;

	static boolean disabled;

	static boolean loaded;

	static boolean pending;

	/** The open sub-menu's group. */
	static EntityQueue subMenu;

	/** The entry chosen from the menu, run later according to pendingMode. */
	static ResourceSource pendingEntry;

	/** The entry that resetWorldState puts back after clearing the menu. */
	static ResourceSource nameEntries;

	/** The menu's top entry (the last added), the one a plain click runs. */
	static ResourceSource current;

	/** The widget whose font and size the tooltip uses. */
	static WidgetNode activeWidget;

	static Matrix4 savedMatrix;

	/**
	 * Made once at class load and then shared by every user of the field.
	 */
	static ModelFrame savedFrame = new ModelFrame();

	GameFlags() throws Throwable {
		// No instance is ever made; everything here is static.
		throw new Error();
	}

	/**
	 * The name the login reset (TaskRunner.resetClientState) closes the menu by. guess: the menu
	 * close of ArraySorter (rj.v), which clears GameFlags.open.
	 */
	static void reset(int guard) {
		ArraySorter.resetClientState(guard);
	}
}
