package unnamed;

/**
 * Holds the y of the zone that map update packets address; positions in them are relative to it.
 */
public class FlushLru {
	// Kept scaled: read as tickCount * 706023791.
	static int tickCount;
}
