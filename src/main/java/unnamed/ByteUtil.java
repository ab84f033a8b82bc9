/*
 * Static helpers with no shared state of their own: one reads the clock through TimeSource, one
 * sizes a Base64 output array and lets PingWorker.decodeBase64 fill it, one swaps a target's
 * animation override array and restarts or resets its movement controller, and one scans the
 * client's contacts by title. Most methods check a trailing guard argument against one set value
 * and throw, return early or spin when it differs. Runtime exceptions raised in the method bodies
 * are rethrown through ExceptionWrapper.wrap with a short method tag.
 */
package unnamed;

public class ByteUtil {
    static final short OPCODE_3 = 3;
    static final short OPCODE_25 = 25;
    static final short OPCODE_30 = 30;
    static final short OPCODE_5 = 5;
    static final short OPCODE_6 = 6;
    static final short OPCODE_8 = 8;
    static final short OPCODE_4 = 4;
    static final short OPCODE_10 = 10;
    static final short OPCODE_1004 = 1004;
    static final short OPCODE_9 = 9;
    static final short OPCODE_13 = 13;
    static final short OPCODE_15 = 15;
    static final short OPCODE_16 = 16;
    static final short OPCODE_17 = 17;
    static final short OPCODE_49 = 49;
    static final short OPCODE_19 = 19;
    static final short OPCODE_48 = 48;
    static final short OPCODE_21 = 21;
    static final short OPCODE_22 = 22;
    static final short OPCODE_23 = 23;
    static final short OPCODE_53 = 53;
    static final short OPCODE_1001 = 1001;
    static final short OPCODE_44 = 44;
    static final short OPCODE_45 = 45;
    static final short OPCODE_46 = 46;
    static final short OPCODE_47 = 47;
    static final short OPCODE_1002 = 1002;
    static final short OPCODE_58 = 58;
    static final short OPCODE_50 = 50;
    static final short OPCODE_51 = 51;
    static final short OPCODE_52 = 52;
    static final short OPCODE_2 = 2;
    static final short OPCODE_57 = 57;
    static final short OPCODE_12 = 12;
    static final short OPCODE_59 = 59;
    static final short OPCODE_60 = 60;
    static final short OPCODE_20 = 20;
    static final short OPCODE_1009 = 1009;
    static final short OPCODE_1003 = 1003;
    static final short OPCODE_18 = 18;
    static final short OPCODE_1006 = 1006;
    static final short OPCODE_1007 = 1007;
    static final short OPCODE_1008 = 1008;
    static final short OPCODE_11 = 11;
    static final short OPCODE_1010 = 1010;
    static final short OPCODE_1011 = 1011;
    static final short OPCODE_1012 = 1012;

    /**
     * new Error() is not a RuntimeException, so the catch never applies and every constructor call
     * ends by throwing Error; no instance can be created.
     */
    ByteUtil() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "af.<init>(" + ')');
        }
    }

    static long getServerTime(byte guard) {
        try {
            return TimeSource.nowMillis();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "af.ai(" + ')');
        }
    }

    /**
     * Works out the exact output length from the text length and from trailing characters that
     * ScriptExecutor.charToIndex maps to -1. Callers must pass a guard below -1630465073: with any
     * other guard, the empty string and every length that leaves remainder 0 or 3 modulo 4 throw
     * IllegalStateException.
     */
    public static byte[] decodeBase64(String string, int guard) {
        try {
            int length = string.length();
            if (length == 0) {
                if (guard >= -1630465073) {
                    throw new IllegalStateException();
                } else {
                    return new byte[0];
                }
            } else {
                // Rounds the length up to a multiple of four (6 becomes 8) and counts three bytes
                // per four-character block.
                int paddedLength = length + 3 & ~3;
                int byteCount = 3 * (paddedLength / 4);
                // Length 6 pads to 8, so two characters of the last block are missing and 6 - 2 =
                // 4 bytes remain; length 7 keeps one more character and gives 5.
                if (paddedLength - 2 >= length) {
                    byteCount -= 2;
                } else if (guard >= -1630465073) {
                    throw new IllegalStateException();
                } else if (ScriptExecutor.charToIndex(string.charAt(paddedLength - 2), -447275624) == -1) {
                    if (guard >= -1630465073) {
                        throw new IllegalStateException();
                    }

                    byteCount -= 2;
                } else if (paddedLength - 1 >= length) {
                    byteCount--;
                } else if (ScriptExecutor.charToIndex(string.charAt(paddedLength - 1), -1588223329) == -1) {
                    if (guard >= -1630465073) {
                        throw new IllegalStateException();
                    }

                    byteCount--;
                }
                byte[] bytes = new byte[byteCount];
                PingWorker.decodeBase64(string, bytes, 0, (byte) 87);
                return bytes;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "af.d(" + ')');
        }
    }

    /**
     * Callers must pass guard 278127939. index is passed both to restart and to setDelay, and
     * updateBase copies idleCounter into hitCounter on each replacement.
     */
    public static void applyItemSlots(Target target, int[] itemSlots, int index, boolean updateBase, int guard) {
        try {
            if (null != target.animationOverrides) {
                if (guard != 278127939) {
                    while (true) {
                    }
                }

                // Stays true only when every current override equals the matching itemSlots entry,
                // meaning the same slot set is being applied again.
                boolean isEqual = true;

                for (int idx = 0; idx < target.animationOverrides.length; idx++) {
                    if (guard != 278127939) {
                        while (true) {
                        }
                    }

                    // itemSlots must be at least as long as target.animationOverrides, or this throws.
                    if (target.animationOverrides[idx] != itemSlots[idx]) {
                        if (guard != 278127939) {
                            return;
                        }

                        isEqual = false;
                        break;
                    }
                }
                PathFinder animator = target.movementController;
                if (isEqual) {
                    if (guard != 278127939) {
                        throw new IllegalStateException();
                    }

                    // A repeat application acts only while the controller is active: replayMode 1
                    // restarts the sequence at index, mode 2 resets it, and other modes change
                    // nothing.
                    if (animator.isActive(754449744)) {
                        int mode = target.movementController.getSequence().replayMode * 1923790341;
                        if (1 == mode) {
                            if (guard != 278127939) {
                                throw new IllegalStateException();
                            }
                            animator.restart(index, (byte) -118);
                        }
                        if (mode == 2) {
                            if (guard != 278127939) {
                                throw new IllegalStateException();
                            }
                            animator.reset((byte) 8);
                        }
                    }
                }
            }
            // Becomes false as soon as any entry is not -1; it stays true for an empty array.
            boolean allUnset = true;
            for (int idx = 0; idx < itemSlots.length; idx++) {
                if (itemSlots[idx] != -1) {
                    if (guard != 278127939) {
                        return;
                    }
                    allUnset = false;
                }
                // While the old array is in place it must be at least as long as itemSlots. A
                // current entry of -1 is replaced without a test; otherwise a new entry whose
                // sheet scale is lower, such as 2 against 5, is skipped.
                if (target.animationOverrides != null) {
                    if (guard != 278127939) {
                        return;
                    }
                    if (-1 != target.animationOverrides[idx]) {
                        if (PriorityEntryList.sharedState.getOrLoadSheet(itemSlots[idx], -1934291550).scale * -1901972329 < PriorityEntryList.sharedState.getOrLoadSheet(target.animationOverrides[idx], -1751854060).scale * -1901972329) {
                            continue;
                        }

                        if (guard != 278127939) {
                            while (true) {
                            }
                        }
                    }
                }
                // The whole itemSlots array is swapped in, not just this entry. Later iterations
                // then compare itemSlots with itself, equal scales never skip, and the swap and
                // setDelay run again for each remaining index.
                target.animationOverrides = itemSlots;
                target.movementController.setDelay(index, -112183565);
                if (updateBase) {
                    if (guard != 278127939) {
                        throw new IllegalStateException();
                    }
                    target.hitCounter = target.idleCounter * 1534598323;
                }
            }
            // Reached when every entry is -1 or the array is empty; the swap then happens whatever
            // the scale test decided.
            if (allUnset) {
                if (guard != 278127939) {
                    return;
                }
                target.animationOverrides = itemSlots;
                target.movementController.setDelay(index, -112183565);
                if (updateBase) {
                    target.hitCounter = target.idleCounter * 1534598323;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "af.iq(" + ')');
        }
    }

    /**
     * Case-insensitive linear scan over the titles of the first contactCount entries of
     * client.contacts. It returns the first match, so the lowest index wins when titles repeat,
     * and -1 for null or no match.
     */
    public static final int indexOfName(String string, byte guard) {
        try {
            if (null == string) {
                if (guard != 1) {
                    throw new IllegalStateException();
                } else {
                    return -1;
                }
            } else {
                for (int index = 0; index < -632496377 * client.contactCount; index++) {
                    if (guard != 1) {
                        throw new IllegalStateException();
                    } else if (string.equalsIgnoreCase((client.contacts[index]).title)) {
                        return index;
                    }
                }
                return -1;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "af.kg(" + ')');
        }
    }

    /**
     * indexOfName, as LightingKey.pushStringResult (fj.yv) calls it through
     * ScriptState.textResolver: its guard (byte) 1 is the one value indexOfName accepts.
     */
    static int resolve(String string, byte guard) {
        return indexOfName(string, guard);
    }
}
