package unnamed;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

/**
 * The class that starts the program: the applet (see GameShell) and the static state of the
 * running client that the rest of the code reads and writes: connections, the scene, widgets and
 * their flags, the game cycle, the camera, the window size and more. Many int and long fields are
 * stored multiplied by a constant and read back with its partner, as elsewhere in the code.
 */
public final class client extends GameShell {

	static boolean allowSend;
	static boolean blankPageFallback;
	static boolean blockSend;
	static boolean callbacksEnabled;
	static boolean cameraDirty;
	static boolean cameraFocusChanged;
	static boolean cameraPathFinished;
	static boolean cameraPathJustFinished;
	static boolean cameraShakeFlag;
	static boolean chatEnabled;
	static boolean chatOpen;
	static boolean clientFlag;
	static boolean clientVisible;
	static boolean clipComponents;
	static boolean configLoaded;
	static boolean debugInfo;
	static boolean debugMode;
	static boolean detailsSent;
	static boolean dimInactive;
	static boolean dirty;
	static boolean displayDebugInfo;
	static boolean dp;
	static boolean dragActive;
	static boolean dragEnabled;
	static boolean dragStarted;
	static boolean du;
	static boolean enforceMinimumSize;
	static boolean featureEnabled;
	static boolean filterEnabled;
	static boolean flagEnabled;
	static boolean flagged;
	static boolean flaggedAccount;
	static boolean flagSecond;
	static boolean flagSet;
	static boolean flagState;
	static boolean flagThird;
	static boolean fpsVisible;
	/**
	 * Whether the scene view was the top component under the mouse in this tick's menu walk
	 * (handleMenuAction); guess: hasHover of the two hover flags each tick clears.
	 */
	static boolean hasHover;
	static boolean hasPendingUse;
	static boolean hooksEnabled;
	static boolean hoverActive;
	static boolean infoSent;
	static boolean isDirty;
	static boolean isLoggedIn;
	static boolean isMember;
	static boolean isTargetSelected;
	static boolean javascriptEnabled;
	static boolean launcherSession;
	static boolean loadingFlag;
	static boolean loggedIn;
	static boolean loginFlag;
	static boolean loginPending;
	static boolean logoutRequested;
	static boolean member;
	static boolean nameFlag;
	static boolean needsRedraw;
	static boolean needsRefresh;
	static boolean newPlayer;
	static boolean optionPending;
	static boolean optionsChanged;
	static boolean optionsSaved;
	static boolean overrideEnabled;
	static boolean pendingFlag;
	static boolean pendingOptionUpdate;
	static boolean pendingRedraw;
	static boolean pendingRefresh;
	static boolean pendingUpdate;
	static boolean pendingWave;
	static boolean pingPending;
	static boolean positionChanged;
	static boolean preferencesChanged;
	static boolean ready;
	static boolean readyFlag;
	static boolean refreshNeeded;
	static boolean regionLoaded;
	static boolean resetRequested;
	static boolean resyncPending;
	static boolean safeMode;
	static boolean safeModeByKey;
	static boolean sceneLoaded;
	static boolean sceneReady;
	static boolean scriptFlag;
	static boolean scrollResetDone;
	static boolean selectionActive;
	static boolean sendMarker;
	static boolean settingPending;
	static boolean settingsChanged;
	static boolean showHiddenObjects;
	static boolean showHiddenOptions;
	static boolean sizeChanged;
	static boolean slotsReady;
	static boolean soundEnabled;
	static boolean stateFlag;
	static boolean stateReady;
	static boolean staticFlags;
	static boolean statusFlag;
	static boolean streamingEnabled;
	static boolean subscriber;
	static boolean targetMode;
	static boolean trialAccount;
	static boolean updatePending;
	static boolean updateRequired;
	static boolean viewDirty;
	static boolean viewportDirty;
	static boolean widgetSelected;
	static boolean zapRequested;
	static boolean zoomSmoothed;
	static boolean zoomStarted;

	static short cachedFlag;
	static short savedShort;
	static short sessionStatus;
	static short sessionStatusB;
	static short sessionStatusC;
	static short sessionStatusD;
	static short settingFlag;
	static short sharedFlag;

	static int activeCount;
	static int affiliateId;
	static int anchorX;
	static int anchorY;
	/** The cut-scene playing (SceneLoader.play), -1 for none; read * 365256873. */
	static int audioChannelId = -469058457;
	static int baseCount;
	static int buildNumber;
	static int cacheCount;
	static int cameraAngle;
	static int cameraEndSpeed;
	static int cameraFocusX;
	static int cameraFocusY;
	static int cameraFromPoint;
	static int cameraHeight;
	static int cameraMoveSpeed;
	static int cameraMoveTime;
	static int cameraPathProgress;
	/** The path of cameraPaths the camera moves along (cameraTargetPath: the one it looks along); -1 while none is set. */
	static int cameraPositionPath = 1843782197;
	static int cameraPositionSegment;
	static int cameraProgress;
	static int cameraStartSpeed;
	static int cameraTargetPath = -534547203;
	static int cameraTargetSegment;
	static int cameraToPoint;
	static int cameraX;
	static int cameraYaw;
	static int cameraYawBase;
	static int cameraZ;
	static int canvasWidth;
	static int chatDefaultIcon;
	static int chatLimits;
	static int chatSettings;
	static int chatState;
	static int chatUpdateCycle;
	static int clickCycle;
	static int clickState;
	static int clientFlags;
	static int clientHeight;
	static int clientRefValue;
	static int clientSubVersion;
	static int clientVersion;
	static int clientWidth;
	static int contactCount;
	static int contactsChangedCycle;
	static int cooldownTicks;
	static int currentCount;
	static int currentCursor;
	static int currentIndex;
	static int currentTick;
	static int cycle;
	static int cycleCountdown;
	static int cycleDelta;
	static int de;
	static int defaultChannel;
	static int defaultCursor;
	static int defaultViewHeight;
	static int defaultViewWidth;
	static int dragOriginX;
	static int dragOriginY;
	static int enabledVarCount;
	static int entryCount;
	static int eventCount;
	static int fadeAlpha;
	static int fadeBlue;
	static int fadeEndCycle;
	static int fadeGreen;
	static int fadeRed;
	static int fadeStartCycle;
	static int firstCoordinate;
	static int flagCount;
	static int flaggedSlotCount;
	static int flowStartCycle;
	static int fps;
	static int frameCounter;
	static int gameState;
	static int hintCount;
	static int hoverCounter;
	static int inactivityTicks;
	static int interactionIndex;
	static int jitter2AStep;
	static int jitter2BStep;
	static int jitterTimer;
	static int jitterX;
	static int jitterXStep;
	static int jitterY;
	static int jitterYStep;
	static int jitterZ;
	static int jitterZStep;
	static int keyState;
	static int lastCycle;
	static int linkCount;
	static int listRevision;
	static int listState;
	static int loadedSpriteCount;
	static int loadingStage;
	static int localCount;
	static int localNpcCount;
	static int localPlayerIndex;
	static int loginStatus;
	static int mapCode;
	static int markerHoldTicks;
	static int markerTicks;
	static int markerType;
	static int maxCameraDistance;
	static int minCameraDistance;
	static int mouseX;
	static int mouseY;
	static int nextSlot;
	static int offsetX;
	static int offsetY;
	static boolean openMode;
	static int overheadEffectsMode;
	static int overheadTextCount;
	static int overheadTextLimit;
	static int pendingIndex2;
	static int planeOffset;
	static int playerCount;
	static int pmValue;
	static int positionX;
	/**
	 * A count the end of each frame (ModeStateThree.refreshGameView) zeroes; the code shows no
	 * other use of it. Not renderCycle, which has to count on from frame to frame.
	 */
	static int pendingCount;
	static int positionY;
	static int preferredHeight;
	static int preferredWidth;
	static int publicChatMode;
	static int redrawMode;
	static int removedNpcCount;
	/**
	 * The frame counter: SceneView.draw counts it on each frame; a drawn player or npc keeps the
	 * frame it was drawn in (renderFlags), and the roof marks (Movement.floodFill) are this frame's.
	 */
	static int renderCycle;
	static int reservedBlocks;
	static int resetTickA;
	static int resetTickB;
	static int rights;
	static int rootInterface = -1938001653;
	static int savedCount;
	static int savedHandle;
	static int savedLanguage;
	static int savedTick;
	static int scriptViewHeight;
	static int scriptViewWidth;
	static int secondCoordinate;
	static int seed;
	static int selectedItemId;
	static int selectedItemSlot;
	static int selectedSlot;
	static int selectedTargetMask;
	static int sharedValue;
	static int statCount;
	static int stateCount;
	static int stateCounter;
	static int stateCycles;
	static int stateMarker;
	static int stateOffsetX;
	static int stateOffsetZ;
	static int stateSize;
	static int stateTimeout;
	static int syncCounter;
	static int tickBudget;
	static int updatedNpcCount;
	/**
	 * The cut-scene flow (ModelLoader2): 4 loading, 3 loaded, 0 running its tasks, 1 stopped, 2 the
	 * normal game, where a client starts; read * 1530968027.
	 */
	static int varSourceMode = 1396234406;
	static int viewHeight;
	static int viewMaxX;
	static int viewMaxY;
	static int viewMinX;
	static int viewMinY;
	static int viewportHeight;
	static int viewportWidth;
	static int viewWidth;
	static int zoomLevel;

	static long currentTime;
	static long lastGcCollectionTime;
	static long lastGcSampleTime;
	static long lastResizeTime;
	static long machineId;
	static long resyncTime;
	static long updateRetryTime;

	static float cameraPitch;
	/** The camera's yaw and pitch speeds (angle units a tick; HuffmanCodec.turnCamera). */
	static float cameraShakeX;
	static float cameraShakeY;

	static String authCode;
	static String authToken;
	static String chatName;
	static String chatPrefix;
	static String clientId;
	static String clientToken;
	static String configData;
	static String errorState;
	static String extraInfo;
	static String listName;
	static boolean openTarget;
	static String optionalToken;
	static String pageFeatures;
	static String pageTarget;
	static String prefixText;
	static String primaryText;
	static String secondaryText;
	static String selectedName;
	static String selectedVerb;
	static String selectionSuffix;
	static String selectionTitle;
	static String settingsText;
	static String statusText;
	static String suffixText;
	static String urlParameter;

	static CharSequence pendingText;
	static CollisionMap collisionMap;
	static Component gameRoot;
	static CameraView camera = new CameraView(CameraView.DEFAULT_NEAR, CameraView.DEFAULT_FAR);
	/** guess: the map area (worldView) whose environment MessageWriter refreshes (update) once a build is swapped in. */
	static FrameSink connectionState;
	static Config preferences;
	static Config resourceCache;
	static Config taskSource;
	static Config viewSettings;
	static ConnectionManager altConnection;
	static ConnectionManager io;
	static HashTable openInterfaces = new HashTable(8);
	static IndexedCache archive;
	static IndexedCache archiveLoader;
	/** The font factory: builds fonts from sprite data through the current renderer; gameCache is the same one. */
	static BlobDecoder cacheStore = new GameStateMachine();
	static IndexedCache fontArchive;
	/** guess: the font factory again, under the names that the callers of WidgetNode.getFont pass. */
	static BlobDecoder fontCache = cacheStore;
	/**
	 * These names share one object with cacheStore. Assigning cacheStore again later would leave
	 * them on the old object.
	 */
	static BlobDecoder fontMetricsCache = cacheStore;
	static BlobDecoder gameCache = cacheStore;
	static IndexedCache graphicsContext;
	static IndexedCache sceneArchive;
	static IndexedCache type23Archive;
	static BlobDecoder widgetId = cacheStore;
	static ModelFrame modelTransform = new ModelFrame();
	static ModelFrame viewTransform = new ModelFrame();
	static NodeQueue actorQueue = new NodeQueue();
	static NodeQueue channelIn = new NodeQueue();
	static NodeQueue clickQueue = new NodeQueue();
	static NodeQueue commandQueue = new NodeQueue();
	static NodeQueue eventQueue = new NodeQueue();
	static NodeQueue hoverNodes = new NodeQueue();
	static NodeQueue infoHolder = new NodeQueue();
	static NodeQueue queueA = new NodeQueue();
	static NodeQueue queueB = new NodeQueue();
	static NodeQueue queueC = new NodeQueue();
	static NodeQueue uiState = new NodeQueue();
	static NodeQueue walkerNodes = new NodeQueue();
	/**
	 * The resize events NameCodec.layoutComponent queues, drained with the other two by
	 * ModelLoader2.updateClient and ComponentEvents.processOutOfGame, which drain only queueA, B and
	 * C. guess: which of the three; the code does not say.
	 */
	static NodeQueue widgetEvents = queueC;
	static NodeTable activeList = new NodeTable(64);
	static NodeTable cache = new NodeTable(64);
	static NodeTable changeTable = new NodeTable(64);
	static NodeTable dataHolders = new NodeTable(64);
	static NodeTable effectQueue = new NodeTable(64);
	static NodeTable entityCache = new NodeTable(64);
	static NodeTable entityNodes = new NodeTable(64);
	static NodeTable floatingTexts = new NodeTable(64);
	static NodeTable hintA = new NodeTable(64);
	static NodeTable hintB = new NodeTable(64);
	static NodeTable interfaceManager = new NodeTable(64);
	static NodeTable locCache = new NodeTable(64);
	static NodeTable markerList = new NodeTable(64);
	static ObjectCache3 modelCache = new ObjectCache3(64);
	static NodeTable nodeList = new NodeTable(64);
	static NodeTable npcTable = new NodeTable(64);
	/**
	 * The npcs by index, under the names their users give the table (the npc update, the menu, the
	 * projectiles and hint arrows, the logout reset).
	 */
	static NodeTable entityTable = npcTable, entryTable = npcTable, nodeCache = npcTable, nodeTable = npcTable,
			npcNodes = npcTable, playerCache = npcTable;
	static NodeTable pendingActions = new NodeTable(64);
	static NodeTable pendingQueue = new NodeTable(64);
	static NodeTable pendingState = new NodeTable(64);
	static NodeTable renderCache = new NodeTable(64);
	static NodeTable sceneList = new NodeTable(64);
	static NodeTable sourceHolders = new NodeTable(64);
	// The ground items by tile, under the names its users give it: one table with dataHolders.
	static NodeTable tileDataTable = dataHolders;
	/**
	 * Static fields initialise in textual order, so an alias like this must stay below the field
	 * it copies; placed above it, it would copy null.
	 */
	static NodeTable tileItemPiles = dataHolders;
	static NodeTable tileMarkers = new NodeTable(64);
	static Threads timedMessages = new Threads();
	static NodeTable updateQueue = new NodeTable(64);
	static NodeTable walkers = new NodeTable(64);

	/** Flags the server set per component, by ((long) component id << 32) + slot. */
	static NodeTable widgetFlags = new NodeTable(512);

	static OwnerMatcher objectFilter;
	static OwnerMatcher renderContext;
	static PingWorker requestSource;
	static RenderContext renderTarget;
	static RendererFactory2 gameCanvas;
	static RingList pendingUpdates = new RingList();
	static int[] localContext;
	/** The keyboard of the canvas (see GameShell.init). */
	static DisplayHost keyboard;
	static Session currentSession;
	static Session loginSession;
	/** The map area again (worldView): the option setters refresh it, the toolkit teardown resets and releases it. */
	static FrameSink session;
	static Node icon;
	static Status gameMode = Status.LIVE;
	static Status host = Status.LIVE;
	static Status viewStatus = Status.LIVE;
	static WidgetNode activeComponent;
	static WidgetNode canvasFrame;
	static WidgetNode dragTarget;
	static WidgetNode dropTarget;
	static WidgetNode hoverTarget;
	static WidgetNode pendingComponent;
	static WidgetNode pendingMap;
	static WidgetNode pendingOverlay;
	static WidgetNode pendingRegion;
	static WidgetNode pendingSelection;
	static WidgetNode pendingTarget;
	static WidgetNode pendingWidget;
	static WidgetNode selectedWidget;
	static WidgetNode viewport;
	static FrameSink worldView;
	/** The thread that builds worldView from the messages posted to it. */
	static MessageWriter mapBuilder;

	/*
	 * The steps FrameEncoder.flushPendingUpdates (qm.hz) runs after its pending updates: with a
	 * cut-scene running (varSourceMode 0) clear each of four and finish, else begin, then for
	 * each of four prepare, load and clear, then end and finish. Nothing calls
	 * flushPendingUpdates, and the code shows no more of the steps than that order: its label
	 * stands among the main class's per-frame scene steps (uz.hh places the projectiles in the
	 * scene, p.hv the animated locs, ro.hu and dg.hw make the roof marks, gz.hx draws the
	 * overlays), so the four may be draw priorities rather than planes. guess: each body remakes,
	 * at the area's present size, what its name suggests. No job needs them: the map build makes
	 * all four planes (FrameSink.flush and complete), the roof marks come from
	 * TeleportHandler.handleMode and MovementHelper.computeWalkPath. Run on a built area, loadPlane
	 * and endPlanes would empty its collision, so flushPendingUpdates stays unjoined until its
	 * steps are known.
	 */

	/** guess: the per-tile marks are dropped, so they are made anew at the area's size. */
	static void beginPlanes() {
		worldView.setTileFlags(null, 0);
	}

	/** guess: the per-tile marks are made where missing, as ViewUtil.fillRegion makes them. */
	static void prepareTile() {
		// Only a missing array is made, so beginPlanes must drop the marks first for them to take
		// the present size.
		if (worldView.getTileFlags(0) == null) {
			worldView.setTileFlags(new byte[FrameSink.PLANES][worldView.getSizeX(0)][worldView.getSizeY(0)], 0);
		}
	}

	/** guess: the plane's collision grid is made anew, as the plane loop of FrameSink.flush does. */
	static void loadPlane(int plane) {
		// With no grids array nothing is made, and plane must be below the array's length.
		if (worldView.grids != null) {
			worldView.grids[plane] = CollisionMap2.create(worldView.getSizeX(0), worldView.getSizeY(0));
		}
	}

	/** guess: the plane's per-tile marks are cleared. */
	static void clearPlane(int plane) {
		byte[][][] marks = worldView.getTileFlags(0);
		if (marks != null) {
			// Each column of the plane is zeroed in place, and the array itself is kept.
			for (byte[] column : marks[plane]) {
				java.util.Arrays.fill(column, (byte) 0);
			}
		}
	}

	/** guess: the area's tile settings are made anew, as FrameSink.flush makes them. */
	static void endPlanes() {
		// The map is replaced only when one already exists.
		if (worldView.collisionMap != null) {
			worldView.collisionMap = new CollisionMap(FrameSink.PLANES, worldView.getSizeX(0), worldView.getSizeY(0));
		}
	}

	/** guess: the environment grid is made anew over the changed planes, as FrameSink.complete does. */
	static void finishPlanes() {
		if (worldView.getScene(0) != null) {
			worldView.createEnvironment(Cipher.sharedSource, 0);
		}
	}
	static BufferedPageStream dataFile;
	static NetStream updateStream;
	static java.util.Random textRandom = new java.util.Random();

	/** Whether each of the 8 options on a player goes to the top of the menu. */
	static boolean[] chatMuted = new boolean[8];
	/**
	 * Its length also sizes componentBounds, while previousFlags is kept at the same 103 by hand.
	 */
	static boolean[] pendingFlags = new boolean[103];
	static boolean[] previousFlags = new boolean[103];
	static boolean[] slotStates = new boolean[5];

	static byte[] sessionData;

	/**
	 * The angle of a step's direction by the axes it moved (WidgetGroup.seed, DefinitionCache2.updateCameraPosition:
	 * 1 +z, 2 -z, 4 +x, 8 -x), as the walker's own turns there face it: 0 south, 4096 west, 8192 north, 12288 east.
	 */
	static int[] angleTable = {0, 8192, 0, 0, 12288, 10240, 14336, 0, 4096, 6144, 2048, 0, 0, 0, 0, 0};
	/** The two camera paths (0 and 1, as AnimatedModel.readSceneParams takes them), two rows a point. */
	static int[][][] cameraPaths = new int[2][][];
	/** The cursor of each option on a player, -1 for chatDefaultIcon. */
	static int[] chatIcons = new int[8];
	/** The menu priority of each option on a player. */
	static int[] chatOffsets = new int[8];
	static int[] colorSlots = new int[4];
	static int[] extentMaxX = new int[2];
	static int[] extentMaxY = new int[2];
	static int[] extentMaxZ = new int[2];
	static int[] extentMinX = new int[2];
	static int[] extentMinY = new int[2];
	static int[] floodQueueX = new int[4096];
	static int[] floodQueueY = new int[4096];
	static int[] idleTicks = new int[5];
	static int[] linkSources;
	static int[] linkTargets;
	// One entry per client.currentIndex, which nothing changes from 0; the colours are
	// CacheFiles.drawProgressBar's defaults for the outline, the bar and the label.
	static Color[] loadingBackgroundColors = { new Color(140, 17, 17) };
	static Color[] loadingBarColors = { new Color(140, 17, 17) };
	static Color[] loadingTextColors = { new Color(255, 255, 255) };
	static int[] localIndices;
	/**
	 * The npcs in view (localNpcCount of them), as are removedNpcIndices, updatedNpcIndices,
	 * cachedKeys and cacheArray (the nodes of npcTable, cacheCount of them): each as long as there
	 * are npc indices, which the update packets send in 15 bits, 32767 ending the list
	 * (GameHelper.processPlayerUpdates).
	 */
	static int[] localNpcIndices = new int[32768];
	static int[] locationBits = new int[3];
	static int[] longValues = new int[3];
	/** cameraPaths under the name MovementHelper.storeEntries writes a path into it by. */
	static int[][][] movementGrids = cameraPaths;
	static int[] overheadTextColors;
	static int[] overheadTextHalfWidths;
	static int[] overheadTextXs;
	static int[] overheadTextYs;
	static int[][][] pathNodes;
	static int[] primaryBuffer;
	static float[] projectedPoint = new float[2];
	static int[] quaternaryBuffer;
	static int[] quinaryBuffer;
	static int[] regionMaxHeight = new int[512];
	static int[] regionMaxX = new int[512];
	static int[] regionMaxY = new int[512];
	static int[] regionMinX = new int[512];
	static int[] regionMinY = new int[512];
	static int[] removedNpcIndices = new int[32768];
	static int[] resultCoords = new int[3];
	/** The group (ValueKind2) of each loc shape code, as the zone packets look it up. */
	static int[] sceneIds = ValueKind2.groupsByCode();
	static int[][][] scratchBuffers;
	static int[][] scriptArrays;
	static int[] secondaryBuffer;
	static int[] sizeBounds;
	static int[] slotTypes;
	static int[] spriteOffsets = new int[1];
	static int[] tertiaryBuffer;
	static int[] textEffectOffsets;
	static int[] trackedMaxValues = new int[25];
	static int[] trackedTotals = new int[25];
	static int[] trackedValues = new int[25];
	/**
	 * The stats (ServerPackets.setStat) under the names the script ops read them by. guess: the ops
	 * in their labels' order (fn.th, q.tk, kp.tu) read the arrays in the order the login's reset
	 * clears them (RenderUtil2.resetClientState): current level, level from experience, experience.
	 */
	static int[] intValues = trackedValues, clientValues = trackedMaxValues, sharedValues = trackedTotals;
	static int[] updatedNpcIndices = new int[32768];
	/** The local npc list (localNpcCount long) under its users' other names. */
	static int[] indexArray = localNpcIndices, indexStack = localNpcIndices, nodeIndices = localNpcIndices,
			npcIndices = localNpcIndices;
	/** The npcs whose extended update follows the bits (updatedNpcCount long), as the npc adder calls it. */
	static int[] extraIndices = updatedNpcIndices;
	/** The turning points findPath gives, at most the 4096 tiles of its search ring. */
	static int[] waypointX = new int[4096];
	static int[] waypointY = new int[4096];

	static long[] cachedKeys = new long[32768];

	/** The 8 options the server set on players (null for none), by slot. */
	static String[] chatNames = new String[8];

	static CacheNode[] cacheArray = new CacheNode[32768];
	/** cacheArray under the name the npc adder appends a new npc's node with. */
	static CacheNode[] pendingNodes = cacheArray;
	static CacheNode[] objectSlots = new CacheNode[2048];
	/** guess: the npc nodes again (the login reset clears them beside the npc table it resets). */
	static CacheNode[] sceneEntries = cacheArray;
	/** The game server connection and the other one (io and altConnection). */
	static ConnectionManager[] connections;
	static CounterSlot[] counters = new CounterSlot[6];
	/**
	 * The friends list, contactCount entries (read times -632496377), filled by the server's list
	 * (SocialPackets); the other names are its readers' (the ops and checks that go up to
	 * contactCount). 200 is the most PreferenceStore.sendFriendRequest lets it hold.
	 */
	static NpcInfo[] friends = new NpcInfo[200];
	static NpcInfo[] blockedContacts = friends, infoList = friends, inventorySlots = friends, listEntries = friends;
	static GraphicsReporter[] contacts = friends;
	/**
	 * The ignore list, entryCount entries (read times 1689378151), under its readers' names. 100 is
	 * the most BufferedPageStream.sendChatCommand lets it hold.
	 */
	static GraphicsReporter[] ignores = new GraphicsReporter[100];
	static GraphicsReporter[] reporters = ignores, nameEntries = ignores, entries = ignores;
	/**
	 * guess: objectSlots, under the name the renderer teardown (BufferedPageStream.clearClientCaches)
	 * goes over it by beside the players and npcs, the three arrays the session reset
	 * (SessionReset) empties together.
	 */
	static Object[] cachedObjects = objectSlots;
	static ScriptOps6[] overheadTexts;
	static ScriptVar[] slots;
	static CacheEntry[] textEffectIcons;
	/** The key presses of the current cycle, statCount of them (read times -2072493237). */
	static StatSource[] statSources = new StatSource[128];
	/**
	 * The hint arrows (kind countN: 1 an npc, 10 a player, dataD its index; 2 a point rowCount,
	 * pointP within flagX tiles; keyK the icon), drawn over the scene and on the minimap. guess: the
	 * code shows no number of slots; eight.
	 */
	static TaskRunner[] hintArrows = new TaskRunner[8];
	static PreferenceStore[] definitions;
	static ValueEntry[] scriptTable;
	static ViewState[] drawables;
	static ViewState[] hintMarkers;
	/** The players by index; the other five names below stand for this same array. */
	static Widget[] widgets = new Widget[2048];
	/** The players under the name a projectile looks its player target up with (Walker). */
	static Widget[] npcs = widgets;
	static Widget[] entities = widgets;
	static Widget[] playerList = widgets;
	static Widget[] players = widgets;
	static Widget[] playerSlots = widgets;
	static Widget[] slotWidgets = widgets;
	/**
	 * The screen bounds of each drawn component that has its own dirty rectangle, flagCount of them
	 * (read times 532198585), one per flag of pendingFlags.
	 */
	static Rectangle[] componentBounds = new Rectangle[pendingFlags.length];

	static {
		// Every slot gets a Rectangle up front, so no caller meets a null one.
		for (int rect = 0; rect < componentBounds.length; rect++) {
			componentBounds[rect] = new Rectangle();
		}
		// The overhead texts gathered each frame (MessageWriter.drawEntityOverlays). guess: room for
		// 50, and the colour effects 0 to 5 as yellow, red, green, cyan, purple and white.
		overheadTextLimit = 50 * -1274407633;
		// The four per-text arrays hold the same 50 as the limit, so change them together.
		overheadTextXs = new int[50];
		overheadTextYs = new int[50];
		overheadTextHalfWidths = new int[50];
		overheadTexts = new ScriptOps6[50];
		// Indexed by colour effect 0 to 5; an effect past 5 has no entry.
		overheadTextColors = new int[] { 0xffff00, 0xff0000, 0x00ff00, 0x00ffff, 0xff00ff, 0xffffff };
	}

	/**
	 * Starts the client in a frame of its own. Each argument of the form name=value becomes an
	 * applet parameter; host names the server (this machine by default) and worldid the world,
	 * rsaexponent and rsamodulus (hex) the key of the login block, indexexponent and indexmodulus
	 * the key the archive index is checked with, version and subversion the client version the
	 * update server is told, cachedir the directory of the disk cache, and game (a name or id of
	 * Status) the game the client runs as.
	 */
	public static void main(String[] args) {
		Map<String, String> parameters = new HashMap<>();
		for (String arg : args) {
			// An argument with no '=', or one starting with it, is ignored. The value is
			// everything after the first '=', so it may contain more '=' signs, and a repeated
			// name overwrites the earlier one.
			int split = arg.indexOf('=');
			if (split > 0) {
				parameters.put(arg.substring(0, split), arg.substring(split + 1));
			}
		}
		// Defaults only: a host or worldid given in the arguments is kept.
		parameters.putIfAbsent("host", "localhost");
		parameters.putIfAbsent("worldid", "1");
		client shell = new client();
		shell.setStub(new ParameterStub(shell, parameters));
		// The window defaults to 1024 by 768. A width or height that is not a number throws here,
		// since this calls Integer.parseInt directly rather than parseInt.
		shell.startInFrame("", Integer.parseInt(parameters.getOrDefault("width", "1024")),
				Integer.parseInt(parameters.getOrDefault("height", "768")));
	}

	@Override
	void startClient() {
		// 50 cycles a second: the code sets no rate of its own.
		SystemProps.tickRate = 20000000L * TICK_RATE_SCALE;
		Dimension size = this.getSize();
		// The fixed window mode (ViewUtil.resizeWindow, mode 1) keeps the size the client starts at.
		viewportWidth = size.width * 543223617;
		viewportHeight = size.height * -777317311;
		// The viewport fields keep the start size; canvasWidth and PriorityEntryList.count are the
		// pair resized changes.
		canvasWidth = size.width * 1413416077;
		PriorityEntryList.count = size.height * 2016661101;
		String server = this.getParameter("host");
		// The host falls back to localhost here as well, for a shell started without main. An
		// unset or non-numeric worldid gives world 1.
		setServers(server != null ? server : "localhost", parseInt(this.getParameter("worldid"), 1), this.getParameter("environment"));
		// The game this client runs as, by name or id; the main game by default.
		gameMode = parseGame(this.getParameter("game"));
		host = gameMode;
		clientVersion = parseInt(this.getParameter("version"), 0);
		clientSubVersion = parseInt(this.getParameter("subversion"), 0);
		// The same version under the names the error report reads them by.
		DefaultWorld.clientId = clientVersion * -440778803;
		DefaultWorld.clientSubId = clientSubVersion * -232469847;
		// The code reads no language parameter; English is the language its texts fall back on.
		BuildFlags.textSource = Language.English;
		// The screen's display modes and the switch into and out of full screen.
		CollisionResponse.viewport = new WindowController();
		// The keys the login block and the archive index are checked with come with the parameters.
		AreaConstants.rsaExponent = parseKey(this.getParameter("rsaexponent"));
		AreaConstants.rsaModulus = parseKey(this.getParameter("rsamodulus"));
		AreaConstants.mainParam = parseKey(this.getParameter("indexexponent"));
		AreaConstants.extraParam = parseKey(this.getParameter("indexmodulus"));
		// What the login blocks carry from the page: the client's token and settings, the
		// machine's id and text, the two shorts, an optional auth code, and a saved session (hex,
		// the two longs IntCounter.syncClientState reads) to log in with instead of a password.
		clientToken = parameter("clienttoken");
		settingsText = parameter("settings");
		CameraScripting.defaultText = parameter("machinetext");
		String machine = this.getParameter("machineid");
		// An unset machineid gives 0. A value that is not a decimal long throws
		// NumberFormatException.
		machineId = (machine == null ? 0L : Long.parseLong(machine.trim())) * 2388104117842482203L;
		buildNumber = parseInt(this.getParameter("buildnumber"), 0) * -1400944921;
		affiliateId = parseInt(this.getParameter("affiliateid"), 0) * -1358990285;
		authCode = this.getParameter("authcode");
		// HexFormat.parseHex throws IllegalArgumentException on an odd number of digits or a
		// non-hex character.
		sessionData = this.getParameter("session") == null ? null : HexFormat.of().parseHex(this.getParameter("session").trim());
		try {
			this.openCache();
		} catch (IOException e) {
			// Without a disk cache every archive is fetched from the update server.
			dataFile = null;
		}
		ClientConstants.loginHandler = new AssetLoader();
		requestSource = new PingWorker();
		EngineHolder.assetTable = new ClientConnection();
		io = new ConnectionManager();
		altConnection = new ConnectionManager();
		// Built after both connections exist, so neither entry is null.
		connections = new ConnectionManager[] {io, altConnection};
		// The settings saved in the preferences file, or the defaults when there is none.
		ClientRuntime.sessionManager = Loader.loadArchive((byte) 0);
		// guess: the scene's brightness (SceneGrid) reads its offset from these same settings, the
		// only Config the client loads.
		viewSettings = ClientRuntime.sessionManager;
		// The map area and the thread that builds it: its location definitions are set by the
		// loading stages, its map by the region builds posted to it.
		mapBuilder = new MessageWriter();
		// The area is taken before the builder thread starts, so worldView and its aliases are set
		// before the thread runs.
		worldView = mapBuilder.getBuffer(0);
		// The login reply and the loc-cache reset reach the map area through the builder under this name.
		ValueKind.sharedLoader = mapBuilder;
		// session and connectionState are the same object as worldView. Assigning worldView again
		// later would not move them.
		session = worldView;
		connectionState = worldView;
		Thread builder = new Thread(mapBuilder);
		// Daemon, so the waiting builder does not keep the JVM running.
		builder.setDaemon(true);
		builder.start();
		// The client starts logged out: the camera as the logout's reset leaves it, following the
		// player (mode 4, no fixed focus; SessionReset passes the same guard).
		FrameSequence.resetClientState((short) 30469);
	}

	/**
	 * Opens the disk cache in the directory the cachedir parameter names (by default one in the
	 * user's home): one data file, an index file per archive and the index of the archives.
	 */
	void openCache() throws IOException {
		ConfigType.tag = System.getProperty("user.home");
		String name = this.getParameter("cachedir");
		// With no cachedir, the cache lives in .unnamed_cache under the user's home.
		File dir = name != null ? new File(name) : new File(ConfigType.tag, ".unnamed_cache");
		// mkdirs does nothing when the directory already exists.
		dir.mkdirs();
		CacheFiles.setCacheDir(dir);
		CacheIndex.cacheDirectory = dir;
		dataFile = new BufferedPageStream(new RandomAccessStream(CacheFiles.getCachedFile("cache.dat"), "rw", -1L), 8192, 0);
		// One index file per archive id below ComponentType.maxId(), named from cache.idx0 upward;
		// the index of the archives is cache.idx255.
		CollisionEntry.sharedStates = new BufferedPageStream[ComponentType.maxId()];
		for (int archive = 0; archive < CollisionEntry.sharedStates.length; archive++) {
			CollisionEntry.sharedStates[archive] = new BufferedPageStream(new RandomAccessStream(CacheFiles.getCachedFile("cache.idx" + archive), "rw", -1L), 8192, 0);
		}
		Mode.standard = new Detector(255, dataFile, new BufferedPageStream(new RandomAccessStream(CacheFiles.getCachedFile("cache.idx255"), "rw", -1L), 8192, 0), 1500000);
	}

	static Status parseGame(String value) {
		for (Status game : Status.values()) {
			// A null or unknown value matches no game and gives LIVE. An id is compared as the
			// decimal text of the decoded id.
			if (game.name.equals(value) || String.valueOf(game.id * 208769109).equals(value)) {
				return game;
			}
		}
		return Status.LIVE;
	}

	/** A text parameter, or "" when it is not set. */
	String parameter(String name) {
		String value = this.getParameter(name);
		return value == null ? "" : value;
	}

	/** A key part given as a hex parameter, or null when the parameter is not set. */
	static BigInteger parseKey(String value) {
		// Plain hex digits only: a 0x prefix or any other character throws NumberFormatException.
		return value == null ? null : new BigInteger(value.trim(), 16);
	}

	@Override
	void cycle() {
		// The key presses since the last cycle, for the scripts and the key report to the server.
		keyboard.update(0);
		int presses = 0;
		// At most statSources.length (128) presses are taken each cycle.
		for (StatSource press = keyboard.firstEntry(); press != null && presses < statSources.length; press = keyboard.nextEntry()) {
			statSources[presses++] = press;
		}
		// Slots from statCount onward may still hold presses from an earlier cycle.
		statCount = presses * 765701731;
		// The open console takes the presses before the game sees them.
		ConsoleCommands.processKeys();
		// The clicks since the last cycle.
		SettingsStore.mouse.update();
		// The loading stages run until the last one, LOGGED_OUT, which hands over to the login screen.
		// A logout clears them (GameStateController.resetAfterLogout) and they run again from the first.
		if (GameState.current != PermissionCheck.LOGGED_OUT || ScriptRunner2.stages == null) {
			GameStateController.tick();
		}
		// The update server feeds the archives the loading stages wait for.
		connectUpdateServer();
		EngineHolder.assetTable.processQueue(-1);
		// One step of each login handshake; they do nothing while no login is under way. In game
		// state 1 updateClient takes the game server's step itself.
		if (1 != gameState * -656181571) {
			LocationDefinition.processNetworkState(431666066);
		}
		// The other handshake (ControlMode.MODE_28) belongs to state 8, whose entry starts it
		// (CacheIndex.resetFlags) and which it leaves for 14 or 6; the session reset of a game login
		// primes it too (TaskRunner.resetClientState), but in the game it would take client.io.
		if (8 == gameState * -656181571) {
			LoginController2.runLoginStep();
		}
		// The cycle counts on after the login step, so the game's first tick after a login's reset
		// (TaskRunner) is cycle 1: at 0 an actor's movement (PlayerSync3.refreshLocalPlayer) divides by a zero span.
		cycle += 1003215115;
		// Each 50 cycles (a second) the connections' byte counts become the rates the fps overlay shows.
		io.updateTickCounters((byte) -2);
		altConnection.updateTickCounters((byte) -2);
		// Incoming packets, and in game the players, npcs, interfaces and scripts.
		ModelLoader2.updateClient((byte) 1);
		// Out of the game (the login screen) the clicks and keys reach the root interface here.
		if (1 != gameState * -656181571) {
			ComponentEvents.processOutOfGame();
		}
		// The music: a fading track's next step, and the start of a pending one.
		AudioMixer.tick();
	}

	/**
	 * One step of the connection to the update server while the requester has requests and no
	 * socket: opens a socket to the server record, sends the update-server handshake with the
	 * client's version and sub-version and, once the server answers 0, hands the socket to the
	 * requester. A failed or refused attempt is counted on the requester, and the next one waits
	 * a retry delay longer for each failure since the last success. The code holds no such step:
	 * the handshake takes the form of the login's (a ControlMode with a byte length, here the
	 * first mode whose size says so), and its body and answer are this project's own choice.
	 */
	static void connectUpdateServer() {
		// The cast holds because startClient puts a ClientConnection in EngineHolder.assetTable.
		ClientConnection requester = (ClientConnection) EngineHolder.assetTable;
		// Nothing to do while the requester holds a socket or has no queued or low requests.
		if (requester.socket != null || requester.getQueuedCount(-534967307) + requester.getLowCount(898157284) == 0) {
			return;
		}
		// One time reading serves the retry gate, the answer deadline and the next delay.
		long now = Clock.nextMonotonicTime(108656413);
		try {
			if (updateStream == null) {
				// updateRetryTime gates a new attempt here. Once a handshake is sent, it becomes
				// that handshake's answer deadline.
				if (now < updateRetryTime) {
					return;
				}
				updateStream = LinkedListIterator.createConnection(ServerConfig.defaultRecord.connect(1349020517), 15000, 763058590);
				// Ten bytes fit exactly: the mode byte, the length byte and two 4-byte ints.
				ByteBuffer2 handshake = new ByteBuffer2(10);
				handshake.writeByte(1138208373 * ControlMode.MODE_15.modeId, 552819525);
				// A placeholder for the length, filled in below once the body is written.
				handshake.writeByte(0, -455763151);
				int start = handshake.position * -469647615;
				handshake.writeInt(clientVersion, -604563958);
				handshake.writeInt(clientSubVersion, -604563958);
				// The length counts only what follows the length byte: 8 here, for the two ints.
				handshake.writeLengthByte(handshake.position * -469647615 - start, 1831425909);
				updateStream.writeAll(handshake.data, 0, handshake.position * -469647615, (byte) -54);
				// The answer must come within 30 seconds of sending.
				updateRetryTime = now + 30000L;
			}
			// One byte waiting is the whole answer.
			if (!updateStream.isAvailable(1, (byte) 0)) {
				// No answer within the time the requester allows an idle socket counts as a failure.
				if (now > updateRetryTime) {
					// Thrown so a timeout takes the same failure path: the stream is dropped and
					// the failure counted.
					throw new IOException();
				}
				return;
			}
			byte[] reply = new byte[1];
			updateStream.read(reply, 0, 1, -780903640);
			// Any answer but 0 counts as a refusal and takes the failure path below.
			if (reply[0] != 0) {
				throw new IOException();
			}
			int state = -656181571 * gameState;
			requester.attach(updateStream, !WorkerHolder.isValidType(state, (byte) 111) && !SceneryDefinition.isRangedCategory(state, 226408960));
			// Cleared so the next connection starts with a fresh handshake instead of this stream.
			updateStream = null;
			// The answer's 30-second deadline no longer holds: a socket dropped later waits the retry delay alone.
			updateRetryTime = now + (long) ArchiveLoader.RETRY_DELAY * (635858205 * requester.errorCount);
		} catch (IOException e) {
			// A failure in connect, before the stream exists, leaves it null; either way the
			// failure is counted below.
			if (updateStream != null) {
				updateStream.setTimeout((byte) -24);
				updateStream = null;
			}
			requester.errorCount += 1478606133;
			requester.retryCount++;
			// errorCount is raised before this, so even the first failure waits a whole
			// RETRY_DELAY, and each further failure adds one more.
			updateRetryTime = now + (long) ArchiveLoader.RETRY_DELAY * (635858205 * requester.errorCount);
		}
	}

	@Override
	void draw(boolean repaint) {
		if (repaint) {
			// A full repaint marks every region of pendingFlags dirty.
			for (int region = 0; region < pendingFlags.length; region++) {
				pendingFlags[region] = true;
			}
		}
		// While loading, the loading worker draws its own screen.
		if (Cipher.sharedSource != null && GameState.current == PermissionCheck.LOGGED_OUT) {
			ModeStateThree.refreshGameView(1843962649);
			// The frame is shown as the loading worker shows its frames (Decompressor.run): a
			// renderer that fails to is reported and the Java one takes its place.
			try {
				Cipher.sharedSource.flushFrame(-1910485705);
			} catch (ErrorCodeException error) {
				DefinitionLoader2.reportError(error.getMessage() + GameStrings.renderErrorHint.describe(-1299486867), error, -1701240037);
				ComponentType.sendCommand(0, true, (byte) 2);
			}
		}
	}

	@Override
	void resized() {
		Dimension size = this.getSize();
		// The layout needs both the saved settings and a renderer. Until they exist, only the
		// canvas and the stored size follow the window.
		if (ClientRuntime.sessionManager != null && Cipher.sharedSource != null) {
			// Lays the client out again in the window mode the settings hold.
			ViewUtil.resizeWindow(0, ClientRuntime.sessionManager.worldPanel.getValue(-438399529), -1, -1, false, -1988461725);
		} else {
			AudioResampler.canvas.setSize(size.width, size.height);
			// canvasWidth and PriorityEntryList.count are set as a pair here and in startClient,
			// so change them together.
			canvasWidth = size.width * 1413416077;
			PriorityEntryList.count = size.height * 2016661101;
		}
	}

	@Override
	void shutdownClient() {
		// Each connection is checked for null, as shutdown can come before startClient has made
		// them.
		GameStateController.shutdownWorker();
		if (requestSource != null) {
			requestSource.shutdown(0);
		}
		if (io != null) {
			io.close(774094575);
		}
		if (altConnection != null) {
			altConnection.close(774094575);
		}
	}

	/**
	 * The servers of the parameters: the login, lobby and update servers at the host and world
	 * given, the game server the same until a world is chosen (the game login's connect step, the
	 * lobby reply's refresh), and the environment (ModeState; live, rc, qa, wip or wti, live when
	 * none is named). Outside the live environment a world's two ports follow its number
	 * (GeneralUtils.newErrorInfo, the lobby reply) as the parameters' world's always do; in it
	 * every world has the two fixed ports.
	 */
	static void setServers(String host, int world, String environment) {
		BatchedSpriteDrawer.setErrorInfo(host, world, 1830323725);
		// A fresh record on each call, so setting its host leaves defaultRecord untouched; only
		// the identity and the two ports are copied from it.
		ServerConfig.pendingRecord = new ErrorWrapper();
		ServerConfig.pendingRecord.host = host;
		ServerConfig.pendingRecord.identity = ServerConfig.defaultRecord.identity;
		ServerConfig.pendingRecord.defaultPort = ServerConfig.defaultRecord.defaultPort;
		ServerConfig.pendingRecord.altPort = ServerConfig.defaultRecord.altPort;
		// Case and surrounding spaces are ignored, and an unset or unknown name means live.
		String name = environment == null ? "" : environment.trim().toLowerCase();
		ResourceStore.instance = name.equals("rc") ? ModeState.RC : name.equals("qa") ? ModeState.QA : name.equals("wip") ? ModeState.WIP : name.equals("wti") ? ModeState.WTI : ModeState.live;
		// guess: the lobby reply's environment (Config.environment) is the same setting; the test
		// environments count as staging there (the reply treats staging as live but for staff).
		Config.environment = ResourceStore.instance == ModeState.live ? Environment.live : Environment.staging;
		// The memory reserve the test environments keep (Widget, TextCollator), made as Widget makes it.
		EngineHolder.spriteData = new byte[50][];
	}

	static int parseInt(String value, int fallback) {
		try {
			// Surrounding spaces are trimmed. An unset or malformed value gives the fallback
			// instead of throwing.
			return value == null ? fallback : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/**
	 * Number of bits needed to hold value: 0 for 0 and below, 5 for 16.
	 */
	static int ilog(int value, byte guard) {
		int bits = 0;
		while (value > 0) {
			bits++;
			value >>>= 1;
		}
		return bits;
	}

	/**
	 * Blends two RGB colours channel by channel; alpha runs from 0 (from) to 255 (to).
	 */
	static int interpolate(int from, int to, float alpha, int guard) {
		// The cast drops alpha's fraction, so 127.9 weighs as 127.
		int weight = (int) alpha;
		int rest = 255 - weight;
		// Red and blue are weighted together in one multiply and green alone. Since + binds
		// tighter than & and & tighter than |, each sum is masked before the OR. rest + weight is
		// 255 but the shift divides by 256, so a channel tops out at 0xfe. Example: 0xff0000 to
		// 0x0000ff at 128 gives 0x7e007f. An alpha outside 0 to 255 lets one channel's product
		// spill into its neighbour.
		return ((from & 0xff00ff) * rest + (to & 0xff00ff) * weight & 0xff00ff00
				| (from & 0xff00) * rest + (to & 0xff00) * weight & 0xff0000) >>> 8;
	}

	/**
	 * Flags the server set for this component, or none. They are kept by component id and slot,
	 * -1 for a component that is not in a list.
	 */
	static ModelFlags getWidgetFlags(WidgetNode widget) {
		// The id is widened to long before the shift, because an int shifted by 32 is left
		// unchanged in Java. A slot of -1 subtracts one from id << 32, a key that no other id with
		// a non-negative slot produces.
		ModelFlags flags = (ModelFlags) widgetFlags.get(((long) (widget.entityHashBase * 1036543307) << 32)
				+ (long) (widget.stateKey * 892596323));
		// A component with no entry gets ModelFlags.NONE, never null, so callers need no null
		// check.
		return flags != null ? flags : ModelFlags.NONE;
	}

	static boolean isHidden(WidgetNode widget) {
		return widget.flagged;
	}

	/**
	 * For the top component of an interface opened inside another, the component it is opened
	 * in; null for any other component.
	 */
	static WidgetNode resolveOverride(WidgetNode widget) {
		// Only a component with no parent (-1) can be the top of a sub-interface.
		if (widget.parentId * -1001074229 != -1) {
			return null;
		}
		// The top 16 bits of a component id are compared with the open entries' interfaceId.
		int group = widget.entityHashBase * 1036543307 >>> 16;
		// The whole table is walked, and the first entry for the group wins.
		for (Action sub = (Action) openInterfaces.first((byte) -2); sub != null; sub = (Action) openInterfaces.next(1597281685)) {
			if (sub.interfaceId * -356065903 == group) {
				// The entry's key, stored as an encoded long, is narrowed to the int id of the
				// component it is opened in.
				return OpcodeMapper.getCachedEntry((int) (sub.key * -9109469111764941579L), (short) -12613);
			}
		}
		return null;
	}

	/**
	 * Walks the components of an interface under the mouse the way WidgetRenderer.drawEntities
	 * draws them: each component of the layer parent (-1 for the top) is placed at the offset,
	 * clipped, and when the mouse is inside its clipped rectangle its options go to the menu; a
	 * container's children, dynamic children and opened sub-interface follow with its rectangle
	 * as their clip, so the menu ends with the options of the topmost component. The world-map
	 * component under the mouse is kept in OutgoingPacket.sharedEmitter for the map's camera, and
	 * whether the scene view is the top component under the mouse in hasHover, for this tick's scene
	 * rows and its next draw.
	 */
	static void handleMenuAction(WidgetGroup group, WidgetNode[] components, int parent, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, int mouseX, int mouseY) {
		// Each level scans the whole array for children of parent, so the cost grows with the
		// array size times the nesting depth. Array order is the order among siblings.
		for (int index = 0; index < components.length; index++) {
			WidgetNode component = components[index];
			// A hidden component is skipped with everything it contains, since its children are
			// only reached through the recursion below.
			if (component == null || component.parentId * -1001074229 != parent || isHidden(component)) {
				continue;
			}
			int x = offsetX + component.computedX * 498818945;
			int y = offsetY + component.sizeTileX * 1543254155;
			int left = clipLeft;
			int top = clipTop;
			int right = clipRight;
			int bottom = clipBottom;
			// Type 2 uses the whole parent clip, as in drawing.
			if (component.typeCode * -505187837 != 2) {
				left = Math.max(x, clipLeft);
				top = Math.max(y, clipTop);
				// Right and bottom are cut to the parent clip, so a child never reaches past its
				// container.
				right = Math.min(x + component.boundsWidth * 1967249471, clipRight);
				bottom = Math.min(y + component.sizeAsX * -1112022365, clipBottom);
			}
			// An empty clip also skips this component's options, children and sub-interface, as
			// none of it would be drawn.
			if (left >= right || top >= bottom) {
				continue;
			}
			// Right and bottom are exclusive, so a mouse on a component's right edge is outside
			// it.
			if (mouseX >= left && mouseY >= top && mouseX < right && mouseY < bottom) {
				// The non-zero test keeps every component whose value is 0 from matching while
				// hashSeedA reads as 0.
				if (component.modelsWidth * 1386120869 != 0
						&& component.modelsWidth * 1386120869 == WidgetNode.hashSeedA * -2064277879) {
					OutgoingPacket.sharedEmitter = component;
				}
				if (component.modelsWidth * 1386120869 == WidgetNode.hashSeedO * -2141197573) {
					SceneView.addMinimapEntry(component, mouseX - x, mouseY - y);
				}
				// The scene view takes the mouse unless a component drawn after it, a container
				// aside, is under the mouse too (guess: any that draws, clickable or not).
				boolean view = component.modelsWidth * 1386120869 == WidgetNode.sharedCounter * 905428307;
				// A container (type 0) leaves hasHover as earlier components set it. Any other
				// component found later in the walk overrides it.
				if (view || component.typeCode * -505187837 != 0) {
					hasHover = view;
				}
				// Options are added in walk order, so a component found later, drawn above, puts
				// its options after those below it.
				CachedDefinition.addPlayerMenuOptions(component, mouseX - x, mouseY - y, 0);
			}
			// A container's own options come first, then its children, dynamic children and opened
			// sub-interface, in the order they are drawn on top.
			if (component.typeCode * -505187837 == 0) {
				int id = component.entityHashBase * 1036543307;
				// Children move against the container's scroll; the clip passed to them does not.
				int childX = x - component.scrollX * 535236303;
				int childY = y - component.scrollY * -580816625;
				// The same array is passed down, with the container's id as parent and its clipped
				// rectangle as the new clip.
				handleMenuAction(group, components, id, left, top, right, bottom, childX, childY, mouseX, mouseY);
				if (component.variants != null) {
					// Dynamic children are a separate array, walked with the same parent id and
					// clip.
					handleMenuAction(group, component.variants, id, left, top, right, bottom, childX, childY, mouseX, mouseY);
				}
				Action sub = (Action) openInterfaces.get(id);
				if (sub != null) {
					// The sub-interface is placed at the container's own position, without the
					// scroll that shifts its children.
					MessageWriter.dispatchMenuAction(sub, sub.interfaceId * -356065903, left, top, right, bottom, x, y, mouseX, mouseY, 515640165);
				}
			}
		}
	}

	/**
	 * Gives the applet its parameters and a code base on the server host.
	 */
	static final class ParameterStub implements AppletStub {

		final client shell;

		final Map<String, String> parameters;

		ParameterStub(client shell, Map<String, String> parameters) {
			this.shell = shell;
			this.parameters = parameters;
		}

		@Override
		public boolean isActive() {
			// Active until the shell's shutdown flag is set.
			return !shutdown;
		}

		@Override
		public URL getDocumentBase() {
			// The document base is always the code base.
			return this.getCodeBase();
		}

		/**
		 * The server host at the world's first port (guess: the pages the code asks for under
		 * its code base, such as the error report, come from the one server the client knows).
		 */
		@Override
		public URL getCodeBase() {
			try {
				ExceptionWrapper server = ServerConfig.defaultRecord;
				// A port of -1 makes URL use the protocol's default when no server record is set.
				// The host parameter is always filled, since main puts a default for it.
				return new URL("http", this.parameters.get("host"), server != null ? server.defaultPort * 157505523 : -1, "/");
			} catch (MalformedURLException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public String getParameter(String name) {
			return this.parameters.get(name);
		}

		@Override
		public AppletContext getAppletContext() {
			// There is no applet context, so callers must allow for null.
			return null;
		}

		@Override
		public void appletResize(int width, int height) {
			this.shell.setSize(width, height);
		}
	}
}
