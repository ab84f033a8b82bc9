/*
 * Checks four protocol pieces against fixed expected values: the cipher stream seeded by KEYS, the
 * framing of incoming packets over a loopback socket pair, bit reads across byte boundaries, and
 * the RSA block the login sends. Each test that relies on static client state sets that state
 * itself, and the RSA test puts back the keys it replaced. The helpers work together for the
 * socket test: key masks an opcode byte with the peer's copy of the stream, bytes makes repeatable
 * payloads, and expectPacket polls the client until a whole packet has arrived.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Random;

import org.junit.jupiter.api.Test;

/**
 * The game connection: the stream cipher the login seeds (outgoing and incoming opcodes are keyed
 * by it), the framing of incoming packets, the bit reads of the player/npc updates and the RSA
 * block of the login.
 */
class ProtocolTest {

	static final int[] KEYS = {12345678, 23456789, 34567890, 45678901};

	@Test
	void loginSeedKeysOutgoingOpcodesWithIsaacStream() {
		Cipher out = new Cipher(KEYS);
		// Building the packet masks its opcode with the first cipher word, so the loop below
		// starts at the second word of the stream.
		OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind92, out, -1354989845);
		// Standard ISAAC words for this seed, in read order: 0xf46d0dc2, 0x52b65d26, ...
		assertEquals((92 + 0xf46d0dc2) & 0xff, packet.buffer.data[0] & 0xff);
		// Sized 513 so that words[i] is the i-th word after the one the opcode took; words[0] is
		// left unused.
		int[] words = new int[513];
		for (int i = 1; i <= 512; i++)
			words[i] = out.nextChecked((short) -21863);
		assertEquals(0x52b65d26, words[1]);
		// This is the last word of the first 256-word batch, so the checks cover both sides of a
		// refill.
		assertEquals(0x9f7553d5, words[255]);
		// 256 and 512 come from refilled batches.
		assertEquals(0x1ed1a516, words[256]);
		assertEquals(0x5e8c88a6, words[511]);
		assertEquals(0x5cf03d0e, words[512]);
	}

	@Test
	void incomingPacketsAreFramedByCipheredOpcodeAndSize() throws Exception {
		// Each seed is the KEYS value plus 50, which gives the incoming direction its own stream.
		int[] inKeys = new int[4];
		for (int i = 0; i < 4; i++)
			inKeys[i] = 50 + KEYS[i];
		// The peer's copy of the client's incoming stream: each key call uses one word per opcode
		// byte written, which keeps it in step with io.inCipher.
		Cipher server = new Cipher(inKeys);
		ConnectionManager io = new ConnectionManager();
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
				Socket peer = listener.accept()) {
			io.connect(LinkedListIterator.createConnection(socket, 15000, 763058590), "127.0.0.1", (byte) -55);
			io.inCipher = new Cipher(inKeys);
			// The buffer must hold the same cipher just put in io.inCipher so that opcode reads
			// unmask with the matching stream.
			io.inBuffer.setCipher(io.inCipher, 1189965537);
			// The flag is static and shared across tests, so it is cleared before the first opcode
			// is read.
			StringDecoder.opcodeHalfRead = false;
			LoginController.state = -1757901735; // idle (1): packets are read only then
			OutputStream wire = peer.getOutputStream();
			// Sizes 10, 3 and 300: 3 fits the one-byte size, and 300 needs the two-byte size
			// written later.
			byte[] fixed = bytes(10, 1), small = bytes(3, 2), large = bytes(300, 3);
			// Fixed size 10; size in one byte (-1); size 0 (types no handler takes, so they are skipped).
			wire.write(new byte[] {key(3, server)});
			wire.write(fixed);
			// Only the opcode is masked; the size byte 3 goes out plain.
			wire.write(new byte[] {key(50, server), 3});
			wire.write(small);
			wire.write(new byte[] {key(9, server)});
			expectPacket(io, PacketType.entry3, fixed);
			expectPacket(io, PacketType.entry50, small);
			expectPacket(io, PacketType.entry9, new byte[0]);
			// Opcode 130 takes two bytes; the second comes later, then a two-byte size.
			wire.write(key(0x80, server));
			long end = System.currentTimeMillis() + 5000;
			// Polls until the client has taken the first opcode byte; processPacket must return
			// false while no whole packet is there, and the 5 s deadline ends the loop if the flag
			// never sets.
			while (!StringDecoder.opcodeHalfRead && System.currentTimeMillis() < end)
				assertFalse(StringDecoder.processPacket(io, (byte) 123));
			assertTrue(StringDecoder.opcodeHalfRead);
			// The second opcode byte uses its own cipher word; 1, 44 is the size 1 * 256 + 44 =
			// 300, the length of large.
			wire.write(new byte[] {key(130, server), 1, 44});
			wire.write(large);
			expectPacket(io, PacketType.entry130, large);
		} finally {
			// Runs even when an assertion fails, so the connection is always closed.
			io.close(-647762383);
		}
	}

	@Test
	void bitReadsCrossBytesAndRealignAsTheUpdatesReadThem() {
		// After one byte: count 200 (8), flag 1 (1), type 2 (2), direction 5 (3), index 12345 (15),
		// packed 0x2abcdef1 (30): 59 bits, then 5 bits of padding.
		long bits = (((((200L << 1 | 1) << 2 | 2) << 3 | 5) << 15 | 12345) << 30 | 0x2abcdef1) << 5;
		// Byte 0 is the byte skipped before the bits; bytes 1 to 8 hold the 64-bit value.
		BitBuffer buf = new BitBuffer(9);
		for (int i = 0; i < 8; i++)
			buf.data[1 + i] = (byte) (bits >>> 56 - 8 * i);
		buf.position = -377536255;
		buf.savePositionChecked((byte) -38);
		assertEquals(200, buf.readBitsChecked(8, 1062721563));
		assertEquals(1, buf.readBitsChecked(1, 1546930326));
		assertEquals(2, buf.readBitsChecked(2, -431059679));
		assertEquals(5, buf.readBitsChecked(3, -824702692));
		// The index starts 14 bits in (8 + 1 + 2 + 3), so its 15 bits span data[2], data[3] and
		// data[4].
		assertEquals(12345, buf.readBitsChecked(15, 195042124));
		// The 30 bits run from bit 29 to bit 58, across five bytes.
		assertEquals(0x2abcdef1, buf.readBitsChecked(30, -509776115));
		// 9 bytes are 72 bits; 8 skipped plus 59 read leaves 5, the padding.
		assertEquals(5, buf.bitsRemainingChecked(9, (byte) 3));
		// Rounds bit 67 up to the next whole byte, 72, which is byte 9, the end of the buffer.
		buf.alignToByteChecked(-1003573537);
		assertEquals(9, buf.position * -469647615);
	}

	@Test
	void loginBlockDecryptsToMarkerAndReturnedSeeds() {
		Random random = new Random(7);
		// The seeded Random gives the same 1024-bit modulus on every run.
		BigInteger p = BigInteger.probablePrime(512, random), q = BigInteger.probablePrime(512, random);
		BigInteger modulus = p.multiply(q), exponent = BigInteger.valueOf(65537);
		BigInteger secret = exponent.modInverse(p.subtract(BigInteger.ONE).multiply(q.subtract(BigInteger.ONE)));
		// The keys are static, so they are saved here and put back in finally.
		BigInteger oldExponent = AreaConstants.rsaExponent, oldModulus = AreaConstants.rsaModulus;
		AreaConstants.rsaExponent = exponent;
		AreaConstants.rsaModulus = modulus;
		try {
			OutgoingPacket packet = StateFlags.createBuffer(913603704);
			// Returns the seeds it wrote into the encrypted block, for comparison after
			// decryption.
			int[] seeds = SpriteLoader2.encodeHandshake(packet, (byte) 80);
			ByteBuffer2 sent = new ByteBuffer2(packet.buffer.data);
			int length = sent.readUnsignedShort(-1967463183);
			assertEquals(2 + length, packet.buffer.position * -469647615);
			byte[] block = Arrays.copyOfRange(packet.buffer.data, 2, 2 + length);
			// toByteArray drops leading zero bytes, so the marker 10 coming first keeps the length
			// at exactly 59.
			ByteBuffer2 plain = new ByteBuffer2(new BigInteger(block).modPow(secret, modulus).toByteArray());
			assertEquals(59, plain.data.length);
			assertEquals(10, plain.readUnsignedByte(-1813839591));
			for (int seed : seeds)
				assertEquals(seed, plain.readInt(-1967463183));
		} finally {
			AreaConstants.rsaExponent = oldExponent;
			AreaConstants.rsaModulus = oldModulus;
		}
	}

	/**
	 * Fails on a broken connection or after 5 s; once a packet is whole, its payload must sit at
	 * the start of inBuffer.data.
	 */
	static void expectPacket(ConnectionManager io, PacketType type, byte[] payload) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!StringDecoder.processPacket(io, (byte) 123)) {
			assertFalse(io.broken, "connection marked broken");
			assertTrue(System.currentTimeMillis() < end, "no whole packet within 5 s");
			Thread.sleep(5);
		}
		assertSame(type, io.lastPacketType);
		assertEquals(payload.length, io.packetSize * -1075469519);
		assertArrayEquals(payload, Arrays.copyOf(io.inBuffer.data, payload.length));
	}

	/**
	 * Adds the next cipher word and keeps the low byte, the same masking the opcode check in the
	 * first test expects.
	 */
	static byte key(int value, Cipher cipher) {
		return (byte) (value + cipher.nextChecked((short) -12549));
	}

	/**
	 * Fixed seeds make the payloads repeatable from run to run.
	 */
	static byte[] bytes(int n, int seed) {
		byte[] b = new byte[n];
		new Random(seed).nextBytes(b);
		return b;
	}
}
