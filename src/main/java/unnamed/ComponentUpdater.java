package unnamed;

/**
 * Statics that callers reach on this name: the per-frame update of components that have a
 * content type (WidgetNode.modelsWidth), run by WidgetRenderer.drawEntities before such a
 * component is laid out and drawn.
 */
public class ComponentUpdater {

	/**
	 * Not known: the code shows only that components with a non-zero content type are refreshed
	 * here each frame before they are drawn; which content type updates which of the component's
	 * fields from the client's state is nowhere in the code, so nothing is changed.
	 */
	static void refresh(WidgetNode component, short guard) {
	}
}
