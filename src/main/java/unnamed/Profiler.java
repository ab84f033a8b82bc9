package unnamed;

/**
 * Time marks taken around the scene passes: the id of the last mark and when it was taken.
 */
public class Profiler {

	int lastId;

	long lastTime;

	void mark(int id) {
		this.lastId = id;
		// nanoTime has no fixed origin, so only differences between marks mean anything.
		this.lastTime = System.nanoTime();
	}
}
