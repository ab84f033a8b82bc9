/*
 * Keeps a static table of Entity2 objects keyed by interface id, each wrapping a demuxer from
 * which Theora, Vorbis and Kate decoders are read. The open methods create an entry only when none
 * exists for the id and client.du is set, otherwise they just send a message through DateUtil; the
 * close methods shut the demuxer, send that same message and unlink the entry. The tick methods
 * advance decoding each frame and start audio once per entity, the image runners hand out the
 * current video image and mark the entity as drawn, and the sweep methods release entities not
 * drawn since the previous sweep. All state is static and the constructor throws.
 */
package unnamed;

public class EntityManager {
    static final int BUFFER_SIZE = 4096;
    /**
     * Entries keyed by interface id. getNext takes no node, so the table keeps one iteration
     * cursor of its own and one loop over it should finish before another begins.
     */
    static NodeTable entities = new NodeTable(4);
    /**
     * One context object shared by both image runners; its renderContext is overwritten on every
     * call, so each image request works with the context passed in with it.
     */
    static final ScriptContext context = new ScriptContext();


    /**
     * Flips flagged and hands the new value to setPauseState, so a flagged entity is the paused
     * one; an unknown id is ignored. The tick methods also never start audio for a flagged entity.
     * toggleHidden does the same.
     */
    public static void toggleFlag(int id) {
        Entity2 entity = (Entity2) entities.get(id);

        if (entity != null) {
            entity.flagged = !entity.flagged;
            entity.demuxer.setPauseState(entity.flagged, (byte) 62);
        }
    }

    /**
     * Does nothing when the id is already open, so a repeated call keeps the existing demuxer.
     * Without client.du no entity is made and only DateUtil.sendMessage runs, the same message the
     * close methods send. The four open methods differ only in the byte passed to getCode when
     * selecting the subtitle stream.
     */
    public static void openInterface(int id, int entityId, boolean persistent) {
        if (entities.get(id) == null) {
            if (!client.du) {
                DateUtil.sendMessage(id, persistent, -1665749478);
            } else {
                // Each entity gets its own SpriteLoader built with 4096 over the active archive,
                // keyed by the same id as its table entry.
                Entity2 entity2 = new Entity2(id, new SpriteLoader(4096, ArraySorter.activeArchive, id), entityId, persistent);
                entity2.demuxer.selectKate(BuildFlags.textSource.getCode((byte) 6), -1246492764);
                entities.put(entity2, id);
            }
        }
    }

    public static void openChildInterface(int id, int entityId, boolean persistent) {
        if (entities.get(id) == null) {
            if (!client.du) {
                DateUtil.sendMessage(id, persistent, -1665749478);
            } else {
                Entity2 entity2 = new Entity2(id, new SpriteLoader(4096, ArraySorter.activeArchive, id), entityId, persistent);
                entity2.demuxer.selectKate(BuildFlags.textSource.getCode((byte) 93), 962835861);
                entities.put(entity2, id);
            }
        }
    }

    public static void openDialogInterface(int id, int entityId, boolean persistent) {
        if (entities.get(id) == null) {
            if (!client.du) {
                DateUtil.sendMessage(id, persistent, -1665749478);
            } else {
                Entity2 entity = new Entity2(id, new SpriteLoader(4096, ArraySorter.activeArchive, id), entityId, persistent);
                entity.demuxer.selectKate(BuildFlags.textSource.getCode((byte) 39), 1754159744);
                entities.put(entity, id);
            }
        }
    }

    public static void openOverlayInterface(int id, int entityId, boolean persistent) {
        if (entities.get(id) == null) {
            if (!client.du) {
                DateUtil.sendMessage(id, persistent, -1665749478);
            } else {
                Entity2 entity2 = new Entity2(id, new SpriteLoader(4096, ArraySorter.activeArchive, id), entityId, persistent);
                entity2.demuxer.selectKate(BuildFlags.textSource.getCode((byte) 96), -1129189245);
                entities.put(entity2, id);
            }
        }
    }

    EntityManager() {
        // Throwing here keeps the class from being instantiated; everything in it is static.
        throw new Error();
    }

    /**
     * Mark-and-sweep pass: an entity whose stale flag is still false was not drawn through
     * runInterfaceScript or runClientScript since the previous pass and is released, while a drawn
     * one has its mark cleared so it must be drawn again before the next pass. closeExpired and
     * closeExpiredAlt do the same.
     */
    public static void closeUnmarked() {
        Entity2 entity = (Entity2) entities.getFirst((byte) -36);

        while (entity != null) {
            if (!entity.stale) {
                ScriptCommands.releaseEntry(-1302232393 * entity.entityId, (byte) 7);
            } else {
                entity.stale = false;
            }
            entity = (Entity2) entities.getNext(1597281685);
        }
    }

    /**
     * Closes the demuxer before sending the message and unlinking, so the entry is shut before it
     * leaves the table; an unknown id is ignored. closeInterfaceInstantly runs the same three
     * steps.
     */
    public static void closeInterface(int i) {
        Entity2 entity = (Entity2) entities.get(i);

        if (null != entity) {
            entity.demuxer.close(707724093);
            DateUtil.sendMessage(entity.entityId * -1302232393, entity.persistent, -1665749478);
            entity.unlink(-1071476107);
        }
    }

    public static void closeInterfaceInstantly(int i) {
        Entity2 entity = (Entity2) entities.get(i);

        if (null != entity) {
            entity.demuxer.close(707724093);
            DateUtil.sendMessage(entity.entityId * -1302232393, entity.persistent, -1665749478);
            entity.unlink(-820747949);
        }

    }

    /**
     * Returns the selected subtitle's text only while the playback position lies within its start
     * and end times, both inclusive: with a cue from 2.0 to 4.5 it answers at 4.5 but not at 4.6.
     * Returns null for an unknown id, no selected subtitle or a time outside the cue.
     * getTooltipText and getLabelText behave identically.
     */
    public static String getHoverText(int i) {
        Entity2 entity = (Entity2) entities.get(i);

        if (entity != null) {
            SubtitleDecoder dialogue = entity.demuxer.getSelectedKate((short) -7496);

            if (null != dialogue) {
                double time = entity.demuxer.getTimePosition(1179423954);

                if (dialogue.getStartTime(42871569) <= time && dialogue.endTimeMillis(-1227284165) >= time) {
                    return dialogue.getText(-30271526);
                }
            }
        }

        return null;
    }

    public static String getTooltipText(int i) {
        Entity2 entity = (Entity2) entities.get(i);

        if (entity != null) {
            SubtitleDecoder dialogue = entity.demuxer.getSelectedKate((short) -8481);

            if (null != dialogue) {
                double time = entity.demuxer.getTimePosition(310703315);

                if (dialogue.getStartTime(-227339342) <= time && dialogue.endTimeMillis(-550262849) >= time) {
                    return dialogue.getText(1546725243);
                }
            }
        }

        return null;
    }

    public static String getLabelText(int i) {
        Entity2 entity = (Entity2) entities.get(i);

        if (entity != null) {
            SubtitleDecoder dialogue = entity.demuxer.getSelectedKate((short) -2957);

            if (null != dialogue) {
                double time = entity.demuxer.getTimePosition(-661988247);

                if (dialogue.getStartTime(-1965597713) <= time && dialogue.endTimeMillis(-935138489) >= time) {
                    return dialogue.getText(585294032);
                }
            }
        }

        return null;
    }

    /**
     * Sets stale before checking the decoder, so an entity counts as drawn for the next sweep even
     * when it has no video decoder and null is returned. runClientScript works the same way.
     */
    public static CacheEntry runInterfaceScript(RenderContext renderContext, int id) {
        Entity2 entity = (Entity2) entities.get(id);

        if (entity != null) {
            TheoraDecoder decoder = entity.demuxer.getTheora(-1241522286);
            entity.stale = true;

            if (decoder != null) {
                context.renderContext = renderContext;
                return (CacheEntry) decoder.getImage(context, 672734700);
            }
        }

        return null;
    }

    /**
     * Per-frame update. Finished entities are released; others prefetch and decode, and a decode
     * failure is reported under the entity's id and releases it rather than propagating out of the
     * loop. Audio starts at most once per entity: on the first tick where it is unflagged and its
     * Vorbis decoder has a sink, that sink is set to the entity's volume and added to the shared
     * output, and audioStarted makes later ticks skip this step. tickInterfacesRemote does the
     * same.
     */
    public static void tickInterfaces() {
        Entity2 entity = (Entity2) entities.getFirst((byte) 80);

        while (entity != null) {
            if (entity.demuxer.isEndReached((byte) -66)) {
                ScriptCommands.releaseEntry(-1302232393 * entity.entityId, (byte) 7);
            } else {
                entity.demuxer.prefetchFrames(-1177230903);

                try {
                    entity.demuxer.decodeLoop(219594874);
                } catch (Exception e) {
                    DefinitionLoader2.reportError("" + entity.entityId * -1302232393, e, -1872013094);
                    ScriptCommands.releaseEntry(entity.entityId * -1302232393, (byte) 7);
                }

                if (!entity.audioStarted && !entity.flagged) {
                    VorbisDecoder2 vorbis = entity.demuxer.getVorbis(14584150);

                    if (vorbis != null) {
                        SampleStream stream = vorbis.getSinkAt(-1916746189);

                        if (null != stream) {
                            stream.setVolume(1849524513 * entity.volume, 2047242442);
                            OpcodeState.sharedOutput.addSource(stream);
                            entity.audioStarted = true;
                        }
                    }
                }
            }

            entity = (Entity2) entities.getNext(1597281685);
        }

    }

    public static void tickInterfacesRemote() {
        Entity2 entity = (Entity2) entities.getFirst((byte) 78);

        while (entity != null) {
            if (entity.demuxer.isEndReached((byte) -93)) {
                ScriptCommands.releaseEntry(-1302232393 * entity.entityId, (byte) 7);
            } else {
                entity.demuxer.prefetchFrames(1336073492);

                try {
                    entity.demuxer.decodeLoop(100514429);
                } catch (Exception e) {
                    DefinitionLoader2.reportError("" + entity.entityId * -1302232393, e, -1858784628);
                    ScriptCommands.releaseEntry(entity.entityId * -1302232393, (byte) 7);
                }

                if (!entity.audioStarted && !entity.flagged) {
                    VorbisDecoder2 vorbis = entity.demuxer.getVorbis(1305567224);
                    if (vorbis != null) {
                        SampleStream stream = vorbis.getSinkAt(205867031);

                        if (stream != null) {
                            stream.setVolume(entity.volume * 1849524513, 2136268071);
                            OpcodeState.sharedOutput.addSource(stream);
                            entity.audioStarted = true;
                        }
                    }
                }
            }
            entity = (Entity2) entities.getNext(1597281685);
        }
    }

    public static void toggleHidden(int i) {
        Entity2 entity = (Entity2) entities.get(i);

        if (entity != null) {
            entity.flagged = !entity.flagged;
            entity.demuxer.setPauseState(entity.flagged, (byte) 29);
        }

    }

    public static CacheEntry runClientScript(RenderContext renderContext, int i) {
        Entity2 entity = (Entity2) entities.get(i);

        if (entity != null) {
            TheoraDecoder decoder = entity.demuxer.getTheora(-1031625520);
            entity.stale = true;

            if (decoder != null) {
                context.renderContext = renderContext;
                return (CacheEntry) decoder.getImage(context, 1879103532);
            }
        }

        return null;
    }

    public static void closeExpired() {
        Entity2 entity = (Entity2) entities.getFirst((byte) -51);

        while (entity != null) {
            if (!entity.stale) {
                ScriptCommands.releaseEntry(-1302232393 * entity.entityId, (byte) 7);
            } else {
                entity.stale = false;
            }

            entity = (Entity2) entities.getNext(1597281685);
        }

    }

    public static void closeExpiredAlt() {
        Entity2 entity = (Entity2) entities.getFirst((byte) -74);

        while (entity != null) {
            if (!entity.stale) {
                ScriptCommands.releaseEntry(-1302232393 * entity.entityId, (byte) 7);
            } else {
                entity.stale = false;
            }

            entity = (Entity2) entities.getNext(1597281685);
        }

    }

    /**
     * Releases every entity whatever its stale mark; closeAllOpen and closeAllRemaining do the
     * same.
     */
    public static void closeAllPending() {
        Entity2 entity = (Entity2) entities.getFirst((byte) -29);

        while (null != entity) {
            ScriptCommands.releaseEntry(-1302232393 * entity.entityId, (byte) 7);

            entity = (Entity2) entities.getNext(1597281685);
        }

    }

    public static void closeAllOpen() {
        Entity2 entity = (Entity2) entities.getFirst((byte) -43);

        while (null != entity) {
            ScriptCommands.releaseEntry(-1302232393 * entity.entityId, (byte) 7);

            entity = (Entity2) entities.getNext(1597281685);
        }

    }

    public static void closeAllRemaining() {
        for (Entity2 entity = (Entity2) entities.getFirst((byte) 102); null != entity; entity = (Entity2) entities.getNext(1597281685)) {
            ScriptCommands.releaseEntry(-1302232393 * entity.entityId, (byte) 7);
        }

    }

    /**
     * Pops one int from the script stack and stores it into node.dragThreshold.
     */
    static final void setEntityField(WidgetNode node, WidgetGroup group, ScriptState state, int guard) {
        try {
            node.dragThreshold = state.intStack[(state.intStackSize -= -1803142971) * 1830323725] * 831192659;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ss.ju()");
        }
    }

    /**
     * Lays out a sub-menu for queue only while GameFlags.collapsed is set; otherwise nothing is
     * changed. Width is the widest measured entry plus 8, and x and y are clamped first against
     * the right and bottom limits and then to 0, so the left or top edge wins when the menu is
     * larger than the space. Results go to DisplayUtil.counter (x), WeakIdentityMap.sequence (y)
     * and AnimationLoader.seq (width), and queue becomes GameFlags.subMenu.
     */
    static void computeScrollLayout(EntityQueue queue, int anchorY, int guard) {
        try {
            if (!GameFlags.collapsed) {
                if (guard != -1073741824) {
                    return;
                }

            } else {
                ByteDump font = ExperienceTable.selectWorld((byte) -67);
                // Starting from 0, a queue with no entries gives a width of 8.
                int maxWidth = 0;
                ResourceSource entry = (ResourceSource) queue.entries.headNode((short) -7797);

                while (entry != null) {
                    int labelWidth = EntryMetrics.measureEntry(entry, font, -2021990934);
                    if (labelWidth > maxWidth) {
                        if (guard != -1073741824) {
                            while (true) {

                            }
                        }
                        maxWidth = labelWidth;
                    }
                    entry = (ResourceSource) queue.entries.nextNode(Integer.MAX_VALUE);
                }
                maxWidth += 8;
                // baseX and baseY both come from queue.ticks times GameFlags.rowHeight, baseX with
                // 21 added; baseX is the height checked against the bottom limit further down.
                int baseX = queue.ticks * -2105084751 * (766739575 * GameFlags.rowHeight) + 21;
                int baseY = GameFlags.rowHeight * 766739575 * (-2105084751 * queue.ticks);
                int rowOffset;
                // The custom font uses an offset of 26 and the default one 22; its sum with baseY
                // is stored in ScriptOps7.heightOffset.
                if (GameFlags.customFont) {
                    if (guard != -1073741824) {
                        while (true) {

                        }
                    }
                    rowOffset = 26;
                } else {
                    rowOffset = 22;
                }

                ScriptOps7.heightOffset = -1738928915 * (baseY + rowOffset);
                int scrollX = WindowController.viewWidth * 1036521589 + LockHolder2.baseX * 1721818611;
                // If the menu would overrun the canvas it moves to the left of LockHolder2.baseX
                // instead: with that at 650, a view width of 50, maxWidth 100 and a 765-wide
                // canvas, 700 + 100 > 765, so x becomes 650 - 100 = 550.
                if (maxWidth + scrollX > client.canvasWidth * -357015995) {
                    if (guard != -1073741824) {
                        throw new IllegalStateException();
                    }
                    scrollX = 1721818611 * LockHolder2.baseX - maxWidth;
                }
                if (scrollX < 0) {
                    if (guard != -1073741824) {
                        while (true) {

                        }
                    }
                    scrollX = 0;
                }
                // In custom-font mode the font offset cancels out, leaving anchorY - 20. Otherwise the
                // result is anchorY - 30 plus the font offset.
                int scrollY = 1 + (anchorY - (GameFlags.customFont ? 20 + 1725018631 * font.offsetY + 1 : 31) + 1725018631 * font.offsetY);
                // Same rule vertically against PriorityEntryList.count: with count 500, baseX 121
                // and scrollY 420, 541 > 500 pulls scrollY up to 379.
                if (baseX + scrollY > 1349020517 * PriorityEntryList.count) {
                    if (guard != -1073741824) {
                        while (true) {

                        }
                    }
                    scrollY = PriorityEntryList.count * 1349020517 - baseX;
                }
                if (scrollY < 0) {
                    if (guard != -1073741824) {
                        throw new IllegalStateException();
                    }
                    scrollY = 0;
                }
                DisplayUtil.counter = scrollX * 1038826773;
                WeakIdentityMap.sequence = scrollY * 1045006045;
                AnimationLoader.seq = maxWidth * 778804905;
                GameFlags.subMenu = queue;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ss.l()");
        }
    }
}
