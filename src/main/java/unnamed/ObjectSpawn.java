/*
 * A record of a spawned object whose kind byte holds one of three state constants; isReady,
 * isQueued and isStarted report whether it is pending or active. The constructor stores multiplied
 * coordinates and copies id and seed tags from a MovableEntity effect. The static helpers act on a
 * ScriptState, either by picking its primary or secondary SceneRef or by reading its integer
 * stack. wrapIndex supplies a non-negative modulo.
 */
package unnamed;

public class ObjectSpawn {
   static final byte STATE_ACTIVE = 3;
   static final byte STATE_PENDING = 2;
   static final byte STATE_IDLE = 1;
   int packedPosition;
   int posX;
   int posY;
   int posZ;
   byte kind;
   VorbisDecoder owner;
   int plane;
   SoundEffect location;
   int rotation;
   FloatVertexData handle;
   Envelope cache;
   int idTag = -1118985061;
   int seedTag = 635157075;
   public static BaseFont world;

   boolean isReady(int check) {
      try {
         // Returns true for STATE_PENDING or STATE_ACTIVE, and false for STATE_IDLE or any other
         // kind.
         if (STATE_PENDING != this.kind) {
            if (check != 206784611) {
               throw new IllegalStateException();
            }

            if (this.kind != STATE_ACTIVE) {
               return false;
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "no.n(" + ')');
      }
   }

   ObjectSpawn(byte kind, int posX, int posY, int posZ, int rotation, int scale, int plane, Effect effect) {
      try {
         this.kind = kind;
         this.posX = posX * 735272571;
         this.posY = posY * 1076823919;
         this.posZ = posZ * 309228883;
         this.rotation = rotation * 1898658135;
         this.packedPosition = scale * 1125020031;
         this.plane = plane * 1893594405;
         // Any effect that is not a MovableEntity, including null, keeps the default idTag and
         // seedTag set by the field initializers.
         if (effect != null && effect instanceof MovableEntity) {
            MovableEntity entity = (MovableEntity)effect;
            this.idTag = entity.idTag * 1118985061;
            this.seedTag = entity.seedTag * -635157075;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "no.<init>(" + ')');
      }
   }

   /**
    * Makes the same pending-or-active test as isReady, without the argument check; isStarted below
    * is identical.
    */
   boolean isQueued() {
      return STATE_PENDING == this.kind || this.kind == STATE_ACTIVE;
   }

   boolean isStarted() {
      return STATE_PENDING == this.kind || this.kind == STATE_ACTIVE;
   }

   static final void moveToward(ScriptState state, int check) {
      try {
         // useSecondary chooses which SceneRef's entry and table are passed to setScriptString
         // along with state.
         SceneRef ref = state.useSecondary?state.secondaryRef:state.primaryRef;
         PooledNode2.setScriptString(ref.entry, ref.table, state, (byte)1);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "no.ml(" + ')');
      }
   }

   static final void queueSpawn(ScriptState state, byte check) {
      try {
         SceneRef chosen;
         // Picks the SceneRef the same way as moveToward, but only its entry goes to
         // storeStackValue.
         if(state.useSecondary) {
            if(check <= 0) {
               while(true) {
                  ;
               }
            }

            chosen = state.secondaryRef;
         } else {
            chosen = state.primaryRef;
         }

         SceneRef ref = chosen;
         ScriptExecutor.storeStackValue(ref.entry, state, 2032210345);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "no.qs(" + ')');
      }
   }

   static final void setModelById(ScriptState state, int check) {
      try {
         // Pops one value. Its upper 16 bits index cachedEntries, so 196613 >> 16 = 3, while the
         // whole value goes to getCachedEntry. A negative value gives a negative index, and the
         // exception is wrapped below.
         int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         ParticleEmitter.setModel(OpcodeMapper.getCachedEntry(value, (short)-31007), ObjectRegistry.cachedEntries[value >> 16], state, (short)12451);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "no.dz(" + ')');
      }
   }

   // Modulo that stays non-negative for negative values when the modulus is a power of two.
   static int wrapIndex(int value, int modulus, int check) {
      try {
         // For value -5 and modulus 8, (-5 + 1) % 8 = -4, and -5 >> 31 is all ones so the mask
         // adds 7, giving 3. For value 5 both corrections are zero and the result is 5 % 8 = 5.
         return (value + (value >>> 31)) % modulus + (value >> 31 & modulus - 1);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "no.s(" + ')');
      }
   }

   static final void pushStackValue(ScriptState state, int check) {
      try {
         // The two updates to intStackSize cancel, since subtracting -c and then c restores the
         // field. The value read first is the key for valueStore.get, and the result is written at
         // one below the scaled size.
         int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.valueStore.get(value, 625561840);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "no.aqs(" + ')');
      }
   }
}
