/*
 * Script-interpreter handlers that pop operands from a ScriptState's int and object stacks and
 * push results back, plus a staged token login and two small resets. processLogin is driven by
 * SocketConnector.pool: while it equals ScriptCommands4.primary, a call connects and sends the
 * encrypted login block, then switches to ScriptCommands4.secondary. Later calls in that stage
 * poll for the one-byte reply and install the ciphers. It must be called repeatedly, and it sets
 * pool to null once the reply byte has been handled.
 */
package unnamed;

import java.io.IOException;

public class ScriptOps {

	public static final int OP_NEWSTRING = 1;
	public static final int OP_CHATPLAYER_STR = 2;
	public static final int OP_CHATNPC = 3;
	public static final int OP_MES = 4;
	public static final int OP_RETURN = 5;
	public static final int OP_CHATPLAYER = 6;
	public static final int OP_GOTO = 7;
	public static final int OP_GOTO_IF = 8;
	public static final int OP_OPENURL = 9;
	public static final int OP_ACTIVESET = 10;
	public static final int OP_PUSH_I = 11;
	public static final int OP_POP_I = 12;
	public static final int OP_STACK_I = 13;
	public static final int OP_STRSTK_POP = 14;
	public static final int OP_ADD_I = 15;
	public static final int OP_MUL_I = 16;
	public static final int OP_CMP_LT_I = 17;
	public static final int OP_COMPARECOLOR = 18;
	public static final int OP_GET_ARRAY_I = 20;
	public static final int OP_SET_ARRAY_I = 21;
	public static final int OP_PUSH_S = 22;
	public static final int OP_ADD_S = 23;
	public static final int OP_PUSH_I_VAR = 24;
	public static final int OP_POP_I_VAR = 25;
	public static final int OP_PUSH_S_VAR = 26;
	public static final int OP_POP_S_VAR = 27;
	public static final int OP_BUILD_S = 28;
	public static final int OP_RETURN_2 = 29;
	public static final int OP_RETURN_3 = 30;
	public static final int OP_PUSH_I_VAR_GLOBAL = 31;
	public static final int OP_POP_I_VAR_GLOBAL = 32;
	public static final int OP_PUSH_S_VAR_GLOBAL = 33;
	public static final int OP_POP_S_VAR_GLOBAL = 34;
	public static final int OP_PUSH_I_VAR_EXT = 35;

	public static int pendingCount = 0;

	// The right edge piece of the framed box that Justification loads and draws.
	static CacheEntry cornerRight;

	/**
	 * Construction always fails: an Error is not a RuntimeException, so it passes this catch and
	 * escapes unwrapped.
	 */
	ScriptOps() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "jt.<init>()");
		}
	}

	static final void pushLocalValue(ScriptState frame, int ignored) {
		try {
			// The operand at the current pc is an index into objectLocals. The size is grown
			// first, so size - 1 is the slot just claimed.
			frame.objectStack[(frame.objectStackSize += 1599811297) * 800494881 - 1] = frame.objectLocals[frame.intOperands[(frame.pc * -553311243)]];
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "jt.ao()");
		}
	}

	static final void pushFieldValue(ScriptState frame, int ignored) {
		try {
			// The widget id is popped. The size is then grown back, and the new top slot (size -
			// 1) takes the result, so the stack depth is unchanged.
			WidgetNode node = OpcodeMapper.getCachedEntry(frame.intStack[(frame.intStackSize -= -1803142971) * 1830323725], (short) -20839);
			frame.intStack[(frame.intStackSize -= 1803142971) * 1830323725 - 1] = client.getWidgetFlags(node).getEncodedIndex((byte) 105);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "jt.sn()");
		}
	}

	static final void pushItemStat(ScriptState state, int ignored) {
		try {
			int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// The value pushed is the revision field of the animation looked up by the popped id.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = AnimationLoader.instance.getAnimationChecked(id, 1139035397).revision * -36550635;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "jt.tp()");
		}
	}

	static void processLogin(int guard) {
		try {
			// With no connection stage pending there is nothing to do.
			if (null == SocketConnector.pool) {
				if (guard <= -299846625) {
					return;
				}
				return;
			}
			try {
				int timeout;
				// The retry limit is 250 while no failure has been counted, and 2000 after one.
				if (0 == 456004801 * LoginController2.failCount) {
					if (guard <= -299846625) {
						while (true) {
						}
					}
					timeout = 250;
				} else {
					timeout = 2000;
				}
				LoginController2.retryCount -= 48126037;

				// The counter is advanced on every call. Once it passes the limit, resetSession is
				// called, but this call still goes on to the stage checks below.
				if (1472469763 * LoginController2.retryCount > timeout) {
					if (guard <= -299846625) {
						return;
					}
					StateFlags.resetSession(2131608949);
				}

				if (ScriptCommands4.primary == SocketConnector.pool) {
					if (guard <= -299846625) {
						throw new IllegalStateException();
					}
					// First stage: connect to the default server record with a 15000 timeout and
					// clear the I/O state before building the login block.
					client.io.connect(LinkedListIterator.createConnection(ServerConfig.defaultRecord.connect(1349020517), 15000, 763058590), ServerConfig.defaultRecord.host, (byte) -4);
					client.io.reset((byte) 14);
					OutgoingPacket outboundPacket = StateFlags.createBuffer(913603704);
					outboundPacket.buffer.writeByte(ControlMode.MODE_28.modeId * 1138208373, -375653755);
					outboundPacket.buffer.writeShort(0, -240510473);
					// lengthStart marks the end of the zero placeholder short. At the end, the
					// number of bytes written after it is written back through writeShortBack.
					int lengthStart = outboundPacket.buffer.position * -469647615;
					outboundPacket.buffer.writeShort(742, -240510473);
					outboundPacket.buffer.writeShort(1, -240510473);
					// The session keys are kept in LoginController2 because the reply stage builds
					// both ciphers from them.
					LoginController2.sessionKeys = SpriteLoader2.encodeHandshake(outboundPacket, (byte) 80);
					// Everything from encryptStart to the final position is encrypted at the step
					// below the channel write.
					int encryptStart = outboundPacket.buffer.position * -469647615;
					outboundPacket.buffer.writeString(client.authToken, 1376366451);
					outboundPacket.buffer.writeShort(client.buildNumber * 2063494359, -240510473);
					outboundPacket.buffer.writeLong(4280285121117691967L * client.currentTime);
					outboundPacket.buffer.writeString(CameraScripting.defaultText, -241148620);
					outboundPacket.buffer.writeByte(BuildFlags.textSource.getId(-1223972737), -1028410588);
					outboundPacket.buffer.writeByte(client.gameMode.id * 208769109, -1783631293);
					AudioSinkImpl.fillRandomBytes(outboundPacket.buffer, -1391148403);
					String token = client.optionalToken;

					// The optional token is sent as a flag byte: 1 followed by the string, or a
					// bare 0 when it is null.
					int hasToken = 0;

					if (null == token) {
						if (guard <= -299846625) {
							while (true) {
							}
						}
					} else {
						hasToken = 1;
					}

					outboundPacket.buffer.writeByte(hasToken, -609262150);

					if (token != null) {
						outboundPacket.buffer.writeString(token, 844892740);
					}

					IdTypeTest.channel.write(outboundPacket.buffer, 233614635);
					outboundPacket.buffer.position += 1652213511;
					// Encryption happens before the length is written back, so the length covers
					// the bytes as they are finally sent.
					outboundPacket.buffer.encrypt(LoginController2.sessionKeys, encryptStart, outboundPacket.buffer.position * -469647615, 2140577469);
					outboundPacket.buffer.writeShortBack(-469647615 * outboundPacket.buffer.position - lengthStart, 1723803136);
					client.io.send(outboundPacket, (byte) -88);
					client.io.flush(54097010);
					// Moving pool to secondary makes the next calls skip the send and go to the
					// reply stage.
					SocketConnector.pool = ScriptCommands4.secondary;
				}

				if (SocketConnector.pool != ScriptCommands4.secondary) {
					return;
				}
				if (guard <= -299846625) {
					return;
				}
				// A lost socket in the reply stage resets the session.
				if (client.io.getSocket((byte) -108) == null) {
					if (guard <= -299846625) {
						return;
					}
					StateFlags.resetSession(2117913729);
					return;
				}
				// The check does not block. If the reply byte has not arrived, the call returns
				// and the next call tries again.
				if (client.io.getSocket((byte) -35).isAvailable(1, (byte) 0)) {
					client.io.getSocket((byte) -18).read(client.io.inBuffer.data, 0, 1, -1245441670);
					// The reply byte is masked to 0..255 and mapped to a ModelAnchor.
					LoginController2.loginResponse = (ModelAnchor) ScriptOps8.findByKey(ModelAnchor.getAll(), client.io.inBuffer.data[0] & 255);
					if (LoginController2.loginResponse == ModelAnchor.kindTwo) {
						client.io.cipher = new Cipher(LoginController2.sessionKeys);
						int[] decodeKeys = new int[4];

						for (int index = 0; index < 4; ++index) {
							if (guard <= -299846625) {
								while (true) {
								}
							}
							// The incoming cipher uses each session key plus 50; a key of 7, for
							// example, becomes 57.
							decodeKeys[index] = 50 + LoginController2.sessionKeys[index];
						}

						client.io.inCipher = new Cipher(decodeKeys);
						new Cipher(decodeKeys);
						client.io.inBuffer.setCipher(client.io.inCipher, 1189965537);
						// After state 14 is set, the packet type history and size are cleared so
						// the next read starts on a fresh packet.
						ClientState.setClientState(14, 1665661521);
						client.io.reset((byte) 14);
						client.io.inBuffer.position = 0;
						client.io.packetType = null;
						client.io.lastPacketType = null;
						client.io.secondLastPacketType = null;
						client.io.packetSize = 0;
					} else {
						// Any response other than kindTwo closes the connection.
						client.io.close(-799413151);
					}


					client.io.pendingRequest = null;
					// pool is cleared whatever the response was, which ends the staged login.
					SocketConnector.pool = null;
				}
			} catch (IOException ioException) {
				// An IOException at any stage resets the session instead of propagating.
				StateFlags.resetSession(2102301374);
			}
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "jt.u()");
		}
	}

	public static long toEpochMillis(int sec, int min, int hour, int day, int month, int year, int ignored) {
		try {
			// clear() zeroes fields that set() does not touch, such as milliseconds. month goes
			// straight to Calendar.set, so it is 0-based (0 is January). The result uses the
			// shared calendar's time zone.
			Calendars.calendar.clear();
			Calendars.calendar.set(year, month, day, hour, min, sec);
			return Calendars.calendar.getTime().getTime();
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "jt.x()");
		}
	}

	static void resetClientState(byte ignored) {
		try {
			// The audio state goes back to 0, and each pending file, script, archive and synth
			// reference is dropped.
			AudioConstants.state = 0;
			TaskRunner.pendingFile = null;
			AudioConstants.pendingScript = null;
			ArrayUtil.pendingArchive = null;
			PlayerUpdater2.pendingSynth = null;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "jt.m()");
		}
	}

	static void resetSyncCounter(int value, int ignored) {
		try {
			// Generated models are built with this brightness, so the cached ones are dropped and
			// rebuilt on their next use.
			ModelFactory.counter = value * 859861063;
			// Holding the cache's lock keeps clearAll from running alongside other code that locks
			// the same cache.
			synchronized (ModelFactory.modelCache) {
				ModelFactory.modelCache.clearAll((short) -24035);
			}
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "jt.k()");
		}
	}


	/**
	 * Sets the component's drag handler (alternateTarget, run by OggMediaDemuxer while a drag goes
	 * on) from the signature string and the arguments on the stacks, as the other handler setters
	 * (SceneOps.runSelect) do; the op on the active component (ObjectCache3, pt.dr) calls it.
	 * guess: see ScriptRunner.run, the other handler that nothing set.
	 */
	static final void applyToWidget(WidgetNode widget, WidgetGroup group, ScriptState state, byte guard) {
		String signature = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
		// When popIntArray returns non-null, the signature's last character is dropped before
		// readArguments parses the rest.
		if (TableCache.popIntArray(signature, state, 553908362) != null) {
			signature = signature.substring(0, signature.length() - 1);
		}
		widget.alternateTarget = BufferedSocketConnection.readArguments(signature, state, (byte) -2);
		widget.hasCustomParams = true;
	}
}
