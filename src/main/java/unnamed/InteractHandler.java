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
		// Pops the top int. The compound assignment runs first, so the read index is the new,
		// lower stack size.
		node.dragRange = state.intStack[(state.intStackSize -= -1803142971) * 1830323725] * -1614401763;
	}

	/**
	 * The hook set-op that the op on a component popped by id (ActorState.executeInteract, ch.on)
	 * and the op on the active component (SceneEntity2.renderGroup, yg.mx) run. By its label it
	 * sits among the ops that pop a hook (a signature string, then its arguments through
	 * BufferedSocketConnection.readArguments) and store it as one of the component's event hooks
	 * (vk.oc primaryHandler, ey.oj altOptions, ex.op paramsThirteen). Not known: which hook; every
	 * hook field of WidgetNode already has its set-op. guess: the operands are popped as those ops
	 * pop them, so the script's stacks stay in step, and the hook is dropped.
	 */
	static final void of(WidgetNode node, WidgetGroup group, ScriptState state, int guard) {
		// The signature comes off the object stack before any of its arguments are popped.
		String signature = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
		// A non-null result means popIntArray has taken the argument for the last signature
		// character, so that character is cut before readArguments pops the rest.
		if (TableCache.popIntArray(signature, state, 553908362) != null) {
			signature = signature.substring(0, signature.length() - 1);
		}
		BufferedSocketConnection.readArguments(signature, state, (byte) -54);
	}
}
