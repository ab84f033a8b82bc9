/*
 * Splits an Ogg byte stream into per-stream decoders and paces their decoding against a playback
 * clock. Subclasses supply bytes through readBuffer; fetchNextStream writes them into an
 * OggSyncState, takes out one page at a time, and hands each page, by serial number, to an
 * OggStream in the streams table, creating a Theora, Vorbis, Kate subtitle or NullOggDecoder
 * stream when a page begins a stream. The decode loops then drain packets from the stream whose
 * page was just read: video is limited by withinTimeBudget and audio by the length of its sink.
 * The shared page, packet, started, endOfStream and closed fields carry state from one call to the
 * next. close and its twins call k() on every stream state and on the packet, page and sync state,
 * then mark the demuxer closed; the static script-stack and drag helpers at the end do not touch
 * this state.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggPage;
import jagtheora.ogg.OggStreamState;
import jagtheora.ogg.OggSyncState;

import java.io.IOException;

public abstract class OggMediaDemuxer {

	abstract int fillBuffer(byte[] b) throws IOException;

	/**
	 * Collects the raw bytes written from buffer and yields complete pages through pageOut;
	 * released by close.
	 */
	final OggSyncState syncState;

	/**
	 * One reusable page: after fetchNextStream returns a stream, it holds the page just routed,
	 * and the decode loops read its serial number again when started is true.
	 */
	final OggPage page;

	/**
	 * One packet object reused by every packetOut and decodePacket call in this class, so its
	 * contents only last until the next packetOut.
	 */
	final OggPacket packet;

	/**
	 * Maps a serial number to its OggStream; entries are added only for pages that begin a stream,
	 * and first/next walk all of them.
	 */
	final HashTable streams;

	/**
	 * Sized by the constructor argument; each readBuffer call fills it, and that many bytes are
	 * written to syncState.
	 */
	final byte[] buffer;

	/**
	 * True while the current page's stream has been fetched but not yet fully handled; a decode
	 * loop that returns early leaves it true, so the next call picks the same stream up again from
	 * page.
	 */
	boolean started;

	/**
	 * Set once readBuffer reports -1; from then on fetchNextStream returns null without reading.
	 */
	boolean endOfStream;

	/**
	 * The first Theora stream seen; a later Theora start page does not replace it and goes to the
	 * Vorbis and name checks instead.
	 */
	TheoraDecoder theoraStream;

	/**
	 * From the call sites: returns the number of bytes placed in b, 0 when none are available yet,
	 * or -1 at the end of the data.
	 */
	abstract int readBuffer(byte[] b, int i) throws IOException;

	/**
	 * Returns the stream that owns the next complete page, after feeding that page into the
	 * stream's state, or null when no page can be built. Example: readBuffer returns 0, so null
	 * comes back with endOfStream still false and a later call tries again; a return of -1 sets
	 * endOfStream, and later calls return null at once.
	 */
	OggStream fetchNextStream(int i) throws IOException {
		try {
			if (closed) {
				if (i != -922054931)
					throw new IllegalStateException();
				throw new IllegalStateException();
			}
			if (endOfStream) {
				if (i != -922054931)
					throw new IllegalStateException();
				return null;
			}
			// pageOut gives a value <= 0 until syncState holds a whole page, so more bytes are
			// read until one is ready.
			while (syncState.pageOut(page) <= 0) {
				if (i != -922054931)
					throw new IllegalStateException();
				int read = readBuffer(buffer, 528861120);
				if (-1 == read) {
					if (i != -922054931)
						throw new IllegalStateException();
					endOfStream = true;
					return null;
				}
				if (read == 0) {
					if (i != -922054931) {
						while (true) {}
					}
					return null;
				}
				// A write failure becomes a RuntimeException, which the catch below rewraps with
				// this method's tag.
				if (!syncState.write(buffer, read))
					throw new RuntimeException("");
			}
			int serialNumber = page.getSerialNumber();
			// For a start page, a new stream state is seeded with this page, and its first packet
			// is peeked, not consumed, so that the chosen decoder still receives that packet
			// later.
			if (page.isBOS()) {
				OggStream oggstream;
				if (i != -922054931)
					throw new IllegalStateException();
				OggStreamState streamstate = new OggStreamState(serialNumber);
				if (!streamstate.pageIn(page)) {
					if (i != -922054931) {
						while (true) {}
					}
					throw new IllegalStateException();
				}
				// A start page that yields no packet throws instead of registering a stream.
				if (streamstate.packetPeek(packet) != 1)
					throw new IllegalStateException();
				if (theoraStream == null) {
					if (i != -922054931) {
						while (true) {}
					}
					if (packet.isTheora()) {
						if (i != -922054931) {
							while (true) {}
						}
						theoraStream = new TheoraDecoder(streamstate);
						oggstream = theoraStream;
						// The Theora stream is registered and returned at once, skipping the
						// Vorbis and name checks.
						streams.put(oggstream, serialNumber);
						return oggstream;
					}
				}
				if (vorbisStream == null && packet.isVorbis()) {
					if (i != -922054931)
						throw new IllegalStateException();
					vorbisStream = new VorbisDecoder2(streamstate);
					oggstream = vorbisStream;
				} else {
					// the codec name follows the header's first byte
					byte[] data = packet.getData();
					// Example: bytes 'k','a','t','e' after the first, followed by a byte that is
					// not a letter or digit, build "kate" and select SubtitleDecoder; any other
					// name gets a NullOggDecoder, which still registers so that later pages with
					// this serial are accepted.
					StringBuilder stringbuilder = new StringBuilder();
					for (int index = 1; index < data.length; index++) {
						if (i != -922054931) {
							while (true) {}
						}
						if (!Character.isLetterOrDigit((char) data[index]))
							break;
						stringbuilder.append((char) data[index]);
					}
					if (stringbuilder.toString().equals("kate")) {
						if (i != -922054931)
							throw new IllegalStateException();
						oggstream = new SubtitleDecoder(streamstate);
					} else
						oggstream = new NullOggDecoder(streamstate);
				}
				streams.put(oggstream, serialNumber);
				return oggstream;
			}
			// For a page that continues a stream, the stream is looked up by serial and the page
			// is appended to its state, where its packets wait for a decode loop.
			OggStream oggstream = (OggStream) streams.get(serialNumber);
			if (!oggstream.streamState.pageIn(page)) {
				if (i != -922054931) {
					while (true) {}
				}
				throw new IllegalStateException();
			}
			return oggstream;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.k(" + ')');
		}
	}

	static final int MAX_PACKETS_PER_TURN = 50;

	static final int MAX_FRAMES_PER_TURN = 10;

	/**
	 * The first Vorbis stream seen; while it is set, getTimePosition takes its time from audio,
	 * and the loops hold back when its sink is full.
	 */
	VorbisDecoder2 vorbisStream;

	/**
	 * setPauseState and setPausedFlag invert this field on each call; the decode loops return at
	 * once while it is true.
	 */
	boolean paused;

	/**
	 * The requested subtitle style name, which selectKate applies again after subtitle packets are
	 * decoded, so that a matching stream decoded later can still be picked.
	 */
	String kateName;

	/**
	 * The subtitle stream whose style name equals kateName, or null.
	 */
	SubtitleDecoder kateStream;

	/**
	 * One scheduling turn. It fetches the next page's stream, or, when started is true, uses the
	 * stream of the page still held, then handles it by kind. A Vorbis page decodes audio packets
	 * until the sink holds 50 entries or video moves forward. A subtitle page drains the subtitle
	 * streams. Any other non-Theora page has all its queued packets decoded. A Theora page without
	 * audio decodes up to 10 frames and returns. Returning before started is cleared keeps the
	 * same stream for the next call.
	 */
	public void decodeLoop(int i) throws IOException {
		try {
			if (paused) {
				if (i <= -838878768) {
					while (true) {}
				}
				return;
			}
			while (!closed) {
				if (i <= -838878768)
					throw new IllegalStateException();
				OggStream oggstream;
				if (!started) {
					if (i <= -838878768)
						throw new IllegalStateException();
					oggstream = fetchNextStream(-922054931);
					// No page could be built; if the data has ended, whatever is still queued in
					// the streams is flushed.
					if (oggstream == null) {
						if (i <= -838878768)
							return;
						if (endOfStream)
							drainAllStreams(-2045786653);
						return;
					}
					if (null == oggstream) {
						if (i <= -838878768)
							return;
						throw new IllegalStateException();
					}
					started = true;
				} else
					oggstream = (OggStream) streams
							.get(page.getSerialNumber());
				if (vorbisStream == oggstream) {
					if (i <= -838878768)
						return;
					// Example: a sink length of 50 or more returns with started still true, so the
					// next turn comes back to this Vorbis stream without reading a new page.
					if (vorbisStream.getSinkLength(-428418075) >= 50)
						return;
					while (vorbisStream.streamState.packetOut(packet) == 1) {
						if (i <= -838878768)
							throw new IllegalStateException();
						vorbisStream.decodePacket(packet, 454416820);
						// Subtitles are drained after each audio packet, because audio advances
						// the clock that drainKateStreams compares with each cue's start time.
						drainKateStreams(-323132685);
						if (theoraStream != null) {
							if (i <= -838878768)
								throw new IllegalStateException();
							// d records the video time before up to 10 frames are pulled; if any
							// frame moved it forward, the turn ends so that audio and video
							// alternate.
							double d = theoraStream.getTime(21472560);
							for (int frame = 0; frame < 10; frame++) {
								if (i <= -838878768) {
									while (true) {}
								}
								if (!withinTimeBudget((byte) 65))
									break;
								if (i <= -838878768)
									return;
								drainTheoraPackets(411103265);
								if (closed)
									return;
							}
							if (d < theoraStream.getTime(21472560)) {
								if (i <= -838878768)
									throw new IllegalStateException();
								return;
							}
						}
						if (vorbisStream.getSinkLength(808138169) >= 50) {
							if (i <= -838878768)
								return;
							return;
						}
					}
				} else if (oggstream instanceof SubtitleDecoder) {
					if (i <= -838878768) {
						while (true) {}
					}
					drainKateStreams(-987589566);
				} else if (theoraStream != oggstream) {
					if (i <= -838878768) {
						while (true) {}
					}
					// Every packet queued for this stream is decoded at once, since only audio and
					// video are paced.
					while (oggstream.streamState.packetOut(packet) == 1) {
						if (i <= -838878768)
							return;
						if (1 == oggstream.packetCount * -1883462607) {
							if (i <= -838878768) {
								while (true) {}
							}
							if (oggstream instanceof SubtitleDecoder) {
								if (i <= -838878768) {
									while (true) {}
								}
								selectKate(kateName, 190354149);
							}
						}
						oggstream.decodePacket(packet, 454416820);
					}
				} else if (vorbisStream == null) {
					if (i <= -838878768) {
						while (true) {}
					}
					// With no audio, video is paced by its frame rate alone, and at most 10 frames
					// are decoded per turn.
					if (!paused) {
						if (i <= -838878768)
							return;
						for (int frame = 0; frame < 10; frame++) {
							if (i <= -838878768)
								return;
							if (!withinTimeBudget((byte) 93))
								break;
							drainTheoraPackets(-1626462848);
							if (closed) {
								if (i <= -838878768)
									throw new IllegalStateException();
								return;
							}
						}
						return;
					}
				}
				// The stream is fully handled, so the next pass fetches a new page. A Theora page
				// with audio present also reaches this point, and its packets wait until
				// drainTheoraPackets needs them.
				started = false;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.d(" + ')');
		}
	}

	/**
	 * Reads pages until the Theora stream yields a packet, then decodes that one frame. Pages read
	 * for other streams only queue packets in their states, except that the selected subtitle
	 * stream is drained right away. If no page is available, it returns without decoding, and at
	 * the end of the data it first flushes everything through drainAllStreams.
	 */
	void drainTheoraPackets(int i) throws IOException {
		try {
			while (theoraStream.streamState.packetOut(packet) != 1) {
				if (i >= 1731412547) {
					while (true) {}
				}
				OggStream oggstream = fetchNextStream(-922054931);
				if (null == oggstream) {
					if (i >= 1731412547) {
						while (true) {}
					}
					if (endOfStream)
						drainAllStreams(-2069798451);
					return;
				}
				if (kateStream == oggstream) {
					if (i >= 1731412547) {
						while (true) {}
					}
					drainKateStreams(-1980895130);
				}
			}
			theoraStream.decodePacket(packet, 454416820);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.b(" + ')');
		}
	}

	/**
	 * Walks every stream in the table and decodes the queued packets of each SubtitleDecoder under
	 * the start-time rule below, then applies the kateName selection again.
	 */
	void drainKateStreams(int i) {
		try {
			for (OggStream oggstream = (OggStream) streams.first((byte) 54);
				 null != oggstream;
				 oggstream = (OggStream) streams
						 .next(1597281685)) {
				if (oggstream instanceof SubtitleDecoder) {
					SubtitleDecoder subtitledecoder = (SubtitleDecoder) oggstream;
					while (true) {
						// Once packetCount, scaled as shown, exceeds 8, a packet is decoded only
						// while the playback time is past the subtitle's time. Below that, every
						// queued packet is decoded.
						if (-1883462607 * subtitledecoder.packetCount > 8) {
							if (!(getTimePosition(230795385)
									> subtitledecoder.getStartTime(73730167)))
								break;
							if (i >= 64920076)
								return;
						}
						// packetOut only runs after the time test has passed, so a cue that is not
						// yet due stays queued in the stream state for a later call.
						if (subtitledecoder.streamState.packetOut(packet) != 1)
							break;
						if (i >= 64920076) {
							while (true) {}
						}
						subtitledecoder.decodePacket(packet, 454416820);
					}
				}
			}
			// Newly decoded packets can change style names, so the selection is matched again.
			selectKate(kateName, 166628014);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.r(" + ')');
		}
	}

	/**
	 * Tells whether another video frame may be decoded now. Callers only reach it with
	 * theoraStream set. With audio, once isHeaderDoneFlag is true, a frame is allowed only while
	 * the audio clock is strictly ahead of the video time. Without audio, a frame rate of 0 always
	 * allows one; otherwise the next frame is due 1000 / rate after getLastTime. Example: at 25
	 * frames per second that is 40 after the last frame, in the units of Clock.nextMonotonicTime.
	 */
	boolean withinTimeBudget(byte i) {
		try {
			if (null != vorbisStream) {
				if (theoraStream.isHeaderDoneFlag((byte) -32)) {
					if (!(getTimePosition(-90762291) > (theoraStream.getTime(21472560))))
						return false;
					if (i <= 6) {
						while (true) {}
					}
				}
				return true;
			}
			double d = theoraStream.getFrameRate(-2068341218);
			if (0.0 != d) {
				if (i <= 6) {
					while (true) {}
				}
				if (!(Clock.nextMonotonicTime(586827802) >= (theoraStream
						.getLastTime(2129323185)
						+ 1000.0 / d)))
					return false;
				if (i <= 6)
					throw new IllegalStateException();
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.p(" + ')');
		}
	}

	abstract int readStream(byte[] bs) throws IOException;

	/**
	 * Runs once the data has ended. It decodes every queued packet of every non-Theora stream,
	 * then up to 10 Theora frames while the time budget allows. When the Theora queue runs empty,
	 * the demuxer closes itself. Without a Theora stream it returns without closing.
	 */
	void drainAllStreams(int i) {
		try {
			for (OggStream oggstream = (OggStream) streams.first((byte) 87);
				 null != oggstream;
				 oggstream = (OggStream) streams
						 .next(1597281685)) {
				if (i >= -1609282789)
					return;
				if (theoraStream == oggstream) {
					if (i >= -1609282789)
						throw new IllegalStateException();
				} else {
					while (oggstream.streamState.packetOut(packet) == 1) {
						if (i >= -1609282789) {
							while (true) {}
						}
						oggstream.decodePacket(packet, 454416820);
					}
				}
			}
			if (null == theoraStream) {
				if (i >= -1609282789) {
					while (true) {}
				}
				return;
			}
			for (int frame = 0;
				 frame < 10 && withinTimeBudget((byte) 88);
				 frame++) {
				if (i >= -1609282789)
					throw new IllegalStateException();
				if (theoraStream.streamState.packetOut(packet) != 1) {
					// At the end of the data an empty video queue means playback is over, so every
					// decoder and ogg object is released.
					close(707724093);
					return;
				}
				theoraStream.decodePacket(packet, 454416820);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.o(" + ')');
		}
	}

	/**
	 * Reports completion only after the data has ended or the demuxer has closed, and the audio
	 * sink, if there is one, is empty. Example: with endOfStream true and a sink length of 3, it
	 * stays false until the sink drains.
	 */
	public boolean isDone() {
		if (!closed && !endOfStream)
			return false;
		if (vorbisStream != null && vorbisStream.getSinkLength(-747207708) > 0)
			return false;
		return true;
	}

	public TheoraDecoder getTheora(int i) {
		try {
			return theoraStream;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.x(" + ')');
		}
	}

	/**
	 * The audio time is preferred over the video time, and 0.0 is returned before either stream
	 * exists.
	 */
	public double getTimePosition(int i) {
		try {
			if (null != vorbisStream)
				return vorbisStream.getPlaybackTime((byte) -76);
			if (null != theoraStream)
				return theoraStream.getTime(21472560);
			return 0.0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.g(" + ')');
		}
	}

	public VorbisDecoder2 getVorbis(int i) {
		try {
			return vorbisStream;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.s(" + ')');
		}
	}

	/**
	 * Same test as isDone: the end or close has been reached, and any audio sink holds nothing.
	 */
	public boolean isEndReached(byte i) {
		try {
			if (!closed) {
				if (i == 55) {
					while (true) {}
				}
				if (!endOfStream) {
					if (i == 55)
						throw new IllegalStateException();
					return false;
				}
			}
			if (vorbisStream != null) {
				if (i == 55)
					throw new IllegalStateException();
				if (vorbisStream.getSinkLength(689457945) > 0)
					return false;
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.u(" + ')');
		}
	}

	/**
	 * Does nothing if already closed. Otherwise it closes each stream and calls k() on its state,
	 * then calls k() on the shared packet, page and sync state, and sets closed so that
	 * fetchNextStream throws and the decode loops stop.
	 */
	public void close(int i) {
		try {
			if (closed) {
				if (i != 707724093) {
					while (true) {}
				}
				return;
			}
			for (OggStream oggstream = (OggStream) streams.first((byte) 93);
				 null != oggstream;
				 oggstream = (OggStream) streams
						 .next(1597281685)) {
				if (i != 707724093) {
					while (true) {}
				}
				oggstream.close((byte) -32);
				oggstream.streamState.k();
			}
			packet.k();
			page.k();
			syncState.k();
			closed = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.a(" + ')');
		}
	}

	/**
	 * Once true it stays true: no method here clears it.
	 */
	boolean closed;

	static FontRenderer registry;

	/**
	 * If an audio sink exists, its SampleStream receives bool; paused itself is inverted on every
	 * call.
	 */
	public void setPauseState(boolean bool, byte i) {
		try {
			if (null != vorbisStream) {
				SampleStream samplestream = vorbisStream.getSinkAt(136596797);
				if (samplestream != null) {
					if (i == 0)
						return;
					samplestream.setPaused(bool, 591424555);
				}
			}
			paused = !paused;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.h(" + ')');
		}
	}

	public SubtitleDecoder getSelectedKate(short i) {
		try {
			return kateStream;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.l(" + ')');
		}
	}

	abstract int readSome(byte[] bs) throws IOException;

	abstract int readRaw(byte[] bs) throws IOException;

	/**
	 * Does the same scheduling turn as decodeLoop: a return before started is cleared resumes the
	 * same stream on the next call, and audio is capped at a sink length of 50 and video at 10
	 * frames per turn.
	 */
	public void decodeAll() throws IOException {
		if (paused)
			return;
		while (!closed) {
			OggStream oggstream;
			if (!started) {
				oggstream = fetchNextStream(-922054931);
				if (oggstream == null) {
					if (endOfStream)
						drainAllStreams(-1780097573);
					return;
				}
				if (null == oggstream)
					throw new IllegalStateException();
				started = true;
			} else
				oggstream = (OggStream) streams
						.get(page.getSerialNumber());
			if (vorbisStream == oggstream) {
				if (vorbisStream.getSinkLength(-827995983) >= 50)
					return;
				while (1 == vorbisStream.streamState.packetOut(packet)) {
					vorbisStream.decodePacket(packet, 454416820);
					drainKateStreams(-2066586084);
					if (theoraStream != null) {
						double d = theoraStream.getTime(21472560);
						for (int i = 0;
							 (i < 10
									  && (withinTimeBudget((byte) 46)));
							 i++) {
							drainTheoraPackets(-1441616253);
							if (closed)
								return;
						}
						if (d < theoraStream.getTime(21472560))
							return;
					}
					if (vorbisStream.getSinkLength(219235205) >= 50)
						return;
				}
			} else if (oggstream instanceof SubtitleDecoder)
				drainKateStreams(-2017667597);
			else if (theoraStream != oggstream) {
				while (oggstream.streamState.packetOut(packet) == 1) {
					if (1 == (oggstream.packetCount
							  * -1883462607)
						&& (oggstream instanceof SubtitleDecoder))
						selectKate(kateName, 243080823);
					oggstream.decodePacket(packet, 454416820);
				}
			} else if (vorbisStream == null && !paused) {
				for (int i = 0;
					 (i < 10
							  && (withinTimeBudget((byte) 126)));
					 i++) {
					drainTheoraPackets(99657740);
					if (closed)
						return;
				}
				return;
			}
			started = false;
		}
	}

	/**
	 * Records the name and selects the subtitle stream whose style name equals it. A null name
	 * clears the selection. A current selection whose style name still matches is kept. Otherwise
	 * the first matching SubtitleDecoder in the table is picked, and kateStream stays null if none
	 * matches.
	 */
	public void selectKate(String string, int i) {
		try {
			kateName = string;
			if (kateName == null) {
				if (i == 296418760)
					throw new IllegalStateException();
				kateStream = null;
				return;
			}
			if (null != kateStream) {
				if (i == 296418760)
					return;
				if (!kateName
						.equals(kateStream.getStyleName((byte) 20))) {
					if (i == 296418760) {
						while (true) {}
					}
					kateStream = null;
				}
			}
			if (kateStream == null) {
				for (OggStream oggstream = (OggStream) streams.first((byte) -93);
					 oggstream != null;
					 oggstream = (OggStream) streams.next(1597281685)) {
					if (i == 296418760)
						throw new IllegalStateException();
					if (oggstream instanceof SubtitleDecoder) {
						if (i == 296418760) {
							while (true) {}
						}
						SubtitleDecoder subtitledecoder
							= (SubtitleDecoder) oggstream;
						if (kateName.equals
							(subtitledecoder.getStyleName((byte) 13))) {
							if (i == 296418760)
								throw new IllegalStateException();
							kateStream = subtitledecoder;
							return;
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw (ErrorWrapper.wrapException
					(runtimeexception, "ny.v(" + ')'));
		}
	}

	public SubtitleDecoder getKateSelection() {
		return kateStream;
	}

	/**
	 * Releases the streams and ogg objects as close does, but only when not already closed.
	 */
	public void shutdownStreams() {
		if (!closed) {
			for (OggStream oggstream = (OggStream) streams.first((byte) -69);
				 null != oggstream;
				 oggstream = (OggStream) streams
						 .next(1597281685)) {
				oggstream.close((byte) -62);
				oggstream.streamState.k();
			}
			packet.k();
			page.k();
			syncState.k();
			closed = true;
		}
	}

	/**
	 * Fails with a RuntimeException unless the shared TextDefinition handle reports a "jagtheora"
	 * entry; otherwise it allocates an i-byte read buffer and fresh sync, page and packet objects.
	 */
	OggMediaDemuxer(int i) {
		try {
			if (!(TextDefinition.getSharedHandle((short) -11631).checkEntry
					("jagtheora", -1876565110)))
				throw new RuntimeException("");
			buffer = new byte[i];
			syncState = new OggSyncState();
			page = new OggPage();
			packet = new OggPacket();
			streams = new HashTable(8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.<init>(" + (')'));
		}
	}

	/**
	 * Routes pages and creates decoders by the same rules as fetchNextStream: it reads until a
	 * page is ready, registers a new decoder for a start page, and appends any other page to the
	 * state of its stream.
	 */
	OggStream readNextStream() throws IOException {
		if (closed)
			throw new IllegalStateException();
		if (endOfStream)
			return null;
		while (syncState.pageOut(page) <= 0) {
			int read = readBuffer(buffer, -1967517347);
			if (-1 == read) {
				endOfStream = true;
				return null;
			}
			if (read == 0)
				return null;
			if (!syncState.write(buffer, read))
				throw new RuntimeException("");
		}
		int serialNumber = page.getSerialNumber();
		if (page.isBOS()) {
			OggStreamState streamstate = new OggStreamState(serialNumber);
			if (!streamstate.pageIn(page))
				throw new IllegalStateException();
			if (streamstate.packetPeek(packet) != 1)
				throw new IllegalStateException();
			OggStream oggstream;
			if (theoraStream == null && packet.isTheora()) {
				theoraStream = new TheoraDecoder(streamstate);
				oggstream = theoraStream;
			} else if (vorbisStream == null && packet.isVorbis()) {
				vorbisStream = new VorbisDecoder2(streamstate);
				oggstream = vorbisStream;
			} else {
				byte[] data = packet.getData();
				StringBuilder stringbuilder = new StringBuilder();
				for (int index = 1; index < data.length; index++) {
					if (!Character.isLetterOrDigit((char) data[index]))
						break;
					stringbuilder.append((char) data[index]);
				}
				if (stringbuilder.toString().equals("kate"))
					oggstream = new SubtitleDecoder(streamstate);
				else
					oggstream = new NullOggDecoder(streamstate);
			}
			streams.put(oggstream, serialNumber);
			return oggstream;
		}
		OggStream oggstream = (OggStream) streams.get(serialNumber);
		if (!oggstream.streamState.pageIn(page))
			throw new IllegalStateException();
		return oggstream;
	}

	/**
	 * Does the same scheduling turn as decodeAll, with the same limits of a sink length of 50 and
	 * 10 frames per turn.
	 */
	public void decodeUntilDone() throws IOException {
		if (paused)
			return;
		while (!closed) {
			OggStream oggstream;
			if (!started) {
				oggstream = fetchNextStream(-922054931);
				if (oggstream == null) {
					if (endOfStream)
						drainAllStreams(-2015519741);
					return;
				}
				if (null == oggstream)
					throw new IllegalStateException();
				started = true;
			} else
				oggstream = (OggStream) streams
						.get(page.getSerialNumber());
			if (vorbisStream == oggstream) {
				if (vorbisStream.getSinkLength(-1260194895) >= 50)
					return;
				while (1 == vorbisStream.streamState.packetOut(packet)) {
					vorbisStream.decodePacket(packet, 454416820);
					drainKateStreams(-1884504985);
					if (theoraStream != null) {
						double d = theoraStream.getTime(21472560);
						for (int i = 0;
							 (i < 10
									  && (withinTimeBudget((byte) 44)));
							 i++) {
							drainTheoraPackets(1696540165);
							if (closed)
								return;
						}
						if (d < theoraStream.getTime(21472560))
							return;
					}
					if (vorbisStream.getSinkLength(-2016321294) >= 50)
						return;
				}
			} else if (oggstream instanceof SubtitleDecoder)
				drainKateStreams(-358276648);
			else if (theoraStream != oggstream) {
				while (oggstream.streamState.packetOut(packet) == 1) {
					if (1 == (oggstream.packetCount
							  * -1883462607)
						&& (oggstream instanceof SubtitleDecoder))
						selectKate(kateName, 1044415806);
					oggstream.decodePacket(packet, 454416820);
				}
			} else if (vorbisStream == null && !paused) {
				for (int i = 0;
					 (i < 10
							  && (withinTimeBudget((byte) 58)));
					 i++) {
					drainTheoraPackets(-1085307107);
					if (closed)
						return;
				}
				return;
			}
			started = false;
		}
	}

	/**
	 * Releases the streams and ogg objects as close does, but only when not already closed.
	 */
	public void releaseStreams() {
		if (!closed) {
			for (OggStream oggstream = (OggStream) streams.first((byte) -24);
				 null != oggstream;
				 oggstream = (OggStream) streams
						 .next(1597281685)) {
				oggstream.close((byte) 64);
				oggstream.streamState.k();
			}
			packet.k();
			page.k();
			syncState.k();
			closed = true;
		}
	}

	/**
	 * Prefers the audio time, falls back to the video time, and gives 0.0 when neither stream
	 * exists.
	 */
	public double getPlaybackTime() {
		if (null != vorbisStream)
			return vorbisStream.getPlaybackTime((byte) -116);
		if (null != theoraStream)
			return theoraStream.getTime(21472560);
		return 0.0;
	}

	/**
	 * Does the same scheduling turn as decodeAll; the return points leave started set so that the
	 * current stream is resumed.
	 */
	public void decodeFully() throws IOException {
		if (paused)
			return;
		while (!closed) {
			OggStream oggstream;
			if (!started) {
				oggstream = fetchNextStream(-922054931);
				if (oggstream == null) {
					if (endOfStream)
						drainAllStreams(-1775213620);
					return;
				}
				if (null == oggstream)
					throw new IllegalStateException();
				started = true;
			} else
				oggstream = (OggStream) streams
						.get(page.getSerialNumber());
			if (vorbisStream == oggstream) {
				if (vorbisStream.getSinkLength(1231452073) >= 50)
					return;
				while (1 == vorbisStream.streamState.packetOut(packet)) {
					vorbisStream.decodePacket(packet, 454416820);
					drainKateStreams(21324576);
					if (theoraStream != null) {
						double d = theoraStream.getTime(21472560);
						for (int i = 0;
							 (i < 10
									  && (withinTimeBudget((byte) 25)));
							 i++) {
							drainTheoraPackets(296549622);
							if (closed)
								return;
						}
						if (d < theoraStream.getTime(21472560))
							return;
					}
					if (vorbisStream.getSinkLength(2113043380) >= 50)
						return;
				}
			} else if (oggstream instanceof SubtitleDecoder)
				drainKateStreams(-326653958);
			else if (theoraStream != oggstream) {
				while (oggstream.streamState.packetOut(packet) == 1) {
					if (1 == (oggstream.packetCount
							  * -1883462607)
						&& (oggstream instanceof SubtitleDecoder))
						selectKate(kateName, -740808836);
					oggstream.decodePacket(packet, 454416820);
				}
			} else if (vorbisStream == null && !paused) {
				for (int i = 0;
					 (i < 10
							  && (withinTimeBudget((byte) 51)));
					 i++) {
					drainTheoraPackets(1131193693);
					if (closed)
						return;
				}
				return;
			}
			started = false;
		}
	}

	public SubtitleDecoder getActiveKate() {
		return kateStream;
	}

	/**
	 * Passes bool on to the audio sink's SampleStream if there is one, and inverts paused on every
	 * call.
	 */
	public void setPausedFlag(boolean bool) {
		if (null != vorbisStream) {
			SampleStream samplestream = vorbisStream.getSinkAt(438553749);
			if (samplestream != null)
				samplestream.setPaused(bool, -500636220);
		}
		paused = !paused;
	}

	public TheoraDecoder getTheoraStream() {
		return theoraStream;
	}

	/**
	 * Becomes true after the end of the data or a close, once any audio sink is empty.
	 */
	public boolean isFinished() {
		if (!closed && !endOfStream)
			return false;
		if (vorbisStream != null && vorbisStream.getSinkLength(2082321536) > 0)
			return false;
		return true;
	}

	public VorbisDecoder2 getVorbisStream() {
		return vorbisStream;
	}

	public SubtitleDecoder getCurrentKate() {
		return kateStream;
	}

	/**
	 * Pulls pages until the Theora stream has a packet, then decodes one frame, draining the
	 * selected subtitle stream whenever one of its pages arrives.
	 */
	void drainTheoraPacketsLoop() throws IOException {
		while (theoraStream.streamState.packetOut(packet) != 1) {
			OggStream oggstream = fetchNextStream(-922054931);
			if (null == oggstream) {
				if (endOfStream)
					drainAllStreams(-1864814479);
				return;
			}
			if (kateStream == oggstream)
				drainKateStreams(-1815745679);
		}
		theoraStream.decodePacket(packet, 454416820);
	}

	/**
	 * Applies the name as selectKate does: null clears the selection, a matching current stream is
	 * kept, and otherwise the first SubtitleDecoder in the table with that style name is chosen.
	 */
	public void selectKateByName(String string) {
		kateName = string;
		if (kateName == null)
			kateStream = null;
		else {
			if (null != kateStream
				&& !(kateName.equals(kateStream.getStyleName
					((byte) 45))))
				kateStream = null;
			if (kateStream == null) {
				for (OggStream oggstream = (OggStream) streams.first(
					((byte) 33)); oggstream != null;
					 oggstream = ((OggStream)
						 streams.next(1597281685))) {
					if (oggstream instanceof SubtitleDecoder) {
						SubtitleDecoder subtitledecoder
							= ((SubtitleDecoder) oggstream);
						if (kateName.equals
							(subtitledecoder.getStyleName
								((byte) 62))) {
							kateStream = subtitledecoder;
							return;
						}
					}
				}
			}
		}
	}

	void drainKateAll() {
		for (OggStream oggstream = (OggStream) streams.first((byte) 9);
			 null != oggstream;
			 oggstream = (OggStream) streams
					 .next(1597281685)) {
			if (oggstream instanceof SubtitleDecoder) {
				SubtitleDecoder subtitledecoder
					= (SubtitleDecoder) oggstream;
				// Because of short-circuit evaluation, packetOut is only attempted once the count
				// or time test has passed, so a cue that is not yet due stays queued.
				while ((-1883462607 * subtitledecoder.packetCount <= 8
						|| (getTimePosition(-427979275)
								> subtitledecoder.getStartTime(-224892372)))
					   && subtitledecoder.streamState
						   .packetOut(packet) == 1)
					subtitledecoder.decodePacket(packet, 454416820);
			}
		}
		selectKate(kateName, -488890303);
	}

	/**
	 * Decodes subtitle packets under the same count and start-time rule as drainKateAll, then
	 * matches kateName again.
	 */
	void drainKateStreamsAgain() {
		for (OggStream oggstream = (OggStream) streams.first((byte) 50);
			 null != oggstream;
			 oggstream = (OggStream) streams
					 .next(1597281685)) {
			if (oggstream instanceof SubtitleDecoder) {
				SubtitleDecoder subtitledecoder
					= (SubtitleDecoder) oggstream;
				while ((((-1883462607 * subtitledecoder.packetCount)
					 <= 8)
						|| (getTimePosition(-686566291)
								> (subtitledecoder.getStartTime
									(1908252146))))
					   && (subtitledecoder.streamState
							   .packetOut(packet)) == 1)
					subtitledecoder.decodePacket(packet, 454416820);
			}
		}
		selectKate(kateName, 805097136);
	}

	/**
	 * Boolean form of the withinTimeBudget test: the audio clock must be ahead of the video time
	 * once the header flag is set, or, without audio, the frame interval must have passed or the
	 * rate must be 0.
	 */
	boolean isAheadOfClock() {
		if (null != vorbisStream)
			return !theoraStream.isHeaderDoneFlag((byte) 19)
					|| getTimePosition(-724563144) > theoraStream.getTime(21472560);
		double d = theoraStream.getFrameRate(-1926074758);
		return (0.0 == d
				|| Clock.nextMonotonicTime(844382951) >= (theoraStream
								  .getLastTime(2123569221)
							  + 1000.0 / d));
	}

	/**
	 * Flushes every non-Theora stream, then decodes up to 10 frames within the time budget, and
	 * closes the demuxer when the video queue runs empty.
	 */
	void drainNonTheora() {
		for (OggStream oggstream = (OggStream) streams.first((byte) -37);
			 null != oggstream;
			 oggstream = (OggStream) streams
					 .next(1597281685)) {
			if (theoraStream != oggstream) {
				while (oggstream.streamState.packetOut(packet) == 1)
					oggstream.decodePacket(packet, 454416820);
			}
		}
		if (null == theoraStream)
			return;
		for (int i = 0;
			 i < 10 && withinTimeBudget((byte) 11);
			 i++) {
			if (theoraStream.streamState.packetOut(packet) != 1) {
				close(707724093);
				return;
			}
			theoraStream.decodePacket(packet, 454416820);
		}
	}

	/**
	 * Same end-of-data flush as drainNonTheora, including closing once no video packet remains.
	 */
	void drainNonTheoraAgain() {
		for (OggStream oggstream = (OggStream) streams.first((byte) -69);
			 null != oggstream;
			 oggstream = (OggStream) streams
					 .next(1597281685)) {
			if (theoraStream != oggstream) {
				while (oggstream.streamState.packetOut(packet) == 1)
					oggstream.decodePacket(packet, 454416820);
			}
		}
		if (null == theoraStream)
			return;
		for (int i = 0;
			 i < 10 && withinTimeBudget((byte) 116);
			 i++) {
			if (theoraStream.streamState.packetOut(packet) != 1) {
				close(707724093);
				return;
			}
			theoraStream.decodePacket(packet, 454416820);
		}
	}

	/**
	 * Pulls pages until a video packet is queued, then decodes one frame; at the end of the data
	 * it flushes everything through drainAllStreams instead.
	 */
	void drainTheoraPacket() throws IOException {
		while (theoraStream.streamState.packetOut(packet) != 1) {
			OggStream oggstream = fetchNextStream(-922054931);
			if (null == oggstream) {
				if (endOfStream)
					drainAllStreams(-1710971946);
				return;
			}
			if (kateStream == oggstream)
				drainKateStreams(-1029545330);
		}
		theoraStream.decodePacket(packet, 454416820);
	}

	/**
	 * The slot comes from intStackSize after the adjustment shown, minus one, and receives 1 when
	 * the magic panel state is 1 and 0 otherwise.
	 */
	static final void pushBoolSetting(ScriptState scriptstate,
									  int i) {
		try {
			int[] stack = scriptstate.intStack;
			int index
				= ((scriptstate.intStackSize -= 1803142971)
				   * 1830323725) - 1;
			int value;
			if ((ClientRuntime.sessionManager.magicPanel.getState
				 (1710757590)) == 1) {
				if (i <= -828337730)
					return;
				value = 1;
			} else
				value = 0;
			stack[index] = value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.alt(" + (')'));
		}
	}

	/**
	 * Stores client.rootInterface, scaled as shown, into the slot computed the same way as in
	 * pushBoolSetting.
	 */
	static final void pushPlayerCount(ScriptState scriptstate,
									  int i) {
		try {
			scriptstate.intStack[((scriptstate.intStackSize -= 1803142971)
								  * 1830323725)
								 - 1]
				= 809774429 * client.rootInterface;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.anv(" + ')');
		}
	}

	/**
	 * Reads an id from the script stack, looks up its WidgetNode and the WidgetGroup at id >> 16,
	 * and runs the script with both. Example: id 0x00050003 uses group entry 5.
	 */
	static final void callScript(ScriptState scriptstate,
								 byte i) {
		try {
			int id = scriptstate.intStack[((scriptstate.intStackSize
											  -= -1803142971)
											 * 1830323725)];
			WidgetNode interfacedefinition
				= OpcodeMapper.getCachedEntry(id, (short) -19845);
			WidgetGroup parentdefinition
				= ObjectRegistry.cachedEntries[id >> 16];
			DialogHelper.invokeScript(interfacedefinition,
					parentdefinition, scriptstate,
					-720103148);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.gc(" + ')');
		}
	}

	/**
	 * Drives a drag of client.selectedWidget. The mouse offset from the drag origin is clamped
	 * into the view. On release, a drag drops onto dropTarget, and a plain click dispatches input
	 * at the origin. While the button is held, the drag starts once the mouse has moved beyond
	 * dragRange. The scaled fields are used as shown.
	 */
	static final void handleMinimapClick(int i) {
		try {
			ViewRenderer.markSessionSlot(client.selectedWidget,
					1716825242);
			// This counter is compared with the widget's dragThreshold below and with 1 at the
			// end, both scaled as shown.
			PlayerUpdater2.clickTime += 1732439675;
			if (client.dragActive) {
				if (i == 1005430469) {
					while (true) {}
				}
				if (client.dragEnabled) {
					int mouseX = SettingsStore.mouse.getX((byte) 81);
					int mouseY
						= SettingsStore.mouse.getY(-1517241220);
					int x
						= (mouseX
						   - 167675493 * client.dragOriginX);
					int y = (mouseY - -1544250759
									  * client.dragOriginY);
					// Example with scaled values viewMinX 100, viewMaxX 300 and width 50: x is
					// clamped to the range 100 to 350, so 20 becomes 100 and 380 becomes 350.
					if (x < -56165289 * client.viewMinX) {
						if (i == 1005430469) {
							while (true) {}
						}
						x = (-56165289
								 * client.viewMinX);
					}
					if (x + (client.selectedWidget.boundsWidth
								 * 1967249471)
						> (-56165289 * client.viewMinX
						   + 806778457 * client.viewMaxX))
						x = ((806778457 * client.viewMaxX
								  + -56165289 * client.viewMinX)
								 - (1967249471
									* client.selectedWidget.boundsWidth));
					// y is clamped the same way, using viewMinY, viewMaxY and the widget's
					// sizeAsX.
					if (y < 907742645 * client.viewMinY) {
						if (i == 1005430469)
							throw new IllegalStateException();
						y = 907742645 * client.viewMinY;
					}
					if (client.selectedWidget.sizeAsX * -1112022365 + y
						> (client.viewMinY * 907742645
						   + client.viewMaxY * 704182035)) {
						if (i == 1005430469)
							return;
						y = (client.viewMaxY * 704182035
								 + client.viewMinY * 907742645
								 - (-1112022365
									* client.selectedWidget.sizeAsX));
					}
					int eventX;
					int eventY;
					// For the canvas frame (guess) the clamped position is used as it is. For any
					// other target, the position is made relative to the view and the target's
					// offsets are added.
					if (client.canvasFrame == client.dragTarget) {
						if (i == 1005430469)
							return;
						eventX = x;
						eventY = y;
					} else {
						eventX
							= ((x - -56165289 * client.viewMinX)
							   + 535236303 * (client.dragTarget
											  .scrollX));
						eventY
							= ((-580816625
								  * (client.dragTarget.scrollY))
							   + (y - client.viewMinY * 907742645));
					}
					// The button has been released, so the drag or click ends here, and the
					// selection is cleared after the released block.
					if (!(SettingsStore.mouse.isPressed(-1863874511))) {
						if (i == 1005430469)
							return;
						released: {
							if (client.dragStarted) {
								if (i == 1005430469)
									return;
								// guess: the selection twin ActionDispatcher.clearSelection, same guard.
								ActionDispatcher.clearSelection((byte) 1);
								// A widget with an eventTarget gets a ScriptEvent carrying the
								// drop position and dropTarget.
								if (null
									!= (client.selectedWidget
										.eventTarget)) {
									if (i == 1005430469)
										return;
									ScriptEvent scriptevent
										= (new ScriptEvent());
									scriptevent.currentPage
										= client.selectedWidget;
									scriptevent.loadCounter
										= eventX * 75902281;
									scriptevent.progressPercent
										= -913736141 * eventY;
									scriptevent.pendingPage
										= client.dropTarget;
									scriptevent.loadArgs
										= (client.selectedWidget
										   .eventTarget);
									ByteDump.sendPacketBuffer(scriptevent,
											-1972720338);
								}
								if (null != client.dropTarget) {
									if (i == 1005430469)
										throw new IllegalStateException();
									if (client.resolveOverride(client.selectedWidget)
										!= null)
										CacheFiles.sendInteractPacket
											(client.selectedWidget,
											 client.dropTarget,
											 161477915);
								}
							} else {
								// A click with clickState 1, or with isStateValid true, and an
								// entryCount above 2 dispatches input and skips the status check
								// below; otherwise the status check decides. Either way, input is
								// dispatched at most once.
								clickCheck: {
									if (client.clickState * 1350208041 != 1) {
										if (i == 1005430469)
											throw new IllegalStateException();
										if (!PoolableNode.isStateValid(1254689482))
											break clickCheck;
										if (i == 1005430469)
											return;
									}
									if (GameFlags.entryCount * -1730061177 > 2) {
										if (i == 1005430469)
											throw new IllegalStateException();
										SceneLoader.dispatchInput
											(167675493 * client.dragOriginX
												 + client.anchorX * -763111607,
											 client.dragOriginY * -1544250759
												 + 789159883 * client.anchorY,
											 (byte) 16);
										break released;
									}
								}
								if (SceneryDefinition
									.isStatusActive((byte) 57))
									SceneLoader.dispatchInput
										(167675493 * client.dragOriginX
											 + -763111607 * client.anchorX,
										 -1544250759 * client.dragOriginY
											 + client.anchorY * 789159883,
										 (byte) 16);
							}
						}
						client.selectedWidget = null;
						client.dragTarget = null;
					} else {
						// While the button is held, the drag only starts after the threshold time,
						// and then only once dx or dy lies outside the range from minus dragRange
						// to dragRange. Example with a range of 5: dx 6 starts it, while dx 5 with
						// dy -5 does not.
						if (PlayerUpdater2.clickTime * 2010497203
							 > client.selectedWidget.dragThreshold
								* -266209829) {
							if (i == 1005430469)
								return;
							int dx = x - client.anchorX * -763111607;
							int dy = y - client.anchorY * 789159883;
							if (dx <= -350614731
									  * client.selectedWidget.dragRange) {
								if (i == 1005430469)
									throw new IllegalStateException();
								if (dx >= -(-350614731
										  * client.selectedWidget.dragRange)) {
									if (i == 1005430469) {
										while (true) {}
									}
									if (dy <= client.selectedWidget
											.dragRange * -350614731) {
										if (i == 1005430469) {
											while (true) {}
										}
										if (dy < -(client.selectedWidget
												.dragRange * -350614731))
											client.dragStarted = true;
									} else
										client.dragStarted = true;
								} else
									client.dragStarted = true;
							} else
								client.dragStarted = true;
						}
						// While dragging, a widget with an alternateTarget receives a ScriptEvent
						// with the current position on every call.
						if (null != (client.selectedWidget
							.alternateTarget)
							&& client.dragStarted) {
							if (i == 1005430469)
								return;
							ScriptEvent scriptevent
								= new ScriptEvent();
							scriptevent.currentPage
								= client.selectedWidget;
							scriptevent.loadCounter
								= eventX * 75902281;
							scriptevent.progressPercent
								= -913736141 * eventY;
							scriptevent.loadArgs
								= (client.selectedWidget
								   .alternateTarget);
							ByteDump.sendPacketBuffer(scriptevent,
									-2107000071);
						}
					}
					return;
				}
			}
			// With no active drag, the selection is dropped once the counter, scaled, is past 1.
			if (2010497203 * PlayerUpdater2.clickTime > 1) {
				if (i == 1005430469)
					throw new IllegalStateException();
				client.selectedWidget = null;
				client.dragTarget = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.kc(" + ')');
		}
	}

	/**
	 * Reads an item id from the slot after the first adjustment, then writes that item's value,
	 * from spriteCache.getObjectDef and scaled as shown, to the slot after the second adjustment.
	 */
	static final void pushItemValue(ScriptState scriptstate,
									byte i) {
		try {
			int id = scriptstate.intStack[((scriptstate.intStackSize
											   -= -1803142971)
											  * 1830323725)];
			scriptstate.intStack[((scriptstate.intStackSize
								   -= 1803142971)
								  * 1830323725) - 1]
				= ((SceneryDefinition.spriteCache.getObjectDef
					(id, -1589947184)).value
				   * -588227491);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.abh(" + (')'));
		}
	}

	/**
	 * Reads two adjacent stack entries, an id and a packed pair, and passes the id, the two
	 * unpacked coordinates and true to configureView. Example: a packed value of 196642 is (12 <<
	 * 14) | 34, giving 12 and 34.
	 */
	static final void sendRegionLoad(ScriptState scriptstate,
									 int i) {
		try {
			scriptstate.intStackSize -= 688681354;
			int id = scriptstate.intStack[((scriptstate.intStackSize
											   * 1830323725))];
			int packed = scriptstate.intStack[(1 + (scriptstate.intStackSize
											   * 1830323725))];
			// packed holds two 14-bit coordinates
			ArchiveIndex3.configureView(id, packed >> 14 & 0x3fff,
					packed & 0x3fff, true, 200849093);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ny.aed(" + (')'));
		}
	}
}
