package unnamed;

/**
 * The account type of the current session, which scripts read. Stored scaled: written
 * * 372000531, read * 168074011.
 */
public class SessionInfo {
	/**
	 * Kept scaled; the read factor undoes the write factor, so the two must change together.
	 */
	static int accountType;
}
