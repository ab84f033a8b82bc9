/*
 * Layers a read-ahead buffer and a single write-back page over a RandomAccessStream, so callers
 * see one logical byte stream with its own position and length. Reads take a range from the page
 * when the page alone covers it; otherwise they use the read buffer, then the source (directly or
 * by refilling the buffer), and finally copy page bytes on top, because the page holds writes the
 * source does not have yet. Writes collect in the page while they stay contiguous with it, and the
 * page is flushed when a write lands elsewhere or would overflow it; a remainder larger than the
 * page goes straight to the source. Every path that writes to the source copies those bytes into
 * the overlapping part of the read buffer, and flushedPosition tracks the source's file pointer so
 * most paths skip a seek that is already satisfied. The class also holds static helpers for script
 * stacks, client cache resets, list checks before sending a name, widget flags and a toolkit
 * probe.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

// Random-access stream with a read-ahead buffer and a write-back page buffer.
// Most numeric fields are stored multiplied by fixed constants and decoded on every use.
public class BufferedPageStream {
   static IndexedCache type24Archive;
   /**
    * Underlying stream; every seek, read and write of file data and the final closeChecked call go
    * through it.
    */
   RandomAccessStream source;
   /**
    * Read-ahead buffer; its first pendingCount bytes mirror the source starting at file offset
    * bufferStart.
    */
   byte[] buffer;
   /**
    * File offset of buffer[0], decoded with 5526583260283290105L; each refill sets it from
    * position before reading.
    */
   long bufferStart = -4387445806395076681L;
   /**
    * Count of valid bytes in buffer, decoded with -13680117 and raised by readBytes results times
    * -286410333; zeroed at the start of each refill, so near the end of the file it stays below
    * buffer.length.
    */
   int pendingCount;
   /**
    * File offset where the open page starts, decoded with 771958295089604297L; the code treats a
    * decoded -1 as no page being open.
    */
   long markStart;
   /**
    * Bytes of pageBuffer that hold written data, decoded with -1378456641 and stored with
    * -1231846337; it only grows while the page is open and returns to 0 when the page is written
    * out.
    */
   int markLength;
   /**
    * Same value as the 200000000-byte cap that the refill loops write as a literal for each
    * readBytes call.
    */
   static final int MAX_BLOCK = 200000000;
   /**
    * Logical read/write position, decoded with 561718268554242883L and advanced by adding counts
    * times 8844458050671376747L; changing it performs no I/O.
    */
   long position;
   /**
    * Logical length, decoded with -8893178484126650601L; it starts at the source's file length and
    * grows as soon as a write would end past it, before any byte reaches the source.
    */
   long length;
   /**
    * Write-back page; its length is the most bytes one open page can hold before a flush is
    * forced.
    */
   byte[] pageBuffer;
   /**
    * The source's file pointer as this class tracks it, decoded with 4760345567034285021L; it
    * advances by every byte read or written, and paths compare it with the target offset to skip a
    * seek that is already satisfied.
    */
   long flushedPosition;
   /**
    * Furthest end offset reached by writes to the source, decoded with 1537502394521865083L and
    * starting at the file length; each write raises it once flushedPosition passes it.
    */
   long highWater;
   public static ArchiveIndex3 cacheEntries;
   public static IndexedCache cacheIndex;
   public static GameState sharedFile;

   /**
    * Starts with no page open, an empty read buffer and position 0; the two size arguments fix the
    * array lengths for the life of the object.
    */
   public BufferedPageStream(RandomAccessStream stream, int readBufferSize, int pageBufferSize) throws IOException {
      try {
         this.markLength = 0;
         this.markStart = 7702139146920291463L;
         this.source = stream;
         // Both length and highWater start from the same fileLength result, each stored in its own
         // form.
         this.length = -7428101476610169539L * (this.highWater = -6252437369692726349L * stream.fileLength(-2094280128));
         this.buffer = new byte[readBufferSize];
         this.pageBuffer = new byte[pageBufferSize];
         this.position = 0L;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.<init>(" + ')');
      }
   }

   /**
    * Logical length, including bytes still in the page. getCapacity, getPosition, getLength, getLimit
    * and getTotalLength return the same value.
    */
   public long getEnd() {
      return this.length * -8893178484126650601L;
   }

   /**
    * Fills dest[offset..offset+count) from the logical position and advances position by the bytes
    * supplied; throws EOFException if fewer than count bytes exist. The check argument only
    * enables guarded exits, and readAll, readFully and write pass values above 589705654, which
    * skip all of them.
    */
   public void read(byte[] dest, int offset, int count, int check) throws IOException {
      try {
         try {
            // The overshoot is passed to the exception; for example, offset 8 and count 10 into a
            // 16-byte array report 2.
            if (offset + count > dest.length) {
               if (check <= 589705654) {
                  while (true) {}
               }

               throw new ArrayIndexOutOfBoundsException(offset + count - dest.length);
            }

            // The whole range is still held in the unwritten page.
            if (-1L != this.markStart * 771958295089604297L) {
               if (check <= 589705654) {
                  throw new IllegalStateException();
               }

               if (561718268554242883L * this.position >= this.markStart * 771958295089604297L) {
                  if (check <= 589705654) {
                     return;
                  }

                  // The shortcut applies only when the page's filled end, markStart + markLength,
                  // reaches position + count; bytes past markLength in pageBuffer hold no written
                  // data.
                  if (561718268554242883L * this.position + count <= this.markStart * 771958295089604297L + -1378456641 * this.markLength) {
                     if (check <= 589705654) {
                        return;
                     }

                     System.arraycopy(this.pageBuffer, (int)(561718268554242883L * this.position - 771958295089604297L * this.markStart), dest, offset, count);
                     this.position += 8844458050671376747L * (long)count;
                     return;
                  }
               }
            }

            // These keep the original request, so the page overlay at the end can map file offsets
            // back into dest after offset and count have moved.
            long start = 561718268554242883L * this.position;
            int startOffset = offset;
            int requested = count;
            // Serve whatever the read buffer already holds. Example: bufferStart 0, pendingCount
            // 95, position 90 and count 20 give available 5, leaving count 15 at position 95; if
            // fillBuffer then meets end of file, nothing more is copied.
            if (561718268554242883L * this.position >= this.bufferStart * 5526583260283290105L) {
               if (check <= 589705654) {
                  return;
               }

               if (this.position * 561718268554242883L < this.bufferStart * 5526583260283290105L + -13680117 * this.pendingCount) {
                  int available = (int)(-13680117 * this.pendingCount - (561718268554242883L * this.position - 5526583260283290105L * this.bufferStart));
                  if (available > count) {
                     if (check <= 589705654) {
                        while (true) {}
                     }

                     available = count;
                  }

                  System.arraycopy(this.buffer, (int)(561718268554242883L * this.position - 5526583260283290105L * this.bufferStart), dest, offset, available);
                  this.position += (long)available * 8844458050671376747L;
                  offset += available;
                  count -= available;
               }
            }

            // A remainder larger than the whole read buffer cannot be satisfied by one refill, so
            // it is read straight into dest, and the read buffer keeps its old, still valid
            // contents.
            if (count > this.buffer.length) {
               // This branch seeks without first comparing flushedPosition with position.
               this.source.seekTo(561718268554242883L * this.position);
               this.flushedPosition = this.position * 4111378822810223007L;

               int readCount;
               for(; count > 0; count -= readCount) {
                  if (check <= 589705654) {
                     while (true) {}
                  }

                  readCount = this.source.readBytes(dest, offset, count, -1447327109);
                  // -1 marks the end of the source; the loop stops with count still positive, and
                  // the zero gap, page overlay or EOFException deals with the rest.
                  if (-1 == readCount) {
                     if (check <= 589705654) {
                        while (true) {}
                     }

                     break;
                  }

                  this.flushedPosition += -8244857529284750219L * (long)readCount;
                  this.position += 8844458050671376747L * (long)readCount;
                  offset += readCount;
               }
            } else if (count > 0) {
               if (check <= 589705654) {
                  return;
               }

               // Moves the read buffer to position and refills it, then copies up to pendingCount
               // bytes; at end of file pendingCount can be 0, and then nothing is copied.
               this.fillBuffer(-570420701);
               int copied = count;
               if (copied > -13680117 * this.pendingCount) {
                  if (check <= 589705654) {
                     throw new IllegalStateException();
                  }

                  copied = -13680117 * this.pendingCount;
               }

               System.arraycopy(this.buffer, 0, dest, offset, copied);
               offset += copied;
               count -= copied;
               this.position += (long)copied * 8844458050671376747L;
            }

            // Overlay bytes from the unwritten page on top of what was read.
            if (-1L != this.markStart * 771958295089604297L) {
               if (check <= 589705654) {
                  throw new IllegalStateException();
               }

               // Bytes the source could not supply but that lie before the page start are returned
               // as zeros. Continuing the example with markStart 100, position 95, offset 5 and
               // count 15: gapEnd is 10, dest[5..9] become 0, count drops to 10 and position
               // reaches 100.
               if (this.markStart * 771958295089604297L > 561718268554242883L * this.position) {
                  if (check <= 589705654) {
                     throw new IllegalStateException();
                  }

                  if (count > 0) {
                     int gapEnd = (int)(this.markStart * 771958295089604297L - this.position * 561718268554242883L) + offset;
                     if (gapEnd > count + offset) {
                        gapEnd = count + offset;
                     }

                     while(offset < gapEnd) {
                        if (check <= 589705654) {
                           while (true) {}
                        }

                        dest[offset++] = 0;
                        --count;
                        this.position += 8844458050671376747L;
                     }
                  }
               }

               // Clips the original request [start, start+requested) to the page's filled range:
               // overlapStart is the later start and overlapEnd the earlier end, and each stays -1
               // when it falls outside the other range. With start 90, requested 20 and a page
               // covering 100..120, the overlap is 100..110.
               long overlapStart = -1L;
               long overlapEnd = -1L;
               findStart: {
                  if (this.markStart * 771958295089604297L >= start) {
                     if (check <= 589705654) {
                        return;
                     }

                     if (this.markStart * 771958295089604297L < start + (long)requested) {
                        overlapStart = this.markStart * 771958295089604297L;
                        break findStart;
                     }
                  }

                  if (start >= this.markStart * 771958295089604297L) {
                     if (check <= 589705654) {
                        while (true) {}
                     }

                     if (start < this.markStart * 771958295089604297L + -1378456641 * this.markLength) {
                        if (check <= 589705654) {
                           return;
                        }

                        overlapStart = start;
                     }
                  }
               }

               findEnd: {
                  if (this.markStart * 771958295089604297L + this.markLength * -1378456641 > start) {
                     if (check <= 589705654) {
                        throw new IllegalStateException();
                     }

                     if (this.markStart * 771958295089604297L + this.markLength * -1378456641 <= start + (long)requested) {
                        overlapEnd = this.markStart * 771958295089604297L + this.markLength * -1378456641;
                        break findEnd;
                     }
                  }

                  if (start + (long)requested > this.markStart * 771958295089604297L) {
                     if (check <= 589705654) {
                        throw new IllegalStateException();
                     }

                     if (start + (long)requested <= this.markStart * 771958295089604297L + this.markLength * -1378456641) {
                        if (check <= 589705654) {
                           return;
                        }

                        overlapEnd = start + (long)requested;
                     }
                  }
               }

               // Page bytes replace whatever the buffer or source returned for the same offsets,
               // because the page holds writes the source does not have yet.
               if (overlapStart > -1L) {
                  if (check <= 589705654) {
                     while (true) {}
                  }

                  if (overlapEnd > overlapStart) {
                     if (check <= 589705654) {
                        throw new IllegalStateException();
                     }

                     System.arraycopy(this.pageBuffer, (int)(overlapStart - 771958295089604297L * this.markStart), dest, startOffset + (int)(overlapStart - start), (int)(overlapEnd - overlapStart));
                     // When the page reaches past what has been read so far, position jumps to
                     // overlapEnd and count shrinks by the same amount; in the example, 110 minus
                     // 100 clears the last 10 bytes, count reaches 0 and no EOFException follows.
                     if (overlapEnd > 561718268554242883L * this.position) {
                        count = (int)((long)count - (overlapEnd - 561718268554242883L * this.position));
                        this.position = 8844458050671376747L * overlapEnd;
                     }
                  }
               }
            }
         } catch (IOException ioException) {
            // After a failed source call the real file pointer is unknown, so flushedPosition is
            // overwritten with a fixed value before the exception is rethrown.
            this.flushedPosition = 8244857529284750219L;
            throw ioException;
         }

         // Bytes still missing after the source, the zero gap and the page mean the request runs
         // past the data.
         if (count > 0) {
            throw new EOFException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.r(" + ')');
      }
   }

   /**
    * Writes the open page at markStart, raises highWater, copies the page into the overlapping
    * part of the read buffer so later buffered reads see the new bytes, and closes the page; with
    * no page open it does nothing. Every caller in this class passes a check above -105345673,
    * which skips the guarded exits.
    */
   void flushPage(int check) throws IOException {
      try {
         if (-1L != this.markStart * 771958295089604297L) {
            // The seek is skipped when the pointer already sits at the page start, for example
            // when the previous write ended exactly there.
            if (this.flushedPosition * 4760345567034285021L != this.markStart * 771958295089604297L) {
               if (check <= -105345673) {
                  return;
               }

               this.source.seekTo(this.markStart * 771958295089604297L);
               this.flushedPosition = -901394350499648035L * this.markStart;
            }

            // Only the markLength filled bytes are written, not the whole pageBuffer.
            this.source.write(this.pageBuffer, 0, this.markLength * -1378456641, (byte)121);
            this.flushedPosition += this.markLength * 5016555408612076107L;
            if (this.flushedPosition * 4760345567034285021L > 1537502394521865083L * this.highWater) {
               if (check <= -105345673) {
                  throw new IllegalStateException();
               }

               this.highWater = -1539760553779131769L * this.flushedPosition;
            }

            // Copy the written page into the read buffer where the two overlap.
            long overlapStart = -1L;
            long overlapEnd = -1L;
            // Same clipping as in read, here against the read buffer's valid range. Example: a
            // page covering 100..120 and a buffer covering 110..150 give 110..120, so
            // pageBuffer[10..20) lands in buffer[0..10).
            findStart: {
               if (this.markStart * 771958295089604297L >= this.bufferStart * 5526583260283290105L) {
                  if (check <= -105345673) {
                     return;
                  }

                  if (this.markStart * 771958295089604297L < this.bufferStart * 5526583260283290105L + this.pendingCount * -13680117) {
                     if (check <= -105345673) {
                        throw new IllegalStateException();
                     }

                     overlapStart = this.markStart * 771958295089604297L;
                     break findStart;
                  }
               }

               if (this.bufferStart * 5526583260283290105L >= this.markStart * 771958295089604297L) {
                  if (check <= -105345673) {
                     while (true) {}
                  }

                  if (this.bufferStart * 5526583260283290105L < this.markStart * 771958295089604297L + -1378456641 * this.markLength) {
                     if (check <= -105345673) {
                        return;
                     }

                     overlapStart = this.bufferStart * 5526583260283290105L;
                  }
               }
            }

            if (this.markStart * 771958295089604297L + this.markLength * -1378456641 > this.bufferStart * 5526583260283290105L && this.markStart * 771958295089604297L + this.markLength * -1378456641 <= this.bufferStart * 5526583260283290105L + this.pendingCount * -13680117) {
               if (check <= -105345673) {
                  return;
               }

               overlapEnd = this.markStart * 771958295089604297L + this.markLength * -1378456641;
            } else if (this.bufferStart * 5526583260283290105L + this.pendingCount * -13680117 > this.markStart * 771958295089604297L) {
               if (check <= -105345673) {
                  while (true) {}
               }

               if (this.bufferStart * 5526583260283290105L + this.pendingCount * -13680117 <= this.markStart * 771958295089604297L + this.markLength * -1378456641) {
                  if (check <= -105345673) {
                     return;
                  }

                  overlapEnd = this.bufferStart * 5526583260283290105L + this.pendingCount * -13680117;
               }
            }

            if (overlapStart > -1L && overlapEnd > overlapStart) {
               if (check <= -105345673) {
                  return;
               }

               System.arraycopy(this.pageBuffer, (int)(overlapStart - 771958295089604297L * this.markStart), this.buffer, (int)(overlapStart - 5526583260283290105L * this.bufferStart), (int)(overlapEnd - overlapStart));
            }

            // The page is closed only after the copy, because the copy's offsets come from
            // markStart and markLength.
            this.markStart = 7702139146920291463L;
            this.markLength = 0;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.a(" + ')');
      }
   }

   /**
    * Same steps as fillBuffer without its check guards: discard the buffered bytes, seek if the
    * pointer differs, and refill from position.
    */
   void rewindBuffer() throws IOException {
      this.pendingCount = 0;
      if (4760345567034285021L * this.flushedPosition != this.position * 561718268554242883L) {
         this.source.seekTo(this.position * 561718268554242883L);
         this.flushedPosition = this.position * 4111378822810223007L;
      }

      this.bufferStart = 4440546606848812571L * this.position;

      // Repeats until the buffer is full or readBytes returns -1, adding each partial count to
      // pendingCount and flushedPosition.
      while(-13680117 * this.pendingCount < this.buffer.length) {
         int chunk = this.buffer.length - -13680117 * this.pendingCount;
         // Each request is capped at 200000000 bytes, so a larger buffer is filled over several
         // calls.
         if (chunk > 200000000) {
            chunk = 200000000;
         }

         int readCount = this.source.readBytes(this.buffer, -13680117 * this.pendingCount, chunk, -1642468073);
         if (-1 == readCount) {
            break;
         }

         this.flushedPosition += -8244857529284750219L * (long)readCount;
         this.pendingCount += readCount * -286410333;
      }

   }

   /**
    * Moves the read buffer to the current position and fills it from the source; position itself
    * does not change. read and readBlock pass values below 433379794, which skip the guards.
    */
   void fillBuffer(int check) throws IOException {
      try {
         this.pendingCount = 0;
         // After a seek, flushedPosition is set from position, so the two stay in step.
         if (4760345567034285021L * this.flushedPosition != this.position * 561718268554242883L) {
            if (check >= 433379794) {
               while (true) {}
            }

            this.source.seekTo(561718268554242883L * this.position);
            this.flushedPosition = this.position * 4111378822810223007L;
         }

         // bufferStart is set before reading, so a fill that meets end of file at once still
         // leaves an empty buffer anchored at position.
         this.bufferStart = 4440546606848812571L * this.position;

         while(-13680117 * this.pendingCount < this.buffer.length) {
            if (check >= 433379794) {
               throw new IllegalStateException();
            }

            int chunk = this.buffer.length - -13680117 * this.pendingCount;
            if (chunk > 200000000) {
               if (check >= 433379794) {
                  throw new IllegalStateException();
               }

               chunk = 200000000;
            }

            int readCount = this.source.readBytes(this.buffer, -13680117 * this.pendingCount, chunk, -2086664918);
            // A positive count advances both the tracked pointer and pendingCount; -1 ends the
            // fill with whatever was read.
            if (readCount != -1) {
               this.flushedPosition += -8244857529284750219L * (long)readCount;
               this.pendingCount += readCount * -286410333;
               continue;
            }

            if (check >= 433379794) {
               while (true) {}
            }

            break;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.p(" + ')');
      }
   }

   /**
    * Performs the same refill as fillBuffer: discards the buffered bytes and reloads up to
    * buffer.length bytes from position.
    */
   void reloadAll() throws IOException {
      this.pendingCount = 0;
      if (4760345567034285021L * this.flushedPosition != this.position * 561718268554242883L) {
         this.source.seekTo(561718268554242883L * this.position);
         this.flushedPosition = this.position * 4111378822810223007L;
      }

      this.bufferStart = 4440546606848812571L * this.position;

      while(-13680117 * this.pendingCount < this.buffer.length) {
         int chunk = this.buffer.length - -13680117 * this.pendingCount;
         if (chunk > 200000000) {
            chunk = 200000000;
         }

         int readCount = this.source.readBytes(this.buffer, -13680117 * this.pendingCount, chunk, -1464162331);
         if (-1 == readCount) {
            break;
         }

         this.flushedPosition += -8244857529284750219L * (long)readCount;
         this.pendingCount += readCount * -286410333;
      }

   }

   /**
    * Fills the whole array from the current position through read, throwing EOFException if the
    * data ends first.
    */
   public void readAll(byte[] dest) throws IOException {
      this.read(dest, 0, dest.length, 1943357361);
   }

   /**
    * Writes count bytes from src at position, through the page when they fit and straight to the
    * source when the remainder exceeds the page size. A check of 1679428145 takes guarded exits
    * that skip parts of the write; any other value runs the same sequence as writeRange.
    */
   public void writeBlock(byte[] src, int offset, int count, int check) throws IOException {
      try {
         try {
            // length is raised before any data moves, so a write that later fails still leaves the
            // larger logical length.
            if (count + this.position * 561718268554242883L > this.length * -8893178484126650601L) {
               if (check == 1679428145) {
                  return;
               }

               this.length = -5165591115877435225L * (count + this.position * 561718268554242883L);
            }

            // Flush the page when the write position lies outside it.
            if (this.markStart * 771958295089604297L != -1L) {
               // The page is flushed when position lies before markStart or beyond its filled end;
               // a position exactly at the end extends the page. With a page at 1000 holding 100
               // bytes, position 1100 appends to it and 1101 flushes it.
               if (561718268554242883L * this.position >= 771958295089604297L * this.markStart) {
                  if (check == 1679428145) {
                     throw new IllegalStateException();
                  }

                  if (this.position * 561718268554242883L > 771958295089604297L * this.markStart + -1378456641 * this.markLength) {
                     if (check == 1679428145) {
                        throw new IllegalStateException();
                     }

                     this.flushPage(1724468707);
                  }
               } else {
                  this.flushPage(1724468707);
               }
            }

            if (-1L != 771958295089604297L * this.markStart) {
               if (check == 1679428145) {
                  throw new IllegalStateException();
               }

               // A write that would run past the page's capacity first tops the page up to
               // pageBuffer.length and flushes it.
               if (561718268554242883L * this.position + count > this.markStart * 771958295089604297L + this.pageBuffer.length) {
                  if (check == 1679428145) {
                     while (true) {}
                  }

                  // Example: a 512-byte page at 1000 holding 100 bytes, position 1100, count 600;
                  // fill is 412, position becomes 1512, count 188, and the full page is written.
                  int fill = (int)((long)this.pageBuffer.length - (this.position * 561718268554242883L - 771958295089604297L * this.markStart));
                  System.arraycopy(src, offset, this.pageBuffer, (int)(this.position * 561718268554242883L - 771958295089604297L * this.markStart), fill);
                  this.position += (long)fill * 8844458050671376747L;
                  offset += fill;
                  count -= fill;
                  this.markLength = this.pageBuffer.length * -1231846337;
                  this.flushPage(-22035728);
               }
            }

            // A remainder larger than the page skips the page entirely and is written to the
            // source at position.
            if (count > this.pageBuffer.length) {
               if (check == 1679428145) {
                  while (true) {}
               }

               if (this.flushedPosition * 4760345567034285021L != this.position * 561718268554242883L) {
                  if (check == 1679428145) {
                     return;
                  }

                  this.source.seekTo(561718268554242883L * this.position);
                  this.flushedPosition = 4111378822810223007L * this.position;
               }

               this.source.write(src, offset, count, (byte)120);
               this.flushedPosition += (long)count * -8244857529284750219L;
               if (this.flushedPosition * 4760345567034285021L > this.highWater * 1537502394521865083L) {
                  if (check == 1679428145) {
                     while (true) {}
                  }

                  this.highWater = -1539760553779131769L * this.flushedPosition;
               }

               // Keep the read buffer in sync with the bytes just written.
               long overlapStart = -1L;
               long overlapEnd = -1L;
               // Patch the read buffer with the bytes just written by clipping [position,
               // position+count) to the buffer's valid range, as flushPage does for the page.
               findStart: {
                  if (this.position * 561718268554242883L >= this.bufferStart * 5526583260283290105L) {
                     if (check == 1679428145) {
                        throw new IllegalStateException();
                     }

                     if (this.position * 561718268554242883L < this.pendingCount * -13680117 + this.bufferStart * 5526583260283290105L) {
                        if (check == 1679428145) {
                           while (true) {}
                        }

                        overlapStart = this.position * 561718268554242883L;
                        break findStart;
                     }
                  }

                  if (this.bufferStart * 5526583260283290105L >= this.position * 561718268554242883L && this.bufferStart * 5526583260283290105L < (long)count + this.position * 561718268554242883L) {
                     if (check == 1679428145) {
                        while (true) {}
                     }

                     overlapStart = this.bufferStart * 5526583260283290105L;
                  }
               }

               if ((long)count + this.position * 561718268554242883L > this.bufferStart * 5526583260283290105L && (long)count + this.position * 561718268554242883L <= this.bufferStart * 5526583260283290105L + -13680117 * this.pendingCount) {
                  if (check == 1679428145) {
                     return;
                  }

                  overlapEnd = this.position * 561718268554242883L + (long)count;
               } else if (this.pendingCount * -13680117 + this.bufferStart * 5526583260283290105L > this.position * 561718268554242883L) {
                  if (check == 1679428145) {
                     return;
                  }

                  if (this.bufferStart * 5526583260283290105L + this.pendingCount * -13680117 <= this.position * 561718268554242883L + (long)count) {
                     if (check == 1679428145) {
                        return;
                     }

                     overlapEnd = this.bufferStart * 5526583260283290105L + this.pendingCount * -13680117;
                  }
               }

               // The src index is offset plus the distance from position; for example, position
               // 2000, offset 0 and a buffer starting at 2100 copy from src[100] into buffer[0].
               if (overlapStart > -1L) {
                  if (check == 1679428145) {
                     throw new IllegalStateException();
                  }

                  if (overlapEnd > overlapStart) {
                     if (check == 1679428145) {
                        return;
                     }

                     System.arraycopy(src, (int)((long)offset + overlapStart - 561718268554242883L * this.position), this.buffer, (int)(overlapStart - this.bufferStart * 5526583260283290105L), (int)(overlapEnd - overlapStart));
                  }
               }

               // position advances only after the patch, because the patch offsets are measured
               // from the position before the write.
               this.position += (long)count * 8844458050671376747L;
               return;
            }

            // Nothing is left when the top-up used the whole write, and in that case no empty page
            // is opened.
            if (count <= 0) {
               return;
            }

            if (check == 1679428145) {
               throw new IllegalStateException();
            }

            // With no page open, a new page starts at position; if a page is still open, the
            // earlier flush test guarantees position lies within its filled range or at its end.
            if (-1L == 771958295089604297L * this.markStart) {
               if (check == 1679428145) {
                  return;
               }

               this.markStart = this.position * -4033982453144048725L;
            }

            System.arraycopy(src, offset, this.pageBuffer, (int)(this.position * 561718268554242883L - this.markStart * 771958295089604297L), count);
            this.position += (long)count * 8844458050671376747L;
            // markLength only grows: rewriting bytes inside the page leaves it unchanged, and
            // writing past its end extends it. In the example, 188 bytes into a fresh page give
            // 188.
            if (this.position * 561718268554242883L - 771958295089604297L * this.markStart > -1378456641 * this.markLength) {
               this.markLength = -1231846337 * (int)(this.position * 561718268554242883L - 771958295089604297L * this.markStart);
            }
         } catch (IOException ioException) {
            // Same tracked-pointer reset as in read before the exception is rethrown.
            this.flushedPosition = 8244857529284750219L;
            throw ioException;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.o(" + ')');
      }
   }

   /**
    * Same write-back as flushPage without the check argument: write markLength bytes at markStart,
    * patch the read buffer, close the page; with no page open it does nothing.
    */
   void flushBuffer() throws IOException {
      if (-1L != this.markStart * 771958295089604297L) {
         if (this.flushedPosition * 4760345567034285021L != this.markStart * 771958295089604297L) {
            this.source.seekTo(this.markStart * 771958295089604297L);
            this.flushedPosition = -901394350499648035L * this.markStart;
         }

         this.source.write(this.pageBuffer, 0, this.markLength * -1378456641, (byte)123);
         this.flushedPosition += this.markLength * 5016555408612076107L;
         if (this.flushedPosition * 4760345567034285021L > 1537502394521865083L * this.highWater) {
            this.highWater = -1539760553779131769L * this.flushedPosition;
         }

         long overlapStart = -1L;
         long overlapEnd = -1L;
         if (this.markStart * 771958295089604297L >= this.bufferStart * 5526583260283290105L && this.markStart * 771958295089604297L < this.bufferStart * 5526583260283290105L + this.pendingCount * -13680117) {
            overlapStart = this.markStart * 771958295089604297L;
         } else if (this.bufferStart * 5526583260283290105L >= this.markStart * 771958295089604297L && this.bufferStart * 5526583260283290105L < this.markStart * 771958295089604297L + -1378456641 * this.markLength) {
            overlapStart = this.bufferStart * 5526583260283290105L;
         }

         if (this.markStart * 771958295089604297L + this.markLength * -1378456641 > this.bufferStart * 5526583260283290105L && this.markStart * 771958295089604297L + this.markLength * -1378456641 <= this.bufferStart * 5526583260283290105L + this.pendingCount * -13680117) {
            overlapEnd = this.markStart * 771958295089604297L + this.markLength * -1378456641;
         } else if (this.bufferStart * 5526583260283290105L + this.pendingCount * -13680117 > this.markStart * 771958295089604297L && this.bufferStart * 5526583260283290105L + this.pendingCount * -13680117 <= this.markStart * 771958295089604297L + this.markLength * -1378456641) {
            overlapEnd = this.bufferStart * 5526583260283290105L + this.pendingCount * -13680117;
         }

         if (overlapStart > -1L && overlapEnd > overlapStart) {
            System.arraycopy(this.pageBuffer, (int)(overlapStart - 771958295089604297L * this.markStart), this.buffer, (int)(overlapStart - 5526583260283290105L * this.bufferStart), (int)(overlapEnd - overlapStart));
         }

         this.markStart = 7702139146920291463L;
         this.markLength = 0;
      }

   }

   /**
    * Another copy of the flushPage write-back, with the same order of seek, write, highWater
    * update, buffer patch and page reset.
    */
   void writePendingPage() throws IOException {
      if (-1L != this.markStart * 771958295089604297L) {
         if (this.flushedPosition * 4760345567034285021L != this.markStart * 771958295089604297L) {
            this.source.seekTo(this.markStart * 771958295089604297L);
            this.flushedPosition = -901394350499648035L * this.markStart;
         }

         this.source.write(this.pageBuffer, 0, this.markLength * -1378456641, (byte)116);
         this.flushedPosition += this.markLength * 5016555408612076107L;
         if (this.flushedPosition * 4760345567034285021L > 1537502394521865083L * this.highWater) {
            this.highWater = -1539760553779131769L * this.flushedPosition;
         }

         long overlapStart = -1L;
         long overlapEnd = -1L;
         if (this.markStart * 771958295089604297L >= this.bufferStart * 5526583260283290105L && this.markStart * 771958295089604297L < this.bufferStart * 5526583260283290105L + this.pendingCount * -13680117) {
            overlapStart = this.markStart * 771958295089604297L;
         } else if (this.bufferStart * 5526583260283290105L >= this.markStart * 771958295089604297L && this.bufferStart * 5526583260283290105L < this.markStart * 771958295089604297L + -1378456641 * this.markLength) {
            overlapStart = this.bufferStart * 5526583260283290105L;
         }

         if (this.markStart * 771958295089604297L + this.markLength * -1378456641 > this.bufferStart * 5526583260283290105L && this.markStart * 771958295089604297L + this.markLength * -1378456641 <= this.bufferStart * 5526583260283290105L + this.pendingCount * -13680117) {
            overlapEnd = this.markStart * 771958295089604297L + this.markLength * -1378456641;
         } else if (this.bufferStart * 5526583260283290105L + this.pendingCount * -13680117 > this.markStart * 771958295089604297L && this.bufferStart * 5526583260283290105L + this.pendingCount * -13680117 <= this.markStart * 771958295089604297L + this.markLength * -1378456641) {
            overlapEnd = this.bufferStart * 5526583260283290105L + this.pendingCount * -13680117;
         }

         if (overlapStart > -1L && overlapEnd > overlapStart) {
            System.arraycopy(this.pageBuffer, (int)(overlapStart - 771958295089604297L * this.markStart), this.buffer, (int)(overlapStart - 5526583260283290105L * this.bufferStart), (int)(overlapEnd - overlapStart));
         }

         this.markStart = 7702139146920291463L;
         this.markLength = 0;
      }

   }

   /**
    * Same write path as writeBlock without guards, in this order: extend length, flush a page that
    * position is outside, top up and flush a page that would overflow, then write directly or copy
    * into the page.
    */
   public void writeRange(byte[] src, int offset, int count) throws IOException {
      try {
         if ((long)count + this.position * 561718268554242883L > this.length * -8893178484126650601L) {
            this.length = -5165591115877435225L * (count + this.position * 561718268554242883L);
         }

         // The page is kept when position lies within [markStart, markStart + markLength], the end
         // included.
         if (this.markStart * 771958295089604297L != -1L && (561718268554242883L * this.position < 771958295089604297L * this.markStart || this.position * 561718268554242883L > 771958295089604297L * this.markStart + -1378456641 * this.markLength)) {
            this.flushPage(322841347);
         }

         if (-1L != 771958295089604297L * this.markStart && 561718268554242883L * this.position + count > this.markStart * 771958295089604297L + this.pageBuffer.length) {
            int fill = (int)((long)this.pageBuffer.length - (this.position * 561718268554242883L - 771958295089604297L * this.markStart));
            System.arraycopy(src, offset, this.pageBuffer, (int)(this.position * 561718268554242883L - 771958295089604297L * this.markStart), fill);
            this.position += (long)fill * 8844458050671376747L;
            offset += fill;
            count -= fill;
            this.markLength = this.pageBuffer.length * -1231846337;
            this.flushPage(1360659151);
         }

         // Larger than the page even after any top-up, so the bytes go straight to the source,
         // with a seek only if the pointer differs.
         if (count > this.pageBuffer.length) {
            if (this.flushedPosition * 4760345567034285021L != this.position * 561718268554242883L) {
               this.source.seekTo(561718268554242883L * this.position);
               this.flushedPosition = 4111378822810223007L * this.position;
            }

            this.source.write(src, offset, count, (byte)117);
            this.flushedPosition += (long)count * -8244857529284750219L;
            if (this.flushedPosition * 4760345567034285021L > this.highWater * 1537502394521865083L) {
               this.highWater = -1539760553779131769L * this.flushedPosition;
            }

            long overlapStart = -1L;
            long overlapEnd = -1L;
            if (this.position * 561718268554242883L >= this.bufferStart * 5526583260283290105L && this.position * 561718268554242883L < this.pendingCount * -13680117 + this.bufferStart * 5526583260283290105L) {
               overlapStart = this.position * 561718268554242883L;
            } else if (this.bufferStart * 5526583260283290105L >= this.position * 561718268554242883L && this.bufferStart * 5526583260283290105L < (long)count + this.position * 561718268554242883L) {
               overlapStart = this.bufferStart * 5526583260283290105L;
            }

            if ((long)count + this.position * 561718268554242883L > this.bufferStart * 5526583260283290105L && (long)count + this.position * 561718268554242883L <= this.bufferStart * 5526583260283290105L + -13680117 * this.pendingCount) {
               overlapEnd = this.position * 561718268554242883L + (long)count;
            } else if (this.pendingCount * -13680117 + this.bufferStart * 5526583260283290105L > this.position * 561718268554242883L && this.bufferStart * 5526583260283290105L + this.pendingCount * -13680117 <= this.position * 561718268554242883L + (long)count) {
               overlapEnd = this.bufferStart * 5526583260283290105L + this.pendingCount * -13680117;
            }

            if (overlapStart > -1L && overlapEnd > overlapStart) {
               System.arraycopy(src, (int)((long)offset + overlapStart - 561718268554242883L * this.position), this.buffer, (int)(overlapStart - this.bufferStart * 5526583260283290105L), (int)(overlapEnd - overlapStart));
            }

            this.position += (long)count * 8844458050671376747L;
            return;
         }

         // A zero count at this point writes nothing and opens no page.
         if (count <= 0) {
            return;
         }

         // A new page starts at the current position; the flush test above ensures an open page
         // already contains or ends at it.
         if (-1L == 771958295089604297L * this.markStart) {
            this.markStart = this.position * -4033982453144048725L;
         }

         System.arraycopy(src, offset, this.pageBuffer, (int)(this.position * 561718268554242883L - this.markStart * 771958295089604297L), count);
         this.position += (long)count * 8844458050671376747L;
         if (this.position * 561718268554242883L - 771958295089604297L * this.markStart > -1378456641 * this.markLength) {
            this.markLength = -1231846337 * (int)(this.position * 561718268554242883L - 771958295089604297L * this.markStart);
         }
      } catch (IOException ioException) {
         // Same tracked-pointer reset as the read paths before the exception is rethrown.
         this.flushedPosition = 8244857529284750219L;
         throw ioException;
      }
   }

   /**
    * Identical refill to fillBuffer, without the check guards.
    */
   void resetBuffer() throws IOException {
      this.pendingCount = 0;
      if (4760345567034285021L * this.flushedPosition != this.position * 561718268554242883L) {
         this.source.seekTo(this.position * 561718268554242883L);
         this.flushedPosition = this.position * 4111378822810223007L;
      }

      this.bufferStart = 4440546606848812571L * this.position;

      while(-13680117 * this.pendingCount < this.buffer.length) {
         int chunk = this.buffer.length - -13680117 * this.pendingCount;
         if (chunk > 200000000) {
            chunk = 200000000;
         }

         int readCount = this.source.readBytes(this.buffer, -13680117 * this.pendingCount, chunk, -1440869033);
         if (-1 == readCount) {
            break;
         }

         this.flushedPosition += -8244857529284750219L * (long)readCount;
         this.pendingCount += readCount * -286410333;
      }

   }

   /**
    * Rejects negative offsets with IOException; any other value, even past length, is only
    * recorded and takes effect on the next read or write.
    */
   public void setPosition(long newPosition) throws IOException {
      if (newPosition < 0L) {
         throw new IOException();
      } else {
         this.position = 8844458050671376747L * newPosition;
      }
   }

   /**
    * Identical refill to fillBuffer, without the check guards.
    */
   void refillBuffer() throws IOException {
      this.pendingCount = 0;
      if (4760345567034285021L * this.flushedPosition != this.position * 561718268554242883L) {
         this.source.seekTo(this.position * 561718268554242883L);
         this.flushedPosition = this.position * 4111378822810223007L;
      }

      this.bufferStart = 4440546606848812571L * this.position;

      while(-13680117 * this.pendingCount < this.buffer.length) {
         int chunk = this.buffer.length - -13680117 * this.pendingCount;
         if (chunk > 200000000) {
            chunk = 200000000;
         }

         int readCount = this.source.readBytes(this.buffer, -13680117 * this.pendingCount, chunk, -1606580118);
         if (-1 == readCount) {
            break;
         }

         this.flushedPosition += -8244857529284750219L * (long)readCount;
         this.pendingCount += readCount * -286410333;
      }

   }

   /**
    * Identical refill to fillBuffer, without the check guards.
    */
   void reloadBuffer() throws IOException {
      this.pendingCount = 0;
      if (4760345567034285021L * this.flushedPosition != this.position * 561718268554242883L) {
         this.source.seekTo(561718268554242883L * this.position);
         this.flushedPosition = this.position * 4111378822810223007L;
      }

      this.bufferStart = 4440546606848812571L * this.position;

      while(-13680117 * this.pendingCount < this.buffer.length) {
         int chunk = this.buffer.length - -13680117 * this.pendingCount;
         if (chunk > 200000000) {
            chunk = 200000000;
         }

         int readCount = this.source.readBytes(this.buffer, -13680117 * this.pendingCount, chunk, -1842675400);
         if (readCount == -1) {
            break;
         }

         this.flushedPosition += -8244857529284750219L * (long)readCount;
         this.pendingCount += readCount * -286410333;
      }

   }

   public long getCapacity() {
      return this.length * -8893178484126650601L;
   }

   /**
    * The flag is ignored, and despite its name this returns the logical length, not position.
    */
   public long getPosition(int flag) {
      try {
         return this.length * -8893178484126650601L;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.d(" + ')');
      }
   }

   /**
    * Same algorithm as read without check guards: page-only shortcut, read buffer, direct read or
    * refill, zero gap before the page, then the page overlay, with EOFException if bytes are still
    * missing.
    */
   public void readBlock(byte[] dest, int offset, int count) throws IOException {
      try {
         if (offset + count > dest.length) {
            throw new ArrayIndexOutOfBoundsException(offset + count - dest.length);
         }

         if (-1L != this.markStart * 771958295089604297L && 561718268554242883L * this.position >= this.markStart * 771958295089604297L && 561718268554242883L * this.position + count <= this.markStart * 771958295089604297L + -1378456641 * this.markLength) {
            System.arraycopy(this.pageBuffer, (int)(561718268554242883L * this.position - 771958295089604297L * this.markStart), dest, offset, count);
            this.position += (long)count * 8844458050671376747L;
            return;
         }

         long start = this.position * 561718268554242883L;
         int startOffset = offset;
         int requested = count;
         if (561718268554242883L * this.position >= this.bufferStart * 5526583260283290105L && this.position * 561718268554242883L < this.bufferStart * 5526583260283290105L + -13680117 * this.pendingCount) {
            int available = (int)(-13680117 * this.pendingCount - (561718268554242883L * this.position - 5526583260283290105L * this.bufferStart));
            if (available > count) {
               available = count;
            }

            System.arraycopy(this.buffer, (int)(561718268554242883L * this.position - 5526583260283290105L * this.bufferStart), dest, offset, available);
            this.position += (long)available * 8844458050671376747L;
            offset += available;
            count -= available;
         }

         // The test compares the remainder with the read buffer size, not the page size.
         if (count > this.buffer.length) {
            this.source.seekTo(this.position * 561718268554242883L);
            this.flushedPosition = this.position * 4111378822810223007L;

            int readCount;
            for(; count > 0; count -= readCount) {
               readCount = this.source.readBytes(dest, offset, count, -1730513152);
               if (-1 == readCount) {
                  break;
               }

               this.flushedPosition += -8244857529284750219L * (long)readCount;
               this.position += 8844458050671376747L * (long)readCount;
               offset += readCount;
            }
         } else if (count > 0) {
            this.fillBuffer(223328116);
            int copied = count;
            if (copied > -13680117 * this.pendingCount) {
               copied = -13680117 * this.pendingCount;
            }

            System.arraycopy(this.buffer, 0, dest, offset, copied);
            offset += copied;
            count -= copied;
            this.position += (long)copied * 8844458050671376747L;
         }

         if (-1L != this.markStart * 771958295089604297L) {
            if (this.markStart * 771958295089604297L > 561718268554242883L * this.position && count > 0) {
               int gapEnd = (int)(this.markStart * 771958295089604297L - this.position * 561718268554242883L) + offset;
               if (gapEnd > count + offset) {
                  gapEnd = count + offset;
               }

               while(offset < gapEnd) {
                  dest[offset++] = 0;
                  --count;
                  this.position += 8844458050671376747L;
               }
            }

            long overlapStart = -1L;
            long overlapEnd = -1L;
            if (this.markStart * 771958295089604297L >= start && this.markStart * 771958295089604297L < start + (long)requested) {
               overlapStart = this.markStart * 771958295089604297L;
            } else if (start >= this.markStart * 771958295089604297L && start < this.markStart * 771958295089604297L + -1378456641 * this.markLength) {
               overlapStart = start;
            }

            if (this.markStart * 771958295089604297L + this.markLength * -1378456641 > start && this.markStart * 771958295089604297L + this.markLength * -1378456641 <= start + (long)requested) {
               overlapEnd = this.markStart * 771958295089604297L + this.markLength * -1378456641;
            } else if (start + (long)requested > this.markStart * 771958295089604297L && start + (long)requested <= this.markStart * 771958295089604297L + this.markLength * -1378456641) {
               overlapEnd = start + (long)requested;
            }

            if (overlapStart > -1L && overlapEnd > overlapStart) {
               System.arraycopy(this.pageBuffer, (int)(overlapStart - 771958295089604297L * this.markStart), dest, startOffset + (int)(overlapStart - start), (int)(overlapEnd - overlapStart));
               if (overlapEnd > 561718268554242883L * this.position) {
                  count = (int)((long)count - (overlapEnd - 561718268554242883L * this.position));
                  this.position = 8844458050671376747L * overlapEnd;
               }
            }
         }
      } catch (IOException ioException) {
         this.flushedPosition = 8244857529284750219L;
         throw ioException;
      }

      // count stays positive only when the source, the zero gap and the page together could not
      // supply the request.
      if (count > 0) {
         throw new EOFException();
      }
   }

   /**
    * Same as readAll: reads exactly dest.length bytes or throws EOFException.
    */
   public void readFully(byte[] dest) throws IOException {
      this.read(dest, 0, dest.length, 728048229);
   }

   /**
    * Writes any open page to the source and then calls closeChecked on it; the flag is ignored.
    * flushAll and syncAll perform the same two steps.
    */
   public void syncPage(int flag) throws IOException {
      try {
         this.flushPage(898212905);
         this.source.closeChecked(267895997);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.n(" + ')');
      }
   }

   public long getLength() {
      return this.length * -8893178484126650601L;
   }

   public long getLimit() {
      return this.length * -8893178484126650601L;
   }

   /**
    * Same as setPosition, with runtime failures passed through ErrorWrapper.
    */
   public void seek(long newPosition) throws IOException {
      try {
         if (newPosition < 0L) {
            throw new IOException();
         } else {
            this.position = newPosition * 8844458050671376747L;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.k(" + ')');
      }
   }

   /**
    * The page must be written before closeChecked, or its bytes would never reach the source.
    */
   public void flushAll() throws IOException {
      this.flushPage(2090439175);
      this.source.closeChecked(267895997);
   }

   /**
    * Despite its name this reads: it fills dest from position through read, and the flag is
    * ignored.
    */
   public void write(byte[] dest, short flag) throws IOException {
      try {
         this.read(dest, 0, dest.length, 1997157661);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.b(" + ')');
      }
   }

   public void syncAll() throws IOException {
      this.flushPage(-69623735);
      this.source.closeChecked(267895997);
   }

   public long getTotalLength() {
      return this.length * -8893178484126650601L;
   }

   /**
    * Adjusts intStackSize by a fixed amount, then stores WidgetRenderer.waitAndReadCounter of a
    * Clock.nextMonotonicTime value in the slot just below the decoded size.
    */
   static final void pushLong(ScriptState state, short flag) {
      try {
         long time = Clock.nextMonotonicTime(-718757750);
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = WidgetRenderer.waitAndReadCounter(time);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.aml(" + ')');
      }
   }

   /**
    * Releases many client subsystems and cached model references, then disposes
    * Cipher.sharedSource and sets it to null. It does this only when sharedSource is set and check
    * is negative; a zero or positive check returns right after the null test.
    */
   static void clearClientCaches(byte check) {
      try {
         // sharedSource is set to null at the end, so a repeated call finds null and does nothing.
         if (null != Cipher.sharedSource) {
            if (check >= 0) {
               return;
            }

            client.session.reset(1386749145);
            AudioMixer.reset((short)1020);
            TimeSource.clearState((byte)0);
            CacheManager2.clear((byte)-10);
            client.session.release(-2015707281);
            HuffmanCodec.clearCaches(1896102213);
            TextCollator.clearCaches(false, 502016247);
            StringDecoder.reset(419227550);
            LoadingScreen.resetClientState(true, (byte)-47);
            // guess: the menu's sprites, made with the renderer being dropped (OverlayWidget.clearCaches
            // drops them; they are made again on next use).
            OverlayWidget.clearCaches(1920565276);
            // guess: the item icons (SpriteStateRouter.drawSprites), drawn with the renderer being
            // dropped and kept under its id, which the next renderer may take.
            if (SceneryDefinition.spriteCache != null) {
               SceneryDefinition.spriteCache.clearModelCache(2135484107);
            }
            GameStateController.loadAllTasks((byte)43);

            int index;
            for(index = 0; index < client.cachedObjects.length; ++index) {
               if (client.cachedObjects[index] != null && check >= 0) {
               }
            }

            // Nulls every model slot of each non-null widget in slots 0 to 2047; the widgets
            // themselves stay in place.
            for(index = 0; index < 2048; ++index) {
               if (check >= 0) {
                  return;
               }

               Widget widget = client.widgets[index];
               if (null != widget) {
                  if (check >= 0) {
                     throw new IllegalStateException();
                  }

                  for(int part = 0; part < widget.modelSlots.length; ++part) {
                     widget.modelSlots[part] = null;
                  }
               }
            }

            // Does the same for each Npc in cacheArray, up to the decoded cacheCount, skipping
            // entries whose value is null.
            for(index = 0; index < client.cacheCount * -98105429; ++index) {
               if (check >= 0) {
                  while (true) {}
               }

               Npc npc = (Npc)client.cacheArray[index].value;
               if (npc != null) {
                  if (check >= 0) {
                     return;
                  }

                  for(int part = 0; part < npc.modelSlots.length; ++part) {
                     if (check >= 0) {
                        return;
                     }

                     npc.modelSlots[part] = null;
                  }
               }
            }

            // renderCache is cleared and sharedSource disposed only after the subsystems and model
            // slots above are released.
            client.renderCache.clear(-853682285);
            Cipher.sharedSource.dispose(2146038681);
            Cipher.sharedSource = null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.et(" + ')');
      }
   }

   /**
    * Checks the name against list limits, existing entries and the local player, logging a type-4
    * message and stopping at the first problem; otherwise it sends a ValueKind.kind38 packet
    * holding the name and the flag. Only check 2 gives this behaviour; other values return or
    * throw early at many points.
    */
   public static final void sendChatCommand(String name, boolean flag, byte check) {
      try {
         // A null name returns silently, with no message and no packet.
         if (null == name) {
            if (check != 2) {
               throw new IllegalStateException();
            }

            return;
         }

         // A decoded entryCount of 100 or more means the list is full: listFullText is logged and
         // nothing is sent.
         if (client.entryCount * 1689378151 >= 100) {
            if (check != 2) {
               return;
            }

            ObjectCache3.logMessage(4, StringDecoder.listFullText.get(BuildFlags.textSource, (byte)-43), -18621113);
            return;
         }

         // Both sides of every comparison are sanitized, so two names that sanitize alike count as
         // equal; a name that sanitizes to null is dropped without a message.
         String cleanName = ScriptExecutor.sanitizeText(name, 1156543519);
         if (cleanName == null) {
            if (check != 2) {
               throw new IllegalStateException();
            }

            return;
         }

         // Each entry's sanitized title, and its description when present, is compared with the
         // name; a match logs the name followed by alreadyListedText.
         for(int index = 0; index < client.entryCount * 1689378151; ++index) {
            if (check != 2) {
               return;
            }

            GraphicsReporter contact = client.ignores[index];
            String title = ScriptExecutor.sanitizeText(contact.title, 1156543519);
            if (title != null && title.equals(cleanName)) {
               ObjectCache3.logMessage(4, name + StringDecoder.alreadyListedText.get(BuildFlags.textSource, (byte)57), -928511957);
               return;
            }

            if (contact.description != null) {
               if (check != 2) {
                  return;
               }

               String description = ScriptExecutor.sanitizeText(contact.description, 1156543519);
               if (null != description) {
                  if (check != 2) {
                     return;
                  }

                  if (description.equals(cleanName)) {
                     if (check != 2) {
                        return;
                     }

                     ObjectCache3.logMessage(4, name + StringDecoder.alreadyListedText.get(BuildFlags.textSource, (byte)-25), 6037266);
                     return;
                  }
               }
            }
         }

         // client.blockedContacts, up to the decoded contactCount, are checked the same way; a
         // match logs otherListPrefix, the name and otherListSuffix.
         for(int index = 0; index < client.contactCount * -632496377; ++index) {
            if (check != 2) {
               while (true) {}
            }

            NpcInfo blocked = client.blockedContacts[index];
            String title = ScriptExecutor.sanitizeText(blocked.title, 1156543519);
            if (title != null) {
               if (check != 2) {
                  throw new IllegalStateException();
               }

               if (title.equals(cleanName)) {
                  if (check != 2) {
                     throw new IllegalStateException();
                  }

                  ObjectCache3.logMessage(4, StringDecoder.otherListPrefix.get(BuildFlags.textSource, (byte)24) + name + StringDecoder.otherListSuffix.get(BuildFlags.textSource, (byte)-38), -566933183);
                  return;
               }
            }

            if (null != blocked.description) {
               if (check != 2) {
                  throw new IllegalStateException();
               }

               String description = ScriptExecutor.sanitizeText(blocked.description, 1156543519);
               if (null != description) {
                  if (check != 2) {
                     while (true) {}
                  }

                  if (description.equals(cleanName)) {
                     ObjectCache3.logMessage(4, StringDecoder.otherListPrefix.get(BuildFlags.textSource, (byte)-9) + name + StringDecoder.otherListSuffix.get(BuildFlags.textSource, (byte)-7), 4495012);
                     return;
                  }
               }
            }
         }

         // The local player's own sanitized name is also refused, with selfNameText.
         if (ScriptExecutor.sanitizeText(Player.localPlayer.name, 1156543519).equals(cleanName)) {
            if (check != 2) {
               return;
            }

            ObjectCache3.logMessage(4, StringDecoder.selfNameText.get(BuildFlags.textSource, (byte)-77), -795883762);
            return;
         }

         // Packet body: one byte equal to ByteBuffer2.stringSize(name) + 1, then the name as given
         // rather than sanitized, then 1 when flag is true or 0 otherwise; the packet is built
         // with the connection's cipher and queued on that connection.
         ConnectionManager connection = StateHolder.selectPanel(-281058336);
         OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind38, connection.cipher, -1590373104);
         packet.buffer.writeByte(ByteBuffer2.stringSize(name) + 1, -1863404588);
         packet.buffer.writeString(name, -1300785915);
         BitBuffer packetBuffer = packet.buffer;
         byte flagValue;
         if (flag) {
            if (check != 2) {
               return;
            }

            flagValue = 1;
         } else {
            flagValue = 0;
         }

         packetBuffer.writeByte(flagValue, -163920738);
         connection.enqueueBuffer(packet, (byte)-2);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.lc(" + ')');
      }
   }

   /**
    * Reads an id from intStack after adjusting intStackSize, looks up its WidgetNode, and passes
    * it with ObjectRegistry.cachedEntries[id >> 16] to Rectangle2.setValueFromStack; for example,
    * id 0x00050003 selects group entry 5.
    */
   static final void pushIntField(ScriptState state, byte flag) {
      try {
         int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         WidgetNode entry = OpcodeMapper.getCachedEntry(id, (short)-3794);
         Rectangle2.setValueFromStack(entry, ObjectRegistry.cachedEntries[id >> 16], state, -183045653);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.dv(" + ')');
      }
   }

   /**
    * Fetches or creates the NamedNode for key under type 21, calls requeueCheck on it, then stores
    * the flag.
    */
   static void setWidgetHidden(int key, boolean hidden, byte check) {
      try {
         NamedNode node = NamedNode.lookupOrCreate(21, key);
         node.requeueCheck(1879395907);
         byte value;
         if (hidden) {
            if (check >= 12) {
               while (true) {}
            }

            value = 1;
         } else {
            value = 0;
         }

         // Stores 1 for hidden and 0 for visible, multiplied by -52267963 as primaryValue is kept.
         node.primaryValue = value * -52267963;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.aj(" + ')');
      }
   }

   /**
    * Returns true when Toolkit.getDefaultToolkit completes and false if it throws an Exception;
    * the flag is ignored, and no browser is started.
    */
   static boolean tryLaunchBrowser(int flag) {
      try {
         try {
            // guess: a probe of the toolkit image decoder that the loading sprites go through when
            // this returns true (ResourceStream: NpcInfo.decode); the two steps here unpacked test
            // data (LockHolder2 is the gzip unpacker) and decoded it through NpcInfo, but that data
            // is nowhere in the code, so only the toolkit is asked for.
            java.awt.Toolkit.getDefaultToolkit();
            return true;
         } catch (Exception ignored) {
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.b(" + ')');
      }
   }
}
