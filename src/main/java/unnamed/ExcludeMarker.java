/*
 * Marker annotation with no elements. With no @Retention it is kept in class files but cannot be
 * seen through reflection.
 */
package unnamed;

public @interface ExcludeMarker {
}
