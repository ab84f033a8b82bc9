package unnamed;

/**
 * Server packet types the login reads by name.
 */
public class ServerPackets {

	/**
	 * The type of a first game packet whose map is built with AccessLevel.MODERATOR instead of
	 * NONE. Nothing assigns it: which of the variable-size types that packet is cannot be told
	 * from the code, so until it is set every first packet is built with NONE.
	 */
	static PacketType initial;
}
