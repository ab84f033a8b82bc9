/*
 * Holds shared int constants, among them low-bit masks such as 1023 (2^10 - 1) and 8191 (2^13 -
 * 1), and a routine that sends a keep-alive packet.
 */
package unnamed;

public class BitMasks {

	public static final int ZERO = 0;

	public static final int FLAG_ONE = 1;

	public static final int FLAG_TWO = 2;

	public static final int FLAG_NONE = 0;

	public static final int STEP_8 = 8;
	public static final int STEP_2 = 2;

	public static final int LOW_10_BITS = 1023;

	public static final int SIZE_32 = 32;

	public static final int SHIFT_16 = 16;

	public static final int MASK_13 = 8191;
	public static final int SHIFT_8 = 8;
	/**
	 * masks and SMALL_MASKS are low-bit masks of 11, 14, 16 and 2, 3, 4 bits; for example 2047 is
	 * 2^11 - 1.
	 */
	public static final int[] masks = new int[] {2047, 16383, 65535};

	public static final int FLAG_32 = 32;
	public static final int[] SMALL_MASKS = new int[] {3, 7, 15};

	BitMasks() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "de.<init>(" + ')');
		}
	}

	/**
	 * Builds a keepAlive packet with the selected connection's own cipher, writes a single 0 as
	 * its body, and sends it on that same connection; any RuntimeException is rewrapped with a
	 * location tag.
	 */
	public static final void sendKeepAlive(byte guard) {
		try {
			ConnectionManager connection = StateHolder.selectPanel(-1267018039);
			OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.keepAlive, connection.cipher, -1594411871);
			packet.buffer.writeValue(0, -1824027013);
			connection.send(packet, (byte) -17);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "de.le(" + ')');
		}
	}
}
