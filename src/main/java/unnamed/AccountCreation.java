package unnamed;

/**
 * The account creation date that the login response reports. Stored scaled: written * 382950059,
 * read * -174993405.
 */
public class AccountCreation {
	/**
	 * Shared by the whole client; always read it through its scale, never raw.
	 */
	static int date;
}
