package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * The mouse over a component (the canvas): where the pointer is, in the component's pixels, and
 * whether a button is held. The AWT thread writes both; the client reads them each cycle.
 */
public final class MouseTracker implements MouseListener, MouseMotionListener {

	volatile int x = -1;

	volatile int y = -1;

	volatile boolean pressed;

	MouseTracker(Component component) {
		component.addMouseListener(this);
		component.addMouseMotionListener(this);
	}

	int getX(int guard) {
		return this.x;
	}

	int getY(int guard) {
		return this.y;
	}

	boolean isPressed(int guard) {
		return this.pressed;
	}

	@Override
	public void mouseMoved(MouseEvent event) {
		this.x = event.getX();
		this.y = event.getY();
	}

	@Override
	public void mouseDragged(MouseEvent event) {
		this.mouseMoved(event);
	}

	@Override
	public void mousePressed(MouseEvent event) {
		this.mouseMoved(event);
		this.pressed = true;
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		this.mouseMoved(event);
		this.pressed = false;
	}

	/** A pointer outside the component is at -1, -1. */
	@Override
	public void mouseExited(MouseEvent event) {
		this.x = -1;
		this.y = -1;
	}

	@Override
	public void mouseEntered(MouseEvent event) {
		this.mouseMoved(event);
	}

	@Override
	public void mouseClicked(MouseEvent event) {
	}
}
