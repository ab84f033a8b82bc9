package unnamed;

/**
 * Texture and blend settings a renderer's ground level draws a batch of tile triangles with.
 */
public abstract class TileModel {
}
