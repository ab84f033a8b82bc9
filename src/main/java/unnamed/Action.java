/*
 * A node holding an interface id and a type, both stored multiplied by constants, whose four
 * permission checks all return true.
 */
package unnamed;

public class Action extends Node2 {
	public final int type;
	public final int interfaceId;

	public boolean isValid() {
		return true;
	}

	public boolean isAllowed(int var1) {
		return true;
	}

	public boolean isClickable() {
		return true;
	}

	public Action(int interfaceId, int type) {
		this.interfaceId = 1575453553 * interfaceId;
		this.type = -328096699 * type;
	}

	public boolean isHoverable() {
		return true;
	}
}
