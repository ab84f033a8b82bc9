package unnamed;

/**
 * Mixing cost shared by every source that plays one sample; the mixer adds to used as it picks
 * sources and holds back further sources of a sample that has used its share.
 */
public class NodeStats {

	/**
	 * Shared by every source of the sample, so raising it for one source counts against all the
	 * others.
	 */
	int used;
}
