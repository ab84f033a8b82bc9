package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;

/**
 * Stand-in server's media files, generated plainly in the formats the client decodes: a short
 * song (a standard MIDI file, MidiSequencer), the instrument it plays (SoundPatch), the synth
 * sound that instrument plays (SoundEffect, also EntityState.createNode's), a short Ogg video of black
 * Theora frames and silent Vorbis sound (OggMediaDemuxer with the jagtheora stand-in; the sound
 * from VorbisWriter) and a cut-scene (SceneLoader.prepare, Task records).
 */
public final class SongWriter {

	/** The song's program, the instrument's group (bank 0). */
	public static final int PROGRAM = 0;
	/** The synth sound's group, the sample the instrument plays. */
	public static final int SOUND = 0;
	/** The synth sound: a 441 Hz sine (MIDI note 69 at 440 Hz is its root) for a second. */
	static final int TONE_HZ = 441, TONE_MS = 1000, ROOT_NOTE = 69;
	/** The song's notes (C, E, G, C), a quarter note each at the default 120 beats a minute. */
	static final int[] NOTES = {60, 64, 67, 72};
	static final int DIVISION = 96;
	/** The video: 320x240 frames, 10 a second, for two seconds, its sound at 22050 Hz. */
	static final int VIDEO_FRAMES = 20, VIDEO_FPS = 10, VIDEO_SOUND_RATE = 22050;

	private SongWriter() {
	}

	/** A format-0 MIDI file: program change, then the notes on channel 0, one after another. */
	public static byte[] song() {
		ByteArrayOutputStream track = new ByteArrayOutputStream();
		track.write(0); // delta 0
		track.write(0xc0);
		track.write(PROGRAM);
		for (int note : NOTES) {
			track.writeBytes(new byte[] {0, (byte) 0x90, (byte) note, 100});
			writeVarLength(track, DIVISION);
			track.writeBytes(new byte[] {(byte) 0x80, (byte) note, 64});
		}
		track.writeBytes(new byte[] {0, (byte) 0xff, 0x2f, 0});
		return write(out -> {
			out.writeInt(0x4d546864); // "MThd"
			out.writeInt(6);
			out.writeShort(0);
			out.writeShort(1);
			out.writeShort(DIVISION);
			out.writeInt(0x4d54726b); // "MTrk"
			out.writeInt(track.size());
			out.write(track.toByteArray());
		});
	}

	/**
	 * The instrument: every key plays synth sound SOUND (sample key (id << 2) + 1, bit 0 clear for
	 * a synth sound, bit 1 clear for no loop) tuned to its root note, at full volume, centred,
	 * with one envelope that holds its level.
	 */
	public static byte[] instrument() {
		return write(out -> {
			out.write(new byte[] {0, 1}); // no pitch runs; offset byte 1 (0)
			out.write(new byte[] {0, 16}); // no volume runs; (16 + 16) << 2 = 128
			out.write(0); // no envelope runs: one envelope
			out.write(new byte[] {0, 0}); // the envelope has no attack or decay points
			out.write(new byte[] {0, 0}); // no volume or pan curve
			out.write(0); // no key runs
			out.write(new byte[128]); // tuning, low bytes
			out.write(ROOT_NOTE); // tuning, high bytes: the root note for key 0, the rest add 0
			out.write(new byte[127]);
			out.write((SOUND << 2) + 1); // the sample key
			out.write(63); // pan 64, the centre
			out.write(127); // volume 128
			out.write(0); // the envelope does not decay
			out.write(0); // and has no release
		});
	}

	/** The synth sound: one sine track (SoundTone), full level, no effects, no loop. */
	public static byte[] synthSound() {
		return write(out -> {
			out.writeByte(2); // pitch envelope: sine, a fixed frequency, one point
			out.writeInt(TONE_HZ);
			out.writeInt(TONE_HZ);
			out.writeByte(1);
			out.writeShort(0);
			out.writeShort(0);
			out.writeByte(0); // level envelope: full throughout
			out.writeInt(0);
			out.writeInt(0);
			out.writeByte(1);
			out.writeShort(0);
			out.writeShort(65535);
			out.write(new byte[] {0, 0, 0}); // no vibrato, tremolo or gate
			out.write(new byte[] {100, 64, 0, 0}); // one harmonic: volume 100, pitch 0, no delay
			out.write(new byte[] {0, 0}); // no echo
			out.writeInt(TONE_MS);
			out.writeInt(0);
			out.writeByte(0); // no filter
			out.write(new byte[9]); // the other track slots are empty
			out.writeShort(0); // no loop
			out.writeShort(0);
		});
	}

	/**
	 * The video: an Ogg stream of black Theora key frames and a silent Vorbis sound track
	 * (VorbisWriter), each header and frame a page; the identification headers first, then the
	 * other headers, then for each frame the sound up to its end and the frame, the last pages
	 * ending both streams.
	 */
	public static byte[] video() {
		ByteArrayOutputStream ogg = new ByteArrayOutputStream();
		StreamState stream = new StreamState();
		stream.init(1);
		StreamState sound = new StreamState();
		sound.init(2);
		byte[] info = new byte[42];
		info[0] = (byte) 0x80;
		System.arraycopy("theora".getBytes(), 0, info, 1, 6);
		info[7] = 3; // version 3.2.1
		info[8] = 2;
		info[9] = 1;
		info[11] = 320 / 16;
		info[13] = 240 / 16;
		info[15] = 320 >> 8; // picture 320x240
		info[16] = (byte) (320 & 0xff);
		info[19] = (byte) 240;
		info[25] = VIDEO_FPS; // frame rate VIDEO_FPS / 1
		info[29] = 1;
		info[41] = (byte) (6 << 5); // key frame shift 6
		page(ogg, stream, info, 0, false);
		page(ogg, sound, VorbisWriter.identification(VIDEO_SOUND_RATE), 0, false);
		byte[] comment = new byte[15];
		comment[0] = (byte) 0x81;
		System.arraycopy("theora".getBytes(), 0, comment, 1, 6);
		page(ogg, stream, comment, 0, false);
		byte[] setup = new byte[8];
		setup[0] = (byte) 0x82;
		System.arraycopy("theora".getBytes(), 0, setup, 1, 6);
		page(ogg, stream, setup, 0, false);
		page(ogg, sound, VorbisWriter.comment(), 0, false);
		page(ogg, sound, VorbisWriter.oggSetup(), 0, false);
		int packets = VorbisWriter.packetCount(VIDEO_SOUND_RATE * VIDEO_FRAMES / VIDEO_FPS);
		int packet = 0;
		for (int frame = 1; frame <= VIDEO_FRAMES; frame++) {
			// The sound's packets up to the frame's end, a page; each granule counts the samples so far.
			int until = frame == VIDEO_FRAMES ? packets : VorbisWriter.packetCount(VIDEO_SOUND_RATE * frame / VIDEO_FPS);
			for (; packet < until; packet++) {
				sound.packetin(packet(VorbisWriter.audioPacket(), (long) packet * VorbisWriter.PACKET_SAMPLES, packet == packets - 1));
			}
			flush(ogg, sound);
			// A key frame (first byte's top two bits clear); its granule counts key frames from 1.
			page(ogg, stream, new byte[] {0}, (long) frame << 6, frame == VIDEO_FRAMES);
		}
		return ogg.toByteArray();
	}

	private static void page(ByteArrayOutputStream ogg, StreamState stream, byte[] data, long granule, boolean last) {
		stream.packetin(packet(data, granule, last));
		flush(ogg, stream);
	}

	private static Packet packet(byte[] data, long granule, boolean last) {
		Packet packet = new Packet();
		packet.packet_base = data;
		packet.packet = 0;
		packet.bytes = data.length;
		packet.granulepos = granule;
		packet.e_o_s = last ? 1 : 0;
		return packet;
	}

	/** Writes the stream's queued packets as pages. */
	private static void flush(ByteArrayOutputStream ogg, StreamState stream) {
		Page page = new Page();
		while (stream.flush(page) != 0) {
			ogg.write(page.header_base, page.header, page.header_len);
			ogg.write(page.body_base, page.body, page.body_len);
		}
	}

	/**
	 * A cut-scene as SceneLoader.prepare reads it: its base (header op 0, then 255), no records,
	 * helpers, slots, positions or layouts, then its tasks, each a key byte (ScriptOpcode), its
	 * start cycle and its own fields: var 0 set to 5 (EntryBinding), 3 added to it (CounterTask),
	 * copied to var 1 (CopyTask), a wait of 10 cycles (WaitTask), the base moved (ZoneTask), and the
	 * end, back to the game (StateTask 2).
	 */
	public static byte[] cutscene(int baseX, int baseY) {
		return write(out -> {
			out.writeByte(0);
			out.writeInt(baseX);
			out.writeInt(baseY);
			out.writeByte(255);
			out.write(new byte[] {0, 0, 0, 0, 0}); // records, helpers, slots, positions, layouts
			out.writeByte(6); // tasks
			out.writeByte(60); // EntryBinding, a varp (id 23)
			out.writeInt(0);
			out.writeInt(0);
			out.writeByte(5);
			out.writeByte(12); // CounterTask (11)
			out.writeInt(1);
			out.writeInt(0);
			out.writeByte(3);
			out.writeByte(70); // CopyTask (17)
			out.writeInt(2);
			out.writeInt(0);
			out.writeInt(1);
			out.writeByte(10); // WaitTask (18)
			out.writeInt(3);
			out.writeShort(10);
			out.writeByte(22); // ZoneTask (21): due at cycle 4, after the wait at 14
			out.writeInt(4);
			out.writeInt(baseX + 8);
			out.writeInt(baseY + 8);
			out.writeByte(0); // StateTask (24): the end
			out.writeInt(20);
			out.writeByte(2);
		});
	}

	private interface Body {
		void write(DataOutputStream out) throws IOException;
	}

	private static byte[] write(Body body) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			body.write(new DataOutputStream(bytes));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return bytes.toByteArray();
	}

	private static void writeVarLength(ByteArrayOutputStream out, int value) {
		if (value >= 128) {
			out.write(0x80 | value >> 7);
		}
		out.write(value & 0x7f);
	}
}
