package unnamed;

/**
 * Base for the scene-sequence tasks that play an effect at a position: reads the three position
 * values after the task id; apply runs renderAt and activate runs render.
 */
public abstract class RenderableBase extends Task {

	final int posX;
	final int posY;
	final int posZ;

	/**
	 * Guessed record format: int x (may be -1), unsigned short y, unsigned short z. ObjectRenderable
	 * hands them to Target.setAnimationSlot as the effect id, the height (shifted into the high
	 * half) and the rotation.
	 */
	RenderableBase(ByteBuffer2 buffer) {
		// super reads the task id first, so the three position values follow it in the buffer.
		super(buffer);
		// Stored scaled: ObjectRenderable reads them as 1469194991 * posX, 549183781 * posY and
		// -1584671095 * posZ.
		this.posX = buffer.readInt(-1967463183) * 1358908431;
		this.posY = buffer.readUnsignedShort(-1967463183) * 785339053;
		this.posZ = buffer.readUnsignedShort(-1967463183) * 761561017;
	}

	public abstract void render();

	public abstract void renderAt(int guard);

	@Override
	public void apply(int guard) {
		renderAt(guard);
	}

	@Override
	public void activate() {
		render();
	}
}
