/*
 * Holds per-channel fields and has no behaviour of its own; the constructor only sets cursor to 0
 * and rethrows any RuntimeException through ErrorReporter.wrap.
 */
package unnamed;

public class ChannelState {
    short lowBits;
    byte tag;
    short lengthShort;
    int offset;
    int count;
    short typeShort;
    short kindShort;
    short indexShort;
    int lengthInt;
    int position;
    int cursor;

    ChannelState() {
        try {
            cursor = 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ac.<init>(").append(')').toString());
        }
    }
}
