package jagdx;

/**
 * Stand-in for the exception the jagdx binding throws when it cannot create a device.
 */
public class a extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public a(String message) {
		super(message);
	}
}
