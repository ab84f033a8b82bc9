package unnamed;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * The wheel of one component: the AWT thread adds up the notches, getValue hands them over.
 */
final class ComponentInput extends ScriptOp implements MouseWheelListener {

	final Component component;

	/** Passed as true by the one caller; what it selects is not known. */
	final boolean flag;

	int turned;

	ComponentInput(Component component, boolean flag) {
		this.component = component;
		this.flag = flag;
		// The listener is registered here, so notches count from construction until clear removes
		// it.
		component.addMouseWheelListener(this);
	}

	@Override
	public synchronized void mouseWheelMoved(MouseWheelEvent event) {
		// Runs on the AWT thread. Rotations in both directions add up, so the result is the net
		// count.
		this.turned += event.getWheelRotation();
	}

	@Override
	void clear(int guard) {
		this.component.removeMouseWheelListener(this);
	}

	@Override
	synchronized int getValue(byte guard) {
		// Read and zeroed under one lock, so a notch that arrives in between goes to the next call
		// and is never lost or counted twice.
		int value = this.turned;
		this.turned = 0;
		return value;
	}
}
