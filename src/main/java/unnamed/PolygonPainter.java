package unnamed;

import java.util.Arrays;

/**
 * Fills the polygons of map areas (a world map area's outline) on a renderer, row by row.
 */
public class PolygonPainter {

	/**
	 * Fills the closed polygon whose vertices are points (x0, y0, x1, y1, ...), the last vertex
	 * joined back to the first, with the even-odd rule: on each pixel row the edges it crosses are
	 * paired from left to right and the run between each pair is drawn. The colour is blended by
	 * its top byte (mode 1), as the guard forms of the renderer's fills do; that the area colours
	 * carry their alpha there is a guess.
	 */
	static void paint(RenderContext ctx, int[] points, int colour) {
		int count = points.length / 2;
		// Fewer than three vertices enclose nothing. An odd trailing int in points is ignored.
		if (count < 3) {
			return;
		}
		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;
		for (int i = 0; i < count; i++) {
			int y = points[i * 2 + 1];
			if (y < minY) {
				minY = y;
			}
			if (y > maxY) {
				maxY = y;
			}
		}
		// An edge crosses a row at most once, so count slots always suffice.
		int[] crossings = new int[count];
		// The bottom row is skipped, matching the half-open edge rule. A polygon whose vertices
		// all lie on one row draws nothing.
		for (int y = minY; y < maxY; y++) {
			int found = 0;
			for (int i = 0; i < count; i++) {
				int j = i + 1 == count ? 0 : i + 1;
				int x1 = points[i * 2];
				int y1 = points[i * 2 + 1];
				int x2 = points[j * 2];
				int y2 = points[j * 2 + 1];
				// An edge counts on the rows from its upper end up to, not including, its lower
				// end, so a vertex shared by two edges is crossed once.
				if (y1 <= y && y < y2 || y2 <= y && y < y1) {
					// Horizontal edges never pass the test, so y2 - y1 is never 0 here. Division
					// rounds toward zero: edge (0, 0)-(10, 4) crosses row 2 at 5.
					crossings[found++] = x1 + (y - y1) * (x2 - x1) / (y2 - y1);
				}
			}
			Arrays.sort(crossings, 0, found);
			// With an odd count, the last crossing has no partner and is left out.
			for (int k = 0; k + 1 < found; k += 2) {
				int length = crossings[k + 1] - crossings[k];
				if (length > 0) {
					ctx.drawHorizontalLine(crossings[k], y, length, colour, 1);
				}
			}
		}
	}

	/**
	 * paint's fill kept inside a widget's shape (its RangeTable): on mask row r the run from
	 * starts[r] for lengths[r] pixels, counted from the top left of the renderer's clip, which the
	 * minimap sets to the widget's bounds before it draws. guess: the rows are taken from the clip
	 * origin because no widget position is passed.
	 */
	static void fillPolygon(RenderContext ctx, int[] points, int colour, int[] starts, int[] lengths) {
		int count = points.length / 2;
		if (count < 3) {
			return;
		}
		int[] clip = new int[4];
		ctx.getClip(clip);
		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;
		for (int i = 0; i < count; i++) {
			int y = points[i * 2 + 1];
			if (y < minY) {
				minY = y;
			}
			if (y > maxY) {
				maxY = y;
			}
		}
		int[] crossings = new int[count];
		for (int y = minY; y < maxY; y++) {
			int row = y - clip[1];
			// Rows above the clip top or past the mask's last row are not drawn.
			if (row < 0 || row >= starts.length) {
				continue;
			}
			int rowStart = clip[0] + starts[row];
			int rowEnd = rowStart + lengths[row];
			int found = 0;
			for (int i = 0; i < count; i++) {
				int j = i + 1 == count ? 0 : i + 1;
				int x1 = points[i * 2];
				int y1 = points[i * 2 + 1];
				int x2 = points[j * 2];
				int y2 = points[j * 2 + 1];
				if (y1 <= y && y < y2 || y2 <= y && y < y1) {
					crossings[found++] = x1 + (y - y1) * (x2 - x1) / (y2 - y1);
				}
			}
			Arrays.sort(crossings, 0, found);
			for (int k = 0; k + 1 < found; k += 2) {
				int from = Math.max(crossings[k], rowStart);
				// Each run is cut to the mask row. A run wholly outside the row is skipped.
				int to = Math.min(crossings[k + 1], rowEnd);
				if (to > from) {
					ctx.drawHorizontalLine(from, y, to - from, colour, 1);
				}
			}
		}
	}
}
