package unnamed;

/**
 * Base for handlers with open, close and tick callbacks on a renderer; the listener, the texture
 * they draw with, is public and may be replaced.
 */
public abstract class ActionHandler {

	protected AbstractRenderer5 parent;

	public Texture2 listener;

	ActionHandler(AbstractRenderer5 parent) {
		this.parent = parent;
	}

	public abstract void onOpen();

	public abstract void onClose();

	public abstract void onTick();
}
