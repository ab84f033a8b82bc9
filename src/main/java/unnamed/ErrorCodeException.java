/*
 * Checked exception carrying a numeric code: the constructor stores the status times one constant
 * and uses its decimal text as the message, and each of the four getters returns the stored value
 * times another constant.
 */
package unnamed;

public class ErrorCodeException extends Exception {
   final int code;

   public int getCode() {
      return code * 2125509119;
   }

   public int getCodeFor(int unused) {
      try {
         return code * 2125509119;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aga.n(" + ')');
      }
   }

   public int getCodeValue() {
      return code * 2125509119;
   }

   public ErrorCodeException(int statusCode) {
      super(statusCode + "");
      this.code = -41202177 * statusCode;
   }

   public int getStatusCode() {
      return code * 2125509119;
   }
   static final void pushOverlayCount(ScriptState state, int unused) {
      try {
         // Writes the scaled ActorManager.overlayCount into the int stack after changing its size.
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -362394941 * ActorManager.overlayCount;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aga.aob(" + ')');
      }
   }
}
