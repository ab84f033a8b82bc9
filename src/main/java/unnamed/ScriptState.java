package unnamed;

/**
 * The running state of one client script: the int, object and long stacks, the current script
 * with its program counter and locals, the saved frames of its callers, and the two component
 * references that component ops act on (useSecondary picks the second).
 */
public class ScriptState {

	/**
	 * Fixed at 1000 entries; intStackSize, once unscaled, indexes into it.
	 */
	int[] intStack = new int[1000];
	// Stored times -1803142971; read times 1830323725.
	int intStackSize;
	Object[] objectStack = new Object[1000];
	// Stored times 1599811297; read times 800494881.
	int objectStackSize;
	long[] longStack = new long[1000];
	// Stored times 1038383731; read times 1519499963.
	int longStackSize;

	ConfigDefinition script;
	ValueType[] instructions;
	int[] intOperands;
	// Stored times 1481912413; read times -553311243.
	int pc;
	int[] intLocals;
	Object[] objectLocals;
	long[] longLocals;

	/**
	 * Room for at most 50 saved caller frames.
	 */
	ObjectPool[] frames = new ObjectPool[50];
	// Stored times 425596361; read times 1546916985.
	int frameCount;

	// The script's int arrays and their current lengths.
	int[][] arrays = new int[5][5000];
	/**
	 * Five arrays of 5000 ints each, made up front; each length says how much of its array is in
	 * use.
	 */
	int[] arrayLengths = new int[5];

	// The table row that the value-writing ops fill in and then send.
	CacheIndex activeIndex;

	// What the script was started for, set by the launcher only while the script runs: an
	// entity (with its slot, stored times -1153145949 and read times 1533863947), a location or a
	// drawable element.
	Target target;
	int targetSlot;
	Turret turret;
	Drawable drawable;

	// The channel that the last lookup op found, for the ops that read from it.
	SoundBank activeTileInfo;

	// The settings table that the find ops select, for the ops that read its entries, names, flags
	// and bit fields, and its vars (keyed by game mode id << 16 | var id).
	TableCache stringTable;

	// The file chooser a script opened, until an op collects its choice.
	FileChooserTask fileRequest;

	// A value of the event that started the script, copied in unscaled by the launcher
	// (ParamDecoder).
	int lastError;

	// guess: what the ops read as frame and activeInfo, typed from those reads; nothing sets them
	// yet (see ScriptFrame, ActiveInfo).
	ScriptFrame frame;
	ActiveInfo activeInfo;
	// guess: what the find ops read as context.key, the group they select a child from
	// (WorldPosition.checkInteractable, NodeQueue); nothing sets it yet (see ScriptScope).
	ScriptScope context;

	// The loc and the drawable element that a script was started for, as the ops on them read
	// them: each has an op pushing its coordinates, one its bounds and one its height, as the
	// target has (ci.arm, vd.ary, ge.arv). The launchers set them beside turret and drawable.
	// guess: which of the two sets is the loc's: counterReader (qg.are), buffer (ev.arn) and
	// layout (ri.aro) are taken as the loc (one object under three names), world (cg.arf, le.art,
	// eg.aru) as the drawable; nothing in the code tells them apart.
	Effect layout;
	Effect buffer;
	Effect counterReader;
	Effect world;

	// guess: the int array that GraphicsReporter.arrayLookup (w.yq) indexes, like frame.intValues
	// in ef.xn, and the count that DisplayHost.pushItemCount (ob.yg) reads beside
	// activeInfo.settingValue (gj.ye); typed from those reads, nothing sets them yet.
	ScriptFrame arrayTable;
	ActiveInfo itemSource;

	// Never set: LightingKey.pushStringResult calls the static ByteUtil.resolve through it, which
	// needs no instance.
	ByteUtil textResolver;

	// The varp value that StackOpHandler.popVarp sets and pushVarpValue reads back.
	VarpState varps = new VarpState();

	boolean useSecondary;
	SceneRef primaryRef = new SceneRef();
	SceneRef secondaryRef = new SceneRef();

	/**
	 * Projects a point of the map to the screen and leaves it in client.projectedPoint, relative
	 * to the viewport: x and z are world units on the given plane, and the point is raised from
	 * the ground there by lift and height (y grows downward). Both values are -1 when the point
	 * is off the map or behind the camera.
	 */
	static final void focusOn(int plane, int x, int z, int lift, int height, boolean flag, byte guard) {
		// Guess: the fourth argument (0 in two callers, an entity size times 256 in the third)
		// raises the point like height does; every caller passes flag false, so it selects nothing
		// here.
		int tileX = x >> 9;
		// Shifting right by 9 gives the tile: 512 world units per tile, so x = 1300 is tile 2.
		int tileZ = z >> 9;
		// Negative x or z are tested on their own: the shift rounds them down to tile -1 or below,
		// which the size checks alone would let through.
		if (x < 0 || z < 0 || tileX > client.worldView.getSizeX(-1903113868) - 1 || tileZ > client.worldView.getSizeY((byte) -57) - 1) {
			// Both coordinates are set together, so a caller may test either one.
			client.projectedPoint[0] = client.projectedPoint[1] = -1.0F;
			return;
		}
		// y grows downward, so lift and height are subtracted: ground 100, lift 0 and height 50
		// give y = 50.
		int y = Projection.heightAt(x, z, tileX, tileZ, plane, 0) - lift - height;
		// Receives screen x, screen y and depth.
		float[] out = new float[3];
		Cipher.sharedSource.projectPoint(x, y, z, out);
		// The same in-front test as RenderContext.addRenderCache; NaN also fails it.
		if (!(out[2] > 1.0F)) {
			client.projectedPoint[0] = client.projectedPoint[1] = -1.0F;
			return;
		}
		// Only x and y are kept; the depth serves only the test above.
		client.projectedPoint[0] = out[0];
		client.projectedPoint[1] = out[1];
	}
}
