package unnamed;

/**
 * Statics left on this name: the synthesizer waiting to take over music playback, and the
 * widget-drag tick count.
 */
public class PlayerUpdater2 {

	/**
	 * Set by the track-start calls, taken over by ScheduleQueue.openAudioOutput and cleared
	 * whenever a new track is queued.
	 */
	static MidiSynthesizer pendingSynth;

	/** Ticks the selected widget has been held; stored scaled (read as clickTime * 2010497203). */
	static int clickTime;
}
