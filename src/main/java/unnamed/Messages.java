package unnamed;

/**
 * The number of unread messages the login response reports, which scripts can read. Stored
 * scaled: written * -1343961053, read * 2049845131.
 */
public class Messages {
	/**
	 * The raw field is scaled; only the constants given above give the count.
	 */
	static int unreadCount;
}
