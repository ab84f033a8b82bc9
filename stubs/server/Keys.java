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

	/** Host and world written with the keys; the world only when not 1 (the client's default). */
	static String host = "localhost";
	static int world = 1;

	/** Makes both pairs and writes the client's parameters (host and the public halves) to {@code path}. */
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
				+ (world != 1 ? " worldid=" + world : "") + "\n";
		Files.write(Paths.get(path), params.getBytes(StandardCharsets.US_ASCII));
	}
}
