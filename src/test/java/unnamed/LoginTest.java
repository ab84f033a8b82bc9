package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The login against the stand-in's login service started in this process: the client loads from
 * the stand-in's update service as the program does (its archive revisions end the login block),
 * then the login screen's op logs in to the lobby, whose world list leads into the game; the
 * stand-in answers.
 */
class LoginTest {

	/**
	 * From the loaded client's login screen (state 6): the login op's name and password go to the
	 * lobby (state 3, kind 131; the first login of a name makes its account), another password is
	 * refused there with the code the login screen shows for it, as it is at the console's
	 * directlogin, which logs in straight to the game (kind 262). Back in the lobby (state 15) its
	 * world list holds the stand-in's two worlds, the second is chosen and the lobby's way into the
	 * game logs in there (state 11, kind 262) and into the game (state 1).
	 */
	@Test
	void theLoginScreenGoesThroughTheLobbyIntoTheGameOnTheWorldChosen(@TempDir Path dir) throws Exception {
		// The applet shell, and the window layout of the last loading stage, need a display.
		assumeFalse(GraphicsEnvironment.isHeadless());
		try {
			// Loaded as the program loads (LoadingTest), the stand-in serving two worlds.
			int world = LoadingTest.load(dir, "worlds=2");
			assertEquals(6, client.gameState * -656181571);
			assertSame(SoundSlot.loader, EngineHolder.instance);

			logIn("Ann", "secret");
			assertEquals(15, client.gameState * -656181571);
			assertEquals("Ann", CurrentUser.name);
			// The first world's id is world + 1099, the same sum that put its update port at 51099
			// + world.
			assertEquals(world + 1099, ServerConfig.pendingRecord.identity * -1368546933);
			logIn("Ann", "other");
			// A wrong password is refused with code 3 and leaves the client at the login screen.
			assertEquals(3, LoginController.lastResponse * 334494799);
			assertEquals(6, client.gameState * -656181571);
			// The same refusal through the console's directlogin, which uses kind 262 rather than
			// the lobby's 131.
			ConsoleCommands.execute("directlogin Ann other", true, false, (byte) 122);
			assertEquals(262, LoginController.loginType * 1251371169);
			step();
			assertEquals(3, LoginController.lastState * 1641582915);
			assertEquals(6, client.gameState * -656181571);

			// Logged in again, so the world-list and world-switch ops below run from the lobby
			// (state 15).
			logIn("Ann", "secret");
			// The lobby's world-list op (kind 730) asks the stand-in; its list, read as the lobby
			// reads packets, holds both of its worlds at the address the client reached.
			ScriptState op = new ScriptState();
			Decompressor.checkPrivilegeGate(op, (byte) -128);
			assertEquals(0, op.intStack[0]);
			// The op only queues the request; it has to be flushed before the reply can be polled
			// for.
			client.io.flush(1305362070);
			long end = System.currentTimeMillis() + 10000;
			// Stays true until the world list has been read; the assertion stops the wait after 10
			// s instead of hanging.
			while (ServerConfig.hasOverride) {
				assertTrue(System.currentTimeMillis() < end, "no world list within 10 s");
				StringDecoder.processPacket(client.io, (byte) 123);
				Thread.sleep(5);
			}
			assertEquals(2, ServerConfig.entries.length);
			assertEquals(world + 1100, ServerConfig.entries[1].index * 1838069443);
			assertEquals("127.0.0.1", ServerConfig.entries[1].label);
			// The world-switch op (kind 744) chooses the other world, the way into the game (kind
			// 671) logs in there.
			op.intStack[0] = world + 1100;
			// Operands of the world-switch op: the world id as the one int and the host name as
			// the one string.
			op.intStackSize = -1803142971;
			op.objectStack[0] = "localhost";
			op.objectStackSize = 1599811297;
			ScriptUtil.pushStringMatch(op, (short) -1);
			assertEquals(1, op.intStack[0]);
			WidgetGroup.clearUiState(op, 0);
			assertEquals(11, client.gameState * -656181571);
			assertEquals(262, LoginController.loginType * 1251371169);
			LocationDefinition.processNetworkState(431666066);
			int port = ((BufferedSocketConnection) LoginController.connection.getSocket((byte) 0)).socket.getPort();
			// The game port is 50000 or 40000 plus the world id. For example, world 1000 gives ids
			// 2099 and 2100, so the second world is reached on port 52100 or 42100.
			assertEquals(world + 1100, port - (port >= 50000 ? 50000 : 40000));
			step();
			assertEquals(1, client.gameState * -656181571);
		} finally {
			// The cache file names are remembered for the process; later tests use other folders.
			CacheFiles.fileCache.clear();
		}
	}

	/** The login screen's login op with name and password, stepped until its reply. */
	static void logIn(String name, String password) throws Exception {
		ScriptState op = new ScriptState();
		op.objectStack[0] = name;
		op.objectStack[1] = password;
		// Two strings on the object stack, name first and password second.
		op.objectStackSize = 2 * 1599811297;
		IndexTable.runStringCommand(op, 0);
		assertEquals(3, client.gameState * -656181571);
		assertEquals(131, LoginController.loginType * 1251371169);
		step();
	}

	/**
	 * A saved session (the page's session parameter: two longs) logs in with its token, and its
	 * second long is the one the login's RSA block carries after the password.
	 */
	@Test
	void savedSessionGoesInTheRsaBlock() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		// A 1024-bit modulus, which the encrypted block must fit below.
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		AreaConstants.rsaExponent = ((RSAPublicKey) keys.getPublic()).getPublicExponent();
		AreaConstants.rsaModulus = ((RSAPublicKey) keys.getPublic()).getModulus();
		// Idle (1), the state the session check starts from.
		LoginController.state = -1757901735;
		// Two longs: 5 becomes the session token, and 77 must appear in the RSA block.
		client.sessionData = ByteBuffer.allocate(16).putLong(5L).putLong(77L).array();
		assertTrue(SceneCache.isReady((byte) 77));
		assertEquals(5L, LoginController.sessionToken * 8280251105197358369L);
		// The RSA part as the login step (state 88) makes it: u16 length, then the block.
		ByteBuffer2 part = ParallelSorter.buildHandshakePacket((byte) 16);
		ByteBuffer sent = ByteBuffer.wrap(part.data, 0, part.position * -469647615);
		// The u16 length prefix gives the block size; getShort is signed, which holds for lengths
		// under 32768.
		byte[] rsa = new byte[sent.getShort()];
		sent.get(rsa);
		// Decrypted with the private exponent. toByteArray drops leading zero bytes, so the
		// offsets below rely on the first byte (10) being nonzero.
		ByteBuffer block = ByteBuffer.wrap(new BigInteger(rsa).modPow(((RSAPrivateKey) keys.getPrivate()).getPrivateExponent(), AreaConstants.rsaModulus).toByteArray());
		// byte 10, four keys, long 0, the password (empty) and its 0, then the session's long.
		block.position(1 + 16 + 8 + 1);
		assertEquals(77L, block.getLong());
		// Reset so that later logins in this process carry no session, with the state idle as
		// before.
		client.sessionData = null;
		LoginController.state = -1757901735;
	}

	/** Steps the login until it ends. */
	static void step() throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// Ends at idle (1) whether the login was accepted or refused; otherwise only the 10 s
		// limit stops it.
		while (LoginController.state * 431356905 != 1) {
			assertTrue(System.currentTimeMillis() < end, "no reply within 10 s");
			LocationDefinition.processNetworkState(431666066);
			Thread.sleep(5);
		}
	}
}
