package unnamed;

import java.util.function.Consumer;

/**
 * The mouse and the keys reaching the components of the shown interfaces, once a cycle. A click
 * runs the click hook of the topmost component under it that has one, and a component that can
 * be dragged (it has a drag or drag-release hook) is held for the drag step
 * (OggMediaDemuxer.handleMinimapClick); a key press runs the key hook of every shown component
 * that has one, with the key's code and character; while a drag goes on, the drop target is the
 * topmost component under the mouse that takes drops. The events go on client.queueA, which
 * ModelLoader2.updateClient drains in the game; out of the game (the login screen)
 * processOutOfGame drains the queues and runs the drag step itself. guess: that primaryHandler is
 * the click hook and listener the key hook; the code runs neither and names no hook.
 * When the chat history (client.chatUpdateCycle) or the friends or ignore list
 * (contactsChangedCycle, savedCount) changed since the last cycle, the chat hook or the list hook
 * of every component of the shown interfaces runs. guess: that paramsFive is the chat hook and
 * extraE the list hook (set-ops whose hooks nothing runs and that take no trigger list).
 * Every cycle the cycle hook of every component of the shown interfaces runs, the client's only
 * way for a script to follow a value no event reports (the login screen's reply, LOGIN_REPLY).
 * guess: that extraB is the cycle hook: of the set-ops whose hook nothing runs and that take no
 * trigger list, the one whose label (ads.mw) comes right after the list hook's (oi.mv), among
 * the hooks the client runs of itself (aaf.mp the chat hook, of.mq one with a trigger list).
 * When an inventory changed (ServerPackets.setInventory) since the last cycle, the inventory hook
 * of each component whose trigger list names it runs. guess: that handler (xu.mk) with
 * handlerTriggers is the inventory hook: of the five set-ops that take a trigger list, nothing
 * runs any, and its label comes right after the one of cv.lj's, the first of them.
 */
final class ComponentEvents {

	/** The topmost component find met, where it is drawn, the clip it is drawn in and its container. */
	static WidgetNode found;
	static int foundX;
	static int foundY;
	static int foundLeft;
	static int foundTop;
	static int foundRight;
	static int foundBottom;
	static WidgetNode foundContainer;

	/** The chat and list change cycles (as stored) that the last process saw. */
	static int chatSeen;
	static int friendsSeen;
	static int ignoresSeen;
	/** The inventories changed since the last process. */
	static final java.util.Set<Integer> inventoriesChanged = new java.util.HashSet<>();

	/** The clicks and key presses of this cycle, to the components of the root interface. */
	static void process() {
		int root = client.rootInterface * 809774429;
		// With no root interface, or one whose group fails to load, this cycle's events reach no
		// component.
		if (root == -1 || !WidgetVisibility.load(root, null, (byte) 8)) {
			return;
		}
		WidgetNode[] components = ObjectRegistry.cachedEntries[root].getChildren((byte) 65);
		int width = client.canvasWidth * -357015995;
		int height = PriorityEntryList.count * 1349020517;
		for (Node2 node : client.uiState.toNodeArray((short) 10000)) {
			ClickEvent click = (ClickEvent) node;
			// Only button 0 clicks go to components.
			if (click.button != 0) {
				continue;
			}
			// found is reset before each search, so a miss stays null instead of keeping the last
			// click's hit.
			found = null;
			// The search starts with the whole canvas as its clip and no offset.
			find(components, -1, null, 0, 0, width, height, 0, 0, click.x, click.y, false);
			if (found != null) {
				press(found, click.x, click.y);
			}
		}
		// A key press goes to every shown component with a key hook, not only one under the mouse.
		for (int index = 0; index < client.statCount * -2072493237; index++) {
			StatSource key = client.statSources[index];
			typed(components, -1, key.getCode((byte) 0), key.getKeyChar(0));
		}
		boolean chat = client.chatUpdateCycle != chatSeen;
		boolean lists = client.contactsChangedCycle != friendsSeen || client.savedCount != ignoresSeen;
		// The seen values are taken before queuing, so each change fires its hooks once.
		chatSeen = client.chatUpdateCycle;
		friendsSeen = client.contactsChangedCycle;
		ignoresSeen = client.savedCount;
		// Cycle hooks are queued on every call; chat and list hooks only on a change.
		transmit(components, -1, chat, lists);
		if (!inventoriesChanged.isEmpty()) {
			// shown is false here, so hidden components with a matching trigger also run.
			visit(components, -1, false, component -> {
				for (int index = 0; component.handlerTriggers != null && index < component.handlerTriggers.length; index++) {
					if (inventoriesChanged.contains(component.handlerTriggers[index])) {
						queue(component, component.handler);
						// The break makes a component that names several changed inventories queue
						// once.
						break;
					}
				}
			});
			// The set is cleared only after the walk, so it covers every change since the last
			// process.
			inventoriesChanged.clear();
		}
		// A held component is drawn in its drag container's redraw rectangle (GraphicsReporter
		// .dispatchMapUpdate), so that the places it leaves are drawn again; both names are
		// compared with client.canvasFrame as the container of a drag about the whole canvas.
		client.hoverTarget = client.selectedWidget != null ? client.dragTarget : null;
		// The drop target is searched only once the drag has started. Before that it stays as
		// press set it, null.
		if (client.selectedWidget != null && client.dragStarted) {
			found = null;
			find(components, -1, null, 0, 0, width, height, 0, 0, SettingsStore.mouse.getX(0), SettingsStore.mouse.getY(0), true);
			client.dropTarget = found;
		}
	}

	/**
	 * process, then what ModelLoader2.updateClient does after it in the game: the queued events
	 * are run, those of a created child only while it is still in its container, and a held
	 * component goes through the drag step.
	 */
	static void processOutOfGame() {
		process();
		// The queues are drained in a fixed order: input events on A before the hooks on B.
		NodeQueue[] queues = { client.queueA, client.queueB, client.queueC };
		for (NodeQueue queue : queues) {
			// Each queue is polled until empty.
			for (ScriptEvent event = (ScriptEvent) queue.poll((byte) 4); event != null; event = (ScriptEvent) queue.poll((byte) 4)) {
				// Events of a created child that has left its container are dropped without
				// running.
				if (attached(event.currentPage)) {
					ByteDump.sendPacketBuffer(event, -2088898973);
				}
			}
		}
		if (client.selectedWidget != null) {
			OggMediaDemuxer.handleMinimapClick(-568519155);
		}
	}

	/** Whether a component is one of its group or a created child still in its container. */
	static boolean attached(WidgetNode component) {
		int slot = component.stateKey * 892596323;
		// A negative slot marks a component of its group, which always counts as attached.
		if (slot < 0) {
			return true;
		}
		WidgetNode owner = OpcodeMapper.getCachedEntry(component.parentId * -1001074229, (short) -25993);
		// The container must still hold this very object at the slot; a replacement in the same
		// slot fails.
		return owner != null && owner.variants != null && slot < owner.variants.length && owner.variants[slot] == component;
	}

	/**
	 * Walks components as WidgetRenderer.drawEntities draws them (layer parent, placed at the
	 * offset, clipped; a container's children, created children and opened interface inside it),
	 * keeping in found the last one drawn under the point that has a click or drag hook, or with
	 * drops the last one that takes drops.
	 */
	static void find(WidgetNode[] components, int parent, WidgetNode container, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, int pointX, int pointY, boolean drops) {
		for (WidgetNode component : components) {
			// A hidden component is skipped together with everything inside it, because the
			// recursion below is never reached.
			if (component == null || component.parentId * -1001074229 != parent || client.isHidden(component)) {
				continue;
			}
			int x = offsetX + component.computedX * 498818945;
			int y = offsetY + component.sizeTileX * 1543254155;
			int left = clipLeft;
			int top = clipTop;
			int right = clipRight;
			int bottom = clipBottom;
			// A type 2 component is not clipped to its own rectangle and keeps its parent's clip.
			if (component.typeCode * -505187837 != 2) {
				left = Math.max(x, clipLeft);
				top = Math.max(y, clipTop);
				right = Math.min(x + component.boundsWidth * 1967249471, clipRight);
				bottom = Math.min(y + component.sizeAsX * -1112022365, clipBottom);
			}
			// An empty clip skips the component and all inside it.
			if (left >= right || top >= bottom) {
				continue;
			}
			// The right and bottom edges are exclusive.
			if (pointX >= left && pointY >= top && pointX < right && pointY < bottom) {
				// When searching for drops, the held component never counts as its own target.
				boolean wanted = drops ? component != client.selectedWidget && client.getWidgetFlags(component).hasFlag21()
						: component.primaryHandler != null || component.alternateTarget != null || component.eventTarget != null;
				// Later matches overwrite earlier ones, so the last drawn (topmost) wins.
				if (wanted) {
					found = component;
					foundX = x;
					foundY = y;
					// This is the clip the component is drawn in, not its own rectangle.
					foundLeft = clipLeft;
					foundTop = clipTop;
					foundRight = clipRight;
					foundBottom = clipBottom;
					foundContainer = container;
				}
			}
			// Only type 0 components are searched into.
			if (component.typeCode * -505187837 == 0) {
				int id = component.entityHashBase * 1036543307;
				// Children are shifted by the container's scroll.
				int childX = x - component.scrollX * 535236303;
				int childY = y - component.scrollY * -580816625;
				// Children in the same array are those whose layer is the container's id.
				find(components, id, component, left, top, right, bottom, childX, childY, pointX, pointY, drops);
				if (component.variants != null) {
					find(component.variants, id, component, left, top, right, bottom, childX, childY, pointX, pointY, drops);
				}
				Action sub = (Action) client.openInterfaces.get(id);
				if (sub != null && WidgetVisibility.load(sub.interfaceId * -356065903, null, (byte) 8)) {
					// An opened interface sits at the container's x, y without scroll, in layer
					// -1.
					find(ObjectRegistry.cachedEntries[sub.interfaceId * -356065903].getChildren((byte) 65), -1, component, left, top, right, bottom, x, y, pointX, pointY, drops);
				}
			}
		}
	}

	/**
	 * A click at (mouseX, mouseY) on component, drawn at (foundX, foundY): its click hook runs with
	 * the click's place in it, and a component that can be dragged is held, within the clip it is
	 * drawn in, as the drag step reads it.
	 */
	static void press(WidgetNode component, int mouseX, int mouseY) {
		if (component.primaryHandler != null) {
			ScriptEvent event = new ScriptEvent();
			event.currentPage = component;
			// The click place is relative to the component's top left corner.
			event.loadCounter = (mouseX - foundX) * 75902281;
			event.progressPercent = (mouseY - foundY) * -913736141;
			event.loadArgs = component.primaryHandler;
			client.queueA.add(event, (byte) 0);
		}
		// A component can both run its click hook and be held.
		if (component.alternateTarget != null || component.eventTarget != null) {
			client.selectedWidget = component;
			client.dragTarget = foundContainer;
			client.dropTarget = null;
			client.dragActive = true;
			client.dragEnabled = true;
			// The drag has not started yet, so process searches no drop target until it does.
			client.dragStarted = false;
			PlayerUpdater2.clickTime = 0;
			client.anchorX = foundX * 1388628729;
			client.anchorY = foundY * -1462891037;
			client.dragOriginX = (mouseX - foundX) * 315734893;
			client.dragOriginY = (mouseY - foundY) * -1817530423;
			client.viewMinX = foundLeft * -1651003545;
			client.viewMinY = foundTop * 1181038749;
			// This holds the clip's width, not its right edge: left 10 and right 110 give 100.
			client.viewMaxX = (foundRight - foundLeft) * -1011256855;
			client.viewMaxY = (foundBottom - foundTop) * 1891855131;
		}
	}

	/** A key press to every shown component among components (and inside them) that has a key hook. */
	static void typed(WidgetNode[] components, int parent, int code, char character) {
		// shown is true, so hidden components and all inside them get no keys.
		visit(components, parent, true, component -> {
			if (component.listener != null) {
				ScriptEvent event = new ScriptEvent();
				event.currentPage = component;
				event.pendingCount = code * 118426469;
				event.loadStage = character * -1320437363;
				event.loadArgs = component.listener;
				client.queueA.add(event, (byte) 0);
			}
		});
	}

	/** Queues the cycle hook, the chat hook (chat) and the list hook (lists) of components and those inside them. */
	static void transmit(WidgetNode[] components, int parent, boolean chat, boolean lists) {
		visit(components, parent, false, component -> {
			// Hooks go on queueB and input events on queueA, so input runs first.
			queue(component, component.extraB);
			if (chat) {
				queue(component, component.paramsFive);
			}
			if (lists) {
				queue(component, component.extraE);
			}
		});
	}

	/** Queues hook, if the component has it, for the component. */
	static void queue(WidgetNode component, Object[] hook) {
		// With a null hook, nothing is queued.
		if (hook != null) {
			ScriptEvent event = new ScriptEvent();
			event.currentPage = component;
			event.loadArgs = hook;
			client.queueB.add(event, (byte) 0);
		}
	}

	/**
	 * Runs action on each component among components in the layer parent and on those inside
	 * them (a container's children, created children and opened interface); with shown, on those
	 * not hidden only.
	 */
	static void visit(WidgetNode[] components, int parent, boolean shown, Consumer<WidgetNode> action) {
		for (WidgetNode component : components) {
			if (component == null || component.parentId * -1001074229 != parent || shown && client.isHidden(component)) {
				continue;
			}
			action.accept(component);
			if (component.typeCode * -505187837 == 0) {
				int id = component.entityHashBase * 1036543307;
				visit(components, id, shown, action);
				if (component.variants != null) {
					visit(component.variants, id, shown, action);
				}
				Action sub = (Action) client.openInterfaces.get(id);
				if (sub != null && WidgetVisibility.load(sub.interfaceId * -356065903, null, (byte) 8)) {
					// This walk applies no clip or scroll; it only follows containment.
					visit(ObjectRegistry.cachedEntries[sub.interfaceId * -356065903].getChildren((byte) 65), -1, shown, action);
				}
			}
		}
	}
}
