package unnamed;

public class WidgetBinding implements ComponentHandler {
  CacheEntry target;

  final BindingDef context;

  final IndexedCache cacheLoader;

  public static IndexedCache sharedCache;

  public static SessionState sessionState;

  @Override
  public void syncPosition(boolean snap) {
    if (!snap) return;
    // The anchor places the target inside the canvas using the target's own size, and the offset
    // is added after anchoring; nothing moves unless snap is true.
    int newX = context.xAnchor.resolve(target.getWidth(), client.viewportWidth * -341598015, (byte) -52)
        + context.xOffset * -307985397;
    int newY = context.yAnchor.resolve(target.getHeight(), client.viewportHeight * 1051392961, (byte) -106)
        + context.yOffset * 2003564001;
    target.setPosition(newX, newY);
  }

  /**
   * The constructor only stores its arguments; the target stays null until initTarget, resetTarget
   * or reload runs.
   */
  WidgetBinding(IndexedCache loader, BindingDef ctx) {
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
    // cache, so isReady, checkReady and isActive all give the same answer.
    return cacheLoader.isLoaded(-1251657885 * context.resourceId, -277492232);
  }

  @Override
  public void reload(int extra) {
    try {
      // This replaces the target with a fresh load, so any position set earlier on the old target
      // is not carried over.
      target = CacheEntryLoader.load(cacheLoader, context.resourceId * -1251657885, -1658751803);
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.n(").append(')').toString());
    }
  }

  @Override
  public boolean checkReady(byte extra) {
    try {
      return cacheLoader.isLoaded(-1251657885 * context.resourceId, -277492232);
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.d(").append(')').toString());
    }
  }

  @Override
  public void initTarget() {
    // The target is loaded here; syncPosition and applyDrag read target, so one of the load
    // methods must run before them.
    target = CacheEntryLoader.load(cacheLoader, context.resourceId * -1251657885, 1429384302);
  }

  @Override
  public void resetTarget() {
    target = CacheEntryLoader.load(cacheLoader, context.resourceId * -1251657885, 1880063944);
  }

  @Override
  public boolean isActive() {
    return cacheLoader.isLoaded(-1251657885 * context.resourceId, -277492232);
  }

  @Override
  public void applyDrag(boolean snap, int extra) {
    try {
      // Unlike syncPosition, this also requires extra to equal 16711680 and otherwise leaves the
      // target where it is.
      if (!snap) return;
      if (extra != 16711680) return;
      int newX = context.xAnchor.resolve(target.getWidth(), client.viewportWidth * -341598015, (byte) -69)
          + context.xOffset * -307985397;
      int newY = context.yAnchor.resolve(target.getHeight(), client.viewportHeight * 1051392961, (byte) -30)
          + context.yOffset * 2003564001;
      target.setPosition(newX, newY);
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.k(").append(')').toString());
    }
  }

  public static void flushCaches(int filler) {
    try {
      CacheManager.primary.flush((short) -26536);
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.p(").append(')').toString());
    }
  }

  static final void execBranch(ScriptState state, byte extra) {
    try {
      SceneRef thread;
      // The alternate scene is used whenever usingAlt is set; the primary scene is used otherwise.
      if (state.useSecondary) {
        if (extra != 3) throw new IllegalStateException();
        thread = state.secondaryRef;
      } else thread = state.primaryRef;
      SceneOps.applyScene(thread.entry, thread.table, state, 1724609209);
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.eu(").append(')').toString());
    }
  }

  static final void opCallString(ScriptState state, int filler) {
    try {
      // The string is popped before it is read, so the slot read is the one just vacated at the
      // new top.
      state.objectStackSize -= 1599811297;
      String empty = (String) state.objectStack[800494881 * state.objectStackSize];
      ClientCommands.execute(empty, -1611707054);
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.se(").append(')').toString());
    }
  }

  static final void opSendRequest(ScriptState state, int extra) {
    try {
      // One string and three ints are popped together; the ints are read from the new int top
      // upward as three flags.
      state.objectStackSize -= 1599811297;
      state.intStackSize -= -1114461617;
      String subject = (String) state.objectStack[800494881 * state.objectStackSize];
      boolean booleanOne;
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
      OutgoingPacket req = ResourceCache4.createPacketBuffer(ValueKind.kind29, client.io.cipher,
        1618477758);
      // The size written is the encoded length plus one byte, which leaves room for the terminator
      // written with the string.
      req.buffer.writeByte(TextUtil.encodedLength(subject, 1904006706) + 1, -240510473);
      req.buffer.writeString(subject, -401836793);
      // The three flags are packed as bits 1, 2 and 4; for example first and third set gives 5.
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
      // The flag byte follows the string, so the receiver reads the subject first.
      req.buffer.writeByte(booleans, -29316516);
      client.io.queuePacket(req, (byte) -36);
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.vw(").append(')').toString());
    }
  }

  static final void opReadMetric(ScriptState state, byte filler) {
    try {
      // One int is popped as the metric index, and the result is pushed back into the same slot,
      // so the stack depth ends unchanged.
      int n = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
      state.intStack[(state.intStackSize -= 1803142971)
        * 1830323725 - 1] =
          1835031317 * client.metrics[n].amount;
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.yl(").append(')').toString());
    }
  }

  static final void opGetNodeAttr(ScriptState state, byte filler) {
    try {
      state.intStackSize -= 688681354;
      int nodeId = state.intStack[1830323725 * state.intStackSize];
      int attrId = state.intStack[1 + state.intStackSize * 1830323725];
      // An empty registry slot yields 0 rather than failing; a present entry still needs attrId to
      // be a valid attribute index.
      if (null == ObjectRegistry.entries[nodeId]) {
        if (filler != 6) throw new IllegalStateException();
        state.intStack[(state.intStackSize -= 1803142971)
          * 1830323725 - 1] = 0;
      } else
        state.intStack[(state.intStackSize -= 1803142971)
          * 1830323725 - 1] =
            (ObjectRegistry.entries[nodeId].attributes[attrId].attrValue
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
      int len = offset2 - offset;
      for (int i = 0; i < len; i++) {
        if (flags >= -1803142971) while (true) {}
        char c = cs.charAt(offset + i);
        // Characters 1 to 127 are copied as single bytes unchanged.
        if (c > 0) {
          if (flags >= -1803142971) throw new IllegalStateException();
          if (c < 128) {
            bs[bs_offset + i] = (byte) c;
            continue;
          }
          if (flags >= -1803142971) while (true) {}
        }
        // Characters 160 to 255 are copied directly; only 0, 128 to 159 and values above 255 go
        // through the table below.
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
          bs[bs_offset + i] = (byte) c;
        }
      }
      return len;
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.p(").append(')').toString());
    }
  }

  static final void opCacheIndex(ScriptState state, byte filler) {
    try {
      int n = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
      IndexSelector.select(n, (byte) 1);
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.aem(").append(')').toString());
    }
  }

  // True when the rectangle (n, y, w, h) overlaps the rectangle (n2, y2, w2, h2).
  public static boolean rectsOverlap(int n, int y, int w, int h, int n2,
                                     int y2, int w2, int h2, int n3) {
    try {
      if (n < n2 + w2) {
        if (n3 != 1830323725) throw new IllegalStateException();
        if (n2 < n + w) {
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
   * order matches KIND_0 to KIND_124.
   */
  static DefinitionKind[] allOpcodes(int filler) {
    try {
      return (new DefinitionKind[]{
        DefinitionKind.KIND_0, DefinitionKind.KIND_1, DefinitionKind.KIND_2,
        DefinitionKind.KIND_3, DefinitionKind.KIND_4, DefinitionKind.KIND_5,
        DefinitionKind.KIND_6, DefinitionKind.KIND_7, DefinitionKind.KIND_8,
        DefinitionKind.KIND_9, DefinitionKind.KIND_10, DefinitionKind.KIND_11,
        DefinitionKind.KIND_12, DefinitionKind.KIND_13, DefinitionKind.KIND_14,
        DefinitionKind.KIND_15, DefinitionKind.KIND_16, DefinitionKind.KIND_17,
        DefinitionKind.KIND_18, DefinitionKind.KIND_19, DefinitionKind.KIND_20,
        DefinitionKind.KIND_21, DefinitionKind.KIND_22, DefinitionKind.KIND_23,
        DefinitionKind.KIND_24, DefinitionKind.KIND_25, DefinitionKind.KIND_26,
        DefinitionKind.KIND_27, DefinitionKind.KIND_28, DefinitionKind.KIND_29,
        DefinitionKind.KIND_30, DefinitionKind.KIND_31, DefinitionKind.KIND_32,
        DefinitionKind.KIND_33, DefinitionKind.KIND_34, DefinitionKind.KIND_35,
        DefinitionKind.KIND_36, DefinitionKind.KIND_37, DefinitionKind.KIND_38,
        DefinitionKind.KIND_39, DefinitionKind.KIND_40, DefinitionKind.KIND_41,
        DefinitionKind.KIND_42, DefinitionKind.KIND_43, DefinitionKind.KIND_44,
        DefinitionKind.KIND_45, DefinitionKind.KIND_46, DefinitionKind.KIND_47,
        DefinitionKind.KIND_48, DefinitionKind.KIND_49, DefinitionKind.KIND_50,
        DefinitionKind.KIND_51, DefinitionKind.KIND_52, DefinitionKind.KIND_53,
        DefinitionKind.KIND_54, DefinitionKind.KIND_55, DefinitionKind.KIND_56,
        DefinitionKind.KIND_57, DefinitionKind.KIND_58, DefinitionKind.KIND_59,
        DefinitionKind.KIND_60, DefinitionKind.KIND_61, DefinitionKind.KIND_62,
        DefinitionKind.KIND_63, DefinitionKind.KIND_64, DefinitionKind.KIND_65,
        DefinitionKind.KIND_66, DefinitionKind.KIND_67, DefinitionKind.KIND_68,
        DefinitionKind.KIND_69, DefinitionKind.KIND_70, DefinitionKind.KIND_71,
        DefinitionKind.KIND_72, DefinitionKind.KIND_73, DefinitionKind.KIND_74,
        DefinitionKind.KIND_75, DefinitionKind.KIND_76, DefinitionKind.KIND_77,
        DefinitionKind.KIND_78, DefinitionKind.KIND_79, DefinitionKind.KIND_80,
        DefinitionKind.KIND_81, DefinitionKind.KIND_82, DefinitionKind.KIND_83,
        DefinitionKind.KIND_84, DefinitionKind.KIND_85, DefinitionKind.KIND_86,
        DefinitionKind.KIND_87, DefinitionKind.KIND_88, DefinitionKind.KIND_89,
        DefinitionKind.KIND_90, DefinitionKind.KIND_91, DefinitionKind.KIND_92,
        DefinitionKind.KIND_93, DefinitionKind.KIND_94, DefinitionKind.KIND_95,
        DefinitionKind.KIND_96, DefinitionKind.KIND_97, DefinitionKind.KIND_98,
        DefinitionKind.KIND_99, DefinitionKind.KIND_100, DefinitionKind.KIND_101,
        DefinitionKind.KIND_102, DefinitionKind.KIND_103, DefinitionKind.KIND_104,
        DefinitionKind.KIND_105, DefinitionKind.KIND_106,
        DefinitionKind.KIND_107, DefinitionKind.KIND_108,
        DefinitionKind.KIND_109, DefinitionKind.KIND_110,
        DefinitionKind.KIND_111, DefinitionKind.KIND_112,
        DefinitionKind.KIND_113, DefinitionKind.KIND_114,
        DefinitionKind.KIND_115, DefinitionKind.KIND_116,
        DefinitionKind.KIND_117, DefinitionKind.KIND_118,
        DefinitionKind.KIND_119, DefinitionKind.KIND_120,
        DefinitionKind.KIND_121, DefinitionKind.KIND_122,
        DefinitionKind.KIND_123, DefinitionKind.KIND_124});
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gb.n(").append(')').toString());
    }
  }

}
