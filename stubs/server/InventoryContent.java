package server;

import java.util.Map;
import java.util.TreeMap;

import unnamed.ConfigHolder;

/**
 * Stand-in server's inventory: an interface (archive 3, group GROUP) that the game service opens
 * in the game screen's inventory container (GameScreenContent, index SLOT), and its script
 * (archive 12, SCRIPT). A panel with a container whose slots the script fills from the player's
 * inventory INVENTORY (the INV_FULL the game service sends): a child for each slot, one holding
 * an item showing the item's icon, with the item's inventory options (its definition's
 * opcodes 35 to 39, read by the script), "Use" as its target verb and the item's name (a switch on
 * the items ItemContent serves) after them. The script runs when the group loads and when the
 * inventory changes (the container's inventory hook, ComponentEvents, with the inventory in its
 * trigger list). What the slots allow (options 1 to 5, a target used on ground items, npcs, locs
 * and players) the game service sends with IF_SETEVENTS.
 */
public final class InventoryContent {

	public static final int GROUP = 20, SCRIPT = 700;
	/** The inventory the player's items are kept in (INV_FULL), and its size. */
	public static final int INVENTORY = 93, SIZE = 28;
	/** The game screen's component the group is opened in, and the open's kind (IF_OPEN_SUB). */
	static final int SLOT = 9, KIND = 1;
	static final int COLUMNS = 4, CELL_WIDTH = 42, CELL_HEIGHT = 36, ICON_WIDTH = 36, ICON_HEIGHT = 32;
	static final int WIDTH = COLUMNS * CELL_WIDTH + 6, HEIGHT = SIZE / COLUMNS * CELL_HEIGHT + 6;
	/** The panel's components: the background, the container of the slots. */
	public static final int BACKGROUND = 0, CONTAINER = 1;
	/** Component type of a slot: a sprite, which shows an item's icon (WidgetRenderer). */
	static final int SPRITE = 5;
	/** What a slot allows (ModelFlags): options 1 to 5 (bits 1 to 5), the target's use on ground items 1, npcs 2, locs 4, players 8 (bits 11 and up). */
	public static final int EVENTS = 0x3e | (1 | 2 | 4 | 8) << 11;
	/** Component ops on the component the last create made (the active one): create, size, position, item, option, target verb, name. */
	static final int CREATE = 55, SET_SIZE = 78, SET_POSITION = 81, SET_ITEM = 147, SET_OPTION = 174, SET_TARGET_VERB = 167, SET_NAME = 179;
	/** Drops a component's created children (by uid); an inventory slot's item and count; an item's inventory option (1 to 5). */
	static final int DELETE_CHILDREN = 42, INVENTORY_ITEM = 327, INVENTORY_COUNT = 344, ITEM_OPTION = 486;

	static void addTo(Cache cache) {
		cache.put(InterfaceContent.INTERFACES, GROUP, null, panel());
		cache.put(InterfaceContent.SCRIPTS, SCRIPT, null, script());
	}

	public static int uid(int index) {
		return GROUP << 16 | index;
	}

	/** The game screen's container the panel opens in: the bottom right corner. */
	static ComponentWriter slot() {
		ComponentWriter slot = InterfaceContent.rectangle(-1, 8, 8, WIDTH, HEIGHT, 0, false);
		slot.typeCode = InterfaceContent.CONTAINER;
		slot.clipFlag = InterfaceContent.FROM_END;
		slot.pickMode = InterfaceContent.FROM_END;
		return slot;
	}

	public static byte[][] panel() {
		ComponentWriter background = InterfaceContent.rectangle(-1, 0, 0, WIDTH, HEIGHT, 0x3a3028, true);
		background.translucency = 48;
		ComponentWriter container = InterfaceContent.component(InterfaceContent.CONTAINER, -1, 3, 3, WIDTH - 6, HEIGHT - 6);
		container.hook("paramsOne", SCRIPT);
		container.hook("handler", SCRIPT);
		container.lists.put("handlerTriggers", new int[] {INVENTORY});
		return new byte[][] {background.encode(), container.encode()};
	}

	/** Lays out the inventory's items in the container, one child per slot, those holding an item showing it with its options. */
	public static byte[] script() {
		int item = 0;
		ScriptAssembler script = new ScriptAssembler("inventory", 0, 0, 0)
				.pushInt(uid(CONTAINER)).op(DELETE_CHILDREN);
		for (int slot = 0; slot < SIZE; slot++) {
			ScriptAssembler.Label empty = new ScriptAssembler.Label(), named = new ScriptAssembler.Label();
			// Every slot has its child (a child's slot needs the one before it: ParticleEmitter.addEffectEntry), an empty one nothing in it.
			script.pushInt(uid(CONTAINER)).pushInt(SPRITE).pushInt(slot).op(CREATE)
					.pushInt(ICON_WIDTH).pushInt(ICON_HEIGHT).pushInt(0).pushInt(0).op(SET_SIZE)
					.pushInt(slot % COLUMNS * CELL_WIDTH).pushInt(slot / COLUMNS * CELL_HEIGHT).pushInt(0).pushInt(0).op(SET_POSITION)
					.pushInt(INVENTORY).pushInt(slot).op(INVENTORY_ITEM).op(ConfigHolder.POP_INT_LOCAL, item)
					.op(ConfigHolder.PUSH_INT_LOCAL, item).pushInt(-1).branch(ConfigHolder.BRANCH_EQUAL, empty)
					.op(ConfigHolder.PUSH_INT_LOCAL, item).pushInt(INVENTORY).pushInt(slot).op(INVENTORY_COUNT).op(SET_ITEM);
			for (int option = 1; option <= 5; option++)
				script.op(ConfigHolder.PUSH_INT_LOCAL, item).pushInt(option).op(ITEM_OPTION).pushInt(option).op(SET_OPTION);
			script.pushString("Use").op(SET_TARGET_VERB);
			// The item's name, in the ground items' colour (SceneView), from the items served.
			Map<Integer, ScriptAssembler.Label> names = new TreeMap<>();
			for (int id : ItemContent.NAMES.keySet())
				names.put(id, new ScriptAssembler.Label());
			script.op(ConfigHolder.PUSH_INT_LOCAL, item).switchOn(names).pushString("").branch(ConfigHolder.JUMP, named);
			for (Map.Entry<Integer, ScriptAssembler.Label> name : names.entrySet())
				script.mark(name.getValue()).pushString("<col=ff9040>" + ItemContent.NAMES.get(name.getKey())).branch(ConfigHolder.JUMP, named);
			script.mark(named).op(SET_NAME).mark(empty);
		}
		return script.op(ConfigHolder.RETURN).assemble();
	}
}
