/*
 * Reads a residue setup from the shared VorbisDecoder bit reader and decodes residue vectors into
 * a float array using VorbisDecoder.codebooks. Construction consumes bits in a fixed order: the
 * three initialized fields in declaration order, then partition size, class count, classification
 * book, each class's cascade mask and finally the per-pass book numbers. decode, decodeResidueOnce
 * and decodeResidueChannel run the same steps. Each clears the output and, unless skip is set,
 * assigns classes to partitions on the first of eight passes and adds codebook vectors on every
 * pass where a class has a book.
 */
package unnamed;

public class VorbisResidue {
   /**
    * Field initializers run in textual order before the constructor body, so moving these
    * declarations changes which bits each field receives. Zero selects the strided layout in
    * decode, and any other value the consecutive one.
    */
   int interleaved = VorbisDecoder.readBits(16);
   int begin = VorbisDecoder.readBits(24);
   int partitionSize;
   int classCount;
   int end = VorbisDecoder.readBits(24);
   int codebookIndex;
   int[] bookMap;

   void decode(float[] output, int length, boolean skip) {
      int size;
      for(size = 0; size < length; ++size) {
         output[size] = 0.0F;
      }

      // With skip set, output stays zero over [0, length) and no bits are read.
      if(!skip) {
         // size is the classification book's dimension count, which is how many partitions one
         // class word covers.
         size = VorbisDecoder.codebooks[this.codebookIndex].dimensions;
         // partitionSize is at least 1 because of its +1, so this never divides by zero. Integer
         // division drops any samples between the last whole partition and end.
         int partitions = (this.end - this.begin) / this.partitionSize;
         int[] classifications = new int[partitions];

         // classifications is filled only on pass 0 and reused by passes 1 to 7, so pass 0 must
         // run first.
         for(int pass = 0; pass < 8; ++pass) {
            int partition = 0;

            while(partition < partitions) {
               if(pass == 0) {
                  int classWord = VorbisDecoder.codebooks[this.codebookIndex].decodeScalar();

                  // Unpacks the class word as base-classCount digits, with the last digit going to
                  // the highest partition. For classCount 3, size 2 and word 7, partition + 1 gets
                  // 7 % 3 = 1 and partition gets 2 % 3 = 2. Digits past the final partition are
                  // still divided out but not stored.
                  for(int position = size - 1; position >= 0; --position) {
                     if(partition + position < partitions) {
                        classifications[partition + position] = classWord % this.classCount;
                     }

                     classWord /= this.classCount;
                  }
               }

               for(int step = 0; step < size; ++step) {
                  int classId = classifications[partition];
                  // bookMap holds eight entries per class, one per pass. A negative entry means
                  // that class adds nothing in this pass, though the partition counter still
                  // advances.
                  int bookIndex = this.bookMap[classId * 8 + pass];
                  if(bookIndex >= 0) {
                     int offset = this.begin + partition * this.partitionSize;
                     VorbisCodebook book = VorbisDecoder.codebooks[bookIndex];
                     int sample;
                     int dim;
                     if(this.interleaved == 0) {
                        // In the strided layout, element dim of vector sample lands at sample +
                        // dim * steps. With partitionSize 8 and dimension 2, steps is 4, so vector
                        // 1 writes offsets 1 and 5.
                        int steps = this.partitionSize / book.dimensions;

                        for(sample = 0; sample < steps; ++sample) {
                           float[] vector = book.decodeVector();

                           for(dim = 0; dim < book.dimensions; ++dim) {
                              output[offset + sample + dim * steps] += vector[dim];
                           }
                        }
                     } else {
                        sample = 0;

                        // In the consecutive layout, each vector's elements fill the partition in
                        // order, one sample per element.
                        while(sample < this.partitionSize) {
                           float[] vector = book.decodeVector();

                           for(dim = 0; dim < book.dimensions; ++dim) {
                              output[offset + sample] += vector[dim];
                              ++sample;
                           }
                        }
                     }
                  }

                  ++partition;
                  // Stops the group early when the last partition is reached partway through it.
                  if(partition >= partitions) {
                     break;
                  }
               }
            }
         }

      }
   }

   /**
    * Follows the same steps as decode and gives the same result.
    */
   void decodeResidueOnce(float[] output, int length, boolean skip) {
      int size;
      for(size = 0; size < length; ++size) {
         output[size] = 0.0F;
      }

      if(!skip) {
         size = VorbisDecoder.codebooks[this.codebookIndex].dimensions;
         int partitions = (this.end - this.begin) / this.partitionSize;
         int[] classifications = new int[partitions];

         for(int pass = 0; pass < 8; ++pass) {
            int partition = 0;

            while(partition < partitions) {
               if(pass == 0) {
                  int classWord = VorbisDecoder.codebooks[this.codebookIndex].decodeScalar();

                  for(int position = size - 1; position >= 0; --position) {
                     if(partition + position < partitions) {
                        classifications[partition + position] = classWord % this.classCount;
                     }

                     classWord /= this.classCount;
                  }
               }

               for(int step = 0; step < size; ++step) {
                  int classId = classifications[partition];
                  int bookIndex = this.bookMap[classId * 8 + pass];
                  if(bookIndex >= 0) {
                     int offset = this.begin + partition * this.partitionSize;
                     VorbisCodebook book = VorbisDecoder.codebooks[bookIndex];
                     int sample;
                     int dim;
                     if(this.interleaved == 0) {
                        int steps = this.partitionSize / book.dimensions;

                        for(sample = 0; sample < steps; ++sample) {
                           float[] vector = book.decodeVector();

                           for(dim = 0; dim < book.dimensions; ++dim) {
                              output[offset + sample + dim * steps] += vector[dim];
                           }
                        }
                     } else {
                        sample = 0;

                        while(sample < this.partitionSize) {
                           float[] vector = book.decodeVector();

                           for(dim = 0; dim < book.dimensions; ++dim) {
                              output[offset + sample] += vector[dim];
                              ++sample;
                           }
                        }
                     }
                  }

                  ++partition;
                  if(partition >= partitions) {
                     break;
                  }
               }
            }
         }

      }
   }

   /**
    * Follows the same steps as decode and gives the same result.
    */
   void decodeResidueChannel(float[] output, int length, boolean skip) {
      int size;
      for(size = 0; size < length; ++size) {
         output[size] = 0.0F;
      }

      if(!skip) {
         size = VorbisDecoder.codebooks[this.codebookIndex].dimensions;
         int partitions = (this.end - this.begin) / this.partitionSize;
         int[] classifications = new int[partitions];

         for(int pass = 0; pass < 8; ++pass) {
            int partition = 0;

            while(partition < partitions) {
               if(pass == 0) {
                  int classWord = VorbisDecoder.codebooks[this.codebookIndex].decodeScalar();

                  for(int position = size - 1; position >= 0; --position) {
                     if(partition + position < partitions) {
                        classifications[partition + position] = classWord % this.classCount;
                     }

                     classWord /= this.classCount;
                  }
               }

               for(int step = 0; step < size; ++step) {
                  int classId = classifications[partition];
                  int bookIndex = this.bookMap[classId * 8 + pass];
                  if(bookIndex >= 0) {
                     int offset = this.begin + partition * this.partitionSize;
                     VorbisCodebook book = VorbisDecoder.codebooks[bookIndex];
                     int sample;
                     int dim;
                     if(this.interleaved == 0) {
                        int steps = this.partitionSize / book.dimensions;

                        for(sample = 0; sample < steps; ++sample) {
                           float[] vector = book.decodeVector();

                           for(dim = 0; dim < book.dimensions; ++dim) {
                              output[offset + sample + dim * steps] += vector[dim];
                           }
                        }
                     } else {
                        sample = 0;

                        while(sample < this.partitionSize) {
                           float[] vector = book.decodeVector();

                           for(dim = 0; dim < book.dimensions; ++dim) {
                              output[offset + sample] += vector[dim];
                              ++sample;
                           }
                        }
                     }
                  }

                  ++partition;
                  if(partition >= partitions) {
                     break;
                  }
               }
            }
         }

      }
   }

   /**
    * Runs after the field initializers have read interleaved, begin and end, so these reads
    * continue the stream from there.
    */
   VorbisResidue() {
      this.partitionSize = VorbisDecoder.readBits(24) + 1;
      this.classCount = VorbisDecoder.readBits(6) + 1;
      this.codebookIndex = VorbisDecoder.readBits(8);
      // Every cascade mask is read before any book number, which is the bit order the stream must
      // follow.
      int[] cascades = new int[this.classCount];

      int index;
      for(index = 0; index < this.classCount; ++index) {
         int highBits = 0;
         // Each cascade mask is 3 low bits plus, when the flag bit is set, 5 high bits. For
         // example, low 5 and high 2 give 2 << 3 | 5 = 21.
         int lowBits = VorbisDecoder.readBits(3);
         boolean hasHighBits = VorbisDecoder.readBit() != 0;
         if(hasHighBits) {
            highBits = VorbisDecoder.readBits(5);
         }

         cascades[index] = highBits << 3 | lowBits;
      }

      this.bookMap = new int[this.classCount * 8];

      // index >> 3 is the class and index & 7 is the pass, matching the class * 8 + pass lookup in
      // decode. A set cascade bit reads an 8-bit book number, and a clear bit stores -1. Mask 21
      // has bits 0, 2 and 4 set, so that class reads books for passes 0, 2 and 4.
      for(index = 0; index < this.classCount * 8; ++index) {
         int cascade = cascades[index >> 3];
         this.bookMap[index] = (cascade & 1 << (index & 7)) != 0?VorbisDecoder.readBits(8):-1;
      }

   }
}
