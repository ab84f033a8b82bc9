package unnamed;

/**
 * A component set-op whose body is not in the code: the op on a component popped by id
 * (EnumValue.runSetOpById, mk.ez) and, guess: its partner on the active component
 * (BinarySetting.updateWidgetAlt), share it.
 */
public class ComponentSetOps {

	/**
	 * Sets the component's load handler (paramsOne, run by StreamBuffer.prefetch for each
	 * component of a group that is loaded) from the signature string and the arguments on the
	 * stacks, as the other handler setters (SceneOps.runSelect, ScriptOps.applyToWidget) do.
	 * guess: nothing in the code says which property this op writes; paramsOne is the last of the
	 * handlers that are run but that nothing sets.
	 */
	static final void run(WidgetNode widget, WidgetGroup group, ScriptState state, int guard) {
		// The signature is popped before any argument, so the script must push it last.
		String signature = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
		if (TableCache.popIntArray(signature, state, 553908362) != null) {
			// When popIntArray takes an array off the stack, the signature's last character stands
			// for that array. It is cut off before readArguments reads the remaining arguments.
			signature = signature.substring(0, signature.length() - 1);
		}
		widget.paramsOne = BufferedSocketConnection.readArguments(signature, state, (byte) -2);
		// Set together with the handler, so a component carries this flag only after this op has
		// run.
		widget.hasCustomParams = true;
	}
}
