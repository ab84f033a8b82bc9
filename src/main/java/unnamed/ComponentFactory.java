/*
 * Keeps one shared builder object per builder type. The static make methods write position, size
 * and extra style fields into that object and return it as a GraphicsSetter, so each call on the
 * same builder overwrites the object an earlier caller received. The class also holds static
 * script-op handlers that read arguments from a ScriptState's int or object stack and pass them on
 * to client subsystems. Each handler wraps any RuntimeException through ExceptionWrapper with a
 * fixed label string.
 */
package unnamed;

import java.awt.EventQueue;

public final class ComponentFactory {

    /**
     * Shared builder instances. The make methods below change and return these objects rather than
     * creating new ones, so a returned value holds its fields only until the next call on the same
     * builder.
     */
    static final MovementChecker slotBuilder;
    static final ComponentMatcher baseBuilder = new ComponentMatcher();
    static final FontRegistry wideBuilder;
    static final EventFilter tinyBuilder;
    static final ConfigDecoder extBuilder;
    static final GradientSprite compactBuilder = new GradientSprite();
    static EventQueue eventQueue;
    public static int opCount;

    static {
        // Four builders are made in the static initializer and the other two at their
        // declarations, so all six exist before any make method can run.
        wideBuilder = new FontRegistry();
        tinyBuilder = new EventFilter();
        extBuilder = new ConfigDecoder();
        slotBuilder = new MovementChecker();
    }

    /**
     * Sets only the position. flagD and flagB get the products the sized methods would give for a
     * width and height of 1, that is 1 * 868315605 and 1 * 492626691. makeDefaultParams further
     * down has the same effect on the same builder.
     */
    public static GraphicsSetter makeBaseParams(int x, int y) {
        baseBuilder.flagN = x * 1835070551;
        baseBuilder.flagK = -1305180375 * y;
        baseBuilder.flagD = 868315605;
        baseBuilder.flagB = 492626691;
        return baseBuilder;
    }

    /**
     * Fills position, size, the style table and depth on extBuilder. Style is assigned by
     * reference, so later changes to that ValueKind2 are seen through the builder.
     */
    public static GraphicsSetter makeExtParams(int x, int y, int width, int height, ValueKind2 style, int depth) {
        ComponentFactory.extBuilder.flagN = x * 1835070551;
        ComponentFactory.extBuilder.flagK = y * -1305180375;
        ComponentFactory.extBuilder.flagD = width * 868315605;
        ComponentFactory.extBuilder.flagB = height * 492626691;
        ComponentFactory.extBuilder.lookupTable = style;
        ComponentFactory.extBuilder.pixelStep = 1125942235 * depth;
        return ComponentFactory.extBuilder;
    }

    /**
     * makeCompactParams, makeCompactParamsB and makeSmallParams have the same body and all return
     * compactBuilder, so a result from any one of them is overwritten by a call to another.
     */
    public static GraphicsSetter makeCompactParams(int x, int y, int width, int height) {
        compactBuilder.flagN = x * 1835070551;
        compactBuilder.flagK = y * -1305180375;
        compactBuilder.flagD = width * 868315605;
        compactBuilder.flagB = height * 492626691;
        return compactBuilder;
    }

    public static GraphicsSetter makeCompactParamsB(int x, int y, int width, int height) {
        compactBuilder.flagN = x * 1835070551;
        compactBuilder.flagK = y * -1305180375;
        compactBuilder.flagD = width * 868315605;
        compactBuilder.flagB = height * 492626691;
        return compactBuilder;
    }

    /**
     * Sets the same four fields as the compact variant, but on wideBuilder, and also stores the
     * style in flags. makeWideParamsB has the same body.
     */
    public static GraphicsSetter makeWideParams(int x, int y, int width, int height, int style) {
        wideBuilder.flagN = x * 1835070551;
        wideBuilder.flagK = y * -1305180375;
        wideBuilder.flagD = width * 868315605;
        wideBuilder.flagB = height * 492626691;
        wideBuilder.flags = style * -447124029;
        return wideBuilder;
    }

    public static GraphicsSetter makeSmallParams(int x, int y, int width, int height) {
        compactBuilder.flagN = x * 1835070551;
        compactBuilder.flagK = y * -1305180375;
        compactBuilder.flagD = width * 868315605;
        compactBuilder.flagB = height * 492626691;
        return compactBuilder;
    }

    /**
     * Always ends in an Error. The catch handles only RuntimeException, so the Error passes
     * through and no instance can be constructed.
     */
    ComponentFactory() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pc.<init>(" + ')');
        }
    }

    public static GraphicsSetter makeWideParamsB(int x, int y, int width, int height, int style) {
        wideBuilder.flagN = x * 1835070551;
        wideBuilder.flagK = y * -1305180375;
        wideBuilder.flagD = width * 868315605;
        wideBuilder.flagB = height * 492626691;
        wideBuilder.flags = style * -447124029;
        return wideBuilder;
    }

    /**
     * Works like the wide variant, except that the style goes into flagR on tinyBuilder.
     */
    public static GraphicsSetter makeTinyParams(int x, int y, int width, int height, int style) {
        tinyBuilder.flagN = x * 1835070551;
        tinyBuilder.flagK = y * -1305180375;
        tinyBuilder.flagD = width * 868315605;
        tinyBuilder.flagB = height * 492626691;
        tinyBuilder.flagR = style * -474120039;
        return tinyBuilder;
    }

    public static GraphicsSetter makeDefaultParams(int x, int y) {
        baseBuilder.flagN = x * 1835070551;
        baseBuilder.flagK = y * -1305180375;
        baseBuilder.flagD = 868315605;
        baseBuilder.flagB = 492626691;
        return baseBuilder;
    }

    /**
     * makeSlotParams and makeSlotParamsB have the same body on slotBuilder. The style reference is
     * kept in its source field and the depth is scaled into depth.
     */
    public static GraphicsSetter makeSlotParams(int x, int y, int width, int height, ValueKind2 style, int depth) {
        slotBuilder.flagN = x * 1835070551;
        slotBuilder.flagK = y * -1305180375;
        slotBuilder.flagD = width * 868315605;
        slotBuilder.flagB = height * 492626691;
        slotBuilder.source = style;
        slotBuilder.depth = depth * -1718610539;
        return slotBuilder;
    }

    public static GraphicsSetter makeSlotParamsB(int x, int y, int width, int height, ValueKind2 style, int depth) {
        slotBuilder.flagN = x * 1835070551;
        slotBuilder.flagK = y * -1305180375;
        slotBuilder.flagD = width * 868315605;
        slotBuilder.flagB = height * 492626691;
        slotBuilder.source = style;
        slotBuilder.depth = depth * -1718610539;
        return slotBuilder;
    }

    /**
     * Looks up the script definition for type at (x, y), sizes the state's int, object and long
     * local arrays from that definition, seeds the first locals by event kind, then runs it
     * through ConfigHolder.execute. TYPE_15, TYPE_17 and POINTER_EVENT all fall through the nested
     * checks to the pointer block. VALUE_EVENT puts the target slot into intLocals[0], and other
     * kinds run with zeroed locals. An index error from arrays too short for the seeded slots is a
     * RuntimeException and is wrapped like any other.
     */
    static void loadSceneData(SkillType type, int x, int y, ScriptState state, int guard) {
        try {
            ConfigDefinition def = DisplayHost.loadDefinition(type, x, y, (byte) -34);
            // A missing definition is reported through ScriptRuntime.onMissingScript and nothing
            // runs. The state's existing locals are left untouched.
            if (null == def) {
                if (guard != -505187837) {
                    while (true) {
                    }
                }

                ScriptRuntime.onMissingScript(-1248271697);
                return;
            }

            // New arrays replace any earlier locals, so no values carry over between runs on the
            // same state.
            state.intLocals = new int[def.mode * 1280880669];
            state.objectLocals = new Object[def.depth * 1805808379];
            state.longLocals = new long[def.scale * 484060581];
            if (def.owner != SkillType.TYPE_15) {
                if (guard != -505187837) {
                    throw new IllegalStateException();
                }

                if (def.owner != SkillType.TYPE_17) {
                    if (guard != -505187837) {
                        return;
                    }

                    if (def.owner != SkillType.POINTER_EVENT) {
                        if (def.owner == SkillType.VALUE_EVENT) {
                            if (guard != -505187837) {
                                while (true) {
                                }
                            }

                            // Requires the definition to give at least one int local.
                            state.intLocals[0] = state.targetSlot * 1533863947;
                        }

                        ConfigHolder.execute(def, 200000, state, -1867959535);
                        return;
                    }

                    if (guard != -505187837) {
                        throw new IllegalStateException();
                    }
                }
            }

            // pointer events get the pointer position relative to the shared origin
            int offsetX = 0;
            int offsetY = 0;
            // Without a shared emitter both offsets stay 0 and the raw pointer position is used.
            if (null != OutgoingPacket.sharedEmitter) {
                if (guard != -505187837) {
                    while (true) {
                    }
                }

                offsetX = OutgoingPacket.sharedEmitter.computedX * 498818945;
                offsetY = OutgoingPacket.sharedEmitter.sizeTileX * 1543254155;
            }

            // Needs at least two int locals. For example, a pointer at (300, 200) with offsets
            // (100, 50) stores 200 and 150.
            state.intLocals[0] = SettingsStore.mouse.getX((byte) -83) - offsetX;
            state.intLocals[1] = SettingsStore.mouse.getY(300954569) - offsetY;
            ConfigHolder.execute(def, 200000, state, -1867959535);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pc.l(" + ')');
        }
    }

    /**
     * Both parameters are ignored. The method only forwards to FrameSequence.resetClientState.
     */
    static final void resetClient(ScriptState state, int flags) {
        try {
            FrameSequence.resetClientState((short) 16727);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pc.agy(" + ')');
        }
    }

    /**
     * Pushes the running worker's label onto the object stack, or an empty string when there is no
     * worker or the label is null, so null itself is never pushed.
     */
    static final void pushOptionalString(ScriptState state, int guard) {
        try {
            String text = null;
            if (null != WorkerHolder.worker) { // guess: the loading worker's text (Clock2 draws it), null when none runs
                if (guard != 954155373) {
                    throw new IllegalStateException();
                }

                text = WorkerHolder.worker.getLabel((byte) -67);
            }

            if (text == null) {
                if (guard != 954155373) {
                    return;
                }

                text = "";
            }

            // The size is increased before indexing, so the text goes into the slot just above the
            // previous top.
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = text;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pc.aoc(" + ')');
        }
    }

    /**
     * Takes the top int from the stack as the view id and passes it to ArchiveIndex3.configureView
     * with -1, -1 and false as the following arguments.
     */
    static final void openWidget(ScriptState state, int flags) {
        try {
            ArchiveIndex3.configureView(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], -1, -1, false, -803316606);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pc.adk(" + ')');
        }
    }

    /**
     * Consumes two ints, an id and a volume in thousandths. For example, 750 becomes 0.75f before
     * it reaches TimeDevice.canvasWrapper.setVolume.
     */
    static final void setMusicVolume(ScriptState state, int flags) throws RenderException {
        try {
            state.intStackSize -= 688681354;
            int id = state.intStack[1830323725 * state.intStackSize];
            float volume = state.intStack[1830323725 * state.intStackSize + 1] / 1000.0F;
            TimeDevice.canvasWrapper.setVolume(id, volume, (byte) 110);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pc.aiv(" + ')');
        }
    }
}
