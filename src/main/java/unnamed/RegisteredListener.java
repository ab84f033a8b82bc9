package unnamed;

/**
 * A listener kept in ListenerRegistry.listeners: while enabled, IntValueStore.notifyListeners
 * hands it each event's source and context.
 */
public abstract class RegisteredListener {
	/**
	 * False by default, so a new listener gets no events until it is enabled.
	 */
	boolean enabled;

	abstract void handle(EventSource source, EventContext context);
}
