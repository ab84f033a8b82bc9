package unnamed;

/**
 * What an event comes from, as IntValueStore.notifyListeners passes it to the registered
 * listeners.
 */
public interface EventSource {
}
