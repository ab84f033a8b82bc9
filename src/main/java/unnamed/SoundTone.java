/*
 * Synthesizes one tone as 16-bit-range integer samples from parameters read from a ByteBuffer2
 * stream. decode or decodeAlt fills the envelopes, up to five harmonics, the reverb settings and
 * an IirFilter with its envelope. A generate method then runs four passes over one shared static
 * buffer: additive harmonic oscillators with vibrato and tremolo, on/off gating, a feedback echo,
 * and a block-wise time-varying filter, then clamps to -32768..32767. A decode method must run
 * first, because generation dereferences the frequency and amplitude envelopes and the filter
 * without null checks.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public class SoundTone {
   /**
    * Waveform lookup for type 2, indexed by phase masked to 15 bits, so one 32768-unit phase cycle
    * covers the table once; built once in the static initializer and shared by every instance.
    */
   static int[] sineTable = new int[32768];
   /**
    * Noise lookup for type 4, read by waveform at phase / 2607 so each entry holds for 2607 phase
    * units before the value may flip sign.
    */
   static int[] noiseTable = new int[32768];

   static {
      // A fixed seed makes java.util.Random yield the same sequence on every run, so the noise
      // waveform is identical across runs and instances.
      Random random = new Random(0L);

      // random values of -1 or 1
      for (int i = 0; i < 32768; i++) {
         SoundTone.noiseTable[i] = (random.nextInt() & 2) - 1;
      }

      // one full sine period over 32768 entries, scaled to 16384
      for (int i = 0; i < 32768; i++) {
         SoundTone.sineTable[i] = (int) (Math.sin((double) i / 5215.1903) * 16384.0);
      }

      // Shared output buffer reused by every generate call on every instance; sampleCount may not
      // exceed its length, or Arrays.fill and the synthesis loops throw
      // ArrayIndexOutOfBoundsException.
      sampleBuffer = new int[220500];
      // Per-harmonic scratch state, one slot for each of the five harmonics the generate loops
      // visit; being static, it is shared across all instances.
      harmonicPhase = new int[5];
      harmonicDelaySamples = new int[5];
      harmonicVolumeScaled = new int[5];
      harmonicPhaseStep = new int[5];
      harmonicPhaseOffset = new int[5];
   }

   /**
    * Harmonic volumes in percent of the amplitude envelope; a zero entry skips that harmonic in
    * every generate loop, and decode stops reading at the first zero it meets.
    */
   int[] harmonicVolume = new int[]{0, 0, 0, 0, 0};
   /**
    * Pitch offsets per harmonic, used as the exponent of PITCH_FACTOR when the per-harmonic phase
    * step is computed.
    */
   int[] harmonicPitch = new int[]{0, 0, 0, 0, 0};
   /**
    * Start delay per harmonic in milliseconds, converted to samples by multiplying by
    * samples-per-millisecond.
    */
   int[] harmonicDelay = new int[]{0, 0, 0, 0, 0};
   /**
    * Echo delay in milliseconds; zero disables the echo pass.
    */
   int reverbDelay = 0;
   /**
    * Echo gain in percent applied to the delayed sample; the default 100 adds the full delayed
    * value.
    */
   int reverbVolume = 100;
   /**
    * Defaults used until decode overwrites them with two ints from the stream; the generate
    * methods here take their own length arguments instead.
    */
   int duration = 500;
   int start = 0;
   static int[] sampleBuffer;
   /**
    * Frequency envelope; its minimum and maximum fix the base phase rate and its waveformType
    * selects the oscillator shape for every harmonic.
    */
   ConfigListener frequencyEnvelope;
   /**
    * Amplitude envelope, sampled once per output sample and scaled per harmonic by
    * harmonicVolumeScaled.
    */
   ConfigListener amplitudeEnvelope;
   /**
    * Vibrato rate and depth envelopes; both are null unless their presence flag in the stream is
    * non-zero, and generation tests only the rate envelope before using both.
    */
   ConfigListener vibratoEnvelope;
   ConfigListener vibratoDepthEnvelope;
   /**
    * Tremolo rate and depth envelopes, present or absent together like the vibrato pair.
    */
   ConfigListener tremoloEnvelope;
   ConfigListener tremoloDepthEnvelope;
   /**
    * Gating envelopes: while output is muted the first sets the length of the silent stretch,
    * while unmuted the second sets the audible stretch.
    */
   ConfigListener dutyEnvelope;
   ConfigListener dutyDepthEnvelope;
   /**
    * Envelope that drives the filter coefficients over time; filled by IirFilter.readFilterConfig
    * during decode.
    */
   ConfigListener filterEnvelope;
   /**
    * Raised to harmonicPitch to scale the phase step; pitch 0 gives a factor of 1 and each unit
    * multiplies the step once more by this constant.
    */
   static final double PITCH_FACTOR = 1.0057929410678534;
   static int[] harmonicPhase;
   static int[] harmonicDelaySamples;
   static int[] harmonicVolumeScaled;
   static int[] harmonicPhaseStep;
   static int[] harmonicPhaseOffset;
   /**
    * Filter whose sectionCounts decide whether the filter pass runs and whose computeCoefficients
    * fills IirFilter.fixedCoefficients and fixedGain.
    */
   IirFilter filter;

   /**
    * Every parameter keeps its field-initializer default until a decode method replaces it.
    */
   SoundTone() {
   }

   /**
    * Reads the tone description in a fixed order: frequency and amplitude envelopes, three
    * optional envelope pairs each preceded by a presence flag, harmonic triples ended by a zero
    * volume, reverb delay and volume, two ints, then the filter block. A zero flag consumes only
    * that byte and leaves the pair null.
    */
   final void decode(ByteBuffer2 buffer) {
      // The frequency and amplitude envelopes are always present and come first, so generation can
      // use them without checks.
      this.frequencyEnvelope = new ConfigListener();
      this.frequencyEnvelope.decode(buffer);
      this.amplitudeEnvelope = new ConfigListener();
      this.amplitudeEnvelope.decode(buffer);
      // A non-zero flag byte is also the first byte of the envelope that follows, which is why the
      // position is moved before decoding it.
      int flag = buffer.readUnsignedByte((byte) 73);
      if (flag != 0) {
         // step back over the flag byte, it belongs to the envelope
         buffer.position -= -377536255;
         this.vibratoEnvelope = new ConfigListener();
         this.vibratoEnvelope.decode(buffer);
         this.vibratoDepthEnvelope = new ConfigListener();
         this.vibratoDepthEnvelope.decode(buffer);
      }

      flag = buffer.readUnsignedByte((byte) 122);
      if (flag != 0) {
         buffer.position -= -377536255;
         this.tremoloEnvelope = new ConfigListener();
         this.tremoloEnvelope.decode(buffer);
         this.tremoloDepthEnvelope = new ConfigListener();
         this.tremoloDepthEnvelope.decode(buffer);
      }

      flag = buffer.readUnsignedByte((byte) 80);
      if (flag != 0) {
         buffer.position -= -377536255;
         this.dutyEnvelope = new ConfigListener();
         this.dutyEnvelope.decode(buffer);
         this.dutyDepthEnvelope = new ConfigListener();
         this.dutyDepthEnvelope.decode(buffer);
      }

      // Each harmonic is a volume, pitch and delay triple; a zero volume ends the list, so entries
      // after the last one read keep their previous values.
      for (int harmonic = 0; harmonic < 10; harmonic++) {
         int volume = buffer.readUnsigned((short) -2426);
         if (volume == 0) {
            break;
         }

         this.harmonicVolume[harmonic] = volume;
         // Pitch is read with a different reader than volume and delay, so it can hold values the
         // unsigned readers cannot.
         this.harmonicPitch[harmonic] = buffer.readUnsignedSmallOffset(-958755580);
         this.harmonicDelay[harmonic] = buffer.readUnsigned((short) 13583);
      }

      // Reverb settings follow the harmonic list directly, so any change to the terminator logic
      // shifts every later field.
      this.reverbDelay = buffer.readUnsigned((short) 12174);
      this.reverbVolume = buffer.readUnsigned((short) -12303);
      // Duration and start are read as full ints, in that order.
      this.duration = buffer.readInt(-1967463183);
      this.start = buffer.readInt(-1967463183);
      // A fresh filter and filter envelope are created on each decode, so no coefficients from an
      // earlier decode survive.
      this.filter = new IirFilter();
      this.filterEnvelope = new ConfigListener();
      this.filter.readFilterConfig(buffer, this.filterEnvelope);
   }

   /**
    * Renders sampleCount samples over durationMs milliseconds into the shared static buffer and
    * returns that buffer, not a copy; the next generate call from any instance overwrites it, so
    * callers must consume or copy the first sampleCount entries first.
    */
   final int[] generateSamples(int sampleCount, int durationMs) {
      // Only the first sampleCount entries are cleared; entries beyond them keep data from earlier
      // calls and are not part of this result.
      Arrays.fill(sampleBuffer, 0, sampleCount, 0);
      // Durations under 10 ms return the cleared, silent prefix without touching any envelope.
      if (durationMs < 10) {
         return sampleBuffer;
      } else {
         // Samples per millisecond, the scale used to convert every millisecond quantity; for
         // 22050 samples over 1000 ms it is 22.05.
         double samplesPerMs = (double) sampleCount / ((double) durationMs + 0.0);
         // Envelopes are stateful and stepped once per sample, so they are reset before each
         // render to start from their beginning.
         this.frequencyEnvelope.reset();
         this.amplitudeEnvelope.reset();
         int vibratoStep = 0;
         int vibratoBase = 0;
         int vibratoPhase = 0;
         if (this.vibratoEnvelope != null) {
            this.vibratoEnvelope.reset();
            this.vibratoDepthEnvelope.reset();
            // 32.768 is 32768/1000, so a rate value v advances the 32768-unit phase v full cycles
            // per 1000 ms of output; the step spans minimum to maximum and is scaled by the rate
            // envelope each sample.
            vibratoStep = (int) ((double) (this.vibratoEnvelope.maximum - this.vibratoEnvelope.minimum) * 32.768 / samplesPerMs);
            vibratoBase = (int) ((double) this.vibratoEnvelope.minimum * 32.768 / samplesPerMs);
         }

         int tremoloStep = 0;
         int tremoloBase = 0;
         int tremoloPhase = 0;
         if (this.tremoloEnvelope != null) {
            this.tremoloEnvelope.reset();
            this.tremoloDepthEnvelope.reset();
            tremoloStep = (int) ((double) (this.tremoloEnvelope.maximum - this.tremoloEnvelope.minimum) * 32.768 / samplesPerMs);
            tremoloBase = (int) ((double) this.tremoloEnvelope.minimum * 32.768 / samplesPerMs);
         }

         int harmonic;
         for (harmonic = 0; harmonic < 5; harmonic++) {
            if (this.harmonicVolume[harmonic] != 0) {
               harmonicPhase[harmonic] = 0;
               // Delay in samples: 100 ms at 22.05 samples/ms becomes 2205, so that harmonic
               // starts writing at index 2205.
               harmonicDelaySamples[harmonic] = (int) ((double) this.harmonicDelay[harmonic] * samplesPerMs);
               // Volume percent to a Q14 factor: 100 gives 16384, 50 gives 8192; combined with the
               // later >> 15 a volume of 100 halves the amplitude value.
               harmonicVolumeScaled[harmonic] = (this.harmonicVolume[harmonic] << 14) / 100;
               // Phase span for this harmonic, scaled by PITCH_FACTOR to the power of its pitch;
               // the frequency envelope value, read as a fraction of 65536, selects how much of
               // the span is added each sample.
               harmonicPhaseStep[harmonic] = (int) ((double) (this.frequencyEnvelope.maximum - this.frequencyEnvelope.minimum) * 32.768 * Math.pow(PITCH_FACTOR, (double) this.harmonicPitch[harmonic]) / samplesPerMs);
               // Phase step at the envelope minimum; a minimum of 440 with 22.05 samples/ms gives
               // 440 * 32.768 / 22.05 = 653, about 440 cycles of 32768 over 22050 samples.
               harmonicPhaseOffset[harmonic] = (int) ((double) this.frequencyEnvelope.minimum * 32.768 / samplesPerMs);
            }
         }

         for (int sample = 0; sample < sampleCount; sample++) {
            // Each envelope is stepped exactly once per sample with the total count, so envelopes
            // stay aligned with the sample index.
            int frequency = this.frequencyEnvelope.step(sampleCount);
            int amplitude = this.amplitudeEnvelope.step(sampleCount);
            if (this.vibratoEnvelope != null) {
               int rate = this.vibratoEnvelope.step(sampleCount);
               int depth = this.vibratoDepthEnvelope.step(sampleCount);
               // The vibrato oscillator uses its own waveformType, and its output is halved before
               // being added to the frequency value for this sample only.
               int offset = waveform(vibratoPhase, depth, this.vibratoEnvelope.waveformType) >> 1;
               // (rate * step >> 16) + base moves the vibrato rate from minimum toward maximum as
               // rate goes from 0 to 65536.
               vibratoPhase += (rate * vibratoStep >> 16) + vibratoBase;
               frequency += offset;
            }

            if (this.tremoloEnvelope != null) {
               int rate = this.tremoloEnvelope.step(sampleCount);
               int depth = this.tremoloDepthEnvelope.step(sampleCount);
               int offset = waveform(tremoloPhase, depth, this.tremoloEnvelope.waveformType) >> 1;
               tremoloPhase += (rate * tremoloStep >> 16) + tremoloBase;
               // Tremolo scales amplitude by (offset + 32768) / 32768: offset 0 leaves it
               // unchanged, offset -16384 halves it, offset +16384 multiplies it by 1.5.
               amplitude = amplitude * (offset + 32768) >> 15;
            }

            for (harmonic = 0; harmonic < 5; harmonic++) {
               if (this.harmonicVolume[harmonic] != 0) {
                  // A harmonic delayed past the end of the render writes nothing, and its phase
                  // stops advancing once the target passes sampleCount.
                  int target = sample + harmonicDelaySamples[harmonic];
                  if (target < sampleCount) {
                     // Harmonics are summed into the buffer; the sum can exceed 16 bits here and
                     // is only clamped at the end.
                     sampleBuffer[target] += waveform(harmonicPhase[harmonic], amplitude * harmonicVolumeScaled[harmonic] >> 15, this.frequencyEnvelope.waveformType);
                     // The phase grows without wrapping; waveform masks it to 15 bits, so only the
                     // low bits matter.
                     harmonicPhase[harmonic] += (frequency * harmonicPhaseStep[harmonic] >> 16) + harmonicPhaseOffset[harmonic];
                  }
               }
            }
         }

         // gate the output on and off
         if (this.dutyEnvelope != null) {
            this.dutyEnvelope.reset();
            this.dutyDepthEnvelope.reset();
            // Gating starts muted with an empty counter, so the first stretch of output is
            // silenced.
            int counter = 0;
            int threshold = 0;
            int muted = 1;

            for (int sample = 0; sample < sampleCount; sample++) {
               int onValue = this.dutyEnvelope.step(sampleCount);
               int offValue = this.dutyDepthEnvelope.step(sampleCount);
               if (muted != 0) {
                  // Threshold = minimum + (maximum - minimum) * value / 256; with min 0, max 2560
                  // and value 128 it is 1280, reached after 5 samples of +256.
                  threshold = this.dutyEnvelope.minimum + ((this.dutyEnvelope.maximum - this.dutyEnvelope.minimum) * onValue >> 8);
               } else {
                  threshold = this.dutyEnvelope.minimum + ((this.dutyEnvelope.maximum - this.dutyEnvelope.minimum) * offValue >> 8);
               }

               // The toggle happens before the mute test, so the sample where the counter reaches
               // the threshold already takes the new state; in the example above samples 0 to 3
               // are zeroed and sample 4 is kept.
               counter += 256;
               if (counter >= threshold) {
                  counter = 0;
                  muted = 1 - muted;
               }

               // Gating only zeroes samples; the oscillator pass above has already run for all of
               // them.
               if (muted != 0) {
                  sampleBuffer[sample] = 0;
               }
            }
         }

         // The echo needs both a positive delay and a positive volume; either at zero skips the
         // pass.
         if (this.reverbDelay > 0 && this.reverbVolume > 0) {
            int delaySamples = (int) ((double) this.reverbDelay * samplesPerMs);

            for (int sample = delaySamples; sample < sampleCount; sample++) {
               // The loop runs forward in place, so a sample already boosted by its own echo feeds
               // the one further on: with 2205-sample delay and volume 50, index 4410 receives
               // half of the already mixed index 2205, giving repeating echoes that each fall by
               // half.
               sampleBuffer[sample] += sampleBuffer[sample - delaySamples] * this.reverbVolume / 100;
            }
         }

         // filter in blocks of 128 samples, recomputing coefficients per block
         if (this.filter.sectionCounts[0] > 0 || this.filter.sectionCounts[1] > 0) {
            // The filter runs only if either direction has sections; its envelope is reset so the
            // coefficients follow the same curve on each render.
            this.filterEnvelope.reset();
            // step is called with sampleCount + 1 here, one more than the samples it is stepped
            // for below, and its value read as a fraction of 65536 picks the coefficient set.
            int filterValue = this.filterEnvelope.step(sampleCount + 1);
            // computeCoefficients returns the tap count for the forward (0) and feedback (1) side
            // and fills IirFilter.fixedCoefficients and fixedGain, all in 16.16 fixed point.
            int forwardOrder = this.filter.computeCoefficients(0, (float) filterValue / 65536.0F);
            int feedbackOrder = this.filter.computeCoefficients(1, (float) filterValue / 65536.0F);
            // Too few samples for both tap sets skips the filter, leaving the echoed signal
            // unfiltered.
            if (sampleCount >= forwardOrder + feedbackOrder) {
               int sample = 0;
               // Warm-up range: outputs before index feedbackOrder have fewer earlier outputs than
               // feedback taps, so feedback is limited to those that exist.
               int limit = feedbackOrder;
               if (limit > sampleCount - forwardOrder) {
                  limit = sampleCount - forwardOrder;
               }

               int value;
               int tap;
               for (; sample < limit; sample++) {
                  // Filtering is in place: output n is written to index n, while input is read
                  // from indices n to n + forwardOrder, which are still unfiltered because only
                  // lower indices have been overwritten; output is thus led by forwardOrder
                  // samples.
                  value = (int) ((long) sampleBuffer[sample + forwardOrder] * IirFilter.fixedGain >> 16);

                  for (tap = 0; tap < forwardOrder; tap++) {
                     // Products are taken in long so a sample times a 16.16 coefficient cannot
                     // overflow before the >> 16.
                     value += (int) ((long) sampleBuffer[sample + forwardOrder - 1 - tap] * IirFilter.fixedCoefficients[0][tap] >> 16);
                  }

                  // Feedback reads earlier outputs at indices below n; only sample of them exist
                  // here, so tap stops at sample.
                  for (tap = 0; tap < sample; tap++) {
                     value -= (int) ((long) sampleBuffer[sample - 1 - tap] * IirFilter.fixedCoefficients[1][tap] >> 16);
                  }

                  sampleBuffer[sample] = value;
                  // The envelope keeps stepping per sample even though coefficients are only
                  // refreshed at block ends, so the value used at each refresh is the one for that
                  // point in time.
                  filterValue = this.filterEnvelope.step(sampleCount + 1);
               }

               // Coefficients are refreshed every 128 samples, counted from index 0.
               int blockEnd = 128;

               while (true) {
                  // The block end is clamped so that index sample + forwardOrder never passes the
                  // buffer end; this uses the tap count from the latest refresh.
                  if (blockEnd > sampleCount - forwardOrder) {
                     blockEnd = sampleCount - forwardOrder;
                  }

                  for (; sample < blockEnd; sample++) {
                     value = (int) ((long) sampleBuffer[sample + forwardOrder] * IirFilter.fixedGain >> 16);

                     for (tap = 0; tap < forwardOrder; tap++) {
                        value += (int) ((long) sampleBuffer[sample + forwardOrder - 1 - tap] * IirFilter.fixedCoefficients[0][tap] >> 16);
                     }

                     // Past the warm-up every feedback tap has an earlier output, so all
                     // feedbackOrder taps are used.
                     for (tap = 0; tap < feedbackOrder; tap++) {
                        value -= (int) ((long) sampleBuffer[sample - 1 - tap] * IirFilter.fixedCoefficients[1][tap] >> 16);
                     }

                     sampleBuffer[sample] = value;
                     filterValue = this.filterEnvelope.step(sampleCount + 1);
                  }

                  // The last forwardOrder outputs would need input beyond sampleCount; they are
                  // computed with those inputs taken as zero, and the gain term, whose input
                  // always lies past the end, is dropped.
                  if (sample >= sampleCount - forwardOrder) {
                     for (; sample < sampleCount; sample++) {
                        value = 0;

                        // Starting tap at sample + forwardOrder - sampleCount skips exactly the
                        // taps whose index would reach sampleCount or more.
                        for (tap = sample + forwardOrder - sampleCount; tap < forwardOrder; tap++) {
                           value += (int) ((long) sampleBuffer[sample + forwardOrder - 1 - tap] * IirFilter.fixedCoefficients[0][tap] >> 16);
                        }

                        for (tap = 0; tap < feedbackOrder; tap++) {
                           value -= (int) ((long) sampleBuffer[sample - 1 - tap] * IirFilter.fixedCoefficients[1][tap] >> 16);
                        }

                        sampleBuffer[sample] = value;
                        this.filterEnvelope.step(sampleCount + 1);
                     }
                     break;
                  }

                  // New coefficients for the next block come from the envelope value at the last
                  // sample of this block; the tap counts can change between blocks.
                  forwardOrder = this.filter.computeCoefficients(0, (float) filterValue / 65536.0F);
                  feedbackOrder = this.filter.computeCoefficients(1, (float) filterValue / 65536.0F);
                  blockEnd += 128;
               }
            }
         }

         // Clamp to the signed 16-bit range, since harmonic sums, echo and filter gain can exceed
         // it.
         for (int sample = 0; sample < sampleCount; sample++) {
            if (sampleBuffer[sample] < -32768) {
               sampleBuffer[sample] = -32768;
            }

            if (sampleBuffer[sample] > 32767) {
               sampleBuffer[sample] = 32767;
            }
         }

         // The same static array is returned on every path, including the early silent return.
         return sampleBuffer;
      }
   }

   /**
    * Maps a 15-bit phase and an amplitude to one sample for wave type 1 (square), 2 (table sine),
    * 3 (ramp) or 4 (table noise); any other type gives 0. Masking with 32767 keeps negative phases
    * in 0..32767 too.
    */
   final int waveform(int phase, int amplitude, int type) {
      if (type == 1) {
         // Square: the first half of the cycle returns +amplitude, the second half -amplitude.
         if ((phase & 32767) < 16384) {
            return amplitude;
         } else {
            return -amplitude;
         }
      } else if (type == 2) {
         // sineTable peaks at 16384, so >> 14 keeps the result within about ±amplitude.
         return sineTable[phase & 32767] * amplitude >> 14;
      } else if (type == 3) {
         // Ramp from -amplitude at phase 0 through 0 at 16384 to nearly +amplitude at 32767.
         return ((phase & 32767) * amplitude >> 14) - amplitude;
      } else {
         // Noise repeats each table entry for 2607 phase units, so a faster phase changes the
         // noise value more often; the ±1 entry is multiplied by the full amplitude.
         return type == 4 ? noiseTable[phase / 2607 & 32767] * amplitude : 0;
      }
   }

   /**
    * Reads the same layout as decode in the same field order, filling the same fields, so either
    * can prepare this tone for generation.
    */
   final void decodeAlt(ByteBuffer2 buffer) {
      this.frequencyEnvelope = new ConfigListener();
      this.frequencyEnvelope.decode(buffer);
      this.amplitudeEnvelope = new ConfigListener();
      this.amplitudeEnvelope.decode(buffer);
      // Flag bytes work as in decode: zero leaves the envelope pair null, non-zero is re-read as
      // the start of the envelope.
      int flag = buffer.readUnsignedByte((byte) 84);
      if (flag != 0) {
         buffer.position -= -377536255;
         this.vibratoEnvelope = new ConfigListener();
         this.vibratoEnvelope.decode(buffer);
         this.vibratoDepthEnvelope = new ConfigListener();
         this.vibratoDepthEnvelope.decode(buffer);
      }

      flag = buffer.readUnsignedByte((byte) 51);
      if (flag != 0) {
         buffer.position -= -377536255;
         this.tremoloEnvelope = new ConfigListener();
         this.tremoloEnvelope.decode(buffer);
         this.tremoloDepthEnvelope = new ConfigListener();
         this.tremoloDepthEnvelope.decode(buffer);
      }

      flag = buffer.readUnsignedByte((byte) 32);
      if (flag != 0) {
         buffer.position -= -377536255;
         this.dutyEnvelope = new ConfigListener();
         this.dutyEnvelope.decode(buffer);
         this.dutyDepthEnvelope = new ConfigListener();
         this.dutyDepthEnvelope.decode(buffer);
      }

      // Harmonic triples end at the first zero volume, as in decode.
      for (int harmonic = 0; harmonic < 10; harmonic++) {
         int volume = buffer.readUnsigned((short) -12109);
         if (volume == 0) {
            break;
         }

         this.harmonicVolume[harmonic] = volume;
         this.harmonicPitch[harmonic] = buffer.readUnsignedSmallOffset(-687992681);
         this.harmonicDelay[harmonic] = buffer.readUnsigned((short) 7322);
      }

      // The trailing reverb, duration, start and filter fields follow in the same order as in
      // decode.
      this.reverbDelay = buffer.readUnsigned((short) 12747);
      this.reverbVolume = buffer.readUnsigned((short) 9502);
      this.duration = buffer.readInt(-1967463183);
      this.start = buffer.readInt(-1967463183);
      this.filter = new IirFilter();
      this.filterEnvelope = new ConfigListener();
      this.filter.readFilterConfig(buffer, this.filterEnvelope);
   }

   /**
    * Gives the same result as waveform for every phase, amplitude and type, including 0 for types
    * outside 1 to 4.
    */
   final int waveformValue(int phase, int amplitude, int type) {
      if (type == 1) {
         // Square wave: sign flips at the half-cycle mark of 16384.
         if ((phase & 32767) < 16384) {
            return amplitude;
         } else {
            return -amplitude;
         }
      } else if (type == 2) {
         // Sine from the shared table, scaled back by 2^14.
         return sineTable[phase & 32767] * amplitude >> 14;
      } else if (type == 3) {
         // Ramp spanning -amplitude to just under +amplitude over one cycle.
         return ((phase & 32767) * amplitude >> 14) - amplitude;
      } else {
         // Noise entries change every 2607 phase units; unknown types are silent.
         return type == 4 ? noiseTable[phase / 2607 & 32767] * amplitude : 0;
      }
   }

   /**
    * Renders into the shared static buffer through the same four passes as generateSamples:
    * oscillators, gating, echo, filter, then clamping; the returned array is reused by the next
    * call from any instance.
    */
   final int[] generateSamplesLong(int sampleCount, int durationMs) {
      Arrays.fill(sampleBuffer, 0, sampleCount, 0);
      // Under 10 ms the cleared prefix comes back without any envelope being reset or stepped.
      if (durationMs < 10) {
         return sampleBuffer;
      } else {
         // Every millisecond quantity below, from harmonic delays to echo delay and phase rates,
         // is scaled by this ratio.
         double samplesPerMs = (double) sampleCount / ((double) durationMs + 0.0);
         this.frequencyEnvelope.reset();
         this.amplitudeEnvelope.reset();
         int vibratoStep = 0;
         int vibratoBase = 0;
         int vibratoPhase = 0;
         if (this.vibratoEnvelope != null) {
            this.vibratoEnvelope.reset();
            this.vibratoDepthEnvelope.reset();
            vibratoStep = (int) ((double) (this.vibratoEnvelope.maximum - this.vibratoEnvelope.minimum) * 32.768 / samplesPerMs);
            vibratoBase = (int) ((double) this.vibratoEnvelope.minimum * 32.768 / samplesPerMs);
         }

         // Tremolo state stays zero when no tremolo envelope was decoded, and the tremolo branch
         // is then skipped entirely.
         int tremoloStep = 0;
         int tremoloBase = 0;
         int tremoloPhase = 0;
         if (this.tremoloEnvelope != null) {
            this.tremoloEnvelope.reset();
            this.tremoloDepthEnvelope.reset();
            tremoloStep = (int) ((double) (this.tremoloEnvelope.maximum - this.tremoloEnvelope.minimum) * 32.768 / samplesPerMs);
            tremoloBase = (int) ((double) this.tremoloEnvelope.minimum * 32.768 / samplesPerMs);
         }

         int harmonic;
         for (harmonic = 0; harmonic < 5; harmonic++) {
            if (this.harmonicVolume[harmonic] != 0) {
               harmonicPhase[harmonic] = 0;
               // Harmonic delays are truncated to whole samples; 10 ms at 22.05 samples/ms gives
               // 220.
               harmonicDelaySamples[harmonic] = (int) ((double) this.harmonicDelay[harmonic] * samplesPerMs);
               harmonicVolumeScaled[harmonic] = (this.harmonicVolume[harmonic] << 14) / 100;
               harmonicPhaseStep[harmonic] = (int) ((double) (this.frequencyEnvelope.maximum - this.frequencyEnvelope.minimum) * 32.768 * Math.pow(PITCH_FACTOR, (double) this.harmonicPitch[harmonic]) / samplesPerMs);
               harmonicPhaseOffset[harmonic] = (int) ((double) this.frequencyEnvelope.minimum * 32.768 / samplesPerMs);
            }
         }

         for (int sample = 0; sample < sampleCount; sample++) {
            int frequency = this.frequencyEnvelope.step(sampleCount);
            int amplitude = this.amplitudeEnvelope.step(sampleCount);
            if (this.vibratoEnvelope != null) {
               int rate = this.vibratoEnvelope.step(sampleCount);
               int depth = this.vibratoDepthEnvelope.step(sampleCount);
               int offset = waveform(vibratoPhase, depth, this.vibratoEnvelope.waveformType) >> 1;
               vibratoPhase += (rate * vibratoStep >> 16) + vibratoBase;
               frequency += offset;
            }

            if (this.tremoloEnvelope != null) {
               int rate = this.tremoloEnvelope.step(sampleCount);
               int depth = this.tremoloDepthEnvelope.step(sampleCount);
               int offset = waveform(tremoloPhase, depth, this.tremoloEnvelope.waveformType) >> 1;
               tremoloPhase += (rate * tremoloStep >> 16) + tremoloBase;
               // Amplitude is rescaled with offset + 32768 in Q15, so the tremolo moves the level
               // around its unmodulated value.
               amplitude = amplitude * (offset + 32768) >> 15;
            }

            for (harmonic = 0; harmonic < 5; harmonic++) {
               if (this.harmonicVolume[harmonic] != 0) {
                  int target = sample + harmonicDelaySamples[harmonic];
                  if (target < sampleCount) {
                     // The harmonic value lands at the delayed index, while the envelopes and
                     // modulation are read at the current sample.
                     sampleBuffer[target] += waveform(harmonicPhase[harmonic], amplitude * harmonicVolumeScaled[harmonic] >> 15, this.frequencyEnvelope.waveformType);
                     harmonicPhase[harmonic] += (frequency * harmonicPhaseStep[harmonic] >> 16) + harmonicPhaseOffset[harmonic];
                  }
               }
            }
         }

         if (this.dutyEnvelope != null) {
            this.dutyEnvelope.reset();
            this.dutyDepthEnvelope.reset();
            int counter = 0;
            int threshold = 0;
            // Output begins muted; the first stretch of silence is set by the first gating
            // envelope.
            int muted = 1;

            for (int sample = 0; sample < sampleCount; sample++) {
               int onValue = this.dutyEnvelope.step(sampleCount);
               int offValue = this.dutyDepthEnvelope.step(sampleCount);
               if (muted != 0) {
                  threshold = this.dutyEnvelope.minimum + ((this.dutyEnvelope.maximum - this.dutyEnvelope.minimum) * onValue >> 8);
               } else {
                  threshold = this.dutyEnvelope.minimum + ((this.dutyEnvelope.maximum - this.dutyEnvelope.minimum) * offValue >> 8);
               }

               counter += 256;
               // When the counter reaches the threshold it restarts from zero and the mute state
               // flips.
               if (counter >= threshold) {
                  counter = 0;
                  muted = 1 - muted;
               }

               if (muted != 0) {
                  sampleBuffer[sample] = 0;
               }
            }
         }

         if (this.reverbDelay > 0 && this.reverbVolume > 0) {
            int delaySamples = (int) ((double) this.reverbDelay * samplesPerMs);

            for (int sample = delaySamples; sample < sampleCount; sample++) {
               // Echo is applied in place going forward, so repeated echoes build up from earlier
               // ones.
               sampleBuffer[sample] += sampleBuffer[sample - delaySamples] * this.reverbVolume / 100;
            }
         }

         if (this.filter.sectionCounts[0] > 0 || this.filter.sectionCounts[1] > 0) {
            this.filterEnvelope.reset();
            int filterValue = this.filterEnvelope.step(sampleCount + 1);
            int forwardOrder = this.filter.computeCoefficients(0, (float) filterValue / 65536.0F);
            int feedbackOrder = this.filter.computeCoefficients(1, (float) filterValue / 65536.0F);
            // If the combined tap count exceeds sampleCount the filter is skipped and the echoed
            // signal is returned unfiltered apart from clamping.
            if (sampleCount >= forwardOrder + feedbackOrder) {
               int sample = 0;
               int limit = feedbackOrder;
               if (limit > sampleCount - forwardOrder) {
                  limit = sampleCount - forwardOrder;
               }

               int value;
               int tap;
               for (; sample < limit; sample++) {
                  // The gain term reads the input forwardOrder samples ahead, which is still
                  // unfiltered because outputs are written only at lower indices.
                  value = (int) ((long) sampleBuffer[sample + forwardOrder] * IirFilter.fixedGain >> 16);

                  for (tap = 0; tap < forwardOrder; tap++) {
                     value += (int) ((long) sampleBuffer[sample + forwardOrder - 1 - tap] * IirFilter.fixedCoefficients[0][tap] >> 16);
                  }

                  for (tap = 0; tap < sample; tap++) {
                     value -= (int) ((long) sampleBuffer[sample - 1 - tap] * IirFilter.fixedCoefficients[1][tap] >> 16);
                  }

                  sampleBuffer[sample] = value;
                  filterValue = this.filterEnvelope.step(sampleCount + 1);
               }

               int blockEnd = 128;

               while (true) {
                  if (blockEnd > sampleCount - forwardOrder) {
                     blockEnd = sampleCount - forwardOrder;
                  }

                  for (; sample < blockEnd; sample++) {
                     // Steady-state filtering with all forward and feedback taps, in 16.16 fixed
                     // point via long products.
                     value = (int) ((long) sampleBuffer[sample + forwardOrder] * IirFilter.fixedGain >> 16);

                     for (tap = 0; tap < forwardOrder; tap++) {
                        value += (int) ((long) sampleBuffer[sample + forwardOrder - 1 - tap] * IirFilter.fixedCoefficients[0][tap] >> 16);
                     }

                     for (tap = 0; tap < feedbackOrder; tap++) {
                        value -= (int) ((long) sampleBuffer[sample - 1 - tap] * IirFilter.fixedCoefficients[1][tap] >> 16);
                     }

                     sampleBuffer[sample] = value;
                     filterValue = this.filterEnvelope.step(sampleCount + 1);
                  }

                  if (sample >= sampleCount - forwardOrder) {
                     for (; sample < sampleCount; sample++) {
                        value = 0;

                        // In the tail, taps that would read at or past sampleCount are skipped,
                        // treating input beyond the end as zero.
                        for (tap = sample + forwardOrder - sampleCount; tap < forwardOrder; tap++) {
                           value += (int) ((long) sampleBuffer[sample + forwardOrder - 1 - tap] * IirFilter.fixedCoefficients[0][tap] >> 16);
                        }

                        for (tap = 0; tap < feedbackOrder; tap++) {
                           value -= (int) ((long) sampleBuffer[sample - 1 - tap] * IirFilter.fixedCoefficients[1][tap] >> 16);
                        }

                        sampleBuffer[sample] = value;
                        this.filterEnvelope.step(sampleCount + 1);
                     }
                     break;
                  }

                  // Coefficients and tap counts are refreshed once per 128-sample block from the
                  // current envelope value.
                  forwardOrder = this.filter.computeCoefficients(0, (float) filterValue / 65536.0F);
                  feedbackOrder = this.filter.computeCoefficients(1, (float) filterValue / 65536.0F);
                  blockEnd += 128;
               }
            }
         }

         // Saturate each sample to -32768..32767.
         for (int sample = 0; sample < sampleCount; sample++) {
            if (sampleBuffer[sample] < -32768) {
               sampleBuffer[sample] = -32768;
            }

            if (sampleBuffer[sample] > 32767) {
               sampleBuffer[sample] = 32767;
            }
         }

         // The return is the shared buffer; only its first sampleCount entries belong to this
         // render.
         return sampleBuffer;
      }
   }

   /**
    * Same mapping as waveform: square, table sine, ramp or table noise chosen by type 1 to 4, and
    * 0 otherwise.
    */
   final int waveformOutput(int phase, int amplitude, int type) {
      if (type == 1) {
         // Masking the phase to 15 bits makes the square wave repeat every 32768 units, negative
         // phases included.
         if ((phase & 32767) < 16384) {
            return amplitude;
         } else {
            return -amplitude;
         }
      } else if (type == 2) {
         return sineTable[phase & 32767] * amplitude >> 14;
      } else if (type == 3) {
         // Ramp: (phase & 32767) * amplitude >> 14 runs from 0 to nearly 2 * amplitude, and
         // subtracting amplitude centres it on zero.
         return ((phase & 32767) * amplitude >> 14) - amplitude;
      } else {
         return type == 4 ? noiseTable[phase / 2607 & 32767] * amplitude : 0;
      }
   }

   /**
    * Same mapping as waveform for all types: square for 1, sine for 2, ramp for 3, noise for 4,
    * silence for anything else.
    */
   final int waveformAmplitude(int phase, int amplitude, int type) {
      if (type == 1) {
         if ((phase & 32767) < 16384) {
            return amplitude;
         } else {
            return -amplitude;
         }
      } else if (type == 2) {
         // The sine table is scaled to 16384, so shifting by 14 brings the product back to the
         // amplitude range.
         return sineTable[phase & 32767] * amplitude >> 14;
      } else if (type == 3) {
         return ((phase & 32767) * amplitude >> 14) - amplitude;
      } else {
         // Noise index is phase / 2607 masked to 15 bits; the ±1 entry sets only the sign of the
         // returned amplitude.
         return type == 4 ? noiseTable[phase / 2607 & 32767] * amplitude : 0;
      }
   }

   /**
    * Renders into the shared buffer with the same pipeline as generateSamples; decode or decodeAlt
    * must have run first, since the frequency and amplitude envelopes and the filter are used
    * without null checks.
    */
   final int[] generateSamplesShort(int sampleCount, int durationMs) {
      Arrays.fill(sampleBuffer, 0, sampleCount, 0);
      // Durations under 10 ms give silence of sampleCount samples.
      if (durationMs < 10) {
         return sampleBuffer;
      } else {
         // With sampleCount 11025 and durationMs 500 this is 22.05 samples per millisecond.
         double samplesPerMs = (double) sampleCount / ((double) durationMs + 0.0);
         this.frequencyEnvelope.reset();
         this.amplitudeEnvelope.reset();
         int vibratoStep = 0;
         int vibratoBase = 0;
         int vibratoPhase = 0;
         if (this.vibratoEnvelope != null) {
            this.vibratoEnvelope.reset();
            this.vibratoDepthEnvelope.reset();
            vibratoStep = (int) ((double) (this.vibratoEnvelope.maximum - this.vibratoEnvelope.minimum) * 32.768 / samplesPerMs);
            vibratoBase = (int) ((double) this.vibratoEnvelope.minimum * 32.768 / samplesPerMs);
         }

         int tremoloStep = 0;
         int tremoloBase = 0;
         int tremoloPhase = 0;
         if (this.tremoloEnvelope != null) {
            this.tremoloEnvelope.reset();
            this.tremoloDepthEnvelope.reset();
            tremoloStep = (int) ((double) (this.tremoloEnvelope.maximum - this.tremoloEnvelope.minimum) * 32.768 / samplesPerMs);
            tremoloBase = (int) ((double) this.tremoloEnvelope.minimum * 32.768 / samplesPerMs);
         }

         int harmonic;
         for (harmonic = 0; harmonic < 5; harmonic++) {
            if (this.harmonicVolume[harmonic] != 0) {
               harmonicPhase[harmonic] = 0;
               harmonicDelaySamples[harmonic] = (int) ((double) this.harmonicDelay[harmonic] * samplesPerMs);
               harmonicVolumeScaled[harmonic] = (this.harmonicVolume[harmonic] << 14) / 100;
               // The PITCH_FACTOR power scales only the span above the minimum; the base offset on
               // the next line is the same for every harmonic.
               harmonicPhaseStep[harmonic] = (int) ((double) (this.frequencyEnvelope.maximum - this.frequencyEnvelope.minimum) * 32.768 * Math.pow(PITCH_FACTOR, (double) this.harmonicPitch[harmonic]) / samplesPerMs);
               harmonicPhaseOffset[harmonic] = (int) ((double) this.frequencyEnvelope.minimum * 32.768 / samplesPerMs);
            }
         }

         for (int sample = 0; sample < sampleCount; sample++) {
            int frequency = this.frequencyEnvelope.step(sampleCount);
            int amplitude = this.amplitudeEnvelope.step(sampleCount);
            if (this.vibratoEnvelope != null) {
               int rate = this.vibratoEnvelope.step(sampleCount);
               int depth = this.vibratoDepthEnvelope.step(sampleCount);
               // Vibrato output is halved and added to the frequency envelope value, shifting the
               // phase step for this sample.
               int offset = waveform(vibratoPhase, depth, this.vibratoEnvelope.waveformType) >> 1;
               vibratoPhase += (rate * vibratoStep >> 16) + vibratoBase;
               frequency += offset;
            }

            if (this.tremoloEnvelope != null) {
               int rate = this.tremoloEnvelope.step(sampleCount);
               int depth = this.tremoloDepthEnvelope.step(sampleCount);
               int offset = waveform(tremoloPhase, depth, this.tremoloEnvelope.waveformType) >> 1;
               tremoloPhase += (rate * tremoloStep >> 16) + tremoloBase;
               // Tremolo modulation in Q15: offset 0 leaves amplitude as it is.
               amplitude = amplitude * (offset + 32768) >> 15;
            }

            for (harmonic = 0; harmonic < 5; harmonic++) {
               if (this.harmonicVolume[harmonic] != 0) {
                  int target = sample + harmonicDelaySamples[harmonic];
                  if (target < sampleCount) {
                     // Harmonic contributions add up in place; the sum is clamped only after every
                     // pass.
                     sampleBuffer[target] += waveform(harmonicPhase[harmonic], amplitude * harmonicVolumeScaled[harmonic] >> 15, this.frequencyEnvelope.waveformType);
                     harmonicPhase[harmonic] += (frequency * harmonicPhaseStep[harmonic] >> 16) + harmonicPhaseOffset[harmonic];
                  }
               }
            }
         }

         if (this.dutyEnvelope != null) {
            this.dutyEnvelope.reset();
            this.dutyDepthEnvelope.reset();
            int counter = 0;
            int threshold = 0;
            int muted = 1;

            for (int sample = 0; sample < sampleCount; sample++) {
               int onValue = this.dutyEnvelope.step(sampleCount);
               int offValue = this.dutyDepthEnvelope.step(sampleCount);
               if (muted != 0) {
                  // While muted, the threshold comes from the first gating envelope; while
                  // audible, from the second.
                  threshold = this.dutyEnvelope.minimum + ((this.dutyEnvelope.maximum - this.dutyEnvelope.minimum) * onValue >> 8);
               } else {
                  threshold = this.dutyEnvelope.minimum + ((this.dutyEnvelope.maximum - this.dutyEnvelope.minimum) * offValue >> 8);
               }

               counter += 256;
               if (counter >= threshold) {
                  counter = 0;
                  muted = 1 - muted;
               }

               if (muted != 0) {
                  sampleBuffer[sample] = 0;
               }
            }
         }

         if (this.reverbDelay > 0 && this.reverbVolume > 0) {
            int delaySamples = (int) ((double) this.reverbDelay * samplesPerMs);

            for (int sample = delaySamples; sample < sampleCount; sample++) {
               // Echo adds reverbVolume percent of the sample delaySamples earlier, which may
               // itself already hold an echo.
               sampleBuffer[sample] += sampleBuffer[sample - delaySamples] * this.reverbVolume / 100;
            }
         }

         if (this.filter.sectionCounts[0] > 0 || this.filter.sectionCounts[1] > 0) {
            this.filterEnvelope.reset();
            int filterValue = this.filterEnvelope.step(sampleCount + 1);
            int forwardOrder = this.filter.computeCoefficients(0, (float) filterValue / 65536.0F);
            int feedbackOrder = this.filter.computeCoefficients(1, (float) filterValue / 65536.0F);
            // The filter runs only when the buffer is long enough for both tap sets.
            if (sampleCount >= forwardOrder + feedbackOrder) {
               int sample = 0;
               int limit = feedbackOrder;
               if (limit > sampleCount - forwardOrder) {
                  limit = sampleCount - forwardOrder;
               }

               int value;
               int tap;
               for (; sample < limit; sample++) {
                  // In-place filtering reads input from index sample up to sample + forwardOrder,
                  // which have not been overwritten yet.
                  value = (int) ((long) sampleBuffer[sample + forwardOrder] * IirFilter.fixedGain >> 16);

                  for (tap = 0; tap < forwardOrder; tap++) {
                     value += (int) ((long) sampleBuffer[sample + forwardOrder - 1 - tap] * IirFilter.fixedCoefficients[0][tap] >> 16);
                  }

                  // During warm-up only the existing earlier outputs feed back.
                  for (tap = 0; tap < sample; tap++) {
                     value -= (int) ((long) sampleBuffer[sample - 1 - tap] * IirFilter.fixedCoefficients[1][tap] >> 16);
                  }

                  sampleBuffer[sample] = value;
                  filterValue = this.filterEnvelope.step(sampleCount + 1);
               }

               int blockEnd = 128;

               while (true) {
                  if (blockEnd > sampleCount - forwardOrder) {
                     blockEnd = sampleCount - forwardOrder;
                  }

                  for (; sample < blockEnd; sample++) {
                     value = (int) ((long) sampleBuffer[sample + forwardOrder] * IirFilter.fixedGain >> 16);

                     for (tap = 0; tap < forwardOrder; tap++) {
                        value += (int) ((long) sampleBuffer[sample + forwardOrder - 1 - tap] * IirFilter.fixedCoefficients[0][tap] >> 16);
                     }

                     for (tap = 0; tap < feedbackOrder; tap++) {
                        value -= (int) ((long) sampleBuffer[sample - 1 - tap] * IirFilter.fixedCoefficients[1][tap] >> 16);
                     }

                     sampleBuffer[sample] = value;
                     filterValue = this.filterEnvelope.step(sampleCount + 1);
                  }

                  // Once the clamped block end reaches sampleCount - forwardOrder, the remaining
                  // samples use the zero-padded tail and the loop ends.
                  if (sample >= sampleCount - forwardOrder) {
                     for (; sample < sampleCount; sample++) {
                        value = 0;

                        for (tap = sample + forwardOrder - sampleCount; tap < forwardOrder; tap++) {
                           value += (int) ((long) sampleBuffer[sample + forwardOrder - 1 - tap] * IirFilter.fixedCoefficients[0][tap] >> 16);
                        }

                        for (tap = 0; tap < feedbackOrder; tap++) {
                           value -= (int) ((long) sampleBuffer[sample - 1 - tap] * IirFilter.fixedCoefficients[1][tap] >> 16);
                        }

                        sampleBuffer[sample] = value;
                        this.filterEnvelope.step(sampleCount + 1);
                     }
                     break;
                  }

                  // New tap counts may differ from the previous block's; the next block end is
                  // clamped with the new forwardOrder.
                  forwardOrder = this.filter.computeCoefficients(0, (float) filterValue / 65536.0F);
                  feedbackOrder = this.filter.computeCoefficients(1, (float) filterValue / 65536.0F);
                  blockEnd += 128;
               }
            }
         }

         // Final clamp to the signed 16-bit range.
         for (int sample = 0; sample < sampleCount; sample++) {
            if (sampleBuffer[sample] < -32768) {
               sampleBuffer[sample] = -32768;
            }

            if (sampleBuffer[sample] > 32767) {
               sampleBuffer[sample] = 32767;
            }
         }

         return sampleBuffer;
      }
   }

   /**
    * Same synthesis pipeline as generateSamples, writing into and returning the shared static
    * buffer; no padding beyond sampleCount is written, since every pass stops at sampleCount.
    */
   final int[] generateSamplesPadded(int sampleCount, int durationMs) {
      Arrays.fill(sampleBuffer, 0, sampleCount, 0);
      // Early silent return for durations under 10 ms, before any envelope reset.
      if (durationMs < 10) {
         return sampleBuffer;
      } else {
         // Adding 0.0 leaves durationMs unchanged; the ratio is samples per millisecond.
         double samplesPerMs = (double) sampleCount / ((double) durationMs + 0.0);
         this.frequencyEnvelope.reset();
         this.amplitudeEnvelope.reset();
         int vibratoStep = 0;
         int vibratoBase = 0;
         int vibratoPhase = 0;
         if (this.vibratoEnvelope != null) {
            this.vibratoEnvelope.reset();
            this.vibratoDepthEnvelope.reset();
            vibratoStep = (int) ((double) (this.vibratoEnvelope.maximum - this.vibratoEnvelope.minimum) * 32.768 / samplesPerMs);
            vibratoBase = (int) ((double) this.vibratoEnvelope.minimum * 32.768 / samplesPerMs);
         }

         int tremoloStep = 0;
         int tremoloBase = 0;
         int tremoloPhase = 0;
         if (this.tremoloEnvelope != null) {
            this.tremoloEnvelope.reset();
            this.tremoloDepthEnvelope.reset();
            tremoloStep = (int) ((double) (this.tremoloEnvelope.maximum - this.tremoloEnvelope.minimum) * 32.768 / samplesPerMs);
            tremoloBase = (int) ((double) this.tremoloEnvelope.minimum * 32.768 / samplesPerMs);
         }

         int harmonic;
         for (harmonic = 0; harmonic < 5; harmonic++) {
            if (this.harmonicVolume[harmonic] != 0) {
               harmonicPhase[harmonic] = 0;
               harmonicDelaySamples[harmonic] = (int) ((double) this.harmonicDelay[harmonic] * samplesPerMs);
               harmonicVolumeScaled[harmonic] = (this.harmonicVolume[harmonic] << 14) / 100;
               // Per-harmonic phase span above the frequency minimum, with the pitch exponent
               // applied; multiplied later by the envelope value and shifted right by 16.
               harmonicPhaseStep[harmonic] = (int) ((double) (this.frequencyEnvelope.maximum - this.frequencyEnvelope.minimum) * 32.768 * Math.pow(PITCH_FACTOR, (double) this.harmonicPitch[harmonic]) / samplesPerMs);
               harmonicPhaseOffset[harmonic] = (int) ((double) this.frequencyEnvelope.minimum * 32.768 / samplesPerMs);
            }
         }

         for (int sample = 0; sample < sampleCount; sample++) {
            int frequency = this.frequencyEnvelope.step(sampleCount);
            int amplitude = this.amplitudeEnvelope.step(sampleCount);
            if (this.vibratoEnvelope != null) {
               int rate = this.vibratoEnvelope.step(sampleCount);
               int depth = this.vibratoDepthEnvelope.step(sampleCount);
               int offset = waveform(vibratoPhase, depth, this.vibratoEnvelope.waveformType) >> 1;
               vibratoPhase += (rate * vibratoStep >> 16) + vibratoBase;
               frequency += offset;
            }

            if (this.tremoloEnvelope != null) {
               int rate = this.tremoloEnvelope.step(sampleCount);
               int depth = this.tremoloDepthEnvelope.step(sampleCount);
               int offset = waveform(tremoloPhase, depth, this.tremoloEnvelope.waveformType) >> 1;
               tremoloPhase += (rate * tremoloStep >> 16) + tremoloBase;
               // Tremolo scales amplitude by (offset + 32768) >> 15, so a negative offset lowers
               // the level.
               amplitude = amplitude * (offset + 32768) >> 15;
            }

            for (harmonic = 0; harmonic < 5; harmonic++) {
               if (this.harmonicVolume[harmonic] != 0) {
                  int target = sample + harmonicDelaySamples[harmonic];
                  if (target < sampleCount) {
                     // Each active harmonic adds its oscillator value at its delayed index.
                     sampleBuffer[target] += waveform(harmonicPhase[harmonic], amplitude * harmonicVolumeScaled[harmonic] >> 15, this.frequencyEnvelope.waveformType);
                     harmonicPhase[harmonic] += (frequency * harmonicPhaseStep[harmonic] >> 16) + harmonicPhaseOffset[harmonic];
                  }
               }
            }
         }

         if (this.dutyEnvelope != null) {
            this.dutyEnvelope.reset();
            this.dutyDepthEnvelope.reset();
            int counter = 0;
            int threshold = 0;
            // Gating starts muted, with the counter and threshold both at zero.
            int muted = 1;

            for (int sample = 0; sample < sampleCount; sample++) {
               int onValue = this.dutyEnvelope.step(sampleCount);
               int offValue = this.dutyDepthEnvelope.step(sampleCount);
               if (muted != 0) {
                  threshold = this.dutyEnvelope.minimum + ((this.dutyEnvelope.maximum - this.dutyEnvelope.minimum) * onValue >> 8);
               } else {
                  threshold = this.dutyEnvelope.minimum + ((this.dutyEnvelope.maximum - this.dutyEnvelope.minimum) * offValue >> 8);
               }

               counter += 256;
               if (counter >= threshold) {
                  counter = 0;
                  muted = 1 - muted;
               }

               if (muted != 0) {
                  sampleBuffer[sample] = 0;
               }
            }
         }

         if (this.reverbDelay > 0 && this.reverbVolume > 0) {
            int delaySamples = (int) ((double) this.reverbDelay * samplesPerMs);

            for (int sample = delaySamples; sample < sampleCount; sample++) {
               // In-place forward echo, so repeats compound at multiples of the delay.
               sampleBuffer[sample] += sampleBuffer[sample - delaySamples] * this.reverbVolume / 100;
            }
         }

         if (this.filter.sectionCounts[0] > 0 || this.filter.sectionCounts[1] > 0) {
            this.filterEnvelope.reset();
            int filterValue = this.filterEnvelope.step(sampleCount + 1);
            int forwardOrder = this.filter.computeCoefficients(0, (float) filterValue / 65536.0F);
            int feedbackOrder = this.filter.computeCoefficients(1, (float) filterValue / 65536.0F);
            // Filtering is skipped when sampleCount is smaller than the forward and feedback tap
            // counts combined.
            if (sampleCount >= forwardOrder + feedbackOrder) {
               int sample = 0;
               int limit = feedbackOrder;
               if (limit > sampleCount - forwardOrder) {
                  limit = sampleCount - forwardOrder;
               }

               int value;
               int tap;
               for (; sample < limit; sample++) {
                  // Fixed-point gain on the sample forwardOrder ahead, still unfiltered because
                  // only lower indices have been written.
                  value = (int) ((long) sampleBuffer[sample + forwardOrder] * IirFilter.fixedGain >> 16);

                  for (tap = 0; tap < forwardOrder; tap++) {
                     value += (int) ((long) sampleBuffer[sample + forwardOrder - 1 - tap] * IirFilter.fixedCoefficients[0][tap] >> 16);
                  }

                  for (tap = 0; tap < sample; tap++) {
                     value -= (int) ((long) sampleBuffer[sample - 1 - tap] * IirFilter.fixedCoefficients[1][tap] >> 16);
                  }

                  sampleBuffer[sample] = value;
                  filterValue = this.filterEnvelope.step(sampleCount + 1);
               }

               int blockEnd = 128;

               while (true) {
                  if (blockEnd > sampleCount - forwardOrder) {
                     blockEnd = sampleCount - forwardOrder;
                  }

                  for (; sample < blockEnd; sample++) {
                     value = (int) ((long) sampleBuffer[sample + forwardOrder] * IirFilter.fixedGain >> 16);

                     for (tap = 0; tap < forwardOrder; tap++) {
                        value += (int) ((long) sampleBuffer[sample + forwardOrder - 1 - tap] * IirFilter.fixedCoefficients[0][tap] >> 16);
                     }

                     for (tap = 0; tap < feedbackOrder; tap++) {
                        value -= (int) ((long) sampleBuffer[sample - 1 - tap] * IirFilter.fixedCoefficients[1][tap] >> 16);
                     }

                     sampleBuffer[sample] = value;
                     filterValue = this.filterEnvelope.step(sampleCount + 1);
                  }

                  if (sample >= sampleCount - forwardOrder) {
                     for (; sample < sampleCount; sample++) {
                        value = 0;

                        // Tail taps past the buffer end are skipped, treating those inputs as
                        // zero.
                        for (tap = sample + forwardOrder - sampleCount; tap < forwardOrder; tap++) {
                           value += (int) ((long) sampleBuffer[sample + forwardOrder - 1 - tap] * IirFilter.fixedCoefficients[0][tap] >> 16);
                        }

                        for (tap = 0; tap < feedbackOrder; tap++) {
                           value -= (int) ((long) sampleBuffer[sample - 1 - tap] * IirFilter.fixedCoefficients[1][tap] >> 16);
                        }

                        sampleBuffer[sample] = value;
                        this.filterEnvelope.step(sampleCount + 1);
                     }
                     break;
                  }

                  // Coefficient refresh at each 128-sample boundary, driven by the envelope value
                  // at the last sample filtered.
                  forwardOrder = this.filter.computeCoefficients(0, (float) filterValue / 65536.0F);
                  feedbackOrder = this.filter.computeCoefficients(1, (float) filterValue / 65536.0F);
                  blockEnd += 128;
               }
            }
         }

         // Clamp every sample to -32768..32767 before returning the shared buffer.
         for (int sample = 0; sample < sampleCount; sample++) {
            if (sampleBuffer[sample] < -32768) {
               sampleBuffer[sample] = -32768;
            }

            if (sampleBuffer[sample] > 32767) {
               sampleBuffer[sample] = 32767;
            }
         }

         return sampleBuffer;
      }
   }
}
