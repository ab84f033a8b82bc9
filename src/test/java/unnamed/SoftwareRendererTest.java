package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The Java software renderer (CanvasHost) and its sprites (CanvasSprite): fills and sprite draws
 * into render targets, within the clip, blended by mode.
 */
class SoftwareRendererTest {

	private static final int BLACK = 0xff000000;

	/**
	 * A new host for each test, disposed after it.
	 */
	private final CanvasHost host = new CanvasHost(null, null, 8, 8);

	@AfterEach
	void release() {
		host.dispose(843585762);
	}

	/** An 8 by 8 render target in place of the canvas, cleared to colour, as the client binds one. */
	private void bindScreen(int colour) {
		// Colour and depth are attached before the push; the clear comes last, on the bound
		// target.
		PlayerSync sync = host.createFramebuffer();
		sync.attachColor(0, host.createRenderTarget(8, 8, false, true).getBuffer());
		sync.attachDepth(host.createDepthBuffer(8, 8));
		host.pushState(sync, 1019118875);
		host.setDrawState(1, colour);
	}

	private static int[] fill(int colour) {
		int[] pixels = new int[64];
		Arrays.fill(pixels, colour);
		return pixels;
	}

	@Test
	void spriteDrawnIntoIsBlendedOntoTheScreen() {
		bindScreen(0xff0000ff);
		// As the cross-fade does: draw into a blank sprite, then draw it with a translucent tint.
		CacheEntry sprite = host.createNode(4, 4, true, -390418587);
		PlayerSync sync = host.createSync();
		sync.dispatchSync(0, sprite.getBuffer());
		host.applySync(sync, 1019118875);
		host.setDrawState(1, 0);
		host.fillBlock(1, 1, 2, 2, 0x80ff0000, 742705869);
		host.renderSync(sync, (byte) 6);
		// Drawn at (2, 3), the fill at (1, 1) inside the sprite lands on columns 3 to 4, rows 4 to
		// 5.
		sprite.drawSprite(2, 3, 0, 0x80ffffff, 1);

		// Half red over black made the sprite 0xff800000; half of that over blue gives 0x40, 0x7f.
		int[] expected = fill(0xff0000ff);
		for (int y = 4; y < 6; ++y) {
			for (int x = 3; x < 5; ++x) {
				expected[x + y * 8] = 0xff40007f;
			}
		}
		assertArrayEquals(expected, host.readPixels(0, 0, 8, 8));
	}

	@Test
	void clipKeepsFillsAndSpritesInside() {
		bindScreen(BLACK);
		// Clamped to the 8 by 8 target: x -3 becomes 0 and 100 becomes 8.
		host.setClip(-3, 2, 100, 6);
		int[] clip = new int[4];
		host.getClip(clip);
		assertArrayEquals(new int[] { 0, 2, 8, 6 }, clip);
		// Covers x -2 to 2 and y -2 to 17, which the clip cuts to columns 0 to 2, rows 2 to 5.
		host.fillRect(-2, -2, 5, 20, 0xffffffff, 0);
		// Narrows the clip further: rows 0 to 4 against 2 to 6, so of the sprite's rows 1 and 2
		// only row 2 is drawn.
		host.clipTo(1, 0, 8, 4);
		host.createSprite(new int[] { 0xff00ff00, 0xff00ff00, 0xff00ff00, 0xff00ff00 }, 0, 2, 2, 2, -1001080758).drawSprite(2, 1, 1, -1, 1);

		int[] expected = fill(BLACK);
		for (int y = 2; y < 6; ++y) {
			for (int x = 0; x < 3; ++x) {
				expected[x + y * 8] = 0xffffffff;
			}
		}
		expected[2 + 2 * 8] = 0xff00ff00;
		expected[3 + 2 * 8] = 0xff00ff00;
		assertArrayEquals(expected, host.readPixels(0, 0, 8, 8));
	}

	@Test
	void minimapChunkIsCopiedFromTheScreenIntoTheSprite() {
		bindScreen(BLACK);
		int[] black = new int[16];
		Arrays.fill(black, BLACK);
		CacheEntry image = host.createSprite(black, 0, 4, 4, 4, -1001080758);
		// A 2 by 2 chunk drawn at (4, 0), copied to (1, 2) of the image as the minimap build does.
		host.fillRect(4, 0, 2, 2, 0xff123456, 0);
		host.fillRect(5, 1, 1, 1, 0xffabcdef, 0);
		// Screen (4, 0) to (5, 1) goes to image (1, 2) to (2, 3); the odd pixel at (5, 1) becomes
		// (2, 3).
		image.drawTriangleShaded(1, 2, 2, 2, 4, 0);

		int[] expected = black.clone();
		expected[1 + 2 * 4] = 0xff123456;
		expected[2 + 2 * 4] = 0xff123456;
		expected[1 + 3 * 4] = 0xff123456;
		expected[2 + 3 * 4] = 0xffabcdef;
		assertArrayEquals(expected, ((CanvasSprite) image).pixels);
	}

	@Test
	void quarterTurnDrawsTheSpriteTurnedAboutItsCentre() {
		bindScreen(BLACK);
		CacheEntry sprite = host.createSprite(new int[] { 0xff000001, 0xff000002, 0xff000003, 0xff000004 }, 0, 2, 2, 2, -1001080758);
		// 16384 of 65536 is a quarter turn, scale 4096 keeps the size: the top row ends up on the left.
		sprite.drawRotated(4.0F, 4.0F, 4096, 16384);

		// The turned 2 by 2 sits on pixels 3 and 4 each way, around the centre (4, 4).
		int[] expected = fill(BLACK);
		expected[3 + 3 * 8] = 0xff000002;
		expected[4 + 3 * 8] = 0xff000004;
		expected[3 + 4 * 8] = 0xff000001;
		expected[4 + 4 * 8] = 0xff000003;
		assertArrayEquals(expected, host.readPixels(0, 0, 8, 8));
	}
}
