/*
 * Fills a definition by reading a stream of one-byte opcodes, each followed by its operands, until
 * a zero byte. Every decode loop here hands each opcode to decodeOpcode, which writes arrays,
 * flags and scaled integers into the fields. After decoding, applyDefaults fills tileStartX and
 * tileStartY when no opcode set them. The isLoaded family asks the store whether each frame set
 * named by entryIds is present. Keyed string or int parameters from opcode 249 sit in a NodeTable,
 * and the getters return a default for a missing table or key.
 */
package unnamed;

/**
 * Animation sequence definition decoded from an opcode stream: frame ids (frame set in the high
 * 16 bits), their durations, the secondary frames and the loop and replay settings. Array fields
 * stay null until their opcode appears, and several later opcodes depend on earlier ones.
 */
public class TileDefinition {
   public static boolean advanceAll = false;
   /**
    * Queried by the isLoaded checks with the high 16 bits of each entryId. It must be set before
    * those checks run, or a non-empty entryIds makes them throw NullPointerException.
    */
   DualCache store;
   public int id;
   /**
    * Filled by opcode 1. It stays null when that opcode is absent, which every isLoaded variant
    * treats as loaded.
    */
   public int[] entryIds;
   public int[] opacities;
   /**
    * Filled by opcode 12 with the same low/high 16-bit layout as entryIds.
    */
   public int[] indices;
   public int boundsMinX;
   /**
    * Holds the operand multiplied by -421209921. The other int settings hold theirs under their
    * own multipliers. Assign in that scaled form, since readers such as applyDefaults multiply
    * back before comparing.
    */
   public int loopLength;
   /**
    * 256 flags indexed by an unsigned byte type id. It stays null until opcode 3, and whether it
    * is present decides the tileStart defaults.
    */
   public boolean[] enabledTypes;
   public int maxCycles;
   public int scale;
   public int clipAngle;
   public boolean dense;
   public int tileStartX;
   public int tileStartY;
   public int replayMode;
   public boolean alwaysAdvance;
   public boolean drawFlag;
   public int[] scaleX;
   /**
    * One duration per frame from opcode 1, in the same order as entryIds.
    */
   public int[] durations;
   /**
    * One row per group from opcode 13, and a zero-length group leaves its row null. opacities,
    * scaleX and scaleY are sized from its length.
    */
   public int[][] groupIds;
   public int[] scaleY;
   /**
    * Created on the first opcode 249 and then reused, so later 249 blocks add to the same table.
    */
   NodeTable attributes;
   public int delay;


   /**
    * Reads opcodes until a zero byte and passes each with 1830323725, the value every guard check
    * in decodeOpcode expects. No bytes after the terminator are consumed.
    */
   void decodeLoop(ByteBuffer2 buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)54);
         if(0 == opcode) {
            return;
         }

         this.decodeOpcode(buffer, opcode, 1830323725);
      }
   }

   /**
    * Returns defaultValue when there is no table. An absent key returns defaultValue only when
    * guard is 4 and throws otherwise. A key holding an int fails the cast and is rethrown wrapped.
    */
   public String getStringParam(int key, String defaultValue, byte guard) {
      try {
         if(this.attributes == null) {
            return defaultValue;
         } else {
            CacheNode node = (CacheNode)this.attributes.get(key);
            if(node == null) {
               if(guard != 4) {
                  throw new IllegalStateException();
               }

               return defaultValue;
            } else {
               return (String)node.value;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sh.p(" + ')');
      }
   }

   // Reads the value of a single opcode from the buffer into this definition.
   void decodeOpcode(ByteBuffer2 buffer, int opcode, int guard) {
      try {
         // Opcodes with no branch here (4, 17, 21, 23-248 and 250-255) read nothing, so any
         // operands they carry would next be read as opcodes.
         if(opcode == 1) {
            // The count is an unsigned short, so at most 65535 frames. Zero gives empty durations
            // and entryIds arrays.
            int count = buffer.readUnsignedShort(-1967463183);
            this.durations = new int[count];

            int index;
            for(index = 0; index < count; ++index) {
               // All decode loops pass 1830323725, so this and the other guard checks do not fire
               // for them. Any other value can spin, return early or throw partway through a read.
               if(guard != 1830323725) {
                  while(true) {
                  }
               }

               this.durations[index] = buffer.readUnsignedShort(-1967463183);
            }

            // Frame ids are read in two passes after all durations. First comes the low 16 bits of
            // every id, then the high 16 bits. Example: low 5 and high 2 give 0x00020005 = 131077.
            this.entryIds = new int[count];

            for(index = 0; index < count; ++index) {
               if(guard != 1830323725) {
                  throw new IllegalStateException();
               }

               this.entryIds[index] = buffer.readUnsignedShort(-1967463183);
            }

            // The second pass supplies the high 16 bits of each id.
            for(index = 0; index < count; ++index) {
               if(guard != 1830323725) {
                  throw new IllegalStateException();
               }

               this.entryIds[index] = (buffer.readUnsignedShort(-1967463183) << 16) + this.entryIds[index];
            }
         } else if(opcode == 2) {
            if(guard != 1830323725) {
               while(true) {
               }
            }

            this.loopLength = buffer.readUnsignedShort(-1967463183) * -421209921;
         } else if(opcode == 3) {
            if(guard != 1830323725) {
               throw new IllegalStateException();
            }

            // 256 slots cover every unsigned byte index, so the index read below always fits. A
            // repeated type just sets true again, and a second opcode 3 replaces the array and
            // drops the earlier flags.
            this.enabledTypes = new boolean[256];
            int count = buffer.readUnsignedByte((byte)127);

            for(int index = 0; index < count; ++index) {
               if(guard != 1830323725) {
                  while(true) {
                  }
               }

               this.enabledTypes[buffer.readUnsignedByte((byte)89)] = true;
            }
         } else if(opcode == 5) {
            if(guard != 1830323725) {
               while(true) {
               }
            }

            this.scale = buffer.readUnsignedByte((byte)94) * -828077273;
         } else if(opcode == 6) {
            if(guard != 1830323725) {
               return;
            }

            this.boundsMinX = buffer.readUnsignedShort(-1967463183) * -935787653;
         } else if(opcode == 7) {
            if(guard != 1830323725) {
               throw new IllegalStateException();
            }

            this.clipAngle = buffer.readUnsignedShort(-1967463183) * -86366879;
         } else if(8 == opcode) {
            if(guard != 1830323725) {
               throw new IllegalStateException();
            }

            this.maxCycles = buffer.readUnsignedByte((byte)13) * -1838506389;
         } else if(9 == opcode) {
            // Once set to any byte, including 0, tileStartX no longer reads back as -1, so
            // applyDefaults leaves it alone.
            this.tileStartX = buffer.readUnsignedByte((byte)22) * -479795399;
         } else if(opcode == 10) {
            if(guard != 1830323725) {
               throw new IllegalStateException();
            }

            this.tileStartY = buffer.readUnsignedByte((byte)85) * -1311541069;
         } else if(11 == opcode) {
            if(guard != 1830323725) {
               return;
            }

            this.replayMode = buffer.readUnsignedByte((byte)23) * 1950459597;
         } else if(12 == opcode) {
            if(guard != 1830323725) {
               while(true) {
               }
            }

            // Same two-pass low/high split as entryIds, but the count is a single byte (at most
            // 255).
            int count = buffer.readUnsignedByte((byte)105);
            // A later opcode 12 replaces the whole array rather than appending to it.
            this.indices = new int[count];

            for(int index = 0; index < count; ++index) {
               if(guard != 1830323725) {
                  throw new IllegalStateException();
               }

               this.indices[index] = buffer.readUnsignedShort(-1967463183);
            }

            for(int index = 0; index < count; ++index) {
               if(guard != 1830323725) {
                  while(true) {
                  }
               }

               this.indices[index] = (buffer.readUnsignedShort(-1967463183) << 16) + this.indices[index];
            }
         } else if(opcode == 13) {
            if(guard != 1830323725) {
               return;
            }

            // The group count is an unsigned short, and each group then starts with its own byte
            // length.
            int count = buffer.readUnsignedShort(-1967463183);
            this.groupIds = new int[count][];

            for(int group = 0; group < count; ++group) {
               int length = buffer.readUnsignedByte((byte)106);
               // Length 0 leaves the row null rather than empty, so code reading groupIds must
               // null-check rows.
               if(length > 0) {
                  if(guard != 1830323725) {
                     return;
                  }

                  this.groupIds[group] = new int[length];
                  // The first element comes from readMedium and the rest from readUnsignedShort.
                  // For example, length 3 reads one medium and then two shorts.
                  this.groupIds[group][0] = buffer.readMedium((byte)38);

                  for(int index = 1; index < length; ++index) {
                     if(guard != 1830323725) {
                        throw new IllegalStateException();
                     }

                     this.groupIds[group][index] = buffer.readUnsignedShort(-1967463183);
                  }
               }
            }
         } else if(opcode == 14) {
            if(guard != 1830323725) {
               while(true) {
               }
            }

            this.alwaysAdvance = true;
         } else if(15 == opcode) {
            this.drawFlag = true;
         } else if(16 == opcode) {
            if(guard != 1830323725) {
               while(true) {
               }
            }
         } else if(18 == opcode) {
            if(guard != 1830323725) {
               while(true) {
               }
            }

            this.dense = true;
         } else if(19 == opcode) {
            if(guard != 1830323725) {
               return;
            }

            // Needs opcode 13 first, because a null groupIds throws NullPointerException here,
            // which the catch rethrows wrapped. The array is built once with every group at 255,
            // and each later opcode 19 changes one entry.
            if(null == this.opacities) {
               if(guard != 1830323725) {
                  throw new IllegalStateException();
               }

               this.opacities = new int[this.groupIds.length];

               for(int group = 0; group < this.groupIds.length; ++group) {
                  if(guard != 1830323725) {
                     return;
                  }

                  this.opacities[group] = 255;
               }
            }

            // The index byte is read before the value byte. For example, 4 groups and bytes 2 then
            // 128 give {255,255,128,255}. An index at or past the group count throws
            // ArrayIndexOutOfBoundsException.
            this.opacities[buffer.readUnsignedByte((byte)75)] = buffer.readUnsignedByte((byte)67);
         } else if(opcode == 20) {
            if(guard != 1830323725) {
               throw new IllegalStateException();
            }

            // Both arrays are rebuilt if either is missing, with every group defaulting to 256.
            // Like opcode 19, this needs groupIds from opcode 13.
            if(null == this.scaleX || null == this.scaleY) {
               this.scaleX = new int[this.groupIds.length];
               this.scaleY = new int[this.groupIds.length];

               for(int group = 0; group < this.groupIds.length; ++group) {
                  if(guard != 1830323725) {
                     return;
                  }

                  this.scaleX[group] = 256;
                  this.scaleY[group] = 256;
               }
            }

            // Reads the group byte first, then the X short and the Y short, in that order.
            int group = buffer.readUnsignedByte((byte)124);
            this.scaleX[group] = buffer.readUnsignedShort(-1967463183);
            this.scaleY[group] = buffer.readUnsignedShort(-1967463183);
         } else if(22 == opcode) {
            this.delay = buffer.readUnsignedByte((byte)63) * 385096167;
         } else if(opcode == 249) {
            if(guard != 1830323725) {
               throw new IllegalStateException();
            }

            // Keyed parameters: each entry is either a string or an int value.
            int count = buffer.readUnsignedByte((byte)7);
            if(null == this.attributes) {
               if(guard != 1830323725) {
                  throw new IllegalStateException();
               }

               // The capacity comes only from the first 249 block's count. A later, larger block
               // still goes into the table sized here.
               int capacity = ArrayUtil.nextPowerOfTwo(count, -1985483348);
               this.attributes = new NodeTable(capacity);
            }

            for(int index = 0; index < count; ++index) {
               if(guard != 1830323725) {
                  return;
               }

               int type = buffer.readUnsignedByte((byte)100);
               boolean stringType;
               // Type 1 marks a string value, and every other type byte is read as an int.
               if(type == 1) {
                  if(guard != 1830323725) {
                     return;
                  }

                  stringType = true;
               } else {
                  stringType = false;
               }

               boolean isString = stringType;
               // The key is read before the value, so each entry is laid out as type, key, value.
               int key = buffer.readMedium((byte)62);
               Node2 entry;
               if(isString) {
                  if(guard != 1830323725) {
                     throw new IllegalStateException();
                  }

                  entry = new CacheNode(buffer.readString(-1787568774));
               } else {
                  entry = new IntNode(buffer.readInt((short)5890));
               }

               this.attributes.put(entry, key);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sh.k(" + ')');
      }
   }

   /**
    * Same as applyDefaults, but guard must be below -662487309. Otherwise it returns early, spins
    * or throws.
    */
   void toData(int guard) {
      try {
         // The guard is tested only inside the -1 branches, so when both fields were already
         // decoded, any guard value returns normally.
         if(-1 == 1706678025 * this.tileStartX) {
            if(guard >= -662487309) {
               return;
            }

            if(this.enabledTypes != null) {
               if(guard >= -662487309) {
                  return;
               }

               this.tileStartX = -959590798;
            } else {
               this.tileStartX = 0;
            }
         }

         if(-1 == this.tileStartY * -613157253) {
            if(guard >= -662487309) {
               while(true) {
               }
            }

            if(null != this.enabledTypes) {
               if(guard >= -662487309) {
                  throw new IllegalStateException();
               }

               this.tileStartY = 1671885158;
            } else {
               this.tileStartY = 0;
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sh.d(" + ')');
      }
   }

   TileDefinition() {
      try {
         // The defaults for loopLength, boundsMinX, clipAngle, tileStartX, tileStartY and delay
         // are each -1 times the multiplier decodeOpcode applies to that field. For example,
         // 479795399 = -1 * -479795399 for tileStartX, which is the state applyDefaults looks for.
         this.loopLength = 421209921;
         this.scale = 154580931;
         this.boundsMinX = 935787653;
         this.clipAngle = 86366879;
         this.maxCycles = -1623506079;
         this.tileStartX = 479795399;
         this.tileStartY = 1311541069;
         this.replayMode = -394048102;
         this.alwaysAdvance = false;
         this.drawFlag = false;
         this.dense = false;
         this.delay = -385096167;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sh.<init>(" + ')');
      }
   }

   /**
    * True when no entryIds were decoded. Otherwise the store must hold a node for the high 16 bits
    * of every id. All entries are checked without stopping early.
    */
   public boolean isLoaded() {
      if(this.entryIds == null) {
         return true;
      } else {
         boolean loaded = true;
         int[] ids = this.entryIds;

         for(int index = 0; index < ids.length; ++index) {
            int entryId = ids[index];
            // The unsigned shift keeps only the high 16 bits. For example, 131077 >>> 16 = 2, so
            // the store is asked for node 2.
            if(this.store.getNode(entryId >>> 16, -486032200) == null) {
               loaded = false;
            }
         }

         return loaded;
      }
   }

   /**
    * guard is unused. An absent table or key yields defaultValue. A key holding a string fails the
    * cast and is rethrown wrapped.
    */
   public int getIntParam(int key, int defaultValue, byte guard) {
      try {
         if(this.attributes == null) {
            return defaultValue;
         } else {
            IntNode node = (IntNode)this.attributes.get(key);
            if(node == null) {
               return defaultValue;
            } else {
               return node.value * 1665661521;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sh.r(" + ')');
      }
   }

   /**
    * Same terminator-driven loop as decodeLoop, differing only in the byte argument passed to
    * readUnsignedByte.
    */
   void decodeAlt(ByteBuffer2 buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)13);
         if(0 == opcode) {
            return;
         }

         this.decodeOpcode(buffer, opcode, 1830323725);
      }
   }

   /**
    * Run after decoding. When tileStartX or tileStartY still reads back as -1, it is derived from
    * whether opcode 3 supplied enabledTypes.
    */
   void applyDefaults() {
      if(-1 == 1706678025 * this.tileStartX) {
         if(this.enabledTypes != null) {
            this.tileStartX = -959590798;
         } else {
            // 0 needs no scaling, since 0 times any multiplier reads back as 0.
            this.tileStartX = 0;
         }
      }

      if(-1 == this.tileStartY * -613157253) {
         if(null != this.enabledTypes) {
            this.tileStartY = 1671885158;
         } else {
            this.tileStartY = 0;
         }
      }

   }

   /**
    * Same terminator-driven loop as decodeLoop, differing only in the byte argument passed to
    * readUnsignedByte.
    */
   void decodeTail(ByteBuffer2 buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)50);
         if(0 == opcode) {
            return;
         }

         this.decodeOpcode(buffer, opcode, 1830323725);
      }
   }

   /**
    * Same terminator-driven loop as decodeLoop, differing only in the byte argument passed to
    * readUnsignedByte.
    */
   void decodeHeader(ByteBuffer2 buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)68);
         if(0 == opcode) {
            return;
         }

         this.decodeOpcode(buffer, opcode, 1830323725);
      }
   }

   /**
    * Same terminator-driven loop as decodeLoop, differing only in the byte argument passed to
    * readUnsignedByte.
    */
   void decodeFooter(ByteBuffer2 buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)76);
         if(0 == opcode) {
            return;
         }

         this.decodeOpcode(buffer, opcode, 1830323725);
      }
   }

   /**
    * Same lookup as getIntParam but without wrapping. A non-IntNode entry makes the cast throw
    * ClassCastException straight to the caller.
    */
   public int lookupInt(int key, int defaultValue) {
      if(this.attributes == null) {
         return defaultValue;
      } else {
         IntNode node = (IntNode)this.attributes.get(key);
         if(node == null) {
            return defaultValue;
         } else {
            return node.value * 1665661521;
         }
      }
   }

   /**
    * Same check as isLoaded, with the same need for a non-null store. It visits every entry even
    * after a miss.
    */
   public boolean isFullyLoaded() {
      if(this.entryIds == null) {
         return true;
      } else {
         boolean loaded = true;
         int[] ids = this.entryIds;

         for(int index = 0; index < ids.length; ++index) {
            int entryId = ids[index];
            if(this.store.getNode(entryId >>> 16, -486032200) == null) {
               loaded = false;
            }
         }

         return loaded;
      }
   }

   /**
    * As isLoaded, but guard must equal -1343152503 or the call spins or throws.
    */
   public boolean isLoadedChecked(int guard) {
      try {
         if(this.entryIds == null) {
            if(guard != -1343152503) {
               while(true) {
               }
            }

            return true;
         } else {
            // With an empty entryIds array the loop body never runs, so the guard is not tested
            // and true is returned.
            boolean loaded = true;
            int[] ids = this.entryIds;

            for(int index = 0; index < ids.length; ++index) {
               if(guard != -1343152503) {
                  throw new IllegalStateException();
               }

               int entryId = ids[index];
               if(this.store.getNode(entryId >>> 16, -486032200) == null) {
                  if(guard != -1343152503) {
                     throw new IllegalStateException();
                  }

                  loaded = false;
               }
            }

            return loaded;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sh.b(" + ')');
      }
   }

   /**
    * guard must be below 1, or reaching the terminator throws instead of returning.
    */
   void decode(ByteBuffer2 buffer, byte guard) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte((byte)4);
            if(0 == opcode) {
               if(guard < 1) {
                  return;
               }

               throw new IllegalStateException();
            }

            // The guard byte matters only at the terminator. Each opcode is still passed with the
            // value decodeOpcode expects.
            this.decodeOpcode(buffer, opcode, 1830323725);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sh.n(" + ')');
      }
   }

   /**
    * Same check as isLoaded. It visits every entry even after a miss.
    */
   public boolean isAvailable() {
      if(this.entryIds == null) {
         return true;
      } else {
         boolean loaded = true;
         int[] ids = this.entryIds;

         for(int index = 0; index < ids.length; ++index) {
            int entryId = ids[index];
            if(this.store.getNode(entryId >>> 16, -486032200) == null) {
               loaded = false;
            }
         }

         return loaded;
      }
   }

   /**
    * Same check as isLoaded. It visits every entry even after a miss.
    */
   public boolean isComplete() {
      if(this.entryIds == null) {
         return true;
      } else {
         boolean loaded = true;
         int[] ids = this.entryIds;

         for(int index = 0; index < ids.length; ++index) {
            int entryId = ids[index];
            if(this.store.getNode(entryId >>> 16, -486032200) == null) {
               loaded = false;
            }
         }

         return loaded;
      }
   }

   /**
    * Same as lookupInt, with an unwrapped ClassCastException for a non-IntNode entry.
    */
   public int lookupIntOr(int key, int defaultValue) {
      if(this.attributes == null) {
         return defaultValue;
      } else {
         IntNode node = (IntNode)this.attributes.get(key);
         if(node == null) {
            return defaultValue;
         } else {
            return node.value * 1665661521;
         }
      }
   }

   /**
    * Same as lookupInt, with an unwrapped ClassCastException for a non-IntNode entry.
    */
   public int lookupIntDefault(int key, int defaultValue) {
      if(this.attributes == null) {
         return defaultValue;
      } else {
         IntNode node = (IntNode)this.attributes.get(key);
         if(node == null) {
            return defaultValue;
         } else {
            return node.value * 1665661521;
         }
      }
   }

   /**
    * Behaves like getStringParam with guard 4, returning the default for a missing key. A failed
    * cast is not wrapped.
    */
   public String lookupString(int key, String defaultValue) {
      if(this.attributes == null) {
         return defaultValue;
      } else {
         CacheNode node = (CacheNode)this.attributes.get(key);
         if(node == null) {
            return defaultValue;
         } else {
            return (String)node.value;
         }
      }
   }

   /**
    * Same as lookupString.
    */
   public String lookupStringDefault(int key, String defaultValue) {
      if(this.attributes == null) {
         return defaultValue;
      } else {
         CacheNode node = (CacheNode)this.attributes.get(key);
         if(node == null) {
            return defaultValue;
         } else {
            return (String)node.value;
         }
      }
   }

   /**
    * Stores the five inputs. Pitch and yaw are recomputed only when the stored
    * LazyResourceTask.tickCount reads at least 100, and then guard must be positive.
    */
   public static final void updateCameraAngle(int tileX, int tileY, int height, int baseStep, int rate, byte guard) {
      try {
         // Each input is stored scaled into a static on another class. The branch below reads them
         // back multiplied by other constants.
         Utils.lookAtX = tileX * -521173151;
         LinkedListIterator.lastTick = tileY * -2038639961;
         MovementTracker.tickCount = height * -272609517;
         SceneLoader.tickCount = baseStep * -2021018685;
         LazyResourceTask.tickCount = rate * -1464773773;
         // Below 100 the angles keep their previous values, and only the inputs and the three
         // trailing statics change.
         if(LazyResourceTask.tickCount * 51579323 >= 100) {
            if(guard <= 0) {
               while(true) {
               }
            }

            int lookX = -1430699520 * Utils.lookAtX + 256;
            int lookY = LinkedListIterator.lastTick * -9818624 + 256;
            // lookZ is getSceneObject's result for the look point and the current map index, minus
            // the stored height input.
            int lookZ = DefinitionKind.getSceneObject(lookX, lookY, 1240320687 * ViewportUtil.mapIndex, 1813799957) - 917099291 * MovementTracker.tickCount;
            // Each delta runs from the values in DecodedPacket.cameraX, ModelCache.counter and
            // MiscUtil.keyOffset to the look point.
            int deltaX = lookX - 421922915 * DecodedPacket.cameraX;
            int deltaZ = lookZ - ModelCache.counter * 2087280179;
            int deltaY = lookY - MiscUtil.keyOffset * -696336699;
            // Horizontal distance over X and Y. It is the adjacent side for pitch, so pitch is 0
            // when level and grows as the height difference grows.
            int distance = (int)Math.sqrt((double)(deltaX * deltaX + deltaY * deltaY));
            // Angles are converted from radians to 14-bit units (16384 per turn).
            int pitch = (int)(Math.atan2((double)deltaZ, (double)distance) * 2607.5945876176133D);
            // Yaw takes X over Y with a negated factor. For example, deltaX 100 and deltaY 0 give
            // atan2 = pi/2, so yaw = -4096, and the 16383 mask below turns that into 12288.
            int yaw = (int)(Math.atan2((double)deltaX, (double)deltaY) * -2607.5945876176133D);
            // Masking wraps negative angles into 0..16383 before scaling. For example, deltaZ 100
            // and distance 100 give pitch 2048, which stays in range and is kept.
            ScriptOpcodes4.scriptDepth = (pitch & 16383) * 1490752537;
            CameraScripting.cameraYaw = (yaw & 16383) * 239602537;
            // SceneGrid.loadCount is reset only when the angles are recomputed.
            SceneGrid.loadCount = 0;
            // After scaling back, pitch is held to 1024..3072, and a value outside that range is
            // replaced by the constant in its branch. A level view, with pitch 0, takes the
            // constant just below.
            if(531695657 * ScriptOpcodes4.scriptDepth < 1024) {
               ScriptOpcodes4.scriptDepth = 1817207808;
            }

            if(531695657 * ScriptOpcodes4.scriptDepth > 3072) {
               if(guard <= 0) {
                  throw new IllegalStateException();
               }

               ScriptOpcodes4.scriptDepth = 1156656128;
            }
         }

         // These three statics are set on every call, whether or not the angles were recomputed.
         AccessLevel.tickValue = -1703774543;
         Result.timeout = -144119641;
         CollisionMap2.timer = 1430001393;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sh.gw(" + ')');
      }
   }

   static final void handleClientTick(ScriptState state, byte guard) {
      try {
         // Pops one int from the script stack. 1 sets the option to 1, and any other value sets it
         // to 0.
         // guess: the binary option (notesPanel, read as flagHolder by ScriptOpcodes3.pushBooleanState), the only one with no script setter
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.notesPanel, state.intStack[(state.intStackSize -= -1803142971) * 1830323725] == 1 ? 1 : 0, 502907961);
         // The ping is sent after the option is stored. pingPending is cleared only if
         // sendClientPing returns without throwing.
         Alignment.sendClientPing((byte)-83);
         client.pingPending = false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sh.ajl(" + ')');
      }
   }

   static void flushCaches(byte guard) {
      try {
         // All the work is in flushAll. Failures are wrapped with the same tag as decode, so the
         // tag alone does not tell the two apart.
         CacheRegistry.cache.flushAll((short)-24549);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sh.n(" + ')');
      }
   }
}
