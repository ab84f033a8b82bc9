/*
 * Turns a definition into the Callbacks handler for it. Each create method asks the ValueSource2
 * for its Justification kind, casts the source to the matching type and builds the handler with
 * dataLoader, cacheLoader or the shared NewsLoader as that handler needs. The same kind-to-handler
 * mapping appears in three methods, and a null source or an unlisted kind gives null. The static
 * helpers are script operations that read a ScriptState's stacks and either write a result back or
 * change client state, and each one rethrows runtime failures through ExceptionReporter.wrap.
 */
package unnamed;

public class WidgetFactory {
  /**
   * Comes from the second constructor argument; every handler that takes two caches gets this one
   * as its second cache.
   */
  final IndexedCache cacheLoader;

  /**
   * Comes from the first constructor argument; every handler built with a cache gets this one
   * first, and WidgetBinding, CanvasScaler and RotatingSprite get only this one.
   */
  final IndexedCache dataLoader;

  /**
   * Created on the first request through any of the three buffer getters and reused after that, so
   * every TextOverlayDrawer from one factory shares a single NewsLoader.
   */
  NewsLoader buffer;

  public Callbacks createComponent(ValueSource2 iface, int extra) {
    try {
      // A null source returns before getResultAt is called.
      if (null == iface) {
        if (extra >= 50653252) while (true) {}
        return null;
      }
      // The kind decides the cast below, so a source whose kind does not match its real class
      // fails with ClassCastException. This method wraps that failure, while createWidget and
      // createLayoutWidget let it propagate.
      Justification kind = iface.getResultAt(373088513);
      if (Justification.ALIGN_DEFAULT == kind)
        return new AudioSinkImpl((NativeLibraryLoader) iface);
      else if (Justification.ALIGN_RIGHT == kind)
        return
          new TextOverlayDrawer(getLocalBuffer(1045007176), (SceneObjectDef) iface);
      else if (Justification.ALIGN_MIDDLE == kind)
        return new WidgetBinding(dataLoader, (SpawnInfo) iface);
      else if (kind == Justification.ALIGN_TOP) {
        if (extra >= 50653252) while (true) {}
        return new CanvasScaler(dataLoader, (SingleValueDef) iface);
      } else if (kind == Justification.ALIGN_FILL) {
        if (extra >= 50653252) while (true) {}
        return new LabelledElement(dataLoader, cacheLoader, (ViewRenderer) iface);
      } else if (Justification.ALIGN_WRAP == kind)
        return new ScrollbarPainter(dataLoader, cacheLoader, (ScrollbarConfig) iface);
      else if (Justification.ALIGN_CENTER == kind) {
        if (extra >= 50653252) throw new IllegalStateException();
        return new ButtonFrame(dataLoader, cacheLoader, (DecodedPacket) iface);
      } else if (kind == Justification.ALIGN_LEFT) {
        if (extra >= 50653252) throw new IllegalStateException();
        return new OverlayWidget(dataLoader, cacheLoader, (SpriteBarStyle) iface);
      } else if (Justification.ALIGN_BOTTOM == kind) {
        if (extra >= 50653252) throw new IllegalStateException();
        return new RotatingSprite(dataLoader, (Utils) iface);
      } else if (kind == Justification.ALIGN_STRETCH) {
        if (extra >= 50653252) throw new IllegalStateException();
        return new Key(dataLoader, cacheLoader, (TileConfig) iface);
      } else return null;
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gc.n(").append(')').toString());
    }
  }

  /**
   * Uses the same lazy creation on the same buffer field as getLocalBuffer and getSharedBuffer, so
   * whichever runs first creates the instance the others return.
   */
  NewsLoader getBuffer() {
    if (buffer == null) buffer = new NewsLoader();
    return buffer;
  }

  /**
   * Argument order matters: the first cache becomes dataLoader and the second becomes cacheLoader,
   * so swapping them swaps the cache each handler reads.
   */
  public WidgetFactory(IndexedCache loader, IndexedCache loader2) {
    try {
      dataLoader = loader;
      cacheLoader = loader2;
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gc.<init>(").append(')').toString());
    }
  }

  /**
   * The create methods call this getter for TextOverlayDrawer, and unlike its two siblings it
   * wraps failures.
   */
  NewsLoader getLocalBuffer(int filler) {
    try {
      if (buffer == null) buffer = new NewsLoader();
      return buffer;
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gc.k(").append(')').toString());
    }
  }

  /**
   * Same mapping as createComponent, but failures such as a mismatched cast reach the caller
   * unwrapped.
   */
  public Callbacks createWidget(ValueSource2 iface) {
    if (null == iface) return null;
    Justification kind = iface.getResultAt(-662432637);
    if (Justification.ALIGN_DEFAULT == kind)
      return new AudioSinkImpl((NativeLibraryLoader) iface);
    else if (Justification.ALIGN_RIGHT == kind)
      return
        new TextOverlayDrawer(getLocalBuffer(1341635991), (SceneObjectDef) iface);
    else if (Justification.ALIGN_MIDDLE == kind)
      return new WidgetBinding(dataLoader, (SpawnInfo) iface);
    else if (kind == Justification.ALIGN_TOP)
      return new CanvasScaler(dataLoader, (SingleValueDef) iface);
    else if (kind == Justification.ALIGN_FILL)
      return new LabelledElement(dataLoader, cacheLoader, (ViewRenderer) iface);
    else if (Justification.ALIGN_WRAP == kind)
      return new ScrollbarPainter(dataLoader, cacheLoader, (ScrollbarConfig) iface);
    else if (Justification.ALIGN_CENTER == kind)
      return new ButtonFrame(dataLoader, cacheLoader, (DecodedPacket) iface);
    else if (kind == Justification.ALIGN_LEFT)
      return new OverlayWidget(dataLoader, cacheLoader, (SpriteBarStyle) iface);
    else if (Justification.ALIGN_BOTTOM == kind)
      return new RotatingSprite(dataLoader, (Utils) iface);
    else if (kind == Justification.ALIGN_STRETCH)
      return new Key(dataLoader, cacheLoader, (TileConfig) iface);
    else return null;
  }

  /**
   * A third copy of the mapping; a new kind has to be added to all three create methods to be
   * handled the same way everywhere.
   */
  public Callbacks createLayoutWidget(ValueSource2 iface) {
    if (null == iface) return null;
    Justification kind = iface.getResultAt(-741385647);
    if (Justification.ALIGN_DEFAULT == kind)
      return new AudioSinkImpl((NativeLibraryLoader) iface);
    else if (Justification.ALIGN_RIGHT == kind)
      return
        new TextOverlayDrawer(getLocalBuffer(1510622500), (SceneObjectDef) iface);
    else if (Justification.ALIGN_MIDDLE == kind)
      return new WidgetBinding(dataLoader, (SpawnInfo) iface);
    else if (kind == Justification.ALIGN_TOP)
      return new CanvasScaler(dataLoader, (SingleValueDef) iface);
    else if (kind == Justification.ALIGN_FILL)
      return new LabelledElement(dataLoader, cacheLoader, (ViewRenderer) iface);
    else if (Justification.ALIGN_WRAP == kind)
      return new ScrollbarPainter(dataLoader, cacheLoader, (ScrollbarConfig) iface);
    else if (Justification.ALIGN_CENTER == kind)
      return new ButtonFrame(dataLoader, cacheLoader, (DecodedPacket) iface);
    else if (kind == Justification.ALIGN_LEFT)
      return new OverlayWidget(dataLoader, cacheLoader, (SpriteBarStyle) iface);
    else if (Justification.ALIGN_BOTTOM == kind)
      return new RotatingSprite(dataLoader, (Utils) iface);
    else if (kind == Justification.ALIGN_STRETCH)
      return new Key(dataLoader, cacheLoader, (TileConfig) iface);
    else return null;
  }

  NewsLoader getSharedBuffer() {
    if (buffer == null) buffer = new NewsLoader();
    return buffer;
  }

  /**
   * Chooses the reference the same way as WidgetBinding.execBranch, secondaryRef when useSecondary
   * is set and primaryRef otherwise. The entry, table and state then go to
   * ScriptOps7.assignStringValue.
   */
  static final void opLoadRecord(ScriptState state, int filler) {
    try {
      SceneRef thread;
      if (state.useSecondary) {
        if (filler >= -1750120234) throw new IllegalStateException();
        thread = state.secondaryRef;
      } else thread = state.primaryRef;
      ScriptOps7.assignStringValue(thread.entry, thread.table, state, 494579693);
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gc.ly(").append(')').toString());
    }
  }

  static final void opResetClient(ScriptState state, int filler) {
    try {
      int updateRate = state.intStack[(state.intStackSize -= -1803142971)
        * 1830323725];
      // Takes one int and stores option value 1 only when it equals 1, so 2 or -1 both store 0.
      // The option is stored before initAudio and the ping, and pendingRefresh is cleared last.
      ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.updateRateOption,
        updateRate == 1 ? 1 : 0, 1273249261);
      TooltipRenderer.initAudio((byte) 0);
      Alignment.sendClientPing((byte) -64);
      client.pendingRefresh = false;
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gc.akg(").append(')').toString());
    }
  }

  static final void opSetTextValue(WidgetNode file, WidgetGroup parent,
                                   ScriptState state, int extra) {
    try {
      state.objectStackSize -= 1599811297;
      String text = (String) state.objectStack[800494881 * state.objectStackSize];
      // When popIntArray returns non-null for the text, the last character is dropped before
      // parsing, so "abc#" is parsed as "abc".
      if (TableCache.popIntArray(text, state, 553908362) != null) {
        if (extra <= 1419425012) return;
        text = text.substring(0, text.length() - 1);
      }
      // hasCustomParams is set after listener, so the flag is set only when readArguments returned
      // without throwing.
      file.listener = BufferedSocketConnection.readArguments(text, state, (byte) -45);
      file.hasCustomParams = true;
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gc.om(").append(')').toString());
    }
  }

  /**
   * Reads a definition id n1 and a key n2, and the group found for n2 decides the result type. A
   * symbol group pushes a string from definition n1 onto the object stack; otherwise an int goes
   * onto the int stack. The calling script therefore has to read from the stack that matches the
   * key.
   */
  static final void opQueryRecord(ScriptState state, int filler) {
    try {
      state.intStackSize -= 688681354;
      int n1 = state.intStack[state.intStackSize * 1830323725];
      int n2 = state.intStack[1 + state.intStackSize * 1830323725];
      // The group for n2 is looked up before definition n1, so an unknown n2 fails before any
      // definition lookup.
      WorkerHolder holder = PathState.cache.getGroupChecked(n2, -1218547269);
      if (holder.isSymbol(1307418361)) {
        if (filler >= 1357003543) throw new IllegalStateException();
        state.objectStack[(state.objectStackSize += 1599811297)
          * 800494881 - 1] =
            ((client.worldView.getDefinitionCache(-2040586412).getDefinitionChecked(n1, -1141459259)).getString
              (n2, holder.label, 2093768825));
      } else
        state.intStack[(state.intStackSize -= 1803142971)
          * 1830323725 - 1] =
            ((client.worldView.getDefinitionCache(-2040586412).getDefinitionChecked(n1, -2035239551)).getInt
              (n2, -987361679 * holder.level, (byte) -33));
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gc.abw(").append(')').toString());
    }
  }

  static final void opCountItems(ScriptState state, int filler) {
    try {
      state.intStackSize -= 688681354;
      int n1 = state.intStack[state.intStackSize * 1830323725];
      int n2 = state.intStack[1 + state.intStackSize * 1830323725];
      // Pushes the type id of part n2 of definition n1, as Decompressor.invokeOperation reads it;
      // a missing part fails here rather than giving 0.
      int eml = ((AbstractRenderer4.defaultDevice.getDefinitionStrict(n1, (byte) 118))
        .getPartEntry(n2, (byte) -9).id
        * -559172599);
      state.intStack[(state.intStackSize -= 1803142971)
        * 1830323725 - 1] = eml;
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gc.adt(").append(')').toString());
    }
  }

  /**
   * Takes one int and uses it for all three coordinates, so 5 gives Position.of(5, 5, 5). The
   * position goes to setPrimaryMin and release is called afterwards.
   */
  static final void opCreateKeyboard(ScriptState state, int filler)
      throws RenderException {
    try {
      state.intStackSize -= 688681354;
      int flags = state.intStack[1830323725 * state.intStackSize];
      Position clickpos =
        Position.of(flags, flags, flags);
      TimeDevice.canvasWrapper.setPrimaryMin(clickpos, (byte) 1); // the camera position's top speed, one value for all axes (guard 1 as apply takes it)
      clickpos.release();
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gc.aht(").append(')').toString());
    }
  }

  /**
   * Clears the pending music transition, the same steps as AudioConstants.resetState, and sets
   * the fade step from idx.
   */
  public static void resetGlobals(int idx, int flags) {
    try {
      AudioConstants.state = 1710526947;
      ArrayUtil.pendingArchive = null;
      NodeIterator.pendingGroup = -1275189693;
      WidgetVisibility.pendingFile = -2020682253;
      PlayerUpdater2.pendingSynth = null;
      MovementChecker.mapFlagsX = 0;
      ProgressBar.hidden = false;
      // idx reaches only FrameState.version, scaled by a constant; every other field here gets a
      // fixed value whatever the arguments.
      FrameState.version = -318682785 * idx;
      ScriptOps3.sharedContext = null;
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("gc.l(").append(')').toString());
    }
  }

}
