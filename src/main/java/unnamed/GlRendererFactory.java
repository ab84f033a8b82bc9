/*
 * Builds an OpenGL render context on an AWT canvas through the jaggl binding. The two public entry
 * points run the same sequence and differ only in the constant arguments passed to the helper
 * checks. Each one checks that jaclib is available and that a "jaggl" entry passes checkEntry. It
 * then turns off canvas repainting, initializes OpenGL on the canvas, and wraps the native handle
 * in a GlContext that is initialized before it is returned. Every failure surfaces as a
 * RuntimeException.
 */
package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;

public class GlRendererFactory {

   public static RenderContext createGlRenderer(Canvas canvas, SampleSource sampleSource, IndexedCache textureCache, int backBufferDepthBits) {
      try {
         if(!AbstractRenderer5.isJaclibAvailable()) {
            throw new RuntimeException("");
         }

         if(!TextDefinition.getSharedHandle((short)-9622).checkEntry("jaggl", 96339972)) {
            throw new RuntimeException("");
         }

         SpriteLoader2.disableCanvasRepaint(canvas, -2141241597);
         OpenGL gl = new OpenGL();
         // backBufferDepthBits goes both to init and to the GlContext, so the context keeps the
         // value it was created with.
         long handle = gl.init(canvas, 8, 8, 8, 24, 0, backBufferDepthBits);
         // A zero handle means init produced no context, and this is treated as failure instead of
         // building a GlContext around it.
         if(handle == 0L) {
            throw new RuntimeException("");
         } else {
            GlContext context = new GlContext(gl, canvas, handle, sampleSource, textureCache, backBufferDepthBits);
            // The context is initialized here, so callers never receive a GlContext that has not
            // been initialized.
            context.initialize();
            return context;
         }
      } catch (RuntimeException e) {
         throw e;
      } catch (Throwable e) {
         // Checked exceptions and Errors are replaced by a RuntimeException with an empty message
         // and no cause, so the original type is not visible to callers; RuntimeExceptions pass
         // through unchanged.
         throw new RuntimeException("");
      }
   }

   GlRendererFactory() throws Throwable {
      // Always throws, so the class is only used through its static factory methods.
      throw new Error();
   }

   /**
    * Runs the same steps as createGlRenderer; only the constant arguments to getSharedHandle,
    * checkEntry and disableCanvasRepaint differ.
    */
   public static RenderContext createGlRendererAlt(Canvas canvas, SampleSource sampleSource, IndexedCache textureCache, int backBufferDepthBits) {
      try {
         if(!AbstractRenderer5.isJaclibAvailable()) {
            throw new RuntimeException("");
         }

         if(!TextDefinition.getSharedHandle((short)-14610).checkEntry("jaggl", -1010815437)) {
            throw new RuntimeException("");
         }

         SpriteLoader2.disableCanvasRepaint(canvas, -1650322415);
         OpenGL gl = new OpenGL();
         long handle = gl.init(canvas, 8, 8, 8, 24, 0, backBufferDepthBits);
         if(handle == 0L) {
            throw new RuntimeException("");
         } else {
            GlContext context = new GlContext(gl, canvas, handle, sampleSource, textureCache, backBufferDepthBits);
            context.initialize();
            return context;
         }
      } catch (RuntimeException e) {
         throw e;
      } catch (Throwable e) {
         throw new RuntimeException("");
      }
   }
}
