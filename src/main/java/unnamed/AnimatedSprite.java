package unnamed;

/**
 * The animated sprite an interface component shows in place of its sprite when its
 * animatedSpriteId is set (WidgetRenderer, component type 5), got through
 * WidgetNode.getAnimatedSprite from the animation and sprite loaders it is given.
 *
 * Not known: the animated sprites' definitions, their frames and their loaders are nowhere in the
 * code (TileLocator.animations and EntityDefinition.sprites are never set), so there is nothing to
 * draw and render draws nothing.
 */
public class AnimatedSprite {

	/** The animated sprite's id, as the component holds it (unscaled). */
	final int id;

	AnimatedSprite(int id) {
		this.id = id;
	}

	/**
	 * Draws the current frame into the box at (x, y), width by height, offset by (offsetX,
	 * offsetY) in eighths of a pixel. Not known: see the class comment.
	 */
	void render(RenderContext context, int frame, int x, int y, int width, int height, int offsetX, int offsetY, int unusedA, int unusedB, int guard) {
	}
}
