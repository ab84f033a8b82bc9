package unnamed;

/**
 * Statics that callers reach on this name: the switch of the client's renderer, which
 * ComponentType.sendCommand asks for.
 */
public class Crypto {

	/**
	 * Makes the client draw with the renderer of the given mode (RenderMode.createRenderer: 0 the
	 * Java one, 2 the native software one, 1 and 5 OpenGL, 3 Direct3D) on the client's canvas. The
	 * old renderer and what was built with it are let go first (BufferedPageStream.clearClientCaches),
	 * and the mode that runs is stored in optionSubPanel (optionPanel holds the mode asked for, as
	 * BuildFlags sets them). A mode that cannot be made (its native library missing) gives way to
	 * the Java one, so optionSubPanel then holds 0: the mode probe (WidgetGroup.buildDetectionFlags)
	 * reads it back to see whether the mode it asked for runs. The map area's environment grid is
	 * made anew for the new renderer (FrameSink.createEnvironment), a built area is built again, as
	 * are the loaded fonts and head icons, and the whole frame is drawn again.
	 * guess: the shader archive the device renderers read is ModelLoader.type35Archive, the one
	 * archive the code loads and reads nowhere else; the texture source is ObjectCache2.cacheLoader,
	 * as the other renderers the code makes take it; no extra flags are passed. Not known: where the
	 * message (a localized text) is shown and what the flag selects, so neither is used.
	 */
	static void writeFlag(int mode, String message, boolean flag, int guard) {
		// The teardown forgets the built area (FrameSink.reset), whose ground and locs were made with the old renderer.
		AccessLevel built = client.worldView.getPlane(0);
		// Caches are cleared only when a renderer exists, so the first call skips the teardown.
		if (Cipher.sharedSource != null) {
			BufferedPageStream.clearClientCaches((byte) -1);
		}
		try {
			Cipher.sharedSource = FaceData.createRenderer(mode, AudioResampler.canvas, ObjectCache2.cacheLoader, ModelLoader.type35Archive, 0, 0);
		} catch (Throwable e) {
			// The native software renderer's teardown after a failed start calls its natives
			// too, so a missing library comes out as an Error.
			if (mode == 0) {
				// The Java renderer has nothing to fall back to, so its failure is passed on.
				throw e;
			}
			// mode becomes 0, so the stored option records the renderer that actually runs.
			mode = 0;
			Cipher.sharedSource = FaceData.createRenderer(mode, AudioResampler.canvas, ObjectCache2.cacheLoader, ModelLoader.type35Archive, 0, 0);
		}
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.optionSubPanel, mode, 0);
		// Made for the new renderer before any rebuild is posted.
		client.worldView.createEnvironment(Cipher.sharedSource, 0);
		// guess: a built area is built again, the same area, with the new renderer (FrameSink.encode).
		if (built != AccessLevel.MEMBER) {
			client.worldView.post(new PacketHandler(built, null), 0);
		}
		// The world map the teardown closed (LoadingScreen.resetClientState keeps its area in
		// SceneKey.pendingId) opens again with the new renderer.
		ViewportBounds.clearPendingA();
		// The fonts and head icons made with the renderer let go are made again with this one, as
		// the loading stages make them after the renderer they ask for.
		if (ScriptCommands.sharedHandle != null) {
			// The null checks remake only what was loaded before; nothing is loaded here for the
			// first time.
			CacheStore.store.loadAll(client.cacheStore, (byte) -45);
			NativeLibraryLoader.loadSpriteArchives(Cipher.sharedSource, -1416333319);
		}
		if (TileCoord.cache != null) {
			RegionMatcher.loadIconSprites(Cipher.sharedSource, PlayerSlot.spriteArchive, -1999247522);
		}
		// The new renderer starts from a blank frame, so the whole frame is drawn again.
		SpatialSyncActor.enableAllSlots((byte) 101);
	}
}
