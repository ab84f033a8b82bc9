package unnamed;

import java.awt.Canvas;
import java.awt.Container;
import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

/**
 * Switches a frame into full-screen mode on the default screen and back, and lists the screen's
 * display modes. Also holds statics left on this name: the music channel levels waiting for the
 * next track, the start of a track without fading, the pool capacity of PooledNode and the open
 * menu's width.
 */
public class WindowController {

	/**
	 * One level per MIDI channel, kept while a track change is under way and handed to the new
	 * synth by ScheduleQueue.openAudioOutput, which resets each to 255.
	 */
	static int[] channelLevels;

	/** Capacity of PooledNode.pool, stored scaled; read as pooledNodeCapacity * -1367472577. */
	static int pooledNodeCapacity;

	/** Width of the open menu, stored scaled; read as viewWidth * 1036521589. */
	static int viewWidth;

	final GraphicsDevice device;

	public WindowController() {
		// The screen is picked once here, and a later change of default screen is not followed.
		this.device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
	}

	/** The display modes in groups of four ints: width, height, bit depth, refresh rate. */
	int[] readInts(int guard) {
		DisplayMode[] modes = this.device.getDisplayModes();
		// Four ints per mode: three modes give 12 ints, with mode i starting at i << 2.
		int[] values = new int[modes.length << 2];
		for (int i = 0; i < modes.length; i++) {
			values[i << 2] = modes[i].getWidth();
			values[(i << 2) + 1] = modes[i].getHeight();
			values[(i << 2) + 2] = modes[i].getBitDepth();
			values[(i << 2) + 3] = modes[i].getRefreshRate();
		}
		return values;
	}

	/**
	 * Shows frame full-screen in the given mode; a refresh rate of 0 leaves it to the screen. A
	 * screen that cannot change its mode lists only the one it is in, and keeps it.
	 */
	void configureFrame(Frame frame, int width, int height, int depth, int refreshRate, byte guard) {
		// Full-screen comes first because display changes are generally supported only in
		// full-screen exclusive mode, so the check below must follow it.
		this.device.setFullScreenWindow(frame);
		if (this.device.isDisplayChangeSupported()) {
			// The mode must be one that getDisplayModes lists, or the call throws
			// IllegalArgumentException.
			this.device.setDisplayMode(new DisplayMode(width, height, depth, refreshRate));
		}
	}

	/** Leaves full-screen mode; the screen goes back to its earlier display mode. */
	void dismiss(int guard) {
		this.device.setFullScreenWindow(null);
	}

	/**
	 * Moves the client's canvas into the window it is drawn in now: the full-screen frame while
	 * there is one (ScriptEvent.window), else the applet it was made in, and gives it the size and
	 * place the resize worked out (ViewUtil.resizeWindow, as its own path sets them when it does not
	 * hand the canvas over to be made again). Neither window lays the canvas out.
	 */
	static void placeCanvas() {
		Canvas canvas = AudioResampler.canvas;
		Container target = ScriptEvent.window != null ? ScriptEvent.window : GameShell.applet;
		// Nothing happens before the canvas exists or while there is no window to hold it.
		if (canvas == null || target == null) {
			return;
		}
		if (canvas.getParent() != target) {
			if (canvas.getParent() != null) {
				canvas.getParent().remove(canvas);
			}
			if (target == ScriptEvent.window) {
				// A frame's default layout manager would resize the canvas and undo the size and
				// place set below.
				target.setLayout(null);
			}
			target.add(canvas);
			// Focus follows the canvas so key input keeps reaching it after the move.
			canvas.requestFocus();
		}
		// Size and place are set on every call, not only after a move, so a resize within the same
		// window still takes effect.
		canvas.setSize(-357015995 * client.canvasWidth, 1349020517 * PriorityEntryList.count);
		canvas.setLocation(client.offsetX * -868188803, client.offsetY * 1349879905);
	}

	/**
	 * Queues the track the way AudioConstants.setupStateAt does, with no fade-in and no delay:
	 * the current track is cut at once (fade step 10000) and the new one starts at volume.
	 */
	static void startTrack(IndexedCache archive, int group, int file, int volume, boolean loop, int guard) {
		AudioConstants.setupStateAt(archive, group, file, volume, loop, 0L, 0);
	}
}
