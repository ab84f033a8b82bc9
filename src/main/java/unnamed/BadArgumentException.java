/*
 * An IllegalArgumentException whose constructor discards both arguments and passes an empty
 * message to its superclass.
 */
package unnamed;

public class BadArgumentException extends IllegalArgumentException {
   public BadArgumentException(AbstractVariable variable, String message) {
      super("");

      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alg.<init>(" + ')');
      }
   }
}
