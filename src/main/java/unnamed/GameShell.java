package unnamed;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The applet shell: the applet and its canvas (AudioResampler.canvas), shown by a browser or in a
 * frame of its own (ViewRenderer.parentFrame), and one thread that runs the client's per-cycle
 * update as many times as the timer asks and then draws, until the applet is destroyed. Focus and
 * size changes of the window are handed on to the client; the canvas's keyboard (client.keyboard),
 * mouse (SettingsStore.mouse) and mouse wheel (DecodedPacket.current) are attached at init.
 */
public abstract class GameShell extends Applet implements Runnable, FocusListener {

	/**
	 * The running applet; callers read its parameters, code base and browser context through it.
	 */
	public static Applet applet;

	/**
	 * Partner of the 6881323967466376267L that SystemProps.tickRate is read with: tickRate is the
	 * length of one cycle in nanoseconds times this. Toggle2.millisPerTick gives the cycles per
	 * second from it (the sound and blink code divide by that), and the timer is told the length.
	 */
	static final long TICK_RATE_SCALE = 184290835265576291L;

	static TimerSource timer;

	static volatile boolean focused;

	static volatile boolean shutdown;

	Thread thread;

	/** Set from the AWT thread when the canvas was painted over or resized, read by the loop. */
	volatile boolean repaintAll;

	/** Set from the AWT thread when the applet changed size; the loop lays the client out again. */
	volatile boolean resizePending = true;

	/** One-time setup in the shell's thread, before the first cycle. */
	abstract void startClient();

	/** One update of the client, run the number of times the timer asks for each frame. */
	abstract void cycle();

	/**
	 * Draws one frame. repaint is true when the whole canvas must be drawn again rather than only
	 * what changed.
	 */
	abstract void draw(boolean repaint);

	/** The window changed size; the client lays itself out again, in the shell's thread. */
	abstract void resized();

	/** Releases what the client holds, in the shell's thread, once the loop has ended. */
	abstract void shutdownClient();

	/**
	 * Starts the client inside a frame of its own instead of a browser page: the frame's client
	 * area is width by height, and the applet fills it.
	 */
	final void startInFrame(String title, int width, int height) {
		Frame frame = new Frame(title);
		ViewRenderer.parentFrame = frame;
		frame.setBackground(Color.black);
		frame.setResizable(true);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				GameShell.this.destroy();
			}
		});
		frame.add(this);
		frame.setVisible(true);
		frame.toFront();
		Insets insets = frame.getInsets();
		// Insets are only known once the frame is showing, so the size is set after setVisible.
		// Otherwise the borders would eat into width by height.
		frame.setSize(width + insets.left + insets.right, height + insets.top + insets.bottom);
		// Centres the frame on the screen.
		frame.setLocationRelativeTo(null);
		// No browser drives the applet here, so init and start are called by hand.
		this.init();
		this.start();
	}

	@Override
	public void init() {
		applet = this;
		this.setBackground(Color.black);
		// With no layout manager, the canvas's size is set by hand here.
		this.setLayout(null);
		CanvasProxy canvas = new CanvasProxy(this);
		AudioResampler.canvas = canvas;
		this.add(canvas);
		Dimension size = this.getSize();
		canvas.setSize(size.width, size.height);
		// Tab and the other traversal keys would otherwise move focus away instead of reaching the
		// keyboard listener.
		canvas.setFocusTraversalKeysEnabled(false);
		canvas.addFocusListener(this);
		client.keyboard = DisplayHost.create(canvas);
		SettingsStore.mouse = new MouseTracker(canvas);
		DecodedPacket.current = ScriptVar.createForComponent(canvas, true, -1192469502);
		this.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent event) {
				GameShell.this.resizePending = true;
				GameShell.this.repaintAll = true;
			}
		});
		canvas.requestFocus();
	}

	@Override
	public void start() {
		// A browser may call start more than once. Only one loop thread is ever made, and none
		// after shutdown.
		if (this.thread == null && !shutdown) {
			this.thread = new Thread(this, "client");
			this.thread.setPriority(Thread.NORM_PRIORITY + 1);
			this.thread.start();
		}
	}

	@Override
	public void destroy() {
		shutdown = true;
		Thread running = this.thread;
		// Waits at most 5 seconds for the loop to finish shutdownClient. A call from the loop
		// thread itself skips the wait.
		if (running != null && running != Thread.currentThread()) {
			try {
				running.join(5000L);
			} catch (InterruptedException e) {
				// Keeps the interrupt visible to the caller.
				Thread.currentThread().interrupt();
			}
		}
		Frame frame = ViewRenderer.parentFrame;
		if (frame != null) {
			frame.dispose();
			// The process is only ended when the shell owns its own frame. In a browser the page
			// keeps it.
			System.exit(0);
		}
	}

	@Override
	public final void run() {
		try {
			this.startClient();
			timer = TimerSource.createClock();
			long secondStart = Clock.nextMonotonicTime(108656413);
			int frames = 0;
			while (!shutdown) {
				// The stored tick rate is decoded by this multiplier. The timer returns how many
				// updates are due, possibly 0.
				int cycles = timer.advanceTicks(SystemProps.tickRate * 6881323967466376267L);
				for (int i = 0; i < cycles; i++) {
					this.cycle();
				}
				// Layout happens after the updates and before the draw, so the frame drawn uses
				// the new size.
				if (this.resizePending) {
					this.resizePending = false;
					this.resized();
				}
				boolean repaint = this.repaintAll;
				this.repaintAll = false;
				this.draw(repaint);
				// Frames drawn in the last whole second; client.fps is read back times 411440153.
				frames++;
				long now = Clock.nextMonotonicTime(108656413);
				if (now - secondStart >= 1000L) {
					client.fps = frames * 1574307881;
					frames = 0;
					secondStart = now;
				}
			}
		} catch (Throwable t) {
			// Any throwable ends the loop, and finally still releases the client.
			t.printStackTrace();
		} finally {
			this.shutdownClient();
			// timer is null when startClient threw first.
			if (timer != null) {
				timer.shutdown();
			}
		}
	}

	@Override
	public final void update(Graphics graphics) {
		// The default update clears the background before paint. Routing straight to paint avoids
		// that.
		this.paint(graphics);
	}

	@Override
	public final void paint(Graphics graphics) {
		// AWT only flags the repaint; the whole canvas is drawn by the loop thread.
		this.repaintAll = true;
	}

	@Override
	public final void focusGained(FocusEvent event) {
		focused = true;
		// The canvas may have been covered while unfocused, so it is fully redrawn.
		this.repaintAll = true;
	}

	@Override
	public final void focusLost(FocusEvent event) {
		focused = false;
	}
}
