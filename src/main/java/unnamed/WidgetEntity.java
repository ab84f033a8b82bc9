package unnamed;

/**
 * The superclass GraphicsInfo names; GraphicsInfo uses no member of it, and nothing else extends
 * it. Statics that callers reach on this name are gaps of their own.
 */
public class WidgetEntity {

	/** NpcInfo.setFlagAlt, as the by-id op GraphicsInfo.executeWidgetOp (agg.fw) calls it. */
	static final void initEntityPosition(WidgetNode widget, WidgetGroup group, ScriptState state, int guard) {
		// Every argument, the guard included, is passed through unchanged.
		NpcInfo.setFlagAlt(widget, group, state, guard);
	}
}
