/*
 * Decodes an entity update block from a ByteBuffer2 into the inherited fields of this MotionBody,
 * and also keeps a wrapping sequence counter and static script and connection helpers. Each block
 * opens with one flag byte. Bit 0 picks the action mode, bits 1–2 the lighting key and bits 3–4
 * the scene key; bit 5 gates angle data, bit 6 gates loop data and bit 7 announces an extended
 * block. The extended block starts with a 16-bit mask in which the bit of each PacketTracker entry
 * gates one field, read in a fixed order. Each decode ends by checking that exactly totalLength
 * bytes were consumed.
 */
package unnamed;

public class PlayerUpdate extends MotionBody {

    static CacheEntry sharedState;
    /**
     * Read back only through a multiplication by a fixed constant; the constructor sets it to 0.
     */
    int sequence;

    /**
     * Steps the counter and returns its read-back value. When that value reaches 126 it is reset
     * to 0 first, so this call never returns 126.
     */
    public int nextSequence() {
        this.sequence -= 57140343;
        if (this.sequence * 889899705 == 126) {
            this.sequence = 0;
        }
        return this.sequence * 889899705;
    }
    /**
     * Steps and wraps the counter as nextSequence does. Any RuntimeException is rethrown, wrapped
     * by ErrorWrapper with a fixed tag string.
     */
    public int nextSequenceChecked(int flags) {
        try {
            this.sequence -= 57140343;
            if (this.sequence * 889899705 == 126) {
                if (flags >= 318767104) {
                    while (true) {
                    }
                }
                this.sequence = 0;
            }
            return this.sequence * 889899705;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aaf.eb(" + ')');
        }
    }

    /**
     * Reads one update block of totalLength bytes, starting at the buffer's current position.
     * Every conditional read must match how the block was written: skipping or adding a single
     * read shifts all later fields and trips the length check at the end. Example: flag byte 133
     * gives action mode 1, lighting code 2, scene id 0, no angle or loop data, and an extended
     * block.
     */
    public void decodeUpdate(ByteBuffer2 packetReader, int totalLength) {
        // The start position is saved so the bytes consumed can be compared with totalLength at
        // the end.
        int startPosition = packetReader.position * -469647615;
        int flag = packetReader.readUnsignedByte((byte) 64);
        // The action mode is applied on every block with no change check, unlike the lighting and
        // scene keys below.
        applyActionEntry(ActionEntry.resolveMode(flag & 1, -981681), (byte) 10);
        LightingKey newLightingKey = LightingKey.fromCode(flag >> 1 & 3);
        // Lighting is reapplied only when its key changes. A RenderException is printed and
        // decoding carries on, since the remaining fields still have to be read to keep the buffer
        // aligned.
        if (newLightingKey != lightingKey) {
            try {
                applyLightingKey(newLightingKey, true, -1119776821);
            } catch (RenderException e) {
                e.printStackTrace();
            }
        }
        SceneKey newSceneKey = SceneKey.fromId(flag >> 3 & 3);
        // The scene key follows the same change check and the same error handling as the lighting
        // key.
        if (sceneKey != newSceneKey) {
            try {
                applySceneKey(newSceneKey, true, -422399348);
            } catch (RenderException e) {
                e.printStackTrace();
            }
        }
        if ((flag >> 7 & 1) == 1) {
            // Each test below shifts the mask by the bit value that a PacketTracker entry yields.
            // Fields are read in the order of these tests, not in the order of their bits.
            int extendedFlags = packetReader.readUnsignedShort(-1967463183);
            if (1 == (extendedFlags >> PacketTracker.SLOT.bit * -321438949 & 1)) {
                playerSlot.readFrom(packetReader);
            }
            if ((extendedFlags >> -321438949 * PacketTracker.WINDOW_SIZE.bit & 1) == 1) {
                shortWindowSize.readFrom(packetReader);
            }
            if ((extendedFlags >> -321438949 * PacketTracker.CODEBOOKS.bit & 1) == 1) {
                codebooks.readFrom(packetReader);
            }
            if ((extendedFlags >> PacketTracker.ITEM_DEF.bit * -321438949 & 1) == 1) {
                itemDef.readFrom(packetReader);
            }
            if ((extendedFlags >> -321438949 * PacketTracker.ORIGIN.bit & 1) == 1) {
                originX = packetReader.readShortValue((byte) -23);
                originY = packetReader.readShortValue((byte) 91);
            }
            if ((extendedFlags >> PacketTracker.EXTENT.bit * -321438949 & 1) == 1) {
                extentX = packetReader.readShortValue((byte) 49);
                extentY = packetReader.readShortValue((byte) -37);
            }
            if ((extendedFlags >> PacketTracker.RENDERER.bit * -321438949 & 1) == 1) {
                entityRenderer = MenuRenderer.lookupByIdValue(packetReader.readUnsignedByte((byte) 90), (byte) -57);
            }
            if (1 == (extendedFlags >> PacketTracker.STAMP.bit * -321438949 & 1)) {
                // A three-byte value becomes the stamp; the byte after it is read only to move
                // past it.
                stamp = packetReader.readMedium((byte) 42) * 884158823;
                packetReader.readUnsignedByte((byte) 84);
            }
            if ((extendedFlags >> -321438949 * PacketTracker.TOGGLES.bit & 1) == 1) {
                int toggleBits = packetReader.readUnsignedByte((byte) 105);
                // Bits 0 and 1 of the toggle byte set flagA and flagB; any higher bits are
                // ignored.
                flagA = 1 == (toggleBits & 1);
                flagB = 2 == (toggleBits & 2);
            }
            if ((extendedFlags >> PacketTracker.SPRITES.bit * -321438949 & 1) == 1) {
                // The count is an unsigned byte, so 0 to 255 entries follow, each starting with a
                // hidden byte and a kind byte.
                int spriteCount = packetReader.readUnsignedByte((byte) 64);
                for (int i = 0; i < spriteCount; i++) {
                    int hidden = packetReader.readUnsignedByte((byte) 123);
                    int kind = packetReader.readUnsignedByte((byte) 56);
                    // A nonzero hidden value is followed by a mode id byte and then the entry
                    // data. A zero hidden value reads nothing more and clears the sprite of that
                    // kind.
                    if (hidden != 0) {
                        Toggle2 spriteMode = PixelGrid.findModeById(packetReader.readUnsignedByte((byte) 53), 1596760322);
                        // update the existing entry with this id, or add a new one
                        int lad = 1;
                        for (MusicChannel channel : (Iterable<MusicChannel>) channels) {
                            if (kind == 459066183 * channel.channelIndex) {
                                channel.readFrom(packetReader, -577010851);
                                lad = 0;
                                break;
                            }
                        }
                        // lad is still 1 only when no channel index matched kind;
                        // MusicChannel.create then reads the entry data in place of readFrom.
                        if (lad != 0) {
                            addEffect(MusicChannel.create(kind, spriteMode, packetReader), 702247937);
                        }
                    } else {
                        clearSprite(kind, (byte) 0);
                    }
                }
            }
            if (1 == (extendedFlags >> -321438949 * PacketTracker.STAMP_INDEX.bit & 1)) {
                // The index is stored through a multiplier, while stampName is stored as read.
                stampIndex = packetReader.readUnsignedShort(-1967463183) * -1445553069;
                stampName = packetReader.readShortValue((byte) 0);
            }
            if (1 == (extendedFlags >> PacketTracker.LANGUAGE.bit * -321438949 & 1)) {
                language = Language.findByIndexKind(packetReader.readUnsignedByte((byte) 46), (byte) -39);
            }
            if (1 == (extendedFlags >> PacketTracker.SLOT_DATA.bit * -321438949 & 1)) {
                // Both registries read their own data before the two short values, and this order
                // keeps later reads aligned.
                nameRegistry.readFrom(packetReader);
                mappings.readFrom(packetReader);
                slotIndex = packetReader.readShortValue((byte) 13);
                slotValue = packetReader.readShortValue((byte) -94);
            }
            if ((extendedFlags >> -321438949 * PacketTracker.SKIPPED.bit & 1) == 1) {
                // The short is read and thrown away so that the LEVEL field after it lines up.
                packetReader.readShortValue((byte) 4);
            }
            if ((extendedFlags >> -321438949 * PacketTracker.LEVEL.bit & 1) == 1) {
                level = packetReader.readShortValue((byte) -8);
            }
        }
        // Bit 5 data is read only when angleState exists. If the bit is set while angleState is
        // null, those bytes stay unread and the length check throws.
        if (null != angleState && (flag >> 5 & 1) == 1) {
            angleState.updateEntity(packetReader, 376421197);
        }
        // The same rule holds for bit 6 and loopStart.
        if (loopStart != null && 1 == (flag >> 6 & 1)) {
            loopStart.writeSample(packetReader, 2138142520);
        }
        // The message gives bytes consumed, then bytes expected; for example "12,14" means two
        // bytes of a 14-byte block were left unread.
        if (packetReader.position * -469647615 - startPosition != totalLength) {
            throw new RuntimeException(packetReader.position * -469647615 - startPosition + "," + totalLength);
        }
    }

    /**
     * Uses the same layout and steps as decodeUpdate; only the constants passed to the reader
     * calls differ.
     */
    public void decodeFlaggedUpdate(ByteBuffer2 packetReader, int totalLength) {
        int startPosition = packetReader.position * -469647615;

        int flag = packetReader.readUnsignedByte((byte) 73);
        applyActionEntry(ActionEntry.resolveMode(flag & 1, -981681), (byte) 10);
        LightingKey newLightingKey = LightingKey.fromCode(flag >> 1 & 3);
        if (newLightingKey != lightingKey) {
            try {
                applyLightingKey(newLightingKey, true, -573164634);
            } catch (RenderException e) {
                e.printStackTrace();
            }
        }
        SceneKey newSceneKey = SceneKey.fromId(flag >> 3 & 3);
        if (sceneKey != newSceneKey) {
            try {
                applySceneKey(newSceneKey, true, -1489252168);
            } catch (RenderException e) {
                e.printStackTrace();
            }
        }
        if ((flag >> 7 & 1) == 1) {
            int extendedFlags = packetReader.readUnsignedShort(-1967463183);
            if (1 == (extendedFlags >> PacketTracker.SLOT.bit * -321438949 & 1)) {
                playerSlot.readFrom(packetReader);
            }
            if ((extendedFlags >> -321438949 * PacketTracker.WINDOW_SIZE.bit & 1) == 1) {
                shortWindowSize.readFrom(packetReader);
            }
            if ((extendedFlags >> -321438949 * PacketTracker.CODEBOOKS.bit & 1) == 1) {
                codebooks.readFrom(packetReader);
            }
            if ((extendedFlags >> PacketTracker.ITEM_DEF.bit * -321438949 & 1) == 1) {
                itemDef.readFrom(packetReader);
            }
            if ((extendedFlags >> -321438949 * PacketTracker.ORIGIN.bit & 1) == 1) {
                originX = packetReader.readShortValue((byte) -32);
                originY = packetReader.readShortValue((byte) 99);
            }
            if ((extendedFlags >> PacketTracker.EXTENT.bit * -321438949 & 1) == 1) {
                extentX = packetReader.readShortValue((byte) 61);
                extentY = packetReader.readShortValue((byte) 26);
            }
            if ((extendedFlags >> PacketTracker.RENDERER.bit * -321438949 & 1) == 1) {
                entityRenderer = MenuRenderer.lookupByIdValue(packetReader.readUnsignedByte((byte) 90), (byte) -16);
            }
            if (1 == (extendedFlags >> PacketTracker.STAMP.bit * -321438949 & 1)) {
                stamp = packetReader.readMedium((byte) 106) * 884158823;
                packetReader.readUnsignedByte((byte) 20);
            }
            if ((extendedFlags >> -321438949 * PacketTracker.TOGGLES.bit & 1) == 1) {
                int toggleBits = packetReader.readUnsignedByte((byte) 58);
                flagA = 1 == (toggleBits & 1);
                flagB = 2 == (toggleBits & 2);
            }
            if ((extendedFlags >> PacketTracker.SPRITES.bit * -321438949 & 1) == 1) {
                int spriteCount = packetReader.readUnsignedByte((byte) 53);
                for (int i = 0; i < spriteCount; i++) {
                    int hidden = packetReader.readUnsignedByte((byte) 49);
                    int kind = packetReader.readUnsignedByte((byte) 20);
                    if (hidden != 0) {
                        Toggle2 spriteMode = PixelGrid.findModeById(packetReader.readUnsignedByte((byte) 65), 1510415594);
                        int lad = 1;
                        for (MusicChannel channel : (Iterable<MusicChannel>) channels) {
                            if (kind == 459066183 * channel.channelIndex) {
                                channel.readFrom(packetReader, -1269454521);
                                lad = 0;
                                break;
                            }
                        }
                        if (lad != 0) {
                            addEffect(MusicChannel.create(kind, spriteMode, packetReader), 702247937);
                        }
                    } else {
                        clearSprite(kind, (byte) 0);
                    }
                }
            }
            if (1 == (extendedFlags >> -321438949 * PacketTracker.STAMP_INDEX.bit & 1)) {
                stampIndex = packetReader.readUnsignedShort(-1967463183) * -1445553069;
                stampName = packetReader.readShortValue((byte) 59);
            }
            if (1 == (extendedFlags >> PacketTracker.LANGUAGE.bit * -321438949 & 1)) {
                language = Language.findByIndexKind(packetReader.readUnsignedByte((byte) 96), (byte) -109);
            }
            if (1 == (extendedFlags >> PacketTracker.SLOT_DATA.bit * -321438949 & 1)) {
                nameRegistry.readFrom(packetReader);
                mappings.readFrom(packetReader);
                slotIndex = packetReader.readShortValue((byte) -42);
                slotValue = packetReader.readShortValue((byte) 24);
            }
            if ((extendedFlags >> -321438949 * PacketTracker.SKIPPED.bit & 1) == 1) {
                packetReader.readShortValue((byte) 13);
            }
            if ((extendedFlags >> -321438949 * PacketTracker.LEVEL.bit & 1) == 1) {
                level = packetReader.readShortValue((byte) -6);
            }
        }
        if (null != angleState && (flag >> 5 & 1) == 1) {
            angleState.updateEntity(packetReader, 1709888874);
        }
        if (loopStart != null && 1 == (flag >> 6 & 1)) {
            loopStart.writeSample(packetReader, 2103152807);
        }
        if (packetReader.position * -469647615 - startPosition != totalLength) {
            throw new RuntimeException(packetReader.position * -469647615 - startPosition + "," + totalLength);
        }
    }

    /**
     * Follows the decodeUpdate layout; the toggle bits pass through firstBit and secondBit before
     * reaching flagA and flagB. Any RuntimeException, the length mismatch included, is rethrown
     * wrapped by ErrorWrapper.
     */
    public void decodeGuarded(ByteBuffer2 packetReader, int totalLength, int flags) {
        try {
            int startPosition = packetReader.position * -469647615;
            int flag = packetReader.readUnsignedByte((byte) 124);
            applyActionEntry(ActionEntry.resolveMode(flag & 1, -981681), (byte) 10);
            LightingKey newLightingKey = LightingKey.fromCode(flag >> 1 & 3);
            if (newLightingKey != lightingKey) {
                if (flags == 1463366291) {
                    while (true) {
                    }
                }
                try {
                    applyLightingKey(newLightingKey, true, -206598946);
                } catch (RenderException e) {
                    e.printStackTrace();
                }
            }
            SceneKey newSceneKey = SceneKey.fromId(flag >> 3 & 3);
            if (sceneKey != newSceneKey) {
                if (flags == 1463366291) {
                    throw new IllegalStateException();
                }
                try {
                    applySceneKey(newSceneKey, true, -1007481045);
                } catch (RenderException e) {
                    e.printStackTrace();
                }
            }
            if ((flag >> 7 & 1) == 1) {
                if (flags == 1463366291) {
                    throw new IllegalStateException();
                }
                int extendedFlags = packetReader.readUnsignedShort(-1967463183);
                if (1 == (extendedFlags >> PacketTracker.SLOT.bit * -321438949 & 1)) {
                    playerSlot.readFrom(packetReader);
                }
                if ((extendedFlags >> -321438949 * PacketTracker.WINDOW_SIZE.bit & 1) == 1) {
                    if (flags == 1463366291) {
                        return;
                    }
                    shortWindowSize.readFrom(packetReader);
                }
                if ((extendedFlags >> -321438949 * PacketTracker.CODEBOOKS.bit & 1) == 1) {
                    codebooks.readFrom(packetReader);
                }
                if ((extendedFlags >> PacketTracker.ITEM_DEF.bit * -321438949 & 1) == 1) {
                    if (flags == 1463366291) {
                        while (true) {
                        }
                    }
                    itemDef.readFrom(packetReader);
                }
                if ((extendedFlags >> -321438949 * PacketTracker.ORIGIN.bit & 1) == 1) {
                    originX = packetReader.readShortValue((byte) 79);
                    originY = packetReader.readShortValue((byte) -73);
                }
                if ((extendedFlags >> PacketTracker.EXTENT.bit * -321438949 & 1) == 1) {
                    extentX = packetReader.readShortValue((byte) 46);
                    extentY = packetReader.readShortValue((byte) 56);
                }
                if ((extendedFlags >> PacketTracker.RENDERER.bit * -321438949 & 1) == 1) {
                    if (flags == 1463366291) {
                        while (true) {
                        }
                    }
                    entityRenderer = MenuRenderer.lookupByIdValue(packetReader.readUnsignedByte((byte) 26), (byte) -33);
                }
                if (1 == (extendedFlags >> PacketTracker.STAMP.bit * -321438949 & 1)) {
                    stamp = packetReader.readMedium((byte) 95) * 884158823;
                    packetReader.readUnsignedByte((byte) 59);
                }
                if ((extendedFlags >> -321438949 * PacketTracker.TOGGLES.bit & 1) == 1) {
                    if (flags == 1463366291) {
                        return;
                    }
                    int toggleBits = packetReader.readUnsignedByte((byte) 81);
                    boolean firstBit;
                    if (1 == (toggleBits & 1)) {
                        if (flags == 1463366291) {
                            while (true) {
                            }
                        }
                        firstBit = true;
                    } else {
                        firstBit = false;
                    }
                    flagA = firstBit;
                    boolean secondBit;
                    if (2 == (toggleBits & 2)) {
                        if (flags == 1463366291) {
                            return;
                        }
                        secondBit = true;
                    } else {
                        secondBit = false;
                    }
                    flagB = secondBit;
                }
                if ((extendedFlags >> PacketTracker.SPRITES.bit * -321438949 & 1) == 1) {
                    if (flags == 1463366291) {
                        throw new IllegalStateException();
                    }
                    int spriteCount = packetReader.readUnsignedByte((byte) 26);
                    for (int i = 0; i < spriteCount; i++) {
                        if (flags == 1463366291) {
                            while (true) {
                            }
                        }
                        int hidden = packetReader.readUnsignedByte((byte) 95);
                        int kind = packetReader.readUnsignedByte((byte) 99);
                        if (hidden != 0) {
                            Toggle2 spriteMode = PixelGrid.findModeById(packetReader.readUnsignedByte((byte) 87), 1924069281);
                            int lad = 1;
                            for (MusicChannel channel : (Iterable<MusicChannel>) channels) {
                                if (kind == 459066183 * channel.channelIndex) {
                                    channel.readFrom(packetReader, 1151490241);
                                    lad = 0;
                                    break;
                                }
                            }
                            if (lad != 0) {
                                addEffect(MusicChannel.create(kind, spriteMode, packetReader), 702247937);
                            }
                        } else {
                            if (flags == 1463366291) {
                                while (true) {
                                }
                            }
                            clearSprite(kind, (byte) 0);
                        }
                    }
                }
                if (1 == (extendedFlags >> -321438949 * PacketTracker.STAMP_INDEX.bit & 1)) {
                    if (flags == 1463366291) {
                        return;
                    }
                    stampIndex = packetReader.readUnsignedShort(-1967463183) * -1445553069;
                    stampName = packetReader.readShortValue((byte) -32);
                }
                if (1 == (extendedFlags >> PacketTracker.LANGUAGE.bit * -321438949 & 1)) {
                    if (flags == 1463366291) {
                        while (true) {
                        }
                    }
                    language = Language.findByIndexKind(packetReader.readUnsignedByte((byte) 4), (byte) -4);
                }
                if (1 == (extendedFlags >> PacketTracker.SLOT_DATA.bit * -321438949 & 1)) {
                    if (flags == 1463366291) {
                        while (true) {
                        }
                    }
                    nameRegistry.readFrom(packetReader);
                    mappings.readFrom(packetReader);
                    slotIndex = packetReader.readShortValue((byte) 91);
                    slotValue = packetReader.readShortValue((byte) -3);
                }
                if ((extendedFlags >> -321438949 * PacketTracker.SKIPPED.bit & 1) == 1) {
                    if (flags == 1463366291) {
                        return;
                    }
                    packetReader.readShortValue((byte) 93);
                }
                if ((extendedFlags >> -321438949 * PacketTracker.LEVEL.bit & 1) == 1) {
                    level = packetReader.readShortValue((byte) -108);
                }
            }
            if (null != angleState) {
                if (flags == 1463366291) {
                    throw new IllegalStateException();
                }
                if ((flag >> 5 & 1) == 1) {
                    if (flags == 1463366291) {
                        throw new IllegalStateException();
                    }
                    angleState.updateEntity(packetReader, -2141106448);
                }
            }
            if (loopStart != null) {
                if (flags == 1463366291) {
                    return;
                }
                if (1 == (flag >> 6 & 1)) {
                    if (flags == 1463366291) {
                        throw new IllegalStateException();
                    }
                    loopStart.writeSample(packetReader, 2136764790);
                }
            }
            if (packetReader.position * -469647615 - startPosition != totalLength) {
                if (flags == 1463366291) {
                    while (true) {
                    }
                }
                throw new RuntimeException(packetReader.position * -469647615 - startPosition + "," + totalLength);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aaf.ep(" + ')');
        }
    }

    /**
     * Starts in Stance.MODE_B with the counter at 0.
     */
    public PlayerUpdate(RendererFactory2 factory) {
        super(Stance.MODE_B, factory);
        try {
            this.sequence = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aaf.<init>(" + ')');
        }
    }

    /**
     * Script handler that takes the top String off the state's object stack and parses it with
     * readArguments into entity.paramsFive. It then marks the entity as having custom params.
     */
    static final void setStringProperty(WidgetNode entity, WidgetGroup table, ScriptState state, byte check) {
        try {
            // Decrements objectStackSize first and then reads the slot it now points at, which
            // pops the top entry.
            String value = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
            // When TableCache.popIntArray returns non-null for the value, the value loses its last
            // character. On an empty value substring(0, -1) throws
            // StringIndexOutOfBoundsException, which the catch rethrows wrapped.
            if (TableCache.popIntArray(value, state, 553908362) != null) {
                value = value.substring(0, value.length() - 1);
            }

            entity.paramsFive = BufferedSocketConnection.readArguments(value, state, (byte) -87);
            entity.hasCustomParams = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aaf.mp(" + ')');
        }
    }


    /**
     * Logs out when the game state falls in either category tested below. Otherwise it passes the
     * live connection to Curve.pendingEvents for a reconnect and moves the client to state 9.
     */
    static final void checkReconnect(int check) {
        try {
            if (SceneryDefinition.isRangedCategory(-656181571 * client.gameState, 226408960)) {
                ClientConstants.logoutAll(false, (short) -15340);
            } else {
                if (check <= -1076612857) {
                    throw new IllegalStateException();
                }

                if (WorkerHolder.isValidType(-656181571 * client.gameState, (byte) 91)) {
                    ClientConstants.logoutAll(false, (short) -15340);
                } else {
                    // The stream is kept for the reconnect before the connection lets go of it.
                    // Swapping these two lines would lose it.
                    Curve.pendingEvents = client.io.getConnection((byte) -76);
                    client.io.clearConnection(1734456073);
                    ClientState.setClientState(9, 1665661521);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aaf.fj(" + ')');
        }
    }
    /**
     * Flushes pending menu work through MenuRenderer.flushPending(true); any RuntimeException is
     * rethrown wrapped by ErrorWrapper.
     */
    static final void resetInterface(ScriptState state, int check) {
        try {
            MenuRenderer.flushPending(true);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aaf.ss(" + ')');
        }
    }
}
