/*
 * Stand-in for jagtheora.vorbis.VorbisComment, the comment header of a Vorbis stream. Backed by
 * JOrbis's Comment (org.jcraft:jorbis).
 */
package jagtheora.vorbis;

import com.jcraft.jorbis.Comment;

public class VorbisComment {

	final Comment comment = new Comment();

	public VorbisComment() {
		this.comment.init();
	}

	/**
	 * Forgets the comments read.
	 */
	public void k() {
		this.comment.init();
	}
}
