/*
 * Checks PixelSprite's mirrors, quarter turns and canvas expansion on a 3x2 sprite whose margins
 * all differ, so each move of pixels and margins shows. Each test builds its own sprite.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The turns and mirrors that build the tooltip and interface frame corners from one sprite. */
class SpriteTurnTest {

	/**
	 * Rows are 1,2,3 over 4,5,6, with margins left 1, right 4, top 2 and bottom left at 0.
	 */
	private static PixelSprite sprite() {
		PixelSprite sprite = new PixelSprite(3, 2, new int[] { 1, 2, 3, 4, 5, 6 });
		sprite.offsetX = 1;
		sprite.paddingRight = 4;
		sprite.offsetY = 2;
		return sprite;
	}

	@Test
	void mirrorSwapsColumnsAndSideMargins() {
		PixelSprite sprite = sprite();
		sprite.mirrorX();
		assertArrayEquals(new int[] { 3, 2, 1, 6, 5, 4 }, sprite.pixels);
		assertEquals(4, sprite.offsetX);
		assertEquals(1, sprite.paddingRight);
		sprite.flipVertical();
		assertArrayEquals(new int[] { 6, 5, 4, 3, 2, 1 }, sprite.pixels);
		assertEquals(0, sprite.offsetY);
		assertEquals(2, sprite.paddingBottom);
	}

	@Test
	void quarterTurnsClockwiseAndFourGiveItBack() {
		PixelSprite sprite = sprite();
		sprite.rotate();
		assertEquals(2, sprite.width);
		assertEquals(3, sprite.height);
		// Clockwise, each new row is an old column read bottom up: 4,1 then 5,2 then 6,3. The old
		// bottom margin 0 becomes the left one, and the old left margin 1 becomes the top.
		assertArrayEquals(new int[] { 4, 1, 5, 2, 6, 3 }, sprite.pixels);
		assertEquals(0, sprite.offsetX);
		assertEquals(1, sprite.offsetY);
		sprite.rotate();
		sprite.rotate();
		sprite.rotate();
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6 }, sprite.pixels);
		assertEquals(1, sprite.offsetX);
		assertEquals(2, sprite.offsetY);
		assertEquals(4, sprite.paddingRight);
	}

	@Test
	void frameGrowsToTheWholeCanvas() {
		PixelSprite sprite = sprite();
		// The margins become pixels: width 1+3+4 = 8, height 2+2+0 = 4, so pixel 1 lands at column
		// 1, row 2.
		sprite.expandToCanvas();
		assertEquals(8, sprite.width);
		assertEquals(4, sprite.height);
		assertEquals(0, sprite.pixels[0]);
		assertEquals(1, sprite.pixels[1 + 2 * 8]);
		assertEquals(6, sprite.pixels[3 + 3 * 8]);
	}
}
