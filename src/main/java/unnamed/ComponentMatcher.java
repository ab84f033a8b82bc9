package unnamed;

public class ComponentMatcher extends GraphicsSetter {

	static int sharedValue;

	ComponentMatcher() {
	}

	/**
	 * Only the exact target tile matches. Plane and collision map are ignored, so every plane at
	 * that x,y counts.
	 */
	@Override
	public boolean isAtTarget(int plane, int x, int y, CollisionMap map) {
		return x == this.targetX * -82233497 && 1858274585 * this.targetY == y;

	}

	@Override
	public boolean hasReachedTarget(int plane, int x, int y, CollisionMap map, int guard) {
		try {
			if (x == this.targetX * -82233497) {
				if (guard <= 1943806078) {
					throw new IllegalStateException();
				}
				if (1858274585 * this.targetY == y) {
					if (guard <= 1943806078) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aei.n(" + ')');
		}
	}

	@Override
	public boolean matchesTarget(int plane, int x, int y, CollisionMap map) {
		return x == this.targetX * -82233497 && 1858274585 * this.targetY == y;

	}

	@Override
	public boolean isTargetTile(int plane, int x, int y, CollisionMap map) {
		return x == this.targetX * -82233497 && 1858274585 * this.targetY == y;

	}

	/**
	 * The object stack top is advanced first and the value is written one slot below it, into the
	 * newly claimed top.
	 */
	static final void pushField(ScriptState state, byte guard) {
		try {
			state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] =
					state.matcher.counter;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aei.yh(" + ')');
		}
	}


}
