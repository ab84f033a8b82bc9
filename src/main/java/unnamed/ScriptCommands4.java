/*
 * Script ops and client upkeep routines live here as static methods, beside two shared instances,
 * primary and secondary, made by the empty constructor. One script op reads an op id and forwards
 * its cached entry and group to ValueKind.setFlag; two others write a single value into the int
 * stack. handleResize places the canvas and, when Cipher.sharedSource is available, reattaches the
 * canvas to it at its new size. notifyEntities walks client.sourceHolders and places animating
 * entities into the current scene.
 */
package unnamed;

import java.awt.Dimension;
import java.util.Iterator;

public class ScriptCommands4 {
	static final ScriptCommands4 primary = new ScriptCommands4();
	static final ScriptCommands4 secondary = new ScriptCommands4();
	static int stackDepth;

	ScriptCommands4() {
		try {
			;
			;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "p.<init>(" + ')');
		}
	}

	static final void runDispatchCommand(ScriptState scriptState, int guard) {
		try {
			int op = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
			// Like the other dispatch ops, the full op id picks the cached entry and op >> 16 its
			// group; here both go to ValueKind.setFlag.
			ValueKind.setFlag(OpcodeMapper.getCachedEntry(op, (short) -22371), ObjectRegistry.cachedEntries[op >> 16], scriptState, 2142505618);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "p.hl(" + ')');
		}
	}

	static final void pushEntityField(ScriptState scriptState, int guard) {
		try {
			// Pushes the active channel's slot count onto the int stack and pops nothing.
			scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = -763764585 * scriptState.activeTileInfo.loopStart;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "p.yz(" + ')');
		}
	}

	static final void pushConfigString(ScriptState scriptState, int guard) {
		try {
			scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.config.getString((short)1604);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "p.alh(" + ')');
		}
	}

	public static MidiSynthesizer getDefaultInstance(int instance) {
		try {
			// The instance argument is not read; every call returns the current
			// AudioConstants.currentScript.
			return AudioConstants.currentScript;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("p.i(").append(')').toString());
		}
	}

	static void handleResize(byte mode) {
		try {
			// The canvas goes into the window it is drawn in now (full screen or not) before the
			// renderer takes it again.
			WindowController.placeCanvas();
			if (Cipher.sharedSource.isAvailable()) {
				Cipher.sharedSource.detachCanvas(AudioResampler.canvas, 1671095795);
				ScriptHelper.initWindow(1416328123);
				// The size is read after ScriptHelper.initWindow, so the attach call gets the
				// dimensions the canvas has after that step.
				Dimension size = AudioResampler.canvas.getSize();
				Cipher.sharedSource.attachCanvas(AudioResampler.canvas, size.width, size.height, -1955362146);
				Cipher.sharedSource.activateCanvas(AudioResampler.canvas, -607687368);
			} else {
				// Without an available source the canvas is not reattached; a flagged option value
				// is sent through ComponentType.sendCommand instead.
				ComponentType.sendCommand(ClientRuntime.sessionManager.optionPanel.getFlaggedValue((short)32346), false, (byte)2);
			}

			// Runs on both branches, after the canvas handling.
			SpatialSyncActor.enableAllSlots((byte)51);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("p.ez(").append(')').toString());
		}
	}

	static final void notifyEntities(int i) {
		try {
			Iterator iterator = client.sourceHolders.iterator();

			while (iterator.hasNext()) {
				if (i >= -16777216) {
					return;
				}

				SourceHolder holder = (SourceHolder) iterator.next();
				LocEntity entity = holder.source;
				// The scene is fetched again for each holder; while worldView has no scene,
				// holders are passed over, not removed.
				if (client.worldView.getScene((byte) -2) != null) {
					if (i >= -16777216) {
						return;
					}

					if (entity.isAnimating(-1013105219)) {
						if (i >= -16777216) {
							return;
						}

						// Only animating entities are placed, always with true as the flag; the
						// rest get no call.
						client.worldView.getScene((byte) 30).placeEntity(entity, true, 604700023);
					}
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "p.hv(" + ')');
		}
	}
}
