package unnamed;

/**
 * A Java object with a native counterpart whose release TaskQueue runs: at once when nothing
 * holds the queue, else later from the queue (queued true). The native side takes the release
 * under any of the three names y, z and ma.
 */
public interface Canvas2 {

	void y(boolean queued);

	void z(boolean queued);

	void ma(boolean queued);

	default void process(boolean queued) {
		// The default release goes through ma; y and z take the same release.
		ma(queued);
	}
}
