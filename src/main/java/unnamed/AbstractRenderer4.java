/*
 * Declares what a renderer tied to a MotionBody must supply: left, right and pan volume, gain,
 * mixing in and out against a model frame at an offset, sample writing and flushing, and track
 * lookup. The MotionBody owner is fixed at construction for subclasses to use. The static
 * countFreeSlots counts the free (-1) entries in the ModelSlotCache found for an id and adds the
 * gap between the animation's revision value and the cache's length. An alternate lookup returns
 * 0, and a missing cache falls back to the revision value alone.
 */
package unnamed;

public abstract class AbstractRenderer4 {
   public abstract void setVolumeRight(float value);

   public abstract void setPan(float amount, int mode);

   public abstract void setVolumeLeft(float value);

   public abstract void mixOut(OffsetTriple position, ModelFrame frame, int x, int y);

   public abstract boolean isPlaying(byte guard);

   public abstract boolean isReady();

   public abstract void mixIn(OffsetTriple position, ModelFrame frame, int x, int y);

   public abstract void flushSamples(ByteBuffer2 buffer);

   public abstract Position getCurrentTrack();

   public abstract void writeSample(ByteBuffer2 buffer, int guard);

   public abstract Position getTrack(short guard);

   public abstract void queueBuffer(OffsetTriple position, ModelFrame frame, int x, int y, byte guard);

   public abstract void setGain(float value);

   /**
    * The result counts the free listed slots plus any slots past the array up to the revision
    * value. Example: slotIds {4, -1, -1} and a revision value of 5 give 2 + (5 - 3) = 4.
    * RuntimeExceptions are rethrown wrapped by TraceException with this method's tag.
    */
   public static int countFreeSlots(int id, boolean alternate, byte guard) {
      try {
         if(alternate) {
            if(guard == 5) {
               throw new IllegalStateException();
            } else {
               return 0;
            }
         } else {
            // alternate is always false at this point, because the true case has already returned.
            ModelSlotCache cache = AudioResampler.lookupEnumEntry(id, alternate, (short) 1005);
            if(cache == null) {
               if(guard == 5) {
                  while(true) {
                  }
               } else {
                  return AnimationLoader.instance.getAnimationChecked(id, 1139035397).revision * -36550635;
               }
            } else {
               int freeSlots = 0;

               for(int i = 0; i < cache.slotIds.length; ++i) {
                  if(guard == 5) {
                     while(true) {
                     }
                  }

                  if(cache.slotIds[i] == -1) {
                     if(guard == 5) {
                        while(true) {
                        }
                     }

                     ++freeSlots;
                  }
               }

               return freeSlots + (AnimationLoader.instance.getAnimationChecked(id, 1139035397).revision * -36550635 - cache.slotIds.length);
            }
         }
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("tc.r(").append(')').toString());
      }
   }

   AbstractRenderer4(MotionBody owner) {
      try {
         this.owner = owner;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("tc.<init>(").append(')').toString());
      }
   }

   /**
    * Final and set only by the constructor, so a renderer stays bound to one MotionBody.
    */
   final MotionBody owner;
   public static DefinitionCache3 defaultDevice;
}
