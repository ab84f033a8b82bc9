/*
 * Creates two separate instances at class load, so INSTANCE and DEFAULT never compare equal by
 * identity.
 */
package unnamed;

public class Singletons {
   public static final Singletons INSTANCE = new Singletons();
   static final Singletons DEFAULT = new Singletons();

   Singletons() {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "hg.<init>(" + ')');
      }
   }
}
