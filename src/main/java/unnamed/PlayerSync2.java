package unnamed;

public class PlayerSync2 {

    /**
     * Per-index sync flags. The 1 bit decides which of the two sweeps over a list visits the index
     * in runSyncPass. The 2 bit is set during a pass for indices that were passed over or newly
     * created, and the shift at the end of the pass moves it into the 1 bit for the next packet.
     * The init methods reset the value to 0 for every index they list.
     */
    static byte[] syncFlags;
    static final int SYNC_OPCODE_ALT = 2;
    /**
     * Appearance bytes last received for each index under mask bit 32. decodePlayerStep and the
     * init methods replay them through readUpdate on a newly created widget, so a player keeps its
     * look until new appearance bytes arrive. The reset methods set every entry back to null.
     */
    static ByteBuffer2[] extendedBuffers;
    /**
     * Length of highDetailIndices. It is always read as highDetailCount * 682184697 and appended
     * to by subtracting 999669175 first, so any new code that touches it must use the same pair of
     * factors or the length will be misread.
     */
    static int highDetailCount;
    /**
     * Indices that had a widget in client.widgets when the lists were last rebuilt. Right after an
     * init method, the local index is its only entry.
     */
    static int[] highDetailIndices;
    /**
     * Length of lowDetailIndices, read as lowDetailCount * -183540569 and appended to by
     * subtracting 988806377 first; the factors must stay paired in the same way as for
     * highDetailCount.
     */
    static int lowDetailCount;
    /**
     * Indices without a widget at the last rebuild. Right after an init method, every index from 1
     * to 2047 other than the local one is listed here and has a fresh syncInfos slot.
     */
    static int[] lowDetailIndices;
    /**
     * Per-index movement mode, set by mask bit 128. It is used whenever an update carries no
     * movement type of its own. The reset methods set it back to EnumValue.ONE.value.
     */
    static byte[] movementModes;
    /**
     * Indices queued for extended info while the bit pass creates players.
     * applyPendingExtendedInfo reads one mask per entry in this order, so the queue order must
     * match the order of the mask blocks in the stream.
     */
    static int[] pendingUpdateIndices;
    /**
     * Compact state for indices without a widget. Its slot field holds plane from bit 28 up,
     * region X in bits 14 to 21 and region Y in bits 0 to 7; the layout is built before
     * multiplying by 670176655 and recovered by multiplying by 457140591. The other fields are
     * copied onto the widget when decodePlayerStep creates it, after which the entry is set to
     * null.
     */
    static ScriptOps9[] syncInfos;
    /**
     * Queue length for pendingUpdateIndices, read as pendingUpdateCount * 99510031 and advanced by
     * adding 1939711983 before each write. readPlayerInfo sets it to 0 before each pass.
     */
    static int pendingUpdateCount;
    static SampleMixer syncState;
    static final int FIRST_INDEX = 1;

    static {
        // Every array gets 2048 entries, which is the bound of each index loop in this file. Index
        // 0 exists in each array, but the init and rebuild loops start at 1, so index 0 never
        // enters either list.
        syncFlags = new byte[2048];
        extendedBuffers = new ByteBuffer2[2048];
        highDetailCount = 0;
        highDetailIndices = new int[2048];
        lowDetailCount = 0;
        lowDetailIndices = new int[2048];
        movementModes = new byte[2048];
        syncInfos = new ScriptOps9[2048];
        pendingUpdateCount = 0;
        pendingUpdateIndices = new int[2048];
    }

    /**
     * Decodes one low-detail entry from a 2-bit opcode and returns true only when opcode 0 has
     * created a widget, which tells runSyncPass to set the entry's 2 bit. Opcodes 1, 2 and 3 only
     * rewrite the packed syncInfos slot and read 2, 5 and 18 further bits. Opcode 0 reads at least
     * 14 further bits and requires that no widget exists yet for the index. Every branch reads
     * syncInfos[playerIndex], so an init method must have given the index a slot first.
     */
    static boolean decodePlayerStep(BitBuffer buffer, int playerIndex) {
        int opcode = buffer.readBitsChecked(2, 58038866);
        if (opcode == 0) {
            // An optional nested update comes before the local coordinates. Its bits must be
            // consumed here, or the 6-bit fields below would be read from the wrong offset. It is a
            // position step (opcode 1 to 3) of the compact slot for the same index.
            if (buffer.readBitsChecked(1, 1617957680) != 0) {
                decodePlayerStep(buffer, playerIndex);
            }

            // Local offsets within the region, each 0 to 63 from 6 bits, added to the region
            // origin below.
            int localX = buffer.readBitsChecked(6, -203387688);
            int localY = buffer.readBitsChecked(6, 790708014);
            // A set bit queues the index for extended info. applyPendingExtendedInfo later fetches
            // the widget from client.widgets, which is filled a few lines below in this same call.
            boolean hasUpdate = buffer.readBitsChecked(1, 1128581652) == 1;
            if (hasUpdate) {
                // Appends playerIndex to the queue. The slot written is the count after the
                // increment, read through 99510031, minus one, which matches the loop bound in
                // applyPendingExtendedInfo.
                pendingUpdateIndices[(pendingUpdateCount += 1939711983) * 99510031 - 1] = playerIndex;
            }

            // Opcode 0 for an index that already has a widget throws, and the exception propagates
            // out of runSyncPass and readPlayerInfo.
            if (null != client.widgets[playerIndex]) {
                throw new RuntimeException();
            } else {
                ScriptOps9 slot = syncInfos[playerIndex];
                // The widget is stored in client.widgets at once, so the rebuild at the end of
                // runSyncPass moves this index into the high-detail list for the next packet.
                Widget player = client.widgets[playerIndex] = new Widget(client.worldView.getScene((byte)-60));
                player.index = 169055453 * playerIndex;
                // Replays appearance bytes kept from an earlier mask bit 32 update, so a
                // re-created player looks the same before any new appearance arrives.
                if (null != extendedBuffers[playerIndex]) {
                    player.readUpdate(extendedBuffers[playerIndex], (byte)32);
                }

                // Rotation comes from slot.highBound and slotRadius from slot.lowBound. A slot
                // fresh from an init method holds 0 in highBound and the shared fixed lowBound
                // value.
                player.setRotation(slot.highBound * -1136474173, true, 1645155706);
                player.slotRadius = 2101514433 * slot.lowBound;
                int packed = 457140591 * slot.slot;
                // Unpacks the slot layout: plane from bit 28 up, region X from bits 14 to 21 and
                // region Y from bits 0 to 7.
                int plane = packed >> 28;
                int regionX = packed >> 14 & 255;
                int regionY = packed & 255;
                TileCoord mapRegion = client.worldView.getBase(-679786129);
                // Each region step spans 64 tiles (shift 6). Example: region X 50 with local X 10
                // gives 3200 + 10 = 3210, from which the world base's X is subtracted to get a
                // base-relative tile; Y is built the same way.
                int tileX = localX + (regionX << 6) - mapRegion.localX * -922054931;
                int tileY = localY + (regionY << 6) - mapRegion.localY * 1064945547;
                player.speaking = slot.enabled;
                player.interacting = slot.dirty;
                // The first path step's flag takes the mode stored for this index by mask bit 128,
                // or EnumValue.ONE.value if nothing has set it since the last reset.
                player.pathFlags[0] = movementModes[playerIndex];
                // Plane and flagBits start out equal. Only flagBits is raised by one on a bridge
                // tile; plane keeps the value from the stream.
                player.plane = player.flagBits = (byte)plane;
                if (client.worldView.getCollisionMap((byte)39).isBridge(tileX, tileY, (byte)97)) {
                    ++player.flagBits;
                }

                // The widget is placed on the computed tile. Clearing dead afterwards makes
                // applyExtendedInfo take its non-dead branches for this widget: forced moves are
                // offset from pathXs[0] and pathYs[0], and the closing teleport or walk is
                // skipped.
                player.teleportTo(tileX, tileY, (byte)58);
                player.dead = false;
                // The slot is dropped once the widget exists. Opcodes 1 to 3 need a slot, so this
                // index can take compact steps again only after an init method gives it a new one.
                syncInfos[playerIndex] = null;
                return true;
            }
        } else if (opcode == 1) {
            // Opcode 1 changes only the plane: the 2-bit delta is added and the sum is wrapped to
            // 0..3, while the low 28 bits with both region coordinates are kept. Example: plane 3
            // with delta 2 gives 5 & 3 = 1.
            int planeDelta = buffer.readBitsChecked(2, -379778010);
            int packed = 457140591 * syncInfos[playerIndex].slot;
            syncInfos[playerIndex].slot = ((packed & 268435455) + ((planeDelta + (packed >> 28) & 3) << 28)) * 670176655;
            return false;
        } else if (opcode == 2) {
            // Opcode 2 is a one-region step. Of its 5 bits, the top 2 are a plane delta and the
            // low 3 a direction. Example: 22, binary 10110, gives plane delta 2 and direction 6.
            int moveBits = buffer.readBitsChecked(5, -246374216);
            int planeDelta = moveBits >> 3;
            int direction = moveBits & 7;
            int packed = 457140591 * syncInfos[playerIndex].slot;
            int plane = (packed >> 28) + planeDelta & 3;
            int regionX = packed >> 14 & 255;
            int regionY = packed & 255;
            // Direction table: 0 moves X-1 and Y-1, 1 Y-1, 2 X+1 and Y-1, 3 X-1, 4 X+1, 5 X-1 and
            // Y+1, 6 Y+1, 7 X+1 and Y+1. The eight tests are exclusive because direction holds a
            // single value from 0 to 7.
            if (direction == 0) {
                --regionX;
                --regionY;
            }

            if (direction == 1) {
                --regionY;
            }

            if (2 == direction) {
                ++regionX;
                --regionY;
            }

            if (3 == direction) {
                --regionX;
            }

            if (4 == direction) {
                ++regionX;
            }

            if (direction == 5) {
                --regionX;
                ++regionY;
            }

            if (6 == direction) {
                ++regionY;
            }

            if (7 == direction) {
                ++regionX;
                ++regionY;
            }

            // The region values are shifted back without a mask, so they stay inside their 8-bit
            // fields only while each coordinate remains within 0 to 255 after the step.
            syncInfos[playerIndex].slot = ((regionX << 14) + (plane << 28) + regionY) * 670176655;
            return false;
        } else {
            // Opcode 3 is a long jump: 18 bits hold a 2-bit plane delta followed by 8-bit deltas
            // for region X and Y. Each sum wraps within its own field, so a delta of 255 acts as
            // -1. Example: region X 10 with delta 255 gives 265 & 255 = 9.
            int deltaBits = buffer.readBitsChecked(18, 1654995710);
            int planeDelta = deltaBits >> 16;
            int regionXDelta = deltaBits >> 8 & 255;
            int regionYDelta = deltaBits & 255;
            int packed = 457140591 * syncInfos[playerIndex].slot;
            // For Y, the delta is added to the whole packed value before masking, but only the low
            // 8 bits survive and those depend only on region Y and the delta. For X, packed >> 14
            // still carries the plane bits, which the & 255 removes.
            syncInfos[playerIndex].slot = (((planeDelta + (packed >> 28) & 3) << 28) + ((regionXDelta + (packed >> 14) & 255) << 14) + (packed + regionYDelta & 255)) * 670176655;
            return false;
        }
    }

    /**
     * Brings Cipher.sharedSource to the requested state and returns whether that state was
     * reached. If it already matches, nothing changes and true is returned. Otherwise activate or
     * stop is called, and a failed activate turns the request into false. When the state ends up
     * different from where it started, the new state is stored as option 1 or 0 on the session
     * manager's mainMenu clock and a client ping is sent, returning true. False therefore means a
     * start was requested from the stopped state and activate failed.
     */
    public static boolean applyCacheState(boolean enable, int check) {
        try {
            // isPlaying is read once. Every later decision compares against this starting value
            // rather than querying again after activate or stop.
            boolean active = Cipher.sharedSource.isPlaying();
            if (active != enable) {
                if (enable) {
                    if (!Cipher.sharedSource.activate()) {
                        if (check >= -1370122308) {
                            while (true) {}
                        }

                        enable = false;
                    }
                } else {
                    Cipher.sharedSource.stop();
                }

                if (enable != active) {
                    if (check >= -1370122308) {
                        while (true) {}
                    }

                    Config config = ClientRuntime.sessionManager;
                    Clock clock = ClientRuntime.sessionManager.mainMenu;
                    int value;
                    if (enable) {
                        if (check >= -1370122308) {
                            throw new IllegalStateException();
                        }

                        value = 1;
                    } else {
                        value = 0;
                    }

                    // The stored option mirrors the new state: 1 after a successful activate and 0
                    // after stop.
                    config.setOption(clock, value, 699239663);
                    Alignment.sendClientPing((byte)-11);
                    return true;
                }

                return false;
            }

            return true;
        } catch (RuntimeException e) {
            // Runtime failures are wrapped with a short location tag and rethrown; every try block
            // in this file handles errors the same way.
            throw ExceptionWrapper.wrapException(e, "at.fc(" + ')');
        }
    }

    /**
     * Builds the local player's widget from a 30-bit absolute position and gives each other index
     * from 1 to 2047 a compact slot from 18 bits, then byte-aligns the buffer. It restarts both
     * sync lists, with the local index alone in the high-detail list and every slotted index in
     * the low-detail list, and clears syncFlags for all of them. It must run before
     * decodePlayerStep sees those indices, since the slots it creates are what that method reads.
     */
    static final void initLocalPlayer(BitBuffer buffer) {
        // Starts the bit section that alignToByteChecked closes at the end of the method; every
        // bit in between must be consumed in this order.
        buffer.savePositionChecked((byte)-7);
        // The local index is read from client.localPlayerIndex through its factor. The new widget
        // becomes both that client.widgets entry and Player.localPlayer.
        int localIndex = -60445179 * client.localPlayerIndex;
        Widget[] players = client.widgets;
        Widget created = new Widget(client.worldView.getScene((byte)29));
        players[localIndex] = created;
        Player.localPlayer = created;
        Widget player = created;
        player.index = localIndex * 169055453;
        // The 30 bits hold plane in bits 28 and 29, tile X in bits 14 to 27 and tile Y in bits 0
        // to 13. Example: plane 1, X 3200 and Y 3200 pack as (1 << 28) | (3200 << 14) | 3200 and
        // unpack to the same three values.
        int packed = buffer.readBitsChecked(30, -359343242);
        byte plane = (byte)(packed >> 28);
        int tileX = packed >> 14 & 16383;
        int tileY = packed & 16383;
        TileCoord mapRegion = client.worldView.getBase(-370844007);
        // pathXs[0] and pathYs[0] become tiles relative to the world base, the same frame
        // decodePlayerStep uses when it calls teleportTo.
        player.pathXs[0] = tileX - mapRegion.localX * -922054931;
        player.pathYs[0] = tileY - 1064945547 * mapRegion.localY;
        // Scene units are 512 per tile (shift 9), plus getViewRadius in steps of 256. Example: local
        // tile 10 with offset 1 gives 5120 + 256 = 5376.
        player.translateTo((player.pathXs[0] << 9) + (player.getViewRadius(1314152025) << 8), player.getTransform().position.y, (player.pathYs[0] << 9) + (player.getViewRadius(1368924586) << 8));
        player.flagBits = plane;
        player.plane = plane;
        // The viewport plane follows the plane from the stream, not the bridge-adjusted flagBits.
        ViewportUtil.mapIndex = plane * 2052443215;
        // The bridge test uses the base-relative tile. Only flagBits is raised on a bridge; plane
        // keeps the stream value.
        if (client.worldView.getCollisionMap((byte)3).isBridge(player.pathXs[0], player.pathYs[0], (byte)20)) {
            ++player.flagBits;
        }

        // Replays the appearance bytes cached for the local index, if an earlier mask bit 32
        // update left any.
        if (extendedBuffers[localIndex] != null) {
            player.readUpdate(extendedBuffers[localIndex], (byte)86);
        }

        highDetailCount = 0;
        // The high-detail list is restarted with the local index as its only entry. Clearing its
        // flags puts it in the first sweep of the next pass.
        highDetailIndices[(highDetailCount -= 999669175) * 682184697 - 1] = localIndex;
        syncFlags[localIndex] = 0;
        lowDetailCount = 0;

        // Each index from 1 to 2047 except the local one reads 18 bits, so with the local index in
        // that range the loop consumes 2046 * 18 = 36828 bits. Index 0 gets no slot and no list
        // entry.
        for (int index = 1; index < 2048; ++index) {
            if (localIndex != index) {
                // The 18 bits split into 2 bits of plane, 8 bits of region X and 8 bits of region
                // Y, which are spread into the slot layout with region X moved to bit 14 and plane
                // to bit 28. Example: plane 1, X 50 and Y 50 arrive as 78386 and become 268435456
                // + 819200 + 50 = 269254706 before the product.
                int packedRegion = buffer.readBitsChecked(18, -793547748);
                int regionPlane = packedRegion >> 16;
                int regionX = packedRegion >> 8 & 255;
                int regionY = packedRegion & 255;
                ScriptOps9 slot = syncInfos[index] = new ScriptOps9();
                slot.slot = 670176655 * (regionY + ((regionX << 14) + (regionPlane << 28)));
                slot.highBound = 0;
                // Every fresh slot gets this same slotRadius value. decodePlayerStep copies it
                // to the player on creation.
                slot.lowBound = -1728929253;
                // enabled and dirty start false; decodePlayerStep copies them to the widget's
                // speaking and interacting flags when it creates the widget.
                slot.enabled = false;
                slot.dirty = false;
                // Every slotted index joins the low-detail list, so the list ends with 2046
                // entries when the local index is in 1 to 2047.
                lowDetailIndices[(lowDetailCount -= 988806377) * -183540569 - 1] = index;
                syncFlags[index] = 0;
            }
        }

        // Closes the bit section so that the next reads start at a byte boundary.
        buffer.alignToByteChecked(27617337);
    }

    /**
     * Clears the per-index cached state for all 2048 indices, index 0 included: appearance bytes,
     * movement modes (back to EnumValue.ONE.value) and compact slots. It sets highDetailCount to 0
     * and leaves client.widgets unchanged. Because decodePlayerStep reads syncInfos, an init
     * method has to build new slots before the next bit pass.
     */
    static void resetPlayerSlots() {
        highDetailCount = 0;

        for (int index = 0; index < 2048; ++index) {
            extendedBuffers[index] = null;
            movementModes[index] = EnumValue.ONE.value;
            syncInfos[index] = null;
        }

    }

    /**
     * Decodes one player's extended-info blocks chosen by the bits of mask. The blocks are read in
     * a fixed order that must match the stream: 128, 262144, 4, 64, 32768, 1024, 131072, 524288,
     * 2, 1048576, 4096, 16384, 2097152, 4194304, 8388608, 65536, 16, 256, 32, 1, 512. Moving a
     * block, or skipping one whose bit is set, shifts every later read. Bits 8 and 8192 have no
     * block here because they only extend the mask. After the blocks, a player with dead set is
     * teleported or walked to its healthBarOffset and healthBarWidth tile.
     */
    static final void applyExtendedInfo(BitBuffer buffer, int playerIndex, Widget player, int mask) {
        // EnumValue.MINUS_ONE.value marks that this update carried no movement type; the closing
        // block then falls back to movementModes.
        byte movementType = EnumValue.MINUS_ONE.value;
        if ((mask & 128) != 0) {
            // The mode is stored per index rather than on the widget, so it also serves later
            // updates without a type and is copied into pathFlags[0] when decodePlayerStep creates
            // a widget. It is written before the closing block, which therefore sees the new value
            // in the same call.
            movementModes[playerIndex] = buffer.readSignedByte(2077324267);
        }

        if ((mask & 262144) != 0) {
            // Hue is read as an unsigned short but only its low 8 bits survive the byte cast; for
            // example, 300 becomes 44. Both tint cycles are the current client.cycle plus an
            // offset read from the stream, so the tint window starts from when the update arrives.
            player.tintHue = (byte)buffer.readUnsignedShort(-1990170464);
            player.tintSaturation = (byte)buffer.readUnsignedByte(1695761391);
            player.tintLightness = (byte)buffer.readUnsignedByte(1695761391);
            player.tintAlpha = (byte)buffer.readSmallUnsigned((byte)59);
            player.tintStartCycle = (client.cycle * -865391965 + buffer.readUnsignedShortB(-1967463183)) * 394600367;
            player.tintEndCycle = (client.cycle * -865391965 + buffer.readByteSub128Alt((byte)23)) * -1099109063;
        }

        if (0 != (mask & 4)) {
            // Hit entries come first and bar entries second, each with its own count. A hit count
            // of 0 skips the hit loop, but the bar count is still read.
            int hitsplatCount = buffer.readSmallCount(-837379982);
            if (hitsplatCount > 0) {
                for (int hit = 0; hit < hitsplatCount; ++hit) {
                    int soakType = -1;
                    int soakIcon = -1;
                    int soakDamage = -1;
                    int hitType = buffer.readShortValue((short)25132);
                    int damage;
                    // hitType 32767 introduces the long form, followed by the real type, damage,
                    // soak type and soak damage. 32766 means no type (-1) with damage from one
                    // byte. Any other value is the type itself, followed by a short damage. Every
                    // form ends with the delay short.
                    if (32767 == hitType) {
                        hitType = buffer.readShortValue((short)7131);
                        damage = buffer.readShortValue((short)1747);
                        soakType = buffer.readShortValue((short)-15557);
                        soakDamage = buffer.readShortValue((short)29080);
                    } else if (32766 != hitType) {
                        damage = buffer.readShortValue((short)1426);
                    } else {
                        hitType = -1;
                        damage = buffer.readUnsignedByteAlt((byte)112);
                    }

                    int delay = buffer.readShortValue((short)-2149);
                    // Each hit is stamped with the current client.cycle, with the stream delay
                    // passed separately.
                    player.enqueueHit(hitType, damage, soakType, soakDamage, -865391965 * client.cycle, delay, (byte)-103);
                }
            }

            int barCount = buffer.readSmallCount(-1654295893);
            if (barCount > 0) {
                for (int bar = 0; bar < barCount; ++bar) {
                    int barType = buffer.readShortValue((short)22479);
                    int duration = buffer.readShortValue((short)-13705);
                    // A duration of 32767 removes the bar of this type and reads nothing more for
                    // it. Otherwise a start delay and a start fill follow, and an end fill is read
                    // only when duration is above 0; for any other duration the end fill equals
                    // the start fill.
                    if (duration != 32767) {
                        int startDelay = buffer.readShortValue((short)6644);
                        int startFill = buffer.readSmallUnsigned((byte)30);
                        int endFill = duration > 0 ? buffer.readUnsignedByteAlt((byte)6) : startFill;
                        player.addLocation(barType, -865391965 * client.cycle, duration, startDelay, startFill, endFill, (byte)0);
                    } else {
                        player.removeLocation(barType, -1075131140);
                    }
                }
            }
        }

        if ((mask & 64) != 0) {
            // One int is read per entry of EntryCache.getTypes, so the array length and the number of
            // ints read must stay equal.
            int[] slotItems = new int[EntryCache.getTypes((byte)0).length];

            for (int slot = 0; slot < EntryCache.getTypes((byte)0).length; ++slot) {
                slotItems[slot] = buffer.readIntValue(-601412806);
            }

            // A trailing byte follows the per-type ints and is passed to applyItemSlots together
            // with them.
            ByteUtil.applyItemSlots(player, slotItems, buffer.readSmallUnsigned((byte)33), false, 278127939);
        }

        if ((mask & 32768) != 0) {
            // Kept only for the closing block, where 127 means teleport and any other value is the
            // walk mode.
            movementType = buffer.readByte(1695761391);
        }

        if (0 != (mask & 1024)) {
            String message = buffer.readString(-1787568774);
            // Only the local player's own message is added to the message list, with type 2 and
            // flags 0; every player shows the message overhead.
            if (Player.localPlayer == player) {
                SoundSettings.addMessage(2, 0, player.getDisplayName(true, 6112069), player.getPlainName(false, -982733051), player.titledName, message, -593636481);
            }

            player.sayOverhead(message, 0, 0, (byte)-103);
        }

        if (0 != (mask & 131072)) {
            int count = buffer.readUnsignedByteAlt((byte)5);
            int[] ids = new int[count];
            int[] values = new int[count];

            for (int entry = 0; entry < count; ++entry) {
                int id = buffer.readUnsignedShortLE(409356290);
                // An id whose two top bits (mask 49152) are both set is the high half of a 32-bit
                // id, and another 16 bits follow as its low half. Example: 0xC001 followed by 5
                // gives 0xC0010005, while 0x4001 has only one of those bits and stays as it is
                // with no extra read.
                if ((id & 49152) == 49152) {
                    ids[entry] = id << 16 | buffer.readUnsignedShortB(-1967463183);
                } else {
                    ids[entry] = id;
                }

                // Each entry's value follows its id, whichever id length was used.
                values[entry] = buffer.readUnsignedShortB(-1967463183);
            }

            player.setHiddenMaskA(ids, values, -1577526284);
        }

        if ((mask & 524288) != 0) {
            // Bit 524288 replaces the cache contents, since the cache is cleared before the new
            // pairs are stored; bit 1048576 below adds pairs without clearing.
            player.pathCache.clear();
            // The count is one unsigned byte taken straight from buffer.data, so it ranges from 0
            // to 255, and at 0 no pairs follow.
            int count = buffer.data[(buffer.position -= 377536255) * -469647615 - 1] & 255;

            for (int entry = 0; entry < count; ++entry) {
                // Keys here are single bytes and values are ints; the 1048576 block uses short
                // keys instead.
                int key = buffer.readByteSub128Alt((byte)91);
                int value = buffer.readIntMixed(-1198737806);
                player.pathCache.putValue(key, value, (byte)-74);
            }
        }

        if (0 != (mask & 2)) {
            player.lastMoveTick = buffer.readUnsignedShortLE(1730834045) * -1272487945;
            // When idleCounter reads as zero, the turn starts at once and lastMoveTick is
            // replaced by a fixed value.
            if (0 == player.idleCounter * 2000080283) {
                player.turnToward(player.lastMoveTick * -1058860601, 758866275);
                player.lastMoveTick = 1272487945;
            }
        }

        if (0 != (mask & 1048576)) {
            // Pairs go into the same pathCache as for bit 524288 but without a clear. When both
            // bits are set, the 524288 block runs first, so these pairs are added to the freshly
            // cleared cache.
            int count = buffer.data[(buffer.position -= 377536255) * -469647615 - 1] & 255;

            for (int entry = 0; entry < count; ++entry) {
                int key = buffer.readUnsignedShortSub(1810701949);
                int value = buffer.readIntMixed(-1198737806);
                player.pathCache.putValue(key, value, (byte)-76);
            }
        }

        if (0 != (mask & 4096)) {
            // Only the byte value 1 sets speaking; any other value clears it.
            player.speaking = buffer.readUnsignedByteAlt((byte)66) == 1;
        }

        if (0 != (mask & 16384)) {
            // Three parallel arrays of one count are filled entry by entry, with an id int, a
            // value and a delay short each, and passed together, so their lengths always match.
            int count = buffer.readUnsignedByteAlt((byte)83);
            int[] spriteIds = new int[count];
            int[] spriteValues = new int[count];
            int[] spriteDelays = new int[count];

            for (int entry = 0; entry < count; ++entry) {
                spriteIds[entry] = buffer.readIntValue(-601412806);
                spriteValues[entry] = buffer.readSmallCount(-1487868205);
                spriteDelays[entry] = buffer.readUnsignedShortLE(44046293);
            }

            ParticleEmitter.applyLayerSprites(player, spriteIds, spriteValues, spriteDelays, -435334688);
        }

        if ((mask & 2097152) != 0) {
            // The four animation blocks (bits 2097152, 4194304, 256 and 1) share one layout but
            // use different read methods and pass 2, 3, 1 and 0 as the sixth argument of
            // setAnimationSlot. An id of 65535 becomes -1.
            int animationId = buffer.readUnsignedShortSub(1923481334);
            int animationDelay = buffer.readSmallSigned((byte)-1);
            if (animationId == 65535) {
                animationId = -1;
            }

            // The settings byte packs slot in bits 0 to 2, layer in bits 3 to 6 with 15 meaning
            // -1, and a flag in bit 7. Example: 186, binary 10111010, gives slot 2, layer 7 and
            // flag 1.
            int settings = buffer.readSmallUnsigned((byte)83);
            int slot = settings & 7;
            int layer = settings >> 3 & 15;
            if (15 == layer) {
                layer = -1;
            }

            player.setAnimationSlot(animationId, animationDelay, slot, layer, 1 == (settings >> 7 & 1), 2, 179328157);
        }

        if ((mask & 4194304) != 0) {
            int animationId = buffer.readUnsignedShortB(-1967463183);
            // Unlike the 2097152 block, this block reads its delay as an int.
            int animationDelay = buffer.readIntMixed(-1198737806);
            if (65535 == animationId) {
                animationId = -1;
            }

            int settings = buffer.readSmallUnsigned((byte)120);
            int slot = settings & 7;
            int layer = settings >> 3 & 15;
            if (15 == layer) {
                layer = -1;
            }

            player.setAnimationSlot(animationId, animationDelay, slot, layer, (settings >> 7 & 1) == 1, 3, 1121126033);
        }

        if (0 != (mask & 8388608)) {
            // Only the value 1 sets interacting; any other value clears it.
            player.interacting = buffer.readSmallCount(-2010034314) == 1;
        }

        if ((mask & 65536) != 0) {
            String message = buffer.readString(-1787568774);
            // Bit 1 of flags decides whether the message also goes to the message list, together
            // with the full flags byte; the overhead text is shown either way.
            int flags = buffer.readUnsignedByteNeg((byte)56);
            if ((flags & 1) != 0) {
                SoundSettings.addMessage(2, flags, player.getDisplayName(true, 209674121), player.getPlainName(false, 2050662052), player.titledName, message, -593636481);
            }

            player.sayOverhead(message, 0, 0, (byte)-31);
        }

        if (0 != (mask & 16)) {
            int target = buffer.readUnsignedShortB(-1967463183);
            // The 65535 value is turned into -1 before it is stored in slotRadius.
            if (target == 65535) {
                target = -1;
            }

            player.slotRadius = target * 1005492645;
        }

        if ((mask & 256) != 0) {
            int animationId = buffer.readUnsignedShortLE(-144438263);
            int animationDelay = buffer.readSignedShort((short)5890);
            if (65535 == animationId) {
                animationId = -1;
            }

            // Same settings layout as above. Example: 120, binary 1111000, gives slot 0, layer 15
            // and so -1, and flag 0.
            int settings = buffer.readSmallUnsigned((byte)121);
            int slot = settings & 7;
            int layer = settings >> 3 & 15;
            if (15 == layer) {
                layer = -1;
            }

            player.setAnimationSlot(animationId, animationDelay, slot, layer, (settings >> 7 & 1) == 1, 1, 435534425);
        }

        if (0 != (mask & 32)) {
            // Length-prefixed appearance block. The bytes are copied into a new array, wrapped,
            // cached in extendedBuffers for later replay and then applied to the widget now.
            int length = buffer.readSmallUnsigned((byte)60);
            byte[] bytes = new byte[length];
            ByteBuffer2 appearance = new ByteBuffer2(bytes);
            buffer.readBytes(bytes, 0, length, -1855127526);
            extendedBuffers[playerIndex] = appearance;
            player.readUpdate(appearance, (byte)98);
        }

        if (0 != (mask & 1)) {
            // This block reads its id as a single byte through readByteSub128Alt and its settings
            // through readUnsignedByteNeg, with the same bit layout as the other settings bytes.
            int animationId = buffer.readByteSub128Alt((byte)76);
            int animationDelay = buffer.readSignedShort((short)5890);
            if (65535 == animationId) {
                animationId = -1;
            }

            int settings = buffer.readUnsignedByteNeg((byte)12);
            int slot = settings & 7;
            int layer = settings >> 3 & 15;
            if (layer == 15) {
                layer = -1;
            }

            player.setAnimationSlot(animationId, animationDelay, slot, layer, 1 == (settings >> 7 & 1), 0, 1021395907);
        }

        if (0 != (mask & 512)) {
            // Start and end offsets are read first and shifted by the player's base position
            // below. Both cycles are the current client.cycle plus a stream offset.
            player.moveStartX = buffer.readUnsignedByte(1695761391) * -978482103;
            player.moveStartY = buffer.readSignedByteAlt(1441516687) * -737746417;
            player.moveEndX = buffer.readUnsignedShort(-98884161) * -1809100197;
            player.moveEndY = buffer.readSignedByteAlt(378106517) * 319663201;
            player.moveStartCycle = (buffer.readUnsignedShortSub(-1040944807) + client.cycle * -865391965) * -556343443;
            player.moveEndCycle = (buffer.readUnsignedShortLE(1159048211) + -865391965 * client.cycle) * -628829045;
            player.moveFacing = buffer.readUnsignedShortB(-1967463183) * -1824218831;
            // A player flagged dead is offset from healthBarOffset and healthBarWidth, and any other
            // player from its current tile. idleCounter is set to match.
            if (player.dead) {
                player.moveStartX += player.healthBarOffset * -515418599;
                player.moveStartY += -96794779 * player.healthBarWidth;
                player.moveEndX += -176461877 * player.healthBarOffset;
                player.moveEndY += 1007682411 * player.healthBarWidth;
                player.idleCounter = 0;
            } else {
                player.moveStartX += player.pathXs[0] * -978482103;
                player.moveStartY += -737746417 * player.pathYs[0];
                player.moveEndX += player.pathXs[0] * -1809100197;
                player.moveEndY += 319663201 * player.pathYs[0];
                player.idleCounter = -1307651949;
            }

            // hitCounter restarts at zero for every new forced move.
            player.hitCounter = 0;
        }

        // Closing movement for a player flagged dead. Movement type 127 teleports straight to the
        // healthBarOffset and healthBarWidth tile; any other type walks there, using the type from
        // bit 32768 when present and the stored movementModes value otherwise.
        if (player.dead) {
            if (127 == movementType) {
                player.teleportTo(-2139071663 * player.healthBarOffset, player.healthBarWidth * 797270859, (byte)126);
            } else {
                byte mode;
                if (EnumValue.MINUS_ONE.value != movementType) {
                    mode = movementType;
                } else {
                    mode = movementModes[playerIndex];
                }

                // updateSlotItem and walkTo receive the same mode, so both act on one value.
                ViewMode.updateSlotItem(player, mode, -2026239627);
                player.walkTo(-2139071663 * player.healthBarOffset, player.healthBarWidth * 797270859, mode, 286698923);
            }
        }

    }

    /**
     * Performs the same local-player setup as initLocalPlayer: a 30-bit absolute position for the
     * local widget, 18-bit slots for every other index from 1 to 2047, rebuilt sync lists with
     * cleared flags, and a final byte alignment. Its reads match that method bit for bit, so the
     * stream layout is identical.
     */
    static final void initLocalPlayerSpawn(BitBuffer buffer) {
        buffer.savePositionChecked((byte)-126);
        // The local widget is stored both in client.widgets and in Player.localPlayer before any
        // position is read.
        int localIndex = -60445179 * client.localPlayerIndex;
        Widget[] players = client.widgets;
        Widget created = new Widget(client.worldView.getScene((byte)5));
        players[localIndex] = created;
        Player.localPlayer = created;
        Widget player = created;
        player.index = localIndex * 169055453;
        // Example: plane 2, tile X 3222 and tile Y 3218 arrive as (2 << 28) | (3222 << 14) | 3218
        // = 536870912 + 52789248 + 3218 = 589663378, which fits in the 30 bits read here.
        int packed = buffer.readBitsChecked(30, -373192141);
        byte plane = (byte)(packed >> 28);
        int tileX = packed >> 14 & 16383;
        int tileY = packed & 16383;
        TileCoord mapRegion = client.worldView.getBase(1966828491);
        player.pathXs[0] = tileX - mapRegion.localX * -922054931;
        player.pathYs[0] = tileY - 1064945547 * mapRegion.localY;
        // Scene X is tile X times 512 plus getViewRadius times 256, and likewise for Z; the height
        // argument keeps the transform's current y.
        player.translateTo((player.pathXs[0] << 9) + (player.getViewRadius(1346173156) << 8), player.getTransform().position.y, (player.pathYs[0] << 9) + (player.getViewRadius(1114026774) << 8));
        player.flagBits = plane;
        player.plane = plane;
        ViewportUtil.mapIndex = plane * 2052443215;
        // The bridge check sees the base-relative tile computed just above, so the base must be
        // read before it.
        if (client.worldView.getCollisionMap((byte)66).isBridge(player.pathXs[0], player.pathYs[0], (byte)56)) {
            ++player.flagBits;
        }

        // If appearance bytes are cached for the local index, they are applied before the lists
        // are rebuilt.
        if (extendedBuffers[localIndex] != null) {
            player.readUpdate(extendedBuffers[localIndex], (byte)50);
        }

        highDetailCount = 0;
        // The local index becomes the single high-detail entry and starts with flags 0.
        highDetailIndices[(highDetailCount -= 999669175) * 682184697 - 1] = localIndex;
        syncFlags[localIndex] = 0;
        lowDetailCount = 0;

        // Indices 1 to 2047 other than the local one each get an 18-bit region slot, a place in
        // the low-detail list and cleared sync flags.
        for (int index = 1; index < 2048; ++index) {
            if (localIndex != index) {
                // Example: an 18-bit value of 131328 splits into plane 2, region X 1 and region Y
                // 0.
                int packedRegion = buffer.readBitsChecked(18, 1338086855);
                int regionPlane = packedRegion >> 16;
                int regionX = packedRegion >> 8 & 255;
                int regionY = packedRegion & 255;
                ScriptOps9 slot = syncInfos[index] = new ScriptOps9();
                slot.slot = 670176655 * (regionY + ((regionX << 14) + (regionPlane << 28)));
                slot.highBound = 0;
                slot.lowBound = -1728929253;
                slot.enabled = false;
                slot.dirty = false;
                // The low-detail list is filled in index order, which is the order the low-detail
                // sweeps of runSyncPass will read their bits.
                lowDetailIndices[(lowDetailCount -= 988806377) * -183540569 - 1] = index;
                syncFlags[index] = 0;
            }
        }

        // The slots end on a byte boundary, and byte reads resume from there.
        buffer.alignToByteChecked(-1969750985);
    }

    /**
     * Sets up the local player and all slots exactly as initLocalPlayer does, reading the same
     * 30-bit position, the same 18-bit slot per other index and ending with byte alignment.
     * Afterward the high-detail list holds only the local index and the low-detail list every
     * other index from 1 to 2047.
     */
    static final void initLocalPlayerRespawn(BitBuffer buffer) {
        buffer.savePositionChecked((byte)-86);
        // The index comes from client.localPlayerIndex through its factor and is also written into
        // the widget's index field through another factor.
        int localIndex = -60445179 * client.localPlayerIndex;
        Widget[] players = client.widgets;
        Widget created = new Widget(client.worldView.getScene((byte)-100));
        players[localIndex] = created;
        Player.localPlayer = created;
        Widget player = created;
        player.index = localIndex * 169055453;
        // Plane sits in bits 28 and 29 and each coordinate has 14 bits, so tiles from 0 to 16383
        // can be expressed.
        int packed = buffer.readBitsChecked(30, 2121646365);
        byte plane = (byte)(packed >> 28);
        int tileX = packed >> 14 & 16383;
        int tileY = packed & 16383;
        TileCoord mapRegion = client.worldView.getBase(1519398279);
        // Subtracting the world base turns the absolute tile into the local frame used by pathXs
        // and the bridge test.
        player.pathXs[0] = tileX - mapRegion.localX * -922054931;
        player.pathYs[0] = tileY - 1064945547 * mapRegion.localY;
        // Example: local tile 20 with getViewRadius 1 gives 20 * 512 + 256 = 10496 scene units.
        player.translateTo((player.pathXs[0] << 9) + (player.getViewRadius(1211623428) << 8), player.getTransform().position.y, (player.pathYs[0] << 9) + (player.getViewRadius(1275571571) << 8));
        player.flagBits = plane;
        player.plane = plane;
        // mapIndex is set from the unadjusted plane before the bridge test runs.
        ViewportUtil.mapIndex = plane * 2052443215;
        if (client.worldView.getCollisionMap((byte)45).isBridge(player.pathXs[0], player.pathYs[0], (byte)29)) {
            ++player.flagBits;
        }

        // Replays cached appearance bytes for the local index when there are any.
        if (extendedBuffers[localIndex] != null) {
            player.readUpdate(extendedBuffers[localIndex], (byte)23);
        }

        highDetailCount = 0;
        // The high-detail list now holds the local index alone.
        highDetailIndices[(highDetailCount -= 999669175) * 682184697 - 1] = localIndex;
        syncFlags[localIndex] = 0;
        lowDetailCount = 0;

        // With the local index in 1 to 2047, 2046 slots are read here, each taking 18 bits.
        for (int index = 1; index < 2048; ++index) {
            if (localIndex != index) {
                // Example: 18 bits of 196863 split into plane 3, region X 0 and region Y 255.
                int packedRegion = buffer.readBitsChecked(18, 1556354290);
                int regionPlane = packedRegion >> 16;
                int regionX = packedRegion >> 8 & 255;
                int regionY = packedRegion & 255;
                ScriptOps9 slot = syncInfos[index] = new ScriptOps9();
                slot.slot = 670176655 * (regionY + ((regionX << 14) + (regionPlane << 28)));
                slot.highBound = 0;
                // Every slot starts with the same lowBound, which becomes the widget's slotRadius
                // on creation.
                slot.lowBound = -1728929253;
                slot.enabled = false;
                slot.dirty = false;
                // Every slotted index is listed as low detail, with flags cleared so it falls in
                // the fourth sweep of the next pass.
                lowDetailIndices[(lowDetailCount -= 988806377) * -183540569 - 1] = index;
                syncFlags[index] = 0;
            }
        }

        // The byte alignment discards any padding bits left after the last slot.
        buffer.alignToByteChecked(-340523551);
    }

    /**
     * Scales each float by 16383, truncates toward zero into output and returns output itself.
     * Rows follow values.length while columns follow output[row].length, so output needs at least
     * as many rows as values, and each values row at least as many columns as the matching output
     * row. Example: 0.5 gives 8191.5 and is stored as 8191; -1.0 gives -16383. Results are
     * narrowed through an int-to-short cast, so only inputs from -2.0 to 2.0 map into the short
     * range without wrapping.
     */
    static short[][] convertFloatsToShorts(float[][] values, short[][] output, int check) {
        try {
            for (int row = 0; row < values.length; ++row) {
                for (int column = 0; column < output[row].length; ++column) {
                    if (check != 34161) {
                        throw new IllegalStateException();
                    }

                    output[row][column] = (short)(int)(16383.0F * values[row][column]);
                }
            }

            return output;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "at.l(" + ')');
        }
    }

    /**
     * Follows the same bit layout and effects as decodePlayerStep: a 2-bit opcode, then a widget
     * creation for 0 or a slot rewrite for 1 to 3, returning true only on creation. At opcode 0
     * the nested update goes to decodePlayerStep, not back into this method.
     */
    static boolean decodePlayerStepB(BitBuffer buffer, int playerIndex) {
        int opcode = buffer.readBitsChecked(2, -90738086);
        if (opcode == 0) {
            // The nested step must be read before the two 6-bit offsets that follow it.
            if (buffer.readBitsChecked(1, 1427229957) != 0) {
                decodePlayerStep(buffer, playerIndex);
            }

            int localX = buffer.readBitsChecked(6, -385953705);
            int localY = buffer.readBitsChecked(6, 286928513);
            // A set flag queues this index for extended info, which is read later from the widget
            // created below.
            boolean hasUpdate = buffer.readBitsChecked(1, 1217130152) == 1;
            if (hasUpdate) {
                pendingUpdateIndices[(pendingUpdateCount += 1939711983) * 99510031 - 1] = playerIndex;
            }

            // An index that already has a widget cannot be created again; the exception ends the
            // decode.
            if (null != client.widgets[playerIndex]) {
                throw new RuntimeException();
            } else {
                ScriptOps9 slot = syncInfos[playerIndex];
                Widget player = client.widgets[playerIndex] = new Widget(client.worldView.getScene((byte)-46));
                player.index = 169055453 * playerIndex;
                // Cached appearance bytes are applied before position, so the widget's look is set
                // when it is placed.
                if (null != extendedBuffers[playerIndex]) {
                    player.readUpdate(extendedBuffers[playerIndex], (byte)12);
                }

                player.setRotation(slot.highBound * -1136474173, true, 2040720725);
                player.slotRadius = 2101514433 * slot.lowBound;
                // Example: a slot laid out as plane 0, region X 40 and region Y 52 gives tile X
                // 2560 plus local X and tile Y 3328 plus local Y before the base is subtracted.
                int packed = 457140591 * slot.slot;
                int plane = packed >> 28;
                int regionX = packed >> 14 & 255;
                int regionY = packed & 255;
                TileCoord mapRegion = client.worldView.getBase(-363114293);
                int tileX = localX + (regionX << 6) - mapRegion.localX * -922054931;
                int tileY = localY + (regionY << 6) - mapRegion.localY * 1064945547;
                player.speaking = slot.enabled;
                player.interacting = slot.dirty;
                player.pathFlags[0] = movementModes[playerIndex];
                // plane and flagBits start from the same value; the bridge test may raise flagBits
                // by one.
                player.plane = player.flagBits = (byte)plane;
                if (client.worldView.getCollisionMap((byte)118).isBridge(tileX, tileY, (byte)60)) {
                    ++player.flagBits;
                }

                player.teleportTo(tileX, tileY, (byte)31);
                player.dead = false;
                // With the slot gone, this index relies on its widget until an init method gives
                // it a new slot.
                syncInfos[playerIndex] = null;
                return true;
            }
        } else if (opcode == 1) {
            int planeDelta = buffer.readBitsChecked(2, 1790035360);
            int packed = 457140591 * syncInfos[playerIndex].slot;
            // The mask 268435455 keeps bits 0 to 27, both region coordinates, while the plane is
            // replaced by the wrapped sum.
            syncInfos[playerIndex].slot = ((packed & 268435455) + ((planeDelta + (packed >> 28) & 3) << 28)) * 670176655;
            return false;
        } else if (opcode == 2) {
            // Example: 5 bits of 7 give plane delta 0 and direction 7, one region up in both X and
            // Y.
            int moveBits = buffer.readBitsChecked(5, 193787847);
            int planeDelta = moveBits >> 3;
            int direction = moveBits & 7;
            int packed = 457140591 * syncInfos[playerIndex].slot;
            int plane = (packed >> 28) + planeDelta & 3;
            int regionX = packed >> 14 & 255;
            int regionY = packed & 255;
            // Direction 0 is the diagonal that lowers both coordinates; directions 1 to 7 follow
            // the table used by decodePlayerStep.
            if (direction == 0) {
                --regionX;
                --regionY;
            }

            if (direction == 1) {
                --regionY;
            }

            if (2 == direction) {
                ++regionX;
                --regionY;
            }

            if (3 == direction) {
                --regionX;
            }

            if (4 == direction) {
                ++regionX;
            }

            if (direction == 5) {
                --regionX;
                ++regionY;
            }

            if (6 == direction) {
                ++regionY;
            }

            if (7 == direction) {
                ++regionX;
                ++regionY;
            }

            syncInfos[playerIndex].slot = ((regionX << 14) + (plane << 28) + regionY) * 670176655;
            return false;
        } else {
            // Example: 18 bits of 65793 give plane delta 1, region X delta 1 and region Y delta 1.
            int deltaBits = buffer.readBitsChecked(18, 1998821858);
            int planeDelta = deltaBits >> 16;
            int regionXDelta = deltaBits >> 8 & 255;
            int regionYDelta = deltaBits & 255;
            int packed = 457140591 * syncInfos[playerIndex].slot;
            // Each of the three fields wraps on its own: plane by & 3 and each region by & 255.
            syncInfos[playerIndex].slot = (((planeDelta + (packed >> 28) & 3) << 28) + ((regionXDelta + (packed >> 14) & 255) << 14) + (packed + regionYDelta & 255)) * 670176655;
            return false;
        }
    }

    /**
     * Reads one extended-info mask per queued index, in queue order, and hands it to
     * applyExtendedInfo with the widget from client.widgets. The mask takes one to three bytes: 8
     * in the first byte announces a second byte shifted by 8, and 8192, which is bit 5 of that
     * second byte, announces a third shifted by 16. Example: bytes 40, 32 and 4 give 40 + 8192 +
     * 262144 = 270376, selecting blocks 32 and 262144 besides the two continuation bits. The queue
     * length itself is left unchanged here.
     */
    static final void applyPendingExtendedInfo(BitBuffer buffer) {
        for (int position = 0; position < pendingUpdateCount * 99510031; ++position) {
            int playerIndex = pendingUpdateIndices[position];
            Widget player = client.widgets[playerIndex];
            int mask = buffer.readSmallUnsigned((byte)28);
            if ((mask & 8) != 0) {
                // Each byte lands in its own 8-bit range when it is 0 to 255, so the addition
                // gives the same mask as a bitwise OR.
                mask += buffer.readSmallUnsigned((byte)80) << 8;
            }

            if ((mask & 8192) != 0) {
                mask += buffer.readSmallUnsigned((byte)41) << 16;
            }

            // The mask is applied before the next queued index is read, since each mask's blocks
            // follow it directly in the stream.
            applyExtendedInfo(buffer, playerIndex, player, mask);
        }

    }

    /**
     * Clears cached appearance, resets movement modes to EnumValue.ONE.value and drops the compact
     * slot for all 2048 indices, setting highDetailCount to 0; an init method must run before the
     * next bit pass reads slots again.
     */
    static void resetPlayerSlotsED() {
        highDetailCount = 0;
        for (int index = 0; index < 2048; ++index) {
            extendedBuffers[index] = null;
            movementModes[index] = EnumValue.ONE.value;
            syncInfos[index] = null;
        }
    }

    /**
     * Decodes one low-detail entry with the same opcodes, bit widths and return value as
     * decodePlayerStep, returning true only when opcode 0 created a widget. Its nested opcode 0
     * update also goes to decodePlayerStep.
     */
    static boolean decodePlayerStepC(BitBuffer buffer, int playerIndex) {
        int opcode = buffer.readBitsChecked(2, 810797933);
        if (opcode == 0) {
            // An optional nested step comes first and moves the slot before the new widget reads
            // it.
            if (buffer.readBitsChecked(1, 1457142) != 0) {
                decodePlayerStep(buffer, playerIndex);
            }

            // The offsets are 6 bits each, 0 to 63, inside the region.
            int localX = buffer.readBitsChecked(6, 793999172);
            int localY = buffer.readBitsChecked(6, -600875853);
            boolean hasUpdate = buffer.readBitsChecked(1, 1360539206) == 1;
            if (hasUpdate) {
                // The queued index waits for applyPendingExtendedInfo; the queue was emptied by
                // readPlayerInfo before the pass.
                pendingUpdateIndices[(pendingUpdateCount += 1939711983) * 99510031 - 1] = playerIndex;
            }

            // Opcode 0 requires an empty client.widgets entry for the index.
            if (null != client.widgets[playerIndex]) {
                throw new RuntimeException();
            } else {
                ScriptOps9 slot = syncInfos[playerIndex];
                Widget player = client.widgets[playerIndex] = new Widget(client.worldView.getScene((byte)-39));
                player.index = 169055453 * playerIndex;
                // Cached appearance bytes from mask bit 32 are replayed on the fresh widget.
                if (null != extendedBuffers[playerIndex]) {
                    player.readUpdate(extendedBuffers[playerIndex], (byte)52);
                }

                player.setRotation(slot.highBound * -1136474173, true, 1703414609);
                player.slotRadius = 2101514433 * slot.lowBound;
                // Plane, region X and region Y are unpacked from the slot as decodePlayerStep
                // does: bits 28 and up, 14 to 21 and 0 to 7.
                int packed = 457140591 * slot.slot;
                int plane = packed >> 28;
                int regionX = packed >> 14 & 255;
                int regionY = packed & 255;
                TileCoord mapRegion = client.worldView.getBase(-709202630);
                // Example: region Y 51 with local Y 63 gives 3264 + 63 = 3327 before the base Y is
                // subtracted.
                int tileX = localX + (regionX << 6) - mapRegion.localX * -922054931;
                int tileY = localY + (regionY << 6) - mapRegion.localY * 1064945547;
                player.speaking = slot.enabled;
                player.interacting = slot.dirty;
                player.pathFlags[0] = movementModes[playerIndex];
                // The bridge bump applies to flagBits only.
                player.plane = player.flagBits = (byte)plane;
                if (client.worldView.getCollisionMap((byte)70).isBridge(tileX, tileY, (byte)9)) {
                    ++player.flagBits;
                }

                player.teleportTo(tileX, tileY, (byte)73);
                player.dead = false;
                // The slot is released once the widget holds the position.
                syncInfos[playerIndex] = null;
                return true;
            }
        } else if (opcode == 1) {
            // Opcode 1 rewrites the plane alone. Example: plane 0 with delta 3 gives 3.
            int planeDelta = buffer.readBitsChecked(2, -674961375);
            int packed = 457140591 * syncInfos[playerIndex].slot;
            syncInfos[playerIndex].slot = ((packed & 268435455) + ((planeDelta + (packed >> 28) & 3) << 28)) * 670176655;
            return false;
        } else if (opcode == 2) {
            // The top 2 of the 5 bits are a plane delta and the low 3 a direction from 0 to 7.
            int moveBits = buffer.readBitsChecked(5, 632985311);
            int planeDelta = moveBits >> 3;
            int direction = moveBits & 7;
            int packed = 457140591 * syncInfos[playerIndex].slot;
            int plane = (packed >> 28) + planeDelta & 3;
            int regionX = packed >> 14 & 255;
            int regionY = packed & 255;
            // Only one of the eight direction tests matches, each changing region X, region Y or
            // both by one.
            if (direction == 0) {
                --regionX;
                --regionY;
            }

            if (direction == 1) {
                --regionY;
            }

            if (2 == direction) {
                ++regionX;
                --regionY;
            }

            if (3 == direction) {
                --regionX;
            }

            if (4 == direction) {
                ++regionX;
            }

            if (direction == 5) {
                --regionX;
                ++regionY;
            }

            if (6 == direction) {
                ++regionY;
            }

            if (7 == direction) {
                ++regionX;
                ++regionY;
            }

            // The plane, region X and region Y are reassembled into the slot layout before the
            // product is applied.
            syncInfos[playerIndex].slot = ((regionX << 14) + (plane << 28) + regionY) * 670176655;
            return false;
        } else {
            // Example: 18 bits of 255 give plane delta 0, region X delta 0 and region Y delta 255,
            // which lowers region Y by one with wrap.
            int deltaBits = buffer.readBitsChecked(18, -648302448);
            int planeDelta = deltaBits >> 16;
            int regionXDelta = deltaBits >> 8 & 255;
            int regionYDelta = deltaBits & 255;
            int packed = 457140591 * syncInfos[playerIndex].slot;
            // Each delta wraps within its own field, so a large delta acts as a negative step.
            syncInfos[playerIndex].slot = (((planeDelta + (packed >> 28) & 3) << 28) + ((regionXDelta + (packed >> 14) & 255) << 14) + (packed + regionYDelta & 255)) * 670176655;
            return false;
        }
    }

    /**
     * Decodes one low-detail entry exactly as decodePlayerStep does and returns true only after
     * creating a widget at opcode 0; opcodes 1 to 3 rewrite syncInfos[playerIndex].slot and return
     * false.
     */
    static boolean decodePlayerStepD(BitBuffer buffer, int playerIndex) {
        int opcode = buffer.readBitsChecked(2, 831522947);
        if (opcode == 0) {
            // The nested step is handled by decodePlayerStep, which reads its own opcode before
            // these offsets.
            if (buffer.readBitsChecked(1, 2025682600) != 0) {
                decodePlayerStep(buffer, playerIndex);
            }

            // Both offsets are read before the update flag, and this order is fixed by the stream.
            int localX = buffer.readBitsChecked(6, 1927898426);
            int localY = buffer.readBitsChecked(6, 275681381);
            boolean hasUpdate = buffer.readBitsChecked(1, 1592755965) == 1;
            if (hasUpdate) {
                // The index is queued even though its widget is created only a few lines below.
                pendingUpdateIndices[(pendingUpdateCount += 1939711983) * 99510031 - 1] = playerIndex;
            }

            // A widget already present for this index ends the decode with an exception.
            if (null != client.widgets[playerIndex]) {
                throw new RuntimeException();
            } else {
                ScriptOps9 slot = syncInfos[playerIndex];
                Widget player = client.widgets[playerIndex] = new Widget(client.worldView.getScene((byte)-33));
                player.index = 169055453 * playerIndex;
                // Appearance bytes from an earlier mask bit 32 update, if any, are applied first.
                if (null != extendedBuffers[playerIndex]) {
                    player.readUpdate(extendedBuffers[playerIndex], (byte)108);
                }

                // Rotation and slotRadius come from highBound and lowBound on the slot.
                player.setRotation(slot.highBound * -1136474173, true, 1950738463);
                player.slotRadius = 2101514433 * slot.lowBound;
                // The slot still holds the region after any nested step read above.
                int packed = 457140591 * slot.slot;
                int plane = packed >> 28;
                int regionX = packed >> 14 & 255;
                int regionY = packed & 255;
                TileCoord mapRegion = client.worldView.getBase(451790487);
                // Example: region X 0 and local X 0 give tile 0, and subtracting the base X can
                // make the result negative.
                int tileX = localX + (regionX << 6) - mapRegion.localX * -922054931;
                int tileY = localY + (regionY << 6) - mapRegion.localY * 1064945547;
                player.speaking = slot.enabled;
                player.interacting = slot.dirty;
                player.pathFlags[0] = movementModes[playerIndex];
                // flagBits may rise above plane on a bridge tile; plane keeps the stream value.
                player.plane = player.flagBits = (byte)plane;
                if (client.worldView.getCollisionMap((byte)48).isBridge(tileX, tileY, (byte)22)) {
                    ++player.flagBits;
                }

                player.teleportTo(tileX, tileY, (byte)96);
                player.dead = false;
                // Dropping the slot marks the index as having left the compact path.
                syncInfos[playerIndex] = null;
                return true;
            }
        } else if (opcode == 1) {
            // Only the plane changes, wrapped to 0..3; both region coordinates are kept.
            int planeDelta = buffer.readBitsChecked(2, 2069830692);
            int packed = 457140591 * syncInfos[playerIndex].slot;
            syncInfos[playerIndex].slot = ((packed & 268435455) + ((planeDelta + (packed >> 28) & 3) << 28)) * 670176655;
            return false;
        } else if (opcode == 2) {
            // Example: 5 bits of 11, binary 01011, give plane delta 1 and direction 3, one region
            // lower in X.
            int moveBits = buffer.readBitsChecked(5, 133735339);
            int planeDelta = moveBits >> 3;
            int direction = moveBits & 7;
            int packed = 457140591 * syncInfos[playerIndex].slot;
            int plane = (packed >> 28) + planeDelta & 3;
            int regionX = packed >> 14 & 255;
            int regionY = packed & 255;
            // The direction tests run one after another, but only the matching one changes a
            // coordinate.
            if (direction == 0) {
                --regionX;
                --regionY;
            }

            if (direction == 1) {
                --regionY;
            }

            if (2 == direction) {
                ++regionX;
                --regionY;
            }

            if (3 == direction) {
                --regionX;
            }

            if (4 == direction) {
                ++regionX;
            }

            if (direction == 5) {
                --regionX;
                ++regionY;
            }

            if (6 == direction) {
                ++regionY;
            }

            if (7 == direction) {
                ++regionX;
                ++regionY;
            }

            // The region values go back into the slot unmasked after the step.
            syncInfos[playerIndex].slot = ((regionX << 14) + (plane << 28) + regionY) * 670176655;
            return false;
        } else {
            // Example: 18 bits of 131072 give plane delta 2 and no region change.
            int deltaBits = buffer.readBitsChecked(18, 1719996822);
            int planeDelta = deltaBits >> 16;
            int regionXDelta = deltaBits >> 8 & 255;
            int regionYDelta = deltaBits & 255;
            int packed = 457140591 * syncInfos[playerIndex].slot;
            // The Y field is taken from (packed + delta) & 255, whose low 8 bits depend only on
            // region Y and the delta.
            syncInfos[playerIndex].slot = (((planeDelta + (packed >> 28) & 3) << 28) + ((regionXDelta + (packed >> 14) & 255) << 14) + (packed + regionYDelta & 255)) * 670176655;
            return false;
        }
    }

    /**
     * Runs the same four-sweep pass as runSyncPass with identical bit rules and list rebuild.
     * Example for one sweep over three high-detail entries whose 1 bits are clear: the bits 1,
     * then 0, then a skip count of 1 update the first entry, pass over the second and third and
     * leave skipCount at 0, so the sweep ends cleanly; the second and third carry the 2 bit and
     * are visited in the second sweep of the next pass.
     */
    static final void runSyncPassA(BitBuffer buffer) {
        // The run counter starts at 0 and must return to 0 at the end of each sweep.
        int skipCount = 0;
        buffer.savePositionChecked((byte)-71);

        int position;
        // First sweep: high-detail entries whose 1 bit is clear.
        for (position = 0; position < 682184697 * highDetailCount; ++position) {
            int playerIndex = highDetailIndices[position];
            if (0 == (syncFlags[playerIndex] & 1)) {
                if (skipCount > 0) {
                    --skipCount;
                    // Entries inside a run read no bits and are only marked.
                    syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                } else if (0 == buffer.readBitsChecked(1, 1902768170)) {
                    skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                    syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                } else {
                    // A 1 bit hands the entry to ByteDump.readEntityUpdate, and this method leaves
                    // its flags unchanged.
                    ByteDump.readEntityUpdate(buffer, playerIndex, (byte)0);
                }
            }
        }

        buffer.alignToByteChecked(56716484);
        // A run that has not ended with the sweep raises a RuntimeException.
        if (skipCount != 0) {
            throw new RuntimeException();
        } else {
            buffer.savePositionChecked((byte)-69);

            // Second sweep: high-detail entries whose 1 bit is set.
            for (position = 0; position < highDetailCount * 682184697; ++position) {
                int playerIndex = highDetailIndices[position];
                if (0 != (syncFlags[playerIndex] & 1)) {
                    if (skipCount > 0) {
                        --skipCount;
                        syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                    } else if (buffer.readBitsChecked(1, 1842408705) == 0) {
                        skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                        syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                    } else {
                        ByteDump.readEntityUpdate(buffer, playerIndex, (byte)0);
                    }
                }
            }

            buffer.alignToByteChecked(-1014802793);
            if (skipCount != 0) {
                throw new RuntimeException();
            } else {
                buffer.savePositionChecked((byte)-13);

                // Third sweep: low-detail entries with the 1 bit set, visited before those without
                // it.
                for (position = 0; position < -183540569 * lowDetailCount; ++position) {
                    int playerIndex = lowDetailIndices[position];
                    if (0 != (syncFlags[playerIndex] & 1)) {
                        if (skipCount > 0) {
                            --skipCount;
                            syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                        } else if (buffer.readBitsChecked(1, 1247092082) == 0) {
                            skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                            syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                        } else if (decodePlayerStep(buffer, playerIndex)) {
                            syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                        }
                    }
                }

                buffer.alignToByteChecked(-1398704476);
                if (skipCount != 0) {
                    throw new RuntimeException();
                } else {
                    buffer.savePositionChecked((byte)-74);

                    // Fourth sweep: low-detail entries whose 1 bit is clear.
                    for (position = 0; position < lowDetailCount * -183540569; ++position) {
                        int playerIndex = lowDetailIndices[position];
                        if (0 == (syncFlags[playerIndex] & 1)) {
                            if (skipCount > 0) {
                                --skipCount;
                                syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                            } else if (0 == buffer.readBitsChecked(1, 473593784)) {
                                skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                                syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                            } else if (decodePlayerStep(buffer, playerIndex)) {
                                syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                            }
                        }
                    }

                    buffer.alignToByteChecked(-2045498490);
                    if (skipCount != 0) {
                        throw new RuntimeException();
                    } else {
                        highDetailCount = 0;
                        lowDetailCount = 0;

                        // The rebuild covers indices 1 to 2047, so index 0 never enters a list.
                        for (position = 1; position < 2048; ++position) {
                            // The shift moves the 2 bit into the 1 bit for the next packet and
                            // drops the old 1 bit.
                            syncFlags[position] >>= 1;
                            if (null != client.widgets[position]) {
                                highDetailIndices[(highDetailCount -= 999669175) * 682184697 - 1] = position;
                            } else {
                                lowDetailIndices[(lowDetailCount -= 988806377) * -183540569 - 1] = position;
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Runs the same four sweeps as runSyncPass. Each sweep is closed by alignToByteChecked, so
     * padding bits after a sweep are discarded, and the next sweep's savePositionChecked begins a
     * new bit section. Moving or removing an alignment would shift every following sweep's reads.
     */
    static final void runSyncPassB(BitBuffer buffer) {
        int skipCount = 0;
        buffer.savePositionChecked((byte)-36);

        int position;
        // High-detail entries with the 1 bit clear are visited here, in list order.
        for (position = 0; position < 682184697 * highDetailCount; ++position) {
            int playerIndex = highDetailIndices[position];
            if (0 == (syncFlags[playerIndex] & 1)) {
                if (skipCount > 0) {
                    --skipCount;
                    syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                } else if (0 == buffer.readBitsChecked(1, -143947732)) {
                    skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                    syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                } else {
                    ByteDump.readEntityUpdate(buffer, playerIndex, (byte)0);
                }
            }
        }

        // The first bit section ends here, before the skip counter is checked.
        buffer.alignToByteChecked(-896546357);
        if (skipCount != 0) {
            throw new RuntimeException();
        } else {
            buffer.savePositionChecked((byte)-78);

            // The second bit section handles high-detail entries whose 1 bit is set.
            for (position = 0; position < highDetailCount * 682184697; ++position) {
                int playerIndex = highDetailIndices[position];
                if (0 != (syncFlags[playerIndex] & 1)) {
                    if (skipCount > 0) {
                        --skipCount;
                        syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                    } else if (buffer.readBitsChecked(1, 999255318) == 0) {
                        skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                        syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                    } else {
                        ByteDump.readEntityUpdate(buffer, playerIndex, (byte)0);
                    }
                }
            }

            buffer.alignToByteChecked(-72444750);
            if (skipCount != 0) {
                throw new RuntimeException();
            } else {
                buffer.savePositionChecked((byte)-50);

                // The third bit section handles low-detail entries whose 1 bit is set.
                for (position = 0; position < -183540569 * lowDetailCount; ++position) {
                    int playerIndex = lowDetailIndices[position];
                    if (0 != (syncFlags[playerIndex] & 1)) {
                        if (skipCount > 0) {
                            --skipCount;
                            syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                        } else if (buffer.readBitsChecked(1, 1362955526) == 0) {
                            skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                            syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                        } else if (decodePlayerStep(buffer, playerIndex)) {
                            syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                        }
                    }
                }

                buffer.alignToByteChecked(-1844223322);
                if (skipCount != 0) {
                    throw new RuntimeException();
                } else {
                    buffer.savePositionChecked((byte)-113);

                    // The fourth bit section handles low-detail entries whose 1 bit is clear.
                    for (position = 0; position < lowDetailCount * -183540569; ++position) {
                        int playerIndex = lowDetailIndices[position];
                        if (0 == (syncFlags[playerIndex] & 1)) {
                            if (skipCount > 0) {
                                --skipCount;
                                syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                            } else if (0 == buffer.readBitsChecked(1, 1799132685)) {
                                skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                                syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                            } else if (decodePlayerStep(buffer, playerIndex)) {
                                syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                            }
                        }
                    }

                    buffer.alignToByteChecked(-1181366802);
                    if (skipCount != 0) {
                        throw new RuntimeException();
                    } else {
                        highDetailCount = 0;
                        lowDetailCount = 0;

                        // Lists are rebuilt from client.widgets after all four sections, so a
                        // widget created in this pass counts as high detail from the next packet.
                        for (position = 1; position < 2048; ++position) {
                            syncFlags[position] >>= 1;
                            if (null != client.widgets[position]) {
                                highDetailIndices[(highDetailCount -= 999669175) * 682184697 - 1] = position;
                            } else {
                                lowDetailIndices[(lowDetailCount -= 988806377) * -183540569 - 1] = position;
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Runs the same four-sweep pass as runSyncPass. Any run still open at the end of a sweep
     * throws a RuntimeException before the next sweep starts, so a count that overshoots the
     * remaining entries of a list stops the pass with the lists unchanged from their previous
     * rebuild.
     */
    static final void runSyncPassC(BitBuffer buffer) {
        int skipCount = 0;
        buffer.savePositionChecked((byte)-48);

        int position;
        // The first sweep visits high-detail entries without the 1 bit.
        for (position = 0; position < 682184697 * highDetailCount; ++position) {
            int playerIndex = highDetailIndices[position];
            if (0 == (syncFlags[playerIndex] & 1)) {
                if (skipCount > 0) {
                    --skipCount;
                    syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                } else if (0 == buffer.readBitsChecked(1, 2074911556)) {
                    skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                    syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                } else {
                    ByteDump.readEntityUpdate(buffer, playerIndex, (byte)0);
                }
            }
        }

        // Alignment comes before the check, so the check sees the counter after the whole sweep.
        buffer.alignToByteChecked(20755716);
        if (skipCount != 0) {
            throw new RuntimeException();
        } else {
            buffer.savePositionChecked((byte)-64);

            // The second sweep visits high-detail entries with the 1 bit.
            for (position = 0; position < highDetailCount * 682184697; ++position) {
                int playerIndex = highDetailIndices[position];
                if (0 != (syncFlags[playerIndex] & 1)) {
                    if (skipCount > 0) {
                        --skipCount;
                        syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                    } else if (buffer.readBitsChecked(1, 837537764) == 0) {
                        skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                        syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                    } else {
                        ByteDump.readEntityUpdate(buffer, playerIndex, (byte)0);
                    }
                }
            }

            buffer.alignToByteChecked(-1986710110);
            if (skipCount != 0) {
                throw new RuntimeException();
            } else {
                buffer.savePositionChecked((byte)-53);

                // The third sweep visits low-detail entries with the 1 bit.
                for (position = 0; position < -183540569 * lowDetailCount; ++position) {
                    int playerIndex = lowDetailIndices[position];
                    if (0 != (syncFlags[playerIndex] & 1)) {
                        if (skipCount > 0) {
                            --skipCount;
                            syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                        } else if (buffer.readBitsChecked(1, 1295873417) == 0) {
                            skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                            syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                        } else if (decodePlayerStep(buffer, playerIndex)) {
                            syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                        }
                    }
                }

                buffer.alignToByteChecked(-984041714);
                if (skipCount != 0) {
                    throw new RuntimeException();
                } else {
                    buffer.savePositionChecked((byte)-10);

                    // The fourth sweep visits low-detail entries without the 1 bit.
                    for (position = 0; position < lowDetailCount * -183540569; ++position) {
                        int playerIndex = lowDetailIndices[position];
                        if (0 == (syncFlags[playerIndex] & 1)) {
                            if (skipCount > 0) {
                                --skipCount;
                                syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                            } else if (0 == buffer.readBitsChecked(1, -676631574)) {
                                skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                                syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                            } else if (decodePlayerStep(buffer, playerIndex)) {
                                syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                            }
                        }
                    }

                    buffer.alignToByteChecked(-427472589);
                    if (skipCount != 0) {
                        throw new RuntimeException();
                    } else {
                        highDetailCount = 0;
                        lowDetailCount = 0;

                        // Each index from 1 to 2047 goes to exactly one list, chosen by whether it
                        // has a widget now.
                        for (position = 1; position < 2048; ++position) {
                            syncFlags[position] >>= 1;
                            if (null != client.widgets[position]) {
                                highDetailIndices[(highDetailCount -= 999669175) * 682184697 - 1] = position;
                            } else {
                                lowDetailIndices[(lowDetailCount -= 988806377) * -183540569 - 1] = position;
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Runs the same four-sweep pass as runSyncPass. Flag lifecycle across packets: an entry passed
     * over or created this time carries the 2 bit, the closing shift turns it into the 1 bit, and
     * the next pass visits it in the sweep for set 1 bits. An entry updated without a mark drops
     * back to 0.
     */
    static final void runSyncPassD(BitBuffer buffer) {
        int skipCount = 0;
        buffer.savePositionChecked((byte)-55);

        int position;
        // High-detail entries whose 1 bit is clear come first.
        for (position = 0; position < 682184697 * highDetailCount; ++position) {
            int playerIndex = highDetailIndices[position];
            if (0 == (syncFlags[playerIndex] & 1)) {
                if (skipCount > 0) {
                    --skipCount;
                    syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                } else if (0 == buffer.readBitsChecked(1, 95018388)) {
                    skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                    syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                } else {
                    ByteDump.readEntityUpdate(buffer, playerIndex, (byte)0);
                }
            }
        }

        // The first sweep's bits end at this alignment.
        buffer.alignToByteChecked(-1982482873);
        if (skipCount != 0) {
            throw new RuntimeException();
        } else {
            buffer.savePositionChecked((byte)-122);

            // Entries marked in the previous pass are visited here for high detail.
            for (position = 0; position < highDetailCount * 682184697; ++position) {
                int playerIndex = highDetailIndices[position];
                if (0 != (syncFlags[playerIndex] & 1)) {
                    if (skipCount > 0) {
                        --skipCount;
                        syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                    } else if (buffer.readBitsChecked(1, -304524409) == 0) {
                        skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                        syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                    } else {
                        ByteDump.readEntityUpdate(buffer, playerIndex, (byte)0);
                    }
                }
            }

            buffer.alignToByteChecked(64810986);
            if (skipCount != 0) {
                throw new RuntimeException();
            } else {
                buffer.savePositionChecked((byte)-100);

                // Entries marked in the previous pass are visited here for low detail.
                for (position = 0; position < -183540569 * lowDetailCount; ++position) {
                    int playerIndex = lowDetailIndices[position];
                    if (0 != (syncFlags[playerIndex] & 1)) {
                        if (skipCount > 0) {
                            --skipCount;
                            syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                        } else if (buffer.readBitsChecked(1, -122174745) == 0) {
                            skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                            syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                        } else if (decodePlayerStep(buffer, playerIndex)) {
                            syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                        }
                    }
                }

                buffer.alignToByteChecked(-1311271864);
                if (skipCount != 0) {
                    throw new RuntimeException();
                } else {
                    buffer.savePositionChecked((byte)-84);

                    // Unmarked low-detail entries are visited last.
                    for (position = 0; position < lowDetailCount * -183540569; ++position) {
                        int playerIndex = lowDetailIndices[position];
                        if (0 == (syncFlags[playerIndex] & 1)) {
                            if (skipCount > 0) {
                                --skipCount;
                                syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                            } else if (0 == buffer.readBitsChecked(1, -414596715)) {
                                skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                                syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                            } else if (decodePlayerStep(buffer, playerIndex)) {
                                syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                            }
                        }
                    }

                    buffer.alignToByteChecked(-1077647326);
                    if (skipCount != 0) {
                        throw new RuntimeException();
                    } else {
                        highDetailCount = 0;
                        lowDetailCount = 0;

                        // Example: flags 3 becomes 1, flags 2 becomes 1, and flags 1 becomes 0.
                        for (position = 1; position < 2048; ++position) {
                            syncFlags[position] >>= 1;
                            if (null != client.widgets[position]) {
                                highDetailIndices[(highDetailCount -= 999669175) * 682184697 - 1] = position;
                            } else {
                                lowDetailIndices[(lowDetailCount -= 988806377) * -183540569 - 1] = position;
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Runs the same four-sweep pass as runSyncPass. At opcode 0 decodePlayerStep may read a nested
     * step before its offsets, so a low-detail entry can take more than one opcode's worth of bits
     * within one sweep.
     */
    static final void runSyncPassE(BitBuffer buffer) {
        int skipCount = 0;
        buffer.savePositionChecked((byte)-38);

        int position;
        // The first sweep covers high-detail entries with the 1 bit clear.
        for (position = 0; position < 682184697 * highDetailCount; ++position) {
            int playerIndex = highDetailIndices[position];
            if (0 == (syncFlags[playerIndex] & 1)) {
                if (skipCount > 0) {
                    --skipCount;
                    syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                } else if (0 == buffer.readBitsChecked(1, -542013122)) {
                    skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                    syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                } else {
                    ByteDump.readEntityUpdate(buffer, playerIndex, (byte)0);
                }
            }
        }

        // Padding bits after the first sweep are dropped here.
        buffer.alignToByteChecked(-937499981);
        if (skipCount != 0) {
            throw new RuntimeException();
        } else {
            buffer.savePositionChecked((byte)-100);

            // The second sweep covers high-detail entries with the 1 bit set.
            for (position = 0; position < highDetailCount * 682184697; ++position) {
                int playerIndex = highDetailIndices[position];
                if (0 != (syncFlags[playerIndex] & 1)) {
                    if (skipCount > 0) {
                        --skipCount;
                        syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                    } else if (buffer.readBitsChecked(1, 107142935) == 0) {
                        skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                        syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                    } else {
                        ByteDump.readEntityUpdate(buffer, playerIndex, (byte)0);
                    }
                }
            }

            buffer.alignToByteChecked(-2118172886);
            if (skipCount != 0) {
                throw new RuntimeException();
            } else {
                buffer.savePositionChecked((byte)-31);

                // The third sweep covers low-detail entries with the 1 bit set.
                for (position = 0; position < -183540569 * lowDetailCount; ++position) {
                    int playerIndex = lowDetailIndices[position];
                    if (0 != (syncFlags[playerIndex] & 1)) {
                        if (skipCount > 0) {
                            --skipCount;
                            syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                        } else if (buffer.readBitsChecked(1, 289844734) == 0) {
                            skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                            syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                        } else if (decodePlayerStep(buffer, playerIndex)) {
                            syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                        }
                    }
                }

                buffer.alignToByteChecked(-1553057552);
                if (skipCount != 0) {
                    throw new RuntimeException();
                } else {
                    buffer.savePositionChecked((byte)-5);

                    // The fourth sweep covers low-detail entries with the 1 bit clear.
                    for (position = 0; position < lowDetailCount * -183540569; ++position) {
                        int playerIndex = lowDetailIndices[position];
                        if (0 == (syncFlags[playerIndex] & 1)) {
                            if (skipCount > 0) {
                                --skipCount;
                                syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                            } else if (0 == buffer.readBitsChecked(1, -811870034)) {
                                skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                                syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                            } else if (decodePlayerStep(buffer, playerIndex)) {
                                syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                            }
                        }
                    }

                    buffer.alignToByteChecked(-604918040);
                    if (skipCount != 0) {
                        throw new RuntimeException();
                    } else {
                        highDetailCount = 0;
                        lowDetailCount = 0;

                        // The index loop starts at 1, which matches the init methods, so index 0
                        // stays out of both lists.
                        for (position = 1; position < 2048; ++position) {
                            syncFlags[position] >>= 1;
                            if (null != client.widgets[position]) {
                                highDetailIndices[(highDetailCount -= 999669175) * 682184697 - 1] = position;
                            } else {
                                lowDetailIndices[(lowDetailCount -= 988806377) * -183540569 - 1] = position;
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Resets cached per-index state for all 2048 indices in the same way as resetPlayerSlots;
     * afterwards decodePlayerStep has no slots to read until an init method rebuilds them.
     */
    static void resetPlayerSlotsBB() {
        highDetailCount = 0;
        for (int index = 0; index < 2048; ++index) {
            extendedBuffers[index] = null;
            movementModes[index] = EnumValue.ONE.value;
            syncInfos[index] = null;
        }
    }

    /**
     * Sets up the local player and the compact slots with the same reads and effects as
     * initLocalPlayer: a 30-bit absolute position, an 18-bit slot for each other index from 1 to
     * 2047, rebuilt sync lists and a byte alignment at the end.
     */
    static final void initLocalPlayerNew(BitBuffer buffer) {
        buffer.savePositionChecked((byte)-58);
        // The local widget replaces any previous entry in client.widgets for this index.
        int localIndex = -60445179 * client.localPlayerIndex;
        Widget[] players = client.widgets;
        Widget created = new Widget(client.worldView.getScene((byte)-9));
        players[localIndex] = created;
        Player.localPlayer = created;
        Widget player = created;
        player.index = localIndex * 169055453;
        // Example: a packed value of 0 gives plane 0 and tile 0,0 before the base is subtracted.
        int packed = buffer.readBitsChecked(30, 956328175);
        byte plane = (byte)(packed >> 28);
        int tileX = packed >> 14 & 16383;
        int tileY = packed & 16383;
        TileCoord mapRegion = client.worldView.getBase(1025975255);
        // The base is subtracted once here, and both translateTo and the bridge test use the
        // result.
        player.pathXs[0] = tileX - mapRegion.localX * -922054931;
        player.pathYs[0] = tileY - 1064945547 * mapRegion.localY;
        // Scene position is tile times 512 plus getViewRadius times 256 on each horizontal axis.
        player.translateTo((player.pathXs[0] << 9) + (player.getViewRadius(1577501380) << 8), player.getTransform().position.y, (player.pathYs[0] << 9) + (player.getViewRadius(2125890229) << 8));
        player.flagBits = plane;
        player.plane = plane;
        // mapIndex is taken from the stream plane before any bridge adjustment.
        ViewportUtil.mapIndex = plane * 2052443215;
        if (client.worldView.getCollisionMap((byte)108).isBridge(player.pathXs[0], player.pathYs[0], (byte)11)) {
            ++player.flagBits;
        }

        // Cached appearance bytes for the local index are applied before the lists are built.
        if (extendedBuffers[localIndex] != null) {
            player.readUpdate(extendedBuffers[localIndex], (byte)23);
        }

        highDetailCount = 0;
        // The local index becomes the first and only high-detail entry.
        highDetailIndices[(highDetailCount -= 999669175) * 682184697 - 1] = localIndex;
        syncFlags[localIndex] = 0;
        lowDetailCount = 0;

        // Every index from 1 to 2047 other than the local one reads its 18-bit slot in index
        // order.
        for (int index = 1; index < 2048; ++index) {
            if (localIndex != index) {
                // Example: 18 bits of 65535 give plane 0, region X 255 and region Y 255.
                int packedRegion = buffer.readBitsChecked(18, -67038016);
                int regionPlane = packedRegion >> 16;
                int regionX = packedRegion >> 8 & 255;
                int regionY = packedRegion & 255;
                ScriptOps9 slot = syncInfos[index] = new ScriptOps9();
                // Plane moves to bit 28, region X to bit 14 and region Y stays in the low bits
                // before the product.
                slot.slot = 670176655 * (regionY + ((regionX << 14) + (regionPlane << 28)));
                slot.highBound = 0;
                // The shared lowBound value goes on every fresh slot.
                slot.lowBound = -1728929253;
                slot.enabled = false;
                slot.dirty = false;
                // The index joins the low-detail list in the same order as the slots were read.
                lowDetailIndices[(lowDetailCount -= 988806377) * -183540569 - 1] = index;
                syncFlags[index] = 0;
            }
        }

        // The bit section ends here, and any padding up to the next byte is skipped.
        buffer.alignToByteChecked(-1042900508);
    }

    /**
     * Decodes one 1-to-3-byte mask per queued index, in queue order, and applies it through
     * applyExtendedInfo, the same as applyPendingExtendedInfo. Example: a first byte of 128 with
     * bit 8 clear makes the mask 128, so only the movement mode byte is read for that player.
     */
    static final void applyPendingExtendedInfoB(BitBuffer buffer) {
        for (int position = 0; position < pendingUpdateCount * 99510031; ++position) {
            int playerIndex = pendingUpdateIndices[position];
            Widget player = client.widgets[playerIndex];
            int mask = buffer.readSmallUnsigned((byte)45);
            if ((mask & 8) != 0) {
                // The second byte is read only when the first carries 8.
                mask += buffer.readSmallUnsigned((byte)97) << 8;
            }

            if ((mask & 8192) != 0) {
                // The third byte is read only when the combined mask carries 8192.
                mask += buffer.readSmallUnsigned((byte)56) << 16;
            }

            applyExtendedInfo(buffer, playerIndex, player, mask);
        }

    }

    /**
     * Construction always ends in an Error. The handler catches only RuntimeException, so the
     * Error passes through and no instance is ever produced; the class is used only through its
     * static members.
     */
    PlayerSync2() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "at.<init>(" + ')');
        }
    }

    /**
     * Decodes the same blocks, in the same order and with the same reads, as applyExtendedInfo.
     * The order is what matters when changing it: the stream gives no lengths for most blocks, so
     * each block's reads must match the bytes exactly for the next block to start in the right
     * place.
     */
    static final void applyExtendedInfoB(BitBuffer buffer, int playerIndex, Widget player, int mask) {
        byte movementType = EnumValue.MINUS_ONE.value;
        // The stored mode persists for this index and is the fallback for the closing walk.
        if ((mask & 128) != 0) {
            movementModes[playerIndex] = buffer.readSignedByte(2118490771);
        }

        if ((mask & 262144) != 0) {
            // Each tint value keeps only its low 8 bits after the byte cast.
            player.tintHue = (byte)buffer.readUnsignedShort(1444735430);
            player.tintSaturation = (byte)buffer.readUnsignedByte(1695761391);
            player.tintLightness = (byte)buffer.readUnsignedByte(1695761391);
            player.tintAlpha = (byte)buffer.readSmallUnsigned((byte)20);
            player.tintStartCycle = (client.cycle * -865391965 + buffer.readUnsignedShortB(-1967463183)) * 394600367;
            player.tintEndCycle = (client.cycle * -865391965 + buffer.readByteSub128Alt((byte)35)) * -1099109063;
        }

        if (0 != (mask & 4)) {
            // Example: a first short of 100 is the type, followed by a damage short and a delay
            // short, three shorts in all; a first short of 32767 makes six.
            int hitsplatCount = buffer.readSmallCount(-1874133887);
            if (hitsplatCount > 0) {
                for (int hit = 0; hit < hitsplatCount; ++hit) {
                    int soakType = -1;
                    int soakIcon = -1;
                    int soakDamage = -1;
                    int hitType = buffer.readShortValue((short)-19178);
                    int damage;
                    // The 32766 form reads its damage as one byte and sets the type to -1.
                    if (32767 == hitType) {
                        hitType = buffer.readShortValue((short)20591);
                        damage = buffer.readShortValue((short)-10191);
                        soakType = buffer.readShortValue((short)25826);
                        soakDamage = buffer.readShortValue((short)4);
                    } else if (32766 != hitType) {
                        damage = buffer.readShortValue((short)-8080);
                    } else {
                        hitType = -1;
                        damage = buffer.readUnsignedByteAlt((byte)118);
                    }

                    int delay = buffer.readShortValue((short)-9233);
                    player.enqueueHit(hitType, damage, soakType, soakDamage, -865391965 * client.cycle, delay, (byte)-81);
                }
            }

            int barCount = buffer.readSmallCount(-1099861193);
            if (barCount > 0) {
                for (int bar = 0; bar < barCount; ++bar) {
                    int barType = buffer.readShortValue((short)14277);
                    int duration = buffer.readShortValue((short)-26479);
                    // Example: duration 0 reads bar type, duration, start delay and start fill,
                    // with no end fill.
                    if (duration != 32767) {
                        int startDelay = buffer.readShortValue((short)-9522);
                        int startFill = buffer.readSmallUnsigned((byte)124);
                        int endFill = duration > 0 ? buffer.readUnsignedByteAlt((byte)24) : startFill;
                        player.addLocation(barType, -865391965 * client.cycle, duration, startDelay, startFill, endFill, (byte)0);
                    } else {
                        player.removeLocation(barType, -31522992);
                    }
                }
            }
        }

        if ((mask & 64) != 0) {
            // One int is read for each entry of EntryCache.getTypes, so the array length and the
            // number of reads stay equal.
            int[] slotItems = new int[EntryCache.getTypes((byte)0).length];

            for (int slot = 0; slot < EntryCache.getTypes((byte)0).length; ++slot) {
                slotItems[slot] = buffer.readIntValue(-601412806);
            }

            // The trailing byte is read after all the slot ints.
            ByteUtil.applyItemSlots(player, slotItems, buffer.readSmallUnsigned((byte)86), false, 278127939);
        }

        if ((mask & 32768) != 0) {
            // The movement type is only recorded here and acted on in the closing block.
            movementType = buffer.readByte(1695761391);
        }

        if (0 != (mask & 1024)) {
            String message = buffer.readString(-1787568774);
            // The message list receives only the local player's own message.
            if (Player.localPlayer == player) {
                SoundSettings.addMessage(2, 0, player.getDisplayName(true, 612676103), player.getPlainName(false, -1269312757), player.titledName, message, -593636481);
            }

            player.sayOverhead(message, 0, 0, (byte)-19);
        }

        if (0 != (mask & 131072)) {
            int count = buffer.readUnsignedByteAlt((byte)101);
            int[] ids = new int[count];
            int[] values = new int[count];

            for (int entry = 0; entry < count; ++entry) {
                int id = buffer.readUnsignedShortLE(913420202);
                // The extra 16 bits are read only when both top bits of the first 16 are set.
                if ((id & 49152) == 49152) {
                    ids[entry] = id << 16 | buffer.readUnsignedShortB(-1967463183);
                } else {
                    ids[entry] = id;
                }

                values[entry] = buffer.readUnsignedShortB(-1967463183);
            }

            player.setHiddenMaskA(ids, values, -1864259881);
        }

        if ((mask & 524288) != 0) {
            // The cache is cleared before the count byte is read.
            player.pathCache.clear();
            // The count is a raw unsigned byte from buffer.data, 0 to 255.
            int count = buffer.data[(buffer.position -= 377536255) * -469647615 - 1] & 255;

            for (int entry = 0; entry < count; ++entry) {
                int key = buffer.readByteSub128Alt((byte)84);
                int value = buffer.readIntMixed(-1198737806);
                player.pathCache.putValue(key, value, (byte)-83);
            }
        }

        if (0 != (mask & 2)) {
            player.lastMoveTick = buffer.readUnsignedShortLE(549397934) * -1272487945;
            // When idleCounter reads as zero, the turn starts at once and lastMoveTick is replaced
            // by a fixed value.
            if (0 == player.idleCounter * 2000080283) {
                player.turnToward(player.lastMoveTick * -1058860601, 362066823);
                player.lastMoveTick = 1272487945;
            }
        }

        if (0 != (mask & 1048576)) {
            // These pairs are added without clearing the cache first.
            int count = buffer.data[(buffer.position -= 377536255) * -469647615 - 1] & 255;

            for (int entry = 0; entry < count; ++entry) {
                int key = buffer.readUnsignedShortSub(-1951218607);
                int value = buffer.readIntMixed(-1198737806);
                player.pathCache.putValue(key, value, (byte)-106);
            }
        }

        if (0 != (mask & 4096)) {
            player.speaking = buffer.readUnsignedByteAlt((byte)54) == 1;
        }

        if (0 != (mask & 16384)) {
            // The three arrays share this one count.
            int count = buffer.readUnsignedByteAlt((byte)91);
            int[] spriteIds = new int[count];
            int[] spriteValues = new int[count];
            int[] spriteDelays = new int[count];

            for (int entry = 0; entry < count; ++entry) {
                spriteIds[entry] = buffer.readIntValue(-601412806);
                spriteValues[entry] = buffer.readSmallCount(-1821179849);
                spriteDelays[entry] = buffer.readUnsignedShortLE(1845866844);
            }

            ParticleEmitter.applyLayerSprites(player, spriteIds, spriteValues, spriteDelays, -435334688);
        }

        if ((mask & 2097152) != 0) {
            // An id of 65535 becomes -1 before setAnimationSlot.
            int animationId = buffer.readUnsignedShortSub(417597854);
            int animationDelay = buffer.readSmallSigned((byte)-45);
            if (animationId == 65535) {
                animationId = -1;
            }

            // Example: settings 13, binary 1101, gives slot 5, layer 1 and flag 0.
            int settings = buffer.readSmallUnsigned((byte)117);
            int slot = settings & 7;
            int layer = settings >> 3 & 15;
            if (15 == layer) {
                layer = -1;
            }

            player.setAnimationSlot(animationId, animationDelay, slot, layer, 1 == (settings >> 7 & 1), 2, -655628488);
        }

        if ((mask & 4194304) != 0) {
            // This block reads its delay as an int, unlike its neighbours.
            int animationId = buffer.readUnsignedShortB(-1967463183);
            int animationDelay = buffer.readIntMixed(-1198737806);
            if (65535 == animationId) {
                animationId = -1;
            }

            int settings = buffer.readSmallUnsigned((byte)117);
            int slot = settings & 7;
            int layer = settings >> 3 & 15;
            if (15 == layer) {
                layer = -1;
            }

            player.setAnimationSlot(animationId, animationDelay, slot, layer, (settings >> 7 & 1) == 1, 3, 1468490146);
        }

        if (0 != (mask & 8388608)) {
            // Only the value 1 sets interacting.
            player.interacting = buffer.readSmallCount(-1261215271) == 1;
        }

        if ((mask & 65536) != 0) {
            String message = buffer.readString(-1787568774);
            int flags = buffer.readUnsignedByteNeg((byte)65);
            // Without bit 1 in flags, the message is shown overhead only.
            if ((flags & 1) != 0) {
                SoundSettings.addMessage(2, flags, player.getDisplayName(true, 551321950), player.getPlainName(false, 1819071761), player.titledName, message, -593636481);
            }

            player.sayOverhead(message, 0, 0, (byte)-28);
        }

        if (0 != (mask & 16)) {
            int target = buffer.readUnsignedShortB(-1967463183);
            // The 65535 value becomes -1 before the store.
            if (target == 65535) {
                target = -1;
            }

            player.slotRadius = target * 1005492645;
        }

        if ((mask & 256) != 0) {
            // Example for the settings byte below: 255 gives slot 7, layer 15 and so -1, and flag
            // 1.
            int animationId = buffer.readUnsignedShortLE(2087103558);
            int animationDelay = buffer.readSignedShort((short)5890);
            if (65535 == animationId) {
                animationId = -1;
            }

            int settings = buffer.readSmallUnsigned((byte)118);
            int slot = settings & 7;
            int layer = settings >> 3 & 15;
            if (15 == layer) {
                layer = -1;
            }

            player.setAnimationSlot(animationId, animationDelay, slot, layer, (settings >> 7 & 1) == 1, 1, -2044651396);
        }

        if (0 != (mask & 32)) {
            // The appearance bytes are both cached for later replay and applied now.
            int length = buffer.readSmallUnsigned((byte)96);
            byte[] bytes = new byte[length];
            ByteBuffer2 appearance = new ByteBuffer2(bytes);
            buffer.readBytes(bytes, 0, length, -1855127526);
            extendedBuffers[playerIndex] = appearance;
            player.readUpdate(appearance, (byte)83);
        }

        if (0 != (mask & 1)) {
            // This block reads a one-byte id and its settings through readUnsignedByteNeg.
            int animationId = buffer.readByteSub128Alt((byte)91);
            int animationDelay = buffer.readSignedShort((short)5890);
            if (65535 == animationId) {
                animationId = -1;
            }

            int settings = buffer.readUnsignedByteNeg((byte)-36);
            int slot = settings & 7;
            int layer = settings >> 3 & 15;
            if (layer == 15) {
                layer = -1;
            }

            player.setAnimationSlot(animationId, animationDelay, slot, layer, 1 == (settings >> 7 & 1), 0, -1553078902);
        }

        if (0 != (mask & 512)) {
            // Example: a start X of 3 on a player that is not dead, at pathXs[0] 20, ends as 23
            // once the base tile is added below.
            player.moveStartX = buffer.readUnsignedByte(1695761391) * -978482103;
            player.moveStartY = buffer.readSignedByteAlt(961686060) * -737746417;
            player.moveEndX = buffer.readUnsignedShort(754637766) * -1809100197;
            player.moveEndY = buffer.readSignedByteAlt(-498837448) * 319663201;
            player.moveStartCycle = (buffer.readUnsignedShortSub(-812822374) + client.cycle * -865391965) * -556343443;
            player.moveEndCycle = (buffer.readUnsignedShortLE(1518948586) + -865391965 * client.cycle) * -628829045;
            player.moveFacing = buffer.readUnsignedShortB(-1967463183) * -1824218831;
            // A player flagged dead is offset from healthBarOffset and healthBarWidth, and any
            // other player from pathXs[0] and pathYs[0]; idleCounter is set to match.
            if (player.dead) {
                player.moveStartX += player.healthBarOffset * -515418599;
                player.moveStartY += -96794779 * player.healthBarWidth;
                player.moveEndX += -176461877 * player.healthBarOffset;
                player.moveEndY += 1007682411 * player.healthBarWidth;
                player.idleCounter = 0;
            } else {
                player.moveStartX += player.pathXs[0] * -978482103;
                player.moveStartY += -737746417 * player.pathYs[0];
                player.moveEndX += player.pathXs[0] * -1809100197;
                player.moveEndY += 319663201 * player.pathYs[0];
                player.idleCounter = -1307651949;
            }

            // hitCounter restarts at zero for every new forced move.
            player.hitCounter = 0;
        }

        // Only a player flagged dead is moved at the end; 127 teleports it and any other type
        // walks it.
        if (player.dead) {
            if (127 == movementType) {
                player.teleportTo(-2139071663 * player.healthBarOffset, player.healthBarWidth * 797270859, (byte)107);
            } else {
                byte mode;
                if (EnumValue.MINUS_ONE.value != movementType) {
                    mode = movementType;
                } else {
                    mode = movementModes[playerIndex];
                }

                ViewMode.updateSlotItem(player, mode, -200060107);
                player.walkTo(-2139071663 * player.healthBarOffset, player.healthBarWidth * 797270859, mode, -1014334569);
            }
        }

    }

    // Decodes the player movement bits and extended info, then checks that the whole packet was consumed.
    static final void readPlayerInfo(BitBuffer buffer, int expectedPosition) {
        pendingUpdateCount = 0;
        runSyncPass(buffer);
        PingWorker.readPlayerFlags(buffer, 768829964);
        if (-469647615 * buffer.position != expectedPosition) {
            throw new RuntimeException(buffer.position * -469647615 + " " + expectedPosition);
        }
    }

    static final void runSyncPass(BitBuffer buffer) {
        int skipCount = 0;
        buffer.savePositionChecked((byte)-50);

        int position;
        for (position = 0; position < 682184697 * highDetailCount; ++position) {
            int playerIndex = highDetailIndices[position];
            if (0 == (syncFlags[playerIndex] & 1)) {
                if (skipCount > 0) {
                    --skipCount;
                    syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                } else if (0 == buffer.readBitsChecked(1, 1620561221)) {
                    skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                    syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                } else {
                    ByteDump.readEntityUpdate(buffer, playerIndex, (byte)0);
                }
            }
        }

        buffer.alignToByteChecked(-2042205244);
        if (skipCount != 0) {
            throw new RuntimeException();
        } else {
            buffer.savePositionChecked((byte)-116);

            for (position = 0; position < highDetailCount * 682184697; ++position) {
                int playerIndex = highDetailIndices[position];
                if (0 != (syncFlags[playerIndex] & 1)) {
                    if (skipCount > 0) {
                        --skipCount;
                        syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                    } else if (buffer.readBitsChecked(1, 1032548157) == 0) {
                        skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                        syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                    } else {
                        ByteDump.readEntityUpdate(buffer, playerIndex, (byte)0);
                    }
                }
            }

            buffer.alignToByteChecked(-1475794576);
            if (skipCount != 0) {
                throw new RuntimeException();
            } else {
                buffer.savePositionChecked((byte)-14);

                for (position = 0; position < -183540569 * lowDetailCount; ++position) {
                    int playerIndex = lowDetailIndices[position];
                    if (0 != (syncFlags[playerIndex] & 1)) {
                        if (skipCount > 0) {
                            --skipCount;
                            syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                        } else if (buffer.readBitsChecked(1, 1719822975) == 0) {
                            skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                            syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                        } else if (decodePlayerStep(buffer, playerIndex)) {
                            syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                        }
                    }
                }

                buffer.alignToByteChecked(-894068460);
                if (skipCount != 0) {
                    throw new RuntimeException();
                } else {
                    buffer.savePositionChecked((byte)-15);

                    for (position = 0; position < lowDetailCount * -183540569; ++position) {
                        int playerIndex = lowDetailIndices[position];
                        if (0 == (syncFlags[playerIndex] & 1)) {
                            if (skipCount > 0) {
                                --skipCount;
                                syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                            } else if (0 == buffer.readBitsChecked(1, 192739493)) {
                                skipCount = StackOpHandler.readSmallVarBits(buffer, -1918933980);
                                syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                            } else if (decodePlayerStep(buffer, playerIndex)) {
                                syncFlags[playerIndex] = (byte)(syncFlags[playerIndex] | 2);
                            }
                        }
                    }

                    buffer.alignToByteChecked(-618765092);
                    if (skipCount != 0) {
                        throw new RuntimeException();
                    } else {
                        highDetailCount = 0;
                        lowDetailCount = 0;

                        for (position = 1; position < 2048; ++position) {
                            syncFlags[position] >>= 1;
                            if (null != client.widgets[position]) {
                                highDetailIndices[(highDetailCount -= 999669175) * 682184697 - 1] = position;
                            } else {
                                lowDetailIndices[(lowDetailCount -= 988806377) * -183540569 - 1] = position;
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Sets up the local player and compact slots with the same reads and effects as
     * initLocalPlayer. Calling it resets syncFlags for every listed index, so entries marked by an
     * earlier pass lose their marks.
     */
    static final void initLocalPlayerLogin(BitBuffer buffer) {
        buffer.savePositionChecked((byte)-112);
        // The index read from client.localPlayerIndex decides which client.widgets entry is
        // replaced.
        int localIndex = -60445179 * client.localPlayerIndex;
        Widget[] players = client.widgets;
        Widget created = new Widget(client.worldView.getScene((byte)112));
        players[localIndex] = created;
        Player.localPlayer = created;
        Widget player = created;
        player.index = localIndex * 169055453;
        // Tile X and Y each use 14 bits; plane uses the 2 bits above them.
        int packed = buffer.readBitsChecked(30, 2122761031);
        byte plane = (byte)(packed >> 28);
        int tileX = packed >> 14 & 16383;
        int tileY = packed & 16383;
        TileCoord mapRegion = client.worldView.getBase(386242870);
        // The tile is made relative to the world base before it is stored as the first path step.
        player.pathXs[0] = tileX - mapRegion.localX * -922054931;
        player.pathYs[0] = tileY - 1064945547 * mapRegion.localY;
        // The height argument keeps the transform's current y; only the horizontal axes are set
        // from the tile.
        player.translateTo((player.pathXs[0] << 9) + (player.getViewRadius(1199266049) << 8), player.getTransform().position.y, (player.pathYs[0] << 9) + (player.getViewRadius(1469381564) << 8));
        player.flagBits = plane;
        player.plane = plane;
        // mapIndex follows the stream plane through its factor.
        ViewportUtil.mapIndex = plane * 2052443215;
        if (client.worldView.getCollisionMap((byte)78).isBridge(player.pathXs[0], player.pathYs[0], (byte)41)) {
            ++player.flagBits;
        }

        // Cached appearance bytes for the local index are replayed if present.
        if (extendedBuffers[localIndex] != null) {
            player.readUpdate(extendedBuffers[localIndex], (byte)98);
        }

        highDetailCount = 0;
        // The high-detail list restarts with the local index alone.
        highDetailIndices[(highDetailCount -= 999669175) * 682184697 - 1] = localIndex;
        syncFlags[localIndex] = 0;
        lowDetailCount = 0;

        // The slot loop reads 18 bits for each index other than the local one, in ascending order.
        for (int index = 1; index < 2048; ++index) {
            if (localIndex != index) {
                // Example: 18 bits of 12850 give plane 0, region X 50 and region Y 50.
                int packedRegion = buffer.readBitsChecked(18, 840277443);
                int regionPlane = packedRegion >> 16;
                int regionX = packedRegion >> 8 & 255;
                int regionY = packedRegion & 255;
                ScriptOps9 slot = syncInfos[index] = new ScriptOps9();
                // The slot layout places region X at bit 14 and plane at bit 28.
                slot.slot = 670176655 * (regionY + ((regionX << 14) + (regionPlane << 28)));
                slot.highBound = 0;
                // Each fresh slot gets the same lowBound, which becomes slotRadius on creation.
                slot.lowBound = -1728929253;
                slot.enabled = false;
                slot.dirty = false;
                // Each slotted index is appended to the low-detail list.
                lowDetailIndices[(lowDetailCount -= 988806377) * -183540569 - 1] = index;
                syncFlags[index] = 0;
            }
        }

        // Byte alignment ends the slot bits.
        buffer.alignToByteChecked(-2090203302);
    }

    /**
     * Decodes one low-detail entry with the same opcodes and results as decodePlayerStep: opcode 0
     * creates a widget and returns true, while opcodes 1 to 3 move the slot and return false. Its
     * nested opcode 0 update is also read by decodePlayerStep.
     */
    static boolean decodePlayerStepE(BitBuffer buffer, int playerIndex) {
        int opcode = buffer.readBitsChecked(2, 1214592713);
        if (opcode == 0) {
            // The nested step updates the slot before the offsets are added to it.
            if (buffer.readBitsChecked(1, 1143705677) != 0) {
                decodePlayerStep(buffer, playerIndex);
            }

            // The two offsets are each 0 to 63.
            int localX = buffer.readBitsChecked(6, 1415247766);
            int localY = buffer.readBitsChecked(6, 708703598);
            boolean hasUpdate = buffer.readBitsChecked(1, 189191042) == 1;
            if (hasUpdate) {
                // The queue slot is the count after the increment, minus one.
                pendingUpdateIndices[(pendingUpdateCount += 1939711983) * 99510031 - 1] = playerIndex;
            }

            // An existing widget for this index throws.
            if (null != client.widgets[playerIndex]) {
                throw new RuntimeException();
            } else {
                ScriptOps9 slot = syncInfos[playerIndex];
                Widget player = client.widgets[playerIndex] = new Widget(client.worldView.getScene((byte)-26));
                player.index = 169055453 * playerIndex;
                // A cached appearance is replayed before the position is set.
                if (null != extendedBuffers[playerIndex]) {
                    player.readUpdate(extendedBuffers[playerIndex], (byte)67);
                }

                // The rotation argument comes from slot.highBound.
                player.setRotation(slot.highBound * -1136474173, true, 1825240292);
                player.slotRadius = 2101514433 * slot.lowBound;
                // The slot layout is unpacked after any nested step has changed it.
                int packed = 457140591 * slot.slot;
                int plane = packed >> 28;
                int regionX = packed >> 14 & 255;
                int regionY = packed & 255;
                TileCoord mapRegion = client.worldView.getBase(452376686);
                // Example: region X 49 with local X 5 gives 3136 + 5 = 3141 before the base X is
                // subtracted.
                int tileX = localX + (regionX << 6) - mapRegion.localX * -922054931;
                int tileY = localY + (regionY << 6) - mapRegion.localY * 1064945547;
                player.speaking = slot.enabled;
                player.interacting = slot.dirty;
                player.pathFlags[0] = movementModes[playerIndex];
                // plane and flagBits start out equal.
                player.plane = player.flagBits = (byte)plane;
                if (client.worldView.getCollisionMap((byte)58).isBridge(tileX, tileY, (byte)24)) {
                    ++player.flagBits;
                }

                // The widget is placed, and clearing dead keeps applyExtendedInfo's closing move
                // from running for it.
                player.teleportTo(tileX, tileY, (byte)99);
                player.dead = false;
                // The slot is released once the widget exists.
                syncInfos[playerIndex] = null;
                return true;
            }
        } else if (opcode == 1) {
            // Example: plane 2 with delta 1 gives plane 3, and the regions are kept.
            int planeDelta = buffer.readBitsChecked(2, 552628210);
            int packed = 457140591 * syncInfos[playerIndex].slot;
            syncInfos[playerIndex].slot = ((packed & 268435455) + ((planeDelta + (packed >> 28) & 3) << 28)) * 670176655;
            return false;
        } else if (opcode == 2) {
            // Example: 5 bits of 25, binary 11001, give plane delta 3 and direction 1, one region
            // lower in Y.
            int moveBits = buffer.readBitsChecked(5, 1648551604);
            int planeDelta = moveBits >> 3;
            int direction = moveBits & 7;
            int packed = 457140591 * syncInfos[playerIndex].slot;
            int plane = (packed >> 28) + planeDelta & 3;
            int regionX = packed >> 14 & 255;
            int regionY = packed & 255;
            // Direction 0 lowers both region coordinates by one.
            if (direction == 0) {
                --regionX;
                --regionY;
            }

            if (direction == 1) {
                --regionY;
            }

            if (2 == direction) {
                ++regionX;
                --regionY;
            }

            if (3 == direction) {
                --regionX;
            }

            if (4 == direction) {
                ++regionX;
            }

            if (direction == 5) {
                --regionX;
                ++regionY;
            }

            if (6 == direction) {
                ++regionY;
            }

            if (7 == direction) {
                ++regionX;
                ++regionY;
            }

            // The new plane is already wrapped to 0..3, while the regions are written back as they
            // stand.
            syncInfos[playerIndex].slot = ((regionX << 14) + (plane << 28) + regionY) * 670176655;
            return false;
        } else {
            // Example: 18 bits of 256 give region X delta 1 and no other change.
            int deltaBits = buffer.readBitsChecked(18, 2118528267);
            int planeDelta = deltaBits >> 16;
            int regionXDelta = deltaBits >> 8 & 255;
            int regionYDelta = deltaBits & 255;
            int packed = 457140591 * syncInfos[playerIndex].slot;
            // The plane and region X sums wrap by & 3 and & 255 before being shifted into place.
            syncInfos[playerIndex].slot = (((planeDelta + (packed >> 28) & 3) << 28) + ((regionXDelta + (packed >> 14) & 255) << 14) + (packed + regionYDelta & 255)) * 670176655;
            return false;
        }
    }

    // Decodes the player movement bits and extended info, then checks that the whole packet was consumed.
    static final void readPlayerInfoB(BitBuffer buffer, int expectedPosition) {
        // The queue is emptied first so that only players created and flagged in this packet are
        // listed.
        pendingUpdateCount = 0;
        // During the pass, decodePlayerStep appends to the queue emptied above.
        runSyncPass(buffer);
        PingWorker.readPlayerFlags(buffer, 768829964);
        // A position that differs from expectedPosition throws with both values in the message.
        if (-469647615 * buffer.position != expectedPosition) {
            throw new RuntimeException(buffer.position * -469647615 + " " + expectedPosition);
        }
    }

    /**
     * Decodes the same mask blocks in the same order and with the same reads as applyExtendedInfo,
     * finishing with the same closing move for a player flagged dead. Each block reads only when
     * its bit is set, so a mask of 0 reads nothing and only the closing move can act.
     */
    static final void applyExtendedInfoC(BitBuffer buffer, int playerIndex, Widget player, int mask) {
        byte movementType = EnumValue.MINUS_ONE.value;
        // The movement mode is stored per index and stays until it is set again or reset.
        if ((mask & 128) != 0) {
            movementModes[playerIndex] = buffer.readSignedByte(2111532354);
        }

        if ((mask & 262144) != 0) {
            // The hue is read as an unsigned short and narrowed to its low byte.
            player.tintHue = (byte)buffer.readUnsignedShort(-1423495687);
            player.tintSaturation = (byte)buffer.readUnsignedByte(1695761391);
            player.tintLightness = (byte)buffer.readUnsignedByte(1695761391);
            player.tintAlpha = (byte)buffer.readSmallUnsigned((byte)51);
            player.tintStartCycle = (client.cycle * -865391965 + buffer.readUnsignedShortB(-1967463183)) * 394600367;
            player.tintEndCycle = (client.cycle * -865391965 + buffer.readByteSub128Alt((byte)29)) * -1099109063;
        }

        if (0 != (mask & 4)) {
            // The hit count is read first; a count of 0 reads no hit entries.
            int hitsplatCount = buffer.readSmallCount(-2070138429);
            if (hitsplatCount > 0) {
                for (int hit = 0; hit < hitsplatCount; ++hit) {
                    int soakType = -1;
                    int soakIcon = -1;
                    int soakDamage = -1;
                    int hitType = buffer.readShortValue((short)1277);
                    int damage;
                    // The long form replaces hitType with the type read next.
                    if (32767 == hitType) {
                        hitType = buffer.readShortValue((short)21886);
                        damage = buffer.readShortValue((short)-20303);
                        soakType = buffer.readShortValue((short)16833);
                        soakDamage = buffer.readShortValue((short)-19279);
                    } else if (32766 != hitType) {
                        damage = buffer.readShortValue((short)15242);
                    } else {
                        hitType = -1;
                        damage = buffer.readUnsignedByteAlt((byte)102);
                    }

                    int delay = buffer.readShortValue((short)-12651);
                    player.enqueueHit(hitType, damage, soakType, soakDamage, -865391965 * client.cycle, delay, (byte)-40);
                }
            }

            int barCount = buffer.readSmallCount(-1118865280);
            if (barCount > 0) {
                for (int bar = 0; bar < barCount; ++bar) {
                    int barType = buffer.readShortValue((short)-21610);
                    int duration = buffer.readShortValue((short)-667);
                    // Removal reads no further fields for the bar.
                    if (duration != 32767) {
                        int startDelay = buffer.readShortValue((short)21757);
                        int startFill = buffer.readSmallUnsigned((byte)81);
                        int endFill = duration > 0 ? buffer.readUnsignedByteAlt((byte)39) : startFill;
                        player.addLocation(barType, -865391965 * client.cycle, duration, startDelay, startFill, endFill, (byte)0);
                    } else {
                        player.removeLocation(barType, -642549011);
                    }
                }
            }
        }

        if ((mask & 64) != 0) {
            // One int is read for each entry of EntryCache.getTypes, and the array length equals
            // that count.
            int[] slotItems = new int[EntryCache.getTypes((byte)0).length];

            for (int slot = 0; slot < EntryCache.getTypes((byte)0).length; ++slot) {
                slotItems[slot] = buffer.readIntValue(-601412806);
            }

            ByteUtil.applyItemSlots(player, slotItems, buffer.readSmallUnsigned((byte)72), false, 278127939);
        }

        if ((mask & 32768) != 0) {
            // 127 here means teleport in the closing block.
            movementType = buffer.readByte(1695761391);
        }

        if (0 != (mask & 1024)) {
            String message = buffer.readString(-1787568774);
            // A message from any other player is shown overhead only.
            if (Player.localPlayer == player) {
                SoundSettings.addMessage(2, 0, player.getDisplayName(true, 1790239665), player.getPlainName(false, 1945100229), player.titledName, message, -593636481);
            }

            player.sayOverhead(message, 0, 0, (byte)-21);
        }

        if (0 != (mask & 131072)) {
            int count = buffer.readUnsignedByteAlt((byte)82);
            int[] ids = new int[count];
            int[] values = new int[count];

            for (int entry = 0; entry < count; ++entry) {
                int id = buffer.readUnsignedShortLE(339351873);
                // Example: a first 16 bits of 0x8001 have only one of the two top bits set, so the
                // id stays 0x8001.
                if ((id & 49152) == 49152) {
                    ids[entry] = id << 16 | buffer.readUnsignedShortB(-1967463183);
                } else {
                    ids[entry] = id;
                }

                values[entry] = buffer.readUnsignedShortB(-1967463183);
            }

            player.setHiddenMaskA(ids, values, -1997276290);
        }

        if ((mask & 524288) != 0) {
            // Clearing first makes this block replace the cache contents.
            player.pathCache.clear();
            int count = buffer.data[(buffer.position -= 377536255) * -469647615 - 1] & 255;

            for (int entry = 0; entry < count; ++entry) {
                int key = buffer.readByteSub128Alt((byte)30);
                int value = buffer.readIntMixed(-1198737806);
                player.pathCache.putValue(key, value, (byte)-68);
            }
        }

        if (0 != (mask & 2)) {
            player.lastMoveTick = buffer.readUnsignedShortLE(1363255287) * -1272487945;
            // When idleCounter reads as zero, the turn starts at once and lastMoveTick takes a
            // fixed value.
            if (0 == player.idleCounter * 2000080283) {
                player.turnToward(player.lastMoveTick * -1058860601, 1230633716);
                player.lastMoveTick = 1272487945;
            }
        }

        if (0 != (mask & 1048576)) {
            // The count byte is read raw from buffer.data, 0 to 255.
            int count = buffer.data[(buffer.position -= 377536255) * -469647615 - 1] & 255;

            for (int entry = 0; entry < count; ++entry) {
                int key = buffer.readUnsignedShortSub(-1709562258);
                int value = buffer.readIntMixed(-1198737806);
                player.pathCache.putValue(key, value, (byte)-114);
            }
        }

        if (0 != (mask & 4096)) {
            // Only the byte value 1 sets speaking.
            player.speaking = buffer.readUnsignedByteAlt((byte)60) == 1;
        }

        if (0 != (mask & 16384)) {
            // A count of 0 gives three empty arrays, which are still passed on.
            int count = buffer.readUnsignedByteAlt((byte)30);
            int[] spriteIds = new int[count];
            int[] spriteValues = new int[count];
            int[] spriteDelays = new int[count];

            for (int entry = 0; entry < count; ++entry) {
                spriteIds[entry] = buffer.readIntValue(-601412806);
                spriteValues[entry] = buffer.readSmallCount(-1042964060);
                spriteDelays[entry] = buffer.readUnsignedShortLE(-13863956);
            }

            ParticleEmitter.applyLayerSprites(player, spriteIds, spriteValues, spriteDelays, -435334688);
        }

        if ((mask & 2097152) != 0) {
            // The id read here becomes -1 when it is 65535.
            int animationId = buffer.readUnsignedShortSub(2109006695);
            int animationDelay = buffer.readSmallSigned((byte)-3);
            if (animationId == 65535) {
                animationId = -1;
            }

            // Example: settings 130, binary 10000010, gives slot 2, layer 0 and flag 1.
            int settings = buffer.readSmallUnsigned((byte)9);
            int slot = settings & 7;
            int layer = settings >> 3 & 15;
            if (15 == layer) {
                layer = -1;
            }

            player.setAnimationSlot(animationId, animationDelay, slot, layer, 1 == (settings >> 7 & 1), 2, 83649039);
        }

        if ((mask & 4194304) != 0) {
            // The delay for this slot group is read as an int.
            int animationId = buffer.readUnsignedShortB(-1967463183);
            int animationDelay = buffer.readIntMixed(-1198737806);
            if (65535 == animationId) {
                animationId = -1;
            }

            int settings = buffer.readSmallUnsigned((byte)56);
            int slot = settings & 7;
            int layer = settings >> 3 & 15;
            if (15 == layer) {
                layer = -1;
            }

            player.setAnimationSlot(animationId, animationDelay, slot, layer, (settings >> 7 & 1) == 1, 3, -645147985);
        }

        if (0 != (mask & 8388608)) {
            // Any value other than 1 clears interacting.
            player.interacting = buffer.readSmallCount(-1504858480) == 1;
        }

        if ((mask & 65536) != 0) {
            String message = buffer.readString(-1787568774);
            int flags = buffer.readUnsignedByteNeg((byte)21);
            // The full flags byte goes to the message list along with the text.
            if ((flags & 1) != 0) {
                SoundSettings.addMessage(2, flags, player.getDisplayName(true, -38683026), player.getPlainName(false, 159294609), player.titledName, message, -593636481);
            }

            player.sayOverhead(message, 0, 0, (byte)-116);
        }

        if (0 != (mask & 16)) {
            int target = buffer.readUnsignedShortB(-1967463183);
            // 65535 is stored as -1.
            if (target == 65535) {
                target = -1;
            }

            player.slotRadius = target * 1005492645;
        }

        if ((mask & 256) != 0) {
            // This block reads its id as a little-endian short and its delay as a signed short.
            int animationId = buffer.readUnsignedShortLE(1329095940);
            int animationDelay = buffer.readSignedShort((short)5890);
            if (65535 == animationId) {
                animationId = -1;
            }

            int settings = buffer.readSmallUnsigned((byte)123);
            int slot = settings & 7;
            int layer = settings >> 3 & 15;
            if (15 == layer) {
                layer = -1;
            }

            player.setAnimationSlot(animationId, animationDelay, slot, layer, (settings >> 7 & 1) == 1, 1, 693737143);
        }

        if (0 != (mask & 32)) {
            // The length byte bounds the copy into the new array.
            int length = buffer.readSmallUnsigned((byte)107);
            byte[] bytes = new byte[length];
            ByteBuffer2 appearance = new ByteBuffer2(bytes);
            buffer.readBytes(bytes, 0, length, -1855127526);
            extendedBuffers[playerIndex] = appearance;
            player.readUpdate(appearance, (byte)23);
        }

        if (0 != (mask & 1)) {
            // The id is read as a single byte here.
            int animationId = buffer.readByteSub128Alt((byte)108);
            int animationDelay = buffer.readSignedShort((short)5890);
            if (65535 == animationId) {
                animationId = -1;
            }

            int settings = buffer.readUnsignedByteNeg((byte)-13);
            int slot = settings & 7;
            int layer = settings >> 3 & 15;
            if (layer == 15) {
                layer = -1;
            }

            player.setAnimationSlot(animationId, animationDelay, slot, layer, 1 == (settings >> 7 & 1), 0, 1999397720);
        }

        if (0 != (mask & 512)) {
            // Start and end offsets are read before the base position is added below.
            player.moveStartX = buffer.readUnsignedByte(1695761391) * -978482103;
            player.moveStartY = buffer.readSignedByteAlt(-806141103) * -737746417;
            player.moveEndX = buffer.readUnsignedShort(1316047986) * -1809100197;
            player.moveEndY = buffer.readSignedByteAlt(263189424) * 319663201;
            player.moveStartCycle = (buffer.readUnsignedShortSub(-47286836) + client.cycle * -865391965) * -556343443;
            player.moveEndCycle = (buffer.readUnsignedShortLE(1201777252) + -865391965 * client.cycle) * -628829045;
            player.moveFacing = buffer.readUnsignedShortB(-1967463183) * -1824218831;
            // A player flagged dead takes its offsets from healthBarOffset and healthBarWidth, and
            // any other player from its first path tile; idleCounter is set to match.
            if (player.dead) {
                player.moveStartX += player.healthBarOffset * -515418599;
                player.moveStartY += -96794779 * player.healthBarWidth;
                player.moveEndX += -176461877 * player.healthBarOffset;
                player.moveEndY += 1007682411 * player.healthBarWidth;
                player.idleCounter = 0;
            } else {
                player.moveStartX += player.pathXs[0] * -978482103;
                player.moveStartY += -737746417 * player.pathYs[0];
                player.moveEndX += player.pathXs[0] * -1809100197;
                player.moveEndY += 319663201 * player.pathYs[0];
                player.idleCounter = -1307651949;
            }

            // hitCounter restarts at zero for each forced move.
            player.hitCounter = 0;
        }

        // The closing move runs only for a player flagged dead, after every block has been read.
        if (player.dead) {
            if (127 == movementType) {
                player.teleportTo(-2139071663 * player.healthBarOffset, player.healthBarWidth * 797270859, (byte)117);
            } else {
                byte mode;
                if (EnumValue.MINUS_ONE.value != movementType) {
                    mode = movementType;
                } else {
                    mode = movementModes[playerIndex];
                }

                ViewMode.updateSlotItem(player, mode, -54395341);
                player.walkTo(-2139071663 * player.healthBarOffset, player.healthBarWidth * 797270859, mode, -2046451527);
            }
        }

    }

    /**
     * Clears appearance, movement modes and slots for all 2048 indices and sets highDetailCount to
     * 0, in the same way as resetPlayerSlots.
     */
    static void resetPlayerSlotsC() {
        highDetailCount = 0;
        for (int index = 0; index < 2048; ++index) {
            extendedBuffers[index] = null;
            movementModes[index] = EnumValue.ONE.value;
            syncInfos[index] = null;
        }
    }

    /**
     * Resets the per-index cache for all 2048 indices in the same way as resetPlayerSlots, leaving
     * client.widgets unchanged.
     */
    static void resetPlayerSlotsD() {
        highDetailCount = 0;
        for (int index = 0; index < 2048; ++index) {
            extendedBuffers[index] = null;
            movementModes[index] = EnumValue.ONE.value;
            syncInfos[index] = null;
        }
    }

    /**
     * Resets appearance, movement modes and slots for all 2048 indices in the same way as
     * resetPlayerSlots; an init method must run before slots are read again.
     */
    static void resetPlayerSlotsE() {
        highDetailCount = 0;
        for (int index = 0; index < 2048; ++index) {
            extendedBuffers[index] = null;
            movementModes[index] = EnumValue.ONE.value;
            syncInfos[index] = null;
        }
    }

    /**
     * Resets the per-index cache for indices 0 to 2047 in the same way as resetPlayerSlots.
     */
    static void resetPlayerSlotsF() {
        highDetailCount = 0;
        for (int index = 0; index < 2048; ++index) {
            extendedBuffers[index] = null;
            movementModes[index] = EnumValue.ONE.value;
            syncInfos[index] = null;
        }
    }

    /**
     * Reads one mask per queued index and applies it through applyExtendedInfo, in the same way as
     * applyPendingExtendedInfo. Example: bytes 8, 0 give a mask of 8 with no block selected, so no
     * further bytes are read for that player.
     */
    static final void applyPendingExtendedInfoC(BitBuffer buffer) {
        for (int position = 0; position < pendingUpdateCount * 99510031; ++position) {
            int playerIndex = pendingUpdateIndices[position];
            Widget player = client.widgets[playerIndex];
            int mask = buffer.readSmallUnsigned((byte)29);
            if ((mask & 8) != 0) {
                // The second byte is shifted into bits 8 to 15.
                mask += buffer.readSmallUnsigned((byte)33) << 8;
            }

            if ((mask & 8192) != 0) {
                // The third byte is shifted into bits 16 to 23.
                mask += buffer.readSmallUnsigned((byte)53) << 16;
            }

            applyExtendedInfo(buffer, playerIndex, player, mask);
        }

    }

    /**
     * Fills and returns the shared ComponentFactory.extBuilder. Each call overwrites the previous
     * values, so a returned request holds only until the next call.
     */
    public static GraphicsSetter acquireRequest(int x, int y, int width, int height, ValueKind2 kind, int rotation, int check) {
        try {
            // The four geometry values and the rotation are each stored through a fixed product,
            // while kind is stored as passed.
            ComponentFactory.extBuilder.flagN = x * 1835070551;
            ComponentFactory.extBuilder.flagK = -1305180375 * y;
            ComponentFactory.extBuilder.flagD = width * 868315605;
            ComponentFactory.extBuilder.flagB = 492626691 * height;
            ComponentFactory.extBuilder.lookupTable = kind;
            ComponentFactory.extBuilder.pixelStep = 1125942235 * rotation;
            return ComponentFactory.extBuilder;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "at.r(" + ')');
        }
    }

    /**
     * Draws a column of diagnostic lines when client.displayDebugInfo is set and draws nothing
     * otherwise: frame rate, Java heap use, game and lobby traffic with ping, offheap use and
     * cache progress. Text starts 15 pixels below y at x plus the component's width, and each line
     * moves down 15 pixels except the last, which moves 12. Values past their thresholds switch a
     * line from the -256 color to -65536, or wrap the ping text in color tags.
     */
    static void drawDebugInfo(int x, int y, WidgetNode component, int check) {
        try {
            int textX = x + component.boundsWidth * 1967249471;
            int textY = y + 15;
            if (client.displayDebugInfo) {
                if (check <= -65534) {
                    throw new IllegalStateException();
                }

                int fpsColor = -256;
                // Frame rates below 20 get the -65536 color.
                if (411440153 * client.fps < 20) {
                    if (check <= -65534) {
                        return;
                    }

                    fpsColor = -65536;
                }

                ScriptCommands.sharedHandle.drawString("Fps:" + client.fps * 411440153, textX, textY, fpsColor, -1, (byte)-56);
                textY += 15;
                Runtime runtime = Runtime.getRuntime();
                // Heap figures are in kilobytes: total is the JVM's current heap size, and used is
                // total minus free. Above 262144 KB, which is 256 MB, the line changes color.
                long totalKb = runtime.totalMemory() / 1024L;
                long usedKb = totalKb - runtime.freeMemory() / 1024L;
                int memoryColor = -256;
                if (usedKb > 262144L) {
                    if (check <= -65534) {
                        return;
                    }

                    memoryColor = -65536;
                }

                ScriptCommands.sharedHandle.drawString("Mem:" + usedKb + "/" + totalKb + "k", textX, textY, memoryColor, -1, (byte)-65);
                textY += 15;
                long gamePing = client.io.pingTracker.getPing((byte)92);
                // A ping of -1 means no measurement and shows as N/A. Above 500 ms the text is
                // wrapped between two colorTagHex tags.
                String gamePingText = "N/A";
                if (gamePing != -1L) {
                    if (check <= -65534) {
                        throw new IllegalStateException();
                    }

                    gamePingText = gamePing + "ms";
                    if (gamePing > 500L) {
                        gamePingText = TextMarkup.colorTagHex(16711680) + gamePingText + TextMarkup.colorTagHex(16776960);
                    }
                }

                // Traffic rates are shown in bytes per second, each read through its factor.
                ScriptCommands.sharedHandle.drawString("Game: In:" + 39571127 * client.io.inRate + "B/s " + "Out:" + 1466530839 * client.io.outRate + "B/s " + "Ping:" + gamePingText, textX, textY, -256, -1, (byte)-119);
                textY += 15;
                // The lobby line follows the same ping rules as the game line, using
                // client.altConnection.
                long lobbyPing = client.altConnection.pingTracker.getPing((byte)30);
                String lobbyPingText = "N/A";
                if (-1L != lobbyPing) {
                    if (check <= -65534) {
                        throw new IllegalStateException();
                    }

                    lobbyPingText = lobbyPing + "ms";
                    if (lobbyPing > 500L) {
                        if (check <= -65534) {
                            return;
                        }

                        lobbyPingText = TextMarkup.colorTagHex(16711680) + lobbyPingText + TextMarkup.colorTagHex(16776960);
                    }
                }

                ScriptCommands.sharedHandle.drawString("Lobby: In:" + 39571127 * client.altConnection.inRate + "B/s " + "Out:" + client.altConnection.outRate * 1466530839 + "B/s " + "Ping:" + lobbyPingText, textX, textY, -256, -1, (byte)-121);
                textY += 15;
                // Offheap use is reported in KB, and above 65536 KB the line changes color.
                int offheapKb = Cipher.sharedSource.getOffheapUsage() / 1024;
                BaseFont font = ScriptCommands.sharedHandle;
                String offheapText = "Offheap:" + offheapKb + "k";
                int lineY = textY;
                int offheapColor;
                if (offheapKb > 65536) {
                    if (check <= -65534) {
                        while (true) {}
                    }

                    offheapColor = -65536;
                } else {
                    offheapColor = -256;
                }

                font.drawString(offheapText, textX, lineY, offheapColor, -1, (byte)-23);
                textY += 15;
                int totalEntries = 0;
                int loadedEntries = 0;
                int cachedEntries = 0;

                // Totals are summed over the non-null entries of Cipher.spareSlots; null entries
                // add nothing.
                for (int index = 0; index < Cipher.spareSlots.length; ++index) {
                    if (check <= -65534) {
                        return;
                    }

                    if (null != Cipher.spareSlots[index]) {
                        totalEntries += Cipher.spareSlots[index].getTotalEntries(-1303621090);
                        loadedEntries += Cipher.spareSlots[index].getLoadedEntries(1084583346);
                        cachedEntries += Cipher.spareSlots[index].getCachedEntries(1966349988);
                    }
                }

                // Both ratios use integer division by totalEntries, so if no slot reports any
                // entries the division throws ArithmeticException, which the catch wraps. Example:
                // 1234 loaded and 4000 cached of 5000 give 1234 * 10000 / 5000 = 2468 hundredths
                // and 80 percent. loadedEntries * 10000 stays within int range only up to 214748
                // loaded entries.
                int cachedPercent = cachedEntries * 100 / totalEntries;
                int loadedHundredths = loadedEntries * 10000 / totalEntries;
                String cacheText = "Cache:" + TextCollator.formatDecimal(loadedHundredths, 2, true, BuildFlags.textSource) + "% (" + cachedPercent + "%)";
                ObjectSpawn.world.drawString(cacheText, textX, textY, -256, -1, (byte)-84); // p12_full, the plain font beside the p11 lines
                textY += 12;
            }

            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "at.jh(" + ')');
        }
    }

    /**
     * Takes one int from the script's int stack, lowering intStackSize before the read, and stores
     * it as the option for the session manager's secondaryClock. It then sends a client ping and
     * clears client.pendingOptionUpdate.
     */
    static final void setOptionFromStack(ScriptState state, int check) {
        try {
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.secondaryClock, state.intStack[(state.intStackSize -= -1803142971) * 1830323725], 270823356);
            Alignment.sendClientPing((byte)22);
            client.pendingOptionUpdate = false;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "at.akt(" + ')');
        }
    }

    // Pops two longs and jumps by the current operand when they differ.
    static final void branchIfLongNotEqual(ScriptState state, byte check) {
        try {
            // The size is lowered first, and the two compared longs sit at the new size position
            // and the one after it.
            state.longStackSize -= 2076767462;
            if (state.longStack[1519499963 * state.longStackSize + 1] != state.longStack[state.longStackSize * 1519499963]) {
                if (check != 1) {
                    while (true) {}
                }

                // The jump adds the operand stored at the current pc; when the two longs are
                // equal, pc is left as it is.
                state.pc += state.intOperands[state.pc * -553311243] * 1481912413;
            }

            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "at.bg(" + ')');
        }
    }

}
