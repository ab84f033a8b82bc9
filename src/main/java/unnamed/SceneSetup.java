/*
 * A fade task read from a buffer, plus static helpers. Applying or activating the task saves the
 * client's current fade channels into the static previous fields, sets the fade window from the
 * current cycle to that cycle plus duration, and splits the packed target colour into the client's
 * alpha, red, green and blue channels. resetGameState optionally clears the interface and pending
 * actions, then recreates the local player and camera. popSetVarp sets a widget animation from the
 * script stack, drawOverlay paints a scrolling text console with an input line, and getDefaults
 * lists the two Toggle2 values.
 */
package unnamed;

public class SceneSetup extends Task
{

	/**
	 * Fade length in client cycles, added to the current cycle to give the fade's end.
	 */
	final int duration;
	final int targetColour;

	/**
	 * The fade colour when the last fade started, its start point: alpha (read * 1672877881), red
	 * (* 447287543), green (* -1157857403) and blue (* -2044777119).
	 */
	static int previousAlpha;
	static int previousRed;
	static int previousGreen;
	static int previousBlue;

	SceneSetup(ByteBuffer2 buffer) {
		super(buffer);
		try {
			this.duration = buffer.readUnsignedShort(-1967463183) * 162467719;
			this.targetColour = buffer.readInt((short)5890) * 757485591;
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aah.<init>(").append(')').toString());
		}
	}

	@Override
	public void apply(int guard) {
		try {
			// fade from the current colour towards the packed ARGB target
			client.fadeStartCycle = 1175980155 * client.cycle;
			client.fadeEndCycle = 1021100161 * this.duration + 1371030389 * client.cycle;
			// The current channels must be saved before the target values overwrite client.fade*,
			// so the new fade starts from the colour already shown.
			SceneSetup.previousAlpha = client.fadeAlpha * 1712039689;
			SceneSetup.previousRed = 1541845191 * client.fadeRed;
			SceneSetup.previousGreen = -1377853107 * client.fadeGreen;
			SceneSetup.previousBlue = 571618977 * client.fadeBlue;
			// The unsigned shift extracts alpha without sign extension: a packed value of
			// 0x80FF4020 gives alpha 128, red 255, green 64 and blue 32.
			client.fadeAlpha = 790035177 * (this.targetColour * 1967908775 >>> 24);
			client.fadeRed = (1967908775 * this.targetColour >>> 16 & 0xff) * 1147901235;
			client.fadeGreen = -1430832521 * (this.targetColour * 1967908775 >>> 8 & 0xff);
			client.fadeBlue = 2128450349 * (this.targetColour * 1967908775 & 0xff);
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aah.k(").append(')').toString());
		}
	}

	@Override
	public void activate() {
		client.fadeStartCycle = 1175980155 * client.cycle;
		client.fadeEndCycle = 1021100161 * this.duration + 1371030389 * client.cycle;
		SceneSetup.previousAlpha = client.fadeAlpha * 1712039689;
		SceneSetup.previousRed = 1541845191 * client.fadeRed;
		SceneSetup.previousGreen = -1377853107 * client.fadeGreen;
		SceneSetup.previousBlue = 571618977 * client.fadeBlue;
		client.fadeAlpha = 790035177 * (this.targetColour * 1967908775 >>> 24);
		client.fadeRed = (1967908775 * this.targetColour >>> 16 & 0xff) * 1147901235;
		client.fadeGreen = -1430832521 * (this.targetColour * 1967908775 >>> 8 & 0xff);
		client.fadeBlue = 2128450349 * (this.targetColour * 1967908775 & 0xff);
	}

	/**
	 * When reloadMap is set, this block clears the root interface flag, notifies the linked
	 * entities of each pending action, replaces the pending table with a new one of size 8, resets
	 * the calendars, and reinitialises and plays the root interface. The steps after the block run
	 * in either case.
	 */
	public static void resetGameState(boolean reloadMap, int guard) {
		try {
			if(reloadMap) {
				if(guard >= 1136870495) {
					return;
				}

				if(client.rootInterface * 809774429 != -1) {
					if(guard >= 1136870495) {
						while(true) {}
					}

					ScriptHelper.clearFlag(client.rootInterface * 809774429, (short)16117);
				}

				// If the current action is no longer linked, the walk restarts from the table's
				// first entry and notifies that one instead, and an empty table ends the loop.
				for(Action action = (Action)client.pendingActions.first((byte)54); action != null; action = (Action)client.pendingActions.next(1597281685)) {
					if(guard >= 1136870495) {
						return;
					}

					if(!action.isLinked(2083331303)) {
						if(guard >= 1136870495) {
							return;
						}

						action = (Action)client.pendingActions.first((byte)34);
						if(null == action) {
							if(guard >= 1136870495) {
								while(true) {}
							}
							break;
						}
					}

					ClientConnection.notifyLinkedEntities(action, true, false, (byte)1);
				}

				client.rootInterface = -1938001653;
				client.pendingActions = new NodeTable(8);
				Calendars.reset((byte) -69);
				client.rootInterface = GeneralUtils.locationDef.width * -830796209;
				SynthTone.sendClientState(false, (byte)23);
				SpatialSyncActor.enableAllSlots((byte)101);
				StreamBuffer.playChannel(client.rootInterface * 809774429, null, 1571465004);
			}

			StateHolder.clearNames((byte) -9);
			client.infoSent = false; // guess: the settings info block (CacheKey) is sent again in the new world
			ExceptionWrapper.startTask((byte) 10); // guess: rebuilds the menu's default entry (type 1006)
			client.loadingStage = 2102342137;
			ConfigFlagCache.applyCursor(client.defaultCursor * -1323345867, 105564602);
			// The new local player is centred in the world, with its position scaled by 512 to
			// match the tile value in pathXs. A world 104 tiles wide gives x = 104·512/2 = 26624
			// and a path tile of 52.
			Player.localPlayer = new Widget(null);
			Player.localPlayer.setPosition((float)(client.worldView.getSizeX(-704718803) * 512 / 2), 0.0F, (float)(client.worldView.getSizeY((byte) -84) * 512 / 2));
			Player.localPlayer.pathXs[0] = client.worldView.getSizeX(-1079186131) / 2;
			Player.localPlayer.pathYs[0] = client.worldView.getSizeY((byte) -108) / 2;
			MiscUtil.keyOffset = 0;
			DecodedPacket.cameraX = 0;
			if(AccessLevel.tickValue * -112183565 == 3) {
				// When tickValue is 3, the camera is placed at the focus tile shifted left by 9
				// bits, the same ×512 scale used for the player position.
				DecodedPacket.cameraX = (ScriptRunner.cameraFocusX * -734420945 << 9) * 2126821707;
				MiscUtil.keyOffset = (1631348965 * ScriptRunner.cameraFocusY << 9) * -1420554227;
			} else {
				AudioResampler.updateCamera((byte)9); // guess: the path camera update, its guard is 9
			}

			// The world view controller is marked dirty last, once the player and camera values
			// are in place.
			client.worldView.getController(978712564).markDirty(-950186318);
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aah.ek(").append(')').toString());
		}
	}

	/**
	 * Reads one animation id from the stack. Only a change from the widget's current id touches
	 * the animator: -1 removes it, and any other value plays that id once. After any change the
	 * widget is passed to markSessionSlot. Independently, a widget whose stateKey is -1 in a
	 * hidden group triggers playAnimation with its entityHashBase.
	 */
	static final void popSetVarp(WidgetNode widget, WidgetGroup group, ScriptState state, int guard) {
		try {
			int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			if(index != widget.animationId * 714054669) {
				if(guard <= -1690612050) {
					throw new IllegalStateException();
				}

				if(-1 != index) {
					if(guard <= -1690612050) {
						throw new IllegalStateException();
					}

					if(widget.animator == null) {
						if(guard <= -1690612050) {
							throw new IllegalStateException();
						}

						// The animator is created the first time an id other than -1 arrives and
						// is then reused for later ids.
						widget.animator = new ShapeSequencer();
					}

					widget.animator.playNoLoop(index, (short)11638);
				} else {
					widget.animator = null;
				}

				widget.animationId = -342617403 * index;
				ViewRenderer.markSessionSlot(widget, 249038588);
			}

			if(-1 == widget.stateKey * 892596323 && !group.visible) {
				if(guard <= -1690612050) {
					return;
				}

				MovementChecker.playAnimation(widget.entityHashBase * 1036543307, -1181673131);
			}
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aah.es(").append(')').toString());
		}
	}

	/**
	 * Draws a console 350 pixels high: a translucent background, a scroll thumb, the visible lines
	 * split into columns at '\b', a label on the right, a separator above the input, the prompt
	 * with masked input, and a blinking cursor when CameraHelper.enabled is set.
	 */
	static void drawOverlay(RenderContext context, int guard) {
		try {
			context.setClip(0, 0, client.canvasWidth * -357015995, 350);
			context.fillRect(0, 0, -357015995 * client.canvasWidth, 350, 314512227 * ScriptRunner.backgroundAlpha << 24 | 3355511, 1);
			// The number of whole lines that fit; a line height of 14 gives 350/14 = 25.
			int visibleLines = 350 / (ScriptRunner.lineHeight * 831131519);
			if(ScriptRunner.lineCount * -1703121551 > 0) {
				if(guard != -1264920536) {
					throw new IllegalStateException();
				}

				int trackHeight = 346 - 831131519 * ScriptRunner.lineHeight - 4;
				// The thumb size reflects the visible share of the lines. With a line height of 14
				// the track is 346−14−4 = 328, and 25 lines with 25 visible give 25·328/49 = 167.
				int thumbHeight = visibleLines * trackHeight / (-1703121551 * ScriptRunner.lineCount + visibleLines - 1);
				int thumbY = 4;
				if(-1703121551 * ScriptRunner.lineCount > 1) {
					if(guard != -1264920536) {
						while(true) {}
					}

					// At scrollOffset 0 the thumb sits at the bottom of the track, and it moves up
					// as the offset grows, which matches lines being stacked upward from the
					// input.
					thumbY += (-1703121551 * ScriptRunner.lineCount - 1 - -360988361 * ScriptRunner.scrollOffset) * (trackHeight - thumbHeight) / (-1703121551 * ScriptRunner.lineCount - 1);
				}

				context.fillRect(-357015995 * client.canvasWidth - 16, thumbY, 12, thumbHeight, ScriptRunner.backgroundAlpha * 314512227 << 24 | 3355511, 2);

				for(int line = ScriptRunner.scrollOffset * -360988361; line < -360988361 * ScriptRunner.scrollOffset + visibleLines && line < ScriptRunner.lineCount * -1703121551; ++line) {
					String[] columns = CacheStore.split(ScriptRunner.lines[line], '\b', (byte)7);
					// The columns share the width left after an 8-pixel left margin and 16 pixels
					// for the scrollbar, and each clip keeps an 8-pixel gap before the next
					// column.
					int columnWidth = (-357015995 * client.canvasWidth - 8 - 16) / columns.length;

					for(int column = 0; column < columns.length; ++column) {
						if(guard != -1264920536) {
							throw new IllegalStateException();
						}

						int columnX = 8 + columnWidth * column;
						context.setClip(columnX, 0, columnX + columnWidth - 8, 350);
						// The line at scrollOffset is drawn just above the input area, and each
						// later line sits one lineHeight higher.
						ObjectSpawn.world.drawString(Tilemap.maskPassword(columns[column], (byte) -44), columnX, 350 - -2118082083 * ScriptRunner.inputHeight - 2 - TextUtil.modelsLoadedB.offsetX * -1009603757 - 831131519 * ScriptRunner.lineHeight * (line - -360988361 * ScriptRunner.scrollOffset), -1, -16777216, (byte)1);
					}
				}
			}

			ScriptCommands.sharedHandle.drawRight("742 1", -357015995 * client.canvasWidth - 25, 330, -1, -16777216, (byte) -8);
			context.setClip(0, 0, client.canvasWidth * -357015995, 350);
			context.drawHorizontalLine(0, 350 - -2118082083 * ScriptRunner.inputHeight, -357015995 * client.canvasWidth, -1, -1400670356);
			TextUtil.modelsLoadedC.drawString("--> " + Tilemap.maskPassword(ScriptRunner.input, (byte) -94), 10, 350 - -1009603757 * DefaultWorld.defaultFont.offsetX - 1, -1, -16777216, (byte)1);
			if(CameraHelper.enabled) {
				if(guard != -1264920536) {
					while(true) {}
				}

				int cursorColour = -1;
				// The cursor blinks on a 30-cycle period: cycles 16 to 29 of each period use white
				// (16777215), and the rest pass -1.
				if(-865391965 * client.cycle % 30 > 15) {
					if(guard != -1264920536) {
						while(true) {}
					}

					cursorColour = 16777215;
				}

				// The cursor's x is 10 plus the width of the prompt and of the first
				// cursorPosition characters of the masked input; the substring applies only to the
				// masked input.
				context.drawVerticalLine(10 + DefaultWorld.defaultFont.getTextWidth("--> " + Tilemap.maskPassword(ScriptRunner.input, (byte) -38).substring(0, -1538825483 * ScriptRunner.cursorPosition), 1046382426), 350 - -1009603757 * DefaultWorld.defaultFont.offsetX - 11, 12, cursorColour, -1421772724);
			}

			context.resetClip();
			// guess: what is flushed here is not shown (no FrameUtil exists); the console's draws on the context are taken
			context.flushDraw();
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aah.v(").append(')').toString());
		}
	}

	/**
	 * Builds a new array on each call, with OFF at index 0 and ON at index 1.
	 */
	static Toggle2[] getDefaults(byte guard) {
		try {
			return new Toggle2[]{Toggle2.OFF, Toggle2.ON};
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aah.n(").append(')').toString());
		}
	}
}
