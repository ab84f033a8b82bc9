/*
 * Declares six decode methods that each take an int array with offset, width, height, stride and a
 * flag and return an Object the caller must cast; decodeWithFlag alone takes an extra byte.
 */
package unnamed;

public interface ModelDecoder {
   Object decodeFrame(int[] data, int offset, int width, int height, int stride, boolean flag);

   Object decodeTexture(int[] data, int offset, int width, int height, int stride, boolean flag);

   Object decodeMesh(int[] data, int offset, int width, int height, int stride, boolean flag);

   Object decodeSkin(int[] data, int offset, int width, int height, int stride, boolean flag);

   Object decodeWithFlag(int[] data, int offset, int width, int height, int stride, boolean flag, byte check);

   Object decodeAnimation(int[] data, int offset, int width, int height, int stride, boolean flag);
}
