/*
 * Defines the packet kinds the client sends, one instance per opcode from 0 to 107, each built
 * once in the static block. Each constructor call also records the plain size in the static sizes
 * table that sizeOf reads. The static methods are separate helpers: one calls shutdown on two
 * shared states, and the rest are script-op handlers that read or write a ScriptState's stacks,
 * update a widget node or send a packet.
 */
package unnamed;

/**
 * The kinds of packet the client sends: each with its opcode (typeId) and its size, -1 or -2 for
 * a body led by a byte or short length.
 */
public class ValueKind {

    /** Each kind's size by its opcode, filled as the kinds are made (a server reads the client's packets by it). */
    static final int[] sizes = new int[108];

    /**
     * The kindN names carry their opcode as N, as the static block shows; the other names are
     * given to the same opcode order.
     */
    public static final ValueKind playerEntityOption1;
    public static final ValueKind kind1;
    public static final ValueKind kind2;
    public static final ValueKind objectOption1;
    public static final ValueKind kind4;
    public static final ValueKind playerSync;
    public static final ValueKind useItemOnPlayerEntity;
    public static final ValueKind kind7;
    public static final ValueKind moveToTile;
    public static final ValueKind kind9;
    public static final ValueKind kind10;
    public static final ValueKind command;
    public static final ValueKind kind12;
    public static final ValueKind kind13;
    public static final ValueKind kind14;
    public static final ValueKind namedPacket;
    public static final ValueKind objectOption2;
    public static final ValueKind kind17;
    public static final ValueKind kind18;
    public static final ValueKind privilegeRequest;
    public static final ValueKind REPORT;
    public static final ValueKind REQUEST;
    public static final ValueKind kind22;
    public static final ValueKind groundItemOption1;
    public static final ValueKind kind24;
    public static final ValueKind STRING_INPUT;
    public static final ValueKind kind26;
    public static final ValueKind groundItemOption2;
    public static final ValueKind kind28;
    public static final ValueKind kind29;
    public static final ValueKind kind30;
    public static final ValueKind STATE_UPDATE;
    public static final ValueKind playerEntityOption2;
    public static final ValueKind kind33;
    public static final ValueKind groundItemOption3;
    public static final ValueKind playerEntityOption3;
    public static final ValueKind playerEntityOption4;
    public static final ValueKind kind37;
    public static final ValueKind kind38;
    public static final ValueKind kind39;
    public static final ValueKind objectOption3;
    public static final ValueKind useWidget;
    public static final ValueKind groundItemOption4;
    public static final ValueKind playerEntityOption5;
    public static final ValueKind playerEntityOption6;
    public static final ValueKind kind45;
    public static final ValueKind playerOption1;
    public static final ValueKind addFriend;
    public static final ValueKind musicPacket;
    public static final ValueKind objectOption4;
    public static final ValueKind playerOption2;
    public static final ValueKind groundItemOption5;
    public static final ValueKind kind52;
    public static final ValueKind playerOption3;
    public static final ValueKind playerOption4;
    public static final ValueKind playerOption5;
    public static final ValueKind kind56;
    public static final ValueKind closeModal;
    public static final ValueKind playerOption6;
    public static final ValueKind kind59;
    public static final ValueKind kind60;
    public static final ValueKind kind61;
    public static final ValueKind groundItemOption6;
    public static final ValueKind groupAction;
    public static final ValueKind idlePing;
    public static final ValueKind kind65;
    public static final ValueKind packedPosition;
    public static final ValueKind kind67;
    public static final ValueKind kind68;
    public static final ValueKind kind69;
    public static final ValueKind kind70;
    public static final ValueKind stateUpdate;
    public static final ValueKind playerOption7;
    public static final ValueKind playerOption8;
    public static final ValueKind primaryClickPacket;
    /**
     * The opcode multiplied by a fixed constant with int overflow, not the plain opcode; the plain
     * opcode survives only as the index into sizes.
     */
    final int typeId;
    public static IndexedCache archive;
    public static final ValueKind menuActionPacket;
    public static final ValueKind kind76;
    public static final ValueKind kind77;
    public static final ValueKind keepAlive;
    public static final ValueKind playerOption9;
    /**
     * The size multiplied by a fixed constant, as with typeId; sizeOf gives the plain value.
     */
    final int size;
    public static final ValueKind kind80;
    public static final ValueKind REMOVE_CONTACT;
    public static final ValueKind objectOption5;
    public static final ValueKind kind83;
    /**
     * ObjectCache.applyFlags reads this, so it must be set before that method runs.
     */
    public static MessageWriter sharedLoader;
    public static final ValueKind kind84;
    public static final ValueKind objectOption6;
    public static final ValueKind kind86;
    public static final ValueKind kind87;
    public static final ValueKind playerOption10;
    public static final ValueKind useItemOnGroundItem;
    public static final ValueKind kind90;
    public static final ValueKind gcReport;
    public static final ValueKind kind92;
    public static final ValueKind secondaryClickPacket;
    public static final ValueKind kind94;
    public static final ValueKind kind95;
    public static final ValueKind playerActionPacket;
    public static final ValueKind kind97;
    public static final ValueKind kind98;
    public static final ValueKind useItemOnTile;
    public static final ValueKind kind100;
    public static final ValueKind kind101;
    public static final ValueKind graphicsInfo;
    public static final ValueKind kind103;
    public static final ValueKind sessionReset;
    public static final ValueKind kind105;
    public static final ValueKind useItemOnWidget;
    public static final ValueKind useItemOnObject;

    static {
        // Opcodes run 0 to 107 in order with no gaps or repeats, so each of the 108 sizes slots is
        // set exactly once. sizes is declared above this block and Java runs static initializers
        // in text order, so the array exists before the first constructor call; moving its
        // declaration below this block would make the constructor fail.
        playerEntityOption1 = new ValueKind(0, 3);
        kind1 = new ValueKind(1, 1);
        kind2 = new ValueKind(2, 1);
        objectOption1 = new ValueKind(3, 9);
        kind4 = new ValueKind(4, 8);
        playerSync = new ValueKind(5, 2);
        useItemOnPlayerEntity = new ValueKind(6, 11);
        kind7 = new ValueKind(7, 16);
        moveToTile = new ValueKind(8, 4);
        // Negative sizes mark a length-prefixed body, as sizeOf describes; e.g. command (11) is
        // -2.
        kind9 = new ValueKind(9, -1);
        kind10 = new ValueKind(10, -2);
        command = new ValueKind(11, -2);
        kind12 = new ValueKind(12, -1);
        kind13 = new ValueKind(13, 8);
        kind14 = new ValueKind(14, -2);
        namedPacket = new ValueKind(15, -1);
        objectOption2 = new ValueKind(16, 9);
        kind17 = new ValueKind(17, -1);
        kind18 = new ValueKind(18, 2);
        privilegeRequest = new ValueKind(19, 4);
        REPORT = new ValueKind(20, -1);
        REQUEST = new ValueKind(21, -1);
        kind22 = new ValueKind(22, 8);
        groundItemOption1 = new ValueKind(23, 7);
        kind24 = new ValueKind(24, -2);
        STRING_INPUT = new ValueKind(25, -1);
        kind26 = new ValueKind(26, 16);
        groundItemOption2 = new ValueKind(27, 7);
        kind28 = new ValueKind(28, 8);
        kind29 = new ValueKind(29, -2);
        // Size 0 means the opcode alone with no body; closeModal, idlePing and kind100 are the
        // other kinds sized 0.
        kind30 = new ValueKind(30, 0);
        STATE_UPDATE = new ValueKind(31, 6);
        playerEntityOption2 = new ValueKind(32, 3);
        kind33 = new ValueKind(33, 4);
        groundItemOption3 = new ValueKind(34, 7);
        playerEntityOption3 = new ValueKind(35, 3);
        playerEntityOption4 = new ValueKind(36, 3);
        kind37 = new ValueKind(37, 8);
        kind38 = new ValueKind(38, -1);
        kind39 = new ValueKind(39, -1);
        objectOption3 = new ValueKind(40, 9);
        useWidget = new ValueKind(41, 18);
        groundItemOption4 = new ValueKind(42, 7);
        playerEntityOption5 = new ValueKind(43, 3);
        playerEntityOption6 = new ValueKind(44, 3);
        kind45 = new ValueKind(45, -1);
        playerOption1 = new ValueKind(46, 3);
        addFriend = new ValueKind(47, -1);
        musicPacket = new ValueKind(48, 4);
        objectOption4 = new ValueKind(49, 9);
        playerOption2 = new ValueKind(50, 3);
        groundItemOption5 = new ValueKind(51, 7);
        kind52 = new ValueKind(52, -1);
        playerOption3 = new ValueKind(53, 3);
        playerOption4 = new ValueKind(54, 3);
        playerOption5 = new ValueKind(55, 3);
        kind56 = new ValueKind(56, 4);
        closeModal = new ValueKind(57, 0);
        playerOption6 = new ValueKind(58, 3);
        kind59 = new ValueKind(59, 8);
        kind60 = new ValueKind(60, 4);
        kind61 = new ValueKind(61, 7);
        groundItemOption6 = new ValueKind(62, 7);
        groupAction = new ValueKind(63, 2);
        idlePing = new ValueKind(64, 0);
        kind65 = new ValueKind(65, 4);
        packedPosition = new ValueKind(66, 4);
        kind67 = new ValueKind(67, -1);
        kind68 = new ValueKind(68, -1);
        kind69 = new ValueKind(69, 8);
        kind70 = new ValueKind(70, 1);
        stateUpdate = new ValueKind(71, -1);
        playerOption7 = new ValueKind(72, 3);
        playerOption8 = new ValueKind(73, 3);
        primaryClickPacket = new ValueKind(74, 5);
        menuActionPacket = new ValueKind(75, -1);
        kind76 = new ValueKind(76, 8);
        kind77 = new ValueKind(77, -1);
        keepAlive = new ValueKind(78, 4);
        playerOption9 = new ValueKind(79, 3);
        kind80 = new ValueKind(80, 8);
        REMOVE_CONTACT = new ValueKind(81, -1);
        objectOption5 = new ValueKind(82, 9);
        kind83 = new ValueKind(83, 6);
        kind84 = new ValueKind(84, -1);
        objectOption6 = new ValueKind(85, 9);
        kind86 = new ValueKind(86, -1);
        kind87 = new ValueKind(87, -1);
        playerOption10 = new ValueKind(88, 3);
        useItemOnGroundItem = new ValueKind(89, 15);
        kind90 = new ValueKind(90, 6);
        gcReport = new ValueKind(91, 7);
        kind92 = new ValueKind(92, 1);
        // The minimap's walk (ActionDispatcher, op 23 with 1): the walk's 5 bytes and the 13 of its trailer.
        secondaryClickPacket = new ValueKind(93, 18);
        kind94 = new ValueKind(94, 1);
        kind95 = new ValueKind(95, -2);
        playerActionPacket = new ValueKind(96, 15);
        kind97 = new ValueKind(97, -2);
        kind98 = new ValueKind(98, -1);
        useItemOnTile = new ValueKind(99, 12);
        kind100 = new ValueKind(100, 0);
        kind101 = new ValueKind(101, -1);
        graphicsInfo = new ValueKind(102, -2);
        kind103 = new ValueKind(103, 8);
        sessionReset = new ValueKind(104, 1);
        kind105 = new ValueKind(105, 2);
        useItemOnWidget = new ValueKind(106, 11);
        useItemOnObject = new ValueKind(107, 17);
    }

    /**
     * Stores opcode and size in scaled form and records the plain size under the opcode; an opcode
     * outside 0 to 107 fails the array write, which leaves wrapped by ErrorReporter.
     */
    ValueKind(int typeId, int size) {
        try {
            this.typeId = typeId * 1746851951;
            this.size = size * -989996015;
            // So sizeOf(107) gives 17 for useItemOnObject and sizeOf(71) gives -1 for stateUpdate.
            sizes[typeId] = size;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jc.<init>(").append(')').toString());
        }
    }

    /** The size of the kind with this opcode: fixed, or -1 (a u8 length leads the body) or -2 (a u16 length). */
    public static int sizeOf(int typeId) {
        // No bounds check: an opcode outside 0 to 107 throws ArrayIndexOutOfBoundsException.
        return sizes[typeId];
    }

    /**
     * Calls shutdown on ActionDispatcher.cachedState and then on PlayerSync2.syncState, each only
     * when it is set; the references stay in place afterwards, so a second call calls shutdown on
     * them again.
     */
    public static void refreshClients(int guard) {
        try {
            if(ActionDispatcher.cachedState != null) {
                if(guard == -896235808) {
                    while(true) {}
                }
                ActionDispatcher.cachedState.shutdown();
            }
            if(null != PlayerSync2.syncState) {
                if(guard == -896235808)
                    return;
                PlayerSync2.syncState.shutdown();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jc.r(").append(')').toString());
        }
    }

    /**
     * Sends a packet only when gameState, multiplied by its constant, equals 3; in any other state
     * nothing is sent.
     */
    static final void updateIo(ScriptState script, int guard) {
        try {
            if(3 != client.gameState * -656181571)
                return;
            // kind100 has size 0 in the table, so the packet built here carries only its opcode,
            // enciphered with the connection's cipher.
            OutgoingPacket pack = ResourceCache4.createPacketBuffer(ValueKind.kind100, client.io.cipher, -2119165300);
            client.io.send(pack, (byte) 42);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jc.ajg(").append(')').toString());
        }
    }

    /**
     * Adjusts intStackSize by its step and writes LocalPlayer.index, multiplied by a constant,
     * into the slot below the new scaled size, as pushZero in ObjectCache does with 0.
     */
    static final void pushDetectorValue(ScriptState script, int guard) {
        try {
            script.intStack[(script.intStackSize -= 1803142971) * 1830323725 - 1] = LocalPlayer.index * -226901085;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jc.aok(").append(')').toString());
        }
    }

    /**
     * Sets node.flagged from the int read off the int stack, 1 meaning true and any other value
     * false, then calls ViewRenderer.markSessionSlot on the node. Only when the node's scaled
     * stateKey is -1 and ctx is not visible does it also call ChatSender.queueTrack with the
     * node's scaled entityHashBase. Callers must pass guard 2142505618, or the checks on these
     * paths throw.
     */
    static final void setFlag(WidgetNode node, WidgetGroup ctx, ScriptState script, int guard) {
        try {
            boolean state;
            // The index is computed after the subtraction, so the value read is the one at the
            // adjusted size.
            if(script.intStack[1830323725 * (script.intStackSize -= -1803142971)] == 1) {
                if(guard != 2142505618)
                    throw new IllegalStateException();
                state = true;
            } else
                state = false;
            node.flagged = state;
            ViewRenderer.markSessionSlot(node, 544920970);
            // Checked after markSessionSlot, so the queueTrack call always follows the flag
            // change.
            if(node.stateKey * 892596323 == -1) {
                if(guard != 2142505618)
                    throw new IllegalStateException();
                if(!ctx.visible) {
                    if(guard != 2142505618) {
                        while(true) {}
                    }
                    ChatSender.queueTrack(1036543307 * node.entityHashBase, 684687757);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jc.hu(").append(')').toString());
        }
    }

    /**
     * Replaces the top int, read as a definition id, with that definition's cost from
     * ModelStore.definitionStore, multiplied by a constant; intStackSize is read but not changed,
     * so the stack keeps its depth.
     */
    static void pushLookup(ScriptState script, byte guard) {
        try {
            int refId = script.intStack[1830323725 * script.intStackSize - 1];
            script.intStack[1830323725 * script.intStackSize - 1] = ModelStore.definitionStore.getDefinition(refId, 911917926).cost * -1221800365;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jc.p(").append(')').toString());
        }
    }

    /**
     * Does nothing unless client.soundEnabled is set; only then is resetCall invoked on
     * RemoteCallId.ID_4.
     */
    static final void updateAudio(ScriptState script, int guard) {
        try {
            if(client.soundEnabled)
                RemoteCallId.ID_4.resetCall(107160262); // guess: same shape as WorkerPool.onClientFlag (flag, then a page call); which unused id is not known
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jc.apn(").append(')').toString());
        }
    }

}
