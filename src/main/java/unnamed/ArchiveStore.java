package unnamed;

/**
 * Statics that callers reach under this name: the archive ObjectDefinition reads its definitions
 * from (group 1), set by ObjectDefinition.setArchiveSource.
 */
public class ArchiveStore {

	static IndexedCache archive;
}
