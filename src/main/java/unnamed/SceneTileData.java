/*
 * Holds decoded per-tile scene values; level, flag and shadow arguments are narrowed to bytes, and
 * the arrays are kept by reference.
 */
package unnamed;

public class SceneTileData {
   byte minLevel;
   byte maxLevel;
   byte flags;
   byte shadowLevel;
   int baseHeight;
   int[] colorIndices;
   byte[] shadowData;

   /**
    * The casts wrap out-of-range values, so 200 becomes -56.
    */
   SceneTileData(int flags, int maxLevel, int baseHeight, int shadowLevel, int minLevel, int[] colorIndices, byte[] shadowData) {
      this.flags = (byte)flags;
      this.maxLevel = (byte)maxLevel;
      this.baseHeight = baseHeight;
      this.shadowLevel = (byte)shadowLevel;
      this.minLevel = (byte)minLevel;
      this.colorIndices = colorIndices;
      this.shadowData = shadowData;
   }
}
