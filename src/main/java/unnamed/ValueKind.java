package unnamed;

public class ValueKind {

    public static final ValueKind kind0;
    public static final ValueKind kind1;
    public static final ValueKind kind2;
    public static final ValueKind kind3;
    public static final ValueKind kind4;
    public static final ValueKind kind5;
    public static final ValueKind kind6;
    public static final ValueKind kind7;
    public static final ValueKind kind8;
    public static final ValueKind kind9;
    public static final ValueKind kind10;
    public static final ValueKind kind11;
    public static final ValueKind kind12;
    public static final ValueKind kind13;
    public static final ValueKind kind14;
    public static final ValueKind kind15;
    public static final ValueKind kind16;
    public static final ValueKind kind17;
    public static final ValueKind kind18;
    public static final ValueKind kind19;
    public static final ValueKind kind20;
    public static final ValueKind kind21;
    public static final ValueKind kind22;
    public static final ValueKind kind23;
    public static final ValueKind kind24;
    public static final ValueKind kind25;
    public static final ValueKind kind26;
    public static final ValueKind kind27;
    public static final ValueKind kind28;
    public static final ValueKind kind29;
    public static final ValueKind kind30;
    public static final ValueKind kind31;
    public static final ValueKind kind32;
    public static final ValueKind kind33;
    public static final ValueKind kind34;
    public static final ValueKind kind35;
    public static final ValueKind kind36;
    public static final ValueKind kind37;
    public static final ValueKind kind38;
    public static final ValueKind kind39;
    public static final ValueKind kind40;
    public static final ValueKind kind41;
    public static final ValueKind kind42;
    public static final ValueKind kind43;
    public static final ValueKind kind44;
    public static final ValueKind kind45;
    public static final ValueKind kind46;
    public static final ValueKind kind47;
    public static final ValueKind kind48;
    public static final ValueKind kind49;
    public static final ValueKind kind50;
    public static final ValueKind kind51;
    public static final ValueKind kind52;
    public static final ValueKind kind53;
    public static final ValueKind kind54;
    public static final ValueKind kind55;
    public static final ValueKind kind56;
    public static final ValueKind kind57;
    public static final ValueKind kind58;
    public static final ValueKind kind59;
    public static final ValueKind kind60;
    public static final ValueKind kind61;
    public static final ValueKind kind62;
    public static final ValueKind kind63;
    public static final ValueKind kind64;
    public static final ValueKind kind65;
    public static final ValueKind kind66;
    public static final ValueKind kind67;
    public static final ValueKind kind68;
    public static final ValueKind kind69;
    public static final ValueKind kind70;
    public static final ValueKind kind71;
    public static final ValueKind kind72;
    public static final ValueKind kind73;
    public static final ValueKind kind74;
    final int typeId;
    public static IndexedCache archive;
    public static final ValueKind kind75;
    public static final ValueKind kind76;
    public static final ValueKind kind77;
    public static final ValueKind kind78;
    public static final ValueKind kind79;
    final int extra;
    public static final ValueKind kind80;
    public static final ValueKind kind81;
    public static final ValueKind kind82;
    public static final ValueKind kind83;
    public static LoaderHandle sharedLoader;
    public static final ValueKind kind84;
    public static final ValueKind kind85;
    public static final ValueKind kind86;
    public static final ValueKind kind87;
    public static final ValueKind kind88;
    public static final ValueKind kind89;
    public static final ValueKind kind90;
    public static final ValueKind kind91;
    public static final ValueKind kind92;
    public static final ValueKind kind93;
    public static final ValueKind kind94;
    public static final ValueKind kind95;
    public static final ValueKind kind96;
    public static final ValueKind kind97;
    public static final ValueKind kind98;
    public static final ValueKind kind99;
    public static final ValueKind kind100;
    public static final ValueKind kind101;
    public static final ValueKind kind102;
    public static final ValueKind kind103;
    public static final ValueKind kind104;
    public static final ValueKind kind105;
    public static final ValueKind kind106;
    public static final ValueKind kind107;

    static {
        kind0 = new ValueKind(0, 3);
        kind1 = new ValueKind(1, 1);
        kind2 = new ValueKind(2, 1);
        kind3 = new ValueKind(3, 9);
        kind4 = new ValueKind(4, 8);
        kind5 = new ValueKind(5, 2);
        kind6 = new ValueKind(6, 11);
        kind7 = new ValueKind(7, 16);
        kind8 = new ValueKind(8, 4);
        kind9 = new ValueKind(9, -1);
        kind10 = new ValueKind(10, -2);
        kind11 = new ValueKind(11, -2);
        kind12 = new ValueKind(12, -1);
        kind13 = new ValueKind(13, 8);
        kind14 = new ValueKind(14, -2);
        kind15 = new ValueKind(15, -1);
        kind16 = new ValueKind(16, 9);
        kind17 = new ValueKind(17, -1);
        kind18 = new ValueKind(18, 2);
        kind19 = new ValueKind(19, 4);
        kind20 = new ValueKind(20, -1);
        kind21 = new ValueKind(21, -1);
        kind22 = new ValueKind(22, 8);
        kind23 = new ValueKind(23, 7);
        kind24 = new ValueKind(24, -2);
        kind25 = new ValueKind(25, -1);
        kind26 = new ValueKind(26, 16);
        kind27 = new ValueKind(27, 7);
        kind28 = new ValueKind(28, 8);
        kind29 = new ValueKind(29, -2);
        kind30 = new ValueKind(30, 0);
        kind31 = new ValueKind(31, 6);
        kind32 = new ValueKind(32, 3);
        kind33 = new ValueKind(33, 4);
        kind34 = new ValueKind(34, 7);
        kind35 = new ValueKind(35, 3);
        kind36 = new ValueKind(36, 3);
        kind37 = new ValueKind(37, 8);
        kind38 = new ValueKind(38, -1);
        kind39 = new ValueKind(39, -1);
        kind40 = new ValueKind(40, 9);
        kind41 = new ValueKind(41, 18);
        kind42 = new ValueKind(42, 7);
        kind43 = new ValueKind(43, 3);
        kind44 = new ValueKind(44, 3);
        kind45 = new ValueKind(45, -1);
        kind46 = new ValueKind(46, 3);
        kind47 = new ValueKind(47, -1);
        kind48 = new ValueKind(48, 4);
        kind49 = new ValueKind(49, 9);
        kind50 = new ValueKind(50, 3);
        kind51 = new ValueKind(51, 7);
        kind52 = new ValueKind(52, -1);
        kind53 = new ValueKind(53, 3);
        kind54 = new ValueKind(54, 3);
        kind55 = new ValueKind(55, 3);
        kind56 = new ValueKind(56, 4);
        kind57 = new ValueKind(57, 0);
        kind58 = new ValueKind(58, 3);
        kind59 = new ValueKind(59, 8);
        kind60 = new ValueKind(60, 4);
        kind61 = new ValueKind(61, 7);
        kind62 = new ValueKind(62, 7);
        kind63 = new ValueKind(63, 2);
        kind64 = new ValueKind(64, 0);
        kind65 = new ValueKind(65, 4);
        kind66 = new ValueKind(66, 4);
        kind67 = new ValueKind(67, -1);
        kind68 = new ValueKind(68, -1);
        kind69 = new ValueKind(69, 8);
        kind70 = new ValueKind(70, 1);
        kind71 = new ValueKind(71, -1);
        kind72 = new ValueKind(72, 3);
        kind73 = new ValueKind(73, 3);
        kind74 = new ValueKind(74, 5);
        kind75 = new ValueKind(75, -1);
        kind76 = new ValueKind(76, 8);
        kind77 = new ValueKind(77, -1);
        kind78 = new ValueKind(78, 4);
        kind79 = new ValueKind(79, 3);
        kind80 = new ValueKind(80, 8);
        kind81 = new ValueKind(81, -1);
        kind82 = new ValueKind(82, 9);
        kind83 = new ValueKind(83, 6);
        kind84 = new ValueKind(84, -1);
        kind85 = new ValueKind(85, 9);
        kind86 = new ValueKind(86, -1);
        kind87 = new ValueKind(87, -1);
        kind88 = new ValueKind(88, 3);
        kind89 = new ValueKind(89, 15);
        kind90 = new ValueKind(90, 6);
        kind91 = new ValueKind(91, 9);
        kind92 = new ValueKind(92, 1);
        kind93 = new ValueKind(93, 4);
        kind94 = new ValueKind(94, 1);
        kind95 = new ValueKind(95, -2);
        kind96 = new ValueKind(96, 15);
        kind97 = new ValueKind(97, -2);
        kind98 = new ValueKind(98, -1);
        kind99 = new ValueKind(99, 12);
        kind100 = new ValueKind(100, 0);
        kind101 = new ValueKind(101, -1);
        kind102 = new ValueKind(102, -2);
        kind103 = new ValueKind(103, 8);
        kind104 = new ValueKind(104, 3);
        kind105 = new ValueKind(105, 2);
        kind106 = new ValueKind(106, 11);
        kind107 = new ValueKind(107, 17);
    }

    ValueKind(int typeId, int extra) {
        try {
            this.typeId = typeId * 1746851951;
            this.extra = extra * -989996015;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jc.<init>(").append(')').toString());
        }
    }

    public static void refreshClients(int arg0) {
        try {
            if(PrimaryHolder.instance != null) {
                if(arg0 == -896235808) {
                    while(true) {}
                }
                PrimaryHolder.instance.refresh();
            }
            if(null != SecondaryHolder.instance) {
                if(arg0 == -896235808)
                    return;
                SecondaryHolder.instance.refresh();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jc.r(").append(')').toString());
        }
    }

    static final void updateIo(ScriptState script, int arg1) {
        try {
            if(3 != client.gameState * -656181571)
                return;
            OutgoingPacket pack = ResourceCache4.createPacketBuffer(ValueKind.kind100, client.io.cipher, -2119165300);
            client.io.send(pack, (byte) 42);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jc.ajg(").append(')').toString());
        }
    }

    static final void pushDetectorValue(ScriptState script, int arg1) {
        try {
            script.intStack[(script.intStackSize -= 1803142971) * 1830323725 - 1] = Detector.lastValue * -226901085;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jc.aok(").append(')').toString());
        }
    }

    static final void setFlag(WidgetNode node, WidgetGroup ctx, ScriptState script, int arg3) {
        try {
            boolean state;
            if(script.intStack[1830323725 * (script.intStackSize -= -1803142971)] == 1) {
                if(arg3 != 2142505618)
                    throw new IllegalStateException();
                state = true;
            } else
                state = false;
            node.flagged = state;
            ViewRenderer.invalidate(node, 544920970);
            if(node.stateKey * 892596323 == -1) {
                if(arg3 != 2142505618)
                    throw new IllegalStateException();
                if(!ctx.visible) {
                    if(arg3 != 2142505618) {
                        while(true) {}
                    }
                    ChatSender.sendUpdate(1036543307 * node.entityHashBase, 684687757);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jc.hu(").append(')').toString());
        }
    }

    static void pushLookup(ScriptState script, byte arg1) {
        try {
            int refId = script.intStack[1830323725 * script.intStackSize - 1];
            script.intStack[1830323725 * script.intStackSize - 1] = ModelStore.referenceTable.lookup(refId, 911917926).mappedValue * -1221800365;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jc.p(").append(')').toString());
        }
    }

    static final void updateAudio(ScriptState script, int arg1) {
        try {
            if(client.soundEnabled)
                SoundSystem.instance.update(107160262);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jc.apn(").append(')').toString());
        }
    }

}
