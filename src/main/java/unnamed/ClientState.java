/*
 * Holds a fixed set of ClientState instances, each storing one scaled int, plus three static
 * routines. resetSession sets the login fields and opens the login prompt. decodeFrame reads a
 * flag byte and then up to four optional blocks from a buffer into a new ModelBuffer; the
 * ItemDefinition decides which second and third slots are present. setClientState moves the client
 * from its current client.gameState to a new state: it runs the side effects the transition needs
 * and stores the new state last. Each method rethrows any RuntimeException through
 * ErrorHandler.wrap with a tag naming the method.
 */
package unnamed;

import java.net.Socket;

/**
 * Fixed set of states with one stored int each. All four ValueSource getters return the same
 * product, and getId ignores its key.
 */
public class ClientState implements ValueSource {
	/**
	 * This constant is built where it is declared, so it exists before the static block below
	 * builds the other five; getAll and getAllCopy list all six in a different order from the
	 * declarations.
	 */
	public static final ClientState modeMinusTwo = new ClientState(-2);
	public static final ClientState modeNone;
	public static final ClientState modeThree;
	static final ClientState modeTwenty;
	static final ClientState modeTwo;

	
	static final ClientState modeReset;

	/**
	 * Holds the constructor argument times -1422575047, with int overflow wrapping; each getter
	 * multiplies it by 1094226953 and never returns the raw field.
	 */
	final int value;

	static Socket socket;

	static {
		modeNone = new ClientState(-3);
		modeTwo = new ClientState(2);
		modeThree = new ClientState(3);
		modeReset = new ClientState(21);
		modeTwenty = new ClientState(20);
	}

	public int getOpcode() {
		return ((value * 1094226953));
	}
	
	/**
	 * Allocates a fresh array on each call, so a caller can reorder or overwrite entries without
	 * affecting the constants or other callers.
	 */
	public static ClientState[] getAll() {
		return new ClientState[]{modeTwo, modeTwenty, modeReset, modeThree, modeNone, modeMinusTwo};
	}
	
	public static ClientState[] getAllCopy() {
		return new ClientState[]{modeTwo, modeTwenty, modeReset, modeThree, modeNone, modeMinusTwo};
	}

	public int getFlags() {
		return ((value * 1094226953));
	}

	ClientState(int value) {
		try {
			this.value = value * -1422575047;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("tq.<init>(").append(')').toString());
		}
	}
	
	public int getCode() {
		return ((value * 1094226953));
	}

	@Override
	public int getId(int key) {
		try {
			return ((value * 1094226953));
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("tq.k(").append(')').toString());
		}
	}
	
	/**
	 * Sets loginType and points LoginController.connection at client.io before the prompt, so
	 * promptLogin sees the new connection. noSession is true only when the scaled session token
	 * reads back as -1. A dummy of 1 in that case throws instead. Both string arguments are empty
	 * and the scaled token is passed as is; the method returns whatever promptLogin returns.
	 */
	static boolean resetSession(byte dummy) {
		try {
			LoginController.loginType = -90824029;
			LoginController.connection = client.io;
			boolean noSession;
			if (LoginController.sessionToken * 8280251105197358369L == -1L) {
				if (dummy == 1) {
					throw new IllegalStateException();
				}
				noSession = true;
			} else {
				noSession = false;
			}
			return DialogHelper.promptLogin(noSession, true, "", "", LoginController.sessionToken * 8280251105197358369L);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("tq.i(").append(')').toString());
		}
	}

	/**
	 * Reads the blocks in a fixed order: bit 1 for coordinates, 2 for faces, 4 for textures and 8
	 * for alphas, so the buffer must be laid out in that order. For example, flags 5 reads
	 * coordinates and then textures, and skips faces and alphas. Bits above 8 in the flag byte are
	 * ignored. Each guard on dummy lets the block through only when dummy is above -1094660367.
	 */
	public static ModelBuffer decodeFrame(ItemDefinition definition, ByteBuffer2 buffer, int dummy) {
		try {
			ModelBuffer model = new ModelBuffer(definition);
			int flags = buffer.readUnsignedByte((byte) 37);
			boolean hasCoords;
			if ((flags & 1) != 0) {
				if (dummy <= -1094660367) {
					while (true) {
					}
				}
				hasCoords = true;
			} else {
				hasCoords = false;
			}
			boolean hasFaces;
			if ((flags & 2) != 0) {
				if (dummy <= -1094660367) {
					throw new IllegalStateException();
				}
				hasFaces = true;
			} else {
				hasFaces = false;
			}
			boolean hasTextures = (flags & 4) != 0;
			boolean hasAlphas;
			if ((flags & 8) != 0) {
				if (dummy <= -1094660367) {
					throw new IllegalStateException();
				}
				hasAlphas = true;
			} else {
				hasAlphas = false;
			}
			if (hasCoords) {
				if (dummy <= -1094660367) {
					throw new IllegalStateException();
				}
				// Slot 0 is always read when the block is present. Slot 1 is read when either the
				// female or the male B model field reads back other than -1, and slot 2 follows
				// the same rule with the C fields.
				model.xCoords[0] = buffer.readSmartNullable(-601412806);
				model.yCoords[0] = buffer.readSmartNullable(-601412806);
				if (definition.femaleModelB * -284148897 == -1) {
					if (dummy <= -1094660367) {
						throw new IllegalStateException();
					}
					if (1199971961 * definition.maleModelB != -1) {
						if (dummy <= -1094660367) {
							while (true) {
							}
						}
						model.xCoords[1] = buffer.readSmartNullable(-601412806);
						model.yCoords[1] = buffer.readSmartNullable(-601412806);
					}
				} else {
					model.xCoords[1] = buffer.readSmartNullable(-601412806);
					model.yCoords[1] = buffer.readSmartNullable(-601412806);
				}

				if (definition.femaleModelC * 954539241 == -1) {
					if (-1 != definition.maleModelC * -1839496593) {
						if (dummy <= -1094660367) {
							throw new IllegalStateException();
						}
						model.xCoords[2] = buffer.readSmartNullable(-601412806);
						model.yCoords[2] = buffer.readSmartNullable(-601412806);
					}
				} else {
					model.xCoords[2] = buffer.readSmartNullable(-601412806);
					model.yCoords[2] = buffer.readSmartNullable(-601412806);
				}
			}

			if (hasFaces) {
				// Face slot 1 follows the same either-field rule as the coordinates, using the
				// femaleEquipB and maleEquipB fields.
				model.faceColors[0] = buffer.readSmartNullable(-601412806);
				model.faceTypes[0] = buffer.readSmartNullable(-601412806);
				if (-1 == definition.femaleEquipB * -1934292975) {
					if (dummy <= -1094660367) {
						throw new IllegalStateException();
					}
					if (-1 != definition.maleEquipB * 974070419) {
						if (dummy <= -1094660367) {
							while (true) {
							}
						}
						model.faceColors[1] = buffer.readSmartNullable(-601412806);
						model.faceTypes[1] = buffer.readSmartNullable(-601412806);
					}
				} else {
					model.faceColors[1] = buffer.readSmartNullable(-601412806);
					model.faceTypes[1] = buffer.readSmartNullable(-601412806);
				}
			}

			if (hasTextures) {
				if (dummy <= -1094660367) {
					throw new IllegalStateException();
				}
				// Example: 0xFF10 unpacks to slots 0, 1, 15 and 15, so two shorts are read, into
				// faceTextures[0] and faceTextures[1], in that order. Any slot from 0 to 14 can be
				// written, so faceTextures must be long enough for the highest index the data
				// uses.
				int packedSlots = buffer.readUnsignedShort(-1967463183);
				// Four 4-bit slot indices; 15 marks an unused slot
				int[] slots = new int[]{packedSlots & 15, packedSlots >> 4 & 15, packedSlots >> 8 & 15, packedSlots >> 12 & 15};

				for (int index = 0; index < 4; ++index) {
					if (dummy <= -1094660367) {
						throw new IllegalStateException();
					}

					if (slots[index] != 15) {
						if (dummy <= -1094660367) {
							throw new IllegalStateException();
						}
						// The unsigned 16-bit value is narrowed to short, so values above 32767
						// are stored as negative numbers.
						model.faceTextures[slots[index]] = (short) buffer.readUnsignedShort(-1967463183);
					}
				}
			}

			if (hasAlphas) {
				if (dummy <= -1094660367) {
					throw new IllegalStateException();
				}
				// One byte carries two 4-bit slots. Example: 0xF2 gives slots 2 and 15, so only
				// faceAlphas[2] is read, as a 16-bit value narrowed to short.
				int packedSlots = buffer.readUnsignedByte((byte) 49);
				int[] slots = new int[]{packedSlots & 15, packedSlots >> 4 & 15};

				for (int index = 0; index < 2; ++index) {
					if (15 != slots[index]) {
						if (dummy <= -1094660367) {
							while (true) {
							}
						}
						model.faceAlphas[slots[index]] = (short) buffer.readUnsignedShort(-1967463183);
					}
				}
			}

			return model;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("tq.n(").append(')').toString());
		}
	}
	
  /**
   * Callers pass 1665661521 as dummy; at each guard any other value leaves the normal path. The
   * order of steps matters. stateCycles is reset and pending events are cleared before the
   * readiness checks, so a transition that returns early from those checks still has these effects
   * but keeps the old gameState.
   */
  public static void setClientState(int state, int dummy) {
     try {
        // Asking for the current state returns at once, so stateCycles is not reset and no side
        // effect repeats.
        if(state == -656181571 * client.gameState) {
           if (dummy != 1665661521) {
              throw new IllegalStateException();
           }
           return;
        }

        client.stateCycles = 0;
        // SceneCache.isReady is called for states 9 and 0 only, and its result is ignored here.
        if(state != 9) {
           if(dummy != 1665661521) {
              throw new IllegalStateException();
           }

           if(0 == state) {
              SceneCache.isReady((byte) 58);
           }
        } else {
           SceneCache.isReady((byte) 58);
        }

        // For every new state except 9, any pending events get setTimeout and the reference is
        // then dropped.
        if(state != 9 && null != Curve.pendingEvents) {
           if(dummy != 1665661521) {
              while(true) {
              }
           }

           Curve.pendingEvents.setTimeout((byte) -71);
           Curve.pendingEvents = null;
        }

        if(6 == state) {
           if(dummy != 1665661521) {
              return;
           }

           boolean resetFlag;
           // resetFlag is false only when the current state is neither 14 nor 8 and the scaled
           // rootInterface equals the scaled locationDef width; in every other case it is true.
           if(-656181571 * client.gameState != 14 && 8 != -656181571 * client.gameState) {
              if(dummy != 1665661521) {
                 while(true) {
                 }
              }

              if(809774429 * client.rootInterface == GeneralUtils.locationDef.width * 1093932467) {
                 resetFlag = false;
              } else {
                 if(dummy != 1665661521) {
                    throw new IllegalStateException();
                 }

                 resetFlag = true;
              }
           } else {
              resetFlag = true;
           }

           SceneSetup.resetGameState(resetFlag, -1920981481);
        }

        if(15 == state) {
           if(dummy != 1665661521) {
              return;
           }

           boolean resetFlag;
           // resetFlag is true when the scaled rootInterface differs from the scaled locationDef
           // depth.
           if(809774429 * client.rootInterface != GeneralUtils.locationDef.depth * 468166199) {
              if(dummy != 1665661521) {
                 while(true) {
                 }
              }

              resetFlag = true;
           } else {
              resetFlag = false;
           }

           StateFlags.resetClientState(resetFlag, -648592468);
        }

        // Gates the transition. States 3 and 4 go on only if OverlayWidget.pollLogin returns true.
        // State 18, and state 11 when the current state is not 7, go on only if SceneCache.isReady
        // returns true. A failed gate returns without storing the new state. State 8 runs
        // resetFlags and then goes on, and every other state passes straight through.
        readinessChecks: {
           if(3 != state) {
              if(dummy != 1665661521) {
                 throw new IllegalStateException();
              }

              if(4 != state) {
                 if(state != 18) {
                    if(dummy != 1665661521) {
                       while(true) {
                       }
                    }

                    if(11 != state || -656181571 * client.gameState == 7) {
                       if(8 == state) {
                          if(dummy != 1665661521) {
                             return;
                          }

                          // guess: the uncalled reset of the login handshake state (ih.k)
                          CacheIndex.resetFlags((byte) -45);
                       }

                       break readinessChecks;
                    }

                    if(dummy != 1665661521) {
                       return;
                    }
                 }

                 if(!SceneCache.isReady((byte) 77)) {
                    if(dummy != 1665661521) {
                       return;
                    }

                    return;
                 }

                 break readinessChecks;
              }

              if(dummy != 1665661521) {
                 return;
              }
           }

           if(!OverlayWidget.pollLogin((byte) -61)) {
              if(dummy != 1665661521) {
                 while(true) {
                 }
              }

              return;
           }
        }

        // For active states the world view and the loading screen state are reset before the group
        // check below.
        if(ModeState.isActiveState(state, -554481934)) {
           if(dummy != 1665661521) {
              throw new IllegalStateException();
           }

           client.worldView.reset(-175926746);
           LoadingScreen.resetClientState(true, (byte) -98);
        }

        // Config2.checkGameMode runs for states 16 and 6 only.
        if(16 != state) {
           if(dummy != 1665661521) {
              throw new IllegalStateException();
           }

           if(state == 6) {
              if(dummy != 1665661521) {
                 while(true) {
                 }
              }

              Config2.checkGameMode(-2129774952);
           }
        } else {
           Config2.checkGameMode(-2129774952);
        }

        // A state is in the group if it is 10, if isValidType accepts it, or if isRangedCategory
        // accepts it; the same test is then applied to the current state.
        boolean inNewGroup;
        if(10 != state) {
           if(dummy != 1665661521) {
              while(true) {
              }
           }

           if(!WorkerHolder.isValidType(state, (byte) 79)) {
              if(dummy != 1665661521) {
                 throw new IllegalStateException();
              }

              if(!SceneryDefinition.isRangedCategory(state, 226408960)) {
                 inNewGroup = false;
              } else {
                 if(dummy != 1665661521) {
                    throw new IllegalStateException();
                 }

                 inNewGroup = true;
              }
           } else {
              inNewGroup = true;
           }
        } else {
           inNewGroup = true;
        }

        boolean inOldGroup;
        if(client.gameState * -656181571 != 10) {
           if(dummy != 1665661521) {
              while(true) {
              }
           }

           if(!WorkerHolder.isValidType(client.gameState * -656181571, (byte) 111)) {
              if(dummy != 1665661521) {
                 while(true) {
                 }
              }

              if(!SceneryDefinition.isRangedCategory(-656181571 * client.gameState, 226408960)) {
                 inOldGroup = false;
              } else {
                 if(dummy != 1665661521) {
                    while(true) {
                    }
                 }

                 inOldGroup = true;
              }
           } else {
              inOldGroup = true;
           }
        } else {
           inOldGroup = true;
        }

        // Only a change of group does anything. Entering the group copies activeId into
        // pendingTarget. If the buttonD value is nonzero it calls startWithCallback with that
        // value and refreshes the mixer; otherwise it calls resetGlobals(2). It then sends flag
        // false. Leaving the group calls resetGlobals(2) and sends flag true.
        if(inOldGroup != inNewGroup) {
           if(dummy != 1665661521) {
              while(true) {
              }
           }

           if(inNewGroup) {
              if(dummy != 1665661521) {
                 return;
              }

              FrameState.pendingTarget = -616590285 * FrameState.activeId;
              if(ClientRuntime.sessionManager.buttonD.getValue(-1033334988) != 0) {
                 if(dummy != 1665661521) {
                    return;
                 }

                 AudioConstants.startWithCallback(2, FrameSet.fileArchive, 56104451 * FrameState.activeId, 0, ClientRuntime.sessionManager.buttonD.getValue(-1033334988), false, null);
                 AudioMixer.refresh((short) 11070);
              } else {
                 WidgetFactory.resetGlobals(2, -2076950322);
              }

              EngineHolder.assetTable.sendFlag(false, -161216862);
           } else {
              WidgetFactory.resetGlobals(2, -1738348692);
              EngineHolder.assetTable.sendFlag(true, -161216862);
           }
        }

        // Cipher.sharedSource is reset for active states and for states 9 and 0.
        if(!ModeState.isActiveState(state, 690646969)) {
           if(dummy != 1665661521) {
              throw new IllegalStateException();
           }

           if(9 != state) {
              if(dummy != 1665661521) {
                 throw new IllegalStateException();
              }

              if(state == 0) {
                 if(dummy != 1665661521) {
                    while(true) {
                    }
                 }

                 Cipher.sharedSource.reset();
              }
           } else {
              Cipher.sharedSource.reset();
           }
        } else {
           Cipher.sharedSource.reset();
        }

        // Stored last because every check above reads the old state through client.gameState;
        // moving this line up would change the state 6 flag, the 11-versus-7 gate and inOldGroup.
        client.gameState = 1108063381 * state;
     } catch (RuntimeException e) {
        throw ErrorHandler.wrap(e, new StringBuilder().append("tq.ee(").append(')').toString());
     }
  }

}
