/*
 * Holds an on/off setting whose behaviour depends on the host status returned by
 * cursorSource.getHost. Outside Status.DEFAULT the level queries answer 3, the readiness checks
 * answer false and the clamps force the level to 1. In DEFAULT a zero level is answered with 2
 * when the prayer panel state is 1, the logout panel status is 1 or the ignore panel state is
 * positive; every other case answers 1. The level is kept encoded in state with the same
 * multiplier pair as the other settings.
 */
package unnamed;

public class ToggleSetting extends StateBase {
  public static final int STATE_ON = 1;

  public static final int STATE_OFF = 0;

  public ToggleSetting(Config config) {
    super(config);
  }

  public ToggleSetting(int initialLevel, Config config) {
    super(initialLevel, config);
  }

  @Override
  public int classify(int currentLevel, int targetLevel) {
    if (this.cursorSource.getHost(1830373224) == Status.DEFAULT) {
      // Example: in DEFAULT with level 0, prayer state 0, logout status 0 and ignore state 3, the
      // result is 2; level 1 returns 1 whatever the panels hold.
      if (currentLevel == 0) {
        if (this.cursorSource.prayerPanel.getState(543520413) == 1) {
          return 2;
        }
        if (this.cursorSource.logoutPanel.getStatus(-2141183681) == 1) {
          return 2;
        }
        if (this.cursorSource.ignorePanel.readState(34018) > 0) {
          return 2;
        }
      }
      return 1;
    }
    return 3;
  }

  /**
   * peekValue, advanceBy and scanValue repeat classify's rule; only the guard passed to getStatus
   * differs between them.
   */
  @Override
  public int peekValue(int level) {
    if (this.cursorSource.getHost(1830373224) == Status.DEFAULT) {
      if (level == 0) {
        if (this.cursorSource.prayerPanel.getState(543520413) == 1) {
          return 2;
        }
        if (this.cursorSource.logoutPanel.getStatus(-2146096032) == 1) {
          return 2;
        }
        if (this.cursorSource.ignorePanel.readState(34018) > 0) {
          return 2;
        }
      }
      return 1;
    }
    return 3;
  }

  @Override
  public int advanceBy(int level) {
    if (this.cursorSource.getHost(1830373224) == Status.DEFAULT) {
      if (level == 0) {
        if (this.cursorSource.prayerPanel.getState(543520413) == 1) {
          return 2;
        }
        if (this.cursorSource.logoutPanel.getStatus(-2144116600) == 1) {
          return 2;
        }
        if (this.cursorSource.ignorePanel.readState(34018) > 0) {
          return 2;
        }
      }
      return 1;
    }
    return 3;
  }

  @Override
  public int scanValue(int val) {
    if (this.cursorSource.getHost(1830373224) == Status.DEFAULT) {
      if (val == 0) {
        if (this.cursorSource.prayerPanel.getState(543520413) == 1) {
          return 2;
        }
        if (this.cursorSource.logoutPanel.getStatus(-2139780135) == 1) {
          return 2;
        }
        if (this.cursorSource.ignorePanel.readState(34018) > 0) {
          return 2;
        }
      }
      return 1;
    }
    return 3;
  }

  /**
   * Decodes state; level is ignored.
   */
  public int getState(int level) {
    return this.state * -1402601025;
  }

  /**
   * getMode, getPosition and nextValue ignore their inputs and return 1.
   */
  @Override
  int getMode() {
    return 1;
  }

  @Override
  int getPosition() {
    return 1;
  }

  @Override
  int nextValue(int magic) {
    return 1;
  }

  /**
   * writeValue, setValue and emit all store the same encoded form; emit ignores magic.
   */
  @Override
  void writeValue(int val) {
    this.state = val * -1472532929;
  }

  @Override
  void emit(int newState, int magic) {
    this.state = newState * -1472532929;
  }

  @Override
  void setValue(int newState) {
    this.state = newState * -1472532929;
  }

  /**
   * With any magic other than 8, neither step below runs and the level is left unchanged.
   */
  public void adjustToggle(byte magic) {
    // outside the default world type the toggle is forced on
    if (this.cursorSource.getHost(1830373224) != Status.DEFAULT && magic == 8) {
      this.state = 1 * -1472532929;
    }
    // Only when magic is 8 is a decoded level other than 0 or 1 reset to nextValue(), which is 1.
    if (this.state * -1402601025 != 0 && 1 != this.state * -1402601025 && magic == 8) {
      this.state = nextValue(827784269) * -1472532929;
    }
  }

  /**
   * Same two steps as adjustToggle without the magic guard.
   */
  public void clampToggleA() {
    if (this.cursorSource.getHost(1830373224) != Status.DEFAULT) {
      this.state = 1 * -1472532929;
    }
    // This runs after the host check, so a forced 1 passes it; for example, a decoded level 7 in
    // DEFAULT becomes nextValue(), which is 1.
    if (this.state * -1402601025 != 0 && 1 != this.state * -1402601025) {
      this.state = this.nextValue(1953628733) * -1472532929;
    }
  }

  public void clampToggleB() {
    if (this.cursorSource.getHost(1830373224) != Status.DEFAULT) {
      this.state = 1 * -1472532929;
    }
    if (this.state * -1402601025 != 0 && 1 != this.state * -1402601025) {
      this.state = this.nextValue(1672106699) * -1472532929;
    }
  }

  /**
   * getDelay and getValue both return the decoded level.
   */
  public int getDelay() {
    return this.state * -1402601025;
  }

  /**
   * True only in Status.DEFAULT; isReady, isActive and isEnabled give the same answer.
   */
  public boolean isOn() {
    if (this.cursorSource.getHost(1830373224) == Status.DEFAULT) {
      return true;
    }
    return false;
  }

  public boolean isReady() {
    if (this.cursorSource.getHost(1830373224) == Status.DEFAULT) {
      return true;
    }
    return false;
  }

  public boolean isActive() {
    if (this.cursorSource.getHost(1830373224) == Status.DEFAULT) {
      return true;
    }
    return false;
  }

  public boolean isEnabled(short magic) {
    if (this.cursorSource.getHost(1830373224) == Status.DEFAULT) {
      return true;
    }
    return false;
  }

  /** isEnabled(short) under the int-guard form a script op calls (Task.checkOptionOp). */
  public boolean isEnabled(int guard) {
    return isEnabled((short) 0);
  }

  public int getValue() {
    return this.state * -1402601025;
  }

}
