/*
 * Holds a two-channel cascade of second-order resonator sections (arrays sized for four per
 * channel), each with a start and an end frequency and attenuation, and turns them into polynomial
 * filter coefficients for a position t between the two ends. readFilterConfig fills the
 * per-instance arrays from a buffer. The computeCoefficients methods then interpolate each section
 * at t, multiply the sections into one polynomial, and write the result in float and in 16.16
 * fixed point into static arrays shared by every instance. Channel 0 also gets an overall gain
 * taken from gainRange. Callers must read polyCoefficients, fixedCoefficients and fixedGain before
 * the next computation, because a call on any instance overwrites them.
 */
package unnamed;

public class IirFilter {

   static final int SECTION_COUNT = 4;
   /**
    * 16.16 fixed-point copy of polyCoefficients per channel; 8 slots fit four sections at two
    * coefficients each.
    */
   static int[][] fixedCoefficients = new int[2][8];
   int[] sectionCounts = new int[2];
   /**
    * Indexed [channel][0 = start, 1 = end][section]; units are 1/655.36 dB (100/65536 dB each), as
    * sectionGain reads them.
    */
   int[][][] attenuations;
   /**
    * Start and end overall gain for channel 0, in units of 1/327.68 dB (200/65536 dB each).
    */
   int[] gainRange;
   /**
    * Entry k is the weight of z^-(k+1); the polynomial's leading 1 is implicit and is not stored.
    */
   static float[][] polyCoefficients = new float[2][8];
   static int fixedGain;
   static float gainScale;
   /**
    * Indexed [channel][start/end][section]; 8192 units make one octave above BASE_FREQUENCY.
    */
   int[][][] frequencies = new int[2][2][4];
   static final float MAX_SCALE = 100.0F;
   static final float MIN_SCALE = 8.0F;
   static final float BASE_FREQUENCY = 32.703197F;

   /**
    * Reads, in order: a byte whose high nibble is channel 0's section count and whose low nibble
    * is channel 1's; then, if that byte is nonzero, start and end gain, an update-mask byte, every
    * section's start frequency and attenuation, and end values for sections whose mask bit is set.
    * Example: 0x32 gives 3 and 2 sections. Counts index four-slot arrays, so each must be at most
    * SECTION_COUNT. A zero byte reads nothing more and zeroes gainRange.
    */
   final void readFilterConfig(ByteBuffer2 buffer, ConfigListener listener) {
      int packedCounts = buffer.readUnsignedByte((byte) 23);
      this.sectionCounts[0] = packedCounts >> 4;
      this.sectionCounts[1] = packedCounts & 15;
      if(packedCounts != 0) {
         this.gainRange[0] = buffer.readUnsignedShort(-1967463183);
         this.gainRange[1] = buffer.readUnsignedShort(-1967463183);
         int updateMask = buffer.readUnsignedByte((byte) 94);

         int channel;
         int section;
         for(channel = 0; channel < 2; ++channel) {
            for(section = 0; section < this.sectionCounts[channel]; ++section) {
               this.frequencies[channel][0][section] = buffer.readUnsignedShort(-1967463183);
               this.attenuations[channel][0][section] = buffer.readUnsignedShort(-1967463183);
            }
         }

         for(channel = 0; channel < 2; ++channel) {
            for(section = 0; section < this.sectionCounts[channel]; ++section) {
               // Bit channel*4 + section selects a section: channel 1, section 2 tests bit 6
               // (0x40). A cleared bit copies the start value, so interpolation leaves that
               // section fixed across t.
               if((updateMask & 1 << channel * 4 << section) != 0) {
                  this.frequencies[channel][1][section] = buffer.readUnsignedShort(-1967463183);
                  this.attenuations[channel][1][section] = buffer.readUnsignedShort(-1967463183);
               } else {
                  this.frequencies[channel][1][section] = this.frequencies[channel][0][section];
                  this.attenuations[channel][1][section] = this.attenuations[channel][0][section];
               }
            }
         }

         // The listener is called only when something differs between start and end (a mask bit
         // set, or unequal gains), and gets the buffer positioned after the filter data.
         if(updateMask != 0 || this.gainRange[1] != this.gainRange[0]) {
            listener.onConfigRead(buffer);
         }
      } else {
         int[] range = this.gainRange;
         this.gainRange[1] = 0;
         range[0] = 0;
      }

   }

   /**
    * Interpolates the attenuation linearly at t and returns the pole radius 1 - 10^(-dB/20).
    * Example: attenuation 65536 is 100 dB, giving 1 - 0.00001 = 0.99999; attenuation 0 gives
    * radius 0.
    */
   float sectionGain(int channel, int section, float t) {
      float attenuation = (float)this.attenuations[channel][0][section] + t * (float)(this.attenuations[channel][1][section] - this.attenuations[channel][0][section]);
      return 1.0F - (float)Math.pow(10.0D, (double)(-attenuation * 0.0015258789F / 20.0F));
   }

   /**
    * Interpolates the frequency at t, divides by 8192 to get octaves, then converts to radians per
    * sample. Example: 40960 is 5 octaves, 32.703 * 32 ≈ 1046.5 Hz, about 0.298 rad.
    */
   float sectionFrequency(int channel, int section, float t) {
      float frequency = (float)this.frequencies[channel][0][section] + t * (float)(this.frequencies[channel][1][section] - this.frequencies[channel][0][section]);
      return frequencyToOmega(frequency * 0.00012207031F);
   }

   /**
    * Returns how many coefficients were written: twice the channel's section count, or 0 when it
    * has none, in which case the static arrays keep what an earlier call left. Only a channel 0
    * call refreshes gainScale = 10^(-dB/20) and fixedGain; gain 0 gives gainScale 1.0 and
    * fixedGain 65536.
    */
   int computeCoefficients(int channel, float t) {
      if(channel == 0) {
         gainScale = (float)Math.pow(0.1D, (double)(((float)this.gainRange[0] + (float)(this.gainRange[1] - this.gainRange[0]) * t) * 0.0030517578F / 20.0F));
         fixedGain = (int)(gainScale * 65536.0F);
      }

      if(this.sectionCounts[channel] == 0) {
         return 0;
      } else {
         // The first section seeds the polynomial 1 + a1 z^-1 + a2 z^-2 with a1 = -2r cos(w) and
         // a2 = r^2.
         float gain = this.sectionGain(channel, 0, t);
         polyCoefficients[channel][0] = -2.0F * gain * (float)Math.cos((double)this.sectionFrequency(channel, 0, t));
         polyCoefficients[channel][1] = gain * gain;

         // Multiply in each further second-order section.
         for(int section = 1; section < this.sectionCounts[channel]; ++section) {
            float radius = this.sectionGain(channel, section, t);
            float linear = -2.0F * radius * (float)Math.cos((double)this.sectionFrequency(channel, section, t));
            float quadratic = radius * radius;
            // Multiplying by (1 + linear z^-1 + quadratic z^-2) adds two terms; the two new top
            // coefficients are written first because they need only old values.
            polyCoefficients[channel][section * 2 + 1] = polyCoefficients[channel][section * 2 - 1] * quadratic;
            polyCoefficients[channel][section * 2] = polyCoefficients[channel][section * 2 - 1] * linear + polyCoefficients[channel][section * 2 - 2] * quadratic;

            // Descending order keeps the lower entries each update reads unchanged until their own
            // turn. Indexes 1 and 0 are handled after the loop because the implicit leading 1
            // stands in for their missing lower terms. Two sections give [L1+L2, Q1+L1*L2+Q2,
            // L1*Q2+Q1*L2, Q1*Q2].
            for(int index = section * 2 - 1; index >= 2; --index) {
               polyCoefficients[channel][index] += polyCoefficients[channel][index - 1] * linear + polyCoefficients[channel][index - 2] * quadratic;
            }

            polyCoefficients[channel][1] += polyCoefficients[channel][0] * linear + quadratic;
            polyCoefficients[channel][0] += linear;
         }

         // Only channel 0's polynomial carries the overall gain.
         if(channel == 0) {
            for(int index = 0; index < this.sectionCounts[0] * 2; ++index) {
               polyCoefficients[0][index] *= gainScale;
            }
         }

         // Fixed point with 65536 as 1.0, truncated toward zero by the int cast; 0.5 becomes
         // 32768.
         for(int index = 0; index < this.sectionCounts[channel] * 2; ++index) {
            fixedCoefficients[channel][index] = (int)(65536.0F * polyCoefficients[channel][index]);
         }

         return this.sectionCounts[channel] * 2;
      }
   }

   /**
    * Same computation as sectionGain.
    */
   float sectionGainFromAtten(int channel, int section, float t) {
      float attenuation = (float)this.attenuations[channel][0][section] + t * (float)(this.attenuations[channel][1][section] - this.attenuations[channel][0][section]);
      return 1.0F - (float)Math.pow(10.0D, (double)(-attenuation * 0.0015258789F / 20.0F));
   }

   /**
    * frequencies is allocated at its declaration; attenuations gets the same [2][2][4] layout
    * here, and gainRange its start/end pair.
    */
   IirFilter() {
      this.attenuations = new int[2][2][4];
      this.gainRange = new int[2];
   }

   // Converts an octave offset above the base frequency to radians per sample.
   static float frequencyToOmega(float octaves) {
      // pi / 11025 equals 2 pi / 22050, so the value in Hz becomes an angle per sample at a 22050
      // Hz rate.
      return BASE_FREQUENCY * (float)Math.pow(2.0D, (double)octaves) * 3.1415927F / 11025.0F;
   }

   /**
    * Same computation as sectionGain.
    */
   float sectionGainFromDb(int channel, int section, float t) {
      float attenuation = (float)this.attenuations[channel][0][section] + t * (float)(this.attenuations[channel][1][section] - this.attenuations[channel][0][section]);
      return 1.0F - (float)Math.pow(10.0D, (double)(-attenuation * 0.0015258789F / 20.0F));
   }

   /**
    * Same formula as frequencyToOmega.
    */
   static float frequencyToOmegaAlt(float octaves) {
      return BASE_FREQUENCY * (float)Math.pow(2.0D, (double)octaves) * 3.1415927F / 11025.0F;
   }

   /**
    * Same computation as sectionFrequency.
    */
   float sectionOmega(int channel, int section, float t) {
      float frequency = (float)this.frequencies[channel][0][section] + t * (float)(this.frequencies[channel][1][section] - this.frequencies[channel][0][section]);
      return frequencyToOmega(frequency * 0.00012207031F);
   }

   /**
    * Same steps and same shared static outputs as computeCoefficients.
    */
   int computeCoefficientsB(int channel, float t) {
      if(channel == 0) {
         gainScale = (float)Math.pow(0.1D, (double)(((float)this.gainRange[0] + (float)(this.gainRange[1] - this.gainRange[0]) * t) * 0.0030517578F / 20.0F));
         fixedGain = (int)(gainScale * 65536.0F);
      }

      if(this.sectionCounts[channel] == 0) {
         return 0;
      } else {
         float gain = this.sectionGain(channel, 0, t);
         polyCoefficients[channel][0] = -2.0F * gain * (float)Math.cos((double)this.sectionFrequency(channel, 0, t));
         polyCoefficients[channel][1] = gain * gain;

         for(int section = 1; section < this.sectionCounts[channel]; ++section) {
            float radius = this.sectionGain(channel, section, t);
            float linear = -2.0F * radius * (float)Math.cos((double)this.sectionFrequency(channel, section, t));
            float quadratic = radius * radius;
            polyCoefficients[channel][section * 2 + 1] = polyCoefficients[channel][section * 2 - 1] * quadratic;
            polyCoefficients[channel][section * 2] = polyCoefficients[channel][section * 2 - 1] * linear + polyCoefficients[channel][section * 2 - 2] * quadratic;

            for(int index = section * 2 - 1; index >= 2; --index) {
               polyCoefficients[channel][index] += polyCoefficients[channel][index - 1] * linear + polyCoefficients[channel][index - 2] * quadratic;
            }

            polyCoefficients[channel][1] += polyCoefficients[channel][0] * linear + quadratic;
            polyCoefficients[channel][0] += linear;
         }

         if(channel == 0) {
            for(int index = 0; index < this.sectionCounts[0] * 2; ++index) {
               polyCoefficients[0][index] *= gainScale;
            }
         }

         for(int index = 0; index < this.sectionCounts[channel] * 2; ++index) {
            fixedCoefficients[channel][index] = (int)(65536.0F * polyCoefficients[channel][index]);
         }

         return this.sectionCounts[channel] * 2;
      }
   }

   /**
    * Same steps and same shared static outputs as computeCoefficients.
    */
   int computeCoefficientsC(int channel, float t) {
      if(channel == 0) {
         gainScale = (float)Math.pow(0.1D, (double)(((float)this.gainRange[0] + (float)(this.gainRange[1] - this.gainRange[0]) * t) * 0.0030517578F / 20.0F));
         fixedGain = (int)(gainScale * 65536.0F);
      }

      if(this.sectionCounts[channel] == 0) {
         return 0;
      } else {
         float gain = this.sectionGain(channel, 0, t);
         polyCoefficients[channel][0] = -2.0F * gain * (float)Math.cos((double)this.sectionFrequency(channel, 0, t));
         polyCoefficients[channel][1] = gain * gain;

         for(int section = 1; section < this.sectionCounts[channel]; ++section) {
            float radius = this.sectionGain(channel, section, t);
            float linear = -2.0F * radius * (float)Math.cos((double)this.sectionFrequency(channel, section, t));
            float quadratic = radius * radius;
            polyCoefficients[channel][section * 2 + 1] = polyCoefficients[channel][section * 2 - 1] * quadratic;
            polyCoefficients[channel][section * 2] = polyCoefficients[channel][section * 2 - 1] * linear + polyCoefficients[channel][section * 2 - 2] * quadratic;

            for(int index = section * 2 - 1; index >= 2; --index) {
               polyCoefficients[channel][index] += polyCoefficients[channel][index - 1] * linear + polyCoefficients[channel][index - 2] * quadratic;
            }

            polyCoefficients[channel][1] += polyCoefficients[channel][0] * linear + quadratic;
            polyCoefficients[channel][0] += linear;
         }

         if(channel == 0) {
            for(int index = 0; index < this.sectionCounts[0] * 2; ++index) {
               polyCoefficients[0][index] *= gainScale;
            }
         }

         for(int index = 0; index < this.sectionCounts[channel] * 2; ++index) {
            fixedCoefficients[channel][index] = (int)(65536.0F * polyCoefficients[channel][index]);
         }

         return this.sectionCounts[channel] * 2;
      }
   }
}
