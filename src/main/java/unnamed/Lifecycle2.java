/*
 * Redeclares the stop, close and reset methods it inherits through Metrics.
 */
package unnamed;

public interface Lifecycle2 extends Metrics {

	@Override
	void stop();

	@Override
	void close();

	@Override
	void reset();
}
