/*
 * Keeps one integer in StateBase.state and answers a fixed set of queries about it. Writers (emit,
 * setValue, writeValue) store the value multiplied by one constant. Readers (getPosition2,
 * getCount, getPositionValue, getValue) multiply the stored field by another. Seven of the
 * overrides return 3 or 1 whatever their arguments. clampPosition leaves a read value of 0 to 4
 * alone and otherwise stores nextValue's result. The static helpers schedule a NamedNode from
 * lookupOrCreate, read the session chat panel's value, and pick one id out of an enum entry's
 * slotIds.
 */
package unnamed;

public class AudioInstance extends StateBase {

    public static AudioConsumer sharedConsumer;

    public AudioInstance(final Config state) {
        super(state);
    }
    
	public AudioInstance(int x, Config config) {
		super(x,config);
	}
    
    @Override
    int getMode() {
 		return 3;
 	}

 	@Override
 	void emit(int value,int guard) {
 		try {
 			// Every writer here multiplies by -1472532929 and every reader by -1402601025, so any
 			// new code touching state needs the same pair to agree with these methods.
 			super.state = (value * -1472532929);
 		} catch (final RuntimeException ex) {
 			throw ErrorWrapper.wrapException(ex, "aev.b(" + ')');
 		}
 	}

 	@Override
 	void setValue(int value) {
 		super.state = (value * -1472532929);
 	}

 	@Override
 	int nextValue(int value) {
 		try {
 			return 3;
 		} catch (final RuntimeException ex) {
 			throw ErrorWrapper.wrapException(ex, "aev.n(" + ')');
 		}
 	}

 	@Override
 	int scanValue(int value) {
 		return 1;
 	}
 	
 	@Override
 	int peekValue(int value) {
 		return 1;
 	}

 	@Override
 	int getPosition() {
 		return 3;
 	}

 	@Override
 	int classify(int a2, int b2) {
 		try {
 			return 1;
 		} catch (final RuntimeException ex) {
 			throw ErrorWrapper.wrapException(ex, "aev.k(" + ')');
 		}
 	}

 	@Override
 	int advanceBy(int value) {
 		return 1;
 	}
 	
 	public int getPosition2() {
 		return super.state *-1402601025;
 	}
 	
 	@Override
 	void writeValue(int value) {
 		super.state = value * -1472532929;
 	}

 	public static void sendMessage(int id,final short arg2) {
         try {
             NamedNode.lookupOrCreate(10, id).scheduleSelf((byte)89);
         } catch (final RuntimeException exception) {
             throw ErrorWrapper.wrapException(exception, "aev.t(" + ')');
         }
     }

    public int getCount() {
        return super.state * -1402601025;
    }

    public static int lookupConfigString(int output) {
		try {
			// guess: the session setting this class holds (Config.chatPanel), read as SceneGrid reads it.
			return ClientRuntime.sessionManager.chatPanel.getPositionValue((byte) 44);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "aev.r(" + ')');
		}
	}
    
    public int getPositionValue(final byte arg1) {
        try {
            return super.state * -1402601025;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "aev.h(" + ')');
        }
    }
    
    public void clampPosition(final byte guard) {
        try {
            // Example: a read value of 2 is kept, while 7 or -1 is replaced by nextValue's result,
            // which is 3 in this class.
            if (super.state * -1402601025 >= 0) {
                if (super.state * -1402601025 <= 4) {
                    return;
                }
                if (guard <= 2) {
                    while (true) {}
                }
            }
            super.state = this.nextValue(1139167586) * -1472532929;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "aev.g(" + ')');
        }
    }

	public static int lookupValue(final int eid, final int index, final boolean names,final int guard) {
        try {
            final ModelSlotCache en = AudioResampler.lookupEnumEntry(eid, names, (short)1005);
            if (null == en) {
                if (guard >= 32768) {
                    while (true) {}
                }
                return -1;
            }
            // -1 comes back both for a missing entry and for an index outside 0 to slotIds.length
            // - 1, so a stored -1 cannot be told apart from a miss.
            if (index >= 0) {
                if (guard >= 32768) {
                    while (true) {}
                }
                if (index < en.slotIds.length) {
                    return en.slotIds[index];
                }
            }
            return -1;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "aev.n(" + ')');
        }
    }

  /** Config.options and Config.stereoOption read the value under this name. */
  public int getValue(int guard) {
    return getPositionValue((byte) 97);
  }
}
