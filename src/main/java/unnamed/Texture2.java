package unnamed;

/**
 * Of these methods, only setFilter, setPixels and setPixelsIndexed are called from the classes
 * here.
 */
public interface Texture2 extends UiEventListener {

	float getDensity();

	void drawAreaB(int x, int y, int w, int h, int[] pixels, int offset);

	void drawIndexedAlt(int x, int y, int w, int h, byte[] indexed, ShapeType rot, int scaleX, int scaleY);

	void drawArea(int x, int y, int w, int h, int[] pixels, int color);

	void putPixels(int x, int y, int w, int h, int[] pixels, int offset);

	boolean isDirty();

	/**
	 * TileLayer passes 0 and the row width 128 as the last two arguments, writing a full 128x128
	 * image from an int array.
	 */
	void setPixels(int x, int y, int w, int h, int[] pixels, int repeat, int flags);

	void setRepeat(boolean s, boolean t);

	/**
	 * TileLayer passes ShapeType.SHAPE_8_1, 0 and the row width 128, with one byte per pixel.
	 */
	void setPixelsIndexed(int x, int y, int w, int h, byte[] flags, ShapeType pal, int idxX, int idxY);

	void drawIndexedRegion(int x, int y, int w, int h, byte[] indexed, ShapeType rot, int scaleX, int scaleY);

	float scaleZ(float a);

	float scaleAspect(float a);

	/**
	 * Tile layers pass false for both arguments, while TileCache passes two flags taken from the
	 * texture's entry.
	 */
	void setFilter(boolean min, boolean mag);

	void blitPixels(int srcX, int srcY, int w, int h, int[] pixels, int alpha, int flags);

	void drawIndexed(int x, int y, int w, int h, byte[] indexed, ShapeType rot, int scaleX, int scaleY);

	float getSharpness();

	float scaleW(float a);

	float scaleFactor(float a);

	float getAspect();

	float getAlpha();

	boolean isOpaque();

	void drawRegion(int x, int y, int w, int h, int[] pixels, int alpha, int flags);

	boolean isMipmapped();

	void setWrapX(boolean x, boolean y);

	float scaleY(float a);

	boolean isBlended();

	float getScale();

	float scaleX(float a);

	int getHeight();

	float getAngle();

	float getTint();

	int getMipLevel();

	void drawAreaAlt(int x, int y, int w, int h, int[] pixels, int offset);

	void setClamp(boolean s, boolean t);

	void drawTiled(int x, int y, int w, int h, int[] pixels, int repeat, int flags);

	int getFormat();

	int getId();

	boolean isSmooth();

	boolean isValid();

	int getWidth();
}
