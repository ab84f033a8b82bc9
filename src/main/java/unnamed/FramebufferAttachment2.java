/*
 * Presents one mip level of a GlTexture2D as a PixelWriter that can be attached to a framebuffer.
 * Every setMode variant makes the same glFramebufferTexture2DEXT call with the texture's target,
 * its GL name and the stored mip level, while the size getters forward to the texture. The reset,
 * close and stop hooks do nothing.
 */
package unnamed;

import jaggl.OpenGL;

public class FramebufferAttachment2 implements PixelWriter {
   final int mipLevel;
   final GlTexture2D texture;

   @Override
   public int getWidth() {
      return this.texture.getWidth();
   }

   @Override
   public int getCount() {
      // Returns the texture width, the same value getWidth and getOriginY report.
      return this.texture.getWidth();
   }

   @Override
   public int getHeight() {
      return this.texture.getHeight();
   }

   @Override
   public void setMode1(int attachment) {
      // The caller picks the attachment point, but the mip level is fixed at construction, so
      // attaching another level needs a new instance.
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.glName, this.mipLevel);
   }

   FramebufferAttachment2(GlTexture2D texture, int mipLevel) {
      super();
      this.mipLevel = mipLevel;
      this.texture = texture;
   }

   @Override
   public void reset() {
   }

   @Override
   public int getOriginY() {
      return this.texture.getWidth();
   }

   @Override
   public int getPadding() {
      return this.texture.getHeight();
   }

   @Override
   public int getOriginX() {
      // Returns the texture height, the same value getHeight and getPadding report.
      return this.texture.getHeight();
   }

   @Override
   public void close() {
   }

   @Override
   public void stop() {
   }

   @Override
   public void setMode4(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.glName, this.mipLevel);
   }

   @Override
   public void setMode3(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.glName, this.mipLevel);
   }

   @Override
   public void setMode2(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.glName, this.mipLevel);
   }

   @Override
   public void setMode5(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.glName, this.mipLevel);
   }
}
