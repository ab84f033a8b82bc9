package unnamed;

/**
 * Statics about the machine and the client's own files: processor count and memory (both read
 * scaled), the random.dat stream, the key slots, the loading screen's second line and the tick
 * length.
 */
public class SystemProps {

	/** Read as processorCount * -1566390957. */
	static int processorCount;

	/** Read as maxMemory * 416334675. */
	static int maxMemory;

	/** The 24-byte random.dat file, opened by StateFiles. */
	static BufferedPageStream randomFile;

	/** TimedState.resetState clears the first 32 of each. */
	static long[] keysHigh = new long[32];

	/**
	 * Paired with keysHigh entry for entry; both hold 32 values.
	 */
	static long[] keysLow = new long[32];

	static int keyCount;

	/** Drawn under the loading text while it is set. */
	static String subText;

	/** Ticks per second, stored scaled (see GameShell.TICK_RATE_SCALE). */
	static long tickRate;

	/**
	 * The constructor always throws, so the class is never instantiated and only its statics are
	 * used.
	 */
	SystemProps() throws Throwable {
		throw new Error();
	}

	/** Reads an IntSetCondition: a count, then that many unsigned smarts. */
	static IntSetCondition readCondition(ByteBuffer2 buffer, byte guard) {
		// The guard is neither checked nor passed on.
		return IntSetCondition.readIntArray(buffer);
	}
}
