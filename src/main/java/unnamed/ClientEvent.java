package unnamed;

/**
 * An event queued on MessageQueue.pending, which ModelBuilder.flushPending runs on the game tick.
 * guess: in window mode 1 CollisionMap2.logout queues the logout here instead of doing it at once;
 * run does then what logout does in the other modes. Like ClientSender, each callback entry does
 * the same.
 */
final class ClientEvent implements Callback {

	final EventType type;

	final Object payload;

	ClientEvent(EventType type, Object payload) {
		this.type = type;
		this.payload = payload;
	}

	void run() {
		// Only LOGOUT does anything, and other types are dropped.
		if (this.type == EventType.LOGOUT) {
			// The connection is closed before the globals are reset.
			client.io.close(1803580524);
			ValueEntry.resetGlobals((short) 1020);
		}
	}

	@Override
	public void onOpen() {
		// Every callback entry runs the same work, once per call.
		run();
	}

	@Override
	public void onClose() {
		run();
	}

	@Override
	public void onFlush() {
		run();
	}

	@Override
	public void onSelect(int index) {
		run();
	}
}
