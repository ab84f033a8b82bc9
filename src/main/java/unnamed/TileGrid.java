/*
 * Holds a two-dimensional short grid with a scale factor and reports the grid's shape packed into
 * one long.
 */
package unnamed;

public class TileGrid extends Node2 {

   double scale;
   final short[][] grid;

   /**
    * Row count goes in the high 32 bits and row 0's length in the low 32: 4 rows of 8 give (4 <<
    * 32) | 8; an empty outer array makes grid[0] throw.
    */
   long packedDimensions() {
      return (long)this.grid.length << 32 | (long)this.grid[0].length;
   }

   long packedDimensionsFor(short guard) {
      try {
         return (long)this.grid.length << 32 | (long)this.grid[0].length;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adq.n(" + ')');
      }
   }

   TileGrid(short[][] grid, double scale) {
      try {
         this.grid = grid;
         this.scale = scale;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adq.<init>(" + ')');
      }
   }

   long packedDimensionsCopy() {
      return (long)this.grid.length << 32 | (long)this.grid[0].length;
   }
}
