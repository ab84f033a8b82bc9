package unnamed;

/**
 * Membership details that the login response reports: the expiry (stored scaled: written
 * * 2090430467, read * -1017070933) and the grace days (written * -1763808469, read * 760544131).
 */
public class Membership {
	/**
	 * Always use the scaling constants given above; the raw field does not hold the value.
	 */
	static int expiry;
	static int graceDays;
}
