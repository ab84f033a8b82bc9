/*
 * Static helpers for formatting dates through pooled SimpleDateFormat instances, caching TimeZone
 * lookups, building a day-month-year string, and script handlers that pop arguments from a
 * ScriptState's stacks and push a result. Time zones are looked up once and kept in timeZoneCache
 * under a lock on that map, and the London helpers feed that zone and the English language into
 * the pooled formatter. The pool holds one queue of formatters per Language and is filled on first
 * use. Each call takes a formatter off its queue or builds one, reapplies the pattern and zone,
 * formats, and puts it back. Most methods rethrow any RuntimeException through
 * ErrorWrapper.wrapException with a per-method tag, and the constructor always throws, so no
 * instance is ever created.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class PlaneState {

   /**
    * Maps zone ID strings to TimeZone objects; every read and write shown happens inside a
    * synchronized block on this map, so concurrent lookups end up with one entry per ID.
    */
   static final HashMap timeZoneCache;
   // one queue of reusable formatters per language
   static Map formatterPool;
   public static final long MILLIS_PER_SECOND;
   static int pendingCount;
   /** The selected widget's selection value (WidgetGroup.applyWidgetState), stored * 725690259. */
   static int selectionValue;


   static {
      timeZoneCache = new HashMap();
      MILLIS_PER_SECOND = 1000L;
      // Loads the Europe/London zone into timeZoneCache while the class initializes, which needs
      // timeZoneCache to be assigned first, because getCachedZone locks on it.
      Calendar.getInstance(getCachedZone("Europe/London", 1575643933));
   }

   /**
    * Formats date with pattern in Europe/London time and the English locale through
    * formatPooledChecked.
    */
   public static String formatLondonDate(Date date, String pattern, int check) {
      try {
         return formatPooledChecked(date, pattern, londonZone(-476336220), Language.English, -1895444155);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ef.n(" + ')');
      }
   }

   /**
    * Builds formatterPool on first use, with one empty queue for each Language that valuesSnapshot
    * returns, then borrows a formatter for the requested language. The poll removes the formatter
    * from the queue, so no other caller can use it until it is added back after formatting. A
    * reused formatter gets applyPattern and setTimeZone on every call, because its previous user
    * may have left a different pattern or zone; only the locale is fixed at construction. The
    * language must be a snapshot value, since no other key gets a queue.
    */
   static String formatPooled(Date date, String pattern, TimeZone zone, Language language) {
      if(null == formatterPool) {
         formatterPool = new HashMap(7);
         Language[] languages = Language.valuesSnapshot((short) -9839);
         for (int index = 0; index < languages.length; ++index) {
            Language entry = languages[index];
            formatterPool.put(entry, new ConcurrentLinkedQueue());
         }
      }

      ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue)formatterPool.get(language);
      SimpleDateFormat format = (SimpleDateFormat)queue.poll();
      if(null == format) {
         format = new SimpleDateFormat(pattern, language.getLocaleChecked(-562187766));
      } else {
         format.applyPattern(pattern);
      }

      format.setTimeZone(zone);
      String result = format.format(date);
      // Reached only after format completes; if format throws, the formatter is not put back, and
      // a later call builds a new one.
      queue.add(format);
      return result;
   }

   /**
    * Returns the cached Europe/London zone from getCachedZone, wrapping any RuntimeException again
    * with its own tag.
    */
   static TimeZone londonZone(int check) {
      try {
         return getCachedZone("Europe/London", -1410264672);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ef.d(" + ')');
      }
   }

   static TimeZone getCachedZone(String zoneId, int check) {
      try {
         TimeZone result;

         // The lookup and the insert run under one lock, so two threads that miss the same ID do
         // not both insert it.
         synchronized (timeZoneCache) {
            TimeZone zone = (TimeZone)timeZoneCache.get(zoneId);
            if (zone == null) {
               if (check == 1055020898) {
                  throw new IllegalStateException();
               }

               // TimeZone.getTimeZone returns GMT for an ID it does not recognize, and that GMT
               // zone is then cached under the unrecognized ID.
               zone = TimeZone.getTimeZone(zoneId);
               timeZoneCache.put(zoneId, zone);
            }

            result = zone;
         }

         return result;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ef.b(" + ')');
      }
   }

   /**
    * Uses the same cache logic as getCachedZone, without the check argument and without exception
    * wrapping.
    */
   static TimeZone getCachedZoneSimple(String zoneId) {
      TimeZone result;
      synchronized (timeZoneCache) {
         TimeZone zone = (TimeZone)timeZoneCache.get(zoneId);
         if (zone == null) {
            zone = TimeZone.getTimeZone(zoneId);
            timeZoneCache.put(zoneId, zone);
         }

         result = zone;
      }

      return result;
   }

   /**
    * Formats in Europe/London time with the English locale, borrowing from the same formatter pool
    * as every other formatting method here.
    */
   public static String formatLondonPattern(Date date, String pattern) {
      return formatPooledChecked(date, pattern, londonZone(-476336220), Language.English, -1895444155);
   }

   public static String formatLondonPatternAlt(Date date, String pattern) {
      return formatPooledChecked(date, pattern, londonZone(-476336220), Language.English, -1895444155);
   }

   /**
    * Runs the same borrow, reformat and return cycle as formatPooled on the shared formatterPool,
    * so whichever variant runs first creates the per-language queues for all of them.
    */
   static String formatPooledOther(Date date, String pattern, TimeZone zone, Language language) {
      if(null == formatterPool) {
         formatterPool = new HashMap(7);
         Language[] languages = Language.valuesSnapshot((short) 3716);

         for(int index = 0; index < languages.length; ++index) {
            Language entry = languages[index];
            formatterPool.put(entry, new ConcurrentLinkedQueue());
         }
      }

      ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue)formatterPool.get(language);
      SimpleDateFormat format = (SimpleDateFormat)queue.poll();
      if(null == format) {
         format = new SimpleDateFormat(pattern, language.getLocaleChecked(-562187766));
      } else {
         format.applyPattern(pattern);
      }

      format.setTimeZone(zone);
      String result = format.format(date);
      queue.add(format);
      return result;
   }

   static String formatPooledAgain(Date date, String pattern, TimeZone zone, Language language) {
      if(null == formatterPool) {
         formatterPool = new HashMap(7);
         Language[] languages = Language.valuesSnapshot((short) -5185);

         for(int index = 0; index < languages.length; ++index) {
            Language entry = languages[index];
            formatterPool.put(entry, new ConcurrentLinkedQueue());
         }
      }

      ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue)formatterPool.get(language);
      SimpleDateFormat format = (SimpleDateFormat)queue.poll();
      if(null == format) {
         format = new SimpleDateFormat(pattern, language.getLocaleChecked(-562187766));
      } else {
         format.applyPattern(pattern);
      }

      format.setTimeZone(zone);
      String result = format.format(date);
      queue.add(format);
      return result;
   }

   /**
    * Uses the same pool logic as formatPooled, but creating formatterPool for the first time
    * requires check to equal -1895444155, which every caller in this class passes. Once the pool
    * exists, check is not consulted.
    */
   static String formatPooledChecked(Date date, String pattern, TimeZone zone, Language language, int check) {
      try {
         if(null == formatterPool) {
            if (check != -1895444155) {
               throw new IllegalStateException();
            }

            formatterPool = new HashMap(7);
            Language[] languages = Language.valuesSnapshot((short) 11825);

            for (int index = 0; index < languages.length; ++index) {
               if (check != -1895444155) {
                  while (true) {}
               }

               Language entry = languages[index];
               formatterPool.put(entry, new ConcurrentLinkedQueue());
            }
         }

         ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue)formatterPool.get(language);
         SimpleDateFormat format = (SimpleDateFormat)queue.poll();
         if(null == format) {
            format = new SimpleDateFormat(pattern, language.getLocaleChecked(-562187766));
         } else {
            format.applyPattern(pattern);
         }

         format.setTimeZone(zone);
         String result = format.format(date);
         queue.add(format);
         return result;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ef.k(" + ')');
      }
   }

   /**
    * Returns the getCachedZone result for Europe/London directly, without the extra wrapping that
    * londonZone adds.
    */
   static TimeZone londonZoneDefault() {
      return getCachedZone("Europe/London", -1915312770);
   }

   /**
    * Error is not a RuntimeException, so it escapes the catch unwrapped and construction always
    * fails.
    */
   PlaneState() throws Throwable {
      try {
         Error error = new Error();
         throw error;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ef.<init>(" + ')');
      }
   }

   public static int getCurrent(byte check) {
      try {
         return ActorManager.mode * -1432742375;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ef.p(" + ')');
      }
   }

   static final void scriptInvokeHook(ScriptState state, int check) {
      try {
         RemoteCallId.ID_7.resetCall(-471610295); // guess: one of the page functions no other caller uses
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ef.agn(" + ')');
      }
   }

   /**
    * Pops a name from the object stack and pushes 1 or 0 onto the int stack. The result stays
    * false unless client.hooksEnabled is set and the remote call returns a non-null value, which
    * is then cast to Boolean. Any Throwable from the call, including a failed cast, is swallowed
    * and gives 0.
    */
   static final void scriptHookCheck(ScriptState state, int check) {
      try {
         boolean result = false;
         String name = (String)state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
         if(client.hooksEnabled) {
            if (check != -252339365) {
               throw new IllegalStateException();
            }

            try {
               // guess: one of the page functions no other caller uses.
               Object response = RemoteCallId.ID_9.invokeWithArgs(new Object[]{name}, (byte) 107);
               if (null != response) {
                  if (check != -252339365) {
                     throw new IllegalStateException();
                  }

                  result = (Boolean) response;
               }
            } catch (Throwable ignored) {
               ;
            }
         }

         // The push slot is computed whether or not the hook ran, so the int stack receives a
         // value on both outcomes.
         int[] stack = state.intStack;
         int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
         int value;
         if (result) {
            if (check != -252339365) {
               throw new IllegalStateException();
            }

            value = 1;
         } else {
            value = 0;
         }

         stack[slot] = value;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ef.apw(" + ')');
      }
   }

   /**
    * Calls GeneralUtils.newErrorInfo with the active record's identity and host, skipping the call
    * when the identity reads as -1. The test and the argument read the identity through the same
    * multiplier, so both see the same value.
    */
   public static void flushUiConfig(byte check) {
      try {
         if(ServerConfig.activeRecord.identity * -1368546933 != -1) {
            GeneralUtils.newErrorInfo(-1368546933 * ServerConfig.activeRecord.identity, ServerConfig.activeRecord.host, -115331785);
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ef.b(" + ')');
      }
   }

   /**
    * Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH (zero-based) and YEAR, read from the
    * shared Calendars.calendar. Format 3 is delegated; any other value selects the row of
    * monthNames.
    */
   public static String formatDateString(long time, int format, byte check) {
      // The three calendar fields are read after SceneObjectGroup.setDate and before the format
      // test, so they reflect whatever that call leaves in Calendars.calendar.
      try {
         SceneObjectGroup.setDate(time);
         int day = Calendars.calendar.get(5);
         int month = Calendars.calendar.get(2);
         int year = Calendars.calendar.get(1);
         if(format == 3) {
            if (check <= 1) {
               throw new IllegalStateException();
            }

            return ActionDispatcher.formatDate(time, format, 487403813);
         }

         // two-digit day, then month name and year
         return Integer.toString(day / 10) + day % 10 + "-" + Calendars.monthNames[format][month] + "-" + year;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ef.n(" + ')');
      }
   }

   /**
    * Pushes client.sharedValue, read through its multiplier; nothing is popped.
    */
   static final void scriptPushSharedValue(ScriptState state, int check) {
      try {
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.sharedValue * -1210175375;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ef.uw(" + ')');
      }
   }

   /**
    * Pops an index and pushes client.friends[index].count when client.listState reads as 2 and the
    * index is below the contact count; otherwise it pushes 0. The pop adjusts intStackSize in the
    * opposite direction from the push. A negative index passes the bound test and fails on the
    * array access.
    */
   static final void scriptGetCountAt(ScriptState state, int check) {
      try {
         int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         if(-14499925 * client.listState == 2) {
            if (check == -1515858815) {
               throw new IllegalStateException();
            }

            if (index < client.contactCount * -632496377) {
               if (check == -1515858815) {
                  return;
               }

               state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.friends[index].count * -1189751477;
               return;
            }
         }

         // Reached when the list state is not 2 or the index is out of range, so the stack still
         // gets a result.
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ef.wl(" + ')');
      }
   }

   /**
    * Pops an index and pushes state.frame.intValues at that index; an index outside that array
    * throws and is rethrown through ErrorWrapper.
    */
   static final void scriptLoadArrayValue(ScriptState state, int check) {
      try {
         int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = state.frame.intValues[index];
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ef.xn(" + ')');
      }
   }

}
