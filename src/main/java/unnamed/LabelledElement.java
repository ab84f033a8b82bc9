package unnamed;

/**
 * A loading-screen element that draws a fixed text (ViewRenderer, the ALIGN_FILL element) in a
 * box placed on the canvas like the other elements: anchored by its two alignments, moved by its
 * offsets. The font comes from the same file id in both caches, as ProgressBar builds its own.
 * guess: which ViewRenderer field is which is read off the decoder (ComponentType.decode: text,
 * two anchors, two offsets, three bytes, two shorts, a nullable smart, two ints) and the
 * progress bar's definition (NpcSpawnDef: offsets, size, font id, colour): the offsets are
 * borderWidth and endX, the three bytes the horizontal and vertical text alignment and the line
 * height (paddingX, endY, startY), the shorts the box size (paddingY, startX), the smart the font
 * id (lineHeight, none when -1) and the ints the colour and shadow colour (opacity, zIndex).
 */
public class LabelledElement implements Callbacks {

	/** Sprites of the font. */
	final IndexedCache sprites;

	/** Metrics of the font. */
	final IndexedCache metrics;

	final ViewRenderer def;

	BaseFont font;

	LabelledElement(IndexedCache sprites, IndexedCache metrics, ViewRenderer def) {
		this.sprites = sprites;
		this.metrics = metrics;
		this.def = def;
	}

	int fontId() {
		return this.def.lineHeight * -1962481567;
	}

	/**
	 * A negative id needs no files and counts as ready. draw then does nothing, because font stays
	 * null.
	 */
	boolean fontLoaded() {
		int id = this.fontId();
		if (id < 0) {
			return true;
		}
		boolean ready = true;
		// The metrics load is asked for even when the sprites are not ready, so both files are
		// fetched together.
		if (!this.sprites.loadSingleFile(id, -277492232)) {
			ready = false;
		}
		if (!this.metrics.loadSingleFile(id, -277492232)) {
			ready = false;
		}
		return ready;
	}

	void buildFont() {
		int id = this.fontId();
		if (id >= 0) {
			// Both caches are read at the same file id, the one fontLoaded checked.
			ByteDump resolver = ObjectCache.loadData(this.metrics, id, -1558193253);
			this.font = Cipher.sharedSource.createFont(resolver, SpriteDecoder.loadSpritesAt(this.sprites, id), true);
		}
	}

	void draw() {
		if (this.font == null) {
			return;
		}
		int width = this.def.paddingY * -454489;
		int height = this.def.startX * 2010215513;
		// On each axis the offset is added to where the anchor places a box of that size within
		// the viewport.
		int x = this.def.borderWidth * 1248513259 + this.def.ownerType.computeOffset(width, client.viewportWidth * -341598015, (byte) -10);
		int y = this.def.endX * -1820887795 + this.def.alignment.computeOffset(height, client.viewportHeight * 1051392961, (byte) -37);
		this.font.drawText(this.def.name, x, y, width, height, this.def.opacity * 1060369223, this.def.zIndex * -1721058959,
				this.def.paddingX * -1469285619, this.def.endY * -1260663971, this.def.startY * 2006965061, null, null, null, 0, 0,
				0);
	}

	/**
	 * The play methods draw; setVolume, stop and pause build the font; the three queries report
	 * fontLoaded.
	 */
	@Override
	public void playSound(boolean visible, int check) {
		this.draw();
	}

	@Override
	public boolean isSupported(byte check) {
		return this.fontLoaded();
	}

	@Override
	public void setVolume(int value) {
		this.buildFont();
	}

	@Override
	public void playOnce(boolean visible) {
		this.draw();
	}

	@Override
	public void stop() {
		this.buildFont();
	}

	@Override
	public void pause() {
		this.buildFont();
	}

	@Override
	public boolean isPlaying() {
		return this.fontLoaded();
	}

	@Override
	public boolean isReady() {
		return this.fontLoaded();
	}
}
