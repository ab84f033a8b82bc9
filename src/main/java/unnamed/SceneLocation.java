/*
 * Keeps registries of scene entries, each carrying a sequence, a hidden flag, placement offsets
 * and up to two Envelope sources registered with OpcodeState.sharedOutput. spawn copies these
 * values from the chosen source into a new entry and files it. refreshSequence and
 * refreshFromSource later re-read that source and unregister primaryModel when the sequence or
 * hidden flag changed. The remove methods and clearAll unregister the envelopes an entry holds
 * before unlinking it. Tile and world coordinates are kept shifted left by 9, one tile being
 * TILE_SIZE units.
 */
package unnamed;

/**
 * Scene entry built from one of three sources: a loc definition, an Npc or a Widget. Each source
 * puts it in its own container: spawnList, pendingByObject, or spawnCache keyed by the widget's
 * index.
 */
public class SceneLocation extends Node2 {

   /**
    * Lower bound for randomSpan, with maxSpan as the upper bound; both come from the loc
    * definition or its resolved variant.
    */
   int minSpan;
   int randomSpan;
   static NodeQueue pendingByObject = new NodeQueue();
   static NodeTable spawnCache = new NodeTable(16);
   int level;
   /**
    * Tile coordinate shifted left by 9; the remove methods shift their tile arguments the same way
    * before comparing, so tile 10 is matched as 5120.
    */
   int tileX;
   int tileY;
   /**
    * Far corner of the footprint: tile coordinate plus footprint size, shifted left by 9.
    */
   int worldX;
   int maxSpan;
   int heightOffset;
   int baseZ;
   int sequenceId;
   /**
    * Set only for entries built from a loc definition, and only those go into spawnList, so the
    * remove methods read locType.id without a null check.
    */
   LocDefinition locType;
   static final int KIND_ONE = 1;
   int worldY;
   static final int KIND_ZERO = 0;
   int orientation;
   /**
    * Matched by reference, not by value, in removeForObject.
    */
   Npc sourceObject;
   static final int KIND_THREE = 3;
   int seqFrame;
   /**
    * True when the source definition has morphIds or transformIds, meaning its resolved form can
    * change after spawning.
    */
   boolean isDynamic;
   Widget objectDef;
   int animDelay;
   int cycleTimer;
   boolean hidden;
   VorbisDecoder frameA;
   FloatVertexData animA;
   Envelope primaryModel;
   static final int KIND_TWO = 2;
   static final int TILE_SIZE = 512;
   /**
    * When non-null after spawning, spawn draws randomSpan from minSpan and maxSpan.
    */
   int[] sequenceFrames;
   boolean hasRandomFrames;
   VorbisDecoder frameB;
   FloatVertexData animB;
   static NodeQueue spawnList = new NodeQueue();
   Envelope secondaryModel;

   /**
    * Finds the first spawnList entry matching level, tile and loc id, unregisters both envelopes
    * and unlinks it, then returns, so any later duplicate stays in the list.
    */
   public static void removeByKey(int resource, int worldX, int worldY, LocDefinition locDefinition) {
      for(SceneLocation loc = (SceneLocation)spawnList.first((byte)-76); loc != null; loc = (SceneLocation)spawnList.peekNext(788734300)) {
         if(resource == 386844707 * loc.level && worldX << 9 == 1374903027 * loc.tileX && worldY << 9 == loc.tileY * -886594513 && -105345673 * locDefinition.id == -105345673 * loc.locType.id) {
            // Envelopes are unregistered before unlinking so sharedOutput does not keep sources
            // for an entry that has left the list.
            if(null != loc.primaryModel) {
               OpcodeState.sharedOutput.removeSource(loc.primaryModel);
               loc.primaryModel = null;
            }

            if(loc.secondaryModel != null) {
               OpcodeState.sharedOutput.removeSource(loc.secondaryModel);
               loc.secondaryModel = null;
            }

            loc.unlink(-1145984634);
            return;
         }
      }

   }

   /**
    * Re-reads sequence and display fields from whichever source is set, checked in the order
    * locType, sourceObject, objectDef. It then drops primaryModel, animA and frameA if the
    * sequence or hidden flag changed. Every call in this class passes -2095737920 as guard.
    */
   void refreshSequence(int guard) {
      try {
         // Snapshot taken before any branch overwrites sequenceId and hidden; the final comparison
         // needs the old values.
         int previousSequence = sequenceId * 1165732529;
         boolean wasHidden = this.hidden;
         if(null != this.locType) {
            // a wrong guard value never returns
            if(guard != -2095737920) {
               while(true) {
               }
            }

            // The variant is resolved against SceneLoader.lookupSource when client.varSourceMode
            // reads zero, and against VarContext.active otherwise.
            LocDefinition morph = this.locType.resolveVariant(0 == 1530968027 * client.varSourceMode?SceneLoader.lookupSource:VarContext.active, -713363535);
            if(morph != null) {
               if(guard != -2095737920) {
                  while(true) {
                  }
               }

               this.sequenceId = 2128539165 * morph.sequenceId;
               this.hidden = morph.hidden;
               this.baseZ = (morph.baseZ * 1392654593 << 9) * -1365317529;
               this.orientation = morph.orientation * -1956230129;
               this.minSpan = 358281269 * morph.minSpan;
               this.maxSpan = morph.maxSpan * 717121787;
               this.sequenceFrames = morph.sequenceFrames;
               this.hasRandomFrames = morph.hasRandomFrames;
               this.seqFrame = morph.seqFrame * -1240319889;
               this.animDelay = -652788815 * morph.animDelay;
            } else {
               // No variant applies, so every field resets to defaults, including heightOffset,
               // which the variant branch leaves untouched.
               this.sequenceId = -1993498193;
               this.hidden = false;
               this.baseZ = 0;
               this.orientation = 0;
               this.minSpan = 0;
               this.maxSpan = 0;
               this.sequenceFrames = null;
               this.hasRandomFrames = false;
               this.seqFrame = 1141326080;
               this.animDelay = 2006519552;
               this.heightOffset = 0;
            }
         } else if(null != this.sourceObject) {
            // Npc entries are rewritten only when the Npc's current sequence differs from the
            // stored one; an unchanged sequence leaves every field as it was.
            int currentSequence = Utilities.sequenceIdOf(this.sourceObject, -1295498669);
            if(previousSequence != currentSequence) {
               this.sequenceId = 1993498193 * currentSequence;
               ActionDef definition = this.sourceObject.definition;
               if(null != definition.transformIds) {
                  definition = definition.resolveTransform(VarContext.active, (byte)6);
               }

               // A transformed definition may resolve to null; then offsets reset, while hidden
               // still comes from the Npc's base definition.
               if(null != definition) {
                  if(guard != -2095737920) {
                     while(true) {
                     }
                  }

                  this.baseZ = -1365317529 * (495485817 * definition.tileOffsetX << 9);
                  this.heightOffset = 246805549 * (459653621 * definition.cullFlags << 9);
                  this.orientation = definition.priorityBias * -880370235;
                  this.hidden = definition.forceFlat;
                  this.seqFrame = 954618205 * definition.lightSpecular;
                  this.animDelay = definition.lightAmbient * 563546469;
               } else {
                  this.heightOffset = 0;
                  this.baseZ = 0;
                  this.orientation = 0;
                  this.hidden = this.sourceObject.definition.forceFlat;
                  this.seqFrame = 1141326080;
                  this.animDelay = 2006519552;
               }
            }
         } else if(null != this.objectDef) {
            if(guard != -2095737920) {
               throw new IllegalStateException();
            }

            // Widget entries are rewritten on every call, with no change check.
            this.sequenceId = TimeDevice.resolveIndex(this.objectDef, 1362504477) * 1993498193;
            this.hidden = this.objectDef.hasOverlay;
            this.baseZ = -1365317529 * (869530495 * this.objectDef.combatTimer << 9);
            this.heightOffset = 0;
            this.orientation = -886372775 * this.objectDef.spellFlags;
            this.seqFrame = 1141326080;
            this.animDelay = 2006519552;
         }

         if(previousSequence == this.sequenceId * 1165732529) {
            if(guard != -2095737920) {
               while(true) {
               }
            }

            // Same sequence and same hidden flag means nothing needs releasing, so the method
            // returns without touching primaryModel.
            if(this.hidden == wasHidden) {
               return;
            }

            if(guard != -2095737920) {
               throw new IllegalStateException();
            }
         }

         // Only primaryModel with its animA and frameA is dropped; secondaryModel stays
         // registered.
         if(this.primaryModel != null) {
            if(guard != -2095737920) {
               return;
            }

            OpcodeState.sharedOutput.removeSource(this.primaryModel);
            this.primaryModel = null;
            this.animA = null;
            this.frameA = null;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ado.d(" + ')');
      }
   }

   /**
    * Same matching and release as removeByKey: only the first match is removed.
    */
   public static void removeByKeyAlt(int resource, int worldX, int worldY, LocDefinition locDefinition) {
      for(SceneLocation loc = (SceneLocation)spawnList.first((byte)-118); loc != null; loc = (SceneLocation)spawnList.peekNext(1916770387)) {
         if(resource == 386844707 * loc.level && worldX << 9 == 1374903027 * loc.tileX && worldY << 9 == loc.tileY * -886594513 && -105345673 * locDefinition.id == -105345673 * loc.locType.id) {
            if(null != loc.primaryModel) {
               OpcodeState.sharedOutput.removeSource(loc.primaryModel);
               loc.primaryModel = null;
            }

            if(loc.secondaryModel != null) {
               OpcodeState.sharedOutput.removeSource(loc.secondaryModel);
               loc.secondaryModel = null;
            }

            loc.unlink(1525825492);
            return;
         }
      }

   }

   /**
    * Same steps as refreshSequence without the guard argument, using the same source order and the
    * same defaults.
    */
   void refreshFromSource() {
      int previousSequence = sequenceId * 1165732529;
      boolean wasHidden = this.hidden;
      if(null != this.locType) {
         LocDefinition morph = this.locType.resolveVariant(0 == 1530968027 * client.varSourceMode?SceneLoader.lookupSource:VarContext.active, -713363535);
         if(morph != null) {
            this.sequenceId = 2128539165 * morph.sequenceId;
            this.hidden = morph.hidden;
            this.baseZ = (morph.baseZ * 1392654593 << 9) * -1365317529;
            this.orientation = morph.orientation * -1956230129;
            this.minSpan = 358281269 * morph.minSpan;
            this.maxSpan = morph.maxSpan * 717121787;
            this.sequenceFrames = morph.sequenceFrames;
            this.hasRandomFrames = morph.hasRandomFrames;
            this.seqFrame = morph.seqFrame * -1240319889;
            this.animDelay = -652788815 * morph.animDelay;
         } else {
            this.sequenceId = -1993498193;
            this.hidden = false;
            this.baseZ = 0;
            this.orientation = 0;
            this.minSpan = 0;
            this.maxSpan = 0;
            this.sequenceFrames = null;
            this.hasRandomFrames = false;
            this.seqFrame = 1141326080;
            this.animDelay = 2006519552;
            this.heightOffset = 0;
         }
      } else if(null != this.sourceObject) {
         int currentSequence = Utilities.sequenceIdOf(this.sourceObject, 755132096);
         if(previousSequence != currentSequence) {
            this.sequenceId = 1993498193 * currentSequence;
            ActionDef definition = this.sourceObject.definition;
            if(null != definition.transformIds) {
               definition = definition.resolveTransform(VarContext.active, (byte)-102);
            }

            if(null != definition) {
               this.baseZ = -1365317529 * (495485817 * definition.tileOffsetX << 9);
               this.heightOffset = 246805549 * (459653621 * definition.cullFlags << 9);
               this.orientation = definition.priorityBias * -880370235;
               this.hidden = definition.forceFlat;
               this.seqFrame = 954618205 * definition.lightSpecular;
               this.animDelay = definition.lightAmbient * 563546469;
            } else {
               this.heightOffset = 0;
               this.baseZ = 0;
               this.orientation = 0;
               this.hidden = this.sourceObject.definition.forceFlat;
               this.seqFrame = 1141326080;
               this.animDelay = 2006519552;
            }
         }
      } else if(null != this.objectDef) {
         this.sequenceId = TimeDevice.resolveIndex(this.objectDef, 1639814223) * 1993498193;
         this.hidden = this.objectDef.hasOverlay;
         this.baseZ = -1365317529 * (869530495 * this.objectDef.combatTimer << 9);
         this.heightOffset = 0;
         this.orientation = -886372775 * this.objectDef.spellFlags;
         this.seqFrame = 1141326080;
         this.animDelay = 2006519552;
      }

      // Either change releases primaryModel: a sequence going from 5 to 5 while hidden flips from
      // false to true still drops it.
      if(previousSequence != this.sequenceId * 1165732529 || this.hidden != wasHidden) {
         if(this.primaryModel != null) {
            OpcodeState.sharedOutput.removeSource(this.primaryModel);
            this.primaryModel = null;
            this.animA = null;
            this.frameA = null;
         }
      }

   }

   /**
    * Builds one entry and files it by the first non-null source among locDef, npc and widget; if
    * all three are null, the new entry is never stored. rotation is read only for loc definitions.
    */
   public static void spawn(int level, int tileX, int tileY, int rotation, LocDefinition locDef, Npc npc, Widget widget) {
      SceneLocation loc = new SceneLocation();
      loc.level = level * -1521211509;
      loc.tileX = -788771269 * (tileX << 9);
      loc.tileY = 505160399 * (tileY << 9);
      if(locDef != null) {
         loc.locType = locDef;
         int sizeX = locDef.sizeX * -356856315;
         int sizeY = locDef.sizeY * -9281349;
         // Rotations 1 and 3 turn the footprint a quarter, so width and length swap: a 2-by-1 loc
         // at tile (10, 20) with rotation 1 gets its far corner at tiles (11, 22).
         if(rotation == 1 || rotation == 3) {
            sizeX = -9281349 * locDef.sizeY;
            sizeY = -356856315 * locDef.sizeX;
         }

         loc.worldX = (sizeX + tileX << 9) * -404889259;
         loc.worldY = -699220787 * (sizeY + tileY << 9);
         loc.sequenceId = locDef.sequenceId * 2128539165;
         loc.hidden = locDef.hidden;
         loc.baseZ = -1365317529 * (locDef.baseZ * 1392654593 << 9);
         loc.orientation = locDef.orientation * -1956230129;
         loc.minSpan = locDef.minSpan * 358281269;
         loc.maxSpan = locDef.maxSpan * 717121787;
         loc.sequenceFrames = locDef.sequenceFrames;
         loc.hasRandomFrames = locDef.hasRandomFrames;
         loc.seqFrame = locDef.seqFrame * -1240319889;
         loc.animDelay = -652788815 * locDef.animDelay;
         loc.heightOffset = (locDef.heightOffset * -798043913 << 9) * 246805549;
         // The current variant is resolved here, before randomSpan is drawn, so the span uses the
         // variant's minSpan and maxSpan rather than the base definition's.
         if(locDef.morphIds != null) {
            loc.isDynamic = true;
            loc.refreshSequence(-2095737920);
         }

         if(loc.sequenceFrames != null) {
            // Drawn once per spawn as minSpan plus a whole number from 0 to maxSpan - minSpan - 1,
            // since Math.random stays below 1: minSpan 100 and maxSpan 300 give 100 to 299, and
            // equal bounds always give minSpan.
            loc.randomSpan = (loc.minSpan * 1563827153 + (int)(Math.random() * (double)(loc.maxSpan * 1592737805 - 1563827153 * loc.minSpan))) * 806709853;
         }

         spawnList.addLast(loc, (byte)-5);
      } else if(null != npc) {
         loc.sourceObject = npc;
         if(null != npc.definition.transformIds) {
            loc.isDynamic = true;
         }

         // If the transformed definition resolves to null, worldX, worldY and the display fields
         // keep their zero defaults, but the entry is still queued.
         ActionDef definition = npc.definition;
         if(null != definition.transformIds) {
            definition = definition.resolveTransform(VarContext.active, (byte)-16);
         }

         if(definition != null) {
            // Both far-corner axes add widthMultiplier, so an Npc footprint is square.
            loc.worldX = (tileX + definition.widthMultiplier * 1528825389 << 9) * -404889259;
            loc.worldY = -699220787 * (tileY + 1528825389 * definition.widthMultiplier << 9);
            loc.sequenceId = Utilities.sequenceIdOf(npc, 944473859) * 1993498193;
            loc.hidden = definition.forceFlat;
            loc.baseZ = (495485817 * definition.tileOffsetX << 9) * -1365317529;
            loc.orientation = -880370235 * definition.priorityBias;
            loc.seqFrame = definition.lightSpecular * 954618205;
            loc.animDelay = 563546469 * definition.lightAmbient;
            loc.heightOffset = (definition.cullFlags * 459653621 << 9) * 246805549;
         }

         pendingByObject.addLast(loc, (byte)-111);
      } else if(null != widget) {
         loc.objectDef = widget;
         // getViewRadius is added on both axes, giving a square footprint for widget entries.
         loc.worldX = (tileX + widget.getViewRadius(2093104020) << 9) * -404889259;
         loc.worldY = (tileY + widget.getViewRadius(941667157) << 9) * -699220787;
         loc.sequenceId = TimeDevice.resolveIndex(widget, 2032780545) * 1993498193;
         loc.hidden = widget.hasOverlay;
         loc.baseZ = (widget.combatTimer * 869530495 << 9) * -1365317529;
         loc.orientation = -886372775 * widget.spellFlags;
         loc.seqFrame = 1141326080;
         loc.animDelay = 2006519552;
         loc.heightOffset = 0;
         // A later loadOrRefresh for the same widget finds the entry here through index and
         // refreshes it instead of spawning again.
         spawnCache.insert(loc, 888267637 * widget.index);
      }

   }

   /**
    * Unlinks the first pendingByObject entry whose sourceObject is this exact Npc, after
    * unregistering its primaryModel; secondaryModel is not touched here.
    */
   public static void removeForObject(Npc npc) {
      for(SceneLocation loc = (SceneLocation)pendingByObject.first((byte)-48); null != loc; loc = (SceneLocation)pendingByObject.peekNext(-759526786)) {
         if(npc == loc.sourceObject) {
            if(loc.primaryModel != null) {
               OpcodeState.sharedOutput.removeSource(loc.primaryModel);
               loc.primaryModel = null;
            }

            loc.unlink(-455275625);
            break;
         }
      }

   }

   SceneLocation() {
      try {
         this.cycleTimer = 0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ado.<init>(" + ')');
      }
   }

   public static void removeByKeyB(int level, int tileX, int tileY, LocDefinition locDef) {
      for(SceneLocation loc = (SceneLocation)spawnList.first((byte)-11); loc != null; loc = (SceneLocation)spawnList.peekNext(1612057317)) {
         if(level == 386844707 * loc.level && tileX << 9 == 1374903027 * loc.tileX && tileY << 9 == loc.tileY * -886594513 && -105345673 * locDef.id == -105345673 * loc.locType.id) {
            if(null != loc.primaryModel) {
               OpcodeState.sharedOutput.removeSource(loc.primaryModel);
               loc.primaryModel = null;
            }

            if(loc.secondaryModel != null) {
               OpcodeState.sharedOutput.removeSource(loc.secondaryModel);
               loc.secondaryModel = null;
            }

            loc.unlink(1867246086);
            break;
         }
      }

   }

   /**
    * Looks up the widget's entry in spawnCache by index. When it is absent, asks
    * ConfigType.addLocEntry to add one at the widget's plane and the first point of its path, with
    * rotation 0 and no loc or Npc. When it is present, refreshes it in place. pathXs and pathYs
    * must each hold an element, or indexing throws.
    */
   public static void loadOrRefreshA(Widget widget) {
      SceneLocation loc = (SceneLocation)spawnCache.lookup(888267637 * widget.index);
      if(null == loc) {
         ConfigType.addLocEntry(widget.plane, widget.pathXs[0], widget.pathYs[0], 0, null, null, widget, (byte)-7);
      } else {
         loc.refreshSequence(-2095737920);
      }
   }

   /**
    * Always empties spawnList, unregistering both envelopes of each entry; pendingByObject and
    * spawnCache are emptied only when clearCaches is true, and for those only primaryModel is
    * unregistered.
    */
   public static void clearAll(boolean clearCaches) {
      for(SceneLocation loc = (SceneLocation)spawnList.first((byte)-37); loc != null; loc = (SceneLocation)spawnList.peekNext(-791186682)) {
         if(null != loc.primaryModel) {
            OpcodeState.sharedOutput.removeSource(loc.primaryModel);
            loc.primaryModel = null;
         }

         if(loc.secondaryModel != null) {
            OpcodeState.sharedOutput.removeSource(loc.secondaryModel);
            loc.secondaryModel = null;
         }

         loc.unlink(1734491344);
      }

      if(clearCaches) {
         for(SceneLocation loc = (SceneLocation)pendingByObject.first((byte)-10); loc != null; loc = (SceneLocation)pendingByObject.peekNext(1594721206)) {
            if(null != loc.primaryModel) {
               OpcodeState.sharedOutput.removeSource(loc.primaryModel);
               loc.primaryModel = null;
            }

            loc.unlink(1078475381);
         }

         for(SceneLocation loc = (SceneLocation)spawnCache.firstEntry((byte)-50); loc != null; loc = (SceneLocation)spawnCache.nextEntry(1597281685)) {
            if(null != loc.primaryModel) {
               OpcodeState.sharedOutput.removeSource(loc.primaryModel);
               loc.primaryModel = null;
            }

            loc.unlink(2039414170);
         }
      }

   }

   /**
    * Identical to loadOrRefreshA apart from the last argument passed to addLocEntry.
    */
   public static void loadOrRefresh(Widget widget) {
      SceneLocation loc = (SceneLocation)spawnCache.lookup(888267637 * widget.index);
      if(null == loc) {
         ConfigType.addLocEntry(widget.plane, widget.pathXs[0], widget.pathYs[0], 0, null, null, widget, (byte)-73);
      } else {
         loc.refreshSequence(-2095737920);
      }
   }

   /**
    * Identical to loadOrRefreshA apart from the last argument passed to addLocEntry.
    */
   public static void loadOrRefreshB(Widget widget) {
      SceneLocation loc = (SceneLocation)spawnCache.lookup(888267637 * widget.index);
      if(null == loc) {
         ConfigType.addLocEntry(widget.plane, widget.pathXs[0], widget.pathYs[0], 0, null, null, widget, (byte)-16);
      } else {
         loc.refreshSequence(-2095737920);
      }
   }

   /**
    * Chooses the state's secondaryRef when useSecondary is set, otherwise primaryRef, and passes
    * that reference's entry and table, with the state, to ScriptOps7.assignStringValue.
    */
   static final void processFrame(ScriptState state, int guard) {
      try {
         SceneRef selected;
         if(state.useSecondary) {
            if(guard == -2004137457) {
               while(true) {
               }
            }

            selected = state.secondaryRef;
         } else {
            selected = state.primaryRef;
         }

         ScriptOps7.assignStringValue(selected.entry, selected.table, state, -1636588949);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ado.kb(" + ')');
      }
   }
}
