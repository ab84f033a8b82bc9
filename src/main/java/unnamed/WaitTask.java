package unnamed;

/**
 * The cut-scene task built for id 18 in Task's tables: holds the cut-scene for a number of
 * cycles, moving its clock back so that every later task starts that much later.
 */
public class WaitTask extends Task {

	final int cycles;

	/**
	 * The project's own record: an unsigned short, the cycles to wait.
	 */
	WaitTask(ByteBuffer2 buffer) {
		super(buffer);
		// Unsigned, so the wait is 0 to 65535 cycles; 0 leaves the clock unchanged.
		this.cycles = buffer.readUnsignedShort(-1967463183);
	}

	@Override
	public void apply(int guard) {
		// Each call adds another wait of cycles.
		this.activate();
	}

	@Override
	public void activate() {
		// The start cycle is read * -1874942789.
		client.flowStartCycle = (client.flowStartCycle * -1874942789 + this.cycles) * 1272184947;
	}
}
