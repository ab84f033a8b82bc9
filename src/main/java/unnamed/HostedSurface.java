/*
 * Forwards surface events to an AbstractRenderer5. The three resize methods refresh the renderer's
 * viewport only when this surface is its current one; isEnabled and isSelected call refresh and
 * return true.
 */
package unnamed;

public abstract class HostedSurface extends PixelSurface {

	AbstractRenderer5 host;

	@Override
	void fillRow(int newWidth, int newHeight) {
		// The new width and height are not read; only the identity check decides whether to
		// refresh.
		if (this == host.getCurrentSurface((short) 13498)) {
			host.refreshViewport();
		}
	}

	@Override
	boolean isEnabled() {
		host.refresh();
		return true;
	}

	@Override
	void setPixel(int newWidth, int newHeight) {
		if (this == host.getCurrentSurface((short) -997)) {
			host.refreshViewport();
		}

	}

	@Override
	boolean isSelected() {
		host.refresh();
		return true;
	}

	@Override
	void drawLine(int newWidth, int newHeight) {
		if (this == host.getCurrentSurface((short) -11594)) {
			host.refreshViewport();
		}

	}

	HostedSurface(AbstractRenderer5 renderer) {
		host = renderer;
	}
}
