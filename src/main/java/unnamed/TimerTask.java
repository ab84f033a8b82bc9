package unnamed;

/**
 * The cut-scene task built for id 5 in Task's tables: sets the cut-scene's clock, the cycles
 * since its start that the tasks' start cycles (taskId) are compared with (ModelLoader2), so the
 * tasks after it run as if that many cycles had passed.
 */
public class TimerTask extends Task {

	final int cycles;

	/**
	 * The project's own record: an unsigned short, the clock's new value in cycles.
	 */
	TimerTask(ByteBuffer2 buffer) {
		super(buffer);
		this.cycles = buffer.readUnsignedShort(-1967463183);
	}

	@Override
	public void apply(int guard) {
		// apply and activate do the same thing; the guard is ignored.
		this.activate();
	}

	@Override
	public void activate() {
		// The start cycle is read * -1874942789, the cycle * -865391965.
		client.flowStartCycle = (client.cycle * -865391965 - this.cycles) * 1272184947;
	}
}
