package unnamed;

/**
 * One decor of a skybox (WidgetRenderer), such as a sun: a picture from the texture source
 * (ScriptInfo.cacheSlot) drawn on the sky where the direction the skybox was made with (the
 * scene's x, y and z, signed bytes) points, over the skybox's background. No decor definition
 * is in the code: a decor is its id alone.
 */
public class WidgetChild {

	/** Side of a decor's picture in texels for each skybox texture size; made by init. */
	static int[] pictureSizes;

	/** The decor's id; a skybox draws its decors in the order of their ids. */
	final int id;

	/** guess: the id names the decor's picture in the texture source, as a skybox's texture id does. */
	final int textureId;

	/**
	 * Where the direction points, in 14-bit angles (16384 a turn): yaw about the vertical axis and
	 * pitch above the horizon; and the side of the picture in texels. Set by matches.
	 */
	int yaw;
	int pitch;
	int pictureSize;

	/** The picture, made by update; null until its texture is loaded. */
	CacheEntry picture;
	/** The size the picture was made at. */
	int pictureMadeAt;

	WidgetChild(int id) {
		this.id = id;
		this.textureId = id;
	}

	/**
	 * Fills pictureSizes: a quarter of each power-of-two skybox texture size up to
	 * WidgetRenderer.MAX_SCALE, at least 1. guess: the picture's size against the sky.
	 */
	static void init() {
		pictureSizes = new int[WidgetRenderer.MAX_SCALE + 1];
		for (int size = 1; size <= WidgetRenderer.MAX_SCALE; size++) {
			// Integer division: sizes 1 to 3 give 0, raised to 1; 64 gives 16. Index 0 is never
			// filled.
			pictureSizes[size] = Math.max(1, size / 4);
		}
	}

	/**
	 * Places the decor along the direction (x, y, z) for a skybox drawn size pixels wide, as
	 * WidgetRenderer.updateState asks; true when it is shown, which a zero direction is not.
	 */
	boolean matches(int x, int y, int z, int size) {
		if (x == 0 && y == 0 && z == 0) {
			return false;
		}
		// Built on first use, so matches works before anything calls init.
		if (pictureSizes == null) {
			init();
		}
		// atan2 gives radians in -pi to pi; times 16384 / 2pi that is 14-bit units, and & 0x3fff
		// folds negatives up (-pi/2 becomes 12288). Pitch is not folded: it stays in -4096 to
		// 4096.
		yaw = (int) (Math.atan2(x, z) * 16384.0 / (2.0 * Math.PI)) & 0x3fff;
		// Up is negative y in the scene.
		pitch = (int) (Math.atan2(-y, Math.sqrt(x * x + z * z)) * 16384.0 / (2.0 * Math.PI));
		// Clamped to 1 to MAX_SCALE below so it is always a valid index into pictureSizes, even
		// for size 0.
		int texture = ClientSender.highestOneBit(size, -120642837);
		if (texture > WidgetRenderer.MAX_SCALE) {
			texture = WidgetRenderer.MAX_SCALE;
		}
		if (texture <= 0) {
			texture = 1;
		}
		pictureSize = pictureSizes[texture];
		return true;
	}

	/**
	 * Makes the picture once its texture is loaded, at the size matches chose; true when it is
	 * ready. guess: primary (the skybox's primary decor) plays no part in loading.
	 */
	boolean update(RenderContext ctx, WidgetChild primary) {
		// Rebuilt only when matches has chosen another size since the last build.
		if (picture != null && pictureMadeAt == pictureSize) {
			return true;
		}
		// Cleared first, so a failed load leaves no old picture behind and drawChild draws
		// nothing.
		picture = null;
		DateUtil entry = ScriptInfo.cacheSlot.getEntryPair(textureId, -436522800);
		if (!ScriptInfo.cacheSlot.acceptSampleAt(textureId, TextCodec.ZERO == entry.holder ? CacheMode.FIRST : CacheMode.NONE, 0.7F, pictureSize, pictureSize, false, 250906958)) {
			return false;
		}
		int[] pixels = TextCodec.ZERO == entry.holder ? ScriptInfo.cacheSlot.getSecondaryIntBuffer(textureId, 0.7F, pictureSize, pictureSize, false, -1161771687) : ScriptInfo.cacheSlot.getPrimaryIntBuffer(textureId, 0.7F, pictureSize, pictureSize, false, -367657527);
		picture = ctx.createTexture(pixels, 0, pictureSize, pictureSize, pictureSize, 1556303411);
		pictureMadeAt = pictureSize;
		return true;
	}

	/**
	 * Draws the picture centred where yaw and pitch fall on the skybox drawn at (x, y), width by
	 * height, seen at pitch rotX and yaw rotY: as the skybox's tiles, height pixels a quarter turn
	 * and the view's centre at the middle. alpha is the opacity, 0 to 255.
	 */
	void drawChild(RenderContext ctx, int x, int y, int width, int height, int rotX, int rotY, int dirX, int dirY, int dirZ, int alpha) {
		if (picture == null) {
			return;
		}
		// Signed yaw difference in -8191 to 8192, so a decor just across yaw 0 is not placed a
		// whole turn away.
		int turn = (yaw - rotY) & 0x3fff;
		if (turn > 8192) {
			turn -= 16384;
		}
		// height pixels per quarter turn (4096): turn 1024 with height 400 moves the centre 100
		// pixels.
		int centreX = x + width / 2 + height * turn / 4096;
		int centreY = y + height / 2 + height * (rotX - pitch) / 4096;
		// A quarter of the tiles' side, as its texture is a quarter of the skybox's.
		int side = Math.max(1, height / 4);
		// Opacity goes in the top byte over white: alpha 128 gives 0x80ffffff.
		picture.drawAlphaShaded(centreX - side / 2, centreY - side / 2, side, side, 0, alpha << 24 | 0xffffff, 1);
	}
}
