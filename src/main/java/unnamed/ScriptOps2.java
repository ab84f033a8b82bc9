/*
 * Matches entities against one fixed ScriptOwner by reference, and provides two script operations
 * that read ScriptState stacks and push a result. In most methods a RuntimeException comes back
 * wrapped by ExceptionWrapper with a location tag.
 */
package unnamed;

public class ScriptOps2 implements OwnerMatcher {
   static IndexedCache type21Archive;

   public static CacheEntry sharedSprite;
   final ScriptOwner owner;
   public static IndexedCache sharedHandler;


   @Override
   public boolean matchesOwner(MovableEntity entity, int check) {
      try {
         boolean result;
         if(this.owner == entity) {
            // On a match, check must be -2029439011 or the method loops forever; a mismatch
            // returns false whatever check is.
            if(check != -2029439011) {
               while(true) {
                  ;
               }
            }
            result = true;
         } else {
            result = false;
         }
         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ne.n(" + ')');
      }
   }

   ScriptOps2(ScriptOwner owner) {
      try {
         this.owner = owner;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ne.<init>(" + ')');
      }
   }

   /**
    * Same reference test as matchesOwner, without the check argument or the wrapping.
    */
   public boolean isOwner(MovableEntity entity) {
      return this.owner == entity;
   }

   /**
    * Pushes 1 if the settings table is flagged, else 0. stringTable must be non-null, or the call
    * throws.
    */
   static final void pushSecondaryFlag(ScriptState state, int check) {
      try {
         int[] stack = state.intStack;
         int index = (state.intStackSize -= 1803142971) * 1830323725;
         byte value;
         if(state.stringTable.flagged) {
            // When the table is flagged, check must be below -495925457, otherwise
            // IllegalStateException is thrown and rethrown wrapped.
            if(-495925457 <= check) {
               throw new IllegalStateException();
            }

            value = 1;
         } else {
            value = 0;
         }

         stack[index - 1] = value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ne.xe(" + ')');
      }
   }

   /**
    * Takes an index from intStack and pushes a string: empty when the cached entry or its first
    * child's name is null, otherwise the name up to its first ':', so "Open:Door" pushes "Open". A
    * name without ':' makes substring throw, which the catch rethrows wrapped. check must be
    * 1310440004 when the entry is missing.
    */
   static final void pushNameBeforeColon(ScriptState state, int check) {
      try {
         int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         if(ObjectRegistry.cachedEntries[index] == null) { // the interface groups, as WidgetGroup2.ev.ant reads them
            if(check != 1310440004) {
               throw new IllegalStateException();
            }

            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
         } else {
            String name = ObjectRegistry.cachedEntries[index].children[0].name;
            if(null == name) {
               state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
            } else {
               state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = name.substring(0, name.indexOf(':'));
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ne.anm(" + ')');
      }
   }
}
