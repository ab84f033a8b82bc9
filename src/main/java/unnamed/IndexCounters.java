package unnamed;

/**
 * Holds the group id of the b12_full font, which TextUtil stores beside the p11_full and p12_full ids.
 */
public class IndexCounters {
	// Stored times 2079964127; read times -1954168801.
	static int pendingCount;
}
