/*
 * Keeps a line from the owner's position to an endpoint that follows a DataSource target, with the
 * origin offset added to the endpoint and, when flipped is set, rotated by the target's rotation
 * first. The target comes from attach, attachAlt, attachTo, or from read data in writeSample and
 * flushSamples. The setGain, setVolume and setPan overrides step the endpoint toward the target's
 * projected position through the owner's stepTowards, and do nothing while there is no target.
 * getTrack builds the offset end point that the render hooks turn into observer-relative look-at
 * calls.
 */
package unnamed;

public class SwingingLine extends AbstractRenderer4
{
	/**
	 * When true, origin is rotated by the target's rotation before it is added to the endpoint.
	 */
	boolean flipped;
	/**
	 * Offset added to the endpoint in getTrack and getCurrentTrack.
	 */
	final Position origin;
	/**
	 * Point stepped toward the target; a NaN x means it has never been set, as isReady and
	 * isPlaying report.
	 */
	final Position endpoint;
	DataSource target;
	/**
	 * Holds the copy of the target's projected position that stepTowards steps toward.
	 */
	final Position workA;
	/**
	 * Passed to stepTowards alongside the endpoint and workA.
	 */
	final Position workB;
	static SharedResource sharedResource;
	static String sharedText;
	
	@Override
	public void setPan(float pan, int channel)
	{
		try
		{
			if(this.target == null)
			{
				if(channel == 651064447)
				{
					return;
				}
			}
			else
			{
				// The target position is copied into workA first, so stepTowards reads a snapshot
				// instead of the frame's own object.
				this.workA.copyFrom(this.target.getProjection(29327290).getPosition((byte) 2));
				this.owner.stepTowards(false, pan, this.endpoint, this.owner.getStepRate(-1998340668), this.workA, this.workB, (byte) -87);
			}
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "agr.n(" + ')');
		}
	}

	/**
	 * Stores the target, a copy of the offset and the flag. The result of getProjection is not used.
	 */
	public void attachTo(DataSource source, Position offset, boolean flipped, int guard)
	{
		try
		{
			this.target = source;
			this.origin.copyFrom(offset);
			this.flipped = flipped;
			source.getProjection(-1497837865);
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "agr.g(" + ')');
		}
	}

	@Override
	public boolean isReady()
	{
		return !Float.isNaN(this.endpoint.x);
	}

	@Override
	public Position getTrack(short trackIndex)
	{
		try
		{
			// Result is endpoint plus origin: endpoint (10, 0, 4) with origin (1, 2, 0) and no
			// flip gives (11, 2, 4); with flipped set the origin is rotated first.
			Position result = Position.obtainCopy(this.endpoint);
			Position offset = Position.obtainCopy(this.origin);
			if(this.flipped)
			{
				if(trackIndex <= 5126)
				{
					throw new IllegalStateException();
				}

				offset.transformByQuat(this.target.getRotation(-1970900991));
			}

			result.add(offset);
			// Only the offset copy is recycled here; the caller gets the result and recycles it,
			// as the render hooks do.
			offset.recycle();
			return result;
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "agr.d(" + ')');
		}
	}

	/**
	 * getTrack under the name the camera ray code calls (its guards all pass getTrack's check).
	 */
	public Position getOrigin(short guard)
	{
		return this.getTrack(guard);
	}

	@Override
	public boolean isPlaying(byte playbackIndex)
	{
		try
		{
			// Same NaN test as isReady; the playback index plays no part when the guard passes.
			return !Float.isNaN(this.endpoint.x);
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "agr.k(" + ')');
		}
	}

	@Override
	public void queueBuffer(OffsetTriple lastObserverPos, ModelFrame renderSink, int observerX, int observerZ, byte channel)
	{
		try
		{
			// The end comes from getTrack, so the view points at the offset end rather than the
			// bare endpoint.
			Position startPos = Position.obtainCopy(this.owner.getPosition((byte) 30));
			startPos.x -= (float) observerX;
			startPos.z -= (float) observerZ;
			// Both ends shift by the observer's x and z and have y negated before the look-at.
			startPos.y *= -1.0F;
			Position endPos = this.getTrack((short) 12560);
			endPos.x -= (float) observerX;
			endPos.z -= (float) observerZ;
			endPos.y *= -1.0F;
			renderSink.setLookAt(startPos.x, startPos.y, startPos.z, endPos.x, endPos.y, endPos.z, 0.0F, 1.0F, 0.0F);
			startPos.recycle();
			// endPos came from getTrack, so recycling it here is the caller's share of that
			// ownership.
			endPos.recycle();
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "agr.b(" + ')');
		}
	}

	@Override
	public void writeSample(ByteBuffer2 reader, int start)
	{
		try
		{
			// Record layout: an unsigned byte selecting the array lookup, an int id, the origin,
			// then a byte whose value 1 sets flipped and any other value clears it.
			ArrayLookup lookup = ScriptOps6.lookupArray(reader.readUnsignedByte((byte) 105), 1859858296);
			int id = reader.readInt(-1967463183);
			// The target is rebuilt through the owner's source registry, replacing whatever target
			// was there.
			this.target = this.owner.getSourceRegistry(-1424733421).createScaled(lookup, id, 1943420643);
			this.origin.read(reader);
			if(reader.readUnsignedByte((byte) 103) == 1)
			{
				this.flipped = true;
			}
			else
			{
				this.flipped = false;
			}
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "agr.r(" + ')');
		}
	}

	@Override
	public void setVolumeLeft(float amount)
	{
		// Without a target nothing moves, so an endpoint never stepped stays NaN.
		if(this.target != null)
		{
			this.workA.copyFrom(this.target.getProjection(-1359924230).getPosition((byte) 84));
			this.owner.stepTowards(false, amount, this.endpoint, this.owner.getStepRate(-1823722335), this.workA, this.workB, (byte) -111);
		}
	}

	@Override
	public void setVolumeRight(float amount)
	{
		if(this.target != null)
		{
			this.workA.copyFrom(this.target.getProjection(-1666050685).getPosition((byte) 8));
			this.owner.stepTowards(false, amount, this.endpoint, this.owner.getStepRate(-1740184789), this.workA, this.workB, (byte) -5);
		}
	}

	@Override
	public void setGain(float amount)
	{
		if(this.target != null)
		{
			this.workA.copyFrom(this.target.getProjection(-643210321).getPosition((byte) 82));
			this.owner.stepTowards(false, amount, this.endpoint, this.owner.getStepRate(-1013365911), this.workA, this.workB, (byte) -116);
		}

	}

	@Override
	public Position getCurrentTrack()
	{
		// Same sum as getTrack, without the guard check.
		Position result = Position.obtainCopy(this.endpoint);
		Position offset = Position.obtainCopy(this.origin);
		if(this.flipped)
		{
			offset.transformByQuat(this.target.getRotation(-773217732));
		}

		result.add(offset);
		offset.recycle();
		return result;
	}

	@Override
	public void mixIn(OffsetTriple lastObserverPos, ModelFrame renderSink, int observerX, int observerZ)
	{
		// Same look-at as queueBuffer, with the end taken from getTrack.
		Position startPos = Position.obtainCopy(this.owner.getPosition((byte) 28));

		startPos.x -= (float) observerX;

		startPos.z -= (float) observerZ;
		startPos.y *= -1.0F;
		Position endPos = this.getTrack((short) 22775);

		endPos.x -= (float) observerX;

		endPos.z -= (float) observerZ;
		endPos.y *= -1.0F;

		renderSink.setLookAt(startPos.x, startPos.y, startPos.z, endPos.x, endPos.y, endPos.z, 0.0F, 1.0F, 0.0F);
		startPos.recycle();
		endPos.recycle();
	}

	public SwingingLine(MotionBody audioSource)
	{
		super(audioSource);

		try
		{
			this.origin = new Position();
			// Endpoint and workA start as NaN, so isReady stays false until the endpoint gets a
			// value.
			this.endpoint = new Position(Float.NaN, Float.NaN, Float.NaN);
			this.workA = new Position(Float.NaN, Float.NaN, Float.NaN);
			this.workB = new Position();
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "agr.<init>(" + ')');
		}
	}

	@Override
	public void mixOut(OffsetTriple lastObserverPos, ModelFrame renderSink, int observerX, int observerZ)
	{
		Position startPos = Position.obtainCopy(this.owner.getPosition((byte) 127));

		startPos.x -= (float) observerX;

		startPos.z -= (float) observerZ;
		startPos.y *= -1.0F;
		Position endPos = this.getTrack((short) 26217);

		endPos.x -= (float) observerX;

		endPos.z -= (float) observerZ;
		endPos.y *= -1.0F;

		renderSink.setLookAt(startPos.x, startPos.y, startPos.z, endPos.x, endPos.y, endPos.z, 0.0F, 1.0F, 0.0F);

		startPos.recycle();
		endPos.recycle();
	}

	@Override
	public void flushSamples(ByteBuffer2 reader)
	{
		ArrayLookup lookup = ScriptOps6.lookupArray(reader.readUnsignedByte((byte) 31), 2074727578);
		int id = reader.readInt(-1967463183);
		this.target = this.owner.getSourceRegistry(-1015061975).createScaled(lookup, id, 2111882385);
		this.origin.read(reader);
		if(reader.readUnsignedByte((byte) 107) == 1)
		{
			this.flipped = true;
		}
		else
		{
			this.flipped = false;
		}

	}

	public void attach(DataSource source, Position offset, boolean flipped)
	{
		// Stores the same three values as attachTo, without the guard argument.
		this.target = source;
		this.origin.copyFrom(offset);
		this.flipped = flipped;
		source.getProjection(-883533828);
	}

	/**
	 * Same as attach; only the argument passed to getProjection differs.
	 */
	public void attachAlt(DataSource source, Position offset, boolean flipped)
	{
		this.target = source;
		this.origin.copyFrom(offset);
		this.flipped = flipped;
		source.getProjection(-515822923);
	}

	static final void pushTableLookup(ScriptState state, int guard)
	{
		try
		{
			// Pops two ints (table id, column) and pushes the looked-up value
			state.intStackSize -= 688681354;
			// The table id comes from the lower of the two popped slots and the column from the
			// one above it.
			int tableId = state.intStack[state.intStackSize * 1830323725];
			int column = state.intStack[state.intStackSize * 1830323725 + 1];
			// A column outside primaryValues throws an index exception, which the catch below
			// wraps like any other RuntimeException.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = StateBase.sharedHolder.lookup(tableId, -793749631).primaryValues[column]; // the arrays IntValueStore.pushArrayElement reads (same guard)
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "agr.adi(" + ')');
		}
	}
}
