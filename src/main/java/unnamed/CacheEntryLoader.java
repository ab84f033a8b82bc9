package unnamed;

/**
 * One loading screen the loader worker (Decompressor) shows: the components of a LoadingScreen
 * layout, each built by the WidgetFactory, kept up for at least minTime milliseconds and faded
 * out over fadeTime when the next screen takes its place. As in Clock2, the ChannelState2 methods
 * come in groups of one meaning: draw, ready (up long enough), percent loaded, fade time and
 * release.
 */
public class CacheEntryLoader implements ArchiveLoaderEntry {

	/** The built components, in layout order; null where the layout has no usable component. */
	final Callbacks[] components;

	/**
	 * Guess: the screen entry's 3-byte value is how long the screen stays up and its 2-byte value
	 * the cross-fade time, both in milliseconds.
	 */
	final int minTime;
	final int fadeTime;

	/**
	 * The components array matches the layout's length and keeps its order. A slot stays null
	 * wherever createComponent gives nothing, and every loop below skips those slots.
	 */
	CacheEntryLoader(LoadingScreen screen, int minTime, int fadeTime, WidgetFactory assets) {
		this.minTime = minTime;
		this.fadeTime = fadeTime;
		this.components = new Callbacks[screen.components.length];
		for (int index = 0; index < this.components.length; ++index) {
			this.components[index] = assets.createComponent(screen.components[index], 0);
		}
	}

	/** The percentage of components whose files are in; a screen without components is ready. */
	@Override
	public int getProgress(int guard) {
		int count = 0;
		int ready = 0;
		for (int index = 0; index < this.components.length; ++index) {
			if (this.components[index] != null) {
				++count;
				if (this.components[index].isSupported((byte) 43)) {
					++ready;
				}
			}
		}
		// Integer division rounds down, so 2 of 3 ready gives 66, and 100 comes only when every
		// component is ready. With no non-null components the answer is 100 rather than a division
		// by zero.
		return count == 0 ? 100 : ready * 100 / count;
	}

	/** Builds each component's sprites and fonts from its files, which must be in. */
	@Override
	public void load(byte guard) {
		for (int index = 0; index < this.components.length; ++index) {
			if (this.components[index] != null) {
				// Only non-null components are built, and their files must already be in, so this
				// belongs after getProgress reaches 100.
				this.components[index].setVolume(0);
			}
		}
	}

	/** Draws every component in layout order; redraw asks for a full frame. */
	@Override
	public void writeFlag(boolean redraw, int pos) {
		for (int index = 0; index < this.components.length; ++index) {
			if (this.components[index] != null) {
				this.components[index].playSound(redraw, 16711680);
			}
		}
	}

	@Override
	public void setVisible(boolean redraw) {
		this.writeFlag(redraw, 65280);
	}

	@Override
	public void setMuted(boolean redraw) {
		this.writeFlag(redraw, 65280);
	}

	@Override
	public void setActive(boolean redraw) {
		this.writeFlag(redraw, 65280);
	}

	@Override
	public void setEnabled(boolean redraw) {
		this.writeFlag(redraw, 65280);
	}

	@Override
	public void setLocked(boolean redraw) {
		this.writeFlag(redraw, 65280);
	}

	/** Whether the screen shown since startTime has been up for minTime. */
	@Override
	public boolean hasBit(long startTime) {
		// The test uses >=, so a minTime of 0 is met at once. startTime must come from
		// Clock.nextMonotonicTime, or the difference means nothing.
		return Clock.nextMonotonicTime(-966233979) - startTime >= this.minTime;
	}

	@Override
	public boolean isSet(long startTime) {
		return this.hasBit(startTime);
	}

	@Override
	public boolean isClear(long startTime) {
		return this.hasBit(startTime);
	}

	/**
	 * Same as getProgress, so these three always agree with it.
	 */
	@Override
	public int remaining() {
		return this.getProgress(0);
	}

	@Override
	public int size() {
		return this.getProgress(0);
	}

	@Override
	public int readAt(int offset) {
		return this.getProgress(0);
	}

	/** How long the next screen takes to fade in over this one. */
	@Override
	public int readSlot(int slot) {
		return this.fadeTime;
	}

	/**
	 * Every member of the fade group returns fadeTime unchanged.
	 */
	@Override
	public int position() {
		return this.fadeTime;
	}

	@Override
	public int bitCount() {
		return this.fadeTime;
	}

	/*
	 * The release group. Clock2 drops its shared images here; this screen holds nothing beyond its
	 * components, which go with it.
	 */

	@Override
	public void writeInt(int value) {
	}

	@Override
	public void flush() {
	}

	@Override
	public void rewind() {
	}

	@Override
	public void advance() {
	}

	@Override
	public void clearBuffer() {
	}

	@Override
	public void writeByte(byte value) {
	}

	@Override
	public void reset() {
	}
}
