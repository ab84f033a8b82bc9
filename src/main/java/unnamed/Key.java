/*
 * Scrollbar painter whose start cap is drawn shifted by an offset that grows with
 * GameStateController.getStatus() scaled by the tile size. The offset wraps within one cap width,
 * so the cap appears to scroll.
 */
package unnamed;

public class Key extends ScrollbarPainter {

	static CacheEntry[] spriteCache;

	/**
	 * Dropped with the renderer (TimeSource.clearState). Not known: what it holds; nothing in the
	 * code reads or sets it otherwise.
	 */
	static Object current;

	Key(IndexedCache primaryCache, IndexedCache secondaryCache, TileConfig tileConfig) {
		super(primaryCache, secondaryCache, tileConfig);
	}

	@Override
	void drawStartCapAt(int x, int y, int width, int height, byte dummy) {
		try {
			int capWidth = this.startCap.getWidth();
			// The state must be a TileConfig or the cast throws. For example, decoded tileSize 4
			// and status 25 give 4*25/10 = 10, and 10 % 8 = 2 for an 8-wide cap. The cap is then
			// drawn from x-6 with width+6. A cap width of 0 throws ArithmeticException.
			int offset = ((TileConfig) super.state).tileSize * -1936783217 * GameStateController.getStatus() / 10 % capWidth;
			// Starting the draw one cap width minus the offset to the left keeps the clipped area
			// covered at every offset.
			this.startCap.drawClipped(x - capWidth + offset, y, width + capWidth - offset, height);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ahr.e(" + ')');
		}
	}

	@Override
	void drawStartCap(int x, int y, int width, int height) {
		int capWidth = this.startCap.getWidth();
		int offset = ((TileConfig) super.state).tileSize * -1936783217 * GameStateController.getStatus() / 10 % capWidth;
		this.startCap.drawClipped(x - capWidth + offset, y, width + capWidth - offset, height);
	}

	static final void dispatchStackValue(ScriptState state, int dummy) {
		try {
			// Reads the int at the decoded stack size after the adjustment and passes it to
			// ModeKind.setZoomLevel.
			ModeKind.setZoomLevel(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (byte) -20);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ahr.adv(" + ')');
		}
	}
}
