/*
 * Decodes a fixed five-value record from a ByteBuffer2 and copies it onto a TableCache. The three
 * readers consume one flag byte, where only the value 1 means enabled, then four signed bytes in
 * the order startX, startY, endX, flags. The four writers copy these values to flagged, kind,
 * mode, extraByte and level. A reader must run before a writer, or the defaults false and 0 are
 * copied.
 */
package unnamed;

public class FlagsBlock extends EntityUpdater {

   byte startY;
   byte startX;
   byte endX;
   boolean enabled;
   byte flags;
   final NodeGroup nodeGroup;

   @Override
   void handleEvent(TableCache table, int guard) {
      try {
         // The mapping does not follow the names: startX goes to kind, startY to mode, endX to
         // extraByte and flags to level.
         table.flagged = this.enabled;
         table.kind = this.startX;
         table.mode = this.startY;
         table.extraByte = this.endX;
         table.level = this.flags;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aiy.k(" + ')');
      }
   }

   @Override
   void flush(TableCache table) {
      table.flagged = this.enabled;
      table.kind = this.startX;
      table.mode = this.startY;
      table.extraByte = this.endX;
      table.level = this.flags;
   }

   @Override
   void readPacket(ByteBuffer2 stream, int guard) {
      try {
         boolean enabledValue = false;
         if(stream.readFlagByte((byte) 127) == 1) {
            // When the flag is 1 and guard is at or above this bound, the method returns before
            // any field is set. All five fields keep their previous values and the four bytes stay
            // unread.
            if(guard >= 1440480452) {
               return;
            }

            enabledValue = true;
         }

         this.enabled = enabledValue;
         this.startX = stream.readByte(-1385170219);
         this.startY = stream.readByte(-1009776654);
         this.endX = stream.readByte(812993872);
         this.flags = stream.readByte(-1342281779);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aiy.n(" + ')');
      }
   }

   @Override
   void writeHeader(ByteBuffer2 stream) {
      // Any flag value other than exactly 1 gives false.
      this.enabled = stream.readFlagByte((byte) 40) == 1;
      this.startX = stream.readByte(1428754631);
      this.startY = stream.readByte(-1039084388);
      this.endX = stream.readByte(1027120913);
      this.flags = stream.readByte(-1532915502);
   }

   @Override
   void readHeader(ByteBuffer2 stream) {
      this.enabled = stream.readFlagByte((byte) 72) == 1;
      this.startX = stream.readByte(1890555434);
      this.startY = stream.readByte(1065239561);
      this.endX = stream.readByte(679597444);
      this.flags = stream.readByte(-333053730);
   }

   @Override
   void processInput(TableCache table) {
      table.flagged = this.enabled;
      table.kind = this.startX;
      table.mode = this.startY;
      table.extraByte = this.endX;
      table.level = this.flags;
   }

   FlagsBlock(NodeGroup group) {
      try {
         this.nodeGroup = group;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aiy.<init>(" + ')');
      }
   }

   @Override
   void dispatch(TableCache table) {
      table.flagged = this.enabled;
      table.kind = this.startX;
      table.mode = this.startY;
      table.extraByte = this.endX;
      table.level = this.flags;
   }
}
