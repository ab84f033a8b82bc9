package unnamed;

/**
 * A drawing and state contract with no shared behaviour. Only classes in package unnamed can
 * extend it, because the constructor is package-private.
 */
public abstract class AbstractCanvas {

	public abstract void drawTriangle(int x, int y, int value);

	public abstract void fillRect(int x, int y, int value);

	public abstract void scaleRegion(int x, int y, int value);

	public abstract void clearBuffer();

	public abstract void flushBuffer();

	public abstract void shadeRegion(int x, int y, int value);

	public abstract void drawLine(int x, int y, int value);

	public abstract void copyRegion(int x, int y, int value);

	/**
	 * The boolean flag is passed through to the implementation. Its meaning is left to each
	 * subclass, as it is for getPixels, getPalette and getBuffer.
	 */
	public abstract int[] getTexture(boolean flag);

	public abstract int getBrightness();

	public abstract int getAperture();

	public abstract void resetBrightness();

	public abstract int[] getPixels(boolean flag);

	public abstract void blendRegion(int x, int y, int value);

	public abstract void setAttenuation(int value);

	public abstract int getAttenuation();

	public abstract void setAlpha(int value);

	public abstract int[] getPalette(boolean flag);

	public abstract void setVisibility(int value);

	public abstract void setQuality(int value);

	public abstract void setAxis(int value);

	public abstract void resetPalette();

	public abstract int getQuality();

	public abstract int getWidthUnits();

	public abstract boolean isEnabledFlag();

	public abstract boolean isBuffered();

	public abstract int getFill();

	public abstract boolean isNormalized();

	public abstract boolean isInverted();

	public abstract void beginFrame();

	public abstract void clearGroup();

	public abstract int getHeightUnits();

	public abstract boolean isClipped();

	public abstract int getOpacity();

	public abstract void resetFill();

	public abstract void setUnit(int value);

	public abstract int getAalpha();

	public abstract int getAmbient();

	public abstract boolean isBusy();

	/**
	 * Takes two ints and returns one. How they combine is up to each subclass, as with
	 * combineValues and blendValues.
	 */
	public abstract int mixChannel(int first, int second);

	public abstract void endFrame();

	public abstract void resetBuffer();

	public abstract void resetTexture();

	public abstract void setGroup(int value);

	public abstract int getPitch();

	public abstract int getAxis();

	public abstract boolean isDirty();

	public abstract boolean isTextured();

	public abstract int getAngle();

	public abstract void setDepth(int value);

	public abstract void advance();

	public abstract boolean isSmoothed();

	public abstract int getOffset();

	public abstract boolean isBlended();

	public abstract void resetOpacity();

	public abstract int getBlendMode();

	public abstract boolean isWrapped();

	AbstractCanvas() {
	}

	public abstract int getAge();

	public abstract int combineValues(int first, int second);

	public abstract int getAspect();

	public abstract void resetCache();

	public abstract void resetAngle();

	public abstract void resetAmbient();

	public abstract void resetAperture();

	public abstract void resetBias();

	public abstract int getAverage();

	public abstract int getAnchor();

	public abstract int blendValues(int first, int second);

	public abstract int getBias();

	public abstract int[] getBuffer(boolean flag);

	public abstract int getAlign();

	public abstract int getJitter();

	public abstract int getStride();

	public abstract int getLength();

	public abstract int getAgeLimit();

	public abstract int getAlphaFactor();

	public abstract int getDepth2();

	public abstract int getRed();

	public abstract int getAlpha();
}
