/*
 * Provides a fixed set of shared BufferMode instances, each built from an integer size, plus two
 * static helpers. One helper writes 1 or 0 into the top slot of a script's int stack, depending on
 * whether client.currentSession is set. The other turns a byte array into either a direct
 * ByteBuffer or a byte array, depending on its length. Instances hold no fields, so modes can only
 * be told apart by reference.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class BufferMode {

   /**
    * Several sizes repeat: 5, 6, 7 and -1 each appear twice. Each constant is still its own
    * object, so modes must be compared by reference and never by size.
    */
   public static final BufferMode SMALL = new BufferMode(9);
   public static final BufferMode TINY = new BufferMode(2);
   public static final BufferMode MEDIUM = new BufferMode(5);
   public static final BufferMode LARGE = new BufferMode(7);
   public static final BufferMode HUGE = new BufferMode(6);
   public static final BufferMode HEADER = new BufferMode(18);
   public static final BufferMode FOOTER = new BufferMode(6);
   public static final BufferMode PADDED = new BufferMode(21);
   public static final BufferMode ALIGNED = new BufferMode(8);
   public static final BufferMode PACKED;
   public static final BufferMode MINIMAL = new BufferMode(3);
   public static final BufferMode UNSIZED;
   public static final BufferMode WIDE;
   public static final BufferMode NARROW;
   public static final BufferMode BULK;
   // The two modes EffectType.handleSceneEvent handles under these names are the two it has no
   // branch for otherwise; which is which is a guess (OFFSET's big smart plus two bytes fits 6).
   public static final BufferMode OFFSET = FOOTER;
   public static final BufferMode ROUTE = PADDED;


   static {
      PACKED = new BufferMode(5);
      NARROW = new BufferMode(-1);
      WIDE = new BufferMode(10);
      UNSIZED = new BufferMode(-1);
      BULK = new BufferMode(7);
   }

   BufferMode(int size) {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ij.<init>(" + ')');
      }
   }

   /**
    * Builds a new array on each call. It holds the 15 distinct modes but not the OFFSET and ROUTE
    * aliases, and it puts MINIMAL before PACKED and NARROW before WIDE, unlike the declarations.
    */
   public static BufferMode[] getAllModes() {
      return new BufferMode[]{SMALL, TINY, MEDIUM, LARGE, HUGE, HEADER, FOOTER, PADDED, ALIGNED, MINIMAL, PACKED, NARROW, WIDE, UNSIZED, BULK};
   }

   /**
    * The stack size is adjusted first and the value goes into the slot just below it. A guard of
    * 1639568122 or more throws, but only when a session exists.
    */
   static final void pushClientPresence(ScriptState state, int guard) {
      try {
         if(client.currentSession != null) {
            if(guard >= 1639568122) {
               throw new IllegalStateException();
            }

            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 1;
         } else {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ij.ajd(" + ')');
      }
   }

   /**
    * Null gives null. Arrays longer than 136 bytes are copied into a new direct ByteBuffer
    * whatever copy says. Shorter ones come back as a byte array: a fresh copy when copy is true,
    * the same array otherwise. Callers must therefore check the returned type.
    */
   public static Object wrapBuffer(byte[] data, boolean copy, byte guard) {
      try {
         if(data == null) {
            return null;
         } else if(data.length > 136) {
            // Larger arrays are moved into a direct buffer.
            if(guard != 0) {
               throw new IllegalStateException();
            } else {
               ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
               buffer.position(0);
               buffer.put(data);
               // The buffer is returned unflipped, with its position equal to data.length, so a
               // reader has to rewind or flip it first.
               return buffer;
            }
         } else {
            return copy?Arrays.copyOf(data, data.length):data;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ij.n(" + ')');
      }
   }
}
