/*
 * Holds a scaled int in state. getScaled, getAmount and getTotal all read it with one multiplier,
 * and setValue, writeValue and emit write it with the paired one. The lifecycle methods have empty
 * bodies and leave state unchanged, and unlike the other counters this class has no range check.
 */
package unnamed;

public class TimedCounter extends StateBase {

	public void onTick(byte guard) {
	}

	public TimedCounter(int id, Config config) {
		super(id, config);
	}

	@Override
	int classify(int key, int guard) {
		return 1;
	}

	@Override
	int nextValue(int guard) {
		return 0;
	}

	public int getScaled(int guard) {
		return this.state * -1402601025;
	}

	@Override
	void emit(int value, int guard) {
		this.state = value * -1472532929;
	}

	@Override
	int scanValue(int guard) {
		return 1;
	}

	@Override
	int getMode() {
		return 0;
	}

	@Override
	int getPosition() {
		return 0;
	}

	public int getAmount() {
		return this.state * -1402601025;
	}

	@Override
	int advanceBy(int guard) {
		return 1;
	}

	public void reset() {
	}

	// the state field holds the value times an encoding multiplier
	@Override
	void setValue(int value) {
		this.state = value * -1472532929;
	}

	@Override
	void writeValue(int value) {
		this.state = value * -1472532929;
	}

	public void pause() {
	}

	@Override
	int peekValue(int guard) {
		return 1;
	}

	public void resume() {
	}

	public void stop() {
	}

	public void start() {
	}

	public int getTotal() {
		return this.state * -1402601025;
	}

	public TimedCounter(Config config) {
		super(config);
	}

	/** Config.scaleOption reads the value as a float under this name. */
	public float nextFloat(byte guard) {
		// The read int is converted to float, so a stored 7 reads as 7.0f; values above 2^24 can
		// lose precision in that conversion.
		return (float) getScaled(1288571273);
	}

	/** Config.lookup asks classify under this name. */
	public int resolve(int key, int guard) {
		// Returns 1 whatever the key, because classify here is fixed.
		return classify(key, 149863687);
	}
}
