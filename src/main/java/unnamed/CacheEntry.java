/*
 * Abstract drawable image that turns a few abstract raster primitives into many fixed-argument
 * draw calls. Draws at a fixed position go to drawSprite or drawTextured. Rectangle draws go to
 * fillQuadShaded, which tiles, or drawShadedRectCore, which stretches. Rotating draws first
 * compute three screen corners of a turned and scaled rectangle, then hand them to drawQuadShaded
 * or drawTexturedQuadCore. The corner maths reads getWidth and getHeight (or getHeight3), so a
 * subclass must report its real size before any rotated draw.
 */
package unnamed;

public abstract class CacheEntry implements ImageElement {

	abstract void drawQuadGouraud(float x0, float y0, float u0, float v0, float x1, float y1, int color, int width, int height, int index);

	public abstract int getClipHeight();

	abstract void drawQuadTexturedAlt(float x0, float y0, float x1, float y1, float x2, float y2, int index, GeneralUtil frame, int texId, int flags);

	@Override
	public abstract int getOffsetX();

	@Override
	public abstract int getOffsetY();

	public abstract void drawHorizontalLine(int x, int y, int width);

	/**
	 * Tiling primitive behind the flat-rectangle wrappers. Every wrapper here passes 1, -1, 1 for
	 * the last three arguments, except drawTiledTinted, which forwards the caller's values.
	 */
	public abstract void fillQuadShaded(int x, int y, int width, int height, int color, int colorData, int colorDecay);

	public abstract void drawTexturedRect(int x, int y, GeneralUtil sprite, int alpha, int flags);

	public abstract void drawPixel(int x, int y, int color);

	public final void drawMirroredAt(int x, int y) {
		// Passes exactly the same defaults as draw(x, y), so drawSprite gets no extra flip
		// argument from here.
		this.drawSprite(x, y, 1, -1, 1);
	}

	public abstract void drawCircle(int x, int y, int radius, int color, int alpha);

	@Override
	public abstract int getWidth();

	public abstract int getHeight();

	/**
	 * Primitive for draws at a fixed position. The wrappers pass mode, colour and blend in that
	 * order, and drawTinted is the only one that forwards the caller's values.
	 */
	public abstract void drawSprite(int x, int y, int scaleX, int scaleY, int depth);

	public final void drawRotatedShadedSimple(float wx, float wy, int uw, int vh, int color, int colorData, int colorDecay) {
		// The pivot is the sprite centre, so odd sizes give half-pixel pivots: a 33 by 20 sprite
		// turns about (16.5, 10.0).
		this.drawRotatedShaded(wx, wy, this.getWidth() / 2.0F, this.getHeight() / 2.0F, uw, vh, color, colorData, colorDecay);
	}

	public final void drawRotatedTexture(float wx, float wy, int uw, int vh, GeneralUtil frame, int texId, int flags) {
		this.drawRotatedQuad(wx, wy, this.getWidth() / 2.0F, this.getHeight() / 2.0F, uw, vh, frame, texId, flags);
	}

	public final void drawShadedRect(int x, int y, int width, int height) {
		this.drawShadedRectCore(x, y, width, height, 1, -1, 1, 1);
	}

	abstract void drawQuadTexturedBlend(float x0, float y0, float u0, float v0, float x1, float y1, int index, GeneralUtil frame, int texId, int flags);

	public final void fillFlatRect(int x, int y, int width, int height) {
		this.fillQuadShaded(x, y, width, height, 1, -1, 1);
	}

	/**
	 * getOffsets hands its array straight here, so that array must be large enough for whatever
	 * the subclass writes.
	 */
	public abstract void copyPadding(int[] dest);

	public final void drawShadedRectAlphaAlt(int x, int y, int width, int height, int color, int colorData, int colorDecay) {
		this.drawShadedRectCore(x, y, width, height, color, colorData, colorDecay, 1);
	}

	/**
	 * The rotating draws deliver three corners here in screen space: top-left, top-right, then
	 * bottom-left, with the fourth implied. drawQuadShaded always passes alpha 1.
	 */
	abstract void drawQuadShadedCore(float u0, float v0, float uw, float vh, float ox, float oy, int color, int colorData, int colorDecay, int alpha);

	public abstract int getClipWidth();

	public abstract void drawTriangle(int x, int y, int radius, int color, int flags);

	public final void drawRotatedTextureAlt(float wx, float wy, int uw, int vh, GeneralUtil frame, int texId, int flags) {
		this.drawRotatedQuad(wx, wy, this.getWidth() / 2.0F, this.getHeight() / 2.0F, uw, vh, frame, texId, flags);
	}

	abstract void drawGradientRectCore(int x, int y, int width, int height, int color1, int color2, int alpha, int interpolation);

	public final void fillFlatRectAlt(int x, int y, int width, int height) {
		this.fillQuadShaded(x, y, width, height, 1, -1, 1);
	}

	public final void drawFilledRectAlt(int x, int y, int width, int height) {
		this.drawShadedRectCore(x, y, width, height, 1, -1, 1, 1);
	}

	public abstract void setPadding(int left, int top, int right, int bottom);

	public final void drawQuadShaded(float v0, float u0, float uw, float vh, float ox, float oy, int color, int colorData, int colorDecay) {
		// Forwards the six corner coordinates in the order received and fixes alpha at 1.
		this.drawQuadShadedCore(v0, u0, uw, vh, ox, oy, color, colorData, colorDecay, 1);
	}

	/**
	 * Stretch primitive. Every wrapper in this class passes 1 as the last argument; only the
	 * shaded and alpha variants forward caller colour values, and the rest pass 1, -1, 1.
	 */
	abstract void drawShadedRectCore(int x, int y, int width, int height, int color, int colorData, int colorDecay, int alpha);

	// angle is in 1/65536 turns; uw is a 4096-based fixed-point scale
	public final void drawRotatedQuad(float wx, float wy, float ox, float oy, int uw, int vh, GeneralUtil frame, int texId, int flags) {
		// A zero scale returns before any trigonometry, so nothing is drawn. A negative uw negates
		// both the sine and cosine terms, which reflects every corner through (wx, wy), the same
		// as a half turn.
		if(uw == 0) {
			return;
		} else {
			// Only the low 16 bits of vh count, so 65536 wraps to 0 and -1 becomes 65535, just
			// short of a full turn. The product is the radian angle handed to Math.sin and
			// Math.cos.
			double v = (double)(vh & '\uffff') * 9.587379924285257E-5D;
			// vert2_uCoord and vert2_vCoord hold sine and cosine times uw. They form a rotation
			// still scaled by 4096 until the final divide.
			float vert2_uCoord = (float)Math.sin(v) * (float)uw;
			float vert2_vCoord = (float)Math.cos(v) * (float)uw;
			// Each corner is taken relative to the pivot (ox, oy) and rotated: u = dx*cos + dy*sin
			// and v = -dx*sin + dy*cos, both times uw. vert0 is local (0, 0), vert1 is (width, 0)
			// and vert3 is (0, height).
			float vert0_uCoord = -ox * vert2_vCoord + -oy * vert2_uCoord;
			float vert0_vCoord = -(-ox) * vert2_uCoord + -oy * vert2_vCoord;
			float vert1_uCoord = ((float)this.getWidth() - ox) * vert2_vCoord + -oy * vert2_uCoord;
			float vert1_vCoord = -((float)this.getWidth() - ox) * vert2_uCoord + -oy * vert2_vCoord;
			float vert3_uCoord = -ox * vert2_vCoord + ((float)this.getHeight() - oy) * vert2_uCoord;
			float vert3_vCoord = -(-ox) * vert2_uCoord + ((float)this.getHeight() - oy) * vert2_vCoord;
			// Dividing by 4096 removes the fixed-point scale, and adding (wx, wy) puts the pivot
			// there. With uw 4096 and vh 0, a 32x16 sprite pivoted at (16, 8) and placed at (100,
			// 50) gets corners (84, 42), (116, 42) and (84, 58). uw 8192 doubles each offset,
			// giving (68, 34), (132, 34) and (68, 66).
			this.drawTexturedQuadCore(vert0_uCoord / 4096.0F + wx, vert0_vCoord / 4096.0F + wy, vert1_uCoord / 4096.0F + wx, vert1_vCoord / 4096.0F + wy, vert3_uCoord / 4096.0F + wx, vert3_vCoord / 4096.0F + wy, frame, texId, flags);
		}
	}

	// angle is in 1/65536 turns; uw is a 4096-based fixed-point scale
	final void drawRotatedShaded(float wx, float wy, float ox, float oy, int uw, int vh, int color, int colorData, int colorDecay) {
		// Same corner maths as drawRotatedQuad, but the corners go to drawQuadShaded with the
		// caller's colour values instead of the textured path.
		if(uw == 0) {
			return;
		} else {
			double v = (double)(vh & '\uffff') * 9.587379924285257E-5D;
			float vert2_uCoord = (float)Math.sin(v) * (float)uw;
			float vert2_vCoord = (float)Math.cos(v) * (float)uw;
			float vert0_uCoord = -ox * vert2_vCoord + -oy * vert2_uCoord;
			float vert0_vCoord = -(-ox) * vert2_uCoord + -oy * vert2_vCoord;
			float vert1_uCoord = ((float)this.getWidth() - ox) * vert2_vCoord + -oy * vert2_uCoord;
			float vert1_vCoord = -((float)this.getWidth() - ox) * vert2_uCoord + -oy * vert2_vCoord;
			float vert3_uCoord = -ox * vert2_vCoord + ((float)this.getHeight() - oy) * vert2_uCoord;
			float vert3_vCoord = -(-ox) * vert2_uCoord + ((float)this.getHeight() - oy) * vert2_vCoord;
			// Quarter turn example: vh 16384 and uw 4096, for a 32x16 sprite pivoted at (16, 8)
			// and placed at (100, 50). It gives top-left (92, 66), top-right (92, 34) and
			// bottom-left (108, 66), so the top edge now runs up the screen.
			this.drawQuadShaded(vert0_uCoord / 4096.0F + wx, vert0_vCoord / 4096.0F + wy, vert1_uCoord / 4096.0F + wx, vert1_vCoord / 4096.0F + wy, vert3_uCoord / 4096.0F + wx, vert3_vCoord / 4096.0F + wy, color, colorData, colorDecay);
		}
	}

	/**
	 * Primitive for masked draws. The draw and drawAt forms with a mask pass their last three
	 * arguments straight into the sprite, alpha and flags slots.
	 */
	public abstract void drawTextured(int x, int y, GeneralUtil sprite, int alpha, int flags);

	public final void drawAlphaShaded(int x, int y, int width, int height, int color, int colorData, int colorDecay) {
		this.drawShadedRectCore(x, y, width, height, color, colorData, colorDecay, 1);
	}

	abstract void drawQuadTextured(float x0, float y0, float u0, float v0, float x1, float y1, int index, GeneralUtil frame, int texId, int flags);

	public abstract int getDepth();

	/**
	 * Same default call as draw(x, y).
	 */
	public final void drawMirrored(int x, int y) {
		this.drawSprite(x, y, 1, -1, 1);
	}

	public abstract void drawTriangleShaded(int x, int y, int radius, int color, int colorData, int alpha);

	public final void drawFlatRectAlt(int x, int y, int width, int height) {
		this.fillQuadShaded(x, y, width, height, 1, -1, 1);
	}

	public final void drawRotatedFlat(float wx, float wy, int uw, int vh) {
		// Default-colour rotation about the centre, computed from getHeight. The drawAt(float,
		// float, int, int) form does the same from getHeight3.
		this.drawRotatedShaded(wx, wy, this.getWidth() / 2.0F, this.getHeight() / 2.0F, uw, vh, 1, -1, 1);
	}

	abstract void drawGradientRect(int x, int y, int width, int height, int color1, int color2, int alpha, int interpolation);

	public abstract int getCanvasWidth();

	public abstract Lifecycle2 getTextureBuffer();

	public abstract Lifecycle2 getDepthBuffer();

	public final void drawRotatedTextureBlend(float wx, float wy, int uw, int vh, GeneralUtil frame, int texId, int flags) {
		this.drawRotatedQuad(wx, wy, this.getWidth() / 2.0F, this.getHeight() / 2.0F, uw, vh, frame, texId, flags);
	}

	public abstract Lifecycle2 getMaskBuffer();

	public abstract void drawLineRect(int x, int y, int width, int height);

	public abstract Lifecycle2 getAlphaBuffer();

	// angle is in 1/65536 turns; uw is a 4096-based fixed-point scale
	final void drawRotatedShadedSecondary(float wx, float wy, float ox, float oy, int uw, int vh, int color, int colorData, int colorDecay) {
		// Identical steps to drawRotatedShaded, ending in drawQuadShaded.
		if(uw == 0) {
			return;
		} else {
			double v = (double)(vh & '\uffff') * 9.587379924285257E-5D;
			float vert2_uCoord = (float)Math.sin(v) * (float)uw;
			float vert2_vCoord = (float)Math.cos(v) * (float)uw;
			float vert0_uCoord = -ox * vert2_vCoord + -oy * vert2_uCoord;
			float vert0_vCoord = -(-ox) * vert2_uCoord + -oy * vert2_vCoord;
			float vert1_uCoord = ((float)this.getWidth() - ox) * vert2_vCoord + -oy * vert2_uCoord;
			float vert1_vCoord = -((float)this.getWidth() - ox) * vert2_uCoord + -oy * vert2_vCoord;
			float vert3_uCoord = -ox * vert2_vCoord + ((float)this.getHeight() - oy) * vert2_uCoord;
			float vert3_vCoord = -(-ox) * vert2_uCoord + ((float)this.getHeight() - oy) * vert2_vCoord;
			this.drawQuadShaded(vert0_uCoord / 4096.0F + wx, vert0_vCoord / 4096.0F + wy, vert1_uCoord / 4096.0F + wx, vert1_vCoord / 4096.0F + wy, vert3_uCoord / 4096.0F + wx, vert3_vCoord / 4096.0F + wy, color, colorData, colorDecay);
		}
	}

	public final void drawFlatRect(int x, int y, int width, int height) {
		this.fillQuadShaded(x, y, width, height, 1, -1, 1);
	}

	public abstract void drawShadedTriangle(int x, int y, int radius, int color, int colorData, int alpha);

	public abstract void fillSpan(int x, int y, int width);

	abstract void drawTexturedQuad(float x0, float y0, float x1, float y1, float x2, float y2, int index, GeneralUtil texture, int alpha, int flags);

	public abstract Lifecycle2 getBuffer();

	public final void drawRotatedSpriteShaded(float wx, float wy, int uw, int vh, int color, int colorData, int colorDecay) {
		this.drawRotatedShaded(wx, wy, this.getWidth() / 2.0F, this.getHeight() / 2.0F, uw, vh, color, colorData, colorDecay);
	}

	public final void drawShadedRectAlpha(int x, int y, int width, int height, int color, int colorData, int colorDecay) {
		this.drawShadedRectCore(x, y, width, height, color, colorData, colorDecay, 1);
	}

	public final void drawRotatedTextureBlend2(float wx, float wy, int uw, int vh, GeneralUtil frame, int texId, int flags) {
		this.drawRotatedQuad(wx, wy, this.getWidth() / 2.0F, this.getHeight() / 2.0F, uw, vh, frame, texId, flags);
	}

	public abstract void setPixels(int[] pixels);

	/**
	 * Fixes the index argument of drawTexturedQuad at 1. Both rotating textured paths,
	 * drawRotatedQuad and drawRotatedQuadCore, reach the primitive through here.
	 */
	final void drawTexturedQuadCore(float v0, float u0, float uw, float vh, float ox, float oy, GeneralUtil texture, int alpha, int flags) {
		this.drawTexturedQuad(v0, u0, uw, vh, ox, oy, 1, texture, alpha, flags);
	}

	public abstract void drawOutlineRect(int x, int y, int width, int height, int color);

	/**
	 * Package-private, so only subclasses in this package can be created.
	 */
	CacheEntry() {
	}

	public abstract void drawAlphaRect(int x, int y, int width, int height, int alpha);

	// angle is in 1/65536 turns; uw is a 4096-based fixed-point scale
	final void drawRotatedShadedAlt(float wx, float wy, float ox, float oy, int uw, int vh, int color, int colorData, int colorDecay) {
		// Identical steps to drawRotatedShaded, ending in drawQuadShaded.
		if(uw == 0) {
			return;
		} else {
			double v = (double)(vh & '\uffff') * 9.587379924285257E-5D;
			float vert2_uCoord = (float)Math.sin(v) * (float)uw;
			float vert2_vCoord = (float)Math.cos(v) * (float)uw;
			float vert0_uCoord = -ox * vert2_vCoord + -oy * vert2_uCoord;
			float vert0_vCoord = -(-ox) * vert2_uCoord + -oy * vert2_vCoord;
			float vert1_uCoord = ((float)this.getWidth() - ox) * vert2_vCoord + -oy * vert2_uCoord;
			float vert1_vCoord = -((float)this.getWidth() - ox) * vert2_uCoord + -oy * vert2_vCoord;
			float vert3_uCoord = -ox * vert2_vCoord + ((float)this.getHeight() - oy) * vert2_uCoord;
			float vert3_vCoord = -(-ox) * vert2_uCoord + ((float)this.getHeight() - oy) * vert2_vCoord;
			this.drawQuadShaded(vert0_uCoord / 4096.0F + wx, vert0_vCoord / 4096.0F + wy, vert1_uCoord / 4096.0F + wx, vert1_vCoord / 4096.0F + wy, vert3_uCoord / 4096.0F + wx, vert3_vCoord / 4096.0F + wy, color, colorData, colorDecay);
		}
	}

	public final void drawMirroredAt2(int x, int y) {
		this.drawSprite(x, y, 1, -1, 1);
	}

	public final void drawMirroredAlt(int x, int y) {
		this.drawSprite(x, y, 1, -1, 1);
	}

	public final void drawFlipped(int x, int y) {
		this.drawSprite(x, y, 1, -1, 1);
	}

	public final void drawFilledRect(int x, int y, int width, int height) {
		this.drawShadedRectCore(x, y, width, height, 1, -1, 1, 1);
	}

	public final void fillPlainRect(int x, int y, int width, int height) {
		this.fillQuadShaded(x, y, width, height, 1, -1, 1);
	}

	public final void drawRotated(float wx, float wy, int uw, int vh) {
		this.drawRotatedShaded(wx, wy, this.getWidth() / 2.0F, this.getHeight() / 2.0F, uw, vh, 1, -1, 1);
	}

	// angle is in 1/65536 turns; uw is a 4096-based fixed-point scale
	public final void drawRotatedQuadCore(float wx, float wy, float ox, float oy, int uw, int vh, GeneralUtil frame, int texId, int flags) {
		// Identical steps to drawRotatedQuad; both end in drawTexturedQuadCore.
		if(uw == 0) {
			return;
		} else {
			double v = (double)(vh & '\uffff') * 9.587379924285257E-5D;
			float vert2_uCoord = (float)Math.sin(v) * (float)uw;
			float vert2_vCoord = (float)Math.cos(v) * (float)uw;
			float vert0_uCoord = -ox * vert2_vCoord + -oy * vert2_uCoord;
			float vert0_vCoord = -(-ox) * vert2_uCoord + -oy * vert2_vCoord;
			float vert1_uCoord = ((float)this.getWidth() - ox) * vert2_vCoord + -oy * vert2_uCoord;
			float vert1_vCoord = -((float)this.getWidth() - ox) * vert2_uCoord + -oy * vert2_vCoord;
			float vert3_uCoord = -ox * vert2_vCoord + ((float)this.getHeight() - oy) * vert2_uCoord;
			float vert3_vCoord = -(-ox) * vert2_uCoord + ((float)this.getHeight() - oy) * vert2_vCoord;
			this.drawTexturedQuadCore(vert0_uCoord / 4096.0F + wx, vert0_vCoord / 4096.0F + wy, vert1_uCoord / 4096.0F + wx, vert1_vCoord / 4096.0F + wy, vert3_uCoord / 4096.0F + wx, vert3_vCoord / 4096.0F + wy, frame, texId, flags);
		}
	}

	public abstract void drawBlendedRectAlt(int x, int y, int width, int height, int color, int colorData, int colorDecay);

	public abstract void drawBlendedRect(int x, int y, int width, int height, int color, int colorData, int colorDecay);

	public abstract int getHeight3();

	public abstract int getMaxWidth();

	public abstract int getMaxHeight();

	/*
	 * The forms callers use. The plain draw is drawSprite with mode 1, colour -1 and blend 1;
	 * fillQuadShaded repeats the sprite over a rectangle, drawShadedRectCore stretches it over one.
	 */
	public final void draw(int x, int y) {
		this.drawSprite(x, y, 1, -1, 1);
	}

	public final void drawAt(int x, int y) {
		this.drawSprite(x, y, 1, -1, 1);
	}

	/** Draws where the mask, its top left at (maskX, maskY), is set. */
	public final void draw(int x, int y, GeneralUtil mask, int maskX, int maskY) {
		// With the mask's top left at (0, 0), it is laid from the image's own top left.
		this.drawTextured(x, y, mask, maskX, maskY);
	}

	public final void drawAt(int x, int y, GeneralUtil mask, int maskX, int maskY) {
		this.drawTextured(x, y, mask, maskX, maskY);
	}

	public final void drawTinted(int x, int y, int mode, int color, int blend) {
		this.drawSprite(x, y, mode, color, blend);
	}

	/** Centred on (wx, wy), scaled by uw / 4096 and turned by vh / 65536 of a turn. */
	public final void drawAt(float wx, float wy, int uw, int vh) {
		// The vertical pivot uses getHeight3, while the centre wrappers higher up use getHeight.
		// Both are halved, so a height of 15 gives a pivot row of 7.5.
		this.drawRotatedShaded(wx, wy, this.getWidth() / 2.0F, this.getHeight3() / 2.0F, uw, vh, 1, -1, 1);
	}

	public final void drawSprite(float wx, float wy, int uw, int vh) {
		this.drawRotatedShaded(wx, wy, this.getWidth() / 2.0F, this.getHeight3() / 2.0F, uw, vh, 1, -1, 1);
	}

	public final void drawRotatedTinted(float wx, float wy, int uw, int vh, int mode, int color, int blend) {
		this.drawRotatedShaded(wx, wy, this.getWidth() / 2.0F, this.getHeight3() / 2.0F, uw, vh, mode, color, blend);
	}

	/** Turned about (ox, oy), which lands on (wx, wy), and drawn where the mask is set. */
	public final void drawRotated(float wx, float wy, int ox, int oy, int uw, int vh, GeneralUtil mask, int maskX, int maskY) {
		// Here the caller gives the pivot in whole pixels instead of using the centre. A pivot of
		// (0, 0) turns about the top-left corner, which then sits exactly at (wx, wy).
		this.drawRotatedQuad(wx, wy, ox, oy, uw, vh, mask, maskX, maskY);
	}

	public final void drawMinimap(float wx, float wy, int ox, int oy, int uw, int vh, GeneralUtil mask, int maskX, int maskY) {
		this.drawRotatedQuad(wx, wy, ox, oy, uw, vh, mask, maskX, maskY);
	}

	public final void drawScaled(int x, int y, int width, int height) {
		this.drawShadedRectCore(x, y, width, height, 1, -1, 1, 1);
	}

	public final void drawTiled(int x, int y, int width, int height) {
		this.fillQuadShaded(x, y, width, height, 1, -1, 1);
	}

	/** Repeats the sprite too (the scrollbar pieces are drawn over a whole side and clipped). */
	public final void drawStretched(int x, int y, int width, int height) {
		this.fillQuadShaded(x, y, width, height, 1, -1, 1);
	}

	public final void drawClipped(int x, int y, int width, int height) {
		this.fillQuadShaded(x, y, width, height, 1, -1, 1);
	}

	public final void drawTiledTinted(int x, int y, int width, int height, int mode, int color, int blend) {
		this.fillQuadShaded(x, y, width, height, mode, color, blend);
	}

	/** The space around the frame: left, top, right and bottom. */
	public final void getOffsets(int[] offsets) {
		this.copyPadding(offsets);
	}

	public final int getSpriteWidth() {
		// getSpriteWidth, width and size all report getWidth.
		return this.getWidth();
	}

	public final int width() {
		return this.getWidth();
	}

	public final int size() {
		return this.getWidth();
	}

	public final int getSpriteHeight() {
		// getSpriteHeight, height and getCanvasHeight report getHeight3, not getHeight, so they
		// can differ from the size the getHeight-based rotating wrappers centre on.
		return this.getHeight3();
	}

	public final int height() {
		return this.getHeight3();
	}

	public final int getCanvasHeight() {
		return this.getHeight3();
	}
}
