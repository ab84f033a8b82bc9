package unnamed;

/**
 * Checked failure that keeps a reference to the ArchiveIndex that raised it; the message is
 * always empty.
 */
public class LoadException extends Exception {
    final ArchiveIndex owner;

    /**
     * The value and extra arguments are ignored.
     */
    LoadException(ArchiveIndex loader, int value, int extra) {
        super("");
        try {
            this.owner = loader;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("agy.<init>(").append(')').toString());
        }
    }
}
