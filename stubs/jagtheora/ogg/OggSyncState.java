/*
 * Stand-in for jagtheora.ogg.OggSyncState, the native Ogg page synchroniser the client's video
 * player uses. Paging is handed to JOgg (org.jcraft:jorbis), which does the same work in Java.
 */
package jagtheora.ogg;

import com.jcraft.jogg.SyncState;

public class OggSyncState {

	final SyncState state = new SyncState();

	/**
	 * Hands length bytes of data to the synchroniser; false when they were refused.
	 */
	public boolean write(byte[] data, int length) {
		int offset = this.state.buffer(length);
		System.arraycopy(data, 0, this.state.data, offset, length);
		return this.state.wrote(length) == 0;
	}

	/**
	 * Fills page with the next complete page: 1 when one was found, 0 when more data is needed,
	 * negative when bytes were skipped to find the next page.
	 */
	public int pageOut(OggPage page) {
		return this.state.pageout(page.page);
	}

	/**
	 * Releases the synchroniser's buffer.
	 */
	public void k() {
		this.state.clear();
	}
}
