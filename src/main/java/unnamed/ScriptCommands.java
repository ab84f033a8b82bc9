package unnamed;

/**
 * Reports loading progress of the wrapped cache as a percentage, where 100 means every group of
 * it is ready.
 */
public class ScriptCommands implements ModelSource2 {
   final IndexedCache context;
   public static BaseFont sharedHandle;

   ScriptCommands(IndexedCache context) {
      try {
         this.context = context;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ky.<init>(").append(')').toString());
      }
   }

   @Override
   public int getLoadPercent(int tag) {
      try {
         if (this.context.areAllGroupsReady((byte) 19)) {
            if (tag <= -1018359386) {
               throw new IllegalStateException();
            }
            return 100;
         }
         return this.context.getCompletionPercent((byte)0);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ky.n(").append(')').toString());
      }
   }

   @Override
   public ScriptHelper getKind(int guard) {
      try {
         return ScriptHelper.SENTINEL;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ky.k(").append(')').toString());
      }
   }

   @Override
   public int getLoadPercentA() {
      // Same rule as getLoadPercent without the tag check: 100 when every group is ready, else the
      // partial percent.
      return this.context.areAllGroupsReady((byte) 19)?100:this.context.getCompletionPercent((byte)0);
   }

   @Override
   public int getLoadPercentB() {
      return this.context.areAllGroupsReady((byte) 27)?100:this.context.getCompletionPercent((byte)0);
   }

   @Override
   public ScriptHelper getKindA() {
      return ScriptHelper.SENTINEL;
   }

   @Override
   public ScriptHelper getKindB() {
      return ScriptHelper.SENTINEL;
   }

   @Override
   public int getLoadPercentC() {
      return this.context.areAllGroupsReady((byte) 37)?100:this.context.getCompletionPercent((byte)0);
   }

   /**
    * Writes scaled values into ComponentFactory's shared tinyBuilder, as makeTinyParams does, and
    * returns it, so a later call overwrites an earlier result.
    */
   public static GraphicsSetter configureState(int posx, int posy, int w, int h, int mode, short guard) {
      try {
         ComponentFactory.tinyBuilder.flagN = 1835070551 * posx;
         ComponentFactory.tinyBuilder.flagK = -1305180375 * posy;
         ComponentFactory.tinyBuilder.flagD = w * 868315605;
         ComponentFactory.tinyBuilder.flagB = 492626691 * h;
         ComponentFactory.tinyBuilder.flagR = -474120039 * mode;
         return ComponentFactory.tinyBuilder;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ky.b(").append(')').toString());
      }
   }

   /**
    * Pops one int from the script stack; only the value 1 sets the flag, any other value clears
    * it.
    */
   static final void applyScriptFlag(WidgetNode root, WidgetGroup tree, ScriptState state, byte mode) {
      try {
         // pops an int; 1 turns the flag on
         boolean flag;
         // The stack size field is stored scaled, so this subtraction moves the real size down by
         // one and the product gives the popped slot.
         if (state.intStack[(state.intStackSize -= -1803142971) * 1830323725] == 1) {
            if (mode <= 1) {
               return;
            }
            flag = true;
         } else {
            flag = false;
         }
         // guess: the model-transform flag WidgetRenderer reads (no reader of any other name).
         root.customRotation = flag;
         // Invalidation runs before the parent check so the widget is redrawn even when no refresh
         // follows.
         ViewRenderer.markSessionSlot(root, 1806033563);
         // Only a root widget, one with no parent, can trigger the interface refresh below, and
         // only when its group is not visible.
         if (-1 == root.stateKey * 892596323) {
            if (mode <= 1) {
               throw new IllegalStateException();
            }
            if (!tree.visible) {
               if (mode <= 1) {
                  return;
               }
               ResourceStore.showWidget(root.entityHashBase * 1036543307, (byte) -73); // guess: the model-view notice (kind 8), as the zoom and rotation setters post it
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ky.ga(").append(')').toString());
      }
   }

   public static void refreshComponent(GraphicsInfo op, int guard) {
      try {
         Toggle2.pushRecent(op, 570095469);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ky.n(").append(')').toString());
      }
   }

   /**
    * Returns the label of the entry's current timeline segment only while the playback position
    * lies within its start and end inclusive; null otherwise or if the id is unknown.
    */
   public static String lookupLabel(int id, byte mode) {
      try {
         Entity2 def = (Entity2)EntityManager.entities.get(id);
         if (def != null) {
            if (mode <= 3) {
               throw new IllegalStateException();
            }
            SubtitleDecoder loc = def.demuxer.getSelectedKate((short) -19947);
            if (null != loc) {
               double position = def.demuxer.getTimePosition(-720833727);
               if (loc.getStartTime(1775158243) <= position) {
                  if (mode <= 3) {
                     throw new IllegalStateException();
                  }
                  if (loc.endTimeMillis(731778193) >= position) {
                     if (mode <= 3) {
                        throw new IllegalStateException();
                     }
                     return loc.getText(-1003260874);
                  }
               }
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ky.r(").append(')').toString());
      }
   }

   public static void releaseEntry(int id, byte mode) {
      try {
         Entity2 def = (Entity2)EntityManager.entities.get(id);
         if (null != def) {
            if (mode != 7) {
               throw new IllegalStateException();
            }
            // The timeline is stopped before the data is released and the entry unlinked, so
            // nothing keeps playing against released data.
            def.demuxer.close(707724093);
            DateUtil.sendMessage(def.entityId * -1302232393, def.persistent, -1665749478);
            def.unlink(387229473);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ky.d(").append(')').toString());
      }
   }

   /**
    * Pops two strings and pushes back one: the second when the local player's appearance has
    * useAlternate set, otherwise the first.
    */
   static final void pushSelectedString(ScriptState state, int guard) {
      try {
         // Moves the scaled stack size down by two entries, so first sits at the new top index and
         // second just above it.
         state.objectStackSize -= -1095344702;
         String first = (String)state.objectStack[state.objectStackSize * 800494881];
         String second = (String)state.objectStack[1 + state.objectStackSize * 800494881];
         // With no appearance data the first string is always chosen.
         if (null != Player.localPlayer.model) {
            if (guard != -1265990140) {
               return;
            }
            if (Player.localPlayer.model.altMode) {
               if (guard != -1265990140) {
                  while (true) {}
               }
               state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = second;
               return;
            }
         }
         state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = first;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ky.za(").append(')').toString());
      }
   }

   static final void setBoolFlag(WidgetNode root, WidgetGroup tree, ScriptState state, byte guard) {
      try {
         // Pops an int and sets the flag only when it equals 1, then invalidates so the change is
         // drawn.
         // guess: the line-direction flag WidgetRenderer reads; dm (line width) sits in the same label run.
         root.lineMirrored = state.intStack[(state.intStackSize -= -1803142971) * 1830323725] == 1;
         ViewRenderer.markSessionSlot(root, -103569858);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ky.da(").append(')').toString());
      }
   }

   /**
    * The op ScriptOpcode.processScript (xt.su) runs with the state alone. Not known: nothing in the
    * code says what it does, nor whether it takes or leaves values on the stacks, so it does
    * nothing.
    */
   static final void execute(ScriptState state, int guard) {
   }
}
