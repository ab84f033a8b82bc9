/*
 * Holds one record made of a name hash, an optional display name and a world number, read from a
 * ByteBuffer2 and written into a TableCache. The three reading methods all use the same layout: a
 * marker byte that may introduce a long, then a nullable string, then an unsigned short. The four
 * table methods all pass the three fields to table.insert with a trailing byte of 1. A reader has
 * to run before an insert, or the constructor defaults are what get stored.
 */
package unnamed;

public class FriendEntry extends EntityUpdater {
   final NodeGroup group;
   int worldId;
   long nameHash;
   String displayName;
   static short cachedFlag;

   @Override
   void writeHeader(ByteBuffer2 buffer) {
      if(buffer.readUByte((byte)13) != 255) {
         // not the marker byte: step back and read the full value
         buffer.position -= -377536255;
         // When the marker byte is 255, no long follows and nameHash keeps whatever it held
         // before, either the constructor default or the previous record's value.
         this.nameHash = buffer.readLongSplit((byte)62) * 2139872549901553589L;
      }

      this.displayName = buffer.readNullableStringChecked(16711935);
      this.worldId = buffer.readUnsignedShort(-1967463183) * -19883839;
   }

   FriendEntry(NodeGroup group) {
      try {
         this.group = group;
         // These defaults remain in place when the first record read starts with the marker byte,
         // because in that case no long is read and nameHash stays as set here.
         this.nameHash = -2139872549901553589L;
         this.displayName = null;
         this.worldId = 0;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aio.<init>(" + ')');
      }
   }

   @Override
   void readPacket(ByteBuffer2 buffer, int guard) {
      try {
         if(buffer.readUByte((byte)20) != 255) {
            if(guard >= 1440480452) {
               return;
            }

            buffer.position -= -377536255;
            this.nameHash = buffer.readLongSplit((byte)69) * 2139872549901553589L;
         }

         this.displayName = buffer.readNullableStringChecked(16711935);
         // The string and the short are read on every call, so both are always replaced, even when
         // the optional long was skipped.
         this.worldId = buffer.readUnsignedShort(-1967463183) * -19883839;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aio.n(" + ')');
      }
   }

   @Override
   void handleEvent(TableCache table, int guard) {
      try {
         table.insert(this.nameHash * 4647090052309968541L, this.displayName, -1805125823 * this.worldId, (byte)1);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aio.k(" + ')');
      }
   }

   @Override
   void readHeader(ByteBuffer2 buffer) {
      if(buffer.readUByte((byte)51) != 255) {
         buffer.position -= -377536255;
         this.nameHash = buffer.readLongSplit((byte)53) * 2139872549901553589L;
      }

      this.displayName = buffer.readNullableStringChecked(16711935);
      this.worldId = buffer.readUnsignedShort(-1967463183) * -19883839;
   }

   @Override
   void processInput(TableCache table) {
      table.insert(this.nameHash * 4647090052309968541L, this.displayName, -1805125823 * this.worldId, (byte)1);
   }

   @Override
   void flush(TableCache table) {
      table.insert(this.nameHash * 4647090052309968541L, this.displayName, -1805125823 * this.worldId, (byte)1);
   }

   @Override
   void dispatch(TableCache table) {
      table.insert(this.nameHash * 4647090052309968541L, this.displayName, -1805125823 * this.worldId, (byte)1);
   }
}
