/*
 * Runs a client login over the network as a state machine that callers advance one tick at a time,
 * and holds several script operations that work on a ScriptState's stacks. The
 * SocketConnector.pool field marks the handshake stage. At primary, runLoginStep connects and
 * sends a handshake carrying fresh session keys, then moves to secondary. At secondary it waits
 * for a single reply byte, and an accepted reply sets both ciphers and client state 14, which the
 * send methods require. handleConnectionLoss either restarts the handshake or gives up with client
 * state 6, which the check methods then watch. Static fields loginResponse, gameState, sessionKeys
 * and BufferHelper.cacheConfig are shared by the getters, the setters and the resets.
 */
package unnamed;

import java.io.IOException;
import java.security.SecureRandom;

public class LoginController2 {
	/**
	 * The last login outcome: the reply byte mapped through ModelAnchor, kindMinusTwo after a
	 * reset, or kindMinusFive once retries are exhausted.
	 */
	static ModelAnchor loginResponse;
	// Ticks spent on the current connection attempt (stored scaled).
	static int retryCount;
	static final int retryLimit=3;
	/**
	 * Counts lost connections. A zero value gives runLoginStep its short timeout, and
	 * handleConnectionLoss stops retrying once the value read back reaches 2.
	 */
	static int failCount;
	/**
	 * The four keys from the current handshake. They are the XTEA key for every encrypted payload
	 * and the base of both stream ciphers, so they must be set before any send method runs.
	 */
	static int[] sessionKeys;
	static EffectType gameState;
	public static LoginContext loginContext;
	/**
	 * Draws only the session keys; the padding around them comes from Math.random.
	 */
	static final SecureRandom secureRandom = new SecureRandom();

	public static void checkConnectionState() {
		// Acts only in network state 6. It moves to state 8 when neither a login nor the account
		// handshake is under way; otherwise nothing changes.
		if(6 != client.gameState*-656181571) {
			return;
		}
		if(!LoginController.isBusy(1001425772) && !ViewportUtil.isDone(2031071783)) {
			ClientState.setClientState(8, 1665661521);
			return;
		}
	}

	/**
	 * Same state 6 test and move to state 8 as checkConnectionState.
	 */
	public static void checkSessionState() {
		if(6 != client.gameState*-656181571) {
			return;
		}
		if(!LoginController.isBusy(1001425772) && !ViewportUtil.isDone(2031071783)) {
			ClientState.setClientState(8, 1665661521);
			return;
		}
	}

	/**
	 * Same state 6 test and move to state 8 as checkConnectionState.
	 */
	public static void checkLoginReady() {
		if(6 != client.gameState*-656181571) {
			return;
		}
		if(!LoginController.isBusy(1001425772) && !ViewportUtil.isDone(2031071783)) {
			ClientState.setClientState(8, 1665661521);
			return;
		}
	}

	final static void executeSetFlagOp(WidgetNode widget, WidgetGroup group, ScriptState state, int i) {
		try {
			// Takes the top int of the script stack; only exactly 1 becomes true, and every other
			// value becomes false.
			boolean bool = state.intStack[(state.intStackSize -= -1803142971)*1830323725]==1;
			if(bool && i==-2093801782) {
				while(true) {}
			}
			widget.textShadow = bool; // guess: the read-only twin by label neighbourhood (beside settext)
			// Marks the widget after the flag is written, so the new value is in place when the
			// widget is processed again.
			ViewRenderer.markSessionSlot(widget, 2056865337);
		} catch (RuntimeException runtimeexception) {
			// Wraps any runtime failure with a tag that names this operation, so an error trace
			// points to the failing op.
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("t.ec(").append(')').toString());
		}
	}

	final static void executeIntOp(ScriptState state, int i) {
		try {
			state.intStackSize -= 688681354;
			// The two operands sit side by side at the new top, with the lower slot as the first
			// argument; the lookupValue result goes back onto the int stack.
			int first = state.intStack[state.intStackSize*1830323725];
			int second = state.intStack[1+state.intStackSize*1830323725];
			state.intStack[(state.intStackSize-=1803142971)*1830323725-1] = AudioInstance.lookupValue(first, second, false, -236209185);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("t.tc(").append(')').toString());
		}
	}

	final static void setModeFlagsOp(ScriptState s, int i) {
		try {
			// Sets one BuildFlags flag depending on the counter: 1 sets busyFlag, 2 sets
			// loginStateFlag, 3 sets refreshPendingFlag, and any other value changes nothing.
			// Flags are only ever set to true here.
			if(EnumRegistry.counter*-1799622275==2) {
				// For the value 2 the flag is set only when i exceeds 596754689.
				if(i <= 596754689) {
					return;
				}
				BuildFlags.loginStateFlag = true;
			} else if(1==EnumRegistry.counter*-1799622275) {
				BuildFlags.busyFlag = true;
			} else if(EnumRegistry.counter*-1799622275==3) {
				BuildFlags.refreshPendingFlag = true;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("t.apt(").append(')').toString());
		}
	}

	final static void executeStringPrefixOp(ScriptState s, int i) {
		try {
			String string = (String) s.objectStack[(s.objectStackSize-=1599811297)*800494881];
			// A string that starts with image tag 0 loses its first seven characters. Otherwise,
			// when i is at least -914911371, the op returns without pushing anything; only below
			// that value does tag 1 get the same check and trim.
			if(string.startsWith(WidgetDef.imageTag(0, -1749435548))) {
				string = string.substring(7);
			} else if(i>=-914911371) {
				return;
			} else {
				if(string.startsWith(WidgetDef.imageTag(1, 2102068092))) {
					string = string.substring(7);
				}
			}
			// Pushes the index that ByteUtil.indexOfName finds for the string, trimmed or as it
			// was.
			s.intStack[(s.intStackSize-=1803142971) * 1830323725-1] = ByteUtil.indexOfName(string, (byte)1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("t.wh(").append(')').toString());
		}
	}

	final static void executeSetBoolOp(WidgetNode u, WidgetGroup group, ScriptState state, int i) {
		try {
			boolean bool = state.intStack[(state.intStackSize-=-1803142971)*1830323725]==1;
			if(bool && i == 380849642) {
				while(true) {}
			}
			boolean newValue = bool;
			// The widget is updated and marked only when the value actually changes, so writing
			// the same value again does not trigger a mark.
			if(u.castShadow!=newValue) {
				if(i == 380849642) {
					return;
				}
				u.castShadow = newValue;
				ViewRenderer.markSessionSlot(u, 1795526142);
			}
			// This check runs even when the value did not change: a widget whose stateKey reads -1
			// inside a hidden group queues a message keyed by its entity hash.
			if(u.stateKey*892596323==-1 && i != 380849642 && !group.visible) {
				SceneObjectDef.queueMessage(1036543307*u.entityHashBase, -434055777);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("t.cx(").append(')').toString());
		}
	}

	public static ClientState getPendingTask() {
		// The five task getters all return BufferHelper.cacheConfig and give modeMinusTwo in its
		// place when it is null, so none of them returns null.
		return null==BufferHelper.cacheConfig?ClientState.modeMinusTwo:(null==BufferHelper.cacheConfig?ClientState.modeMinusTwo:BufferHelper.cacheConfig);
	}

	public static ClientState getQueuedTask() {
		return null==BufferHelper.cacheConfig?ClientState.modeMinusTwo:(null==BufferHelper.cacheConfig?ClientState.modeMinusTwo:BufferHelper.cacheConfig);
	}

	public static ClientState getCurrentTask() {
		return null==BufferHelper.cacheConfig?ClientState.modeMinusTwo:BufferHelper.cacheConfig;
	}

	public static ClientState getNextTask() {
		return null==BufferHelper.cacheConfig?ClientState.modeMinusTwo:BufferHelper.cacheConfig;
	}

	public static ClientState getActiveTask() {
		return BufferHelper.cacheConfig==null?ClientState.modeMinusTwo:BufferHelper.cacheConfig;
	}

	/**
	 * The game-state setters all write the single shared gameState field, so whichever setter runs
	 * last decides what getGameState returns.
	 */
	static void setPendingGameState(EffectType state) {
		gameState = state;
	}

	static void setLoadingGameState(EffectType state) {
		gameState = state;
	}

	static final void executeLongToStringOp(ScriptState s, int i) {
		try {
			long l = s.longStack[(s.longStackSize-=1038383731)*1519499963];
			if(l==-1 && i != -1475613795) {
				while(true) {}
			}
			// A value of -1 becomes an empty string; any other value is written in base 36 and
			// upper-cased, so 35 gives "Z" and 36 gives "10".
			s.objectStack[(s.objectStackSize+=1599811297)*800494881-1] = l==-1 ? "" : Long.toString(l, 36).toUpperCase();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("t.aav(").append(')').toString());
		}
	}

	public static ModelAnchor getLoginResponse() {
		// Never returns null: an unset response reads as kindMinusTwo.
		return null==loginResponse?ModelAnchor.kindMinusTwo:loginResponse;
	}

	static void setActiveTask(ClientState task) {
		// setActiveTask, setNextTask and setCurrentTask all write the same cacheConfig slot that
		// every task getter reads.
		BufferHelper.cacheConfig = task;
	}

	static void setMenuGameState(EffectType state) {
		gameState = state;
	}

	static void setNextTask(ClientState task) {
		BufferHelper.cacheConfig = task;
	}

	static final void executePrintOp(ScriptState s, byte i) {
		try {
			// Takes a string off the object stack and passes it to TextUtil.removeFriend; nothing
			// is pushed back.
			String string = (String) s.objectStack[(s.objectStackSize-=1599811297)*800494881];
			TextUtil.removeFriend(string, (byte) -80);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("t.ww(").append(')').toString());
		}
	}

	static void resetClientState() {
		// Putting the pool back to primary makes the next runLoginStep open a fresh connection.
		// resetSessionState and resetLoginState do exactly the same four assignments.
		SocketConnector.pool = ScriptCommands4.primary;
		loginResponse = ModelAnchor.kindMinusTwo;
		gameState = EffectType.NEG_TWO;
		BufferHelper.cacheConfig = ClientState.modeMinusTwo;
	}

	static void setCurrentTask(ClientState task) {
		BufferHelper.cacheConfig = task;
	}

	static void setLobbyGameState(EffectType state) {
		gameState = state;
	}

	static void setIdleGameState(EffectType state) {
		gameState = state;
	}

	static void setLoginGameState(EffectType state) {
		gameState = state;
	}

	public static ModelAnchor getPendingLoginResponse() {
		// Same null default as getLoginResponse.
		return null==loginResponse?ModelAnchor.kindMinusTwo:loginResponse;
	}

	public static ModelAnchor getCurrentLoginResponse() {
		return null==loginResponse?ModelAnchor.kindMinusTwo:loginResponse;
	}

	public static EffectType getGameState() {
		// Reads a null gameState as NEG_TWO, which is the same value the resets store.
		return null==gameState?EffectType.NEG_TWO:gameState;
	}

	public static EffectType getCurrentGameState() {
		return null==gameState?EffectType.NEG_TWO:gameState;
	}

	// Writes an RSA block with four fresh session keys and padding; returns the keys.
	static int[] writeLoginSeeds(OutgoingPacket packet) {
		// The plain block is 59 bytes: the leading byte 10, four key ints (16 bytes), ten padding
		// ints (40 bytes) and a two-byte short.
		ByteBuffer2 rsaBuffer = new ByteBuffer2(518);
		int[] is = new int[4];
		for(int i=0;i<4;i++) {
			// Each key falls in 0 to 99999998, because nextInt excludes its bound.
			is[i]=secureRandom.nextInt(99999999);
		}
		rsaBuffer.writeByte(10, 59783914);
		rsaBuffer.writeInt(is[0], -905763710);
		rsaBuffer.writeInt(is[1], -1062776483);
		rsaBuffer.writeInt(is[2], -747706902);
		rsaBuffer.writeInt(is[3], -1192678901);
		for(int i=0;i<10;i++) {
			// The padding uses the same range as the keys, but it comes from Math.random, so only
			// the keys depend on secureRandom.
			rsaBuffer.writeInt((int)(9.9999999E7*Math.random()), -1443871331);
		}
		rsaBuffer.writeShort((int)(9.9999999E7*Math.random()), -240510473);
		rsaBuffer.encryptRsaSized(AreaConstants.rsaExponent, AreaConstants.rsaModulus, 1798461321);
		// Copies out the buffer contents as they stand after encryption, up to the buffer's
		// current position.
		packet.buffer.writeBytes(rsaBuffer.data, 0, rsaBuffer.position*-469647615, 1967874142);
		return is;
	}

	static void handleConnectionLoss() {
		client.io.close(774094575);
		// While the failure count is below 2, the method changes the server record, zeroes the
		// tick counter and returns the pool to primary, so the next login step reconnects from the
		// start.
		if(2>failCount*456004801) {
			ServerConfig.defaultRecord.cycleState((byte)-80);
			retryCount=0;
			failCount-=1504412863;
			SocketConnector.pool = ScriptCommands4.primary;
		} else {
			// Once retries are used up, a null pool makes every later login step return at once.
			// State 6 with kindMinusFive lets the check methods move the client on.
			SocketConnector.pool = null;
			loginResponse=ModelAnchor.kindMinusFive;
			ClientState.setClientState(6, 1665661521);
		}
	}

	// Advances the login handshake by one step.
	static void runLoginStep() {
		// A null pool means no handshake is under way, so the call does nothing.
		if(null == SocketConnector.pool) {
			return;
		}
		try {
			// The timeout is 250 ticks on a first attempt and 2000 ticks after any failure.
			int i = 0 == 456004801*failCount?250:2000;
			retryCount-=48126037;
			if(1472469763*retryCount > i) {
				// A session reset here does not end this call: the stage checks below still run
				// against whatever the pool now holds.
				StateFlags.resetSession(2131608949);
			}
			if(ScriptCommands4.primary == SocketConnector.pool) {
				// Connects to the server record's host with a 15000 timeout before building the
				// first packet.
				client.io.connect(LinkedListIterator.createConnection(ServerConfig.defaultRecord.connect(1349020517), 15000, 763058590), ServerConfig.defaultRecord.host, (byte)-55);
				client.io.reset((byte) 14);
				OutgoingPacket packet = StateFlags.createBuffer(913603704);
				// Layout: a mode byte, a two-byte length placeholder, the shorts 742 and 1, the
				// RSA block that also yields sessionKeys, then the payload.
				packet.buffer.writeByte(1138208373*ControlMode.MODE_28.modeId, 552819525);
				packet.buffer.writeShort(0, -240510473);
				// The position is recorded right after the placeholder, so the length written back
				// later counts every byte that follows it.
				int lengthStart = packet.buffer.position*-469647615;
				packet.buffer.writeShort(742, -240510473);
				packet.buffer.writeShort(1, -240510473);
				sessionKeys = SpriteLoader2.encodeHandshake(packet, (byte)80);
				// Everything from here on is XTEA-encrypted, while the RSA block before it stays
				// outside that range.
				int payloadStart = packet.buffer.position*-469647615;
				packet.buffer.writeCString(client.clientToken, -1403557256);
				packet.buffer.writeShort(2063494359*client.buildNumber, -240510473);
				packet.buffer.writeLong(4280285121117691967L*client.currentTime);
				packet.buffer.writeCString(CameraScripting.defaultText, 1799202884);
				packet.buffer.writeByte(BuildFlags.textSource.getId(-1223972737), 304186480);
				packet.buffer.writeByte(208769109*client.gameMode.id, 61901412);
				AudioSinkImpl.fillRandomBytes(packet.buffer, -1391148403);
				String string = client.authCode;
				// A flag byte of 1 means an auth string follows and 0 means none does, so the
				// server knows whether to read one.
				packet.buffer.writeByte(null==string?0:1, -2065099516);
				if(string!=null) {
					packet.buffer.writeCString(string, -1481757951);
				}
				IdTypeTest.channel.write(packet.buffer, 233614635);
				packet.buffer.position += 1652213511;
				// Encrypts the payload in place with sessionKeys, from payloadStart to the current
				// end.
				packet.buffer.xteaEncrypt(sessionKeys, payloadStart, packet.buffer.position*-469647615, 1804392088);
				// Fills the placeholder with the byte count from lengthStart to the end.
				packet.buffer.writeShortBack(-469647615*packet.buffer.position-lengthStart, 2127622752);
				client.io.sendPacket(packet, (byte) 43);
				client.io.flush(997337942);
				// Moving to secondary means later calls skip the connect and only wait for the
				// reply.
				SocketConnector.pool = ScriptCommands4.secondary;
			}
			if(SocketConnector.pool != ScriptCommands4.secondary) {
				return;
			}
			if(client.io.getSocket((byte) -114) == null) {
				StateFlags.resetSession(2117913729);
				return;
			}
			// Without a waiting byte the step just returns, and the next tick checks again.
			if(client.io.getSocket((byte) 1).isAvailable(1, (byte)0)) {
				client.io.getSocket((byte) -101).read(client.io.inBuffer.data, 0, 1, -780903640);
				// Reads the reply as an unsigned byte from 0 to 255 and looks up the matching
				// ModelAnchor.
				loginResponse=(ModelAnchor) ScriptOps8.findByKey(ModelAnchor.getAll(), client.io.inBuffer.data[0] & 0xff);
				if(loginResponse==ModelAnchor.kindTwo) {
					client.io.cipher = new Cipher(sessionKeys);
					int[] is = new int[4];
					// The incoming key is each session key plus 50; for example, a key of 1000
					// gives 1050.
					for(int index=0;index<4;index++) {
						is[index]=50+sessionKeys[index];
					}
					client.io.inCipher = new Cipher(is);
					new Cipher(is);
					client.io.inBuffer.setCipher(client.io.inCipher, 1189965537);
					// Moves to state 14, which every send method requires before it writes
					// anything.
					ClientState.setClientState(14, 1665661521);
					client.io.reset((byte) 14);
					// Clears the read position and the packet-type history, so the first packet in
					// state 14 is read from a clean header.
					client.io.inBuffer.position = 0;
					client.io.packetType = null;
					client.io.lastPacketType = null;
					client.io.secondLastPacketType = null;
					client.io.packetSize = 0;
				} else {
					// Any other reply closes the connection, and loginResponse keeps the reply for
					// the caller to inspect.
					client.io.close(-647762383);
				}
				client.io.pendingRequest = null;
				// On both outcomes the pool becomes null, which ends the handshake.
				SocketConnector.pool = null;
				return;
			}
			return;
		} catch(IOException ioexception) {
			StateFlags.resetSession(2102301374);
		}
	}

	public static void sendClientFlag(int value) {
		// Returns without sending anything unless the client is in state 14.
		if(14 != client.gameState*-656181571) {
			return;
		}
		// A one-byte packet of kind92, built with the session's outgoing cipher.
		OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind92, client.io.cipher, -1354989845);
		packet.buffer.writeByte(value, -1753626678);
		client.io.sendPacket(packet, (byte) 35);
	}

	static void resetSessionState() {
		SocketConnector.pool = ScriptCommands4.primary;
		loginResponse=ModelAnchor.kindMinusTwo;
		gameState=EffectType.NEG_TWO;
		BufferHelper.cacheConfig=ClientState.modeMinusTwo;
	}

	static void resetLoginState() {
		SocketConnector.pool = ScriptCommands4.primary;
		loginResponse=ModelAnchor.kindMinusTwo;
		gameState=EffectType.NEG_TWO;
		BufferHelper.cacheConfig=ClientState.modeMinusTwo;
	}

	public static void sendClientFlagAlt(int value) {
		// Same state 14 check and one-byte kind92 packet as sendClientFlag.
		if(14 != client.gameState*-656181571) {
			return;
		}
		OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind92, client.io.cipher, 23297610);
		packet.buffer.writeByte(value, -216571058);
		client.io.sendPacket(packet, (byte) 16);
	}

	public static void sendLoginCredentials(String string, String secondString, int i, boolean bool) {
		if(14 != client.gameState*-656181571) {
			return;
		}
		OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind14, client.io.cipher, 1413930536);
		// Same length-placeholder layout as the handshake: two strings, a byte i and a 0/1 byte.
		// Only the bytes after the placeholder are XTEA-encrypted with sessionKeys.
		packet.buffer.writeShort(0, -240510473);
		int start = -469647615*packet.buffer.position;
		packet.buffer.writeCString(string, -1464251893);
		packet.buffer.writeCString(secondString, 1384791588);
		packet.buffer.writeByte(i, -1211179418);
		packet.buffer.writeByte(bool ? 1 : 0, -1476376353);
		packet.buffer.position += 1652213511;
		packet.buffer.xteaEncrypt(sessionKeys, start, packet.buffer.position*-469647615, 1431994022);
		packet.buffer.writeShortBack(packet.buffer.position*-469647615-start, -47907048);
		client.io.sendPacket(packet, (byte) -12);
		// Values of i below 13 also set loginFlag and refresh: 12 does so, but 13 does not.
		if(i<13) {
			client.loginFlag = true;
			GameEvents.refresh((byte) -32);
		}
		// Whatever the value of i, a sent packet leaves gameState at NEG_THREE.
		gameState=EffectType.NEG_THREE;
	}

	// Writes an RSA block with four fresh session keys and padding; returns the keys.
	static int[] writeReconnectSeeds(OutgoingPacket packet) {
		// Same 59-byte plain layout and key range as writeLoginSeeds.
		ByteBuffer2 rsaBuffer = new ByteBuffer2(518);
		int[] is = new int[4];
		for(int i=0;i<4;i++) {
			is[i]=secureRandom.nextInt(99999999);
		}
		rsaBuffer.writeByte(10, -179233550);
		rsaBuffer.writeInt(is[0], 1531514041);
		rsaBuffer.writeInt(is[1], 1920832238);
		rsaBuffer.writeInt(is[2], 1143044429);
		rsaBuffer.writeInt(is[3], -2079986028);
		for(int i=0;i<10;i++) {
			rsaBuffer.writeInt((int)(9.9999999E7*Math.random()), -131382539);
		}
		rsaBuffer.writeShort((int)(9.9999999E7*Math.random()), -240510473);
		rsaBuffer.encryptRsaSized(AreaConstants.rsaExponent, AreaConstants.rsaModulus, 2022025318);
		packet.buffer.writeBytes(rsaBuffer.data, 0, rsaBuffer.position*-469647615, 1984165419);
		return is;
	}

	// Writes an RSA block with four fresh session keys and padding; returns the keys.
	static int[] writeSessionSeeds(OutgoingPacket packet) {
		// Same 59-byte plain layout and key range as writeLoginSeeds.
		ByteBuffer2 rsaBuffer = new ByteBuffer2(518);
		int[] is = new int[4];
		for(int i=0;i<4;i++) {
			is[i]=secureRandom.nextInt(99999999);
		}
		rsaBuffer.writeByte(10, -414394468);
		rsaBuffer.writeInt(is[0], -1257123529);
		rsaBuffer.writeInt(is[1], 1330253160);
		rsaBuffer.writeInt(is[2], 1101391759);
		rsaBuffer.writeInt(is[3], -585689001);
		for(int i=0;i<10;i++) {
			rsaBuffer.writeInt((int)(9.9999999E7*Math.random()), 559273236);
		}
		rsaBuffer.writeShort((int)(9.9999999E7*Math.random()), -240510473);
		rsaBuffer.encryptRsaSized(AreaConstants.rsaExponent, AreaConstants.rsaModulus, 2098236788);
		packet.buffer.writeBytes(rsaBuffer.data, 0, rsaBuffer.position*-469647615, 2120476401);
		return is;
	}

	LoginController2() throws Throwable {
	    try {
			// Constructing always throws an Error, which the RuntimeException handler does not
			// catch; the class is used only through its static members.
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("t.<init>(").append(')').toString());
		}
	}

	public static void sendRegistration(String string, String secondString, int i, boolean bool) {
		if(14 != client.gameState*-656181571) {
			return;
		}
		// Same packet layout, encryption, i below 13 check and NEG_THREE update as
		// sendLoginCredentials.
		OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind14, client.io.cipher, -898616072);
		packet.buffer.writeShort(0, -240510473);
		int start = -469647615*packet.buffer.position;
		packet.buffer.writeCString(string, 1898113681);
		packet.buffer.writeCString(secondString, -1342159855);
		packet.buffer.writeByte(i, -1944016603);
		packet.buffer.writeByte(bool?1:0, -2060671604);
		packet.buffer.position += 1652213511;
		packet.buffer.xteaEncrypt(sessionKeys, start, packet.buffer.position*-469647615, 1065723510);
		packet.buffer.writeShortBack(packet.buffer.position*-469647615-start, 1676145244);
		client.io.sendPacket(packet, (byte)-20);
		if(i<13) {
			client.loginFlag = true;
			GameEvents.refresh((byte) -65);
		}
		gameState=EffectType.NEG_THREE;
	}

	// Advances the login handshake by one step.
	static void runLoginStepRetry() {
		// Runs the same steps as runLoginStep on the same pool stage, retryCount, failCount and
		// sessionKeys, so either method advances the same handshake.
		if(null == SocketConnector.pool) {
			return;
		}
		try {
			int i = 0 == 456004801*failCount?250:2000;
			retryCount-=48126037;
			if(1472469763*retryCount > i) {
				StateFlags.resetSession(2135504072);
			}
			if(ScriptCommands4.primary == SocketConnector.pool) {
				client.io.connect(LinkedListIterator.createConnection(ServerConfig.defaultRecord.connect(1349020517), 15000, 731349112), ServerConfig.defaultRecord.host, (byte)-34);
				client.io.reset((byte) 14);
				OutgoingPacket packet = StateFlags.createBuffer(-1909426048);
				packet.buffer.writeByte(1138208373 * ControlMode.MODE_28.modeId, -1455395879);
				packet.buffer.writeShort(0, -240510473);
				int lengthStart = packet.buffer.position*-469647615;
				packet.buffer.writeShort(742, -240510473);
				packet.buffer.writeShort(1, -240510473);
				sessionKeys = SpriteLoader2.encodeHandshake(packet, (byte)-15);
				int payloadStart = packet.buffer.position*-469647615;
				packet.buffer.writeCString(client.clientToken, 1597060765);
				packet.buffer.writeShort(2063494359*client.buildNumber, -240510473);
				packet.buffer.writeLong(4280285121117691967L*client.currentTime);
				packet.buffer.writeCString(CameraScripting.defaultText, -1057623298);
				packet.buffer.writeByte(BuildFlags.textSource.getId(-632013115), -106961429);
				packet.buffer.writeByte(208769109*client.gameMode.id, -1290141211);
				AudioSinkImpl.fillRandomBytes(packet.buffer, 361630939);
				String string = client.authCode;
				packet.buffer.writeByte(null==string?0:1, -2079778730);
				if(string!=null) {
					packet.buffer.writeCString(string, -132617757);
				}
				IdTypeTest.channel.write(packet.buffer, 1076302704);
				packet.buffer.position += 1652213511;
				packet.buffer.xteaEncrypt(sessionKeys, payloadStart, packet.buffer.position*-469647615, 2009528046);
				packet.buffer.writeShortBack(-469647615*packet.buffer.position-lengthStart, 1809608343);
				client.io.sendPacket(packet, (byte) -109);
				client.io.flush(1643135675);
				SocketConnector.pool = ScriptCommands4.secondary;
			}
			if(SocketConnector.pool != ScriptCommands4.secondary) {
				return;
			}
			if(client.io.getSocket((byte)-11) == null) {
				StateFlags.resetSession(2143587643);
				return;
			}
			if(client.io.getSocket((byte) -13).isAvailable(1, (byte)0)) {
				client.io.getSocket((byte) -75).read(client.io.inBuffer.data, 0, 1, 1163747240);
				loginResponse=(ModelAnchor) ScriptOps8.findByKey(ModelAnchor.getAll(), client.io.inBuffer.data[0] & 0xff);
				if(loginResponse==ModelAnchor.kindTwo) {
					client.io.cipher = new Cipher(sessionKeys);
					int[] is = new int[4];
					for(int index=0;index<4;index++) {
						is[index]=50+sessionKeys[index];
					}
					client.io.inCipher = new Cipher(is);
					new Cipher(is);
					client.io.inBuffer.setCipher(client.io.inCipher, 1189965537);
					ClientState.setClientState(14, 1665661521);
					client.io.reset((byte) 14);
					client.io.inBuffer.position = 0;
					client.io.packetType = null;
					client.io.lastPacketType = null;
					client.io.secondLastPacketType = null;
					client.io.packetSize = 0;
				} else {
					client.io.close(-349034205);
				}
				client.io.pendingRequest = null;
				SocketConnector.pool = null;
				return;
			}
			return;
		} catch(IOException ioexception) {
			StateFlags.resetSession(2125822410);
		}
	}

	static void handleConnectionLossAlt() {
		// Same retry-or-give-up rule as handleConnectionLoss, on the same counters.
		client.io.close(-1346973872);
		if(2>failCount*456004801) {
			ServerConfig.defaultRecord.cycleState((byte)-56);
			retryCount=0;
			failCount-=1504412863;
			SocketConnector.pool = ScriptCommands4.primary;
		} else {
			SocketConnector.pool = null;
			loginResponse=ModelAnchor.kindMinusFive;
			ClientState.setClientState(6, 1665661521);
		}
	}

	static {
		// With both counters at zero, the first login step uses the 250-tick timeout.
		retryCount = 0;
		failCount = 0;
	}
}
