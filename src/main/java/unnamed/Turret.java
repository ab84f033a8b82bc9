/*
 * Places and draws a turret built from up to three models: a primary model that is always looked
 * up, plus optional secondary and aux models that are skipped when their id reads as -1. Each draw
 * pass (getTileC, getTileB and getObjectA share one body) first moves the turret by an offset
 * taken from the solid object or floor decoration on its tile. When that offset is zero it tilts
 * the shared frame to the ground. It then draws aux, secondary and primary into tiles[2], tiles[1]
 * and tiles[0]. The pass refreshes two fields: active, which the flag getters return, and reach,
 * the largest model radius, which sizes the ground sample on the next pass. The hit tests check
 * the same three models against a point, and the constructor rolls random model stats once.
 */
package unnamed;

/**
 * Supplies SingleTileObject's draw, hit-test and size hooks; several getters return fixed values.
 */
public class Turret extends SingleTileObject {

	/**
	 * Random stat from 32 to 35, stored times a fixed factor and passed to every drawing getModel
	 * call; each read and write uses its own factor, and both must stay as they are.
	 */
	int baseWidth;
	/**
	 * True when any model drawn in the last draw pass reported isActive; it is cleared at the
	 * start of each pass.
	 */
	boolean active;
	/**
	 * Holds, in scaled form, the vertical offset last applied from the tile below; while it reads
	 * as zero the draw pass tilts the model to the terrain.
	 */
	public int heading;
	/**
	 * Largest model radius from the last draw pass, in scaled form. The next pass samples terrain
	 * at plus and minus this distance, so the sample lags one pass behind and is a point on the
	 * first pass after construction.
	 */
	int reach;
	/**
	 * Random stat from 16 to 18, passed to getModel when drawing.
	 */
	int fireRate;
	/**
	 * Random stat from 0 to 9 or 0 to 19, depending on the logout panel status at roll time.
	 */
	int shotDelay;
	/**
	 * Random stat of 3 or 4, passed to getModel when drawing.
	 */
	int burstSize;
	/**
	 * Passed with secondaryWeapon to getModel in both the draw passes and the hit tests.
	 */
	public int secondaryTier;
	/**
	 * Passed with auxWeapon to getModel in both the draw passes and the hit tests.
	 */
	public int auxLevel;
	/**
	 * Definition id of the aux model; when it reads as -1, every draw, hit-test and hitArea method
	 * skips the aux model.
	 */
	public int auxWeapon;
	/**
	 * Definition id of the secondary model, skipped in the same places as aux when it reads as -1.
	 */
	public int secondaryWeapon;
	/**
	 * Definition id of the primary model. Unlike the other two, it is looked up on every pass with
	 * no -1 check.
	 */
	public int primaryWeapon;
	public int primaryLevel;

	@Override
	public int getNegatedDepth() {
		return -2086458129 * heading - this.getNegatedValue((byte) 86);
	}

	@Override
	public BoundingSphere getTileA(RenderContext renderContext) {
		return null;
	}

	@Override
	boolean isBlocked(byte b) {
		try {
			return false;
		} catch (RuntimeException runtimeexception) {
			// Runtime exceptions are rethrown through ExceptionWrapper with a label for this
			// method, as in the other methods wrapped in try.
			throw ExceptionWrapper.wrapException(runtimeexception, "aln.bc(" + ')');
		}
	}

	/**
	 * Seeds the aux and secondary ids with fixed starting values, clears offset, reach and active,
	 * and sets up the tile slots before rolling stats.
	 */
	public Turret(World world, int i, int j, int k, int l, int m) {
		super(world, i, j, k, l, m);
		try {
			secondaryWeapon = -1934678911;
			auxWeapon = -1524563819;
			heading = 0;
			reach = 0;
			active = false;
			// Three slots, one per model: the draw passes use tiles[0] for primary, tiles[1] for
			// secondary and tiles[2] for aux.
			resetTiles(3, (byte) -12);
			// Runs after the fields above are set. The argument must be -963324115 or the status-1
			// branch throws.
			rollStatsChecked(-963324115);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aln.<init>(" + ')');
		}
	}

	@Override
	boolean hasFlagsD() {
		return false;
	}

	@Override
	public int getNegatedValue(byte b) {
		try {
			return -10;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aln.by(" + ')');
		}
	}

	@Override
	Result getTileC(RenderContext renderContext, int i) {
		try {
			// Pooled copy that is changed locally and handed to setPosition. Tile lookups use its
			// x and z shifted right by 9, so x = 1536 falls on tile 3.
			Position position = Position.obtainCopy(this.getTransform().position);
			PooledNode2 pooledNode2 = this.data.findNode(this.plane, (int) position.x >> 9, (int) position.z >> 9, -154705671);
			PathTile entityManager = this.data.getFloorDecoration(this.plane, (int) position.x >> 9, (int) position.z >> 9, 2142659270);
			// The offset ends as the lower of the solid object's value and the negated floor
			// decoration type, or 0 when neither applies.
			int offset = 0;
			if (null != pooledNode2) {
				if (i >= -1572997541)
					throw new IllegalStateException();
				if (pooledNode2.payload.solid)
					offset = pooledNode2.payload.getNegatedValue((byte) 71);
			}
			if (entityManager != null) {
				if (i >= -1572997541) {
					while (true) {
					}
				}
				// tileType > -offset is the same as -tileType < offset, so this keeps the smaller
				// value; an offset of -10 with tileType 20 gives -20.
				if (entityManager.tileType > -offset)
					offset = -entityManager.tileType;
			}
			// Only a change is applied: y moves by the difference from the previously stored
			// offset, so going from 0 to -20 subtracts 20 from y, and repeated passes do not
			// stack.
			if (-2086458129 * this.heading != offset) {
				if (i >= -1572997541)
					throw new IllegalStateException();
				position.y += (float) (offset - -2086458129 * this.heading);
				setPosition(position);
				this.heading = offset * 458326543;
			}
			ModelFrame frame = (renderContext.getFrame());
			// The shared frame is reset before the tilt and translate steps add to it, so nothing
			// from an earlier use carries over.
			frame.reset();
			// tilt the model to follow the terrain under its footprint
			while (-2086458129 * this.heading == 0) {
				if (i >= -1572997541)
					throw new IllegalStateException();
				// The body ends in break, so it runs at most once and acts as an if on a zero
				// stored offset.
				int offsetX = 0;
				int offsetY = 0;
				int offsetZ = 0;
				Tilemap iterator = this.data.heightMaps[this.plane];
				// width is twice reach, so the four samples sit at plus and minus reach on x and
				// z; a reach of 64 puts each corner 64 away on both axes. With reach 0 all four
				// samples hit the centre and both rotations are skipped.
				int width = this.reach * 1453097395 << 1;
				int depth = width;
				int x00 = -width / 2;
				int z00 = -depth / 2;
				// h00, h10, h01 and h11 are the heights at the minus-x/minus-z, plus-x/minus-z,
				// minus-x/plus-z and plus-x/plus-z corners.
				int h00 = iterator.getHeight(x00 + (int) position.x, (int) position.z + z00, -744959271);
				int x10 = width / 2;
				int z10 = -depth / 2;
				int h10 = iterator.getHeight(x10 + (int) position.x, z10 + (int) position.z, -950703706);
				int x01 = -width / 2;
				int z01 = depth / 2;
				int h01 = iterator.getHeight(x01 + (int) position.x, z01 + (int) position.z, -1158185055);
				int x11 = width / 2;
				int z11 = depth / 2;
				int h11 = iterator.getHeight(x11 + (int) position.x, z11 + (int) position.z, -798795822);
				int lowBack;
				if (h00 < h10) {
					if (i >= -1572997541) {
						while (true) {
						}
					}
					lowBack = h00;
				} else
					lowBack = h10;
				// Each edge takes its lower corner: back is minus z, front is plus z, right is
				// plus x and left is minus x.
				int minBack = lowBack;
				int lowFront;
				if (h01 < h11) {
					if (i >= -1572997541)
						throw new IllegalStateException();
					lowFront = h01;
				} else
					lowFront = h11;
				int minFront = lowFront;
				int lowRight;
				if (h10 < h11) {
					if (i >= -1572997541)
						throw new IllegalStateException();
					lowRight = h10;
				} else
					lowRight = h11;
				int minRight = lowRight;
				int lowLeft;
				if (h00 < h01) {
					if (i >= -1572997541) {
						while (true) {
						}
					}
					lowLeft = h00;
				} else
					lowLeft = h01;
				int minLeft = lowLeft;
				if (0 != depth) {
					if (i >= -1572997541)
						throw new IllegalStateException();
					// The angle between the back and front lows is scaled and masked to 14 bits,
					// so a negative angle wraps: a raw value of -1 becomes 16383. Equal lows give
					// 0 and no rotation about x.
					int pitch = (int) (Math.atan2(minBack - minFront, depth) * 2607.5945876176133) & 0x3fff;
					if (0 != pitch) {
						if (i >= -1572997541)
							throw new IllegalStateException();
						frame.rotate(1.0F, 0.0F, 0.0F, Trig.toRadians(pitch));
					}
				}
				if (width != 0) {
					// The same is done for roll about z from the left and right lows, and the
					// angle is negated when it is applied.
					int roll = (int) (Math.atan2(minLeft - minRight, width) * 2607.5945876176133) & 0x3fff;
					if (0 != roll) {
						if (i >= -1572997541)
							throw new IllegalStateException();
						frame.rotate(0.0F, 0.0F, 1.0F, Trig.toRadians(-roll));
					}
				}
				// Takes the lower of the two diagonal sums and halves it. With h00 100 and h11 120
				// the sum is 220; with h01 90 and h10 110 it is 200. The ground height is then
				// 100, and with y at 96 the frame shifts by 4.
				int diagonal = h00 + h11;
				if (h01 + h10 < diagonal) {
					if (i >= -1572997541) {
						while (true) {
						}
					}
					diagonal = h01 + h10;
				}
				int lift = (diagonal >> 1) - (int) position.y;
				if (0 != lift) {
					if (i >= -1572997541) {
						while (true) {
						}
					}
					frame.translate(0.0F, (float) lift, 0.0F);
				}
				break;
			}
			// The pooled copy must not be read after release, so the draw offset is taken from
			// getTransform again.
			position.release();
			Position origin = this.getTransform().position;
			// Places the frame at the transform origin with y reduced by 10, the same shift the
			// hit tests use, so the drawn and tested positions agree.
			frame.translate(origin.x, origin.y - 10.0F, origin.z);
			Result result = Config2.obtainPooled(true, 1657094281);
			// Cleared before the draws so that active and reach reflect only the models drawn in
			// this pass.
			this.active = false;
			this.reach = 0;
			// Aux is drawn first and sets reach outright. Secondary and primary raise it only when
			// their radius is larger, which leaves reach at the largest radius; radii 40, 60 and
			// 50 leave 60.
			if (this.auxWeapon * -2134493885 != -1) {
				if (i >= -1572997541) {
					while (true) {
					}
				}
				// Draw lookups pass the rolled stats. A null model is skipped without changing
				// active or reach.
				ModelLoader auxModel = (SceneryDefinition.spriteCache.getObjectDef(this.auxWeapon * -2134493885, -1589947184)).getModel(renderContext,
						526336, -974426779 * this.auxLevel, null, null, -803611577 * this.baseWidth, this.burstSize * 964093149, this.fireRate
						* 272102645, this.shotDelay * 1363789501, 1461246348);
				if (auxModel != null) {
					auxModel.draw(frame, this.tiles[2], 0);
					this.active = this.active | auxModel.isActive();
					this.reach = auxModel.getRadius() * -902949509;
				}
			}
			if (-1013259137 * this.secondaryWeapon != -1) {
				ModelLoader secondaryModel = (SceneryDefinition.spriteCache.getObjectDef(-1013259137 * this.secondaryWeapon, -1589947184)).getModel(renderContext, 526336, -2049193177 * this.secondaryTier, null, null, this.baseWidth * -803611577, this.burstSize * 964093149, 272102645 * this.fireRate, this.shotDelay * 1363789501, -563408419);
				if (secondaryModel != null) {
					if (i >= -1572997541)
						throw new IllegalStateException();
					secondaryModel.draw(frame, this.tiles[1], 0);
					this.active = this.active | secondaryModel.isActive();
					if (secondaryModel.getRadius() > this.reach * 1453097395) {
						if (i >= -1572997541) {
							while (true) {
							}
						}
						this.reach = secondaryModel.getRadius() * -902949509;
					}
				}
			}
			// The primary id is used with no -1 check, unlike aux and secondary.
			ModelLoader primaryModel = (SceneryDefinition.spriteCache.getObjectDef(this.primaryWeapon * -562284939, -1589947184)).getModel(renderContext,
					526336, this.primaryLevel * -381182241, null, null, this.baseWidth * -803611577, this.burstSize * 964093149, this.fireRate
					* 272102645, this.shotDelay * 1363789501, -89660632);
			if (null != primaryModel) {
				if (i >= -1572997541)
					throw new IllegalStateException();
				primaryModel.draw(frame, this.tiles[0], 0);
				this.active = this.active | primaryModel.isActive();
				if (primaryModel.getRadius() > this.reach * 1453097395) {
					if (i >= -1572997541) {
						while (true) {
						}
					}
					this.reach = primaryModel.getRadius() * -902949509;
				}
			}
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aln.bh(" + ')');
		}
	}

	@Override
	void setTile(RenderContext renderContext, int i) {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aln.bn(" + ')');
		}
	}

	@Override
	int getZeroA(byte b) {
		try {
			int i = (SceneryDefinition.spriteCache.getObjectDef(this.primaryWeapon * -562284939, -1589947184)).hitArea * -1691508893;
			if (-1013259137 * this.secondaryWeapon != -1) {
				if (b != 15)
					throw new IllegalStateException();
				ItemDefinition secondaryDefinition = (SceneryDefinition.spriteCache.getObjectDef(this.secondaryWeapon * -1013259137, -1589947184));
				if (-1691508893 * secondaryDefinition.hitArea > i) {
					if (b != 15) {
						while (true) {
						}
					}
					i = -1691508893 * secondaryDefinition.hitArea;
				}
			}
			if (-1 != this.auxWeapon * -2134493885) {
				if (b != 15) {
					while (true) {
					}
				}
				ItemDefinition auxDefinition = (SceneryDefinition.spriteCache.getObjectDef(this.auxWeapon * -2134493885, -1589947184));
				if (auxDefinition.hitArea * -1691508893 > i) {
					if (b != 15) {
						while (true) {
						}
					}
					i = auxDefinition.hitArea * -1691508893;
				}
			}
			return i;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aln.fh(" + ')');
		}
	}

	@Override
	public BoundingSphere getTileD(RenderContext renderContext, int i) {
		try {
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aln.bx(" + ')');
		}
	}

	@Override
	public int getNegatedY(byte b) {
		try {
			return -2086458129 * this.heading - this.getNegatedValue((byte) 114);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aln.bm(" + ')');
		}
	}

	@Override
	boolean hasFlagsH() {
		return this.active;
	}

	@Override
	boolean isValidPlane(int i) {
		try {
			return this.active;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aln.bw(" + ')');
		}
	}

	@Override
	boolean hasFlagsE() {
		return this.active;
	}

	@Override
	boolean canPass(RenderContext renderContext, int x, int y, byte b) {
		try {
			ModelFrame frame = renderContext.getFrame();
			frame.set(this.getTransform());
			// The same y shift of -10 that the draw pass applies, so hits line up with the drawn
			// models.
			frame.translate(0.0F, -10.0F, 0.0F);
			ModelLoader lightSceneryDefinition = (SceneryDefinition.spriteCache.getObjectDef(this.primaryWeapon * -562284939, -1589947184)).getModel(renderContext, 131072, this.primaryLevel * -381182241, null, null, 0, 0, 0, 0, -211298933);
			if (null != lightSceneryDefinition
					&& lightSceneryDefinition.intersects(x, y, frame, true, 0)) {
				if (b == 0)
					throw new IllegalStateException();
				return true;
			}
			if (-1 != -1013259137 * this.secondaryWeapon) {
				ModelLoader secondaryModel = (SceneryDefinition.spriteCache.getObjectDef(this.secondaryWeapon * -1013259137, -1589947184)).getModel(renderContext, 131072, -2049193177 * this.secondaryTier, null, null, 0, 0, 0, 0, 296298188);
				if (null != secondaryModel) {
					if (b == 0) {
						while (true) {
						}
					}
					if (secondaryModel.intersects(x, y, frame, true, 0)) {
						if (b == 0)
							throw new IllegalStateException();
						return true;
					}
				}
			}
			if (this.auxWeapon * -2134493885 != -1) {
				if (b == 0)
					throw new IllegalStateException();
				ModelLoader auxModel = (SceneryDefinition.spriteCache.getObjectDef(this.auxWeapon * -2134493885, -1589947184)).getModel(renderContext, 131072, -974426779 * this.auxLevel, null, null, 0, 0, 0, 0, -303357998);
				if (auxModel != null) {
					if (b == 0)
						throw new IllegalStateException();
					if (auxModel.intersects(x, y, frame, true, 0)) {
						if (b == 0) {
							while (true) {
							}
						}
						return true;
					}
				}
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aln.bo(" + ')');
		}
	}

	@Override
	boolean hasFlagsG() {
		return this.active;
	}

	/**
	 * Rolls the random stats: baseWidth 32 to 35, burstSize 3 or 4, fireRate 16 to 18, and
	 * shotDelay 0 to 9 when the logout panel status is 1, else 0 to 19. Each value is stored times
	 * a fixed factor.
	 */
	void rollStatsChecked(int i) {
		try {
			// Math.random is below 1.0, so the cast gives 0 to 3 and never 4.
			this.baseWidth = (32 + (int) (Math.random() * 4.0)) * -1570960009;
			this.burstSize = (3 + (int) (Math.random() * 2.0)) * -1559161995;
			this.fireRate = (16 + (int) (Math.random() * 3.0)) * -943581347;
			// The status is read only at roll time; later status changes do not alter shotDelay.
			if (ClientRuntime.sessionManager.logoutPanel.getStatus(-2143652280) == 1) {
				if (i != -963324115)
					throw new IllegalStateException();
				this.shotDelay = (int) (10.0 * Math.random()) * 2075911317;
			} else
				this.shotDelay = (int) (20.0 * Math.random()) * 2075911317;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aln.n(" + ')');
		}
	}

	@Override
	public BoundingSphere getTileE(RenderContext renderContext) {
		return null;
	}

	@Override
	public BoundingSphere getTileF(RenderContext renderContext) {
		return null;
	}

	@Override
	public int getMaxZ() {
		return -10;
	}

	@Override
	public BoundingSphere getTileG(RenderContext renderContext) {
		return null;
	}

	@Override
	boolean hasFlagsC() {
		return false;
	}

	@Override
	public int getNegatedX() {
		return -2086458129 * this.heading - this.getNegatedValue((byte) 115);
	}

	@Override
	void clearTile(RenderContext renderContext) {
	}

	@Override
	Result getTileB(RenderContext renderContext) {
		Position position = Position.obtainCopy((this.getTransform().position));
		PooledNode2 pooledNode2 = this.data.findNode(this.plane, (int) position.x >> 9, (int) position.z >> 9, -1517710366);
		PathTile entityManager = this.data.getFloorDecoration(this.plane, (int) position.x >> 9, (int) position.z >> 9, 2144246293);
		int i = 0;
		if (null != pooledNode2 && pooledNode2.payload.solid)
			i = pooledNode2.payload.getNegatedValue((byte) 8);
		if (entityManager != null && entityManager.tileType > -i)
			i = -entityManager.tileType;
		if (-2086458129 * this.heading != i) {
			position.y += (float) (i - -2086458129 * this.heading);
			setPosition(position);
			this.heading = i * 458326543;
		}
		ModelFrame frame = (renderContext.getFrame());
		frame.reset();
		// tilt the model to follow the terrain under its footprint
		while (-2086458129 * this.heading == 0) {
			int offsetX = 0;
			int offsetY = 0;
			int offsetZ = 0;
			Tilemap iterator = this.data.heightMaps[this.plane];
			// Reads reach before the reset further down, so the sample square comes from the
			// previous pass's radii.
			int width = this.reach * 1453097395 << 1;
			int depth = width;
			int x00 = -width / 2;
			int z00 = -depth / 2;
			int h00 = iterator.getHeight(x00 + (int) position.x, (int) position.z + z00, -133123684);
			int x10 = width / 2;
			int z10 = -depth / 2;
			int h10 = iterator.getHeight(x10 + (int) position.x, z10 + (int) position.z, -914563786);
			int x01 = -width / 2;
			int z01 = depth / 2;
			int h01 = iterator.getHeight(x01 + (int) position.x, z01 + (int) position.z, -255786869);
			int x11 = width / 2;
			int z11 = depth / 2;
			int h11 = iterator.getHeight(x11 + (int) position.x, z11 + (int) position.z, -677916175);
			int minBack = h00 < h10 ? h00 : h10;
			int minFront = h01 < h11 ? h01 : h11;
			int minRight = h10 < h11 ? h10 : h11;
			int minLeft = h00 < h01 ? h00 : h01;
			if (0 != depth) {
				int pitch = ((int) (Math.atan2(minBack - minFront, depth) * 2607.5945876176133) & 0x3fff);
				if (0 != pitch)
					frame.rotate(1.0F, 0.0F, 0.0F, Trig.toRadians(pitch));
			}
			if (width != 0) {
				int roll = ((int) (Math.atan2(minLeft - minRight, width) * 2607.5945876176133) & 0x3fff);
				if (0 != roll)
					frame.rotate(0.0F, 0.0F, 1.0F, Trig.toRadians(-roll));
			}
			int diagonal = h00 + h11;
			if (h01 + h10 < diagonal)
				diagonal = h01 + h10;
			int lift = (diagonal >> 1) - (int) position.y;
			if (0 != lift)
				frame.translate(0.0F, (float) lift, 0.0F);
			break;
		}
		position.release();
		Position origin = this.getTransform().position;
		frame.translate(origin.x, origin.y - 10.0F, origin.z);
		Result result = Config2.obtainPooled(true, 853858223);
		// Cleared here, after the tilt has used the old reach; moving this above the tilt would
		// always give a zero-size sample.
		this.active = false;
		this.reach = 0;
		if (this.auxWeapon * -2134493885 != -1) {
			ModelLoader lightSceneryDefinition = (SceneryDefinition.spriteCache.getObjectDef(this.auxWeapon * -2134493885, -1589947184)).getModel(renderContext, 526336, -974426779 * this.auxLevel, null, null, -803611577 * this.baseWidth, this.burstSize * 964093149, this.fireRate * 272102645, this.shotDelay * 1363789501, 588444609);
			if (lightSceneryDefinition != null) {
				lightSceneryDefinition.draw(frame, this.tiles[2], 0);
				this.active = this.active | lightSceneryDefinition.isActive();
				this.reach = lightSceneryDefinition.getRadius() * -902949509;
			}
		}
		if (-1013259137 * this.secondaryWeapon != -1) {
			ModelLoader lightSceneryDefinition = (SceneryDefinition.spriteCache.getObjectDef(-1013259137 * this.secondaryWeapon, -1589947184)).getModel(renderContext, 526336, -2049193177 * this.secondaryTier, null, null, this.baseWidth * -803611577, this.burstSize * 964093149, 272102645 * this.fireRate, this.shotDelay * 1363789501, 871279161);
			if (lightSceneryDefinition != null) {
				lightSceneryDefinition.draw(frame, this.tiles[1], 0);
				this.active = this.active | lightSceneryDefinition.isActive();
				if (lightSceneryDefinition.getRadius() > this.reach * 1453097395)
					this.reach = lightSceneryDefinition.getRadius() * -902949509;
			}
		}
		ModelLoader lightSceneryDefinition = (SceneryDefinition.spriteCache.getObjectDef(this.primaryWeapon * -562284939, -1589947184)).getModel(renderContext, 526336, this.primaryLevel * -381182241, null, null, this.baseWidth * -803611577, this.burstSize * 964093149, this.fireRate * 272102645, this.shotDelay * 1363789501, 499349780);
		if (null != lightSceneryDefinition) {
			lightSceneryDefinition.draw(frame, this.tiles[0], 0);
			this.active = this.active | lightSceneryDefinition.isActive();
			if (lightSceneryDefinition.getRadius() > this.reach * 1453097395)
				this.reach = lightSceneryDefinition.getRadius() * -902949509;
		}
		return result;
	}

	@Override
	boolean checkBounds(RenderContext renderContext, int x, int y) {
		ModelFrame frame = renderContext.getFrame();
		frame.set(this.getTransform());
		frame.translate(0.0F, -10.0F, 0.0F);
		ModelLoader lightSceneryDefinition = (SceneryDefinition.spriteCache.getObjectDef(this.primaryWeapon * -562284939, -1589947184)).getModel(renderContext, 131072, this.primaryLevel * -381182241, null, null, 0, 0, 0, 0, 718283081);
		if (null != lightSceneryDefinition
				&& lightSceneryDefinition.intersects(x, y, frame, true, 0))
			return true;
		if (-1 != -1013259137 * this.secondaryWeapon) {
			ModelLoader secondaryModel = (SceneryDefinition.spriteCache.getObjectDef(this.secondaryWeapon * -1013259137, -1589947184)).getModel(renderContext, 131072, -2049193177 * this.secondaryTier, null, null, 0, 0, 0, 0, -515669908);
			if (null != secondaryModel
					&& secondaryModel.intersects(x, y, frame, true, 0))
				return true;
		}
		if (this.auxWeapon * -2134493885 != -1) {
			ModelLoader auxModel = (SceneryDefinition.spriteCache.getObjectDef(this.auxWeapon * -2134493885, -1589947184)).getModel(renderContext, 131072, -974426779 * this.auxLevel, null, null, 0, 0, 0, 0, 164327910);
			if (auxModel != null && auxModel.intersects(x, y, frame, true, 0))
				return true;
		}
		return false;
	}

	@Override
	boolean checkAt(RenderContext renderContext, int x, int y) {
		ModelFrame frame = renderContext.getFrame();
		frame.set(this.getTransform());
		frame.translate(0.0F, -10.0F, 0.0F);
		ModelLoader lightSceneryDefinition = (SceneryDefinition.spriteCache.getObjectDef(this.primaryWeapon * -562284939, -1589947184)).getModel(renderContext, 131072, this.primaryLevel * -381182241, null, null, 0, 0, 0, 0, 1449441780);
		if (null != lightSceneryDefinition
				&& lightSceneryDefinition.intersects(x, y, frame, true, 0))
			return true;
		if (-1 != -1013259137 * this.secondaryWeapon) {
			ModelLoader secondaryModel = (SceneryDefinition.spriteCache.getObjectDef(this.secondaryWeapon * -1013259137, -1589947184)).getModel(renderContext, 131072, -2049193177 * this.secondaryTier, null, null, 0, 0, 0, 0, 630233035);
			if (null != secondaryModel
					&& secondaryModel.intersects(x, y, frame, true, 0))
				return true;
		}
		if (this.auxWeapon * -2134493885 != -1) {
			ModelLoader auxModel = (SceneryDefinition.spriteCache.getObjectDef(this.auxWeapon * -2134493885, -1589947184)).getModel(renderContext, 131072, -974426779 * this.auxLevel, null, null, 0, 0, 0, 0, -349623803);
			if (auxModel != null && auxModel.intersects(x, y, frame, true, 0))
				return true;
		}
		return false;
	}

	@Override
	Result getObjectA(RenderContext renderContext) {
		Position position = Position.obtainCopy((this.getTransform().position));
		PooledNode2 pooledNode2 = this.data.findNode(this.plane, (int) position.x >> 9, (int) position.z >> 9, 373850004);
		PathTile entityManager = this.data.getFloorDecoration(this.plane, (int) position.x >> 9, (int) position.z >> 9, 2143589934);
		int i = 0;
		if (null != pooledNode2 && pooledNode2.payload.solid)
			i = pooledNode2.payload.getNegatedValue((byte) 104);
		if (entityManager != null && entityManager.tileType > -i)
			i = -entityManager.tileType;
		if (-2086458129 * this.heading != i) {
			position.y += (float) (i - -2086458129 * this.heading);
			setPosition(position);
			this.heading = i * 458326543;
		}
		ModelFrame frame = (renderContext.getFrame());
		frame.reset();
		// tilt the model to follow the terrain under its footprint
		while (-2086458129 * this.heading == 0) {
			int offsetX = 0;
			int offsetY = 0;
			int offsetZ = 0;
			Tilemap iterator = this.data.heightMaps[this.plane];
			int width = this.reach * 1453097395 << 1;
			int depth = width;
			int x00 = -width / 2;
			int z00 = -depth / 2;
			int h00 = iterator.getHeight(x00 + (int) position.x, (int) position.z + z00, -1249201425);
			int x10 = width / 2;
			int z10 = -depth / 2;
			int h10 = iterator.getHeight(x10 + (int) position.x, z10 + (int) position.z, -879036055);
			int x01 = -width / 2;
			int z01 = depth / 2;
			int h01 = iterator.getHeight(x01 + (int) position.x, z01 + (int) position.z, -230896877);
			int x11 = width / 2;
			int z11 = depth / 2;
			int h11 = iterator.getHeight(x11 + (int) position.x, z11 + (int) position.z, -477843437);
			int minBack = h00 < h10 ? h00 : h10;
			int minFront = h01 < h11 ? h01 : h11;
			int minRight = h10 < h11 ? h10 : h11;
			int minLeft = h00 < h01 ? h00 : h01;
			if (0 != depth) {
				int pitch = ((int) (Math.atan2(minBack - minFront, depth) * 2607.5945876176133) & 0x3fff);
				if (0 != pitch)
					frame.rotate(1.0F, 0.0F, 0.0F, Trig.toRadians(pitch));
			}
			if (width != 0) {
				int roll = ((int) (Math.atan2(minLeft - minRight, width) * 2607.5945876176133) & 0x3fff);
				if (0 != roll)
					frame.rotate(0.0F, 0.0F, 1.0F, Trig.toRadians(-roll));
			}
			int diagonal = h00 + h11;
			if (h01 + h10 < diagonal)
				diagonal = h01 + h10;
			int lift = (diagonal >> 1) - (int) position.y;
			if (0 != lift)
				frame.translate(0.0F, (float) lift, 0.0F);
			break;
		}
		position.release();
		Position origin = this.getTransform().position;
		frame.translate(origin.x, origin.y - 10.0F, origin.z);
		Result result = Config2.obtainPooled(true, 1287968159);
		this.active = false;
		this.reach = 0;
		if (this.auxWeapon * -2134493885 != -1) {
			ModelLoader lightSceneryDefinition = (SceneryDefinition.spriteCache.getObjectDef(this.auxWeapon * -2134493885, -1589947184)).getModel(renderContext, 526336, -974426779 * this.auxLevel, null, null, -803611577 * this.baseWidth, this.burstSize * 964093149, this.fireRate * 272102645, this.shotDelay * 1363789501, 230191380);
			if (lightSceneryDefinition != null) {
				lightSceneryDefinition.draw(frame, this.tiles[2], 0);
				this.active = this.active | lightSceneryDefinition.isActive();
				this.reach = lightSceneryDefinition.getRadius() * -902949509;
			}
		}
		if (-1013259137 * this.secondaryWeapon != -1) {
			ModelLoader lightSceneryDefinition = (SceneryDefinition.spriteCache.getObjectDef(-1013259137 * this.secondaryWeapon, -1589947184)).getModel(renderContext, 526336, -2049193177 * this.secondaryTier, null, null, this.baseWidth * -803611577, this.burstSize * 964093149, 272102645 * this.fireRate, this.shotDelay * 1363789501, 1406020113);
			if (lightSceneryDefinition != null) {
				lightSceneryDefinition.draw(frame, this.tiles[1], 0);
				this.active = this.active | lightSceneryDefinition.isActive();
				if (lightSceneryDefinition.getRadius() > this.reach * 1453097395)
					this.reach = lightSceneryDefinition.getRadius() * -902949509;
			}
		}
		ModelLoader lightSceneryDefinition = (SceneryDefinition.spriteCache.getObjectDef(this.primaryWeapon * -562284939, -1589947184)).getModel(renderContext, 526336, this.primaryLevel * -381182241, null, null, this.baseWidth * -803611577, this.burstSize * 964093149, this.fireRate * 272102645, this.shotDelay * 1363789501, 2105974717);
		if (null != lightSceneryDefinition) {
			lightSceneryDefinition.draw(frame, this.tiles[0], 0);
			this.active = this.active | lightSceneryDefinition.isActive();
			if (lightSceneryDefinition.getRadius() > this.reach * 1453097395)
				this.reach = lightSceneryDefinition.getRadius() * -902949509;
		}
		return result;
	}

	@Override
	int getZeroB() {
		int i = (SceneryDefinition.spriteCache.getObjectDef(this.primaryWeapon * -562284939, -1589947184)).hitArea * -1691508893;
		if (-1013259137 * this.secondaryWeapon != -1) {
			ItemDefinition secondaryDefinition = (SceneryDefinition.spriteCache.getObjectDef(this.secondaryWeapon * -1013259137, -1589947184));
			if (-1691508893 * secondaryDefinition.hitArea > i)
				i = -1691508893 * secondaryDefinition.hitArea;
		}
		if (-1 != this.auxWeapon * -2134493885) {
			ItemDefinition auxDefinition = (SceneryDefinition.spriteCache.getObjectDef(this.auxWeapon * -2134493885, -1589947184));
			if (auxDefinition.hitArea * -1691508893 > i)
				i = auxDefinition.hitArea * -1691508893;
		}
		return i;
	}

	@Override
	public int getMaxY() {
		return -10;
	}

	@Override
	public int getSizeX() {
		return -10;
	}

	@Override
	public int getMaxX() {
		return -10;
	}

	/**
	 * Same rolls as rollStatsChecked, without the argument check.
	 */
	void rollStats() {
		this.baseWidth = (32 + (int) (Math.random() * 4.0)) * -1570960009;
		this.burstSize = (3 + (int) (Math.random() * 2.0)) * -1559161995;
		this.fireRate = (16 + (int) (Math.random() * 3.0)) * -943581347;
		if (ClientRuntime.sessionManager.logoutPanel.getStatus(-2136330300) == 1)
			this.shotDelay = (int) (10.0 * Math.random()) * 2075911317;
		else
			this.shotDelay = (int) (20.0 * Math.random()) * 2075911317;

	}

	/**
	 * Same rolls as rollStats.
	 */
	void rollStatsAlt() {
		this.baseWidth = (32 + (int) (Math.random() * 4.0)) * -1570960009;
		this.burstSize = (3 + (int) (Math.random() * 2.0)) * -1559161995;
		this.fireRate = (16 + (int) (Math.random() * 3.0)) * -943581347;
		if (ClientRuntime.sessionManager.logoutPanel.getStatus(-2140252706) == 1)
			this.shotDelay = (int) (10.0 * Math.random()) * 2075911317;
		else
			this.shotDelay = (int) (20.0 * Math.random()) * 2075911317;

	}

	@Override
	boolean hasFlagsF() {
		return this.active;
	}

	@Override
	int getZeroC() {
		int i = (SceneryDefinition.spriteCache.getObjectDef(this.primaryWeapon * -562284939, -1589947184)).hitArea * -1691508893;
		if (-1013259137 * this.secondaryWeapon != -1) {
			ItemDefinition secondaryDefinition = (SceneryDefinition.spriteCache.getObjectDef(this.secondaryWeapon * -1013259137, -1589947184));
			if (-1691508893 * secondaryDefinition.hitArea > i)
				i = -1691508893 * secondaryDefinition.hitArea;
		}
		if (-1 != this.auxWeapon * -2134493885) {
			ItemDefinition auxDefinition = (SceneryDefinition.spriteCache.getObjectDef(this.auxWeapon * -2134493885, -1589947184));
			if (auxDefinition.hitArea * -1691508893 > i)
				i = auxDefinition.hitArea * -1691508893;
		}
		return i;
	}
}
