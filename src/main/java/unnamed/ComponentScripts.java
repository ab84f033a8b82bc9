package unnamed;

/**
 * The op on a component popped by id that ActorState.executeComponentOp (ch.qx) runs.
 */
public class ComponentScripts {

	/**
	 * ScriptExecutor.storeStackValue (kq.qf), as this by-id op calls it. Among the ops that edit one
	 * slot of a model component's own copy of its model arrays, each helper has an op on the active
	 * component and one on a component popped by id; only storeStackValue and
	 * ScriptUtil.setScriptIntSlot (sr.qa) lack the by-id one, and only ch.qx and re.ql (NpcInfo
	 * .applyEntry) are by-id ops without a helper. Their guards' types pair them: this op passes an
	 * int as storeStackValue takes, re.ql a byte as setScriptIntSlot takes.
	 */
	static final void execute(WidgetNode widget, ScriptState state, int guard) {
		// Widget and state pass on unchanged. This op pops nothing itself, so its stack effect is
		// exactly that of storeStackValue.
		ScriptExecutor.storeStackValue(widget, state, 2032210345);
	}
}
