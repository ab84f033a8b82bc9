package unnamed;

/**
 * A music track: a MIDI sequence as the synthesizer's sequencer reads it, and, while its
 * instruments are being loaded, the table of the instruments it plays.
 */
public class SoundSample extends Node2 {

	byte[] midiData;
	/**
	 * Keyed by instrument (bank bits plus program, as the synthesizer selects them); each value is
	 * 128 bytes, 1 for each note the track plays with that instrument.
	 */
	NodeTable patchTable;

	SoundSample(byte[] midiData) {
		this.midiData = midiData;
	}

	/**
	 * The track in the given file of the archive, or null while the file is not there.
	 */
	static SoundSample load(IndexedCache archive, int group, int file) {
		byte[] data = archive.getFile(group, file, -1818297474);
		return data == null ? null : new SoundSample(data);
	}

	/**
	 * Walks the sequence in time order, following each channel's bank and program changes, and
	 * notes which instrument plays which notes.
	 */
	void buildPatchTable() {
		// Built once; freePatchTable drops it, and the next call builds it again.
		if (this.patchTable != null) {
			return;
		}
		this.patchTable = new NodeTable(16);
		// One entry per MIDI channel: its bank bits, and the key of its current instrument.
		int[] banks = new int[16];
		int[] patches = new int[16];
		MidiSequencer sequencer = new MidiSequencer();
		sequencer.load(this.midiData);
		// The walk starts at time 0 on every track.
		sequencer.rewind(0L);
		while (!sequencer.allTracksEnded()) {
			int track = sequencer.nextTrack();
			sequencer.selectTrack(track);
			int event = sequencer.readEvent(track);
			// 1 is the end of a track; the track's position is still saved.
			if (event == 1) {
				sequencer.markTrackEnded();
				sequencer.saveTrackPosition(track);
				continue;
			}
			// The status is the high nibble and the channel the low one; the two data bytes sit at
			// bits 8 and 16.
			int status = event & 0xf0;
			int channel = event & 0xf;
			if (status == 0xb0) {
				// Bank select: controller 0 gives bits 14-20, controller 32 bits 7-13.
				int controller = event >> 8 & 0x7f;
				int value = event >> 16 & 0x7f;
				if (controller == 0) {
					// For example, controller 0 with value 1 gives bank 0x4000; the channel's
					// other bank bits stay.
					banks[channel] = (banks[channel] & ~0x1fc000) + (value << 14);
				}
				if (controller == 32) {
					banks[channel] = (banks[channel] & ~0x3f80) + (value << 7);
				}
			} else if (status == 0xc0) {
				// A program change: the key is the bank plus the program, so bank 0x4000 with
				// program 5 gives 0x4005.
				patches[channel] = banks[channel] + (event >> 8 & 0x7f);
			} else if (status == 0x90 && (event >> 16 & 0x7f) > 0) {
				CacheNode notes = (CacheNode) this.patchTable.get(patches[channel]);
				if (notes == null) {
					notes = new CacheNode(new byte[128]);
					this.patchTable.put(notes, patches[channel]);
				}
				((byte[]) notes.value)[event >> 8 & 0x7f] = 1;
			}
			// The time to the track's next event is read before its position is saved, so the next
			// pick sees it.
			sequencer.readDeltaTime(track);
			sequencer.saveTrackPosition(track);
		}
	}

	void freePatchTable() {
		this.patchTable = null;
	}
}
