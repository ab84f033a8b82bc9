/*
 * Static helpers for script handling and client state. Several handlers read operands from a
 * ScriptState int stack and hand them to other subsystems. One saves a matrix, a frame and a
 * position into GameFlags, and one replaces ServerConfig's pending server record. The rest are an
 * ASCII digit test and a rectangular copy between int and float pixel buffers. The class only
 * holds shared static references and small named codes and is not meant to be instantiated.
 */
package unnamed;

public class GeneralUtils {
   /** Defaults config, read while loading: count hit slots, level hit bars, anim queued effects, width the root interface. */
   public static LocationDefinition locationDef;
   public static final int CODE_FIVE = 5;
   public static WorldContext worldContext;
   public static final int CODE_ZERO = 0;
   public static final int CODE_ONE = 1;
   public static final int CODE_SIX = 6;
   public static final int CODE_TWO = 2;

   /**
    * Throws an Error, which is not a RuntimeException, so the catch below never wraps it and
    * construction always fails.
    */
   GeneralUtils() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "lv.<init>(" + ')');
      }
   }

   /**
    * Saves a copy of the matrix, the frame state and scaled x/y into GameFlags. On the first call,
    * while savedMatrix is still null, a guard of zero or below returns without saving anything.
    * Later calls reuse the existing Matrix4 through set.
    */
   static void applyLoginState(ModelFrame frame, Matrix4 matrix, int x, int y, byte guard) {
      try {
         if (null == GameFlags.savedMatrix) {
            if (guard <= 0) {
               return;
            }

            GameFlags.savedMatrix = new Matrix4(matrix);
         } else {
            GameFlags.savedMatrix.set(matrix);
         }

         // savedFrame is not created here, so it must already be non-null before the first save.
         GameFlags.savedFrame.copyFrom(frame);
         // x and y are stored multiplied by fixed constants, not as raw values.
         GameFlags.savedX = -617146995 * x;
         GameFlags.savedY = y * -779229769;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "lv.ae(" + ')');
      }
   }

   static final void executeOp(ScriptState state, int guard) {
      try {
         // The opcode is read after intStackSize is updated. Its high 16 bits select the
         // ObjectRegistry entry, and the full value goes to OpcodeMapper. Example: opcode
         // 0x00030005 uses cachedEntries[3].
         int opcode = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         StreamBuffer.popStringArg(OpcodeMapper.getCachedEntry(opcode, (short)-6374), ObjectRegistry.cachedEntries[opcode >> 16], state, -1185205413);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "lv.mf(" + ')');
      }
   }

   static final void setFlagFromStack(ScriptState state, int guard) {
      try {
         int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         // Values outside 0..1 count as 0
         if (value >= 0) {
            if (guard <= 353155411) {
               throw new IllegalStateException();
            }

            if (value > 1) {
               if (guard <= 353155411) {
                  while (true) {
                  }
               }

               value = 0;
            }
         } else {
            value = 0;
         }

         boolean enabled;
         // Only exactly 1 enables. An input of 2 or -1 has already been reset to 0 and gives
         // false.
         if (value == 1) {
            if (guard <= 353155411) {
               throw new IllegalStateException();
            }

            enabled = true;
         } else {
            enabled = false;
         }

         PlayerSync2.applyCacheState(enabled, -1821840046);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "lv.akm(" + ')');
      }
   }

   static final void openInterfaceFromStack(ScriptState state, short guard) {
      try {
         // Two operands are read. The lower slot is the key, and the slot above is the value,
         // which is wrapped in an Action with the constant 3 before swapCacheEntry gets it.
         state.intStackSize -= 688681354;
         int key = state.intStack[state.intStackSize * 1830323725];
         int value = state.intStack[1 + state.intStackSize * 1830323725];
         Action action = new Action(value, 3);
         BufferUtil.swapCacheEntry(key, action, null, true, 604731704);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "lv.sb(" + ')');
      }
   }

   /**
    * Replaces ServerConfig.pendingRecord on every call. Both ports are derived from identity only when
    * ResourceStore.instance is not ModeState.standard. Otherwise they keep the new object's
    * defaults. Always returns true unless an exception is wrapped.
    */
   public static boolean newErrorInfo(int id, String host, int guard) {
      try {
         ServerConfig.pendingRecord = new ErrorWrapper();
         ServerConfig.pendingRecord.identity = -1013842397 * id;
         ServerConfig.pendingRecord.host = host;
         if (ResourceStore.instance != ModeState.standard) {
            // Both ports are computed from the already-scaled identity field, so identity must be
            // assigned before these lines.
            ServerConfig.pendingRecord.defaultPort = 1454296585 * ServerConfig.pendingRecord.identity - 93961536;
            ServerConfig.pendingRecord.altPort = 832766480 + -1579755873 * ServerConfig.pendingRecord.identity;
         }

         return true;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "lv.k(" + ')');
      }
   }

   public static boolean isDigit(char character, int guard) {
      try {
         // Accepts only the ASCII range '0'..'9'. Other Unicode digits give false.
         if (character >= '0') {
            if (guard == 805722952) {
               throw new IllegalStateException();
            }

            if (character <= '9') {
               if (guard == 805722952) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "lv.g(" + ')');
      }
   }

   // Copies a rectangular block of int and/or float pixels from one buffer into another
   static void copyPixelRegion(int srcWidth, int dstWidth, int[] srcInts, int[] dstInts, float[] srcFloats, float[] dstFloats, int srcX, int srcY, int dstX, int dstY, int width, int height, int guard) {
      try {
         // Indices are row-major. Example: srcWidth 10, srcX 2 and srcY 3 start at 32, and after a
         // row of width 4 the index skips srcStep 6 to reach column 2 of the next row.
         int srcIndex = srcWidth * srcY + srcX;
         int dstIndex = dstX + dstWidth * dstY;
         int srcStep = srcWidth - width;
         int dstStep = dstWidth - width;
         // A null srcInts copies floats only, a null srcFloats copies ints only, and otherwise
         // both planes are copied with shared indices. With both null, the float loop throws
         // NullPointerException, which is wrapped below, as soon as a row is copied.
         if (srcInts == null) {
            for(int row = 0; row < height; ++row) {
               if (guard >= -1122705465) {
                  while (true) {
                  }
               }

               int rowEnd = srcIndex + width;

               while(srcIndex < rowEnd) {
                  if (guard >= -1122705465) {
                     throw new IllegalStateException();
                  }

                  dstFloats[dstIndex++] = srcFloats[srcIndex++];
               }

               srcIndex += srcStep;
               dstIndex += dstStep;
            }
         } else if (srcFloats == null) {
            for(int row = 0; row < height; ++row) {
               if (guard >= -1122705465) {
                  return;
               }

               int rowEnd = srcIndex + width;

               while(srcIndex < rowEnd) {
                  if (guard >= -1122705465) {
                     throw new IllegalStateException();
                  }

                  dstInts[dstIndex++] = srcInts[srcIndex++];
               }

               srcIndex += srcStep;
               dstIndex += dstStep;
            }
         } else {
            for(int row = 0; row < height; ++row) {
               if (guard >= -1122705465) {
                  throw new IllegalStateException();
               }

               int rowEnd = width + srcIndex;

               while(srcIndex < rowEnd) {
                  // dstIndex advances only on the float write, so the int and float writes land on
                  // the same index.
                  dstInts[dstIndex] = srcInts[srcIndex];
                  dstFloats[dstIndex++] = srcFloats[srcIndex++];
               }

               srcIndex += srcStep;
               dstIndex += dstStep;
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "lv.ah(" + ')');
      }
   }
}
