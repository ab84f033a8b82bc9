/*
 * Builds and caches renderable models for a body made of equipment slots. Each slotFlags entry is
 * 0, an object id tagged with bit 30, or a kit id tagged with the sign bit; slotModels holds
 * optional per-slot ModelBuffer data, frameIndices picks per-group recolors from RECOLOR_TABLE,
 * and altMode selects alternate geometry. Each setter that changes this state calls computeHash,
 * and the resulting hash keys LARGE_CACHE in buildModel and SMALL_CACHE in buildModelVariant, so
 * it must be current before those builders run. The three-kit builders key SMALL_CACHE by packed
 * kit ids instead. Both caches are static, shared by every instance, and touched only inside
 * synchronized blocks; static script, queue and overlay helpers sit alongside.
 */
package unnamed;

/**
 * Instance fields are written without any locking; only the static caches are guarded, so one
 * instance is meant to be changed and built from one thread at a time.
 */
public class ModelBuilder {
   /**
    * One int per body slot: 0 when empty, objectId | FLAG_BIT30 for an object, kitId |
    * FLAG_SIGN_BIT for a kit, with the id in the low 30 bits. Example: object 500 is stored as
    * 0x400001F4.
    */
   int[] slotFlags;
   /**
    * Tag bit for object ids in slotFlags; the builders test it before the sign bit, so a value
    * carrying both bits is handled as an object.
    */
   public static final int FLAG_BIT30 = 1073741824;
   /**
    * Strips both tag bits to recover the id, e.g. 0x800000C8 & MASK_LOW30 = 200.
    */
   static final int MASK_LOW30 = 1073741823;
   /**
    * Optional per-slot ModelBuffer aligned with slotFlags by index; the array or any entry may be
    * null. Its coordinate, face, texture and alpha arrays feed the hash, and it is passed to the
    * object definition when that slot is not overridden.
    */
   ModelBuffer[] slotModels;
   /**
    * Indexed [group][entry][frame]: for each group the builders read (0 to 9) and each entry of
    * ScriptOp2.overlayTable[group], the value handed to recolor when frameIndices[group] is below
    * that innermost length.
    */
   public static short[][][] RECOLOR_TABLE;
   /**
    * Holds both models keyed by packed three-kit ids and models keyed by the appearance hash from
    * buildModelVariant; both kinds of key share this one cache.
    */
   static ObjectCache3 SMALL_CACHE;
   /**
    * Per-group recolor choice. computeHash and every builder read entries 0 through 9, so the
    * array needs at least 10 entries; an index past a group's table leaves that color untouched.
    */
   public int[] frameIndices;
   /**
    * Chooses which ModelBuffer arrays are hashed and is passed to every object definition call, so
    * the two modes produce different keys and different meshes.
    */
   public boolean altMode;
   /**
    * Read back as sourceId * 497850463; any value other than -1 makes buildModel and
    * buildModelVariant hand the whole job to the npc definition with that id.
    */
   public int sourceId = 211565665;
   /**
    * Running hash written only by computeHash; read as 1042933738821655607L * hashState it is the
    * cache key used by buildModel and buildModelVariant.
    */
   long hashState;
   /**
    * Read as sourceKey * 2093012357. A value other than -1 makes buildModel fetch an animation
    * ModelDefinition for per-slot transforms; its low two bytes are the first input to the hash.
    */
   int sourceKey;
   /**
    * Tag for kit ids in slotFlags, checked only when FLAG_BIT30 is clear.
    */
   public static final int FLAG_SIGN_BIT = -2147483648;
   /**
    * Maps the index given to setSlotModel and setSlotRef onto a slotFlags position: index 0 writes
    * slot 8, index 2 slot 4, index 7 slot 0. Valid indexes are 0 to 7.
    */
   static final int[] SLOT_REGISTERS = {8, 11, 4, 6, 9, 7, 10, 0};
   /**
    * Models from buildModel keyed by the appearance hash, possibly xored with override bits; built
    * with 260 where SMALL_CACHE gets 5.
    */
   static ObjectCache3 LARGE_CACHE = new ObjectCache3(260);
   /**
    * Key of the last model this instance stored in LARGE_CACHE, kept multiplied by
    * 531022397885761269L and read back through 6473496859255125341L; buildModel falls back to that
    * entry while parts are still loading.
    */
   long cacheKey;

   static {
      SMALL_CACHE = new ObjectCache3(5);
   }

   /**
    * Replaces the whole appearance. The arrays are kept by reference, not copied, so later edits
    * to the caller's arrays change this state without a rehash; computeHash runs last because it
    * reads every field assigned here.
    */
   public void load(int key, int[] flags, ModelBuffer[] models, int[] frames, boolean alt, int id, int guard) {
      try {
         // sourceKey is rewritten only when the incoming key differs from the value it currently
         // reads as.
         if (key != this.sourceKey * 2093012357) {
            if (guard == -698611723) {
               while(true) {
               }
            }

            this.sourceKey = key * -299115699;
         }

         this.slotFlags = flags;
         this.slotModels = models;
         this.frameIndices = frames;
         this.altMode = alt;
         this.sourceId = id * -211565665;
         this.computeHash((byte)36);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "qc.n(" + ')');
      }
   }

   /**
    * Rehashes because altMode decides which ModelBuffer arrays enter the hash and which variant
    * object definitions build.
    */
   public void setAltMode(boolean alt) {
      this.altMode = alt;
      this.computeHash((byte)-23);
   }

   /**
    * Returns one model made from three kits, cached in SMALL_CACHE under thirdKit << 32 |
    * secondKit << 16 | firstKit; kits 3, 5 and 7 give key 0x0000000700050003. Returns null,
    * caching nothing, while any of the three kits reports its slots not ready.
    */
   public ModelLoader deriveSkinnedModel(RenderContext renderer, int flags, FileStore kits, SceneState scene, PathFinder effect, int firstKit, int secondKit, int thirdKit) {
      // An effect adds the flags it needs, so the model fetched or built can be drawn with it.
      int modelFlags = null != effect ? flags | effect.getFlags(913168670) : flags;
      long key = (long)thirdKit << 32 | secondKit << 16 | firstKit;
      ModelLoader model;
      synchronized(SMALL_CACHE) {
         model = (ModelLoader)SMALL_CACHE.getValueAndTouch(key);
      }

      // A cached model is reused only when missingFlags reports nothing lacking; otherwise it is
      // rebuilt with flags merged from the old entry and this request, and the new model replaces
      // the old one under the same key.
      if (model == null || renderer.missingFlags(model.getFlags(), modelFlags) != 0) {
         if (null != model) {
            modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
         }

         // buildFlags is what createModel receives, with 0x4000 added; modelFlags goes to KA and
         // to copy.
         int buildFlags = modelFlags;
         ModelData2[] meshes = new ModelData2[3];
         int count = 0;
         if (!kits.loadFile(firstKit, 1851156473).areSlotsReadyChecked(1390661134) || !kits.loadFile(secondKit, 1834025082).areSlotsReadyChecked(647707064) || !kits.loadFile(thirdKit, 1834510139).areSlotsReadyChecked(384402256)) {
            return null;
         }

         // Meshes are packed: a kit that yields null is skipped and count holds how many were
         // kept, so array positions do not follow kit order when one is missing.
         ModelData2 mesh = kits.loadFile(firstKit, 1802165513).buildSlotFrameChecked(1450741047);
         if (null != mesh) {
            meshes[count++] = mesh;
         }

         mesh = kits.loadFile(secondKit, 2079313279).buildSlotFrameChecked(1533462488);
         if (mesh != null) {
            meshes[count++] = mesh;
         }

         mesh = kits.loadFile(thirdKit, 2101733783).buildSlotFrameChecked(509393272);
         if (mesh != null) {
            meshes[count++] = mesh;
         }

         model = renderer.createModel(new ModelData2(meshes, count), buildFlags | 0x4000, Settings.NameRegistry * -237775639, 64, 768);

         // For group i, every entry j whose RECOLOR_TABLE row is longer than frameIndices[i]
         // passes overlayTable[i][j] and the chosen value to recolor. Example: frameIndices[2] = 1
         // selects RECOLOR_TABLE[2][j][1] for each j.
         for(int i = 0; i < 10; ++i) {
            for(int j = 0; j < ScriptOp2.overlayTable[i].length; ++j) {
               if (this.frameIndices[i] < RECOLOR_TABLE[i][j].length) {
                  model.recolor(ScriptOp2.overlayTable[i][j], RECOLOR_TABLE[i][j][this.frameIndices[i]]);
               }
            }
         }

         // KA receives the full modelFlags before the model enters the cache.
         model.KA(modelFlags);
         synchronized(SMALL_CACHE) {
            SMALL_CACHE.putEntry(model, key);
         }
      }

      // Without an effect the cached instance itself is returned; with one, the effect draws on a
      // copy so the cached model is left as it was.
      if (effect == null) {
         return model;
      } else {
         ModelLoader copy = model.copy((byte)4, modelFlags, true);
         effect.draw(copy, 0, 1242911652);
         return copy;
      }
   }

   /**
    * Sets one recolor choice and rehashes; an index outside frameIndices throws, and the exception
    * is rethrown through ErrorWrapper.wrapException with a tag string.
    */
   public void setFrameIndexFlagged(int index, int value, byte guard) {
      try {
         this.frameIndices[index] = value;
         this.computeHash((byte)-60);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "qc.d(" + ')');
      }
   }

   /**
    * Same effect as setAltMode, with runtime failures rethrown wrapped.
    */
   public void setAltModeWithFlag(boolean alt, int guard) {
      try {
         this.altMode = alt;
         this.computeHash((byte)29);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "qc.b(" + ')');
      }
   }

   /**
    * Puts kit kitId into slot SLOT_REGISTERS[index]. If kits.loadFile returns null, the slot and
    * the hash stay as they were. Example: index 2 with kit 40 sets slotFlags[4] to 0x80000028.
    */
   public void setSlotModel(int index, int kitId, FileStore kits, byte guard) {
      try {
         int slot = SLOT_REGISTERS[index];
         if (kits.loadFile(kitId, 1776510713) == null) {
            if (guard <= 0) {
               while(true) {
               }
            }

            return;
         }

         this.slotFlags[slot] = -2147483648 | kitId;
         this.computeHash((byte)48);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "qc.k(" + ')');
      }
   }

   // Folds the whole appearance state into a 64-bit table-driven hash used as the cache key.
   void computeHash(byte guard) {
      try {
         // Each update below feeds one byte: the state, read through 1042933738821655607L, is
         // shifted right by 8 and xored with the table entry chosen by its low byte xored with the
         // input, then stored multiplied by 3616521378027690375L. Only the input's low 8 bits
         // matter, so wider values are fed in byte steps by shifting.
         long[] table = ByteBuffer2.crc64Table;
         // A fixed starting value makes the result depend only on the fields fed below, not on the
         // previous hash.
         this.hashState = -3616521378027690375L;
         // sourceKey contributes its second byte and then its lowest byte.
         this.hashState = 3616521378027690375L * (this.hashState * 1042933738821655607L >>> 8 ^ table[(int)(255L & (this.hashState * 1042933738821655607L ^ (long)((this.sourceKey * 2093012357 >> 8)))) & 255]);
         this.hashState = 3616521378027690375L * (this.hashState * 1042933738821655607L >>> 8 ^ table[(int)(255L & (this.hashState * 1042933738821655607L ^ (long)(2093012357 * this.sourceKey))) & 255]);

         // Each slot value enters as four bytes from most to least significant, so 0x400001F4
         // feeds 0x40, 0x00, 0x01, 0xF4; tag bits and ids both reach the hash.
         for(int i = 0; i < this.slotFlags.length; ++i) {
            if (guard == 1) {
               while(true) {
               }
            }

            this.hashState = 3616521378027690375L * (this.hashState * 1042933738821655607L >>> 8 ^ table[(int)(255L & (1042933738821655607L * this.hashState ^ (long)(this.slotFlags[i] >> 24))) & 255]);
            this.hashState = 3616521378027690375L * (this.hashState * 1042933738821655607L >>> 8 ^ table[(int)(255L & (1042933738821655607L * this.hashState ^ (long)(this.slotFlags[i] >> 16))) & 255]);
            this.hashState = 3616521378027690375L * (this.hashState * 1042933738821655607L >>> 8 ^ table[(int)(255L & (1042933738821655607L * this.hashState ^ (long)(this.slotFlags[i] >> 8))) & 255]);
            this.hashState = 3616521378027690375L * (this.hashState * 1042933738821655607L >>> 8 ^ table[(int)(255L & (1042933738821655607L * this.hashState ^ (long)this.slotFlags[i])) & 255]);
         }

         // Per-slot arrays enter in a fixed order: primary coordinates, secondary face data,
         // textures, then alphas, each element as two bytes taken from bits 8-15 and 0-7. Null
         // slots and null arrays add nothing.
         if (null != this.slotModels) {
            if (guard == 1) {
               return;
            }

            for(int slot = 0; slot < this.slotModels.length; ++slot) {
               if (guard == 1) {
                  return;
               }

               if (null != this.slotModels[slot]) {
                  int[] primary;
                  int[] secondary;
                  // altMode picks the pair hashed: yCoords with faceTypes when set, xCoords with
                  // faceColors otherwise.
                  if (this.altMode) {
                     if (guard == 1) {
                        while(true) {
                        }
                     }

                     primary = this.slotModels[slot].yCoords;
                     secondary = this.slotModels[slot].faceTypes;
                  } else {
                     primary = this.slotModels[slot].xCoords;
                     secondary = this.slotModels[slot].faceColors;
                  }

                  int j;
                  if (null != primary) {
                     if (guard == 1) {
                        while(true) {
                        }
                     }

                     for(j = 0; j < primary.length; ++j) {
                        if (guard == 1) {
                           throw new IllegalStateException();
                        }

                        this.hashState = 3616521378027690375L * (this.hashState * 1042933738821655607L >>> 8 ^ table[(int)(255L & (this.hashState * 1042933738821655607L ^ (long)(primary[j] >> 8))) & 255]);
                        this.hashState = 3616521378027690375L * (this.hashState * 1042933738821655607L >>> 8 ^ table[(int)(255L & (this.hashState * 1042933738821655607L ^ (long)primary[j])) & 255]);
                     }
                  }

                  if (secondary != null) {
                     if (guard == 1) {
                        return;
                     }

                     for(j = 0; j < secondary.length; ++j) {
                        if (guard == 1) {
                           return;
                        }

                        this.hashState = 3616521378027690375L * (this.hashState * 1042933738821655607L >>> 8 ^ table[(int)(255L & (1042933738821655607L * this.hashState ^ (long)(secondary[j] >> 8))) & 255]);
                        this.hashState = 3616521378027690375L * (this.hashState * 1042933738821655607L >>> 8 ^ table[(int)(255L & (1042933738821655607L * this.hashState ^ (long)secondary[j])) & 255]);
                     }
                  }

                  if (null != this.slotModels[slot].faceTextures) {
                     if (guard == 1) {
                        throw new IllegalStateException();
                     }

                     for(j = 0; j < this.slotModels[slot].faceTextures.length; ++j) {
                        if (guard == 1) {
                           return;
                        }

                        this.hashState = 3616521378027690375L * (this.hashState * 1042933738821655607L >>> 8 ^ table[(int)(255L & (1042933738821655607L * this.hashState ^ (long)(this.slotModels[slot].faceTextures[j] >> 8))) & 255]);
                        this.hashState = 3616521378027690375L * (this.hashState * 1042933738821655607L >>> 8 ^ table[(int)(255L & (this.hashState * 1042933738821655607L ^ (long)this.slotModels[slot].faceTextures[j])) & 255]);
                     }
                  }

                  if (this.slotModels[slot].faceAlphas != null) {
                     if (guard == 1) {
                        throw new IllegalStateException();
                     }

                     for(j = 0; j < this.slotModels[slot].faceAlphas.length; ++j) {
                        if (guard == 1) {
                           return;
                        }

                        this.hashState = 3616521378027690375L * (this.hashState * 1042933738821655607L >>> 8 ^ table[(int)(255L & (this.hashState * 1042933738821655607L ^ (long)(this.slotModels[slot].faceAlphas[j] >> 8))) & 255]);
                        this.hashState = 3616521378027690375L * (this.hashState * 1042933738821655607L >>> 8 ^ table[(int)(255L & (this.hashState * 1042933738821655607L ^ (long)this.slotModels[slot].faceAlphas[j])) & 255]);
                     }
                  }
               }
            }
         }

         // Each of the 10 frame indices enters as its low byte only, so an index of 3 feeds the
         // byte 3.
         for(int i = 0; i < 10; ++i) {
            if (guard == 1) {
               throw new IllegalStateException();
            }

            this.hashState = 3616521378027690375L * (this.hashState * 1042933738821655607L >>> 8 ^ table[(int)(255L & (this.hashState * 1042933738821655607L ^ (long)this.frameIndices[i])) & 255]);
         }

         if (this.altMode && guard == 1) {
            throw new IllegalStateException();
         }

         // altMode is fed last as one byte, 1 or 0, making the mode part of the key.
         this.hashState = 3616521378027690375L * (this.hashState * 1042933738821655607L >>> 8 ^ table[(int)(255L & (this.hashState * 1042933738821655607L ^ (long)(this.altMode ? 1 : 0))) & 255]);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "qc.p(" + ')');
      }
   }

   /**
    * Produces the full-body model for the current state. A sourceId other than -1 hands off to the
    * npc definition. Otherwise it applies the effect's slot overrides, looks up LARGE_CACHE under
    * the possibly adjusted hash, checks that every slot's parts are loaded, builds and recolors
    * when needed, then applies animation transforms, per-group rotations and effects to a copy.
    * Returns null when parts are missing and no earlier model of this instance can be used in its
    * place.
    */
   public ModelLoader buildModel(RenderContext renderer, int flags, ModelCache animLoader, FileStore kits, DefinitionLoader2 npcLoader, ObjectDefCache objects, DualCache scene, IntStore store, PathFinder effect, PathFinder secondEffect, PathFinder[] extraEffects, int[] rotations, int rotationBase, boolean cacheable, SequenceDefinition sequence, int guard) {
      try {
         if (this.sourceId * 497850463 != -1) {
            if (guard <= -1314777294) {
               while(true) {
               }
            }

            return npcLoader.getDefinitionChecked(this.sourceId * 497850463, (byte)32).renderModel(renderer, flags, animLoader, store, effect, secondEffect, extraEffects, rotations, rotationBase, null, (byte)-70);
         } else {
            int modelFlags = flags;
            // Starts from the appearance hash; the override steps below xor extra bits into it so
            // overridden appearances get their own cache entries.
            long key = 1042933738821655607L * this.hashState;
            // slots aliases slotFlags until an override must change it; then it becomes a copy, so
            // this instance's state and hash are never altered by a build.
            int[] slots = this.slotFlags;
            boolean shieldOverridden = false;
            boolean weaponOverridden = false;
            overrides: {
               if (effect != null) {
                  if (guard <= -1314777294) {
                     throw new IllegalStateException();
                  }

                  // The effect's sequence supplies two replacement values, read from boundsMinX
                  // and clipAngle; when both read negative, the whole override step is skipped.
                  TileDefinition override = effect.getSequence();
                  if (override != null) {
                     if (guard <= -1314777294) {
                        while(true) {
                        }
                     }

                     if (-1807850573 * override.boundsMinX < 0) {
                        if (guard <= -1314777294) {
                           while(true) {
                           }
                        }

                        if (override.clipAngle * -27181407 < 0) {
                           break overrides;
                        }

                        if (guard <= -1314777294) {
                           while(true) {
                           }
                        }
                     }

                     slots = new int[this.slotFlags.length];

                     for(int i = 0; i < slots.length; ++i) {
                        if (guard <= -1314777294) {
                           while(true) {
                           }
                        }

                        slots[i] = this.slotFlags[i];
                     }

                     // Replaces the slot named by sequence.revision and clears every slot listed
                     // in sequence.values, mixing into the high 32 bits of the key. Example:
                     // boundsMinX reading 1234 with revision slot 5 stores 0x400004D2 there and
                     // xors 0x400004D2L << 32 into the key. sequence must be non-null whenever the
                     // effect has such an override.
                     if (-1807850573 * override.boundsMinX >= 0) {
                        if (guard <= -1314777294) {
                           throw new IllegalStateException();
                        }

                        if (-1 != 1846816265 * sequence.revision) {
                           if (guard <= -1314777294) {
                              while(true) {
                              }
                           }

                           shieldOverridden = true;
                           // 65535 clears the slot instead of replacing it
                           if (-1807850573 * override.boundsMinX == 65535) {
                              if (guard <= -1314777294) {
                                 while(true) {
                                 }
                              }

                              slots[1846816265 * sequence.revision] = 0;

                              for(int i = 0; i < sequence.values.length; ++i) {
                                 if (guard <= -1314777294) {
                                    while(true) {
                                    }
                                 }

                                 slots[sequence.values[i]] = 0;
                              }

                              // A cleared override xors all 32 high bits, a pattern no replacement
                              // can produce, since a replacement value never has the sign bit set.
                              key ^= 0xFFFFFFFF00000000L;
                           } else {
                              slots[1846816265 * sequence.revision] = override.boundsMinX * -1807850573 | 1073741824;

                              for(int i = 0; i < sequence.values.length; ++i) {
                                 if (guard <= -1314777294) {
                                    throw new IllegalStateException();
                                 }

                                 slots[sequence.values[i]] = 0;
                              }

                              key ^= (long)slots[1846816265 * sequence.revision] << 32;
                           }
                        }
                     }

                     // Same scheme for the slot named by sequence.timeout, clearing sequence.ids,
                     // but mixing into the low 32 bits: 0xFFFFFFFF when cleared, otherwise the
                     // tagged value itself, which is positive so its widening leaves the high half
                     // alone.
                     if (-27181407 * override.clipAngle >= 0) {
                        if (guard <= -1314777294) {
                           throw new IllegalStateException();
                        }

                        if (90885701 * sequence.timeout != -1) {
                           weaponOverridden = true;
                           if (65535 == -27181407 * override.clipAngle) {
                              if (guard <= -1314777294) {
                                 throw new IllegalStateException();
                              }

                              slots[90885701 * sequence.timeout] = 0;

                              for(int i = 0; i < sequence.ids.length; ++i) {
                                 if (guard <= -1314777294) {
                                    while(true) {
                                    }
                                 }

                                 slots[sequence.ids[i]] = 0;
                              }

                              key ^= 0xFFFFFFFFL;
                           } else {
                              slots[sequence.timeout * 90885701] = override.clipAngle * -27181407 | 1073741824;

                              for(int i = 0; i < sequence.ids.length; ++i) {
                                 if (guard <= -1314777294) {
                                    throw new IllegalStateException();
                                 }

                                 slots[sequence.ids[i]] = 0;
                              }

                              key ^= (long)slots[90885701 * sequence.timeout];
                           }
                        }
                     }
                  }
               }
            }

            // Every non-null effect ORs in its flags; hasEffects later decides whether the copy
            // needs more than a plain return.
            boolean hasEffects = false;
            int effectCount;
            if (extraEffects != null) {
               if (guard <= -1314777294) {
                  throw new IllegalStateException();
               }

               effectCount = extraEffects.length;
            } else {
               effectCount = 0;
            }

            for(int i = 0; i < effectCount; ++i) {
               if (guard <= -1314777294) {
                  throw new IllegalStateException();
               }

               if (extraEffects[i] != null) {
                  if (guard <= -1314777294) {
                     throw new IllegalStateException();
                  }

                  modelFlags |= extraEffects[i].getFlags(913168670);
                  hasEffects = true;
               }
            }

            if (null != effect) {
               if (guard <= -1314777294) {
                  throw new IllegalStateException();
               }

               modelFlags |= effect.getFlags(913168670);
               hasEffects = true;
            }

            if (secondEffect != null) {
               if (guard <= -1314777294) {
                  while(true) {
                  }
               }

               modelFlags |= secondEffect.getFlags(913168670);
               hasEffects = true;
            }

            boolean hasRotations = false;
            // Any rotation other than -1 adds flag 32 and turns on the per-group transform and
            // rotation passes after the build.
            if (null != rotations) {
               for(int i = 0; i < rotations.length; ++i) {
                  if (guard <= -1314777294) {
                     throw new IllegalStateException();
                  }

                  if (-1 != rotations[i]) {
                     if (guard <= -1314777294) {
                        throw new IllegalStateException();
                     }

                     modelFlags |= 32;
                     hasRotations = true;
                  }
               }
            }

            ModelLoader model;
            synchronized(LARGE_CACHE) {
               model = (ModelLoader)LARGE_CACHE.getValueAndTouch(key);
            }

            // Fetched before the cache check because the transform passes after the build need it
            // even on a cache hit.
            ModelDefinition definition = null;
            if (this.sourceKey * 2093012357 != -1) {
               if (guard <= -1314777294) {
                  while(true) {
                  }
               }

               definition = animLoader.getModel(this.sourceKey * 2093012357, -1329817452);
            }

            cached: {
               // A cached model is reused only when it already has every requested flag; otherwise
               // flags are merged and the model is rebuilt under the same key.
               if (model != null) {
                  if (guard <= -1314777294) {
                     while(true) {
                     }
                  }

                  if (renderer.missingFlags(model.getFlags(), modelFlags) == 0) {
                     break cached;
                  }
               }

               if (null != model) {
                  if (guard <= -1314777294) {
                     throw new IllegalStateException();
                  }

                  modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
               }

               int buildFlags = modelFlags;
               boolean missing = false;

               // Readiness pass: no mesh is built until every slot's object or kit reports its
               // parts loaded, so a partly loaded body never enters the cache.
               for(int slot = 0; slot < slots.length; ++slot) {
                  if (guard <= -1314777294) {
                     while(true) {
                     }
                  }

                  int value = slots[slot];
                  ModelBuffer data = null;
                  boolean overridden = false;
                  // A slot counts as overridden when it is the replaced slot or one of those
                  // cleared with it; an overridden object slot gets no per-slot ModelBuffer.
                  if (shieldOverridden) {
                     if (1846816265 * sequence.revision != slot) {
                        for(int j = 0; j < sequence.values.length; ++j) {
                           if (guard <= -1314777294) {
                              throw new IllegalStateException();
                           }

                           if (slot == sequence.values[j]) {
                              if (guard <= -1314777294) {
                                 throw new IllegalStateException();
                              }

                              overridden = true;
                              break;
                           }
                        }
                     } else {
                        if (guard <= -1314777294) {
                           throw new IllegalStateException();
                        }

                        overridden = true;
                     }
                  }

                  if (weaponOverridden) {
                     if (guard <= -1314777294) {
                        throw new IllegalStateException();
                     }

                     if (sequence.timeout * 90885701 != slot) {
                        for(int j = 0; j < sequence.ids.length; ++j) {
                           if (guard <= -1314777294) {
                              while(true) {
                              }
                           }

                           if (slot == sequence.ids[j]) {
                              if (guard <= -1314777294) {
                                 throw new IllegalStateException();
                              }

                              overridden = true;
                              break;
                           }
                        }
                     } else {
                        if (guard <= -1314777294) {
                           throw new IllegalStateException();
                        }

                        overridden = true;
                     }
                  }

                  // 0x40000000 marks an object id, 0x80000000 a kit id
                  if ((value & 1073741824) != 0) {
                     if (guard <= -1314777294) {
                        throw new IllegalStateException();
                     }

                     if (!overridden) {
                        if (guard <= -1314777294) {
                           while(true) {
                           }
                        }

                        if (this.slotModels != null && null != this.slotModels[slot]) {
                           if (guard <= -1314777294) {
                              throw new IllegalStateException();
                           }

                           data = this.slotModels[slot];
                        }
                     }

                     // Object slots ask their definition whether models for the current mode and
                     // per-slot data are ready; kit slots use isLoadedChecked. Empty slots need
                     // nothing.
                     if (!objects.getObjectDef(value & 1073741823, -1589947184).modelsReady(this.altMode, data, (byte)-3)) {
                        if (guard <= -1314777294) {
                           throw new IllegalStateException();
                        }

                        missing = true;
                     }
                  } else if ((value & Integer.MIN_VALUE) != 0) {
                     if (guard <= -1314777294) {
                        throw new IllegalStateException();
                     }

                     if (!kits.loadFile(value & 1073741823, 1866710271).isLoadedChecked((short)-256)) {
                        missing = true;
                     }
                  }
               }

               // Falls back to the model this instance last cached, but only if it carries all
               // requested flags; otherwise null tells the caller nothing can be drawn yet.
               if (missing) {
                  if (guard <= -1314777294) {
                     throw new IllegalStateException();
                  }

                  if (this.cacheKey * 6473496859255125341L != -1L) {
                     if (guard <= -1314777294) {
                        throw new IllegalStateException();
                     }

                     synchronized(LARGE_CACHE) {
                        model = (ModelLoader)LARGE_CACHE.getValueAndTouch(this.cacheKey * 6473496859255125341L);
                     }
                  }

                  if (null == model) {
                     return null;
                  }

                  if (guard <= -1314777294) {
                     throw new IllegalStateException();
                  }

                  if (renderer.missingFlags(model.getFlags(), modelFlags) != 0) {
                     if (guard <= -1314777294) {
                        throw new IllegalStateException();
                     }

                     return null;
                  }
               } else {
                  // Meshes stay at their slot positions, and empty slots remain null in the array
                  // passed to ModelData2.
                  ModelData2[] meshes = new ModelData2[slots.length];

                  for(int slot = 0; slot < slots.length; ++slot) {
                     if (guard <= -1314777294) {
                        throw new IllegalStateException();
                     }

                     int value = slots[slot];
                     ModelBuffer data = null;
                     boolean overridden;
                     overrideCheck: {
                        // In this building pass only slot 5 with a shield override and slot 3 with
                        // a weapon override drop their per-slot ModelBuffer.
                        if (5 == slot) {
                           if (shieldOverridden) {
                              overridden = true;
                              break overrideCheck;
                           }

                           if (guard <= -1314777294) {
                              while(true) {
                              }
                           }
                        }

                        if (3 == slot) {
                           if (guard <= -1314777294) {
                              throw new IllegalStateException();
                           }

                           if (weaponOverridden) {
                              if (guard <= -1314777294) {
                                 throw new IllegalStateException();
                              }

                              overridden = true;
                           } else {
                              overridden = false;
                           }
                        } else {
                           overridden = false;
                        }
                     }

                     if ((value & 1073741824) != 0) {
                        if (guard <= -1314777294) {
                           throw new IllegalStateException();
                        }

                        if (!overridden) {
                           if (guard <= -1314777294) {
                              while(true) {
                              }
                           }

                           if (null != this.slotModels) {
                              if (guard <= -1314777294) {
                                 throw new IllegalStateException();
                              }

                              if (null != this.slotModels[slot]) {
                                 if (guard <= -1314777294) {
                                    throw new IllegalStateException();
                                 }

                                 data = this.slotModels[slot];
                              }
                           }
                        }

                        // Object meshes come from buildDefinitionModel and kit meshes from
                        // buildFrameChecked; a null result leaves that position empty.
                        ModelData2 mesh = objects.getObjectDef(value & 1073741823, -1589947184).buildDefinitionModel(this.altMode, data, 2086939715);
                        if (null != mesh) {
                           if (guard <= -1314777294) {
                              throw new IllegalStateException();
                           }

                           meshes[slot] = mesh;
                        }
                     } else if (0 != (value & Integer.MIN_VALUE)) {
                        if (guard <= -1314777294) {
                           while(true) {
                           }
                        }

                        ModelData2 mesh = kits.loadFile(value & 1073741823, 1982302668).buildFrameChecked((byte)14);
                        if (null != mesh) {
                           meshes[slot] = mesh;
                        }
                     }
                  }

                  // Per-slot transforms from the animation definition: entries 0-2 rotate and
                  // entries 3-5 offset, scaled by 8. Offsets {2, 0, -1} translate by (16, 0, -8).
                  // Translation runs before rotation and each is skipped when all its values are
                  // 0. transforms must not be longer than meshes.
                  if (null != definition) {
                     if (guard <= -1314777294) {
                        while(true) {
                        }
                     }

                     if (null != definition.transforms) {
                        for(int slot = 0; slot < definition.transforms.length; ++slot) {
                           if (guard <= -1314777294) {
                              while(true) {
                              }
                           }

                           if (null == meshes[slot]) {
                              if (guard <= -1314777294) {
                                 throw new IllegalStateException();
                              }
                           } else {
                              int rotateX = 0;
                              int rotateY = 0;
                              int rotateZ = 0;
                              int offsetX = 0;
                              int offsetY = 0;
                              int offsetZ = 0;
                              if (null != definition.transforms[slot]) {
                                 if (guard <= -1314777294) {
                                    throw new IllegalStateException();
                                 }

                                 rotateX = definition.transforms[slot][0];
                                 rotateY = definition.transforms[slot][1];
                                 rotateZ = definition.transforms[slot][2];
                                 offsetX = definition.transforms[slot][3] << 3;
                                 offsetY = definition.transforms[slot][4] << 3;
                                 offsetZ = definition.transforms[slot][5] << 3;
                              }

                              if (offsetX == 0) {
                                 if (guard <= -1314777294) {
                                    while(true) {
                                    }
                                 }

                                 if (offsetY == 0) {
                                    if (guard <= -1314777294) {
                                       throw new IllegalStateException();
                                    }

                                    if (0 != offsetZ) {
                                       if (guard <= -1314777294) {
                                          throw new IllegalStateException();
                                       }

                                       meshes[slot].translateVertices(offsetX, offsetY, offsetZ);
                                    }
                                 } else {
                                    meshes[slot].translateVertices(offsetX, offsetY, offsetZ);
                                 }
                              } else {
                                 meshes[slot].translateVertices(offsetX, offsetY, offsetZ);
                              }

                              if (0 != rotateX || rotateY != 0 || rotateZ != 0) {
                                 meshes[slot].rotateVertices(rotateX, rotateY, rotateZ);
                              }
                           }
                        }
                     }
                  }

                  // The full slot count is passed, so empty positions are included in the combined
                  // mesh data.
                  model = renderer.createModel(new ModelData2(meshes, meshes.length), buildFlags | 0x4000, Settings.NameRegistry * -237775639, 64, 850);

                  for(int i = 0; i < 10; ++i) {
                     if (guard <= -1314777294) {
                        while(true) {
                        }
                     }

                     for(int j = 0; j < ScriptOp2.overlayTable[i].length; ++j) {
                        if (guard <= -1314777294) {
                           throw new IllegalStateException();
                        }

                        if (this.frameIndices[i] < RECOLOR_TABLE[i][j].length) {
                           model.recolor(ScriptOp2.overlayTable[i][j], RECOLOR_TABLE[i][j][this.frameIndices[i]]);
                        }
                     }
                  }

                  // Only cacheable builds enter LARGE_CACHE and update cacheKey; otherwise the new
                  // model serves this call alone and the fallback entry stays the previous one.
                  if (cacheable) {
                     if (guard <= -1314777294) {
                        throw new IllegalStateException();
                     }

                     model.KA(modelFlags);
                     synchronized(LARGE_CACHE) {
                        LARGE_CACHE.putEntry(model, key);
                     }

                     this.cacheKey = 531022397885761269L * key;
                  }
               }
            }

            // Later work happens on a copy so rotations and effects never touch the cached model;
            // even without effects or rotations the caller gets a copy.
            ModelLoader copy = model.copy((byte)4, modelFlags, true);
            if (!hasEffects) {
               if (guard <= -1314777294) {
                  throw new IllegalStateException();
               }

               if (!hasRotations) {
                  if (guard <= -1314777294) {
                     throw new IllegalStateException();
                  }

                  return copy;
               }
            }

            // The animation transforms are indexed by rotation group, so when both exist this
            // array needs at least rotations.length entries.
            ModelFrame[] transforms = null;
            if (definition != null) {
               transforms = definition.getTransformsChecked((byte)79);
            }

            // Each group's transform is applied with true to mask 1 << i here and again with false
            // after the rotations, around the per-group rotation. Group 2 uses mask 4.
            if (hasRotations && null != transforms) {
               if (guard <= -1314777294) {
                  throw new IllegalStateException();
               }

               for(int i = 0; i < rotations.length; ++i) {
                  if (guard <= -1314777294) {
                     throw new IllegalStateException();
                  }

                  if (transforms[i] != null) {
                     if (guard <= -1314777294) {
                        while(true) {
                        }
                     }

                     copy.applyTransform(transforms[i], 1 << i, true);
                  }
               }
            }

            // Extra effects draw with mask 1 << effectIndex, so effect 0 uses 1 and effect 3 uses
            // 8; a null entry still advances the mask.
            int effectIndex = 0;
            int mask = 1;
            while(effectIndex < effectCount) {
               if (guard <= -1314777294) {
                  throw new IllegalStateException();
               }

               if (null != extraEffects[effectIndex]) {
                  if (guard <= -1314777294) {
                     while(true) {
                     }
                  }

                  extraEffects[effectIndex].draw(copy, 0, mask, (byte)11);
               }

               ++effectIndex;
               mask <<= 1;
            }

            if (hasRotations) {
               if (guard <= -1314777294) {
                  throw new IllegalStateException();
               }

               for(int i = 0; i < rotations.length; ++i) {
                  if (guard <= -1314777294) {
                     while(true) {
                     }
                  }

                  if (rotations[i] != -1) {
                     // The angle is taken relative to rotationBase and wrapped into 0..16383:
                     // rotation 100 with base 16000 gives (100 - 16000) & 16383 = 484, applied
                     // about the Y axis. Groups set to -1 are not rotated.
                     int angle = rotations[i] - rotationBase & 16383;
                     ModelFrame rotation = new ModelFrame();
                     rotation.setRotation(0.0F, 1.0F, 0.0F, Trig.indexToRadians(angle));
                     copy.applyTransform(rotation, 1 << i, false);
                  }
               }
            }

            if (hasRotations) {
               if (guard <= -1314777294) {
                  throw new IllegalStateException();
               }

               if (null != transforms) {
                  if (guard <= -1314777294) {
                     throw new IllegalStateException();
                  }

                  for(int i = 0; i < rotations.length; ++i) {
                     if (guard <= -1314777294) {
                        throw new IllegalStateException();
                     }

                     if (null != transforms[i]) {
                        copy.applyTransform(transforms[i], 1 << i, false);
                     }
                  }
               }
            }

            // With both effects present they are combined in one drawPair call; otherwise
            // whichever one is non-null draws alone.
            if (null != effect) {
               if (guard <= -1314777294) {
                  throw new IllegalStateException();
               }

               if (null != secondEffect) {
                  if (guard <= -1314777294) {
                     throw new IllegalStateException();
                  }

                  PathFinder.drawPair(copy, effect, secondEffect);
                  return copy;
               }
            }

            if (effect != null) {
               if (guard <= -1314777294) {
                  throw new IllegalStateException();
               }

               effect.draw(copy, 0, 1727628182);
            } else if (secondEffect != null) {
               if (guard <= -1314777294) {
                  while(true) {
                  }
               }

               secondEffect.draw(copy, 0, 1337958219);
            }

            return copy;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "qc.o(" + ')');
      }
   }

   /**
    * Same rules as setSlotModel without the exception wrapping: the index goes through
    * SLOT_REGISTERS, and a kit that loadFile cannot find leaves everything unchanged.
    */
   public void setSlotRef(int index, int kitId, FileStore kits) {
      int slot = SLOT_REGISTERS[index];
      if (kits.loadFile(kitId, 1909925559) == null) {
         return;
      }

      this.slotFlags[slot] = -2147483648 | kitId;
      this.computeHash((byte)8);
   }

   /**
    * Matches load: the arrays are adopted by reference and the hash is rebuilt after every field
    * is set.
    */
   public void reset(int key, int[] flags, ModelBuffer[] models, int[] frames, boolean alt, int id) {
      if (key != this.sourceKey * 2093012357) {
         this.sourceKey = key * -299115699;
      }

      this.slotFlags = flags;
      this.slotModels = models;
      this.frameIndices = frames;
      this.altMode = alt;
      this.sourceId = id * -211565665;
      this.computeHash((byte)26);
   }

   /**
    * Stores the value that every builder passes to createModel, then empties both caches so no
    * model built with the previous value is returned.
    */
   public static void setTimeAndClear(int value) {
      Settings.NameRegistry = -1169013927 * value;
      synchronized(SMALL_CACHE) {
         SMALL_CACHE.clearAll((short)-3014);
      }

      synchronized(LARGE_CACHE) {
         LARGE_CACHE.clearAll((short)-4187);
      }
   }

   /**
    * -1 empties the slot; an id with no object definition leaves the slot and hash unchanged;
    * otherwise objectId | FLAG_BIT30 is stored, e.g. 500 becomes 0x400001F4. Unlike the kit
    * setters, slot is a slotFlags position used directly.
    */
   public void setSlotOverlayFlagged(int slot, int objectId, ObjectDefCache objects, byte guard) {
      try {
         if (objectId == -1) {
            this.slotFlags[slot] = 0;
            this.computeHash((byte)9);
         } else {
            if (objects.getObjectDef(objectId, -1589947184) == null) {
               if (guard <= 2) {
                  throw new IllegalStateException();
               }

               return;
            }

            this.slotFlags[slot] = objectId | 1073741824;
            this.computeHash((byte)9);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "qc.r(" + ')');
      }
   }

   /**
    * Sets one recolor choice and rehashes; the index is not range-checked here.
    */
   public void setFrameIndex(int index, int value) {
      this.frameIndices[index] = value;
      this.computeHash((byte)47);
   }

   /**
    * Same effect as setFrameIndex.
    */
   public void setFrameOffset(int index, int value) {
      this.frameIndices[index] = value;
      this.computeHash((byte)-39);
   }

   /**
    * Same effect as setAltMode.
    */
   public void setAltModeFlag(boolean alt) {
      this.altMode = alt;
      this.computeHash((byte)74);
   }

   /**
    * Same effect as setAltMode.
    */
   public void setAltModeRaw(boolean alt) {
      this.altMode = alt;
      this.computeHash((byte)-120);
   }

   /**
    * Same rules as setSlotOverlayFlagged without the exception wrapping.
    */
   public void setSlotOverlay(int slot, int objectId, ObjectDefCache objects) {
      if (objectId == -1) {
         this.slotFlags[slot] = 0;
         this.computeHash((byte)19);
      } else if (objects.getObjectDef(objectId, -1589947184) == null) {
         return;
      } else {
         this.slotFlags[slot] = objectId | 1073741824;
         this.computeHash((byte)19);
      }
   }

   /**
    * Same effect as setAltMode.
    */
   public void setAltModeToggle(boolean alt) {
      this.altMode = alt;
      this.computeHash((byte)-42);
   }

   /**
    * Same rules as setSlotOverlay.
    */
   public void setSlotOverlayAlt(int slot, int objectId, ObjectDefCache objects) {
      if (objectId == -1) {
         this.slotFlags[slot] = 0;
         this.computeHash((byte)56);
      } else if (objects.getObjectDef(objectId, -1589947184) == null) {
         return;
      } else {
         this.slotFlags[slot] = objectId | 1073741824;
         this.computeHash((byte)56);
      }
   }

   /**
    * Same rules as setSlotOverlay.
    */
   public void setSlotOverlayBase(int slot, int objectId, ObjectDefCache objects) {
      if (objectId == -1) {
         this.slotFlags[slot] = 0;
         this.computeHash((byte)-83);
      } else if (objects.getObjectDef(objectId, -1589947184) == null) {
         return;
      } else {
         this.slotFlags[slot] = objectId | 1073741824;
         this.computeHash((byte)-83);
      }
   }

   /**
    * Same rules as setSlotOverlay.
    */
   public void setSlotOverlayExtra(int slot, int objectId, ObjectDefCache objects) {
      if (objectId == -1) {
         this.slotFlags[slot] = 0;
         this.computeHash((byte)-72);
      } else if (objects.getObjectDef(objectId, -1589947184) == null) {
         return;
      } else {
         this.slotFlags[slot] = objectId | 1073741824;
         this.computeHash((byte)-72);
      }
   }

   /**
    * Same three-kit build and key as deriveSkinnedModel, written as a labeled block: break built
    * leaves with a usable model, and falling out of the block reaches return null.
    */
   public ModelLoader getModelVariant(RenderContext renderer, int flags, FileStore kits, SceneState scene, PathFinder effect, int firstKit, int secondKit, int thirdKit, int guard) {
      try {
         int effectFlags;
         if (null != effect) {
            if (guard == 1026124183) {
               throw new IllegalStateException();
            }

            effectFlags = flags | effect.getFlags(913168670);
         } else {
            effectFlags = flags;
         }

         int modelFlags = effectFlags;
         long key = (long)thirdKit << 32 | secondKit << 16 | firstKit;
         ModelLoader model;
         synchronized(SMALL_CACHE) {
            model = (ModelLoader)SMALL_CACHE.getValueAndTouch(key);
         }

         built: {
            if (null != model) {
               if (guard == 1026124183) {
                  throw new IllegalStateException();
               }

               if (renderer.missingFlags(model.getFlags(), modelFlags) == 0) {
                  break built;
               }

               if (guard == 1026124183) {
                  throw new IllegalStateException();
               }
            }

            if (null != model) {
               if (guard == 1026124183) {
                  throw new IllegalStateException();
               }

               modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
            }

            int buildFlags = modelFlags;
            ModelData2[] meshes = new ModelData2[3];
            int count = 0;
            // Meshes are built only once all three kits pass areSlotsReadyChecked; a failure at
            // any of the three checks drops to the null return below without caching.
            if (kits.loadFile(firstKit, 2075619793).areSlotsReadyChecked(-1090463660)) {
               if (guard == 1026124183) {
                  while(true) {
                  }
               }

               if (kits.loadFile(secondKit, 2082869111).areSlotsReadyChecked(-1016478365)) {
                  if (guard == 1026124183) {
                     while(true) {
                     }
                  }

                  if (kits.loadFile(thirdKit, 1777229284).areSlotsReadyChecked(-1329739327)) {
                     if (guard == 1026124183) {
                        throw new IllegalStateException();
                     }

                     ModelData2 mesh = kits.loadFile(firstKit, 1913423344).buildSlotFrameChecked(1460223956);
                     if (null != mesh) {
                        if (guard == 1026124183) {
                           throw new IllegalStateException();
                        }

                        meshes[count++] = mesh;
                     }

                     mesh = kits.loadFile(secondKit, 1732773721).buildSlotFrameChecked(762679149);
                     if (mesh != null) {
                        if (guard == 1026124183) {
                           throw new IllegalStateException();
                        }

                        meshes[count++] = mesh;
                     }

                     mesh = kits.loadFile(thirdKit, 1902043602).buildSlotFrameChecked(2097243820);
                     if (mesh != null) {
                        if (guard == 1026124183) {
                           throw new IllegalStateException();
                        }

                        meshes[count++] = mesh;
                     }

                     model = renderer.createModel(new ModelData2(meshes, count), buildFlags | 0x4000, Settings.NameRegistry * -237775639, 64, 768);

                     for(int i = 0; i < 10; ++i) {
                        if (guard == 1026124183) {
                           throw new IllegalStateException();
                        }

                        for(int j = 0; j < ScriptOp2.overlayTable[i].length; ++j) {
                           if (this.frameIndices[i] < RECOLOR_TABLE[i][j].length) {
                              model.recolor(ScriptOp2.overlayTable[i][j], RECOLOR_TABLE[i][j][this.frameIndices[i]]);
                           }
                        }
                     }

                     model.KA(modelFlags);
                     synchronized(SMALL_CACHE) {
                        SMALL_CACHE.putEntry(model, key);
                     }

                     break built;
                  }
               }
            }

            return null;
         }

         if (effect == null) {
            if (guard == 1026124183) {
               throw new IllegalStateException();
            }

            return model;
         } else {
            ModelLoader copy = model.copy((byte)4, modelFlags, true);
            effect.draw(copy, 0, 1385824866);
            return copy;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "qc.x(" + ')');
      }
   }

   /**
    * Compact body model cached in SMALL_CACHE under the appearance hash. Unlike buildModel it
    * applies no overrides, animation transforms or rotations, packs meshes without gaps, and
    * returns null at once while any part is unready, with no fallback.
    */
   public ModelLoader buildModelVariant(RenderContext renderer, int flags, FileStore kits, DefinitionLoader2 npcLoader, ObjectDefCache objects, SceneState scene, IntStore store, PathFinder effect, byte guard) {
      try {
         if (-1 != 497850463 * this.sourceId) {
            if (guard != 16) {
               throw new IllegalStateException();
            }

            // A set sourceId hands the whole job to the npc definition's getSecondaryModel.
            return npcLoader.getDefinitionChecked(this.sourceId * 497850463, (byte)84).getSecondaryModel(renderer, flags, store, effect, null, -1803142971);
         } else {
            int modelFlags = effect != null ? flags | effect.getFlags(913168670) : flags;
            ModelLoader model;
            synchronized(SMALL_CACHE) {
               model = (ModelLoader)SMALL_CACHE.getValueAndTouch(1042933738821655607L * this.hashState);
            }

            built: {
               if (null != model) {
                  if (guard != 16) {
                     while(true) {
                     }
                  }

                  if (renderer.missingFlags(model.getFlags(), modelFlags) == 0) {
                     break built;
                  }

                  if (guard != 16) {
                     throw new IllegalStateException();
                  }
               }

               if (model != null) {
                  if (guard != 16) {
                     throw new IllegalStateException();
                  }

                  modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
               }

               int buildFlags = modelFlags;
               boolean missing = false;

               // Object slots check secondaryModelsReady and kit slots areSlotsReadyChecked; all
               // must pass before any mesh is built.
               for(int slot = 0; slot < this.slotFlags.length; ++slot) {
                  int value = this.slotFlags[slot];
                  ModelBuffer data = null;
                  if (0 != (value & 1073741824)) {
                     if (guard != 16) {
                        throw new IllegalStateException();
                     }

                     if (this.slotModels != null) {
                        if (guard != 16) {
                           throw new IllegalStateException();
                        }

                        if (this.slotModels[slot] != null) {
                           if (guard != 16) {
                              throw new IllegalStateException();
                           }

                           data = this.slotModels[slot];
                        }
                     }

                     if (!objects.getObjectDef(value & 1073741823, -1589947184).secondaryModelsReady(this.altMode, data, (byte)60)) {
                        if (guard != 16) {
                           throw new IllegalStateException();
                        }

                        missing = true;
                     }
                  } else if ((value & Integer.MIN_VALUE) != 0 && !kits.loadFile(value & 1073741823, 1735155047).areSlotsReadyChecked(169983729)) {
                     if (guard != 16) {
                        throw new IllegalStateException();
                     }

                     missing = true;
                  }
               }

               if (missing) {
                  if (guard != 16) {
                     while(true) {
                     }
                  }

                  return null;
               }

               // count packs meshes to the front, so a mesh's slot position is not kept.
               ModelData2[] meshes = new ModelData2[this.slotFlags.length];
               int count = 0;

               for(int slot = 0; slot < this.slotFlags.length; ++slot) {
                  if (guard != 16) {
                     throw new IllegalStateException();
                  }

                  int value = this.slotFlags[slot];
                  ModelBuffer data = null;
                  if (0 != (value & 1073741824)) {
                     if (guard != 16) {
                        throw new IllegalStateException();
                     }

                     if (null != this.slotModels) {
                        if (guard != 16) {
                           throw new IllegalStateException();
                        }

                        if (null != this.slotModels[slot]) {
                           if (guard != 16) {
                              throw new IllegalStateException();
                           }

                           data = this.slotModels[slot];
                        }
                     }

                     ModelData2 mesh = objects.getObjectDef(value & 1073741823, -1589947184).buildSimpleModel(this.altMode, data, -408795571);
                     if (mesh != null) {
                        if (guard != 16) {
                           throw new IllegalStateException();
                        }

                        meshes[count++] = mesh;
                     }
                  } else if (0 != (value & Integer.MIN_VALUE)) {
                     if (guard != 16) {
                        throw new IllegalStateException();
                     }

                     ModelData2 mesh = kits.loadFile(value & 1073741823, 2015398276).buildSlotFrameChecked(282789669);
                     if (mesh != null) {
                        if (guard != 16) {
                           while(true) {
                           }
                        }

                        meshes[count++] = mesh;
                     }
                  }
               }

               model = renderer.createModel(new ModelData2(meshes, count), buildFlags | 0x4000, Settings.NameRegistry * -237775639, 64, 768);

               for(int i = 0; i < 10; ++i) {
                  if (guard != 16) {
                     while(true) {
                     }
                  }

                  for(int j = 0; j < ScriptOp2.overlayTable[i].length; ++j) {
                     if (guard != 16) {
                        throw new IllegalStateException();
                     }

                     if (this.frameIndices[i] < RECOLOR_TABLE[i][j].length) {
                        if (guard != 16) {
                           throw new IllegalStateException();
                        }

                        model.recolor(ScriptOp2.overlayTable[i][j], RECOLOR_TABLE[i][j][this.frameIndices[i]]);
                     }
                  }
               }

               model.KA(modelFlags);
               synchronized(SMALL_CACHE) {
                  SMALL_CACHE.putEntry(model, 1042933738821655607L * this.hashState);
               }
            }

            // Without an effect the cached instance itself is returned; with one, the effect draws
            // on a copy.
            if (effect == null) {
               if (guard != 16) {
                  throw new IllegalStateException();
               }

               return model;
            } else {
               ModelLoader copy = model.copy((byte)4, modelFlags, true);
               effect.draw(copy, 0, 1062822520);
               return copy;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "qc.a(" + ')');
      }
   }

   /**
    * Same steps, key and null rule as deriveSkinnedModel.
    */
   public ModelLoader buildModelLite(RenderContext renderer, int flags, FileStore kits, SceneState scene, PathFinder effect, int firstKit, int secondKit, int thirdKit) {
      int modelFlags = null != effect ? flags | effect.getFlags(913168670) : flags;
      long key = (long)thirdKit << 32 | secondKit << 16 | firstKit;
      ModelLoader model;
      synchronized(SMALL_CACHE) {
         model = (ModelLoader)SMALL_CACHE.getValueAndTouch(key);
      }

      if (model == null || renderer.missingFlags(model.getFlags(), modelFlags) != 0) {
         if (null != model) {
            modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
         }

         int buildFlags = modelFlags;
         ModelData2[] meshes = new ModelData2[3];
         int count = 0;
         if (!kits.loadFile(firstKit, 1825083338).areSlotsReadyChecked(1763558667) || !kits.loadFile(secondKit, 1756845224).areSlotsReadyChecked(2114284533) || !kits.loadFile(thirdKit, 1732476792).areSlotsReadyChecked(-925857379)) {
            return null;
         }

         ModelData2 mesh = kits.loadFile(firstKit, 1966388326).buildSlotFrameChecked(1578211627);
         if (null != mesh) {
            meshes[count++] = mesh;
         }

         mesh = kits.loadFile(secondKit, 1767918159).buildSlotFrameChecked(189994623);
         if (mesh != null) {
            meshes[count++] = mesh;
         }

         mesh = kits.loadFile(thirdKit, 2062189563).buildSlotFrameChecked(1969101351);
         if (mesh != null) {
            meshes[count++] = mesh;
         }

         model = renderer.createModel(new ModelData2(meshes, count), buildFlags | 0x4000, Settings.NameRegistry * -237775639, 64, 768);

         for(int i = 0; i < 10; ++i) {
            for(int j = 0; j < ScriptOp2.overlayTable[i].length; ++j) {
               if (this.frameIndices[i] < RECOLOR_TABLE[i][j].length) {
                  model.recolor(ScriptOp2.overlayTable[i][j], RECOLOR_TABLE[i][j][this.frameIndices[i]]);
               }
            }
         }

         model.KA(modelFlags);
         synchronized(SMALL_CACHE) {
            SMALL_CACHE.putEntry(model, key);
         }
      }

      if (effect == null) {
         return model;
      } else {
         ModelLoader copy = model.copy((byte)4, modelFlags, true);
         effect.draw(copy, 0, 1675605838);
         return copy;
      }
   }

   /**
    * Same steps, key and null rule as deriveSkinnedModel.
    */
   public ModelLoader buildModelSimple(RenderContext renderer, int flags, FileStore kits, SceneState scene, PathFinder effect, int firstKit, int secondKit, int thirdKit) {
      int modelFlags = null != effect ? flags | effect.getFlags(913168670) : flags;
      long key = (long)thirdKit << 32 | secondKit << 16 | firstKit;
      ModelLoader model;
      synchronized(SMALL_CACHE) {
         model = (ModelLoader)SMALL_CACHE.getValueAndTouch(key);
      }

      if (model == null || renderer.missingFlags(model.getFlags(), modelFlags) != 0) {
         if (null != model) {
            modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
         }

         int buildFlags = modelFlags;
         ModelData2[] meshes = new ModelData2[3];
         int count = 0;
         if (!kits.loadFile(firstKit, 1743083429).areSlotsReadyChecked(-589846342) || !kits.loadFile(secondKit, 1719303977).areSlotsReadyChecked(-1635875213) || !kits.loadFile(thirdKit, 1866295945).areSlotsReadyChecked(157219564)) {
            return null;
         }

         ModelData2 mesh = kits.loadFile(firstKit, 1967950284).buildSlotFrameChecked(573494913);
         if (null != mesh) {
            meshes[count++] = mesh;
         }

         mesh = kits.loadFile(secondKit, 2073894154).buildSlotFrameChecked(533111970);
         if (mesh != null) {
            meshes[count++] = mesh;
         }

         mesh = kits.loadFile(thirdKit, 2059653819).buildSlotFrameChecked(107290875);
         if (mesh != null) {
            meshes[count++] = mesh;
         }

         model = renderer.createModel(new ModelData2(meshes, count), buildFlags | 0x4000, Settings.NameRegistry * -237775639, 64, 768);

         for(int i = 0; i < 10; ++i) {
            for(int j = 0; j < ScriptOp2.overlayTable[i].length; ++j) {
               if (this.frameIndices[i] < RECOLOR_TABLE[i][j].length) {
                  model.recolor(ScriptOp2.overlayTable[i][j], RECOLOR_TABLE[i][j][this.frameIndices[i]]);
               }
            }
         }

         model.KA(modelFlags);
         synchronized(SMALL_CACHE) {
            SMALL_CACHE.putEntry(model, key);
         }
      }

      if (effect == null) {
         return model;
      } else {
         ModelLoader copy = model.copy((byte)4, modelFlags, true);
         effect.draw(copy, 0, 2095810744);
         return copy;
      }
   }

   /**
    * Reports LARGE_CACHE's countLive under its lock; SMALL_CACHE is not counted.
    */
   public static int getCacheSize() {
      synchronized(LARGE_CACHE) {
         return LARGE_CACHE.countLive(-2100265424);
      }
   }

   /**
    * Empties both caches, LARGE_CACHE first, taking each lock separately.
    */
   public static void clearCaches() {
      synchronized(LARGE_CACHE) {
         LARGE_CACHE.clearAll((short)-26486);
      }

      synchronized(SMALL_CACHE) {
         SMALL_CACHE.clearAll((short)-20580);
      }

   }

   /**
    * Calls touchEntries on both caches, each under its own lock.
    */
   public static void trimCaches() {
      synchronized(LARGE_CACHE) {
         LARGE_CACHE.touchEntries(1439060833);
      }

      synchronized(SMALL_CACHE) {
         SMALL_CACHE.touchEntries(50438000);
      }

   }

   /**
    * Makes the same calls as trimCaches.
    */
   public static void resetCaches() {
      synchronized(LARGE_CACHE) {
         LARGE_CACHE.touchEntries(623954563);
      }

      synchronized(SMALL_CACHE) {
         SMALL_CACHE.touchEntries(654810685);
      }

   }

   /**
    * Script op that maps value linearly from fromB..toB onto fromA..toA and leaves the result on
    * the int stack. Example: fromA 0, toA 100, fromB 0, toB 10, value 3 gives 3 * 100 / 10 + 0 =
    * 30. Integer division truncates toward zero, and toB equal to fromB throws
    * ArithmeticException, which is rethrown wrapped.
    */
   static final void interpolate(ScriptState state, int guard) {
      try {
         // The stack size is lowered first so the operands are read from consecutive slots
         // starting at the new top.
         state.intStackSize -= -425780263;
         int fromA = state.intStack[0 + state.intStackSize * 1830323725];
         int toA = state.intStack[1 + 1830323725 * state.intStackSize];
         int fromB = state.intStack[2 + state.intStackSize * 1830323725];
         int toB = state.intStack[3 + state.intStackSize * 1830323725];
         int value = state.intStack[4 + state.intStackSize * 1830323725];
         // The result goes into the slot just below the size reached after a second adjustment.
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = (value - fromB) * (toA - fromA) / (toB - fromB) + fromA;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "qc.zg(" + ')');
      }
   }

   /**
    * Writes Constants.scriptValue, read through its factor, into the int stack slot just below the
    * adjusted size.
    */
   static final void pushConstant(ScriptState state, byte guard) {
      try {
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1851419235 * Constants.scriptValue;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "qc.anl(" + ')');
      }
   }

   /**
    * Stores archive in the static Archives.archive field.
    */
   public static void setCallbackTarget(IndexedCache archive, byte guard) {
      try {
         Archives.archive = archive;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "qc.n(" + ')');
      }
   }

   /**
    * Works only when gameState reads 1 and client.taskSource is set: it drains
    * MessageQueue.pending, calling onSelect on each Callback in poll order until poll returns
    * null.
    */
   public static void flushPending(byte guard) {
      try {
         if (-656181571 * client.gameState == 1) {
            if (guard >= 0) {
               throw new IllegalStateException();
            }

            if (client.taskSource != null) {
               while(true) {
                  Callback task = (Callback)MessageQueue.pending.poll();
                  if (null == task) {
                     return;
                  }

                  task.onSelect(2115236821);
               }
            }

            if (guard >= 0) {
               while(true) {
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "qc.r(" + ')');
      }
   }

   /**
    * Writes the four values into the one shared ComponentFactory.compactBuilder and returns that
    * same object, so each call overwrites the bounds seen by any holder of an earlier result.
    */
   public static GraphicsSetter createBounds(int x, int y, int width, int height, int guard) {
      try {
         ComponentFactory.compactBuilder.flagN = x * 1835070551;
         ComponentFactory.compactBuilder.flagK = -1305180375 * y;
         ComponentFactory.compactBuilder.flagD = width * 868315605;
         ComponentFactory.compactBuilder.flagB = height * 492626691;
         return ComponentFactory.compactBuilder;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "qc.k(" + ')');
      }
   }

   /**
    * Only x and y are read; the other int parameters go unused. Arrows that are null or whose
    * countN does not read 2 are skipped.
    */
   static final void drawOverlays(int x, int y, int unused2, int unused3, int unused4, int unused5, byte guard) {
      try {
         // The hint arrows; view.offsetO and view.bufferB as the arrow's level and height are a guess.
         TaskRunner[] views = client.hintArrows;

         for(int i = 0; i < views.length; ++i) {
            if (guard <= 103) {
               return;
            }

            TaskRunner view = views[i];
            if (null != view) {
               if (guard <= 103) {
                  while(true) {
                  }
               }

               if (2 != view.countN * -1299409105) {
                  if (guard <= 103) {
                     while(true) {
                     }
                  }
               } else {
                  // dispatchEvent gets the arrow's fields before projectedPoint is checked in the
                  // same iteration.
                  ResourceCache2.dispatchEvent(view.offsetO * -2062466389, view.rowCount * 1956259429, view.pointP * -113113415, view.bufferB * 515405822, (byte)-36);
                  // Draws only when projectedPoint[0] is above -1. The sprite is offset 12 left and 28
                  // up from the projected point.
                  if (client.projectedPoint[0] > -1.0F) {
                     if (guard <= 103) {
                        throw new IllegalStateException();
                     }

                     // blink: visible for half of every 20 ticks
                     if (-865391965 * client.cycle % 20 < 10) {
                        // The sprite comes from SceneObjectSlot.pendingItems at the arrow's keyK
                        // index and is placed relative to (x, y).
                        SceneObjectSlot.pendingItems[view.keyK * 1714352569].drawAt((int)((float)x + client.projectedPoint[0] - 12.0F), (int)((float)y + client.projectedPoint[1] - 28.0F));
                     }
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "qc.hk(" + ')');
      }
   }
}
