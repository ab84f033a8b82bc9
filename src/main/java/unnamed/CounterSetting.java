/*
 * Holds a three-level setting, 0 to 2 as the mode constants give, on StateBase, and stores it
 * encoded in state like the other settings. Position, mode and reset value are not constant here.
 * Each is 1 only when the option sub-panel is enabled and its flagged value passes
 * DefinitionCache3.isSupportedType, and 0 otherwise. The clamp methods use that reset value for
 * any decoded level below 0 or above 2.
 */
package unnamed;

public class CounterSetting extends StateBase {
  public static final int MODE_NONE = 0;

  public static final int MODE_SINGLE = 1;

  public static final int MODE_DOUBLE = 2;

  public CounterSetting(Config config) {
    super(config);
  }

  public CounterSetting(int initialLevel, Config config) {
    super(initialLevel, config);
  }

  /**
   * Decodes state; index is ignored, so getState, getDelay and getSizeMode all read the same
   * level.
   */
  public int getState(int index) {
    return this.state * -1402601025;
  }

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

  @Override
  int getPosition() {
    // && short-circuits, so getFlaggedValue is only asked once isEnabled has returned true.
    if (this.cursorSource.optionSubPanel.isEnabled(1312434557)
        && DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 23233), -684339901)) {
      return 1;
    }
    return 0;
  }

  @Override
  int getMode() {
    if (this.cursorSource.optionSubPanel.isEnabled(1355731779)
        && DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 12000), -684339901)) {
      return 1;
    }
    return 0;
  }

  @Override
  int nextValue(int magic) {
    if (this.cursorSource.optionSubPanel.isEnabled(1432909896)
        && DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 2633), -684339901)) {
      return 1;
    }
    return 0;
  }

  @Override
  void writeValue(int value) {
    this.state = value * -1472532929;
  }

  @Override
  void emit(int newState, int magic) {
    this.state = newState * -1472532929;
  }

  @Override
  void setValue(int newValue) {
    this.state = newValue * -1472532929;
  }

  public void adjustCount(int magic) {
    // && binds tighter than ||, so a negative level is always reset, while a level above 2 is
    // reset only when magic is -229779518; for example, level 5 with magic 0 stays 5.
    if (this.getDelay() < 0 || this.getDelay() > 2 && magic == -229779518) {
      this.state = this.nextValue(1901152493) * -1472532929;
    }
  }

  /**
   * Resets any decoded level outside 0..2 to nextValue(), which is 0 or 1 depending on the device
   * setting.
   */
  public void clampCountA() {
    if (this.getDelay() < 0 || this.getDelay() > 2) {
      this.state = this.nextValue(1213750999) * -1472532929;
    }
  }

  public void clampCountB() {
    if (this.getDelay() < 0 || this.getDelay() > 2) {
      this.state = this.nextValue(957573063) * -1472532929;
    }
  }

  /**
   * isReady, isAvailable, isEnabled and isActive ignore state and always return true.
   */
  public boolean isReady() {
    return true;
  }

  public boolean isAvailable() {
    return true;
  }

  public boolean isEnabled(byte magic) {
    return true;
  }

  public boolean isActive() {
    return true;
  }

  public int getDelay() {
    return this.state * -1402601025;
  }

  static final void updateCounterSlot(ScriptState state, byte magic) {
    int[] stack = state.intStack;
    // intStackSize is shrunk by a scaled step and the index is the rescaled new size minus 1, so
    // the result overwrites an existing stack slot instead of pushing a new one.
    int index = (state.intStackSize -= 1803142971) * 1830323725 - 1;
    boolean value;
    // The stored result is 1 only when the ignore panel's state reads exactly 2; any other value,
    // including 1 or 3, gives 0.
    if (ClientRuntime.sessionManager.ignorePanel.readState(34018) == 2) {
      value = true;
    } else {
      value = false;
    }

    stack[index] = value ? 1 : 0;
  }

  /** Config.displayConfig reads the level under this name. */
  public int getSizeMode(int guard) {
    return getState(guard);
  }

  /** Config.valueStore asks classify under this name. */
  public int get(int key, int guard) {
    return classify(key, 149863687);
  }
}
