package unnamed;

/**
 * Statics that callers reach under this name: the clock time of the last environment update,
 * which ModelLoader2 takes the time step of the next update from.
 */
public class FrameTimer {

	/** Stored multiplied by 5816800875096276783L, read multiplied by 6187198912674932687L. */
	static long lastUpdate;
}
