/*
 * InputStream whose every read blocks for thirty seconds and then reports end of stream, plus a
 * static lookup that fills a shared CacheEntry cache by id on a miss.
 */
package unnamed;

import java.io.InputStream;

public class ResourceStream extends InputStream {
   static AudioMixer sharedLock;
   public static TimerSource       sharedStream;

   @Override
   public int read() {
      try {
         MiscUtil.sleepFor(30000L);
         return -1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "agc.read(" + ')');
      }
   }
   
   ResourceStream() {
      super();
   }
   public static CacheEntry getCacheEntry(IndexedCache cache, int id, int flags) {
      try {
      // On a miss the entry is decoded, by the sprite path when SettingsStore.useAltLoading is set
      // and from the group bytes otherwise, then stored under id so later calls for that id can
      // find it.
      CacheEntry entry = (CacheEntry)CacheManager2.cache.get((long)id);
      if (null == entry) {
         if (flags == -1028520001) {
            throw new IllegalStateException();
         }

         if (SettingsStore.useAltLoading) {
            if (flags == -1028520001) {
               throw new IllegalStateException();
            }

            entry = Cipher.sharedSource.be(SpriteDecoder.loadSpriteAt(cache, id), true);
         } else {
            entry = NpcInfo.decode(cache.getGroupBytes(id, (byte) 1), -722518569);
         }

         CacheManager2.cache.put(entry, id);
      }

      return entry;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "agc.k(" + ')');
      }
   }
}
