package unnamed;

/**
 * One entry of Curve.effects: a position that each update moves on by the effect's length shared
 * out over the entries then in the list (length / (2 * count)), until it reaches the length and
 * the update drops the entry. guess: written from Curve's two updates and CameraScripting's copy,
 * the only code that uses it; nothing in the code adds an entry yet.
 */
class CurveEffect {

	/**
	 * Starts at 0; isAlive turns false once it reaches length.
	 */
	int position;

	final int length;

	CurveEffect(int length) {
		this.length = length;
	}

	int getPosition() {
		return this.position;
	}

	void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Gives the length, from which each update's move is shared out.
	 */
	int getStep() {
		return this.length;
	}

	/** Whether the position has not yet reached the length. */
	boolean isAlive() {
		return this.position < this.length;
	}
}
