/*
 * Stores and fetches variable-length records in two streams: a data stream cut into 520-byte
 * sectors, and an index stream with one 6-byte entry per record id giving the record's length and
 * first sector. A record is a chain of sectors, and each sector header carries the id, the part
 * number, the next sector and a revision byte. Readers follow the chain and return null on any
 * mismatch. Writers first try to reuse the record's existing chain, then lay a fresh chain at the
 * end of the data stream if that fails. Every stream access goes through the one static 520-byte
 * buffer while holding the data stream's monitor, and the class also carries static helpers that
 * pop and push values on a ScriptState's stacks, set widget fields, pick a settings level and send
 * a text packet tagged with prefix and suffix codes.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Pairs one data stream with one index stream and a revision value. The read and write methods all
 * lock on dataFile, so callers sharing a Detector see whole records rather than half-written
 * sector chains.
 */
public final class Detector {
   /**
    * Kept as a product; the read and write methods compare a record length against capacity *
    * -533916205, and a length outside 0 to that value is rejected.
    */
   int capacity;
   /**
    * Sized to one sector: an 8-byte header plus 512 payload bytes, or a 10-byte header plus 510,
    * is 520 either way. Index entries use its first 6 bytes. Being static, it is shared by every
    * Detector instance, while each method locks only its own instance's dataFile.
    */
   static byte[] buffer = new byte[520];
   /**
    * Sector store, and the monitor every read and write method synchronizes on. Sector n starts at
    * byte n * 520, and getPosition(...) / 520 is used as the number of sectors it holds.
    */
   BufferedPageStream dataFile;
   /**
    * Writers put the low byte of revision * 1939767421 into every sector header, and readers
    * compare each header's byte with that same product, so a sector written under another revision
    * value fails the check.
    */
   int revision;
   /**
    * Holds the 6-byte entries, the one for id n at byte n * 6: three bytes of record length, then
    * three bytes of first sector, both high byte first.
    */
   BufferedPageStream indexFile;
   public static int sharedCounter;

   /**
    * Checks the length, then tries an in-place write over the record's existing chain and falls
    * back to an appending write. Returns the result of the last attempt made. A negative length,
    * or one above the capacity bound, throws IllegalArgumentException before any I/O.
    */
   public boolean writeRecord(int archiveId, byte[] data, int length) {
      synchronized(this.dataFile) {
         if (length >= 0 && length <= this.capacity * -533916205) {
            // The in-place attempt returns false when the id has no index entry, its start sector
            // is 0 or out of range, or a header on the old chain belongs to another id, part or
            // revision.
            boolean written = this.writeRecordInternal(archiveId, data, length, true, (byte)4);
            if (!written) {
               // With overwrite false, the chain starts at the first whole sector past the end of
               // the data stream, and the index entry is rewritten to point there.
               written = this.writeRecordInternal(archiveId, data, length, false, (byte)4);
            }

            return written;
         } else {
            throw new IllegalArgumentException();
         }
      }
   }

   /**
    * Reads the whole record for archiveId by walking its sector chain, copying each sector's
    * payload in order. Returns null if there is no index entry, the length or a sector number is
    * out of range, the chain ends early, any header disagrees, or an IOException occurs. Other
    * runtime exceptions are rethrown through ErrorWrapper.wrap.
    */
   public byte[] readRecord(int archiveId, int guard) {
      try {
         synchronized(this.dataFile) {
            try {
               // The index stream must reach past the end of this id's entry. For id 3 the entry
               // spans bytes 18 to 23, so getPosition must report at least 24.
               if (this.indexFile.getPosition(-178512432) < 6 + 6 * archiveId) {
                  if (guard == -333883305) {
                     throw new IllegalStateException();
                  }

                  return null;
               }

               // Index entry: 3-byte data length followed by the 3-byte first sector.
               this.indexFile.seek(archiveId * 6);
               this.indexFile.read(buffer, 0, 6, 1623839942);
               // Three big-endian bytes: 0x00 0x04 0x00 gives a length of 1024.
               int length = (buffer[2] & 255) + (((buffer[1] & 255) << 8) + ((buffer[0] & 255) << 16));
               // Bytes 0x00 0x00 0x05 give sector 5, which the loop later seeks to at byte 2600.
               int sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
               // The same bound the write methods enforce, so a corrupt entry cannot force a huge
               // allocation.
               if (length >= 0 && length <= -533916205 * this.capacity) {
                  // Sector 0 is never handed out by the writers, so a start of 0 means the id
                  // holds no data.
                  if (sector > 0) {
                     // The data stream's sector count is getPosition / 520, truncated. With 5200
                     // reported the count is 10, so a start sector of 11 makes the method return
                     // null.
                     if (sector > this.dataFile.getPosition(-178512432) / 520L) {
                        if (guard == -333883305) {
                           while(true) {
                           }
                        }

                        return null;
                     }

                     // Sized from the index entry. The loop below stops once exactly this many
                     // bytes are copied, so extra sectors in the chain are never read.
                     byte[] data = new byte[length];
                     int read = 0;
                     int part = 0;

                     // Each pass consumes one sector. part counts from 0 and must equal the part
                     // number stored in that sector's header.
                     while(read < length) {
                        if (guard == -333883305) {
                           throw new IllegalStateException();
                        }

                        // A next pointer of 0 marks the last sector. Meeting it before length
                        // bytes are copied means the chain is shorter than the index claims.
                        if (sector == 0) {
                           if (guard == -333883305) {
                              throw new IllegalStateException();
                           }

                           return null;
                        }

                        this.dataFile.seek(sector * 520);
                        // Starts as the bytes still owed and is clamped to one sector's payload. A
                        // 1024-byte record under a small id reads 512 and then 512.
                        int chunkSize = length - read;
                        int headerSize;
                        int sectorArchive;
                        int sectorPart;
                        int nextSector;
                        int sectorRevision;
                        // An id above 65535 does not fit in two bytes, so those records use a
                        // 4-byte id, a 10-byte header and 510-byte payloads.
                        if (archiveId > 65535) {
                           if (guard == -333883305) {
                              while(true) {
                              }
                           }

                           if (chunkSize > 510) {
                              chunkSize = 510;
                           }

                           headerSize = 10;
                           // Reads only the header plus the bytes still owed. A final sector that
                           // stops short of 520 bytes at the end of the stream can then be read in
                           // full.
                           this.dataFile.read(buffer, 0, headerSize + chunkSize, 1288834675);
                           // Large-id header: bytes 0 to 3 hold the id, 4 and 5 the part, 6 to 8
                           // the next sector and 9 the revision, all high byte first.
                           sectorArchive = ((buffer[2] & 255) << 8) + (((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16)) + (buffer[3] & 255);
                           sectorPart = (buffer[5] & 255) + ((buffer[4] & 255) << 8);
                           nextSector = ((buffer[7] & 255) << 8) + ((buffer[6] & 255) << 16) + (buffer[8] & 255);
                           sectorRevision = buffer[9] & 255;
                        } else {
                           if (chunkSize > 512) {
                              if (guard == -333883305) {
                                 while(true) {
                                 }
                              }

                              chunkSize = 512;
                           }

                           headerSize = 8;
                           this.dataFile.read(buffer, 0, chunkSize + headerSize, 1114619024);
                           // Small-id header: bytes 0 and 1 hold the id, 2 and 3 the part, 4 to 6
                           // the next sector and 7 the revision.
                           sectorArchive = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
                           sectorPart = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                           nextSector = (buffer[6] & 255) + (((buffer[5] & 255) << 8) + ((buffer[4] & 255) << 16));
                           sectorRevision = buffer[7] & 255;
                        }

                        // A sector stamped with another id or part number means the chain has run
                        // into space now used by a different record, or has come out of order.
                        if (archiveId != sectorArchive || part != sectorPart) {
                           return null;
                        }

                        if (guard == -333883305) {
                           throw new IllegalStateException();
                        }

                        // Compared with the same product the writers store, masked to 0 to 255 on
                        // this side.
                        if (sectorRevision != this.revision * 1939767421) {
                           if (guard == -333883305) {
                              throw new IllegalStateException();
                           }

                           return null;
                        }

                        if (nextSector < 0) {
                           return null;
                        }

                        if (guard == -333883305) {
                           throw new IllegalStateException();
                        }

                        // The next pointer must not pass the sector count of the data stream, so a
                        // corrupt header cannot send the next seek far past the end.
                        if (nextSector > this.dataFile.getPosition(-178512432) / 520L) {
                           if (guard == -333883305) {
                              while(true) {
                              }
                           }

                           return null;
                        }

                        // The payload sits directly after the header, so the copy runs from
                        // headerSize up to headerSize + chunkSize in the buffer.
                        int end = headerSize + chunkSize;

                        for(int offset = headerSize; offset < end; ++offset) {
                           if (guard == -333883305) {
                              while(true) {
                              }
                           }

                           data[read++] = buffer[offset];
                        }

                        // Advancing to the header's next sector and the following part number;
                        // once read reaches length the loop ends, whatever the pointer says.
                        sector = nextSector;
                        ++part;
                     }

                     return data;
                  }

                  return null;
               }

               return null;
            } catch (IOException e) {
               // An I/O failure gives the same null as a missing record, so callers cannot tell
               // the two apart.
               return null;
            }
         }
      } catch (RuntimeException e) {
         // Runtime failures, such as a negative archiveId reaching seek, are rethrown as whatever
         // ErrorWrapper.wrap returns, tagged with this method's label.
         throw ErrorWrapper.wrap(e, "on.n(" + ')');
      }
   }

   /**
    * Same two-step write as writeRecord, but inside a try block. The IllegalArgumentException for
    * a bad length is a RuntimeException, so it too is caught and rethrown through
    * ErrorWrapper.wrap rather than escaping as is.
    */
   public boolean writeRecordFlagged(int archiveId, byte[] data, int length, byte guard) {
      try {
         synchronized(this.dataFile) {
            if (length >= 0) {
               if (guard <= 8) {
                  throw new IllegalStateException();
               }

               if (length <= this.capacity * -533916205) {
                  // The in-place attempt first, then the appending one, exactly as in writeRecord.
                  boolean written = this.writeRecordInternal(archiveId, data, length, true, (byte)4);
                  if (!written) {
                     written = this.writeRecordInternal(archiveId, data, length, false, (byte)4);
                  }

                  return written;
               }

               if (guard <= 8) {
                  while(true) {
                  }
               }
            }

            // Reached when length is negative, or when it is above the capacity bound.
            throw new IllegalArgumentException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "on.k(" + ')');
      }
   }

   /**
    * Identical in body to writeRecord: length check, in-place write, then appending write.
    */
   public boolean writeRecordChecked(int archiveId, byte[] data, int length) {
      synchronized(this.dataFile) {
         if (length >= 0 && length <= this.capacity * -533916205) {
            boolean written = this.writeRecordInternal(archiveId, data, length, true, (byte)4);
            if (!written) {
               written = this.writeRecordInternal(archiveId, data, length, false, (byte)4);
            }

            return written;
         } else {
            throw new IllegalArgumentException();
         }
      }
   }

   @Override
   public String toString() {
      try {
         return "" + this.revision * 1939767421;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "on.toString(" + ')');
      }
   }

   /**
    * Follows the same chain walk as readRecord, with the bound checks folded into combined
    * conditions and no try around runtime exceptions. Returns the record bytes or null, and an
    * IOException also yields null.
    */
   public byte[] readRecordDirect(int archiveId) {
      synchronized(this.dataFile) {
         try {
            // The entry for archiveId ends at byte 6 * archiveId + 6, which the index stream must
            // reach.
            if (this.indexFile.getPosition(-178512432) < 6 + 6 * archiveId) {
               return null;
            } else {
               this.indexFile.seek(archiveId * 6);
               this.indexFile.read(buffer, 0, 6, 1153728858);
               int length = (buffer[2] & 255) + (((buffer[1] & 255) << 8) + ((buffer[0] & 255) << 16));
               int sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
               if (length >= 0 && length <= -533916205 * this.capacity) {
                  // Sector 0 and any sector past getPosition / 520 are both rejected in one test.
                  if (sector > 0 && sector <= this.dataFile.getPosition(-178512432) / 520L) {
                     byte[] data = new byte[length];
                     int read = 0;
                     int part = 0;

                     // One sector per pass. With the small header, a 1300-byte record takes 512,
                     // 512 and 276 bytes from three sectors.
                     while(read < length) {
                        if (sector == 0) {
                           return null;
                        }

                        this.dataFile.seek(sector * 520);
                        int chunkSize = length - read;
                        int headerSize;
                        int sectorArchive;
                        int sectorPart;
                        int nextSector;
                        int sectorRevision;
                        // Ids above 65535 use the 10-byte header, whose 4-byte id leaves 510
                        // payload bytes in a 520-byte sector.
                        if (archiveId > 65535) {
                           if (chunkSize > 510) {
                              chunkSize = 510;
                           }

                           headerSize = 10;
                           this.dataFile.read(buffer, 0, headerSize + chunkSize, 1701738675);
                           sectorArchive = ((buffer[2] & 255) << 8) + (((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16)) + (buffer[3] & 255);
                           sectorPart = (buffer[5] & 255) + ((buffer[4] & 255) << 8);
                           nextSector = ((buffer[7] & 255) << 8) + ((buffer[6] & 255) << 16) + (buffer[8] & 255);
                           sectorRevision = buffer[9] & 255;
                        } else {
                           if (chunkSize > 512) {
                              chunkSize = 512;
                           }

                           headerSize = 8;
                           this.dataFile.read(buffer, 0, chunkSize + headerSize, 744745935);
                           sectorArchive = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
                           sectorPart = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                           nextSector = (buffer[6] & 255) + (((buffer[5] & 255) << 8) + ((buffer[4] & 255) << 16));
                           sectorRevision = buffer[7] & 255;
                        }

                        // Any disagreement in id, part or revision ends the read with null rather
                        // than returning mixed data.
                        if (archiveId != sectorArchive || part != sectorPart || sectorRevision != this.revision * 1939767421) {
                           return null;
                        }

                        // The next pointer must not be negative and must not pass the current
                        // sector count. A final pointer of 0 always passes, and the loop then ends
                        // on the byte count.
                        if (nextSector >= 0 && nextSector <= this.dataFile.getPosition(-178512432) / 520L) {
                           int end = headerSize + chunkSize;

                           for(int offset = headerSize; offset < end; ++offset) {
                              data[read++] = buffer[offset];
                           }

                           sector = nextSector;
                           ++part;
                        } else {
                           return null;
                        }
                     }

                     return data;
                  } else {
                     return null;
                  }
               } else {
                  return null;
               }
            }
         } catch (IOException e) {
            // I/O failure is reported as null, the same as a missing or damaged record.
            return null;
         }
      }
   }

   /**
    * Same decimal rendering of revision * 1939767421 as toString.
    */
   public String getRevisionName() {
      return "" + this.revision * 1939767421;
   }

   /**
    * Same value as getRevisionName.
    */
   public String getRevisionTag() {
      return "" + this.revision * 1939767421;
   }

   /**
    * Same value again, as a decimal string.
    */
   public String getRevisionDescription() {
      return "" + this.revision * 1939767421;
   }

   /**
    * Writes length bytes of data as archiveId's record. With overwrite true it reuses the sectors
    * of the existing chain and returns false as soon as that chain does not check out. With
    * overwrite false, or once the old chain ends, it takes new sectors from the end of the data
    * stream. The index entry is written before any sector, so a write that fails partway leaves
    * the entry pointing at a partly written chain. IOException yields false; other runtime
    * exceptions go through ErrorWrapper.wrap.
    */
   boolean writeRecordInternal(int archiveId, byte[] data, int length, boolean overwrite, byte guard) {
      try {
         synchronized(this.dataFile) {
            try {
               int sector;
               if (overwrite) {
                  if (guard != 4) {
                     throw new IllegalStateException();
                  }

                  // Without an entry there is no chain to reuse. false sends the public callers to
                  // the appending attempt.
                  if (this.indexFile.getPosition(-178512432) < archiveId * 6 + 6) {
                     if (guard != 4) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }

                  this.indexFile.seek(archiveId * 6);
                  this.indexFile.read(buffer, 0, 6, 957634220);
                  // Only the start-sector bytes of the old entry matter; its length bytes are
                  // replaced by the new length below.
                  sector = (buffer[5] & 255) + (((buffer[4] & 255) << 8) + ((buffer[3] & 255) << 16));
                  if (sector <= 0) {
                     return false;
                  }

                  if (guard != 4) {
                     while(true) {
                     }
                  }

                  // A start sector past the data stream's sector count cannot be overwritten in
                  // place.
                  if (sector > this.dataFile.getPosition(-178512432) / 520L) {
                     if (guard != 4) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }
               } else {
                  // Rounds up to the first whole sector past the end, so a short final sector is
                  // not reused. A reported position of 1040 gives sector 2, and 1041 gives (1041 +
                  // 519) / 520 = 3.
                  sector = (int)((this.dataFile.getPosition(-178512432) + 519L) / 520L);
                  if (sector == 0) {
                     // Keeps sector 0 unused, which is what lets 0 act as the end-of-chain mark
                     // and the no-data start for readers.
                     sector = 1;
                  }
               }

               // New index entry: the length in three bytes, then the start sector in three, both
               // high byte first, matching what the readers decode.
               buffer[0] = (byte)(length >> 16);
               buffer[1] = (byte)(length >> 8);
               buffer[2] = (byte)length;
               buffer[3] = (byte)(sector >> 16);
               buffer[4] = (byte)(sector >> 8);
               buffer[5] = (byte)sector;
               this.indexFile.seek(6 * archiveId);
               this.indexFile.writeBlock(buffer, 0, 6, 1049727531);
               int written = 0;
               int part = 0;

               // Sector header: archive id, part number, next sector and the index's revision byte.
               while(written < length) {
                  if (guard != 4) {
                     while(true) {
                     }
                  }

                  // 0 means no sector has been chosen for the next part yet. In overwrite mode the
                  // old header may supply one.
                  int nextSector = 0;
                  if (overwrite) {
                     if (guard != 4) {
                        throw new IllegalStateException();
                     }

                     // Reads the header already at this sector to learn where the old chain
                     // continues, so the new parts land in the old sectors in order.
                     this.dataFile.seek(520 * sector);
                     int sectorArchive;
                     int sectorPart;
                     int sectorRevision;
                     if (archiveId > 65535) {
                        if (guard != 4) {
                           throw new IllegalStateException();
                        }

                        try {
                           // Reading into the buffer here is safe to do before the new header is
                           // built, since the new header is assembled into the same buffer only
                           // afterwards.
                           this.dataFile.read(buffer, 0, 10, 671810141);
                        } catch (EOFException e) {
                           return true;
                        }

                        // Same 10-byte layout the readers decode: id, part, next sector, revision.
                        sectorArchive = (buffer[3] & 255) + (((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8));
                        sectorPart = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                        nextSector = ((buffer[7] & 255) << 8) + ((buffer[6] & 255) << 16) + (buffer[8] & 255);
                        sectorRevision = buffer[9] & 255;
                     } else {
                        try {
                           this.dataFile.read(buffer, 0, 8, 1212558832);
                        } catch (EOFException e) {
                           return true;
                        }

                        // Same 8-byte layout the readers decode: a 2-byte id, 2-byte part, 3-byte
                        // next and revision.
                        sectorArchive = (buffer[1] & 255) + ((buffer[0] & 255) << 8);
                        sectorPart = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                        nextSector = (buffer[6] & 255) + (((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8));
                        sectorRevision = buffer[7] & 255;
                     }

                     // A sector stamped with another id is not part of this record's chain, so
                     // reuse stops with false.
                     if (archiveId != sectorArchive) {
                        return false;
                     }

                     if (guard != 4) {
                        while(true) {
                        }
                     }

                     if (part != sectorPart) {
                        return false;
                     }

                     // The product is compared with the header byte as read, which is 0 to 255.
                     if (1939767421 * this.revision != sectorRevision) {
                        if (guard != 4) {
                           throw new IllegalStateException();
                        }

                        return false;
                     }

                     if (nextSector < 0) {
                        return false;
                     }

                     if (guard != 4) {
                        throw new IllegalStateException();
                     }

                     // An old pointer past the sector count is treated as a broken chain, not
                     // followed.
                     if (nextSector > this.dataFile.getPosition(-178512432) / 520L) {
                        return false;
                     }
                  }

                  // Either the old chain ended here or the method is already appending. Every
                  // later part is taken from the end of the data stream, and overwrite stays false
                  // for the rest of the loop.
                  if (0 == nextSector) {
                     if (guard != 4) {
                        throw new IllegalStateException();
                     }

                     overwrite = false;
                     // Same rounding up as for the start sector: the first whole sector past the
                     // current end.
                     nextSector = (int)((this.dataFile.getPosition(-178512432) + 519L) / 520L);
                     if (0 == nextSector) {
                        if (guard != 4) {
                           throw new IllegalStateException();
                        }

                        ++nextSector;
                     }

                     // While the current sector itself sits at the end of the stream its header is
                     // not yet written, so the rounded end can equal it. With sector 7 and a
                     // reported position of 3640, nextSector is 7 and is bumped to 8 so the next
                     // part does not land on this same sector.
                     if (sector == nextSector) {
                        if (guard != 4) {
                           while(true) {
                           }
                        }

                        ++nextSector;
                     }
                  }

                  // Once at most one sector's payload remains (510 bytes under a large id, 512
                  // otherwise), the next pointer is written as 0 to end the chain.
                  if (length - written <= (archiveId > 65535 ? 510 : 512)) {
                     if (guard != 4) {
                        throw new IllegalStateException();
                     }

                     nextSector = 0;
                  }

                  int chunkSize;
                  if (archiveId > 65535) {
                     if (guard != 4) {
                        while(true) {
                        }
                     }

                     // Large-id header built in the order the readers decode: four id bytes, two
                     // part bytes, three next-sector bytes, then the revision byte.
                     buffer[0] = (byte)(archiveId >> 24);
                     buffer[1] = (byte)(archiveId >> 16);
                     buffer[2] = (byte)(archiveId >> 8);
                     buffer[3] = (byte)archiveId;
                     buffer[4] = (byte)(part >> 8);
                     buffer[5] = (byte)part;
                     buffer[6] = (byte)(nextSector >> 16);
                     buffer[7] = (byte)(nextSector >> 8);
                     buffer[8] = (byte)nextSector;
                     buffer[9] = (byte)(1939767421 * this.revision);
                     // The header is written at the sector start, and the payload follows it with
                     // no gap.
                     this.dataFile.seek(sector * 520);
                     this.dataFile.writeBlock(buffer, 0, 10, -245188250);
                     chunkSize = length - written;
                     if (chunkSize > 510) {
                        if (guard != 4) {
                           throw new IllegalStateException();
                        }

                        chunkSize = 510;
                     }

                     // Writes at most 510 bytes, so the last sector of a chain can be shorter than
                     // 520 and end the stream early.
                     this.dataFile.writeBlock(data, written, chunkSize, -972441591);
                     written += chunkSize;
                  } else {
                     // Small-id header: two id bytes, two part bytes, three next-sector bytes and
                     // the revision byte, 8 in all.
                     buffer[0] = (byte)(archiveId >> 8);
                     buffer[1] = (byte)archiveId;
                     buffer[2] = (byte)(part >> 8);
                     buffer[3] = (byte)part;
                     buffer[4] = (byte)(nextSector >> 16);
                     buffer[5] = (byte)(nextSector >> 8);
                     buffer[6] = (byte)nextSector;
                     buffer[7] = (byte)(1939767421 * this.revision);
                     this.dataFile.seek(sector * 520);
                     this.dataFile.writeBlock(buffer, 0, 8, -662998510);
                     chunkSize = length - written;
                     if (chunkSize > 512) {
                        if (guard != 4) {
                           throw new IllegalStateException();
                        }

                        chunkSize = 512;
                     }

                     // Up to 512 payload bytes follow the 8-byte header, filling the sector to
                     // 520.
                     this.dataFile.writeBlock(data, written, chunkSize, -132305940);
                     written += chunkSize;
                  }

                  // Moving to the chosen next sector and part; when nextSector was forced to 0,
                  // written now equals length and the loop ends.
                  sector = nextSector;
                  ++part;
               }

               // Reached once all length bytes are written. A length of 0 writes only the index
               // entry, with the start sector chosen above.
               return true;
            } catch (IOException e) {
               // IOException gives false, and the public callers then retry with overwrite false.
               return false;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "on.d(" + ')');
      }
   }

   /**
    * Stores the two streams and both numbers as products with fixed multipliers; every reader of
    * capacity and revision multiplies again before use. Runtime failures are rethrown through
    * ErrorWrapper.wrap.
    */
   public Detector(int revision, BufferedPageStream dataFile, BufferedPageStream indexFile, int capacity) {
      try {
         this.dataFile = null;
         this.indexFile = null;
         this.capacity = -3321480;
         this.revision = revision * -1709246251;
         this.dataFile = dataFile;
         this.indexFile = indexFile;
         // The temporary values set just above are replaced here, so only the arguments take
         // effect.
         this.capacity = capacity * 1610943067;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "on.<init>(" + ')');
      }
   }

   /**
    * Same in-place-then-append write as writeRecord, with the same IllegalArgumentException for a
    * negative or too-long length.
    */
   public boolean writeBlock(int archiveId, byte[] data, int length) {
      synchronized(this.dataFile) {
         if (length >= 0 && length <= this.capacity * -533916205) {
            boolean written = this.writeRecordInternal(archiveId, data, length, true, (byte)4);
            if (!written) {
               written = this.writeRecordInternal(archiveId, data, length, false, (byte)4);
            }

            return written;
         } else {
            throw new IllegalArgumentException();
         }
      }
   }

   /**
    * Another copy of the writeRecord body: length check, in-place attempt, then appending attempt.
    */
   public boolean writeBlockChecked(int archiveId, byte[] data, int length) {
      synchronized(this.dataFile) {
         if (length >= 0 && length <= this.capacity * -533916205) {
            boolean written = this.writeRecordInternal(archiveId, data, length, true, (byte)4);
            if (!written) {
               written = this.writeRecordInternal(archiveId, data, length, false, (byte)4);
            }

            return written;
         } else {
            throw new IllegalArgumentException();
         }
      }
   }

   /**
    * Performs the same chain write as writeRecordInternal without the guard parameter and without
    * wrapping runtime exceptions. Returns false if in-place reuse fails or I/O fails, and true
    * once all length bytes are written.
    */
   boolean writeSequence(int archiveId, byte[] data, int length, boolean overwrite) {
      synchronized(this.dataFile) {
         try {
            int sector;
            if (overwrite) {
               // The old entry must exist before its chain can be reused.
               if (this.indexFile.getPosition(-178512432) < archiveId * 6 + 6) {
                  return false;
               }

               this.indexFile.seek(archiveId * 6);
               this.indexFile.read(buffer, 0, 6, 1849836943);
               sector = (buffer[5] & 255) + (((buffer[4] & 255) << 8) + ((buffer[3] & 255) << 16));
               // The reused start must be a real sector: above 0 and within getPosition / 520.
               if (sector <= 0 || sector > this.dataFile.getPosition(-178512432) / 520L) {
                  return false;
               }
            } else {
               // Append start: the end of the data stream rounded up to a whole sector, never 0.
               sector = (int)((this.dataFile.getPosition(-178512432) + 519L) / 520L);
               if (sector == 0) {
                  sector = 1;
               }
            }

            buffer[0] = (byte)(length >> 16);
            buffer[1] = (byte)(length >> 8);
            buffer[2] = (byte)length;
            buffer[3] = (byte)(sector >> 16);
            buffer[4] = (byte)(sector >> 8);
            buffer[5] = (byte)sector;
            this.indexFile.seek(6 * archiveId);
            // The entry is rewritten first, with the new length and start, before the chain is
            // laid down.
            this.indexFile.writeBlock(buffer, 0, 6, 1131791692);
            int written = 0;
            int part = 0;

            while(written < length) {
               int nextSector = 0;
               if (overwrite) {
                  // Only in-place mode reads the old header, to find where the old chain went
                  // next.
                  this.dataFile.seek(520 * sector);
                  int sectorArchive;
                  int sectorPart;
                  int sectorRevision;
                  if (archiveId > 65535) {
                     try {
                        this.dataFile.read(buffer, 0, 10, 1233245671);
                     } catch (EOFException e) {
                        return true;
                     }

                     sectorArchive = (buffer[3] & 255) + (((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8));
                     sectorPart = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                     nextSector = ((buffer[7] & 255) << 8) + ((buffer[6] & 255) << 16) + (buffer[8] & 255);
                     sectorRevision = buffer[9] & 255;
                  } else {
                     try {
                        this.dataFile.read(buffer, 0, 8, 1564535043);
                     } catch (EOFException e) {
                        return true;
                     }

                     sectorArchive = (buffer[1] & 255) + ((buffer[0] & 255) << 8);
                     sectorPart = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                     nextSector = (buffer[6] & 255) + (((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8));
                     sectorRevision = buffer[7] & 255;
                  }

                  // All three fields must match or the old sector is not treated as this record's
                  // part.
                  if (archiveId != sectorArchive || part != sectorPart || 1939767421 * this.revision != sectorRevision) {
                     return false;
                  }

                  // A next pointer past the sector count counts as a broken chain and returns
                  // false.
                  if (nextSector < 0 || nextSector > this.dataFile.getPosition(-178512432) / 520L) {
                     return false;
                  }
               }

               // From here on, new sectors come from the end of the data stream.
               if (0 == nextSector) {
                  overwrite = false;
                  nextSector = (int)((this.dataFile.getPosition(-178512432) + 519L) / 520L);
                  if (0 == nextSector) {
                     ++nextSector;
                  }

                  // Keeps the next part from being assigned to the sector about to be written when
                  // that sector sits at the stream's end.
                  if (sector == nextSector) {
                     ++nextSector;
                  }
               }

               // Example with a small id and 1300 bytes: 1300 and then 788 remain before the first
               // two sectors, so both keep a pointer; 276 remain before the third, so it gets 0.
               if (length - written <= (archiveId > 65535 ? 510 : 512)) {
                  nextSector = 0;
               }

               int chunkSize;
               if (archiveId > 65535) {
                  buffer[0] = (byte)(archiveId >> 24);
                  buffer[1] = (byte)(archiveId >> 16);
                  buffer[2] = (byte)(archiveId >> 8);
                  buffer[3] = (byte)archiveId;
                  buffer[4] = (byte)(part >> 8);
                  buffer[5] = (byte)part;
                  buffer[6] = (byte)(nextSector >> 16);
                  buffer[7] = (byte)(nextSector >> 8);
                  buffer[8] = (byte)nextSector;
                  buffer[9] = (byte)(1939767421 * this.revision);
                  this.dataFile.seek(sector * 520);
                  // Header first, at the start of the sector.
                  this.dataFile.writeBlock(buffer, 0, 10, 412869314);
                  chunkSize = length - written;
                  if (chunkSize > 510) {
                     chunkSize = 510;
                  }

                  // Payload follows the header, 510 bytes at most under a large id.
                  this.dataFile.writeBlock(data, written, chunkSize, -168533883);
                  written += chunkSize;
               } else {
                  buffer[0] = (byte)(archiveId >> 8);
                  buffer[1] = (byte)archiveId;
                  buffer[2] = (byte)(part >> 8);
                  buffer[3] = (byte)part;
                  buffer[4] = (byte)(nextSector >> 16);
                  buffer[5] = (byte)(nextSector >> 8);
                  buffer[6] = (byte)nextSector;
                  buffer[7] = (byte)(1939767421 * this.revision);
                  this.dataFile.seek(sector * 520);
                  // 8-byte header at the sector start, then up to 512 payload bytes.
                  this.dataFile.writeBlock(buffer, 0, 8, 1480292902);
                  chunkSize = length - written;
                  if (chunkSize > 512) {
                     chunkSize = 512;
                  }

                  this.dataFile.writeBlock(data, written, chunkSize, -1933374520);
                  written += chunkSize;
               }

               // The pointer just written becomes the sector used on the next pass.
               sector = nextSector;
               ++part;
            }

            return true;
         } catch (IOException e) {
            return false;
         }
      }
   }

   /**
    * Same chain write as writeSequence, step for step: index entry first, in-place reuse of the
    * old chain while it checks out, then sectors appended from the end of the data stream.
    */
   boolean writeSequenceAlt(int archiveId, byte[] data, int length, boolean overwrite) {
      synchronized(this.dataFile) {
         try {
            int sector;
            if (overwrite) {
               // An id whose entry lies beyond the index stream has no chain to reuse.
               if (this.indexFile.getPosition(-178512432) < archiveId * 6 + 6) {
                  return false;
               }

               this.indexFile.seek(archiveId * 6);
               this.indexFile.read(buffer, 0, 6, 598398551);
               sector = (buffer[5] & 255) + (((buffer[4] & 255) << 8) + ((buffer[3] & 255) << 16));
               if (sector <= 0 || sector > this.dataFile.getPosition(-178512432) / 520L) {
                  return false;
               }
            } else {
               // Append start rounded up to a whole sector and kept off sector 0.
               sector = (int)((this.dataFile.getPosition(-178512432) + 519L) / 520L);
               if (sector == 0) {
                  sector = 1;
               }
            }

            buffer[0] = (byte)(length >> 16);
            buffer[1] = (byte)(length >> 8);
            buffer[2] = (byte)length;
            buffer[3] = (byte)(sector >> 16);
            buffer[4] = (byte)(sector >> 8);
            buffer[5] = (byte)sector;
            this.indexFile.seek(6 * archiveId);
            this.indexFile.writeBlock(buffer, 0, 6, 569864824);
            int written = 0;
            int part = 0;

            // One sector per pass until written reaches length.
            while(written < length) {
               int nextSector = 0;
               if (overwrite) {
                  this.dataFile.seek(520 * sector);
                  int sectorArchive;
                  int sectorPart;
                  int sectorRevision;
                  if (archiveId > 65535) {
                     try {
                        this.dataFile.read(buffer, 0, 10, 1940864003);
                     } catch (EOFException e) {
                        return true;
                     }

                     sectorArchive = (buffer[3] & 255) + (((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8));
                     sectorPart = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                     nextSector = ((buffer[7] & 255) << 8) + ((buffer[6] & 255) << 16) + (buffer[8] & 255);
                     sectorRevision = buffer[9] & 255;
                  } else {
                     try {
                        this.dataFile.read(buffer, 0, 8, 2006614910);
                     } catch (EOFException e) {
                        return true;
                     }

                     sectorArchive = (buffer[1] & 255) + ((buffer[0] & 255) << 8);
                     sectorPart = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                     nextSector = (buffer[6] & 255) + (((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8));
                     sectorRevision = buffer[7] & 255;
                  }

                  // Id, part and revision must all match the old header for reuse to go on.
                  if (archiveId != sectorArchive || part != sectorPart || 1939767421 * this.revision != sectorRevision) {
                     return false;
                  }

                  if (nextSector < 0 || nextSector > this.dataFile.getPosition(-178512432) / 520L) {
                     return false;
                  }
               }

               // Switches to appending once the old chain runs out or when not reusing.
               if (0 == nextSector) {
                  overwrite = false;
                  nextSector = (int)((this.dataFile.getPosition(-178512432) + 519L) / 520L);
                  if (0 == nextSector) {
                     ++nextSector;
                  }

                  if (sector == nextSector) {
                     ++nextSector;
                  }
               }

               // The last part is marked with a next pointer of 0, which readers treat as the end.
               if (length - written <= (archiveId > 65535 ? 510 : 512)) {
                  nextSector = 0;
               }

               int chunkSize;
               if (archiveId > 65535) {
                  buffer[0] = (byte)(archiveId >> 24);
                  buffer[1] = (byte)(archiveId >> 16);
                  buffer[2] = (byte)(archiveId >> 8);
                  buffer[3] = (byte)archiveId;
                  buffer[4] = (byte)(part >> 8);
                  buffer[5] = (byte)part;
                  buffer[6] = (byte)(nextSector >> 16);
                  buffer[7] = (byte)(nextSector >> 8);
                  buffer[8] = (byte)nextSector;
                  buffer[9] = (byte)(1939767421 * this.revision);
                  this.dataFile.seek(sector * 520);
                  this.dataFile.writeBlock(buffer, 0, 10, 43194955);
                  chunkSize = length - written;
                  if (chunkSize > 510) {
                     chunkSize = 510;
                  }

                  this.dataFile.writeBlock(data, written, chunkSize, 1589705190);
                  written += chunkSize;
               } else {
                  buffer[0] = (byte)(archiveId >> 8);
                  buffer[1] = (byte)archiveId;
                  buffer[2] = (byte)(part >> 8);
                  buffer[3] = (byte)part;
                  buffer[4] = (byte)(nextSector >> 16);
                  buffer[5] = (byte)(nextSector >> 8);
                  buffer[6] = (byte)nextSector;
                  buffer[7] = (byte)(1939767421 * this.revision);
                  this.dataFile.seek(sector * 520);
                  this.dataFile.writeBlock(buffer, 0, 8, -1224453124);
                  chunkSize = length - written;
                  if (chunkSize > 512) {
                     chunkSize = 512;
                  }

                  this.dataFile.writeBlock(data, written, chunkSize, -2025432961);
                  written += chunkSize;
               }

               // Advances to the chosen sector and the next part number.
               sector = nextSector;
               ++part;
            }

            return true;
         } catch (IOException e) {
            return false;
         }
      }
   }

   /**
    * Another copy of the writeSequence algorithm: it writes the index entry, then the header and
    * payload of each sector straight to the streams, with the same return values.
    */
   boolean writeSequenceBuffered(int archiveId, byte[] data, int length, boolean overwrite) {
      synchronized(this.dataFile) {
         try {
            int sector;
            if (overwrite) {
               // Same existence test for the old index entry as the other writers.
               if (this.indexFile.getPosition(-178512432) < archiveId * 6 + 6) {
                  return false;
               }

               this.indexFile.seek(archiveId * 6);
               this.indexFile.read(buffer, 0, 6, 1540556820);
               sector = (buffer[5] & 255) + (((buffer[4] & 255) << 8) + ((buffer[3] & 255) << 16));
               if (sector <= 0 || sector > this.dataFile.getPosition(-178512432) / 520L) {
                  return false;
               }
            } else {
               // Rounding up: a reported position of 0 gives 0, which becomes sector 1.
               sector = (int)((this.dataFile.getPosition(-178512432) + 519L) / 520L);
               if (sector == 0) {
                  sector = 1;
               }
            }

            buffer[0] = (byte)(length >> 16);
            buffer[1] = (byte)(length >> 8);
            buffer[2] = (byte)length;
            buffer[3] = (byte)(sector >> 16);
            buffer[4] = (byte)(sector >> 8);
            buffer[5] = (byte)sector;
            this.indexFile.seek(6 * archiveId);
            this.indexFile.writeBlock(buffer, 0, 6, 1235806222);
            int written = 0;
            int part = 0;

            // Loops until every byte is placed; part numbers start at 0 to match what readers
            // expect.
            while(written < length) {
               int nextSector = 0;
               if (overwrite) {
                  this.dataFile.seek(520 * sector);
                  int sectorArchive;
                  int sectorPart;
                  int sectorRevision;
                  if (archiveId > 65535) {
                     try {
                        this.dataFile.read(buffer, 0, 10, 1929273208);
                     } catch (EOFException e) {
                        return true;
                     }

                     sectorArchive = (buffer[3] & 255) + (((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8));
                     sectorPart = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                     nextSector = ((buffer[7] & 255) << 8) + ((buffer[6] & 255) << 16) + (buffer[8] & 255);
                     sectorRevision = buffer[9] & 255;
                  } else {
                     try {
                        this.dataFile.read(buffer, 0, 8, 1660346238);
                     } catch (EOFException e) {
                        return true;
                     }

                     sectorArchive = (buffer[1] & 255) + ((buffer[0] & 255) << 8);
                     sectorPart = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                     nextSector = (buffer[6] & 255) + (((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8));
                     sectorRevision = buffer[7] & 255;
                  }

                  // A header that disagrees in id, part or revision stops reuse with false.
                  if (archiveId != sectorArchive || part != sectorPart || 1939767421 * this.revision != sectorRevision) {
                     return false;
                  }

                  if (nextSector < 0 || nextSector > this.dataFile.getPosition(-178512432) / 520L) {
                     return false;
                  }
               }

               // Fresh sectors come from the end of the data stream from here on.
               if (0 == nextSector) {
                  overwrite = false;
                  nextSector = (int)((this.dataFile.getPosition(-178512432) + 519L) / 520L);
                  if (0 == nextSector) {
                     ++nextSector;
                  }

                  if (sector == nextSector) {
                     ++nextSector;
                  }
               }

               // With a large id the last part is the one where 510 bytes or fewer remain.
               if (length - written <= (archiveId > 65535 ? 510 : 512)) {
                  nextSector = 0;
               }

               int chunkSize;
               if (archiveId > 65535) {
                  buffer[0] = (byte)(archiveId >> 24);
                  buffer[1] = (byte)(archiveId >> 16);
                  buffer[2] = (byte)(archiveId >> 8);
                  buffer[3] = (byte)archiveId;
                  buffer[4] = (byte)(part >> 8);
                  buffer[5] = (byte)part;
                  buffer[6] = (byte)(nextSector >> 16);
                  buffer[7] = (byte)(nextSector >> 8);
                  buffer[8] = (byte)nextSector;
                  buffer[9] = (byte)(1939767421 * this.revision);
                  this.dataFile.seek(sector * 520);
                  this.dataFile.writeBlock(buffer, 0, 10, -703918778);
                  chunkSize = length - written;
                  if (chunkSize > 510) {
                     chunkSize = 510;
                  }

                  // Payload of up to 510 bytes directly after the 10-byte header.
                  this.dataFile.writeBlock(data, written, chunkSize, 1024194709);
                  written += chunkSize;
               } else {
                  buffer[0] = (byte)(archiveId >> 8);
                  buffer[1] = (byte)archiveId;
                  buffer[2] = (byte)(part >> 8);
                  buffer[3] = (byte)part;
                  buffer[4] = (byte)(nextSector >> 16);
                  buffer[5] = (byte)(nextSector >> 8);
                  buffer[6] = (byte)nextSector;
                  buffer[7] = (byte)(1939767421 * this.revision);
                  this.dataFile.seek(sector * 520);
                  this.dataFile.writeBlock(buffer, 0, 8, -58020803);
                  chunkSize = length - written;
                  if (chunkSize > 512) {
                     chunkSize = 512;
                  }

                  // Payload of up to 512 bytes directly after the 8-byte header.
                  this.dataFile.writeBlock(data, written, chunkSize, 615206663);
                  written += chunkSize;
               }

               // Next pass uses the pointer just stored in this sector's header.
               sector = nextSector;
               ++part;
            }

            return true;
         } catch (IOException e) {
            return false;
         }
      }
   }

   /**
    * Pops the top saved frame of the ScriptState and makes it current: the script, its two operand
    * arrays, the pc and the three local arrays are all taken from that frame. With no frames
    * saved, nothing is restored.
    */
   static final void popFrame(ScriptState state, byte guard) {
      try {
         // The frame count is stored as a product, and 0 here means the frame stack is empty.
         if (0 == state.frameCount * 1546916985) {
            if (guard <= 3) {
               return;
            }
         } else {
            // The count is lowered first and the frame at the new top index is read, so each pop
            // consumes exactly the frame the matching push stored.
            ObjectPool frame = state.frames[(state.frameCount -= 425596361) * 1546916985];
            state.script = frame.owner;
            // The instruction and int-operand arrays come from the restored script, so they always
            // belong to the script whose pc is set next.
            state.instructions = state.script.valueTypes;
            state.intOperands = state.script.intValues;
            // pc resumes from the frame's seed field.
            state.pc = 1481683301 * frame.seed;
            // The frame's slots, indexes and timestamps arrays become the object, int and long
            // locals.
            state.objectLocals = frame.slots;
            state.intLocals = frame.indexes;
            state.longLocals = frame.timestamps;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "on.ah(" + ')');
      }
   }

   /**
    * Pops four ints from the script stack and applies them to a widget: the first two go to
    * footprintX and footprintZ, and the next two, each clamped to 0 to 5, become clipFlag and
    * pickMode. It then calls on to refresh the widget and its group. Runtime failures, such as a
    * short stack, are rethrown through ErrorWrapper.wrap.
    */
   static final void applyWidgetBounds(WidgetNode widget, WidgetGroup group, ScriptState state, int guard) {
      try {
         // The stack size is lowered once, and the four values are then read at the new top index
         // and the three slots after it.
         state.intStackSize -= 1377362708;
         widget.footprintX = state.intStack[state.intStackSize * 1830323725] * 1641177223;
         widget.footprintZ = -212741729 * state.intStack[1 + state.intStackSize * 1830323725];
         int clip = state.intStack[2 + 1830323725 * state.intStackSize];
         // Clamped to 0 to 5 before narrowing to a byte: 9 becomes 5 and -2 becomes 0.
         if (clip < 0) {
            clip = 0;
         } else if (clip > 5) {
            if (guard >= 47357067) {
               throw new IllegalStateException();
            }

            clip = 5;
         }

         // Clamped the same way to 0 to 5.
         int pick = state.intStack[3 + 1830323725 * state.intStackSize];
         if (pick < 0) {
            if (guard >= 47357067) {
               while(true) {
               }
            }

            pick = 0;
         } else if (pick > 5) {
            pick = 5;
         }

         widget.clipFlag = (byte)clip;
         widget.pickMode = (byte)pick;
         // Called only after both byte fields are set, so the callee sees the new values.
         ViewRenderer.markSessionSlot(widget, 1192839345);
         NodeGroup.refreshPosition(group, widget, (byte)28);
         // processEntityClick runs only when the widget's typeCode product is 0.
         if (0 == -505187837 * widget.typeCode) {
            if (guard >= 47357067) {
               while(true) {
               }
            }

            SceneOps.processEntityClick(group, widget, false, 331050685);
         }

         // sendVarbit is sent only when the widget's stateKey product is -1 and the group is not
         // visible.
         if (892596323 * widget.stateKey == -1 && !group.visible) {
            WorldPosition.sendVarbit(1036543307 * widget.entityHashBase, 1032810545);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "on.cs(" + ')');
      }
   }

   /**
    * Pushes client.pmValue, multiplied by a fixed factor, onto the int stack. The size is updated
    * first and the value lands in the top slot, one below the new size.
    */
   static final void pushClientValue(ScriptState state, int guard) {
      try {
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.pmValue * -2140918725;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "on.uv(" + ')');
      }
   }

   /**
    * Sets ScriptOps.pendingCount to 0. Both arguments are ignored.
    */
   static final void resetFlag(ScriptState state, byte guard) {
      try {
         ScriptOps.pendingCount = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "on.abn(" + ')');
      }
   }

   /**
    * Pops an int index from the script stack and pushes state.context.values at that index onto
    * the object stack. An index outside the values array throws, and that is rethrown through
    * ErrorWrapper.wrap.
    */
   static final void pushArrayElement(ScriptState state, int guard) {
      try {
         int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         // The object stack grows first, and the value is stored one below its new size, its top
         // slot.
         state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = state.context.values[index];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "on.xk(" + ')');
      }
   }

   /**
    * Picks one of four settings presets from value, runs that preset's setup, sets or enables an
    * option on the session manager, sends a ping, and finally stores the chosen delay on info. The
    * delay is 4, 3, 2 or 1 depending on value.
    */
   static void setLevelOption(GraphicsInfo info, int value, int guard) {
      try {
         info.setIndexChecked(2, -448168050);
         int delay;
         // Thresholds are checked from the highest down, so the first that value exceeds wins. A
         // value of 6000 fails above 12020 but passes above 5005, so it runs
         // EventSink.configureDefaults and takes delay 3. A value of 2020 or less falls to the
         // last case with delay 1.
         if (value > 12020) {
            if (guard != -750468378) {
               while(true) {
               }
            }

            RenderContext2.configureDefaults((byte)50);
            delay = 4;
         } else if (value > 5005) {
            if (guard != -750468378) {
               while(true) {
               }
            }

            EventSink.configureDefaults(-2006537262);
            delay = 3;
         } else if (value > 2020) {
            if (guard != -750468378) {
               throw new IllegalStateException();
            }

            ArchiveIndex3.resetAllSettings(120679060);
            delay = 2;
         } else {
            ShapeMaskTable.resetClientState(true, -2006672606);
            delay = 1;
         }

         // If the sub-panel's flagged value is anything but 2, the option panel is set to 2 and
         // command 2 is sent. Otherwise the sub-panel option is just enabled.
         if (ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short)16265) != 2) {
            if (guard != -750468378) {
               return;
            }

            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.optionPanel, 2, 157869457);
            ComponentType.sendCommand(2, false, (byte)2);
         } else {
            ClientRuntime.sessionManager.setOptionEnabled(ClientRuntime.sessionManager.optionSubPanel, true, 529557495);
         }

         Alignment.sendClientPing((byte)-11);
         // The delay from the chosen preset is applied last, after the option change and the ping.
         info.setDelay(delay, 1076868064);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "on.p(" + ')');
      }
   }

   /**
    * Pops a string from the object stack, strips at most one recognised prefix and then at most
    * one recognised suffix, and sends the rest in a packet along with the two codes. If the rights
    * product is 0, the method may return early depending on client flags, sending nothing. Runtime
    * failures are rethrown through ErrorWrapper.wrap.
    */
   static final void sendPrefixedCommand(ScriptState state, int guard) {
      try {
         String text = (String)state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
         // The flag checks apply only when the rights product is 0. With readyFlag set and
         // flagSecond clear, nothing is sent; with flagThird set, nothing is sent either.
         if (client.rights * 524846973 == 0) {
            if (guard >= -363725431) {
               throw new IllegalStateException();
            }

            if (client.readyFlag) {
               if (guard >= -363725431) {
                  while(true) {
                  }
               }

               if (!client.flagSecond) {
                  return;
               }

               if (guard >= -363725431) {
                  while(true) {
                  }
               }
            }

            if (client.flagThird) {
               if (guard >= -363725431) {
                  throw new IllegalStateException();
               }

               return;
            }
         }

         // Matching runs on a lower-cased copy, while the cut is made on the original text, so the
         // sent text keeps its case.
         String lower = text.toLowerCase();
         int prefix = 0;
         // Prefixes are tried in a fixed order and the first match wins, with codes 0 to 11 for A
         // to L. When nothing matches, the code stays 0, the same value prefixA gives.
         if (lower.startsWith(StringDecoder.prefixA.decode(Language.English, (byte)114))) {
            prefix = 0;
            // Only the matched prefix's length is cut off the front, using the same decoded string
            // as the test.
            text = text.substring(StringDecoder.prefixA.decode(Language.English, (byte)-8).length());
         } else if (lower.startsWith(StringDecoder.prefixB.decode(Language.English, (byte)-21))) {
            prefix = 1;
            text = text.substring(StringDecoder.prefixB.decode(Language.English, (byte)-72).length());
         } else if (lower.startsWith(StringDecoder.prefixC.decode(Language.English, (byte)0))) {
            if (guard >= -363725431) {
               throw new IllegalStateException();
            }

            prefix = 2;
            text = text.substring(StringDecoder.prefixC.decode(Language.English, (byte)108).length());
         } else if (lower.startsWith(StringDecoder.prefixD.decode(Language.English, (byte)20))) {
            if (guard >= -363725431) {
               return;
            }

            prefix = 3;
            text = text.substring(StringDecoder.prefixD.decode(Language.English, (byte)106).length());
         } else if (lower.startsWith(StringDecoder.prefixE.decode(Language.English, (byte)68))) {
            prefix = 4;
            text = text.substring(StringDecoder.prefixE.decode(Language.English, (byte)4).length());
         } else if (lower.startsWith(StringDecoder.prefixF.decode(Language.English, (byte)12))) {
            if (guard >= -363725431) {
               return;
            }

            prefix = 5;
            text = text.substring(StringDecoder.prefixF.decode(Language.English, (byte)25).length());
         } else if (lower.startsWith(StringDecoder.prefixG.decode(Language.English, (byte)-43))) {
            if (guard >= -363725431) {
               throw new IllegalStateException();
            }

            prefix = 6;
            text = text.substring(StringDecoder.prefixG.decode(Language.English, (byte)42).length());
         } else if (lower.startsWith(StringDecoder.prefixH.decode(Language.English, (byte)16))) {
            if (guard >= -363725431) {
               return;
            }

            prefix = 7;
            text = text.substring(StringDecoder.prefixH.decode(Language.English, (byte)-33).length());
         } else if (lower.startsWith(StringDecoder.prefixI.decode(Language.English, (byte)61))) {
            if (guard >= -363725431) {
               throw new IllegalStateException();
            }

            prefix = 8;
            text = text.substring(StringDecoder.prefixI.decode(Language.English, (byte)-71).length());
         } else if (lower.startsWith(StringDecoder.prefixJ.decode(Language.English, (byte)68))) {
            if (guard >= -363725431) {
               throw new IllegalStateException();
            }

            prefix = 9;
            text = text.substring(StringDecoder.prefixJ.decode(Language.English, (byte)-41).length());
         } else if (lower.startsWith(StringDecoder.prefixK.decode(Language.English, (byte)36))) {
            if (guard >= -363725431) {
               throw new IllegalStateException();
            }

            prefix = 10;
            text = text.substring(StringDecoder.prefixK.decode(Language.English, (byte)14).length());
         } else if (lower.startsWith(StringDecoder.prefixL.decode(Language.English, (byte)16))) {
            if (guard >= -363725431) {
               return;
            }

            prefix = 11;
            text = text.substring(StringDecoder.prefixL.decode(Language.English, (byte)-77).length());
         } else if (Language.English != BuildFlags.textSource) {
            if (guard >= -363725431) {
               while(true) {
               }
            }

            if (lower.startsWith(StringDecoder.prefixA.decode(BuildFlags.textSource, (byte)34))) {
               if (guard >= -363725431) {
                  throw new IllegalStateException();
               }

               prefix = 0;
               text = text.substring(StringDecoder.prefixA.decode(BuildFlags.textSource, (byte)-10).length());
            } else if (lower.startsWith(StringDecoder.prefixB.decode(BuildFlags.textSource, (byte)14))) {
               if (guard >= -363725431) {
                  throw new IllegalStateException();
               }

               prefix = 1;
               text = text.substring(StringDecoder.prefixB.decode(BuildFlags.textSource, (byte)88).length());
            } else if (lower.startsWith(StringDecoder.prefixC.decode(BuildFlags.textSource, (byte)54))) {
               prefix = 2;
               text = text.substring(StringDecoder.prefixC.decode(BuildFlags.textSource, (byte)59).length());
            } else if (lower.startsWith(StringDecoder.prefixD.decode(BuildFlags.textSource, (byte)-22))) {
               if (guard >= -363725431) {
                  while(true) {
                  }
               }

               prefix = 3;
               text = text.substring(StringDecoder.prefixD.decode(BuildFlags.textSource, (byte)32).length());
            } else if (lower.startsWith(StringDecoder.prefixE.decode(BuildFlags.textSource, (byte)-87))) {
               if (guard >= -363725431) {
                  return;
               }

               prefix = 4;
               text = text.substring(StringDecoder.prefixE.decode(BuildFlags.textSource, (byte)2).length());
            } else if (lower.startsWith(StringDecoder.prefixF.decode(BuildFlags.textSource, (byte)-53))) {
               if (guard >= -363725431) {
                  while(true) {
                  }
               }

               prefix = 5;
               text = text.substring(StringDecoder.prefixF.decode(BuildFlags.textSource, (byte)46).length());
            } else if (lower.startsWith(StringDecoder.prefixG.decode(BuildFlags.textSource, (byte)36))) {
               prefix = 6;
               text = text.substring(StringDecoder.prefixG.decode(BuildFlags.textSource, (byte)35).length());
            } else if (lower.startsWith(StringDecoder.prefixH.decode(BuildFlags.textSource, (byte)109))) {
               if (guard >= -363725431) {
                  return;
               }

               prefix = 7;
               text = text.substring(StringDecoder.prefixH.decode(BuildFlags.textSource, (byte)-11).length());
            } else if (lower.startsWith(StringDecoder.prefixI.decode(BuildFlags.textSource, (byte)-27))) {
               prefix = 8;
               text = text.substring(StringDecoder.prefixI.decode(BuildFlags.textSource, (byte)18).length());
            } else if (lower.startsWith(StringDecoder.prefixJ.decode(BuildFlags.textSource, (byte)-65))) {
               prefix = 9;
               text = text.substring(StringDecoder.prefixJ.decode(BuildFlags.textSource, (byte)-11).length());
            } else if (lower.startsWith(StringDecoder.prefixK.decode(BuildFlags.textSource, (byte)42))) {
               if (guard >= -363725431) {
                  throw new IllegalStateException();
               }

               prefix = 10;
               text = text.substring(StringDecoder.prefixK.decode(BuildFlags.textSource, (byte)74).length());
            } else if (lower.startsWith(StringDecoder.prefixL.decode(BuildFlags.textSource, (byte)18))) {
               if (guard >= -363725431) {
                  throw new IllegalStateException();
               }

               prefix = 11;
               text = text.substring(StringDecoder.prefixL.decode(BuildFlags.textSource, (byte)0).length());
            }
         }

         // Lower-cased again because the prefix may have been cut off, so the suffix test sees the
         // text that follows it.
         String lowerRest = text.toLowerCase();
         int suffix = 0;
         // Suffix codes run 1 to 5 for A to E, and 0 means no suffix, so unlike the prefix an
         // unmatched suffix has a code of its own.
         if (lowerRest.startsWith(StringDecoder.suffixA.decode(Language.English, (byte)8))) {
            if (guard >= -363725431) {
               return;
            }

            suffix = 1;
            text = text.substring(StringDecoder.suffixA.decode(Language.English, (byte)36).length());
         } else if (lowerRest.startsWith(StringDecoder.suffixB.decode(Language.English, (byte)3))) {
            if (guard >= -363725431) {
               return;
            }

            suffix = 2;
            text = text.substring(StringDecoder.suffixB.decode(Language.English, (byte)52).length());
         } else if (lowerRest.startsWith(StringDecoder.suffixC.decode(Language.English, (byte)61))) {
            if (guard >= -363725431) {
               throw new IllegalStateException();
            }

            suffix = 3;
            text = text.substring(StringDecoder.suffixC.decode(Language.English, (byte)-20).length());
         } else if (lowerRest.startsWith(StringDecoder.suffixD.decode(Language.English, (byte)-16))) {
            if (guard >= -363725431) {
               while(true) {
               }
            }

            suffix = 4;
            text = text.substring(StringDecoder.suffixD.decode(Language.English, (byte)52).length());
         } else if (lowerRest.startsWith(StringDecoder.suffixE.decode(Language.English, (byte)-78))) {
            if (guard >= -363725431) {
               while(true) {
               }
            }

            suffix = 5;
            text = text.substring(StringDecoder.suffixE.decode(Language.English, (byte)-8).length());
         } else if (Language.English != BuildFlags.textSource) {
            if (guard >= -363725431) {
               return;
            }

            if (lowerRest.startsWith(StringDecoder.suffixA.decode(BuildFlags.textSource, (byte)90))) {
               if (guard >= -363725431) {
                  throw new IllegalStateException();
               }

               suffix = 1;
               text = text.substring(StringDecoder.suffixA.decode(BuildFlags.textSource, (byte)63).length());
            } else if (lowerRest.startsWith(StringDecoder.suffixB.decode(BuildFlags.textSource, (byte)23))) {
               suffix = 2;
               text = text.substring(StringDecoder.suffixB.decode(BuildFlags.textSource, (byte)45).length());
            } else if (lowerRest.startsWith(StringDecoder.suffixC.decode(BuildFlags.textSource, (byte)-34))) {
               suffix = 3;
               text = text.substring(StringDecoder.suffixC.decode(BuildFlags.textSource, (byte)-77).length());
            } else if (lowerRest.startsWith(StringDecoder.suffixD.decode(BuildFlags.textSource, (byte)-65))) {
               if (guard >= -363725431) {
                  while(true) {
                  }
               }

               suffix = 4;
               text = text.substring(StringDecoder.suffixD.decode(BuildFlags.textSource, (byte)-63).length());
            } else if (lowerRest.startsWith(StringDecoder.suffixE.decode(BuildFlags.textSource, (byte)-45))) {
               if (guard >= -363725431) {
                  while(true) {
                  }
               }

               suffix = 5;
               text = text.substring(StringDecoder.suffixE.decode(BuildFlags.textSource, (byte)-88).length());
            }
         }

         // The connection comes from StateHolder.selectPanel, and its cipher is passed to the new
         // packet.
         ConnectionManager connection = StateHolder.selectPanel(-219288350);
         OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind86, connection.cipher, 366866463);
         // A 0 byte is written first to hold the length, which is filled in once the body size is
         // known.
         packet.buffer.writeByte(0, -272021298);
         // Position just after the length byte, so the difference computed below counts only the
         // body.
         int start = -469647615 * packet.buffer.position;
         // Body order: prefix code, suffix code, then the remaining text.
         packet.buffer.writeByte(prefix, 290707910);
         packet.buffer.writeByte(suffix, -1898297875);
         // The text is written with a 1024 limit passed to FrameEncoder.writeString.
         FrameEncoder.writeString(packet.buffer, text, (short)1024);
         // Body length in bytes. For example, two code bytes plus a string taking 12 bytes give
         // 14.
         packet.buffer.writeLengthByte(packet.buffer.position * -469647615 - start, 1831425909);
         // The finished packet is queued on the same connection whose cipher it was built with.
         connection.enqueueBuffer(packet, (byte)-73);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "on.acn(" + ')');
      }
   }

   /**
    * Pops a widget id from the int stack, looks the widget up with OpcodeMapper.getCachedEntry,
    * and pushes its translucency, multiplied by a fixed factor, back onto the int stack. A failed
    * lookup or a short stack is rethrown through ErrorWrapper.wrap.
    */
   static final void pushWidgetField(ScriptState state, byte guard) {
      try {
         // The id is popped by lowering the stack size and reading the slot at the new top index.
         WidgetNode widget = OpcodeMapper.getCachedEntry(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (short)-22843);
         // The size is raised again and the result is written one below it, so the value takes the
         // id's slot.
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 2075525433 * widget.translucency;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "on.rq(" + ')');
      }
   }
}
