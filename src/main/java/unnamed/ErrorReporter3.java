/*
 * Represents one placed map object whose model and shadow come from its LocDefinition. The
 * constructor looks the definition up through DefinitionCache2 and picks height maps by plane and
 * the useBlockFlags switch. It then calls loadModelFromSource, keeping the model and shadow in
 * fields. Most accessors read the held model and fall back to fixed defaults such as 0, 15, true,
 * false or null when it is absent. The shadow draw methods hand the held shadow to the world data
 * and clear the field, so later calls reload it from the definition. Neighbouring objects can
 * merge their models into this one, and a bounding-sphere overlay is built on first request and
 * then cached.
 */
package unnamed;

/**
 * A placed map object whose model, shadow and overlay are built from its LocDefinition, plane, shape
 * and rotation; model may stay null, and every accessor falls back to a default value in that
 * case.
 */
public class ErrorReporter3 extends MovableEntity implements Drawable {

   /**
    * Set only in the constructor: true when the context supports shadows, the definition casts
    * shadows, useBlockFlags is off and the session preference value is nonzero. The draw methods
    * use it to decide whether a missing shadow must be reloaded.
    */
   boolean hasShadow;
   /**
    * Starts from the constructor argument and is set back to false only by clearLinks and
    * setHeight; the hasFlags* methods and isSolid report it as is.
    */
   boolean hidden;
   /**
    * Stored as definition.id times -908313749; every read multiplies it by 231253285 before it is
    * used as the lookup id.
    */
   final int definitionId;
   /**
    * Null when the definition gave no model at construction; every accessor checks it before use.
    */
   ModelLoader model;
   final byte shape;
   static int cachedValue = 0;
   final boolean useBlockFlags;
   /**
    * True only when useBlockFlags is off and the definition's scaled blocked value is nonzero; it
    * selects the pooled Result in the getTile/getObject methods.
    */
   boolean occluding;
   /**
    * Built lazily by the getTile A/D/E/F/G methods; nothing in this class clears it, so the first
    * sphere built is reused afterwards.
    */
   BoundingSphere overlay;
   /**
    * Holds the shadow loaded with the model until the first shadow draw or remove call takes it
    * and sets this field to null.
    */
   NodeRef shadow;
   DefinitionCache2 mapData;
   final byte rotation;

   /**
    * Returns the held model's maximum height, or 0 when there is no model.
    */
   @Override
   public int getNegatedValue(byte guard) {
      try {
         if(null != this.model) {
            if(guard <= 1) {
               throw new IllegalStateException();
            }

            return this.model.getMaxHeight();
         }

         return 0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.by(" + ')');
      }
   }

   /**
    * Returns true when there is no model or the model is not ready yet; false only for a model
    * that exists and is ready.
    */
   @Override
   boolean isBlocked(byte guard) {
      try {
         if(this.model != null) {
            if(guard == 1) {
               throw new IllegalStateException();
            }

            if(!this.model.isReady()) {
               if(guard == 1) {
                  throw new IllegalStateException();
               }

               return true;
            }

            return false;
         }

         return true;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.bc(" + ')');
      }
   }

   /**
    * Reports the model's isActive state, and false when no model was loaded.
    */
   @Override
   boolean isValidPlane(int guard) {
      try {
         if(this.model != null) {
            if(guard == -16780117) {
               throw new IllegalStateException();
            }

            return this.model.isActive();
         }

         return false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.bw(" + ')');
      }
   }

   /**
    * Returns the definition id, decoded with the same multiplier used for lookups.
    */
   @Override
   public int getA() {
      return this.definitionId * 231253285;
   }

   /**
    * Returns the held model when context.compareFlags reports no difference between its flags and
    * the requested ones. Otherwise it loads a fresh model without a shadow. The fresh model is
    * returned but not stored, so this.model is never replaced here. The result is null when
    * loading fails.
    */
   ModelLoader resolveModel(RenderContext context, int flags, int guard) {
      try {
         if(this.model != null) {
            if(guard >= 771608947) {
               throw new IllegalStateException();
            }

            if(context.compareFlags(this.model.getFlags(), flags) == 0) {
               if(guard >= 771608947) {
                  throw new IllegalStateException();
               }

               return this.model;
            }
         }

         // Loading happens both when there is no held model and when its flags differ from the
         // request.
         ObjectPair loadedModel = this.loadModelFromSource(context, flags, false, (byte) -82);
         if(loadedModel != null) {
            if(guard >= 771608947) {
               while(true) {
               }
            }

            return (ModelLoader)loadedModel.first;
         }

         return null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.bk(" + ')');
      }
   }

   /**
    * Adds this object's shadow to the world data. When no shadow is held and shadows are enabled,
    * the model is reloaded with flag 262144 and a shadow, and only the shadow half is kept.
    * Otherwise the held shadow, possibly null, is taken and the field cleared. For example, the
    * first call after construction passes the constructor's shadow, and a second call finds the
    * field null and reloads.
    */
   @Override
   public void drawE(RenderContext context) {
      NodeRef shadowData = null;
      if(null == this.shadow && this.hasShadow) {
         ObjectPair pair = this.loadModelFromSource(context, 262144, true, (byte) -93);
         shadowData = (NodeRef)(null != pair?pair.second:null);
      } else {
         shadowData = this.shadow;
         this.shadow = null;
      }

      // Coordinates are cast to int, so any fractional part of the position is truncated.
      Position position = this.getTransform().position;
      // Nothing is added when neither the held field nor the reload produced a shadow.
      if(null != shadowData) {
         this.data.addShadow(shadowData, this.plane, (int)position.x, (int)position.z, null, (short) -16082);
      }

   }

   @Override
   boolean hasFlagsI() {
      return this.hidden;
   }

   /**
    * Returns null without a model. Otherwise it takes a pooled Result chosen by occluding and
    * updates the model's bounds from the current transform and tiles[0] before returning that
    * result.
    */
   @Override
   Result getTileC(RenderContext context, int guard) {
      try {
         if(this.model == null) {
            if(guard >= -1572997541) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            Transform transform = this.getTransform();
            Result result = Config2.obtainPooled(this.occluding, 1704042023);
            this.model.updateBounds(transform, this.tiles[0], 0);
            return result;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.bh(" + ')');
      }
   }

   /**
    * Has no effect beyond the empty try block.
    */
   @Override
   void setTile(RenderContext context, int guard) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.bn(" + ')');
      }
   }

   /**
    * Resolves a model through the definition with the same map, shape and rotation choices as
    * loadModelFromSource.
    */
   ObjectPair loadModel(RenderContext context, int flags, boolean withShadow) {
      LocDefinition definition = this.mapData.getDefinitionChecked(this.definitionId * 231253285, -1745636053);
      Tilemap primary;
      Tilemap secondary;
      // With useBlockFlags the plane's emptyMap entry is paired with heightMaps[0]. Otherwise the
      // plane's height map is paired with the one above it, for example plane 1 uses heightMaps[1]
      // and heightMaps[2]. Plane 3 or higher gets no secondary map.
      if(this.useBlockFlags) {
         primary = this.data.emptyMap[this.plane];
         secondary = this.data.heightMaps[0];
      } else {
         primary = this.data.heightMaps[this.plane];
         if(this.plane < 3) {
            secondary = this.data.heightMaps[1 + this.plane];
         } else {
            secondary = null;
         }
      }

      Position position = this.getTransform().position;
      // A shape equal to ValueKind2.ELEVEN's scaled code is requested as the TEN shape with the
      // rotation raised by 4. For example, rotation 1 becomes 5. All other shapes pass through
      // unchanged.
      return definition.resolveModel(context, flags, this.shape != ValueKind2.ELEVEN.code * 610864123?this.shape:ValueKind2.TEN.code * 610864123, this.shape == ValueKind2.ELEVEN.code * 610864123?4 + this.rotation:this.rotation, primary, secondary, (int)position.x, (int)position.y, (int)position.z, withShadow, null, (short) -32116);
   }

   public ErrorReporter3(World config, RenderContext context, DefinitionCache2 mapData, LocDefinition definition, int level, int plane, int posX, int posY, int posZ, boolean useBlockFlags, int minX, int minZ, int maxX, int maxZ, int shape, int rotation, boolean hidden) {
      // The superclass receives whether the definition's scaled clipType equals 1, together with
      // the value ModelPart.checkWorldState derives from shape and rotation.
      super(config, level, plane, posX, posY, posZ, minX, minZ, maxX, maxZ, 1 == definition.clipType * -1612237411, ModelPart.checkWorldState(shape, rotation, -174803591));

      try {
         this.mapData = mapData;
         this.definitionId = definition.id * -908313749;
         // Plane, shape and rotation are narrowed to bytes, so values outside -128..127 would
         // wrap.
         this.plane = (byte)plane;
         this.useBlockFlags = useBlockFlags;
         this.shape = (byte)shape;
         this.rotation = (byte)rotation;
         // occluding depends on useBlockFlags, so that field must be assigned before this line.
         this.occluding = !this.useBlockFlags && 0 != -1646175401 * definition.blocked;
         this.hidden = hidden;
         // The shadow flag must be settled before loading, because it decides whether
         // loadModelFromSource also builds a shadow.
         this.hasShadow = context.supportsShadows() && definition.castsShadow && !this.useBlockFlags && ClientRuntime.sessionManager.equipmentPanel.getValue((byte) 4) != 0;
         // 2048 is the base flag set; tinted definitions add 524288.
         int flags = 2048;
         // bit 65536 follows the hidden state and is cleared again in clearLinks/setHeight
         if(this.hidden) {
            flags |= 65536;
         }

         if(definition.tinted) {
            flags |= 524288;
         }

         // The pair's first half becomes the model and the second the held shadow; a null pair
         // leaves both fields null.
         ObjectPair pair = this.loadModelFromSource(context, flags, this.hasShadow, (byte) -40);
         if(null != pair) {
            this.model = (ModelLoader)pair.first;
            this.shadow = (NodeRef)pair.second;
            // A copy carrying the final flags is taken when the object is hidden or tinted, and
            // any tint is applied to that copy.
            if(this.hidden || definition.tinted) {
               this.model = this.model.copy((byte) 0, flags, false);
               if(definition.tinted) {
                  // The tint's four components come from the world view's GameHelper, each scaled
                  // by its own multiplier before being passed on.
                  GameHelper tint = client.worldView.getTint(531695657);
                  this.model.applyTint(tint.baseWidth * -2018806405, 1369272629 * tint.baseHeight, -166162971 * tint.baseDepth, tint.baseSpeed * -448355127);
               }
            }
         }

         this.resetTiles(1, (byte) -61);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.<init>(" + ')');
      }
   }

   /**
    * Merges another object's model into this one at the given offsets with the blend choice. A
    * CameraZoom contributes its renderable and another ErrorReporter3 its model. Nothing happens
    * when either side lacks a model or the other object is of any different type.
    */
   @Override
   void linkTile(RenderContext context, Effect other, int offsetX, int offsetY, int offsetZ, boolean blend, int guard) {
      try {
         if(other instanceof CameraZoom) {
            if(guard != '\uff00') {
               return;
            }

            CameraZoom zoom = (CameraZoom)other;
            if(null != this.model) {
               if(guard != '\uff00') {
                  while(true) {
                  }
               }

               if(zoom.renderable != null) {
                  if(guard != '\uff00') {
                     return;
                  }

                  this.model.mergeWith(zoom.renderable, offsetX, offsetY, offsetZ, blend);
               }
            }
         } else if(other instanceof ErrorReporter3) {
            if(guard != '\uff00') {
               while(true) {
               }
            }

            ErrorReporter3 neighbour = (ErrorReporter3)other;
            if(null != this.model) {
               if(guard != '\uff00') {
                  while(true) {
                  }
               }

               if(neighbour.model != null) {
                  if(guard != '\uff00') {
                     throw new IllegalStateException();
                  }

                  this.model.mergeWith(neighbour.model, offsetX, offsetY, offsetZ, blend);
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.bv(" + ')');
      }
   }

   /**
    * Ignores the height argument. It clears hidden and, on the model, bit 65536, since -65537 is
    * the mask with only that bit off.
    */
   @Override
   void setHeight(int height) {
      try {
         this.hidden = false;
         if(null != this.model) {
            this.model.setFlags(this.model.getFlags() & -65537);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.bd(" + ')');
      }
   }

   /**
    * Hit-tests the point against a model resolved with flags 131072 and the current transform;
    * false when no model can be resolved.
    */
   @Override
   boolean checkAt(RenderContext context, int x, int y) {
      ModelLoader resolved = this.resolveModel(context, 131072, 27765878);
      return resolved != null?resolved.containsPoint(x, y, this.getTransform(), false, 0):false;
   }

   /**
    * Returns the stored shape byte, sign-extended to int.
    */
   @Override
   public int getType(int guard) {
      try {
         return this.shape;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.k(" + ')');
      }
   }

   @Override
   public int getOrientation(byte guard) {
      try {
         return this.rotation;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.d(" + ')');
      }
   }

   /**
    * Resets the held model; does nothing without one.
    */
   @Override
   public void release(int guard) {
      try {
         if(this.model != null) {
            if(guard >= -1779293385) {
               throw new IllegalStateException();
            }

            this.model.reset();
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.b(" + ')');
      }
   }

   @Override
   public boolean isR(int guard) {
      try {
         return this.hasShadow;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.r(" + ')');
      }
   }

   /**
    * Uses the same take-or-reload shadow logic as drawE and adds the shadow at the position's
    * truncated x and z on this plane.
    */
   @Override
   public void drawP(RenderContext context, int guard) {
      try {
         NodeRef shadowData = null;
         if(null == this.shadow) {
            if(guard <= 1643756073) {
               while(true) {
               }
            }

            if(this.hasShadow) {
               if(guard <= 1643756073) {
                  while(true) {
                  }
               }

               ObjectPair pair = this.loadModelFromSource(context, 262144, true, (byte) -124);
               Object second;
               if(null != pair) {
                  if(guard <= 1643756073) {
                     throw new IllegalStateException();
                  }

                  second = pair.second;
               } else {
                  second = null;
               }

               shadowData = (NodeRef)second;
            } else {
               shadowData = this.shadow;
               this.shadow = null;
            }
         } else {
            shadowData = this.shadow;
            this.shadow = null;
         }

         Position position = this.getTransform().position;
         if(null != shadowData) {
            if(guard <= 1643756073) {
               throw new IllegalStateException();
            }

            this.data.addShadow(shadowData, this.plane, (int)position.x, (int)position.z, null, (short) -16611);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.p(" + ')');
      }
   }

   /**
    * Mirrors drawP but removes the shadow from the world data instead of adding it.
    */
   @Override
   public void drawO(RenderContext context, int guard) {
      try {
         NodeRef shadowData = null;
         if(null == this.shadow) {
            if(guard == -1259270538) {
               return;
            }

            if(this.hasShadow) {
               if(guard == -1259270538) {
                  while(true) {
                  }
               }

               ObjectPair pair = this.loadModelFromSource(context, 262144, true, (byte) -77);
               Object second;
               if(null != pair) {
                  if(guard == -1259270538) {
                     return;
                  }

                  second = pair.second;
               } else {
                  second = null;
               }

               shadowData = (NodeRef)second;
            } else {
               shadowData = this.shadow;
               this.shadow = null;
            }
         } else {
            shadowData = this.shadow;
            this.shadow = null;
         }

         Position position = this.getTransform().position;
         if(null != shadowData) {
            if(guard == -1259270538) {
               throw new IllegalStateException();
            }

            this.data.removeShadow(shadowData, this.plane, (int)position.x, (int)position.z, null, 1946669315);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.o(" + ')');
      }
   }

   /**
    * Divides the model's animation length by 4 with integer division, for example 62 gives 15;
    * with no model the result is 15.
    */
   public int getFrameCount(int guard) {
      try {
         if(null != this.model) {
            if(guard == -1622692130) {
               throw new IllegalStateException();
            }

            return this.model.getAnimationLength() / 4;
         }

         return 15;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.ct(" + ')');
      }
   }

   /**
    * Same effect as setHeight: clears hidden and bit 65536 of the model's flags.
    */
   @Override
   void clearLinks() {
      this.hidden = false;
      if(null != this.model) {
         this.model.setFlags(this.model.getFlags() & -65537);
      }

   }

   @Override
   boolean hasFlagsJ() {
      return this.hidden;
   }

   @Override
   public int getS() {
      return this.shape;
   }

   @Override
   public int getL() {
      return this.rotation;
   }

   /**
    * Returns the decoded definition id, the same value as getA and getX.
    */
   @Override
   public int getId(int guard) {
      try {
         return this.definitionId * 231253285;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.n(" + ')');
      }
   }

   @Override
   public boolean isV() {
      return this.hasShadow;
   }

   @Override
   public boolean isG() {
      return this.hasShadow;
   }

   @Override
   public boolean isH() {
      return this.hasShadow;
   }

   /**
    * Hit-tests like checkAt, using a model resolved with flags 131072.
    */
   @Override
   boolean canPass(RenderContext context, int x, int y, byte guard) {
      try {
         ModelLoader resolved = this.resolveModel(context, 131072, 374853981);
         if(resolved != null) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            return resolved.containsPoint(x, y, this.getTransform(), false, 0);
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.bo(" + ')');
      }
   }

   /**
    * Adds the shadow using the same take-or-reload logic as drawE.
    */
   @Override
   public void drawZ(RenderContext context) {
      NodeRef shadowData = null;
      if(null == this.shadow && this.hasShadow) {
         ObjectPair pair = this.loadModelFromSource(context, 262144, true, (byte) -20);
         shadowData = (NodeRef)(null != pair?pair.second:null);
      } else {
         shadowData = this.shadow;
         this.shadow = null;
      }

      Position position = this.getTransform().position;
      if(null != shadowData) {
         this.data.addShadow(shadowData, this.plane, (int)position.x, (int)position.z, null, (short) -2221);
      }

   }

   /**
    * Removes the shadow using the take-or-reload logic of drawE.
    */
   @Override
   public void drawM(RenderContext context) {
      NodeRef shadowData = null;
      if(null == this.shadow && this.hasShadow) {
         ObjectPair pair = this.loadModelFromSource(context, 262144, true, (byte) -67);
         shadowData = (NodeRef)(null != pair?pair.second:null);
      } else {
         shadowData = this.shadow;
         this.shadow = null;
      }

      Position position = this.getTransform().position;
      if(null != shadowData) {
         this.data.removeShadow(shadowData, this.plane, (int)position.x, (int)position.z, null, -429324937);
      }

   }

   /**
    * Same removal path as drawM.
    */
   @Override
   public void drawI(RenderContext context) {
      NodeRef shadowData = null;
      if(null == this.shadow && this.hasShadow) {
         ObjectPair pair = this.loadModelFromSource(context, 262144, true, (byte) -55);
         shadowData = (NodeRef)(null != pair?pair.second:null);
      } else {
         shadowData = this.shadow;
         this.shadow = null;
      }

      Position position = this.getTransform().position;
      if(null != shadowData) {
         this.data.removeShadow(shadowData, this.plane, (int)position.x, (int)position.z, null, 1641639255);
      }

   }

   @Override
   public int getX() {
      return this.definitionId * 231253285;
   }

   /**
    * True when there is no model or it is not ready, matching isBlocked.
    */
   @Override
   boolean hasFlagsC() {
      return this.model != null?!this.model.isReady():true;
   }

   @Override
   boolean hasFlagsD() {
      return this.model != null?!this.model.isReady():true;
   }

   /**
    * Maximum model height or 0; getMaxZ, getMaxX and getSizeX return the same value.
    */
   @Override
   public int getMaxY() {
      return null != this.model?this.model.getMaxHeight():0;
   }

   /**
    * Model isActive state or false, matching isValidPlane.
    */
   @Override
   boolean hasFlagsE() {
      return this.model != null?this.model.isActive():false;
   }

   @Override
   boolean hasFlagsF() {
      return this.model != null?this.model.isActive():false;
   }

   @Override
   boolean hasFlagsG() {
      return this.model != null?this.model.isActive():false;
   }

   /**
    * Builds the overlay from the truncated position and a model resolved with flags 0, and only
    * when none is cached yet. Later calls return the cached sphere even if the object has moved.
    */
   @Override
   public BoundingSphere getTileE(RenderContext context) {
      Position position = this.getTransform().position;
      if(null == this.overlay) {
         this.overlay = MapLoader.newOverlayDef((int)position.x, (int)position.y, (int)position.z, this.resolveModel(context, 0, 432066990), (byte) 83);
      }

      return this.overlay;
   }

   @Override
   public BoundingSphere getTileF(RenderContext context) {
      Position position = this.getTransform().position;
      if(null == this.overlay) {
         this.overlay = MapLoader.newOverlayDef((int)position.x, (int)position.y, (int)position.z, this.resolveModel(context, 0, -1320437959), (byte) -61);
      }

      return this.overlay;
   }

   @Override
   public BoundingSphere getTileA(RenderContext context) {
      Position position = this.getTransform().position;
      if(null == this.overlay) {
         this.overlay = MapLoader.newOverlayDef((int)position.x, (int)position.y, (int)position.z, this.resolveModel(context, 0, 709617672), (byte) -53);
      }

      return this.overlay;
   }

   @Override
   public BoundingSphere getTileG(RenderContext context) {
      Position position = this.getTransform().position;
      if(null == this.overlay) {
         this.overlay = MapLoader.newOverlayDef((int)position.x, (int)position.y, (int)position.z, this.resolveModel(context, 0, -1050286764), (byte) -66);
      }

      return this.overlay;
   }

   /**
    * Same lazy overlay as getTileE, wrapped in the exception handler.
    */
   @Override
   public BoundingSphere getTileD(RenderContext context, int guard) {
      try {
         Position position = this.getTransform().position;
         if(null == this.overlay) {
            this.overlay = MapLoader.newOverlayDef((int)position.x, (int)position.y, (int)position.z, this.resolveModel(context, 0, -1080738236), (byte) 14);
         }

         return this.overlay;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.bx(" + ')');
      }
   }

   /**
    * Same as getTileC without the exception wrapper.
    */
   @Override
   Result getTileB(RenderContext context) {
      if(this.model == null) {
         return null;
      } else {
         Transform transform = this.getTransform();
         Result result = Config2.obtainPooled(this.occluding, 1747154393);
         this.model.updateBounds(transform, this.tiles[0], 0);
         return result;
      }
   }

   /**
    * Has no effect.
    */
   @Override
   void clearTile(RenderContext context) {
      ;
   }

   /**
    * Removes the shadow using the take-or-reload logic of drawE.
    */
   @Override
   public void drawT(RenderContext context) {
      NodeRef shadowData = null;
      if(null == this.shadow && this.hasShadow) {
         ObjectPair pair = this.loadModelFromSource(context, 262144, true, (byte) -88);
         shadowData = (NodeRef)(null != pair?pair.second:null);
      } else {
         shadowData = this.shadow;
         this.shadow = null;
      }

      Position position = this.getTransform().position;
      if(null != shadowData) {
         this.data.removeShadow(shadowData, this.plane, (int)position.x, (int)position.z, null, -1074804408);
      }

   }

   /**
    * Hit-tests like checkAt.
    */
   @Override
   boolean checkBounds(RenderContext context, int x, int y) {
      ModelLoader resolved = this.resolveModel(context, 131072, -533319229);
      return resolved != null?resolved.containsPoint(x, y, this.getTransform(), false, 0):false;
   }

   // 0 unless the shape matches, otherwise 1 or 2 depending on the rotation's parity
   static byte computeFlagsA(int shape, int rotation) {
      if(ValueKind2.NINE.code * 610864123 != shape) {
         return 0;
      }

      // The low bit picks the result: rotation 2 gives 1 and rotation 3 gives 2; a negative odd
      // rotation such as -3 also gives 2.
      if((rotation & 1) == 0) {
         return 1;
      }

      return 2;
   }

   /**
    * Same pooled-result and bounds update as getTileB.
    */
   @Override
   Result getObjectA(RenderContext context) {
      if(this.model == null) {
         return null;
      } else {
         Transform transform = this.getTransform();
         Result result = Config2.obtainPooled(this.occluding, 701624177);
         this.model.updateBounds(transform, this.tiles[0], 0);
         return result;
      }
   }

   /**
    * Resets the held model when one exists.
    */
   @Override
   public void reset() {
      if(this.model != null) {
         this.model.reset();
      }

   }

   @Override
   public int getMaxZ() {
      return null != this.model?this.model.getMaxHeight():0;
   }

   /**
    * Same map, shape and rotation choices as loadModel, with only a different trailing argument to
    * resolveModel.
    */
   ObjectPair loadModelAlt(RenderContext context, int flags, boolean withShadow) {
      LocDefinition definition = this.mapData.getDefinitionChecked(this.definitionId * 231253285, -1200284257);
      Tilemap primary;
      Tilemap secondary;
      if(this.useBlockFlags) {
         primary = this.data.emptyMap[this.plane];
         secondary = this.data.heightMaps[0];
      } else {
         primary = this.data.heightMaps[this.plane];
         if(this.plane < 3) {
            secondary = this.data.heightMaps[1 + this.plane];
         } else {
            secondary = null;
         }
      }

      Position position = this.getTransform().position;
      return definition.resolveModel(context, flags, this.shape != ValueKind2.ELEVEN.code * 610864123?this.shape:ValueKind2.TEN.code * 610864123, this.shape == ValueKind2.ELEVEN.code * 610864123?4 + this.rotation:this.rotation, primary, secondary, (int)position.x, (int)position.y, (int)position.z, withShadow, null, (short) -26726);
   }

   @Override
   public int getMaxX() {
      return null != this.model?this.model.getMaxHeight():0;
   }

   @Override
   public int getSizeX() {
      return null != this.model?this.model.getMaxHeight():0;
   }

   @Override
   boolean hasFlagsK() {
      return this.hidden;
   }

   @Override
   boolean hasFlagsH() {
      return this.model != null?this.model.isActive():false;
   }

   @Override
   boolean hasFlagsL() {
      return this.hidden;
   }

   @Override
   boolean hasFlagsM() {
      return this.hidden;
   }

   /**
    * Same rule as resolveModel: reuse the held model when compareFlags returns 0, otherwise load a
    * shadowless model without storing it.
    */
   ModelLoader getModelOrNull(RenderContext context, int flags) {
      if(this.model != null && 0 == context.compareFlags(this.model.getFlags(), flags)) {
         return this.model;
      }

      ObjectPair loadedModel = this.loadModelFromSource(context, flags, false, (byte) -21);
      if(loadedModel != null) {
         return (ModelLoader)loadedModel.first;
      }

      return null;
   }

   @Override
   boolean hasFlagsP() {
      return this.hidden;
   }

   /**
    * Same as getFrameCount: animation length divided by 4, or 15 without a model.
    */
   public int getFrameCountA() {
      return null != this.model?this.model.getAnimationLength() / 4:15;
   }

   /**
    * Returns hidden, like the hasFlags I/J/K/L/M/P methods.
    */
   @Override
   boolean isSolid(int guard) {
      try {
         return this.hidden;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.bj(" + ')');
      }
   }

   /**
    * Same result as computeFlagsA: 0 for other shapes, 1 for even rotations and 2 for odd ones.
    */
   static byte computeFlagsB(int shape, int rotation) {
      if(ValueKind2.NINE.code * 610864123 != shape) {
         return 0;
      }

      if((rotation & 1) == 0) {
         return 1;
      }

      return 2;
   }

   /**
    * Same rule as computeFlagsA.
    */
   static byte computeFlagsD(int shape, int rotation) {
      if(ValueKind2.NINE.code * 610864123 != shape) {
         return 0;
      }

      if((rotation & 1) == 0) {
         return 1;
      }

      return 2;
   }

   /**
    * Resolves the model, and the shadow when withShadow is set, through the definition. The
    * constructor, resolveModel, getModelOrNull and the shadow draw methods all use it. A fresh
    * LocDefinition lookup is done on every call.
    */
   ObjectPair loadModelFromSource(RenderContext context, int flags, boolean withShadow, byte guard) {
      try {
         LocDefinition definition = this.mapData.getDefinitionChecked(this.definitionId * 231253285, -1957123052);
         Tilemap primary;
         Tilemap secondary;
         if(this.useBlockFlags) {
            if(guard >= 8) {
               throw new IllegalStateException();
            }

            primary = this.data.emptyMap[this.plane];
            secondary = this.data.heightMaps[0];
         } else {
            primary = this.data.heightMaps[this.plane];
            if(this.plane < 3) {
               if(guard >= 8) {
                  throw new IllegalStateException();
               }

               secondary = this.data.heightMaps[1 + this.plane];
            } else {
               secondary = null;
            }
         }

         Position position = this.getTransform().position;
         // Shape and rotation are chosen separately here with the same ELEVEN-to-TEN and
         // rotation+4 mapping used in loadModel.
         int modelShape;
         if(this.shape != ValueKind2.ELEVEN.code * 610864123) {
            if(guard >= 8) {
               throw new IllegalStateException();
            }

            modelShape = this.shape;
         } else {
            modelShape = ValueKind2.TEN.code * 610864123;
         }

         int modelRotation;
         if(this.shape == ValueKind2.ELEVEN.code * 610864123) {
            if(guard >= 8) {
               throw new IllegalStateException();
            }

            modelRotation = 4 + this.rotation;
         } else {
            modelRotation = this.rotation;
         }

         return definition.resolveModel(context, flags, modelShape, modelRotation, primary, secondary, (int)position.x, (int)position.y, (int)position.z, withShadow, null, (short) -29108);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.cz(" + ')');
      }
   }

   /**
    * Same rule as computeFlagsA.
    */
   static byte computeFlagsC(int shape, int rotation) {
      if(ValueKind2.NINE.code * 610864123 != shape) {
         return 0;
      }

      if((rotation & 1) == 0) {
         return 1;
      }

      return 2;
   }

   @Override
   public int getU() {
      return this.rotation;
   }

   /**
    * Same merging as linkTile: a CameraZoom renderable or a neighbouring model is merged only when
    * both sides have one.
    */
   @Override
   void linkNeighbor(RenderContext context, Effect other, int offsetX, int offsetY, int offsetZ, boolean blend) {
      if(other instanceof CameraZoom) {
         CameraZoom zoom = (CameraZoom)other;
         if(null != this.model && zoom.renderable != null) {
            this.model.mergeWith(zoom.renderable, offsetX, offsetY, offsetZ, blend);
         }
      } else if(other instanceof ErrorReporter3) {
         ErrorReporter3 neighbour = (ErrorReporter3)other;
         if(null != this.model && neighbour.model != null) {
            this.model.mergeWith(neighbour.model, offsetX, offsetY, offsetZ, blend);
         }
      }

   }

   /**
    * The frame-count variants B, C and D all compute animation length divided by 4, or 15 without
    * a model.
    */
   public int getFrameCountB() {
      return null != this.model?this.model.getAnimationLength() / 4:15;
   }

   public int getFrameCountC() {
      return null != this.model?this.model.getAnimationLength() / 4:15;
   }

   public int getFrameCountD() {
      return null != this.model?this.model.getAnimationLength() / 4:15;
   }

   /**
    * Reduces the script's intStackSize and reads the int stack entry at the scaled index that
    * results. That value is stored as the session manager's active preference, and then a client
    * ping is sent.
    */
   static final void setActivePreference(ScriptState state, int guard) {
      try {
         ClientRuntime.sessionManager.setPreference(ClientRuntime.sessionManager.activePreference, state.intStack[(state.intStackSize -= -1803142971) * 1830323725], 1470387958);
         Alignment.sendClientPing((byte) -72);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.aka(" + ')');
      }
   }

   /**
    * Does nothing when no sub menu is set. Otherwise it clears the sub menu and marks the
    * overlapping area given by four scaled static values.
    */
   static void clearStaticCache(byte guard) {
      try {
         if(GameFlags.subMenu == null) {
            return;
         }

         GameFlags.subMenu = null;
         IntSetCondition.markOverlapping(DisplayUtil.counter * -1468454339, -634355339 * WeakIdentityMap.sequence, -1269176935 * AnimationLoader.seq, -1369558811 * ScriptOps7.heightOffset, (byte) -11);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "yd.g(" + ')');
      }
   }
}
