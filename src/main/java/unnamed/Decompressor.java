/*
 * Runs a paced display loop on its own thread and holds the serial, label, slot and target of one
 * entry, plus static helpers for a script int stack and for unpacking stored byte payloads. A
 * caller installs a channel through setCurrent or one of its twins. Each swap moves the old
 * channel to previous and restamps startTime. run then cross-fades from previous to current while
 * the fade window lasts, drops previous once it has passed, and sleeps to hold about 20 ms per
 * frame. Channel swaps, configure and the frame body all synchronize on this object, and run
 * releases the monitor while it sleeps, so swaps land between frames.
 */
package unnamed;

public class Decompressor implements Runnable {

   public static String sharedLabel;
   /**
    * Written when a channel is swapped in and read back only through a fixed multiplier. run
    * compares it with the monotonic clock to measure how far a fade has progressed.
    */
   long startTime;
   /**
    * Set by markPending or when a fade ends. It forces a letterbox redraw and passes true to the
    * current channel's writeFlag for one frame, and run clears it at the end of every frame.
    */
   boolean pending;
   /**
    * run calls this every frame without a null check, so the swap methods must not be given null.
    */
   ChannelState2 current;
   /**
    * Non-null only while a fade may still run. run calls writeInt on it once and nulls it when the
    * fade window has passed.
    */
   ChannelState2 previous;
   PermissionCheck target;
   /**
    * Lowered by a fixed step on every frame and read only through the multiplier used in getTimer.
    */
   int timer;
   long serial;
   String label;
   int slot;
   /**
    * volatile so the loop thread sees a stop request without taking the monitor. The loop checks
    * it once per frame, so a stop takes effect only after the current frame and its sleep.
    */
   volatile boolean stopped;
  
   /**
    * Passes startTime to the current channel. Being synchronized, it reads current and startTime
    * as one consistent pair while another thread may be swapping channels.
    */
   synchronized boolean checkReady(int i) {
      try {
         return this.current.hasBit(this.startTime * -1285478572158338531L);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "kp.d(" + ')');
      }
   }

   public long getSerial(byte b) {
      try {
         return 5541191743360954915L * this.serial;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "kp.x(" + ')');
      }
   }

   /**
    * The flag lasts one frame: run acts on it and then resets it to false.
    */
   synchronized void markPending(int i) {
      try {
         this.pending = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "kp.k(" + ')');
      }
   }

   public PermissionCheck getTarget(byte b) {
      try {
         return this.target;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "kp.s(" + ')');
      }
   }

   /**
    * The outgoing channel becomes previous and startTime restarts, which opens the fade window
    * that run checks. replaceCurrent, rotateTarget and swapTarget perform the same three steps.
    */
   synchronized void setCurrent(ChannelState2 channel) {
      this.previous = this.current;
      this.current = channel;
      this.startTime = Clock.nextMonotonicTime(-862710135) * -6066793953441458123L;
   }

   /**
    * Stores serial and slot through fixed multipliers, and getSerial and getSlot apply their own
    * multipliers on read. reset and restart make the same assignments without the exception
    * wrapper.
    */
   synchronized void configure(long newSerial, String newLabel, int newSlot, PermissionCheck newTarget, byte b) {
      try {
         this.serial = newSerial * -1435966661551075957L;
         this.label = newLabel;
         this.slot = newSlot * 996661117;
         this.target = newTarget;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "kp.r(" + ')');
      }
   }

   /**
    * A null target gives 0. A repeating target whose slotCount is still above slot gives slot + 1,
    * so slot 2 of 5 gives 3. Otherwise, a target index from 0 up to, but not including, the last
    * entry of ScriptRunner2.stages gives slotCount when slot equals firstSlot and firstSlot
    * otherwise. A negative index or the last stage gives 100.
    */
   public int getPriority(byte b) {
      try {
         if (null == this.target) {
            return 0;
         } else {
            int targetTypeIndex = this.target.index * 1932548551;
            if (this.target.repeats && this.slot * 655399381 < this.target.slotCount * 1473272281) {
               return this.slot * 655399381 + 1;
            } else {
               if (targetTypeIndex >= 0) {
                  if (b != 0) {
                     throw new IllegalStateException();
                  }

                  // With 4 stages, indexes 0 to 2 reach this branch and index 3 falls through to
                  // 100.
                  if (targetTypeIndex < ScriptRunner2.stages.length - 1) {
                     if (this.target.firstSlot * -135353445 == 655399381 * this.slot) {
                        if (b != 0) {
                           throw new IllegalStateException();
                        }

                        return this.target.slotCount * 1473272281;
                     }

                     return -135353445 * this.target.firstSlot;
                  }

                  if (b != 0) {
                     throw new IllegalStateException();
                  }
               }

               return 100;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "kp.p(" + ')');
      }
   }

   public int getSlot(int i) {
      try {
         return this.slot * 655399381;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "kp.o(" + ')');
      }
   }

   public String getLabel(byte b) {
      try {
         return this.label;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "kp.a(" + ')');
      }
   }

   /**
    * Runs the same frame cycle as run, but lets a RuntimeException escape without wrapping it.
    */
   public void runLoop() {
      while(!this.stopped) {
         long beginTime = Clock.nextMonotonicTime(-966233979);
         // The monitor is held only for the frame work. Swaps and configure calls from other
         // threads therefore wait at most one frame and never block through the sleep.
         synchronized(this) {
            try {
               this.timer -= 896113777;
               if (this.current instanceof Clock2) {
                  this.current.writeFlag(this.pending, 65280);
               } else {
                  long currentTime = Clock.nextMonotonicTime(-2135594886);
                  int renderFlag;
                  if (null != Cipher.sharedSource && null != this.previous && this.previous.readSlot(1907255373) != 0 && -1285478572158338531L * this.startTime >= currentTime - (long)this.previous.readSlot(-1521153504)) {
                     // cross-fade: draw the previous channel, then the current one on top with rising alpha
                     renderFlag = (int)(255L * (currentTime - this.startTime * -1285478572158338531L) / (long)this.previous.readSlot(1919752037));
                     // Example: a fade length of 500 with 250 elapsed gives renderFlag 127 and
                     // inverseAlpha 128, so current is drawn with 0x7FFFFFFF and previous with
                     // 0x80FFFFFF.
                     int inverseAlpha = 255 - renderFlag;
                     int currentColor = 16777215 | renderFlag << 24;
                     int previousColor = 16777215 | inverseAlpha << 24;
                     ViewportUtil.drawLetterbox(1735314489);
                     Cipher.sharedSource.setDrawState(1, 0);
                     CacheEntry baseNode = Cipher.sharedSource.createNode(client.canvasWidth * -357015995, 1349020517 * PriorityEntryList.count, true, -390418587);
                     PlayerSync baseSync = Cipher.sharedSource.createSync();
                     baseSync.dispatchSync(0, baseNode.getBuffer());
                     Cipher.sharedSource.applySync(baseSync, 1019118875);
                     this.previous.writeFlag(true, 65280);
                     Cipher.sharedSource.renderSync(baseSync, (byte)6);
                     baseNode.drawSprite(0, 0, 0, previousColor, 1);
                     Cipher.sharedSource.applySync(baseSync, 1019118875);
                     Cipher.sharedSource.setDrawState(1, 0);
                     this.current.writeFlag(true, 65280);
                     Cipher.sharedSource.renderSync(baseSync, (byte)25);
                     baseNode.drawSprite(0, 0, 0, currentColor, 1);
                  } else {
                     // Reached once the fade window has passed, when no source is present, or when
                     // previous has no fade length. previous gets its writeInt call once and is
                     // dropped, and pending forces a full redraw of current on this frame.
                     if (this.previous != null) {
                        this.pending = true;
                        this.previous.writeInt(819456449);
                        this.previous = null;
                     }

                     if (this.pending) {
                        ViewportUtil.drawLetterbox(1744758673);
                        if (Cipher.sharedSource != null) {
                           Cipher.sharedSource.setDrawState(1, 0);
                        }
                     }

                     this.current.writeFlag(this.pending || Cipher.sharedSource != null && Cipher.sharedSource.isActive(), 65280);
                  }

                  try {
                     if (null != Cipher.sharedSource && !(this.current instanceof Clock2)) {
                        Cipher.sharedSource.flushFrame(-1910485705);
                     }
                  } catch (ErrorCodeException error) {
                     DefinitionLoader2.reportError(error.getMessage() + GameStrings.renderErrorHint.describe(-1299486867), error, -1701240037);
                     ComponentType.sendCommand(0, true, (byte)2);
                  }
               }

               // Cleared after every frame, whether the flag came from markPending or from a
               // finished fade.
               this.pending = false;
               if (null != Cipher.sharedSource && !(this.current instanceof Clock2) && this.target.index * 1932548551 < 1932548551 * PermissionCheck.defaultCheck.index) {
                  PermissionCheck.synchronizeState(-161427875);
               }
            } catch (Exception e) {
               // continue skips the pacing sleep below, so a frame that throws is followed at once
               // by the next one.
               continue;
            }
         }

         // keep each frame at roughly 20 ms
         int workDuration = (int)(20L - (Clock.nextMonotonicTime(504821844) - beginTime));
         if (workDuration > 0) {
            MiscUtil.sleepFor((long)workDuration);
         }
      }

   }

   /**
    * Same rule and results as getPriority, without its byte-argument checks or exception wrapper.
    */
   public int computeWaitTime() {
      if (null == this.target) {
         return 0;
      } else {
         int targetTypeIndex = this.target.index * 1932548551;
         if (this.target.repeats && this.slot * 655399381 < this.target.slotCount * 1473272281) {
            return this.slot * 655399381 + 1;
         } else if (targetTypeIndex >= 0 && targetTypeIndex < ScriptRunner2.stages.length - 1) {
            return this.target.firstSlot * -135353445 == 655399381 * this.slot ? this.target.slotCount * 1473272281 : -135353445 * this.target.firstSlot;
         } else {
            return 100;
         }
      }
   }

   void setStopped(byte b) {
      try {
         this.stopped = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "kp.l(" + ')');
      }
   }

   /**
    * Same swap as setCurrent.
    */
   synchronized void replaceCurrent(ChannelState2 channel, int i) {
      try {
         this.previous = this.current;
         this.current = channel;
         this.startTime = Clock.nextMonotonicTime(-1878139371) * -6066793953441458123L;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "kp.b(" + ')');
      }
   }

   public String getTitle() {
      return this.label;
   }

   /**
    * Same value as getTimer.
    */
   int getTimerValue() {
      return this.timer * 1722375023;
   }

   /**
    * Same value as getTimer.
    */
   int getTimerCopy() {
      return this.timer * 1722375023;
   }

   /**
    * Same result as getPriority for every target state.
    */
   public int computeRemaining() {
      if (null == this.target) {
         return 0;
      } else {
         int targetTypeIndex = this.target.index * 1932548551;
         if (this.target.repeats && this.slot * 655399381 < this.target.slotCount * 1473272281) {
            return this.slot * 655399381 + 1;
         } else if (targetTypeIndex >= 0 && targetTypeIndex < ScriptRunner2.stages.length - 1) {
            return this.target.firstSlot * -135353445 == 655399381 * this.slot ? this.target.slotCount * 1473272281 : -135353445 * this.target.firstSlot;
         } else {
            return 100;
         }
      }
   }

   /**
    * Same query as checkReady.
    */
   synchronized boolean isWaiting() {
      return this.current.hasBit(this.startTime * -1285478572158338531L);
   }

   /**
    * Same query as checkReady.
    */
   synchronized boolean isActive() {
      return this.current.hasBit(this.startTime * -1285478572158338531L);
   }

   /**
    * Same swap as setCurrent.
    */
   synchronized void rotateTarget(ChannelState2 channel) {
      this.previous = this.current;
      this.current = channel;
      this.startTime = Clock.nextMonotonicTime(453186582) * -6066793953441458123L;
   }

   /**
    * Starts on a Clock2 with no previous channel, so current begins non-null and the first
    * frame cannot fade.
    */
   Decompressor() {
      try {
         this.current = new Clock2();
         this.previous = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "kp.<init>(" + ')');
      }
   }

   /**
    * Same swap as setCurrent.
    */
   synchronized void swapTarget(ChannelState2 channel) {
      this.previous = this.current;
      this.current = channel;
      this.startTime = Clock.nextMonotonicTime(501741453) * -6066793953441458123L;
   }

   /**
    * Same assignments as configure.
    */
   synchronized void reset(long newSerial, String newLabel, int newSlot, PermissionCheck newTarget) {
      this.serial = newSerial * -1435966661551075957L;
      this.label = newLabel;
      this.slot = newSlot * 996661117;
      this.target = newTarget;
   }

   /**
    * Same assignments as configure.
    */
   synchronized void restart(long newSerial, String newLabel, int newSlot, PermissionCheck newTarget) {
      this.serial = newSerial * -1435966661551075957L;
      this.label = newLabel;
      this.slot = newSlot * 996661117;
      this.target = newTarget;
   }

   int getTimer(byte b) {
      try {
         return this.timer * 1722375023;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "kp.n(" + ')');
      }
   }

   /**
    * Same result as getPriority for every target state.
    */
   public int computeTicks() {
      if (null == this.target) {
         return 0;
      } else {
         int targetTypeIndex = this.target.index * 1932548551;
         if (this.target.repeats && this.slot * 655399381 < this.target.slotCount * 1473272281) {
            return this.slot * 655399381 + 1;
         } else if (targetTypeIndex >= 0 && targetTypeIndex < ScriptRunner2.stages.length - 1) {
            return this.target.firstSlot * -135353445 == 655399381 * this.slot ? this.target.slotCount * 1473272281 : -135353445 * this.target.firstSlot;
         } else {
            return 100;
         }
      }
   }

   /**
    * Same result as getPriority for every target state.
    */
   public int computeDeadline() {
      if (null == this.target) {
         return 0;
      } else {
         int targetTypeIndex = this.target.index * 1932548551;
         if (this.target.repeats && this.slot * 655399381 < this.target.slotCount * 1473272281) {
            return this.slot * 655399381 + 1;
         } else if (targetTypeIndex >= 0 && targetTypeIndex < ScriptRunner2.stages.length - 1) {
            return this.target.firstSlot * -135353445 == 655399381 * this.slot ? this.target.slotCount * 1473272281 : -135353445 * this.target.firstSlot;
         } else {
            return 100;
         }
      }
   }

   /**
    * Entry point of the loop thread. Until stopped is set, each frame takes the monitor, draws,
    * flushes, and then sleeps off what is left of about 20 ms.
    */
   @Override
   public void run() {
      try {
         while(!this.stopped) {
            long beginTime = Clock.nextMonotonicTime(-1204737961);
            synchronized(this) {
               try {
                  this.timer -= 896113777;
                  // A Clock2 channel only receives the pending flag: no letterbox, no flush
                  // and no fade.
                  if (this.current instanceof Clock2) {
                     this.current.writeFlag(this.pending, 65280);
                  } else {
                     // Read after the monitor is taken, so elapsed time is measured against the
                     // startTime that holds for this frame.
                     long currentTime = Clock.nextMonotonicTime(566290868);
                     int renderFlag;
                     // The value read from previous acts as the fade length. Zero disables the
                     // fade and also guards the division below. The window stays open while the
                     // time since startTime is at most that length, which keeps renderFlag within
                     // 0 to 255.
                     if (null != Cipher.sharedSource && null != this.previous && this.previous.readSlot(1296035171) != 0 && -1285478572158338531L * this.startTime >= currentTime - (long)this.previous.readSlot(1211232821)) {
                        // cross-fade: draw the previous channel, then the current one on top with rising alpha
                        renderFlag = (int)(255L * (currentTime - this.startTime * -1285478572158338531L) / (long)this.previous.readSlot(863629095));
                        int inverseAlpha = 255 - renderFlag;
                        int currentColor = 16777215 | renderFlag << 24;
                        int previousColor = 16777215 | inverseAlpha << 24;
                        ViewportUtil.drawLetterbox(2010148626);
                        Cipher.sharedSource.setDrawState(1, 0);
                        // One node and one sync serve both passes. previous draws and is blitted
                        // with previousColor, then applySync runs again, and current draws and is
                        // blitted with currentColor, so current ends up on top.
                        CacheEntry baseNode = Cipher.sharedSource.createNode(client.canvasWidth * -357015995, 1349020517 * PriorityEntryList.count, true, -1817979447);
                        PlayerSync baseSync = Cipher.sharedSource.createSync();
                        baseSync.dispatchSync(0, baseNode.getBuffer());
                        Cipher.sharedSource.applySync(baseSync, 1019118875);
                        // Both channels get writeFlag(true) during a fade, so each redraws fully
                        // on every fade frame.
                        this.previous.writeFlag(true, 65280);
                        Cipher.sharedSource.renderSync(baseSync, (byte)-54);
                        baseNode.drawSprite(0, 0, 0, previousColor, 1);
                        Cipher.sharedSource.applySync(baseSync, 1019118875);
                        Cipher.sharedSource.setDrawState(1, 0);
                        this.current.writeFlag(true, 65280);
                        Cipher.sharedSource.renderSync(baseSync, (byte)25);
                        baseNode.drawSprite(0, 0, 0, currentColor, 1);
                     } else {
                        if (this.previous != null) {
                           this.pending = true;
                           this.previous.writeInt(-1191560187);
                           this.previous = null;
                        }

                        if (this.pending) {
                           ViewportUtil.drawLetterbox(845493297);
                           if (Cipher.sharedSource != null) {
                              Cipher.sharedSource.setDrawState(1, 0);
                           }
                        }

                        // Outside a fade, current redraws fully only when pending is set or the
                        // source reports itself active.
                        this.current.writeFlag(this.pending || Cipher.sharedSource != null && Cipher.sharedSource.isActive(), 65280);
                     }

                     try {
                        // Runs on every non-Clock2 frame, fade or not. A render error is reported
                        // with the hint text and handed to ComponentType.sendCommand rather than
                        // ending the loop.
                        if (null != Cipher.sharedSource && !(this.current instanceof Clock2)) {
                           Cipher.sharedSource.flushFrame(-1971161298);
                        }
                     } catch (ErrorCodeException error) {
                        DefinitionLoader2.reportError(error.getMessage() + GameStrings.renderErrorHint.describe(-885424834), error, -1838432468);
                        ComponentType.sendCommand(0, true, (byte)2);
                     }
                  }

                  this.pending = false;
                  // Only a target whose index is below that of PermissionCheck.defaultCheck
                  // triggers synchronizeState, once per frame while the condition holds.
                  if (null != Cipher.sharedSource && !(this.current instanceof Clock2) && this.target.index * 1932548551 < 1932548551 * PermissionCheck.defaultCheck.index) {
                     PermissionCheck.synchronizeState(-912963133);
                  }
               } catch (Exception e) {
                  continue;
               }
            }

            // keep each frame at roughly 20 ms
            int workDuration = (int)(20L - (Clock.nextMonotonicTime(994189548) - beginTime));
            // Example: 6 ms of work leaves 14 ms to sleep, while 25 ms gives -5 and no sleep, so
            // slow frames run back to back.
            if (workDuration > 0) {
               MiscUtil.sleepFor((long)workDuration);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "kp.run(" + ')');
      }
   }

   public int computeBacklog() {
      if (null == this.target) {
         return 0;
      } else {
         int targetTypeIndex = this.target.index * 1932548551;
         if (this.target.repeats && this.slot * 655399381 < this.target.slotCount * 1473272281) {
            return this.slot * 655399381 + 1;
         } else if (targetTypeIndex >= 0 && targetTypeIndex < ScriptRunner2.stages.length - 1) {
            return this.target.firstSlot * -135353445 == 655399381 * this.slot ? this.target.slotCount * 1473272281 : -135353445 * this.target.firstSlot;
         } else {
            return 100;
         }
      }
   }

   /**
    * Same value as getSlot.
    */
   public int getSlotIndex() {
      return this.slot * 655399381;
   }

   /**
    * Same value as getSlot.
    */
   public int getSlotCount() {
      return this.slot * 655399381;
   }

   /**
    * Same value as getSlot.
    */
   public int getSlotLimit() {
      return this.slot * 655399381;
   }

   public String getSubtitle() {
      return this.label;
   }

   /**
    * Same query as checkReady.
    */
   synchronized boolean isPendingWait() {
      return this.current.hasBit(this.startTime * -1285478572158338531L);
   }

   public PermissionCheck getTargetInfo() {
      return this.target;
   }

   public PermissionCheck getTargetState() {
      return this.target;
   }

   public PermissionCheck getTargetData() {
      return this.target;
   }

   /**
    * Same effect as setStopped.
    */
   void halt() {
      this.stopped = true;
   }

   /**
    * Same effect as setStopped.
    */
   void shutdown() {
      this.stopped = true;
   }

   /**
    * Takes an index from the int stack and writes client.sharedValues at that index as the top
    * entry. The two adjustments of intStackSize use the same constant with opposite signs, so the
    * size ends where it started. An out-of-range index throws, and the catch wraps it.
    */
   static final void pushLocalCopy(ScriptState frame, int i) {
      try {
         int sourceIndex = frame.intStack[(frame.intStackSize -= -1803142971) * 1830323725];
         frame.intStack[(frame.intStackSize -= 1803142971) * 1830323725 - 1] = client.sharedValues[sourceIndex];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "kp.tu(" + ')');
      }
   }

   /**
    * Reads three consecutive int stack entries (definition id, part index and value index), looks
    * up the definition on the default device and pushes the value stored at that part and index. A
    * part entry with a non-zero id is rejected with a RuntimeException, which the catch wraps like
    * any other failure.
    */
   static final void invokeOperation(ScriptState frame, byte b) {
      try {
         frame.intStackSize -= -1114461617;
         int definitionId = frame.intStack[frame.intStackSize * 1830323725];
         int partIndex = frame.intStack[frame.intStackSize * 1830323725 + 1];
         int valueIndex = frame.intStack[frame.intStackSize * 1830323725 + 2];
         NamedDefinition definition = AbstractRenderer4.defaultDevice.getDefinitionStrict(definitionId, (byte)78);
         if (definition.getPartEntry(partIndex, (byte) -88).id * -559172599 != 0) {
            throw new RuntimeException("");
         } else {
            frame.intStack[(frame.intStackSize -= 1803142971) * 1830323725 - 1] = definition.getValueAt(partIndex, valueIndex, -1733811335);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "kp.ady(" + ')');
      }
   }

   /**
    * Always pushes exactly one int. In the lobby case it pushes 0 while ServerConfig.hasOverride
    * is set. It pushes 1 while TextCollator.baseValue is later than one second before now on the
    * monotonic clock. Otherwise it sets hasOverride, sends one privilegeRequest packet carrying
    * Bounds.auxCount and pushes 0, so later calls push 0 without sending again while the flag
    * stays set.
    */
   static final void checkPrivilegeGate(ScriptState frame, byte b) {
      try {
         // Only the lobby (state 15) with no login under way is gated. Every other case pushes 1.
         if (client.gameState * -656181571 == 15 && !LoginController.isBusy(1001425772)) {
            if (ServerConfig.hasOverride) {
               if (b >= 1) {
                  while (true) {}
               }
               frame.intStack[(frame.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
            } else if (-6856438315989415069L * TextCollator.baseValue > Clock.nextMonotonicTime(399616268) - 1000L) {
               if (b >= 1) {
                  while (true) {}
               }
               frame.intStack[(frame.intStackSize -= 1803142971) * 1830323725 - 1] = 1;
            } else {
               ServerConfig.hasOverride = true;
               OutgoingPacket packet = OutgoingPacket.create(ValueKind.privilegeRequest, client.io.cipher);
               packet.buffer.writeInt(-1589789405 * Bounds.auxCount, -1027391290);
               client.io.send(packet, (byte)52);
               frame.intStack[(frame.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
            }
         } else {
            if (client.gameState * -656181571 == 15 && b >= 1) {
               throw new IllegalStateException();
            }
            frame.intStack[(frame.intStackSize -= 1803142971) * 1830323725 - 1] = 1;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "kp.amg(" + ')');
      }
   }

   /**
    * Reads a header of one compression byte and a stored length, and for compressed payloads a
    * second length for the output. Type 1 goes to BlockDecompressor with the whole data array, and
    * any other non-zero type goes to the decoder shared through IndexedCache.lock, reading from
    * the same reader.
    */
   static final byte[] unpack(byte[] data, int i) {
      try {
         ByteBuffer2 reader = new ByteBuffer2(data);
         // compression type 0 means the payload is stored as is
         int compression = reader.readUnsignedByte((byte)57);
         int compressedLength = reader.readInt((short)5890);
         if (compressedLength >= 0 && i != 1188064792) {
            throw new IllegalStateException();
         }
         // Lengths are checked before any allocation. Negative ones always fail. Ones above
         // IndexedCache.maxSize also fail, unless maxSize is 0, which disables the cap.
         if (compressedLength < 0 || 0 != -1815377721 * IndexedCache.maxSize && compressedLength > -1815377721 * IndexedCache.maxSize) {
            throw new RuntimeException();
         } else if (0 == compression) {
            // Example: a header of type 0 with length 3 yields a new 3-byte array filled with the
            // next three bytes taken from the reader.
            byte[] result = new byte[compressedLength];
            reader.readBytes(result, 0, compressedLength, -1324949247);
            return result;
         } else {
            // This second length sets the size of the decoded output and is checked against the
            // same cap before the array is allocated.
            int length = reader.readInt((short)5890);
            if (length < 0 || 0 != -1815377721 * IndexedCache.maxSize && length > -1815377721 * IndexedCache.maxSize) {
               throw new RuntimeException();
            } else {
               byte[] result = new byte[length];
               if (compression == 1) {
                  BlockDecompressor.decompress(result, length, data, compressedLength, 9);
               } else {
                  // Other compression types share the one decoder in IndexedCache.lock. unpack calls on
                  // any thread are serialized on that object.
                  synchronized(IndexedCache.lock) {
                     IndexedCache.lock.decompress(reader, result, -1565637751);
                  }
               }
               // Its size always equals the declared output length, whichever decoder ran.
               return result;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "kp.at(" + ')');
      }
   }

   /**
    * A null predicate gives false. Otherwise the result is the predicate's verdict on op, given
    * client.statSources, the stat count and client.keyboard.
    */
   static boolean canInteract(Predicate predicate, ScriptOpBase op, int i) {
      try {
         if (null != predicate && predicate.acceptWithIndex(op, client.statSources, client.statCount * -2072493237, client.keyboard, -2141112488)) {
            if (i <= -1925931768) {
               throw new IllegalStateException();
            }
            return true;
         }
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "kp.r(" + ')');
      }
   }

   /**
    * Pushes frame.frame.value as a new top entry, using the same intStackSize adjustment as the
    * other push sites in this file.
    */
   static final void pushStateField(ScriptState frame, int i) {
      try {
         frame.intStack[(frame.intStackSize -= 1803142971) * 1830323725 - 1] = frame.frame.value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "kp.xl(" + ')');
      }
   }

}
