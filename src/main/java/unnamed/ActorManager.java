/*
 * Keeps a static list of active Renderable nodes and advances them each tick, moving finished ones
 * into a fixed-size ring buffer. The render passes draw the nodes still flagged keepAlive. The
 * init and reload methods reset the list, a 1024-slot Particle pool and the ring buffer, and hand
 * the cache to two loaders. The mode setters pick a new mask and rebuild the ring buffer. All of
 * this state is static, so initFromConfig or reloadConfig must run before any prune, render or
 * resetCache call, or iterating active throws NullPointerException. The remaining methods are
 * script handlers that pop operands from a ScriptState and push results or set a node value.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActorManager {
    static Particle[] pool;
    static int lastTick;
    static int spawnCount = 0;
    static int removeCount = 0;
    /**
     * Holds nodes dropped by the prune methods. Its length is one plus the mask for the current
     * mode, and the write index wraps by masking with that same mask.
     */
    static Renderable[] removed;
    /**
     * This is a raw LinkedList and stays null until initFromConfig or reloadConfig assigns it.
     */
    static List active;
    static int removedIndex = 0;
    static NodeTable nodeCache = new NodeTable(8);
    static int tickCounter = 0;
    static int queueIndex = 0;
    static int cacheTimer = 0;
    /**
     * Kept in scaled form, and every read multiplies it by a constant before using it as an index
     * into BitMasks.masks.
     */
    static int mode = 1349635154;
    public static int overlayCount;

    /**
     * Drops every active node and recorded removal, allocates a pool of 1024 models and a new ring
     * buffer, then passes the cache to ViewRenderer and TextCacheSlot.
     */
    public static void initFromConfig(IndexedCache cache) {
      spawnCount = 0;
      removeCount = 0;
      active = new LinkedList();
      pool = new Particle[1024];
      removed = new Renderable[BitMasks.masks[mode * -1432742375] + 1];
      queueIndex = 0;
      removedIndex = 0;
      ViewRenderer.setStaticCacheRef(cache, 536979138);
      TextCacheSlot.setLoader(cache, -1701772301);
   }

   /**
    * Constructing always fails. It throws Error, which the RuntimeException handler does not
    * catch, so the Error reaches the caller unwrapped.
    */
   ActorManager() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("qt.<init>(").append(')').toString());
      }
   }

   /**
    * Does the same reset as initFromConfig and differs only in the int arguments passed to the two
    * loaders.
    */
   public static void reloadConfig(IndexedCache cache) {
      spawnCount = 0;
      removeCount = 0;
      active = new LinkedList();
      pool = new Particle[1024];
      removed = new Renderable[BitMasks.masks[mode * -1432742375] + 1];
      queueIndex = 0;
      removedIndex = 0;
      ViewRenderer.setStaticCacheRef(cache, -121838306);
      TextCacheSlot.setLoader(cache, -277860225);
   }

    /**
     * Copies the tick count into lastTick and zeroes the counter, then advances every active node.
     * A node whose advance returns false is dropped through the iterator's own remove, which keeps
     * the traversal valid where active.remove would make the next step throw
     * ConcurrentModificationException.
     */
    public static void pruneExpired(RenderContext context, long time) {
        lastTick = -388744333 * tickCounter;
        tickCounter = 0;
        Clock.nextMonotonicTime(862776800);
        Iterator iterator = active.iterator();

        while(iterator.hasNext()) {
            Renderable node = (Renderable)iterator.next();
            if (!node.advance(context, time)) {
                iterator.remove();
                // finished nodes go into a ring buffer whose size follows the mode
                removed[removedIndex * 953948655] = node;
                // The next slot is (index + 1) & mask. With a mask of 7 the index runs 0 to 7 and
                // then back to 0, so the oldest entry is overwritten once eight nodes have been
                // dropped.
                removedIndex = 1845769487 * (1 + removedIndex * 953948655 & BitMasks.masks[-1432742375 * mode]);
            }
        }

    }

    /**
     * Any value outside 0..2 becomes 0. The buffer is rebuilt and both indices reset, so recorded
     * removals are discarded and the write index cannot point past the new length.
     */
    public static void setMode(int newMode) {
      if(newMode < 0 || newMode > 2) {
         newMode = 0;
      }

      mode = newMode * -1472666071;
      removed = new Renderable[1 + BitMasks.masks[mode * -1432742375]];
      queueIndex = 0;
      removedIndex = 0;
   }

   public static int getMode() {
      return mode * -1432742375;
   }

   /**
    * Draws only nodes with keepAlive set. Nothing is removed here, so a node whose flag is off
    * stays in active until its advance returns false.
    */
   public static void renderBack(World world, RenderContext context) {
      Iterator iterator = active.iterator();

      while(iterator.hasNext()) {
         Renderable node = (Renderable)iterator.next();
         if(node.keepAlive) {
            node.drawUnits(world, context);
         }
      }

   }

    /**
     * Has the same body as renderBack and draws the same keepAlive nodes in list order.
     */
    public static void renderMid(World world, RenderContext context) {
        Iterator iterator = active.iterator();

        while(iterator.hasNext()) {
            Renderable node = (Renderable)iterator.next();
            if (node.keepAlive) {
                node.drawUnits(world, context);
            }
        }

    }

    public static void renderFront(World world, RenderContext context) {
        Iterator iterator = active.iterator();

        while(iterator.hasNext()) {
            Renderable obj = (Renderable)iterator.next();
            if (obj.keepAlive) {
                obj.drawUnits(world, context);
            }
        }

    }

    public static void renderOverlay(World world, RenderContext context) {
        Iterator iterator = active.iterator();

        while(iterator.hasNext()) {
            Renderable node = (Renderable)iterator.next();
            if (node.keepAlive) {
                node.drawUnits(world, context);
            }
        }

    }

    /**
     * Does the same tick reset and prune as pruneExpired.
     */
    public static void pruneStale(RenderContext context, long time) {
        lastTick = -388744333 * tickCounter;
        tickCounter = 0;
        Clock.nextMonotonicTime(-1427089100);
        Iterator iterator = active.iterator();

        while(iterator.hasNext()) {
            Renderable obj = (Renderable)iterator.next();
            if (!obj.advance(context, time)) {
                iterator.remove();
                removed[removedIndex * 953948655] = obj;
                removedIndex = 1845769487 * (1 + removedIndex * 953948655 & BitMasks.masks[-1432742375 * mode]);
            }
        }

    }

    /**
     * Behaves exactly as setMode, including the fallback to 0 and the buffer rebuild.
     */
    public static void setLayer(int newMode) {
      if(newMode < 0 || newMode > 2) {
         newMode = 0;
      }

      mode = newMode * -1472666071;
      removed = new Renderable[1 + BitMasks.masks[mode * -1432742375]];
      queueIndex = 0;
      removedIndex = 0;
   }

   /**
    * Replaces nodeCache with an empty 8-bucket table and zeroes cacheTimer, then asks every active
    * node to release what it holds.
    */
   public static void resetCache() {
      nodeCache = new NodeTable(8);
      cacheTimer = 0;
      Iterator iterator = active.iterator();

      while(iterator.hasNext()) {
         Renderable node = (Renderable)iterator.next();
         node.releaseAll();
      }

   }

   /**
    * Behaves exactly as setMode.
    */
   public static void setPhase(int newMode) {
      if(newMode < 0 || newMode > 2) {
         newMode = 0;
      }

      mode = newMode * -1472666071;
      removed = new Renderable[1 + BitMasks.masks[mode * -1432742375]];
      queueIndex = 0;
      removedIndex = 0;
   }

    /**
     * Does the same tick reset and prune as pruneExpired.
     */
    public static void pruneDead(RenderContext context, long time) {
        lastTick = -388744333 * tickCounter;
        tickCounter = 0;
        Clock.nextMonotonicTime(-626873954);
        Iterator iterator = active.iterator();

        while(iterator.hasNext()) {
            Renderable node = (Renderable)iterator.next();
            if (!node.advance(context, time)) {
                iterator.remove();
                removed[removedIndex * 953948655] = node;
                removedIndex = 1845769487 * (1 + removedIndex * 953948655 & BitMasks.masks[-1432742375 * mode]);
            }
        }

    }

   /**
    * Pops an int used as a 1-based option number and pushes that option name from the selected
    * SceneRef's widget. If the widget has no names, the number is past the end or the slot is
    * null, it pushes an empty string instead. For example, popping 1 reads optionNames[0], while
    * popping 0 gives index -1, which throws and is rethrown wrapped.
    */
   static final void pushStringField(ScriptState state, int check) {
      try {
         SceneRef current;
         if(state.useSecondary) {
            if(check >= 2057578909) {
               while(true) {}
            }

            current = state.secondaryRef;
         } else {
            current = state.primaryRef;
         }

         SceneRef ref = current;
         WidgetNode node = ref.entry;
         int optionIndex = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         --optionIndex;
         if(node.optionNames != null) {
            if(check >= 2057578909) {
               throw new IllegalStateException();
            }

            if(optionIndex < node.optionNames.length) {
               if(node.optionNames[optionIndex] != null) {
                  state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = node.optionNames[optionIndex];
                  return;
               }

               if(check >= 2057578909) {
                  return;
               }
            }
         }

         state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("qt.qk(").append(')').toString());
      }
   }

   /**
    * Pops a key and pushes the value stored for it in the session's feature states.
    */
   static final void pushFeatureValue(ScriptState state, byte check) {
      try {
         int key = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.featureStates.getValue(key, 101540172);
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("qt.aqa(").append(')').toString());
      }
   }

   /**
    * Looks up or creates NamedNode 22 with this id and requeues it before storing 1 for enabled or
    * 0 otherwise in primaryValue.
    */
   static void setWidgetFlag(int id, boolean enabled, byte check) {
      try {
         NamedNode node = NamedNode.lookupOrCreate(22, id);
         node.requeueCheck(1879395907);
         int value;
         if(enabled) {
            if(check != 0) {
               return;
            }

            value = 1;
         } else {
            value = 0;
         }

         node.primaryValue = value * -52267963;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("qt.ag(").append(')').toString());
      }
   }
}
