package unnamed;

/**
 * Type of the shared static SmoothTimer.sharedData; nothing reads a member of it.
 */
public class SharedData {
}
