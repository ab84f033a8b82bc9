/*
 * Declares three no-argument lifecycle operations, reset, close and stop, with no return values.
 */
package unnamed;

public interface Lifecycle3 {

    void reset();

    void close();

    void stop();

}
