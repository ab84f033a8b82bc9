/*
 * Holds the state of one character-like scene entity: its name parts, appearance slots, combat and
 * equipment values and a short queue of path tiles, all filled from an appearance record by
 * readUpdate. buildModel turns that state into models in the inherited modelSlots array. The
 * render paths (getTileB, getObjectA, getTileC), the hit tests (canPass, checkAt, checkBounds) and
 * the tile-update paths call it first and, after a successful build, set every slot back to null,
 * so each use rebuilds from scratch. Index 0 of the path arrays is the current tile: teleportTo
 * and the setTile variants reset the queue and snap the world position, while walkTo and
 * pushWaypoint add a new head. Each method here that calls buildModel first returns early while
 * model is null, so nothing is drawn or hit-tested until readUpdate has created the ModelBuilder.
 */
package unnamed;

/**
 * The transform, turnState, movement controllers, modelSlots, path arrays, tile capsules and tint
 * fields are inherited; this class adds the appearance record, the naming and the code that turns
 * them into rendered models.
 */
public class Widget extends Target
{

	/**
	 * Made with argument 16 in both constructors; being final, the same store stays with the
	 * entity for its whole lifetime.
	 */
	public final IntValueStore pathCache;
	/**
	 * Bit 0 of the record's flag byte, so it only holds 0 or 1; readUpdate passes flagsByte == 1
	 * to model.load.
	 */
	public byte flagsByte;
	public int animationId;
	public int turnRate;
	public int healthBarWidth;
	public int healthBarOffset;
	public int moveRate;
	public int level;
	public int hitPoints;
	/**
	 * Read as a byte when flag bit 2 is clear; a byte of 255, and every record with bit 2 set,
	 * store the same fixed value the constructor uses.
	 */
	public int hitSplatType;
	/**
	 * Read as an unsigned short only when flag bit 2 is set, with 65535 replaced by a fixed value;
	 * set to 0 otherwise.
	 */
	public int overheadIcon;
	/**
	 * walkTo resets this to its constructor value before its bounds checks.
	 */
	public int lastMoveTick;
	/**
	 * When true, buildModel passes no GuardedDrawer to the builder and skips buildSlotModels,
	 * leaving only slot 0.
	 */
	public boolean hidden;
	/**
	 * Together with equipCacheB, equipCacheC, skillLevelCache and spellFlags, compared old against
	 * new in readUpdate; any difference triggers SpriteLoader.invalidate.
	 */
	public int equipCache;
	public int spellFlags;
	public boolean dead;
	/**
	 * readUpdate writes the same string to titledName and name; the name getters choose between
	 * them, and the chat-mode check in getOverheadAt looks up name as a friend.
	 */
	public String titledName;
	public String name;
	public ModelBuilder model;
	/**
	 * Optional text appended by the full-name getters; read from the record when flag bit 7 (0x80)
	 * is set, otherwise cleared to null.
	 */
	String suffix;
	public boolean interacting;
	public boolean speaking;
	/**
	 * Optional text placed before the name; read when flag bit 6 (0x40) is set, otherwise null,
	 * which the name getters treat as empty.
	 */
	String prefix;
	/**
	 * Unsigned 16-bit value from each record; getDefinitionIndex, getPathLength and getTurnRate
	 * all return it, and readUpdate hands it to model.load.
	 */
	int heightOffset2;
	/**
	 * A zero value in the record means the equipment block is not present and the animation is
	 * reset instead.
	 */
	public int combatTimer;
	/**
	 * Set when the record's byte equals 1; forced back to false while ModeState.current is
	 * ResourceStore.instance and client.rights is 2 or more.
	 */
	public boolean visible;
	public int skillLevelCache;
	/**
	 * Bit 1 (0x2) of the flag byte; readUpdate keeps the previous value so a flip counts as a
	 * change for sprite invalidation.
	 */
	public boolean hasOverlay;
	public int equipCacheB;
	public int equipCacheC;

	/**
	 * Draws one marker model pointing from this entity toward an offset (dx, dy) in world units,
	 * only when the squared distance lies between 262144 and maxDistSq, both inclusive.
	 */
	void drawTargetLineA(RenderContext ctx, ModelFrame frame, ModelLoader baseModel, long dx, long dy, int index, long maxDistSq)
	{
		// Squares are taken in long, so large offsets do not overflow; 64*64*64 is 262144, the
		// square of 512, so offsets shorter than 512 units draw nothing.
		long distSq = dy * dy + dx * dx;
		if ( distSq < (64 * 64) * 64 || distSq > maxDistSq)
			return;
		// atan2 gives radians in -π..π; 2607.5945876176133 is 16384 / (2π), so the angle becomes
		// one of 16384 steps, the entity's own turn position is subtracted to make it relative,
		// and & 0x3fff wraps negatives into 0..16383. Example: dx 0, dy 512 gives 0; with a turn
		// position of 4096 the result is -4096 & 0x3fff = 12288.
		int frame1 = ((int) (Math.atan2((double) dx, (double) dy) * 2607.5945876176133D - (double) this.turnState.getPosition(1698304892))) & 0x3fff;
		// TaskRunner.getModel receives the relative angle, this entity's yaw, pitch and vertical
		// offset and the marker index; a null result draws nothing.
		ModelLoader arrowModel = TaskRunner.getModel(ctx, frame1, 975470681 * yawAngle, -2114449361 * pitchAngle, 2061802353 * shadowHeight, index);
		if (arrowModel != null)
		{
			// Depth writes are switched off only around this one draw and restored right after, so
			// the marker writes no depth and later models draw as usual.
			ctx.setDepthWrite(false);
			arrowModel.render(frame, (Capsule) null, 0);
			ctx.setDepthWrite(true);
		}
	}

	/**
	 * Sets the defaults shared with the World-only constructor below; several fields start at
	 * fixed non-zero values that readUpdate later compares against or restores.
	 */
	public Widget(World world, int index)
	{
		super(world, index);
		try
		{
			this.flagsByte = 0;
			this.turnRate = -1162349409;
			this.moveRate = 97022085;
			this.level = 0;
			this.hitPoints = 0;
			this.hitSplatType = 1532161719;
			this.overheadIcon = 0;
			this.lastMoveTick = 1272487945;
			this.hidden = false;
			this.animationId = 0;
			this.equipCache = 1288852325;
			this.equipCacheB = -636915197;
			this.equipCacheC = 911843533;
			this.skillLevelCache = 1281058085;
			this.hasOverlay = false;
			this.combatTimer = 0;
			this.spellFlags = -817143289;
			this.dead = false;
			this.speaking = false;
			this.visible = false;
			this.interacting = false;
			this.pathCache = new IntValueStore(16);
		}
		catch (RuntimeException runtimeexception)
		{
			// Any runtime failure is rethrown through ErrorWrapper with a short tag, the same
			// pattern the wrapped methods below use.
			throw ErrorWrapper.wrapException(runtimeexception, "aht.<init>(" + ')');
		}
	}

	/**
	 * Returns a pooled Projection of the world position: x and z are offset by the world view's
	 * base tile scaled by fixed factors, and y is passed negated. getProjection, getProjectionC, D
	 * and E compute the same thing.
	 */
	public Projection getProjectionB()
	{
		TileCoord r1 = client.worldView.getBase(257128381);
		return PoolFactory.acquirePooled(plane, (int) (this.getTransform().position.x) + r1.localX * 354277888, -((int) (this.getTransform().position.y)), ((int) (this.getTransform().position.z)) + r1.localY * -208726528, (byte) -101);
	}

	/**
	 * No bounding sphere is supplied for this entity; getTileA, getTileE, getTileF and getTileG
	 * also return null.
	 */
	public BoundingSphere getTileD(RenderContext ctx, int check)
	{
		try
		{
			return null;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.bx(" + ')');
		}
	}

	public BoundingSphere getTileA(RenderContext ctx)
	{
		return null;
	}

	/**
	 * Returns false, as do hasFlagsJ to hasFlagsM and hasFlagsP.
	 */
	final boolean hasFlagsI()
	{
		return false;
	}

	/**
	 * Same range test and drawing as drawTargetLineA, inside the error wrapper; the hint-arrow
	 * loops in getTileB, getObjectA and getTileC call this one.
	 */
	void drawTargetLineB(RenderContext ctx, ModelFrame frame, ModelLoader baseModel, long dx, long dy, int index, long maxDistSq)
	{
		try
		{
			long distSq = dy * dy + dx * dx;
			if ( distSq < (64 * 64) * 64 || distSq > maxDistSq)
				return;
			int frame1 = ((int) (Math.atan2((double) dx, (double) dy) * 2607.5945876176133D - (double) this.turnState.getPosition(1203733523))) & 0x3fff;
			ModelLoader arrowModel = TaskRunner.getModel(ctx, frame1, 975470681 * yawAngle, -2114449361 * pitchAngle, 2061802353 * shadowHeight, index);
			if (arrowModel != null)
			{
				ctx.setDepthWrite(false);
				arrowModel.render(frame, (Capsule) null, 0);
				ctx.setDepthWrite(true);
			}
			return;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.gx(" + ')');
		}
	}

	/**
	 * Builds slot 0 from the ModelBuilder and then the per-slot models, returning false only when
	 * the builder gives no model for slot 0. The caller's flags (0, 2048 or 131072 here) are
	 * extended with 7 for sized or textured definitions and with 524288 while a tint is active,
	 * but buildSlotModels gets the caller's original flags. Callers need a non-null model and must
	 * null modelSlots when done.
	 */
	boolean buildModel(RenderContext ctx, int flags, int check)
	{
		try
		{
		int originalFlags = flags;
		ModelDefinition def = this.getDefinition(295596560);
		PathFinder controllerRef;
		// The movement controller is handed to the builder only when it is active and not stalled;
		// otherwise null is passed.
		if(this.movementController.isActive(2128576484)) {
			if(check <= 16711935) {
				while(true) {


				}
			}
			controllerRef = !this.movementController.isStalled((byte) -9)?this.movementController: null;
		} else {
			controllerRef = null;
		}

		GuardedDrawer drawerRef;
		if(this.movement.isActive(2083567027)) {
			if(check <= 16711935) {
				throw new IllegalStateException();
			}

			// The GuardedDrawer is chosen only when it is active, the entity is not hidden, and
			// either its guard is off or no controller was chosen, so an active guarded drawer
			// gives way to a running controller.
			drawerRef = (!this.hidden?(!this.movement.guardEnabled?this.movement: controllerRef != null?null: this.movement): null);
		} else {
			drawerRef = null;
		}

		GuardedDrawer drawer = drawerRef;
		int sizeX = 126872193 * def.sizeX;
		int sizeY = -201168391 * def.sizeY;
		byte extraFlags;
		// A definition with any non-zero size, texture id or edge width adds the flag bits 7; only
		// one with all four zero adds nothing.
		if(sizeX == 0) {
			if(check <= 16711935) {
				while(true) {

				}
			}

			if(0 == sizeY) {
				if(check <= 16711935) {
					throw new IllegalStateException();
				}

				if(-1018192935 * def.textureId == 0) {
					if(0 != 291756077 * def.edgeWidth) {
						if(check <= 16711935) {
							throw new IllegalStateException();
						}

						extraFlags = 7;
					} else {
						extraFlags = 0;
					}
				} else {
					extraFlags = 7;
				}
			} else {
				extraFlags = 7;
			}
		} else {
			extraFlags = 7;
		}

		int modelFlags = extraFlags | flags;
		int yaw = this.turnState.getPosition(319908799);
		boolean tintActive;
		// A tint counts only when its alpha is non-zero and client.cycle lies in the half-open
		// range from the start cycle to the end cycle, so at the end cycle itself it is already
		// off.
		if(0 != this.tintAlpha) {
			if(check <= 16711935) {
				while(true) {

				}
			}

			if(client.cycle * -865391965 >= this.tintStartCycle * 657823567 && client.cycle * -865391965 < this.tintEndCycle * -40767223) {
				if(check <= 16711935) {
					throw new IllegalStateException();
				}

				tintActive = true;
			} else {
				tintActive = false;
			}
		} else {
			tintActive = false;
		}

		boolean tinted = tintActive;
		if(tinted) {
			if(check <= 16711935) {
				while(true) {

				}
			}

			// Example: caller flags 0 with a sized definition give modelFlags 7, and an active
			// tint makes it 7 | 524288 = 524295.
			modelFlags |= 524288;
		}

		// The builder gets the shared caches, the chosen controller and drawer, the per-slot model
		// and turn-target arrays and the current yaw; its result may be null.
		this.modelSlots[0] = model.buildModel(ctx, modelFlags, ObjectCache.modelCache, ScriptOps3.fileStore, RegionLoader.sharedCache, SceneryDefinition.spriteCache, SequenceTable.settingsCache, VarContext.active, controllerRef, drawer, this.slotModels, this.slotTurnTargets, yaw, true, GameStateHolder.renderModel, 2137251376);
		int loadState = FrameState.queryState(-1458819220);

		int needed;
		loadBlock: {
			// Separate from the model itself, this block manages the EngineHolder.spriteData
			// reserve; with maxMemory below 96 and a load state above 50, static media are loaded
			// first.
			if(SystemProps.maxMemory * 416334675 < 96 && loadState > 50) {
				if(check <= 16711935) {
					throw new IllegalStateException();
				}

				AssetLoader.loadStaticMedia(-486826854);
			}

			if(ModeState.current != ResourceStore.instance) {
				if(check <= 16711935) {
					throw new IllegalStateException();
				}

				// Outside ResourceStore.instance mode with a load state under 50, exactly 50 minus
				// that state blocks of 102400 bytes are kept. Example: state 30 gives needed 20;
				// with a count of 15 the first loop fills slots 15 to 19, and with a count of 25
				// the second loop nulls slots 24 down to 20.
				if(loadState < 50) {
					if(check <= 16711935) {
						throw new IllegalStateException();
					}

					needed = 50 - loadState;

					while(needed > client.reservedBlocks * -1989272705) {
						EngineHolder.spriteData[-1989272705 * client.reservedBlocks] = new byte[102400];
						client.reservedBlocks += 79537279;
					}

					while(needed < -1989272705 * client.reservedBlocks) {
						if(check <= 16711935) {
							while(true) {

							}
						}

						client.reservedBlocks -= 79537279;
						EngineHolder.spriteData[client.reservedBlocks * -1989272705] = null;
					}
					break loadBlock;
				}
			}

			// Reached outside that mode with a load state of 50 or more: the reserve is replaced
			// by 50 empty slots and the count cleared. Inside the mode the array is left
			// untouched.
			if(ResourceStore.instance != ModeState.current) {
				if(check <= 16711935) {
					throw new IllegalStateException();
				}

				EngineHolder.spriteData = new byte[50][];
				client.reservedBlocks = 0;
			}
		}

		// A null slot 0 returns false before any orientation, tint or slot work.
		if(null == this.modelSlots[0]) {
			return false;
		} else {
			// health takes the built model's height, and the model is prepared and oriented before
			// facing is computed.
			this.health = this.modelSlots[0].getHeight() * 2018431355;
			this.modelSlots[0].prepare();
			this.applyOrientation(this.modelSlots[0], (byte) 13);
			// With no definition size the footprint comes from getViewRadius in tiles shifted by 9
			// into world units (radius 1 gives 512) with a zero origin; otherwise the definition's
			// size and origin are used, and the stored yaw, pitch and vertical offset are applied
			// to slot 0, each only when non-zero.
			if(0 == sizeX && sizeY == 0) {
				this.computeFacingB(yaw, this.getViewRadius(2011969361) << 9, this.getViewRadius(1903449553) << 9, 0, 0, 1687207674);
			} else {
				this.computeFacingB(yaw, sizeX, sizeY, def.originX * -1461995023, def.originY * -687393229, 1687207674);
				if(0 != 975470681 * this.yawAngle) {
					if(check <= 16711935) {
						while(true) {

						}
					}

					this.modelSlots[0].t(this.yawAngle * 975470681);
				}

				if(0 != -2114449361 * this.pitchAngle) {
					if(check <= 16711935) {
						while(true) {

						}
					}

					this.modelSlots[0].EA(this.pitchAngle * -2114449361);
				}

				if(0 != 2061802353 * this.shadowHeight) {
					this.modelSlots[0].ia(0, this.shadowHeight * 2061802353, 0);
				}
			}

			// Only the low 8 bits of tintAlpha reach the model, so an alpha of 0x1FF is passed as
			// 255.
			if(tinted) {
				this.modelSlots[0].tint(this.tintHue, this.tintSaturation, this.tintLightness, 255 & this.tintAlpha);
			}

			// Hidden entities keep slot 0 only; the other slots are built from the definition with
			// the caller's original flags.
			if(!this.hidden) {
				this.buildSlotModels(ctx, def, originalFlags, sizeX, sizeY, yaw, (byte) 64);
			}

			return true;
		}
		} catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.go(" + ')');
		}
	}

	/**
	 * Concatenates prefix, then titledName or name, then suffix; a null prefix counts as empty and
	 * a null suffix is skipped, while a null name part is appended as the text "null" by Java
	 * string concatenation. Example: prefix "A ", name "B" and suffix "!" give "A B!".
	 */
	public String getDisplayName(boolean bool, int check)
	{
		try
		{
			String string = "";
			if (this.prefix != null)
				string = this.prefix;
			String fullName;
			if (bool)
			{
				if (check <= -43293465)
					throw new IllegalStateException();
				fullName = string + this.titledName;
			}
			else
				fullName = string + this.name;
			if (null != this.suffix)
				fullName = fullName + this.suffix;
			return fullName;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.gt(" + ')');
		}
	}

	/**
	 * Returns titledName when bool is true, else name, with no prefix or suffix.
	 */
	public String getPlainName(boolean bool, int check)
	{
		try
		{
			if (bool)
			{
				if (check <= -1302772070)
					throw new IllegalStateException();
				return this.titledName;
			}
			else
				return this.name;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.gk(" + ')');
		}
	}

	/**
	 * Moves the path head to tile (x, z). It first stops a controller sequence or mirrored slot
	 * sequences whose sequence data has tileStartY 1, then either teleports or pushes a new
	 * waypoint.
	 */
	public final void walkTo(int x, int z, byte b, int check)
	{
		try
		{
			if (this.movementController.isActive(1286308070))
			{
				if (check == 334195685)
					return;
				// A playing controller sequence with tileStartY 1 is stopped with playNoLoop(-1)
				// and the pending target dropped before the move.
				if (this.movementController.getSequenceAt(980552209).tileStartY * -613157253 == 1)
				{
					if (check == 334195685)
						return;
					this.pendingTarget = null;
					this.movementController.playNoLoop(-1, (short) 1145);
				}
			}
			// Each slot whose version is not -1 is checked: a mirrored definition with a shade id
			// whose sheet has tileStartY 1 has its connection stopped and its version overwritten
			// with a fixed value.
			for (int i = 0; i < this.slots.length; i++)
			{
				if (check == 334195685)
					return;
				if (2066383213 * this.slots[i].version != -1)
				{
					if (check == 334195685)
						;
					ModelDefinition3 def = ModelStore.definitions.get(2066383213 * this.slots[i].version, (byte) 1);
					if (def.mirrored)
					{
						if (check == 334195685)
							;
						if (-1 != 175984243 * def.shade)
						{
							if (check == 334195685)
								return;
							if (PriorityEntryList.sharedState.getOrLoadSheet(175984243 * def.shade, -1735207906).tileStartY * -613157253 == 1)
							{
								if (check == 334195685)
									return;
								this.slots[i].connection.playNoLoop(-1, (short) 13586);
								this.slots[i].version = 1539264411;
							}
						}
					}
				}
			}
			this.lastMoveTick = 1272487945;
			// The bounds are the world view's size in tiles; a target coordinate below 0, or at or
			// past the size, turns the move into a teleport.
			if (x < 0 || x >= client.worldView.getSizeX(-1322731946) || z < 0 || z >= client.worldView.getSizeY((byte) -27))
			{
				this.teleportTo(x, z, (byte) 95);
				return;
			}
			// If the current head (index 0) is itself off the grid, control falls through to the
			// teleport below instead of pushing a waypoint.
			if (this.pathXs[0] < 0 || this.pathXs[0] >= client.worldView.getSizeX(-1923521746) || this.pathYs[0] < 0)
			{
				if (check == 334195685)
					;
			}
			else if (this.pathYs[0] >= client.worldView.getSizeY((byte) -76))
			{
				if (check == 334195685)
					;
			}
			else
			{
				// For a run the walk path is processed before the new head is pushed.
				if (b == EnumValue.TWO.value)
				{
					if (check == 334195685)
						return;
					FlagSource.processWalkPath(this, x, z, EnumValue.TWO.value, -1407205259);
				}
				// Walks and runs both end by pushing (x, z, b) as the new head, with b stored as
				// that step's path flag.
				this.pushWaypoint(x, z, b, -643731887);
				return;
			}
			this.teleportTo(x, z, (byte) 99);
			return;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.gh(" + ')');
		}
	}

	/**
	 * Drops the queued path by zeroing the three counters, makes (x, z) the head and snaps the
	 * world position to that tile.
	 */
	public void teleportTo(int x, int z, byte b)
	{
		try
		{
			this.idleCounter = 0;
			this.hitCounter = 0;
			this.actionCounter = 0;
			this.pathXs[0] = x;
			this.pathYs[0] = z;
			int i = this.getViewRadius(2055161536);
			Position r = Position.copyOf(this.getTransform().position);
			// Tiles are 512 units wide and the position is the footprint's centre: tile 10 with
			// radius 1 gives 10*512 + 256 = 5376, and with radius 2 gives 5632, the middle of
			// tiles 10 and 11.
			r.x = (this.pathXs[0] * 512 + i * 256);
			r.z = (this.pathYs[0] * 512 + i * 256);
			this.setPosition(r);
			// The working copy from Position.copyOf is released after setPosition.
			r.release();
			// Only the local player's move marks the world view's controller dirty; any entity
			// with a render cache marks that cache dirty as well.
			if (Player.localPlayer == this)
				client.worldView.getController(-1871293453).markDirty(139568083);
			if (null != this.renderCache)
			{
				if (b <= 8)
					throw new IllegalStateException();
				this.renderCache.markDirty();
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.ga(" + ')');
		}
	}

	/**
	 * Inserts (x, z, b) at the head of the path queue, shifting older entries one index toward the
	 * tail.
	 */
	public final void pushWaypoint(int x, int z, byte b, int i)
	{
		try
		{
			// The count changes only while it is below length - 1; at that limit it stays, so the
			// shift overwrites the entry at the last index and the oldest step is lost.
			if (this.idleCounter * 2000080283 < this.pathXs.length - 1)
			{
				if (i == -1294416146)
					return;
				this.idleCounter -= 1307651949;
			}
			// Example: with A, B, C at indices 0 to 2 and a count of 3 after the check, the loop
			// copies 2 to 3, 1 to 2 and 0 to 1, and the new point goes to index 0, giving new, A,
			// B, C.
			for (int step = this.idleCounter * 2000080283; step > 0; step--)
			{
				if (i == -1294416146)
					return;
				this.pathXs[step] = this.pathXs[step - 1];
				this.pathYs[step] = this.pathYs[step - 1];
				this.pathFlags[step] = this.pathFlags[step - 1];
			}
			this.pathXs[0] = x;
			this.pathYs[0] = z;
			this.pathFlags[0] = b;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.gp(" + ')');
		}
	}

	/**
	 * True exactly when model is non-null, the same precondition the model paths check before
	 * calling buildModel.
	 */
	public final boolean hasModel(byte i)
	{
		try
		{
			if (null == this.model)
			{
				if (i == 8)
					throw new IllegalStateException();
				return false;
			}
			return true;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.gg(" + ')');
		}
	}

	/**
	 * The footprint size in tiles: when a model with a source id other than -1 exists, the
	 * widthMultiplier of that id's definition, otherwise the inherited value. teleportTo
	 * multiplies it by 256 and buildModel shifts it by 9.
	 */
	public int getViewRadius(int check)
	{
		try
		{
			if (null != this.model)
			{
				if (check <= 920584270)
					throw new IllegalStateException();
				if ((this.model.sourceId * 497850463) != -1)
					return (RegionLoader.sharedCache.getDefinitionChecked(this.model.sourceId * 497850463, (byte) 43).widthMultiplier * 1528825389);
			}
			return super.getViewRadius(1104689900);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.ct(" + ')');
		}
	}

	/**
	 * getDefinitionIndex, getPathLength and getTurnRate all return the heightOffset2 value read
	 * from the latest record.
	 */
	int getDefinitionIndex(int check)
	{
		try
		{
			return this.heightOffset2 * 616292279;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.df(" + ')');
		}
	}

	int getPathLength()
	{
		return this.heightOffset2 * 616292279;
	}

	/**
	 * Tests point (x, z) against each built slot model in the model frame, stopping at the first
	 * hit. The models are rebuilt with flag 131072 on each call; the result is false when there is
	 * no model or slot 0 fails to build.
	 */
	boolean canPass(RenderContext ctx, int x, int z, byte b)
	{
		try
		{
			if (null == this.model)
				return false;
			if (b == 0)
				throw new IllegalStateException();
			if (!this.buildModel(ctx, 131072, 983823194))
			{
				if (b == 0)
					throw new IllegalStateException();
				return false;
			}
			boolean bool = false;
			ModelFrame j = this.getModelFrame();
			for (int i = 0; i < this.modelSlots.length; i++)
			{
				if (b == 0)
					while (true)
						;
				if (this.modelSlots[i] != null)
				{
					if (b == 0)
						throw new IllegalStateException();
					if (this.modelSlots[i].hitTest(x, z, j, true, 0))
					{
						bool = true;
						break;
					}
				}
			}
			// Slots are cleared whether or not a hit was found, so the next render or test
			// rebuilds them.
			for (int i = 0; i < this.modelSlots.length; i++)
			{
				if (b == 0)
					throw new IllegalStateException();
				this.modelSlots[i] = null;
			}
			return bool;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.bo(" + ')');
		}
	}

	/**
	 * Always false for this type.
	 */
	final boolean isSolid(int i)
	{
		try
		{
			return false;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.bj(" + ')');
		}
	}

	/**
	 * Every call throws: the IllegalStateException is caught below and rethrown wrapped with the
	 * method tag. setHeight behaves the same way.
	 */
	final void linkTile(RenderContext ctx, Effect effect, int a, int b, int c, boolean bool, int i)
	{
		try
		{
			throw new IllegalStateException();
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.bv(" + ')');
		}
	}

	final void setHeight(int i)
	{
		try
		{
			throw new IllegalStateException();
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.bd(" + ')');
		}
	}

	/**
	 * True only when the session flag holder's value is exactly 1; isInteractable, isMoving and
	 * isVisibleFlag make the same test.
	 */
	public boolean canMove(byte i)
	{
		try
		{
			return ClientRuntime.sessionManager.flagHolder.getFlag(-2045153242) == 1; // guess: the 0/1 setting that defaults to 1 (BinarySetting), overhead text shown by default
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.dp(" + ')');
		}
	}

	/**
	 * Returns the overhead object only if it has text and the public chat mode allows it: mode 0
	 * or 3 shows it, mode 1 shows it only when name is a friend, and any other mode, such as 2,
	 * gives null.
	 */
	public ScriptOps6 getOverheadAt(int i)
	{
		try
		{
			if (this.overhead != null)
			{
				if (i != 406867378)
					while (true)
						;
				if (this.overhead.text == null)
					return null;
				if (0 != client.publicChatMode * 1931011587)
				{
					if (i != 406867378)
						;
					if (3 != client.publicChatMode * 1931011587)
					{
						if (i != 406867378)
							;
						if (client.publicChatMode * 1931011587 != 1)
							return null;
						if (i != 406867378)
							throw new IllegalStateException();
						if (!WidgetGroup2.isFriend(this.name, (byte) 8))
							return null;
						if (i != 406867378)
							throw new IllegalStateException();
					}
				}
				return this.overhead;
			}
			return null;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.dh(" + ')');
		}
	}

	public int getMaxSlotsA(int i)
	{
		try
		{
			return -1;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.dk(" + ')');
		}
	}

	/**
	 * Same projection as getProjectionB, inside the error wrapper.
	 */
	public Projection getProjection(int i)
	{
		try
		{
			TileCoord r = client.worldView.getBase(-817956452);
			return PoolFactory.acquirePooled(this.plane, (int) (this.getTransform().position.x) + r.localX * 354277888, -((int) (this.getTransform().position.y)), ((int) (this.getTransform().position.z)) + r.localY * -208726528, (byte) 33);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.n(" + ')');
		}
	}

	/**
	 * Passes the current models to updateModels at the transform moved 5 units along negative y,
	 * building first only when modelsReady is false; returns quietly when there is no model or the
	 * build fails. clearTile does the same without the wrapper.
	 */
	void setTile(RenderContext ctx, int i)
	{
		try
		{
			if (null == this.model)
			{
				if (i == Integer.MIN_VALUE)
					while (true)
						;
				return;
			}
			if (!this.modelsReady)
			{
				if (i == Integer.MIN_VALUE)
					return;
				if (!this.buildModel(ctx, 0, 2063003234))
					return;
			}
			ModelFrame j = ctx.getScratchFrame();
			j.setTransform(this.getTransform());
			j.translate(0.0F, -5.0F, 0.0F);
			this.updateModels(ctx, this.modelSlots, j, this.modelsReady, -674959713);
			// Every slot is nulled after the update so the next use rebuilds them.
			for (int slot = 0; slot < this.modelSlots.length; slot++)
			{
				if (i == Integer.MIN_VALUE)
					while (true)
						;
				this.modelSlots[slot] = null;
			}
			return;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.bn(" + ')');
		}
	}

	/**
	 * Returns a new Position from Position.create with nothing taken from this entity; getOffsetB
	 * and getOffsetC do the same.
	 */
	public Position getOffset(byte i)
	{
		try
		{
			return Position.create();
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.d(" + ')');
		}
	}

	/**
	 * Returns minus the index value minus one, so index 0 gives -1 and index 5 gives -6;
	 * getViewRadiusFallback computes the same.
	 */
	public int getMoveSpeed(int i)
	{
		try
		{
			return -(this.index * 888267637) - 1;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.di(" + ')');
		}
	}

	public BoundingSphere getTileF(RenderContext ctx)
	{
		return null;
	}

	/**
	 * Builds a new rotation matrix with the turn position, converted by Trig.indexToRadians, as
	 * the first angle and the other two at zero; getRotationB, C and D are identical.
	 */
	public Matrix getRotation(int check)
	{
		try
		{
			Matrix matrix = Matrix.create();
			matrix.setRotation(Trig.indexToRadians(this.turnState.position * 1499852103), 0.0F, 0.0F);
			return matrix;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.k(" + ')');
		}
	}

	public Matrix getRotationB()
	{
		Matrix matrix = Matrix.create();
		matrix.setRotation(Trig.indexToRadians(this.turnState.position * 1499852103), 0.0F, 0.0F);
		return matrix;
	}

	public BoundingSphere getTileE(RenderContext ctx)
	{
		return null;
	}

	/**
	 * Draws the entity for one frame: builds the models with flag 2048, smooths a height offset
	 * toward the ground tile, draws an optional shadow and, for the local player, hint-arrow
	 * markers, then draws and clears the slot models. Returns a pooled Result, or null with no
	 * model or a failed build; alive ends true if a shadow was drawn or any slot reports
	 * needsRedraw.
	 */
	Result getTileB(RenderContext ctx)
	{
		if (this.model == null)
			return null;
		if (!this.buildModel(ctx, 2048, 1766343498))
			return null;
		ModelFrame frame = ctx.getScratchFrame();
		ModelFrame baseFrame = this.getModelFrame();
		Transform r = this.getTransform();
		int value = this.turnState.getPosition(169289464);
		// Tile indices are the position shifted right by 9, 512 units per tile, on the entity's
		// current plane.
		SceneTile wrGroundTile = this.data.tiles[this.plane][(int) (r.position.x) >> 9][(int) (r.position.z) >> 9];
		int heightDiff;
		// loadedFrames moves a tenth of the way toward the tile's tileType on each call, or toward
		// 0 without tile data. Example: 100 toward 50 gives 100 - 50/10 = 95; with no tile, 100
		// becomes 90. The result is truncated to int before it is stored.
		if (null != wrGroundTile && wrGroundTile.spriteCache != null)
		{
			heightDiff = (1567746677 * this.loadedFrames) - (wrGroundTile.spriteCache.tileType);
			this.loadedFrames = -619112995 * ((int) (1567746677 * this.loadedFrames - heightDiff / 10.0F));
		}
		else
			this.loadedFrames = -619112995 * ((int) (1567746677 * this.loadedFrames - 1567746677 * this.loadedFrames / 10.0F));
		frame.copyFrom(baseFrame);
		// The shadow frame sits 20 units plus the smoothed offset along negative y from the base
		// frame; the body models below use 5 units plus the offset.
		frame.translate(0.0F, -20 - 1567746677 * this.loadedFrames, 0.0F);
		Result result = null;
		this.alive = false;
		boolean shadowVisible = false;
		// A shadow needs the equipmentPanel value 1 and a smooth definition; with a source id the
		// definition's castsShadow decides, without one the shadow is on.
		if (ClientRuntime.sessionManager.equipmentPanel.getValue((short) 9040) == 1 && this.getDefinition(295596560).smooth)
		{
			if (this.model.sourceId * 497850463 != -1)
			{
				ActionDef npcType = RegionLoader.sharedCache.getDefinitionChecked(this.model.sourceId * 497850463, (byte) 55);
				if (npcType.castsShadow)
					shadowVisible = true;
			}
			else
				shadowVisible = true;
		}
		if (shadowVisible)
		{
			PathFinder controller;
			// Here the controller is used only when active and stalled, the reverse of
			// buildModel's choice; the drawer wins when it is active and either unguarded or no
			// controller was picked, and hidden is not consulted.
			if (this.movementController.isActive(432441462) && this.movementController.isStalled((byte) -70))
				controller = this.movementController;
			else
				controller = null;
			GuardedDrawer mc;
			if (this.movement.isActive(618492592) && (!this.movement.guardEnabled || controller == null))
				mc = this.movement;
			else
				mc = null;
			ModelLoader shadowModel = TextCodec.createShadow(ctx, value, 975470681 * this.yawAngle, -2114449361 * this.pitchAngle, 2061802353 * this.shadowHeight, 1, this.modelSlots[0], 0, 0, 160, 240, mc != null ? mc : controller, -1012970999);
			if (shadowModel != null)
			{
				// The capsule array needs one entry past the slot models because the shadow uses
				// index modelSlots.length.
				if (this.tiles == null || this.tiles.length < this.modelSlots.length + 1)
				{
					int capacity = 1 + this.modelSlots.length;
					this.resetTiles(capacity, (byte) -31);
				}
				result = Config2.obtainPooled(true, 418051242);
				this.alive = true;
				ctx.setDepthWrite(false);
				shadowModel.render(frame, this.tiles[this.modelSlots.length], 0);
				ctx.setDepthWrite(true);
			}
		}
		// Hint arrows are drawn only for the local player, from the last array entry to the first,
		// skipping null entries and those with timeoutA -1. Type 1 points at an NPC from npcTable,
		// type 2 at a fixed point, and type 10 at an entry of client.players.
		if (Player.localPlayer == this)
		{
			for (int i = client.hintArrows.length - 1; i >= 0; i--)
			{
				TaskRunner arrow = client.hintArrows[i];
				if (null != arrow)
				{
					if (arrow.timeoutA * -1178243757 != -1)
					{
						if (arrow.countN * -1299409105 == 1)
						{
							CacheNode npcNode = (CacheNode) client.npcTable.get(arrow.dataD * -1642848301);
							if (npcNode != null)
							{
								Position offset = Position.difference(((Npc) npcNode.value).getTransform().position, Player.localPlayer.getTransform().position);
								int x = (int) (offset.x);
								int y = (int) (offset.z);
								// The NPC and player arrows share a maximum squared distance of
								// 92160000, which is 9600 squared.
								this.drawTargetLineB(ctx, frame, this.modelSlots[0], (long) x, (long) y, arrow.timeoutA * -1178243757, 92160000L);
							}
						}
						if (arrow.countN * -1299409105 == 2)
						{
							Position origin = Player.localPlayer.getTransform().position;
							long x = arrow.rowCount * 1956259429 - (int) (origin.x);
							long y = -113113415 * arrow.pointP - (int) (origin.z);
							// Type 2 has its own range: flagX shifted by 9, then squared. Example:
							// flagX 10 gives 5120 and a limit of 26214400.
							long range = arrow.flagX * 1551307267 << 9;
							this.drawTargetLineB(ctx, frame, this.modelSlots[0], x, y, arrow.timeoutA * -1178243757, range * range);
						}
						// Type 10 checks the index against 0 and players.length before reading, so
						// an out-of-range index draws nothing.
						if (arrow.countN * -1299409105 == 10 && arrow.dataD * -1642848301 >= 0 && arrow.dataD * -1642848301 < client.players.length)
						{
							Widget player = client.players[arrow.dataD * -1642848301];
							if (player != null)
							{
								Position offset = Position.difference(player.getTransform().position, Player.localPlayer.getTransform().position);
								int x = (int) (offset.x);
								int y = (int) (offset.z);
								this.drawTargetLineB(ctx, frame, this.modelSlots[0], (long) x, (long) y, arrow.timeoutA * -1178243757, 92160000L);
							}
						}
					}
				}
			}
		}
		// Resetting to the base frame stops the shadow's 20-unit offset from adding to the body's
		// 5-unit one.
		frame.copyFrom(baseFrame);
		frame.translate(0.0F, -5 - 1567746677 * this.loadedFrames, 0.0F);
		// The array is regrown only when too short, so a longer array made for the shadow is kept.
		if (this.tiles == null || this.tiles.length < this.modelSlots.length)
			this.resetTiles(this.modelSlots.length, (byte) -87);
		// A Result is taken here only if the shadow path did not already take one, so each call
		// takes at most one from the pool.
		if (result == null)
			result = Config2.obtainPooled(true, 1974743955);
		this.updateModels(ctx, this.modelSlots, frame, false, -674959713);
		for (int i = 0; i < this.modelSlots.length; i++)
		{
			// Each non-null slot is drawn with its own capsule, passing 1 for the local player and
			// 0 for anyone else.
			if (null != this.modelSlots[i])
				this.modelSlots[i].render(frame, this.tiles[i], this == Player.localPlayer?1 : 0);
		}
		// The render cache's flushed state goes to the context after the slot models are drawn.
		if (null != this.renderCache)
			ctx.addRenderCache(this.renderCache.flushState());
		// needsRedraw is ORed into alive before each slot is nulled; the clearing is what makes
		// the next frame rebuild.
		for (int i = 0; i < this.modelSlots.length; i++)
		{
			if (this.modelSlots[i] != null)
				this.alive |= this.modelSlots[i].needsRedraw();
			this.modelSlots[i] = null;
		}
		// renderFlags records the render cycle in which this draw happened.
		this.renderFlags = client.renderCycle * -158663623;
		return result;
	}

	/**
	 * Same steps and result as getTileB, including the shadow, hint arrows and slot clearing.
	 */
	Result getObjectA(RenderContext ctx)
	{
		if (this.model == null)
			return null;
		if (!this.buildModel(ctx, 2048, 1972583666))
			return null;
		ModelFrame frame = ctx.getScratchFrame();
		ModelFrame baseFrame = this.getModelFrame();
		Transform r = this.getTransform();
		int value = this.turnState.getPosition(1364478684);
		SceneTile wrGroundTile = this.data.tiles[this.plane][(int) (r.position.x) >> 9][(int) (r.position.z) >> 9];
		int heightDiff;
		if (null != wrGroundTile && wrGroundTile.spriteCache != null)
		{
			heightDiff = (1567746677 * this.loadedFrames) - (wrGroundTile.spriteCache.tileType);
			this.loadedFrames = -619112995 * ((int) (1567746677 * this.loadedFrames - heightDiff / 10.0F));
		}
		else
			this.loadedFrames = -619112995 * ((int) (1567746677 * this.loadedFrames - 1567746677 * this.loadedFrames / 10.0F));
		frame.copyFrom(baseFrame);
		frame.translate(0.0F, -20 - 1567746677 * this.loadedFrames, 0.0F);
		Result result = null;
		this.alive = false;
		boolean shadowVisible = false;
		if (ClientRuntime.sessionManager.equipmentPanel.getValue((short) 28581) == 1 && this.getDefinition(295596560).smooth)
		{
			if (this.model.sourceId * 497850463 != -1)
			{
				ActionDef npcType = RegionLoader.sharedCache.getDefinitionChecked(this.model.sourceId * 497850463, (byte) 47);
				if (npcType.castsShadow)
					shadowVisible = true;
			}
			else
				shadowVisible = true;
		}
		if (shadowVisible)
		{
			PathFinder controller;
			if (this.movementController.isActive(1549753153) && this.movementController.isStalled((byte) -28))
				controller = this.movementController;
			else
				controller = null;
			GuardedDrawer mc;
			if (this.movement.isActive(1964777012) && (!this.movement.guardEnabled || controller == null))
				mc = this.movement;
			else
				mc = null;
			ModelLoader shadowModel = TextCodec.createShadow(ctx, value, 975470681 * this.yawAngle, -2114449361 * this.pitchAngle, 2061802353 * this.shadowHeight, 1, this.modelSlots[0], 0, 0, 160, 240, mc != null ? mc : controller, -1012970999);
			if (shadowModel != null)
			{
				if (this.tiles == null || this.tiles.length < this.modelSlots.length + 1)
				{
					int capacity = 1 + this.modelSlots.length;
					this.resetTiles(capacity, (byte) -24);
				}
				result = Config2.obtainPooled(true, 1667799143);
				this.alive = true;
				ctx.setDepthWrite(false);
				shadowModel.render(frame, this.tiles[this.modelSlots.length], 0);
				ctx.setDepthWrite(true);
			}
		}
		if (Player.localPlayer == this)
		{
			for (int i = client.hintArrows.length - 1; i >= 0; i--)
			{
				TaskRunner arrow = client.hintArrows[i];
				if (null != arrow)
				{
					if (arrow.timeoutA * -1178243757 != -1)
					{
						if (arrow.countN * -1299409105 == 1)
						{
							CacheNode npcNode = (CacheNode) client.npcTable.get(arrow.dataD * -1642848301);
							if (npcNode != null)
							{
								Position offset = Position.difference(((Npc) npcNode.value).getTransform().position, Player.localPlayer.getTransform().position);
								int x = (int) (offset.x);
								int y = (int) (offset.z);
								this.drawTargetLineB(ctx, frame, this.modelSlots[0], (long) x, (long) y, arrow.timeoutA * -1178243757, 92160000L);
							}
						}
						if (arrow.countN * -1299409105 == 2)
						{
							Position origin = Player.localPlayer.getTransform().position;
							long x = arrow.rowCount * 1956259429 - (int) (origin.x);
							long y = -113113415 * arrow.pointP - (int) (origin.z);
							long range = arrow.flagX * 1551307267 << 9;
							this.drawTargetLineB(ctx, frame, this.modelSlots[0], x, y, arrow.timeoutA * -1178243757, range * range);
						}
						if (arrow.countN * -1299409105 == 10 && arrow.dataD * -1642848301 >= 0 && arrow.dataD * -1642848301 < client.players.length)
						{
							Widget player = client.players[arrow.dataD * -1642848301];
							if (player != null)
							{
								Position offset = Position.difference(player.getTransform().position, Player.localPlayer.getTransform().position);
								int x = (int) (offset.x);
								int y = (int) (offset.z);
								this.drawTargetLineB(ctx, frame, this.modelSlots[0], (long) x, (long) y, arrow.timeoutA * -1178243757, 92160000L);
							}
						}
					}
				}
			}
		}
		frame.copyFrom(baseFrame);
		frame.translate(0.0F, -5 - 1567746677 * this.loadedFrames, 0.0F);
		if (this.tiles == null || this.tiles.length < this.modelSlots.length)
			this.resetTiles(this.modelSlots.length, (byte) -49);
		if (result == null)
			result = Config2.obtainPooled(true, 1431039071);
		this.updateModels(ctx, this.modelSlots, frame, false, -674959713);
		for (int i = 0; i < this.modelSlots.length; i++)
		{
			if (null != this.modelSlots[i])
				this.modelSlots[i].render(frame, this.tiles[i], this == Player.localPlayer?1 : 0);
		}
		if (null != this.renderCache)
			ctx.addRenderCache(this.renderCache.flushState());
		for (int i = 0; i < this.modelSlots.length; i++)
		{
			if (this.modelSlots[i] != null)
				this.alive |= this.modelSlots[i].needsRedraw();
			this.modelSlots[i] = null;
		}
		this.renderFlags = client.renderCycle * -158663623;
		return result;
	}

	/**
	 * Same reset and snap as teleportTo, without the wrapper; setTileB, C, D and E repeat it.
	 */
	public void setTile(int x, int z)
	{
		this.idleCounter = 0;
		this.hitCounter = 0;
		this.actionCounter = 0;
		this.pathXs[0] = x;
		this.pathYs[0] = z;
		int i = this.getViewRadius(1437544503);
		Position r = Position.copyOf(this.getTransform().position);
		r.x = (this.pathXs[0] * 512 + i * 256);
		r.z = (this.pathYs[0] * 512 + i * 256);
		this.setPosition(r);
		r.release();
		if (Player.localPlayer == this)
			client.worldView.getController(-1420154872).markDirty(-862281036);
		if (null != this.renderCache)
			this.renderCache.markDirty();
	}

	/**
	 * Sets overhead text with the given colour and effect; the fourth value is
	 * Toggle2.millisPerTick multiplied by the location definition's mapId value. sayOverheadB does
	 * the same without the wrapper.
	 */
	public void sayOverhead(String text, int colour, int effect, byte i)
	{
		try
		{
			this.setOverhead(text, colour, effect, Toggle2.millisPerTick(1195605921) * (GeneralUtils.locationDef.mapId * -453177867), -1641539560);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.ho(" + ')');
		}
	}

	/**
	 * Same hit test as canPass without the wrapper; checkBounds is a further copy.
	 */
	boolean checkAt(RenderContext ctx, int x, int z)
	{
		if (null == this.model)
			return false;
		if (!this.buildModel(ctx, 131072, 179257150))
			return false;
		boolean bool = false;
		ModelFrame j = this.getModelFrame();
		for (int i = 0; i < this.modelSlots.length; i++)
		{
			if (this.modelSlots[i] != null && this.modelSlots[i].hitTest(x, z, j, true, 0))
			{
				bool = true;
				break;
			}
		}
		for (int i = 0; i < this.modelSlots.length; i++)
		{
			this.modelSlots[i] = null;
		}
		return bool;
	}

	/**
	 * Every call throws IllegalStateException, as does clearLinks.
	 */
	final void linkNeighbor(RenderContext ctx, Effect effect, int a, int b, int c, boolean bool)
	{
		throw new IllegalStateException();
	}

	final void clearLinks()
	{
		throw new IllegalStateException();
	}

	/**
	 * Performs the same steps as buildModel without the wrapper, with each selection written as
	 * one condition.
	 */
	boolean buildModelB(RenderContext ctx, int flags)
	{
		int originalFlags = flags;
		ModelDefinition def = this.getDefinition(295596560);
		PathFinder controllerRef = this.movementController.isActive(1170794333) && !this.movementController.isStalled((byte) -37)?this.movementController: null;
		GuardedDrawer drawer = this.movement.isActive(1628421693) && !this.hidden && (!this.movement.guardEnabled || controllerRef == null)?this.movement: null;
		int sizeX = 126872193 * def.sizeX;
		int sizeY = -201168391 * def.sizeY;
		// Example: sizeX 0, sizeY 0, textureId 0 and edgeWidth 3 still set the bits 7.
		if(sizeX != 0 || 0 != sizeY || -1018192935 * def.textureId != 0 || 0 != 291756077 * def.edgeWidth) {
			flags |= 7;
		}

		int yaw = this.turnState.getPosition(1314009991);
		boolean tinted = 0 != this.tintAlpha && client.cycle * -865391965 >= this.tintStartCycle * 657823567 && client.cycle * -865391965 < this.tintEndCycle * -40767223;
		if(tinted) {
			flags |= 524288;
		}

		this.modelSlots[0] = this.model.buildModel(ctx, flags, ObjectCache.modelCache, ScriptOps3.fileStore, RegionLoader.sharedCache, SceneryDefinition.spriteCache, SequenceTable.settingsCache, VarContext.active, controllerRef, drawer, this.slotModels, this.slotTurnTargets, yaw, true, GameStateHolder.renderModel, 324668437);
		int loadState = FrameState.queryState(-1284291530);
		if(SystemProps.maxMemory * 416334675 < 96 && loadState > 50) {
			AssetLoader.loadStaticMedia(-1403640424);
		}

		// Under a load state of 50 the reserve is matched to 50 minus that state; otherwise,
		// outside ResourceStore.instance mode, it is reset to 50 empty slots.
		if(ModeState.current != ResourceStore.instance && loadState < 50) {
			int i = 50 - loadState;

			while(i > client.reservedBlocks * -1989272705) {
				EngineHolder.spriteData[-1989272705 * client.reservedBlocks] = new byte[102400];
				client.reservedBlocks += 79537279;
			}

			while(i < -1989272705 * client.reservedBlocks) {
				client.reservedBlocks -= 79537279;
				EngineHolder.spriteData[client.reservedBlocks * -1989272705] = null;
			}
		} else if(ResourceStore.instance != ModeState.current) {
			EngineHolder.spriteData = new byte[50][];
			client.reservedBlocks = 0;
		}

		if(null == this.modelSlots[0]) {
			return false;
		} else {
			this.health = this.modelSlots[0].getHeight() * 2018431355;
			this.modelSlots[0].prepare();
			this.applyOrientation(this.modelSlots[0], (byte) 49);
			if(0 != sizeX || sizeY != 0) {
				this.computeFacingB(yaw, sizeX, sizeY, def.originX * -1461995023, def.originY * -687393229, 1687207674);
				if(0 != 975470681 * this.yawAngle) {
					this.modelSlots[0].t(this.yawAngle * 975470681);
				}

				if(0 != -2114449361 * this.pitchAngle) {
					this.modelSlots[0].EA(this.pitchAngle * -2114449361);
				}

				if(0 != 2061802353 * this.shadowHeight) {
					this.modelSlots[0].ia(0, this.shadowHeight * 2061802353, 0);
				}
			} else {
				this.computeFacingB(yaw, this.getViewRadius(1292816715) << 9, this.getViewRadius(1243658152) << 9, 0, 0, 1687207674);
			}

			if(tinted) {
				this.modelSlots[0].tint(this.tintHue, this.tintSaturation, this.tintLightness, 255 & this.tintAlpha);
			}

			if(!this.hidden) {
				this.buildSlotModels(ctx, def, originalFlags, sizeX, sizeY, yaw, (byte) 64);
			}

			return true;
		}
	}

	/**
	 * Same footprint size as getViewRadius without the wrapper; getViewRadiusA is a further copy.
	 */
	public int getViewRadiusB()
	{
		return null != this.model && (this.model.sourceId * 497850463) != -1?RegionLoader.sharedCache.getDefinitionChecked(this.model.sourceId * 497850463, (byte) 119).widthMultiplier * 1528825389:super.getViewRadius(1628322820);
	}

	/**
	 * Decodes one appearance record in a fixed order: flag byte, optional prefix and suffix, two
	 * bytes, a visibility byte, per-slot shape codes, an optional customisation mask with frames,
	 * ten colour bytes, an unsigned short, the name, level, the bit-2 fields, the combat timer
	 * block, then loads the model. Reading any field out of this order shifts every field after
	 * it.
	 */
	public final void readUpdate(ByteBuffer2 state, byte b)
	{
		try
		{
			// position is reset to 0, so the whole buffer is read as one record whatever was read
			// from it before.
			state.position = 0;
			// Flag layout: bit 0 flagsByte, bit 1 hasOverlay, bit 2 selects which combat fields
			// follow, bits 3 to 5 the footprint size minus 1, bit 6 prefix, bit 7 suffix. Example:
			// 0x4B sets bits 0, 1 and 6 with size field 1, giving size 2, a prefix and no suffix.
			int flags = state.readUnsignedByte((byte) 117);
			this.flagsByte = (byte) (flags & 0x1);
			boolean hadOverlay = this.hasOverlay;
			this.hasOverlay = 0 != (flags & 0x2);
			boolean hasCombatLevel = (flags & 0x4) != 0;
			if (hasCombatLevel && b <= 0)
				return;
			// The old size is read from the inherited value before it changes, so the position can
			// be shifted by the difference.
			int oldRadius = super.getViewRadius(1597613585);
			this.setViewRadius((flags >> 3 & 0x7) + 1, (byte) -99);
			boolean hasPrefix = 0 != (flags & 0x40);
			if (hasPrefix && b <= 0)
				throw new IllegalStateException();
			boolean hasSuffix = 0 != (flags & 0x80);
			if (hasSuffix && b <= 0)
				throw new IllegalStateException();
			Position r = Position.copyOf(this.getTransform().position);
			// Each size step moves x and z by 256, half a tile, keeping the footprint's corner
			// tile fixed; size 1 to 2 adds 256 to both. When a model with a source id exists,
			// getViewRadius returns the definition's width instead, and the shift uses that.
			r.x += (float) (this.getViewRadius(1067274820) - oldRadius << 8);
			r.z += (float) (this.getViewRadius(1931879803) - oldRadius << 8);
			this.setPosition(r);
			r.release();
			if (hasPrefix)
				this.prefix = state.readStringOrNull(-726250471);
			else
				this.prefix = null;
			if (hasSuffix)
				this.suffix = state.readStringOrNull(-1764924489);
			else
				this.suffix = null;
			this.turnRate = state.readByte(915253629) * 1162349409;
			this.moveRate = state.readByte(2118270299) * -97022085;
			this.visible = state.readByte(-2134062770) == 1;
			if (this.visible && b <= 0)
				while (true)
					;
			if (ModeState.current == ResourceStore.instance)
			{
				if (b <= 0)
					while (true)
						;
				if (524846973 * client.rights >= 2)
					this.visible = false;
			}
			this.animationId = 0;
			int overlayId = -1;
			// One entry per appearance group; a group equal to 1 reads nothing and keeps id 0 and
			// null buffer and item.
			int shapeIds[] = new int[GameStateHolder.renderModel.groups.length];
			ModelBuffer buffers[] = new ModelBuffer[GameStateHolder.renderModel.groups.length];
			ItemDefinition items[] = new ItemDefinition[GameStateHolder.renderModel.groups.length];

			for (int slot = 0; slot < GameStateHolder.renderModel.groups.length; slot++)
			{
				if (b <= 0)
				{
					while (true)
					{
						;
					}
				}

				if (1 != GameStateHolder.renderModel.groups[slot])
				{
					if (b <= 0)
					{
						return;
					}
					// A zero high byte means an empty slot with id 0; otherwise a second byte
					// completes a 16-bit code.
					int hi = state.readUnsignedByte((byte) 62);
					if (hi == 0)
					{
						shapeIds[slot] = 0;
					}
					else
					{
						int code = (hi << 8) + state.readUnsignedByte((byte) 116);
						if (0 == slot)
						{
							if (b <= 0)
							{
								return;
							}
							// In slot 0, code 65535 switches form: an overlay id read as a smart
							// value and an animation byte follow, and the loop stops, so later
							// slots keep id 0.
							if (65535 == code)
							{
								if (b <= 0)
								{
									throw new IllegalStateException();
								}
								overlayId = state.readSmart(-601412806);
								this.animationId = state.readUnsignedByte((byte) 77) * -218960471;
								break;
							}
						}
						// Codes of 16384 and up are items: the item id is code - 16384, stored
						// with bit 30 set, and a non-zero cost on its definition replaces
						// animationId. Lower codes store code - 256 with the sign bit set.
						// Example: bytes 0x40 0x05 give code 16389, item 5; bytes 0x01 0x10 give
						// code 272, stored as 16 | 0x80000000.
						if (code >= 16384)
						{
							if (b <= 0)
							{
								while (true)
								{
									;
								}
							}
							code -= 16384;
							shapeIds[slot] = code | 1073741824;
							items[slot] = SceneryDefinition.spriteCache.getObjectDef(code, -1589947184);
							int animationOverride = -1944455223 * items[slot].cost;
							if (animationOverride != 0)
								this.animationId = animationOverride * -218960471;
						}
						else
							shapeIds[slot] = code - 256 | -2147483648;
					}
				}
			}
			// The mask is read only when no overlay id was given. Its bits are used only by groups
			// equal to 0, in order, and other groups skip without consuming a bit. Example: groups
			// [0, 2, 0] with mask 0b10 decode a frame for slot 2 only.
			if (-1 == overlayId)
			{
				if (b <= 0)
				{
					return;
				}
				int customMask = state.readUnsignedShort(-1967463183);
				int bit
						= 0;
				for (int slot = 0; slot < GameStateHolder.renderModel.groups.length; slot++) 
				{
					if (b <= 0) 
					{
						while (true) 
						{
							;
						}
					}
					if (GameStateHolder.renderModel.groups[slot] != 0) 
					{
						if (b <= 0) 
						{
							return;
						}
					} 
					else 
					{
						if (0 != (customMask & 1 << bit)) 
						{
							if (b <= 0) 
							{
								return;
							}
							// The decoder gets this slot's item definition, which stays null for
							// slots that had no item code.
							buffers[slot] = ClientState.decodeFrame(items[slot], state, 1401471594);
						}
						bit++;
					}
				}
			}
			// Ten colour bytes; a value outside RECOLOR_TABLE[i][0], or any value when the table
			// is empty, becomes 0. Example: a row of length 5 turns 7 into 0 and keeps 3.
			int colours[] = new int[10];
			for (int i = 0; i < 10; i++)
			{
				if (b <= 0)
				{
					return;
				}
				int value = state.readUnsignedByte((byte) 69);
				if (ModelBuilder.RECOLOR_TABLE.length >= 1)
				{
					if (b <= 0)
						while (true)
							;
					if (value < 0 || value >= ModelBuilder.RECOLOR_TABLE[i][0].length)
					{
						value = 0;
					}
				}
				else
					value = 0;
				colours[i] = value;
			}
			// This unsigned short sits between the colours and the name in the record.
			this.heightOffset2 = state.readUnsignedShort(-1967463183) * 883305991;
			// The same string goes to titledName and name, and to DefaultWorld.localPlayerName
			// when this is the local player.
			this.titledName = state.readString(-1787568774);
			this.name = this.titledName;
			if (Player.localPlayer == this)
			{
				if (b <= 0)
					return;
				DefaultWorld.localPlayerName = this.titledName;
			}
			this.level = state.readUnsignedByte((byte) 58) * 1120556439;
			// With flag bit 2 set: an icon short, with 65535 replaced by a fixed value, hitPoints
			// derived from level and the default hitSplatType. With it clear: icon 0 and two bytes
			// for hitPoints and hitSplatType, a 255 meaning the default.
			if (hasCombatLevel)
			{
				if (b <= 0)
					throw new IllegalStateException();
				this.overheadIcon = state.readUnsignedShort(-1967463183) * -1316506077;
				if (65535 == this.overheadIcon * -1051612789)
					this.overheadIcon = 1316506077;
				this.hitPoints = this.level * 1287178939;
				this.hitSplatType = 1532161719;
			}
			else
			{
				this.overheadIcon = 0;
				this.hitPoints = state.readUnsignedByte((byte) 61) * -908219571;
				this.hitSplatType = state.readUnsignedByte((byte) 66) * -1532161719;
				if (255 == this.hitSplatType * 1636348153)
				{
					if (b <= 0)
					{
						throw new IllegalStateException();
					}
					this.hitSplatType = 1532161719;
				}
			}
			// The previous timer is kept so an unchanged record can be told apart from a changed
			// one.
			int value = 869530495 * this.combatTimer;
			this.combatTimer = state.readUnsignedByte((byte) 17) * -1959279489;
			// A non-zero timer is followed by four unsigned shorts and a byte;
			// SpriteLoader.invalidate runs once if hasOverlay, the timer or any of those five
			// values changed, and not at all if every one matches. A zero timer reads nothing more
			// here and resets the animation.
			if (0 != this.combatTimer * 869530495)
			{
				int equipment = this.equipCache * 1972132243;
				int equipment2 = 69187413 * this.equipCacheB;
				int equipment3 = this.equipCacheC * 1970320379;
				int skills = 590336339 * this.skillLevelCache;
				int spell = this.spellFlags * 498027337;
				this.equipCache = state.readUnsignedShort(-1967463183) * -1288852325;
				this.equipCacheB = state.readUnsignedShort(-1967463183) * 636915197;
				this.equipCacheC = state.readUnsignedShort(-1967463183) * -911843533;
				this.skillLevelCache = state.readUnsignedShort(-1967463183) * -1281058085;
				this.spellFlags = state.readUnsignedByte((byte) 39) * 2085328633;
				if (this.hasOverlay == hadOverlay && value == 869530495 * this.combatTimer)
				{
					if (b <= 0)
					{
						throw new IllegalStateException();
					}
					if (equipment == 1972132243 * this.equipCache)
					{
						if (b <= 0)
						{
							throw new IllegalStateException();
						}
						if (this.equipCacheB * 69187413 == equipment2)
						{
							if (b <= 0)
							{
								while (true)
								{
									;
								}
							}
							if (this.equipCacheC * 1970320379 == equipment3)
							{
								if (b <= 0)
								{
									throw new IllegalStateException();
								}
								if (590336339 * this.skillLevelCache == skills)
								{
									if (b <= 0)
									{
										throw new IllegalStateException();
									}
									if (spell != 498027337 * this.spellFlags)
										SpriteLoader.invalidate(this, -677216746);
								}
								else
									SpriteLoader.invalidate(this, -677216746);
							}
							else
								SpriteLoader.invalidate(this, -677216746);
						}
						else
							SpriteLoader.invalidate(this, -677216746);
					}
					else
						SpriteLoader.invalidate(this, -677216746);
				}
				else
					SpriteLoader.invalidate(this, -677216746);
			}
			else
				RotatingSprite.resetAnimation(this, -1808282660);
			// The builder is created on the first record and reused for later ones; its previous
			// source id and frameIndices are read before load.
			if (null == this.model)
				this.model = new ModelBuilder();
			int cacheModelId = 497850463 * this.model.sourceId;
			int previousColours[] = this.model.frameIndices;
			// load receives the definition index, the slot ids, the frame buffers, the colours,
			// the bit-0 flag and the overlay id.
			this.model.load(this.getDefinitionIndex(191345270), shapeIds, buffers, colours, flagsByte == 1, overlayId, 556674572);
			// When the previous source id differs from the new overlay id, the position snaps to
			// the path head tile with the footprint centred, as teleportTo does; an unchanged id
			// leaves the position as it is.
			if (cacheModelId != overlayId)
			{
				if (b <= 0)
				{
					throw new IllegalStateException();
				}
				Position position = Position.copyOf(this.getTransform().position);
				position.x = (this.pathXs[0] << 9) + (this.getViewRadius(977912020) << 8);
				position.z = (this.pathYs[0] << 9) + (this.getViewRadius(1942887880) << 8);
				this.setPosition(position);
				position.release();
			}
			// When index matches the local player index, a change in any of the ten colours
			// clears the shared item sprite cache once and ends the comparison. With no previous
			// colours nothing is compared or cleared.
			if (888267637 * this.index == -60445179 * client.localPlayerIndex)
			{
				if (b <= 0)
				{
					return;
				}
				if (null != previousColours)
				{
					for (int i = 0; i < colours.length; i++)
					{
						if (b <= 0)
						{
							while (true)
							{
								;
							}
						}
						if (previousColours[i] != colours[i])
						{
							if (b <= 0)
							{
								return;
							}
							SceneryDefinition.spriteCache.clearModelCache(-935181395);
							break;
						}
					}
				}
			}
			// Every record that gets this far marks an existing render cache dirty.
			if (this.renderCache != null)
			{
				if (b <= 0)
					return;
				this.renderCache.markDirty();
			}
			// An active guarded drawer whose current sequence does not match the definition's
			// group is stopped and its guard flag cleared.
			if (this.movement.isActive(1993255934))
			{
				if (b <= 0)
				{
					throw new IllegalStateException();
				}
				if (this.movement.guardEnabled)
				{
					if (b <= 0)
					{
						throw new IllegalStateException();
					}
					if (!this.getDefinition(295596560).matchesGroup(this.movement.getSequenceIdAt(-1990547340)))
					{
						if (b <= 0)
						{
							throw new IllegalStateException();
						}
						this.movement.playNoLoop(-1, (short) 21698);
						this.movement.guardEnabled = false;
					}
				}
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.ge(" + ')');
		}
	}

	int getTurnRate()
	{
		return this.heightOffset2 * 616292279;
	}

	public int getSequenceCount()
	{
		return -1;
	}

	/**
	 * Same chat-mode rules as getOverheadAt.
	 */
	public ScriptOps6 getOverheadCopy()
	{
		if (this.overhead != null)
		{
			if (this.overhead.text == null)
				return null;
			if (0 == client.publicChatMode * 1931011587 || 3 == client.publicChatMode * 1931011587 || (client.publicChatMode * 1931011587 == 1 && WidgetGroup2.isFriend(this.name, (byte) 8)))
				return this.overhead;
		}
		return null;
	}
	/**
	 * World-only constructor with the same defaults as the indexed one; the two must stay in step
	 * when fields are added.
	 */
	public Widget(World world)
	{
		super(world);

		try
		{
			this.flagsByte = 0;
			this.turnRate = -1162349409;
			this.moveRate = 97022085;
			this.level = 0;
			this.hitPoints = 0;
			this.hitSplatType = 1532161719;
			this.overheadIcon = 0;
			this.lastMoveTick = 1272487945;
			this.hidden = false;
			this.animationId = 0;
			this.equipCache = 1288852325;
			this.equipCacheB = -636915197;
			this.equipCacheC = 911843533;
			this.skillLevelCache = 1281058085;
			this.hasOverlay = false;
			this.combatTimer = 0;
			this.spellFlags = -817143289;
			this.dead = false;
			this.speaking = false;
			this.visible = false;
			this.interacting = false;
			this.pathCache = new IntValueStore(16);
		}catch(RuntimeException runtime)
		{
			throw ErrorWrapper.wrapException(runtime, "aht.<init>()");
		}
	}
	/**
	 * Same test as hasModel.
	 */
	public final boolean hasModelB()
	{
		return null == this.model ? false : true;
	}
	final boolean hasFlagsJ()
	{
		return false;
	}
	final boolean hasFlagsK()
	{
		return false;
	}
	final boolean hasFlagsL()
	{
		return false;
	}
	final boolean hasFlagsM()
	{
		return false;
	}
	public boolean isInteractable()
	{
		return ClientRuntime.sessionManager.flagHolder.getFlag(-2045153242) == 1;
	}

	/**
	 * Same range test and drawing as drawTargetLineA, with the condition written positively; each
	 * path simply returns.
	 */
	void drawTargetLineC(RenderContext ctx, ModelFrame frame, ModelLoader baseModel, long dx, long dy, int index, long maxDistSq)
	{
		long distSq = dy * dy + dx * dx;
		if (distSq >= (long)(64 * 64) * 64L && distSq <= maxDistSq)
		{
			int frame1 = ((int)(Math.atan2((double)dx, (double)dy) * 2607.5945876176133D - (double)this.turnState.getPosition(1776705495))) & 0x3fff;
			ModelLoader arrowModel = TaskRunner.getModel(ctx, frame1, 975470681 * this.yawAngle, -2114449361 * this.pitchAngle, 2061802353 * this.shadowHeight, index);
				if (arrowModel != null)
				{
					ctx.setDepthWrite(false);
					arrowModel.render(frame, (Capsule)null, 0);
					ctx.setDepthWrite(true);
					return;
				}
		}

			return;
	}
	/**
	 * Another copy of drawTargetLineA's range test and drawing.
	 */
	void drawTargetLineD(RenderContext ctx, ModelFrame frame, ModelLoader baseModel, long dx, long dy, int index, long maxDistSq)
	{
		long distSq = dy * dy + dx * dx;
		if (distSq >= (long)(64 * 64) * 64L && distSq <= maxDistSq)
		{
				int frame1 = ((int)(Math.atan2((double)dx, (double)dy) * 2607.5945876176133D - (double)this.turnState.getPosition(412910916))) & 0x3fff;
				ModelLoader arrowModel = TaskRunner.getModel(ctx, frame1, 975470681 * this.yawAngle, -2114449361 * this.pitchAngle, 2061802353 * this.shadowHeight, index);
				if (arrowModel != null)
				{
					ctx.setDepthWrite(false);
					arrowModel.render(frame, (Capsule)null, 0);
					ctx.setDepthWrite(true);
					return;
				}

				return;

		}
	}
	public Position getOffsetB()
	{
		return Position.create();
	}
	public boolean isMoving()
	{
		return ClientRuntime.sessionManager.flagHolder.getFlag(-2045153242) == 1;
	}
	/**
	 * Gives the same string as getDisplayName; getFullNameB repeats it.
	 */
	public String getFullNameA(boolean titled)
	{
		String start = "";
		if(this.prefix != null)
		{
			start = this.prefix;
		}
		String fullName = titled ? start + this.titledName : start + this.name;
		if(null != this.suffix)
		{
			fullName = fullName + this.suffix;
		}
		return fullName;
	}
	public String getFullNameB(boolean titled)
	{
		String start = "";
		if(this.prefix != null)
		{
			start = this.prefix;
		}
		String fullName = titled ? start + this.titledName : start + this.name;
		if(null != this.suffix)
		{
			fullName = fullName + this.suffix;
		}
		return fullName;
	}
	/**
	 * Same choice as getPlainName; getNameVariantB repeats it.
	 */
	public String getNameVariantA(boolean titled)
	{
		return titled ? this.titledName : this.name;
	}
	public void sayOverheadB(String text, int colour, int effect)
	{
		this.setOverhead(text, colour, effect, Toggle2.millisPerTick(2137063925) * (GeneralUtils.locationDef.mapId * -453177867), -2117100906);
	}
	public void setTileB(int x, int z)
	{
		this.idleCounter = 0;
		this.hitCounter = 0;
		this.actionCounter = 0;
		this.pathXs[0] = x;
		this.pathYs[0] = z;
		int radius = this.getViewRadius(1084059515);
		Position position = Position.copyOf(this.getTransform().position);
		position.x = (float)(this.pathXs[0] * 512 + radius * 256);
		position.z = (float)(this.pathYs[0] * 512 + radius * 256);
		this.setPosition(position);
		position.release();
		if(Player.localPlayer == this)
		{
			client.worldView.getController(26895728).markDirty(-2058057128);
		}

		if(null != this.renderCache)
		{
			this.renderCache.markDirty();
		}

	}
	public void setTileC(int x, int z)
	{
		this.idleCounter = 0;
		this.hitCounter = 0;
		this.actionCounter = 0;
		this.pathXs[0] = x;
		this.pathYs[0] = z;
		int radius = this.getViewRadius(1062215210);
		Position position = Position.copyOf(this.getTransform().position);
		position.x = (float)(this.pathXs[0] * 512 + radius * 256);
		position.z = (float)(this.pathYs[0] * 512 + radius * 256);
		this.setPosition(position);
		position.release();
		if(Player.localPlayer == this)
		{
			client.worldView.getController(-190209426).markDirty(-1977554533);
		}

		if(null != this.renderCache)
		{
			this.renderCache.markDirty();
		}

	}
	public void setTileD(int x, int z)
	{
		this.idleCounter = 0;
		this.hitCounter = 0;
		this.actionCounter = 0;
		this.pathXs[0] = x;
		this.pathYs[0] = z;
		int radius = this.getViewRadius(1914870619);
		Position position = Position.copyOf(this.getTransform().position);
		position.x = (float)(this.pathXs[0] * 512 + radius * 256);
		position.z = (float)(this.pathYs[0] * 512 + radius * 256);
		this.setPosition(position);
		position.release();
		if(Player.localPlayer == this)
		{
			client.worldView.getController(490447565).markDirty(-1187037331);
		}

		if(null != this.renderCache)
		{
			this.renderCache.markDirty();
		}

	}
	/**
	 * Same head insertion and overflow rule as pushWaypoint without the wrapper; pushWaypointC
	 * repeats it.
	 */
	public final void pushWaypointB(int x, int z, byte flag)
	{
		if(this.idleCounter * 2000080283 < this.pathXs.length - 1)
		{
			this.idleCounter -= 1307651949;
		}

		for(int step = this.idleCounter * 2000080283; step > 0; --step)
		{
			this.pathXs[step] = this.pathXs[step - 1];
			this.pathYs[step] = this.pathYs[step - 1];
			this.pathFlags[step] = this.pathFlags[step - 1];
		}

		this.pathXs[0] = x;
		this.pathYs[0] = z;
		this.pathFlags[0] = flag;
	}
	public void setTileE(int x, int z)
	{
		this.idleCounter = 0;
		this.hitCounter = 0;
		this.actionCounter = 0;
		this.pathXs[0] = x;
		this.pathYs[0] = z;
		int radius = this.getViewRadius(1239849750);
		Position position = Position.copyOf(this.getTransform().position);
		position.x = (float)(this.pathXs[0] * 512 + radius * 256);
		position.z = (float)(this.pathYs[0] * 512 + radius * 256);
		this.setPosition(position);
		position.release();
		if(Player.localPlayer == this)
		{
			client.worldView.getController(-268804210).markDirty(-138313451);
		}

		if(null != this.renderCache)
		{
			this.renderCache.markDirty();
		}

	}
	public final void pushWaypointC(int x, int z, byte flag)
	{
		if(this.idleCounter * 2000080283 < this.pathXs.length - 1)
		{
			this.idleCounter -= 1307651949;
		}

		for(int step = this.idleCounter * 2000080283; step > 0; --step)
		{
			this.pathXs[step] = this.pathXs[step - 1];
			this.pathYs[step] = this.pathYs[step - 1];
			this.pathFlags[step] = this.pathFlags[step - 1];
		}

		this.pathXs[0] = x;
		this.pathYs[0] = z;
		this.pathFlags[0] = flag;
	}

	/**
	 * Same update as setTile(RenderContext, int): build only when modelsReady is false, update at
	 * 5 units along negative y, then null every slot.
	 */
	void clearTile(RenderContext ctx)
	{
		if(null != this.model)
		{
			if(this.modelsReady || this.buildModel(ctx, 0, 409101256))
			{
				ModelFrame frame = ctx.getScratchFrame();
				frame.setTransform(this.getTransform());
				frame.translate(0.0F, -5.0F, 0.0F);
				this.updateModels(ctx, this.modelSlots, frame, this.modelsReady, -674959713);

				for(int slot = 0; slot < this.modelSlots.length; ++slot)
				{
					this.modelSlots[slot] = null;
				}

			}
		}
	}
	public int getViewRadiusA()
	{
		return null != this.model && (this.model.sourceId * 497850463) != -1?RegionLoader.sharedCache.getDefinitionChecked(this.model.sourceId * 497850463, (byte) 58).widthMultiplier * 1528825389:super.getViewRadius(1029966176);
	}
	public boolean isVisibleFlag()
	{
		return ClientRuntime.sessionManager.flagHolder.getFlag(-2045153242) == 1;
	}
	public String getNameVariantB(boolean titled)
	{
		return titled ? this.titledName : this.name;
	}
	/**
	 * Same chat-mode rule as getOverheadAt in a single condition: mode 0 or 3, or mode 1 with a
	 * friend.
	 */
	public ScriptOps6 getOverhead()
	{
		if(this.overhead != null)
		{
			if(this.overhead.text == null)
			{
				return null;
			}

			if(0 == client.publicChatMode * 1931011587 || 3 == client.publicChatMode * 1931011587 || client.publicChatMode * 1931011587 == 1 && WidgetGroup2.isFriend(this.name, (byte) 8))
			{
				return this.overhead;
			}
		}

		return null;
	}
	public Projection getProjectionC()
	{
		TileCoord base = client.worldView.getBase(530776270);
		return PoolFactory.acquirePooled(this.plane, (int)this.getTransform().position.x + base.localX * 354277888, -((int)this.getTransform().position.y), (int)this.getTransform().position.z + base.localY * -208726528, (byte) -79);
	}
	public Matrix getRotationC()
	{
		Matrix matrix = Matrix.create();
		matrix.setRotation(Trig.indexToRadians(this.turnState.position * 1499852103), 0.0F, 0.0F);
		return matrix;
	}
	/**
	 * Same point test as canPass, slots cleared afterwards, false without a model or after a
	 * failed build.
	 */
	boolean checkBounds(RenderContext ctx, int x, int z)
	{
		if(null != this.model)
		{
			if(this.buildModel(ctx, 131072, 1900142962))
			{
				boolean hit = false;
				ModelFrame frame = this.getModelFrame();

				for(int slot = 0; slot < this.modelSlots.length; ++slot)
				{
					if(this.modelSlots[slot] != null && this.modelSlots[slot].hitTest(x, z, frame, true, 0))
					{
						hit = true;
						break;
					}
				}

				for(int slot = 0; slot < this.modelSlots.length; ++slot)
				{
					this.modelSlots[slot] = null;
				}

				return hit;
			}
		}

		return false;
	}
	public Matrix getRotationD()
	{
		Matrix matrix = Matrix.create();
		matrix.setRotation(Trig.indexToRadians(this.turnState.position * 1499852103), 0.0F, 0.0F);
		return matrix;
	}
	/**
	 * Same render steps and result as getTileB, inside the error wrapper.
	 */
	Result getTileC(RenderContext ctx, int check)
	{
		try
		{
			if(this.model != null)
			{
				if(this.buildModel(ctx, 2048, 287069563))
				{
					ModelFrame frame = ctx.getScratchFrame();
					ModelFrame baseFrame = this.getModelFrame();
					Transform transform = this.getTransform();
					int yaw = this.turnState.getPosition(348736783);
					SceneTile groundTile = this.data.tiles[this.plane][(int)transform.position.x >> 9][(int)transform.position.z >> 9];
					int scratch;
					if(null != groundTile)
					{
						if(check >= -1572997541)
						{
							throw new IllegalStateException();
						}

						if(groundTile.spriteCache != null)
						{
							if(check >= -1572997541)
							{
								throw new IllegalStateException();
							}

							scratch = this.loadedFrames * 1567746677 - groundTile.spriteCache.tileType;
							this.loadedFrames = -619112995 * (int)((float)(this.loadedFrames * 1567746677) - (float)scratch / 10.0F);
						}
						else
						{
							this.loadedFrames = -619112995 * (int)((float)(this.loadedFrames * 1567746677) - (float)(this.loadedFrames * 1567746677) / 10.0F);
						}
					}
					else
					{
						this.loadedFrames = -619112995 * (int)((float)(this.loadedFrames * 1567746677) - (float)(this.loadedFrames * 1567746677) / 10.0F);
					}

					frame.copyFrom(baseFrame);
					frame.translate(0.0F, (float)(-20 - this.loadedFrames * 1567746677), 0.0F);
					// result is held as Object here and cast back to Result on return.
					Object result = null;
					this.alive = false;
					boolean shadowVisible = false;
					if(ClientRuntime.sessionManager.equipmentPanel.getValue((short) 17502) == 1)
					{
						if(check >= -1572997541)
						{
							throw new IllegalStateException();
						}

						boolean hasShadow;
						if(this.getDefinition(295596560).smooth)
						{
							if(check >= -1572997541)
							{
								;
							}

							if(this.model.sourceId * 497850463 != -1)
							{
								if(check >= -1572997541)
								{
									throw new IllegalStateException();
								}

								ActionDef npcType = RegionLoader.sharedCache.getDefinitionChecked(this.model.sourceId * 497850463, (byte) 65);
								hasShadow = npcType.castsShadow;
							}
							else
							{
								hasShadow = true;
							}

							shadowVisible = hasShadow;
						}
					}

					PathFinder controllerRef;
					if(shadowVisible)
					{
						PathFinder controller;
						if(this.movementController.isActive(566486325))
						{
							if(check >= -1572997541)
							{
								throw new IllegalStateException();
							}

							if(this.movementController.isStalled((byte) -84))
							{
								controller = this.movementController;
							}
							else
							{
								controller = null;
							}
						}
						else
						{
							controller = null;
						}

						controllerRef = controller;
						GuardedDrawer drawer;
						if(this.movement.isActive(315293355))
						{
							if(check >= -1572997541)
							{
								;
							}

							if(this.movement.guardEnabled)
							{
								if(check >= -1572997541)
								{
									;
								}

								if(controllerRef != null)
								{
									drawer = null;
								}
								else
								{
									if(check >= -1572997541)
									{
										;
									}

									drawer = this.movement;
								}
							}
							else
							{
								drawer = this.movement;
							}
						}
						else
						{
							drawer = null;
						}

						ModelLoader shadowModel = TextCodec.createShadow(ctx, yaw, 975470681 * this.yawAngle, -2114449361 * this.pitchAngle, 2061802353 * this.shadowHeight, 1, this.modelSlots[0], 0, 0, 160, 240, null != drawer ? drawer : controllerRef, -1012970999);
						if(shadowModel != null)
						{
							if(check >= -1572997541)
							{
								throw new IllegalStateException();
							}

							if(null == this.tiles || this.tiles.length < this.modelSlots.length + 1)
							{
								scratch = 1 + this.modelSlots.length;
								this.resetTiles(scratch, (byte) -114);
							}

							result = Config2.obtainPooled(true, 1506784395);
							this.alive = true;
							ctx.setDepthWrite(false);
							shadowModel.render(frame, this.tiles[this.modelSlots.length], 0);
							ctx.setDepthWrite(true);
						}
					}

					if(Player.localPlayer == this)
					{
						if(check >= -1572997541)
						{
							throw new IllegalStateException();
						}

						for(scratch = client.hintArrows.length - 1; scratch >= 0; --scratch)
						{
							if(check >= -1572997541)
							{
								throw new IllegalStateException();
							}

							TaskRunner arrow = client.hintArrows[scratch];
							if(null != arrow)
							{
								if(check >= -1572997541)
								{
									throw new IllegalStateException();
								}

								if(arrow.timeoutA * -1178243757 != -1)
								{
									if(check >= -1572997541)
									{
										throw new IllegalStateException();
									}

									if(arrow.countN * -1299409105 == 1)
									{
										if(check >= -1572997541)
										{
											throw new IllegalStateException();
										}

										CacheNode npcNode = (CacheNode)client.npcTable.get(arrow.dataD * -1642848301);
										if(npcNode != null)
										{
											Position offset = Position.difference(((Npc)npcNode.value).getTransform().position, Player.localPlayer.getTransform().position);
											int dx = (int)offset.x;
											int dz = (int)offset.z;
											this.drawTargetLineB(ctx, frame, this.modelSlots[0], (long)dx, (long)dz, arrow.timeoutA * -1178243757, 92160000L);
										}
									}

									if(arrow.countN * -1299409105 == 2)
									{
										if(check >= -1572997541)
										{
											throw new IllegalStateException();
										}

										Position origin = Player.localPlayer.getTransform().position;
										long dx = (long)(arrow.rowCount * 1956259429 - (int)origin.x);
										long dz = (long)(-113113415 * arrow.pointP - (int)origin.z);
										long range = arrow.flagX * 1551307267 << 9;
										this.drawTargetLineB(ctx, frame, this.modelSlots[0], dx, dz, arrow.timeoutA * -1178243757, range * range);
									}

									if(arrow.countN * -1299409105 == 10)
									{
										if(check >= -1572997541)
										{
											;
										}

										if(arrow.dataD * -1642848301 >= 0)
										{
											if(check >= -1572997541)
											{
												throw new IllegalStateException();
											}

											if(arrow.dataD * -1642848301 < client.players.length)
											{
												if(check >= -1572997541)
												{
													throw new IllegalStateException();
												}

												Widget player = client.players[arrow.dataD * -1642848301];
												if(player != null)
												{
													Position offset = Position.difference(player.getTransform().position, Player.localPlayer.getTransform().position);
													int dx = (int)offset.x;
													int dz = (int)offset.z;
													this.drawTargetLineB(ctx, frame, this.modelSlots[0], (long)dx, (long)dz, arrow.timeoutA * -1178243757, 92160000L);
												}
											}
										}
									}
								}
							}
						}
					}

					frame.copyFrom(baseFrame);
					frame.translate(0.0F, (float)(-5 - this.loadedFrames * 1567746677), 0.0F);
					// A null array is created and a short one regrown, as in getTileB, so every
					// slot index has a capsule.
					if(this.tiles != null)
					{
						if(check >= -1572997541)
						{
							throw new IllegalStateException();
						}

						if(this.tiles.length < this.modelSlots.length)
						{
							if(check >= -1572997541)
							{
								;
							}

							this.resetTiles(this.modelSlots.length, (byte) -87);
						}
					}
					else
					{
						this.resetTiles(this.modelSlots.length, (byte) -87);
					}

					if(result == null)
					{
						if(check >= -1572997541)
						{
							while (true)
								;
						}

						result = Config2.obtainPooled(true, 1624381683);
					}

					this.updateModels(ctx, this.modelSlots, frame, false, -674959713);

					for(int slot = 0; slot < this.modelSlots.length; ++slot)
					{
						if(check >= -1572997541)
						{
							throw new IllegalStateException();
						}

						if(null != this.modelSlots[slot])
						{
							if(check >= -1572997541)
							{
								throw new IllegalStateException();
							}

							ModelLoader slotModel = this.modelSlots[slot];
							Capsule capsule = this.tiles[slot];
							boolean isLocal;
							if(this == Player.localPlayer)
							{
								if(check >= -1572997541)
								{
									throw new IllegalStateException();
								}

								isLocal = true;
							}
							else
							{
								isLocal = false;
							}

							slotModel.render(frame, capsule, isLocal ? 1 : 0);
						}
					}

					if(null != this.renderCache)
					{
						if(check >= -1572997541)
						{
							throw new IllegalStateException();
						}

						ctx.addRenderCache(this.renderCache.flushState());
					}

					for(int slot = 0; slot < this.modelSlots.length; ++slot)
					{
						if(check >= -1572997541)
						{
							;
						}

						if(this.modelSlots[slot] != null)
						{
							if(check >= -1572997541)
							{
								throw new IllegalStateException();
							}

							this.alive |= this.modelSlots[slot].needsRedraw();
						}

						this.modelSlots[slot] = null;
					}

					this.renderFlags = client.renderCycle * -158663623;
					return (Result)result;
				}

				if(check >= -1572997541)
				{
					throw new IllegalStateException();
				}
			}

			return null;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrapException(runtimeexception, "aht.bh(" + ')');
		}
	}
	public Position getOffsetC()
	{
		return Position.create();
	}
	/**
	 * Minus the index value minus one, the same as getMoveSpeed.
	 */
	public int getViewRadiusFallback()
	{
		return -(this.index * 888267637) - 1;
	}
	/**
	 * Same projection as getProjectionB; getProjectionE repeats it.
	 */
	public Projection getProjectionD()
	{
		TileCoord base = client.worldView.getBase(-154883239);
		return PoolFactory.acquirePooled(this.plane, (int)this.getTransform().position.x + base.localX * 354277888, -((int)this.getTransform().position.y), (int)this.getTransform().position.z + base.localY * -208726528, (byte) -106);
	}
	public Projection getProjectionE()
	{
		TileCoord base = client.worldView.getBase(1363920548);
		return PoolFactory.acquirePooled(this.plane, (int)this.getTransform().position.x + base.localX * 354277888, -((int)this.getTransform().position.y), (int)this.getTransform().position.z + base.localY * -208726528, (byte) -38);
	}
	public BoundingSphere getTileG(RenderContext ctx)
	{
		return null;
	}
	/**
	 * Returns false like the other hasFlags methods.
	 */
	final boolean hasFlagsP()
	{
		return false;
	}
	
	
}
