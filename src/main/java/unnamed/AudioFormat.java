package unnamed;

import java.util.HashMap;

/**
 * Loads the samples that instruments and sounds play: synthesized effects from one archive, made
 * into clips and resampled to the mixer's rate, and Vorbis samples from the other, decoded a part
 * at a time until the whole sample is there. Each id is loaded once and then served from memory.
 */
public class AudioFormat {

	IndexedCache effectArchive;
	IndexedCache vorbisArchive;
	HashMap<Integer, SampleBuffer> effects = new HashMap<>();
	HashMap<Integer, SampleBuffer> samples = new HashMap<>();
	/** Vorbis samples whose decoding has begun but is not far enough along yet. */
	NodeTable decoders = new NodeTable(256);

	public AudioFormat(IndexedCache effectArchive, IndexedCache vorbisArchive) {
		this.effectArchive = effectArchive;
		this.vorbisArchive = vorbisArchive;
	}

	/**
	 * The synthesized effect with this id, resampled to rates[0] when rates is given, or null while
	 * its file is not in the cache.
	 */
	SampleBuffer getModelByLabel(int id, int[] rates, int guard) {
		SampleBuffer clip = this.effects.get(id);
		if (clip == null) {
			// A missing effect is not stored in the map, so a later call tries the cache again.
			SoundEffect effect = SoundEffect.loadFromCache(this.effectArchive, id, 0);
			if (effect == null) {
				return null;
			}
			AudioClip made = effect.toAudioClip();
			if (rates != null) {
				// Resampling happens once, before caching. The stored clip stays at the first
				// rates[0], and later calls get it whatever rates they pass.
				made = made.decode(new AudioResampler(22050, rates[0]));
			}
			clip = made;
			this.effects.put(id, clip);
		}
		return clip;
	}

	/**
	 * The Vorbis sample with this id, or null while its file is missing or it is not fully decoded
	 * yet; each call decodes a second more.
	 */
	SampleBuffer getAnimByLabel(int id, int[] rates, int guard) {
		SampleBuffer sample = this.samples.get(id);
		if (sample != null) {
			return sample;
		}
		VorbisDecoder decoder = (VorbisDecoder) this.decoders.get(id);
		if (decoder == null) {
			// The decoder is kept in decoders under the id across calls, so decoding resumes where
			// the last call stopped.
			decoder = VorbisDecoder.loadById(this.vorbisArchive, id);
			if (decoder == null) {
				return null;
			}
			this.decoders.put(decoder, id);
		}
		sample = decoder.toVertexData();
		// Only a fully decoded sample is handed out, so callers ask again until it is.
		if (sample == null || decoder.hasMore()) {
			return null;
		}
		// The decoder leaves decoders once its sample is stored, so the table holds only samples
		// still in progress.
		decoder.unlink();
		this.samples.put(id, sample);
		return sample;
	}

	/**
	 * Scrolls the component to (x, y): the offsets its children are drawn and hit-tested at
	 * (WidgetRenderer, client), which nothing else sets; the component is then redrawn. Called by
	 * the op that pops x, y and the component id (ScriptStateNode.runOperation). Written from the
	 * readers of scrollX and scrollY; that the position is stored without clamping is a guess, as
	 * no scroll size is known to this code.
	 */
	static void copyRange(WidgetNode node, int x, int y, int guard) {
		node.scrollX = x * 788084783;
		node.scrollY = y * 1253793263;
		ViewRenderer.markSessionSlot(node, 1129499276);
	}
}
