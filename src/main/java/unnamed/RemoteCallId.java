/*
 * Holds fifteen fixed ids, ID_1 to ID_15, each built once during class initialisation. The invoke
 * methods get the function name from getFunctionName and hand it to BrowserBridge.callScript, or
 * to callScriptArgs with an argument array. The quiet variants drop the result and any Throwable
 * from that call. The class also carries unrelated static helpers: two script ops that read an int
 * from a ScriptState's intStack, a default RenderDispatch order and a sample synthesizer.
 */
package unnamed;

/**
 * Names a browser-side script function by number. Its name is "_" followed by a value computed
 * from id, and calls go through GameShell.applet.
 */
public class RemoteCallId {
	public static final RemoteCallId ID_4;
	public static final RemoteCallId ID_9;
	public static final RemoteCallId ID_14;
	public static final RemoteCallId ID_15;
	public static final RemoteCallId ID_2;
	public static final RemoteCallId ID_7;
	public static final RemoteCallId ID_11;
	public static final RemoteCallId ID_6;
	public static final RemoteCallId ID_8;
	public static final RemoteCallId ID_1;
	public static final RemoteCallId ID_10;
	public static final RemoteCallId ID_3;
	public static final RemoteCallId ID_5;
	public static final RemoteCallId ID_13;
	public static final RemoteCallId ID_12 = new RemoteCallId(12);
	/**
	 * Holds the constructor argument times a fixed multiplier, not the argument itself; every name
	 * method multiplies it again before printing.
	 */
	final int id;
	static int counter;

	static {
		ID_8 = new RemoteCallId(8);
		ID_14 = new RemoteCallId(14);
		ID_15 = new RemoteCallId(15);
		ID_2 = new RemoteCallId(2);
		ID_7 = new RemoteCallId(7);
		ID_11 = new RemoteCallId(11);
		ID_6 = new RemoteCallId(6);
		ID_3 = new RemoteCallId(3);
		ID_1 = new RemoteCallId(1);
		ID_10 = new RemoteCallId(10);
		ID_4 = new RemoteCallId(4);
		ID_5 = new RemoteCallId(5);
		ID_9 = new RemoteCallId(9);
		ID_13 = new RemoteCallId(13);
	}

	/**
	 * Makes the same bridge call as invokeDefault, but a RuntimeException is not wrapped by
	 * ErrorReporter, and any Throwable reaches the caller.
	 */
	public Object invokeNoArgs() throws Throwable {
		return BrowserBridge.callScript(GameShell.applet, this.getFunctionName(671506521), -1376779310);
	}

	// Function name passed to the bridge for this id.
	public String getFunctionName(int guard) {
		try {
			// Int multiplication wraps on overflow, so the suffix can be negative and is not the
			// id field printed as it stands.
			return "_" + -1378946365 * this.id;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jr.n(").append(')').toString());
		}
	}

	/**
	 * The guard passed in is not checked; a RuntimeException is wrapped with a tag, and other
	 * Throwables from the bridge pass through unchanged.
	 */
	public Object invokeWithArgs(Object[] args, byte guard) throws Throwable {
		try {
			return BrowserBridge.callScriptArgs(GameShell.applet, this.getFunctionName(-1386406995), args, 1297198662);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jr.k(").append(')').toString());
		}
	}

	RemoteCallId(int value) {
		try {
			this.id = 1053543915 * value;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jr.<init>(").append(')').toString());
		}
	}

	/**
	 * Builds the same text as getFunctionName, as getMangledName, getSymbolName and getRawName do,
	 * so a change to the naming rule has to be made in all five.
	 */
	public String getLookupName() {
		return "_" + -1378946365 * this.id;
	}

	/**
	 * Runs invokeDefault and discards any Throwable it throws, so the caller never learns whether
	 * the browser call worked.
	 */
	public void resetCall(int guard) {
		try {
			try {
				this.invokeDefault((byte)1);
			} catch (Throwable ignored) {
				;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jr.r(").append(')').toString());
		}
	}

	public String getMangledName() {
		return "_" + -1378946365 * this.id;
	}

	public Object invokeArgsRaw(Object[] args) throws Throwable {
		return BrowserBridge.callScriptArgs(GameShell.applet, this.getFunctionName(1121533190), args, 1725478967);
	}

	public String getSymbolName() {
		return "_" + -1378946365 * this.id;
	}

	public String getRawName() {
		return "_" + -1378946365 * this.id;
	}

	public Object invokeDefault(byte guard) throws Throwable {
		try {
			return BrowserBridge.callScript(GameShell.applet, this.getFunctionName(274820736), -1376779310);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jr.d(").append(')').toString());
		}
	}

	/**
	 * Makes the same immediate bridge call as invokeSync and invokeNoArgs; nothing in this method
	 * defers it.
	 */
	public Object invokeLater() throws Throwable {
		return BrowserBridge.callScript(GameShell.applet, this.getFunctionName(101023466), -1376779310);
	}

	/**
	 * Calls invokeWithArgs on the calling thread and discards both the result and any Throwable;
	 * nothing here runs it asynchronously.
	 */
	public void invokeAsync(Object[] args, byte guard) {
		try {
			try {
				this.invokeWithArgs(args, (byte)125);
			} catch (Throwable ignored) {
				;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jr.b(").append(')').toString());
		}
	}

	public Object invokeSync() throws Throwable {
		return BrowserBridge.callScript(GameShell.applet, this.getFunctionName(-988074924), -1376779310);
	}

	/**
	 * invokeQuiet and invokeQuietAlt have the same body: they call invokeDefault and discard its
	 * result and any Throwable.
	 */
	public void invokeQuiet() {
		try {
			this.invokeDefault((byte)1);
		} catch (Throwable ignored) {
			;
		}

	}

	public void invokeQuietAlt() {
		try {
			this.invokeDefault((byte)1);
		} catch (Throwable ignored) {
			;
		}

	}

	/**
	 * Has the same effect as invokeAsync: the result and any Throwable are discarded.
	 */
	public void invokeVoid(Object[] args) {
		try {
			this.invokeWithArgs(args, (byte)7);
		} catch (Throwable ignored) {
			;
		}

	}

	/**
	 * Builds a new array on each call, so a caller may reorder or change it without affecting
	 * other callers.
	 */
	static RenderDispatch[] getDefaultPriorities(int guard) {
		try {
			return new RenderDispatch[]{RenderDispatch.FIRST, RenderDispatch.SECOND, RenderDispatch.THIRD};
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jr.n(").append(')').toString());
		}
	}

	/**
	 * An int of 1 from intStack enables the logout panel state and any other value disables it.
	 * With a 1 and a guard other than 65280, the method returns before changing anything.
	 */
	static final void applyClientState(ScriptState state, int guard) {
		try {
			Config manager = ClientRuntime.sessionManager;
			GuardedState panel = ClientRuntime.sessionManager.logoutPanel;
			int enabled;
			if(state.intStack[(state.intStackSize -= -1803142971) * 1830323725] == 1) {
				if(guard != 65280) {
					return;
				}

				enabled = 1;
			} else {
				enabled = 0;
			}

			// Once setState runs, the ping, applyFlags and the clearing of client.sceneReady
			// follow in that order, with no branch that skips them.
			manager.setState(panel, enabled, 198562252);
			Alignment.sendClientPing((byte)-27);
			ObjectCache.applyFlags(-1720956167);
			client.sceneReady = false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jr.akh(").append(')').toString());
		}
	}

	/**
	 * The field receives the int times a fixed multiplier, not the int itself.
	 */
	static final void setFlagValueFromStack(ScriptState state, int guard) {
		try {
			// Pops one int into GameFlags.collapseLimit.
			GameFlags.collapseLimit = state.intStack[(state.intStackSize -= -1803142971) * 1830323725] * 2011863179;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jr.agr(").append(')').toString());
		}
	}

	/**
	 * Returns a size-long array after it configures a WaveformSynth from the arguments, calls
	 * prepare, sets up tables for size with ActionDispatcher.initTablesChecked and then renders
	 * into the array from offset 0, in that order.
	 */
	public static int[] synthesize(int size, int tableSize, int pitch, int length, int stageCount, float decay, boolean wrap, int guard) {
		try {
			int[] samples = new int[size];
			WaveformSynth synth = new WaveformSynth();
			synth.tableSize = tableSize * -1366530557;
			synth.wrap = wrap;
			synth.pitch = pitch * -830067297;
			synth.length = length * 533467113;
			synth.stageCount = stageCount * -1571228437;
			// decay becomes fixed point at 4096 per unit before it is stored, and the int cast
			// truncates the fraction; 0.5 gives 2048 and 0.0001 gives 0.
			synth.decay = -1744380337 * ((int)(4096.0F * decay));
			synth.prepare((byte)10);
			ActionDispatcher.initTablesChecked(size, 1, 1734528801);
			synth.render(0, samples, 487712319);
			return samples;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jr.r(").append(')').toString());
		}
	}
}
