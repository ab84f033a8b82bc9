package unnamed;

/**
 * One particle of a ParticleEmitter: it sits in its emitter's ring and in a slot of the emitter's
 * particle system, moves along its direction at its speed, and over the spans its emitter
 * definition gives it turns its colour, speed and size toward the definition's targets. Its draw
 * node (data) is kept up to date for the system's draw list. A released particle goes back to the
 * ActorManager pool, which the emitter spawns from first.
 */
public class Particle extends LinkedNode2 {

	ParticleEmitter emitter;
	/**
	 * Position in world units with 12 fraction bits.
	 */
	int x;
	int y;
	int z;
	/**
	 * Direction of travel, about 32768 long.
	 */
	int directionX;
	int directionY;
	int directionZ;
	/**
	 * World units with 12 fraction bits per time unit.
	 */
	int speed;
	int age;
	int lifetime;
	/**
	 * Colour channels with 8 fraction bits.
	 */
	int red;
	int green;
	int blue;
	int alpha;
	int size;
	int texture;
	/**
	 * The particle moves along with its emitter's face.
	 */
	boolean followsEmitter;
	/**
	 * Passed on to the draw node's enabled flag.
	 */
	boolean scaled;
	int slot;
	DisplayConfig data;

	Particle(ParticleEmitter emitter, int x, int y, int z, int directionX, int directionY, int directionZ,
			int speed, int lifetime, int color, int size, int texture, boolean followsEmitter, boolean scaled) {
		this.reinit(emitter, x, y, z, directionX, directionY, directionZ, speed, lifetime, color, size, texture,
				followsEmitter, scaled);
	}

	/**
	 * Starts the particle afresh at a world point: it joins the emitter's ring and takes the next
	 * slot of the system, releasing the oldest particle still there once all 8192 slots are used.
	 */
	void reinit(ParticleEmitter emitter, int x, int y, int z, int directionX, int directionY, int directionZ,
			int speed, int lifetime, int color, int size, int texture, boolean followsEmitter, boolean scaled) {
		this.emitter = emitter;
		// 12 fraction bits: x 100 is stored as 409600.
		this.x = x << 12;
		this.y = y << 12;
		this.z = z << 12;
		this.directionX = directionX;
		this.directionY = directionY;
		this.directionZ = directionZ;
		this.speed = speed;
		this.age = 0;
		this.lifetime = lifetime;
		// For example, colour 0x80FF4000 gives alpha 32768, red 65280, green 16384 and blue 0.
		this.red = (color >> 16 & 255) << 8;
		this.green = (color >> 8 & 255) << 8;
		this.blue = (color & 255) << 8;
		// The unsigned shift keeps a high alpha byte from turning negative.
		this.alpha = (color >>> 24) << 8;
		this.size = size;
		this.texture = texture;
		this.followsEmitter = followsEmitter;
		this.scaled = scaled;
		// The draw node is kept when a pooled particle is started again.
		if (this.data == null) {
			this.data = new DisplayConfig();
		}

		emitter.particles.add(this, -727664563);
		Renderable system = emitter.environment;
		this.slot = system.count;
		// The slot index wraps with PageProcessor.MASK, so slots are reused oldest first.
		system.count = system.count + 1 & PageProcessor.MASK;
		// The particle still in the slot is released so it leaves its own emitter's ring and the
		// slot is free for this one.
		if (system.slots[this.slot] != null) {
			system.slots[this.slot].release();
		}

		system.slots[this.slot] = this;
		this.updateNode();
	}

	/**
	 * Ages the particle by elapsed time units, releasing it once its lifetime is used up.
	 * Otherwise the colour, speed and size steps of the definition apply while the particle is
	 * within their spans, and it moves.
	 */
	void advance(long time, int elapsed) {
		ModelDefinition2 settings = this.emitter.settings;
		this.age += elapsed;
		// A particle at or past its lifetime is released at once and neither changes nor moves.
		if (this.age >= this.lifetime) {
			this.release();
			return;
		}

		if (settings.tintStrength * 1304588547 != 0) {
			if (this.age <= settings.divisorA * -509393365) {
				// Clamping keeps each channel within 0..65535, that is 0..255 with 8 fraction
				// bits.
				this.red = clampChannel(this.red + settings.resultA * 1740978059 * elapsed);
				this.green = clampChannel(this.green + settings.resultB * 1750177699 * elapsed);
				this.blue = clampChannel(this.blue + settings.resultC * -961077793 * elapsed);
			}

			if (this.age <= settings.divisorB * 415112133) {
				this.alpha = clampChannel(this.alpha + settings.resultD * 593727587 * elapsed);
			}
		}

		if (settings.limitG * 309466397 != -1 && this.age <= settings.divisorC * 1316606003) {
			this.speed += settings.resultE * 821674653 * elapsed;
		}

		if (settings.scaleMax * -1566151331 != -1 && this.age <= settings.divisorD * 1093470323) {
			// Size never goes below 0.
			this.size = Math.max(0, this.size + settings.resultF * 756973231 * elapsed);
		}

		if (this.followsEmitter) {
			// The face's centroid moved from previous to current since the emitter last swapped them.
			TileKey now = this.emitter.current;
			TileKey before = this.emitter.previous;
			// The centroid delta is the corner sum over 3, truncated toward zero, then given 12
			// fraction bits. Corners moved by 1, 2 and 3 give 2, that is 8192.
			this.x += (now.x1 * 361760055 + now.x2 * -292703235 + now.x3 * -898102343
					- (before.x1 * 361760055 + before.x2 * -292703235 + before.x3 * -898102343)) / 3 << 12;
			this.y += (now.y1 * -1654089343 + now.y2 * -2137001799 + now.y3 * 1720974703
					- (before.y1 * -1654089343 + before.y2 * -2137001799 + before.y3 * 1720974703)) / 3 << 12;
			this.z += (now.z1 * 1111533713 + now.z2 * -1724681963 + now.z3 * -1870252147
					- (before.z1 * 1111533713 + before.z2 * -1724681963 + before.z3 * -1870252147)) / 3 << 12;
		}

		// Held in a long so speed * elapsed cannot overflow. A direction of about 32768 cancels
		// the >> 15: direction 32768, speed 4096 and elapsed 2 move 8192, that is 2 world units.
		long distance = (long) this.speed * elapsed;
		this.x += (int) (this.directionX * distance >> 15);
		this.y += (int) (this.directionY * distance >> 15);
		this.z += (int) (this.directionZ * distance >> 15);
		this.updateNode();
	}

	static int clampChannel(int value) {
		return value < 0 ? 0 : value > 65535 ? 65535 : value;
	}

	/**
	 * Copies position, colour (alpha, red, green, blue from the high byte down), size and texture
	 * into the draw node.
	 */
	void updateNode() {
		DisplayConfig node = this.data;
		// The node's field names do not follow the axes: x goes to offsetY, y to offsetX and z to
		// scale.
		node.offsetY = this.x;
		node.offsetX = this.y;
		node.scale = this.z;
		// Each channel drops its fraction bits and is packed back as ARGB.
		node.height = (this.alpha >> 8) << 24 | (this.red >> 8) << 16 | (this.green >> 8) << 8 | this.blue >> 8;
		node.limit = this.size;
		node.width = this.texture;
		node.enabled = this.scaled;
	}

	/**
	 * Puts the draw node on the system's draw list, which the system cleared before its emitters
	 * drew.
	 */
	void draw(World world, RenderContext context, long time) {
		// The particle itself goes on the list, not its data node.
		this.emitter.environment.state.entries.add(this, 1600116672);
	}

	/**
	 * Leaves the emitter's ring and the system's slot and goes back to the pool, unless the pool
	 * is full. Releasing twice does nothing.
	 */
	void release() {
		// A null emitter marks a particle already released.
		if (this.emitter == null) {
			return;
		}

		this.unlink();
		Renderable system = this.emitter.environment;
		// A newer particle may have taken the slot already, so it is cleared only while it still
		// holds this one.
		if (system.slots[this.slot] == this) {
			system.slots[this.slot] = null;
		}

		this.emitter = null;
		// The pool is a ring of 1024 that keeps one place empty to tell full from empty. When it
		// is full, the particle is simply dropped.
		int nextFree = ActorManager.removeCount * 447925241 + 1 & 1023;
		if (nextFree != ActorManager.spawnCount * 2117175325) {
			ActorManager.pool[ActorManager.removeCount * 447925241] = this;
			ActorManager.removeCount = nextFree * -1155791287;
		}
	}
}
