/*
 * Turns flat int arrays fetched from a WindowController into arrays of ScriptStateHelper records,
 * and builds a fixed-size Frame. The four readers each fetch an array by a fixed key and split it
 * into groups of four ints taken as x, y, z and index. createFullScreenFrame can first search
 * decoded entries for a matching mode before it creates the frame and hands it to the controller
 * to configure.
 */
package unnamed;

import java.awt.Frame;

public final class DisplayUtil {

	public static boolean active = true;

	static int counter = 0;

	public static short[] palette;

	public static ScriptStateHelper[] readSpawns(WindowController window) {
		// Each record takes four consecutive ints, and length >> 2 rounds down, so a short
		// trailing group is dropped: 10 values give 2 records and values 8 and 9 are ignored.
		int[] values = window.readInts(-1395768322);
		ScriptStateHelper[] items = new ScriptStateHelper[values.length >> 2];
		for (int i = 0; i < items.length; i++) {
			ScriptStateHelper item = new ScriptStateHelper();
			items[i] = item;
			// Each field keeps the raw int times a fixed multiplier rather than the int itself.
			item.x = values[i << 2] * -413956535;
			item.y = values[1 + (i << 2)] * 1189681451;
			item.z = -738427299 * values[(i << 2) + 2];
			item.index = -1480684863 * values[3 + (i << 2)];
		}
		return items;
	}

	public static ScriptStateHelper[] readRegions(WindowController window) {
		int[] values = window.readInts(-80969755);
		ScriptStateHelper[] items = new ScriptStateHelper[values.length >> 2];
		for (int i = 0; i < items.length; i++) {
			ScriptStateHelper item = new ScriptStateHelper();
			items[i] = item;
			item.x = values[i << 2] * -413956535;
			item.y = values[1 + (i << 2)] * 1189681451;
			item.z = -738427299 * values[(i << 2) + 2];
			item.index = -1480684863 * values[3 + (i << 2)];
		}
		return items;
	}

   DisplayUtil() throws Throwable {
      throw new Error();
   }


	public static ScriptStateHelper[] readObjectDefs(WindowController window) {
		int[] values = window.readInts(-285718586);
		ScriptStateHelper[] items = new ScriptStateHelper[values.length >> 2];
		for (int i = 0; i < items.length; i++) {
			ScriptStateHelper item = new ScriptStateHelper();
			items[i] = item;
			item.x = values[i << 2] * -413956535;
			item.y = values[1 + (i << 2)] * 1189681451;
			item.z = -738427299 * values[(i << 2) + 2];
			item.index = -1480684863 * values[3 + (i << 2)];
		}
		return items;
	}

	public static ScriptStateHelper[] readLandscapes(WindowController window) {
		int[] values = window.readInts(-2073838657);
		ScriptStateHelper[] items = new ScriptStateHelper[values.length >> 2];
		for (int i = 0; i < items.length; i++) {
			ScriptStateHelper item = new ScriptStateHelper();
			items[i] = item;
			item.x = values[i << 2] * -413956535;
			item.y = values[1 + (i << 2)] * 1189681451;
			item.z = -738427299 * values[(i << 2) + 2];
			item.index = -1480684863 * values[3 + (i << 2)];
		}
		return items;
	}

	public static Frame createFullScreenFrame(WindowController window, int x, int y, int depth, int index) {
		// A depth of 0 means pick from the decoded entries. Among those whose x and y equal the
		// request and whose index matches (any index when index is 0), the largest z becomes the
		// depth. With no entries or no match, null is returned and no frame is made.
		if (depth == 0) {
			ScriptStateHelper[] items = MiscUtil.decodeEntries(window, (byte) 0);
			if (items == null) {
				return null;
			}
			int found = 0;
			for (int i = 0; i < items.length; i++) {
				if (x == 269700089 * items[i].x && -1191518845 * items[i].y == y && (index == 0 || 925435201 * items[i].index == index) && (found == 0 || items[i].z * 163333621 > depth)) {
					depth = items[i].z * 163333621;
					found = 1;
				}
			}
			if (found == 0) {
				return null;
			}
		}
		// A nonzero depth skips the lookup and is passed on as given.
		Frame frame = new Frame("Example Full Screen");
		frame.setResizable(false);
		window.configureFrame(frame, x, y, depth, index, (byte) -65);
        return frame;
	}
}
