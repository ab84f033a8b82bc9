package unnamed;

/**
 * Holds the x of the zone that map update packets address; positions in them are relative to it.
 */
public class HatGraphic {
	// Kept scaled: read as sequenceNumber * -1755791013.
	static int sequenceNumber;
}
