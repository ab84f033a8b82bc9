/*
 * Keeps the static state of a music player that holds one current synthesizer, an optional mixer
 * and a fade state machine driven by an encoded state field. An init method must run first,
 * because it stores the archives, synthesizer and mixer that every later call uses, and it sets
 * all sixteen channel levels to 255. The scheduling methods write a pending track (archive, group,
 * file, target volume, loop flag and fade step) into fields held by other classes, and then set
 * state. tickScript, called repeatedly, steps the volume down or up and then hands off to the
 * pending track or goes idle. Script opcode handlers at the end read and write a ScriptState int
 * stack.
 */
package unnamed;

public class AudioConstants {
	static final int STATE_PAUSED = 2;
	static IndexedCache spriteArchive;
	static IndexedCache fontArchive;
	static MidiSynthesizer currentScript;
	static SampleMixer listener;
	static final int STATE_IDLE = 0;
	static final int STATE_WAIT = 3;
	static IndexedCache indexArchive;
	/**
	 * Every read multiplies this by -946127925 before comparing it, so the raw values stored here
	 * are never compared directly; zero means no fade or handoff is in progress.
	 */
	static int state = 0;
	static final int STATE_RUNNING = 1;
	/**
	 * Stored scaled, like state; tickScript multiplies it by 1313287257 to get the volume added on
	 * each fade-in tick.
	 */
	static int delay;
	/**
	 * Only cleared, at the end of a fade-out and in clearScriptState.
	 */
	static AudioFormat pendingScript;

	/**
	 * Stops the current synthesizer before it asks the player for a replacement, so on a null
	 * replacement playback stays stopped on the old synthesizer. restartScript and resumeScript
	 * take the same steps.
	 */
	public static void startScript(SoundPlayer player, int i) {
		currentScript.stop((byte) 0);
		MidiSynthesizer synth = player.fetchMixer((byte) 12);
		if (null == synth)
			return;
		// The mixer may be null after init, so both mixer calls here are guarded.
		if (listener != null)
			listener.flush();
		currentScript = synth;
		currentScript.switchSequence(player.getSampleOrFail(-1442729594), false, -1944703319);
		currentScript.setVolume(i, (byte) 44);
		// The new synthesizer is attached to the mixer only after its sequence and volume are set.
		if (listener != null)
			listener.attachSource(currentScript);
		ScriptOps.resetClientState((byte) 85);
	}

	/**
	 * initAlternate, initWithListener and initQuiet do exactly the same work; each one always
	 * returns true.
	 */
	public static boolean initStartup(IndexedCache index, IndexedCache sprites, IndexedCache fonts,
			MidiSynthesizer synth, SampleMixer mixer) {
		indexArchive = index;
		spriteArchive = sprites;
		fontArchive = fonts;
		currentScript = synth;
		listener = mixer;
		// One level per MIDI channel, starting at 255; setScriptValue overwrites these levels
		// while state is non-zero.
		WindowController.channelLevels = new int[16];
		for (int i = 0; i < 16; i++)
			WindowController.channelLevels[i] = 255;
		return true;
	}

	public static boolean initAlternate(IndexedCache index, IndexedCache sprites, IndexedCache fonts,
			MidiSynthesizer synth, SampleMixer mixer) {
		indexArchive = index;
		spriteArchive = sprites;
		fontArchive = fonts;
		currentScript = synth;
		listener = mixer;
		WindowController.channelLevels = new int[16];
		for (int i = 0; i < 16; i++)
			WindowController.channelLevels[i] = 255;
		return true;
	}

	public static boolean initWithListener(IndexedCache index, IndexedCache sprites, IndexedCache fonts,
			MidiSynthesizer synth, SampleMixer mixer) {
		indexArchive = index;
		spriteArchive = sprites;
		fontArchive = fonts;
		currentScript = synth;
		listener = mixer;
		WindowController.channelLevels = new int[16];
		for (int i = 0; i < 16; i++)
			WindowController.channelLevels[i] = 255;
		return true;
	}

	public static void restartScript(SoundPlayer player, int i) {
		currentScript.stop((byte) 0);
		MidiSynthesizer synth = player.fetchMixer((byte) 12);
		if (null == synth)
			return;
		listener.flush();
		currentScript = synth;
		currentScript.switchSequence(player.getSampleOrFail(-2007207458), false, -1944703319);
		currentScript.setVolume(i, (byte) 81);
		if (listener != null)
			listener.attachSource(currentScript);
		ScriptOps.resetClientState((byte) 51);
	}

	/**
	 * Same as schedulePlay with a time value of zero.
	 */
	public static void playSound(IndexedCache b, int group, int file, int volume, boolean loop) {
		schedulePlay(b, group, file, volume, loop, 0L);
	}

	public static MidiSynthesizer getCurrentScript() {
		return currentScript;
	}

	/**
	 * The schedule methods differ only in the last constant they pass to ScriptOps6.resetState.
	 */
	static void scheduleAx(IndexedCache b, int group, int file, int volume, boolean loop, long l) {
		ScriptOps6.resetState(b, group, file, volume, loop, l, 0, 146445625);
	}

	/**
	 * pendingSynth is written after startTrack returns, so this call leaves the given synthesizer
	 * there. drawFrame and drawJ do the same.
	 */
	public static void drawWithScript(IndexedCache b, int group, int file, int volume, boolean loop,
			MidiSynthesizer synth) {
		WindowController.startTrack(b, group, file, volume, loop, 65535);
		PlayerUpdater2.pendingSynth = synth;
	}

	static void schedulePlay(IndexedCache b, int group, int file, int volume, boolean loop, long l) {
		ScriptOps6.resetState(b, group, file, volume, loop, l, 0, 1327013176);
	}

	static void scheduleAv(IndexedCache b, int group, int file, int volume, boolean loop, long l) {
		ScriptOps6.resetState(b, group, file, volume, loop, l, 0, 786325344);
	}

	public static void drawFrame(IndexedCache b, int group, int file, int volume, boolean loop,
			MidiSynthesizer synth) {
		WindowController.startTrack(b, group, file, volume, loop, 65535);
		PlayerUpdater2.pendingSynth = synth;
	}

	/**
	 * Always throws, so no instance is made; every member is static.
	 */
	AudioConstants() throws Throwable {
		throw new Error();
	}

	/**
	 * Queues a track without touching the synthesizer. State takes the same value as in
	 * resetState, FrameState.version becomes a fixed fade-out step, and delay holds the scaled
	 * fade-in step. setupStateAh and setupStateAw are identical.
	 */
	static void setupStateAt(IndexedCache b, int group, int file, int volume, boolean loop, long l,
			int step) {
		state = 1710526947;
		ArrayUtil.pendingArchive = b;
		NodeIterator.pendingGroup = 1275189693 * group;
		WidgetVisibility.pendingFile = file * 2020682253;
		PlayerUpdater2.pendingSynth = null;
		MovementChecker.mapFlagsX = volume * 1089493945;
		ProgressBar.hidden = loop;
		FrameState.version = 37883632;
		FlagSource.counter = 1391090263478472499L * l;
		delay = step * -1786946583;
	}

	static void setupStateAh(IndexedCache b, int group, int file, int volume, boolean loop, long l,
			int step) {
		state = 1710526947;
		ArrayUtil.pendingArchive = b;
		NodeIterator.pendingGroup = 1275189693 * group;
		WidgetVisibility.pendingFile = file * 2020682253;
		PlayerUpdater2.pendingSynth = null;
		MovementChecker.mapFlagsX = volume * 1089493945;
		ProgressBar.hidden = loop;
		FrameState.version = 37883632;
		FlagSource.counter = 1391090263478472499L * l;
		delay = step * -1786946583;
	}

	static void setupStateAw(IndexedCache b, int group, int file, int volume, boolean loop, long l,
			int step) {
		state = 1710526947;
		ArrayUtil.pendingArchive = b;
		NodeIterator.pendingGroup = 1275189693 * group;
		WidgetVisibility.pendingFile = file * 2020682253;
		PlayerUpdater2.pendingSynth = null;
		MovementChecker.mapFlagsX = volume * 1089493945;
		ProgressBar.hidden = loop;
		FrameState.version = 37883632;
		FlagSource.counter = 1391090263478472499L * l;
		delay = step * -1786946583;
	}

	public static boolean initQuiet(IndexedCache index, IndexedCache sprites, IndexedCache fonts,
			MidiSynthesizer synth, SampleMixer mixer) {
		indexArchive = index;
		spriteArchive = sprites;
		fontArchive = fonts;
		currentScript = synth;
		listener = mixer;
		WindowController.channelLevels = new int[16];
		for (int i = 0; i < 16; i++)
			WindowController.channelLevels[i] = 255;
		return true;
	}

	/**
	 * Because pendingArchive is cleared here, the fade-out in tickScript ends with state 0 and not
	 * with a handoff. i, scaled, becomes the volume removed on each tick, and any stored callback
	 * is dropped.
	 */
	public static void resetState(int i) {
		state = 1710526947;
		ArrayUtil.pendingArchive = null;
		NodeIterator.pendingGroup = -1275189693;
		WidgetVisibility.pendingFile = -2020682253;
		PlayerUpdater2.pendingSynth = null;
		MovementChecker.mapFlagsX = 0;
		ProgressBar.hidden = false;
		FrameState.version = i * -318682785;
		ScriptOps3.sharedContext = null;
	}

	/**
	 * While state is non-zero the level is also recorded; a channel below zero writes all 16
	 * entries, so channel -1 with level 128 sets each one to 128. The synthesizer gets the call in
	 * every case.
	 */
	public static void setScriptValue(int channel, int level) {
		if (0 != -946127925 * state) {
			if (channel < 0) {
				for (int c = 0; c < 16; c++)
					WindowController.channelLevels[c] = level;
			} else
				WindowController.channelLevels[channel] = level;
		}
		currentScript.setChannelVolume(channel, level, (byte) -107);
	}

	public static void drawJ(IndexedCache b, int group, int file, int volume, boolean loop,
			MidiSynthesizer synth) {
		WindowController.startTrack(b, group, file, volume, loop, 65535);
		PlayerUpdater2.pendingSynth = synth;
	}

	/**
	 * Takes one step per call; if both state checks pass in the same call, both branches run.
	 */
	public static void tickScript() {
		try {
			// fading out the current track
			if (1 == state * -946127925) {
				int volume = currentScript.getVolume(602324342);
				if (volume > 0 && currentScript.isPlaying((byte) -78)) {
					// With volume 100 and a step of 30, successive calls give 70, 40 and 10; the
					// next call gives -20, which is clamped to 0, and the call after that sees
					// volume 0 and takes the else branch.
					int next = volume - -1557310817 * FrameState.version;
					if (next < 0)
						next = 0;
					currentScript.setVolume(next, (byte) 48);
				} else {
					currentScript.stop((byte) 0);
					currentScript.release(820144259);
					// The handoff value is chosen only while a pending archive exists; with none,
					// playback goes idle.
					if (null != ArrayUtil.pendingArchive)
						state = -873913402;
					else
						state = 0;
					TaskRunner.pendingFile = null;
					pendingScript = null;
				}
			}
			// fading in up to the target volume
			if (3 == -946127925 * state) {
				int volume = currentScript.getVolume(2048727370);
				if (volume < -1597031799 * MovementChecker.mapFlagsX
						&& currentScript.isPlaying((byte) -124)) {
					// With target 255, a step of 100 and a start at 0, the volume goes 100, 200
					// and then 255 after the clamp; the next call sees volume at the target, so
					// delay and state are zeroed.
					int next = volume + 1313287257 * delay;
					if (next > MovementChecker.mapFlagsX * -1597031799)
						next = MovementChecker.mapFlagsX * -1597031799;
					currentScript.setVolume(next, (byte) 77);
				} else {
					delay = 0;
					state = 0;
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			currentScript.stop((byte) 0);
			ScriptOps.resetClientState((byte) -94);
		}
	}

	/**
	 * Reports busy while a fade or handoff is pending even after the synthesizer goes quiet. The
	 * B, E and Z variants are identical.
	 */
	public static boolean isScriptBusyO() {
		if (0 != state * -946127925)
			return true;
		return currentScript.isPlaying((byte) -60);
	}

	public static boolean isScriptBusyB() {
		if (0 != state * -946127925)
			return true;
		return currentScript.isPlaying((byte) -107);
	}

	public static boolean isScriptBusyE() {
		if (0 != state * -946127925)
			return true;
		return currentScript.isPlaying((byte) -26);
	}

	public static boolean isScriptBusyZ() {
		if (0 != state * -946127925)
			return true;
		return currentScript.isPlaying((byte) -67);
	}

	/**
	 * Unlike the busy checks, this ignores whether the synthesizer is playing.
	 */
	public static boolean isRunningAq() {
		return -946127925 * state != 0;
	}

	public static boolean isRunningAr() {
		return -946127925 * state != 0;
	}

	/**
	 * With a positive i the fade-out lasts about i ticks: the step is the current volume divided
	 * by i, raised to at least 1, so volume 255 with i 10 gives 25, and volume 5 with i 10 gives
	 * 0, raised to 1. An i of zero or less never reaches the division; the callback runs at once
	 * and the track starts directly.
	 */
	public static void startWithCallback(int i, IndexedCache b, int group, int file, int volume,
			boolean loop, EventSink callback) {
		if (i > 0) {
			state = 1710526947;
			ArrayUtil.pendingArchive = b;
			NodeIterator.pendingGroup = group * 1275189693;
			WidgetVisibility.pendingFile = file * 2020682253;
			PlayerUpdater2.pendingSynth = null;
			MovementChecker.mapFlagsX = 1089493945 * volume;
			ProgressBar.hidden = loop;
			FrameState.version = currentScript.getVolume(2102717102) / i * -318682785;
			if (FrameState.version * -1557310817 < 1)
				FrameState.version = -318682785;
			ScriptOps3.sharedContext = callback;
		} else {
			if (null != callback)
				callback.run((byte) 122);
			WindowController.startTrack(b, group, file, volume, loop, 65535);
		}
	}

	public static void resumeScript(SoundPlayer player, int i) {
		currentScript.stop((byte) 0);
		MidiSynthesizer synth = player.fetchMixer((byte) 12);
		if (null == synth)
			return;
		listener.flush();
		currentScript = synth;
		currentScript.switchSequence(player.getSampleOrFail(-418856857), false, -1944703319);
		currentScript.setVolume(i, (byte) 7);
		if (listener != null)
			listener.attachSource(currentScript);
		ScriptOps.resetClientState((byte) 89);
	}

	/**
	 * During a fade this only moves the ceiling that the fade-in stops at; otherwise the volume
	 * changes at once. setDelayAl is the same.
	 */
	public static void setDelayAn(int i) {
		if (0 != state * -946127925)
			MovementChecker.mapFlagsX = i * 1089493945;
		else
			currentScript.setVolume(i, (byte) 125);
	}

	static void scheduleAf(IndexedCache b, int group, int file, int volume, boolean loop, long l) {
		ScriptOps6.resetState(b, group, file, volume, loop, l, 0, 1145171615);
	}

	/**
	 * Returns to idle without stopping or releasing the synthesizer.
	 */
	static void clearScriptState() {
		state = 0;
		TaskRunner.pendingFile = null;
		pendingScript = null;
		ArrayUtil.pendingArchive = null;
		PlayerUpdater2.pendingSynth = null;
	}

	public static MidiSynthesizer getScriptInstance() {
		return currentScript;
	}

	public static MidiSynthesizer getScriptInstanceAy() {
		return currentScript;
	}

	public static void setDelayAl(int i) {
		if (0 != state * -946127925)
			MovementChecker.mapFlagsX = i * 1089493945;
		else
			currentScript.setVolume(i, (byte) 83);
	}

	/**
	 * target and slot are set on the acquired ScriptState only for the length of loadSceneData; if
	 * that call throws, the lines that reset them are skipped. Runtime failures are wrapped with a
	 * tag naming this method.
	 */
	public static void invokeOp(SkillType type, int id, int index, Target target,
			int slot, byte guard) {
		try {
			ScriptState script = ParamDecoder.acquireStack(1599575203);
			script.target = target;
			script.targetSlot = slot * -1153145949;
			ComponentFactory.loadSceneData(type, id, index, script, -505187837);
			script.target = null;
			script.targetSlot = 1153145949;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ee.o(").append(')').toString());
		}
	}

	/**
	 * Takes one int-stack value; exactly 1 turns the prayer panel option on, and any other value
	 * turns it off. Changes are applied and a ping is sent before optionPending is cleared.
	 */
	static final void setFlagAndHide(ScriptState script, int i) {
		try {
			int value;
			if (script.intStack[(script.intStackSize -= -1803142971) * 1830323725] == 1) {
				if (i <= -2112125962)
					throw new IllegalStateException();
				value = 1;
			} else
				value = 0;
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.prayerPanel, value, 160529028);
			ClientRuntime.sessionManager.applyChanges(705026964);
			Alignment.sendClientPing((byte) -21);
			client.optionPending = false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ee.aky(").append(')').toString());
		}
	}

	/**
	 * Adjusts the stack size the other way and writes one slot below it, so the bank panel limit
	 * is pushed as a result.
	 */
	static final void getStackValue(ScriptState script, int i) {
		try {
			script.intStack[(script.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.bankPanel
					.getLimit(873917851);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ee.ami(").append(')').toString());
		}
	}

	/**
	 * Only calls Stance.smoothZoom; neither argument is used.
	 */
	static final void refreshGameState(ScriptState script, int i) {
		try {
			Stance.smoothZoom(1796229173);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ee.ago(").append(')').toString());
		}
	}
}
