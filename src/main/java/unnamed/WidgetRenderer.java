/*
 * Draws a layered background into a RenderContext and also holds static helpers for drawing
 * interface components and running script steps, which share client state. A WidgetRenderer paints
 * one of three things: a tiled texture sampled from ScriptInfo.cacheSlot, a flat color, or, once
 * loadModel has produced mainModel, a rotated 3D model. It then draws its active WidgetChild
 * layers over that. updateState is meant to run before drawing: it picks the sample size, filters
 * and orders the children, updates them and loads or drops the model. Two renderers joined by
 * setParent are drawn as a crossfade by drawLayers or drawTree, and setAlpha moves the blend
 * weight. The static drawEntities walks a component array recursively, clips each component and
 * draws it as a rectangle, text, sprite, 3D model, line or special content.
 */
package unnamed;

import java.awt.event.ActionEvent;

public class WidgetRenderer {
	/**
	 * Upper bound on the sample size chosen in updateState; a larger value from
	 * ClientSender.highestOneBit is cut down to this.
	 */
	static final int MAX_SCALE = 512;

	/**
	 * When set, the draw methods render this model through setTransform instead of the texture or
	 * flat fill; updateState loads it through loadModel and clears it when objectTypeId is 0 or
	 * the context is not ready.
	 */
	ModelLoader mainModel;
	/**
	 * Sprite id given to the constructor; -1 makes the draw methods fill the whole view with a
	 * flat color instead of sampling a texture.
	 */
	final int idle;
	/**
	 * Active children picked by updateState; only the first childCount slots count, and later
	 * slots can still hold entries from an earlier filter.
	 */
	WidgetChild[] children;
	/**
	 * Definition chosen by the constructor's parentIdx, or null; updateState passes it to every
	 * child's update call.
	 */
	WidgetChild unplayedTimeSlider;
	/**
	 * First pixel of the sampled buffer, saved when the texture is built; in strip mode a nonzero
	 * alpha byte makes it fill the area above the strip.
	 */
	int unplayedTimeText;
	/**
	 * Every candidate child; updateState keeps only those whose matches call accepts the base
	 * position and the current key.
	 */
	WidgetChild[] childDefs;
	int childCount;
	/**
	 * Last key passed to updateState; a call with the same key skips the size choice and the child
	 * filtering.
	 */
	int stateKey;
	/**
	 * Base position: it filters child definitions in updateState and is passed as the origin to
	 * each drawChild call.
	 */
	final int baseX;
	/**
	 * True from setParent until clearParent; while true, drawLayers and drawTree weight this
	 * renderer by prevAlpha.
	 */
	boolean linked;
	final int baseZ;
	/**
	 * Crossfade partner; drawLayers and drawTree draw this renderer and the partner together, with
	 * weights that add up to 255.
	 */
	WidgetRenderer parent;
	/**
	 * Toggle2.ON draws the texture as one horizontal strip with color fills above and below it;
	 * any other value tiles the texture over the whole view.
	 */
	Toggle2 autoHide;
	/**
	 * Texture built from the sampled buffer on the first suitable draw; updateState nulls it when
	 * the sample size changes, so the next draw rebuilds it at the new size.
	 */
	CacheEntry textureToCache;
	/**
	 * Last pixel of the sampled buffer; in strip mode a nonzero alpha byte makes it fill the area
	 * below the strip.
	 */
	int currentTimeText;
	/**
	 * Set when the children need an update; after updateState it stays true while any child
	 * reports not ready, so the next call tries again.
	 */
	boolean dirty;
	/**
	 * Model group id read by loadModel; updateState loads a model only while this is zero or more.
	 */
	int bypassSessionId;
	/**
	 * Current crossfade weight, written by setAlpha and updateAlpha and read by drawLayers and
	 * drawTree while linked; setParent and clearParent reset it to 0.
	 */
	int prevAlpha;
	/**
	 * Copy of the loaded model's data, passed to applyAnimation whenever the animation key
	 * changes.
	 */
	byte[] textureToCachedVars;
	/**
	 * Sample size chosen by updateState, in 1..MAX_SCALE once set; the default 0 before the first
	 * updateState makes the draw methods use a flat fill.
	 */
	int slot;
	final int baseY;
	/**
	 * Animation key last applied to mainModel; setTransform and applyTransform reapply the
	 * animation only when the key changes.
	 */
	int lastSlot;
	/**
	 * Weight a crossfade starts from, set by setParent; setAlpha moves prevAlpha from this start
	 * toward a target.
	 */
	int alphaStart;

	/**
	 * Draws the background and then the children in one render pass. With no model, the angle is
	 * combined with mode and masked. The view gets a flat fill when there is no sprite or no
	 * sample size; otherwise the texture is built once and drawn. With a model, either the matrix
	 * path or the plain transform path draws it, and render state 2 is set again before the pass
	 * ends.
	 */
	void drawFull(RenderContext ctx, int mode, int x, int y, int width, int height, int rotX, int rotY, int rotZ, int color, boolean fillRect, boolean matrix, int alpha) {
		// The alpha is inverted and becomes the top byte of fill colors: alpha 0 gives alpha1 255,
		// so color | alpha1 << 24 is an opaque fill.
		int alpha1 = 255 - alpha;
		ctx.beginPass();
		if (null == mainModel) {
			ctx.setRenderState(2, 0);
			// + binds tighter than &, so the sum is masked: mode 16000 and rotY 1000 give 17000 &
			// 0x3fff = 616.
			rotY = mode + rotY & 0x3fff;
			// With no sprite, or no sample size yet, the whole view gets the color at alpha1 and
			// no texture is sampled.
			if (idle*-885837651 == -1 ||  0 == slot * 1734023743) {
				ctx.B(x, y, width, height,  color | alpha1 << 24, 1);
			} else {
				DateUtil entry = ScriptInfo.cacheSlot.getEntryPair(idle*-885837651, -436522800);
				// The texture is built only while none is cached and the cache accepts the sample
				// at the current size; until then nothing textured is drawn, but the base fill can
				// still run.
				if (null == textureToCache && ScriptInfo.cacheSlot.acceptSampleAt(idle*-885837651, TextCodec.ZERO == entry.holder ? CacheMode.FIRST : CacheMode.NONE, 0.7F, slot*1734023743, slot*1734023743, false, 250906958)) {
					// Entries whose holder is TextCodec.ZERO read the secondary buffer and all
					// others the primary one, matching the cache mode requested in acceptSampleAt.
					int[] buffer = TextCodec.ZERO == entry.holder ? ScriptInfo.cacheSlot.getSecondaryIntBuffer(idle*-885837651, 0.7F, slot*1734023743, slot*1734023743, false, -1161771687) : ScriptInfo.cacheSlot.getPrimaryIntBuffer(idle*-885837651, 0.7F, slot*1734023743, slot*1734023743, false, -367657527);
					// The edge pixels are kept so that strip mode can carry the texture's top and
					// bottom colors past the strip.
					unplayedTimeText = buffer[0]*-167373183;
					currentTimeText = buffer[buffer.length - 1]*-2124650063;
					textureToCache = ctx.createTexture(buffer, 0, entry.counter * 1267929583, entry.counter * 1267929583, entry.counter*1267929583, 1556303411);
				}
				// shaded is 0 only for a fully opaque draw (alpha1 255) of an entry whose holder
				// is not ZERO; then no base fill runs and the tiles draw unshaded.
				int shaded = 255 == alpha1 ? TextCodec.ZERO == entry.holder ? 1 : 0 : 1;
				if (1 == shaded && fillRect) {
					ctx.B(x, y, width, height,  color, 0);
				}
				if (null != textureToCache) {
					// Vertical offset from rotX: height 100 and rotX 2048 give 100*2048/-4096 =
					// -50.
					int offset = height * rotX / -4096;
					// Horizontal start from rotY plus half the extra width: height 100, width 300
					// and rotY 8192 give 200 + 100 = 300.
					int wrap = height * rotY / 4096 + (width - height) / 2;
					// These empty loops bring wrap into 0..height; with height 100, a start of 300
					// steps to 200 and then 100, and stops.
					for (; wrap > height; wrap -= height) {
					}
					for (; wrap < 0; wrap += height) {
					}
					if (Toggle2.ON == autoHide) {
						// Tiles start one tile left of wrap so the left edge is covered; with wrap
						// 100, height 100 and width 300 they land at 0, 100 and 200.
						for (int tile = wrap - height; tile < width; tile += height) {
							textureToCache.drawAlphaShaded(tile + x, offset + y, height, height, 0, 0xffffff | alpha1 << 24, shaded);
						}
						// The top-byte test skips the fill when the edge pixel is fully
						// transparent.
						if (0 != (726935937*unplayedTimeText & ~0xffffff)) {
							ctx.fillRectShaded(0, 0, width, offset+y+1, unplayedTimeText*726935937, 1348277868);
						}
						if (0 != (currentTimeText* -1077919919 & ~0xffffff)) {
							ctx.fillRectShaded(0, offset + y + height, width, height - (height + (y + offset)), currentTimeText*-1077919919, 1865449066);
						}
					} else {
						// In tiled mode the vertical offset is wrapped as well, so the grid covers
						// the view both across and down.
						for (; offset > height; offset -= height) {
						}
						for (; offset < 0; offset += height) {
						}
						for (int tile = wrap - height; tile < width; tile += height) {
							for (int tileInner = offset - height; tileInner < height; tileInner += height) {
								textureToCache.drawAlphaShaded(x + tile, y + tileInner, height, height, 0, alpha1 << 24 | 0xffffff, shaded);
							}
						}
					}
				}
			}
		} else if (matrix) {
			// Two matrices are taken from the context: the first is changed and applied for the
			// model draw, and the second is set back afterward so that later drawing sees the
			// earlier matrix.
			Matrix4 copy = ctx.saveMatrix();
			Matrix4 savedMatrix = ctx.saveMatrix();
			// In each of the four groups of four values, the entry at index 2 takes the value at
			// index 3.
			copy.values[2] = copy.values[3];
			copy.values[6] = copy.values[7];
			copy.values[10] = copy.values[11];
			copy.values[14] = copy.values[15];
			ctx.setMatrix(copy);
			setTransform(ctx, rotX, rotY, rotZ, alpha, -19765338);
			ctx.setMatrix(savedMatrix);
		} else {
			if (fillRect) {
				// Only the plain model path sets render state 3 with the color before the model is
				// drawn.
				ctx.setRenderState(3, color);
			}
			setTransform(ctx, rotX, rotY, rotZ, alpha, -19765338);
		}
		// Children draw in reverse array order; each gets the view, the two angles, the base
		// position and alpha1.
		for (int childIndex = childCount*1935352977 - 1; childIndex >= 0; childIndex--) {
			children[childIndex].drawChild(ctx, x, y, width, height, rotX, rotY, baseX*-582452963, baseY*1065388203, baseZ*2027890313, alpha1);
		}
		// Render state 2 is set again so the pass ends in the same state the texture path starts
		// with.
		ctx.setRenderState(2, 0);
		ctx.endPass();
	}
	
	/**
	 * Forwards to drawLayers so that mode, position, size, rotX and rotY reach the same slots of
	 * updateAll. It passes 0 as rotZ, turns the base fill on, leaves the matrix path off and gives
	 * 255 as the last argument.
	 */
	public void drawWithDefaults(RenderContext rendercontext, int mode, int x, int y, int width, int height, int rotX, int rotY, int rotZ, int color) {
		drawLayers(rendercontext, mode, x, y, width, height, rotX, rotY, 0, color, true, false, (short) 255);
	}

	/**
	 * Stores the base position, sprite id, candidate children and strip toggle. It sizes children
	 * to the number of candidates and sets dirty, so the first updateState updates the children. A
	 * negative parentIdx leaves unplayedTimeSlider null, and null childDefs leaves both arrays
	 * null so updateState skips filtering. The model group id comes from idle.
	 */
	public WidgetRenderer(int spriteId, WidgetChild[] childDefs, int parentIdx, int x, int y, int z, Toggle2 autoHide, int idle) {
		try {
			// stateKey starts at a fixed preset rather than a screen value; the first updateState
			// compares its key against this preset.
			this.stateKey = -1446154035;
			dirty = true;
			baseX = 293867829 * x;
			baseY = 2120692227 * y;
			baseZ = z*1859792825;
			this.idle = 1710600997 * spriteId;
			this.childDefs = childDefs;
			this.autoHide = autoHide;
			if (childDefs != null) {
				children = new WidgetChild[childDefs.length];
				// A non-negative parentIdx has to be below childDefs.length, or the array read
				// throws and ClientError wraps the failure.
				unplayedTimeSlider = parentIdx >= 0 ? childDefs[parentIdx] : null;
			} else {
				children = null;
				unplayedTimeSlider = null;
			}
			bypassSessionId = 332979521*idle;
		} catch (RuntimeException e) {
			// Runtime failures are rethrown wrapped by ClientError, with a tag naming the method;
			// the other wrapped methods follow the same pattern.
			throw ClientError.wrap(e, new StringBuilder().append("mt.<init>(").append(')').toString());
		}
	}

	/**
	 * Does the same work as drawFull. The no-sprite and no-size checks are split into two branches
	 * and the base-fill test is nested, so the same arguments give the same drawing.
	 */
	void drawFullAlt(RenderContext ctx, int mode, int x, int y, int width, int height, int rotX, int rotY, int rotZ, int color, boolean draw, boolean useMatrix, int alpha) {
		int alpha1 = 255 - alpha;
		ctx.beginPass();
		if (null == mainModel) {
			ctx.setRenderState(2, 0);
			rotY = mode + rotY & 0x3fff;
			if (-1 == idle*-885837651) {
				ctx.B(x, y, width, height,  alpha1 << 24 | color, 1);
			} else if (0 == slot* 1734023743) {
				ctx.B(x, y, width, height,  alpha1 << 24 | color, 1);
			} else {
				DateUtil ref = ScriptInfo.cacheSlot.getEntryPair(idle*-885837651, -1956901901);
				if (null == textureToCache && ScriptInfo.cacheSlot.acceptSampleAt(idle*-885837651, TextCodec.ZERO == ref.holder ? CacheMode.FIRST : CacheMode.NONE, 0.7F, slot*1734023743, slot*1734023743, false, -519266691)) {
					int[] pixels = TextCodec.ZERO == ref.holder ? ScriptInfo.cacheSlot.getSecondaryIntBuffer(idle*-885837651, 0.7F, slot*1734023743, slot*1734023743, false, -1161771687) : ScriptInfo.cacheSlot.getPrimaryIntBuffer(idle*-885837651, 0.7F, slot*1734023743, slot*1734023743, false, 402477106);
					unplayedTimeText = pixels[0]*-167373183;
					currentTimeText = pixels[pixels.length - 1]*-2124650063;
					textureToCache = ctx.createTexture(pixels, 0, ref.counter * 1267929583, ref.counter * 1267929583, ref.counter*1267929583, -1744587771);
				}
				int transparent = 255 == alpha1 ? TextCodec.ZERO == ref.holder ? 1 : 0 : 1;
				if (1 == transparent) {
					if (draw) {
						ctx.B(x, y, width, height, color, 0);
					}
				}
				if (null != textureToCache) {
					// The vertical tile offset, computed as in drawFull: height 64 and rotX -1024
					// give 64*-1024/-4096 = 16.
					int adjustedAlpha = height * rotX / -4096;
					int scroll = height*rotY / 4096 + (width-height)/2;
					for (; scroll > height; scroll -= height) {
					}
					for (; scroll < 0; scroll += height) {
					}
					if (Toggle2.ON == autoHide) {
						for (int newX = scroll - height; newX < width; newX += height) {
							textureToCache.drawAlphaShaded(x + newX, adjustedAlpha + y, height, height, 0, alpha1 << 24 | 0xffffff, transparent);
						}
						if (0 != (726935937*unplayedTimeText & ~0xffffff)) {
							ctx.fillRectShaded(0, 0, width, (adjustedAlpha+y+1), unplayedTimeText*726935937, 514031154);
						}
						if (0 != (currentTimeText*-1077919919 & ~0xffffff)) {
							ctx.fillRectShaded(0, height + (adjustedAlpha+y), width, height - (height + (adjustedAlpha+y)), currentTimeText*-1077919919, 2045061990);
						}
					} else {
						for (; adjustedAlpha > height; adjustedAlpha -= height) {
						}
						for (; adjustedAlpha < 0; adjustedAlpha += height) {
						}
						// Grid of tiles in both directions, each height by height, starting one
						// tile before the wrapped offsets so the top-left corner is covered.
						for (int tile = scroll - height; tile < width; tile += height) {
							for (int tileInner = adjustedAlpha - height; tileInner < height; tileInner += height) {
								textureToCache.drawAlphaShaded(tile + x, y + tileInner, height, height, 0, alpha1 << 24 | 0xffffff, transparent);
							}
						}
					}
				}
			}
		} else if (useMatrix) {
			Matrix4 save1 = ctx.saveMatrix();
			Matrix4 save2 = ctx.saveMatrix();
			save1.values[2] = save1.values[3];
			save1.values[6] = save1.values[7];
			save1.values[10] = save1.values[11];
			save1.values[14] = save1.values[15];
			ctx.setMatrix(save1);
			setTransform(ctx, rotX, rotY, rotZ, alpha, -19765338);
			ctx.setMatrix(save2);
		} else {
			if (draw) {
				ctx.setRenderState(3, color);
			}
			setTransform(ctx, rotX, rotY, rotZ, alpha, -19765338);
		}

		for (int childIndex = childCount*1935352977 - 1; childIndex >= 0; childIndex--) {
			children[childIndex].drawChild(ctx, x, y, width, height, rotX, rotY, baseX*-582452963, baseY*1065388203, baseZ*2027890313, alpha1);
		}
		ctx.setRenderState(2, 0);
		ctx.endPass();
	}
	
	/**
	 * Reports whether setParent has linked a crossfade partner that clearParent has not yet
	 * removed.
	 */
	public boolean isLinked(byte dummy) {
		try {
			return linked;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("mt.p(").append(')').toString());
		}
	}

	/**
	 * Returns the crossfade partner, or null before setParent and after clearParent.
	 */
	public WidgetRenderer getParent(byte dummy) {
		try {
			return parent;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("mt.o(").append(')').toString());
		}
	}
	
	/**
	 * Brings the renderer up to date for a key and returns whether anything became ready. A new
	 * key recomputes the sample size, drops the texture if the size changes, and refilters and
	 * reorders the children. Dirty children are then updated from the last one down. After that
	 * the model is loaded or dropped, depending on objectTypeId and ctx.isReady. A distinct
	 * partner is unlinked and updated with the same arguments, and its result is ORed into the
	 * return value.
	 */
	public boolean updateState(RenderContext ctx, int screenWidth, int objectTypeId, byte dummy) {
		try {
			if (screenWidth != -2009070597*stateKey) {
				if (dummy >= 2) throw new IllegalStateException();
				stateKey = 1446154035*screenWidth;
				// Size example: a result of 1024 is cut to 512, and a result of 0 or less becomes
				// 1, so after this step slot lies in 1..512.
				int modelId = ClientSender.highestOneBit(screenWidth, -120642837);
				if (modelId > MAX_SCALE) {
					modelId = MAX_SCALE;
				}
				if (modelId <= 0) {
					if (dummy >= 2) throw new IllegalStateException();
					modelId = 1;
				}
				// A size change makes the cached texture stale; nulling it makes the next draw
				// sample again at the new size.
				if ((modelId != slot*1734023743)) {
					if (dummy >= 2) throw new IllegalStateException();
					slot = 1401935295 * modelId;
					textureToCache = null;
				}
				if (null != childDefs) {
					// childCount restarts at 0, and the arrays are refilled with the matching
					// definitions in candidate order.
					childCount = 0;
					// Parallel key array: each accepted child's id is stored at the same index as
					// the child.
					int[] childIndices = new int[childDefs.length];
					for (int defIndex = 0; defIndex < childDefs.length; defIndex++) {
						if (dummy >= 2) while (true) {}
						WidgetChild childDef = childDefs[defIndex];
						if (childDef.matches(baseX*-582452963, baseY*1065388203, baseZ*2027890313, -2009070597 * stateKey)) {
							if (dummy >= 2) throw new IllegalStateException();
							childIndices[childCount*1935352977] = childDef.id;
							// childCount is raised first and the child is stored at the new count
							// minus one, so each match is appended; three matches fill indices 0,
							// 1 and 2.
							children[(childCount += 1056250993)*1935352977 - 1] = childDef;
						}
					}
					// Reorders the keys and the children together over the filled range
					// 0..childCount-1; with no matches the range is empty.
					Limits.sortPairs(childIndices, children, 0, 1935352977*childCount - 1, 1560564721);
				}
				// A new key always forces a child update, even when the filter kept the same
				// children.
				dirty = true;
			}
			// vis records whether any child update in this call reported ready.
			boolean vis = false;
			if (dirty) {
				dirty = false;
				for (int childIndex = childCount*1935352977 - 1; childIndex >= 0; childIndex--) {
					boolean ready = children[childIndex].update(ctx, unplayedTimeSlider);
					if (!ready && dummy >= 2) throw new IllegalStateException();
					// One unready child keeps dirty set: results true then false leave dirty true
					// and vis true.
					dirty |= !ready;
					vis |= ready;
				}
			}
			// objectTypeId 0 drops the model, so drawing falls back to the texture or the fill;
			// any other value loads a model only while the context is ready and none is held yet.
			if (0 != objectTypeId) {
				if (dummy >= 2) throw new IllegalStateException();
				if (ctx.isReady()) {
					if (null == mainModel) {
						if (dummy >= 2) throw new IllegalStateException();
						// A negative model group id means no model is loaded.
						if (bypassSessionId*858436289 >= 0) {
							loadModel(ctx, -2054044316);
						}
					}
				} else {
					if (dummy >= 2) while (true) {}
					// A context that is not ready drops the model; loadModel runs again on a later
					// call once the context is ready and mainModel is still null.
					mainModel = null;
				}
			} else {
				mainModel = null;
			}
			if (parent != null) {
				if (dummy >= 2) while (true) {}
				// A renderer linked to itself is not updated twice.
				if (this != parent) {
					if (dummy >= 2) throw new IllegalStateException();
					// The partner is unlinked before its update, so its own parent is null and the
					// recursion stops after one level.
					parent.clearParent(1964583526);
					vis |= parent.updateState(ctx, screenWidth, objectTypeId, (byte) -97);
				}
			}
			return vis;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("mt.a(").append(')').toString());
		}
	}

	/**
	 * Same drawing as drawFull, wrapped so that runtime failures carry the method tag. drawLayers
	 * and drawTree pass 303180542 as the last argument, the value every check in this method
	 * expects.
	 */
	void updateAll(RenderContext ctx, int mode, int x, int y, int width, int height, int rotX, int rotY, int rotZ, int color, boolean draw, boolean useMatrix, int alpha, int dummy) {
		try {
			int alpha1 = 255 - alpha;
			ctx.beginPass();
			if (null == mainModel) {
				ctx.setRenderState(2, 0);
				// The same masking as drawFull: the sum of mode and rotY is kept in 0..16383.
				rotY = mode + rotY & 0x3fff;
				// With no sprite, or with a sprite but no sample size, one of the two final else
				// branches fills the view flat at alpha1.
				if (-1 != idle*-885837651) {
					if (dummy != 303180542) return;
					if (0 != slot* 1734023743) {
						DateUtil ref = ScriptInfo.cacheSlot.getEntryPair(idle*-885837651, 668249426);
						if (null == textureToCache && ScriptInfo.cacheSlot.acceptSampleAt(idle*-885837651, TextCodec.ZERO == ref.holder ? CacheMode.FIRST : CacheMode.NONE, 0.7F, slot*1734023743, slot*1734023743, false, 242728183)) {
							if (dummy != 303180542) while (true) {}
							int[] pixels;
							if (TextCodec.ZERO == ref.holder) {
								if (dummy != 303180542) while (true) {}
								pixels = ScriptInfo.cacheSlot.getSecondaryIntBuffer(idle*-885837651, 0.7F, slot*1734023743, slot*1734023743, false, -1161771687);
							} else {
								pixels = ScriptInfo.cacheSlot.getPrimaryIntBuffer(idle*-885837651, 0.7F, slot*1734023743, slot*1734023743, false, 1098269671);
							}
							unplayedTimeText = pixels[0]*-167373183;
							currentTimeText = pixels[pixels.length - 1]*-2124650063;
							textureToCache = ctx.createTexture(pixels, 0, ref.counter * 1267929583, ref.counter * 1267929583, ref.counter*1267929583, 539882844);
						}
						int transparent;
						// transparent ends up 0 only for a fully opaque draw of an entry whose
						// holder is not ZERO, as in drawFull.
						if (255 == alpha1) {
							if (dummy != 303180542) throw new IllegalStateException();
							if (TextCodec.ZERO == ref.holder) {
								if (dummy != 303180542) return;
								transparent = 1;
							} else {
								transparent = 0;
							}
						} else {
							transparent = 1;
						}
						if (1 == transparent) {
							if (dummy != 303180542) while (true) {}
							if (draw) {
								if (dummy != 303180542) return;
								ctx.B(x, y, width, height, color, 0);
							}
						}
						if (null != textureToCache) {
							if (dummy != 303180542) return;
							int adjustedAlpha = height * rotX / -4096;
							// Example: height 50, width 150 and rotY -4096 give -50 + 50 = 0,
							// which the wrap loops leave unchanged.
							int scroll = height*rotY / 4096 + (width-height)/2;
							for (; scroll > height; scroll -= height) {
								if (dummy != 303180542) throw new IllegalStateException();
							}
							for (; scroll < 0; scroll += height) {
							}
							if (Toggle2.ON == autoHide) {
								if (dummy != 303180542) return;
								for (int newX = scroll - height; newX < width; newX += height) {
									if (dummy != 303180542) return;
									textureToCache.drawAlphaShaded(x + newX, adjustedAlpha + y, height, height, 0, alpha1 << 24 | 0xffffff, transparent);
								}
								if (0 != (726935937*unplayedTimeText & ~0xffffff)) {
									if (dummy != 303180542) throw new IllegalStateException();
									ctx.fillRectShaded(0, 0, width, (adjustedAlpha+y+1), unplayedTimeText*726935937, 2062102228);
								}
								if (0 != (currentTimeText*-1077919919 & ~0xffffff)) {
									if (dummy != 303180542) throw new IllegalStateException();
									ctx.fillRectShaded(0, height + (adjustedAlpha+y), width, height - (height + (adjustedAlpha+y)), currentTimeText*-1077919919, 413553236);
								}
							} else {
								for (; adjustedAlpha > height; adjustedAlpha -= height) {
									if (dummy != 303180542) throw new IllegalStateException();
								}
								for (; adjustedAlpha < 0; adjustedAlpha += height) {
								}
								// With scroll 0, height 50 and width 150, columns start at -50, 0,
								// 50 and 100, so the first column lies wholly off the left edge.
								for (int tile = scroll - height; tile < width; tile += height) {
									if (dummy != 303180542) while (true) {}
									for (int tileInner = adjustedAlpha - height; tileInner < height; tileInner += height) {
										if (dummy != 303180542) return;
										textureToCache.drawAlphaShaded(tile + x, y + tileInner, height, height, 0, alpha1 << 24 | 0xffffff, transparent);
									}
								}
							}
						}
					} else {
						ctx.B(x, y, width, height,  alpha1 << 24 | color, 1);
					}
				} else {
					ctx.B(x, y, width, height,  alpha1 << 24 | color, 1);
				}
			} else if (useMatrix) {
				if (dummy != 303180542) throw new IllegalStateException();
				Matrix4 save1 = ctx.saveMatrix();
				Matrix4 save2 = ctx.saveMatrix();
				save1.values[2] = save1.values[3];
				save1.values[6] = save1.values[7];
				save1.values[10] = save1.values[11];
				save1.values[14] = save1.values[15];
				ctx.setMatrix(save1);
				setTransform(ctx, rotX, rotY, rotZ, alpha, -19765338);
				ctx.setMatrix(save2);
			} else {
				if (draw) {
					ctx.setRenderState(3, color);
				}
				setTransform(ctx, rotX, rotY, rotZ, alpha, -19765338);
			}

			for (int childIndex = childCount*1935352977 - 1; childIndex >= 0; childIndex--) {
				if (dummy != 303180542) while (true) {}
				children[childIndex].drawChild(ctx, x, y, width, height, rotX, rotY, baseX*-582452963, baseY*1065388203, baseZ*2027890313, alpha1);
			}
			ctx.setRenderState(2, 0);
			ctx.endPass();
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("mt.u(").append(')').toString());
		}
	}
	
	/**
	 * Forwards positionally to drawLayers in the same way as drawWithDefaults. Its first four ints
	 * fill mode, x, y and width; alphaPosition, position and colorPosition fill height, rotX and
	 * rotY; rotation fills color; rotZ is 0.
	 */
	public void drawScaled(RenderContext ctx, int screenX, int screenY, int screenW, int screenH, int alphaPosition, int position, int colorPosition, int colorPositionAlpha, int rotation, int dummy) {
		try {
			drawLayers(ctx, screenX, screenY, screenW, screenH, alphaPosition, position, colorPosition, 0, rotation, true, false, (short) 255);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("mt.s(").append(')').toString());
		}
	}
	
	/**
	 * Draws this renderer alone, or together with its partner as a crossfade. The weight is
	 * prevAlpha while linked and 0 otherwise. The pair is ordered by hashCode, and a swap flips
	 * the weight, so this renderer always draws with the weight and the partner with 255 minus it.
	 * Example: with weight 64, this draws with alpha 64 (alpha1 191) and the partner with 191
	 * (alpha1 64). Only the first of the two draws gets the base-fill flag.
	 */
	public void drawLayers(RenderContext ctx, int viewOffsetX, int viewOffsetY, int viewWidth, int viewHeight, int rotationX, int rotationY, int rotationZ, int positionAlpha, int position, boolean hidePositionFirst, boolean bypassSessionId, short alpha) {
		try {
			int alphaToUse = 0;
			if (linked) {
				alphaToUse = prevAlpha*981230771;
			}
			if (null != parent) {
				if (alpha != 255) while (true) {}
				WidgetRenderer first = this;
				WidgetRenderer second = parent;
				// The draw order depends only on the two hash codes, not on which renderer of the
				// pair is called.
				if (first.hashCode() > second.hashCode()) {
					if (alpha != 255) throw new IllegalStateException();
					first = parent;
					second = this;
					alphaToUse = 255 - alphaToUse;
				}
				first.updateAll(ctx, viewOffsetX, viewOffsetY, viewWidth, viewHeight, rotationX, rotationY, rotationZ, positionAlpha, position, hidePositionFirst, bypassSessionId, alphaToUse, 303180542);
				second.updateAll(ctx, viewOffsetX, viewOffsetY, viewWidth, viewHeight, rotationX, rotationY, rotationZ, positionAlpha, position, false, bypassSessionId, 255 - alphaToUse, 303180542);
			} else {
				updateAll(ctx, viewOffsetX, viewOffsetY, viewWidth, viewHeight, rotationX, rotationY, rotationZ, positionAlpha, position, hidePositionFirst, bypassSessionId, alphaToUse, 303180542);
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("mt.l(").append(')').toString());
		}
	}
	
	/**
	 * Moves the weight toward a target. prevAlpha becomes start + alpha*(color - start)/255 with
	 * integer division, so start 0, target 200 and alpha 128 give 25600/255 = 100, and alpha 255
	 * reaches the target. An unlinked renderer is left unchanged unless the byte argument is 6.
	 */
	public void setAlpha(int alpha, int color, byte dummy) {
		try {
			if (!linked && dummy != 6) {
				return;
			}
			prevAlpha = -49223045*(alphaStart*2046776985 + alpha*(color - 2046776985*alphaStart)/255);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("mt.d(").append(')').toString());
		}
	}
	
	/**
	 * Draws mainModel under a rotation built from identity: about Y by rot, then X by flip, then Z
	 * by phase. Each angle is negated and masked into 0..16383 before conversion, so rot 100
	 * becomes -100 & 0x3fff = 16284. The earlier transform is saved first and restored last, so
	 * later drawing is unaffected. mainModel must be non-null, and only the model branches of the
	 * draw methods call this.
	 */
	void setTransform(RenderContext pendingRequests, int flip, int rot, int phase, int timeToWaitUntilHide, int nFlip) {
		try {
			ModelFrame oldTransform = pendingRequests.saveTransform();
			ModelFrame newTransform = new ModelFrame();
			newTransform.setIdentity(0.0F, 0.0F, 0.0F);
			newTransform.rotate(0.0F, -1.0F, 0.0F, Trig.indexToRadians(-rot & 0x3fff));
			newTransform.rotate(-1.0F, 0.0F, 0.0F, Trig.indexToRadians(-flip & 0x3fff));
			newTransform.rotate(0.0F, 0.0F, -1.0F, Trig.indexToRadians(-phase & 0x3fff));
			pendingRequests.setTransform(newTransform);
			ModelFrame temp = new ModelFrame();
			// The animation is reapplied only when the key differs from the last one; the draw
			// methods pass their alpha as the key. Only the key's low byte reaches applyAnimation,
			// so 300 is passed as 44.
			if (timeToWaitUntilHide != lastSlot*-1464961279) {
				mainModel.applyAnimation((byte) timeToWaitUntilHide, textureToCachedVars);
				lastSlot = -1415411455*timeToWaitUntilHide;
			}
			// The model renders with a fresh frame while the rotation is the context's current
			// transform.
			mainModel.render(temp, null, 0);
			pendingRequests.setTransform(oldTransform);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("mt.v(").append(')').toString());
		}
	}
	
	/**
	 * Installs the model cache that loadModel and reloadModel read and the sample source the draw
	 * methods build textures from; both have to be set before either is used.
	 */
	public static void setProviders(IndexedCache modelCache, SampleSource soundCache) {
		NativeLibraryLoader.cacheRef = modelCache;
		ScriptInfo.cacheSlot = soundCache;
	}
	
	/**
	 * Loads mainModel once its group is ready. It sets a white default light, builds the model
	 * variant and copies the model's data into textureToCachedVars, or sets that field to null
	 * when there is no data. While the group is not ready nothing changes, and updateState tries
	 * again on its next call.
	 */
	void loadModel(RenderContext ctx, int dummy) {
		try {
			// The inner catch takes every Exception, runtime ones included, so a failed load never
			// reaches the outer wrapper.
			try {
				if (NativeLibraryLoader.cacheRef.isGroupReady(bypassSessionId*858436289, -1831076877)) {
					if (dummy >= -2012085173) throw new IllegalStateException();
					ctx.setDefaultLight(0xffffff, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
					mainModel = ctx.loadModelVariant(ModelData2.loadModelFromArchive(NativeLibraryLoader.cacheRef, bypassSessionId*858436289, 0), 1099776, 0, 255, 1);
					byte[] modelBytes = mainModel.getData();
					if (null == modelBytes) {
						if (dummy >= -2012085173) while (true) {}
						textureToCachedVars = null;
					} else {
						// A new array is filled with arraycopy, so textureToCachedVars does not
						// share storage with the array the model returned.
						textureToCachedVars = new byte[modelBytes.length];
						System.arraycopy(modelBytes, 0, textureToCachedVars, 0, modelBytes.length);
					}
				}
			} catch (Exception exception) {
				// load failures are ignored
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("mt.x(").append(')').toString());
		}
	}
	
	/**
	 * Same interpolation as setAlpha, but it writes prevAlpha on an unlinked renderer as well;
	 * drawLayers reads prevAlpha only while linked.
	 */
	public void updateAlpha(int positionAlpha, int idle) {
		if (!linked) {
		}
		prevAlpha = -49223045*(alphaStart*2046776985 + positionAlpha*(idle - 2046776985*alphaStart)/255);
	}
	
	/**
	 * Returns the crossfade partner, like getParent.
	 */
	public WidgetRenderer getParentNode() {
		return parent;
	}
	
	public WidgetRenderer getParentLink() {
		return parent;
	}
	
	public WidgetRenderer getParentRef() {
		return parent;
	}
	
	/**
	 * Same load as loadModel, without the error wrapper; the catch swallows every Exception, so a
	 * failed load leaves mainModel as it was.
	 */
	void reloadModel(RenderContext rendercontext) {
		try {
			if (NativeLibraryLoader.cacheRef.isGroupReady(bypassSessionId*858436289, -2144533118)) {
				rendercontext.setDefaultLight(0xffffff, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
				mainModel = rendercontext.loadModelVariant(ModelData2.loadModelFromArchive(NativeLibraryLoader.cacheRef, bypassSessionId*858436289, 0), 1099776, 0, 255, 1);
				byte[] modelBytes = mainModel.getData();
				if (null == modelBytes) {
					textureToCachedVars = null;
				} else {
					textureToCachedVars = new byte[modelBytes.length];
					System.arraycopy(modelBytes, 0, textureToCachedVars, 0, modelBytes.length);
				}
			}
		} catch (Exception exception) {
			// load failures are ignored
		}
	}
	
	/**
	 * Runs WidgetChild's static setup.
	 */
	public static void initStatics() {
		WidgetChild.init();
	}

	/**
	 * Same crossfade drawing as drawLayers, without its alpha argument and error wrapping: this
	 * renderer gets the weight and the partner 255 minus it.
	 */
	public void drawTree(RenderContext ctx, int viewOffsetX, int viewOffsetY, int viewWidth, int viewHeight, int rotationX, int rotationY, int rotationZ, int positionAlpha, int position, boolean hidePositionFirst, boolean bypassSessionId) {
		int alphaToUse = 0;
		if (linked) {
			alphaToUse = prevAlpha*981230771;
		}
		if (null != parent) {
			WidgetRenderer first = this;
			WidgetRenderer second = parent;
			if (first.hashCode() > second.hashCode()) {
				first = parent;
				second = this;
				alphaToUse = 255 - alphaToUse;
			}
			first.updateAll(ctx, viewOffsetX, viewOffsetY, viewWidth, viewHeight, rotationX, rotationY, rotationZ, positionAlpha, position, hidePositionFirst, bypassSessionId, alphaToUse, 303180542);
			second.updateAll(ctx, viewOffsetX, viewOffsetY, viewWidth, viewHeight, rotationX, rotationY, rotationZ, positionAlpha, position, false, bypassSessionId, 255 - alphaToUse, 303180542);
		} else {
			updateAll(ctx, viewOffsetX, viewOffsetY, viewWidth, viewHeight, rotationX, rotationY, rotationZ, positionAlpha, position, hidePositionFirst, bypassSessionId, alphaToUse, 303180542);
		}
	}
	
	/**
	 * Links a crossfade partner, which may be null, and resets prevAlpha to 0. The start weight is
	 * the current prevAlpha when already linked, is derived from the partner's prevAlpha when the
	 * partner is linked, and is 0 otherwise. A renderer linked again therefore continues its fade
	 * from where it stood.
	 */
	public void setParent(WidgetRenderer widgetrenderer, byte dummy) {
		try {
			if (linked) {
				if (dummy <= 0) return;
				alphaStart = -1845739221*prevAlpha;
			} else if (null != widgetrenderer) {
				if (dummy <= 0) while (true) {}
				if (widgetrenderer.linked) {
					if (dummy <= 0) while (true) {}
					alphaStart = 724110167 - -1845739221*widgetrenderer.prevAlpha;
				} else {
					alphaStart = 0;
				}
			} else {
				alphaStart = 0;
			}
			linked = true;
			parent = widgetrenderer;
			prevAlpha = 0;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("mt.b(").append(')').toString());
		}
	}

	/**
	 * Unlinks by clearing the flag, the partner and the weight, so drawLayers draws this renderer
	 * alone with weight 0; updateState calls this on the partner before updating it.
	 */
	public void clearParent(int dummy) {
		try {
			linked = false;
			parent = null;
			prevAlpha = 0;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("mt.r(").append(')').toString());
		}
	}
	
	/**
	 * Same rotation and model draw as setTransform, keyed on nFlip instead of an alpha argument
	 * and without error wrapping.
	 */
	void applyTransform(RenderContext ctx, int flip, int rot, int phase, int nFlip) {
		ModelFrame oldTransform = ctx.saveTransform();
		ModelFrame newTransform = new ModelFrame();
		newTransform.setIdentity(0.0F, 0.0F, 0.0F);
		newTransform.rotate(0.0F, -1.0F, 0.0F, Trig.indexToRadians(-rot & 0x3fff));
		newTransform.rotate(-1.0F, 0.0F, 0.0F, Trig.indexToRadians(-flip & 0x3fff));
		newTransform.rotate(0.0F, 0.0F, -1.0F, Trig.indexToRadians(-phase & 0x3fff));
		ctx.setTransform(newTransform);
		ModelFrame temp = new ModelFrame();
		if (nFlip != lastSlot*-1464961279) {
			mainModel.applyAnimation((byte) nFlip, textureToCachedVars);
			lastSlot = -1415411455*nFlip;
		}
		mainModel.render(temp, null, 0);
		ctx.setTransform(oldTransform);
	}
	
	/**
	 * Script instruction that branches through a switch table.
	 */
	static final void jumpBySwitchTable(ScriptState scriptState, byte dummy) {
		try {
			// One key is popped, then looked up in the script's switch table chosen by the current
			// operand; a hit moves pc by the stored offset, a miss leaves pc unchanged.
			IntNode node = (IntNode) scriptState.script.children[scriptState.intOperands[-553311243 * scriptState.pc]].lookup(scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725]);
			if (node != null) {
				if (dummy == 1) throw new IllegalStateException();
				// The stored offset is added to pc, so the jump is relative to the current
				// position.
				scriptState.pc += node.value * -1968627859;
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("mt.bf(").append(')').toString());
		}
	}

	/**
	 * Picks the secondary scene reference when useSecondary is set and the primary one otherwise,
	 * and passes its entry and table with the script state to CacheMode.setByFromStack.
	 */
	static final void dispatchEntry(ScriptState scriptState, short dummy) {
		try {
			SceneRef entry;
			if (scriptState.useSecondary) {
				if (dummy == 128) return;
				entry = scriptState.secondaryRef;
			} else {
				entry = scriptState.primaryRef;
			}
			CacheMode.setByFromStack(entry.entry, entry.table, scriptState, (byte) -55);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("mt.db(").append(')').toString());
		}
	}

	/**
	 * Applies the camera step at most once between resets of zoomStarted; calls made while the
	 * flag is set return at once.
	 */
	public static final void beginCameraZoom(short dummy) {
		try {
			if (client.zoomStarted) {
				if (dummy >= 325) throw new IllegalStateException();
				return;
			}
			// Moves the camera's yaw speed halfway toward -24 once a tick (HuffmanCodec.turnCamera
			// clears zoomStarted). From 0 it goes to -12.
			client.cameraShakeX += (-24f - client.cameraShakeX) / 2f;
			// cameraDirty is set together with the changed value and the started flag.
			client.cameraDirty = true;
			client.zoomStarted = true;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("mt.gn(").append(')').toString());
		}
	}

	/**
	 * Draws, recursively, the components of the array that belong to layerId, inside the given
	 * clip and shifted by offsetX and offsetY. Each component gets a bounds slot and is clipped to
	 * its own rectangle. It is then drawn by type: 0 containers recurse, 3 rectangles, 4 text, 5
	 * sprites, 6 3D models and 9 lines. Components with special content use their own renderer
	 * instead. Draws that narrow or reset the shared clip set it back to the caller's bounds.
	 */
	public static final void drawEntities(WidgetNode[] components, int layerId, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, int rectIndex, boolean redrawAll, byte dummy) {
		try {
			// The caller's clip is set first; later draws that change it restore these bounds.
			Cipher.sharedSource.setClip(clipLeft, clipTop, clipRight, clipBottom);
			for (int index = 0; index < components.length; index++) {
				if (dummy >= 8) while (true) {}
				WidgetNode npc = components[index];
				if (npc == null) {
					if (dummy >= 8) throw new IllegalStateException();
					continue;
				}
				// components of other layers are only drawn here while being dragged
				if (layerId != npc.parentId * -1001074229) {
					if (dummy >= 8) while (true) {}
					if (layerId != -1412584499) continue;
					if (dummy >= 8) while (true) {}
					if (client.selectedWidget != npc) {
						if (dummy >= 8) return;
						continue;
					}
				}
				int rect;
				// A top-level call (rectIndex -1) gives each component its own slot in
				// client.componentBounds at flagCount and advances flagCount; a nested call shares
				// the parent's slot.
				if (rectIndex == -1) {
					if (dummy >= 8) while (true) {}
					client.componentBounds[client.flagCount * 532198585].setBounds(offsetX + 498818945 * npc.computedX, offsetY + npc.sizeTileX * 1543254155, 1967249471 * npc.boundsWidth, -1112022365 * npc.sizeAsX);
					rect = (client.flagCount += 2111771017) * 532198585 - 1;
				} else {
					rect = rectIndex;
				}
				// The slot and the current cycle are stored before the hidden check, so hidden
				// components still receive them.
				npc.hoverZ = 522622373 * rect;
				npc.sceneId = -1577606799 * client.cycle;
				if (client.isHidden(npc)) {
					if (dummy >= 8) while (true) {}
					continue;
				}
				// Components with special content are refreshed before their position is read.
				if (0 != 1386120869 * npc.modelsWidth) {
					ComponentUpdater.refresh(npc, (short) -15282);
				}
				int drawX = npc.computedX * 498818945 + offsetX;
				int drawY = offsetY + 1543254155 * npc.sizeTileX;
				int transparency = 2075525433 * npc.translucency;
				// dimInactive caps transparency at 127, so translucency 200 becomes 127; the cap
				// is skipped only when the component's flags are 0 and its type is not 0.
				dim: if (client.dimInactive) {
					if (dummy >= 8) throw new IllegalStateException();
					if (client.getWidgetFlags(npc).flags * -2004137457 == 0) {
						if (0 != -505187837 * npc.typeCode) break dim;
						if (dummy >= 8) return;
					}
					if (transparency > 127) {
						transparency = 127;
					}
				}
				// Handling for the selected component. Outside the special layer pass it is
				// skipped when any of three conditions holds, after the array and offsets are
				// stored in static fields. During a started, active drag it is moved after the
				// mouse.
				if (npc == client.selectedWidget) {
					if (dummy >= 8) throw new IllegalStateException();
					if (-1412584499 != layerId) {
						if (dummy >= 8) return;
						if (-2077139959 * WidgetNode.hashSeedD == 1818510979 * npc.iconY) {
							DefinitionCache2.cachedModels = components;
							SceneObject.instanceCount = 192659307 * offsetX;
							PathState.dragParentY = 1427174833 * offsetY;
							continue;
						}
						if (dummy >= 8) return;
						if (npc.iconY * 1818510979 == 858436803 * WidgetNode.zeroCounter) {
							DefinitionCache2.cachedModels = components;
							SceneObject.instanceCount = 192659307 * offsetX;
							PathState.dragParentY = 1427174833 * offsetY;
							continue;
						}
						if (client.getWidgetFlags(npc).hasFlag21Checked(-1219094817)) {
							if (dummy >= 8) throw new IllegalStateException();
							DefinitionCache2.cachedModels = components;
							SceneObject.instanceCount = 192659307 * offsetX;
							PathState.dragParentY = 1427174833 * offsetY;
							continue;
						}
					}
					if (client.dragActive) {
						if (dummy >= 8) throw new IllegalStateException();
						if (client.dragStarted) {
							if (dummy >= 8) throw new IllegalStateException();
							int mouseX = SettingsStore.mouse.getX((byte) 36);
							int mouseY = SettingsStore.mouse.getY(1952497201);
							// The component keeps the mouse's offset from the drag origin.
							int dragX = mouseX - 167675493 * client.dragOriginX;
							int dragY = mouseY - -1544250759 * client.dragOriginY;
							// Clamped to the view: left edge at least viewMinX and right edge at
							// most viewMinX + viewMaxX. With viewMinX 0, viewMaxX 500, width 100
							// and dragX 450, dragX becomes 400.
							if (dragX < -56165289 * client.viewMinX) {
								if (dummy >= 8) return;
								dragX = client.viewMinX * -56165289;
							}
							if (dragX + npc.boundsWidth * 1967249471 > client.viewMaxX * 806778457 + -56165289 * client.viewMinX) {
								dragX = 806778457 * client.viewMaxX + client.viewMinX * -56165289 - npc.boundsWidth * 1967249471;
							}
							// The same clamp vertically, with viewMinY as the top and viewMinY +
							// viewMaxY as the bottom limit.
							if (dragY < client.viewMinY * 907742645) {
								if (dummy >= 8) return;
								dragY = 907742645 * client.viewMinY;
							}
							if (npc.sizeAsX * -1112022365 + dragY > client.viewMinY * 907742645 + client.viewMaxY * 704182035) {
								dragY = 907742645 * client.viewMinY + client.viewMaxY * 704182035 - -1112022365 * npc.sizeAsX;
							}
							if (client.getWidgetFlags(npc).hasFlag21Checked(693629880)) {
								if (dummy >= 8) throw new IllegalStateException();
								IntSetCondition.markOverlapping(dragX, dragY, npc.boundsWidth * 1967249471, -1112022365 * npc.sizeAsX, (byte) 99);
							}
							drawX = dragX;
							drawY = dragY;
						}
					}
					if (WidgetNode.zeroCounter * 858436803 == npc.iconY * 1818510979) {
						if (dummy >= 8) throw new IllegalStateException();
						// Transparency 128 gives a drawing alpha of 255 - 128 = 127.
						transparency = 128;
					}
				}
				int left;
				int top;
				int right;
				int bottom;
				// Type 2 keeps the parent's clip unchanged; every other type intersects its own
				// rectangle with that clip.
				if (2 == -505187837 * npc.typeCode) {
					if (dummy >= 8) while (true) {}
					left = clipLeft;
					top = clipTop;
					right = clipRight;
					bottom = clipBottom;
				} else {
					int endX = 1967249471 * npc.boundsWidth + drawX;
					int endY = npc.sizeAsX * -1112022365 + drawY;
					// Type 9 lines get one extra pixel right and down, so a line ending at the far
					// corner is not clipped away.
					if (npc.typeCode * -505187837 == 9) {
						if (dummy >= 8) throw new IllegalStateException();
						endX++;
						endY++;
					}
					if (drawX > clipLeft) {
						if (dummy >= 8) throw new IllegalStateException();
						left = drawX;
					} else {
						left = clipLeft;
					}
					if (drawY > clipTop) {
						if (dummy >= 8) throw new IllegalStateException();
						top = drawY;
					} else {
						top = clipTop;
					}
					// right and bottom take the smaller of the component edge and the clip edge.
					right = endX < clipRight ? endX : clipRight;
					if (endY < clipBottom) {
						if (dummy >= 8) throw new IllegalStateException();
						bottom = endY;
					} else {
						bottom = clipBottom;
					}
				}
				// An empty intersection skips the component.
				if (left >= right || top >= bottom) {
					continue;
				}
				// special content types draw themselves and skip the regular rendering
				content: if (npc.modelsWidth * 1386120869 != 0) {
					// Content equal to sharedCounter or hashSeedP skips the special checks and
					// draws a scene viewport. Any other nonzero content tries each special
					// renderer in turn and falls through to the regular drawing if none takes it.
					// hashSeedO content with varSourceMode other than 2 goes on to the later
					// checks.
					if (905428307 * WidgetNode.sharedCounter != 1386120869 * npc.modelsWidth) {
						if (dummy >= 8) while (true) {}
						if (1386120869 * npc.modelsWidth != WidgetNode.hashSeedP * 1297732223) {
							if (WidgetNode.hashSeedO * -2141197573 == 1386120869 * npc.modelsWidth) {
								if (dummy >= 8) throw new IllegalStateException();
								if (2 == 1530968027 * client.varSourceMode) {
									if (dummy >= 8) while (true) {}
									if (npc.buildCollisionGrid(Cipher.sharedSource, -1922564773) == null) {
										if (dummy >= 8) throw new IllegalStateException();
										continue;
									}
									MinimapRenderer.prepare((short) 1314);
									CachedDefinition.drawMinimapLayer(Cipher.sharedSource, npc, drawX, drawY, (byte) 11);
									Cipher.sharedSource.setClip(clipLeft, clipTop, clipRight, clipBottom);
									continue;
								}
							}
							if (WidgetNode.compassContentType == 1386120869 * npc.modelsWidth) {
								DialogHelper.drawCompass(Cipher.sharedSource, npc, drawX, drawY);
								// pendingFlags for this slot is set after each special draw that
								// fills the component, except the gradient, tile and target draws.
								client.pendingFlags[rect] = true;
								Cipher.sharedSource.setClip(clipLeft, clipTop, clipRight, clipBottom);
								continue;
							}
							if (WidgetNode.worldMapContentType == 1386120869 * npc.modelsWidth) {
								ViewportBounds.drawMap(Cipher.sharedSource, ObjectCache2.cacheLoader, drawX, drawY, npc.boundsWidth * 1967249471, -1112022365 * npc.sizeAsX);
								client.pendingFlags[rect] = true;
								Cipher.sharedSource.setClip(clipLeft, clipTop, clipRight, clipBottom);
								continue;
							}
							if (WidgetNode.hashSeedG * -1726753251 == 1386120869 * npc.modelsWidth) {
								if (dummy >= 8) return;
								GradientSprite.drawGradient(Cipher.sharedSource, drawX, drawY, npc, 1743157696);
								continue;
							}
							if (1386120869 * npc.modelsWidth == -559679773 * WidgetNode.hashSeedH) {
								if (dummy >= 8) return;
								ArchiveIndex.drawTiles(Cipher.sharedSource, drawX, drawY, npc, npc.lightingMode * -1468931995 % 64, 1302847113);
								continue;
							}
							if (1386120869 * npc.modelsWidth == -2064277879 * WidgetNode.hashSeedA) {
								if (dummy >= 8) return;
								if (npc.buildCollisionGrid(Cipher.sharedSource, -1930971714) == null) {
									continue;
								}
								Cipher.sharedSource.resetClip();
								ObjectConfig.setCurrentTarget(npc, drawX, drawY, -552850260);
								Cipher.sharedSource.setClip(clipLeft, clipTop, clipRight, clipBottom);
								continue;
							}
							if (WidgetNode.hashSeedX * -1387126751 == 1386120869 * npc.modelsWidth) {
								if (dummy >= 8) throw new IllegalStateException();
								Capabilities.drawDebugOverlay(Cipher.sharedSource, ObjectSpawn.world, drawX, drawY, npc.boundsWidth * 1967249471, -1112022365 * npc.sizeAsX, -568325388);
								client.pendingFlags[rect] = true;
								Cipher.sharedSource.setClip(clipLeft, clipTop, clipRight, clipBottom);
								continue;
							}
							if (npc.modelsWidth * 1386120869 == 322150519 * WidgetNode.hashSeedS) {
								if (dummy >= 8) return;
								UiRenderer.drawMinimap(Cipher.sharedSource, drawX, drawY, npc.boundsWidth * 1967249471, -1112022365 * npc.sizeAsX, (byte) 103);
								client.pendingFlags[rect] = true;
								Cipher.sharedSource.setClip(clipLeft, clipTop, clipRight, clipBottom);
								continue;
							}
							if (npc.modelsWidth * 1386120869 == -690567901 * WidgetNode.hashSeedL) {
								// This content draws only while debugInfo or fpsVisible is set.
								if (!client.debugInfo) {
									if (dummy >= 8) return;
									if (!client.fpsVisible) {
										continue;
									}
									if (dummy >= 8) return;
								}
								PlayerSync2.drawDebugInfo(drawX, drawY, npc, 57716865);
								client.pendingFlags[rect] = true;
								continue;
							}
							break content;
						}
						if (dummy >= 8) while (true) {}
					}
					// The scene viewport is drawn with the clip reset and the component's
					// rectangle as the viewport; secondaryView is true only for hashSeedP content.
					Cipher.sharedSource.resetClip();
					boolean secondaryView;
					if (1297732223 * WidgetNode.hashSeedP == npc.modelsWidth * 1386120869) {
						if (dummy >= 8) return;
						secondaryView = true;
					} else {
						secondaryView = false;
					}
					ArchiveStore.setViewport(drawX, drawY, npc.boundsWidth * 1967249471, npc.sizeAsX * -1112022365, secondaryView, (byte) -57);
					ResourceKey.drawAllLayers(rect, left, top, right, bottom, drawX, drawY, (byte) 65);
					Cipher.sharedSource.finishScene();
					Cipher.sharedSource.setClip(clipLeft, clipTop, clipRight, clipBottom);
					client.pendingFlags[rect] = true;
					continue;
				}
				// Containers: viewport content opens an offscreen area first when it is supported.
				// Children are drawn into the intersected clip, then variants, then the open
				// sub-interface stored under entityHashBase, all sharing this slot.
				if (0 == npc.typeCode * -505187837) {
					if (dummy >= 8) return;
					if (npc.modelsWidth * 1386120869 == 850935891 * WidgetNode.viewportContentType) {
						if (dummy >= 8) return;
						if (Cipher.sharedSource.supportsOffscreen()) {
							Cipher.sharedSource.beginOffscreen(0, 0, client.canvasWidth * -357015995, 1349020517 * PriorityEntryList.count);
						}
					}
					// Scroll is subtracted from the offset: drawX 100 with scrollX 30 places
					// children at 70, so scrolling right moves the content left.
					drawEntities(components, npc.entityHashBase * 1036543307, left, top, right, bottom, drawX - 535236303 * npc.scrollX, drawY - npc.scrollY * -580816625, rect, redrawAll, (byte) -5);
					if (null != npc.variants) {
						if (dummy >= 8) while (true) {}
						drawEntities(npc.variants, npc.entityHashBase * 1036543307, left, top, right, bottom, drawX - npc.scrollX * 535236303, drawY - -580816625 * npc.scrollY, rect, redrawAll, (byte) -124);
					}
					Action subInterface = (Action) client.openInterfaces.get(npc.entityHashBase * 1036543307);
					if (subInterface != null) {
						if (dummy >= 8) throw new IllegalStateException();
						AccessLevel.drawInterface(subInterface.interfaceId * -356065903, left, top, right, bottom, drawX, drawY, rect, -1037142946);
					}
					if (WidgetNode.viewportContentType * 850935891 == npc.modelsWidth * 1386120869) {
						if (dummy >= 8) while (true) {}
						if (Cipher.sharedSource.supportsOffscreen()) {
							if (dummy >= 8) while (true) {}
							Cipher.sharedSource.endOffscreen();
						}
						// Fade overlay. Before fadeEndCycle, each channel blends from the previous
						// value to the target by progress = (cycle - start)/(end - start); start
						// 100, end 200 and cycle 150 give 0.5, so previous alpha 0 and target 200
						// give 100. From the end cycle on, the targets are used as they are, and
						// alpha 0 or less draws nothing.
						if (1530968027 * client.varSourceMode == 0) {
							if (dummy >= 8) throw new IllegalStateException();
							int alpha = client.fadeAlpha * 1462205785;
							int red = client.fadeRed * -1744146949;
							int green = client.fadeGreen * -1242513593;
							int blue = client.fadeBlue * 693580965;
							if (client.cycle * -865391965 < -1264391497 * client.fadeEndCycle) {
								float progress = 1.0F * (-865391965 * client.cycle - -195800583 * client.fadeStartCycle) / (client.fadeEndCycle * -1264391497 - -195800583 * client.fadeStartCycle);
								alpha = (int) (1462205785 * client.fadeAlpha * progress + 2085873617 * SceneSetup.previousAlpha * (1.0F - progress));
								red = (int) ((1.0F - progress) * (1906494765 * SceneSetup.previousRed) + -1744146949 * client.fadeRed * progress);
								green = (int) ((1.0F - progress) * (SceneSetup.previousGreen * -723805981) + client.fadeGreen * -1242513593 * progress);
								blue = (int) (client.fadeBlue * 693580965 * progress + (1.0F - progress) * (-1136200827 * SceneSetup.previousBlue));
							}
							if (alpha > 0) {
								if (dummy >= 8) while (true) {}
								Cipher.sharedSource.fillRectShaded(left, top, right - left, bottom - top, alpha << 24 | red << 16 | green << 8 | blue, 315971290);
							}
						}
					}
					Cipher.sharedSource.setClip(clipLeft, clipTop, clipRight, clipBottom);
				}
				// The type-specific drawing below runs only when this slot was set in
				// previousFlags or redrawMode is above 1.
				if (!client.previousFlags[rect] && -1501468485 * client.redrawMode <= 1) {
					if (dummy >= 8) while (true) {}
				} else if (-505187837 * npc.typeCode == 3) {
					// Rectangles: transparency 0 draws opaque with mode 0. Otherwise the alpha is
					// 255 minus the low byte of transparency, so 128 gives 0x7f as the top byte.
					// isSolid chooses a fill over an outline.
					if (0 == transparency) {
						if (dummy >= 8) throw new IllegalStateException();
						if (npc.isSolid) {
							Cipher.sharedSource.B(drawX, drawY, npc.boundsWidth * 1967249471, npc.sizeAsX * -1112022365, 0xff000000 | npc.lightingMode * -1468931995, 0);
						} else {
							Cipher.sharedSource.drawRect(drawX, drawY, npc.boundsWidth * 1967249471, -1112022365 * npc.sizeAsX, 0xff000000 | npc.lightingMode * -1468931995, 0);
						}
					} else if (npc.isSolid) {
						if (dummy >= 8) while (true) {}
						// - binds tighter than << and & tighter than |, so (255 - t) << 24 is ORed
						// with the low 24 bits of the color.
						Cipher.sharedSource.B(drawX, drawY, 1967249471 * npc.boundsWidth, -1112022365 * npc.sizeAsX, 255 - (transparency & 0xff) << 24 | -1468931995 * npc.lightingMode & 0xffffff, 1);
					} else {
						Cipher.sharedSource.drawRect(drawX, drawY, npc.boundsWidth * 1967249471, -1112022365 * npc.sizeAsX, 255 - (transparency & 0xff) << 24 | npc.lightingMode * -1468931995 & 0xffffff, 1);
					}
				} else if (4 == npc.typeCode * -505187837) {
					if (dummy >= 8) throw new IllegalStateException();
					// Text is skipped entirely when fully transparent.
					int alpha = 255 - (transparency & 0xff);
					if (alpha == 0) {
						if (dummy >= 8) return;
					} else {
						BaseFont font = npc.getFont(CacheStore.store, client.fontMetricsCache, 2077903953);
						// A missing font is requested again only while retryMissing is set.
						if (font == null) {
							if (dummy >= 8) throw new IllegalStateException();
							if (WidgetNode.retryMissing) {
								if (dummy >= 8) throw new IllegalStateException();
								ViewRenderer.markSessionSlot(npc, 1606281257);
							}
						} else {
							int color = npc.lightingMode * -1468931995;
							String text = npc.label;
							// Item labels show the item's name, or "null" when it has none. A
							// colored " x" quantity from seqEnd follows, except when seqEnd is -1,
							// or when the item's notedId is not 1 and seqEnd is 1.
							itemText: if (-1 != 1463366291 * npc.seqStart) {
								if (dummy >= 8) return;
								ItemDefinition item = SceneryDefinition.spriteCache.getObjectDef(1463366291 * npc.seqStart, -1589947184);
								text = item.name;
								if (text == null) {
									if (dummy >= 8) return;
									text = "null";
								}
								if (item.notedId * 1456147227 != 1) {
									if (dummy >= 8) while (true) {}
									if (1 == -1930796557 * npc.seqEnd) break itemText;
									if (dummy >= 8) throw new IllegalStateException();
								}
								if (npc.seqEnd * -1930796557 != -1) {
									if (dummy >= 8) while (true) {}
									text = Justification.toColorTag(16748608, (byte) 18) + text + TextMarkup.colorClose + " x" + CachedDefinition.formatQuantity(-1930796557 * npc.seqEnd, (short) 4403);
								}
							}
							// The current subtitle of the video entity faceCount overrides the label
							// and item text; no subtitle gives an empty label.
							if (-1 != npc.faceCount * 244740285) {
								if (dummy >= 8) throw new IllegalStateException();
								text = ScriptCommands.lookupLabel(npc.faceCount * 244740285, (byte) 34);
								if (text == null) {
									text = "";
								}
							}
							// The pending component shows a localized string instead, in the
							// component's own color.
							if (client.pendingComponent == npc) {
								if (dummy >= 8) return;
								text = Localization.strings.get(BuildFlags.textSource, (byte) 94);
								color = -1468931995 * npc.lightingMode;
							}
							if (client.clipComponents) {
								if (dummy >= 8) while (true) {}
								Cipher.sharedSource.clipTo(drawX, drawY, 1967249471 * npc.boundsWidth + drawX, drawY + npc.sizeAsX * -1112022365);
							}
							// The shadow color is alphaBits alone, black at the text's alpha; -1
							// is passed when textShadow is off.
							int alphaBits = alpha << 24;
							// Animated text passes the shared random state, text cycle and effect
							// offsets; plain text passes line spacing and doCount instead.
							if (npc.animatedText) {
								if (dummy >= 8) return;
								int shadowColor;
								if (npc.textShadow) {
									if (dummy >= 8) return;
									shadowColor = alphaBits;
								} else {
									shadowColor = -1;
								}
								font.drawText(text, drawX, drawY, npc.boundsWidth * 1967249471, npc.sizeAsX * -1112022365, alphaBits | color, shadowColor, -736836451 * npc.textAlignX, 1999344245 * npc.textAlignY, client.textRandom, ActionDef.textCycle * 1903827229, client.textEffectOffsets, ViewMode.cachedDescriptors, null, 1911304437);
							} else {
								int shadowColor;
								if (npc.textShadow) {
									if (dummy >= 8) while (true) {}
									shadowColor = alphaBits;
								} else {
									shadowColor = -1;
								}
								font.drawText(text, drawX, drawY, 1967249471 * npc.boundsWidth, -1112022365 * npc.sizeAsX, alphaBits | color, shadowColor, npc.textAlignX * -736836451, npc.textAlignY * 1999344245, npc.lineSpacing * -1892667159, -147123707 * npc.doCount, ViewMode.cachedDescriptors, null, null, 0, 0, 1769400097);
							}
							if (client.clipComponents) {
								Cipher.sharedSource.setClip(clipLeft, clipTop, clipRight, clipBottom);
							}
						}
					}
				} else if (5 == -505187837 * npc.typeCode) {
					if (dummy >= 8) throw new IllegalStateException();
					// An animated sprite id of 0 or more draws that sprite sized to the component,
					// with both offsets shifted left by 3 (times 8).
					if (-981681 * npc.animatedSpriteId >= 0) {
						if (dummy >= 8) throw new IllegalStateException();
						npc.getAnimatedSprite(TileLocator.sharedCache, EntityDefinition.registry, 1551153288).drawScaled(Cipher.sharedSource, 0, drawX, drawY, npc.boundsWidth * 1967249471, npc.sizeAsX * -1112022365, npc.spriteOffsetX * -1324366277 << 3, npc.spriteOffsetY * -1135176783 << 3, 0, 0, -1404577250);
					} else {
						CacheEntry sprite;
						// Sprite source, in order: the item icon from seqStart with count seqEnd,
						// the script sprite from faceCount, or the component's own sprite.
						if (npc.seqStart * 1463366291 != -1) {
							ModelBuilder appearance;
							if (npc.isRandom) {
								if (dummy >= 8) return;
								appearance = Player.localPlayer.model;
							} else {
								appearance = null;
							}
							sprite = SceneryDefinition.spriteCache.getCachedModelKeyed(Cipher.sharedSource, npc.seqStart * 1463366291, npc.seqEnd * -1930796557, 1879661679 * npc.brightnessLevel, 0xff000000 | 898961377 * npc.tintColor, -2063578971 * npc.sortKey, appearance, -1296327233);
							if (sprite == null) {
								// Not kept yet: queued for the next frame (SpriteStateRouter.drawSprites).
								OverlayWidget.handleInput(npc, (byte) 0);
							}
						} else if (npc.faceCount * 244740285 != -1) {
							if (dummy >= 8) throw new IllegalStateException();
							sprite = EntityManager.runInterfaceScript(Cipher.sharedSource, npc.faceCount * 244740285);
						} else {
							sprite = npc.getSprite(Cipher.sharedSource, 2021742660);
						}
						if (null != sprite) {
							if (dummy >= 8) while (true) {}
							// getHeight's result is used as the sprite width and getHeight3's as
							// its height throughout the drawing below.
							int spriteWidth = sprite.getHeight();
							int spriteHeight = sprite.getHeight3();
							int alpha = 255 - (transparency & 0xff);
							if (alpha != 0) {
								int tint;
								// A tint of -1, or a tint whose 24 color bits are 0, becomes white
								// (0xffffff).
								if (-1468931995 * npc.lightingMode == -1) {
									if (dummy >= 8) while (true) {}
									tint = 16777215;
								} else {
									tint = -1468931995 * npc.lightingMode & 0xffffff;
									if (tint == 0) {
										if (dummy >= 8) while (true) {}
										tint = 16777215;
									}
								}
								int argb = tint | alpha << 24;
								int tinted;
								// Only fully opaque white (argb -1) takes the untinted paths;
								// every other combination draws tinted.
								if (-1 != argb) {
									if (dummy >= 8) throw new IllegalStateException();
									tinted = 1;
								} else {
									tinted = 0;
								}
								// Tiled sprites are clipped to the component. Rotated tiling uses
								// ceiling division for the grid: width 100 and spriteWidth 32 give
								// (100 + 31)/32 = 4 columns.
								if (npc.tiled) {
									if (dummy >= 8) while (true) {}
									Cipher.sharedSource.clipTo(drawX, drawY, npc.boundsWidth * 1967249471 + drawX, -1112022365 * npc.sizeAsX + drawY);
									if (npc.heightFactor * 525392175 != 0) {
										if (dummy >= 8) throw new IllegalStateException();
										int columns = (1967249471 * npc.boundsWidth + (spriteWidth - 1)) / spriteWidth;
										int rows = (spriteHeight - 1 + -1112022365 * npc.sizeAsX) / spriteHeight;
										for (int column = 0; column < columns; column++) {
											for (int row = 0; row < rows; row++) {
												if (tinted != 0) {
													if (dummy >= 8) while (true) {}
													// Each tile is drawn rotated about its own center at
													// scale 4096.
													sprite.drawRotatedTinted(spriteWidth / 2.0F + (column * spriteWidth + drawX), row * spriteHeight + drawY + spriteHeight / 2.0F, 4096, 525392175 * npc.heightFactor, 0, argb, 1);
												} else {
													sprite.drawRotated(spriteWidth / 2.0F + (drawX + spriteWidth * column), drawY + row * spriteHeight + spriteHeight / 2.0F, 4096, npc.heightFactor * 525392175);
												}
											}
										}
									} else if (tinted != 0) {
										if (dummy >= 8) throw new IllegalStateException();
										sprite.drawTiledTinted(drawX, drawY, npc.boundsWidth * 1967249471, -1112022365 * npc.sizeAsX, 0, argb, 1);
									} else {
										sprite.drawTiled(drawX, drawY, npc.boundsWidth * 1967249471, -1112022365 * npc.sizeAsX);
									}
									Cipher.sharedSource.setClip(clipLeft, clipTop, clipRight, clipBottom);
								} else if (tinted != 0) {
									if (0 != npc.heightFactor * 525392175) {
										if (dummy >= 8) return;
										// Untiled rotation draws about the component's center,
										// scaled by the ratio of component width to sprite width.
										sprite.drawRotatedTinted(1967249471 * npc.boundsWidth / 2.0F + drawX, drawY + -1112022365 * npc.sizeAsX / 2.0F, 495185920 * npc.boundsWidth / spriteWidth, 525392175 * npc.heightFactor, 0, argb, 1);
									} else {
										// A sprite exactly the component's size draws at native
										// size and moves on to the next component; any other size
										// is stretched to fit.
										if (npc.boundsWidth * 1967249471 == spriteWidth) {
											if (dummy >= 8) while (true) {}
											if (spriteHeight == -1112022365 * npc.sizeAsX) {
												sprite.drawTinted(drawX, drawY, 0, argb, 1);
												continue;
											}
											if (dummy >= 8) throw new IllegalStateException();
										}
										sprite.drawAlphaShaded(drawX, drawY, npc.boundsWidth * 1967249471, -1112022365 * npc.sizeAsX, 0, argb, 1);
									}
								} else if (0 != 525392175 * npc.heightFactor) {
									if (dummy >= 8) throw new IllegalStateException();
									sprite.drawRotated(npc.boundsWidth * 1967249471 / 2.0F + drawX, npc.sizeAsX * -1112022365 / 2.0F + drawY, 495185920 * npc.boundsWidth / spriteWidth, npc.heightFactor * 525392175);
								} else {
									if (spriteWidth == 1967249471 * npc.boundsWidth) {
										if (npc.sizeAsX * -1112022365 == spriteHeight) {
											sprite.draw(drawX, drawY);
											continue;
										}
										if (dummy >= 8) while (true) {}
									}
									sprite.drawScaled(drawX, drawY, 1967249471 * npc.boundsWidth, npc.sizeAsX * -1112022365);
								}
							}
						} else if (WidgetNode.retryMissing) {
							if (dummy >= 8) while (true) {}
							ViewRenderer.markSessionSlot(npc, 1160572263);
						}
					}
				} else if (-505187837 * npc.typeCode == 6) {
					// 3D models: the clip is reset and the camera view applied. flags 2048 gains
					// 0x80000 when lastUpdateCl is nonzero, and the same value drives the PA
					// recolor after loading.
					Cipher.sharedSource.resetClip();
					client.camera.getView(-398552602).apply(-982417462);
					ModelLoader model = null;
					int flags = 2048;
					if (0 != npc.lastUpdateCl * 433951695) {
						if (dummy >= 8) return;
						flags |= 0x80000;
					}
					int yOffset = 0;
					// Model source: an item by seqStart, in its stack variant for seqEnd. Types 3
					// and 5 use a player slot in 0..2047 whose name hash must match unless it is
					// the local player. Types 8 and 9 use a looked-up definition, 9 as a head
					// model. Any other type uses the component's own model, animated only while
					// its animator is active.
					load: if (1463366291 * npc.seqStart != -1) {
						if (dummy >= 8) throw new IllegalStateException();
						ItemDefinition item = SceneryDefinition.spriteCache.getObjectDef(npc.seqStart * 1463366291, -1589947184);
						if (null != item) {
							if (dummy >= 8) while (true) {}
							ItemDefinition stacked = item.getCountVariant(npc.seqEnd * -1930796557, -658547436);
							ModelBuilder appearance;
							if (npc.isRandom) {
								if (dummy >= 8) throw new IllegalStateException();
								appearance = Player.localPlayer.model;
							} else {
								appearance = null;
							}
							model = stacked.getModel(Cipher.sharedSource, flags, 1, appearance, npc.animator, 0, 0, 0, 0, -223857409);
							if (model != null) {
								// yOffset is minus half of YA (YA 40 gives -20); it is added to
								// the Y translation of the default camera below.
								yOffset = -model.YA() >> 1;
							} else {
								ViewRenderer.markSessionSlot(npc, 1748062135);
							}
						}
					} else if (3 == npc.modelType * 893170365) {
						if (dummy >= 8) while (true) {}
						int playerIndex = npc.modelId * -370729385;
						if (playerIndex >= 0) {
							if (dummy >= 8) throw new IllegalStateException();
							if (playerIndex < 2048) {
								if (dummy >= 8) throw new IllegalStateException();
								Widget player = client.players[playerIndex];
								if (null != player) {
									if (dummy >= 8) return;
									if (playerIndex != -60445179 * client.localPlayerIndex) {
										if (dummy >= 8) return;
										if (MessageQueue.computeHash(player.name, (byte) -13) != npc.playerNameHash * -198877183) { // guess: the name's string hash
											break load;
										}
										if (dummy >= 8) while (true) {}
									}
									model = npc.getModel(Cipher.sharedSource, flags, ObjectCache.modelCache, ScriptOps3.fileStore, RegionLoader.sharedCache, SceneryDefinition.spriteCache, SequenceTable.settingsCache, VarContext.active, npc.animator, player.model, -500855671);
									if (model == null) {
										if (dummy >= 8) return;
										if (WidgetNode.retryMissing) {
											ViewRenderer.markSessionSlot(npc, 634987765);
										}
									}
								}
							}
						}
					} else if (5 == 893170365 * npc.modelType) {
						int playerIndex = -370729385 * npc.modelId;
						if (playerIndex >= 0) {
							if (dummy >= 8) return;
							if (playerIndex < 2048) {
								if (dummy >= 8) while (true) {}
								Widget player = client.players[playerIndex];
								if (player != null) {
									if (playerIndex != client.localPlayerIndex * -60445179) {
										if (dummy >= 8) throw new IllegalStateException();
										if (MessageQueue.computeHash(player.name, (byte) -13) != npc.playerNameHash * -198877183) { // guess: the name's string hash
											break load;
										}
									}
									model = player.model.buildModel(Cipher.sharedSource, flags, ObjectCache.modelCache, ScriptOps3.fileStore, RegionLoader.sharedCache, SceneryDefinition.spriteCache, SequenceTable.settingsCache, VarContext.active, npc.animator, null, null, null, 0, true, GameStateHolder.renderModel, 84237508);
								}
							}
						}
					} else {
						if (npc.modelType * 893170365 != 8) {
							if (dummy >= 8) return;
							if (9 != 893170365 * npc.modelType) {
								if (npc.animator != null) {
									if (dummy >= 8) while (true) {}
									if (npc.animator.isActive(1886769200)) {
										model = npc.getModel(Cipher.sharedSource, flags, ObjectCache.modelCache, ScriptOps3.fileStore, RegionLoader.sharedCache, SceneryDefinition.spriteCache, SequenceTable.settingsCache, VarContext.active, npc.animator, Player.localPlayer.model, -716127172);
										if (model == null) {
											if (dummy >= 8) throw new IllegalStateException();
											if (WidgetNode.retryMissing) {
												if (dummy >= 8) return;
												ViewRenderer.markSessionSlot(npc, -152698580);
											}
										}
										break load;
									}
									if (dummy >= 8) while (true) {}
								}
								model = npc.getModel(Cipher.sharedSource, flags, ObjectCache.modelCache, ScriptOps3.fileStore, RegionLoader.sharedCache, SceneryDefinition.spriteCache, SequenceTable.settingsCache, VarContext.active, null, Player.localPlayer.model, 494915774);
								if (model == null) {
									if (dummy >= 8) throw new IllegalStateException();
									if (WidgetNode.retryMissing) {
										if (dummy >= 8) while (true) {}
										ViewRenderer.markSessionSlot(npc, 2116922854);
									}
								}
								break load;
							}
							if (dummy >= 8) return;
						}
						ModelSlotCache npcDefinition = AudioResampler.lookupEnumEntry(-370729385 * npc.modelId, false, (short) 1005);
						if (null != npcDefinition) {
							boolean headModel;
							if (9 == 893170365 * npc.modelType) {
								if (dummy >= 8) throw new IllegalStateException();
								headModel = true;
							} else {
								headModel = false;
							}
							ModelBuilder appearance;
							if (npc.isRandom) {
								if (dummy >= 8) throw new IllegalStateException();
								appearance = Player.localPlayer.model;
							} else {
								appearance = null;
							}
							model = npcDefinition.loadModelFull(Cipher.sharedSource, flags, npc.animator, npc.playerNameHash * -198877183, headModel, appearance, (byte) 64);
						}
					}
					if (null != model) {
						if (dummy >= 8) throw new IllegalStateException();
						if (0 != npc.lastUpdateCl * 433951695) {
							if (dummy >= 8) throw new IllegalStateException();
							model.PA(-539099879 * npc.modelTintHue, npc.modelTintSat * -1992403567, -1662323889 * npc.modelTintLum, npc.lastUpdateCl * 433951695);
						}
						int scaleX;
						// scaleX = (width << 9)/morphZ, so width 100 and morphZ 200 give 51200/200
						// = 256; without a positive morphZ it is 512. scaleY follows the same rule
						// with height and morphStep.
						if (npc.morphZ * 571624045 > 0) {
							if (dummy >= 8) throw new IllegalStateException();
							scaleX = (npc.boundsWidth * 1967249471 << 9) / (npc.morphZ * 571624045);
						} else {
							scaleX = 512;
						}
						int scaleY;
						if (npc.morphStep * -1702568735 > 0) {
							if (dummy >= 8) throw new IllegalStateException();
							scaleY = (npc.sizeAsX * -1112022365 << 9) / (-1702568735 * npc.morphStep);
						} else {
							scaleY = 512;
						}
						int centerX = npc.boundsWidth * 1967249471 / 2 + drawX;
						int centerY = drawY + -1112022365 * npc.sizeAsX / 2;
						// Without custom rotation, the center shifts by morphX and morphY scaled
						// by scale/512: morphX 40 at scaleX 256 moves it 40*256 >> 9 = 20.
						if (!npc.customRotation) {
							centerX += npc.morphX * -1264021425 * scaleX >> 9;
							centerY += scaleY * (npc.morphY * -1577314389) >> 9;
						}
						client.viewTransform.reset();
						Cipher.sharedSource.setTransform(client.viewTransform);
						Matrix4 projection = Cipher.sharedSource.createMatrix();
						int nearPlane = client.camera.getNearPlane(-1677573087);
						// The far plane is pushed out by modelZoom.
						int farPlane = client.camera.getFarPlane(-1368030903) + npc.modelZoom * -231253565;
						// Orthographic projection when orthoProjection is set and perspective
						// otherwise. When AccessLevel.tickValue is 2, the orthoCamera's planes
						// replace the main camera's. Orthographic draws without custom rotation
						// pass modelZoom times 4.
						if (npc.orthoProjection) {
							if (dummy >= 8) return;
							if (-112183565 * AccessLevel.tickValue == 2) {
								if (dummy >= 8) return;
								if (npc.customRotation) {
									if (dummy >= 8) throw new IllegalStateException();
									projection.setOrthographic(centerX, centerY, scaleX, scaleY, CameraDefaults.orthoCamera.getNearPlane((byte) 2), CameraDefaults.orthoCamera.getFarPlane((short) 9336), client.canvasWidth * -357015995, PriorityEntryList.count * 1349020517, -231253565 * npc.modelZoom);
								} else {
									projection.setOrthographic(centerX, centerY, scaleX, scaleY, CameraDefaults.orthoCamera.getNearPlane((byte) -83), CameraDefaults.orthoCamera.getFarPlane((short) 25774), client.canvasWidth * -357015995, PriorityEntryList.count * 1349020517, -231253565 * npc.modelZoom << 2);
								}
							} else if (npc.customRotation) {
								projection.setOrthographic(centerX, centerY, scaleX, scaleY, nearPlane, farPlane, -357015995 * client.canvasWidth, PriorityEntryList.count * 1349020517, -231253565 * npc.modelZoom);
							} else {
								projection.setOrthographic(centerX, centerY, scaleX, scaleY, nearPlane, farPlane, -357015995 * client.canvasWidth, PriorityEntryList.count * 1349020517, npc.modelZoom * -231253565 << 2);
							}
						} else if (-112183565 * AccessLevel.tickValue == 2) {
							if (dummy >= 8) return;
							projection.setPerspective(centerX, centerY, scaleX, scaleY, CameraDefaults.orthoCamera.getNearPlane((byte) -125), CameraDefaults.orthoCamera.getFarPlane((short) 28432), client.canvasWidth * -357015995, 1349020517 * PriorityEntryList.count);
						} else {
							projection.setPerspective(centerX, centerY, scaleX, scaleY, nearPlane, farPlane, -357015995 * client.canvasWidth, PriorityEntryList.count * 1349020517);
						}
						Cipher.sharedSource.setMatrix(projection);
						Cipher.sharedSource.setRenderState(2, 0);
						// With noDepthWrite, RA(false) before the model and RA(true) after it
						// bracket the draw.
						if (npc.noDepthWrite) {
							if (dummy >= 8) throw new IllegalStateException();
							Cipher.sharedSource.RA(false);
						}
						// Custom rotation turns the model about X, Y and Z by its own angles and
						// moves it by the morph offsets. The default setup uses a distance of
						// modelZoom times 4, split into Y and Z offsets by the sine and cosine
						// tables at rotationX times 8, and adds hiddenFlag and modelOffsetY times
						// 4.
						if (npc.customRotation) {
							if (dummy >= 8) while (true) {}
							client.modelTransform.setRotation(1.0F, 0.0F, 0.0F, Trig.indexToRadians(npc.rotationX * -727907249));
							client.modelTransform.rotate(0.0F, 1.0F, 0.0F, Trig.indexToRadians(npc.lightX * 345209303));
							client.modelTransform.rotate(0.0F, 0.0F, 1.0F, Trig.indexToRadians(988359853 * npc.ambientY));
							client.modelTransform.translate(npc.morphX * -1264021425, -1577314389 * npc.morphY, npc.offsetZ * 901004941);
						} else {
							int sinOffset = (-231253565 * npc.modelZoom << 2) * Trig.SIN_TABLE[-727907249 * npc.rotationX << 3] >> 14;
							int cosOffset = Trig.COS_TABLE[npc.rotationX * -727907249 << 3] * (-231253565 * npc.modelZoom << 2) >> 14;
							client.modelTransform.setRotation(0.0F, 0.0F, 1.0F, Trig.indexToRadians(-(npc.ambientY * 988359853) << 3));
							client.modelTransform.rotate(0.0F, 1.0F, 0.0F, Trig.indexToRadians(345209303 * npc.lightX << 3));
							client.modelTransform.translate(226784903 * npc.hiddenFlag << 2, (-1078676325 * npc.modelOffsetY << 2) + sinOffset + yOffset, (npc.modelOffsetY * -1078676325 << 2) + cosOffset);
							client.modelTransform.rotate(1.0F, 0.0F, 0.0F, Trig.indexToRadians(-727907249 * npc.rotationX << 3));
						}
						// The model's animation is advanced for the current cycle before it
						// renders.
						npc.animateModel(Cipher.sharedSource, model, client.modelTransform, -865391965 * client.cycle, (byte) 7);
						Cipher.sharedSource.setZBuffer(true);
						Cipher.sharedSource.setClip(clipLeft, clipTop, clipRight, clipBottom);
						if (client.clipComponents) {
							if (dummy >= 8) return;
							Cipher.sharedSource.clipTo(drawX, drawY, npc.boundsWidth * 1967249471 + drawX, drawY + npc.sizeAsX * -1112022365);
						}
						model.render(client.modelTransform, null, 1);
						// Effects are flushed into the render cache only for perspective draws.
						if (!npc.orthoProjection) {
							if (dummy >= 8) while (true) {}
							if (npc.effectSet != null) {
								Cipher.sharedSource.addRenderCache(npc.effectSet.flushState());
							}
						}
						if (client.clipComponents) {
							if (dummy >= 8) throw new IllegalStateException();
							Cipher.sharedSource.setClip(clipLeft, clipTop, clipRight, clipBottom);
						}
						// The depth buffer is turned off again and the clip restored, so later 2D
						// components are unaffected.
						Cipher.sharedSource.setZBuffer(false);
						Cipher.sharedSource.L();
						Cipher.sharedSource.setClip(clipLeft, clipTop, clipRight, clipBottom);
						if (npc.noDepthWrite) {
							if (dummy >= 8) throw new IllegalStateException();
							Cipher.sharedSource.RA(true);
						}
					}
				} else if (9 == npc.typeCode * -505187837) {
					if (dummy >= 8) while (true) {}
					int startX;
					int startY;
					int endX;
					int endY;
					// Mirrored lines run from bottom-left to top-right, all others from top-left
					// to bottom-right.
					if (npc.lineMirrored) {
						if (dummy >= 8) throw new IllegalStateException();
						startX = drawX;
						startY = -1112022365 * npc.sizeAsX + drawY;
						endX = drawX + 1967249471 * npc.boundsWidth;
						endY = drawY;
					} else {
						startX = drawX;
						startY = drawY;
						endX = drawX + npc.boundsWidth * 1967249471;
						endY = drawY + -1112022365 * npc.sizeAsX;
					}
					// Width 1 draws a thin line and any other width a thick line of that width;
					// both are opaque.
					if (npc.lineWidth * 1846478393 == 1) {
						if (dummy >= 8) return;
						Cipher.sharedSource.drawLine(startX, startY, endX, endY, 0xff000000 | -1468931995 * npc.lightingMode, 0);
					} else {
						Cipher.sharedSource.drawThickLine(startX, startY, endX, endY, 0xff000000 | -1468931995 * npc.lightingMode, npc.lineWidth * 1846478393, 0);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("mt.jm(").append(')').toString());
		}
	}
	
	/**
	 * Sends the close-modal packet, then walks the open interfaces and notifies the linked
	 * entities of each type-0 entry, passing clearPlayerSet along. Any pending component is then
	 * marked and its reference cleared.
	 */
	public static final void closeAllInterfaces(boolean clearPlayerSet, int dummy) {
		try {
			OutgoingPacket buffer = OutgoingPacket.create(ValueKind.closeModal, client.io.cipher);
			client.io.send(buffer, (byte) 36);

			for (Action actionEntry = (Action) client.openInterfaces.first((byte) -12); null != actionEntry; actionEntry = (Action) client.openInterfaces.next(1597281685)) {
				if (dummy == -1944875937) throw new IllegalStateException();
				// an entry that was unlinked meanwhile restarts the walk from the first one
				if (!actionEntry.isLinked(2047479575)) {
					actionEntry = (Action) client.openInterfaces.first((byte) -115);
					if (null == actionEntry) {
						if (dummy == -1944875937) while (true) {}
						break;
					}
				}
				if (actionEntry.type * -1268396403 == 0) {
					if (dummy == -1944875937) throw new IllegalStateException();
					ClientConnection.notifyLinkedEntities(actionEntry, true, clearPlayerSet, (byte) 1);
				}
			}

			// The pending component is marked before the reference to it is dropped.
			if (client.pendingComponent != null) {
				if (dummy == -1944875937) throw new IllegalStateException();
				ViewRenderer.markSessionSlot(client.pendingComponent, 620752673);
				client.pendingComponent = null;
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("mt.kw(").append(')').toString());
		}
	}
	
	/**
	 * Waits for the event queue to drain, checking at most 50 times with a 1 ms sleep, then posts
	 * an ActionEvent with id 1001 (ActionEvent.ACTION_PERFORMED) for the given source. A missing
	 * queue or a null source posts nothing.
	 */
	public static void postActionEvent(Object object, int dummy) {
		try {
			if (ComponentFactory.eventQueue == null) {
				if (dummy >= -574621869) return;
				return;
			}
			// After 50 checks the event is posted even if the queue still holds events.
			for (int i = 0; i < 50; i++) {
				if (dummy >= -574621869) while (true) {}
				if (ComponentFactory.eventQueue.peekEvent() == null) {
					break;
				}
				if (dummy >= -574621869) return;
				MiscUtil.sleepFor(1L);
			}
			try {
				if (object != null) {
					if (dummy >= -574621869) return;
					ComponentFactory.eventQueue.postEvent(new ActionEvent(object, 1001, "dummy"));
				}
			} catch (Exception exception) {
				// posting failures are ignored
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("mt.t(").append(')').toString());
		}
	}
	
	/**
	 * Passes the value to Clock2.setTime, then returns field 1 of Calendars.utcCalendar.
	 */
	public static int waitAndReadCounter(long timeToWaitUntilHide) {
		try {
			Clock2.setTime(timeToWaitUntilHide);
			return Calendars.utcCalendar.get(1);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("mt.l(").append(')').toString());
		}
	}
}
