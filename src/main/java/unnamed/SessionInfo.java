package unnamed;

/**
 * Details of the current session: the token that both login blocks send, and the account type
 * that scripts read (stored scaled: written * 372000531, read * 168074011).
 */
public class SessionInfo {
	static String token;
	static int accountType;
}
