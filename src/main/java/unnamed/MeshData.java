package unnamed;

/**
 * The GL renderer's ground level: one vertex buffer for the level's tile faces
 * (vertexStride bytes a vertex from vertexOffset), and per tile (x + y * width) the list of
 * vertex indices of its triangles, three a triangle, that IndexedMeshBuilder draws by material.
 * Bits 0-2 and bit 3 of flags pick the two material switches IndexedMeshBuilder sets.
 */
public abstract class MeshData extends Tilemap {

	final GlContext renderContext;
	final int flags;
	final short[][] faceLists;
	LongTable vertexBuffer;
	int vertexOffset;
	int vertexStride;

	MeshData(GlContext renderContext, int width, int height, int tileSize, int[][] heights, int flags) {
		super(width, height, tileSize, heights);
		this.renderContext = renderContext;
		this.flags = flags;
		// One list per tile at x + y * width; like any new Java array, every entry starts null.
		this.faceLists = new short[width * height][];
	}
}
