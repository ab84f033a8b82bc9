package unnamed;

final class DelayedRunner implements Runnable {

   /**
    * Runs the AudioDevice service until it quits. Any Throwable from it is swallowed, including the
    * NullPointerException when no instance is set. The instance is then cleared.
    */
   public void runAndClear() {
      try {
         AudioDevice.instance.run();
      } catch (Throwable e) {
         ;
      }

      AudioDevice.instance = null;
   }

   static final void readScopeOperand(ScriptState state, int guard) {
      try {
         SceneRef selected;
         if(state.useSecondary) {
            if(guard >= 745236774) {
               return;
            }
            selected = state.secondaryRef;
         } else {
            selected = state.primaryRef;
         }

         EmptyMessageException.readStringOperand(selected.entry, selected.table, state, 2055236575);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rm.lo()");
      }
   }

   static final void finishFrame(ScriptState state, byte guard) {
      try {
         Config config = ClientRuntime.sessionManager;
         PassiveState panel = ClientRuntime.sessionManager.ignorePanel;
         int panelState;
         // Pops one flag: 1 sets the panel state to 2, and any other value sets it to 0.
         if(state.intStack[(state.intStackSize -= -1803142971) * 1830323725] == 1) {
            if(guard != 63) {
               while(true) {}
            }
            panelState = 2;
         } else {
            panelState = 0;
         }

         config.setOption(panel, panelState, 1716344515);
         // The map area is refreshed and the ping is sent before isDirty is reset.
         client.worldView.refresh(1461720015);
         Alignment.sendClientPing((byte)1);
         client.isDirty = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rm.akd()");
      }
   }

   @Override
   public void run() {
      try {
         try {
            AudioDevice.instance.run();
         } catch (Throwable e) {
            ;
         }

         AudioDevice.instance = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rm.run()");
      }
   }
}
