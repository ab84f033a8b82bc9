package unnamed;

/**
 * Element type of the static array TeleportHandler.records; nothing reads a member of it.
 */
public class RecordData {
}
