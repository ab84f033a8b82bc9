/*
 * Resolves named sprite groups in a map_ge IndexedCache to ids, checks how many of those groups
 * load, turns their sprites into CacheEntry arrays held in static fields here and on other
 * classes, and nulls those fields again. The methods depend on call order through shared static
 * state: loadMapConfig and a loadFullIds variant must store the ids before countLoadedParts,
 * loadModels, loadAllModels, getFullIds or loadFullModels read them. Each id is written multiplied
 * by one constant and read multiplied by another, and every site for one id uses the same pair, so
 * a changed constant must be changed at all of them. The rest are script handlers that read one
 * int and hand it on, two methods that send a name in an outgoing packet, and a string replace.
 */
package unnamed;

public class TextUtil {

	/**
	 * Every id field here holds a group index as multiplied at its write site; read it only
	 * through the multiplier the existing read sites use, never as a raw value.
	 */
	static int headIconsPkId;
	  static int p11FullIdValue;
	  static int nameIconsId;
	  static int headIconsPrayerId;
	  static int hintHeadIconsId;
	  static int otherLevelId;
	  static int crossId;
	  /**
	   * One CacheEntry per sprite of the hint_mapmarkers group, in the order
	   * SpriteDecoder.loadSprites returned them.
	   */
	  static CacheEntry[] mapMarkerModels;
	  static int p11FullId;
	  static int mapDotsId;
	  /**
	   * Raw data of the p11_full group, loaded next to the BaseFont stored in
	   * ScriptCommands.sharedHandle.
	   */
	  static ByteDump modelsLoadedA;
	  /**
	   * Raw data of the p12_full group, loaded next to the BaseFont stored in ObjectSpawn.world.
	   */
	  public static ByteDump modelsLoadedB;
	  /**
	   * BaseFont of the b12_full group; its raw data goes to DefaultWorld.defaultFont.
	   */
	  public static BaseFont modelsLoadedC;
	  /**
	   * One CacheEntry per sprite of the headicons_prayer group.
	   */
	  static CacheEntry[] prayerModels;
	  static int mapFlagId;
	  public static int sharedValue;
	  public static int getFixedSize()
	  {
	    return 12;
	  }
	  /**
	   * Looks up twelve named groups in map_ge and stores each index, scaled by its own constant,
	   * in a field of this class or of another one. countLoadedParts and both sprite loaders read
	   * these fields, so this call must come first; the fields of this class read 0 until it runs.
	   */
	  public static void loadMapConfig(IndexedCache map_ge) {
	    headIconsPkId = 461785945 * map_ge.findGroupIndex("headicons_pk", -1411731353);
	    headIconsPrayerId = -592796745 * map_ge.findGroupIndex("headicons_prayer", -1411731353);
	    hintHeadIconsId = 1102346951 * map_ge.findGroupIndex("hint_headicons", -1411731353);
	    // The hint_mapmarkers id is kept in ScriptCommands4.stackDepth, and the sprite loaders and
	    // countLoadedParts read it from there.
	    ScriptCommands4.stackDepth = -118621793 * map_ge.findGroupIndex("hint_mapmarkers", -1411731353);
	    mapFlagId = -1799700763 * map_ge.findGroupIndex("mapflag", -1411731353);
	    crossId = -2045724251 * map_ge.findGroupIndex("cross", -1411731353);
	    mapDotsId = 259162545 * map_ge.findGroupIndex("mapdots", -1411731353);
	    nameIconsId = 1431101579 * map_ge.findGroupIndex("name_icons", -1411731353);
	    // floorshadows is resolved here and counted by countLoadedParts, but neither sprite loader
	    // builds entries from it.
	    NpcActions.floorShadowsId = -867592597 * map_ge.findGroupIndex("floorshadows", -1411731353);
	    DialogHelper.compassId = -966613667 * map_ge.findGroupIndex("compass", -1411731353);
	    otherLevelId = -1661986577 * map_ge.findGroupIndex("otherlevel", -1411731353);
	    // The hint_mapedge id goes to ScriptOps8.counter and feeds the last array the sprite
	    // loaders build.
	    ScriptOps8.counter = -1403152721 * map_ge.findGroupIndex("hint_mapedge", -1411731353);
	    }
	  
	  /**
	   * Resolves p11_full, p12_full and b12_full for getFullIds and loadFullModels. The names do
	   * not match the fields one to one: p12_full lands in p11FullIdValue and b12_full in
	   * IndexCounters.pendingCount.
	   */
	  public static void loadFullIds(IndexedCache map_ge)
	  {
	    p11FullId = 1159029721 * map_ge.findGroupIndex("p11_full", -1411731353);
	    p11FullIdValue = 79968343 * map_ge.findGroupIndex("p12_full", -1411731353);
	    IndexCounters.pendingCount = 2079964127 * map_ge.findGroupIndex("b12_full", -1411731353);
	  }
	  /**
	   * For each id from loadMapConfig other than floorshadows, asks SpriteDecoder.loadSprites for
	   * the group's sprites, wraps each through game.createEntry and stores the array in a static
	   * field; compass and otherlevel use loadSprite and yield one entry each. Every array has the
	   * length of what loadSprites returned, and a later call replaces the arrays rather than
	   * adding to them. The mapflag, mapdots and name_icons sprites get a random colour shift
	   * before wrapping, so two loads give slightly different colours.
	   */
	  public static void loadModels(RenderContext game, IndexedCache map_ge)
	  {
	    AbstractCanvas[] sprites = SpriteDecoder.loadSprites(map_ge, 633294057 * headIconsPkId, 0);
	    TileCoord.cache = new CacheEntry[sprites.length];
	    for (int i = 0; i < sprites.length; i++) {
	      TileCoord.cache[i] = game.createEntry(sprites[i], true);
	    }

	    AbstractCanvas[] prayerSprites = SpriteDecoder.loadSprites(map_ge, 2052237831 * headIconsPrayerId, 0);
	    prayerModels = new CacheEntry[prayerSprites.length];
	    for (int i = 0; i < prayerSprites.length; i++) {
	      prayerModels[i] = game.createEntry(prayerSprites[i], true);
	    }

	    AbstractCanvas[] hintSprites = SpriteDecoder.loadSprites(map_ge, -1506007305 * hintHeadIconsId, 0);
	    SceneObjectSlot.pendingItems = new CacheEntry[hintSprites.length];
	    for (int i = 0; i < hintSprites.length; i++) {
	      SceneObjectSlot.pendingItems[i] = game.createEntry(hintSprites[i], true);
	    }

	    AbstractCanvas[] markerSprites = SpriteDecoder.loadSprites(map_ge, 1500439135 * ScriptCommands4.stackDepth, 0);
	    mapMarkerModels = new CacheEntry[markerSprites.length];
	    for (int i = 0; i < markerSprites.length; i++) {
	      mapMarkerModels[i] = game.createEntry(markerSprites[i], true);
	    }

	    AbstractCanvas[] flagSprites = SpriteDecoder.loadSprites(map_ge, -1704079635 * mapFlagId, 0);
	    ModelPart.tileCache = new CacheEntry[flagSprites.length];
	    // Each colour argument is -25 + (int)(r * 50) with its own r from Math.random() in [0, 1),
	    // so it lies in -25..24; r = 0.5 gives 0 and r = 0.99 gives 24.
	    int flagJitter = 25;
	    for (int i = 0; i < flagSprites.length; i++) {
	      // addToColours runs before createEntry so that the entry is built from the altered sprite.
	      flagSprites[i].addToColours(-flagJitter + (int)(Math.random() * flagJitter * 2.0D), -flagJitter + (int)(Math.random() * flagJitter * 2.0D), -flagJitter + (int)(Math.random() * flagJitter * 2.0D));
	      ModelPart.tileCache[i] = game.createEntry(flagSprites[i], true);
	    }

	    AbstractCanvas[] crossSprites = SpriteDecoder.loadSprites(map_ge, 1659340333 * crossId, 0);
	    TimeSource.entries = new CacheEntry[crossSprites.length];
	    for (int i = 0; i < crossSprites.length; i++) {
	      TimeSource.entries[i] = game.createEntry(crossSprites[i], true);
	    }

	    AbstractCanvas[] dotSprites = SpriteDecoder.loadSprites(map_ge, mapDotsId * -1863112879, 0);
	    MiscUtil2.cacheEntries = new CacheEntry[dotSprites.length];
	    // The same formula with 12 gives offsets in -12..11: r = 0 gives -12 and r = 0.5 gives 0.
	    int dotJitter = 12;
	    for (int i = 0; i < dotSprites.length; i++) {
	      dotSprites[i].addToColours(-dotJitter + (int)(Math.random() * dotJitter * 2.0D), -dotJitter + (int)(Math.random() * dotJitter * 2.0D), -dotJitter + (int)(Math.random() * dotJitter * 2.0D));
	      MiscUtil2.cacheEntries[i] = game.createEntry(dotSprites[i], true);
	    }

	    AbstractCanvas[] nameIconSprites = SpriteDecoder.loadSprites(map_ge, nameIconsId * 1924957987, 0);
	    ViewMode.cachedDescriptors = new CacheEntry[nameIconSprites.length];
	    int iconJitter = 12;
	    for (int i = 0; i < nameIconSprites.length; i++) {
	      nameIconSprites[i].addToColours(-iconJitter + (int)(Math.random() * iconJitter * 2.0D), -iconJitter + (int)(Math.random() * iconJitter * 2.0D), -iconJitter + (int)(Math.random() * iconJitter * 2.0D));
	      ViewMode.cachedDescriptors[i] = game.createEntry(nameIconSprites[i], true);
	    }

	    // The compass entry is stored in DialogHelper.cursorEntry and the otherlevel one in
	    // ResourceCache.sharedState; these two are single entries, not arrays.
	    DialogHelper.cursorEntry = game.createEntry(SpriteDecoder.loadSprite(map_ge, DialogHelper.compassId * -787687691, 0), true);
	    ResourceCache.sharedState = game.createEntry(SpriteDecoder.loadSprite(map_ge, -321513969 * otherLevelId, 0), true);
	    AbstractCanvas[] edgeSprites = SpriteDecoder.loadSprites(map_ge, -1435926449 * ScriptOps8.counter, 0);
	    ScriptOpcodes.scriptEntries = new CacheEntry[edgeSprites.length];
	    for (int i = 0; i < edgeSprites.length; i++)
	      ScriptOpcodes.scriptEntries[i] = game.createEntry(edgeSprites[i], true);
	  }

	  /**
	   * Same three lookups and constants as loadFullIds; keep every copy in step, since they all
	   * write the same fields.
	   */
	  public static void loadFullIdsCopy(IndexedCache map_ge)
	  {
	    p11FullId = 1159029721 * map_ge.findGroupIndex("p11_full", -1411731353);
	    p11FullIdValue = 79968343 * map_ge.findGroupIndex("p12_full", -1411731353);
	    IndexCounters.pendingCount = 2079964127 * map_ge.findGroupIndex("b12_full", -1411731353);
	  }

	  /**
	   * Nulls the entries built by loadModels and the three mixers from loadFullModels.
	   * modelsLoadedA, modelsLoadedB and DefaultWorld.defaultFont keep their values.
	   */
	  static void clearModels()
	  {
	    ScriptCommands.sharedHandle = null;
	    ObjectSpawn.world = null;
	    modelsLoadedC = null;
	    TileCoord.cache = null;
	    prayerModels = null;
	    SceneObjectSlot.pendingItems = null;
	    mapMarkerModels = null;
	    ModelPart.tileCache = null;
	    TimeSource.entries = null;
	    MiscUtil2.cacheEntries = null;
	    ViewMode.cachedDescriptors = null;
	    DialogHelper.cursorEntry = null;
	    ResourceCache.sharedState = null;
	    ScriptOpcodes.scriptEntries = null;
	  }
	  
	  /**
	   * Returns a new array of the p11_full, p12_full and b12_full ids in that order, each read
	   * through the multiplier loadFullModels also uses. p11FullId and p11FullIdValue hold 0 until
	   * a loadFullIds variant runs, and 0 times any multiplier stays 0.
	   */
	  public static int[] getFullIds() {
		  return new int[] {-1126241175 * p11FullId, 1548497767 * p11FullIdValue, -1954168801 * IndexCounters.pendingCount};
	  }
	  
	  /**
	   * Same result as getFullIds; each call builds a fresh array, so a caller may change it
	   * freely.
	   */
	  public static int[] getFullIdsCopy() {
		  return new int[] {-1126241175 * p11FullId, 1548497767 * p11FullIdValue, -1954168801 * IndexCounters.pendingCount};
	  }
	  
	  /**
	   * Fetches a BaseFont object and the raw data for each of the three full ids from
	   * client.gameCache through CacheStore.store, one pair per id. The ids must already be set by
	   * a loadFullIds variant. An object that is not a BaseFont fails the cast with
	   * ClassCastException, which is not caught here.
	   */
	  public static void loadFullModels(RenderContext game) {
		  ScriptCommands.sharedHandle = (BaseFont)CacheStore.store.getObject(client.gameCache, -1126241175 * p11FullId, true, true, 1927720825);
		  modelsLoadedA = CacheStore.store.getData(client.gameCache, -1126241175 * p11FullId, (byte)0);
		  ObjectSpawn.world = (BaseFont)CacheStore.store.getObject(client.gameCache, 1548497767 * p11FullIdValue, true, true, 739528037);
		  modelsLoadedB = CacheStore.store.getData(client.gameCache, 1548497767 * p11FullIdValue, (byte)0);
		  modelsLoadedC = (BaseFont)CacheStore.store.getObject(client.gameCache, -1954168801 * IndexCounters.pendingCount, true, true, 1160817769);
		  DefaultWorld.defaultFont = CacheStore.store.getData(client.gameCache, -1954168801 * IndexCounters.pendingCount, (byte)0);
	  }

	  /**
	   * Same lookups as loadFullIds, writing the same three fields.
	   */
	  public static void loadFullIdsSecond(IndexedCache map_ge)
	  {
	    p11FullId = 1159029721 * map_ge.findGroupIndex("p11_full", -1411731353);
	    p11FullIdValue = 79968343 * map_ge.findGroupIndex("p12_full", -1411731353);
	    IndexCounters.pendingCount = 2079964127 * map_ge.findGroupIndex("b12_full", -1411731353);
	  }

	  public static int getBorderSize() {
	    return 12;
	  }

	  TextUtil()
	    throws Throwable
	  {
	    try
	    {
	      throw new Error();
	    }
	    catch (RuntimeException localRuntimeException)
	    {
	      throw ExceptionWrapper.wrapException(localRuntimeException, "r.<init>(" + ')');
	    }
	  }

	  /**
	   * Same fetches and targets as loadFullModels; only the last int argument of each getObject
	   * call differs.
	   */
	  public static void loadFullModelsCopy(RenderContext game)
	  {
	    ScriptCommands.sharedHandle = (BaseFont)CacheStore.store.getObject(client.gameCache, -1126241175 * p11FullId, true, true, 1209105143);
	    modelsLoadedA = CacheStore.store.getData(client.gameCache, -1126241175 * p11FullId, (byte)0);
	    ObjectSpawn.world = (BaseFont)CacheStore.store.getObject(client.gameCache, 1548497767 * p11FullIdValue, true, true, 2044240592);
	    modelsLoadedB = CacheStore.store.getData(client.gameCache, 1548497767 * p11FullIdValue, (byte)0);
	    modelsLoadedC = (BaseFont)CacheStore.store.getObject(client.gameCache, -1954168801 * IndexCounters.pendingCount, true, true, 1501250774);
	    DefaultWorld.defaultFont = CacheStore.store.getData(client.gameCache, -1954168801 * IndexCounters.pendingCount, (byte)0);
	  }

	  /**
	   * Same sequence, constants and colour jitter as loadModels, writing the same static fields,
	   * so whichever of the two runs last decides their contents.
	   */
	  public static void loadAllModels(RenderContext game, IndexedCache map_ge)
	  {
	    AbstractCanvas[] sprites = SpriteDecoder.loadSprites(map_ge, 633294057 * headIconsPkId, 0);
	    TileCoord.cache = new CacheEntry[sprites.length];
	    for (int i = 0; i < sprites.length; i++) {
	      TileCoord.cache[i] = game.createEntry(sprites[i], true);
	    }

	    AbstractCanvas[] prayerSprites = SpriteDecoder.loadSprites(map_ge, 2052237831 * headIconsPrayerId, 0);
	    prayerModels = new CacheEntry[prayerSprites.length];
	    for (int i = 0; i < prayerSprites.length; i++) {
	      prayerModels[i] = game.createEntry(prayerSprites[i], true);
	    }

	    AbstractCanvas[] hintSprites = SpriteDecoder.loadSprites(map_ge, -1506007305 * hintHeadIconsId, 0);
	    SceneObjectSlot.pendingItems = new CacheEntry[hintSprites.length];
	    for (int i = 0; i < hintSprites.length; i++) {
	      SceneObjectSlot.pendingItems[i] = game.createEntry(hintSprites[i], true);
	    }

	    AbstractCanvas[] markerSprites = SpriteDecoder.loadSprites(map_ge, 1500439135 * ScriptCommands4.stackDepth, 0);
	    mapMarkerModels = new CacheEntry[markerSprites.length];
	    for (int i = 0; i < markerSprites.length; i++) {
	      mapMarkerModels[i] = game.createEntry(markerSprites[i], true);
	    }

	    AbstractCanvas[] flagSprites = SpriteDecoder.loadSprites(map_ge, -1704079635 * mapFlagId, 0);
	    ModelPart.tileCache = new CacheEntry[flagSprites.length];
	    int flagJitter = 25;
	    for (int i = 0; i < flagSprites.length; i++) {
	      flagSprites[i].addToColours(-flagJitter + (int)(Math.random() * flagJitter * 2.0D), -flagJitter + (int)(Math.random() * flagJitter * 2.0D), -flagJitter + (int)(Math.random() * flagJitter * 2.0D));
	      ModelPart.tileCache[i] = game.createEntry(flagSprites[i], true);
	    }

	    AbstractCanvas[] crossSprites = SpriteDecoder.loadSprites(map_ge, 1659340333 * crossId, 0);
	    TimeSource.entries = new CacheEntry[crossSprites.length];
	    for (int i = 0; i < crossSprites.length; i++) {
	      TimeSource.entries[i] = game.createEntry(crossSprites[i], true);
	    }

	    AbstractCanvas[] dotSprites = SpriteDecoder.loadSprites(map_ge, mapDotsId * -1863112879, 0);
	    MiscUtil2.cacheEntries = new CacheEntry[dotSprites.length];
	    int dotJitter = 12;
	    for (int i = 0; i < dotSprites.length; i++) {
	      dotSprites[i].addToColours(-dotJitter + (int)(Math.random() * dotJitter * 2.0D), -dotJitter + (int)(Math.random() * dotJitter * 2.0D), -dotJitter + (int)(Math.random() * dotJitter * 2.0D));
	      MiscUtil2.cacheEntries[i] = game.createEntry(dotSprites[i], true);
	    }

	    AbstractCanvas[] nameIconSprites = SpriteDecoder.loadSprites(map_ge, nameIconsId * 1924957987, 0);
	    ViewMode.cachedDescriptors = new CacheEntry[nameIconSprites.length];
	    int iconJitter = 12;
	    for (int i = 0; i < nameIconSprites.length; i++) {
	      nameIconSprites[i].addToColours(-iconJitter + (int)(Math.random() * iconJitter * 2.0D), -iconJitter + (int)(Math.random() * iconJitter * 2.0D), -iconJitter + (int)(Math.random() * iconJitter * 2.0D));
	      ViewMode.cachedDescriptors[i] = game.createEntry(nameIconSprites[i], true);
	    }

	    DialogHelper.cursorEntry = game.createEntry(SpriteDecoder.loadSprite(map_ge, DialogHelper.compassId * -787687691, 0), true);
	    ResourceCache.sharedState = game.createEntry(SpriteDecoder.loadSprite(map_ge, -321513969 * otherLevelId, 0), true);
	    AbstractCanvas[] edgeSprites = SpriteDecoder.loadSprites(map_ge, -1435926449 * ScriptOps8.counter, 0);
	    ScriptOpcodes.scriptEntries = new CacheEntry[edgeSprites.length];
	    for (int i = 0; i < edgeSprites.length; i++)
	      ScriptOpcodes.scriptEntries[i] = game.createEntry(edgeSprites[i], true);
	  }

	  /**
	   * Another copy of loadFullIds.
	   */
	  public static void loadFullIdsThird(IndexedCache map_ge)
	  {
	    p11FullId = 1159029721 * map_ge.findGroupIndex("p11_full", -1411731353);
	    p11FullIdValue = 79968343 * map_ge.findGroupIndex("p12_full", -1411731353);
	    IndexCounters.pendingCount = 2079964127 * map_ge.findGroupIndex("b12_full", -1411731353);
	  }

	  /**
	   * Nulls the same fourteen fields as clearModels; reading those arrays before a loader runs
	   * again meets null.
	   */
	  static void clearModelRefs()
	  {
	    ScriptCommands.sharedHandle = null;
	    ObjectSpawn.world = null;
	    modelsLoadedC = null;
	    TileCoord.cache = null;
	    prayerModels = null;
	    SceneObjectSlot.pendingItems = null;
	    mapMarkerModels = null;
	    ModelPart.tileCache = null;
	    TimeSource.entries = null;
	    MiscUtil2.cacheEntries = null;
	    ViewMode.cachedDescriptors = null;
	    DialogHelper.cursorEntry = null;
	    ResourceCache.sharedState = null;
	    ScriptOpcodes.scriptEntries = null;
	  }

	  /**
	   * Asks map_ge.loadSingleFile about each of the twelve ids from loadMapConfig, floorshadows
	   * included, and adds one per true answer, so the result runs 0..12 and 12 means every group
	   * answered true. The ids are read through the same multipliers as in the sprite loaders.
	   */
	  public static int countLoadedParts(IndexedCache map_ge)
	  {
	    int count = 0;
	    if (map_ge.loadSingleFile(headIconsPkId * 633294057, -277492232)) {
	      count++;
	    }
	    if (map_ge.loadSingleFile(2052237831 * headIconsPrayerId, -277492232)) {
	      count++;
	    }
	    if (map_ge.loadSingleFile(-1506007305 * hintHeadIconsId, -277492232)) {
	      count++;
	    }
	    if (map_ge.loadSingleFile(1500439135 * ScriptCommands4.stackDepth, -277492232)) {
	      count++;
	    }
	    if (map_ge.loadSingleFile(-1704079635 * mapFlagId, -277492232)) {
	      count++;
	    }
	    if (map_ge.loadSingleFile(1659340333 * crossId, -277492232)) {
	      count++;
	    }
	    if (map_ge.loadSingleFile(mapDotsId * -1863112879, -277492232)) {
	      count++;
	    }
	    if (map_ge.loadSingleFile(nameIconsId * 1924957987, -277492232)) {
	      count++;
	    }
	    if (map_ge.loadSingleFile(-768776637 * NpcActions.floorShadowsId, -277492232)) {
	      count++;
	    }
	    if (map_ge.loadSingleFile(DialogHelper.compassId * -787687691, -277492232)) {
	      count++;
	    }
	    if (map_ge.loadSingleFile(-321513969 * otherLevelId, -277492232)) {
	      count++;
	    }
	    if (map_ge.loadSingleFile(-1435926449 * ScriptOps8.counter, -277492232)) {
	      count++;
	    }
	    
	    return count;
	  }

	  /**
	   * Third copy of clearModels, nulling the same fields in the same order.
	   */
	  static void clearModelRefsAlt()
	  {
	    ScriptCommands.sharedHandle = null;
	    ObjectSpawn.world = null;
	    modelsLoadedC = null;
	    TileCoord.cache = null;
	    prayerModels = null;
	    SceneObjectSlot.pendingItems = null;
	    mapMarkerModels = null;
	    ModelPart.tileCache = null;
	    TimeSource.entries = null;
	    MiscUtil2.cacheEntries = null;
	    ViewMode.cachedDescriptors = null;
	    DialogHelper.cursorEntry = null;
	    ResourceCache.sharedState = null;
	    ScriptOpcodes.scriptEntries = null;
	  }

	  /**
	   * Reads one int from state.intStack at the slot named by the adjusted intStackSize times
	   * 1830323725. That int selects an entry through OpcodeMapper.getCachedEntry, and its high 16
	   * bits (index >> 16) select the ObjectRegistry.cachedEntries slot: index 327683 gives slot
	   * 5. Both go with state to LoginController2.executeSetBoolOp. A high half outside the array
	   * throws, and the catch wraps that with the tag r.ch.
	   */
	  static final void runSpecialOp(ScriptState state, int x)
	  {
	    try {
	      int index = state.intStack[((state.intStackSize -= -1803142971) * 1830323725)];

	      LoginController2.executeSetBoolOp(OpcodeMapper.getCachedEntry(index, (short)-15677), ObjectRegistry.cachedEntries[(index >> 16)], state, 1837001856);
	    }
	    catch (RuntimeException localRuntimeException) {
	      throw ExceptionWrapper.wrapException(localRuntimeException, "r.ch(" + ')');
	    }
	  }

	  /**
	   * Same read and split as runSpecialOp, passing the pair to AudioResampler.runOpcode instead.
	   */
	  static final void runOpVarbit(ScriptState state, int x)
	  {
	    try
	    {
	      int index = state.intStack[((state.intStackSize -= -1803142971) * 1830323725)];

	      AudioResampler.runOpcode(OpcodeMapper.getCachedEntry(index, (short)-11394), ObjectRegistry.cachedEntries[(index >> 16)], state, 1638533340); // by-id twin of cu.iz (mc.ig); guard as ScriptOps6 passes it
	    }
	    catch (RuntimeException localRuntimeException) {
	      throw ExceptionWrapper.wrapException(localRuntimeException, "r.ix(" + ')');
	    }
	  }

	  /**
	   * Same read and split as runSpecialOp, passing the pair to ArraySorter.assignNamedValue.
	   */
	  static final void runOpMapDot(ScriptState state, byte x)
	  {
	    try {
	      int index = state.intStack[((state.intStackSize -= -1803142971) * 1830323725)];

	      ArraySorter.assignNamedValue(OpcodeMapper.getCachedEntry(index, (short)-25411), ObjectRegistry.cachedEntries[(index >> 16)], state, (byte)-5);
	    }
	    catch (RuntimeException localRuntimeException) {
	      throw ExceptionWrapper.wrapException(localRuntimeException, "r.ma(" + ')');
	    }
	  }

	  /**
	   * Sends a packet carrying the name's size, then the name as given, in that order. A null
	   * name throws at equals, and the failure is wrapped.
	   */
	  public static final void addFriend(String name, int x)
	  {
	    try
	    {
	      // An empty name leaves before any packet is built or queued.
	      if (name.equals("")) {
	        if (x <= -1149017604)
	        {
	          while (true) {}
	        }

	        return;
	      }

	      // The packet is built with this connection's cipher and queued on the same connection,
	      // so both uses share one selectPanel result.
	      ConnectionManager sessionInfo = StateHolder.selectPanel(-285736089);
	      OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind84, sessionInfo.cipher, 396333994);
	      packet.buffer.writeByte(ByteBuffer2.stringSize(name), -240510473);
	      packet.buffer.writeString(name, -1631358857);
	      sessionInfo.enqueueBuffer(packet, (byte)-14);
	    }
	    catch (RuntimeException localRuntimeException) {
	      throw ExceptionWrapper.wrapException(localRuntimeException, "r.kz(" + ')');
	    }
	  }

	  /**
	   * Scans client.entries for the first title that ScriptOps7.matchesPrefix accepts, given name
	   * and its sanitized form plus the title and its sanitized form. On a match it shifts later
	   * entries down over it, refreshes client.savedCount from client.nextSlot, sends the name in
	   * a packet and stops. A null name, a name that sanitizes to null, or no match changes
	   * nothing and sends nothing.
	   */
	  public static final void removeFriend(String name, byte x)
	  {
	    try
	    {
	      if (null == name) {
	        if (x >= 5)
	        {
	          return;
	        }

	        return;
	      }

	      // Sanitizing happens once for name here and once per entry title inside the loop.
	      String sanitizedName = ScriptExecutor.sanitizeText(name, 1156543519);

	      if (null == sanitizedName) {
	        if (x >= 5)
	        {
	          while (true) {}
	        }

	        return;
	      }

	      for (int i = 0; i < 1689378151 * client.entryCount; i++) {
	        if (x >= 5)
	        {
	          while (true) {}
	        }

	        String entryName = client.entries[i].title;
	        String sanitizedEntry = ScriptExecutor.sanitizeText(entryName, 1156543519);

	        if (!ScriptOps7.matchesPrefix(name, sanitizedName, entryName, sanitizedEntry, -2000744844)) {
	          continue;
	        }

	        if (x >= 5)
	        {
	          return;
	        }

	        // Remove the matching entry by shifting the rest down
	        client.entryCount -= -1417089449;
	        // The copy runs up to the count as adjusted on the line above; the slot just past that
	        // count is not cleared and keeps its old reference.
	        for (int j = i; j < 1689378151 * client.entryCount; j++) {
	          client.entries[j] = client.entries[(j + 1)];
	        }
	        client.savedCount = (2121220779 * client.nextSlot);
	        ConnectionManager sessionInfo = StateHolder.selectPanel(-1197738817);
	        OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind17, sessionInfo.cipher, -1059978277);
	        // The packet carries name as the caller gave it, not sanitizedName.
	        packet.buffer.writeByte(ByteBuffer2.stringSize(name), -240510473);
	        packet.buffer.writeString(name, -569142847);
	        sessionInfo.enqueueBuffer(packet, (byte)39);
	        break;
	      }
	    }
	    catch (RuntimeException localRuntimeException) {
	      throw ExceptionWrapper.wrapException(localRuntimeException, "r.li(" + ')');
	    }
	  }

	  /**
	   * Returns text with every occurrence of target replaced by replacement, scanning left to right;
	   * text that a replacement inserts is not scanned again.
	   */
	  public static String replace(String text, String target, String replacement, int unused)
	  {
	    // The builder is sized to text; longer replacements just make it grow.
	    StringBuilder sb = new StringBuilder(text.length());
	    int last = 0;
	    for (int idx = text.indexOf(target); idx >= 0; idx = text.indexOf(target, last))
	    {
	      sb.append(text, last, idx).append(replacement);
	      last = idx + target.length();
	    }
	    // Example: replace("aaa", "aa", "b") matches at 0, appends "b", moves last to 2, finds no
	    // further match and appends the tail "a", giving "ba"; matches never overlap.
	    return sb.append(text.substring(last)).toString();
	  }
}
