package unnamed;

/**
 * Reads a standard MIDI file for the synthesizer: the header's division, and each track as a
 * position, a running status and the tick of its next event. One track is read at a time:
 * selectTrack puts the read position at the track's saved one, and saveTrackPosition keeps it.
 * Tempo changes are followed as they are read, so tickToTime gives event times in microseconds
 * times the division.
 */
public class MidiSequencer {

	static final int DEFAULT_TEMPO = 500000;

	/**
	 * Null while no sequence is loaded.
	 */
	byte[] data;
	int position;
	int division;
	int[] trackStarts;
	/**
	 * -1 once the track has ended.
	 */
	int[] trackPositions;
	int[] trackTicks;
	int[] runningStatus;
	/**
	 * Microseconds per quarter note from tempoTick on, where the time was tempoTime.
	 */
	int tempo;
	int tempoTick;
	long tempoTime;

	/**
	 * Loads a sequence: finds every track chunk and puts each track at its start, tick 0.
	 */
	void load(byte[] midi) {
		this.data = midi;
		// The header length follows the 4-byte chunk id at offset 0.
		this.position = 4;
		int headerLength = this.readInt();
		// Offset 8 holds the format, which is not read; the track count is at 10 and the division
		// at 12.
		this.position = 10;
		int tracks = this.readUnsignedShort();
		this.division = this.readUnsignedShort();
		this.trackStarts = new int[tracks];
		// Chunks start after the header's 8-byte id and length plus its body: 14 for the usual
		// 6-byte header.
		this.position = 8 + headerLength;
		for (int track = 0; track < tracks; ) {
			int chunk = this.readInt();
			int length = this.readInt();
			// Only "MTrk" chunks are tracks; any other chunk is skipped.
			if (chunk == 0x4d54726b) {
				this.trackStarts[track++] = this.position;
			}
			this.position += length;
		}
		// A copy, so rewind can still find each track's start.
		this.trackPositions = this.trackStarts.clone();
		this.trackTicks = new int[tracks];
		this.runningStatus = new int[tracks];
		this.tempo = DEFAULT_TEMPO;
		this.tempoTick = 0;
		this.tempoTime = 0L;
	}

	void unload() {
		this.data = null;
		this.trackStarts = null;
		this.trackPositions = null;
		this.trackTicks = null;
		this.runningStatus = null;
	}

	boolean isLoaded() {
		return this.data != null;
	}

	int getTrackCount() {
		return this.trackPositions.length;
	}

	void selectTrack(int track) {
		this.position = this.trackPositions[track];
	}

	void saveTrackPosition(int track) {
		this.trackPositions[track] = this.position;
	}

	/**
	 * Ends the selected track; saveTrackPosition then keeps it ended.
	 */
	void markTrackEnded() {
		this.position = -1;
	}

	boolean allTracksEnded() {
		for (int track = 0; track < this.trackPositions.length; track++) {
			if (this.trackPositions[track] >= 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Adds the delta time at the read position to the track's tick.
	 */
	void readDeltaTime(int track) {
		this.trackTicks[track] += this.readVarInt();
	}

	/**
	 * Reads the event at the read position. A channel message comes back as status | first data
	 * byte << 8 | second data byte << 16; the end of the track gives 1, and other meta and system
	 * exclusive events give 2. A tempo event takes effect at the track's tick.
	 */
	int readEvent(int track) {
		int status = this.data[this.position] & 0xff;
		if (status < 0x80) {
			// Running status: a data byte here reuses the track's last status, and the position
			// stays on it as the first data byte.
			status = this.runningStatus[track];
		} else {
			this.position++;
		}
		if (status == 0xff) {
			int type = this.data[this.position++] & 0xff;
			int length = this.readVarInt();
			int end = this.position + length;
			if (type == 0x2f) {
				this.position = end;
				return 1;
			}
			if (type == 0x51 && length >= 3) {
				// Big-endian 24 bits: 07 A1 20 is 500000, the default.
				int tempo = (this.data[this.position] & 0xff) << 16 | (this.data[this.position + 1] & 0xff) << 8 | this.data[this.position + 2] & 0xff;
				// The time of the change is worked out with the old tempo, before the new one is
				// set.
				this.tempoTime = this.tickToTime(this.trackTicks[track]);
				this.tempoTick = this.trackTicks[track];
				this.tempo = tempo;
			}
			this.position = end;
			return 2;
		}
		if (status == 0xf0 || status == 0xf7) {
			int length = this.readVarInt();
			this.position += length;
			return 2;
		}
		// Only channel messages set running status; meta and system exclusive events have already
		// returned above.
		this.runningStatus[track] = status;
		int message = status | (this.data[this.position++] & 0x7f) << 8;
		int kind = status & 0xf0;
		// Program change and channel pressure carry a single data byte.
		if (kind != 0xc0 && kind != 0xd0) {
			message |= (this.data[this.position++] & 0x7f) << 16;
		}
		return message;
	}

	/**
	 * The track that is not ended and whose next event has the lowest tick.
	 */
	int nextTrack() {
		int next = 0;
		int lowest = Integer.MAX_VALUE;
		for (int track = 0; track < this.trackPositions.length; track++) {
			// Ended tracks sit at -1 and are skipped; if every track has ended, 0 comes back.
			if (this.trackPositions[track] >= 0 && this.trackTicks[track] < lowest) {
				next = track;
				lowest = this.trackTicks[track];
			}
		}
		return next;
	}

	long tickToTime(int tick) {
		// With division 480 and tempo 500000, tick 480 past tempoTick gives 240000000, which is
		// half a second times 480.
		return this.tempoTime + (long) (tick - this.tempoTick) * this.tempo;
	}

	/**
	 * Puts every track back at its start, for a sequence that loops at the given time: tick 0
	 * falls at that time, and each track's first delta time is read again.
	 */
	void rewind(long time) {
		this.tempo = DEFAULT_TEMPO;
		this.tempoTick = 0;
		this.tempoTime = time;
		for (int track = 0; track < this.trackPositions.length; track++) {
			this.trackPositions[track] = this.trackStarts[track];
			this.trackTicks[track] = 0;
			this.runningStatus[track] = 0;
			// Select, read, save: after this, each track's tick holds its first event's delay.
			this.selectTrack(track);
			this.readDeltaTime(track);
			this.saveTrackPosition(track);
		}
	}

	private int readVarInt() {
		int value = 0;
		int part;
		do {
			part = this.data[this.position++];
			// Seven bits per byte, with the high bit set while more bytes follow: 0x81 0x00 reads
			// as 128.
			value = value << 7 | part & 0x7f;
		} while (part < 0);
		return value;
	}

	private int readUnsignedShort() {
		this.position += 2;
		return (this.data[this.position - 2] & 0xff) << 8 | this.data[this.position - 1] & 0xff;
	}

	private int readInt() {
		this.position += 4;
		return (this.data[this.position - 4] & 0xff) << 24 | (this.data[this.position - 3] & 0xff) << 16 | (this.data[this.position - 2] & 0xff) << 8 | this.data[this.position - 1] & 0xff;
	}
}
