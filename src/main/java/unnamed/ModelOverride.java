package unnamed;

/**
 * Statics that callers reach under this name: the component held marked after a menu action. Each
 * tick ModelLoader2 counts client.markerHoldTicks up while it is set, and after 15 ticks redraws
 * it and clears it; an action taken while that count is still 0 redraws it at once
 * (ActionDispatcher). Nothing known sets it.
 */
public class ModelOverride {

	/**
	 * Null means no component is held marked; callers must allow for it.
	 */
	static WidgetNode hoveredEntry;
}
