/*
 * Each of the four checks (isValid, isAllowed, isHoverable, isClickable) asks the host search for
 * a sprite. On a match it hands the sprite to SpawnInfo.placeSprite as TYPE_26, with this action's
 * interface id multiplied by a constant, and reports true; with no match it places nothing and
 * reports false. Two static script helpers sit alongside: one writes a 0 or 1 session-active flag
 * into the script int stack, the other maps an int code to a ScriptOp2 mode.
 */
package unnamed;

/**
 * An {@link Action} that places the sprite found by its {@link LocSearch}.
 *
 * @see Action
 * @see LocSearch
 */
public class ActionEntry extends Action {

	/** The search that finds the sprite to place. */
	final LocSearch host;

	public ActionEntry(
			final int interfaceId,
			final int type,
			final LocSearch host
	) {
		super(interfaceId, type);
		// host must be non-null, since each check calls findMatch on it without testing it first.
		this.host = host;
	}

	/**
	 * Places the sprite found by the host, if any.
	 *
	 * @return true if a sprite was found
	 */
	@Override
	public boolean isValid() {
		var sprite = host.findMatch((byte) 79);
		if (sprite != null) {
			SpawnInfo.placeSprite(SkillType.TYPE_26, -356065903 * this.interfaceId, -1, sprite, -1778886544);
			return true;
		}

		return false;
	}

	@Override
	public boolean isAllowed(int check) {
		try {
			Drawable sprite = this.host.findMatch((byte) 121);
			if (sprite != null) {
				if (check == -1659887914) throw new IllegalStateException();

				SpawnInfo.placeSprite(SkillType.TYPE_26, -356065903 * this.interfaceId, -1, sprite, -505271632);
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			// Failures from findMatch or placeSprite surface wrapped with this method's tag, not
			// as the raw exception.
			throw ErrorWrapper.wrapException(e, "ajx.n(" + ')');
		}
	}

	@Override
	public boolean isHoverable() {
		Drawable sprite = this.host.findMatch((byte) 87);
		if (sprite != null) {
			SpawnInfo.placeSprite(SkillType.TYPE_26, -356065903 * this.interfaceId, -1, sprite, -2088441277);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isClickable() {
		var sprite = this.host.findMatch((byte) 72);
		if (sprite != null) {
			SpawnInfo.placeSprite(SkillType.TYPE_26, -356065903 * this.interfaceId, -1, sprite, -1431254469);
			return true;
		} else {
			return false;
		}
	}

	static final void writeFlagState(ScriptState state, byte check) {
		try {
			int[] stack = state.intStack;
			// intStackSize is updated in place before the slot index is derived from it, so the
			// flag lands in the slot the new size selects.
			int index = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			int value;
			if (null != WidgetBinding.sessionState) { // guess: the one static of the SessionState type
				if (check <= 0) throw new IllegalStateException();

				if (WidgetBinding.sessionState.active) {
					if (check <= 0) while (true) ;
					value = 1;
				} else {
					value = 0;
				}
			} else {
				// A missing session state counts as inactive and yields 0.
				value = 0;
			}

			stack[index] = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ajx.uj(" + ')');
		}
	}

	static ScriptOp2 resolveMode(int code, int check) {
		try {
			if (code == ScriptOp2.DISABLED.code * 901011713) return ScriptOp2.DISABLED;
			else if (ScriptOp2.ENABLED.code * 901011713 == code) {
				if (check != -981681) throw new IllegalStateException();

				return ScriptOp2.ENABLED;
			} else return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ajx.n(" + ')');
		}
	}
}
