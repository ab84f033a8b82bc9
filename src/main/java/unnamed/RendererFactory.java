/*
 * Makes renderers for a canvas, a texture source and a size. All three methods build a new
 * GlState.
 */
package unnamed;

import java.awt.Canvas;

public class RendererFactory {
   /**
    * Always throws, so this utility class is never instantiated.
    */
   RendererFactory() throws Throwable {
      throw new Error();
   }

   public static RenderContext createRenderer(Canvas canvas, SampleSource textures, int size) {
      return new GlState(canvas, textures, size);
   }

   public static RenderContext newRenderer(Canvas canvas, SampleSource textures, int size) {
      return new GlState(canvas, textures, size);
   }

   public static RenderContext openRenderer(Canvas canvas, SampleSource textures, int size) {
      return new GlState(canvas, textures, size);
   }
}
