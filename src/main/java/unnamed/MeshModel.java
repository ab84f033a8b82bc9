/*
 * A task built from a buffer holds four integers, one unsigned short followed by three signed
 * shorts. Applying or activating it creates a node from them through EntityState.createNode, with
 * zero as the third argument. Release, init and cancel each detach that node through
 * MenuRenderer.detachNodeCache and clear the field, so a node exists only between an apply or
 * activate and the next clean-up call. The static findById searches the Limits constants by
 * opcode.
 */
package unnamed;

public class MeshModel extends Task
{

	final int posX;
	final int sizeW;
	final int sizeH;
	final int posY;
	/**
	 * Null until apply or activate runs, and set back to null after detaching, so the null checks
	 * turn a second clean-up call into a no-op.
	 */
	ObjectSpawn mesh;
	public static IndexedCache sharedLoader;

	@Override
	void release(byte guard) {
		try {
			if(null != this.mesh) {
				if(guard == 2) {
					throw new IllegalStateException();
				}

				MenuRenderer.detachNodeCache(this.mesh, 707443819);
				this.mesh = null;
			}
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aam.d(").append(')').toString());
		}
	}

	@Override
	public void apply(int guard) {
		try {
			this.mesh = EntityState.createNode(93801985 * this.posX, -1761264827 * this.posY, 0, -313633507 * this.sizeW, this.sizeH * -1505023729, (byte)0);
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aam.k(").append(')').toString());
		}
	}

	MeshModel(ByteBuffer2 buffer) {
		super(buffer);
		try {
			// The read order must match the buffer layout: x is unsigned, then width, height and y
			// are signed shorts, so y is read last even though it is declared beside x.
			this.posX = buffer.readUnsignedShort(-1967463183) * 1579987457;
			this.sizeW = buffer.readShort((byte) 107) * 1618023733;
			this.sizeH = buffer.readShort((byte) 107) * -1077762577;
			this.posY = buffer.readShort((byte) 76) * -1765990515;
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aam.<init>(").append(')').toString());
		}
	}

	@Override
	public void activate() {
		this.mesh = EntityState.createNode(93801985 * this.posX, -1761264827 * this.posY, 0, -313633507 * this.sizeW, this.sizeH * -1505023729, (byte)0);
	}

	@Override
	void init() {
		if(null != this.mesh) {
			MenuRenderer.detachNodeCache(this.mesh, 52978197);
			this.mesh = null;
		}
	}

	@Override
	void cancel() {
		if(null != this.mesh) {
			MenuRenderer.detachNodeCache(this.mesh, 1903447272);
			this.mesh = null;
		}
	}

	/**
	 * Scans every Limits constant in declaration order, comparing each opcode with id. It returns
	 * the first match, or null when no constant carries that id.
	 */
	public static Limits findById(int id, int guard) {
		try {
			Limits[] modes = Limits.values();
			for(int index = 0; index < modes.length; ++index) {
				if(guard >= -277117788) {
					while(true) {}
				}

				Limits mode = modes[index];
				if(mode.opcode * 1412984219 == id) {
					if(guard >= -277117788) {
						throw new IllegalStateException();
					}

					return mode;
				}
			}

			return null;
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aam.k(").append(')').toString());
		}
	}
}
