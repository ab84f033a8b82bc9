/*
 * Holds one constant, maxEntries, which is implicitly public static final.
 */
package unnamed;

public interface SizeLimits {

	int maxEntries = 10;
}
