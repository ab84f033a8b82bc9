/*
 * Loads and caches definition records from group 0 of a shared archive. Each lookup checks a
 * shared ObjectCache3 by id. On a miss it fetches the file, decodes its opcode stream into a new
 * instance and caches it, so a missing file still yields a cached object holding constructor
 * defaults. Decoding reads one unsigned-byte opcode at a time until a zero, and readOpcode sets
 * one or two fields per opcode. The archive must be set before the first lookup. The class also
 * holds static helpers for noise heights, category tests and drawing a titled panel.
 */
package unnamed;

public class SceneryDefinition {

   public int widthScale;
   public int contour;
   public int modelIndex;
   /**
    * Shared by all six lookups and keyed by id as a long; the lookups differ only in the constants
    * they pass on.
    */
   static ObjectCache3 cache = new ObjectCache3(64);
   public int heightOffset;
   public boolean castsShadow;
   public int ambient;
   /**
    * Null until setArchive or setArchiveLoader runs; a cache miss before that throws
    * NullPointerException.
    */
   static IndexedCache archive;
   public static ObjectDefCache spriteCache;
   static final int DEFAULT_VALUE = 0;
   public boolean membersOnly;


   /**
    * Decodes the first defaults group during loading; same as GameStateController.readInitialValue
    * (a guess from the order: the title music id it reads is needed before the title state).
    */
   static void decodeStartup(byte[] data, int guard) {
      GameStateController.readInitialValue(data);
   }

   /**
    * Behaves exactly like setArchiveLoader. The new archive serves later cache misses only, since
    * definitions already cached stay in place.
    */
   public static void setArchive(IndexedCache source) {
      archive = source;
   }

   /**
    * A cached hit is returned and touched. On a miss the definition is cached even when the file
    * is absent, so that id is not fetched again while it stays cached. The result is never null.
    */
   public static SceneryDefinition lookupAlpha(int id) {
      SceneryDefinition definition = (SceneryDefinition)cache.getValueAndTouch((long)id);
      if(definition != null) {
         return definition;
      } else {
         byte[] data = archive.getFile(0, id, 1224431005);
         definition = new SceneryDefinition();
         if(null != data) {
            definition.decodeBody(new ByteBuffer2(data), id, (byte)-55);
         }

         cache.putEntry(definition, id);
         return definition;
      }
   }

   /**
    * Same steps as lookupAlpha; only the constants passed to getFile and decodeBody differ.
    */
   public static SceneryDefinition lookupUnit(int id) {
      SceneryDefinition definition = (SceneryDefinition)cache.getValueAndTouch((long)id);
      if(definition != null) {
         return definition;
      } else {
         byte[] data = archive.getFile(0, id, 1859909993);
         definition = new SceneryDefinition();
         if(null != data) {
            definition.decodeBody(new ByteBuffer2(data), id, (byte)-38);
         }

         cache.putEntry(definition, id);
         return definition;
      }
   }

   /**
    * Stops at opcode 0 and leaves the buffer just past it. Opcodes outside 1 to 7 consume no
    * payload, so any bytes they carry would be read as the next opcode.
    */
   void readUntilEnd(ByteBuffer2 buffer, int id) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)115);
         if(0 == opcode) {
            return;
         }

         this.readOpcode(buffer, opcode, id, 1540648975);
      }
   }

   public static void setArchiveLoader(IndexedCache source) {
      archive = source;
   }

   /**
    * Same steps as lookupAlpha.
    */
   public static SceneryDefinition lookupOrb(int id) {
      SceneryDefinition definition = (SceneryDefinition)cache.getValueAndTouch((long)id);
      if(definition != null) {
         return definition;
      } else {
         byte[] data = archive.getFile(0, id, -215761607);
         definition = new SceneryDefinition();
         if(null != data) {
            definition.decodeBody(new ByteBuffer2(data), id, (byte)-15);
         }

         cache.putEntry(definition, id);
         return definition;
      }
   }

   /**
    * A definition keeps these stored defaults for every field no opcode sets; opcode 1 restores
    * the same modelIndex default.
    */
   SceneryDefinition() {
      try {
         this.modelIndex = 10215229;
         this.widthScale = 1880239936;
         this.heightOffset = 2004742720;
         this.contour = 1861558330;
         this.ambient = 321159839;
         this.membersOnly = false;
         this.castsShadow = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "il.<init>(" + ')');
      }
   }

   /**
    * Same steps as lookupAlpha.
    */
   public static SceneryDefinition lookupXray(int id) {
      SceneryDefinition definition = (SceneryDefinition)cache.getValueAndTouch((long)id);
      if(definition != null) {
         return definition;
      } else {
         byte[] data = archive.getFile(0, id, 2013333279);
         definition = new SceneryDefinition();
         if(null != data) {
            definition.decodeBody(new ByteBuffer2(data), id, (byte)-87);
         }

         cache.putEntry(definition, id);
         return definition;
      }
   }

   /**
    * Same steps as lookupAlpha.
    */
   public static SceneryDefinition lookupSolid(int id) {
      SceneryDefinition definition = (SceneryDefinition)cache.getValueAndTouch((long)id);
      if(definition != null) {
         return definition;
      } else {
         byte[] data = archive.getFile(0, id, -1656528568);
         definition = new SceneryDefinition();
         if(null != data) {
            definition.decodeBody(new ByteBuffer2(data), id, (byte)-16);
         }

         cache.putEntry(definition, id);
         return definition;
      }
   }

   /**
    * Same steps as lookupAlpha.
    */
   public static SceneryDefinition lookupLarge(int id) {
      SceneryDefinition definition = (SceneryDefinition)cache.getValueAndTouch((long)id);
      if(definition != null) {
         return definition;
      } else {
         byte[] data = archive.getFile(0, id, 1573218413);
         definition = new SceneryDefinition();
         if(null != data) {
            definition.decodeBody(new ByteBuffer2(data), id, (byte)-13);
         }

         cache.putEntry(definition, id);
         return definition;
      }
   }

   /**
    * Handles one opcode whose byte was already read. Callers in this class always pass 1540648975,
    * and with that guard every opcode from 1 to 7 is applied.
    */
   void readOpcode(ByteBuffer2 buffer, int opcode, int id, int guard) {
      try {
         if(1 == opcode) {
            if(guard != 1540648975) {
               while(true) {}
            }

            this.modelIndex = buffer.readUnsignedShort(-1967463183) * -10215229;
            // When the check against 65535 matches, modelIndex goes back to the constructor
            // default.
            if(this.modelIndex * -545026069 == 65535) {
               if(guard != 1540648975) {
                  throw new IllegalStateException();
               }

               this.modelIndex = 10215229;
            }
         } else if(opcode == 2) {
            // Each unsigned short is stored plus one before scaling, so raw 0 and 127 give 1 and
            // 128.
            this.widthScale = (buffer.readUnsignedShort(-1967463183) + 1) * 633358525;
            this.heightOffset = (buffer.readUnsignedShort(-1967463183) + 1) * 433977289;
         } else if(3 == opcode) {
            if(guard != 1540648975) {
               return;
            }

            // The signed byte is read only to keep later opcodes aligned; its value is dropped.
            buffer.readByte(-1148146051);
         } else if(4 == opcode) {
            this.contour = buffer.readUnsignedByte((byte)43) * 930779165;
         } else if(5 == opcode) {
            if(guard != 1540648975) {
               return;
            }

            this.ambient = buffer.readUnsignedByte((byte)19) * 321159839;
         } else if(opcode == 6) {
            if(guard != 1540648975) {
               while(true) {}
            }

            // Opcodes 6 and 7 carry no payload and only set a flag.
            this.membersOnly = true;
         } else if(opcode == 7) {
            this.castsShadow = true;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "il.b(" + ')');
      }
   }

   // Reads opcodes until the terminating zero.
   void decodeBody(ByteBuffer2 buffer, int id, byte guard) {
      // Every lookup passes a negative guard, so reaching the terminator just returns. A guard of
      // 6 or more would throw there, after all fields were already set.
      try {
         while(true) {
            int opcode;
            if((opcode = buffer.readUnsignedByte((byte)59)) == 0) {
               if(guard >= 6) {
                  throw new IllegalStateException();
               }

               return;
            }

            this.readOpcode(buffer, opcode, id, 1540648975);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "il.d(" + ')');
      }
   }

   /**
    * Same loop as readUntilEnd.
    */
   void readOpcodesLoop(ByteBuffer2 buffer, int id) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)42);
         if(0 == opcode) {
            return;
         }

         this.readOpcode(buffer, opcode, id, 1540648975);
      }
   }

   /**
    * Same opcode mapping as readOpcode, without any guard checks.
    */
   void readOpcodeNoLoop(ByteBuffer2 buffer, int opcode, int id) {
      if(1 == opcode) {
         this.modelIndex = buffer.readUnsignedShort(-1967463183) * -10215229;
         if(this.modelIndex * -545026069 == 65535) {
            this.modelIndex = 10215229;
         }
      } else if(opcode == 2) {
         this.widthScale = (buffer.readUnsignedShort(-1967463183) + 1) * 633358525;
         this.heightOffset = (buffer.readUnsignedShort(-1967463183) + 1) * 433977289;
      } else if(3 == opcode) {
         buffer.readByte(1532644925);
      } else if(4 == opcode) {
         this.contour = buffer.readUnsignedByte((byte)53) * 930779165;
      } else if(5 == opcode) {
         this.ambient = buffer.readUnsignedByte((byte)32) * 321159839;
      } else if(opcode == 6) {
         this.membersOnly = true;
      } else if(opcode == 7) {
         this.castsShadow = true;
      }

   }

   // Bilinear interpolation between the four surrounding noise samples.
   static final int interpolateHeight(int x, int y, int scale, int guard) {
      try {
         // scale must be a power of two: the cell uses division but the fraction uses the mask
         // scale - 1, and the two agree only then. For x = 37 and scale = 16, cellX = 2 and fracX
         // = 37 & 15 = 5.
         int cellX = x / scale;
         int fracX = x & scale - 1;
         int cellY = y / scale;
         int fracY = y & scale - 1;
         int bottomLeft = ShapeMaskTable.smoothedNoise(cellX, cellY, -1796958793);
         int bottomRight = ShapeMaskTable.smoothedNoise(cellX + 1, cellY, -2094986350);
         int topLeft = ShapeMaskTable.smoothedNoise(cellX, 1 + cellY, -1950839731);
         int topRight = ShapeMaskTable.smoothedNoise(cellX + 1, 1 + cellY, -2048978333);
         // Blends along the bottom and top rows by fracX first, then between the two rows by
         // fracY.
         int bottom = PacketReader.interpolate(bottomLeft, bottomRight, fracX, scale, 890778450);
         int top = PacketReader.interpolate(topLeft, topRight, fracX, scale, 638892550);
         return PacketReader.interpolate(bottom, top, fracY, scale, 919417219);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "il.q(" + ')');
      }
   }

   /**
    * Reports whether the scaled GameFlags.entryCount test is positive; a guard of 1 or less throws
    * in the true case.
    */
   static boolean isStatusActive(byte guard) {
      try {
         boolean active;
         if(-1730061177 * GameFlags.entryCount > 0) {
            if(guard <= 1) {
               throw new IllegalStateException();
            }

            active = true;
         } else {
            active = false;
         }

         return active;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "il.j(" + ')');
      }
   }

   /**
    * True for categories 7, 11, 15 and 19, false otherwise. With a guard other than 226408960,
    * anything but 15 or 19 throws.
    */
   public static boolean isRangedCategory(int category, int guard) {
      try {
         if(category != 15 && category != 19) {
            if(guard != 226408960) {
               throw new IllegalStateException();
            }

            if(category != 11) {
               if(guard != 226408960) {
                  while(true) {}
               }

               if(7 != category) {
                  return false;
               }
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "il.ef(" + ')');
      }
   }

   /**
    * Draws a panel: a header strip of headerHeight at the top, the text, then a body filling the
    * rest. Alpha is 255 minus two shared counters, clamped at 0, and both fills use it.
    */
   static void drawLabel(RenderContext renderer, int x, int y, int width, int height, int headerHeight, BaseFont textRenderer, ByteDump metrics, String text, int guard) {
      try {
         int alpha = 255 - MessageUtil.accumulator * 1421777129 - GameFlags.reservedAlpha * 967703959;
         if(alpha < 0) {
            alpha = 0;
         }

         // Loads the header sprites once both files are available; until then a plain bar is filled.
         spritesReady: {
            if(null != RenderUtil.cacheLoader) {
               if(guard >= -1270642976) {
                  while(true) {}
               }

               if(null != ScriptRunner.edgeSprite) {
                  break spritesReady;
               }

               if(guard >= -1270642976) {
                  while(true) {}
               }
            }

            // Sprites are built only when both files load in the same call. Otherwise the header
            // strip is filled with the panel colour, and loading is tried again on the next draw.
            if(RegionMatcher.primaryArchive.loadSingleFile(ModelSlotCache.version * 1983848309, -277492232)) {
               if(guard >= -1270642976) {
                  while(true) {}
               }

               if(RegionMatcher.primaryArchive.loadSingleFile(FrameSequence.instanceCount * 1452702853, -277492232)) {
                  if(guard >= -1270642976) {
                     throw new IllegalStateException();
                  }

                  RenderUtil.cacheLoader = renderer.createSurface(SpriteDecoder.loadSprite(RegionMatcher.primaryArchive, ModelSlotCache.version * 1983848309, 0), true);
                  AbstractCanvas edge = SpriteDecoder.loadSprite(RegionMatcher.primaryArchive, FrameSequence.instanceCount * 1452702853, 0);
                  ScriptRunner.edgeSprite = renderer.createSurface(edge, true);
                  // edge is mirrored between the two createSurface calls, so
                  // ScriptOps2.sharedSprite is made from the flipped image and serves as the right
                  // cap.
                  edge.mirrorLeftRight();
                  ScriptOps2.sharedSprite = renderer.createSurface(edge, true);
               } else {
                  renderer.fillRect(x, y, width, headerHeight, alpha << 24 | ChatSender.pendingCount * -493927185, 1);
               }
            } else {
               renderer.fillRect(x, y, width, headerHeight, alpha << 24 | ChatSender.pendingCount * -493927185, 1);
            }
         }

         if(RenderUtil.cacheLoader != null) {
            if(guard >= -1270642976) {
               return;
            }

            if(null != ScriptRunner.edgeSprite) {
               if(guard >= -1270642976) {
                  throw new IllegalStateException();
               }

               // Only whole tiles fit between the caps. Width 210, caps 20 and tiles 32 give (210
               // - 40) / 32 = 5 tiles ending at x + 180, which leaves 10 pixels before the right
               // cap at x + 190.
               for(int tiles = (width - ScriptRunner.edgeSprite.getWidth() * 2) / RenderUtil.cacheLoader.getWidth(), tile = 0; tile < tiles; ++tile) {
                  if(guard >= -1270642976) {
                     throw new IllegalStateException();
                  }

                  RenderUtil.cacheLoader.drawAt(x + ScriptRunner.edgeSprite.getWidth() + tile * RenderUtil.cacheLoader.getWidth(), y);
               }

               ScriptRunner.edgeSprite.drawAt(x, y);
               ScriptOps2.sharedSprite.drawAt(width + x - ScriptOps2.sharedSprite.getWidth(), y);
            }
         }

         // Text sits 3 pixels in from the left and is placed vertically by metrics.offsetY against
         // a fixed height of 20. Its colour is made opaque by OR-ing 0xff000000.
         textRenderer.drawText(text, x + 3, y + 1725018631 * metrics.offsetY + (20 - 1725018631 * metrics.offsetY) / 2, 2040677817 * PlayerUpdater.pendingCount | 0xff000000, -1, (byte)1);
         // The body starts below the header and is height - headerHeight tall, so headerHeight
         // must not exceed height.
         renderer.fillRect(x, headerHeight + y, width, height - headerHeight, alpha << 24 | -493927185 * ChatSender.pendingCount, 1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "il.ac(" + ')');
      }
   }
}
