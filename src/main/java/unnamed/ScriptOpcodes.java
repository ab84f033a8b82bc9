/*
 * Script operations that read and write a ScriptState's int and object stacks. The class itself
 * cannot be built because its constructor throws. Each operation rethrows runtime failures through
 * ErrorReporter.wrap with a tag.
 */
package unnamed;

public class ScriptOpcodes {
   public static final int TYPE_THIRD = 3;
   public static final int TYPE_FOURTH = 4;
   public static final int TYPE_SECOND = 2;
   public static final int TYPE_NONE = 0;
   public static final int TYPE_FIRST = 1;
   static CacheEntry[] scriptEntries;

    ScriptOpcodes() throws Throwable  {
      try {
         // The thrown Error is not a RuntimeException, so the catch does not wrap it.
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("kz.<init>(").append(')').toString());
      }
   }

   /**
    * Pushes a value taken from the graphicId of the entry in the secondary reference when
    * useSecondary is set, or in the primary one otherwise.
    */
   static final void pushActiveInt(ScriptState state, int guard) {
      try {
         SceneRef ref;
         if (state.useSecondary) {
            if (guard == -56731199) {
               throw new IllegalStateException();
            }
            ref = state.secondaryRef;
         } else {
            ref = state.primaryRef;
         }

         WidgetNode entry = ref.entry;
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1469186861 * entry.graphicId;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("kz.pw(").append(')').toString());
      }
   }

   static final void pushConvertedString(ScriptState state, int guard) {
      try {
         // Pops a string and pushes the result of RenderContext2.escapeAngleBrackets on it,
         // leaving the stack size unchanged.
         String text = (String)state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
         state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = RenderContext2.escapeAngleBrackets(text, -30962888);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("kz.aaj(").append(')').toString());
      }
   }

   /**
    * An index outside the returned array fails and is rethrown through the wrapper.
    */
   static final void pushArrayElement(ScriptState state, int guard) {
      try {
         // replaces the top of the int stack with the array value it indexes
         state.intStack[state.intStackSize * 1830323725 - 1] = state.stringTable.getSortedIndicesChecked(-2057512503)[state.intStack[1830323725*state.intStackSize - 1]];
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("kz.xh(").append(')').toString());
      }
   }
}
