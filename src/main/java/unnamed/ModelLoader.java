package unnamed;

/**
 * A model built by a renderer from model data, ready to be lit, recoloured, posed and drawn; each
 * renderer has its own kind. The calls the client makes under other names than the renderer's
 * are final here and hand over to them.
 */
public abstract class ModelLoader {
	static IndexedCache type35Archive;

	/** Draws the model with the given transform; capsule, when not null, receives its bounds on screen. */
	public final void render(ModelFrame frame, Capsule capsule, int flags) {
		// render reaches computeBounds while draw reaches getBounds; these are separate renderer
		// calls.
		computeBounds(frame, capsule, flags);
	}

	public final void draw(ModelFrame frame, Capsule capsule, int flags) {
		getBounds(frame, capsule, flags);
	}

	/** As draw, with an entity's transform. */
	public final void updateBounds(Transform transform, Capsule capsule, int flags) {
		getBounds(toFrame(transform), capsule, flags);
	}

	/** As hitTest, with an entity's transform. */
	public final boolean hitTest(int x, int y, Transform transform, boolean exact, int flags) {
		// hitTest and containsPoint differ only in the renderer call they reach: hitTest for one,
		// isPicked for the other.
		return hitTest(x, y, toFrame(transform), exact, flags);
	}

	public final boolean containsPoint(int x, int y, Transform transform, boolean exact, int flags) {
		return isPicked(x, y, toFrame(transform), exact, flags);
	}

	public final void transform(Transform transform, int flags, boolean shareData) {
		transformBy(toFrame(transform), flags, shareData);
	}

	/** As transform, with an animation frame's transform. */
	public final void transform(ModelFrame frame, int flags, boolean shareData) {
		transformBy(frame, flags, shareData);
	}

	/**
	 * A new ModelFrame is built from transform on every call.
	 */
	static ModelFrame toFrame(Transform transform) {
		ModelFrame frame = new ModelFrame();
		frame.copyFrom(transform);
		return frame;
	}

	public final void attachModel(ModelLoader other, int deltaX, int deltaY, int deltaZ, boolean merge) {
		attach(other, deltaX, deltaY, deltaZ, merge);
	}

	public final ModelLoader s(byte type, int flags, boolean shareData) {
		return duplicate(type, flags, shareData);
	}

	public final ModelLoader copyModel(byte type, int flags, boolean shareData) {
		return copy(type, flags, shareData);
	}

	/** Replaces the colour from with to on every face. */
	public final void recolor(short from, short to) {
		dy(from, to);
	}

	/** Replaces the texture from with to on every face. */
	public final void retexture(short from, short to) {
		W(from, to);
	}

	public final byte[] getData() {
		return dl();
	}

	public final void applyAnimation(byte type, byte[] data) {
		setData(type, data);
	}

	public final void setFrame(ModelFrame frame) {
		setPose(frame);
	}

	/** Poses the model as frame index of frames stands. */
	public final void setFrame(IndexedCache2 frames, int index) {
		// Elapsed, duration, mask and area are all 0 with no next frame, so this gives the frame
		// as stored, on every vertex.
		animateArea(frames, index, null, 0, 0, 0, 0, 0, false, null);
	}

	/**
	 * Poses the model elapsed ticks into frame index of frames, which lasts duration ticks: with
	 * tween and a next frame, the values lie that far between the two. mask picks the vertices by
	 * the parts they came from (0 for all).
	 */
	public final void animate(IndexedCache2 frames, int index, IndexedCache2 nextFrames, int nextIndex, int elapsed, int duration, int mask, boolean tween) {
		animateArea(frames, index, nextFrames, nextIndex, elapsed, duration, mask, 0, tween, null);
	}

	/**
	 * As animate, on the vertices whose source is in mask or area. origin, when given, holds the
	 * pivot between calls, so that areas posed one after another turn about the same point.
	 */
	public final void animateArea(IndexedCache2 frames, int index, IndexedCache2 nextFrames, int nextIndex, int elapsed, int duration, int mask, int area,
			boolean tween, int[] origin) {
		FrameSet2 frame = frames.entries[index];
		// With tween off or no nextFrames, the frame is posed as stored, whatever elapsed and
		// duration say.
		FrameSet2 next = tween && nextFrames != null ? nextFrames.entries[nextIndex] : null;
		// Without origin a fresh array is used, so no pivot carries over from an earlier call.
		pose(frame, next, elapsed, duration, null, false, mask | area, origin == null ? new int[3] : origin);
	}

	/**
	 * Poses the model with two animations at once: the skeleton entries named in enabled follow
	 * the second one, the rest the first; the pivots (kind 0) follow both.
	 */
	public final void animatePair(IndexedCache2 frames, int index, IndexedCache2 nextFrames, int nextIndex, int elapsed, int duration,
			IndexedCache2 frames2, int index2, IndexedCache2 nextFrames2, int nextIndex2, int elapsed2, int duration2, boolean[] enabled,
			boolean tween) {
		// Both poses share one origin, so an entry of the second animation can turn about a pivot
		// the first one found.
		int[] origin = new int[3];
		FrameSet2 next = tween && nextFrames != null ? nextFrames.entries[nextIndex] : null;
		pose(frames.entries[index], next, elapsed, duration, enabled, false, 0, origin);
		next = tween && nextFrames2 != null ? nextFrames2.entries[nextIndex2] : null;
		pose(frames2.entries[index2], next, elapsed2, duration2, enabled, true, 0, origin);
	}

	/**
	 * Hands each entry of frame to e in the skeleton's order, its values elapsed/duration of the
	 * way to those of next when next is given. With only, an entry other than a pivot is handed
	 * on when only names it as onlyValue. An entry linked to a pivot that the frame does not move
	 * has that pivot found first.
	 */
	final void pose(FrameSet2 frame, FrameSet2 next, int elapsed, int duration, boolean[] only, boolean onlyValue, int mask, int[] origin) {
		ColorTable skeleton = frame.sequenceDef;
		int at = 0;
		int nextAt = 0;
		int count = frame.frameCount;
		// A next frame built on another skeleton is ignored, and the pose then comes from frame
		// alone with no tween.
		int nextCount = next == null || next.sequenceDef != skeleton ? 0 : next.frameCount;
		// This walks the two entry lists like a merge; matching entries are paired only if both
		// lists are in ascending order.
		while (at < count || nextAt < nextCount) {
			// MAX_VALUE stands for a list already used up, so the minimum below always picks the
			// other list's entry.
			int entry = at < count ? frame.frameOffsets[at] : Integer.MAX_VALUE;
			int nextEntry = nextAt < nextCount ? next.frameOffsets[nextAt] : Integer.MAX_VALUE;
			int kind = skeleton.types[Math.min(entry, nextEntry)];
			// An entry missing from one of the two frames stands there at its rest value.
			int rest = kind == 3 || kind == 10 ? 128 : 0;
			// 128 is a scale of one in 128ths, so a scale entry missing from a frame leaves the
			// model its size.
			int x = rest;
			int y = rest;
			int z = rest;
			int toX = rest;
			int toY = rest;
			int toZ = rest;
			int link = -1;
			// Equal entries are read from both frames, and both counters move on.
			if (entry <= nextEntry) {
				x = frame.frameTypes[at];
				y = frame.frameCodes[at];
				z = frame.frameWeights[at];
				link = frame.frameLinks[at];
				++at;
			}
			if (nextEntry <= entry) {
				toX = next.frameTypes[nextAt];
				toY = next.frameCodes[nextAt];
				toZ = next.frameWeights[nextAt];
				// The link is taken from frame when it has the entry, otherwise from next.
				if (link == -1) {
					link = next.frameLinks[nextAt];
				}
				++nextAt;
			}
			// Without a next frame the values stay as read; a duration of 0 is kept out so the
			// division below never sees it.
			if (nextCount > 0 && duration > 0) {
				if (kind == 2 || kind == 9) {
					// Angles go the short way round.
					x = x + ((toX - x + 8192 & 16383) - 8192) * elapsed / duration & 16383;
					y = y + ((toY - y + 8192 & 16383) - 8192) * elapsed / duration & 16383;
					z = z + ((toZ - z + 8192 & 16383) - 8192) * elapsed / duration & 16383;
				} else {
					// Integer division truncates toward zero, so a step can fall short by less
					// than one unit.
					x += (toX - x) * elapsed / duration;
					y += (toY - y) * elapsed / duration;
					z += (toZ - z) * elapsed / duration;
				}
			}
			entry = Math.min(entry, nextEntry);
			// Pivots (kind 0) always pass. An entry past the end of only counts as not named, so
			// in animatePair it follows the first animation.
			if (only != null && kind != 0 && (entry < only.length && only[entry]) != onlyValue) {
				continue;
			}
			if (link != -1) {
				// The linked pivot is handed on first, with no offset, so origin holds it before
				// the entry that turns or scales about it.
				e(0, skeleton.entries[link], 0, 0, 0, skeleton.flags[link], mask, origin);
			}
			e(kind, skeleton.entries[entry], x, y, z, skeleton.flags[entry], mask, origin);
		}
	}

	/**
	 * Moves the vertex (or, for kinds 5 and 7, face) groups named by labels as a skeleton entry of
	 * kind says, by x, y and z: 0 finds the pivot (the groups' centre, moved by x, y, z) into
	 * origin, 1 moves, 2 turns about the pivot by angles in 16384ths, 3 scales about it in 128ths,
	 * 5 adds to the faces' transparency, 7 shifts their colour, 8 to 10 move, turn and scale their
	 * textures. Only vertices whose source is in mask are moved (0 for all); flag is the
	 * skeleton's flag of the entry.
	 */
	abstract void e(int kind, int[] labels, int x, int y, int z, boolean flag, int mask, int[] origin);

	/** Places the model's parts and joints as frame puts the model, for their owners to read. */
	public final void applyTransform(ModelFrame frame) {
		setPose(frame);
	}

	/**
	 * Fits the model to the ground it stands on at (x, y, z): ground under it, upper the level
	 * above; type and param as the location's definition gives them.
	 */
	public final void applyTransform(int type, int param, Tilemap ground, Tilemap upper, int x, int y, int z) {
		pa(type, param, ground, upper, x, y, z);
	}

	public abstract void pa(int type, int param, Tilemap ground, Tilemap upper, int x, int y, int z);

	/** The model's shadow on the ground, made anew or refitted from the one made before. */
	public final NodeRef updateHandle(NodeRef shadow) {
		return cx(shadow);
	}

	public abstract NodeRef cx(NodeRef shadow);

	public final int getMaxHeight() {
		return YA();
	}

	public final int readTick() {
		return YA();
	}

	/**
	 * The radius under the name ErrorReporter3 reads. guess: its getFrameCount ("yd.ct") overrides
	 * the same method as Target.getViewRadius ("aab.ct"), so radius / 4 is the loc's view radius.
	 */
	public final int getAnimationLength() {
		return getRadius();
	}

	/** Whether the last draw put the model on screen. */
	public final boolean needsRedraw() {
		return isVisible();
	}

	public final boolean isEnabled() {
		return isVisible();
	}

	/** Settles a model its owner has just built, before the owner turns and places it. */
	public abstract void prepare();

	/** Settles a location's model once it is built and its shadow made. */
	public abstract void commit();

	public abstract int getFlags();

	public abstract void setFlags(int flags);

	public abstract void rotate(int angle);

	public abstract void scale(int x, int y, int z);

	public abstract void resize(int x, int y, int z);

	public abstract void tint(byte hue, byte saturation, byte lightness, int amount);

	public abstract void applyTint(int hue, int saturation, int lightness, int amount);

	public abstract void setColorTint(int hue, int saturation, int lightness, int amount);

	public abstract void applyVariant(int variant);

	public abstract int getRadius();

	public abstract int getHeight();

	public abstract int getExtent();

	public abstract int getFaceCount();

	public abstract int getMinX();

	public abstract int getMaxX();

	public abstract int getMinY();

	public abstract int getMaxY();

	public abstract int getMinZ();

	public abstract int getMaxZ();

	public abstract boolean isActive();

	public abstract boolean isVisible();

	public abstract boolean isAnimated();

	public abstract boolean isRenderable();

	public abstract void release();

	public abstract void resetState();

	public abstract ModelLoader copy(byte type, int flags, boolean enabled);

	public abstract void KA(int value);

	public abstract void reset();

	public abstract void t(int value);

	public abstract void attach(ModelLoader worldMesh, int deltaX, int deltaY, int deltaZ, boolean enabled);

	public abstract void oa(int x, int y, int z);

	public abstract byte[] dl();

	public abstract boolean intersects(int x, int y, ModelFrame model, boolean enabled, int identity);

	public abstract int ya();

	public abstract int YA();

	public abstract void dy(short min, short max);

	public abstract int ha();

	public abstract boolean i();

	public abstract void setData(byte type, byte[] data);

	public abstract int o();

	public abstract void W(short min, short max);

	public abstract void PA(int minX, int minY, int width, int height);

	public abstract ModelPart[] getParts();

	public abstract boolean hitTest(int x, int y, ModelFrame model, boolean enabled, int identity);

	public abstract void mergeWith(ModelLoader worldMesh, int deltaX, int deltaY, int deltaZ, boolean enabled);

	public abstract ModelLoader duplicate(byte type, int flags, boolean enabled);

	public abstract int m();

	public abstract void EA(int value);

	public abstract void computeBounds(ModelFrame mat, Capsule capsule, int identity);

	public abstract void applyTransform(ModelFrame stack, int flags, boolean enabled);

	public abstract void transformBy(ModelFrame stack, int flags, boolean enabled);

	public abstract int N();

	public abstract void getBounds(ModelFrame mat, Capsule capsule, int identity);

	public abstract boolean isPicked(int x, int y, ModelFrame model, boolean enabled, int identity);

	public abstract void f(int value);

	public abstract void setPose(ModelFrame stack);

	public abstract int RA();

	public abstract int AA();

	public abstract boolean isLoaded();

	public abstract boolean isReady();

	public abstract Node[] getNodes();

	public abstract void ia(int x, int y, int z);
}
