package unnamed;

/**
 * Type of the shared static SoundSlot.globalResource; nothing reads a member of it.
 */
public class GlobalResource {
}
