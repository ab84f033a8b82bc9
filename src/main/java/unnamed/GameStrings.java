package unnamed;

/**
 * Texts that Decompressor adds to a render error report. The code gives them no strings, so they
 * are empty.
 */
public class GameStrings {
	/** Appended to the message of a failed frame flush. */
	static final LocalizedText renderErrorHint = new LocalizedText();
}
