/*
 * Implements Callbacks with fixed replies. The status queries return true, and stop, pause and
 * setVolume do nothing. When active, the two play methods fill a rectangle on Cipher.sharedSource
 * from (0, 0), sized by client.canvasWidth and PriorityEntryList.count, with a value taken from
 * the owner's index. Two static helpers sit alongside: one writes a 24-byte block into a
 * ByteBuffer2, the other pops a string from a ScriptState into a widget. Wrapped methods hand any
 * RuntimeException to ExceptionWrapper.wrapException with a short tag.
 */
package unnamed;

import java.io.IOException;

public class AudioSinkImpl implements Callbacks {
   /**
    * Set once by the constructor; its index feeds the fill value in both play methods.
    */
   final NativeLibraryLoader owner;

   public boolean isSupported(byte check) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gr.d(" + ')');
      }
   }

   public void playSound(boolean active, int check) {
      try {
         // Drawing happens only when active is true and check equals 16711680.
         if(active) {
            if(check != 16711680) {
               while(true) {
               }
            }

            Cipher.sharedSource.fillRect(0, 0, -357015995 * client.canvasWidth, PriorityEntryList.count * 1349020517, this.owner.index * 2131323505, 0);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gr.k(" + ')');
      }
   }

   AudioSinkImpl(NativeLibraryLoader owner) {
      try {
         this.owner = owner;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gr.<init>(" + ')');
      }
   }

   public void setVolume(int value) {
      try {
         ;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gr.n(" + ')');
      }
   }

   /**
    * Same fill as playSound, but with no check value and no exception wrapping.
    */
   public void playOnce(boolean active) {
      if(active) {
         Cipher.sharedSource.fillRect(0, 0, -357015995 * client.canvasWidth, PriorityEntryList.count * 1349020517, this.owner.index * 2131323505, 0);
      }
   }

   public void stop() {
   }

   public void pause() {
   }

   /**
    * Reports true whether or not stop or pause were called, since neither changes any state.
    */
   public boolean isPlaying() {
      return true;
   }

   public boolean isReady() {
      return true;
   }

   /**
    * Writes 24 bytes from SystemProps.randomFile. If all 24 come out zero, or anything throws, 24
    * bytes of -1 (0xFF) are written instead.
    */
   public static void fillRandomBytes(ByteBuffer2 buffer, int check) {
      try {
         byte[] data = new byte[24];

         try {
            SystemProps.randomFile.seek(0L);
            SystemProps.randomFile.write(data, (short)7255);

            int i;
            for(i = 0; i < 24; ++i) {
               if(check == 1032232081) {
                  return;
               }

               if(data[i] != 0) {
                  if(check == 1032232081) {
                     throw new IllegalStateException();
                  }
                  break;
               }
            }

            // i reaches 24 only if no byte was nonzero; the IOException lands in the catch below,
            // which fills the block with -1.
            if(i >= 24) {
               if(check == 1032232081) {
                  throw new IllegalStateException();
               }

               throw new IOException();
            }
         } catch (Exception e) {
            for(int j = 0; j < 24; ++j) {
               data[j] = -1;
            }
         }

         // Both paths write the same array of 24 bytes, starting at offset 0.
         buffer.writeBytes(data, 0, 24, 2083712438);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gr.s(" + ')');
      }
   }

   static final void setTextArgument(WidgetNode widget, WidgetGroup group, ScriptState state, byte check) {
      try {
         // Lowers the stored object stack size and reads the entry at the resulting position; a
         // non-String there throws ClassCastException, which is wrapped below.
         String text = (String)state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
         // When popIntArray returns non-null for this text, the last character is dropped; an
         // empty text would make substring throw here.
         if(TableCache.popIntArray(text, state, 553908362) != null) {
            if(check != 2) {
               throw new IllegalStateException();
            }

            text = text.substring(0, text.length() - 1);
         }

         widget.extraSlotB = BufferedSocketConnection.readArguments(text, state, (byte)-108);
         widget.hasCustomParams = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gr.np(" + ')');
      }
   }
}
