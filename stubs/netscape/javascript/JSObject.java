package netscape.javascript;

import java.applet.Applet;

/**
 * Stand-in for the browser plug-in's JavaScript bridge (the page that hosts the applet). The JDK's
 * own copy no longer has getWindow; the build compiles without that module (--limit-modules) so
 * this one is used. This client runs in a frame of its own, not in a page, so there is no window:
 * getWindow throws, as the plug-in does when no page hosts the applet, and every caller catches it.
 */
public abstract class JSObject {

	public static JSObject getWindow(Applet applet) {
		// Unlike the plug-in, whose getWindow returns the page's window and signals failure with
		// JSException, this always throws UnsupportedOperationException.
		throw new UnsupportedOperationException("no browser page hosts this applet");
	}

	public abstract Object call(String name, Object[] args);

	public abstract Object eval(String script);
}
