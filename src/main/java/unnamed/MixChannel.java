package unnamed;

public class MixChannel extends Node2 {
	int tickCount;
	SoundPatch patch;
	int xOffset;
	SampleBuffer sampleBuffer;
	ScriptOpcodes3 opcodes;
	int startFrame;
	int maxFrames;
	int blendMode;
	int volume;
	int lastFrame;
	int speedFactor;
	int eventCount;
	int jumpCount;
	int quality;
	int index;
	int timeout;
	int cursorX;
	int qualityAlt;
	int groupId;
	int heightOffset;
	Envelope envelope;
	static final int BUFFER_LIMIT = 1048576;

	/**
	 * clearRefs and resetRefs both drop the patch, sample buffer, opcodes and envelope. The int
	 * fields keep their values.
	 */
	void clearRefs() {
		this.patch = null;
		this.sampleBuffer = null;
		this.opcodes = null;
		this.envelope = null;
	}

	MixChannel() {
	}

	void resetRefs(int guard) {
		this.patch = null;
		this.sampleBuffer = null;
		this.opcodes = null;
		this.envelope = null;
	}

	/**
	 * Picks the alternate or primary scene ref as drawScene does, then hands its entry and table
	 * to PunctuationTables.opHandleEntry.
	 */
	static final void drawFrame(ScriptState state, int guard) {
		SceneRef ref;
		if(state.useSecondary) {
			if(guard == 588212030) {
				while(true) {
				}
			}
			ref = state.secondaryRef;
		} else {
			ref = state.primaryRef;
		}
		PunctuationTables.opHandleEntry(ref.entry, ref.table, state, (byte) 32);
	}

	static void resetFlags(int guard) {
		LabelState.active = false;
		SlotToggle.enableAllSlots((byte) 101);
	}
}
