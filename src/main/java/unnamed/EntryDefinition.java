/*
 * Decodes one entry from a PacketReader. The entry holds a kind, picked by index from the table
 * WidgetBinding.allOpcodes returns, and an extra sub-kind and variant for one kind only. After
 * those come a label, a description and a count-prefixed list of integer key/value pairs. All
 * three readers consume these fields in the same order; readFullDefinition also takes a guard
 * argument and wraps runtime failures through ExceptionWrapper.
 */
package unnamed;

public class EntryDefinition {

    /**
     * Set from the first value in the stream, used as an index into the opcode table; an index
     * outside that table throws ArrayIndexOutOfBoundsException.
     */
    DefinitionKind kind;
    int variant;
    DefinitionKind subKind;
    String label;
    String description;
    public int[] keys;
    public int[] values;

    /**
     * variant keeps this default unless a reader sees the kind that carries one, so entries of
     * every other kind leave it untouched.
     */
    EntryDefinition() {
        try {
            variant = -1671800221;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "ep.<init>(" + ')');
        }
    }

    void readFullDefinition(PacketReader packetstream, int guard) {
        try {
            int kindIndex = packetstream.readValue((byte) 86);
            kind = WidgetBinding.allOpcodes(1214211460)[kindIndex];
            // Only the OPCODE_88 kind carries a sub-kind index and a variant in the stream; for
            // other kinds they are not read, and the order of reads must match the stream.
            if (DefinitionKind.OPCODE_88 == kind) {
                if (guard >= -1538410253)
                    while (true) {
                        /* empty */
                    }
                int subKindIndex = packetstream.readValue((byte) 48);
                subKind = WidgetBinding.allOpcodes(406546148)[subKindIndex];
                variant = packetstream.readValue((byte) 4) * 1671800221;
            }
            label = packetstream.readString(1873935093);
            description = packetstream.readString(915284937);
            int count = packetstream.readValue((byte) 63);
            // keys and values are parallel arrays of the same length, with keys[i] paired with
            // values[i]. A count of zero leaves both empty, and a negative count makes the
            // allocation throw NegativeArraySizeException, which the catch wraps.
            keys = new int[count];
            values = new int[count];
            for (int index = 0; index < count; index++) {
                if (guard >= -1538410253)
                    break;
                keys[index] = packetstream.readValue((byte) 41);
                values[index] = packetstream.readValue((byte) 11);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "ep.n(" + ')');
        }
    }

    /**
     * Reads the same fields as readFullDefinition but has no exception wrapping, so a bad index or
     * count propagates as thrown.
     */
    void readDefinition(PacketReader packetstream) {
        int kindIndex = packetstream.readValue((byte) 11);
        kind = WidgetBinding.allOpcodes(-1619885977)[kindIndex];
        if (DefinitionKind.OPCODE_88 == kind) {
            int subKindIndex = packetstream.readValue((byte) 105);
            subKind = WidgetBinding.allOpcodes(1911465244)[subKindIndex];
            variant = packetstream.readValue((byte) 78) * 1671800221;
        }
        label = packetstream.readString(2056550149);
        description = packetstream.readString(1678855773);
        int count = packetstream.readValue((byte) 18);
        keys = new int[count];
        values = new int[count];
        for (int index = 0; index < count; index++) {
            keys[index] = packetstream.readValue((byte) 97);
            values[index] = packetstream.readValue((byte) 100);
        }
    }

    /**
     * Reads exactly what readDefinition reads; a change to the field order has to be made in all
     * three readers, or the stream position drifts for whatever is read next.
     */
    void readCompactDefinition(PacketReader packetstream) {
        int kindIndex = packetstream.readValue((byte) 43);
        kind = WidgetBinding.allOpcodes(1054541703)[kindIndex];
        if (DefinitionKind.OPCODE_88 == kind) {
            int subKindIndex = packetstream.readValue((byte) 117);
            subKind = WidgetBinding.allOpcodes(-406445950)[subKindIndex];
            variant = packetstream.readValue((byte) 14) * 1671800221;
        }
        label = packetstream.readString(2061821815);
        description = packetstream.readString(1963755842);
        int count = packetstream.readValue((byte) 89);
        keys = new int[count];
        values = new int[count];
        for (int index = 0; index < count; index++) {
            keys[index] = packetstream.readValue((byte) 124);
            values[index] = packetstream.readValue((byte) 67);
        }
    }
}
