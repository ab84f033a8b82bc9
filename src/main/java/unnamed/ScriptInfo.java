/*
 * Holds one record with an id, creation time, type, flags, three name strings, a title, an index
 * and text, and lets an existing record be refilled in place. The class also holds static
 * interpreter helpers. These push an int local, parse a popped string into a widget's options,
 * return byte buffers to size-matched pools, and pop a mode that is passed on to ChatSender.
 * Failures in each helper are rethrown through ErrorHandler.wrap with a tag.
 */
package unnamed;

/**
 * The constructor and reset assign the same fields in the same way, including a fresh id
 * and creation time.
 */
public class ScriptInfo {

   public String title;

   public int index;

   public int creationTime;

   public String displayName;

   public int flags;

   public String plainName;

   public String titledName;

   public int id;

   public int type;

   public String text;

   static SampleSource cacheSlot;

   ScriptInfo(int type, int flags, String displayName, String plainName, String titledName, String title, int index, String text) {
      try {
         // The id comes from LinkedNodeIterator.nextMessageId and the creation time from
         // client.de, so neither is supplied by the caller.
         this.id = LinkedNodeIterator.nextMessageId(-2071518694) * -1029084391;
         this.creationTime = -1054136655 * client.de;
         this.type = 1097854559 * type;
         this.flags = -1535698453 * flags;
         this.displayName = displayName;
         this.plainName = plainName;
         this.titledName = titledName;
         this.title = title;
         this.index = 444008421 * index;
         this.text = text;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ey.<init>(").append(')').toString());
      }
   }

   /**
    * Every field is overwritten, so nothing from the record's previous use survives. Any holder of
    * the reference sees the new content.
    */
   void reset(int type, int flags, String displayName, String plainName, String titledName, String title, int index, String text, int guard) {
      try {
         this.id = LinkedNodeIterator.nextMessageId(-1749473592) * -1029084391;
         this.creationTime = -1054136655 * client.de;
         this.type = 1097854559 * type;
         this.flags = -1535698453 * flags;
         this.displayName = displayName;
         this.plainName = plainName;
         this.titledName = titledName;
         this.title = title;
         this.index = 444008421 * index;
         this.text = text;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ey.n(").append(')').toString());
      }
   }

   static final void pushIntLocal(ScriptState state, short guard) {
      try {
         // Reads the operand at the current pc, uses it as an index into intLocals, and writes
         // that local's value at the new top of the int stack.
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = state.intLocals[state.intOperands[state.pc * -553311243]];
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ey.ak(").append(')').toString());
      }
   }

   static final void loadStringLocal(WidgetNode widget, WidgetGroup group, ScriptState state, int guard) {
      try {
         String text = (String)state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
         // The popped array is used only to decide whether to trim the string's last character.
         // Unlike the operand variant, it is not stored on the widget.
         int[] values = TableCache.popIntArray(text, state, 553908362);
         if(values != null) {
            if(guard >= 869270287) {
               throw new IllegalStateException();
            }

            text = text.substring(0, text.length() - 1);
         }

         // Only altOptions is replaced here. Other widget fields are untouched apart from the
         // hasCustomParams marker.
         widget.altOptions = BufferedSocketConnection.readArguments(text, state, (byte) -126);
         widget.hasCustomParams = true;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ey.oj(").append(')').toString());
      }
   }

   // Returns a buffer to the pool matching its size, if that pool still has room.
   public static synchronized void recycleBuffer(byte[] buffer, byte guard) {
      try {
         // The 100-byte and 5000-byte checks do not return when their pool is full. Such a buffer
         // falls through to the size-table scan below and may still be kept there.
         if(buffer.length == 100) {
            if(guard <= 1) {
               while(true) {}
            }

            if(BufferPool.smallBufferCount * -989837537 < 1000) {
               if(guard <= 1) {
                  return;
               }

               // The counter is advanced before the store, so the buffer lands in the slot just
               // past the previous count.
               BufferPool.smallBuffers[(BufferPool.smallBufferCount += 1383625951) * -989837537 - 1] = buffer;
               return;
            }
         }

         if(buffer.length == 5000) {
            if(guard <= 1) {
               throw new IllegalStateException();
            }

            if(BufferPool.mediumBufferCount * -321470295 < 250) {
               if(guard <= 1) {
                  throw new IllegalStateException();
               }

               BufferPool.mediumBuffers[(BufferPool.mediumBufferCount += 1709826969) * -321470295 - 1] = buffer;
               return;
            }
         }

         // The 30000-byte pool keeps at most 50 buffers. A buffer arriving when the pool is full
         // is not stored here.
         if(30000 == buffer.length && 1537325891 * BufferPool.largeBufferCount < 50) {
            if(guard <= 1) {
               return;
            }

            BufferPool.largeBuffers[(BufferPool.largeBufferCount += 1088629099) * 1537325891 - 1] = buffer;
            return;
         }

         if(null != TileStateModule.tileData) {
            if(guard <= 1) {
               throw new IllegalStateException();
            }

            // Scans every size in Span.lookupTable. A matching size whose tier is full does not
            // stop the scan, so a later entry with the same size can still take the buffer. A
            // buffer that fits nowhere is simply not kept.
            for(int i = 0; i < Span.lookupTable.length; ++i) {
               if(Span.lookupTable[i] == buffer.length) {
                  if(guard <= 1) {
                     return;
                  }

                  if(ScriptStateHelper.sharedIndices[i] < TileStateModule.tileData[i].length) {
                     // The per-tier count in ScriptStateHelper.sharedIndices is increased after
                     // the store. Because the method is synchronized, these shared counts and
                     // slots are updated by one thread at a time.
                     TileStateModule.tileData[i][ScriptStateHelper.sharedIndices[i]++] = buffer;
                     return;
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ey.k(").append(')').toString());
      }

   }

   /**
    * Pops a mode. Only 1 and 2 reach ChatSender.updateState; any other value is consumed and has
    * no effect.
    */
   static final void dispatchOp(ScriptState state, int guard) {
      try {
         int mode = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         if(mode >= 1) {
            if(guard <= 870889859) {
               throw new IllegalStateException();
            }

            if(mode <= 2) {
               // Apart from the mode, the arguments are fixed values.
               ChatSender.updateState(mode, -1, -1, false, -377215265);
            } else if(guard <= 870889859) {
               return;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ey.afx(").append(')').toString());
      }

   }
}
