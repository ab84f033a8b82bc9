/*
 * RuntimeException subtype with no message or cause, built by the no-argument parent constructor.
 */
package unnamed;

public class PlainRuntimeException extends RuntimeException {

    PlainRuntimeException() {
        super();
    }

}
