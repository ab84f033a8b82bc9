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

	/**
	 * A sprite of the renderer from an image file's bytes (ResourceStream.getCacheEntry, when the
	 * sprites are not taken from the alternative archive in the client's own format). guess: the
	 * file is in a format the JDK decodes, as nothing in the code decodes another.
	 */
	static CacheEntry decode(byte[] data, int guard) {
		java.awt.Image image = java.awt.Toolkit.getDefaultToolkit().createImage(data);
		java.awt.image.PixelGrabber grabber = new java.awt.image.PixelGrabber(image, 0, 0, -1, -1, true);
		try {
			grabber.grabPixels();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}

		int width = grabber.getWidth();
		int height = grabber.getHeight();
		return Cipher.sharedSource.createIndexedSurface((int[]) grabber.getPixels(), 0, width, width, height, true);
	}
}
