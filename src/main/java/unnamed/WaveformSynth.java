/*
 * Builds layered gradient-noise sample grids: static factory methods configure a fresh
 * WaveformSynth, call prepare, size the ActionDispatcher coordinate tables with initTablesChecked,
 * then render one row per block. prepare fills waveTable from a seeded permutation, derives
 * per-stage gains and frequency multipliers in initTables, and drops quiet trailing stages. Each
 * stage scales the row coordinate and the column coordinates by its power of two. computeSample
 * then blends four corner gradients picked from waveTable, and the stage result is added into the
 * row with the stage's gain. waveTable, amplitudes, powersOfTwo and stageCount are shared state
 * that must be set by prepare before any render call reads them.
 */
package unnamed;

/**
 * Layered gradient noise in 12-bit fixed point (4096 = 1.0). Each stage doubles the frequency and
 * is scaled by its entry in amplitudes. Rows are filled one at a time from the coordinate tables
 * in ActionDispatcher.
 */
public class WaveformSynth extends AbstractLoader {
   /**
    * Decay value; initTables computes per-stage gains from it only when its decoded form is
    * positive, otherwise existing amplitudes are kept.
    */
   int decay;
   static final boolean interpolate = true;
   static final int windowShift = 4;
   static final int scaleFactor = 1638;
   static final int initialSlot = 0;
   /**
    * Per-stage gain in 12-bit fixed point, indexed by stage; stages whose gain lies within ±8 are
    * skipped while rendering.
    */
   short[] amplitudes;
   /**
    * Frequency multiplier per stage, 2^stage; rendering shifts it left by 12 to get a fixed-point
    * scale, so stage 2 gives 4 << 12 = 16384, which multiplies a coordinate by 4.
    */
   short[] powersOfTwo;
   /**
    * Lattice lookup table: an entry masked with 255 becomes a row offset, and the low two bits of
    * the entry at column plus offset pick one of four diagonal gradients.
    */
   byte[] waveTable;
   static final int levelShift = 4;
   int pitch;
   int length;
   /**
    * Number of stages, read through a multiplier everywhere; prepare and trimStages lower it to
    * drop silent trailing stages.
    */
   int stageCount;
   int tableSize;
   /**
    * When set, the last rendered stage finishes the row as 2048 + (sum >> 1) instead of a plain
    * sum.
    */
   boolean wrap;
   /**
    * Matches the literal 8 used by every amplitude test: a stage is heard only when its gain is
    * above 8 or below -8.
    */
   static final int silenceThreshold = 8;

   /**
    * Same lattice blend as computeSample without the guard argument: pos is the column coordinate
    * (high bits lattice index, low 12 bits fraction), base the row fraction, offA and offB the two
    * row offsets, mix the row fade weight and limit the column count at which indices wrap to 0.
    */
   int interpolateWave(int pos, int base, int offA, int offB, int mix, int limit) {
      int idx = pos >> 12;
      int nextIdx = 1 + idx;
      // Wraps the right-hand column to 0 once it reaches limit, so with limit 8 and idx 7 the
      // blend uses columns 7 and 0.
      if (nextIdx >= limit) {
         nextIdx = 0;
      }

      int frac = pos & 4095;
      int idxA = idx & 255;
      int idxB = nextIdx & 255;
      // Offsets from the right-hand column and the lower row, in the range -4096..-1, used by the
      // corners on the far side of the cell.
      int fracSigned = frac - 4096;
      int baseSigned = base - 4096;
      // Column fraction mapped through the shared table to the weight used for blending along the
      // column direction.
      int fade = PerlinNoise2.SINE_TABLE[frac];
      // Two low bits choose the gradient: 0 gives y + x, 1 gives y - x, 2 gives x - y, 3 gives -x
      // - y, where x and y are the corner-relative offsets.
      int modeA = this.waveTable[idxA + offA] & 3;
      int valA;
      if (modeA <= 1) {
         valA = 0 == modeA ? base + frac : base - frac;
      } else {
         valA = modeA == 2 ? frac - base : -frac - base;
      }

      int modeB = this.waveTable[idxB + offA] & 3;
      int valB;
      if (modeB <= 1) {
         valB = modeB == 0 ? fracSigned + base : base - fracSigned;
      } else {
         valB = 2 == modeB ? fracSigned - base : -fracSigned - base;
      }

      // Blends the two upper corners by the column weight; the >> 12 restores 12-bit scale after
      // the multiply.
      int mixA = valA + ((valB - valA) * fade >> 12);
      int modeC = this.waveTable[idxA + offB] & 3;
      int valC;
      if (modeC <= 1) {
         valC = modeC == 0 ? frac + baseSigned : baseSigned - frac;
      } else {
         valC = modeC == 2 ? frac - baseSigned : -frac - baseSigned;
      }

      int modeD = this.waveTable[offB + idxB] & 3;
      int valD;
      if (modeD <= 1) {
         valD = 0 == modeD ? baseSigned + fracSigned : baseSigned - fracSigned;
      } else {
         valD = modeD == 2 ? fracSigned - baseSigned : -fracSigned - baseSigned;
      }

      // Blends the lower pair the same way, then mixes upper and lower results by the row weight
      // mix.
      return mixA + ((valC + (fade * (valD - valC) >> 12) - mixA) * mix >> 12);
   }

   /**
    * Fills one row of samples for the given channel. Row coordinates come from
    * ActionDispatcher.secondaryTable[channel] and column coordinates from primaryTable[j], so
    * ActionDispatcher.initTablesChecked must run first.
    */
   void render(int channel, int[] samples, int mode) {
      try {
         // Row coordinate for this channel before stage scaling; each stage multiplies it by its
         // own fixed-point power of two.
         int phaseInc = ActionDispatcher.secondaryTable[channel] * (this.length * -716720039);
         // Single-stage path: the lone stage is rendered even when its gain is near zero.
         if (1882198979 * this.stageCount == 1) {
            if (mode == 1283444644) {
               throw new IllegalStateException();
            }

            short amp = this.amplitudes[0];
            int fixedScale = this.powersOfTwo[0] << 12;
            // Row count at this frequency; the row index wraps to 0 when its successor reaches
            // this value.
            int lengthScaled = this.length * -716720039 * fixedScale >> 12;
            int pitchScaled = -202527137 * this.pitch * fixedScale >> 12;
            int phase = phaseInc * fixedScale >> 12;
            // Integer row index; the low 12 bits kept as frac give the position inside the row
            // cell.
            int phaseIdx = phase >> 12;
            int nextIdx = 1 + phaseIdx;
            if (nextIdx >= lengthScaled) {
               if (mode == 1283444644) {
                  while (true) {}
               }

               nextIdx = 0;
            }

            int frac = phase & 4095;
            int fade = PerlinNoise2.SINE_TABLE[frac];
            // Permutation entries for the two rows, used inside computeSample as offsets into
            // waveTable; 255 + 255 = 510 keeps every lookup below index 511.
            int sampleA = this.waveTable[phaseIdx & 255] & 255;
            int sampleB = this.waveTable[nextIdx & 255] & 255;
            if (this.wrap) {
               if (mode == 1283444644) {
                  while (true) {}
               }

               for(int j = 0; j < ActionDispatcher.tableSize * -1851813947; ++j) {
                  if (mode == 1283444644) {
                     return;
                  }

                  // With wrap the result is centred: a raw value of 0 gives 2048, and amp 4096
                  // with value 1000 gives 2048 + (1000 >> 1) = 2548.
                  samples[j] = 2048 + (amp * computeSample(ActionDispatcher.primaryTable[j] * (-202527137 * this.pitch) * fixedScale >> 12, frac, sampleA, sampleB, fade, pitchScaled, 1011154758) >> 12 >> 1);
               }
            } else {
               for(int j = 0; j < ActionDispatcher.tableSize * -1851813947; ++j) {
                  if (mode == 1283444644) {
                     throw new IllegalStateException();
                  }

                  samples[j] = amp * computeSample(-202527137 * this.pitch * ActionDispatcher.primaryTable[j] * fixedScale >> 12, frac, sampleA, sampleB, fade, pitchScaled, -65054314) >> 12;
               }
            }
         } else {
            // Multi-stage path: stage 0 writes each sample with =, later stages add with +=.
            short amp = this.amplitudes[0];
            // a near-silent first stage is skipped, the remaining stages are still mixed in
            firstStage: {
               // Both tests must pass to skip, so only gains in -8..8 leave stage 0 out.
               if (amp <= 8) {
                  if (amp >= -8) {
                     break firstStage;
                  }

                  if (mode == 1283444644) {
                     throw new IllegalStateException();
                  }
               }

               int fixedScale = this.powersOfTwo[0] << 12;
               int lengthScaled = -716720039 * this.length * fixedScale >> 12;
               int pitchScaled = fixedScale * (-202527137 * this.pitch) >> 12;
               int phase = phaseInc * fixedScale >> 12;
               int phaseIdx = phase >> 12;
               int nextIdx = phaseIdx + 1;
               if (nextIdx >= lengthScaled) {
                  if (mode == 1283444644) {
                     while (true) {}
                  }

                  nextIdx = 0;
               }

               int frac = phase & 4095;
               int fade = PerlinNoise2.SINE_TABLE[frac];
               int sampleA = this.waveTable[phaseIdx & 255] & 255;
               int sampleB = this.waveTable[nextIdx & 255] & 255;

               for(int j = 0; j < ActionDispatcher.tableSize * -1851813947; ++j) {
                  if (mode == 1283444644) {
                     while (true) {}
                  }

                  // Column coordinate is primaryTable[j] scaled by pitch and the stage's power of
                  // two; the result is the gradient value times gain, back in 12-bit scale.
                  samples[j] = computeSample(ActionDispatcher.primaryTable[j] * (-202527137 * this.pitch) * fixedScale >> 12, frac, sampleA, sampleB, fade, pitchScaled, 1339648066) * amp >> 12;
               }
            }

            // Later stages accumulate into samples; when stage 0 was skipped they add onto
            // whatever the array already held, so callers must pass a zeroed row.
            for(int stage = 1; stage < this.stageCount * 1882198979; ++stage) {
               if (mode == 1283444644) {
                  return;
               }

               short stageAmp = this.amplitudes[stage];
               // Quiet stages are skipped the same way as stage 0; with gains 4096, 2048, 1024,
               // ... stages up to 8 are above 8 and are rendered.
               if (stageAmp <= 8) {
                  if (mode == 1283444644) {
                     return;
                  }

                  if (stageAmp >= -8) {
                     continue;
                  }
               }

               int fixedScale = this.powersOfTwo[stage] << 12;
               // Each stage recomputes its own wrap limit, row index and row weight because the
               // row coordinate is scaled by a different power of two.
               int lengthScaled = fixedScale * (this.length * -716720039) >> 12;
               int pitchScaled = fixedScale * (-202527137 * this.pitch) >> 12;
               int phase = phaseInc * fixedScale >> 12;
               int phaseIdx = phase >> 12;
               int nextIdx = phaseIdx + 1;
               if (nextIdx >= lengthScaled) {
                  nextIdx = 0;
               }

               int frac = phase & 4095;
               int fade = PerlinNoise2.SINE_TABLE[frac];
               int sampleA = this.waveTable[phaseIdx & 255] & 255;
               int sampleB = this.waveTable[nextIdx & 255] & 255;
               // Only the final stage applies the wrap bias, after all earlier stages have been
               // summed.
               if (this.wrap && this.stageCount * 1882198979 - 1 == stage) {
                  if (mode == 1283444644) {
                     return;
                  }

                  for(int j = 0; j < -1851813947 * ActionDispatcher.tableSize; ++j) {
                     int value = computeSample(fixedScale * (this.pitch * -202527137 * ActionDispatcher.primaryTable[j]) >> 12, frac, sampleA, sampleB, fade, pitchScaled, 1529754836);
                     // Adds the last stage, halves the total and offsets by 2048; a total of 600
                     // becomes 2048 + 300 = 2348.
                     samples[j] = 2048 + (samples[j] + (stageAmp * value >> 12) >> 1);
                  }
               } else {
                  for(int j = 0; j < -1851813947 * ActionDispatcher.tableSize; ++j) {
                     if (mode == 1283444644) {
                        return;
                     }

                     int value = computeSample(-202527137 * this.pitch * ActionDispatcher.primaryTable[j] * fixedScale >> 12, frac, sampleA, sampleB, fade, pitchScaled, 141138649);
                     samples[j] += value * stageAmp >> 12;
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ajl.n(" + ')');
      }
   }

   /**
    * Four-corner gradient blend for one column: phase is the column coordinate, frac the row
    * fraction, idxA and idxB the permutation entries of the two rows, mix the row weight, limit
    * the wrap length; guard only selects branches that throw or stop.
    */
   int computeSample(int phase, int frac, int idxA, int idxB, int mix, int limit, int guard) {
      try {
         int idx = phase >> 12;
         int nextIdx = 1 + idx;
         // Next column wraps to 0 at limit, keeping the lattice periodic at this stage's
         // frequency.
         if (nextIdx >= limit) {
            if (guard <= -1190936160) {
               while (true) {}
            }

            nextIdx = 0;
         }

         int fracLow = phase & 4095;
         int wrapA = idx & 255;
         int wrapB = nextIdx & 255;
         // Offsets measured from the right-hand column and the lower row; both are negative, from
         // -4096 to -1.
         int fracSigned = fracLow - 4096;
         int baseSigned = frac - 4096;
         int fade = PerlinNoise2.SINE_TABLE[fracLow];
         // Upper-left corner gradient; at a lattice point both fractions are 0, so this corner's
         // own value is 0 whatever the shape.
         int shapeA = this.waveTable[wrapA + idxA] & 3;
         int valueA;
         if (shapeA <= 1) {
            if (guard <= -1190936160) {
               throw new IllegalStateException();
            }

            int pick;
            if (0 == shapeA) {
               if (guard <= -1190936160) {
                  throw new IllegalStateException();
               }

               pick = frac + fracLow;
            } else {
               pick = frac - fracLow;
            }

            valueA = pick;
         } else {
            int pick;
            if (shapeA == 2) {
               if (guard <= -1190936160) {
                  throw new IllegalStateException();
               }

               pick = fracLow - frac;
            } else {
               pick = -fracLow - frac;
            }

            valueA = pick;
         }

         // Upper-right corner uses the wrapped column and the column offset from its side.
         int shapeB = this.waveTable[wrapB + idxA] & 3;
         int valueB;
         if (shapeB <= 1) {
            valueB = shapeB == 0 ? fracSigned + frac : frac - fracSigned;
         } else {
            int pick;
            if (2 == shapeB) {
               if (guard <= -1190936160) {
                  while (true) {}
               }

               pick = fracSigned - frac;
            } else {
               pick = -fracSigned - frac;
            }

            valueB = pick;
         }

         // Upper-edge blend weighted by the column fade; with fade 2048 the result lies halfway
         // between valueA and valueB.
         int mixA = valueA + ((valueB - valueA) * fade >> 12);
         // Lower corners index with the second row's permutation entry and use the row offset
         // measured from the lower row.
         int shapeC = this.waveTable[wrapA + idxB] & 3;
         int valueC;
         if (shapeC <= 1) {
            int pick;
            if (shapeC == 0) {
               if (guard <= -1190936160) {
                  throw new IllegalStateException();
               }

               pick = fracLow + baseSigned;
            } else {
               pick = baseSigned - fracLow;
            }

            valueC = pick;
         } else {
            int pick;
            if (shapeC == 2) {
               if (guard <= -1190936160) {
                  throw new IllegalStateException();
               }

               pick = fracLow - baseSigned;
            } else {
               pick = -fracLow - baseSigned;
            }

            valueC = pick;
         }

         int shapeD = this.waveTable[idxB + wrapB] & 3;
         int valueD;
         if (shapeD <= 1) {
            if (guard <= -1190936160) {
               throw new IllegalStateException();
            }

            int pick;
            if (0 == shapeD) {
               if (guard <= -1190936160) {
                  while (true) {}
               }

               pick = baseSigned + fracSigned;
            } else {
               pick = baseSigned - fracSigned;
            }

            valueD = pick;
         } else {
            int pick;
            if (shapeD == 2) {
               if (guard <= -1190936160) {
                  throw new IllegalStateException();
               }

               pick = fracSigned - baseSigned;
            } else {
               pick = -fracSigned - baseSigned;
            }

            valueD = pick;
         }

         // Blends lower-edge corners, then mixes the upper and lower edges by the row weight; with
         // mix 0 only mixA is returned.
         return mixA + ((valueC + (fade * (valueD - valueC) >> 12) - mixA) * mix >> 12);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ajl.k(" + ')');
      }
   }

   /**
    * Sets up tables for rendering; mode must be 10, or any trailing quiet stage reached by the
    * loop throws IllegalStateException, which is then wrapped.
    */
   void prepare(byte mode) {
      try {
         // New permutation from tableSize; the builders that leave tableSize unset pass the
         // constructor's 0.
         this.waveTable = ActionDispatcher.getSeededPermutation(this.tableSize * -16780117, 955105424);
         // Must follow the permutation step and precede the trim loop, which reads amplitudes
         // filled here.
         this.initTables(-1033194991);

         // drop trailing stages whose amplitude is too small to be heard
         for(int stage = 1882198979 * this.stageCount - 1; stage >= 1; --stage) {
            short amp = this.amplitudes[stage];
            if (amp > 8) {
               break;
            }

            if (mode != 10) {
               throw new IllegalStateException();
            }

            if (amp < -8) {
               break;
            }

            if (mode != 10) {
               throw new IllegalStateException();
            }

            // Removes one stage by adjusting the encoded counter instead of assigning a new value.
            this.stageCount -= -1571228437;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ajl.d(" + ')');
      }
   }

   /**
    * Builds per-stage tables; when the decay value is not positive, only powersOfTwo is rebuilt
    * and only if amplitudes already has one entry per stage.
    */
   void initTables(int guard) {
      try {
         if (this.decay * 2115467439 > 0) {
            if (guard == 1180688001) {
               while (true) {}
            }

            this.amplitudes = new short[1882198979 * this.stageCount];
            this.powersOfTwo = new short[this.stageCount * 1882198979];

            // amplitudes are powers of the decay factor in 12-bit fixed point
            for(int stage = 0; stage < 1882198979 * this.stageCount; ++stage) {
               // Gain for a stage is ratio^stage in 12-bit fixed point: decay 0.5 gives 4096,
               // 2048, 1024 for stages 0 to 2.
               this.amplitudes[stage] = (short)(int)(Math.pow((double)(this.decay * 2115467439 / 4096.0F), (double)stage) * 4096.0);
               this.powersOfTwo[stage] = (short)(int)Math.pow(2.0, (double)stage);
            }
         } else if (this.amplitudes != null && 1882198979 * this.stageCount == this.amplitudes.length) {
            this.powersOfTwo = new short[this.stageCount * 1882198979];

            for(int stage = 0; stage < 1882198979 * this.stageCount; ++stage) {
               if (guard == 1180688001) {
                  while (true) {}
               }

               this.powersOfTwo[stage] = (short)(int)Math.pow(2.0, (double)stage);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ajl.b(" + ')');
      }
   }

   /**
    * Same per-stage computation as render with no mode argument and no exception wrapping; stage 0
    * overwrites the row and later stages add to it.
    */
   void mixSamples(int channel, int[] samples) {
      int phaseInc = ActionDispatcher.secondaryTable[channel] * (this.length * -716720039);
      if (1882198979 * this.stageCount == 1) {
         short amp = this.amplitudes[0];
         int fixedScale = this.powersOfTwo[0] << 12;
         int lengthScaled = -716720039 * this.length * fixedScale >> 12;
         int pitchScaled = -202527137 * this.pitch * fixedScale >> 12;
         int phase = phaseInc * fixedScale >> 12;
         int phaseIdx = phase >> 12;
         int nextIdx = 1 + phaseIdx;
         if (nextIdx >= lengthScaled) {
            nextIdx = 0;
         }

         int frac = phase & 4095;
         int fade = PerlinNoise2.SINE_TABLE[frac];
         int sampleA = this.waveTable[phaseIdx & 255] & 255;
         int sampleB = this.waveTable[nextIdx & 255] & 255;
         if (this.wrap) {
            for(int j = 0; j < ActionDispatcher.tableSize * -1851813947; ++j) {
               samples[j] = 2048 + (amp * computeSample(ActionDispatcher.primaryTable[j] * (-202527137 * this.pitch) * fixedScale >> 12, frac, sampleA, sampleB, fade, pitchScaled, -411777684) >> 12 >> 1);
            }
         } else {
            for(int j = 0; j < ActionDispatcher.tableSize * -1851813947; ++j) {
               samples[j] = amp * computeSample(-202527137 * this.pitch * ActionDispatcher.primaryTable[j] * fixedScale >> 12, frac, sampleA, sampleB, fade, pitchScaled, 2084630395) >> 12;
            }
         }
      } else {
         short amp = this.amplitudes[0];
         // Stage 0 is rendered only when its gain is above 8 or below -8.
         if (amp > 8 || amp < -8) {
            int fixedScale = this.powersOfTwo[0] << 12;
            int lengthScaled = -716720039 * this.length * fixedScale >> 12;
            int pitchScaled = fixedScale * (-202527137 * this.pitch) >> 12;
            int phase = phaseInc * fixedScale >> 12;
            int phaseIdx = phase >> 12;
            int nextIdx = phaseIdx + 1;
            if (nextIdx >= lengthScaled) {
               nextIdx = 0;
            }

            int frac = phase & 4095;
            int fade = PerlinNoise2.SINE_TABLE[frac];
            int sampleA = this.waveTable[phaseIdx & 255] & 255;
            int sampleB = this.waveTable[nextIdx & 255] & 255;

            for(int j = 0; j < ActionDispatcher.tableSize * -1851813947; ++j) {
               samples[j] = computeSample(ActionDispatcher.primaryTable[j] * (-202527137 * this.pitch) * fixedScale >> 12, frac, sampleA, sampleB, fade, pitchScaled, -1123553609) * amp >> 12;
            }
         }

         // Accumulates the remaining stages; skipped stage 0 means the row must start at zero.
         for(int stage = 1; stage < this.stageCount * 1882198979; ++stage) {
            short stageAmp = this.amplitudes[stage];
            if (stageAmp > 8 || stageAmp < -8) {
               int fixedScale = this.powersOfTwo[stage] << 12;
               int lengthScaled = fixedScale * (this.length * -716720039) >> 12;
               int pitchScaled = fixedScale * (-202527137 * this.pitch) >> 12;
               int phase = phaseInc * fixedScale >> 12;
               int phaseIdx = phase >> 12;
               int nextIdx = phaseIdx + 1;
               if (nextIdx >= lengthScaled) {
                  nextIdx = 0;
               }

               int frac = phase & 4095;
               int fade = PerlinNoise2.SINE_TABLE[frac];
               int sampleA = this.waveTable[phaseIdx & 255] & 255;
               int sampleB = this.waveTable[nextIdx & 255] & 255;
               // Final-stage wrap bias, applied only after the earlier stages are summed.
               if (this.wrap && this.stageCount * 1882198979 - 1 == stage) {
                  for(int j = 0; j < -1851813947 * ActionDispatcher.tableSize; ++j) {
                     int value = computeSample(fixedScale * (this.pitch * -202527137 * ActionDispatcher.primaryTable[j]) >> 12, frac, sampleA, sampleB, fade, pitchScaled, -410838901);
                     samples[j] = 2048 + (samples[j] + (stageAmp * value >> 12) >> 1);
                  }
               } else {
                  for(int j = 0; j < -1851813947 * ActionDispatcher.tableSize; ++j) {
                     int value = computeSample(-202527137 * this.pitch * ActionDispatcher.primaryTable[j] * fixedScale >> 12, frac, sampleA, sampleB, fade, pitchScaled, 709551482);
                     samples[j] += value * stageAmp >> 12;
                  }
               }
            }
         }
      }

   }

   /**
    * Arithmetic matches mixSamples step for step, including the zeroed-row requirement when stage
    * 0 is quiet.
    */
   void accumulateSamples(int channel, int[] samples) {
      int phaseInc = ActionDispatcher.secondaryTable[channel] * (this.length * -716720039);
      if (1882198979 * this.stageCount == 1) {
         short amp = this.amplitudes[0];
         int fixedScale = this.powersOfTwo[0] << 12;
         int lengthScaled = -716720039 * this.length * fixedScale >> 12;
         int pitchScaled = -202527137 * this.pitch * fixedScale >> 12;
         int phase = phaseInc * fixedScale >> 12;
         int phaseIdx = phase >> 12;
         int nextIdx = 1 + phaseIdx;
         if (nextIdx >= lengthScaled) {
            nextIdx = 0;
         }

         int frac = phase & 4095;
         int fade = PerlinNoise2.SINE_TABLE[frac];
         int sampleA = this.waveTable[phaseIdx & 255] & 255;
         int sampleB = this.waveTable[nextIdx & 255] & 255;
         if (this.wrap) {
            for(int j = 0; j < ActionDispatcher.tableSize * -1851813947; ++j) {
               samples[j] = 2048 + (amp * computeSample(ActionDispatcher.primaryTable[j] * (-202527137 * this.pitch) * fixedScale >> 12, frac, sampleA, sampleB, fade, pitchScaled, -756725521) >> 12 >> 1);
            }
         } else {
            for(int j = 0; j < ActionDispatcher.tableSize * -1851813947; ++j) {
               samples[j] = amp * computeSample(-202527137 * this.pitch * ActionDispatcher.primaryTable[j] * fixedScale >> 12, frac, sampleA, sampleB, fade, pitchScaled, -9933677) >> 12;
            }
         }
      } else {
         short amp = this.amplitudes[0];
         if (amp > 8 || amp < -8) {
            int fixedScale = this.powersOfTwo[0] << 12;
            int lengthScaled = -716720039 * this.length * fixedScale >> 12;
            int pitchScaled = fixedScale * (-202527137 * this.pitch) >> 12;
            int phase = phaseInc * fixedScale >> 12;
            int phaseIdx = phase >> 12;
            int nextIdx = phaseIdx + 1;
            if (nextIdx >= lengthScaled) {
               nextIdx = 0;
            }

            int frac = phase & 4095;
            int fade = PerlinNoise2.SINE_TABLE[frac];
            int sampleA = this.waveTable[phaseIdx & 255] & 255;
            int sampleB = this.waveTable[nextIdx & 255] & 255;

            for(int j = 0; j < ActionDispatcher.tableSize * -1851813947; ++j) {
               samples[j] = computeSample(ActionDispatcher.primaryTable[j] * (-202527137 * this.pitch) * fixedScale >> 12, frac, sampleA, sampleB, fade, pitchScaled, -886159103) * amp >> 12;
            }
         }

         for(int stage = 1; stage < this.stageCount * 1882198979; ++stage) {
            short stageAmp = this.amplitudes[stage];
            if (stageAmp > 8 || stageAmp < -8) {
               int fixedScale = this.powersOfTwo[stage] << 12;
               int lengthScaled = fixedScale * (this.length * -716720039) >> 12;
               int pitchScaled = fixedScale * (-202527137 * this.pitch) >> 12;
               int phase = phaseInc * fixedScale >> 12;
               int phaseIdx = phase >> 12;
               int nextIdx = phaseIdx + 1;
               if (nextIdx >= lengthScaled) {
                  nextIdx = 0;
               }

               int frac = phase & 4095;
               int fade = PerlinNoise2.SINE_TABLE[frac];
               int sampleA = this.waveTable[phaseIdx & 255] & 255;
               int sampleB = this.waveTable[nextIdx & 255] & 255;
               if (this.wrap && this.stageCount * 1882198979 - 1 == stage) {
                  for(int j = 0; j < -1851813947 * ActionDispatcher.tableSize; ++j) {
                     int value = computeSample(fixedScale * (this.pitch * -202527137 * ActionDispatcher.primaryTable[j]) >> 12, frac, sampleA, sampleB, fade, pitchScaled, -386997162);
                     samples[j] = 2048 + (samples[j] + (stageAmp * value >> 12) >> 1);
                  }
               } else {
                  for(int j = 0; j < -1851813947 * ActionDispatcher.tableSize; ++j) {
                     int value = computeSample(-202527137 * this.pitch * ActionDispatcher.primaryTable[j] * fixedScale >> 12, frac, sampleA, sampleB, fade, pitchScaled, 1495718439);
                     samples[j] += value * stageAmp >> 12;
                  }
               }
            }
         }
      }

   }

   /**
    * Identical lattice blend to interpolateWave, with the same parameter meanings and wrap at
    * limit.
    */
   int interpolateWaveX(int pos, int base, int offA, int offB, int mix, int limit) {
      int idx = pos >> 12;
      int nextIdx = 1 + idx;
      if (nextIdx >= limit) {
         nextIdx = 0;
      }

      int frac = pos & 4095;
      int idxA = idx & 255;
      int idxB = nextIdx & 255;
      int fracSigned = frac - 4096;
      int baseSigned = base - 4096;
      int fade = PerlinNoise2.SINE_TABLE[frac];
      int modeA = this.waveTable[idxA + offA] & 3;
      int valA;
      if (modeA <= 1) {
         valA = 0 == modeA ? base + frac : base - frac;
      } else {
         valA = modeA == 2 ? frac - base : -frac - base;
      }

      int modeB = this.waveTable[idxB + offA] & 3;
      int valB;
      if (modeB <= 1) {
         valB = modeB == 0 ? fracSigned + base : base - fracSigned;
      } else {
         valB = 2 == modeB ? fracSigned - base : -fracSigned - base;
      }

      int mixA = valA + ((valB - valA) * fade >> 12);
      int modeC = this.waveTable[idxA + offB] & 3;
      int valC;
      if (modeC <= 1) {
         valC = modeC == 0 ? frac + baseSigned : baseSigned - frac;
      } else {
         valC = modeC == 2 ? frac - baseSigned : -frac - baseSigned;
      }

      int modeD = this.waveTable[offB + idxB] & 3;
      int valD;
      if (modeD <= 1) {
         valD = 0 == modeD ? baseSigned + fracSigned : baseSigned - fracSigned;
      } else {
         valD = modeD == 2 ? fracSigned - baseSigned : -fracSigned - baseSigned;
      }

      return mixA + ((valC + (fade * (valD - valC) >> 12) - mixA) * mix >> 12);
   }

   /**
    * Renders blockCount rows of blockSize samples, each block using its own row coordinate from
    * secondaryTable; tableSize stays at the constructor's 0.
    */
   public static int[][] renderBlocks(int blockSize, int blockCount, int spare, int pitch, int length, int stages, float decayFactor, boolean wrap) {
      int[][] samples = new int[blockCount][blockSize];
      WaveformSynth synth = new WaveformSynth();
      synth.wrap = wrap;
      synth.pitch = pitch * -830067297;
      synth.length = length * 533467113;
      synth.stageCount = stages * -1571228437;
      // Decay factor converted to 12-bit fixed point before encoding, so 0.5 becomes 2048.
      synth.decay = -1744380337 * (int)(4096.0F * decayFactor);
      synth.prepare((byte)10);
      // Coordinate tables must be ready before render reads primaryTable and secondaryTable.
      ActionDispatcher.initTablesChecked(blockSize, blockCount, 160341742);

      // Fresh arrays start at zero, which satisfies render's requirement when stage 0 is skipped.
      for(int b = 0; b < blockCount; ++b) {
         synth.render(b, samples[b], -1236667062);
      }

      return samples;
   }

   /**
    * Same four-corner blend as interpolateWave, repeated with identical steps.
    */
   int interpolateWaveL(int pos, int base, int offA, int offB, int mix, int limit) {
      int idx = pos >> 12;
      int nextIdx = 1 + idx;
      if (nextIdx >= limit) {
         nextIdx = 0;
      }

      int frac = pos & 4095;
      int idxA = idx & 255;
      int idxB = nextIdx & 255;
      int fracSigned = frac - 4096;
      int baseSigned = base - 4096;
      int fade = PerlinNoise2.SINE_TABLE[frac];
      int modeA = this.waveTable[idxA + offA] & 3;
      int valA;
      if (modeA <= 1) {
         valA = 0 == modeA ? base + frac : base - frac;
      } else {
         valA = modeA == 2 ? frac - base : -frac - base;
      }

      int modeB = this.waveTable[idxB + offA] & 3;
      int valB;
      if (modeB <= 1) {
         valB = modeB == 0 ? fracSigned + base : base - fracSigned;
      } else {
         valB = 2 == modeB ? fracSigned - base : -fracSigned - base;
      }

      int mixA = valA + ((valB - valA) * fade >> 12);
      int modeC = this.waveTable[idxA + offB] & 3;
      int valC;
      if (modeC <= 1) {
         valC = modeC == 0 ? frac + baseSigned : baseSigned - frac;
      } else {
         valC = modeC == 2 ? frac - baseSigned : -frac - baseSigned;
      }

      int modeD = this.waveTable[offB + idxB] & 3;
      int valD;
      if (modeD <= 1) {
         valD = 0 == modeD ? baseSigned + fracSigned : baseSigned - fracSigned;
      } else {
         valD = modeD == 2 ? fracSigned - baseSigned : -fracSigned - baseSigned;
      }

      return mixA + ((valC + (fade * (valD - valC) >> 12) - mixA) * mix >> 12);
   }

   /**
    * Same setup as prepare, without the mode check, so trimming never throws.
    */
   void trimStages() {
      this.waveTable = ActionDispatcher.getSeededPermutation(this.tableSize * -16780117, -2096663071);
      this.initTables(-1997640196);

      for(int stage = 1882198979 * this.stageCount - 1; stage >= 1; --stage) {
         short amp = this.amplitudes[stage];
         // Stops at the first stage whose gain is outside -8..8, counting down from the last stage
         // and never past stage 1.
         if (amp > 8 || amp < -8) {
            break;
         }

         this.stageCount -= -1571228437;
      }

   }

   /**
    * Renders one row of sampleCount values with channel 0 and the given tableSize passed on to the
    * permutation.
    */
   public static int[] renderSingle(int sampleCount, int tableSize, int pitch, int length, int stages, float decayFactor, boolean wrap) {
      int[] samples = new int[sampleCount];
      WaveformSynth synth = new WaveformSynth();
      synth.tableSize = tableSize * -1366530557;
      synth.wrap = wrap;
      synth.pitch = pitch * -830067297;
      synth.length = length * 533467113;
      synth.stageCount = -1571228437 * stages;
      synth.decay = (int)(4096.0F * decayFactor) * -1744380337;
      synth.prepare((byte)10);
      // One row of coordinates, matching the single render call below.
      ActionDispatcher.initTablesChecked(sampleCount, 1, 851536506);
      synth.render(0, samples, -1215590130);
      return samples;
   }

   /**
    * Same steps and results as renderSingle.
    */
   public static int[] renderOnce(int sampleCount, int tableSize, int pitch, int length, int stages, float decayFactor, boolean wrap) {
      int[] samples = new int[sampleCount];
      WaveformSynth synth = new WaveformSynth();
      synth.tableSize = tableSize * -1366530557;
      synth.wrap = wrap;
      synth.pitch = pitch * -830067297;
      synth.length = length * 533467113;
      synth.stageCount = -1571228437 * stages;
      synth.decay = (int)(4096.0F * decayFactor) * -1744380337;
      synth.prepare((byte)10);
      ActionDispatcher.initTablesChecked(sampleCount, 1, 110832439);
      synth.render(0, samples, 1202411149);
      return samples;
   }

   /**
    * Same construction and per-block rendering as renderBlocks.
    */
   public static int[][] renderChannels(int blockSize, int blockCount, int spare, int pitch, int length, int stages, float decayFactor, boolean wrap) {
      int[][] samples = new int[blockCount][blockSize];
      WaveformSynth synth = new WaveformSynth();
      synth.wrap = wrap;
      synth.pitch = pitch * -830067297;
      synth.length = length * 533467113;
      synth.stageCount = stages * -1571228437;
      synth.decay = -1744380337 * (int)(4096.0F * decayFactor);
      synth.prepare((byte)10);
      ActionDispatcher.initTablesChecked(blockSize, blockCount, 707827024);

      for(int b = 0; b < blockCount; ++b) {
         synth.render(b, samples[b], -1273924093);
      }

      return samples;
   }

   /**
    * Same steps as renderBlocks; each row index b selects its own row coordinate.
    */
   public static int[][] renderFrames(int blockSize, int blockCount, int spare, int pitch, int length, int stages, float decayFactor, boolean wrap) {
      int[][] samples = new int[blockCount][blockSize];
      WaveformSynth synth = new WaveformSynth();
      synth.wrap = wrap;
      synth.pitch = pitch * -830067297;
      synth.length = length * 533467113;
      synth.stageCount = stages * -1571228437;
      synth.decay = -1744380337 * (int)(4096.0F * decayFactor);
      synth.prepare((byte)10);
      ActionDispatcher.initTablesChecked(blockSize, blockCount, 1563087327);

      for(int b = 0; b < blockCount; ++b) {
         synth.render(b, samples[b], 203050713);
      }

      return samples;
   }

   /**
    * Default state for a new synth; every factory overwrites pitch, length, stages, decay and wrap
    * before prepare.
    */
   WaveformSynth() {
      super(0, true);

      try {
         // Placeholder table that prepare replaces with the seeded permutation.
         this.waveTable = new byte[512];
         this.tableSize = 0;
         this.pitch = 974698108;
         this.length = 2133868452;
         this.stageCount = -1989946452;
         this.decay = -1141740166;
         this.wrap = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ajl.<init>(" + ')');
      }
   }

   /**
    * Changes state.intStackSize and writes a value derived from Membership.expiry at the index one
    * below the changed size.
    */
   static final void pushSentinel(ScriptState state, int ignored) {
      try {
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = Membership.expiry * -1017070933;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ajl.aos(" + ')');
      }
   }
}
