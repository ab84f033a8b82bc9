/*
 * Plain holder for a mutable count and an x, y pair, all starting at zero.
 */
package unnamed;

public class Counter {

   int count;

   int x;

   int y;

   Counter() {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "hq.<init>(" + ')');
      }
   }
}
