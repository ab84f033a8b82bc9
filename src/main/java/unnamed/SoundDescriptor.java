/*
 * Decodes one sound record from a ByteBuffer2 and copies it into a SoundBank slot. Each of the
 * four readers (decode, read, parse, load) reads the same layout: an int index, a mode byte, an
 * int delay, one skipped value, then a name string. The two apply overloads use index to pick a
 * slot in bank.slots and write mode, delay and name into it, so a reader must run before apply.
 * The static resetSettings clears the shared SoundSettings counters and offsets without touching
 * any instance.
 */
package unnamed;

public class SoundDescriptor extends SoundEntry {

    int index;
    byte mode;
    int delay;
    final SoundManager manager;
    String name;

    @Override
    void decode(ByteBuffer2 bytebuffer) {
        // The field order read here is the record format. read, parse and load repeat it exactly,
        // so a format change must be made in all four readers.
        this.index = bytebuffer.readInt(-1967463183) * -1274124277;
        this.mode = bytebuffer.readByte(-2083269401);
        this.delay = bytebuffer.readInt(-1967463183) * 919402401;
        // The value between delay and name is read past and not stored; leaving this out would
        // make readString start at the wrong byte.
        bytebuffer.skipValue((byte) 71);
        this.name = bytebuffer.readString(-1787568774);
    }

    SoundDescriptor(SoundManager soundmanager) {
        try {
            this.manager = soundmanager;
            // index starts at a fixed value until a reader replaces it; manager is final and is
            // assigned only here.
            this.index = 1274124277;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aib.<init>(" + ')');
        }
    }

    @Override
    void read(ByteBuffer2 bytebuffer, int value) {
        try {
            this.index = bytebuffer.readInt(-1967463183) * -1274124277;
            this.mode = bytebuffer.readByte(813039701);
            this.delay = bytebuffer.readInt(-1967463183) * 919402401;
            bytebuffer.skipValue((byte) -38);
            this.name = bytebuffer.readString(-1787568774);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aib.n(" + ')');
        }
    }

    @Override
    void parse(ByteBuffer2 bytebuffer) {
        this.index = bytebuffer.readInt(-1967463183) * -1274124277;
        this.mode = bytebuffer.readByte(1712314292);
        this.delay = bytebuffer.readInt(-1967463183) * 919402401;
        bytebuffer.skipValue((byte) 14);
        this.name = bytebuffer.readString(-1787568774);
    }

    @Override
    void apply(SoundBank bank, byte b) {
        try {
            // index picks the target slot. An index outside bank.slots throws
            // ArrayIndexOutOfBoundsException, which the catch rewraps through ErrorReporter.
            SoundSlot slot = bank.slots[251061155 * this.index];
            slot.flags = this.mode;
            slot.index = -59005009 * this.delay;
            slot.label = this.name;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aib.k(" + ')');
        }
    }

    @Override
    void load(ByteBuffer2 bytebuffer) {
        this.index = bytebuffer.readInt(-1967463183) * -1274124277;
        this.mode = bytebuffer.readByte(-610941293);
        this.delay = bytebuffer.readInt(-1967463183) * 919402401;
        bytebuffer.skipValue((byte) -26);
        this.name = bytebuffer.readString(-1787568774);
    }

    @Override
    void apply(SoundBank bank) {
        // Same writes as the other apply, but without the catch, so an out-of-range index escapes
        // unwrapped.
        SoundSlot slot = bank.slots[251061155 * this.index];
        slot.flags = this.mode;
        slot.index = -59005009 * this.delay;
        slot.label = this.name;
    }

    static void resetSettings(byte b) {
        try {
            // Changes static state shared by every user of SoundSettings, not this descriptor.
            SoundSettings.entryCount = 0;
            SoundSettings.offsetX = 256708493;
            SoundSettings.offsetY = 1731156445;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aib.k(" + ')');
        }
    }
}
