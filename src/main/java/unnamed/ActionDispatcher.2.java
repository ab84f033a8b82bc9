package unnamed;

import java.util.Random;

/**
 * Builds fraction tables and shuffled byte tables, and turns a chosen menu entry into the packets
 * and local state updates it triggers.
 */
public class ActionDispatcher {
   public static SharedState sharedState;
   // Sizes are stored scaled by constant multipliers and unscaled on every read.
   public static int tableSize = 0;
   /**
    * Stored as rTableSize * -627676511 and read back with * -1905526431, the same way tableSize is
    * handled.
    */
   static int rTableSize = 0;
   public static int[] primaryTable;
   public static int[] secondaryTable;
   /**
    * The table builders use a literal 12 rather than this field, so changing it alone does not
    * change the tables.
    */
   static final int tableShift = 12;
   /**
    * Holds the 512-byte tables of both permutation methods under one key space, so the same int
    * given to either method returns the same cached array.
    */
   static ObjectCache2 byteCache = new ObjectCache2(16, ScriptCommands3.DEFAULT);

    /**
     * Rebuilds each table only when its requested size differs from the stored one. Entry i is i *
     * 4096 / size, rounded down; for size 8, entry 3 is 1536. Values stay below 4096 and rise with
     * i. A size of 0 on the first call matches the initial stored 0, so no array is created and
     * primaryTable stays null. A negative size throws NegativeArraySizeException. i << 12
     * overflows once i reaches 524288.
     */
    public static void initTables(int tableSize, int rTableSize) {
        if(ActionDispatcher.tableSize * -1851813947 != tableSize) {
            // The new array replaces the old one; any holder of the old reference keeps the old
            // contents.
            primaryTable = new int[tableSize];

            for(int i = 0; i < tableSize; ++i) {
                primaryTable[i] = (i << 12) / tableSize;
            }

            // Stored only after the array is filled, so a throw during the build leaves the old
            // size recorded.
            ActionDispatcher.tableSize = 230627085 * tableSize;
        }

        // Primary is handled first, so the comparison below sees the size just stored.
        if(rTableSize != ActionDispatcher.rTableSize * -1905526431) {
            // When both sizes match, the secondary table aliases the primary instead of being
            // rebuilt. Writes through one then show in the other.
            if(rTableSize != -1851813947 * ActionDispatcher.tableSize) {
                secondaryTable = new int[rTableSize];

                for(int i = 0; i < rTableSize; ++i) {
                    secondaryTable[i] = (i << 12) / rTableSize;
                }
            } else {
                secondaryTable = primaryTable;
            }

            // Recorded in both branches, so an aliased table is not rebuilt by a later call with
            // the same size.
            ActionDispatcher.rTableSize = rTableSize * -627676511;
        }

    }

   /**
    * Returns a 512-byte table for a seed, built once and then served from byteCache. The returned
    * array is the one stored in the cache, so writing to it changes what later callers for the
    * same seed get.
    */
   public static byte[] getSeededPermutation(int seed, int check) {
      try {
         byte[] bytePermutation = (byte[])byteCache.get(seed, 1768125575);
         if(null == bytePermutation) {
            if(check == 1479988412) {
                throw new IllegalStateException();
            }

            bytePermutation = new byte[512];
            // Seeded from the int seed widened to long, the same seed getPermutation derives from
            // the same int.
            Random r = new Random((long)seed);

            int i;
            for(i = 0; i < 255; ++i) {
                if(check == 1479988412) {
                    while(true) {
                    }
                }

                bytePermutation[i] = (byte)i;
            }

            // Shuffle from the top down: step i finalises position 255 - i by swapping it with a
            // lower index picked from r. Later steps only touch lower indices, so each written
            // value is final.
            for(i = 0; i < 255; ++i) {
                if(check == 1479988412) {
                    while(true) {
                    }
                }

                int toBeSwapped = 255 - i;
                int index = RandomUtil.nextBoundedInt(r, toBeSwapped, 1613368257);
                byte tmp = bytePermutation[index];
                bytePermutation[index] = bytePermutation[toBeSwapped];
                // 511 - i masked with 255 is 255 - i; for i = 0 that is 511 and 255. The value
                // stored at position p is also stored at p + 256, so indices 257..511 repeat
                // 1..255.
                toBeSwapped = 511 - i;
                byte tmp1 = tmp;
                bytePermutation[toBeSwapped] = tmp;
                bytePermutation[toBeSwapped & 255] = tmp1;
            }

            // Cached only after the whole table is built. A throw during the build leaves nothing
            // cached for this seed.
            byteCache.put(seed, bytePermutation, (byte)-29);
         }

         return bytePermutation;
      } catch (RuntimeException e) {
         // Every RuntimeException leaves through ErrorWrapper with this method's tag appended.
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vp.k(").append(')').toString());
      }
   }

    static final void executeScript(ScriptState scriptState, int unused) {
        try {
            // Pops the next operand and runs the handler it maps to.
            int handle = scriptState.intStack[(scriptState.loopStart -= -1803142971) * 1830323725];
            // The high 16 bits of handle index ScriptTable.cachedEntries, while the full value
            // goes to OpcodeMapper. A handle whose high part is beyond that array throws, and the
            // throw is wrapped below.
            InteractHandler.invoke(OpcodeMapper.getCachedEntry(handle, (short)-13665), ScriptTable.cachedEntries[handle >> 16], scriptState, 1808662277);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vp.jt(").append(')').toString());
        }
    }

    /**
     * Same table rebuild as initTables, but a RuntimeException is wrapped with this method's tag.
     */
    public static void initTablesChecked(int tableSize, int rTableSize, int unused) {
        try {
            if(ActionDispatcher.tableSize * -1851813947 != tableSize) {
                primaryTable = new int[tableSize];

                for(int i = 0; i < tableSize; ++i) {
                    primaryTable[i] = (i << 12) / tableSize;
                }

                ActionDispatcher.tableSize = 230627085 * tableSize;
            }

            if(rTableSize != ActionDispatcher.rTableSize * -1905526431) {
                if(unused <= -269388468) {
                    while(true) {
                    }
                }

                // Equal sizes make the secondary table alias the primary, as in initTables.
                if(rTableSize != -1851813947 * ActionDispatcher.tableSize) {
                    if(unused <= -269388468) {
                        while(true) {
                        }
                    }

                    secondaryTable = new int[rTableSize];

                    for(int i = 0; i < rTableSize; ++i) {
                        if(unused <= -269388468) {
                            while(true) {
                            }
                        }

                        secondaryTable[i] = (i << 12) / rTableSize;
                    }
                } else {
                    secondaryTable = primaryTable;
                }

                // Recorded after either branch, so a repeat call with this size does nothing.
                ActionDispatcher.rTableSize = rTableSize * -627676511;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vp.n(").append(')').toString());
        }
    }

   /**
    * Same construction and cache as getSeededPermutation, without the tagged error wrapping.
    * Seeding Random with the int widens it to long, so equal keys give equal seeds in both
    * methods.
    */
   public static byte[] getPermutation(int key) {
      byte[] bytePermutation = (byte[])byteCache.get(key, 1877950557);
      if(null == bytePermutation) {
         bytePermutation = new byte[512];
         Random r = new Random(key);

         int i;
         for(i = 0; i < 255; ++i) {
            bytePermutation[i] = (byte)i;
         }

         for(i = 0; i < 255; ++i) {
            int toBeSwapped = 255 - i;
            int index = RandomUtil.nextBoundedInt(r, toBeSwapped, 1907367290);
            byte tmp = bytePermutation[index];
            bytePermutation[index] = bytePermutation[toBeSwapped];
            // Mirror copy at 256 + (255 - i), written together with the final value of position
            // 255 - i.
            bytePermutation[511 - i] = tmp;
            bytePermutation[toBeSwapped] = tmp;
         }

         byteCache.put(key, bytePermutation, (byte)-10);
      }

      return bytePermutation;
   }

   /**
    * Moves World.codebooks to the next entry of ScriptRunner2.entries and stays put on the last
    * one. Always returns 100 whether or not it moved.
    */
   static int cycleSelection(int unused) {
      try {
         int index = World.codebooks.blockFlags * 1932548551;
         if(index < ScriptRunner2.entries.length - 1) {
             World.codebooks = ScriptRunner2.entries[index + 1];
         }

         return 100;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vp.o(").append(')').toString());
      }
   }

    /**
     * Construction always fails. Error is not a RuntimeException, so the catch never wraps it and
     * the Error propagates.
     */
    ActionDispatcher() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vp.<init>(").append(')').toString());
        }
    }

    /**
     * Formats the day, month and year fields of CalendarUtil.calendar as dd/mm/yy, each part
     * padded to two digits. The fields are read after TimeSource.leftCap(timestamp) runs.
     */
    static String formatDate(long timestamp, int unused, int requiredTwo) {
        try {
            TimeSource.leftCap(timestamp);
            // Calendar field 5 is DAY_OF_MONTH, 2 is MONTH and 1 is YEAR.
            int dayOfMonth = CalendarUtil.calendar.get(5);
            // Calendar months count from 0, hence the + 1.
            int month = CalendarUtil.calendar.get(2) + 1;
            int year = CalendarUtil.calendar.get(1);
            // Integer.toString on the first term makes every later + a string concatenation.
            // Without it, dayOfMonth / 10 + dayOfMonth % 10 would be added as ints. A day of 7
            // prints as 07, and year % 100 / 10 with year % 10 gives the last two digits.
            return Integer.toString(dayOfMonth / 10) + dayOfMonth % 10 + "/" + month / 10 + month % 10 + "/" + year % 100 / 10 + year % 10;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vp.b(").append(')').toString());
        }
    }

    /**
     * Scans the grid column by column and counts cells for which floodFill succeeds. The running
     * count is passed as the slot to fill, and the scan stops once 512 slots are used.
     */
    static final void scanInventory(int unused) {
        try {
            int filledSlots = 0;
            ActorConfig config = client.worldView.getActorConfig((byte) 41);

            for (int column = 0; column < client.worldView.getColumnCount(-1570776022); ++column) {
                if (unused != 38985940) {
                    return;
                }

                for (int row = 0; row < client.worldView.getRowCount((byte) -71); ++row) {
                    if (unused != 38985940) {
                        throw new IllegalStateException();
                    }

                    // filledSlots rises only on success, so slots are filled densely from 0.
                    if (Movement.floodFill(config.grid, filledSlots, column, row, true, (byte) 1)) {
                        if (unused != 38985940) {
                            return;
                        }

                        ++filledSlots;
                    }

                    if (filledSlots >= 512) {
                        if (unused != 38985940) {
                            return;
                        }

                        return;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vp.hf(").append(')').toString());
        }
    }

    /**
     * Acts on one menu entry. Null or the registry's empty entry does nothing. Otherwise the
     * decoded op selects which of the independent blocks below send packets or change client
     * state. Blocks are not chained with else, so a new op value must not match two of them.
     */
    static void handleMenuAction(ResourceSource action, int mouseX, int mouseY, int fetchMode) {
        try {
        if (null != action) {
            if (fetchMode <= 620593765) {
                while (true) {
                }
            }

            if (NameRegistry.instance.emptyEntry != action) {
                int sceneX = action.priority * 190982999;
                int sceneY = action.channelCount * 1297035945;
                int op = action.count * -1635259199;
                // propId keeps only the low 32 bits of the long. raw keeps all 64, and the object
                // packets send its upper half.
                int propId = (int) (action.durationTicks * 1004715230205234085L);
                long raw = action.durationTicks * 1004715230205234085L;
                // Ops shifted by 2000 are handled like the base op, so 2003 acts as 3. The shift
                // happens once, so 4003 matches nothing.
                if (op >= 2000) {
                    op -= 2000;
                }

                // World coordinates below are sceneX or sceneY plus this origin's unscaled baseX
                // or baseY.
                TileCoord tp = client.worldView.getTileOrigin(1161663377);
                // Ops 1008 to 1012 all go through the same dispatchPacketEvent call. Other ops
                // skip it.
                if (1008 != op) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    if (1009 != op) {
                        if (fetchMode <= 620593765) {
                            throw new IllegalStateException();
                        }

                        if (op != 1010) {
                            if (fetchMode <= 620593765) {
                                throw new IllegalStateException();
                            }

                            if (op != 1011) {
                                if (1012 == op) {
                                    if (fetchMode <= 620593765) {
                                        while (true) {
                                        }
                                    }

                                    ClientSender.dispatchPacketEvent(op, propId, sceneX, (byte) -22);
                                }
                            } else {
                                ClientSender.dispatchPacketEvent(op, propId, sceneX, (byte) -22);
                            }
                        } else {
                            ClientSender.dispatchPacketEvent(op, propId, sceneX, (byte) -22);
                        }
                    } else {
                        ClientSender.dispatchPacketEvent(op, propId, sceneX, (byte) -22);
                    }
                } else {
                    ClientSender.dispatchPacketEvent(op, propId, sceneX, (byte) -22);
                }

                if (op == 30) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    // Only sets a target when none is pending, so a second op 30 leaves the first
                    // target in place.
                    if (client.pendingTarget == null) {
                        if (fetchMode <= 620593765) {
                            throw new IllegalStateException();
                        }

                        ClickHandler.sendPacketToServer(sceneY, sceneX, (byte) -83);
                        client.pendingTarget = NearestTarget.getLocDefinition(sceneY, sceneX, -726500365);
                        if (client.pendingTarget != null) {
                            if (fetchMode <= 620593765) {
                                throw new IllegalStateException();
                            }

                            WidgetUpdater.markSessionSlot(client.pendingTarget, -23289824);
                        }
                    }
                }

                if (16 == op) {
                    if (fetchMode <= 620593765) {
                        while (true) {
                        }
                    }

                    // Entity, object and widget clicks record clickState 874311990. Tile and walk
                    // clicks (59, 60 and 23) record -1710327653 instead.
                    client.clickX = 752142943 * mouseX;
                    client.clickY = -448664533 * mouseY;
                    client.clickState = 874311990;
                    client.clickCycle = 0;
                    // Fields are written in this order with these write variants; reordering or
                    // swapping a variant changes the bytes sent.
                    OutgoingPacket packet = PacketFactory.createPacketBuffer(PacketType.useItemOnWidget, client.connection.cipher, -813724202);
                    packet.payload.writeShortMixed(client.selectedItemSlot * 143988483, -1706831572);
                    packet.payload.writeByteAlt(KeyState.isModifierHeld(2044182938) ? 1 : 0, 1879244039);
                    packet.payload.writeShortAlt(PlayerSession.localPlayer.serverIndex * 888267637, -1562943132);
                    packet.payload.writeIntAlt(879487779 * ItemSelection.osCounter, -1606024519);
                    packet.payload.writeShortMixed(client.selectedItemId * -2036807549, -1583446752);
                    client.connection.queuePacket(packet, (byte) -6);
                }

                if (op == 8) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    // A player missing from entityTable sends nothing and leaves click state
                    // untouched.
                    CacheEntry entry = (CacheEntry) client.entityTable.get(propId);
                    if (null != entry) {
                        PlayerEntity player = (PlayerEntity) entry.value;
                        client.clickX = mouseX * 752142943;
                        client.clickY = mouseY * -448664533;
                        client.clickState = 874311990;
                        client.clickCycle = 0;
                        OutgoingPacket packet = PacketFactory.createPacketBuffer(PacketType.useItemOnPlayerEntity, client.connection.cipher, 2136326508);
                        packet.payload.writeByteAlt(KeyState.isModifierHeld(1519681554) ? 1 : 0, -26839946);
                        packet.payload.writeShort(propId, -240510473);
                        packet.payload.writeInt(879487779 * ItemSelection.osCounter, 2137861422);
                        packet.payload.writeShortAlt(client.selectedItemSlot * 143988483, -1562943132);
                        packet.payload.writeShortMixed(-2036807549 * client.selectedItemId, 1115614512);
                        client.connection.queuePacket(packet, (byte) -8);
                        // Marks the player's first path point, using the player's size for the
                        // tile config.
                        Renderer.markDestination(player.pathX[0], player.pathY[0], true, Loader.setTileConfig(player.pathX[0], player.pathY[0], player.getSize(1634195264), player.getSize(1759444398), 0, -1968981930), -400312666);
                    }
                }

                if (op == 59) {
                    client.clickX = mouseX * 752142943;
                    client.clickY = mouseY * -448664533;
                    client.clickState = -1710327653;
                    client.clickCycle = 0;
                    OutgoingPacket packet = PacketFactory.createPacketBuffer(PacketType.useItemOnTile, client.connection.cipher, 935762295);
                    packet.payload.writeShort(143988483 * client.selectedItemSlot, -240510473);
                    packet.payload.writeShort(client.selectedItemId * -2036807549, -240510473);
                    // Coordinates go out as world values, not scene values.
                    packet.payload.writeShortAlt(sceneX + tp.baseX * -922054931, -1562943132);
                    packet.payload.writeIntMixed(879487779 * ItemSelection.osCounter, 358907497);
                    packet.payload.writeShortAlt(sceneY + 1064945547 * tp.baseY, -1562943132);
                    client.connection.queuePacket(packet, (byte) 98);
                    Renderer.markDestination(sceneX, sceneY, true, PoolFactory.acquireConfig(sceneX, sceneY, (byte) 12), -1054259605);
                }

                if (op == 58) {
                    if (fetchMode <= 620593765) {
                        while (true) {
                        }
                    }

                    CacheEntry2 locDef = NearestTarget.getLocDefinition(sceneY, sceneX, 444370011);
                    if (locDef != null) {
                        LinkedNode2.sendInteraction(locDef, 1926604113);
                    }
                }

                PacketType packetType = null;
                if (18 == op) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    packetType = PacketType.groundItemOption1;
                } else if (19 == op) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    packetType = PacketType.groundItemOption2;
                } else if (op == 20) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    packetType = PacketType.groundItemOption3;
                } else if (21 == op) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    packetType = PacketType.groundItemOption4;
                } else if (op == 22) {
                    packetType = PacketType.groundItemOption5;
                } else if (op == 1004) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    packetType = PacketType.groundItemOption6;
                }

                // Shared by ground item ops 18 to 22 and 1004. Only the packet type differs.
                if (null != packetType) {
                    client.clickX = mouseX * 752142943;
                    client.clickY = mouseY * -448664533;
                    client.clickState = 874311990;
                    client.clickCycle = 0;
                    OutgoingPacket packet = PacketFactory.createPacketBuffer(packetType, client.connection.cipher, 123964564);
                    BitBuffer buffer = packet.payload;
                    boolean modifierHeld;
                    if (KeyState.isModifierHeld(1799018993)) {
                        if (fetchMode <= 620593765) {
                            throw new IllegalStateException();
                        }

                        modifierHeld = true;
                    } else {
                        modifierHeld = false;
                    }

                    // The modifier key state goes out as a 1 or 0 byte.
                    buffer.writeByte(modifierHeld ? 1 : 0, -395468710);
                    packet.payload.writeShortMixed(sceneX + tp.baseX * -922054931, -770895514);
                    packet.payload.writeShortMixedAlt(propId, 1846786086);
                    packet.payload.writeShortAlt(sceneY + 1064945547 * tp.baseY, -1562943132);
                    client.connection.queuePacket(packet, (byte) 28);
                    TileMarker.mark(sceneX, sceneY, (byte) 74);
                }

                packetType = null;
                if (3 == op) {
                    if (fetchMode <= 620593765) {
                        while (true) {
                        }
                    }

                    packetType = PacketType.objectOption1;
                } else if (op == 4) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    packetType = PacketType.objectOption2;
                } else if (op == 5) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    packetType = PacketType.objectOption3;
                } else if (op == 6) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    packetType = PacketType.objectOption4;
                } else if (1001 == op) {
                    if (fetchMode <= 620593765) {
                        while (true) {
                        }
                    }

                    packetType = PacketType.objectOption5;
                } else if (op == 1002) {
                    if (fetchMode <= 620593765) {
                        while (true) {
                        }
                    }

                    packetType = PacketType.objectOption6;
                }

                if (packetType != null) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    client.clickX = 752142943 * mouseX;
                    client.clickY = mouseY * -448664533;
                    client.clickState = 874311990;
                    client.clickCycle = 0;
                    OutgoingPacket packet = PacketFactory.createPacketBuffer(packetType, client.connection.cipher, -188602670);
                    packet.payload.writeShort(tp.baseX * -922054931 + sceneX, -240510473);
                    packet.payload.writeShortMixed(tp.baseY * 1064945547 + sceneY, -221822452);
                    // Sends the upper 32 bits of raw with the sign bit cleared, so the value is
                    // never negative.
                    packet.payload.writeIntMixed((int) (raw >>> 32) & Integer.MAX_VALUE, 847216487);
                    BitBuffer buffer = packet.payload;
                    boolean modifierHeld;
                    if (KeyState.isModifierHeld(2088940764)) {
                        if (fetchMode <= 620593765) {
                            while (true) {
                            }
                        }

                        modifierHeld = true;
                    } else {
                        modifierHeld = false;
                    }

                    buffer.writeByteAlt(modifierHeld ? 1 : 0, 173105359);
                    client.connection.queuePacket(packet, (byte) -57);
                    // Given the full 64-bit raw, not the truncated propId.
                    ScriptRunner.spawnObject(sceneX, sceneY, raw);
                }

                if (15 == op) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    // propId indexes the widget array directly. Out-of-range values throw and are
                    // wrapped below; a null slot sends nothing.
                    Widget widget = client.widgets[propId];
                    if (widget != null) {
                        if (fetchMode <= 620593765) {
                            return;
                        }

                        client.clickX = mouseX * 752142943;
                        client.clickY = -448664533 * mouseY;
                        client.clickState = 874311990;
                        client.clickCycle = 0;
                        OutgoingPacket packet = PacketFactory.createPacketBuffer(PacketType.useItemOnWidget, client.connection.cipher, 410068232);
                        packet.payload.writeShortMixed(143988483 * client.selectedItemSlot, -385862807);
                        BitBuffer buffer = packet.payload;
                        boolean modifierHeld;
                        if (KeyState.isModifierHeld(1473035666)) {
                            if (fetchMode <= 620593765) {
                                throw new IllegalStateException();
                            }

                            modifierHeld = true;
                        } else {
                            modifierHeld = false;
                        }

                        buffer.writeByteAlt(modifierHeld ? 1 : 0, 1381184174);
                        packet.payload.writeShortAlt(propId, -1562943132);
                        packet.payload.writeIntAlt(ItemSelection.osCounter * 879487779, -75604149);
                        packet.payload.writeShortMixed(client.selectedItemId * -2036807549, -1411564006);
                        client.connection.queuePacket(packet, (byte) 26);
                        Renderer.markDestination(widget.pathX[0], widget.pathY[0], true, Loader.setTileConfig(widget.pathX[0], widget.pathY[0], widget.getSize(1545009264), widget.getSize(1374716087), 0, 23976643), -1662840362);
                    }
                }

                // The single-pass do/while lets break skip the move packet when the walk can start
                // locally through startWalk.
                do {
                    if (60 == op) {
                        if (fetchMode <= 620593765) {
                            return;
                        }

                        // Local walking needs both a non-empty walk queue and a loaded model;
                        // otherwise the move packet is sent.
                        if (client.walkQueueSize * 524846973 > 0) {
                            if (fetchMode <= 620593765) {
                                return;
                            }

                            if (ModelHolder.isLoaded(598337453)) {
                                ScriptRunner2.startWalk(((Widget) PlayerSession.localPlayer).walkState, -922054931 * tp.baseX + sceneX, tp.baseY * 1064945547 + sceneY, (byte) 1);
                                break;
                            }
                        }

                        client.clickX = mouseX * 752142943;
                        client.clickY = mouseY * -448664533;
                        client.clickState = -1710327653;
                        client.clickCycle = 0;
                        OutgoingPacket packet = PacketFactory.createPacketBuffer(PacketType.moveToTile, client.connection.cipher, -1182648838);
                        packet.payload.writeShortAlt(sceneY + tp.baseY * 1064945547, -1562943132);
                        packet.payload.writeShort(sceneX + -922054931 * tp.baseX, -240510473);
                        client.connection.queuePacket(packet, (byte) -22);
                    }
                } while (false);

                packetType = null;
                if (9 == op) {
                    if (fetchMode <= 620593765) {
                        while (true) {
                        }
                    }

                    packetType = PacketType.playerEntityOption1;
                } else if (10 == op) {
                    packetType = PacketType.playerEntityOption2;
                } else if (op == 11) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    packetType = PacketType.playerEntityOption3;
                } else if (12 == op) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    packetType = PacketType.playerEntityOption4;
                } else if (13 == op) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    packetType = PacketType.playerEntityOption5;
                } else if (1003 == op) {
                    packetType = PacketType.playerEntityOption6;
                }

                // Player options 9 to 13 and 1003 share this path. A player absent from
                // entityTable sends nothing.
                if (packetType != null) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    CacheEntry entry = (CacheEntry) client.entityTable.get(propId);
                    if (null != entry) {
                        if (fetchMode <= 620593765) {
                            return;
                        }

                        PlayerEntity player = (PlayerEntity) entry.value;
                        client.clickX = mouseX * 752142943;
                        client.clickY = -448664533 * mouseY;
                        client.clickState = 874311990;
                        client.clickCycle = 0;
                        OutgoingPacket packet = PacketFactory.createPacketBuffer(packetType, client.connection.cipher, 1090871509);
                        BitBuffer buffer = packet.payload;
                        boolean modifierHeld;
                        if (KeyState.isModifierHeld(1731911059)) {
                            if (fetchMode <= 620593765) {
                                while (true) {
                                }
                            }

                            modifierHeld = true;
                        } else {
                            modifierHeld = false;
                        }

                        buffer.writeByte(modifierHeld ? 1 : 0, -1599174301);
                        packet.payload.writeShortMixed(propId, -1680689837);
                        client.connection.queuePacket(packet, (byte) 82);
                        Renderer.markDestination(player.pathX[0], player.pathY[0], true, Loader.setTileConfig(player.pathX[0], player.pathY[0], player.getSize(1845931282), player.getSize(933697061), 0, -2049074495), -124409359);
                    }
                }

                if (2 == op) {
                    client.clickX = mouseX * 752142943;
                    client.clickY = mouseY * -448664533;
                    client.clickState = 874311990;
                    client.clickCycle = 0;
                    OutgoingPacket packet = PacketFactory.createPacketBuffer(PacketType.useItemOnObject, client.connection.cipher, 479668669);
                    packet.payload.writeIntAlt(879487779 * ItemSelection.osCounter, 2059081051);
                    BitBuffer buffer = packet.payload;
                    boolean modifierHeld;
                    if (KeyState.isModifierHeld(2012346302)) {
                        if (fetchMode <= 620593765) {
                            return;
                        }

                        modifierHeld = true;
                    } else {
                        modifierHeld = false;
                    }

                    buffer.writeByte(modifierHeld ? 1 : 0, 1089496657);
                    packet.payload.writeShortMixedAlt(sceneX + tp.baseX * -922054931, 1830999781);
                    packet.payload.writeShortMixedAlt(sceneY + 1064945547 * tp.baseY, 1887149997);
                    packet.payload.writeShort(-2036807549 * client.selectedItemId, -240510473);
                    // Same upper-half encoding as the object options: the sign bit of the top 32
                    // bits is cleared.
                    packet.payload.writeInt((int) (raw >>> 32) & Integer.MAX_VALUE, -440196162);
                    packet.payload.writeShortMixedAlt(143988483 * client.selectedItemSlot, 1892047058);
                    client.connection.queuePacket(packet, (byte) 55);
                    ScriptRunner.spawnObject(sceneX, sceneY, raw);
                }

                if (op == 23) {
                    // Same choice as op 60: local walk when possible, otherwise a packet from
                    // MovePackets.
                    if (524846973 * client.walkQueueSize > 0 && ModelHolder.isLoaded(598337453)) {
                        ScriptRunner2.startWalk(((Widget) PlayerSession.localPlayer).walkState, sceneX + -922054931 * tp.baseX, sceneY + tp.baseY * 1064945547, (byte) 1);
                    } else {
                        OutgoingPacket packet = MovePackets.build(sceneX, sceneY, propId, 10768184);
                        // propId 1 appends a trailer of map angle, zoom, offset and the local
                        // player's position. Any other value records the click instead. Either way
                        // the packet is queued and the destination marked.
                        if (1 == propId) {
                            packet.payload.writeByte(-1, 121399817);
                            packet.payload.writeByte(-1, 1148973621);
                            packet.payload.writeShort((int) client.mapAngle, -240510473);
                            packet.payload.writeByte(57, -770724148);
                            packet.payload.writeByte(402258447 * client.mapZoom, -370087691);
                            packet.payload.writeByte(-1295694921 * client.mapOffset, 1034408266);
                            packet.payload.writeByte(89, 907254657);
                            Vector3 vector = PlayerSession.localPlayer.getTransform().translation;
                            // Position components are cast to int before writing as shorts, so
                            // fractions are dropped.
                            packet.payload.writeShort((int) vector.x, -240510473);
                            packet.payload.writeShort((int) vector.z, -240510473);
                            packet.payload.writeByte(63, 417693756);
                        } else {
                            client.clickX = 752142943 * mouseX;
                            client.clickY = mouseY * -448664533;
                            client.clickState = -1710327653;
                            client.clickCycle = 0;
                        }

                        client.connection.queuePacket(packet, (byte) -37);
                        Renderer.markDestination(sceneX, sceneY, true, PoolFactory.acquireConfig(sceneX, sceneY, (byte) -20), 1170479329);
                    }
                }

                packetType = null;
                if (op == 44) {
                    packetType = PacketType.widgetOption1;
                } else if (op == 45) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    packetType = PacketType.widgetOption2;
                } else if (46 == op) {
                    if (fetchMode <= 620593765) {
                        while (true) {
                        }
                    }

                    packetType = PacketType.widgetOption3;
                } else if (op == 47) {
                    packetType = PacketType.widgetOption4;
                } else if (op == 48) {
                    if (fetchMode <= 620593765) {
                        while (true) {
                        }
                    }

                    packetType = PacketType.widgetOption5;
                } else if (49 == op) {
                    packetType = PacketType.widgetOption6;
                } else if (op == 50) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    packetType = PacketType.widgetOption7;
                } else if (op == 51) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    packetType = PacketType.widgetOption8;
                } else if (op == 52) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    packetType = PacketType.widgetOption9;
                } else if (op == 53) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    packetType = PacketType.widgetOption10;
                }

                // Widget options 44 to 53 share this path and send only the modifier byte and
                // propId.
                if (packetType != null) {
                    if (fetchMode <= 620593765) {
                        return;
                    }

                    Widget widget = client.widgets[propId];
                    if (null != widget) {
                        if (fetchMode <= 620593765) {
                            return;
                        }

                        client.clickX = 752142943 * mouseX;
                        client.clickY = mouseY * -448664533;
                        client.clickState = 874311990;
                        client.clickCycle = 0;
                        OutgoingPacket packet = PacketFactory.createPacketBuffer(packetType, client.connection.cipher, 2089471469);
                        BitBuffer buffer = packet.payload;
                        boolean modifierHeld;
                        if (KeyState.isModifierHeld(2075434860)) {
                            if (fetchMode <= 620593765) {
                                return;
                            }

                            modifierHeld = true;
                        } else {
                            modifierHeld = false;
                        }

                        buffer.writeByte(modifierHeld ? 1 : 0, 1132433673);
                        packet.payload.writeShortMixed(propId, 1177647367);
                        client.connection.queuePacket(packet, (byte) -16);
                        Renderer.markDestination(widget.pathX[0], widget.pathY[0], true, Loader.setTileConfig(widget.pathX[0], widget.pathY[0], widget.getSize(988433675), widget.getSize(1574475349), 0, 145184362), 694679219);
                    }
                }

                if (17 == op) {
                    client.clickX = 752142943 * mouseX;
                    client.clickY = mouseY * -448664533;
                    client.clickState = 874311990;
                    client.clickCycle = 0;
                    OutgoingPacket packet = PacketFactory.createPacketBuffer(PacketType.useItemOnGroundItem, client.connection.cipher, 1803983409);
                    packet.payload.writeShortMixed(propId, 1016964907);
                    packet.payload.writeShortAlt(client.selectedItemId * -2036807549, -1562943132);
                    packet.payload.writeShortMixedAlt(sceneY + 1064945547 * tp.baseY, 1844026837);
                    packet.payload.writeShortAlt(tp.baseX * -922054931 + sceneX, -1562943132);
                    packet.payload.writeShortMixed(143988483 * client.selectedItemSlot, -371600342);
                    BitBuffer buffer = packet.payload;
                    boolean modifierHeld;
                    if (KeyState.isModifierHeld(1571080375)) {
                        if (fetchMode <= 620593765) {
                            return;
                        }

                        modifierHeld = true;
                    } else {
                        modifierHeld = false;
                    }

                    buffer.writeByteAlt(modifierHeld ? 1 : 0, 425387311);
                    packet.payload.writeIntAlt(ItemSelection.osCounter * 879487779, -1306927125);
                    client.connection.queuePacket(packet, (byte) 16);
                    TileMarker.mark(sceneX, sceneY, (byte) 18);
                }

                // Ops 57 and 1007 both pass the entry's label to sendItemAction.
                if (57 != op) {
                    if (op == 1007) {
                        if (fetchMode <= 620593765) {
                            while (true) {
                            }
                        }

                        ByteCodec.sendItemAction(propId, sceneY, sceneX, action.label, (byte) -8);
                    }
                } else {
                    ByteCodec.sendItemAction(propId, sceneY, sceneX, action.label, (byte) -8);
                }

                // Builds the selection title and suffix from the location definition, then returns
                // early. The selection clear and hover mark below are therefore skipped for this
                // op.
                if (op == 25) {
                    if (fetchMode <= 620593765) {
                        while (true) {
                        }
                    }

                    CacheEntry2 def = NearestTarget.getLocDefinition(sceneY, sceneX, -365422836);
                    if (null != def) {
                        // Clears any earlier selection before the new one is applied.
                        ClipboardHandler.clearSelection((byte) 1);
                        PlayerInfo info = client.getInfo(def);
                        EntityTable.applyWidgetState(def, info.getState((byte) -8), 52702089 * info.index, 1880799682);
                        client.selectionTitle = ItemIndex.getDisplayName(def, -2034926933);
                        if (client.selectionTitle == null) {
                            if (fetchMode <= 620593765) {
                                return;
                            }

                            // A missing display name is shown as the text "Null" so selectionTitle
                            // is never left null.
                            client.selectionTitle = "Null";
                        }

                        // 16777215 is 0xFFFFFF, passed as the colour argument of the tag that
                        // follows the template name.
                        client.selectionSuffix = def.templateName + Justification.toColorTag(16777215, (byte) 25);
                    }

                    return;
                }

                // Every other op ends an active selection.
                if (client.selectionActive) {
                    ClipboardHandler.clearSelection((byte) 1);
                }

                if (null != ModelOverride.hoveredEntry) {
                    if (fetchMode <= 620593765) {
                        throw new IllegalStateException();
                    }

                    // The hovered entry is marked only when client.menuDepth unscales to 0.
                    if (0 == 1310732781 * client.menuDepth) {
                        if (fetchMode <= 620593765) {
                            while (true) {
                            }
                        }

                        WidgetUpdater.markSessionSlot(ModelOverride.hoveredEntry, 897690072);
                    }
                }

            }
        }
        } catch (RuntimeException e) {
            // Tagged like the other methods so the wrapped error names where it came from.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vp.bo(").append(')').toString());
        }
    }

}
