/*
 * Exposes one mip level of a GlTexture2D as a PixelWriter so it can serve as a framebuffer
 * attachment. The five setMode methods make the same glFramebufferTexture2DEXT call, attaching the
 * texture's target, GL name and mipLevel at the attachment point passed as hint. The size getters
 * read the texture itself, and reset, close and stop do nothing.
 */
package unnamed;

import jaggl.OpenGL;

public class TextureLevelAttachment implements PixelWriter {

   final int mipLevel;
   final GlTexture2D texture;


   @Override
   public void setMode1(int hint) {
      OpenGL.glFramebufferTexture2DEXT('\u8d40', hint, this.texture.target, this.texture.glName, this.mipLevel);
   }

   /**
    * The size getters return the texture's own width or height, not values scaled by mipLevel:
    * getCount and getOriginY give the width, while getPadding and getOriginX give the height.
    */
   @Override
   public int getCount() {
      return this.texture.getWidth();
   }

   @Override
   public void setMode3(int hint) {
      OpenGL.glFramebufferTexture2DEXT('\u8d40', hint, this.texture.target, this.texture.glName, this.mipLevel);
   }

   @Override
   public int getHeight() {
      return this.texture.getHeight();
   }

   @Override
   public void reset() {
   }

   @Override
   public int getWidth() {
      return this.texture.getWidth();
   }

   @Override
   public int getOriginY() {
      return this.texture.getWidth();
   }

   TextureLevelAttachment(GlTexture2D texture, int mipLevel) {
      this.mipLevel = mipLevel;
      this.texture = texture;
   }

   @Override
   public int getPadding() {
      return this.texture.getHeight();
   }

   @Override
   public void close() {
   }

   @Override
   public void stop() {
   }

   @Override
   public void setMode4(int hint) {
      OpenGL.glFramebufferTexture2DEXT('\u8d40', hint, this.texture.target, this.texture.glName, this.mipLevel);
   }

   @Override
   public int getOriginX() {
      return this.texture.getHeight();
   }

   @Override
   public void setMode2(int hint) {
      OpenGL.glFramebufferTexture2DEXT('\u8d40', hint, this.texture.target, this.texture.glName, this.mipLevel);
   }

   @Override
   public void setMode5(int hint) {
      OpenGL.glFramebufferTexture2DEXT('\u8d40', hint, this.texture.target, this.texture.glName, this.mipLevel);
   }
}
