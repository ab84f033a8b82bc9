package server;

import static server.InterfaceContent.BOLD;
import static server.InterfaceContent.CONTAINER;
import static server.InterfaceContent.FROM_END;
import static server.InterfaceContent.INTERFACES;
import static server.InterfaceContent.LOGOUT_SCRIPT;
import static server.InterfaceContent.MINUS;
import static server.InterfaceContent.RECTANGLE;

/**
 * Stand-in server's game screen (archive 3, group GROUP), opened as the game's root interface
 * after the login: the scene view over the whole screen, the minimap in the top right corner and
 * the log-out button under it, the compass at the minimap's top left, the chat box's container (ChatContent.SLOT) in the bottom left. The content types are the project's own numbers (WidgetNode:
 * 1 the scene view, 4 the minimap, 11 the compass, 12 the world map under the options panel).
 */
final class GameScreenContent {

	static final int GROUP = 2;
	/** Content types (WidgetNode.sharedCounter, WidgetNode.hashSeedO, WidgetNode.compassContentType, WidgetNode.worldMapContentType). */
	static final int SCENE_VIEW = 1, MINIMAP = 4, COMPASS = 11, WORLD_MAP = 12;
	/** The compass's size, and its shape (a disc, as the minimap's) in the sprite archive. */
	static final int COMPASS_SIZE = 32, COMPASS_MASK = 101;
	static final int MINIMAP_SIZE = 152;
	/**
	 * The minimap's shape (its component's sprite, WidgetNode.buildCollisionGrid): a disc, its
	 * pixels set, in the sprite archive after the fonts and icons.
	 */
	static final int MINIMAP_MASK = 100;

	/** The world map's on-load script: it chooses the area the map draws, area 0 ("main"). */
	static final int MAP_AREA_SCRIPT = 500;

	static void addTo(Cache cache) {
		cache.put(INTERFACES, GROUP, null, components());
		cache.put(12, MAP_AREA_SCRIPT, null, new ScriptAssembler("maparea", 0, 0, 0)
				.pushInt(0).op(unnamed.ConfigHolder.SET_MAP_AREA)
				.op(unnamed.ConfigHolder.RETURN)
				.assemble());
		cache.put(LoadingContent.SPRITES, MINIMAP_MASK, null, LoadingContent.sprite(MINIMAP_SIZE, MINIMAP_SIZE, new int[] {0xffffff}, disc(MINIMAP_SIZE)));
		cache.put(LoadingContent.SPRITES, COMPASS_MASK, null, LoadingContent.sprite(COMPASS_SIZE, COMPASS_SIZE, new int[] {0xffffff}, disc(COMPASS_SIZE)));
		// The compass sprite (the "compass" group LoadingContent serves blank): a grey disc, its
		// north half of the needle red, the south half white.
		byte[] compass = disc(COMPASS_SIZE);
		for (int y = 4; y < COMPASS_SIZE - 4; y++) {
			int half = (y < COMPASS_SIZE / 2 ? y - 4 : COMPASS_SIZE - 5 - y) / 4;
			for (int x = COMPASS_SIZE / 2 - 1 - half; x <= COMPASS_SIZE / 2 + half; x++) {
				compass[x + y * COMPASS_SIZE] = (byte) (y < COMPASS_SIZE / 2 ? 2 : 3);
			}
		}
		int group = LoadingContent.FONTS.length + java.util.Arrays.asList(LoadingContent.ICONS).indexOf("compass");
		cache.put(LoadingContent.SPRITES, group, "compass", LoadingContent.sprite(COMPASS_SIZE, COMPASS_SIZE, new int[] {0x606060, 0xff0000, 0xffffff}, compass));
	}

	/** A size by size disc: pixels inside it 1, outside 0. */
	static byte[] disc(int size) {
		byte[] disc = new byte[size * size];
		int radius = size / 2;
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				int dx = x - radius;
				int dy = y - radius;
				disc[x + y * size] = (byte) (dx * dx + dy * dy < radius * radius ? 1 : 0);
			}
		}
		return disc;
	}

	/** The components by index: the scene view, the minimap, the chat box's container, the log-out button and its label, the options panel's container (OptionsContent), the compass, the world map, the stats panel's container (StatsContent), the inventory's container (InventoryContent). */
	static byte[][] components() {
		ComponentWriter view = new ComponentWriter();
		view.typeCode = RECTANGLE;
		view.modelsWidth = SCENE_VIEW;
		view.shadowMode = MINUS;
		view.tileShape = MINUS;
		ComponentWriter minimap = InterfaceContent.rectangle(-1, 8, 8, MINIMAP_SIZE, MINIMAP_SIZE, 0, false);
		minimap.modelsWidth = MINIMAP;
		minimap.spriteId = MINIMAP_MASK;
		minimap.clipFlag = FROM_END;
		ComponentWriter chat = InterfaceContent.rectangle(-1, 0, 0, ChatContent.WIDTH, ChatContent.HEIGHT, 0, false);
		chat.typeCode = CONTAINER;
		chat.pickMode = FROM_END;
		ComponentWriter button = InterfaceContent.rectangle(-1, 8, 16 + MINIMAP_SIZE, 90, 26, 0x6a3a3a, true);
		button.clipFlag = FROM_END;
		button.hook("primaryHandler", LOGOUT_SCRIPT);
		ComponentWriter label = InterfaceContent.text(-1, 8, 16 + MINIMAP_SIZE, 90, 26, BOLD, 0xffffff, 1, "Log out");
		label.clipFlag = FROM_END;
		ComponentWriter options = OptionsContent.slot(GROUP, 5, 8, 50 + MINIMAP_SIZE, FROM_END);
		ComponentWriter compass = InterfaceContent.rectangle(-1, 8 + MINIMAP_SIZE - COMPASS_SIZE, 8, COMPASS_SIZE, COMPASS_SIZE, 0, false);
		compass.modelsWidth = COMPASS;
		compass.spriteId = COMPASS_MASK;
		compass.clipFlag = FROM_END;
		ComponentWriter worldMap = InterfaceContent.rectangle(-1, 8, 58 + MINIMAP_SIZE + OptionsContent.HEIGHT, 150, 100, 0, false);
		worldMap.modelsWidth = WORLD_MAP;
		worldMap.clipFlag = FROM_END;
		worldMap.hook("paramsOne", MAP_AREA_SCRIPT);
		return new byte[][] {view.encode(), minimap.encode(), chat.encode(), button.encode(), label.encode(), options.encode(), compass.encode(), worldMap.encode(), StatsContent.slot(GROUP, 8, 8, 8).encode(),
				InventoryContent.slot().encode()};
	}
}
