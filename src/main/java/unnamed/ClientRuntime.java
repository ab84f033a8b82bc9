package unnamed;

/**
 * Holds the client's settings: one Config with a state object per setting, read from the
 * preferences file at start and written back when a setting changes.
 */
public final class ClientRuntime {

	/**
	 * One static Config serves the whole client.
	 */
	public static Config sessionManager;

	/**
	 * The files of the defaults archive that the loading stages read: the event list
	 * (GameEvents.load) and the default settings (ByteReader.read). Which of the archive's files
	 * holds which is this project's own choice; the code names none.
	 */
	static IndexTable eventsFile = IndexTable.TYPE_ONE;

	/**
	 * The three names are separate tables. Pointing two at one table would give both loaders the
	 * same file.
	 */
	static IndexTable settingsFile = IndexTable.TYPE_TWO;

	/**
	 * The file of the defaults archive that LocationDefinition (the client defaults: recolour and
	 * overlay tables, preferred size) is decoded from; like the two above, this project's choice.
	 */
	static IndexTable configFile = IndexTable.TYPE_THREE;
}
