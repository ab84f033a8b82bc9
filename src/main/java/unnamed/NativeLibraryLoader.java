/*
 * NativeLibraryLoader is a ValueSource2 built from one int read from a buffer, and each of its
 * three justification queries returns ALIGN_DEFAULT. The statics are separate helpers: script ops
 * for message titles, one step of forced movement, removal of one spawned location with its
 * models, loading of three font and data pairs, and a staged native-library loader. In that
 * loader, stage 0 loads one library and calls Ping.init. Stage 1 gives every Mode2 slot a source
 * and records how much weight is already loaded as a baseline. Later calls report weighted
 * progress above that baseline until every slot reaches 100.
 */
package unnamed;

import jaclib.ping.Ping;

public class NativeLibraryLoader implements ValueSource2 {
    public final int index;

    /**
     * Consumes one int from the buffer and wraps it; readIdAlt does exactly the same.
     */
    public static NativeLibraryLoader readId(ByteBuffer2 buffer) {
        int readInt = buffer.readInt((short) 5890);

        return new NativeLibraryLoader(readInt);
    }


    /**
     * The position argument is ignored.
     */
    @Override
    public Justification getResultAt(int position) {
        try {
            return Justification.ALIGN_DEFAULT;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "id.k(" + ')');
        }
    }

    public static NativeLibraryLoader readIdAlt(ByteBuffer2 buffer) {
        int readInt = buffer.readInt((short) 5890);

        return new NativeLibraryLoader(readInt);
    }

    @Override
    public Justification getPrimary() {
        return Justification.ALIGN_DEFAULT;
    }

    @Override
    public Justification getSecondary() {
        return Justification.ALIGN_DEFAULT;
    }

    NativeLibraryLoader(int index) {
        try {
            this.index = -1252714863 * index;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "id.<init>(" + ')');
        }
    }

    /**
     * Archive id of the third font and data pair that loadSpriteArchives reads, so it must be set
     * before that call.
     */
    static int pendingCount = 0;

    static IndexedCache cacheRef = null;

    /**
     * Always pushes one string. The string is empty when there is no message in the popped slot or
     * the message has no title.
     */
    static final void pushMessageTitle(ScriptState runState, int check) {
        try {
            int slot = runState.intStack[(runState.intStackSize -= -1803142971) * 1830323725];
            ScriptInfo message = TileUtil.getMessage(slot, -475976464);
            String string = "";
            if (null != message && message.title != null) {
                if (check != 106187940) {
                    while (true) {}
                }
                string = message.title;
            }
            runState.objectStack[(runState.objectStackSize += 1599811297) * 800494881 - 1] = string;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "id.acx(" + ')');
        }
    }

    /**
     * Moves the target one step toward the forced move's start tile (its destination). Each step
     * covers (destination - current) / deltaValue, truncated toward zero. For example, x = 1000
     * with destination 1512 and deltaValue 4 moves to 1128. A deltaValue of 0 throws
     * ArithmeticException. y is kept as it is.
     */
    static final void moveCameraTowards(Target target, int ignored) {
        try {
            // deltaValue is the difference between the move's start cycle and the client cycle,
            // and each call covers that fraction of the remaining distance.
            int deltaValue = target.moveStartCycle * -913898907 - client.cycle * -865391965;
            int startX = 407630336 * target.moveStartX + target.getViewRadius(1098154615) * 256;
            int startZ = target.moveStartY * 1134157312 + target.getViewRadius(2036442133) * 256;
            Position position = target.getTransform().position;
            // Both coordinates are truncated to int before the subtraction, so fractional parts of
            // the current position are dropped.
            target.setPosition((int) position.x + (startX - (int) position.x) / deltaValue, (int) position.y,
                    ((int) position.z + (startZ - (int) position.z) / deltaValue));
            // The action counter is reset after the position update, and then the target turns
            // toward the forced move's facing.
            target.actionCounter = 0;
            target.turnToward(target.moveFacing * 1527584721, 1270551715);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "id.gm(" + ')');
        }
    }

    /**
     * Scans SceneLocation.spawnList for an entry whose level, tile x, tile y and location id all
     * match. It removes that entry's models from the shared output and unlinks the entry.
     */
    public static void removeMatchingEntries(int level, int x, int y, LocDefinition locDefinition, byte check) {
        try {
            for (SceneLocation boundary = (SceneLocation) SceneLocation.spawnList.first((byte) -8); boundary != null; boundary = (SceneLocation) SceneLocation.spawnList.next(-260450722)) {
                if (check >= 0) {
                    while (true) {}
                }
                if (level == 386844707 * boundary.level) {
                    if (check >= 0) {
                        return;
                    }
                    // The argument tile is shifted left by 9 bits before the comparison; x = 3
                    // becomes 1536.
                    if (x << 9 == 1374903027 * boundary.tileX) {
                        if (check >= 0) {
                            while (true) {}
                        }
                        if ((y << 9) == boundary.tileY * -886594513) {
                            if (check >= 0) {
                                while (true) {}
                            }
                            if (-105345673 * locDefinition.id == -105345673 * boundary.locType.id) {
                                if (check >= 0) {
                                    while (true) {}
                                }
                                if (null != boundary.primaryModel) {
                                    if (check >= 0) {
                                        while (true) {}
                                    }
                                    OpcodeState.sharedOutput.removeSource(boundary.primaryModel);
                                    boundary.primaryModel = null;
                                }

                                if (null != boundary.secondaryModel) {
                                    OpcodeState.sharedOutput.removeSource(boundary.secondaryModel);
                                    boundary.secondaryModel = null;
                                }

                                // The return ends the scan after the first match, so any later
                                // duplicates stay in the list.
                                boundary.unlink(-1145984634);
                                return;
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "id.r(" + ')');
        }
    }

    /**
     * The context argument is not read.
     */
    public static void loadSpriteArchives(RenderContext context, int ignored) {
        try {
            // Each archive id is loaded twice, once through getObject and once through getData,
            // giving three typed/raw pairs.
            ScriptCommands.sharedHandle = (BaseFont) CacheStore.store.getObject(client.cacheStore, -1126241175 * TextUtil.p11FullIdValue, true, true, 2035757204);
            TextUtil.modelsLoadedA = CacheStore.store.getData(client.cacheStore, TextUtil.p11FullIdValue * -1126241175, (byte) 0);
            ObjectSpawn.world = (BaseFont) CacheStore.store.getObject(client.cacheStore, TextUtil.p11FullId * 1548497767, true, true, 1390748034);
            TextUtil.modelsLoadedB = CacheStore.store.getData(client.cacheStore, 1548497767 * TextUtil.p11FullId, (byte) 0);
            // This pair is keyed by pendingCount instead of a TextUtil field.
            TextUtil.modelsLoadedC = (BaseFont) CacheStore.store.getObject(client.cacheStore, -1954168801 * pendingCount, true, true, 1745658018);
            DefaultWorld.defaultFont = CacheStore.store.getData(client.cacheStore, pendingCount * -1954168801, (byte) 0);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "id.b(" + ')');
        }
    }

    // Returns the overall loading progress as a percentage.
    public static int loadNativeLibsProgress(byte check) {
        try {
            // In stage 0 the call returns 1 until the first library's load reaches 100. If that
            // library then reports broken, the reference disposal, pending scene work and
            // Ping.init are all skipped, but the stage still advances. Any Throwable from
            // Ping.init is ignored.
            if (1775534225 * NativeLibState.stage == 0) {
                Mode2.MODE_1.setCurrentChecked(new CachedTextValue("jaclib"), (byte) 1);
                if (Mode2.MODE_1.getSlot(720977051).getLoadPercent(62394758) != 100) {
                    return 1;
                } else {
                    if (!((CachedTextValue) Mode2.MODE_1.getSlot(466978227)).isBroken((byte) 20)) {
                        ClientRefHolder.clientRef.disposeRef(1262265963);
                        SceneLoader.processPending(13307544);

                        try {
                            Ping.init();
                        } catch (Throwable error) {
                            ;
                        }
                    }

                    NativeLibState.stage = -543211407;
                }
            }

            if (1775534225 * NativeLibState.stage == 1) {
                if (check == -1) {
                    while (true) {}
                }
                NativeLibState.groups = Mode2.values(-719374615);
                // guess: the seven slots whose own archive fields nothing sets take, one each, the
                // seven archives the definition loaders read that no other slot waits for (2, 3, 16,
                // 18, 19, 22, 25); which goes to which the code does not show. The "details" group
                // is in the scene archive (BaseScene.load).
                Mode2.MODE_0.setCurrentChecked(new ScriptCommands(ArchiveArchive.type19Archive), (byte) 1);
                Mode2.MODE_2.setCurrentChecked(new CachedTextValue("jaggl"), (byte) 1);
                Mode2.MODE_3.setCurrentChecked(new CachedTextValue("jagdx"), (byte) 1);
                Mode2.MODE_4.setCurrentChecked(new CachedTextValue("sw3d"), (byte) 1);
                Mode2.MODE_5.setCurrentChecked(new CachedTextValue("hw3d"), (byte) 1);
                Mode2.MODE_6.setCurrentChecked(new CachedTextValue("jagtheora"), (byte) 1);
                Mode2.MODE_7.setCurrentChecked(new ScriptCommands(ChatSender.type31Archive), (byte) 1);
                Mode2.MODE_8.setCurrentChecked(new ScriptCommands(SessionUtil.type28Archive), (byte) 1); // guess: the defaults archive, by the name
                Mode2.MODE_9.setCurrentChecked(new ScriptCommands(EntityTable.configArchive), (byte) 1);
                Mode2.MODE_10.setCurrentChecked(new ScriptCommands(PlayerSlot.effectArchive), (byte) 1);
                Mode2.MODE_11.setCurrentChecked(new ScriptCommands(SceneArchives.type18Archive), (byte) 1);
                Mode2.MODE_12.setCurrentChecked(new ScriptCommands(Platform.type26Archive), (byte) 1);
                Mode2.MODE_13.setCurrentChecked(new ScriptCommands(WidgetHolder.type29Archive), (byte) 1); // guess: Archives.archive, which ModelBuilder.setCallbackTarget sets to this one
                Mode2.MODE_14.setCurrentChecked(new ScriptCommands(GraphicsInfo.graphicsArchive), (byte) 1);
                Mode2.MODE_15.setCurrentChecked(new ScriptCommands(ScriptOps2.type21Archive), (byte) 1);

                Mode2.MODE_16.setCurrentChecked(new ScriptCommands(Queue.type22Archive), (byte) 1);
                Mode2.MODE_17.setCurrentChecked(new ScriptCommands(BufferedPageStream.type24Archive), (byte) 1);
                Mode2.MODE_18.setCurrentChecked(new ScriptCommands(AnimLoader.textDataArchive), (byte) 1);
                Mode2.MODE_19.setCurrentChecked(new ScriptCommands(ModelDefinition2.type17Archive), (byte) 1); // guess: the archive of the lookup tables (CachedLoader)
                Mode2.MODE_20.setCurrentChecked(new ScriptCommands(SpriteLoader2.type3Archive), (byte) 1);
                Mode2.MODE_21.setCurrentChecked(new FlagSource(GraphicsSetter.type10Archive, "huffman"), (byte) 1);
                Mode2.MODE_22.setCurrentChecked(new ScriptCommands(Localization.type27Archive), (byte) 1); // guess: the archive ActorManager builds its particle pool from
                Mode2.MODE_23.setCurrentChecked(new ScriptCommands(WidgetBinding.sharedLoader), (byte) 1);
                Mode2.MODE_24.setCurrentChecked(new ScriptCommands(ValueKind.archive), (byte) 1);
                Mode2.MODE_25.setCurrentChecked(new StringKeyValueSource(client.sceneArchive, "details"), (byte) 1);

                // Every group must have a slot by this point; an empty one throws, and the outer
                // catch rethrows it wrapped.
                for (int i = 0; i < NativeLibState.groups.length; ++i) {
                    if (check == -1) {
                        while (true) {}
                    }
                    if (NativeLibState.groups[i].getSlot(937216782) == null) {
                        if (check == -1) {
                            throw new IllegalStateException();
                        }
                        throw new RuntimeException();
                    }
                }

                // Each group adds counter * percent / 100; counter 40 at 50 percent adds 20. The
                // sum becomes the baseline, which later calls subtract, so progress counts only
                // what loads after stage 1.
                int totalWeight = 0;
                Mode2[] groups = NativeLibState.groups;

                for (int i = 0; i < groups.length; i++) {
                    if (check == -1) {
                        throw new IllegalStateException();
                    }
                    Mode2 group = groups[i];
                    totalWeight += group.getCounterScaled((byte) -10) * group.getSlot(2015513524).getLoadPercent(1384134143) / 100;
                }
                NativeLibState.baseline = totalWeight * 476635147;


                NativeLibState.stage = -1086422814;
            }

            // groups is cleared once every group has loaded, so every call after that returns 100.
            if (NativeLibState.groups == null) {
                if (check == -1) {
                    throw new IllegalStateException();
                }
                return 100;
            } else {
                int totalWeight = 0;
                int loadedWeight = 0;
                boolean allLoaded = true;

                int cachedScaledCount;
                int percent;
                Mode2[] groups = NativeLibState.groups;
                // Each group adds its counter as total weight and percent * counter / 100 as
                // loaded weight, with integer division done per group.
                for (int i = 0; i < groups.length; ++i) {
                    Mode2 group = groups[i];
                    cachedScaledCount = group.getCounterScaled((byte) -48);
                    percent = group.getSlot(-80266635).getLoadPercent(526986870);
                    if (percent < 100) {
                        allLoaded = false;
                    }

                    totalWeight += cachedScaledCount;
                    loadedWeight += percent * cachedScaledCount / 100;
                }

                // Once every group is at 100 percent, and only if the MODE_6 library is not
                // broken, the client reference is fetched and the streaming flags are set. groups
                // is then cleared, so this block runs once.
                if (allLoaded) {
                    if (check == -1) {
                        while (true) {}
                    }
                    if (!((CachedTextValue) Mode2.MODE_6.getSlot(326509711)).isBroken((byte) 20)) {
                        if (check == -1) {
                            throw new IllegalStateException();
                        }
                        client.clientRefValue = ClientRefHolder.clientRef.fetchRef(-1279089055);
                        // Videos play where jagtheora loaded (EntityManager, BuildFlags.ensureCachedEntry);
                        // elsewhere their requests go to the server.
                        client.du = client.streamingEnabled = true;
                    }

                    NativeLibState.groups = null;
                }

                // Example: a baseline of 30 with total 130 and loaded 80 gives (80 - 30) * 100 /
                // (130 - 30) = 50.
                loadedWeight -= 1408674723 * NativeLibState.baseline;
                totalWeight -= NativeLibState.baseline * 1408674723;
                // cachedScaledCount is reused here to hold the result percentage.
                cachedScaledCount = 100;
                // A total of zero or less after the baseline is removed leaves the result at 100
                // and avoids dividing by zero.
                if (totalWeight > 0) {
                    if (check == -1) {
                        while (true) {}
                    }
                    cachedScaledCount = loadedWeight * 100 / totalWeight;
                }

                if (!allLoaded) {
                    if (check == -1) {
                        throw new IllegalStateException();
                    }
                    // While any group is below 100 percent the result is capped at 99, so 100 is
                    // reported only once every group is complete.
                    if (cachedScaledCount > 99) {
                        if (check == -1) {
                            while (true) {}
                        }
                        cachedScaledCount = 99;
                    }
                }

                return cachedScaledCount;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "id.n(" + ')');
        }
    }
}
