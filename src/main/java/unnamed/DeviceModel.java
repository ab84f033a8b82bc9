package unnamed;

import java.nio.ByteBuffer;

/**
 * A model of the hardware renderers: the software renderer's model, its data and operations, but
 * drawn through the device. Each face goes to the device as a triangle in model space, in its
 * colour lit flat by the renderer's sun, with the frame as the world matrix, so the device's
 * camera, projection and depth test place it.
 */
public class DeviceModel extends CanvasModel {

	final AbstractRenderer5 device;
	/** The frame of the last draw as the device's world matrix. */
	final Matrix4 world = new Matrix4();

	DeviceModel(AbstractRenderer5 device, ModelData2 model, int flags, int brightness, int ambient, int contrast) {
		super(device, model, flags, brightness, ambient, contrast);
		this.device = device;
	}

	DeviceModel(DeviceModel other, int flags, boolean share) {
		super(other, flags, share);
		device = other.device;
	}

	@Override
	void draw(ModelFrame frame, Capsule capsule) {
		world.setFromTransform(frame);
		// Stays false when every face is hidden, so a model with only hidden faces is not marked
		// visible.
		visible = false;
		ByteBuffer vertices = device.scratchBuffer;
		vertices.clear();
		int triangles = 0;
		for (int face = 0; face < faceCount; ++face) {
			// Alpha -1 marks a hidden face, which is skipped entirely rather than drawn
			// transparent.
			if (faceAlphas != null && faceAlphas[face] == -1) {
				continue;
			}
			int color = faceColor(face, frame, device.sunDirection, device.sunIntensity, device.backLightIntensity, device.currentScale);
			putVertex(vertices, faceA[face], color);
			putVertex(vertices, faceB[face], color);
			putVertex(vertices, faceC[face], color);
			triangles++;
			// Flush once another face's three vertices would not fit, so no face is split between
			// two draws.
			if (vertices.remaining() < 3 * AbstractRenderer5.FLAT_STRIDE) {
				device.drawModelTriangles(world, triangles);
				vertices.clear();
				triangles = 0;
			}
			visible = true;
		}
		// Draws the last partial batch; skipped when every face was hidden or the loop had just
		// flushed.
		if (triangles > 0) {
			device.drawModelTriangles(world, triangles);
		}
		// Runs whether or not any face was drawn.
		fillCapsule(frame, capsule, device.viewportWidth / 2.0F);
	}

	/** Adds the vertex in model space with the face's colour, as the device's 2D vertices are laid out. */
	final void putVertex(ByteBuffer vertices, int vertex, int color) {
		if (device.colorOrder != 0) {
			// Swaps the bytes of red and blue and keeps alpha and green: 0x11223344 becomes
			// 0x11443322.
			color = color & 0xff00ff00 | color >> 16 & 0xff | (color & 0xff) << 16;
		}
		// Three floats of position, then the colour as one int.
		vertices.putFloat(vertexX[vertex]).putFloat(vertexY[vertex]).putFloat(vertexZ[vertex]).putInt(color);
	}

	@Override
	public ModelLoader copy(byte type, int flags, boolean share) {
		return new DeviceModel(this, flags, share);
	}

	@Override
	public ModelLoader duplicate(byte type, int flags, boolean share) {
		return new DeviceModel(this, flags, share);
	}
}
