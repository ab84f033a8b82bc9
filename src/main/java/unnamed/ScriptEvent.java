package unnamed;

import java.awt.Frame;

/**
 * One run of a component's script hook: the component that raised it, the drop target, the hook's
 * arguments, and the event values that placeholder arguments are replaced with when it runs.
 */
public class ScriptEvent extends Node2 {

	// The full-screen window, while one is open.
	static Frame window;

	/**
	 * The page shown now; pendingPage is the one waiting to replace it.
	 */
	WidgetNode currentPage;
	WidgetNode pendingPage;
	/**
	 * Both callers shown put the script id at index 0 and the hook's arguments after it.
	 */
	Object[] loadArgs;
	// The mouse position: written times 75902281 and -913736141, read times -946711303 and
	// 2147331323.
	int loadCounter;
	int progressPercent;
	// The option index: written times -1560049305, read times 269124183.
	int retryCount;
	int pendingCount;
	int loadStage;
	int lastError;
	String loadMessage;

	/**
	 * The renderer switch (Crypto.writeFlag, the same shape: mode, message, flag) under the name
	 * the loading stages call it by, once the master index has loaded, as (0, null, true): the
	 * Java renderer that the loading stages after it decode the loading fonts with
	 * (NativeLibraryLoader.loadSpriteArchives) until the complete stage makes the one the settings
	 * ask for, which lets this one go first.
	 */
	static void loadScene(int mode, String message, boolean flag, int guard) {
		// The guard is passed on unchanged.
		Crypto.writeFlag(mode, message, flag, guard);
	}
}
