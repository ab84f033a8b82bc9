/*
 * Abstract Lifecycle3 base holding the ColorPacker array it was constructed with.
 */
package unnamed;

public abstract class LayerSet implements Lifecycle3 {
   public final ColorPacker[] layers;

   LayerSet(ColorPacker[] layers) {
      this.layers = layers;
   }
}
