package unnamed;

/**
 * Statics left on this name: the music channel levels waiting for the next track, the start of a
 * track without fading, the pool capacity of PooledNode and the open menu's width.
 */
public class WindowController {

	/**
	 * One level per MIDI channel, kept while a track change is under way and handed to the new
	 * synth by ScheduleQueue.openAudioOutput, which resets each to 255.
	 */
	static int[] channelLevels;

	/** Capacity of PooledNode.pool, stored scaled; read as pooledNodeCapacity * -1367472577. */
	static int pooledNodeCapacity;

	/** Width of the open menu, stored scaled; read as viewWidth * 1036521589. */
	static int viewWidth;

	WindowController() throws Throwable {
		throw new Error();
	}

	/**
	 * Queues the track the way AudioConstants.setupStateAt does, with no fade-in and no delay:
	 * the current track is cut at once (fade step 10000) and the new one starts at volume.
	 */
	static void startTrack(IndexedCache archive, int group, int file, int volume, boolean loop, int guard) {
		AudioConstants.setupStateAt(archive, group, file, volume, loop, 0L, 0);
	}
}
