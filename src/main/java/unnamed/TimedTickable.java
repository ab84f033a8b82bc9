/*
 * Extends Lifecycle2 with begin, finish and close steps, long start and end times, and redeclared
 * stop and reset.
 */
package unnamed;

public interface TimedTickable extends Lifecycle2 {

	@Override
	void stop();

	void finish();

	void begin();

	@Override
	void reset();

	void close();

	long getEndTime();

	long getStartTime();
}
