/*
 * Mixes the voices of a MidiSynthesizer into an int sample buffer, or advances them by a sample
 * count without writing anything. Each pass first mixes or skips output, which holds envelopes
 * still fading after a crossfade, then walks voices and splits each voice's range at its
 * fadeLength boundary, where owner.renderVoice takes over. On channels whose owner.channelFlags
 * entry has bit 4 set, and whose voice has a negative releasePosition, a 20-bit fixed-point phase
 * advances by a rate from owner.controllerValues. Each time that phase wraps, voice.stream is
 * replaced by a new view of voice.sample and the old stream is crossfaded out. The child accessors
 * walk voices through the queue's own cursor, so nextSibling continues from wherever the last
 * first or next call left it.
 */
package unnamed;

public class SoundMixer extends AudioNode {

    /**
     * Source of per-channel flags, controller values and detune, and the place that decides when a
     * voice is finished and renders event boundaries.
     */
    MidiSynthesizer owner;
    /**
     * MixChannel nodes, walked in queue order by every mix, skip and child-accessor method.
     */
    NodeQueue voices;
    /**
     * Holds old envelopes handed off during a crossfade; every pass mixes or skips it first so
     * those tails cover the same sample range as the voices.
     */
    SampleOutput output;

    /**
     * Follows the same steps as mix, but a RuntimeException here is not wrapped by ErrorReporter.
     */
    void readSamples(int[] samples, int offset, int length) {
        output.mix(samples, offset, length);
        for (MixChannel voice = (MixChannel)voices.first((byte) -92); voice != null; voice = (MixChannel)voices.next(613929947)) {
            if (!owner.isVoiceFinished(voice, (byte) -72)) {
                int pos = offset;
                int remaining = length;
                while (true) {
                    // The rest of the range ends before the voice's next fadeLength boundary, so
                    // it is rendered in one piece and fadeLength is updated for the samples
                    // consumed.
                    if (remaining <= voice.fadeLength * 1079386373) {
                        renderSegment(voice, samples, pos, remaining, remaining + pos, -1053066529);
                        voice.fadeLength -= -918912051 * remaining;
                        break;
                    }
                    // Otherwise only the samples up to the boundary are rendered here, and pos and
                    // remaining move past them.
                    renderSegment(voice, samples, pos, 1079386373 * voice.fadeLength, remaining + pos, -641624602);
                    pos += 1079386373 * voice.fadeLength;
                    remaining -= 1079386373 * voice.fadeLength;
                    // At the boundary the synthesizer renders from pos onward. A true result ends
                    // this voice's work for the pass; false loops again with whatever fadeLength
                    // now holds.
                    if (owner.renderVoice(voice, samples, pos, remaining, 1926834913)) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the first voice's stream. If that voice has no stream, nextSibling looks further; an
     * empty queue gives null.
     */
    @Override
    AudioNode firstChild() {
        try {
            MixChannel voice = (MixChannel)voices.first((byte) -95);
            if (voice == null) {
                return null;
            }
            if (null != voice.stream) {
                return voice.stream;
            }
            return nextSibling();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aia.k(" + ')');
        }
    }

    /**
     * Advances the shared queue cursor and skips voices whose stream is null; null is returned
     * once the queue runs out.
     */
    @Override
    AudioNode nextSibling() {
        try {
            while (true) {
                MixChannel voice = (MixChannel)voices.next(575450149);
                if (null == voice) {
                    return null;
                }
                if (null != voice.stream) {
                    return voice.stream;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aia.d(" + ')');
        }
    }

    /**
     * Same algorithm as renderSegment without the guard checks: it mixes length samples of one
     * voice into samples at offset, and end bounds how far a replaced stream is mixed.
     */
    void renderStretched(MixChannel voice, int[] samples, int offset, int length, int end) {
        if ((owner.channelFlags[1164534931 * voice.channel] & 4) != 0 && 1507718771 * voice.releasePosition < 0) {
            // Phase steps per output sample. The divisions below by rate assume the integer
            // division leaves it nonzero.
            int rate = owner.controllerValues[1164534931 * voice.channel] / SampleMixer.sampleRate;
            while (true) {
                // Samples left before phase reaches 1048576, rounded up. For example, rate 1000
                // and phase 0 give (1000 + 1048575) / 1000 = 1049.
                int chunk = (rate + 1048575 - -1234191147 * voice.phase) / rate;
                if (chunk > length) {
                    // The wrap falls beyond this range. phase moves rate per sample, and the final
                    // mix after the loop renders these samples from the current stream.
                    voice.phase += -1771856771 * (rate * length);
                    break;
                }
                voice.stream.mix(samples, offset, chunk);
                offset += chunk;
                length -= chunk;
                // One full unit of 1048576 is removed, keeping the overshoot as the new phase. In
                // the example, 1049 * 1000 - 1048576 leaves 424.
                voice.phase += -1771856771 * (rate * chunk - 1048576);
                // Crossfade length: the smaller of a hundredth of SampleMixer.sampleRate and
                // 262144 / rate. For example, with sampleRate 22050 and rate 1000 that is min(220,
                // 262) = 220 samples.
                int limit = SampleMixer.sampleRate / 100;
                int cap = 262144 / rate;
                if (cap < limit) {
                    limit = cap;
                }
                Envelope env = voice.stream;
                // With no sample offset on the channel, the new envelope starts from the old one's
                // start value. Otherwise it starts at 0 and glides up over the crossfade length,
                // after the volume is refreshed.
                if (0 == owner.channelDetune[1164534931 * voice.channel]) {
                    voice.stream = voice.sample.createView(
                            env.getDirectionAbs(-1773528901),
                            env.getStartValue((byte) 81),
                            env.getPitchChecked(-609213202));
                } else {
                    voice.stream = voice.sample.createView(env.getDirectionAbs(-1736420864), 0, env.getPitchChecked(2144644547));
                    owner.updateVoiceVolume(voice, voice.instrument.delays[-257901075 * voice.note] < 0, 110675572);
                    voice.stream.glideFixed(limit, env.getStartValue((byte) 72), -2083361929);
                }
                // The loop index is set on the new stream only; the old one keeps its own.
                if (voice.instrument.delays[-257901075 * voice.note] < 0) {
                    voice.stream.setLoopIndex(-1, (byte) -90);
                }
                // The old stream settles over limit samples and is mixed all the way to end, not
                // just to offset + length, because it no longer belongs to the voice. If it still
                // has steps left afterwards, output takes it so later passes finish it.
                env.settleTo(limit, 846988908);
                env.mix(samples, offset, end - offset);
                if (env.hasSteps((byte) 0)) {
                    output.addSource(env);
                }
            }
        }
        // Renders whatever is left, which is the whole range when the channel lacks bit 4 or the
        // voice has a nonnegative releasePosition.
        voice.stream.mix(samples, offset, length);
    }

    /**
     * Main render entry point: adds length samples of output and of every unfinished voice into
     * samples starting at offset. Voices that isVoiceFinished reports as finished are passed over.
     */
    @Override
    void mix(int[] samples, int offset, int length) {
        try {
            // output goes first so handed-off tails cover the same range as the voices mixed after
            // it.
            output.mix(samples, offset, length);
            for (MixChannel voice = (MixChannel)voices.first((byte) -111); voice != null; voice = (MixChannel)voices.next(690947017)) {
                if (!owner.isVoiceFinished(voice, (byte) -97)) {
                    int pos = offset;
                    int remaining = length;
                    while (true) {
                        if (remaining <= voice.fadeLength * 1079386373) {
                            // end is pos + remaining, so a crossfaded-out stream inside
                            // renderSegment is mixed to the end of the range.
                            renderSegment(voice, samples, pos, remaining, pos + remaining, -2100117633);
                            voice.fadeLength -= -918912051 * remaining;
                            break;
                        }
                        // This segment stops at the boundary, but end still reaches pos +
                        // remaining so any swapped-out stream fades across the whole rest of the
                        // range.
                        renderSegment(voice, samples, pos, 1079386373 * voice.fadeLength, remaining + pos, -1837628100);
                        pos += 1079386373 * voice.fadeLength;
                        remaining -= voice.fadeLength * 1079386373;
                        if (owner.renderVoice(voice, samples, pos, remaining, 2008929134)) {
                            break;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aia.p(" + ')');
        }
    }

    /**
     * Advances output and every unfinished voice by count samples without writing audio. It splits
     * at fadeLength boundaries the same way mix does.
     */
    @Override
    void skip(int count) {
        try {
            output.skip(count);
            for (MixChannel voice = (MixChannel)voices.first((byte) -2); voice != null; voice = (MixChannel)voices.next(1032445230)) {
                if (!owner.isVoiceFinished(voice, (byte) 47)) {
                    int remaining = count;
                    while (true) {
                        if (remaining <= voice.fadeLength * 1079386373) {
                            skipVoice(voice, remaining, -1795066969);
                            voice.fadeLength -= -918912051 * remaining;
                            break;
                        }
                        skipVoice(voice, 1079386373 * voice.fadeLength, -951515661);
                        remaining -= 1079386373 * voice.fadeLength;
                        // A null buffer and offset 0 are passed because no audio is written during
                        // a skip.
                        if (owner.renderVoice(voice, null, 0, remaining, 1629751290)) {
                            break;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aia.o(" + ')');
        }
    }

    /**
     * Same steps as renderStretched and renderSegment, again without guard checks.
     */
    void renderStretchedAgain(MixChannel voice, int[] samples, int offset, int length, int end) {
        if ((owner.channelFlags[1164534931 * voice.channel] & 4) != 0 && 1507718771 * voice.releasePosition < 0) {
            int rate = owner.controllerValues[1164534931 * voice.channel] / SampleMixer.sampleRate;
            while (true) {
                int chunk = (rate + 1048575 - -1234191147 * voice.phase) / rate;
                if (chunk > length) {
                    voice.phase += -1771856771 * (rate * length);
                    break;
                }
                voice.stream.mix(samples, offset, chunk);
                offset += chunk;
                length -= chunk;
                voice.phase += -1771856771 * (rate * chunk - 1048576);
                int limit = SampleMixer.sampleRate / 100;
                int cap = 262144 / rate;
                if (cap < limit) {
                    limit = cap;
                }
                Envelope env = voice.stream;
                if (0 == owner.channelDetune[1164534931 * voice.channel]) {
                    voice.stream = voice.sample.createView(
                            env.getDirectionAbs(-1931156494),
                            env.getStartValue((byte) -30),
                            env.getPitchChecked(-2071511293));
                } else {
                    voice.stream = voice.sample.createView(env.getDirectionAbs(-2135798956), 0, env.getPitchChecked(1136590098));
                    owner.updateVoiceVolume(voice, voice.instrument.delays[-257901075 * voice.note] < 0, -1149577160);
                    voice.stream.glideFixed(limit, env.getStartValue((byte) 28), -699879322);
                }
                if (voice.instrument.delays[-257901075 * voice.note] < 0) {
                    voice.stream.setLoopIndex(-1, (byte) -56);
                }
                env.settleTo(limit, 1169199015);
                env.mix(samples, offset, end - offset);
                if (env.hasSteps((byte) 0)) {
                    output.addSource(env);
                }
            }
        }
        voice.stream.mix(samples, offset, length);
    }

    /**
     * Skips count samples of one voice while keeping its fixed-point phase in step. When the phase
     * wraps, the stream is replaced with a new view, and count becomes the samples to skip on that
     * new stream. No crossfade happens here because nothing is heard.
     */
    void skipVoice(MixChannel voice, int count, int flags) {
        try {
            if ((owner.channelFlags[voice.channel * 1164534931] & 4) != 0) {
                // None of the flags values passed from this class equals this constant, so neither
                // flags branch fires for them.
                if (flags == 829979402) {
                    throw new IllegalStateException();
                }
                if (voice.releasePosition * 1507718771 < 0) {
                    if (flags == 829979402) {
                        return;
                    }
                    // phase is a 20-bit fixed-point position; a full step swaps in a new envelope
                    int rate = owner.controllerValues[voice.channel * 1164534931] / SampleMixer.sampleRate;
                    int chunk = (1048575 + rate - -1234191147 * voice.phase) / rate;
                    // phase keeps only the low 20 bits of its advance. For example, rate 1000,
                    // phase 0 and count 2000 give 2000000 & 0xfffff = 951424.
                    voice.phase = -1771856771 * (count * rate + -1234191147 * voice.phase & 0xfffff);
                    // chunk at or below count means the wrap happened inside this skip. With the
                    // example numbers chunk is 1049, which is at most 2000.
                    if (chunk <= count) {
                        Envelope entry = voice.stream;
                        if (0 == owner.channelDetune[1164534931 * voice.channel]) {
                            voice.stream = voice.sample.createView(
                                    entry.getDirectionAbs(-1801151160),
                                    entry.getStartValue((byte) -44),
                                    entry.getPitchChecked(303687810));
                        } else {
                            voice.stream = voice.sample.createView(entry.getDirectionAbs(-2062589200), 0,
                                    entry.getPitchChecked(-1070160849));
                            owner.updateVoiceVolume(voice, voice.instrument.delays[-257901075 * voice.note] < 0, -421427518);
                        }
                        if (voice.instrument.delays[voice.note * -257901075] < 0) {
                            voice.stream.setLoopIndex(-1, (byte) -42);
                        }
                        // Only the part after the last wrap is skipped on the new stream. In the
                        // example that is 951424 / 1000 = 951 samples.
                        count = -1234191147 * voice.phase / rate;
                    }
                }
            }
            voice.stream.skip(count);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aia.aa(" + ')');
        }
    }

    /**
     * Same steps as skip, without the ErrorReporter wrapping.
     */
    void discardSamples(int count) {
        output.skip(count);
        for (MixChannel voice = (MixChannel)voices.first((byte) -116); voice != null; voice = (MixChannel)voices.next(1017140494)) {
            if (!owner.isVoiceFinished(voice, (byte) 48)) {
                int remaining = count;
                while (true) {
                    if (remaining <= voice.fadeLength * 1079386373) {
                        skipVoice(voice, remaining, 1819337321);
                        voice.fadeLength -= -918912051 * remaining;
                        break;
                    }
                    skipVoice(voice, 1079386373 * voice.fadeLength, 1145264889);
                    remaining -= 1079386373 * voice.fadeLength;
                    if (owner.renderVoice(voice, null, 0, remaining, 1586035921)) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same as skipVoice without the flags check: one voice advances by count samples, with at most
     * one stream swap.
     */
    void advanceVoice(MixChannel voice, int count) {
        if ((owner.channelFlags[voice.channel * 1164534931] & 4) != 0 && voice.releasePosition * 1507718771 < 0) {
            int rate = owner.controllerValues[voice.channel * 1164534931] / SampleMixer.sampleRate;
            int chunk = (1048575 + rate - -1234191147 * voice.phase) / rate;
            voice.phase = -1771856771 * (count * rate + -1234191147 * voice.phase & 0xfffff);
            if (chunk <= count) {
                Envelope entry = voice.stream;
                if (0 == owner.channelDetune[1164534931 * voice.channel]) {
                    voice.stream = voice.sample.createView(
                            entry.getDirectionAbs(-2017037378),
                            entry.getStartValue((byte) -117),
                            entry.getPitchChecked(1165726893));
                } else {
                    voice.stream = voice.sample.createView(entry.getDirectionAbs(-1885126798), 0,
                            entry.getPitchChecked(1287565639));
                    owner.updateVoiceVolume(voice, voice.instrument.delays[-257901075 * voice.note] < 0, 1862907229);
                }
                if (voice.instrument.delays[voice.note * -257901075] < 0) {
                    voice.stream.setLoopIndex(-1, (byte) -1);
                }
                count = -1234191147 * voice.phase / rate;
            }
        }
        voice.stream.skip(count);
    }

    /**
     * Same steps as skip, without the ErrorReporter wrapping.
     */
    void skipRemaining(int count) {
        output.skip(count);
        for (MixChannel voice = (MixChannel)voices.first((byte) -11); voice != null; voice = (MixChannel)voices.next(390083635)) {
            if (!owner.isVoiceFinished(voice, (byte) 37)) {
                int remaining = count;
                while (true) {
                    if (remaining <= voice.fadeLength * 1079386373) {
                        skipVoice(voice, remaining, -944680520);
                        voice.fadeLength -= -918912051 * remaining;
                        break;
                    }
                    skipVoice(voice, 1079386373 * voice.fadeLength, -507861389);
                    remaining -= 1079386373 * voice.fadeLength;
                    if (owner.renderVoice(voice, null, 0, remaining, 1970083888)) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same steps as skip, without the ErrorReporter wrapping.
     */
    void skipBuffered(int count) {
        output.skip(count);
        for (MixChannel voice = (MixChannel)voices.first((byte) -102); voice != null; voice = (MixChannel)voices.next(-423705589)) {
            if (!owner.isVoiceFinished(voice, (byte) 17)) {
                int remaining = count;
                while (true) {
                    if (remaining <= voice.fadeLength * 1079386373) {
                        skipVoice(voice, remaining, 1924516225);
                        voice.fadeLength -= -918912051 * remaining;
                        break;
                    }
                    skipVoice(voice, 1079386373 * voice.fadeLength, 861334107);
                    remaining -= 1079386373 * voice.fadeLength;
                    if (owner.renderVoice(voice, null, 0, remaining, 1590344867)) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same steps as renderStretched.
     */
    void renderStretchedTail(MixChannel voice, int[] samples, int offset, int length, int end) {
        if ((owner.channelFlags[1164534931 * voice.channel] & 4) != 0 && 1507718771 * voice.releasePosition < 0) {
            int rate = owner.controllerValues[1164534931 * voice.channel] / SampleMixer.sampleRate;
            while (true) {
                int chunk = (rate + 1048575 - -1234191147 * voice.phase) / rate;
                if (chunk > length) {
                    voice.phase += -1771856771 * (rate * length);
                    break;
                }
                voice.stream.mix(samples, offset, chunk);
                offset += chunk;
                length -= chunk;
                voice.phase += -1771856771 * (rate * chunk - 1048576);
                int limit = SampleMixer.sampleRate / 100;
                int cap = 262144 / rate;
                if (cap < limit) {
                    limit = cap;
                }
                Envelope env = voice.stream;
                if (0 == owner.channelDetune[1164534931 * voice.channel]) {
                    voice.stream = voice.sample.createView(
                            env.getDirectionAbs(-1775502342),
                            env.getStartValue((byte) -7),
                            env.getPitchChecked(497298189));
                } else {
                    voice.stream = voice.sample.createView(env.getDirectionAbs(-2039340742), 0, env.getPitchChecked(159214102));
                    owner.updateVoiceVolume(voice, voice.instrument.delays[-257901075 * voice.note] < 0, 198993459);
                    voice.stream.glideFixed(limit, env.getStartValue((byte) 86), 1994599722);
                }
                if (voice.instrument.delays[-257901075 * voice.note] < 0) {
                    voice.stream.setLoopIndex(-1, (byte) -58);
                }
                env.settleTo(limit, -370164511);
                env.mix(samples, offset, end - offset);
                if (env.hasSteps((byte) 0)) {
                    output.addSource(env);
                }
            }
        }
        voice.stream.mix(samples, offset, length);
    }

    /**
     * Same lookup as firstChild without the ErrorReporter wrapping; it also resets the queue
     * cursor to the first voice.
     */
    AudioNode getCurrentBuffer() {
        MixChannel voice = (MixChannel)voices.first((byte) -78);
        if (voice == null) {
            return null;
        }
        if (null != voice.stream) {
            return voice.stream;
        }
        return nextSibling();
    }

    /**
     * Same lookup as firstChild, and it moves the shared queue cursor the same way.
     */
    AudioNode peekActiveBuffer() {
        MixChannel voice = (MixChannel)voices.first((byte) -30);
        if (voice == null) {
            return null;
        }
        if (null != voice.stream) {
            return voice.stream;
        }
        return nextSibling();
    }

    /**
     * Same steps as advanceVoice.
     */
    void shiftVoice(MixChannel voice, int count) {
        if ((owner.channelFlags[voice.channel * 1164534931] & 4) != 0 && voice.releasePosition * 1507718771 < 0) {
            int rate = owner.controllerValues[voice.channel * 1164534931] / SampleMixer.sampleRate;
            int chunk = (1048575 + rate - -1234191147 * voice.phase) / rate;
            voice.phase = -1771856771 * (count * rate + -1234191147 * voice.phase & 0xfffff);
            if (chunk <= count) {
                Envelope entry = voice.stream;
                if (0 == owner.channelDetune[1164534931 * voice.channel]) {
                    voice.stream = voice.sample.createView(
                            entry.getDirectionAbs(-2093395802),
                            entry.getStartValue((byte) 40),
                            entry.getPitchChecked(-1086430462));
                } else {
                    voice.stream = voice.sample.createView(entry.getDirectionAbs(-1781517742), 0,
                            entry.getPitchChecked(-1860214134));
                    owner.updateVoiceVolume(voice, voice.instrument.delays[-257901075 * voice.note] < 0, -1131131613);
                }
                if (voice.instrument.delays[voice.note * -257901075] < 0) {
                    voice.stream.setLoopIndex(-1, (byte) -49);
                }
                count = -1234191147 * voice.phase / rate;
            }
        }
        voice.stream.skip(count);
    }

    /**
     * Same steps as advanceVoice, with the two conditions tested as nested ifs.
     */
    void stepVoice(MixChannel voice, int count) {
        if ((owner.channelFlags[voice.channel * 1164534931] & 4) != 0) {
            if (voice.releasePosition * 1507718771 < 0) {
                int rate = owner.controllerValues[voice.channel * 1164534931] / SampleMixer.sampleRate;
                int chunk = (1048575 + rate - -1234191147 * voice.phase) / rate;
                voice.phase = -1771856771 * (count * rate + -1234191147 * voice.phase & 0xfffff);
                if (chunk <= count) {
                    Envelope env = voice.stream;
                    if (0 == owner.channelDetune[1164534931 * voice.channel]) {
                        voice.stream = voice.sample.createView(
                                env.getDirectionAbs(-1841614270),
                                env.getStartValue((byte) 68),
                                env.getPitchChecked(-197391280));
                    } else {
                        voice.stream = voice.sample.createView(env.getDirectionAbs(-2051971743), 0,
                                env.getPitchChecked(1658743459));
                        owner.updateVoiceVolume(voice, voice.instrument.delays[-257901075 * voice.note] < 0, 1514680671);
                    }
                    if (voice.instrument.delays[voice.note * -257901075] < 0) {
                        voice.stream.setLoopIndex(-1, (byte) -36);
                    }
                    count = -1234191147 * voice.phase / rate;
                }
            }
        }
        voice.stream.skip(count);
    }

    /**
     * Same steps as advanceVoice.
     */
    void rollVoice(MixChannel voice, int count) {
        if ((owner.channelFlags[voice.channel * 1164534931] & 4) != 0) {
            if (voice.releasePosition * 1507718771 < 0) {
                int rate = owner.controllerValues[voice.channel * 1164534931] / SampleMixer.sampleRate;
                int chunk = (1048575 + rate - -1234191147 * voice.phase) / rate;
                voice.phase = -1771856771 * (count * rate + -1234191147 * voice.phase & 0xfffff);
                if (chunk <= count) {
                    Envelope env = voice.stream;
                    if (0 == owner.channelDetune[1164534931 * voice.channel]) {
                        voice.stream = voice.sample.createView(
                                env.getDirectionAbs(-1779213542),
                                env.getStartValue((byte) -89),
                                env.getPitchChecked(471635406)
                        );
                    } else {
                        voice.stream = voice.sample.createView(env.getDirectionAbs(-1886545167), 0,
                                env.getPitchChecked(-1483198948));
                        owner.updateVoiceVolume(voice, voice.instrument.delays[-257901075 * voice.note] < 0, 221170903);
                    }
                    if (voice.instrument.delays[voice.note * -257901075] < 0) {
                        voice.stream.setLoopIndex(-1, (byte) -119);
                    }
                    count = -1234191147 * voice.phase / rate;
                }
            }
        }
        voice.stream.skip(count);
    }

    @Override
    int cost() {
        try {
            // Always 0 for this node.
            return 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aia.b(" + ')');
        }
    }

    /**
     * Channels and the output start empty. Voices are expected to be added to voices from
     * outside this constructor.
     */
    SoundMixer(MidiSynthesizer owner) {
        try {
            // Both collections are created before owner is set, so the other methods can use
            // voices and output as soon as the constructor returns.
            this.voices = new NodeQueue();
            this.output = new SampleOutput();
            this.owner = owner;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aia.<init>(" + ')');
        }
    }

    /**
     * Same lookup as firstChild, without the ErrorReporter wrapping.
     */
    AudioNode getPendingBuffer() {
        MixChannel voice = (MixChannel)voices.first((byte) -26);
        if (voice == null) {
            return null;
        }
        if (null != voice.stream) {
            return voice.stream;
        }
        return nextSibling();
    }

    /**
     * Same lookup as firstChild, without the ErrorReporter wrapping.
     */
    AudioNode getNextActive() {
        MixChannel voice = (MixChannel)voices.first((byte) -11);
        if (voice == null) {
            return null;
        }
        if (null != voice.stream) {
            return voice.stream;
        }
        return nextSibling();
    }

    /**
     * Mixes length samples of one voice into samples at offset; end marks how far a crossfaded-out
     * stream keeps playing. Each call in this class passes a guard below -534876803, so none of
     * the guard branches fire for them. In stretched mode the range is cut at each phase wrap: the
     * piece before the wrap comes from the old stream, then a new stream takes over and the old
     * one fades out.
     */
    void renderSegment(MixChannel voice, int[] samples, int offset, int length, int end, int guard) {
        try {
            if ((this.owner.channelFlags[1164534931 * voice.channel] & 4) != 0 && 1507718771 * voice.releasePosition < 0) {
                if (guard >= -534876803) {
                    return;
                }
                // phase is a 20-bit fixed-point position; each full step swaps in a new envelope
                int rate = this.owner.controllerValues[1164534931 * voice.channel] / SampleMixer.sampleRate;
                while (true) {
                    // Samples until the phase wraps, rounded up. For example, rate 2048 and phase
                    // 1046528 give (2048 + 1048575 - 1046528) / 2048 = 2.
                    int chunk = (rate + 1048575 - -1234191147 * voice.phase) / rate;
                    if (chunk > length) {
                        if (guard >= -534876803) {
                            throw new IllegalStateException();
                        }
                        // The wrap lies past this range, so phase advances by rate * length and
                        // the mix after the loop renders the range from the current stream.
                        voice.phase += -1771856771 * (rate * length);
                        break;
                    }
                    voice.stream.mix(samples, offset, chunk);
                    offset += chunk;
                    length -= chunk;
                    // Subtracting 1048576 keeps the overshoot past the wrap, so rounding never
                    // builds up across steps.
                    voice.phase += -1771856771 * (rate * chunk - 1048576);
                    int limit = SampleMixer.sampleRate / 100;
                    int cap = 262144 / rate;
                    if (cap < limit) {
                        if (guard >= -534876803) {
                            throw new IllegalStateException();
                        }
                        limit = cap;
                    }
                    Envelope env = voice.stream;
                    if (0 == this.owner.channelDetune[1164534931 * voice.channel]) {
                        if (guard >= -534876803) {
                            return;
                        }
                        voice.stream = voice.sample.createView(
                                env.getDirectionAbs(-2120504693),
                                env.getStartValue((byte) 110),
                                env.getPitchChecked(1051840896));
                    } else {
                        voice.stream = voice.sample.createView(env.getDirectionAbs(-1898827885), 0,
                                env.getPitchChecked(-1813251456));
                        MidiSynthesizer synth = this.owner;
                        boolean looping;
                        // looping tells updateVoiceVolume whether this note has a negative
                        // instrument delay, the same test that later sets the loop index to -1.
                        if (voice.instrument.delays[-257901075 * voice.note] < 0) {
                            if (guard >= -534876803) {
                                return;
                            }
                            looping = true;
                        } else {
                            looping = false;
                        }

                        synth.updateVoiceVolume(voice, looping, 728312421);
                        // The new view began at 0; it glides toward the old stream's start value
                        // over limit samples while the old stream settles over the same span.
                        voice.stream.glideFixed(limit, env.getStartValue((byte) -80), 1126710238);
                    }

                    if (voice.instrument.delays[-257901075 * voice.note] < 0) {
                        if (guard >= -534876803) {
                            while (true) {}
                        }
                        voice.stream.setLoopIndex(-1, (byte)-40);
                    }

                    env.settleTo(limit, -702103957);
                    // The old stream is mixed through to end so its fade runs past the next wrap
                    // point.
                    env.mix(samples, offset, end - offset);
                    if (env.hasSteps((byte) 0)) {
                        if (guard >= -534876803) {
                            return;
                        }
                        // Envelopes that have not finished settling go to output, which the next
                        // mix or skip pass advances before any voice.
                        this.output.addSource(env);
                    }
                }
            }
            voice.stream.mix(samples, offset, length);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aia.ak(" + ')');
        }
    }

    /**
     * Same steps as skip, without the ErrorReporter wrapping.
     */
    void skipBytes(int count) {
        output.skip(count);
        for (MixChannel voice = (MixChannel)voices.first((byte) -83); voice != null; voice = (MixChannel)voices.next(-1300856567)) {
            if (!owner.isVoiceFinished(voice, (byte) -53)) {
                int remaining = count;
                while (true) {
                    if (remaining <= voice.fadeLength * 1079386373) {
                        skipVoice(voice, remaining, -753195840);
                        voice.fadeLength -= -918912051 * remaining;
                        break;
                    }
                    skipVoice(voice, 1079386373 * voice.fadeLength, 1943995068);
                    remaining -= 1079386373 * voice.fadeLength;
                    if (owner.renderVoice(voice, null, 0, remaining, 1817897341)) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same as nextSibling: it moves the shared cursor and returns the next non-null stream, or
     * null at the end of the queue.
     */
    AudioNode findNextReady() {
        while (true) {
            MixChannel voice = (MixChannel)voices.next(-1487823414);
            if (null == voice) {
                return null;
            }
            if (null != voice.stream) {
                return voice.stream;
            }
        }
    }

    /**
     * Same steps as mix, without the ErrorReporter wrapping.
     */
    void writeFrames(int[] samples, int offset, int length) {
        output.mix(samples, offset, length);
        for (MixChannel voice = (MixChannel)voices.first((byte) -37); voice != null; voice = (MixChannel)voices.next(-1415025701)) {
            if (!owner.isVoiceFinished(voice, (byte) 21)) {
                int pos = offset;
                int remaining = length;
                while (true) {
                    if (remaining <= voice.fadeLength * 1079386373) {
                        renderSegment(voice, samples, pos, remaining, pos + remaining, -1056882633);
                        voice.fadeLength -= -918912051 * remaining;
                        break;
                    }
                    renderSegment(voice, samples, pos, 1079386373 * voice.fadeLength, pos + remaining, -1419355074);
                    pos += 1079386373 * voice.fadeLength;
                    remaining -= 1079386373 * voice.fadeLength;
                    if (owner.renderVoice(voice, samples, pos, remaining, 1635924800)) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same as nextSibling, and it shares the same queue cursor.
     */
    AudioNode findReadyBuffer() {
        while (true) {
            MixChannel voice = (MixChannel)voices.next(805475262);
            if (null == voice) {
                return null;
            }
            if (null != voice.stream) {
                return voice.stream;
            }
        }
    }

    /**
     * This and the three getters after it return 0 whatever the voices or output hold.
     */
    int getChannelCount() {
        return 0;
    }

    int getBitDepth() {
        return 0;
    }

    int getPadding() {
        return 0;
    }

    int getHeadroom() {
        return 0;
    }
}
