package unnamed;

/**
 * The requester that archives ask the update server through: requests queued by urgency, the
 * counts that say when the queues are full, and the connection controls that its subclass
 * implements over a socket.
 */
public abstract class AbstractQueue {

	/**
	 * Failures since the last verified response.
	 */
	int errorCount;

	/**
	 * Reconnect attempts since the last verified response.
	 */
	int retryCount;

	/**
	 * Queues a request for the given group of the given archive and returns its frame source,
	 * which fills as the response arrives. Urgent requests go before prefetch requests; padding
	 * is the count of trailing bytes that are not part of the payload.
	 */
	abstract BufferSlice request(int archive, int group, byte padding, boolean urgent, int guard);

	/**
	 * Urgent and prefetch requests are counted apart, so this and isPrefetchQueueFull can answer
	 * differently. A full queue means that kind of request is held back until it drains.
	 */
	abstract boolean isUrgentQueueFull(byte guard);

	abstract boolean isPrefetchQueueFull(int guard);

	/**
	 * Reports a response that failed its check, so the connection can be reset and the request
	 * made again.
	 */
	abstract void onCorruptData(int guard);

	abstract void disconnect(int guard);

	public abstract boolean processQueue(int guard);

	public abstract void sendFlag(boolean flag, int guard);

	public abstract void sendKeepAlive(int guard);

	public abstract void closeIfIdle(byte guard);

	public abstract void flushIfOpen(int guard);

	abstract void flush();

	public abstract boolean tryProcess();

	public abstract void attach(Object socket, boolean flag);

	public abstract void sendPriorityFlag(boolean flag);

	public abstract void sendLogoutSignal();

	public abstract void sendLogoutOnly();

	public abstract void sendAltFlag(boolean flag);

	public abstract void attachWithFlush(Object socket, boolean flag, byte flush);

	public abstract void flushOutput();

	public abstract void flushBuffer();

	public abstract void closeQuietly();

	public abstract void flushStream();

	public abstract void flushPending();

	/**
	 * The trim of the sprite cache (CacheManager2.cache, Capabilities.queue) that EventSink.resetAll
	 * holds where the expire and clear lists (MenuEntry.resetSlots, TextCollator.clearCaches) act on
	 * it. guess: a static that the obfuscation left on this class; it drops the soft entries under
	 * the cache's lock, as its name says.
	 */
	static void flushSynchronized(int guard) {
		// Holds the cache's own monitor for the whole pass. Any code that locks the same object
		// waits until every entry has been touched, so it never sees the pass half done.
		synchronized (CacheManager2.cache) {
			CacheManager2.cache.touchEntries(1065378891);
		}
	}
}
