/*
 * Stand-in for jagtheora.theora.GranulePos, the granule position of the last video packet.
 */
package jagtheora.theora;

public class GranulePos {

	long position = -1L;

	public void k() {
		this.position = -1L;
	}
}
