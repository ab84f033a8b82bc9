package unnamed;

/**
 * State of the login handshake that LocationDefinition.processNetworkState steps through: the
 * connection it runs on, the credentials, the keys sent with the RSA block, and what the server
 * answered. Int and long fields are stored scaled like the rest of the client.
 */
public class LoginController {
	public static ConnectionManager connection;
	// Handshake step, read as state * 431356905; 1 is idle.
	public static int state = -1757901735;
	// 262 for a game login, 131 for a lobby login (read * 1251371169).
	public static int loginType;
	/**
	 * The initial values here are scaled encodings, like state. Compare them only after applying
	 * each field's read multiplier.
	 */
	public static int lastState = -868550358;
	public static int lastResponse = -1422603614;
	public static int idleTicks;
	public static int retries;
	public static boolean reconnecting;
	public static boolean reconnectAllowed;
	public static boolean transferPending;
	public static boolean redrawRequested;
	/**
	 * The name and password start empty rather than null, so a login built before they are set
	 * sends empty strings.
	 */
	public static String username = "";
	public static String password = "";
	/*
	 * guess: the slot of an outside sign-in the session token belongs to, -1 for none (read *
	 * 32415187); not a world (the game server's world is ServerConfig.pendingRecord). A slot chosen
	 * (AnimationLoader.setWorldSlot, BitMode.applyTileSetting) logs in with no name; a server
	 * answering 35 makes the login send the slot in an RSA block (the byte-29 handshake, state
	 * 18), open the address the server answers in a browser (state 50), wait for the server's 1
	 * (60) and take the session token it then sends (77) for the login proper.
	 */
	public static int worldId = -1889321563;
	// Session token the server hands out, -1 while there is none (read * 8280251105197358369L).
	public static long sessionToken = 8098621733201197343L;
	// The long sent after the password in the RSA block, with the session token from a saved
	// session or the server (read * 1183295252511086357L).
	public static long sessionExtra;
	// The four random keys written into the RSA block; the stream ciphers are seeded from them.
	public static int[] sessionKeys;
	// XTEA keys for the encrypted part of the handshake reply.
	public static int[] isaacKeys;
	public static int delayValue;
	public static int disallowedReason;
	public static int disallowedTime;
	public static int errorValue;
	public static int waitTime;
	public static int clientSetting;
	/**
	 * This is stored scaled like the fields above; the raw initial value is not the flag's
	 * meaning.
	 */
	public static int pendingFlag = 408256286;
	public static int lastErrorCode = 765445103;
	public static int loginFlags = -1794920087;
	public static AnimationCache worldList;
	public static ResourceCache4 cache;

	/**
	 * guess: whether a login is under way on its connection (the stepper not idle): the first
	 * commit's Status.isIdle, isBusy, isLoaded, isActive and isConnected (one guard value). The lobby's ops
	 * that send on that connection or start a login (world list, world switch, chat name, the game
	 * login, the account handshake) and the login reply's reset act only while none is, as beside
	 * them ViewportUtil.isDone holds them while the account handshake (SocketConnector.pool) runs.
	 */
	static boolean isBusy(int guard) {
		// Compare only after scaling. Any step other than 1 counts as busy, so a stepper left
		// mid-handshake keeps the lobby's operations blocked.
		return 431356905 * state != 1;
	}
}
