/*
 * Reads one Vorbis codebook from VorbisDecoder's static bit reader and decodes symbols with it.
 * The constructor reads dimensions, entry count and per-entry code lengths, then buildLookup turns
 * the lengths into code words and packs them into decodeTree, an int array walked one bit per
 * step. If the header has a lookup type above 0, the constructor also reads quantised values and
 * expands them into vectorTable, one float vector per entry. The read methods walk decodeTree to
 * an entry index, and the vector reads return that entry's row; all of them take bits from the
 * same reader, so calls must follow stream order.
 */
package unnamed;

public class VorbisCodebook {

    /**
     * Holds entryCount rows of dimensions floats. It stays null when the lookup type is 0, so
     * every vector read needs a header with a lookup type above 0.
     */
    float[][] vectorTable;
    int entryCount;
    /**
     * Bit length of each entry's code word, 1 to 32, or 0 for an entry left out of a sparse book;
     * a 0 entry gets no code and is never decoded.
     */
    int[] codeLengths;
    /**
     * Raw quantised values. For type 1 these are only lookupCount values, shared across all
     * dimensions.
     */
    int[] quantValues;
    int dimensions;
    /**
     * Flat tree: at slot i a 0 bit moves to i + 1 and a 1 bit jumps to decodeTree[i]. A leaf holds
     * ~entry, which is negative, so a walk ends at the first negative slot.
     */
    int[] decodeTree;

    /**
     * Walks decodeTree exactly as readEntry does and returns the entry index; it relies on the
     * tree the constructor builds.
     */
    int decodeScalar() {
        int i = 0;
        while (decodeTree[i] >= 0) {
            int bit = VorbisDecoder.readBit();
            if (bit != 0) {
                i = decodeTree[i];
            } else {
                i++;
            }
        }
        return ~decodeTree[i];
    }

    VorbisCodebook() {
        // Skips the 24-bit sync field that opens a codebook header.
        VorbisDecoder.readBits(24);
        this.dimensions = VorbisDecoder.readBits(16);
        this.entryCount = VorbisDecoder.readBits(24);
        this.codeLengths = new int[this.entryCount];
        // Ordered books give lengths as runs: a starting length, then for each length in turn the
        // count of consecutive entries that use it.
        boolean ordered = VorbisDecoder.readBit() != 0;
        if (ordered) {
            int i = 0;
            // Example: entryCount 5 and start length 2; reading k = 2 gives entries 0 and 1 length
            // 2, then k = 3 gives entries 2 to 4 length 3 and ends the loop.
            int j = VorbisDecoder.readBits(5) + 1;
            while (i < this.entryCount) {
                int k = VorbisDecoder.readBits(client.ilog(this.entryCount - i, (byte) 44));
                // A run longer than the entries left, or any entries at a length over 32, rejects
                // the header with IllegalStateException.
                if (k > this.entryCount - i || (k > 0 && j > 32)) {
                    throw new IllegalStateException();
                }
                for (int l = 0; l < k; l++) {
                    this.codeLengths[i++] = j;
                }
                j++;
            }
        } else {
            // Without the sparse flag, every entry gets a 5-bit length plus one, so 1 to 32. With
            // it, a 0 flag bit marks an unused entry with length 0.
            byte sparse = VorbisDecoder.readBit() != 0 ? (byte) 1 : 0;
            for (int m = 0; m < this.entryCount; m++) {
                if (sparse != 0 && VorbisDecoder.readBit() == 0) {
                    this.codeLengths[m] = 0;
                } else {
                    this.codeLengths[m] = VorbisDecoder.readBits(5) + 1;
                }
            }
        }
        this.buildLookup();
        int lookupType = VorbisDecoder.readBits(4);
        if (lookupType > 0) {
            float minimumValue = VorbisDecoder.unpackFloat(VorbisDecoder.readBits(32));
            float deltaValue = VorbisDecoder.unpackFloat(VorbisDecoder.readBits(32));
            int valueBits = VorbisDecoder.readBits(4) + 1;
            byte cumulative = VorbisDecoder.readBit() != 0 ? (byte) 1 : 0;
            // The product is checked in long arithmetic, so a header whose entryCount times
            // dimensions would overflow int is rejected before any array is sized from it.
            if ((long) this.entryCount * this.dimensions > Integer.MAX_VALUE) {
                throw new IllegalStateException();
            }
            // Type 1 keeps only lookupCount values, from integerRootBounded of entryCount over
            // dimensions. Any other type above 0 stores one value per entry and dimension.
            int lookupCount = lookupType == 1 ? integerRootBounded(this.entryCount, this.dimensions)
                    : this.entryCount * this.dimensions;
            this.quantValues = new int[lookupCount];
            for (int entry = 0; entry < lookupCount; entry++) {
                this.quantValues[entry] = VorbisDecoder.readBits(valueBits);
            }
            this.vectorTable = new float[this.entryCount][this.dimensions];
            if (lookupType == 1) {
                for (int entry = 0; entry < this.entryCount; entry++) {
                    float last = 0.0F;
                    int divisor = 1;
                    for (int dim = 0; dim < this.dimensions; dim++) {
                        // Splits the entry index into base-lookupCount digits, one per dimension:
                        // lookupCount 3, dimensions 2, entry 7 gives offsets 7 % 3 = 1, then 7 / 3
                        // % 3 = 2.
                        int offset = entry / divisor % lookupCount;
                        // Each component is value * delta + minimum. With the cumulative flag set,
                        // the previous component of the same vector is added as well, so
                        // components build on each other.
                        float value = this.quantValues[offset] * deltaValue + minimumValue + last;
                        this.vectorTable[entry][dim] = value;
                        if (cumulative != 0) {
                            last = value;
                        }
                        divisor *= lookupCount;
                    }
                }
            } else
                for (int entry = 0; entry < this.entryCount; entry++) {
                    float last = 0.0F;
                    // Explicit layout: the values for entry e start at e * dimensions and run in
                    // dimension order.
                    int offset = entry * this.dimensions;
                    for (int dim = 0; dim < this.dimensions; dim++) {
                        float value = this.quantValues[offset] * deltaValue + minimumValue + last;
                        this.vectorTable[entry][dim] = value;
                        if (cumulative != 0) {
                            last = value;
                        }
                        offset++;
                    }
                }
        }
    }

    // Assigns a code word to every entry from its length, then builds the binary decode tree.
    void buildLookupTable() {
        // Same steps as buildLookup; each call allocates a fresh decodeTree and replaces the old
        // one.
        int[] tmpCodes = new int[this.entryCount];
        int[] length_table = new int[33];
        for (int entry = 0; entry < this.entryCount; entry++) {
            int length = this.codeLengths[entry];
            if (length != 0) {
                int bit = 1 << 32 - length;
                int last = length_table[length];
                tmpCodes[entry] = last;
                int this_length;
                if ((last & bit) == 0) {
                    this_length = last | bit;
                    for (int shorter = length - 1; shorter >= 1; shorter--) {
                        int code = length_table[shorter];
                        if (code != last) {
                            break;
                        }
                        int shorterBit = 1 << 32 - shorter;
                        if ((code & shorterBit) != 0) {
                            length_table[shorter] = length_table[shorter - 1];
                            break;
                        }
                        length_table[shorter] = code | shorterBit;
                    }
                } else
                    this_length = length_table[length - 1];
                length_table[length] = this_length;
                for (int longer = length + 1; longer <= 32; longer++)
                    if (length_table[longer] == last)
                        length_table[longer] = this_length;
            }
        }
        this.decodeTree = new int[8];
        int nextFree = 0;
        for (int entry = 0; entry < this.entryCount; entry++) {
            int length = this.codeLengths[entry];
            if (length != 0) {
                int codeWord = tmpCodes[entry];
                int index = 0;
                for (int depth = 0; depth < length; depth++) {
                    int mask = -2147483648 >>> depth;
                    if ((codeWord & mask) != 0)
                        if (this.decodeTree[index] == 0)
                            this.decodeTree[index] = nextFree;
                    if ((codeWord & mask) != 0)
                        index = this.decodeTree[index];
                    else
                        index++;
                    if (index >= decodeTree.length) {
                        int[] grown = new int[this.decodeTree.length * 2];
                        for (int j = 0; j < this.decodeTree.length; j++)
                            grown[j] = this.decodeTree[j];
                        this.decodeTree = grown;
                    }
                    mask >>>= 1;
                }
                this.decodeTree[index] = ~entry;
                if (index >= nextFree)
                    nextFree = index + 1;
            }
        }
    }

    // Walks the decode tree one bit at a time; leaves hold the complemented entry index.
    int readEntry() {
        int i = 0;
        // Example with the tree [2, ~0, 4, ~1, ~2]: bit 0 stops at slot 1 and returns 0; bits 1, 0
        // go to slot 2, then slot 3, and return 1.
        while (decodeTree[i] >= 0) {
            int bit = VorbisDecoder.readBit();
            if (bit != 0) {
                i = decodeTree[i];
            } else {
                i++;
            }
        }
        return ~decodeTree[i];
    }

    /**
     * Returns the stored row of vectorTable itself, not a copy, so writes through the result
     * change the table.
     */
    float[] decodeVector() {
        return this.vectorTable[this.readEntry()];
    }

    void buildCodeTable() {
        // Same code-word assignment and tree build as buildLookup, replacing any earlier
        // decodeTree.
        int[] tmpCodes = new int[this.entryCount];
        int[] length_table = new int[33];
        for (int entry = 0; entry < this.entryCount; entry++) {
            int length = this.codeLengths[entry];
            if (length != 0) {
                int bit = 1 << 32 - length;
                int last = length_table[length];
                tmpCodes[entry] = last;
                int this_length;
                if ((last & bit) == 0) {
                    this_length = last | bit;
                    for (int shorter = length - 1; shorter >= 1; shorter--) {
                        int code = length_table[shorter];
                        if (code != last) {
                            break;
                        }
                        int shorterBit = 1 << 32 - shorter;
                        if ((code & shorterBit) != 0) {
                            length_table[shorter] = length_table[shorter - 1];
                            break;
                        }
                        length_table[shorter] = code | shorterBit;
                    }
                } else
                    this_length = length_table[length - 1];
                length_table[length] = this_length;
                for (int longer = length + 1; longer <= 32; longer++)
                    if (length_table[longer] == last)
                        length_table[longer] = this_length;
            }
        }
        this.decodeTree = new int[8];
        int nextFree = 0;
        for (int entry = 0; entry < this.entryCount; entry++) {
            int length = this.codeLengths[entry];
            if (length != 0) {
                int codeWord = tmpCodes[entry];
                int index = 0;
                for (int depth = 0; depth < length; depth++) {
                    int mask = -2147483648 >>> depth;
                    if ((codeWord & mask) != 0)
                        if (this.decodeTree[index] == 0)
                            this.decodeTree[index] = nextFree;
                    if ((codeWord & mask) != 0)
                        index = this.decodeTree[index];
                    else
                        index++;
                    if (index >= decodeTree.length) {
                        int[] grown = new int[this.decodeTree.length * 2];
                        for (int j = 0; j < this.decodeTree.length; j++)
                            grown[j] = this.decodeTree[j];
                        this.decodeTree = grown;
                    }
                    mask >>>= 1;
                }
                this.decodeTree[index] = ~entry;
                if (index >= nextFree)
                    nextFree = index + 1;
            }
        }
    }

    /**
     * Starts one above the truncated Math.pow root to cover floating-point error downward, then
     * steps down while GeneralUtil.pow(root, degree, ...) exceeds value. Taking that call as an
     * integer power, value 10 and degree 2 start at 4; 16 > 10 leaves 3.
     */
    static int integerRoot(int value, int degree) {
        int root = 1 + (int) Math.pow(value, 1.0 / degree);
        while (GeneralUtil.pow(root, degree, (byte) (135 - 12)) > value) {
            root--;
        }
        return root;
    }

    /**
     * Same downward search as integerRoot, with a different fixed byte passed to GeneralUtil.pow.
     */
    static int integerRootCeil(int value, int degree) {
        int root = 1 + (int) Math.pow(value, 1.0 / degree);
        while (GeneralUtil.pow(root, degree, (byte) (35 - 12)) > value) {
            root--;
        }
        return root;
    }

    /**
     * Same downward search as integerRoot, with a different fixed byte passed to GeneralUtil.pow.
     */
    static int integerRootFloor(int value, int degree) {
        int root = 1 + (int) Math.pow(value, 1.0 / degree);
        while (GeneralUtil.pow(root, degree, (byte) (96 - 12)) > value) {
            root--;
        }
        return root;
    }

    /**
     * Same downward search as integerRoot, with a different fixed byte passed to GeneralUtil.pow.
     */
    static int integerRootRound(int value, int degree) {
        int root = 1 + (int) Math.pow(value, 1.0 / degree);
        while (GeneralUtil.pow(root, degree, (byte) (38 - 12)) > value) {
            root--;
        }
        return root;
    }

    /**
     * Assigns each entry, in entry order, the next free code word of its length, then threads the
     * words into decodeTree. Words are kept left-aligned in an int, so a length-n word fills the
     * top n bits and 1 << 32 - n is its last bit. For lengths 1, 2, 2 the entries get 0, 10 and
     * 11, and the tree becomes [2, ~0, 4, ~1, ~2].
     */
    void buildLookup() {
        int[] tmpCodes = new int[this.entryCount];
        // length_table[n] holds the next word to hand out at length n; slot 0 is never written and
        // stays 0.
        int[] length_table = new int[33];
        for (int entry = 0; entry < this.entryCount; entry++) {
            int length = this.codeLengths[entry];
            if (length != 0) {
                int bit = 1 << 32 - length;
                int last = length_table[length];
                tmpCodes[entry] = last;
                int this_length;
                // A clear last bit means the next word of this length just sets it. Shorter
                // lengths whose next word equals this one are advanced too, so a later shorter
                // word cannot be a prefix of it.
                if ((last & bit) == 0) {
                    this_length = last | bit;
                    for (int shorter = length - 1; shorter >= 1; shorter--) {
                        int code = length_table[shorter];
                        if (code != last) {
                            break;
                        }
                        int shorterBit = 1 << 32 - shorter;
                        if ((code & shorterBit) != 0) {
                            length_table[shorter] = length_table[shorter - 1];
                            break;
                        }
                        length_table[shorter] = code | shorterBit;
                    }
                } else
                    this_length = length_table[length - 1];
                length_table[length] = this_length;
                // Longer lengths still pointing at the word just used move to the new next word,
                // since any extension of a used word would carry it as a prefix.
                for (int longer = length + 1; longer <= 32; longer++)
                    if (length_table[longer] == last)
                        length_table[longer] = this_length;
            }
        }
        // The tree starts with 8 slots and doubles whenever a walk steps past its end; new slots
        // are 0 until set.
        this.decodeTree = new int[8];
        int nextFree = 0;
        for (int entry = 0; entry < this.entryCount; entry++) {
            int length = this.codeLengths[entry];
            if (length != 0) {
                int codeWord = tmpCodes[entry];
                int index = 0;
                for (int depth = 0; depth < length; depth++) {
                    int mask = -2147483648 >>> depth;
                    // On a 1 bit, a branch slot still 0 is pointed at nextFree before jumping; a 0
                    // bit simply moves to the next slot.
                    if ((codeWord & mask) != 0)
                        if (this.decodeTree[index] == 0)
                            this.decodeTree[index] = nextFree;
                    if ((codeWord & mask) != 0)
                        index = this.decodeTree[index];
                    else
                        index++;
                    if (index >= decodeTree.length) {
                        int[] grown = new int[this.decodeTree.length * 2];
                        for (int j = 0; j < this.decodeTree.length; j++)
                            grown[j] = this.decodeTree[j];
                        this.decodeTree = grown;
                    }
                    mask >>>= 1;
                }
                // Storing ~entry makes entry 0 become -1, so it stays distinct from an unset 0
                // slot. nextFree moves past the leaf so that later branches are placed after it.
                this.decodeTree[index] = ~entry;
                if (index >= nextFree)
                    nextFree = index + 1;
            }
        }
    }

    /**
     * Reads one entry and returns its stored row, as decodeVector does.
     */
    float[] readVectorCopy() {
        return this.vectorTable[this.readEntry()];
    }

    /**
     * The constructor takes the type-1 lookupCount from this search, with entryCount as value and
     * dimensions as degree. Taking GeneralUtil.pow as an integer power, 25 entries over 2
     * dimensions start at 6, and 36 > 25 leaves 5.
     */
    static int integerRootBounded(int value, int degree) {
        int root = 1 + (int) Math.pow(value, 1.0 / degree);
        while (GeneralUtil.pow(root, degree, (byte) (105 - 12)) > value) {
            root--;
        }
        return root;
    }

    /**
     * Reads one entry and returns its stored row, as decodeVector does.
     */
    float[] readVectorFresh() {
        return this.vectorTable[this.readEntry()];
    }

    /**
     * Same tree walk as readEntry, returning the entry index.
     */
    int readEntryValue() {
        int i = 0;
        while (decodeTree[i] >= 0) {
            int bit = VorbisDecoder.readBit();
            if (bit != 0) {
                i = decodeTree[i];
            } else {
                i++;
            }
        }
        return ~decodeTree[i];
    }

    /**
     * Same downward search as integerRoot, with a different fixed byte passed to GeneralUtil.pow.
     */
    static int integerRootSearch(int value, int degree) {
        int root = 1 + (int) Math.pow(value, 1.0 / degree);
        while (GeneralUtil.pow(root, degree, (byte) (131 - 12)) > value) {
            root--;
        }
        return root;
    }

    /**
     * Reads one entry and returns its stored row, as decodeVector does.
     */
    float[] readVectorCached() {
        return this.vectorTable[this.readEntry()];
    }

    /**
     * Reads one entry and returns its stored row, as decodeVector does.
     */
    float[] readVectorAt() {
        return this.vectorTable[this.readEntry()];
    }

    void buildCodeIndex() {
        // Same code-word assignment and tree build as buildLookup, replacing any earlier
        // decodeTree.
        int[] tmpCodes = new int[this.entryCount];
        int[] length_table = new int[33];
        for (int entry = 0; entry < this.entryCount; entry++) {
            int length = this.codeLengths[entry];
            if (length != 0) {
                int bit = 1 << 32 - length;
                int last = length_table[length];
                tmpCodes[entry] = last;
                int this_length;
                if ((last & bit) == 0) {
                    this_length = last | bit;
                    for (int shorter = length - 1; shorter >= 1; shorter--) {
                        int code = length_table[shorter];
                        if (code != last) {
                            break;
                        }
                        int shorterBit = 1 << 32 - shorter;
                        if ((code & shorterBit) != 0) {
                            length_table[shorter] = length_table[shorter - 1];
                            break;
                        }
                        length_table[shorter] = code | shorterBit;
                    }
                } else
                    this_length = length_table[length - 1];
                length_table[length] = this_length;
                for (int longer = length + 1; longer <= 32; longer++)
                    if (length_table[longer] == last)
                        length_table[longer] = this_length;
            }
        }
        this.decodeTree = new int[8];
        int nextFree = 0;
        for (int entry = 0; entry < this.entryCount; entry++) {
            int length = this.codeLengths[entry];
            if (length != 0) {
                int codeWord = tmpCodes[entry];
                int index = 0;
                for (int depth = 0; depth < length; depth++) {
                    int mask = -2147483648 >>> depth;
                    if ((codeWord & mask) != 0)
                        if (this.decodeTree[index] == 0)
                            this.decodeTree[index] = nextFree;
                    if ((codeWord & mask) != 0)
                        index = this.decodeTree[index];
                    else
                        index++;
                    if (index >= decodeTree.length) {
                        int[] grown = new int[this.decodeTree.length * 2];
                        for (int j = 0; j < this.decodeTree.length; j++)
                            grown[j] = this.decodeTree[j];
                        this.decodeTree = grown;
                    }
                    mask >>>= 1;
                }
                this.decodeTree[index] = ~entry;
                if (index >= nextFree)
                    nextFree = index + 1;
            }
        }
    }

}
