/*
 * Exposes one level of a TextureData as a framebuffer attachment. All three attach methods make
 * the same glFramebufferTexture2DEXT call on the framebuffer target, passing the texture's target
 * and id and using the attachment field as the mip level. Every size getter reports the texture's
 * width or height, and the lock and lifecycle methods do nothing.
 */
package unnamed;

import jaggl.OpenGL;

public class FramebufferAttachment implements Texture, Lifecycle2, Lifecycle {

	final TextureData texture;
	/**
	 * Passed as the level argument of the GL call, not as the attachment point, which callers
	 * supply on each call.
	 */
	final int attachment;

	FramebufferAttachment(TextureData texture, int attachment) {

		this.attachment = attachment;
		this.texture = texture;

	} 

	@Override
	public void attachTexture(int attachmentPoint) {

		OpenGL.glFramebufferTexture2DEXT(36160, attachmentPoint, texture.target, texture.id, attachment);

	} 

	@Override
	public void attachTextureLevel(int attachmentPoint) {

		OpenGL.glFramebufferTexture2DEXT(36160, attachmentPoint, texture.target, texture.id, attachment);

	} 

	@Override
	public void attachTextureLayer(int attachmentPoint) {

		OpenGL.glFramebufferTexture2DEXT(36160, attachmentPoint, texture.target, texture.id, attachment);

	} 

	@Override
	public int getWidth() {

		return texture.width;

	} 

	@Override
	public int getHeight() {

		return texture.height;

	} 

	@Override
	public int getWidthAlt() {

		return texture.width;

	} 

	@Override
	public int getHeightAlt() {

		return texture.height;

	} 

	@Override
	public int getWidthSecondary() {

		return texture.width;

	} 

	@Override
	public int getHeightSecondary() {

		return texture.height;

	} 

	@Override
	public void lock() {


	} 

	@Override
	public void unlock() {


	} 

	@Override
	public void release() {


	} 


	/*
	 * As a framebuffer resource: the texture level is the whole resource, at no offset, and
	 * attaching it holds nothing to let go of.
	 */
	@Override
	public int getOriginX() {
		return 0;
	}

	@Override
	public int getOriginY() {
		return 0;
	}

	@Override
	public int getPadding() {
		return 0;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public void reset() {
	}

	@Override
	public void close() {
	}

	@Override
	public void stop() {
	}
}
