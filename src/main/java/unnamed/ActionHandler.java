package unnamed;

/**
 * Base for handlers with open, close and tick callbacks; the listener is public and may be
 * replaced.
 */
public abstract class ActionHandler {

	protected ViewHost parent;

	public ActionListener listener;

	ActionHandler(ViewHost parent) {
		this.parent = parent;
	}

	public abstract void onOpen();

	public abstract void onClose();

	public abstract void onTick();
}
