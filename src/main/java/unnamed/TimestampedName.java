/*
 * Records a name, a kind narrowed to short and a creation time, taken from Clock.nextMonotonicTime
 * divided by 1000, at construction.
 */
package unnamed;

public class TimestampedName extends LinkedNode2
{
    int createdTime;

    String name;

    short kind;

    TimestampedName(final String name, final int kind) {
        try {
            this.createdTime = (int) (Clock.nextMonotonicTime(-1428636076) / 1000L) * -311085759;
            this.name = name;
            this.kind = (short)kind;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "ace.<init>(" + ')');
        }
    }
}
