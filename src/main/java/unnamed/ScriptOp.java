package unnamed;

/**
 * The mouse wheel of the canvas (DecodedPacket.current), made by ScriptVar.createForComponent and
 * made again with the keyboard when the window is rebuilt (ScriptHelper.initWindow). guess: the
 * wheel, the one input the code has no listener for; a script op reads its turns.
 */
abstract class ScriptOp {

	/** Stops listening to the component; called before the wheel is made again. */
	abstract void clear(int guard);

	/** The notches turned since the last call (down positive), and starts counting again. */
	abstract int getValue(byte guard);

	/**
	 * AudioDevice.addListenerA under the name SceneLoader.processPending calls right after
	 * ByteDump.startAudioThread has made the ping device: the listener gets its replies.
	 */
	static void register(InputListener listener, int guard) {
		// Only the listener is passed on; the guard goes no further.
		AudioDevice.addListenerA(listener);
	}
}
