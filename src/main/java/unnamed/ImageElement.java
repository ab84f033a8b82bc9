package unnamed;

/**
 * An image placed in text or on screen: its size, and where its pixels start within it.
 */
public interface ImageElement extends Measured {

	/**
	 * Columns from the element's left edge to its first drawn pixel.
	 */
	int getOffsetX();

	int getOffsetY();
}
