/*
 * Holds one script variable definition decoded from a byte stream: a prefix and suffix character,
 * a default string and int, and either a key-to-value map or an index-addressed array whose values
 * are Strings or Integers. readAll or readFields reads opcode bytes and hands each one to
 * readField until a zero byte ends the record; decodeField, parseField and loadField apply the
 * same layout to a single opcode. Lookup methods then fetch a value by key or index and fall back
 * to the defaults when nothing is stored. Reverse queries build indexMap lazily from whichever
 * store is present, and no field read resets it, so loading must finish before the first reverse
 * query.
 */
package unnamed;

import java.awt.Component;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScriptVar {
    /**
     * Array store filled by opcodes 7 and 8; when non-null it takes precedence over map in every
     * lookup and index build, even if map was also loaded.
     */
    Object[] values;
    /**
     * Set by opcode 2 from one byte through DefinitionDecoder.charFromByte.
     */
    public char suffixChar;
    // size and defaultInt are stored multiplied by a constant; reads multiply by its inverse
    int size;
    /**
     * Set by opcode 4; the int getters return it, converted back, whenever a lookup yields null.
     */
    int defaultInt;
    /**
     * Integer-keyed store from opcodes 5 (String values) and 6 (Integer values); consulted only
     * while values is null.
     */
    Map map;
    /**
     * Starts as the four-letter text "null", not a null reference; opcode 3 replaces it.
     */
    String defaultString;
    /**
     * Set by opcode 1 from one byte through DefinitionDecoder.charFromByte.
     */
    public char prefixChar;
    // maps each stored value to the sorted keys (or array indices) holding it
    HashMap indexMap;

    /**
     * The count starts at zero, so every reverse query returns false or null until opcodes 5 to 8
     * supply a count.
     */
    ScriptVar() {
        try {
            this.defaultString = "null";
            this.size = 0;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "us.<init>(" + ')');
        }
    }

    /**
     * Applies one opcode: 1 and 2 read a character, 3 the default string, 4 the default int, 5 and
     * 6 a keyed map, and 7 and 8 an indexed array. Opcodes above 8 return without consuming any
     * bytes. readAll and readFields always pass 2834 as check.
     */
    void readField(ByteBuffer2 buffer, int field, short check) {
        try {
            if (field == 1) {
                if (check != 2834) {
                    throw new IllegalStateException();
                }
                this.prefixChar = DefinitionDecoder.charFromByte(buffer.readByte(264175796), (byte) 81);
            } else if (field == 2) {
                if (check != 2834) {
                    while (true) {}
                }
                this.suffixChar = DefinitionDecoder.charFromByte(buffer.readByte(-727616079), (byte) 42);
            } else if (field == 3) {
                if (check != 2834) {
                    throw new IllegalStateException();
                }
                this.defaultString = buffer.readString(-1787568774);
            } else if (field == 4) {
                if (check != 2834) {
                    throw new IllegalStateException();
                }
                this.defaultInt = buffer.readInt((short) 5890) * -1121828653;
            } else {
                if (field != 5) {
                    if (field != 6) {
                        if (field != 7) {
                            if (check != 2834) {
                                while (true) {}
                            }
                            if (field != 8) {
                                return;
                            }
                        }
                        // Layout for 7 and 8 is the array length, then an entry count, then that
                        // many (index, value) pairs; unnamed slots stay null. Example: length 5,
                        // count 2, pairs (0,"a") and (3,"b") give ["a",null,null,"b",null]. An
                        // index at or past the length throws, and the failure is wrapped below.
                        int arraySize = buffer.readUnsignedShort(-1967463183);
                        this.size = buffer.readUnsignedShort(-1967463183) * -620248813;
                        this.values = new Object[arraySize];

                        // The bound turns the stored count back into the number of pairs to read.
                        for (int index = 0; index < this.size * 1310601499; index++) {
                            if (check != 2834) {
                                throw new IllegalStateException();
                            }

                            int arrayIndex = buffer.readUnsignedShort(-1967463183);

                            if (7 == field) {
                                if (check != 2834) {
                                    while (true) {}
                                }

                                this.values[arrayIndex] = buffer.readString(-1787568774);
                            } else {
                                this.values[arrayIndex] = new Integer(buffer.readInt((short) 5890));
                            }
                        }
                        return;
                    }
                    if (check != 2834) {
                        return;
                    }
                }
                // Opcodes 5 and 6 reach here: a count, then that many pairs of an int key and a
                // value. A repeated key keeps the last value read, but size still counts both
                // pairs, so getCount can exceed the map's entry count.
                this.size = buffer.readUnsignedShort(-1967463183) * -620248813;
                // Capacity comes from the decoded count, so an empty record builds an empty map.
                this.map = new HashMap(this.size * 1310601499);

                for (int index = 0; index < this.size * 1310601499; index++) {
                    if (check != 2834) {
                        while (true) {}
                    }

                    int key = buffer.readInt((short) 5890);

                    Object value;
                    if (field == 5) {
                        value = buffer.readString(-1787568774);
                    } else {
                        value = new Integer(buffer.readInt((short) 5890));
                    }

                    // Keys are boxed so that lookupRaw can find them with an equal Integer.
                    this.map.put(new Integer(key), value);
                }
            }
        } catch (RuntimeException e) {
            // Any runtime failure, such as a short buffer or a bad array index, is rethrown
            // through ErrorTrace.wrap tagged with this method.
            throw ErrorTrace.wrap(e, "us.k(" + ')');
        }
    }

    /**
     * Decodes one opcode with the same byte layout as readField but takes no check argument.
     * Opcodes outside 1 to 8 are ignored without reading.
     */
    void decodeField(ByteBuffer2 buffer, int field) {
        if (field == 1) {
            this.prefixChar = DefinitionDecoder.charFromByte(buffer.readByte(611962759), (byte) 31);
        } else if (field == 2) {
            this.suffixChar = DefinitionDecoder.charFromByte(buffer.readByte(868056439), (byte) 104);
        } else if (field == 3) {
            this.defaultString = buffer.readString(-1787568774);
        } else if (field == 4) {
            this.defaultInt = buffer.readInt((short) 5890) * -1121828653;
        } else if (field != 5 && field != 6) {
            if (field == 7 || field == 8) {
                int arraySize = buffer.readUnsignedShort(-1967463183);
                this.size = buffer.readUnsignedShort(-1967463183) * -620248813;
                this.values = new Object[arraySize];

                for (int index = 0; index < this.size * 1310601499; index++) {
                    int arrayIndex = buffer.readUnsignedShort(-1967463183);

                    if (7 == field) {
                        this.values[arrayIndex] = buffer.readString(-1787568774);
                    } else {
                        this.values[arrayIndex] = new Integer(buffer.readInt((short) 5890));
                    }
                }
            }
        } else {
            this.size = buffer.readUnsignedShort(-1967463183) * -620248813;
            this.map = new HashMap(this.size * 1310601499);

            for (int index = 0; index < this.size * 1310601499; index++) {
                int key = buffer.readInt((short) 5890);

                Object value;
                if (field == 5) {
                    value = buffer.readString(-1787568774);
                } else {
                    value = new Integer(buffer.readInt((short) 5890));
                }

                this.map.put(new Integer(key), value);
            }
        }
    }

    /**
     * Same opcode layout as decodeField; only the arguments handed to readByte and charFromByte
     * differ.
     */
    void parseField(ByteBuffer2 buffer, int field) {
        if (field == 1) {
            this.prefixChar = DefinitionDecoder.charFromByte(buffer.readByte(-1516479918), (byte) 100);
        } else if (field == 2) {
            this.suffixChar = DefinitionDecoder.charFromByte(buffer.readByte(362686126), (byte) 109);
        } else if (field == 3) {
            this.defaultString = buffer.readString(-1787568774);
        } else if (field == 4) {
            this.defaultInt = buffer.readInt((short) 5890) * -1121828653;
        } else if (field != 5 && field != 6) {
            if (field == 7 || field == 8) {
                int arraySize = buffer.readUnsignedShort(-1967463183);
                this.size = buffer.readUnsignedShort(-1967463183) * -620248813;
                this.values = new Object[arraySize];

                for (int index = 0; index < this.size * 1310601499; index++) {
                    int arrayIndex = buffer.readUnsignedShort(-1967463183);

                    if (7 == field) {
                        this.values[arrayIndex] = buffer.readString(-1787568774);
                    } else {
                        this.values[arrayIndex] = new Integer(buffer.readInt((short) 5890));
                    }
                }
            }
        } else {
            this.size = buffer.readUnsignedShort(-1967463183) * -620248813;
            this.map = new HashMap(this.size * 1310601499);

            for (int index = 0; index < this.size * 1310601499; index++) {
                int key = buffer.readInt((short) 5890);

                Object value;
                if (field == 5) {
                    value = buffer.readString(-1787568774);
                } else {
                    value = new Integer(buffer.readInt((short) 5890));
                }

                this.map.put(new Integer(key), value);
            }
        }
    }

    /**
     * Same opcode layout as decodeField; only the arguments handed to readByte and charFromByte
     * differ.
     */
    void loadField(ByteBuffer2 buffer, int field) {
        if (field == 1) {
            this.prefixChar = DefinitionDecoder.charFromByte(buffer.readByte(-894475748), (byte) 24);
        } else if (field == 2) {
            this.suffixChar = DefinitionDecoder.charFromByte(buffer.readByte(2048060329), (byte) 103);
        } else if (field == 3) {
            this.defaultString = buffer.readString(-1787568774);
        } else if (field == 4) {
            this.defaultInt = buffer.readInt((short) 5890) * -1121828653;
        } else if (field != 5 && field != 6) {
            if (field == 7 || field == 8) {
                int arraySize = buffer.readUnsignedShort(-1967463183);
                this.size = buffer.readUnsignedShort(-1967463183) * -620248813;
                this.values = new Object[arraySize];

                for (int index = 0; index < this.size * 1310601499; index++) {
                    int arrayIndex = buffer.readUnsignedShort(-1967463183);

                    if (7 == field) {
                        this.values[arrayIndex] = buffer.readString(-1787568774);
                    } else {
                        this.values[arrayIndex] = new Integer(buffer.readInt((short) 5890));
                    }
                }
            }
        } else {
            this.size = buffer.readUnsignedShort(-1967463183) * -620248813;
            this.map = new HashMap(this.size * 1310601499);

            for (int index = 0; index < this.size * 1310601499; index++) {
                int key = buffer.readInt((short) 5890);

                Object value;
                if (field == 5) {
                    value = buffer.readString(-1787568774);
                } else {
                    value = new Integer(buffer.readInt((short) 5890));
                }

                this.map.put(new Integer(key), value);
            }
        }
    }

    /**
     * Fields are applied in stream order, so a repeated opcode overwrites the earlier value.
     * Loading both a map opcode and an array opcode leaves both stores set, and values then wins
     * in every lookup.
     */
    void readAll(ByteBuffer2 buffer, int check) {
        try {
            while (true) {

                int field = buffer.readUnsignedByte((byte) 11);

                // A zero opcode ends the record; the buffer is left just past it.
                if (0 == field) {
                    return;
                }

                this.readField(buffer, field, (short) 2834);
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "us.n(" + ')');
        }
    }

    /**
     * Groups the stored keys by value into indexMap. Example: values ["a",null,"a"] gives
     * {"a":[0,2]}; map {5:"x",2:"x"} gives {"x":[2,5]}. Null array slots are skipped, and it
     * throws IllegalStateException when neither store is loaded.
     */
    void rebuildIndex() {
        Map uniqueMap = new HashMap();

        if (this.values != null) {
            for (int i = 0; i < this.values.length; i++) {
                if (null != this.values[i]) {
                    Object value = this.values[i];
                    List indices = (List) uniqueMap.get(value);
                    if (indices == null) {
                        indices = new LinkedList();
                        uniqueMap.put(value, indices);
                    }

                    indices.add(new Integer(i));
                }
            }
        } else {
            if (null == this.map) {
                throw new IllegalStateException();
            }

            Iterator it = this.map.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                Object value = entry.getValue();
                List indices = (List) uniqueMap.get(value);
                if (indices == null) {
                    indices = new LinkedList();
                    uniqueMap.put(value, indices);
                }

                // Map keys are the boxed Integers stored by the readers, so the later unboxing
                // succeeds.
                indices.add(entry.getKey());
            }
        }

        this.indexMap = new HashMap();

        for (Map.Entry entry : (Set<Map.Entry>) uniqueMap.entrySet()) {
            List indices = (List) entry.getValue();
            int[] indicesArray = new int[indices.size()];
            int i = 0;

            for (Integer elem : (List<Integer>) indices) {
                indicesArray[i++] = (int) elem;
            }

            // Only map keys need sorting, since HashMap iteration order is unspecified; array
            // indices are appended in increasing order already.
            if (null == this.values) {
                Arrays.sort(indicesArray);
            }

            this.indexMap.put(entry.getKey(), indicesArray);
        }

    }

    /**
     * Builds the same grouping as rebuildIndex. Every caller in this class passes a check below
     * the threshold tested here, so each threshold branch is skipped.
     */
    void buildIndex(int check) {
        try {
            Map uniqueMap = new HashMap();

            if (this.values != null) {
                if (check >= 1519499963) {
                    while (true) {}
                }
                for (int i = 0; i < this.values.length; i++) {
                    if (check >= 1519499963) {
                        throw new IllegalStateException();
                    }
                    if (null == this.values[i]) {
                        if (check >= 1519499963) {
                            throw new IllegalStateException();
                        }
                    } else {
                        Object value = this.values[i];
                        List indices = (List) uniqueMap.get(value);
                        if (indices == null) {
                            if (check >= 1519499963) {
                                return;
                            }
                            indices = new LinkedList();
                            uniqueMap.put(value, indices);
                        }

                        indices.add(new Integer(i));
                    }
                }
            } else {
                if (null == this.map) {
                    throw new IllegalStateException();
                }
                if (check >= 1519499963) {
                    while (true) {}
                }

                Iterator it = this.map.entrySet().iterator();

                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    Object value = entry.getValue();
                    List indices = (List) uniqueMap.get(value);
                    if (indices == null) {
                        if (check >= 1519499963) {
                            return;
                        }
                        indices = new LinkedList();
                        uniqueMap.put(value, indices);
                    }

                    indices.add(entry.getKey());
                }
            }

            // The new map replaces any earlier index whole rather than merging into it.
            this.indexMap = new HashMap();
            Iterator it = uniqueMap.entrySet().iterator();

            while (it.hasNext()) {
                if (check >= 1519499963) {
                    throw new IllegalStateException();
                }
                Map.Entry entry = (Map.Entry) it.next();
                List indices = (List) entry.getValue();
                int[] indicesArray = new int[indices.size()];
                int i = 0;

                Iterator it2 = indices.iterator();
                while (it2.hasNext()) {
                    if (check >= 1519499963) {
                        throw new IllegalStateException();
                    }
                    Integer elem = (Integer) it2.next();
                    // Unboxing relies on every collected key being an Integer.
                    indicesArray[i++] = elem;
                }

                if (null == this.values) {
                    if (check >= 1519499963) {
                        throw new IllegalStateException();
                    }
                    Arrays.sort(indicesArray);
                }

                this.indexMap.put(entry.getKey(), indicesArray);
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "us.x(" + ')');
        }
    }

    /**
     * Returns false for a zero count without building the index; otherwise builds indexMap on
     * first use and tests membership by equals, so Integer 5 does not match the String "5". Any
     * check other than -48916546 throws on those paths.
     */
    public boolean containsValue(Object value, int check) {
        try {
            if (1310601499 * this.size == 0) {
                if (check != -48916546) {
                    throw new IllegalStateException();
                } else {
                    return false;
                }
            } else {
                if (this.indexMap == null) {
                    if (check != -48916546) {
                        throw new IllegalStateException();
                    }

                    this.buildIndex(-426080765);
                }

                return this.indexMap.containsKey(value);
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "us.p(" + ')');
        }
    }

    /**
     * Reports the decoded entry count, not the array length; an array of length 5 with 2 pairs
     * gives 2.
     */
    public int getCount(int check) {
        try {
            return 1310601499 * this.size;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "us.a(" + ')');
        }
    }

    /**
     * Same membership test as containsValue without the check argument or error wrapping.
     */
    public boolean isValuePresent(Object value) {
        if (1310601499 * this.size == 0) {
            return false;
        } else {
            if (this.indexMap == null) {
                this.buildIndex(-913163855);
            }

            return this.indexMap.containsKey(value);
        }
    }

    /**
     * Returns every key or index holding value, or null when the count is zero or value is absent.
     * The array is the one held in indexMap, so writing into it changes later results.
     */
    public int[] findIndices(Object value) {
        if (0 == 1310601499 * this.size) {
            return null;
        } else {
            if (null == this.indexMap) {
                this.buildIndex(-563630329);
            }

            return (int[]) this.indexMap.get(value);
        }
    }

    /**
     * Same result as findIndices, with failures wrapped by ErrorTrace.
     */
    public int[] getIndices(Object value, int check) {
        try {
            if (0 == 1310601499 * this.size) {
                if (check >= 876758019) {
                    while (true) {}
                }
                return null;
            }
            if (null == this.indexMap) {
                if (check >= 876758019) {
                    throw new IllegalStateException();
                }
                this.buildIndex(1158474025);
            }

            return (int[]) this.indexMap.get(value);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "us.o(" + ')');
        }
    }

    /**
     * Same result as findIndices.
     */
    public int[] lookupIndices(Object value) {
        if (0 == 1310601499 * this.size) {
            return null;
        } else {
            if (null == this.indexMap) {
                this.buildIndex(-101644339);
            }

            return (int[]) this.indexMap.get(value);
        }
    }

    /**
     * Returns the stored String or defaultString when nothing is stored. A stored Integer makes
     * the cast throw ClassCastException, which is wrapped. On a missing entry, any check other
     * than 2108286322 throws.
     */
    public String getString(int index, int check) {
        try {
            Object obj = this.lookupRaw(index, -967034329);

            if (null == obj) {
                if (check != 2108286322) {
                    throw new IllegalStateException();
                }
                return this.defaultString;
            } else {
                return (String) obj;
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "us.b(" + ')');
        }
    }

    /**
     * Same lookup and default as getString, without wrapping or the check argument.
     */
    public String getStringByKey(int index) {
        Object obj = this.lookupRaw(index, -1645634886);

        if (null == obj) {
            return this.defaultString;
        } else {
            return (String) obj;
        }
    }

    /**
     * Same lookup and default as getString, without wrapping or the check argument.
     */
    public String getStringAt(int index) {
        Object obj = this.lookupRaw(index, -1443398902);

        if (null == obj) {
            return this.defaultString;
        } else {
            return (String) obj;
        }
    }

    /**
     * Same lookup and default as getString, without wrapping or the check argument.
     */
    public String getStringOrDefault(int index) {
        Object obj = this.lookupRaw(index, -594024588);

        if (null == obj) {
            return this.defaultString;
        } else {
            return (String) obj;
        }
    }

    /**
     * Returns the stored Integer unboxed, or defaultInt converted back when nothing is stored; a
     * check of -612839451 throws on the missing path instead.
     */
    public int getInt(int index, int check) {
        try {
            Object obj = this.lookupRaw(index, -1135252415);

            if (null == obj) {
                if (check == -612839451) {
                    throw new IllegalStateException();
                } else {
                    return this.defaultInt * -352315557;
                }
            } else {
                // A stored String makes this cast throw ClassCastException.
                return (int) obj;
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "us.d(" + ')');
        }
    }

    /**
     * The array store wins whenever present: indices below zero or past its length give null, and
     * null slots give null too. Otherwise the boxed index is looked up in map, and with neither
     * store loaded the result is null. Example: index 7 on an array of length 5 gives null, so the
     * getters return their defaults.
     */
    Object lookupRaw(int index, int check) {
        try {
            if (this.values != null) {
                if (index >= 0 && index < this.values.length) {
                    return this.values[index];
                } else {
                    return null;
                }
            } else if (null != this.map) {
                return this.map.get(new Integer(index));
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "us.r(" + ')');
        }
    }

    /**
     * Same resolution as lookupRaw without error wrapping.
     */
    Object lookupValue(int index) {
        if (this.values != null) {
            if (index >= 0 && index < this.values.length) {
                return this.values[index];
            } else {
                return null;
            }
        } else if (null != this.map) {
            return this.map.get(new Integer(index));
        } else {
            return null;
        }
    }

    /**
     * Same resolution as lookupRaw without error wrapping.
     */
    Object lookupEntry(int index) {
        if (this.values != null) {
            if (index >= 0 && index < this.values.length) {
                return this.values[index];
            } else {
                return null;
            }
        } else if (null != this.map) {
            return this.map.get(new Integer(index));
        } else {
            return null;
        }
    }

    /**
     * Same resolution as lookupRaw without error wrapping.
     */
    Object lookupObject(int index) {
        if (this.values != null) {
            if (index >= 0 && index < this.values.length) {
                return this.values[index];
            } else {
                return null;
            }
        } else if (null != this.map) {
            return this.map.get(new Integer(index));
        } else {
            return null;
        }
    }

    /**
     * Same result as getInt on the non-throwing path: the stored Integer, or defaultInt converted
     * back.
     */
    public int getIntNoCheck(int index) {
        Object obj = this.lookupRaw(index, 1606315587);

        if (null == obj) {
            return this.defaultInt * -352315557;
        } else {
            return (int) obj;
        }
    }

    /**
     * Same decoded count as getCount.
     */
    public int getSize() {
        return 1310601499 * this.size;
    }

    /**
     * Same decoded count as getCount.
     */
    public int getValueCount() {
        return 1310601499 * this.size;
    }

    /**
     * Same membership test as isValuePresent.
     */
    public boolean hasValue(Object value) {
        if (1310601499 * this.size == 0) {
            return false;
        } else {
            if (this.indexMap == null) {
                this.buildIndex(456110380);
            }

            return this.indexMap.containsKey(value);
        }
    }

    /**
     * Same result as getIntNoCheck.
     */
    public int getIntOrDefault(int index) {
        Object obj = this.lookupRaw(index, -267021788);

        if (null == obj) {
            return this.defaultInt * -352315557;
        } else {
            return (int) obj;
        }
    }

    /**
     * Same opcode loop as readAll, without wrapping failures.
     */
    void readFields(ByteBuffer2 buffer) {
        while (true) {

            int field = buffer.readUnsignedByte((byte) 95);

            if (0 == field) {
                return;
            }
            this.readField(buffer, field, (short) 2834);
        }
    }

    /**
     * Passes both arguments to a new ComponentInput and returns it as a ScriptOp; failures are
     * wrapped under the same tag that readAll uses.
     */
    public static ScriptOp createForComponent(Component component,
                                              boolean obfuscated, int check) {
        try {
            return new ComponentInput(component, obfuscated);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "us.n(" + ')');
        }
    }
}
