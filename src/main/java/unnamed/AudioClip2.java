package unnamed;

/**
 * Statics the code reaches under this name (the cutscene tasks and ops use them; other helpers
 * add theirs here).
 */
public class AudioClip2 {

	/**
	 * Run by the cutscene task Movement (zc) with the id of the cutscene that plays
	 * (client.audioChannelId, the id ArchiveDefinitionLoader.loadDefinitions loads, -1 when none),
	 * the task's string and its int. Not known: what it does with them; the task type is made by
	 * no case of Task.readPrimary (ids 2, 4 and 26 have none) and nothing else in the code takes a
	 * cutscene id with a string, so nothing is done here.
	 */
	static void play(int cutsceneId, String label, int slot, int guard) {
	}

	/**
	 * Run by the game tick (ModelLoader2) each tick while client.varSourceMode is 2, the normal
	 * game (mode 0 draws the cutscene's own entities). guess: of the uncalled per-tick (byte)
	 * routines whose check passes 1, the one that plays the interface videos and their sound and
	 * releases those that ended (Stance.processPendingRequests); the name points at audio.
	 */
	static void release(byte guard) {
		Stance.processPendingRequests(guard);
	}
}
