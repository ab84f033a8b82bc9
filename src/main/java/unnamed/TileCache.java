/*
 * Caches textures built from SampleSource data, keyed by id and requested size. On a miss, load
 * checks canLoad, resolves size -1 from the entry's counter, and picks a float, primary-int or
 * secondary-int sample path from the entry flags and renderer support. It then builds the texture
 * through the renderer and inserts it with cost size squared. The get helpers all request size -1.
 * The clear helpers either empty the cache or expire older entries.
 */
package unnamed;

public class TileCache {
   ObjectCache3 cache = new ObjectCache3(6291456, 256);

   Texture2 load(int id, int size) {
      // The key uses the requested size before -1 is resolved, so a default request and an
      // explicit size for the same texture are cached separately. Example: id 5 and size 64 give
      // 4194309.
      long key = (long)(size << 16 | id);
      Texture2 cached = (Texture2)this.cache.getValueAndTouch(key);
      if(cached != null) {
         return cached;
      } else if(!this.canLoad(id, size)) {
         return null;
      } else {
         DateUtil def = this.registry.getEntryPair(id, 2125083196);
         if(size == -1) {
            size = def.counter * 1267929583;
         }

         Texture2 texture;
         // The float path needs both the entry's activeFlag and renderer float support; otherwise
         // one of the two int buffers is used.
         if(def.activeFlag && this.source.hasFloatSupport()) {
            float[] floats = this.registry.getFloatBufferRaw(id, (float)0.7, size, size, false, -1669968858);
            texture = this.source.createFloatTexture(ShapeType.SHAPE_3_4, size, size, true, floats);
         } else {
            int[] ints;
            if(def.holder != TextCodec.ZERO && AccessLevel.isNotAdminRank(def.modeByte, -840533590)) {
               ints = this.registry.getPrimaryIntBuffer(id, (float)0.7, size, size, true, 966635794);
            } else {
               ints = this.registry.getSecondaryIntBuffer(id, (float)0.7, size, size, false, -1161771687);
            }

            texture = this.source.createIntTexture(size, size, true, ints);
         }

         texture.setFilter(def.audioFlag, def.lockedFlag);
         // The cost passed is size squared, so a 64-pixel texture counts as 4096.
         this.cache.insertEntry(texture, key, size * size, 911826521);
         return texture;
      }
   }

   boolean canLoad(int id, int size) {
      DateUtil def = this.registry.getEntryPair(id, -750500857);
      if(size == -1) {
         size = def.counter * 1267929583;
      }

      // Chooses the sample path by the same tests as load, so the check matches the buffer load
      // will read.
      return def.activeFlag && this.source.hasFloatSupport()?this.registry.acceptSampleAt(id, CacheMode.SECOND, (float)0.7, size, size, false, -1659672402):(def.holder != TextCodec.ZERO && AccessLevel.isNotAdminRank(def.modeByte, -840533590)?this.registry.acceptSampleAt(id, CacheMode.NONE, (float)0.7, size, size, true, 769009208):this.registry.acceptSampleAt(id, CacheMode.FIRST, (float)0.7, size, size, false, 2047382040));
   }

   void clearLarge() {
      this.cache.clearAll((short)-23147);
   }

   void clearMedium() {
      // clearMedium, clearAll, trimCache, flushPending and flushDone all call expireOlder with 5,
      // so TileCache.clearAll expires entries rather than emptying the cache.
      this.cache.expireOlder(5, 2131594220);
   }

   Texture2 getLarge(int id) {
      return this.load(id, -1);
   }

   void clearAll() {
      this.cache.expireOlder(5, 2114186231);
   }

   void trimCache() {
      this.cache.expireOlder(5, 2042045228);
   }

   void flushPending() {
      this.cache.expireOlder(5, 2142830796);
   }

   void flushDone() {
      this.cache.expireOlder(5, 2114082580);
   }

   Texture2 getDefault(int id) {
      return this.load(id, -1);
   }

   void clearHistory() {
      this.cache.clearAll((short)-32739);
   }

   TileCache(AbstractRenderer5 source, SampleSource registry) {
      this.source = source;
      this.registry = registry;
   }

   Texture2 get(int id) {
      return this.load(id, -1);
   }

   Texture2 getMedium(int id) {
      return this.load(id, -1);
   }

   void clearSmall() {
      this.cache.clearAll((short)-4019);
   }

   final AbstractRenderer5 source;

   final SampleSource registry;

   Texture2 getSmall(int id) {
      return this.load(id, -1);
   }
}
