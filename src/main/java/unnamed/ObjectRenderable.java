/*
 * Renderable decoded from a ByteBuffer2: after the base constructor's reads, it takes an int
 * sprite id, an unsigned-byte flags value and an int frame count. render and renderAt run the same
 * call, which looks up the sprite's TileSet entry and sets an animation slot from the position,
 * frame count and flags.
 */
package unnamed;

public class ObjectRenderable extends RenderableBase {
	final int spriteId;
	final int flags;
	final int frameCount;

	@Override
	public void render() {
		// posY alone is shifted left 16 bits before it is passed.
		TileSet.pool[391394353 * this.spriteId].getEntity(65280).setAnimationSlot(1469194991 * this.posX, 549183781 * this.posY << 16, -1584671095 * this.posZ, -1620421223 * this.frameCount, false, -156812565 * this.flags, 1056166142);
	}

	ObjectRenderable(ByteBuffer2 buffer) {
		super(buffer);
		try {
			this.spriteId = -713906991 * buffer.readInt(-1967463183);
			this.flags = 1467260355 * buffer.readUnsignedByte((byte) 6);
			this.frameCount = buffer.readInt(-1967463183) * -296997207;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahd.<init>(").append(')').toString());
		}
	}

	@Override
	public void renderAt(int dummy) {
		try {
			TileSet.pool[391394353 * this.spriteId].getEntity(65280).setAnimationSlot(1469194991 * this.posX, 549183781 * this.posY << 16, -1584671095 * this.posZ, -1620421223 * this.frameCount, false, -156812565 * this.flags, 515842125);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahd.k(").append(')').toString());
		}
	}
}
