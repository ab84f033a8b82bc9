/*
 * Base type for tasks decoded from a ByteBuffer2, plus a few static script operations that work on
 * a ScriptState's stacks. readPrimary, readSecondary and readTertiary each read one byte, resolve
 * it with ScriptOpcode.findById and build the subclass for that id. Each subclass constructor goes
 * through Task(ByteBuffer2), so the task id is read before the subclass body reads its own fields.
 * Subclasses supply apply and activate, while isReady, isComplete, init, release and cancel
 * default to true or to doing nothing. The script ops pop their arguments from the int or object
 * stack and push any result back.
 */
package unnamed;

public abstract class Task {

	/**
	 * Set once by the base constructor from the buffer's next int, multiplied by a constant before
	 * storage like other scaled fields in this code.
	 */
	public final int taskId;

	/**
	 * Default readiness: a task with no override is ready at once; the isReady(int) overload below
	 * also returns true.
	 */
	boolean isReady() {
		return true;
	}

	/**
	 * Reads the id byte and switches on the opcode's scaled idValue. Ids 2, 4 and 26, and any id
	 * outside 0 to 30, match no case and return null, so callers must handle a null task. Example:
	 * an id of 11 builds a CounterTask, whose base constructor first reads its taskId.
	 */
	static Task readPrimary(ByteBuffer2 buffer) {
		byte opByte = buffer.readByte((byte) 80);
		short opcode = 255;
		ScriptOpcode decoded = ScriptOpcode.findById(opByte);
		Task task = null;
		switch (decoded.idValue * -757179515) {
			case 0:
				// RegionLoader covers four ids through its two flags: 0 gives (1,0), 3 gives (1,1),
				// 7 gives (0,1) and 14 gives (0,0).
				task = new RegionLoader(buffer, 1, 0);
				break;

			case 1:
				task = new ScriptTask(buffer);
				break;

			case 3:
				task = new RegionLoader(buffer, 1, 1);
				break;

			case 5:
				task = new TimerTask(buffer);
				break;

			case 6:
				task = new MapTask(buffer);
				break;

			case 7:
				task = new RegionLoader(buffer, 0, 1);
				break;

			case 8:
				task = new EffectTrigger(buffer);
				break;

			case 9:
				task = new SceneSetup(buffer);
				break;

			case 10:
				task = new UiRenderer(buffer);
				break;

			case 11:
				task = new CounterTask(buffer);
				break;

			case 12:
				task = new ObjectRenderable(buffer);
				break;

			case 13:
				task = new ClientScriptOps(buffer);
				break;

			case 14:
				task = new RegionLoader(buffer, 0, 0);
				break;

			case 15:
				// Ids 15 and 23 share EntryBinding and differ only in the boolean, true here and
				// false for 23.
				task = new EntryBinding(buffer, true);
				break;

			case 16:
				task = new WidgetSettingTask(buffer);
				break;

			case 17:
				task = new CopyTask(buffer);
				break;

			case 18:
				task = new WaitTask(buffer);
				break;

			case 19:
				task = new MeshModel(buffer);
				break;

			case 20:
				task = new TextWidget(buffer);
				break;

			case 21:
				task = new ZoneTask(buffer);
				break;

			case 22:
				task = new ModelLoadTask(buffer);
				break;

			case 23:
				task = new EntryBinding(buffer, false);
				break;

			case 24:
				task = new StateTask(buffer);
				break;

			case 25:
				task = new SpriteTask(buffer);
				break;

			case 27:
				task = new SceneObjectTask(buffer);
				break;

			case 28:
				task = new UnitTask(buffer);
				break;

			case 29:
				task = new RouteTask(buffer);
				break;

			case 30:
				task = new LazyResourceTask(buffer);
				break;
		}

		return task;
	}

	/**
	 * init, release and cancel are empty here, so a subclass that does not override them does
	 * nothing at those points.
	 */
	void init() {
	}

	void release(byte guard) {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dd.d(" + ')');
		}

	}

	public abstract void apply(int paramInt);

	/**
	 * Subclasses must chain to this, the only constructor, so the int read here comes before any
	 * read in a subclass constructor body; a failure inside readInt is rewrapped with this
	 * constructor's location tag.
	 */
	Task(ByteBuffer2 buffer) {
		try {
			this.taskId = buffer.readInt(-1967463183) * 1015484101;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dd.<init>(" + ')');
		}
	}

	/**
	 * Default completion check: true, so a task without an override counts as complete whenever it
	 * is asked.
	 */
	boolean isComplete() {
		return true;
	}

	public abstract void activate();

	boolean isReady(int guard) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dd.b(" + ')');
		}
	}

	/**
	 * Same id-to-class mapping as readPrimary, differing only in the readByte argument; the last
	 * case has no break, which changes nothing because it ends the switch.
	 */
	static Task readSecondary(ByteBuffer2 buffer) {
		byte opByte = buffer.readByte((byte) 38);
		short mask = 255;
		ScriptOpcode decoded = ScriptOpcode.findById(opByte);
		Task task = null;
		switch (decoded.idValue * -757179515) {
			case 0:
				task = new RegionLoader(buffer, 1, 0);
				break;

			case 1:
				task = new ScriptTask(buffer);
				break;

			case 3:
				task = new RegionLoader(buffer, 1, 1);
				break;

			case 5:
				task = new TimerTask(buffer);
				break;

			case 6:
				task = new MapTask(buffer);
				break;

			case 7:
				task = new RegionLoader(buffer, 0, 1);
				break;

			case 8:
				task = new EffectTrigger(buffer);
				break;

			case 9:
				task = new SceneSetup(buffer);
				break;

			case 10:
				task = new UiRenderer(buffer);
				break;

			case 11:
				task = new CounterTask(buffer);
				break;

			case 12:
				task = new ObjectRenderable(buffer);
				break;

			case 13:
				task = new ClientScriptOps(buffer);
				break;

			case 14:
				task = new RegionLoader(buffer, 0, 0);
				break;

			case 15:
				task = new EntryBinding(buffer, true);
				break;

			case 16:
				task = new WidgetSettingTask(buffer);
				break;

			case 17:
				task = new CopyTask(buffer);
				break;

			case 18:
				task = new WaitTask(buffer);
				break;

			case 19:
				task = new MeshModel(buffer);
				break;

			case 20:
				task = new TextWidget(buffer);
				break;

			case 21:
				task = new ZoneTask(buffer);
				break;

			case 22:
				task = new ModelLoadTask(buffer);
				break;

			case 23:
				task = new EntryBinding(buffer, false);
				break;

			case 24:
				task = new StateTask(buffer);
				break;

			case 25:
				task = new SpriteTask(buffer);
				break;

			case 27:
				task = new SceneObjectTask(buffer);
				break;

			case 28:
				task = new UnitTask(buffer);
				break;

			case 29:
				task = new RouteTask(buffer);
				break;

			case 30:
				task = new LazyResourceTask(buffer);
		}

		return task;
	}

	/**
	 * Same mapping once more, so a null result again means the id had no case.
	 */
	static Task readTertiary(ByteBuffer2 buffer) {
		byte opByte = buffer.readByte((byte) 45);
		short mask = 255;
		ScriptOpcode opcode = ScriptOpcode.findById(opByte);
		Task task = null;
		switch (opcode.idValue * -757179515) {
			case 0:
				task = new RegionLoader(buffer, 1, 0);
				break;

			case 1:
				task = new ScriptTask(buffer);
				break;

			case 3:
				task = new RegionLoader(buffer, 1, 1);
				break;

			case 5:
				task = new TimerTask(buffer);
				break;

			case 6:
				task = new MapTask(buffer);
				break;

			case 7:
				task = new RegionLoader(buffer, 0, 1);
				break;

			case 8:
				task = new EffectTrigger(buffer);
				break;

			case 9:
				task = new SceneSetup(buffer);
				break;

			case 10:
				task = new UiRenderer(buffer);
				break;

			case 11:
				task = new CounterTask(buffer);
				break;

			case 12:
				task = new ObjectRenderable(buffer);
				break;

			case 13:
				task = new ClientScriptOps(buffer);
				break;

			case 14:
				task = new RegionLoader(buffer, 0, 0);
				break;

			case 15:
				task = new EntryBinding(buffer, true);
				break;

			case 16:
				task = new WidgetSettingTask(buffer);
				break;

			case 17:
				task = new CopyTask(buffer);
				break;

			case 18:
				task = new WaitTask(buffer);
				break;

			case 19:
				task = new MeshModel(buffer);
				break;

			case 20:
				task = new TextWidget(buffer);
				break;

			case 21:
				task = new ZoneTask(buffer);
				break;

			case 22:
				task = new ModelLoadTask(buffer);
				break;

			case 23:
				task = new EntryBinding(buffer, false);
				break;

			case 24:
				task = new StateTask(buffer);
				break;

			case 25:
				task = new SpriteTask(buffer);
				break;

			case 27:
				task = new SceneObjectTask(buffer);
				break;

			case 28:
				task = new UnitTask(buffer);
				break;

			case 29:
				task = new RouteTask(buffer);
				break;

			case 30:
				task = new LazyResourceTask(buffer);
		}

		return task;
	}

	void cancel() {
	}

	/**
	 * Pops two ints: firstArg from the lower slot and secondArg from the one above it, so a script
	 * pushes firstArg first. When DisplayUtil.active is set, it passes both to
	 * ChatSender.updateState with the constant 3, then pushes 1 if ScriptEvent.window is non-null
	 * after that call and 0 otherwise. When inactive, it skips the update and pushes 0, so either
	 * branch pushes exactly one int.
	 */
	static final void runChatCheck(ScriptState scriptState, int guard) {
		try {
			scriptState.intStackSize -= 688681354;
			int firstArg = scriptState.intStack[1830323725 * scriptState.intStackSize];
			int secondArg = scriptState.intStack[1 + 1830323725 * scriptState.intStackSize];
			if(DisplayUtil.active) {
				if(guard <= 1398790270) {
					while (true) {
					}
				}

				ChatSender.updateState(3, firstArg, secondArg, false, -377215265);
				scriptState.intStack[1830323725 * (scriptState.intStackSize -= 1803142971) - 1] = ScriptEvent.window != null ? 1 : 0;
			} else {
				scriptState.intStack[1830323725 * (scriptState.intStackSize -= 1803142971) - 1] = 0;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dd.afh(" + ')');
		}
	}

	/**
	 * Pops one object and casts it to CameraPath; an object of another type raises
	 * ClassCastException, which is wrapped like any other RuntimeException.
	 */
	static final void submitSceneEntry(ScriptState scriptState, int guard) {
		try {
			CameraPath entry = (CameraPath) scriptState.objectStack[800494881 * (scriptState.objectStackSize -= 1599811297)];
			// The popped path goes to the camera's path-following position controller, checked and
			// cast as the default-path op (ParticleEmitter.sendAction) does; with another controller
			// the path is dropped and the wrapped exception goes to the caller. guess: the kind is
			// SceneKey.TWO as there, and the setter the uncalled PathFollower.setPathWith.
			if(TimeDevice.canvasWrapper.getMode(-1971135390) != SceneKey.TWO) {
				throw new RuntimeException();
			} else {
				((PathFollower) TimeDevice.canvasWrapper.getCamera(-1133800399)).setPathWith(entry, -889026174);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dd.ahp(" + ')');
		}
	}

	/**
	 * Pops one int and hands it to TextDefinition.openNewInterface with a fixed 0 byte; nothing is
	 * pushed back.
	 */
	static final void playSoundOp(ScriptState scriptState, int guard) {
		try {
			TextDefinition.openNewInterface(scriptState.intStack[1830323725 * (scriptState.intStackSize -= -1803142971)], (byte) 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dd.aiq(" + ')');
		}
	}

	/**
	 * Pushes 1 when the session's magicPanel reports enabled and 0 otherwise; the push slot index
	 * is computed, and the stack size grown, before the check runs.
	 */
	static final void checkOptionOp(ScriptState scriptState, byte guard) {
		try {
			int[] intStack = scriptState.intStack;
			int index = 1830323725 * (scriptState.intStackSize -= 1803142971) - 1;
			int result;
			// guess: the options toggle is the ToggleSetting panel, the only one with an uncalled isEnabled.
			if (ClientRuntime.sessionManager.magicPanel.isEnabled(-927534395)) {
				if (guard != 4) return;

				result = 1;
			} else {
				result = 0;
			}
			intStack[index] = result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dd.app(" + ')');
		}
	}

	/**
	 * Empties WidgetNode's four caches in order A to D, each clear taking its own short argument;
	 * an exception from any of them stops the rest and is rewrapped.
	 */
	public static void clearPending(int guard) {
		try {
			WidgetNode.cacheA.clear((short) -15010);
			WidgetNode.cacheB.clear((short) -1358);
			WidgetNode.cacheC.clear((short) -8454);
			WidgetNode.cacheD.clear((short) -18747);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dd.i(" + ')');
		}
	}
}
