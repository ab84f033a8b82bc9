package unnamed;

/**
 * Statics that callers reach on this name: the machine's system information, made once while the
 * client loads (its maximum memory is read scaled, times -687668079), and the open/close hook walk
 * into an interface opened inside another.
 */
public class IdTypeTest {
	static ChannelBuffer channel;

	/**
	 * Runs SceneUpdater.refreshLocSpawns over the components of interface interfaceId, once that
	 * interface is loaded.
	 */
	static void refreshRegion(int interfaceId, int mode, int guard) {
		// cachedEntries[interfaceId] is read only after load returns true, so an interface that is
		// not yet loaded is skipped.
		if (WidgetVisibility.load(interfaceId, null, (byte) 11)) {
			SceneUpdater.refreshLocSpawns(ObjectRegistry.cachedEntries[interfaceId].children, mode, -1738254066);
		}
	}
}
