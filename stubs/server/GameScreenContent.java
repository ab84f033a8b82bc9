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
 * the log-out button under it, the chat box's container (ChatContent.SLOT) in the bottom left. The content types are the project's own numbers (WidgetNode:
 * 1 the scene view, 4 the minimap).
 */
final class GameScreenContent {

	static final int GROUP = 2;
	/** Content types (WidgetNode.sharedCounter, WidgetNode.hashSeedO). */
	static final int SCENE_VIEW = 1, MINIMAP = 4;
	static final int MINIMAP_SIZE = 152;
	/**
	 * The minimap's shape (its component's sprite, WidgetNode.buildCollisionGrid): a disc, its
	 * pixels set, in the sprite archive after the fonts and icons.
	 */
	static final int MINIMAP_MASK = 100;

	static void addTo(Cache cache) {
		cache.put(INTERFACES, GROUP, null, components());
		byte[] disc = new byte[MINIMAP_SIZE * MINIMAP_SIZE];
		int radius = MINIMAP_SIZE / 2;
		for (int y = 0; y < MINIMAP_SIZE; y++) {
			for (int x = 0; x < MINIMAP_SIZE; x++) {
				int dx = x - radius;
				int dy = y - radius;
				disc[x + y * MINIMAP_SIZE] = (byte) (dx * dx + dy * dy < radius * radius ? 1 : 0);
			}
		}
		cache.put(LoadingContent.SPRITES, MINIMAP_MASK, null, LoadingContent.sprite(MINIMAP_SIZE, MINIMAP_SIZE, new int[] {0xffffff}, disc));
	}

	/** The components by index: the scene view, the minimap, the chat box's container, the log-out button and its label, the options panel's container (OptionsContent). */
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
		return new byte[][] {view.encode(), minimap.encode(), chat.encode(), button.encode(), label.encode(), options.encode()};
	}
}
