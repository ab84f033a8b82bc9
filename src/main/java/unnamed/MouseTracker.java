package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

/**
 * The mouse over a component (the canvas): where the pointer is, in the component's pixels,
 * whether a button is held, and the clicks. The AWT thread writes them; the client reads them each
 * cycle, and update hands the clicks taken in since the last cycle to the client's queues.
 */
public final class MouseTracker implements MouseListener, MouseMotionListener {

	/**
	 * Pointer x in the component's pixels, -1 while the pointer is outside it. It is volatile so
	 * the client thread sees the AWT thread's writes without taking the lock.
	 */
	volatile int x = -1;

	volatile int y = -1;

	/**
	 * Any button held. Releasing any button clears it, even while another button is still down.
	 */
	volatile boolean pressed;

	/**
	 * Per button, by the ClickEvent button index (event.getButton() - 1: 0 the first, 1 the
	 * second, 2 the third button), whether it is held now.
	 */
	final boolean[] buttonHeld = new boolean[3];

	/** Clicks the AWT thread took in since the last update; guarded by this object. */
	final ArrayList<ClickEvent> queued = new ArrayList<>();

	MouseTracker(Component component) {
		component.addMouseListener(this);
		component.addMouseMotionListener(this);
	}

	/**
	 * Lets go of every button and of the press, as when the window is set up again
	 * (ScriptHelper.initWindow, beside the keyboard and the wheel). guess: the listeners stay, as
	 * initWindow makes no new mouse; presses the rebuilt window will not see end are dropped.
	 */
	void release(byte guard) {
		this.pressed = false;
		for (int i = 0; i < this.buttonHeld.length; ++i) {
			this.buttonHeld[i] = false;
		}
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

	/**
	 * Whether the first, second and third mouse button are held, as the script pushes them (A, B,
	 * C); guess: A to C are the buttons in AWT's order.
	 */
	boolean hasFlagA(int guard) {
		return this.buttonHeld[0];
	}

	boolean hasFlagB(int guard) {
		return this.buttonHeld[1];
	}

	boolean hasFlagC(int guard) {
		return this.buttonHeld[2];
	}

	/** Marks the event's button held or let go; buttons past the third are not tracked. */
	void setButtonHeld(MouseEvent event, boolean held) {
		int button = event.getButton() - 1;
		// NOBUTTON (getButton 0) gives -1 and is skipped here, like buttons past the third.
		if (button >= 0 && button < this.buttonHeld.length) {
			this.buttonHeld[button] = held;
		}
	}

	/**
	 * Starts a cycle: the clicks of the last cycle leave client.clickQueue, uiState and hoverNodes,
	 * and those taken in since then take their place there and in the click report's holder
	 * (client.infoHolder), which its sender only looks at.
	 */
	void update() {
		// Last cycle's clicks go first, so each list holds only the clicks handed over in this
		// cycle.
		client.clickQueue.removeAllNodes(0);
		client.uiState.removeAllNodes(0);
		client.hoverNodes.removeAllNodes(0);
		client.infoHolder.removeAllNodes(0);
		synchronized (this) {
			for (ClickEvent click : this.queued) {
				// clickQueue takes the queued event itself. Each of the other three lists gets its
				// own copy rather than sharing that node.
				client.clickQueue.linkLast(click, (byte) -22);
				client.uiState.linkLast(click.copy(), (byte) -22);
				client.hoverNodes.linkLast(click.copy(), (byte) -22);
				client.infoHolder.linkLast(click.copy(), (byte) -22);
			}
			// The list is cleared under the same lock as the adds, so a press during the hand-over
			// waits for the next cycle and is not lost.
			this.queued.clear();
		}
	}

	@Override
	public void mouseMoved(MouseEvent event) {
		this.x = event.getX();
		this.y = event.getY();
	}

	@Override
	public void mouseDragged(MouseEvent event) {
		// A drag moves the pointer like a plain move.
		this.mouseMoved(event);
	}

	@Override
	public void mousePressed(MouseEvent event) {
		this.mouseMoved(event);
		this.pressed = true;
		this.setButtonHeld(event, true);
		synchronized (this) {
			// Only presses are queued. Releases and AWT's clicked events add no ClickEvent.
			this.queued.add(new ClickEvent(event.getX(), event.getY(), event.getButton() - 1, event.getClickCount(), Clock.nextMonotonicTime(108656413)));
		}
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		this.mouseMoved(event);
		this.pressed = false;
		this.setButtonHeld(event, false);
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

	/**
	 * Clicks are taken from mousePressed, so a clicked event adds nothing and no press counts
	 * twice.
	 */
	@Override
	public void mouseClicked(MouseEvent event) {
	}
}
