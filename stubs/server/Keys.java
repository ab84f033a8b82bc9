package server;

import java.math.BigInteger;

/** Stand-in server's RSA key pairs (master index and login block), made at start; the public halves go to the client's parameters. */
final class Keys {

	static BigInteger indexExponent, indexModulus, indexPrivate;
	static BigInteger loginExponent, loginModulus, loginPrivate;

	/** Makes both pairs and writes the client's parameters (host and the public halves) to {@code path}. */
	static void create(String path) throws java.io.IOException {
		throw new UnsupportedOperationException("stand-in core not written yet");
	}
}
