/*
 * Decodes a requirement definition from an opcode stream into parallel arrays of thresholds and a
 * key/value table, then answers boolean questions about whether values from an IntMapper or an int
 * array meet them. decode reads opcodes until a zero byte and hands each one to readEntry, which
 * fills the fields; several other readers repeat the same opcode table without guard tests. The
 * checks read those fields in several ways: pair minimums against a values array, mapped values
 * against inclusive ranges, and a count from the DefinitionStore against the stored minLevel.
 * Prerequisite checks fetch other definitions by id and run their anyMeetsUpperBound, so they and
 * the count checks need the lookup field to be non-null. Three static helpers handle a script
 * stack op, a redraw request and a scene object query for a SpawnedLoc.
 */
package unnamed;

// Requirement definition decoded opcode by opcode; several int fields are stored multiplied by obfuscation constants.
// The trailing int/byte parameters of most methods are guard values that never take the trapping branch in normal calls.
public class ConditionRequirement {
    /**
     * Filled by opcode 10 with one int per entry, in stream order.
     */
    int[] requiredSlots;
    /**
     * Opcode 4 rows of {id, first threshold, second threshold}; the id is an unsigned short looked
     * up through mapPair, and the thresholds are full ints compared with >=.
     */
    int[][] rangeChecks;
    public int cost;
    /**
     * Opcode 18 ids looked up through mapWithFlag; index i lines up with minValues, maxValues and
     * stringNames because the same opcode fills all four arrays together.
     */
    public int[] valueIndices;
    /**
     * Opcode 15 stores the unsigned short multiplied by 1061540527, and every level check
     * multiplies this field by 1606075471 before comparing it with countMatching.
     */
    public int minLevel;
    /**
     * Set by opcode 7 from an unsigned byte times -911478301.
     */
    public int level;
    /**
     * Starts at the constructor default and is replaced by opcode 17.
     */
    public int weight;
    /**
     * Opcode 19 names, one per statIndices entry.
     */
    public String[] paramNames;
    /**
     * Becomes true on opcode 8, which reads no payload bytes; nothing in this class sets it back
     * to false.
     */
    public boolean hidden;
    /**
     * Set by opcode 6 from an unsigned byte times 1726764547.
     */
    public int priority;
    /**
     * Inclusive upper bound for each valueIndices entry; a mapped value equal to it passes.
     */
    int[] maxValues;
    /**
     * Opcode 14 rows of {slot in the values array, minimum}, both unsigned bytes, so each is 0 to
     * 255.
     */
    public int[][] pairChecks;
    /**
     * Opcode 3 rows of {id, first threshold, second threshold}, with the id looked up through
     * mapWithFlag; the lower-bound tests read column 1 and the upper-bound tests read column 2.
     */
    int[][] tripleChecks;
    /**
     * Set by opcode 2; resetDescription, applyDefaultDescription and fillDescription copy title
     * into it while it is null.
     */
    public String description;
    /** Ids of other requirements (opcode 13), each of which must pass its own anyMeetsUpperBound. */
    public int[] prerequisiteIds;
    /**
     * Set by opcode 1, and used as the fallback text for description.
     */
    public String title;
    /**
     * Inclusive lower bound for each valueIndices entry.
     */
    int[] minValues;
    /**
     * Opcode 18 names, one per valueIndices entry.
     */
    public String[] stringNames;
    /**
     * Opcode 19 ids looked up through mapPair; index i lines up with statMinValues, statMaxValues
     * and paramNames.
     */
    public int[] statIndices;
    int[] statMinValues;
    int[] statMaxValues;
    /**
     * Key/value table from opcode 249, created on the first such opcode and shared by later ones;
     * it stays null when no 249 opcode was decoded, and the param getters then return their
     * fallback.
     */
    HashTable params;
    /**
     * Source of countMatching for the level checks and of getDefinition for the prerequisite
     * checks.
     */
    DefinitionStore lookup;

    /**
     * Returns the int stored under key by opcode 249 multiplied by 1665661521, or fallback when
     * there is no table or the key is absent. The cast to IntNode expects the key to have come
     * from the int branch of opcode 249.
     */
    public int getIntParam(int key, int fallback) {
        if (null == this.params) {
            return fallback;
        } else {
            IntNode node = (IntNode) this.params.get(key);
            return null == node ? fallback : node.value * 1665661521;
        }
    }

    /**
     * Each nonzero opcode goes to readEntry, which moves the buffer past that opcode's payload. An
     * opcode that readEntry has no branch for reads nothing, so the following byte is taken as the
     * next opcode.
     */
    void decode(ByteBuffer2 buffer, byte guard) {
        try {
            // Opcode 0 terminates the definition.
            while(true) {
                // Read as an unsigned byte, so the opcode is 0 to 255; 249 is the highest one
                // readEntry handles.
                int opcode = buffer.readUnsignedByte((byte) 8);
                if (opcode == 0) {
                    // A guard of 1 or more throws at the terminator instead of leaving the loop.
                    if (guard >= 1) {
                        throw new IllegalStateException();
                    }
                    break;
                }

                // The -1792368447 passed here differs from the -1574499353 that readEntry tests,
                // so none of its early returns, throws or loops are taken.
                this.readEntry(buffer, opcode, -1792368447);
            }
        } catch (RuntimeException ex) {
            // Any runtime failure while decoding is rethrown wrapped with a tag naming this
            // method.
            throw ErrorWrapper.wrapException(ex, "qw.n(" + ')');
        }
    }

    /**
     * Passes when values at the row's slot is at least the row's minimum. Example: row {3, 10}
     * with values[3] = 12 gives true, and values[3] = 9 gives false. A null pairChecks or an index
     * outside it gives false; values must have an entry at the slot.
     */
    public boolean meetsPairMinimum(int[] values, int index) {
        if (null != this.pairChecks && index >= 0 && index < this.pairChecks.length) {
            return values[this.pairChecks[index][0]] < this.pairChecks[index][1] ? false : true;
        } else {
            return false;
        }
    }

    /**
     * Copies title into description only while description is null; a guard of 5 or more returns
     * first and leaves it null. If title is null as well, description stays null.
     */
    void resetDescription(byte guard) {
        try {
            if (null == this.description) {
                if (guard >= 5) {
                    return;
                }

                this.description = this.title;
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "qw.d(" + ')');
        }
    }

    /**
     * values is indexed by the pairChecks slots, while mapper supplies the values for the
     * prerequisite, range and stat steps. A check array that is null is skipped, so a definition
     * with no arrays passes on the count test alone.
     */
    public boolean meetsAllChecks(IntMapper mapper, int[] values, int minLevel) {
        try {
            // The checks run in a fixed order and stop at the first failure: the matching count
            // against minLevel, then pairChecks, prerequisiteIds, value ranges and stat ranges. The
            // minLevel parameter is only compared with constants; the required count comes from
            // this.minLevel, which is decoded back with 1606075471. When opcode 15 was never read
            // the field is 0, so the product is 0.
            if (this.lookup.countMatching(mapper, -345395930) < 1606075471 * this.minLevel) {
                return false;
            } else {
                int i;
                if (null != this.pairChecks) {
                    for(i = 0; i < this.pairChecks.length; ++i) {
                        // A slot can be up to 255, so values needs an entry at every slot the
                        // definition names, or the read throws and is wrapped below.
                        if (values[this.pairChecks[i][0]] < this.pairChecks[i][1]) {
                            if (minLevel == -1283727407) {
                                // A minLevel equal to -1283727407 loops here without returning;
                                // every other value returns false.
                                while (true) {}
                            }
                            return false;
                        }
                    }
                }

                if (this.prerequisiteIds != null) {
                    if (minLevel == -1283727407) {
                        throw new IllegalStateException();
                    }

                    // Each referenced definition is fetched by id from lookup, and the first one
                    // whose anyMeetsUpperBound fails ends the whole check with false. The
                    // -2131507663 passed is below the -1938994926 that anyMeetsUpperBound tests,
                    // so its rows are checked.
                    for(i = 0; i < this.prerequisiteIds.length; ++i) {
                        if (!this.lookup.getDefinition(this.prerequisiteIds[i], 911917926).anyMeetsUpperBound(mapper, -2131507663)) {
                            if (minLevel == -1283727407) {
                                while (true) {}
                            }
                            return false;
                        }
                    }
                }

                // minValues and maxValues are read at the same index, which holds because opcode
                // 18 allocates all of them with one count.
                if (null != this.valueIndices) {
                    if (minLevel == -1283727407) {
                        throw new IllegalStateException();
                    }

                    for(i = 0; i < this.valueIndices.length; ++i) {
                        if (minLevel == -1283727407) {
                            throw new IllegalStateException();
                        }

                        // Values for opcode 18 entries come from mapWithFlag, and stat entries
                        // further down use mapPair instead.
                        int v = mapper.mapWithFlag(this.valueIndices[i], (byte) 126);
                        // Both ends are inclusive. With minimum 5 and maximum 10, the values 5 and
                        // 10 pass, while 4 fails here and 11 fails at the maximum test.
                        if (v < this.minValues[i]) {
                            return false;
                        }

                        if (v <= this.maxValues[i]) {
                            continue;
                        }

                        if (minLevel == -1283727407) {
                            while (true) {}
                        }
                        return false;
                    }
                }

                if (this.statIndices != null) {
                    for(i = 0; i < this.statIndices.length; ++i) {
                        if (minLevel == -1283727407) {
                            while (true) {}
                        }

                        // Same inclusive test as the value ranges, using mapPair and the opcode 19
                        // bounds filled alongside statIndices.
                        int v = mapper.mapPair(this.statIndices[i], -751957116);
                        if (v < this.statMinValues[i]) {
                            return false;
                        }

                        if (minLevel == -1283727407) {
                            throw new IllegalStateException();
                        }

                        if (v <= this.statMaxValues[i]) {
                            continue;
                        }

                        if (minLevel == -1283727407) {
                            while (true) {}
                        }
                        return false;
                    }
                }

                // Reached only when no step failed, including the case where every check array is
                // null and the count reached the stored minimum.
                return true;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "qw.a(" + ')');
        }
    }

    /**
     * Returns the string stored under key by opcode 249, or fallback when the table is null or the
     * key is absent. With a null table, a minLevel of -1900949534 throws instead. The cast to
     * CacheNode expects the key to have come from the string branch of opcode 249.
     */
    public String getStringParam(int key, String fallback, int minLevel) {
        try {
            if (null == this.params) {
                if (minLevel == -1900949534) {
                    throw new IllegalStateException();
                } else {
                    return fallback;
                }
            } else {
                CacheNode node = (CacheNode) this.params.get(key);
                return null == node ? fallback : (String) node.value;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "qw.r(" + ')');
        }
    }

    /**
     * Returns true at the first tripleChecks row whose mapWithFlag value reaches column 1, and
     * otherwise at the first rangeChecks row whose mapPair value reaches column 1. Example: row
     * {7, 5, 20} with a mapped value of 12 passes, since 12 >= 5. It gives false when neither
     * array has such a row, and a minLevel at or below 1912656677 takes the guard branches.
     */
    public boolean anyMeetsLowerBound(IntMapper mapper, int minLevel) {
        try {
            int i;
            if (null != this.tripleChecks) {
                for(i = 0; i < this.tripleChecks.length; ++i) {
                    if (minLevel <= 1912656677) {
                        throw new IllegalStateException();
                    }

                    // Rows are tried in array order and the first match returns, so rows after the
                    // match are not looked up.
                    if (mapper.mapWithFlag(this.tripleChecks[i][0], (byte) 113) >= this.tripleChecks[i][1]) {
                        if (minLevel <= 1912656677) {
                            throw new IllegalStateException();
                        }

                        return true;
                    }
                }
            }

            if (this.rangeChecks != null) {
                if (minLevel <= 1912656677) {
                    while (true) {}
                }

                for(i = 0; i < this.rangeChecks.length; ++i) {
                    if (minLevel <= 1912656677) {
                        while (true) {}
                    }

                    // Reached only when no tripleChecks row matched, because a match returns
                    // before this loop.
                    if (mapper.mapPair(this.rangeChecks[i][0], -1780409210) >= this.rangeChecks[i][1]) {
                        if (minLevel <= 1912656677) {
                            throw new IllegalStateException();
                        }

                        return true;
                    }
                }
            }

            return false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "qw.p(" + ')');
        }
    }

    /**
     * This is the per-definition test that the prerequisiteIds checks call on each referenced
     * definition.
     */
    public boolean anyMeetsUpperBound(IntMapper mapper, int minLevel) {
        try {
            int i;
            // Same shape as anyMeetsLowerBound, but each row is compared with column 2. Row {7, 5,
            // 20} with a mapped value of 12 fails here, while a value of 20 or more passes.
            // tripleChecks rows are tried before rangeChecks rows.
            if (null != this.tripleChecks) {
                // Every caller in this class passes a value below -1938994926, so these guard
                // branches are skipped.
                if (minLevel >= -1938994926) {
                    throw new IllegalStateException();
                }

                for(i = 0; i < this.tripleChecks.length; ++i) {
                    if (minLevel >= -1938994926) {
                        while (true) {}
                    }

                    if (mapper.mapWithFlag(this.tripleChecks[i][0], (byte) 81) >= this.tripleChecks[i][2]) {
                        if (minLevel >= -1938994926) {
                            throw new IllegalStateException();
                        }

                        return true;
                    }
                }
            }

            if (null != this.rangeChecks) {
                if (minLevel >= -1938994926) {
                    while (true) {}
                }

                for(i = 0; i < this.rangeChecks.length; ++i) {
                    if (minLevel >= -1938994926) {
                        throw new IllegalStateException();
                    }

                    // The row id is the unsigned short read by opcode 4, resolved through mapPair.
                    if (mapper.mapPair(this.rangeChecks[i][0], 151410720) >= this.rangeChecks[i][2]) {
                        return true;
                    }
                }
            }

            // A definition with no rows, or with no row reaching its column-2 threshold, gives
            // false, and so it fails as a prerequisite.
            return false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "qw.o(" + ')');
        }
    }

    /**
     * Tests one prerequisiteIds entry. An index outside the array, or no prerequisiteIds at all, gives
     * false rather than an exception.
     */
    public boolean meetsPrerequisiteAt(IntMapper mapper, int index, int minLevel) {
        try {
            if (null != this.prerequisiteIds) {
                // When prerequisiteIds exists, any minLevel other than -200894745 throws before
                // the index is examined.
                if (minLevel != -200894745) {
                    throw new IllegalStateException();
                }

                if (index >= 0) {
                    if (minLevel != -200894745) {
                        throw new IllegalStateException();
                    }

                    if (index < this.prerequisiteIds.length) {
                        // The referenced definition comes from lookup by id and is tested with the
                        // same mapper; -2144719753 is below anyMeetsUpperBound's guard limit.
                        if (!this.lookup.getDefinition(this.prerequisiteIds[index], 911917926).anyMeetsUpperBound(mapper, -2144719753)) {
                            if (minLevel != -200894745) {
                                throw new IllegalStateException();
                            }

                            return false;
                        }

                        return true;
                    }

                    if (minLevel != -200894745) {
                        throw new IllegalStateException();
                    }
                }
            }

            return false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "qw.l(" + ')');
        }
    }

    /**
     * Passes when countMatching for mapper reaches minLevel times 1606075471. When the count falls
     * short, a nonzero minLevel argument throws instead of returning false.
     */
    public boolean meetsLevel(IntMapper mapper, byte minLevel) {
        try {
            if (this.lookup.countMatching(mapper, -930214194) < this.minLevel * 1606075471) {
                if (minLevel != 0) {
                    throw new IllegalStateException();
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "qw.x(" + ')');
        }
    }

    /**
     * Same pair test as meetsPairMinimum; a minLevel of 682946586 loops or throws on every path
     * once pairChecks exists and the index is not negative. A null array or an index out of range
     * gives false.
     */
    public boolean meetsPairAt(int[] values, int index, int minLevel) {
        try {
            if (null != this.pairChecks && index >= 0) {
                if (minLevel == 682946586) {
                    while (true) {}
                }

                if (index < this.pairChecks.length) {
                    // As elsewhere, values at column 0 below the column 1 minimum fails the row.
                    if (values[this.pairChecks[index][0]] < this.pairChecks[index][1]) {
                        if (minLevel == 682946586) {
                            throw new IllegalStateException();
                        }

                        return false;
                    }

                    return true;
                }

                if (minLevel == 682946586) {
                    throw new IllegalStateException();
                }
            }

            return false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "qw.s(" + ')');
        }
    }

    /**
     * Single-entry version of the prerequisite step in meetsAllChecks. An out-of-range index gives false.
     */
    public boolean meetsPrerequisiteIndexed(IntMapper mapper, int index) {
        // There is no guard argument here, and -1986977263 is below anyMeetsUpperBound's guard
        // limit, so the referenced rows are checked.
        if (null != this.prerequisiteIds && index >= 0 && index < this.prerequisiteIds.length) {
            return !this.lookup.getDefinition(this.prerequisiteIds[index], 911917926).anyMeetsUpperBound(mapper, -1986977263) ? false : true;
        } else {
            return false;
        }
    }

    /**
     * Tests entry index of the opcode 18 ranges against its mapWithFlag value, inclusive at both
     * ends. A guard of 1 loops once valueIndices exists; a null array or an index out of range
     * gives false.
     */
    public boolean meetsRangeAt(IntMapper mapper, int index, byte guard) {
        try {
            if (this.valueIndices != null) {
                if (guard == 1) {
                    while (true) {}
                }

                // An index out of range returns false before the mapper is called.
                if (index >= 0 && index < this.valueIndices.length) {
                    int v = mapper.mapWithFlag(this.valueIndices[index], (byte) 121);
                    if (v >= this.minValues[index]) {
                        if (guard == 1) {
                            throw new IllegalStateException();
                        }

                        // Reaching this test means v met the minimum, so only a v above the
                        // maximum falls through to false.
                        if (v <= this.maxValues[index]) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "qw.u(" + ')');
        }
    }

    /**
     * Same result as anyMeetsLowerBound without a guard argument: tripleChecks rows first, then
     * rangeChecks rows, each compared with column 1.
     */
    public boolean anyMeetsMinimum(IntMapper mapper) {
        int i;
        if (null != this.tripleChecks) {
            for(i = 0; i < this.tripleChecks.length; ++i) {
                if (mapper.mapWithFlag(this.tripleChecks[i][0], (byte) 41) >= this.tripleChecks[i][1]) {
                    return true;
                }
            }
        }

        if (this.rangeChecks != null) {
            for(i = 0; i < this.rangeChecks.length; ++i) {
                if (mapper.mapPair(this.rangeChecks[i][0], -658482539) >= this.rangeChecks[i][1]) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Reads the same opcode layout as readEntry, without guard tests, and each branch reads the
     * same bytes in the same order. Opcodes 5 and 12 read a value and discard it, which moves the
     * buffer to the next opcode.
     */
    void readPropertyA(ByteBuffer2 reader, int opcode) {
        if (1 == opcode) {
            title = reader.readStringOrNull(-698937756);
        } else if (2 == opcode) {
            description = reader.readStringOrNull(-569731252);
        } else if (3 == opcode) {
            int entries = reader.readUnsignedByte((byte) 99);
            // Each opcode 3 allocates a fresh array, so a repeated opcode replaces the earlier
            // rows instead of adding to them.
            tripleChecks = new int[entries][3];

            for(int j = 0; j < entries; ++j) {
                // The id is an unsigned short, 0 to 65535, while both thresholds are full signed
                // ints.
                tripleChecks[j][0] = reader.readUnsignedShort(-1967463183);
                tripleChecks[j][1] = reader.readInt((short) 5890);
                tripleChecks[j][2] = reader.readInt((short) 5890);
            }
        } else if (opcode == 4) {
            int entries = reader.readUnsignedByte((byte) 126);
            rangeChecks = new int[entries][3];

            for(int j = 0; j < entries; ++j) {
                rangeChecks[j][0] = reader.readUnsignedShort(-1967463183);
                rangeChecks[j][1] = reader.readInt((short) 5890);
                rangeChecks[j][2] = reader.readInt((short) 5890);
            }
        } else if (5 == opcode) {
            reader.readUnsignedShort(-1967463183);
        } else if (6 == opcode) {
            // Opcodes 6, 7 and 9 each read one unsigned byte and store it multiplied by that
            // field's own constant.
            priority = reader.readUnsignedByte((byte) 20) * 1726764547;
        } else if (opcode == 7) {
            level = reader.readUnsignedByte((byte) 79) * -911478301;
        } else if (opcode == 8) {
            // Opcode 8 reads no bytes; its presence alone sets hidden.
            hidden = true;
        } else if (9 == opcode) {
            cost = reader.readUnsignedByte((byte) 40) * -1886345765;
        } else if (10 == opcode) {
            int entries = reader.readUnsignedByte((byte) 9);
            requiredSlots = new int[entries];

            for(int j = 0; j < entries; ++j) {
                requiredSlots[j] = reader.readInt((short) 5890);
            }
        } else if (opcode == 12) {
            reader.readInt((short) 5890);
        } else if (13 == opcode) {
            int entries = reader.readUnsignedByte((byte) 56);
            prerequisiteIds = new int[entries];

            for(int j = 0; j < entries; ++j) {
                prerequisiteIds[j] = reader.readUnsignedShort(-1967463183);
            }
        } else if (14 == opcode) {
            int entries = reader.readUnsignedByte((byte) 50);
            pairChecks = new int[entries][2];

            for(int j = 0; j < entries; ++j) {
                pairChecks[j][0] = reader.readUnsignedByte((byte) 91);
                pairChecks[j][1] = reader.readUnsignedByte((byte) 111);
            }
        } else if (opcode == 15) {
            // The unsigned short is stored times 1061540527, and the level checks multiply
            // minLevel by 1606075471 before comparing.
            minLevel = reader.readUnsignedShort(-1967463183) * 1061540527;
        } else if (opcode == 17) {
            // The readSmart result times -1042462421 replaces the constructor default.
            weight = reader.readSmart(-601412806) * -1042462421;
        } else if (18 == opcode) {
            int entries = reader.readUnsignedByte((byte) 41);
            valueIndices = new int[entries];
            minValues = new int[entries];
            maxValues = new int[entries];
            // The four arrays are filled one entry at a time as int id, int minimum, int maximum
            // and then a string, so index i means one range throughout.
            stringNames = new String[entries];

            for(int j = 0; j < entries; ++j) {
                valueIndices[j] = reader.readInt((short) 5890);
                minValues[j] = reader.readInt((short) 5890);
                maxValues[j] = reader.readInt((short) 5890);
                stringNames[j] = reader.readString(-1787568774);
            }
        } else if (19 == opcode) {
            int entries = reader.readUnsignedByte((byte) 79);
            statIndices = new int[entries];
            statMinValues = new int[entries];
            statMaxValues = new int[entries];
            paramNames = new String[entries];

            for(int j = 0; j < entries; ++j) {
                statIndices[j] = reader.readInt((short) 5890);
                statMinValues[j] = reader.readInt((short) 5890);
                statMaxValues[j] = reader.readInt((short) 5890);
                paramNames[j] = reader.readString(-1787568774);
            }
        } else if (opcode == 249) {
            // Key/value parameters: each entry is either a string or an int.
            int entries = reader.readUnsignedByte((byte) 17);
            if (params == null) {
                // The table is created only for the first opcode 249 and sized from that opcode's
                // entry count; later 249 opcodes add to the same table.
                int capacity = ArrayUtil.nextPowerOfTwo(entries, -1886163037);
                params = new HashTable(capacity);
            }

            for(int j = 0; j < entries; ++j) {
                // A flag byte of exactly 1 means a string value follows, and any other byte means
                // an int value follows.
                boolean isStr = reader.readUnsignedByte((byte) 10) == 1;
                // The key is a medium read before the value, and put stores the node under that
                // key.
                int key = reader.readMedium((byte) 79);
                Node2 node;
                if (isStr) {
                    node = new CacheNode(reader.readString(-1787568774));
                } else {
                    node = new IntNode(reader.readInt((short) 5890));
                }

                params.put(node, key);
            }
        }

    }

    /**
     * Same result as meetsPrerequisiteIndexed.
     */
    public boolean hasPrerequisiteAt(IntMapper mapper, int index) {
        if (null != this.prerequisiteIds && index >= 0 && index < this.prerequisiteIds.length) {
            return !this.lookup.getDefinition(this.prerequisiteIds[index], 911917926).anyMeetsUpperBound(mapper, -2127227345) ? false : true;
        } else {
            return false;
        }
    }

    /**
     * Another copy of the opcode layout that readEntry handles, read without guard tests.
     */
    void readOpcode(ByteBuffer2 reader, int opcode) {
        if (1 == opcode) {
            title = reader.readStringOrNull(-1602675892);
        } else if (2 == opcode) {
            description = reader.readStringOrNull(-519124890);
        } else if (3 == opcode) {
            int entries = reader.readUnsignedByte((byte) 110);
            tripleChecks = new int[entries][3];

            for(int j = 0; j < entries; ++j) {
                tripleChecks[j][0] = reader.readUnsignedShort(-1967463183);
                tripleChecks[j][1] = reader.readInt((short) 5890);
                tripleChecks[j][2] = reader.readInt((short) 5890);
            }
        } else if (opcode == 4) {
            int entries = reader.readUnsignedByte((byte) 28);
            rangeChecks = new int[entries][3];

            for(int j = 0; j < entries; ++j) {
                rangeChecks[j][0] = reader.readUnsignedShort(-1967463183);
                rangeChecks[j][1] = reader.readInt((short) 5890);
                rangeChecks[j][2] = reader.readInt((short) 5890);
            }
        } else if (5 == opcode) {
            reader.readUnsignedShort(-1967463183);
        } else if (6 == opcode) {
            priority = reader.readUnsignedByte((byte) 83) * 1726764547;
        } else if (opcode == 7) {
            level = reader.readUnsignedByte((byte) 75) * -911478301;
        } else if (opcode == 8) {
            hidden = true;
        } else if (9 == opcode) {
            cost = reader.readUnsignedByte((byte) 59) * -1886345765;
        } else if (10 == opcode) {
            int entries = reader.readUnsignedByte((byte) 107);
            requiredSlots = new int[entries];

            for(int j = 0; j < entries; ++j) {
                requiredSlots[j] = reader.readInt((short) 5890);
            }
        } else if (opcode == 12) {
            reader.readInt((short) 5890);
        } else if (13 == opcode) {
            int entries = reader.readUnsignedByte((byte) 127);
            prerequisiteIds = new int[entries];

            for(int j = 0; j < entries; ++j) {
                prerequisiteIds[j] = reader.readUnsignedShort(-1967463183);
            }
        } else if (14 == opcode) {
            int entries = reader.readUnsignedByte((byte) 42);
            pairChecks = new int[entries][2];

            for(int j = 0; j < entries; ++j) {
                pairChecks[j][0] = reader.readUnsignedByte((byte) 53);
                pairChecks[j][1] = reader.readUnsignedByte((byte) 27);
            }
        } else if (opcode == 15) {
            // Same storage form as in readEntry: the unsigned short times 1061540527.
            minLevel = reader.readUnsignedShort(-1967463183) * 1061540527;
        } else if (opcode == 17) {
            weight = reader.readSmart(-601412806) * -1042462421;
        } else if (18 == opcode) {
            int entries = reader.readUnsignedByte((byte) 119);
            valueIndices = new int[entries];
            minValues = new int[entries];
            maxValues = new int[entries];
            stringNames = new String[entries];

            for(int j = 0; j < entries; ++j) {
                valueIndices[j] = reader.readInt((short) 5890);
                minValues[j] = reader.readInt((short) 5890);
                maxValues[j] = reader.readInt((short) 5890);
                stringNames[j] = reader.readString(-1787568774);
            }
        } else if (19 == opcode) {
            int entries = reader.readUnsignedByte((byte) 9);
            statIndices = new int[entries];
            statMinValues = new int[entries];
            statMaxValues = new int[entries];
            paramNames = new String[entries];

            for(int j = 0; j < entries; ++j) {
                statIndices[j] = reader.readInt((short) 5890);
                statMinValues[j] = reader.readInt((short) 5890);
                statMaxValues[j] = reader.readInt((short) 5890);
                paramNames[j] = reader.readString(-1787568774);
            }
        } else if (opcode == 249) {
            int entries = reader.readUnsignedByte((byte) 40);
            if (params == null) {
                int capacity = ArrayUtil.nextPowerOfTwo(entries, -2046039347);
                params = new HashTable(capacity);
            }

            for(int j = 0; j < entries; ++j) {
                boolean isStr = reader.readUnsignedByte((byte) 18) == 1;
                int key = reader.readMedium((byte) 36);
                Node2 node;
                if (isStr) {
                    node = new CacheNode(reader.readString(-1787568774));
                } else {
                    node = new IntNode(reader.readInt((short) 5890));
                }

                params.put(node, key);
            }
        }

    }

    /**
     * This is the handler that decode calls. A guard of -1574499353 makes several branches return,
     * throw or loop before or during a payload, which would leave those bytes unread; decode
     * passes a different value.
     */
    void readEntry(ByteBuffer2 reader, int opcode, int guard) {
        try {
            if (1 == opcode) {
                if (guard == -1574499353) {
                    while (true) {}
                }
                title = reader.readStringOrNull(-1818313176);
            } else if (2 == opcode) {
                if (guard == -1574499353) {
                    return;
                }
                description = reader.readStringOrNull(-747729427);
            } else if (3 == opcode) {
                if (guard == -1574499353) {
                    throw new IllegalStateException();
                }
                // A count byte comes first, then that many rows. A count of 0 stores an empty
                // array rather than null, so the loops in the checks run zero times.
                int entries = reader.readUnsignedByte((byte) 35);
                tripleChecks = new int[entries][3];

                for(int j = 0; j < entries; ++j) {
                    if (guard == -1574499353) {
                        throw new IllegalStateException();
                    }
                    tripleChecks[j][0] = reader.readUnsignedShort(-1967463183);
                    tripleChecks[j][1] = reader.readInt((short) 5890);
                    tripleChecks[j][2] = reader.readInt((short) 5890);
                }
            } else if (opcode == 4) {
                int entries = reader.readUnsignedByte((byte) 5);
                rangeChecks = new int[entries][3];

                for(int j = 0; j < entries; ++j) {
                    if (guard == -1574499353) {
                        throw new IllegalStateException();
                    }
                    rangeChecks[j][0] = reader.readUnsignedShort(-1967463183);
                    rangeChecks[j][1] = reader.readInt((short) 5890);
                    rangeChecks[j][2] = reader.readInt((short) 5890);
                }
            } else if (5 == opcode) {
                if (guard == -1574499353) {
                    return;
                }
                // The short is read only to move past it in the buffer.
                reader.readUnsignedShort(-1967463183);
            } else if (6 == opcode) {
                if (guard == -1574499353) {
                    throw new IllegalStateException();
                }
                priority = reader.readUnsignedByte((byte) 73) * 1726764547;
            } else if (opcode == 7) {
                if (guard == -1574499353) {
                    throw new IllegalStateException();
                }
                level = reader.readUnsignedByte((byte) 106) * -911478301;
            } else if (opcode == 8) {
                if (guard == -1574499353) {
                    return;
                }
                hidden = true;
            } else if (9 == opcode) {
                cost = reader.readUnsignedByte((byte) 46) * -1886345765;
            } else if (10 == opcode) {
                if (guard == -1574499353) {
                    while (true) {}
                }
                int entries = reader.readUnsignedByte((byte) 36);
                requiredSlots = new int[entries];

                for(int j = 0; j < entries; ++j) {
                    if (guard == -1574499353) {
                        return;
                    }
                    requiredSlots[j] = reader.readInt((short) 5890);
                }
            } else if (opcode == 12) {
                if (guard == -1574499353) {
                    return;
                }
                // The int is read only to move past it in the buffer.
                reader.readInt((short) 5890);
            } else if (13 == opcode) {
                if (guard == -1574499353) {
                    while (true) {}
                }
                int entries = reader.readUnsignedByte((byte) 39);
                prerequisiteIds = new int[entries];

                for(int j = 0; j < entries; ++j) {
                    prerequisiteIds[j] = reader.readUnsignedShort(-1967463183);
                }
            } else if (14 == opcode) {
                if (guard == -1574499353) {
                    while (true) {}
                }
                int entries = reader.readUnsignedByte((byte) 71);
                pairChecks = new int[entries][2];

                for(int j = 0; j < entries; ++j) {
                    if (guard == -1574499353) {
                        while (true) {}
                    }
                    pairChecks[j][0] = reader.readUnsignedByte((byte) 60);
                    pairChecks[j][1] = reader.readUnsignedByte((byte) 122);
                }
            } else if (opcode == 15) {
                // No guard test is made for opcodes 9, 15 and 17, so they read their payload
                // whatever the guard is.
                minLevel = reader.readUnsignedShort(-1967463183) * 1061540527;
            } else if (opcode == 17) {
                weight = reader.readSmart(-601412806) * -1042462421;
            } else if (18 == opcode) {
                if (guard == -1574499353) {
                    while (true) {}
                }
                int entries = reader.readUnsignedByte((byte) 41);
                valueIndices = new int[entries];
                minValues = new int[entries];
                maxValues = new int[entries];
                stringNames = new String[entries];

                for(int j = 0; j < entries; ++j) {
                    if (guard == -1574499353) {
                        while (true) {}
                    }
                    valueIndices[j] = reader.readInt((short) 5890);
                    minValues[j] = reader.readInt((short) 5890);
                    maxValues[j] = reader.readInt((short) 5890);
                    stringNames[j] = reader.readString(-1787568774);
                }
            } else if (19 == opcode) {
                if (guard == -1574499353) {
                    throw new IllegalStateException();
                }
                int entries = reader.readUnsignedByte((byte) 115);
                statIndices = new int[entries];
                statMinValues = new int[entries];
                statMaxValues = new int[entries];
                paramNames = new String[entries];

                for(int j = 0; j < entries; ++j) {
                    if (guard == -1574499353) {
                        while (true) {}
                    }
                    statIndices[j] = reader.readInt((short) 5890);
                    statMinValues[j] = reader.readInt((short) 5890);
                    statMaxValues[j] = reader.readInt((short) 5890);
                    paramNames[j] = reader.readString(-1787568774);
                }
            } else if (opcode == 249) {
                // The count byte is read and the table created before the guard test inside the
                // loop.
                int entries = reader.readUnsignedByte((byte) 40);
                if (params == null) {
                    int capacity = ArrayUtil.nextPowerOfTwo(entries, -1755315726);
                    params = new HashTable(capacity);
                }

                for(int j = 0; j < entries; ++j) {
                    if (guard == -1574499353) {
                        throw new IllegalStateException();
                    }
                    boolean isStr;
                    // Only a flag byte of exactly 1 selects a string value.
                    if (reader.readUnsignedByte((byte) 30) == 1) {
                        if (guard == -1574499353) {
                            while (true) {}
                        }
                        isStr = true;
                    } else {
                        isStr = false;
                    }
                    int key = reader.readMedium((byte) 24);
                    Node2 node;
                    if (isStr) {
                        if (guard == -1574499353) {
                            throw new IllegalStateException();
                        }
                        node = new CacheNode(reader.readString(-1787568774));
                    } else {
                        node = new IntNode(reader.readInt((short) 5890));
                    }

                    params.put(node, key);
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "qw.k(" + ')');
        }
    }

    /**
     * Same result as resetDescription without the guard: description falls back to title while it
     * is null.
     */
    void applyDefaultDescription() {
        if (null == this.description) {
            this.description = this.title;
        }
    }

    /**
     * Inclusive range test for entry index of the opcode 18 arrays, using mapWithFlag. Example:
     * minimum 5, maximum 10 and a mapped value of 7 give true. A null array or an index out of
     * range gives false.
     */
    public boolean inValueRange(IntMapper mapper, int index) {
        if (this.valueIndices != null && index >= 0 && index < this.valueIndices.length) {
            int v = mapper.mapWithFlag(this.valueIndices[index], (byte) 110);
            return v >= this.minValues[index] && v <= this.maxValues[index];
        } else {
            return false;
        }
    }

    /**
     * Same test as meetsPairMinimum, with the same false result for a null array or a bad index.
     */
    public boolean hasPairMinimum(int[] values, int index) {
        if (null != this.pairChecks && index >= 0 && index < this.pairChecks.length) {
            return values[this.pairChecks[index][0]] < this.pairChecks[index][1] ? false : true;
        } else {
            return false;
        }
    }

    /**
     * Same result as anyMeetsMinimum: column 1 thresholds, tripleChecks before rangeChecks.
     */
    public boolean hasAnyMinimum(IntMapper mapper) {
        int i;
        if (null != this.tripleChecks) {
            for(i = 0; i < this.tripleChecks.length; ++i) {
                if (mapper.mapWithFlag(this.tripleChecks[i][0], (byte) 60) >= this.tripleChecks[i][1]) {
                    return true;
                }
            }
        }

        if (this.rangeChecks != null) {
            for(i = 0; i < this.rangeChecks.length; ++i) {
                if (mapper.mapPair(this.rangeChecks[i][0], -1303381872) >= this.rangeChecks[i][1]) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same result as anyMeetsMinimum.
     */
    public boolean checkAnyMinimum(IntMapper mapper) {
        int i;
        if (null != this.tripleChecks) {
            for(i = 0; i < this.tripleChecks.length; ++i) {
                if (mapper.mapWithFlag(this.tripleChecks[i][0], (byte) 112) >= this.tripleChecks[i][1]) {
                    return true;
                }
            }
        }

        if (this.rangeChecks != null) {
            for(i = 0; i < this.rangeChecks.length; ++i) {
                if (mapper.mapPair(this.rangeChecks[i][0], -1955649305) >= this.rangeChecks[i][1]) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Passes when countMatching reaches minLevel times 1606075471. The argument passed to
     * countMatching is the only thing that differs among hasMinLevel, meetsMinLevel,
     * checkMinLevel, satisfiesMinLevel and reachesMinLevel.
     */
    public boolean hasMinLevel(IntMapper mapper) {
        return this.lookup.countMatching(mapper, 793695273) < this.minLevel * 1606075471 ? false : true;
    }

    /**
     * weight starts at 1042462421, the value opcode 17 would store for a read value of -1, since
     * -1 times -1042462421 is 1042462421. The other three assignments give the same values as the
     * Java field defaults.
     */
    ConditionRequirement() {
        try {
            this.priority = 0;
            this.level = 0;
            this.hidden = false;
            this.weight = 1042462421;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "qw.<init>(" + ')');
        }
    }

    /**
     * Same count test as hasMinLevel.
     */
    public boolean meetsMinLevel(IntMapper mapper) {
        return this.lookup.countMatching(mapper, 1273794459) < this.minLevel * 1606075471 ? false : true;
    }

    /**
     * Same lookup as getIntParam, except that a guard other than -346034201 throws on either
     * fallback path. A found key returns its value times 1665661521 whatever the guard is.
     */
    public int lookupIntParam(int key, int fallback, int guard) {
        try {
            if (null == this.params) {
                if (guard != -346034201) {
                    throw new IllegalStateException();
                }
                return fallback;
            } else {
                IntNode node = (IntNode) this.params.get(key);
                if (null == node) {
                    if (guard != -346034201) {
                        throw new IllegalStateException();
                    }
                    return fallback;
                }
                return node.value * 1665661521;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "qw.b(" + ')');
        }
    }

    /**
     * Same count test as hasMinLevel.
     */
    public boolean checkMinLevel(IntMapper mapper) {
        return this.lookup.countMatching(mapper, 1631588065) < this.minLevel * 1606075471 ? false : true;
    }

    /**
     * Same count test as hasMinLevel.
     */
    public boolean satisfiesMinLevel(IntMapper mapper) {
        return this.lookup.countMatching(mapper, -716771684) < this.minLevel * 1606075471 ? false : true;
    }

    /**
     * Same count test as hasMinLevel.
     */
    public boolean reachesMinLevel(IntMapper mapper) {
        return this.lookup.countMatching(mapper, 279594624) < this.minLevel * 1606075471 ? false : true;
    }

    /**
     * Inclusive test for entry index of the opcode 19 ranges, using mapPair. A guard at or above
     * -469647615 loops once the minimum is met, and throws for an index past the end; a negative
     * index gives false.
     */
    public boolean meetsStatRangeAt(IntMapper mapper, int index, int guard) {
        try {
            if (this.statIndices != null && index >= 0) {
                if (index < this.statIndices.length) {
                    int v = mapper.mapPair(this.statIndices[index], -1802656593);
                    if (v >= this.statMinValues[index]) {
                        if (guard >= -469647615) {
                            while (true) {}
                        }

                        if (v <= this.statMaxValues[index]) {
                            return true;
                        }
                    }

                    return false;
                }

                if (guard >= -469647615) {
                    throw new IllegalStateException();
                }
            }

            return false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "qw.v(" + ')');
        }
    }

    /**
     * Another copy of readEntry's opcode layout, read without guard tests.
     */
    void parseOpcode(ByteBuffer2 reader, int opcode) {
        if (1 == opcode) {
            title = reader.readStringOrNull(-2037473572);
        } else if (2 == opcode) {
            description = reader.readStringOrNull(-1516272714);
        } else if (3 == opcode) {
            int entries = reader.readUnsignedByte((byte) 87);
            tripleChecks = new int[entries][3];

            for(int j = 0; j < entries; ++j) {
                tripleChecks[j][0] = reader.readUnsignedShort(-1967463183);
                tripleChecks[j][1] = reader.readInt((short) 5890);
                tripleChecks[j][2] = reader.readInt((short) 5890);
            }
        } else if (opcode == 4) {
            int entries = reader.readUnsignedByte((byte) 76);
            rangeChecks = new int[entries][3];

            for(int j = 0; j < entries; ++j) {
                rangeChecks[j][0] = reader.readUnsignedShort(-1967463183);
                rangeChecks[j][1] = reader.readInt((short) 5890);
                rangeChecks[j][2] = reader.readInt((short) 5890);
            }
        } else if (5 == opcode) {
            reader.readUnsignedShort(-1967463183);
        } else if (6 == opcode) {
            priority = reader.readUnsignedByte((byte) 27) * 1726764547;
        } else if (opcode == 7) {
            level = reader.readUnsignedByte((byte) 114) * -911478301;
        } else if (opcode == 8) {
            hidden = true;
        } else if (9 == opcode) {
            cost = reader.readUnsignedByte((byte) 33) * -1886345765;
        } else if (10 == opcode) {
            int entries = reader.readUnsignedByte((byte) 33);
            requiredSlots = new int[entries];

            for(int j = 0; j < entries; ++j) {
                requiredSlots[j] = reader.readInt((short) 5890);
            }
        } else if (opcode == 12) {
            reader.readInt((short) 5890);
        } else if (13 == opcode) {
            int entries = reader.readUnsignedByte((byte) 20);
            prerequisiteIds = new int[entries];

            for(int j = 0; j < entries; ++j) {
                prerequisiteIds[j] = reader.readUnsignedShort(-1967463183);
            }
        } else if (14 == opcode) {
            int entries = reader.readUnsignedByte((byte) 125);
            pairChecks = new int[entries][2];

            for(int j = 0; j < entries; ++j) {
                pairChecks[j][0] = reader.readUnsignedByte((byte) 109);
                pairChecks[j][1] = reader.readUnsignedByte((byte) 7);
            }
        } else if (opcode == 15) {
            minLevel = reader.readUnsignedShort(-1967463183) * 1061540527;
        } else if (opcode == 17) {
            weight = reader.readSmart(-601412806) * -1042462421;
        } else if (18 == opcode) {
            int entries = reader.readUnsignedByte((byte) 37);
            valueIndices = new int[entries];
            minValues = new int[entries];
            maxValues = new int[entries];
            stringNames = new String[entries];

            for(int j = 0; j < entries; ++j) {
                valueIndices[j] = reader.readInt((short) 5890);
                minValues[j] = reader.readInt((short) 5890);
                maxValues[j] = reader.readInt((short) 5890);
                stringNames[j] = reader.readString(-1787568774);
            }
        } else if (19 == opcode) {
            int entries = reader.readUnsignedByte((byte) 100);
            statIndices = new int[entries];
            statMinValues = new int[entries];
            statMaxValues = new int[entries];
            paramNames = new String[entries];

            for(int j = 0; j < entries; ++j) {
                statIndices[j] = reader.readInt((short) 5890);
                statMinValues[j] = reader.readInt((short) 5890);
                statMaxValues[j] = reader.readInt((short) 5890);
                paramNames[j] = reader.readString(-1787568774);
            }
        } else if (opcode == 249) {
            int entries = reader.readUnsignedByte((byte) 53);
            if (params == null) {
                int capacity = ArrayUtil.nextPowerOfTwo(entries, -1812215722);
                params = new HashTable(capacity);
            }

            for(int j = 0; j < entries; ++j) {
                boolean isStr = reader.readUnsignedByte((byte) 61) == 1;
                int key = reader.readMedium((byte) 23);
                Node2 node;
                if (isStr) {
                    node = new CacheNode(reader.readString(-1787568774));
                } else {
                    node = new IntNode(reader.readInt((short) 5890));
                }

                params.put(node, key);
            }
        }

    }

    /**
     * Same result as meetsPrerequisiteIndexed.
     */
    public boolean checkPrerequisiteAt(IntMapper mapper, int index) {
        // Passes -2117398574, below anyMeetsUpperBound's guard limit, so the referenced
        // definition's rows are checked; an index out of range gives false.
        if (null != this.prerequisiteIds && index >= 0 && index < this.prerequisiteIds.length) {
            return !this.lookup.getDefinition(this.prerequisiteIds[index], 911917926).anyMeetsUpperBound(mapper, -2117398574) ? false : true;
        } else {
            return false;
        }
    }

    /**
     * Same as applyDefaultDescription.
     */
    void fillDescription() {
        if (null == this.description) {
            this.description = this.title;
        }
    }

    /**
     * Same result as anyMeetsUpperBound without a guard argument: each row is compared with column
     * 2, and tripleChecks rows are tried before rangeChecks rows.
     */
    public boolean anyReachesUpperBound(IntMapper mapper) {
        int i;
        if (null != this.tripleChecks) {
            for(i = 0; i < this.tripleChecks.length; ++i) {
                if (mapper.mapWithFlag(this.tripleChecks[i][0], (byte) 93) >= this.tripleChecks[i][2]) {
                    return true;
                }
            }
        }

        if (null != this.rangeChecks) {
            for(i = 0; i < this.rangeChecks.length; ++i) {
                if (mapper.mapPair(this.rangeChecks[i][0], -1160956757) >= this.rangeChecks[i][2]) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same test as inValueRange.
     */
    public boolean isValueInRange(IntMapper mapper, int index) {
        if (this.valueIndices != null && index >= 0 && index < this.valueIndices.length) {
            int v = mapper.mapWithFlag(this.valueIndices[index], (byte) 81);
            return v >= this.minValues[index] && v <= this.maxValues[index];
        } else {
            return false;
        }
    }

    /**
     * Another copy of readEntry's opcode layout, read without guard tests.
     */
    void decodeOpcode(ByteBuffer2 reader, int opcode) {
        if (1 == opcode) {
            title = reader.readStringOrNull(-1548736375);
        } else if (2 == opcode) {
            description = reader.readStringOrNull(-1988322426);
        } else if (3 == opcode) {
            int entries = reader.readUnsignedByte((byte) 7);
            tripleChecks = new int[entries][3];

            for(int j = 0; j < entries; ++j) {
                tripleChecks[j][0] = reader.readUnsignedShort(-1967463183);
                tripleChecks[j][1] = reader.readInt((short) 5890);
                tripleChecks[j][2] = reader.readInt((short) 5890);
            }
        } else if (opcode == 4) {
            int entries = reader.readUnsignedByte((byte) 4);
            rangeChecks = new int[entries][3];

            for(int j = 0; j < entries; ++j) {
                rangeChecks[j][0] = reader.readUnsignedShort(-1967463183);
                rangeChecks[j][1] = reader.readInt((short) 5890);
                rangeChecks[j][2] = reader.readInt((short) 5890);
            }
        } else if (5 == opcode) {
            reader.readUnsignedShort(-1967463183);
        } else if (6 == opcode) {
            priority = reader.readUnsignedByte((byte) 51) * 1726764547;
        } else if (opcode == 7) {
            level = reader.readUnsignedByte((byte) 119) * -911478301;
        } else if (opcode == 8) {
            hidden = true;
        } else if (9 == opcode) {
            cost = reader.readUnsignedByte((byte) 61) * -1886345765;
        } else if (10 == opcode) {
            int entries = reader.readUnsignedByte((byte) 13);
            requiredSlots = new int[entries];

            for(int j = 0; j < entries; ++j) {
                requiredSlots[j] = reader.readInt((short) 5890);
            }
        } else if (opcode == 12) {
            reader.readInt((short) 5890);
        } else if (13 == opcode) {
            int entries = reader.readUnsignedByte((byte) 16);
            prerequisiteIds = new int[entries];

            for(int j = 0; j < entries; ++j) {
                prerequisiteIds[j] = reader.readUnsignedShort(-1967463183);
            }
        } else if (14 == opcode) {
            int entries = reader.readUnsignedByte((byte) 51);
            pairChecks = new int[entries][2];

            for(int j = 0; j < entries; ++j) {
                pairChecks[j][0] = reader.readUnsignedByte((byte) 36);
                pairChecks[j][1] = reader.readUnsignedByte((byte) 65);
            }
        } else if (opcode == 15) {
            minLevel = reader.readUnsignedShort(-1967463183) * 1061540527;
        } else if (opcode == 17) {
            weight = reader.readSmart(-601412806) * -1042462421;
        } else if (18 == opcode) {
            int entries = reader.readUnsignedByte((byte) 48);
            valueIndices = new int[entries];
            minValues = new int[entries];
            maxValues = new int[entries];
            stringNames = new String[entries];

            for(int j = 0; j < entries; ++j) {
                valueIndices[j] = reader.readInt((short) 5890);
                minValues[j] = reader.readInt((short) 5890);
                maxValues[j] = reader.readInt((short) 5890);
                stringNames[j] = reader.readString(-1787568774);
            }
        } else if (19 == opcode) {
            int entries = reader.readUnsignedByte((byte) 24);
            statIndices = new int[entries];
            statMinValues = new int[entries];
            statMaxValues = new int[entries];
            paramNames = new String[entries];

            for(int j = 0; j < entries; ++j) {
                statIndices[j] = reader.readInt((short) 5890);
                statMinValues[j] = reader.readInt((short) 5890);
                statMaxValues[j] = reader.readInt((short) 5890);
                paramNames[j] = reader.readString(-1787568774);
            }
        } else if (opcode == 249) {
            int entries = reader.readUnsignedByte((byte) 53);
            if (params == null) {
                int capacity = ArrayUtil.nextPowerOfTwo(entries, -1824725053);
                params = new HashTable(capacity);
            }

            for(int j = 0; j < entries; ++j) {
                boolean isStr = reader.readUnsignedByte((byte) 45) == 1;
                int key = reader.readMedium((byte) 80);
                Node2 node;
                if (isStr) {
                    node = new CacheNode(reader.readString(-1787568774));
                } else {
                    node = new IntNode(reader.readInt((short) 5890));
                }

                params.put(node, key);
            }
        }

    }

    /**
     * Same test as inValueRange.
     */
    public boolean checkValueRange(IntMapper mapper, int index) {
        if (this.valueIndices != null && index >= 0 && index < this.valueIndices.length) {
            int v = mapper.mapWithFlag(this.valueIndices[index], (byte) 43);
            return v >= this.minValues[index] && v <= this.maxValues[index];
        } else {
            return false;
        }
    }

    /**
     * Inclusive test for entry index of the opcode 19 arrays, using mapPair. Example: minimum 0,
     * maximum 3 and a mapped value of 4 give false. A null array or an index out of range gives
     * false.
     */
    public boolean inStatRange(IntMapper mapper, int index) {
        if (this.statIndices != null && index >= 0 && index < this.statIndices.length) {
            int v = mapper.mapPair(this.statIndices[index], -1013538394);
            return v >= this.statMinValues[index] && v <= this.statMaxValues[index];
        } else {
            return false;
        }
    }

    /**
     * Same test as inStatRange.
     */
    public boolean isStatInRange(IntMapper mapper, int index) {
        if (this.statIndices != null && index >= 0 && index < this.statIndices.length) {
            int v = mapper.mapPair(this.statIndices[index], -1964889543);
            return v >= this.statMinValues[index] && v <= this.statMaxValues[index];
        } else {
            return false;
        }
    }

    // Script op: replaces the value on top of the int stack with its resolved value.
    static final void executeLookupOp(ScriptState context, int guard) {
        try {
            // The first update moves intStackSize by 1803142971 and the second moves it back, so
            // the stored size ends where it started. The value is read at the slot given by the
            // moved size, and the result is written one below the restored size.
            int value = context.intStack[(context.intStackSize -= -1803142971) * 1830323725];
            context.intStack[(context.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.zoomPanel.resolve(value, 1781911109); // the only panel type with resolve (TimedCounter)
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "qw.aqb(" + ')');
        }
    }

    static void requestRedraw(byte guard) {
        try {
            // When the client is not ready, nothing is touched and no redraw is requested.
            // guess: the uncalled ScriptOps8.isReady (the camera controllers are made)
            if (ScriptOps8.isReady(-188551142)) {
                // The surface is created before the redraw flag is set, so the redraw that follows
                // has a surface to draw on.
                // guess: the camera wrapper that ControlMode.initRenderer (ju.n, int guard not read) makes
                if (TimeDevice.canvasWrapper == null) {
                    // A nonzero guard throws here, and only when the surface still has to be made.
                    if (guard != 0) {
                        throw new IllegalStateException();
                    }
                    ControlMode.initRenderer(-2036897325);
                }
                LoginController.redrawRequested = true; // guess: the redraw flag of that name (StateFlags sets it too)
                client.frameCounter = 0; // guess: the frame counter the client tick moves
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "qw.k(" + ')');
        }
    }

    // Fills the query's result fields from the scene object of the requested type, or resets them when none is found.
    static final void updateObjectInfo(SpawnedLoc query, byte guard) {
        try {
            // With no scene, both paths return and the query is left unchanged.
            World scene = client.worldView.getScene((byte) -46);
            if (scene == null) {
                if (guard == 48) {
                    return;
                }
                return;
            }
            Drawable object = null;
            // plane, locId, tileX and tileY are each multiplied by their own constant before use.
            // The plane value picks the lookup: 0 for a wall object, 1 for a wall decoration, 2
            // for a scene object and 3 for a floor decoration.
            if (query.plane * -560852781 == 0) {
                if (guard == 48) {
                    throw new IllegalStateException();
                }
                object = (Drawable) scene.getWallObject(1113959927 * query.locId, -1982699811 * query.tileX, query.tileY * 1799154555, -1309689604);
            }
            if (query.plane * -560852781 == 1) {
                object = (Drawable) scene.getWallDecoration(1113959927 * query.locId, query.tileX * -1982699811, 1799154555 * query.tileY, 612541079);
            }
            if (2 == -560852781 * query.plane) {
                if (guard == 48) {
                    throw new IllegalStateException();
                }
                // This is the only lookup that also passes client.objectFilter.
                object = (Drawable) scene.getSceneObject(1113959927 * query.locId, -1982699811 * query.tileX, query.tileY * 1799154555, client.objectFilter,
                        2063732021);
            }
            if (3 == query.plane * -560852781) {
                if (guard == 48) {
                    throw new IllegalStateException();
                }
                object = (Drawable) scene.getFloorDecoration(1113959927 * query.locId, query.tileX * -1982699811, 1799154555 * query.tileY, 2144573870);
            }
            // A plane value outside 0 to 3 runs none of the lookups and leaves object null, so the
            // reset branch below runs. A guard of 48 throws here when an object was found.
            if (null != object) {
                if (guard == 48) {
                    throw new IllegalStateException();
                }
                // The three fields take the object's getId, getType and getOrientation results,
                // each multiplied by its own constant.
                query.animId = object.getId(-2041174573) * 1099212899;
                query.animFrame = object.getType(-1771660241) * 432240217;
                query.animSlot = object.getOrientation((byte) -54) * 546198539;
            } else {
                // -1099212899 is what the found branch would store for a getId of -1, since -1
                // times 1099212899 gives it; the other two fields are set to 0.
                query.animId = -1099212899;
                query.animFrame = 0;
                query.animSlot = 0;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "qw.b(" + ')');
        }
    }
}
