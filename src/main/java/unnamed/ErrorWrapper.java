package unnamed;

/**
 * A server endpoint record, and the exception wrapper reached under this name: the class in
 * ExceptionWrapper.
 */
public class ErrorWrapper extends ExceptionWrapper {
}
