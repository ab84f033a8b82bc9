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
	static int counter;

	/**
	 * The component set-op that the op on the active component (SpriteLoader2.runClientScript,
	 * ct.fc) and the op on a component popped by id (ArchiveLoader.handleOpcode, abl.fk) share.
	 * Not known: its body is nowhere in the code, and by its label it sits among the setters of
	 * the component's model and sprite properties (after SceneSetup.popSetVarp, aah.es, and before
	 * ScheduleQueue.applyFlagFromStack, acd.fg), but nothing says which property it writes nor how
	 * many operands it pops, so it writes nothing.
	 */
	static final void execute(WidgetNode widget, WidgetGroup group, ScriptState state, short guard) {
	}

	/**
	 * Sets the component's drag-release handler (eventTarget, run by OggMediaDemuxer when a drag
	 * ends) from the signature string and the arguments on the stacks, as the other handler
	 * setters (SceneOps.runSelect) do; the op on the active component (DefinitionLoader.executeCycle,
	 * rc.cb) calls it. guess: eventTarget and alternateTarget are the handlers that are run but
	 * that nothing sets, and this and ScriptOps.applyToWidget the handler setters without a body;
	 * which of the two sets which is not shown.
	 */
	static final void run(WidgetNode widget, WidgetGroup group, ScriptState state, byte guard) {
		// Pops the signature: the stored size goes down by one scaled step, then is read back
		// unscaled as the index of the top entry.
		String signature = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
		// When popIntArray returns something for this signature, its last character is dropped
		// before readArguments parses the rest.
		if (TableCache.popIntArray(signature, state, 553908362) != null) {
			signature = signature.substring(0, signature.length() - 1);
		}
		widget.eventTarget = BufferedSocketConnection.readArguments(signature, state, (byte) -2);
		// Set whenever a handler is set, even when readArguments returns null.
		widget.hasCustomParams = true;
	}

	/** execute, as the by-id op ArchiveLoader.handleOpcode (abl.fk) calls it. */
	static final void runComponentOp(WidgetNode widget, WidgetGroup group, ScriptState state, short guard) {
		// The guard passes through unchanged, and execute has no body, so this op pops nothing and
		// writes nothing.
		execute(widget, group, state, guard);
	}
}
