/*
 * Decodes sprite blobs into lighting models and drives the client's startup, plus two per-tick
 * helpers. The four BlobDecoder entry points each turn a byte array into sprite frames and pass
 * them, with the resolver and flag, to the shared source's createLightingModel. advanceState is
 * called repeatedly: it compares GameState.current with each PermissionCheck stage and runs the
 * matching stage's work. Stages hand results to later ones through static holders such as the
 * loading tasks, the map loader and its entries, CacheStore.store and the archive fields, so a
 * stage reads what an earlier stage built. pushDominantValue rewrites the top of a script's int
 * stack, and processInboundPackets rebuilds the local npc list from the inbound bit stream.
 */
package unnamed;

final class GameStateMachine implements BlobDecoder {
    /**
     * Takes one more int than the other decoders and never reads it; its body is the same
     * conversion, wrapped so a failure is rethrown with this method's tag.
     */
    @Override
    public Object decodeWithFlags(byte[] data, ByteDump resolver, boolean flag, int extra) {
        try {
            // The cast requires decodeSprites to return a SpriteFrame array; any other result
            // throws ClassCastException, which the catch below wraps like every other
            // RuntimeException.
            return Cipher.sharedSource.createLightingModel(resolver, (SpriteFrame[]) SpriteDecoder.decodeSprites(data), flag);
        } catch (RuntimeException e) {
            // wrapException returns the exception to throw; the tag string names this method so a
            // wrapped failure can be traced to it.
            throw ExceptionWrapper.wrapException(e, "b.n(" + ')');
        }
    }

    /**
     * Same conversion as decodeWithFlags, but with no catch, so a RuntimeException from decoding
     * or the cast reaches the caller unwrapped.
     */
    @Override
    public Object decodeRaw(byte[] data, ByteDump resolver, boolean flag) {
        return Cipher.sharedSource.createLightingModel(resolver, (SpriteFrame[]) SpriteDecoder.decodeSprites(data), flag);
    }

    /**
     * Body identical to decodeRaw; only the method name differs, so a change to how frames become
     * models must be made in all four decoders.
     */
    @Override
    public Object decodeArchive(byte[] data, ByteDump resolver, boolean flag) {
        return Cipher.sharedSource.createLightingModel(resolver, (SpriteFrame[]) SpriteDecoder.decodeSprites(data), flag);
    }

    /**
     * Identical to decodeRaw and decodeArchive, with no exception wrapping.
     */
    @Override
    public Object decodeCompressed(byte[] data, ByteDump resolver, boolean flag) {
        return Cipher.sharedSource.createLightingModel(resolver, (SpriteFrame[]) SpriteDecoder.decodeSprites(data), flag);
    }

    // Runs the current startup step and returns its progress in percent.
    static int advanceState(byte guard) {
        try {
            // Runs only while the login state is 0. The first key press typing 's' or 'S' moves
            // the state to 1, requests logout and posts the notice. The break stops the scan, so
            // the notice goes out at most once per call.
            if (ClientRuntime.sessionManager.weatherPanel.readPosition(1825527575) == 0) {
                if(guard != 1) {
                    throw new IllegalStateException();
                }

                for (int i = 0; i < client.statCount * -2072493237; ++i) {
                    if(guard != 1) {
                        while(true) {
                        }
                    }

                    // A lowercase 's' skips the inner test and goes straight to the state change;
                    // only a key that is not 's' reaches the uppercase check, and any other
                    // character moves on to the next entry.
                    if (client.statSources[i].getKeyChar(1331497459) != 's') {
                        if (client.statSources[i].getKeyChar(932776056) != 'S') {
                            continue;
                        }

                        if(guard != 1) {
                            throw new IllegalStateException();
                        }
                    }

                    ClientRuntime.sessionManager.setState(ClientRuntime.sessionManager.weatherPanel, 1, 1127317168);
                    client.logoutRequested = true;
                    MessageSender.send(AppContext.flaggedNotice, -961694632);
                    break;
                }
            }

            // Archive-index stage: it reports 0 until the index has loaded, then loads the scene,
            // picks the loading mode and creates the three archives that the next stage measures.
            if (GameState.current == PermissionCheck.initArchives) {
                if(guard != 1) {
                    throw new IllegalStateException();
                }

                // The index is built only once; when loadIndex is not yet done this stage returns
                // 0, and later calls reuse the same object instead of building a new one.
                if (BufferedPageStream.cacheEntries == null) {
                    if(guard != 1) {
                        throw new IllegalStateException();
                    }

                    BufferedPageStream.cacheEntries = new ArchiveIndex3(EngineHolder.assetTable, ClientConstants.loginHandler, AreaConstants.mainParam, AreaConstants.extraParam);
                }

                // Returning 0 leaves this stage pending, so the next call repeats loadIndex until
                // it succeeds.
                if (!BufferedPageStream.cacheEntries.loadIndex(-469647615)) {
                    return 0;
                }

                ScriptEvent.loadScene(0, null, true, 713512511);
                boolean ready;
                // useAltLoading ends up as the opposite of tryLaunchBrowser's result: false from
                // the launch attempt selects the alternate archive type.
                if (!BufferedPageStream.tryLaunchBrowser(2052721737)) {
                    if(guard != 1) {
                        throw new IllegalStateException();
                    }

                    ready = true;
                } else {
                    ready = false;
                }

                SettingsStore.useAltLoading = ready;
                ComponentType archiveType;
                // The archive type chosen here must match the mainIndex choice in the check stage
                // below, which measures the slot of the same type; changing one without the other
                // would track the wrong slot.
                if (SettingsStore.useAltLoading) {
                    if(guard != 1) {
                        while(true) {
                        }
                    }

                    archiveType = ComponentType.TYPE_34;
                } else {
                    archiveType = ComponentType.TYPE_32;
                }

                // Task A gets the mode-dependent type, task B always TYPE_33, and the shared
                // archive TYPE_13; all three are created with the same false, 1, true arguments.
                GameStateController.loadingTaskA = ActorState.createArchive(archiveType, false, 1, true, 1980019196);
                GameStateController.loadingTaskB = ActorState.createArchive(ComponentType.TYPE_33, false, 1, true, 1883380554);
                ValueKind.archive = ActorState.createArchive(ComponentType.TYPE_13, false, 1, true, 1825558862);
            }

            // Check stage: it adds four percentages (task B's slot, the main slot, the TYPE_13
            // slot and task B's own completion) and moves on only when all four are at 100.
            if (GameState.current == PermissionCheck.checkArchives) {
                boolean taskBReady = GameStateController.loadingTaskB.areAllGroupsReady((byte) 42);
                int taskBProgress = Cipher.spareSlots[ComponentType.TYPE_33.getIdFor(850945110)].getPercentComplete(-888890579);
                int mainIndex;
                if (SettingsStore.useAltLoading) {
                    if(guard != 1) {
                        throw new IllegalStateException();
                    }

                    mainIndex = ComponentType.TYPE_34.getIdFor(-49830559);
                } else {
                    mainIndex = ComponentType.TYPE_32.getIdFor(-591703213);
                }

                // Each getPercentComplete term runs from 0 to 100, so progress covers three of the
                // four parts of the total checked below.
                int progress = taskBProgress + Cipher.spareSlots[mainIndex].getPercentComplete(-888890579) + Cipher.spareSlots[ComponentType.TYPE_13.getIdFor(1057336365)].getPercentComplete(-888890579);
                int taskBPercent;
                // Once all of task B's groups are ready its share counts as a full 100 without
                // asking for its completion percent.
                if (taskBReady) {
                    if(guard != 1) {
                        throw new IllegalStateException();
                    }

                    taskBPercent = 100;
                } else {
                    taskBPercent = GameStateController.loadingTaskB.getCompletionPercent((byte) 0);
                }

                int total = progress + taskBPercent;
                // The stage finishes only on an exact sum of 400; otherwise the average is
                // reported. For example 100 + 100 + 60 + 100 = 360 gives 90.
                if (total != 400) {
                    if(guard != 1) {
                        throw new IllegalStateException();
                    }

                    return total / 4;
                }

                // The group counts of both loading tasks are saved here, before the map loader
                // that reads task B is built.
                GameStateController.baseHeight = GameStateController.loadingTaskA.getGroupCount((byte) 1) * -591209417;
                GameStateController.baseX = GameStateController.loadingTaskB.getGroupCount((byte) 1) * 1193827639;
                MiscUtil.loadFontNames(GameStateController.loadingTaskA, (byte) -95);
                // The zoom panel's scaled value chooses which set of shuffled locations to use;
                // when that set is empty, set 0 is used instead.
                int slot = ClientRuntime.sessionManager.zoomPanel.getScaled(669432083);
                GameStateController.mapLoader = new MapLoader(client.host, BuildFlags.textSource, GameStateController.loadingTaskB);
                TileLocation[] locations = GameStateController.mapLoader.getShuffledLocations(slot, -233077199);
                // If the fallback set 0 is empty as well, locations stays empty and no entries are
                // created, so entries keeps whatever value it already held.
                if (0 == locations.length) {
                    if(guard != 1) {
                        throw new IllegalStateException();
                    }

                    locations = GameStateController.mapLoader.getShuffledLocations(0, 407428402);
                }

                WidgetFactory componentLoader = new WidgetFactory(GameStateController.loadingTaskA, ValueKind.archive);
                if (locations.length > 0) {
                    if(guard != 1) {
                        while(true) {
                        }
                    }

                    // There is one loader entry per location, in the shuffled order; the map-entry
                    // stage later waits on entries 0 and 1 only.
                    GameStateController.entries = new ArchiveLoaderEntry[locations.length];

                    for (int i = 0; i < GameStateController.entries.length; ++i) {
                        if(guard != 1) {
                            throw new IllegalStateException();
                        }

                        // Each location's plane selects the config to load, and its x and y
                        // offsets are passed through together with the shared component loader.
                        GameStateController.entries[i] = new CacheEntryLoader(GameStateController.mapLoader.loadConfig(-1794995659 * locations[i].plane, 2101191310), locations[i].offsetX * -333548921, locations[i].offsetY * -2019810491, componentLoader);
                    }
                }
            }

            // Builds the object cache from task A and the TYPE_13 archive; the await stage below
            // reads its size, and the archive-wait stage later replaces it.
            if (PermissionCheck.createProgressLoader == GameState.current) {
                if(guard != 1) {
                    while(true) {
                    }
                }

                CacheStore.store = new ObjectCache(GameStateController.loadingTaskA, ValueKind.archive, LoaderSettings.create((byte) 26));
            }

            // Waits for the object cache to fill and reports the share loaded so far.
            if (GameState.current == PermissionCheck.awaitProgressLoader) {
                if(guard != 1) {
                    throw new IllegalStateException();
                }

                int loaded = CacheStore.store.sizeOf((byte) 87);
                int total = CacheStore.store.slotsFor(678615184);
                // The division runs only when loaded is below total, so total is above zero
                // whenever loaded is non-negative. For example 30 of 120 gives 25.
                if (loaded < total) {
                    if(guard != 1) {
                        while(true) {
                        }
                    }

                    return loaded * 100 / total;
                }
            }

            // A null or empty entries array skips every wait and goes straight to loading;
            // otherwise entry 0 must reach 100, and entry 1 too, but only when the map loader
            // reports a secondary.
            if (PermissionCheck.awaitMapEntries == GameState.current) {
                if (null != GameStateController.entries) {
                    if(guard != 1) {
                        throw new IllegalStateException();
                    }

                    if (GameStateController.entries.length > 0) {
                        if (GameStateController.entries[0].getProgress(-1312531910) < 100) {
                            if(guard != 1) {
                                throw new IllegalStateException();
                            }

                            return 0;
                        }

                        // Entries after index 1 are never waited on here, however many locations
                        // there were.
                        if (GameStateController.entries.length > 1) {
                            if(guard != 1) {
                                throw new IllegalStateException();
                            }

                            if (GameStateController.mapLoader.hasSecondary(-1906047201) && GameStateController.entries[1].getProgress(-478693733) < 100) {
                                if(guard != 1) {
                                    throw new IllegalStateException();
                                }

                                return 0;
                            }
                        }
                    }
                }

                // The store is loaded into the client's cache, sprite archives are loaded from the
                // shared source, and the client state is set to 2; each of these runs only after
                // the map-entry checks above have passed.
                CacheStore.store.loadAll(client.cacheStore, (byte) -14);
                NativeLibraryLoader.loadSpriteArchives(Cipher.sharedSource, -1235097539);
                ClientState.setClientState(2, 1665661521);
            }

            // Creates every archive that later stages read through static holders, for example
            // type28 in the startup-data and config stages and type7 in the cache stage, so this
            // stage must run before those.
            if (PermissionCheck.openArchives == GameState.current) {
                if(guard != 1) {
                    throw new IllegalStateException();
                }

                PlayerSlot.spriteArchive = ActorState.createArchive(ComponentType.TYPE_8, false, 1, false, 2053632502);
                HashTable.textureArchive = ActorState.createArchive(ComponentType.TYPE_0, false, 1, false, 1941900033);
                SceneLocation2.type1Archive = ActorState.createArchive(ComponentType.TYPE_1, false, 1, false, 2091704775);
                EntityTable.configArchive = ActorState.createArchive(ComponentType.TYPE_2, false, 1, true, 2075077878);
                SpriteLoader2.type3Archive = ActorState.createArchive(ComponentType.TYPE_3, false, 1, true, 1840679653);
                SceneCache.pendingState = ActorState.createArchive(ComponentType.TYPE_4, false, 1, false, 1789061043);
                ScriptOps4.type5Archive = ActorState.createArchive(ComponentType.TYPE_5, true, 1, false, 1814530633);
                ArchiveIndex.type6Archive = ActorState.createArchive(ComponentType.TYPE_6, true, 1, false, 2091352540);
                FrameSet.fileArchive = ArchiveIndex.type6Archive; // guess: music tracks are read from archive 6
                ArchiveSlot.type7Archive = ActorState.createArchive(ComponentType.TYPE_7, false, 1, false, 1785955889);
                AudioState.type9Archive = ActorState.createArchive(ComponentType.TYPE_9, true, 1, false, 1958511699);
                ScriptOps5.type37Archive = ActorState.createArchive(ComponentType.TYPE_37, true, 1, false, 1781263605);
                GraphicsSetter.type10Archive = ActorState.createArchive(ComponentType.TYPE_10, false, 1, false, 1751474771);
                ResourceKey.cache = ActorState.createArchive(ComponentType.TYPE_11, false, 1, false, 2034596409);
                WidgetBinding.sharedLoader = ActorState.createArchive(ComponentType.TYPE_12, false, 1, true, 1945153439);
                SequenceDefinition.archive = ActorState.createArchive(ComponentType.TYPE_14, false, 1, false, 1936311446);
                GraphicsHolder.type15Archive = ActorState.createArchive(ComponentType.TYPE_15, false, 1, false, 1757503698);
                PlayerSlot.effectArchive = ActorState.createArchive(ComponentType.TYPE_16, false, 1, true, 2091094832);
                ModelDefinition2.type17Archive = ActorState.createArchive(ComponentType.TYPE_17, false, 1, true, 1794923836);
                SceneArchives.type18Archive = ActorState.createArchive(ComponentType.TYPE_18, false, 1, true, 2055987227);
                ArchiveArchive.type19Archive = ActorState.createArchive(ComponentType.TYPE_19, false, 1, true, 2091668437);
                GraphicsInfo.graphicsArchive = ActorState.createArchive(ComponentType.TYPE_20, false, 1, true, 1721327999);
                ScriptOps2.type21Archive = ActorState.createArchive(ComponentType.TYPE_21, false, 1, true, 2018090080);
                Queue.type22Archive = ActorState.createArchive(ComponentType.TYPE_22, false, 1, true, 1926601461);
                client.sceneArchive = ActorState.createArchive(ComponentType.TYPE_23, true, 1, false, 2059860038);
                BufferedPageStream.type24Archive = ActorState.createArchive(ComponentType.TYPE_24, false, 1, true, 1906531592);
                AnimLoader.textDataArchive = ActorState.createArchive(ComponentType.TYPE_25, false, 1, true, 2062644637);
                Platform.type26Archive = ActorState.createArchive(ComponentType.TYPE_26, true, 1, true, 1901270072);
                Localization.type27Archive = ActorState.createArchive(ComponentType.TYPE_27, false, 1, true, 1797233219);
                SessionUtil.type28Archive = ActorState.createArchive(ComponentType.TYPE_28, true, 1, true, 1707758918);
                WidgetHolder.type29Archive = ActorState.createArchive(ComponentType.TYPE_29, false, 1, true, 1880333678);
                ModelLoader.type35Archive = ActorState.createArchive(ComponentType.TYPE_35, true, 1, false, 1996798298);
                LoaderHolder.type30Archive = ActorState.createArchive(ComponentType.TYPE_30, true, 1, false, 1810902326);
                ChatSender.type31Archive = ActorState.createArchive(ComponentType.TYPE_31, true, 1, true, 1901135319);
                // The only archive created with 2 as its third argument; every other call here
                // passes 1.
                ResourceLoader.type36Archive = ActorState.createArchive(ComponentType.TYPE_36, true, 2, false, 1997182453);
                ArraySorter.activeArchive = ResourceLoader.type36Archive; // guess: videos are read from archive 36 (as music from 6), one of the four opened archives nothing else reads (5, 6, 11, 36), the one opened with its own size hint
                MeshModel.sharedLoader = ResourceKey.cache; // guess: cut-scenes are read from archive 11, another of those four
            }

            // Weighs each present slot's percent by its region weight and reports progress
            // relative to the point where this wait began.
            if (PermissionCheck.awaitArchives == GameState.current) {
                if(guard != 1) {
                    throw new IllegalStateException();
                }

                int progress = 0;

                for (int i = 0; i < Cipher.spareSlots.length; ++i) {
                    if (Cipher.spareSlots[i] != null) {
                        // Null slots add nothing, and each term is cut down by integer division on
                        // its own. For example 50% at weight 20 adds 10, and 33% at weight 10 adds
                        // 3.
                        progress += Cipher.spareSlots[i].getPercentComplete(-888890579) * GameStateController.regionWeights[i] / 100;
                    }
                }

                if (progress != 100) {
                    if(guard != 1) {
                        throw new IllegalStateException();
                    }

                    // When the stored baseline reads negative, the current progress becomes the
                    // baseline, so the bar starts from 0 at the first pending pass.
                    if (GameStateController.pendingStep * 806735317 < 0) {
                        if(guard != 1) {
                            throw new IllegalStateException();
                        }

                        GameStateController.pendingStep = -5438595 * progress;
                    }

                    // Rescales the remaining work to 0–100. For example, with a baseline of 40 and
                    // progress of 70, the result is 100 × 30 / 60 = 50.
                    return 100 * (progress - GameStateController.pendingStep * 806735317) / (100 - 806735317 * GameStateController.pendingStep);
                }

                // Only when the weighted sum is exactly 100 are the headicon config loaded and the
                // object cache rebuilt on the sprite archive, replacing the cache built from task
                // A.
                Rectangle2.loadHeadiconConfig(PlayerSlot.spriteArchive, (byte) -26);
                CacheStore.store = new ObjectCache(PlayerSlot.spriteArchive, ValueKind.archive, LoaderSettings.create((byte) 26));
            }

            if (GameState.current == PermissionCheck.loadStartupData) {
                if(guard != 1) {
                    throw new IllegalStateException();
                }

                // The group id comes from the events file; a null result means the group is not
                // available yet, and returning 0 makes the next call try again.
                byte[] data = SessionUtil.type28Archive.getGroupBytes(-598109865 * ClientRuntime.eventsFile.id, (byte) 1);
                if (null == data) {
                    return 0;
                }

                // Once the data is present, startup decoding and audio setup run in that order,
                // and then the client state is set to 10.
                SceneryDefinition.decodeStartup(data, -1511472711);
                ModelDefinition2.initAudio(-1920101817);
                ClientState.setClientState(10, 1665661521);
            }

            if (GameState.current == PermissionCheck.createSlotLoader) {
                if(guard != 1) {
                    throw new IllegalStateException();
                }

                // The slot loader is created and registered only once; later passes through this
                // stage leave the existing one alone.
                if (SoundSlot.loader == null) {
                    if(guard != 1) {
                        throw new IllegalStateException();
                    }

                    SoundSlot.loader = new ScriptDispatch2(LoaderHolder.type30Archive);
                    ScriptUtil.register(SoundSlot.loader, 2133825373);
                }
            }

            if (PermissionCheck.loadConfig == GameState.current) {
                if(guard != 1) {
                    throw new IllegalStateException();
                }

                // Native-library progress is passed through unchanged until it reaches 100; only
                // then is the config decoded.
                int progress = NativeLibraryLoader.loadNativeLibsProgress((byte) 17);
                if (progress < 100) {
                    if(guard != 1) {
                        throw new IllegalStateException();
                    }

                    return progress;
                }

                // Reads the settings group by the settings file's id; unlike the startup-data
                // stage, there is no null check on the result before decoding.
                SceneNode.decode(SessionUtil.type28Archive.getGroupBytes(ClientRuntime.settingsFile.id * -598109865, (byte) 1), 360478803);
                GeneralUtils.locationDef = new LocationDefinition(SessionUtil.type28Archive);
                // The overlay and recolor tables are taken from the new location definition, so
                // they change whenever the definition is rebuilt.
                ScriptOp2.overlayTable = GeneralUtils.locationDef.tileIds;
                ModelBuilder.RECOLOR_TABLE = GeneralUtils.locationDef.tileData;
                // The client's first and second coordinates are set only when neither offsetX nor
                // offsetY reads -1; if either is -1, both coordinates keep their earlier values.
                if (-1 != -1019419413 * GeneralUtils.locationDef.offsetX) {
                    if(guard != 1) {
                        throw new IllegalStateException();
                    }

                    if (-1 != GeneralUtils.locationDef.offsetY * 1842272197) {
                        client.firstCoordinate = GeneralUtils.locationDef.offsetX * -1538423637;
                        client.secondCoordinate = -578299 * GeneralUtils.locationDef.offsetY;
                    }
                }

                // These three loaders share the type28 archive used for the location definition;
                // the cache stage hands renderModel to ModelCache.
                GameStateHolder.renderModel = new SequenceDefinition(SessionUtil.type28Archive);
                ComponentType.cachedRv = new ObjectDefinitionLoader(SessionUtil.type28Archive);
                FrameState.sharedArchive = new DefinitionLoader(SessionUtil.type28Archive);
            }

            if (PermissionCheck.createCaches == GameState.current) {
                if(guard != 1) {
                    while(true) {
                    }
                }

                // A speed other than -1 names a file in the type7 archive that must be ready
                // first; until it is, the stage reports 99.
                if (-1 != -1561530819 * GeneralUtils.locationDef.speed) {
                    if(guard != 1) {
                        throw new IllegalStateException();
                    }

                    if (!ArchiveSlot.type7Archive.isFileReady(-1561530819 * GeneralUtils.locationDef.speed, 0, (byte) 3)) {
                        if(guard != 1) {
                            while(true) {
                            }
                        }

                        return 99;
                    }
                }

                // Construction order matters here. The param types must exist before the item
                // definitions that take them. The cache loader must exist before the dialog
                // setup, and the settings cache before the player setup.
                ObjectCache2.cacheLoader = new SpriteLoader2(Platform.type26Archive, AudioState.type9Archive, ScriptOps5.type37Archive);
                PathState.cache = new GroupCache(client.host, BuildFlags.textSource, EntityTable.configArchive);
                ObjectCache.modelCache = new ModelCache(client.host, BuildFlags.textSource, EntityTable.configArchive, GameStateHolder.renderModel);
                LoginController.worldList = new AnimationCache(client.host, BuildFlags.textSource, EntityTable.configArchive, PlayerSlot.spriteArchive);
                ModelPart.mapSource = new CachedLoader(client.host, BuildFlags.textSource, ModelDefinition2.type17Archive);
                CompressedBlockReader.sharedStream = new ResourceStore(client.host, BuildFlags.textSource, EntityTable.configArchive);
                IntStringField.sharedSystem = new ResourceCache3(client.host, BuildFlags.textSource, EntityTable.configArchive);
                GeneralUtil.fileStore = new ResourceCache4(client.host, BuildFlags.textSource, EntityTable.configArchive);
                GeneralUtils.worldContext = new WorldContext(client.host, BuildFlags.textSource, EntityTable.configArchive, PlayerSlot.spriteArchive);
                ObjectHolder.objectLoader = new ChatSender(client.host, BuildFlags.textSource, EntityTable.configArchive, PlayerSlot.spriteArchive);
                ScriptOps3.fileStore = new FileStore(client.host, BuildFlags.textSource, EntityTable.configArchive, ArchiveSlot.type7Archive);
                AnimationLoader.instance = new AnimationLoader(client.host, BuildFlags.textSource, EntityTable.configArchive);
                // guess: the trim lists' argument types fix ResourceCache5 to ListNode.cache and EntryCache to
                // ResourceHolder.cache; the other four follow the holder names (RegionStore, TileLocator...).
                ListNode.cache = new ResourceCache5(client.host, BuildFlags.textSource, EntityTable.configArchive);
                Entity.definitionCache = new DefinitionCache2(client.host, BuildFlags.textSource, true, PlayerSlot.effectArchive, ArchiveSlot.type7Archive);
                // The definition cache set on the map area and the one registered with the
                // registry are two separate instances built with the same arguments.
                client.worldView.setDefinitionCache(Entity.definitionCache, 986646752);
                client.mapBuilder.sendFrameNow(new DefinitionCache2(client.host, BuildFlags.textSource, true, PlayerSlot.effectArchive, ArchiveSlot.type7Archive), (byte) 1);
                ObjectCache3.sharedPool = new ResourceCache2(client.host, BuildFlags.textSource, EntityTable.configArchive, PlayerSlot.spriteArchive);
                ArraySorter.activeWl = new CacheHolder2(client.host, BuildFlags.textSource, EntityTable.configArchive, PlayerSlot.spriteArchive);
                RegionLoader.sharedCache = new DefinitionLoader2(client.host, BuildFlags.textSource, true, SceneArchives.type18Archive, ArchiveSlot.type7Archive);
                SceneryDefinition.spriteCache = new ObjectDefCache(client.host, BuildFlags.textSource, true, PathState.cache, ArchiveArchive.type19Archive, ArchiveSlot.type7Archive);
                ModelStore.definitionStore = new DefinitionStore(client.host, BuildFlags.textSource, EntityTable.configArchive, true);
                SequenceTable.settingsCache = new DualCache(client.host, BuildFlags.textSource, GraphicsInfo.graphicsArchive, HashTable.textureArchive, SceneLocation2.type1Archive);
                RegionStore.cache = new RegionStore(client.host, BuildFlags.textSource, EntityTable.configArchive);
                EntityDefinition.registry = new FrameState(client.host, BuildFlags.textSource, EntityTable.configArchive);
                ModelStore.definitions = new CacheStore(client.host, BuildFlags.textSource, ScriptOps2.type21Archive, ArchiveSlot.type7Archive);
                Player.playerDefinitions = new ModelList(client.host, BuildFlags.textSource, EntityTable.configArchive, true);
                OutgoingPacket.sharedWriter = new PoolFactory(client.host, BuildFlags.textSource, EntityTable.configArchive);
                DefinitionStore.configCache = new ModelCache2(client.host, BuildFlags.textSource, EntityTable.configArchive);
                ArchiveIndex3.sharedCache = new ObjectDefinitionCache(client.host, BuildFlags.textSource, Queue.type22Archive);
                DataType.cache = new EngineLoader(client.host, BuildFlags.textSource, EntityTable.configArchive);
                TileLocator.sharedCache = new LocationCache(client.host, BuildFlags.textSource, EntityTable.configArchive);
                ModelLoader2.sharedStream = new DefinitionCache(client.host, BuildFlags.textSource, EntityTable.configArchive);
                ResourceHolder.cache = new EntryCache(client.host, BuildFlags.textSource, EntityTable.configArchive);
                Constants.cache = new CacheStore2(client.host, BuildFlags.textSource, EntityTable.configArchive);
                // guess: group 47, the one public config group that no loader reads (ModeTable took 25).
                StateBase.sharedHolder = new ConfigHolder(EntityTable.configArchive, BitMode.mode47);
                // Resource setup runs after the caches above exist and takes four archives,
                // including the shared TYPE_13 archive made in the first stage.
                FaceData.initResources(SpriteLoader2.type3Archive, ArchiveSlot.type7Archive, PlayerSlot.spriteArchive, ValueKind.archive, 732908090);
                ModelBuilder.setCallbackTarget(WidgetHolder.type29Archive, (byte) -82);
                HandlerHolder.loginHandler = new LoginHandler(BuildFlags.textSource, BufferedPageStream.type24Archive, AnimLoader.textDataArchive);
                AbstractRenderer4.defaultDevice = new DefinitionCache3(BuildFlags.textSource, BufferedPageStream.type24Archive, AnimLoader.textDataArchive, new ChatTextFormatter());
                Constants2.flags = new VarLookup();
                ScriptOps8.initDisplayTables(-816948615);
                // The world reference is the dual cache built a few lines earlier, so this call
                // must stay after that construction.
                PathFinder.setWorldRef(SequenceTable.settingsCache);
                ActorManager.initFromConfig(Localization.type27Archive);
                SceneLoader.setHandlers(ArchiveSlot.type7Archive, ObjectCache2.cacheLoader, 1558416278);
                // The codec is built from the file named "huffman" (empty second name) in the
                // type10 archive and installed as the build source handle.
                BuildFlags.setSourceHandle(new HuffmanCodec(GraphicsSetter.type10Archive.getFileByNames("huffman", "", 2139120568)), -722126102);
                // Records a monotonic timestamp as the current value once the caches are built.
                DataType.current = Clock.nextMonotonicTime((byte) -98);
                IdTypeTest.channel = new ChannelBuffer(true);
            }

            // Counts loaded sprite files plus loaded store entries against a fixed size plus the
            // store's slot count; the percent is returned until every one is loaded.
            if (GameState.current == PermissionCheck.awaitCaches) {
                if(guard != 1) {
                    throw new IllegalStateException();
                }

                int loaded = SceneUpdater.countLoadedFiles(PlayerSlot.spriteArchive, (byte) 1) + CacheStore.store.countLoaded(true, (byte) -6);
                int total = TextUtil.getFixedSize() + CacheStore.store.slotsFor(1928267505);
                if (loaded < total) {
                    if(guard != 1) {
                        throw new IllegalStateException();
                    }

                    return loaded * 100 / total;
                }
            }

            if (PermissionCheck.initComponents == GameState.current) {
                if(guard != 1) {
                    throw new IllegalStateException();
                }

                // This relies on the map area already holding the definition cache set in the
                // cache stage.
                BaseScene.load(client.sceneArchive, IntStringField.sharedSystem, GeneralUtil.fileStore, client.worldView.getDefinitionCache(-2040586412), ObjectCache3.sharedPool, ArraySorter.activeWl, Constants2.flags);
            }

            if (GameState.current == PermissionCheck.initSlots) {
                if(guard != 1) {
                    throw new IllegalStateException();
                }

                // The int and boolean arrays are sized from the config cache size and the string
                // array from the writer's entry count, so a config index addresses the first two
                // arrays directly.
                ExceptionWrapper.varValues = new int[193272409 * DefinitionStore.configCache.size];
                ScriptOps8.booleanFlags = new boolean[DefinitionStore.configCache.size * 193272409];
                StringSlots.values = new String[-471519549 * OutgoingPacket.sharedWriter.entryCount];

                for (int i = 0; i < 193272409 * DefinitionStore.configCache.size; ++i) {
                    if(guard != 1) {
                        while(true) {
                        }
                    }

                    // An entry whose mode reads 0 is flagged in booleanFlags and counted in
                    // flaggedSlotCount; every var value starts at -1 whatever the mode.
                    if (DefinitionStore.configCache.getModel(i, 852681858).mode * 1096721505 == 0) {
                        if(guard != 1) {
                            throw new IllegalStateException();
                        }

                        ScriptOps8.booleanFlags[i] = true;
                        client.flaggedSlotCount += 1823349439;
                    }

                    ExceptionWrapper.varValues[i] = -1;
                }

                ScriptHelpers.loadCachedVersions(-1933659259);
                // Five archives are cleared in this order; type5 is the only one given false as
                // the first argument.
                ScriptOps4.type5Archive.clearIndexFieldsC(false, true, 668348648);
                ArchiveIndex.type6Archive.clearIndexFieldsC(true, true, 668348648);
                PlayerSlot.spriteArchive.clearIndexFieldsC(true, true, 668348648);
                ValueKind.archive.clearIndexFieldsC(true, true, 668348648);
                GraphicsSetter.type10Archive.clearIndexFieldsC(true, true, 668348648);
                // slotsReady is set only after the arrays are filled and the archives are cleared.
                client.slotsReady = true;
            }

            if (PermissionCheck.loadRootGroup == GameState.current) {
                if(guard != 1) {
                    throw new IllegalStateException();
                }

                // Loads the root group named by the location definition's width; until it has
                // loaded this stage reports 0.
                if (!WidgetVisibility.load(1093932467 * GeneralUtils.locationDef.width, null, (byte) -43)) {
                    return 0;
                }

                boolean allLoaded = true;

                // Only children with type code 5 and a sprite id other than -1 are checked. The
                // loop does not stop at the first missing sprite, so every such child's file is
                // checked on each pass.
                for (int i = 0; i < ObjectRegistry.cachedEntries[GeneralUtils.locationDef.width * 1093932467].children.length; ++i) {
                    WidgetNode component = ObjectRegistry.cachedEntries[GeneralUtils.locationDef.width * 1093932467].children[i];
                    if (5 == component.typeCode * -505187837) {
                        if(guard != 1) {
                            while(true) {
                            }
                        }

                        if (1099130879 * component.spriteId != -1) {
                            if(guard != 1) {
                                throw new IllegalStateException();
                            }

                            if (!PlayerSlot.spriteArchive.isFileReady(1099130879 * component.spriteId, 0, (byte) 3)) {
                                if(guard != 1) {
                                    while(true) {
                                    }
                                }

                                allLoaded = false;
                            }
                        }
                    }
                }

                // Any missing sprite keeps the stage at 0, so the next call checks every child
                // again.
                if (!allLoaded) {
                    if(guard != 1) {
                        throw new IllegalStateException();
                    }

                    return 0;
                }
            }

            if (GameState.current == PermissionCheck.finishSetup) {
                if(guard != 1) {
                    throw new IllegalStateException();
                }

                // Resets the game state with true before the final stage runs.
                SceneSetup.resetGameState(true, 324334133);
            }

            if (PermissionCheck.complete == GameState.current) {
                if(guard != 1) {
                    while(true) {
                    }
                }

                // The worker is told to stop, and then its thread is joined so it has ended before
                // the loading state is dropped.
                WorkerHolder.worker.setStopped((byte) -116);

                try {
                    ThreadHolder.thread.join();
                } catch (InterruptedException e) {
                    // When interrupted, this returns 0 with the worker and thread still set, so a
                    // later call repeats the stop and the join.
                    return 0;
                }

                // Clearing these holders drops the loading tasks, the map loader and its entries
                // once the worker has finished.
                WorkerHolder.worker = null;
                ThreadHolder.thread = null;
                GameStateController.loadingTaskA = null;
                GameStateController.loadingTaskB = null;
                GameStateController.mapLoader = null;
                GameStateController.entries = null;
                NodeCache.clearCaches((byte) 2);
                boolean loggedIn;
                // weatherPanel reads 1 after the 's' key path at the top of this method, and that
                // reading is what marks the client as logged in.
                if (ClientRuntime.sessionManager.weatherPanel.readPosition(498660817) == 1) {
                    if(guard != 1) {
                        throw new IllegalStateException();
                    }

                    loggedIn = true;
                } else {
                    loggedIn = false;
                }

                client.isLoggedIn = loggedIn;
                // weatherPanel is set to 1 whatever it read before, so the logged-in test above
                // only sees the earlier state.
                ClientRuntime.sessionManager.setState(ClientRuntime.sessionManager.weatherPanel, 1, 1742238321);
                if (client.isLoggedIn) {
                    if(guard != 1) {
                        throw new IllegalStateException();
                    }

                    ClientRuntime.sessionManager.setState(ClientRuntime.sessionManager.optionPanel, 0, 259261380);
                } else if (ClientRuntime.sessionManager.optionPanel.dirty) {
                    if(guard != 1) {
                        while(true) {
                        }
                    }

                    if (-687668079 * IdTypeTest.channel.maxMemory < 512) {
                        if(guard != 1) {
                            while(true) {
                            }
                        }

                        if (0 != -687668079 * IdTypeTest.channel.maxMemory) {
                            if(guard != 1) {
                                throw new IllegalStateException();
                            }

                            ClientRuntime.sessionManager.setState(ClientRuntime.sessionManager.optionPanel, 0, 2099037415);
                        }
                    }
                }

                PlayerSlot.refresh((byte) 16);
                if (client.isLoggedIn) {
                    if(guard != 1) {
                        throw new IllegalStateException();
                    }

                    // Logged in, command 0 is sent. The logged-in notice is skipped when the 's'
                    // path already asked for logout and posted its own notice, so only one of the
                    // two notices goes out.
                    ComponentType.sendCommand(0, false, (byte) 2);
                    if (!client.logoutRequested) {
                        if(guard != 1) {
                            while(true) {
                            }
                        }

                        MessageSender.send(AppContext.loggedInNotice, -225088362);
                    }
                } else {
                    // When not logged in, the command comes from the option panel's flagged value,
                    // and the empty-state notice goes out when a second flagged value is 0.
                    ComponentType.sendCommand(ClientRuntime.sessionManager.optionPanel.getFlaggedValue((short) 30472), false, (byte) 2);
                    if (ClientRuntime.sessionManager.optionPanel.getFlaggedValue((short) 30895) == 0) {
                        MessageSender.send(AppContext.emptyStateNotice, -1432811853);
                    }
                }

                ChatSender.updateState(ClientRuntime.sessionManager.worldPanel.getValue(722724358), -1, -1, false, -377215265);
                // The store is loaded into the client cache again, and the sprite archives again,
                // followed by the icon sprites from the sprite archive.
                CacheStore.store.loadAll(client.cacheStore, (byte) -45);
                NativeLibraryLoader.loadSpriteArchives(Cipher.sharedSource, -1416333319);
                RegionMatcher.loadIconSprites(Cipher.sharedSource, PlayerSlot.spriteArchive, -1999247522);
                // guess: of the two uncalled setters of a login state (ScriptUtil2.setActiveSession,
                // SceneObjectGroup.setSessionHandler) the game one, given its initial value (NEG_TWO).
                ScriptUtil2.setActiveSession(EffectType.NEG_TWO, (byte) -3);
            }

            // Reached when no stage returned early; the overall value comes from LoadingProgress
            // instead of the stage that just ran.
            return LoadingProgress.current(-1721267016);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "b.a(" + ')');
        }
    }

    // Replaces the id on top of the script stack with the id that has the highest weight.
    static final void pushDominantValue(ScriptState state, byte guard) {
        try {
            // The first update shrinks the stack by one and reads the popped id; the writes below
            // grow it back by one at the top, so the stack size ends where it started.
            int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            ModelDefinition definition = ObjectCache.modelCache.getModel(id, -1329817452);
            // A null or empty ids array falls through to the primaryId write at the end.
            if (definition.ids != null) {
                if(guard != 0) {
                    while(true) {
                    }
                }

                if (definition.ids.length > 0) {
                    if(guard != 0) {
                        while(true) {
                        }
                    }

                    // weights must be at least as long as ids, since both arrays are indexed by
                    // the same i.
                    int bestIndex = 0;
                    int bestWeight = definition.weights[0];

                    for (int i = 1; i < definition.ids.length; ++i) {
                        if(guard != 0) {
                            while(true) {
                            }
                        }

                        // The strict comparison keeps the earliest of equal weights. For example,
                        // weights 3, 7, 7 pick index 1.
                        if (definition.weights[i] > bestWeight) {
                            if(guard != 0) {
                                return;
                            }

                            bestIndex = i;
                            bestWeight = definition.weights[i];
                        }
                    }

                    // Writes the winning id back in place of the popped one and returns, so the
                    // primaryId write below is skipped.
                    state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = definition.ids[bestIndex];
                    return;
                }
            }

            // With no candidate ids, the definition's primary id takes the popped value's place.
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -842518701 * definition.primaryId;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "b.abl(" + ')');
        }
    }

    // Reads the movement updates of the local npcs from the packet bit stream.
    static final void processInboundPackets(int guard) {
        try {
            BitBuffer buffer = client.io.inBuffer;
            // Prepares the buffer before the bit reads below, which take widths of 1, 2, 3 and 8
            // bits.
            buffer.savePositionChecked((byte) -38);
            // The 8-bit count is how many of the current local npcs the packet describes, in their
            // current order.
            int count = buffer.readBitsChecked(8, 1062721563);
            // Npcs past the count are dropped. For example, a count of 3 with 5 local npcs appends
            // the indices at positions 3 and 4 to the removed list.
            if (count < 2122794505 * client.localNpcCount) {
                if(guard == -262738235) {
                    while(true) {
                    }
                }

                for (int i = count; i < 2122794505 * client.localNpcCount; ++i) {
                    if(guard == -262738235) {
                        while(true) {
                        }
                    }

                    client.removedNpcIndices[(client.removedNpcCount += 1579367057) * -1103640975 - 1] = client.localNpcIndices[i];
                }
            }

            // A count above the current local count cannot be matched to known npcs and throws,
            // which the catch wraps with this method's tag.
            if (count > client.localNpcCount * 2122794505) {
                if(guard == -262738235) {
                    while(true) {
                    }
                }

                throw new RuntimeException();
            }

            // The local list is rebuilt in place. Each write goes to a slot no later than the one
            // just read, so unread indices are never overwritten.
            client.localNpcCount = 0;

            for (int i = 0; i < count; ++i) {
                if(guard == -262738235) {
                    while(true) {
                    }
                }

                int index = client.localNpcIndices[i];
                // The index must be present in npcTable with a CacheNode holding an Npc; a missing
                // entry or another type fails with a runtime exception.
                Npc npc = (Npc) ((CacheNode) client.npcTable.get(index)).value;
                // A 0 bit means no change: the npc is kept in the list and only its sync time is
                // updated.
                if (0 == buffer.readBitsChecked(1, 1546930326)) {
                    if(guard == -262738235) {
                        throw new IllegalStateException();
                    }

                    client.localNpcIndices[(client.localNpcCount -= 445634503) * 2122794505 - 1] = index;
                    npc.syncTime = -1688234123 * client.syncCounter;
                } else {
                    int updateType = buffer.readBitsChecked(2, -431059679);
                    // Type 0 keeps the npc without moving it and queues it on the updated list.
                    if (0 == updateType) {
                        if(guard == -262738235) {
                            throw new IllegalStateException();
                        }

                        client.localNpcIndices[(client.localNpcCount -= 445634503) * 2122794505 - 1] = index;
                        npc.syncTime = client.syncCounter * -1688234123;
                        client.updatedNpcIndices[(client.updatedNpcCount -= 1460355189) * 2144825379 - 1] = index;
                    } else if (updateType == 1) {
                        if(guard == -262738235) {
                            throw new IllegalStateException();
                        }

                        client.localNpcIndices[(client.localNpcCount -= 445634503) * 2122794505 - 1] = index;
                        npc.syncTime = -1688234123 * client.syncCounter;
                        // Type 1 reads a 3-bit direction for one step with movement kind ONE, then
                        // one bit that decides whether the npc is queued for an update.
                        npc.move((WalkStep) ScriptOps8.findByKey(PlayerSlot.directions(1722274111), buffer.readBitsChecked(3, -824702692)), EnumValue.ONE.value, -1383361257);
                        if (1 == buffer.readBitsChecked(1, 1876015055)) {
                            if(guard == -262738235) {
                                while(true) {
                                }
                            }

                            client.updatedNpcIndices[(client.updatedNpcCount -= 1460355189) * 2144825379 - 1] = index;
                        }
                    } else if (2 == updateType) {
                        if(guard == -262738235) {
                            throw new IllegalStateException();
                        }

                        client.localNpcIndices[(client.localNpcCount -= 445634503) * 2122794505 - 1] = index;
                        npc.syncTime = client.syncCounter * -1688234123;
                        // Type 2 reads a bit: 1 gives two steps, each with its own 3-bit direction
                        // and kind TWO; 0 gives one step of kind ZERO. The update-flag bit follows
                        // either way.
                        if (buffer.readBitsChecked(1, 931198533) == 1) {
                            if(guard == -262738235) {
                                throw new IllegalStateException();
                            }

                            npc.move((WalkStep) ScriptOps8.findByKey(PlayerSlot.directions(486855735), buffer.readBitsChecked(3, -700282823)), EnumValue.TWO.value, -1256765072);
                            npc.move((WalkStep) ScriptOps8.findByKey(PlayerSlot.directions(358777092), buffer.readBitsChecked(3, 324518108)), EnumValue.TWO.value, -1661321405);
                        } else {
                            npc.move((WalkStep) ScriptOps8.findByKey(PlayerSlot.directions(1438756026), buffer.readBitsChecked(3, 1598260865)), EnumValue.ZERO.value, -1665285267);
                        }

                        if (buffer.readBitsChecked(1, 1892553500) == 1) {
                            client.updatedNpcIndices[(client.updatedNpcCount -= 1460355189) * 2144825379 - 1] = index;
                        }
                    } else if (updateType == 3) {
                        if(guard == -262738235) {
                            return;
                        }

                        client.removedNpcIndices[(client.removedNpcCount += 1579367057) * -1103640975 - 1] = index;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "b.iz(" + ')');
        }
    }
}
