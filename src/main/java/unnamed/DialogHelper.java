package unnamed;

/**
 * Statics that callers reach under this name: the compass sprite of the map sprite archive, its
 * group id and the entry built from it with the other map sprites (TextUtil.loadModels), drawn by
 * drawCompass; and the start of a login (promptLogin).
 */
public class DialogHelper {

	/** Stored as id * -966613667, read as compassId * -787687691. */
	static int compassId;

	static CacheEntry cursorEntry;

	/**
	 * Draws the compass sprite into the component's clip, turned as the minimap is (in camera mode
	 * 5 by the camera alone, otherwise with the minimap's angle offset).
	 */
	static void drawCompass(RenderContext context, WidgetNode node, int x, int y) {
		RangeTable clip = node.buildCollisionGrid(context, -2115919789);
		// Nothing is drawn while the component has no clip or before the compass entry is built.
		if (clip == null || cursorEntry == null) {
			return;
		}
		int angle;
		if (-112183565 * AccessLevel.tickValue == 5) {
			// & 0x3fff keeps the angle in 0..16383; a yaw of 100 gives 16284.
			angle = -client.cameraYaw & 0x3fff;
		} else {
			angle = -client.cameraYaw + client.cameraYawBase * 402258447 & 0x3fff;
		}
		// angle << 2 widens 0..16383 to 0..65532. The sprite turns about the component's centre.
		cursorEntry.drawRotatedTexture(x + 1967249471 * node.boundsWidth / 2.0F, y + -1112022365 * node.sizeAsX / 2.0F, 4096, angle << 2, clip.parent, x, y);
	}

	/**
	 * Starts a login on LoginController.connection with the loginType the caller has set: stores the
	 * credentials and the session token (-1 for none, so the login packet sends the username), and
	 * puts the handshake at its connect step (state 18) with retries, idle ticks, reconnect mode and
	 * the game login's reply cleared. Returns false, changing nothing, while another login is
	 * running (state not 1).
	 */
	static boolean promptLogin(boolean reconnectAllowed, boolean transferPending, String username, String password, long sessionToken) {
		// Only state 1 may start a login; any other state means one is already running, and
		// nothing is changed.
		if (431356905 * LoginController.state != 1) {
			return false;
		}
		LoginController.username = username;
		LoginController.password = password;
		// The caller passes the plain token; the field holds it scaled.
		LoginController.sessionToken = sessionToken * -8098621733201197343L;
		LoginController.reconnectAllowed = reconnectAllowed;
		LoginController.transferPending = transferPending;
		LoginController.reconnecting = false;
		LoginController.retries = 0;
		LoginController.idleTicks = 0;
		// guess: the game login's reply starts again at -2, none yet (as ObjectDefCache.initStatics
		// leaves it): the stepper's idle count reads it as this login's (42 stops the count), and the
		// login screen's scripts (LOGIN_REPLY) as the reply to the login they started.
		LoginController.lastState = -868550358;
		// Set last, after the credentials and counters, so a reader of the new state finds them in
		// place.
		LoginController.state = -1577460158;
		return true;
	}

	/** ScriptDispatcher2.dispatchWidgetScript, as the by-id op OggMediaDemuxer.callScript calls it. */
	static final void invokeScript(WidgetNode widget, WidgetGroup group, ScriptState state, int guard) {
		ScriptDispatcher2.dispatchWidgetScript(widget, group, state, guard);
	}
}
