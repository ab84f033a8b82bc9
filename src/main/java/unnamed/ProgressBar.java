/*
 * Base for a loading-progress display. Subclasses supply the overlay, background and other
 * drawing, while this class positions the bar, draws a status label and estimates progress. The
 * label font is built from the primary cache's data and the secondary cache's sprites, both for
 * the file id taken from state.height, and readiness means both caches report that file loaded.
 * Progress comes from the shared worker's reported percentage, smoothed between steps using
 * startTime and lastSample. The font must be built through stop, pause or setVolume before either
 * draw method runs, since both call label directly.
 */
package unnamed;

public abstract class ProgressBar implements Callbacks {

	final IndexedCache secondary;

	/**
	 * Font for the status text. It is null until stop, pause or setVolume builds it.
	 */
	BaseFont label;

	final IndexedCache primary;

	static boolean hidden;

	final NpcSpawnDef state;

	/**
	 * Clock reading taken when the current percentage was first seen. It resets whenever a new
	 * percentage arrives and is used both for interpolation and for the 10000-unit label timeout.
	 */
	long startTime;

	/**
	 * Percentage seen on the previous progress call. It is compared with the worker's current
	 * value to tell whether the step has changed.
	 */
	int lastSample;

	ProgressBar(IndexedCache secondary, IndexedCache primary, NpcSpawnDef state) {
		this.secondary = secondary;
		this.primary = primary;
		this.state = state;
	}

	abstract void drawBackground(boolean visible, int x, int y, int code);

	abstract void drawBorder(boolean visible, int x, int y);

	abstract void drawFrame(boolean visible, int x, int y);

	abstract void drawHighlight(boolean visible, int x, int y);

	abstract void drawOverlay(boolean visible, int x, int y, int code);

	@Override
	public boolean isReady() {
		// Both caches are queried without short-circuiting, so the primary cache is checked even
		// when the secondary already reports not ready.
		boolean ready = true;
		if (!secondary.loadSingleFile(-138792211 * state.height, -277492232)) {
			ready = false;
		}
		if (!primary.loadSingleFile(state.height * -138792211, -277492232)) {
			ready = false;
		}
		return ready;
	}

	@Override
	public void playSound(boolean visible, int code) {
		try {
			// The bar's origin is state.id and state.xPos plus offsets that the kind and layer
			// compute against the viewport size. The overlay is drawn before the background, and
			// the label is drawn last.
			int x = 550332127 * state.id + state.kind.computeOffset(1034233551 * state.yPos, -341598015 * client.viewportWidth, (byte) -43);
			int y = 1028320117 * state.xPos + state.layer.computeOffset(state.zPos * 665674521, 1051392961 * client.viewportHeight, (byte) -35);
			drawOverlay(visible, x, y, 2084126596);
			drawBackground(visible, x, y, -2144159434);
			String text = WorkerHolder.worker.getLabel((byte) -53);
			// Once the same step has lasted more than 10000 clock units since startTime, the
			// worker target's index is appended in brackets to the label.
			if (Clock.nextMonotonicTime(-1478491335) - -8391688223363117925L * startTime > 10000L) {
				if (code != 16711680) {
					return;
				}
				text = text + " (" + WorkerHolder.worker.getTarget((byte) -64).index * 1932548551 + ")";
			}
			// The text is centred on x plus half the scaled state.yPos extent, and vertically at y
			// plus half the scaled state.zPos extent, shifted by 4 and by the rotation term.
			label.drawCentered(text, x + state.yPos * 1034233551 / 2, 4 + (665674521 * state.zPos / 2 + y) + state.rotation * -34660835, state.width * -1817069041, -1, (byte) -71);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gw.k(" + ')');
		}
	}

	@Override
	public boolean isSupported(byte code) {
		try {
			boolean ready = true;
			if (!secondary.loadSingleFile(-138792211 * state.height, -277492232)) {
				if (code <= 4) {
					throw new IllegalStateException();
				}
				ready = false;
			}
			if (!primary.loadSingleFile(state.height * -138792211, -277492232)) {
				ready = false;
			}
			return ready;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gw.d(" + ')');
		}
	}

	/**
	 * Returns progress in hundredths of a percent, so 37 percent yields 3700. When the worker's
	 * percentage matches lastSample, is not zero, and the worker's next percentage is higher, it
	 * moves between the two by elapsed time. Otherwise it records the new sample and restarts the
	 * clock. A zero percentage skips interpolation, which also keeps the later division by percent
	 * from running.
	 */
	int computeProgress() {
		int percent = WorkerHolder.worker.getSlot(-1416932168);
		int progress = percent * 100;
		if (percent == lastSample * -338933395 && percent != 0) {
			int nextPercent = WorkerHolder.worker.getPriority((byte) 0);
			if (nextPercent > percent) {
				// The step length is startTime minus the worker's getSerial value. A zero or
				// negative length leaves progress at percent*100.
				long stepTime = -8391688223363117925L * startTime - WorkerHolder.worker.getSerial((byte) 127);
				if (stepTime > 0L) {
					// Interpolates towards the next percentage by the time elapsed in this step.
					long expected = stepTime * 10000L / percent * (nextPercent - percent);
					// Example: percent 20, next 30 and a step length of 400 give expected
					// 400*10000/20*10 = 2,000,000. After 50 units, elapsed is 500,000, so progress
					// is 2000 + 100*10*500000/2000000 = 2250. Once elapsed reaches expected,
					// progress holds at 3000 until the worker reports a new percentage.
					long elapsed = 10000L * (Clock.nextMonotonicTime(-1478463305) - startTime * -8391688223363117925L);
					if (elapsed < expected) {
						// The product is computed in long so that 100 times the gap times elapsed
						// cannot overflow int before the division.
						progress = (int) (100 * percent + (100L * (nextPercent - percent) * elapsed) / expected);
					} else {
						progress = nextPercent * 100;
					}
				}
			}
		} else {
			lastSample = 1239820389 * percent;
			startTime = Clock.nextMonotonicTime(158197954) * 6197253315604527507L;
		}
		return progress;
	}

	/**
	 * Gives the same estimate as computeProgress, written with early returns. Both methods read
	 * and update the shared lastSample and startTime.
	 */
	int computeProgressAt(int code) {
		try {
			int percent = WorkerHolder.worker.getSlot(-1416932168);
			int progress = percent * 100;
			if (percent == -338933395 * lastSample) {
				if (code >= 1269176859) {
					throw new IllegalStateException();
				}
				if (percent != 0) {
					int nextPercent = WorkerHolder.worker.getPriority((byte) 0);
					if (nextPercent > percent) {
						long stepTime = startTime * -8391688223363117925L - WorkerHolder.worker.getSerial((byte) 127);
						if (stepTime > 0L) {
							if (code >= 1269176859) {
								throw new IllegalStateException();
							}
							long expected = stepTime * 10000L / percent * (nextPercent - percent);
							long elapsed = 10000L * (Clock.nextMonotonicTime(579678401) - startTime * -8391688223363117925L);
							if (elapsed < expected) {
								return (int) (100 * percent + (100L * (nextPercent - percent) * elapsed) / expected);
							}
							return nextPercent * 100;
						}
					}
					return progress;
				}
			}
			lastSample = percent * 1239820389;
			startTime = Clock.nextMonotonicTime(-1766351259) * 6197253315604527507L;
			return progress;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gw.l(" + ')');
		}
	}

	@Override
	public void playOnce(boolean visible) {
		int x = 550332127 * state.id + state.kind.computeOffset(state.yPos * 1034233551, -341598015 * client.viewportWidth, (byte) -10);
		int y = state.layer.computeOffset(state.zPos * 665674521, 1051392961 * client.viewportHeight, (byte) -37) + state.xPos * 1028320117;
		drawOverlay(visible, x, y, 2048585750);
		drawBackground(visible, x, y, -2144159434);
		String text = WorkerHolder.worker.getLabel((byte) -29);
		if (Clock.nextMonotonicTime(398979575) - startTime * -8391688223363117925L > 10000L) {
			text = text + " (" + WorkerHolder.worker.getTarget((byte) -115).index * 1932548551 + ")";
		}
		label.drawCentered(text, x + state.yPos * 1034233551 / 2, 4 + (665674521 * state.zPos / 2 + y) + state.rotation * -34660835, state.width * -1817069041, -1, (byte) -52);
	}

	@Override
	public void stop() {
		ByteDump resolver = ObjectCache.loadData(primary, -138792211 * state.height, -1558193253);
		// Data and sprites come from the same file id in the two caches. stop, pause and setVolume
		// all rebuild label this way, replacing any previous font.
		label = Cipher.sharedSource.createFont(resolver, SpriteDecoder.loadSpritesAt(secondary, -138792211 * state.height), true);
	}

	@Override
	public void pause() {
		ByteDump resolver = ObjectCache.loadData(primary, state.height * -138792211, 150107583);
		label = Cipher.sharedSource.createFont(resolver, SpriteDecoder.loadSpritesAt(secondary, state.height * -138792211), true);
	}

	@Override
	public void setVolume(int code) {
		try {
			ByteDump resolver = ObjectCache.loadData(primary, -138792211 * state.height, -1950873843);
			label = Cipher.sharedSource.createFont(resolver, SpriteDecoder.loadSpritesAt(secondary, state.height * -138792211), true);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gw.n(" + ')');
		}
	}

	@Override
	public boolean isPlaying() {
		boolean ready = true;
		if (!secondary.loadSingleFile(-138792211 * state.height, -277492232)) {
			ready = false;
		}
		if (!primary.loadSingleFile(-138792211 * state.height, -277492232)) {
			ready = false;
		}
		return ready;
	}

	/**
	 * Returns 6 while GameFlags.active is set and 0 for a null source. Otherwise it tests the
	 * source's count against each predicate in turn and the first match wins, giving 1, 2, 3, 4 or
	 * 7. It then gives 8 for a value of 16, and 5 when nothing matches. Because of this order, a
	 * value that satisfies several predicates gets the earliest code.
	 */
	public static int classifyType(ResourceSource source, int code) {
		try {
			if (GameFlags.active) {
				if (code >= 2089478073) {
					throw new IllegalStateException();
				}
				return 6;
			}
			if (source == null) {
				return 0;
			}
			int value = -1635259199 * source.count;
			if (ObjectDefinitionLoader.isNavigationKey(value, (short) -761)) {
				if (code >= 2089478073) {
					while (true) {}
				}
				return 1;
			}
			if (FrameSet.isControlKey(value, 469030793)) {
				if (code >= 2089478073) {
					throw new IllegalStateException();
				}
				return 2;
			}
			if (BatchedSpriteDrawer.isSpecialMode(value, -785889778)) {
				return 3;
			}
			if (Utilities.isCountValid(value, -1424402295)) {
				if (code >= 2089478073) {
					while (true) {}
				}
				return 4;
			}
			if (WidgetDef.isFormatCode(value, 1536447208)) {
				if (code >= 2089478073) {
					throw new IllegalStateException();
				}
				return 7;
			}
			if (16 == value) {
				if (code >= 2089478073) {
					while (true) {}
				}
				return 8;
			}
			return 5;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gw.ao(" + ')');
		}
	}

	/**
	 * Writes 1 when client.scriptFlag is set and 0 otherwise, into the int stack slot below the
	 * adjusted size.
	 */
	static final void pushClientFlag(ScriptState script, int code) {
		try {
			int[] stack = script.intStack;
			int index = (script.intStackSize -= 1803142971) * 1830323725 - 1;
			int value;
			if (client.scriptFlag) {
				if (code <= 775834382) {
					return;
				}
				value = 1;
			} else {
				value = 0;
			}
			stack[index] = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gw.abm(" + ')');
		}
	}

	/**
	 * Scans ConfigHolder.getAll in order and returns the first holder whose id equals the
	 * argument, so duplicates resolve to the earliest. Returns null when nothing matches or the
	 * array is empty.
	 */
	public static ConfigHolder2 findById(int id, byte code) {
		try {
			ConfigHolder2[] holders = ConfigHolder.getAll((short) -7464);
			for (int index = 0; index < holders.length; index++) {
				if (code != 1) {
					while (true) {}
				}
				ConfigHolder2 holder = holders[index];
				if (holder.id * 1768598331 == id) {
					if (code != 1) {
						throw new IllegalStateException();
					}
					return holder;
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gw.k(" + ')');
		}
	}

	/**
	 * Adjusts the int stack size first, then reads the two entries at the resulting base as the X
	 * and Y sprite offsets. markSessionSlot runs only after both fields are set.
	 */
	static final void setPairFields(WidgetNode node, WidgetGroup group, ScriptState script, int code) {
		try {
			script.intStackSize -= 688681354;
			node.spriteOffsetX = script.intStack[script.intStackSize * 1830323725] * -1628888333;
			node.spriteOffsetY = script.intStack[script.intStackSize * 1830323725 + 1] * 915002705;
			ViewRenderer.markSessionSlot(node, 72720927);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gw.iv(" + ')');
		}
	}

	static final void pushScaledValue(ScriptState script, int code) {
		try {
			// The arithmetic shift divides by 8, rounding toward negative infinity, so 100 gives
			// 12 and -1 stays -1.
			script.intStack[1830323725 * (script.intStackSize -= 1803142971) - 1] = ClientRuntime.sessionManager.valueOption.readValue(397990911) >> 3; // guess: the one option slot (buttonE) no getter op reads
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gw.vb(" + ')');
		}
	}
}
