package unnamed;

/**
 * Finds an interface component by its id and, for a slot other than -1, the child created in that
 * slot of it at run time.
 */
public class LandscapeLoader {

	static WidgetNode getLocDefinition(int id, int slot, int guard) {
		WidgetNode widget = OpcodeMapper.getCachedEntry(id, (short) -28497);
		// Slot -1 returns the component itself, even when it is null.
		if (slot == -1) {
			return widget;
		}
		// A slot past the created children, or a component without any, gives null.
		if (widget == null || widget.variants == null || slot >= widget.variants.length) {
			return null;
		}
		return widget.variants[slot];
	}
}
