package unnamed;

/**
 * A decoded sprite image before a renderer takes it: a frame of pixels inside a larger canvas,
 * offsets left and top and padding right and bottom around it. Palette frames (SpriteFrame) and
 * full-colour images (PixelSprite) extend it; the turns and mirrors work on the whole canvas, so
 * the frame's place in it turns with the pixels. Only classes in package unnamed can extend it,
 * because the constructor is package-private.
 */
public abstract class AbstractCanvas {

	/** Distance from the canvas's left edge to the frame. */
	public int offsetX;

	/** Distance from the canvas's top edge to the frame. */
	public int offsetY;

	public int width;

	public int height;

	/** Space between the frame and the canvas's right edge. */
	public int paddingRight;

	/** Space between the frame and the canvas's bottom edge. */
	public int paddingBottom;

	AbstractCanvas() {
	}

	/**
	 * The pixels as ARGB, 0 where nothing is drawn: the whole canvas row by row when canvas is
	 * true, else the frame alone.
	 */
	public abstract int[] getPixels(boolean canvas);

	/** Adds red, green and blue to every colour of the image, each kept within 0 to 255. */
	public abstract void addToColours(int red, int green, int blue);

	/**
	 * Puts the pixels in a new frame newWidth by newHeight: new pixel i takes old pixel source[i],
	 * or is left empty where that is -1.
	 */
	abstract void remap(int[] source, int newWidth, int newHeight);

	/** Width of the canvas. */
	public int getStride() {
		return offsetX + width + paddingRight;
	}

	/** Height of the canvas. */
	public int getLength() {
		return offsetY + height + paddingBottom;
	}

	public final int getWidth() {
		return getStride();
	}

	public final int getHeight() {
		return getLength();
	}

	/** The frame's width and height, and the space around it, as the renderers read them. */
	public int getFrameWidth() {
		return width;
	}

	public int getFrameHeight() {
		return height;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public int getPaddingRight() {
		return paddingRight;
	}

	public int getPaddingBottom() {
		return paddingBottom;
	}

	/** Mirrors the image left to right. */
	public void mirrorLeftRight() {
		int[] source = new int[width * height];
		for (int y = 0; y < height; ++y) {
			for (int x = 0; x < width; ++x) {
				source[x + y * width] = width - 1 - x + y * width;
			}
		}
		int left = offsetX;
		offsetX = paddingRight;
		paddingRight = left;
		remap(source, width, height);
	}

	/** Mirrors the image top to bottom. */
	public void mirrorTopBottom() {
		int[] source = new int[width * height];
		for (int y = 0; y < height; ++y) {
			for (int x = 0; x < width; ++x) {
				source[x + y * width] = x + (height - 1 - y) * width;
			}
		}
		int top = offsetY;
		offsetY = paddingBottom;
		paddingBottom = top;
		remap(source, width, height);
	}

	/** Turns the image a quarter turn clockwise; four turns give it back. */
	public void turnClockwise() {
		int[] source = new int[width * height];
		for (int y = 0; y < width; ++y) {
			for (int x = 0; x < height; ++x) {
				source[x + y * height] = y + (height - 1 - x) * width;
			}
		}
		int left = offsetX;
		offsetX = paddingBottom;
		paddingBottom = paddingRight;
		paddingRight = offsetY;
		offsetY = left;
		remap(source, height, width);
	}

	/** Grows the frame to the whole canvas, empty where the frame was not. */
	public void expandToCanvas() {
		int canvasWidth = getStride();
		int canvasHeight = getLength();
		int[] source = new int[canvasWidth * canvasHeight];
		for (int y = 0; y < canvasHeight; ++y) {
			for (int x = 0; x < canvasWidth; ++x) {
				int frameX = x - offsetX;
				int frameY = y - offsetY;
				source[x + y * canvasWidth] = frameX >= 0 && frameX < width && frameY >= 0 && frameY < height ? frameX + frameY * width : -1;
			}
		}
		offsetX = offsetY = paddingRight = paddingBottom = 0;
		remap(source, canvasWidth, canvasHeight);
	}

	public final void flipHorizontal() {
		mirrorLeftRight();
	}

	public final void mirrorX() {
		mirrorLeftRight();
	}

	public final void flipVertical() {
		mirrorTopBottom();
	}

	public final void mirrorY() {
		mirrorTopBottom();
	}

	public final void rotate() {
		turnClockwise();
	}

	public final void flip() {
		turnClockwise();
	}
}
