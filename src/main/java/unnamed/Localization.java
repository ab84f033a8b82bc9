package unnamed;

/**
 * The type 27 archive and fixed texts of the client: default item options, number suffixes, the
 * player-not-found prefix and labels of menus and dialogs. The code fills none of the texts, so
 * each is a text with no strings and reads as empty in every language.
 */
public class Localization {

	// Archive 27, opened during loading and handed to ActorManager.initFromConfig.
	static IndexedCache type27Archive;

	/**
	 * Every text here is built with no strings, so get returns the empty string in every language.
	 * A real text has to be passed to the constructor.
	 */
	static LocalizedText primary = new LocalizedText();
	static LocalizedText secondary = new LocalizedText();
	static LocalizedText strings = new LocalizedText();
	static LocalizedText fontText = new LocalizedText();
	static LocalizedText defaultResumeText = new LocalizedText();
	static LocalizedText millionSuffix = new LocalizedText();
	static LocalizedText thousandSuffix = new LocalizedText();
	static LocalizedText playerNotFoundPrefix = new LocalizedText();
	static LocalizedText bannerText = new LocalizedText();
	static LocalizedText shortText = new LocalizedText();
	static LocalizedText defaultText = new LocalizedText();
	static LocalizedText levelText = new LocalizedText();
	static LocalizedText headingText = new LocalizedText();
	// The tooltip text while a login is pending, and the word after the count of further options.
	static LocalizedText messages = new LocalizedText();
	/**
	 * This has no strings either, so a label built from it ends in nothing.
	 */
	static LocalizedText suffixes = new LocalizedText();
	// The title of the name list overlay (Node.drawOverlay).
	static LocalizedText menuTitle = new LocalizedText();
}
