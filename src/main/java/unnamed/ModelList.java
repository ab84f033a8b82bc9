/*
 * ModelList counts the tables in the archive group chosen by BitMode.tableMode. When built with
 * active true, it decodes every table into a ConfigTable array at construction. Lookups index that
 * array directly, and a negative index yields a new empty ConfigTable. When built with active
 * false, entries stays null, so non-negative lookups throw.
 */
package unnamed;

public class ModelList {
   int count;
   final IndexedCache archive;
   ConfigTable[] entries;

   public ModelList(Status status, Language language, IndexedCache db, boolean active) {
      try {
         this.archive = db;
         // count holds the slot count multiplied by 770738005, and the loop reads it back with a
         // second constant.
         this.count = 770738005 * this.archive.getFileSlots(BitMode.tableMode.id * -1551492579, 2050033737);
         // all tables are decoded up front only when requested
         if(active) {
            this.entries = new ConfigTable[count * -824230403];

            for(int i = 0; i < count * -824230403; ++i) {
               byte[] entry = null;
               synchronized(this.archive) {
                  entry = this.archive.getFile(BitMode.tableMode.id * -1551492579, i, 724922097);
               }

               ConfigTable table = new ConfigTable();
               // A missing file still gets an empty ConfigTable, so every index below the count
               // holds a non-null table.
               if(null != entry) {
                  table.readEntries(new ByteBuffer2(entry), (byte)-1);
               }

               this.entries[i] = table;
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vx.<init>(" + ')');
      }
   }

   public ConfigTable getEntryChecked(int index, int check) {
      try {
         // An index at or beyond the array length throws ArrayIndexOutOfBoundsException, which is
         // rethrown here through ErrorWrapper.
         return index < 0?new ConfigTable():this.entries[index];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vx.n(" + ')');
      }
   }

   public ConfigTable getEntry(int index) {
      return index < 0?new ConfigTable():this.entries[index];
   }

   public static boolean isAsciiLetter(char c, byte check) {
      try {
         // True only for A to Z and a to z. For example, '[' comes after 'Z' and before 'a', so it
         // gives false. A check of -1 throws IllegalStateException on most paths.
         if(c >= 'A') {
            if(check == -1) {
               throw new IllegalStateException();
            }

            if(c <= 'Z') {
               return true;
            }

            if(check == -1) {
               throw new IllegalStateException();
            }
         }

         if(c >= 'a') {
            if(check == -1) {
               throw new IllegalStateException();
            }

            if(c <= 'z') {
               if(check == -1) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vx.v(" + ')');
      }
   }
}
