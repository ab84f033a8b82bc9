/*
 * Declares name queries and state checks such as enabled, empty, full and loaded, each returning a
 * boolean; no behavior is defined here.
 */
package unnamed;

public abstract interface Session {

    boolean isEnabled(byte guard);

    boolean checkName(String name, byte guard);

    boolean matches(String name);

    boolean contains(String name);

    boolean isListed(String name);

    boolean checkEntry(String name, int guard);

    boolean isEmpty();

    boolean includes(String name);

    boolean isFull();

    boolean isLoaded();
}
