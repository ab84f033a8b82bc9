package unnamed;

import java.util.ArrayList;

/**
 * Shared scratch state: the pool of script states, the result slots of the map-tile and
 * ray-sphere lookups, and the counter behind AbstractRenderer2.packRange.
 */
public class Capabilities {
	/** Reused script states; ParamDecoder.acquireStack adds one when all are taken. */
	static ArrayList statePool = new ArrayList();

	/** States of statePool handed out, stored scaled (read as poolIndex * -1290378305). */
	static int poolIndex;

	/** Level, x and y written by RegionCollision.applyAt. */
	static int[] coords = new int[3];

	/** The up to two hits written by RaySphereIntersect.intersectSphereCopy, null for none. */
	static Position[] intersections = new Position[2];

	/** Count of ranges packed so far, stored scaled (read as rangeCounter * -2190453). */
	static int rangeCounter;

	/**
	 * The cache at this place of the client's cache lists (TextCollator.clearCaches empties it,
	 * MenuEntry.resetSlots ages it). guess: the sprites ResourceStream builds by id, the one
	 * filled ObjectCache3 that no list held.
	 */
	static ObjectCache3 queue = CacheManager2.cache;

	/**
	 * Draws the content of the components whose content type is WidgetNode.hashSeedX into their
	 * rectangle (x, y, width, height) with font (LocationCache.debugFont); WidgetRenderer marks the
	 * rectangle for redraw every frame after it. Not known: what this content shows is nowhere in
	 * the code (the fps and memory lines are PlayerSync2.drawDebugInfo's, another content type),
	 * so nothing is drawn.
	 */
	static void drawDebugOverlay(RenderContext context, BaseFont font, int x, int y, int width, int height, int guard) {
	}
}
