package unnamed;

/**
 * Kinds of the events the client queues to run on its game tick (ClientEvent). Only LOGOUT is
 * used in the code.
 */
public class EventType {

	/**
	 * A bare marker instance that carries no data of its own.
	 */
	static final EventType LOGOUT = new EventType();
}
