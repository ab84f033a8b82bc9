package unnamed;

/**
 * Type of the shared statics SoundSlot.sharedResource and SwingingLine.sharedResource; nothing
 * reads a member of it.
 */
public class SharedResource {
}
