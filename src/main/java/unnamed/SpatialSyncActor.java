/*
 * Keeps a smoothed 3D position that follows a target, which is set from buffer reads or from
 * camera state. position and target start as NaN, and every readiness check treats a NaN
 * position.x as not yet placed. applyState fills target and snaps position to it the first time.
 * The three layer callbacks move position toward target through the MotionBody, keeping velocity
 * between calls. The getters report position through Position.obtainCopy or as a Projection
 * carrying the stored heading.
 */
package unnamed;

public class SpatialSyncActor extends MapRenderer {
	@Override
	public boolean isPaused() {
		// NaN never equals itself, so Float.isNaN is the test used; isConnected, isReady, isLoaded
		// and isActive make the same check on position.x.
		return !Float.isNaN(this.position.x);
	}

	@Override
	public boolean isConnected() {
		return !Float.isNaN(this.position.x);
	}

	/**
	 * Kept between stepTowards calls; applyState zeroes it when position first snaps to target.
	 */
	final Position velocity;

	public SpatialSyncActor(MotionBody motionBody) {
		super(motionBody);
		try {
			// NaN marks the actor as unplaced until applyState or applyStateChecked copies target
			// into position.
			this.position = new Position(Float.NaN, Float.NaN, Float.NaN);
			this.target = new Position(Float.NaN, Float.NaN, Float.NaN);
			this.velocity = new Position();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aac.<init>(" + ')');
		}
	}

	@Override
	public void drawLayer(float f, CollisionMap2 collisionMap, int[][][] tiles, int dummy) {
		try {
		   // Passes f and the MotionBody's current step rate along with position, target and
		   // velocity; drawLayer, updateLayer and refreshLayer make the identical stepTowards
		   // call.
		   this.motion.stepTowards(true, f, this.position, this.motion.getStepRate(-713632074), this.target, this.velocity, (byte)-13);
		} catch (RuntimeException e) {
		   throw ExceptionWrapper.wrapException(e, "aac.n(" + ')');
		}
	 }

	@Override
	public void updateLayer(float f, CollisionMap2 collisionMap, int[][][] tiles) {
		this.motion.stepTowards(true, f, this.position, this.motion.getStepRate(-1941570470), this.target, this.velocity, (byte)-64);
	}

	@Override
	public void refreshLayer(float f, CollisionMap2 collisionMap, int[][][] tiles) {
		this.motion.stepTowards(true, f, this.position, this.motion.getStepRate(-1118073697), this.target, this.velocity, (byte)-102);
	}

	@Override
	public void updateEntity(ByteBuffer2 receiveBuffer, int playerIndex) {
		try {
		   // Incoming data only replaces target. Position catches up through the layer callbacks,
		   // and addEntity and removeEntity behave the same way.
		   this.target.read(receiveBuffer);
		} catch (RuntimeException e) {
		   throw ExceptionWrapper.wrapException(e, "aac.p(" + ')');
		}
	 }

	@Override
	public boolean isReady() {
		return !Float.isNaN(this.position.x);
	}

	/**
	 * Set from cameraState.heading on every applyState call and multiplied by a constant when each
	 * Projection is built.
	 */
	int heading;
	final Position position;

	@Override
	public Projection getHud() {
		// The int casts truncate toward zero, so 10.9 becomes 10 and -10.9 becomes -10; getMarker,
		// getMinimap and getCursor build the same Projection.
		return new Projection(this.heading * 846889879, (int) this.position.x,
				(int) this.position.y, (int) this.position.z);
	}

	@Override
	public Projection getMarker(byte dummy) {
		try {
			return new Projection(this.heading * 846889879, (int) this.position.x,
					(int) this.position.y, (int) this.position.z);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aac.b(" + ')');
		}
	}

	@Override
	public void onMouse(OffsetTriple renderProperties, int mouseEvent, int time) {
		// Offsets are relative to the given point: offsetY takes position.x minus mouseEvent,
		// offsetZ the negated y, and offsetX position.z minus time. For x 100 and mouseEvent 40
		// the value before scaling is 60.
		renderProperties.offsetY = ((int) this.position.x - mouseEvent) * -1828087053;
		renderProperties.offsetZ = (int) -this.position.y * 817146585;
		renderProperties.offsetX = -345550509 * ((int) this.position.z - time);
	}

	@Override
	public Projection getMinimap() {
		return new Projection(this.heading * 846889879, (int) this.position.x,
				(int) this.position.y, (int) this.position.z);
	}

	@Override
	public void handleClick(OffsetTriple renderProperties, int mouseEvent, int x, byte dummy) {
	   try {
		  // Same offsets as onMouse, with x taking the place of time.
		  renderProperties.offsetY = ((int) this.position.x - mouseEvent) * -1828087053;
		  renderProperties.offsetZ = (int) -this.position.y * 817146585;
		  renderProperties.offsetX = -345550509 * ((int) this.position.z - x);
	   } catch (RuntimeException e) {
		  throw ExceptionWrapper.wrapException(e, "aac.r(" + ')');
	   }
	}

	public void applyStateChecked(Projection cameraState, int appearanceHash) {
	   try {
		  this.target.x = 1148398739 * cameraState.worldX;
		  this.target.y = cameraState.worldY * 512219793;
		  this.target.z = cameraState.worldZ * 314909007;
		  // Only the first state after construction snaps position and clears velocity; later
		  // calls move target alone, so position follows it through the layer callbacks.
		  if (Float.isNaN(this.position.x)) {
			 if(appearanceHash == -2038555127) {
				throw new IllegalStateException();
			 }

			 this.position.copyFrom(this.target);
			 this.velocity.zero();
		  }

		  // heading is refreshed on every call, not only the first.
		  this.heading = -659800599 * cameraState.heading;
	   } catch (RuntimeException e) {
		  throw ExceptionWrapper.wrapException(e, "aac.c(" + ')');
	   }
	}

	@Override
	public Position getCamera() {
		// Returns the Position.obtainCopy result rather than the field; getLayer and getSelection
		// do the same.
		return Position.obtainCopy(position);
	}

	@Override
	public Position getLayer(short dummy) {
		try {
			return Position.obtainCopy(position);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aac.d(" + ')');
		}
	}

	@Override
	public void addEntity(ByteBuffer2 item) {
		this.target.read(item);
	}

	@Override
	public void removeEntity(ByteBuffer2 item) {
		this.target.read(item);
	}

	@Override
	public Position getSelection() {
		return Position.obtainCopy(position);
	}

	@Override
	public boolean isLoaded() {
		return !Float.isNaN(this.position.x);
	}

	@Override
	public boolean isActive(int dummy) {
		try {
			boolean present;
			if (!Float.isNaN(this.position.x)) {
				if (dummy >= 1838065833) {
					throw new IllegalStateException();
				}
				present = true;
			} else {
				present = false;
			}
			return present;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aac.k(" + ')');
		}
	}

	final Position target;

	/**
	 * Reads a key from the int stack at the adjusted size and looks up its WidgetNode through
	 * OpcodeMapper. It then adjusts the size again and writes the widget's scaled heightFactor
	 * into the slot below.
	 */
	static final void pushFieldValue(ScriptState state, int dummy) {
		try {
		   WidgetNode widget = OpcodeMapper.getCachedEntry(
				   state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (short) -25780);
		   state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = widget.heightFactor * 525392175;
		} catch (RuntimeException e) {
		   throw ExceptionWrapper.wrapException(e, "aac.rg(" + ')');
		}
	 }

	public void applyState(Projection cameraState) {
		target.x = 1148398739 * cameraState.worldX;
		target.y = cameraState.worldY * 512219793;
		target.z = cameraState.worldZ * 314909007;
		if (Float.isNaN(position.x)) {
			position.copyFrom(target);
			velocity.zero();
		}
		heading = -659800599 * cameraState.heading;
	}

	@Override
	public Projection getCursor() {
		return new Projection(this.heading * 846889879, (int) this.position.x,
				(int) this.position.y, (int) this.position.z);
	}

	public static void enableAllSlots(byte dummy) {
	   try {
		  // The bound of 103 is fixed, so client.pendingFlags must hold at least 103 entries or
		  // this throws.
		  for(int i = 0; i < 103; ++i) {
			 client.pendingFlags[i] = true;
		  }
	   } catch (RuntimeException e) {
		  throw ExceptionWrapper.wrapException(e, "aac.kj(" + ')');
	   }
	}

	static final void buildAndSendPacket(ScriptState state, int dummy) {
	   try {
		  // The packet is built with the selected panel's cipher and queued on that same panel.
		  ConnectionManager panel = StateHolder.selectPanel(266639245);
		  OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.REQUEST, panel.cipher, -2110721730);
		  packet.buffer.writeByte(0, 993805830);
		  // The start is recorded after the placeholder, so the length counts only what follows
		  // it. For example, the flag byte, the two-byte key and n encoded value bytes give 3 +
		  // n.
		  int initialPosition = -469647615 * packet.buffer.position;
		  packet.buffer.writeByte(1, -215394131);
		  packet.buffer.writeShort(state.activeIndex.cacheKey * -206244001, -240510473);
		  state.activeIndex.dataBlock.encode(packet.buffer, state.activeIndex.offsets, 560746549);
		  // The length can be written only after the body is encoded, because it is taken from the
		  // buffer's end position.
		  packet.buffer.writeLengthByte(-469647615 * packet.buffer.position - initialPosition, 1831425909);
		  panel.enqueueBuffer(packet, (byte)40);
	   } catch (RuntimeException e) {
		  throw ExceptionWrapper.wrapException(e, "aac.adf(" + ')');
	   }
	}
 }
