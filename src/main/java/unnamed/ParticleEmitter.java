/*
 * Emits particles from one triangle of a model part and tracks how that triangle moves between
 * frames. The constructor loads the emitter's settings and fills two TileKey snapshots. Each
 * emitParticles call advances every live particle, decides from those settings whether to spawn,
 * and spawns a time-spread batch at random points on the triangle. It then swaps the snapshots
 * when the triangle has moved. The three draw loops hand each particle in the list to its own draw
 * call. The static helpers serve script, widget, tooltip, sprite-layer, camera and file work
 * through shared client state.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ParticleEmitter {

	/**
	 * current holds the triangle sampled this frame and previous the one before it; emitParticles
	 * swaps the two objects instead of allocating new ones.
	 */
	TileKey current;
	TileKey previous;
	/**
	 * Emission settings from the source part, possibly replaced in the constructor by a low-detail
	 * definition; every rate, range, colour and timing value below is read from here.
	 */
	ModelDefinition2 settings;
	final ModelPart source;
	final Renderable environment;
	/**
	 * Live particles of this emitter, walked with first/next by the draw and advance loops.
	 */
	Threads particles;
	/**
	 * centerX/centerY and spanX/spanY describe the random angle window used when a clip range is
	 * set; dirX/dirY/dirZ hold the scaled triangle normal otherwise used as the velocity.
	 */
	int centerX;
	int centerY;
	int dirX;
	int dirY;
	int dirZ;
	int spanX;
	int spanY;
	/**
	 * Fractional emission credit in units of 64 per particle; only the bits below 64 survive
	 * between calls.
	 */
	int sampleAccumulator;

	/**
	 * Reset at the start of each emitParticles call, stepped once per particle touched, then added
	 * into ActorManager.tickCounter.
	 */
	int particleBudget;
	long startTime;
	boolean frozen;
	/**
	 * True while the source triangle is degenerate; emission is suppressed until it regains shape.
	 */
	boolean settled;
	/**
	 * False until the normal and spray angles have been computed once, which forces that first
	 * computation even if the centroid has not moved.
	 */
	boolean done;

	/**
	 * Copies the source triangle into current and updates settled. When the triangle becomes
	 * non-degenerate again after being settled, it also copies current into previous, so the next
	 * snapshot comparison does not start from a stale collapsed triangle.
	 */
	void captureState(byte dummy) {
		try {
			this.current.x1 = this.source.x1 * 380316323;
			this.current.y1 = this.source.y1 * 1627443791;
			this.current.z1 = this.source.z1 * 2137566159;
			this.current.x2 = this.source.x2 * -509619317;
			this.current.y2 = this.source.y2 * 963166693;
			this.current.z2 = this.source.z2 * 407260645;
			this.current.x3 = this.source.x3 * 951824393;
			this.current.y3 = this.source.y3 * -1384839913;
			this.current.z3 = -1715394857 * this.source.z3;
			// A triangle whose three vertices coincide settles the emitter
			if (361760055 * this.current.x1 == this.current.x2 * -292703235 && this.current.x2 * -292703235 == -898102343 * this.current.x3 && this.current.y2 * -2137001799 == this.current.y1 * -1654089343 && this.current.y3 * 1720974703 == this.current.y2 * -2137001799 && this.current.z1 * 1111533713 == this.current.z2 * -1724681963 && this.current.z3 * -1870252147 == this.current.z2 * -1724681963) {
				this.settled = true;
			} else {
				if (this.settled) {
					this.settled = false;
					this.previous.x1 = 1 * this.current.x1;
					this.previous.y1 = 1 * this.current.y1;
					this.previous.z1 = this.current.z1 * 1;
					this.previous.x2 = this.current.x2 * 1;
					this.previous.y2 = this.current.y2 * 1;
					this.previous.z2 = 1 * this.current.z2;
					this.previous.x3 = 1 * this.current.x3;
					this.previous.y3 = 1 * this.current.y3;
					this.previous.z3 = this.current.z3 * 1;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"qb.n(" + ')');
		}
	}

	/**
	 * The source and environment are kept as given, and startTime records the creation time that
	 * cycle timing in emitParticles is measured from.
	 */
	ParticleEmitter(RenderContext context, ModelPart source, Renderable environment,
			long start) {
		try {
			this.sampleAccumulator = 0;
			this.frozen = false;
			this.current = new TileKey();
			this.previous = new TileKey();
			this.settled = false;
			this.done = false;
			this.source = source;
			this.environment = environment;
			this.startTime = start * -159289331930412001L;
			this.settings = this.source.getTileAt(-1240322195);
			// Outside high detail, a settings entry whose timeOffset is not -1 names another
			// definition, which is loaded and used instead.
			if (!context.isHighDetail() && -1 != -275670307 * this.settings.timeOffset) {
				this.settings = DefinitionCache2.loadTypeDefinition(
						-275670307 * this.settings.timeOffset, -2110705447);
			}

			this.particles = new Threads();
			// Seeds the accumulator with a random credit of 0 to 63, below the 64 needed for one
			// particle, so the first spawn timing varies per emitter.
			this.sampleAccumulator = (int) (Math.random() * 64.0D + (double) (452819423 * this.sampleAccumulator))
					* -1074429409;
			// settled starts false, so captureState cannot copy into previous here; the explicit
			// copy below makes both snapshots equal at creation.
			this.captureState((byte) -117);
			this.previous.x1 = this.current.x1 * 1;
			this.previous.y1 = this.current.y1 * 1;
			this.previous.z1 = 1 * this.current.z1;
			this.previous.x2 = 1 * this.current.x2;
			this.previous.y2 = 1 * this.current.y2;
			this.previous.z2 = this.current.z2 * 1;
			this.previous.x3 = 1 * this.current.x3;
			this.previous.y3 = 1 * this.current.y3;
			this.previous.z3 = 1 * this.current.z3;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"qb.<init>(" + ')');
		}
	}

	/**
	 * Draws each particle in list order, passing the same world, context and time to every one.
	 */
	void updateParticles(World world, RenderContext context, long time) {
		for (Particle particle = (Particle) this.particles.first(-851652562); particle != null; particle = (Particle) this.particles.next((byte) 16)) {
			particle.draw(world, context, time);
		}

	}

	/**
	 * Same loop as updateParticles, but any RuntimeException is rethrown through ExceptionWrapper
	 * with this method's tag.
	 */
	void updateParticlesChecked(World world, RenderContext context, long time) {
		try {
			for (Particle particle = (Particle) this.particles.first(-1932348991); particle != null; particle = (Particle) this.particles.next((byte) -128)) {
				particle.draw(world, context, time);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"qb.d(" + ')');
		}
	}

	/**
	 * Same sampling and settled logic as captureState, without the exception wrapper.
	 */
	void syncSnapshot() {
		this.current.x1 = this.source.x1 * 380316323;
		this.current.y1 = this.source.y1 * 1627443791;
		this.current.z1 = this.source.z1 * 2137566159;
		this.current.x2 = this.source.x2 * -509619317;
		this.current.y2 = this.source.y2 * 963166693;
		this.current.z2 = this.source.z2 * 407260645;
		this.current.x3 = this.source.x3 * 951824393;
		this.current.y3 = this.source.y3 * -1384839913;
		this.current.z3 = -1715394857 * this.source.z3;
		if (361760055 * this.current.x1 == this.current.x2 * -292703235
				&& this.current.x2 * -292703235 == -898102343 * this.current.x3
				&& this.current.y2 * -2137001799 == this.current.y1 * -1654089343
				&& this.current.y3 * 1720974703 == this.current.y2 * -2137001799
				&& this.current.z1 * 1111533713 == this.current.z2 * -1724681963
				&& this.current.z3 * -1870252147 == this.current.z2 * -1724681963) {
			this.settled = true;
		} else if (this.settled) {
			this.settled = false;
			this.previous.x1 = 1 * this.current.x1;
			this.previous.y1 = 1 * this.current.y1;
			this.previous.z1 = this.current.z1 * 1;
			this.previous.x2 = this.current.x2 * 1;
			this.previous.y2 = this.current.y2 * 1;
			this.previous.z2 = 1 * this.current.z2;
			this.previous.x3 = 1 * this.current.x3;
			this.previous.y3 = 1 * this.current.y3;
			this.previous.z3 = this.current.z3 * 1;
		}

	}

	/**
	 * Identical to syncSnapshot; both refresh current from the source and update settled the same
	 * way.
	 */
	void syncSnapshotCopy() {
		this.current.x1 = this.source.x1 * 380316323;
		this.current.y1 = this.source.y1 * 1627443791;
		this.current.z1 = this.source.z1 * 2137566159;
		this.current.x2 = this.source.x2 * -509619317;
		this.current.y2 = this.source.y2 * 963166693;
		this.current.z2 = this.source.z2 * 407260645;
		this.current.x3 = this.source.x3 * 951824393;
		this.current.y3 = this.source.y3 * -1384839913;
		this.current.z3 = -1715394857 * this.source.z3;
		if (361760055 * this.current.x1 == this.current.x2 * -292703235
				&& this.current.x2 * -292703235 == -898102343 * this.current.x3
				&& this.current.y2 * -2137001799 == this.current.y1 * -1654089343
				&& this.current.y3 * 1720974703 == this.current.y2 * -2137001799
				&& this.current.z1 * 1111533713 == this.current.z2 * -1724681963
				&& this.current.z3 * -1870252147 == this.current.z2 * -1724681963) {
			this.settled = true;
		} else if (this.settled) {
			this.settled = false;
			this.previous.x1 = 1 * this.current.x1;
			this.previous.y1 = 1 * this.current.y1;
			this.previous.z1 = this.current.z1 * 1;
			this.previous.x2 = this.current.x2 * 1;
			this.previous.y2 = this.current.y2 * 1;
			this.previous.z2 = 1 * this.current.z2;
			this.previous.x3 = 1 * this.current.x3;
			this.previous.y3 = 1 * this.current.y3;
			this.previous.z3 = this.current.z3 * 1;
		}

	}

	void renderParticles(World world, RenderContext context, long time) {
		for (Particle particle = (Particle) this.particles.first(-1738074393); particle != null; particle = (Particle) this.particles.next((byte) -98)) {
			particle.draw(world, context, time);
		}

	}

	/**
	 * Advances live particles, then optionally spawns new ones. The emit argument is cleared by
	 * the first failing gate, checked in this order: frozen; mode below the settings size
	 * threshold; last tick over the capacity table entry for the mode; settled triangle; then
	 * cycle timing. The snapshot swap and tick counter update run whether or not spawning
	 * happened.
	 */
	void emitParticles(RenderContext context, long time, int elapsed,
			boolean emit, int dummy) {
		try {
			if (this.frozen) {
				emit = false;
			} else if (-1432742375 * ActorManager.mode < this.settings.sizeScale * -1844002607) {
				emit = false;
			} else if (-150693789 * ActorManager.lastTick > Tables.capacityTable[ActorManager.mode * -1432742375]) {
				emit = false;
			} else if (this.settled) {
				emit = false;
			} else if (567805651 * this.settings.offsetY != -1) {
				// Time since creation. A non-looping emitter (flipY false) stops after one period;
				// a looping one wraps by modulo. Example: period 1000, looping, 2300 elapsed gives
				// cycleTime 300.
				int cycleTime = (int) (time - this.startTime * 5873865367867437023L);
				if (!this.settings.flipY) {
					if (cycleTime > this.settings.offsetY * 567805651) {
						emit = false;
					} else {
						cycleTime %= this.settings.offsetY * 567805651;
					}
				} else {
					cycleTime %= this.settings.offsetY * 567805651;
				}

				// Without hasSeq, offsetZ is a start delay inside the cycle; with hasSeq, it is a
				// cut-off. Continuing the example with offsetZ 200, the first case emits at 300
				// and the second does not.
				if (!this.settings.hasSeq && cycleTime < 815769975 * this.settings.offsetZ) {
					emit = false;
				}

				if (this.settings.hasSeq && cycleTime >= 815769975 * this.settings.offsetZ) {
					emit = false;
				}
			}

			this.particleBudget = 0;

			Particle particle;
			// Existing particles are advanced before new ones are added, so this call's spawns are
			// not advanced twice.
			for (particle = (Particle) this.particles.first(-2076116028); null != particle; particle = (Particle) this.particles.next((byte) -112)) {
				particle.advance(time, elapsed);
				this.particleBudget -= 1434855117;
			}

			if (emit) {
				// Integer centroid of the three vertices. It is compared with the centroid cached
				// in current's plane, localY and localX, so the normal is only recomputed when the
				// triangle has moved or done is still false.
				int centroidX = (361760055 * this.current.x1 + -292703235 * this.current.x2 + -898102343 * this.current.x3) / 3;
				int centroidY = (-1654089343 * this.current.y1 + -2137001799 * this.current.y2 + 1720974703 * this.current.y3) / 3;
				int centroidZ = (current.z2 * -1724681963 + this.current.z1 * 1111533713 + -1870252147 * this.current.z3) / 3;
				if (1602067403 * this.current.plane != centroidX || -1557432413 * this.current.localY != centroidY || centroidZ != -210486231 * this.current.localX || !this.done) {
					this.current.plane = centroidX * -892915229;
					this.current.localY = 673477643 * centroidY;
					this.current.localX = -2059853799 * centroidZ;
					// Surface normal from the cross product of two triangle edges
					int edge1X = -292703235 * this.current.x2 - 361760055 * this.current.x1;
					int edge1Y = -2137001799 * this.current.y2 - -1654089343 * this.current.y1;
					int edge1Z = current.z2 * -1724681963 - this.current.z1 * 1111533713;
					int edge2X = -898102343 * this.current.x3 - this.current.x1 * 361760055;
					int edge2Y = 1720974703 * this.current.y3 - this.current.y1 * -1654089343;
					int edge2Z = this.current.z3 * -1870252147 - this.current.z1 * 1111533713;
					// Cross product of edge2 and edge1; its direction depends on vertex winding,
					// and a degenerate triangle gives a zero vector here.
					this.dirX = -1726780201 * (edge2Z * edge1Y - edge2Y * edge1Z);
					this.dirY = (edge2X * edge1Z - edge2Z * edge1X) * 1519321365;
					this.dirZ = -676964387 * (edge2Y * edge1X - edge2X * edge1Y);

					// Halve the normal until each component fits in a signed 16-bit range
					while (this.dirX * 1899644647 > 32767 || dirY * 2036155965 > 32767 || 32767 < -579880843 * this.dirZ || -32767 > 1899644647 * this.dirX || 2036155965 * this.dirY < -32767 || -579880843 * this.dirZ < -32767) {
						this.dirX = -1726780201 * (1899644647 * this.dirX >> 1);
						this.dirY = 1519321365 * (2036155965 * this.dirY >> 1);
						this.dirZ = -676964387 * (-579880843 * this.dirZ >> 1);
					}

					// The squared components are summed in int arithmetic before the conversion to
					// double.
					int length = (int) Math.sqrt((double) (this.dirX * 1899644647 * (this.dirX * 1899644647) + 2036155965 * this.dirY * (this.dirY * 2036155965) + this.dirZ * -579880843 * (this.dirZ * -579880843)));
					// A zero-length normal from a flat triangle is given length 1 so the division
					// below cannot divide by zero.
					if (length <= 0) {
						length = 1;
					}

					this.dirX = -1726780201 * (this.dirX * -1304872679 / length);
					this.dirY = 1519321365 * (700529091 * this.dirY / length);
					this.dirZ = -676964387 * (-20265077 * this.dirZ / length);
					// With a clip range set, the normal is turned into integer yaw and pitch
					// angles, and each span is the difference of its two clip bounds, centred on
					// that angle so random spray directions fall around the normal.
					if (this.settings.clipTop > 0 || this.settings.clipBottom > 0) {
						int yaw = (int) (Math.atan2((double) (-579880843 * this.dirZ), (double) (1899644647 * this.dirX)) * 2607.5945876176133D);
						int pitch = (int) (Math.atan2((double) (2036155965 * this.dirY), Math.sqrt((double) (1899644647 * this.dirX * (this.dirX * 1899644647) + this.dirZ * -579880843 * (this.dirZ * -579880843)))) * 2607.5945876176133D);
						this.spanX = (this.settings.clipTop - this.settings.clipLeft) * 23510721;
						this.centerX = (yaw + this.settings.clipLeft - (481218881 * this.spanX >> 1)) * 808941139;
						this.spanY = (this.settings.clipBottom - this.settings.clipRight) * -1138721811;
						this.centerY = 1587147533 * (pitch + this.settings.clipRight - (827529701 * this.spanY >> 1));
					}

					this.done = true;
				}

				// Adds elapsed times a random rate between shadowA and offsetX to the credit.
				this.sampleAccumulator += (int) (elapsed * (this.settings.shadowA * 2058642615 + Math.random() * (this.settings.offsetX * 287072873 - 2058642615 * this.settings.shadowA))) * -1074429409;
				if (452819423 * this.sampleAccumulator > 63) {
					// Each 64 units of credit buys one particle and the low six bits carry over.
					// Example: credit 130 gives count 2 and leaves 2. count is at least 1 here, so
					// the division for step is safe.
					int count = 452819423 * this.sampleAccumulator >> 6;
					this.sampleAccumulator = (452819423 * this.sampleAccumulator & '?') * -1074429409;
					// Spreads the spawns evenly across the elapsed span in 1/256 steps. Example:
					// elapsed 20 and count 2 give step 2560, so offsets are 0 and 2560.
					int step = (elapsed << 8) / count;
					int offset = 0;

					for (int index = 0; index < count; offset += step) {
						int velX;
						int velY;
						int velZ;
						if (this.settings.clipTop > 0 || this.settings.clipBottom > 0) {
							// A random angle within the yaw span, masked to 0 to 16383 so it
							// indexes the trig tables; pitch below is masked to 0 to 8191.
							int angle = (int) (481218881 * this.spanX * Math.random()) + 1840528859 * this.centerX & 16383;
							int yawSin = Trig.SIN_TABLE[angle];
							int yawCos = Trig.COS_TABLE[angle];
							angle = (int) (this.spanY * 827529701 * Math.random()) + 418780101 * this.centerY & 8191;
							int pitchSin = Trig.SIN_TABLE[angle];
							int pitchCos = Trig.COS_TABLE[angle];
							int shift = 13;
							velX = pitchSin * yawCos >> shift;
							velY = -1 * (pitchCos << 1);
							velZ = pitchSin * yawSin >> shift;
						} else {
							velX = 1899644647 * this.dirX;
							velY = this.dirY * 2036155965;
							velZ = -579880843 * this.dirZ;
						}

						// Random point inside the triangle from barycentric weights
						float weightA = (float) Math.random();
						float weightB = (float) Math.random();
						// Two uniform weights cover a parallelogram; reflecting when their sum is
						// over 1 folds the point back into the triangle. Example: 0.7 and 0.6
						// become 0.3 and 0.4, so weightC is 0.3.
						if (weightA + weightB > 1.0F) {
							weightA = 1.0F - weightA;
							weightB = 1.0F - weightB;
						}

						float weightC = 1.0F - (weightA + weightB);
						int spawnX = (int) (weightA * (this.current.x1 * 361760055) + this.current.x2 * -292703235 * weightB + this.current.x3 * -898102343 * weightC);
						int spawnY = (int) (weightA * (-1654089343 * this.current.y1) + -2137001799 * this.current.y2 * weightB + this.current.y3 * 1720974703 * weightC);
						int spawnZ = (int) (weightB * (this.current.z2 * -1724681963) + 1111533713 * this.current.z1 * weightA + weightC * (-1870252147 * this.current.z3));
						// Speed, lifetime and size are each drawn uniformly between their two
						// settings bounds, starting from the lower-named bound.
						int speed = (int) (Math.random() * (double) (this.settings.scaleDelta * -1911225979 - this.settings.scaleBase * 18565483)) + 18565483 * this.settings.scaleBase;
						int lifetime = (int) (Math.random() * (double) (this.settings.originB * -1023648177 - this.settings.originA * -980844009)) + -980844009 * this.settings.originA;
						int size = (int) (Math.random() * (double) (this.settings.depthBack * -1878404905 - 2135033717 * this.settings.depthFront)) + this.settings.depthFront * 2135033717;
						int color;
						if (this.settings.isTransparent) { // guess: opcode 24 (default true) is the shared-shade switch
							// Using one random shade for the red, green and blue channels varies
							// them together; alpha still gets its own random value.
							double shade = Math.random();
							color = (int) ((double) (45270613 * this.settings.shadeA) + shade * (double) (this.settings.mixA * -371083115)) << 16 | (int) ((double) (this.settings.shadeC * -1206488571) + shade * (double) (this.settings.shadeE * -861401637)) << 8 | (int) ((double) (this.settings.colourLow * 1572326713) + (double) (this.settings.tintMix * 1247776707) * shade) | (int) ((double) (this.settings.shadeG * -447975) + (double) (this.settings.hueFinal * -1480744629) * Math.random()) << 24;
						} else {
							color = (int) ((double) (this.settings.shadeA * 45270613) + Math.random() * (double) (this.settings.mixA * -371083115)) << 16 | (int) ((double) (this.settings.shadeC * -1206488571) + Math.random() * (double) (this.settings.shadeE * -861401637)) << 8 | (int) ((double) (this.settings.colourLow * 1572326713) + Math.random() * (double) (this.settings.tintMix * 1247776707)) | (int) ((double) (this.settings.shadeG * -447975) + Math.random() * (double) (this.settings.hueFinal * -1480744629)) << 24;
						}

						int texture = this.settings.baseWidth * 1479295919;
						if (!context.isHighDetail()) {
							if (!this.settings.hasAlpha) { // guess: opcode 30 (default false) keeps the texture in low detail
								texture = -1;
							}
						}

						// Reuse a pooled particle while one is free
						Particle spawned;
						// The pool is a 1024-slot ring; equal spawn and remove indexes mean no
						// free particle, so a new one is built. The index wraps from 1023 back to
						// 0.
						if (ActorManager.spawnCount * 2117175325 != ActorManager.removeCount * 447925241) {
							spawned = ActorManager.pool[ActorManager.spawnCount * 2117175325];
							ActorManager.spawnCount = 2090170933 * (ActorManager.spawnCount * 2117175325 + 1 & 1023);
							spawned.reinit(this, spawnX, spawnY, spawnZ, velX, velY, velZ, speed, lifetime, color, size, texture, this.settings.shadowFlag, this.settings.usesLight);
						} else {
							spawned = new Particle(this, spawnX, spawnY, spawnZ, velX, velY, velZ, speed, lifetime, color, size, texture, this.settings.shadowFlag, this.settings.usesLight); // guess: opcode 26 is the follow-emitter switch; 32 (usesLight) the lit one
						}

						// Particles whose offset exceeds one whole step are advanced by offset >>
						// 8 so they appear partway through their life. Example: offset 2560
						// advances by 10.
						if (offset > 256) {
							spawned.advance(time, offset >> 8);
						}

						this.particleBudget -= 1434855117;
						++index;
					}
				}
			}

			// When the triangle moved, the old previous object becomes current and is refilled
			// from the source, keeping the cached centroid so the next call's comparison stays
			// valid.
			if (!this.current.matchesTileChecked(this.previous, 810279993)) {
				TileKey swap = this.previous;
				this.previous = this.current;
				this.current = swap;
				this.current.x1 = this.source.x1 * 380316323;
				this.current.y1 = this.source.y1 * 1627443791;
				this.current.z1 = this.source.z1 * 2137566159;
				this.current.x2 = this.source.x2 * -509619317;
				this.current.y2 = this.source.y2 * 963166693;
				this.current.z2 = this.source.z2 * 407260645;
				this.current.x3 = this.source.x3 * 951824393;
				this.current.y3 = this.source.y3 * -1384839913;
				this.current.z3 = this.source.z3 * -1715394857;
				this.current.plane = 1 * this.previous.plane;
				this.current.localY = 1 * this.previous.localY;
				this.current.localX = 1 * this.previous.localX;
			}

			ActorManager.tickCounter += 749613587 * this.particleBudget;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"qb.k(" + ')');
		}
	}

	/**
	 * Attaches a new child WidgetNode at a variant slot of group.children[index] and points the
	 * chosen script reference at it. Type 0 is rejected.
	 */
	static void addEffectEntry(WidgetGroup group, int index, int type,
			int slot, boolean secondary, ScriptState state, byte dummy) {
		try {
			if (0 == type) {
				throw new RuntimeException();
			} else {
				WidgetNode parent = group.children[index];
				// variants and altVariants start as the same array. Growing keeps them shared if
				// they were shared and copies both separately if not, always to length slot + 1.
				// Example: length 2 and slot 3 give length 4 with entries 0 and 1 copied.
				if (null == parent.variants) {
					parent.variants = new WidgetNode[slot + 1];
					parent.altVariants = parent.variants;
				}

				if (parent.variants.length <= slot) {
					if (parent.variants == parent.altVariants) {
						WidgetNode[] grown = new WidgetNode[slot + 1];

						for (int i = 0; i < parent.variants.length; ++i) {
							grown[i] = parent.variants[i];
						}

						parent.altVariants = grown;
						parent.variants = grown;
					} else {
						WidgetNode[] newVariants = new WidgetNode[slot + 1];
						WidgetNode[] newAltVariants = new WidgetNode[slot + 1];

						for (int i = 0; i < parent.variants.length; ++i) {
							newVariants[i] = parent.variants[i];
							newAltVariants[i] = parent.altVariants[i];
						}

						parent.variants = newVariants;
						parent.altVariants = newAltVariants;
					}
				}

				// Slots must be filled in order: an empty previous slot throws with that slot's
				// index in the message. In the example above, slot 2 is empty, so the message is
				// "2".
				if (slot > 0 && null == parent.variants[slot - 1]) {
					throw new RuntimeException("" + (slot - 1));
				} else {
					WidgetNode child = new WidgetNode();
					child.typeCode = type * 1213614251;
					// The child takes the parent's entityHashBase, and its parentId is derived
					// from that value.
					child.parentId = (child.entityHashBase = 1 * parent.entityHashBase) * 1517439617;
					child.stateKey = slot * 1099305291;
					parent.variants[slot] = child;
					if (parent.variants != parent.altVariants) {
						parent.altVariants[slot] = child;
					}

					SceneRef ref;
					// The secondary flag chooses which of the state's two references records the
					// group and new child for later script steps.
					if (secondary) {
						ref = state.secondaryRef;
					} else {
						ref = state.primaryRef;
					}

					ref.table = group;
					ref.entry = child;
					ViewRenderer.markSessionSlot(parent, -120917933);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"qb.g(" + ')');
		}
	}

	/**
	 * Pops the top int from the script int stack (size is reduced first, then that index is read)
	 * and uses it as the node's model id.
	 */
	static final void setModel(WidgetNode node, WidgetGroup group, ScriptState state, short dummy) {
		try {
			node.modelType = -2007541611;
			node.modelId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725] * 2051976551;
			ViewRenderer.markSessionSlot(node, 521183798);
			// A node with stateKey -1 in a group that is not visible also triggers openWidget with
			// the node's entityHashBase.
			if (-1 == 892596323 * node.stateKey && !group.visible) {
				ViewState.openWidget(node.entityHashBase * 1036543307, (byte) 14);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"qb.dn(" + ')');
		}
	}

	/**
	 * Builds and draws the tooltip text. It does nothing unless there are at least two entries or
	 * a login is pending, and errorState is null. The guard value must equal -920413385 for the
	 * first two text branches and the font fallback to apply; otherwise the plain label path is
	 * used.
	 */
	static void drawTooltip(RenderContext context, int guard) {
		try {
			if (GameFlags.entryCount * -1730061177 >= 2 || client.loginPending) {
				if (null == client.errorState) {
					String text;
					if (client.loginPending
							&& guard == -920413385
							&& GameFlags.entryCount * -1730061177 < 2) {
						text = client.prefixText
								+ Localization.messages.get(
								BuildFlags.textSource, (byte) 59)
								+ client.suffixText + " " + TextMarkup.arrow;
					} else if (NullOutputStream.isDisplayEnabled(-45167772)
							&& guard == -920413385
							&& -1730061177 * GameFlags.entryCount > 2) {
						text = NpcSpawnDef.formatLabel(
								ResourceSlots.primaryEntry, (byte) 11);
					} else {
						// Default text is the label of ResourceSlots.primaryEntry plus image tags
						// for its model colours, and nothing is drawn when there is no primary
						// entry.
						ResourceSource resource = ResourceSlots.primaryEntry;
						if (resource == null) {
							return;
						}

						text = NpcSpawnDef.formatLabel(resource, (byte) 11);
						int[] colors = ArchiveReader.resolveModelColors(resource,
								(byte) 63);
						if (null != colors) {
							text = text + TextCodec.buildImageTags(colors, 827449755);
						}
					}

					// With more than two entries, a colour tag and a count of the extra entries
					// are appended, followed by a localized suffix. Example: 5 entries append " /
					// 3".
					if (-1730061177 * GameFlags.entryCount > 2) {
						text = text + Justification.toColorTag(16777215,
								(byte) -18)
								+ " / "
								+ (GameFlags.entryCount * -1730061177 - 2)
								+ Localization.suffixes.get(
								BuildFlags.textSource, (byte) 89);
					}

					if (GameFlags.activeWidget != null) {
						BaseFont font = GameFlags.activeWidget.getFont(CacheStore.store, client.widgetId, 2047689133);
						// A missing widget font ends the call unless the guard matches, in which
						// case TextUtil.modelsLoadedC is used instead.
						if (font == null) {
							if (guard != -920413385) {
								return;
							}

							font = TextUtil.modelsLoadedC;
						}

						// Draws inside the active widget's bounds and alignment, then passes the
						// four colorSlots values on to markOverlapping.
						font.drawText(text, 1632117809 * GameFlags.boundsX, 1020239037 * GameFlags.boundsY, 1967249471 * GameFlags.activeWidget.boundsWidth, -1112022365 * GameFlags.activeWidget.sizeAsX, -1468931995 * GameFlags.activeWidget.lightingMode, 898961377 * GameFlags.activeWidget.tintColor, -736836451 * GameFlags.activeWidget.textAlignX, 1999344245 * GameFlags.activeWidget.textAlignY, client.textRandom, ActionDef.textCycle * 1903827229, client.colorSlots, Key.spriteCache, WorldContext.sceneCosts, -133257017);
						IntSetCondition.markOverlapping(client.colorSlots[0], client.colorSlots[1], client.colorSlots[2], client.colorSlots[3], (byte) -18);
					}

				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"qb.ar(" + ')');
		}
	}

	/**
	 * For each id, walks the set bits of its mask from slot 0 upward and applies that id to those
	 * slots of target.slotModels. Example: mask 0b101 touches slots 0 and 2. ids, flagValues and
	 * masks are read at the same index, and the unsigned shift ends the bit walk even for negative
	 * masks.
	 */
	public static void applyLayerSprites(Target target, int[] ids,
			int[] flagValues, int[] masks, int dummy) {
		try {
			for (int i = 0; i < ids.length; ++i) {
				int id = ids[i];
				int mask = masks[i];
				int flags = flagValues[i];

				for (int slot = 0; mask != 0; mask >>>= 1) {
					if (slot >= target.slotModels.length) {
						break;
					}

					if ((mask & 1) != 0) {
						// An id of -1 clears the slot.
						if (-1 == id) {
							target.slotModels[slot] = null;
						} else {
							TileDefinition definition = PriorityEntryList.sharedState.getOrLoadSheet(id, -2062016432);
							int mode = 1923790341 * definition.replayMode;
							FlaggedLayer layer = target.slotModels[slot];
							if (layer != null
									&& layer.isActive(646742182)) {
								// If the same id is already playing, replayMode decides the
								// result: 0 clears the slot, 1 restarts it with new flags, and 2
								// resets it. A different running id is replaced only when the new
								// definition's scale is at least the current one's.
								if (id == layer.getSequenceIdAt(-1480666612)) {
									if (mode == 0) {
										target.slotModels[slot] = null;
										layer = null;
									} else if (mode == 1) {
										layer.restartNow(1828512440);
										layer.extraFlags = -2051948015 * flags;
									} else if (2 == mode) {
										layer.reset((byte) 8);
									}
								} else if (-1901972329 * definition.scale >= layer.getSequence().scale * -1901972329) {
									target.slotModels[slot] = null;
									layer = null;
								}
							}

							// An empty or inactive slot gets a new FlaggedLayer that plays the id
							// once with the given flags.
							if (null == layer || !layer.isActive(494418262)) {
								layer = target.slotModels[slot] = new FlaggedLayer(
										target);
								layer.playNoLoop(id, (short) 15608);
								layer.extraFlags = -2051948015 * flags;
							}
						}
					}

					++slot;
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"qb.gk(" + ')');
		}
	}

	/**
	 * Works out a horizontal focus point for the effect and passes it, with the effect's plane, to
	 * ScriptState.focusOn.
	 */
	static final void showEntity(Effect effect, int arg, boolean flag,
			int dummy) {
		try {
			int x;
			int z;
			// A loc (Drawable) spanning tiles, as ModelRenderer and ErrorReporter3 are.
			if (effect instanceof MovableEntity && effect instanceof Drawable) {
				MovableEntity entity = (MovableEntity) effect;
				// Addition binds before the shift, so the tile count is scaled by 512. Example:
				// minX 10 and maxX 11 give width 1024, so x is 5120 + 512 = 5632, the middle of
				// the two tiles.
				int width = 1 + (entity.maxX - entity.minX) << 9;
				int depth = 1 + (entity.maxY - entity.minY) << 9;
				x = (entity.minX << 9) + width / 2;
				z = depth / 2 + (entity.minY << 9);
			} else {
				Position position = effect.getTransform().position;
				x = (int) position.x;
				z = (int) position.z;
			}

			ScriptState.focusOn(effect.plane, x, z, 0, arg, flag, (byte) 66);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"qb.it(" + ')');
		}
	}

	/**
	 * Reads up to length bytes from the file into the start of buffer. A file that is too short
	 * ends the read quietly, and buffer bytes past the data read keep their old values.
	 */
	static void readFileInto(File file, byte[] buffer, int length, int dummy)
			throws IOException {
		try {
			DataInputStream stream = new DataInputStream(new BufferedInputStream(
					new FileInputStream(file)));

			try {
				stream.readFully(buffer, 0, length);
			} catch (EOFException e) {
				;
			}

			stream.close();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"qb.n(" + ')');
		}
	}

	/**
	 * Uses the primary or secondary script reference, chosen by state.useSecondary, and passes its
	 * entry and table to setEntityFlag.
	 */
	static final void processRegion(ScriptState state, int dummy) {
		try {
			SceneRef ref;
			if (state.useSecondary) {
				ref = state.secondaryRef;
			} else {
				ref = state.primaryRef;
			}

			ResourceCache5.setEntityFlag(ref.entry, ref.table, state,
					981172087);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"qb.fj(" + ')');
		}
	}

	static final void sendAction(ScriptState state, int dummy) {
		try {
			// Any canvas size other than SceneKey.TWO throws.
			if (TimeDevice.canvasWrapper.getMode(-2023386683) != SceneKey.TWO) {
				throw new RuntimeException();
			}

			// The camera is cast to PathFollower; any other camera type raises a
			// ClassCastException, which the wrapper below rethrows.
			PathFollower follower = (PathFollower) TimeDevice.canvasWrapper
					.getCamera(1870854889);
			// Resets the follower to the default status path with -1 as its target.
			follower.setPath(Status.defaultStatus, -1, 1868205097);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"qb.ahe(" + ')');
		}
	}

}
