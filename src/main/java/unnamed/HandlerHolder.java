package unnamed;

/**
 * Holds the loader over archives 24 and 25 (LoginHandler) made at the createCaches loading stage.
 */
public class HandlerHolder {

	/**
	 * Null until the createCaches stage has run.
	 */
	static LoginHandler loginHandler;
}
