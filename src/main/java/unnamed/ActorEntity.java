/*
 * Wraps an ActorState as a placed scene entity: the constructor builds the state and derives the
 * interactive flag, and most accessors just forward to that state. The three draw paths, getTileB,
 * getTileC and getObjectA, build a model, position it on a temporary frame, draw it into tile slot
 * 0, then recompute visible and create or move the overlay sphere that the getTile sphere getters
 * return. setTile and clearTile only push a one-tile model update without drawing, and the hit
 * tests build a model and test a point against it. The shared state between these paths is visible
 * and overlay; overlay stays null until a draw path has run with a model available.
 */
package unnamed;

public class ActorEntity extends BaseActor implements Drawable
{
	/**
	 * Starts true in the constructor and is recomputed by every draw path; hasFlagsE, hasFlagsF,
	 * hasFlagsG, hasFlagsH and isValidPlane report it directly.
	 */
	boolean visible;
	public ActorState state;
	/**
	 * Fixed in the constructor and handed to Config2.obtainPooled on each draw path to choose the
	 * Result that path returns.
	 */
	boolean interactive;
	/**
	 * Null until a draw path first runs with a model; after that it is only moved, and the sphere
	 * getters return it as is, so callers can see null.
	 */
	BoundingSphere overlay;
	static long timestamp;
	
	
	@Override
	public int getSizeX()
	{
		// getMaxX, getMaxY, getMaxZ and getNegatedValue make the same state call; only the byte
		// argument differs.
		return state.cacheStampChecked((byte) 87);
	}
	
	
	@Override
	public int getId(int i)
	{
		try
		{
			// Same value as getA and getX: locationHash times a fixed multiplier, where int
			// overflow simply wraps.
			return 1510205517 * this.state.locationHash;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yh.n(" + ')'));
		}
	}
	
	
	@Override
	public boolean isH()
	{
		return this.state.isSupported(163948032);
	}
	
	
	@Override
	public int getType(int i)
	{
		try
		{
			return 1597281685 * this.state.shapeType;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yh.k(" + ')'));
		}
	}
	
	
	public ActorEntity(World world, RenderContext rendercontext, DefinitionCache2 compressionutil, LocDefinition actordef, int i, int j, int k, int l, int i1, boolean flag, int k1, int l1, int i2, int j2, int k2)
	{
		// The superclass constructor runs first, so the this.plane passed to the ActorState below
		// is whatever it leaves there.
		super(world, k, l, i1, i, j, k1, l1);
		try
		{
			this.visible = true;
			// The state receives this entity, and it is assigned before interactive is derived and
			// before resetTiles runs.
			this.state = new ActorState(rendercontext, compressionutil, actordef, i2, j2, this.plane, j, this, flag, k2);
			// The multiplier is odd, so the product is zero only when blocked is zero; e.g. a
			// nonzero blocked value with flag true still gives false.
			this.interactive = actordef.blocked * -1646175401 != 0 && !flag;
			this.resetTiles(1, (byte) -34);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yh.<init>(" + ')'));
		}
	}
	
	
	@Override
	public int getNegatedY(byte b)
	{
		try
		{
			return this.state.getNegatedStampD(271802279);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yh.bm(" + ')'));
		}
	}
	
	
	@Override
	public BoundingSphere getTileA(RenderContext rendercontext)
	{
		// Returns null until a draw path has built the overlay; getTileD, getTileE, getTileF and
		// getTileG behave the same.
		return this.overlay;
	}
	
	
	@Override
	public void reset()
	{
	}
	
	
	@Override
	void setTile(RenderContext rendercontext, int i)
	{
		try
		{
			// When no model can be built, nothing is updated and the call returns quietly.
			ModelLoader modelloader = this.state.buildModel(rendercontext, 262144, false, true, (byte) 37);
			if (null != modelloader)
			{
				if (i == Integer.MIN_VALUE)
					throw new IllegalStateException();
				ModelFrame modelframe = this.getModelFrame();
				Transform transform = this.getTransform();
				// Positions shift right by 9, so 512 units make a tile: x 2600 gives tile 5. Each
				// axis passes the same tile twice, so the update covers one tile.
				int l = ((int) transform.position.x) >> 9;
				int i1 = ((int) transform.position.z) >> 9;
				this.state.applyModelUpdate(rendercontext, modelloader, modelframe, l, l, i1, i1, false, -1804044498);
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yh.bn(" + ')'));
		}
	}
	
	
	@Override
	public int getMaxX()
	{
		return this.state.cacheStampChecked((byte) 82);
	}
	
	
	@Override
	public int getNegatedValue(byte b)
	{
		try
		{
			return this.state.cacheStampChecked((byte) 73);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yh.by(" + ')'));
		}
	}
	
	
	@Override
	public void drawE(RenderContext rendercontext)
	{
		// drawE, drawP and drawZ all refresh the state's frame, while drawM, drawO, drawI and
		// drawT release its model.
		this.state.refreshFrame(rendercontext, -2058709688);
	}
	
	
	@Override
	public int getOrientation(byte b)
	{
		try
		{
			return 1040888257 * this.state.offsetY;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yh.d(" + ')'));
		}
	}
	
	
	@Override
	boolean hasFlagsE()
	{
		return this.visible;
	}
	
	
	@Override
	boolean hasFlagsC()
	{
		// hasFlagsC, hasFlagsD and isBlocked always return false for this entity.
		return false;
	}
	
	
	@Override
	public void drawP(RenderContext rendercontext, int i)
	{
		try
		{
			this.state.refreshFrame(rendercontext, -1881150060);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yh.p(" + ')'));
		}
	}
	
	
	@Override
	public void drawO(RenderContext rendercontext, int i)
	{
		try
		{
			this.state.releaseModel(rendercontext, (short) -25484);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yh.o(" + ')'));
		}
	}
	
	
	@Override
	public int getA()
	{
		return 1510205517 * this.state.locationHash;
	}
	
	
	@Override
	boolean isValidPlane(int i)
	{
		try
		{
			return this.visible;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yh.bw(" + ')'));
		}
	}
	
	
	@Override
	public int getS()
	{
		return 1597281685 * this.state.shapeType;
	}
	
	
	@Override
	public int getU()
	{
		return 1040888257 * this.state.offsetY;
	}
	
	
	@Override
	public int getL()
	{
		return 1040888257 * this.state.offsetY;
	}
	
	
	@Override
	public void drawM(RenderContext rendercontext)
	{
		this.state.releaseModel(rendercontext, (short) -24446);
	}
	
	
	@Override
	public boolean isG()
	{
		return this.state.isSupported(-1829223692);
	}
	
	
	@Override
	public boolean isV()
	{
		return this.state.isSupported(626991334);
	}
	
	
	@Override
	public void drawZ(RenderContext rendercontext)
	{
		this.state.refreshFrame(rendercontext, -1813031964);
	}
	
	
	@Override
	public BoundingSphere getTileD(RenderContext rendercontext, int i)
	{
		try
		{
			return this.overlay;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yh.bx(" + ')'));
		}
	}
	
	
	@Override
	public void drawI(RenderContext rendercontext)
	{
		this.state.releaseModel(rendercontext, (short) 5209);
	}
	
	
	@Override
	public int getMaxY()
	{
		return this.state.cacheStampChecked((byte) 97);
	}
	
	
	@Override
	public void drawT(RenderContext rendercontext)
	{
		this.state.releaseModel(rendercontext, (short) -19471);
	}
	
	
	@Override
	boolean hasFlagsD()
	{
		return false;
	}
	
	
	public void setRotation(TimeData syncpacket, int i)
	{
		try
		{
			// setRotation, setAppearance and setEquipment all hand the packet to the same state
			// method, differing only in the int passed.
			this.state.setSyncPacketChecked(syncpacket, 1227771376);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yh.bq(" + ')'));
		}
	}
	
	
	@Override
	Result getTileC(RenderContext rendercontext, int i)
	{
		try
		{
			// Uses the same build arguments as getTileB and getObjectA; when no model exists the
			// method returns null, so callers must handle a null Result.
			ModelLoader modelloader = this.state.buildModel(rendercontext, 2048, false, true, (byte) 21);
			if (null == modelloader)
			{
				if (i >= -1572997541)
					throw new IllegalStateException();
				return null;
			}
			// The temporary frame belongs to the render context and is overwritten with the entity
			// transform, then offset by minX on x and maxX on z.
			ModelFrame modelframe = rendercontext.getTempFrame();
			modelframe.copyFrom(this.getTransform());
			modelframe.translate(this.minX, 0.0F, this.maxX);
			Transform transform = this.getTransform();
			// The pooled Result is taken before drawing and returned at the end whatever the model
			// draws.
			Result occlusionhandle = Config2.obtainPooled(this.interactive, 472945568);
			int l = ((int) transform.position.x) >> 9;
			int i1 = ((int) transform.position.z) >> 9;
			// Same one-tile update as setTile, but with the final flag true.
			this.state.applyModelUpdate(rendercontext, modelloader, modelframe, l, l, i1, i1, true, -2142259776);
			// Drawing always uses slot 0 of tiles, so that slot must exist before any render
			// path runs.
			modelloader.draw(modelframe, this.tiles[0], 0);
			// The listener's state goes to the render cache after the main model is drawn, as in ModelRenderer, and only when a
			// listener exists.
			if (null != this.state.listener)
				rendercontext.addRenderCache(this.state.listener.flushState());
			boolean renderable = modelloader.isRenderable();
			if (!renderable && i >= -1572997541)
				throw new IllegalStateException();
			// Stays visible when the model is not renderable but the state still holds a
			// modelHandle; only when both fail does it become invisible.
			this.visible = (renderable || null != this.state.modelHandle);
			if (null == this.overlay)
			{
				if (i >= -1572997541)
					throw new IllegalStateException();
				// The overlay gets the transform position truncated to int, e.g. x 1000.7 becomes
				// 1000.
				this.overlay = MapLoader.newOverlayDef((int) transform.position.x, (int) transform.position.y, (int) transform.position.z, modelloader, (byte) -29);
			}
			else
				RenderException.drawOverlay(this.overlay, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, modelloader, -618508266);
			return occlusionhandle;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yh.bh(" + ')'));
		}
	}
	
	
	@Override
	boolean hasFlagsF()
	{
		return this.visible;
	}
	
	
	@Override
	boolean hasFlagsG()
	{
		return this.visible;
	}
	
	
	@Override
	boolean hasFlagsH()
	{
		return this.visible;
	}
	
	
	@Override
	public BoundingSphere getTileF(RenderContext rendercontext)
	{
		return this.overlay;
	}
	
	
	@Override
	public BoundingSphere getTileE(RenderContext rendercontext)
	{
		return this.overlay;
	}
	
	
	@Override
	public boolean isR(int i)
	{
		try
		{
			return this.state.isSupported(-1902015601);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yh.r(" + ')'));
		}
	}
	
	
	@Override
	public BoundingSphere getTileG(RenderContext rendercontext)
	{
		return this.overlay;
	}
	
	
	@Override
	public int getNegatedX()
	{
		return this.state.getNegatedStampD(2084109550);
	}
	
	
	@Override
	public int getNegatedDepth()
	{
		return this.state.getNegatedStampD(128815869);
	}
	
	
	@Override
	Result getTileB(RenderContext rendercontext)
	{
		// Same sequence as getTileC without its guards; getObjectA repeats it too, so a change to
		// one draw path usually belongs in all three.
		ModelLoader modelloader = this.state.buildModel(rendercontext, 2048, false, true, (byte) 30);
		if (null == modelloader)
			return null;
		ModelFrame modelframe = rendercontext.getTempFrame();
		modelframe.copyFrom(this.getTransform());
		modelframe.translate(this.minX, 0.0F, this.maxX);
		Transform transform = this.getTransform();
		Result occlusionhandle = Config2.obtainPooled(this.interactive, 2125000845);
		int l = ((int) transform.position.x) >> 9;
		int i1 = ((int) transform.position.z) >> 9;
		this.state.applyModelUpdate(rendercontext, modelloader, modelframe, l, l, i1, i1, true, -1588335523);
		modelloader.draw(modelframe, this.tiles[0], 0);
		if (null != this.state.listener)
			rendercontext.addRenderCache(this.state.listener.flushState());
		this.visible = (modelloader.isRenderable() || null != this.state.modelHandle);
		if (null == this.overlay)
			this.overlay = MapLoader.newOverlayDef((int) transform.position.x, (int) transform.position.y, (int) transform.position.z, modelloader, (byte) 104);
		else
			RenderException.drawOverlay(this.overlay, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, modelloader, -618508266);
		return occlusionhandle;
	}
	
	
	@Override
	Result getObjectA(RenderContext rendercontext)
	{
		ModelLoader modelloader = this.state.buildModel(rendercontext, 2048, false, true, (byte) -49);
		if (null == modelloader)
			return null;
		ModelFrame modelframe = rendercontext.getTempFrame();
		modelframe.copyFrom(this.getTransform());
		modelframe.translate(this.minX, 0.0F, this.maxX);
		Transform transform = this.getTransform();
		Result occlusionhandle = Config2.obtainPooled(this.interactive, 1722364790);
		int l = ((int) transform.position.x) >> 9;
		int i1 = ((int) transform.position.z) >> 9;
		this.state.applyModelUpdate(rendercontext, modelloader, modelframe, l, l, i1, i1, true, 1626719933);
		modelloader.draw(modelframe, this.tiles[0], 0);
		if (null != this.state.listener)
			rendercontext.addRenderCache(this.state.listener.flushState());
		this.visible = (modelloader.isRenderable() || null != this.state.modelHandle);
		if (null == this.overlay)
			this.overlay = MapLoader.newOverlayDef((int) transform.position.x, (int) transform.position.y, (int) transform.position.z, modelloader, (byte) -1);
		else
			RenderException.drawOverlay(this.overlay, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, modelloader, -618508266);
		return occlusionhandle;
	}
	
	
	@Override
	void clearTile(RenderContext rendercontext)
	{
		// Does the same no-draw tile update as setTile, building with the same arguments; a null
		// model makes it do nothing.
		ModelLoader modelloader = this.state.buildModel(rendercontext, 262144, false, true, (byte) 0);
		if (null != modelloader)
		{
			ModelFrame modelframe = this.getModelFrame();
			Transform transform = this.getTransform();
			int i = ((int) transform.position.x) >> 9;
			int j = ((int) transform.position.z) >> 9;
			this.state.applyModelUpdate(rendercontext, modelloader, modelframe, i, i, j, j, false, -1641083594);
		}
	}
	
	
	@Override
	boolean checkAt(RenderContext rendercontext, int i, int j)
	{
		// checkAt, checkBounds and canPass build the model with the same arguments and run an
		// identical hit test at (i, j) against the current transform; with no model they report no
		// hit.
		ModelLoader modelloader = this.state.buildModel(rendercontext, 131072, false, false, (byte) -90);
		if (null == modelloader)
			return false;
		return modelloader.hitTest(i, j, this.getTransform(), false, 0);
	}
	
	
	@Override
	boolean checkBounds(RenderContext rendercontext, int i, int j)
	{
		ModelLoader modelloader = this.state.buildModel(rendercontext, 131072, false, false, (byte) 1);
		if (null == modelloader)
			return false;
		return modelloader.hitTest(i, j, this.getTransform(), false, 0);
	}
	
	
	@Override
	public int getX()
	{
		return 1510205517 * this.state.locationHash;
	}
	
	
	@Override
	public int getMaxZ()
	{
		return this.state.cacheStampChecked((byte) 33);
	}
	
	
	@Override
	public void release(int i)
	{
		try
		{
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yh.b(" + ')'));
		}
	}
	
	
	@Override
	boolean isBlocked(byte b)
	{
		try
		{
			return false;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yh.bc(" + ')'));
		}
	}
	
	
	@Override
	boolean canPass(RenderContext rendercontext, int i, int j, byte b)
	{
		try
		{
			ModelLoader modelloader = this.state.buildModel(rendercontext, 131072, false, false, (byte) 40);
			if (modelloader == null)
			{
				if (b == 0)
					throw new IllegalStateException();
				return false;
			}
			return modelloader.hitTest(i, j, this.getTransform(), false, 0);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yh.bo(" + ')'));
		}
	}
	
	
	public void setAppearance(TimeData syncpacket)
	{
		this.state.setSyncPacketChecked(syncpacket, -1965477895);
	}
	
	
	public void setEquipment(TimeData syncpacket)
	{
		this.state.setSyncPacketChecked(syncpacket, -1064837662);
	}
	
	
	public static void checkLoginState(int i)
	{
		try
		{
			if (15 != -656181571 * client.gameState)
			{
				if (i <= -1307651949)
					return;
				return;
			}
			// The method changes anything only when the scaled game state equals 15 and
			// LoginController reports it is not busy.
			if (!LoginController.isBusy(1001425772))
			{
				if (i <= -1307651949)
					return;
				// The state is set to 11 only when neither a login nor the account handshake is under way.
				if (!ViewportUtil.isDone(2031071783))
					ClientState.setClientState(11, 1665661521);
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yh.u(" + ')'));
		}
	}
	
	
	static final void executeItemCount(ScriptState scriptstate, int i)
	{
		try
		{
			// The widget id's high 16 bits index ObjectRegistry.cachedEntries; e.g. id 0x00A30004
			// selects entry 163.
			int widgetId = scriptstate.intStack[(scriptstate.intStackSize -= -1803142971) * 1830323725];
			WidgetNode widgetnode = OpcodeMapper.getCachedEntry(widgetId, (short) -29606);
			WidgetNode target = EntityLookup.findParent(ObjectRegistry.cachedEntries[widgetId >>> 16], widgetnode, 202548783);
			int index = (scriptstate.intStackSize -= 1803142971) * 1830323725 - 1;
			if (null == target && i != 460608974)
				return;
			// Stores -1 when no parent was found, otherwise the parent's scaled entityHashBase.
			scriptstate.intStack[index] = null == target ? -1 : target.entityHashBase * 1036543307;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yh.rf(" + ')'));
		}
	}
}
