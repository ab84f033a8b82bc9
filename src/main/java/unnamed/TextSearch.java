/*
 * Holds two size constants and a radix parser that passes text and radix to GeneralUtil.parseRadix
 * and wraps failures. Construction always fails.
 */
package unnamed;

public class TextSearch {
   public static final int maxEntries = 1600;
   public static final int maxBytes = 125000;
   static int lastIndex;


   TextSearch() throws Throwable {
      try {
         // Error is not a RuntimeException, so the catch below never wraps it and it reaches the
         // caller unchanged.
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "si.<init>(" + ')');
      }
   }

   /**
    * guard is ignored; parsing uses the given radix.
    */
   public static int parseInt(CharSequence text, int radix, int guard) {
      try {
         return GeneralUtil.parseRadix(text, radix, true, -1298980699);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "si.p(" + ')');
      }
   }
}
