package unnamed;

/**
 * A model's shadow as a renderer builds it, laid onto ground levels through Tilemap.
 */
public abstract class NodeRef {
}
