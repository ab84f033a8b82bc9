package unnamed;

/**
 * A text shown over a tile until a game cycle, kept in client.floatingTexts. All ints are stored
 * scaled: endCycle is read * 417446001, plane * -1404892933, tileX * 920560325, tileY * 875169445,
 * height * -1800237574 and color * 861155565.
 */
public class FloatingText extends Node2 {
	/**
	 * The text is kept only until the game cycle reaches this value, read through its multiplier.
	 */
	int endCycle;
	int plane;
	int tileX;
	int tileY;
	/** Height above the ground the text is drawn at. */
	int height;
	/** RGB; drawn fully opaque. */
	int color;
	String text;
}
