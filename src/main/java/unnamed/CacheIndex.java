/*
 * Pairs a key read from a buffer with the definition that key resolves to, and hosts several
 * script handlers. The four static readers each consume an unsigned short, store it scaled in
 * cacheKey and immediately look up dataBlock through AbstractRenderer4.defaultDevice; they differ
 * only in the byte they pass. The handlers read their arguments from a ScriptState's int stack and
 * hand them on to camera, entry, login and node code.
 */
package unnamed;

import java.io.File;

public class CacheIndex {

   public NamedDefinition dataBlock;
   public int cacheKey;
   public int[] offsets;
   static File cacheDirectory;


   /**
    * Consumes two bytes. dataBlock is set from cacheKey in the same call, so the two fields always
    * belong together.
    */
   public static CacheIndex readKeyBlock(ByteBuffer2 buffer) {
      CacheIndex index = new CacheIndex();
      index.cacheKey = buffer.readUnsignedShort(-1967463183) * 382674079;
      index.dataBlock = AbstractRenderer4.defaultDevice.getDefinitionStrict(-206244001 * index.cacheKey, (byte)71);
      return index;
   }

   public static CacheIndex readDataBlock(ByteBuffer2 buffer) {
      CacheIndex index = new CacheIndex();
      index.cacheKey = buffer.readUnsignedShort(-1967463183) * 382674079;
      index.dataBlock = AbstractRenderer4.defaultDevice.getDefinitionStrict(-206244001 * index.cacheKey, (byte)74);
      return index;
   }

   public static CacheIndex readIndexBlock(ByteBuffer2 buffer) {
      CacheIndex index = new CacheIndex();
      index.cacheKey = buffer.readUnsignedShort(-1967463183) * 382674079;
      index.dataBlock = AbstractRenderer4.defaultDevice.getDefinitionStrict(-206244001 * index.cacheKey, (byte)65);
      return index;
   }

   public static CacheIndex readHeaderBlock(ByteBuffer2 buffer) {
      CacheIndex index = new CacheIndex();
      index.cacheKey = buffer.readUnsignedShort(-1967463183) * 382674079;
      index.dataBlock = AbstractRenderer4.defaultDevice.getDefinitionStrict(-206244001 * index.cacheKey, (byte)85);
      return index;
   }

   /**
    * Reads four consecutive slots at the reduced stack size: x, y, plane, and a flag that is true
    * only when it equals 1. Unless the canvas wrapper's kind is LightingKey.TYPE_ONE this throws.
    * Otherwise the scene camera, cast to SwingingLine, is attached to the local player at that
    * position; nothing happens when there is no local player.
    */
   static final void queueNetworkRequest(ScriptState state, int guard) {
      try {
         state.intStackSize -= 1377362708;
         int x = state.intStack[state.intStackSize * 1830323725];
         int y = state.intStack[state.intStackSize * 1830323725 + 1];
         int plane = state.intStack[state.intStackSize * 1830323725 + 2];
         boolean enabled;
         if(state.intStack[state.intStackSize * 1830323725 + 3] == 1) {
            if(guard <= 208559913) {
               while(true) {}
            }

            enabled = true;
         } else {
            enabled = false;
         }

         boolean flag = enabled;
         if(TimeDevice.canvasWrapper.getKind((byte)113) != LightingKey.TYPE_ONE) {
            if(guard > 208559913) {
               throw new RuntimeException();
            }

            throw new IllegalStateException();
         } else {
            SwingingLine line = (SwingingLine)TimeDevice.canvasWrapper.getSceneCamera(770199271);
            Widget widget = Player.localPlayer;
            if(widget != null) {
               if(guard <= 208559913) {
                  throw new IllegalStateException();
               }

               line.attachTo(widget, new Position(x, y, plane), flag, 1956463926);
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ih.ahj(" + ')');
      }
   }

   static final void dispatchCommand(ScriptState state, int guard) {
      try {
         state.intStackSize -= -1803142971;
         int id = state.intStack[state.intStackSize * 1830323725];
         // The full id goes to OpcodeMapper.getCachedEntry, while its upper 16 bits pick the
         // ObjectRegistry entry: id 0x00050003 uses cachedEntries[5].
         ModelPart.copyStateToEntity(OpcodeMapper.getCachedEntry(id, (short)-14940), ObjectRegistry.cachedEntries[id >> 16], state, (byte)65);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ih.io(" + ')');
      }
   }

   /**
    * Assigns the pool, login response, game state and cache config from fixed values held in other
    * classes.
    */
   static void resetFlags(byte guard) {
      try {
         SocketConnector.pool = ScriptCommands4.primary;
         LoginController2.loginResponse = ModelAnchor.kindMinusThree;
         LoginController2.gameState = EffectType.NEG_TWO;
         BufferHelper.cacheConfig = ClientState.modeMinusTwo;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ih.k(" + ')');
      }
   }

   /**
    * Looks up or creates the node for key in group 5, and runs requeueCheck on it before storing
    * the scaled value.
    */
   static void setWidgetScroll(int key, int value, byte guard) {
      try {
         NamedNode node = NamedNode.lookupOrCreate(5, key);
         node.requeueCheck(1879395907);
         node.primaryValue = value * -52267963;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ih.aa(" + ')');
      }
   }

}
