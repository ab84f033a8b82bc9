/*
 * Static script-opcode handlers push client values onto a ScriptState's int stack, or pop operands
 * and pass them on, using the scaled stack pointer noted below. Alongside them are a flooring
 * integer division, a helper that fills a widget's item slots with one value, and a reset of
 * SceneLoader's cached fields. The reset copies saved client settings back into client once, then
 * clears the flag that allowed it.
 */
package unnamed;

import java.util.Arrays;

public class ScriptDispatcher {

   public static final int SLOTS = 6;
   static int counter;
   static IndexedCache cacheStore;


   /**
    * Always throws an Error. Error is not a RuntimeException, so the catch never wraps it and no
    * instance can be made.
    */
   ScriptDispatcher() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rk.<init>()");
      }
   }

   // The stack pointer is stored scaled: subtracting 1803142971 pushes one slot, subtracting -1803142971 pops one.
   static final void pushClientPair(ScriptState state, int guard) {
      try {
         // Width is pushed first, so height ends up on top of the stack.
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.viewWidth;
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.viewHeight;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rk.amp()");
      }
   }

   static final void pushSelectedWidget(ScriptState state, int guard) {
      try {
         if(WeakIdentityMap.textures != null) {
            if(guard != -401140087) {
               return;
            }
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 1;
            // The flag 1 and the string table are set together. When no textures are present, 0 is
            // pushed and stringTable is left as it was.
            state.stringTable = WeakIdentityMap.textures;
         } else {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rk.xq()");
      }

   }

   // Rounds toward negative infinity for negative dividends.
   public static int signedDivide(int dividend, int divisor, int guard) {
      try {
         // sign is 1 for a negative dividend and 0 otherwise. For example, -7 / 2 gives (1 + -7) /
         // 2 - 1 = -3 - 1 = -4, where plain division gives -3. This floors only for positive
         // divisors, and a zero divisor's ArithmeticException is wrapped by the catch.
         int sign = dividend >>> 31;
         return (sign + dividend) / divisor - sign;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rk.x()");
      }
   }

   static final void dispatchOp(ScriptState state, int guard) {
      try {
         // The packed operand is split as in the other handlers: all of it picks the entry, and
         // its high 16 bits index the group's cached entries.
         int operand = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         WidgetNode entry = OpcodeMapper.getCachedEntry(operand, (short) -30895);
         ObjectDefinition.applyStackOperand(entry, ObjectRegistry.cachedEntries[operand >> 16], state, -740843644);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rk.it()");
      }
   }

   public static void resetClientState(int guard) {
      try {
         // Clears the loader's caches, then nulls and resets its cached scene fields, so the next
         // load starts from scratch.
         SceneLoader.archiveCache.prepare(-853682285);
         SceneLoader.recordCache.clear(1713109432);
         SceneLoader.subEntries = null;
         TileSet.pool = null;
         PacketReader.entries = null;
         Rectangle2.layouts = null;
         SceneLoader.components = null;
         SceneLoader.defaultSeed = 1126480007;
         SceneLoader.baseX = 0;
         SceneLoader.baseY = 0;
         SceneLoader.loadState = null;
         SceneLoader.currentKey = 678833585;
         SceneLoader.sentinel = 101267971;
         // Saved client settings are restored only while hasClientState is set, and the flag is
         // cleared afterwards, so a second reset won't restore them again.
         if(SceneLoader.hasClientState) {
            if(guard >= 225209757) {
               return;
            }
            client.settingFlag = WidgetSettingTask.sharedFlag;
            client.savedShort = SceneLoader.savedShort;
            client.savedLanguage = FriendEntry.cachedFlag;
            client.savedHandle = IntHashMap.seed;
            SceneLoader.hasClientState = false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rk.d()");
      }

   }

   public static void fillIntArray(Widget widget, int value, int offset, int guard) {
      try {
         // The array has one element per entry of EntryCache.getTypes, and every element is set to
         // value before it is applied at offset.
         int[] values = new int[EntryCache.getTypes((byte)0).length];
         Arrays.fill(values, 0, values.length, value);
         ByteUtil.applyItemSlots(widget, values, offset, false, 278127939);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rk.gt()");
      }
   }

   static final void pushCharTest(ScriptState state, int guard) {
      try {
         // Pops the character code and pushes 1 or 0, so the stack depth is unchanged. The cast to
         // char keeps only the low 16 bits.
         int character = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = TimedState.isAlphanumeric((char)character, (byte) -90)?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rk.aag()");
      }
   }
}
