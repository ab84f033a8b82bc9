/*
 * Describes an abstract pixel surface, with dimensions, stride, per-channel sampling, single-pixel
 * reads and writes, and row and line drawing left to subclasses. It also holds a static script
 * handler that takes a packed location off the script int stack. The handler asks the default
 * collision config to resolve that location and pushes two coordinates back, or pushes -1 twice
 * when it cannot resolve them.
 */
package unnamed;

public abstract class PixelSurface extends AbstractRecord {

	public abstract int getWidth2();

	public abstract int getHeight2();

	public abstract int getDepth3();

	public abstract int sampleAlpha(int x, int y);

	public abstract int sampleRed(int x, int y);

	public abstract int sampleGreen(int x, int y);

	public abstract int sampleBlue(int x, int y);

	public abstract int getStride();

	static final void pushLocationInfo(ScriptState state, int guard) {
		try {
			// packed location: plane in bits 28-29, x in bits 14-27, y in bits 0-13
			int packed = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// With no config available, the else branch still pushes two values.
			RegionCollision collision = Loader.getDefaultConfig((short)-15010);
			if(null != collision) {
				// On success, applyAt leaves its result in Capabilities.coords, and entries 1 and
				// 2 are pushed in that order.
				if(collision.applyAt(packed >> 28 & 3, packed >> 14 & 16383, packed & 16383, Capabilities.coords, (byte)-52)) {
					if(guard != 2129697022) {
						while(true) {
						}
					}

					state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = Capabilities.coords[1];
					state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = Capabilities.coords[2];
				} else {
					// Pushing -1 twice keeps the stack shape the same as on success, so callers
					// can always pop two values.
					state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1;
					state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1;
				}
			} else {
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1;
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("yc.aey(").append(')').toString());
		}
	}

	PixelSurface() {
		try {
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("yc.<init>(").append(')').toString());
		}
	}

	public abstract int getPixel(int x, int y);

	abstract void setPixel(int x, int y);

	abstract void fillRow(int x, int y);

	abstract void drawLine(int x, int y);
}
