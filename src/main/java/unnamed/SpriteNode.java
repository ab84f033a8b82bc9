/*
 * Connects a PixelGrid pixel source and a CameraMath weight anchor to a CanvasHost. Five layer-0
 * methods bind the source (dispatchSync, queueSync, flushSync, storeSync, forwardSync) and four
 * bind the anchor (applyUpdate, notifySync, addSyncTarget, removeSyncTarget). After a successful
 * bind, drawFrame pushes the start index, offset, pixels and weights to the engine, but only when
 * the engine resolves this node as active. setBounds and setRegion copy a rectangle of the bound
 * arrays into the engine's buffers with blitPixels.
 */
package unnamed;

/**
 * Binds at most one PixelGrid source and one CameraMath anchor; when both are set they must
 * agree on index and offset, and the start index and offset follow whichever was bound last.
 */
public class SpriteNode extends PlayerSync {
	public static int[] sharedBuffer;
	/** Six values the loading stream's opcode 1 sets. */
	static int[] bounds;
	PixelGrid source;
	CameraMath anchor;
	/**
	 * startIndex and startOffset are held scaled: writers multiply incoming values by one constant
	 * and every reader multiplies the field by another, so a new write or read must use the same
	 * constants as its neighbours.
	 */
	int startIndex;
	int startOffset;
	/**
	 * Supplies resolveActive and submitFrame, plus the intBuffer, floatBuffer and stride that the
	 * copies write into.
	 */
	CanvasHost engine;

	// Copies a width x height block between strided buffers; a null int source copies only the floats, a null float source only the ints
	static void blitPixels(int srcStride, int dstStride, int[] intSrc, int[] intDst, float[] floatSrc, float[] floatDst, int srcX, int srcY, int dstX, int dstY, int width, int height) {
		// Positions are row-major: stride 100 with srcX 3 and srcY 2 starts at 203, and after each
		// row of width w the skip of stride - w lands on the same column one row down.
		int srcPos = srcStride * srcY + srcX;
		int dstPos = dstX + dstY * dstStride;
		int srcSkip = srcStride - width;
		int dstSkip = dstStride - width;
		// With neither source there is nothing to copy, so the destinations are not touched.
		if(intSrc == null && floatSrc == null) {
			return;
		}
		if(intSrc == null) {
			for(int row = 0; row < height; ++row) {
				int rowEnd = srcPos + width;

				while(srcPos < rowEnd) {
					floatDst[dstPos++] = floatSrc[srcPos++];
				}

				srcPos += srcSkip;
				dstPos += dstSkip;
			}
		} else if(floatSrc == null) {
			for(int row = 0; row < height; ++row) {
				int rowEnd = srcPos + width;

				while(srcPos < rowEnd) {
					intDst[dstPos++] = intSrc[srcPos++];
				}

				srcPos += srcSkip;
				dstPos += dstSkip;
			}
		} else {
			// Both kinds are copied together: the int and the float for one cell share srcPos and
			// dstPos, so both destinations use the same stride.
			for(int row = 0; row < height; ++row) {
				int rowEnd = width + srcPos;

				while(srcPos < rowEnd) {
					intDst[dstPos] = intSrc[srcPos];
					floatDst[dstPos++] = floatSrc[srcPos++];
				}

				srcPos += srcSkip;
				dstPos += dstSkip;
			}
		}

	}

	public int getStartIndex() {
		try {
			return 1856028665 * startIndex;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("agx.k(").append(')').toString());
		}
	}

	/**
	 * Only layer 0 is accepted; any other layer throws before anything is stored.
	 */
	@Override
	public void dispatchSync(int layer, Lifecycle2 drawable) {
		if(0 != layer) {
			throw new RuntimeException();
		} else {
			PixelGrid frame = (PixelGrid)drawable;
			// A frame is refused only when an anchor is bound and the two disagree on index or
			// offset, with each side read through its own constant; binding null never fails this
			// test.
			if(anchor != null && frame != null && (-727992059 * frame.index != 1673460529 * anchor.index || 1709291591 * frame.offset != anchor.offset * -670759989)) {
				throw new RuntimeException();
			} else {
				source = frame;
				if(null != frame) {
					// A bound frame sets the start values. Unbinding keeps the current values
					// while an anchor remains and resets them to 0 once neither side is bound.
					startIndex = -357507987 * frame.index;
					startOffset = frame.offset * 1808662277;
				} else if(anchor == null) {
					startIndex = 0;
					startOffset = 0;
				}

				// The new binding reaches the engine at once only when the engine resolves this
				// node as active; otherwise it is just stored.
				if(this == engine.resolveActive((short)13289)) {
					drawFrame();
				}

			}
		}
	}

	@Override
	public void queueSync(int layer, Lifecycle2 drawable) {
		try {
			if(0 != layer) {
				throw new RuntimeException();
			} else {
				PixelGrid frame = (PixelGrid)drawable;
				// Same rule as dispatchSync: a frame that does not match the bound anchor throws
				// before any state changes.
				if(anchor != null && frame != null && (-727992059 * frame.index != 1673460529 * anchor.index || 1709291591 * frame.offset != anchor.offset * -670759989)) {
					throw new RuntimeException();
				} else {
					source = frame;
					if(null != frame) {
						startIndex = -357507987 * frame.index;
						startOffset = frame.offset * 1808662277;
					} else if(anchor == null) {
						startIndex = 0;
						startOffset = 0;
					}

					if(this == engine.resolveActive((short)-8037)) {
						drawFrame();
					}

				}
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("agx.z(").append(')').toString());
		}
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean hasPendingSync() {
		try {
			return true;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("agx.c(").append(')').toString());
		}
	}

	/**
	 * An unbound side is sent as null, so the engine gets pixels, weights, both or neither.
	 */
	boolean drawFrame() {
		try {
			engine.submitFrame(1856028665 * startIndex, startOffset * -2066381861, null == source?null:source.pixels, anchor == null?null:anchor.weights);
			return true;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("agx.r(").append(')').toString());
		}
	}

	public void onDetach() {
		try {
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("agx.b(").append(')').toString());
		}
	}

	/**
	 * Note the argument roles: x and y locate the rectangle in the bound arrays, and sourceX and
	 * sourceY locate it in the engine buffers. The start index serves as the source row stride and
	 * engine.stride as the destination stride. srcFlag picks the pixel copy and dstFlag the weight
	 * copy; a flag whose side is unbound is dropped.
	 */
	@Override
	public void setBounds(int x, int y, int width, int height, int sourceX, int sourceY, boolean srcFlag, boolean dstFlag) {
		try {
			int[] intSrc = null;
			int[] intDst = null;
			float[] floatSrc = null;
			float[] floatDst = null;
			if(srcFlag && null != source) {
				intSrc = source.pixels;
				intDst = engine.intBuffer;
			}

			if(dstFlag && null != anchor) {
				floatSrc = anchor.weights;
				floatDst = engine.floatBuffer;
			}

			blitPixels(1856028665 * startIndex, -434055777 * engine.stride, intSrc, intDst, floatSrc, floatDst, x, y, sourceX, sourceY, width, height);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("agx.w(").append(')').toString());
		}
	}

	/**
	 * Anchor-side mirror of dispatchSync: a target that disagrees with a bound source throws.
	 * Otherwise the target sets the start values, and clearing it resets them to 0 only when no
	 * source is bound.
	 */
	@Override
	public void applyUpdate(Lifecycle lifecycle) {
		try {
			CameraMath target = (CameraMath)lifecycle;
			if(source != null && null != target && (source.index * -727992059 != 1673460529 * target.index || 1709291591 * source.offset != -670759989 * target.offset)) {
				throw new RuntimeException();
			} else {
				anchor = target;
				if(target != null) {
					startIndex = target.index * 968545017;
					startOffset = -201688367 * target.offset;
				} else if(null == source) {
					startIndex = 0;
					startOffset = 0;
				}

				if(this == engine.resolveActive((short)12992)) {
					drawFrame();
				}

			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("agx.n(").append(')').toString());
		}
	}

	/**
	 * getStartOffset, getOffset, getRawOffset and getBaseOffset all return the same read of
	 * startOffset.
	 */
	public int getStartOffset() {
		return -2066381861 * startOffset;
	}

	@Override
	public void notifySync(Lifecycle lifecycle) {
		CameraMath target = (CameraMath)lifecycle;
		// Same rule as applyUpdate: a mismatched anchor throws before anything is stored.
		if(source != null && null != target && (source.index * -727992059 != 1673460529 * target.index || 1709291591 * source.offset != -670759989 * target.offset)) {
			throw new RuntimeException();
		} else {
			anchor = target;
			if(target != null) {
				startIndex = target.index * 968545017;
				startOffset = -201688367 * target.offset;
			} else if(null == source) {
				startIndex = 0;
				startOffset = 0;
			}

			if(this == engine.resolveActive((short)5281)) {
				drawFrame();
			}

		}
	}

	SpriteNode(CanvasHost engine) {
		super();
		try {
			// Zero start values match the unbound state that the binders restore when both sides
			// are cleared.
			startIndex = 0;
			startOffset = 0;
			this.engine = engine;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("agx.<init>(").append(')').toString());
		}
	}

	/**
	 * Same binding steps as dispatchSync; only the value passed to resolveActive differs.
	 */
	@Override
	public void flushSync(int layer, Lifecycle2 drawable) {
		if(0 != layer) {
			throw new RuntimeException();
		} else {
			PixelGrid frame = (PixelGrid)drawable;
			if(anchor != null && frame != null && (-727992059 * frame.index != 1673460529 * anchor.index || 1709291591 * frame.offset != anchor.offset * -670759989)) {
				throw new RuntimeException();
			} else {
				source = frame;
				if(null != frame) {
					startIndex = -357507987 * frame.index;
					startOffset = frame.offset * 1808662277;
				} else if(anchor == null) {
					startIndex = 0;
					startOffset = 0;
				}

				if(this == engine.resolveActive((short)1843)) {
					drawFrame();
				}

			}
		}
	}

	boolean isAttached() {
		try {
			return true;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("agx.p(").append(')').toString());
		}
	}

	public int getOffset() {
		return -2066381861 * startOffset;
	}

	/**
	 * Same binding steps as dispatchSync, with its own resolveActive argument.
	 */
	@Override
	public void storeSync(int layer, Lifecycle2 drawable) {
		if(0 != layer) {
			throw new RuntimeException();
		} else {
			PixelGrid frame = (PixelGrid)drawable;
			if(anchor != null && frame != null && (-727992059 * frame.index != 1673460529 * anchor.index || 1709291591 * frame.offset != anchor.offset * -670759989)) {
				throw new RuntimeException();
			} else {
				source = frame;
				if(null != frame) {
					startIndex = -357507987 * frame.index;
					startOffset = frame.offset * 1808662277;
				} else if(anchor == null) {
					startIndex = 0;
					startOffset = 0;
				}

				if(this == engine.resolveActive((short)-6321)) {
					drawFrame();
				}

			}
		}
	}

	/**
	 * Binds the anchor with the same steps as applyUpdate.
	 */
	@Override
	public void addSyncTarget(Lifecycle lifecycle) {
		CameraMath target = (CameraMath)lifecycle;
		if(source != null && null != target && (source.index * -727992059 != 1673460529 * target.index || 1709291591 * source.offset != -670759989 * target.offset)) {
			throw new RuntimeException();
		} else {
			anchor = target;
			if(target != null) {
				startIndex = target.index * 968545017;
				startOffset = -201688367 * target.offset;
			} else if(null == source) {
				startIndex = 0;
				startOffset = 0;
			}

			if(this == engine.resolveActive((short)-6228)) {
				drawFrame();
			}

		}
	}

	public int getRawOffset() {
		return -2066381861 * startOffset;
	}

	@Override
	boolean isActive() {
		return true;
	}

	/**
	 * Despite the name, this binds the target as anchor with applyUpdate's steps; passing null
	 * unbinds.
	 */
	@Override
	public void removeSyncTarget(Lifecycle lifecycle) {
		CameraMath target = (CameraMath)lifecycle;
		if(source != null && null != target && (source.index * -727992059 != 1673460529 * target.index || 1709291591 * source.offset != -670759989 * target.offset)) {
			throw new RuntimeException();
		} else {
			anchor = target;
			if(target != null) {
				startIndex = target.index * 968545017;
				startOffset = -201688367 * target.offset;
			} else if(null == source) {
				startIndex = 0;
				startOffset = 0;
			}

			if(this == engine.resolveActive((short)-2822)) {
				drawFrame();
			}

		}
	}

	@Override
	public boolean isSynced() {
		return true;
	}

	/**
	 * Same binding steps as dispatchSync, with its own resolveActive argument.
	 */
	@Override
	public void forwardSync(int layer, Lifecycle2 drawable) {
		if(0 != layer) {
			throw new RuntimeException();
		} else {
			PixelGrid frame = (PixelGrid)drawable;
			if(anchor != null && frame != null && (-727992059 * frame.index != 1673460529 * anchor.index || 1709291591 * frame.offset != anchor.offset * -670759989)) {
				throw new RuntimeException();
			} else {
				source = frame;
				if(null != frame) {
					startIndex = -357507987 * frame.index;
					startOffset = frame.offset * 1808662277;
				} else if(anchor == null) {
					startIndex = 0;
					startOffset = 0;
				}

				if(this == engine.resolveActive((short)-5193)) {
					drawFrame();
				}

			}
		}
	}

	boolean isLoaded() {
		return true;
	}

	boolean isAvailable() {
		return true;
	}

	/**
	 * Same copy as setBounds, without the exception wrapping.
	 */
	@Override
	public void setRegion(int x, int y, int width, int height, int sourceX, int sourceY, boolean srcFlag, boolean dstFlag) {
		int[] intSrc = null;
		int[] intDst = null;
		float[] floatSrc = null;
		float[] floatDst = null;
		if(srcFlag && null != source) {
			intSrc = source.pixels;
			intDst = engine.intBuffer;
		}

		if(dstFlag && null != anchor) {
			floatSrc = anchor.weights;
			floatDst = engine.floatBuffer;
		}

		blitPixels(1856028665 * startIndex, -434055777 * engine.stride, intSrc, intDst, floatSrc, floatDst, x, y, sourceX, sourceY, width, height);
	}

	public int getBaseOffset() {
		try {
			return -2066381861 * startOffset;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("agx.d(").append(')').toString());
		}
	}

	/**
	 * getIndex and the three getters after it all return the same scaled read of startIndex that
	 * drawFrame sends.
	 */
	public int getIndex() {
		return 1856028665 * startIndex;
	}

	public int getBaseIndex() {
		return 1856028665 * startIndex;
	}

	public int getFirstIndex() {
		return 1856028665 * startIndex;
	}

	public int getInitialIndex() {
		return 1856028665 * startIndex;
	}

	/**
	 * Same submission as drawFrame.
	 */
	@Override
	boolean applyLink() {
		engine.submitFrame(1856028665 * startIndex, startOffset * -2066381861, null == source?null:source.pixels, anchor == null?null:anchor.weights);
		return true;
	}

	public void clear() {
	}

	public void reset() {
	}
}
