/*
 * Adds size, origin, padding and count getters on top of Lifecycle3.
 */
package unnamed;

public interface Metrics extends Lifecycle3 {

	int getWidth();

	int getHeight();

	int getOriginX();

	int getOriginY();

	int getPadding();

	int getCount();
}
