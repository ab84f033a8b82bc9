/*
 * Advances an actor by one update. It picks a movement phase from the actor's start and end cycles
 * and snaps the actor back to its first path point when it stands too near the scene edge. It then
 * applies facing, path directions, the movement target and a fresh orientation matrix. It also has
 * a small string-size helper.
 */
package unnamed;

public class PlayerSync3 {

    public static final int MODE_ENABLED = 4;

    static int pendingUpdates = 0;
    static int lastUpdateTime = 0;

    /**
     * moveTarget and moveSeed stay at EnumValue.MINUS_ONE and 0 unless the actor is past its end
     * cycle, in which case they come from GameHelper.pendingCount and WidgetGroup.seed. A
     * snap-back resets them again.
     */
    static final void refreshLocalPlayer(Target actor, boolean flag, int guard) {
        try {
            int moveTarget = EnumValue.MINUS_ONE.value;
            int moveSeed = 0;
            // Before the start cycle the camera is moved toward the actor, between start and end
            // pathing is ticked, and after the end the camera position is updated.
            if(actor.moveStartCycle * -913898907 > -865391965 * client.cycle) {
                NativeLibraryLoader.moveCameraTowards(actor, 2143646461);
            } else if(actor.moveEndCycle * 908456739 >= client.cycle * -865391965) {
                MovementChecker.tickPathing(actor, -1821838604);
            } else {
                DefinitionCache2.updateCameraPosition(actor, flag, (byte) -41);
                moveTarget = GameHelper.pendingCount * 1846536999;
                moveSeed = -812218041 * WidgetGroup.seed;
            }

            Position position = actor.getTransform().position;
            // Reset the actor when it stands on the outer edge of the scene
            sceneBounds: {
                // Coordinates run 512 per tile, so the actor is kept only while x and z lie from
                // 512 up to (size - 1) * 512; for a 104-tile scene that means below 52736.
                // Anything else falls through to the reset below.
                if((int) position.x >= 512 && (int) position.z >= 512) {
                    if(guard != 1760979139) {
                        return;
                    }

                    if((int) position.x < (client.worldView.getSizeX(-1483950243) - 1) * 512) {
                        if(guard != 1760979139) {
                            while(true) {
                            }
                        }

                        if((int) position.z < (client.worldView.getSizeY((byte) -7) - 1) * 512) {
                            break sceneBounds;
                        }

                        if(guard != 1760979139) {
                            return;
                        }
                    }
                }

                actor.movementController.reset(-1, (short) 19237);

                for(int slot = 0; slot < actor.slots.length; ++slot) {
                    if(guard != 1760979139) {
                        return;
                    }

                    actor.slots[slot].version = 1539264411;
                    actor.slots[slot].connection.reset(-1, (short) 17208);
                }

                actor.animationOverrides = null;
                actor.moveStartCycle = 0;
                actor.moveEndCycle = 0;
                moveTarget = EnumValue.MINUS_ONE.value;
                moveSeed = 0;
                // The reset places the actor at its first path point, offset by getViewRadius *
                // 256, which is half a tile per unit of radius; y is kept.
                actor.translateTo(actor.pathXs[0] * 512 + actor.getViewRadius(1079463839) * 256, position.y, 512 * actor.pathYs[0] + actor.getViewRadius(1674597405) * 256);
                actor.resetMovement((byte) 55);
            }

            // The local player uses a wider margin
            localBounds: {
                if(Player.localPlayer == actor) {
                    if(guard != 1760979139) {
                        return;
                    }

                    // 6144 is 12 tiles of 512, so the local player must stay 12 tiles inside every
                    // edge. For a 104-tile scene, x and z must be below 92 * 512 = 47104.
                    if((int) position.x >= 6144) {
                        if(guard != 1760979139) {
                            throw new IllegalStateException();
                        }

                        if((int) position.z >= 6144) {
                            if(guard != 1760979139) {
                                return;
                            }

                            if((int) position.x < (client.worldView.getSizeX(-1660214057) - 12) * 512) {
                                if(guard != 1760979139) {
                                    throw new IllegalStateException();
                                }

                                if((int) position.z < (client.worldView.getSizeY((byte) -72) - 12) * 512) {
                                    break localBounds;
                                }

                                if(guard != 1760979139) {
                                    return;
                                }
                            }
                        }
                    }

                    // Same reset as the edge case above, applied to the local player.
                    actor.movementController.reset(-1, (short) 9318);

                    for(int slot = 0; slot < actor.slots.length; ++slot) {
                        if(guard != 1760979139) {
                            throw new IllegalStateException();
                        }

                        actor.slots[slot].version = 1539264411;
                        actor.slots[slot].connection.reset(-1, (short) 22081);
                    }

                    actor.animationOverrides = null;
                    actor.moveStartCycle = 0;
                    actor.moveEndCycle = 0;
                    moveTarget = EnumValue.MINUS_ONE.value;
                    moveSeed = 0;
                    actor.translateTo(actor.pathXs[0] * 512 + actor.getViewRadius(1644473571) * 256, position.y, 512 * actor.pathYs[0] + actor.getViewRadius(1382362051) * 256);
                    actor.resetMovement((byte) 79);
                }
            }

            // The facing value is computed before applyMovementTarget, which takes it along with
            // the target and seed chosen above.
            int facing = WeakIdentityMap.updateFacing(actor, -1185945679);
            ScriptOps6.updatePathDirections(actor, (short) -11121);
            FrameSequence.applyMovementTarget(actor, moveTarget, moveSeed, facing, (byte) -1);
            ViewMode.updateSlotItem(actor, moveTarget, 402944342);
            actor.updateMovement(-2132566514);
            // The matrix comes from Matrix.obtain and goes back through release once
            // setOrientation has been called. Angles are turned from indices to radians first.
            Matrix rotation = Matrix.obtain();
            rotation.setEulerAngles(Trig.indexToRadians(actor.turnState.getValue(1807696516)), Trig.indexToRadians(actor.turnAccum.getValue(1146844272)), Trig.indexToRadians(actor.moveState.getValue(190678872)));
            actor.setOrientation(rotation);
            rotation.release();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sl.gd(" + ')');
        }
    }

    /**
     * Returns the text length plus 2, so "abc" gives 5. A null text throws NullPointerException,
     * which is wrapped.
     */
    public static int computeStringLength(String text, int dummy) {
        try {
            return text.length() + 2;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sl.c(" + ')');
        }
    }

    /**
     * Construction always fails with an unwrapped Error.
     */
    PlayerSync3() throws Throwable {
        try {
           throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sl.<init>(" + ')');
        }
    }

}
