/*
 * Holds one definition decoded from a byte stream of opcode-tagged fields that ends at opcode 0,
 * plus four optional sprite file ids that are resolved lazily. The read methods loop over opcodes
 * and hand each one to decodeOpcode, or applyOpcode when it is called directly, which set the
 * fields. The sprite getters look the id up in the shared scene cache. On a miss they call
 * loadModels, which pulls any missing files from scene.archive, decodes them, uploads them through
 * the RenderContext and stores them. The format methods fill "%1" in the name, and the static
 * helpers act on script stacks, outgoing packets, the destination marker, world-map loading and
 * opcode lookup.
 */
package unnamed;

public class WorldObject {
   static final int RGB_MASK = 0xFFFFFF;
   public static final int NONE = -1;
   public static final int ZERO = 0;
   /**
    * Set only by opcode 2, which also raises hasCustomModel, so a definition without opcode 2
    * keeps the constructor default and a false flag.
    */
   public int modelId;
   static final int DEFAULT_HEIGHT = 70;
   public static final int ONE = 1;
   public boolean hasCustomModel;
   /**
    * Opcode 1 fills this from a nullable smart value; nothing else in this class reads it.
    */
   public int primaryModel;
   public int minimapIcon;
   public int animationId;
   /**
    * File id of the sprite returned by getIconSprite, getPrimaryModel, getCategoryModel,
    * getBaseModel, getMainModel and getDefaultModel. Every use reads it as modelIndex *
    * -1692251429, and a negative result means there is no sprite.
    */
   int modelIndex;
   /**
    * Sprite file id behind getMiddleSprite, getSecondaryModelAlt and getSecondaryModelB, always
    * read through the multiplier -518066705; a negative result means none.
    */
   int secondaryModelIndex;
   /**
    * Supplies both the archive and the sprite cache used by every getter and loader. None of them
    * checks it for null, so it must be set before any of them runs.
    */
   WorldContext scene;
   /**
    * Sprite file id behind getRightSprite, getQuaternaryModelAlt and getQuaternaryModelB, read
    * through 1189998433; a negative result means none.
    */
   int quaternaryModelIndex;
   public int width;
   /**
    * Sprite file id behind getLeftSprite alone among the getters, read through 1780886975; a
    * negative result means none.
    */
   int tertiaryModelIndex;
   /**
    * Opcode 11 zeroes it and opcode 14 replaces it with an unsigned short, so whichever of the two
    * comes later in a stream decides the value.
    */
   public int category;
   /**
    * Template text set by opcode 8. The format methods replace each "%1" in it; it starts empty,
    * so an undecoded definition formats to "".
    */
   String name;
   public int sizeY;
   public int sizeX;
   /**
    * Sets the values a definition keeps when its stream omits an opcode. The name starts as the
    * empty string rather than null, so the format methods work before any decoding.
    */
   WorldObject() {
      try {
         this.hasCustomModel = false;
         this.primaryModel = 236676937;
         this.modelId = 1965437543;
         this.animationId = -1098327682;
         this.modelIndex = 691363501;
         this.secondaryModelIndex = -1375723791;
         this.tertiaryModelIndex = -1779483199;
         this.quaternaryModelIndex = 860556127;
         this.width = 0 * 1585735741;
         this.sizeX = 0 * 1000116089;
         this.category = -2043328515;
         this.name = "";
         this.sizeY = -147937857;
         this.minimapIcon = 0 * -1627184625;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "pm.<init>(" + ')');
      }
   }

   /**
    * Reads fields until the stream yields opcode 0, which ends the definition. Each nonzero opcode
    * goes to decodeOpcode with 837497623, the value that lets all its guard checks pass.
    */
   void readAll(ByteBuffer2 reader, int guard) {
      try {
         while (true) {
            int opcode = reader.readOpcode((byte)100);
            // Zero is the terminator, so it is never dispatched. A stream missing it keeps reading
            // until the reader itself fails, and that failure is wrapped below.
            if (0 == opcode) {
               return;
            }

            // decodeOpcode reads only the payload of the opcodes it knows (1 to 14). Any other
            // opcode consumes no bytes and leaves all fields unchanged.
            this.decodeOpcode(reader, opcode, 837497623);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "pm.n(" + ')');
      }
   }

   /**
    * Sets one field per opcode, choosing the read that fits each payload. Opcodes 1 and 3 to 6 use
    * readSmartNullable, 2 uses readMedium, 7, 10 and 13 use unsigned bytes, 9 and 14 use unsigned
    * shorts, 8 uses a string, 12 uses readOpcode, and 11 reads nothing.
    */
   void decodeOpcode(ByteBuffer2 reader, int opcode, int guard) {
      try {
         if (1 == opcode) {
            // All callers in this class pass 837497623, so none of the guard branches in this
            // method is taken for them and every payload is read.
            if (guard != 837497623) {
               return;
            }

            this.primaryModel = -236676937 * reader.readSmartNullable(-601412806);
         } else if (2 == opcode) {
            if (837497623 != guard) {
               return;
            }

            this.modelId = 601476505 * reader.readMedium((byte)93);
            this.hasCustomModel = true;
         } else if (opcode == 3) {
            // Opcodes 3 to 6 fill the four sprite ids out of name order. Opcode 3 sets modelIndex,
            // 4 sets tertiaryModelIndex, 5 sets secondaryModelIndex and 6 sets
            // quaternaryModelIndex.
            this.modelIndex = -691363501 * reader.readSmartNullable(-601412806);
         } else if (opcode == 4) {
            if (guard != 837497623) {
               while (true) {
               }
            }

            this.tertiaryModelIndex = 1779483199 * reader.readSmartNullable(-601412806);
         } else if (opcode == 5) {
            if (guard != 837497623) {
               throw new IllegalStateException();
            }

            this.secondaryModelIndex = reader.readSmartNullable(-601412806) * 1375723791;
         } else if (opcode == 6) {
            if (guard != 837497623) {
               throw new IllegalStateException();
            }

            this.quaternaryModelIndex = -860556127 * reader.readSmartNullable(-601412806);
         } else if (7 == opcode) {
            if (guard != 837497623) {
               while (true) {
               }
            }

            this.width = reader.readUnsignedByte((byte)124) * 374466375;
         } else if (opcode == 8) {
            if (guard != 837497623) {
               throw new IllegalStateException();
            }

            this.name = reader.readStringNonEmpty(-990020024);
         } else if (9 == opcode) {
            if (guard != 837497623) {
               return;
            }

            this.animationId = -813327179 * reader.readUnsignedShort(-1967463183);
         } else if (opcode == 10) {
            if (guard != 837497623) {
               return;
            }

            this.sizeX = -1488231187 * reader.readUnsignedByte((byte)118);
         } else if (opcode == 11) {
            if (guard != 837497623) {
               return;
            }

            // Opcode 11 carries no payload, so the stream position does not move. It only clears
            // category.
            this.category = 0;
         } else if (opcode == 12) {
            if (guard != 837497623) {
               while (true) {
               }
            }

            // sizeY is read with the same reader call used for opcodes, so its payload has the
            // size of an opcode, not of a short.
            this.sizeY = reader.readOpcode((byte)12) * 147937857;
         } else if (13 == opcode) {
            // Opcode 13 is the one branch here with no guard check.
            this.minimapIcon = reader.readUnsignedByte((byte)79) * 18497407;
         } else if (14 == opcode) {
            if (guard != 837497623) {
               while (true) {
               }
            }

            this.category = 2043328515 * reader.readUnsignedShort(-1967463183);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "pm.k(" + ')');
      }
   }

   /**
    * Replaces every "%1" in the name with the toStringSigned text for value, searching again from the
    * start after each replacement. A name without "%1", including the empty default, is returned
    * unchanged. The guard must be positive or the final return throws.
    */
   public String formatAmount(int value, byte guard) {
      try {
         String text = this.name;

         while (true) {
            int index = text.indexOf("%1");
            if (index < 0) {
               if (guard <= 0) {
                  throw new IllegalStateException();
               }

               return text;
            }

            // Example: with the name "Buy %1", the index is 4, so the new text is "Buy " plus the
            // toStringSigned text for value plus substring(6), which is empty. The loop then
            // searches the whole new string again.
            text = text.substring(0, index) + WidgetGroup2.toStringSigned(value, false, (byte)1) + text.substring(2 + index);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "pm.d(" + ')');
      }
   }

   /**
    * Returns the sprite for modelIndex, loading it on a cache miss. With a negative index, a guard
    * of 610864123 yields null and any other guard throws, so callers must pass that value.
    */
   public CacheEntry getIconSprite(RenderContext context, int guard) {
      try {
         if (modelIndex * -1692251429 < 0) {
            if (guard != 610864123) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            // The key is the decoded index widened to long. loadModels stores under the same
            // decoded index, so the second lookup below sees what it stored.
            CacheEntry model = (CacheEntry)this.scene.cache.getValue((long)(-1692251429 * this.modelIndex));
            if (model == null) {
               // loadModels tries all four ids, not only this one. The repeated lookup can still
               // return null when the archive reports the file as not yet available.
               this.loadModels(context, 1108815672);
               model = (CacheEntry)this.scene.cache.getValue((long)(modelIndex * -1692251429));
            }

            return model;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "pm.b(" + ')');
      }
   }

   /**
    * Same lookup and load as getIconSprite, but for secondaryModelIndex. A negative index returns
    * null only when guard is above -1803142971.
    */
   public CacheEntry getMiddleSprite(RenderContext context, int guard) {
      try {
         if (-518066705 * this.secondaryModelIndex < 0) {
            if (guard <= -1803142971) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            CacheEntry model = (CacheEntry)this.scene.cache.getValue((long)(-518066705 * this.secondaryModelIndex));
            if (null == model) {
               this.loadModels(context, 1050604917);
               model = (CacheEntry)this.scene.cache.getValue((long)(secondaryModelIndex * -518066705));
            }

            return model;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "pm.r(" + ')');
      }
   }

   /**
    * Same lookup and load for tertiaryModelIndex. Both the negative-index path and the cache-miss
    * path require a guard below -1547497089, or the call throws or never returns.
    */
   public CacheEntry getLeftSprite(RenderContext context, int guard) {
      try {
         if (1780886975 * this.tertiaryModelIndex < 0) {
            if (guard >= -1547497089) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            CacheEntry model = (CacheEntry)this.scene.cache.getValue((long)(tertiaryModelIndex * 1780886975));
            if (model == null) {
               if (guard >= -1547497089) {
                  while (true) {
                  }
               }

               this.loadModels(context, 1731710929);
               model = (CacheEntry)this.scene.cache.getValue((long)(this.tertiaryModelIndex * 1780886975));
            }

            return model;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "pm.p(" + ')');
      }
   }

   /**
    * The modelIndex lookup of getIconSprite without a guard: null for a negative index, otherwise
    * the cached sprite, loading it on a miss.
    */
   public CacheEntry getPrimaryModel(RenderContext context) {
      if (this.modelIndex * -1692251429 < 0) {
         return null;
      } else {
         CacheEntry model = (CacheEntry)scene.cache.getValue((long)(modelIndex * -1692251429));
         if (model == null) {
            this.loadModels(context, 1253134188);
            model = (CacheEntry)this.scene.cache.getValue((long)(this.modelIndex * -1692251429));
         }

         return model;
      }
   }

   /**
    * For each of the four ids in turn it skips negative ids and ids already cached. Only when
    * loadSingleFile reports the file ready does it decode the sprite with
    * SpriteDecoder.loadSpriteAt, upload it with context.uploadSprite(..., true) and store the
    * result under the id. A file that is not ready is passed over without error and retried on the
    * next call. Each guard check passes when guard exceeds 1012776021, as it does for every caller
    * in this class.
    */
   void loadModels(RenderContext context, int guard) {
      try {
         // The archive is fetched once and shared by all four loads.
         IndexedCache archive = this.scene.archive;
         if (modelIndex * -1692251429 >= 0) {
            if (guard <= 1012776021) {
               throw new IllegalStateException();
            }

            // The cache check comes before loadSingleFile, so a sprite already held is never
            // requested from the archive again.
            if (this.scene.cache.getValue((long)(modelIndex * -1692251429)) == null) {
               if (guard <= 1012776021) {
                  throw new IllegalStateException();
               }

               if (archive.loadSingleFile(modelIndex * -1692251429, -277492232)) {
                  AbstractCanvas builder = SpriteDecoder.loadSpriteAt(archive, modelIndex * -1692251429);
                  this.scene.cache.putEntry(context.uploadSprite(builder, true), -1692251429 * modelIndex);
               }
            }
         }

         // The four blocks are independent: a not-ready file for one id does not stop the ids
         // after it from loading.
         if (secondaryModelIndex * -518066705 >= 0) {
            if (guard <= 1012776021) {
               throw new IllegalStateException();
            }

            if (this.scene.cache.getValue((long)(-518066705 * secondaryModelIndex)) == null) {
               if (guard <= 1012776021) {
                  while (true) {
                  }
               }

               if (archive.loadSingleFile(secondaryModelIndex * -518066705, -277492232)) {
                  if (guard <= 1012776021) {
                     throw new IllegalStateException();
                  }

                  AbstractCanvas builder = SpriteDecoder.loadSpriteAt(archive, -518066705 * secondaryModelIndex);
                  this.scene.cache.putEntry(context.uploadSprite(builder, true), secondaryModelIndex * -518066705);
               }
            }
         }

         if (this.tertiaryModelIndex * 1780886975 >= 0) {
            if (guard <= 1012776021) {
               throw new IllegalStateException();
            }

            if (this.scene.cache.getValue((long)(1780886975 * this.tertiaryModelIndex)) == null) {
               if (guard <= 1012776021) {
                  while (true) {
                  }
               }

               if (archive.loadSingleFile(tertiaryModelIndex * 1780886975, -277492232)) {
                  if (guard <= 1012776021) {
                     throw new IllegalStateException();
                  }

                  AbstractCanvas builder = SpriteDecoder.loadSpriteAt(archive, tertiaryModelIndex * 1780886975);
                  this.scene.cache.putEntry(context.uploadSprite(builder, true), tertiaryModelIndex * 1780886975);
               }
            }
         }

         // In this last block only the outer guard check exists; the inner steps mirror
         // preloadModels.
         if (quaternaryModelIndex * 1189998433 >= 0) {
            if (guard <= 1012776021) {
               while (true) {
               }
            }

            if (this.scene.cache.getValue((long)(1189998433 * this.quaternaryModelIndex)) == null) {
               if (archive.loadSingleFile(1189998433 * this.quaternaryModelIndex, -277492232)) {
                  AbstractCanvas builder = SpriteDecoder.loadSpriteAt(archive, quaternaryModelIndex * 1189998433);
                  this.scene.cache.putEntry(context.uploadSprite(builder, true), 1189998433 * quaternaryModelIndex);
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "pm.a(" + ')');
      }
   }

   /**
    * The same zero-terminated loop as readAll, without the error wrapping. readBody, readHeader
    * and readTrailer are identical apart from the byte passed to readOpcode.
    */
   void readRecord(ByteBuffer2 reader) {
      while (true) {
         int opcode = reader.readOpcode((byte)31);
         if (opcode == 0) {
            return;
         }

         this.decodeOpcode(reader, opcode, 837497623);
      }
   }

   /**
    * Same substitution as formatAmount, with no guard.
    */
   public String formatAction(int value) {
      String text = this.name;

      while (true) {
         int index = text.indexOf("%1");
         if (index < 0) {
            return text;
         }

         text = text.substring(0, index) + WidgetGroup2.toStringSigned(value, false, (byte)18) + text.substring(2 + index);
      }
   }

   void readBody(ByteBuffer2 reader) {
      while (true) {
         int opcode = reader.readOpcode((byte)51);
         if (opcode == 0) {
            return;
         }

         this.decodeOpcode(reader, opcode, 837497623);
      }
   }

   /**
    * Identical to formatAction apart from the byte passed to toStringSigned. An empty or "%1"-free
    * name comes back unchanged.
    */
   public String formatOption(int value) {
      String text = this.name;

      while (true) {
         int index = text.indexOf("%1");
         if (index < 0) {
            return text;
         }

         text = text.substring(0, index) + WidgetGroup2.toStringSigned(value, false, (byte)43) + text.substring(2 + index);
      }
   }

   /**
    * The same opcode table as decodeOpcode with no guard at all. Calling it with an opcode outside
    * 1 to 14 reads nothing and changes nothing, and callers must stop at opcode 0 themselves.
    */
   void applyOpcode(ByteBuffer2 reader, int opcode) {
      if (1 == opcode) {
         this.primaryModel = -236676937 * reader.readSmartNullable(-601412806);
      } else if (2 == opcode) {
         this.modelId = 601476505 * reader.readMedium((byte)48);
         this.hasCustomModel = true;
      } else if (opcode == 3) {
         this.modelIndex = -691363501 * reader.readSmartNullable(-601412806);
      } else if (opcode == 4) {
         this.tertiaryModelIndex = 1779483199 * reader.readSmartNullable(-601412806);
      } else if (opcode == 5) {
         this.secondaryModelIndex = reader.readSmartNullable(-601412806) * 1375723791;
      } else if (opcode == 6) {
         this.quaternaryModelIndex = -860556127 * reader.readSmartNullable(-601412806);
      } else if (7 == opcode) {
         this.width = reader.readUnsignedByte((byte)54) * 374466375;
      } else if (opcode == 8) {
         this.name = reader.readStringNonEmpty(-1308888627);
      } else if (9 == opcode) {
         this.animationId = -813327179 * reader.readUnsignedShort(-1967463183);
      } else if (opcode == 10) {
         this.sizeX = -1488231187 * reader.readUnsignedByte((byte)28);
      } else if (opcode == 11) {
         this.category = 0;
      } else if (opcode == 12) {
         // As in decodeOpcode, sizeY takes its value from readOpcode.
         this.sizeY = reader.readOpcode((byte)72) * 147937857;
      } else if (13 == opcode) {
         this.minimapIcon = 18497407 * reader.readUnsignedByte((byte)112);
      } else if (14 == opcode) {
         this.category = reader.readUnsignedShort(-1967463183) * 2043328515;
      }

   }

   /**
    * The quaternaryModelIndex lookup: null when the decoded id is negative, otherwise the cached
    * sprite, loading all missing ids through loadModels on a miss.
    */
   public CacheEntry getRightSprite(RenderContext context, byte guard) {
      try {
         if (quaternaryModelIndex * 1189998433 < 0) {
            return null;
         } else {
            CacheEntry model = (CacheEntry)this.scene.cache.getValue((long)(1189998433 * quaternaryModelIndex));
            if (model == null) {
               this.loadModels(context, 1441407297);
               model = (CacheEntry)this.scene.cache.getValue((long)(quaternaryModelIndex * 1189998433));
            }

            return model;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "pm.o(" + ')');
      }
   }

   void readHeader(ByteBuffer2 reader) {
      while (true) {
         int opcode = reader.readOpcode((byte)114);
         if (opcode == 0) {
            return;
         }

         this.decodeOpcode(reader, opcode, 837497623);
      }
   }

   /**
    * The secondaryModelIndex lookup with no guard; getSecondaryModelB performs the same steps.
    */
   public CacheEntry getSecondaryModelAlt(RenderContext context) {
      if (this.secondaryModelIndex * -518066705 < 0) {
         return null;
      } else {
         CacheEntry model = (CacheEntry)this.scene.cache.getValue((long)(-518066705 * this.secondaryModelIndex));
         if (model == null) {
            this.loadModels(context, 1431098523);
            model = (CacheEntry)this.scene.cache.getValue((long)(secondaryModelIndex * -518066705));
         }

         return model;
      }
   }

   /**
    * Despite its name this returns the modelIndex sprite, exactly like getPrimaryModel,
    * getBaseModel, getMainModel and getDefaultModel.
    */
   public CacheEntry getCategoryModel(RenderContext context) {
      if (modelIndex * -1692251429 < 0) {
         return null;
      } else {
         CacheEntry model = (CacheEntry)this.scene.cache.getValue((long)(modelIndex * -1692251429));
         if (null == model) {
            this.loadModels(context, 1804407777);
            model = (CacheEntry)this.scene.cache.getValue((long)(-1692251429 * modelIndex));
         }

         return model;
      }
   }

   public CacheEntry getBaseModel(RenderContext context) {
      if (modelIndex * -1692251429 < 0) {
         return null;
      } else {
         CacheEntry model = (CacheEntry)this.scene.cache.getValue((long)(modelIndex * -1692251429));
         if (model == null) {
            this.loadModels(context, 2084067639);
            model = (CacheEntry)scene.cache.getValue((long)(-1692251429 * modelIndex));
         }

         return model;
      }
   }

   /**
    * The loadModels steps without guards. Each condition short-circuits left to right: a negative
    * id stops first, then an id already cached, and loadSingleFile runs only for ids still
    * missing. prefetchModels repeats these steps exactly.
    */
   void preloadModels(RenderContext context) {
      IndexedCache archive = this.scene.archive;
      // The upload result is stored without a null check. Whatever uploadSprite returns becomes
      // the cache entry for this id.
      if (modelIndex * -1692251429 >= 0 && this.scene.cache.getValue((long)(-1692251429 * modelIndex)) == null && archive.loadSingleFile(modelIndex * -1692251429, -277492232)) {
         AbstractCanvas builder = SpriteDecoder.loadSpriteAt(archive, -1692251429 * modelIndex);
         this.scene.cache.putEntry(context.uploadSprite(builder, true), -1692251429 * modelIndex);
      }

      if (secondaryModelIndex * -518066705 >= 0 && this.scene.cache.getValue((long)(-518066705 * secondaryModelIndex)) == null && archive.loadSingleFile(-518066705 * secondaryModelIndex, -277492232)) {
         AbstractCanvas builder = SpriteDecoder.loadSpriteAt(archive, secondaryModelIndex * -518066705);
         this.scene.cache.putEntry(context.uploadSprite(builder, true), secondaryModelIndex * -518066705);
      }

      if (tertiaryModelIndex * 1780886975 >= 0 && scene.cache.getValue((long)(tertiaryModelIndex * 1780886975)) == null && archive.loadSingleFile(tertiaryModelIndex * 1780886975, -277492232)) {
         AbstractCanvas builder = SpriteDecoder.loadSpriteAt(archive, tertiaryModelIndex * 1780886975);
         this.scene.cache.putEntry(context.uploadSprite(builder, true), tertiaryModelIndex * 1780886975);
      }

      if (quaternaryModelIndex * 1189998433 >= 0 && scene.cache.getValue((long)(1189998433 * quaternaryModelIndex)) == null && archive.loadSingleFile(1189998433 * quaternaryModelIndex, -277492232)) {
         AbstractCanvas builder = SpriteDecoder.loadSpriteAt(archive, quaternaryModelIndex * 1189998433);
         this.scene.cache.putEntry(context.uploadSprite(builder, true), quaternaryModelIndex * 1189998433);
      }

   }

   public CacheEntry getMainModel(RenderContext context) {
      if (modelIndex * -1692251429 < 0) {
         return null;
      } else {
         CacheEntry model = (CacheEntry)this.scene.cache.getValue((long)(modelIndex * -1692251429));
         if (null == model) {
            this.loadModels(context, 1249355685);
            model = (CacheEntry)this.scene.cache.getValue((long)(modelIndex * -1692251429));
         }

         return model;
      }
   }

   public CacheEntry getDefaultModel(RenderContext context) {
      if (modelIndex * -1692251429 < 0) {
         return null;
      } else {
         CacheEntry model = (CacheEntry)this.scene.cache.getValue((long)(modelIndex * -1692251429));
         if (null == model) {
            this.loadModels(context, 1285764262);
            model = (CacheEntry)this.scene.cache.getValue((long)(modelIndex * -1692251429));
         }

         return model;
      }
   }

   /**
    * Same four conditional loads as preloadModels, useful to fill the cache before any getter asks
    * for a sprite.
    */
   void prefetchModels(RenderContext context) {
      IndexedCache archive = this.scene.archive;
      if (modelIndex * -1692251429 >= 0 && this.scene.cache.getValue((long)(-1692251429 * modelIndex)) == null && archive.loadSingleFile(modelIndex * -1692251429, -277492232)) {
         AbstractCanvas builder = SpriteDecoder.loadSpriteAt(archive, -1692251429 * modelIndex);
         this.scene.cache.putEntry(context.uploadSprite(builder, true), -1692251429 * modelIndex);
      }

      if (-518066705 * secondaryModelIndex >= 0 && this.scene.cache.getValue((long)(-518066705 * secondaryModelIndex)) == null && archive.loadSingleFile(-518066705 * secondaryModelIndex, -277492232)) {
         AbstractCanvas builder = SpriteDecoder.loadSpriteAt(archive, -518066705 * secondaryModelIndex);
         this.scene.cache.putEntry(context.uploadSprite(builder, true), -518066705 * secondaryModelIndex);
      }

      if (tertiaryModelIndex * 1780886975 >= 0 && this.scene.cache.getValue((long)(1780886975 * tertiaryModelIndex)) == null && archive.loadSingleFile(1780886975 * tertiaryModelIndex, -277492232)) {
         AbstractCanvas builder = SpriteDecoder.loadSpriteAt(archive, tertiaryModelIndex * 1780886975);
         this.scene.cache.putEntry(context.uploadSprite(builder, true), tertiaryModelIndex * 1780886975);
      }

      if (1189998433 * this.quaternaryModelIndex >= 0 && null == scene.cache.getValue((long)(1189998433 * quaternaryModelIndex)) && archive.loadSingleFile(1189998433 * this.quaternaryModelIndex, -277492232)) {
         AbstractCanvas builder = SpriteDecoder.loadSpriteAt(archive, quaternaryModelIndex * 1189998433);
         this.scene.cache.putEntry(context.uploadSprite(builder, true), quaternaryModelIndex * 1189998433);
      }

   }

   /**
    * The quaternaryModelIndex lookup again, identical to getRightSprite apart from the guard
    * parameter.
    */
   public CacheEntry getQuaternaryModelAlt(RenderContext context) {
      if (1189998433 * quaternaryModelIndex < 0) {
         return null;
      } else {
         CacheEntry model = (CacheEntry)scene.cache.getValue((long)(1189998433 * quaternaryModelIndex));
         if (model == null) {
            this.loadModels(context, 1911077129);
            model = (CacheEntry)this.scene.cache.getValue((long)(quaternaryModelIndex * 1189998433));
         }

         return model;
      }
   }

   public CacheEntry getQuaternaryModelB(RenderContext context) {
      if (1189998433 * quaternaryModelIndex < 0) {
         return null;
      } else {
         CacheEntry model = (CacheEntry)this.scene.cache.getValue((long)(1189998433 * quaternaryModelIndex));
         if (model == null) {
            this.loadModels(context, 1666032515);
            model = (CacheEntry)this.scene.cache.getValue((long)(this.quaternaryModelIndex * 1189998433));
         }

         return model;
      }
   }

   public CacheEntry getSecondaryModelB(RenderContext context) {
      if (this.secondaryModelIndex * -518066705 < 0) {
         return null;
      } else {
         CacheEntry model = (CacheEntry)this.scene.cache.getValue((long)(-518066705 * this.secondaryModelIndex));
         if (null == model) {
            this.loadModels(context, 1729435248);
            model = (CacheEntry)this.scene.cache.getValue((long)(secondaryModelIndex * -518066705));
         }

         return model;
      }
   }

   void readTrailer(ByteBuffer2 reader) {
      while (true) {
         int opcode = reader.readOpcode((byte)121);
         if (opcode == 0) {
            return;
         }

         this.decodeOpcode(reader, opcode, 837497623);
      }
   }

   /**
    * Lowers longStackSize and compares the long at the new top with the one just above it. When
    * the lower slot is smaller, it adds the instruction's int operand to pc. A guard of 0 throws
    * only when that jump would be taken.
    */
   static final void jumpIfLess(ScriptState state, byte guard) {
      try {
         state.longStackSize -= 2076767462;
         // The operands are taken from the stack slots themselves, so the size must already cover
         // both values. Otherwise the array read fails and the exception is wrapped below.
         if (state.longStack[state.longStackSize * 1519499963] < state.longStack[1 + state.longStackSize * 1519499963]) {
            if (guard == 0) {
               throw new IllegalStateException();
            }

            // The offset is added to pc rather than assigned to it, so the jump is relative to the
            // current instruction.
            state.pc += 1481912413 * state.intOperands[state.pc * -553311243];
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "pm.bw(" + ')');
      }
   }

   /**
    * Lowers intStackSize and reads four ints from the new top: x, y and z as floats and a scale in
    * thousandths. The result is passed to the canvas wrapper's setTransform.
    */
   static final void setCameraTransform(ScriptState state, int guard) throws RenderException {
      try {
         state.intStackSize -= 1377362708;
         float x = state.intStack[state.intStackSize * 1830323725];
         float y = state.intStack[1 + 1830323725 * state.intStackSize];
         float z = state.intStack[state.intStackSize * 1830323725 + 2];
         // Float division gives the fractional scale. For example, 1500 / 1000.0F is 1.5, where
         // integer division would have given 1.
         float scale = state.intStack[3 + state.intStackSize * 1830323725] / 1000.0F;
         TimeDevice.canvasWrapper.setTransform(Position.obtainXyz(x, y, z), scale, -1337875795);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "pm.aik(" + ')');
      }
   }

   /**
    * Pops one int from the script stack and sends it as a short in a new packet, encrypted with
    * the client's cipher.
    */
   static final void sendStackedPacket(ScriptState state, short guard) {
      try {
         // The stack size is lowered inside the index expression, so the value is read from the
         // slot at the new top.
         int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         OutgoingPacket packet = OutgoingPacket.create(ValueKind.playerSync, client.io.cipher);
         packet.buffer.writeShort(value, -240510473);
         client.io.send(packet, (byte)40);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "pm.te(" + ')');
      }
   }

   /**
    * Draws the marker sprite offset 8 pixels up and left of the mouse position. Type 1 uses
    * entries[ticks / 100] and type 2 uses entries[ticks / 100 + 4], so markerTicks 250 selects
    * entry 2 or 6. Any other type draws nothing.
    */
   static final void drawDestinationMarker(int x, int y, int width, int height, int guard) {
      try {
         int markerX = -1084616289 * client.mouseX;
         int markerY = 717976195 * client.mouseY;
         if (1 == -242176621 * client.markerType) {
            TimeSource.entries[1254798139 * client.markerTicks / 100].drawAt(markerX - 8, markerY - 8);
         }

         if (client.markerType * -242176621 == 2) {
            TimeSource.entries[1254798139 * client.markerTicks / 100 + 4].drawAt(markerX - 8, markerY - 8);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "pm.hs(" + ')');
      }
   }

   // Performs one step of the world map loading sequence; loadStage records how far it has got.
   static final void updateLoadingState(RenderContext context, SampleSource source, int guard) {
      try {
         // With no current area there is nothing to load, and both branches return.
         if (null == ViewportBounds.currentArea) {
            if (guard >= 719952934) {
               return;
            }

            return;
         }

         Clock.nextMonotonicTime(681211391);
         Clock.nextMonotonicTime(533628391);
         // Below stage 10 it waits for the area's archive group. While the group is not loaded,
         // loadStage records the completion divided by 10 (73 gives 7 by integer division, then
         // scaled as stored), and the next call checks again. Most stage branches throw, loop or
         // return early when guard is 719952934 or more.
         if (891863707 * ViewportBounds.loadStage < 10) {
            if (guard >= 719952934) {
               throw new IllegalStateException();
            }

            if (!ViewportBounds.archive.isGroupLoadedByName(ViewportBounds.currentArea.name, (byte)-1)) {
               if (guard >= 719952934) {
                  return;
               }

               ViewportBounds.loadStage = client.sceneArchive.getGroupCompletion(ViewportBounds.currentArea.name, 25246715) / 10 * -1350544493;
               return;
            }

            // There is no return after this, so the stage checks below run in the same call
            // against the newly stored loadStage.
            MapLoader.flushCaches(1112868293);
            ViewportBounds.loadStage = -620543042 * 1;
         }

         if (10 == ViewportBounds.loadStage * 891863707) {
            if (guard >= 719952934) {
               throw new IllegalStateException();
            }

            // Bounds are rounded down to multiples of 64 by >> 6 << 6, and the size reaches the
            // end of the last 64-tile block. For example, minX 3210 gives offset 3200, and maxX
            // 3300 gives 3264 - 3200 + 64 = 128.
            ViewportBounds.offsetX = -794706791 * ViewportBounds.currentArea.minX >> 6 << 6;
            ViewportBounds.offsetY = 1941175577 * ViewportBounds.currentArea.minY >> 6 << 6;
            ViewportBounds.regionWidth = (292466465 * ViewportBounds.currentArea.maxX >> 6 << 6) - ViewportBounds.offsetX + 64;
            ViewportBounds.regionHeight = (1986266369 * ViewportBounds.currentArea.maxY >> 6 << 6) - ViewportBounds.offsetY + 64;
            int[] coords = new int[3];
            int tileX = -1;
            int tileY = -1;
            Position playerPosition = Player.localPlayer.getTransform().position;
            TileCoord region = client.worldView.getBase(255632043);
            // The player's x and z shifted right by 9 (a division by 512) are added to the region
            // base to give a tile. When applyAt returns true, coords[1] and coords[2] are made
            // relative to the offsets.
            if (ViewportBounds.currentArea.applyAt(Player.localPlayer.plane, -922054931 * region.localX + ((int)playerPosition.x >> 9), region.localY * 1064945547 + ((int)playerPosition.z >> 9), coords, (byte)-85)) {
               if (guard >= 719952934) {
                  throw new IllegalStateException();
               }

               tileX = coords[1] - ViewportBounds.offsetX;
               tileY = coords[2] - ViewportBounds.offsetY;
            }

            // Center the camera on the player when inside the map, else on the pending or default position.
            target: {
               if (!ViewportBounds.labelFlag && tileX >= 0) {
                  if (guard >= 719952934) {
                     while (true) {
                     }
                  }

                  if (tileX < ViewportBounds.regionWidth) {
                     if (guard >= 719952934) {
                        throw new IllegalStateException();
                     }

                     if (tileY >= 0 && tileY < ViewportBounds.regionHeight) {
                        if (guard >= 719952934) {
                           while (true) {
                           }
                        }

                        // Math.random() * 10 truncates to 0 to 9, and subtracting 5 jitters each
                        // axis by -5 to 4 tiles.
                        int jitteredX = tileX + ((int)(Math.random() * 10.0) - 5);
                        int jitteredY = tileY + ((int)(Math.random() * 10.0) - 5);
                        CameraX.value = jitteredX * 1089904665;
                        CameraY.value = -1307436473 * jitteredY;
                        break target;
                     }
                  }
               }

               // A pending position is used only when both tile fields differ from -1. Afterwards
               // both fields are overwritten and labelFlag is cleared.
               if (ViewportBounds.offsetXTile * 1204786479 != -1) {
                  if (guard >= 719952934) {
                     while (true) {
                     }
                  }

                  if (ViewportBounds.offsetYTile * -811515315 != -1) {
                     if (guard >= 719952934) {
                        throw new IllegalStateException();
                     }

                     ViewportBounds.currentArea.applyFlagged(1204786479 * ViewportBounds.offsetXTile, -811515315 * ViewportBounds.offsetYTile, coords, 1689805012);
                     if (null != coords) {
                        if (guard >= 719952934) {
                           return;
                        }

                        CameraX.value = 1089904665 * (coords[1] - ViewportBounds.offsetX);
                        CameraY.value = -1307436473 * (coords[2] - ViewportBounds.offsetY);
                     }

                     ViewportBounds.offsetYTile = -1714800261;
                     ViewportBounds.offsetXTile = 23735857;
                     ViewportBounds.labelFlag = false;
                  } else {
                     // The fallback centre is packed in the area's width field. The bits above 14,
                     // masked to 14 bits, give x and the low 14 bits give y, so (3200 << 14) |
                     // 3300 decodes to 3200 and 3300.
                     ViewportBounds.currentArea.applyFlagged(ViewportBounds.currentArea.width * -446971917 >> 14 & 16383, -446971917 * ViewportBounds.currentArea.width & 16383, coords, 2019640069);
                     CameraX.value = 1089904665 * (coords[1] - ViewportBounds.offsetX);
                     CameraY.value = -1307436473 * (coords[2] - ViewportBounds.offsetY);
                  }
               } else {
                  ViewportBounds.currentArea.applyFlagged(ViewportBounds.currentArea.width * -446971917 >> 14 & 16383, -446971917 * ViewportBounds.currentArea.width & 16383, coords, 2019640069);
                  CameraX.value = 1089904665 * (coords[1] - ViewportBounds.offsetX);
                  CameraY.value = -1307436473 * (coords[2] - ViewportBounds.offsetY);
               }
            }

            // The area priority selects the zoom: 37 gives 3, 50 gives 4, 75 gives 6, 100 gives 8,
            // 200 gives 16, and anything else falls back to 8. zoom and targetZoom always start
            // equal.
            if (37 == 1370747467 * ViewportBounds.currentArea.priority) {
               if (guard >= 719952934) {
                  throw new IllegalStateException();
               }

               ViewportBounds.zoom = 3.0F;
               ViewportBounds.targetZoom = 3.0F;
            } else if (ViewportBounds.currentArea.priority * 1370747467 == 50) {
               if (guard >= 719952934) {
                  return;
               }

               ViewportBounds.zoom = 4.0F;
               ViewportBounds.targetZoom = 4.0F;
            } else if (ViewportBounds.currentArea.priority * 1370747467 == 75) {
               if (guard >= 719952934) {
                  return;
               }

               ViewportBounds.zoom = 6.0F;
               ViewportBounds.targetZoom = 6.0F;
            } else if (100 == ViewportBounds.currentArea.priority * 1370747467) {
               if (guard >= 719952934) {
                  while (true) {
                  }
               }

               ViewportBounds.zoom = 8.0F;
               ViewportBounds.targetZoom = 8.0F;
            } else if (200 == ViewportBounds.currentArea.priority * 1370747467) {
               if (guard >= 719952934) {
                  return;
               }

               ViewportBounds.zoom = 16.0F;
               ViewportBounds.targetZoom = 16.0F;
            } else {
               ViewportBounds.zoom = 8.0F;
               ViewportBounds.targetZoom = 8.0F;
            }

            // halfZoom drops the fraction and halves, so a zoom of 6.0 gives 3 and a zoom of 3.0
            // gives 1.
            ViewportBounds.halfZoom = (int)ViewportBounds.zoom >> 1;
            ViewportBounds.viewMatrix = CameraMath.scaleFor(ViewportBounds.halfZoom, (byte)-41);
            ViewportBounds.clampCamera();
            ViewportBounds.allocateTiles();
            SceneTile.menuEntries = new NodeQueue();
            // (int)(Math.random() * 5) - 2 steps by -2 to 2. shakeX is clamped to -8..8 here and
            // shakeY to -16..16 below.
            ViewportBounds.shakeX += (int)(Math.random() * 5.0) - 2;
            if (ViewportBounds.shakeX < -8) {
               if (guard >= 719952934) {
                  throw new IllegalStateException();
               }

               ViewportBounds.shakeX = -8;
            }

            if (ViewportBounds.shakeX > 8) {
               ViewportBounds.shakeX = 8;
            }

            ViewportBounds.shakeY += (int)(Math.random() * 5.0) - 2;
            if (ViewportBounds.shakeY < -16) {
               if (guard >= 719952934) {
                  throw new IllegalStateException();
               }

               ViewportBounds.shakeY = -16;
            }

            if (ViewportBounds.shakeY > 16) {
               if (guard >= 719952934) {
                  while (true) {
                  }
               }

               ViewportBounds.shakeY = 16;
            }

            // The palette receives shakeX >> 2 << 10 and shakeY >> 1. A shakeX of -8 gives -2048
            // and a shakeY of 16 gives 8.
            BaseScene.fillMinimapPalette(source, ViewportBounds.shakeX >> 2 << 10, ViewportBounds.shakeY >> 1);
            // The overlay, sprite, object and shared caches are resized afresh each time the setup
            // stage runs.
            BaseScene.overlayDefs.reinit(1024, 256, 2025052281);
            BaseScene.spriteLoader.allocateCaches(256, 256, (byte)73);
            BaseScene.objectDefs.createPrimaryCache(4096, 673581927);
            ArchiveIndex3.sharedCache.resetSized(256, 1045362026);
            ViewportBounds.loadStage = -1241086084 * 1;
            return;
         }

         if (ViewportBounds.loadStage * 891863707 == 20) {
            if (guard >= 719952934) {
               while (true) {
               }
            }

            // Entities are updated both before and after the area data loads, and the timed state
            // is reset before returning.
            EntityUpdater2.updateEntities(true, (byte)-50);
            ViewportBounds.loadAreaData(context, ViewportBounds.shakeX, ViewportBounds.shakeY);
            ViewportBounds.loadStage = 571709044 * 1;
            EntityUpdater2.updateEntities(true, (byte)-62);
            TimedState.resetState(1504432622);
            return;
         }

         if (60 == 891863707 * ViewportBounds.loadStage) {
            if (guard >= 719952934) {
               throw new IllegalStateException();
            }

            // Static elements live in the group "<area name>_staticelements". If that group exists
            // but is not loaded yet, the method returns and retries on a later call. If the group
            // is absent, an empty FrameSet(0) is used instead.
            if (ViewportBounds.archive.hasGroupName(ViewportBounds.currentArea.name + "_staticelements", (byte)124)) {
               if (guard >= 719952934) {
                  return;
               }

               if (!ViewportBounds.archive.isGroupLoadedByName(ViewportBounds.currentArea.name + "_staticelements", (byte)-1)) {
                  if (guard >= 719952934) {
                     while (true) {
                     }
                  }

                  return;
               }

               ViewportBounds.spawns = FrameSet.load(ViewportBounds.archive, ViewportBounds.currentArea.name + "_staticelements", client.staticFlags);
            } else {
               ViewportBounds.spawns = new FrameSet(0);
            }

            // Spawns are registered only after ViewportBounds.spawns has been set on either branch
            // above.
            ViewportBounds.registerSpawns();
            ViewportBounds.loadStage = -48833998 * 1;
            EntityUpdater2.updateEntities(true, (byte)-124);
            TimedState.resetState(293699274);
            return;
         }

         if (ViewportBounds.loadStage * 891863707 == 70) {
            if (guard >= 719952934) {
               throw new IllegalStateException();
            }

            // Each font stage builds a single FontRenderer (sizes 11, 12, 14, 17, 19, 22, 26) and
            // returns, so the load spreads across calls.
            ViewportBounds.font11 = new FontRenderer(context, 11, true, AudioResampler.canvas);
            ViewportBounds.loadStage = 194499819 * 1;
            EntityUpdater2.updateEntities(true, (byte)-59);
            TimedState.resetState(1131008262);
            return;
         }

         if (891863707 * ViewportBounds.loadStage == 73) {
            if (guard >= 719952934) {
               while (true) {
               }
            }

            ViewportBounds.font12 = new FontRenderer(context, 12, true, AudioResampler.canvas);
            ViewportBounds.loadStage = 437833636 * 1;
            EntityUpdater2.updateEntities(true, (byte)-121);
            TimedState.resetState(-482861464);
            return;
         }

         if (891863707 * ViewportBounds.loadStage == 76) {
            ViewportBounds.font14 = new FontRenderer(context, 14, true, AudioResampler.canvas);
            ViewportBounds.loadStage = 681167453 * 1;
            EntityUpdater2.updateEntities(true, (byte)-6);
            TimedState.resetState(298140376);
            return;
         }

         if (79 == ViewportBounds.loadStage * 891863707) {
            if (guard >= 719952934) {
               throw new IllegalStateException();
            }

            ViewportBounds.font17 = new FontRenderer(context, 17, true, AudioResampler.canvas);
            ViewportBounds.loadStage = 924501270 * 1;
            EntityUpdater2.updateEntities(true, (byte)-108);
            TimedState.resetState(584113813);
            return;
         }

         if (891863707 * ViewportBounds.loadStage == 82) {
            if (guard >= 719952934) {
               throw new IllegalStateException();
            }

            ViewportBounds.font19 = new FontRenderer(context, 19, true, AudioResampler.canvas);
            ViewportBounds.loadStage = 1167835087 * 1;
            EntityUpdater2.updateEntities(true, (byte)-63);
            TimedState.resetState(398071389);
            return;
         }

         if (ViewportBounds.loadStage * 891863707 == 85) {
            if (guard >= 719952934) {
               throw new IllegalStateException();
            }

            ViewportBounds.font22 = new FontRenderer(context, 22, true, AudioResampler.canvas);
            ViewportBounds.loadStage = 1411168904 * 1;
            EntityUpdater2.updateEntities(true, (byte)-104);
            TimedState.resetState(834571648);
            return;
         }

         if (88 == 891863707 * ViewportBounds.loadStage) {
            if (guard >= 719952934) {
               while (true) {
               }
            }

            ViewportBounds.font26 = new FontRenderer(context, 26, true, AudioResampler.canvas);
            ViewportBounds.loadStage = 1654502721 * 1;
            EntityUpdater2.updateEntities(true, (byte)-70);
            TimedState.resetState(964008780);
            return;
         }

         // Any loadStage not matched above ends here. It builds the size-30 font, stores the final
         // stage and requests garbage collection once loading is done.
         ViewportBounds.font30 = new FontRenderer(context, 30, true, AudioResampler.canvas);
         ViewportBounds.loadStage = -1910463124 * 1;
         EntityUpdater2.updateEntities(true, (byte)-41);
         TimedState.resetState(822358227);
         System.gc();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "pm.bv(" + ')');
      }
   }

   /**
    * Scans ScriptOpcode.values() in order and returns the first entry whose keyValue, read through
    * 1935845803, equals targetId. It returns null when nothing matches or the array is empty.
    */
   public static ScriptOpcode findDefinition(int targetId, short scanMode) {
      try {
         ScriptOpcode[] cachedDefinitions = ScriptOpcode.values();

         for(int index = 0; index < cachedDefinitions.length; ++index) {
            // A scanMode other than 255 throws on the first iteration, so with any entries present
            // callers must pass 255.
            if (scanMode != 255) {
               throw new IllegalStateException();
            }

            ScriptOpcode candidate = cachedDefinitions[index];
            if (candidate.keyValue * 1935845803 == targetId) {
               if (scanMode != 255) {
                  throw new IllegalStateException();
               }

               return candidate;
            }
         }

         return null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "pm.k(" + ')');
      }
   }
}
