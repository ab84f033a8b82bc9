/*
 * Holds ten fixed ModelAnchor instances, each storing one scaled int, plus two static helpers.
 * inLevelRange tests whether a level lies between the scaled TWELVE and SEVENTEEN codes of
 * ValueKind2. pushRegionValue pushes the scrollY of the widget behind the script state's primary
 * or secondary reference. Each method rethrows any RuntimeException through ErrorHandler.wrap with
 * a tag naming the method.
 */
package unnamed;

/**
 * Fixed set of anchor kinds with one stored int each. All four ValueSource getters return the same
 * product, and getId ignores its key.
 */
public class ModelAnchor implements ValueSource {
  /**
   * The first three constants are built where they are declared, before the static block builds
   * the other seven; getAll lists kindThirtySeven before kindTwo.
   */
  public static final ModelAnchor kindMinusTwo = new ModelAnchor(-2);
  static final ModelAnchor kindMinusFour = new ModelAnchor(-4);
  public static final ModelAnchor kindMinusThree = new ModelAnchor(-3);
  static final ModelAnchor kindThree;
  static final ModelAnchor kindSeven;
  static final ModelAnchor kindNine;
  static final ModelAnchor kindMinusOne;
  public static final ModelAnchor kindMinusFive;
  public static final ModelAnchor kindTwo;
  static final ModelAnchor kindThirtySeven;
  /**
   * Stores the constructor argument times -23206649, with overflow wrapping; the getters return it
   * times 1552578743 and never return the raw field.
   */
  final int value;

  public int getCode(){
     return 1552578743 * this.value;
  }	
  
  public int getOpcode() {
     return 1552578743 * this.value;
  }

  @Override
  public int getId(int key) {
     try {
        return this.value * 1552578743;
     } catch (RuntimeException e) {
        throw ErrorHandler.wrap(e, new StringBuilder().append("tt.k(").append(')').toString());
     }
  }

  public int getFlags() {
     return 1552578743 * this.value;
  }
  
  
  ModelAnchor(int kind) {
     try {
        this.value = kind * -23206649;
     } catch (RuntimeException e) {
        throw ErrorHandler.wrap(e, new StringBuilder().append("tt.<init>(").append(')').toString());
     }
  }

  /**
   * Each call builds a new array, so callers may modify the result freely; getAllCopy returns an
   * equal array.
   */
  public static ModelAnchor[] getAll() {
     return new ModelAnchor[]{kindMinusTwo, kindMinusFour, kindMinusThree, kindThree, kindSeven, kindNine, kindMinusOne, kindMinusFive, kindThirtySeven, kindTwo};
  }

  public static ModelAnchor[] getAllCopy() {
	  return new ModelAnchor[]{kindMinusTwo, kindMinusFour, kindMinusThree, kindThree, kindSeven, kindNine, kindMinusOne, kindMinusFive, kindThirtySeven, kindTwo};
	  }

  /**
   * Both bounds are inclusive, so a level equal to either code returns true. If the lower code
   * exceeds the upper one, every level returns false. The normal path needs dummy below 875827770.
   */
  public static boolean inLevelRange(int level, int dummy) {
     try {
        if (level >= 610864123 * ValueKind2.TWELVE.code) {
           if (dummy >= 875827770) {
              while (true) {
              }
           }
           if (level <= ValueKind2.SEVENTEEN.code * 610864123) {
              if (dummy >= 875827770) {
                 while (true) {
                 }
              }
              return true;
           }
        }
        return false;
     } catch (RuntimeException e) {
        throw ErrorHandler.wrap(e, new StringBuilder().append("tt.a(").append(')').toString());
     }
  }

  static final void pushRegionValue(ScriptState state, int dummy) {
     try {
        SceneRef ref;
        // useSecondary selects secondaryRef; with it set, dummy must be 1542932863 or the call
        // throws.
        if (state.useSecondary) {
           if (dummy != 1542932863) {
              throw new IllegalStateException();
           }
           ref = state.secondaryRef;
        } else {
           ref = state.primaryRef;
        }
        WidgetNode node = ref.entry;
        // Pushes exactly one int, the node's scaled scrollY, onto the top of the stack.
        state.intStack[(state.intStackSize -= 1803142971)*1830323725 - 1] = -580816625 * node.scrollY;
     } catch (RuntimeException e) {
        throw ErrorHandler.wrap(e, new StringBuilder().append("tt.pz(").append(')').toString());
     }
  }
  
  static {
     kindThree = new ModelAnchor(3);
     kindMinusFive = new ModelAnchor(-5);
     kindMinusOne = new ModelAnchor(-1);
     kindSeven = new ModelAnchor(7);
     kindNine = new ModelAnchor(9);
     kindTwo = new ModelAnchor(2);
     kindThirtySeven = new ModelAnchor(37);
  }
}
