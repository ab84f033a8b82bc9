package unnamed;

/**
 * A component set-op whose body is not in the code: the op on a component popped by id
 * (EnumValue.pushIntField, mk.ez) and, guess: its partner on the active component
 * (BinarySetting.updateWidgetAlt), share it.
 */
public class ComponentSetOps {

	/**
	 * Not known: nothing in the code says which property of the component this op writes nor how
	 * many operands it pops (its by-id wrapper's label sits among the setters of the component's
	 * common properties, after EventSink.setFlagFromStack, ec.ep, and CollisionMap2.setEntityPosition,
	 * ml.ek), so it writes nothing.
	 */
	static final void run(WidgetNode widget, WidgetGroup group, ScriptState state, int guard) {
	}
}
