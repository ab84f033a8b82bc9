/*
 * Static helpers for script and render ops. One picks a primary or secondary scene reference and
 * refreshes a widget from it. One turns a popped int into a camera look-at speed on all three
 * axes. One reads a type byte and hands off to one of three readers, and one reallocates five
 * shared client int arrays.
 */
package unnamed;

public abstract class AbstractLoader extends Node2 {
	protected static final int MAX_CAPACITY = 8192;
	/**
	 * SHIFT_BITS and CHUNK_MASK split a 4096-unit fixed-point value: 10000 >> 12 is 2 and 10000 &
	 * 4095 is 1808, and 2 * 4096 + 1808 gives back 10000.
	 */
	protected static final int SHIFT_BITS = 12;
	protected static final int CHUNK_SIZE = 4096;
	protected static final int BLOCK_SIZE = 2048;
	protected static final int CHUNK_MASK = 4095;
	public static final float UNIT_SCALE = 4096.0F;

	/**
	 * The reference follows state.useSecondary, and its entry and table go with the state to
	 * PathFinder2.updateWidget. A null reference throws, and that error is rethrown tagged through
	 * ExceptionReporter.wrap.
	 */
	static final void executeDraw(ScriptState state, byte guard) {
		try {
			SceneRef ref;
			if(state.useSecondary) {
				if(guard == 4) {
					throw new IllegalStateException();
				}
				ref = state.secondaryRef;
			} else {
				ref = state.primaryRef;
			}

			PathFinder2.updateWidget(ref.entry, ref.table, state, -894853065);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aef.fp()");
		}
	}

	static final void setCameraLookSpeed(ScriptState state, int guard) throws RenderException {
		try {
			state.intStackSize -= 688681354;
			int value = state.intStack[state.intStackSize * 1830323725];
			// The first popped int becomes x, y and z alike, and the Position is recycled as soon
			// as setSecondaryMin returns.
			Position position = Position.obtainXyz(value, value, value);
			TimeDevice.canvasWrapper.setSecondaryMin(position, 1773803598); // the camera look-at point's top speed, one value for all axes (dg.ail sets the position's from three values)
			position.recycle();
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aef.ahd()");
		}
	}

	public static Predicate readTypedEntry(ByteBuffer2 buffer, int guard) {
		try {
			// Any type other than the three handled ones returns null after only the type byte has
			// been read.
			RenderDispatch type = PixelGrid.findDispatchById(buffer.readUnsignedByte((byte) 63), (byte) -14);
			if(RenderDispatch.POLY_INFO == type) {
				if(guard != 445328067) {
					while(true) {
					}
				}
				return ResourceCache4.readRegionMatcher(buffer, (byte) -20);
			}
			if(type == RenderDispatch.COORDINATES) {
				if(guard != 445328067) {
					while(true) {
					}
				}
				return PositionKey.readCoordinates(buffer, -1453713764);
			}
			if(type == RenderDispatch.PROPERTIES) {
				if(guard != 445328067) {
					throw new IllegalStateException();
				}
				return SystemProps.readCondition(buffer, (byte) -37);
			}
			return null;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aef.n()");
		}
	}

	static final void allocateBuffers(int length, int guard) {
		try {
			// Each array is new and zero-filled, so earlier contents are dropped. A negative
			// length fails with a wrapped NegativeArraySizeException.
			client.primaryBuffer = new int[length];
			client.secondaryBuffer = new int[length];
			client.tertiaryBuffer = new int[length];
			client.quaternaryBuffer = new int[length];
			client.quinaryBuffer = new int[length];
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aef.hl()");
		}
	}

	AbstractLoader(int var1, boolean var2) {
	}
}
