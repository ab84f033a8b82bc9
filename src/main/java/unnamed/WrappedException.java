package unnamed;

/**
 * The exception wrapper reached under this name: {@link #wrap} tags a runtime failure with the
 * label of the method it left.
 */
public class WrappedException extends ExceptionWrapper {
}
