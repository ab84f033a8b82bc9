/*
 * IOException subtype whose constructor just forwards the given message.
 */
package unnamed;

import java.io.IOException;

public class ParseIOException extends IOException {

    ParseIOException(String message) {
        super(message);
    }

}
