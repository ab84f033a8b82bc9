/*
 * Shows a model that a SceneObjectGroup supplies on demand. Each draw pass (getTileB, getTileC,
 * getObjectA) loads the model while it is still null and copies the entity's frame into a fresh
 * one from the context. It shifts that frame by the sprite cache of the tile beneath and then
 * draws. Until loadModelData returns a model, the visibility flags and isValidPlane report false,
 * hasFlagsC, hasFlagsD and isBlocked report true, and every extent getter gives 0. The tile,
 * height and link hooks do nothing here.
 */
package unnamed;

public class ScriptOwner extends MovableEntity {
   /**
    * Source of the model; it is asked again on each draw while model is still null.
    */
   SceneObjectGroup loader;
   /**
    * Null until the first successful load; most queries fall back to a fixed answer while it is
    * null.
    */
   ModelLoader model;

   @Override
   public BoundingSphere getTileF(RenderContext ctx) {
      return null;
   }

   @Override
   boolean hasFlagsM() {
      return false;
   }

   @Override
   public BoundingSphere getTileG(RenderContext ctx) {
      return null;
   }

   /**
    * Never solid; canPass, checkBounds and checkAt also answer false.
    */
   @Override
   boolean isSolid(int plane) {
      try {
         return false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alf.bj(" + ')');
      }
   }

   /**
    * True while there is no model or it has not finished loading, and false once it has loaded.
    */
   @Override
   boolean isBlocked(byte check) {
      try {
         if (null != this.model) {
            boolean blocked;
            if (!this.model.isLoaded()) {
               if (check == 1) {
                  throw new IllegalStateException();
               }

               blocked = true;
            } else {
               blocked = false;
            }

            return blocked;
         }

         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alf.bc(" + ')');
      }
   }

   /**
    * Ignores the plane and reports whether the loaded model is visible; false when there is no
    * model.
    */
   @Override
   boolean isValidPlane(int plane) {
      try {
         if (this.model != null) {
            if (plane == -16780117) {
               throw new IllegalStateException();
            }

            return this.model.isVisible();
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alf.bw(" + ')');
      }
   }

   @Override
   boolean hasFlagsJ() {
      return false;
   }

   /**
    * Visibility of the loaded model, false before loading; hasFlagsF, G and H give the same
    * answer.
    */
   @Override
   boolean hasFlagsE() {
      return this.model != null ? this.model.isVisible() : false;
   }

   /**
    * Same draw pass as getTileB and getObjectA; its Result is null in every case.
    */
   @Override
   Result getTileC(RenderContext ctx, int check) {
      try {
         if (null == this.model) {
            if (check >= -1572997541) {
               throw new IllegalStateException();
            }

            this.model = this.loader.loadModelData(ctx, -2077754624);
         }

         if (null != this.model) {
            // A fresh frame from the context is filled from the entity's own frame, so the shift
            // below applies to the copy.
            ModelFrame frame = ctx.createFrame();
            ModelFrame entityFrame = this.getModelFrame();
            Transform transform = this.getTransform();
            frame.copyFrom(entityFrame);
            // Shifting right by 9 turns a position into tile indices at 512 units per tile, so x
            // 1600 gives column 3. The position must lie inside the tile grid, or the array access
            // throws.
            SceneTile tile = this.data.tiles[this.plane][(int)transform.position.x >> 9][(int)transform.position.z >> 9];
            if (null != tile && null != tile.spriteCache) {
               if (check >= -1572997541) {
                  throw new IllegalStateException();
               }

               // Only a tile with a sprite cache shifts the frame, by its tileType negated along
               // y.
               frame.translate(0.0F, -tile.spriteCache.tileType, 0.0F);
            }

            // Drawn with no tile argument, unlike LocEntity, which passes tiles[0].
            this.model.draw(frame, null, 0);
         }

         return null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alf.bh(" + ')');
      }
   }

   /**
    * The footprint is the single tile holding (x, z): with x 1600 and z 700, the minimum and
    * maximum tile are 3 along x and 1 along z. The model is loaded by the first draw, not here.
    */
   ScriptOwner(World world, SceneObjectGroup loader, int plane, int level, int x, int y, int z) {
      super(world, plane, level, x, y, z, x >> 9, x >> 9, z >> 9, z >> 9, false, (byte)0);

      try {
         this.loader = loader;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alf.<init>(" + ')');
      }
   }

   @Override
   boolean checkAt(RenderContext ctx, int x, int z) {
      return false;
   }

   @Override
   boolean hasFlagsH() {
      return this.model != null ? this.model.isVisible() : false;
   }

   @Override
   boolean hasFlagsL() {
      return false;
   }

   /**
    * Model extent on every axis, or 0 with no model; getMaxY, getMaxZ and getSizeX give the same
    * value.
    */
   @Override
   public int getMaxX() {
      return this.model != null ? this.model.getExtent() : 0;
   }

   @Override
   public int getMaxY() {
      return this.model != null ? this.model.getExtent() : 0;
   }

   @Override
   public int getMaxZ() {
      return this.model != null ? this.model.getExtent() : 0;
   }

   /**
    * Does nothing, as do setTile, clearTile, clearLinks, linkNeighbor and linkTile.
    */
   @Override
   void setHeight(int height) {
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alf.bd(" + ')');
      }
   }

   @Override
   void setTile(RenderContext ctx, int check) {
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alf.bn(" + ')');
      }
   }

   @Override
   void clearTile(RenderContext ctx) {
   }

   @Override
   boolean canPass(RenderContext ctx, int x, int z, byte check) {
      try {
         return false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alf.bo(" + ')');
      }
   }

   @Override
   boolean hasFlagsK() {
      return false;
   }

   @Override
   boolean checkBounds(RenderContext ctx, int x, int z) {
      return false;
   }

   @Override
   void clearLinks() {
   }

   @Override
   void linkNeighbor(RenderContext ctx, Effect effect, int x, int y, int z, boolean flag) {
   }

   @Override
   void linkTile(RenderContext ctx, Effect effect, int x, int y, int z, boolean flag, int check) {
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alf.bv(" + ')');
      }
   }

   @Override
   boolean hasFlagsI() {
      return false;
   }

   /**
    * Returns the plain extent rather than a negation, and 0 when there is no model.
    */
   @Override
   public int getNegatedValue(byte check) {
      try {
         int value;
         if (this.model != null) {
            if (check <= 1) {
               throw new IllegalStateException();
            }

            value = this.model.getExtent();
         } else {
            value = 0;
         }

         return value;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alf.by(" + ')');
      }
   }

   @Override
   public int getSizeX() {
      return this.model != null ? this.model.getExtent() : 0;
   }

   @Override
   public BoundingSphere getTileE(RenderContext ctx) {
      return null;
   }

   @Override
   boolean hasFlagsP() {
      return false;
   }

   @Override
   boolean hasFlagsF() {
      return this.model != null ? this.model.isVisible() : false;
   }

   /**
    * Loads the model on first use and draws it; returns null whether or not anything was drawn.
    */
   @Override
   Result getObjectA(RenderContext ctx) {
      if (null == this.model) {
         this.model = this.loader.loadModelData(ctx, -1048224232);
      }

      if (null != this.model) {
         ModelFrame frame = ctx.createFrame();
         ModelFrame entityFrame = this.getModelFrame();
         Transform transform = this.getTransform();
         frame.copyFrom(entityFrame);
         SceneTile tile = this.data.tiles[this.plane][(int)transform.position.x >> 9][(int)transform.position.z >> 9];
         if (null != tile && null != tile.spriteCache) {
            frame.translate(0.0F, -tile.spriteCache.tileType, 0.0F);
         }

         this.model.draw(frame, null, 0);
      }

      return null;
   }

   @Override
   public BoundingSphere getTileD(RenderContext ctx, int check) {
      try {
         return null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "alf.bx(" + ')');
      }
   }

   @Override
   public BoundingSphere getTileA(RenderContext ctx) {
      return null;
   }

   @Override
   boolean hasFlagsG() {
      return this.model != null ? this.model.isVisible() : false;
   }

   /**
    * True until a model exists and has finished loading; hasFlagsC gives the same answer.
    */
   @Override
   boolean hasFlagsD() {
      return this.model != null ? !this.model.isLoaded() : true;
   }

   @Override
   boolean hasFlagsC() {
      return this.model != null ? !this.model.isLoaded() : true;
   }

   @Override
   Result getTileB(RenderContext ctx) {
      if (null == this.model) {
         this.model = this.loader.loadModelData(ctx, -962055437);
      }

      if (null != this.model) {
         ModelFrame frame = ctx.createFrame();
         ModelFrame entityFrame = this.getModelFrame();
         Transform transform = this.getTransform();
         frame.copyFrom(entityFrame);
         SceneTile tile = this.data.tiles[this.plane][(int)transform.position.x >> 9][(int)transform.position.z >> 9];
         if (null != tile && null != tile.spriteCache) {
            frame.translate(0.0F, -tile.spriteCache.tileType, 0.0F);
         }

         this.model.draw(frame, null, 0);
      }

      return null;
   }
}
