package unnamed;

/**
 * Where a renderer's ground level queues the decals it draws over its tiles.
 */
public abstract class DrawQueue {
}
