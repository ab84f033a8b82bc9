package unnamed;

/**
 * A text in the client's languages, one string per language ordinal; get picks the one for the
 * language the client runs in.
 */
public class LocalizedText {

	/** The label of the loading bar over the map; the code gives it no strings. */
	static LocalizedText table = new LocalizedText();

	final String[] texts;

	/**
	 * The varargs array is stored as passed, in language ordinal order. A null slot means no
	 * string for that language.
	 */
	LocalizedText(String... texts) {
		this.texts = texts;
	}

	/**
	 * A language without a string of its own gets the empty string, so that a caller building a
	 * label from it shows nothing for the text.
	 */
	public String get(Language language, byte guard) {
		int ordinal = language.getOrdinal();
		// A language whose ordinal is past the end of the array, or whose slot is null, gets the
		// empty string. A text made with no strings is empty for every language.
		return ordinal < this.texts.length && this.texts[ordinal] != null ? this.texts[ordinal] : "";
	}

	/** get under the names other callers use. */
	public String decode(Language language, byte guard) {
		return this.get(language, guard);
	}

	public String translate(Language language, byte guard) {
		return this.get(language, guard);
	}

	public String lookup(Language language, byte guard) {
		return this.get(language, guard);
	}

	/** The text in the language the client runs in (BuildFlags.textSource). */
	public String describe(int guard) {
		return this.get(BuildFlags.textSource, (byte) 0);
	}
}
