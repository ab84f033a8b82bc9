package unnamed;

/**
 * The component op that puts an item on a component: its icon on a sprite component, its model on
 * a model component (WidgetRenderer draws both from seqStart and seqEnd).
 */
public class WidgetHandler {

	/**
	 * Pops an item id and its count (the count on top) and shows them on node. wear draws the item
	 * with the local player's appearance (isRandom); numberMode is how the icon shows the count, as
	 * ItemDefinition.renderInventoryIcon reads it: 0 never, 1 always, 2 unless it is a single
	 * unstackable item. The component is then redrawn, and a component not yet laid out in a hidden
	 * group is queued, as the other component setters do. Written from the callers and from what
	 * WidgetRenderer reads; that every variant pops a count is a guess.
	 */
	static final void setItem(WidgetNode node, WidgetGroup group, boolean wear, int numberMode, ScriptState state, int guard) {
		// Both values are popped in one step; afterwards the stack size points at the item id,
		// with the count in the slot above it.
		state.intStackSize -= 688681354;
		int itemId = state.intStack[state.intStackSize * 1830323725];
		int count = state.intStack[state.intStackSize * 1830323725 + 1];
		node.seqStart = itemId * -654328933;
		node.seqEnd = count * 337977147;
		node.sortKey = numberMode * 1973837613;
		node.isRandom = wear;
		ViewRenderer.markSessionSlot(node, 544920970);
		// Only a component with no created-child key (-1) in a hidden group is queued; the redraw
		// above happens either way.
		if (-1 == node.stateKey * 892596323 && !group.visible) {
			ViewState.openWidget(node.entityHashBase * 1036543307, (byte) 14);
		}
	}
}
