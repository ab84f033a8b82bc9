/*
 * Exception type with only a no-argument constructor, plus a helper that passes a position and
 * seven of a model's values to BoundingSphere.setBounds, changing nothing when the model is null.
 */
package unnamed;

public class RenderException extends Exception {
      RenderException() {}
      
      static void drawOverlay(BoundingSphere bounds, int x, int y, int z, ModelLoader model, int guard) {
         try {
            if (null == model) {
               if (guard != -618508266) {
                  while (true) {
                  }
               }
               return;
            }
            bounds.setBounds(x, y, z, model.N(), model.RA(), model.ya(), model.YA(), model.o(), model.AA(), model.ha());
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "agd.gb(" + ')');
         }
      }

}
