package unnamed;

/**
 * A model of the fixed-function GL renderer: the software renderer's model, its data and
 * operations, with each face projected by the renderer's camera and drawn through GL as one
 * depth-tested triangle in its colour, lit flat by the renderer's sun.
 */
public class GlModel extends CanvasModel {

	final GlState device;

	GlModel(GlState device, ModelData2 model, int flags, int brightness, int ambient, int contrast) {
		super(device, model, flags, brightness, ambient, contrast);
		this.device = device;
	}

	GlModel(GlModel other, int flags, boolean share) {
		super(other, flags, share);
		device = other.device;
	}

	/** The faces in front of the camera, farthest first, so blended faces cover what is behind. */
	@Override
	void draw(ModelFrame frame, Capsule capsule) {
		project(frame);
		// This stays false when no face passes faceShown.
		visible = false;
		long[] order = new long[faceCount];
		int shown = 0;
		for (int face = 0; face < faceCount; ++face) {
			if (faceShown(face)) {
				// A sum sorts the same as an average of the three depths.
				float depth = screenZ[faceA[face]] + screenZ[faceB[face]] + screenZ[faceC[face]];
				// For non-negative depths the float bits order like the values, so negating them
				// in the high half makes an ascending sort put the deepest face first. The face
				// index sits in the low half as a tiebreak.
				order[shown++] = (long) -Float.floatToIntBits(depth) << 32 | face;
			}
		}
		java.util.Arrays.sort(order, 0, shown);
		for (int next = 0; next < shown; ++next) {
			// The low 32 bits hold the face index.
			int face = (int) order[next];
			int a = faceA[face];
			int b = faceB[face];
			int c = faceC[face];
			int color = faceColor(face, frame, device.sunDirection, device.sunIntensity, device.backIntensity, device.ambient);
			device.drawPrimitiveUnsupported((int) screenX[a], (int) screenY[a], screenZ[a], (int) screenX[b], (int) screenY[b], screenZ[b], (int) screenX[c],
					(int) screenY[c], screenZ[c], color, color, color, color >>> 24 == 255 ? 0 : 1);
			visible = true;
		}
		fillCapsule(frame, capsule, device.viewportWidth / 2.0F);
	}

	@Override
	public ModelLoader copy(byte type, int flags, boolean share) {
		return new GlModel(this, flags, share);
	}

	@Override
	public ModelLoader duplicate(byte type, int flags, boolean share) {
		return new GlModel(this, flags, share);
	}
}
