/*
 * ParseFailure subtype that only passes its message to the parent constructor.
 */
package unnamed;

public class MalformedConfigException extends ParseFailure {

    MalformedConfigException(String message) {
        super(message);
    }

}
