package unnamed;

/**
 * The option texts an item definition starts with (ObjectDefCache.primaryNames and
 * secondaryNames): NAME for ground option 2, NAME_ALT for ground option 5 in a live store and
 * NAME_SECONDARY for inventory option 4. The code gives them no strings, so they are empty.
 */
public class ConfigTypes {
	/**
	 * Three separate instances with no strings set; only their identity tells them apart.
	 */
	static final LocalizedText NAME = new LocalizedText();
	static final LocalizedText NAME_ALT = new LocalizedText();
	static final LocalizedText NAME_SECONDARY = new LocalizedText();
}
