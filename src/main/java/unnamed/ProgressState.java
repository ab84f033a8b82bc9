package unnamed;

/**
 * The loading bar's percent, set by the loading tick from the current stage and handed to the
 * loading worker.
 */
public class ProgressState {

	/** Written times -812880625, read times -952835601. */
	static int percent;
}
