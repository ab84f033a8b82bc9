/*
 * Moves a scene entity in one of two ways and feeds its model into the render pipeline. In the
 * first, moveTo or setTarget solve per-cycle velocities toward a target point, adding a constant
 * vertical acceleration when a pitch index is set. step and stepChecked then integrate those
 * velocities, turn the transform to face the direction of travel, set frozen and advance the
 * animation. In the second, until frozen is set, each walkPath call copies a resolved target's
 * position plus a rotated slot offset. The draw and tile-update methods share renderable, tick and
 * idle: each loads a model, rebinds the renderable and records the model's tick and, when drawing,
 * its enabled state for the flag and size getters.
 */
package unnamed;

/**
 * A projectile-like entity that either travels under its own velocities (moveTo, setTarget,
 * step) or, while not frozen, snaps to an attachment point on a followed target (walkPath
 * variants).
 */
public class Walker extends MovableEntity {

	// Integer fields are stored scaled by constant multipliers and decoded on every read.
	public final int speed;
	/**
	 * Lifetime in cycles. moveTo and setTarget divide the distance still to cover by duration + 1
	 * - cycle.
	 */
	public final int duration;
	/**
	 * Pitch index. A decoded value of -1 gives straight-line vertical motion. Any other value sets
	 * an initial vertical speed from its tangent and a constant acceleration.
	 */
	final int targetIndex;
	/**
	 * Distance the position jumps straight toward the target in one moveTo or setTarget call while
	 * not frozen.
	 */
	final int moveSpeed;
	/**
	 * Encoded reference to the followed entity. Zero means no target. In varSourceMode 0 it is a
	 * one-based pool index. Otherwise a negative value selects the local player or an npc, and a
	 * positive value a node-cache key.
	 */
	final int targetId;
	public final int facing;
	final int heightOffset;
	public final int sizeX;
	/**
	 * Attachment slot on the target's definition. A negative decoded value skips the offset, so
	 * the walker sits on the target's origin.
	 */
	final int slot;
	/**
	 * When true, height is re-read from the terrain after every move instead of being integrated
	 * from velZ.
	 */
	final boolean followTerrain;
	final int definitionId;
	/**
	 * Animation player created in the constructor. It is passed to every model creation and
	 * advanced one frame per step.
	 */
	final PathFinder pathing;
	/**
	 * Stored scaled like the final fields. It is written from the model after each draw or tile
	 * update and read back decoded by getMaxX, getMaxY, getMaxZ, getSizeX and getNegatedValue.
	 */
	int tick;
	/**
	 * Enabled state of the model at the last draw. It starts false and is returned by several flag
	 * overrides.
	 */
	boolean idle;
	/**
	 * Per-cycle velocities solved by moveTo or setTarget and consumed by step. On the pitched path
	 * velZ also grows by accel on every step.
	 */
	double velX;
	double velY;
	double velZ;
	/**
	 * Horizontal speed per cycle. step pairs it with velZ to get the pitch angle.
	 */
	double distance;
	/**
	 * Vertical acceleration per cycle squared. It is only used when targetIndex is not -1 and
	 * terrain following is off.
	 */
	double accel;
	/**
	 * Render handle, rebuilt when it is absent or dirty. It stays null as long as no model has
	 * supplied parts or nodes.
	 */
	Renderable renderable;
	int level;
	/**
	 * Set by step and stepChecked. Once true, the walkPath methods stop following, and moveTo and
	 * setTarget keep the current position and velZ.
	 */
	boolean frozen;

	/**
	 * Points the model at the frame, then creates a new renderable when there is none or the
	 * current one is dirty, but only if the model has parts or nodes. A clean existing renderable
	 * is reused. Whatever renderable remains is bound to this cycle's parts and nodes and given
	 * the current plane and tile bounds. A dirty renderable is still rebound as it is when the
	 * model has neither parts nor nodes.
	 */
	void refreshRenderable(RenderContext context, ModelLoader model, ModelFrame frame) {
		model.setFrame(frame);
		ModelPart[] parts = model.getParts();
		Node[] nodes = model.getNodes();
		if((this.renderable == null || this.renderable.dirty) && (null != parts || null != nodes)) {
			this.renderable = Renderable.create(-865391965 * client.cycle, true);
		}

		if(null != this.renderable) {
			this.renderable.bind(context, -865391965 * client.cycle, parts, nodes, false);
			this.renderable.setMode(this.plane, this.minX, this.maxX, super.minY, this.maxY);
		}

	}

	@Override
	boolean hasFlagsC() {
		// True only if the model was enabled at the last draw, false before any draw.
		return this.idle;
	}

	@Override
   boolean isValidPlane(int unused) {
      try {
         return this.idle;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "alr.bw(" + ')');
      }
   }

	@Override
	public int getNegatedValue(byte unused) {
		try {
			// Returns the decoded tick read from the model at the last draw or tile update.
			return 1476582415 * this.tick;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alr.by(" + ')');
		}
	}

	@Override
	Result getTileB(RenderContext context) {
		// The draw paths request mode 2048; the tile-update paths request 0.
		ModelLoader model = this.loadModel(context, 2048, -1687702221);
		if(null == model) {
			return null;
		} else {
			ModelFrame frame = super.getModelFrame();
			// The refresh comes before drawing, so the state flushed below is the renderable bound
			// with this frame's parts and nodes.
			this.refreshRenderableChecked(context, model, frame, 1330750751);
			Result result = Config2.obtainPooled(false, 1273109906);
			model.draw(frame, super.tiles[0], 0);
			if(this.renderable != null) {
				context.addRenderCache(this.renderable.flushState());
			}

			// idle and tick are refreshed on every draw, so the flag and size getters reflect the
			// most recent model.
			this.idle = model.isEnabled();
			model.release();
			this.tick = 1257018095 * model.readTick();
			return result;
		}
	}

	@Override
   boolean isBlocked(byte unused) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "alr.bc(" + ')');
      }
   }

   /**
    * This does the same work as setTarget. While not frozen, the position first steps moveSpeed
    * units straight toward the target, and then velocities are solved so the target is reached
    * after the remaining cycles.
    */
   public final void moveTo(int targetX, int targetY, int targetZ, int cycle, int guard) {
      try {
         // Works on a pooled copy, so the live transform changes only through applyPosition; the
         // copy is released at the end.
         Position position = Position.copyOf(this.getTransform().position);
         if(!this.frozen) {
            if(guard <= 899367814) {
               throw new IllegalStateException();
            }
            // Horizontal direction to the target. A zero length means the walker already stands
            // over the target, and the step is skipped instead of dividing by zero.
            float dx = (targetX - position.x);
            float dy = (targetY - position.y);
            float length = (float)Math.sqrt((double)(dx * dx + dy * dy));
            if(0.0F != length) {
               if(guard <= 899367814) {
                  return;
               }
               // Example: moveSpeed 8 with dx 30, dy 40 and length 50 moves the copy by 4.8 in x
               // and 6.4 in y.
               position.x += (float)(-1244689301 * this.moveSpeed) * dx / length;
               position.y += (float)(-1244689301 * this.moveSpeed) * dy / length;
            }

            // With terrain following, height is reset to ground level at the new spot minus
            // heightOffset.
            if(this.followTerrain) {
               position.z = (float)(DefinitionKind.getSceneObject((int)position.x, (int)position.y, this.plane, -354791461) - -753696105 * this.heightOffset);
            }

            this.applyPosition(position);
         }

         // Cycles left, measured from the possibly advanced position. Example: duration 30 at
         // cycle 10 gives 21, so a target 210 units away in x yields velX 10. A cycle below
         // duration + 1 keeps the divisor positive.
         double remaining = (double)(-2039084233 * this.duration + 1 - cycle);
         this.velX = (double)(targetX - position.x) / remaining;
         this.velY = (double)(targetY - position.y) / remaining;
         this.distance = Math.sqrt(this.velX * this.velX + this.velY * this.velY);
         if(-1 != 217078833 * this.targetIndex) {
            if(guard <= 899367814) {
               return;
            }
            if(!this.frozen) {
               // Initial vertical speed from the pitch index. Example: index 32 gives tan(0.785),
               // about 1, so velZ is -distance.
               this.velZ = -this.distance * Math.tan(0.02454369 * (double)(217078833 * this.targetIndex));
            }

            // Solves dz = velZ*t + accel*t*t/2 at t = remaining, the same formula step integrates,
            // so height reaches targetZ when the cycles run out. When frozen, the previous velZ is
            // kept and only accel is recomputed.
            this.accel = 2.0D * ((double)(targetZ - position.z) - this.velZ * remaining) / (remaining * remaining);
         } else {
            // Without a pitch index, height changes linearly, like x and y.
            this.velZ = (double)(targetZ - position.z) / remaining;
         }

         position.release();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "alr.k(" + ')');
      }
   }

	/**
	 * Attaches the walker to its target for this call. It resolves targetId to an entity, takes
	 * the target's x and y with height from the terrain minus heightOffset, and then, if slot is
	 * not negative, adds the slot's offset rotated by the slot's turn. Nothing changes once
	 * frozen, when targetId is zero, or when no target resolves.
	 */
	public void walkPath(byte guard) {
		try {
			if (this.frozen) {
				if (guard != 0) {
					while (true) {}
				}
				return;
			}
		
			if (0 != 1142332739 * this.targetId) {
				if (guard != 0) {
					while (true) {}
				}
				Target target = null;
				// Example: outside mode 0, targetId -5 gives location 4. That is the local player
				// when it equals localPlayerIndex, and npcs[4] otherwise. targetId 5 looks up
				// node-cache key 4, and a missing node leaves target null.
				if (0 == 1530968027 * client.varSourceMode) {
					target = TileSet.pool[1142332739 * this.targetId - 1].getEntity(65280);
				} else if (1142332739 * this.targetId < 0) {
					if (guard != 0) {
						while (true) {}
					}
					int location = -(1142332739 * this.targetId) - 1;
					if (-60445179 * client.localPlayerIndex == location) {
						if (guard != 0) {
							return;
						}
						target = Player.localPlayer;
					} else {
						target = client.npcs[location];
					}
				} else {
					int location = 1142332739 * this.targetId - 1;
					CacheNode node = (CacheNode) client.nodeCache.lookup(location);
					if (node != null) {
						if (guard != 0) {
							return;
						}
						target = (Target) node.value;
					}
				}

				if (null != target) {
					if (guard != 0) {
						throw new IllegalStateException();
					}
					Position p = target.getTransform().position;
					// setPosition takes height as its second argument, which is why the target's y
					// comes last.
					this.setPosition(p.x, DefinitionKind.getSceneObject((int) p.x, (int) p.y, this.plane, -873400181) - -753696105 * this.heightOffset, p.y);
					if (0 <= 1906537361 * this.slot) {
						ModelDefinition def = target.getDefinition(295596560);
						int sumA = 0;
						int sumB = 0;
						// Elements 0 and 2 of the slot's transform row and offset row are summed.
						// Either table or row may be null and then contributes nothing.
						if (null != def.transforms) {
							if (guard != 0) {
								throw new IllegalStateException();
							}
							if (def.transforms[1906537361 * this.slot] != null) {
								if (guard != 0) {
									throw new IllegalStateException();
								}
								sumA += def.transforms[1906537361 * this.slot][0];
								sumB += def.transforms[1906537361 * this.slot][2];
							}
						}

						if (def.offsets != null) {
							if (guard != 0) {
								while (true) {}
							}
							if (null != def.offsets[1906537361 * this.slot]) {
								if (guard != 0) {
									throw new IllegalStateException();
								}
								sumA += def.offsets[1906537361 * this.slot][0];
								sumB += def.offsets[1906537361 * this.slot][2];
							}
						}

						// A zero total offset leaves the walker on the target's origin.
						if (0 == sumA) {
							if (guard != 0) {
								return;
							}
							if (sumB == 0) {
								return;
							}
							if (guard != 0) {
								return;
							}
						}

						int facingA = target.turnState.getPosition(1779560372);
						int facingB = facingA;
						if (target.slotTurnTargets != null) {
							// A value of -1 means the slot has no facing of its own, so the turn
							// is 0.
							if (target.slotTurnTargets[1906537361 * this.slot] != -1) {
								if (guard != 0) {
									while (true) {}
								}
								facingB = target.slotTurnTargets[1906537361 * this.slot];
							}
						}

						// rotate the slot offset by the slot's turn relative to the target's heading
						int turn = facingB - facingA & 16383;
						// The mask wraps the difference into 0..16383. Example: facingA 16000 and
						// facingB 100 give -15900 & 16383 = 484.
						int sin = Trig.sin[turn];
						int cos = Trig.cos[turn];
						// The shift divides by 16384 and rounds toward negative infinity, so -1 >>
						// 14 is -1, not 0.
						int dX = (sumA * cos + sumB * sin) >> 14;
						int dY = (cos * sumB - sumA * sin) >> 14;
						int d = dX;
						// The offset is added to the position set just above, through a pooled
						// copy that is released after it is applied.
						Position newPosition = Position.copyOf(this.getTransform().position);
						newPosition.x += (float) d;
						newPosition.y += (float) dY;
						this.applyPosition(newPosition);
						newPosition.release();
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alr.d(" + ')');
		}
	}

   @Override
   public BoundingSphere getTileA(RenderContext context) {
      return null;
   }

   @Override
   final boolean hasFlagsD() {
      return false;
   }

   @Override
   public BoundingSphere getTileD(RenderContext context, int unused) {
      try {
         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "alr.bx(" + ')');
      }
   }

	@Override
	void onLoad() {
		Position position = this.getTransform().position;
		// Collapses the bounds to the single tile under the position. Example: x 1536.0 / 512
		// gives tile 3 for both minX and maxX.
		this.minX = super.maxX = (short) ((int) (position.x / 512.0F));
		this.minY = super.maxY = (short) ((int) (position.y / 512.0F));
	}

	@Override
	void onInteract(byte unused) {
		try {
			Position position = this.getTransform().position;
			// Same single-tile bounds update as onLoad.
			this.minX = super.maxX = (short) ((int) (position.x / 512.0F));
			this.minY = super.maxY = (short) ((int) (position.y / 512.0F));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alr.ds(" + ')');
		}
	}

   /**
    * Same refresh as refreshRenderable, written with a labelled block. Breaking out of check keeps
    * a clean existing renderable; otherwise a new one is created when parts or nodes exist.
    */
   void refreshRenderableChecked(RenderContext context, ModelLoader model, ModelFrame frame, int guard) {
      try {
         model.setFrame(frame);
         ModelPart[] parts = model.getParts();
         Node[] nodes = model.getNodes();
         check: {
            if(this.renderable != null) {
               if(guard <= -1174733225) {
                  return;
               }
               if(!this.renderable.dirty) {
                  break check;
               }
            }

            if(null == parts) {
               if(guard <= -1174733225) {
                  throw new IllegalStateException();
               }
               if(null != nodes) {
                  if(guard <= -1174733225) {
                     return;
                  }
                  this.renderable = Renderable.create(-865391965 * client.cycle, true);
               }
            } else {
               this.renderable = Renderable.create(-865391965 * client.cycle, true);
            }
         }

         if(null != this.renderable) {
            if(guard <= -1174733225) {
               throw new IllegalStateException();
            }
            this.renderable.bind(context, -865391965 * client.cycle, parts, nodes, false);
            this.renderable.setMode(this.plane, this.minX, this.maxX, super.minY, this.maxY);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "alr.p(" + ')');
      }
   }

   /**
    * Disposes the renderable without clearing the field.
    */
   public void releaseRenderableChecked(byte unused) {
      try {
    	  if(null != this.renderable) {
              this.renderable.dispose();
           }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "alr.o(" + ')');
      }
   }

   @Override
   boolean canPass(RenderContext context, int x, int y, byte unused) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "alr.bo(" + ')');
      }
   }

   @Override
   final boolean isSolid(int unused) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "alr.bj(" + ')');
      }
   }

   @Override
   final void linkTile(RenderContext context, Effect effect, int x, int y, int z, boolean flag, int unused) {
      try {
         // Always throws IllegalStateException, so tile linking must not be invoked on this type.
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "alr.bv(" + ')');
      }
   }

   @Override
   final void setHeight(int unused) {
      try {
         // Always throws IllegalStateException, so callers must not set a height this way.
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "alr.bd(" + ')');
      }
   }

   @Override
   boolean hasFlagsE() {
      return false;
   }

   @Override
   boolean hasFlagsF() {
      return false;
   }

   @Override
   boolean hasFlagsG() {
      return this.idle;
   }

   @Override
   boolean hasFlagsH() {
      return this.idle;
   }

   @Override
   boolean hasFlagsI() {
      return this.idle;
   }

   ModelLoader loadModel(RenderContext context, int mode, int unused) {
      try {
         // Looks up the definition on every call and builds a model animated by pathing. The
         // callers here treat a null result as nothing to draw or update.
         return ModelStore.definitions.get(-236333049 * this.definitionId, (byte)1).createModel(context, mode, this.pathing, (byte)2, (short)-11);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "alr.r(" + ')');
      }
   }

	@Override
	public BoundingSphere getTileF(RenderContext map) {
		return null;
	}

	@Override
	void onUnload() {
		// Same single-tile bounds update as onLoad.
		Position position = this.getTransform().position;
		this.minX = super.maxX = (short) ((int) (position.x / 512.0F));
		this.minY = super.maxY = (short) ((int) (position.y / 512.0F));
	}

	@Override
	public BoundingSphere getTileE(RenderContext map) {
		return null;
	}

	public int getLevelChecked(int unused) {
		try {
			// Decodes the level given to the constructor.
			return this.level * -1017191277;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alr.n(" + ')');
		}
	}

	@Override
	Result getObjectA(RenderContext context) {
		ModelLoader model = this.loadModel(context, 2048, 1192359261);
		if(null == model) {
			return null;
		} else {
			ModelFrame frame = super.getModelFrame();
			this.refreshRenderableChecked(context, model, frame, -1123219948);
			Result result = Config2.obtainPooled(false, 1697049611);
			model.draw(frame, super.tiles[0], 0);
			if(this.renderable != null) {
				context.addRenderCache(this.renderable.flushState());
			}

			this.idle = model.isEnabled();
			model.release();
			this.tick = 1257018095 * model.readTick();
			return result;
		}
	}

	/**
	 * Same attachment as walkPath, with the rotation step skipped when both offset sums are zero.
	 */
	public void walkPathAlt() {
		if (this.frozen) {
			
		} else {
			if (0 != 1142332739 * this.targetId) {
				Target target = null;
				if (0 == 1530968027 * client.varSourceMode) {
					target = TileSet.pool[1142332739 * this.targetId - 1].getEntity(65280);
				} else if (1142332739 * this.targetId < 0) {
					int location = -(1142332739 * this.targetId) - 1;
					if (-60445179 * client.localPlayerIndex == location) {
						target = Player.localPlayer;
					} else {
						target = client.npcs[location];
					}
				} else {
					int location = 1142332739 * this.targetId - 1;
					CacheNode node = (CacheNode) client.nodeCache.lookup(location);
					if (node != null) {
						target = (Target) node.value;
					}
				}

				if (null != target) {
					Position p = target.getTransform().position;
					this.setPosition(p.x, DefinitionKind.getSceneObject((int) p.x, (int) p.y, this.plane, 278541367) - -753696105 * this.heightOffset, p.y);
					if (0 <= 1906537361 * this.slot) {
						ModelDefinition def = target.getDefinition(295596560);
						int sumA = 0;
						int sumB = 0;
						if (null != def.transforms) {
							if (def.transforms[1906537361 * this.slot] != null) {
								sumA += def.transforms[1906537361 * this.slot][0];
								sumB += def.transforms[1906537361 * this.slot][2];
							}
						}

						if (def.offsets != null) {
							if (null != def.offsets[1906537361 * this.slot]) {
								sumA += def.offsets[1906537361 * this.slot][0];
								sumB += def.offsets[1906537361 * this.slot][2];
							}
						}

						if (0 != sumA || 0 != sumB) {
							int facingA = target.turnState.getPosition(878134187);
							int facingB = facingA;
							if (target.slotTurnTargets != null) {
								if (target.slotTurnTargets[1906537361 * this.slot] != -1) {
									facingB = target.slotTurnTargets[1906537361 * this.slot];
								}
							}

							int turn = (facingB - facingA) & 16383;
							int sin = Trig.sin[turn];
							int cos = Trig.cos[turn];
							int dX = (sumA * cos + sumB * sin) >> 14;
							int dY = (cos * sumB - sumA * sin) >> 14;
							int d = dX;
							Position newPosition = Position.copyOf(this.getTransform().position);
							newPosition.x += (float) d;
							newPosition.y += (float) dY;
							this.applyPosition(newPosition);
							newPosition.release();
						}
					}
				}
			}
		}
	}

	@Override
	void clearTile(RenderContext context) {
		// Updates tick and the renderable without drawing. The model is released before the
		// refresh, and idle is left unchanged.
		ModelLoader model = this.loadModel(context, 0, -211451900);
		if(null != model) {
			ModelFrame frame = super.getModelFrame();
			this.tick = 1257018095 * model.readTick();
			model.release();
			this.refreshRenderableChecked(context, model, frame, 447524047);
		}
	}

   @Override
   Result getTileC(RenderContext context, int guard) {
      try {
         ModelLoader model = this.loadModel(context, 2048, 859018171);
         if(null == model) {
            return null;
         } else {
            ModelFrame frame = super.getModelFrame();
            this.refreshRenderableChecked(context, model, frame, 1063225839);
            Result result = Config2.obtainPooled(false, 1345804227);
            model.draw(frame, super.tiles[0], 0);
            if(this.renderable != null) {
               if(guard >= -1572997541) {
                  while(true) {}
               }
               context.addRenderCache(this.renderable.flushState());
            }

            this.idle = model.isEnabled();
            model.release();
            this.tick = 1257018095 * model.readTick();
            return result;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "alr.bh(" + ')');
      }
   }

   @Override
   boolean checkAt(RenderContext context, int unused1, int unused2) {
      return false;
   }

   @Override
   final void linkNeighbor(RenderContext context, Effect effect, int x, int y, int z, boolean flag) {
      // Always throws IllegalStateException, like linkTile.
      throw new IllegalStateException();
   }

   @Override
   final void clearLinks() {
      // Always throws IllegalStateException.
      throw new IllegalStateException();
   }

	@Override
	public int getMaxX() {
		// Returns the decoded tick, not a coordinate. getMaxY, getMaxZ and getSizeX return the
		// same value.
		return 1476582415 * this.tick;
	}

	@Override
	final boolean hasFlagsJ() {
		return false;
	}

	@Override
	public int getMaxY() {
		return 1476582415 * this.tick;
	}

	@Override
	public BoundingSphere getTileG(RenderContext map) {
		return null;
	}

	@Override
	void onSpawn() {
		Position position = this.getTransform().position;
		// Same single-tile bounds update as onLoad.
		this.minX = super.maxX = (short) ((int) (position.x / 512.0F));
		this.minY = super.maxY = (short) ((int) (position.y / 512.0F));
	}

	@Override
	public int getMaxZ() {
		return 1476582415 * this.tick;
	}

	@Override
	final boolean hasFlagsK() {
		return false;
	}

	@Override
	void setTile(RenderContext context, int unused) {
		try {
			// Same tick and renderable update as clearTile, wrapped in the usual exception
			// handling.
			ModelLoader model = this.loadModel(context, 0, 27499580);
			if (null != model) {
				ModelFrame frame = super.getModelFrame();
				this.tick = 1257018095 * model.readTick();
				model.release();
				this.refreshRenderableChecked(context, model, frame, 47958402);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alr.bn(" + ')');
		}
	}

	@Override
	final boolean hasFlagsL() {
		return false;
	}

	@Override
	final boolean hasFlagsM() {
		return false;
	}

	/**
	 * Disposes the renderable without clearing the field; same as releaseRenderable.
	 */
	public void releaseRenderableNow() {
		if(null != this.renderable) {
			this.renderable.dispose();
		}
	}

	/**
	 * Places the walker at startX and startY, with height from the terrain there minus
	 * heightOffset. The tile bounds are the coordinates shifted by 9, so startX 1536 gives tile 3.
	 * Every field starts unfrozen, with idle false and tick zero.
	 */
	public Walker(World map, int definitionId, int heightLevel, int layer, int startX, int startY, int heightOffset, int speed, int duration, int targetIndex, int moveSpeed, int targetId, int facing, int sizeX, boolean followsTerrain, int slot, int level) {
		super(map, heightLevel, layer, startX, DefinitionKind.getSceneObject(startX, startY, heightLevel, 34916131) - heightOffset, startY, startX >> 9, startX >> 9, startY >> 9, startY >> 9, false, (byte) 0);
		try {
			this.frozen = false;
			this.tick = 0;
			this.idle = false;
			this.level = 0;
			this.definitionId = definitionId * -797829705;
			this.speed = speed * -798695931;
			this.duration = duration * -1383622009;
			this.targetIndex = targetIndex * -1767015215;
			this.moveSpeed = moveSpeed * 463126595;
			this.targetId = targetId * 1435752299;
			this.facing = facing * -300328897;
			this.heightOffset = heightOffset * -2094785241;
			this.sizeX = sizeX * -340290947;
			this.followTerrain = followsTerrain;
			this.frozen = false;
			this.slot = slot * -1825460879;
			this.level = level * 1424611739;
			// The definition's shade value, decoded, is handed to playNoLoop on the new animation
			// player.
			int dim = ModelStore.definitions.get(-236333049 * this.definitionId, (byte) 1).shade * 175984243;
			this.pathing = new Pather(this, false);
			this.pathing.playNoLoop(dim, (short) 15034);
			this.resetTiles(1, (byte) -65);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alr.<init>(" + ')');
		}
	}

	@Override
	final boolean hasFlagsP() {
		return false;
	}

	/**
	 * getLevel, getLevelAlt and getLevelB all return the same decoded level.
	 */
	public int getLevel() {
		return this.level * -1017191277;
	}

	public int getLevelAlt() {
		return this.level * -1017191277;
	}

	public int getLevelB() {
		return this.level * -1017191277;
	}

	/**
	 * Same solve as moveTo without the exception wrapping. Unless frozen, it jumps moveSpeed
	 * toward the target and applies that position, then derives velocities for the remaining
	 * cycles.
	 */
	public final void setTarget(int targetX, int targetY, int targetZ, int cycle, int guard) {
		Position position = Position.copyOf(this.getTransform().position);
		if(!this.frozen) {
			float dx = (targetX - position.x);
			float dy = (targetY - position.y);
			float length = (float)Math.sqrt((double)(dx * dx + dy * dy));
			if(0.0F != length) {
				position.x += (float)(-1244689301 * this.moveSpeed) * dx / length;
				position.y += (float)(-1244689301 * this.moveSpeed) * dy / length;
			}

			if(this.followTerrain) {
				position.z = (float)(DefinitionKind.getSceneObject((int)position.x, (int)position.y, this.plane, 2137430526) - -753696105 * this.heightOffset);
			}

			this.applyPosition(position);
		}

		double remaining = (double)(-2039084233 * this.duration + 1 - cycle);
		this.velX = (double)(targetX - position.x) / remaining;
		this.velY = (double)(targetY - position.y) / remaining;
		this.distance = Math.sqrt(this.velX * this.velX + this.velY * this.velY);
		if(-1 != 217078833 * this.targetIndex) {
			if(!this.frozen) {
				this.velZ = -this.distance * Math.tan(0.02454369 * (double)(217078833 * this.targetIndex));
			}

			this.accel = 2.0D * ((double)(targetZ - position.z) - this.velZ * remaining) / (remaining * remaining);
		} else {
			this.velZ = (double)(targetZ - position.z) / remaining;
		}

		position.release();
	}

	/**
	 * Same attachment as walkPathAlt.
	 */
	public void walkPathB() {
		if (this.frozen) {
			
		} else {
			if (0 != 1142332739 * this.targetId) {
				Target target = null;
				if (0 == 1530968027 * client.varSourceMode) {
					target = TileSet.pool[1142332739 * this.targetId - 1].getEntity(65280);
				} else if (1142332739 * this.targetId < 0) {
					int location = -(1142332739 * this.targetId) - 1;
					if (-60445179 * client.localPlayerIndex == location) {
						target = Player.localPlayer;
					} else {
						target = client.npcs[location];
					}
				} else {
					int location = 1142332739 * this.targetId - 1;
					CacheNode node = (CacheNode) client.nodeCache.lookup(location);
					if (node != null) {
						target = (Target) node.value;
					}
				}

				if(null != target) {
					Position p = target.getTransform().position;
					this.setPosition(p.x, DefinitionKind.getSceneObject((int)p.x, (int)p.y, this.plane, 1972819062) - -753696105 * this.heightOffset, p.y);
					if(0 <= 1906537361 * this.slot) {
						ModelDefinition def = target.getDefinition(295596560);
						int sumA = 0;
						int sumB = 0;
						if(null != def.transforms) {
							if(def.transforms[1906537361 * this.slot] != null) {
								sumA += def.transforms[1906537361 * this.slot][0];
								sumB += def.transforms[1906537361 * this.slot][2];
							}
						}

						if(def.offsets != null) {
							if(null != def.offsets[1906537361 * this.slot]) {
								sumA += def.offsets[1906537361 * this.slot][0];
								sumB += def.offsets[1906537361 * this.slot][2];
							}
						}

						if(0 != sumA || 0 != sumB) {
							int facingA = target.turnState.getPosition(1683885539);
							int facingB = facingA;
							if(target.slotTurnTargets != null) {
								if(target.slotTurnTargets[1906537361 * this.slot] != -1) {
									facingB = target.slotTurnTargets[1906537361 * this.slot];
								}
							}

							int turn = facingB - facingA & 16383;
							int sin = Trig.sin[turn];
							int cos = Trig.cos[turn];
							int dX = sumA * cos + sumB * sin >> 14;
							int dY = cos * sumB - sumA * sin >> 14;
							int d = dX;
							Position newPosition = Position.copyOf(this.getTransform().position);
							newPosition.x += (float)d;
							newPosition.y += (float)dY;
							this.applyPosition(newPosition);
							newPosition.release();
						}
					}
				}
			}
		}
	}

	/**
	 * Same attachment as walkPathAlt.
	 */
	public void walkPathC() {
		if (this.frozen) {
			
		} else {
			if (0 != 1142332739 * this.targetId) {
				Target target = null;
				if (0 == 1530968027 * client.varSourceMode) {
					target = TileSet.pool[1142332739 * this.targetId - 1].getEntity(65280);
				} else if (1142332739 * this.targetId < 0) {
					int location = -(1142332739 * this.targetId) - 1;
					if (-60445179 * client.localPlayerIndex == location) {
						target = Player.localPlayer;
					} else {
						target = client.npcs[location];
					}
				} else {
					int location = 1142332739 * this.targetId - 1;
					CacheNode node = (CacheNode) client.nodeCache.lookup(location);
					if (node != null) {
						target = (Target) node.value;
					}
				}

				if(null != target) {
					Position p = target.getTransform().position;
					this.setPosition(p.x, DefinitionKind.getSceneObject((int)p.x, (int)p.y, this.plane, 1803097915) - -753696105 * this.heightOffset, p.y);
					if(0 <= 1906537361 * this.slot) {
						ModelDefinition def = target.getDefinition(295596560);
						int sumA = 0;
						int sumB = 0;
						if(null != def.transforms) {
							if(def.transforms[1906537361 * this.slot] != null) {
								sumA += def.transforms[1906537361 * this.slot][0];
								sumB += def.transforms[1906537361 * this.slot][2];
							}
						}

						if(def.offsets != null) {
							if(null != def.offsets[1906537361 * this.slot]) {
								sumA += def.offsets[1906537361 * this.slot][0];
								sumB += def.offsets[1906537361 * this.slot][2];
							}
						}

						if(0 != sumA || 0 != sumB) {
							int facingA = target.turnState.getPosition(2132061767);
							int facingB = facingA;
							if(target.slotTurnTargets != null) {
								if(target.slotTurnTargets[1906537361 * this.slot] != -1) {
									facingB = target.slotTurnTargets[1906537361 * this.slot];
								}
							}

							int turn = facingB - facingA & 16383;
							int sin = Trig.sin[turn];
							int cos = Trig.cos[turn];
							int dX = sumA * cos + sumB * sin >> 14;
							int dY = cos * sumB - sumA * sin >> 14;
							int d = dX;
							Position newPosition = Position.copyOf(this.getTransform().position);
							newPosition.x += (float)d;
							newPosition.y += (float)dY;
							this.applyPosition(newPosition);
							newPosition.release();
						}
					}
				}
			}
		}
	}

	/**
	 * Same attachment as walkPathAlt.
	 */
	public void walkPathD() {
		if (this.frozen) {
			
		} else {
			if (0 != 1142332739 * this.targetId) {
				Target target = null;
				if (0 == 1530968027 * client.varSourceMode) {
					target = TileSet.pool[1142332739 * this.targetId - 1].getEntity(65280);
				} else if (1142332739 * this.targetId < 0) {
					int location = -(1142332739 * this.targetId) - 1;
					if (-60445179 * client.localPlayerIndex == location) {
						target = Player.localPlayer;
					} else {
						target = client.npcs[location];
					}
				} else {
					int location = 1142332739 * this.targetId - 1;
					CacheNode node = (CacheNode) client.nodeCache.lookup(location);
					if (node != null) {
						target = (Target) node.value;
					}
				}

				if(null != target) {
					Position p = target.getTransform().position;
					this.setPosition(p.x, DefinitionKind.getSceneObject((int)p.x, (int)p.y, this.plane, 76664152) - -753696105 * this.heightOffset, p.y);
					if(0 <= 1906537361 * this.slot) {
						ModelDefinition def = target.getDefinition(295596560);
						int sumA = 0;
						int sumB = 0;
						if(null != def.transforms) {
							if(def.transforms[1906537361 * this.slot] != null) {
								sumA += def.transforms[1906537361 * this.slot][0];
								sumB += def.transforms[1906537361 * this.slot][2];
							}
						}

						if(def.offsets != null) {
							if(null != def.offsets[1906537361 * this.slot]) {
								sumA += def.offsets[1906537361 * this.slot][0];
								sumB += def.offsets[1906537361 * this.slot][2];
							}
						}

						if(0 != sumA || 0 != sumB) {
							int facingA = target.turnState.getPosition(819063791);
							int facingB = facingA;
							if(target.slotTurnTargets != null) {
								if(target.slotTurnTargets[1906537361 * this.slot] != -1) {
									facingB = target.slotTurnTargets[1906537361 * this.slot];
								}
							}

							int turn = facingB - facingA & 16383;
							int sin = Trig.sin[turn];
							int cos = Trig.cos[turn];
							int dX = sumA * cos + sumB * sin >> 14;
							int dY = cos * sumB - sumA * sin >> 14;
							int d = dX;
							Position newPosition = Position.copyOf(this.getTransform().position);
							newPosition.x += (float)d;
							newPosition.y += (float)dY;
							this.applyPosition(newPosition);
							newPosition.release();
						}
					}
				}
			}
		}

	}

	@Override
	public int getSizeX() {
		return 1476582415 * this.tick;
	}

	/**
	 * Moves the walker by cycles along the solved velocities and sets frozen, so later setTarget
	 * or moveTo calls solve from the current position without moving it and walkPath no longer
	 * follows.
	 */
	public final void step(int cycles) {
		this.frozen = true;
		// A copy of the current transform is edited and applied at the end.
		Transform transform = new Transform(this.getTransform());
		transform.position.x = (float)((double)transform.position.x + this.velX * (double)cycles);
		transform.position.y = (float)((double)transform.position.y + this.velY * (double)cycles);
		// Terrain following takes precedence for height. Otherwise the pitched path adds velZ*t +
		// accel*t*t/2 and then raises velZ by accel*t. Example: velZ -4, accel 0.5 and t 2 add -7
		// and leave velZ at -3.
		if(this.followTerrain) {
			transform.position.z = (float)(DefinitionKind.getSceneObject((int)transform.position.x, (int)transform.position.y, this.plane, 434094217) - -753696105 * this.heightOffset);
		} else if(217078833 * this.targetIndex != -1) {
			transform.position.z = (float)((double)transform.position.z + ((double)cycles * this.velZ + (double)cycles * (this.accel * 0.5D) * (double)cycles));
			this.velZ += (double)cycles * this.accel;
		} else {
			transform.position.z = (float)((double)transform.position.z + (double)cycles * this.velZ);
		}

		// Pitch about x comes from vertical over horizontal speed. Yaw about y is atan2(velX,
		// velY) minus pi. The yaw matrix is pooled and released after the multiply.
		transform.translation.setRotation(1.0F, 0.0F, 0.0F, (float)Math.atan2(this.velZ, this.distance));
		Matrix rotation = Matrix.obtain();
		rotation.setRotation(0.0F, 1.0F, 0.0F, (float)Math.atan2(this.velX, this.velY) - 3.1415927F);
		transform.translation.multiply(rotation);
		rotation.release();
		this.applyTransform(transform);
		// After each step, a finished animation starts again from its first frame.
		if(this.pathing.advance(1, -1788279404) && this.pathing.isDone((byte) -51)) {
			this.pathing.restartNow(1828512440);
		}

	}
   
   ModelLoader createModel(RenderContext context, int mode) {
      // Same model construction as loadModel except for the final argument; buildModel differs the
      // same way.
      return ModelStore.definitions.get(-236333049 * this.definitionId, (byte)1).createModel(context, mode, this.pathing, (byte)2, (short) 7918);
   }

   ModelLoader buildModel(RenderContext context, int mode) {
      return ModelStore.definitions.get(-236333049 * this.definitionId, (byte)1).createModel(context, mode, this.pathing, (byte)2, (short) 2040);
   }

	/**
	 * Same logic as refreshRenderable.
	 */
	void refreshRenderableAlt(RenderContext context, ModelLoader model, ModelFrame frame) {
		model.setFrame(frame);
		ModelPart[] parts = model.getParts();
		Node[] nodes = model.getNodes();
		if((this.renderable == null || this.renderable.dirty) && (null != parts || null != nodes)) {
			this.renderable = Renderable.create(-865391965 * client.cycle, true);
		}

		if(null != this.renderable) {
			this.renderable.bind(context, -865391965 * client.cycle, parts, nodes, false);
			this.renderable.setMode(this.plane, this.minX, this.maxX, super.minY, this.maxY);
		}

	}
   
   /**
    * Same integration, orientation and animation restart as step, wrapped in the usual exception
    * handling.
    */
   public final void stepChecked(int cycles, byte guard) {
      try {
         this.frozen = true;
         Transform transform = new Transform(this.getTransform());
         transform.position.x = (float)((double)transform.position.x + this.velX * (double)cycles);
         transform.position.y = (float)((double)transform.position.y + this.velY * (double)cycles);
         if(this.followTerrain) {
        	if(guard >= 8) {
        		throw new IllegalStateException();
        	}
            transform.position.z = (float)(DefinitionKind.getSceneObject((int)transform.position.x, (int)transform.position.y, this.plane, 1941404828) - -753696105 * this.heightOffset);
         } else if(217078833 * this.targetIndex != -1) {
            transform.position.z = (float)((double)transform.position.z + ((double)cycles * this.velZ + (double)cycles * (this.accel * 0.5D) * (double)cycles));
            this.velZ += (double)cycles * this.accel;
         } else {
            transform.position.z = (float)((double)transform.position.z + (double)cycles * this.velZ);
         }

         transform.translation.setRotation(1.0F, 0.0F, 0.0F, (float)Math.atan2(this.velZ, this.distance));
         Matrix rotation = Matrix.obtain();
         rotation.setRotation(0.0F, 1.0F, 0.0F, (float)Math.atan2(this.velX, this.velY) - 3.1415927F);
         transform.translation.multiply(rotation);
         rotation.release();
         this.applyTransform(transform);
         if(this.pathing.advance(1, -99907450)) {
        	if(guard >= 8) {
        		return;
        	}
            if(this.pathing.isDone((byte) -40)) {
               this.pathing.restartNow(1828512440);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "alr.b(" + ')');
      }
   }

	/**
	 * Disposes the renderable without clearing the field.
	 */
	public void releaseRenderable() {
		if(null != this.renderable) {
			this.renderable.dispose();
		}
	}

   @Override
   boolean checkBounds(RenderContext context, int x, int y) {
      return false;
   }
}
