/*
 * Groups a ModelLoader with per-vertex x, y and z coordinate arrays and a two-dimensional UV
 * array, storing the given references without copying them.
 */
package unnamed;

public class VertexData {

    final ModelLoader outer;
    public float[][] uvCoords;
    public int[] zCoords;
    public int[] xCoords;
    public int[] yCoords;

    VertexData(ModelLoader loader, int[] xCoords, int[] yCoords, int[] zCoords, float[][] uvCoords) {
        this.outer = loader;
        this.xCoords = xCoords;
        this.yCoords = yCoords;
        this.zCoords = zCoords;
        this.uvCoords = uvCoords;
    }

}
