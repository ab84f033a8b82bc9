package unnamed;

public class TextSearch {
   public static final int maxEntries = 1600;
   public static final int maxBytes = 125000;
   static int lastIndex;


   /**
    * Always throws an Error, which the RuntimeException handler does not catch, so instances
    * cannot be made.
    */
   TextSearch() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException var2) {
         throw ExceptionWrapper.wrapException(var2, "si.<init>(" + ')');
      }
   }

   /**
    * var2 is ignored; parsing uses radix var1.
    */
   public static int findIndex(CharSequence var0, int var1, int var2) {
      try {
         return GeneralUtil.parseRadix(var0, var1, true, -1298980699);
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrapException(var4, "si.p(" + ')');
      }
   }
}
