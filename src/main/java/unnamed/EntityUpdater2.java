/*
 * Keeps two id arrays given at construction, and provides a static routine that, once the game
 * state passes a mode check, walks the client's connections and periodically sends a packet on
 * each. Each call advances a connection's pending counter. When the counter reaches 50, or force
 * is set, the counter is reset and a live connection with a socket gets a packet buffer built with
 * its own cipher, which is then flushed. Caches are released before the loop and again after it
 * completes.
 */
package unnamed;

import java.io.IOException;

public class EntityUpdater2 extends GeneralUtil {
   int[] primaryIds;
   int[] secondaryIds;
   static int instanceCount;

   /**
    * Both int arguments are ignored, and the arrays are kept by reference, so later changes the
    * caller makes to them show through here.
    */
   EntityUpdater2(int firstArg, int secondArg, int[] primaryIds, int[] secondaryIds) {
      try {
         this.primaryIds = primaryIds;
         this.secondaryIds = secondaryIds;
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown wrapped with a tag naming the constructor.
         throw ErrorReporter.wrap(e, new StringBuilder().append("yb.<init>(").append(')').toString());
      }
   }

   public static void updateEntities(boolean force, byte guard) {
      try {
         GameHelper.releaseCaches((short)25422);
         if(NewsLoader.isValidMode(-656181571 * client.gameState, 437892779)) {
            ConnectionManager[] connections = client.connections;

            for(int i = 0; i < connections.length; ++i) {
               if(guard >= 0) {
                  while(true) {
                  }
               }

               ConnectionManager manager = connections[i];
               // The counter is held in encoded form and is read back through the multiplier on
               // the next line before it is compared.
               manager.pendingCount += 2131263763;
               if(2004578587 * manager.pendingCount >= 50 || force) {
                  // Resetting to zero makes the next send wait for another run of increments
                  // unless force is given.
                  manager.pendingCount = 0;
                  if(!manager.broken) {
                     if(guard >= 0) {
                        throw new IllegalStateException();
                     }

                     // Only connections that still have a socket are written to.
                     if(manager.findSocket((byte)-15) != null) {
                        if(guard >= 0) {
                           throw new IllegalStateException();
                        }

                        manager.enqueueBuffer(ResourceCache4.createPacketBuffer(ValueKind.kind30, manager.cipher, -854423950), (byte)16);

                        try {
                           manager.flushWithLimit(1258724029);
                        } catch (IOException e) {
                           // A failed flush marks the connection broken, so later calls skip it.
                           manager.broken = true;
                        }
                     }
                  }
               } else {
                  if(guard >= 0) {
                     return;
                  }

                  // The first connection that is not due ends the whole call, so later connections
                  // are not visited and the second cache release is skipped.
                  return;
               }
            }

            GameHelper.releaseCaches((short)3548);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("yb.n(").append(')').toString());
      }
   }
}
