/*
 * Holds static helpers that a script interpreter and the input code call. Decoded definitions are
 * kept in one shared NodeCache keyed by id and loaded through WidgetBinding.sharedLoader on a
 * miss. Script opcodes pop operands from the int and object stacks of a ScriptState and push
 * results back in a fixed order, and the script reading them depends on that order. Other helpers
 * build fraction lookup tables and seeded 512-byte permutations, which are cached in byteCache by
 * seed. handleMenuAction turns a chosen menu entry into outgoing packets, walking and selection
 * changes, reading and writing the shared client fields.
 */
package unnamed;

import java.util.Random;

public class ActionDispatcher {
   public static int[] intBuffer;
   /**
    * Shared by getScript, getScriptAlt and getScriptSecondary. Entries are keyed only by id, so a
    * definition decoded through any one of them is returned by the other two.
    */
   static NodeCache cache;
   public static SampleMixer cachedState;
   public static SharedState sharedState;
   // Sizes are stored scaled by constant multipliers and unscaled on every read.
   public static int tableSize = 0;
   /**
    * Written as rTableSize * -627676511 and compared after multiplying by -1905526431, the same
    * pattern tableSize uses with its own pair of constants.
    */
   static int rTableSize = 0;
   /**
    * Entry i holds (i << 12) / tableSize, the fraction i/tableSize in 4096ths rounded down; with
    * tableSize 8, entry 3 is 12288 / 8 = 1536.
    */
   public static int[] primaryTable;
   /**
    * Built like primaryTable over rTableSize entries. When both sizes are equal it is the very
    * same array as primaryTable, so a write into either one shows in both.
    */
   public static int[] secondaryTable;
   /**
    * Matches the literal shift of 12 that both table builders use.
    */
   static final int tableShift = 12;
   /**
    * Maps a seed to the 512-byte permutation built for it, for both getSeededPermutation and
    * getPermutation.
    */
   static ObjectCache2 byteCache = new ObjectCache2(16, StateHolder.DEFAULT);

   static {
      // Created here, before any method of the class runs, so the lookups never meet a null cache.
      cache = new NodeCache(128);
   }

   /**
    * Decodes a definition directly from the given bytes with no cache lookup or insert, so each
    * call yields a new object.
    */
   static ConfigDefinition parseScript(byte[] data) {
      return new ConfigDefinition(new ByteBuffer2(data));
   }

   /**
    * clearCache and resetCache make the identical call with the same argument, so either may be
    * used; what survives it is up to NodeCache.reinitialize.
    */
   public static void clearCache() {
      cache.reinitialize(1665513112);
   }

   public static void resetCache() {
      cache.reinitialize(1665513112);
   }

   // Returns the cached definition, or loads and decodes it on a miss.
   static ConfigDefinition getScript(int id) {
      // A hit returns at once, and the loader is not touched.
      ConfigDefinition cached = (ConfigDefinition)cache.lookupNodeTouch(id);
      if(null != cached) {
         return cached;
      } else {
         // Fetches file id from group 0 of the shared loader.
         byte[] data = WidgetBinding.sharedLoader.getFile(id, 0, -1222122349);
         // A null result or one of at most one byte counts as absent: null is returned and nothing
         // is cached, so a later call for the same id asks the loader again.
         if(data != null && data.length > 1) {
            ConfigDefinition script;
            try {
               script = ControlState.createReader(data, (byte)27);
            } catch (Exception e) {
               // Any decode failure becomes a RuntimeException whose message is the original
               // message followed by the id; only the text of the cause is kept, not the exception
               // itself.
               throw new RuntimeException(e.getMessage() + " " + id);
            }

            // Only a successful decode is stored, so a failing id is fetched and decoded again on
            // every call.
            cache.insertNodeChecked(script, id);
            return script;
         } else {
            return null;
         }
      }
   }

   /**
    * Same lookup, load, decode and cache steps as getScript; only the trailing constants given to
    * getFile and createReader differ.
    */
   static ConfigDefinition getScriptAlt(int id) {
      ConfigDefinition cached = (ConfigDefinition)cache.lookupNodeTouch(id);
      if(null != cached) {
         return cached;
      } else {
         byte[] data = WidgetBinding.sharedLoader.getFile(id, 0, -584320255);
         if(data != null && data.length > 1) {
            ConfigDefinition script;
            try {
               script = ControlState.createReader(data, (byte)108);
            } catch (Exception e) {
               throw new RuntimeException(e.getMessage() + " " + id);
            }

            cache.insertNodeChecked(script, id);
            return script;
         } else {
            return null;
         }
      }
   }

   /**
    * Same lookup, load, decode and cache steps as getScript, with its own trailing constants for
    * getFile and createReader.
    */
   static ConfigDefinition getScriptSecondary(int id) {
      ConfigDefinition cached = (ConfigDefinition)cache.lookupNodeTouch(id);
      if(null != cached) {
         return cached;
      } else {
         byte[] data = WidgetBinding.sharedLoader.getFile(id, 0, 192520491);
         if(data != null && data.length > 1) {
            ConfigDefinition script;
            try {
               script = ControlState.createReader(data, (byte)48);
            } catch (Exception e) {
               throw new RuntimeException(e.getMessage() + " " + id);
            }

            cache.insertNodeChecked(script, id);
            return script;
         } else {
            return null;
         }
      }
   }

   /**
    * Same body as parseScript: a fresh definition from the bytes, no cache involved.
    */
   static ConfigDefinition parseScriptFromBytes(byte[] data) {
      return new ConfigDefinition(new ByteBuffer2(data));
   }

   /**
    * Same body as parseScript: a fresh definition from the bytes, no cache involved.
    */
   static ConfigDefinition parseScriptData(byte[] data) {
      return new ConfigDefinition(new ByteBuffer2(data));
   }

   /**
    * Same body as parseScript: a fresh definition from the bytes, no cache involved.
    */
   static ConfigDefinition parseScriptBlob(byte[] data) {
      return new ConfigDefinition(new ByteBuffer2(data));
   }

   /**
    * Same body as parseScript: a fresh definition from the bytes, no cache involved.
    */
   static ConfigDefinition parseScriptStream(byte[] data) {
      return new ConfigDefinition(new ByteBuffer2(data));
   }

   /**
    * Any attempt to construct throws an Error. The catch only matches RuntimeException, so the
    * Error leaves the constructor unwrapped and no instance is ever made.
    */
   ActionDispatcher() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "rx.<init>(" + ')');
      }
   }

   static final void opToLowerCase(ScriptState state, int check) {
      try {
         // The read is a pop, and the next line uses the same push pattern as the other opcodes,
         // so the top string is replaced in place and the depth is unchanged. A non-String on top
         // throws ClassCastException and a null throws NullPointerException, both wrapped below.
         String value = (String)state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
         // String.toLowerCase() without an argument follows the default locale of the JVM.
         state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = value.toLowerCase();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "rx.opToLowerCase(" + ')');
      }
   }

   static final void opCoordCheck(ScriptState state, int check) {
      try {
         // Lowers the int stack size once for both operands; the id is read at the new size and
         // the packed coordinates from the slot just above it.
         state.intStackSize -= 688681354;
         int id = state.intStack[1830323725 * state.intStackSize];
         // Two 14-bit coordinates packed into one int.
         int packed = state.intStack[state.intStackSize * 1830323725 + 1];
         // packed >> 14 & 16383 takes bits 14 to 27 and packed & 16383 takes bits 0 to 13; a
         // packed value of (100 << 14) | 50, which is 1638450, gives 100 and 50.
         int result = TileKey.findNearestTile(id, packed >> 14 & 16383, packed & 16383, 1474050150);
         // Every negative result is pushed as -1, so a script only has to test for that one value.
         if(result < 0) {
            // Both branches push exactly one int, so the two operands are replaced by one result.
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1;
         } else {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = result;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "rx.opCoordCheck(" + ')');
      }
   }

   static final void opSetViewportSize(ScriptState state, byte check) {
      try {
         state.intStackSize -= 688681354;
         // The cast to short wraps values above 32767; 40000 becomes -25536, which then falls into
         // the fallback below.
         client.scriptViewWidth = (short)state.intStack[1830323725 * state.intStackSize];
         // Zero or negative widths fall back to 256 and heights to 320; the width is stored before
         // the height is read.
         if(client.scriptViewWidth <= 0) {
            if(check == 0) {
               return;
            }

            client.scriptViewWidth = 256;
         }

         client.scriptViewHeight = (short)state.intStack[state.intStackSize * 1830323725 + 1];
         if(client.scriptViewHeight <= 0) {
            if(check == 0) {
               throw new IllegalStateException();
            }

            client.scriptViewHeight = 320;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "rx.opSetViewportSize(" + ')');
      }
   }

   static final void opGetDaysSinceEpoch(ScriptState state, int check) {
      try {
         long time = Clock.nextMonotonicTime(493120169);
         // Whole days since the epoch, shifted by a fixed offset.
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = (int)(time / 86400000L) - 11745;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "rx.opGetDaysSinceEpoch(" + ')');
      }
   }

   static final void opGetPlayerInfo(ScriptState state, byte check) {
      try {
         // The entry may be null, and then the default branch below pushes the same number of
         // values.
         SceneEntry entry = ServerConfig.popEntry();
         if(null != entry) {
            if(check <= 14) {
               return;
            }

            // Pushes five ints and three strings, interleaved as int, int, string, int, string,
            // int, int, string; the script reading them back depends on this exact order.
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 1838069443 * entry.index;
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1055450407 * entry.flags;
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = entry.description;
            // The returned lookup is used without a null check, so a null here throws and is
            // wrapped below.
            OpcodeMapper lookup = entry.getEntryAt((byte)-79);
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 367022409 * lookup.id;
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = lookup.name;
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -648323561 * entry.population;
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 1723931823 * entry.revision;
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = entry.label;
         } else {
            // Same layout as above, filled with defaults.
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1;
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "rx.opGetPlayerInfo(" + ')');
      }
   }

   /**
    * Builds a new array on each call holding TYPE_0 to TYPE_1045 in order, so index n holds TYPE_n
    * and the length is 1046.
    */
   public static ValueType[] getAllValueTypes(short check) {
      try {
         return new ValueType[]{
            ValueType.TYPE_0, ValueType.TYPE_1, ValueType.TYPE_2, ValueType.TYPE_3, ValueType.TYPE_4, ValueType.TYPE_5, ValueType.TYPE_6, ValueType.TYPE_7, ValueType.TYPE_8, ValueType.TYPE_9,
            ValueType.TYPE_10, ValueType.TYPE_11, ValueType.TYPE_12, ValueType.TYPE_13, ValueType.TYPE_14, ValueType.TYPE_15, ValueType.TYPE_16, ValueType.TYPE_17, ValueType.TYPE_18, ValueType.TYPE_19,
            ValueType.TYPE_20, ValueType.TYPE_21, ValueType.TYPE_22, ValueType.TYPE_23, ValueType.TYPE_24, ValueType.TYPE_25, ValueType.TYPE_26, ValueType.TYPE_27, ValueType.TYPE_28, ValueType.TYPE_29,
            ValueType.TYPE_30, ValueType.TYPE_31, ValueType.TYPE_32, ValueType.TYPE_33, ValueType.TYPE_34, ValueType.TYPE_35, ValueType.TYPE_36, ValueType.TYPE_37, ValueType.TYPE_38, ValueType.TYPE_39,
            ValueType.TYPE_40, ValueType.TYPE_41, ValueType.TYPE_42, ValueType.TYPE_43, ValueType.TYPE_44, ValueType.TYPE_45, ValueType.TYPE_46, ValueType.TYPE_47, ValueType.TYPE_48, ValueType.TYPE_49,
            ValueType.TYPE_50, ValueType.TYPE_51, ValueType.TYPE_52, ValueType.TYPE_53, ValueType.TYPE_54, ValueType.TYPE_55, ValueType.TYPE_56, ValueType.TYPE_57, ValueType.TYPE_58, ValueType.TYPE_59,
            ValueType.TYPE_60, ValueType.TYPE_61, ValueType.TYPE_62, ValueType.TYPE_63, ValueType.TYPE_64, ValueType.TYPE_65, ValueType.TYPE_66, ValueType.TYPE_67, ValueType.TYPE_68, ValueType.TYPE_69,
            ValueType.TYPE_70, ValueType.TYPE_71, ValueType.TYPE_72, ValueType.TYPE_73, ValueType.TYPE_74, ValueType.TYPE_75, ValueType.TYPE_76, ValueType.TYPE_77, ValueType.TYPE_78, ValueType.TYPE_79,
            ValueType.TYPE_80, ValueType.TYPE_81, ValueType.TYPE_82, ValueType.TYPE_83, ValueType.TYPE_84, ValueType.TYPE_85, ValueType.TYPE_86, ValueType.TYPE_87, ValueType.TYPE_88, ValueType.TYPE_89,
            ValueType.TYPE_90, ValueType.TYPE_91, ValueType.TYPE_92, ValueType.TYPE_93, ValueType.TYPE_94, ValueType.TYPE_95, ValueType.TYPE_96, ValueType.TYPE_97, ValueType.TYPE_98, ValueType.TYPE_99,
            ValueType.TYPE_100, ValueType.TYPE_101, ValueType.TYPE_102, ValueType.TYPE_103, ValueType.TYPE_104, ValueType.TYPE_105, ValueType.TYPE_106, ValueType.TYPE_107, ValueType.TYPE_108, ValueType.TYPE_109,
            ValueType.TYPE_110, ValueType.TYPE_111, ValueType.TYPE_112, ValueType.TYPE_113, ValueType.TYPE_114, ValueType.TYPE_115, ValueType.TYPE_116, ValueType.TYPE_117, ValueType.TYPE_118, ValueType.TYPE_119,
            ValueType.TYPE_120, ValueType.TYPE_121, ValueType.TYPE_122, ValueType.TYPE_123, ValueType.TYPE_124, ValueType.TYPE_125, ValueType.TYPE_126, ValueType.TYPE_127, ValueType.TYPE_128, ValueType.TYPE_129,
            ValueType.TYPE_130, ValueType.TYPE_131, ValueType.TYPE_132, ValueType.TYPE_133, ValueType.TYPE_134, ValueType.TYPE_135, ValueType.TYPE_136, ValueType.TYPE_137, ValueType.TYPE_138, ValueType.TYPE_139,
            ValueType.TYPE_140, ValueType.TYPE_141, ValueType.TYPE_142, ValueType.TYPE_143, ValueType.TYPE_144, ValueType.TYPE_145, ValueType.TYPE_146, ValueType.TYPE_147, ValueType.TYPE_148, ValueType.TYPE_149,
            ValueType.TYPE_150, ValueType.TYPE_151, ValueType.TYPE_152, ValueType.TYPE_153, ValueType.TYPE_154, ValueType.TYPE_155, ValueType.TYPE_156, ValueType.TYPE_157, ValueType.TYPE_158, ValueType.TYPE_159,
            ValueType.TYPE_160, ValueType.TYPE_161, ValueType.TYPE_162, ValueType.TYPE_163, ValueType.TYPE_164, ValueType.TYPE_165, ValueType.TYPE_166, ValueType.TYPE_167, ValueType.TYPE_168, ValueType.TYPE_169,
            ValueType.TYPE_170, ValueType.TYPE_171, ValueType.TYPE_172, ValueType.TYPE_173, ValueType.TYPE_174, ValueType.TYPE_175, ValueType.TYPE_176, ValueType.TYPE_177, ValueType.TYPE_178, ValueType.TYPE_179,
            ValueType.TYPE_180, ValueType.TYPE_181, ValueType.TYPE_182, ValueType.TYPE_183, ValueType.TYPE_184, ValueType.TYPE_185, ValueType.TYPE_186, ValueType.TYPE_187, ValueType.TYPE_188, ValueType.TYPE_189,
            ValueType.TYPE_190, ValueType.TYPE_191, ValueType.TYPE_192, ValueType.TYPE_193, ValueType.TYPE_194, ValueType.TYPE_195, ValueType.TYPE_196, ValueType.TYPE_197, ValueType.TYPE_198, ValueType.TYPE_199,
            ValueType.TYPE_200, ValueType.TYPE_201, ValueType.TYPE_202, ValueType.TYPE_203, ValueType.TYPE_204, ValueType.TYPE_205, ValueType.TYPE_206, ValueType.TYPE_207, ValueType.TYPE_208, ValueType.TYPE_209,
            ValueType.TYPE_210, ValueType.TYPE_211, ValueType.TYPE_212, ValueType.TYPE_213, ValueType.TYPE_214, ValueType.TYPE_215, ValueType.TYPE_216, ValueType.TYPE_217, ValueType.TYPE_218, ValueType.TYPE_219,
            ValueType.TYPE_220, ValueType.TYPE_221, ValueType.TYPE_222, ValueType.TYPE_223, ValueType.TYPE_224, ValueType.TYPE_225, ValueType.TYPE_226, ValueType.TYPE_227, ValueType.TYPE_228, ValueType.TYPE_229,
            ValueType.TYPE_230, ValueType.TYPE_231, ValueType.TYPE_232, ValueType.TYPE_233, ValueType.TYPE_234, ValueType.TYPE_235, ValueType.TYPE_236, ValueType.TYPE_237, ValueType.TYPE_238, ValueType.TYPE_239,
            ValueType.TYPE_240, ValueType.TYPE_241, ValueType.TYPE_242, ValueType.TYPE_243, ValueType.TYPE_244, ValueType.TYPE_245, ValueType.TYPE_246, ValueType.TYPE_247, ValueType.TYPE_248, ValueType.TYPE_249,
            ValueType.TYPE_250, ValueType.TYPE_251, ValueType.TYPE_252, ValueType.TYPE_253, ValueType.TYPE_254, ValueType.TYPE_255, ValueType.TYPE_256, ValueType.TYPE_257, ValueType.TYPE_258, ValueType.TYPE_259,
            ValueType.TYPE_260, ValueType.TYPE_261, ValueType.TYPE_262, ValueType.TYPE_263, ValueType.TYPE_264, ValueType.TYPE_265, ValueType.TYPE_266, ValueType.TYPE_267, ValueType.TYPE_268, ValueType.TYPE_269,
            ValueType.TYPE_270, ValueType.TYPE_271, ValueType.TYPE_272, ValueType.TYPE_273, ValueType.TYPE_274, ValueType.TYPE_275, ValueType.TYPE_276, ValueType.TYPE_277, ValueType.TYPE_278, ValueType.TYPE_279,
            ValueType.TYPE_280, ValueType.TYPE_281, ValueType.TYPE_282, ValueType.TYPE_283, ValueType.TYPE_284, ValueType.TYPE_285, ValueType.TYPE_286, ValueType.TYPE_287, ValueType.TYPE_288, ValueType.TYPE_289,
            ValueType.TYPE_290, ValueType.TYPE_291, ValueType.TYPE_292, ValueType.TYPE_293, ValueType.TYPE_294, ValueType.TYPE_295, ValueType.TYPE_296, ValueType.TYPE_297, ValueType.TYPE_298, ValueType.TYPE_299,
            ValueType.TYPE_300, ValueType.TYPE_301, ValueType.TYPE_302, ValueType.TYPE_303, ValueType.TYPE_304, ValueType.TYPE_305, ValueType.TYPE_306, ValueType.TYPE_307, ValueType.TYPE_308, ValueType.TYPE_309,
            ValueType.TYPE_310, ValueType.TYPE_311, ValueType.TYPE_312, ValueType.TYPE_313, ValueType.TYPE_314, ValueType.TYPE_315, ValueType.TYPE_316, ValueType.TYPE_317, ValueType.TYPE_318, ValueType.TYPE_319,
            ValueType.TYPE_320, ValueType.TYPE_321, ValueType.TYPE_322, ValueType.TYPE_323, ValueType.TYPE_324, ValueType.TYPE_325, ValueType.TYPE_326, ValueType.TYPE_327, ValueType.TYPE_328, ValueType.TYPE_329,
            ValueType.TYPE_330, ValueType.TYPE_331, ValueType.TYPE_332, ValueType.TYPE_333, ValueType.TYPE_334, ValueType.TYPE_335, ValueType.TYPE_336, ValueType.TYPE_337, ValueType.TYPE_338, ValueType.TYPE_339,
            ValueType.TYPE_340, ValueType.TYPE_341, ValueType.TYPE_342, ValueType.TYPE_343, ValueType.TYPE_344, ValueType.TYPE_345, ValueType.TYPE_346, ValueType.TYPE_347, ValueType.TYPE_348, ValueType.TYPE_349,
            ValueType.TYPE_350, ValueType.TYPE_351, ValueType.TYPE_352, ValueType.TYPE_353, ValueType.TYPE_354, ValueType.TYPE_355, ValueType.TYPE_356, ValueType.TYPE_357, ValueType.TYPE_358, ValueType.TYPE_359,
            ValueType.TYPE_360, ValueType.TYPE_361, ValueType.TYPE_362, ValueType.TYPE_363, ValueType.TYPE_364, ValueType.TYPE_365, ValueType.TYPE_366, ValueType.TYPE_367, ValueType.TYPE_368, ValueType.TYPE_369,
            ValueType.TYPE_370, ValueType.TYPE_371, ValueType.TYPE_372, ValueType.TYPE_373, ValueType.TYPE_374, ValueType.TYPE_375, ValueType.TYPE_376, ValueType.TYPE_377, ValueType.TYPE_378, ValueType.TYPE_379,
            ValueType.TYPE_380, ValueType.TYPE_381, ValueType.TYPE_382, ValueType.TYPE_383, ValueType.TYPE_384, ValueType.TYPE_385, ValueType.TYPE_386, ValueType.TYPE_387, ValueType.TYPE_388, ValueType.TYPE_389,
            ValueType.TYPE_390, ValueType.TYPE_391, ValueType.TYPE_392, ValueType.TYPE_393, ValueType.TYPE_394, ValueType.TYPE_395, ValueType.TYPE_396, ValueType.TYPE_397, ValueType.TYPE_398, ValueType.TYPE_399,
            ValueType.TYPE_400, ValueType.TYPE_401, ValueType.TYPE_402, ValueType.TYPE_403, ValueType.TYPE_404, ValueType.TYPE_405, ValueType.TYPE_406, ValueType.TYPE_407, ValueType.TYPE_408, ValueType.TYPE_409,
            ValueType.TYPE_410, ValueType.TYPE_411, ValueType.TYPE_412, ValueType.TYPE_413, ValueType.TYPE_414, ValueType.TYPE_415, ValueType.TYPE_416, ValueType.TYPE_417, ValueType.TYPE_418, ValueType.TYPE_419,
            ValueType.TYPE_420, ValueType.TYPE_421, ValueType.TYPE_422, ValueType.TYPE_423, ValueType.TYPE_424, ValueType.TYPE_425, ValueType.TYPE_426, ValueType.TYPE_427, ValueType.TYPE_428, ValueType.TYPE_429,
            ValueType.TYPE_430, ValueType.TYPE_431, ValueType.TYPE_432, ValueType.TYPE_433, ValueType.TYPE_434, ValueType.TYPE_435, ValueType.TYPE_436, ValueType.TYPE_437, ValueType.TYPE_438, ValueType.TYPE_439,
            ValueType.TYPE_440, ValueType.TYPE_441, ValueType.TYPE_442, ValueType.TYPE_443, ValueType.TYPE_444, ValueType.TYPE_445, ValueType.TYPE_446, ValueType.TYPE_447, ValueType.TYPE_448, ValueType.TYPE_449,
            ValueType.TYPE_450, ValueType.TYPE_451, ValueType.TYPE_452, ValueType.TYPE_453, ValueType.TYPE_454, ValueType.TYPE_455, ValueType.TYPE_456, ValueType.TYPE_457, ValueType.TYPE_458, ValueType.TYPE_459,
            ValueType.TYPE_460, ValueType.TYPE_461, ValueType.TYPE_462, ValueType.TYPE_463, ValueType.TYPE_464, ValueType.TYPE_465, ValueType.TYPE_466, ValueType.TYPE_467, ValueType.TYPE_468, ValueType.TYPE_469,
            ValueType.TYPE_470, ValueType.TYPE_471, ValueType.TYPE_472, ValueType.TYPE_473, ValueType.TYPE_474, ValueType.TYPE_475, ValueType.TYPE_476, ValueType.TYPE_477, ValueType.TYPE_478, ValueType.TYPE_479,
            ValueType.TYPE_480, ValueType.TYPE_481, ValueType.TYPE_482, ValueType.TYPE_483, ValueType.TYPE_484, ValueType.TYPE_485, ValueType.TYPE_486, ValueType.TYPE_487, ValueType.TYPE_488, ValueType.TYPE_489,
            ValueType.TYPE_490, ValueType.TYPE_491, ValueType.TYPE_492, ValueType.TYPE_493, ValueType.TYPE_494, ValueType.TYPE_495, ValueType.TYPE_496, ValueType.TYPE_497, ValueType.TYPE_498, ValueType.TYPE_499,
            ValueType.TYPE_500, ValueType.TYPE_501, ValueType.TYPE_502, ValueType.TYPE_503, ValueType.TYPE_504, ValueType.TYPE_505, ValueType.TYPE_506, ValueType.TYPE_507, ValueType.TYPE_508, ValueType.TYPE_509,
            ValueType.TYPE_510, ValueType.TYPE_511, ValueType.TYPE_512, ValueType.TYPE_513, ValueType.TYPE_514, ValueType.TYPE_515, ValueType.TYPE_516, ValueType.TYPE_517, ValueType.TYPE_518, ValueType.TYPE_519,
            ValueType.TYPE_520, ValueType.TYPE_521, ValueType.TYPE_522, ValueType.TYPE_523, ValueType.TYPE_524, ValueType.TYPE_525, ValueType.TYPE_526, ValueType.TYPE_527, ValueType.TYPE_528, ValueType.TYPE_529,
            ValueType.TYPE_530, ValueType.TYPE_531, ValueType.TYPE_532, ValueType.TYPE_533, ValueType.TYPE_534, ValueType.TYPE_535, ValueType.TYPE_536, ValueType.TYPE_537, ValueType.TYPE_538, ValueType.TYPE_539,
            ValueType.TYPE_540, ValueType.TYPE_541, ValueType.TYPE_542, ValueType.TYPE_543, ValueType.TYPE_544, ValueType.TYPE_545, ValueType.TYPE_546, ValueType.TYPE_547, ValueType.TYPE_548, ValueType.TYPE_549,
            ValueType.TYPE_550, ValueType.TYPE_551, ValueType.TYPE_552, ValueType.TYPE_553, ValueType.TYPE_554, ValueType.TYPE_555, ValueType.TYPE_556, ValueType.TYPE_557, ValueType.TYPE_558, ValueType.TYPE_559,
            ValueType.TYPE_560, ValueType.TYPE_561, ValueType.TYPE_562, ValueType.TYPE_563, ValueType.TYPE_564, ValueType.TYPE_565, ValueType.TYPE_566, ValueType.TYPE_567, ValueType.TYPE_568, ValueType.TYPE_569,
            ValueType.TYPE_570, ValueType.TYPE_571, ValueType.TYPE_572, ValueType.TYPE_573, ValueType.TYPE_574, ValueType.TYPE_575, ValueType.TYPE_576, ValueType.TYPE_577, ValueType.TYPE_578, ValueType.TYPE_579,
            ValueType.TYPE_580, ValueType.TYPE_581, ValueType.TYPE_582, ValueType.TYPE_583, ValueType.TYPE_584, ValueType.TYPE_585, ValueType.TYPE_586, ValueType.TYPE_587, ValueType.TYPE_588, ValueType.TYPE_589,
            ValueType.TYPE_590, ValueType.TYPE_591, ValueType.TYPE_592, ValueType.TYPE_593, ValueType.TYPE_594, ValueType.TYPE_595, ValueType.TYPE_596, ValueType.TYPE_597, ValueType.TYPE_598, ValueType.TYPE_599,
            ValueType.TYPE_600, ValueType.TYPE_601, ValueType.TYPE_602, ValueType.TYPE_603, ValueType.TYPE_604, ValueType.TYPE_605, ValueType.TYPE_606, ValueType.TYPE_607, ValueType.TYPE_608, ValueType.TYPE_609,
            ValueType.TYPE_610, ValueType.TYPE_611, ValueType.TYPE_612, ValueType.TYPE_613, ValueType.TYPE_614, ValueType.TYPE_615, ValueType.TYPE_616, ValueType.TYPE_617, ValueType.TYPE_618, ValueType.TYPE_619,
            ValueType.TYPE_620, ValueType.TYPE_621, ValueType.TYPE_622, ValueType.TYPE_623, ValueType.TYPE_624, ValueType.TYPE_625, ValueType.TYPE_626, ValueType.TYPE_627, ValueType.TYPE_628, ValueType.TYPE_629,
            ValueType.TYPE_630, ValueType.TYPE_631, ValueType.TYPE_632, ValueType.TYPE_633, ValueType.TYPE_634, ValueType.TYPE_635, ValueType.TYPE_636, ValueType.TYPE_637, ValueType.TYPE_638, ValueType.TYPE_639,
            ValueType.TYPE_640, ValueType.TYPE_641, ValueType.TYPE_642, ValueType.TYPE_643, ValueType.TYPE_644, ValueType.TYPE_645, ValueType.TYPE_646, ValueType.TYPE_647, ValueType.TYPE_648, ValueType.TYPE_649,
            ValueType.TYPE_650, ValueType.TYPE_651, ValueType.TYPE_652, ValueType.TYPE_653, ValueType.TYPE_654, ValueType.TYPE_655, ValueType.TYPE_656, ValueType.TYPE_657, ValueType.TYPE_658, ValueType.TYPE_659,
            ValueType.TYPE_660, ValueType.TYPE_661, ValueType.TYPE_662, ValueType.TYPE_663, ValueType.TYPE_664, ValueType.TYPE_665, ValueType.TYPE_666, ValueType.TYPE_667, ValueType.TYPE_668, ValueType.TYPE_669,
            ValueType.TYPE_670, ValueType.TYPE_671, ValueType.TYPE_672, ValueType.TYPE_673, ValueType.TYPE_674, ValueType.TYPE_675, ValueType.TYPE_676, ValueType.TYPE_677, ValueType.TYPE_678, ValueType.TYPE_679,
            ValueType.TYPE_680, ValueType.TYPE_681, ValueType.TYPE_682, ValueType.TYPE_683, ValueType.TYPE_684, ValueType.TYPE_685, ValueType.TYPE_686, ValueType.TYPE_687, ValueType.TYPE_688, ValueType.TYPE_689,
            ValueType.TYPE_690, ValueType.TYPE_691, ValueType.TYPE_692, ValueType.TYPE_693, ValueType.TYPE_694, ValueType.TYPE_695, ValueType.TYPE_696, ValueType.TYPE_697, ValueType.TYPE_698, ValueType.TYPE_699,
            ValueType.TYPE_700, ValueType.TYPE_701, ValueType.TYPE_702, ValueType.TYPE_703, ValueType.TYPE_704, ValueType.TYPE_705, ValueType.TYPE_706, ValueType.TYPE_707, ValueType.TYPE_708, ValueType.TYPE_709,
            ValueType.TYPE_710, ValueType.TYPE_711, ValueType.TYPE_712, ValueType.TYPE_713, ValueType.TYPE_714, ValueType.TYPE_715, ValueType.TYPE_716, ValueType.TYPE_717, ValueType.TYPE_718, ValueType.TYPE_719,
            ValueType.TYPE_720, ValueType.TYPE_721, ValueType.TYPE_722, ValueType.TYPE_723, ValueType.TYPE_724, ValueType.TYPE_725, ValueType.TYPE_726, ValueType.TYPE_727, ValueType.TYPE_728, ValueType.TYPE_729,
            ValueType.TYPE_730, ValueType.TYPE_731, ValueType.TYPE_732, ValueType.TYPE_733, ValueType.TYPE_734, ValueType.TYPE_735, ValueType.TYPE_736, ValueType.TYPE_737, ValueType.TYPE_738, ValueType.TYPE_739,
            ValueType.TYPE_740, ValueType.TYPE_741, ValueType.TYPE_742, ValueType.TYPE_743, ValueType.TYPE_744, ValueType.TYPE_745, ValueType.TYPE_746, ValueType.TYPE_747, ValueType.TYPE_748, ValueType.TYPE_749,
            ValueType.TYPE_750, ValueType.TYPE_751, ValueType.TYPE_752, ValueType.TYPE_753, ValueType.TYPE_754, ValueType.TYPE_755, ValueType.TYPE_756, ValueType.TYPE_757, ValueType.TYPE_758, ValueType.TYPE_759,
            ValueType.TYPE_760, ValueType.TYPE_761, ValueType.TYPE_762, ValueType.TYPE_763, ValueType.TYPE_764, ValueType.TYPE_765, ValueType.TYPE_766, ValueType.TYPE_767, ValueType.TYPE_768, ValueType.TYPE_769,
            ValueType.TYPE_770, ValueType.TYPE_771, ValueType.TYPE_772, ValueType.TYPE_773, ValueType.TYPE_774, ValueType.TYPE_775, ValueType.TYPE_776, ValueType.TYPE_777, ValueType.TYPE_778, ValueType.TYPE_779,
            ValueType.TYPE_780, ValueType.TYPE_781, ValueType.TYPE_782, ValueType.TYPE_783, ValueType.TYPE_784, ValueType.TYPE_785, ValueType.TYPE_786, ValueType.TYPE_787, ValueType.TYPE_788, ValueType.TYPE_789,
            ValueType.TYPE_790, ValueType.TYPE_791, ValueType.TYPE_792, ValueType.TYPE_793, ValueType.TYPE_794, ValueType.TYPE_795, ValueType.TYPE_796, ValueType.TYPE_797, ValueType.TYPE_798, ValueType.TYPE_799,
            ValueType.TYPE_800, ValueType.TYPE_801, ValueType.TYPE_802, ValueType.TYPE_803, ValueType.TYPE_804, ValueType.TYPE_805, ValueType.TYPE_806, ValueType.TYPE_807, ValueType.TYPE_808, ValueType.TYPE_809,
            ValueType.TYPE_810, ValueType.TYPE_811, ValueType.TYPE_812, ValueType.TYPE_813, ValueType.TYPE_814, ValueType.TYPE_815, ValueType.TYPE_816, ValueType.TYPE_817, ValueType.TYPE_818, ValueType.TYPE_819,
            ValueType.TYPE_820, ValueType.TYPE_821, ValueType.TYPE_822, ValueType.TYPE_823, ValueType.TYPE_824, ValueType.TYPE_825, ValueType.TYPE_826, ValueType.TYPE_827, ValueType.TYPE_828, ValueType.TYPE_829,
            ValueType.TYPE_830, ValueType.TYPE_831, ValueType.TYPE_832, ValueType.TYPE_833, ValueType.TYPE_834, ValueType.TYPE_835, ValueType.TYPE_836, ValueType.TYPE_837, ValueType.TYPE_838, ValueType.TYPE_839,
            ValueType.TYPE_840, ValueType.TYPE_841, ValueType.TYPE_842, ValueType.TYPE_843, ValueType.TYPE_844, ValueType.TYPE_845, ValueType.TYPE_846, ValueType.TYPE_847, ValueType.TYPE_848, ValueType.TYPE_849,
            ValueType.TYPE_850, ValueType.TYPE_851, ValueType.TYPE_852, ValueType.TYPE_853, ValueType.TYPE_854, ValueType.TYPE_855, ValueType.TYPE_856, ValueType.TYPE_857, ValueType.TYPE_858, ValueType.TYPE_859,
            ValueType.TYPE_860, ValueType.TYPE_861, ValueType.TYPE_862, ValueType.TYPE_863, ValueType.TYPE_864, ValueType.TYPE_865, ValueType.TYPE_866, ValueType.TYPE_867, ValueType.TYPE_868, ValueType.TYPE_869,
            ValueType.TYPE_870, ValueType.TYPE_871, ValueType.TYPE_872, ValueType.TYPE_873, ValueType.TYPE_874, ValueType.TYPE_875, ValueType.TYPE_876, ValueType.TYPE_877, ValueType.TYPE_878, ValueType.TYPE_879,
            ValueType.TYPE_880, ValueType.TYPE_881, ValueType.TYPE_882, ValueType.TYPE_883, ValueType.TYPE_884, ValueType.TYPE_885, ValueType.TYPE_886, ValueType.TYPE_887, ValueType.TYPE_888, ValueType.TYPE_889,
            ValueType.TYPE_890, ValueType.TYPE_891, ValueType.TYPE_892, ValueType.TYPE_893, ValueType.TYPE_894, ValueType.TYPE_895, ValueType.TYPE_896, ValueType.TYPE_897, ValueType.TYPE_898, ValueType.TYPE_899,
            ValueType.TYPE_900, ValueType.TYPE_901, ValueType.TYPE_902, ValueType.TYPE_903, ValueType.TYPE_904, ValueType.TYPE_905, ValueType.TYPE_906, ValueType.TYPE_907, ValueType.TYPE_908, ValueType.TYPE_909,
            ValueType.TYPE_910, ValueType.TYPE_911, ValueType.TYPE_912, ValueType.TYPE_913, ValueType.TYPE_914, ValueType.TYPE_915, ValueType.TYPE_916, ValueType.TYPE_917, ValueType.TYPE_918, ValueType.TYPE_919,
            ValueType.TYPE_920, ValueType.TYPE_921, ValueType.TYPE_922, ValueType.TYPE_923, ValueType.TYPE_924, ValueType.TYPE_925, ValueType.TYPE_926, ValueType.TYPE_927, ValueType.TYPE_928, ValueType.TYPE_929,
            ValueType.TYPE_930, ValueType.TYPE_931, ValueType.TYPE_932, ValueType.TYPE_933, ValueType.TYPE_934, ValueType.TYPE_935, ValueType.TYPE_936, ValueType.TYPE_937, ValueType.TYPE_938, ValueType.TYPE_939,
            ValueType.TYPE_940, ValueType.TYPE_941, ValueType.TYPE_942, ValueType.TYPE_943, ValueType.TYPE_944, ValueType.TYPE_945, ValueType.TYPE_946, ValueType.TYPE_947, ValueType.TYPE_948, ValueType.TYPE_949,
            ValueType.TYPE_950, ValueType.TYPE_951, ValueType.TYPE_952, ValueType.TYPE_953, ValueType.TYPE_954, ValueType.TYPE_955, ValueType.TYPE_956, ValueType.TYPE_957, ValueType.TYPE_958, ValueType.TYPE_959,
            ValueType.TYPE_960, ValueType.TYPE_961, ValueType.TYPE_962, ValueType.TYPE_963, ValueType.TYPE_964, ValueType.TYPE_965, ValueType.TYPE_966, ValueType.TYPE_967, ValueType.TYPE_968, ValueType.TYPE_969,
            ValueType.TYPE_970, ValueType.TYPE_971, ValueType.TYPE_972, ValueType.TYPE_973, ValueType.TYPE_974, ValueType.TYPE_975, ValueType.TYPE_976, ValueType.TYPE_977, ValueType.TYPE_978, ValueType.TYPE_979,
            ValueType.TYPE_980, ValueType.TYPE_981, ValueType.TYPE_982, ValueType.TYPE_983, ValueType.TYPE_984, ValueType.TYPE_985, ValueType.TYPE_986, ValueType.TYPE_987, ValueType.TYPE_988, ValueType.TYPE_989,
            ValueType.TYPE_990, ValueType.TYPE_991, ValueType.TYPE_992, ValueType.TYPE_993, ValueType.TYPE_994, ValueType.TYPE_995, ValueType.TYPE_996, ValueType.TYPE_997, ValueType.TYPE_998, ValueType.TYPE_999,
            ValueType.TYPE_1000, ValueType.TYPE_1001, ValueType.TYPE_1002, ValueType.TYPE_1003, ValueType.TYPE_1004, ValueType.TYPE_1005, ValueType.TYPE_1006, ValueType.TYPE_1007, ValueType.TYPE_1008, ValueType.TYPE_1009,
            ValueType.TYPE_1010, ValueType.TYPE_1011, ValueType.TYPE_1012, ValueType.TYPE_1013, ValueType.TYPE_1014, ValueType.TYPE_1015, ValueType.TYPE_1016, ValueType.TYPE_1017, ValueType.TYPE_1018, ValueType.TYPE_1019,
            ValueType.TYPE_1020, ValueType.TYPE_1021, ValueType.TYPE_1022, ValueType.TYPE_1023, ValueType.TYPE_1024, ValueType.TYPE_1025, ValueType.TYPE_1026, ValueType.TYPE_1027, ValueType.TYPE_1028, ValueType.TYPE_1029,
            ValueType.TYPE_1030, ValueType.TYPE_1031, ValueType.TYPE_1032, ValueType.TYPE_1033, ValueType.TYPE_1034, ValueType.TYPE_1035, ValueType.TYPE_1036, ValueType.TYPE_1037, ValueType.TYPE_1038, ValueType.TYPE_1039,
            ValueType.TYPE_1040, ValueType.TYPE_1041, ValueType.TYPE_1042, ValueType.TYPE_1043, ValueType.TYPE_1044, ValueType.TYPE_1045};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "rx.getAllValueTypes(" + ')');
      }
   }

   public static final void sendNamedPacket(String text, int value, int check) {
      try {
         // The connection picked here supplies both the cipher for the packet and the queue it
         // goes into.
         ConnectionManager connection = StateHolder.selectPanel(479744548);
         OutgoingPacket packet = OutgoingPacket.create(ValueKind.namedPacket, connection.cipher);
         // Length prefix covers the encoded text plus its terminator.
         packet.buffer.writeByte(1 + ByteBuffer2.stringSize(text), 679853139);
         // The text is followed by the value, written with the add-128 byte transform, so the
         // reader must undo that transform.
         packet.buffer.writeCString(text, 618893019);
         packet.buffer.writeByteAdd128(value, 1423943950);
         // Nothing is sent here; the packet waits in the connection's queue.
         connection.enqueueBuffer(packet, (byte)-26);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "rx.sendNamedPacket(" + ')');
      }
   }

   public static void sendPositionUpdate(SkillType effects, int first, int second, int check) {
      try {
         // Passes the three arguments on with a stack from ParamDecoder.acquireStack; the method
         // itself writes no packet.
         ComponentFactory.loadSceneData(effects, first, second, ParamDecoder.acquireStack(1599575203), -505187837);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "rx.sendPositionUpdate(" + ')');
      }
   }

   /**
    * Linear scan over Node.getDefaults; with duplicate codes the first match wins, and null comes
    * back when no entry matches.
    */
   public static ParallelSorter findEntryById(int id, int check) {
      try {
         ParallelSorter[] defaults = Node.getDefaults(-932387422);
         ParallelSorter[] entries = defaults;

         for(int i = 0; i < entries.length; ++i) {
            if(check == 2112781202) {
               throw new IllegalStateException();
            }

            ParallelSorter entry = entries[i];
            // The stored code is multiplied before the comparison, so id is matched against the
            // decoded code, not the raw field.
            if(id == entry.code * -562534315) {
               if(check == 2112781202) {
                  while(true) {
                     ;
                  }
               }

               return entry;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "rx.findEntryById(" + ')');
      }
   }

    public static void initTables(int tableSize, int rTableSize) {
        // Each table is rebuilt only when its requested size differs from the stored one, so
        // repeated calls with the same sizes cost nothing.
        if(ActionDispatcher.tableSize * -1851813947 != tableSize) {
            primaryTable = new int[tableSize];

            // A size of 0 leaves an empty array, since the loop never runs.
            for(int i = 0; i < tableSize; ++i) {
                primaryTable[i] = (i << 12) / tableSize;
            }

            // The new size is stored right away, so the secondary check below compares against it.
            ActionDispatcher.tableSize = 230627085 * tableSize;
        }

        if(rTableSize != ActionDispatcher.rTableSize * -1905526431) {
            // Compares with the tableSize just stored above, so initTables(8, 8) builds one array
            // and lets secondaryTable share it.
            if(rTableSize != -1851813947 * ActionDispatcher.tableSize) {
                secondaryTable = new int[rTableSize];

                for(int i = 0; i < rTableSize; ++i) {
                    // Same formula as the primary table; with rTableSize 4, entry 1 is 4096 / 4 =
                    // 1024.
                    secondaryTable[i] = (i << 12) / rTableSize;
                }
            } else {
                secondaryTable = primaryTable;
            }

            // Stored even when the table is shared, so the next call with the same rTableSize
            // skips the whole block.
            ActionDispatcher.rTableSize = rTableSize * -627676511;
        }

    }

   public static byte[] getSeededPermutation(int seed, int check) {
      try {
         // A hit returns the array stored under this seed with no new random draws.
         byte[] bytePermutation = (byte[])byteCache.get(seed, 1768125575);
         if(null == bytePermutation) {
            if(check == 1479988412) {
                throw new IllegalStateException();
            }

            // Filled and shuffled in its low 256 bytes, while the high 256 bytes repeat the
            // settled end slots of the low half.
            bytePermutation = new byte[512];
            // Seeding java.util.Random with the seed makes the draws, and so the permutation, the
            // same for a given seed.
            Random r = new Random((long)seed);

            int i;
            for(i = 0; i < 255; ++i) {
                if(check == 1479988412) {
                    while(true) {
                    }
                }

                // Only indices 0 to 254 are set here; index 255 starts at 0 from the array
                // allocation.
                bytePermutation[i] = (byte)i;
            }

            for(i = 0; i < 255; ++i) {
                if(check == 1479988412) {
                    while(true) {
                    }
                }

                // Each step moves the end slot one place down, from 255 down to 1, and draws a
                // slot to exchange with it.
                int toBeSwapped = 255 - i;
                int index = RandomUtil.nextBoundedInt(r, toBeSwapped, 1613368257);
                // The drawn slot takes the value of the end slot, and the value it held is placed
                // at the end below.
                byte tmp = bytePermutation[index];
                bytePermutation[index] = bytePermutation[toBeSwapped];
                // 511 - i equals 256 + (255 - i), the slot in the upper half that mirrors the
                // current end slot.
                toBeSwapped = 511 - i;
                byte tmp1 = tmp;
                bytePermutation[toBeSwapped] = tmp;
                // (511 - i) & 255 is 255 - i, so tmp goes to the end slot and to its mirror; with
                // i = 0 these are 255 and 511.
                bytePermutation[toBeSwapped & 255] = tmp1;
            }

            // The array stored here is the one later calls for this seed get back.
            byteCache.put(seed, bytePermutation, (byte)-29);
         }

         return bytePermutation;
      } catch (RuntimeException e) {
         // Wrapped with the tag "vp.k(", unlike the "rx." tags of the opcode helpers.
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vp.k(").append(')').toString());
      }
   }

    /**
     * Finds a path for the local player from the first point of its path to the place the
     * strategy accepts (x and y are that tile, in scene coordinates) and, when there is one, puts
     * the destination flag (SoundSettings.offsetX/offsetY, drawn on the minimap) on its last step.
     * Written from its callers and FlagSource.processWalkPath: the flag is passed to the search as
     * its allowNearest, and the returned success is a guess (no caller reads it).
     */
    static boolean markDestination(int x, int y, boolean allowNearest, GraphicsSetter strategy, int unused) {
        Widget player = Player.localPlayer;
        // Index 0 of the local player's path arrays is taken as the start of the search.
        int startX = player.pathXs[0];
        int startY = player.pathYs[0];
        // A start outside the scene ends the call with false before any search runs.
        if (startX < 0 || startX >= client.worldView.getSizeX(-1529236371) || startY < 0 || startY >= client.worldView.getSizeY((byte) -16)) {
            return false;
        }
        // The target is checked against the same scene bounds as the start.
        if (x < 0 || x >= client.worldView.getSizeX(-746362282) || y < 0 || y >= client.worldView.getSizeY((byte) -95)) {
            return false;
        }
        // findPath writes the steps into client.waypointX and client.waypointY and returns how
        // many it wrote; the player's view radius goes in as its size.
        int steps = CameraZoom.findPath(startX, startY, player.getViewRadius(1498388929), strategy, client.worldView.getPlaneData(player.plane, 1573146391), allowNearest, client.waypointX, client.waypointY, -1611810260);
        // Zero or negative means no path, and the flag keeps its old place.
        if (steps < 1) {
            return false;
        }
        // The flag goes on the last written step: with 3 steps it comes from index 2. The stored
        // values are scaled by the constant multipliers.
        SoundSettings.offsetX = client.waypointX[steps - 1] * -256708493;
        SoundSettings.offsetY = client.waypointY[steps - 1] * -1731156445;
        return true;
    }

    /**
     * Walks the local player toward the tile (x, y) in scene coordinates, as the ground item ops
     * do after their packet. Guess: the same search as the use-item-on-tile op, which also lets
     * the flag go to the nearest reachable tile.
     */
    static void markTile(int x, int y, byte unused) {
        // The strategy comes from PoolFactory.acquireConfig for the same tile, and allowNearest is
        // always true here.
        markDestination(x, y, true, PoolFactory.acquireConfig(x, y, (byte) 12), 0);
    }

    /**
     * Ends the widget selection that WidgetGroup.applyWidgetState starts: clears
     * client.selectionActive and redraws the widget that was selected (its id is kept in
     * ViewState.osCounter). Written from applyWidgetState, its counterpart.
     */
    static void clearSelection(byte unused) {
        if (client.selectionActive) {
            client.selectionActive = false;
            // chatEnabled and targetMode are cleared along with the selection flag.
            client.chatEnabled = client.targetMode = false;
            // The redraw is skipped when no widget is cached under the stored id.
            WidgetNode selected = OpcodeMapper.getCachedEntry(879487779 * ViewState.osCounter, (short) 0);
            if (selected != null) {
                ViewRenderer.markSessionSlot(selected, 1536866328);
            }
        }
    }

    /**
     * Subtracting -1803142971 undoes one push step, since pushes subtract 1803142971, and the read
     * uses the lowered size without the -1 that pushes use, so it takes the value that was on top.
     */
    static final void executeScript(ScriptState scriptState, int unused) {
        try {
            // Pops the next operand and runs the handler it maps to.
            int handle = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
            // The high 16 bits of handle index ObjectRegistry.cachedEntries, while the full value
            // goes to OpcodeMapper. A handle whose high part is beyond that array throws, and the
            // throw is wrapped below.
            InteractHandler.invoke(OpcodeMapper.getCachedEntry(handle, (short)-13665), ObjectRegistry.cachedEntries[handle >> 16], scriptState, 1808662277);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vp.jt(").append(')').toString());
        }
    }

    /**
     * Builds the same tables as initTables by the same rules; runtime exceptions are wrapped with
     * the tag "vp.n(".
     */
    public static void initTablesChecked(int tableSize, int rTableSize, int unused) {
        try {
            // Rebuilt only on a size change, and the new size is stored before the secondary check
            // reads it.
            if(ActionDispatcher.tableSize * -1851813947 != tableSize) {
                primaryTable = new int[tableSize];

                for(int i = 0; i < tableSize; ++i) {
                    primaryTable[i] = (i << 12) / tableSize;
                }

                ActionDispatcher.tableSize = 230627085 * tableSize;
            }

            if(rTableSize != ActionDispatcher.rTableSize * -1905526431) {
                if(unused <= -269388468) {
                    while(true) {
                    }
                }

                // Equal sizes make secondaryTable share primaryTable, just as in initTables.
                if(rTableSize != -1851813947 * ActionDispatcher.tableSize) {
                    if(unused <= -269388468) {
                        while(true) {
                        }
                    }

                    secondaryTable = new int[rTableSize];

                    for(int i = 0; i < rTableSize; ++i) {
                        if(unused <= -269388468) {
                            while(true) {
                            }
                        }

                        secondaryTable[i] = (i << 12) / rTableSize;
                    }
                } else {
                    secondaryTable = primaryTable;
                }

                // Stored whether the array was built or shared.
                ActionDispatcher.rTableSize = rTableSize * -627676511;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vp.n(").append(')').toString());
        }
    }

   /**
    * Builds the same kind of permutation as getSeededPermutation and shares byteCache with it, so
    * both see one cache keyed by the same integers.
    */
   public static byte[] getPermutation(int key) {
      byte[] bytePermutation = (byte[])byteCache.get(key, 1877950557);
      if(null == bytePermutation) {
         bytePermutation = new byte[512];
         // The int key is widened to long for the seed, just as getSeededPermutation casts its
         // seed.
         Random r = new Random(key);

         int i;
         for(i = 0; i < 255; ++i) {
            // Indices 0 to 254 are set; index 255 starts at 0.
            bytePermutation[i] = (byte)i;
         }

         for(i = 0; i < 255; ++i) {
            int toBeSwapped = 255 - i;
            int index = RandomUtil.nextBoundedInt(r, toBeSwapped, 1907367290);
            byte tmp = bytePermutation[index];
            bytePermutation[index] = bytePermutation[toBeSwapped];
            // Writes the mirror slot 511 - i and the end slot 255 - i directly, the two writes
            // getSeededPermutation makes through a mask.
            bytePermutation[511 - i] = tmp;
            bytePermutation[toBeSwapped] = tmp;
         }

         // Cached under the key, so later calls return this array without drawing again.
         byteCache.put(key, bytePermutation, (byte)-10);
      }

      return bytePermutation;
   }

   /**
    * Moves GameState.current to the next entry of ScriptRunner2.stages and stays put on the last
    * one. Always returns 100 whether or not it moved.
    */
   static int cycleSelection(int unused) {
      try {
         // The stored index is decoded by its multiplier before it is compared.
         int index = GameState.current.index * 1932548551;
         // Only moves forward while a next entry exists; on the last entry GameState.current is
         // left as it is.
         if(index < ScriptRunner2.stages.length - 1) {
             GameState.current = ScriptRunner2.stages[index + 1];
         }

         return 100;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vp.o(").append(')').toString());
      }
   }

    /**
     * Formats the day, month and year fields of Calendars.calendar as dd/mm/yy, each part
     * padded to two digits. The fields are read after TimeSource.leftCap(timestamp) runs.
     */
    static String formatDate(long timestamp, int unused, int requiredTwo) {
        try {
            // The calendar is set through SceneObjectGroup.setDate before its fields are read.
            SceneObjectGroup.setDate(timestamp);
            // The java.util.Calendar field numbers are 5 for day of month, 2 for the zero-based
            // month, hence the +1, and 1 for the year.
            int dayOfMonth = Calendars.calendar.get(5);
            int month = Calendars.calendar.get(2) + 1;
            int year = Calendars.calendar.get(1);
            // Integer.toString starts a String, so each later int is appended as text, not added;
            // day 7 gives "0" then "7", month 12 gives "12", and a year ending in 05 gives "05".
            return Integer.toString(dayOfMonth / 10) + dayOfMonth % 10 + "/" + month / 10 + month % 10 + "/" + year % 100 / 10 + year % 10;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vp.b(").append(')').toString());
        }
    }

    static final void scanInventory(int unused) {
        try {
            int filledSlots = 0;
            // The scene's tile grid is read once and passed into every floodFill call.
            World config = client.worldView.getScene((byte) 41);

            // Columns run along the scene width and rows along its height, read again from
            // worldView on each pass of the loops.
            for (int column = 0; column < client.worldView.getSizeX(-1570776022); ++column) {
                if (unused != 38985940) {
                    return;
                }

                for (int row = 0; row < client.worldView.getSizeY((byte) -71); ++row) {
                    if (unused != 38985940) {
                        throw new IllegalStateException();
                    }

                    // The current count goes in with each call, and the count grows only when
                    // floodFill returns true.
                    if (Movement.floodFill(config.tiles, filledSlots, column, row, true, (byte) 1)) {
                        if (unused != 38985940) {
                            return;
                        }

                        ++filledSlots;
                    }

                    // Scanning stops once 512 calls have returned true, even if tiles remain.
                    if (filledSlots >= 512) {
                        if (unused != 38985940) {
                            return;
                        }

                        return;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vp.hf(").append(')').toString());
        }
    }

    /**
     * Reads the op, two scene coordinates and an id from the chosen entry, then checks the op
     * against a series of separate if blocks. Most blocks send a packet and may walk toward the
     * target; afterwards any active selection is ended unless op 25 returned early. A null action
     * or GameFlags.nameEntries does nothing.
     */
    static void handleMenuAction(ResourceSource action, int mouseX, int mouseY, int fetchMode) {
        try {
        if (null != action) {
            if (fetchMode <= 620593765) {
                while (true) {
                }
            }

            if (GameFlags.nameEntries != action) {
                // The fields are decoded by their multipliers: priority gives the scene x,
                // channelCount the scene y and count the op.
                int sceneX = action.priority * 190982999;
                int sceneY = action.channelCount * 1297035945;
                int op = action.count * -1635259199;
                // propId keeps only the low 32 bits of the decoded value, while raw keeps all 64;
                // with raw 0x0000000500000007, propId is 7 and the upper half is 5.
                int propId = (int) (action.durationTicks * 1004715230205234085L);
                long raw = action.durationTicks * 1004715230205234085L;
                // An op of 2000 or more is handled as op minus 2000, so 2003 behaves like 3 and
                // picks objectOption1.
                if (op >= 2000) {
                    op -= 2000;
                }

                // Scene coordinates plus the base's local offsets give the world coordinates
                // written into the packets below.
                TileCoord tp = client.worldView.getBase(1161663377);
                // Ops 1008 to 1012 all make the same dispatchPacketEvent call, and every other op
                // skips this chain.
                if (1008 != op) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    if (1009 != op) {
                        if (fetchMode <= 620593765) {
                            throw new IllegalStateException();
                        }

                        if (op != 1010) {
                            if (fetchMode <= 620593765) {
                                throw new IllegalStateException();
                            }

                            if (op != 1011) {
                                if (1012 == op) {
                                    if (fetchMode <= 620593765) {
                                        while (true) {
                                        }
                                    }

                                    ClientSender.dispatchPacketEvent(op, propId, sceneX, (byte) -22);
                                }
                            } else {
                                ClientSender.dispatchPacketEvent(op, propId, sceneX, (byte) -22);
                            }
                        } else {
                            ClientSender.dispatchPacketEvent(op, propId, sceneX, (byte) -22);
                        }
                    } else {
                        ClientSender.dispatchPacketEvent(op, propId, sceneX, (byte) -22);
                    }
                } else {
                    ClientSender.dispatchPacketEvent(op, propId, sceneX, (byte) -22);
                }

                // Op 30 acts only while no pending target is set, so a repeated click does not
                // replace one already chosen.
                if (op == 30) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    if (client.pendingTarget == null) {
                        if (fetchMode <= 620593765) {
                            throw new IllegalStateException();
                        }

                        // The packet is sent before the target lookup, and the redraw happens only
                        // when a definition is found.
                        WorldPosition.sendPacketToServer(sceneY, sceneX, (byte) -83);
                        client.pendingTarget = LandscapeLoader.getLocDefinition(sceneY, sceneX, -726500365);
                        if (client.pendingTarget != null) {
                            if (fetchMode <= 620593765) {
                                throw new IllegalStateException();
                            }

                            ViewRenderer.markSessionSlot(client.pendingTarget, -23289824);
                        }
                    }
                }

                if (16 == op) {
                    if (fetchMode <= 620593765) {
                        while (true) {
                        }
                    }

                    // Each packet-sending branch records the click position and resets clickCycle;
                    // markerType gets one value for entity and object ops and another for the tile
                    // ops 59, 60 and 23.
                    client.mouseX = 752142943 * mouseX;
                    client.mouseY = -448664533 * mouseY;
                    client.markerType = 874311990;
                    client.clickCycle = 0;
                    // The field order, item slot, modifier flag, local player index, selected
                    // widget id and item id, is what the receiver reads, so it must not change.
                    OutgoingPacket packet = OutgoingPacket.create(ValueKind.useItemOnWidget, client.io.cipher);
                    packet.buffer.writeShortMixed(client.selectedItemSlot * 143988483, -1706831572);
                    packet.buffer.writeByteAlt(KeyState.isModifierHeld(2044182938) ? 1 : 0, 1879244039);
                    packet.buffer.writeShortAlt(Player.localPlayer.index * 888267637, -1562943132);
                    packet.buffer.writeIntAlt(879487779 * ViewState.osCounter, -1606024519);
                    packet.buffer.writeShortMixed(client.selectedItemId * -2036807549, -1583446752);
                    client.io.queuePacket(packet, (byte) -6);
                }

                if (op == 8) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    // The entity is looked up by propId in client.entityTable; when it is missing,
                    // nothing is sent and no walk happens.
                    CacheNode entry = (CacheNode) client.entityTable.get(propId);
                    if (null != entry) {
                        Npc player = (Npc) entry.value;
                        client.mouseX = mouseX * 752142943;
                        client.mouseY = mouseY * -448664533;
                        client.markerType = 874311990;
                        client.clickCycle = 0;
                        OutgoingPacket packet = OutgoingPacket.create(ValueKind.useItemOnPlayerEntity, client.io.cipher);
                        packet.buffer.writeByteAlt(KeyState.isModifierHeld(1519681554) ? 1 : 0, -26839946);
                        packet.buffer.writeShort(propId, -240510473);
                        packet.buffer.writeInt(879487779 * ViewState.osCounter, 2137861422);
                        packet.buffer.writeShortAlt(client.selectedItemSlot * 143988483, -1562943132);
                        packet.buffer.writeShortMixed(-2036807549 * client.selectedItemId, 1115614512);
                        client.io.queuePacket(packet, (byte) -8);
                        // Walks toward the entity's first path tile, with its view radius given
                        // for both dimensions of the target.
                        markDestination(player.pathXs[0], player.pathYs[0], true, Loader.setTileConfig(player.pathXs[0], player.pathYs[0], player.getViewRadius(1634195264), player.getViewRadius(1759444398), 0, -1968981930), -400312666);
                    }
                }

                if (op == 59) {
                    client.mouseX = mouseX * 752142943;
                    client.mouseY = mouseY * -448664533;
                    client.markerType = -1710327653;
                    client.clickCycle = 0;
                    // Writes item slot, item id, world x, the selected widget id and world y, then
                    // flags the clicked tile.
                    OutgoingPacket packet = OutgoingPacket.create(ValueKind.useItemOnTile, client.io.cipher);
                    packet.buffer.writeShort(143988483 * client.selectedItemSlot, -240510473);
                    packet.buffer.writeShort(client.selectedItemId * -2036807549, -240510473);
                    packet.buffer.writeShortAlt(sceneX + tp.localX * -922054931, -1562943132);
                    packet.buffer.writeIntMixed(879487779 * ViewState.osCounter, 358907497);
                    packet.buffer.writeShortAlt(sceneY + 1064945547 * tp.localY, -1562943132);
                    client.io.queuePacket(packet, (byte) 98);
                    // allowNearest is true, so the flag may go on the nearest reachable tile when
                    // the clicked one cannot be reached.
                    markDestination(sceneX, sceneY, true, PoolFactory.acquireConfig(sceneX, sceneY, (byte) 12), -1054259605);
                }

                if (op == 58) {
                    if (fetchMode <= 620593765) {
                        while (true) {
                        }
                    }

                    // Sends an interaction only when a location definition exists at the clicked
                    // scene tile.
                    WidgetNode locDef = LandscapeLoader.getLocDefinition(sceneY, sceneX, 444370011);
                    if (locDef != null) {
                        LinkedNode2.sendInteraction(locDef, 1926604113);
                    }
                }

                // Ops 18 to 22 and 1004 pick ground item options 1 to 6; every other op leaves
                // packetType null and skips the block below.
                ValueKind packetType = null;
                if (18 == op) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    packetType = ValueKind.groundItemOption1;
                } else if (19 == op) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    packetType = ValueKind.groundItemOption2;
                } else if (op == 20) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    packetType = ValueKind.groundItemOption3;
                } else if (21 == op) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    packetType = ValueKind.groundItemOption4;
                } else if (op == 22) {
                    packetType = ValueKind.groundItemOption5;
                } else if (op == 1004) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    packetType = ValueKind.groundItemOption6;
                }

                if (null != packetType) {
                    client.mouseX = mouseX * 752142943;
                    client.mouseY = mouseY * -448664533;
                    client.markerType = 874311990;
                    client.clickCycle = 0;
                    OutgoingPacket packet = OutgoingPacket.create(packetType, client.io.cipher);
                    BitBuffer buffer = packet.buffer;
                    boolean modifierHeld;
                    if (KeyState.isModifierHeld(1799018993)) {
                        if (fetchMode <= 620593765) {
                            throw new IllegalStateException();
                        }

                        modifierHeld = true;
                    } else {
                        modifierHeld = false;
                    }

                    // The modifier byte comes first, then world x, the id and world y, and after
                    // the packet the player walks to the clicked tile.
                    buffer.writeByte(modifierHeld ? 1 : 0, -395468710);
                    packet.buffer.writeShortMixed(sceneX + tp.localX * -922054931, -770895514);
                    packet.buffer.writeShortAdd128(propId, 1846786086);
                    packet.buffer.writeShortAlt(sceneY + 1064945547 * tp.localY, -1562943132);
                    client.io.queuePacket(packet, (byte) 28);
                    markTile(sceneX, sceneY, (byte) 74);
                }

                // Reset so the ground item choice above cannot leak into the object block; ops 3
                // to 6, 1001 and 1002 pick object options 1 to 6.
                packetType = null;
                if (3 == op) {
                    if (fetchMode <= 620593765) {
                        while (true) {
                        }
                    }

                    packetType = ValueKind.objectOption1;
                } else if (op == 4) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    packetType = ValueKind.objectOption2;
                } else if (op == 5) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    packetType = ValueKind.objectOption3;
                } else if (op == 6) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    packetType = ValueKind.objectOption4;
                } else if (1001 == op) {
                    if (fetchMode <= 620593765) {
                        while (true) {
                        }
                    }

                    packetType = ValueKind.objectOption5;
                } else if (op == 1002) {
                    if (fetchMode <= 620593765) {
                        while (true) {
                        }
                    }

                    packetType = ValueKind.objectOption6;
                }

                if (packetType != null) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    client.mouseX = 752142943 * mouseX;
                    client.mouseY = mouseY * -448664533;
                    client.markerType = 874311990;
                    client.clickCycle = 0;
                    OutgoingPacket packet = OutgoingPacket.create(packetType, client.io.cipher);
                    packet.buffer.writeShort(tp.localX * -922054931 + sceneX, -240510473);
                    packet.buffer.writeShortMixed(tp.localY * 1064945547 + sceneY, -221822452);
                    // Sends the upper 32 bits of raw with the sign bit cleared, while the full raw
                    // value goes to spawnObject below.
                    packet.buffer.writeIntMixed((int) (raw >>> 32) & Integer.MAX_VALUE, 847216487);
                    BitBuffer buffer = packet.buffer;
                    boolean modifierHeld;
                    if (KeyState.isModifierHeld(2088940764)) {
                        if (fetchMode <= 620593765) {
                            while (true) {
                            }
                        }

                        modifierHeld = true;
                    } else {
                        modifierHeld = false;
                    }

                    buffer.writeByteAlt(modifierHeld ? 1 : 0, 173105359);
                    client.io.queuePacket(packet, (byte) -57);
                    // Called after the packet is queued, with the clicked scene coordinates and
                    // the full raw value.
                    PacketType.spawnObject(sceneX, sceneY, raw);
                }

                if (15 == op) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    // Indexes client.widgets by propId; an index outside the array throws and is
                    // wrapped at the end of the method.
                    Widget widget = client.widgets[propId];
                    if (widget != null) {
                        if (fetchMode <= 620593765) {
                            return;
                        }

                        client.mouseX = mouseX * 752142943;
                        client.mouseY = -448664533 * mouseY;
                        client.markerType = 874311990;
                        client.clickCycle = 0;
                        OutgoingPacket packet = OutgoingPacket.create(ValueKind.useItemOnWidget, client.io.cipher);
                        packet.buffer.writeShortMixed(143988483 * client.selectedItemSlot, -385862807);
                        BitBuffer buffer = packet.buffer;
                        boolean modifierHeld;
                        if (KeyState.isModifierHeld(1473035666)) {
                            if (fetchMode <= 620593765) {
                                throw new IllegalStateException();
                            }

                            modifierHeld = true;
                        } else {
                            modifierHeld = false;
                        }

                        buffer.writeByteAlt(modifierHeld ? 1 : 0, 1381184174);
                        packet.buffer.writeShortAlt(propId, -1562943132);
                        packet.buffer.writeIntAlt(ViewState.osCounter * 879487779, -75604149);
                        packet.buffer.writeShortMixed(client.selectedItemId * -2036807549, -1411564006);
                        client.io.queuePacket(packet, (byte) 26);
                        // Walks toward the first path tile of the widget's holder, with its view
                        // radius for both dimensions.
                        markDestination(widget.pathXs[0], widget.pathYs[0], true, Loader.setTileConfig(widget.pathXs[0], widget.pathYs[0], widget.getViewRadius(1545009264), widget.getViewRadius(1374716087), 0, 23976643), -1662840362);
                    }
                }

                // The single-pass do/while lets break skip the move packet when the tele line goes.
                do {
                    if (60 == op) {
                        if (fetchMode <= 620593765) {
                            return;
                        }

                        // With rights and the teleport keys held (ResourceCache3.isLoaded) the
                        // console's tele line goes instead of the move packet.
                        if (client.rights * 524846973 > 0) {
                            if (fetchMode <= 620593765) {
                                return;
                            }

                            if (ResourceCache3.isLoaded(598337453)) {
                                TeleportHandler.printTeleport(Player.localPlayer.plane, -922054931 * tp.localX + sceneX, tp.localY * 1064945547 + sceneY, (byte) 1);
                                break;
                            }
                        }

                        client.mouseX = mouseX * 752142943;
                        client.mouseY = mouseY * -448664533;
                        client.markerType = -1710327653;
                        client.clickCycle = 0;
                        // Writes world y before world x, the order the receiver expects for this
                        // packet.
                        OutgoingPacket packet = OutgoingPacket.create(ValueKind.moveToTile, client.io.cipher);
                        packet.buffer.writeShortAlt(sceneY + tp.localY * 1064945547, -1562943132);
                        packet.buffer.writeShort(sceneX + -922054931 * tp.localX, -240510473);
                        client.io.queuePacket(packet, (byte) -22);
                    }
                } while (false);

                // Reset again; ops 9 to 13 and 1003 pick entity options 1 to 6, which are looked
                // up through client.entityTable.
                packetType = null;
                if (9 == op) {
                    if (fetchMode <= 620593765) {
                        while (true) {
                        }
                    }

                    packetType = ValueKind.playerEntityOption1;
                } else if (10 == op) {
                    packetType = ValueKind.playerEntityOption2;
                } else if (op == 11) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    packetType = ValueKind.playerEntityOption3;
                } else if (12 == op) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    packetType = ValueKind.playerEntityOption4;
                } else if (13 == op) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    packetType = ValueKind.playerEntityOption5;
                } else if (1003 == op) {
                    packetType = ValueKind.playerEntityOption6;
                }

                if (packetType != null) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    CacheNode entry = (CacheNode) client.entityTable.get(propId);
                    if (null != entry) {
                        if (fetchMode <= 620593765) {
                            return;
                        }

                        Npc player = (Npc) entry.value;
                        client.mouseX = mouseX * 752142943;
                        client.mouseY = -448664533 * mouseY;
                        client.markerType = 874311990;
                        client.clickCycle = 0;
                        OutgoingPacket packet = OutgoingPacket.create(packetType, client.io.cipher);
                        BitBuffer buffer = packet.buffer;
                        boolean modifierHeld;
                        if (KeyState.isModifierHeld(1731911059)) {
                            if (fetchMode <= 620593765) {
                                while (true) {
                                }
                            }

                            modifierHeld = true;
                        } else {
                            modifierHeld = false;
                        }

                        // The modifier flag is followed only by the entity id; the walk comes
                        // after the queue, as for op 8.
                        buffer.writeByte(modifierHeld ? 1 : 0, -1599174301);
                        packet.buffer.writeShortMixed(propId, -1680689837);
                        client.io.queuePacket(packet, (byte) 82);
                        markDestination(player.pathXs[0], player.pathYs[0], true, Loader.setTileConfig(player.pathXs[0], player.pathYs[0], player.getViewRadius(1845931282), player.getViewRadius(933697061), 0, -2049074495), -124409359);
                    }
                }

                if (2 == op) {
                    client.mouseX = mouseX * 752142943;
                    client.mouseY = mouseY * -448664533;
                    client.markerType = 874311990;
                    client.clickCycle = 0;
                    // Writes the selected widget id, modifier flag, world x and y, item id, the
                    // upper bits of raw and the item slot, in that order.
                    OutgoingPacket packet = OutgoingPacket.create(ValueKind.useItemOnObject, client.io.cipher);
                    packet.buffer.writeIntAlt(879487779 * ViewState.osCounter, 2059081051);
                    BitBuffer buffer = packet.buffer;
                    boolean modifierHeld;
                    if (KeyState.isModifierHeld(2012346302)) {
                        if (fetchMode <= 620593765) {
                            return;
                        }

                        modifierHeld = true;
                    } else {
                        modifierHeld = false;
                    }

                    buffer.writeByte(modifierHeld ? 1 : 0, 1089496657);
                    packet.buffer.writeShortAdd128(sceneX + tp.localX * -922054931, 1830999781);
                    packet.buffer.writeShortAdd128(sceneY + 1064945547 * tp.localY, 1887149997);
                    packet.buffer.writeShort(-2036807549 * client.selectedItemId, -240510473);
                    packet.buffer.writeInt((int) (raw >>> 32) & Integer.MAX_VALUE, -440196162);
                    packet.buffer.writeShortAdd128(143988483 * client.selectedItemSlot, 1892047058);
                    client.io.queuePacket(packet, (byte) 55);
                    // Called with the full raw value, as the object options do.
                    PacketType.spawnObject(sceneX, sceneY, raw);
                }

                if (op == 23) {
                    // Same choice as op 60: with rights and the teleport keys held the tele
                    // line, otherwise the walk packet.
                    if (524846973 * client.rights > 0 && ResourceCache3.isLoaded(598337453)) {
                        TeleportHandler.printTeleport(Player.localPlayer.plane, sceneX + -922054931 * tp.localX, sceneY + tp.localY * 1064945547, (byte) 1);
                    } else {
                        // The packet comes back from createPanelView already holding the tile and
                        // id; only propId 1 appends the extra camera and position bytes below.
                        OutgoingPacket packet = NewsLoader.createPanelView(sceneX, sceneY, propId, 10768184);
                        if (1 == propId) {
                            packet.buffer.writeByte(-1, 121399817);
                            packet.buffer.writeByte(-1, 1148973621);
                            // guess: the map angle sent is the camera's yaw, which the minimap is turned by.
                            packet.buffer.writeShort(client.cameraYaw, -240510473);
                            packet.buffer.writeByte(57, -770724148);
                            packet.buffer.writeByte(402258447 * client.cameraYawBase, -370087691);
                            packet.buffer.writeByte(-1295694921 * client.zoomLevel, 1034408266);
                            packet.buffer.writeByte(89, 907254657);
                            // Writes the x and z of the local player's transform, each cast to int
                            // and sent as a short.
                            Position vector = Player.localPlayer.getTransform().position;
                            packet.buffer.writeShort((int) vector.x, -240510473);
                            packet.buffer.writeShort((int) vector.z, -240510473);
                            packet.buffer.writeByte(63, 417693756);
                        } else {
                            // For ids other than 1 the click marker is set, while propId 1 leaves
                            // the marker state untouched.
                            client.mouseX = 752142943 * mouseX;
                            client.mouseY = mouseY * -448664533;
                            client.markerType = -1710327653;
                            client.clickCycle = 0;
                        }

                        client.io.queuePacket(packet, (byte) -37);
                        // The walk happens for every id, after the packet is queued.
                        markDestination(sceneX, sceneY, true, PoolFactory.acquireConfig(sceneX, sceneY, (byte) -20), 1170479329);
                    }
                }

                // Ops 44 to 53 pick player options 1 to 10; these take their target from
                // client.widgets, not from entityTable.
                packetType = null;
                if (op == 44) {
                    packetType = ValueKind.playerOption1;
                } else if (op == 45) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    packetType = ValueKind.playerOption2;
                } else if (46 == op) {
                    if (fetchMode <= 620593765) {
                        while (true) {
                        }
                    }

                    packetType = ValueKind.playerOption3;
                } else if (op == 47) {
                    packetType = ValueKind.playerOption4;
                } else if (op == 48) {
                    if (fetchMode <= 620593765) {
                        while (true) {
                        }
                    }

                    packetType = ValueKind.playerOption5;
                } else if (49 == op) {
                    packetType = ValueKind.playerOption6;
                } else if (op == 50) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    packetType = ValueKind.playerOption7;
                } else if (op == 51) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    packetType = ValueKind.playerOption8;
                } else if (op == 52) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    packetType = ValueKind.playerOption9;
                } else if (op == 53) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    packetType = ValueKind.playerOption10;
                }

                if (packetType != null) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    Widget widget = client.widgets[propId];
                    if (null != widget) {
                        if (fetchMode <= 620593765) {
                            return;
                        }

                        client.mouseX = 752142943 * mouseX;
                        client.mouseY = mouseY * -448664533;
                        client.markerType = 874311990;
                        client.clickCycle = 0;
                        OutgoingPacket packet = OutgoingPacket.create(packetType, client.io.cipher);
                        BitBuffer buffer = packet.buffer;
                        boolean modifierHeld;
                        if (KeyState.isModifierHeld(2075434860)) {
                            if (fetchMode <= 620593765) {
                                return;
                            }

                            modifierHeld = true;
                        } else {
                            modifierHeld = false;
                        }

                        buffer.writeByte(modifierHeld ? 1 : 0, 1132433673);
                        packet.buffer.writeShortMixed(propId, 1177647367);
                        client.io.queuePacket(packet, (byte) -16);
                        // As with op 15, the walk goes to the first path tile of the widget's
                        // holder.
                        markDestination(widget.pathXs[0], widget.pathYs[0], true, Loader.setTileConfig(widget.pathXs[0], widget.pathYs[0], widget.getViewRadius(988433675), widget.getViewRadius(1574475349), 0, 145184362), 694679219);
                    }
                }

                if (17 == op) {
                    client.mouseX = 752142943 * mouseX;
                    client.mouseY = mouseY * -448664533;
                    client.markerType = 874311990;
                    client.clickCycle = 0;
                    // Writes the id, item id, world y, world x, item slot, modifier flag and
                    // selected widget id, then walks to the clicked tile.
                    OutgoingPacket packet = OutgoingPacket.create(ValueKind.useItemOnGroundItem, client.io.cipher);
                    packet.buffer.writeShortMixed(propId, 1016964907);
                    packet.buffer.writeShortAlt(client.selectedItemId * -2036807549, -1562943132);
                    packet.buffer.writeShortAdd128(sceneY + 1064945547 * tp.localY, 1844026837);
                    packet.buffer.writeShortAlt(tp.localX * -922054931 + sceneX, -1562943132);
                    packet.buffer.writeShortMixed(143988483 * client.selectedItemSlot, -371600342);
                    BitBuffer buffer = packet.buffer;
                    boolean modifierHeld;
                    if (KeyState.isModifierHeld(1571080375)) {
                        if (fetchMode <= 620593765) {
                            return;
                        }

                        modifierHeld = true;
                    } else {
                        modifierHeld = false;
                    }

                    buffer.writeByteAlt(modifierHeld ? 1 : 0, 425387311);
                    packet.buffer.writeIntAlt(ViewState.osCounter * 879487779, -1306927125);
                    client.io.queuePacket(packet, (byte) 16);
                    markTile(sceneX, sceneY, (byte) 18);
                }

                // Ops 57 and 1007 make the same sendItemAction call, with the entry's label as the
                // text.
                if (57 != op) {
                    if (op == 1007) {
                        if (fetchMode <= 620593765) {
                            while (true) {
                            }
                        }

                        ObjectDefinitionLoader.sendItemAction(propId, sceneY, sceneX, action.label, (byte) -8);
                    }
                } else {
                    ObjectDefinitionLoader.sendItemAction(propId, sceneY, sceneX, action.label, (byte) -8);
                }

                // Op 25 starts a selection on the clicked location and returns, so the selection
                // clear further down cannot undo it at once.
                if (op == 25) {
                    if (fetchMode <= 620593765) {
                        while (true) {
                        }
                    }

                    WidgetNode def = LandscapeLoader.getLocDefinition(sceneY, sceneX, -365422836);
                    if (null != def) {
                        // Any earlier selection is ended first, so its widget is redrawn before
                        // the new one is applied.
                        clearSelection((byte) 1);
                        ModelFlags info = client.getWidgetFlags(def);
                        // The state applied comes from the definition's flags: their encoded index
                        // and their decoded index.
                        WidgetGroup.applyWidgetState(def, info.getEncodedIndex((byte) -8), 52702089 * info.index, 1880799682);
                        client.selectionTitle = ItemIndex.getDisplayName(def, -2034926933);
                        if (client.selectionTitle == null) {
                            if (fetchMode <= 620593765) {
                                return;
                            }

                            // "Null" stands in when no display name is found, so the fields below
                            // never hold null.
                            client.selectionTitle = "Null";
                        }

                        // The suffix is the template name followed by the colour tag that
                        // Justification.toColorTag builds from 16777215.
                        client.selectionSuffix = def.templateName + Justification.toColorTag(16777215, (byte) 25);
                        // guess: the verb and the name under the names the menu builders read them by.
                        client.chatName = client.selectedVerb = client.selectionTitle;
                        client.chatPrefix = client.selectedName = client.selectionSuffix;
                    }

                    return;
                }

                // Every op other than 25 ends an active selection once its own handler has run.
                if (client.selectionActive) {
                    clearSelection((byte) 1);
                }

                if (null != ModelOverride.hoveredEntry) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    // The hovered entry is redrawn only while markerHoldTicks decodes to zero.
                    if (0 == 1310732781 * client.markerHoldTicks) {
                        if (fetchMode <= 620593765) {
                            while (true) {
                            }
                        }

                        ViewRenderer.markSessionSlot(ModelOverride.hoveredEntry, 897690072);
                    }
                }

            }
        }
        } catch (RuntimeException e) {
            // Every runtime failure in the handlers, such as a bad widget index, is rethrown
            // wrapped with the tag "vp.bo(".
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vp.bo(").append(')').toString());
        }
    }
}
