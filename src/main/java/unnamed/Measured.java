/*
 * Exposes an object's depth, width and height as three int getters.
 */
package unnamed;

public interface Measured {
   int getDepth();

   int getWidth();

   int getHeight();
}
