/*
 * Defines a fixed set of BitMode instances, each built once in the static initializer with an id
 * and a bit width. The instance methods use that width to mask off low bits, shift them away or
 * give the count of values the width can hold. Static script helpers push focus-entity data and
 * mouse-setting flags onto a ScriptState int stack, and forward interface operations for the
 * selected scene reference. applyTileSetting switches the stored world and drops the connection.
 * getModes returns a fixed ControlMode list.
 */
package unnamed;

public class BitMode {

    public static final BitMode mode33;
    static final BitMode mode2;
    public static final BitMode current;
    public static final BitMode mode4;
    public static final BitMode mode5;
    public static final BitMode mode35;
    static final BitMode mode7;
    public static final BitMode mode8;
    static final BitMode mode70;
    public static final BitMode mode19;
    public static final BitMode mode11;
    public static final BitMode mode12;
    public static final BitMode mode13;
    public static final BitMode mode14;
    public static final BitMode mode15;
    public static final BitMode mode16;
    static final BitMode mode17;
    static final BitMode mode18;
    public static final BitMode mode34;
    static final BitMode mode20;
    static final BitMode mode21;
    static final BitMode mode22;
    static final BitMode mode23;
    public static final BitMode mode24;
    public static final BitMode mode25;
    public static final BitMode tableMode;
    static final BitMode mode27;
    static final BitMode mode48;
    public static final BitMode mode29;
    public static final BitMode mode30;
    public static final BitMode mode31;
    public static final BitMode mode32;
    public static final BitMode negativeFlag;
    static final BitMode mode28;
    /**
     * Stored as the given id times a constant; no method here reads it back.
     */
    public final int id;
    public static final BitMode mode36;
    static final BitMode mode44;
    static final BitMode mode38;
    static final BitMode mode39;
    static final BitMode mode40;
    static final BitMode mode41;
    static final BitMode mode42;
    static final BitMode mode74;
    public static final BitMode mode6;
    /**
     * Stored scaled by a constant, and every reader multiplies it by 1760080235 before use. A
     * stored 0 stays 0 under any factor, so one-argument instances always have width 0.
     */
    final int bitCount;
    public static final BitMode mode46;
    public static final BitMode mode47;
    static final BitMode mode43;
    static final BitMode mode49;
    static final BitMode mode50;
    static final BitMode mode51;
    static final BitMode mode53;
    static final BitMode mode37;
    public static final BitMode mode10;
    public static final BitMode mode72;
    static final BitMode mode73;
    public static final BitMode mode54;
    public static final BitMode mode1;
    static final BitMode mode45;
    public static int counter;

    static {
        // Ids run from 1 to 54 without 52, then 70, 72, 73 and 74. Field names mostly echo the id,
        // but current is id 3, negativeFlag id 9 and tableMode id 26.
        mode1 = new BitMode(1);
        mode2 = new BitMode(2);
        current = new BitMode(3);
        mode4 = new BitMode(4);
        mode5 = new BitMode(5);
        // Only seven instances take an explicit width: mode6, mode8, mode10 and mode13 use 8,
        // negativeFlag and mode12 use 7, and mode14 uses 10. All the rest get width 0, so for them
        // getRange and getStep return 1, the mask methods return 0 and shiftBits returns its input
        // unchanged.
        mode6 = new BitMode(6, 8);
        mode7 = new BitMode(7);
        mode8 = new BitMode(8, 8);
        negativeFlag = new BitMode(9, 7);
        mode10 = new BitMode(10, 8);
        mode11 = new BitMode(11);
        mode12 = new BitMode(12, 7);
        mode13 = new BitMode(13, 8);
        mode14 = new BitMode(14, 10);
        mode15 = new BitMode(15);
        mode16 = new BitMode(16);
        mode17 = new BitMode(17);
        mode18 = new BitMode(18);
        mode19 = new BitMode(19);
        mode20 = new BitMode(20);
        mode21 = new BitMode(21);
        mode22 = new BitMode(22);
        mode23 = new BitMode(23);
        mode24 = new BitMode(24);
        mode25 = new BitMode(25);
        tableMode = new BitMode(26);
        mode27 = new BitMode(27);
        mode28 = new BitMode(28);
        mode29 = new BitMode(29);
        mode30 = new BitMode(30);
        mode31 = new BitMode(31);
        mode32 = new BitMode(32);
        mode33 = new BitMode(33);
        mode34 = new BitMode(34);
        mode35 = new BitMode(35);
        mode36 = new BitMode(36);
        mode37 = new BitMode(37);
        mode38 = new BitMode(38);
        mode39 = new BitMode(39);
        mode40 = new BitMode(40);
        mode41 = new BitMode(41);
        mode42 = new BitMode(42);
        mode43 = new BitMode(43);
        mode44 = new BitMode(44);
        mode45 = new BitMode(45);
        mode46 = new BitMode(46);
        mode47 = new BitMode(47);
        mode48 = new BitMode(48);
        mode49 = new BitMode(49);
        mode50 = new BitMode(50);
        mode51 = new BitMode(51);
        mode53 = new BitMode(53);
        mode54 = new BitMode(54);
        mode70 = new BitMode(70);
        mode72 = new BitMode(72);
        mode73 = new BitMode(73);
        mode74 = new BitMode(74);
    }

    /**
     * Unsigned right shift by the width, dropping the low bits that the mask methods keep. With
     * width 8, 0x1234 becomes 0x12. A negative input comes back non-negative whenever the width is
     * above 0.
     */
    public int shiftBits(int value, int unused) {
        try {
            return value >>> bitCount * 1760080235;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "el.k(" + ')');
        }
    }

    BitMode(int id, int bits) {
        try {
            this.id = id * -1530169291;
            this.bitCount = -1353452733 * bits;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "el.<init>(" + ')');
        }
    }

    /**
     * Returns 2 to the power of the width, the same as getRange. Width 7 gives 128 and width 10
     * gives 1024. The byte argument is ignored.
     */
    public int getStep(byte unused) {
        try {
            return 1 << bitCount * 1760080235;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "el.n(" + ')');
        }
    }

    /**
     * Keeps only the low width bits by ANDing with 2^width − 1. With width 10, 0x7FF becomes
     * 0x3FF. extractBitsAt and maskValue compute exactly the same value.
     */
    public int extractLow(int value) {
        return value & (1 << this.bitCount * 1760080235) - 1;
    }

    /**
     * Same mask as extractLow. The second argument is ignored, and failures are wrapped in the tag
     * string.
     */
    public int extractBitsAt(int value, int unused) {
        try {
            return value & (1 << this.bitCount * 1760080235) - 1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "el.d(" + ')');
        }
    }

    public int getRange() {
        return 1 << this.bitCount * 1760080235;
    }

    /**
     * Width 0, so this instance masks everything to 0 and shifts by nothing.
     */
    BitMode(int id) {
        this(id, 0);
    }

    public int maskValue(int value) {
        return value & (1 << this.bitCount * 1760080235) - 1;
    }

    /**
     * Pushes two ints, with intStackSize moved by the same step for each. If
     * ViewportBounds.findFocusEntity returns null, both are -1. Otherwise the first is the scaled
     * lifetime and the second packs three values.
     */
    static final void pushWorldEntry(ScriptState state, int unused) {
        try {
            EntityState worldEntry = ViewportBounds.findFocusEntity();
            if (null == worldEntry) {
                state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1;
                state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1;
            } else {
                state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1385584549 * worldEntry.lifetime;
                // Packs right into bit 28 and up, (BaseScene.offsetX + left) from bit 14, and
                // (offset + BaseScene.offsetY) in the low bits. Nothing is masked, so a part wider
                // than its slot spills into the next. For example, parts 1, 2 and 3 give
                // (1<<28)|(2<<14)|3 = 268468227.
                int packed = -1136745475 * worldEntry.right << 28 | BaseScene.offsetX + worldEntry.left * -2010239655 << 14 | worldEntry.offset * 796064397 + BaseScene.offsetY;
                state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = packed;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "el.aet(" + ')');
        }
    }

    /**
     * Acts only when FaceData.isClientIdle returns true; otherwise no state changes.
     */
    public static void applyTileSetting(int worldId, int guard) {
        try {
            if (!FaceData.isClientIdle(280446301)) {
                if (guard <= -661663572) {
                    while (true) {
                    }
                }

            } else {
                // The session token is reset only when the requested world differs from the stored
                // one, so re-selecting the current world keeps it.
                if (worldId != 32415187 * LoginController.worldId) {
                    if (guard <= -661663572) {
                        throw new IllegalStateException();
                    }

                    LoginController.sessionToken = 8098621733201197343L;
                }

                // The new world id is stored before the connection is dropped and the client moves
                // to state 3, so anything reacting to either step already sees the new world.
                LoginController.worldId = 1889321563 * worldId;
                client.io.disconnectWithCode(916186239);
                ClientState.setClientState(3, 1665661521);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "el.l(" + ')');
        }
    }

    /**
     * Builds a new 11-entry array on each call in this fixed order, so a caller that edits its
     * copy does not affect later callers.
     */
    static ControlMode[] getModes(int unused) {
        try {
            return new ControlMode[]{ControlMode.MODE_23, ControlMode.MODE_19, ControlMode.MODE_28, ControlMode.MODE_16, ControlMode.MODE_15, ControlMode.MODE_30, ControlMode.MODE_27, ControlMode.MODE_26, ControlMode.MODE_29, ControlMode.MODE_24, ControlMode.MODE_14};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "el.n(" + ')');
        }
    }

    /**
     * Pushes three 0/1 values, one each for SettingsStore.mouse flags A, B and C in that order, so
     * flag C ends on top. Each slot is reserved before its flag is tested.
     */
    static final void pushSwitchStates(ScriptState state, byte guard) {
        try {
            int[] stack = state.intStack;
            int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
            byte value;
            if (SettingsStore.mouse.hasFlagA(-2079136999)) {
                if (guard <= 0) {
                    throw new IllegalStateException();
                }

                value = 1;
            } else {
                value = 0;
            }

            stack[slot] = value;
            stack = state.intStack;
            slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
            byte secondValue;
            if (SettingsStore.mouse.hasFlagB(-1848625602)) {
                if (guard <= 0) {
                    throw new IllegalStateException();
                }

                secondValue = 1;
            } else {
                secondValue = 0;
            }

            stack[slot] = secondValue;
            stack = state.intStack;
            slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
            if (SettingsStore.mouse.hasFlagC(154412700)) {
                if (guard <= 0) {
                    while (true) {
                    }
                }

                value = 1;
            } else {
                value = 0;
            }

            stack[slot] = value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "el.vq(" + ')');
        }
    }

    /**
     * Chooses the scene reference the same way as AbstractRenderer2.flushQueue, but forwards to
     * ScriptOps5.executeInterfaceOp.
     */
    static final void dispatchGesture(ScriptState state, byte guard) {
        try {
            SceneRef selected;
            if (state.useSecondary) {
                if (guard <= 24) {
                    throw new IllegalStateException();
                }

                selected = state.secondaryRef;
            } else {
                selected = state.primaryRef;
            }

            SceneRef frameRef = selected;
            ScriptOps5.executeInterfaceOp(frameRef.entry, frameRef.table, state, 168420230);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "el.gh(" + ')');
        }
    }

}
