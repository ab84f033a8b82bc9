package unnamed;

/**
 * Statics the loading stages share: the update-server requester the archives fetch through, the
 * session once one is set, and the blocks of memory held in reserve while the client loads.
 */
public class EngineHolder {

	/** The requester of the update server (a ClientConnection, see client.startClient). */
	static AbstractQueue assetTable;

	/** The first session set through SessionUtil.setContext; it is never replaced. */
	static Session instance;

	/** Up to 50 blocks of 100 KB, client.reservedBlocks of them in use. */
	static byte[][] spriteData;

	/**
	 * Runs TableCache.updateWidgetTree over the widgets of interface id once its group has loaded;
	 * before that nothing happens.
	 */
	static final void releaseModel(int id, int guard) {
		// load returns false while the group is still loading, and the tree is then left
		// untouched.
		if (WidgetVisibility.load(id, null, (byte) 11)) {
			TableCache.updateWidgetTree(ObjectRegistry.cachedEntries[id].children, -1, (byte) 86);
		}
	}
}
