/*
 * Holds one location of a tile set as a plane and an x and y offset, filled from the map header. A
 * static script handler compares a popped value with a stored session option and, when they differ
 * and the frame state allows it, starts, stops or adjusts playback before saving the option.
 */
package unnamed;

public class TileLocation {

	public final int offsetX;
	public final int plane;
	public final int offsetY;

	TileLocation(int plane, int offsetX, int offsetY) {

		try {

			this.plane = -2014840803 * plane;
			this.offsetX = -724061385 * offsetX;
			this.offsetY = offsetY * 1344665485;

		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wh.<init>("
					+ ')');
		}
	}

	/**
	 * Acts only when the popped value differs from the stored option and FrameState.activeId
	 * matches pendingTarget; otherwise the value is popped and dropped. When it acts, the option
	 * is saved, a ping is sent and settingsChanged is cleared, even when isSpecialType skips the
	 * playback change.
	 */
	static final void handleClickAction(ScriptState state, byte flag) {

		try {

			int target = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			int current = ClientRuntime.sessionManager.buttonD.getValue(-1033334988);

			if (target != current) {

				if (flag != 2) {

					throw new IllegalStateException();
				}

				if (56104451 * FrameState.activeId == -1819662607 * FrameState.pendingTarget) {

					if (flag != 2) {

						while (true) {
						}
					}

					if (!TileSet.isSpecialType(-656181571 * client.gameState, 2051301609)) {

						if (flag != 2) {

							return;
						}

						// Going from 0 to non-zero starts the pending track with the new value;
						// going from non-zero to 0 clears state and stops playback; between two
						// non-zero values only setDelayAn is called.
						if (0 == current) {

							if (flag != 2) {

								while (true) {
								}
							}

							WindowController.startTrack(FrameSet.fileArchive, -1819662607 * FrameState.pendingTarget, 0, target, false, 65535);
							// guess: as after the track start in ClientState.setClientState, its first step runs at once
							AudioMixer.refresh((short) 30257);
							FrameState.playing = false;
						} else if (0 == target) {

							ByteBuffer2.clearStaticState(-491226300);
							FrameState.playing = false;
						} else {

							AudioConstants.setDelayAn(target);
						}
					}

					ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.buttonD, target, 1569041599);
					Alignment.sendClientPing((byte) -13);
					client.settingsChanged = false;
				}
			}

		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wh.akn("
					+ ')');
		}
	}
}
