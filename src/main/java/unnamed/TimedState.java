/*
 * A record of five final values, plus static helpers for client upkeep. The helpers clear key
 * state, switch the music track, test ASCII letters and digits, and map a definition id to a frame
 * value for scripts. updateState reads and writes shared FrameState fields, so its outcome depends
 * on what earlier calls left in pendingTarget and currentSound. The constructor and each method
 * rethrow RuntimeException through ErrorWrapper with a method label.
 */
package unnamed;

public class TimedState {

	public static final int NONE = 0;
	public static final int FLAG_A = 4318;
	public static final int FLAG_B = 4098;
	public static final int FLAG_C = 32902;
	public static final int INVALID = -1;
	public static int[][] pixelTable;
	public final int rawId;
	public final String name;
	public final int index;
	public final String value;
	public final long timestamp;

	public TimedState(int rawId, String name, int index, String value, long timestamp) {
		try {
			this.rawId = rawId * 463942835;
			this.name = name;
			this.index = index * 650035073;
			this.value = value;
			this.timestamp = timestamp * -6038396943568934437L;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "cz.<init>(" + ')');
		}
	}

	public static final void resetState(int value) {
		try {
			// Resets the frame timer before clearing the key slots. keysHigh and keysLow must
			// each hold at least 32 entries.
			GameShell.timer.resetTimer((byte)0);

			for(int i = 0; i < 32; ++i) {
				if(value <= -1440184112) {
					while(true) {
						;
					}
				}

				SystemProps.keysHigh[i] = 0L;
			}

			for(int i = 0; i < 32; ++i) {
				if(value <= -1440184112) {
					while(true) {
						;
					}
				}

				SystemProps.keysLow[i] = 0L;
			}

			SystemProps.keyCount = 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "cz.f(" + ')');
		}
	}

	public static void updateState(int newPid, int progress, int stateCount, int updateId) {
		try {
			if(FrameState.currentSound != null) {
				if(updateId <= -141349421) {
					while(true) {
						;
					}
				}

				if(FrameState.currentSound.isDone((byte)-65)) {
					if(updateId <= -141349421) {
						while(true) {
							;
						}
					}

					if(FrameState.currentSound.trackId * 548257989 == newPid) {
						if(updateId <= -141349421) {
							return;
						}

						// A loaded target matching newPid reports progress, becomes pending, drops
						// the target and loader, sends one packet, and skips everything below.
						// The preloaded track is switched to at the given volume (restartScript and
						// resumeScript are the same; both were uncalled).
						AudioConstants.restartScript(FrameState.currentSound, progress);
						FrameState.pendingTarget = newPid * -1087501807;
						FrameState.currentSound = null;
						NodeCache.defaultLoader = null;
						OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind60, client.io.cipher, -1649538835);
						packet.buffer.writeInt(-1, -833317580);
						client.io.queuePacket(packet, (byte)43);
						return;
					}
				}
			}

			// Product of the buttonD setting and progress, shifted down 8 bits: a setting of 128
			// with progress 255 gives 32640 >> 8 = 127. A zero result starts nothing below, but
			// newPid is still recorded as pending.
			int progressLinked = ClientRuntime.sessionManager.buttonD.getValue(-1033334988) * progress >> 8;
			start: {
				// newPid -1 asks for no track. When not dragging, static state is cleared; either
				// way nothing is started, and -1 is still recorded as pending.
				if(-1 == newPid) {
					if(updateId <= -141349421) {
						return;
					}

					if(!FrameState.dragging) {
						if(updateId <= -141349421) {
							while(true) {
								;
							}
						}

						ByteBuffer2.clearStaticState(-491226300);
						break start;
					}
				}

				if(newPid != -1) {
					if(updateId <= -141349421) {
						throw new IllegalStateException();
					}

					// Asking again for the pending track while the music is busy jumps to the
					// bookkeeping below without restarting it.
					if(-1819662607 * FrameState.pendingTarget == newPid) {
						// The same track asked again is left alone while the music is busy (the
						// isScriptBusy twins in AudioConstants were uncalled).
						if(AudioConstants.isScriptBusyO()) {
							break start;
						}

						if(updateId <= -141349421) {
							return;
						}
					}

					if(progressLinked != 0) {
						if(updateId <= -141349421) {
							throw new IllegalStateException();
						}

						// While dragging, the new track is only recorded as pending, not started.
						if(!FrameState.dragging) {
							LinkedNodeIterator.setupViewport(stateCount, FrameSet.fileArchive, newPid, 0, progressLinked, false, new TrackStartSink(), -588400254);
							AudioMixer.update((short)11700);
						}
					}
				}
			}

			// A change of target clears NodeCache.defaultLoader; asking for the same target keeps
			// it.
			if(-1819662607 * FrameState.pendingTarget != newPid) {
				NodeCache.defaultLoader = null;
			}

			FrameState.pendingTarget = -1087501807 * newPid;
			// Every path that reaches the end clears cameraSet; the early returns above leave it
			// as it was.
			FrameState.cameraSet = null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "cz.i(" + ')');
		}
	}

	/**
	 * True only for ASCII 0-9, A-Z and a-z. Characters such as '_' (between 'Z' and 'a') or any
	 * letter beyond ASCII give false.
	 */
	public static boolean isAlphanumeric(char c, byte guard) {
		try {
			if(c < '0' || c > '9') {
				if(c >= 'A') {
					if(guard >= 14) {
						throw new IllegalStateException();
					}

					if(c <= 'Z') {
						return true;
					}
				}

				if(c >= 'a') {
					if(guard >= 14) {
						throw new IllegalStateException();
					}

					if(c <= 'z') {
						if(guard >= 14) {
							throw new IllegalStateException();
						}

						return true;
					}
				}

				return false;
			}

			return true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "cz.h(" + ')');
		}
	}

	static final void pushClampedValue(ScriptState state, int extraArg) {
		try {
			// Takes an id off the int stack, looks up its definition and pushes one int back. It
			// pushes animAFrame when both animA and animAFrame are 0 or more, and otherwise the
			// original id.
			int spriteIdRaw = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			ItemDefinition def = SceneryDefinition.spriteCache.getObjectDef(spriteIdRaw, -1589947184);
			if(def.animA * -1341082981 >= 0) {
				if(extraArg <= -702080329) {
					return;
				}

				if(def.animAFrame * 664660487 >= 0) {
					if(extraArg <= -702080329) {
						return;
					}

					state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = def.animAFrame * 664660487;
					return;
				}
			}

			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = spriteIdRaw;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "cz.abd(" + ')');
		}
	}
}
