/*
 * Provides language-aware text ordering and number formatting, plus a few separate utilities.
 * compareText and compareTextLoose rank two strings in three passes: first with accents stripped
 * and ligatures expanded, then with accents compared and case ignored, then on exact characters,
 * with the length difference checked between the last two passes. stripAccent and foldLigature are
 * single-character folds of that kind: the first returns a base letter, the second the trailing
 * letter of a two-letter expansion or 0. formatNumber and formatDecimal build a grouped
 * fixed-point number string digit by digit, with separators chosen by language. clearCaches
 * empties many shared caches, urlDecode undoes percent and plus encoding, and sortPairs sorts a
 * string array while keeping a parallel rank array aligned.
 */
package unnamed;

public class TextCollator {
   static int guard;
   public static long baseValue;

   /**
    * Weights a character as its code times 16, adding 1 for an upper- or title-case letter after
    * lowering it, so a capital sorts right after its lower-case form: 'a' (97) gives 1552 and 'A'
    * gives 97*16+1 = 1553. The language argument is not read.
    */
   static int primaryWeight(char c, Language language) {
      int result = c << 4;
      if(Character.isUpperCase(c) || Character.isTitleCase(c)) {
         result = 1 + (Character.toLowerCase(c) << 4);
      }

      return result;
   }

   public static int compareText(CharSequence textA, CharSequence textB, Language language) {
      int lenA = textA.length();
      int lenB = textB.length();
      int iA = 0;
      int iB = 0;
      // A nonzero deferred char is an extra character produced by the previous ligature fold; it
      // is consumed before the next character is read from the text.
      char pADeferred = 0;
      char pBDeferred = 0;

      while(true) {
         // Subtracting the deferred char keeps the loop going while one is pending: iA never
         // exceeds lenA and a pending char is at least 1, so the test holds even after the last
         // char was read. Once both sides run out with nothing pending, the first pass ended
         // equal.
         if(iA - pADeferred < lenA || iB - pBDeferred < lenB) {
            // Side A ran out while B still has characters, so A sorts first.
            if(iA - pADeferred >= lenA) {
               return -1;
            }

            if(iB - pBDeferred >= lenB) {
               return 1;
            }

            char charA;
            if(pADeferred != 0) {
               charA = pADeferred;
            } else {
               charA = textA.charAt(iA++);
            }

            char charB;
            if(pBDeferred != 0) {
               charB = pBDeferred;
            } else {
               charB = textB.charAt(iB++);
            }

            // The fold of the current char becomes the next deferred char, or 0 when there is
            // none; it is taken before the diacritic strip replaces charA.
            pADeferred = SoundManager.foldLigature(charA, (byte)-16);
            pBDeferred = SoundManager.foldLigature(charB, (byte)-124);
            charA = SceneRef.stripDiacritic(charA, language, (byte)4);
            charB = SceneRef.stripDiacritic(charB, language, (byte)4);
            // Characters equal once upper-cased count as a match here; only a difference that
            // survives lower-casing ends the comparison, ranked by caseFoldIndex.
            if(charA != charB && Character.toUpperCase(charA) != Character.toUpperCase(charB)) {
               charA = Character.toLowerCase(charA);
               charB = Character.toLowerCase(charB);
               if(charA != charB) {
                  return ObjectDefCache.caseFoldIndex(charA, language, (byte)-56) - ObjectDefCache.caseFoldIndex(charB, language, (byte)-53);
               }
               continue;
            }
            continue;
         }

         int lengthDiff;
         char charA2;
         char charB2;
         // Second pass, reached only when the folded streams matched: raw characters are compared
         // with case ignored, so accents now decide. Only the first min(lenA, lenB) positions are
         // checked.
         for(int pos1 = 0; pos1 < Math.min(lenA, lenB); ++pos1) {
            int posA;
            int posB;
            // French compares accents from the end of the text
            if(Language.French == language) {
               posA = lenA - 1 - pos1;
               posB = lenB - 1 - pos1;
            } else {
               posB = pos1;
               posA = pos1;
            }

            charA2 = textA.charAt(posA);
            charB2 = textB.charAt(posB);
            if(charB2 != charA2 && Character.toUpperCase(charA2) != Character.toUpperCase(charB2)) {
               charA2 = Character.toLowerCase(charA2);
               charB2 = Character.toLowerCase(charB2);
               if(charA2 != charB2) {
                  return ObjectDefCache.caseFoldIndex(charA2, language, (byte)-14) - ObjectDefCache.caseFoldIndex(charB2, language, (byte)-19);
               }
            }
         }

         // Lengths can still differ here when deferred characters made the folded streams equal in
         // length; the longer text then sorts after.
         lengthDiff = lenA - lenB;
         if(lengthDiff != 0) {
            return lengthDiff;
         }

         // Last tie-breaker: the first exact character difference. The second pass already found
         // the chars at each position equal once upper- or lower-cased, so only a case difference
         // can remain.
         for(int pos2 = 0; pos2 < Math.min(lenA, lenB); ++pos2) {
            charA2 = textA.charAt(pos2);
            charB2 = textB.charAt(pos2);
            if(charB2 != charA2) {
               return ObjectDefCache.caseFoldIndex(charA2, language, (byte)-11) - ObjectDefCache.caseFoldIndex(charB2, language, (byte)-67);
            }
         }

         // Equal only when every char matches exactly.
         return 0;
      }
   }

   /**
    * Runs the same three passes as compareText and returns the same results; only the trailing
    * byte arguments passed to the helpers differ.
    */
   public static int compareTextLoose(CharSequence textA, CharSequence textB, Language language) {
      int lenA = textA.length();
      int lenB = textB.length();
      int iA = 0;
      int iB = 0;
      char pADeferred = 0;
      char pBDeferred = 0;

      while(true) {
         if(iA - pADeferred < lenA || iB - pBDeferred < lenB) {
            if(iA - pADeferred >= lenA) {
               return -1;
            }

            if(iB - pBDeferred >= lenB) {
               return 1;
            }

            char charA;
            if(pADeferred != 0) {
               charA = pADeferred;
            } else {
               charA = textA.charAt(iA++);
            }

            char charB;
            if(pBDeferred != 0) {
               charB = pBDeferred;
            } else {
               charB = textB.charAt(iB++);
            }

            pADeferred = SoundManager.foldLigature(charA, (byte)-4);
            pBDeferred = SoundManager.foldLigature(charB, (byte)-112);
            charA = SceneRef.stripDiacritic(charA, language, (byte)4);
            charB = SceneRef.stripDiacritic(charB, language, (byte)4);
            if(charA != charB && Character.toUpperCase(charA) != Character.toUpperCase(charB)) {
               charA = Character.toLowerCase(charA);
               charB = Character.toLowerCase(charB);
               if(charA != charB) {
                  return ObjectDefCache.caseFoldIndex(charA, language, (byte)-79) - ObjectDefCache.caseFoldIndex(charB, language, (byte)-56);
               }
               continue;
            }
            continue;
         }

         int lengthDiff;
         char charA2;
         char charB2;
         for(int pos1 = 0; pos1 < Math.min(lenA, lenB); ++pos1) {
            int posA;
            int posB;
            // French compares accents from the end of the text
            if(Language.French == language) {
               posA = lenA - 1 - pos1;
               posB = lenB - 1 - pos1;
            } else {
               posB = pos1;
               posA = pos1;
            }

            charA2 = textA.charAt(posA);
            charB2 = textB.charAt(posB);
            if(charB2 != charA2 && Character.toUpperCase(charA2) != Character.toUpperCase(charB2)) {
               charA2 = Character.toLowerCase(charA2);
               charB2 = Character.toLowerCase(charB2);
               if(charA2 != charB2) {
                  return ObjectDefCache.caseFoldIndex(charA2, language, (byte)-81) - ObjectDefCache.caseFoldIndex(charB2, language, (byte)-93);
               }
            }
         }

         lengthDiff = lenA - lenB;
         if(lengthDiff != 0) {
            return lengthDiff;
         }

         for(int pos2 = 0; pos2 < Math.min(lenA, lenB); ++pos2) {
            charA2 = textA.charAt(pos2);
            charB2 = textB.charAt(pos2);
            if(charB2 != charA2) {
               return ObjectDefCache.caseFoldIndex(charA2, language, (byte)-77) - ObjectDefCache.caseFoldIndex(charB2, language, (byte)-72);
            }
         }

         return 0;
      }
   }

   /**
    * Maps accented letters in the 192–255 range, and 338, 339 and 376, to an unaccented ASCII
    * letter; anything else is returned as is, including codes in that range with no mapping, such
    * as 215 and 247. For ligatures and 223 it returns the first letter of the expansion (198 gives
    * 'A', 223 gives 's'), while foldLigature gives the second. The language matters only for 209
    * and 241, the N and n with tilde, which stay unchanged for Spanish.
    */
   static char stripAccent(char c, Language language) {
      if(c >= 192 && c <= 255) {
         if(c >= 192 && c <= 198) {
            return 65;
         }

         if(c == 199) {
            return 67;
         }

         if(c >= 200 && c <= 203) {
            return 69;
         }

         if(c >= 204 && c <= 207) {
            return 73;
         }

         if(c == 209 && language != Language.Spanish) {
            return 78;
         }

         if(c >= 210 && c <= 214) {
            return 79;
         }

         if(c >= 217 && c <= 220) {
            return 85;
         }

         if(221 == c) {
            return 89;
         }

         if(223 == c) {
            return 115;
         }

         if(c >= 224 && c <= 230) {
            return 97;
         }

         if(231 == c) {
            return 99;
         }

         if(c >= 232 && c <= 235) {
            return 101;
         }

         if(c >= 236 && c <= 239) {
            return 105;
         }

         if(c == 241 && language != Language.Spanish) {
            return 110;
         }

         if(c >= 242 && c <= 246) {
            return 111;
         }

         if(c >= 249 && c <= 252) {
            return 117;
         }

         if(253 == c || 255 == c) {
            return 121;
         }
      }

      if(c == 338) {
         return 79;
      } else if(c == 339) {
         return 111;
      } else if(376 == c) {
         return 89;
      } else {
         return c;
      }
   }

   /**
    * Treats number as a fixed-point value with decimals digits after the separator: 123456 with 2
    * decimals in English gives "1,234.56". Other languages use ',' for decimals and '.' for
    * grouping, and French then groups with a non-breaking space (160).
    */
   public static String formatNumber(long number, int decimals, boolean useGrouping, Language language) {
      char decimalSeparator = 44;
      char groupSeparator = 46;
      if(language == Language.English) {
         decimalSeparator = 46;
         groupSeparator = 44;
      }

      if(language == Language.French) {
         groupSeparator = 160;
      }

      boolean negative = false;
      if(number < 0L) {
         number = -number;
         negative = true;
      }

      // digits are appended in reverse order and the result reversed at the end
      StringBuilder builder = new StringBuilder(26);
      // Fraction digits are always emitted and padded with zeros: 5 with 2 decimals leaves "50,"
      // in the builder, and the loop below adds "0" to give "0,05" after reversal.
      if(decimals > 0) {
         for(int digit = 0; digit < decimals; ++digit) {
            // Taking the digit as (int)n - 10*(int)(n/10) stays exact beyond the int range,
            // because the wraparound in both casts cancels and the true result is 0 to 9.
            int previous = (int)number;
            number /= 10L;
            builder.append((char)(48 + previous - 10 * ((int)number)));
         }

         builder.append(decimalSeparator);
      }

      int digitCount = 0;

      // At least one integer digit is always written, so 0 formats as "0".
      while(true) {
         int previous = (int)number;
         number /= 10L;
         builder.append((char)(48 + previous - 10 * ((int)number)));
         if(0L == number) {
            if(negative) {
               builder.append('-');
            }

            return builder.reverse().toString();
         }

         // The separator follows every third integer digit but only when another digit comes after
         // it, since the zero check above returns first: 123456 builds 6,5,4 then ',' then 3,2,1,
         // reversed to "123,456", and 123 gets no leading separator.
         if(useGrouping) {
            ++digitCount;
            if(0 == digitCount % 3) {
               builder.append(groupSeparator);
            }
         }
      }
   }

   /**
    * Same weighting as primaryWeight: code times 16, plus 1 for a capital mapped to its lower-case
    * code.
    */
   static int secondaryWeight(char c, Language language) {
      int result = c << 4;
      if(Character.isUpperCase(c) || Character.isTitleCase(c)) {
         result = (Character.toLowerCase(c) << 4) + 1;
      }

      return result;
   }

   /**
    * Returns the second letter of a two-letter expansion for 198, 230, 223, 338 and 339 ('E' for
    * 198, whose first letter 'A' comes from stripAccent), or 0 for any other char. 0 is also the
    * 'nothing pending' value the comparisons use for deferred chars.
    */
   static char foldLigature(char c) {
      if(198 == c) {
         return 'E';
      } else if(c == 230) {
         return 'e';
      } else if(223 == c) {
         return 's';
      } else if(338 == c) {
         return 'E';
      } else if(c == 339) {
         return 'e';
      } else {
         return 0;
      }
   }

   /**
    * Gives the same output as formatNumber for the same arguments; its comments cover the digit
    * loop and separators.
    */
   public static String formatDecimal(long number, int decimals, boolean useGrouping, Language language) {
      char decimalSeparator = 44;
      char groupSeparator = 46;
      if(language == Language.English) {
         decimalSeparator = 46;
         groupSeparator = 44;
      }

      if(language == Language.French) {
         groupSeparator = 160;
      }

      boolean negative = false;
      if(number < 0L) {
         number = -number;
         negative = true;
      }

      StringBuilder builder = new StringBuilder(26);
      if(decimals > 0) {
         for(int digit = 0; digit < decimals; ++digit) {
            int previous = (int)number;
            number /= 10L;
            builder.append((char)(48 + previous - 10 * ((int)number)));
         }

         builder.append(decimalSeparator);
      }

      int digitCount = 0;

      while(true) {
         int previous = (int)number;
         number /= 10L;
         builder.append((char)(48 + previous - 10 * ((int)number)));
         if(0L == number) {
            if(negative) {
               builder.append('-');
            }

            return builder.reverse().toString();
         }

         if(useGrouping) {
            ++digitCount;
            if(0 == digitCount % 3) {
               builder.append(groupSeparator);
            }
         }
      }
   }

   /**
    * Construction always fails: the thrown Error is not a RuntimeException, so the catch never
    * runs and the Error reaches the caller.
    */
   TextCollator() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("sf.<init>(").append(')').toString());
      }
   }

   /**
    * The shared caches and queues are cleared only when keepCaches is false. The last two calls run
    * either way.
    */
   public static final void clearCaches(boolean keepCaches, int guard) {
      // Any RuntimeException from these calls is rethrown through ErrorReporter.wrap with a method
      // tag.
      try {
         if(!keepCaches) {
            if(guard <= 334471067) {
               throw new IllegalStateException();
            }

            IntStringField.sharedSystem.clearCache(-1624445672);
            GeneralUtil.fileStore.clear((byte)3);
            ScriptOps3.fileStore.clearCache(2099604944);
            client.worldView.getDefinitionCache(-2040586412).flushAllCaches(2131653999);
            RegionLoader.sharedCache.invalidateAll((byte)45);
            SceneryDefinition.spriteCache.releaseCaches(746008297);
            SequenceTable.settingsCache.clearMemory((short)-315);
            ModelStore.definitions.clear((byte)15);
            ArchiveIndex3.sharedCache.discardEntries((byte)-34);
            CompressedBlockReader.sharedStream.clear(34160);
            ListNode.cache.clear(1594228955);
            DataType.cache.clear((byte)-69);
            RegionStore.cache.clear(-1643907940);
            ModelLoader2.sharedStream.purgeEntries((byte)11);
            ObjectCache.modelCache.discard(-2069808022);
            ArraySorter.activeWl.flushCache(1044672307);
            ObjectCache3.sharedPool.purge(-71308260);
            PathState.cache.clearCache(1932548551);
            TileLocator.sharedCache.reset((byte)-37);
            EntityDefinition.registry.clear((byte)37);
            ResourceHolder.cache.clear(-534876803);
            LoginController.worldList.evict(-1112022365);
            GeneralUtils.worldContext.clear(-1525973527);
            ObjectHolder.objectLoader.clearCaches((byte)88);
            TableCache.flushCaches(-602791673);
            Task.clearPending(296542305);
            CacheRegistry.cache.flush(231603564);
            Config2.pollRequest(-515728467);
            // The sprite slots are nulled and the loaded count is reset only when the current mode
            // is not ResourceStore.instance; otherwise they are left in place.
            if(ModeState.current != ResourceStore.instance) {
               if(guard <= 334471067) {
                  while(true) {
                  }
               }

               for(int index = 0; index < EngineHolder.spriteData.length; ++index) {
                  if(guard <= 334471067) {
                     while(true) {
                     }
                  }

                  EngineHolder.spriteData[index] = null;
               }

               client.loadedSpriteCount = 0;
            }

            client.worldView.getController(1030523547).trimCaches(524453071);
            TimeSource2.pollQueue(995619096);
            LinkedNode2.flushPending(271295422);
            WidgetBinding.flushCaches(1910698141);
            SoundSettings.dispatchTask(-1204425792);
            Capabilities.queue.clearAll((short)-21228);
            client.modelCache.clearAll((short)-22172);
            NameRegistry.imageCache.clearAll((short)-17827);
         }

         SpriteLoader2.clearCallbacks(-1382635325); // guess: the uncalled release of the active renderables, guard passes
         ModelDefinition2.releaseMusic((byte)0);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("sf.ff(").append(')').toString());
      }
   }

   /**
    * Decodes '+' as a space and %XY as a byte from two hex digits, accepting upper- and lower-case
    * digits; every other char is copied. A '%' without two following chars, or followed by a
    * non-hex char, is kept literally and the chars after it are handled as ordinary input, so
    * "%zz" stays "%zz". A null src raises an exception that is rethrown through
    * ErrorReporter.wrap.
    */
   public static String urlDecode(String src, int guard) {
      try {
         StringBuilder bld = new StringBuilder();
         int length = src.length();

         for(int index = 0; index < length; ++index) {
            if (guard <= -1993783369) {
               throw new IllegalStateException();
            }

            char ch = src.charAt(index);
            if (ch == '%') {
               if (guard <= -1993783369) {
                  throw new IllegalStateException();
               }

               // Both hex digits must exist: with length 5, a '%' at index 2 qualifies but one at
               // index 3 does not, and that one falls through to be copied.
               if (length > index + 2) {
                  if (guard <= -1993783369) {
                     while (true) {
                     }
                  }

                  char hb1 = src.charAt(index + 1);
                  int high;
                  highDigit: {
                     if (hb1 >= '0') {
                        if (guard <= -1993783369) {
                           throw new IllegalStateException();
                        }

                        if (hb1 <= '9') {
                           high = hb1 - 48;
                           break highDigit;
                        }
                     }

                     if (hb1 >= 'a') {
                        if (guard <= -1993783369) {
                           while (true) {
                           }
                        }

                        if (hb1 <= 'f') {
                           if (guard <= -1993783369) {
                              while (true) {
                              }
                           }

                           high = hb1 + 10 - 97;
                           break highDigit;
                        }
                     }

                     // not a hex digit: keep the '%' literally
                     if (hb1 < 'A') {
                        bld.append('%');
                        continue;
                     }

                     if (guard <= -1993783369) {
                        while (true) {
                        }
                     }

                     if (hb1 > 'F') {
                        bld.append('%');
                        continue;
                     }

                     if (guard <= -1993783369) {
                        throw new IllegalStateException();
                     }

                     high = 10 + hb1 - 65;
                  }

                  // The high digit fills the upper four bits: "%4A" gives 4*16 + 10 = 74.
                  int shifted = high * 16;
                  char lb1 = src.charAt(2 + index);
                  int decoded;
                  lowDigit: {
                     if (lb1 >= '0') {
                        if (guard <= -1993783369) {
                           throw new IllegalStateException();
                        }

                        if (lb1 <= '9') {
                           decoded = shifted + (lb1 - 48);
                           break lowDigit;
                        }
                     }

                     if (lb1 >= 'a') {
                        if (guard <= -1993783369) {
                           throw new IllegalStateException();
                        }

                        if (lb1 <= 'f') {
                           if (guard <= -1993783369) {
                              while (true) {
                              }
                           }

                           decoded = shifted + (lb1 + 10 - 97);
                           break lowDigit;
                        }
                     }

                     if (lb1 < 'A') {
                        bld.append('%');
                        continue;
                     }

                     if (guard <= -1993783369) {
                        while (true) {
                        }
                     }

                     if (lb1 > 'F') {
                        bld.append('%');
                        continue;
                     }

                     decoded = shifted + (lb1 + 10 - 65);
                  }

                  // A decoded zero is dropped. Other bytes are kept only if
                  // FrameState.isPrintableLatin accepts them, and the three chars are skipped
                  // either way.
                  if (decoded != 0) {
                     if (guard <= -1993783369) {
                        while (true) {
                        }
                     }

                     if (FrameState.isPrintableLatin((byte)decoded, (short)10384)) {
                        bld.append(DefinitionDecoder.charFromByte((byte)decoded, (byte)82));
                     }
                  }

                  // Skips the two hex digits; the loop's own increment passes the '%'.
                  index += 2;
                  continue;
               }
            }

            if ('+' == ch) {
               if (guard <= -1993783369) {
                  throw new IllegalStateException();
               }

               bld.append(' ');
            } else {
               bld.append(ch);
            }
         }

         return bld.toString();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("sf.n(").append(')').toString());
      }
   }

   /**
    * Quicksorts strs[lo..hi] in place, inclusive at both ends, swapping rnks in lockstep so each
    * rank stays with its string. The middle element is the pivot: it is parked at hi during a
    * Lomuto partition, then placed at store, the end of the region moved left. With a null pivot
    * every element moves left of it; with a non-null pivot, null entries stay to its right.
    * Example: ["b","a","c"] picks "a", moves nothing and becomes ["a","c","b"] before recursing on
    * the right part.
    */
   static void sortPairs(String[] strs, int[] rnks, int lo, int hi, int guard) {
      try {
         if (lo < hi) {
            if (guard <= -1788591731) {
               return;
            }

            int pvt = (lo + hi) / 2;
            int store = lo;
            String pvtStr = strs[pvt];
            strs[pvt] = strs[hi];
            strs[hi] = pvtStr;
            int pvtRank = rnks[pvt];
            rnks[pvt] = rnks[hi];
            rnks[hi] = pvtRank;

            for (int pos = lo; pos < hi; pos++) {
               if (guard <= -1788591731) {
                  return;
               }

               if (null != pvtStr) {
                  // strings equal to the pivot move left only at odd positions
                  if (strs[pos] == null || strs[pos].compareTo(pvtStr) >= (pos & 1)) {
                     continue;
                  }

                  if (guard <= -1788591731) {
                     return;
                  }
               }

               // Moves the current pair into the left region and grows it; store then marks the
               // first slot not known to precede the pivot.
               String swap = strs[pos];
               strs[pos] = strs[store];
               strs[store] = swap;
               int swapRank = rnks[pos];
               rnks[pos] = rnks[store];
               rnks[store++] = swapRank;
            }

            // Puts the pivot at store and sends what was there to hi, so everything in lo..store-1
            // sits before it.
            strs[hi] = strs[store];
            strs[store] = pvtStr;
            rnks[hi] = rnks[store];
            rnks[store] = pvtRank;
            // Both calls leave out the pivot slot, so each range shrinks by at least one and the
            // recursion ends.
            sortPairs(strs, rnks, lo, store - 1, -1497868850);
            sortPairs(strs, rnks, 1 + store, hi, 1181288713);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("sf.b(").append(')').toString());
      }
   }
}
