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

  public boolean isEnabled(int level) {
    return true;
  }

  @Override
  public int classify(int currentLevel, int targetLevel) {
    if (currentLevel != 0 && this.cursorSource.emotePanel.getStateValue(1760336071) == 2) {
      return 3;
    }
    // Gives 2 when the required setting is not exactly 1; a level of 0 always gives 1.
    if (currentLevel != 0 && this.cursorSource.magicPanel.getState(1710757590) != 1) {
      return 2;
    }
    return 1;
  }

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
   * Decodes the stored level; getCount, getTotal and getState return the same value.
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

  public int getState(int magic) {
    return this.state * -1402601025;
  }

  /**
   * 获取所有的脚本类型
   *
   */
  public static ScriptRunner[] getAllTypes(int magic) {
    return new ScriptRunner[] {ScriptRunner.TYPE_0, ScriptRunner.TYPE_1, ScriptRunner.TYPE_2,
        ScriptRunner.TYPE_3, ScriptRunner.TYPE_4, ScriptRunner.TYPE_5, ScriptRunner.TYPE_6,
        ScriptRunner.TYPE_7, ScriptRunner.TYPE_8, ScriptRunner.TYPE_9, ScriptRunner.TYPE_10,
        ScriptRunner.TYPE_11, ScriptRunner.TYPE_12, ScriptRunner.TYPE_13, ScriptRunner.TYPE_14,
        ScriptRunner.TYPE_15, ScriptRunner.TYPE_16, ScriptRunner.TYPE_17, ScriptRunner.TYPE_18,
        ScriptRunner.TYPE_19, ScriptRunner.TYPE_20, ScriptRunner.TYPE_21, ScriptRunner.TYPE_22,
        ScriptRunner.TYPE_23, ScriptRunner.TYPE_24, ScriptRunner.TYPE_25, ScriptRunner.TYPE_26,
        ScriptRunner.TYPE_27, ScriptRunner.TYPE_28, ScriptRunner.TYPE_29, ScriptRunner.TYPE_30,
        ScriptRunner.TYPE_31, ScriptRunner.TYPE_32, ScriptRunner.TYPE_33, ScriptRunner.TYPE_34,
        ScriptRunner.TYPE_35, ScriptRunner.TYPE_36, ScriptRunner.TYPE_37, ScriptRunner.TYPE_38,
        ScriptRunner.TYPE_39, ScriptRunner.TYPE_40, ScriptRunner.TYPE_41, ScriptRunner.TYPE_42,
        ScriptRunner.TYPE_43, ScriptRunner.TYPE_44, ScriptRunner.TYPE_45, ScriptRunner.TYPE_46,
        ScriptRunner.TYPE_47, ScriptRunner.TYPE_48, ScriptRunner.TYPE_49, ScriptRunner.TYPE_50,
        ScriptRunner.TYPE_51, ScriptRunner.TYPE_52, ScriptRunner.TYPE_53, ScriptRunner.TYPE_54,
        ScriptRunner.TYPE_55, ScriptRunner.TYPE_56, ScriptRunner.TYPE_57, ScriptRunner.TYPE_58,
        ScriptRunner.TYPE_59, ScriptRunner.TYPE_60, ScriptRunner.TYPE_61, ScriptRunner.TYPE_62,
        ScriptRunner.TYPE_63, ScriptRunner.TYPE_64, ScriptRunner.TYPE_65, ScriptRunner.TYPE_66,
        ScriptRunner.TYPE_67, ScriptRunner.TYPE_68, ScriptRunner.TYPE_69, ScriptRunner.TYPE_70,
        ScriptRunner.TYPE_71, ScriptRunner.TYPE_72, ScriptRunner.TYPE_73, ScriptRunner.TYPE_74,
        ScriptRunner.TYPE_75, ScriptRunner.TYPE_76, ScriptRunner.TYPE_77, ScriptRunner.TYPE_78,
        ScriptRunner.TYPE_79, ScriptRunner.TYPE_80, ScriptRunner.TYPE_81, ScriptRunner.TYPE_82,
        ScriptRunner.TYPE_83, ScriptRunner.TYPE_84, ScriptRunner.TYPE_85, ScriptRunner.TYPE_86,
        ScriptRunner.TYPE_87, ScriptRunner.TYPE_88, ScriptRunner.TYPE_89, ScriptRunner.TYPE_90,
        ScriptRunner.TYPE_91, ScriptRunner.TYPE_92, ScriptRunner.TYPE_93, ScriptRunner.TYPE_94,
        ScriptRunner.TYPE_95, ScriptRunner.TYPE_96, ScriptRunner.TYPE_97, ScriptRunner.TYPE_98,
        ScriptRunner.TYPE_99, ScriptRunner.TYPE_100, ScriptRunner.TYPE_101, ScriptRunner.TYPE_102,
        ScriptRunner.TYPE_103, ScriptRunner.TYPE_104, ScriptRunner.TYPE_105, ScriptRunner.TYPE_106,
        ScriptRunner.TYPE_107, ScriptRunner.TYPE_108, ScriptRunner.TYPE_109, ScriptRunner.TYPE_110,
        ScriptRunner.TYPE_111, ScriptRunner.TYPE_112, ScriptRunner.TYPE_113, ScriptRunner.TYPE_114,
        ScriptRunner.TYPE_115, ScriptRunner.TYPE_116, ScriptRunner.TYPE_117, ScriptRunner.TYPE_118,
        ScriptRunner.TYPE_119, ScriptRunner.TYPE_120, ScriptRunner.TYPE_121, ScriptRunner.TYPE_122,
        ScriptRunner.TYPE_123, ScriptRunner.TYPE_124, ScriptRunner.TYPE_125, ScriptRunner.TYPE_126,
        ScriptRunner.TYPE_127, ScriptRunner.TYPE_128, ScriptRunner.TYPE_129, ScriptRunner.TYPE_130,
        ScriptRunner.TYPE_131, ScriptRunner.TYPE_132, ScriptRunner.TYPE_133, ScriptRunner.TYPE_134,
        ScriptRunner.TYPE_135, ScriptRunner.TYPE_136, ScriptRunner.TYPE_137, ScriptRunner.TYPE_138,
        ScriptRunner.TYPE_139, ScriptRunner.TYPE_140, ScriptRunner.TYPE_141, ScriptRunner.TYPE_142,
        ScriptRunner.TYPE_143, ScriptRunner.TYPE_144, ScriptRunner.TYPE_145, ScriptRunner.TYPE_146,
        ScriptRunner.TYPE_147, ScriptRunner.TYPE_148, ScriptRunner.TYPE_149, ScriptRunner.TYPE_150,
        ScriptRunner.TYPE_151, ScriptRunner.TYPE_152, ScriptRunner.TYPE_153, ScriptRunner.TYPE_154,
        ScriptRunner.TYPE_155, ScriptRunner.TYPE_156, ScriptRunner.TYPE_157, ScriptRunner.TYPE_158,
        ScriptRunner.TYPE_159, ScriptRunner.TYPE_160, ScriptRunner.TYPE_161, ScriptRunner.TYPE_162};
  }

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
   * Order matters: the two rule checks may zero the level before the range check runs. Writing 0
   * directly is correct because 0 encodes to 0.
   */
  public void adjustState(int magic) {
    if (this.getIndex() != 0 && this.cursorSource.magicPanel.getState(1710757590) != 1) {
      this.state = 0;
    }

    if (this.getIndex() != 0 && this.cursorSource.emotePanel.getStateValue(1760336071) == 2) {
      this.state = 0;
    }

    // Any decoded value outside 0..1 is replaced by nextValue(), which is 1, stored encoded.
    if (this.getIndex() < 0 || this.getIndex() > 1) {
      this.state = this.nextValue(1234907500) * -1472532929;
    }
  }

  /**
   * Same steps as adjustState, without using its argument.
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
}
