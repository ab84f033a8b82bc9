package unnamed;

/**
 * Lookups from an interface component to the components around it.
 */
public class EntityLookup {

	/**
	 * The component widget lies in: its layer in group, or for the top component of an interface
	 * opened inside another, the component it is opened in (null when there is none).
	 */
	static WidgetNode findParent(WidgetGroup group, WidgetNode widget, int guard) {
		// parentId -1 means the widget has no layer in its group; otherwise it is the id of the
		// component it lies in.
		if (widget.parentId * -1001074229 != -1) {
			return group.getChildAt(widget.parentId * -1001074229, 305046630);
		}
		// The component the interface is opened inside, or null when there is none.
		return client.resolveOverride(widget);
	}
}
