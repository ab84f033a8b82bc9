package unnamed;

/**
 * Type of the static ToggleState.sharedHandle; nothing reads a member of it.
 */
public class SharedHandle {
}
