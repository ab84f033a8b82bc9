package unnamed;

/**
 * A Java object with a native counterpart whose release TaskQueue runs: at once when nothing
 * holds the queue, else later from the queue (queued true).
 */
public interface Canvas2 {

	void process(boolean queued);
}
