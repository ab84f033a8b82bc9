package unnamed;

/**
 * Something a framebuffer can draw into: a texture level or layer, or a render buffer, attached
 * at an attachment point (36064 + n for colour, 36096 for depth).
 */
public interface Texture {

	/**
	 * The point is a GL attachment enum: colour n is 36064 + n, so colour attachment 2 is 36066.
	 */
	void attachTexture(int attachmentPoint);

	void attachTextureLevel(int attachmentPoint);

	void attachTextureLayer(int attachmentPoint);

	int getWidth();

	int getHeight();

	int getWidthAlt();

	int getHeightAlt();

	int getWidthSecondary();

	int getHeightSecondary();

	void lock();

	void unlock();

	void release();
}
