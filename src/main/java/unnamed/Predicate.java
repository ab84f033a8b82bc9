/*
 * Declares three boolean tests over an op, stat sources at an index and a host; the third also
 * takes an extra int.
 */
package unnamed;

public interface Predicate {
    boolean acceptFirst(ScriptOpBase op, StatSource[] sources, int index, DisplayHost host);

    boolean acceptSecond(ScriptOpBase op, StatSource[] sources, int index, DisplayHost host);

    boolean acceptWithIndex(ScriptOpBase op, StatSource[] sources, int index, DisplayHost host, int extra);
}
