/*
 * A doubly linked node whose four removal methods splice it out from between its neighbours and
 * then clear its own links. It also holds unrelated static helpers that move a position toward a
 * target, write to a script state's integer stack, clear a model cache under its lock, decode a
 * spawn record, send a widget-use packet and pick an orientation table entry. The removal methods
 * share one rule: a node whose prev is null is taken as detached, and a node whose prev is set
 * must also have a non-null next. Every static helper rethrows any RuntimeException through
 * ExceptionWrapper.wrap with a short tag string.
 */
package unnamed;

public class LinkedNode2 {
   /**
    * Set together with prev while the node is linked. The removal methods read it without a null
    * test once prev is non-null.
    */
   public LinkedNode2 next;
   /**
    * A null prev is the only thing the removal methods test to decide that the node is already
    * detached.
    */
   public LinkedNode2 prev;

   /**
    * Points prev and next at each other to close the gap, then nulls both of this node's links. A
    * second call therefore sees prev == null and does nothing. If prev is set but next is null, a
    * NullPointerException escapes unwrapped.
    */
   public void unlink() {
      if(this.prev == null) {
         ;
      } else {
         this.prev.next = this.next;
         this.next.prev = this.prev;
         // Clearing the links after the splice is what lets prev == null mark a detached node for
         // every removal method here.
         this.next = null;
         this.prev = null;
      }
   }

   /**
    * Does the same splice as unlink. Any RuntimeException from it, such as a NullPointerException
    * from a null next, is rethrown through ExceptionWrapper.wrap.
    */
   public void removeWithCheck(int check) {
      try {
         if(this.prev == null) {
            if(check != -1684829373) {
               throw new IllegalStateException();
            }
         } else {
            this.prev.next = this.next;
            this.next.prev = this.prev;
            this.next = null;
            this.prev = null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.n(" + ')');
      }
   }

   /**
    * Does the same detached test and splice as unlink. guard is not read.
    */
   public void release(int guard) {
      if(this.prev == null) {
         ;
      } else {
         this.prev.next = this.next;
         this.next.prev = this.prev;
         this.next = null;
         this.prev = null;
      }
   }

   /**
    * Does the same detached test and splice as unlink. guard is not read.
    */
   public void unlink(int guard) {
      if(this.prev == null) {
         ;
      } else {
         this.prev.next = this.next;
         this.next.prev = this.prev;
         this.next = null;
         this.prev = null;
      }
   }

   /**
    * Advances position by one step of length delta toward target and updates velocity axis by
    * axis. On each axis the code brakes toward zero when stopping exceeds the remaining offset,
    * accelerates toward the target while below maxSpeed, and otherwise keeps the current velocity.
    * position and velocity are changed in place. acceleration is copied before any scaling, so the
    * caller's vector is left as it was.
    */
   public static void steerTowardsTarget(float delta, Position position, Position target, Position velocity, Position acceleration, Position maxSpeed, float distanceScale, float scaleFactor, int check) {
      try {
         // Nothing is moved when position already equals target.
         if(target.sameAs(position)) {
            if(check >= 1585358685) {
               return;
            }
         } else {
            Position offset = Position.difference(target, position);
            float distance = offset.length();
            // With a positive distanceScale, acceleration grows with distance. For example,
            // scaleFactor 0.5, distance 200 and distanceScale 100 scale it by 0.5 * 2 = 1.0. A
            // zero or negative distanceScale leaves the given acceleration unscaled.
            if(distanceScale > 0.0F) {
               acceleration = Position.copy(acceleration);
               acceleration.scale(scaleFactor * (distance / distanceScale));
            }

            // An infinite acceleration.x, a NaN position.x or a distance above 5120 skips the
            // steering and falls through to the snap after this block.
            if(Float.POSITIVE_INFINITY != acceleration.x) {
               if(check >= 1585358685) {
                  throw new IllegalStateException();
               }

               if(!Float.isNaN(position.x)) {
                  if(check >= 1585358685) {
                     return;
                  }

                  // Written as !(distance > 5120) so that a NaN distance still takes the steering
                  // path.
                  if(!(distance > 5120.0F)) {
                     Position absVelocity = Position.copy(velocity);
                     absVelocity.abs();
                     // stopping is built from the absolute velocity and its quotient by
                     // acceleration. It is compared per axis with the absolute remaining offset to
                     // choose between braking and accelerating.
                     Position stopping = Position.product(absVelocity, Position.quotient(absVelocity, acceleration));
                     Position newVelocity = Position.copy(velocity);
                     Position absOffset = Position.copy(offset);
                     absOffset.abs();
                     // Braking pushes the velocity toward zero by acceleration * delta and clamps
                     // it so it never crosses zero. For example, newVelocity.x 3, acceleration.x
                     // 4, delta 1 and a positive offset.x give 3 - 4 = -1, which is clamped to 0.
                     if(stopping.x > absOffset.x) {
                        if(check >= 1585358685) {
                           return;
                        }

                        if(offset.x < 0.0F) {
                           if(check >= 1585358685) {
                              return;
                           }

                           newVelocity.x += acceleration.x * delta;
                           if(newVelocity.x > 0.0F) {
                              if(check >= 1585358685) {
                                 while(true) {
                                    ;
                                 }
                              }

                              newVelocity.x = 0.0F;
                           }
                        } else {
                           newVelocity.x -= delta * acceleration.x;
                           if(newVelocity.x < 0.0F) {
                              newVelocity.x = 0.0F;
                           }
                        }
                     } else if(absVelocity.x < maxSpeed.x) {
                        if(check >= 1585358685) {
                           throw new IllegalStateException();
                        }

                        if(offset.x < 0.0F) {
                           newVelocity.x -= delta * acceleration.x;
                           if(newVelocity.x < -maxSpeed.x) {
                              if(check >= 1585358685) {
                                 return;
                              }

                              newVelocity.x = -maxSpeed.x;
                           }
                        } else {
                           newVelocity.x += acceleration.x * delta;
                           if(newVelocity.x > maxSpeed.x) {
                              if(check >= 1585358685) {
                                 while(true) {
                                    ;
                                 }
                              }

                              newVelocity.x = maxSpeed.x;
                           }
                        }
                     }

                     // The y axis repeats the x logic with its own components and limits.
                     if(stopping.y > absOffset.y) {
                        if(check >= 1585358685) {
                           return;
                        }

                        if(offset.y < 0.0F) {
                           if(check >= 1585358685) {
                              throw new IllegalStateException();
                           }

                           newVelocity.y += delta * acceleration.y;
                           if(newVelocity.y > 0.0F) {
                              if(check >= 1585358685) {
                                 while(true) {
                                    ;
                                 }
                              }

                              newVelocity.y = 0.0F;
                           }
                        } else {
                           newVelocity.y -= acceleration.y * delta;
                           if(newVelocity.y < 0.0F) {
                              if(check >= 1585358685) {
                                 while(true) {
                                    ;
                                 }
                              }

                              newVelocity.y = 0.0F;
                           }
                        }
                     } else if(absVelocity.y < maxSpeed.y) {
                        if(check >= 1585358685) {
                           return;
                        }

                        if(offset.y < 0.0F) {
                           if(check >= 1585358685) {
                              throw new IllegalStateException();
                           }

                           newVelocity.y -= delta * acceleration.y;
                           if(newVelocity.y < -maxSpeed.y) {
                              if(check >= 1585358685) {
                                 while(true) {
                                    ;
                                 }
                              }

                              newVelocity.y = -maxSpeed.y;
                           }
                        } else {
                           newVelocity.y += delta * acceleration.y;
                           if(newVelocity.y > maxSpeed.y) {
                              newVelocity.y = maxSpeed.y;
                           }
                        }
                     }

                     // The z axis repeats the x logic with its own components and limits.
                     if(stopping.z > absOffset.z) {
                        if(check >= 1585358685) {
                           return;
                        }

                        if(offset.z < 0.0F) {
                           if(check >= 1585358685) {
                              throw new IllegalStateException();
                           }

                           newVelocity.z += delta * acceleration.z;
                           if(newVelocity.z > 0.0F) {
                              if(check >= 1585358685) {
                                 throw new IllegalStateException();
                              }

                              newVelocity.z = 0.0F;
                           }
                        } else {
                           newVelocity.z -= acceleration.z * delta;
                           if(newVelocity.z < 0.0F) {
                              if(check >= 1585358685) {
                                 return;
                              }

                              newVelocity.z = 0.0F;
                           }
                        }
                     } else if(absVelocity.z < maxSpeed.z) {
                        if(check >= 1585358685) {
                           throw new IllegalStateException();
                        }

                        if(offset.z < 0.0F) {
                           if(check >= 1585358685) {
                              while(true) {
                                 ;
                              }
                           }

                           newVelocity.z -= acceleration.z * delta;
                           if(newVelocity.z < -maxSpeed.z) {
                              if(check >= 1585358685) {
                                 while(true) {
                                    ;
                                 }
                              }

                              newVelocity.z = -maxSpeed.z;
                           }
                        } else {
                           newVelocity.z += delta * acceleration.z;
                           if(newVelocity.z > maxSpeed.z) {
                              newVelocity.z = maxSpeed.z;
                           }
                        }
                     }

                     // velocity is moved toward newVelocity by lerp with factor 0.8 before it is
                     // used to advance position.
                     velocity.lerp(newVelocity, 0.8F);
                     // distance was measured before this step's move. Within 10 units of the
                     // target and below speed 10, the position snaps to target and velocity is
                     // cleared; otherwise position advances by velocity * delta.
                     if(distance < 10.0F) {
                        if(check >= 1585358685) {
                           return;
                        }

                        if(velocity.length() < 10.0F) {
                           position.copyFrom(target);
                           velocity.clear();
                        } else {
                           position.add(Position.scaled(velocity, delta));
                        }
                     } else {
                        position.add(Position.scaled(velocity, delta));
                     }

                     // Calls release on three of the temporary vectors made above. offset,
                     // stopping and the scaled acceleration copy are not passed to release.
                     absVelocity.release();
                     newVelocity.release();
                     absOffset.release();
                     return;
                  }
               }
            }

            // This snap handles the cases rejected above: position jumps straight to target and
            // velocity is cleared.
            position.copyFrom(target);
            velocity.clear();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.n(" + ')');
      }
   }

   /**
    * Adjusts intStackSize, then stores a value derived from AccountCreation.date at one below the
    * index computed from the new size.
    */
   static final void pushOpcode(ScriptState state, int check) {
      try {
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -174993405 * AccountCreation.date;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.aoe(" + ')');
      }
   }

   static void flushPending(int check) {
      try {
         // Holding the modelCache monitor keeps clearAll from running alongside other code that
         // locks the same cache object.
         synchronized(ModelFactory.modelCache) {
            ModelFactory.modelCache.clearAll((short)-27188);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.d(" + ')');
      }
   }

   /**
    * Decodes the base spawn fields first, then six smart values. The reads must stay in this order
    * because each one consumes bytes from buffer. The base fields are multiplied and combined with
    * the six values into a ScrollbarConfig, which is returned as an NpcSpawnDef.
    */
   public static NpcSpawnDef readSpawnInfo(ByteBuffer2 buffer, int check) {
      try {
         NpcSpawnDef base = NpcSpawnDef.decodeNpcSpawn(buffer);
         int value1 = buffer.readSmart(-601412806);
         int value2 = buffer.readSmart(-601412806);
         int value3 = buffer.readSmart(-601412806);
         int value4 = buffer.readSmart(-601412806);
         int value5 = buffer.readSmart(-601412806);
         int value6 = buffer.readSmart(-601412806);
         return new ScrollbarConfig(base.kind, base.layer, base.id * 550332127, base.xPos * 1028320117, base.yPos * 1034233551, base.zPos * 665674521, base.rotation * -34660835, base.height * -138792211, base.width * -1817069041, value1, value2, value3, value4, value5, value6);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.o(" + ')');
      }
   }

   /**
    * Acts only when client.widgetSelected is set. It first fires widget.targetListener, if
    * present, through a ScriptEvent that pairs widget with the definition found for the selected
    * item, then sends a useWidget packet whether or not a listener exists.
    */
   static void sendInteraction(WidgetNode widget, int check) {
      try {
         if(!client.widgetSelected) {
            if(check != 1926604113) {
               return;
            }
         } else {
            if(null != widget.targetListener) {
               if(check != 1926604113) {
                  throw new IllegalStateException();
               }

               WidgetNode selected = LandscapeLoader.getLocDefinition(ViewState.osCounter * 879487779, client.selectedItemId * -2036807549, -585933015);
               // When the lookup returns null no event is fired, but the packet below is still
               // sent.
               if(null != selected) {
                  if(check != 1926604113) {
                     throw new IllegalStateException();
                  }

                  // The event carries widget as currentPage, the looked-up definition as
                  // pendingPage and the listener as loadArgs, and is handed to sendPacketBuffer.
                  ScriptEvent event = new ScriptEvent();
                  event.currentPage = widget;
                  event.pendingPage = selected;
                  event.loadArgs = widget.targetListener;
                  ByteDump.sendPacketBuffer(event, -2102526059);
               }
            }

            // The write order defines the packet layout the receiver parses: counter, stateKey,
            // entityHashBase, seqStart, selected item id, then selected slot. Reordering the
            // writes or changing a write method breaks that layout. The buffer is created with
            // client.io.cipher.
            OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.useWidget, client.io.cipher, -241836883);
            packet.buffer.writeIntAlt(ViewState.osCounter * 879487779, -1598630450);
            packet.buffer.writeIntMixed(widget.stateKey * 892596323, -989169239);
            packet.buffer.writeIntAlt(widget.entityHashBase * 1036543307, -975506006);
            packet.buffer.writeShortAlt(widget.seqStart * 1463366291, -1562943132);
            packet.buffer.writeShortAlt(client.selectedItemId * -2036807549, -1562943132);
            packet.buffer.writeShort(client.selectedItemSlot * 143988483, -240510473);
            client.io.send(packet, (byte)-36);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.jw(" + ')');
      }
   }

   /**
    * direction & 3 picks one of four offsets, so direction 6 uses index 2. The primary and
    * secondary types use CameraZoom.orientationBitsAlt and all others use orientationBits.
    */
   static int pickDirection(int type, int direction, byte check) {
      try {
         // type is compared against ValueKind2 codes after the same multiplication, so callers
         // pass it in that multiplied form.
         if(type != 610864123 * ValueKind2.NINE.code) {
            if(check != 1) {
               while(true) {
                  ;
               }
            }

            if(ValueKind2.ONE.code * 610864123 != type) {
               return CameraZoom.orientationBits[direction & 3];
            }

            if(check != 1) {
               throw new IllegalStateException();
            }
         }

         // Reached both when type matches NINE and, by falling through, when it matches ONE.
         return CameraZoom.orientationBitsAlt[direction & 3];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.bq(" + ')');
      }
   }
}
