package unnamed;

import org.bouncycastle.crypto.digests.WhirlpoolDigest;

/**
 * The 512-bit Whirlpool digest that archive data is checked against (PositionKey.digestBytes):
 * reset, feed the data with its length in bits, then write the 64 digest bytes.
 */
public class HashEngine {

	private final WhirlpoolDigest digest = new WhirlpoolDigest();

	/**
	 * The guard is unused.
	 */
	void reset(byte guard) {
		this.digest.reset();
	}

	/**
	 * Adds the first bits of data; callers pass whole bytes, so bits is a multiple of 8.
	 */
	void update(byte[] data, int bits) {
		// Bits are turned into bytes and any remainder is dropped. 256 gives 32 bytes, and 260
		// also gives 32.
		this.digest.update(data, 0, bits >>> 3);
	}

	void finish(byte[] out, int offset, int guard) {
		// out needs 64 bytes from offset. doFinal also resets the digest. The guard is unused.
		this.digest.doFinal(out, offset);
	}
}
