package unnamed;

/**
 * The kinds of typed entry that AbstractLoader.readTypedEntry reads after a type byte: a region
 * matcher (POLY_INFO), coordinates (COORDINATES) or properties (PROPERTIES). PixelGrid finds the
 * kind by its id among the list RemoteCallId.getDefaultPriorities returns (FIRST, SECOND, THIRD).
 */
public class RenderDispatch {

	// Guessed: the type ids 0, 1 and 2, and that the list order FIRST, SECOND, THIRD is the order
	// readTypedEntry tests them in.
	static final RenderDispatch POLY_INFO = new RenderDispatch(0);

	static final RenderDispatch COORDINATES = new RenderDispatch(1);

	static final RenderDispatch PROPERTIES = new RenderDispatch(2);

	/**
	 * FIRST, SECOND and THIRD are the same objects as the named kinds, so an identity check
	 * against either name matches.
	 */
	static final RenderDispatch FIRST = POLY_INFO;

	static final RenderDispatch SECOND = COORDINATES;

	static final RenderDispatch THIRD = PROPERTIES;

	/**
	 * The type byte, stored scaled; it is read as id * -1837825921.
	 */
	final int id;

	RenderDispatch(int id) {
		// Stored multiplied, so code reading id directly gets the scaled value, not the plain type
		// byte.
		this.id = id * 678084479;
	}
}
