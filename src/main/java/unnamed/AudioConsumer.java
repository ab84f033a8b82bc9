package unnamed;

/**
 * Type of the shared static AudioInstance.sharedConsumer; nothing reads a member of it.
 */
public class AudioConsumer {
}
