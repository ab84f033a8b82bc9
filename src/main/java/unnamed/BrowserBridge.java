/*
 * Static helpers that reach the JavaScript of the page hosting an applet through the
 * netscape.javascript bridge. Each one looks up the applet's window object and then either
 * evaluates a script string or calls the named window function, with or without an argument array,
 * returning the call's result where there is one.
 */
package unnamed;

import java.applet.Applet;

import netscape.javascript.JSObject;

public class BrowserBridge {

	public static void evalScript(Applet applet, String script, int value) throws Throwable {
		JSObject.getWindow(applet).eval(script);
	}

	public static Object callScript(Applet applet, String script, int value) throws Throwable {
		return JSObject.getWindow(applet).call(script, null);
	}

   /**
    * The constructor always throws, so the class is only used through its static methods.
    */
   BrowserBridge() throws Throwable {
      throw new Error();
   }

	public static Object callScriptArgs(Applet applet, String script, Object[] args, int value) throws Throwable {
		return JSObject.getWindow(applet).call(script, args);
	}

	public static void evalScriptNoGuard(Applet applet, String script) throws Throwable {
		JSObject.getWindow(applet).eval(script);
	}

	public static Object invokeScript(Applet applet, String script, Object[] args) throws Throwable {
		return JSObject.getWindow(applet).call(script, args);
	}

	public static Object callWindowScript(Applet applet, String script) throws Throwable {
		return JSObject.getWindow(applet).call(script, null);
	}

	public static Object invokeWindowScript(Applet applet, String script, Object[] args) throws Throwable {
		return JSObject.getWindow(applet).call(script, args);
	}
}
