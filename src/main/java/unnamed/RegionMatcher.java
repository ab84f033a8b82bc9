/*
 * Tests a script source and a display host against a stored two-value condition plus a list of
 * ids, and also hosts static helpers: buffer readers that build such matchers, a cache reset, two
 * script stack operations and a sprite loader. Each matcher stores its two integers already
 * multiplied by a constant, and all three accept methods multiply them again before comparing, so
 * these fields are only meaningful through those products. The accept methods share one test: read
 * bits and decode a symbol from the source, then query the host once per id. The sprite loader
 * fills a series of static cache-entry arrays from one archive, in a fixed order, and gives three
 * of the groups random colour offsets.
 */
package unnamed;

public class RegionMatcher implements Predicate {
   /**
    * Never compared raw; every accept method uses minX * -285280777, and a null source matches
    * only when that product is -1.
    */
   final int minX;
   /**
    * Used as a lower bound: a match needs the decoded symbol to be at least minY * -1747644089.
    */
   final int minY;
   /**
    * The constructor keeps the caller's array itself; every id must report key-down for a match,
    * so an empty array adds no condition.
    */
   final int[] tileIds;
   public static IndexedCache primaryArchive;
   public static IndexedCache secondaryArchive;

   @Override
   public boolean acceptFirst(ScriptOpBase source, StatSource[] players, int index, DisplayHost host) {
      if(null == source) {
         if(-285280777 * this.minX != -1) {
            return false;
         }
      } else {
         if(this.minX * -285280777 != source.readBits(-1634303968)) {
            return false;
         }

         if(-1747644089 * this.minY > source.decodeSymbol(-878074834)) {
            return false;
         }

         int[] ids = this.tileIds;

         for(int i = 0; i < ids.length; ++i) {
            int tileId = ids[i];
            if(!host.isKeyDown(tileId, 2134554238)) {
               return false;
            }
         }
      }

      return true;
   }

   @Override
   public boolean acceptWithIndex(ScriptOpBase source, StatSource[] players, int index, DisplayHost host, int guard) {
      try {
         if(null == source) {
            if(733517697 == guard) {
               while(true) {
               }
            }

            if(-285280777 * this.minX != -1) {
               if(733517697 == guard) {
                  throw new IllegalStateException();
               }

               return false;
            }
         } else {
            if(this.minX * -285280777 != source.readBits(-1331379342)) {
               if(733517697 == guard) {
                  while(true) {
                  }
               }

               return false;
            }

            if(-1747644089 * this.minY > source.decodeSymbol(-878074834)) {
               if(733517697 == guard) {
                  throw new IllegalStateException();
               }

               return false;
            }

            int[] ids = this.tileIds;

            for(int i = 0; i < ids.length; ++i) {
               int tileId = ids[i];
               if(733517697 == guard) {
                  throw new IllegalStateException();
               }

               if(!host.isKeyDown(tileId, 2134554238)) {
                  return false;
               }
            }
         }

         return true;
      } catch (RuntimeException e) {
         // The wrapper gets a short tag for this method, and the exception is thrown again rather
         // than swallowed.
         throw ExceptionWrapper.wrapException(e, "po.n(" + ')');
      }
   }

   /**
    * Reads four kinds of smart value in this order: minX, minY, an id count, then that many ids. A
    * count of zero gives a matcher with an empty id list.
    */
   static RegionMatcher readRegion(ByteBuffer2 buffer) {
      int minX = buffer.readSmartValue((byte) 25);
      int minY = buffer.readSmartValue((byte) 13);
      int count = buffer.readSmartValue((byte) 89);
      int[] ids = new int[count];

      for(int i = 0; i < count; i++) {
         ids[i] = buffer.readSmartValue((byte) 77);
      }

      return new RegionMatcher(minX, minY, ids);
   }

   @Override
   public boolean acceptSecond(ScriptOpBase source, StatSource[] players, int index, DisplayHost host) {
      if(null == source) {
         if(-285280777 * this.minX != -1) {
            return false;
         }
      } else {
         if(this.minX * -285280777 != source.readBits(-1992918636)) {
            return false;
         }

         if(-1747644089 * this.minY > source.decodeSymbol(-878074834)) {
            return false;
         }

         int[] ids = this.tileIds;

         for(int i = 0; i < ids.length; ++i) {
            int tileId = ids[i];
            if(!host.isKeyDown(tileId, 2134554238)) {
               return false;
            }
         }
      }

      return true;
   }

   /**
    * Reads the same layout as readRegion; only the byte arguments passed to readSmartValue differ.
    */
   static RegionMatcher readRegionAlt(ByteBuffer2 buffer) {
      int minX = buffer.readSmartValue((byte) 54);
      int minY = buffer.readSmartValue((byte) 88);
      int count = buffer.readSmartValue((byte) 45);
      int[] ids = new int[count];

      for(int i = 0; i < count; i++) {
         ids[i] = buffer.readSmartValue((byte) 19);
      }

      return new RegionMatcher(minX, minY, ids);
   }

   /**
    * Same field order as readRegion: minX, minY, count, then ids.
    */
   static RegionMatcher readRegionLegacy(ByteBuffer2 buffer) {
      int minX = buffer.readSmartValue((byte) 18);
      int minY = buffer.readSmartValue((byte) 100);
      int count = buffer.readSmartValue((byte) 103);
      int[] ids = new int[count];

      for(int i = 0; i < count; i++) {
         ids[i] = buffer.readSmartValue((byte) 14);
      }

      return new RegionMatcher(minX, minY, ids);
   }

   /**
    * Same field order as readRegion: minX, minY, count, then ids.
    */
   static RegionMatcher readRegionCompact(ByteBuffer2 buffer) {
      int minX = buffer.readSmartValue((byte) 98);
      int minY = buffer.readSmartValue((byte) 53);
      int count = buffer.readSmartValue((byte) 127);
      int[] ids = new int[count];

      for(int i = 0; i < count; i++) {
         ids[i] = buffer.readSmartValue((byte) 89);
      }

      return new RegionMatcher(minX, minY, ids);
   }

   RegionMatcher(int minX, int minY, int[] tileIds) {
      try {
         // The values are stored multiplied by these factors, and the accept methods apply their
         // own factors when reading, so code that sets the fields directly must use the same
         // scaling.
         this.minX = minX * 77618119;
         this.minY = 480200823 * minY;
         this.tileIds = tileIds;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "po.<init>(" + ')');
      }
   }

   public static void resetCaches(int value, int guard) {
      try {
         // The value is stored scaled, like the matcher fields.
         Settings.NameRegistry = -1169013927 * value;
         // Each cache is reset while holding its own monitor, and the two locks are taken one
         // after the other, never together.
         synchronized (ModelBuilder.SMALL_CACHE) {
            ModelBuilder.SMALL_CACHE.reset();
         }

         synchronized (ModelBuilder.LARGE_CACHE) {
            ModelBuilder.LARGE_CACHE.reset();
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "po.l(" + ')');
      }
   }

   static final void opCombineInts(ScriptState state, byte guard) {
      try {
         // After the size is lowered, the first operand is read at the new top and the second one
         // slot above it, so both values come out in the order they were pushed.
         state.intStackSize -= 688681354;
         int first = state.intStack[1830323725 * state.intStackSize];
         int second = state.intStack[1 + 1830323725 * state.intStackSize];
         int result = PathFinder2.getArrayValue(first, second, false, 1785113272);
         // The size is raised again, and the result goes into the slot just below the new size,
         // taking the place of the two operands.
         state.intStack[(state.intStackSize += -1803142971) * 1830323725 - 1] = result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "po.tx(" + ')');
      }
   }

   static final void opParseBoolString(ScriptState state, int guard) {
      try {
         // Pops one object and casts it; a non-String value raises ClassCastException, which the
         // catch wraps.
         String name = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
         // If the name starts with either image tag, its first seven characters are removed before
         // the lookup.
         if(!name.startsWith(WidgetDef.imageTag(0, 1642482403))) {
            if(guard >= 1267850778) {
               throw new IllegalStateException();
            }

            if(name.startsWith(WidgetDef.imageTag(1, -1998157606))) {
               name = name.substring(7);
            }
         } else {
            name = name.substring(7);
         }

         boolean inList = WidgetGroup2.isFriend(name, (byte) 8);
         // Pushes 1 when the stripped name is found by isFriend, otherwise 0.
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = inList?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "po.ws(" + ')');
      }
   }

   /**
    * Each group is loaded from the archive by an id held in a static field, and each sprite is
    * converted through context.createCacheEntry into a same-length static array. The arrays are
    * filled in a fixed order: head icons, prayer icons, hint head icons, map markers, map flags,
    * crosses, map dots, name icons, then two single sprites and a last group.
    */
   public static void loadIconSprites(RenderContext context, IndexedCache archive, int guard) {
      try {
         AbstractCanvas[] sprites = SpriteDecoder.loadSprites(archive, TextUtil.headIconsPkId * 633294057, 0);
         // The array length follows the number of sprites returned, so an empty group leaves an
         // empty array.
         TileCoord.cache = new CacheEntry[sprites.length];

         int i;
         for(i = 0; i < sprites.length; ++i) {
            if(guard != -1999247522) {
               return;
            }

            TileCoord.cache[i] = context.createCacheEntry(sprites[i], true);
         }

         sprites = SpriteDecoder.loadSprites(archive, TextUtil.headIconsPrayerId * 2052237831, 0);
         TextUtil.prayerModels = new CacheEntry[sprites.length];

         for(i = 0; i < sprites.length; ++i) {
            if(guard != -1999247522) {
               throw new IllegalStateException();
            }

            TextUtil.prayerModels[i] = context.createCacheEntry(sprites[i], true);
         }

         sprites = SpriteDecoder.loadSprites(archive, TextUtil.hintHeadIconsId * -1506007305, 0);
         SceneObjectSlot.pendingItems = new CacheEntry[sprites.length];

         for(i = 0; i < sprites.length; ++i) {
            if(guard != -1999247522) {
               while(true) {
               }
            }

            SceneObjectSlot.pendingItems[i] = context.createCacheEntry(sprites[i], true);
         }

         sprites = SpriteDecoder.loadSprites(archive, ScriptCommands4.stackDepth * 1500439135, 0);
         TextUtil.mapMarkerModels = new CacheEntry[sprites.length];

         for(i = 0; i < sprites.length; ++i) {
            if(guard != -1999247522) {
               return;
            }

            TextUtil.mapMarkerModels[i] = context.createCacheEntry(sprites[i], true);
         }

         sprites = SpriteDecoder.loadSprites(archive, TextUtil.mapFlagId * -1704079635, 0);
         ModelPart.tileCache = new CacheEntry[sprites.length];
         // Map flags get colour offsets of up to 25 in each direction, applied before the entry is
         // created so the cached copy includes them.
         short jitter = 25;

         for(i = 0; i < sprites.length; ++i) {
            if(guard != -1999247522) {
               return;
            }

            // each of the three arguments is a random value in [-jitter, jitter)
            sprites[i].addToColours(-jitter + (int)(Math.random() * (double)jitter * 2.0), -jitter + (int)(Math.random() * (double)jitter * 2.0), -jitter + (int)(Math.random() * (double)jitter * 2.0));
            ModelPart.tileCache[i] = context.createCacheEntry(sprites[i], true);
         }

         sprites = SpriteDecoder.loadSprites(archive, 1659340333 * TextUtil.crossId, 0);
         TimeSource.entries = new CacheEntry[sprites.length];

         for(i = 0; i < sprites.length; ++i) {
            if(guard != -1999247522) {
               while(true) {
               }
            }

            TimeSource.entries[i] = context.createCacheEntry(sprites[i], true);
         }

         sprites = SpriteDecoder.loadSprites(archive, -1863112879 * TextUtil.mapDotsId, 0);
         MiscUtil2.cacheEntries = new CacheEntry[sprites.length];
         jitter = 12;

         for(i = 0; i < sprites.length; ++i) {
            // Each channel gets its own draw. With jitter 12 and Math.random() giving 0.3, the sum
            // 0.3*12*2 = 7.2 truncates to 7, so the offset is -12 + 7 = -5.
            sprites[i].addToColours(-jitter + (int)(Math.random() * (double)jitter * 2.0), -jitter + (int)(Math.random() * (double)jitter * 2.0), -jitter + (int)(Math.random() * (double)jitter * 2.0));
            MiscUtil2.cacheEntries[i] = context.createCacheEntry(sprites[i], true);
         }

         sprites = SpriteDecoder.loadSprites(archive, TextUtil.nameIconsId * 1924957987, 0);
         ViewMode.cachedDescriptors = new CacheEntry[sprites.length];
         // Name icons use the same spread of 12, held here as a byte.
         byte nameJitter = 12;

         for(i = 0; i < sprites.length; ++i) {
            if(guard != -1999247522) {
               throw new IllegalStateException();
            }

            sprites[i].addToColours(-nameJitter + (int)(Math.random() * (double)nameJitter * 2.0), -nameJitter + (int)(Math.random() * (double)nameJitter * 2.0), -nameJitter + (int)(Math.random() * (double)nameJitter * 2.0));
            ViewMode.cachedDescriptors[i] = context.createCacheEntry(sprites[i], true);
         }

         // The compass and other-level images are single sprites loaded with loadSprite, so each
         // one fills a single field instead of an array.
         DialogHelper.cursorEntry = context.createCacheEntry(SpriteDecoder.loadSprite(archive, DialogHelper.compassId * -787687691, 0), true);
         ResourceCache.sharedState = context.createCacheEntry(SpriteDecoder.loadSprite(archive, -321513969 * TextUtil.otherLevelId, 0), true);
         sprites = SpriteDecoder.loadSprites(archive, ScriptOps8.counter * -1435926449, 0);
         ScriptOpcodes.scriptEntries = new CacheEntry[sprites.length];

         for(i = 0; i < sprites.length; ++i) {
            // The last group is converted with no colour offsets.
            ScriptOpcodes.scriptEntries[i] = context.createCacheEntry(sprites[i], true);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "po.o(" + ')');
      }
   }
}
