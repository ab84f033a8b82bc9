package unnamed;

/**
 * One video playing in an interface, kept in EntityManager.entities under its id: the demuxer
 * that decodes its video, audio and subtitle streams, and the volume its audio plays at.
 */
public class Entity2 extends Node2 {
	// Stored scaled; read as entityId * -1302232393.
	int entityId;
	SpriteLoader demuxer;
	// Stored scaled; read as volume * 1849524513.
	int volume;
	boolean persistent;
	// Paused: the demuxer is paused and the audio is not hooked up.
	boolean flagged;
	// Set by each frame request; a sweep releases the entity when it is not set.
	boolean stale;
	boolean audioStarted;

	Entity2(int entityId, SpriteLoader demuxer, int volume, boolean persistent) {
		// Both values are stored scaled; read them through the factors in the field comments.
		this.entityId = entityId * -1053492473;
		this.demuxer = demuxer;
		this.volume = volume * -523812127;
		this.persistent = persistent;
	}

	/**
	 * Moves the input events TimeDevice queued on NativeProbe.queue to the event reporter, which
	 * CacheKey.sendUpdates steps right after. guess: written from that caller and the queue's
	 * producers; nothing else takes events off the queue (TimeDevice.drainQueue only recycles).
	 */
	static void reset(byte guard) {
		synchronized (NativeProbe.queue) {
			// Drained under the queue's lock, so no producer adds events while the loop runs.
			for (PooledObject event = (PooledObject) NativeProbe.queue.poll(); event != null;
					event = (PooledObject) NativeProbe.queue.poll()) {
				NativeProbe.stateA.encodeInto(event, guard);
			}
		}
	}
}
