package unnamed;

/**
 * Holds the font LoadingScreen.pickModeHandler returns for mode 1 at zoom 6 and mode 2 at zoom 3.
 * MessageWriter also passes values of this type on to its FrameSink.
 */
public class CompressionUtil {
	/** Cleared when the loading screen resets its fonts. */
	static BaseFont cachedConfig;
}
