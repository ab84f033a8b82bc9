package unnamed;

/**
 * The step a game login takes when its reply has been read, before the local player is made.
 */
public class LobbyState {

	/**
	 * The client's session made anew for the game the login enters: players, npcs, interfaces,
	 * the script-runtime queue and the camera's jitter (TaskRunner.resetClientState, the login
	 * reset, uncalled; its guard passes with this caller's), then game state 1.
	 * guess: puts the client in game state 1, the state ModelLoader2.updateClient runs the game
	 * in; nothing else in the code sets it, and a lobby login sets its own screen state (15) at
	 * the same point.
	 */
	static void reset(byte guard) {
		// The session is reset before the state changes, so state 1 begins with fresh players,
		// npcs and interfaces.
		TaskRunner.resetClientState(guard);
		ClientState.setClientState(1, 1665661521);
	}
}
