/*
 * Four ways to build a DataSource from an ArrayLookup and an id; createScaled also takes flags.
 */
package unnamed;

public interface RendererFactory2 {
   DataSource createFast(ArrayLookup lookup, int id);

   DataSource createBasic(ArrayLookup lookup, int id);

   DataSource createScaled(ArrayLookup lookup, int id, int flags);

   DataSource createSimple(ArrayLookup lookup, int id);
}
