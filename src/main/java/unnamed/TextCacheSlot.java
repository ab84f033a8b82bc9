/*
 * Holds fixed layout values for one slot, narrowing most of them into short and byte fields. It
 * also exposes a static hook that sets SceneryDefinition's archive.
 */
package unnamed;

import java.awt.Font;

public class TextCacheSlot {

   final boolean visible;
   final int index;
   final short width;
   final short height;
   final byte padding;
   final short depth;
   final byte alignment;
   final int spacing;
   static Font defaultFont;

   /**
    * Casts keep only the low bits, so depth 70000 is stored as 4464 and alignment 200 as -56.
    * Index and spacing are stored multiplied by constants.
    */
   TextCacheSlot(int index, int firstUnused, int secondUnused, int thirdUnused, int depth, int width, int height, int alignment, int padding, boolean visible, int spacing) {
      try {
         this.index = index * -1168495181;
         this.depth = (short)depth;
         this.width = (short)width;
         this.height = (short)height;
         this.alignment = (byte)alignment;
         this.padding = (byte)padding;
         this.visible = visible;
         this.spacing = spacing * -84449071;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aj.<init>(" + ')');
      }
   }

   /**
    * Replaces the archive that SceneryDefinition loads from, for all callers.
    */
   public static void setLoader(IndexedCache cache, int guard) {
      try {
         // Any RuntimeException is rethrown wrapped with this method's tag; the guard is ignored.
         SceneryDefinition.setArchive(cache);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aj.n(" + ')');
      }
   }
}
