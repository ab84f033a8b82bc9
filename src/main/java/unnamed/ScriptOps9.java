/*
 * Static handlers for script operations. They pop arguments from a ScriptState's int and object
 * stacks, then push results or send packets. A reader applies a run of index/value updates from a
 * buffer to Bounds.entries.
 */
package unnamed;

public class ScriptOps9 {

   int highBound;

   int lowBound;

   int slot;

   boolean enabled = false;

   boolean dirty;

   ScriptOps9() {
   }

   static void readVarpUpdates(ByteBuffer2 buffer, int i) {
      // Reads Result.activeCount pairs of a small unsigned index and an unsigned short. A pair
      // whose index has no entry is still read and skipped, so the buffer stays aligned for the
      // next pair.
      for (int j = 0; j < Result.activeCount * -1191918529; j++) {
         int index = buffer.readSmallUnsigned((short) 20282);
         int value = buffer.readUnsignedShort(-1967463183);
         // 65535 marks an unset value
         if (value == 65535) {
            value = -1;
         }
         if (null != Bounds.entries[index]) {
            if (i != -59068389) {
               return;
            }
            Bounds.entries[index].population = -1271809625 * value;
         }
      }
   }

   static void pushArrayLength(ScriptState state, byte b) {
      ConditionRequirement requirement = ModelStore.definitionStore.getDefinition(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], 911917926);
      // Pushes 0 when statIndices is null, otherwise its length.
      state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = null == requirement.statIndices ? 0 : requirement.statIndices.length;
   }

   static final void pushStringLength(ScriptState state, int i) {
      String s = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
      // A null string pushes 0, the same as an empty one.
      if (null != s) {
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = s.length();
      } else {
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
      }
   }

   /**
    * Sends only when gameState is 15 and no login is under way; otherwise the status is -5. Names
    * over 20 characters set -4 and send nothing.
    */
   static final void sendChatName(ScriptState state, byte flag) {
      String s = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
      if (15 == -656181571 * client.gameState && !LoginController.isBusy(1001425772)) {
         if (s.length() > 20) {
            if (flag != 14) {
               while (true) {}
            }
            client.loginStatus = -4;
         } else {
            client.loginStatus = -1;
            // Only a name within the limit reaches this branch, and loginStatus is set to -1
            // before the packet is built and sent.
            OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind12, client.io.cipher, -1065904151);
            packet.buffer.writeByte(0, -2092613469);
            // Records the position before the string, so writeLengthByte receives exactly the
            // number of bytes the string took.
            int i = -469647615 * packet.buffer.position;
            packet.buffer.writeCString(s, -647683497);
            packet.buffer.writeLengthByte(-469647615 * packet.buffer.position - i, 1831425909);
            client.io.send(packet, (byte) 35);
         }
      } else {
         client.loginStatus = -5;
      }
   }

   static final void pushStatus(ScriptState state, int i) {
      // Pushes the load status from the session loader without popping anything.
      state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.loader.loadStatus((byte) -60);
   }

   static final void releaseRef(ScriptState state, int i) {
      // Pops one int and passes it to AnimationLoader.setWorldSlot.
      AnimationLoader.setWorldSlot(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], -1803142971);
   }
}
