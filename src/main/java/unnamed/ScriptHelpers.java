/*
 * Static helpers for a script interpreter, rendering benchmarks, version loading and viewport
 * setup. Most script handlers take a ScriptState, read their arguments from its int or object
 * stacks, call into another subsystem and write any result back onto the int stack. The three
 * benchmark methods share one pattern: build a 100x100 canvas renderer, time 10000 triangle fills
 * with Clock, clear the area and dispose the renderer. Most methods catch RuntimeException and
 * rethrow it through ErrorWrapper.wrapException with a fixed tag string.
 */
package unnamed;

import java.awt.Canvas;
import java.io.IOException;

public class ScriptHelpers {

	/**
	 * Construction always fails with an Error; the catch clause only handles RuntimeException, so
	 * that Error propagates unwrapped.
	 */
	ScriptHelpers() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrapException(exc, "ai.<init>("
					+ ')');
		}
	}

	public static int benchmarkTriangles() {
		Canvas canvas = new Canvas();
		canvas.setSize(100, 100);
		// Null sample source and cache arguments give a renderer with nothing but the canvas to
		// draw on.
		RenderContext renderer = FaceData.createRenderer(0, canvas, (SampleSource) null,
				(IndexedCache) null, 0, 923302317);
		long startTime = Clock.nextMonotonicTime(836492995);
		for (int i = 0; i < 10000; ++i) {
			renderer.fillTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F,
					-65536, -65536, -65536, 1);
		}
		// Elapsed time is the difference of two Clock readings, narrowed to int, so a run longer
		// than the int range would wrap.
		int elapsed = (int) (Clock.nextMonotonicTime(951860063) - startTime);
		// Clearing and disposing come after the second time reading, so they are not counted in
		// the result.
		renderer.fillRect(0, 0, 100, 100, -16777216, 1461116105);
		renderer.dispose(1833134440);
		return elapsed;
	}

	public static int benchmarkRectangles() {
		Canvas canvas = new Canvas();
		canvas.setSize(100, 100);
		RenderContext renderer = FaceData.createRenderer(0, canvas, (SampleSource) null,
				(IndexedCache) null, 0, -1927397906);
		long startTime = Clock.nextMonotonicTime(349808306);
		for (int i = 0; i < 10000; ++i) {
			renderer.fillTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F,
					-65536, -65536, -65536, 1);
		}
		int elapsed = (int) (Clock.nextMonotonicTime(896987513) - startTime);
		renderer.fillRect(0, 0, 100, 100, -16777216, 829567713);
		renderer.dispose(-771203382);
		return elapsed;
	}

	public static int benchmarkGradients() {
		Canvas canvas = new Canvas();
		canvas.setSize(100, 100);
		RenderContext renderer = FaceData.createRenderer(0, canvas, (SampleSource) null,
				(IndexedCache) null, 0, -780229090);
		long startTime = Clock.nextMonotonicTime(-803820124);
		for (int i = 0; i < 10000; ++i) {
			renderer.fillTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F,
					-65536, -65536, -65536, 1);
		}
		int elapsed = (int) (Clock.nextMonotonicTime(320806346) - startTime);
		renderer.fillRect(0, 0, 100, 100, -16777216, 1185825736);
		renderer.dispose(1485283280);
		return elapsed;
	}

	/**
	 * Reads the whole file named "2" for the current game mode and hands it to ConfigDecoder; any
	 * failure while opening, reading or decoding is swallowed, so a missing or bad file leaves the
	 * decoded state untouched.
	 */
	static void loadCachedVersions(int guard) {
		try {
			RandomAccessStream versionFile = null;

			try {
				versionFile = PreferenceStore.openPreferenceFile("2", client.gameMode.name,
						false, -645013029);
				byte[] versionData = new byte[(int) versionFile
						.fileLength(-568687028)];
				int read;
				// readBytes may return fewer bytes than asked for, so the loop keeps advancing
				// offset until the array is full; a -1 result becomes an IOException that the
				// inner catch absorbs.
				for (int offset = 0; offset < versionData.length; offset += read) {
					if (guard >= -1718558221)
						return;
					read = versionFile.readBytes(versionData, offset,
							versionData.length - offset, -1626134129);
					if (-1 == read) {
						if (guard >= -1718558221) {
							while (true) {
							}
						}
						throw new IOException();
					}
				}
				ByteBuffer2 buffer = new ByteBuffer2(versionData);
				ConfigDecoder.decodeConfig(buffer, (byte) -70);
			} catch (Exception ignored) {
			}

			// Closing happens after the inner catch, so a file opened before a read or decode
			// error still gets closed.
			try {
				if (null != versionFile)
					versionFile.closeChecked(267895997);
			} catch (Exception ex) {
				// ignore
			}
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrapException(exc, "ai.l("
					+ ')');
		}
	}

	static final void invokeOnComponent(ScriptState state, int guard) {
		try {
			int componentId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// The high 16 bits of the component id pick the cachedEntries slot; for example 327683
			// (0x00050003) >> 16 selects slot 5.
			Rectangle2.popStringArg(OpcodeMapper.getCachedEntry(
					componentId, (short) -19416), ObjectRegistry.cachedEntries[componentId >> 16],
					state, (short) 800);
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrapException(exc, "ai.ms("
					+ ')');
		}
	}

	static final void pushLookupValue(ScriptState state, int guard) {
		try {
			int key = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// The value read back from the session manager replaces the key at the top of the
			// stack.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.values
					.getValue(key, 1850152908);
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrapException(exc, "ai.aqr("
					+ ')');
		}
	}

	public static long hashString(CharSequence sequence, int guard) {
		try {
			int length = sequence.length();
			long hash = 0L;

			for (int i = 0; i < length; ++i) {
				if (guard >= -587782972)
					throw new IllegalStateException();
				// (hash << 5) - hash is hash * 31, so each step is hash = 31 * hash + char; for
				// "ab" that gives 98 + 31 * 97 = 3105, and an empty sequence returns 0.
				hash = sequence.charAt(i) + (hash << 5) - hash;
			}

			return hash;
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrapException(exc, "ai.u("
					+ ')');
		}
	}

	static final void sendEntryPacket(ScriptState state, int guard) {
		try {
			ConnectionManager connection = StateHolder.selectPanel(-102304068);
			OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.REQUEST, connection.cipher,
					-1222379764);
			packet.buffer.writeByte(0, -1978546076);
			// start is taken after the first zero byte, so the span measured later covers the
			// second zero byte, the short key and the encoded block.
			int start = packet.buffer.position * -469647615;
			packet.buffer.writeByte(0, 660893684);
			packet.buffer.writeShort(-206244001 * state.activeIndex.cacheKey,
					-240510473);
			state.activeIndex.dataBlock.encode(packet.buffer,
					state.activeIndex.offsets, -536839557);
			// fills in the size byte written before the payload
			packet.buffer.writeLengthByte(
					packet.buffer.position * -469647615 - start, 1831425909);
			connection.enqueueBuffer(packet, (byte) -76);
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrapException(exc, "ai.adm("
					+ ')');
		}
	}

	static final void pushExtraValue(ScriptState state, int guard) {
		try {
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -434635985
					* LoginController.disallowedTime;
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrapException(exc, "ai.aji("
					+ ')');
		}
	}

	public static void configureViewport(int tilepos_y, int tileangle_z, int height,
			int lod_level, int lod_factor, int windowWidth, int windowHeight,
			int near_plane) {
		try {
			TimedState.updateState(windowWidth, windowHeight, 100,
					965140969);
			// Angle and height are scaled by 512, lod_level by 256 and lod_factor by 8 before they
			// are stored; for example a height of 2 becomes 1024.
			FrameState.cameraSet = new SceneViewport(tilepos_y, tileangle_z << 9,
					height << 9, lod_level << 8, lod_factor * 8);
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrapException(exc, "ai.e("
					+ ')');
		}
	}

	static final void handleStringCommand(ScriptState state, int guard) {
		try {
			String text = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
			boolean flag;
			// Only an int argument of exactly 1 enables the search flag; every other value
			// disables it.
			if (1 == state.intStack[(state.intStackSize -= -1803142971) * 1830323725]) {
				if (guard == 929730180) {
					while (true) {
					}
				}
				flag = true;
			} else {
				flag = false;
			}
			BuildFlags.searchEntriesByName(text, flag, (byte) 0);
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 1131247337
					* TimerSource.versionCode;
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrapException(exc, "ai.abc("
					+ ')');
		}
	}

	public static void refreshModelType(int id, int guard) {
		try {
			NamedNode modelType = ActionDef.lookupKeyed(20,
					id);
			// The keyed node found for this id in table 20 schedules itself for processing.
			modelType.scheduleSelf((byte) 105);
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrapException(exc, "ai.ap("
					+ ')');
		}
	}

	static void initialize() {}

}
