package unnamed;

/**
 * Statics the code reaches under this name (the cutscene tasks and ops use them; other helpers
 * add theirs here).
 */
public class AudioClip2 {

	/**
	 * Run by the cutscene task Movement (zc) with the id of the cutscene that plays
	 * (client.audioChannelId, -1 when none), the task's string and its int: plays the sound the
	 * string names, a group of the Vorbis archive (as the sound packets and the animations play
	 * theirs, ScriptOp2.createPendingEntry), once, at the int as its volume (0-255), unplaced.
	 * guess: the project's own reading; the cutscene's id only tells that one is running.
	 */
	static void play(int cutsceneId, String label, int slot, int guard) {
		// The label is resolved to a group index by name on every call, and nothing here checks
		// the result before it is queued.
		int sound = SequenceDefinition.archive.findGroupIndex(label, -1411731353);
		// Only slot comes from the caller. The 1 and the 256 are the same on every call, and
		// cutsceneId and guard are not used.
		ScriptOp2.createPendingEntry(sound, 1, 0, slot, false, 256, -1483564826);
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
