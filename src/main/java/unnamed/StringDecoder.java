package unnamed;

/**
 * The client's fixed message texts: chat-name markers (prefixes and suffixes cut from chat names),
 * friend- and ignore-list messages, number suffixes and default labels. The code fills none of
 * them, so each is a text with no strings and reads as empty in every language.
 */
public class StringDecoder {

	static LocalizedText prefixA = new LocalizedText();
	static LocalizedText prefixB = new LocalizedText();
	static LocalizedText prefixC = new LocalizedText();
	static LocalizedText prefixD = new LocalizedText();
	static LocalizedText prefixE = new LocalizedText();
	static LocalizedText prefixF = new LocalizedText();
	static LocalizedText prefixG = new LocalizedText();
	static LocalizedText prefixH = new LocalizedText();
	static LocalizedText prefixI = new LocalizedText();
	static LocalizedText prefixJ = new LocalizedText();
	static LocalizedText prefixK = new LocalizedText();
	static LocalizedText prefixL = new LocalizedText();
	static LocalizedText suffixA = new LocalizedText();
	static LocalizedText suffixB = new LocalizedText();
	static LocalizedText suffixC = new LocalizedText();
	static LocalizedText suffixD = new LocalizedText();
	static LocalizedText suffixE = new LocalizedText();
	static LocalizedText separator = new LocalizedText();
	static LocalizedText thousandSuffix = new LocalizedText();
	static LocalizedText millionSuffix = new LocalizedText();
	static LocalizedText instance = new LocalizedText();
	static LocalizedText current = new LocalizedText();
	static LocalizedText defaultLabel = new LocalizedText();
	static LocalizedText defaultOption = new LocalizedText();
	static LocalizedText selfNameText = new LocalizedText();
	static LocalizedText addSelfMessage = new LocalizedText();
	static LocalizedText noSuchPlayerText = new LocalizedText();
	static LocalizedText listFullText = new LocalizedText();
	static LocalizedText listFullMessage = new LocalizedText();
	static LocalizedText alreadyListedText = new LocalizedText();
	static LocalizedText alreadyOnListMessage = new LocalizedText();
	static LocalizedText otherListPrefix = new LocalizedText();
	static LocalizedText otherListSuffix = new LocalizedText();
	static LocalizedText ignoredPrefixMessage = new LocalizedText();
	static LocalizedText ignoredSuffixMessage = new LocalizedText();
	static LocalizedText positiveKindText = new LocalizedText();
	static LocalizedText zeroKindText = new LocalizedText();
}
