/*
 * Represents one placed scene object on a tile: it resolves its model from a definition, keeps it,
 * and handles its shadow node, bounds and point hit tests. The constructor loads the model once
 * through loadModel, keeps the first half of the result as renderable and the second half as
 * pendingEffect, and may replace the model with a flagged or tinted copy. The draw methods add or
 * remove the shadow node in the world data, using pendingEffect once and otherwise reloading it
 * when the object is interactive. The getTile methods build a bounding sphere lazily and cache it,
 * and the hit-test methods test points against a model. The static members are separate helpers:
 * orientation-bit lookups, two script opcode handlers that read the script int stack, and a path
 * search that walks a 128 by 128 direction grid.
 */
package unnamed;

public class CameraZoom extends TileMover implements Drawable {
   /**
    * Holds definition.id multiplied by a constant. Every reader (getId, getA, getX and the
    * loadModel family) multiplies it by 942979585 before use, so new code should read it through
    * that same expression and not use the raw field.
    */
   final int definitionId;
   /**
    * When true, loadModel reads emptyMap for the plane plus height map 0 instead of the plane's
    * own height maps, and the constructor forces both hasAnimation and interactive to false.
    */
   final boolean shared;
   /**
    * Passed to resolveModel as the shape argument and to getOrientationBits as shapeCode. It is
    * returned unchanged by getType and getS.
    */
   final byte typeIndex;
   /**
    * Passed to resolveModel next to typeIndex and used as the rotation for getOrientationBits,
    * where only its low two bits count. It is returned by getOrientation, getU and getL.
    */
   final byte width;
   /**
    * Set in the constructor only when the definition's scaled blocked value is nonzero and the
    * object is not shared. The draw paths of getTileB, getTileC and getObjectA pass it to
    * Config2.obtainPooled.
    */
   boolean hasAnimation;
   /**
    * When true and no pendingEffect is held, each draw method reloads the model with flag 262144
    * and withEffect set, and uses the second half of that result as the shadow node.
    */
   boolean interactive;
   /**
    * Returned as-is by isSolid and by every hasFlags method that has no model check. setHeight and
    * clearLinks reset it to false.
    */
   boolean dirty;
   DefinitionCache2 definitionLoader;
   /**
    * Null when the constructor's loadModel returned null. The getters then fall back to 0 for face
    * counts, false for isAnimated checks, and true for the "not loaded" checks.
    */
   ModelLoader renderable;
   /**
    * Shadow node from the constructor's load. The first draw method to see it non-null takes it
    * and sets the field to null, so it is added or removed at most once.
    */
   NodeRef pendingEffect;
   /**
    * Bounding sphere built on first demand by the getTile A, D, E, F and G methods. Nothing in
    * this class resets it, so a later move of the transform does not rebuild it.
    */
   BoundingSphere cachedModel;
   static public IndexedCache cachedLoader;
   public static int globalValue;
   /**
    * Indexed by rotation & 3. Used for every shape code other than the ValueKind2 NINE and ONE
    * codes.
    */
   static final int[] orientationBits;
   /**
    * Indexed by rotation & 3 for the ValueKind2 NINE and ONE shape codes.
    */
   static final int[] orientationBitsAlt;

   /**
    * Returns the stored shape byte, sign-extended to int.
    */
   @Override
   public int getType(int guard) {
      try {
         return this.typeIndex;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.k(" + ')');
      }
   }

   @Override
   void setHeight(int guard) {
      try {
         // Cleared before the model check so the flag drops even when there is no model.
         this.dirty = false;
         if(null != this.renderable) {
            if(guard >= 850935891) {
               return;
            }

            // ANDing with -65537 clears only bit 65536. That is the bit the constructor adds to
            // the flags of dirty objects.
            this.renderable.setFlags(this.renderable.getFlags() & -65537);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.bd(" + ')');
      }
   }

   /**
    * Same as setHeight without the guard: clears dirty, then drops bit 65536 from the model flags
    * if a model exists.
    */
   @Override
   void clearLinks() {
      this.dirty = false;
      if(null != this.renderable) {
         this.renderable.setFlags(this.renderable.getFlags() & -65537);
      }
   }

   @Override
   boolean hasFlagsK() {
      return this.dirty;
   }

   /**
    * Reuses renderable when context.readFlags returns 0 for its flags against the requested ones.
    * Otherwise it loads a fresh model without an effect node and returns it without storing it, so
    * renderable stays unchanged. Returns null when that load yields nothing.
    */
   ModelLoader findModel(RenderContext context, int flags) {
      if(null != this.renderable && context.readFlags(this.renderable.getFlags(), flags) == 0) {
         return this.renderable;
      } else {
         ObjectPair pair = this.loadModel(context, flags, false, (byte)-98);
         return pair != null?(ModelLoader)pair.first:null;
      }
   }

   @Override
   boolean hasFlagsL() {
      return this.dirty;
   }

   /**
    * Returns the rotation byte that the constructor stored in width.
    */
   @Override
   public int getOrientation(byte guard) {
      try {
         return this.width;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.d(" + ')');
      }
   }

   @Override
   boolean hasFlagsI() {
      return this.dirty;
   }

   @Override
   boolean hasFlagsJ() {
      return this.dirty;
   }

   @Override
   boolean hasFlagsM() {
      return this.dirty;
   }

   /**
    * Returns 0 when there is no model. getMaxY, getMaxX and getSizeX do the same.
    */
   @Override
   public int getMaxZ() {
      return null != this.renderable?this.renderable.getFaceCount():0;
   }

   /**
    * Removes this object's shadow node from the world data. The node is pendingEffect if one is
    * held, which is consumed. If none is held and the object is interactive, the node comes from a
    * fresh load with flag 262144. If it is neither, nothing happens.
    */
   @Override
   public void drawO(RenderContext context, int guard) {
      try {
         Object unused = null;
         NodeRef effect;
         if(this.pendingEffect == null) {
            if(guard == -1259270538) {
               while(true) {
                  ;
               }
            }

            if(!this.interactive) {
               effect = this.pendingEffect;
               this.pendingEffect = null;
            } else {
               if(guard == -1259270538) {
                  return;
               }

               ObjectPair pair = this.loadModel(context, 262144, true, (byte)-78);
               Object second;
               if(null != pair) {
                  if(guard == -1259270538) {
                     throw new IllegalStateException();
                  }

                  second = pair.second;
               } else {
                  second = null;
               }

               effect = (NodeRef)second;
            }
         } else {
            effect = this.pendingEffect;
            this.pendingEffect = null;
         }

         // Only x and z of the transform position are passed on, each truncated to int. The shadow
         // calls do not use y.
         Position position = this.getTransform().position;
         if(null != effect) {
            if(guard == -1259270538) {
               return;
            }

            // The plane is passed with the coordinates, so the node is removed from the same plane
            // it was added on as long as plane has not changed.
            this.data.removeShadow(effect, this.plane, (int)position.x, (int)position.z, null, 1865177165);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.o(" + ')');
      }
   }

   /**
    * Unguarded variant of drawO: takes or reloads the shadow node in the same way and removes it
    * from the world data at the truncated x and z.
    */
   @Override
   public void drawM(RenderContext context) {
      Object unused = null;
      NodeRef effect;
      if(this.pendingEffect == null && this.interactive) {
         ObjectPair pair = this.loadModel(context, 262144, true, (byte)-100);
         Object second;
         if(null != pair) {
            second = pair.second;
         } else {
            second = null;
         }

         effect = (NodeRef)second;
      } else {
         effect = this.pendingEffect;
         this.pendingEffect = null;
      }

      Position position = this.getTransform().position;
      if(null != effect) {
         this.data.removeShadow(effect, this.plane, (int)position.x, (int)position.z, null, -302112412);
      }

   }

   /**
    * Reports the dirty flag, the same value the hasFlags methods return.
    */
   @Override
   boolean isSolid(int guard) {
      try {
         return this.dirty;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.bj(" + ')');
      }
   }

   /**
    * False with no model. Otherwise it is whatever the model reports from isAnimated.
    */
   @Override
   boolean isValidPlane(int guard) {
      try {
         if(this.renderable != null) {
            if(guard == -16780117) {
               while(true) {
                  ;
               }
            }

            return this.renderable.isAnimated();
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.bw(" + ')');
      }
   }

   /**
    * Same lookup as findModel: returns renderable when its flags pass context.readFlags, otherwise
    * a freshly loaded model that is not stored. Callers in this class always pass guard 1.
    */
   ModelLoader getModel(RenderContext context, int flags, byte guard) {
      try {
         if(null != this.renderable) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            if(context.readFlags(this.renderable.getFlags(), flags) == 0) {
               if(guard != 1) {
                  throw new IllegalStateException();
               }

               return this.renderable;
            }
         }

         ObjectPair pair = this.loadModel(context, flags, false, (byte)-107);
         if(pair != null) {
            if(guard != 1) {
               while(true) {
                  ;
               }
            }

            return (ModelLoader)pair.first;
         } else {
            return null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.bk(" + ')');
      }
   }

   @Override
   public boolean isR(int guard) {
      try {
         return this.interactive;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.r(" + ')');
      }
   }

   /**
    * Adds the shadow node to the world data and mirrors drawM. The node is pendingEffect, consumed
    * here, or for an interactive object without one the second half of a fresh load with flag
    * 262144.
    */
   @Override
   public void drawE(RenderContext context) {
      Object unused = null;
      NodeRef effect;
      if(this.pendingEffect == null && this.interactive) {
         ObjectPair pair = this.loadModel(context, 262144, true, (byte)-75);
         Object second;
         if(null != pair) {
            second = pair.second;
         } else {
            second = null;
         }

         effect = (NodeRef)second;
      } else {
         effect = this.pendingEffect;
         this.pendingEffect = null;
      }

      Position position = this.getTransform().position;
      if(effect != null) {
         this.data.addShadow(effect, this.plane, (int)position.x, (int)position.z, null, (short)-22099);
      }

   }

   /**
    * Same as drawE: takes or reloads the shadow node and adds it at the truncated x and z on the
    * current plane.
    */
   @Override
   public void drawZ(RenderContext context) {
      Object unused = null;
      NodeRef effect;
      if(this.pendingEffect == null && this.interactive) {
         ObjectPair pair = this.loadModel(context, 262144, true, (byte)-70);
         Object second;
         if(null != pair) {
            second = pair.second;
         } else {
            second = null;
         }

         effect = (NodeRef)second;
      } else {
         effect = this.pendingEffect;
         this.pendingEffect = null;
      }

      Position position = this.getTransform().position;
      if(effect != null) {
         this.data.addShadow(effect, this.plane, (int)position.x, (int)position.z, null, (short)-30244);
      }

   }

   @Override
   public int getU() {
      return this.width;
   }

   @Override
   public int getS() {
      return this.typeIndex;
   }

   /**
    * Returns the definition id through the same multiplication loadModel uses to look up the
    * definition.
    */
   @Override
   public int getId(int guard) {
      try {
         return this.definitionId * 942979585;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.n(" + ')');
      }
   }

   @Override
   public int getA() {
      return this.definitionId * 942979585;
   }

   /**
    * Builds the bounding sphere once from the truncated x, y and z of the transform and the model
    * for flags 0, then returns the cached one. If getModel returns null, that null is passed into
    * MapLoader.newOverlayDef.
    */
   @Override
   public BoundingSphere getTileA(RenderContext context) {
      Position position = this.getTransform().position;
      if(this.cachedModel == null) {
         this.cachedModel = MapLoader.newOverlayDef((int)position.x, (int)position.y, (int)position.z, this.getModel(context, 0, (byte)1), (byte)82);
      }

      return this.cachedModel;
   }

   /**
    * Same lazy build as getTileA. Once cachedModel is set, later calls return it without touching
    * the model.
    */
   @Override
   public BoundingSphere getTileD(RenderContext context, int guard) {
      try {
         Position position = this.getTransform().position;
         if(this.cachedModel == null) {
            if(guard == 1519499963) {
               throw new IllegalStateException();
            }

            this.cachedModel = MapLoader.newOverlayDef((int)position.x, (int)position.y, (int)position.z, this.getModel(context, 0, (byte)1), (byte)102);
         }

         return this.cachedModel;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.bx(" + ')');
      }
   }

   @Override
   public BoundingSphere getTileE(RenderContext context) {
      Position position = this.getTransform().position;
      if(this.cachedModel == null) {
         this.cachedModel = MapLoader.newOverlayDef((int)position.x, (int)position.y, (int)position.z, this.getModel(context, 0, (byte)1), (byte)-57);
      }

      return this.cachedModel;
   }

   @Override
   public BoundingSphere getTileF(RenderContext context) {
      Position position = this.getTransform().position;
      if(this.cachedModel == null) {
         this.cachedModel = MapLoader.newOverlayDef((int)position.x, (int)position.y, (int)position.z, this.getModel(context, 0, (byte)1), (byte)-76);
      }

      return this.cachedModel;
   }

   @Override
   public BoundingSphere getTileG(RenderContext context) {
      Position position = this.getTransform().position;
      if(this.cachedModel == null) {
         this.cachedModel = MapLoader.newOverlayDef((int)position.x, (int)position.y, (int)position.z, this.getModel(context, 0, (byte)1), (byte)50);
      }

      return this.cachedModel;
   }

   /**
    * Adds the shadow node and mirrors drawO with the opposite action. If pendingEffect is present
    * it is consumed; otherwise an interactive object reloads the node with flag 262144.
    */
   @Override
   public void drawP(RenderContext context, int guard) {
      try {
         Object unused = null;
         NodeRef effect;
         if(this.pendingEffect == null) {
            if(guard <= 1643756073) {
               return;
            }

            if(!this.interactive) {
               effect = this.pendingEffect;
               this.pendingEffect = null;
            } else {
               if(guard <= 1643756073) {
                  return;
               }

               ObjectPair pair = this.loadModel(context, 262144, true, (byte)-55);
               Object second;
               if(null != pair) {
                  if(guard <= 1643756073) {
                     while(true) {
                        ;
                     }
                  }

                  second = pair.second;
               } else {
                  second = null;
               }

               effect = (NodeRef)second;
            }
         } else {
            effect = this.pendingEffect;
            this.pendingEffect = null;
         }

         Position position = this.getTransform().position;
         if(effect != null) {
            this.data.addShadow(effect, this.plane, (int)position.x, (int)position.z, null, (short)-1216);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.p(" + ')');
      }
   }

   @Override
   public int getL() {
      return this.width;
   }

   /**
    * Picks a direction bit for the rotation. Example: shapeCode that is neither scaled NINE nor
    * ONE with rotation 6 gives 6 & 3 = 2, so orientationBits[2] = 4; for the NINE or ONE codes the
    * same rotation gives orientationBitsAlt[2] = 64. Masking with 3 keeps the index in 0..3, even
    * for negative rotations, since -1 & 3 = 3.
    */
   static int getOrientationBits(int shapeCode, int rotation) {
      return ValueKind2.NINE.code * 610864123 != shapeCode && ValueKind2.ONE.code * 610864123 != shapeCode?orientationBits[rotation & 3]:orientationBitsAlt[rotation & 3];
   }

   /**
    * Script handler that reads one packed int from the int stack after moving intStackSize. It
    * resolves the whole value through OpcodeMapper.getCachedEntry and the high half (packed >> 16)
    * through ObjectRegistry.cachedEntries, then hands both with the state to
    * CacheFiles.applyLocationMove.
    */
   static final void executeScript(ScriptState state, int guard) {
      try {
         int packed = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         CacheFiles.applyLocationMove(OpcodeMapper.getCachedEntry(packed, (short)-22249), ObjectRegistry.cachedEntries[packed >> 16], state, 1819784600);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.gv(" + ')');
      }
   }

   /**
    * Same lookup as getOrientationBits.
    */
   static int getOrientationBitsB(int shapeCode, int rotation) {
      return ValueKind2.NINE.code * 610864123 != shapeCode && ValueKind2.ONE.code * 610864123 != shapeCode?orientationBits[rotation & 3]:orientationBitsAlt[rotation & 3];
   }

   /**
    * Same lookup as getOrientationBits.
    */
   static int getOrientationBitsC(int shapeCode, int rotation) {
      return ValueKind2.NINE.code * 610864123 != shapeCode && ValueKind2.ONE.code * 610864123 != shapeCode?orientationBits[rotation & 3]:orientationBitsAlt[rotation & 3];
   }

   /**
    * Same lookup as getOrientationBits.
    */
   static int getOrientationBitsD(int shapeCode, int rotation) {
      return ValueKind2.NINE.code * 610864123 != shapeCode && ValueKind2.ONE.code * 610864123 != shapeCode?orientationBits[rotation & 3]:orientationBitsAlt[rotation & 3];
   }

   /**
    * Script handler that works on the reference chosen by state.useSecondary: secondaryRef when
    * set, primaryRef otherwise. It passes that reference's entry and table with the state to
    * SocketConnector.setNameFromScript.
    */
   static final void executeOpcodeA(ScriptState state, int guard) {
      try {
         SceneRef selected;
         if(state.useSecondary) {
            if(guard != 2011744834) {
               while(true) {
                  ;
               }
            }

            selected = state.secondaryRef;
         } else {
            selected = state.primaryRef;
         }

         SceneRef frame = selected;
         // guess: the component-op helper of label region "n" whose cc caller was missing (uq.nj).
         SocketConnector.setNameFromScript(frame.entry, frame.table, state, -1589325542);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.nr(" + ')');
      }
   }

   /**
    * Resolves the model for this object from its definition, the terrain height maps around it and
    * its transform position. Returns the pair from resolveModel: the model first and, when
    * withEffect is set, an effect node second. The constructor, the draw methods and getModel all
    * load through this method.
    */
   ObjectPair loadModel(RenderContext context, int flags, boolean withEffect, byte guard) {
      try {
         // The definition id is read through the same expression used by getId, getA and getX.
         LocDefinition definition = this.definitionLoader.getDefinitionChecked(942979585 * this.definitionId, -1309739364);
         Tilemap tilemap;
         Tilemap upperTilemap;
         // Shared objects take emptyMap for their plane and always height map 0 as the upper map.
         // Other objects take their own plane's height map and the one above. Example: plane 1
         // uses heightMaps[1] and heightMaps[2], while plane 3 has no map above and passes null.
         if(this.shared) {
            tilemap = this.data.emptyMap[this.plane];
            upperTilemap = this.data.heightMaps[0];
         } else {
            tilemap = this.data.heightMaps[this.plane];
            if(this.plane < 3) {
               if(guard >= 0) {
                  throw new IllegalStateException();
               }

               upperTilemap = this.data.heightMaps[this.plane + 1];
            } else {
               upperTilemap = null;
            }
         }

         Position position = this.getTransform().position;
         // Unlike the shadow calls, resolveModel receives all three truncated coordinates,
         // including y.
         return definition.resolveModel(context, flags, this.typeIndex, this.width, tilemap, upperTilemap, (int)position.x, (int)position.y, (int)position.z, withEffect, null, (short)-27358);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.cz(" + ')');
      }
   }

   /**
    * Same definition lookup, tilemap choice and resolveModel call as loadModel, without the
    * exception wrapping.
    */
   ObjectPair loadModelA(RenderContext context, int flags, boolean withEffect) {
      LocDefinition definition = this.definitionLoader.getDefinitionChecked(942979585 * this.definitionId, -840916839);
      Tilemap tilemap;
      Tilemap upperTilemap;
      if(this.shared) {
         tilemap = this.data.emptyMap[this.plane];
         upperTilemap = this.data.heightMaps[0];
      } else {
         tilemap = this.data.heightMaps[this.plane];
         if(this.plane < 3) {
            upperTilemap = this.data.heightMaps[this.plane + 1];
         } else {
            upperTilemap = null;
         }
      }

      Position position = this.getTransform().position;
      return definition.resolveModel(context, flags, this.typeIndex, this.width, tilemap, upperTilemap, (int)position.x, (int)position.y, (int)position.z, withEffect, null, (short)-7065);
   }

   /**
    * Script handler that reads three consecutive int-stack slots after moving intStackSize: a
    * packed reference, then two arguments. The high 16 bits of the reference (packed >>> 16)
    * select an ObjectRegistry entry and the low 16 bits (packed & 0xffff) are passed separately.
    * Example: packed 0x00050003 gives entry index 5 and low value 3.
    */
   static final void executeOpcodeB(ScriptState state, byte guard) {
      try {
         state.intStackSize -= -1114461617;
         int packed = state.intStack[state.intStackSize * 1830323725];
         int firstArg = state.intStack[1 + state.intStackSize * 1830323725];
         int secondArg = state.intStack[1830323725 * state.intStackSize + 2];
         OpcodeMapper.getCachedEntry(packed, (short)-15009);
         ParticleEmitter.addEffectEntry(ObjectRegistry.cachedEntries[packed >>> 16], packed & '\uffff', firstArg, secondArg, state.useSecondary, state, (byte)-93);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.bt(" + ')');
      }
   }

   /**
    * Same lookup and tilemap choice as loadModel, without the exception wrapping.
    */
   ObjectPair loadModelE(RenderContext context, int flags, boolean withEffect) {
      LocDefinition definition = this.definitionLoader.getDefinitionChecked(942979585 * this.definitionId, -1542655036);
      Tilemap tilemap;
      Tilemap upperTilemap;
      if(this.shared) {
         tilemap = this.data.emptyMap[this.plane];
         upperTilemap = this.data.heightMaps[0];
      } else {
         tilemap = this.data.heightMaps[this.plane];
         if(this.plane < 3) {
            upperTilemap = this.data.heightMaps[this.plane + 1];
         } else {
            upperTilemap = null;
         }
      }

      Position position = this.getTransform().position;
      return definition.resolveModel(context, flags, this.typeIndex, this.width, tilemap, upperTilemap, (int)position.x, (int)position.y, (int)position.z, withEffect, null, (short)-31546);
   }

   /**
    * Same lookup and tilemap choice as loadModel, without the exception wrapping.
    */
   ObjectPair loadModelF(RenderContext context, int flags, boolean withEffect) {
      LocDefinition definition = this.definitionLoader.getDefinitionChecked(942979585 * this.definitionId, -1043650540);
      Tilemap tilemap;
      Tilemap upperTilemap;
      if(this.shared) {
         tilemap = this.data.emptyMap[this.plane];
         upperTilemap = this.data.heightMaps[0];
      } else {
         tilemap = this.data.heightMaps[this.plane];
         if(this.plane < 3) {
            upperTilemap = this.data.heightMaps[this.plane + 1];
         } else {
            upperTilemap = null;
         }
      }

      Position position = this.getTransform().position;
      return definition.resolveModel(context, flags, this.typeIndex, this.width, tilemap, upperTilemap, (int)position.x, (int)position.y, (int)position.z, withEffect, null, (short)-1833);
   }

   @Override
   public int getMaxY() {
      return null != this.renderable?this.renderable.getFaceCount():0;
   }

   @Override
   public boolean isH() {
      return this.interactive;
   }

   @Override
   public boolean isG() {
      return this.interactive;
   }

   @Override
   public void drawI(RenderContext context) {
      Object unused = null;
      NodeRef effect;
      if(this.pendingEffect == null && this.interactive) {
         ObjectPair pair = this.loadModel(context, 262144, true, (byte)-104);
         Object second;
         if(null != pair) {
            second = pair.second;
         } else {
            second = null;
         }

         effect = (NodeRef)second;
      } else {
         effect = this.pendingEffect;
         this.pendingEffect = null;
      }

      Position position = this.getTransform().position;
      if(null != effect) {
         this.data.removeShadow(effect, this.plane, (int)position.x, (int)position.z, null, -245066306);
      }

   }

   @Override
   public boolean isV() {
      return this.interactive;
   }

   /**
    * Returns the same scaled definition id as getId and getA.
    */
   @Override
   public int getX() {
      return this.definitionId * 942979585;
   }

   @Override
   void setTile(RenderContext context, int guard) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.bn(" + ')');
      }
   }

   /**
    * Same lookup and tilemap choice as loadModel, without the exception wrapping.
    */
   ObjectPair loadModelB(RenderContext context, int flags, boolean withEffect) {
      LocDefinition definition = this.definitionLoader.getDefinitionChecked(942979585 * this.definitionId, -718396625);
      Tilemap tilemap;
      Tilemap upperTilemap;
      if(this.shared) {
         tilemap = this.data.emptyMap[this.plane];
         upperTilemap = this.data.heightMaps[0];
      } else {
         tilemap = this.data.heightMaps[this.plane];
         if(this.plane < 3) {
            upperTilemap = this.data.heightMaps[this.plane + 1];
         } else {
            upperTilemap = null;
         }
      }

      Position position = this.getTransform().position;
      return definition.resolveModel(context, flags, this.typeIndex, this.width, tilemap, upperTilemap, (int)position.x, (int)position.y, (int)position.z, withEffect, null, (short)-10520);
   }

   /**
    * Same lookup and tilemap choice as loadModel, without the exception wrapping.
    */
   ObjectPair loadModelC(RenderContext context, int flags, boolean withEffect) {
      LocDefinition definition = this.definitionLoader.getDefinitionChecked(942979585 * this.definitionId, -1666779069);
      Tilemap tilemap;
      Tilemap upperTilemap;
      if(this.shared) {
         tilemap = this.data.emptyMap[this.plane];
         upperTilemap = this.data.heightMaps[0];
      } else {
         tilemap = this.data.heightMaps[this.plane];
         if(this.plane < 3) {
            upperTilemap = this.data.heightMaps[this.plane + 1];
         } else {
            upperTilemap = null;
         }
      }

      Position position = this.getTransform().position;
      return definition.resolveModel(context, flags, this.typeIndex, this.width, tilemap, upperTilemap, (int)position.x, (int)position.y, (int)position.z, withEffect, null, (short)-15113);
   }

   @Override
   boolean hasFlagsP() {
      return this.dirty;
   }

   @Override
   void clearTile(RenderContext context) {
   }

   /**
    * True while there is no model or the model reports it is not loaded. False only once a model
    * exists and isLoaded returns true.
    */
   @Override
   boolean isBlocked(byte guard) {
      try {
         if(null != this.renderable) {
            if(guard == 1) {
               throw new IllegalStateException();
            }

            boolean blocked;
            if(!this.renderable.isLoaded()) {
               if(guard == 1) {
                  throw new IllegalStateException();
               }

               blocked = true;
            } else {
               blocked = false;
            }

            return blocked;
         } else {
            return true;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.bc(" + ')');
      }
   }

   /**
    * Models are attached only when both sides have one. Neighbours that are neither a CameraZoom
    * nor an ErrorReporter3 are ignored.
    */
   @Override
   void linkTile(RenderContext context, Effect other, int offsetX, int offsetY, int offsetZ, boolean merge, int guard) {
      try {
         if(other instanceof CameraZoom) {
            CameraZoom zoom = (CameraZoom)other;
            if(null != this.renderable && zoom.renderable != null) {
               if(guard != '\uff00') {
                  return;
               }

               this.renderable.attachModel(zoom.renderable, offsetX, offsetY, offsetZ, merge);
            }
         } else if(other instanceof ErrorReporter3) {
            ErrorReporter3 sceneObject = (ErrorReporter3)other;
            if(null != this.renderable && null != sceneObject.model) {
               this.renderable.attachModel(sceneObject.model, offsetX, offsetY, offsetZ, merge);
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.bv(" + ')');
      }
   }

   /**
    * Same attach rules as linkTile, without the guard check: both sides need a model, and only
    * CameraZoom or ErrorReporter3 neighbours are linked.
    */
   @Override
   void linkNeighbor(RenderContext context, Effect other, int offsetX, int offsetY, int offsetZ, boolean merge) {
      if(other instanceof CameraZoom) {
         CameraZoom zoom = (CameraZoom)other;
         if(null != this.renderable && zoom.renderable != null) {
            this.renderable.attachModel(zoom.renderable, offsetX, offsetY, offsetZ, merge);
         }
      } else if(other instanceof ErrorReporter3) {
         ErrorReporter3 sceneObject = (ErrorReporter3)other;
         if(null != this.renderable && null != sceneObject.model) {
            this.renderable.attachModel(sceneObject.model, offsetX, offsetY, offsetZ, merge);
         }
      }

   }

   /**
    * Same lookup and tilemap choice as loadModel, without the exception wrapping.
    */
   ObjectPair loadModelD(RenderContext context, int flags, boolean withEffect) {
      LocDefinition definition = this.definitionLoader.getDefinitionChecked(942979585 * this.definitionId, -1567431398);
      Tilemap tilemap;
      Tilemap upperTilemap;
      if(this.shared) {
         tilemap = this.data.emptyMap[this.plane];
         upperTilemap = this.data.heightMaps[0];
      } else {
         tilemap = this.data.heightMaps[this.plane];
         if(this.plane < 3) {
            upperTilemap = this.data.heightMaps[this.plane + 1];
         } else {
            upperTilemap = null;
         }
      }

      Position position = this.getTransform().position;
      return definition.resolveModel(context, flags, this.typeIndex, this.width, tilemap, upperTilemap, (int)position.x, (int)position.y, (int)position.z, withEffect, null, (short)-5879);
   }

   @Override
   public int getMaxX() {
      return null != this.renderable?this.renderable.getFaceCount():0;
   }

   @Override
   public int getSizeX() {
      return null != this.renderable?this.renderable.getFaceCount():0;
   }

   /**
    * Hit test of a point against the model resolved for flags 131072, placed by this object's
    * transform. False when no model can be resolved. A newly loaded model is used for this test
    * only and not kept.
    */
   @Override
   boolean canPass(RenderContext context, int pointX, int pointY, byte guard) {
      try {
         ModelLoader model = this.getModel(context, 131072, (byte)1);
         if(model != null) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            return model.hitTest(pointX, pointY, this.getTransform(), false, 0);
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.bo(" + ')');
      }
   }

   @Override
   public void drawT(RenderContext context) {
      Object unused = null;
      NodeRef effect;
      if(this.pendingEffect == null && this.interactive) {
         ObjectPair pair = this.loadModel(context, 262144, true, (byte)-34);
         Object second;
         if(null != pair) {
            second = pair.second;
         } else {
            second = null;
         }

         effect = (NodeRef)second;
      } else {
         effect = this.pendingEffect;
         this.pendingEffect = null;
      }

      Position position = this.getTransform().position;
      if(null != effect) {
         this.data.removeShadow(effect, this.plane, (int)position.x, (int)position.z, null, -1053058813);
      }

   }

   /**
    * Returns the model's face count, or 0 with no model, like getMaxZ. Despite the name, no
    * negation happens.
    */
   @Override
   public int getNegatedValue(byte guard) {
      try {
         int count;
         if(null != this.renderable) {
            if(guard <= 1) {
               throw new IllegalStateException();
            }

            count = this.renderable.getFaceCount();
         } else {
            count = 0;
         }

         return count;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.by(" + ')');
      }
   }

   /**
    * Path search on a 128 by 128 grid centred on the start tile. It clears the shared PathState
    * grids, runs the search chosen by strategyType, and then walks the direction grid back from
    * the end tile. Turning points are written, start side first, into pathXs and pathYs. Returns
    * the number written, 0 when the end is the start tile, or -1 when no route is found and
    * allowNearest is false or no reached tile lies near the target.
    */
   public static int findPath(int startX, int startY, int strategyType, GraphicsSetter target, CollisionMap2 collision, boolean allowNearest, int[] pathXs, int[] pathYs, int guard) {
      try {
         for(int gridX = 0; gridX < 128; ++gridX) {
            if(guard >= -1191292020) {
               throw new IllegalStateException();
            }

            for(int gridY = 0; gridY < 128; ++gridY) {
               // Direction 0 marks an unreached cell, and cost 99999999 is far above any cost the
               // nearest-tile fallback accepts.
               PathState.directions[gridX][gridY] = 0;
               PathState.costs[gridX][gridY] = 99999999;
            }
         }

         boolean found;
         // Strategy 1 and strategy 2 have their own searches. Every other value goes to
         // PathFinder2.searchPath, which also receives the strategy number.
         if(strategyType == 1) {
            if(guard >= -1191292020) {
               while(true) {
                  ;
               }
            }

            found = Result.findPath(startX, startY, target, collision, (byte)-63);
         } else if(2 == strategyType) {
            if(guard >= -1191292020) {
               while(true) {
                  ;
               }
            }

            found = ParallelSorter.findPath(startX, startY, target, collision, -1503103447);
         } else {
            found = PathFinder2.searchPath(startX, startY, strategyType, target, collision, -1553956291);
         }

         // The grid origin lies 64 tiles below the start on both axes, so the start sits at local
         // (64, 64) and any world tile maps to local = world - base.
         int baseX = startX - 64;
         int baseY = startY - 64;
         // Begins with the end tile the search left in PathState.endX and TextCollator.guard. The
         // fallback may replace it with the closest reached tile.
         int currentX = PathState.endX * 1746731653;
         int currentY = TextCollator.guard * 517928489;
         if(!found) {
            if(guard >= -1191292020) {
               throw new IllegalStateException();
            }

            if(!allowNearest) {
               return -1;
            }

            if(guard >= -1191292020) {
               throw new IllegalStateException();
            }

            // Fall back to the reached tile closest to the target area
            int bestDistance = Integer.MAX_VALUE;
            int bestCost = 2147483647;
            int searchRadius = 10;
            // Origin and size of the target area, read from the target through constant
            // multipliers.
            int targetX = target.flagN * -82233497;
            int targetY = 1858274585 * target.flagK;
            int targetWidth = -580370563 * target.flagD;
            int targetHeight = 427630507 * target.flagB;

            // The window is 21 by 21 tiles around the target origin: radius 10 on each side,
            // bounds inclusive.
            for(int tileX = targetX - searchRadius; tileX <= targetX + searchRadius; ++tileX) {
               if(guard >= -1191292020) {
                  throw new IllegalStateException();
               }

               for(int tileY = targetY - searchRadius; tileY <= targetY + searchRadius; ++tileY) {
                  if(guard >= -1191292020) {
                     while(true) {
                        ;
                     }
                  }

                  int localX = tileX - baseX;
                  int localY = tileY - baseY;
                  if(localX >= 0) {
                     if(guard >= -1191292020) {
                        while(true) {
                           ;
                        }
                     }

                     // Tiles that fall outside the 128 by 128 grid are skipped.
                     if(localY >= 0 && localX < 128) {
                        if(guard >= -1191292020) {
                           while(true) {
                              ;
                           }
                        }

                        // Only tiles the search actually reached, with a cost under 100, can be
                        // picked.
                        if(localY < 128 && PathState.costs[localX][localY] < 100) {
                           if(guard >= -1191292020) {
                              while(true) {
                                 ;
                              }
                           }

                           // dx is the gap to the target's x span and stays 0 inside it. Example:
                           // targetX 50 and width 2 cover tiles 50..51, so tileX 55 gives dx = 55
                           // - 51 = 4 and tileX 47 gives dx = 3.
                           int dx = 0;
                           if(tileX < targetX) {
                              if(guard >= -1191292020) {
                                 throw new IllegalStateException();
                              }

                              dx = targetX - tileX;
                           } else if(tileX > targetX + targetWidth - 1) {
                              if(guard >= -1191292020) {
                                 throw new IllegalStateException();
                              }

                              dx = tileX - (targetX + targetWidth - 1);
                           }

                           int dy = 0;
                           if(tileY < targetY) {
                              dy = targetY - tileY;
                           } else if(tileY > targetY + targetHeight - 1) {
                              if(guard >= -1191292020) {
                                 throw new IllegalStateException();
                              }

                              dy = tileY - (targetY + targetHeight - 1);
                           }

                           // Squared distance to the target rectangle. Example: dx 4 and dy 0 give
                           // 16. It is compared squared, so no square root is needed.
                           int distance = dx * dx + dy * dy;
                           if(distance >= bestDistance) {
                              if(guard >= -1191292020) {
                                 throw new IllegalStateException();
                              }

                              // A tile at the same distance replaces the best one only if it has a
                              // lower path cost. Farther tiles are always skipped.
                              if(distance != bestDistance || PathState.costs[localX][localY] >= bestCost) {
                                 continue;
                              }
                           }

                           bestDistance = distance;
                           bestCost = PathState.costs[localX][localY];
                           currentX = tileX;
                           currentY = tileY;
                        }
                     }
                  }
               }
            }

            // No reached tile lies in the window, so there is nothing to walk to.
            if(bestDistance == Integer.MAX_VALUE) {
               if(guard >= -1191292020) {
                  throw new IllegalStateException();
               }

               return -1;
            }
         }

         // The end is the start itself, so there are no steps to write.
         if(currentX == startX) {
            if(guard >= -1191292020) {
               throw new IllegalStateException();
            }

            if(startY == currentY) {
               if(guard >= -1191292020) {
                  throw new IllegalStateException();
               }

               return 0;
            }
         }

         // Walk the direction grid back from the end tile, keeping only turning points
         int stepCount = 0;
         // The queue starts with the end tile. Further entries are added only where the direction
         // changes, so straight runs collapse to their end points.
         PathState.queueX[stepCount] = currentX;
         PathState.queueY[stepCount++] = currentY;
         int lastDirection;
         // Directions are read at local coordinates. The walk relies on each step staying inside
         // the grid, which holds as long as the search filled a connected trail back to the start.
         int direction = lastDirection = PathState.directions[currentX - baseX][currentY - baseY];

         while(true) {
            if(currentX == startX) {
               if(guard >= -1191292020) {
                  throw new IllegalStateException();
               }

               if(startY == currentY) {
                  break;
               }

               if(guard >= -1191292020) {
                  while(true) {
                     ;
                  }
               }
            }

            // A change of direction means the current tile is a turning point, so it is queued
            // before moving on.
            if(direction != lastDirection) {
               if(guard >= -1191292020) {
                  throw new IllegalStateException();
               }

               lastDirection = direction;
               PathState.queueX[stepCount] = currentX;
               PathState.queueY[stepCount++] = currentY;
            }

            // Bit 2 steps x up and bit 8 steps x down. On y, bit 1 steps up and bit 4 steps down.
            // Each bit moves the walk one tile back toward the start.
            if(0 != (direction & 2)) {
               if(guard >= -1191292020) {
                  throw new IllegalStateException();
               }

               ++currentX;
            } else if(0 != (direction & 8)) {
               --currentX;
            }

            if((direction & 1) != 0) {
               if(guard >= -1191292020) {
                  throw new IllegalStateException();
               }

               ++currentY;
            } else if((direction & 4) != 0) {
               if(guard >= -1191292020) {
                  throw new IllegalStateException();
               }

               --currentY;
            }

            // The loop ends only when the walk reaches the start tile. The start tile itself is
            // never queued unless a direction change happens on it.
            direction = PathState.directions[currentX - baseX][currentY - baseY];
         }

         int outputCount = 0;

         // The queue was filled from the end backwards, so reading it in reverse gives the turning
         // points in travel order from start to end.
         while(stepCount-- > 0) {
            if(guard >= -1191292020) {
               throw new IllegalStateException();
            }

            pathXs[outputCount] = PathState.queueX[stepCount];
            pathYs[outputCount++] = PathState.queueY[stepCount];
            // The output stops once pathXs is full, which drops the farthest points of a long
            // path. pathYs must be at least as long as pathXs.
            if(outputCount >= pathXs.length) {
               if(guard >= -1191292020) {
                  throw new IllegalStateException();
               }
               break;
            }
         }

         return outputCount;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.n(" + ')');
      }
   }

   /**
    * Same point test as canPass: the model for flags 131072 placed by the transform, false with no
    * model.
    */
   @Override
   boolean checkAt(RenderContext context, int pointX, int pointY) {
      ModelLoader model = this.getModel(context, 131072, (byte)1);
      if(model != null) {
         return model.hitTest(pointX, pointY, this.getTransform(), false, 0);
      } else {
         return false;
      }
   }

   /**
    * Same point test as canPass and checkAt.
    */
   @Override
   boolean checkBounds(RenderContext context, int pointX, int pointY) {
      ModelLoader model = this.getModel(context, 131072, (byte)1);
      if(model != null) {
         return model.hitTest(pointX, pointY, this.getTransform(), false, 0);
      } else {
         return false;
      }
   }

   @Override
   boolean hasFlagsC() {
      // True with no model, otherwise true only while the model is not loaded. This matches
      // isBlocked.
      return null != this.renderable?!this.renderable.isLoaded():true;
   }

   @Override
   boolean hasFlagsD() {
      return null != this.renderable?!this.renderable.isLoaded():true;
   }

   @Override
   boolean hasFlagsE() {
      // Reports model animation, false with no model. Same as isValidPlane.
      return this.renderable != null?this.renderable.isAnimated():false;
   }

   @Override
   boolean hasFlagsF() {
      return this.renderable != null?this.renderable.isAnimated():false;
   }

   /**
    * With no model, returns null without touching the pool. Otherwise it takes a pooled Result
    * chosen by hasAnimation, draws the model with the current model frame onto the first tile, and
    * returns that Result.
    */
   @Override
   Result getTileB(RenderContext context) {
      if(this.renderable == null) {
         return null;
      } else {
         ModelFrame transform = this.getModelFrame();
         Result result = Config2.obtainPooled(this.hasAnimation, 423305694);
         this.renderable.draw(transform, this.tiles[0], 0);
         return result;
      }
   }

   /**
    * Same as getTileB: a pooled Result for hasAnimation, the model drawn onto tiles[0], or null
    * with no model.
    */
   @Override
   Result getTileC(RenderContext context, int guard) {
      try {
         if(this.renderable == null) {
            if(guard >= -1572997541) {
               while(true) {
                  ;
               }
            }

            return null;
         } else {
            ModelFrame transform = this.getModelFrame();
            Result result = Config2.obtainPooled(this.hasAnimation, 1098086293);
            this.renderable.draw(transform, this.tiles[0], 0);
            return result;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.bh(" + ')');
      }
   }

   /**
    * Same steps as getTileB.
    */
   @Override
   Result getObjectA(RenderContext context) {
      if(this.renderable == null) {
         return null;
      } else {
         ModelFrame transform = this.getModelFrame();
         Result result = Config2.obtainPooled(this.hasAnimation, 1963621748);
         this.renderable.draw(transform, this.tiles[0], 0);
         return result;
      }
   }

   @Override
   boolean hasFlagsH() {
      return this.renderable != null?this.renderable.isAnimated():false;
   }

   @Override
   boolean hasFlagsG() {
      return this.renderable != null?this.renderable.isAnimated():false;
   }

   /**
    * Resets the model's state if a model exists. Without a model nothing happens.
    */
   @Override
   public void release(int guard) {
      try {
         if(this.renderable != null) {
            if(guard >= -1779293385) {
               throw new IllegalStateException();
            }

            this.renderable.resetState();
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.b(" + ')');
      }
   }

   /**
    * Unguarded variant of release.
    */
   @Override
   public void reset() {
      if(this.renderable != null) {
         this.renderable.resetState();
      }
   }

   /**
    * Builds the object from a definition. The shape and rotation are narrowed to bytes and used
    * for the orientation bits, the model and the shadow node are loaded once, and the tile state
    * is reset at the end. The definition is not kept, only its scaled id, so later loads go back
    * through definitionLoader.
    */
   public CameraZoom(World world, RenderContext context, DefinitionCache2 definitionLoader, LocDefinition definition, int tileX, int tileY, int level, int sceneX, int sceneZ, boolean shared, int typeIndex, int width, boolean dirty) {
      // The super call receives the orientation bit chosen from the shape code and rotation, for
      // example 4 for rotation 2 of an ordinary shape.
      super(world, level, sceneX, sceneZ, tileX, tileY, getOrientationBits(typeIndex, width));

      try {
         this.definitionLoader = definitionLoader;
         this.definitionId = definition.id * 478156663;
         this.shared = shared;
         // Both values are cast to byte, so shape or rotation values outside -128..127 wrap.
         this.typeIndex = (byte)typeIndex;
         this.width = (byte)width;
         this.hasAnimation = definition.blocked * -1646175401 != 0 && !shared;
         this.dirty = dirty;
         // Interactive needs an available render context, a definition that casts shadows, a
         // non-shared object and a nonzero value from the session's equipmentPanel. Only then does
         // the initial load ask for an effect node.
         this.interactive = context.isAvailable() && definition.castsShadow && !this.shared && ClientRuntime.sessionManager.equipmentPanel.getValue((byte)37) != 0;
         // Bit 2048 is always requested. Bit 65536 is added for dirty locs and is the same bit
         // that setHeight and clearLinks later clear from the model. Bit 524288 is added for
         // recoloured definitions.
         int flags = 2048;
         if(this.dirty) {
            flags |= 65536;
         }

         if(definition.tinted) {
            flags |= 524288;
         }

         // The second half of the result becomes pendingEffect, which is null when withEffect was
         // false. A null pair leaves renderable and pendingEffect null.
         ObjectPair pair = this.loadModel(context, flags, this.interactive, (byte)-5);
         if(null != pair) {
            this.renderable = (ModelLoader)pair.first;
            this.pendingEffect = (NodeRef)pair.second;
            if(this.dirty || definition.tinted) {
               // For dirty or tinted objects, renderable is replaced with the result of copyModel
               // for the same flags before any tint is applied, so the later flag clearing and
               // tint act on that result.
               this.renderable = this.renderable.copyModel((byte)0, flags, false);
               if(definition.tinted) {
                  GameHelper tint = client.worldView.getTint(531695657);
                  // The four tint components come from the world view's tint, each scaled by its
                  // own constant.
                  this.renderable.setColorTint(tint.baseWidth * -2018806405, 1369272629 * tint.baseHeight, tint.baseDepth * -166162971, -448355127 * tint.baseSpeed);
               }
            }
         }

         // Runs even when no model was loaded.
         this.resetTiles(1, (byte)-28);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yo.<init>(" + ')');
      }
   }

   static {
      // Single bits 1, 2, 4 and 8 for rotations 0 to 3 of ordinary shapes. The alternate table
      // continues with 16, 32, 64 and 128.
      int[] defaultBits = new int[]{1, 2, 4, 8};
      orientationBits = defaultBits;
      orientationBitsAlt = new int[]{16, 32, 64, 128};
   }
}
