package unnamed;

/**
 * The region id that the login response reports. Stored scaled: written * 172708975, read
 * * -434599281.
 */
public class LoginRegion {
	/**
	 * This is zero until a login response writes it; multiply by -434599281 to read it.
	 */
	static int id;
}
