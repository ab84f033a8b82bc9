package unnamed;

/**
 * Statics that callers reach on this name, all on the music side of the sound system: a step
 * after the sound outputs are made (ModelDefinition2.initAudio), one after a track is started
 * without fading (ClientState, AudioConstants.startWithCallback with the file archive; TimedState,
 * LinkedNodeIterator.setupViewport), and one when the session's state is dropped
 * (ClientConstants.logoutAll, BufferedPageStream.clearClientCaches). ResourceStream keeps a field
 * of this type.
 *
 * Not known: no body of any of these steps is in the code and no uncalled method takes their
 * place, so what each changes is not known and none changes anything.
 */
public class AudioMixer {

	/** After the sound outputs and the resampler are made. Not known: what it sets up. */
	static void initMixer(short guard) {
	}

	/** After a track was started on entering a group. Not known: what it refreshes. */
	static void refresh(short guard) {
	}

	/** After a track was started with a callback. Not known: what it updates. */
	static void update(short guard) {
	}

	/** When the session's state is dropped. Not known: what it resets. */
	static void reset(short guard) {
	}
}
