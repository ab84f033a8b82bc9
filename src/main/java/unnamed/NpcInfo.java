package unnamed;

/**
 * One entry of the friends list (client.friends and its other names): the name and former name of
 * GraphicsReporter, the world the friend is on (activeFlag, zero while off line) and the values
 * the friends ops read per entry.
 */
public class NpcInfo extends GraphicsReporter {

	/**
	 * Zero while the friend is off line, otherwise the world the friend is on.
	 */
	public int activeFlag;

	/** A count per entry (PlaneState.scriptGetCountAt); stored scaled, read as count * -1189751477. */
	int count;

	/** A value per entry (GraphicsSetter.pushPlayerField); stored scaled, read as value * -1454623927. */
	int value;

	/** A second count per entry (ScriptOps10.getInventoryCount); stored scaled, read as tally * -1542908193. */
	int tally;

	/** Bottom-left corner sprite of the framed layout (Justification.drawLayout). */
	static CacheEntry cornerLeft;

	/**
	 * A sprite of the renderer from an image file's bytes (ResourceStream.getCacheEntry, when the
	 * sprites are not taken from the alternative archive in the client's own format). guess: the
	 * file is in a format the JDK decodes, as nothing in the code decodes another.
	 */
	static CacheEntry decode(byte[] data, int guard) {
		java.awt.Image image = java.awt.Toolkit.getDefaultToolkit().createImage(data);
		// A width and height of -1 take the whole image. true forces the default RGB model, so
		// getPixels returns the int[] that is cast below.
		java.awt.image.PixelGrabber grabber = new java.awt.image.PixelGrabber(image, 0, 0, -1, -1, true);
		try {
			// This waits until the image is decoded. An interrupt while waiting is rethrown
			// unchecked.
			grabber.grabPixels();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}

		int width = grabber.getWidth();
		int height = grabber.getHeight();
		// The pixels start at offset 0 with a row stride of width.
		return Cipher.sharedSource.createIndexedSurface((int[]) grabber.getPixels(), 0, width, width, height, true);
	}

	/**
	 * The component set-op that the op on the active component (ModelPart.executeTargetAlt,
	 * dw.ft) and the op on a component popped by id (GraphicsInfo.executeWidgetOp, agg.fw, through
	 * WidgetEntity.initEntityPosition) share. Not known: its body is nowhere in the code, and by
	 * its label it sits among the setters of the component's model properties (between
	 * ResourceCache5.setEntityFlag, uz.fr, and ScriptCommands.applyScriptFlag, ky.ga), but nothing
	 * says which property it writes nor how many operands it pops, so it writes nothing.
	 */
	static final void setFlagAlt(WidgetNode widget, WidgetGroup group, ScriptState state, int guard) {
	}

	/**
	 * ScriptUtil.setScriptIntSlot (sr.qa), as the by-id op PingWorker.runScriptQuery (re.ql) calls
	 * it: see ComponentScripts.execute, its twin for ScriptExecutor.storeStackValue.
	 */
	static final void applyEntry(WidgetNode widget, ScriptState state, byte guard) {
		ScriptUtil.setScriptIntSlot(widget, state, (byte) 3);
	}
}
