package unnamed;

/**
 * Reads an unsigned short plus trailing fields and applies only that short value to a SoundBank.
 */
public class ValueEntry extends SoundEntry {
   final SoundManager manager;
   int value;

   @Override
   void readTail(ByteBuffer2 buffer) {
      // The byte and the optional long after the value are read only to advance the position, and
      // their contents are dropped.
      this.value = buffer.readUnsignedShort(-1967463183) * 1578173937;
      buffer.readUByte((byte)37);
      if(buffer.readUByte((byte)21) != 255) {
         // not the marker byte: step back and skip the full value
         buffer.position -= -377536255;
         buffer.readLongSplit((byte)25);
      }

   }

   @Override
   void readChecked(ByteBuffer2 buffer, int guard) {
      try {
         this.value = buffer.readUnsignedShort(-1967463183) * 1578173937;
         buffer.readUByte((byte)73);
         if(buffer.readUByte((byte)96) != 255) {
            if(guard >= 1531116771) {
               while(true) {
               }
            }

            buffer.position -= -377536255;
            buffer.readLongSplit((byte)6);
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, (String)("aip.n(" + ')'));
      }
   }

   @Override
   void writeValue(SoundBank bank) {
      bank.applyValue(this.value * -1322169583, (byte)98);
   }

   @Override
   void readBody(ByteBuffer2 buffer) {
      this.value = buffer.readUnsignedShort(-1967463183) * 1578173937;
      buffer.readUByte((byte)44);
      if(buffer.readUByte((byte)122) != 255) {
         buffer.position -= -377536255;
         buffer.readLongSplit((byte)70);
      }

   }

   @Override
   void readHeader(ByteBuffer2 buffer) {
      this.value = buffer.readUnsignedShort(-1967463183) * 1578173937;
      buffer.readUByte((byte)61);
      if(buffer.readUByte((byte)110) != 255) {
         buffer.position -= -377536255;
         buffer.readLongSplit((byte)-28);
      }

   }

   @Override
   void writeValueChecked(SoundBank bank, byte guard) {
      try {
         bank.applyValue(this.value * -1322169583, (byte)8);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, (String)("aip.k(" + ')'));
      }
   }

   ValueEntry(SoundManager manager) {
      try {
         this.manager = manager;
         this.value = -1578173937;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, (String)("aip.<init>(" + ')'));
      }
   }

   /**
    * Pops an index and pushes the activeFlag of that info entry, or 0 when the list state is not 2
    * or the index is not below infoCount.
    */
   static final void pushPlayerVar(ScriptState state, int guard) {
      try {
         int index = state.intStack[(state.loopStart -= -1803142971) * 1830323725];
         if(-14499925 * client.infoListState == 2) {
            if(guard == -84319415) {
               while(true) {
               }
            }

            // Only the upper bound is checked here; a negative index fails at the array access and
            // surfaces through wrapException.
            if(index < -632496377 * client.infoCount) {
               if(guard == -84319415) {
                  while(true) {
                  }
               }

               // This adjustment reverses the one made when the index was read, and the write
               // lands one slot below the resulting position.
               state.intStack[(state.loopStart -= 1803142971) * 1830323725 - 1] = client.infoList[index].activeFlag * -1925180253;
               return;
            }
         }

         state.intStack[(state.loopStart -= 1803142971) * 1830323725 - 1] = 0;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, (String)("aip.vl(" + ')'));
      }
   }
}
