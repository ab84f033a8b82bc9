/*
 * Answers CollisionMap2 traversal queries by forwarding a tile position, a size and five stored
 * flags to canTraverseObject.
 */
package unnamed;

public class EventFilter extends GraphicsSetter {
	/**
	 * Joins the four inherited flags. Each flag is multiplied by its own constant before the call,
	 * so the stored value differs from the one canTraverseObject receives.
	 */
	int flagR;

	EventFilter() {
	}

	/**
	 * Only matchN wraps a RuntimeException with a tag; otherwise the four overrides differ only in
	 * the final byte argument.
	 */
	@Override
	public boolean matchN(int size, int x, int y, CollisionMap2 cm, int guard) {
		try {
			return cm.canTraverseObject(x, y, size, flagN * -82233497, flagK * 1858274585, flagD * -580370563, flagB * 427630507, flagR * -1222061143, (byte) 126);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aer.n(" + ')');
		}
	}

	@Override
	public boolean matchB(int size, int x, int y, CollisionMap2 cm) {
		return cm.canTraverseObject(x, y, size, flagN * -82233497, flagK * 1858274585, flagD * -580370563, flagB * 427630507, flagR * -1222061143, (byte) 86);
	}

	@Override
	public boolean matchK(int size, int x, int y, CollisionMap2 cm) {
		return cm.canTraverseObject(x, y, size, flagN * -82233497, flagK * 1858274585, flagD * -580370563, flagB * 427630507, flagR * -1222061143, (byte) 38);
	}

	@Override
	public boolean matchD(int size, int x, int y, CollisionMap2 cm) {
		return cm.canTraverseObject(x, y, size, flagN * -82233497, flagK * 1858274585, flagD * -580370563, flagB * 427630507, flagR * -1222061143, (byte) 42);
	}
}
