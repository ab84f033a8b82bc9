package unnamed;

/**
 * The environment the client runs in, ResourceStore.instance: the live service or one of the test
 * services that ParticleRenderer.buildWebUrl gives a web subdomain of its own. Callers only compare
 * it with these constants.
 */
public class ModeState {

	/**
	 * These have no fields, so they differ only by reference: compare them with ==.
	 */
	static final ModeState live = new ModeState();

	static final ModeState RC = new ModeState();

	static final ModeState QA = new ModeState();

	static final ModeState WIP = new ModeState();

	static final ModeState WTI = new ModeState();

	/** The live environment under the names other callers use. */
	static final ModeState current = live, standard = live, PRIMARY = live;

	/**
	 * The environment Language gives Dutch and Spanish (the others get PRIMARY). The code does not
	 * show which test environment this is, and Language keeps no use of it.
	 */
	static final ModeState SECONDARY = new ModeState();

	/**
	 * Whether a game state leaves no live world behind: ClientState.setClientState resets the
	 * world view and the world map on entering one, and the renderer for these and for states 0
	 * and 9 (9 keeps the world for the reconnect). guess: every state but 0, 9, the in-game
	 * states that use the game connection (SceneryDefinition.isRangedCategory) and the loading
	 * states (DefaultState.isValidCode: the loading stages enter 2 and 10 before the caches the
	 * world reset reaches, ArchiveIndex3.sharedCache, are made).
	 */
	static boolean isActiveState(int state, int guard) {
		// The two lookups run only when the state is neither 0 nor 9; a state that either lookup
		// accepts gives false.
		return state != 0 && state != 9 && !SceneryDefinition.isRangedCategory(state, 226408960) && !DefaultState.isValidCode(state, -1722569174);
	}
}
