/*
 * Abstract base for a layer tied to the one renderer given at construction. Subclasses supply
 * readiness checks, update, draw and apply calls taking the same five arguments, and setters for
 * opacity, viewport, level, step and range. The overridable defaults describe a single plain
 * layer: canUpdate, needsRedraw and shouldDraw follow isLoaded, isVisible and isEnabled report the
 * visible field, layer count, priority and stride are 1, and offset and depth are 0.
 */
package unnamed;

public abstract class LayerBase {
   boolean visible;
   protected final AbstractRenderer5 renderer;

   abstract boolean isReady();

   abstract boolean isLoaded();

   boolean canUpdate() {
      return this.isLoaded();
   }

   void onStart() {
   }

   void onStop() {
   }

   abstract void updateLayer(int value, PlayerSync sync, Texture2 primary, Lifecycle lifecycle, Texture2 secondary);

   abstract void setOpacity(int opacity);

   int getLayerCount() {
      return 1;
   }

   int getOffset() {
      return 0;
   }

   boolean isVisible() {
      return this.visible;
   }

   abstract void setViewport(int width, int height);

   abstract boolean isFrozen();

   abstract boolean isFinished();

   boolean needsRedraw() {
      return this.isLoaded();
   }

   abstract void prepareFrame();

   abstract void end();

   void onResize() {
   }

   abstract void drawLayer(int value, PlayerSync sync, Texture2 primary, Lifecycle lifecycle, Texture2 secondary);

   abstract void applyLayer(int value, PlayerSync sync, Texture2 primary, Lifecycle lifecycle, Texture2 secondary);

   abstract void setLevel(int level);

   abstract void setStep(int step);

   abstract void setRange(int start, int end);

   int getPriority() {
      return 1;
   }

   int getDepth() {
      return 0;
   }

   boolean isEnabled() {
      return this.visible;
   }

   int getStride() {
      return 1;
   }

   boolean shouldDraw() {
      return this.isLoaded();
   }

   LayerBase(AbstractRenderer5 renderer) {
      this.renderer = renderer;
   }
}
