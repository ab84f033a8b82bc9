package unnamed;

public class Action extends Node2 {
	public final int height;
	public final int width;

	/**
	 * Every check in this class returns true unconditionally.
	 */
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
		this.width = 1575453553 * interfaceId;
		this.height = -328096699 * type;
	}

	public boolean isHoverable() {
		return true;
	}
}
