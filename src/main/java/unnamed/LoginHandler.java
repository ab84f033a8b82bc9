package unnamed;

/**
 * The second loader over archives 24 and 25, made beside DefinitionCache3
 * (AbstractRenderer4.defaultDevice) at the createCaches loading stage with the same archives, and
 * kept in HandlerHolder.loginHandler. Like DefinitionCache3 it keeps a cache created with 64 and
 * counts the files of its group in each archive; nothing reads an entry from it.
 */
public class LoginHandler {

	// guess: group 0, by elimination: DefinitionCache3 reads group 1 of the same two archives.
	static final int GROUP = 0;

	final IndexedCache primaryArchive;
	final IndexedCache secondaryArchive;
	final ObjectCache3 cache;
	int primaryCount;
	int secondaryCount;

	public LoginHandler(Language language, IndexedCache primary, IndexedCache secondary) {
		// Nothing reads from this cache, so its size of 64 has no effect here.
		this.cache = new ObjectCache3(64);
		this.primaryArchive = primary;
		this.secondaryArchive = secondary;
		// A null archive leaves its count at 0, as in DefinitionCache3.
		if (this.primaryArchive != null) {
			// The count is taken once, at construction; a later change to the archive does not
			// update it.
			this.primaryCount = this.primaryArchive.getFileSlots(GROUP, -544968571);
		}
		if (this.secondaryArchive != null) {
			this.secondaryCount = this.secondaryArchive.getFileSlots(GROUP, -1822681980);
		}
	}
}
