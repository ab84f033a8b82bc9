/*
 * Static helpers for script ops and text. getDiffColor turns the gap between two ints into a
 * colour tag. pow and parseRadix do integer arithmetic and parsing. A set of ScriptState ops
 * either pop a widget id from the int stack or push one value onto it, each adjusting the scaled
 * intStackSize before touching intStack. resetClientState ignores its state argument. In order, it
 * closes all interfaces, clears the pending state, sends a ping and lowers client.pendingFlag.
 */
package unnamed;

public abstract class GeneralUtil {
   public static ResourceCache4 fileStore;
   public static int frameCount;

   /**
    * The difference compared - base falls into one of nine bands, each with its own colour value:
    * -10 and below, -9 to -7, -6 to -4, -3 to -1, exactly 0, 1 to 3, 4 to 6, 7 to 9, and 10 and
    * up. Example: base 20 and compared 15 give -5, which fails the < -9 and < -6 tests and matches
    * < -3. When the operands are so far apart that the subtraction leaves the int range, the band
    * follows the wrapped value.
    */
   static String getDiffColor(int base, int compared, int guard) {
      try {
         int difference = compared - base;
         // The tests run from the negative extreme inward and then from the positive extreme
         // inward, so each test only sees values that every earlier one rejected.
         if(difference < -9) {
            if(guard == 1630275410) {
               while(true) {
               }
            }

            return Justification.toColorTag(16711680, (byte) 40);
         } else if(difference < -6) {
            if(guard == 1630275410) {
               throw new IllegalStateException();
            }

            return Justification.toColorTag(16723968, (byte) -60);
         } else if(difference < -3) {
            if(guard == 1630275410) {
               throw new IllegalStateException();
            }

            return Justification.toColorTag(16740352, (byte) -71);
         } else if(difference < 0) {
            if(guard == 1630275410) {
               throw new IllegalStateException();
            }

            return Justification.toColorTag(16756736, (byte) -3);
         } else if(difference > 9) {
            if(guard == 1630275410) {
               throw new IllegalStateException();
            }

            return Justification.toColorTag(65280, (byte) 65);
         } else if(difference > 6) {
            if(guard == 1630275410) {
               throw new IllegalStateException();
            }

            return Justification.toColorTag(4259584, (byte) 63);
         } else if(difference > 3) {
            if(guard == 1630275410) {
               while(true) {
               }
            }

            return Justification.toColorTag(8453888, (byte) 24);
         } else if(difference > 0) {
            if(guard == 1630275410) {
               while(true) {
               }
            }

            return Justification.toColorTag(12648192, (byte) -11);
         } else {
            return Justification.toColorTag(16776960, (byte) 12);
         }
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("ta.bk(").append(')').toString());
      }
   }

   static final void runScriptOp1(ScriptState state, byte guard) {
      try {
         // The upper 16 bits of the id read from the int stack select the group in
         // ObjectRegistry.cachedEntries, and the whole id goes to the widget cache lookup.
         int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         // A negative id gives a negative group index and an ArrayIndexOutOfBoundsException, which
         // the catch wraps with this op's tag.
         ScriptOps4.applyTextCommand(OpcodeMapper.getCachedEntry(id, (short) -16185), ObjectRegistry.cachedEntries[id >> 16], state, 821807867);
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("ta.lz(").append(')').toString());
      }
   }

   static final void runScriptComponent(ScriptState state, int guard) {
      try {
         // useSecondary chooses which widget's id the component op runs against.
         // guess: the selected-widget form of setScriptArrayElement, whose popped-id form is
         // ControlMode's op (storeStackValue has both forms, this one had only that).
         ScriptOpcodes2.setScriptArrayElement((state.useSecondary?state.secondaryRef:state.primaryRef).entry, state, 216356141);
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("ta.qb(").append(')').toString());
      }
   }

   static final void pushLocalValue(ScriptState state, int guard) {
      try {
         // Pushes state.lastError as it is, while pushGameValue multiplies Membership.graceDays
         // back from its scaled form.
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = state.lastError;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("ta.xy(").append(')').toString());
      }
   }

   static final void pushGameValue(ScriptState state, int guard) {
      try {
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 760544131 * Membership.graceDays;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("ta.aof(").append(')').toString());
      }
   }

   /**
    * Square-and-multiply. Each round multiplies result by base when the exponent's low bit is set,
    * then squares base and halves the exponent, and a last exponent-of-1 step applies the top bit.
    * Example: 3 to the 5th sets result 3 and base 9, then squares base to 81, then gives 3 * 81 =
    * 243. An exponent of 0 or below returns 1, and results past the int range wrap.
    */
   public static int pow(int base, int exponent, byte guard) {
      try {
         int result;
         for(result = 1; exponent > 1; exponent >>= 1) {
            if(guard <= 0) {
               throw new IllegalStateException();
            }

            if(0 != (exponent & 1)) {
               if(guard <= 0) {
                  while(true) {
                  }
               }

               result *= base;
            }

            base *= base;
         }

         if(exponent == 1) {
            if(guard <= 0) {
               while(true) {
               }
            }

            result *= base;
         }

         return result;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("ta.n(").append(')').toString());
      }
   }

   /**
    * Parses a signed integer in any radix from 2 to 36; any other radix throws
    * IllegalArgumentException with the radix as its message. Digits 0-9, A-Z and a-z map to 0 to
    * 35, and a digit not below radix throws NumberFormatException. Example: "1F" in radix 16 gives
    * 1, then 15 + 16 * 1 = 31. Negative numbers build up from negated digits, so Integer.MIN_VALUE
    * can be reached.
    */
   static int parseRadix(CharSequence text, int radix, boolean allowPlus, int guard) {
      try {
         if(radix >= 2) {
            if(guard != -1298980699) {
               throw new IllegalStateException();
            }

            if(radix <= 36) {
               boolean negative = false;
               boolean hasDigits = false;
               int value = 0;
               int length = text.length();

               for(int index = 0; index < length; ++index) {
                  int digit = text.charAt(index);
                  if(index == 0) {
                     if(guard != -1298980699) {
                        while(true) {
                        }
                     }

                     // A sign is recognised only at index 0. A '+' is accepted only with
                     // allowPlus; otherwise it, like any sign at a later index, falls through the
                     // digit ranges and throws NumberFormatException.
                     if(45 == digit) {
                        if(guard != -1298980699) {
                           throw new IllegalStateException();
                        }

                        negative = true;
                        continue;
                     }

                     if(digit == 43) {
                        if(guard != -1298980699) {
                           throw new IllegalStateException();
                        }

                        if(allowPlus) {
                           if(guard != -1298980699) {
                              throw new IllegalStateException();
                           }

                           continue;
                        }
                     }
                  }

                  parsed: {
                     if(digit >= 48) {
                        if(guard != -1298980699) {
                           throw new IllegalStateException();
                        }

                        if(digit <= 57) {
                           if(guard != -1298980699) {
                              throw new IllegalStateException();
                           }

                           digit -= 48;
                           break parsed;
                        }
                     }

                     if(digit >= 65) {
                        if(guard != -1298980699) {
                           throw new IllegalStateException();
                        }

                        if(digit <= 90) {
                           // Letters count from 10: 'A' (65) minus 55 gives 10 and 'Z' gives 35.
                           // Lowercase subtracts 87, so 'a' is also 10.
                           digit -= 55;
                           break parsed;
                        }
                     }

                     if(digit >= 97) {
                        if(guard != -1298980699) {
                           throw new IllegalStateException();
                        }

                        if(digit <= 122) {
                           if(guard != -1298980699) {
                              while(true) {
                              }
                           }

                           digit -= 87;
                           break parsed;
                        }
                     }

                     throw new NumberFormatException();
                  }

                  if(digit >= radix) {
                     throw new NumberFormatException();
                  }

                  if(negative) {
                     if(guard != -1298980699) {
                        while(true) {
                        }
                     }

                     digit = -digit;
                  }

                  // If radix * value + digit left the int range, dividing back by radix no longer
                  // gives value. Example: radix 10, value 214748364 and digit 8 give 2147483648,
                  // which wraps negative and fails the check.
                  int next = digit + radix * value;
                  if(next / radix != value) {
                     if(guard != -1298980699) {
                        throw new IllegalStateException();
                     }

                     throw new NumberFormatException();
                  }

                  value = next;
                  hasDigits = true;
               }

               // An empty string or a lone sign never sets hasDigits and throws
               // NumberFormatException.
               if(!hasDigits) {
                  if(guard != -1298980699) {
                     while(true) {
                     }
                  }

                  throw new NumberFormatException();
               }

               return value;
            }

            if(guard != -1298980699) {
               while(true) {
               }
            }
         }

         throw new IllegalArgumentException("" + radix);
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("ta.o(").append(')').toString());
      }
   }

   public static boolean isDecimal(CharSequence text, byte guard) {
      try {
         // Delegates entirely to ScriptUtil.isDecimalInt; any RuntimeException it raises is
         // rethrown wrapped with this method's tag.
         return ScriptUtil.isDecimalInt(text);
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("ta.d(").append(')').toString());
      }
   }

   static final void resetClientState(ScriptState state, byte guard) {
      try {
         WidgetRenderer.closeAllInterfaces(true, -2006672606);
         client.pendingState.clear(181599795);
         Alignment.sendClientPing((byte) -18);
         client.pendingFlag = false;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("ta.aot(").append(')').toString());
      }
   }

   /**
    * Empty constructor; every member of the class is static.
    */
   GeneralUtil() {
      try {
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("ta.<init>(").append(')').toString());
      }
   }
}
