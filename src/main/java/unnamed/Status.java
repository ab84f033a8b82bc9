package unnamed;

/**
 * The game this client runs as: a name that preference files, the cache folder and the web domain
 * are named after, and an id that the server, the news page and the client variable keys are
 * given. Loaders and settings ask whether it is the main game to choose their defaults.
 *
 * The code shows neither the names nor the ids, so the values here are plain ones of our own: each
 * constant's ordinal as its id, and names under which the web domain (name + ".com") falls within
 * example.com, the domain reserved for examples, so no real site is ever opened.
 */
public class Status {

	/** The main game. */
	public static final Status LIVE = new Status("example", 0);

	/** The other game, whose menus label levels and chat names in their own way. */
	public static final Status CONNECTED = new Status("alt.example", 1);

	/*
	 * The same two games under the names the callers use: every use compares a loader's, the
	 * settings' or the client's game with the main game, or with the other one.
	 */
	public static final Status ACTIVE = LIVE;
	/**
	 * The aliases are the same objects, so == between an alias and its game holds.
	 */
	public static final Status OK = LIVE;
	public static final Status DEFAULT = LIVE;
	public static final Status PRIMARY = LIVE;
	public static final Status ENABLED = LIVE;
	/**
	 * LOGGED_IN is the other game, not the main one.
	 */
	public static final Status LOGGED_IN = CONNECTED;

	/**
	 * A camera path static that nothing assigns, so null: ParticleEmitter.sendAction hands it to the
	 * path-following camera, which then has no path (isActive false).
	 */
	static CameraPath defaultStatus;

	/** The name files, the cache folder and the domain are named after. */
	public final String name;

	/** The id, stored scaled: readers multiply by 208769109. */
	public final int id;

	Status(String name, int id) {
		this.name = name;
		// Stored scaled; multiplying by 208769109 reads it back, so CONNECTED reads as 1.
		this.id = id * 1977543933;
	}

	/** Every game, in id order. */
	public static Status[] values() {
		// A new array on each call, so a caller can change it without touching the constants.
		return new Status[]{LIVE, CONNECTED};
	}
}
