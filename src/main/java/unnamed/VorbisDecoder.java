/*
 * Decodes compressed audio clips held in an IndexedCache into float sample arrays, with setup,
 * packet layout, windows and float encoding that follow the Vorbis codec. A one-time setup pass
 * reads getFile(0, 0) into static state shared by every instance: block sizes, IMDCT trig and
 * bit-reverse tables, codebooks, floors, residues, mappings and modes, all read through one static
 * bit reader that takes the least significant bit first. Each instance parses its own header and
 * length-prefixed packets, then decodes on demand: toVertexData calls advanceTo, which runs
 * decodeUpTo, which feeds packets one at a time to decodePacket and appends the overlapped output
 * to samples. decodePacket exchanges the static scratch buffer with the instance's previous-window
 * buffer after every packet, so setup must finish before any packet is decoded, and decode calls
 * on different instances must not interleave. Several methods repeat another method's steps under
 * a different name.
 */
package unnamed;

import java.io.IOException;

/**
 * Instances hold one clip's header fields, its packets and the running overlap state; the static
 * fields hold the single codec setup that every instance decodes against, plus the shared bit
 * reader and scratch buffer.
 */
public class VorbisDecoder extends Node2 {
   /**
    * Permutation table for the long-block IMDCT, with longBlockSize / 8 entries filled from
    * ButtonFrame.reverseBits during setup and read by the swap pass in the packet decoder.
    */
   static int[] longBitReverse;
   /**
    * One byte array per audio packet, in stream order; packetIndex walks this array and each
    * decode points the shared bit reader at one entry.
    */
   byte[][] packets;
   /**
    * Set during setup to 1 shifted left by a 4-bit field, so always a power of two; it sizes short
    * blocks and also bounds the narrow window edges of long blocks that border short ones.
    */
   static int shortBlockSize;
   /**
    * Taken straight from the header and handed unchanged to FloatVertexData.
    */
   int loopStart;
   /**
    * Total sample count of the clip; it sizes the samples array, caps advanceTo's target and clips
    * the last copied block.
    */
   int sampleCount;
   /**
    * True when the header stored the loop end as a negative value, which parseHeader or readHeader
    * turns back into its bitwise complement.
    */
   boolean loopEndInverted;
   static int[] shortBitReverse;
   /**
    * Becomes true only as the last step of a setup parse, so a parse that fails part way leaves it
    * false and the next ensureInitialized call tries again.
    */
   static boolean initialized = false;
   /**
    * Bit offset 0 to 7 inside bitBuffer[bytePosition]; bits of a byte are consumed from the lowest
    * upward.
    */
   static int bitPosition;
   /**
    * Size of the last decoded block; 0 means no block has been decoded since the lazy reset in
    * decodeUpTo, and in that state a decoded packet yields no output.
    */
   int previousBlockSize;
   /**
    * Power of two from the second 4-bit setup field; it sizes pcmBuffer and each instance's
    * previousWindow, so both hold a block of either size.
    */
   static int longBlockSize;
   /**
    * Built in stream order during setup; the count comes from an 8-bit field plus one, so 1 to 256
    * entries.
    */
   static VorbisCodebook[] codebooks;
   int sampleRate;
   /**
    * Residue decoders, 1 to 64 of them, picked per submap through a mapping's submapResidue
    * indexes.
    */
   static VorbisResidue[] residues;
   /**
    * Mapping descriptors, 1 to 64; modeMappings chooses which one a packet uses.
    */
   static BitstreamHeader[] mappings;
   /**
    * Per mode, true selects the long block size and makes the packet carry two extra window flag
    * bits.
    */
   static boolean[] modeBlockFlags;
   /**
    * Floor decoders, 1 to 64; a mapping's submapFloor entry selects which one a packet decodes and
    * renders.
    */
   static Floor[] floors;
   static float[] longTrigC;
   /**
    * Windowed result of this instance's previous packet; it trades places with the static
    * pcmBuffer after every packet, and only its range from the block midpoint up to midpoint plus
    * overlapLength is read again.
    */
   float[] previousWindow;
   /**
    * Index of the byte the shared bit reader reads next.
    */
   static int bytePosition;
   /**
    * Count of samples, starting at the previous block's midpoint, that the next packet adds into
    * the front of its output; it equals the previous rightEnd minus half the previous block size.
    */
   int overlapLength;
   /**
    * When true, the next output skips the previous block's contribution, since that block's window
    * was never computed.
    */
   boolean previousSilent;
   /**
    * Scratch block of longBlockSize floats shared by all instances; residue, floor, IMDCT and
    * windowing all work on it in place before it is swapped into previousWindow.
    */
   static float[] pcmBuffer;
   /**
    * Short-block twiddle pairs (cosine, negated sine) of angles 4kπ/size, used by the IMDCT
    * butterflies.
    */
   static float[] shortTrigA;
   /**
    * Short-block pairs of cosine and sine at (2k + 1)π / (2 * size), used in the final rotation of
    * the IMDCT.
    */
   static float[] shortTrigB;
   /**
    * Short-block pairs at angles (4k + 2)π/size, used in the pass that combines mirrored entries
    * of the upper half.
    */
   static float[] shortTrigC;
   static float[] longTrigA;
   static float[] longTrigB;
   int loopEnd;
   /**
    * For each mode, the index into mappings read as an 8-bit field during setup.
    */
   static int[] modeMappings;
   /**
    * Byte array the shared reader is pointed at; it holds setup data during setup parsing and one
    * packet during packet decoding.
    */
   static byte[] bitBuffer;
   /**
    * Decoded PCM for the whole clip, allocated with sampleCount entries by the first decodeUpTo
    * call and filled from the front.
    */
   float[] samples;
   /**
    * Number of samples written to samples so far, which is also the next write position.
    */
   int decodedSamples = 0;
   /**
    * Index of the next packet to decode; it advances even for packets that yield no output.
    */
   int packetIndex;
   /**
    * Number of samples added by the most recent advanceTo call, or 0 when that call had nothing to
    * decode; toVertexData compares it against a threshold.
    */
   int lastDecoded = 0;

   // Points the shared bit reader at the given data
   static void setBitBuffer(byte[] data, int offset) {
      // All three fields are static, so every decode and setup parse starts here; resetting
      // bitPosition makes the next read begin at the lowest bit of data[offset].
      bitBuffer = data;
      bytePosition = offset;
      bitPosition = 0;
   }

   /**
    * Returns the next single bit as 0 or 1 and advances the shared position by one bit.
    */
   static int readBit() {
      // Bytes are signed, so the shift can bring in sign bits, but the mask keeps only the wanted
      // bit.
      int bit = bitBuffer[bytePosition] >> bitPosition & 1;
      ++bitPosition;
      // When bitPosition reaches 8, the shift adds exactly 1 to bytePosition and the mask below
      // wraps the bit offset to 0; from 7 the next read starts at bit 0 of the following byte.
      bytePosition += bitPosition >> 3;
      bitPosition &= 7;
      return bit;
   }

   /**
    * Performs the same parse as readHeader, passing different extra arguments to ByteBuffer2; it
    * fills the same header fields and replaces packets.
    */
   void parseHeader(byte[] data) throws IOException {
      ByteBuffer2 buffer = new ByteBuffer2(data);
      // The header starts with four ints, in the order sample rate, sample count, loop start, loop
      // end, then a packet count and the packets.
      this.sampleRate = buffer.readInt((short)5890);
      this.sampleCount = buffer.readInt((short)5890);
      this.loopStart = buffer.readInt((short)5890);
      this.loopEnd = buffer.readInt((short)5890);
      // A negative loop end is stored complemented; XOR with -1 flips every bit, so -101 becomes
      // 100 and the flag records that it was stored this way.
      if(this.loopEnd < 0) {
         this.loopEnd ^= -1;
         this.loopEndInverted = true;
      }

      int packetCount = buffer.readInt((short)5890);
      // A negative count would fail in the array allocation, so it is turned into an IOException,
      // which the factories catch; a count of 0 gives an empty packet list.
      if(packetCount < 0) {
         throw new IOException();
      } else {
         this.packets = new byte[packetCount][];

         for(int k = 0; k < packetCount; ++k) {
            int size = 0;

            int chunk;
            // Each packet length is a sum of length bytes, where a byte of 255 means another byte
            // follows: 255, 255, 10 gives 520, and a length of exactly 255 is written as 255, 0.
            do {
               chunk = buffer.readUnsignedByte((byte)44);
               size += chunk;
            } while(chunk >= 255);

            byte[] packet = new byte[size];
            // The packet bytes come right after their length bytes, so lengths and payloads
            // alternate through the stream.
            buffer.readBytes(packet, 0, size, -1413349780);
            this.packets[k] = packet;
         }

      }
   }

   /**
    * Parses the clip header that the constructor relies on: four ints, a packet count, then each
    * packet as a length run and its payload; it throws IOException on a negative count.
    */
   void readHeader(byte[] data) throws IOException {
      ByteBuffer2 buffer = new ByteBuffer2(data);
      this.sampleRate = buffer.readInt((short)5890);
      this.sampleCount = buffer.readInt((short)5890);
      this.loopStart = buffer.readInt((short)5890);
      this.loopEnd = buffer.readInt((short)5890);
      // Same complement rule as parseHeader: a stored -1 becomes loop end 0 with loopEndInverted
      // set.
      if(this.loopEnd < 0) {
         this.loopEnd ^= -1;
         this.loopEndInverted = true;
      }

      int packetCount = buffer.readInt((short)5890);
      // Rejecting a negative count here is what makes the factory methods return null for such
      // data instead of building a decoder.
      if(packetCount < 0) {
         throw new IOException();
      } else {
         this.packets = new byte[packetCount][];

         for(int k = 0; k < packetCount; ++k) {
            int size = 0;

            int chunk;
            // The do-while always reads at least one length byte, so even an empty packet costs
            // one byte of 0.
            do {
               chunk = buffer.readUnsignedByte((byte)97);
               size += chunk;
            } while(chunk >= 255);

            byte[] packet = new byte[size];
            buffer.readBytes(packet, 0, size, -1760322499);
            this.packets[k] = packet;
         }

      }
   }

   // Parses the codec setup: block sizes, IMDCT tables, codebooks, floors, residues, mappings and modes
   static void initCodec(byte[] data) {
      // Sets up the reader before anything else, since every field below comes from data through
      // the static reader.
      setBitBuffer(data, 0);
      // Example: a 4-bit field of 8 gives 256 and a field of 11 gives 2048; the short size is read
      // first, then the long size.
      shortBlockSize = 1 << readBits(4);
      longBlockSize = 1 << readBits(4);
      // Only the long size is allocated, because a short block uses just a leading part of the
      // same buffer.
      pcmBuffer = new float[longBlockSize];

      // Pass 0 builds the short-block tables and pass 1 the long-block tables, from the same
      // formulas at the two sizes.
      for(int type = 0; type < 2; ++type) {
         int size = type != 0?longBlockSize:shortBlockSize;
         int half = size >> 1;
         int quarter = size >> 2;
         int eighth = size >> 3;
         // trigA has size/2 floats, holding size/4 cosine and negated-sine pairs of angle
         // 4kπ/size; for size 256, entry pair 1 is cos(π/64) and -sin(π/64).
         float[] trigA = new float[half];

         for(int k = 0; k < quarter; ++k) {
            trigA[2 * k] = (float)Math.cos((double)(4 * k) * 3.141592653589793D / (double)size);
            trigA[2 * k + 1] = -((float)Math.sin((double)(4 * k) * 3.141592653589793D / (double)size));
         }

         // trigB holds size/4 pairs at the odd angles (2k + 1)π / (2 * size); it is read by the
         // last rotation, where it turns the lower half into output order.
         float[] trigB = new float[half];

         for(int k = 0; k < quarter; ++k) {
            trigB[2 * k] = (float)Math.cos((double)(2 * k + 1) * 3.141592653589793D / (double)(2 * size));
            trigB[2 * k + 1] = (float)Math.sin((double)(2 * k + 1) * 3.141592653589793D / (double)(2 * size));
         }

         // trigC is only size/4 floats, size/8 pairs at angles (4k + 2)π/size, one pair for each
         // mirrored pair combined in the upper half.
         float[] trigC = new float[quarter];

         for(int k = 0; k < eighth; ++k) {
            trigC[2 * k] = (float)Math.cos((double)(4 * k + 2) * 3.141592653589793D / (double)size);
            trigC[2 * k + 1] = -((float)Math.sin((double)(4 * k + 2) * 3.141592653589793D / (double)size));
         }

         // One entry for each group of 8 buffer slots; the swap pass moves odd slots between group
         // k and group bitReverse[k].
         int[] bitReverse = new int[eighth];
         int bits = client.ilog(eighth - 1, (byte)9);

         for(int k = 0; k < eighth; ++k) {
            bitReverse[k] = ButtonFrame.reverseBits(k, bits, (short)16384);
         }

         // The finished tables are only published to the static fields once all four are built for
         // a size.
         if(type != 0) {
            longTrigA = trigA;
            longTrigB = trigB;
            longTrigC = trigC;
            longBitReverse = bitReverse;
         } else {
            shortTrigA = trigA;
            shortTrigB = trigB;
            shortTrigC = trigC;
            shortBitReverse = bitReverse;
         }
      }

      // The 8-bit count is stored minus one, so 0 means one codebook and 255 means 256.
      int codebookCount = readBits(8) + 1;
      codebooks = new VorbisCodebook[codebookCount];

      for(int k = 0; k < codebookCount; ++k) {
         // The constructors get no arguments, so the setup sections they cover must be read from
         // the static reader; each one has to leave the position exactly where the next item
         // starts.
         codebooks[k] = new VorbisCodebook();
      }

      // Time-domain transform entries are read and discarded
      int timeCount = readBits(6) + 1;

      // Each of these entries is exactly 16 bits, and they are skipped only to move the reader
      // past them.
      for(int k = 0; k < timeCount; ++k) {
         readBits(16);
      }

      // Floors, residues, mappings and modes each carry a 6-bit count stored minus one, so each
      // has 1 to 64 entries, read in this fixed order.
      int floorCount = readBits(6) + 1;
      floors = new Floor[floorCount];

      for(int k = 0; k < floorCount; ++k) {
         floors[k] = new Floor();
      }

      int residueCount = readBits(6) + 1;
      residues = new VorbisResidue[residueCount];

      for(int k = 0; k < residueCount; ++k) {
         residues[k] = new VorbisResidue();
      }

      int mappingCount = readBits(6) + 1;
      mappings = new BitstreamHeader[mappingCount];

      for(int k = 0; k < mappingCount; ++k) {
         mappings[k] = new BitstreamHeader();
      }

      // Both mode arrays are sized together and indexed by the same mode number read at the start
      // of each packet.
      int modeCount = readBits(6) + 1;
      modeBlockFlags = new boolean[modeCount];
      modeMappings = new int[modeCount];

      for(int k = 0; k < modeCount; ++k) {
         // Each mode is one flag bit, two 16-bit fields that are skipped, then an 8-bit mapping
         // index.
         modeBlockFlags[k] = readBit() != 0;
         readBits(16);
         readBits(16);
         modeMappings[k] = readBits(8);
      }

      // Set last so that a setup that ends part way is never treated as done.
      initialized = true;
   }

   /**
    * Decodes until at least target samples exist or the packets run out, records how many were
    * added, and drops the overlap buffer once the clip is finished.
    */
   void advanceTo(int target) {
      // Clamping to sampleCount - 1 means a target of 5000 on a 1000-sample clip becomes 999.
      if(target > this.sampleCount - 1) {
         target = this.sampleCount - 1;
      }

      // A target at or behind the decoded count records 0 without decoding.
      if(target > this.decodedSamples) {
         this.lastDecoded = this.decodeUpTo(target);
      } else {
         this.lastDecoded = 0;
      }

      // Once hasMore is false, the previous-window array is released; the lazy reset in decodeUpTo
      // runs only while samples is null, so it does not allocate a new one.
      if(!this.hasMore()) {
         this.previousWindow = null;
      }

   }

   // Decodes one audio packet; returns the finished overlapped samples, or null for the first packet
   float[] decodePacket(int index) {
      // The packet's bits are read from its first byte, through the same static reader used for
      // setup.
      setBitBuffer(this.packets[index], 0);
      // The first bit of every packet is read and ignored.
      readBit();
      // The mode field width comes from client.ilog of modeCount - 1; the mode number then indexes
      // modeBlockFlags and modeMappings.
      int mode = readBits(client.ilog(modeMappings.length - 1, (byte)66));
      boolean longBlock = modeBlockFlags[mode];
      int blockSize = longBlock?longBlockSize:shortBlockSize;
      int previousLong = 0;
      int nextLong = 0;
      // Only long blocks carry the previous-long and next-long flags, read in that order; short
      // blocks keep both at 0 but take the else branches below, since those test longBlock first.
      if(longBlock) {
         previousLong = readBit() != 0?1:0;
         nextLong = readBit() != 0?1:0;
      }

      int halfSize = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftLength;
      // A long block after a short one uses a narrow rising edge centred at a quarter of the
      // block: with short 256 and long 2048, leftStart 448, leftEnd 576 and leftLength 128;
      // otherwise the edge spans the whole lower half.
      if(longBlock && previousLong == 0) {
         leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
         leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
         leftLength = shortBlockSize >> 1;
      } else {
         leftStart = 0;
         leftEnd = halfSize;
         leftLength = blockSize >> 1;
      }

      int rightStart;
      int rightEnd;
      int rightLength;
      // The falling edge is narrowed the same way around three quarters of the block: with short
      // 256 and long 2048, rightStart 1472, rightEnd 1600 and rightLength 128; otherwise it spans
      // the upper half.
      if(longBlock && nextLong == 0) {
         rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
         rightLength = shortBlockSize >> 1;
      } else {
         rightStart = halfSize;
         rightEnd = blockSize;
         rightLength = blockSize >> 1;
      }

      // The mapping's mux value picks the submap whose floor is used; the floor is chosen before
      // any residue is decoded.
      BitstreamHeader mapping = mappings[modeMappings[mode]];
      int submap = mapping.mux;
      int floorIndex = mapping.submapFloor[submap];
      // decode returning false marks the packet silent; the residues are still decoded with the
      // skip flag set.
      boolean silent = !floors[floorIndex].decode();
      boolean skipResidue = silent;

      // Every submap's residue decoder runs on pcmBuffer over blockSize / 2 entries, in submap
      // order, whether or not the packet is silent.
      for(int k = 0; k < mapping.submapCount; ++k) {
         residues[mapping.submapResidue[k]].decode(pcmBuffer, blockSize >> 1, skipResidue);
      }

      // The floor renders over the lower half only after all residues have run, so it sees their
      // combined result.
      if(!silent) {
         int currentSubmap = mapping.mux;
         int currentFloor = mapping.submapFloor[currentSubmap];
         floors[currentFloor].render(pcmBuffer, blockSize >> 1);
      }

      // A silent packet zeroes only the upper half and skips the IMDCT and windowing; its output
      // contribution is skipped below, and previousSilent makes the next packet skip it too.
      if(silent) {
         for(int k = blockSize >> 1; k < blockSize; ++k) {
            pcmBuffer[k] = 0.0F;
         }
      } else {
         // Inverse MDCT
         int half = blockSize >> 1;
         int quarter = blockSize >> 2;
         int eighth = blockSize >> 3;
         float[] buf = pcmBuffer;

         // The lower half holds the spectrum; halving it here is part of the transform's scaling,
         // together with the 0.5 factors in the trigC pass.
         for(int k = 0; k < half; ++k) {
            buf[k] *= 0.5F;
         }

         // Fills the upper half with the negated mirror of the lower half: for blockSize 8, buf[4]
         // = -buf[3] and buf[7] = -buf[0].
         for(int k = half; k < blockSize; ++k) {
            buf[k] = -buf[blockSize - k - 1];
         }

         // The IMDCT tables are chosen by block size, so they must have been built for both sizes
         // by setup.
         float[] trigA = longBlock?longTrigA:shortTrigA;
         float[] trigB = longBlock?longTrigB:shortTrigB;
         float[] trigC = longBlock?longTrigC:shortTrigC;
         int[] bitReverse = longBlock?longBitReverse:shortBitReverse;

         // First butterfly: differences of entries mirrored across the block are rotated by trigA
         // pairs and written into the upper end; k runs to blockSize / 4, so trigA indexes stay
         // below blockSize / 2.
         for(int k = 0; k < quarter; ++k) {
            float a0 = buf[4 * k] - buf[blockSize - 4 * k - 1];
            float a2 = buf[4 * k + 2] - buf[blockSize - 4 * k - 3];
            float wr = trigA[2 * k];
            float wi = trigA[2 * k + 1];
            buf[blockSize - 4 * k - 1] = a0 * wr - a2 * wi;
            buf[blockSize - 4 * k - 3] = a0 * wi + a2 * wr;
         }

         // Second butterfly over the odd slots of the lower and upper halves; sums stay in the
         // upper half and rotated differences go to the lower half, reading trigA from its end
         // down to index 0.
         for(int k = 0; k < eighth; ++k) {
            float upper3 = buf[half + 3 + 4 * k];
            float upper1 = buf[half + 1 + 4 * k];
            float lower3 = buf[4 * k + 3];
            float lower1 = buf[4 * k + 1];
            buf[half + 3 + 4 * k] = upper3 + lower3;
            buf[half + 1 + 4 * k] = upper1 + lower1;
            float wr = trigA[half - 4 - 4 * k];
            float wi = trigA[half - 3 - 4 * k];
            buf[4 * k + 3] = (upper3 - lower3) * wr - (upper1 - lower1) * wi;
            buf[4 * k + 1] = (upper1 - lower1) * wr + (upper3 - lower3) * wi;
         }

         // The number of middle butterfly stages below is this ilog result minus 3.
         int bits = client.ilog(blockSize - 1, (byte)102);

         // Each stage halves the span and doubles the group count: for blockSize 256, stage 0 has
         // span 64 and 2 groups, with upper and lower bounds 256 and 192, then 128 and 64.
         for(int stage = 0; stage < bits - 3; ++stage) {
            int span = blockSize >> stage + 2;
            int step = 8 << stage;

            for(int group = 0; group < 2 << stage; ++group) {
               int upper = blockSize - span * 2 * group;
               int lower = blockSize - span * (2 * group + 1);

               // Each group runs blockSize >> (stage + 4) iterations, so every stage touches the
               // same number of slots, split into more and smaller groups.
               for(int k = 0; k < blockSize >> stage + 4; ++k) {
                  int offset = 4 * k;
                  float upper1 = buf[upper - 1 - offset];
                  float upper3 = buf[upper - 3 - offset];
                  float lower1 = buf[lower - 1 - offset];
                  float lower3 = buf[lower - 3 - offset];
                  buf[upper - 1 - offset] = upper1 + lower1;
                  buf[upper - 3 - offset] = upper3 + lower3;
                  // With step 8 << stage and k below blockSize >> (stage + 4), k * step + 1 stays
                  // under blockSize / 2, inside trigA.
                  float wr = trigA[k * step];
                  float wi = trigA[k * step + 1];
                  buf[lower - 1 - offset] = (upper1 - lower1) * wr - (upper3 - lower3) * wi;
                  buf[lower - 3 - offset] = (upper3 - lower3) * wr + (upper1 - lower1) * wi;
               }
            }
         }

         // Exchanges the odd slots of group k with those of group bitReverse[k]; the first and
         // last groups are left out of the loop.
         for(int k = 1; k < eighth - 1; ++k) {
            int reversed = bitReverse[k];
            // Swapping only when k < reversed exchanges a pair listed under both of its indexes
            // once, instead of twice back to where it started.
            if(k < reversed) {
               int from = 8 * k;
               int to = 8 * reversed;
               float swap1 = buf[from + 1];
               buf[from + 1] = buf[to + 1];
               buf[to + 1] = swap1;
               float swap3 = buf[from + 3];
               buf[from + 3] = buf[to + 3];
               buf[to + 3] = swap3;
               float swap5 = buf[from + 5];
               buf[from + 5] = buf[to + 5];
               buf[to + 5] = swap5;
               float swap7 = buf[from + 7];
               buf[from + 7] = buf[to + 7];
               buf[to + 7] = swap7;
            }
         }

         // Gathers the odd slots into the lower half; it must run upward, because each read at 2k
         // + 1 is ahead of every slot already written.
         for(int k = 0; k < half; ++k) {
            buf[k] = buf[2 * k + 1];
         }

         // Spreads the lower half into the upper half in reversed pairs; reads stay below
         // blockSize / 2 and writes stay at or above it, so no value is overwritten before it is
         // read.
         for(int k = 0; k < eighth; ++k) {
            buf[blockSize - 1 - 2 * k] = buf[4 * k];
            buf[blockSize - 2 - 2 * k] = buf[4 * k + 1];
            buf[blockSize - quarter - 1 - 2 * k] = buf[4 * k + 2];
            buf[blockSize - quarter - 2 - 2 * k] = buf[4 * k + 3];
         }

         // Combines each pair near the middle with its mirror at the end of the block, using one
         // trigC rotation per pair and halving the results.
         for(int k = 0; k < eighth; ++k) {
            float wr = trigC[2 * k];
            float wi = trigC[2 * k + 1];
            float re0 = buf[half + 2 * k];
            float im0 = buf[half + 2 * k + 1];
            float re1 = buf[blockSize - 2 - 2 * k];
            float im1 = buf[blockSize - 1 - 2 * k];
            float sum = wi * (re0 - re1) + wr * (im0 + im1);
            buf[half + 2 * k] = (re0 + re1 + sum) * 0.5F;
            buf[blockSize - 2 - 2 * k] = (re0 + re1 - sum) * 0.5F;
            float diff = wi * (im0 + im1) - wr * (re0 - re1);
            buf[half + 2 * k + 1] = (im0 - im1 + diff) * 0.5F;
            buf[blockSize - 1 - 2 * k] = (-im0 + im1 + diff) * 0.5F;
         }

         // Rotates the upper half by trigB into the lower half, filling entry k and its mirror
         // blockSize / 2 - 1 - k from the same input pair.
         for(int k = 0; k < quarter; ++k) {
            buf[k] = buf[2 * k + half] * trigB[2 * k] + buf[2 * k + 1 + half] * trigB[2 * k + 1];
            buf[half - 1 - k] = buf[2 * k + half] * trigB[2 * k + 1] - buf[2 * k + 1 + half] * trigB[2 * k];
         }

         // The following four loops unfold the half-length result into a full block with sign
         // flips; this one saves the negated first quarter into the last quarter before the next
         // loop overwrites it.
         for(int k = 0; k < quarter; ++k) {
            buf[blockSize - quarter + k] = -buf[k];
         }

         // Moves the second quarter down into the first quarter.
         for(int k = 0; k < quarter; ++k) {
            buf[k] = buf[quarter + k];
         }

         // Rebuilds the second quarter as the negated reverse of the new first quarter; reads and
         // writes fall in different quarters.
         for(int k = 0; k < quarter; ++k) {
            buf[quarter + k] = -buf[quarter - k - 1];
         }

         // Fills the third quarter from the last quarter in reverse; the last quarter itself was
         // already set two loops earlier.
         for(int k = 0; k < quarter; ++k) {
            buf[half + k] = buf[blockSize - k - 1];
         }

         // Rising window sin(π/2 * sin²(...)) over the left edge; with leftLength 128, sample
         // leftStart gets about 2.4e-4 and the gain reaches 1 at leftEnd; samples below leftStart
         // are never windowed and are also never added to the output.
         for(int k = leftStart; k < leftEnd; ++k) {
            float shape = (float)Math.sin(((double)(k - leftStart) + 0.5D) / (double)leftLength * 0.5D * 3.141592653589793D);
            pcmBuffer[k] *= (float)Math.sin(1.5707963267948966D * (double)shape * (double)shape);
         }

         // The +π/2 phase turns the inner sine into a cosine, giving the falling mirror of the
         // left edge; samples past rightEnd are left as they are and never read, since
         // overlapLength stops at rightEnd.
         for(int k = rightStart; k < rightEnd; ++k) {
            float shape = (float)Math.sin(((double)(k - rightStart) + 0.5D) / (double)rightLength * 0.5D * 3.141592653589793D + 1.5707963267948966D);
            pcmBuffer[k] *= (float)Math.sin(1.5707963267948966D * (double)shape * (double)shape);
         }
      }

      // Stays null for the first packet after the lazy reset, so the first block only primes the
      // overlap state.
      float[] output = null;
      if(this.previousBlockSize > 0) {
         // Without brackets the sum is shifted, not the second term: after a long 2048 block, a
         // short 256 block gives (2048 + 256) >> 2 = 576 samples, and two long blocks give 1024.
         output = new float[this.previousBlockSize + blockSize >> 2];
         // The previous block contributes overlapLength samples from its midpoint onward: 576
         // after a long block whose next block is short, covering its flat part and then its
         // falling edge.
         if(!this.previousSilent) {
            for(int k = 0; k < this.overlapLength; ++k) {
               int source = (this.previousBlockSize >> 1) + k;
               output[k] += this.previousWindow[source];
            }
         }

         if(!silent) {
            // The current block adds its lower half from leftStart so that it ends at the output's
            // end: a short 256 block after a long one adds pcmBuffer[0..127] at output[448..575],
            // over the long block's falling edge.
            for(int k = leftStart; k < blockSize >> 1; ++k) {
               output[output.length - (blockSize >> 1) + k] += pcmBuffer[k];
            }
         }
      }

      // Exchanging the two arrays avoids copying: this block's result becomes previousWindow and
      // the old overlap array becomes the scratch for the next decode, so both must be at least
      // longBlockSize long.
      float[] previous = this.previousWindow;
      this.previousWindow = pcmBuffer;
      pcmBuffer = previous;
      this.previousBlockSize = blockSize;
      // Example: a long block with nextLong 0 gives rightEnd 1600, so 1600 - 1024 = 576 overlap
      // samples; a full-half right edge gives blockSize / 2.
      this.overlapLength = rightEnd - (blockSize >> 1);
      this.previousSilent = silent;
      return output;
   }

   /**
    * Returns a decoder for one cache file, or null when the setup file, the clip data or the
    * header is not available.
    */
   static VorbisDecoder fromFile(IndexedCache cache, int group, int file) {
      // When setup is missing, isFileReady is still called for the wanted file, its result is
      // ignored, and null is returned so the caller has to try again later.
      if(!ensureInitialized(cache)) {
         cache.isFileReady(group, file, (byte)3);
         return null;
      } else {
         byte[] data = cache.getFile(group, file, -1450946892);
         if(data == null) {
            return null;
         } else {
            VorbisDecoder decoder = null;

            // An IOException from the header parse is printed and turns into a null return, the
            // same as missing data.
            try {
               decoder = new VorbisDecoder(data);
            } catch (IOException e) {
               e.printStackTrace();
            }

            return decoder;
         }
      }
   }

   /**
    * Like fromFile but keyed by one id, reading through getGroupBytes and calling loadSingleFile
    * when setup is missing.
    */
   public static VorbisDecoder loadById(IndexedCache cache, int id) {
      if(!ensureInitialized(cache)) {
         cache.loadSingleFile(id, -277492232);
         return null;
      } else {
         byte[] data = cache.getGroupBytes(id, (byte)1);
         if(data == null) {
            return null;
         } else {
            VorbisDecoder decoder = null;

            try {
               decoder = new VorbisDecoder(data);
            } catch (IOException e) {
               e.printStackTrace();
            }

            return decoder;
         }
      }
   }

   /**
    * Only parses the header; decode state is built lazily by the first decodeUpTo call, and setup
    * has to be loaded before any decoding.
    */
   VorbisDecoder(byte[] data) throws IOException {
      this.readHeader(data);
   }

   /**
    * Parses the setup from getFile(0, 0) on the first call that finds it; it returns false without
    * setting anything while that file is null, and true once setup exists.
    */
   static boolean ensureInitialized(IndexedCache cache) {
      if(!initialized) {
         byte[] data = cache.getFile(0, 0, -1318670670);
         if(data == null) {
            return false;
         }

         initCodec(data);
      }

      return true;
   }

   /**
    * Decodes packets until at least target samples exist or the packets run out, and returns how
    * many samples this call appended.
    */
   int decodeUpTo(int target) {
      int decoded = 0;
      // The first call resets the overlap state and allocates samples and previousWindow;
      // previousBlockSize 0 makes the first packet yield no output.
      if(this.samples == null) {
         this.previousBlockSize = 0;
         this.previousWindow = new float[longBlockSize];
         this.samples = new float[this.sampleCount];
         this.decodedSamples = 0;
         this.packetIndex = 0;
      }

      // The loop may overshoot target by up to one block, since it stops only after a whole block
      // has been appended.
      while(target > this.decodedSamples && this.packetIndex < this.packets.length) {
         float[] block = this.decodePacket(this.packetIndex);
         if(block != null) {
            int position = this.decodedSamples;
            int length = block.length;
            // Clips the last block to the space left: with sampleCount 1000, 900 already decoded
            // and a 576-sample block, only 100 are copied.
            if(length > this.sampleCount - position) {
               length = this.sampleCount - position;
            }

            for(int k = 0; k < length; ++k) {
               this.samples[position++] = block[k];
            }

            // position - decodedSamples counts exactly what was copied, which can be less than the
            // block length after clipping.
            decoded += position - this.decodedSamples;
            this.decodedSamples = position;
         }

         // Advanced even when decodePacket returned null, so the priming packet is consumed like
         // any other.
         ++this.packetIndex;
      }

      return decoded;
   }

   /**
    * Sample rate from the header, returned as stored.
    */
   int getSampleRate() {
      return this.sampleRate;
   }

   /**
    * Samples written so far, which is also how far samples holds valid data.
    */
   int getDecodedCount() {
      return this.decodedSamples;
   }

   /**
    * True until decodedSamples reaches sampleCount - 1; for a 1000-sample clip it turns false at
    * 999, the same limit that advanceTo clamps to.
    */
   boolean hasMore() {
      return this.decodedSamples < this.sampleCount - 1;
   }

   /**
    * Performs the same steps as decodePacket, including the buffer exchange and overlap state
    * updates; for two short 256 blocks it returns (256 + 256) >> 2 = 128 samples.
    */
   float[] decodePacketAlt(int index) {
      setBitBuffer(this.packets[index], 0);
      readBit();
      // Mode and window flags must be read in this order, since every later field depends on the
      // reader position after them.
      int mode = readBits(client.ilog(modeMappings.length - 1, (byte)63));
      boolean longBlock = modeBlockFlags[mode];
      int blockSize = longBlock?longBlockSize:shortBlockSize;
      int previousLong = 0;
      int nextLong = 0;
      if(longBlock) {
         previousLong = readBit() != 0?1:0;
         nextLong = readBit() != 0?1:0;
      }

      int halfSize = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftLength;
      // With two long blocks the flags are both 1, so both edges span full halves: leftStart 0,
      // leftEnd blockSize / 2, rightStart blockSize / 2, rightEnd blockSize.
      if(longBlock && previousLong == 0) {
         leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
         leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
         leftLength = shortBlockSize >> 1;
      } else {
         leftStart = 0;
         leftEnd = halfSize;
         leftLength = blockSize >> 1;
      }

      int rightStart;
      int rightEnd;
      int rightLength;
      if(longBlock && nextLong == 0) {
         rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
         rightLength = shortBlockSize >> 1;
      } else {
         rightStart = halfSize;
         rightEnd = blockSize;
         rightLength = blockSize >> 1;
      }

      BitstreamHeader mapping = mappings[modeMappings[mode]];
      int submap = mapping.mux;
      int floorIndex = mapping.submapFloor[submap];
      // The silence result decides both the residue skip flag and whether any transform work
      // follows.
      boolean silent = !floors[floorIndex].decode();
      boolean skipResidue = silent;

      for(int k = 0; k < mapping.submapCount; ++k) {
         residues[mapping.submapResidue[k]].decode(pcmBuffer, blockSize >> 1, skipResidue);
      }

      if(!silent) {
         int currentSubmap = mapping.mux;
         int currentFloor = mapping.submapFloor[currentSubmap];
         floors[currentFloor].render(pcmBuffer, blockSize >> 1);
      }

      // Only the upper half is cleared; the lower half keeps whatever the residues left, but this
      // block's output contribution is skipped.
      if(silent) {
         for(int k = blockSize >> 1; k < blockSize; ++k) {
            pcmBuffer[k] = 0.0F;
         }
      } else {
         // Inverse MDCT
         int half = blockSize >> 1;
         int quarter = blockSize >> 2;
         int eighth = blockSize >> 3;
         float[] buf = pcmBuffer;

         // Scaling the lower half here and the upper-half pass below must stay in this order,
         // because the mirror copies the halved values.
         for(int k = 0; k < half; ++k) {
            buf[k] *= 0.5F;
         }

         for(int k = half; k < blockSize; ++k) {
            buf[k] = -buf[blockSize - k - 1];
         }

         float[] trigA = longBlock?longTrigA:shortTrigA;
         float[] trigB = longBlock?longTrigB:shortTrigB;
         float[] trigC = longBlock?longTrigC:shortTrigC;
         int[] bitReverse = longBlock?longBitReverse:shortBitReverse;

         for(int k = 0; k < quarter; ++k) {
            float a0 = buf[4 * k] - buf[blockSize - 4 * k - 1];
            float a2 = buf[4 * k + 2] - buf[blockSize - 4 * k - 3];
            float wr = trigA[2 * k];
            float wi = trigA[2 * k + 1];
            buf[blockSize - 4 * k - 1] = a0 * wr - a2 * wi;
            buf[blockSize - 4 * k - 3] = a0 * wi + a2 * wr;
         }

         for(int k = 0; k < eighth; ++k) {
            float upper3 = buf[half + 3 + 4 * k];
            float upper1 = buf[half + 1 + 4 * k];
            float lower3 = buf[4 * k + 3];
            float lower1 = buf[4 * k + 1];
            buf[half + 3 + 4 * k] = upper3 + lower3;
            buf[half + 1 + 4 * k] = upper1 + lower1;
            float wr = trigA[half - 4 - 4 * k];
            float wi = trigA[half - 3 - 4 * k];
            buf[4 * k + 3] = (upper3 - lower3) * wr - (upper1 - lower1) * wi;
            buf[4 * k + 1] = (upper1 - lower1) * wr + (upper3 - lower3) * wi;
         }

         int bits = client.ilog(blockSize - 1, (byte)116);

         // For a 2048 block, the stage loop gives stage 0 span 512 with 2 groups and 128
         // iterations each; stage 1 span 256 with 4 groups and 64 iterations.
         for(int stage = 0; stage < bits - 3; ++stage) {
            int span = blockSize >> stage + 2;
            int step = 8 << stage;

            for(int group = 0; group < 2 << stage; ++group) {
               int upper = blockSize - span * 2 * group;
               int lower = blockSize - span * (2 * group + 1);

               for(int k = 0; k < blockSize >> stage + 4; ++k) {
                  int offset = 4 * k;
                  float upper1 = buf[upper - 1 - offset];
                  float upper3 = buf[upper - 3 - offset];
                  float lower1 = buf[lower - 1 - offset];
                  float lower3 = buf[lower - 3 - offset];
                  buf[upper - 1 - offset] = upper1 + lower1;
                  buf[upper - 3 - offset] = upper3 + lower3;
                  float wr = trigA[k * step];
                  float wi = trigA[k * step + 1];
                  buf[lower - 1 - offset] = (upper1 - lower1) * wr - (upper3 - lower3) * wi;
                  buf[lower - 3 - offset] = (upper3 - lower3) * wr + (upper1 - lower1) * wi;
               }
            }
         }

         // The permutation covers odd slots only; even slots are dropped by the odd-slot gather
         // that follows.
         for(int k = 1; k < eighth - 1; ++k) {
            int reversed = bitReverse[k];
            if(k < reversed) {
               int from = 8 * k;
               int to = 8 * reversed;
               float swap1 = buf[from + 1];
               buf[from + 1] = buf[to + 1];
               buf[to + 1] = swap1;
               float swap3 = buf[from + 3];
               buf[from + 3] = buf[to + 3];
               buf[to + 3] = swap3;
               float swap5 = buf[from + 5];
               buf[from + 5] = buf[to + 5];
               buf[to + 5] = swap5;
               float swap7 = buf[from + 7];
               buf[from + 7] = buf[to + 7];
               buf[to + 7] = swap7;
            }
         }

         for(int k = 0; k < half; ++k) {
            buf[k] = buf[2 * k + 1];
         }

         for(int k = 0; k < eighth; ++k) {
            buf[blockSize - 1 - 2 * k] = buf[4 * k];
            buf[blockSize - 2 - 2 * k] = buf[4 * k + 1];
            buf[blockSize - quarter - 1 - 2 * k] = buf[4 * k + 2];
            buf[blockSize - quarter - 2 - 2 * k] = buf[4 * k + 3];
         }

         for(int k = 0; k < eighth; ++k) {
            float wr = trigC[2 * k];
            float wi = trigC[2 * k + 1];
            float re0 = buf[half + 2 * k];
            float im0 = buf[half + 2 * k + 1];
            float re1 = buf[blockSize - 2 - 2 * k];
            float im1 = buf[blockSize - 1 - 2 * k];
            float sum = wi * (re0 - re1) + wr * (im0 + im1);
            buf[half + 2 * k] = (re0 + re1 + sum) * 0.5F;
            buf[blockSize - 2 - 2 * k] = (re0 + re1 - sum) * 0.5F;
            float diff = wi * (im0 + im1) - wr * (re0 - re1);
            buf[half + 2 * k + 1] = (im0 - im1 + diff) * 0.5F;
            buf[blockSize - 1 - 2 * k] = (-im0 + im1 + diff) * 0.5F;
         }

         for(int k = 0; k < quarter; ++k) {
            buf[k] = buf[2 * k + half] * trigB[2 * k] + buf[2 * k + 1 + half] * trigB[2 * k + 1];
            buf[half - 1 - k] = buf[2 * k + half] * trigB[2 * k + 1] - buf[2 * k + 1 + half] * trigB[2 * k];
         }

         for(int k = 0; k < quarter; ++k) {
            buf[blockSize - quarter + k] = -buf[k];
         }

         for(int k = 0; k < quarter; ++k) {
            buf[k] = buf[quarter + k];
         }

         for(int k = 0; k < quarter; ++k) {
            buf[quarter + k] = -buf[quarter - k - 1];
         }

         for(int k = 0; k < quarter; ++k) {
            buf[half + k] = buf[blockSize - k - 1];
         }

         // Both window loops multiply pcmBuffer in place after the IMDCT has filled it, so this
         // order of steps is required.
         for(int k = leftStart; k < leftEnd; ++k) {
            float shape = (float)Math.sin(((double)(k - leftStart) + 0.5D) / (double)leftLength * 0.5D * 3.141592653589793D);
            pcmBuffer[k] *= (float)Math.sin(1.5707963267948966D * (double)shape * (double)shape);
         }

         for(int k = rightStart; k < rightEnd; ++k) {
            float shape = (float)Math.sin(((double)(k - rightStart) + 0.5D) / (double)rightLength * 0.5D * 3.141592653589793D + 1.5707963267948966D);
            pcmBuffer[k] *= (float)Math.sin(1.5707963267948966D * (double)shape * (double)shape);
         }
      }

      // With a short block after a short block, output has 128 entries: the previous block's 128
      // overlap samples plus this block's lower half at output[0..127].
      float[] output = null;
      if(this.previousBlockSize > 0) {
         output = new float[this.previousBlockSize + blockSize >> 2];
         if(!this.previousSilent) {
            for(int k = 0; k < this.overlapLength; ++k) {
               int source = (this.previousBlockSize >> 1) + k;
               output[k] += this.previousWindow[source];
            }
         }

         if(!silent) {
            for(int k = leftStart; k < blockSize >> 1; ++k) {
               output[output.length - (blockSize >> 1) + k] += pcmBuffer[k];
            }
         }
      }

      // The exchange updates both the instance array and the static scratch, which is why decodes
      // on different instances must not interleave.
      float[] previous = this.previousWindow;
      this.previousWindow = pcmBuffer;
      pcmBuffer = previous;
      this.previousBlockSize = blockSize;
      this.overlapLength = rightEnd - (blockSize >> 1);
      this.previousSilent = silent;
      return output;
   }

   /**
    * Same steps as setBitBuffer: the reader restarts at the lowest bit of data[offset].
    */
   static void initBitReader(byte[] data, int offset) {
      bitBuffer = data;
      bytePosition = offset;
      bitPosition = 0;
   }

   // Vorbis float32 unpack: 21-bit mantissa, 10-bit exponent, sign bit
   static float unpackFloat(int bits) {
      // 2097151 is 2^21 - 1, keeping the low 21 bits as the mantissa magnitude.
      int mantissa = bits & 2097151;
      // Keeps only bit 31; a nonzero result means the value is negative.
      int sign = bits & -2147483648;
      // The mask 2145386496 keeps bits 21 to 30; since bit 31 is cleared first, the shift yields a
      // 10-bit exponent field from 0 to 1023.
      int exponent = (bits & 2145386496) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }

      // Example: exponent field 788 and mantissa 1 give 1 * 2^0 = 1.0; exponent field 789 and
      // mantissa 3 give 6.0; very small exponents underflow to 0 when cast to float.
      return (float)((double)mantissa * Math.pow(2.0D, (double)(exponent - 788)));
   }

   /**
    * Same computation as unpackFloat: a signed 21-bit mantissa times 2 raised to the exponent
    * field minus 788.
    */
   static float decodeFloat(int bits) {
      int mantissa = bits & 2097151;
      int sign = bits & -2147483648;
      int exponent = (bits & 2145386496) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }

      return (float)((double)mantissa * Math.pow(2.0D, (double)(exponent - 788)));
   }

   /**
    * Same computation as unpackFloat; for bits with sign set, exponent field 790 and mantissa 3
    * the result is -12.0.
    */
   static float floatFromBits(int bits) {
      int mantissa = bits & 2097151;
      int sign = bits & -2147483648;
      int exponent = (bits & 2145386496) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }

      return (float)((double)mantissa * Math.pow(2.0D, (double)(exponent - 788)));
   }

   /**
    * Same parse as initCodec; running it again replaces every static table, and a larger long
    * block size would leave existing previousWindow arrays too short for the buffer exchange.
    */
   static void initCodecFrom(byte[] data) {
      setBitBuffer(data, 0);
      shortBlockSize = 1 << readBits(4);
      longBlockSize = 1 << readBits(4);
      pcmBuffer = new float[longBlockSize];

      // For size 2048, this builds trigA and trigB with 1024 floats each, trigC with 512 floats
      // and 256 bit-reverse entries.
      for(int type = 0; type < 2; ++type) {
         int size = type != 0?longBlockSize:shortBlockSize;
         int half = size >> 1;
         int quarter = size >> 2;
         int eighth = size >> 3;
         float[] trigA = new float[half];

         for(int k = 0; k < quarter; ++k) {
            trigA[2 * k] = (float)Math.cos((double)(4 * k) * 3.141592653589793D / (double)size);
            trigA[2 * k + 1] = -((float)Math.sin((double)(4 * k) * 3.141592653589793D / (double)size));
         }

         float[] trigB = new float[half];

         for(int k = 0; k < quarter; ++k) {
            trigB[2 * k] = (float)Math.cos((double)(2 * k + 1) * 3.141592653589793D / (double)(2 * size));
            trigB[2 * k + 1] = (float)Math.sin((double)(2 * k + 1) * 3.141592653589793D / (double)(2 * size));
         }

         float[] trigC = new float[quarter];

         for(int k = 0; k < eighth; ++k) {
            trigC[2 * k] = (float)Math.cos((double)(4 * k + 2) * 3.141592653589793D / (double)size);
            trigC[2 * k + 1] = -((float)Math.sin((double)(4 * k + 2) * 3.141592653589793D / (double)size));
         }

         int[] bitReverse = new int[eighth];
         // The bit width handed to ButtonFrame.reverseBits comes from client.ilog of the entry
         // count minus one.
         int bits = client.ilog(eighth - 1, (byte)54);

         for(int k = 0; k < eighth; ++k) {
            bitReverse[k] = ButtonFrame.reverseBits(k, bits, (short)16384);
         }

         if(type != 0) {
            longTrigA = trigA;
            longTrigB = trigB;
            longTrigC = trigC;
            longBitReverse = bitReverse;
         } else {
            shortTrigA = trigA;
            shortTrigB = trigB;
            shortTrigC = trigC;
            shortBitReverse = bitReverse;
         }
      }

      int codebookCount = readBits(8) + 1;
      codebooks = new VorbisCodebook[codebookCount];

      for(int k = 0; k < codebookCount; ++k) {
         codebooks[k] = new VorbisCodebook();
      }

      // These entries are discarded, but they must still be read so that the floor count is taken
      // from the right position.
      int timeCount = readBits(6) + 1;

      for(int k = 0; k < timeCount; ++k) {
         readBits(16);
      }

      int floorCount = readBits(6) + 1;
      floors = new Floor[floorCount];

      for(int k = 0; k < floorCount; ++k) {
         floors[k] = new Floor();
      }

      int residueCount = readBits(6) + 1;
      residues = new VorbisResidue[residueCount];

      for(int k = 0; k < residueCount; ++k) {
         residues[k] = new VorbisResidue();
      }

      int mappingCount = readBits(6) + 1;
      mappings = new BitstreamHeader[mappingCount];

      for(int k = 0; k < mappingCount; ++k) {
         mappings[k] = new BitstreamHeader();
      }

      int modeCount = readBits(6) + 1;
      modeBlockFlags = new boolean[modeCount];
      modeMappings = new int[modeCount];

      // The mode loop is the last read; nothing checks that the data ends there.
      for(int k = 0; k < modeCount; ++k) {
         modeBlockFlags[k] = readBit() != 0;
         readBits(16);
         readBits(16);
         modeMappings[k] = readBits(8);
      }

      initialized = true;
   }

   /**
    * Same computation as unpackFloat; a mantissa of 0 yields 0.0 whatever the exponent.
    */
   static float unpackFloatValue(int bits) {
      int mantissa = bits & 2097151;
      int sign = bits & -2147483648;
      int exponent = (bits & 2145386496) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }

      return (float)((double)mantissa * Math.pow(2.0D, (double)(exponent - 788)));
   }

   /**
    * Same computation as unpackFloat; the sign is applied to the mantissa before scaling, so the
    * sign and magnitude are independent.
    */
   static float convertFloat(int bits) {
      int mantissa = bits & 2097151;
      int sign = bits & -2147483648;
      int exponent = (bits & 2145386496) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }

      return (float)((double)mantissa * Math.pow(2.0D, (double)(exponent - 788)));
   }

   /**
    * Same steps as readBit: one bit, lowest first, carrying into the next byte after bit 7.
    */
   static int nextBit() {
      int bit = bitBuffer[bytePosition] >> bitPosition & 1;
      ++bitPosition;
      bytePosition += bitPosition >> 3;
      bitPosition &= 7;
      return bit;
   }

   /**
    * Same steps as fromFile: setup check, then file lookup, then header parse, with null for any
    * missing piece.
    */
   static VorbisDecoder loadFile(IndexedCache cache, int group, int file) {
      if(!ensureInitialized(cache)) {
         cache.isFileReady(group, file, (byte)3);
         return null;
      } else {
         byte[] data = cache.getFile(group, file, 1518130344);
         if(data == null) {
            return null;
         } else {
            VorbisDecoder decoder = null;

            try {
               decoder = new VorbisDecoder(data);
            } catch (IOException e) {
               e.printStackTrace();
            }

            return decoder;
         }
      }
   }

   /**
    * Same steps as readBit.
    */
   static int readSingleBit() {
      int bit = bitBuffer[bytePosition] >> bitPosition & 1;
      ++bitPosition;
      bytePosition += bitPosition >> 3;
      bitPosition &= 7;
      return bit;
   }

   /**
    * Same steps as readBits: reads count bits, least significant first, across byte boundaries.
    */
   static int nextBits(int count) {
      int value = 0;
      int shift = 0;

      int taken;
      for(; count >= 8 - bitPosition; count -= taken) {
         taken = 8 - bitPosition;
         value += (bitBuffer[bytePosition] >> bitPosition & (1 << taken) - 1) << shift;
         bitPosition = 0;
         ++bytePosition;
         shift += taken;
      }

      if(count > 0) {
         value += (bitBuffer[bytePosition] >> bitPosition & (1 << count) - 1) << shift;
         bitPosition += count;
      }

      return value;
   }

   /**
    * Same steps as readBits.
    */
   static int readBitField(int count) {
      int value = 0;
      int shift = 0;

      int taken;
      for(; count >= 8 - bitPosition; count -= taken) {
         taken = 8 - bitPosition;
         value += (bitBuffer[bytePosition] >> bitPosition & (1 << taken) - 1) << shift;
         bitPosition = 0;
         ++bytePosition;
         shift += taken;
      }

      if(count > 0) {
         value += (bitBuffer[bytePosition] >> bitPosition & (1 << count) - 1) << shift;
         bitPosition += count;
      }

      return value;
   }

   /**
    * Same steps as readBits.
    */
   static int readBitsAlt(int count) {
      int value = 0;
      int shift = 0;

      int taken;
      for(; count >= 8 - bitPosition; count -= taken) {
         taken = 8 - bitPosition;
         value += (bitBuffer[bytePosition] >> bitPosition & (1 << taken) - 1) << shift;
         bitPosition = 0;
         ++bytePosition;
         shift += taken;
      }

      if(count > 0) {
         value += (bitBuffer[bytePosition] >> bitPosition & (1 << count) - 1) << shift;
         bitPosition += count;
      }

      return value;
   }

   /**
    * Same steps as readBits.
    */
   static int readBitGroup(int count) {
      int value = 0;
      int shift = 0;

      int taken;
      for(; count >= 8 - bitPosition; count -= taken) {
         taken = 8 - bitPosition;
         value += (bitBuffer[bytePosition] >> bitPosition & (1 << taken) - 1) << shift;
         bitPosition = 0;
         ++bytePosition;
         shift += taken;
      }

      if(count > 0) {
         value += (bitBuffer[bytePosition] >> bitPosition & (1 << count) - 1) << shift;
         bitPosition += count;
      }

      return value;
   }

   /**
    * Same check as ensureInitialized; it also parses through initCodec.
    */
   static boolean ensureInitializedB(IndexedCache cache) {
      if(!initialized) {
         byte[] data = cache.getFile(0, 0, -942751597);
         if(data == null) {
            return false;
         }

         initCodec(data);
      }

      return true;
   }

   /**
    * Same parse as initCodec, writing the same static fields in the same order.
    */
   static void parseCodecSetup(byte[] data) {
      setBitBuffer(data, 0);
      shortBlockSize = 1 << readBits(4);
      longBlockSize = 1 << readBits(4);
      pcmBuffer = new float[longBlockSize];

      for(int type = 0; type < 2; ++type) {
         int size = type != 0?longBlockSize:shortBlockSize;
         int half = size >> 1;
         int quarter = size >> 2;
         int eighth = size >> 3;
         float[] trigA = new float[half];

         for(int k = 0; k < quarter; ++k) {
            // For size 256 the angle step is 4π/256, so pair k = 63, the last one, sits at
            // 252π/256, just short of π.
            trigA[2 * k] = (float)Math.cos((double)(4 * k) * 3.141592653589793D / (double)size);
            trigA[2 * k + 1] = -((float)Math.sin((double)(4 * k) * 3.141592653589793D / (double)size));
         }

         float[] trigB = new float[half];

         for(int k = 0; k < quarter; ++k) {
            trigB[2 * k] = (float)Math.cos((double)(2 * k + 1) * 3.141592653589793D / (double)(2 * size));
            trigB[2 * k + 1] = (float)Math.sin((double)(2 * k + 1) * 3.141592653589793D / (double)(2 * size));
         }

         float[] trigC = new float[quarter];

         for(int k = 0; k < eighth; ++k) {
            trigC[2 * k] = (float)Math.cos((double)(4 * k + 2) * 3.141592653589793D / (double)size);
            trigC[2 * k + 1] = -((float)Math.sin((double)(4 * k + 2) * 3.141592653589793D / (double)size));
         }

         // For a short size of 256 this table has 32 entries, one per group of 8 buffer slots.
         int[] bitReverse = new int[eighth];
         int bits = client.ilog(eighth - 1, (byte)48);

         for(int k = 0; k < eighth; ++k) {
            bitReverse[k] = ButtonFrame.reverseBits(k, bits, (short)16384);
         }

         if(type != 0) {
            longTrigA = trigA;
            longTrigB = trigB;
            longTrigC = trigC;
            longBitReverse = bitReverse;
         } else {
            shortTrigA = trigA;
            shortTrigB = trigB;
            shortTrigC = trigC;
            shortBitReverse = bitReverse;
         }
      }

      // Codebooks are read before the time, floor, residue, mapping and mode sections; reordering
      // these reads would misread all later fields.
      int codebookCount = readBits(8) + 1;
      codebooks = new VorbisCodebook[codebookCount];

      for(int k = 0; k < codebookCount; ++k) {
         codebooks[k] = new VorbisCodebook();
      }

      int timeCount = readBits(6) + 1;

      for(int k = 0; k < timeCount; ++k) {
         readBits(16);
      }

      int floorCount = readBits(6) + 1;
      floors = new Floor[floorCount];

      for(int k = 0; k < floorCount; ++k) {
         floors[k] = new Floor();
      }

      int residueCount = readBits(6) + 1;
      residues = new VorbisResidue[residueCount];

      for(int k = 0; k < residueCount; ++k) {
         residues[k] = new VorbisResidue();
      }

      int mappingCount = readBits(6) + 1;
      mappings = new BitstreamHeader[mappingCount];

      for(int k = 0; k < mappingCount; ++k) {
         mappings[k] = new BitstreamHeader();
      }

      int modeCount = readBits(6) + 1;
      modeBlockFlags = new boolean[modeCount];
      modeMappings = new int[modeCount];

      for(int k = 0; k < modeCount; ++k) {
         modeBlockFlags[k] = readBit() != 0;
         readBits(16);
         readBits(16);
         modeMappings[k] = readBits(8);
      }

      initialized = true;
   }

   /**
    * Same parse as initCodec.
    */
   static void loadCodecSetup(byte[] data) {
      setBitBuffer(data, 0);
      shortBlockSize = 1 << readBits(4);
      longBlockSize = 1 << readBits(4);
      pcmBuffer = new float[longBlockSize];

      for(int type = 0; type < 2; ++type) {
         int size = type != 0?longBlockSize:shortBlockSize;
         int half = size >> 1;
         int quarter = size >> 2;
         int eighth = size >> 3;
         float[] trigA = new float[half];

         for(int k = 0; k < quarter; ++k) {
            trigA[2 * k] = (float)Math.cos((double)(4 * k) * 3.141592653589793D / (double)size);
            trigA[2 * k + 1] = -((float)Math.sin((double)(4 * k) * 3.141592653589793D / (double)size));
         }

         float[] trigB = new float[half];

         for(int k = 0; k < quarter; ++k) {
            // For size 256 the first trigB pair is cos(π/512) and sin(π/512), the smallest odd
            // angle.
            trigB[2 * k] = (float)Math.cos((double)(2 * k + 1) * 3.141592653589793D / (double)(2 * size));
            trigB[2 * k + 1] = (float)Math.sin((double)(2 * k + 1) * 3.141592653589793D / (double)(2 * size));
         }

         float[] trigC = new float[quarter];

         for(int k = 0; k < eighth; ++k) {
            trigC[2 * k] = (float)Math.cos((double)(4 * k + 2) * 3.141592653589793D / (double)size);
            trigC[2 * k + 1] = -((float)Math.sin((double)(4 * k + 2) * 3.141592653589793D / (double)size));
         }

         int[] bitReverse = new int[eighth];
         int bits = client.ilog(eighth - 1, (byte)81);

         for(int k = 0; k < eighth; ++k) {
            bitReverse[k] = ButtonFrame.reverseBits(k, bits, (short)16384);
         }

         if(type != 0) {
            longTrigA = trigA;
            longTrigB = trigB;
            longTrigC = trigC;
            longBitReverse = bitReverse;
         } else {
            shortTrigA = trigA;
            shortTrigB = trigB;
            shortTrigC = trigC;
            shortBitReverse = bitReverse;
         }
      }

      int codebookCount = readBits(8) + 1;
      codebooks = new VorbisCodebook[codebookCount];

      for(int k = 0; k < codebookCount; ++k) {
         codebooks[k] = new VorbisCodebook();
      }

      int timeCount = readBits(6) + 1;

      for(int k = 0; k < timeCount; ++k) {
         readBits(16);
      }

      int floorCount = readBits(6) + 1;
      floors = new Floor[floorCount];

      for(int k = 0; k < floorCount; ++k) {
         floors[k] = new Floor();
      }

      int residueCount = readBits(6) + 1;
      residues = new VorbisResidue[residueCount];

      for(int k = 0; k < residueCount; ++k) {
         residues[k] = new VorbisResidue();
      }

      int mappingCount = readBits(6) + 1;
      mappings = new BitstreamHeader[mappingCount];

      for(int k = 0; k < mappingCount; ++k) {
         mappings[k] = new BitstreamHeader();
      }

      // Mode count 1 means a zero-width mode field, assuming client.ilog(0) returns 0, so packets
      // then carry no mode bits.
      int modeCount = readBits(6) + 1;
      modeBlockFlags = new boolean[modeCount];
      modeMappings = new int[modeCount];

      for(int k = 0; k < modeCount; ++k) {
         modeBlockFlags[k] = readBit() != 0;
         readBits(16);
         readBits(16);
         modeMappings[k] = readBits(8);
      }

      initialized = true;
   }

   /**
    * Same parse as initCodec.
    */
   static void readCodecSetup(byte[] data) {
      setBitBuffer(data, 0);
      shortBlockSize = 1 << readBits(4);
      longBlockSize = 1 << readBits(4);
      pcmBuffer = new float[longBlockSize];

      for(int type = 0; type < 2; ++type) {
         int size = type != 0?longBlockSize:shortBlockSize;
         int half = size >> 1;
         int quarter = size >> 2;
         int eighth = size >> 3;
         float[] trigA = new float[half];

         for(int k = 0; k < quarter; ++k) {
            trigA[2 * k] = (float)Math.cos((double)(4 * k) * 3.141592653589793D / (double)size);
            trigA[2 * k + 1] = -((float)Math.sin((double)(4 * k) * 3.141592653589793D / (double)size));
         }

         float[] trigB = new float[half];

         for(int k = 0; k < quarter; ++k) {
            trigB[2 * k] = (float)Math.cos((double)(2 * k + 1) * 3.141592653589793D / (double)(2 * size));
            trigB[2 * k + 1] = (float)Math.sin((double)(2 * k + 1) * 3.141592653589793D / (double)(2 * size));
         }

         float[] trigC = new float[quarter];

         for(int k = 0; k < eighth; ++k) {
            // For size 256 the first trigC pair is at angle 2π/256, then each later pair adds
            // 4π/256.
            trigC[2 * k] = (float)Math.cos((double)(4 * k + 2) * 3.141592653589793D / (double)size);
            trigC[2 * k + 1] = -((float)Math.sin((double)(4 * k + 2) * 3.141592653589793D / (double)size));
         }

         int[] bitReverse = new int[eighth];
         int bits = client.ilog(eighth - 1, (byte)49);

         for(int k = 0; k < eighth; ++k) {
            bitReverse[k] = ButtonFrame.reverseBits(k, bits, (short)16384);
         }

         if(type != 0) {
            longTrigA = trigA;
            longTrigB = trigB;
            longTrigC = trigC;
            longBitReverse = bitReverse;
         } else {
            shortTrigA = trigA;
            shortTrigB = trigB;
            shortTrigC = trigC;
            shortBitReverse = bitReverse;
         }
      }

      int codebookCount = readBits(8) + 1;
      codebooks = new VorbisCodebook[codebookCount];

      for(int k = 0; k < codebookCount; ++k) {
         codebooks[k] = new VorbisCodebook();
      }

      int timeCount = readBits(6) + 1;

      for(int k = 0; k < timeCount; ++k) {
         readBits(16);
      }

      int floorCount = readBits(6) + 1;
      floors = new Floor[floorCount];

      for(int k = 0; k < floorCount; ++k) {
         floors[k] = new Floor();
      }

      int residueCount = readBits(6) + 1;
      residues = new VorbisResidue[residueCount];

      for(int k = 0; k < residueCount; ++k) {
         residues[k] = new VorbisResidue();
      }

      int mappingCount = readBits(6) + 1;
      mappings = new BitstreamHeader[mappingCount];

      for(int k = 0; k < mappingCount; ++k) {
         mappings[k] = new BitstreamHeader();
      }

      int modeCount = readBits(6) + 1;
      modeBlockFlags = new boolean[modeCount];
      modeMappings = new int[modeCount];

      for(int k = 0; k < modeCount; ++k) {
         modeBlockFlags[k] = readBit() != 0;
         readBits(16);
         readBits(16);
         modeMappings[k] = readBits(8);
      }

      initialized = true;
   }

   /**
    * Same computation as unpackFloat; exponent field 787 with mantissa 2 gives 1.0, since one step
    * down in exponent halves the value.
    */
   static float float32Unpack(int bits) {
      int mantissa = bits & 2097151;
      int sign = bits & -2147483648;
      int exponent = (bits & 2145386496) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }

      return (float)((double)mantissa * Math.pow(2.0D, (double)(exponent - 788)));
   }

   /**
    * Same steps as readBit.
    */
   static int readOneBit() {
      int bit = bitBuffer[bytePosition] >> bitPosition & 1;
      ++bitPosition;
      bytePosition += bitPosition >> 3;
      bitPosition &= 7;
      return bit;
   }

   /**
    * Same steps as decodePacket; it returns null only when no block has been decoded since the
    * lazy reset.
    */
   float[] readPacket(int index) {
      setBitBuffer(this.packets[index], 0);
      readBit();
      int mode = readBits(client.ilog(modeMappings.length - 1, (byte)99));
      boolean longBlock = modeBlockFlags[mode];
      int blockSize = longBlock?longBlockSize:shortBlockSize;
      int previousLong = 0;
      int nextLong = 0;
      if(longBlock) {
         previousLong = readBit() != 0?1:0;
         nextLong = readBit() != 0?1:0;
      }

      int halfSize = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftLength;
      // With short 512 and long 4096, a long block after a short one gets leftStart 1024 - 128 =
      // 896, leftEnd 1152 and leftLength 256.
      if(longBlock && previousLong == 0) {
         leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
         leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
         leftLength = shortBlockSize >> 1;
      } else {
         leftStart = 0;
         leftEnd = halfSize;
         leftLength = blockSize >> 1;
      }

      int rightStart;
      int rightEnd;
      int rightLength;
      // With the same sizes and a following short block, rightStart is 4096 - 1024 - 128 = 2944
      // and rightEnd 3200.
      if(longBlock && nextLong == 0) {
         rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
         rightLength = shortBlockSize >> 1;
      } else {
         rightStart = halfSize;
         rightEnd = blockSize;
         rightLength = blockSize >> 1;
      }

      BitstreamHeader mapping = mappings[modeMappings[mode]];
      int submap = mapping.mux;
      int floorIndex = mapping.submapFloor[submap];
      boolean silent = !floors[floorIndex].decode();
      boolean skipResidue = silent;

      // Each residue writes into the shared pcmBuffer, so residue decoding has to finish before
      // the floor render and the IMDCT.
      for(int k = 0; k < mapping.submapCount; ++k) {
         residues[mapping.submapResidue[k]].decode(pcmBuffer, blockSize >> 1, skipResidue);
      }

      if(!silent) {
         int currentSubmap = mapping.mux;
         int currentFloor = mapping.submapFloor[currentSubmap];
         floors[currentFloor].render(pcmBuffer, blockSize >> 1);
      }

      if(silent) {
         for(int k = blockSize >> 1; k < blockSize; ++k) {
            pcmBuffer[k] = 0.0F;
         }
      } else {
         // Inverse MDCT
         int half = blockSize >> 1;
         int quarter = blockSize >> 2;
         int eighth = blockSize >> 3;
         float[] buf = pcmBuffer;

         for(int k = 0; k < half; ++k) {
            buf[k] *= 0.5F;
         }

         for(int k = half; k < blockSize; ++k) {
            buf[k] = -buf[blockSize - k - 1];
         }

         float[] trigA = longBlock?longTrigA:shortTrigA;
         float[] trigB = longBlock?longTrigB:shortTrigB;
         float[] trigC = longBlock?longTrigC:shortTrigC;
         int[] bitReverse = longBlock?longBitReverse:shortBitReverse;

         for(int k = 0; k < quarter; ++k) {
            float a0 = buf[4 * k] - buf[blockSize - 4 * k - 1];
            float a2 = buf[4 * k + 2] - buf[blockSize - 4 * k - 3];
            float wr = trigA[2 * k];
            float wi = trigA[2 * k + 1];
            buf[blockSize - 4 * k - 1] = a0 * wr - a2 * wi;
            buf[blockSize - 4 * k - 3] = a0 * wi + a2 * wr;
         }

         for(int k = 0; k < eighth; ++k) {
            float upper3 = buf[half + 3 + 4 * k];
            float upper1 = buf[half + 1 + 4 * k];
            float lower3 = buf[4 * k + 3];
            float lower1 = buf[4 * k + 1];
            buf[half + 3 + 4 * k] = upper3 + lower3;
            buf[half + 1 + 4 * k] = upper1 + lower1;
            float wr = trigA[half - 4 - 4 * k];
            float wi = trigA[half - 3 - 4 * k];
            buf[4 * k + 3] = (upper3 - lower3) * wr - (upper1 - lower1) * wi;
            buf[4 * k + 1] = (upper1 - lower1) * wr + (upper3 - lower3) * wi;
         }

         int bits = client.ilog(blockSize - 1, (byte)87);

         for(int stage = 0; stage < bits - 3; ++stage) {
            int span = blockSize >> stage + 2;
            int step = 8 << stage;

            for(int group = 0; group < 2 << stage; ++group) {
               int upper = blockSize - span * 2 * group;
               int lower = blockSize - span * (2 * group + 1);

               for(int k = 0; k < blockSize >> stage + 4; ++k) {
                  int offset = 4 * k;
                  float upper1 = buf[upper - 1 - offset];
                  float upper3 = buf[upper - 3 - offset];
                  float lower1 = buf[lower - 1 - offset];
                  float lower3 = buf[lower - 3 - offset];
                  buf[upper - 1 - offset] = upper1 + lower1;
                  buf[upper - 3 - offset] = upper3 + lower3;
                  float wr = trigA[k * step];
                  float wi = trigA[k * step + 1];
                  buf[lower - 1 - offset] = (upper1 - lower1) * wr - (upper3 - lower3) * wi;
                  buf[lower - 3 - offset] = (upper3 - lower3) * wr + (upper1 - lower1) * wi;
               }
            }
         }

         for(int k = 1; k < eighth - 1; ++k) {
            int reversed = bitReverse[k];
            if(k < reversed) {
               int from = 8 * k;
               int to = 8 * reversed;
               float swap1 = buf[from + 1];
               buf[from + 1] = buf[to + 1];
               buf[to + 1] = swap1;
               float swap3 = buf[from + 3];
               buf[from + 3] = buf[to + 3];
               buf[to + 3] = swap3;
               float swap5 = buf[from + 5];
               buf[from + 5] = buf[to + 5];
               buf[to + 5] = swap5;
               float swap7 = buf[from + 7];
               buf[from + 7] = buf[to + 7];
               buf[to + 7] = swap7;
            }
         }

         for(int k = 0; k < half; ++k) {
            buf[k] = buf[2 * k + 1];
         }

         for(int k = 0; k < eighth; ++k) {
            buf[blockSize - 1 - 2 * k] = buf[4 * k];
            buf[blockSize - 2 - 2 * k] = buf[4 * k + 1];
            buf[blockSize - quarter - 1 - 2 * k] = buf[4 * k + 2];
            buf[blockSize - quarter - 2 - 2 * k] = buf[4 * k + 3];
         }

         for(int k = 0; k < eighth; ++k) {
            float wr = trigC[2 * k];
            float wi = trigC[2 * k + 1];
            float re0 = buf[half + 2 * k];
            float im0 = buf[half + 2 * k + 1];
            float re1 = buf[blockSize - 2 - 2 * k];
            float im1 = buf[blockSize - 1 - 2 * k];
            float sum = wi * (re0 - re1) + wr * (im0 + im1);
            buf[half + 2 * k] = (re0 + re1 + sum) * 0.5F;
            buf[blockSize - 2 - 2 * k] = (re0 + re1 - sum) * 0.5F;
            float diff = wi * (im0 + im1) - wr * (re0 - re1);
            buf[half + 2 * k + 1] = (im0 - im1 + diff) * 0.5F;
            buf[blockSize - 1 - 2 * k] = (-im0 + im1 + diff) * 0.5F;
         }

         for(int k = 0; k < quarter; ++k) {
            buf[k] = buf[2 * k + half] * trigB[2 * k] + buf[2 * k + 1 + half] * trigB[2 * k + 1];
            buf[half - 1 - k] = buf[2 * k + half] * trigB[2 * k + 1] - buf[2 * k + 1 + half] * trigB[2 * k];
         }

         for(int k = 0; k < quarter; ++k) {
            buf[blockSize - quarter + k] = -buf[k];
         }

         for(int k = 0; k < quarter; ++k) {
            buf[k] = buf[quarter + k];
         }

         for(int k = 0; k < quarter; ++k) {
            buf[quarter + k] = -buf[quarter - k - 1];
         }

         for(int k = 0; k < quarter; ++k) {
            buf[half + k] = buf[blockSize - k - 1];
         }

         for(int k = leftStart; k < leftEnd; ++k) {
            float shape = (float)Math.sin(((double)(k - leftStart) + 0.5D) / (double)leftLength * 0.5D * 3.141592653589793D);
            pcmBuffer[k] *= (float)Math.sin(1.5707963267948966D * (double)shape * (double)shape);
         }

         for(int k = rightStart; k < rightEnd; ++k) {
            float shape = (float)Math.sin(((double)(k - rightStart) + 0.5D) / (double)rightLength * 0.5D * 3.141592653589793D + 1.5707963267948966D);
            pcmBuffer[k] *= (float)Math.sin(1.5707963267948966D * (double)shape * (double)shape);
         }
      }

      float[] output = null;
      // With short 512 and long 4096, a short block after a long one yields (4096 + 512) >> 2 =
      // 1152 samples.
      if(this.previousBlockSize > 0) {
         output = new float[this.previousBlockSize + blockSize >> 2];
         if(!this.previousSilent) {
            for(int k = 0; k < this.overlapLength; ++k) {
               int source = (this.previousBlockSize >> 1) + k;
               output[k] += this.previousWindow[source];
            }
         }

         if(!silent) {
            for(int k = leftStart; k < blockSize >> 1; ++k) {
               output[output.length - (blockSize >> 1) + k] += pcmBuffer[k];
            }
         }
      }

      float[] previous = this.previousWindow;
      this.previousWindow = pcmBuffer;
      pcmBuffer = previous;
      this.previousBlockSize = blockSize;
      // With rightEnd 3200 for a 4096 block, 3200 - 2048 = 1152 overlap samples carry into the
      // next output.
      this.overlapLength = rightEnd - (blockSize >> 1);
      this.previousSilent = silent;
      return output;
   }

   /**
    * Same steps as decodePacket.
    */
   float[] processPacket(int index) {
      setBitBuffer(this.packets[index], 0);
      readBit();
      int mode = readBits(client.ilog(modeMappings.length - 1, (byte)27));
      boolean longBlock = modeBlockFlags[mode];
      int blockSize = longBlock?longBlockSize:shortBlockSize;
      int previousLong = 0;
      int nextLong = 0;
      // The previous-long flag shapes the left edge and the next-long flag the right edge; each is
      // a single bit.
      if(longBlock) {
         previousLong = readBit() != 0?1:0;
         nextLong = readBit() != 0?1:0;
      }

      int halfSize = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftLength;
      if(longBlock && previousLong == 0) {
         leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
         leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
         leftLength = shortBlockSize >> 1;
      } else {
         leftStart = 0;
         leftEnd = halfSize;
         leftLength = blockSize >> 1;
      }

      int rightStart;
      int rightEnd;
      int rightLength;
      if(longBlock && nextLong == 0) {
         rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
         rightLength = shortBlockSize >> 1;
      } else {
         rightStart = halfSize;
         rightEnd = blockSize;
         rightLength = blockSize >> 1;
      }

      BitstreamHeader mapping = mappings[modeMappings[mode]];
      int submap = mapping.mux;
      int floorIndex = mapping.submapFloor[submap];
      // A silent packet still consumes its residue bits, because the decoders are called with the
      // skip flag instead of being bypassed.
      boolean silent = !floors[floorIndex].decode();
      boolean skipResidue = silent;

      for(int k = 0; k < mapping.submapCount; ++k) {
         residues[mapping.submapResidue[k]].decode(pcmBuffer, blockSize >> 1, skipResidue);
      }

      if(!silent) {
         int currentSubmap = mapping.mux;
         int currentFloor = mapping.submapFloor[currentSubmap];
         floors[currentFloor].render(pcmBuffer, blockSize >> 1);
      }

      if(silent) {
         for(int k = blockSize >> 1; k < blockSize; ++k) {
            pcmBuffer[k] = 0.0F;
         }
      } else {
         // Inverse MDCT
         int half = blockSize >> 1;
         int quarter = blockSize >> 2;
         int eighth = blockSize >> 3;
         float[] buf = pcmBuffer;

         for(int k = 0; k < half; ++k) {
            buf[k] *= 0.5F;
         }

         for(int k = half; k < blockSize; ++k) {
            buf[k] = -buf[blockSize - k - 1];
         }

         float[] trigA = longBlock?longTrigA:shortTrigA;
         float[] trigB = longBlock?longTrigB:shortTrigB;
         float[] trigC = longBlock?longTrigC:shortTrigC;
         int[] bitReverse = longBlock?longBitReverse:shortBitReverse;

         for(int k = 0; k < quarter; ++k) {
            float a0 = buf[4 * k] - buf[blockSize - 4 * k - 1];
            float a2 = buf[4 * k + 2] - buf[blockSize - 4 * k - 3];
            float wr = trigA[2 * k];
            float wi = trigA[2 * k + 1];
            buf[blockSize - 4 * k - 1] = a0 * wr - a2 * wi;
            buf[blockSize - 4 * k - 3] = a0 * wi + a2 * wr;
         }

         for(int k = 0; k < eighth; ++k) {
            float upper3 = buf[half + 3 + 4 * k];
            float upper1 = buf[half + 1 + 4 * k];
            float lower3 = buf[4 * k + 3];
            float lower1 = buf[4 * k + 1];
            buf[half + 3 + 4 * k] = upper3 + lower3;
            buf[half + 1 + 4 * k] = upper1 + lower1;
            float wr = trigA[half - 4 - 4 * k];
            float wi = trigA[half - 3 - 4 * k];
            buf[4 * k + 3] = (upper3 - lower3) * wr - (upper1 - lower1) * wi;
            buf[4 * k + 1] = (upper1 - lower1) * wr + (upper3 - lower3) * wi;
         }

         int bits = client.ilog(blockSize - 1, (byte)18);

         for(int stage = 0; stage < bits - 3; ++stage) {
            int span = blockSize >> stage + 2;
            int step = 8 << stage;

            for(int group = 0; group < 2 << stage; ++group) {
               int upper = blockSize - span * 2 * group;
               int lower = blockSize - span * (2 * group + 1);

               for(int k = 0; k < blockSize >> stage + 4; ++k) {
                  int offset = 4 * k;
                  float upper1 = buf[upper - 1 - offset];
                  float upper3 = buf[upper - 3 - offset];
                  float lower1 = buf[lower - 1 - offset];
                  float lower3 = buf[lower - 3 - offset];
                  buf[upper - 1 - offset] = upper1 + lower1;
                  buf[upper - 3 - offset] = upper3 + lower3;
                  float wr = trigA[k * step];
                  float wi = trigA[k * step + 1];
                  buf[lower - 1 - offset] = (upper1 - lower1) * wr - (upper3 - lower3) * wi;
                  buf[lower - 3 - offset] = (upper3 - lower3) * wr + (upper1 - lower1) * wi;
               }
            }
         }

         for(int k = 1; k < eighth - 1; ++k) {
            int reversed = bitReverse[k];
            if(k < reversed) {
               int from = 8 * k;
               int to = 8 * reversed;
               float swap1 = buf[from + 1];
               buf[from + 1] = buf[to + 1];
               buf[to + 1] = swap1;
               float swap3 = buf[from + 3];
               buf[from + 3] = buf[to + 3];
               buf[to + 3] = swap3;
               float swap5 = buf[from + 5];
               buf[from + 5] = buf[to + 5];
               buf[to + 5] = swap5;
               float swap7 = buf[from + 7];
               buf[from + 7] = buf[to + 7];
               buf[to + 7] = swap7;
            }
         }

         for(int k = 0; k < half; ++k) {
            buf[k] = buf[2 * k + 1];
         }

         for(int k = 0; k < eighth; ++k) {
            buf[blockSize - 1 - 2 * k] = buf[4 * k];
            buf[blockSize - 2 - 2 * k] = buf[4 * k + 1];
            buf[blockSize - quarter - 1 - 2 * k] = buf[4 * k + 2];
            buf[blockSize - quarter - 2 - 2 * k] = buf[4 * k + 3];
         }

         for(int k = 0; k < eighth; ++k) {
            float wr = trigC[2 * k];
            float wi = trigC[2 * k + 1];
            float re0 = buf[half + 2 * k];
            float im0 = buf[half + 2 * k + 1];
            float re1 = buf[blockSize - 2 - 2 * k];
            float im1 = buf[blockSize - 1 - 2 * k];
            float sum = wi * (re0 - re1) + wr * (im0 + im1);
            buf[half + 2 * k] = (re0 + re1 + sum) * 0.5F;
            buf[blockSize - 2 - 2 * k] = (re0 + re1 - sum) * 0.5F;
            float diff = wi * (im0 + im1) - wr * (re0 - re1);
            buf[half + 2 * k + 1] = (im0 - im1 + diff) * 0.5F;
            buf[blockSize - 1 - 2 * k] = (-im0 + im1 + diff) * 0.5F;
         }

         for(int k = 0; k < quarter; ++k) {
            buf[k] = buf[2 * k + half] * trigB[2 * k] + buf[2 * k + 1 + half] * trigB[2 * k + 1];
            buf[half - 1 - k] = buf[2 * k + half] * trigB[2 * k + 1] - buf[2 * k + 1 + half] * trigB[2 * k];
         }

         for(int k = 0; k < quarter; ++k) {
            buf[blockSize - quarter + k] = -buf[k];
         }

         for(int k = 0; k < quarter; ++k) {
            buf[k] = buf[quarter + k];
         }

         for(int k = 0; k < quarter; ++k) {
            buf[quarter + k] = -buf[quarter - k - 1];
         }

         for(int k = 0; k < quarter; ++k) {
            buf[half + k] = buf[blockSize - k - 1];
         }

         for(int k = leftStart; k < leftEnd; ++k) {
            float shape = (float)Math.sin(((double)(k - leftStart) + 0.5D) / (double)leftLength * 0.5D * 3.141592653589793D);
            pcmBuffer[k] *= (float)Math.sin(1.5707963267948966D * (double)shape * (double)shape);
         }

         for(int k = rightStart; k < rightEnd; ++k) {
            float shape = (float)Math.sin(((double)(k - rightStart) + 0.5D) / (double)rightLength * 0.5D * 3.141592653589793D + 1.5707963267948966D);
            pcmBuffer[k] *= (float)Math.sin(1.5707963267948966D * (double)shape * (double)shape);
         }
      }

      float[] output = null;
      if(this.previousBlockSize > 0) {
         output = new float[this.previousBlockSize + blockSize >> 2];
         // The previous block is skipped entirely when it was silent, leaving zeros in the front
         // of the output.
         if(!this.previousSilent) {
            for(int k = 0; k < this.overlapLength; ++k) {
               int source = (this.previousBlockSize >> 1) + k;
               output[k] += this.previousWindow[source];
            }
         }

         if(!silent) {
            // The current lower half is added, not assigned, on top of the previous block's tail.
            for(int k = leftStart; k < blockSize >> 1; ++k) {
               output[output.length - (blockSize >> 1) + k] += pcmBuffer[k];
            }
         }
      }

      float[] previous = this.previousWindow;
      this.previousWindow = pcmBuffer;
      pcmBuffer = previous;
      this.previousBlockSize = blockSize;
      this.overlapLength = rightEnd - (blockSize >> 1);
      this.previousSilent = silent;
      return output;
   }

   /**
    * Builds FloatVertexData for this clip once enough audio is ready, decoding further on each
    * call and returning null while it should wait.
    */
   public FloatVertexData toVertexData() {
      // Each call decodes up to one more second of samples.
      this.advanceTo(this.decodedSamples + this.sampleRate);
      // Null while samples remain and either at most sampleRate samples are decoded or the last
      // step added at most sampleRate divided by Toggle2.millisPerTick's result; otherwise it
      // passes the samples array and loop data, also once the whole clip is decoded.
      return this.hasMore() && (this.decodedSamples <= this.sampleRate || this.lastDecoded <= this.sampleRate / Toggle2.millisPerTick(487532305))?null:new FloatVertexData(this.sampleRate, this, this.samples, this.loopStart, this.loopEnd, this.loopEndInverted);
   }

   boolean hasMoreB() {
      return this.decodedSamples < this.sampleCount - 1;
   }

   // Reads count bits, least significant first
   static int readBits(int count) {
      // value collects the bits, and shift is where the next bits land in it.
      int value = 0;
      int shift = 0;

      int taken;
      // Takes whole remaining byte fragments while they fit: bitPosition 5, count 6 takes 3 bits
      // from this byte into value bits 0 to 2, then moves to the next byte with shift 3.
      for(; count >= 8 - bitPosition; count -= taken) {
         taken = 8 - bitPosition;
         value += (bitBuffer[bytePosition] >> bitPosition & (1 << taken) - 1) << shift;
         bitPosition = 0;
         ++bytePosition;
         shift += taken;
      }

      // The final partial read takes the low count bits of the current byte; in that example, 3
      // bits into value bits 3 to 5, leaving bitPosition at 3.
      if(count > 0) {
         value += (bitBuffer[bytePosition] >> bitPosition & (1 << count) - 1) << shift;
         bitPosition += count;
      }

      return value;
   }

   /**
    * Same check as ensureInitialized, also parsing through initCodec.
    */
   static boolean ensureInitializedC(IndexedCache cache) {
      if(!initialized) {
         byte[] data = cache.getFile(0, 0, 1772891754);
         if(data == null) {
            return false;
         }

         initCodec(data);
      }

      return true;
   }

   /**
    * Same as getSampleRate.
    */
   int getSampleRateB() {
      return this.sampleRate;
   }

   /**
    * Same parse as initCodec.
    */
   static void decodeCodecSetup(byte[] data) {
      setBitBuffer(data, 0);
      shortBlockSize = 1 << readBits(4);
      longBlockSize = 1 << readBits(4);
      pcmBuffer = new float[longBlockSize];

      for(int type = 0; type < 2; ++type) {
         int size = type != 0?longBlockSize:shortBlockSize;
         int half = size >> 1;
         int quarter = size >> 2;
         int eighth = size >> 3;
         float[] trigA = new float[half];

         for(int k = 0; k < quarter; ++k) {
            trigA[2 * k] = (float)Math.cos((double)(4 * k) * 3.141592653589793D / (double)size);
            trigA[2 * k + 1] = -((float)Math.sin((double)(4 * k) * 3.141592653589793D / (double)size));
         }

         float[] trigB = new float[half];

         for(int k = 0; k < quarter; ++k) {
            trigB[2 * k] = (float)Math.cos((double)(2 * k + 1) * 3.141592653589793D / (double)(2 * size));
            trigB[2 * k + 1] = (float)Math.sin((double)(2 * k + 1) * 3.141592653589793D / (double)(2 * size));
         }

         float[] trigC = new float[quarter];

         for(int k = 0; k < eighth; ++k) {
            trigC[2 * k] = (float)Math.cos((double)(4 * k + 2) * 3.141592653589793D / (double)size);
            trigC[2 * k + 1] = -((float)Math.sin((double)(4 * k + 2) * 3.141592653589793D / (double)size));
         }

         int[] bitReverse = new int[eighth];
         // The bit width here depends only on the table size, so short and long tables use
         // different widths.
         int bits = client.ilog(eighth - 1, (byte)79);

         for(int k = 0; k < eighth; ++k) {
            bitReverse[k] = ButtonFrame.reverseBits(k, bits, (short)16384);
         }

         if(type != 0) {
            longTrigA = trigA;
            longTrigB = trigB;
            longTrigC = trigC;
            longBitReverse = bitReverse;
         } else {
            shortTrigA = trigA;
            shortTrigB = trigB;
            shortTrigC = trigC;
            shortBitReverse = bitReverse;
         }
      }

      int codebookCount = readBits(8) + 1;
      codebooks = new VorbisCodebook[codebookCount];

      for(int k = 0; k < codebookCount; ++k) {
         codebooks[k] = new VorbisCodebook();
      }

      int timeCount = readBits(6) + 1;

      for(int k = 0; k < timeCount; ++k) {
         readBits(16);
      }

      int floorCount = readBits(6) + 1;
      floors = new Floor[floorCount];

      for(int k = 0; k < floorCount; ++k) {
         floors[k] = new Floor();
      }

      int residueCount = readBits(6) + 1;
      residues = new VorbisResidue[residueCount];

      for(int k = 0; k < residueCount; ++k) {
         residues[k] = new VorbisResidue();
      }

      int mappingCount = readBits(6) + 1;
      mappings = new BitstreamHeader[mappingCount];

      for(int k = 0; k < mappingCount; ++k) {
         mappings[k] = new BitstreamHeader();
      }

      int modeCount = readBits(6) + 1;
      modeBlockFlags = new boolean[modeCount];
      modeMappings = new int[modeCount];

      for(int k = 0; k < modeCount; ++k) {
         modeBlockFlags[k] = readBit() != 0;
         readBits(16);
         readBits(16);
         modeMappings[k] = readBits(8);
      }

      initialized = true;
   }

   /**
    * Same steps as fromFile.
    */
   static VorbisDecoder fromArchive(IndexedCache cache, int group, int file) {
      if(!ensureInitialized(cache)) {
         cache.isFileReady(group, file, (byte)3);
         return null;
      } else {
         byte[] data = cache.getFile(group, file, 1750672585);
         if(data == null) {
            return null;
         } else {
            VorbisDecoder decoder = null;

            try {
               decoder = new VorbisDecoder(data);
            } catch (IOException e) {
               e.printStackTrace();
            }

            return decoder;
         }
      }
   }

   /**
    * Same steps as loadById.
    */
   public static VorbisDecoder fromGroup(IndexedCache cache, int id) {
      if(!ensureInitialized(cache)) {
         cache.loadSingleFile(id, -277492232);
         return null;
      } else {
         byte[] data = cache.getGroupBytes(id, (byte)1);
         if(data == null) {
            return null;
         } else {
            VorbisDecoder decoder = null;

            try {
               decoder = new VorbisDecoder(data);
            } catch (IOException e) {
               e.printStackTrace();
            }

            return decoder;
         }
      }
   }

   /**
    * Same steps as loadById: it returns null both while setup is missing and when the group bytes
    * or header cannot be read.
    */
   public static VorbisDecoder load(IndexedCache cache, int id) {
      if(!ensureInitialized(cache)) {
         cache.loadSingleFile(id, -277492232);
         return null;
      } else {
         byte[] data = cache.getGroupBytes(id, (byte)1);
         if(data == null) {
            return null;
         } else {
            VorbisDecoder decoder = null;

            try {
               decoder = new VorbisDecoder(data);
            } catch (IOException e) {
               e.printStackTrace();
            }

            return decoder;
         }
      }
   }

   /**
    * Same steps as decodeUpTo, decoding through decodePacket.
    */
   int decodeUpToB(int target) {
      int decoded = 0;
      if(this.samples == null) {
         this.previousBlockSize = 0;
         this.previousWindow = new float[longBlockSize];
         this.samples = new float[this.sampleCount];
         this.decodedSamples = 0;
         this.packetIndex = 0;
      }

      while(target > this.decodedSamples && this.packetIndex < this.packets.length) {
         float[] block = this.decodePacket(this.packetIndex);
         if(block != null) {
            int position = this.decodedSamples;
            int length = block.length;
            if(length > this.sampleCount - position) {
               length = this.sampleCount - position;
            }

            for(int k = 0; k < length; ++k) {
               this.samples[position++] = block[k];
            }

            decoded += position - this.decodedSamples;
            this.decodedSamples = position;
         }

         ++this.packetIndex;
      }

      return decoded;
   }

   /**
    * Same steps as decodeUpTo.
    */
   int decodeUpToAlt(int target) {
      int decoded = 0;
      if(this.samples == null) {
         this.previousBlockSize = 0;
         this.previousWindow = new float[longBlockSize];
         this.samples = new float[this.sampleCount];
         this.decodedSamples = 0;
         this.packetIndex = 0;
      }

      while(target > this.decodedSamples && this.packetIndex < this.packets.length) {
         float[] block = this.decodePacket(this.packetIndex);
         if(block != null) {
            int position = this.decodedSamples;
            int length = block.length;
            if(length > this.sampleCount - position) {
               length = this.sampleCount - position;
            }

            for(int k = 0; k < length; ++k) {
               this.samples[position++] = block[k];
            }

            decoded += position - this.decodedSamples;
            this.decodedSamples = position;
         }

         ++this.packetIndex;
      }

      return decoded;
   }

   /**
    * Same steps as decodeUpTo; the return value counts only samples copied in this call.
    */
   int decodeSamplesTo(int target) {
      int decoded = 0;
      if(this.samples == null) {
         this.previousBlockSize = 0;
         this.previousWindow = new float[longBlockSize];
         this.samples = new float[this.sampleCount];
         this.decodedSamples = 0;
         this.packetIndex = 0;
      }

      while(target > this.decodedSamples && this.packetIndex < this.packets.length) {
         float[] block = this.decodePacket(this.packetIndex);
         if(block != null) {
            int position = this.decodedSamples;
            int length = block.length;
            if(length > this.sampleCount - position) {
               length = this.sampleCount - position;
            }

            for(int k = 0; k < length; ++k) {
               this.samples[position++] = block[k];
            }

            decoded += position - this.decodedSamples;
            this.decodedSamples = position;
         }

         ++this.packetIndex;
      }

      return decoded;
   }

   /**
    * Same steps as advanceTo, calling decodeUpTo and hasMore.
    */
   void advanceToAlt(int target) {
      if(target > this.sampleCount - 1) {
         target = this.sampleCount - 1;
      }

      if(target > this.decodedSamples) {
         this.lastDecoded = this.decodeUpTo(target);
      } else {
         this.lastDecoded = 0;
      }

      if(!this.hasMore()) {
         this.previousWindow = null;
      }

   }

   /**
    * Same steps as advanceTo.
    */
   void advanceToB(int target) {
      if(target > this.sampleCount - 1) {
         target = this.sampleCount - 1;
      }

      if(target > this.decodedSamples) {
         this.lastDecoded = this.decodeUpTo(target);
      } else {
         this.lastDecoded = 0;
      }

      if(!this.hasMore()) {
         this.previousWindow = null;
      }

   }

   /**
    * Same as getDecodedCount.
    */
   int getDecodedCountB() {
      return this.decodedSamples;
   }

   /**
    * Same steps as fromFile.
    */
   static VorbisDecoder readFile(IndexedCache cache, int group, int file) {
      if(!ensureInitialized(cache)) {
         cache.isFileReady(group, file, (byte)3);
         return null;
      } else {
         byte[] data = cache.getFile(group, file, 276194529);
         if(data == null) {
            return null;
         } else {
            VorbisDecoder decoder = null;

            try {
               decoder = new VorbisDecoder(data);
            } catch (IOException e) {
               e.printStackTrace();
            }

            return decoder;
         }
      }
   }

   /**
    * Same test as hasMore.
    */
   boolean hasMoreC() {
      return this.decodedSamples < this.sampleCount - 1;
   }

   /**
    * Same check as ensureInitialized, also parsing through initCodec.
    */
   static boolean ensureReady(IndexedCache cache) {
      if(!initialized) {
         byte[] data = cache.getFile(0, 0, -496268311);
         if(data == null) {
            return false;
         }

         initCodec(data);
      }

      return true;
   }

   /**
    * Same as getSampleRate.
    */
   int getSampleRateC() {
      return this.sampleRate;
   }
}
