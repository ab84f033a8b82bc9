package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The registered listeners that IntValueStore.notifyListeners passes each event to, in order of
 * registration.
 */
public class ListenerRegistry {
	/**
	 * One list for the whole client. Additions keep their order, and that is the order of
	 * notification.
	 */
	static final List listeners = new ArrayList();
}
