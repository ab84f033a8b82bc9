package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;

/**
 * Sets the mouse cursor of the game canvas from cursor definitions' ARGB images
 * (ConfigFlagCache.applyCursor), kept in ModelStore.cursorProvider.
 */
public class CursorProvider {

	/**
	 * Shows the width by height ARGB pixels as the component's cursor with its hot spot at
	 * hotSpot; null pixels give back the default cursor.
	 */
	public void setcustomcursor(Component component, int[] pixels, int width, int height, Point hotSpot) {
		// A null cursor makes the component inherit its parent's cursor, which gives back the
		// default.
		if (pixels == null) {
			component.setCursor(null);
			return;
		}

		Toolkit toolkit = component.getToolkit();
		// Offset 0 and scanline width: pixels holds width * height ints, row after row with no
		// padding.
		Image image = toolkit.createImage(new MemoryImageSource(width, height, pixels, 0, width));
		component.setCursor(toolkit.createCustomCursor(image, hotSpot, null));
	}
}
