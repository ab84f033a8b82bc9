package unnamed;

public class ComponentMatcher extends GraphicsSetter {

	static int sharedValue;

	/** The tooltip font's file id, set by OutgoingPacket.configure; stored times 839688061, read times -49802795. */
	static int counter;

	ComponentMatcher() {
	}

	/**
	 * Only the exact target tile matches. The first argument (the mover's size)
	 * and the collision map are ignored.
	 */
	@Override
	public boolean matchB(int size, int x, int y, CollisionMap2 map) {
		return x == this.flagN * -82233497 && 1858274585 * this.flagK == y;

	}

	@Override
	public boolean matchN(int size, int x, int y, CollisionMap2 map, int guard) {
		try {
			if (x == this.flagN * -82233497) {
				if (guard <= 1943806078) {
					throw new IllegalStateException();
				}
				if (1858274585 * this.flagK == y) {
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
	public boolean matchK(int size, int x, int y, CollisionMap2 map) {
		return x == this.flagN * -82233497 && 1858274585 * this.flagK == y;

	}

	@Override
	public boolean matchD(int size, int x, int y, CollisionMap2 map) {
		return x == this.flagN * -82233497 && 1858274585 * this.flagK == y;

	}

	/**
	 * The object stack top is advanced first and the value is written one slot below it, into the
	 * newly claimed top.
	 * The value is the label of the list the script selected into activeTileInfo
	 * (TextCodec.pushTopLevelFlag), which the ops beside this one read.
	 */
	static final void pushField(ScriptState state, byte guard) {
		try {
			state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] =
					state.activeTileInfo.label;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aei.yh(" + ')');
		}
	}


}
