/*
 * Holds one LocEntity in a LinkedNode subclass; the constructor only stores it.
 */
package unnamed;

public class SourceHolder extends LinkedNode {

   LocEntity source;

   public SourceHolder(LocEntity source) {
      try {
         this.source = source;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aiz.<init>(" + ')');
      }
   }
}
