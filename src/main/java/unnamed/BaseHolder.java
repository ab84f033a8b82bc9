package unnamed;

/**
 * Common base of the source holders: ChannelPair (a texture's input and output channels) and
 * ModelSource (a pair of model handles). It adds nothing of its own.
 */
public abstract class BaseHolder {
}
