/*
 * Four mutable edge coordinates, all zero until assigned.
 */
package unnamed;

public class Rect {

	int right;
	int left;
	int top;
	int bottom;

	Rect() {
	}
}
