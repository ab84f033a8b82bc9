/*
 * Declares describe, which maps a ViewMode, int values and a depth to a String.
 */
package unnamed;

public interface TextLookup {

    String describe(ViewMode mode, int[] values, long depth);

}
