package unnamed;

import java.math.BigInteger;

/**
 * The RSA keys the client is given in its parameters: one pair for the login block, one pair for
 * checking the archive index.
 */
public class AreaConstants {

	/**
	 * Null until assigned from the parameters; exponent and modulus are used as a pair.
	 */
	public static BigInteger rsaExponent;
	public static BigInteger rsaModulus;
	public static BigInteger mainParam;
	public static BigInteger extraParam;

	/**
	 * guess: the struct-param op ResourceSlots.executeScriptOp, the only uncalled op of this
	 * name; ArraySorter.runStateTask reaches it here. Its byte guard passes with 0.
	 */
	static void executeScriptOp(ScriptState state, int guard) {
		ResourceSlots.executeScriptOp(state, (byte) 0);
	}
}
