package unnamed;

/**
 * One of the eight one-tile steps an npc update can carry. The id is the 3-bit code sent on the
 * wire; the direction code is the one Npc.move and Npc.stepTo switch on (0 is -x, 1 +x+y, 2 +y,
 * 3 +x-y, 4 +x, 5 -y, 6 -x-y, 7 -x+y). Wire ids follow the same (dx, dy) order as the player
 * steps decoded in ByteDump: 0(-1,-1), 1(0,-1), 2(+1,-1), 3(-1,0), 4(+1,0), 5(-1,+1), 6(0,+1),
 * 7(+1,+1).
 */
public class WalkStep implements ValueSource {
	/**
	 * Direction codes use Npc's numbering, not the wire id: SOUTH_WEST is wire 0 (-1,-1) and code
	 * 6 (-x-y).
	 */
	static final WalkStep SOUTH_WEST = new WalkStep(0, 6);
	static final WalkStep SOUTH = new WalkStep(1, 5);
	static final WalkStep SOUTH_EAST = new WalkStep(2, 3);
	static final WalkStep WEST = new WalkStep(3, 0);
	static final WalkStep EAST = new WalkStep(4, 4);
	static final WalkStep NORTH_WEST = new WalkStep(5, 7);
	static final WalkStep NORTH = new WalkStep(6, 2);
	static final WalkStep NORTH_EAST = new WalkStep(7, 1);

	final int id;
	/** Kept scaled: written times 1017049687, read times -1821501081. */
	int directionCode;

	WalkStep(int id, int directionCode) {
		this.id = id;
		// Scaled on the way in; readers multiply by -1821501081 to get the code back.
		this.directionCode = directionCode * 1017049687;
	}

	@Override
	public int getId(int guard) {
		return this.id;
	}
}
