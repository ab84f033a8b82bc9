/*
 * Stand-in for jagtheora.theora.TheoraComment, the comment header of a Theora stream. The client
 * reads none of the comments, so none are kept.
 */
package jagtheora.theora;

public class TheoraComment {

	/**
	 * Set once the comment header has been read.
	 */
	boolean read;

	public void k() {
		this.read = false;
	}
}
