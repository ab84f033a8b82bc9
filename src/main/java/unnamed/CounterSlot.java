package unnamed;

/**
 * One of the six counters of the client (client.counters), made afresh at each reset and read by
 * the scripts.
 */
public class CounterSlot {

	int value;

	/**
	 * guard is not read; value is returned as stored.
	 */
	int getValue(byte guard) {
		return this.value;
	}
}
