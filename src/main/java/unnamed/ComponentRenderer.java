package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

/**
 * The keyboard of a component (the canvas): the keys held down and the presses of the current
 * cycle, in the client's own key codes. The AWT thread queues each press; update moves the queued
 * presses into the list the cycle reads, so a cycle sees the same presses from start to end.
 */
public final class ComponentRenderer extends DisplayHost implements KeyListener, FocusListener {

	/**
	 * The client's code of each AWT key code, -1 for a key the client does not know. The codes
	 * run by keyboard row: F1 to F12 are 1 to 12 and escape 13, the digit row 16 up to 28, the
	 * letter rows 32, 48 and 64 up, each row's letters first and its punctuation after them (the
	 * punctuation codes are the ones PacketReader.initOpcodeTable sets for a second layout), then
	 * tab, shift (81), control (82), space, enter, backspace and alt from 80, and the arrow and
	 * editing keys from 96.
	 */
	static int[] keyCodeMap = new int[521];

	static {
		// The table has 521 entries because VK_NUMBER_SIGN, the highest AWT code it maps, is 520.
		// Every other code stays -1, meaning unknown.
		for (int i = 0; i < keyCodeMap.length; i++) {
			keyCodeMap[i] = -1;
		}
		for (int i = 0; i < 12; i++) {
			// F1 to F12 have consecutive AWT codes, so F5 (i = 4) gets client code 5.
			keyCodeMap[KeyEvent.VK_F1 + i] = 1 + i;
		}
		keyCodeMap[KeyEvent.VK_ESCAPE] = 13;
		for (int i = 0; i < 9; i++) {
			// VK_1 to VK_9 are consecutive, so digit 3 (i = 2) gets 18.
			keyCodeMap[KeyEvent.VK_1 + i] = 16 + i;
		}
		// In AWT, VK_0 comes just before VK_1, but on the keyboard row it comes after 9, so it is
		// set on its own line.
		keyCodeMap[KeyEvent.VK_0] = 25;
		keyCodeMap[KeyEvent.VK_MINUS] = 26;
		keyCodeMap[KeyEvent.VK_EQUALS] = 27;
		keyCodeMap[KeyEvent.VK_BACK_QUOTE] = 28;
		String[] rows = {"QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};
		for (int row = 0; row < rows.length; row++) {
			for (int i = 0; i < rows[row].length(); i++) {
				// VK_A to VK_Z equal the upper-case characters, so the character indexes the table
				// directly. For example, 'A' is row 1, place 0: 32 + 16 = 48.
				keyCodeMap[rows[row].charAt(i)] = 32 + 16 * row + i;
			}
		}
		keyCodeMap[KeyEvent.VK_OPEN_BRACKET] = 42;
		keyCodeMap[KeyEvent.VK_CLOSE_BRACKET] = 43;
		keyCodeMap[KeyEvent.VK_SEMICOLON] = 57;
		keyCodeMap[KeyEvent.VK_QUOTE] = 58;
		keyCodeMap[KeyEvent.VK_NUMBER_SIGN] = 59;
		keyCodeMap[KeyEvent.VK_COMMA] = 71;
		keyCodeMap[KeyEvent.VK_PERIOD] = 72;
		keyCodeMap[KeyEvent.VK_SLASH] = 73;
		keyCodeMap[KeyEvent.VK_BACK_SLASH] = 74;
		keyCodeMap[KeyEvent.VK_TAB] = 80;
		keyCodeMap[KeyEvent.VK_SHIFT] = 81;
		keyCodeMap[KeyEvent.VK_CONTROL] = 82;
		keyCodeMap[KeyEvent.VK_SPACE] = 83;
		keyCodeMap[KeyEvent.VK_ENTER] = 84;
		keyCodeMap[KeyEvent.VK_BACK_SPACE] = 85;
		keyCodeMap[KeyEvent.VK_ALT] = 86;
		keyCodeMap[KeyEvent.VK_LEFT] = 96;
		keyCodeMap[KeyEvent.VK_RIGHT] = 97;
		keyCodeMap[KeyEvent.VK_UP] = 98;
		keyCodeMap[KeyEvent.VK_DOWN] = 99;
		keyCodeMap[KeyEvent.VK_INSERT] = 100;
		keyCodeMap[KeyEvent.VK_DELETE] = 101;
		keyCodeMap[KeyEvent.VK_HOME] = 102;
		keyCodeMap[KeyEvent.VK_END] = 103;
		keyCodeMap[KeyEvent.VK_PAGE_UP] = 104;
		keyCodeMap[KeyEvent.VK_PAGE_DOWN] = 105;
	}

	final Component component;

	/** Which client key codes are held down now. */
	final boolean[] held = new boolean[128];

	/** Presses the AWT thread took in since the last update; guarded by this object. */
	final ArrayList<StatSource> queued = new ArrayList<>();

	/** The presses of the current cycle, and the place of the next one firstEntry/nextEntry give. */
	final ArrayList<StatSource> current = new ArrayList<>();

	/**
	 * This is the index in current of the entry that nextEntry gives next. update and firstEntry
	 * set it back to 0.
	 */
	int cursor;

	ComponentRenderer(Component component) {
		this.component = component;
		// The constructor already calls start. Calling start again without stop registers the
		// listeners twice, and each press would then be queued twice.
		this.start();
	}

	@Override
	public void start() {
		this.component.addKeyListener(this);
		this.component.addFocusListener(this);
	}

	@Override
	public void stop() {
		this.component.removeKeyListener(this);
		this.component.removeFocusListener(this);
	}

	@Override
	public void dispose() {
		// The listeners come off first, so the AWT thread can queue nothing after the queue is
		// cleared.
		this.stop();
		synchronized (this) {
			this.queued.clear();
		}
		this.current.clear();
	}

	/** Starts a cycle: the presses queued since the last one become the cycle's presses. */
	@Override
	public void update(int guard) {
		// current is used without the lock everywhere else. Only queued is shared with the AWT
		// thread, so only the hand-over needs the lock.
		this.current.clear();
		synchronized (this) {
			this.current.addAll(this.queued);
			this.queued.clear();
		}
		this.cursor = 0;
	}

	@Override
	public StatSource firstEntry() {
		this.cursor = 0;
		return this.nextEntry();
	}

	@Override
	public StatSource nextEntry() {
		// Gives null once the cycle's presses are used up. The cursor never moves past the end.
		return this.cursor < this.current.size() ? this.current.get(this.cursor++) : null;
	}

	@Override
	public StatSource peekEntry() {
		return this.cursor < this.current.size() ? this.current.get(this.cursor) : null;
	}

	@Override
	public StatSource lastEntry() {
		return this.current.isEmpty() ? null : this.current.get(this.current.size() - 1);
	}

	/** Takes the cycle's first press out of the list, or null when none is left. */
	@Override
	public StatSource pollEntry(byte guard) {
		return this.current.isEmpty() ? null : this.current.remove(0);
	}

	@Override
	public boolean isDown(int key) {
		// Codes out of range, including the -1 of unknown keys, read as not held instead of
		// throwing.
		return key >= 0 && key < this.held.length && this.held[key];
	}

	@Override
	public boolean isKeyDown(int key, int guard) {
		return this.isDown(key);
	}

	/** Whether the key was pressed during the current cycle. */
	@Override
	public boolean isActive(int key) {
		for (StatSource press : this.current) {
			if (press.code == key) {
				return true;
			}
		}
		return false;
	}

	/** Counts the key as let go, as if its release had come. */
	@Override
	public void release(int key) {
		if (key >= 0 && key < this.held.length) {
			this.held[key] = false;
		}
	}

	@Override
	public void keyPressed(KeyEvent event) {
		int vk = event.getKeyCode();
		// AWT has key codes above 520. Those read as unknown here instead of indexing past the
		// table.
		int code = vk >= 0 && vk < keyCodeMap.length ? keyCodeMap[vk] : -1;
		if (code < 0) {
			// Unknown keys return before consume, so focus traversal and other listeners still get
			// them.
			return;
		}
		// held has 128 slots and the highest code the map gives is 105, so a known code indexes it
		// without a check.
		this.held[code] = true;
		// Keys without a character, such as the arrows or F keys, queue character 0.
		char keyChar = event.getKeyChar() == KeyEvent.CHAR_UNDEFINED ? 0 : event.getKeyChar();
		synchronized (this) {
			// The time is taken on the AWT thread when the key goes down, not when a cycle reads
			// the press.
			this.queued.add(new StatSource(code, keyChar, Clock.nextMonotonicTime(108656413)));
		}
		// Tab and the like belong to the client, not to the focus traversal.
		event.consume();
	}

	@Override
	public void keyReleased(KeyEvent event) {
		int vk = event.getKeyCode();
		if (vk >= 0 && vk < keyCodeMap.length && keyCodeMap[vk] >= 0) {
			// A release only clears held and is never queued, so isActive and the entry walk see
			// presses alone.
			this.held[keyCodeMap[vk]] = false;
		}
		event.consume();
	}

	@Override
	public void keyTyped(KeyEvent event) {
		// Typed events are consumed as well. The character already travels with the press.
		event.consume();
	}

	@Override
	public void focusGained(FocusEvent event) {
	}

	/** Keys let go while another window has the focus send no release: none counts as held. */
	@Override
	public void focusLost(FocusEvent event) {
		for (int i = 0; i < this.held.length; i++) {
			this.held[i] = false;
		}
	}
}
