/*
 * Keeps a Walker in a linked node and supplies a script operation that writes client.rights,
 * multiplied by a constant, to the script integer stack.
 */
package unnamed;

public class ClientCountOps extends LinkedNode {

   Walker source;

   public ClientCountOps(Walker source) {
      try {
         this.source = source;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aja.<init>(" + ')');
      }
   }

   // Pushes the client's counter onto the script stack, or 0 while it is below 2.
   static final void pushClientCount(ScriptState state, int guard) {
      try {
         // The same product is both tested and written, so any value below 2, negatives included,
         // writes 0.
         if(client.rights * 524846973 >= 2) {
            // A mismatched guard returns before the stack size changes.
            if(guard != 698520015) {
               return;
            }

            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.rights * 524846973;
         } else {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aja.uo(" + ')');
      }
   }
}
