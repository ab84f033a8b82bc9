/*
 * Holds one four-vertex face: a type and priority byte, each vertex's x, y and z in parallel
 * arrays, right-shifted copies of the x and z of vertices 0 and 2, and three four-slot short
 * arrays that start as zeros. The static methods are separate helpers. Two script ops read
 * operands from a ScriptState and hand them to a string lookup or to AudioFormat.copyRange. The
 * others build a renderer sized to a canvas, test the client's game state, and install three
 * archives while sizing two arrays from the first one's group count.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;

public class FaceData {
	final short scaledX2;
	public static final int FLAG_SIZE2 = 2;
	final short[] vertexColors;
	public static final int FLAG_SIZE8 = 8;
	public static final int FLAG_SIZE16 = 16;
	final byte type;
	final byte priority;
	final short scaledX0;
	final int[] zCoords;
	final short scaledZ0;
	final short scaledZ2;
	/**
	 * Index i holds vertex i's x for i = 0 to 3; yCoords and zCoords use the same order, so one
	 * index picks the same vertex on all three axes.
	 */
	final int[] xCoords;
	final short[] texCoords;
	public static final int FLAG_SIZE4 = 4;
	/**
	 * faceColors, vertexColors and texCoords are created in the constructor as four zero entries,
	 * one per vertex index.
	 */
	final short[] faceColors;
	public static final int FLAG_SIZE1 = 1;
	final int[] yCoords;
	static FontRenderer sharedBuffer;

	FaceData(World world, int type, int priority, int x0, int x1, int x2, int x3, int y0, int y1, int y2, int y3, int z0, int z1, int z2, int z3) {
		try {
			// The byte casts keep only the low eight bits, so a type of 300 is stored as 44.
			this.type = (byte) type;
			this.priority = (byte) priority;
			this.xCoords = new int[4];
			this.yCoords = new int[4];
			this.zCoords = new int[4];
			this.xCoords[0] = x0;
			this.xCoords[1] = x1;
			this.xCoords[2] = x2;
			this.xCoords[3] = x3;
			this.yCoords[0] = y0;
			this.yCoords[1] = y1;
			this.yCoords[2] = y2;
			this.yCoords[3] = y3;
			this.zCoords[0] = z0;
			this.zCoords[1] = z1;
			this.zCoords[2] = z2;
			this.zCoords[3] = z3;
			// Only vertices 0 and 2 get scaled copies, shifted right by an amount derived from
			// world.tileShift and truncated to short. With a shift of 7, x0 = 1024 gives 8, and
			// negative inputs keep their sign.
			this.scaledX0 = (short)(x0 >> -1041865637 * world.tileShift);
			this.scaledX2 = (short)(x2 >> -1041865637 * world.tileShift);
			this.scaledZ0 = (short)(z0 >> -1041865637 * world.tileShift);
			this.scaledZ2 = (short)(z2 >> -1041865637 * world.tileShift);
			this.faceColors = new short[4];
			this.vertexColors = new short[4];
			this.texCoords = new short[4];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pb.<init>(" + ')');
		}
	}

	static final void lookupStringValue(ScriptState scriptState, byte mode) {
		try {
			// Reads the object slot at the adjusted objectStackSize, casts it to String, and
			// stores its indexOf position in stringTable into the int slot below the adjusted
			// intStackSize; an entry that is not a String fails the cast and is rethrown wrapped.
			scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = scriptState.stringTable.indexOf((String)scriptState.objectStack[(scriptState.objectStackSize -= 1599811297) * 800494881], (byte)116);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pb.xa(" + ')');
		}
	}

	static final void applyPositions(ScriptState scriptState, int guard) {
		try {
			scriptState.intStackSize -= 688681354;
			int first = scriptState.intStack[scriptState.intStackSize * 1830323725];
			int second = scriptState.intStack[scriptState.intStackSize * 1830323725 + 1];
			SceneRef ref;
			// useSecondary decides whose entry receives the two ints read above: secondaryRef when
			// set, otherwise primaryRef.
			if (scriptState.useSecondary) {
				if (guard <= 2052870360) {
					throw new IllegalStateException();
				}

				ref = scriptState.secondaryRef;
			} else {
				ref = scriptState.primaryRef;
			}

			// The selected-component form of the scroll op whose popped-id form is
			// ScriptStateNode.runOperation.
			AudioFormat.copyRange(ref.entry, first, second, -2080939181);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pb.sc(" + ')');
		}
	}

	public static RenderContext createRenderer(int mode, Canvas canvas, SampleSource sampleSource, IndexedCache cache, int flags, int guard) {
		try {
			int width = 0;
			int height = 0;
			// A null canvas is allowed and passes a 0 by 0 size on; otherwise the canvas's current
			// size is passed unchanged.
			if (null != canvas) {
				if (guard == 1830323725) {
					throw new IllegalStateException();
				}

				Dimension size = canvas.getSize();
				width = size.width;
				height = size.height;
			}

			return RenderMode.createRenderer(mode, canvas, sampleSource, cache, flags, width, height, -2137443263);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pb.b(").append(')').toString());
		}
	}

	static boolean isClientIdle(int i) {
		try {
			// Returns the opposite of DefaultState.isValidCode for the scaled game state, so it is
			// true exactly when that check fails.
			if (DefaultState.isValidCode(client.gameState * -656181571, -1722569174)) {
				return false;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pb.n(").append(')').toString());
		}
	}

	public static void initResources(IndexedCache archive, IndexedCache sharedArchive, IndexedCache widgetArchive, IndexedCache extraArchive, int guard) {
		try {
			EventSink.archive = archive;
			PathFollower.sharedFactory = sharedArchive;
			WidgetNode.archive = widgetArchive;
			// Both arrays get one entry per group of the first archive; the dispatch ops index
			// ObjectRegistry.cachedEntries with op >> 16, so op 0x00030005 lands in group 3.
			ObjectRegistry.cachedEntries = new WidgetGroup[EventSink.archive.getTotalGroupsCount(2108984379)];
			RateLimitedCurve.pressedKeys = new boolean[EventSink.archive.getTotalGroupsCount(2108984379)];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pb.n(").append(')').toString());
		}
	}
}
