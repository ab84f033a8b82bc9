/*
 * Declares the abstract sync hooks a player synchronizer must supply; attachColor and attachDepth
 * are final forwarders to dispatchSync and applyUpdate. The static helpers decode packed data:
 * decodePlayerUpdate sets up the local player and the per-index sync slots from a bit buffer,
 * decodeSyncFlags answers a query on the script int stack, and readSyncRecord reads one
 * fixed-layout record into a SceneObjectDef. They share state only through static fields of client
 * and PlayerSync2.
 */
package unnamed;

public abstract class PlayerSync extends BaseSync
{
	protected static final int SYNC_SLOTS = 4;
	public static int updateCount;
	
	
	public abstract void applyUpdate(Lifecycle lifecycle);
	
	
	public abstract void notifySync(Lifecycle lifecycle);
	
	
	public abstract void dispatchSync(int i, Lifecycle2 node);
	
	public final void attachColor(int i, Lifecycle2 node)
	{
		dispatchSync(i, node);
	}
	
	public final void attachDepth(Lifecycle lifecycle)
	{
		applyUpdate(lifecycle);
	}
	
	
	public abstract boolean isEnabled();
	
	
	public abstract void setRegion(int i, int j, int k, int l, int m, int n, boolean flag, boolean otherFlag);
	
	
	public abstract void addSyncTarget(Lifecycle lifecycle);
	
	
	public abstract void queueSync(int i, Lifecycle2 node);
	
	
	public abstract boolean hasPendingSync();
	
	
	public abstract void flushSync(int i, Lifecycle2 node);
	
	
	public abstract void storeSync(int i, Lifecycle2 node);
	
	
	public abstract void forwardSync(int i, Lifecycle2 node);
	
	
	public abstract void removeSyncTarget(Lifecycle lifecycle);
	
	
	PlayerSync()
	{
		try
		{
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("ym.<init>(" + ')'));
		}
	}
	
	
	public abstract boolean isSynced();
	
	
	public abstract void setBounds(int i, int j, int k, int l, int m, int n, boolean flag, boolean otherFlag);
	
	
	static final void decodePlayerUpdate(BitBuffer bitbuffer, int i)
	{
		try
		{
			// The reads below must keep exactly this order, between this call and the byte
			// alignment at the end.
			bitbuffer.savePositionChecked((byte) -105);
			int localIndex = -60445179 * client.localPlayerIndex;
			Widget[] widgets = client.players;
			// A fresh Widget replaces any entry at the local index, and Player.localPlayer refers
			// to that same object.
			Widget widget = new Widget(client.worldView.getScene((byte) -41));
			widgets[localIndex] = widget;
			Widget localWidget = widgets[localIndex];
			Player.localPlayer = localWidget;
			localWidget.index = localIndex * 169055453;
			// 30 bits hold the plane in the top 2, x in the next 14 and z in the low 14; e.g. (1
			// << 28) | (3200 << 14) | 3100 gives plane 1, x 3200, z 3100.
			int packed = bitbuffer.readBitsChecked(30, 486167955);
			byte plane = (byte) (packed >> 28);
			int x = (packed >> 14 & 0x3fff);
			int z = packed & 0x3fff;
			TileCoord mapregion = client.worldView.getBase(-57044164);
			// Subtracting the scaled base of the current map region makes the coordinates
			// region-local.
			localWidget.pathXs[0] = x - mapregion.localX * -922054931;
			localWidget.pathYs[0] = z - 1064945547 * mapregion.localY;
			// Tiles shift by 9 into 512-unit positions, and getViewRadius shifted by 8 adds 256
			// units per unit; height keeps the current y.
			localWidget.translateTo((localWidget.pathXs[0] << 9) + (localWidget.getViewRadius(1308710794) << 8), localWidget.getTransform().position.y, (localWidget.pathYs[0] << 9) + (localWidget.getViewRadius(1354438041) << 8));
			localWidget.plane = localWidget.flagBits = plane;
			ViewportUtil.mapIndex = plane * 2052443215;
			CollisionMap maptile = client.worldView.getCollisionMap((byte) 1);
			// On a bridge tile the plane goes up by one, while flagBits and mapIndex keep the
			// decoded plane.
			if (maptile.isBridge(localWidget.pathXs[0], localWidget.pathYs[0], (byte) 81))
			{
				if (i <= 934278553)
					while (true)
					{
					}
				localWidget.plane++;
			}
			if (null != PlayerSync2.extendedBuffers[localIndex])
			{
				if (i <= 934278553)
					throw new IllegalStateException();
				localWidget.readUpdate(PlayerSync2.extendedBuffers[localIndex], (byte) 9);
			}
			PlayerSync2.highDetailCount = 0;
			PlayerSync2.highDetailIndices[(PlayerSync2.highDetailCount -= 999669175) * 682184697 - 1] = localIndex;
			PlayerSync2.syncFlags[localIndex] = 0;
			PlayerSync2.lowDetailCount = 0;
			// Every index from 1 to 2047 except the local one reads an entry, so 2046 entries are
			// read unless the local index is 0.
			for (int index = 1; index < 2048; index++)
			{
				if (localIndex == index)
				{
					if (i <= 934278553)
						while (true)
						{
						}
					continue;
				}
				// 18 bits hold the plane in the top 2, x in the next 8 and z in the low 8; e.g.
				// plane 2, x 50, z 40 repacks to 40 + (50 << 14) + (2 << 28) = 537690152 before
				// scaling.
				int packedSlot = bitbuffer.readBitsChecked(18, -507608990);
				int slotPlane = packedSlot >> 16;
				int slotX = packedSlot >> 8 & 0xff;
				int slotZ = packedSlot & 0xff;
				ScriptOps9 playerslot = PlayerSync2.syncInfos[index] = new ScriptOps9();
				playerslot.slot = 670176655 * (slotZ + ((slotX << 14) + (slotPlane << 28)));
				playerslot.highBound = 0;
				playerslot.lowBound = -1728929253;
				playerslot.enabled = false;
				playerslot.dirty = false;
				PlayerSync2.lowDetailIndices[(PlayerSync2.lowDetailCount -= 988806377) * -183540569 - 1] = index;
				PlayerSync2.syncFlags[index] = 0;
			}
			bitbuffer.alignToByteChecked(-1091046328);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("ym.n(" + ')'));
		}
	}
	
	
	static final void decodeSyncFlags(ScriptState scriptstate, int i)
	{
		try
		{
			scriptstate.intStackSize -= -1114461617;
			// The three ints read are the type the variable must have, its id and the value to
			// look for.
			int expectedType = scriptstate.intStack[1830323725 * scriptstate.intStackSize];
			int varId = scriptstate.intStack[scriptstate.intStackSize * 1830323725 + 1];
			int value = scriptstate.intStack[2 + 1830323725 * scriptstate.intStackSize];
			// The RuntimeException thrown here is caught below and rethrown wrapped, like the type
			// mismatch that follows.
			if (varId == -1)
			{
				if (i <= -448664533)
					throw new IllegalStateException();
				throw new RuntimeException();
			}
			ScriptVar scriptvar = ModelPart.mapSource.load(varId, 1830323725);
			if (expectedType != scriptvar.suffixChar)
			{
				if (i <= -448664533)
					return;
				throw new RuntimeException();
			}
			int index = (scriptstate.intStackSize -= 1803142971) * 1830323725 - 1;
			boolean contained = scriptvar.containsValue(value, -48916546);
			if (contained && i <= -448664533)
				throw new IllegalStateException();
			// The result is 1 when the variable contains the value and 0 otherwise.
			scriptstate.intStack[index] = contained ? 1 : 0;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("ym.vh(" + ')'));
		}
	}
	
	
	public static SceneObjectDef readSyncRecord(ByteBuffer2 bytebuffer2, byte i)
	{
		try
		{
			// Fields come in a fixed order: the id byte, two bytes used as indexes into the mode
			// and flag arrays, two unsigned shorts, two ints, three signed shorts and a final flag
			// byte.
			int id = bytebuffer2.readUnsignedByte((byte) 41);
			// An index past either array's end throws, and the catch rethrows it wrapped.
			AlignMode layoutdef = AlignMode.getAllModes()[bytebuffer2.readUnsignedByte((byte) 20)];
			Alignment descriptor = DefinitionCache2.getFlagArray(-196154718)[bytebuffer2.readUnsignedByte((byte) 117)];
			int firstShort = bytebuffer2.readUnsignedShort((byte) 53);
			int secondShort = bytebuffer2.readUnsignedShort((byte) 63);
			int firstInt = bytebuffer2.readInt(-1967463183);
			int secondInt = bytebuffer2.readInt(-1967463183);
			int firstSigned = bytebuffer2.readSignedShort((short) 5890);
			int secondSigned = bytebuffer2.readSignedShort((short) 5890);
			int thirdSigned = bytebuffer2.readSignedShort((short) 5890);
			boolean bool;
			// Only a byte of exactly 1 gives true; any other value gives false.
			if (bytebuffer2.readUnsignedByte((byte) 21) == 1)
			{
				if (i == 1)
					throw new IllegalStateException();
				bool = true;
			}
			else
				bool = false;
			boolean enabled = bool;
			return new SceneObjectDef(id, layoutdef, descriptor, firstShort, secondShort, firstInt, secondInt, firstSigned, secondSigned, thirdSigned, enabled);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("ym.n(" + ')'));
		}
	}
}
