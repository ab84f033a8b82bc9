package unnamed;

/**
 * Opens a link through a function of the page that holds the applet.
 */
public class ScriptDispatcher2 {

	/**
	 * The page parameters the settings cookie is built from. guess: the code names them nowhere
	 * else, so the keys are their field names.
	 */
	static final AppletParameter cookiePrefix = new AppletParameter("cookieprefix");
	static final AppletParameter cookieDomain = new AppletParameter("cookiedomain");

	/**
	 * Calls the page function named function with url, the way openjs links are opened (mode 1,
	 * the only mode callers pass). Returns false when there is no page or the call fails, so the
	 * caller can open the link another way.
	 */
	static boolean dispatch(String url, int mode, String function, short guard) {
		try {
			// The url is the function's only argument.
			BrowserBridge.callScriptArgs(GameShell.applet, function, new Object[] { url }, mode);
			return true;
		} catch (Throwable ignored) {
			return false;
		}
	}

	/**
	 * Sets the widget's target handler (targetListener, queued by LinkedNode2.sendInteraction
	 * while a widget is selected) from the signature string and arguments on the stacks, as the
	 * other handler setters (ViewMode.setStringField, CameraScripting.applyStringArgument) do.
	 * The op on the active widget (ScriptUtil2, pk.gq) and the by-id op (OggMediaDemuxer, ny.gc,
	 * through DialogHelper.invokeScript) share it. guess: which handler this set-op fills is not
	 * shown by the code; targetListener is one of the handlers that are read but that nothing set.
	 */
	static final void dispatchWidgetScript(WidgetNode widget, WidgetGroup group, ScriptState state, int guard) {
		try {
			// Pops the signature off the object stack; the size is stored scaled.
			String signature = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
			// When an int array is taken for the signature, its last character is dropped before
			// the rest is read.
			if (TableCache.popIntArray(signature, state, 553908362) != null) {
				signature = signature.substring(0, signature.length() - 1);
			}
			widget.targetListener = BufferedSocketConnection.readArguments(signature, state, (byte) -2);
			widget.hasCustomParams = true;
		} catch (RuntimeException e) {
			// Runtime errors are rethrown wrapped with this op's tag.
			throw ExceptionWrapper.wrapException(e, "pk.gq(" + ')');
		}
	}
}
