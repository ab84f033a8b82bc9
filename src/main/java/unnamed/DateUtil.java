/*
 * Groups unrelated static helpers with a set of plain public fields: a table from index to size,
 * an exclusion test, a choice between two ways of sending one int, a day-month-year time
 * formatter, and a write into a script state's int stack. Each helper with a try block rethrows
 * any RuntimeException through ErrorWrapper.wrapException with a tag naming the method. No code in
 * this class reads the instance fields or the SLOT constants.
 */
package unnamed;

import java.util.Calendar;

public class DateUtil {
    public static final int SLOT_6 = 6;
    public static final int SLOT_2 = 2;
    public static final int SLOT_3 = 3;
    public static final int SLOT_1 = 1;
    public static final int SLOT_0 = 0;
    public static final int SLOT_5 = 5;
    public static final int SLOT_7 = 7;
    public static final int SLOT_9 = 9;
    public static final int SLOT_11 = 11;
    public static final int SLOT_12 = 12;
    public static final int SLOT_16 = 16;
    public static final int SLOT_10 = 10;
    public static final int SLOT_8 = 8;
    public static final int SLOT_13 = 13;
    public static final int SLOT_4 = 4;
    public TextCodec holder;
    public int tickCount;
    public int totalCount;
    public boolean visibleFlag;
    public byte levelByte;
    public boolean pressedFlag;
    public boolean activeFlag;
    public boolean lockedFlag;
    public byte stateByte;
    public short shortValue;
    public int counter;
    public byte weightByte;
    /** Raises each colour channel by (256 + brightness) / 256, clamped at 255; 0 leaves it. */
    public byte brightness;
    public boolean enabledFlag;
    public boolean audioFlag;
    public byte kindByte;
    public byte modeByte;
    public boolean hiddenFlag;
    public byte indexByte;
    public byte cachedByte;
    
    DateUtil() {
	try {
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException
		      (runtimeexception, "cb.<init>(" + ')');
	}
    }
    
    /**
     * Maps 0 to 128, 1 to 64, 2 to 256 and 3 to 512. Any other index, negative ones included,
     * throws IllegalArgumentException.
     */
    static int sizeFromIndex(int i) {
	if (0 == i)
	    return 128;
	if (i == 1)
	    return 64;
	if (2 == i)
	    return 256;
	if (i == 3)
	    return 512;
	throw new IllegalArgumentException();
    }
    
    /**
     * False only for 1 and 7. Every other value, including 0 and negatives, gives true.
     */
    public static boolean isNotExcluded(int i) {
	return 1 != i && 7 != i;
    }
    
    /**
     * With bool set, the int goes out as a packet built from ValueKind.kind18 and the connection's
     * cipher. Otherwise it goes to ActionDispatcher.sendPositionUpdate under SkillType.TYPE_18,
     * with -1 as the third argument.
     */
    static void sendMessage(int i, boolean bool, int i_0_) {
	try {
	    if (bool) {
		OutgoingPacket packet
		    = (ResourceCache4.createPacketBuffer
		       (ValueKind.kind18, client.io.cipher, -635363410));
		packet.buffer.writeInt(i, -240510473);
		client.io.send(packet, (byte) 107);
	    } else
		ActionDispatcher.sendPositionUpdate(SkillType.TYPE_18, i, -1,
						    -1657611193);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
						 ("cb.b(").append
						 (')').toString());
	}
    }
    
    /**
     * Each part is padded to two digits by writing the tens digit and then the ones digit, so day
     * 7 gives "07" and minute 5 gives "05". The month name comes from
     * Calendars.monthNames[format][month], so format picks the row of names. Format 3 is handed to
     * GameHelper.formatTimestamp instead.
     */
    public static String formatDateTime(long timestamp, int format, boolean useLocal, int flag) {
	try {
	    Calendar calendar;
	    // The local path and the format-3 path both need flag below -571087119 and otherwise throw
	    // IllegalStateException. The UTC path with any other format ignores flag.
	    if (useLocal) {
		if (flag >= -571087119)
		    throw new IllegalStateException();
		SceneObjectGroup.setDate(timestamp);
		calendar = Calendars.calendar;
	    } else {
		Clock2.setTime(timestamp);
		calendar = Calendars.utcCalendar;
	    }
	    // Calendar fields 5, 2, 1, 11 and 12 are day of month, zero-based month, year, 24-hour
	    // hour and minute. They are read after the matching setter has been called with the
	    // timestamp.
	    int day = calendar.get(5);
	    int month = calendar.get(2);
	    int year = calendar.get(1);
	    int hour = calendar.get(11);
	    int minute = calendar.get(12);
	    if (3 == format) {
		if (flag >= -571087119)
		    throw new IllegalStateException();
		return GameHelper.formatTimestamp(timestamp, format, useLocal,
						  -1217660397);
	    }
	    return new StringBuilder().append(day / 10).append
		       (day % 10).append
		       ("-").append
		       (Calendars.monthNames[format][month]).append
		       ("-").append
		       (year).append
		       (" ").append
		       (hour / 10).append
		       (hour % 10).append
		       (":").append
		       (minute / 10).append
		       (minute % 10).toString();
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
						 ("cb.k(").append
						 (')').toString());
	}
    }
    
    /**
     * Adjusts the stored intStackSize by a constant and scales the result to get an index. It then
     * writes the scaled EffectType.pending into the slot one below that index. The i argument is
     * not used.
     */
    static final void pushStackConstant(ScriptState scriptstate, int i) {
	try {
	    scriptstate.intStack[((scriptstate.intStackSize -= 1803142971)
				  * 1830323725) - 1]
		= -150505247 * EffectType.pending;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
						 ("cb.aou(").append
						 (')').toString());
	}
    }
}
