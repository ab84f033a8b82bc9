package unnamed;

/**
 * Applies the pending changes of the loaded area (client.pendingUpdates).
 */
public class UpdateProcessor {

	/**
	 * Takes the change off the list (the walk already stands on its successor) and applies it, so
	 * each change is applied once.
	 */
	static void process(UpdateNode node, int guard) {
		// Unlinked before apply, so a change that throws or queues more changes is never applied
		// twice.
		node.unlink2();
		node.apply();
	}
}
