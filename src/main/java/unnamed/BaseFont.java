package unnamed;

/**
 * A bitmap font bound to a renderer. Text is laid out here with the font's metrics (advances,
 * kerning, ascent and descent) and its markup tags; each renderer's font draws the glyphs. Colours
 * are ARGB and a shadow colour of -1 means no shadow.
 */
public abstract class BaseFont {

	/** The tags that stand for a character, and their characters. */
	static final String[] ENTITIES = { "lt", "gt", "nbsp", "shy", "times", "euro", "copy", "reg" };
	/**
	 * Must stay in the same order as ENTITIES, because drawLine maps a tag to the character at the
	 * same index.
	 */
	static final String ENTITY_CHARACTERS = "<>\u00a0\u00ad\u00d7\u20ac\u00a9\u00ae";

	final RenderContext renderer;

	final ByteDump metrics;

	/** Colours in force while a string is drawn; tags change them. -1 strike or underline means none. */
	int textColor;
	int shadowColor;
	int strikeColor;
	int underlineColor;

	/** The colours the string was drawn with, which closing tags return to. */
	int baseTextColor;
	int baseShadowColor;

	/**
	 * How far each glyph of the line being drawn is moved, indexed by its character's place in the
	 * text; null leaves the glyphs in place. Set only while a moving overhead text is drawn.
	 */
	int[] glyphOffsetsX;
	int[] glyphOffsetsY;

	BaseFont(RenderContext renderer, ByteDump metrics) {
		this.renderer = renderer;
		this.metrics = metrics;
	}

	/**
	 * Draws glyph code (0 to 255) with its cell's top left at (x, y) in color; tinted false keeps
	 * the colours of a glyph sheet that has its own. The four are the same draw.
	 */
	abstract void i(char code, int x, int y, int color, boolean tinted);

	abstract void c(char code, int x, int y, int color, boolean tinted);

	abstract void t(char code, int x, int y, int color, boolean tinted);

	abstract void UA(char code, int x, int y, int color, boolean tinted);

	/**
	 * As i, with the glyph filled from mask, whose origin lies at (maskX, maskY). The three are the
	 * same draw.
	 */
	abstract void drawCharacter(char code, int x, int y, int color, boolean tinted, GeneralUtil mask, int maskX, int maskY);

	abstract void drawTexturedCharacter(char code, int x, int y, int color, boolean tinted, GeneralUtil mask, int maskX, int maskY);

	abstract void drawShadedCharacter(char code, int x, int y, int color, boolean tinted, GeneralUtil mask, int maskX, int maskY);

	/**
	 * Draws one line of text from x, with y its baseline.
	 */
	public final void drawText(String text, int x, int y, int color, int shadow, byte guard) {
		if (text != null) {
			this.startText(color, shadow);
			// drawLine takes the top of the glyph cells, so the baseline y is raised by the
			// ascent.
			this.drawLine(text, x, y - this.ascent(), null, null, null, 0, 0);
		}
	}

	public final void drawString(String text, int x, int y, int color, int shadow, byte guard) {
		if (text != null) {
			this.startText(color, shadow);
			this.drawLine(text, x, y - this.ascent(), null, null, null, 0, 0);
		}
	}

	/**
	 * Draws one line of text from x, with y its baseline, img tags drawn from icons; random is
	 * reseeded with seed first, so one seed lays the line out the same way on every frame.
	 */
	public final void drawString(String text, int x, int y, int color, int shadow, java.util.Random random, int seed,
			CacheEntry[] icons, int[] iconOffsets, int guard) {
		if (text != null) {
			random.setSeed(seed);
			// Guess: the random spreads the glyphs, each one 0 or 1 pixel further right than the
			// one before.
			int[] offsetsX = new int[text.length()];
			// Offsets build up along the line: with flips 1, 0, 1 the first four glyphs sit 0, 1,
			// 1 and 2 pixels right.
			int shift = 0;
			for (int index = 0; index < offsetsX.length; ++index) {
				offsetsX[index] = shift;
				if ((random.nextInt() & 1) != 0) {
					++shift;
				}
			}
			this.startText(color, shadow);
			this.glyphOffsetsX = offsetsX;
			this.drawLine(text, x, y - this.ascent(), icons, iconOffsets, null, 0, 0);
			// Cleared after the draw so that later plain draws with this font are not moved by
			// this line's offsets.
			this.glyphOffsetsX = null;
		}
	}

	/**
	 * Draws one line of text centred on x, with y its baseline.
	 */
	public final void drawCentered(String text, int x, int y, int color, int shadow, byte guard) {
		if (text != null) {
			this.startText(color, shadow);
			// The half width is truncated, so with an odd width the extra pixel falls right of x.
			this.drawLine(text, x - this.metrics.getStringWidth(text, null, -949884819) / 2, y - this.ascent(), null, null, null, 0, 0);
		}
	}

	/**
	 * Draws one line centred on x, with y its baseline, its glyphs riding a wave that runs along
	 * the line as cycle advances.
	 */
	public final void drawWave(String text, int x, int y, int color, int shadow, int cycle, int guard) {
		if (text != null) {
			int[] offsetsY = new int[text.length()];
			for (int index = 0; index < offsetsY.length; ++index) {
				// Offsets stay within -4..4, truncated toward zero. Neighbouring glyphs are 0.6
				// radians apart, and each cycle moves the wave on by 0.25.
				offsetsY[index] = (int) (Math.sin(index * 0.6D + cycle * 0.25D) * 4.0D);
			}
			this.drawMoving(text, x, y, color, shadow, null, offsetsY);
		}
	}

	/**
	 * As drawWave, each glyph also swaying left and right, at another pace than it rises and falls.
	 */
	public final void drawWaveBounce(String text, int x, int y, int color, int shadow, int cycle, int guard) {
		if (text != null) {
			int[] offsetsX = new int[text.length()];
			int[] offsetsY = new int[text.length()];
			for (int index = 0; index < offsetsY.length; ++index) {
				// Each axis has its own rates, which keeps the sideways motion out of step with
				// the vertical one.
				offsetsX[index] = (int) (Math.sin(index * 0.4D + cycle * 0.2D) * 4.0D);
				offsetsY[index] = (int) (Math.sin(index * 0.7D + cycle * 0.25D) * 4.0D);
			}
			this.drawMoving(text, x, y, color, shadow, offsetsX, offsetsY);
		}
	}

	/**
	 * Draws one line centred on x, with y its baseline, its glyphs shaking up and down; the shaking
	 * dies down as progress goes from 0 to 150 over the text's life.
	 */
	public final void drawShake(String text, int x, int y, int color, int shadow, int cycle, int progress, byte guard) {
		if (text != null) {
			// The amplitude falls linearly from 6 pixels at progress 0 to 0 at 150 and stays 0
			// beyond that; at progress 75 it is 3.
			double amplitude = Math.max(0, 150 - progress) * 6.0D / 150.0D;
			int[] offsetsY = new int[text.length()];
			for (int index = 0; index < offsetsY.length; ++index) {
				offsetsY[index] = (int) (Math.sin(index * 1.3D + cycle * 1.1D) * amplitude);
			}
			this.drawMoving(text, x, y, color, shadow, null, offsetsY);
		}
	}

	/**
	 * The offsets are indexed by character position in text, markup included, so each array must
	 * be text.length() long.
	 */
	void drawMoving(String text, int x, int y, int color, int shadow, int[] offsetsX, int[] offsetsY) {
		this.startText(color, shadow);
		this.glyphOffsetsX = offsetsX;
		this.glyphOffsetsY = offsetsY;
		this.drawLine(text, x - this.metrics.getStringWidth(text, null, -949884819) / 2, y - this.ascent(), null, null, null, 0, 0);
		this.glyphOffsetsX = null;
		this.glyphOffsetsY = null;
	}

	/**
	 * Draws one line of text ending at x, with y its baseline.
	 */
	public final void drawRight(String text, int x, int y, int color, int shadow, byte guard) {
		if (text != null) {
			this.startText(color, shadow);
			this.drawLine(text, x - this.metrics.getStringWidth(text, null, -949884819), y - this.ascent(), null, null, null, 0, 0);
		}
	}

	/**
	 * Wraps text to width and draws it in the box at (x, y), width by height: alignX 0, 1 and 2 put
	 * each line left, centred or right, alignY 0, 1 and 2 put the block at the top, middle or
	 * bottom. Lines are lineHeight apart (0 for the font's own). icons are drawn for img tags; a
	 * mask, when given, fills the glyphs. Returns the number of lines.
	 */
	public final int drawText(String text, int x, int y, int width, int height, int color, int shadow, int alignX, int alignY,
			int lineHeight, CacheEntry[] icons, int[] iconOffsets, GeneralUtil mask, int maskX, int maskY, int guard) {
		// maxLines 0 means no line limit.
		return this.drawBlock(text, x, y, width, height, color, shadow, alignX, alignY, lineHeight, 0, icons, iconOffsets, mask,
				maskX, maskY);
	}

	public final int drawString(String text, int x, int y, int width, int height, int color, int shadow, int alignX, int alignY,
			int lineHeight, CacheEntry[] icons, int[] iconOffsets, GeneralUtil mask, int maskX, int maskY, int guard) {
		return this.drawBlock(text, x, y, width, height, color, shadow, alignX, alignY, lineHeight, 0, icons, iconOffsets, mask,
				maskX, maskY);
	}

	public final int layoutText(String text, int x, int y, int width, int height, int color, int shadow, int alignX, int alignY,
			int lineHeight, CacheEntry[] icons, int[] iconOffsets, GeneralUtil mask, int maskX, int maskY, int guard) {
		return this.drawBlock(text, x, y, width, height, color, shadow, alignX, alignY, lineHeight, 0, icons, iconOffsets, mask,
				maskX, maskY);
	}

	/**
	 * As the box drawText, drawing at most maxLines lines when maxLines is above 0.
	 */
	public final int drawText(String text, int x, int y, int width, int height, int color, int shadow, int alignX, int alignY,
			int lineHeight, int maxLines, CacheEntry[] icons, int[] iconOffsets, GeneralUtil mask, int maskX, int maskY,
			int guard) {
		return this.drawBlock(text, x, y, width, height, color, shadow, alignX, alignY, lineHeight, maxLines, icons, iconOffsets,
				mask, maskX, maskY);
	}

	/**
	 * As the box drawText (line height the font's own), each line's glyphs spread as drawString
	 * spreads them with random reseeded by seed; bounds, when given, takes the x, y, width and
	 * height of what was drawn. Returns the number of lines.
	 */
	public final int drawText(String text, int x, int y, int width, int height, int color, int shadow, int alignX, int alignY,
			java.util.Random random, int seed, int[] bounds, CacheEntry[] icons, int[] iconOffsets, int guard) {
		if (text == null) {
			return 0;
		}
		random.setSeed(seed);
		// The font's own line spacing; this overload takes no lineHeight.
		int lineHeight = this.metrics.spaceWidth * -1974853717;
		String[] lines = new String[100];
		int count = this.metrics.wrapLinesTrimmed(text, new int[] {width}, lines, icons, (byte) 51);
		// The height runs from the first line's top to the last line's bottom: ascent, one
		// lineHeight per extra line, then a further metric. With count 0 the (count - 1) term
		// takes off one lineHeight.
		int blockHeight = this.ascent() + (count - 1) * lineHeight + this.metrics.offsetX * -1009603757;
		int top = y;
		if (alignY == 1) {
			// Centring halves the spare height, truncated. A block taller than the box gets a
			// negative offset and starts above y.
			top = y + (height - blockHeight) / 2;
		} else if (alignY == 2) {
			top = y + height - blockHeight;
		}
		// Both start inverted so the first line sets them. With no lines they stay inverted and
		// are replaced by x below.
		int minX = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE;
		this.startText(color, shadow);
		for (int line = 0; line < count; ++line) {
			int lineWidth = this.metrics.getStringWidth(lines[line], icons, -949884819);
			// Any alignX other than 0 or 1 is treated as right alignment.
			int left = alignX == 0 ? x : alignX == 1 ? x + (width - lineWidth) / 2 : x + width - lineWidth;
			int[] offsetsX = new int[lines[line].length()];
			int spread = 0;
			for (int index = 0; index < offsetsX.length; ++index) {
				offsetsX[index] = spread;
				if ((random.nextInt() & 1) != 0) {
					++spread;
				}
			}
			this.glyphOffsetsX = offsetsX;
			this.drawLine(lines[line], left, top + line * lineHeight, icons, iconOffsets, null, 0, 0);
			this.glyphOffsetsX = null;
			minX = Math.min(minX, left);
			// After the loop, spread is the last glyph's offset plus the final flip, so the right
			// edge allows for the furthest shift on the line.
			maxX = Math.max(maxX, left + lineWidth + spread);
		}
		if (bounds != null) {
			if (count == 0) {
				minX = x;
				maxX = x;
			}
			bounds[0] = minX;
			bounds[1] = top;
			bounds[2] = maxX - minX;
			bounds[3] = blockHeight;
		}
		return count;
	}

	int drawBlock(String text, int x, int y, int width, int height, int color, int shadow, int alignX, int alignY, int lineHeight,
			int maxLines, CacheEntry[] icons, int[] iconOffsets, GeneralUtil mask, int maskX, int maskY) {
		if (text == null) {
			return 0;
		}
		if (lineHeight == 0) {
			lineHeight = this.metrics.spaceWidth * -1974853717;
		}
		String[] lines = new String[100];
		int count = this.metrics.wrapLinesTrimmed(text, new int[] {width}, lines, icons, (byte) 51);
		// A maxLines of 0 or below means no limit. Wrapping still covers the whole text; only the
		// drawing stops.
		if (maxLines > 0 && count > maxLines) {
			count = maxLines;
		}
		int blockHeight = this.ascent() + (count - 1) * lineHeight + this.metrics.offsetX * -1009603757;
		int top = y;
		if (alignY == 1) {
			top = y + (height - blockHeight) / 2;
		} else if (alignY == 2) {
			top = y + height - blockHeight;
		}
		this.startText(color, shadow);
		for (int line = 0; line < count; ++line) {
			int left = x;
			// Left-aligned lines need no measuring, since their x is already known.
			if (alignX != 0) {
				int lineWidth = this.metrics.getStringWidth(lines[line], icons, -949884819);
				left = alignX == 1 ? x + (width - lineWidth) / 2 : x + width - lineWidth;
			}
			this.drawLine(lines[line], left, top + line * lineHeight, icons, iconOffsets, mask, maskX, maskY);
		}
		return count;
	}

	int ascent() {
		return this.metrics.offsetY * 1725018631;
	}

	void startText(int color, int shadow) {
		// The base colours are kept apart from the current ones so that closing tags can restore
		// them after changes.
		this.baseTextColor = this.textColor = color;
		this.baseShadowColor = this.shadowColor = shadow;
		this.strikeColor = -1;
		this.underlineColor = -1;
	}

	/**
	 * Draws one line with the top of its glyph cells at y, following the markup: col, shad, str,
	 * u and trans change the colours until their closing tag, img draws icon n (moved down by
	 * iconOffsets[n] when given), and lt, gt, nbsp, shy, times, euro, copy and reg stand for their
	 * characters. An unclosed tag hides the rest of the line.
	 */
	void drawLine(String text, int x, int y, CacheEntry[] icons, int[] iconOffsets, GeneralUtil mask, int maskX, int maskY) {
		// tagStart is the index of an open '<', or -1. previous is the last glyph code, for
		// kerning; it is -1 at the start of the line and after an icon.
		int tagStart = -1;
		int previous = -1;
		int length = text.length();
		for (int index = 0; index < length; ++index) {
			char character = text.charAt(index);
			if (character == '<') {
				tagStart = index;
				// A second '<' before any '>' restarts the tag at the later position.
				continue;
			}
			// A '>' with no open tag falls through and is drawn as a glyph.
			if (character == '>' && tagStart != -1) {
				String tag = text.substring(tagStart + 1, index);
				tagStart = -1;
				// An entity becomes its character and is drawn below with kerning and advance like
				// any other glyph.
				int entity = java.util.Arrays.asList(ENTITIES).indexOf(tag);
				if (entity != -1) {
					character = ENTITY_CHARACTERS.charAt(entity);
				} else {
					if (tag.startsWith("img=")) {
						if (icons != null) {
							// Any failure while parsing or drawing the icon, such as a non-numeric
							// or out-of-range index, skips it silently.
							try {
								int icon = Integer.parseInt(tag.substring(4));
								// The icon's bottom sits on the baseline: y plus ascent, minus its
								// height.
								int iconY = y + this.ascent() - icons[icon].getHeight();
								if (iconOffsets != null) {
									iconY += iconOffsets[icon];
								}
								// a plain draw: no scale, no tint
								icons[icon].drawSprite(x, iconY, 1, -1, 1);
								x += icons[icon].getWidth();
								previous = -1;
							} catch (Exception e) {
							}
						}
					} else {
						this.applyTag(tag);
					}
					continue;
				}
			}
			// Characters inside an unclosed tag are not drawn and do not advance x.
			if (tagStart != -1) {
				continue;
			}
			int code = AccessLevel.charToByte(character, (byte) -40) & 255;
			if (this.metrics.kerning != null && previous != -1) {
				x += this.metrics.kerning[previous][code];
			}
			int advance = this.metrics.glyphWidths[code] & 255;
			// The offsets move only where the glyph is drawn. x still advances by the plain width,
			// so strike, underline and later glyphs ignore them.
			int glyphX = this.glyphOffsetsX == null ? x : x + this.glyphOffsetsX[index];
			int glyphY = this.glyphOffsetsY == null ? y : y + this.glyphOffsetsY[index];
			if (mask == null) {
				if (this.shadowColor != -1) {
					// The shadow is drawn first, one pixel down and right, so the glyph covers it.
					this.c((char) code, glyphX + 1, glyphY + 1, this.shadowColor, true);
				}
				this.i((char) code, glyphX, glyphY, this.textColor, true);
			} else {
				if (this.shadowColor != -1) {
					this.drawTexturedCharacter((char) code, glyphX + 1, glyphY + 1, this.shadowColor, true, mask, maskX, maskY);
				}
				this.drawCharacter((char) code, glyphX, glyphY, this.textColor, true, mask, maskX, maskY);
			}
			int baseline = y + this.ascent();
			if (this.strikeColor != -1) {
				// The strike line sits a third of the ascent above the baseline; with ascent 12
				// that is 4 pixels up.
				this.renderer.drawHorizontalLine(x, baseline - this.ascent() / 3, advance, this.strikeColor, 1);
			}
			if (this.underlineColor != -1) {
				this.renderer.drawHorizontalLine(x, baseline + 1, advance, this.underlineColor, 1);
			}
			x += advance;
			previous = code;
		}
	}

	/**
	 * Applies one formatting tag. Colours given in hex are RGB and keep the current alpha; a bare
	 * shad, str or u uses black, trans=n sets the alpha of text and shadow to n.
	 */
	void applyTag(String tag) {
		// A malformed number leaves the colours as they were, and unknown tags have no effect
		// either.
		try {
			if (tag.startsWith("col=")) {
				// Only the RGB comes from the tag, so an alpha set by trans survives colour
				// changes.
				this.textColor = this.textColor & 0xff000000 | Integer.parseInt(tag.substring(4), 16) & 0xffffff;
			} else if (tag.equals("/col")) {
				this.textColor = this.textColor & 0xff000000 | this.baseTextColor & 0xffffff;
			} else if (tag.startsWith("shad=")) {
				this.shadowColor = this.textColor & 0xff000000 | Integer.parseInt(tag.substring(5), 16) & 0xffffff;
			} else if (tag.equals("shad")) {
				this.shadowColor = this.textColor & 0xff000000;
			} else if (tag.equals("/shad")) {
				this.shadowColor = this.baseShadowColor;
			} else if (tag.startsWith("str=")) {
				this.strikeColor = this.textColor & 0xff000000 | Integer.parseInt(tag.substring(4), 16) & 0xffffff;
			} else if (tag.equals("str")) {
				this.strikeColor = this.textColor & 0xff000000;
			} else if (tag.equals("/str")) {
				this.strikeColor = -1;
			} else if (tag.startsWith("u=")) {
				this.underlineColor = this.textColor & 0xff000000 | Integer.parseInt(tag.substring(2), 16) & 0xffffff;
			} else if (tag.equals("u")) {
				this.underlineColor = this.textColor & 0xff000000;
			} else if (tag.equals("/u")) {
				this.underlineColor = -1;
			} else if (tag.startsWith("trans=")) {
				// trans=n is decimal, unlike the hex colour tags. Only the low 8 bits of n survive
				// the shift, so 256 acts as 0.
				int alpha = Integer.parseInt(tag.substring(6)) << 24;
				this.textColor = this.textColor & 0xffffff | alpha;
				// A shadow of -1 means none and is left alone, so trans never turns a shadow on.
				if (this.shadowColor != -1) {
					this.shadowColor = this.shadowColor & 0xffffff | alpha;
				}
			} else if (tag.equals("/trans")) {
				this.textColor = this.textColor & 0xffffff | this.baseTextColor & 0xff000000;
				if (this.shadowColor != -1) {
					this.shadowColor = this.shadowColor & 0xffffff | this.baseShadowColor & 0xff000000;
				}
			}
		} catch (NumberFormatException e) {
		}
	}
}
