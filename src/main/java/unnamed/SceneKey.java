package unnamed;

public class SceneKey {
   public static final SceneKey ZERO = new SceneKey(0);
   public static final SceneKey ONE = new SceneKey(1);
   public static final SceneKey TWO = new SceneKey(2);
   static final SceneKey THREE = new SceneKey(3);
   static boolean ready;
   static int frameCounter;
   // The world map's area that its reset closed, opened again with the next renderer (ViewportBounds.clearPendingA), -1 for none (read * -1747418759).
   static int pendingId = -1628903625;
   int value;

   SceneKey(int value_) {
      try {
         this.value = 1410423899 * value_;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fe.<init>(" + ')');
      }
   }

   public static SceneKey fromId(int id) {
      if (id == -1847823405 * ZERO.value) {
         return ZERO;
      } else if (id == ONE.value * -1847823405) {
         return ONE;
      } else if (id == -1847823405 * TWO.value) {
         return TWO;
      } else {
         return id == -1847823405 * THREE.value ? THREE : null;
      }
   }

   static final void multiplyStackTop(ScriptState state, int dummy) {
      try {
         state.intStackSize -= 688681354;
         int left = state.intStack[state.intStackSize * 1830323725];
         int right = state.intStack[1830323725 * state.intStackSize + 1];
         state.intStackSize -= 1803142971;
         state.intStack[state.intStackSize * 1830323725 - 1] = right * left;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fe.zk(" + ')');
      }
   }

   public static boolean isValidChar(char c, int dummy) {
      try {
         if (c > 0) {
            if (c < 128) {
               return true;
            }

            if (dummy <= 380602521) {
               while(true);
            }
         }

         if (c >= 160) {
            if (dummy <= 380602521) {
               throw new IllegalStateException();
            }

            if (c <= 255) {
               if (dummy <= 380602521) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         if ('\u0000' != c) {
            char[] validChars = InputState3.validChars;

            for(int i = 0; i < validChars.length; ++i) {
               if (dummy <= 380602521) {
                  throw new IllegalStateException();
               }

               if (validChars[i] == c) {
                  if (dummy <= 380602521) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fe.k(" + ')');
      }
   }

   public static void waitForThread(int dummy) {
      try {
         if (null != WorkerHolder.worker) {
            WorkerHolder.worker.setStopped((byte)-12);
         }

         if (ThreadHolder.thread != null) {
            // retry the join until it is not interrupted
            while(dummy < -2033487285) {
               try {
                  ThreadHolder.thread.join();
                  break;
               } catch (InterruptedException ignored) {
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fe.h(" + ')');
      }
   }

   static WidgetNode resolveParent(WidgetNode entity, int dummy) {
      try {
         WidgetNode parent = client.resolveOverride(entity);
         if (parent == null) {
            if (dummy == 905587924) {
               while(true);
            }

            parent = entity.linkedDefinition;
         }

         return parent;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fe.km(" + ')');
      }
   }
}
