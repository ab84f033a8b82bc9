package unnamed;

/**
 * Statics that callers reach on this name: the developer console's lines, input and scroll state
 * that SceneSetup draws, the camera focus height, and the loading bar's edge sprite.
 */
public class ScriptRunner
{
	/** The camera focus tile x, stored scaled: written * -305682737, read * -734420945. */
	static int cameraFocusX;
	static int cameraFocusY;
	static int backgroundAlpha;
	static int lineHeight;
	static int lineCount;
	static int scrollOffset;
	static String[] lines;
	static int inputHeight;
	static String input;
	static int cursorPosition;
	static int markerCount;
	static String selectedLine;
	static CacheEntry edgeSprite;
	static int worldX;
	static int worldY;
	static String loopStart;
	static int labelLength;
	static IndexedCache sharedState;
	static int counter;
}
