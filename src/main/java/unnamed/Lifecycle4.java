/*
 * Declares seven lifecycle operations; only isReady returns a value.
 */
package unnamed;

public interface Lifecycle4 {
	boolean isReady();

	void stop();

	void pause();

	void reset();

	void resume();

	void start();

	void isFinished();
}
