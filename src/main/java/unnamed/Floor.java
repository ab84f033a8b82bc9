package unnamed;

/**
 * Vorbis floor of type 1: a spectral envelope drawn as straight lines between points. The
 * constructor reads the setup from the shared VorbisDecoder bit reader, decode reads the points of
 * one packet and render multiplies a spectrum by the curve through them.
 */
public class Floor {
   /**
    * Amplitude for each curve value: 0.546875 dB per step, 255 giving 1.0.
    */
   static final float[] INVERSE_DB = new float[256];
   /**
    * Point value range for each multiplier (1 to 4).
    */
   static final int[] RANGES = {256, 128, 86, 64};
   int[] partitionClasses;
   int[] classDimensions;
   int[] classSubclasses;
   int[] classMasterbooks;
   int[][] subclassBooks;
   int multiplier;
   /**
    * Point positions in stream order; the first two are 0 and the end of the range.
    */
   int[] xList;
   int[] lowNeighbors;
   int[] highNeighbors;
   /**
    * Point indices ordered by position.
    */
   int[] sortOrder;
   /**
    * Point values of the last decode; render turns them into final curve values in place.
    */
   int[] yList;
   boolean[] used;

   static {
      for(int i = 0; i < 256; ++i) {
         // i = 255 gives exp(0) = 1.0. Each step down is 0.546875 dB quieter, so i = 0 is about
         // -139.45 dB.
         INVERSE_DB[i] = (float)Math.exp((double)(i - 255) * 0.546875D * Math.log(10.0D) / 20.0D);
      }

   }

   Floor() {
      // The 16-bit floor type comes first; only type 1 follows it in these streams.
      VorbisDecoder.readBits(16);
      // Up to 31 partitions. Each names a class whose dimension count decides how many points it
      // adds.
      int partitions = VorbisDecoder.readBits(5);
      int maxClass = -1;
      this.partitionClasses = new int[partitions];

      for(int i = 0; i < partitions; ++i) {
         int partitionClass = VorbisDecoder.readBits(4);
         this.partitionClasses[i] = partitionClass;
         if(partitionClass > maxClass) {
            maxClass = partitionClass;
         }
      }

      // Sized by the highest class used. With no partitions maxClass stays -1 and these arrays are
      // empty.
      this.classDimensions = new int[maxClass + 1];
      this.classSubclasses = new int[maxClass + 1];
      this.classMasterbooks = new int[maxClass + 1];
      this.subclassBooks = new int[maxClass + 1][];

      for(int c = 0; c <= maxClass; ++c) {
         this.classDimensions[c] = VorbisDecoder.readBits(3) + 1;
         int subclasses = this.classSubclasses[c] = VorbisDecoder.readBits(2);
         if(subclasses != 0) {
            this.classMasterbooks[c] = VorbisDecoder.readBits(8);
         }

         // Book numbers are stored plus one; -1 means the point is always 0.
         int[] books = this.subclassBooks[c] = new int[1 << subclasses];

         // There are 2^subclasses books (1, 2, 4 or 8), indexed by the master book's value.
         for(int j = 0; j < books.length; ++j) {
            books[j] = VorbisDecoder.readBits(8) - 1;
         }
      }

      // Ranges from 1 to 4. It picks the RANGES entry and scales the final curve values.
      this.multiplier = VorbisDecoder.readBits(2) + 1;
      int rangeBits = VorbisDecoder.readBits(4);
      int count = 2;

      for(int i = 0; i < partitions; ++i) {
         count += this.classDimensions[this.partitionClasses[i]];
      }

      this.xList = new int[count];
      this.xList[0] = 0;
      // The second fixed point is the end of the range; for example, rangeBits 7 gives 128.
      this.xList[1] = 1 << rangeBits;
      int n = 2;

      for(int i = 0; i < partitions; ++i) {
         for(int j = 0; j < this.classDimensions[this.partitionClasses[i]]; ++j) {
            this.xList[n++] = VorbisDecoder.readBits(rangeBits);
         }
      }

      // Each point is predicted from the nearest earlier points on either side of it.
      this.lowNeighbors = new int[count];
      this.highNeighbors = new int[count];

      for(int i = 2; i < count; ++i) {
         int low = 0;
         int high = 1;

         for(int j = 2; j < i; ++j) {
            int x = this.xList[j];
            // The comparisons are strict, so a point at the same x as an earlier one is neither
            // its low nor its high neighbour.
            if(x > this.xList[low] && x < this.xList[i]) {
               low = j;
            }

            if(x < this.xList[high] && x > this.xList[i]) {
               high = j;
            }
         }

         this.lowNeighbors[i] = low;
         this.highNeighbors[i] = high;
      }

      this.sortOrder = new int[count];

      // Insertion sort by x. The strict comparison keeps it stable, so points with equal x keep
      // their stream order and index 0 stays first.
      for(int i = 0; i < count; ++i) {
         int j = i;

         while(j > 0 && this.xList[this.sortOrder[j - 1]] > this.xList[i]) {
            this.sortOrder[j] = this.sortOrder[j - 1];
            --j;
         }

         this.sortOrder[j] = i;
      }

      this.yList = new int[count];
      this.used = new boolean[count];
   }

   /**
    * Reads the points of one packet. False means the floor is unused, so the block is silent.
    */
   boolean decode() {
      if(VorbisDecoder.readBit() == 0) {
         return false;
      } else {
         // Bits needed for values below the range; for example, range 256 needs 8 bits.
         int bits = client.ilog(RANGES[this.multiplier - 1] - 1, (byte)9);
         this.yList[0] = VorbisDecoder.readBits(bits);
         this.yList[1] = VorbisDecoder.readBits(bits);
         int offset = 2;

         for(int i = 0; i < this.partitionClasses.length; ++i) {
            int partitionClass = this.partitionClasses[i];
            int subclassBits = this.classSubclasses[partitionClass];
            int subclassMask = (1 << subclassBits) - 1;
            int subclasses = 0;
            // With no subclass bits, no master value is read and every point uses book slot 0.
            if(subclassBits > 0) {
               subclasses = VorbisDecoder.codebooks[this.classMasterbooks[partitionClass]].decodeScalar();
            }

            for(int j = 0; j < this.classDimensions[partitionClass]; ++j) {
               int book = this.subclassBooks[partitionClass][subclasses & subclassMask];
               // Each point takes subclassBits of the master value, lowest bits first.
               subclasses >>>= subclassBits;
               // A -1 book reads nothing from the stream and leaves the point at 0.
               this.yList[offset++] = book >= 0?VorbisDecoder.codebooks[book].decodeScalar():0;
            }
         }

         return true;
      }
   }

   /**
    * Multiplies the first length entries of spectrum by the curve of the last decode.
    */
   void render(float[] spectrum, int length) {
      int count = this.xList.length;
      int range = RANGES[this.multiplier - 1];
      int[] y = this.yList;
      // The two end points are always part of the curve.
      this.used[0] = true;
      this.used[1] = true;

      // A stored value is an offset from the line between the two neighbours; 0 keeps the point
      // on that line and leaves it out of the curve.
      for(int i = 2; i < count; ++i) {
         int low = this.lowNeighbors[i];
         int high = this.highNeighbors[i];
         int predicted = renderPoint(this.xList[low], y[low], this.xList[high], y[high], this.xList[i]);
         int value = y[i];
         int highRoom = range - predicted;
         // room is twice the distance from the prediction to the nearer edge of the range. Inside
         // it, odd offsets go below the prediction and even ones above.
         int room = (highRoom < predicted?highRoom:predicted) * 2;
         if(value != 0) {
            this.used[low] = true;
            this.used[high] = true;
            this.used[i] = true;
            // Past the room, the value counts from the farther edge, which keeps the result in
            // range. For example, with predicted 10 and range 256 the room is 20: value 3 gives 8,
            // value 4 gives 12, and value 25 gives 25.
            if(value >= room) {
               y[i] = highRoom > predicted?value:predicted - value + highRoom - 1;
            } else if((value & 1) != 0) {
               y[i] = predicted - (value + 1) / 2;
            } else {
               y[i] = predicted + value / 2;
            }
         } else {
            // The point is left out of the line walk, but its predicted value still serves as a
            // neighbour for later points.
            this.used[i] = false;
            y[i] = predicted;
         }
      }

      int lastX = 0;
      // The level indexes INVERSE_DB, so y * multiplier must stay below 256; for example,
      // multiplier 4 with values up to 63 reaches 252.
      int lastY = y[0] * this.multiplier;

      for(int k = 1; k < count; ++k) {
         // Starts at k = 1 because sortOrder[0] is always point 0 at x 0, which is the start of
         // the walk.
         int i = this.sortOrder[k];
         if(this.used[i]) {
            int x = this.xList[i];
            int level = y[i] * this.multiplier;
            renderLine(lastX, lastY, x, level, spectrum, length);
            lastX = x;
            lastY = level;
         }
      }

      // The last point's level holds up to the end.
      float amplitude = INVERSE_DB[lastY];

      // If length is past the last drawn x, the final level carries on to the end.
      for(int x = lastX; x < length; ++x) {
         spectrum[x] *= amplitude;
      }

   }

   static int renderPoint(int x0, int y0, int x1, int y1, int x) {
      int dy = y1 - y0;
      // Integer division truncates toward y0; for example, from (0,10) to (8,2) at x 3 this gives
      // 10 - 3 = 7.
      int offset = (dy < 0?-dy:dy) * (x - x0) / (x1 - x0);
      return dy < 0?y0 - offset:y0 + offset;
   }

   /**
    * Multiplies spectrum from x0 up to, not including, x1 along the line, stopping at length.
    */
   static void renderLine(int x0, int y0, int x1, int y1, float[] spectrum, int length) {
      int dy = y1 - y0;
      int dx = x1 - x0;
      // base is the whole step per x, and the remainder is spread over dx. For example, 0 to 10
      // over dx 4 gives y 0, 2, 5, 7, with x1 itself not drawn.
      int base = dy / dx;
      int step = dy < 0?base - 1:base + 1;
      int error = 0;
      int remainder = (dy < 0?-dy:dy) - (base < 0?-base:base) * dx;
      int y = y0;
      if(x0 < length) {
         spectrum[x0] *= INVERSE_DB[y];
      }

      for(int x = x0 + 1; x < x1; ++x) {
         error += remainder;
         if(error >= dx) {
            error -= dx;
            y += step;
         } else {
            y += base;
         }

         if(x < length) {
            spectrum[x] *= INVERSE_DB[y];
         }
      }

   }
}
