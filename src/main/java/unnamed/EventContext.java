package unnamed;

/**
 * What an event carries with it, as IntValueStore.notifyListeners passes it to the registered
 * listeners.
 */
public interface EventContext {
}
