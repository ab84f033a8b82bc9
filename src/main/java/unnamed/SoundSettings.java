/*
 * Builds a minimap image of the loaded scene and draws it, rotated, into a widget.
 * `buildMinimapImage` (and its twin `renderMinimapImage`) first checks that every visible loc
 * passes `AssetLoader.checkRequirement`. It then renders terrain, wall lines and loc sprites block
 * by block into `EntityUpdater.renderCache`. Finally it records loc marker positions in the
 * `tileTypes`/`tileYs`/`tileXs` arrays and in-range frame indices in `pendingQueue`.
 * `refreshMinimap` starts a build and writes `lastMapId` only after one succeeds. `drawMinimap`
 * later rotates the cached image around the camera and overlays the queued elements, loc markers,
 * tile markers, NPC icons and hint arrows through `drawFloorOverlay`, `drawSpriteAtTile` and
 * `drawMinimapIcon`. The remaining members are a bit-level player-update decoder, a script stack
 * operation and small wrappers for messages, cache trimming and sleeping.
 */
package unnamed;

public class SoundSettings {

	/**
	 * When set, each block resets the renderer instead of clipping it, and the finished image is
	 * also drawn mirrored at (256, 0), flushed and held on screen for two seconds.
	 */
	static boolean useFallbackRender = false;
	/**
	 * `drawMinimap` fills the widget black instead of drawing the image when this value, after its
	 * multiplier, is 2 or 5; the reset methods set it back to zero.
	 */
	static int pendingCount = 0;

	/**
	 * Selects entry 1 instead of entry 0 of `ModelPart.tileCache` for the offset marker that
	 * `drawMinimap` draws.
	 */
	static boolean useAltColor = true;
	/**
	 * When set, blocks draw edges from collision flags in one fixed colour instead of loc lines
	 * and sprites, and the marker and frame collection pass is skipped, leaving `entryCount` at
	 * zero and `pendingQueue` empty.
	 */
	static boolean skipOverlays = false;

	/**
	 * When set, the build renders the whole map in a single block (`half` becomes `width`) into a
	 * render target with its own framebuffer and depth buffer; when clear, it renders two-by-two
	 * blocks and copies each into a pixel sprite.
	 */
	static boolean bufferedDraw = false;

	/**
	 * `refreshMinimap` compares the player's plane with this value, read through a multiplier, and
	 * overwrites it only after a successful build; `drawMinimap` draws only tile markers whose
	 * plane bits match it. The reset methods restore this starting value.
	 */
	static int lastMapId = -189379259;
	/**
	 * `drawMinimap` draws the offset marker only when `offsetX`, after its multiplier, is nonzero,
	 * and places it from both `offsetX` and `offsetY`.
	 */
	public static int offsetX = 256708493;
	public static int offsetY = 1731156445;

	/**
	 * Number of loc markers the last build stored in the three parallel arrays below; it is
	 * stepped and read through a multiplier, and `drawMinimap` loops over that many entries.
	 */
	static int entryCount = 0;
	/**
	 * Parallel arrays indexed by marker number: `tileTypes` receives the loc id, `tileYs` the x
	 * tile after the random wander, and `tileXs` the y tile; nothing here checks their bounds
	 * against `entryCount`.
	 */
	static int[] tileYs = new int[1007];
	static int[] tileXs = new int[1004];
	static int[] tileTypes = new int[1012];

	/**
	 * Holds `IntNode` indices into the frame set for entries on the player's plane that fall
	 * inside the map, or whose bounds box does; each build clears and refills it and `drawMinimap`
	 * walks it.
	 */
	static NodeQueue pendingQueue = new NodeQueue();

	/**
	 * Pixel border on each side of the minimap image; the build and draw code write the same 48 as
	 * a literal, so the two must change together.
	 */
	static final int MAP_BORDER = 48;

	static int spareValue;

	/**
	 * Construction always fails: `Error` is not a `RuntimeException`, so the catch block never
	 * runs and the `Error` reaches the caller; every other member is static.
	 */
	SoundSettings() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("al.<init>(").append(')').toString());
		}
	}

	/**
	 * Returns the AND of `checkRequirement` over the wall object, scene object and floor
	 * decoration on one tile; empty slots are skipped, so a tile with no locs gives true. The
	 * build returns false before allocating anything when any tile gives false.
	 */
	static boolean isTileClear(int x, int y, int z) {
		World world = client.worldView.getScene((byte) 14);

		boolean clear = true;

		Drawable d1 = (Drawable) world.getWallObject(x, y, z, -878473665);
		if (null != d1) {
			clear &= AssetLoader.checkRequirement(d1, (byte) -107);
		}

		Drawable d2 = (Drawable) world.getSceneObject(x, y, z, client.objectFilter, 2075085798);
		if (d2 != null) {
			clear &= AssetLoader.checkRequirement(d2, (byte) -42);
		}

		Drawable d3 = (Drawable) world.getFloorDecoration(x, y, z, 2143764603);
		if (d3 != null) {
			clear &= AssetLoader.checkRequirement(d3, (byte) -82);
		}

		return clear;
	}

	/**
	 * Runs exactly the same three checks as `isTileClear`, so an empty tile also gives true here
	 * and any loc that fails `checkRequirement` gives false.
	 */
	static boolean hasTileObjects(int x, int y, int z) {
		World world = client.worldView.getScene((byte) -74);

		boolean clear = true;

		Drawable d1 = (Drawable) world.getWallObject(x, y, z, -1224191451);
		if (null != d1) {
			clear &= AssetLoader.checkRequirement(d1, (byte) -34);
		}

		Drawable d2 = (Drawable) world.getSceneObject(x, y, z, client.objectFilter, 3794006);
		if (d2 != null) {
			clear &= AssetLoader.checkRequirement(d2, (byte) -28);
		}

		Drawable d3 = (Drawable) world.getFloorDecoration(x, y, z, 2143621601);
		if (d3 != null) {
			clear &= AssetLoader.checkRequirement(d3, (byte) -65);
		}

		return clear;
	}

	/**
	 * Restores the four shared values to their field initialisers; `lastMapId` then no longer
	 * holds the value written by the last successful build, so `refreshMinimap`'s comparison
	 * starts over.
	 */
	static void resetState() {
		pendingCount = 0;
		lastMapId = -189379259;
		offsetX = 256708493;
		offsetY = 1731156445;
	}

	/**
	 * Drops the cached image, so `drawMinimap` fills the widget black until the next build, and
	 * restores `lastMapId` to its starting value.
	 */
	public static void releaseMapBuffer() {
		EntityUpdater.renderCache = null;
		lastMapId = -189379259;
	}

	/**
	 * Same two assignments as `releaseMapBuffer`.
	 */
	public static void clearMapBuffer() {
		EntityUpdater.renderCache = null;
		lastMapId = -189379259;
	}

	/**
	 * Same two assignments as `releaseMapBuffer`.
	 */
	public static void disposeMapBuffer() {
		EntityUpdater.renderCache = null;
		lastMapId = -189379259;
	}

	/**
	 * Same four assignments as `resetState`.
	 */
	static void resetTileState() {
		pendingCount = 0;
		lastMapId = -189379259;
		offsetX = 256708493;
		offsetY = 1731156445;
	}

	/**
	 * Same four assignments as `resetState`.
	 */
	static void resetMarkerState() {
		pendingCount = 0;
		lastMapId = -189379259;
		offsetX = 256708493;
		offsetY = 1731156445;
	}

	/**
	 * Skips work when the player's plane equals `lastMapId` through its multiplier, or when no
	 * scene exists. `lastMapId` changes only when `buildMinimapImage` returns true, so a build
	 * refused because a loc was not ready is tried again on the next call.
	 */
	static void refreshMinimap(RenderContext renderer) {
		if (Player.localPlayer.plane == 1437188723 * lastMapId)
			return;

		if (client.worldView.getScene((byte) -28) == null)
			return;

		Clock.nextMonotonicTime(-1730772013);
		if (buildMinimapImage(renderer, Player.localPlayer.plane))
			lastMapId = Player.localPlayer.plane * 189379259;
	}

	/**
	 * Same steps as `refreshMinimap`, including the rule that `lastMapId` is written only after a
	 * successful build.
	 */
	static void reloadMinimap(RenderContext renderer) {
		if (Player.localPlayer.plane == 1437188723 * lastMapId)
			return;

		if (client.worldView.getScene((byte) 9) == null)
			return;

		Clock.nextMonotonicTime(51100756);
		if (buildMinimapImage(renderer, Player.localPlayer.plane))
			lastMapId = Player.localPlayer.plane * 189379259;
	}

	/**
	 * Looks up the drawable's loc definition. A definition whose model index reads -1, or whose
	 * entry has model id -1, has nothing to load and gives true; otherwise the entry's
	 * `isAvailable` decides.
	 */
	static boolean isLocEnabled(Drawable d) {
		LocDefinition def = client.worldView
				.getDefinitionCache(-2040586412)
				.getDefinitionChecked(d.getId(-2041174573), -1869361686);
		if (def.modelIndex * 516340991 == -1)
			return true;

		ValueEntry reader = ArraySorter.activeWl.getEntry(516340991 * def.modelIndex,
				(byte) -89);
		if (-1 == reader.modelId * 2083902313)
			return true;

		return reader.isAvailable(18365385);
	}

	/**
	 * Same lookup and rules as `isLocEnabled`: true when there is no model index or no model id,
	 * otherwise `isAvailable` of the entry.
	 */
	static boolean isLocVisible(Drawable d) {
		LocDefinition def = client.worldView
				.getDefinitionCache(-2040586412)
				.getDefinitionChecked(d.getId(-2041174573), -2064871741);
		if (def.modelIndex * 516340991 == -1)
			return true;

		ValueEntry reader = ArraySorter.activeWl.getEntry(516340991 * def.modelIndex,
				(byte) 20);
		if (-1 == reader.modelId * 2083902313)
			return true;

		return reader.isAvailable(-943183853);
	}

	/**
	 * Same lookup and rules as `isLocEnabled`.
	 */
	static boolean isLocAccessible(Drawable d) {
		LocDefinition def = client.worldView
				.getDefinitionCache(-2040586412)
				.getDefinitionChecked(d.getId(-2041174573), -1301741130);
		if (def.modelIndex * 516340991 == -1)
			return true;

		ValueEntry reader = ArraySorter.activeWl.getEntry(516340991 * def.modelIndex,
				(byte) 21);
		if (-1 == reader.modelId * 2083902313)
			return true;

		return reader.isAvailable(-266784966);
	}

	/**
	 * Same lookup and rules as `isLocEnabled`.
	 */
	static boolean isLocReady(Drawable d) {
		LocDefinition def = client.worldView
				.getDefinitionCache(-2040586412)
				.getDefinitionChecked(d.getId(-2041174573), -1236263300);
		if (def.modelIndex * 516340991 == -1)
			return true;

		ValueEntry reader = ArraySorter.activeWl.getEntry(516340991 * def.modelIndex,
				(byte) -27);
		if (-1 == reader.modelId * 2083902313)
			return true;

		return reader.isAvailable(-1465949064);
	}

	/**
	 * Draws a loc's map sprite with its bottom-left at (x, y) in the block being rendered; it
	 * returns silently when the entry has no model id or `loadModelChecked` yields null.
	 */
	static void drawLocIcon(RenderContext renderer, LocDefinition locDef, int rotation, int x,
			int y) {
		ValueEntry reader = ArraySorter.activeWl.getEntry(
				locDef.modelIndex * 516340991, (byte) -61);

		if (reader.modelId * 2083902313 == -1)
			return;

		int variant;
		// `+` binds tighter than `&`, so this is `(rotation + seed) & 3`, one of four variants;
		// for example, a sum of 5 gives variant 1.
		if (locDef.rotatable)
			variant = rotation + locDef.rotationSeed * -206268655 & 3;
		else
			variant = 0;

		CacheEntry sprite = reader.loadModelChecked(renderer, variant, locDef.variant, (byte) 31);
		if (null == sprite)
			return;

		// Footprint in tiles. An odd variant is a quarter turn, so width and height swap: a 2×1
		// loc in variant 1 is treated as 1 wide and 2 tall.
		int w = -356856315 * locDef.sizeX;
		int h = locDef.sizeY * -9281349;
		if ((variant & 1) == 1) {
			w = locDef.sizeY * -9281349;
			h = -356856315 * locDef.sizeX;
		}

		int spriteW = sprite.getWidth();
		int spriteH = sprite.getHeight();

		// With `enabled` set, the sprite is stretched to four pixels per footprint tile (2×1
		// becomes 8×4) instead of keeping its own size.
		if (reader.enabled) {
			spriteW = 4 * w;
			spriteH = h * 4;
		}

		// The top edge is `y - 4*(h-1)` because image rows run opposite to tile y: the sprite is
		// anchored at its bottom tile and grows upward, so h = 3 starts 8 pixels above y. A
		// nonzero entry colour is forced opaque by OR-ing with `0xff000000`.
		if (reader.variant * -661313473 != 0)
			sprite.drawAlphaShaded(x, y - 4 * (h - 1), spriteW, spriteH, 0,
					0xff000000 | reader.variant * -661313473, 1);
		else
			sprite.drawShadedRect(x, y - (h - 1) * 4, spriteW, spriteH);
	}

	/**
	 * Same steps as `drawLocIcon`: variant from rotation plus seed, footprint swap on odd
	 * variants, optional 4-pixel stretch and bottom anchoring.
	 */
	static void drawLocSprite(RenderContext renderer, LocDefinition locDef, int rotation, int x,
			int y) {
		ValueEntry reader = ArraySorter.activeWl.getEntry(
				locDef.modelIndex * 516340991, (byte) 65);

		if (reader.modelId * 2083902313 == -1)
			return;

		int variant;
		if (locDef.rotatable)
			variant = rotation + locDef.rotationSeed * -206268655 & 3;
		else
			variant = 0;

		CacheEntry sprite = reader.loadModelChecked(renderer, variant, locDef.variant, (byte) 119);
		if (null == sprite)
			return;

		int w = -356856315 * locDef.sizeX;
		int h = locDef.sizeY * -9281349;
		if ((variant & 1) == 1) {
			w = locDef.sizeY * -9281349;
			h = -356856315 * locDef.sizeX;
		}

		int spriteW = sprite.getWidth();
		int spriteH = sprite.getHeight();

		if (reader.enabled) {
			spriteW = 4 * w;
			spriteH = h * 4;
		}

		if (reader.variant * -661313473 != 0)
			sprite.drawAlphaShaded(x, y - 4 * (h - 1), spriteW, spriteH, 0,
					0xff000000 | reader.variant * -661313473, 1);
		else
			sprite.drawShadedRect(x, y - (h - 1) * 4, spriteW, spriteH);
	}

	/**
	 * Same steps as `drawLocIcon`.
	 */
	static void drawLocImage(RenderContext renderer, LocDefinition locDef, int rotation, int x,
			int y) {
		ValueEntry reader = ArraySorter.activeWl.getEntry(
				locDef.modelIndex * 516340991, (byte) -41);

		if (reader.modelId * 2083902313 == -1)
			return;

		int variant;
		if (locDef.rotatable)
			variant = rotation + locDef.rotationSeed * -206268655 & 3;
		else
			variant = 0;

		CacheEntry sprite = reader.loadModelChecked(renderer, variant, locDef.variant, (byte) 94);
		if (null == sprite)
			return;

		int w = -356856315 * locDef.sizeX;
		int h = locDef.sizeY * -9281349;
		if ((variant & 1) == 1) {
			w = locDef.sizeY * -9281349;
			h = -356856315 * locDef.sizeX;
		}

		int spriteW = sprite.getWidth();
		int spriteH = sprite.getHeight();

		if (reader.enabled) {
			spriteW = 4 * w;
			spriteH = h * 4;
		}

		if (reader.variant * -661313473 != 0)
			sprite.drawAlphaShaded(x, y - 4 * (h - 1), spriteW, spriteH, 0,
					0xff000000 | reader.variant * -661313473, 1);
		else
			sprite.drawShadedRect(x, y - (h - 1) * 4, spriteW, spriteH);
	}

	/**
	 * Draws the locs of one tile into the 4×4 pixel cell at (dx, dy) of the current block. Each of
	 * the three slots is drawn independently, and a loc with a model index is always drawn as a
	 * sprite through `StateBase.drawSprite`.
	 */
	static void drawTileLocs(RenderContext renderer, int x, int y, int plane, int dx, int dy,
			int colorA, int colorB) {
		World world = client.worldView.getScene((byte) -34);

		Drawable d1 = (Drawable) world.getWallObject(x, y, plane, -661759435);
		if (d1 != null) {
			LocDefinition def = client.worldView
					.getDefinitionCache(-2040586412)
					.getDefinitionChecked(d1.getId(-2041174573), -713132882);

			int rot = d1.getOrientation((byte) -37) & 3;
			int type = d1.getType(-1543620392);

			if (-1 != 516340991 * def.modelIndex)
				StateBase.drawSprite(renderer, def, rot, dx, dy, (byte) -22);
			else {
				// Wall lines use `colorB` when the definition's blocked value, after its
				// multiplier, is positive, and `colorA` otherwise.
				int color = colorA;
				if (-1646175401 * def.blocked > 0)
					color = colorB;

				// Wall kinds ZERO and TWO draw one edge of the cell: rotations 0 and 2 use
				// `fillColumn` at x offset 0 or 3, and rotations 1 and 3 use `fillRect` at y
				// offset 0 or 3.
				if (610864123 * ValueKind2.ZERO.code == type
						|| 610864123 * ValueKind2.TWO.code == type)
					if (0 == rot)
						renderer.fillColumn(dx, dy, 4, color, 1449251942);
					else if (1 == rot)
						renderer.fillRect(dx, dy, 4, color, -713121154);
					else if (rot == 2)
						renderer.fillColumn(dx + 3, dy, 4, color, -185954055);
					else if (3 == rot)
						renderer.fillRect(dx, 3 + dy, 4, color, 2098260037);

				// Kind THREE draws a single pixel at one corner: rotation 0 at (0,0), 1 at (3,0),
				// 2 at (3,3) and 3 at (0,3).
				if (ValueKind2.THREE.code * 610864123 == type)
					if (0 == rot)
						renderer.fillBlock(dx, dy, 1, 1, color, 721011172);
					else if (rot == 1)
						renderer.fillBlock(dx + 3, dy, 1, 1, color, 1149649428);
					else if (2 == rot)
						renderer.fillBlock(3 + dx, 3 + dy, 1, 1, color, 2047751095);
					else if (rot == 3)
						renderer.fillBlock(dx, 3 + dy, 1, 1, color, 419675209);

				// Kind TWO adds a second edge beside the first, so it appears as an L; at rotation
				// 0 this is the column at x 0 plus the row at y 0.
				if (ValueKind2.TWO.code * 610864123 == type)
					if (0 == rot)
						renderer.fillRect(dx, dy, 4, color, -189682210);
					else if (1 == rot)
						renderer.fillColumn(3 + dx, dy, 4, color, -98548394);
					else if (rot == 2)
						renderer.fillRect(dx, 3 + dy, 4, color, 1834987527);
					else if (3 == rot)
						renderer.fillColumn(dx, dy, 4, color, 1909234249);
			}
		}

		Drawable d2 = (Drawable) world.getSceneObject(x, y, plane, client.objectFilter, 1737196324);
		if (null != d2) {
			LocDefinition def = client.worldView
					.getDefinitionCache(-2040586412)
					.getDefinitionChecked(d2.getId(-2041174573), -747203407);

			int rot = d2.getOrientation((byte) 118) & 3;
			int type = d2.getType(-1879068472);
			if (516340991 * def.modelIndex != -1)
				StateBase.drawSprite(renderer, def, rot, dx, dy, (byte) -80);
			else if (610864123 * ValueKind2.NINE.code == type) {
				int color = -1118482;
				if (-1646175401 * def.blocked > 0) {
					color = -1179648;
				}
				if (rot != 0 && 2 != rot) {
					renderer.drawBorder(dx, dy, dx + 3, dy + 3, color, -1301891301);
				} else {
					renderer.drawBorder(dx, 3 + dy, 3 + dx, dy, color, 528809738);
				}
			}
		}

		Drawable d3 = (Drawable) world.getFloorDecoration(x, y, plane, 2145744887);
		if (null != d3) {
			LocDefinition def = client.worldView
					.getDefinitionCache(-2040586412)
					.getDefinitionChecked(d3.getId(-2041174573), -879438376);

			int rot = d3.getOrientation((byte) -39) & 3;
			// Floor decorations get a sprite only; without a model index nothing is drawn for
			// them.
			if (-1 != def.modelIndex * 516340991)
				StateBase.drawSprite(renderer, def, rot, dx, dy, (byte) -53);
		}
	}

	/**
	 * Same drawing rules as `drawTileLocs`: wall edges and corners by kind and rotation, diagonals
	 * for kind NINE scene objects, and sprites wherever a model index exists.
	 */
	static void drawTileLocMarkers(RenderContext renderer, int x, int y, int plane, int dx, int dy,
			int colorA, int colorB) {
		World world = client.worldView.getScene((byte) 3);

		Drawable d1 = (Drawable) world.getWallObject(x, y, plane, -1445675355);
		if (d1 != null) {
			LocDefinition def = client.worldView
					.getDefinitionCache(-2040586412)
					.getDefinitionChecked(d1.getId(-2041174573), -932059458);

			int rot = d1.getOrientation((byte) -65) & 3;
			int type = d1.getType(-2047205743);

			if (-1 != 516340991 * def.modelIndex)
				StateBase.drawSprite(renderer, def, rot, dx, dy, (byte) -35);
			else {
				int color = colorA;
				if (-1646175401 * def.blocked > 0)
					color = colorB;

				if (610864123 * ValueKind2.ZERO.code == type
						|| 610864123 * ValueKind2.TWO.code == type)
					if (0 == rot)
						renderer.fillColumn(dx, dy, 4, color, 2117475891);
					else if (1 == rot)
						renderer.fillRect(dx, dy, 4, color, 1379231967);
					else if (rot == 2)
						renderer.fillColumn(dx + 3, dy, 4, color, 1187999281);
					else if (3 == rot)
						renderer.fillRect(dx, 3 + dy, 4, color, -1011646260);

				if (ValueKind2.THREE.code * 610864123 == type)
					if (0 == rot)
						renderer.fillBlock(dx, dy, 1, 1, color, 1335416250);
					else if (rot == 1)
						renderer.fillBlock(dx + 3, dy, 1, 1, color, 2038328368);
					else if (2 == rot)
						renderer.fillBlock(3 + dx, 3 + dy, 1, 1, color, 586786483);
					else if (rot == 3)
						renderer.fillBlock(dx, 3 + dy, 1, 1, color, 538114747);

				if (ValueKind2.TWO.code * 610864123 == type)
					if (0 == rot)
						renderer.fillRect(dx, dy, 4, color, 1299322383);
					else if (1 == rot)
						renderer.fillColumn(3 + dx, dy, 4, color, -350343586);
					else if (rot == 2)
						renderer.fillRect(dx, 3 + dy, 4, color, 1661664686);
					else if (3 == rot)
						renderer.fillColumn(dx, dy, 4, color, -461697626);
			}
		}

		Drawable d2 = (Drawable) world.getSceneObject(x, y, plane, client.objectFilter, 124700935);
		if (null != d2) {
			LocDefinition def = client.worldView
					.getDefinitionCache(-2040586412)
					.getDefinitionChecked(d2.getId(-2041174573), -1686157153);

			int rot = d2.getOrientation((byte) -54) & 3;
			int type = d2.getType(-2021353108);
			if (516340991 * def.modelIndex != -1)
				StateBase.drawSprite(renderer, def, rot, dx, dy, (byte) -110);
			else if (610864123 * ValueKind2.NINE.code == type) {
				int color = -1118482;
				if (-1646175401 * def.blocked > 0) {
					color = -1179648;
				}
				if (rot != 0 && 2 != rot) {
					renderer.drawBorder(dx, dy, dx + 3, dy + 3, color, 651210227);
				} else {
					renderer.drawBorder(dx, 3 + dy, 3 + dx, dy, color, 120932165);
				}
			}
		}

		Drawable d3 = (Drawable) world.getFloorDecoration(x, y, plane, 2146939415);
		if (null != d3) {
			LocDefinition def = client.worldView
					.getDefinitionCache(-2040586412)
					.getDefinitionChecked(d3.getId(-2041174573), -1444400629);

			int rot = d3.getOrientation((byte) -7) & 3;
			if (-1 != def.modelIndex * 516340991)
				StateBase.drawSprite(renderer, def, rot, dx, dy, (byte) -102);
		}
	}

	/**
	 * Draws the sprite `index` for a target at (dx, dy) map pixels from the camera. It returns
	 * when the squared distance exceeds `maxDistSq`, and otherwise draws either at the rotated
	 * position or as an edge arrow.
	 */
	static void drawMinimapIcon(WidgetNode node, RangeTable range, int baseX, int baseY, int dx,
			int dy, int index, long maxDistSq) {
		if (dy * dy + dx * dx > maxDistSq)
			return;

		int angleIndex;
		// In mode 5 (`tickValue` through its multiplier) the yaw is used alone; otherwise the yaw
		// base is added. The mask keeps the table index within 0 to 16383.
		if (-112183565 * AccessLevel.tickValue == 5)
			angleIndex = client.cameraYaw & 0x3fff;
		else
			angleIndex = client.cameraYaw + 402258447 * client.cameraYawBase & 0x3fff;

		int sinValue = Trig.SIN_TABLE[angleIndex];
		int cosValue = Trig.COS_TABLE[angleIndex];

		// Outside mode 5, zoom shrinks both factors by 256/(zoom+256): zoom 0 leaves them
		// unchanged and zoom 256 halves them.
		if (-112183565 * AccessLevel.tickValue != 5) {
			sinValue = 256 * sinValue / (-1295694921 * client.zoomLevel + 256);
			cosValue = 256 * cosValue / (-1295694921 * client.zoomLevel + 256);
		}

		// Rotates the offset by the camera angle; the right shift by 14 brings the fixed-point
		// products back to pixels, and y points up on screen, which is why it is negated below.
		int rx = cosValue * dx + dy * sinValue >> 14;
		int ry = cosValue * dy - sinValue * dx >> 14;

		CacheEntry sprite = TextUtil.mapMarkerModels[index];
		int width = sprite.getCanvasWidth();
		int height = sprite.getCanvasHeight();

		// The sprite box is centred horizontally on the rotated point and sits with its bottom
		// edge on it, measured from the widget centre.
		int left = 1967249471 * node.boundsWidth / 2 + rx - width / 2;
		int right = left + width;
		int top = -ry + -1112022365 * node.sizeAsX / 2 - height;
		int bottom = top + height;

		// All four corners must pass `checkSegment` for the sprite to be drawn in place; one
		// failing corner switches to the edge arrow.
		if (!range.checkSegment(left, top, (byte) 41) || !range.checkSegment(right, top, (byte) 37)
				|| !range.checkSegment(left, bottom, (byte) 106)
				|| !range.checkSegment(right, bottom, (byte) 34)) {
			// Off the visible area: draw an arrow on the edge pointing towards the target
			double angle = Math.atan2(rx, ry);

			// The arrow sits 6 pixels inside the smaller half-dimension. `atan2(rx, ry)` measures
			// from straight up, so a target directly right (rx > 0, ry = 0) gives π/2, offset
			// (radius, 0) and a rotation of (int)(65535 × −0.25) = −16383.
			int radius = Math.min(node.boundsWidth * 1967249471 / 2, node.sizeAsX * -1112022365 / 2);
			radius -= 6;

			int offX = (int) (Math.sin(angle) * radius);
			int offY = (int) (Math.cos(angle) * radius);

			ScriptOpcodes.scriptEntries[index].drawSprite(
					offX + (baseX + node.boundsWidth * 1967249471 / 2.0F),
					baseY + -1112022365 * node.sizeAsX / 2.0F - offY, 4096,
					(int) (65535.0 * (-angle / 6.283185307179586)));
		} else
			sprite.drawTextured(baseX + left, baseY + top, range.parent, baseX, baseY);
	}

	/**
	 * Gives the same result as `drawMinimapIcon` with the corner test inverted: in-bounds sprites
	 * are drawn in place and anything else becomes the rotated edge sprite.
	 */
	static void drawMinimapMarker(WidgetNode node, RangeTable range, int baseX, int baseY, int dx,
			int dy, int index, long maxDistSq) {
		if (dy * dy + dx * dx > maxDistSq)
			return;

		int angleIndex;
		if (-112183565 * AccessLevel.tickValue == 5)
			angleIndex = client.cameraYaw & 0x3fff;
		else
			angleIndex = client.cameraYaw + 402258447 * client.cameraYawBase & 0x3fff;

		int sinValue = Trig.SIN_TABLE[angleIndex];
		int cosValue = Trig.COS_TABLE[angleIndex];

		if (-112183565 * AccessLevel.tickValue != 5) {
			sinValue = 256 * sinValue / (-1295694921 * client.zoomLevel + 256);
			cosValue = 256 * cosValue / (-1295694921 * client.zoomLevel + 256);
		}

		int rx = cosValue * dx + dy * sinValue >> 14;
		int ry = cosValue * dy - sinValue * dx >> 14;

		CacheEntry sprite = TextUtil.mapMarkerModels[index];
		int width = sprite.getCanvasWidth();
		int height = sprite.getCanvasHeight();

		int left = 1967249471 * node.boundsWidth / 2 + rx - width / 2;
		int right = left + width;
		int top = -ry + -1112022365 * node.sizeAsX / 2 - height;
		int bottom = top + height;

		if (range.checkSegment(left, top, (byte) 62) && range.checkSegment(right, top, (byte) 114)
				&& range.checkSegment(left, bottom, (byte) 43)
				&& range.checkSegment(right, bottom, (byte) 38)) {
			sprite.drawTextured(baseX + left, baseY + top, range.parent, baseX, baseY);
		} else {
			double angle = Math.atan2(rx, ry);

			int radius = Math.min(node.boundsWidth * 1967249471 / 2, node.sizeAsX * -1112022365 / 2);
			radius -= 6;

			int offX = (int) (Math.sin(angle) * radius);
			int offY = (int) (Math.cos(angle) * radius);

			ScriptOpcodes.scriptEntries[index].drawSprite(
					offX + (baseX + node.boundsWidth * 1967249471 / 2.0F),
					baseY + -1112022365 * node.sizeAsX / 2.0F - offY, 4096,
					(int) (65535.0 * (-angle / 6.283185307179586)));
		}
	}

	/**
	 * Forwards the message fields to `MessageUtil.enqueueMessage`, passing null and -1 for its two
	 * extra arguments; `guard` is not read.
	 */
	public static void addMessage(int type, int flags, String displayName, String plainName,
			String titledName, String text, int guard) {
		try {
			MessageUtil.enqueueMessage(type, flags, displayName, plainName, titledName, text, null, -1, 924004951);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("al.b(").append(')').toString());
		}
	}

	/**
	 * Calls `removeSoftEntries` on `ObjectDefinition.objectCache`; the `task` argument is not
	 * read.
	 */
	public static void dispatchTask(int task) {
		try {
			ObjectDefinition.objectCache.removeSoftEntries();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("al.p(").append(')').toString());
		}
	}

	/**
	 * When the widget's flags report `hasFlag1` and no region is pending, sends the widget's
	 * entity hash and state key to the server, then stores and marks the loc definition for them
	 * in `client.pendingRegion`. While that field is non-null, later calls send nothing.
	 */
	static final void checkAndLoadRegion(WidgetNode node, ScriptState state, short mode) {
		try {
			if (client.getWidgetFlags(node).hasFlag1((byte) 30)) {
				if (mode == 168)
					throw new IllegalStateException();
				if (null == client.pendingRegion) {
					WorldPosition.sendPacketToServer(node.entityHashBase * 1036543307,
							892596323 * node.stateKey, (byte) -7);
					client.pendingRegion = LandscapeLoader.getLocDefinition(
							node.entityHashBase * 1036543307, 892596323 * node.stateKey, -739712247);
					ViewRenderer.markSessionSlot(client.pendingRegion, 834500797);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("al.cf(").append(')').toString());
		}
	}

	/**
	 * Reads an index from the script int stack, asks `client.definitions[index]` for `hasFlagBit`,
	 * and writes 1 back to the stack only when the result is exactly 1, and 0 for any other
	 * result.
	 */
	static final void execStackCompare(ScriptState state, short mode) {
		try {
			int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// guess: the world-list flag bit, like its neighbours yu/yx that read client.definitions.
			int result = client.definitions[index].hasFlagBit((byte) 0);
			int[] stack = state.intStack;
			int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			int value;
			if (1 == result) {
				if (mode >= 8192)
					while (true) {
						;
					}
				value = 1;
			} else
				value = 0;
			stack[slot] = value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("al.yw(").append(')').toString());
		}
	}

	/**
	 * An interruption ends the sleep early without an error. Because `Thread.sleep` clears the
	 * interrupt flag when it throws, the caller cannot see that the interruption happened.
	 */
	static final void sleepQuietly(long millis) {
		try {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("al.k(").append(')').toString());
		}
	}

	/**
	 * Draws one map element, looked up by `index`, at (dx, dy) map pixels from the camera. The
	 * steps are: optional filled polygon with its outline, optional sprite, then an optional
	 * label. Nothing is drawn when the definition is null, disabled or inactive for
	 * `VarContext.active`.
	 */
	static void drawFloorOverlay(RenderContext renderer, GeneralUtil util, WidgetNode node, int x,
			int y, int dx, int dy, int index, byte guard) {
		EntityDefinition def = ObjectCache3.sharedPool.loadEntry(index, 1286255003);
		// guess: opcode 8's enabled flag is the element's draw flag.
		if (null != def && def.enabled && def.isActive(VarContext.active, -1400694110)) {
			if (def.boundsArray != null) {
				// `boundsArray` holds x,y pairs in tiles. Each vertex is scaled by 4, offset by
				// (dx, dy), rotated like the icons, and placed around the widget centre with y
				// flipped. The angle is recomputed on every pass but is the same for all vertices.
				int[] points = new int[def.boundsArray.length];
				for (int n = 0; n < points.length / 2; n++) {
					int angleIndex;
					if (AccessLevel.tickValue * -112183565 == 5)
						angleIndex = client.cameraYaw & 0x3fff;
					else
						angleIndex = 402258447 * client.cameraYawBase + client.cameraYaw & 0x3fff;

					int sinValue = Trig.SIN_TABLE[angleIndex];
					int cosValue = Trig.COS_TABLE[angleIndex];

					if (5 != -112183565 * AccessLevel.tickValue) {
						sinValue = sinValue * 256 / (-1295694921 * client.zoomLevel + 256);
						cosValue = cosValue * 256 / (256 + -1295694921 * client.zoomLevel);
					}

					points[n * 2] = 1967249471 * node.boundsWidth / 2 + x
							+ (sinValue * (4 * def.boundsArray[1 + n * 2] + dy)
									+ cosValue * (4 * def.boundsArray[2 * n] + dx) >> 14);
					points[2 * n + 1] = y + node.sizeAsX * -1112022365 / 2
							- ((4 * def.boundsArray[2 * n + 1] + dy) * cosValue
									- (dx + def.boundsArray[2 * n] * 4) * sinValue >> 14);
				}

				// The polygon is filled only when the widget yields a clip table, whose row starts
				// and lengths bound the fill; the outline below is drawn either way.
				RangeTable clip = node.buildCollisionGrid(renderer, -1955747397);
				if (null != clip)
					PolygonPainter.fillPolygon(renderer, points, 1475482409 * def.animationId,
							clip.starts, clip.lengths);

				// A positive width selects thick lines, whose endpoints are ordered left to right
				// (bottom to top when vertical), likely so each segment is always given the same
				// way round. Each edge n takes its colour from `lineColors` at
				// `lineColorIndices[n]` masked to 0–255.
				if (-90247141 * def.width > 0) {
					for (int n = 0; n < points.length / 2 - 1; n++) {
						int x1 = points[n * 2];
						int y1 = points[1 + n * 2];
						int x2 = points[(1 + n) * 2];
						int y2 = points[1 + 2 * (1 + n)];
						if (x2 < x1) {
							int tmpX = x1;
							int tmpY = y1;
							x1 = x2;
							y1 = y2;
							x2 = tmpX;
							y2 = tmpY;
						} else if (x1 == x2 && y2 < y1) {
							int tmpY = y1;
							y1 = y2;
							y2 = tmpY;
						}
						renderer.drawThickLine(x1, y1, x2, y2,
								def.lineColors[def.lineColorIndices[n] & 0xff], 1, util, x, y,
								def.width * -90247141, def.height * 303699461,
								def.depth * 597263903);
					}

					// closing segment from the last point back to the first
					int x1 = points[points.length - 2];
					int y1 = points[points.length - 1];
					int x2 = points[0];
					int y2 = points[1];
					if (x2 < x1) {
						int tmpX = x1;
						int tmpY = y1;
						x1 = x2;
						y1 = y2;
						x2 = tmpX;
						y2 = tmpY;
					} else if (x2 == x1 && y2 < y1) {
						int tmpY = y1;
						y1 = y2;
						y2 = tmpY;
					}
					renderer.drawThickLine(x1, y1, x2, y2,
							def.lineColors[def.lineColorIndices[def.lineColorIndices.length - 1] & 0xff],
							1, util, x, y, def.width * -90247141, def.height * 303699461,
							def.depth * 597263903);
				} else {
					// Thin outline: edges are passed in vertex order without reordering, and the
					// closing edge uses the last colour index.
					for (int n = 0; n < points.length / 2 - 1; n++) {
						renderer.drawLine(points[2 * n], points[1 + n * 2], points[(1 + n) * 2],
								points[2 * (1 + n) + 1], def.lineColors[def.lineColorIndices[n] & 0xff],
								1, util, x, y);
					}
					renderer.drawLine(points[points.length - 2], points[points.length - 1], points[0],
							points[1],
							def.lineColors[def.lineColorIndices[def.lineColorIndices.length - 1] & 0xff],
							1, util, x, y);
				}
			}

			CacheEntry sprite = null;
			// The sprite is fetched only when a default model id is set; its height, or 0 without
			// a sprite, is passed to `drawNameTag` with the label.
			if (-1 != 1957934599 * def.defaultModelId) {
				sprite = def.getModel(renderer, false, 1832036649);
				if (null != sprite)
					drawSpriteAtTile(node, util, x, y, dx, dy, sprite, -1650488788);
			}

			if (def.label != null) {
				int spriteHeight = 0;
				if (sprite != null)
					spriteHeight = sprite.getCanvasHeight();

				BaseFont font = ScriptCommands.sharedHandle;
				ByteDump metrics = TextUtil.modelsLoadedA;
				// Font size 1 or 2 swaps both the font and its metrics; any other value keeps the
				// defaults.
				if (1 == def.fontSize * -770868255) {
					font = ObjectSpawn.world;
					metrics = TextUtil.modelsLoadedB;
				}
				if (def.fontSize * -770868255 == 2) {
					font = TextUtil.modelsLoadedC;
					metrics = DefaultWorld.defaultFont;
				}
				LightingKey.drawNameTag(node, util, x, y, dx, dy, spriteHeight, def.label, font, metrics,
						-1393440815 * def.rotation, 1443766649);
			}
		}
	}

	/**
	 * Same steps as `drawFloorOverlay`: definition checks, rotated polygon with fill and outline,
	 * sprite, then label.
	 */
	static void drawMapElement(RenderContext renderer, GeneralUtil util, WidgetNode node, int x,
			int y, int dx, int dy, int index) {
		EntityDefinition def = ObjectCache3.sharedPool.loadEntry(index, 1636002086);
		if (null != def && def.enabled && def.isActive(VarContext.active, -1194281327)) {
			if (def.boundsArray != null) {
				int[] points = new int[def.boundsArray.length];
				for (int n = 0; n < points.length / 2; n++) {
					int angleIndex;
					if (AccessLevel.tickValue * -112183565 == 5)
						angleIndex = client.cameraYaw & 0x3fff;
					else
						angleIndex = 402258447 * client.cameraYawBase + client.cameraYaw & 0x3fff;

					int sinValue = Trig.SIN_TABLE[angleIndex];
					int cosValue = Trig.COS_TABLE[angleIndex];

					if (5 != -112183565 * AccessLevel.tickValue) {
						sinValue = sinValue * 256 / (-1295694921 * client.zoomLevel + 256);
						cosValue = cosValue * 256 / (256 + -1295694921 * client.zoomLevel);
					}

					points[n * 2] = 1967249471 * node.boundsWidth / 2 + x
							+ (sinValue * (4 * def.boundsArray[1 + n * 2] + dy)
									+ cosValue * (4 * def.boundsArray[2 * n] + dx) >> 14);
					points[2 * n + 1] = y + node.sizeAsX * -1112022365 / 2
							- ((4 * def.boundsArray[2 * n + 1] + dy) * cosValue
									- (dx + def.boundsArray[2 * n] * 4) * sinValue >> 14);
				}

				RangeTable clip = node.buildCollisionGrid(renderer, -1932893109);
				if (null != clip)
					PolygonPainter.fillPolygon(renderer, points, 1475482409 * def.animationId,
							clip.starts, clip.lengths);

				if (-90247141 * def.width > 0) {
					for (int n = 0; n < points.length / 2 - 1; n++) {
						int x1 = points[n * 2];
						int y1 = points[1 + n * 2];
						int x2 = points[(1 + n) * 2];
						int y2 = points[1 + 2 * (1 + n)];
						if (x2 < x1) {
							int tmpX = x1;
							int tmpY = y1;
							x1 = x2;
							y1 = y2;
							x2 = tmpX;
							y2 = tmpY;
						} else if (x1 == x2 && y2 < y1) {
							int tmpY = y1;
							y1 = y2;
							y2 = tmpY;
						}
						renderer.drawThickLine(x1, y1, x2, y2,
								def.lineColors[def.lineColorIndices[n] & 0xff], 1, util, x, y,
								def.width * -90247141, def.height * 303699461,
								def.depth * 597263903);
					}

					// Last outline edge, back from the final vertex to the first, ordered like the
					// others and coloured by the final colour index.
					int x1 = points[points.length - 2];
					int y1 = points[points.length - 1];
					int x2 = points[0];
					int y2 = points[1];
					if (x2 < x1) {
						int tmpX = x1;
						int tmpY = y1;
						x1 = x2;
						y1 = y2;
						x2 = tmpX;
						y2 = tmpY;
					} else if (x2 == x1 && y2 < y1) {
						int tmpY = y1;
						y1 = y2;
						y2 = tmpY;
					}
					renderer.drawThickLine(x1, y1, x2, y2,
							def.lineColors[def.lineColorIndices[def.lineColorIndices.length - 1] & 0xff],
							1, util, x, y, def.width * -90247141, def.height * 303699461,
							def.depth * 597263903);
				} else {
					for (int n = 0; n < points.length / 2 - 1; n++) {
						renderer.drawLine(points[2 * n], points[1 + n * 2], points[(1 + n) * 2],
								points[2 * (1 + n) + 1], def.lineColors[def.lineColorIndices[n] & 0xff],
								1, util, x, y);
					}
					renderer.drawLine(points[points.length - 2], points[points.length - 1], points[0],
							points[1],
							def.lineColors[def.lineColorIndices[def.lineColorIndices.length - 1] & 0xff],
							1, util, x, y);
				}
			}

			CacheEntry sprite = null;
			if (-1 != 1957934599 * def.defaultModelId) {
				sprite = def.getModel(renderer, false, 1287703159);
				if (null != sprite)
					drawSpriteAtTile(node, util, x, y, dx, dy, sprite, -1732230823);
			}

			if (def.label != null) {
				int spriteHeight = 0;
				if (sprite != null)
					spriteHeight = sprite.getCanvasHeight();

				BaseFont font = ScriptCommands.sharedHandle;
				ByteDump metrics = TextUtil.modelsLoadedA;
				if (1 == def.fontSize * -770868255) {
					font = ObjectSpawn.world;
					metrics = TextUtil.modelsLoadedB;
				}
				if (def.fontSize * -770868255 == 2) {
					font = TextUtil.modelsLoadedC;
					metrics = DefaultWorld.defaultFont;
				}
				LightingKey.drawNameTag(node, util, x, y, dx, dy, spriteHeight, def.label, font, metrics,
						-1393440815 * def.rotation, -1459586581);
			}
		}
	}

	/**
	 * Returns false and leaves every buffer untouched when the renderer is not ready or any
	 * visible loc fails `isTileClear`. Otherwise it replaces `EntityUpdater.renderCache`, refills
	 * the marker arrays and queue, and returns true.
	 */
	static boolean buildMinimapImage(RenderContext renderer, int minPlane) {
		renderer.flushDraw();

		Clock.nextMonotonicTime(-2103802410);

		boolean status = renderer.isReady();
		if (!status)
			return false;

		int width = client.worldView.getSizeX(-969689839);
		int height = client.worldView.getSizeY((byte) -96);

		CollisionMap collision = client.worldView.getCollisionMap((byte) 118);

		World world = client.worldView.getScene((byte) -40);

		int half = width / 2;
		int startX = 0;
		int startY = 0;
		boolean allClear = true;

		// Each visible level from `minPlane` to 3 is checked one level lower on bridge tiles; a
		// level that would fall below 0 is skipped.
		for (int tx = startX; tx < startX + width; tx++) {
			for (int ty = startY; ty < height + startY; ty++)
				for (int lvl = minPlane; lvl <= 3; lvl++)
					if (collision.isLevelVisible(minPlane, lvl, tx, ty, -1368685806)) {
						int blockLvl = lvl;
						if (collision.isBridge(tx, ty, (byte) 81))
							blockLvl--;

						if (blockLvl >= 0)
							allClear &= isTileClear(blockLvl, tx, ty);
					}
		}

		if (!allClear)
			return false;

		// The image is 4 pixels per tile plus a 48-pixel border on each side; a width of 104 gives
		// 104×4 + 96 = 512 pixels square.
		int size = 48 + (width * 4 + 48);

		int[] pixels = new int[size * size];
		// Fills the image with `0xff000000`, opaque black in ARGB, so areas left undrawn stay
		// black.
		for (int k = 0; k < pixels.length; k++)
			pixels[k] = -16777216;

		PlayerSync newSync = null;

		int baseX = 0;
		int baseY = 0;

		// Buffered mode renders once into the render target at offset 48 inside pushed renderer
		// state. Otherwise `half` stays width/2, the blocks are two by two and each is copied into
		// the sprite built from `pixels`.
		if (bufferedDraw) {
			EntityUpdater.renderCache = renderer.createRenderTarget(size, size, false, true);

			newSync = renderer.createFramebuffer();
			newSync.attachColor(0, EntityUpdater.renderCache.getBuffer());
			newSync.attachDepth(renderer.createDepthBuffer(size, size));
			renderer.pushState(newSync, 1019118875);

			half = width;
			baseX = 48;
			baseY = 48;

			renderer.setMode(1, 0);
		} else {
			EntityUpdater.renderCache = renderer.createSprite(pixels, 0, size, size, size, -1001080758);
		}

		// The renderer gets the fixed default light and camera (the uncalled SceneGrid.initRenderState).
		client.worldView.getController(450255172).initRenderState(-2097282738);

		// `colorA` is an opaque near-white with each channel 238 ± 10 (228–247); `colorB` puts
		// such a value in the red channel only; `colorC` is a tint of 0–7 per channel without
		// alpha, blended over each block.
		int colorA = 0xff000000 | (238 + (int) (Math.random() * 20.0D) - 10 << 16)
				+ (238 + (int) (Math.random() * 20.0D) - 10 << 8)
				+ (238 + (int) (Math.random() * 20.0D) - 10);

		int colorB = 0xff000000 | 238 + (int) (Math.random() * 20.0D) - 10 << 16;

		int colorC = (int) (Math.random() * 8.0D) << 16 | (int) (Math.random() * 8.0D) << 8
				| (int) (Math.random() * 8.0D);

		// Sized `half + 3` so that the inclusive loop up to `limit` and the one-tile extension of
		// a block both fit.
		boolean[][] visibleTiles = new boolean[2 + (half + 1)][2 + (half + 1)];

		for (int bx = startX; bx < width + startX; bx += half) {
			for (int by = startY; by < height + startY; by += half) {
				int px = baseX;
				int py = baseY;

				// Each block borrows one tile before its start and one after its end, unless it
				// touches the map edge, so the height map can blend across block seams. With width
				// 104 and `bx` 52, `gx` is 51 and `px` moves 4 pixels right to line up.
				int gx = bx;
				if (gx > 0) {
					gx--;
					px += 4;
				}
				int gy = by;
				if (gy > 0) {
					gy--;
				}
				int ex = bx + half;
				if (ex < width) {
					ex++;
				}
				int ey = by + half;
				// Extending upward in tile y shifts the block down 4 pixels in the image, because
				// image rows run opposite to tile y.
				if (ey < height) {
					ey++;
					py += 4;
				}

				if (useFallbackRender)
					renderer.reset();
				else
					renderer.setClip(0, 0, px + 4 * half, py + 4 * half);

				renderer.setMode(3, -16777216);

				// Capped at width − 1 so the inclusive visibility loop never asks for a tile past
				// the map edge.
				int limit = half;
				if (limit > width - 1)
					limit = width - 1;

				for (int lvl = minPlane; lvl <= 3; lvl++) {
					for (int a = 0; a <= limit; a++)
						for (int b = 0; b <= limit; b++)
							visibleTiles[a][b] = collision.isLevelVisible(minPlane, lvl, gx + a, b + gy,
									1424142989);

					// Each level's height map is filled over the extended region, limited to the
					// tiles marked visible from `minPlane`.
					world.heightMaps[lvl].fillRegion(baseX, baseY, 1024, gx, gy, ex, ey, visibleTiles);

					if (!skipOverlays)
						for (int a = -4; a < half; a++) {
							for (int b = -4; b < half; b++) {
								int ox = a + bx;
								int oy = b + by;
								if (ox >= startX && oy >= startY
										&& collision.isLevelVisible(minPlane, lvl, ox, oy, 895658122)) {
									int fl = lvl;
									if (collision.isBridge(ox, oy, (byte) 80))
										fl--;

									if (fl >= 0)
										drawTileLocs(renderer, fl, ox, oy, a * 4 + px,
												py + 4 * (half - b) - 4, colorA, colorB);
								}
							}
						}
				}

				// Without overlays, edges come from the `minPlane` collision flags in one fixed
				// colour. The first matching mask wins: a full 4×4 block, the top row, the right
				// column, the bottom row, then the left column.
				if (skipOverlays) {
					CollisionMap2 grid = client.worldView.getPlaneData(minPlane, 1573146391);

					for (int a = 0; a < half; a++) {
						for (int b = 0; b < half; b++) {
							int flags = grid.flags[bx + a - -1273725007 * grid.baseX][by + b
									- -510692387 * grid.baseY];

							if ((flags & 0x40240000) != 0)
								renderer.fillBlock(4 * a + px, py + 4 * (half - b) - 4, 4, 4,
										-1713569622, 742705869);
							else if ((flags & 0x800000) != 0)
								renderer.fillRect(4 * a + px, py + 4 * (half - b) - 4, 4,
										-1713569622, -1431788490);
							else if ((flags & 0x2000000) != 0)
								renderer.fillColumn(3 + (px + a * 4), 4 * (half - b) + py - 4, 4,
										-1713569622, -516813917);
							else if (0 != (flags & 0x8000000))
								renderer.fillRect(a * 4 + px, 3 + (4 * (half - b) + py - 4), 4,
										-1713569622, -1495987634);
							else if ((flags & 0x20000000) != 0)
								renderer.fillColumn(a * 4 + px, py + (half - b) * 4 - 4, 4,
										-1713569622, -1262676239);
						}
					}
				}

				// Blends `colorC` over the block's area in mode 2.
				renderer.drawSolidQuad(px, py, 4 * half, 4 * half, colorC, 2);

				renderer.flushDraw();

				// Copies the block into the sprite. The destination y counts down from the bottom
				// border: with height 104 and `half` 52, block `by` 0 lands at y 256 and block
				// `by` 52 at y 48.
				if (!bufferedDraw) {
					EntityUpdater.renderCache.drawTriangleShaded(48 + 4 * (bx - startX),
							4 * height + 48 - (by - startY) * 4 - 4 * half, 4 * half, 4 * half, px,
							py);

					if (useFallbackRender) {
						EntityUpdater.renderCache.drawMirrored(256, 0);
						try {
							renderer.flush(-1224521040);
							MiscUtil.sleepFor(2000L);
						} catch (Exception e) {
						}
					}
				}
			}
		}

		if (bufferedDraw) {
			renderer.popState(newSync, (byte) 13);

			if (useFallbackRender) {
				EntityUpdater.renderCache.drawMirrored(256, 0);
				try {
					renderer.flush(-1340860688);
					MiscUtil.sleepFor(2000L);
				} catch (Exception e) {
				}
			}
		}

		renderer.reset();
		renderer.setMode(1, 1);

		// Entries and queue are reset before the `skipOverlays` test, so with overlays off they
		// stay empty.
		SpatialSyncActor.enableAllSlots((byte) 10);
		DefinitionCache2 defCache = client.worldView.getDefinitionCache(-2040586412);

		entryCount = 0;
		pendingQueue.clear(707307156);

		if (!skipOverlays) {
			for (int tx = startX; tx < width + startX; tx++) {
				for (int ty = startY; ty < startY + height; ty++) {
					// Only `minPlane` and the level above it (never past 3) are searched. The
					// first non-null slot wins, in the order floor decoration, scene object, wall,
					// wall decoration, so each tile and level gives at most one marker.
					for (int lvl = minPlane; lvl <= 1 + minPlane && lvl <= 3; lvl++) {
						if (collision.isLevelVisible(minPlane, lvl, tx, ty, -1395200145)) {
							Drawable d1 = (Drawable) world.getFloorDecoration(lvl, tx, ty, 2142607646);
							if (d1 == null) {
								d1 = (Drawable) world.getSceneObject(lvl, tx, ty, client.objectFilter,
										16924736);
							}

							if (null == d1) {
								d1 = (Drawable) world.getWallObject(lvl, tx, ty, -1445588842);
							}

							if (d1 == null) {
								d1 = (Drawable) world.getWallDecoration(lvl, tx, ty, -1398700046);
							}

							if (null != d1) {
								LocDefinition def = defCache.getDefinitionChecked(d1.getId(-2041174573),
										-1845003800);

								// Hidden locs are skipped unless `client.showHiddenObjects` is
								// set. Among `morphIds`, the last morph with a non-negative object
								// id replaces the base one.
								if (!def.hidden || client.showHiddenObjects) {
									int colorIdx = def.objectId * 215597849;
									if (null != def.morphIds) {
										for (int m = 0; m < def.morphIds.length; m++) {
											if (def.morphIds[m] != -1) {
												LocDefinition morph = defCache.getDefinitionChecked(
														def.morphIds[m], -1809380412);

												if (215597849 * morph.objectId >= 0) {
													colorIdx = morph.objectId * 215597849;
												}
											}
										}
									}

									if (colorIdx >= 0) {
										int flagged = 0;
										if (colorIdx >= 0) {
											EntityDefinition ed = ObjectCache3.sharedPool
													.loadEntry(colorIdx, 845921457);
											if (null != ed && ed.enabled)
												flagged = 1;
										}

										int px = tx;
										int py = ty;

										// wander the marker a few random steps around open tiles
										if (flagged != 0) {
											int[][] flags = client.worldView
													.getPlaneData(lvl, 1573146391).flags;
											int gridBaseX = client.worldView.getPlaneData(lvl, 1573146391).baseX
													* -1273725007;
											int gridBaseY = client.worldView.getPlaneData(lvl, 1573146391).baseY
													* -510692387;

											for (int n = 0; n < 10; n++) {
												int dir = (int) (Math.random() * 4.0D);

												// Each step moves one tile at most and stays within
												// 3 tiles of the loc and inside the map. It is taken
												// only when the neighbour's flag word has none of
												// that direction's mask bits, and each of the four
												// directions has its own mask.
												if (dir == 0 && px > startX && px > tx - 3
														&& (flags[px - 1 - gridBaseX][py - gridBaseY]
																& 0x2c0108) == 0) {
													px--;
												}

												if (dir == 1 && px < width + startX - 1 && px < tx + 3
														&& 0 == (flags[1 + px - gridBaseX][py - gridBaseY]
																& 0x2c0180)) {
													px++;
												}

												if (2 == dir && py > startY && py > ty - 3
														&& 0 == (flags[px - gridBaseX][py - 1 - gridBaseY]
																& 0x2c0102)) {
													py--;
												}

												if (dir == 3 && py < height + startY - 1
														&& py < 3 + ty
														&& (flags[px - gridBaseX][py + 1 - gridBaseY]
																& 0x2c0120) == 0) {
													py++;
												}
											}
										}

										// Stores the loc id and the wandered position for
										// `drawMinimap`, then advances `entryCount` through its
										// multiplier.
										tileTypes[entryCount * 1495153111] = def.id
												* -105345673;
										tileYs[entryCount * 1495153111] = px;
										tileXs[1495153111 * entryCount] = py;

										entryCount -= 835663385;
									}
								}
							}
						}
					}
				}
			}

			FrameSet frames = client.worldView.getFrameSet((short) 256);
			if (null != frames) {
				// The element pool is enlarged to 1024 while frame entries are loaded and set back
				// to 128 afterwards.
				ObjectCache3.sharedPool.reinit(1024, 64, 2025052281);

				TileCoord origin = client.worldView.getBase(-293732555);

				for (int n = 0; n < -767553199 * frames.count; n++) {
					// Packed as plane above bit 28, x in bits 14–27 and y in bits 0–13. Entries on
					// other planes are ignored, and the rest are made local by subtracting the
					// scene origin.
					int packed = frames.offsets[n];

					if (packed >> 28 == Player.localPlayer.plane) {
						int dx = (packed >> 14 & 0x3fff) - -922054931 * origin.localX;
						int dy = (packed & 0x3fff) - 1064945547 * origin.localY;

						if (dx >= 0 && dx < width && dy >= 0 && dy < height)
							pendingQueue.addLast(new IntNode(n), (byte) -39);
						else {
							EntityDefinition ed = ObjectCache3.sharedPool
									.loadEntry(frames.pixels[n], 1200435241);
							// An entry outside the map is still queued when its element's bounds
							// box, from dx+minX to dx+maxX and from dy+minY to dy+maxY, lies
							// entirely inside the map.
							if (null != ed.boundsArray) {
								if (-799439933 * ed.minX + dx >= 0
										&& dx + ed.maxX * -1522548207 < width
										&& dy + 1368308007 * ed.minY >= 0
										&& ed.maxY * -517918235 + dy < height) {
									pendingQueue.addLast(new IntNode(n), (byte) -66);
								}
							}
						}
					}
				}

				ObjectCache3.sharedPool.reinit(128, 64, 2025052281);
			}
		}

		return true;
	}

	/**
	 * Same stages as `buildMinimapImage`: readiness check, block rendering, marker wander and
	 * frame queueing. Loc cells are drawn through `drawTileLocMarkers`.
	 */
	static boolean renderMinimapImage(RenderContext renderer, int minPlane) {
		renderer.flushDraw();

		Clock.nextMonotonicTime(-2002380197);

		boolean status = renderer.isReady();
		if (!status)
			return false;

		int width = client.worldView.getSizeX(-1393389887);
		int height = client.worldView.getSizeY((byte) -83);

		CollisionMap collision = client.worldView.getCollisionMap((byte) 66);

		World world = client.worldView.getScene((byte) -52);

		int half = width / 2;
		int startX = 0;
		int startY = 0;
		boolean allClear = true;

		for (int tx = startX; tx < startX + width; tx++) {
			for (int ty = startY; ty < height + startY; ty++)
				for (int lvl = minPlane; lvl <= 3; lvl++)
					if (collision.isLevelVisible(minPlane, lvl, tx, ty, 1208684659)) {
						int blockLvl = lvl;
						if (collision.isBridge(tx, ty, (byte) 14))
							blockLvl--;

						if (blockLvl >= 0)
							allClear &= isTileClear(blockLvl, tx, ty);
					}
		}

		if (!allClear)
			return false;

		// Same sizing as the build: 4 pixels per tile plus two 48-pixel borders.
		int size = 48 + (width * 4 + 48);

		int[] pixels = new int[size * size];
		for (int k = 0; k < pixels.length; k++)
			pixels[k] = -16777216;

		PlayerSync newSync = null;

		int baseX = 0;
		int baseY = 0;

		if (bufferedDraw) {
			EntityUpdater.renderCache = renderer.createRenderTarget(size, size, false, true);

			newSync = renderer.createFramebuffer();
			newSync.attachColor(0, EntityUpdater.renderCache.getBuffer());
			newSync.attachDepth(renderer.createDepthBuffer(size, size));
			renderer.pushState(newSync, 1019118875);

			half = width;
			baseX = 48;
			baseY = 48;

			renderer.setMode(1, 0);
		} else {
			EntityUpdater.renderCache = renderer.createSprite(pixels, 0, size, size, size, 1683082708);
		}

		// The renderer gets the fixed default light and camera (the uncalled SceneGrid.initRenderState).
		client.worldView.getController(-1718122047).initRenderState(-1868566671);

		int colorA = 0xff000000 | (238 + (int) (Math.random() * 20.0D) - 10 << 16)
				+ (238 + (int) (Math.random() * 20.0D) - 10 << 8)
				+ (238 + (int) (Math.random() * 20.0D) - 10);

		int colorB = 0xff000000 | 238 + (int) (Math.random() * 20.0D) - 10 << 16;

		int colorC = (int) (Math.random() * 8.0D) << 16 | (int) (Math.random() * 8.0D) << 8
				| (int) (Math.random() * 8.0D);

		boolean[][] visibleTiles = new boolean[2 + (half + 1)][2 + (half + 1)];

		// Blocks are extended by one tile at inner edges and copied bottom-up, exactly as in
		// `buildMinimapImage`.
		for (int bx = startX; bx < width + startX; bx += half) {
			for (int by = startY; by < height + startY; by += half) {
				int px = baseX;
				int py = baseY;

				int gx = bx;
				if (gx > 0) {
					gx--;
					px += 4;
				}
				int gy = by;
				if (gy > 0) {
					gy--;
				}
				int ex = bx + half;
				if (ex < width) {
					ex++;
				}
				int ey = by + half;
				if (ey < height) {
					ey++;
					py += 4;
				}

				if (useFallbackRender)
					renderer.reset();
				else
					renderer.setClip(0, 0, px + 4 * half, py + 4 * half);

				renderer.setMode(3, -16777216);

				int limit = half;
				if (limit > width - 1)
					limit = width - 1;

				for (int lvl = minPlane; lvl <= 3; lvl++) {
					for (int a = 0; a <= limit; a++)
						for (int b = 0; b <= limit; b++)
							visibleTiles[a][b] = collision.isLevelVisible(minPlane, lvl, gx + a, b + gy,
									537417256);

					world.heightMaps[lvl].fillRegion(baseX, baseY, 1024, gx, gy, ex, ey, visibleTiles);

					if (!skipOverlays)
						for (int a = -4; a < half; a++) {
							for (int b = -4; b < half; b++) {
								int ox = a + bx;
								int oy = b + by;
								if (ox >= startX && oy >= startY
										&& collision.isLevelVisible(minPlane, lvl, ox, oy, 1018413572)) {
									int fl = lvl;
									if (collision.isBridge(ox, oy, (byte) 53))
										fl--;

									if (fl >= 0)
										drawTileLocMarkers(renderer, fl, ox, oy, a * 4 + px,
												py + 4 * (half - b) - 4, colorA, colorB);
								}
							}
						}
				}

				if (skipOverlays) {
					CollisionMap2 grid = client.worldView.getPlaneData(minPlane, 1573146391);

					for (int a = 0; a < half; a++) {
						for (int b = 0; b < half; b++) {
							int flags = grid.flags[bx + a - -1273725007 * grid.baseX][by + b
									- -510692387 * grid.baseY];

							if ((flags & 0x40240000) != 0)
								renderer.fillBlock(4 * a + px, py + 4 * (half - b) - 4, 4, 4,
										-1713569622, 1748507128);
							else if ((flags & 0x800000) != 0)
								renderer.fillRect(4 * a + px, py + 4 * (half - b) - 4, 4,
										-1713569622, 1536871621);
							else if ((flags & 0x2000000) != 0)
								renderer.fillColumn(3 + (px + a * 4), 4 * (half - b) + py - 4, 4,
										-1713569622, 1730991126);
							else if (0 != (flags & 0x8000000))
								renderer.fillRect(a * 4 + px, 3 + (4 * (half - b) + py - 4), 4,
										-1713569622, -328111375);
							else if ((flags & 0x20000000) != 0)
								renderer.fillColumn(a * 4 + px, py + (half - b) * 4 - 4, 4,
										-1713569622, 19920184);
						}
					}
				}

				renderer.drawSolidQuad(px, py, 4 * half, 4 * half, colorC, 2);

				renderer.flushDraw();

				if (!bufferedDraw) {
					EntityUpdater.renderCache.drawTriangleShaded(48 + 4 * (bx - startX),
							4 * height + 48 - (by - startY) * 4 - 4 * half, 4 * half, 4 * half, px,
							py);

					if (useFallbackRender) {
						EntityUpdater.renderCache.drawMirrored(256, 0);
						try {
							renderer.flush(-1475079565);
							MiscUtil.sleepFor(2000L);
						} catch (Exception e) {
						}
					}
				}
			}
		}

		if (bufferedDraw) {
			renderer.popState(newSync, (byte) -25);

			if (useFallbackRender) {
				EntityUpdater.renderCache.drawMirrored(256, 0);
				try {
					renderer.flush(-2032151539);
					MiscUtil.sleepFor(2000L);
				} catch (Exception e) {
				}
			}
		}

		renderer.reset();
		renderer.setMode(1, 1);

		SpatialSyncActor.enableAllSlots((byte) 98);
		DefinitionCache2 defCache = client.worldView.getDefinitionCache(-2040586412);

		entryCount = 0;
		pendingQueue.clear(1297342543);

		// Marker collection, wander masks and frame queueing follow the same rules as in
		// `buildMinimapImage`.
		if (!skipOverlays) {
			for (int tx = startX; tx < width + startX; tx++) {
				for (int ty = startY; ty < startY + height; ty++) {
					for (int lvl = minPlane; lvl <= 1 + minPlane && lvl <= 3; lvl++) {
						if (collision.isLevelVisible(minPlane, lvl, tx, ty, 148979701)) {
							Drawable d1 = (Drawable) world.getFloorDecoration(lvl, tx, ty, 2146653125);
							if (d1 == null) {
								d1 = (Drawable) world.getSceneObject(lvl, tx, ty, client.objectFilter,
										1408844923);
							}

							if (null == d1) {
								d1 = (Drawable) world.getWallObject(lvl, tx, ty, -247226713);
							}

							if (d1 == null) {
								d1 = (Drawable) world.getWallDecoration(lvl, tx, ty, -1035734089);
							}

							if (null != d1) {
								LocDefinition def = defCache.getDefinitionChecked(d1.getId(-2041174573),
										-1608964604);

								if (!def.hidden || client.showHiddenObjects) {
									int colorIdx = def.objectId * 215597849;
									if (null != def.morphIds) {
										for (int m = 0; m < def.morphIds.length; m++) {
											if (def.morphIds[m] != -1) {
												LocDefinition morph = defCache.getDefinitionChecked(
														def.morphIds[m], -1763819145);

												if (215597849 * morph.objectId >= 0) {
													colorIdx = morph.objectId * 215597849;
												}
											}
										}
									}

									if (colorIdx >= 0) {
										int flagged = 0;
										if (colorIdx >= 0) {
											EntityDefinition ed = ObjectCache3.sharedPool
													.loadEntry(colorIdx, 1707460710);
											if (null != ed && ed.enabled)
												flagged = 1;
										}

										int px = tx;
										int py = ty;

										// wander the marker a few random steps around open tiles
										if (flagged != 0) {
											int[][] flags = client.worldView
													.getPlaneData(lvl, 1573146391).flags;
											int gridBaseX = client.worldView.getPlaneData(lvl, 1573146391).baseX
													* -1273725007;
											int gridBaseY = client.worldView.getPlaneData(lvl, 1573146391).baseY
													* -510692387;

											for (int n = 0; n < 10; n++) {
												int dir = (int) (Math.random() * 4.0D);

												if (dir == 0 && px > startX && px > tx - 3
														&& (flags[px - 1 - gridBaseX][py - gridBaseY]
																& 0x2c0108) == 0) {
													px--;
												}

												if (dir == 1 && px < width + startX - 1 && px < tx + 3
														&& 0 == (flags[1 + px - gridBaseX][py - gridBaseY]
																& 0x2c0180)) {
													px++;
												}

												if (2 == dir && py > startY && py > ty - 3
														&& 0 == (flags[px - gridBaseX][py - 1 - gridBaseY]
																& 0x2c0102)) {
													py--;
												}

												if (dir == 3 && py < height + startY - 1
														&& py < 3 + ty
														&& (flags[px - gridBaseX][py + 1 - gridBaseY]
																& 0x2c0120) == 0) {
													py++;
												}
											}
										}

										tileTypes[entryCount * 1495153111] = def.id
												* -105345673;
										tileYs[entryCount * 1495153111] = px;
										tileXs[1495153111 * entryCount] = py;

										entryCount -= 835663385;
									}
								}
							}
						}
					}
				}
			}

			FrameSet frames = client.worldView.getFrameSet((short) 256);
			if (null != frames) {
				ObjectCache3.sharedPool.reinit(1024, 64, 2025052281);

				TileCoord origin = client.worldView.getBase(1112637720);

				for (int n = 0; n < -767553199 * frames.count; n++) {
					int packed = frames.offsets[n];

					if (packed >> 28 == Player.localPlayer.plane) {
						int dx = (packed >> 14 & 0x3fff) - -922054931 * origin.localX;
						int dy = (packed & 0x3fff) - 1064945547 * origin.localY;

						if (dx >= 0 && dx < width && dy >= 0 && dy < height)
							pendingQueue.addLast(new IntNode(n), (byte) -63);
						else {
							EntityDefinition ed = ObjectCache3.sharedPool
									.loadEntry(frames.pixels[n], 1343225406);
							if (null != ed.boundsArray) {
								if (-799439933 * ed.minX + dx >= 0
										&& dx + ed.maxX * -1522548207 < width
										&& dy + 1368308007 * ed.minY >= 0
										&& ed.maxY * -517918235 + dy < height) {
									pendingQueue.addLast(new IntNode(n), (byte) -45);
								}
							}
						}
					}
				}

				ObjectCache3.sharedPool.reinit(128, 64, 2025052281);
			}
		}

		return true;
	}

	/**
	 * Returns without drawing when there is no local player or no clip table. A clip table whose
	 * size differs from the widget's bounds reaches the throw of `IllegalStateException` at the
	 * end.
	 */
	static void drawMinimap(RenderContext renderer, WidgetNode node, int x, int y) {
		if (Player.localPlayer == null)
			return;

		renderer.flushDraw();

		RangeTable clip = node.buildCollisionGrid(renderer, -1805338422);
		if (clip == null)
			return;

		GeneralUtil parent = clip.parent;
		renderer.setClip(x, y, 1967249471 * node.boundsWidth + x, -1112022365 * node.sizeAsX + y);

		if (-1752850099 * clip.width == node.boundsWidth * 1967249471
				&& node.sizeAsX * -1112022365 == -823026253 * clip.height) {
			// With `pendingCount` reading 2 or 5, or with no cached image, the widget is filled
			// black instead.
			if (2 != pendingCount * -1521479941 && -1521479941 * pendingCount != 5
					&& null != EntityUpdater.renderCache) {
				TileCoord origin = client.worldView.getBase(1047287421);

				int cameraX;
				int cameraZ;
				int angle;
				int zoom;
				// Mode 5 uses the client camera position with a fixed zoom of 4096. Other modes
				// use the player's position, a yaw offset by the yaw base and a zoom reduced by
				// `zoomLevel`.
				if (-112183565 * AccessLevel.tickValue == 5) {
					cameraX = -324735373 * client.cameraX;
					cameraZ = client.cameraZ * 1331335419;
					angle = -client.cameraYaw & 0x3fff;
					zoom = 4096;
				} else {
					Position pos = Player.localPlayer.getTransform().position;
					cameraX = (int) pos.x;
					cameraZ = (int) pos.z;
					angle = -client.cameraYaw + client.cameraYawBase * 402258447 & 0x3fff;
					zoom = 4096 - client.zoomLevel * 743717744;
				}

				// The image pixel is the position divided by 128 plus the 48 border; y counts from
				// the bottom. For example, height 104 and `cameraZ` 6400 give 48 + 416 − 50 = 414.
				int centerX = cameraX / 128 + 48;
				int centerY = 48 + client.worldView.getSizeY((byte) -38) * 4 - cameraZ / 128;

				// `angle << 2` scales the 0–16383 angle by four before `drawRotated` turns the
				// image around the camera point, which is placed at the widget centre.
				EntityUpdater.renderCache.drawRotated(1967249471 * node.boundsWidth / 2.0F + x,
						-1112022365 * node.sizeAsX / 2.0F + y, centerX, centerY, zoom, angle << 2,
						parent, x, y);

				FrameSet frames = client.worldView.getFrameSet((short) 256);
				// The queue holds indices into the frame set as it was at build time; each is
				// re-localised here, and the +2 centres it inside its 4-pixel tile.
				for (IntNode entry = (IntNode) pendingQueue.first((byte) -101); entry != null;
						entry = (IntNode) pendingQueue.next(1294782437)) {
					int idx = entry.value * 1665661521;
					int tileX = (frames.offsets[idx] >> 14 & 0x3fff) - -922054931 * origin.localX;
					int tileY = (frames.offsets[idx] & 0x3fff) - origin.localY * 1064945547;
					drawFloorOverlay(renderer, parent, node, x, y, 2 + tileX * 4 - cameraX / 128,
							2 + tileY * 4 - cameraZ / 128, frames.pixels[idx], (byte) 22);
				}

				for (int n = 0; n < 1495153111 * entryCount; n++) {
					int markX = 2 + 4 * tileYs[n] - cameraX / 128;
					int markY = 4 * tileXs[n] + 2 - cameraZ / 128;
					LocDefinition def = client.worldView.getDefinitionCache(-2040586412)
							.getDefinitionChecked(tileTypes[n], -671726762);
					// Loc markers with morphs are resolved against `VarContext.active` and skipped
					// when the result is null or has object id -1.
					if (def.morphIds != null) {
						def = def.resolveVariant(VarContext.active, -713363535);
						if (null == def || def.objectId * 215597849 == -1)
							continue;
					}
					drawFloorOverlay(renderer, parent, node, x, y, markX, markY,
							def.objectId * 215597849, (byte) 19);
				}

				for (Node2 marker = client.tileMarkers.getFirst((byte) 83); null != marker;
						marker = client.tileMarkers.getNext(1597281685)) {
					// The multiplied key packs plane in bits 28–29, x in the low 14 bits and y in
					// bits 14–27. Only markers whose plane equals `lastMapId` through its
					// multiplier are drawn.
					if ((int) (marker.key * -9109469111764941579L >> 28 & 3L) == 1437188723
							* lastMapId) {
						int markX = (int) (marker.key * -9109469111764941579L & 0x3fffL)
								- origin.localX * -922054931;
						int markY = (int) (-9109469111764941579L * marker.key >> 14 & 0x3fffL)
								- 1064945547 * origin.localY;
						drawSpriteAtTile(node, parent, x, y, 2 + markX * 4 - cameraX / 128,
								2 + 4 * markY - cameraZ / 128, MiscUtil2.cacheEntries[0], -2084086334);
					}
				}

				// Order fixes layering: NPC icons, then player actions, then hint arrows are drawn
				// over the markers and elements above.
				drawNpcIcons(renderer, cameraX, cameraZ, node, parent, x, y);
				TimedEntry.addPlayerActions(cameraX, cameraZ, node, parent, x, y, (byte) 43);
				drawHintArrows(cameraX, cameraZ, node, clip, x, y);

				// Outside mode 5, the offset marker is shifted by the player's view radius, and
				// the player's own 3×3 dot in colour -1 is drawn at the widget centre unless the
				// player is hidden.
				if (5 != AccessLevel.tickValue * -112183565) {
					if (-1946078021 * offsetX != 0) {
						drawSpriteAtTile(node, parent, x, y,
								offsetX * 805622508 + 2 - cameraX / 128
										+ (Player.localPlayer.getViewRadius(1375444114) - 1) * 2,
								offsetY * 1537271340 + 2 - cameraZ / 128
										+ (Player.localPlayer.getViewRadius(1094373443) - 1) * 2,
								ModelPart.tileCache[useAltColor ? 1 : 0], -2079014239);
					}
					if (!Player.localPlayer.hidden) {
						renderer.fillBlock(1967249471 * node.boundsWidth / 2 + x - 1,
								node.sizeAsX * -1112022365 / 2 + y - 1, 3, 3, -1, 1551198513);
					}
				}
			} else {
				renderer.fillClipped(-16777216, parent, x, y);
			}
			return;
		}
		throw new IllegalStateException("");
	}

	/**
	 * Marks each active NPC on the player's plane whose definition, after any transform, is
	 * visible on the minimap. A light intensity other than -1 is used as an element index for
	 * `drawFloorOverlay`; otherwise the default sprite in `cacheEntries[1]` is drawn.
	 */
	static void drawNpcIcons(RenderContext renderer, int cameraX, int cameraZ, WidgetNode node,
			GeneralUtil parent, int x, int y) {
		for (int n = 0; n < 2122794505 * client.localNpcCount; n++) {
			CacheNode entry = (CacheNode) client.npcTable.get(client.npcIndices[n]);
			if (null != entry) {
				Npc npc = (Npc) entry.value;
				if (npc.isActive(-1364960604) && npc.plane == Player.localPlayer.plane) {
					ActionDef def = npc.definition;
					if (null != def && null != def.transformIds) {
						def = def.resolveTransform(VarContext.active, (byte) -4);
					}
					if (null != def && def.visible && def.visibleOnMinimap) {
						Position pos = npc.getTransform().position;
						int markX = (int) pos.x / 128 - cameraX / 128;
						int markY = (int) pos.z / 128 - cameraZ / 128;
						if (-1 != def.lightIntensity * 214826635) {
							drawFloorOverlay(renderer, parent, node, x, y, markX, markY,
									214826635 * def.lightIntensity, (byte) 61);
						} else {
							drawSpriteAtTile(node, parent, x, y, markX, markY,
									MiscUtil2.cacheEntries[1], -1830331467);
						}
					}
				}
			}
		}
	}

	/**
	 * Same filtering and drawing as `drawNpcIcons`.
	 */
	static void drawNpcDots(RenderContext renderer, int cameraX, int cameraZ, WidgetNode node,
			GeneralUtil parent, int x, int y) {
		for (int n = 0; n < 2122794505 * client.localNpcCount; n++) {
			CacheNode entry = (CacheNode) client.npcTable.get(client.npcIndices[n]);
			if (null != entry) {
				Npc npc = (Npc) entry.value;
				if (npc.isActive(-1699627363) && npc.plane == Player.localPlayer.plane) {
					ActionDef def = npc.definition;
					if (null != def && null != def.transformIds) {
						def = def.resolveTransform(VarContext.active, (byte) -90);
					}
					if (null != def && def.visible && def.visibleOnMinimap) {
						Position pos = npc.getTransform().position;
						int markX = (int) pos.x / 128 - cameraX / 128;
						int markY = (int) pos.z / 128 - cameraZ / 128;
						if (-1 != def.lightIntensity * 214826635) {
							drawFloorOverlay(renderer, parent, node, x, y, markX, markY,
									214826635 * def.lightIntensity, (byte) 83);
						} else {
							drawSpriteAtTile(node, parent, x, y, markX, markY,
									MiscUtil2.cacheEntries[1], -1686428093);
						}
					}
				}
			}
		}
	}

	/**
	 * Hint kinds differ by `countN`. Kind 1 follows an NPC and kind 10 a player; both use a fixed
	 * squared range of 360000, that is 600 pixels. Kind 2 points at fixed coordinates with a range
	 * of `flagX` shifted left 7, squared.
	 */
	static void drawHintArrows(int cameraX, int cameraZ, WidgetNode node, RangeTable clip, int x,
			int y) {
		TaskRunner[] arrows = client.hintArrows;
		for (int n = 0; n < arrows.length; n++) {
			TaskRunner arrow = arrows[n];
			// arrows blink: drawn only during the first half of every 20 cycles
			if (null != arrow && -1299409105 * arrow.countN != 0 && client.cycle * -865391965 % 20 < 10) {
				if (-1299409105 * arrow.countN == 1) {
					CacheNode entry = (CacheNode) client.npcTable.get(-1642848301 * arrow.dataD);
					if (entry != null) {
						Position pos = ((Npc) entry.value).getTransform().position;
						drawMinimapIcon(node, clip, x, y, (int) pos.x / 128 - cameraX / 128,
								(int) pos.z / 128 - cameraZ / 128, arrow.keyK * 1714352569,
								360000L);
					}
				}
				if (-1299409105 * arrow.countN == 2) {
					int markX = arrow.rowCount * 1956259429 / 128 - cameraX / 128;
					int markY = -113113415 * arrow.pointP / 128 - cameraZ / 128;
					long range = 1551307267 * arrow.flagX << 7;
					drawMinimapIcon(node, clip, x, y, markX, markY,
							arrow.keyK * 1714352569, range * range);
				}
				// Player hints check the index against the player list length before reading it.
				if (-1299409105 * arrow.countN == 10 && arrow.dataD * -1642848301 >= 0
						&& arrow.dataD * -1642848301 < client.playerList.length) {
					Widget player = client.playerList[-1642848301 * arrow.dataD];
					if (player != null) {
						Position pos = player.getTransform().position;
						drawMinimapIcon(node, clip, x, y, (int) pos.x / 128 - cameraX / 128,
								(int) pos.z / 128 - cameraZ / 128, arrow.keyK * 1714352569,
								360000L);
					}
				}
			}
		}
	}

	/**
	 * Skips text whose offset lies beyond the larger half-dimension plus 10. Otherwise it rotates
	 * the offset like the icons and draws the text centred horizontally, raised by `dz` and by the
	 * text's baseline height, provided it stays within one widget size of the centre.
	 */
	static void drawTitleLabel(WidgetNode node, GeneralUtil util, int x, int y, int dx, int dy,
			int dz, String text, BaseFont font, ByteDump resolver, int color) {
		int angleIndex;
		if (AccessLevel.tickValue * -112183565 == 5) {
			angleIndex = client.cameraYaw & 0x3fff;
		} else {
			angleIndex = client.cameraYaw + 402258447 * client.cameraYawBase & 0x3fff;
		}
		int radius = Math.max(node.boundsWidth * 1967249471 / 2,
				node.sizeAsX * -1112022365 / 2) + 10;
		if (dx * dx + dy * dy > radius * radius)
			return;

		int sinValue = Trig.SIN_TABLE[angleIndex];
		int cosValue = Trig.COS_TABLE[angleIndex];

		if (5 != -112183565 * AccessLevel.tickValue) {
			sinValue = sinValue * 256 / (256 + -1295694921 * client.zoomLevel);
			cosValue = cosValue * 256 / (256 + -1295694921 * client.zoomLevel);
		}

		int rx = sinValue * dy + dx * cosValue >> 14;
		int ry = cosValue * dy - sinValue * dx >> 14;

		// Text is measured with a 100-pixel wrap width; `textW` both centres it and bounds the
		// drawn box.
		int textW = resolver.getMaxLineWidth(text, 100, null, -171296519);
		int textH = resolver.getLastBaseline(text, 100, 0, null, -1505220955);
		int left = rx - textW / 2;
		if (left >= -(1967249471 * node.boundsWidth)
				&& left <= 1967249471 * node.boundsWidth
				&& ry >= -(-1112022365 * node.sizeAsX)
				&& ry <= node.sizeAsX * -1112022365) {
			font.drawText(text, 1967249471 * node.boundsWidth / 2 + (x + left), y
					+ (-1112022365 * node.sizeAsX / 2 - ry - dz - textH), textW, 50, color, 0, 1, 0,
					0, null, null, util, x, y, 1747392081);
		}
	}

	/**
	 * Same placement and bounds rules as `drawTitleLabel`.
	 */
	static void drawNameLabel(WidgetNode node, GeneralUtil util, int x, int y, int dx, int dy,
			int dz, String text, BaseFont font, ByteDump resolver, int color) {
		int angleIndex;
		if (AccessLevel.tickValue * -112183565 == 5)
			angleIndex = client.cameraYaw & 0x3fff;
		else
			angleIndex = client.cameraYaw + 402258447 * client.cameraYawBase & 0x3fff;

		int radius = Math.max(node.boundsWidth * 1967249471 / 2,
				node.sizeAsX * -1112022365 / 2) + 10;
		if (dx * dx + dy * dy > radius * radius)
			return;

		int sinValue = Trig.SIN_TABLE[angleIndex];
		int cosValue = Trig.COS_TABLE[angleIndex];

		if (5 != -112183565 * AccessLevel.tickValue) {
			sinValue = sinValue * 256 / (256 + -1295694921 * client.zoomLevel);
			cosValue = cosValue * 256 / (256 + -1295694921 * client.zoomLevel);
		}

		int rx = sinValue * dy + dx * cosValue >> 14;
		int ry = cosValue * dy - sinValue * dx >> 14;

		int textW = resolver.getMaxLineWidth(text, 100, null, 41945143);
		int textH = resolver.getLastBaseline(text, 100, 0, null, -126590311);
		int left = rx - textW / 2;
		if (left >= -(1967249471 * node.boundsWidth)
				&& left <= 1967249471 * node.boundsWidth
				&& ry >= -(-1112022365 * node.sizeAsX)
				&& ry <= node.sizeAsX * -1112022365) {
			font.drawText(text, 1967249471 * node.boundsWidth / 2 + (x + left), y
					+ (-1112022365 * node.sizeAsX / 2 - ry - dz - textH), textW, 50, color, 0, 1, 0,
					0, null, null, util, x, y, 1477677114);
		}
	}

	/**
	 * Same placement and bounds rules as `drawTitleLabel`.
	 */
	static void drawTextLabel(WidgetNode node, GeneralUtil util, int x, int y, int dx, int dy,
			int dz, String text, BaseFont font, ByteDump resolver, int color) {
		int angleIndex;
		if (AccessLevel.tickValue * -112183565 == 5)
			angleIndex = client.cameraYaw & 0x3fff;
		else
			angleIndex = client.cameraYaw + 402258447 * client.cameraYawBase & 0x3fff;

		int radius = Math.max(node.boundsWidth * 1967249471 / 2,
				node.sizeAsX * -1112022365 / 2) + 10;
		if (dx * dx + dy * dy > radius * radius)
			return;

		int sinValue = Trig.SIN_TABLE[angleIndex];
		int cosValue = Trig.COS_TABLE[angleIndex];

		if (5 != -112183565 * AccessLevel.tickValue) {
			sinValue = sinValue * 256 / (256 + -1295694921 * client.zoomLevel);
			cosValue = cosValue * 256 / (256 + -1295694921 * client.zoomLevel);
		}

		int rx = sinValue * dy + dx * cosValue >> 14;
		int ry = cosValue * dy - sinValue * dx >> 14;

		int textW = resolver.getMaxLineWidth(text, 100, null, -1226244887);
		int textH = resolver.getLastBaseline(text, 100, 0, null, -257889114);
		int left = rx - textW / 2;
		if (left >= -(1967249471 * node.boundsWidth)
				&& left <= 1967249471 * node.boundsWidth
				&& ry >= -(-1112022365 * node.sizeAsX)
				&& ry <= node.sizeAsX * -1112022365) {
			font.drawText(text, 1967249471 * node.boundsWidth / 2 + (x + left), y
					+ (-1112022365 * node.sizeAsX / 2 - ry - dz - textH), textW, 50, color, 0, 1, 0,
					0, null, null, util, x, y, 2035437310);
		}
	}

	/**
	 * Returns on a null sprite or when the offset lies beyond the larger half-dimension plus 10;
	 * otherwise it draws the sprite centred on the rotated point.
	 */
	static void drawSpriteAtTile(WidgetNode node, GeneralUtil util, int x, int y, int dx, int dy,
			CacheEntry sprite, int guard) {
		if (sprite == null)
			return;

		int angleIndex;
		if (AccessLevel.tickValue * -112183565 == 5)
			angleIndex = client.cameraYaw & 0x3fff;
		else
			angleIndex = 402258447 * client.cameraYawBase + client.cameraYaw & 0x3fff;

		int radius = Math.max(node.boundsWidth * 1967249471 / 2, -1112022365 * node.sizeAsX / 2) + 10;
		if (dx * dx + dy * dy > radius * radius)
			return;

		int sinValue = Trig.SIN_TABLE[angleIndex];
		int cosValue = Trig.COS_TABLE[angleIndex];

		if (AccessLevel.tickValue * -112183565 != 5) {
			sinValue = sinValue * 256 / (client.zoomLevel * -1295694921 + 256);
			cosValue = cosValue * 256 / (256 + -1295694921 * client.zoomLevel);
		}

		sprite.drawTextured(node.boundsWidth * 1967249471 / 2 + x + (dx * cosValue + dy * sinValue >> 14)
				- sprite.getWidth() / 2, y + node.sizeAsX * -1112022365 / 2
				- (dy * cosValue - dx * sinValue >> 14) - sprite.getHeight() / 2, util, x, y);
	}

	/**
	 * Decodes one player's update from a 2-bit kind. Kind 0 adds the player and returns true;
	 * kinds 1–3 only adjust the packed position in `syncInfos` and return false. A
	 * `RuntimeException` is rewrapped with a short tag by `ExceptionWrapper`.
	 */
	static boolean decodePlayerUpdate(BitBuffer buffer, int index, byte flag) {
		try {
			int kind = buffer.readBitsChecked(2, -837348824);

			if (kind == 0) {
				if (flag <= 0)
					while (true) {
						;
					}
				// A set bit makes the decoder read another update for the same index before
				// continuing.
				if (buffer.readBitsChecked(1, 1040109287) != 0) {
					if (flag <= 0)
						while (true) {
							;
						}
					decodePlayerUpdate(buffer, index, (byte) 41);
				}

				// Fine offsets of 0–63 within a 64-tile region; the region numbers come from the
				// packed slot below.
				int fineX = buffer.readBitsChecked(6, 1433035596);
				int fineY = buffer.readBitsChecked(6, -299900662);

				int bit;
				if (buffer.readBitsChecked(1, 1238196776) == 1) {
					if (flag <= 0)
						while (true) {
							;
						}
					bit = 1;
				} else
					bit = 0;

				int flagged = bit;
				// Players that need more update data are appended to `pendingUpdateIndices`.
				if (flagged != 0)
					PlayerSync2.pendingUpdateIndices[99510031 * (PlayerSync2.pendingUpdateCount += 1939711983)
							- 1] = index;

				// Adding over an existing player is an error, and either branch throws.
				if (null != client.playerList[index]) {
					if (flag <= 0)
						throw new IllegalStateException();
					throw new RuntimeException();
				}

				ScriptOps9 slotInfo = PlayerSync2.syncInfos[index];
				Widget player = client.playerList[index] = new Widget(
						client.worldView.getScene((byte) 64));

				player.index = 169055453 * index;

				if (null != PlayerSync2.extendedBuffers[index]) {
					if (flag <= 0)
						throw new IllegalStateException();
					player.readUpdate(PlayerSync2.extendedBuffers[index], (byte) 65);
				}

				player.setRotation(-1136474173 * slotInfo.highBound, true, 1515689248);

				player.slotRadius = 2101514433 * slotInfo.lowBound;

				// packed position: plane << 28 | regionX << 14 | regionY
				int packed = 457140591 * slotInfo.slot;
				int sector = packed >> 28;

				// Region numbers are the low 8 bits of each field. Example: region x 50, fine x 10
				// and an origin of 3150 give tile x 50×64 + 10 − 3150 = 60.
				int px = (packed >> 14) & 255;
				int py = packed & 255;

				TileCoord origin = client.worldView.getBase(1198238300);
				int x = (px << 6) + fineX - origin.localX * -922054931;
				int y = (py << 6) + fineY - origin.localY * 1064945547;

				player.speaking = slotInfo.enabled;
				player.interacting = slotInfo.dirty;

				player.pathFlags[0] = PlayerSync2.movementModes[index];

				// The plane from bits 28 and up sets both plane and flagBits. A bridge tile then
				// raises flagBits by one.
				player.plane = player.flagBits = (byte) sector;

				if (client.worldView.getCollisionMap((byte) 56).isBridge(x, y, (byte) 13)) {
					if (flag <= 0)
						while (true) {
							;
						}
					player.flagBits++;
				}

				player.teleportTo(x, y, (byte) 56);

				player.dead = false;
				// Clearing the sync slot means the next kinds 1–3 for this index find no entry
				// until one is set again.
				PlayerSync2.syncInfos[index] = null;
				return true;
			} else if (kind == 1) {
				if (flag <= 0)
					throw new IllegalStateException();

				// Adds a plane delta modulo 4 and keeps the low 28 bits; plane 3 with a delta of 2
				// becomes 1.
				int planeDelta = buffer.readBitsChecked(2, -749167914);

				int packed = 457140591 * PlayerSync2.syncInfos[index].slot;
				PlayerSync2.syncInfos[index].slot = 670176655
						* ((packed & 268435455) + ((planeDelta + (packed >> 28) & 3) << 28));
				return false;
			} else if (kind == 2) {
				if (flag <= 0)
					while (true) {
						;
					}

				// The top 2 of the 5 bits are a plane delta and the low 3 a direction. In order
				// 0–7 the steps are (−1,−1), (0,−1), (1,−1), (−1,0), (1,0), (−1,1), (0,1), (1,1).
				int moveBits = buffer.readBitsChecked(5, 763196084);
				int shift = moveBits >> 3;
				int sub = moveBits & 7;

				int packed = 457140591 * PlayerSync2.syncInfos[index].slot;
				int sector = (packed >> 28) + shift & 3;
				int px = (packed >> 14) & 255;
				int py = packed & 255;

				if (sub == 0) {
					px--;
					py--;
				}

				if (sub == 1) {
					if (flag <= 0)
						throw new IllegalStateException();
					py--;
				}

				if (2 == sub) {
					px++;
					py--;
				}

				if (3 == sub) {
					if (flag <= 0)
						throw new IllegalStateException();
					px--;
				}

				if (4 == sub)
					px++;

				if (sub == 5) {
					if (flag <= 0)
						throw new IllegalStateException();
					px--;
					py++;
				}

				if (6 == sub) {
					if (flag <= 0)
						throw new IllegalStateException();
					py++;
				}

				if (7 == sub) {
					if (flag <= 0)
						while (true) {
							;
						}
					px++;
					py++;
				}

				// The region values are not masked after the step, so a region of 0 moved by −1 is
				// written negative into the packed value.
				PlayerSync2.syncInfos[index].slot = 670176655
						* ((sector << 28) + (px << 14) + py);
				return false;
			} else {
				// 18 bits: the top 2 are a plane delta, the next 8 an x delta and the low 8 a y
				// delta, each wrapping in its own field, so x 255 plus 1 becomes 0.
				int deltaBits = buffer.readBitsChecked(18, 408491182);

				int dxBits = deltaBits >> 16;
				int dyBits = deltaBits >> 8 & 255;
				int dzBits = deltaBits & 255;

				int packed = 457140591 * PlayerSync2.syncInfos[index].slot;
				PlayerSync2.syncInfos[index].slot = 670176655
						* ((dxBits + (packed >> 28) & 3) << 28
								| (dyBits + (packed >> 14) & 255) << 14 | packed + dzBits & 255);
				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder()
					.append("al.p(").append(')').toString());
		}
	}
}
