/*
 * Turns a packed list of tile points into a chain of per-tile scene owners and places them in a
 * World, and also holds several static helpers for scripts and shared client state. The
 * constructor reads the points and builds a model once. One of the build methods then walks from
 * point to point and fills entries, and the render methods rebuild that list before placing each
 * owner. The drawAll methods reuse whatever list the last build left and do nothing before the
 * first build. loadFlags feeds both model loaders, and the script helpers work on a ScriptState's
 * int stack.
 */
package unnamed;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

public class SceneObjectGroup {
   /**
    * Stored scaled; both model loaders read it back through 2101751237 before using it as the
    * archive key.
    */
   final int regionId;
   /**
    * Shared by all groups and written only by the three setters below. The model loaders read it
    * at build time, so a change reaches models built afterwards, not ones already built.
    */
   static int loadFlags = 0;
   /**
    * Absolute tile coordinates, one per point, each being the header base plus that point's byte
    * offset; both arrays have exactly tileCount slots.
    */
   final int[] yCoords;
   final int[] xCoords;
   /**
    * Every use reads it through 176646557, the same factor used to size the arrays, so loop bounds
    * and array lengths agree.
    */
   final int tileCount;
   /**
    * Null until a build method runs; each build replaces it with a new list rather than appending,
    * so only owners from the latest build are reachable here.
    */
   LinkedList entries;

   /**
    * Rebuilds entries and places each owner with placeEntity, like renderEntries; nothing is built
    * when world is null or the group has no points.
    */
   public void addEntriesChecked(World world, int check) {
      try {
         if (world != null) {
            if (check <= 1772285395) {
               throw new IllegalStateException();
            }

            if (this.tileCount * 176646557 > 0) {
               if (check <= 1772285395) {
                  return;
               }

               this.buildEntriesWithFlags(world, (byte)41);
               Iterator iterator = this.entries.iterator();

               while (iterator.hasNext()) {
                  if (check <= 1772285395) {
                     while (true) {}
                  }

                  ScriptOwner owner = (ScriptOwner)iterator.next();
                  world.placeEntity(owner, false, 1392361568);
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "nu.k(" + ')');
      }
   }

   /**
    * Fetches the model for regionId from the type-7 archive, passes models older than version 13
    * through scaleVertices(2), then has the render context build it with the current loadFlags.
    */
   ModelLoader loadModelData(RenderContext context, int check) {
      try {
         ModelData2 model = ModelData2.loadModelFromArchive(ArchiveSlot.type7Archive, 2101751237 * this.regionId, 0);
         if (model == null) {
            if (check >= -776552782) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            if (model.modelVersion < 13) {
               model.scaleVertices(2);
            }

            return context.buildModel(model, 2048, loadFlags * -1649478157, 64, 768);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "nu.n(" + ')');
      }
   }

   /**
    * Same write as setLoadFlagsAlt and setLoadFlagsCopy, so any of the three has the same effect
    * on later model builds.
    */
   public static void setLoadFlags(int flags) {
      loadFlags = 1896655675 * flags;
   }

   /**
    * Takes the entries from the last build off the world and does not rebuild them. Nothing
    * happens if entries was never built.
    */
   public void drawAllEntries(World world) {
      if (world != null) {
         if (null != this.entries) {
            Iterator iterator = this.entries.iterator();

            while (iterator.hasNext()) {
               ScriptOwner owner = (ScriptOwner)iterator.next();
               // Each owner is handed over by its minX, minY and plane, wrapped in a new
               // ScriptOps2, so the world receives a fresh wrapper on every call.
               world.placeEntry(owner.minX, owner.minY, owner.plane, new ScriptOps2(owner), (byte)-82);
            }

         }
      }
   }

   public static void setLoadFlagsAlt(int flags) {
      loadFlags = 1896655675 * flags;
   }

   /**
    * Same lookup, version rescale and build as loadModelData, returning null when the archive
    * yields no model.
    */
   ModelLoader loadModelDataRaw(RenderContext context) {
      ModelData2 model = ModelData2.loadModelFromArchive(ArchiveSlot.type7Archive, this.regionId * 2101751237, 0);
      if (model == null) {
         return null;
      } else {
         if (model.modelVersion < 13) {
            model.scaleVertices(2);
         }

         return context.buildModel(model, 2048, loadFlags * -1649478157, 64, 768);
      }
   }

   /**
    * Rebuilds the list from the points on every call before placing, so it picks up the world
    * origin and map level current at call time. The tileCount check matters because the build
    * reads the first point unconditionally.
    */
   public void renderEntries(World world) {
      if (world != null) {
         if (this.tileCount * 176646557 > 0) {
            this.buildEntriesWithFlags(world, (byte)114);
            Iterator iterator = this.entries.iterator();

            while (iterator.hasNext()) {
               ScriptOwner owner = (ScriptOwner)iterator.next();
               // placeEntity gets the owner itself, whereas the drawAll methods pass its position
               // fields and a ScriptOps2 wrapper.
               world.placeEntity(owner, false, 514900935);
            }

         }
      }
   }

   /**
    * Same behaviour as renderEntries; only the trailing arguments passed to buildEntriesWithFlags
    * and placeEntity differ.
    */
   public void renderEntriesTimed(World world) {
      if (world != null) {
         if (this.tileCount * 176646557 > 0) {
            this.buildEntriesWithFlags(world, (byte)24);
            Iterator iterator = this.entries.iterator();

            while (iterator.hasNext()) {
               ScriptOwner owner = (ScriptOwner)iterator.next();
               world.placeEntity(owner, false, 2051041759);
            }

         }
      }
   }

   /**
    * Same walk and output as buildEntries. Unlike the render methods it does not check tileCount
    * first, so it needs at least one point, since xCoords[0] is read before the loop.
    */
   void buildEntriesSimple(World world) {
      this.entries = new LinkedList();
      CollisionMap collisionMap = client.worldView.getCollisionMap((byte)88);
      TileCoord origin = client.worldView.getBase(-426680998);
      TileCoord current = new TileCoord(ViewportUtil.mapIndex * 1240320687, this.xCoords[0], this.yCoords[0]);

      // Starts at 1 because each segment runs from the previous point, so a group with a single
      // point yields an empty list.
      for(int index = 1; index < this.tileCount * 176646557; ++index) {
         TileCoord next = new TileCoord(1240320687 * ViewportUtil.mapIndex, this.xCoords[index], this.yCoords[index]);

         // walk tile by tile from the previous point to the next one
         while(-922054931 * current.localX != -922054931 * next.localX || next.localY * 1064945547 != 1064945547 * current.localY) {
            if (current.localX * -922054931 < next.localX * -922054931) {
               current.localX -= 1210319131;
            } else if (current.localX * -922054931 > -922054931 * next.localX) {
               current.localX -= -1210319131;
            }

            if (1064945547 * current.localY < next.localY * 1064945547) {
               current.localY += 654583843;
            } else if (current.localY * 1064945547 > next.localY * 1064945547) {
               current.localY -= 654583843;
            }

            int level = 1240320687 * ViewportUtil.mapIndex;
            int tileX = -922054931 * current.localX - origin.localX * -922054931;
            int tileY = current.localY * 1064945547 - origin.localY * 1064945547;
            if (tileX >= 0 && tileX < -1988461725 * world.sizeX && tileY >= 0 && tileY < 2045434917 * world.sizeY) {
               int worldX = 256 + (tileX << 9);
               int worldY = 256 + (tileY << 9);
               if (collisionMap.isBridge(tileX, tileY, (byte)81)) {
                  ++level;
               }

               // Differs from buildEntries only in the trailing arguments to getCollisionMap,
               // getBase, isBridge and getSceneObject.
               this.entries.add(new ScriptOwner(world, this, ViewportUtil.mapIndex * 1240320687, level, worldX, DefinitionKind.getSceneObject(worldX, worldY, 1240320687 * ViewportUtil.mapIndex, -1339017381), worldY));
            }
         }

         current = next;
      }

   }

   public void drawAllEntriesCallback(World world) {
      if (world != null) {
         if (null != this.entries) {
            Iterator iterator = this.entries.iterator();

            while (iterator.hasNext()) {
               ScriptOwner owner = (ScriptOwner)iterator.next();
               world.placeEntry(owner.minX, owner.minY, owner.plane, new ScriptOps2(owner), (byte)-81);
            }

         }
      }
   }

   /**
    * Fills entries by walking from each point to the next, adjusting x and y in the same iteration
    * so a diagonal move changes both at once, and emitting an owner for each tile reached after a
    * step. The starting point itself is never emitted, and consecutive equal points add nothing.
    * Tiles outside the world's sizeX by sizeY area are skipped without stopping the walk.
    */
   void buildEntries(World world) {
      this.entries = new LinkedList();
      // The collision map and origin are fetched once per build; the origin turns absolute point
      // coordinates into world-local tile indices.
      CollisionMap collisionMap = client.worldView.getCollisionMap((byte)120);
      TileCoord origin = client.worldView.getBase(911064431);
      // current is a fresh TileCoord that the walk mutates; after each segment it is replaced by
      // next, so the coordinate arrays are never written.
      TileCoord current = new TileCoord(ViewportUtil.mapIndex * 1240320687, this.xCoords[0], this.yCoords[0]);

      for(int index = 1; index < this.tileCount * 176646557; ++index) {
         TileCoord next = new TileCoord(1240320687 * ViewportUtil.mapIndex, this.xCoords[index], this.yCoords[index]);

         while(-922054931 * current.localX != -922054931 * next.localX || next.localY * 1064945547 != 1064945547 * current.localY) {
            if (current.localX * -922054931 < next.localX * -922054931) {
               current.localX -= 1210319131;
            } else if (current.localX * -922054931 > -922054931 * next.localX) {
               current.localX -= -1210319131;
            }

            if (1064945547 * current.localY < next.localY * 1064945547) {
               current.localY += 654583843;
            } else if (current.localY * 1064945547 > next.localY * 1064945547) {
               current.localY -= 654583843;
            }

            // level starts at the current map level and is one higher on bridge tiles, while the
            // plane argument stays the map level, so a bridged tile gets a level one above its
            // plane.
            int level = 1240320687 * ViewportUtil.mapIndex;
            int tileX = -922054931 * current.localX - origin.localX * -922054931;
            int tileY = current.localY * 1064945547 - origin.localY * 1064945547;
            // Both indices must be non-negative and below the world size; for example with origin
            // x 3200 a tile at x 3199 gives tileX -1 and is skipped.
            if (tileX >= 0 && tileX < -1988461725 * world.sizeX && tileY >= 0 && tileY < 2045434917 * world.sizeY) {
               // Tile indices become world units at 512 per tile, offset by half a tile: tileX 3
               // gives 256 + 1536 = 1792.
               int worldX = 256 + (tileX << 9);
               int worldY = 256 + (tileY << 9);
               if (collisionMap.isBridge(tileX, tileY, (byte)111)) {
                  ++level;
               }

               // The scene object is looked up at the same world position and map level, so each
               // owner carries the object found at its tile when the build ran.
               this.entries.add(new ScriptOwner(world, this, ViewportUtil.mapIndex * 1240320687, level, worldX, DefinitionKind.getSceneObject(worldX, worldY, 1240320687 * ViewportUtil.mapIndex, -1082930018), worldY));
            }
         }

         // Reassigning rather than copying means the next segment mutates this point's TileCoord,
         // which no earlier step still uses.
         current = next;
      }

   }

   /**
    * Reads a point count, then two unsigned shorts as the base x and y, then one byte per axis per
    * point added to that base, so every point lies within a byte's range of the base. It then
    * builds the model once through loadModelData.
    */
   public SceneObjectGroup(RenderContext context, ByteBuffer2 buffer, int regionId) {
      try {
         this.regionId = regionId * 2072037645;
         this.tileCount = -508205899 * buffer.readUnsignedSmallOffset(1281479288);
         this.xCoords = new int[this.tileCount * 176646557];
         this.yCoords = new int[176646557 * this.tileCount];
         int baseX = buffer.readUnsignedShort(-1967463183);
         int baseY = buffer.readUnsignedShort(-1967463183);

         // The x and y offsets are interleaved in the buffer, x then y for each point, so the byte
         // order must match this read order.
         for(int index = 0; index < this.tileCount * 176646557; ++index) {
            this.xCoords[index] = baseX + buffer.readByte(1806973561);
            this.yCoords[index] = baseY + buffer.readByte(725119715);
         }

         this.loadModelData(context, -1350062001);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "nu.<init>(" + ')');
      }
   }

   /**
    * Same placement pass as drawAllEntries over the list left by the last build; does nothing when
    * world is null or no build has run.
    */
   public void drawEntriesChecked(World world, int check) {
      try {
         if (world != null) {
            if (check == -2042678879) {
               throw new IllegalStateException();
            }

            if (null != this.entries) {
               if (check == -2042678879) {
                  while (true) {}
               }

               Iterator iterator = this.entries.iterator();

               while (iterator.hasNext()) {
                  if (check == -2042678879) {
                     while (true) {}
                  }

                  ScriptOwner owner = (ScriptOwner)iterator.next();
                  world.placeEntry(owner.minX, owner.minY, owner.plane, new ScriptOps2(owner), (byte)-37);
               }

            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "nu.d(" + ')');
      }
   }

   public static void setLoadFlagsCopy(int flags) {
      loadFlags = 1896655675 * flags;
   }

   /**
    * Same walk as buildEntries, restructured: the inner loop checks whether current has reached
    * next, and only then moves to the next point and advances index, so index grows once per
    * point, not once per step.
    */
   void buildEntriesWithFlags(World world, byte check) {
      try {
         this.entries = new LinkedList();
         CollisionMap collisionMap = client.worldView.getCollisionMap((byte)34);
         TileCoord origin = client.worldView.getBase(1079991951);
         TileCoord current = new TileCoord(ViewportUtil.mapIndex * 1240320687, this.xCoords[0], this.yCoords[0]);

         int index = 1;

         while (index < this.tileCount * 176646557) {
            if (check <= 1) {
               while (true) {}
            }

            TileCoord next = new TileCoord(1240320687 * ViewportUtil.mapIndex, this.xCoords[index], this.yCoords[index]);

            while (true) {
               if (-922054931 * current.localX == -922054931 * next.localX) {
                  if (next.localY * 1064945547 == 1064945547 * current.localY) {
                     current = next;
                     ++index;
                     break;
                  }

                  if (check <= 1) {
                     return;
                  }
               }

               if (current.localX * -922054931 < next.localX * -922054931) {
                  current.localX -= 1210319131;
               } else if (current.localX * -922054931 > -922054931 * next.localX) {
                  if (check <= 1) {
                     while (true) {}
                  }

                  current.localX -= -1210319131;
               }

               if (1064945547 * current.localY < next.localY * 1064945547) {
                  if (check <= 1) {
                     return;
                  }

                  current.localY += 654583843;
               } else if (current.localY * 1064945547 > next.localY * 1064945547) {
                  if (check <= 1) {
                     return;
                  }

                  current.localY -= 654583843;
               }

               int level = 1240320687 * ViewportUtil.mapIndex;
               int tileX = -922054931 * current.localX - origin.localX * -922054931;
               int tileY = current.localY * 1064945547 - origin.localY * 1064945547;
               if (tileX >= 0 && tileX < -1988461725 * world.sizeX && tileY >= 0) {
                  if (check <= 1) {
                     throw new IllegalStateException();
                  }

                  if (tileY < 2045434917 * world.sizeY) {
                     if (check <= 1) {
                        throw new IllegalStateException();
                     }

                     int worldX = 256 + (tileX << 9);
                     int worldY = 256 + (tileY << 9);
                     if (collisionMap.isBridge(tileX, tileY, (byte)125)) {
                        if (check <= 1) {
                           while (true) {}
                        }

                        ++level;
                     }

                     this.entries.add(new ScriptOwner(world, this, ViewportUtil.mapIndex * 1240320687, level, worldX, DefinitionKind.getSceneObject(worldX, worldY, 1240320687 * ViewportUtil.mapIndex, -1214214518), worldY));
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "nu.b(" + ')');
      }
   }

   /**
    * Stores the given state in the shared BufferHelper.cacheConfig, replacing whatever was there;
    * the assignment keeps the same object.
    */
   static void setSessionHandler(ClientState state, byte check) {
      try {
         BufferHelper.cacheConfig = state;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "nu.l(" + ')');
      }
   }

   /**
    * Takes a component id from the script's int stack and passes both its cached entry and the
    * group entry at componentId >> 16 to setNameFromScript; the upper 16 bits select the group, so
    * id 327683 uses cachedEntries[5].
    */
   static final void execScriptNa(ScriptState state, int check) {
      try {
         // intStackSize is adjusted first and the slot at the new size is read; pushLocalValue
         // moves the size the other way and writes one slot below it.
         int componentId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         SocketConnector.setNameFromScript(OpcodeMapper.getCachedEntry(componentId, (short)-29390), ObjectRegistry.cachedEntries[componentId >> 16], state, -2022216434);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "nu.na(" + ')');
      }
   }

   /**
    * Chooses the secondary or primary reference by useSecondary, the same choice execScriptFo
    * makes, and puts its entry's stateKey onto the int stack.
    */
   static final void pushLocalValue(ScriptState state, int check) {
      try {
         SceneRef selected;
         if (state.useSecondary) {
            if (check != -979361989) {
               throw new IllegalStateException();
            }

            selected = state.secondaryRef;
         } else {
            selected = state.primaryRef;
         }

         WidgetNode node = selected.entry;
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = node.stateKey * 892596323;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "nu.qi(" + ')');
      }
   }

   /**
    * Clears the shared canvasWrapper; the script state is not read.
    */
   static final void resetRoster(ScriptState state, int check) {
      try {
         TimeDevice.canvasWrapper.clear(1190220626);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "nu.ahb(" + ')');
      }
   }

   /**
    * Scans the first entryCount spawns in FrameState.entries and detaches the node cache of each
    * one whose kind is 3; spawns of other kinds are skipped.
    */
   public static void processObjects(int check) {
      try {
         for(int index = 0; index < FrameState.entryCount * -82441351; ++index) {
            if (check >= -1545876698) {
               while (true) {}
            }

            ObjectSpawn spawn = FrameState.entries[index];
            if (3 == spawn.kind) {
               MenuRenderer.detachNodeCache(spawn, 1920755123);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "nu.q(" + ')');
      }
   }

   /**
    * Hands the selected reference's entry and table, together with the script state, to
    * loadIntoEntity.
    */
   static final void execScriptFo(ScriptState state, int check) {
      try {
         SceneRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
         SampleStream.loadIntoEntity(ref.entry, ref.table, state, (byte)118);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "nu.fo(" + ')');
      }
   }

   /**
    * Points the shared calendar at the given epoch milliseconds; later reads of Calendars.calendar
    * see this time until the next call.
    */
   static void setDate(long time) {
      try {
         Calendars.calendar.setTime(new Date(time));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "nu.p(" + ')');
      }
   }
}
