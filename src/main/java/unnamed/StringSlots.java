package unnamed;

/**
 * The client's string variables: one value per definition of the string-variable loader
 * (OutgoingPacket.sharedWriter), made when the definitions are loaded.
 */
public class StringSlots {
	/**
	 * Indexed by definition id; null until the definitions are loaded.
	 */
	static String[] values;
}
