package unnamed;

/**
 * Type of the shared statics ActionDispatcher.sharedState and WorkerHolder.sharedState; nothing
 * reads a member of it.
 */
public class SharedState {
}
