/*
 * Immutable key of five ints, each stored times a fixed multiplier at construction. hashCode uses
 * only the x component, so keys with equal x share a hash code.
 */
package unnamed;

public class PackedKey {

	final int tag;

	final int packedY;

	final int plane;

	final int packedX;

	final int packedZ;

	PackedKey(int x, int y, int z, int plane, int tag) {
		packedX = x * 91613045;
		packedY = y * -1506883779;
		packedZ = -1152767487 * z;
		this.plane = 1739699091 * plane;
		this.tag = -657499261 * tag;
	}

	@Override
	public int hashCode() {
		return 430207197 * packedX;
	}

   /**
    * All three getters return the same value as hashCode.
    */
   public int getKeyHash() {
      return 430207197 * packedX;
   }

   public int getKeyHashAlt() {
      return 430207197 * packedX;
   }

   public int getKeyHashCopy() {
      return 430207197 * packedX;
   }
}
