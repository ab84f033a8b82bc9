/*
 * Places a loc in the scene. The constructor looks up its ModelDefinition3 and, when that
 * definition names an animation, starts a Pather to pose it. Each draw pass (getTileB, getTileC,
 * getObjectA) builds a model from the definition, the plane's height maps, the entity position and
 * the running animator, then hands its parts and nodes to a pooled Renderable through applyModel
 * and draws it. It records visibility and extent before releasing the model, so the visible flag
 * and the size getters reflect the last draw. Collision queries answer false, and the link and
 * height setters reject calls.
 */
package unnamed;

/**
 * A placed loc built from its ModelDefinition3, posed by an optional animator and drawn
 * through a pooled renderable.
 */
public class LocEntity extends MovableEntity {
   /**
    * Kept in multiplied form; getStage and getStageIndex read it back through the same factor.
    */
   int stage;
   /**
    * A non-zero variant adds flag bits 5 to the model load and triggers applyVariant; zero leaves
    * the model as defined.
    */
   int variant = 0;
   /**
    * Null when the definition has no animation, so every animator method checks for null first.
    */
   PathFinder animator2;
   /**
    * Extent of the last drawn model, written by the draw passes; every size getter returns it, so
    * it reads 0 until the first draw.
    */
   int cycleFrame = 0;
   /**
    * Key into ModelStore.definitions, stored multiplied and read through -212429723 at each
    * lookup.
    */
   int locId;
   /**
    * Starts true and is replaced by model.isVisible() on each draw; isValidPlane and hasFlagsE, F,
    * G and H return it.
    */
   boolean visible = true;
   /**
    * Pooled renderable, reused across draws until it reports disposed; applyModel then acquires a
    * new one.
    */
   Renderable renderable;

   /**
    * Locs drawn this way never block: isSolid, isBlocked, canPass, checkBounds and checkAt all
    * return false.
    */
   @Override
   final boolean isSolid(int plane) {
      try {
         return false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alc.bj(" + ')');
      }
   }

   @Override
   boolean isBlocked(byte check) {
      try {
         return false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alc.bc(" + ')');
      }
   }

   /**
    * Ignores plane and answers with the visibility recorded by the last draw.
    */
   @Override
   boolean isValidPlane(int plane) {
      try {
         return this.visible;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alc.bw(" + ')');
      }
   }

   /**
    * Returns no bounding sphere, as do the other getTile sphere getters of this class.
    */
   @Override
   public BoundingSphere getTileG(RenderContext ctx) {
      return null;
   }

   /**
    * Gives the same result as getStage; the argument plays no part in it.
    */
   public int getStageIndex(int check) {
      try {
         return this.stage * 426714435;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alc.n(" + ')');
      }
   }

   /**
    * Advances the animator by deltaTime unless it is missing or already done.
    */
   public final void adjustAnimator(int deltaTime, int check) {
      try {
         if (this.animator2 == null || this.animator2.isDone((byte)48)) {
            return;
         }

         if (check >= 290973431) {
            return;
         }

         this.animator2.advance(deltaTime, 1023862311);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alc.k(" + ')');
      }
   }

   /**
    * True only for an animator that exists and is not stalled; with no animator the result is
    * false.
    */
   public final boolean isAnimating(int check) {
      try {
         if (this.animator2 != null) {
            if (check >= -315452603) {
               throw new IllegalStateException();
            }

            if (this.animator2.isStalled((byte) -119)) {
               return false;
            }

            if (check >= -315452603) {
               while (true) {
               }
            }

            return true;
         }

         return false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alc.d(" + ')');
      }
   }

   /**
    * True when there is no animator or when it has finished.
    */
   public final boolean isAnimatorReady(int check) {
      try {
         if (this.animator2 != null) {
            if (check != -2077406157) {
               throw new IllegalStateException();
            }

            if (!this.animator2.isDone((byte)-18)) {
               return false;
            }

            if (check != -2077406157) {
               throw new IllegalStateException();
            }
         }

         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alc.b(" + ')');
      }
   }

   @Override
   public BoundingSphere getTileE(RenderContext ctx) {
      return null;
   }

   @Override
   final boolean hasFlagsP() {
      return false;
   }

   /**
    * Advances a running animator by value; a finished or missing animator is left alone, so late
    * calls are dropped.
    */
   public final void pushAnimValue(int value) {
      if (this.animator2 != null && !this.animator2.isDone((byte)19)) {
         this.animator2.advance(value, 1844349370);
      }
   }

   /**
    * Rebuilds the model with no extra flags and refreshes the renderable from it without drawing;
    * a null model leaves the renderable as it was.
    */
   @Override
   void setTile(RenderContext ctx, int check) {
      try {
         ModelLoader model = this.loadModel(ctx, 0, this.locId * -212429723, (byte)63);
         if (null != model) {
            if (check == Integer.MIN_VALUE) {
               while (true) {
               }
            }

            this.applyModel(ctx, model, this.getModelFrame(), -841654421);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alc.bn(" + ')');
      }
   }

   @Override
   boolean canPass(RenderContext ctx, int x, int z, byte check) {
      try {
         return false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alc.bo(" + ')');
      }
   }

   /**
    * Not supported here: every call ends in an IllegalStateException, passed through
    * ExceptionWrapper.
    */
   @Override
   final void linkTile(RenderContext ctx, Effect effect, int x, int y, int z, boolean flag, int check) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alc.bv(" + ')');
      }
   }

   @Override
   boolean hasFlagsE() {
      return this.visible;
   }

   @Override
   boolean hasFlagsC() {
      return false;
   }

   @Override
   boolean hasFlagsD() {
      return false;
   }

   @Override
   final boolean hasFlagsL() {
      return false;
   }

   @Override
   boolean hasFlagsF() {
      return this.visible;
   }

   @Override
   boolean hasFlagsG() {
      return this.visible;
   }

   @Override
   boolean hasFlagsH() {
      return this.visible;
   }

   @Override
   public BoundingSphere getTileD(RenderContext ctx, int check) {
      try {
         return null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alc.bx(" + ')');
      }
   }

   /**
    * Marks the current renderable paused and does nothing when there is none yet. clearRenderable,
    * haltRenderable, suspendRenderable and freezeRenderable do the same.
    */
   public void pauseRenderable() {
      if (null != this.renderable) {
         this.renderable.markPaused();
      }
   }

   @Override
   public BoundingSphere getTileA(RenderContext ctx) {
      return null;
   }

   /**
    * Applies frame to the model, then makes sure a usable renderable exists and feeds it the
    * model's parts and nodes. A live renderable is reused. A missing or disposed one is replaced
    * from the pool when the model has parts or nodes; with neither, whatever renderable was held,
    * possibly null, is kept.
    */
   void applyModel(RenderContext ctx, ModelLoader model, ModelFrame frame, int check) {
      try {
         model.setFrame(frame);
         ModelPart[] parts = model.getParts();
         Node[] nodes = model.getNodes();
         // keeps the current renderable unless it has been disposed
         select: {
            if (null != this.renderable) {
               if (check >= -809409421) {
                  while (true) {
                  }
               }

               if (!this.renderable.disposed) {
                  break select;
               }

               if (check >= -809409421) {
                  while (true) {
                  }
               }
            }

            if (null == parts) {
               if (check >= -809409421) {
                  return;
               }

               if (null != nodes) {
                  if (check >= -809409421) {
                     while (true) {
                     }
                  }

                  this.renderable = Renderable.acquire(-865391965 * client.cycle, true);
               }
            } else {
               this.renderable = Renderable.acquire(-865391965 * client.cycle, true);
            }
         }

         // Skipped only when no renderable was held and the model offered neither parts nor nodes.
         if (this.renderable != null) {
            this.renderable.update(ctx, client.cycle * -865391965, parts, nodes, false);
            // Passes the plane and the inherited minX, maxX, minY and maxY bounds on every apply,
            // so the renderable sees the current values.
            this.renderable.setMode(this.plane, this.minX, this.maxX, this.minY, this.maxY);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alc.p(" + ')');
      }
   }

   public int getStage() {
      return this.stage * 426714435;
   }

   /**
    * Every extent getter reports the same last-draw extent, so the loc is sized equally on all
    * axes; the value is 0 before the first draw.
    */
   @Override
   public int getMaxX() {
      return this.cycleFrame * -656804495;
   }

   /**
    * Does the same work as loadModel without the check argument; createModel is identical too.
    */
   ModelLoader buildModel(RenderContext ctx, int flags, int typeId) {
      ModelDefinition3 type = ModelStore.definitions.get(typeId, (byte)1);
      Tilemap heightMap = this.data.heightMaps[this.plane];
      // Planes below 3 also pass the height map of the plane above. For example, plane 1 uses
      // heightMaps[1] and heightMaps[2], while plane 3 gets null for the upper map.
      Tilemap upperHeightMap = this.plane < 3 ? this.data.heightMaps[1 + this.plane] : null;
      // Coordinates are cast to int, dropping any fraction.
      Position origin = this.getTransform().position;
      // A finished animator is treated like none, so the model is built without animator input.
      return null != this.animator2 && !this.animator2.isDone((byte)-5)
         ? type.buildModel(ctx, flags, true, heightMap, upperHeightMap, (int)origin.x, (int)origin.y, (int)origin.z, this.animator2, (byte)2, -1341986719)
         : type.buildModel(ctx, flags, true, heightMap, upperHeightMap, (int)origin.x, (int)origin.y, (int)origin.z, null, (byte)2, -1560455467);
   }

   /**
    * Does the same work as setTile: it rebuilds the model and refreshes the renderable without
    * drawing.
    */
   @Override
   void clearTile(RenderContext ctx) {
      ModelLoader model = this.loadModel(ctx, 0, this.locId * -212429723, (byte)63);
      if (null != model) {
         this.applyModel(ctx, model, this.getModelFrame(), -1382691626);
      }
   }

   /**
    * Not supported here: every call ends in an IllegalStateException, passed through
    * ExceptionWrapper.
    */
   @Override
   final void setHeight(int height) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alc.bd(" + ')');
      }
   }

   /**
    * Builds a fresh model for typeId on each call; the draw passes release the result after
    * drawing.
    */
   ModelLoader loadModel(RenderContext ctx, int flags, int typeId, byte check) {
      try {
         ModelDefinition3 type = ModelStore.definitions.get(typeId, (byte)1);
         Tilemap heightMap = this.data.heightMaps[this.plane];
         Tilemap upperHeightMap = this.plane < 3 ? this.data.heightMaps[1 + this.plane] : null;
         Position origin = this.getTransform().position;
         ModelLoader model;
         // The running animator is passed only while it is not done.
         if (null != this.animator2 && !this.animator2.isDone((byte)-4)) {
            if (check != 63) {
               throw new IllegalStateException();
            }

            model = type.buildModel(ctx, flags, true, heightMap, upperHeightMap, (int)origin.x, (int)origin.y, (int)origin.z, this.animator2, (byte)2, -2028124071);
         } else {
            model = type.buildModel(ctx, flags, true, heightMap, upperHeightMap, (int)origin.x, (int)origin.y, (int)origin.z, null, (byte)2, -1446951389);
         }

         return model;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alc.r(" + ')');
      }
   }

   @Override
   final boolean hasFlagsI() {
      return false;
   }

   /**
    * Draws the loc once. It loads the model with flags 0x800, plus 5 when variant is non-zero
    * (0x805 = 2053 against 0x800 = 2048), and applies the variant. It sets the frame and
    * renderable through applyModel, draws against tiles[0], and caches the renderable state in
    * ctx. A null model returns null and leaves visible and cycleFrame as the previous draw set
    * them.
    */
   @Override
   Result getTileB(RenderContext ctx) {
      ModelLoader model = this.loadModel(ctx, 0x800 | (this.variant * -2044570371 != 0 ? 5 : 0), -212429723 * this.locId, (byte)63);
      if (model == null) {
         return null;
      }

      if (0 != this.variant * -2044570371) {
         // variant is handed over in a different multiplied form from the one tested above.
         model.applyVariant(this.variant * 312993792);
      }

      ModelFrame frame = this.getModelFrame();
      this.applyModel(ctx, model, frame, -2113699006);
      // The pooled Result is taken before drawing and returned unchanged.
      Result result = Config2.obtainPooled(false, 756258787);
      model.draw(frame, this.tiles[0], 0);
      if (this.renderable != null) {
         // Hands the renderable's flushed state to the context; this step is skipped when no
         // renderable exists.
         ctx.addRenderCache(this.renderable.flushState());
      }

      // Visibility and extent are read before release, because the model is not touched after it.
      this.visible = model.isVisible();
      this.cycleFrame = model.getExtent() * -2072892527;
      model.release();
      return result;
   }

   /**
    * Same draw pass as getTileB and getObjectA.
    */
   @Override
   Result getTileC(RenderContext ctx, int check) {
      try {
         int flags;
         if (this.variant * -2044570371 != 0) {
            if (check >= -1572997541) {
               throw new IllegalStateException();
            }

            flags = 5;
         } else {
            flags = 0;
         }

         ModelLoader model = this.loadModel(ctx, 0x800 | flags, -212429723 * this.locId, (byte)63);
         if (model == null) {
            if (check >= -1572997541) {
               while (true) {
               }
            }

            return null;
         }

         if (0 != this.variant * -2044570371) {
            if (check >= -1572997541) {
               throw new IllegalStateException();
            }

            model.applyVariant(this.variant * 312993792);
         }

         ModelFrame frame = this.getModelFrame();
         this.applyModel(ctx, model, frame, -1899428855);
         Result result = Config2.obtainPooled(false, 450464947);
         model.draw(frame, this.tiles[0], 0);
         if (this.renderable != null) {
            ctx.addRenderCache(this.renderable.flushState());
         }

         this.visible = model.isVisible();
         this.cycleFrame = model.getExtent() * -2072892527;
         model.release();
         return result;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alc.bh(" + ')');
      }
   }

   /**
    * Same draw pass as getTileB and getTileC.
    */
   @Override
   Result getObjectA(RenderContext ctx) {
      ModelLoader model = this.loadModel(ctx, 0x800 | (this.variant * -2044570371 != 0 ? 5 : 0), -212429723 * this.locId, (byte)63);
      if (model == null) {
         return null;
      }

      if (0 != this.variant * -2044570371) {
         model.applyVariant(this.variant * 312993792);
      }

      ModelFrame frame = this.getModelFrame();
      this.applyModel(ctx, model, frame, -1403309260);
      Result result = Config2.obtainPooled(false, 758604584);
      model.draw(frame, this.tiles[0], 0);
      if (this.renderable != null) {
         ctx.addRenderCache(this.renderable.flushState());
      }

      this.visible = model.isVisible();
      this.cycleFrame = model.getExtent() * -2072892527;
      model.release();
      return result;
   }

   @Override
   boolean checkBounds(RenderContext ctx, int x, int z) {
      return false;
   }

   @Override
   final boolean hasFlagsJ() {
      return false;
   }

   /**
    * Unsupported; it throws directly, without ExceptionWrapper.
    */
   @Override
   final void clearLinks() {
      throw new IllegalStateException();
   }

   @Override
   public int getMaxY() {
      return this.cycleFrame * -656804495;
   }

   @Override
   final boolean hasFlagsK() {
      return false;
   }

   @Override
   public int getMaxZ() {
      return this.cycleFrame * -656804495;
   }

   @Override
   public int getSizeX() {
      return this.cycleFrame * -656804495;
   }

   @Override
   final boolean hasFlagsM() {
      return false;
   }

   /**
    * Stores locId, variant and stage in their multiplied forms, then reads the definition back by
    * locId. An animation id of -1 means no animator; any other id creates a Pather and starts it
    * at startFrame.
    */
   public LocEntity(World world, int locId, int startFrame, int plane, int level, int x, int y, int z, int minTileX, int maxTileX, int minTileZ, int maxTileZ, int variant, boolean forceStart, int stage) {
      super(world, plane, level, x, y, z, minTileX, maxTileX, minTileZ, maxTileZ, false, (byte)0);

      try {
         this.locId = -1704985235 * locId;
         this.variant = -1840289707 * variant;
         this.stage = -618033301 * stage;
         ModelDefinition3 type = ModelStore.definitions.get(this.locId * -212429723, (byte)1);
         // The definition's shade field supplies the animation id.
         int animationId = type.shade * 175984243;
         if (-1 != animationId) {
            this.animator2 = new Pather(this, false);
            // start mode: 1 when forced, otherwise 0 for synced animations and 2 for the rest
            int startMode = type.mirrored ? 0 : 2;
            if (forceStart) {
               startMode = 1;
            }

            this.animator2.play(animationId, startFrame, startMode, false, 1427567190);
         }

         // The draw passes pass tiles[0] to model.draw, so this setup must run before any draw.
         this.resetTiles(1, (byte)-21);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alc.<init>(" + ')');
      }
   }

   @Override
   public BoundingSphere getTileF(RenderContext ctx) {
      return null;
   }

   @Override
   final void linkNeighbor(RenderContext ctx, Effect effect, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   /**
    * Despite its name, returns the same extent as the size getters rather than a negation.
    */
   @Override
   public int getNegatedValue(byte check) {
      try {
         return this.cycleFrame * -656804495;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alc.by(" + ')');
      }
   }

   /**
    * Behaves the same as pushAnimValue, as do adjustRotation and adjustScale: value only advances
    * a running animator.
    */
   public final void adjustSpeed(int value) {
      if (this.animator2 != null && !this.animator2.isDone((byte)-14)) {
         this.animator2.advance(value, 1324721967);
      }
   }

   public final void adjustRotation(int value) {
      if (this.animator2 != null && !this.animator2.isDone((byte)47)) {
         this.animator2.advance(value, 1573506430);
      }
   }

   public final void adjustScale(int value) {
      if (this.animator2 != null && !this.animator2.isDone((byte)1)) {
         this.animator2.advance(value, 937365788);
      }
   }

   /**
    * Same test as isAnimating, without the argument.
    */
   public final boolean hasAnimator() {
      return null != this.animator2 && !this.animator2.isStalled((byte)-22);
   }

   /**
    * Same test as isAnimatorReady, without the argument.
    */
   public final boolean isAnimatorIdle() {
      return null == this.animator2 || this.animator2.isDone((byte)-23);
   }

   @Override
   boolean checkAt(RenderContext ctx, int x, int z) {
      return false;
   }

   ModelLoader createModel(RenderContext ctx, int flags, int typeId) {
      ModelDefinition3 type = ModelStore.definitions.get(typeId, (byte)1);
      Tilemap heightMap = this.data.heightMaps[this.plane];
      Tilemap upperHeightMap = this.plane < 3 ? this.data.heightMaps[1 + this.plane] : null;
      Position origin = this.getTransform().position;
      return null != this.animator2 && !this.animator2.isDone((byte)37)
         ? type.buildModel(ctx, flags, true, heightMap, upperHeightMap, (int)origin.x, (int)origin.y, (int)origin.z, this.animator2, (byte)2, -1439273842)
         : type.buildModel(ctx, flags, true, heightMap, upperHeightMap, (int)origin.x, (int)origin.y, (int)origin.z, null, (byte)2, -1580139733);
   }

   /**
    * Pauses rather than clears: the renderable stays referenced and is reused by the next
    * applyModel unless it has been disposed.
    */
   public void clearRenderable(int check) {
      try {
         if (null != this.renderable) {
            if (check != -292908934) {
               throw new IllegalStateException();
            }

            this.renderable.markPaused();
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alc.o(" + ')');
      }
   }

   public void haltRenderable() {
      if (null != this.renderable) {
         this.renderable.markPaused();
      }
   }

   public void suspendRenderable() {
      if (null != this.renderable) {
         this.renderable.markPaused();
      }
   }

   public void freezeRenderable() {
      if (null != this.renderable) {
         this.renderable.markPaused();
      }
   }
}
