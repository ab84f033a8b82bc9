/*
 * Holds one strong reference given at construction. peekValue, currentValue and nextValue return
 * it unchanged, while isReady, hasNext and isClosed always report false.
 */
package unnamed;

public class ObjectHolder extends AbstractSlot {
   public static ChatSender objectLoader;

   Object value;

   @Override
   Object peekValue() {
      return this.value;
   }

   @Override
   Object currentValue() {
      return this.value;
   }

   @Override
   boolean isReady() {
      return false;
   }

   @Override
   Object nextValue() {
      return this.value;
   }

   @Override
   boolean hasNext() {
      return false;
   }

   @Override
   boolean isClosed() {
      return false;
   }

   ObjectHolder(Spanned owner, Object value, int size) {
      super(owner, size);
      this.value = value;
   }
}
