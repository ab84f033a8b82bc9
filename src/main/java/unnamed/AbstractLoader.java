package unnamed;

public abstract class AbstractLoader extends Node2 {
	/**
	 * CHUNK_SIZE is 1 << SHIFT_BITS (4096). CHUNK_MASK is CHUNK_SIZE - 1. MAX_CAPACITY is two
	 * chunks and BLOCK_SIZE is half of one.
	 */
	protected static final int MAX_CAPACITY = 8192;
	protected static final int SHIFT_BITS = 12;
	protected static final int CHUNK_SIZE = 4096;
	protected static final int BLOCK_SIZE = 2048;
	protected static final int CHUNK_MASK = 4095;
	public static final float UNIT_SCALE = 4096.0F;

	static final void executeDraw(ScriptState var0, byte var1) {
		try {
			SceneRef var2;
			// The secondary ref is used when the flag is set. Otherwise the primary ref is used.
			if(var0.useSecondary) {
				if(var1 == 4) {
					throw new IllegalStateException();
				}
				var2 = var0.secondaryRef;
			} else {
				var2 = var0.primaryRef;
			}

			PathFinder2.updateWidget(var2.entry, var2.table, var0, -894853065);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aef.fp()");
		}
	}

	static final void scriptCreateColor(ScriptState var0, int var1) throws RenderException {
		try {
			var0.intStackSize -= 688681354;
			int var2 = var0.intStack[var0.intStackSize * 1830323725];
			// The same popped value is used for all three components.
			Position var3 = Position.obtainXyz(var2, var2, var2);
			TimeDevice.canvasWrapper.setSecondaryMin(var3, 1773803598); // guess: the camera; one value for all axes as the look-at top speed (dg.ail sets the position's from three values)
			// Returned to the pool after apply. The position must not be used afterwards.
			var3.recycle();
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aef.ahd()");
		}
	}

	public static Predicate readTypedEntry(ByteBuffer2 var0, int var1) {
		try {
			// Unknown type codes return null after consuming only the type code, so callers must
			// handle null.
			RenderDispatch var2 = PixelGrid.findDispatchById(var0.readUnsignedByte((byte) 63), (byte) -14);
			if(RenderDispatch.POLY_INFO == var2) {
				if(var1 != 445328067) {
					while(true) {
					}
				}
				return ResourceCache4.readRegionMatcher(var0, (byte) -20);
			}
			if(var2 == RenderDispatch.COORDINATES) {
				if(var1 != 445328067) {
					while(true) {
					}
				}
				return PositionKey.readCoordinates(var0, -1453713764);
			}
			if(var2 == RenderDispatch.PROPERTIES) {
				if(var1 != 445328067) {
					throw new IllegalStateException();
				}
				return SystemProps.readCondition(var0, (byte) -37);
			}
			return null;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aef.n()");
		}
	}

	static final void allocateBuffers(int var0, int var1) {
		try {
			// Replaces all five buffers with fresh zeroed arrays of the same length. A negative
			// length throws.
			client.primaryBuffer = new int[var0];
			client.secondaryBuffer = new int[var0];
			client.tertiaryBuffer = new int[var0];
			client.quaternaryBuffer = new int[var0];
			client.quinaryBuffer = new int[var0];
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aef.hl()");
		}
	}

	AbstractLoader(int var1, boolean var2) {
	}
}
