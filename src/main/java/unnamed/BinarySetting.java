/*
 * Holds a two-valued setting on top of StateBase and keeps its level in the inherited state field.
 * Every write multiplies the value by -1472532929 and every read multiplies by -1402601025, so
 * state is never touched raw. All level queries ignore their arguments, and the reset value is the
 * constant 1, so the clamp methods can only turn an out-of-range level into 1. Several getters
 * under different names return the same decoded level. The static helpers do not touch the
 * setting: one writes archive revision counts into a buffer, and two choose a script state's
 * active frame and pass it to a widget operation.
 */
package unnamed;

/**
 * 二进制开关，0为不激活，1为激活
 */
public class BinarySetting extends StateBase {
  public static final int STATE_ON = 1;

  public static final int STATE_OFF = 0;

  public BinarySetting(Config config) {
    super(config);
  }

  public BinarySetting(int initialLevel, Config config) {
    super(initialLevel, config);
  }

  /**
   * Ignores level and always answers true.
   */
  public boolean isEnabled(int level) {
    return true;
  }

  /**
   * classify, peekValue, advanceBy and scanValue ignore their arguments here and always return 1;
   * MultiStateSetting and ToggleSetting override them to return 2 or 3 under panel conditions.
   */
  @Override
  public int classify(int currentLevel, int targetLevel) {
    return 1;
  }

  @Override
  public int peekValue(int level) {
    return 1;
  }

  @Override
  public int advanceBy(int level) {
    return 1;
  }

  @Override
  public int scanValue(int level) {
    return 1;
  }

  /**
   * Decodes state by multiplying by -1402601025. A raw state of 0 reads as 0, because zero times
   * any factor is zero.
   */
  public int getValue() {
    return state * -1402601025;
  }

  /**
   * writeValue, setValue and emit all store the same encoded form, so a value read back through
   * getValue matches whichever one wrote it; emit ignores magic.
   */
  @Override
  void writeValue(int val) {
    this.state = val * -1472532929;
  }

  @Override
  void setValue(int val) {
    this.state = val * -1472532929;
  }

  @Override
  void emit(int newState, int magic) {
    this.state = newState * -1472532929;
  }

  /**
   * The reset target used by the clamp methods; it ignores magic and always returns 1.
   */
  @Override
  int nextValue(int magic) {
    return 1;
  }


  /**
   * Resets the level to nextValue() only when the stored value is neither 0 nor 1 and magic is 1;
   * valid values are left alone.
   */
  public void adjustLevel(byte magic) {
    if (this.getValue() != 1 && magic == 1 && this.getValue() != 0) {
      this.writeValue(this.nextValue(1341624803));
    }
  }

  /**
   * Same reset as adjustLevel without the magic check; the argument passed to nextValue is ignored,
   * so A, B and C behave alike.
   */
  public void clampLevelA() {
    if (this.getValue() != 1 && this.getValue() != 0) {
      this.writeValue(this.nextValue(807575425));
    }
  }

  public void clampLevelB() {
    if (this.getValue() != 1 && this.getValue() != 0) {
      this.writeValue(this.nextValue(1998051265));
    }
  }

  public void clampLevelC() {
    if (this.getValue() != 1 && this.getValue() != 0) {
      this.writeValue(this.nextValue(1551811044));
    }
  }


  /**
   * Always true, whatever the stored level.
   */
  public boolean isOn() {
    return true;
  }

  /**
   * getCount, getLevel, getDelay and getTimer all return getValue(); getLevel ignores its short
   * argument.
   */
  public int getCount() {
    return this.getValue();
  }

  public int getLevel(short magic) {
    return this.getValue();
  }

  public int getDelay() {
    return this.getValue();
  }

  public int getTimer() {
    return this.getValue();
  }

  /**
   * Writes 37 untagged ints in a fixed order, so a reader knows each archive only by its position;
   * inserting or reordering a line shifts every later entry, and index 34 has no entry. The magic
   * argument is unused.
   */
  static void registerIcons(ByteBuffer2 stream, int magic) {
    // Entry i is the index revision of archive i: 0 to 33 (32 and 33 as kept at load), then 35 to 37.
    stream.writeInt(HashTable.textureArchive.getGroupCount((byte) 1), -112375746);
    stream.writeInt(SceneLocation2.type1Archive.getGroupCount((byte) 1), -421086714);
    stream.writeInt(EntityTable.configArchive.getGroupCount((byte) 1), 758116209);
    stream.writeInt(SpriteLoader2.type3Archive.getGroupCount((byte) 1), -195861373);
    stream.writeInt(SceneCache.pendingState.getGroupCount((byte) 1), -700384529);
    stream.writeInt(ScriptOps4.type5Archive.getGroupCount((byte) 1), 364249909);
    stream.writeInt(ArchiveIndex.type6Archive.getGroupCount((byte) 1), -954974216);
    stream.writeInt(ArchiveSlot.type7Archive.getGroupCount((byte) 1), -1604087647);
    stream.writeInt(PlayerSlot.spriteArchive.getGroupCount((byte) 1), -740588158);
    stream.writeInt(AudioState.type9Archive.getGroupCount((byte) 1), -1496695677);
    stream.writeInt(GraphicsSetter.type10Archive.getGroupCount((byte) 1), 924043912);
    stream.writeInt(ResourceKey.cache.getGroupCount((byte) 1), -1505598809);
    stream.writeInt(WidgetBinding.sharedLoader.getGroupCount((byte) 1), -740384424);
    stream.writeInt(ValueKind.archive.getGroupCount((byte) 1), -1186586956);
    stream.writeInt(SequenceDefinition.archive.getGroupCount((byte) 1), -1466699800);
    stream.writeInt(GraphicsHolder.type15Archive.getGroupCount((byte) 1), -1531163394);
    stream.writeInt(PlayerSlot.effectArchive.getGroupCount((byte) 1), -1098029793);
    stream.writeInt(ModelDefinition2.type17Archive.getGroupCount((byte) 1), 1660995673);
    stream.writeInt(SceneArchives.type18Archive.getGroupCount((byte) 1), -252579028);
    stream.writeInt(ArchiveArchive.type19Archive.getGroupCount((byte) 1), -1105152799);
    stream.writeInt(GraphicsInfo.graphicsArchive.getGroupCount((byte) 1), -665018668);
    stream.writeInt(ScriptOps2.type21Archive.getGroupCount((byte) 1), 2036246485);
    stream.writeInt(Queue.type22Archive.getGroupCount((byte) 1), 698282943);
    stream.writeInt(client.sceneArchive.getGroupCount((byte) 1), -1518371748);
    stream.writeInt(BufferedPageStream.type24Archive.getGroupCount((byte) 1), 1469345224);
    stream.writeInt(AnimLoader.textDataArchive.getGroupCount((byte) 1), 10331483);
    stream.writeInt(Platform.type26Archive.getGroupCount((byte) 1), 268511059);
    stream.writeInt(Localization.type27Archive.getGroupCount((byte) 1), 2119027783);
    stream.writeInt(SessionUtil.type28Archive.getGroupCount((byte) 1), 1321933975);
    stream.writeInt(WidgetHolder.type29Archive.getGroupCount((byte) 1), -457405203);
    stream.writeInt(LoaderHolder.type30Archive.getGroupCount((byte) 1), -1501408271);
    stream.writeInt(ChatSender.type31Archive.getGroupCount((byte) 1), 1008344652);
    stream.writeInt(RotatingSprite.getCounter((byte) 1), -1239336143);
    stream.writeInt(IndexedCache.getVersion(1318575830), -601507746);
    stream.writeInt(ModelLoader.type35Archive.getGroupCount((byte) 1), -1758230034);
    stream.writeInt(ResourceLoader.type36Archive.getGroupCount((byte) 1), 1022854889);
    stream.writeInt(ScriptOps5.type37Archive.getGroupCount((byte) 1), -1306068780);
  }

  /**
   * Uses secondaryRef when useSecondary is set and primaryRef otherwise, then hands that frame's
   * entry and table, with the state, to ComponentSetOps.run; magic is unused.
   */
  static final void updateWidgetAlt(ScriptState state, int magic) {
    SceneRef frame = state.useSecondary ? state.secondaryRef : state.primaryRef;
    ComponentSetOps.run(frame.entry, frame.table, state, (byte) 3);
  }

  /**
   * Picks the frame the same way as updateWidgetAlt but passes it to IntHashMap.loadTarget
   * instead.
   */
  static final void updateWidget(ScriptState state, byte magic) {
    SceneRef frame = state.useSecondary ? state.secondaryRef : state.primaryRef;
    IntHashMap.loadTarget(frame.entry, frame.table, state, 1273175699);
  }

  /**
   * getMode and getPosition ignore all state and return 1.
   */
  @Override
  int getMode() {
    return 1;
  }

  @Override
  int getPosition() {
    return 1;
  }

  /** Config.flagHolder reads the level under this name. */
  public int getFlag(int guard) {
    return getLevel((short) 1706);
  }

  /** Config.activeFlags reads the level under this name. */
  public int readFlag(short guard) {
    return getLevel((short) 1706);
  }
}
