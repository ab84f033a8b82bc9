/*
 * Draws one cached image scaled to fill the game area while keeping its aspect ratio, and also
 * holds a few unrelated static script helpers. The image entry comes from the session cache under
 * an id derived from config, and any of pause, stop or setVolume fetches it. The readiness methods
 * ask that same cache whether the file has loaded. Both drawing methods need renderer to be set by
 * one of those loaders first, otherwise they dereference null.
 */
package unnamed;

public class CanvasScaler implements Callbacks {

	final SingleValueDef config;

	/**
	 * Holds the fetched image. It stays null until pause, stop or setVolume runs, and each call
	 * replaces it.
	 */
	CacheEntry renderer;

	final IndexedCache session;

	CanvasScaler(IndexedCache session, SingleValueDef config) {
		this.session = session;
		this.config = config;
	}

	@Override
	public void pause() {
		renderer = ResourceStream.getCacheEntry(session, -807339675 * config.value, -1293860227);
	}

	@Override
	public void playSound(boolean visible, int code) {
		try {
			if (!visible) { return; }
			if (code != 16711680) {
				throw new IllegalStateException();
			}
			int candidateWidth;
			// The area is the larger of canvas width and viewport width, and below it the larger
			// of PriorityEntryList.count and viewport height, so the image covers whichever is
			// bigger.
			if (-357015995 * client.canvasWidth > -341598015 * client.viewportWidth) {
				if (code != 16711680) {
					throw new IllegalStateException();
				}
				candidateWidth = -357015995 * client.canvasWidth;
			} else {
				candidateWidth = -341598015 * client.viewportWidth;
			}
			int areaWidth = candidateWidth;
			int candidateHeight;
			if (1349020517 * PriorityEntryList.count > client.viewportHeight * 1051392961) {
				if (code != 16711680) {
					throw new IllegalStateException();
				}
				candidateHeight = 1349020517 * PriorityEntryList.count;
			} else {
				candidateHeight = 1051392961 * client.viewportHeight;
			}
			int areaHeight = candidateHeight;
			int imageWidth = renderer.getHeight();
			int imageHeight = renderer.getHeight3();
			int left = 0;
			int drawWidth = areaWidth;
			// The image is first fitted to the area width, with its height derived from the image
			// ratio and the result centred vertically. Example: an 800x600 area and a 400x200
			// image give height 800*200/400 = 400 and top (600-400)/2 = 100. An image width of
			// zero throws ArithmeticException, which the catch wraps.
			int drawHeight = areaWidth * imageHeight / imageWidth;
			int top = (areaHeight - drawHeight) / 2;
			// When the fitted height overflows, the image is fitted by height instead and centred
			// horizontally. Example: an 800x600 area and a 400x400 image give height 800 > 600, so
			// width becomes 400*600/400 = 600 and left (800-600)/2 = 100.
			if (drawHeight > areaHeight) {
				top = 0;
				drawHeight = areaHeight;
				drawWidth = imageWidth * areaHeight / imageHeight;
				left = (areaWidth - drawWidth) / 2;
			}
			renderer.drawShadedRect(left, top, drawWidth, drawHeight);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gy.k(" + ')');
		}
	}

	@Override
	public void setVolume(int code) {
		try {
			renderer = ResourceStream.getCacheEntry(session, -807339675 * config.value, -1047900939);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gy.n(" + ')');
		}
	}

	@Override
	public void playOnce(boolean visible) {
		// Uses the same letterboxing as playSound, without its exception wrapping. Nothing is
		// drawn when visible is false.
		if (visible) {
			int candidateWidth;
			if (-357015995 * client.canvasWidth > client.viewportWidth * -341598015) {
				candidateWidth = client.canvasWidth * -357015995;
			} else {
				candidateWidth = client.viewportWidth * -341598015;
			}
			int areaWidth = candidateWidth;
			int candidateHeight;
			if (1349020517 * PriorityEntryList.count > 1051392961 * client.viewportHeight) {
				candidateHeight = PriorityEntryList.count * 1349020517;
			} else {
				candidateHeight = client.viewportHeight * 1051392961;
			}
			int areaHeight = candidateHeight;
			int imageWidth = renderer.getHeight();
			int imageHeight = renderer.getHeight3();
			int left = 0;
			int drawWidth = areaWidth;
			int drawHeight = areaWidth * imageHeight / imageWidth;
			int top = (areaHeight - drawHeight) / 2;
			if (drawHeight > areaHeight) {
				top = 0;
				drawHeight = areaHeight;
				drawWidth = areaHeight * imageWidth / imageHeight;
				left = (areaWidth - drawWidth) / 2;
			}
			renderer.drawShadedRect(left, top, drawWidth, drawHeight);
		}
	}

	@Override
	public void stop() {
		renderer = ResourceStream.getCacheEntry(session, config.value * -807339675, 1800391794);
	}

	@Override
	public boolean isSupported(byte code) {
		try {
			// isSupported, isPlaying and isReady all return whether the session cache reports the
			// configured file as loaded.
			return session.loadSingleFile(-807339675 * config.value, -277492232);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gy.d(" + ')');
		}
	}

	@Override
	public boolean isPlaying() {
		return session.loadSingleFile(-807339675 * config.value, -277492232);
	}

	@Override
	public boolean isReady() {
		return session.loadSingleFile(-807339675 * config.value, -277492232);
	}

	/**
	 * Returns the current LoginController2.gameState, or EffectType.NEG_TWO when it is null.
	 */
	public static EffectType getDefault(byte code) {
		try {
			if (null == LoginController2.gameState) {
				if (code == 49) {
					throw new IllegalStateException();
				}
				return EffectType.NEG_TWO;
			}
			return LoginController2.gameState;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gy.a(" + ')');
		}
	}

	/**
	 * Reads a definition id from the int stack and places that definition's title on the object
	 * stack. The int stack size is adjusted before the read, and the object stack size before the
	 * write.
	 */
	static void pushDefinitionField(ScriptState script, int code) {
		try {
			script.objectStack[800494881 * (script.objectStackSize += 1599811297) - 1] = ModelStore.definitionStore.getDefinition(script.intStack[(script.intStackSize -= -1803142971) * 1830323725], 911917926).title; // guess: the store that takes this guard (ScriptOps3 pushes the same title)
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gy.n(" + ')');
		}
	}

	/**
	 * Writes 1 when RingList.enabled is set and 0 otherwise, into the int stack slot just below
	 * the adjusted size.
	 */
	static final void pushFlagState(ScriptState script, int code) {
		try {
			int[] stack = script.intStack;
			int index = (script.intStackSize -= 1803142971) * 1830323725 - 1;
			int value;
			if (RingList.enabled) {
				if (code != -1436058432) {
					return;
				}
				value = 1;
			} else {
				value = 0;
			}
			stack[index] = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gy.aog(" + ')');
		}
	}
}
