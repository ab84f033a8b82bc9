package unnamed;

/**
 * One frame of a decoded palette sprite: palette indices row by row (0 is transparent), an
 * optional alpha plane, and the frame's place inside the sprite's canvas.
 */
public class SpriteFrame {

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

	/** RGB colours by index; shared by all frames of a sprite. */
	public int[] palette;

	/** width * height palette indices. */
	public byte[] pixels;

	/** width * height alpha values, or null when the frame is opaque where it is drawn. */
	public byte[] alpha;
}
