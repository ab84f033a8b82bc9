/*
 * Combines two record shapes with several static client routines. The sound side reads a short,
 * discards a byte, may skip a long, and later passes the short to SoundBank.applyValue. The
 * definition side is filled by an opcode loop that stops at opcode 0. Its model is then loaded,
 * expanded, optionally mirrored, rotated and cached through store, under a key built from model
 * id, scale, tint and render context. The static routines pop and push script stack values, decode
 * per-NPC update blocks from the client's incoming bit buffer, reset login state, and reuse pooled
 * objects while holding the pool lock.
 */
package unnamed;

/**
 * Reads an unsigned short plus trailing fields and applies only that short value to a SoundBank.
 * Also serves as a definition entry holding a model reference, decoded from an opcode stream,
 * with cached model loading.
 */
public class ValueEntry extends SoundEntry {
   SoundManager manager;
   int value;

	public int modelId;
	/**
	 * Stored times -569194561; reads multiply by -661313473.
	 */
	public int variant;
	public boolean enabled = false;
	CacheHolder2 store;

   @Override
   void decode(ByteBuffer2 buffer) {
      this.value = buffer.readUnsignedShort(-1967463183) * 1578173937;
      // The byte after the short is read and discarded. It still has to be consumed so that the
      // marker byte lines up.
      buffer.readUByte((byte)37);
      if(buffer.readUByte((byte)21) != 255) {
         // not the marker byte: step back and skip the full value
         buffer.position -= -377536255;
         // The long is read only to move the buffer past it, and its value is thrown away. The
         // three other readers use exactly the same layout, so the buffer always ends at the next
         // record whichever reader is used.
         buffer.readLongSplit((byte)25);
      }

   }

   @Override
   void read(ByteBuffer2 buffer, int guard) {
      try {
         this.value = buffer.readUnsignedShort(-1967463183) * 1578173937;
         buffer.readUByte((byte)73);
         if(buffer.readUByte((byte)96) != 255) {
            if(guard >= 1531116771) {
               while(true) {
               }
            }

            buffer.position -= -377536255;
            buffer.readLongSplit((byte)6);
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, ("aip.n(" + ')'));
      }
   }

   @Override
   void apply(SoundBank bank) {
      // value carries meaning only after one of the four readers has run. Otherwise the
      // constructor's initial value is what gets passed.
      bank.applyValue(this.value * -1322169583, (byte)98);
   }

   @Override
   void parse(ByteBuffer2 buffer) {
      this.value = buffer.readUnsignedShort(-1967463183) * 1578173937;
      buffer.readUByte((byte)44);
      if(buffer.readUByte((byte)122) != 255) {
         buffer.position -= -377536255;
         buffer.readLongSplit((byte)70);
      }

   }

   @Override
   void load(ByteBuffer2 buffer) {
      this.value = buffer.readUnsignedShort(-1967463183) * 1578173937;
      buffer.readUByte((byte)61);
      if(buffer.readUByte((byte)110) != 255) {
         buffer.position -= -377536255;
         buffer.readLongSplit((byte)-28);
      }

   }

   @Override
   void apply(SoundBank bank, byte guard) {
      try {
         bank.applyValue(this.value * -1322169583, (byte)8);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, ("aip.k(" + ')'));
      }
   }

   ValueEntry(SoundManager manager) {
      try {
         this.manager = manager;
         this.value = -1578173937;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, ("aip.<init>(" + ')'));
      }
   }

   /**
    * Takes an index from the int stack and writes one int result back. The result is the
    * activeFlag of infoList[index] when listState is 2 and the index is below contactCount. In
    * every other case the result is 0.
    */
   static final void pushPlayerVar(ScriptState state, int guard) {
      try {
         int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         if(-14499925 * client.listState == 2) {
            if(guard == -84319415) {
               while(true) {
               }
            }

            if(index < -632496377 * client.contactCount) {
               if(guard == -84319415) {
                  while(true) {
                  }
               }

               state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.infoList[index].activeFlag * -1925180253;
               return;
            }
         }

         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, ("aip.vl(" + ')'));
      }
   }

	/**
	 * Opcode 1 reads a four-byte model id. Opcode 2 reads a signed short into variant. Opcode 3
	 * sets enabled and reads nothing. Opcode 4 resets modelId to its default and reads nothing.
	 * Any other opcode reads nothing, so the byte after it is taken as the next opcode.
	 */
	void readOpcode(ByteBuffer2 reader, int opcode) {
        if (opcode == 1) {
            modelId = reader.readInt(-601412806) * 1262742745;
        } else if (opcode == 2) {
            variant = reader.readSignedShort((byte) 75) * -569194561;
        } else if (opcode == 3) {
            enabled = true;
        } else if (4 == opcode) {
            modelId = -1262742745;
        }
    }
	/**
	 * Reads one unsigned-byte opcode at a time and dispatches it, until the 0 terminator, which is
	 * consumed but not dispatched. An empty definition is therefore the single byte 0.
	 */
	void readOpcodes(ByteBuffer2 reader, int unused) {
        try {
            while (true) {
                int opcode = reader.readUnsignedByte((byte) 126);
                if (0 == opcode) {
                    break;
                }

                // readOpcodeChecked receives a mode above its threshold here, so every opcode
                // branch reaches its assignment.
                readOpcodeChecked(reader, opcode, 1965259701);
            }
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "vk.n()");
        }
    }
	/**
	 * Uses the same opcode table as readOpcode. readOpcodes and readUntilEnd both pass mode values
	 * above the threshold tested here, so for them every branch reaches its assignment or read.
	 */
	void readOpcodeChecked(ByteBuffer2 reader, int opcode, int mode) {
        try {
            if (opcode == 1) {
                modelId = reader.readInt(-601412806) * 1262742745;
            } else if (opcode == 2) {
                if (mode <= -534876803) {
                    return;
                }

                variant = reader.readSignedShort((byte) 115) * -569194561;
            } else if (opcode == 3) {
                if (mode <= -534876803) {
                    return;
                }

                enabled = true;
            } else if (4 == opcode) {
                if (mode <= -534876803) {
                    while (true) {}
                }

                modelId = -1262742745;
            }
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "vk.k()");
        }
    }
	/**
	 * Builds the cache key and returns the cached entry if there is one. Otherwise it checks that
	 * the model file is loaded, decodes it into a canvas, transforms the canvas, converts it with
	 * ctx, and caches a non-null result under the key.
	 */
	public CacheEntry loadModelChecked(RenderContext ctx, int scale, boolean tintFlag, byte mode) {
        try {
            // The key takes the model id term in the low bits, the scale shifted left by 16, bit
            // 18 for tintFlag, and the context term from bit 19 upward. For example, an id term of
            // 5, scale 2, tint set and a context term of 1 give 5 | 0x20000 | 0x40000 | 0x80000 =
            // 0xE0005.
            int key = (modelId * 2083902313) | (scale << 16);
            if (tintFlag) {
                if (mode <= 10) {
                    throw new IllegalStateException();
                }

                key |= 1 << 18;
            }

            key |= (-1836112165 * ctx.contextId) << 19;
            // getValueAndTouch also marks the entry as recently used. A hit is returned unchanged,
            // so the decode and transform steps run once per distinct key.
            CacheEntry cached = (CacheEntry) store.indexCache.getValueAndTouch(key);
            if (null != cached) {
                if (mode <= 10) {
                    while (true) {}
                }

                return cached;
            }

            // Returns null when loadSingleFile reports false. Nothing is cached in that case, so a
            // later call with the same key tries again.
            if (!store.fallbackStore.loadSingleFile(2083902313 * modelId, -277492232)) {
                if (mode <= 10) {
                    while (true) {}
                }

                return null;
            }

            AbstractCanvas decoded = SpriteDecoder.loadSprite(store.fallbackStore, 2083902313 * modelId, 0);
            if (decoded != null) {
                if (mode <= 10) {
                    throw new IllegalStateException();
                }

                // expandToCanvas runs before the optional mirrorTopBottom and the scale passes.
                // turnClockwise runs once per unit of scale, and a scale of 0 skips it.
                decoded.expandToCanvas();
                if (tintFlag) {
                    decoded.mirrorTopBottom();
                }

                for (int i = 0; i < scale; i++) {
                    if (mode <= 10) {
                        throw new IllegalStateException();
                    }

                    decoded.turnClockwise();
                }
            }

            // toCacheEntry is called even when decoded is null. Only a non-null result is stored,
            // so a null result is rebuilt on the next call.
            CacheEntry result = ctx.toCacheEntry(decoded, true);
            if (result != null) {
                store.indexCache.putEntry(result, key);
            }

            return result;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "vk.d()");
        }
    }

    /**
     * Runs the same file check that gates the loaders, so true means a loader will get past that
     * check for this modelId.
     */
    public boolean isAvailable(int pad) {
        try {
            return store.fallbackStore.loadSingleFile(modelId * 2083902313, -277492232);
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "vk.b()");
        }
    }

    /**
     * Uses the same key, cache lookup and build steps as loadModelChecked, without the mode
     * argument. All four loaders share store.indexCache, so an entry built by one is returned by
     * any of the others for equal arguments.
     */
    public CacheEntry loadModel(RenderContext ctx, int scale, boolean tintFlag) {
        int key = (modelId * 2083902313) | (scale << 16);
        if (tintFlag) {
            key |= 1 << 18;
        }

        key |= (-1836112165 * ctx.contextId) << 19;
        CacheEntry cached = (CacheEntry) store.indexCache.getValueAndTouch(key);
        if (null != cached) {
            return cached;
        }

        if (!store.fallbackStore.loadSingleFile(2083902313 * modelId, -277492232)) {
            return null;
        }

        AbstractCanvas decoded = SpriteDecoder.loadSprite(store.fallbackStore, 2083902313 * modelId, 0);
        if (decoded != null) {
            decoded.expandToCanvas();
            if (tintFlag) {
                decoded.mirrorTopBottom();
            }

            for (int i = 0; i < scale; i++) {
                decoded.turnClockwise();
            }
        }

        CacheEntry result = ctx.toCacheEntry(decoded, true);
        if (result != null) {
            store.indexCache.putEntry(result, key);
        }

        return result;
    }

    /**
     * Same steps and key as loadModel, and returns the same cached entry for equal arguments.
     */
    public CacheEntry loadModelAlt(RenderContext ctx, int scale, boolean tintFlag) {
        int key = (modelId * 2083902313) | (scale << 16);
        if (tintFlag) {
            key |= 1 << 18;
        }

        key |= (-1836112165 * ctx.contextId) << 19;
        CacheEntry cached = (CacheEntry) store.indexCache.getValueAndTouch(key);
        if (null != cached) {
            return cached;
        }

        if (!store.fallbackStore.loadSingleFile(2083902313 * modelId, -277492232)) {
            return null;
        }

        AbstractCanvas decoded = SpriteDecoder.loadSprite(store.fallbackStore, 2083902313 * modelId, 0);
        if (decoded != null) {
            decoded.expandToCanvas();
            if (tintFlag) {
                decoded.mirrorTopBottom();
            }

            for (int i = 0; i < scale; i++) {
                decoded.turnClockwise();
            }
        }

        CacheEntry result = ctx.toCacheEntry(decoded, true);
        if (result != null) {
            store.indexCache.putEntry(result, key);
        }

        return result;
    }

    /**
     * Same steps and key as loadModel, and returns the same cached entry for equal arguments.
     */
    public CacheEntry loadModelBackup(RenderContext ctx, int scale, boolean tintFlag) {
        int key = (modelId * 2083902313) | (scale << 16);
        if (tintFlag) {
            key |= 1 << 18;
        }

        key |= (-1836112165 * ctx.contextId) << 19;
        CacheEntry cached = (CacheEntry) store.indexCache.getValueAndTouch(key);
        if (null != cached) {
            return cached;
        }

        if (!store.fallbackStore.loadSingleFile(2083902313 * modelId, -277492232)) {
            return null;
        }

        AbstractCanvas decoded = SpriteDecoder.loadSprite(store.fallbackStore, 2083902313 * modelId, 0);
        if (decoded != null) {
            decoded.expandToCanvas();
            if (tintFlag) {
                decoded.mirrorTopBottom();
            }

            for (int i = 0; i < scale; i++) {
                decoded.turnClockwise();
            }
        }

        CacheEntry result = ctx.toCacheEntry(decoded, true);
        if (result != null) {
            store.indexCache.putEntry(result, key);
        }

        return result;
    }

	/**
	 * manager and store are left null here. store must be set before isAvailable or any loader
	 * runs, since each of them dereferences it.
	 */
	ValueEntry() {
        try {
            enabled = false;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "vk.<init>()");
        }
    }
	/**
	 * The same zero-terminated opcode loop as readOpcodes, but without rewrapping exceptions.
	 */
	void readUntilEnd(ByteBuffer2 reader) {
        while (true) {
            int op = reader.readUnsignedByte((byte) 18);
            if (0 == op) {
                break;
            }

            readOpcodeChecked(reader, op, 637369338);
        }

    }
	/**
	 * The same opcode table as readOpcode. Opcodes without a payload read nothing.
	 */
	void readOpcodeSimple(ByteBuffer2 reader, int op) {
        if (op == 1) {
            modelId = reader.readInt(-601412806) * 1262742745;
        } else if (op == 2) {
            variant = reader.readSignedShort((byte) 70) * -569194561;
        } else if (op == 3) {
            enabled = true;
        } else if (4 == op) {
            modelId = -1262742745;
        }

    }

	/**
	 * Applies incremental update blocks to each listed actor, selected by mask bits.
	 */
	static final void decodePlayerUpdates(int mode) {
        try {
            // Every block reads from this one shared buffer in sequence, so for each listed NPC
            // this method must consume exactly the bytes written for it.
            BitBuffer decoder = client.io.inBuffer;
            // One update block per entry of updatedNpcIndices, in list order. Each cache entry's value
            // is cast to Npc.
            for (int idx = 0; idx < client.updatedNpcCount * 2144825379; idx++) {
                int actorId = client.updatedNpcIndices[idx];
                Npc actor = (Npc) ((CacheNode) client.npcTable.get(actorId)).value;
                // The mask can grow to four bytes. Bit 4 of the first byte adds a second byte at
                // bits 8-15, bit 1024 of the result adds a third at bits 16-23, and bit 131072
                // adds a fourth at bits 24-31. For example, a first byte of 0x04 followed by 0x04
                // gives 0x404, so a third byte is read.
                int bits = decoder.readUnsignedByte((byte) 26);
                if ((bits & 4) != 0) {
                    bits += decoder.readUnsignedByte((byte) 31) << 8;
                }

                if (0 != (bits & 1024)) {
                    if (mode != -258385790) {
                        return;
                    }

                    int part = decoder.readUnsignedByte((byte) 83);
                    bits += part << 16;
                }

                if (0 != (bits & 131072)) {
                    int part = decoder.readUnsignedByte((byte) 103);
                    bits += part << 24;
                }

                // The blocks are read in this fixed order of mask tests. Each one consumes bytes
                // from the shared buffer, so reordering or skipping any of them would shift every
                // later field.
                if (0 != (bits & 64)) {
                    int p0 = decoder.readUnsignedShort((byte) 1);
                    int p1 = decoder.readUnsignedSmart(-1198737806);
                    // 65535 in the first short means no entry and is turned into -1.
                    if (p0 == '\uffff') {
                        if (mode != -258385790) {
                            throw new IllegalStateException();
                        }

                        p0 = -1;
                    }

                    // The control byte packs three fields: bits 0-2 are the letter, bits 3-6 the
                    // shadow (where 15 becomes -1), and bit 7 is burn. For example, 0xF9 gives
                    // letter 1, shadow 15 and so -1, and burn true.
                    int control = decoder.readUnsignedByteAdd(-1161037211);
                    int letter = control & 7;
                    int shadow = (control >> 3) & 15;
                    if (15 == shadow) {
                        if (mode != -258385790) {
                            return;
                        }

                        shadow = -1;
                    }

                    boolean burn;
                    if (1 == ((control >> 7) & 1)) {
                        if (mode != -258385790) {
                            return;
                        }

                        burn = true;
                    } else {
                        burn = false;
                    }

                    // The sixth argument selects the slot: 0 here, and 1, 2 and 3 in the blocks
                    // for masks 512, 33554432 and 16777216. Those blocks read the same fields with
                    // different byte transforms.
                    actor.setAnimationSlot(p0, p1, letter, shadow, burn, 0, -427139834);
                }

                // Target values arrive relative to the actor's first path tile and become absolute
                // by adding pathXs[0] or pathYs[0]. Both origin cycles are shifted by
                // client.originOffset.
                if ((bits & 32768) != 0) {
                    if (mode != -258385790) {
                        throw new IllegalStateException();
                    }

                    actor.moveStartX = decoder.readByteAdd(-542406950) * -978482103;
                    actor.moveStartY = decoder.readByteAdd(684249403) * -737746417;
                    actor.moveEndX = decoder.readByteSub(634425213) * -1809100197;
                    actor.moveEndY = decoder.readByteNeg(2062297880) * 319663201;
                    // Each cycle is the offset read from the buffer plus the current client.cycle
                    // term. For example, an offset of 10 with that term at 500 gives 510.
                    actor.moveStartCycle = (decoder.readUnsignedShortLEAdd(-107061395) + client.cycle * -865391965) * -556343443;
                    actor.moveEndCycle = (decoder.readUnsignedShortAdd(-1967463183) + client.cycle * -865391965) * -628829045;
                    actor.moveFacing = decoder.readUnsignedShort((byte) 7) * -1824218831;
                    actor.moveStartX += -978482103 * actor.pathXs[0];
                    actor.moveStartY += actor.pathYs[0] * -737746417;
                    actor.moveEndX += actor.pathXs[0] * -1809100197;
                    actor.moveEndY += actor.pathYs[0] * 319663201;
                    actor.idleCounter = -1307651949;
                    actor.hitCounter = 0;
                }

                if (0 != (bits & 16384)) {
                    if (mode != -258385790) {
                        while (true) {}
                    }

                    // Each id is a little-endian short. When its top two bits are both set
                    // (0xC000), a second short follows and the two form a 32-bit id as id << 16 |
                    // next. For example, 0xC012 followed by 0x0034 gives 0xC0120034.
                    int tints = decoder.readUnsignedByteAdd(-879759528);
                    int[] players = new int[tints];
                    int[] colours = new int[tints];
                    for (int i = 0; i < tints; i++) {
                        if (mode != -258385790) {
                            throw new IllegalStateException();
                        }

                        int id = decoder.readUnsignedShortLE(240213767);
                        if (49152 == (id & '\uc000')) {
                            if (mode != -258385790) {
                                throw new IllegalStateException();
                            }

                            int ver = decoder.readUnsignedShort((byte) 19);
                            id = (id << 16) | ver;
                        }

                        players[i] = id;
                        colours[i] = decoder.readUnsignedShortLEAdd(1462478129);
                    }

                    actor.setHiddenMaskA(players, colours, -2128752965);
                }

                if (0 != (bits & 512)) {
                    int p0 = decoder.readUnsignedShortAdd(-1967463183);
                    int p1 = decoder.readUnsignedSmartAdd((byte) -33);
                    if (65535 == p0) {
                        if (mode != -258385790) {
                            throw new IllegalStateException();
                        }

                        p0 = -1;
                    }

                    int control = decoder.readUnsignedByteNeg((byte) 98);
                    int letter = control & 7;
                    int shadow = (control >> 3) & 15;
                    if (15 == shadow) {
                        if (mode != -258385790) {
                            return;
                        }

                        shadow = -1;
                    }

                    boolean burn;
                    if (((control >> 7) & 1) == 1) {
                        if (mode != -258385790) {
                            throw new IllegalStateException();
                        }

                        burn = true;
                    } else {
                        burn = false;
                    }

                    actor.setAnimationSlot(p0, p1, letter, shadow, burn, 1, 919422782);
                }

                if (0 != (bits & 16)) {
                    if (mode != -258385790) {
                        return;
                    }

                    actor.sayText(decoder.readString(-1787568774), 0, 0, 1719043121);
                }

                if ((bits & 8192) != 0) {
                    if (mode != -258385790) {
                        return;
                    }

                    // The array lengths come from the current definition, not from the stream.
                    // Mask 128 changes the definition later in this same update, so these lengths
                    // come from the definition in effect before that change. A missing
                    // vertexColorsB or vertexHueB counts as length 0.
                    int n0 = actor.definition.modelIds.length;
                    int n1 = 0;
                    if (actor.definition.vertexColorsB != null) {
                        if (mode != -258385790) {
                            while (true) {}
                        }

                        n1 = actor.definition.vertexColorsB.length;
                    }

                    int n2 = 0;
                    if (null != actor.definition.vertexHueB) {
                        if (mode != -258385790) {
                            return;
                        }

                        n2 = actor.definition.vertexHueB.length;
                    }

                    int shape = decoder.readUnsignedByteSub((byte) 121);
                    // Shape bit 1 clears heading and reads nothing more. Otherwise bits 2, 4 and 8
                    // each add one array. For example, shape 6 reads n0 ints and then n1 shorts,
                    // and leaves the third array null.
                    if (1 == (shape & 1)) {
                        actor.heading = null;
                    } else {
                        int[] a0 = null;
                        if (2 == (shape & 2)) {
                            if (mode != -258385790) {
                                throw new IllegalStateException();
                            }

                            a0 = new int[n0];
                            for (int i = 0; i < n0; i++) {
                                if (mode != -258385790) {
                                    throw new IllegalStateException();
                                }

                                a0[i] = decoder.readInt(-601412806);
                            }
                        }

                        short[] a1 = null;
                        if ((shape & 4) == 4) {
                            a1 = new short[n1];
                            for (int i = 0; i < n1; i++) {
                                if (mode != -258385790) {
                                    throw new IllegalStateException();
                                }

                                a1[i] = (short) decoder.readUnsignedShortAdd(-1967463183);
                            }
                        }

                        short[] a2 = null;
                        if (8 == (shape & 8)) {
                            if (mode != -258385790) {
                                throw new IllegalStateException();
                            }

                            a2 = new short[n2];
                            for (int i = 0; i < n2; i++) {
                                if (mode != -258385790) {
                                    while (true) {}
                                }

                                a2[i] = (short) decoder.readUnsignedShortLE(-927949655);
                            }
                        }

                        // Advances the shared Npc.typeHash counter on every snapshot, so
                        // successive snapshots get new tags.
                        long tag = (Npc.typeHash -= 1160577461) * 1378442083 - 1;
                        actor.heading = new ModelSnapshot(tag, a0, a1, a2);
                    }
                }

                if (0 != (bits & 1)) {
                    if (mode != -258385790) {
                        throw new IllegalStateException();
                    }

                    // Reads one int per entry of the EntryCache type table, so how many ints are
                    // read follows that table's length. A count byte comes after the ints.
                    int[] indices = new int[EntryCache.getTypes((byte) 0).length];
                    for (int i = 0; i < EntryCache.getTypes((byte) 0).length; i++) {
                        if (mode != -258385790) {
                            while (true) {}
                        }

                        indices[i] = decoder.readInt(-601412806);
                    }

                    int count = decoder.readUnsignedByte((byte) 39);
                    ByteUtil.applyItemSlots(actor, indices, count, true, 278127939);
                }

                if ((bits & 33554432) != 0) {
                    if (mode != -258385790) {
                        return;
                    }

                    int p0 = decoder.readUnsignedShortLE(1411858561);
                    int p1 = decoder.readUnsignedSmartSub((short) 5890);
                    if (65535 == p0) {
                        if (mode != -258385790) {
                            throw new IllegalStateException();
                        }

                        p0 = -1;
                    }

                    int control = decoder.readUnsignedByteSub((byte) 74);
                    int letter = control & 7;
                    int shadow = (control >> 3) & 15;
                    if (shadow == 15) {
                        if (mode != -258385790) {
                            return;
                        }

                        shadow = -1;
                    }

                    boolean burn;
                    if (1 == ((control >> 7) & 1)) {
                        if (mode != -258385790) {
                            while (true) {}
                        }

                        burn = true;
                    } else {
                        burn = false;
                    }

                    actor.setAnimationSlot(p0, p1, letter, shadow, burn, 2, 991399759);
                }

                if (0 != (bits & 524288)) {
                    // Three signed bytes give hue, saturation and lightness, and an unsigned byte
                    // gives alpha. The start and end cycles are each an offset added to the
                    // current cycle term.
                    actor.tintHue = decoder.readByteAdd(-913582549);
                    actor.tintSaturation = decoder.readByteAdd(-653842696);
                    actor.tintLightness = decoder.readByteNeg(2110913169);
                    actor.tintAlpha = (byte) decoder.readUnsignedByteAdd(-1573708575);
                    actor.tintStartCycle = (394600367 * (client.cycle * -865391965 + decoder.readUnsignedShortAdd(-1967463183)));
                    actor.tintEndCycle = (-1099109063 * (client.cycle * -865391965 + decoder.readUnsignedShortAdd(-1967463183)));
                }

                if ((bits & 8) != 0) {
                    if (mode != -258385790) {
                        return;
                    }

                    // Two lists follow, hits first and then location entries, each with its own
                    // count byte in front. The second count is read even when the first count is
                    // 0.
                    int count = decoder.readUnsignedByteSub((byte) 27);
                    if (count > 0) {
                        if (mode != -258385790) {
                            return;
                        }

                        for (int i = 0; i < count; i++) {
                            if (mode != -258385790) {
                                throw new IllegalStateException();
                            }

                            int z = -1;
                            int area = -1;
                            int start = -1;
                            // The first smart selects the form of the hit. 32767 means four more
                            // smarts follow: end, start, z and area. 32766 sets end to -1 and
                            // reads start as one unsigned byte. Any other value is the end itself,
                            // and a start smart follows. Every form then reads one more smart
                            // before enqueueHit.
                            int end = decoder.readShortSmart((short) 6476);
                            if (end == 32767) {
                                if (mode != -258385790) {
                                    while (true) {}
                                }

                                end = decoder.readShortSmart((short) -25724);
                                start = decoder.readShortSmart((short) 3950);
                                z = decoder.readShortSmart((short) 2392);
                                area = decoder.readShortSmart((short) -30353);
                            } else if (32766 != end) {
                                if (mode != -258385790) {
                                    return;
                                }

                                start = decoder.readShortSmart((short) 24175);
                            } else {
                                end = -1;
                                start = decoder.readUnsignedByte((byte) 67);
                            }

                            int antiBounce = decoder.readShortSmart((short) -23904);
                            actor.enqueueHit(end, start, z, area, client.cycle * -865391965, antiBounce, (byte) -23);
                        }
                    }

                    count = decoder.readUnsignedByteNeg((byte) 35);
                    if (count > 0) {
                        if (mode != -258385790) {
                            while (true) {}
                        }

                        for (int i = 0; i < count; i++) {
                            if (mode != -258385790) {
                                while (true) {}
                            }

                            int segment = decoder.readShortSmart((short) -4894);
                            int code = decoder.readShortSmart((short) -20714);
                            // A code of 32767 removes this segment's entry and reads nothing more.
                            // Otherwise two more fields follow. A positive code then reads its own
                            // speed byte, while zero or a negative code reuses p3 as the speed.
                            if (32767 != code) {
                                int p2 = decoder.readShortSmart((short) 8969);
                                int p3 = decoder.readUnsignedByteAdd(-2057576499);

                                int speed;
                                if (code > 0) {
                                    if (mode != -258385790) {
                                        while (true) {}
                                    }

                                    speed = decoder.readUnsignedByteNeg((byte) -12);
                                } else {
                                    speed = p3;
                                }

                                actor.addLocation(segment, client.cycle * -865391965, code, p2, p3, speed, (byte) 0);
                            } else {
                                actor.removeLocation(segment, -332069698);
                            }
                        }
                    }
                }

                if ((bits & 1048576) != 0) {
                    // next byte taken straight from the buffer
                    int count = decoder.data[(decoder.position -= 377536255) * -469647615 - 1] & 255;
                    // Each entry is an id short followed by a little-endian int. Entries are added
                    // to stepQueue without clearing it first.
                    for (int i = 0; i < count; i++) {
                        int id = decoder.readUnsignedShort((byte) 42);
                        int thirdPersonAnim = decoder.readIntLE(-1896447315);
                        actor.stepQueue.put(id, thirdPersonAnim, 1050228932);
                    }
                }

                if (0 != (bits & 4096)) {
                    if (mode != -258385790) {
                        return;
                    }

                    // Three parallel arrays of n1 entries. Each entry is read in turn as an int, a
                    // byte and a little-endian short, so the three values of one entry sit at the
                    // same index.
                    int n1 = decoder.readUnsignedByteAdd(-836063479);
                    int[] i0 = new int[n1];
                    int[] i1 = new int[n1];
                    int[] i2 = new int[n1];

                    for (int i = 0; i < n1; i++) {
                        if (mode != -258385790) {
                            while (true) {}
                        }

                        int id = decoder.readInt(-601412806);
                        i0[i] = id;
                        id = decoder.readUnsignedByte((byte) 43);
                        i1[i] = id;
                        id = decoder.readUnsignedShortLEAdd(2061710011);
                        i2[i] = id;
                    }

                    ParticleEmitter.applyLayerSprites(actor, i0, i1, i2, -435334688);
                }

                if (0 != (bits & 2)) {
                    if (mode != -258385790) {
                        while (true) {}
                    }

                    actor.priority = (decoder.readUnsignedShortLEAdd(888400137) * -1598200779);
                    actor.pendingAnim = (decoder.readUnsignedShortLE(-408042262) * 949046027);
                }

                // Shape bits mean the same as in mask bit 8192. The first array's length comes
                // from modelIds.
                if (0 != (bits & 65536)) {
                    if (mode != -258385790) {
                        throw new IllegalStateException();
                    }

                    int n0 = actor.definition.modelIds.length;
                    int n1 = 0;
                    if (actor.definition.vertexColorsB != null) {
                        if (mode != -258385790) {
                            return;
                        }

                        n1 = actor.definition.vertexColorsB.length;
                    }

                    int n2 = 0;
                    if (actor.definition.vertexHueB != null) {
                        if (mode != -258385790) {
                            return;
                        }

                        n2 = actor.definition.vertexHueB.length;
                    }

                    int shape = decoder.readUnsignedByteSub((byte) 123);
                    if (1 == (shape & 1)) {
                        if (mode != -258385790) {
                            return;
                        }
                    } else {
                        int[] a0 = null;
                        if (2 == (shape & 2)) {
                            if (mode != -258385790) {
                                throw new IllegalStateException();
                            }

                            a0 = new int[n0];
                            for (int i = 0; i < n0; i++) {
                                a0[i] = decoder.readInt(-601412806);
                            }
                        }

                        short[] a1 = null;
                        if (4 == (shape & 4)) {
                            if (mode != -258385790) {
                                while (true) {}
                            }

                            a1 = new short[n1];
                            for (int i = 0; i < n1; i++) {
                                if (mode != -258385790) {
                                    throw new IllegalStateException();
                                }

                                a1[i] = (short) decoder.readUnsignedShortLE(-1518492744);
                            }
                        }

                        short[] a2 = null;
                        if ((shape & 8) == 8) {
                            a2 = new short[n2];
                            for (int i = 0; i < n2; i++) {
                                a2[i] = (short) decoder.readUnsignedShortAdd(-1967463183);
                            }
                        }

                        long tag = (Npc.typeSeed += 69624723) * -858443109 - 1;
                        new ModelSnapshot(tag, a0, a1, a2);
                    }
                }

                if (0 != (bits & 256)) {
                    if (mode != -258385790) {
                        return;
                    }

                    actor.sizeOverride = (decoder.readUnsignedShortLEAdd(1666445629) * -1347860597);
                    // 65535 means no override, and the field is reset to its default.
                    if (65535 == -1950832605 * actor.sizeOverride) {
                        if (mode != -258385790) {
                            throw new IllegalStateException();
                        }

                        actor.sizeOverride = 1347860597;
                    }
                }

                if ((bits & 2097152) != 0) {
                    // next byte taken straight from the buffer
                    int count = decoder.data[(decoder.position -= 377536255) * -469647615 - 1] & 255;
                    for (int i = 0; i < count; i++) {
                        if (mode != -258385790) {
                            return;
                        }

                        // Each entry is a byte, a smart and a middle-endian int, passed together
                        // to setOffset.
                        int cycle = decoder.readUnsignedByteSub((byte) 19);
                        int phase = decoder.readUnsignedSmartSub((short) 5890);
                        int magnitude = decoder.readIntME(1038113184);
                        actor.setOffset(cycle, phase, magnitude, (short) -16795);
                    }

                }

                if ((bits & 16777216) != 0) {
                    int p0 = decoder.readUnsignedShortLEAdd(1277282381);
                    int p1 = decoder.readUnsignedSmart(-1198737806);
                    if (p0 == 65535) {
                        if (mode != -258385790) {
                            return;
                        }

                        p0 = -1;
                    }

                    int control = decoder.readUnsignedByte((byte) 43);
                    int letter = control & 7;
                    int shadow = control >> 3 & 15;
                    if (15 == shadow) {
                        if (mode != -258385790) {
                            return;
                        }

                        shadow = -1;
                    }

                    boolean burn = 1 == ((control >> 7) & 1);
                    actor.setAnimationSlot(p0, p1, letter, shadow, burn, 3, 883599308);
                }

                if ((bits & 128) != 0) {
                    if (mode != -258385790) {
                        throw new IllegalStateException();
                    }

                    // If the old definition is animated, the actor is removed before the swap. If
                    // the new definition is animated, the actor is passed to addLocEntry at its
                    // first path tile.
                    if (actor.definition.isAnimated(1419055746)) {
                        if (mode != -258385790) {
                            while (true) {}
                        }

                        ViewportUtil.removeEntity(actor, -1320908845);
                    }

                    // The new definition comes from a four-byte id. setViewRadius and walkSpeed
                    // are derived from it, so they must run after setDefinition.
                    actor.setDefinition(RegionLoader.sharedCache.getDefinitionChecked(decoder.readInt(-601412806), (byte) 127), 1730067049);
                    actor.setViewRadius(actor.definition.widthMultiplier * 1528825389, (byte) -76);
                    // walkSpeed is the definition's scaleY term shifted left by 3, which is the
                    // same as multiplying by 8. A term of 16 gives 128.
                    actor.walkSpeed = -1473010295 * (actor.definition.scaleY * -63450791 << 3);
                    if (actor.definition.isAnimated(868779981)) {
                        if (mode != -258385790) {
                            while (true) {}
                        }

                        ConfigType.addLocEntry(actor.plane, actor.pathXs[0], actor.pathYs[0], 0, null, actor, null, (byte) 0);
                    }
                }

                // 65535 means fall back to the definition's own combat level.
                if (0 != (bits & 8388608)) {
                    if (mode != -258385790) {
                        throw new IllegalStateException();
                    }

                    actor.combatLevel = (decoder.readUnsignedShortAdd(-1967463183) * -135445533);
                    if (65535 == -1593959989 * actor.combatLevel) {
                        if (mode != -258385790) {
                            throw new IllegalStateException();
                        }

                        actor.combatLevel = (actor.definition.contrast * 714010971);
                    }
                }

                if ((bits & 4194304) != 0) {
                    // Unlike mask 1048576, this block clears the step queue first, so afterwards
                    // the queue holds only the entries put here.
                    actor.stepQueue.clear(-82441351);
                    // next byte taken straight from the buffer
                    int count = decoder.data[(decoder.position -= 377536255) * -469647615 - 1] & 255;
                    for (int i = 0; i < count; i++) {
                        int id = decoder.readUnsignedShortLE(-1541809660);
                        int thirdPersonAnim = decoder.readIntLE(-2025415848);
                        actor.stepQueue.put(id, thirdPersonAnim, 686015208);
                    }

                }

                if (0 != (bits & 32)) {
                    if (mode != -258385790) {
                        throw new IllegalStateException();
                    }

                    actor.slotRadius = (decoder.readUnsignedShortAdd(-1967463183) * 1005492645);
                    // 65535 resets slotRadius to its field default.
                    if (65535 == -94984659 * actor.slotRadius) {
                        if (mode != -258385790) {
                            return;
                        }

                        actor.slotRadius = (-1005492645);
                    }
                }

                if (0 != (bits & 262144)) {
                    if (mode != -258385790) {
                        throw new IllegalStateException();
                    }

                    actor.displayName = decoder.readString(-1787568774);
                    // An empty name, or one equal to the definition's name, is replaced by the
                    // definition's name, so an empty string read here falls back to it.
                    if ("".equals(actor.displayName) || actor.displayName.equals(actor.definition.name)) {
                        actor.displayName = actor.definition.name;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "vk.is()");
        }

    }

	/**
	 * Pops one string off the object stack. When popIntArray returns an array, the string's last
	 * character is dropped first; an empty string then throws from substring and is rewrapped. The
	 * parsed handler replaces primaryHandler, and hasCustomParams is set only after that.
	 */
	static final void setFlStringArg(WidgetNode node, WidgetGroup group, ScriptState state, int mode) {
        try {
            String p0 = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
            if (TableCache.popIntArray(p0, state, 553908362) != null) {
                if (mode >= 414515935) {
                    return;
                }

                p0 = p0.substring(0, p0.length() - 1);
            }

            node.primaryHandler = BufferedSocketConnection.readArguments(p0, state, (byte) -54);
            node.hasCustomParams = true;
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "vk.oc()");
        }
    }

	/**
	 * Sets resetPending, copies the login username and password into MiscUtil2.tag and
	 * TextDefinition.defaultLabel, and calls logoutAll. It then clears two cached arrays and
	 * finally moves the client to state 12.
	 */
	public static void resetGlobals(short flag) {
        try {
            GameStateController.resetPending = true;
            MiscUtil2.tag = LoginController.username;
            TextDefinition.defaultLabel = LoginController.password;
            ClientConstants.logoutAll(false, (short) -9102);
            ScriptRunner2.stages = null;
            BufferedPageStream.cacheEntries = null;
            ClientState.setClientState(12, 1665661521);
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "vk.n()");
        }
    }

	/**
	 * Works like setFlStringArg but stores the result in secondaryHandler. The trailing character
	 * is dropped under the same popIntArray condition, and hasCustomParams is set after the
	 * handler.
	 */
	static final void setFcStringArg(WidgetNode node, WidgetGroup group, ScriptState state, int mode) {
        try {
            String p0 = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
            if (TableCache.popIntArray(p0, state, 553908362) != null) {
                if (mode == -391260654) {
                    throw new IllegalStateException();
                }

                p0 = p0.substring(0, p0.length() - 1);
            }

            node.secondaryHandler = BufferedSocketConnection.readArguments(p0, state, (byte) -8);
            node.hasCustomParams = true;
            return;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "vk.ns()");
        }
    }

	/**
	 * When the MovementChecker.mapFlagsY term is zero, a new PooledObject is allocated. Otherwise
	 * mapFlagsY is adjusted and used to index the pool. The test, the index and all five field
	 * writes happen while holding the lock on PooledObject.pool.
	 */
	public static PooledObject acquireFromPool(int p0, int p1, int p2, int p3, int mode) {
        try {
            PooledObject poolObj;
            synchronized (PooledObject.pool) {
                if (0 == MovementChecker.mapFlagsY * -384149065) {
                    if (mode <= -900258408) {
                        while (true) {}
                    }

                    poolObj = new PooledObject();
                } else {
                    poolObj = PooledObject.pool[(MovementChecker.mapFlagsY -= 1373950983) * -384149065];
                }

                poolObj.slotX = p0 * -111812917;
                poolObj.slotY = -276557493 * p1;
                poolObj.slotZ = p2 * 1881480525;
                poolObj.slotW = p3 * 1396152855;
                // Every returned object, whether new or reused, gets a fresh monotonic timestamp,
                // so none keeps the time from an earlier use.
                poolObj.timestamp = Clock.nextMonotonicTime(-1200736100) * -3793583920995806145L;
            }

            return poolObj;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "vk.av()");
        }
    }
}
