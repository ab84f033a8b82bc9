package unnamed;

/**
 * One update of a SoundManager's list: read from a stream, then applied to a SoundBank. The
 * single-argument forms do the same work as read and apply without the guard.
 */
public abstract class SoundEntry extends Node2 {

	/**
	 * Each entry has a guarded and a plain form of read and apply.
	 */
	abstract void read(ByteBuffer2 buffer, int guard);

	abstract void decode(ByteBuffer2 buffer);

	abstract void parse(ByteBuffer2 buffer);

	abstract void load(ByteBuffer2 buffer);

	abstract void apply(SoundBank bank, byte guard);

	abstract void apply(SoundBank bank);
}
