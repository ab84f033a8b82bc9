package unnamed;

/**
 * A sprite of the hardware renderers: the frame's pixels in a texture, and the space around the
 * frame inside the sprite's canvas (offsets left and top, padding right and bottom). Draws are
 * textured quads of the device's 2D path. A draw's mode, colour and blend are the software
 * sprite's: mode 2 paints the sprite's shape in the colour, any other mode multiplies the pixels
 * by the colour (-1 leaves them); blend 0 writes, 1 mixes by alpha and 2 adds.
 */
public class DeviceSprite extends QuadSprite {

	final AbstractRenderer5 host;
	final SpriteSource target;
	final Texture2 texture;
	/** The mask of the draw being queued, null for none, and its top left on screen. */
	Texture2 mask;
	int maskX;
	int maskY;
	/** Quads queued in the renderer's scratch buffer. */
	int quads;

	/**
	 * A sprite of the pixels; with a null source, a blank one in a texture a render target can
	 * draw into (only blank sprites are drawn into).
	 */
	DeviceSprite(AbstractRenderer5 host, int[] source, int offset, int scanline, int width, int height, boolean hasAlpha) {
		super(host, width, height, hasAlpha);
		this.host = host;
		if (source == null) {
			// A blank sprite's texture is also its render target, the same object, so draws into
			// the target show up in the texture.
			target = host.qk(ShapeType.SHAPE_3_4, DataType.UNSIGNED_BYTE, width, height);
			texture = (Texture2) target;
		} else {
			target = null;
			texture = host.qu(width, height, false, frame(source, offset, scanline), 0, width);
		}
		// Neither axis repeats, so the frame's edges do not pick up texels from the opposite side.
		texture.setRepeat(false, false);
	}

	void begin(GeneralUtil mask, int maskX, int maskY, int mode, int color, int blend) {
		this.mask = mask == null ? null : ((SpriteMask) mask).core;
		this.maskX = maskX;
		this.maskY = maskY;
		// Starts an empty batch in the renderer's shared scratch buffer; anything left there is
		// dropped.
		host.scratchBuffer.clear();
		quads = 0;
	}

	/**
	 * Queues the part of the frame from (u0, v0) to (u1, v1), in shares of the frame, over the
	 * corners top left (x0, y0), top right (x1, y1), bottom right (x2, y2) and bottom left (x3, y3).
	 */
	void put(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float u0, float v0, float u1, float v1, int mode, int color, int blend) {
		// Flushes first when this quad's six vertices would not fit, so a quad is never split
		// between draws.
		if (host.scratchBuffer.remaining() < 6 * AbstractRenderer5.TEXTURED_STRIDE) {
			flush(mode, blend);
		}
		// u and v arrive as shares of the frame; the texture's factors turn them into texture
		// coordinates.
		u0 *= texture.getAlpha();
		u1 *= texture.getAlpha();
		v0 *= texture.getScale();
		v1 *= texture.getScale();
		// Two triangles, corners (0,1,2) and (0,2,3), sharing the top left and bottom right.
		vertex(x0, y0, u0, v0, color, blend);
		vertex(x1, y1, u1, v0, color, blend);
		vertex(x2, y2, u1, v1, color, blend);
		vertex(x0, y0, u0, v0, color, blend);
		vertex(x2, y2, u1, v1, color, blend);
		vertex(x3, y3, u0, v1, color, blend);
		quads++;
	}

	final void vertex(float x, float y, float u, float v, int color, int blend) {
		// Mask coordinates follow the vertex's screen position from the mask's top left, so the
		// mask stays fixed on screen; both are 0 without a mask.
		float maskU = mask == null ? 0.0F : (x - maskX) / mask.getWidth() * mask.getAlpha();
		float maskV = mask == null ? 0.0F : (y - maskY) / mask.getHeight() * mask.getScale();
		host.putTexturedVertex(x, y, color, blend, u, v, maskU, maskV);
	}

	void flush(int mode, int blend) {
		if (quads > 0) {
			// Two triangles per quad. Mode 2 paints the sprite's shape in the colour.
			host.drawFlat(DrawMode.triangles, quads * 2, blend, texture, mask, mode == 2);
		}
		// Cleared even when nothing was queued, so the next batch starts empty.
		host.scratchBuffer.clear();
		quads = 0;
	}

	/**
	 * Copies the screen's width by height pixels at (sourceX, sourceY) into the canvas at (x, y)
	 * (see screenPart): read back from the render target and put into the texture.
	 */
	@Override
	public void drawTriangleShaded(int x, int y, int width, int height, int sourceX, int sourceY) {
		// screenPart fills part with the clipped x, y, width and height; a null result means there
		// is nothing to copy.
		int[] part = new int[4];
		int[] pixels = screenPart(x, y, width, height, sourceX, sourceY, part);
		if (pixels != null) {
			texture.setPixels(part[0], part[1], part[2], part[3], pixels, 0, part[2]);
		}
	}

	/** Replaces the frame's pixels, width * height of them. */
	@Override
	public void setPixels(int[] source) {
		// source must hold width * height pixels in rows width long.
		texture.setPixels(0, 0, width, height, frame(source, 0, width), 0, width);
	}

	@Override
	public Lifecycle2 getBuffer() {
		// Only blank sprites have a target; on a sprite made from pixels, target is null.
		return target.getFrameAt(0);
	}
}
