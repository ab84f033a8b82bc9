/*
 * Texture contract built around a few abstract operations: setPixels and setPixelsIndexed for
 * uploads, setRepeat for two sampling booleans, getAlpha and getScale as factors, and isOpaque,
 * plus size, format, id and state getters. Every default method only forwards to one of these. An
 * implementation therefore changes all of a method's aliases by overriding the core method.
 */
package unnamed;

public interface Texture2 extends UiEventListener {

	default float getDensity() {
		return getAlpha();
	}

	default void drawAreaB(int x, int y, int w, int h, int[] pixels, int offset) {
		setPixels(x, y, w, h, pixels, offset, 0);
	}

	default void drawIndexedAlt(int x, int y, int w, int h, byte[] indexed, ShapeType rot, int scaleX, int scaleY) {
		setPixelsIndexed(x, y, w, h, indexed, rot, scaleX, scaleY);
	}

	/**
	 * Passes color into the repeat argument of setPixels with flags 0, the same call drawAreaB
	 * makes with its offset.
	 */
	default void drawArea(int x, int y, int w, int h, int[] pixels, int color) {
		setPixels(x, y, w, h, pixels, color, 0);
	}

	default void putPixels(int x, int y, int w, int h, int[] pixels, int offset) {
		setPixels(x, y, w, h, pixels, offset, 0);
	}

	/**
	 * isDirty and isBlended both mean not opaque.
	 */
	default boolean isDirty() {
		return !isOpaque();
	}

	void setPixels(int x, int y, int w, int h, int[] pixels, int repeat, int flags);

	void setRepeat(boolean s, boolean t);

	void setPixelsIndexed(int x, int y, int w, int h, byte[] flags, ShapeType pal, int idxX, int idxY);

	default void drawIndexedRegion(int x, int y, int w, int h, byte[] indexed, ShapeType rot, int scaleX, int scaleY) {
		setPixelsIndexed(x, y, w, h, indexed, rot, scaleX, scaleY);
	}

	/**
	 * scaleZ and scaleAspect go through scaleX, while scaleW and scaleFactor go through scaleY.
	 */
	default float scaleZ(float a) {
		return scaleX(a);
	}

	default float scaleAspect(float a) {
		return scaleX(a);
	}

	/**
	 * setFilter, setWrapX and setClamp pass their two booleans unchanged and in order to
	 * setRepeat.
	 */
	default void setFilter(boolean min, boolean mag) {
		setRepeat(min, mag);
	}

	default void blitPixels(int srcX, int srcY, int w, int h, int[] pixels, int alpha, int flags) {
		setPixels(srcX, srcY, w, h, pixels, alpha, flags);
	}

	default void drawIndexed(int x, int y, int w, int h, byte[] indexed, ShapeType rot, int scaleX, int scaleY) {
		setPixelsIndexed(x, y, w, h, indexed, rot, scaleX, scaleY);
	}

	default float getSharpness() {
		return getAlpha();
	}

	default float scaleW(float a) {
		return scaleY(a);
	}

	default float scaleFactor(float a) {
		return scaleY(a);
	}

	default float getAspect() {
		return getAlpha();
	}

	float getAlpha();

	boolean isOpaque();

	default void drawRegion(int x, int y, int w, int h, int[] pixels, int alpha, int flags) {
		setPixels(x, y, w, h, pixels, alpha, flags);
	}

	boolean isMipmapped();

	default void setWrapX(boolean x, boolean y) {
		setRepeat(x, y);
	}

	/**
	 * Multiplies by getScale; with getScale 2, scaleY(1.5f) returns 3.0f.
	 */
	default float scaleY(float a) {
		return a * getScale();
	}

	default boolean isBlended() {
		return !isOpaque();
	}

	float getScale();

	/**
	 * Multiplies by getAlpha, not getScale; with getAlpha 0.5, scaleX(4f) returns 2.0f.
	 */
	default float scaleX(float a) {
		return a * getAlpha();
	}

	int getHeight();

	default float getAngle() {
		return getScale();
	}

	default float getTint() {
		return getScale();
	}

	int getMipLevel();

	default void drawAreaAlt(int x, int y, int w, int h, int[] pixels, int offset) {
		setPixels(x, y, w, h, pixels, offset, 0);
	}

	default void setClamp(boolean s, boolean t) {
		setRepeat(s, t);
	}

	default void drawTiled(int x, int y, int w, int h, int[] pixels, int repeat, int flags) {
		setPixels(x, y, w, h, pixels, repeat, flags);
	}

	int getFormat();

	int getId();

	boolean isSmooth();

	boolean isValid();

	int getWidth();
}
