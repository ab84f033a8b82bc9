package unnamed;

/**
 * The cut-scene task built for id 1 in Task's tables: runs a client script, as a hook does
 * (ParamDecoder.invokeScript, through ByteDump.sendPacketBuffer).
 */
public class ScriptTask extends Task {

	final int scriptId;

	/**
	 * The project's own record: an int, the script's id; the script gets no arguments.
	 */
	ScriptTask(ByteBuffer2 buffer) {
		super(buffer);
		// Read after super(buffer) has taken its part of the record.
		this.scriptId = buffer.readInt(-1967463183);
	}

	@Override
	public void apply(int guard) {
		// apply and activate do the same thing; apply's guard is unused.
		this.activate();
	}

	@Override
	public void activate() {
		ScriptEvent event = new ScriptEvent();
		// The script id at index 0 with no arguments after it, the layout runClientScript also
		// builds.
		event.loadArgs = new Object[] { this.scriptId };
		ByteDump.sendPacketBuffer(event, -2102526059);
	}
}
