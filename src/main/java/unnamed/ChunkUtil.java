/*
 * Static helpers for a script interpreter and the scene. Three of them read arguments from a
 * ScriptState int stack and write results back to it. One empties four WidgetNode caches, and one
 * draws a sprite for a target's slot and then queues a DrawRequest covering that slot. Each method
 * rethrows any RuntimeException through ExceptionWrapper.wrap with its own label.
 */
package unnamed;

public class ChunkUtil {

	/**
	 * 32768 is 1 << 15, the same power that CHUNK_SHIFT holds.
	 */
	public static final int BUFFER_SIZE = 32768;
	public static final int CHUNK_SHIFT = 15;
	/**
	 * Equal in value to CHUNK_SHIFT; used as a mask, 15 keeps only the low four bits.
	 */
	public static final int CHUNK_MASK = 15;

	/**
	 * Construction always ends in the Error thrown below, which the RuntimeException handler does
	 * not catch, so no instance can be made.
	 */
	ChunkUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jg.<init>(" + ')');
		}
	}

	static final void pushChunkCoords(ScriptState state, int mode) {
		try {
			// Looks up the area whose id is read from the int stack; the two results are written
			// back onto the same stack.
			RegionCollision region = BaseScene.getArea(state.intStack[(state.intStackSize -= -1803142971) * 1830323725]);
			if (null == region) {
				if (mode >= -8811388) {
					throw new IllegalStateException();
				}
				// With no area, two zeros are written, so as many results are written as in the
				// found case.
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
			} else {
				// Both results come from one product of region.width: this one is bits 14 to 27
				// and the next is the low 14 bits. A product of 81929, which is (5 << 14) | 9,
				// gives 5 and then 9.
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = region.width * -446971917 >> 14 & 0x3fff;
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -446971917 * region.width & 0x3fff;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jg.aef(" + ')');
		}
	}

	static final void updateLevelSwitch(ScriptState state, int unused) {
		try {
			state.intStackSize -= 688681354;
			// The first of two adjacent stack entries indexes ItemDefinition.palette and the
			// second is converted by packHsl; the cast to short keeps only the low 16 bits.
			ItemDefinition.palette[state.intStack[1830323725 * state.intStackSize]] = (short) RenderContext2.packHsl(state.intStack[1830323725 * state.intStackSize + 1], 848393181);
			// The caches are cleared only after the palette entry is written, so anything rebuilt
			// later is made while the new value is in place.
			SceneryDefinition.spriteCache.clearModelCache(2135484107);
			SceneryDefinition.spriteCache.clearFrameCache(-1681201582);
			// guess: the player models, the other models built with palette recolours.
			ModelBuilder.clearCaches();
			SceneNode.refresh((byte) 86);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jg.afk(" + ')');
		}
	}

	public static void clearLookups(int mode) {
		try {
			// Empties all four WidgetNode caches, each with its own clear call.
			WidgetNode.cacheA.clear(1188270382);
			WidgetNode.cacheB.clear(-10889822);
			WidgetNode.cacheC.clear(646647258);
			WidgetNode.cacheD.clear(1974159398);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jg.c(" + ')');
		}
	}

	static final void drawInventorySlot(Target target, Target holder, int slot, int baseX, int baseY, int extraA, int extraB, int extraC, int extraD, int flags) {
		try {
			// A sprite id of -1 means the holder has nothing to draw, so no sprite is drawn and no
			// DrawRequest is queued.
			int spriteId = holder.getSpriteId(-1841064802);
			if (-1 == spriteId) {
				if (flags == 65280) {
					while (true) {}
				}
			} else {
				Object unused = null;
				// Sprites are cached by id in client.modelCache; on a miss they are loaded from
				// the archive and the first frame becomes the cached entry.
				CacheEntry entry = (CacheEntry) client.modelCache.getValue((long) spriteId);
				if (null == entry) {
					AbstractCanvas[] frames = SpriteDecoder.loadSprites(PlayerSlot.spriteArchive, spriteId, 0);
					if (frames == null) {
						// When loading fails nothing is cached, so the next call tries the load
						// again.
						return;
					}

					entry = Cipher.sharedSource.createEntry(frames[0], true);
					client.modelCache.putEntry(entry, spriteId);
				}

				Position pos = target.getTransform().position;
				// Projects the target's position into client.projectedPoint, which the two lines
				// below read.
				ScriptState.focusOn(target.plane, (int) pos.x, (int) pos.z, target.getViewRadius(1861409447) * 256, 0, false, (byte) 29);
				int screenX = (int) (baseX + client.projectedPoint[0] - 18.0F);
				int screenY = (int) (client.projectedPoint[1] + baseY - 16.0F - 54.0F);
				// slots are laid out in columns of four, 18 pixels apart
				int slotX = screenX + slot / 4 * 18;
				// Slot 5 gives column 5 / 4 = 1 and row 5 % 4 = 1, so it sits 18 pixels right of
				// and 18 pixels below slot 0.
				int slotY = screenY + slot % 4 * 18;
				entry.draw(slotX, slotY);
				if (holder == target) {
					// When the holder is the target itself, an 18 by 18 frame is drawn one pixel
					// outside the 16 by 16 box recorded below.
					Cipher.sharedSource.drawFrame(slotX - 1, slotY - 1, 18, 18, -256, 1);
				}

				// The request records the holder and the slot's 16 by 16 box, and is added to
				// client.commandQueue.
				DrawRequest request = DirectionTable.obtain((byte) -50);
				request.target = holder;
				request.left = -1845897759 * slotX;
				request.top = 707674073 * slotY;
				request.right = 1495113371 * (16 + slotX);
				request.bottom = 829387763 * (16 + slotY);
				client.commandQueue.enqueue(request, 1988283240);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jg.hi(" + ')');
		}
	}

}
