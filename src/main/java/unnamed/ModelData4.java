package unnamed;

/**
 * The ground level of the renderers on AbstractRenderer5: per tile (x + y * width) the list of
 * vertex indices of its triangles, three a triangle, that ModelRenderBuffer and TileLayer gather
 * into index buffers.
 */
public abstract class ModelData4 extends Tilemap {

	final AbstractRenderer5 renderer;
	final short[][] faceIndices;

	ModelData4(AbstractRenderer5 renderer, int width, int height, int tileSize, int[][] heights) {
		super(width, height, tileSize, heights);
		this.renderer = renderer;
		// One list per tile at x + y * width; every entry starts null.
		this.faceIndices = new short[width * height][];
	}
}
