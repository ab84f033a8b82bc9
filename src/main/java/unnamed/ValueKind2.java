/*
 * Defines a fixed set of value kinds, each a numbered code plus a group, and static tests for
 * whether an id falls in a given band of those kinds. Both numbers are stored multiplied by
 * constants, and every getter applies the same multiplier to code, so compare kinds through id,
 * getId, identifier or getIdentifier rather than the raw field. The copyValues methods hand out
 * fresh arrays of all kinds, and groupsByCode turns one of them into a lookup table.
 */
package unnamed;

public class ValueKind2 implements ValueSource {

   /**
    * Constructor codes run 0 to 22 with no gaps. The groups are 0 for codes 0 to 3, 1 for 4 to 8,
    * 2 for 9 to 21 and 3 for 22.
    */
   public static final ValueKind2 ZERO = new ValueKind2(0, 0);
   public static final ValueKind2 ONE = new ValueKind2(1, 0);
   public static final ValueKind2 TWO = new ValueKind2(2, 0);
   public static final ValueKind2 THREE = new ValueKind2(3, 0);
   public static final ValueKind2 NINE = new ValueKind2(9, 2);
   public static final ValueKind2 FOUR = new ValueKind2(4, 1);
   public static final ValueKind2 FIVE = new ValueKind2(5, 1);
   public static final ValueKind2 SIX = new ValueKind2(6, 1);
   public static final ValueKind2 SEVEN = new ValueKind2(7, 1);
   public static final ValueKind2 EIGHT = new ValueKind2(8, 1);
   static final ValueKind2 TWELVE = new ValueKind2(12, 2);
   public static final ValueKind2 THIRTEEN = new ValueKind2(13, 2);
   static final ValueKind2 FOURTEEN = new ValueKind2(14, 2);
   static final ValueKind2 FIFTEEN = new ValueKind2(15, 2);
   static final ValueKind2 SIXTEEN = new ValueKind2(16, 2);
   static final ValueKind2 SEVENTEEN = new ValueKind2(17, 2);
   static final ValueKind2 EIGHTEEN = new ValueKind2(18, 2);
   static final ValueKind2 NINETEEN = new ValueKind2(19, 2);
   static final ValueKind2 TWENTY = new ValueKind2(20, 2);
   static final ValueKind2 TWENTY_ONE = new ValueKind2(21, 2);
   public static final ValueKind2 TEN = new ValueKind2(10, 2);
   public static final ValueKind2 ELEVEN = new ValueKind2(11, 2);
   public static final ValueKind2 TWENTY_TWO = new ValueKind2(22, 3);
   /**
    * Holds the code in multiplied form; read it through the id getters.
    */
   public final int code;
   /**
    * Also held in multiplied form; groupsByCode applies one more multiplier before tabling it.
    */
   public final int group;


   @Override
   public int getId(int check) {
      try {
         return 610864123 * this.code;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ty.k(" + ')');
      }
   }

   /**
    * True when value lies between the ids of EIGHTEEN and TWENTY_ONE inclusive; isInRangeB and
    * isInRangeC are identical.
    */
   public static boolean isInRangeA(int value) {
      return value >= 610864123 * EIGHTEEN.code && value <= 610864123 * TWENTY_ONE.code;
   }

   public int id() {
      return 610864123 * this.code;
   }

   public int identifier() {
      return 610864123 * this.code;
   }

   public static boolean isInRangeI(int value) {
      // True for ids from ZERO through THREE inclusive, plus NINE's id alone; isInRangeJ is
      // identical.
      return value >= 610864123 * ZERO.code && value <= THREE.code * 610864123 || value == 610864123 * NINE.code;
   }

   public static ValueKind2[] copyValuesA() {
      // Returns a new array on each call holding every kind once, 23 in all, in a fixed order that
      // is not code order, so callers may change it. copyValuesB and copyValuesC give the same
      // contents.
      return new ValueKind2[]{SEVEN, FIFTEEN, SIXTEEN, FIVE, NINETEEN, SEVENTEEN, TWENTY, FOUR, FOURTEEN, EIGHTEEN, NINE, ZERO, TWENTY_TWO, TWENTY_ONE, TEN, ONE, THIRTEEN, EIGHT, TWELVE, SIX, THREE, TWO, ELEVEN};
   }

   public static ValueKind2[] copyValuesB() {
      return new ValueKind2[]{SEVEN, FIFTEEN, SIXTEEN, FIVE, NINETEEN, SEVENTEEN, TWENTY, FOUR, FOURTEEN, EIGHTEEN, NINE, ZERO, TWENTY_TWO, TWENTY_ONE, TEN, ONE, THIRTEEN, EIGHT, TWELVE, SIX, THREE, TWO, ELEVEN};
   }

   public static ValueKind2[] copyValuesC() {
      return new ValueKind2[]{SEVEN, FIFTEEN, SIXTEEN, FIVE, NINETEEN, SEVENTEEN, TWENTY, FOUR, FOURTEEN, EIGHTEEN, NINE, ZERO, TWENTY_TWO, TWENTY_ONE, TEN, ONE, THIRTEEN, EIGHT, TWELVE, SIX, THREE, TWO, ELEVEN};
   }

   /** Each kind's group, indexed by the kind's code. */
   static int[] groupsByCode() {
      ValueKind2[] kinds = copyValuesA();
      int[] groups = new int[kinds.length];
      for (ValueKind2 kind : kinds) {
         // Each kind is stored at the slot its id names, so this works only while every id is a
         // distinct index below kinds.length; any other id throws ArrayIndexOutOfBoundsException.
         groups[kind.id()] = kind.group * 1949625175;
      }
      return groups;
   }

   ValueKind2(int code, int group) {
      try {
         // Both arguments are stored pre-multiplied, which is why code outside this class goes
         // through the getters.
         this.code = 2051032883 * code;
         this.group = group * 703803495;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ty.<init>(" + ')');
      }
   }

   public static boolean isInRangeD(int value) {
      // True for ids from TWELVE through SEVENTEEN inclusive; isInRangeE and isInRangeF are
      // identical.
      return value >= 610864123 * TWELVE.code && value <= SEVENTEEN.code * 610864123;
   }

   static boolean isInRangeG(int value) {
      // True for ids from FOUR through EIGHT inclusive; isInRangeH is identical.
      return value >= 610864123 * FOUR.code && value <= 610864123 * EIGHT.code;
   }

   static boolean isInRangeH(int value) {
      return value >= 610864123 * FOUR.code && value <= 610864123 * EIGHT.code;
   }

   public int getIdentifier() {
      return 610864123 * this.code;
   }

   public static boolean isInRangeE(int value) {
      return value >= 610864123 * TWELVE.code && value <= SEVENTEEN.code * 610864123;
   }

   public static boolean isInRangeF(int value) {
      return value >= 610864123 * TWELVE.code && value <= SEVENTEEN.code * 610864123;
   }

   public static boolean isInRangeB(int value) {
      return value >= 610864123 * EIGHTEEN.code && value <= 610864123 * TWENTY_ONE.code;
   }

   public static boolean isInRangeC(int value) {
      return value >= 610864123 * EIGHTEEN.code && value <= 610864123 * TWENTY_ONE.code;
   }

   public static boolean isInRangeJ(int value) {
      return value >= 610864123 * ZERO.code && value <= THREE.code * 610864123 || value == 610864123 * NINE.code;
   }

   public static boolean isPowerOfTwo(int value, int check) {
      try {
         // value & -value keeps only the lowest set bit, so the test holds when at most one bit is
         // set: 8 & -8 is 8, giving true, while 6 & -6 is 2, giving false. Zero and
         // Integer.MIN_VALUE also return true.
         return (value & -value) == value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ty.p(" + ')');
      }
   }

   static final String[] prefixIndexedStrings(String[] values, int check) {
      try {
         // Always builds five strings of the form index plus a space, appending values[index] when
         // it is present. For example, {"a", null, "b", "c", "d"} gives "0 a", "1 ", "2 b", "3 c",
         // "4 d". A null array yields just the prefixes, while a non-null array shorter than five
         // throws at the first missing index, and the failure is wrapped.
         String[] result = new String[5];

         for(int index = 0; index < result.length; ++index) {
            // Both guards let only a check of exactly 1452227002 through.
            if(check != 1452227002) {
               do {
                  ;
               } while(true);
            }

            result[index] = index + " ";
            if(null != values && null != values[index]) {
               if(check != 1452227002) {
                  do {
                     ;
                  } while(true);
               }

               result[index] = result[index] + values[index];
            }
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ty.kd(" + ')');
      }
   }
}
