/*
 * Holds a width-by-height ARGB pixel grid and can soften it on construction with a 3x3 box blur
 * that wraps around the edges. It can also shift the grid cyclically in place. The blur and every
 * shift write into the static scratch array and then swap it with pixels. After a swap, the array
 * the instance held before becomes the shared scratch, and the next operation on any instance may
 * overwrite it. The three shift methods run identical code, and the getters all return the live
 * array.
 */
package unnamed;

public class PixelBlur extends Node2 {

	int cursor;
	final int width;
	final int height;
	boolean blurred;
	int[] pixels;

	/**
	 * Shared by every instance, and reallocated only when its length differs from the current
	 * pixel count.
	 */
	static int[] scratch;

	PixelBlur(int height, int width, int[] pixels, boolean blur) {
		this.height = height;
		this.width = width;
		this.pixels = pixels;
		// 3x3 box blur using running column sums
		if (blur) {
			int[] sumA = new int[this.width];
			int[] sumR = new int[this.width];
			int[] sumG = new int[this.width];
			int[] sumB = new int[this.width];
			if (PixelBlur.scratch == null || PixelBlur.scratch.length != this.pixels.length)
				PixelBlur.scratch = new int[this.pixels.length];
			int columns = this.width;
			int rows = this.height;
			int lastCol = columns - 1;
			int lastRow = rows - 1;
			int total = columns * rows;
			int subIdx;
			// Both row cursors start just past row 0. The seeding loop below reads row 0, then
			// wraps to the last row and the row above it, so the first vertical window is rows
			// last-1, last and 0, centred on the last row.
			int addIdx = subIdx = 1 * columns;

			for (int pass = 2; pass >= 0; pass--) {
				for (int row = lastCol; row >= 0; row--) {
					int px = this.pixels[--addIdx];
					sumA[row] += px >> 24 & 0xFF;
					sumR[row] += px >> 16 & 0xFF;
					sumG[row] += px >> 8 & 0xFF;
					sumB[row] += px & 0xFF;
				}
				if (addIdx == 0)
					addIdx = total;
			}

			int outIdx = total;

			for (int row = lastRow; row >= 0; row--) {
				int tail = 1;
				int head = 1;

				int gSum = 0;
				int bSum = 0;
				int rSum = 0;
				int aSum = 0;

				// Seeds the horizontal sum with columns 0, last and last-1, centred on the last
				// column, because output is written from the bottom-right pixel backwards.
				for (int k = 2; k >= 0; k--) {
					head--;
					aSum += sumA[head];
					rSum += sumR[head];
					gSum += sumG[head];
					bSum += sumB[head];

					if (head == 0)
						head = columns;
				}

				// Each step writes the truncated average of the current three-column window, then
				// slides the window one column left. With width 8, the first step outputs column 7
				// from columns 6, 7 and 0, then adds column 5 and drops column 0.
				for (int k = lastCol; k >= 0; k--) {
					head--;
					tail--;
					int avgA = aSum / 9;
					int avgR = rSum / 9;
					int avgG = gSum / 9;
					int avgB = bSum / 9;

					PixelBlur.scratch[--outIdx] = avgA << 24 | avgR << 16 | avgG << 8 | avgB;

					aSum += sumA[head] - sumA[tail];
					rSum += sumR[head] - sumR[tail];
					bSum += sumB[head] - sumB[tail];
					gSum += sumG[head] - sumG[tail];

					if (head == 0)
						head = columns;
					if (tail == 0)
						tail = columns;
				}

				// Slides the vertical window up one row: it adds the row above the window and
				// removes the row below it, and both cursors wrap at the array ends.
				for (int k = lastCol; k >= 0; k--) {
					int inPx = this.pixels[--addIdx];
					int outPx = this.pixels[--subIdx];
					sumA[k] += (inPx >> 24 & 0xFF) - (outPx >> 24 & 0xFF);
					sumR[k] += (inPx >> 16 & 0xFF) - (outPx >> 16 & 0xFF);
					sumG[k] += (inPx >> 8 & 0xFF) - (outPx >> 8 & 0xFF);
					sumB[k] += (inPx & 0xFF) - (outPx & 0xFF);
				}

				if (addIdx == 0)
					addIdx = total;
				if (subIdx == 0)
					subIdx = total;
			}

			int[] tmp = this.pixels;
			this.pixels = PixelBlur.scratch;
			PixelBlur.scratch = tmp;
		}
	}

	void scrollPixels(int dx, int dy) {
		if (dx == 0 && dy == 0)
			return;
		if (scratch == null || scratch.length != this.pixels.length)
			scratch = new int[this.pixels.length];
		int length = this.pixels.length;
		// Output row r, column c takes source row r+dy and column c+dx, both wrapped. The & masks
		// make this correct only when width and pixels.length are powers of two. With width 8 and
		// dx 3, column 6 reads column 1, and a negative dx wraps the same way.
		int shiftX = dx;
		int mask = width - 1;
		int rowOffset = width * dy;
		int lenMask = length - 1;
		for (int base = 0; base < length; base += width) {
			int src = base + rowOffset & lenMask;
			for (int col = 0; col < width; col++)
				scratch[base + col] = this.pixels[src + (col + shiftX & mask)];
		}
		int[] old = this.pixels;
		this.pixels = scratch;
		scratch = old;
	}

	/**
	 * Same wrapped shift as scrollPixels, with the same power-of-two requirement.
	 */
	void rollPixels(int dx, int dy) {
		if (dx == 0 && dy == 0)
			return;
		if (scratch == null || scratch.length != this.pixels.length)
			scratch = new int[this.pixels.length];
		int length = this.pixels.length;
		int shiftX = dx;
		int mask = width - 1;
		int rowOffset = width * dy;
		int lenMask = length - 1;
		for (int base = 0; base < length; base += width) {
			int src = base + rowOffset & lenMask;
			for (int col = 0; col < width; col++)
				scratch[base + col] = this.pixels[src + (col + shiftX & mask)];
		}
		int[] old = this.pixels;
		this.pixels = scratch;
		scratch = old;
	}

	/**
	 * Returns the live array, not a copy, and the array changes identity after each blur or shift
	 * swap.
	 */
	int[] getPixels() {
		return pixels;
	}

	int[] getPixelBuffer() {
		return pixels;
	}

	int[] getPixelData() {
		return pixels;
	}

	int[] getPixelArray() {
		return pixels;
	}

	/**
	 * Same wrapped shift as scrollPixels, with the same power-of-two requirement.
	 */
	void wrapPixels(int dx, int dy) {
		if (dx == 0 && dy == 0)
			return;
		if (scratch == null || scratch.length != this.pixels.length)
			scratch = new int[this.pixels.length];
		int length = this.pixels.length;
		int shiftX = dx;
		int mask = width - 1;
		int rowOffset = width * dy;
		int lenMask = length - 1;
		for (int base = 0; base < length; base += width) {
			int src = base + rowOffset & lenMask;
			for (int col = 0; col < width; col++)
				scratch[base + col] = this.pixels[src + (col + shiftX & mask)];
		}
		int[] old = this.pixels;
		this.pixels = scratch;
		scratch = old;
	}

	int[] getRawPixels() {
		return pixels;
	}
}
