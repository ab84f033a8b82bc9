/*
 * Bundles a timestamp with an int array and two short arrays; the arrays are kept by reference and
 * the timestamp in scaled form. Its static members serve script ops and dates. pushIsClientVisible
 * pushes 1 or 0 for client.clientVisible, and getDateParts splits a day number into day of month,
 * month and year. executeScriptEntry pops a widget id and passes its widget and group to
 * FileStore.popStringArg.
 */
package unnamed;

public class TimeData {
   public TimeData(long timestamp, int[] intValues, short[] primaryShorts, short[] secondaryShorts) {
      try {
         // The timestamp is kept multiplied by a long constant rather than as given.
         this.timestamp = timestamp * -7857561909502694161L;
         this.intValues = intValues;
         this.primaryShorts = primaryShorts;
         this.secondaryShorts = secondaryShorts;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("tg.<init>(").append(')').toString());
      }
   }

   int[] intValues;
   short[] secondaryShorts;
   long timestamp;
   short[] primaryShorts;

   static final void pushIsClientVisible(ScriptState state, int guard) {
      try {
         int[] stack = state.intStack;
         // The index of the new top slot is computed with the push step before the visibility is
         // chosen.
         int index = (state.intStackSize -= 1803142971) * 1830323725 - 1;
         boolean visible;
         if(client.clientVisible) {
            if(guard != 1847364977) {
               return;
            }

            visible = true;
         } else {
            visible = false;
         }

         stack[index] = visible?1:0;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("tg.agw(").append(')').toString());
      }
   }

   /**
    * Read as java.util.Calendar fields, 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR, so the result
    * is {day, month, year} with the month counted from 0. The shared Calendars.calendar must be
    * set by setDate before these reads.
    */
   public static int[] getDateParts(int day, int guard) {
      try {
         int[] parts = new int[3];
         SceneObjectGroup.setDate(CollisionMap2.dayToMillis(day, 1529554396));
         parts[0] = Calendars.calendar.get(5);
         parts[1] = Calendars.calendar.get(2);
         parts[2] = Calendars.calendar.get(1);
         return parts;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("tg.a(").append(')').toString());
      }
   }

   static final void executeScriptEntry(ScriptState state, int guard) {
      try {
         int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         // Same resolution as runScriptOp1: the whole popped id goes to the widget cache and its
         // upper 16 bits pick the group, so a negative id throws and is wrapped.
         FileStore.popStringArg(OpcodeMapper.getCachedEntry(id, (short) -17673), ObjectRegistry.cachedEntries[id >> 16], state, 1649957686);
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("tg.jr(").append(')').toString());
      }
   }
}
