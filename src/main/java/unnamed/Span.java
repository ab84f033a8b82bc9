/*
 * Holds two ints and a flag. Each int is stored multiplied by its own constant and multiplied back
 * by its getter, and getFirst, peekFirst and readFirst return the same first value. The static
 * sumByKey adds up the counts of the slots in a ModelSlotCache whose id equals key.
 */
package unnamed;

public class Span {
   boolean flagged;
   int first;
   public static int[] lookupTable;
   int second;

   public int getFirst(byte guard) {
      try {
         return this.first * -1864922109;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("tj.n(").append(')').toString());
      }
   }

   public int getSecond(byte guard) {
      try {
         return 1355276155 * this.second;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("tj.k(").append(')').toString());
      }
   }

   public boolean isFlagged(int guard) {
      try {
         return this.flagged;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("tj.d(").append(')').toString());
      }
   }

   /**
    * The arguments are plain values and the fields keep only their scaled forms, so read the
    * values through the getters, not the fields.
    */
   Span(int first, int second, boolean flagged) {
      try {
         this.first = first * 1035239083;
         this.second = second * -878106701;
         this.flagged = flagged;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("tj.<init>(").append(')').toString());
      }
   }

   public int peekFirst() {
      return this.first * -1864922109;
   }

   public int readFirst() {
      return -1864922109 * this.first;
   }

   /**
    * A missing cache, or a key of -1 (the value countFreeSlots counts as free), returns 0.
    * Example: slotIds {7, -1, 7} with slotCounts {2, 5, 3} and key 7 give 5. The loop runs over
    * slotCounts, so slotIds must be at least as long.
    */
   public static int sumByKey(int uid, int key, boolean alternate, int guard) {
      try {
         ModelSlotCache cache = AudioResampler.lookupEnumEntry(uid, alternate, (short) 1005);
         if(cache == null) {
            return 0;
         } else if(key == -1) {
            if(guard != -19040548) {
               throw new IllegalStateException();
            }

            return 0;
         } else {
            int total = 0;

            for(int i = 0; i < cache.slotCounts.length; ++i) {
               if(cache.slotIds[i] == key) {
                  total += cache.slotCounts[i];
               }
            }

            return total;
         }
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("tj.d(").append(')').toString());
      }
   }
}
