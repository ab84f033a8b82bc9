/*
 * Holds an on/off setting whose level queries also read two other panels through cursorSource. The
 * four level queries share one rule. A nonzero level yields 3 when the emote panel's state value
 * is 2, else 2 when the magic panel's state is not 1, else 1; a zero level always yields 1. The
 * adjust and clamp methods correct the stored level in the same way: they force it to 0 under
 * either panel condition, then reset anything outside 0..1 to 1. A static helper also supplies a
 * fixed array of PacketType constants.
 */
package unnamed;

/**
 * 多态设置，0是关闭，1是开启
 */
public class MultiStateSetting extends StateBase {
  public static final int STATE_OFF = 0;

  public static final int STATE_ON = 1;

  public MultiStateSetting(Config config) {
    super(config);
  }

  public MultiStateSetting(int initialLevel, Config config) {
    super(initialLevel, config);
  }

  /**
   * Ignores level and always answers true.
   */
  public boolean isEnabled(int level) {
    return true;
  }

  @Override
  public int classify(int currentLevel, int targetLevel) {
    // The emote check runs first, so level 4 with emote value 2 returns 3 even when the magic
    // panel state is also not 1; level 0 skips both checks and returns 1.
    if (currentLevel != 0 && this.cursorSource.emotePanel.getStateValue(1760336071) == 2) {
      return 3;
    }
    if (currentLevel != 0 && this.cursorSource.magicPanel.getState(1710757590) != 1) {
      return 2;
    }
    return 1;
  }

  /**
   * peekValue, advanceBy and scanValue repeat classify's rule keyed on the single level argument,
   * so a change to the rule has to be made in all four.
   */
  @Override
  public int peekValue(int level) {
    if (level != 0 && this.cursorSource.emotePanel.getStateValue(1760336071) == 2) {
      return 3;
    }
    if (level != 0 && this.cursorSource.magicPanel.getState(1710757590) != 1) {
      return 2;
    }
    return 1;
  }

  @Override
  public int advanceBy(int level) {
    if (level != 0 && this.cursorSource.emotePanel.getStateValue(1760336071) == 2) {
      return 3;
    }
    if (level != 0 && this.cursorSource.magicPanel.getState(1710757590) != 1) {
      return 2;
    }
    return 1;
  }

  @Override
  public int scanValue(int level) {
    if (level != 0 && this.cursorSource.emotePanel.getStateValue(1760336071) == 2) {
      return 3;
    }
    if (level != 0 && this.cursorSource.magicPanel.getState(1710757590) != 1) {
      return 2;
    }
    return 1;
  }


  /**
   * Decodes state by multiplying by -1402601025; getCount, getTotal and getState return this same
   * value.
   */
  public int getIndex() {
    return this.state * -1402601025;
  }

  public int getCount() {
    return this.getIndex();
  }

  public int getTotal() {
    return this.getIndex();
  }

  /**
   * magic is ignored.
   */
  public int getState(int magic) {
    return this.state * -1402601025;
  }

  /**
   * 获取所有的脚本类型
   *
   */
  public static PacketType[] getAllTypes(int magic) {
    // Builds a new array on each call holding entry0 through entry162 in order, 163 elements, so
    // index i holds entryi; callers may modify their copy without affecting others.
    return new PacketType[] {PacketType.entry0, PacketType.entry1, PacketType.entry2,
        PacketType.entry3, PacketType.entry4, PacketType.entry5, PacketType.entry6,
        PacketType.entry7, PacketType.entry8, PacketType.entry9, PacketType.entry10,
        PacketType.entry11, PacketType.entry12, PacketType.entry13, PacketType.entry14,
        PacketType.entry15, PacketType.entry16, PacketType.entry17, PacketType.entry18,
        PacketType.entry19, PacketType.entry20, PacketType.entry21, PacketType.entry22,
        PacketType.entry23, PacketType.entry24, PacketType.entry25, PacketType.entry26,
        PacketType.entry27, PacketType.entry28, PacketType.entry29, PacketType.entry30,
        PacketType.entry31, PacketType.entry32, PacketType.entry33, PacketType.entry34,
        PacketType.entry35, PacketType.entry36, PacketType.entry37, PacketType.entry38,
        PacketType.entry39, PacketType.entry40, PacketType.entry41, PacketType.entry42,
        PacketType.entry43, PacketType.entry44, PacketType.entry45, PacketType.entry46,
        PacketType.entry47, PacketType.entry48, PacketType.entry49, PacketType.entry50,
        PacketType.entry51, PacketType.entry52, PacketType.entry53, PacketType.entry54,
        PacketType.entry55, PacketType.entry56, PacketType.entry57, PacketType.entry58,
        PacketType.entry59, PacketType.entry60, PacketType.entry61, PacketType.entry62,
        PacketType.entry63, PacketType.entry64, PacketType.entry65, PacketType.entry66,
        PacketType.entry67, PacketType.entry68, PacketType.entry69, PacketType.entry70,
        PacketType.entry71, PacketType.entry72, PacketType.entry73, PacketType.entry74,
        PacketType.entry75, PacketType.entry76, PacketType.entry77, PacketType.entry78,
        PacketType.entry79, PacketType.entry80, PacketType.entry81, PacketType.entry82,
        PacketType.entry83, PacketType.entry84, PacketType.entry85, PacketType.entry86,
        PacketType.entry87, PacketType.entry88, PacketType.entry89, PacketType.entry90,
        PacketType.entry91, PacketType.entry92, PacketType.entry93, PacketType.entry94,
        PacketType.entry95, PacketType.entry96, PacketType.entry97, PacketType.entry98,
        PacketType.entry99, PacketType.entry100, PacketType.entry101, PacketType.entry102,
        PacketType.entry103, PacketType.entry104, PacketType.entry105, PacketType.entry106,
        PacketType.entry107, PacketType.entry108, PacketType.entry109, PacketType.entry110,
        PacketType.entry111, PacketType.entry112, PacketType.entry113, PacketType.entry114,
        PacketType.entry115, PacketType.entry116, PacketType.entry117, PacketType.entry118,
        PacketType.entry119, PacketType.entry120, PacketType.entry121, PacketType.entry122,
        PacketType.entry123, PacketType.entry124, PacketType.entry125, PacketType.entry126,
        PacketType.entry127, PacketType.entry128, PacketType.entry129, PacketType.entry130,
        PacketType.entry131, PacketType.entry132, PacketType.entry133, PacketType.entry134,
        PacketType.entry135, PacketType.entry136, PacketType.entry137, PacketType.entry138,
        PacketType.entry139, PacketType.entry140, PacketType.entry141, PacketType.entry142,
        PacketType.entry143, PacketType.entry144, PacketType.entry145, PacketType.entry146,
        PacketType.entry147, PacketType.entry148, PacketType.entry149, PacketType.entry150,
        PacketType.entry151, PacketType.entry152, PacketType.entry153, PacketType.entry154,
        PacketType.entry155, PacketType.entry156, PacketType.entry157, PacketType.entry158,
        PacketType.entry159, PacketType.entry160, PacketType.entry161, PacketType.entry162};
  }

  /**
   * getPosition, nextValue and getMode ignore their inputs and return 1, so the out-of-range reset
   * always stores 1.
   */
  @Override
  int getPosition() {
    return 1;
  }

  @Override
  int nextValue(int magic) {
    return 1;
  }

  @Override
  int getMode() {
    return 1;
  }

  /**
   * emit, writeValue and setValue store the same encoded form; emit ignores magic.
   */
  @Override
  void emit(int newState, int magic) {
    this.state = newState * -1472532929;
  }

  @Override
  void writeValue(int level0) {
    this.state = level0 * -1472532929;
  }

  @Override
  void setValue(int newState) {
    this.state = newState * -1472532929;
  }

  /**
   * magic is unused, so this behaves exactly like clampStates.
   */
  public void adjustState(int magic) {
    // Writing raw 0 needs no encoding, since 0 times either factor is 0 and getIndex then reads 0,
    // which the later range check accepts.
    if (this.getIndex() != 0 && this.cursorSource.magicPanel.getState(1710757590) != 1) {
      this.state = 0;
    }

    // This sees the state the first check may have just zeroed; for example, level 1 with magic
    // panel state 0 is zeroed above and is skipped here.
    if (this.getIndex() != 0 && this.cursorSource.emotePanel.getStateValue(1760336071) == 2) {
      this.state = 0;
    }

    // Any decoded value outside 0..1 is replaced by nextValue(), which is 1, stored encoded.
    if (this.getIndex() < 0 || this.getIndex() > 1) {
      this.state = this.nextValue(1234907500) * -1472532929;
    }
  }

  /**
   * Same three corrections as adjustState, in the same order; the order matters because the range
   * check must run after the two panel checks.
   */
  public void clampStates() {
    if (this.getIndex() != 0 && this.cursorSource.magicPanel.getState(1710757590) != 1) {
      this.state = 0;
    }

    if (this.getIndex() != 0 && this.cursorSource.emotePanel.getStateValue(1760336071) == 2) {
      this.state = 0;
    }

    if (this.getIndex() < 0 || this.getIndex() > 1) {
      this.state = this.nextValue(1010551063) * -1472532929;
    }
  }

  /** Config.featureStates asks classify under this name. */
  public int getValue(int key, int guard) {
    return classify(key, 149863687);
  }
}
