package unnamed;

import jaggl.OpenGL;

/**
 * Attaches one texture to a framebuffer, passing the stored attachment value as the mip level
 * argument. All three attach methods make the same call.
 */
public class FramebufferAttachment implements Texture {

	final TextureData texture;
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

	/**
	 * Locking and release are no-ops; the texture's lifetime is not managed here.
	 */
	@Override
	public void lock() {


	} 

	@Override
	public void unlock() {


	} 

	@Override
	public void release() {


	} 

}
