/*
 * Pairs a fixed key object with a sequence value and hosts static script helpers. processFrame
 * picks a scene reference from the script state and resets interaction on it. setCameraOffsets
 * unpacks a tile coordinate from the int stack, makes it relative to the world view's base, clamps
 * it to the view's size and stores pixel positions at tile centres in two shared statics.
 * openWidget schedules the node that is looked up or created for an id.
 */
package unnamed;

public final class ViewState {
	
	int sequence;
   static int osCounter;
   final Object key;
   public static SoundBank tileInfo;
    static int tileCount;

    ViewState(Object key, int sequence) {
        try {
            // The key is final and is set only here.
            this.key = key;
            this.sequence = -296885557 * sequence;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iu.<init>(" + ')');
        }
    }

	static final void processFrame(ScriptState state, byte check) {
		try {
			SceneRef chosen;
			// Uses secondaryRef when useSecondary is set and primaryRef otherwise, then passes
			// that reference's entry and table on.
			if(state.useSecondary) {
				if(check <= 48) {
					return;
				}

				chosen = state.secondaryRef;
			} else {
				chosen = state.primaryRef;
			}

			Rectangle2.resetInteraction(chosen.entry, chosen.table, state, -789340863);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iu.ic(" + ')');
		}
	}

    static final void setCameraOffsets(ScriptState state, int check) {
        try {
            int packed = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            int tileX;
            int tileY;
            if(packed != -1) {
                if(check <= -1590488729) {
                    return;
                }

                // Packed coordinate: x in bits 14-27, y in bits 0-13
                tileX = packed >> 14 & 16383;
                // For example, packed (5 << 14) | 7 gives tileX 5 and tileY 7.
                tileY = packed & 16383;
                TileCoord base = client.worldView.getBase(1288351953);
                int localX = tileX - base.localX * -922054931;
                if(localX < 0) {
                    if(check <= -1590488729) {
                        throw new IllegalStateException();
                    }

                    // Values below zero clamp to 0. Values at or beyond the size clamp to
                    // getSizeX() itself, not getSizeX() - 1.
                    localX = 0;
                } else if(localX >= client.worldView.getSizeX(-736571364)) {
                    if(check <= -1590488729) {
                        return;
                    }

                    localX = client.worldView.getSizeX(-1136324546);
                }

                int localY = tileY - 1064945547 * base.localY;
                if(localY < 0) {
                    localY = 0;
                } else if(localY >= client.worldView.getSizeY((byte) -13)) {
                    if(check <= -1590488729) {
                        throw new IllegalStateException();
                    }

                    localY = client.worldView.getSizeY((byte) -49);
                }

                // Shifting by 9 multiplies the tile by 512, and adding 256 moves to the tile's
                // centre. Local tile 3 therefore gives 3 * 512 + 256 = 1792 before the multiply.
                CollisionMap2.timer = -1430001393 * (256 + (localX << 9));
                Result.timeout = (256 + (localY << 9)) * 144119641;
            } else {
                // A packed value of -1 stores fixed values instead of a position.
                CollisionMap2.timer = 1430001393;
                Result.timeout = -144119641;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iu.ahu(" + ')');
        }
    }

    public static void openWidget(int id, byte check) {
        try {
            // Passes 4 and the id to lookupOrCreate, then schedules the returned node with
            // scheduleSelf.
            NamedNode.lookupOrCreate(4, id).scheduleSelf((byte) 85);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iu.a(" + ')');
        }
    }
}
