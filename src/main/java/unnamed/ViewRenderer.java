/*
 * ViewRenderer is an immutable record of a name, an AlignMode, an Alignment and ten int values
 * decoded from a buffer. As a ValueSource2, each of its three justification queries returns
 * ALIGN_FILL. The statics are separate script helpers: they read the ScriptState int stack, set a
 * widget flag, push player names, build-version flags and client versions, and mark a widget for
 * redraw. A decoder also extends a SpawnInfo with one medium value.
 */
package unnamed;

import java.awt.Frame;

public class ViewRenderer implements ValueSource2 {
    public final int startX;
    public final AlignMode ownerType;
    public final Alignment alignment;
    public final int startY;
    public final String name;
    public final int endX;
    public final int endY;
    public final int paddingX;
    public final int paddingY;
    public final int borderWidth;
    public final int lineHeight;
    public final int opacity;
    public final int zIndex;

    public static Frame parentFrame;

    @Override
    public Justification getSecondary() {
        return Justification.ALIGN_FILL;
    }

    @Override
    public Justification getResultAt(int position) {
        try {
            return Justification.ALIGN_FILL;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ic.k(" + ')');
        }
    }

    @Override
    public Justification getPrimary() {
        return Justification.ALIGN_FILL;
    }

    ViewRenderer(String name, AlignMode ownerType, Alignment alignment, int borderWidth, int endX, int paddingX, int endY, int startY, int paddingY, int startX, int lineHeight, int opacity, int zIndex) {
        try {
            this.name = name;
            this.ownerType = ownerType;
            this.alignment = alignment;
            this.borderWidth = -1336706109 * borderWidth;
            this.endX = endX * -1403166267;
            this.paddingX = paddingX * -163918907;
            this.endY = endY * -1875255051;
            this.startY = 1858699149 * startY;
            this.paddingY = paddingY * 241932055;
            this.startX = -1757506583 * startX;
            this.lineHeight = lineHeight * -913720415;
            this.opacity = opacity * 1212663415;
            this.zIndex = -994515055 * zIndex;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ic.<init>(" + ')');
        }
    }

    /**
     * Reads in this order: a string, an AlignMode index, an Alignment index, two unsigned bytes,
     * three more bytes, two unsigned shorts, a nullable smart and two ints. Arguments go to the
     * constructor by position, so the local names do not match the fields they fill. For example,
     * the first unsigned byte becomes borderWidth, and the local named borderWidth becomes
     * paddingX.
     */
    public static ViewRenderer decodeFromStream(ByteBuffer2 buffer) {
        String string = buffer.readString(-1787568774);
        // An index outside either array throws ArrayIndexOutOfBoundsException. There is no catch
        // here, so the exception reaches the caller unwrapped.
        AlignMode alignMode = AlignMode.getAllModes()[buffer.readUnsignedByteAlt((byte) 112)];
        Alignment flag = DefinitionCache2.getFlagArray(721254486)[buffer.readUnsignedByteAlt((byte) 35)];

        int readUnsignedByte = buffer.readUnsignedByte((byte) 88);

        int readUnsignedByte2 = buffer.readUnsignedByte((byte) 19);

        int borderWidth = buffer.readUnsignedByteAlt((byte) 57);
        int endX = buffer.readUnsignedByteAlt((byte) 75);
        int startY = buffer.readUnsignedByteAlt((byte) 56);
        int paddingY = buffer.readUnsignedShort(-1967463183);
        int startX = buffer.readUnsignedShort(-1967463183);
        int lineHeight = buffer.readSmartNullable(-601412806);
        int opacity = buffer.readInt((short) 5890);
        int zIndex = buffer.readInt((short) 5890);

        return new ViewRenderer(string, alignMode, flag, readUnsignedByte, readUnsignedByte2, borderWidth, endX, startY, paddingY, startX, lineHeight, opacity, zIndex);
    }

    /**
     * Same byte layout and argument order as decodeFromStream.
     */
    public static ViewRenderer decodeFromStreamAlt(ByteBuffer2 buffer) {
        String string = buffer.readString(-1787568774);
        AlignMode alignMode = AlignMode.getAllModes()[buffer.readUnsignedByteAlt((byte) 108)];
        Alignment flag = DefinitionCache2.getFlagArray(-725794103)[buffer.readUnsignedByteAlt((byte) 62)];

        int readUnsignedByte = buffer.readUnsignedByte((byte) 50);

        int readUnsignedByte2 = buffer.readUnsignedByte((byte) 47);

        int borderWidth = buffer.readUnsignedByteAlt((byte) 66);
        int endX = buffer.readUnsignedByteAlt((byte) 84);
        int startY = buffer.readUnsignedByteAlt((byte) 37);
        int paddingY = buffer.readUnsignedShort(-1967463183);
        int startX = buffer.readUnsignedShort(-1967463183);
        int lineHeight = buffer.readSmartNullable(-601412806);
        int opacity = buffer.readInt((short) 5890);
        int zIndex = buffer.readInt((short) 5890);

        return new ViewRenderer(string, alignMode, flag, readUnsignedByte, readUnsignedByte2, borderWidth, endX, startY, paddingY, startX, lineHeight, opacity, zIndex);
    }

    /**
     * Pops one int, and only exactly 1 sets isSolid to true. It then marks the widget for redraw
     * if the last frame drew it. The value argument is not read.
     */
    static final void setBooleanFromStack(WidgetNode widgetNode, WidgetGroup parentWidget, ScriptState runState, int value) {
        try {
            widgetNode.isSolid = runState.intStack[(runState.intStackSize -= -1803142971) * 1830323725] == 1;
            markSessionSlot(widgetNode, 1424884282);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ic.de(" + ')');
        }
    }

    /**
     * Pops an index. The player's name is pushed only when listState is 2 and the index is below
     * contactCount; otherwise an empty string is pushed, so one string is always pushed.
     */
    static final void pushClientOptionName(ScriptState runState, byte check) {
        try {
            int underlyingValue = runState.intStack[(runState.intStackSize -= -1803142971) * 1830323725];
            if ((-14499925 * client.listState) == 2 && underlyingValue < (-632496377 * client.contactCount)) {
                if (check <= 0) {
                    throw new IllegalStateException();
                }
                runState.objectStack[(runState.objectStackSize += 1599811297) * 800494881 - 1] = client.playerList[underlyingValue].name;
            } else {
                runState.objectStack[(runState.objectStackSize += 1599811297) * 800494881 - 1] = "";
            }

        } catch (RuntimeException funcException) {
            throw ErrorWrapper.wrapException(funcException, "ic.wy(" + ')');
        }
    }

    /**
     * Pushes 0 when the channel's major version is below 6, or is 6 with a minor version below 10;
     * otherwise it pushes 1. For example, 6.9 pushes 0, while 6.10 and 7.0 push 1.
     */
    static final void pushBuildState(ScriptState runState, int majorVersionArgument) {
        try {
            if ((301439209 * IdTypeTest.channel.majorVersion) < 6) {
                runState.intStack[(runState.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
            } else {
                if (6 == 301439209 * IdTypeTest.channel.majorVersion) {
                    if (majorVersionArgument >= -554292116) {
                        return;
                    }
                    if (1512364855 * IdTypeTest.channel.minorVersion < 10) {
                        runState.intStack[(runState.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
                        return;
                    }
                }
                runState.intStack[(runState.intStackSize -= 1803142971) * 1830323725 - 1] = 1;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ic.age(" + ')');
        }
    }

    /**
     * Pushes clientVersion and then clientSubVersion, so the sub-version ends on top.
     */
    static final void pushClientVersions(ScriptState runState, byte majorVersionArgument) {
        try {
            runState.intStack[(runState.intStackSize -= 1803142971) * 1830323725 - 1] = client.clientVersion;
            runState.intStack[(runState.intStackSize -= 1803142971) * 1830323725 - 1] = client.clientSubVersion;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ic.amm(" + ')');
        }
    }

    public static void setStaticCacheRef(IndexedCache value, int ignored) {
        try {
            ScriptDispatcher.cacheStore = value;
        } catch (RuntimeException funcException) {
            throw ErrorWrapper.wrapException(funcException, "ic.n(" + ')');
        }
    }

    /**
     * Reads a SpawnInfo config first, then a signed medium. It returns a Utils built from the
     * config's index, shape, layout and sizes plus that medium, so the buffer must hold both in
     * that order.
     */
    public static SpawnInfo decodeAbstractItem(ByteBuffer2 buffer, int ignored) {
        try {
            SpawnInfo objectComposition = ModelCache.readObjectConfig(buffer, 170372568);
            int readUnsignedMedium = buffer.readSignedMedium((short) -20197);
            return new Utils(-1251657885 * objectComposition.index, objectComposition.shape, objectComposition.layout, -307985397 * objectComposition.sizeX, 2003564001 * objectComposition.sizeY, readUnsignedMedium);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ic.a(" + ')');
        }
    }

    /**
     * Marks the component's screen rectangle (hoverZ, its slot of pendingFlags) for redrawing when
     * the last frame drew it (sceneId, the cycle it was drawn in; lastCycle, the last frame's).
     */
    public static void markSessionSlot(WidgetNode widgetNode, int ignored) {
        try {
            if ((client.lastCycle * -1309947863) == (widgetNode.sceneId * -413826221)) {
                client.pendingFlags[widgetNode.hoverZ * -851555795] = true;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ic.kh(" + ')');
        }
    }

    /**
     * Pops a widget id, resolves its node, and passes the node with runState to
     * SoundSettings.checkAndLoadRegion. The shape argument is not read.
     */
    static final void formatAndPush(ScriptState runState, int shape) {
        try {
            int fontId = runState.intStack[(runState.intStackSize -= -1803142971) * 1830323725];
            WidgetNode fontTypeFace = OpcodeMapper.getCachedEntry(fontId, (short) -4800);
            SoundSettings.checkAndLoadRegion(fontTypeFace, runState, (short) 14976);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ic.ca(" + ')');
        }
    }
}
