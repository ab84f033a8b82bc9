package unnamed;

/**
 * Statics left on this name: the loading stages in the order the client goes through them.
 */
public class ScriptRunner2 {

	/** Made once by PermissionCheck.create; GameState.current is one of them. */
	static PermissionCheck[] stages;

	ScriptRunner2() throws Throwable {
		// Throws on construction, so the class only holds its statics.
		throw new Error();
	}
}
