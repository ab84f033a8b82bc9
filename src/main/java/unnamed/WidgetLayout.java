package unnamed;

/**
 * Lays interface components out against the size of what holds them.
 */
public class WidgetLayout {

	/**
	 * Sizes and places every component of widgets whose layer is parentId (-1 for the top
	 * components) within width by height, then the contents of each container against the
	 * container's new size: its components, its dynamic children and the interface opened in it.
	 */
	static void apply(WidgetNode[] widgets, int parentId, int width, int height, boolean resized, int guard) {
		for (int index = 0; index < widgets.length; index++) {
			WidgetNode widget = widgets[index];
			// Only direct children of parentId; deeper components are laid out in their
			// container's own pass.
			if (widget == null || widget.parentId * -1001074229 != parentId) {
				continue;
			}
			// Size first: layoutBounds reads boundsWidth and sizeAsX, so placing before sizing
			// would use the old size.
			NameCodec.layoutComponent(widget, width, height, resized, (byte) 67);
			WidgetNode.layoutBounds(widget, width, height, (byte) 114);
			// Only containers (type 0) recurse, with their id as the new parent and their new size
			// as the space.
			if (widget.typeCode * -505187837 == 0) {
				int id = widget.entityHashBase * 1036543307;
				int innerWidth = widget.boundsWidth * 1967249471;
				int innerHeight = widget.sizeAsX * -1112022365;
				apply(widgets, id, innerWidth, innerHeight, resized, guard);
				if (widget.variants != null) {
					apply(widget.variants, id, innerWidth, innerHeight, resized, guard);
				}
				// The interface opened in the container is laid out last, after its own and its
				// dynamic children.
				Action action = (Action) client.openInterfaces.get(id);
				if (action != null) {
					CachedDefinition.triggerWidgetAction(action.interfaceId * -356065903, innerWidth, innerHeight, resized, 1512615359);
				}
			}
		}
	}

	/**
	 * Lays out again what a container holds against its current size, as apply does after sizing
	 * it: its components among widgets, its dynamic children and the interface opened in it. The
	 * callers (SceneOps.processEntityClick) run it after moving or resizing a container.
	 */
	static void layoutContents(WidgetNode[] widgets, WidgetNode container, boolean resized, int guard) {
		// The same steps as the container branch of apply; the two must change together.
		int id = container.entityHashBase * 1036543307;
		int innerWidth = container.boundsWidth * 1967249471;
		int innerHeight = container.sizeAsX * -1112022365;
		apply(widgets, id, innerWidth, innerHeight, resized, guard);
		if (container.variants != null) {
			apply(container.variants, id, innerWidth, innerHeight, resized, guard);
		}
		Action action = (Action) client.openInterfaces.get(id);
		if (action != null) {
			CachedDefinition.triggerWidgetAction(action.interfaceId * -356065903, innerWidth, innerHeight, resized, 1512615359);
		}
	}
}
