/*
 * Runs the client's staged startup loading. tick builds the stage list on its first call, gets the
 * current stage's percent from GameStateMachine.advanceState, builds a label and an overall
 * percent, pushes both to a background Decompressor worker thread and switches the loading screen
 * held in entries. updateLoadState, and its twin updateLoadStateRetry, do each stage's work,
 * chosen by GameState.current: polling the archive index, opening archives, building mapLoader and
 * the screen entries, creating definition caches and var tables, and finally stopping the worker
 * and clearing the loading-only fields. The worker and its thread live in WorkerHolder and
 * ThreadHolder; this class starts, stops and joins them. The other members read a settings file
 * and var records, step to the next stage, and run several script ops against a ScriptState's
 * stacks.
 */
package unnamed;

import java.io.IOException;

public class GameStateController {

	/**
	 * Position of the loading screen the worker currently shows. tick only considers the entry
	 * directly after this position for the next switch. When rotation wraps without a secondary
	 * screen, the field gets back this same starting value.
	 */
	static int                regionIndex        = -1019393167;
	/**
	 * Written in the checkArchives stage from loadingTaskA's version. getBaseHeight,
	 * getLoadingHeight and getInitialHeight all read it back with the same multiplier, so they
	 * return identical values.
	 */
	static int                baseHeight                = 0;
	/**
	 * Written in checkArchives from loadingTaskB's version. getBaseX and getInitialX return it.
	 */
	static int                baseX                 = 0;
	/**
	 * Baseline for the awaitArchives percent. On an incomplete pass, if the value read from it is
	 * negative, the current weighted progress is stored here, so the percent reported for that
	 * stage starts near zero rather than at the progress already made. No shown code ever sets it
	 * back.
	 */
	static int                pendingStep               = 5438595;
	// Weight of each archive loader in the overall archive progress
	static final int[]        regionWeights      = new int[] { 4, 4, 1, 2, 6, 4, 2, 44, 2, 2, 2, 2, 2, 1, 2, 2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 1, 0 };
	/**
	 * Set by resetAfterLogout and resetAfterError. tick clears it on reaching the logged-out stage
	 * and, only then, passes the saved username and password on to ControlMode.setCredentials.
	 */
	static boolean            resetPending       = false;
	/**
	 * Built in checkArchives on loadingTaskB and cleared in the complete stage. It supplies the
	 * shuffled screen locations and their configs. Its hasSecondary answer decides whether
	 * awaitMapEntries also waits on screen one, and where regionIndex wraps to.
	 */
	static MapLoader          mapLoader;
	// The loading screens of the map loader, one per screen it lists; callers reach them on this
	// class (Drawable is an interface and cannot hold them).
	static ArchiveLoaderEntry[] entries;
	/**
	 * Opened in initArchives, from archive type 34 when SettingsStore.useAltLoading is set and
	 * from 32 otherwise. Its version becomes baseHeight, and it feeds the font names, the screens'
	 * WidgetFactory and the first ObjectCache.
	 */
	static IndexedCache            loadingTaskA;
	/**
	 * Archive type 33, opened in initArchives. Its group readiness is one of the four parts of the
	 * checkArchives percent, its version becomes baseX, and mapLoader reads from it.
	 */
	static IndexedCache            loadingTaskB;

	/**
	 * Construction never completes normally: the Error thrown below is not a RuntimeException, so
	 * the catch does not apply and the Error reaches the caller unwrapped.
	 */
	GameStateController() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kh.<init>(" + ')');
		}
	}

	/**
	 * Returns at once while no stage is current. Otherwise it creates a fresh Decompressor,
	 * configures it with the load start time, the current stage's text, the stage's first slot
	 * value and the stage itself, and runs it on a new thread kept in ThreadHolder. Any worker and
	 * thread already referenced are overwritten here without a stop or join.
	 */
	static void startWorker() {
		if (GameState.current == null) {
			return;
		}
		WorkerHolder.worker = new Decompressor();
		// The percent passed here is the stage's firstSlot value: the lower end of the range that
		// tick later maps the stage's own progress onto.
		WorkerHolder.worker.configure(-4489786085044701597L * CameraMath.startTime, GameState.current.text.get(BuildFlags.textSource, (byte) 14), -135353445 * GameState.current.firstSlot, GameState.current, (byte) -128);
		ThreadHolder.thread = new Thread(WorkerHolder.worker, "");
		ThreadHolder.thread.start();
	}

	/**
	 * Makes sure a worker exists, through Rectangle2.startLoaderThread when none is held. With
	 * repaint set, it then asks the worker to mark a pending update. markPending is called on
	 * whatever WorkerHolder.worker holds after that, so a still-missing worker ends in
	 * NullPointerException.
	 */
	public static void refreshWorker(boolean repaint) {
		if (null == WorkerHolder.worker) {
			Rectangle2.startLoaderThread(805766983);
		}
		if (repaint) {
			WorkerHolder.worker.markPending(1113974670);
		}
	}

	/**
	 * Same steps and results as startWorker; only the byte arguments to the text lookup and to
	 * configure differ.
	 */
	static void restartWorker() {
		if (GameState.current == null) {
			return;
		}
		WorkerHolder.worker = new Decompressor();
		WorkerHolder.worker.configure(-4489786085044701597L * CameraMath.startTime, GameState.current.text.get(BuildFlags.textSource, (byte) -85), -135353445 * GameState.current.firstSlot, GameState.current, (byte) -103);
		ThreadHolder.thread = new Thread(WorkerHolder.worker, "");
		ThreadHolder.thread.start();
	}

	/**
	 * Returns the loadingTaskB version saved in baseX. The value is meaningful only after
	 * checkArchives has completed.
	 */
	public static int getBaseX() {
		return 724297863 * baseX;
	}

	/**
	 * Returns the loadingTaskA version saved in baseHeight. It is zero until checkArchives
	 * completes, because the field starts at 0.
	 */
	public static int getBaseHeight() {
		return baseHeight * -421029497;
	}

	/**
	 * Same value as getBaseHeight.
	 */
	public static int getLoadingHeight() {
		return baseHeight * -421029497;
	}

	/**
	 * Calls load on each loading-screen entry in array order. It does nothing while entries is
	 * null: before checkArchives builds the array, after the complete stage clears it, and after a
	 * failed load in tick. An exception from one entry escapes and leaves the later entries
	 * unloaded.
	 */
	public static void reloadTasks() {
		if (null != GameStateController.entries) {
			ArchiveLoaderEntry[] tasks = GameStateController.entries;
			for (int index = 0; index < tasks.length; index++) {
				tasks[index].load((byte) 9);
			}
		}
	}

	/**
	 * Same value as getBaseX.
	 */
	public static int getInitialX() {
		return 724297863 * baseX;
	}

	/**
	 * Identical to reloadTasks.
	 */
	public static void refreshTasks() {
		if (null != GameStateController.entries) {
			ArchiveLoaderEntry[] tasks = GameStateController.entries;
			for (int index = 0; index < tasks.length; index++) {
				tasks[index].load((byte) 9);
			}
		}
	}

	/**
	 * Asks the worker, if any, to stop, then waits until its thread has ended. It does not clear
	 * WorkerHolder.worker or ThreadHolder.thread, so a second call joins a finished thread and
	 * returns at once.
	 */
	public static void stopWorker() {
		if (null != WorkerHolder.worker) {
			WorkerHolder.worker.setStopped((byte) -10);
		}
		if (ThreadHolder.thread != null) {
			// An interrupt is swallowed and the join repeated, so the method returns only once the
			// thread has ended. Catching InterruptedException clears the interrupt status, so that
			// status is lost to the caller.
			while (true) {
				try {
					ThreadHolder.thread.join();
					return;
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/**
	 * Same as stopWorker apart from the byte passed to setStopped.
	 */
	public static void shutdownWorker() {
		if (null != WorkerHolder.worker) {
			WorkerHolder.worker.setStopped((byte) -19);
		}
		if (ThreadHolder.thread != null) {
			while (true) {
				try {
					ThreadHolder.thread.join();
					return;
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/**
	 * Same value as getBaseHeight.
	 */
	public static int getInitialHeight() {
		return baseHeight * -421029497;
	}

	/**
	 * Identical to reloadTasks.
	 */
	public static void prepareTasks() {
		if (null != GameStateController.entries) {
			ArchiveLoaderEntry[] tasks = GameStateController.entries;
			for (int index = 0; index < tasks.length; index++) {
				tasks[index].load((byte) 9);
			}
		}
	}

	/**
	 * Identical to reloadTasks.
	 */
	public static void loadTasks() {
		if (null != GameStateController.entries) {
			ArchiveLoaderEntry[] tasks = GameStateController.entries;
			for (int index = 0; index < tasks.length; index++) {
				tasks[index].load((byte) 9);
			}
		}
	}

	/**
	 * One step of the loading loop, meant to be called repeatedly. The order inside matters. First
	 * the stage list and start time are made ready and a worker is ensured. Then the state machine
	 * advances. Then the label and percent are chosen from how the stage changed. Finally they are
	 * pushed to the worker and the screen rotation runs.
	 */
	public static void tick() {
		if (ScriptRunner2.stages == null) {
			// The stage list is null on the very first call and again after resetAfterLogout or
			// resetAfterError clears it. A reset therefore restarts loading from stage zero with a
			// new start time.
			ScriptRunner2.stages = PermissionCheck.create((byte) 63);
			GameState.current = ScriptRunner2.stages[0];
			CameraMath.startTime = Clock.nextMonotonicTime(-1850472514) * -5352376685529597109L;
		}
		if (WorkerHolder.worker == null) {
			// Runs on every tick while no worker is held, for example on the tick after the
			// logged-out branch below has dropped it.
			Rectangle2.startLoaderThread(805766983);
		}
		PermissionCheck stage = GameState.current;
		// The current stage's own percent, which the repeating branch below scales into that
		// stage's slice of the overall bar.
		int progressPercent = GameStateMachine.advanceState((byte) 1);
		// The stage is captured before GameStateMachine.advanceState, which may move GameState.current on.
		// An unchanged stage updates the live text, a switch to error tears the worker down, and
		// any other switch reports the finished stage's completion text.
		if (GameState.current == stage) {
			PacketHandler.label = GameState.current.text.get(BuildFlags.textSource, (byte) -50);
			if (GameState.current.repeats) {
				// Maps the stage's own percent into its range from firstSlot up to slotCount. With
				// 20 and 40 and a stage percent of 50, the result is (40 - 20) * 50 / 100 + 20 =
				// 30. A stage that does not repeat keeps the overall percent left by the last
				// switch.
				ProgressState.percent = -812880625 * ((1473272281 * GameState.current.slotCount - GameState.current.firstSlot * -135353445) * progressPercent / 100 + GameState.current.firstSlot * -135353445);
			}
			if (GameState.current.showPercent) {
				// Appends the overall percent to the stage text, so a label ends, for example,
				// with 30%.
				PacketHandler.label = PacketHandler.label + -952835601 * ProgressState.percent + "%";
			}
		} else if (GameState.current == PermissionCheck.LOGGED_OUT) {
			// Dropping the worker reference makes the next tick start a new loader thread. The old
			// thread is not joined in this branch.
			WorkerHolder.worker = null;
			ClientState.setClientState(6, 1665661521);
			// True only after a reset saved the username and password. Clearing the flag before
			// the call hands the credentials over just once per reset.
			if (GameStateController.resetPending) {
				GameStateController.resetPending = false;
				ControlMode.setCredentials(MiscUtil2.tag, TextDefinition.defaultLabel, -753525448);
			}
		} else {
			// After a switch to any stage other than the logged-out one, the label shows the
			// finished stage's completion text. The overall percent jumps to that stage's
			// slotCount, its upper bound, so the bar ends a finished stage at its full slice.
			PacketHandler.label = stage.completeText.get(BuildFlags.textSource, (byte) 44);
			if (GameState.current.showPercent) {
				// The number appended is the finished stage's slotCount, but whether it is shown
				// is decided by the new stage's showPercent flag.
				PacketHandler.label = PacketHandler.label + 1473272281 * stage.slotCount + "%";
			}
			ProgressState.percent = stage.slotCount * 1965205687;
			// The start time resets whenever either side of the switch is a repeating stage, so
			// the time passed to the worker counts from that switch.
			if (GameState.current.repeats || stage.repeats) {
				CameraMath.startTime = Clock.nextMonotonicTime(380059213) * -5352376685529597109L;
			}
		}
		// The worker can be null here only after the logged-out branch. Then nothing is pushed and
		// no screen is switched this tick.
		if (WorkerHolder.worker != null) {
			WorkerHolder.worker.configure(CameraMath.startTime * -4489786085044701597L, PacketHandler.label, ProgressState.percent * -952835601, GameState.current, (byte) -94);
			if (null != GameStateController.entries) {
				// Because of the screen - 1 check, only the entry right after regionIndex
				// qualifies. regionIndex moves to each screen that is switched to, so several
				// ready screens can be stepped through in one call if the worker keeps reporting
				// ready.
				for (int screen = regionIndex * -412620177 + 1; screen < GameStateController.entries.length; screen++) {
					// A screen is switched to only once its entry reports progress of 100 or more
					// and the client's gameState does not read 12.
					if (GameStateController.entries[screen].getProgress(-2048498033) >= 100 && screen - 1 == regionIndex * -412620177 && 12 != client.gameState * -656181571) {
						// The worker decides when it can take a new screen. While it is not ready,
						// regionIndex stays put and the same entry is tried again on the next
						// tick.
						if (WorkerHolder.worker.checkReady(521003011)) {
							try {
								GameStateController.entries[screen].load((byte) 9);
							} catch (Exception e) {
								// A failed load stops screen rotation for good. With entries null,
								// this loop, the task loops and the awaitMapEntries wait all skip
								// their work until checkArchives builds a new array.
								GameStateController.entries = null;
								return;
							}
							// The freshly loaded entry becomes the worker's current screen before
							// regionIndex moves on to it.
							WorkerHolder.worker.replaceCurrent(GameStateController.entries[screen], -1868617345);
							regionIndex += 1019393167;
							// Wraps only when the last entry has been reached and there is more
							// than one screen. A single screen therefore never wraps.
							if (-412620177 * regionIndex >= GameStateController.entries.length - 1 && GameStateController.entries.length > 1) {
								// With a secondary screen, regionIndex becomes zero. Otherwise it
								// gets the literal value it starts with, -1019393167.
								regionIndex = (GameStateController.mapLoader.hasSecondary(-1906047201) ? 0 : -1) * 1019393167;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the worker's timer reading. It throws NullPointerException when no worker is held,
	 * for example after the complete stage or the logged-out branch.
	 */
	public static int getStatusValue() {
		return WorkerHolder.worker.getTimer((byte) 25);
	}

	/**
	 * Same timer call as getStatusValue with a different byte argument; it also needs a live
	 * worker.
	 */
	public static int getStatus() {
		return WorkerHolder.worker.getTimer((byte) 2);
	}

	/**
	 * Same timer call with another byte argument, under the same precondition.
	 */
	public static int getStatusCode() {
		return WorkerHolder.worker.getTimer((byte) 125);
	}

	/**
	 * Saves the login username and password into MiscUtil2.tag and TextDefinition.defaultLabel and
	 * sets resetPending, so tick restores them on reaching the logged-out stage. It then logs out
	 * and clears the stage list and the archive index, so the next tick restarts at stage zero and
	 * initArchives builds a new index. Last, it moves the client to state 12.
	 */
	public static void resetAfterLogout() {
		resetPending = true;
		MiscUtil2.tag = LoginController.username;
		TextDefinition.defaultLabel = LoginController.password;
		ClientConstants.logoutAll(false, (short) -23824);
		ScriptRunner2.stages = null;
		BufferedPageStream.cacheEntries = null;
		ClientState.setClientState(12, 1665661521);
	}

	/**
	 * Same sequence and effects as resetAfterLogout; only the short passed to logoutAll differs.
	 */
	public static void resetAfterError() {
		resetPending = true;
		MiscUtil2.tag = LoginController.username;
		TextDefinition.defaultLabel = LoginController.password;
		ClientConstants.logoutAll(false, (short) -16731);
		ScriptRunner2.stages = null;
		BufferedPageStream.cacheEntries = null;
		ClientState.setClientState(12, 1665661521);
	}

	// Runs the current loading stage; returns its progress in percent
	static int updateLoadState() {
		// While the weather panel position reads 0, any of the first statCount statSources whose
		// key char is s or S sets it to 1. It also marks safe mode as chosen by key and sends the
		// flagged notice. The break sends that notice once per call. Once the position is 1, later
		// calls skip this scan.
		if (ClientRuntime.sessionManager.weatherPanel.readPosition(830082937) == 0) {
			for (int index = 0; index < client.statCount * -2072493237; index++) {
				if (client.statSources[index].getKeyChar(1808638080) == 's' || client.statSources[index].getKeyChar(362655993) == 'S') {
					ClientRuntime.sessionManager.setState(ClientRuntime.sessionManager.weatherPanel, 1, 610530110);
					client.safeModeByKey = true;
					MessageSender.send(AppContext.flaggedNotice, -1273316520);
					break;
				}
			}
		}
		// Each stage block has its own test against GameState.current. A block that must wait
		// returns its percent early. A block whose work is done falls through to the final
		// LoadingProgress.current call.
		if (GameState.current == PermissionCheck.initArchives) {
			// Kept across calls, so repeated calls in this stage poll the same index until
			// loadIndex reports true. The reset methods set it back to null.
			if (BufferedPageStream.cacheEntries == null) {
				BufferedPageStream.cacheEntries = new ArchiveIndex3(EngineHolder.assetTable, ClientConstants.loginHandler, AreaConstants.mainParam, AreaConstants.extraParam);
			}
			// Returning 0 keeps the stage waiting. The three archives below are opened only after
			// the index has loaded.
			if (!BufferedPageStream.cacheEntries.loadIndex(-469647615)) {
				return 0;
			}
			ScriptEvent.loadScene(0, null, true, 1187812105);
			// When BufferedPageStream.tryLaunchBrowser returns false, useAltLoading is set. That
			// selects archive 34 instead of 32 for loadingTaskA here, and the matching spare slot
			// in checkArchives.
			SettingsStore.useAltLoading = !BufferedPageStream.tryLaunchBrowser(2111312787);
			loadingTaskA = ActorState.createArchive(SettingsStore.useAltLoading ? ComponentType.TYPE_34 : ComponentType.TYPE_32, false, 1, true, 1868063528);
			loadingTaskB = ActorState.createArchive(ComponentType.TYPE_33, false, 1, true, 2097791369);
			ValueKind.archive = ActorState.createArchive(ComponentType.TYPE_13, false, 1, true, 2108456742);
		}
		if (GameState.current == PermissionCheck.checkArchives) {
			// Full completion needs four parts at 100 each: the spare slots for archive 33, for 34
			// or 32, and for 13, plus loadingTaskB's groups, counted as 100 once all are ready.
			// Below 400 the average is returned; for example, 100 + 100 + 60 + 80 = 340 gives 85.
			boolean completed = loadingTaskB.areAllGroupsReady((byte) 27);
			int progress = Cipher.spareSlots[ComponentType.TYPE_33.getIdFor(-459082715)].getPercentComplete(-888890579) + Cipher.spareSlots[SettingsStore.useAltLoading ? ComponentType.TYPE_34.getIdFor(-1894257668) : ComponentType.TYPE_32.getIdFor(-325060108)].getPercentComplete(-888890579) + Cipher.spareSlots[ComponentType.TYPE_13.getIdFor(514152818)].getPercentComplete(-888890579) + (completed ? 100 : loadingTaskB.getCompletionPercent((byte) 0));
			if (progress != 400) {
				return progress / 4;
			}
			baseHeight = loadingTaskA.getVersion((byte) 1) * -591209417;
			baseX = loadingTaskB.getVersion((byte) 1) * 1193827639;
			MiscUtil.loadFontNames(loadingTaskA, (byte) -68);
			// The zoom panel's scaled value picks which set of screen locations to request. An
			// empty set falls back to set 0.
			int option = ClientRuntime.sessionManager.zoomPanel.getScaled(-68615758);
			mapLoader = new MapLoader(client.host, BuildFlags.textSource, loadingTaskB);
			TileLocation[] screens = mapLoader.getShuffledLocations(option, 2116704979);
			if (0 == screens.length) {
				screens = mapLoader.getShuffledLocations(0, -304501541);
			}
			// One asset factory, built from loadingTaskA and the archive-13 handle, is shared by
			// every screen entry.
			WidgetFactory assets = new WidgetFactory(loadingTaskA, ValueKind.archive);
			// With no screens at all, GameStateController.entries keeps its previous value.
			if (screens.length > 0) {
				// Entries follow mapLoader's shuffled order. Each one gets the config for its
				// location's plane and the location's two offsets. Entry zero is the first screen
				// awaitMapEntries waits for.
				GameStateController.entries = new ArchiveLoaderEntry[screens.length];
				for (int index = 0; index < GameStateController.entries.length; index++) {
					GameStateController.entries[index] = new CacheEntryLoader(mapLoader.loadConfig(-1794995659 * screens[index].plane, 2060216796), screens[index].offsetX * -333548921, screens[index].offsetY * -2019810491, assets);
				}
			}
		}
		if (PermissionCheck.createProgressLoader == GameState.current) {
			// Built on loadingTaskA for the loading phase. awaitArchives later replaces it with a
			// store built on the sprite archive.
			CacheStore.store = new ObjectCache(loadingTaskA, ValueKind.archive, LoaderSettings.create((byte) 26));
		}
		if (GameState.current == PermissionCheck.awaitProgressLoader) {
			// Reports loaded * 100 / total while incomplete; 3 of 8 gives 37. With total 0 and
			// loaded 0 or more, the comparison fails first, so no division takes place.
			int loaded = CacheStore.store.sizeOf((byte) 122);
			int total = CacheStore.store.slotsFor(1571595075);
			if (loaded < total) {
				return loaded * 100 / total;
			}
		}
		if (PermissionCheck.awaitMapEntries == GameState.current) {
			// The first screen, and the second one when mapLoader has a secondary, must be fully
			// loaded before this stage finishes. With entries null or empty, there is nothing to
			// wait for.
			if (null != GameStateController.entries && GameStateController.entries.length > 0) {
				if (GameStateController.entries[0].getProgress(-187477045) < 100) {
					return 0;
				}
				if (GameStateController.entries.length > 1 && mapLoader.hasSecondary(-1906047201) && GameStateController.entries[1].getProgress(342735675) < 100) {
					return 0;
				}
			}
			// Runs in the same call that finds the screens ready. If a needed screen never
			// completes, the stage keeps returning 0 and these steps never run.
			CacheStore.store.loadAll(client.cacheStore, (byte) -88);
			NativeLibraryLoader.loadSpriteArchives(Cipher.sharedSource, -1049789095);
			ClientState.setClientState(2, 1665661521);
		}
		if (PermissionCheck.openArchives == GameState.current) {
			// Opens every archive handle the later stages use, in one call. Only archive 36 is
			// opened with 2 rather than 1 as its third argument.
			PlayerSlot.spriteArchive = ActorState.createArchive(ComponentType.TYPE_8, false, 1, false, 2140404172);
			HashTable.textureArchive = ActorState.createArchive(ComponentType.TYPE_0, false, 1, false, 1808549417);
			SceneLocation2.type1Archive = ActorState.createArchive(ComponentType.TYPE_1, false, 1, false, 1963719526);
			EntityTable.configArchive = ActorState.createArchive(ComponentType.TYPE_2, false, 1, true, 1974997810);
			SpriteLoader2.type3Archive = ActorState.createArchive(ComponentType.TYPE_3, false, 1, true, 1917617760);
			SceneCache.pendingState = ActorState.createArchive(ComponentType.TYPE_4, false, 1, false, 2090806271);
			ScriptOps4.type5Archive = ActorState.createArchive(ComponentType.TYPE_5, true, 1, false, 2041400366);
			ArchiveIndex.type6Archive = ActorState.createArchive(ComponentType.TYPE_6, true, 1, false, 2076070036);
			FrameSet.fileArchive = ArchiveIndex.type6Archive; // guess: music tracks are read from archive 6
			ArchiveSlot.type7Archive = ActorState.createArchive(ComponentType.TYPE_7, false, 1, false, 1814017631);
			AudioState.type9Archive = ActorState.createArchive(ComponentType.TYPE_9, true, 1, false, 1957965765);
			ScriptOps5.type37Archive = ActorState.createArchive(ComponentType.TYPE_37, true, 1, false, 1922260812);
			GraphicsSetter.type10Archive = ActorState.createArchive(ComponentType.TYPE_10, false, 1, false, 2093573905);
			ResourceKey.cache = ActorState.createArchive(ComponentType.TYPE_11, false, 1, false, 2065601210);
			WidgetBinding.sharedLoader = ActorState.createArchive(ComponentType.TYPE_12, false, 1, true, 2048880330);
			SequenceDefinition.archive = ActorState.createArchive(ComponentType.TYPE_14, false, 1, false, 1952798643);
			GraphicsHolder.type15Archive = ActorState.createArchive(ComponentType.TYPE_15, false, 1, false, 1835869488);
			PlayerSlot.effectArchive = ActorState.createArchive(ComponentType.TYPE_16, false, 1, true, 2101471806);
			ModelDefinition2.type17Archive = ActorState.createArchive(ComponentType.TYPE_17, false, 1, true, 1787925321);
			SceneArchives.type18Archive = ActorState.createArchive(ComponentType.TYPE_18, false, 1, true, 1992631242);
			ArchiveArchive.type19Archive = ActorState.createArchive(ComponentType.TYPE_19, false, 1, true, 2003835770);
			GraphicsInfo.graphicsArchive = ActorState.createArchive(ComponentType.TYPE_20, false, 1, true, 1908337738);
			ScriptOps2.type21Archive = ActorState.createArchive(ComponentType.TYPE_21, false, 1, true, 2045817391);
			Queue.type22Archive = ActorState.createArchive(ComponentType.TYPE_22, false, 1, true, 1795429025);
			client.sceneArchive = ActorState.createArchive(ComponentType.TYPE_23, true, 1, false, 1747324869);
			BufferedPageStream.type24Archive = ActorState.createArchive(ComponentType.TYPE_24, false, 1, true, 1934936168);
			AnimLoader.textDataArchive = ActorState.createArchive(ComponentType.TYPE_25, false, 1, true, 1915819270);
			Platform.type26Archive = ActorState.createArchive(ComponentType.TYPE_26, true, 1, true, 1845653080);
			Localization.type27Archive = ActorState.createArchive(ComponentType.TYPE_27, false, 1, true, 2088657832);
			SessionUtil.type28Archive = ActorState.createArchive(ComponentType.TYPE_28, true, 1, true, 1900581818);
			WidgetHolder.type29Archive = ActorState.createArchive(ComponentType.TYPE_29, false, 1, true, 2091433827);
			ModelLoader.type35Archive = ActorState.createArchive(ComponentType.TYPE_35, true, 1, false, 1958535460);
			LoaderHolder.type30Archive = ActorState.createArchive(ComponentType.TYPE_30, true, 1, false, 2023628905);
			ChatSender.type31Archive = ActorState.createArchive(ComponentType.TYPE_31, true, 1, true, 1862429952);
			ResourceLoader.type36Archive = ActorState.createArchive(ComponentType.TYPE_36, true, 2, false, 1938081634);
			ArraySorter.activeArchive = ResourceLoader.type36Archive; // guess: videos are read from archive 36 (as music from 6), one of the four opened archives nothing else reads (5, 6, 11, 36), the one opened with its own size hint
			MeshModel.sharedLoader = ResourceKey.cache; // guess: cut-scenes are read from archive 11, another of those four
		}
		if (PermissionCheck.awaitArchives == GameState.current) {
			int progress = 0;
			// Each non-null spare slot adds its percent times its regionWeights weight, divided by
			// 100 per slot. Weight 44 at 50% adds 22, while weight 1 at 99% adds 0, so the total
			// reaches exactly 100 only when the weighted slots are complete. spareSlots is indexed
			// into regionWeights by the same index, so it cannot be longer.
			for (int index = 0; index < Cipher.spareSlots.length; index++) {
				if (Cipher.spareSlots[index] != null) {
					progress += Cipher.spareSlots[index].getPercentComplete(-888890579) * regionWeights[index] / 100;
				}
			}
			if (progress != 100) {
				if (806735317 * pendingStep < 0) {
					pendingStep = -5438595 * progress;
				}
				// The percent is measured from the saved baseline. With a baseline of 20 and
				// weighted progress 60, the result is 100 * (60 - 20) / (100 - 20) = 50.
				return 100 * (progress - pendingStep * 806735317) / (100 - 806735317 * pendingStep);
			}
			// Reached only when the weighted total is exactly 100. The store is then rebuilt on
			// the sprite archive, replacing the one from createProgressLoader.
			Rectangle2.loadHeadiconConfig(PlayerSlot.spriteArchive, (byte) -71);
			CacheStore.store = new ObjectCache(PlayerSlot.spriteArchive, ValueKind.archive, LoaderSettings.create((byte) 26));
		}
		if (GameState.current == PermissionCheck.loadStartupData) {
			// A null group means the startup data is not available yet, so the stage returns 0 and
			// polls again on the next call.
			byte[] data = SessionUtil.type28Archive.getGroupBytes(-598109865 * ClientRuntime.eventsFile.id, (byte) 1);
			if (null == data) {
				return 0;
			}
			SceneryDefinition.decodeStartup(data, 180611824);
			ModelDefinition2.initAudio(-927478742);
			ClientState.setClientState(10, 1665661521);
		}
		// The null check means a later pass through this stage keeps the existing loader and does
		// not register it a second time.
		if (GameState.current == PermissionCheck.createSlotLoader && SoundSlot.loader == null) {
			SoundSlot.loader = new ScriptDispatch2(LoaderHolder.type30Archive);
			ScriptUtil.register(SoundSlot.loader, 2008672281);
		}
		if (PermissionCheck.loadConfig == GameState.current) {
			// Native library loading reports its own percent. The settings group is decoded, and
			// the definition loaders built, only once it reaches 100.
			int progress = NativeLibraryLoader.loadNativeLibsProgress((byte) 28);
			if (progress < 100) {
				return progress;
			}
			SceneNode.decode(SessionUtil.type28Archive.getGroupBytes(ClientRuntime.settingsFile.id * -598109865, (byte) 1), -921582581);
			GeneralUtils.locationDef = new LocationDefinition(SessionUtil.type28Archive);
			ScriptOp2.overlayTable = GeneralUtils.locationDef.tileIds;
			ModelBuilder.RECOLOR_TABLE = GeneralUtils.locationDef.tileData;
			// The preferred size is overridden only when both stored dimensions are set, meaning
			// neither reads -1.
			if (-1 != -1019419413 * GeneralUtils.locationDef.offsetX && -1 != GeneralUtils.locationDef.offsetY * 1842272197) {
				client.preferredWidth = GeneralUtils.locationDef.offsetX * -1538423637;
				client.preferredHeight = -578299 * GeneralUtils.locationDef.offsetY;
			}
			GameStateHolder.renderModel = new SequenceDefinition(SessionUtil.type28Archive);
			ComponentType.cachedRv = new ObjectDefinitionLoader(SessionUtil.type28Archive);
			FrameState.sharedArchive = new DefinitionLoader(SessionUtil.type28Archive);
		}
		if (PermissionCheck.createCaches == GameState.current) {
			// When locationDef.speed reads other than -1 and that file of archive 7 is not ready,
			// 99 is returned. The bar then sits just short of full, and none of the caches below
			// are built until the file arrives.
			if (-1 != -1561530819 * GeneralUtils.locationDef.speed && !ArchiveSlot.type7Archive.isFileReady(-1561530819 * GeneralUtils.locationDef.speed, 0, (byte) 3)) {
				return 99;
			}
			// The caches take the handles opened in openArchives. Order matters where one result
			// feeds another: GameStateHolder.renderModel from loadConfig goes into ModelCache, and
			// PathState.cache, created just here, goes into ObjectDefCache further down.
			ObjectCache2.cacheLoader = new SpriteLoader2(Platform.type26Archive, AudioState.type9Archive, ScriptOps5.type37Archive);
			PathState.cache = new GroupCache(client.host, BuildFlags.textSource, EntityTable.configArchive);
			ObjectCache.modelCache = new ModelCache(client.host, BuildFlags.textSource, EntityTable.configArchive, GameStateHolder.renderModel);
			LoginController.worldList = new AnimationCache(client.host, BuildFlags.textSource, EntityTable.configArchive, PlayerSlot.spriteArchive);
			ModelPart.mapSource = new CachedLoader(client.host, BuildFlags.textSource, ModelDefinition2.type17Archive);
			IntStringField.sharedSystem = new ResourceCache3(client.host, BuildFlags.textSource, EntityTable.configArchive);
			GeneralUtil.fileStore = new ResourceCache4(client.host, BuildFlags.textSource, EntityTable.configArchive);
			GeneralUtils.worldContext = new WorldContext(client.host, BuildFlags.textSource, EntityTable.configArchive, PlayerSlot.spriteArchive);
			ObjectHolder.objectLoader = new ChatSender(client.host, BuildFlags.textSource, EntityTable.configArchive, PlayerSlot.spriteArchive);
			ScriptOps3.fileStore = new FileStore(client.host, BuildFlags.textSource, EntityTable.configArchive, ArchiveSlot.type7Archive);
			AnimationLoader.instance = new AnimationLoader(client.host, BuildFlags.textSource, EntityTable.configArchive);
			// guess: the trim lists' argument types fix ResourceCache5 to ListNode.cache and EntryCache to
			// ResourceHolder.cache; the other four follow the holder names (RegionStore, TileLocator...).
			ListNode.cache = new ResourceCache5(client.host, BuildFlags.textSource, EntityTable.configArchive);
			Entity.definitionCache = new DefinitionCache2(client.host, BuildFlags.textSource, true, PlayerSlot.effectArchive, ArchiveSlot.type7Archive);
			// The same loader is set on the map area, and a separate new instance goes
			// into loaderList.
			client.worldView.setDefinitionCache(Entity.definitionCache, 237096260);
			client.mapBuilder.sendFrameNow(new DefinitionCache2(client.host, BuildFlags.textSource, true, PlayerSlot.effectArchive, ArchiveSlot.type7Archive), (byte) 1);
			ObjectCache3.sharedPool = new ResourceCache2(client.host, BuildFlags.textSource, EntityTable.configArchive, PlayerSlot.spriteArchive);
			ArraySorter.activeWl = new CacheHolder2(client.host, BuildFlags.textSource, EntityTable.configArchive, PlayerSlot.spriteArchive);
			RegionLoader.sharedCache = new DefinitionLoader2(client.host, BuildFlags.textSource, true, SceneArchives.type18Archive, ArchiveSlot.type7Archive);
			SceneryDefinition.spriteCache = new ObjectDefCache(client.host, BuildFlags.textSource, true, PathState.cache, ArchiveArchive.type19Archive, ArchiveSlot.type7Archive);
			ModelStore.definitionStore = new DefinitionStore(client.host, BuildFlags.textSource, EntityTable.configArchive, true);
			SequenceTable.settingsCache = new DualCache(client.host, BuildFlags.textSource, GraphicsInfo.graphicsArchive, HashTable.textureArchive, SceneLocation2.type1Archive);
			RegionStore.cache = new RegionStore(client.host, BuildFlags.textSource, EntityTable.configArchive);
			EntityDefinition.registry = new FrameState(client.host, BuildFlags.textSource, EntityTable.configArchive);
			ModelStore.definitions = new CacheStore(client.host, BuildFlags.textSource, ScriptOps2.type21Archive, ArchiveSlot.type7Archive);
			Player.playerDefinitions = new ModelList(client.host, BuildFlags.textSource, EntityTable.configArchive, true);
			OutgoingPacket.sharedWriter = new PoolFactory(client.host, BuildFlags.textSource, EntityTable.configArchive);
			DefinitionStore.configCache = new ModelCache2(client.host, BuildFlags.textSource, EntityTable.configArchive);
			ArchiveIndex3.sharedCache = new ObjectDefinitionCache(client.host, BuildFlags.textSource, Queue.type22Archive);
			DataType.cache = new EngineLoader(client.host, BuildFlags.textSource, EntityTable.configArchive);
			TileLocator.sharedCache = new LocationCache(client.host, BuildFlags.textSource, EntityTable.configArchive);
			ModelLoader2.sharedStream = new DefinitionCache(client.host, BuildFlags.textSource, EntityTable.configArchive);
			ResourceHolder.cache = new EntryCache(client.host, BuildFlags.textSource, EntityTable.configArchive);
			Constants.cache = new CacheStore2(client.host, BuildFlags.textSource, EntityTable.configArchive);
			// guess: group 47, the one public config group that no loader reads (ModeTable took 25).
			StateBase.sharedHolder = new ConfigHolder(EntityTable.configArchive, BitMode.mode47);
			FaceData.initResources(SpriteLoader2.type3Archive, ArchiveSlot.type7Archive, PlayerSlot.spriteArchive, ValueKind.archive, 189824064);
			ModelBuilder.setCallbackTarget(WidgetHolder.type29Archive, (byte) -14);
			HandlerHolder.loginHandler = new LoginHandler(BuildFlags.textSource, BufferedPageStream.type24Archive, AnimLoader.textDataArchive);
			AbstractRenderer4.defaultDevice = new DefinitionCache3(BuildFlags.textSource, BufferedPageStream.type24Archive, AnimLoader.textDataArchive, new ChatTextFormatter());
			Constants2.flags = new VarLookup();
			ScriptOps8.initDisplayTables(-100242647);
			PathFinder.setWorldRef(SequenceTable.settingsCache);
			ActorManager.initFromConfig(Localization.type27Archive);
			SceneLoader.setHandlers(ArchiveSlot.type7Archive, ObjectCache2.cacheLoader, 1295534486);
			BuildFlags.setSourceHandle(new HuffmanCodec(GraphicsSetter.type10Archive.getFileByNames("huffman", "", 2125116430)), -2056788457);
			DataType.current = Clock.nextMonotonicTime((byte) -37);
			IdTypeTest.channel = new ChannelBuffer(true);
		}
		if (GameState.current == PermissionCheck.awaitCaches) {
			// Counts loaded sprite files plus loaded store entries against TextUtil's fixed size
			// plus the store's slots; 30 of 40 gives 75. As in awaitProgressLoader, a zero total
			// with nothing loaded skips the division.
			int loaded = SceneUpdater.countLoadedFiles(PlayerSlot.spriteArchive, (byte) 1) + CacheStore.store.countLoaded(true, (byte) -47);
			int total = TextUtil.getFixedSize() + CacheStore.store.slotsFor(1157380892);
			if (loaded < total) {
				return loaded * 100 / total;
			}
		}
		if (PermissionCheck.initComponents == GameState.current) {
			// Takes the definition cache the map area now holds, which createCaches set to
			// Entity.definitionCache.
			BaseScene.load(client.sceneArchive, IntStringField.sharedSystem, GeneralUtil.fileStore, client.worldView.getDefinitionCache(-2040586412), ObjectCache3.sharedPool, ArraySorter.activeWl, Constants2.flags);
		}
		if (GameState.current == PermissionCheck.initSlots) {
			// All three tables are sized from counts in caches built by createCaches, so that
			// stage must already have run. varValues and booleanFlags have the same length, and
			// every var starts at -1.
			ErrorWrapper.varValues = new int[193272409 * DefinitionStore.configCache.size];
			ScriptOps8.booleanFlags = new boolean[DefinitionStore.configCache.size * 193272409];
			StringSlots.values = new String[-471519549 * OutgoingPacket.sharedWriter.entryCount];
			for (int index = 0; index < 193272409 * DefinitionStore.configCache.size; index++) {
				// A var whose definition mode reads 0 is marked in booleanFlags and counted into
				// client.enabledVarCount. readVarValues accepts a stored value only for marked
				// ids.
				if (DefinitionStore.configCache.getModel(index, 1214641018).mode * 1096721505 == 0) {
					ScriptOps8.booleanFlags[index] = true;
					client.enabledVarCount += 1823349439;
				}
				ErrorWrapper.varValues[index] = -1;
			}
			ScriptHelpers.loadCachedVersions(-1804510293);
			ScriptOps4.type5Archive.clearIndexFieldsC(false, true, 668348648);
			ArchiveIndex.type6Archive.clearIndexFieldsC(true, true, 668348648);
			PlayerSlot.spriteArchive.clearIndexFieldsC(true, true, 668348648);
			ValueKind.archive.clearIndexFieldsC(true, true, 668348648);
			GraphicsSetter.type10Archive.clearIndexFieldsC(true, true, 668348648);
			client.configLoaded = true;
		}
		if (PermissionCheck.loadRootGroup == GameState.current) {
			// Waits for the root widget group named by locationDef.width. After that, every child
			// of type 5 with a sprite id other than -1 must have its sprite file ready in the
			// sprite archive.
			if (!WidgetVisibility.load(1093932467 * GeneralUtils.locationDef.width, null, (byte) 32)) {
				return 0;
			}
			// All children are checked even after one is found missing. Any single missing sprite
			// keeps the stage at 0 for another call.
			boolean ready = true;
			for (int index = 0; index < ObjectRegistry.cachedEntries[GeneralUtils.locationDef.width * 1093932467].children.length; index++) {
				WidgetNode component = ObjectRegistry.cachedEntries[GeneralUtils.locationDef.width * 1093932467].children[index];
				if (5 == component.typeCode * -505187837 && 1099130879 * component.spriteId != -1 && !PlayerSlot.spriteArchive.isFileReady(1099130879 * component.spriteId, 0, (byte) 3)) {
					ready = false;
				}
			}
			if (!ready) {
				return 0;
			}
		}
		if (GameState.current == PermissionCheck.finishSetup) {
			SceneSetup.resetGameState(true, -1131807405);
		}
		// Final stage. It stops the worker and waits for its thread, then clears every
		// loading-only reference, applies the safe-mode and option-panel choices, and loads the
		// remaining sprites.
		if (PermissionCheck.complete == GameState.current) {
			WorkerHolder.worker.setStopped((byte) -62);
			try {
				// An interrupted join returns 0 before anything is cleared, so the next call
				// repeats the stop request and the join.
				ThreadHolder.thread.join();
			} catch (InterruptedException e) {
				return 0;
			}
			WorkerHolder.worker = null;
			ThreadHolder.thread = null;
			loadingTaskA = null;
			loadingTaskB = null;
			mapLoader = null;
			GameStateController.entries = null;
			NodeCache.clearCaches((byte) 2);
			// Safe mode is on when the weather panel reads 1, which the key check at the start of
			// this method sets. The panel is then set to 1 in every case.
			client.safeMode = ClientRuntime.sessionManager.weatherPanel.readPosition(1486665678) == 1;
			ClientRuntime.sessionManager.setState(ClientRuntime.sessionManager.weatherPanel, 1, 80927792);
			// In safe mode the option panel is set to 0. Otherwise it is set to 0 only when it is
			// dirty and the channel reports a maximum memory that is nonzero and below 512.
			if (client.safeMode) {
				ClientRuntime.sessionManager.setState(ClientRuntime.sessionManager.optionPanel, 0, 1541037843);
			} else if (ClientRuntime.sessionManager.optionPanel.dirty && -687668079 * IdTypeTest.channel.maxMemory < 512 && 0 != -687668079 * IdTypeTest.channel.maxMemory) {
				ClientRuntime.sessionManager.setState(ClientRuntime.sessionManager.optionPanel, 0, 1793287830);
			}
			PlayerSlot.refresh((byte) 35);
			// The logged-in notice is skipped when safe mode came from the key check, because that
			// check has already sent its own notice.
			if (client.safeMode) {
				ComponentType.sendCommand(0, false, (byte) 2);
				if (!client.safeModeByKey) {
					MessageSender.send(AppContext.loggedInNotice, -2081245196);
				}
			} else {
				ComponentType.sendCommand(ClientRuntime.sessionManager.optionPanel.getFlaggedValue((short) 10992), false, (byte) 2);
				if (ClientRuntime.sessionManager.optionPanel.getFlaggedValue((short) 5640) == 0) {
					MessageSender.send(AppContext.emptyStateNotice, -467035215);
				}
			}
			ChatSender.updateState(ClientRuntime.sessionManager.worldPanel.getValue(-516971416), -1, -1, false, -377215265);
			CacheStore.store.loadAll(client.cacheStore, (byte) -40);
			NativeLibraryLoader.loadSpriteArchives(Cipher.sharedSource, -1527621218);
			RegionMatcher.loadIconSprites(Cipher.sharedSource, PlayerSlot.spriteArchive, -1999247522);
			// guess: of the two uncalled setters of a login state (ScriptUtil2.setActiveSession,
			// SceneObjectGroup.setSessionHandler) the game one, given its initial value (NEG_TWO).
			ScriptUtil2.setActiveSession(EffectType.NEG_TWO, (byte) -123);
		}
		// Stages whose work finished in this call report LoadingProgress.current rather than a
		// percent of their own.
		return LoadingProgress.current(-134811020);
	}

	/**
	 * Does the same stage steps in the same order as updateLoadState. Only the extra integer and
	 * byte arguments passed to the calls differ, so the stage behaviour and worked percents
	 * described there hold here too.
	 */
	static int updateLoadStateRetry() {
		if (ClientRuntime.sessionManager.weatherPanel.readPosition(1614529952) == 0) {
			for (int index = 0; index < client.statCount * -2072493237; index++) {
				if (client.statSources[index].getKeyChar(693022840) == 's' || client.statSources[index].getKeyChar(1957441663) == 'S') {
					ClientRuntime.sessionManager.setState(ClientRuntime.sessionManager.weatherPanel, 1, 1100836516);
					client.safeModeByKey = true;
					MessageSender.send(AppContext.flaggedNotice, -1040236339);
					break;
				}
			}
		}
		if (GameState.current == PermissionCheck.initArchives) {
			if (BufferedPageStream.cacheEntries == null) {
				BufferedPageStream.cacheEntries = new ArchiveIndex3(EngineHolder.assetTable, ClientConstants.loginHandler, AreaConstants.mainParam, AreaConstants.extraParam);
			}
			if (!BufferedPageStream.cacheEntries.loadIndex(-469647615)) {
				return 0;
			}
			ScriptEvent.loadScene(0, null, true, -625489509);
			SettingsStore.useAltLoading = !BufferedPageStream.tryLaunchBrowser(2001606304);
			loadingTaskA = ActorState.createArchive(SettingsStore.useAltLoading ? ComponentType.TYPE_34 : ComponentType.TYPE_32, false, 1, true, 2127074171);
			loadingTaskB = ActorState.createArchive(ComponentType.TYPE_33, false, 1, true, 2006896947);
			ValueKind.archive = ActorState.createArchive(ComponentType.TYPE_13, false, 1, true, 1892405708);
		}
		// As above, an incomplete check returns the four-part sum divided by 4, so 100 + 100 + 100
		// + 20 = 320 gives 80. Only a sum of exactly 400 lets the stage set baseHeight and baseX
		// and build mapLoader and the screen entries.
		if (GameState.current == PermissionCheck.checkArchives) {
			boolean completed = loadingTaskB.areAllGroupsReady((byte) 16);
			int progress = Cipher.spareSlots[ComponentType.TYPE_33.getIdFor(446239348)].getPercentComplete(-888890579) + Cipher.spareSlots[SettingsStore.useAltLoading ? ComponentType.TYPE_34.getIdFor(1499606789) : ComponentType.TYPE_32.getIdFor(1992352180)].getPercentComplete(-888890579) + Cipher.spareSlots[ComponentType.TYPE_13.getIdFor(984241488)].getPercentComplete(-888890579) + (completed ? 100 : loadingTaskB.getCompletionPercent((byte) 0));
			if (progress != 400) {
				return progress / 4;
			}
			baseHeight = loadingTaskA.getVersion((byte) 1) * -591209417;
			baseX = loadingTaskB.getVersion((byte) 1) * 1193827639;
			MiscUtil.loadFontNames(loadingTaskA, (byte) -101);
			int option = ClientRuntime.sessionManager.zoomPanel.getScaled(1855403775);
			mapLoader = new MapLoader(client.host, BuildFlags.textSource, loadingTaskB);
			TileLocation[] screens = GameStateController.mapLoader.getShuffledLocations(option, -367840479);
			if (0 == screens.length) {
				screens = GameStateController.mapLoader.getShuffledLocations(0, 923992622);
			}
			WidgetFactory assets = new WidgetFactory(loadingTaskA, ValueKind.archive);
			// If even set 0 yields no locations, entries is left unchanged, possibly still null.
			// awaitMapEntries then has no screen to wait for.
			if (screens.length > 0) {
				GameStateController.entries = new ArchiveLoaderEntry[screens.length];
				for (int index = 0; index < GameStateController.entries.length; index++) {
					GameStateController.entries[index] = new CacheEntryLoader(mapLoader.loadConfig(-1794995659 * screens[index].plane, 2131294987), screens[index].offsetX * -333548921, screens[index].offsetY * -2019810491, assets);
				}
			}
		}
		if (PermissionCheck.createProgressLoader == GameState.current) {
			CacheStore.store = new ObjectCache(loadingTaskA, ValueKind.archive, LoaderSettings.create((byte) 26));
		}
		if (GameState.current == PermissionCheck.awaitProgressLoader) {
			int loaded = CacheStore.store.sizeOf((byte) 74);
			int total = CacheStore.store.slotsFor(1976595783);
			if (loaded < total) {
				return loaded * 100 / total;
			}
		}
		if (PermissionCheck.awaitMapEntries == GameState.current) {
			if (null != GameStateController.entries && GameStateController.entries.length > 0) {
				if (GameStateController.entries[0].getProgress(-1065431272) < 100) {
					return 0;
				}
				if (GameStateController.entries.length > 1 && mapLoader.hasSecondary(-1906047201) && GameStateController.entries[1].getProgress(-1054162639) < 100) {
					return 0;
				}
			}
			CacheStore.store.loadAll(client.cacheStore, (byte) -15);
			NativeLibraryLoader.loadSpriteArchives(Cipher.sharedSource, -1755051189);
			ClientState.setClientState(2, 1665661521);
		}
		if (PermissionCheck.openArchives == GameState.current) {
			PlayerSlot.spriteArchive = ActorState.createArchive(ComponentType.TYPE_8, false, 1, false, 1900287318);
			HashTable.textureArchive = ActorState.createArchive(ComponentType.TYPE_0, false, 1, false, 1783344263);
			SceneLocation2.type1Archive = ActorState.createArchive(ComponentType.TYPE_1, false, 1, false, 2011131049);
			EntityTable.configArchive = ActorState.createArchive(ComponentType.TYPE_2, false, 1, true, 1712195001);
			SpriteLoader2.type3Archive = ActorState.createArchive(ComponentType.TYPE_3, false, 1, true, 1918806318);
			SceneCache.pendingState = ActorState.createArchive(ComponentType.TYPE_4, false, 1, false, 1945009252);
			ScriptOps4.type5Archive = ActorState.createArchive(ComponentType.TYPE_5, true, 1, false, 1794846397);
			ArchiveIndex.type6Archive = ActorState.createArchive(ComponentType.TYPE_6, true, 1, false, 1916933890);
			FrameSet.fileArchive = ArchiveIndex.type6Archive; // guess: music tracks are read from archive 6
			ArchiveSlot.type7Archive = ActorState.createArchive(ComponentType.TYPE_7, false, 1, false, 1870703870);
			AudioState.type9Archive = ActorState.createArchive(ComponentType.TYPE_9, true, 1, false, 1809967969);
			ScriptOps5.type37Archive = ActorState.createArchive(ComponentType.TYPE_37, true, 1, false, 1999739033);
			GraphicsSetter.type10Archive = ActorState.createArchive(ComponentType.TYPE_10, false, 1, false, 1785763607);
			ResourceKey.cache = ActorState.createArchive(ComponentType.TYPE_11, false, 1, false, 1862960362);
			WidgetBinding.sharedLoader = ActorState.createArchive(ComponentType.TYPE_12, false, 1, true, 1790457431);
			SequenceDefinition.archive = ActorState.createArchive(ComponentType.TYPE_14, false, 1, false, 1856577206);
			GraphicsHolder.type15Archive = ActorState.createArchive(ComponentType.TYPE_15, false, 1, false, 1964267353);
			PlayerSlot.effectArchive = ActorState.createArchive(ComponentType.TYPE_16, false, 1, true, 1939284714);
			ModelDefinition2.type17Archive = ActorState.createArchive(ComponentType.TYPE_17, false, 1, true, 1759776885);
			SceneArchives.type18Archive = ActorState.createArchive(ComponentType.TYPE_18, false, 1, true, 1847278618);
			ArchiveArchive.type19Archive = ActorState.createArchive(ComponentType.TYPE_19, false, 1, true, 2041422112);
			GraphicsInfo.graphicsArchive = ActorState.createArchive(ComponentType.TYPE_20, false, 1, true, 1842818708);
			ScriptOps2.type21Archive = ActorState.createArchive(ComponentType.TYPE_21, false, 1, true, 1761117787);
			Queue.type22Archive = ActorState.createArchive(ComponentType.TYPE_22, false, 1, true, 1899872903);
			client.sceneArchive = ActorState.createArchive(ComponentType.TYPE_23, true, 1, false, 1856818470);
			BufferedPageStream.type24Archive = ActorState.createArchive(ComponentType.TYPE_24, false, 1, true, 1914310382);
			AnimLoader.textDataArchive = ActorState.createArchive(ComponentType.TYPE_25, false, 1, true, 1774533956);
			Platform.type26Archive = ActorState.createArchive(ComponentType.TYPE_26, true, 1, true, 1808331267);
			Localization.type27Archive = ActorState.createArchive(ComponentType.TYPE_27, false, 1, true, 1757985135);
			SessionUtil.type28Archive = ActorState.createArchive(ComponentType.TYPE_28, true, 1, true, 2037003710);
			WidgetHolder.type29Archive = ActorState.createArchive(ComponentType.TYPE_29, false, 1, true, 1784982345);
			ModelLoader.type35Archive = ActorState.createArchive(ComponentType.TYPE_35, true, 1, false, 2063754362);
			LoaderHolder.type30Archive = ActorState.createArchive(ComponentType.TYPE_30, true, 1, false, 2011350453);
			ChatSender.type31Archive = ActorState.createArchive(ComponentType.TYPE_31, true, 1, true, 1722608813);
			ResourceLoader.type36Archive = ActorState.createArchive(ComponentType.TYPE_36, true, 2, false, 1786401944);
			ArraySorter.activeArchive = ResourceLoader.type36Archive; // guess: videos are read from archive 36 (as music from 6), one of the four opened archives nothing else reads (5, 6, 11, 36), the one opened with its own size hint
			MeshModel.sharedLoader = ResourceKey.cache; // guess: cut-scenes are read from archive 11, another of those four
		}
		// Same weighted measure as in updateLoadState. With a saved baseline of 40 and weighted
		// progress 70, the result is 100 * (70 - 40) / (100 - 40) = 50.
		if (PermissionCheck.awaitArchives == GameState.current) {
			int progress = 0;
			for (int index = 0; index < Cipher.spareSlots.length; index++) {
				if (Cipher.spareSlots[index] != null) {
					progress += Cipher.spareSlots[index].getPercentComplete(-888890579) * regionWeights[index] / 100;
				}
			}
			if (progress != 100) {
				if (806735317 * pendingStep < 0) {
					pendingStep = -5438595 * progress;
				}
				return 100 * (progress - pendingStep * 806735317) / (100 - 806735317 * pendingStep);
			}
			Rectangle2.loadHeadiconConfig(PlayerSlot.spriteArchive, (byte) -55);
			CacheStore.store = new ObjectCache(PlayerSlot.spriteArchive, ValueKind.archive, LoaderSettings.create((byte) 26));
		}
		if (GameState.current == PermissionCheck.loadStartupData) {
			byte[] data = SessionUtil.type28Archive.getGroupBytes(-598109865 * ClientRuntime.eventsFile.id, (byte) 1);
			if (null == data) {
				return 0;
			}
			SceneryDefinition.decodeStartup(data, 1847098002);
			ModelDefinition2.initAudio(-1229903333);
			ClientState.setClientState(10, 1665661521);
		}
		if (GameState.current == PermissionCheck.createSlotLoader && SoundSlot.loader == null) {
			SoundSlot.loader = new ScriptDispatch2(LoaderHolder.type30Archive);
			ScriptUtil.register(SoundSlot.loader, 2014373932);
		}
		if (PermissionCheck.loadConfig == GameState.current) {
			int progress = NativeLibraryLoader.loadNativeLibsProgress((byte) -50);
			if (progress < 100) {
				return progress;
			}
			SceneNode.decode(SessionUtil.type28Archive.getGroupBytes(ClientRuntime.settingsFile.id * -598109865, (byte) 1), 130833419);
			GeneralUtils.locationDef = new LocationDefinition(SessionUtil.type28Archive);
			ScriptOp2.overlayTable = GeneralUtils.locationDef.tileIds;
			ModelBuilder.RECOLOR_TABLE = GeneralUtils.locationDef.tileData;
			if (-1 != -1019419413 * GeneralUtils.locationDef.offsetX && -1 != GeneralUtils.locationDef.offsetY * 1842272197) {
				client.preferredWidth = GeneralUtils.locationDef.offsetX * -1538423637;
				client.preferredHeight = -578299 * GeneralUtils.locationDef.offsetY;
			}
			GameStateHolder.renderModel = new SequenceDefinition(SessionUtil.type28Archive);
			ComponentType.cachedRv = new ObjectDefinitionLoader(SessionUtil.type28Archive);
			FrameState.sharedArchive = new DefinitionLoader(SessionUtil.type28Archive);
		}
		// A pending archive-7 file holds this stage at 99, so none of the caches below exist
		// before that file is ready.
		if (PermissionCheck.createCaches == GameState.current) {
			if (-1 != -1561530819 * GeneralUtils.locationDef.speed && !ArchiveSlot.type7Archive.isFileReady(-1561530819 * GeneralUtils.locationDef.speed, 0, (byte) 3)) {
				return 99;
			}
			ObjectCache2.cacheLoader = new SpriteLoader2(Platform.type26Archive, AudioState.type9Archive, ScriptOps5.type37Archive);
			PathState.cache = new GroupCache(client.host, BuildFlags.textSource, EntityTable.configArchive);
			ObjectCache.modelCache = new ModelCache(client.host, BuildFlags.textSource, EntityTable.configArchive, GameStateHolder.renderModel);
			LoginController.worldList = new AnimationCache(client.host, BuildFlags.textSource, EntityTable.configArchive, PlayerSlot.spriteArchive);
			ModelPart.mapSource = new CachedLoader(client.host, BuildFlags.textSource, ModelDefinition2.type17Archive);
			IntStringField.sharedSystem = new ResourceCache3(client.host, BuildFlags.textSource, EntityTable.configArchive);
			GeneralUtil.fileStore = new ResourceCache4(client.host, BuildFlags.textSource, EntityTable.configArchive);
			GeneralUtils.worldContext = new WorldContext(client.host, BuildFlags.textSource, EntityTable.configArchive, PlayerSlot.spriteArchive);
			ObjectHolder.objectLoader = new ChatSender(client.host, BuildFlags.textSource, EntityTable.configArchive, PlayerSlot.spriteArchive);
			ScriptOps3.fileStore = new FileStore(client.host, BuildFlags.textSource, EntityTable.configArchive, ArchiveSlot.type7Archive);
			AnimationLoader.instance = new AnimationLoader(client.host, BuildFlags.textSource, EntityTable.configArchive);
			// guess: the trim lists' argument types fix ResourceCache5 to ListNode.cache and EntryCache to
			// ResourceHolder.cache; the other four follow the holder names (RegionStore, TileLocator...).
			ListNode.cache = new ResourceCache5(client.host, BuildFlags.textSource, EntityTable.configArchive);
			Entity.definitionCache = new DefinitionCache2(client.host, BuildFlags.textSource, true, PlayerSlot.effectArchive, ArchiveSlot.type7Archive);
			client.worldView.setDefinitionCache(Entity.definitionCache, 1640625027);
			client.mapBuilder.sendFrameNow(new DefinitionCache2(client.host, BuildFlags.textSource, true, PlayerSlot.effectArchive, ArchiveSlot.type7Archive), (byte) 1);
			ObjectCache3.sharedPool = new ResourceCache2(client.host, BuildFlags.textSource, EntityTable.configArchive, PlayerSlot.spriteArchive);
			ArraySorter.activeWl = new CacheHolder2(client.host, BuildFlags.textSource, EntityTable.configArchive, PlayerSlot.spriteArchive);
			RegionLoader.sharedCache = new DefinitionLoader2(client.host, BuildFlags.textSource, true, SceneArchives.type18Archive, ArchiveSlot.type7Archive);
			SceneryDefinition.spriteCache = new ObjectDefCache(client.host, BuildFlags.textSource, true, PathState.cache, ArchiveArchive.type19Archive, ArchiveSlot.type7Archive);
			ModelStore.definitionStore = new DefinitionStore(client.host, BuildFlags.textSource, EntityTable.configArchive, true);
			SequenceTable.settingsCache = new DualCache(client.host, BuildFlags.textSource, GraphicsInfo.graphicsArchive, HashTable.textureArchive, SceneLocation2.type1Archive);
			RegionStore.cache = new RegionStore(client.host, BuildFlags.textSource, EntityTable.configArchive);
			EntityDefinition.registry = new FrameState(client.host, BuildFlags.textSource, EntityTable.configArchive);
			ModelStore.definitions = new CacheStore(client.host, BuildFlags.textSource, ScriptOps2.type21Archive, ArchiveSlot.type7Archive);
			Player.playerDefinitions = new ModelList(client.host, BuildFlags.textSource, EntityTable.configArchive, true);
			OutgoingPacket.sharedWriter = new PoolFactory(client.host, BuildFlags.textSource, EntityTable.configArchive);
			DefinitionStore.configCache = new ModelCache2(client.host, BuildFlags.textSource, EntityTable.configArchive);
			ArchiveIndex3.sharedCache = new ObjectDefinitionCache(client.host, BuildFlags.textSource, Queue.type22Archive);
			DataType.cache = new EngineLoader(client.host, BuildFlags.textSource, EntityTable.configArchive);
			TileLocator.sharedCache = new LocationCache(client.host, BuildFlags.textSource, EntityTable.configArchive);
			ModelLoader2.sharedStream = new DefinitionCache(client.host, BuildFlags.textSource, EntityTable.configArchive);
			ResourceHolder.cache = new EntryCache(client.host, BuildFlags.textSource, EntityTable.configArchive);
			Constants.cache = new CacheStore2(client.host, BuildFlags.textSource, EntityTable.configArchive);
			// guess: group 47, the one public config group that no loader reads (ModeTable took 25).
			StateBase.sharedHolder = new ConfigHolder(EntityTable.configArchive, BitMode.mode47);
			FaceData.initResources(SpriteLoader2.type3Archive, ArchiveSlot.type7Archive, PlayerSlot.spriteArchive, ValueKind.archive, -528132732);
			ModelBuilder.setCallbackTarget(WidgetHolder.type29Archive, (byte) -90);
			HandlerHolder.loginHandler = new LoginHandler(BuildFlags.textSource, BufferedPageStream.type24Archive, AnimLoader.textDataArchive);
			AbstractRenderer4.defaultDevice = new DefinitionCache3(BuildFlags.textSource, BufferedPageStream.type24Archive, AnimLoader.textDataArchive, new ChatTextFormatter());
			Constants2.flags = new VarLookup();
			ScriptOps8.initDisplayTables(-1359986618);
			PathFinder.setWorldRef(SequenceTable.settingsCache);
			ActorManager.initFromConfig(Localization.type27Archive);
			SceneLoader.setHandlers(ArchiveSlot.type7Archive, ObjectCache2.cacheLoader, 797313661);
			BuildFlags.setSourceHandle(new HuffmanCodec(GraphicsSetter.type10Archive.getFileByNames("huffman", "", 2141245733)), -285523544);
			DataType.current = Clock.nextMonotonicTime((byte) -52);
			IdTypeTest.channel = new ChannelBuffer(true);
		}
		if (GameState.current == PermissionCheck.awaitCaches) {
			int loaded = SceneUpdater.countLoadedFiles(PlayerSlot.spriteArchive, (byte) 1) + CacheStore.store.countLoaded(true, (byte) -110);
			int total = TextUtil.getFixedSize() + CacheStore.store.slotsFor(1130525740);
			if (loaded < total) {
				return loaded * 100 / total;
			}
		}
		if (PermissionCheck.initComponents == GameState.current) {
			BaseScene.load(client.sceneArchive, IntStringField.sharedSystem, GeneralUtil.fileStore, client.worldView.getDefinitionCache(-2040586412), ObjectCache3.sharedPool, ArraySorter.activeWl, Constants2.flags);
		}
		// These are the tables readVarValues writes into, and its bounds check relies on both
		// having the same length.
		if (GameState.current == PermissionCheck.initSlots) {
			ErrorWrapper.varValues = new int[193272409 * DefinitionStore.configCache.size];
			ScriptOps8.booleanFlags = new boolean[DefinitionStore.configCache.size * 193272409];
			StringSlots.values = new String[-471519549 * OutgoingPacket.sharedWriter.entryCount];
			for (int index = 0; index < 193272409 * DefinitionStore.configCache.size; index++) {
				if (DefinitionStore.configCache.getModel(index, -236604789).mode * 1096721505 == 0) {
					ScriptOps8.booleanFlags[index] = true;
					client.enabledVarCount += 1823349439;
				}
				ErrorWrapper.varValues[index] = -1;
			}
			ScriptHelpers.loadCachedVersions(-1784788656);
			ScriptOps4.type5Archive.clearIndexFieldsC(false, true, 668348648);
			ArchiveIndex.type6Archive.clearIndexFieldsC(true, true, 668348648);
			PlayerSlot.spriteArchive.clearIndexFieldsC(true, true, 668348648);
			ValueKind.archive.clearIndexFieldsC(true, true, 668348648);
			GraphicsSetter.type10Archive.clearIndexFieldsC(true, true, 668348648);
			client.configLoaded = true;
		}
		if (PermissionCheck.loadRootGroup == GameState.current) {
			if (!WidgetVisibility.load(1093932467 * GeneralUtils.locationDef.width, null, (byte) 3)) {
				return 0;
			}
			boolean ready = true;
			for (int index = 0; index < ObjectRegistry.cachedEntries[GeneralUtils.locationDef.width * 1093932467].children.length; index++) {
				WidgetNode component = ObjectRegistry.cachedEntries[GeneralUtils.locationDef.width * 1093932467].children[index];
				if (5 == component.typeCode * -505187837 && 1099130879 * component.spriteId != -1 && !PlayerSlot.spriteArchive.isFileReady(1099130879 * component.spriteId, 0, (byte) 3)) {
					ready = false;
				}
			}
			if (!ready) {
				return 0;
			}
		}
		if (GameState.current == PermissionCheck.finishSetup) {
			SceneSetup.resetGameState(true, -981229724);
		}
		// Same shutdown as in updateLoadState. An interrupted join returns 0 with the worker and
		// thread still referenced, so the stop and join run again on the next call.
		if (PermissionCheck.complete == GameState.current) {
			WorkerHolder.worker.setStopped((byte) -61);
			try {
				ThreadHolder.thread.join();
			} catch (InterruptedException e) {
				return 0;
			}
			WorkerHolder.worker = null;
			ThreadHolder.thread = null;
			loadingTaskA = null;
			loadingTaskB = null;
			mapLoader = null;
			GameStateController.entries = null;
			NodeCache.clearCaches((byte) 2);
			client.safeMode = ClientRuntime.sessionManager.weatherPanel.readPosition(1859658912) == 1;
			ClientRuntime.sessionManager.setState(ClientRuntime.sessionManager.weatherPanel, 1, 380597695);
			if (client.safeMode) {
				ClientRuntime.sessionManager.setState(ClientRuntime.sessionManager.optionPanel, 0, 66905622);
			} else if (ClientRuntime.sessionManager.optionPanel.dirty && -687668079 * IdTypeTest.channel.maxMemory < 512 && 0 != -687668079 * IdTypeTest.channel.maxMemory) {
				ClientRuntime.sessionManager.setState(ClientRuntime.sessionManager.optionPanel, 0, 1541144037);
			}
			PlayerSlot.refresh((byte) 47);
			if (client.safeMode) {
				ComponentType.sendCommand(0, false, (byte) 2);
				if (!client.safeModeByKey) {
					MessageSender.send(AppContext.loggedInNotice, -1889734198);
				}
			} else {
				ComponentType.sendCommand(ClientRuntime.sessionManager.optionPanel.getFlaggedValue((short) 22974), false, (byte) 2);
				if (ClientRuntime.sessionManager.optionPanel.getFlaggedValue((short) 23468) == 0) {
					MessageSender.send(AppContext.emptyStateNotice, -589095089);
				}
			}
			ChatSender.updateState(ClientRuntime.sessionManager.worldPanel.getValue(-514032059), -1, -1, false, -377215265);
			CacheStore.store.loadAll(client.cacheStore, (byte) -1);
			NativeLibraryLoader.loadSpriteArchives(Cipher.sharedSource, -2006430157);
			RegionMatcher.loadIconSprites(Cipher.sharedSource, PlayerSlot.spriteArchive, -1999247522);
			// guess: of the two uncalled setters of a login state (ScriptUtil2.setActiveSession,
			// SceneObjectGroup.setSessionHandler) the game one, given its initial value (NEG_TWO).
			ScriptUtil2.setActiveSession(EffectType.NEG_TWO, (byte) -38);
		}
		return LoadingProgress.current(2088509380);
	}

	/**
	 * Reads opcode-tagged records until opcode 0. Opcode 1 stores six unsigned shorts in a fresh
	 * SpriteNode.sharedBuffer, so a later opcode 1 replaces the earlier values. Any other opcode
	 * reads no payload, and the next byte is taken as the following opcode.
	 */
	static void readBounds(byte[] data) {
		ByteBuffer2 buffer = new ByteBuffer2(data);
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 51);
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				SpriteNode.sharedBuffer = new int[6];
				SpriteNode.sharedBuffer[0] = buffer.readUnsignedShort(-1967463183);
				SpriteNode.sharedBuffer[1] = buffer.readUnsignedShort(-1967463183);
				SpriteNode.sharedBuffer[2] = buffer.readUnsignedShort(-1967463183);
				SpriteNode.sharedBuffer[3] = buffer.readUnsignedShort(-1967463183);
				SpriteNode.sharedBuffer[4] = buffer.readUnsignedShort(-1967463183);
				SpriteNode.sharedBuffer[5] = buffer.readUnsignedShort(-1967463183);
			}
		}
	}

	/**
	 * Same record layout. Opcode 1 carries one unsigned short, which becomes FrameState.activeId
	 * only while that field still reads -1. The first value therefore wins, and later ones are
	 * read and dropped.
	 */
	static void readInitialValue(byte[] data) {
		ByteBuffer2 buffer = new ByteBuffer2(data);
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 33);
			if (opcode == 0) {
				return;
			}
			if (1 == opcode) {
				int value = buffer.readUnsignedShort(-1967463183);
				if (FrameState.activeId * 56104451 == -1) {
					FrameState.activeId = value * 566609067;
				}
			}
		}
	}

	/**
	 * Reads a type byte and, for type 0 or 1, a count followed by that many entries. Each length
	 * check returns quietly when too few bytes remain, so a truncated record changes no var; a
	 * count of 3 needs 18 bytes after the count. Any other type byte is consumed and nothing
	 * further is read.
	 */
	static void readVarValues(ByteBuffer2 buffer) {
		if (buffer.data.length - buffer.position * -469647615 < 1) {
			return;
		}
		int type = buffer.readUnsignedByte((byte) 47);
		if (type >= 0 && type <= 1) {
			if (buffer.data.length - -469647615 * buffer.position < 2) {
				return;
			}
			int count = buffer.readUnsignedShort(-1967463183);
			// each entry is a 2-byte id followed by a 4-byte value
			if (buffer.data.length - buffer.position * -469647615 < count * 6) {
				return;
			}
			for (int index = 0; index < count; index++) {
				int id = buffer.readUnsignedShort(-1967463183);
				int value = buffer.readInt((short) 5890);
				// An entry is applied only when its id lies inside the var table, the var was
				// marked in initSlots and, for a var whose definition terminator is '1', the value
				// is -1, 0 or 1. Rejected entries are still read, so the remaining entries stay
				// aligned.
				if (id < ErrorWrapper.varValues.length && ScriptOps8.booleanFlags[id] && (DefinitionStore.configCache.getModel(id, -1791742649).terminator != '1' || value >= -1 && value <= 1)) {
					ErrorWrapper.varValues[id] = value;
				}
			}
			return;
		}
	}

	/**
	 * Reads the whole preference file named "2" for the host into memory and hands it to
	 * ConfigDecoder.decodeConfig. Any exception thrown while opening, reading or decoding is
	 * swallowed, so a missing or short file leaves the settings untouched by this call.
	 */
	static void loadSettingsFile() {
		RandomAccessStream resource = null;
		try {
			resource = PreferenceStore.openPreferenceFile("2", client.host.name, false, 765569351);
			// The buffer is sized from the file length cast to int. Repeated readBytes calls fill
			// it, each advancing offset by the count it reports.
			byte[] data = new byte[(int) resource.fileLength(-73891293)];
			int read;
			for (int offset = 0; offset < data.length; offset += read) {
				read = resource.readBytes(data, offset, data.length - offset, -1482851929);
				// -1 before the buffer is full means the file ended early. The IOException lands
				// in the catch below, and decoding is skipped.
				if (-1 == read) {
					throw new IOException();
				}
			}
			ConfigDecoder.decodeConfig(new ByteBuffer2(data), (byte) -100);
		} catch (Exception e) {
		}
		// Closing is a separate step after the read attempt, whether that attempt succeeded or
		// not. A failing close is ignored.
		try {
			if (resource != null) {
				resource.closeChecked(267895997);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Identical to loadSettingsFile except for the byte passed to decodeConfig.
	 */
	static void readSettingsFile() {
		RandomAccessStream resource = null;
		try {
			resource = PreferenceStore.openPreferenceFile("2", client.host.name, false, -719466398);
			byte[] data = new byte[(int) resource.fileLength(-1534379528)];
			int read;
			for (int offset = 0; offset < data.length; offset += read) {
				read = resource.readBytes(data, offset, data.length - offset, -1550900421);
				if (-1 == read) {
					throw new IOException();
				}
			}
			ConfigDecoder.decodeConfig(new ByteBuffer2(data), (byte) 36);
		} catch (Exception e) {
		}
		try {
			if (resource != null) {
				resource.closeChecked(267895997);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Moves GameState.current to the next entry of ScriptRunner2.stages, staying on the last stage
	 * once there, and always returns 100. The current stage's stored index must match its position
	 * in the array.
	 */
	static int nextStage() {
		int index = GameState.current.index * 1932548551;
		if (index < ScriptRunner2.stages.length - 1) {
			GameState.current = ScriptRunner2.stages[index + 1];
		}
		return 100;
	}

	/**
	 * Same as nextStage.
	 */
	static int advanceStage() {
		int index = GameState.current.index * 1932548551;
		if (index < ScriptRunner2.stages.length - 1) {
			GameState.current = ScriptRunner2.stages[index + 1];
		}
		return 100;
	}

	/**
	 * Same as nextStage.
	 */
	static int skipStage() {
		int index = GameState.current.index * 1932548551;
		if (index < ScriptRunner2.stages.length - 1) {
			GameState.current = ScriptRunner2.stages[index + 1];
		}
		return 100;
	}

	/**
	 * Pops a string from the object stack. When TableCache.popIntArray returns non-null, the
	 * string's last character is cut, and an empty string then makes substring throw. The result,
	 * run through BufferedSocketConnection.readArguments, becomes parsedText, and hasCustomParams
	 * is set.
	 */
	static final void runStringAssign(WidgetNode component, WidgetGroup widgetGroup, ScriptState scriptState, int i) {
		try {
			// The stack size is lowered first, and the new size indexes the slot being popped.
			String text = (String) scriptState.objectStack[(scriptState.objectStackSize -= 1599811297) * 800494881];
			if (TableCache.popIntArray(text, scriptState, 553908362) != null) text = text.substring(0, text.length() - 1);
			component.parsedText = BufferedSocketConnection.readArguments(text, scriptState, (byte) -90);
			component.hasCustomParams = true;
		} catch (RuntimeException e) {
			// Runtime errors here, and in the script ops below, are rethrown through
			// ErrorWrapper.wrap with a short tag naming the method.
			throw ErrorWrapper.wrap(e, "kh.lb(" + ')');
		}
	}

	/**
	 * Pops a string. Only when it differs from component.label is the label replaced and
	 * ViewRenderer.markSessionSlot told about the component, so an unchanged string causes no
	 * update. Separately, a component whose stateKey reads -1 in an invisible group has its
	 * entityHashBase queued with LocSearch.queueMessage.
	 */
	static final void runStringCommand(WidgetNode component, WidgetGroup widgetGroup, ScriptState scriptState, short check) {
		try {
			String buffer = ((String) scriptState.objectStack[(scriptState.objectStackSize -= 1599811297) * 800494881]);
			if (!buffer.equals(component.label)) {
				if (check == 256) {
					while (true) {
					}
				}
				component.label = buffer; // the text the renderer and the get-ops read
				ViewRenderer.markSessionSlot(component, 308699696);
			}
			if (892596323 * component.stateKey == -1 && !widgetGroup.visible) {
				if (check == 256) {
					throw new IllegalStateException();
				}
				LocSearch.queueMessage(1036543307 * component.entityHashBase, -203814804);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kh.ei(" + ')');
		}
	}

	static final void setDisplayNameOnActive(ScriptState scriptState, int flag) {
		try {
			// Picks the secondary or primary reference according to scriptState.useSecondary. Only
			// that reference's entry and table reach setDisplayName.
			SceneRef frame = scriptState.useSecondary ? scriptState.secondaryRef : scriptState.primaryRef;
			// guess: of the component ops that only the stack-id form calls, the one whose guard
			// check this value passes (SocketConnector.setNameFromScript's would spin).
			WorldPosition.setDisplayName(frame.entry, frame.table, scriptState, -1102894964);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kh.dh(" + ')');
		}
	}

	/**
	 * Pops a component id, looks the component up and asks it for a collision grid. It pushes the
	 * grid's width, then its height, or -1 for both when there is no grid, so the script always
	 * receives two values.
	 */
	static final void runLookupItem(ScriptState scriptState, short check) {
		try {
			WidgetNode component = OpcodeMapper.getCachedEntry(scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725], (short) -23914);
			int w = -1;
			int x = -1;
			RangeTable arg = component.buildCollisionGrid(Cipher.sharedSource, -1907249642);
			if (arg != null) {
				if (check >= 255) {
					while (true) {
					}
				}
				w = arg.width * -1752850099;
				x = arg.height * -823026253;
			}
			scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = w;
			scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = x;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kh.sq(" + ')');
		}
	}

	static final void runCharCheck(ScriptState scriptState, short check) {
		try {
			// Pops an int, casts it to char and pushes 1 when SceneKey.isValidChar accepts it,
			// otherwise 0. The cast keeps only the low 16 bits, so 65601 is checked as 65.
			int character = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
			scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = SceneKey.isValidChar((char) character, 2088713027) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kh.aaf(" + ')');
		}
	}

	/**
	 * Same entry loop as reloadTasks, with any runtime error wrapped under this method's tag. A
	 * negative check raises IllegalStateException, also wrapped, before any entry loads, but only
	 * when entries is non-null.
	 */
	public static void loadAllTasks(byte check) {
		try {
			if (null != GameStateController.entries) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				ArchiveLoaderEntry[] tasks = GameStateController.entries;
				for (int index = 0; index < tasks.length; index++) {
					tasks[index].load((byte) 9);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kh.p(" + ')');
		}
	}
}
