/*
 * Holds a byte buffer and three int dimensions, and can wrap itself in a ModelInstance view when
 * it has data. decode and decodeVersioned rewrite the bytes and dimensions in place through an
 * AudioResampler and return this, so calls can be chained. Each dimension is stored through a
 * fixed multiplier, so any new read or write must use the same factors as the existing code.
 */
package unnamed;

public class AudioClip extends SampleBuffer {
   /**
    * May be null or empty: the view methods then return null, but the three length getters throw a
    * NullPointerException on null.
    */
   byte[] data;

   AudioClip(int width, byte[] data, int height, int depth) {
      this.width = width * 146448349;
      this.data = data;
      this.height = height * -210661907;
      this.depth = depth * 265063339;
   }

   @Override
   public Envelope createView(int offset, int length, int mode) {
      // Returns null for missing or empty data; createRegion behaves the same way.
      return this.data != null && this.data.length != 0 ? new ModelInstance(this, offset, length, mode) : null;
   }

   public AudioClip decode(AudioResampler decoder) {
      this.data = decoder.resampleBytesChecked(this.data, -1638524537);
      this.width = decoder.scaleCountChecked(this.width * -1850625931, (byte)8) * 146448349;
      // When height and depth start equal, the shared value is mapped once and height's stored
      // form is derived from depth's, so the two stay equal.
      if (this.height * -1696409627 == this.depth * -1842735357) {
         this.height = (this.depth = decoder.mapIndexChecked(this.height * -1696409627, (byte)26) * 265063339) * -2131299129;
      } else {
         this.height = decoder.mapIndexChecked(this.height * -1696409627, (byte)121) * -210661907;
         this.depth = decoder.mapIndexChecked(this.depth * -1842735357, (byte)65) * 265063339;
         // If two different values map to the same result, height is moved by one storage step.
         if (this.height * -1696409627 == this.depth * -1842735357) {
            this.height -= -210661907;
         }
      }

      return this;
   }

   @Override
   public int getLength() {
      // getLength, getCapacity and getSize all give the raw byte count.
      return this.data.length;
   }

   public int getCapacity() {
      return this.data.length;
   }

   public int getSize() {
      return this.data.length;
   }

   public Envelope createRegion(int offset, int length, int mode) {
      return this.data != null && this.data.length != 0 ? new ModelInstance(this, offset, length, mode) : null;
   }

   /**
    * Same steps as decode; only the byte arguments passed to mapIndexChecked differ.
    */
   public AudioClip decodeVersioned(AudioResampler decoder) {
      this.data = decoder.resampleBytesChecked(this.data, -1638524537);
      this.width = decoder.scaleCountChecked(this.width * -1850625931, (byte)8) * 146448349;
      if (this.height * -1696409627 == this.depth * -1842735357) {
         this.height = (this.depth = decoder.mapIndexChecked(this.height * -1696409627, (byte)63) * 265063339) * -2131299129;
      } else {
         this.height = decoder.mapIndexChecked(this.height * -1696409627, (byte)56) * -210661907;
         this.depth = decoder.mapIndexChecked(this.depth * -1842735357, (byte)97) * 265063339;
         if (this.height * -1696409627 == this.depth * -1842735357) {
            this.height -= -210661907;
         }
      }

      return this;
   }
}
