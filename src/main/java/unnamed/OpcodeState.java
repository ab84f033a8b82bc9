package unnamed;

/**
 * Holds the shared sample output, made with the audio mixers at startup, that area sounds, loc
 * sounds and the audio of playing videos are added to and removed from.
 */
public class OpcodeState {
	static SampleOutput sharedOutput;
}
