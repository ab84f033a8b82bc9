package unnamed;

/**
 * The component op that sets how far the pointer must move, once a component is held past its
 * drag threshold (EntityManager.setEntityField), before a drag starts.
 */
public class InteractHandler {

	/**
	 * Pops the drag range in pixels; OggMediaDemuxer starts a drag once the pointer leaves that
	 * distance from the anchor on either axis. Written from the reader of dragRange, which nothing
	 * else sets, and from its sibling setEntityField (the threshold op beside it).
	 */
	static final void invoke(WidgetNode node, WidgetGroup group, ScriptState state, int guard) {
		node.dragRange = state.intStack[(state.intStackSize -= -1803142971) * 1830323725] * -1614401763;
	}
}
