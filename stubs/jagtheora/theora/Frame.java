/*
 * Stand-in for jagtheora.theora.Frame, one decoded picture as packed ARGB pixels. The client reads
 * the width from n and the height from k, each multiplied by a constant, so they are stored with
 * the partner constants.
 */
package jagtheora.theora;

import java.util.Arrays;

public class Frame {

	public int[] pixels;
	public int n;
	public int k;

	public Frame(int width, int height) {
		this.n = width * 1148995049;
		this.k = height * 1232601143;
		this.pixels = new int[width * height];
		Arrays.fill(this.pixels, 0xff000000);
	}

	/**
	 * Lets go of the pixels.
	 */
	public void k() {
		this.pixels = new int[0];
		this.n = 0;
		this.k = 0;
	}
}
