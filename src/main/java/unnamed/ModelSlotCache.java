/*
 * Keeps, for each integer id and members flag, a growable pair of parallel arrays holding slot ids
 * and counts, and turns such a slot set into a rendered model. The static setters create or grow
 * the entry in instanceCache. Most readers fetch the entry through AudioResampler.lookupEnumEntry
 * and fall back to 0 or -1 when it yields nothing. The loadModel methods remap slots through an
 * optional ModelDefinition, hash the result with computeCrc, and reuse a model from the shared
 * modelCache when its flags suffice; otherwise they build, transform, recolour and cache a new
 * one. Changing generation or resetting the models empties modelCache.
 */
package unnamed;

public class ModelSlotCache extends Node2 {
   /**
    * Slot contents, where -1 marks an empty slot. The constructor and the setSlot methods keep
    * this array the same length as slotCounts, and loops that index one array by the other's
    * length depend on that.
    */
   int[] slotIds;
   /**
    * Entries are keyed by id with the members flag in the sign bit. The int key is widened to
    * long, so a members key is a negative long, for example id 5 gives -2147483643.
    */
   static final HashTable instanceCache = new HashTable(32);
   /**
    * Stored scaled; loadModel passes generation * 448141687 to createModel. It is not part of the
    * computeCrc key, so setGeneration has to clear modelCache.
    */
   static int generation;
   /**
    * Shared by all instances and keyed by computeCrc. It is assigned once in the static block, so
    * it is non-null once the class is initialized.
    */
   static final ObjectCache3 modelCache;
   /**
    * Count for the slot at the same index of slotIds; an empty slot has 0.
    */
   int[] slotCounts;
   public static int version;
   static String[] labels;

   /**
    * Stores value and count at slot for the entry of id and members. It creates the entry if
    * absent and grows both arrays when slot is past the end. slot must be non-negative: a negative
    * index passes the growth test unchanged, and the final store then throws
    * ArrayIndexOutOfBoundsException.
    */
   static void setSlotMarker(int id, int slot, int value, int count, boolean members) {
      // the members flag goes into the sign bit of the int key
      long key = id | (members ? -2147483648 : 0);
      ModelSlotCache cache = (ModelSlotCache)instanceCache.get(key);
      // A miss creates a one-slot entry from the constructor and registers it before any growth,
      // so later lookups find the same object.
      if(cache == null) {
         cache = new ModelSlotCache();
         instanceCache.put(cache, key);
      }

      // Growth example: arrays of length 1 and slot 3 give new arrays of length 4. Index 0 is
      // copied, indices 1 and 2 become -1 and 0, and index 3 is written below. Growth is to
      // exactly slot + 1, so filling slots one at a time reallocates on every call.
      if(cache.slotIds.length <= slot) {
         int[] newIds = new int[slot + 1];
         int[] newCounts = new int[slot + 1];

         int j;
         for(j = 0; j < cache.slotIds.length; ++j) {
            newIds[j] = cache.slotIds[j];
            newCounts[j] = cache.slotCounts[j];
         }

         // Fills only the gap between the old end and slot. Slot itself is overwritten right
         // after, so the loop stops before it.
         for(j = cache.slotIds.length; j < slot; ++j) {
            newIds[j] = -1;
            newCounts[j] = 0;
         }

         cache.slotIds = newIds;
         cache.slotCounts = newCounts;
      }

      // Replaces whatever the slot held before; the old count is not added to the new one.
      cache.slotIds[slot] = value;
      cache.slotCounts[slot] = count;
   }

   /**
    * Same steps as setSlotMarker: create the entry on a miss, grow to slot + 1 filling the gap
    * with -1 and 0, then overwrite value and count.
    */
   static void setSlotB(int id, int slot, int value, int count, boolean members) {
      long key = id | (members ? -2147483648 : 0);
      ModelSlotCache cache = (ModelSlotCache)instanceCache.get(key);
      if(cache == null) {
         cache = new ModelSlotCache();
         instanceCache.put(cache, key);
      }

      if(cache.slotIds.length <= slot) {
         int[] newIds = new int[slot + 1];
         int[] newCounts = new int[slot + 1];

         int j;
         for(j = 0; j < cache.slotIds.length; ++j) {
            newIds[j] = cache.slotIds[j];
            newCounts[j] = cache.slotCounts[j];
         }

         for(j = cache.slotIds.length; j < slot; ++j) {
            newIds[j] = -1;
            newCounts[j] = 0;
         }

         cache.slotIds = newIds;
         cache.slotCounts = newCounts;
      }

      cache.slotIds[slot] = value;
      cache.slotCounts[slot] = count;
   }

   /**
    * Sums a per-slot parameter over every slot whose id lies in the range bounded by
    * SceneryDefinition.spriteCache.size, optionally multiplied by the slot count. The parameter
    * comes from getParamIntSimple on the slot's object definition, called with seq and a level
    * read from PathState.cache's group for seq. Example: ids [10, -1, 12], counts [3, 0, 2] and
    * parameter values 5 and 7 give 29 when weighted and 12 when not.
    */
   public static int sumWeightedA(int id, int seq, boolean weighted, boolean members) {
      ModelSlotCache cache = AudioResampler.lookupEnumEntry(id, members, (short)1005);
      // No entry for id and members counts as an empty set and sums to 0.
      if(cache == null) {
         return 0;
      } else {
         int sum = 0;

         for(int j = 0; j < cache.slotIds.length; ++j) {
            // Empty slots (-1) and ids outside the definition range are skipped, so no definition
            // lookup is made for them.
            if(cache.slotIds[j] >= 0 && cache.slotIds[j] < 1214566145 * SceneryDefinition.spriteCache.size) {
               int weight = SceneryDefinition.spriteCache.getObjectDef(cache.slotIds[j], -1589947184).getParamIntSimple(seq, -987361679 * PathState.cache.getGroupChecked(seq, -1218547269).level, -1064271615);
               if(weighted) {
                  sum += weight * cache.slotCounts[j];
               } else {
                  sum += weight;
               }
            }
         }

         return sum;
      }
   }

   /**
    * Same computation as sumWeightedA. Slots with a negative or out-of-range id add nothing, and
    * weighted multiplies each parameter by the slot count.
    */
   public static int sumWeightedB(int id, int seq, boolean weighted, boolean members) {
      ModelSlotCache cache = AudioResampler.lookupEnumEntry(id, members, (short)1005);
      if(cache == null) {
         return 0;
      } else {
         int sum = 0;

         for(int j = 0; j < cache.slotIds.length; ++j) {
            if(cache.slotIds[j] >= 0 && cache.slotIds[j] < 1214566145 * SceneryDefinition.spriteCache.size) {
               int weight = SceneryDefinition.spriteCache.getObjectDef(cache.slotIds[j], -1589947184).getParamIntSimple(seq, -987361679 * PathState.cache.getGroupChecked(seq, -1218547269).level, -1064271615);
               if(weighted) {
                  sum += weight * cache.slotCounts[j];
               } else {
                  sum += weight;
               }
            }
         }

         return sum;
      }
   }

   /**
    * Same computation as sumWeightedA, returning 0 when lookupEnumEntry finds no entry.
    */
   public static int sumWeightedC(int id, int seq, boolean weighted, boolean members) {
      ModelSlotCache cache = AudioResampler.lookupEnumEntry(id, members, (short)1005);
      if(cache == null) {
         return 0;
      } else {
         int sum = 0;

         for(int j = 0; j < cache.slotIds.length; ++j) {
            if(cache.slotIds[j] >= 0 && cache.slotIds[j] < 1214566145 * SceneryDefinition.spriteCache.size) {
               int weight = SceneryDefinition.spriteCache.getObjectDef(cache.slotIds[j], -1589947184).getParamIntSimple(seq, -987361679 * PathState.cache.getGroupChecked(seq, -1218547269).level, -1064271615);
               if(weighted) {
                  sum += weight * cache.slotCounts[j];
               } else {
                  sum += weight;
               }
            }
         }

         return sum;
      }
   }

   /**
    * Resets every slot to empty (-1, count 0) but keeps the arrays at their length, so later
    * setSlot calls within that length need no reallocation. Does nothing when no entry exists.
    */
   static void clearSlots(int id, boolean members) {
      ModelSlotCache cache = AudioResampler.lookupEnumEntry(id, members, (short) 1005);
      if (null == cache) {
         return;
      } else {
         for(int slot = 0; slot < cache.slotIds.length; ++slot) {
            cache.slotIds[slot] = -1;
            cache.slotCounts[slot] = 0;
         }

      }
   }

   /**
    * Totals the counts of all slots holding value. Example: ids [4, 7, 4] with counts [2, 1, 5]
    * and value 4 give 7.
    */
   public static int sumCountFor(int id, int value, boolean members) {
      ModelSlotCache cache = AudioResampler.lookupEnumEntry(id, members, (short)1005);
      if(cache == null) {
         return 0;
      } else if(value == -1) {
         return 0;
      } else {
         int sum = 0;

         // Bounded by slotCounts.length but reads slotIds too, which works because the two arrays
         // always share a length.
         for(int j = 0; j < cache.slotCounts.length; ++j) {
            if(cache.slotIds[j] == value) {
               sum += cache.slotCounts[j];
            }
         }

         return sum;
      }
   }

   /**
    * Changes the generation passed to createModel and drops every cached model. computeCrc keys do
    * not include generation, so without the clear a model built under the old value would keep
    * being returned.
    */
   static void setGeneration(int value) {
      generation = value * 724865095;
      modelCache.clearAll((short)-27641);
   }

   /**
    * Same as setGeneration: store the scaled value, then empty modelCache so later loads rebuild
    * with it.
    */
   static void setGenerationB(int value) {
      generation = value * 724865095;
      modelCache.clearAll((short)-6459);
   }

   /**
    * Calls the unlink inherited from Node2 on the entry lookupEnumEntry returns for id and
    * members; with no entry nothing happens.
    */
   static void releaseSlot(int id, boolean members) {
      ModelSlotCache cache = AudioResampler.lookupEnumEntry(id, members, (short) 1005);
      if (null == cache) {
         return;
      } else {
         cache.unlink(-1953612777);
      }
   }

   /**
    * Same as releaseSlot: unlink the entry found for id and members, or return when there is none.
    */
   static void releaseSlotB(int id, boolean members) {
      ModelSlotCache cache = AudioResampler.lookupEnumEntry(id, members, (short) 1005);
      if (null == cache) {
         return;
      } else {
         cache.unlink(211996740);
      }
   }

   /**
    * Same as releaseSlot, differing only in the argument passed to unlink.
    */
   static void releaseSlotC(int id, boolean members) {
      ModelSlotCache cache = AudioResampler.lookupEnumEntry(id, members, (short) 1005);
      if (null == cache) {
         return;
      } else {
         cache.unlink(-1568711562);
      }
   }

   /**
    * Empties instanceCache. The next setSlot for any key starts again from a fresh one-slot entry.
    */
   static void clearInstances() {
      instanceCache.clear(-853682285);
   }

   /**
    * Same call as clearInstances.
    */
   static void clearInstancesB() {
      instanceCache.clear(-853682285);
   }

   /**
    * Builds or fetches the model for this slot set. It resolves the optional ModelDefinition for
    * seqId, remaps the slots through its faceGroups, folds in the animator's flags, keys the cache
    * with computeCrc, and then either returns the cached model or builds one from the definition
    * model of each non-empty slot. It returns null while any slot's definition models are not
    * ready, so callers have to try again later.
    */
   final ModelLoader loadModelA(RenderContext renderContext, int baseFlags, PathFinder animator, int seqId, boolean members, ModelBuilder builder) {
      ModelLoader model = null;
      int flags = baseFlags;
      ModelDefinition def = null;
      // -1 means no definition, so the slots are used in their stored order with no transforms.
      if(-1 != seqId) {
         def = ObjectCache.modelCache.getModel(seqId, -1329817452);
      }

      int[] ids = this.slotIds;
      // faceGroups maps output position j to a slot index, and an out-of-range index becomes
      // empty. Example: slotIds [100, 200] with faceGroups [1, 5, 0] gives ids [200, -1, 100].
      if(def != null && def.faceGroups != null) {
         ids = new int[def.faceGroups.length];

         for(int j = 0; j < def.faceGroups.length; ++j) {
            int slot = def.faceGroups[j];
            if(slot >= 0 && slot < this.slotIds.length) {
               ids[j] = this.slotIds[slot];
            } else {
               ids[j] = -1;
            }
         }
      }

      // The animator's flags join the requested flags before the cache check, so a cached model
      // that lacks them is rebuilt.
      if(animator != null) {
         flags |= animator.getFlagsMasked(913168670);
      }

      int[] lookup = ids;
      int[] frames;
      if(builder != null) {
         frames = builder.frameIndices;
      } else {
         frames = null;
      }

      // The key covers the remapped ids, seqId, the builder's frame indices and members, but not
      // flags or generation. Flags are compared separately just below.
      long crc = this.computeCrc(lookup, seqId, frames, members, -244472668);
      if(modelCache != null) {
         model = (ModelLoader)modelCache.getValueAndTouch(crc);
      }

      // A cache hit is reused only when getMissingFlags reports nothing missing between the cached
      // model's flags and the request.
      if(null == model || renderContext.getMissingFlags(model.getFlags(), flags) != 0) {
         // On a flag miss, the cached model's flags are merged into the request with combineFlags
         // before building the replacement that takes over its key.
         if(null != model) {
            flags = renderContext.combineFlags(flags, model.getFlags());
         }

         // flagsCopy is what createModel receives and may gain 16384 below. flags, without that
         // bit, is stored on the cached model and passed to model.copy.
         int flagsCopy = flags;
         boolean missing = false;

         int k;
         // Every non-empty slot is checked before anything is built, so a partly loaded slot set
         // returns null rather than a model with gaps.
         for(k = 0; k < ids.length; ++k) {
            if(ids[k] != -1 && !SceneryDefinition.spriteCache.getObjectDef(ids[k], -1589947184).modelsReady(members, null, (byte) -127)) {
               missing = true;
            }
         }

         if(missing) {
            return null;
         }

         // parts keeps one position per id, left null where the slot is empty; the ModelData2
         // constructor receives the full length.
         ModelData2[] parts = new ModelData2[ids.length];

         for(k = 0; k < ids.length; ++k) {
            if(ids[k] == -1) {
               continue;
            }

            parts[k] = SceneryDefinition.spriteCache.getObjectDef(ids[k], -1589947184).buildDefinitionModel(members, null, 2145582182);
         }

         int tx;
         int ty;
         int tz;
         int rx;
         int ry;
         int rz;
         // Each transforms row holds the translateVertices amounts at indices 0-2 and the
         // rotateVertices amounts at 3-5, and applies to the part at the same index. Rotation runs
         // before translation, an all-zero triple is skipped, and rows for empty parts are
         // ignored.
         if(def != null && null != def.transforms) {
            for(k = 0; k < def.transforms.length; ++k) {
               if(def.transforms[k] != null && null != parts[k]) {
                  tx = def.transforms[k][0];
                  ty = def.transforms[k][1];
                  tz = def.transforms[k][2];
                  rx = def.transforms[k][3];
                  ry = def.transforms[k][4];
                  rz = def.transforms[k][5];
                  if(rx != 0 || 0 != ry || rz != 0) {
                     parts[k].rotateVertices(rx, ry, rz);
                  }

                  if(tx != 0 || 0 != ty || tz != 0) {
                     parts[k].translateVertices(tx, ty, tz);
                  }
               }
            }
         }

         // The transformed parts are merged into a single ModelData2 before it goes to the render
         // context.
         ModelData2 merged = new ModelData2(parts, parts.length);
         if(null != builder) {
            flagsCopy |= 16384;
         }

         // This is the only place generation reaches the model.
         model = renderContext.createModel(merged, flagsCopy, generation * 448141687, 64, 850);

         int m;
         // With a builder, each of the ten groups k recolours every colour in
         // ScriptOp2.overlayTable[k] to the ModelBuilder.RECOLOR_TABLE[k][m] entry chosen by
         // builder.frameIndices[k]. An index past that entry's length leaves the colour unchanged.
         // frameIndices must therefore hold at least ten entries.
         for(k = 0; builder != null && k < 10; ++k) {
            for(m = 0; m < ScriptOp2.overlayTable[k].length; ++m) {
               if(builder.frameIndices[k] < ModelBuilder.RECOLOR_TABLE[k][m].length) {
                  model.recolor(ScriptOp2.overlayTable[k][m], ModelBuilder.RECOLOR_TABLE[k][m][builder.frameIndices[k]]);
               }
            }
         }

         // The new model replaces any earlier entry under the same key and is tagged with flags,
         // which later lookups compare in getMissingFlags.
         if(modelCache != null) {
            model.setFlags(flags);
            modelCache.putEntry(model, crc);
         }
      }

      // The animator draws into the result of model.copy rather than into model itself, which may
      // be the instance held in modelCache.
      if(animator == null) {
         return model;
      } else {
         ModelLoader result = model.copy((byte)1, flags, true);
         animator.draw(result, 0, 1451017132);
         return result;
      }
   }

   /**
    * Reads instanceCache directly, using the same key encoding as the setters. It returns null on
    * a miss and never creates an entry.
    */
   static ModelSlotCache getCached(int id, boolean members) {
      return (ModelSlotCache)instanceCache.get(id | (members?-2147483648:0));
   }

   /**
    * Returns the id stored at slot. It returns -1, the same value an empty slot holds, when there
    * is no entry or slot lies outside the array.
    */
   public static int getId(int id, int slot, boolean members) {
      ModelSlotCache cache = AudioResampler.lookupEnumEntry(id, members, (short)1005);
      if(cache == null) {
         return -1;
      } else {
         return slot >= 0 && slot < cache.slotIds.length?cache.slotIds[slot]:-1;
      }
   }

   /**
    * Returns the count at slot, or 0 when there is no entry or slot is out of range.
    */
   public static int getCount(int id, int slot, boolean members) {
      ModelSlotCache cache = AudioResampler.lookupEnumEntry(id, members, (short)1005);
      return cache == null?0:(slot >= 0 && slot < cache.slotCounts.length?cache.slotCounts[slot]:0);
   }

   /**
    * Reports free capacity for the non-members case only; members always yields 0. Capacity is the
    * revision field of AnimationLoader's record for id. With an entry, free is the number of -1
    * slots plus capacity minus slotIds.length, so capacity 28 with five slots, two of them -1,
    * gives 2 + 23 = 25.
    */
   public static int countFreeA(int id, boolean members) {
      if(members) return 0;

      ModelSlotCache cache = AudioResampler.lookupEnumEntry(id, members, (short)1005);
      if(cache == null) {
         // With no entry, the whole capacity counts as free.
         return -36550635 * AnimationLoader.instance.getAnimationChecked(id, 1139035397).revision;
      } else {
         int free = 0;

         for(int j = 0; j < cache.slotIds.length; ++j) {
            if(cache.slotIds[j] == -1) {
               ++free;
            }
         }

         // Slots past the array end count as free. Once the array has grown past capacity, the
         // second term is negative and the result drops below the number of empty slots.
         return free + (-36550635 * AnimationLoader.instance.getAnimationChecked(id, 1139035397).revision - cache.slotIds.length);
      }
   }

   /**
    * Same direct read as getCached: it never creates an entry and returns null on a miss.
    */
   static ModelSlotCache getCachedB(int id, boolean members) {
      return (ModelSlotCache)instanceCache.get(id | (members?-2147483648:0));
   }

   /**
    * Same direct read as getCached, with the members flag in the sign bit of the key.
    */
   static ModelSlotCache getCachedC(int id, boolean members) {
      return (ModelSlotCache)instanceCache.get(id | (members?-2147483648:0));
   }

   /**
    * Same rule as countFreeA: members gives 0, no entry gives the full capacity, and otherwise
    * empty slots plus capacity minus the array length.
    */
   public static int countFreeB(int id, boolean members) {
      if(members) {
         return 0;
      } else {
         ModelSlotCache cache = AudioResampler.lookupEnumEntry(id, members, (short)1005);
         if(cache == null) {
            return -36550635 * AnimationLoader.instance.getAnimationChecked(id, 1139035397).revision;
         } else {
            int free = 0;

            for(int j = 0; j < cache.slotIds.length; ++j) {
               if(cache.slotIds[j] == -1) {
                  ++free;
               }
            }

            return free + (-36550635 * AnimationLoader.instance.getAnimationChecked(id, 1139035397).revision - cache.slotIds.length);
         }
      }
   }

   /**
    * Same as getCount: 0 when there is no entry or slot lies outside slotCounts.
    */
   public static int getCountB(int id, int slot, boolean members) {
      ModelSlotCache cache = AudioResampler.lookupEnumEntry(id, members, (short)1005);
      if (cache == null) {
         return 0;
      } else {
         return slot >= 0 && slot < cache.slotCounts.length?cache.slotCounts[slot]:0;
      }
   }

   /**
    * Same steps as setSlotMarker, including the -1 and 0 gap filling when slot is beyond the
    * current end.
    */
   static void setSlotC(int id, int slot, int value, int count, boolean members) {
      long key = id | (members ? -2147483648 : 0);
      ModelSlotCache cache = (ModelSlotCache) instanceCache.get(key);
      if (cache == null) {
         cache = new ModelSlotCache();
         instanceCache.put(cache, key);
      }

      if (cache.slotIds.length <= slot) {
         int[] newIds = new int[slot + 1];
         int[] newCounts = new int[slot + 1];

         int j;
         for (j = 0; j < cache.slotIds.length; ++j) {
            newIds[j] = cache.slotIds[j];
            newCounts[j] = cache.slotCounts[j];
         }

         for (j = cache.slotIds.length; j < slot; ++j) {
            newIds[j] = -1;
            newCounts[j] = 0;
         }

         cache.slotIds = newIds;
         cache.slotCounts = newCounts;
      }

      cache.slotIds[slot] = value;
      cache.slotCounts[slot] = count;
   }

   /**
    * Same result as countFreeA, with the no-entry capacity held in free before it is returned.
    */
   public static int countFreeC(int id, boolean members) {
      if (members) {
         return 0;
      } else {
         ModelSlotCache cache = AudioResampler.lookupEnumEntry(id, members, (short) 1005);

         int free;
         if (cache == null) {
            free = -36550635 * AnimationLoader.instance.getAnimationChecked(id, 1139035397).revision;
            return free;
         } else {
            free = 0;

            for (int j = 0; j < cache.slotIds.length; ++j) {
               if (cache.slotIds[j] == -1) {
                  ++free;
               }
            }

            return free + (-36550635 * AnimationLoader.instance.getAnimationChecked(id, 1139035397).revision - cache.slotIds.length);
         }
      }
   }

   /**
    * Same build-or-fetch path as loadModelA. Only the pass-through arguments to computeCrc,
    * modelsReady, buildDefinitionModel and animator.draw differ.
    */
   final ModelLoader loadModelB(RenderContext renderContext, int baseFlags, PathFinder animator, int seqId, boolean members, ModelBuilder builder) {
      ModelLoader model = null;
      int flags = baseFlags;
      ModelDefinition def = null;
      if(-1 != seqId) {
         def = ObjectCache.modelCache.getModel(seqId, -1329817452);
      }

      int[] ids = this.slotIds;
      if(def != null && def.faceGroups != null) {
         ids = new int[def.faceGroups.length];

         for(int j = 0; j < def.faceGroups.length; ++j) {
            int slot = def.faceGroups[j];
            if(slot >= 0 && slot < this.slotIds.length) {
               ids[j] = this.slotIds[slot];
            } else {
               ids[j] = -1;
            }
         }
      }

      if(animator != null) {
         flags |= animator.getFlagsMasked(913168670);
      }

      int[] lookup = ids;
      int[] frames;
      if(builder != null) {
         frames = builder.frameIndices;
      } else {
         frames = null;
      }

      long crc = this.computeCrc(lookup, seqId, frames, members, 1265974771);
      if(modelCache != null) {
         model = (ModelLoader)modelCache.getValueAndTouch(crc);
      }

      // Rebuilds when the key is absent or the cached model lacks requested flags; otherwise it
      // falls through to the return with the cached model.
      if(null == model || renderContext.getMissingFlags(model.getFlags(), flags) != 0) {
         if(null != model) {
            flags = renderContext.combineFlags(flags, model.getFlags());
         }

         int flagsCopy = flags;
         boolean missing = false;

         int k;
         for(k = 0; k < ids.length; ++k) {
            if(ids[k] != -1 && !SceneryDefinition.spriteCache.getObjectDef(ids[k], -1589947184).modelsReady(members, null, (byte) -12)) {
               missing = true;
            }
         }

         // Returns null without caching anything, so the next call repeats the readiness check.
         if(missing) {
            return null;
         }

         ModelData2[] parts = new ModelData2[ids.length];

         for(k = 0; k < ids.length; ++k) {
            if(ids[k] == -1) {
               continue;
            }

            parts[k] = SceneryDefinition.spriteCache.getObjectDef(ids[k], -1589947184).buildDefinitionModel(members, null, 2137606139);
         }

         int tx;
         int ty;
         int tz;
         int rx;
         int ry;
         int rz;
         if(def != null && null != def.transforms) {
            for(k = 0; k < def.transforms.length; ++k) {
               if(def.transforms[k] != null && null != parts[k]) {
                  tx = def.transforms[k][0];
                  ty = def.transforms[k][1];
                  tz = def.transforms[k][2];
                  rx = def.transforms[k][3];
                  ry = def.transforms[k][4];
                  rz = def.transforms[k][5];
                  if(rx != 0 || 0 != ry || rz != 0) {
                     parts[k].rotateVertices(rx, ry, rz);
                  }

                  if(tx != 0 || 0 != ty || tz != 0) {
                     parts[k].translateVertices(tx, ty, tz);
                  }
               }
            }
         }

         ModelData2 merged = new ModelData2(parts, parts.length);
         if(null != builder) {
            flagsCopy |= 16384;
         }

         model = renderContext.createModel(merged, flagsCopy, generation * 448141687, 64, 850);

         int m;
         // Recolouring only runs with a builder, whose frame indices choose one colour per overlay
         // entry in each of the ten groups.
         for(k = 0; builder != null && k < 10; ++k) {
            for(m = 0; m < ScriptOp2.overlayTable[k].length; ++m) {
               if(builder.frameIndices[k] < ModelBuilder.RECOLOR_TABLE[k][m].length) {
                  model.recolor(ScriptOp2.overlayTable[k][m], ModelBuilder.RECOLOR_TABLE[k][m][builder.frameIndices[k]]);
               }
            }
         }

         if(modelCache != null) {
            model.setFlags(flags);
            modelCache.putEntry(model, crc);
         }
      }

      if(animator == null) {
         return model;
      } else {
         ModelLoader result = model.copy((byte)1, flags, true);
         animator.draw(result, 0, 787286804);
         return result;
      }
   }

   /**
    * Drops every cached model without changing generation.
    */
   static void resetModels() {
      modelCache.clearAll((short)-11286);
   }

   /**
    * Same build-or-fetch path as loadModelA: remap, key, reuse if no flags are missing, otherwise
    * check readiness, build, transform, recolour and cache.
    */
   final ModelLoader loadModelC(RenderContext renderContext, int baseFlags, PathFinder animator, int seqId, boolean members, ModelBuilder builder) {
      ModelLoader model = null;
      int flags = baseFlags;
      ModelDefinition def = null;
      if(-1 != seqId) {
         def = ObjectCache.modelCache.getModel(seqId, -1329817452);
      }

      int[] ids = this.slotIds;
      if(def != null && def.faceGroups != null) {
         ids = new int[def.faceGroups.length];

         for(int j = 0; j < def.faceGroups.length; ++j) {
            int slot = def.faceGroups[j];
            if(slot >= 0 && slot < this.slotIds.length) {
               ids[j] = this.slotIds[slot];
            } else {
               ids[j] = -1;
            }
         }
      }

      if(animator != null) {
         flags |= animator.getFlagsMasked(913168670);
      }

      int[] lookup = ids;
      int[] frames;
      if(builder != null) {
         frames = builder.frameIndices;
      } else {
         frames = null;
      }

      long crc = this.computeCrc(lookup, seqId, frames, members, -726713529);
      if(modelCache != null) {
         model = (ModelLoader)modelCache.getValueAndTouch(crc);
      }

      if(null == model || renderContext.getMissingFlags(model.getFlags(), flags) != 0) {
         if(null != model) {
            flags = renderContext.combineFlags(flags, model.getFlags());
         }

         int flagsCopy = flags;
         boolean missing = false;

         int k;
         for(k = 0; k < ids.length; ++k) {
            if(ids[k] != -1 && !SceneryDefinition.spriteCache.getObjectDef(ids[k], -1589947184).modelsReady(members, null, (byte) -28)) {
               missing = true;
            }
         }

         // A single unready slot makes the whole call return null.
         if(missing) {
            return null;
         }

         ModelData2[] parts = new ModelData2[ids.length];

         for(k = 0; k < ids.length; ++k) {
            if(ids[k] == -1) {
               continue;
            }

            parts[k] = SceneryDefinition.spriteCache.getObjectDef(ids[k], -1589947184).buildDefinitionModel(members, null, 2030521485);
         }

         int tx;
         int ty;
         int tz;
         int rx;
         int ry;
         int rz;
         if(def != null && null != def.transforms) {
            for(k = 0; k < def.transforms.length; ++k) {
               if(def.transforms[k] != null && null != parts[k]) {
                  tx = def.transforms[k][0];
                  ty = def.transforms[k][1];
                  tz = def.transforms[k][2];
                  rx = def.transforms[k][3];
                  ry = def.transforms[k][4];
                  rz = def.transforms[k][5];
                  if(rx != 0 || 0 != ry || rz != 0) {
                     parts[k].rotateVertices(rx, ry, rz);
                  }

                  if(tx != 0 || 0 != ty || tz != 0) {
                     parts[k].translateVertices(tx, ty, tz);
                  }
               }
            }
         }

         ModelData2 merged = new ModelData2(parts, parts.length);
         if(null != builder) {
            flagsCopy |= 16384;
         }

         model = renderContext.createModel(merged, flagsCopy, generation * 448141687, 64, 850);

         int m;
         for(k = 0; builder != null && k < 10; ++k) {
            for(m = 0; m < ScriptOp2.overlayTable[k].length; ++m) {
               if(builder.frameIndices[k] < ModelBuilder.RECOLOR_TABLE[k][m].length) {
                  model.recolor(ScriptOp2.overlayTable[k][m], ModelBuilder.RECOLOR_TABLE[k][m][builder.frameIndices[k]]);
               }
            }
         }

         if(modelCache != null) {
            model.setFlags(flags);
            modelCache.putEntry(model, crc);
         }
      }

      if(animator == null) {
         return model;
      } else {
         ModelLoader result = model.copy((byte)1, flags, true);
         animator.draw(result, 0, 984166399);
         return result;
      }
   }

   /**
    * Same build-or-fetch path as loadModelA. A cache entry from any loadModel variant is shared,
    * because they all use modelCache and computeCrc with the same inputs.
    */
   final ModelLoader loadModelD(RenderContext renderContext, int baseFlags, PathFinder animator, int seqId, boolean members, ModelBuilder builder) {
      ModelLoader model = null;
      int flags = baseFlags;
      ModelDefinition def = null;
      if(-1 != seqId) {
         def = ObjectCache.modelCache.getModel(seqId, -1329817452);
      }

      int[] ids = this.slotIds;
      if(def != null && def.faceGroups != null) {
         ids = new int[def.faceGroups.length];

         for(int j = 0; j < def.faceGroups.length; ++j) {
            int slot = def.faceGroups[j];
            if(slot >= 0 && slot < this.slotIds.length) {
               ids[j] = this.slotIds[slot];
            } else {
               ids[j] = -1;
            }
         }
      }

      if(animator != null) {
         flags |= animator.getFlagsMasked(913168670);
      }

      int[] lookup = ids;
      int[] frames;
      if(builder != null) {
         frames = builder.frameIndices;
      } else {
         frames = null;
      }

      long crc = this.computeCrc(lookup, seqId, frames, members, -1797637499);
      if(modelCache != null) {
         model = (ModelLoader)modelCache.getValueAndTouch(crc);
      }

      if(null == model || renderContext.getMissingFlags(model.getFlags(), flags) != 0) {
         if(null != model) {
            flags = renderContext.combineFlags(flags, model.getFlags());
         }

         int flagsCopy = flags;
         boolean missing = false;

         int k;
         for(k = 0; k < ids.length; ++k) {
            if(ids[k] != -1 && !SceneryDefinition.spriteCache.getObjectDef(ids[k], -1589947184).modelsReady(members, null, (byte) -20)) {
               missing = true;
            }
         }

         // Null means some slot's definition models are not ready yet; nothing is cached.
         if(missing) {
            return null;
         }

         ModelData2[] parts = new ModelData2[ids.length];

         for(k = 0; k < ids.length; ++k) {
            if(ids[k] == -1) {
               continue;
            }

            parts[k] = SceneryDefinition.spriteCache.getObjectDef(ids[k], -1589947184).buildDefinitionModel(members, null, 1997784768);
         }

         int tx;
         int ty;
         int tz;
         int rx;
         int ry;
         int rz;
         if(def != null && null != def.transforms) {
            for(k = 0; k < def.transforms.length; ++k) {
               if(def.transforms[k] != null && null != parts[k]) {
                  tx = def.transforms[k][0];
                  ty = def.transforms[k][1];
                  tz = def.transforms[k][2];
                  rx = def.transforms[k][3];
                  ry = def.transforms[k][4];
                  rz = def.transforms[k][5];
                  if(rx != 0 || 0 != ry || rz != 0) {
                     parts[k].rotateVertices(rx, ry, rz);
                  }

                  if(tx != 0 || 0 != ty || tz != 0) {
                     parts[k].translateVertices(tx, ty, tz);
                  }
               }
            }
         }

         ModelData2 merged = new ModelData2(parts, parts.length);
         if(null != builder) {
            flagsCopy |= 16384;
         }

         model = renderContext.createModel(merged, flagsCopy, generation * 448141687, 64, 850);

         int m;
         for(k = 0; builder != null && k < 10; ++k) {
            for(m = 0; m < ScriptOp2.overlayTable[k].length; ++m) {
               if(builder.frameIndices[k] < ModelBuilder.RECOLOR_TABLE[k][m].length) {
                  model.recolor(ScriptOp2.overlayTable[k][m], ModelBuilder.RECOLOR_TABLE[k][m][builder.frameIndices[k]]);
               }
            }
         }

         if(modelCache != null) {
            model.setFlags(flags);
            modelCache.putEntry(model, crc);
         }
      }

      if(animator == null) {
         return model;
      } else {
         ModelLoader result = model.copy((byte)1, flags, true);
         animator.draw(result, 0, 948270840);
         return result;
      }
   }

   /**
    * Same build-or-fetch path as loadModelA, returning a copy drawn by the animator when one is
    * given.
    */
   final ModelLoader loadModelE(RenderContext renderContext, int baseFlags, PathFinder animator, int seqId, boolean members, ModelBuilder builder) {
      ModelLoader model = null;
      int flags = baseFlags;
      ModelDefinition def = null;
      if(-1 != seqId) {
         def = ObjectCache.modelCache.getModel(seqId, -1329817452);
      }

      int[] ids = this.slotIds;
      if(def != null && def.faceGroups != null) {
         ids = new int[def.faceGroups.length];

         for(int j = 0; j < def.faceGroups.length; ++j) {
            int slot = def.faceGroups[j];
            if(slot >= 0 && slot < this.slotIds.length) {
               ids[j] = this.slotIds[slot];
            } else {
               ids[j] = -1;
            }
         }
      }

      if(animator != null) {
         flags |= animator.getFlagsMasked(913168670);
      }

      int[] lookup = ids;
      int[] frames;
      if(builder != null) {
         frames = builder.frameIndices;
      } else {
         frames = null;
      }

      long crc = this.computeCrc(lookup, seqId, frames, members, 848468791);
      if(modelCache != null) {
         model = (ModelLoader)modelCache.getValueAndTouch(crc);
      }

      if(null == model || renderContext.getMissingFlags(model.getFlags(), flags) != 0) {
         if(null != model) {
            flags = renderContext.combineFlags(flags, model.getFlags());
         }

         int flagsCopy = flags;
         boolean missing = false;

         int k;
         for(k = 0; k < ids.length; ++k) {
            if(ids[k] != -1 && !SceneryDefinition.spriteCache.getObjectDef(ids[k], -1589947184).modelsReady(members, null, (byte) -59)) {
               missing = true;
            }
         }

         // Returns early before any part is built, so no partial model reaches modelCache.
         if(missing) {
            return null;
         }

         ModelData2[] parts = new ModelData2[ids.length];

         for(k = 0; k < ids.length; ++k) {
            if(ids[k] == -1) {
               continue;
            }

            parts[k] = SceneryDefinition.spriteCache.getObjectDef(ids[k], -1589947184).buildDefinitionModel(members, null, 2097735164);
         }

         int tx;
         int ty;
         int tz;
         int rx;
         int ry;
         int rz;
         if(def != null && null != def.transforms) {
            for(k = 0; k < def.transforms.length; ++k) {
               if(def.transforms[k] != null && null != parts[k]) {
                  tx = def.transforms[k][0];
                  ty = def.transforms[k][1];
                  tz = def.transforms[k][2];
                  rx = def.transforms[k][3];
                  ry = def.transforms[k][4];
                  rz = def.transforms[k][5];
                  if(rx != 0 || 0 != ry || rz != 0) {
                     parts[k].rotateVertices(rx, ry, rz);
                  }

                  if(tx != 0 || 0 != ty || tz != 0) {
                     parts[k].translateVertices(tx, ty, tz);
                  }
               }
            }
         }

         ModelData2 merged = new ModelData2(parts, parts.length);
         if(null != builder) {
            flagsCopy |= 16384;
         }

         model = renderContext.createModel(merged, flagsCopy, generation * 448141687, 64, 850);

         int m;
         for(k = 0; builder != null && k < 10; ++k) {
            for(m = 0; m < ScriptOp2.overlayTable[k].length; ++m) {
               if(builder.frameIndices[k] < ModelBuilder.RECOLOR_TABLE[k][m].length) {
                  model.recolor(ScriptOp2.overlayTable[k][m], ModelBuilder.RECOLOR_TABLE[k][m][builder.frameIndices[k]]);
               }
            }
         }

         if(modelCache != null) {
            model.setFlags(flags);
            modelCache.putEntry(model, crc);
         }
      }

      if(animator == null) {
         return model;
      } else {
         ModelLoader result = model.copy((byte)1, flags, true);
         animator.draw(result, 0, 1541250131);
         return result;
      }
   }

   /**
    * Same as clearSlots: empty every slot but keep the array length.
    */
   static void clearSlotsB(int id, boolean members) {
      ModelSlotCache cache = AudioResampler.lookupEnumEntry(id, members, (short) 1005);
      if (null == cache) {
         return;
      }

      for (int slot = 0; slot < cache.slotIds.length; ++slot) {
         cache.slotIds[slot] = -1;
         cache.slotCounts[slot] = 0;
      }

   }

   /**
    * Same as clearSlots. A missing entry is left missing; no entry is created.
    */
   static void clearSlotsC(int id, boolean members) {
      ModelSlotCache cache = AudioResampler.lookupEnumEntry(id, members, (short) 1005);
      if (null == cache) {
         return;
      }

      for (int slot = 0; slot < cache.slotIds.length; ++slot) {
         cache.slotIds[slot] = -1;
         cache.slotCounts[slot] = 0;
      }

   }

   /**
    * Same steps as setSlotMarker: create on a miss, grow to slot + 1, then overwrite value and
    * count.
    */
   static void setSlotD(int id, int slot, int value, int count, boolean members) {
      long key = id | (members ? -2147483648 : 0);
      ModelSlotCache cache = (ModelSlotCache)instanceCache.get(key);
      if(cache == null) {
         cache = new ModelSlotCache();
         instanceCache.put(cache, key);
      }

      if(cache.slotIds.length <= slot) {
         int[] newIds = new int[slot + 1];
         int[] newCounts = new int[slot + 1];

         int j;
         for(j = 0; j < cache.slotIds.length; ++j) {
            newIds[j] = cache.slotIds[j];
            newCounts[j] = cache.slotCounts[j];
         }

         for(j = cache.slotIds.length; j < slot; ++j) {
            newIds[j] = -1;
            newCounts[j] = 0;
         }

         cache.slotIds = newIds;
         cache.slotCounts = newCounts;
      }

      cache.slotIds[slot] = value;
      cache.slotCounts[slot] = count;
   }

   /**
    * Same as resetModels: clear modelCache and leave generation as it is.
    */
   static void resetModelsB() {
      modelCache.clearAll((short) -25807);
   }

   /**
    * Same as resetModels.
    */
   static void resetModelsC() {
      modelCache.clearAll((short) -10446);
   }

   static {
      // Built during class initialization, before any static method can reach modelCache.
      modelCache = new ObjectCache3(11);
   }

   /**
    * A new entry starts with one empty slot (-1, count 0), so both arrays are non-empty and equal
    * in length from the start.
    */
   ModelSlotCache() {
      try {
         this.slotIds = new int[]{-1};
         this.slotCounts = new int[]{0};
      } catch (RuntimeException e) {
         // A runtime failure is rethrown through ErrorWrapper with a tag naming the constructor.
         throw ErrorWrapper.wrapException(e, "acp.<init>(" + ')');
      }
   }

   // CRC-64 over the sequence id, slot ids, frame indices and flag; used as the model cache key
   long computeCrc(int[] ids, int seqId, int[] extra, boolean flag, int marker) {
      try {
         long[] crcTable = ByteBuffer2.crc64Table;
         // The register starts as all one bits. Each step shifts it right by 8 and XORs in the
         // table entry chosen by the low byte of register XOR input, so only the low 8 bits of
         // each fed value count.
         long crc = -1L;
         // Feeds bits 8-15 and then bits 0-7 of seqId, so its upper 16 bits never reach the key;
         // -1 contributes two 0xFF bytes.
         crc = crc >>> 8 ^ crcTable[(int)((crc ^ (long)(seqId >> 8)) & 255L)];
         crc = crc >>> 8 ^ crcTable[(int)((crc ^ (long)seqId) & 255L)];

         for(int k = 0; k < ids.length; ++k) {
            if(marker == 1935268341) {
               throw new IllegalStateException();
            }

            // Each id is fed most significant byte first. An empty slot (-1) feeds four 0xFF
            // bytes, so the position of an empty slot still affects the key.
            crc = crc >>> 8 ^ crcTable[(int)((crc ^ (long)(ids[k] >> 24)) & 255L)];
            crc = crc >>> 8 ^ crcTable[(int)((crc ^ (long)(ids[k] >> 16)) & 255L)];
            crc = crc >>> 8 ^ crcTable[(int)((crc ^ (long)(ids[k] >> 8)) & 255L)];
            crc = crc >>> 8 ^ crcTable[(int)((crc ^ (long)ids[k]) & 255L)];
         }

         int k;
         // Only the first five frame indices enter the key, and only their low bytes. A non-null
         // extra must hold at least five entries. A null array adds nothing, which is not the same
         // as adding five zero bytes.
         if(null != extra) {
            for(k = 0; k < 5; ++k) {
               if(marker == 1935268341) {
                  throw new IllegalStateException();
               }

               crc = crc >>> 8 ^ crcTable[(int)((crc ^ (long)extra[k]) & 255L)];
            }
         }

         // The flag is folded in last as a single byte, 1 or 0.
         k = flag?1:0;
         crc = crc >>> 8 ^ crcTable[(int)((crc ^ (long)k) & 255L)];
         // No final inversion is applied; the register is returned as it stands.
         return crc;
      } catch (RuntimeException e) {
         // A runtime failure is rethrown through ErrorWrapper with a tag naming this method.
         throw ErrorWrapper.wrapException(e, "acp.l(" + ')');
      }
   }

   /**
    * Same build-or-fetch path as loadModelA, inside a try that rethrows runtime failures through
    * ErrorWrapper. guard must be nonzero: at zero, the checks along the path either throw
    * IllegalStateException or loop without end.
    */
   final ModelLoader loadModelFull(RenderContext renderContext, int baseFlags, PathFinder animator, int seqId, boolean members, ModelBuilder builder, byte guard) {
      try {
         ModelLoader model = null;
         int flags = baseFlags;
         ModelDefinition def = null;
         if(-1 != seqId) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            def = ObjectCache.modelCache.getModel(seqId, -1329817452);
         }

         int[] ids = this.slotIds;
         if(def != null) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            if(def.faceGroups != null) {
               ids = new int[def.faceGroups.length];

               for(int j = 0; j < def.faceGroups.length; ++j) {
                  if(guard == 0) {
                     throw new IllegalStateException();
                  }

                  int slot = def.faceGroups[j];
                  // Same remapping as loadModelA written with continue: only an index in [0,
                  // slotIds.length) copies a slot id, and anything else falls through to -1.
                  if(slot >= 0) {
                     if(guard == 0) {
                        throw new IllegalStateException();
                     }

                     if(slot < this.slotIds.length) {
                        if(guard == 0) {
                           throw new IllegalStateException();
                        }

                        ids[j] = this.slotIds[slot];
                        continue;
                     }
                  }

                  ids[j] = -1;
               }
            }
         }

         if(animator != null) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            flags |= animator.getFlagsMasked(913168670);
         }

         int[] lookup = ids;
         int[] frames;
         if(builder != null) {
            if(guard == 0) {
               while(true) {
               }
            }

            frames = builder.frameIndices;
         } else {
            frames = null;
         }

         long crc = this.computeCrc(lookup, seqId, frames, members, -1963466491);
         if(modelCache != null) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            model = (ModelLoader)modelCache.getValueAndTouch(crc);
         }

         // The labelled block replaces loadModelA's combined condition. Breaking out of build
         // jumps to the return with the cached model when no flags are missing.
         build: {
            if (null != model) {
               if (guard == 0) {
                  throw new IllegalStateException();
               }

               if (renderContext.getMissingFlags(model.getFlags(), flags) == 0) {
                  break build;
               }

               if (guard == 0) {
                  throw new IllegalStateException();
               }
            }

            // Reached on a miss or when flags are missing; in the second case the cached model's
            // flags are merged in before rebuilding.
            if (null != model) {
               if (guard == 0) {
                  throw new IllegalStateException();
               }

               flags = renderContext.combineFlags(flags, model.getFlags());
            }

            int flagsCopy = flags;
            boolean missing = false;

            int k;
            for (k = 0; k < ids.length; ++k) {
               if (guard == 0) {
                  while (true) {
                  }
               }

               if (ids[k] != -1 && !SceneryDefinition.spriteCache.getObjectDef(ids[k], -1589947184).modelsReady(members, null, (byte) -125)) {
                  if (guard == 0) {
                     throw new IllegalStateException();
                  }

                  missing = true;
               }
            }

            // As in loadModelA, one unready slot returns null before any part is built.
            if (missing) {
               return null;
            }

            ModelData2[] parts = new ModelData2[ids.length];

            for (k = 0; k < ids.length; ++k) {
               if (ids[k] == -1) {
                  if (guard == 0) {
                     throw new IllegalStateException();
                  }

                  continue;
               }

               parts[k] = SceneryDefinition.spriteCache.getObjectDef(ids[k], -1589947184).buildDefinitionModel(members, null, 2104899664);
            }

            int tx;
            int ty;
            int tz;
            int rx;
            int ry;
            int rz;
            if (def != null) {
               if (guard == 0) {
                  while (true) {
                  }
               }

               if (null != def.transforms) {
                  if (guard == 0) {
                     throw new IllegalStateException();
                  }

                  for (k = 0; k < def.transforms.length; ++k) {
                     if (guard == 0) {
                        throw new IllegalStateException();
                     }

                     if (def.transforms[k] != null) {
                        if (guard == 0) {
                           throw new IllegalStateException();
                        }

                        if (null == parts[k]) {
                           if (guard == 0) {
                              throw new IllegalStateException();
                           }
                        } else {
                           tx = def.transforms[k][0];
                           ty = def.transforms[k][1];
                           tz = def.transforms[k][2];
                           rx = def.transforms[k][3];
                           ry = def.transforms[k][4];
                           rz = def.transforms[k][5];
                           // The nested tests call rotateVertices whenever any of rx, ry or rz is
                           // nonzero, the same rule loadModelA states in one condition.
                           if (rx == 0) {
                              if (guard == 0) {
                                 while (true) {
                                 }
                              }

                              if (0 == ry) {
                                 if (guard == 0) {
                                    throw new IllegalStateException();
                                 }

                                 if (rz != 0) {
                                    parts[k].rotateVertices(rx, ry, rz);
                                 }
                              } else {
                                 parts[k].rotateVertices(rx, ry, rz);
                              }
                           } else {
                              parts[k].rotateVertices(rx, ry, rz);
                           }

                           // When all three translations are zero, continue moves to the next
                           // transform row and skips translateVertices; otherwise translation runs
                           // after rotation.
                           if (tx == 0 && 0 == ty) {
                              if (guard == 0) {
                                 while (true) {
                                 }
                              }

                              if (0 == tz) {
                                 continue;
                              }

                              if (guard == 0) {
                                 throw new IllegalStateException();
                              }
                           }

                           parts[k].translateVertices(tx, ty, tz);
                        }
                     }
                  }
               }
            }

            ModelData2 merged = new ModelData2(parts, parts.length);
            if (null != builder) {
               if (guard == 0) {
                  throw new IllegalStateException();
               }

               flagsCopy |= 16384;
            }

            model = renderContext.createModel(merged, flagsCopy, generation * 448141687, 64, 850);

            int m;
            // Same recolouring as loadModelA: ten groups, each colour chosen by the builder's
            // frame index for its group when that index is in range.
            if (builder != null) {
               if (guard == 0) {
                  while (true) {
                  }
               }

               for (k = 0; k < 10; ++k) {
                  if (guard == 0) {
                     throw new IllegalStateException();
                  }

                  for (m = 0; m < ScriptOp2.overlayTable[k].length; ++m) {
                     if (builder.frameIndices[k] < ModelBuilder.RECOLOR_TABLE[k][m].length) {
                        if (guard == 0) {
                           throw new IllegalStateException();
                        }

                        model.recolor(ScriptOp2.overlayTable[k][m], ModelBuilder.RECOLOR_TABLE[k][m][builder.frameIndices[k]]);
                     }
                  }
               }
            }

            // Caches the new model under crc, tagged with flags without the 16384 bit.
            if (modelCache != null) {
               model.setFlags(flags);
               modelCache.putEntry(model, crc);
            }
         }

         // With an animator, the returned model is the animator-drawn result of model.copy, not
         // model itself.
         if(animator == null) {
            return model;
         } else {
            ModelLoader result = model.copy((byte)1, flags, true);
            animator.draw(result, 0, 963752975);
            return result;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "acp.u(" + ')');
      }
   }

   static final void pushField(ScriptState state, int id) {
      // Any runtime failure, such as a value outside activeTileInfo.slots, is rethrown through
      // ErrorWrapper with a tag naming this method.
      try {
         // The two statements change intStackSize by opposite amounts, so its stored value ends
         // where it started. The value read here must be a valid index into the channel's slots.
         int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         // The slot's index (stored times -1576907249 by NamedByteEntry and SoundDescriptor, so
         // read times -1749753617) of the channel the lookup op found, at one below the restored
         // index.
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1749753617 * state.activeTileInfo.slots[value].index;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "acp.yb(" + ')');
      }
   }
}
