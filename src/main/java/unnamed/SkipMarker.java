/*
 * Declares an empty annotation type with no elements.
 */
package unnamed;

public @interface SkipMarker {}
