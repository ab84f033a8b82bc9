/*
 * Decodes a sequence config record from an opcode byte stream into group, value and id arrays plus
 * revision and timeout fields, alongside static handlers for ScriptState stacks and an upsert into
 * SpawnedLoc.loadedLocs. The constructor fetches the record bytes from an IndexedCache and runs
 * decodeStrict, whose opcode layout matches decodeFields and decodeLegacy. The static helpers
 * share the ScriptState int and object stacks, the SpawnedLoc.loadedLocs list and
 * client.worldView. The methods other than decodeFields and decodeLegacy catch any
 * RuntimeException and rethrow it through ErrorWrapper with a tag naming the method.
 */
package unnamed;

public class SequenceDefinition {

   public int timeout;
   public int[] groups;
   public int revision;
   public int[] ids;
   static final int TYPE_LEGACY = 2;
   public int[] values;
   public static final int TYPE_NONE = 0;
   public static final int TYPE_GROUP = 1;
   public static IndexedCache archive;

   public SequenceDefinition(IndexedCache indexedCache) {
      try {
         // These defaults are set before decoding, so a record without opcode 3 or 4 keeps them.
         this.revision = 2115780551;
         this.timeout = 264039283;
         byte[] bytes = indexedCache.getGroupBytes(-598109865 * ConfigType.sequence.id, (byte) 1);
         // strict is 38, which is positive, so decodeStrict reads the whole record up to its 0
         // opcode rather than stopping part way.
         decodeStrict(new ByteBuffer2(bytes), (byte) 38);
         // Only opcode 1 assigns groups, so a record without it is rejected here; the exception is
         // caught below and rewrapped with the constructor's tag.
         if (groups == null) {
            throw new RuntimeException("");
         }
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrapException(runtimeexception, "rw.<init>(" + ')');
      }
   }

   /**
    * Reads opcode and value pairs until opcode 0. Opcodes 1, 5 and 6 each read a one-byte count
    * and then that many one-byte entries, so a repeated opcode replaces the earlier array. Opcodes
    * 3 and 4 read one byte each. Any other opcode reads nothing more, so the next byte is taken as
    * the following opcode. Example: bytes 1, 2, 7, 9, 0 give groups {7, 9} and leave every other
    * field untouched.
    */
   void decodeFields(ByteBuffer2 buffer) {
      for (;;) {
         int opcode = buffer.readUnsignedByte((byte) 10);
         if (opcode == 0) {
            break;
         }
         if (1 == opcode) {
            groups = new int[buffer.readUnsignedByte((byte) 80)];
            for (int i = 0; i < groups.length; i++) {
               groups[i] = buffer.readUnsignedByte((byte) 94);
               if (groups[i] == 0 || groups[i] == TYPE_LEGACY) {
               }
            }
         } else if (3 == opcode) {
            revision = buffer.readUnsignedByte((byte) 125) * -2115780551;
         } else if (4 == opcode) {
            timeout = buffer.readUnsignedByte((byte) 66) * -264039283;
         } else if (opcode == 5) {
            values = new int[buffer.readUnsignedByte((byte) 104)];
            for (int i = 0; i < values.length; i++) {
               values[i] = buffer.readUnsignedByte((byte) 87);
            }
         } else if (6 == opcode) {
            ids = new int[buffer.readUnsignedByte((byte) 89)];
            for (int i = 0; i < ids.length; i++) {
               ids[i] = buffer.readUnsignedByte((byte) 99);
            }
         }
      }
   }

   // A non-positive strict value aborts decoding part way.
   void decodeStrict(ByteBuffer2 buffer, byte strict) {
      // With a positive strict, this reads the same layout as decodeFields up to the 0 opcode and
      // returns normally.
      try {
         for (;;) {
            int opcode = buffer.readUnsignedByte((byte) 31);
            if (opcode == 0) {
               if (strict <= 0) {
                  throw new IllegalStateException();
               }
               return;
            }
            if (1 == opcode) {
               if (strict <= 0) {
                  for (;;) {
                  }
               }
               groups = new int[buffer.readUnsignedByte((byte) 97)];
               for (int i = 0; i < groups.length; i++) {
                  if (strict <= 0) {
                     throw new IllegalStateException();
                  }
                  groups[i] = buffer.readUnsignedByte((byte) 21);
                  if (groups[i] == 0) {
                     if (strict <= 0) {
                        return;
                     }
                  } else if (groups[i] == TYPE_LEGACY) {
                     if (strict <= 0) {
                        throw new IllegalStateException();
                     }
                  }
               }
            } else if (3 == opcode) {
               if (strict <= 0) {
                  return;
               }
               revision = buffer.readUnsignedByte((byte) 34) * -2115780551;
            } else if (4 == opcode) {
               // Opcode 4 is the only opcode read without a strict check.
               timeout = buffer.readUnsignedByte((byte) 45) * -264039283;
            } else if (opcode == 5) {
               if (strict <= 0) {
                  return;
               }
               values = new int[buffer.readUnsignedByte((byte) 45)];
               for (int i = 0; i < values.length; i++) {
                  if (strict <= 0) {
                     return;
                  }
                  values[i] = buffer.readUnsignedByte((byte) 66);
               }
            } else if (6 == opcode) {
               if (strict <= 0) {
                  return;
               }
               ids = new int[buffer.readUnsignedByte((byte) 87)];
               for (int i = 0; i < ids.length; i++) {
                  if (strict <= 0) {
                     for (;;) {
                     }
                  }
                  ids[i] = buffer.readUnsignedByte((byte) 5);
               }
            }
         }
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrapException(runtimeexception, "rw.n(" + ')');
      }
   }

   /**
    * Reads the same layout as decodeFields, with the same handling of each opcode. It has no
    * strict parameter and no catch block, so any RuntimeException raised while reading reaches the
    * caller unwrapped.
    */
   void decodeLegacy(ByteBuffer2 buffer) {
      for (;;) {
         int opcode = buffer.readUnsignedByte((byte) 67);
         if (opcode == 0) {
            break;
         }
         if (1 == opcode) {
            groups = new int[buffer.readUnsignedByte((byte) 78)];
            for (int i = 0; i < groups.length; i++) {
               groups[i] = buffer.readUnsignedByte((byte) 62);
               if (groups[i] == 0 || groups[i] == TYPE_LEGACY) {
               }
            }
         } else if (3 == opcode) {
            revision = buffer.readUnsignedByte((byte) 57) * -2115780551;
         } else if (4 == opcode) {
            timeout = buffer.readUnsignedByte((byte) 98) * -264039283;
         } else if (opcode == 5) {
            values = new int[buffer.readUnsignedByte((byte) 6)];
            for (int i = 0; i < values.length; i++) {
               values[i] = buffer.readUnsignedByte((byte) 125);
            }
         } else if (6 == opcode) {
            ids = new int[buffer.readUnsignedByte((byte) 14)];
            for (int i = 0; i < ids.length; i++) {
               ids[i] = buffer.readUnsignedByte((byte) 85);
            }
         }
      }
   }

   /**
    * Pops one int off the script stack and sends it (kind92, in the lobby state 14 only).
    */
   static final void printStackTop(ScriptState state, byte b) {
      // The compound assignment updates intStackSize before the product is taken, so the index
      // comes from the new size. The int read there is passed on with a fixed second argument.
      try {
         // guess: of the uncalled one-int senders (the kind92 packet), the one of this (int, guard) shape.
         HashedNames.sendMessageIndex
               (state.intStack[1830323725 * (state.intStackSize -= -1803142971)], -1265891185);
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrapException(runtimeexception, "rw.xw(" + ')');
      }
   }

   /**
    * Returns whatever SceneCache.lookupIndexed gives for the identity field of
    * ServerConfig.pendingRecord; the byte parameter is not read.
    */
   public static SceneEntry loadActiveConfig(byte b) {
      try {
         return (SceneCache.lookupIndexed
               (-1368546933 * ServerConfig.pendingRecord.identity, 811008719));
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrapException(runtimeexception, "rw.a(" + ')');
      }
   }

   /**
    * Scans loadedLocs in order and reuses the first entry whose locId, tileX, tileY and plane all
    * match the arguments. Otherwise it builds a new entry, loads its animation state when the tile
    * is inside the world view, and appends it. Either way the rotation and duration are then
    * overwritten, so a second call with the same key updates one entry rather than adding a
    * duplicate.
    */
   public static void getOrCreateEntry
         (int locId, int tileX, int tileY, int plane,
          int rotateFrom, int rotateTo, int duration, int guard) {
      try {
         SpawnedLoc entry = null;
         for (SpawnedLoc spawnedloc
               = (SpawnedLoc) SpawnedLoc.loadedLocs.first((byte) -5);
               null != spawnedloc;
               spawnedloc
                     = ((SpawnedLoc)
                     SpawnedLoc.loadedLocs.next(197877451))) {
            // A guard at or below 913756912 leaves here before any entry is touched.
            if (guard <= 913756912)
               return;
            // Each stored field is multiplied by a constant before it is compared with the plain
            // argument.
            if (locId == spawnedloc.locId * 1113959927) {
               if (guard <= 913756912)
                  throw new IllegalStateException();
               if (-1982699811 * spawnedloc.tileX == tileX) {
                  if (guard <= 913756912)
                     throw new IllegalStateException();
                  if (1799154555 * spawnedloc.tileY == tileY
                        && -560852781 * spawnedloc.plane == plane) {
                     entry = spawnedloc;
                     break;
                  }
               }
            }
         }
         // entry is still null here when nothing matched, including when the list is empty.
         if (entry == null) {
            if (guard <= 913756912)
               return;
            entry = new SpawnedLoc();
            // New fields are stored multiplied by constants, matching the stored form that the
            // loop's comparisons expect.
            entry.locId = -1376050233 * locId;
            entry.plane = plane * -318716069;
            entry.tileX = 1734254965 * tileX;
            entry.tileY = -1144636493 * tileY;
            // Only in-bounds tiles are passed to loadAnimState, but out-of-bounds entries
            // are still added to the list below.
            if (tileX >= 0) {
               if (guard <= 913756912) {
                  for (;;) {
                  }
               }
               if (tileY >= 0) {
                  if (guard <= 913756912)
                     throw new IllegalStateException();
                  if (tileX < client.worldView.getSizeX(-1495330965)) {
                     if (guard <= 913756912)
                        throw new IllegalStateException();
                     if (tileY < client.worldView.getSizeY((byte) -47)) {
                        if (guard <= 913756912)
                           throw new IllegalStateException();
                        SpawnedLoc.loadAnimState(entry);
                     }
                  }
               }
            }
            SpawnedLoc.loadedLocs.add(entry, (byte) -31);
         }
         // These assignments run for a reused entry and for a new one alike, so earlier rotation
         // and duration values are replaced, not merged.
         entry.rotateFrom = rotateFrom * -989352997;
         entry.rotateTo = 152312917 * rotateTo;
         entry.duration = 32318503 * duration;
         entry.needsRefresh = true;
         // Clearing removed revives an entry that an earlier step had marked removed.
         entry.removed = false;
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrapException(runtimeexception, "rw.n(" + ')');
      }
   }

   /**
    * Pops a string and two ints, then writes String.indexOf(searched, offset) back to the int
    * stack, with searched treated as a character code. Example: for "abcabc", searched 99 ('c')
    * and offset 3, the result is 5. A missing character gives -1, and a negative offset searches
    * from the start.
    */
   static final void stringIndexOf(ScriptState state, byte b) {
      try {
         String string = (String) state.objectStack[800494881
               * (state.objectStackSize -= 1599811297)];
         state.intStackSize -= 688681354;
         // searched and offset are read from the two adjacent slots that begin at the updated
         // size, lower slot first.
         int searched = state.intStack[1830323725 * state.intStackSize];
         int offset = state.intStack[state.intStackSize * 1830323725 + 1];
         // The size is adjusted again before the write, and the result goes into the slot just
         // below the new size.
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1]
               = string.indexOf(searched, offset);
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrapException(runtimeexception, "rw.aal(" + ')');
      }
   }
}
