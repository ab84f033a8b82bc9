package unnamed;

import java.awt.Frame;

/**
 * One run of a component's script hook: the component that raised it, the drop target, the hook's
 * arguments, and the event values that placeholder arguments are replaced with when it runs.
 */
public class ScriptEvent extends Node2 {

	// The full-screen window, while one is open.
	static Frame window;

	WidgetNode currentPage;
	WidgetNode pendingPage;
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
	 * Run by the loading stages (GameStateController, GameStateMachine) once the master index of
	 * the update server has loaded and before the first archives are made, always as (0, null,
	 * true). Not known: what it loads or sets; nothing else in the code has this shape, no loading
	 * step after it reads a value that nothing assigns, and the type of the null argument is not
	 * shown, so nothing is done here.
	 */
	static void loadScene(int index, Object source, boolean flag, int guard) {
	}
}
