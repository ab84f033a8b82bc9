/*
 * Holds a value and an offset, each stored scaled by a constant multiplier. It also provides a
 * script handler that pops an area id and pushes that area's source name onto the object stack.
 */
package unnamed;

public class StringPusher extends Node2 {

	public int value;
	int offset;

	StringPusher(int value, int offset) {
		try {
			this.value = 309114527 * value;
			this.offset = offset * 290859755;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "acf.<init>(" + ')');
		}
	}

	static final void pushLabel(ScriptState state, int guardFlag) {
		try {
			RegionCollision collision = BaseScene.getArea(state.intStack[(state.intStackSize -= -1803142971) * 1830323725]);
			if (collision != null) {
				if (collision.sourceName != null) {
					state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = collision.sourceName;
					return;
				}
				if (guardFlag >= -815195288)
					return;
			}
			// When BaseScene.getArea finds no area, an empty string is pushed, so the object stack
			// still grows by one.
			state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "acf.aeq(" + ')');
		}
	}

}
