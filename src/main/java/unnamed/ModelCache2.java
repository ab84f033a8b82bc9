/*
 * ModelCache2 serves ConfigDecoder2 objects by id from an ObjectCache3 created with 64. It loads
 * misses from the archive group chosen by BitMode.mode19 and decodes them with decodeUntilEnd
 * before caching. getModel, loadModel, loadModelNoAlt and loadModelAlt share this path and differ
 * only in getModel's check guard and the constant arguments they pass on. The cache and archive
 * locks are taken separately, so decoding runs with neither held.
 */
package unnamed;

import java.awt.Canvas;

public class ModelCache2 {
   public int size;
   final ObjectCache3 store;
   final IndexedCache archive;

   public ModelCache2(Status status, Language language, IndexedCache models) {
      try {
         this.store = new ObjectCache3(64);
         this.archive = models;
         // size holds the group's slot count multiplied by 471371241, not the raw count.
         this.size = 471371241 * this.archive.getFileSlots(BitMode.mode19.id * -1551492579, -367154920);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vu.<init>(" + ')');
      }
   }

   public ConfigDecoder2 getModel(int id, int check) {
      try {
         synchronized(this.store) {
            ConfigDecoder2 cachedModel = (ConfigDecoder2)this.store.getValueAndTouch((long)id);
            if(null != cachedModel) {
               return cachedModel;
            }
         }

         byte[] data = null;
         synchronized(this.archive) {
            data = this.archive.getFile(BitMode.mode19.id * -1551492579, id, 1777473246);
         }

         ConfigDecoder2 model = new ConfigDecoder2();
         // A missing file still leaves a fresh, undecoded model that is cached. A check at or
         // below -2049193177 throws only when data exists.
         if(null != data) {
            if(check <= -2049193177) {
               throw new IllegalStateException();
            }

            model.decodeUntilEnd(new ByteBuffer2(data), (byte)-48);
         }

         synchronized(this.store) {
            this.store.putEntry(model, id);
            return model;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vu.n(" + ')');
      }
   }

   public ConfigDecoder2 loadModel(int id) {
      synchronized(this.store) {
         ConfigDecoder2 cachedModel = (ConfigDecoder2)this.store.getValueAndTouch((long)id);
         if(null != cachedModel) {
            return cachedModel;
         }
      }

      byte[] data = null;
      synchronized(this.archive) {
         data = this.archive.getFile(BitMode.mode19.id * -1551492579, id, -1473687796);
      }

      ConfigDecoder2 model = new ConfigDecoder2();
      if(null != data) {
         model.decodeUntilEnd(new ByteBuffer2(data), (byte)0);
      }

      synchronized(this.store) {
         this.store.putEntry(model, id);
         return model;
      }
   }

   public ConfigDecoder2 loadModelNoAlt(int id) {
      synchronized(this.store) {
         ConfigDecoder2 cachedModel = (ConfigDecoder2)this.store.getValueAndTouch((long)id);
         if(null != cachedModel) {
            return cachedModel;
         }
      }

      byte[] data = null;
      synchronized(this.archive) {
         data = this.archive.getFile(BitMode.mode19.id * -1551492579, id, -1701297340);
      }

      ConfigDecoder2 model = new ConfigDecoder2();
      if(null != data) {
         model.decodeUntilEnd(new ByteBuffer2(data), (byte)10);
      }

      synchronized(this.store) {
         this.store.putEntry(model, id);
         return model;
      }
   }

   public ConfigDecoder2 loadModelAlt(int id) {
      synchronized(this.store) {
         ConfigDecoder2 cachedModel = (ConfigDecoder2)this.store.getValueAndTouch((long)id);
         if(null != cachedModel) {
            return cachedModel;
         }
      }

      byte[] data = null;
      synchronized(this.archive) {
         data = this.archive.getFile(BitMode.mode19.id * -1551492579, id, -245799368);
      }

      ConfigDecoder2 model = new ConfigDecoder2();
      if(null != data) {
         model.decodeUntilEnd(new ByteBuffer2(data), (byte)-53);
      }

      synchronized(this.store) {
         this.store.putEntry(model, id);
         return model;
      }
   }

   public static RenderContext createRenderer(Canvas canvas, SampleSource source, int width, int height, int flags) {
      try {
         return new CanvasHost(canvas, source, width, height);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vu.n(" + ')');
      }
   }

   static final void handleOpcode(ScriptState state, int opcode) {
      try {
         // The packed id carries the group in its high 16 bits and is also passed whole to
         // getCachedEntry.
         int packed = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         // the high 16 bits of the packed id select the group
         CollisionMap2.setEntityPosition(OpcodeMapper.getCachedEntry(packed, (short)-25444), ObjectRegistry.cachedEntries[packed >> 16], state, 1004832497);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vu.ew(" + ')');
      }
   }
}
