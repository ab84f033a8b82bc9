package unnamed;

/**
 * A loading stage. The loading screen steps through the stages in the order create lists them;
 * GameStateMachine.advanceState does the current stage's work and GameState.current holds it.
 * Each stage covers a range of the loading bar, with a text shown while it runs and another once
 * it is done. The last stage, LOGGED_OUT, is where loading ends: the loading worker is dropped
 * and the client moves on to the login screen.
 */
public class PermissionCheck {

	/**
	 * Each stage is built with its place in create's list. The two must stay equal, because the
	 * bar range is worked out from it.
	 */
	public static final PermissionCheck initArchives = new PermissionCheck(0);
	public static final PermissionCheck checkArchives = new PermissionCheck(1);
	public static final PermissionCheck createProgressLoader = new PermissionCheck(2);
	public static final PermissionCheck awaitProgressLoader = new PermissionCheck(3);
	public static final PermissionCheck awaitMapEntries = new PermissionCheck(4);
	public static final PermissionCheck openArchives = new PermissionCheck(5);
	public static final PermissionCheck awaitArchives = new PermissionCheck(6);
	public static final PermissionCheck loadStartupData = new PermissionCheck(7);
	public static final PermissionCheck createSlotLoader = new PermissionCheck(8);
	public static final PermissionCheck loadConfig = new PermissionCheck(9);
	public static final PermissionCheck createCaches = new PermissionCheck(10);
	public static final PermissionCheck awaitCaches = new PermissionCheck(11);
	public static final PermissionCheck initComponents = new PermissionCheck(12);
	public static final PermissionCheck initSlots = new PermissionCheck(13);
	public static final PermissionCheck loadRootGroup = new PermissionCheck(14);
	public static final PermissionCheck finishSetup = new PermissionCheck(15);
	public static final PermissionCheck complete = new PermissionCheck(16);
	public static final PermissionCheck LOGGED_OUT = new PermissionCheck(17);
	/**
	 * This is a compile-time constant, so the constructors above see 18 even though they run
	 * before this line while the class initialises. If it were not constant, they would read 0 and
	 * the divisions would throw. It must equal the number of stages.
	 */
	static final int count = 18;

	/** Position in the list create returns; read as index * 1932548551. */
	final int index;
	/** Shown while the stage runs. The code holds no stage texts, so they are empty. */
	final LocalizedText text = new LocalizedText();
	/** Shown once the stage is done; empty like text. */
	final LocalizedText completeText = new LocalizedText();
	/** Bar percent at the stage's start; read as firstSlot * -135353445. */
	final int firstSlot;
	/** Bar percent at the stage's end; read as slotCount * 1473272281. */
	final int slotCount;
	/** Whether the bar moves from firstSlot towards slotCount as the stage's own work goes on. */
	final boolean repeats = true;
	/** Whether the percent is added to the text. */
	final boolean showPercent = true;

	/**
	 * The code gives no percent ranges. This project's choice: the bar is spread evenly over the
	 * stages in order, each covering 100 / count percent, and every stage moves the bar and shows
	 * the percent.
	 */
	PermissionCheck(int index) {
		// Stored scaled and read back with the partner constant noted on the field.
		this.index = index * -445409289;
		// Integer division, rounded down. Stage 5 covers 500 / 18 = 27 to 600 / 18 = 33 percent.
		// The last stage ends at exactly 100, and each stage's end is the next one's start.
		this.firstSlot = 100 * index / count * 1312342675;
		this.slotCount = 100 * (index + 1) / count * 2018940521;
	}

	/** The stages in the order the loading screen steps through them. */
	static PermissionCheck[] create(byte guard) {
		// Returns a new array on each call, so a caller may change it without touching the stages.
		return new PermissionCheck[] { initArchives, checkArchives, createProgressLoader, awaitProgressLoader, awaitMapEntries,
				openArchives, awaitArchives, loadStartupData, createSlotLoader, loadConfig, createCaches, awaitCaches,
				initComponents, initSlots, loadRootGroup, finishSetup, complete, LOGGED_OUT };
	}

	/**
	 * Ages the shared cache of built models (ModelSlotCache.modelCache) against the given tick
	 * count, when the client trims its caches (MenuEntry.resetSlots); Config2.pollRequest, in the
	 * same place of the client's list of caches, drops its soft entries.
	 */
	static void setSlot(int age, int guard) {
		ModelSlotCache.modelCache.expireOlder(age, 2018378061);
	}

	/**
	 * The stage before which the loading screen thread (Decompressor) calls synchronizeState after
	 * each frame it draws with the renderer. guess: the code shows no stage for it; the last one
	 * is taken, so the call runs through all of loading.
	 */
	static PermissionCheck defaultCheck = LOGGED_OUT;

	/**
	 * Run by the loading screen thread after each frame it draws with the renderer while loading
	 * is before defaultCheck. What it did is not known: nothing in the code matches it (no
	 * uncalled step takes only this guard), so it does nothing here.
	 */
	static void synchronizeState(int guard) {
	}
}
