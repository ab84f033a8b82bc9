/*
 * Abstract clock with many abstract hooks for subclasses, plus static factories and a few script
 * helpers. Each factory tries to build a SystemClock and falls back to a SmoothTimer if that
 * construction throws anything. The final advance methods share one sequence: ask sampleCounter
 * for a delay, pass a positive delay to MiscUtil.sleepQuietly, then return convertTicks(value).
 * Subclasses therefore supply both the wait and the tick count.
 */
package unnamed;

public abstract class TimerSource {

   public static int versionCode;

   abstract int measureTicks(long value);

   abstract long sampleTimestamp(byte flag);

   public static TimerSource createClock() {
      try {
         // Catching Throwable also covers Errors raised while building SystemClock, not only
         // exceptions.
         return new SystemClock();
      } catch (Throwable e) {
         return new SmoothTimer();
      }
   }

   abstract long systemTime();

   abstract void resetTimer(byte flag);

   final int advanceTicks(long value) {
      // A delay of zero or below skips the sleep and goes straight to convertTicks.
      long delay = this.sampleCounter(-644433248);
      if(delay > 0L) {
         MiscUtil.sleepQuietly(delay);
      }

      return this.convertTicks(value);
   }

   abstract void resetCounter();

   final int advanceByStep(long value) {
      long delay = this.sampleCounter(-1101816601);
      if(delay > 0L) {
         MiscUtil.sleepQuietly(delay);
      }

      return this.convertTicks(value);
   }

   abstract int measureDelta(long value);

   abstract void shutdown();

   final int advanceByDelta(long value) {
      long delay = this.sampleCounter(-1001419417);
      if(delay > 0L) {
         MiscUtil.sleepQuietly(delay);
      }

      return this.convertTicks(value);
   }

   public static TimerSource createDefaultClock() {
      try {
         return new SystemClock();
      } catch (Throwable e) {
         return new SmoothTimer();
      }
   }

   public static TimerSource createFallbackClock() {
      try {
         return new SystemClock();
      } catch (Throwable e) {
         return new SmoothTimer();
      }
   }

   abstract int measureOffset(long value);

   abstract long highResTime();

   TimerSource() {
      try {
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ni.<init>(" + ')');
      }
   }

   abstract long sampleCounter(int flag);

   abstract long currentTicks();

   abstract long frequency();

   abstract long monotonicTime();

   final int advanceByFrames(long value) {
      long delay = this.sampleCounter(-2019741087);
      if(delay > 0L) {
         MiscUtil.sleepQuietly(delay);
      }

      return this.convertTicks(value);
   }

   abstract int convertTicks(long value);

   final int advanceTicksChecked(long value) {
      try {
         // Same sequence as advanceTicks, with any RuntimeException rethrown wrapped.
         long delay = this.sampleCounter(-500080429);
         if(delay > 0L) {
            MiscUtil.sleepQuietly(delay);
         }

         return this.convertTicks(value);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ni.k(" + ')');
      }
   }

   abstract long rawCounter();

   static final void dispatchEvent(ScriptState state, int i) {
      try {
         // The popped id selects an entry and, through its top 16 bits, a group in
         // ObjectRegistry.cachedEntries: id 0x00050003 reads group 5.
         int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         EventSink.setFlagFromStack(OpcodeMapper.getCachedEntry(id, (short) -5717), ObjectRegistry.cachedEntries[id >> 16], state, (byte) -128);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ni.eg(" + ')');
      }
   }

   abstract int measureSpan(long value);

   abstract long nanoTime();

   public static EffectType[] allTypes(int i) {
      try {
         return EffectType.allValues();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ni.n(" + ')');
      }
   }

   public static void triggerEffect(int id, int i) {
      try {
         NamedNode.lookupOrCreate(6, id).scheduleSelf((byte) 54);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ni.s(" + ')');
      }
   }
}
