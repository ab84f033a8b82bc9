/*
 * Holds an index, a shape, a layout and two sizes decoded from a buffer, and answers every
 * ValueSource2 query with ALIGN_MIDDLE regardless of those fields. The other static methods drive
 * scripts. One binds a drawable to a borrowed ScriptState while scene data loads; the others load
 * a string local, send an item action, or copy session settings into shared fields.
 */
package unnamed;

public class SpawnInfo implements ValueSource2 {

   public final int sizeX;
   public final int sizeY;
   public final Alignment layout;
   public final AlignMode shape;
   public final int index;
   public static CacheEntry sharedPainter;
   static ScriptOps7 sharedCanvas;


   /**
    * Reads in a fixed order: a nullable smart for index, a byte indexing AlignMode.getAllModes(),
    * a byte indexing the flag array, and two signed shorts. A byte past either array's end throws
    * ArrayIndexOutOfBoundsException.
    */
   public static SpawnInfo decodeFromBuffer(ByteBuffer2 buffer) {
      int index = buffer.readSmartNullable(-601412806);
      AlignMode shape = AlignMode.getAllModes()[buffer.readUnsignedByte((byte)69)];
      Alignment layout = DefinitionCache2.getFlagArray(1354839908)[buffer.readUnsignedByte((byte)48)];
      int sizeX = buffer.readSignedShort((byte)99);
      int sizeY = buffer.readSignedShort((byte)71);
      return new SpawnInfo(index, shape, layout, sizeX, sizeY);
   }

   @Override
   public Justification getResultAt(int index) {
      try {
         return Justification.ALIGN_MIDDLE;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ig.k(" + ')');
      }
   }

   @Override
   public Justification getPrimary() {
      return Justification.ALIGN_MIDDLE;
   }

   @Override
   public Justification getSecondary() {
      return Justification.ALIGN_MIDDLE;
   }

   /**
    * Same layout and result as decodeFromBuffer.
    */
   public static SpawnInfo decodeVariant(ByteBuffer2 buffer) {
      int index = buffer.readSmartNullable(-601412806);
      AlignMode shape = AlignMode.getAllModes()[buffer.readUnsignedByte((byte)67)];
      Alignment layout = DefinitionCache2.getFlagArray(-1200913953)[buffer.readUnsignedByte((byte)35)];
      int sizeX = buffer.readSignedShort((byte)21);
      int sizeY = buffer.readSignedShort((byte)45);
      return new SpawnInfo(index, shape, layout, sizeX, sizeY);
   }

   /**
    * Same layout and result as decodeFromBuffer.
    */
   public static SpawnInfo decodeAlternate(ByteBuffer2 buffer) {
      int index = buffer.readSmartNullable(-601412806);
      AlignMode shape = AlignMode.getAllModes()[buffer.readUnsignedByte((byte)50)];
      Alignment layout = DefinitionCache2.getFlagArray(66728614)[buffer.readUnsignedByte((byte)72)];
      int sizeX = buffer.readSignedShort((byte)7);
      int sizeY = buffer.readSignedShort((byte)118);
      return new SpawnInfo(index, shape, layout, sizeX, sizeY);
   }

   SpawnInfo(int index, AlignMode shape, Alignment layout, int sizeX, int sizeY) {
      try {
         // Stored values are scrambled with fixed multipliers.
         this.index = index * -930217397;
         this.shape = shape;
         this.layout = layout;
         this.sizeX = sizeX * 1569646499;
         this.sizeY = sizeY * 302190113;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ig.<init>(" + ')');
      }
   }

   /**
    * drawable must also be an Effect, or the cast throws before loading. Both fields are cleared
    * after loadSceneData returns, so the borrowed state keeps no reference; if loadSceneData
    * throws, they stay set.
    */
   public static void placeSprite(SkillType skillType, int x, int y, Drawable drawable, int guard) {
      try {
         ScriptState state = ParamDecoder.acquireStack(1599575203);
         state.drawable = drawable;
         // The drawable's ops read it under this name (see ScriptState).
         state.world = (Effect) drawable;
         ComponentFactory.loadSceneData(skillType, x, y, state, -505187837);
         state.drawable = null;
         state.world = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ig.a(" + ')');
      }
   }

   /**
    * Uses secondaryRef when useSecondary is set and primaryRef otherwise. In the secondary case, a
    * guard of 8 or more returns before loading.
    */
   static final void handleBranch(ScriptState state, byte guard) {
      try {
         SceneRef frame;
         if(state.useSecondary) {
            if(guard >= 8) {
               return;
            }

            frame = state.secondaryRef;
         } else {
            frame = state.primaryRef;
         }

         ScriptInfo.loadStringLocal(frame.entry, frame.table, state, -1325321197);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ig.ov(" + ')');
      }
   }

   /**
    * The first two values are packed as high << 16 | low, so 3 and 7 give 196615. low must fit in
    * 16 bits, or its upper bits merge into high.
    */
   static final void runLocalCommand(ScriptState state, byte guard) {
      try {
         state.intStackSize -= -1114461617;
         int high = state.intStack[state.intStackSize * 1830323725];
         int low = state.intStack[state.intStackSize * 1830323725 + 1];
         int argument = state.intStack[state.intStackSize * 1830323725 + 2];
         String option = "";
         ObjectDefinitionLoader.sendItemAction(6, high << 16 | low, argument, option, (byte)-48);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ig.anu(" + ')');
      }
   }

   public static void applyClientSettings(byte guard) {
      try {
         // The four statuses are copied out before they may be overwritten below, so the shared
         // fields keep the earlier values.
         WidgetSettingTask.sharedFlag = client.sessionStatus;
         SceneLoader.savedShort = client.sessionStatusB;
         FriendEntry.cachedFlag = client.sessionStatusC;
         IntHashMap.seed = client.sessionStatusD;
         SceneLoader.hasClientState = true;
         SceneLoader.sentinel = -199888595 * FrameState.pendingTarget;
         // A guard of 13 or less returns here. The baseX test keeps the division below from
         // dividing by zero. Statuses C and D become 334, and A and B become the quotient of the
         // scaled baseY and baseX, truncated to short.
         if(-428122357 * SceneLoader.baseY != 0) {
            if(guard <= 13) {
               return;
            }

            if(0 != 208157589 * SceneLoader.baseX) {
               if(guard <= 13) {
                  while(true) {}
               }

               client.sessionStatusC = 334;
               client.sessionStatusD = 334;
               client.sessionStatusB = client.sessionStatus = (short)(-155314688 * SceneLoader.baseY / (SceneLoader.baseX * 208157589));
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ig.b(" + ')');
      }
   }

}
