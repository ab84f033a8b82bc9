package unnamed;

/**
 * A queue node that carries one long value.
 */
public class LongNode extends Node2 {

	/**
	 * Stored times 3911127761420629053L; reads multiply by -7963160256537820395L.
	 */
	public long value;

	public LongNode(long value) {
		// Long multiplication wraps modulo 2^64, and the read multiplier undoes this one.
		this.value = value * 3911127761420629053L;
	}
}
