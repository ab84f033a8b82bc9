/*
 * Keeps twelve int fields and compares two instances by plane, localY and localX only, each read
 * through its own multiplier. Beside it sit static helpers for script operations, each of which
 * adjusts state.intStackSize first and then uses that value times 1830323725 to find the slots it
 * reads and the slot just below which it writes. The remaining helpers pick the ViewportBounds
 * entity nearest a point and filter EntityDefinition instances.
 */
package unnamed;

/**
 * A snapshot of a particle emitter's face: its corners x1 to z3 and its centre (plane, localY,
 * localX). The comparisons below look at the centre alone.
 */
public class TileKey {

	int x1;

	int y1;
	int localY;

	int z1;

	int x2;

	int y2;

	int z2;

	int x3;

	int localX;

	int plane;

	int y3;

	int z3;

	static NetStream sceneLoader;
	  static FontRenderer bgState;

	  /**
	   * Multiplying both sides by the same odd constant keeps the test exact even when the product
	   * overflows, since such a multiplication maps distinct ints to distinct ints. The corner
	   * fields take no part.
	   */
	  boolean sameTile(TileKey other) {
	    if ((1602067403 * this.plane == 1602067403 * other.plane) && (-1557432413 * this.localY == -1557432413 * other.localY) && (-210486231 * this.localX == -210486231 * other.localX)) {
	      return true;
	    }
	    return false;
	  }

	/**
	 * Gives the same answer as sameTile for the three fields, nesting the checks so a plane
	 * mismatch skips the other two; a RuntimeException is rethrown wrapped with the tag qz.n.
	 */
	boolean matchesTileChecked(TileKey other, int x) {
	    try {
	      if (1602067403 * this.plane == 1602067403 * other.plane) {
	        if (x <= 16777472) {
	          throw new IllegalStateException();
	        }
	        if (-1557432413 * this.localY == -1557432413 * other.localY) {
	          if (x <= 16777472) {
	            while (true) {}
	          }
	          if (-210486231 * this.localX == -210486231 * other.localX) {
	            if (x <= 16777472) {
	              throw new IllegalStateException();
	            }
	            return true;
	          }
	        }
	      }
	      return false;
	    }
	    catch (RuntimeException localRuntimeException) {
	      throw ExceptionWrapper.wrapException(localRuntimeException, "qz.n(" + ')');
	    }
	  }

	TileKey() {
	    try {}
	    catch (RuntimeException localRuntimeException) {
	      throw ExceptionWrapper.wrapException(localRuntimeException, "qz.<init>(" + ')');
	    }
	  }

	  /**
	   * Same test as sameTile.
	   */
	  boolean isSameTile(TileKey other) {
	    if ((1602067403 * this.plane == 1602067403 * other.plane) && (-1557432413 * this.localY == -1557432413 * other.localY) && (-210486231 * this.localX == -210486231 * other.localX)) {
	      return true;
	    }
	    return false;
	  }

	  /**
	   * Same test as sameTile and isSameTile; changing one comparison means changing all three.
	   */
	  boolean matchesTile(TileKey other) {
	    if ((1602067403 * this.plane == 1602067403 * other.plane) && (-1557432413 * this.localY == -1557432413 * other.localY) && (-210486231 * this.localX == -210486231 * other.localX)) {
	      return true;
	    }
	    return false;
	  }

	/**
	 * Reads the four slots starting at the adjusted intStackSize: the first two set renderPriority
	 * and widthStep, each stored times its own constant, the third becomes shadowMode and the
	 * fourth tileShape. morphZ and morphStep are reset to 0. After storing, it calls
	 * ViewRenderer.markSessionSlot and NodeGroup.refreshPosition, and for a widget whose typeCode
	 * reads 0 also SceneOps.processEntityClick.
	 */
	static final void setSize(WidgetNode widget, WidgetGroup group, ScriptState state, int guard)
	  {
	    try
	    {
	      state.intStackSize -= 1377362708;
	      widget.renderPriority = (1488318423 * state.intStack[(1830323725 * state.intStackSize)]);
	      widget.widthStep = (-1809076523 * state.intStack[(1830323725 * state.intStackSize + 1)]);
	      widget.morphZ = 0;
	      widget.morphStep = 0;

	      int shadow = state.intStack[(1830323725 * state.intStackSize + 2)];

	      // Both values are clamped to the range 0..4
	      if (shadow < 0)
	      {
	        if (guard != 23809253)
	        {
	          return;
	        }
	        shadow = 0;
	      }
	      else if (shadow > 4)
	      {
	        if (guard != 23809253)
	        {
	          throw new IllegalStateException();
	        }
	        shadow = 4;
	      }

	      int shape = state.intStack[(1830323725 * state.intStackSize + 3)];

	      // Example: a shape of -3 becomes 0 and 9 becomes 4; 2 passes unchanged.
	      if (shape < 0)
	      {
	        shape = 0;
	      }
	      else if (shape > 4)
	      {
	        if (guard != 23809253)
	        {
	          while (true) {}
	        }
	        shape = 4;
	      }

	      // Both values already lie in 0..4, so the byte casts lose nothing.
	      widget.shadowMode = (byte)shadow;
	      widget.tileShape = (byte)shape;
	      ViewRenderer.markSessionSlot(widget, 108124653);
	      NodeGroup.refreshPosition(group, widget, (byte)65);

	      if (0 == -505187837 * widget.typeCode)
	      {
	        if (guard != 23809253)
	        {
	          while (true) {}
	        }
	        SceneOps.processEntityClick(group, widget, false, 503454809);
	      }
	    }
	    catch (RuntimeException localRuntimeException) {
	      throw ExceptionWrapper.wrapException(localRuntimeException, "qz.cv(" + ')');
	    }
	  }

	/**
	 * Writes 1 when zoomPanel.getScaled returns 1 and 0 for any other return, into the slot one
	 * below the adjusted intStackSize; it reads nothing from the stack.
	 */
	static final void pushVarbitFlag(ScriptState sessionState, int x)
	  {
	    try
	    {
	      int[] stack = sessionState.intStack;
	      sessionState.intStackSize -= 1803142971;
	      int result;
	      if (ClientRuntime.sessionManager.zoomPanel.getScaled(-1004762799) == 1)
	      {
	        if (x != -47580541)
	        {
	          throw new IllegalStateException();
	        }

	        result = 1;
	      }
	      else {
	        result = 0;
	      }

	      stack[(sessionState.intStackSize * 1830323725 - 1)] = result;
	    }
	    catch (RuntimeException localRuntimeException) {
	      throw ExceptionWrapper.wrapException(localRuntimeException, "qz.aly(" + ')');
	    }
	  }

	/**
	 * Reads four ints a, b, c, d and writes a + (b << 14) + (c << 28) + d. With a = 5, b = 3, c =
	 * 0, d = 0 the result is 5 + 49152 = 49157. The parts are added, not masked: a and d share the
	 * low bits, so a sum above 16383 reaches into the bits of b, a c from 8 to 15 makes the result
	 * negative, and higher bits of c are lost.
	 */
	static final void pushPackedInt(ScriptState state, byte x) {
	    try {
	      state.intStackSize -= 1377362708;
	      int packed = state.intStack[(1830323725 * state.intStackSize)] + 
	        (state.intStack[(1830323725 * state.intStackSize + 1)] << 14) + 
	        (state.intStack[(1830323725 * state.intStackSize + 2)] << 28) + 
	        state.intStack[(1830323725 * state.intStackSize + 3)];

	      // intStackSize is adjusted a second time before the write, and the result goes one slot
	      // below it.
	      state.intStack[((state.intStackSize -= 1803142971) * 1830323725 - 1)] = packed;
	    }
	    catch (RuntimeException localRuntimeException) {
	      throw ExceptionWrapper.wrapException(localRuntimeException, "qz.uh(" + ')');
	    }
	  }

	/**
	 * Same as pushVarbitFlag, testing prayerPanel.getState for 1 instead.
	 */
	static final void pushVarbitFlagAlt(ScriptState state, int x)
	  {
	    try
	    {
	      int[] stack = state.intStack;
	      state.intStackSize -= 1803142971;
	      int result;
	      if (ClientRuntime.sessionManager.prayerPanel.getState(543520413) == 1) {
	        if (x != 1994797940)
	        {
	          throw new IllegalStateException();
	        }

	        result = 1;
	      }
	      else {
	        result = 0;
	      }

	      stack[(state.intStackSize * 1830323725 - 1)] = result;
	    }
	    catch (RuntimeException localRuntimeException) {
	      throw ExceptionWrapper.wrapException(localRuntimeException, "qz.alu(" + ')');
	    }
	  }

	/**
	 * Reads an index and writes an interface id. With a root set, any index other than 0 is
	 * lowered by one, and the walk then starts at the first entry of client.sceneList and calls
	 * getNext once per remaining count: index 3 becomes 2 and walks to the third entry. Without a
	 * root, index 0 is the first entry.
	 */
	static final void pushFriendWorld(ScriptState state, byte x) {
	    try {
	      int index = state.intStack[((state.intStackSize -= -1803142971) * 1830323725)];

	      // Index 0 refers to the pinned slot when one is set
	      if (809774429 * client.rootInterface != -1) {
	        if (index == 0) {
	          if (x <= 24) {
	            return;
	          }

	          state.intStack[((state.intStackSize -= 1803142971) * 1830323725 - 1)] = (
	            809774429 * client.rootInterface);
	          return;
	        }

	        index--;
	      }

	      Action worldEntry = (Action)client.sceneList.getFirst((byte)-62);

	      while (index-- > 0)
	      {
	        worldEntry = (Action)client.sceneList.getNext(1597281685);
	      }

	      // The id written is the chosen entry's interfaceId through its multiplier; the write
	      // slot is one below the adjusted intStackSize.
	      state.intStack[((state.intStackSize -= 1803142971) * 1830323725 - 1)] = (worldEntry.interfaceId * -356065903);
	    }
	    catch (RuntimeException localRuntimeException)
	    {
	      throw ExceptionWrapper.wrapException(localRuntimeException, "qz.anx(" + ')');
	    }
	  }

	/**
	 * Returns -2 while ViewportBounds.loadStage, read through its multiplier, is below 100, and
	 * also when no entity in ViewportBounds.entities has a lifetime equal to searchValue.
	 * Otherwise it returns the packed absolute position of the matching entity closest to
	 * (playerX, playerY) by squared distance. playerX and playerY are made relative to offsetX and
	 * offsetY so they compare directly with each entity's left and offset.
	 */
	public static int findNearestTile(int searchValue, int playerX, int playerY, int x)
	  {
	    try
	    {
	      if (ViewportBounds.loadStage * 891863707 < 100)
	      {
	        if (x <= 1334018198)
	        {
	          while (true) {}
	        }

	        return -2;
	      }

	      int best = -2;
	      // The first match always replaces the initial -2; once best is non-negative, only a
	      // strictly smaller distance replaces it, so ties keep the earlier entity.
	      int bestDist = 2147483647;
	      int dx = playerX - ViewportBounds.offsetX;
	      int dy = playerY - ViewportBounds.offsetY;

	      for (EntityState iter = (EntityState)ViewportBounds.entities.first((byte)-51); iter != null; iter = (EntityState)ViewportBounds.entities.next(-1529914989))
	      {
	        if (x <= 1334018198)
	        {
	          throw new IllegalStateException();
	        }

	        if (-1385584549 * iter.lifetime != searchValue)
	        {
	          if (x <= 1334018198)
	          {
	            throw new IllegalStateException();
	          }
	        }
	        else
	        {
	          int ex = -2010239655 * iter.left;
	          int ey = 796064397 * iter.offset;
	          // Absolute coordinates packed as (x << 14 | y)
	          int candidate = ex + ViewportBounds.offsetX << 14 | ey + ViewportBounds.offsetY;

	          // Example: a relative player point (10, 10) and an entity at (13, 14) give 9 + 16 =
	          // 25. In the packing above the addition binds before the shift, so x 100 and y 50
	          // give (100 << 14) | 50 = 1638450; a y above 16383 would overlap the x bits.
	          int dist = (dx - ex) * (dx - ex) + (dy - ey) * (dy - ey);
	          if (best >= 0)
	          {
	            if (x <= 1334018198)
	            {
	              throw new IllegalStateException();
	            }

	            if (dist >= bestDist) {
	              continue;
	            }

	            if (x <= 1334018198)
	            {
	              while (true) {}
	            }

	          }

	          bestDist = dist;
	          best = candidate;
	        }
	      }

	      return best;
	    }
	    catch (RuntimeException localRuntimeException) {
	      throw ExceptionWrapper.wrapException(localRuntimeException, "qz.ch(" + ')');
	    }
	  }

	/**
	 * True only for a non-null, solid definition active under ViewportBounds.mapContext whose
	 * keys are absent from both cacheA and cacheB. The checks run in that order and stop at the
	 * first failure.
	 */
	static boolean isTargetable(EntityDefinition def, byte x) {
	    try {
	      if (def == null) {
	        return false;
	      }

	      if (!def.solid) {
	        return false;
	      }

	      if (!def.isActive(ViewportBounds.mapContext, -1556541704)) {
	        if (x >= 1) {
	          while (true) {}
	        }

	        return false;
	      }

	      if (ViewportBounds.cacheA.lookup(500793227 * def.reserved) != null) {
	        if (x >= 1) {
	          throw new IllegalStateException();
	        }

	        return false;
	      }

	      if (ViewportBounds.cacheB.lookup(-86976963 * def.categoryId) != null)
	      {
	        if (x >= 1) {
	          throw new IllegalStateException();
	        }

	        return false;
	      }

	      return true;
	    }
	    catch (RuntimeException localRuntimeException)
	    {
	      throw ExceptionWrapper.wrapException(localRuntimeException, "qz.bb(" + ')');
	    }
	  }
}
