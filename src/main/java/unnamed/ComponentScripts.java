package unnamed;

/**
 * The op on a component popped by id that ActorState.executeComponentOp (ch.qx) runs.
 */
public class ComponentScripts {

	/**
	 * By its label (qx) it sits among the ops that edit one slot of a model component's own copy
	 * of its model arrays (ModelSnapshot: ScriptUtil.setScriptIntSlot, sr.qa; ScriptExecutor
	 * .storeStackValue, kq.qf; PaletteRenderer.storeStackValue, e.qm; ScriptOpcodes2
	 * .setScriptArrayElement, qn.qw), each of which pops the value and then the 1-based slot. Not
	 * known: which array it writes; those four already cover the snapshot's three arrays and no
	 * other array exists. guess: its two operands are popped as theirs are, so the script's
	 * stacks stay in step, and nothing is written.
	 */
	static final void execute(WidgetNode widget, ScriptState state, int guard) {
		state.intStackSize -= -1803142971;
		state.intStackSize -= -1803142971;
	}
}
