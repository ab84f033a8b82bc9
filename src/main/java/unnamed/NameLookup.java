/*
 * NameLookup finds a name's index in client.nameEntries by a case-insensitive match on each
 * entry's title, and it cannot be instantiated.
 */
package unnamed;

public class NameLookup {
   static final int LIMIT = 3;

   /**
    * Returns the first matching index below client.entryCount; "bob" matches a title "Bob". A null
    * name, an empty name or no match gives -1. The lookup is reached only when check is below
    * -1380016429.
    */
   public static final int indexOfName(String name, int check) {
      try {
         if(name != null) {
            if(check >= -1380016429) {
               while(true) {
               }
            }

            if(name.length() != 0) {
               for(int i = 0; i < client.entryCount * 1689378151; ++i) {
                  if(check >= -1380016429) {
                     while(true) {
                     }
                  }

                  if(name.equalsIgnoreCase(client.nameEntries[i].title)) {
                     if(check >= -1380016429) {
                        while(true) {
                        }
                     }

                     return i;
                  }
               }

               return -1;
            }

            if(check >= -1380016429) {
               throw new IllegalStateException();
            }
         }

         return -1;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vn.ky(" + ')');
      }
   }

   NameLookup() throws Throwable {
      try {
         // Error is not a RuntimeException, so the catch below never intercepts it and no instance
         // can be created.
         throw new Error();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vn.<init>(" + ')');
      }
   }
}
