package unnamed;

/**
 * The modifier test of the menu actions: whether control is held while an action is chosen, which
 * the server is told with walks and interactions.
 */
public final class KeyState {

	static boolean isModifierHeld(int guard) {
		// With no keyboard, the modifier counts as not held.
		return client.keyboard != null && client.keyboard.isKeyDown(82, 2134554238);
	}
}
