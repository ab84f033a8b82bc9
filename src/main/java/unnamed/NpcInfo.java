package unnamed;

/**
 * One entry of the friends list (client.friends, client.infoList, client.blockedContacts): the
 * name and former name of GraphicsReporter, and a flag that is zero while the entry does not count
 * as present.
 */
public class NpcInfo extends GraphicsReporter {

	public int activeFlag;

	/** A count per entry of client.entries; stored scaled, read as count * -1189751477. */
	int count;

	/** Bottom-left corner sprite of the framed layout (Justification.drawLayout). */
	static CacheEntry cornerLeft;
}
