package unnamed;

/**
 * Client-wide state shared by the loading screens and the viewport: the pulse counter of the
 * flashing overlays and the loading-screen choice.
 */
public class SettingsStore {
	/**
	 * Pulse of the flashing overlays, read as flashTimer * 34488041; each frame takes one off, and
	 * at 0 it starts over.
	 */
	public static int flashTimer;
	/**
	 * Whether the loading screen uses its alternative index, because the default one cannot be
	 * used here; sprites are then also loaded the alternative way.
	 */
	public static boolean useAltLoading;
	/** The mouse over the canvas (see GameShell.init). */
	static MouseTracker mouse;
}
