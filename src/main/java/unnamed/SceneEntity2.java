/*
 * Builds and holds a renderable model for one scene object whose definition comes from locTypes,
 * keyed by the stored typeId. The constructor resolves the model once through buildModel, choosing
 * height maps by plane and the flipped flag. It keeps the pair's first element as model and the
 * second as pendingAudio, then replaces the model with a copy when dirty or tinted. Draw methods
 * hand pendingAudio to data's addShadow or removeShadow once, or rebuild it when ready is set.
 * Bounds, hit tests and size queries go through model, or through an uncached rebuild when the
 * flags differ.
 */
package unnamed;

public class SceneEntity2 extends PathTile implements Drawable {
   /**
    * Set by the first getTile* call of the A, D, E, F and G group and then returned as is; nothing
    * in this class clears it, so later position or model changes do not reach it.
    */
   BoundingSphere overlay;
   /**
    * Set by the constructor, where it adds bit 65536 to the model flags; setHeight and clearLinks
    * reset it and strip that bit, and isSolid plus most hasFlags* methods return it.
    */
   boolean dirty;
   /**
    * Holds the pair's second element from the constructor's build, and draw methods consume it
    * once before falling back to rebuilding.
    */
   NodeRef pendingAudio;
   /**
    * Stays null when buildModel returned null in the constructor, so every reader checks for null
    * before use.
    */
   ModelLoader model;
   /**
    * Stored as loc.id * -1399765535 and read back as typeId * -998797737 in getId, getA, getX and
    * as the definition key, so changing one factor means changing every use.
    */
   final int typeId;
   /**
    * Byte copy of the constructor's plane argument; it is passed to resolveModel and returned by
    * getOrientation, getU and getL, while the inherited plane indexes the height maps.
    */
   final byte plane2;
   final boolean flipped;
   /**
    * True when the definition's blocked product is nonzero and the instance is not flipped; it
    * picks which pool obtainPooled draws from.
    */
   boolean animated;
   DefinitionCache2 locTypes;
   /**
    * Computed once in the constructor and never changed here; it decides whether draw methods
    * rebuild the NodeRef once pendingAudio has been used up.
    */
   boolean ready;

   @Override
   public boolean isH() {
      // isH, isG, isV and isR all report the same ready flag.
      return ready;
   }

   @Override
   boolean isBlocked(byte guard) {
      try {
         // Reports blocked when there is no model or the model is not loaded; hasFlagsD and
         // hasFlagsF use the same test.
         if(this.model != null) {
            return !this.model.isLoaded();
         } else {
            return true;
         }
      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.bc(" + ')');
      }
   }

   @Override
   boolean isValidPlane(int guard) {
      try {
         // With no model the plane counts as invalid; otherwise the model's isActive answer is
         // returned.
         if(null != this.model) {
            if(guard == -16780117) {
               throw new IllegalStateException();
            } else {
               return this.model.isActive();
            }
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.bw(" + ')');
      }
   }

   @Override
   public int getNegatedValue(byte guard) {
      try {
         int value;
         // Without a model the result is 0; otherwise it is the model's YA value, the same value
         // getSizeX and getMaxX, getMaxY and getMaxZ return.
         if(null != this.model) {
            if(guard <= 1) {
               throw new IllegalStateException();
            }

            value = this.model.YA();
         } else {
            value = 0;
         }

         return value;
      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.by(" + ')');
      }
   }

   /**
    * The cached model is reused when renderer.compareFlags returns 0 for its flags against the
    * requested ones. Otherwise a fresh model is built without audio and returned without being
    * stored, so each mismatching call builds again.
    */
   ModelLoader getModel(RenderContext renderer, int flags, byte guard) {
      try {
         if(null != this.model && renderer.compareFlags(this.model.getFlags(), flags) == 0) {
            if(guard >= -1) {
               while(true) {
               }
            }

            return this.model;
         }

         // The built pair is not kept: model and pendingAudio stay unchanged, and a null pair
         // gives a null result.
         ObjectPair pair = this.buildModel(renderer, flags, false, -1548330320);
         if(null != pair) {
            if(guard >= -1) {
               throw new IllegalStateException();
            }

            return (ModelLoader)pair.first;
         }

         return null;
      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.bq(" + ')');
      }
   }

   @Override
   public void drawM(RenderContext renderer) {
      NodeRef audio;
      // On the first call after construction with ready set, pendingAudio holds the constructor's
      // NodeRef and is consumed. Later calls rebuild with flag 262144 and keep only the pair's
      // second element. With ready false and nothing pending, audio stays null and nothing is
      // removed.
      if(null == this.pendingAudio && this.ready) {
         ObjectPair pair = this.buildModel(renderer, 262144, true, -1548330320);
         audio = (NodeRef)(null != pair?pair.second:null);
      } else {
         audio = this.pendingAudio;
         this.pendingAudio = null;
      }

      // Only x and z are used, each truncated to int; y plays no part in placing the node.
      Position location = this.getTransform().position;
      if(null != audio) {
         // drawM, drawI, drawO and drawT remove the node, while drawP, drawE and drawZ add it with
         // the same arguments.
         this.data.removeShadow(audio, this.plane, (int)location.x, (int)location.z, null, 744044053);
      }
   }

   @Override
   public BoundingSphere getTileD(RenderContext renderer, int guard) {
      try {
         Position location = this.getTransform().position;
         // The sphere is built from the truncated position and a model requested with flags 0,
         // which may be an uncached rebuild.
         if(this.overlay == null) {
            this.overlay = MapLoader.newOverlayDef((int)location.x, (int)location.y, (int)location.z, this.getModel(renderer, 0, (byte)-115), (byte)62);
         }

         return this.overlay;
      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.bx(" + ')');
      }
   }

   @Override
   Result getTileC(RenderContext renderer, int guard) {
      try {
         if(this.model == null) {
            if(guard >= -1572997541) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            ModelFrame pos = this.getModelFrame();
            // The result comes from the pool keyed on animated. draw writes into tiles[0],
            // not into the returned one.
            Result location = Config2.obtainPooled(this.animated, 1794411178);
            // The model writes into tiles[0]; the constructor's final resetTiles(1, …) call
            // prepares that array after the build.
            this.model.draw(pos, this.tiles[0], 0);
            return location;
         }
      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.bh(" + ')');
      }
   }

   @Override
   void setTile(RenderContext renderer, int guard) {
      try {
         // No tile state is set here; clearTile is likewise empty.
         ;
      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.bn(" + ')');
      }
   }

   @Override
   boolean canPass(RenderContext renderer, int px, int py, byte guard) {
      try {
         // Hit tests request flags 131072; when the cached model's flags do not match, a temporary
         // model is built just for the test. With no model at all, the point never hits.
         ModelLoader model = this.getModel(renderer, 131072, (byte)-116);
         return null != model?model.hitTest(px, py, this.getTransform(), false, 0):false;
      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.bo(" + ')');
      }
   }

   @Override
   boolean isSolid(int guard) {
      try {
         // Returns the dirty flag set by the constructor and cleared by setHeight or clearLinks.
         return this.dirty;
      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.bj(" + ')');
      }
   }

   @Override
   public int getOrientation(byte guard) {
      try {
         // The byte is sign-extended on return, so stored values above 127 come back negative.
         return this.plane2;
      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.d(" + ')');
      }
   }

   @Override
   void setHeight(int guard) {
      try {
         // -65537 is every bit except 65536, so a model built with flags 2048 | 65536 = 67584
         // keeps 2048 after this step.
         this.dirty = false;
         if(null != this.model) {
            this.model.KA(this.model.getFlags() & -65537);
         }

      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.bd(" + ')');
      }
   }

   @Override
   public int getId(int guard) {
      try {
         // Same expression as getA and getX, and the same value buildModel uses as its definition
         // key.
         return this.typeId * -998797737;
      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.n(" + ')');
      }
   }

   @Override
   boolean hasFlagsC() {
      return this.dirty;
   }

   ObjectPair buildModel(RenderContext renderer, int flags, boolean withAudio, int guard) {
      try {
         // The definition is fetched on every build, so each draw rebuild repeats this lookup.
         LocDefinition loc = this.locTypes.getDefinitionChecked(-998797737 * this.typeId, -1455827169);
         Tilemap materials;
         Tilemap normals;
         // Flipped instances use emptyMap[plane] with heightMaps[0] as the second map. Others use
         // the height maps of their own plane and the plane above.
         if(this.flipped) {
            if(guard != -1548330320) {
               throw new IllegalStateException();
            }

            // Indexes emptyMap with the inherited plane; heightMaps[0] is used whatever that plane
            // is.
            materials = this.data.emptyMap[this.plane];
            normals = this.data.heightMaps[0];
         } else {
            materials = this.data.heightMaps[this.plane];
            // plane + 1 is read only for planes 0 to 2, so the highest index touched is 3. Plane 3
            // and above get no upper lighting.
            if(this.plane < 3) {
               if(guard != -1548330320) {
                  throw new IllegalStateException();
               }

               normals = this.data.heightMaps[this.plane + 1];
            } else {
               normals = null;
            }
         }

         Position location = this.getTransform().position;
         // The shape argument is the same constant product that getS and getType return. Position
         // x, y and z are truncated to int, and withAudio decides whether the pair carries a
         // second element to use.
         return loc.resolveModel(renderer, flags, 610864123 * ValueKind2.TWENTY_TWO.code, this.plane2, materials, normals, (int)location.x, (int)location.y, (int)location.z, withAudio, null, (short) -29268);
      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.bk(" + ')');
      }
   }

   @Override
   public void release(int guard) {
      try {
         // Releases only when a model exists; reset does the same without the guard parameter.
         if(this.model != null) {
            if(guard >= -1779293385) {
               throw new IllegalStateException();
            }

            this.model.release();
         }

      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.b(" + ')');
      }
   }

   @Override
   public int getSizeX() {
      // Falls back to 0 when no model exists.
      return null != this.model?this.model.YA():0;
   }

   @Override
   public void drawP(RenderContext renderer, int guard) {
      try {
         NodeRef audio;
         // Same consume-once rule as drawM: held audio is cleared after use, otherwise it is
         // rebuilt only when ready.
         if(this.pendingAudio == null) {
            if(guard <= 1643756073) {
               while(true) {
               }
            }

            if(this.ready) {
               if(guard <= 1643756073) {
                  throw new IllegalStateException();
               }

               ObjectPair location = this.buildModel(renderer, 262144, true, -1548330320);
               Object second;
               if(location != null) {
                  if(guard <= 1643756073) {
                     return;
                  }

                  second = location.second;
               } else {
                  second = null;
               }

               audio = (NodeRef)second;
            } else {
               audio = this.pendingAudio;
               this.pendingAudio = null;
            }
         } else {
            audio = this.pendingAudio;
            this.pendingAudio = null;
         }

         Position location1 = this.getTransform().position;
         if(null != audio) {
            // Adds the node at the truncated x and z on the inherited plane.
            this.data.addShadow(audio, this.plane, (int)location1.x, (int)location1.z, null, (short) -611);
         }

      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.p(" + ')');
      }
   }

   @Override
   boolean hasFlagsD() {
      // Same test as isBlocked: a missing or unloaded model counts as true.
      return this.model != null?!this.model.isLoaded():true;
   }

   @Override
   public int getA() {
      // Same stored-typeId product as getId and getX.
      return this.typeId * -998797737;
   }

   @Override
   public int getX() {
      return this.typeId * -998797737;
   }

   @Override
   public int getS() {
      // A ground decoration always has shape 22.
      return 610864123 * ValueKind2.TWENTY_TWO.code;
   }

   @Override
   public int getU() {
      // getU and getL both return the sign-extended plane2.
      return this.plane2;
   }

   @Override
   public int getL() {
      return this.plane2;
   }

   @Override
   public boolean isG() {
      return this.ready;
   }

   @Override
   Result getTileB(RenderContext renderer) {
      // Returns null when no model exists; otherwise it computes the shape the same way as
      // getTileC.
      if(this.model == null) {
         return null;
      } else {
         ModelFrame pos = this.getModelFrame();
         // The returned Result comes from the pool chosen by animated; the draw call fills
         // tiles[0].
         Result location = Config2.obtainPooled(this.animated, 1041116964);
         this.model.draw(pos, this.tiles[0], 0);
         return location;
      }
   }

   @Override
   public boolean isV() {
      return this.ready;
   }

   ModelLoader findModel(RenderContext renderer, int flags) {
      // Same reuse-or-rebuild logic as getModel, without the guard parameter; a rebuilt model is
      // not stored.
      if(null != this.model && renderer.compareFlags(this.model.getFlags(), flags) == 0) {
         return this.model;
      }

      ObjectPair pair = this.buildModel(renderer, flags, false, -1548330320);
      if(null != pair) {
         return (ModelLoader)pair.first;
      }

      return null;
   }

   @Override
   public void drawE(RenderContext renderer) {
      NodeRef audio;
      // Adds rather than removes the node; otherwise it follows drawM step for step.
      if(this.pendingAudio == null && this.ready) {
         ObjectPair pair = this.buildModel(renderer, 262144, true, -1548330320);
         audio = (NodeRef)(pair != null?pair.second:null);
      } else {
         audio = this.pendingAudio;
         this.pendingAudio = null;
      }

      Position location = this.getTransform().position;
      if(null != audio) {
         this.data.addShadow(audio, this.plane, (int)location.x, (int)location.z, null, (short) -29529);
      }
   }

   @Override
   public int getMaxZ() {
      // Falls back to 0 when no model exists, like the other size getters.
      return null != this.model?this.model.YA():0;
   }

   @Override
   boolean hasFlagsE() {
      return this.dirty;
   }

   @Override
   public void drawI(RenderContext renderer) {
      NodeRef audio;
      if(null == this.pendingAudio && this.ready) {
         // Rebuilds with flag 262144 and withAudio true only when nothing is pending and ready is
         // set; the rebuilt model itself is discarded.
         ObjectPair pair = this.buildModel(renderer, 262144, true, -1548330320);
         audio = (NodeRef)(null != pair?pair.second:null);
      } else {
         audio = this.pendingAudio;
         this.pendingAudio = null;
      }

      Position location = this.getTransform().position;
      if(null != audio) {
         this.data.removeShadow(audio, this.plane, (int)location.x, (int)location.z, null, -222420081);
      }
   }

   @Override
   boolean hasFlagsF() {
      return this.model != null?!this.model.isLoaded():true;
   }

   @Override
   public int getType(int guard) {
      try {
         return 610864123 * ValueKind2.TWENTY_TWO.code;
      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.k(" + ')');
      }
   }

   @Override
   boolean hasFlagsG() {
      return null != this.model?this.model.isActive():false;
   }

   @Override
   public BoundingSphere getTileA(RenderContext renderer) {
      Position location = this.getTransform().position;
      if(this.overlay == null) {
         // Every getTile* variant writes the same overlay field, so whichever runs first decides
         // the sphere the others return.
         this.overlay = MapLoader.newOverlayDef((int)location.x, (int)location.y, (int)location.z, this.getModel(renderer, 0, (byte) -85), (byte)59);
      }

      return this.overlay;
   }

   @Override
   boolean hasFlagsH() {
      return null != this.model?this.model.isActive():false;
   }

   @Override
   boolean hasFlagsI() {
      return null != this.model?this.model.isActive():false;
   }

   @Override
   public BoundingSphere getTileF(RenderContext renderer) {
      Position location = this.getTransform().position;
      if(this.overlay == null) {
         this.overlay = MapLoader.newOverlayDef((int)location.x, (int)location.y, (int)location.z, this.getModel(renderer, 0, (byte) -107), (byte)102);
      }

      return this.overlay;
   }

   @Override
   public BoundingSphere getTileE(RenderContext renderer) {
      Position location = this.getTransform().position;
      if(this.overlay == null) {
         this.overlay = MapLoader.newOverlayDef((int)location.x, (int)location.y, (int)location.z, this.getModel(renderer, 0, (byte) -41), (byte) -7);
      }

      return this.overlay;
   }

   @Override
   public BoundingSphere getTileG(RenderContext renderer) {
      Position location = this.getTransform().position;
      if(this.overlay == null) {
         this.overlay = MapLoader.newOverlayDef((int)location.x, (int)location.y, (int)location.z, this.getModel(renderer, 0, (byte) -41), (byte)95);
      }

      return this.overlay;
   }

   @Override
   boolean hasFlagsJ() {
      return this.dirty;
   }

   @Override
   Result getObjectA(RenderContext renderer) {
      // Same body as getTileB: null without a model, otherwise a pooled Result after drawing into
      // tiles[0].
      if(this.model == null) {
         return null;
      } else {
         ModelFrame pos = this.getModelFrame();
         Result location = Config2.obtainPooled(this.animated, 1468452500);
         this.model.draw(pos, this.tiles[0], 0);
         return location;
      }
   }

   @Override
   public boolean isR(int guard) {
      try {
         return this.ready;
      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.r(" + ')');
      }
   }

   @Override
   void clearTile(RenderContext renderer) {
      ;
   }

   @Override
   boolean checkAt(RenderContext renderer, int px, int py) {
      ModelLoader model = this.getModel(renderer, 131072, (byte) -94);
      // Same hit test as canPass and checkBounds: flags 131072 with the current transform.
      return null != model?model.hitTest(px, py, this.getTransform(), false, 0):false;
   }

   @Override
   boolean checkBounds(RenderContext renderer, int px, int py) {
      ModelLoader model = this.getModel(renderer, 131072, (byte) -110);
      return null != model?model.hitTest(px, py, this.getTransform(), false, 0):false;
   }

   @Override
   void linkTile(RenderContext renderer, Effect effect, int dx, int dy, int dz, boolean blend, int guard) {
      try {
         // Only another SceneEntity2 is merged; any other Effect is ignored. Both entities need a
         // model before mergeWith runs with the given offsets and blend flag.
         if(effect instanceof SceneEntity2) {
            if(guard != 65280) {
               return;
            }

            SceneEntity2 type = (SceneEntity2)effect;
            if(this.model != null) {
               if(guard != 65280) {
                  throw new IllegalStateException();
               }

               if(null != type.model) {
                  if(guard != 65280) {
                     return;
                  }

                  this.model.mergeWith(type.model, dx, dy, dz, blend);
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.bv(" + ')');
      }
   }

   @Override
   void clearLinks() {
      // Same reset as setHeight: dirty is cleared and bit 65536 is removed from the model flags.
      this.dirty = false;
      if(null != this.model) {
         this.model.KA(this.model.getFlags() & -65537);
      }

   }

   @Override
   public void reset() {
      if(this.model != null) {
         this.model.release();
      }

   }

   @Override
   void linkNeighbor(RenderContext renderer, Effect effect, int dx, int dy, int dz, boolean blend) {
      // Merges the other entity's model into this one when both models exist, with the same rule
      // as linkTile but no guard.
      if(effect instanceof SceneEntity2) {
         SceneEntity2 type = (SceneEntity2)effect;
         if(this.model != null && null != type.model) {
            this.model.mergeWith(type.model, dx, dy, dz, blend);
         }
      }

   }

   @Override
   public int getMaxY() {
      // Falls back to 0 when no model exists.
      return null != this.model?this.model.YA():0;
   }

   @Override
   boolean hasFlagsK() {
      return null != this.model?this.model.isActive():false;
   }

   @Override
   public int getMaxX() {
      // Falls back to 0 when no model exists.
      return null != this.model?this.model.YA():0;
   }

   @Override
   boolean hasFlagsL() {
      return this.dirty;
   }

   @Override
   public void drawZ(RenderContext renderer) {
      NodeRef audio;
      // Adds the node; the consume-once rule for pendingAudio is the same as in drawE.
      if(this.pendingAudio == null && this.ready) {
         ObjectPair pair = this.buildModel(renderer, 262144, true, -1548330320);
         audio = (NodeRef)(pair != null?pair.second:null);
      } else {
         audio = this.pendingAudio;
         this.pendingAudio = null;
      }

      Position location1 = this.getTransform().position;
      if(null != audio) {
         this.data.addShadow(audio, this.plane, (int)location1.x, (int)location1.z, null, (short) -13572);
      }

   }

   /**
    * The constructor derives all per-instance flags from the definition before building the model
    * once. The model can stay null when the build fails.
    */
   public SceneEntity2(World config, RenderContext renderer, DefinitionCache2 ctx, LocDefinition loc, int startX, int startY, int posX, int posY, int posZ, boolean flipped, int plane, boolean dirty) {
      // The size passed up is loc.size scaled by a constant multiplier.
      super(config, posX, posY, posZ, startX, startY, 108007741 * loc.size);

      try {
         this.locTypes = ctx;
         // The multiplied form stored here is what every typeId reader multiplies by -998797737.
         this.typeId = loc.id * -1399765535;
         this.flipped = flipped;
         this.plane2 = (byte)plane;
         // Flipped instances are never animated, whatever the definition's blocked value.
         this.animated = loc.blocked * -1646175401 != 0 && !flipped;
         this.dirty = dirty;
         // guess: the renderer check is supportsShadows, as ErrorReporter3 and ActorState make it for
         // the same shadow flag.
         // Flipped instances never get sound, so their first build runs without audio and
         // pendingAudio stays null until a later build provides it.
         this.ready = renderer.supportsShadows() && loc.castsShadow && !this.flipped && ClientRuntime.sessionManager.equipmentPanel.getValue((byte)83) != 0;
         // base model flags, extended for dirty and tinted definitions
         int flags = 2048;
         // With both dirty and tinted set, flags become 2048 | 65536 | 524288 = 591872.
         if(this.dirty) {
            flags |= 65536;
         }

         if(loc.tinted) {
            flags |= 524288;
         }

         // withAudio follows ready, so the first build requests the second element only for
         // instances that later draws may rebuild.
         ObjectPair pair = this.buildModel(renderer, flags, this.ready, -1548330320);
         if(pair != null) {
            this.model = (ModelLoader)pair.first;
            this.pendingAudio = (NodeRef)pair.second;
            // For dirty or tinted definitions the model field is replaced by the result of copy
            // with the same flags, and tinting is then applied to that result.
            if(this.dirty || loc.tinted) {
               this.model = this.model.copy((byte)0, flags, false);
               if(loc.tinted) {
                  // The tint parameters come from the world view's tint object, each scaled by its
                  // own constant, and are passed to the model's PA call.
                  GameHelper playerManager = client.worldView.getTint(531695657);
                  this.model.PA(-2018806405 * playerManager.baseWidth, playerManager.baseHeight * 1369272629, playerManager.baseDepth * -166162971, -448355127 * playerManager.baseSpeed);
               }
            }
         }

         // Runs whether or not the build produced a model, so tile setup does not depend on the
         // model.
         this.resetTiles(1, (byte) -121);
      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.<init>(" + ')');
      }
   }

   @Override
   boolean hasFlagsM() {
      return this.dirty;
   }

   @Override
   boolean hasFlagsP() {
      return this.dirty;
   }

   @Override
   public void drawO(RenderContext renderer, int guard) {
      try {
         NodeRef audio;
         // Removes the node; a pending value is consumed first, and otherwise a rebuild happens
         // only when ready is set.
         if(null == this.pendingAudio) {
            if(guard == -1259270538) {
               return;
            }

            if(this.ready) {
               if(guard == -1259270538) {
                  throw new IllegalStateException();
               }

               ObjectPair location = this.buildModel(renderer, 262144, true, -1548330320);
               audio = (NodeRef)(null != location?location.second:null);
            } else {
               audio = this.pendingAudio;
               this.pendingAudio = null;
            }
         } else {
            audio = this.pendingAudio;
            this.pendingAudio = null;
         }

         Position location5 = this.getTransform().position;
         if(null != audio) {
            this.data.removeShadow(audio, this.plane, (int)location5.x, (int)location5.z, null, -686103309);
         }

      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.o(" + ')');
      }
   }

   ModelLoader lookupModel(RenderContext renderer, int flags) {
      // Same reuse-or-rebuild logic as findModel; the result is not cached.
      if(null != this.model && renderer.compareFlags(this.model.getFlags(), flags) == 0) {
         return this.model;
      }

      // Builds without audio, so the pair's second element is not needed here.
      ObjectPair pair = this.buildModel(renderer, flags, false, -1548330320);
      if(null != pair) {
         return (ModelLoader)pair.first;
      }

      return null;
   }

   @Override
   public void drawT(RenderContext renderer) {
      NodeRef audio;
      if(null == this.pendingAudio && this.ready) {
         ObjectPair pair = this.buildModel(renderer, 262144, true, -1548330320);
         audio = (NodeRef)(null != pair?pair.second:null);
      } else {
         audio = this.pendingAudio;
         this.pendingAudio = null;
      }

      Position location1 = this.getTransform().position;
      if(null != audio) {
         this.data.removeShadow(audio, this.plane, (int)location1.x, (int)location1.z, null, 1637867923);
      }
   }

   /**
    * Same map selection and resolveModel call as buildModel, without the guard check or exception
    * wrapping.
    */
   ObjectPair buildLocModel(RenderContext renderer, int flags, boolean withAudio) {
      LocDefinition loc = this.locTypes.getDefinitionChecked(-998797737 * this.typeId, -816144071);
      Tilemap materials;
      Tilemap normals;
      if(this.flipped) {
         materials = this.data.emptyMap[this.plane];
         normals = this.data.heightMaps[0];
      } else {
         materials = this.data.heightMaps[this.plane];
         // plane + 1 is read only for planes below 3, matching buildModel.
         if(this.plane < 3) {
            normals = this.data.heightMaps[this.plane + 1];
         } else {
            normals = null;
         }
      }

      Position location5 = this.getTransform().position;
      return loc.resolveModel(renderer, flags, 610864123 * ValueKind2.TWENTY_TWO.code, this.plane2, materials, normals, (int)location5.x, (int)location5.y, (int)location5.z, withAudio, null, (short) -15921);
   }

   /**
    * Identical map selection and resolveModel arguments to buildLocModel; only the trailing short
    * differs.
    */
   ObjectPair buildModelNoCache(RenderContext renderer, int flags, boolean withAudio) {
      LocDefinition loc = this.locTypes.getDefinitionChecked(-998797737 * this.typeId, -1893617180);
      Tilemap materials;
      Tilemap normals;
      if(this.flipped) {
         materials = this.data.emptyMap[this.plane];
         normals = this.data.heightMaps[0];
      } else {
         materials = this.data.heightMaps[this.plane];
         if(this.plane < 3) {
            normals = this.data.heightMaps[this.plane + 1];
         } else {
            normals = null;
         }
      }

      Position location5 = this.getTransform().position;
      return loc.resolveModel(renderer, flags, 610864123 * ValueKind2.TWENTY_TWO.code, this.plane2, materials, normals, (int)location5.x, (int)location5.y, (int)location5.z, withAudio, null, (short) -32426);
   }

   /**
    * Identical map selection and resolveModel arguments to buildLocModel; only the trailing short
    * differs.
    */
   ObjectPair buildModelAt(RenderContext renderer, int flags, boolean withAudio) {
      LocDefinition loc = this.locTypes.getDefinitionChecked(-998797737 * this.typeId, -1282537099);
      Tilemap materials;
      Tilemap normals;
      if(this.flipped) {
         materials = this.data.emptyMap[this.plane];
         normals = this.data.heightMaps[0];
      } else {
         materials = this.data.heightMaps[this.plane];
         if(this.plane < 3) {
            normals = this.data.heightMaps[this.plane + 1];
         } else {
            normals = null;
         }
      }

      Position location5 = this.getTransform().position;
      return loc.resolveModel(renderer, flags, 610864123 * ValueKind2.TWENTY_TWO.code, this.plane2, materials, normals, (int)location5.x, (int)location5.y, (int)location5.z, withAudio, null, (short) -4330);
   }

   /**
    * Selects one of the script state's two references and passes its entry and table, together
    * with the state, to InteractHandler.of.
    */
   static final void renderGroup(ScriptState state, byte guard) {
      try {
         // pick the active value stack of the script state
         SceneRef stack;
         // useSecondary picks secondaryRef; otherwise primaryRef is used.
         if(state.useSecondary) {
            if(guard >= 2) {
               throw new IllegalStateException();
            }

            stack = state.secondaryRef;
         } else {
            stack = state.primaryRef;
         }

         // Only the first size entries of the chosen stack's values are processed.
         // guess: the hook set-op whose op on the active component is missing (by-id ch.on); initEntityPosition (agg.fw) also lacks one
         InteractHandler.of(stack.entry, stack.table, state, -1595809642);
      } catch (RuntimeException ex) {
         throw ErrorTrace.wrap(ex, "yg.mx(" + ')');
      }
   }
}
