/*
 * Static helpers tied to a session. namesMatch compares two name pairs by key or by name.
 * runScriptOp looks up a widget and its group from a popped id and passes them to
 * ScriptUtil.setVisibilityFlag. setContext installs a Session into EngineHolder.instance. The
 * constructor always throws, so the class is never instantiated.
 */
package unnamed;

public final class SessionUtil {

   static final String prefix = "#";
   // Archive 28, opened during loading; startup data and settings are read from it.
   static IndexedCache type28Archive;

   // Names starting with the prefix are compared directly, all others by their second form.
   public static final boolean namesMatch(String key1, String name1, String key2, String name2) {
      // A null key on either side gives false. If either key starts with the prefix, the keys are
      // compared, for example "#a" against "b" is false. Only when neither key has the prefix are
      // the names compared, and a null name1 then throws.
      return null != key1 && null != key2?(!key1.startsWith(prefix) && !key2.startsWith(prefix)?name1.equals(name2):key1.equals(key2)):false;
   }

   static final void runScriptOp(ScriptState state, int guard) {
      try {
         int widgetId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         WidgetNode node = OpcodeMapper.getCachedEntry(widgetId, (short) -8134);
         // The upper 16 bits of the widget id select the group. For example, id 0x00050003 gives
         // group 5.
         WidgetGroup group = ObjectRegistry.cachedEntries[widgetId >> 16];
         ScriptUtil.setVisibilityFlag(node, group, state, 1582995353);
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ew.fd(").append(')').toString());
      }
   }

   public static void setContext(Session session, int guard) {
      try {
         // Only the first session is installed. Later calls leave EngineHolder.instance unchanged.
         if(EngineHolder.instance == null) {
            EngineHolder.instance = session;
         } else if(guard > 1830323725) {
            throw new IllegalStateException("");
         }
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ew.n(").append(')').toString());
      }

   }

   SessionUtil() throws Throwable {
      try {
         // Error is not a RuntimeException, so it passes through the catch unwrapped.
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ew.<init>(").append(')').toString());
      }
   }
}
