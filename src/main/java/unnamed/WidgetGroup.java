/*
 * Holds a group's widgets in an array indexed by the low 16 bits of a widget id, whose high 16
 * bits must match the group of the first child. Any of three identical methods can create a lazy
 * shallow copy of that array. Once the copy exists, getChildren and getChildrenView return it
 * instead of children. The statics format a label from image codes, forward popped script ints,
 * record a widget as the current selection in client-wide fields, and benchmark graphics modes to
 * choose one.
 */
package unnamed;

public class WidgetGroup {

    /**
     * Null until a copy method runs. After that the view getters return this array, so entries
     * replaced in children afterwards are not seen through them.
     */
    WidgetNode[] childrenCopy;
    public WidgetNode[] children;
    public boolean visible;
    public static int nextSerial;
    static int seed;

    /**
     * ensureCopy, copyChildrenLazy and copyChildrenOnce behave alike. The first call copies the
     * child references, the widgets themselves are not copied, and every later call returns that
     * same array.
     */
    public WidgetNode[] ensureCopy() {
        if (childrenCopy == null) {
            childrenCopy = new WidgetNode[children.length];
            System.arraycopy(children, 0, childrenCopy, 0, children.length);
        }
        return childrenCopy;
    }

    public WidgetNode[] getChildren(byte guard) {
        try {
            return null == childrenCopy ? children : childrenCopy;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "eo.n(" + ')');
        }
    }

    /**
     * The high 16 bits of widgetId must equal those of the first child's entityHashBase times its
     * factor, or IllegalArgumentException is thrown. The low 16 bits then index children, so id
     * 0x00050003 returns children[3] when the group is 5. An empty group fails on children[0], and
     * a low part past the end throws ArrayIndexOutOfBoundsException.
     */
    public WidgetNode getChildAt(int widgetId, int guard) {
        try {
            if (widgetId >>> 16 != children[0].entityHashBase * 1036543307 >>> 16) {
                if (guard == 1660674180)
                    throw new IllegalStateException();
                throw new IllegalArgumentException();
            }
            return children[widgetId & 0xffff];
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "eo.d(" + ')');
        }
    }

    WidgetGroup(boolean visible, WidgetNode[] children) {
        try {
            this.children = children;
            this.visible = visible;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "eo.<init>(" + ')');
        }
    }

    public WidgetNode[] getChildrenView() {
        return null == childrenCopy ? children : childrenCopy;
    }

    public WidgetNode[] ensureCopyChecked(int guard) {
        try {
            if (childrenCopy == null) {
                if (guard >= -1890074949)
                    throw new IllegalStateException();
                childrenCopy = new WidgetNode[children.length];
                System.arraycopy(children, 0, childrenCopy, 0, children.length);
            }
            return childrenCopy;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "eo.k(" + ')');
        }
    }

    public WidgetNode[] copyChildrenLazy() {
        if (childrenCopy == null) {
            childrenCopy = new WidgetNode[children.length];
            System.arraycopy(children, 0, childrenCopy, 0, children.length);
        }
        return childrenCopy;
    }

    /**
     * Same group check and indexing as getChildAt, without exception wrapping; getEntry and
     * getItem are identical to this method.
     */
    public WidgetNode getElement(int widgetId) {
        if (widgetId >>> 16 != children[0].entityHashBase * 1036543307 >>> 16)
            throw new IllegalArgumentException();
        return children[widgetId & 0xffff];
    }

    public WidgetNode[] copyChildrenOnce() {
        if (childrenCopy == null) {
            childrenCopy = new WidgetNode[children.length];
            System.arraycopy(children, 0, childrenCopy, 0, children.length);
        }
        return childrenCopy;
    }

    public WidgetNode getEntry(int widgetId) {
        if (widgetId >>> 16 != children[0].entityHashBase * 1036543307 >>> 16)
            throw new IllegalArgumentException();
        return children[widgetId & 0xffff];
    }

    public WidgetNode getItem(int widgetId) {
        if (widgetId >>> 16 != children[0].entityHashBase * 1036543307 >>> 16)
            throw new IllegalArgumentException();
        return children[widgetId & 0xffff];
    }

    /**
     * Returns an empty string when GameFlags.disabled is set, when source is null, or when
     * resolveModelColors gives null. Otherwise it turns the resolved int array into image tags
     * through TextCodec.buildImageTags.
     */
    public static String formatLabel(ResourceSource source, int guard) {
        try {
            if (!GameFlags.disabled) {
                if (source != null) {
                    int[] chars = ArchiveReader.resolveModelColors(source, (byte) -78);
                    if (null == chars) {
                        if (guard >= 73232527)
                            while (true) {
                                /* empty */
                            }
                        return "";
                    }
                    return TextCodec.buildImageTags(chars, 1834472402);
                }
                if (guard >= 73232527)
                    while (true) {
                        /* empty */
                    }
            }
            return "";
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "eo.ab(" + ')');
        }
    }

    static final void runScriptCommand(ScriptState scriptstate, int guard) {
        try {
            // The two ints are read from the lowered size and the slot after it, and passed in
            // that order with the local player to fillIntArray.
            scriptstate.intStackSize -= 688681354;
            ScriptDispatcher.fillIntArray(Player.localPlayer,
                    scriptstate.intStack[scriptstate.intStackSize * 1830323725],
                    scriptstate.intStack[1 + scriptstate.intStackSize * 1830323725], -70497981);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "eo.sa(" + ')');
        }
    }

    /**
     * Takes nothing from scriptstate.
     */
    static final void clearUiState(ScriptState scriptstate, int guard) {
        try {
            // ActorEntity's one static taking an int (yh.u), whose guard this value passes: the lobby's
            // game login (state 15 to 11).
            ActorEntity.checkLoginState(-573744793);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "eo.ajk(" + ')');
        }
    }

    /**
     * The popped opcode's high 16 bits select the entry in ObjectRegistry.cachedEntries, so the opcode
     * must carry a valid group index there.
     */
    static final void runDynamicOp(ScriptState scriptstate, int guard) {
        try {
            // opcode >> 16 is an arithmetic shift, so an opcode with its top bit set yields a
            // negative index into cachedEntries and throws.
            int opcode = scriptstate.intStack[(scriptstate.intStackSize -= -1803142971)
                    * 1830323725];
            PageProcessor.updateCacheEntry(
                    OpcodeMapper.getCachedEntry(opcode, (short) -21229),
                    ObjectRegistry.cachedEntries[opcode >> 16], scriptstate, -1358470683);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "eo.df(" + ')');
        }
    }

    public static void applyWidgetState(WidgetNode interfacenode, int selectionArg, int selectionValue,
                                 int guard) {
        try {
            // A null widget returns before any selection field changes.
            if (interfacenode == null) {
                if (guard == 1801020195)
                    while (true) {
                        /* empty */
                    }
                return;
            }
            // The select script event is queued before the selection fields below are written.
            if (null != interfacenode.selectArgs) {
                ScriptEvent scriptevent = new ScriptEvent();
                scriptevent.currentPage = interfacenode;
                scriptevent.loadArgs = interfacenode.selectArgs;
                ByteDump.sendPacketBuffer(scriptevent, -2092185260);
            }
            // These flags are set and the widget fields copied even when no selectArgs script ran;
            // each value is stored multiplied by its own factor.
            client.selectionActive = true;
            // guess: the selection flag under the names the menu builders read it by.
            client.chatEnabled = client.targetMode = true;
            ViewState.osCounter = interfacenode.entityHashBase * -818498631;
            client.selectedItemId = -1886981471 * interfacenode.stateKey;
            ArchiveReader.sequence = -1901172717 * selectionArg;
            PlaneState.selectionValue = 725690259 * selectionValue;
            client.selectedItemSlot = interfacenode.seqStart * 1101371697;
            FrameState.selectedActionFlags = 2056866211 * interfacenode.actionFlags;
            client.selectedTargetMask = interfacenode.targetMask * -741973299;
            // Runs last, after every selection field holds the new widget's values.
            ViewRenderer.markSessionSlot(interfacenode, 1536866328);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "eo.jt(" + ')');
        }
    }

    // Probes the available graphics modes, recording capability flags and benchmark scores.
    static GraphicsInfo buildDetectionFlags(int guard) {
        try {
            GraphicsInfo glinfo = new GraphicsInfo();
            // Each tryMode is a 0/1 switch deciding whether that mode gets benchmarked. Modes 1
            // and 2 start enabled, and mode 3 is enabled only when the OS name starts with "win".
            int tryMode2 = 1;
            int tryMode1 = 1;
            int tryMode3 = 0;
            // Memory below 512 drops mode 2 and records flag 128, but a reading of exactly 0
            // leaves mode 2 enabled.
            if (IdTypeTest.channel.maxMemory * -687668079 < 512) {
                if (guard <= -39595784)
                    throw new IllegalStateException();
                if (IdTypeTest.channel.maxMemory * -687668079 != 0) {
                    tryMode2 = 0;
                    glinfo.addFlag(128, 1362118221);
                }
            }
            if (Platform.osName.startsWith("win")) {
                if (guard <= -39595784)
                    throw new IllegalStateException();
                tryMode3 = 1;
                tryMode1 = 1;
            }
            // Each build switch turns off its mode and records its own flag: 8 for mode 2, 16 for
            // mode 1 and 32 for mode 3.
            if (BuildFlags.disableMode2) {
                glinfo.addFlag(8, 1362118221);
                tryMode2 = 0;
            }
            if (BuildFlags.disableMode1) {
                glinfo.addFlag(16, 1362118221);
                tryMode1 = 0;
            }
            if (BuildFlags.disableMode3) {
                if (guard <= -39595784)
                    throw new IllegalStateException();
                glinfo.addFlag(32, 1362118221);
                tryMode3 = 0;
            }
            // With all three modes off, handleSelection runs on the flags gathered so far, and the
            // info returns without any benchmark.
            if (0 == tryMode2) {
                if (guard <= -39595784)
                    throw new IllegalStateException();
                if (0 == tryMode1) {
                    if (guard <= -39595784)
                        while (true) {
                            /* empty */
                        }
                    if (0 == tryMode3) {
                        GraphicsReporter.handleSelection(glinfo, -793749631);
                        return glinfo;
                    }
                }
            }
            // -1 marks a mode that was not benchmarked or whose benchmark threw.
            int score2 = -1;
            int score3 = -1;
            int score1 = -1;
            if (0 != tryMode2) {
                if (guard <= -39595784)
                    throw new IllegalStateException();
                try {
                    score2 = NativeProbe.benchmark(2, 1000, (byte) 68);
                    if (2 == ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 23195)) {
                        if (guard <= -39595784)
                            while (true) {
                                /* empty */
                            }
                        glinfo.addFlag(1, 1362118221);
                    }
                } catch (Exception exception) {
                    // A failing benchmark records 1024 for mode 2, 4096 for mode 3 or 2048 for
                    // mode 1, and leaves that score at -1.
                    glinfo.addFlag(1024, 1362118221);
                }
            }
            // Mode 3 is probed before mode 1 because its device check below can clear tryMode1.
            if (0 != tryMode3) {
                if (guard <= -39595784)
                    while (true) {
                        /* empty */
                    }
                try {
                    score3 = NativeProbe.benchmark(3, 1000, (byte) 13);
                    if (3 == ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 6371)) {
                        glinfo.addFlag(4, 1362118221);
                        TimedState timedstate
                                = Cipher.sharedSource.deviceInfo();
                        // Only the low 48 bits of the timestamp are compared. Device ids 4098 and
                        // 4318 each need a minimum value, or mode 1 is turned off and flag 512 or
                        // 256 recorded; other ids leave mode 1 as it was.
                        long l = -6861871401183024557L * timedstate.timestamp
                                & 0xffffffffffffL;
                        switch (timedstate.rawId * -768435589) {
                            case 4098: {
                                int supported;
                                if (l >= 60129613779L) {
                                    if (guard <= -39595784)
                                        while (true) {
                                            /* empty */
                                        }
                                    supported = 1;
                                } else
                                    supported = 0;
                                tryMode1 &= supported;
                                if (0 == supported) {
                                    if (guard <= -39595784)
                                        while (true) {
                                            /* empty */
                                        }
                                    glinfo.addFlag(512, 1362118221);
                                }
                                break;
                            }
                            case 4318: {
                                int supported;
                                if (l >= 64425238954L) {
                                    if (guard <= -39595784)
                                        throw new IllegalStateException();
                                    supported = 1;
                                } else
                                    supported = 0;
                                tryMode1 &= supported;
                                if (0 == supported)
                                    glinfo.addFlag(256, 1362118221);
                                break;
                            }
                        }
                    }
                } catch (Exception exception) {
                    glinfo.addFlag(4096, 1362118221);
                }
            }
            if (0 != tryMode1) {
                if (guard <= -39595784)
                    throw new IllegalStateException();
                try {
                    score1 = NativeProbe.benchmark(1, 1000, (byte) 93);
                    if (ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 12442) == 1) {
                        if (guard <= -39595784)
                            throw new IllegalStateException();
                        glinfo.addFlag(2, 1362118221);
                    }
                } catch (Exception exception) {
                    glinfo.addFlag(2048, 1362118221);
                }
            }
            // If no mode produced a score, the same early exit through handleSelection applies.
            if (score2 == -1 && -1 == score1 && score3 == -1) {
                if (guard <= -39595784)
                    throw new IllegalStateException();
                GraphicsReporter.handleSelection(glinfo, -793749631);
                return glinfo;
            }
            // The raw scores, -1 included, are recorded before any weighting.
            glinfo.setScore(3, score3, (byte) 28);
            glinfo.setScore(1, score1, (byte) 46);
            glinfo.setScore(2, score2, (byte) 21);
            // Modes 3 and 1 are weighted by 1.3 and 1.1, and mode 2 is compared unweighted. With
            // scores 120, 90 and 100 for modes 2, 3 and 1, the weighted values are 117 and 110, so
            // mode 2 wins with 120. If mode 2 scored 100 instead, mode 3 would win with 117. A -1
            // score stays -1 after weighting.
            int weighted3 = (int) ((float) score3 * 1.3F);
            int weighted1 = (int) ((float) score1 * 1.1F);
            if (score2 > weighted3) {
                if (guard <= -39595784)
                    throw new IllegalStateException();
                if (score2 > weighted1) {
                    if (guard <= -39595784)
                        while (true) {
                            /* empty */
                        }
                    Detector.setLevelOption(glinfo, score2, -750468378);
                    return glinfo;
                }
            }
            // A tie goes to mode 1, because mode 3 is chosen only when its weighted score is
            // strictly greater.
            if (weighted3 > weighted1) {
                if (guard <= -39595784)
                    throw new IllegalStateException();
                GraphicsSetter.applyLevel(glinfo, 3, weighted3, (byte) 8);
            } else
                GraphicsSetter.applyLevel(glinfo, 1, weighted1, (byte) 8);
            return glinfo;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "eo.b(" + ')');
        }
    }
}
