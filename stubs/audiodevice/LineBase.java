/*
 * Stand-in's part that the device and its lines share (see DeviceProvider): the listeners told of
 * a line's events, and no controls.
 */
package audiodevice;

import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

abstract class LineBase implements Line {

	private final List<LineListener> listeners = new ArrayList<>();

	/** Tells the listeners of event, outside the lock on their list. */
	void tell(LineEvent event) {
		List<LineListener> copy;
		synchronized (this.listeners) {
			copy = new ArrayList<>(this.listeners);
		}
		for (LineListener listener : copy) {
			// Listeners run on the caller's thread here; Java Sound's own lines use an event
			// thread.
			listener.update(event);
		}
	}

	@Override
	public Control[] getControls() {
		return new Control[0];
	}

	@Override
	public boolean isControlSupported(Control.Type control) {
		return false;
	}

	@Override
	public Control getControl(Control.Type control) {
		throw new IllegalArgumentException("no controls");
	}

	@Override
	public void addLineListener(LineListener listener) {
		synchronized (this.listeners) {
			this.listeners.add(listener);
		}
	}

	@Override
	public void removeLineListener(LineListener listener) {
		synchronized (this.listeners) {
			this.listeners.remove(listener);
		}
	}
}
