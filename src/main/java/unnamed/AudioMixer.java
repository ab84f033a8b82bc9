package unnamed;

/**
 * The music's steps: a fading track's next volume step (AudioConstants.tickScript) and the start
 * of a pending track once it is loaded (ScheduleQueue.openAudioOutput). The client runs them each
 * cycle once the sound outputs are made (initMixer); a track that was just started runs them at
 * once (refresh, update). reset, a static reached under this name, is not part of them.
 * ResourceStream keeps a field of this type that nothing sets.
 */
public class AudioMixer {

	/** Whether the sound outputs are made, so the music can step. */
	static boolean running;

	/** After the sound outputs and the resampler are made (ModelDefinition2.initAudio). */
	static void initMixer(short guard) {
		// Set once and never cleared by this class, so from then on every tick proceeds whenever a
		// script is present.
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
	 * When the session's state is dropped (logout, toolkit teardown): the minimap image is let go,
	 * so the next minimap draw builds it again with the renderer and world then in place. Not a
	 * music step: the logout fades the music out the line before (WidgetFactory.resetGlobals).
	 * guess: the uncalled SoundSettings.releaseMapBuffer; nothing else drops that renderer-made
	 * image or resets lastMapId.
	 */
	static void reset(short guard) {
		SoundSettings.releaseMapBuffer();
	}

	/** One cycle of the music; nothing until the sound outputs and the music synth are made. */
	static void tick() {
		// The volume step runs before the pending-track check each cycle, and the two are always
		// skipped together.
		if (running && AudioConstants.currentScript != null) {
			AudioConstants.tickScript();
			ScheduleQueue.openAudioOutput(916864157);
		}
	}
}
