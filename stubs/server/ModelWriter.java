package server;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in server's models: plain boxes in the client's model layout (ModelData2, the layout
 * without the two 0xFF bytes at the end): vertex flags, face kinds, face indices, face colours,
 * vertex deltas, then the 18-byte header. Deltas are signed smarts.
 */
public final class ModelWriter {

	/**
	 * A box from (minX, minY, minZ) to (maxX, maxY, maxZ) in model units (the client scales this
	 * layout's by 4, ModelData2.scaleVertices: a tile is 128 of them), y up negative, every face
	 * in hsl colour.
	 */
	public static byte[] box(int minX, int minY, int minZ, int maxX, int maxY, int maxZ, int hsl) {
		int[][] vertices = {
				{ minX, minY, minZ }, { maxX, minY, minZ }, { maxX, minY, maxZ }, { minX, minY, maxZ },
				{ minX, maxY, minZ }, { maxX, maxY, minZ }, { maxX, maxY, maxZ }, { minX, maxY, maxZ } };
		int[][] faces = {
				{ 0, 1, 2 }, { 0, 2, 3 }, { 4, 6, 5 }, { 4, 7, 6 }, { 0, 4, 5 }, { 0, 5, 1 },
				{ 1, 5, 6 }, { 1, 6, 2 }, { 2, 6, 7 }, { 2, 7, 3 }, { 3, 7, 4 }, { 3, 4, 0 } };
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < vertices.length; i++) {
			out.write(7);
		}
		// Every face gives its three indices as deltas (kind 1).
		for (int i = 0; i < faces.length; i++) {
			out.write(1);
		}
		ByteArrayOutputStream indices = new ByteArrayOutputStream();
		int last = 0;
		for (int[] face : faces) {
			smart(indices, face[0] - last);
			smart(indices, face[1] - face[0]);
			smart(indices, face[2] - face[1]);
			last = face[2];
		}
		out.writeBytes(indices.toByteArray());
		for (int i = 0; i < faces.length; i++) {
			out.write(hsl >> 8);
			out.write(hsl);
		}
		int[] lengths = new int[3];
		for (int axis = 0; axis < 3; axis++) {
			ByteArrayOutputStream deltas = new ByteArrayOutputStream();
			int previous = 0;
			for (int[] vertex : vertices) {
				smart(deltas, vertex[axis] - previous);
				previous = vertex[axis];
			}
			lengths[axis] = deltas.size();
			out.writeBytes(deltas.toByteArray());
		}
		u16(out, vertices.length);
		u16(out, faces.length);
		// No textured faces, face kinds, per-face render kinds (all 0), materials or labels.
		out.write(0);
		out.write(0);
		out.write(0);
		out.write(0);
		out.write(0);
		out.write(0);
		u16(out, lengths[0]);
		u16(out, lengths[1]);
		u16(out, lengths[2]);
		u16(out, indices.size());
		return out.toByteArray();
	}

	/** -64 to 63 in a byte, else -16384 to 16383 in two with the top bit set. */
	static void smart(ByteArrayOutputStream out, int value) {
		if (value >= -64 && value < 64) {
			out.write(value + 64);
		} else {
			u16(out, value + 49152);
		}
	}

	static void u16(ByteArrayOutputStream out, int value) {
		out.write(value >> 8);
		out.write(value);
	}
}
