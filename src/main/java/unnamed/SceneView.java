package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * The game view of the map area (client.worldView): the ground, locs, projectiles, players and
 * npcs around the local player drawn through a camera behind it (client.cameraYaw and cameraPitch, 16384 a turn),
 * what lies under the mouse found as they are drawn while no other component is over the view
 * there (client.hasHover), and the menu entries of that, which each
 * tick puts in the menu (walk here, then the options of the ground items, locs, npcs and players
 * under the mouse) after the interfaces add theirs, while the scene view is still on top there.
 */
public class SceneView {

	/** Tiles drawn each way from the camera's focus. */
	static final int RANGE = 25;

	/** The camera's distance from the local player, in world units (a tile is 512). */
	static final int DISTANCE = 6000;

	/** The walk option's text; the code holds none of its texts. */
	static final LocalizedText walkHere = new LocalizedText();

	/** The tile under the mouse at the last draw (scene coordinates), -1 when none. */
	static int hoverTileX = -1;

	static int hoverTileY = -1;

	/** What the mouse was over at the last draw, farthest first: locs (LocPick), piles of ground items (PilePick), npcs, players. */
	static final List<Object> hovered = new ArrayList<>();

	/** A loc under the mouse and its south-west tile. */
	static final class LocPick {
		final Drawable loc;
		final int x;
		final int y;

		LocPick(Drawable loc, int x, int y) {
			this.loc = loc;
			this.x = x;
			this.y = y;
		}
	}

	/** A pile of ground items under the mouse (TileStacks: a Turret on the tile's pathInfo) and its tile. */
	static final class PilePick {
		final int x;
		final int y;

		PilePick(int x, int y) {
			this.x = x;
			this.y = y;
		}
	}

	/**
	 * Draws the scene into the viewport at (x, y), width by height pixels: each plane, its ground,
	 * then its locs, then the players and npcs; of the planes above the local player's, the tiles
	 * the roof setting hides this frame are left out (hidden). Nothing is drawn before the first
	 * area is built.
	 */
	static void draw(RenderContext renderer, int x, int y, int width, int height) {
		// Cleared before the early return, so no stale tile or picks reach addMenuEntries.
		hoverTileX = -1;
		hoverTileY = -1;
		hovered.clear();
		World world = client.worldView.getScene(0);
		Widget player = Player.localPlayer;
		// A local player of another view draws nothing.
		if (world == null || player == null || player.data != world) {
			return;
		}
		// The projectiles move on and take their tiles for this frame.
		world.clearTemporary();
		ResourceCache5.updateNpcs((byte) 0);
		int plane = player.plane;
		Position focus = player.getTransform().position;
		int focusX = (int) focus.x;
		int focusZ = (int) focus.z;
		Tilemap ground = world.heightMaps[plane];
		// The focus is 256 units off the ground height, toward the smaller y the eye is also moved
		// to.
		int focusY = (ground == null ? 0 : ground.interpolateHeight(focusX, focusZ)) - 256;
		// Angles of 16384 a turn; the pitch within the range HuffmanCodec.updateCamera keeps.
		double yaw = client.cameraYaw * Math.PI / 8192.0;
		// Clamped to 1050..2836 before turning to radians: 2048 gives 2048 * pi / 8192, a quarter
		// of pi.
		double pitch = Math.max(1050.0F, Math.min(2836.0F, client.cameraPitch)) * Math.PI / 8192.0;
		// The eye is DISTANCE from the focus: at yaw 0 and pitch 2048 it is about 4243 back in z
		// and 4243 off in y, 0 in x.
		float eyeX = (float) (focusX - Math.sin(yaw) * Math.cos(pitch) * DISTANCE);
		float eyeY = (float) (focusY - Math.sin(pitch) * DISTANCE);
		float eyeZ = (float) (focusZ - Math.cos(yaw) * Math.cos(pitch) * DISTANCE);
		// Must run before any tile is tested: it moves renderCycle on, and hidden compares against
		// this frame's mark.
		byte[][][] marks = nextFrame(eyeX, eyeY, eyeZ);
		ModelFrame camera = new ModelFrame();
		camera.setLookAt(eyeX, eyeY, eyeZ, focusX, focusY, focusZ, 0.0F, 1.0F, 0.0F);
		// Saved here and restored at the end, so the caller keeps its own transform and matrix.
		ModelFrame savedCamera = renderer.saveTransform();
		Matrix4 savedProjection = renderer.saveMatrix();
		Matrix4 projection = new Matrix4();
		projection.setPerspective(x + width / 2, y + height / 2, 512, 512, client.camera.getNearPlane(-1677573087), client.camera.getFarPlane(-1368030903), client.canvasWidth * -357015995, PriorityEntryList.count * 1349020517);
		renderer.setTransform(camera);
		renderer.setMatrix(projection);
		renderer.setClip(x, y, x + width, y + height);
		renderer.fillRect(x, y, width, height, 0xff000000, 0);
		renderer.L();
		renderer.setZBuffer(true);

		int mouseX = SettingsStore.mouse.getX((byte) -65);
		int mouseY = SettingsStore.mouse.getY(-1861771931);
		// With hasHover false another component is over the view: nothing is picked, so this frame
		// gives no scene entries.
		boolean mouseIn = client.hasHover && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
		// 512 units a tile: focusX 13000 is tile 25.
		int centreX = focusX >> 9;
		int centreY = focusZ >> 9;
		Set<Object> drawn = Collections.newSetFromMap(new IdentityHashMap<>());
		int minX = Math.max(0, centreX - RANGE);
		int minY = Math.max(0, centreY - RANGE);
		// Clamped to the area; the upper bounds are exclusive.
		int maxX = Math.min(client.worldView.getSizeX(0), centreX + RANGE);
		int maxY = Math.min(client.worldView.getSizeY(0), centreY + RANGE);
		for (int level = 0; level < FrameSink.PLANES; level++) {
			// Indexed from centre - RANGE over 50 tiles; tiles outside the area count as visible,
			// so only hidden roofs are cut.
			boolean[][] visible = new boolean[RANGE + RANGE][RANGE + RANGE];
			for (int dx = 0; dx < RANGE + RANGE; dx++) {
				for (int dy = 0; dy < RANGE + RANGE; dy++) {
					int tileX = centreX - RANGE + dx;
					int tileY = centreY - RANGE + dy;
					visible[dx][dy] = tileX < minX || tileY < minY || tileX >= maxX || tileY >= maxY || !hidden(marks, level, plane, tileX, tileY);
				}
			}
			if (world.heightMaps[level] != null) {
				world.heightMaps[level].updateLights(centreX, centreY, RANGE, visible, false, level);
			}
		}
		// Only the player's own plane is picked for walking.
		if (mouseIn && world.heightMaps[plane] != null) {
			pickTile(renderer, world.heightMaps[plane], minX, minY, maxX, maxY, mouseX, mouseY);
		}
		// Levels go upward, so things of lower planes enter hovered, and the menu, first.
		for (int level = 0; level < FrameSink.PLANES; level++) {
			for (int tileX = minX; tileX < maxX; tileX++) {
				for (int tileY = minY; tileY < maxY; tileY++) {
					SceneTile tile = world.tiles[level][tileX][tileY];
					if (tile == null || hidden(marks, level, plane, tileX, tileY)) {
						continue;
					}
					// drawn keeps a loc on several tiles to one draw and one pick, at the first
					// tile of the scan that holds it.
					drawLoc(renderer, tile.spriteCache, tileX, tileY, drawn, mouseIn, mouseX, mouseY);
					drawLoc(renderer, tile.animC, tileX, tileY, drawn, mouseIn, mouseX, mouseY);
					drawLoc(renderer, tile.animB, tileX, tileY, drawn, mouseIn, mouseX, mouseY);
					drawLoc(renderer, tile.playerModel, tileX, tileY, drawn, mouseIn, mouseX, mouseY);
					drawLoc(renderer, tile.animA, tileX, tileY, drawn, mouseIn, mouseX, mouseY);
					for (PooledNode2 node = tile.scene; node != null; node = node.nextFree) {
						MovableEntity entity = node.payload;
						// These entities carry their own south-west tile, used in place of the
						// scan tile.
						drawLoc(renderer, entity, entity.minX, entity.minY, drawn, mouseIn, mouseX, mouseY);
					}
					drawLoc(renderer, tile.pathInfo, tileX, tileY, drawn, mouseIn, mouseX, mouseY);
				}
			}
		}
		// The npcs and players in view, as the overlays go over them (ResourceKey.drawAllLayers).
		for (int index = 0; index < 2122794505 * client.localNpcCount; index++) {
			// Indices without a node are skipped.
			CacheNode node = (CacheNode) client.nodeTable.get(client.nodeIndices[index]);
			if (node != null) {
				drawEntity(renderer, (Target) node.value, world, drawn, mouseIn, mouseX, mouseY);
			}
		}
		for (int index = 0; index < PlayerSync2.highDetailCount * 682184697; index++) {
			drawEntity(renderer, client.entities[PlayerSync2.highDetailIndices[index]], world, drawn, mouseIn, mouseX, mouseY);
		}
		// Depth test off, so the overlays draw over the scene.
		renderer.setZBuffer(false);
		// The overlays (overhead texts) are placed from points projected relative to the view.
		projection.setPerspective(width / 2, height / 2, 512, 512, client.camera.getNearPlane(-1677573087), client.camera.getFarPlane(-1368030903), client.canvasWidth * -357015995, PriorityEntryList.count * 1349020517);
		renderer.setMatrix(projection);
		MessageWriter.drawEntityOverlays(x, y, width, height, 0, 0, 195757286);
		renderer.setTransform(savedCamera);
		renderer.setMatrix(savedProjection);
	}

	/**
	 * Starts a frame with the camera at (eyeX, eyeY, eyeZ): the frame counter moves on (the players
	 * and npcs drawn in it keep it, renderFlags), and the roofs over the local player, or between
	 * it and the camera, are marked with it (MovementHelper.computeWalkPath). Returns the marks.
	 */
	static byte[][][] nextFrame(float eyeX, float eyeY, float eyeZ) {
		// Moves on every frame; the mark hidden compares is its low byte, so marks repeat every
		// 256 frames.
		client.renderCycle += -1206135737;
		// Only with tickValue 4 is the camera state overwritten from this eye.
		if (AccessLevel.tickValue * -112183565 == 4) {
			// The camera follows the player: its place, kept over the area, and pitch are the
			// view's, as the scripted cameras set them.
			DecodedPacket.cameraX = Math.max(0, Math.min((client.worldView.getSizeX(0) << 9) - 1, (int) eyeX)) * 2126821707;
			MiscUtil.keyOffset = Math.max(0, Math.min((client.worldView.getSizeY(0) << 9) - 1, (int) eyeZ)) * -1420554227;
			ModelCache.counter = (int) eyeY * -606024453;
			ScriptOpcodes4.scriptDepth = (int) Math.max(1050.0F, Math.min(2836.0F, client.cameraPitch)) * 1490752537;
		}
		// Marks the roofs with this frame's mark; must follow the renderCycle step above.
		MovementHelper.computeWalkPath(1);
		return client.worldView.getTileFlags(0);
	}

	/**
	 * Whether the roof setting (the options' combatPanel) hides the tile of a plane above the
	 * player's this frame: setting 2 hides what MovementHelper.computeWalkPath marked with this
	 * frame's mark (Movement.floodFill). guess: setting 1 hides every roofed part that
	 * ActionDispatcher.scanInventory marked with 1 when the area was built; setting 0 keeps no
	 * marks, and hides nothing.
	 */
	static boolean hidden(byte[][][] marks, int level, int plane, int x, int y) {
		// Planes at or below the player's, or no mark table, are never hidden.
		if (level <= plane || marks == null) {
			return false;
		}
		int mark = ClientRuntime.sessionManager.combatPanel.getStateValue(1709773568) == 2 ? client.renderCycle * -2082105993 & 255 : 1;
		// Compared as a byte: mark 200 matches a stored -56.
		return marks[level][x][y] == (byte) mark;
	}

	/** The tile whose ground, on screen, holds the mouse; the nearest when several do. */
	static void pickTile(RenderContext renderer, Tilemap ground, int minX, int minY, int maxX, int maxY, int mouseX, int mouseY) {
		// Nearest by corner 0's depth; with equal depths the first tile found is kept, as the test
		// is strict.
		float nearest = Float.MAX_VALUE;
		float[][] corners = new float[4][3];
		for (int tileX = minX; tileX < maxX; tileX++) {
			for (int tileY = minY; tileY < maxY; tileY++) {
				for (int corner = 0; corner < 4; corner++) {
					// Corners go (x, y), (x+1, y), (x+1, y+1), (x, y+1), so heights are read at
					// maxX and maxY, one past the last tile.
					int cornerX = tileX + (corner == 1 || corner == 2 ? 1 : 0);
					int cornerY = tileY + (corner >= 2 ? 1 : 0);
					renderer.projectPoint(cornerX << 9, ground.tiles[cornerX][cornerY], cornerY << 9, corners[corner]);
				}
				float depth = corners[0][2];
				// Only a tile wholly in front of the camera, as the ground draws it: a corner
				// behind it projects mirrored, and the tile would take clicks far from it.
				boolean inFront = Math.min(Math.min(corners[0][2], corners[1][2]), Math.min(corners[2][2], corners[3][2])) > 1.0F;
				// The quad is split along its 0-2 diagonal into two triangles.
				if (inFront && depth < nearest && (inside(corners[0], corners[1], corners[2], mouseX, mouseY) || inside(corners[0], corners[2], corners[3], mouseX, mouseY))) {
					nearest = depth;
					hoverTileX = tileX;
					hoverTileY = tileY;
				}
			}
		}
	}

	/**
	 * Whether (x, y) is in triangle abc, edges included, for either winding: all three cross
	 * products share a sign.
	 */
	static boolean inside(float[] a, float[] b, float[] c, int x, int y) {
		float ab = (b[0] - a[0]) * (y - a[1]) - (b[1] - a[1]) * (x - a[0]);
		float bc = (c[0] - b[0]) * (y - b[1]) - (c[1] - b[1]) * (x - b[0]);
		float ca = (a[0] - c[0]) * (y - c[1]) - (a[1] - c[1]) * (x - c[0]);
		return ab >= 0 && bc >= 0 && ca >= 0 || ab <= 0 && bc <= 0 && ca <= 0;
	}

	/** Draws a loc (or a pile of ground items) once a frame, and keeps it when the mouse is on it. */
	static void drawLoc(RenderContext renderer, Object loc, int x, int y, Set<Object> drawn, boolean mouseIn, int mouseX, int mouseY) {
		// add is false for a loc already drawn this frame.
		if (loc == null || !drawn.add(loc)) {
			return;
		}
		// Every loc slot must hold an Effect; another type throws here.
		Effect effect = (Effect) loc;
		effect.getTileB(renderer);
		// Drawable is tested before Turret, so a thing that is both counts as a loc.
		if (mouseIn && loc instanceof Drawable && effect.checkBounds(renderer, mouseX, mouseY)) {
			hovered.add(new LocPick((Drawable) loc, x, y));
		} else if (mouseIn && loc instanceof Turret && effect.checkBounds(renderer, mouseX, mouseY)) {
			hovered.add(new PilePick(x, y));
		}
	}

	/** Draws a player or npc of the area, and keeps it when the mouse is on it. */
	static void drawEntity(RenderContext renderer, Target entity, World world, Set<Object> drawn, boolean mouseIn, int mouseX, int mouseY) {
		// Entities of another world, or already drawn, are skipped.
		if (entity == null || entity.data != world || !drawn.add(entity)) {
			return;
		}
		entity.getTileB(renderer);
		// The local player is drawn but never picked, so it gives no entries.
		if (mouseIn && entity != Player.localPlayer && entity.checkBounds(renderer, mouseX, mouseY)) {
			hovered.add(entity);
		}
	}

	/**
	 * Puts in the menu what the last draw found under the mouse: walk here (op 23) to the tile,
	 * the options of the ground items of a pile (ops 18 to 22, 1004 to examine), of the locs (ops 3
	 * to 6 and 1001, 1002 to examine; the key that the loc ops send and PacketType.spawnObject
	 * reads: id << 32 | rotation << 20 | shape << 14 | y << 7 | x) and of the npcs and players
	 * (PacketType.refreshEntity), each thing's first option last, so on top.
	 */
	static void addMenuEntries() {
		if (client.worldView.getScene(0) == null || Player.localPlayer == null) {
			return;
		}
		// Queued first, so walk here ends below every other option.
		if (hoverTileX >= 0) {
			DefinitionDecoder2.queueRequest(walkHere.get(BuildFlags.textSource, (byte) 0), "", -1, 23, -1, 0L, hoverTileX, hoverTileY, true, false, 0L, false, 138495834);
		}
		DefinitionCache2 definitions = client.worldView.getDefinitionCache(0);
		for (Object thing : hovered) {
			if (thing instanceof LocPick) {
				LocPick pick = (LocPick) thing;
				int id = pick.loc.getId(-2041174573);
				LocDefinition def = definitions.getDefinitionChecked(id, -1309739364);
				// A morphing loc takes its variant's definition, which may be null; the next test
				// skips that.
				if (def.morphIds != null) {
					def = def.resolveVariant(VarContext.active, 0);
				}
				if (def == null || def.name == null || def.options == null) {
					continue;
				}
				// x and y take 7 bits each, so must be below 128: id 1, rotation 2, shape 10 at
				// (5, 9) gives 1 << 32 | 2 << 20 | 10 << 14 | 9 << 7 | 5.
				long key = (long) id << 32 | pick.loc.getOrientation((byte) -54) << 20 | pick.loc.getType(-1771660241) << 14 | pick.y << 7 | pick.x;
				String label = Justification.toColorTag(0x00ffff, (byte) 35) + def.name;
				int[] ops = { 3, 4, 5, 6, 1001, 1002 };
				// Last slot first, so the first option lands on top; ops[slot] pairs each slot
				// with its op.
				for (int slot = 5; slot >= 0; slot--) {
					if (def.options[slot] != null) {
						DefinitionDecoder2.queueRequest(def.options[slot], label, -1, ops[slot], -1, key, pick.x, pick.y, true, false, key, false, 138495834);
					}
				}
				// Queued after the loc's options, so the target verb is on top.
				addTargetEntry(4, 2, label, key, pick.x, pick.y);
			} else if (thing instanceof PilePick) {
				addGroundItems(((PilePick) thing).x, ((PilePick) thing).y);
			} else {
				PacketType.refreshEntity((Target) thing, (byte) 3);
			}
		}
	}

	/**
	 * Puts walk here for the minimap (op 23 with 1, whose packet carries the minimap's trailer) in
	 * the menu while the mouse is inside the minimap's mask, at (x, y) in the minimap component
	 * node: the mouse's offset from the component's centre turned back by the angle and zoom the
	 * minimap's marks are drawn with (SoundSettings.drawSpriteAtTile), four pixels a tile, from the
	 * place the minimap is centred on. guess: the code makes no entry for the minimap's walk; as a
	 * menu entry, what the scene behind the minimap put in the menu goes.
	 */
	static void addMinimapEntry(WidgetNode node, int x, int y) {
		if (GameFlags.open || client.worldView.getScene(0) == null || Player.localPlayer == null) {
			return;
		}
		RangeTable mask = node.buildCollisionGrid(Cipher.sharedSource, -1805338422);
		if (mask == null || !mask.checkSegment(x, y, (byte) 49)) {
			return;
		}
		int centreX;
		int centreZ;
		int angle;
		int zoom = 0;
		// tickValue 5 centres on the scripted camera, with no base yaw and no zoom.
		if (AccessLevel.tickValue * -112183565 == 5) {
			centreX = -324735373 * client.cameraX;
			centreZ = client.cameraZ * 1331335419;
			angle = client.cameraYaw & 0x3fff;
		} else {
			Position pos = Player.localPlayer.getTransform().position;
			centreX = (int) pos.x;
			centreZ = (int) pos.z;
			angle = 402258447 * client.cameraYawBase + client.cameraYaw & 0x3fff;
			zoom = -1295694921 * client.zoomLevel;
		}
		int sin = Trig.SIN_TABLE[angle];
		int cos = Trig.COS_TABLE[angle];
		// Offsets from the component's centre; ry is flipped so up on screen is positive.
		int rx = x - node.boundsWidth * 1967249471 / 2;
		int ry = node.sizeAsX * -1112022365 / 2 - y;
		// The marks are drawn at rx = dx cos + dy sin, ry = dy cos - dx sin, scaled by 256 / (256 + zoom).
		int dx = (int) ((long) (cos * rx - sin * ry) * (256 + zoom) >> 22);
		int dy = (int) ((long) (sin * rx + cos * ry) * (256 + zoom) >> 22);
		// centreX / 128 is in quarter tiles, like dx at four pixels a tile: centreX 2560 and dx 6
		// give (20 + 6) >> 2 = 6.
		int tileX = centreX / 128 + dx >> 2;
		int tileY = centreZ / 128 + dy >> 2;
		// A click off the area makes no entry.
		if (tileX < 0 || tileY < 0 || tileX >= client.worldView.getSizeX(-746362282) || tileY >= client.worldView.getSizeY((byte) -95)) {
			return;
		}
		PositionKey.resetWorldState(48329411);
		DefinitionDecoder2.queueRequest(walkHere.get(BuildFlags.textSource, (byte) 0), "", -1, 23, -1, 1L, tileX, tileY, true, false, 0L, false, 138495834);
	}

	/**
	 * While a component's target is chosen (ActionDispatcher op 25) and what it is used on
	 * (ArchiveReader.sequence) holds kind: its verb on the thing, on top, as the npcs' and players'
	 * menus put it (op 8 with 2, op 15 with 8). guess: 4 the locs (op 2) and 1 the ground items
	 * (op 17), the two bits left below the players'.
	 */
	static void addTargetEntry(int kind, int op, String label, long key, int x, int y) {
		// kind is a bit tested against the read-back sequence: kind 4 matches a sequence of 5,
		// kind 1 does too.
		if (client.chatEnabled && (-1457151461 * ArchiveReader.sequence & kind) != 0) {
			DefinitionDecoder2.queueRequest(client.chatName, client.chatPrefix + " " + TextMarkup.arrow + " " + label, 1609732249 * FrameState.pendingIndex, op, -1, key, x, y, true, false, key, false, 138495834);
		}
	}

	/** The options of each ground item on the tile (client.tileDataTable, by absolute tile). */
	static void addGroundItems(int x, int y) {
		TileCoord base = client.worldView.getBase(0);
		int absoluteX = x + base.localX * -922054931;
		int absoluteY = y + base.localY * 1064945547;
		// Key plane << 28 | y << 14 | x, over absolute coordinates.
		DataHolder items = (DataHolder) client.tileDataTable.get(Player.localPlayer.plane << 28 | absoluteY << 14 | absoluteX);
		// No items on the tile, or no item definitions loaded: nothing is added.
		if (items == null || SceneryDefinition.spriteCache == null) {
			return;
		}
		for (StringPusher item = (StringPusher) items.data.first((byte) -108); item != null; item = (StringPusher) items.data.next(1646323202)) {
			int id = item.value * -298523297;
			ItemDefinition def = SceneryDefinition.spriteCache.getObjectDef(id, -1589947184);
			String label = Justification.toColorTag(0xff9040, (byte) 35) + def.name;
			// Examine is queued first, so each item's options land above it.
			DefinitionDecoder2.queueRequest(StringDecoder.defaultOption.get(BuildFlags.textSource, (byte) 0), label, -1, 1004, -1, id, x, y, true, false, id, false, 138495834);
			for (int slot = 4; slot >= 0; slot--) {
				// groundActions may be null; slots 0..4 map to ops 18..22.
				if (def.groundActions != null && def.groundActions[slot] != null) {
					DefinitionDecoder2.queueRequest(def.groundActions[slot], label, -1, 18 + slot, -1, id, x, y, true, false, id, false, 138495834);
				}
			}
			addTargetEntry(1, 17, label, id, x, y);
		}
	}
}
