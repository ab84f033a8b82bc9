package unnamed;

public class MixChannel extends Node2 {
	int channel;
	SoundPatch instrument;
	int note;
	SampleBuffer sample;
	ScriptOpcodes3 envelope;
	int releasePosition;
	int fadeLength;
	int exclusiveClass;
	int attackIndex;
	int attackPosition;
	int decayPosition;
	int releaseIndex;
	int portamentoOffset;
	int portamentoProgress;
	int pitch;
	int pan;
	int velocityVolume;
	int vibratoPhase;
	int vibratoTime;
	int phase;
	int sustainState;
	Envelope stream;
	static final int BUFFER_LIMIT = 1048576;

	/**
	 * clearRefs and resetRefs both drop the instrument, sample, envelope and stream. The int
	 * fields keep their values.
	 */
	void clearRefs() {
		this.instrument = null;
		this.sample = null;
		this.envelope = null;
		this.stream = null;
	}

	MixChannel() {
	}

	void resetRefs(int guard) {
		this.instrument = null;
		this.sample = null;
		this.envelope = null;
		this.stream = null;
	}

	/**
	 * Picks the alternate or primary scene ref as setDisplayTextOnActive does, then hands its entry and table
	 * to PlayerUpdate.setStringProperty.
	 */
	static final void setScopeStringProperty(ScriptState state, int guard) {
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
		PlayerUpdate.setStringProperty(ref.entry, ref.table, state, (byte) 32);
	}

	static void resetFlags(int guard) {
		// guess: the global draw state no code clears; every slot is redrawn after it changes.
		client.dimInactive = false;
		SpatialSyncActor.enableAllSlots((byte) 101);
	}
}
