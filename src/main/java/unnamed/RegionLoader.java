/*
 * Reads the settings for one Walker from a buffer and, when run, builds that Walker and queues it
 * on the client. The constructor decodes the start point, the end point and the timing values in a
 * fixed read order. isReady and isComplete both report whether two things are available: the model
 * definition named by regionId, and the sheet named by that definition's shade. activate and apply
 * each work out a start point and an end point, from stored coordinates or from a live entity in
 * TileSet.pool. They then build a Walker spanning cycles from client.cycle and append it to
 * client.walkerNodes.
 */
package unnamed;

public class RegionLoader extends Task {
	@Override
	boolean isReady() {
		// The single & evaluates both operands, so the getOrLoadSheet lookup runs even when the
		// definition reports not ready; the result is true only when both checks pass.
		ModelDefinition3 ModelDefinition3 = ModelStore.definitions.get(regionId * -1637342077, (byte) 1);
		return ModelDefinition3.isReady(-2036887762)
				& PriorityEntryList.sharedState.getOrLoadSheet(ModelDefinition3.shade * 175984243, -1866378382).isLoadedChecked(-1343152503);
	}

	@Override
	boolean isReady(int dummy) {
	try {
		 // Same check as the no-argument isReady; the catch rethrows any RuntimeException through
		 // ExceptionWrapper with a tag naming this method, as every wrapped method in these files
		 // does.
		 ModelDefinition3 ModelDefinition3 = ModelStore.definitions.get(regionId * -1637342077, (byte)1);
		 return ModelDefinition3.isReady(-1641339838) & PriorityEntryList.sharedState.getOrLoadSheet(ModelDefinition3.shade * 175984243, -1819406245).isLoadedChecked(-1343152503);
	} catch (RuntimeException e) {
	   throw ExceptionWrapper.wrapException(e, "aae.b(" + ')');
	}
 }

	@Override
	public void activate() {
		int x;
		int y;
		int level;
		// The sign of the decoded baseX picks the start source: non-negative uses the stored baseX
		// and baseY scaled plus 256, with sizeBase as the level; negative uses the live position
		// of the entity at index planeIndex in TileSet.pool, with its plane as the level.
		if (-1496161197 * baseX >= 0) {
			x = 256 + baseX * -1530354176;
			y = baseY * 1434213888 + 256;
			level = sizeBase * 1388448947;
		} else {
			Target entity = TileSet.pool[planeIndex * 1116115443].getEntity(65280);
			Position position = entity.getTransform().position;
			x = (int) position.x;
			y = (int) position.z;
			level = entity.plane;
		}

		int x2;
		int y2;
		// The end point uses the opposite test on offsetZ: a negative value selects the stored
		// offsetX and sizeLimit, otherwise the entity at index offsetZ supplies it.
		if (-295184849 * offsetZ < 0) {
			x2 = 256 + 1380353536 * offsetX;
			y2 = 1935513088 * sizeLimit + 256;
		} else {
			Target entity = TileSet.pool[offsetZ * -295184849].getEntity(65280);
			Position position = entity.getTransform().position;
			x2 = (int) position.x;
			y2 = (int) position.z;
			// The end entity's plane replaces level only when the start left it negative, so a
			// non-negative start level is kept.
			if (level < 0) {
				level = entity.plane;
			}
		}

		// Shifting left by 2 multiplies by 4; a decoded priority of 3 passes 12, and tileFlags and
		// layerCount are widened the same way.
		int walkFlags = this.priority * 740450735 << 2;
		// The Walker spans client.cycle to client.cycle plus the decoded spawnHeight and gets the
		// same level for both level arguments; planeIndex and offsetZ are passed plus one, so an
		// index of 0 arrives as 1.
		Walker walker = new Walker(client.worldView.getScene((byte) 26), -1637342077 * regionId,
				level, level, x, y, tileFlags * 1281244209 << 2, client.cycle * -865391965,
				client.cycle * -865391965 + 543614585 * spawnHeight, spawnWidth * -1439233765,
				walkFlags, 1116115443 * planeIndex + 1, -295184849 * offsetZ + 1, -795412911 * layerCount << 2,
				false, 0, 0);
		// Gives the walker its destination (x2, y2), reached at the same end cycle that was passed
		// to the constructor.
		walker.moveTo(x2, y2, -795412911 * layerCount << 2, client.cycle * -865391965 + 543614585 * spawnHeight, 1484363125);
		// Appending the wrapped walker to client.walkerNodes is what hands it to the client;
		// without this line the built walker is simply dropped.
		client.walkerNodes.addLast(new ClientCountOps(walker), (byte) -46);
	}

	@Override
	boolean isComplete() {
		ModelDefinition3 ModelDefinition3 = ModelStore.definitions.get(regionId * -1637342077, (byte) 1);
		return ModelDefinition3.isReady(69083566)
				& PriorityEntryList.sharedState.getOrLoadSheet(ModelDefinition3.shade * 175984243, -2094458475).isLoadedChecked(-1343152503);
	}

	static final int FLAG_ZERO = 0;
	final int baseX;
	final int spawnWidth;
	final int offsetX;
	final int regionId;
	final int sizeBase;
	public static DefinitionLoader2 sharedCache;
	final int sizeLimit;
	final int layerCount;
	final int baseY;
	final int priority;
	final int spawnHeight;
	final int tileFlags;
	final int offsetZ;
	final int planeIndex;
	static final int FLAG_ONE = 1;

	/**
	 * Fields are read from flagBuffer in an order that must match the writer: an optional packed
	 * int or short for the start, the same for the end, an optional byte when both flags are 0,
	 * then a short, two bytes, a three-byte medium, a short and a byte. Skipping or reordering any
	 * read shifts every later field.
	 */
	RegionLoader(ByteBuffer2 flagBuffer, int regionX, int regionY) {
		super(flagBuffer);
	try {
		 if (0 == regionX) {
			// The high 16 bits give baseX and the low 16 bits give baseY; packed 0x00120034 yields
			// 18 and 52 before scaling.
			int packed = flagBuffer.readInt((short)5890);
			this.baseX = -1528463397 * (packed >>> 16);
			this.baseY = (packed & 0xFFFF) * -1937946417;
			this.planeIndex = 528715973;
		 } else {
			this.baseX = 1528463397;
			this.baseY = 1937946417;
			// With a non-zero regionX the start is an entity index read as an unsigned short, and
			// baseX and baseY get fixed constants instead.
			this.planeIndex = flagBuffer.readUnsignedShort(-1967463183) * -528715973;
		 }

		 if (0 == regionY) {
			int packed = flagBuffer.readInt((short)5890);
			this.offsetX = (packed >>> 16) * 360251755;
			this.sizeLimit = (packed & 0xFFFF) * -279197981;
			this.offsetZ = 185650993;
		 } else {
			this.offsetX = -360251755;
			this.sizeLimit = 279197981;
			this.offsetZ = flagBuffer.readUnsignedShort(-1967463183) * -185650993;
		 }

		 // sizeBase is read only when both start and end use packed coordinates; otherwise no byte
		 // is consumed for it.
		 if (0 == regionX && 0 == regionY) {
			this.sizeBase = flagBuffer.readUnsignedByte((byte)56) * -823426437;
		 } else {
			this.sizeBase = 823426437;
		 }

		 this.regionId = flagBuffer.readUnsignedShort(-1967463183) * -201569749;
		 this.tileFlags = flagBuffer.readUnsignedByte((byte)117) * -19686191;
		 this.layerCount = flagBuffer.readUnsignedByte((byte)79) * -1142025551;
		 this.spawnHeight = flagBuffer.readMedium((byte)118) * 1487315913;
		 this.spawnWidth = flagBuffer.readUnsignedShort(-1967463183) * 1018112275;
		 this.priority = flagBuffer.readUnsignedByte((byte)71) * -381184689;
	   } catch (RuntimeException e) {
		  throw ExceptionWrapper.wrapException(e, "aae.<init>(" + ')');
	   }
	}

	/**
	 * Builds and queues a walker by the same steps as activate, inside the wrapping try.
	 */
	@Override
	public void apply(int falseSpawn) {
		try {
			 int x;
			 int y;
			 int level;
			 if (-1496161197 * this.baseX >= 0) {
				if (falseSpawn == 1954044398) {
					throw new IllegalStateException();
				}

				x = 256 + this.baseX * -1530354176;
				y = 256 + this.baseY * 1434213888;
				level = this.sizeBase * 1388448947;
			 } else {
				Target entity = TileSet.pool[this.planeIndex * 1116115443].getEntity(65280);
				Position position = entity.getTransform().position;
				x = (int)position.x;
				y = (int)position.z;
				level = entity.plane;
			 }

			 int x2;
			 int y2;
			 if (-295184849 * this.offsetZ < 0) {
				x2 = 256 + 1380353536 * this.offsetX;
				y2 = 256 + this.sizeLimit * 1935513088;
			 } else {
				Target entity = TileSet.pool[this.offsetZ * -295184849].getEntity(65280);
				Position position = entity.getTransform().position;
				x2 = (int)position.x;
				y2 = (int)position.z;
				if(level < 0) {
					if (falseSpawn == 1954044398) {
						return;
					}

					level = entity.plane;
				 }
			 }

			 int roomFlags = this.priority * 740450735 << 2;
			 Walker walker = new Walker(client.worldView.getScene((byte)3), this.regionId * -1637342077, level, level, x, y, this.tileFlags * 1281244209 << 2, client.cycle * -865391965, 543614585 * this.spawnHeight + -865391965 * client.cycle, this.spawnWidth * -1439233765, roomFlags, this.planeIndex * 1116115443 + 1, this.offsetZ * -295184849 + 1, this.layerCount * -795412911 << 2, false, 0, 0);
			 walker.moveTo(x2, y2, this.layerCount * -795412911 << 2, 543614585 * this.spawnHeight + -865391965 * client.cycle, 1904572173);
			 client.walkerNodes.addLast(new ClientCountOps(walker), (byte)-78);
		} catch (RuntimeException e) {
		   throw ExceptionWrapper.wrapException(e, "aae.k(" + ')');
		}
	 }

	/**
	 * Adjusts intStackSize, then writes the id of the login response obtained from CacheMode into
	 * the int stack slot just below the new size.
	 */
	static final void pushRegionValue(ScriptState state, int dummy) {
	   try {
		  state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = CacheMode.getLoginResponse((byte)-16).getId(-1899349336);
	   } catch (RuntimeException e) {
		  throw ExceptionWrapper.wrapException(e, "aae.ajp(" + ')');
	   }
	}
 }
