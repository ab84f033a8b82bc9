package server;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

/** Stand-in server's RSA key pairs (master index and login block), made at start; the public halves go to the client's parameters. */
final class Keys {

	static BigInteger indexExponent, indexModulus, indexPrivate;
	static BigInteger loginExponent, loginModulus, loginPrivate;

	/**
	 * The client's environment (client.parseEnvironment): a test one, where a world's two ports
	 * follow its number as this stand-in's do (51099 and 41099 above the world id the parameters
	 * give, 50000 and 40000 above the client's own numbering of it); in the live one every world
	 * in the lobby's list would have the two fixed ports. guess: which test environment is not
	 * decided by the code; all of them derive the ports alike.
	 */
	static final String ENVIRONMENT = "wip";

	/** Host and world written with the keys; the world only when not 1 (the client's default). */
	static String host = "localhost";
	static int world = 1;

	/** Makes both pairs and writes the client's parameters (host, the public halves, the environment) to {@code path}. */
	static void create(String path) throws IOException {
		KeyPairGenerator generator;
		try {
			generator = KeyPairGenerator.getInstance("RSA");
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
		// 1024 bits hold the 65-byte index trailer and the client's login blocks.
		generator.initialize(1024);
		KeyPair index = generator.generateKeyPair();
		indexExponent = ((RSAPublicKey) index.getPublic()).getPublicExponent();
		indexModulus = ((RSAPublicKey) index.getPublic()).getModulus();
		indexPrivate = ((RSAPrivateKey) index.getPrivate()).getPrivateExponent();
		KeyPair login = generator.generateKeyPair();
		loginExponent = ((RSAPublicKey) login.getPublic()).getPublicExponent();
		loginModulus = ((RSAPublicKey) login.getPublic()).getModulus();
		loginPrivate = ((RSAPrivateKey) login.getPrivate()).getPrivateExponent();
		// The client reads the keys as hex (client.parseKey).
		String params = "host=" + host + " indexexponent=" + indexExponent.toString(16) + " indexmodulus=" + indexModulus.toString(16)
				+ " rsaexponent=" + loginExponent.toString(16) + " rsamodulus=" + loginModulus.toString(16)
				+ (world != 1 ? " worldid=" + world : "") + " environment=" + ENVIRONMENT + "\n";
		Files.write(Paths.get(path), params.getBytes(StandardCharsets.US_ASCII));
	}
}
