package unnamed;

/**
 * The environment the client runs in, ResourceStore.instance: the live service or one of the test
 * services that ParticleRenderer.buildWebUrl gives a web subdomain of its own. Callers only compare
 * it with these constants.
 */
public class ModeState {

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
}
