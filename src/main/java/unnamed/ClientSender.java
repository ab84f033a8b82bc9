/*
 * A Callback that reports activity on one group id. Each of its four hooks builds a groupAction
 * packet with the connection's cipher, writes the group id as a short and queues the packet on
 * client.io, so every hook sends the same packet. It also carries two static helpers.
 * highestOneBit keeps only the top set bit of an int, and dispatchPacketEvent maps opcodes 1008 to
 * 1012 to position updates.
 */
package unnamed;

public class ClientSender implements Callback {
   /**
    * Held in scaled form; each hook multiplies it back before writing it.
    */
   final int groupId;

   @Override
   public void onSelect(int index) {
      try {
         OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.groupAction, client.io.cipher, 1789440101);
         packet.buffer.writeShort(this.groupId * 1244216471, -240510473);
         client.io.queuePacket(packet, (byte) -22);
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("tl.n(").append(')').toString());
      }
   }

   @Override
   public void onFlush() {
      OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.groupAction, client.io.cipher, -1324280182);
      packet.buffer.writeShort(this.groupId * 1244216471, -240510473);
      client.io.queuePacket(packet, (byte) 27);
   }

   @Override
   public void onClose() {
      OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.groupAction, client.io.cipher, 2144111182);
      packet.buffer.writeShort(this.groupId * 1244216471, -240510473);
      client.io.queuePacket(packet, (byte) -45);
   }

   @Override
   public void onOpen() {
      OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.groupAction, client.io.cipher, 1149509568);
      packet.buffer.writeShort(this.groupId * 1244216471, -240510473);
      client.io.queuePacket(packet, (byte) 86);
   }

   /**
    * Shifting right by one and then smearing sets every bit below the top set bit, so masking with
    * the complement keeps only that bit. Example: 44 (101100) smears to 011111 and gives 32. An
    * input of 0 gives 0, and any negative value gives Integer.MIN_VALUE, because >>> fills with
    * zeros.
    */
   public static int highestOneBit(int value, int guard) {
      try {
         int smeared = value >>> 1;
         smeared |= smeared >>> 1;
         smeared |= smeared >>> 2;
         smeared |= smeared >>> 4;
         smeared |= smeared >>> 8;
         smeared |= smeared >>> 16;
         return value & ~smeared;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("tl.r(").append(')').toString());
      }
   }

   /**
    * Takes the plain group id and stores it scaled.
    */
   ClientSender(int groupId) {
      try {
         this.groupId = groupId * -1907490009;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("tl.<init>(").append(')').toString());
      }
   }

   /**
    * Opcodes 1008 to 1012 send a position update for SkillType TYPE_10 to TYPE_14 in order; any other
    * opcode is ignored.
    */
   static void dispatchPacketEvent(int opcode, int x, int y, byte guard) {
      try {
         if(opcode == 1008) {
            ActionDispatcher.sendPositionUpdate(SkillType.TYPE_10, x, y, -629804037);
         } else if(1009 == opcode) {
            if(guard >= 1) {
               return;
            }

            ActionDispatcher.sendPositionUpdate(SkillType.TYPE_11, x, y, -195203410);
         } else if(1010 == opcode) {
            if(guard >= 1) {
               while(true) {
               }
            }

            ActionDispatcher.sendPositionUpdate(SkillType.TYPE_12, x, y, -1567027639);
         } else if(1011 == opcode) {
            if(guard >= 1) {
               while(true) {
               }
            }

            ActionDispatcher.sendPositionUpdate(SkillType.TYPE_13, x, y, -150369658);
         } else if(1012 == opcode) {
            if(guard >= 1) {
               while(true) {
               }
            }

            ActionDispatcher.sendPositionUpdate(SkillType.TYPE_14, x, y, -1943356884);
         }
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("tl.cf(").append(')').toString());
      }
   }
}
