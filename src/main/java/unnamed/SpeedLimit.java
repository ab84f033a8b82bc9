package unnamed;

/**
 * One bound of the camera's movement (a top speed or an acceleration), read as a float from the
 * camera update. Positive infinity means no bound, which is also the value before any update.
 */
public class SpeedLimit {

	float value = Float.POSITIVE_INFINITY;

	public float get() {
		return this.value;
	}

	public float getValue() {
		return this.value;
	}

	public void readFrom(ByteBuffer2 buffer) {
		// The value is replaced; an infinite float read in means no bound again.
		this.value = buffer.readFloat((byte) 21);
	}
}
