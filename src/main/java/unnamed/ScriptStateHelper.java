/*
 * Holds x, y, z coordinates and an index, plus two static helpers. One tests a widget's flags and
 * links; the other swaps a definition id on the ScriptState int stack.
 */
package unnamed;

public class ScriptStateHelper {
	public int x;
	public int y;
	public int z;
	int index;
	public static int[] sharedIndices;

	ScriptStateHelper() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uo.<init>(" + ')');
		}
	}

	/**
	 * The tests run in order and the first match wins: a kind value above 0, then flag 23, then a
	 * non-null linked definition. The result is false only when all three fail.
	 */
	static boolean hasActiveState(WidgetNode node, int check) {
		try {
			ModelFlags flags = client.getWidgetFlags(node);
			if(flags.getKindValue(1178888988) > 0) {
				if(check == 58971214) {
					throw new IllegalStateException();
				}

				return true;
			} else if(flags.hasFlag23(391957505)) {
				return true;
			} else if(node.linkedDefinition != null) {
				if(check == 58971214) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uo.ku(" + ')');
		}
	}

	static final void pushConfigValue(ScriptState state, byte check) {
		try {
			int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			ItemDefinition definition = SceneryDefinition.spriteCache.getObjectDef(id, -1589947184);
			// When the definition has an unscaled animA of -1 and a non-negative animAFrame, the
			// frame is pushed in place of the id; otherwise the id itself goes back on the stack.
			// For example, animA -1 with frame 5 pushes 5.
			if(definition.animA * -1341082981 == -1 && 664660487 * definition.animAFrame >= 0) {
				if(check <= 0) {
					return;
				}

				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = definition.animAFrame * 664660487;
			} else {
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = id;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uo.abr(" + ')');
		}
	}
}
