package unnamed;

/**
 * The music's steps: a fading track's next volume step (AudioConstants.tickScript) and the start
 * of a pending track once it is loaded (ScheduleQueue.openAudioOutput). The client runs them each
 * cycle once the sound outputs are made (initMixer); a track that was just started runs them at
 * once (refresh, update). ResourceStream keeps a field of this type that nothing sets.
 */
public class AudioMixer {

	/** Whether the sound outputs are made, so the music can step. */
	static boolean running;

	/** After the sound outputs and the resampler are made (ModelDefinition2.initAudio). */
	static void initMixer(short guard) {
		running = true;
	}

	/** guess: after a track was started on entering a group: its first step runs at once. */
	static void refresh(short guard) {
		tick();
	}

	/** guess: after a track was started with a callback: its first step runs at once. */
	static void update(short guard) {
		tick();
	}

	/**
	 * When the session's state is dropped (logout, toolkit teardown). guess: the music fades out
	 * and a pending track is dropped, through the uncalled AudioConstants.resetState; the fade step
	 * (volume per cycle) is this project's choice.
	 */
	static void reset(short guard) {
		if (AudioConstants.currentScript != null) {
			AudioConstants.resetState(64);
		}
	}

	/** One cycle of the music; nothing until the sound outputs and the music synth are made. */
	static void tick() {
		if (running && AudioConstants.currentScript != null) {
			AudioConstants.tickScript();
			ScheduleQueue.openAudioOutput(916864157);
		}
	}
}
