/*
 * Holds a reach test for the collision map and two static routines: one copies variable values
 * from a packet into ExceptionWrapper.varValues, and one checks the login state. The four match
 * methods pass identical arguments to canMoveB; they differ only in the trailing byte and in
 * matchN wrapping runtime exceptions. decodeConfig reads the packet strictly in order and stops
 * silently at the first length check that fails.
 */
package unnamed;

/**
 * Reach test on the collision map: canMoveB towards the stored target tile (flagN, flagK), with
 * the shape from the lookup table and pixelStep as the direction.
 */
public class ConfigDecoder extends GraphicsSetter {
    int pixelStep;
    /**
     * Its getId supplies the shape argument on every match call, so it must be set before any of
     * them runs or a NullPointerException follows.
     */
    ValueKind2 lookupTable;

    @Override
    public boolean matchB(int size, int x, int y, CollisionMap2 type) {
        return type.canMoveB(x, y, size, this.flagN * -82233497, 1858274585 * this.flagK, this.lookupTable.getId(915279290), this.pixelStep * -1247297453, (byte) -87);
    }

    @Override
    public boolean matchN(int size, int x, int y, CollisionMap2 type, int guard) {
        try {
            return type.canMoveB(x, y, size, this.flagN * -82233497, 1858274585 * this.flagK, this.lookupTable.getId(-1578782540), this.pixelStep * -1247297453, (byte) -70);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "aez.n(" + ')');
        }
    }

    ConfigDecoder() {
    }

    @Override
    public boolean matchK(int size, int x, int y, CollisionMap2 type) {
        return type.canMoveB(x, y, size, this.flagN * -82233497, 1858274585 * this.flagK, this.lookupTable.getId(569281304), this.pixelStep * -1247297453, (byte) -36);
    }

    @Override
    public boolean matchD(int size, int x, int y, CollisionMap2 type) {
        return type.canMoveB(x, y, size, this.flagN * -82233497, 1858274585 * this.flagK, this.lookupTable.getId(-1549487650), this.pixelStep * -1247297453, (byte) -21);
    }

    /**
     * Layout: a version byte, then for versions 0 and 1 a short count and count entries, each a
     * short id and an int value. Other versions read nothing further. guard must stay below 63.
     */
    static void decodeConfig(ByteBuffer2 packet, byte guard) {
        try {
            // Remaining bytes are data.length minus the scaled position; a failed check returns
            // with the position left where reading stopped.
            if (packet.data.length - -469647615 * packet.position < 1) {
                return;
            }
            int version = packet.readByte((byte) 49);
            if (version >= 0) {
                if (version <= 1) {
                    if (packet.data.length - -469647615 * packet.position < 2) {
                        return;
                    }
                    int count = packet.readShort(-1967463183);
                    // every entry takes six bytes
                    if (packet.data.length - -469647615 * packet.position < count * 6) {
                        return;
                    }
                    for (int index = 0; index < count; index++) {
                        if (guard >= 63) {
                            return;
                        }
                        int id = packet.readShort(-1967463183);
                        int value = packet.readInt((short) 5890);
                        // Unknown or unflagged ids are still read, so the next entry starts at the
                        // right offset.
                        if (id < ExceptionWrapper.varValues.length) {
                            if (guard >= 63) {
                                return;
                            }
                            if (ScriptOps8.booleanFlags[id]) {
                                // For ids whose config model ends in terminator '1', only values
                                // from -1 to 1 are stored: 0 is kept and 5 is dropped.
                                if (DefinitionStore.configCache.getModel(id, 1214641018).terminator == '1') {
                                    if (guard >= 63) {
                                        return;
                                    }
                                    if (value < -1) {
                                        continue;
                                    }
                                    if (guard >= 63) {
                                        return;
                                    }
                                    if (value > 1) {
                                        if (guard >= 63) {
                                            throw new IllegalStateException();
                                        }
                                        continue;
                                    }
                                }
                                ExceptionWrapper.varValues[id] = value;
                            }
                        }
                    }
                    return;
                }
                if (guard >= 63) {
                    while (true) {
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "aez.u(" + ')');
        }
    }

    /**
     * Acts only when gameState is 6 and no login is under way. If the account handshake is not
     * under way either, it sets client state 8.
     */
    public static void checkLoginState(int guard) {
        try {
            if (6 != -656181571 * client.gameState) {
                if (guard <= -1888108005) {
                    while (true) {
                    }
                }
                return;
            } else if (!LoginController.isBusy(1001425772)) {
                if (guard <= -1888108005) {
                    return;
                } else if (!ViewportUtil.isDone(2031071783)) {
                    ClientState.setClientState(8, 1665661521);
                    return;
                } else if (guard <= -1888108005) {
                    return;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "aez.n(" + ')');
        }
    }
}
