/*
 * Reads a name and then a tooltip string from a PacketReader, in four readers that differ only in
 * exception wrapping. The same class holds script handlers that push a widget's sequence value or
 * pass the widget to ScriptUtil. Other statics return the session held in EngineHolder, link a
 * node into a doubly linked list, and send a packet before installing a new SoundPlayer.
 */
package unnamed;

public class TextDefinition {

    public String tooltip;
    public String name;
    static String defaultLabel;

    /**
     * All four readers read name first and then tooltip; changing the order in one misreads the
     * stream.
     */
    void readTextsFull(PacketReader reader, int guard) {
        try {
            name = reader.readString(1383456630);
            tooltip = reader.readString(1170537104);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "eq.n(" + ')');
        }
    }

    void readTexts(PacketReader reader) {
        name = reader.readString(706214933);
        tooltip = reader.readString(981192277);
    }

    void readTextsAlt(PacketReader packetstream) {
        name = packetstream.readString(545202074);
        tooltip = packetstream.readString(1872658677);
    }

    void readTextsBasic(PacketReader packetstream) {
        name = packetstream.readString(1070753968);
        tooltip = packetstream.readString(1646065890);
    }

    TextDefinition() {
        try {
            /* empty */
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "eq.<init>(" + ')');
        }
    }

    /**
     * Picks the secondary or primary scene reference by useSecondary. It writes the widget's
     * seqEnd, times its factor, when seqStart times its factor is not -1, and writes 0 otherwise.
     */
    static final void pushItemId(ScriptState scriptstate, int guard) {
        try {
            SceneRef selected;
            if (scriptstate.useSecondary) {
                if (guard <= 2093108779)
                    return;
                selected = scriptstate.secondaryRef;
            } else
                selected = scriptstate.primaryRef;
            WidgetNode interfacenode = selected.entry;
            if (1463366291 * interfacenode.seqStart != -1) {
                if (guard <= 2093108779)
                    throw new IllegalStateException();
                scriptstate.intStack[(scriptstate.intStackSize -= 1803142971)
                        * 1830323725
                        - 1] = (-1930796557
                        * interfacenode.seqEnd);
            } else
                scriptstate.intStack[(scriptstate.intStackSize -= 1803142971)
                        * 1830323725
                        - 1] = 0;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "eq.qu(" + ')');
        }
    }

    /**
     * Passes the selected reference's widget entry and the script state to
     * ScriptUtil.setScriptIntSlot, which does the stack work.
     */
    static final void pushItemAnimation(ScriptState scriptstate, byte guard) {
        try {
            SceneRef selected;
            if (scriptstate.useSecondary) {
                if (guard <= 1)
                    while (true) {
                        /* empty */
                    }
                selected = scriptstate.secondaryRef;
            } else
                selected = scriptstate.primaryRef;
            ScriptUtil.setScriptIntSlot(selected.entry, scriptstate,
                    (byte) 3);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "eq.qr(" + ')');
        }
    }

    /**
     * Throws IllegalStateException while EngineHolder.instance is null, so the instance must be
     * set before any caller asks for it.
     */
    public static Session getSharedHandle(short guard) {
        try {
            if (null == EngineHolder.instance) {
                if (guard == 128)
                    throw new IllegalStateException();
                throw new IllegalStateException("");
            }
            return EngineHolder.instance;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "eq.k(" + ')');
        }
    }

    /**
     * Places node directly before anchor, between anchor.prev and anchor. A node that is already
     * linked (prev not null) is unlinked first, so it never sits in two places.
     */
    public static void insertNodeAfter(LinkedNode node,
                                LinkedNode anchor, int guard) {
        try {
            if (node.prev != null) {
                if (guard == -305682737)
                    throw new IllegalStateException();
                node.unlinkChecked2(1946215674);
            }
            node.next2 = anchor;
            node.prev = anchor.prev;
            // These two back-links read node.next2 and node.prev, so they must come after the
            // node's own links are set.
            node.next2.prev = node;
            node.prev.next2 = node;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "eq.b(" + ')');
        }
    }

    /**
     * Sends a ValueKind.kind60 packet carrying the int -1, built with client.io.cipher. It then
     * replaces FrameState.currentSound with a new SoundPlayer for trackId over
     * FrameSet.fileArchive; that player loads nothing until it is advanced.
     */
    public static void openNewInterface(int trackId, byte guard) {
        try {
            OutgoingPacket opcode60packet = ResourceCache4.createPacketBuffer(ValueKind.kind60, client.io.cipher, -104942236);
            opcode60packet.buffer.writeInt(-1, -833317580);
            client.io.send(opcode60packet, (byte) -30);
            FrameState.currentSound = new SoundPlayer(FrameSet.fileArchive, trackId);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "eq.ai(" + ')');
        }
    }
}
