/*
 * Declares an abstract provider of archive indexes and entry data. Subclasses load, fetch or
 * request an ArchiveIndex2, return entry bytes, counts, sizes and weights, and queue missing
 * entries. The same class hosts static client helpers that share no state with the abstract
 * methods: resetting session options to a fixed preset, routing script handlers to a SceneRef, a
 * random power-of-two roll, returning Result objects to a bounded pool, escaping angle brackets,
 * and packing RGB into 16-bit HSL.
 */
package unnamed;

public abstract class RenderContext2 {
   abstract ArchiveIndex2 loadArchive();

   abstract int getEntryCount(int value);

   RenderContext2() {
   }

   abstract void queueMissing(int value);

   abstract int getEntrySize(int first, int second);

   abstract ArchiveIndex2 fetchArchive();

   abstract ArchiveIndex2 requestArchive();

   abstract ArchiveIndex2 tryLoadArchive();

   abstract ArchiveIndex2 loadArchiveDirect();

   abstract byte[] getEntryBytes(int value);

   abstract byte[] getEntryData(int value, byte guard);

   abstract void queueEntry(int first, int second);

   abstract byte[] getEntryBytesCached(int value);

   abstract byte[] getEntryBytesAlt(int value);

   abstract int getEntryWeight(int value);

   abstract ArchiveIndex2 getOrLoadArchive(short key);

   /**
    * Applies a fixed preset of sessionManager options in a set order, stopping Cipher.sharedSource
    * partway through. It then runs clearCommand and applyFlags, invalidates the world view's
    * render state, and sets client.preferencesChanged.
    */
   public static void configureDefaults(byte guard) {
      try {
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatPanel, 2, 586788152);
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatSubPanel, 2, 990389002);
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.friendsPanel, 1, 331607452);
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.magicPanel, 1, 717803454);
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.clanPanel, 1, 1535210627);
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.skillPanel, 1, 1990607904);
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.notesPanel, 1, 578983410);
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.logoutPanel, 1, 1691024425);
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.musicPanel, 2, 1267523573);
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.settingsPanel, 1, 359699330);
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.ignorePanel, 2, 1991235343);
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.prayerPanel, 1, 2097184364);
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.primaryPanel, 0, 86746260);
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.secondaryPanel, 0, 292483320);
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.questPanel, 2, 1029055559);
         // guess: tier code 2 (HUGE), as this preset sets 2 where the others set 1, and the option
         // itself lowers tier 3 to 2 on small machines (SpriteStateRouter.resetState).
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.inventoryPanel, ParallelSorter.HUGE.code * -562534315, 435671560);
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.mainMenu, 0, 1827921232);
         // sharedSource may be null. stop is called only when it exists, is active and is playing.
         if (null != Cipher.sharedSource) {
            if (guard == 0) {
               throw new IllegalStateException();
            }

            if (Cipher.sharedSource.isActive()) {
               if (guard == 0) {
                  while (true) {
                  }
               }

               if (Cipher.sharedSource.isPlaying()) {
                  if (guard == 0) {
                     while (true) {
                     }
                  }

                  Cipher.sharedSource.stop();
               }
            }
         }

         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.bankPanel, 1, 581177439);
         PoolableNode.clearCommand(-1909469239);
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tradePanel, 0, 1530801798);
         ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.orbPanel, 4, 1630713952);
         ObjectCache.applyFlags(-1639346547);
         // Invalidates the world view's render state after every option is set, so it sees the final values.
         client.worldView.getRenderState(719620410).invalidate(-350759303);
         client.preferencesChanged = true;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "lw.a(" + ')');
      }
   }

   /**
    * Uses secondaryRef when useSecondary is set and primaryRef otherwise, then passes that ref's
    * entry and table, with the state, to ViewRenderer.setBooleanFromStack.
    */
   static final void runChildScript(ScriptState state, int guard) {
      try {
         SceneRef selected;
         if (state.useSecondary) {
            if (guard == -793749631) {
               return;
            }

            selected = state.secondaryRef;
         } else {
            selected = state.primaryRef;
         }

         SceneRef ref = selected;
         ViewRenderer.setBooleanFromStack(ref.entry, ref.table, state, 1839133714);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "lw.eh(" + ')');
      }
   }

   /**
    * Makes the same primary/secondary choice as runChildScript, but hands off to
    * ScheduleQueue.applyFlagFromStack.
    */
   static final void runChildScriptAlt(ScriptState state, byte guard) {
      try {
         SceneRef selected;
         if (state.useSecondary) {
            if (guard == 9) {
               while (true) {
               }
            }

            selected = state.secondaryRef;
         } else {
            selected = state.primaryRef;
         }

         SceneRef ref = selected;
         ScheduleQueue.applyFlagFromStack(ref.entry, ref.table, state, -950889481);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "lw.fm(" + ')');
      }
   }

   // Pushes 256 when either popped value exceeds 700, then a random power of two derived from both
   static final void rollRandomPower(ScriptState state, int guard) {
      try {
         // Two operands are read: first from the lower slot and second from the slot above it.
         state.intStackSize -= 688681354;
         int first = state.intStack[state.intStackSize * 1830323725];
         int second = state.intStack[1 + state.intStackSize * 1830323725];
         if (first <= 700) {
            if (second > 700) {
               if (guard <= 435662666) {
                  throw new IllegalStateException();
               }

               state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 256;
            }
         } else {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 256;
         }

         // Example: first 100 and second 200 give an exponent from 7 up to but not including 10,
         // so the rounded push falls roughly between 128 and 1024.
         double exponent = (Math.random() * (double)(second + first) - (double)first + 800.0) / 100.0;
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = (int)(0.5D + Math.pow(2.0D, exponent));
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "lw.zb(" + ')');
      }
   }

   static void releaseToPool(Result result, int guard) {
      try {
         // collisionGrid is cleared before the size check, so it is released whether or not the
         // Result is pooled.
         result.collisionGrid = null;
         // Access is synchronized on Result.pool itself. The pool holds at most 200 entries, and
         // any Result beyond that is simply not kept.
         synchronized(Result.pool) {
            if (Result.pool.size() < 200) {
               if (guard != 1060395971) {
                  throw new IllegalStateException();
               }

               Result.pool.push(result);
            }

         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "lw.k(" + ')');
      }
   }

   /**
    * Works in two passes. The first adds 3 for each '<' or '>' to size the builder, because each
    * becomes a four-character tag, and the second builds the string. Example: "a<b" has length 3
    * and extra 3 and yields "a<lt>b". Null text throws NullPointerException, which is wrapped.
    */
   public static String escapeAngleBrackets(String text, int guard) {
      try {
         int length = text.length();
         int extra = 0;

         char current;
         for(int index = 0; index < length; ++index) {
            if (guard <= -1250799330) {
               while (true) {
               }
            }

            current = text.charAt(index);
            if ('<' != current) {
               if (guard <= -1250799330) {
                  throw new IllegalStateException();
               }

               if (current != '>') {
                  continue;
               }
            }

            extra += 3;
         }

         StringBuilder builder = new StringBuilder(extra + length);

         for(int index = 0; index < length; ++index) {
            if (guard <= -1250799330) {
               throw new IllegalStateException();
            }

            current = text.charAt(index);
            if ('<' == current) {
               if (guard <= -1250799330) {
                  throw new IllegalStateException();
               }

               builder.append("<lt>");
            } else if (current == '>') {
               if (guard <= -1250799330) {
                  throw new IllegalStateException();
               }

               builder.append("<gt>");
            } else {
               builder.append(current);
            }
         }

         return builder.toString();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "lw.n(" + ')');
      }
   }

   // Converts a 24-bit RGB colour into a packed 16-bit HSL value
   public static int packHsl(int rgb, int guard) {
      try {
         // Channels are divided by 256, not 255, so a full channel becomes 255/256 rather than 1.
         double red = (double)(rgb >> 16 & 255) / 256.0D;
         double green = (double)(rgb >> 8 & 255) / 256.0D;
         double blue = (double)(rgb & 255) / 256.0D;
         double min = red;
         if (green < red) {
            if (guard <= -329735743) {
               throw new IllegalStateException();
            }

            min = green;
         }

         if (blue < min) {
            if (guard <= -329735743) {
               while (true) {
               }
            }

            min = blue;
         }

         double max = red;
         if (green > red) {
            if (guard <= -329735743) {
               throw new IllegalStateException();
            }

            max = green;
         }

         if (blue > max) {
            if (guard <= -329735743) {
               throw new IllegalStateException();
            }

            max = blue;
         }

         double lightness = (min + max) / 2.0D;
         double hue = 0.0D;
         double saturation = 0.0D;
         // Greys, where min equals max, keep hue and saturation at 0. Example: 0x808080 gives
         // lightness 0.5, which becomes 128.
         if (min != max) {
            if (guard <= -329735743) {
               throw new IllegalStateException();
            }

            if (lightness < 0.5D) {
               if (guard <= -329735743) {
                  throw new IllegalStateException();
               }

               saturation = (max - min) / (max + min);
            }

            if (lightness >= 0.5D) {
               if (guard <= -329735743) {
                  while (true) {
                  }
               }

               saturation = (max - min) / (2.0D - max - min);
            }

            // Hue is measured in sixths of the circle, from -1 up to 5. A negative red-sector hue
            // wraps through & 255 below: -0.5 gives -21, which becomes 235 and then hue bits 58.
            if (red == max) {
               if (guard <= -329735743) {
                  throw new IllegalStateException();
               }

               hue = (green - blue) / (max - min);
            } else if (max == green) {
               if (guard <= -329735743) {
                  throw new IllegalStateException();
               }

               hue = 2.0D + (blue - red) / (max - min);
            } else if (max == blue) {
               hue = 4.0D + (red - green) / (max - min);
            }
         }

         int hueValue = (int)(hue / 6.0D * 256.0D);
         int saturationValue = (int)(saturation * 256.0D);
         int lightnessValue = (int)(lightness * 256.0D);
         if (saturationValue < 0) {
            if (guard <= -329735743) {
               throw new IllegalStateException();
            }

            saturationValue = 0;
         } else if (saturationValue > 255) {
            if (guard <= -329735743) {
               throw new IllegalStateException();
            }

            saturationValue = 255;
         }

         if (lightnessValue < 0) {
            lightnessValue = 0;
         } else if (lightnessValue > 255) {
            lightnessValue = 255;
         }

         // Saturation shrinks as lightness nears white: above 243 it is divided by 16, above 217
         // by 8, above 192 by 4, and above 179 by 2.
         if (lightnessValue > 243) {
            if (guard <= -329735743) {
               throw new IllegalStateException();
            }

            saturationValue >>= 4;
         } else if (lightnessValue > 217) {
            if (guard <= -329735743) {
               throw new IllegalStateException();
            }

            saturationValue >>= 3;
         } else if (lightnessValue > 192) {
            saturationValue >>= 2;
         } else if (lightnessValue > 179) {
            if (guard <= -329735743) {
               throw new IllegalStateException();
            }

            saturationValue >>= 1;
         }

         // The result packs 6 hue bits at bit 10, 3 saturation bits at bit 7 and 7 lightness bits
         // at bit 0. Example: 0xFF0000 gives hue 0, saturation 256 clamped to 255, and lightness
         // 127, which pack to 0x03BF.
         int hueBits = (hueValue & 255) >> 2;
         int saturationBits = saturationValue >> 5;
         int lightnessBits = lightnessValue >> 1;
         return hueBits << 10 | saturationBits << 7 | lightnessBits;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "lw.s(" + ')');
      }
   }
}
