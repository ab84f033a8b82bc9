/*
 * Node that keeps a lifetime value set by its constructor, plus a static factory that appends
 * ObjectSpawn records to the shared FrameState.entries array.
 */
package unnamed;

public class EntityState extends Node2 {

   public int left;
   public int right;
   public boolean flagged;
   public int offset;
   public int weight;
   public int extra;
   public int lifetime;

   EntityState(int value) {
      try {
         this.lifetime = 1980020781;
         this.flagged = false;
         this.lifetime = value * -1980020781;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adp.<init>(" + ')');
      }
   }

   /**
    * Returns null unless the session's buttonA value and count are both nonzero, fewer than 50
    * entries are recorded and id is not -1; otherwise builds an ObjectSpawn at posX, posY with the
    * given extra and records it.
    */
   public static ObjectSpawn createNode(int id, int count, int posX, int posY, int extra, byte guard) {
      try {
         if(ClientRuntime.sessionManager.buttonA.getValue(-1033334988) != 0 && 0 != count) {
            if(guard != 0) {
               throw new IllegalStateException();
            } else if(-82441351 * FrameState.entryCount < 50 && id != -1) {
               // a wrong guard value never returns
               if(guard != 0) {
                  while(true) {
                  }
               }

               ObjectSpawn objectSpawn = new ObjectSpawn((byte)1, id, count, posX, posY, 0, extra, null);
               // The counter is advanced before indexing, so the new spawn lands at the advanced
               // count less one, the first free slot.
               FrameState.entries[(FrameState.entryCount += 1427861193) * -82441351 - 1] = objectSpawn;
               return objectSpawn;
            } else {
               return null;
            }
         } else {
            return null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adp.u(" + ')');
      }
   }

}
