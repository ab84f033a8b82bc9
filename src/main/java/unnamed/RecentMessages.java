/*
 * Keeps a fixed array of 100 ScriptInfo entries with the newest at index 0, together with a stored
 * count and a cursor. Each insert shifts every entry one slot toward the end and reuses the entry
 * pushed off the end, or allocates one while that slot is still null. It then adjusts the count
 * and stamps client.chatUpdateCycle from client.cycle. The clear methods null every slot and zero
 * the count. Other helpers forward text to SoundSettings.addMessage or MessageUtil.enqueueMessage,
 * a few script handlers pop arguments from a ScriptState and push a result, and loadItemDefinition
 * fills ObjectDefinition caches from archive data on a miss.
 */
package unnamed;

public class RecentMessages {

   static int cursor;
   static final int CAPACITY = 100;
   /**
    * Newest message at index 0 and oldest at 99; after n inserts since the last clear, with n at
    * most 100, slots 0 to n-1 are filled and the rest are null.
    */
   static final ScriptInfo[] messages;
   /**
    * Stored multiplied; the getters return it times 2143991969, so a cleared count of 0 reads as
    * 0.
    */
   static int messageCount;

   static {
      cursor = 0;
      messages = new ScriptInfo[CAPACITY];
   }

   public static void logGameMessage(String text) {
      SoundSettings.addMessage(0, 0, "", "", "", text, -593636481);
   }

   public static int getMessageCount() {
      return messageCount * 2143991969;
   }

   /**
    * Always throws, because the Error is not a RuntimeException and the catch does not intercept
    * it.
    */
   RecentMessages() throws Throwable {
      try {
         Error error = new Error();
         throw error;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "eg.<init>(" + ')');
      }
   }

   public static int getMessageCountRaw() {
      return messageCount * 2143991969;
   }

   /**
    * The ScriptInfo constructor and reset take colorTag and flags before text, unlike this
    * method's parameter order, so keep the argument order when editing. Once all 100 slots are
    * filled, reusing the entry from slot 99 keeps the array at 100 objects.
    */
   public static void pushMessage(int msgType, int messageFlags, String displayName, String plainName, String titledName, String text, String colorTag, int flags) {
      // the oldest entry is reused for the new message at the front
      ScriptInfo entry = messages[99];

      // Copies run from the top down, so each entry moves before its slot is overwritten; running
      // upward would copy messages[0] into every slot.
      for (int index = 99; index > 0; --index) {
         messages[index] = messages[index - 1];
      }

      if (null == entry) {
         entry = new ScriptInfo(msgType, messageFlags, displayName, plainName, titledName, colorTag, flags, text);
      } else {
         entry.reset(msgType, messageFlags, displayName, plainName, titledName, colorTag, flags, text, -505871179);
      }

      messages[0] = entry;
      // The count is adjusted on every insert, including when a recycled entry replaces the oldest
      // one.
      messageCount -= 955438239;
      client.chatUpdateCycle = client.cycle * 1817222615;
   }

   public static void logServerMessage(String text) {
      SoundSettings.addMessage(0, 0, "", "", "", text, -593636481);
   }

   /**
    * Same as logGameMessage, but with a caller-chosen message type in place of 0.
    */
   public static void logIndexedMessage(int type, String text) {
      SoundSettings.addMessage(type, 0, "", "", "", text, -593636481);
   }

   /**
    * Forwards to MessageUtil.enqueueMessage with null and -1 after text; the three add*Message
    * methods differ only in the last argument they pass.
    */
   public static void addFilteredMessage(int msgType, int messageFlags, String displayName, String plainName, String titledName, String text) {
      MessageUtil.enqueueMessage(msgType, messageFlags, displayName, plainName, titledName, text, null, -1, 973955872);
   }

   public static void addPrivateMessage(int msgType, int messageFlags, String displayName, String plainName, String titledName, String text) {
      MessageUtil.enqueueMessage(msgType, messageFlags, displayName, plainName, titledName, text, null, -1, 1293188490);
   }

   public static void addSystemMessage(int msgType, int messageFlags, String displayName, String plainName, String titledName, String text) {
      MessageUtil.enqueueMessage(msgType, messageFlags, displayName, plainName, titledName, text, null, -1, 2097060726);
   }

   /**
    * Nulls every slot, so getMessage returns null for every index, and sets the stored count to 0.
    */
   public static void clearMessages() {
      for(int index = 0; index < CAPACITY; ++index) {
         messages[index] = null;
      }

      messageCount = 0;
   }

   /**
    * Performs the same top-down shift and recycle of slot 99 as pushMessage, with the same
    * argument reordering for ScriptInfo.
    */
   public static void insertMessage(int msgType, int messageFlags, String displayName, String plainName, String titledName, String text, String colorTag, int flags) {
      ScriptInfo entry = messages[99];

      for(int index = 99; index > 0; --index) {
         messages[index] = messages[index - 1];
      }

      if (null == entry) {
         entry = new ScriptInfo(msgType, messageFlags, displayName, plainName, titledName, colorTag, flags, text);
      } else {
         entry.reset(msgType, messageFlags, displayName, plainName, titledName, colorTag, flags, text, -964864111);
      }

      messages[0] = entry;
      messageCount -= 955438239;
      client.chatUpdateCycle = client.cycle * 1817222615;
   }

   /**
    * Indexes outside 0 to 99, for example -1 or 100, return null instead of throwing.
    */
   public static ScriptInfo getMessage(int index) {
      return index >= 0 && index < CAPACITY?messages[index]:null;
   }

   public static int getMessageCountAlt() {
      return messageCount * 2143991969;
   }

   public static void prependMessage(int msgType, int messageFlags, String displayName, String plainName, String titledName, String text, String colorTag, int flags) {
      ScriptInfo entry = messages[99];

      for(int index = 99; index > 0; --index) {
         messages[index] = messages[index - 1];
      }

      if (null == entry) {
         entry = new ScriptInfo(msgType, messageFlags, displayName, plainName, titledName, colorTag, flags, text);
      } else {
         entry.reset(msgType, messageFlags, displayName, plainName, titledName, colorTag, flags, text, -1930725553);
      }

      messages[0] = entry;
      messageCount -= 955438239;
      client.chatUpdateCycle = client.cycle * 1817222615;
   }

   /**
    * Adjusts cursor, keeps the adjusted value, and returns the product derived from it minus 1.
    */
   static int nextIndex() {
      return (cursor -= 1677727151) * -316563791 - 1;
   }

   static int nextIndexAlt() {
      return (cursor -= 1677727151) * -316563791 - 1;
   }

   public static void resetMessages() {
      for(int index = 0; index < CAPACITY; ++index) {
         messages[index] = null;
      }

      messageCount = 0;
   }

   public static void clearAllMessages() {
      for(int index = 0; index < CAPACITY; ++index) {
         messages[index] = null;
      }

      messageCount = 0;
   }

   /**
    * Reads base and exponent from two adjacent slots after one adjustment of intStackSize, then
    * pushes base raised to exponent. Base 0 pushes 0 without calling Math.pow, so 0^0 gives 0
    * instead of 1, and 0 to a negative power gives 0 instead of infinity clamped to
    * Integer.MAX_VALUE. The int cast truncates and clamps: 2^-1 = 0.5 pushes 0, and 2^40 pushes
    * Integer.MAX_VALUE.
    */
   static final void scriptPower(ScriptState state, byte check) {
      try {
         state.intStackSize -= 688681354;
         int base = state.intStack[1830323725 * state.intStackSize];
         int exponent = state.intStack[state.intStackSize * 1830323725 + 1];
         if(0 == base) {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
         } else {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = (int)Math.pow((double)base, (double)exponent);
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "eg.zz(" + ')');
      }
   }

   /**
    * Pops a message id and pushes the creation time of the message holding it, or -1 if none does.
    */
   static final void pushMessageCreationTime(ScriptState state, byte check) {
      try {
         int key = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         ScriptInfo info = TileUtil.findScriptInfo(key, 1442987623);
         int result = -1;
         if(info != null) {
            result = info.creationTime * 1374020499;
         }

         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = result;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "eg.acy(" + ')');
      }
   }

   /**
    * Pushes 0 only when channel.maxMemory reads as at least 512 and both client.overrideEnabled
    * and client.flagEnabled are false; the other combinations push 1. For example, a maxMemory
    * reading of 256 pushes 1 whatever the flags are.
    */
   static final void scriptIsFlagged(ScriptState state, int check) {
      try {
         int[] stack = state.intStack;
         int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
         int value;
         if (IdTypeTest.channel.maxMemory * -687668079 >= 512 && !client.overrideEnabled) {
            if (!client.flagEnabled) {
               value = 0;
            } else {
               if (check <= 532370405) {
                  return;
               }

               value = 1;
            }
         } else {
            value = 1;
         }

         stack[slot] = value;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "eg.amr(" + ')');
      }
   }

   /**
    * Returns the cached definition for id, or builds one from archive.getFile(1, id), decoding the
    * data only when the file is present. A missing file still yields an undecoded definition,
    * which goes through computeDerivedChecked and is cached like any other.
    */
   public static ObjectDefinition loadItemDefinition(int id, int check) {
      try {
         ObjectDefinition typeDef = (ObjectDefinition)ObjectDefinition.objectCache.getValue((long)id);
         if(typeDef != null) {
            if (check <= 1913550953) {
               throw new IllegalStateException();
            }

            return typeDef;
         } else {
            byte[] data = ArchiveStore.archive.getFile(1, id, -946003354);
            typeDef = new ObjectDefinition();
            typeDef.entryId = id * 1685424269;
            if(data != null) {
               if (check <= 1913550953) {
                  throw new IllegalStateException();
               }

               typeDef.decode(new ByteBuffer2(data), 1617239917);
            }

            // Runs before the cache put, so later cache hits return the definition after this
            // step.
            typeDef.computeDerivedChecked((byte) -1);
            // Definitions whose variant reads as 2 are also registered once per id in
            // referenceCache, against the current slotCounter, and stored in recentEntries at the
            // slot taken from the adjusted counter.
            if(2 == typeDef.variant * 1298337745) {
               if(ObjectDefinition.referenceCache.lookup(id) == null) {
                  if (check <= 1913550953) {
                     throw new IllegalStateException();
                  }

                  ObjectDefinition.referenceCache.insert(new IntNode(1222643187 * ObjectDefinition.slotCounter), id);
                  ObjectDefinition.recentEntries[(ObjectDefinition.slotCounter -= 611495109) * 1222643187 - 1] = typeDef;
               }
            }

            ObjectDefinition.objectCache.putEntry(typeDef, id);
            return typeDef;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "eg.k(" + ')');
      }
   }

   static final void scriptDispatch(ScriptState state, int check) {
      try {
         Layout.computeBounds(state.world, state, (byte) -23); // guess: the scene object of its twin coordinates op le.art
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "eg.aru(" + ')');
      }
   }

   /**
    * Looks up the keyed action for 14 and target and schedules it; if the lookup returns null, the
    * call on it throws NullPointerException, which is rethrown through ErrorWrapper.
    */
   public static void sendInterfaceAction(int target, int check) {
      try {
         NamedNode action = ActionDef.lookupKeyed(14, target);
         action.scheduleSelf((byte) 41);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "eg.q(" + ')');
      }
   }

}
