package unnamed;

/**
 * Work arrays shared by the tile path searches. directions and costs cover the 128x128 tiles
 * around the start tile, which sits at (64, 64); directions 0 marks a tile not reached yet. queueX
 * and queueY are a ring of 4096 tiles for the breadth-first search and then hold the turning
 * points of the route found. endX is the x of the tile the search ended on.
 */
public class PathState {

	/**
	 * dirs is set from this field once, when the class loads, so a new array assigned here later
	 * would not reach dirs.
	 */
	static int[][] directions = new int[128][128];

	/** The same array as directions, under the name the tile search uses. */
	static int[][] dirs = directions;

	/**
	 * Same 128x128 layout as directions, and indexed the same way.
	 */
	static int[][] costs = new int[128][128];

	/** The param definitions. */
	static GroupCache cache;

	static int[] queueX = new int[4096];

	static int[] queueY = new int[4096];

	/**
	 * Read * 1746731653, written * -1672174003.
	 */
	static int endX;

	/**
	 * Kept here by the widget drag code: read * 1001403217, written * 1427174833.
	 */
	static int dragParentY;
}
