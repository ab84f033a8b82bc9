/*
 * Stand-in for jagtheora.ogg.OggPage, one Ogg page as the client's video player reads it. Backed
 * by JOgg's Page (org.jcraft:jorbis).
 */
package jagtheora.ogg;

import com.jcraft.jogg.Page;

public class OggPage {

	final Page page = new Page();

	public int getSerialNumber() {
		return this.page.serialno();
	}

	/**
	 * True on the first page of a logical stream.
	 */
	public boolean isBOS() {
		return this.page.bos() != 0;
	}

	/**
	 * Forgets the page; its bytes belong to the sync state that filled it.
	 */
	public void k() {
		this.page.header_base = null;
		this.page.body_base = null;
		this.page.header_len = 0;
		this.page.body_len = 0;
	}
}
