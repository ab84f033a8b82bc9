package unnamed;

/**
 * Receives the events AudioDevice passes on from its service: each event as three ints, each
 * state change as a flag that is true for code 0.
 */
interface InputListener {

	void onEvent(int packed, int first, int second, int guard);

	void onStateChanged(boolean state, int guard);

	void onPress(int packed, int first, int second);

	void onRelease(int packed, int first, int second);

	void onMove(int packed, int first, int second);

	void onDrag(int packed, int first, int second);

	void leftButtonChanged(boolean state);

	void rightButtonChanged(boolean state);

	void middleButtonChanged(boolean state);
}
