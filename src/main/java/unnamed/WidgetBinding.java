/*
 * Binds one cached resource to a position on screen. The definition in context names a cache
 * entry, and stop, pause or setVolume load that entry into target. playOnce and playSound then
 * draw target at an anchored offset inside the client viewport. The three readiness queries use
 * the same cache and the same key expression as the loads. The static helpers are script
 * operations that take arguments from a ScriptState's int and object stacks and may write a result
 * back; beside them sit a Windows-1252 encoder, a rectangle overlap test and a fixed
 * DefinitionKind list.
 */
package unnamed;

public class WidgetBinding implements Callbacks {
  /**
   * Holds the entry loaded from cacheLoader by stop, pause or setVolume; each load replaces the
   * previous one, and both draw methods read its width and height.
   */
  CacheEntry target;

  /**
   * Gives the cache key (index), the x anchor (shape), the y anchor (layout) and the added offsets
   * sizeX and sizeY.
   */
  final SpawnInfo context;

  /**
   * WidgetFactory passes its dataLoader here. This one cache answers all three readiness queries
   * and also supplies target.
   */
  final IndexedCache cacheLoader;

  public static IndexedCache sharedLoader;

  public static SessionState sessionState;

  @Override
  public void playOnce(boolean snap) {
    // Returning here comes before any read of target, so a call with snap false still works while
    // target is null.
    if (!snap) return;
    // The anchor places the target inside the canvas using the target's own size, and the offset
    // is added after anchoring; nothing is drawn unless snap is true.
    int newX = context.shape.computeOffset(target.getWidth(), client.viewportWidth * -341598015, (byte) -52)
        + context.sizeX * -307985397;
    // The y position repeats the x computation with the layout anchor, the target's height, the
    // viewport height and sizeY. This method has no try block, so a null target shows up as a
    // plain NullPointerException and is not passed through ExceptionReporter.wrap.
    int newY = context.layout.computeOffset(target.getHeight(), client.viewportHeight * 1051392961, (byte) -106)
        + context.sizeY * 2003564001;
    target.drawAt(newX, newY);
  }

  /**
   * The constructor only stores its arguments; the target stays null until stop, pause
   * or setVolume runs.
   */
  WidgetBinding(IndexedCache loader, SpawnInfo ctx) {
    try {
      cacheLoader = loader;
      context = ctx;
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.<init>(").append(')').toString());
    }
  }

  @Override
  public boolean isReady() {
    // Readiness depends only on whether the resource named by the definition is loaded in the
    // cache, so isReady, isSupported and isPlaying all give the same answer.
    return cacheLoader.loadSingleFile(-1251657885 * context.index, -277492232);
  }

  /**
   * Loads target from the same cache with the same key expression as stop and pause; of the three,
   * only this one wraps its failures.
   */
  @Override
  public void setVolume(int extra) {
    try {
      target = ResourceStream.getCacheEntry(cacheLoader, context.index * -1251657885, -1658751803);
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.n(").append(')').toString());
    }
  }

  @Override
  public boolean isSupported(byte extra) {
    try {
      // Same query as isReady and isPlaying, but failures are reported under this method's own
      // label.
      return cacheLoader.loadSingleFile(-1251657885 * context.index, -277492232);
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.d(").append(')').toString());
    }
  }

  @Override
  public void stop() {
    // The target is loaded here; playOnce and playSound read target, so one of the load
    // methods must run before them.
    target = ResourceStream.getCacheEntry(cacheLoader, context.index * -1251657885, 1429384302);
  }

  /**
   * Same load as stop; the two differ only in the last argument passed to getCacheEntry.
   */
  @Override
  public void pause() {
    target = ResourceStream.getCacheEntry(cacheLoader, context.index * -1251657885, 1880063944);
  }

  @Override
  public boolean isPlaying() {
    return cacheLoader.loadSingleFile(-1251657885 * context.index, -277492232);
  }

  @Override
  public void playSound(boolean snap, int extra) {
    try {
      // Unlike playOnce, this also requires extra to equal 16711680 and otherwise draws
      // nothing.
      if (!snap) return;
      if (extra != 16711680) return;
      // With the same target and viewport, this computes the same position as playOnce, and a null
      // target is wrapped here instead of escaping raw.
      int newX = context.shape.computeOffset(target.getWidth(), client.viewportWidth * -341598015, (byte) -69)
          + context.sizeX * -307985397;
      int newY = context.layout.computeOffset(target.getHeight(), client.viewportHeight * 1051392961, (byte) -30)
          + context.sizeY * 2003564001;
      target.drawAt(newX, newY);
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.k(").append(')').toString());
    }
  }

  /**
   * Static and tied to no binding: the only thing it does is call ModelDefinition2.clearCache, and
   * it reads no field of this class.
   */
  public static void flushCaches(int filler) {
    try {
      ModelDefinition2.clearCache(); // guess: the uncalled clear of the one cache no list empties
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.p(").append(')').toString());
    }
  }

  /**
   * Picks the scene reference the script runs against, secondaryRef when useSecondary is set and
   * primaryRef otherwise. It then passes that reference's entry and table, together with the
   * state, to LoginController2.executeSetFlagOp. If the chosen reference is null, the field read
   * fails and the wrap below reports it.
   */
  static final void execBranch(ScriptState state, byte extra) {
    try {
      SceneRef thread;
      if (state.useSecondary) {
        if (extra != 3) throw new IllegalStateException();
        thread = state.secondaryRef;
      } else thread = state.primaryRef;
      LoginController2.executeSetFlagOp(thread.entry, thread.table, state, 1724609209);
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.eu(").append(')').toString());
    }
  }

  /**
   * Takes one string from the object stack and passes it on. Nothing is written back to either
   * stack.
   */
  static final void opCallString(ScriptState state, int filler) {
    try {
      state.objectStackSize -= 1599811297;
      String empty = (String) state.objectStack[800494881 * state.objectStackSize];
      ByteDump.setSettingsCookie(empty, -1611707054); // guess: of the uncalled (String, int) statics whose guard passes, the settings store (the other targets a player by name)
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.se(").append(')').toString());
    }
  }

  /**
   * Builds one outgoing packet from script arguments and queues it on client.io: a subject string
   * from the object stack and three int flags from the int stack.
   */
  static final void opSendRequest(ScriptState state, int extra) {
    try {
      state.objectStackSize -= 1599811297;
      state.intStackSize -= -1114461617;
      String subject = (String) state.objectStack[800494881 * state.objectStackSize];
      boolean booleanOne;
      // The three flags sit in consecutive int slots starting at the lowered stack index. A flag
      // counts as set only when it equals 1, so 0 or 2 both count as clear.
      if (1 == state.intStack[state.intStackSize * 1830323725]) {
        if (extra == -52592237) return;
        booleanOne = true;
      } else booleanOne = false;
      boolean booleanTwo =
        1 == state.intStack[1830323725 * state.intStackSize + 1];
      boolean booleanThree;
      if (1 == state.intStack[2 + 1830323725 * state.intStackSize]) {
        if (extra == -52592237) throw new IllegalStateException();
        booleanThree = true;
      } else booleanThree = false;
      // The packet is built with client.io's cipher and queued on client.io at the end, so both
      // steps use the same connection.
      OutgoingPacket req = ResourceCache4.createPacketBuffer(ValueKind.kind29, client.io.cipher,
        1618477758);
      // The length byte comes before the string and holds computeStringLength's result plus one.
      req.buffer.writeByte(PlayerSync3.computeStringLength(subject, 1904006706) + 1, -240510473);
      req.buffer.writeString(subject, -401836793);
      // Packs the flags into one byte with bit values 1, 2 and 4. For example, first and third set
      // with the second clear gives 1 | 4 = 5.
      int booleans = 0;
      if (booleanOne) {
        if (extra == -52592237) throw new IllegalStateException();
        booleans |= 1;
      }
      if (booleanTwo) {
        if (extra == -52592237) throw new IllegalStateException();
        booleans |= 2;
      }
      if (booleanThree) {
        if (extra == -52592237) throw new IllegalStateException();
        booleans |= 4;
      }
      req.buffer.writeByte(booleans, -29316516);
      client.io.queuePacket(req, (byte) -36);
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.vw(").append(')').toString());
    }
  }

  static final void opReadMetric(ScriptState state, byte filler) {
    try {
      // Replaces the int argument n with client.definitions[n].subValue, scaled by a constant
      // before it is stored. An n outside the array or a null entry there throws, and the wrap
      // reports it.
      int n = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
      state.intStack[(state.intStackSize -= 1803142971)
        * 1830323725 - 1] =
          1835031317 * client.definitions[n].subValue;
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.yl(").append(')').toString());
    }
  }

  static final void opGetNodeAttr(ScriptState state, byte filler) {
    try {
      state.intStackSize -= 688681354;
      // Group id and child index are two adjacent ints, and one int result is written back in
      // their place.
      int nodeId = state.intStack[1830323725 * state.intStackSize];
      int attrId = state.intStack[1 + state.intStackSize * 1830323725];
      // Only the group slot is checked for null. A null child, or an attrId beyond the children
      // array, throws in the else branch and is wrapped, and 0 is not pushed.
      if (null == ObjectRegistry.cachedEntries[nodeId]) { // the interface groups, as WidgetGroup2.ev.ant reads them
        if (filler != 6) throw new IllegalStateException();
        state.intStack[(state.intStackSize -= 1803142971)
          * 1830323725 - 1] = 0;
      } else
        state.intStack[(state.intStackSize -= 1803142971)
          * 1830323725 - 1] =
            (ObjectRegistry.cachedEntries[nodeId].children[attrId].attrValue
              * -1413651049);
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.ann(").append(')').toString());
    }
  }

  // Writes the characters as Windows-1252 bytes; characters without a mapping become '?'.
  public static int encodeCp1252(CharSequence cs, int offset,
                                 int offset2, byte[] bs, int bs_offset,
                                 int flags) {
    try {
      // Each character becomes exactly one byte, so the return value is offset2 - offset and bs
      // needs that many free slots from bs_offset. If offset2 is below offset the loop never runs
      // and the negative difference is returned.
      int len = offset2 - offset;
      for (int i = 0; i < len; i++) {
        if (flags >= -1803142971) while (true) {}
        // Output position follows input position: character offset + i is written to bs[bs_offset
        // + i].
        char c = cs.charAt(offset + i);
        if (c > 0) {
          if (flags >= -1803142971) throw new IllegalStateException();
          // Characters 1 to 127 are copied unchanged and skip the table. Character 0 fails c > 0,
          // falls into the table, matches nothing and is written as '?'.
          if (c < 128) {
            bs[bs_offset + i] = (byte) c;
            continue;
          }
          if (flags >= -1803142971) while (true) {}
        }
        // This branch handles 0, 128 to 159 and everything above 255. Only the listed code points
        // are mapped, for example 8364 to -128 (0x80) and 8482 to -103; the characters 128 to 159
        // themselves and any other code point end up as '?'.
        if (c < 160 || c > 255) {
          if (8364 == c) bs[bs_offset + i] = (byte) -128;
          else if (8218 == c) {
            if (flags >= -1803142971) while (true) {}
            bs[bs_offset + i] = (byte) -126;
          } else if (c == 402) {
            if (flags >= -1803142971) while (true) {}
            bs[bs_offset + i] = (byte) -125;
          } else if (8222 == c) bs[bs_offset + i] = (byte) -124;
          else if (8230 == c) {
            if (flags >= -1803142971) throw new IllegalStateException();
            bs[bs_offset + i] = (byte) -123;
          } else if (c == 8224) {
            if (flags >= -1803142971) throw new IllegalStateException();
            bs[bs_offset + i] = (byte) -122;
          } else if (8225 == c) {
            if (flags >= -1803142971) throw new IllegalStateException();
            bs[bs_offset + i] = (byte) -121;
          } else if (710 == c) {
            if (flags >= -1803142971) throw new IllegalStateException();
            bs[bs_offset + i] = (byte) -120;
          } else if (c == 8240) {
            if (flags >= -1803142971) while (true) {}
            bs[bs_offset + i] = (byte) -119;
          } else if (352 == c) {
            if (flags >= -1803142971) while (true) {}
            bs[bs_offset + i] = (byte) -118;
          } else if (8249 == c) {
            if (flags >= -1803142971) throw new IllegalStateException();
            bs[bs_offset + i] = (byte) -117;
          } else if (338 == c) {
            if (flags >= -1803142971) throw new IllegalStateException();
            bs[bs_offset + i] = (byte) -116;
          } else if (381 == c) bs[bs_offset + i] = (byte) -114;
          else if (c == 8216) {
            if (flags >= -1803142971) throw new IllegalStateException();
            bs[bs_offset + i] = (byte) -111;
          } else if (c == 8217) bs[bs_offset + i] = (byte) -110;
          else if (c == 8220) bs[bs_offset + i] = (byte) -109;
          else if (8221 == c) {
            if (flags >= -1803142971) throw new IllegalStateException();
            bs[bs_offset + i] = (byte) -108;
          } else if (c == 8226) {
            if (flags >= -1803142971) throw new IllegalStateException();
            bs[bs_offset + i] = (byte) -107;
          } else if (c == 8211) {
            if (flags >= -1803142971) throw new IllegalStateException();
            bs[bs_offset + i] = (byte) -106;
          } else if (8212 == c) {
            if (flags >= -1803142971) throw new IllegalStateException();
            bs[bs_offset + i] = (byte) -105;
          } else if (c == 732) bs[bs_offset + i] = (byte) -104;
          else if (c == 8482) bs[bs_offset + i] = (byte) -103;
          else if (353 == c) {
            if (flags >= -1803142971) while (true) {}
            bs[bs_offset + i] = (byte) -102;
          } else if (8250 == c) {
            if (flags >= -1803142971) while (true) {}
            bs[bs_offset + i] = (byte) -101;
          } else if (c == 339) {
            if (flags >= -1803142971) throw new IllegalStateException();
            bs[bs_offset + i] = (byte) -100;
          } else if (c == 382) {
            if (flags >= -1803142971) throw new IllegalStateException();
            bs[bs_offset + i] = (byte) -98;
          } else if (376 == c) {
            if (flags >= -1803142971) throw new IllegalStateException();
            bs[bs_offset + i] = (byte) -97;
          } else bs[bs_offset + i] = (byte) '?';
        } else {
          if (flags >= -1803142971) throw new IllegalStateException();
          // The range 160 to 255 maps one to one, so 233 is stored as byte 233, which Java reads
          // back as -23.
          bs[bs_offset + i] = (byte) c;
        }
      }
      return len;
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.p(").append(')').toString());
    }
  }

  /**
   * Takes one int from the int stack and passes it on; no result is written back.
   */
  static final void opCacheIndex(ScriptState state, byte filler) {
    try {
      int n = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
      CanvasProxy.resetConfig(n, (byte) 1); // guess: the remaining uncalled (int, byte) static; it takes the popped value and starts the flash pulse
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.aem(").append(')').toString());
    }
  }

  // True when the rectangle (n, y, w, h) overlaps the rectangle (n2, y2, w2, h2).
  public static boolean rectsOverlap(int n, int y, int w, int h, int n2,
                                     int y2, int w2, int h2, int n3) {
    try {
      // Each axis uses strict comparisons, so rectangles that only share an edge do not overlap.
      // (0, 0, 10, 10) against (10, 0, 5, 5) fails 10 < 0 + 10 and returns false, while (9, 0, 5,
      // 5) passes all four checks and returns true.
      if (n < n2 + w2) {
        if (n3 != 1830323725) throw new IllegalStateException();
        if (n2 < n + w) {
          // The vertical checks run only after both horizontal ones pass, and failing either
          // vertical comparison gives false.
          if (y < h2 + y2) {
            if (n3 != 1830323725) throw new IllegalStateException();
            if (y2 < y + h) return true;
            if (n3 != 1830323725) throw new IllegalStateException();
          }
          return false;
        }
      }
      return false;
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.e(").append(')').toString());
    }
  }

  /**
   * A new array is built on every call, so callers may change it without affecting others; the
   * order matches DefinitionKind.getValues.
   */
  static DefinitionKind[] allOpcodes(int filler) {
    try {
      // The list is written out in the source, so a DefinitionKind constant added elsewhere does
      // not appear here until it is added to this array.
      return (new DefinitionKind[]{
        DefinitionKind.OPCODE_60, DefinitionKind.OPCODE_23, DefinitionKind.OPCODE_88,
        DefinitionKind.OPCODE_12, DefinitionKind.OPCODE_94, DefinitionKind.OPCODE_67,
        DefinitionKind.OPCODE_72, DefinitionKind.OPCODE_19, DefinitionKind.OPCODE_34,
        DefinitionKind.OPCODE_33, DefinitionKind.OPCODE_36, DefinitionKind.OPCODE_20,
        DefinitionKind.OPCODE_117, DefinitionKind.OPCODE_54, DefinitionKind.OPCODE_56,
        DefinitionKind.OPCODE_55, DefinitionKind.OPCODE_119, DefinitionKind.OPCODE_96,
        DefinitionKind.OPCODE_64, DefinitionKind.OPCODE_79, DefinitionKind.OPCODE_24,
        DefinitionKind.OPCODE_4, DefinitionKind.OPCODE_3, DefinitionKind.OPCODE_75,
        DefinitionKind.OPCODE_114, DefinitionKind.OPCODE_77, DefinitionKind.OPCODE_0,
        DefinitionKind.OPCODE_13, DefinitionKind.OPCODE_18, DefinitionKind.OPCODE_99,
        DefinitionKind.OPCODE_29, DefinitionKind.OPCODE_44, DefinitionKind.OPCODE_25,
        DefinitionKind.OPCODE_31, DefinitionKind.OPCODE_69, DefinitionKind.OPCODE_65,
        DefinitionKind.OPCODE_37, DefinitionKind.OPCODE_95, DefinitionKind.OPCODE_97,
        DefinitionKind.OPCODE_49, DefinitionKind.OPCODE_11, DefinitionKind.OPCODE_39,
        DefinitionKind.OPCODE_35, DefinitionKind.OPCODE_52, DefinitionKind.OPCODE_5,
        DefinitionKind.OPCODE_22, DefinitionKind.OPCODE_91, DefinitionKind.OPCODE_87,
        DefinitionKind.OPCODE_86, DefinitionKind.OPCODE_98, DefinitionKind.OPCODE_93,
        DefinitionKind.OPCODE_110, DefinitionKind.OPCODE_106, DefinitionKind.OPCODE_40,
        DefinitionKind.OPCODE_61, DefinitionKind.OPCODE_8, DefinitionKind.OPCODE_85,
        DefinitionKind.OPCODE_17, DefinitionKind.OPCODE_16, DefinitionKind.OPCODE_45,
        DefinitionKind.OPCODE_38, DefinitionKind.OPCODE_57, DefinitionKind.OPCODE_81,
        DefinitionKind.OPCODE_42, DefinitionKind.OPCODE_50, DefinitionKind.OPCODE_26,
        DefinitionKind.OPCODE_68, DefinitionKind.OPCODE_90, DefinitionKind.OPCODE_120,
        DefinitionKind.OPCODE_63, DefinitionKind.OPCODE_123, DefinitionKind.OPCODE_21,
        DefinitionKind.OPCODE_73, DefinitionKind.OPCODE_66, DefinitionKind.OPCODE_115,
        DefinitionKind.OPCODE_59, DefinitionKind.OPCODE_30, DefinitionKind.OPCODE_27,
        DefinitionKind.OPCODE_15, DefinitionKind.OPCODE_74, DefinitionKind.OPCODE_76,
        DefinitionKind.OPCODE_51, DefinitionKind.OPCODE_100, DefinitionKind.OPCODE_89,
        DefinitionKind.OPCODE_122, DefinitionKind.OPCODE_58, DefinitionKind.OPCODE_109,
        DefinitionKind.OPCODE_48, DefinitionKind.OPCODE_108, DefinitionKind.OPCODE_1,
        DefinitionKind.OPCODE_70, DefinitionKind.OPCODE_111, DefinitionKind.OPCODE_84,
        DefinitionKind.OPCODE_41, DefinitionKind.OPCODE_102, DefinitionKind.OPCODE_43,
        DefinitionKind.OPCODE_104, DefinitionKind.OPCODE_105, DefinitionKind.OPCODE_113,
        DefinitionKind.OPCODE_116, DefinitionKind.OPCODE_9, DefinitionKind.OPCODE_83,
        DefinitionKind.OPCODE_80, DefinitionKind.OPCODE_71, DefinitionKind.OPCODE_46,
        DefinitionKind.OPCODE_103, DefinitionKind.OPCODE_118,
        DefinitionKind.OPCODE_101, DefinitionKind.OPCODE_6,
        DefinitionKind.OPCODE_7, DefinitionKind.OPCODE_121,
        DefinitionKind.OPCODE_32, DefinitionKind.OPCODE_14,
        DefinitionKind.OPCODE_112, DefinitionKind.OPCODE_107,
        DefinitionKind.OPCODE_53, DefinitionKind.OPCODE_2,
        DefinitionKind.OPCODE_92, DefinitionKind.OPCODE_78,
        DefinitionKind.OPCODE_28, DefinitionKind.OPCODE_82,
        DefinitionKind.OPCODE_47, DefinitionKind.OPCODE_62,
        DefinitionKind.OPCODE_124, DefinitionKind.OPCODE_10});
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.n(").append(')').toString());
    }
  }

}
