package unnamed;

/**
 * Adds no members to UiEventListener; implementing it only adds this type.
 */
public interface Tagged extends UiEventListener {
}
