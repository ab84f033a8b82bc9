/*
 * CacheKey is a seven-field value key that uses the Spanned methods as a hash and an equality
 * test. Both start and end fold the fields through a CRC-64 table into a long. Both overlaps and
 * contains report whether another CacheKey holds the same field values. Each field is read
 * multiplied by a fixed per-field constant, and both sides of every comparison use the same
 * constant. Two static senders build packets through ResourceCache4 and queue them on a
 * ConnectionManager: one carries a name, the other a batch of stat deltas, position, camera flag
 * and session info.
 */
package unnamed;

public class CacheKey implements Spanned {
   /**
    * These seven fields are the whole identity of a key; start, end, overlaps and contains all
    * read exactly these, so a new field must be added to all four.
    */
   int id;
   boolean flag;
   int level;
   int value;
   int slot;
   int rank;
   int hashA;

   // CRC-64 over the key fields
   @Override
   public long start() {
      try {
         // The table comes from ByteBuffer2 and crc starts at all ones (-1). Each step shifts crc
         // right by one byte and XORs in the table entry indexed by the low byte of crc XOR the
         // next input byte.
         long[] table = ByteBuffer2.crc64Table;
         long crc = -1L;
         // Only the low byte of id, level and slot enters the checksum, plus flag as 0 or 1. hashA
         // gives two bytes and value and rank four bytes each, most significant first. With crc at
         // -1 the first index is 255 XOR the scaled id's low byte, so a low byte of 0 selects
         // entry 255.
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(-1923966701 * this.id)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(892610451 * this.hashA >> 8)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(892610451 * this.hashA)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(2135998215 * this.value >> 24)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(2135998215 * this.value >> 16)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(2135998215 * this.value >> 8)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(2135998215 * this.value)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(528351473 * this.level)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.rank * 268907321 >> 24)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(268907321 * this.rank >> 16)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.rank * 268907321 >> 8)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(268907321 * this.rank)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(1617909045 * this.slot)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.flag?1:0)) & 255L)];
         // No final XOR is applied and the running register is returned as is; end repeats this
         // exact sequence, so changing one method without the other makes start and end disagree.
         return crc;
      } catch (RuntimeException ex) {
         // Any runtime failure is rethrown through ErrorWrapper.wrapException with a short tag
         // string; most methods below follow the same pattern.
         throw ErrorWrapper.wrapException(ex, "vs.n(" + ')');
      }
   }

   /**
    * Fields stay at their Java defaults (0 and false); callers assign them directly, since they
    * are package-private.
    */
   CacheKey() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vs.<init>(" + ')');
      }
   }

   @Override
   public boolean overlaps(Spanned span) {
      try {
         // instanceof is false for null, so null and any non-CacheKey give false.
         if(!(span instanceof CacheKey)) {
            return false;
         } else {
            CacheKey cacheKey = (CacheKey)span;
            // Each of the six constants is odd, so multiplying by it is a one-to-one map on int:
            // equal scaled values mean equal raw values. Fields are checked in the order id,
            // hashA, value, level, rank, slot, flag, and the first mismatch returns false.
            if(-1923966701 * cacheKey.id != this.id * -1923966701) {
               return false;
            } else if(892610451 * cacheKey.hashA != 892610451 * this.hashA) {
               return false;
            } else if(cacheKey.value * 2135998215 != this.value * 2135998215) {
               return false;
            } else if(cacheKey.level * 528351473 != 528351473 * this.level) {
               return false;
            } else if(cacheKey.rank * 268907321 != 268907321 * this.rank) {
               return false;
            } else if(cacheKey.slot * 1617909045 != 1617909045 * this.slot) {
               return false;
            } else if(cacheKey.flag != this.flag) {
               return false;
            } else {
               return true;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vs.k(" + ')');
      }
   }

   @Override
   public boolean contains(Spanned span) {
      // Applies the same seven-field equality as overlaps but without error wrapping, so for two
      // CacheKeys the two methods give the same answer.
      if(!(span instanceof CacheKey)) {
         return false;
      } else {
         CacheKey key = (CacheKey)span;
         if(key.id * -1923966701 != -1923966701 * this.id) {
            return false;
         } else if(892610451 * key.hashA != this.hashA * 892610451) {
            return false;
         } else if(key.value * 2135998215 != this.value * 2135998215) {
            return false;
         } else if(key.level * 528351473 != this.level * 528351473) {
            return false;
         } else if(key.rank * 268907321 != this.rank * 268907321) {
            return false;
         } else if(key.slot * 1617909045 != this.slot * 1617909045) {
            return false;
         } else if(key.flag != this.flag) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public long end() {
      // Recomputes the checksum of start step for step without the try/catch, so start() and end()
      // return the same value for a given key.
      long[] table = ByteBuffer2.crc64Table;
      long crc = -1L;
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(-1923966701 * this.id)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(892610451 * this.hashA >> 8)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(892610451 * this.hashA)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(2135998215 * this.value >> 24)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(2135998215 * this.value >> 16)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(2135998215 * this.value >> 8)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(2135998215 * this.value)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(528351473 * this.level)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.rank * 268907321 >> 24)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(268907321 * this.rank >> 16)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.rank * 268907321 >> 8)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(268907321 * this.rank)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(1617909045 * this.slot)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.flag?1:0)) & 255L)];
      return crc;
   }

   public static final void sendNameRequest(String targetName, int check) {
      try {
         // When PaletteRenderer.renderers is null nothing is sent; check only decides whether that
         // case returns quietly (498329333) or throws IllegalStateException.
         if(null == PaletteRenderer.renderers) {
            if(check != 498329333) {
               throw new IllegalStateException();
            }
         } else {
            ConnectionManager cm = StateHolder.selectPanel(575848888);
            OutgoingPacket pkt = ResourceCache4.createPacketBuffer(ValueKind.kind45, cm.cipher, 1475521853);
            // The size byte from ByteBuffer2.stringSize must be written before the string itself,
            // and the packet is queued only after both are in place.
            pkt.buffer.writeByte(ByteBuffer2.stringSize(targetName), -900721076);
            pkt.buffer.writeString(targetName, -307243381);
            cm.enqueueBuffer(pkt, (byte)-29);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vs.kq(" + ')');
      }
   }

   /**
    * Runs in a fixed order: reset Entity2, encode both NativeProbe states, then queue at most one
    * packet of each kind (stats, position, camera flag, session info), each under its own
    * condition. With flag other than -1066076193 several branches throw IllegalStateException or
    * return early.
    */
   public static void sendUpdates(int flag) {
      try {
         Entity2.reset((byte)3);
         NativeProbe.stateA.encodeUpdates((byte)51);
         NativeProbe.stateB.encodeUpdates((byte)69);
         // The stat packet is built only when there are stat sources. It holds a short derived
         // from client.statCount, then for each source a one-byte code and a three-byte delta.
         if(client.statCount * -2072493237 > 0) {
            if(flag != -1066076193) {
               return;
            }

            OutgoingPacket ep = ResourceCache4.createPacketBuffer(ValueKind.kind24, client.io.cipher, 740127826);
            ep.buffer.writeShort(client.statCount * 299961644, -240510473);

            for(int i = 0; i < client.statCount * -2072493237; ++i) {
               if(flag != -1066076193) {
                  throw new IllegalStateException();
               }

               StatSource stat = client.statSources[i];
               // diff is this source's timestamp minus a value derived from NativeProbe.lastSum.
               // The next line rewrites lastSum from the same timestamp, so the delta must be
               // taken before that update.
               long diff = stat.getTimestamp(-1980072248) - -4546537856452984887L * NativeProbe.lastSum;
               // the delta is sent as a 24-bit value
               if(diff > 16777215L) {
                  // For example, a gap of 20000000 is sent as 16777215 (2^24 - 1).
                  diff = 16777215L;
               }

               NativeProbe.lastSum = stat.getTimestamp(-1980072248) * -586373895685191047L;
               ep.buffer.writeByte(stat.getCode((byte)-83), 225918066);
               ep.buffer.writeMedium((int)diff, 345896878);
            }

            client.io.enqueueBuffer(ep, (byte)64);
         }

         // pendingDelay is reduced on every call while its scaled value is positive, and it gates
         // the position packet below.
         if(855084805 * NativeProbe.pendingDelay > 0) {
            if(flag != -1066076193) {
               throw new IllegalStateException();
            }

            NativeProbe.pendingDelay -= -201857587;
         }

         if(client.positionChanged) {
            if(flag != -1066076193) {
               throw new IllegalStateException();
            }

            // A changed position goes out only once the delay has run out. The delay is then
            // rearmed and positionChanged cleared, so a change during the delay stays pending in
            // positionChanged. Coordinates are shifted right by 3, so positionX 1000 is sent as
            // 125.
            if(855084805 * NativeProbe.pendingDelay <= 0) {
               if(flag != -1066076193) {
                  throw new IllegalStateException();
               }

               NativeProbe.pendingDelay = 257815556;
               client.positionChanged = false;
               OutgoingPacket cam = ResourceCache4.createPacketBuffer(ValueKind.kind33, client.io.cipher, -853384496);
               cam.buffer.writeMixedShort(client.positionX >> 3, 1901980046);
               cam.buffer.writeReversedShort(client.positionY >> 3, -1562943132);
               client.io.enqueueBuffer(cam, (byte)3);
            }
         }

         // The camera packet is sent only when CameraHelper.enabled differs from the last value
         // sent, as one byte of 1 or 0. lastEnabled is updated first, so the same state is not
         // sent twice.
         if(NativeProbe.lastEnabled != CameraHelper.enabled) {
            if(flag != -1066076193) {
               while(true) {
               }
            }

            NativeProbe.lastEnabled = CameraHelper.enabled;
            OutgoingPacket pkt = ResourceCache4.createPacketBuffer(ValueKind.kind94, client.io.cipher, -1428518257);
            BitBuffer flagBuf = pkt.buffer;
            int flagValue;
            if(CameraHelper.enabled) {
               if(flag != -1066076193) {
                  return;
               }

               flagValue = 1;
            } else {
               flagValue = 0;
            }

            flagBuf.writeByte(flagValue, -1987906730);
            client.io.enqueueBuffer(pkt, (byte)44);
         }

         // Session info is sent once, because infoSent is set after queuing. A zero placeholder
         // byte is written, start records the position after it, and sessionManager's encoded
         // bytes are appended. writeLengthByte then records the distance from start, so copying 40
         // bytes records 40.
         if(!client.infoSent) {
            if(flag != -1066076193) {
               throw new IllegalStateException();
            }

            OutgoingPacket mapUpdate = ResourceCache4.createPacketBuffer(ValueKind.kind39, client.io.cipher, 1810468046);
            mapUpdate.buffer.writeByte(0, -223524513);
            int start = mapUpdate.buffer.position * -469647615;
            ByteBuffer2 info = ClientRuntime.sessionManager.encode((byte)25);
            mapUpdate.buffer.writeBytes(info.data, 0, info.position * -469647615, 2056856663);
            mapUpdate.buffer.writeLengthByte(mapUpdate.buffer.position * -469647615 - start, 1831425909);
            client.io.enqueueBuffer(mapUpdate, (byte)57);
            client.infoSent = true;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vs.o(" + ')');
      }
   }
}
