/*
 * Holds three distinct instances with no state, created at class initialization; second and third
 * are built before the static block assigns first, and code can tell them apart only by reference.
 */
package unnamed;

public class Sentinel {
    static final Sentinel first;
    static final Sentinel second = new Sentinel();
    static final Sentinel third = new Sentinel();

    static {
        first = new Sentinel();
    }

    Sentinel() {
        try {
            ;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("gh.<init>(").append(')').toString());
        }
    }


}
